/*
 * Checks the home screen of the main activity: a banner pager, a five-column category grid, and
 * three tabs whose custom title views turn bold when selected. Each tab page is a fragment that
 * holds its own list. The helpers find those lists by walking the visible fragments depth-first
 * through their child fragment managers, rather than by view id alone. The second test detaches
 * and reattaches the home fragment, then recreates the activity, and checks that the tabs and both
 * album lists are still there.
 */
package com.fy.bsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fy.bsm.ui.main.MainActivity;
import com.fy.bsm.ui.main.fragment.HomeOneFragment;
import com.fy.bsm.ui.main.fragment.home.AlbumRankingFragment;
import com.fy.bsm.ui.main.fragment.home.AlbumRecommendFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import java.util.List;

/**
 * The home page built from the config the splash loaded.
 */
public class HomeTest extends AppTestBase {

    @Test
    public void homePageShowsBannerCategoriesAndTabs() {
        MainActivity main = launchMain();
        ViewGroup banner = main.findViewById(R.id.bannerView);
        // The banner container's first child is taken as its ViewPager, and its adapter count is
        // the number of banner pages.
        assertEquals(3, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());

        // The grid is looked up under the banner's parent, not the activity. The tab pages' lists
        // also use R.id.recyclerView, so a search from the activity could return one of them.
        RecyclerView grid = ((View) banner.getParent()).findViewById(R.id.recyclerView);
        assertEquals(5, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        String[] categories = {"儿歌", "国学", "故事", "古诗", "英语"};
        assertEquals(categories.length, grid.getAdapter().getItemCount());
        for (int i = 0; i < categories.length; i++) {
            // Order matters here: row i must show category i.
            assertEquals(categories[i], name(row(grid, i)));
        }

        TabLayout tabs = main.findViewById(R.id.tabLayout);
        String[] titles = {"新品推荐", "排行榜", "我的收藏"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
        // The first tab is selected when the page opens, so only its title starts out bold.
        assertTrue(bold(tabTitle(tabs, 0)));
        // 新品推荐: the newest album of each category
        RecyclerView recommend = list(main, AlbumRecommendFragment.class);
        assertEquals(5, recommend.getAdapter().getItemCount());
        assertEquals("经典童谣", name(row(recommend, 0)));

        // Tapping the tab's own view selects it, and the bold style moves from title 0 to title 1.
        click(tabs.getTabAt(1).view);
        assertTrue(bold(tabTitle(tabs, 1)));
        assertFalse(bold(tabTitle(tabs, 0)));
        // 排行榜: all 11 albums by play count
        RecyclerView ranking = list(main, AlbumRankingFragment.class);
        assertEquals(11, ranking.getAdapter().getItemCount());
        assertEquals("唐诗三百首", name(row(ranking, 0)));
    }

    /**
     * The home page keeps its three tabs and their pages when its view is made again, as when it
     * comes back from a back stack, and when the screen turns.
     */
    @Test
    public void homePageKeepsItsTabsAndPagesWhenRecreated() {
        MainActivity main = launchMain();
        FragmentManager manager = main.getSupportFragmentManager();
        Fragment home = shown(main, HomeOneFragment.class);
        // Detach destroys the fragment's view but keeps the instance, and attach builds the view
        // again. commitNow runs each transaction at once, so the attach sees the detached state.
        manager.beginTransaction().detach(home).commitNow();
        manager.beginTransaction().attach(home).commitNow();
        // Lets the work the rebuilt pages post, such as filling their adapters, run before the
        // checks.
        idle();
        assertEquals(3, ((TabLayout) main.findViewById(R.id.tabLayout)).getTabCount());
        assertEquals("经典童谣", name(row(list(main, AlbumRecommendFragment.class), 0)));
        assertEquals("唐诗三百首", name(row(list(main, AlbumRankingFragment.class), 0)));

        // The recreated activity replaces the old one, so every later lookup must go through the
        // returned instance.
        main = recreate(main);
        // Reads every visible text on the whole window instead of going through the fragments. The
        // list goes into the failure message to show what was on screen.
        List<String> texts = visibleTexts(main.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("经典童谣") && texts.contains("唐诗三百首"));
    }

    /**
     * Reads the tab's custom title view and checks it agrees with the tab's own text, so a custom
     * view that is out of step with its tab fails here.
     */
    private static TextView tabTitle(TabLayout tabs, int position) {
        TextView title = tabs.getTabAt(position).getCustomView().findViewById(R.id.tabItemName);
        assertEquals(tabs.getTabAt(position).getText(), title.getText());
        return title;
    }

    private static boolean bold(TextView title) {
        // A title with no typeface set counts as not bold.
        return title.getTypeface() != null && title.getTypeface().isBold();
    }

    static String name(View row) {
        return ((TextView) row.findViewById(R.id.tvName)).getText().toString();
    }

    /**
     * The shown fragment of the given type, among the shown pages and the pages they host, or null.
     */
    static Fragment shown(MainActivity main, Class<? extends Fragment> type) {
        return shown(main.getSupportFragmentManager(), type);
    }

    /**
     * Searches depth-first. A visible fragment of the type is returned at once; otherwise its
     * child manager is searched. Hidden fragments are skipped together with their children. The
     * first match in getFragments() order wins, and null means none was found.
     */
    private static Fragment shown(FragmentManager manager, Class<? extends Fragment> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment.isVisible()) {
                Fragment found = type.isInstance(fragment) ? fragment : shown(fragment.getChildFragmentManager(), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static RecyclerView list(MainActivity main, Class<? extends Fragment> type) {
        // The page must be shown: a null from shown() makes the getView() call throw a
        // NullPointerException.
        return shown(main, type).getView().findViewById(R.id.recyclerView);
    }
}
