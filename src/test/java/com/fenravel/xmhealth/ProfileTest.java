package com.fenravel.xmhealth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fenravel.xmhealth.activity.XMPersonalActivity;
import com.fenravel.xmhealth.activity.comm.XMChangeNameActivity;
import com.fenravel.xmhealth.base.XMApplication;
import com.fenravel.xmhealth.mvp.presenter.XMPersonalPresenter;
import com.fenravel.xmhealth.view.XMToolbar;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Table;

/**
 * J21: the profile screen's pickers and the nickname screen save to the server and show the new
 * values; a picture picked in the gallery becomes the avatar.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends MainScreenTestBase {

    private String stored(String key) {
        synchronized (server.store) {
            return Table.str(server.store.users.get(userId), key);
        }
    }

    @Test
    public void picksHeightAndWeightThenRenames() throws Exception {
        XMPersonalActivity personal = open(XMPersonalActivity.class, new Intent());
        waitFor(() -> XMPersonalPresenter.dataReady);
        // dataReady is static and may be left set by an earlier screen: wait for this one's options.
        XMPersonalPresenter presenter = (XMPersonalPresenter) personal.getPresenter();
        waitFor(() -> presenter.loadThread != null && !presenter.loadThread.isAlive());

        personal.mHeight.performClick();
        pick(140); // heights start at 30 cm
        waitFor(() -> "170cm".equals(personal.mHeight.getRightContent()));
        personal.mWeight.performClick();
        pick(55); // weights start at 15 kg
        waitFor(() -> "24.22".equals(personal.mBmi.getText().toString()));
        assertEquals("70kg", personal.mWeight.getRightContent());
        assertEquals("170", stored("height"));
        waitFor(() -> "24.22".equals(stored("bmi")));
        assertEquals("70", stored("weight"));

        personal.mNickname.performClick();
        Intent next = shadowOf(personal).getNextStartedActivity();
        assertEquals(NICKNAME, next.getStringExtra(XMChangeNameActivity.EXTRA_NAME));
        XMChangeNameActivity rename = open(XMChangeNameActivity.class, next);
        rename.mName.setText("小红");
        ((XMToolbar) rename.findViewById(R.id.tb_change_name)).rightTv.performClick();
        waitFor(rename::isFinishing);
        assertEquals("小红", stored("nickname"));
        assertEquals("小红", personal.mNickname.getRightContent());
    }

    @Test
    public void uploadsTheAvatarPickedInTheGallery() throws Exception {
        File photo = photo();
        XMPersonalActivity personal = open(XMPersonalActivity.class, new Intent());
        pickAvatar(personal, photo);
        // The screen keeps the file id the server answered, which the server stored as the avatar.
        waitFor(() -> !stored("avator").isEmpty() && stored("avator").equals(XMApplication.user.getAvator()));
        synchronized (server.store) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), server.store.fileBytes.get(Long.parseLong(stored("avator"))));
        }
    }
}
