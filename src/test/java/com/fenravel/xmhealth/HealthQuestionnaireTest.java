/*
 * Opens the questionnaire list through the intent its own launch call starts, and waits until the
 * server's three questionnaires are in the adapter. It then checks the second row's title and
 * clicks that row. It follows the intent the click starts to the web screen and checks that the
 * url holds the questionnaire page path plus the user's id and token. Last, it checks that the web
 * view loads exactly that url.
 */
package com.fenravel.xmhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenravel.xmhealth.activity.HealthTestActivity;
import com.fenravel.xmhealth.activity.comm.XMH5Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J32: the questionnaire list shows the server's questionnaires, and a row opens its page in the
 * web screen with the user's id and token.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthQuestionnaireTest extends ShopTestBase {

    @Test
    public void questionnaireRowOpensItsPage() throws Exception {
        Activity host = host();
        HealthTestActivity.launch(host);
        // The list is opened from the intent that launch started on the host, so it is built from
        // the same extras the app itself sends.
        HealthTestActivity list = open(HealthTestActivity.class, started(host, HealthTestActivity.class));
        // The questionnaires load asynchronously, so rows are only looked up once all three are in
        // the adapter.
        waitFor(() -> list.adapter.getData().size() == 3);
        // findViewHolderForAdapterPosition returns null for rows that have not been laid out, so
        // the list is laid out first.
        layOut(list.testList);
        // Adapter position 1 is the second questionnaire, whose page path ends in /2 in the url
        // check below.
        View row = list.testList.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("心血管风险评估", ((TextView) row.findViewById(R.id.title)).getText().toString());

        row.performClick();
        Intent page = started(list, XMH5Activity.class);
        String url = page.getStringExtra("url");
        assertTrue(url, url.startsWith(server.baseUrl() + "/fenravel/app/question/html/2?"));
        assertTrue(url, url.contains("id=" + userId) && url.contains("token=" + token));
        XMH5Activity web = open(XMH5Activity.class, page);
        // Robolectric's shadow records the last url passed to the WebView, so this shows the
        // screen loads the url it was given without a network fetch.
        assertEquals(url, shadowOf(web.webView).getLastLoadedUrl());
    }
}
