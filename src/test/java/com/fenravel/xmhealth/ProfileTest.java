package com.fenravel.xmhealth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.fenravel.xmhealth.activity.XMPersonalActivity;
import com.fenravel.xmhealth.activity.comm.XMChangeNameActivity;
import com.fenravel.xmhealth.base.XMApplication;
import com.fenravel.xmhealth.mvp.presenter.XMPersonalPresenter;
import com.fenravel.xmhealth.view.XMToolbar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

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
        File photo = new File(app.getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        XMPersonalActivity personal = open(XMPersonalActivity.class, new Intent());
        personal.mHeadlayout.performClick();
        idle();
        Intent gallery = shadowOf(personal).getNextStartedActivityForResult().intent;
        LocalMedia picked = new LocalMedia();
        picked.setCompressPath(photo.getPath());
        shadowOf(personal).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(picked))));
        // The screen keeps the file id the server answered, which the server stored as the avatar.
        waitFor(() -> !stored("avator").isEmpty() && stored("avator").equals(XMApplication.user.getAvator()));
        synchronized (server.store) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), server.store.fileBytes.get(Long.parseLong(stored("avator"))));
        }
    }
}
