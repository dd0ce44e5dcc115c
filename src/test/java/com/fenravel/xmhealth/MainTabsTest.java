/*
 * Robolectric tests that open the main activity and check five things: its bottom navigation, its
 * view pager, its title bar, its back handling and its location upload, the last against the
 * in-process server store. Each test starts the main screen itself, with openMain or by building
 * the activity with a tab extra, then reads the activity's fields directly. Reads of server.store
 * hold the store's lock, and waitFor repeats its condition until it holds, because the app's
 * requests finish after the call that starts them.
 */
package com.fenravel.xmhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.Menu;

import com.fenravel.xmhealth.fragment.XMHomeFileFragment;
import com.fenravel.xmhealth.fragment.XMHomeMeFragment;
import com.fenravel.xmhealth.fragment.XMHomeNewsFragment;
import com.fenravel.xmhealth.fragment.XMHomePageFragment;
import com.fenravel.xmhealth.fragment.XMHomeStoreFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Table;

/**
 * J04: after login the main screen holds five tabs; each tab shows its page, and the phone's
 * location is uploaded.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest extends MainScreenTestBase {

    @Test
    public void fiveTabsEachShowingItsPage() throws Exception {
        openMain();
        Menu menu = main.mNavView.getMenu();
        assertEquals(5, menu.size());
        // ids, titles and pages are parallel arrays indexed by pager position 0 to 4, so entry i
        // of each describes the same tab; reordering one without the others breaks every check
        // below.
        int[] ids = {R.id.tab_home, R.id.tab_files, R.id.tab_news, R.id.tab_store, R.id.tab_me};
        String[] titles = {"首页", "健康", "资讯", "商城", "我的"};
        Class<?>[] pages = {XMHomePageFragment.class, XMHomeFileFragment.class, XMHomeNewsFragment.class,
                XMHomeStoreFragment.class, XMHomeMeFragment.class};
        for (int i = 0; i < 5; i++) {
            assertEquals(titles[i], menu.getItem(i).getTitle().toString());
        }
        // Before any selection the pager must already sit on position 0 with the home item
        // checked.
        assertEquals(0, main.mHomeViewPager.getCurrentItem());
        assertTrue(menu.findItem(R.id.tab_home).isChecked());

        // Walking from the last tab back to the first makes the first selection (tab_me, index 4)
        // move away from the current page and the last one return to home, so every step is a real
        // change of tab.
        for (int i = 4; i >= 0; i--) {
            selectTab(ids[i]);
            assertEquals(i, main.mHomeViewPager.getCurrentItem());
            assertTrue(menu.findItem(ids[i]).isChecked());
            assertEquals(titles[i], main.mTitleView.titleView.getText().toString());
            // page(i) is the fragment at pager position i, so this ties each menu item to the page
            // class at the same index.
            assertEquals(pages[i], page(i).getClass());
        }
    }

    @Test
    public void theLocationIsUploaded() throws Exception {
        // The fix is registered as the last known GPS location before openMain, so it is already
        // there when the main screen starts.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        openMain();
        // The upload finishes after openMain returns, so the test waits until at least one
        // location row is stored.
        waitFor(() -> {
            synchronized (server.store) {
                return !server.store.locations.all().isEmpty();
            }
        });
        synchronized (server.store) {
            // The first stored row must carry this user's id and the given coordinates within
            // 1e-6, with coordType gcj02.
            JsonObject row = server.store.locations.all().get(0);
            assertEquals(userId, Table.num(row, "userId"));
            assertEquals(31.2304, row.get("latitude").getAsDouble(), 1e-6);
            assertEquals(121.4737, row.get("longitude").getAsDouble(), 1e-6);
            assertEquals("gcj02", Table.str(row, "coordType"));
        }
    }

    @Test
    public void backLeavesOnlyOnASecondPressWithinTwoSeconds() throws Exception {
        openMain();
        // The first press only arms the exit and leaves the activity running; the second press
        // comes straight after it, inside the two-second window, and finishes it.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aMainScreenStartedForTheShopTabOpensOnIt() throws Exception {
        // Index 3 in the arrays above is the store tab, so EXTRA_TAB_ID 3 should open the pager,
        // menu and title on that tab; setup() takes the activity through create, start and resume.
        controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra(MainActivity.EXTRA_TAB_ID, 3)).setup();
        main = controller.get();
        // idle runs the main looper's pending work before the pager position is read.
        idle();
        assertEquals(3, main.mHomeViewPager.getCurrentItem());
        assertTrue(main.mNavView.getMenu().findItem(R.id.tab_store).isChecked());
        assertEquals("商城", main.mTitleView.titleView.getText().toString());
    }
}
