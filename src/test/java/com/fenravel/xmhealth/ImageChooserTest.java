/*
 * Runs the image chooser's gallery path in a bare Robolectric activity. startGallery must start an
 * ACTION_GET_CONTENT picker and report no error. handleGalleryResult must turn a 2000 by 1000 PNG
 * into a copy whose longer side equals the screen width. The crop activity must show that copy
 * and, on cancel, finish without writing the cropped file beside it.
 */
package com.fenravel.xmhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;

import com.fenravel.xmhealth.util.imagechooser.ImageCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import app.imagechooser.processing.StorageUtil;

import app.util.CaptureUtil;

/**
 * Image chooser: a picture picked from the gallery is turned into a compressed copy, no wider than
 * the screen, in the chooser's folder; the crop screen shows it, and cancelling saves nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageChooserTest {

    @Test
    public void galleryPictureIsCompressedThenCropped() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Registers block counts for the capture folder, so storage queries on that path return
        // nonzero figures.
        ShadowStatFs.registerStats(StorageUtil.getCaptureDir(host), 100000, 100000, 100000);
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "gallery.app";
        gallery.activityInfo.name = "gallery.app.Pick";
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        // Without a matching ResolveInfo the package manager resolves no app for the picker
        // intent, and this gallery entry makes it resolvable.
        shadowOf(host.getPackageManager()).addResolveInfoForIntent(pick, gallery);
        List<Integer> errors = new ArrayList<>();
        CaptureUtil capture = CaptureUtil.getInstance();
        // Errors arrive as integer codes through the callback, so an empty list means the picker
        // was started.
        capture.startGallery(host, errors::add);
        assertTrue(errors.toString(), errors.isEmpty());
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(host).getNextStartedActivityForResult().intent.getAction());

        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        // Twice as wide as high, so the scaled copy keeps a 2:1 ratio: with a screen width of 320
        // pixels it would be 320 by 160.
        Bitmap photo = Bitmap.createBitmap(2000, 1000, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File[] result = new File[1];
        capture.handleGalleryResult(host, new Intent().setData(Uri.fromFile(picked)), new CaptureUtil.ImageCallback() {
            @Override
            public void onCameraImage(File file) {
            }

            @Override
            public void onGalleryImage(File file) {
                result[0] = file;
            }
        });
        assertNotNull(result[0]);
        BitmapFactory.Options copy = new BitmapFactory.Options();
        // Decodes only the copy's dimensions, not its pixels.
        copy.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(result[0].getPath(), copy);
        int screenWidth = host.getResources().getDisplayMetrics().widthPixels;
        assertEquals(screenWidth, Math.max(copy.outWidth, copy.outHeight));

        ImageCropActivity crop = Robolectric.buildActivity(ImageCropActivity.class,
                ImageCropActivity.createIntent(host, result[0].getPath())).setup().get();
        assertNotNull(crop.cropView.getDrawable());
        // The copy is landscape, so its width is its longer side and must equal the screen width.
        assertEquals(screenWidth, crop.cropView.getDrawable().getIntrinsicWidth());
        crop.cancelButton.performClick();
        assertTrue(crop.isFinishing());
        // Cancelling must leave no cropped file in the copy's folder.
        assertFalse(new File(result[0].getParentFile(), CaptureUtil.CROPPED_NAME).exists());
    }
}
