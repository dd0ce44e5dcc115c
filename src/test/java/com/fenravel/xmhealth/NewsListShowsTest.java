/*
 * Renders the news tab with native graphics on a fixed 360x640dp xhdpi screen, so text widths are
 * real measurements. It checks that the top news row appears in the list. It also checks that all
 * nine category titles in the tab indicator fit inside their views.
 */
package com.fenravel.xmhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.fenravel.xmhealth.fragment.lazy.HealthNewsFragment;
import com.fenravel.xmhealth.view.HealthNewsKindTextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.Table;

/** J14 as the user sees it: the news rows are on screen and every category title is shown whole. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NewsListShowsTest extends MainScreenTestBase {

    @Test
    public void newsRowsAndCategoryTitlesAreShown() throws Exception {
        openMain();
        selectTab(R.id.tab_news);
        // The news fragment is a child of the pager page at position 2, found by its container id.
        HealthNewsFragment news = (HealthNewsFragment) page(2).getChildFragmentManager().findFragmentById(R.id.fragment_health_news);
        String topTitle;
        synchronized (server.store) {
            // The expected row is the title of the first news of type 7 with top set.
            topTitle = Table.str(server.store.news.first(n -> Table.num(n, "type") == 7 && n.get("top").getAsBoolean()), "title");
        }
        // Rows are only findable after the list has laid out at least one child.
        waitFor(() -> news.newsList.getChildCount() > 0);
        assertNotNull(findText(news.newsList, topTitle));

        List<HealthNewsKindTextView> titles = new ArrayList<>();
        collect(news.tabIndicator, HealthNewsKindTextView.class, titles);
        assertEquals(9, titles.size());
        for (TextView title : titles) {
            // room is the view width minus its total left and right padding; for example a 200 px
            // view with 16 px on each side leaves 168 px, and the measured text must not exceed
            // that.
            float room = title.getWidth() - title.getTotalPaddingLeft() - title.getTotalPaddingRight();
            assertTrue(title.getText() + " cut", title.getPaint().measureText(title.getText().toString()) <= room);
        }
    }
}
