/*
 * Drives the feedback form: a picker sets the type, typing updates a remaining-characters counter,
 * a photo comes back through a faked activity result, and submit uploads the photo and stores the
 * feedback row. The second test shows that submit is refused on the client while no type is
 * chosen.
 */
package com.fenravel.xmhealth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.fenravel.xmhealth.activity.XMFeedbackActivity;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Table;

/** J29: feedback with a type, text and a photo from the picker is uploaded and stored. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends MainScreenTestBase {

    @Test
    public void sendsFeedbackWithAPhoto() throws Exception {
        File photo = photo();
        XMFeedbackActivity feedback = open(XMFeedbackActivity.class, new Intent());
        feedback.mTypeLayout.performClick();
        // Chooses entry 1 of the type picker the click just opened.
        pick(1);
        assertEquals("程序错误", feedback.mType.getText().toString());
        feedback.mFeedbackEt.setText("步数不更新");
        // The counter shows the characters left: the text is 5 characters long, so 295 means a
        // limit of 300.
        assertEquals("295", feedback.mCount.getText().toString());

        layOut(feedback.getWindow().getDecorView());
        // The grid's first child is the add tile; tapping it starts the photo picker for a result.
        feedback.mAddPhotos.getChildAt(0).performClick();
        idle();
        Intent picker = shadowOf(feedback).getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>(List.of(photo.getPath()));
        // The result is delivered as the picker would send it, with the chosen paths under
        // EXTRA_SELECTED_PHOTOS.
        shadowOf(feedback).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", picked));
        assertEquals(picked, feedback.mAddPhotos.getData());

        feedback.mSubmit.performClick();
        // The form closes only after the server accepts the feedback.
        waitFor(feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        synchronized (server.store) {
            JsonObject row = server.store.feedback.all().get(0);
            assertEquals("程序错误", Table.str(row, "type"));
            assertEquals("步数不更新", Table.str(row, "dsc"));
            // pic holds the id of the uploaded file, and its stored bytes must match the photo
            // byte for byte.
            assertArrayEquals(Files.readAllBytes(photo.toPath()), server.store.fileBytes.get(Table.num(row, "pic")));
        }
    }

    @Test
    public void aTypeIsNeededFirst() throws Exception {
        XMFeedbackActivity feedback = open(XMFeedbackActivity.class, new Intent());
        feedback.mFeedbackEt.setText("步数不更新");
        feedback.mSubmit.performClick();
        idle();
        // The missing type is caught before any request is made.
        assertEquals("请选择意见类型", ShadowToast.getTextOfLatestToast());
        synchronized (server.store) {
            // No feedback row was stored.
            assertEquals(0, server.store.feedback.all().size());
        }
    }
}
