/*
 * Sends the user a friend request, opens XMNewsActivity and checks that its list holds two
 * messages, the friend request first and the welcome message after it.
 */
package com.fenravel.xmhealth;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.fenravel.xmhealth.activity.XMNewsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J28: the messages screen lists what the server told the user, newest first. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends MainScreenTestBase {

    @Test
    public void listsTheUsersMessagesNewestFirst() throws Exception {
        // The expected count of 2 is this request plus one welcome message.
        friendRequestFrom("13600136000", "小刚");

        XMNewsActivity news = open(XMNewsActivity.class, new Intent());
        waitFor(() -> news.newsAdapter.getData().size() == 2);
        // layOut measures and lays out the window, so the list has child rows before getChildAt
        // reads them.
        layOut(news.getWindow().getDecorView());
        // Child 0 is the newest message, so the request, not the welcome, must be on top.
        assertEquals("好友申请", ((TextView) news.mNews.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("小刚申请添加您为好友", ((TextView) news.mNews.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("欢迎", ((TextView) news.mNews.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
    }
}
