/*
 * Opens the video list from a plain host activity, waits for a first page of ten videos and then a
 * load-more call that brings the total to twelve. It then taps the row at position 2 and checks
 * that the player screen gets all twelve items, the tapped position, and that row's title and URL.
 */
package com.fenravel.xmhealth;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.fenravel.xmhealth.activity.comm.XMVideoActivity;
import com.fenravel.xmhealth.activity.comm.XMVideoDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Table;

/**
 * J14 (videos): the video column lists the server's videos page by page, and a row opens the
 * player on that video with the loaded list.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthVideosTest extends ShopTestBase {

    @Test
    public void videoListPagesAndOpensThePlayer() throws Exception {
        Activity host = host();
        XMVideoActivity.start(host);
        XMVideoActivity videos = open(XMVideoActivity.class, started(host, XMVideoActivity.class));
        // The first page holds ten items, and onLoadMoreRequested must add two more before the row
        // check.
        waitFor(() -> videos.adapter.getData().size() == 10);
        videos.onLoadMoreRequested();
        waitFor(() -> videos.adapter.getData().size() == 12);

        videos.videoList.scrollToPosition(2);
        View decor = videos.getWindow().getDecorView();
        // Measuring and laying out the whole window at 1080 by 1920 gives the list real rows, so
        // position 2 has a view holder after the scroll.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        View row = videos.videoList.findViewHolderForAdapterPosition(2).itemView;
        String title;
        synchronized (server.store) {
            // The stored video at index 3 is the one expected at adapter position 2, and it is
            // read while holding the store's monitor.
            title = Table.str(server.store.mall.videos.get(3), "title");
        }
        assertEquals(title, ((TextView) row.findViewById(R.id.title)).getText().toString());
        row.performClick();
        XMVideoDetailActivity player = open(XMVideoDetailActivity.class, started(videos, XMVideoDetailActivity.class));
        waitFor(() -> player.player.getUrl() != null);
        assertEquals(12, player.adapter.getData().size());
        assertEquals(2, player.currentPosition);
        assertEquals(title, player.player.getTitle());
        assertEquals(videos.adapter.getData().get(2).getUrl(), player.player.getUrl());
    }
}
