/*
 * Each test brings a screen to a loaded state, then breaks the server by signing the user out
 * there, deleting a row or stopping it, and triggers one request from the UI. expectToast clears
 * Robolectric's toast record, runs the action and waits for any toast, so the asserted text must
 * come from that action alone. That is why some tests call settle() before breaking the server: a
 * late answer to an earlier request could post its own toast first. Most tests then check that the
 * failure left the screen's data or the server store as it was.
 */
package com.fenravel.xmhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.fenravel.xmhealth.activity.XMHeartRateActivity;
import com.fenravel.xmhealth.activity.XMJoinOrgActivity;
import com.fenravel.xmhealth.activity.XMPersonalActivity;
import com.fenravel.xmhealth.fragment.XMHomePageFragment;
import com.fenravel.xmhealth.fragment.XMHomeStoreFragment;
import com.fenravel.xmhealth.fragment.heartrate.XMHeartRateLineFragment;
import com.fenravel.xmhealth.mvp.presenter.XMPersonalPresenter;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ui.dialog.MessageDialog;
import app.watch.model.DeviceHolder;

/**
 * Requests of the home, store, heart-rate, profile and organisation screens that fail on the
 * server: each error consumer shows the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorPathsTest extends MainScreenTestBase {

    /** Runs the user's action and waits for its request's answer to show this toast. */
    private void expectToast(String text, Runnable action) throws InterruptedException {
        // Without this reset a toast left from opening the screen would end the wait at once.
        ShadowToast.reset();
        action.run();
        // The wait accepts a toast of any text, and the assertion that follows fails if a
        // different message came first.
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeDeviceListFailureIsShown() throws Exception {
        openMain();
        XMHomePageFragment home = (XMHomePageFragment) page(0);
        waitFor(() -> home.deviceAdapter.getData().size() == 1);
        // From here the server refuses this session, so the reload triggered below fails.
        signOutOnServer();
        // A device bound on another screen makes the home tab reload its list.
        expectToast("请先登录", () -> EventBus.getDefault().post(new DeviceHolder()));
        // The failed reload leaves the list with the row it showed before.
        assertEquals(1, home.deviceAdapter.getData().size());
    }

    @Test
    public void unbindingADeviceAlreadyGoneShowsTheServersMessage() throws Exception {
        // One bound device takes the home list from one entry to two.
        long deviceId = bindDevice(typeId("watch-q1"), "860000000000001");
        openMain();
        XMHomePageFragment home = (XMHomePageFragment) page(0);
        waitFor(() -> home.deviceAdapter.getData().size() == 2);
        synchronized (server.store) {
            // The row is removed straight from the store, so the app still lists the device while
            // the server no longer has it.
            server.store.devices.remove(deviceId);
        }
        layOut(home.mDevices);
        home.mDevices.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        // The long press opens the confirmation dialog, and confirming it sends the unbind whose
        // answer becomes the toast.
        expectToast("设备不存在", () -> ((MessageDialog) ShadowDialog.getLatestDialog()).confirmView.performClick());
        // Both entries stay, because the refused unbind removes nothing locally.
        assertEquals(2, home.deviceAdapter.getData().size());
    }

    @Test
    public void storeRefreshFailureIsShown() throws Exception {
        openMain();
        selectTab(R.id.tab_store);
        XMHomeStoreFragment store = (XMHomeStoreFragment) page(3);
        // The wait accepts 11 or more so it cannot stall; the assertion after the refresh pins the
        // count at 11.
        waitFor(() -> store.goodsAdapter.getData().size() >= 11);
        // The tab's other first requests are answered, so the toast comes from the refresh.
        settle();
        // A stopped server fails the refresh at the network level, giving the generic
        // connection-failure toast rather than a server message.
        server.stop();
        expectToast("网络连接失败，请稍后重试", store::onRefresh);
        // The goods loaded earlier survive the failed refresh.
        assertEquals(11, store.goodsAdapter.getData().size());
    }

    @Test
    public void heartRateChartFailureIsShown() throws Exception {
        XMHeartRateActivity heart = open(XMHeartRateActivity.class, new Intent());
        layOut(heart.getWindow().getDecorView());
        // Page 0 of the heart-rate pager is the day line chart.
        XMHeartRateLineFragment day = (XMHeartRateLineFragment) pagerPage(heart, R.id.vp_heart_rate, 0);
        // The pages' first loads are answered, so the toast comes from the tapped day.
        settle();
        signOutOnServer();
        // mLast steps back one day, which sends a fresh request for that day.
        expectToast("请先登录", day.mSelect.mLast::performClick);
    }

    @Test
    public void profileSaveFailureIsShown() throws Exception {
        XMPersonalActivity personal = open(XMPersonalActivity.class, new Intent());
        waitFor(() -> XMPersonalPresenter.dataReady);
        // dataReady is static and may be left set by an earlier screen: wait for this one's options.
        XMPersonalPresenter presenter = (XMPersonalPresenter) personal.getPresenter();
        // The finished load thread is this screen's own sign that its options are loaded, which
        // the height picker below needs.
        waitFor(() -> presenter.loadThread != null && !presenter.loadThread.isAlive());
        signOutOnServer();
        // Opens the height picker, and pick(140) then chooses an entry in it, which triggers the
        // save.
        personal.mHeight.performClick();
        expectToast("请先登录", () -> pick(140));
        // After the refused save the height row must not show 170cm.
        assertFalse("170cm".equals(personal.mHeight.getRightContent()));
    }

    @Test
    public void avatarUploadFailureIsShown() throws Exception {
        File photo = photo();
        XMPersonalActivity personal = open(XMPersonalActivity.class, new Intent());
        int files;
        synchronized (server.store) {
            // Counted under the store lock before the failure, so the comparison below shows
            // whether any file was stored.
            files = server.store.files.all().size();
        }
        signOutOnServer();
        expectToast("请先登录", () -> pickAvatar(personal, photo));
        synchronized (server.store) {
            // An unchanged count shows that the refused upload stored no file.
            assertEquals(files, server.store.files.all().size());
        }
    }

    @Test
    public void joiningAFoundOrganisationFailureIsShown() throws Exception {
        XMJoinOrgActivity join = open(XMJoinOrgActivity.class, new Intent());
        join.mSearch.setText("HC1001");
        // The search key on the keyboard runs the lookup for the typed organisation code.
        join.mSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The organisation panel becomes visible only when the search found one.
        waitFor(() -> join.mOrg.getVisibility() == View.VISIBLE);
        signOutOnServer();
        expectToast("请先登录", join.mAdd::performClick);
        // The screen stays open because joining failed.
        assertFalse(join.isFinishing());
    }
}
