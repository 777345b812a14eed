/*
 * Robolectric tests that drive the main screen against the stub API server: opening a category,
 * searching by keyword, and opening an album's song panel. Each test starts through launchMain and
 * taps through click and row. It polls with waitUntil because replies finish on other threads.
 * assertAlbumPage checks the album page that both the category tap and the search lead to.
 */
package com.fy.bsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fy.bsm.ui.main.MainActivity;
import com.fy.bsm.ui.main.fragment.HomeTwoFragment;
import com.fy.bsm.ui.main.fragment.home.AlbumRecommendFragment;

import org.junit.Test;

/**
 * A category's album list, the search, and an album's song panel.
 */
public class AlbumAndSearchTest extends AppTestBase {

    @Test
    public void categoryOpensItsAlbumList() {
        MainActivity main = launchMain();
        View banner = main.findViewById(R.id.bannerView);
        // The category list is found in the banner's parent, and row 1 is the second category,
        // whose page is titled 国学.
        click(row(((View) banner.getParent()).findViewById(R.id.recyclerView), 1));
        assertAlbumPage(main, "国学", "三字经", "弟子规", "千字文");

        // the screen turns: the list that Android restores keeps its title and albums
        main = recreate(main);
        // After recreate, the old view tree is gone, so the page is looked up again through the
        // restored HomeTwoFragment rather than through earlier views.
        View page = HomeTest.shown(main, HomeTwoFragment.class).getView();
        assertEquals("国学", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("弟子规", HomeTest.name(row(page.findViewById(R.id.recyclerView), 1)));
    }

    @Test
    public void searchShowsResultsOrToasts() {
        MainActivity main = launchMain();
        EditText keyword = main.findViewById(R.id.editSearch);
        keyword.setText("故事");
        click(main.findViewById(R.id.ivSearch));
        assertAlbumPage(main, "故事", "睡前故事", "成语故事");

        keyword.setText("摇滚");
        click(main.findViewById(R.id.ivSearch));
        // A search with no result ends only in a toast, which can come after the reply thread
        // finishes, so this polls. The blank-keyword toast below is asserted without waiting, so
        // the tap itself must show it.
        waitUntil(() -> "没有搜索到相关的内容".equals(latestToast()));

        keyword.setText("  ");
        click(main.findViewById(R.id.ivSearch));
        assertEquals("请输入搜索的内容！", latestToast());
    }

    @Test
    public void albumOpensSongPanel() throws Exception {
        // this user collected 找朋友 (1022) before this start
        CollectTest.serverAdd("musicId=1022");
        MainActivity main = launchMain();
        RecyclerView songs = openAlbum(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.llSong).getVisibility());
        assertEquals("经典童谣", ((TextView) main.findViewById(R.id.tvSongTitle)).getText().toString());
        // Each row pairs number and name with play count. Only row 1, 找朋友 with id 1022, is
        // checked, because of the collection added before launch.
        String[][] expected = {{"1 拔萝卜", "1650次"}, {"2 找朋友", "1420次"}, {"3 丢手绢", "990次"}};
        for (int i = 0; i < expected.length; i++) {
            View row = row(songs, i);
            assertEquals(expected[i][0], ((TextView) row.findViewById(R.id.tvNumOrName)).getText().toString());
            assertEquals(expected[i][1], ((TextView) row.findViewById(R.id.tvPlayNum)).getText().toString());
            assertEquals(i == 1, ((CheckBox) row.findViewById(R.id.cbSelect)).isChecked());
        }
    }

    /**
     * Taps the first album of 新品推荐 (经典童谣: 拔萝卜, 找朋友, 丢手绢) and waits for its songs.
     */
    static RecyclerView openAlbum(MainActivity main) {
        click(row(HomeTest.list(main, AlbumRecommendFragment.class), 0));
        RecyclerView songs = main.findViewById(R.id.llSong).findViewById(R.id.recyclerView);
        // The album has three songs, so a count of three marks the end of loading.
        waitUntil(() -> songs.getAdapter().getItemCount() == 3);
        return songs;
    }

    private static void assertAlbumPage(MainActivity main, String title, String... albums) {
        // Checking the title as well as the fragment waits for the page this request filled, not
        // just for any HomeTwoFragment.
        waitUntil(() -> HomeTest.shown(main, HomeTwoFragment.class) != null && title.equals(((TextView) HomeTest
                .shown(main, HomeTwoFragment.class).getView().findViewById(R.id.tvTitle)).getText().toString()));
        RecyclerView list = HomeTest.list(main, HomeTwoFragment.class);
        // The banner is no longer shown, which confirms that the album page has replaced the home
        // page.
        assertFalse(main.findViewById(R.id.bannerView).isShown());
        assertEquals(albums.length, list.getAdapter().getItemCount());
        for (int i = 0; i < albums.length; i++) {
            assertEquals(albums[i], HomeTest.name(row(list, i)));
        }
    }
}
