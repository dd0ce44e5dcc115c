/*
 * Opens the news tab and checks the adapter against the server's news table. The first load must
 * hold ten rows headed by the top news of type 7. Clicking the category tab shown by findText must
 * then switch the list to type 1 rows only, exactly as many as the store holds. Store reads hold
 * its lock.
 */
package com.fenravel.xmhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.fenravel.xmhealth.fragment.lazy.HealthNewsFragment;
import com.fenravel.xmhealth.bean.XMNewsBean2;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Table;

/**
 * J14 (tab part): the news tab loads the recommended news when it is first shown, and a category
 * tab switches to that category's news.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTabTest extends MainScreenTestBase {

    @Test
    public void newsTabShowsNewsByCategory() throws Exception {
        openMain();
        selectTab(R.id.tab_news);
        HealthNewsFragment news = (HealthNewsFragment) page(2).getChildFragmentManager().findFragmentById(R.id.fragment_health_news);
        assertNotNull(news);

        String topTitle;
        synchronized (server.store) {
            // The store's first type-7 row with top set is the title the first adapter row must
            // show.
            topTitle = Table.str(server.store.news.first(n -> Table.num(n, "type") == 7 && n.get("top").getAsBoolean()), "title");
        }
        // The first load must hold exactly ten rows.
        waitFor(() -> news.newsAdapter.getData().size() == 10);
        assertEquals(topTitle, news.newsAdapter.getData().get(0).getTitle());

        TextView sport = findText(news.tabIndicator, "运动");
        assertNotNull(sport);
        sport.performClick();
        int sportCount;
        synchronized (server.store) {
            List<JsonObject> rows = server.store.news.where(n -> Table.num(n, "type") == 1);
            sportCount = rows.size();
        }
        // Waiting on newsType as well as the size keeps the old list from passing if the type-1
        // count happens to also be ten.
        waitFor(() -> news.newsType == 1 && news.newsAdapter.getData().size() == sportCount);
        // Each shown row is looked up by id in the store and must be of type 1.
        for (XMNewsBean2.RecordsBean row : news.newsAdapter.getData()) {
            synchronized (server.store) {
                assertEquals(1, Table.num(server.store.news.get(row.getId()), "type"));
            }
        }
    }
}
