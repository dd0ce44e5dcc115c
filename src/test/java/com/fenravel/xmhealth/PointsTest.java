/*
 * Checks the points flow end to end. Through call, the test signs in and completes the profile on
 * the server. It then opens the points activity and reads rookie and daily mission progress
 * through progress. It follows the give and detail entries from there. Last, it checks the ledger
 * rows and the balance. The numbers fit together: the profile books 20, the sign-in 10, and the
 * balance is 30. A separate test fills the give list's adapter directly and checks the row it
 * shows.
 */
package com.fenravel.xmhealth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenravel.xmhealth.activity.XMIntegralGiveActivity;
import com.fenravel.xmhealth.activity.XMMyIntegralActivity;
import com.fenravel.xmhealth.activity.comm.XMIntegralDetailActivity;
import com.fenravel.xmhealth.bean.XMFriendsBean;
import com.fenravel.xmhealth.fragment.integraldetail.XMBaseIntegralDetailFragment;
import com.fenravel.xmhealth.fragment.integralmission.XMMissionDailyFragment;
import com.fenravel.xmhealth.fragment.integralmission.XMMissionRookieFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** J24: missions show their progress and book their points once; the ledger lists them; the balance follows. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest extends MainScreenTestBase {

    /** The progress text of the mission row with this name. */
    private static String progress(Fragment page, String mission) {
        // The page is measured and laid out at exactly 1080x1920 so its list rows exist before
        // they are searched. The row is the parent of the text showing the mission name, and its
        // progress view is read. A missing mission name ends in a NullPointerException.
        View view = page.getView();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        View row = (View) findText(page.getView(), mission).getParent();
        return ((TextView) row.findViewById(R.id.tv_mission_progress)).getText().toString();
    }

    @Test
    public void missionsBookPointsThatTheLedgerAndBalanceShow() throws Exception {
        // call posts straight to the server as the user, so both missions are done before any
        // screen opens.
        call("/health/app/integral/signin", new JsonObject());
        JsonObject profile = new JsonObject();
        profile.addProperty("sex", "男");
        profile.addProperty("birthday", "1990-05-12");
        profile.addProperty("height", "170");
        profile.addProperty("weight", "70");
        call("/health/app/user/update", profile);

        XMMyIntegralActivity points = open(XMMyIntegralActivity.class, new Intent());
        // Both mission lists load asynchronously; progress can only be read once both adapters
        // hold data.
        waitFor(() -> fragment(points, XMMissionRookieFragment.class).adapter.missions != null
                && fragment(points, XMMissionDailyFragment.class).adapter.data != null);
        Fragment rookie = fragment(points, XMMissionRookieFragment.class);
        assertEquals("（已完成）", progress(rookie, "完善资料"));
        assertEquals("（未完成）", progress(rookie, "添加好友"));
        // Position 1 of the mission pager is the daily list; idle lets its page be created.
        points.mVpIntegralMission.setCurrentItem(1);
        idle();
        Fragment daily = fragment(points, XMMissionDailyFragment.class);
        assertEquals("（已完成）", progress(daily, "每日签到"));
        // The sharing mission must show 0 of 5 done.
        assertEquals("(0/5)", progress(daily, "分享应用"));

        points.mTvIntegralGive.performClick();
        // The give entry is checked only by the class its intent starts.
        assertEquals(XMIntegralGiveActivity.class.getName(), shadowOf(points).getNextStartedActivity().getComponent().getClassName());
        points.mTbIntegral.rightTv.performClick();
        // The title bar's right text starts the detail screen, and that recorded intent is used to
        // open it.
        XMIntegralDetailActivity detail = open(XMIntegralDetailActivity.class, shadowOf(points).getNextStartedActivity());
        // Two detail pages are picked by type values 0 and 2: the first must list both bookings,
        // the second none.
        XMBaseIntegralDetailFragment all = tab(detail, "type", 0);
        XMBaseIntegralDetailFragment spent = tab(detail, "type", 2);
        // spent.adapter is also waited on because that page may not be created yet.
        waitFor(() -> all.adapter.getData().size() == 2 && spent.adapter != null);
        // The bookings are listed profile first with 20 points, then the sign-in.
        assertEquals("完善资料", all.adapter.getData().get(0).getType());
        assertEquals(20, all.adapter.getData().get(0).getIntegral());
        assertEquals("每日签到", all.adapter.getData().get(1).getType());
        assertEquals(0, spent.adapter.getData().size());

        // Reading the missions again books nothing more.
        XMMyIntegralActivity again = open(XMMyIntegralActivity.class, new Intent());
        // 30 is the 20 for the profile plus the 10 for the sign-in; if reading the missions again
        // booked them again, the balance would be higher.
        waitFor(() -> "30".equals(again.mTvIntegral.getText().toString()));
    }

    @Test
    public void giveListRowsShowTheFriend() throws Exception {
        XMIntegralGiveActivity give = open(XMIntegralGiveActivity.class, new Intent());
        XMFriendsBean friend = new XMFriendsBean();
        friend.setNickname("小红");
        friend.setMobile("13800138000");
        friend.setAvator("");
        // The adapter is filled directly with one friend with an empty avatar, so the row is
        // checked without any server data.
        give.adapter.setNewData(Collections.singletonList(friend));
        waitFor(() -> give.mIntegralGiveRv.getChildCount() == 1);
        // row gives the first child of the list, whose name and phone views must show the friend.
        View row = row(give.mIntegralGiveRv, 0);
        assertEquals("小红", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("13800138000", ((TextView) row.findViewById(R.id.tv_phone)).getText().toString());
    }
}
