/*
 * Runs the whole app in Robolectric against the local server started from stubs. It covers
 * MainActivity's tabs and pager, each list's fetch, search and row taps, and the NewsDetails
 * screen's share button, drawer, overflow menu and error toast. Replies arrive on background
 * threads, so every check that follows an action goes through waitFor, which keeps advancing the
 * main looper until the expected rows or text appear. The expected titles, ids and links all come
 * from stubs/news.tsv as NewsServer serves it, newest first.
 */
package com.pelvivan.pioneernewspaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import stubs.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class NewsReaderTest {
    /**
     * The Latest tab's titles in the order the server sends them, newest first.
     */
    static final List<String> LATEST = Arrays.asList("New rail line opens", "Market prices ease in Abuja");

    @BeforeClass
    public static void server() throws Exception {
        // Sets the http and https proxies once for all tests, so the app's fixed server URLs reach
        // the local server.
        NewsServer.proxy();
    }

    /** Runs the main looper, as the app's requests answer, until done or 10 s have passed. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Both steps are needed: the sleep gives real time to the request thread, and idleFor runs
        // what that thread posts back to the main looper, such as onPostExecute and layout. 200
        // rounds of 50 ms plus 50 ms make the 10 s; a condition still false at the end fails the
        // test.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The titles of the rows that a list shows. */
    static List<String> rows(View view) {
        // Reads only the row views laid out as children, so it reports what is on screen, not
        // every item the adapter holds.
        RecyclerView list = view.findViewById(R.id.list);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.news_title)).getText().toString());
        }
        return titles;
    }

    static View list(MainActivity activity, Class<?> tab) {
        // Compares the exact class, so the NewsList subclasses are told apart; the view returned
        // is the one that fragment has built.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == tab) {
                return fragment.getView();
            }
        }
        throw new AssertionError(tab + " not shown");
    }

    static MainActivity start() throws InterruptedException {
        // The launcher intent starts the app as a home-screen tap does. Returning only after both
        // Latest rows show means each test starts from a loaded list.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        waitFor(() -> rows(list(activity, Latest_News.class)).size() == 2);
        return activity;
    }

    @Test
    public void startShowsEightTabsAndTheLatestRows() throws Exception {
        MainActivity activity = start();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(8, tabs.getTabCount());
        assertEquals("Latest", tabs.getTabAt(0).getText());
        assertEquals(LATEST, rows(list(activity, Latest_News.class)));
    }

    @Test
    public void tabsAndPagerKeepInStepAndATabShowsItsCategoryNewestFirst() throws Exception {
        MainActivity activity = start();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        ViewPager pager = activity.findViewById(R.id.pager);
        // The test expects page 1 to be Politics_News and page 3 to be Sport_News. Each direction
        // of the tab–pager link is checked once.
        tabs.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
        waitFor(() -> rows(list(activity, Politics_News.class)).size() == 2);
        assertEquals(Arrays.asList("Governors meet on security", "Senate passes the budget"),
                rows(list(activity, Politics_News.class)));
        pager.setCurrentItem(3);
        assertEquals(3, tabs.getSelectedTabPosition());
        waitFor(() -> rows(list(activity, Sport_News.class)).equals(Arrays.asList("Eagles win friendly")));
    }

    @Test
    public void aRowTapOpensItsStory() throws Exception {
        MainActivity activity = start();
        RecyclerView list = list(activity, Latest_News.class).findViewById(R.id.list);
        // Row 1 is "Market prices ease in Abuja", whose id in the server data is "1". The extra is
        // read from the row's news_ID text.
        list.getChildAt(1).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetails.class.getName(), opened.getComponent().getClassName());
        assertEquals("1", opened.getStringExtra("NewsID"));

        NewsDetails details = Robolectric.buildActivity(NewsDetails.class, opened).setup().get();
        TextView title = details.findViewById(R.id.newsTitle);
        waitFor(() -> title.getText().toString().equals("Market prices ease in Abuja"));
        assertEquals("Traders say the price of rice fell for a second week.",
                ((TextView) details.findViewById(R.id.newsDetails)).getText().toString());
        assertEquals("Posted on 2026-12-14 09:30:00", ((TextView) details.findViewById(R.id.newsTime)).getText().toString());
    }

    @Test
    public void anUnknownStoryShowsTheToast() throws Exception {
        // No story has id 999, so the server answers with an empty array. The test expects
        // NewsDetails to report this with the same toast as a failed request.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetails.class).putExtra("NewsID", "999");
        Robolectric.buildActivity(NewsDetails.class, intent).setup();
        waitFor(() -> "Please, check your internet connection. No News Found".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void coverShowsTheRowsOfItsLink() throws Exception {
        // Link 1024 is the Politics tab's code, so the plain cover list shows the same rows as
        // that tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cover.class).putExtra("Link", "1024");
        cover activity = Robolectric.buildActivity(cover.class, intent).setup().get();
        View view = activity.findViewById(android.R.id.content);
        waitFor(() -> rows(view).equals(Arrays.asList("Governors meet on security", "Senate passes the budget")));
    }

    @Test
    public void searchNarrowsTheRowsByTitleOrTextAndClearingBringsThemBack() throws Exception {
        MainActivity activity = start();
        View view = list(activity, Latest_News.class);
        EditText search = view.findViewById(R.id.search);
        // Each setText calls afterTextChanged, and so filter, at once; waitFor only waits for the
        // RecyclerView to lay out the new rows.
        search.setText("RAIL");
        waitFor(() -> rows(view).equals(Arrays.asList("New rail line opens")));
        search.setText("price of rice");
        waitFor(() -> rows(view).equals(Arrays.asList("Market prices ease in Abuja")));
        search.setText("nothing like it");
        waitFor(() -> rows(view).isEmpty());
        // An empty query matches every story, so both rows come back in their first order.
        search.setText("");
        waitFor(() -> rows(view).equals(LATEST));
    }

    static NewsDetails story(String id) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetails.class).putExtra("NewsID", id);
        NewsDetails details = Robolectric.buildActivity(NewsDetails.class, intent).setup().get();
        // A non-empty title shows that the detail request has been answered, so callers get a
        // loaded screen.
        waitFor(() -> ((TextView) details.findViewById(R.id.newsTitle)).length() > 0);
        return details;
    }

    @Test
    public void shareSendsTheTitleAndTheStoryLink() throws Exception {
        NewsDetails details = story("2");
        details.findViewById(R.id.faShare).performClick();
        Intent share = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("New rail line opens", share.getCharSequenceExtra(Intent.EXTRA_SUBJECT).toString());
        // The shared text is the title, a line break, and then the story's link.
        assertEquals("New rail line opens\nhttp://news.example/news/2/new-rail-line-opens",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void eachDrawerItemOpensItsSection() throws Exception {
        NewsDetails details = story("2");
        NavigationView navigation = details.findViewById(R.id.navigation_view);
        // items and links are paired by index. The size check makes sure that every menu item is
        // listed here.
        int[] items = {R.id.home, R.id.cover, R.id.backcover, R.id.anigeria, R.id.ministry, R.id.lga,
                R.id.International, R.id.editorial, R.id.sports, R.id.interview, R.id.agric, R.id.culture,
                R.id.property, R.id.living, R.id.fashion, R.id.trend, R.id.kiddies, R.id.features, R.id.bus,
                R.id.state, R.id.opinion, R.id.politics, R.id.OilGas};
        String[] links = {"1003", "1003", "1004", "1005", "1006", "1007", "1008", "1009", "1001", "1013",
                "1014", "1015", "1016", "1017", "1018", "1019", "1020", "1026", "1028", "1030", "1031", "1024", "1025"};
        assertEquals(items.length, navigation.getMenu().size());
        for (int i = 0; i < items.length; i++) {
            navigation.getMenu().performIdentifierAction(items[i], 0);
            Intent opened = shadowOf(details).getNextStartedActivity();
            // Only the first item, home, opens MainActivity. All the others open cover with their
            // own Link code, and two of the items share 1003.
            assertEquals((i == 0 ? MainActivity.class : cover.class).getName(), opened.getComponent().getClassName());
            assertEquals(links[i], opened.getStringExtra("Link"));
        }
    }

    @Test
    public void aboutOpensFromTheOverflowMenu() throws Exception {
        NewsDetails details = story("2");
        // The overflow item action_settings must open AboutDeveloper, whose content view's first
        // child shows R.string.about.
        assertTrue(shadowOf(details).clickMenuItem(R.id.action_settings));
        Intent opened = shadowOf(details).getNextStartedActivity();
        assertEquals(AboutDeveloper.class.getName(), opened.getComponent().getClassName());
        AboutDeveloper about = Robolectric.buildActivity(AboutDeveloper.class, opened).setup().get();
        ViewGroup content = about.findViewById(android.R.id.content);
        assertEquals(about.getString(R.string.about), ((TextView) content.getChildAt(0)).getText().toString());
    }

    @Test
    public void theHomeButtonOpensAndClosesTheDrawer() throws Exception {
        NewsDetails details = story("2");
        DrawerLayout drawer = details.findViewById(R.id.drawerLayout);
        // The same home item toggles the drawer: the first call must open it and the second close
        // it, and each call returns true.
        assertTrue(details.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        // The drawer slides in computeScroll, which each drawn frame calls: Robolectric draws none.
        waitFor(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(Gravity.START);
        });
        assertTrue(details.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        // Waiting until the drawer is no longer visible at all means the closing slide has
        // finished, not just begun.
        waitFor(() -> {
            drawer.computeScroll();
            return !drawer.isDrawerVisible(Gravity.START);
        });
    }
}
