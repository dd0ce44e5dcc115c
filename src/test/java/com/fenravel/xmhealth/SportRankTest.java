/*
 * Tests today's step ranking: a friend, a stranger and today's steps for three users are seeded
 * into the server, then the ranking activity is opened and both of its tabs are read. idOf and
 * walk work on the server store under its lock, and shown turns a tab's rows into "place name
 * steps" strings for comparison.
 */
package com.fenravel.xmhealth;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenravel.xmhealth.activity.comm.XMSportRankActivity;
import com.fenravel.xmhealth.bean.XMRankBean;
import com.fenravel.xmhealth.fragment.XMSportRankFragment;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Table;

/** J25: today's step ranking of everyone and of one's friends. */
@RunWith(RobolectricTestRunner.class)
public class SportRankTest extends MainScreenTestBase {

    /**
     * Returns the userId of the first user row whose mobile matches.
     */
    private long idOf(String mobile) {
        synchronized (server.store) {
            return Table.num(server.store.users.first(u -> mobile.equals(Table.str(u, "mobile"))), "userId");
        }
    }

    private void walk(String mobile, long steps) {
        synchronized (server.store) {
            JsonObject row = new JsonObject();
            row.addProperty("userId", idOf(mobile));
            // The day is formatted in the default zone as yyyy-MM-dd, so the row counts as today's
            // steps.
            row.addProperty("day", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            row.addProperty("steps", steps);
            server.store.steps.insert(row);
        }
    }

    private static List<String> shown(XMSportRankFragment tab) {
        List<String> rows = new ArrayList<>();
        for (XMRankBean.RankBean row : tab.adapter.getData()) {
            // For example, place 1 with 12000 steps becomes "1 <name> 12000".
            rows.add(row.getSort() + " " + row.getUserName() + " " + row.getSteps());
        }
        return rows;
    }

    @Test
    public void ranksEveryoneAndFriendsByTodaysSteps() throws Exception {
        friendRequestFrom("13600136000", "小刚");
        otherUser("13500135000", "小李");
        JsonObject accept = new JsonObject();
        // Status 1 accepts the friend request, so the friends tab holds that user and the
        // signed-in one, while the stranger appears only in the everyone tab.
        accept.addProperty("uid", idOf("13600136000"));
        accept.addProperty("status", 1);
        call("/health/app/user/apply", accept);
        walk(MOBILE, 5000);
        walk("13600136000", 8000);
        walk("13500135000", 12000);

        XMSportRankActivity rank = open(XMSportRankActivity.class, new Intent());
        // Fragments are picked by their order_type argument: 0 for everyone, 1 for friends.
        XMSportRankFragment everyone = tab(rank, "order_type", 0);
        XMSportRankFragment friends = tab(rank, "order_type", 1);
        // Both tabs load asynchronously, so the test waits until the lists have their expected
        // sizes, 3 and 2.
        waitFor(() -> everyone.adapter.getData().size() == 3 && friends.adapter.getData().size() == 2);
        // Places follow the step counts in descending order: 12000, 8000, 5000 become places 1, 2,
        // 3.
        assertEquals(List.of("1 小李 12000", "2 小刚 8000", "3 小明 5000"), shown(everyone));
        assertEquals(List.of("1 小刚 8000", "2 小明 5000"), shown(friends));
        // The user is in the list, so the separate bar for their own place stays hidden.
        assertEquals(View.GONE, everyone.selfLayout.getVisibility());
        // A layout pass creates the list's child views; the first row's step label adds the 步
        // suffix to the number.
        layOut(everyone.getView());
        assertEquals("12000步", ((TextView) everyone.mRankList.getChildAt(0).findViewById(R.id.steps)).getText().toString());
    }
}
