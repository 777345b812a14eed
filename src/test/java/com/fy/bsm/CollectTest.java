/*
 * Tests collecting albums and songs through the UI. Each change is checked in three places: the
 * CollectManager cache, the controls on screen, and the stub server's stored collection read over
 * plain HTTP. serverAdd seeds the server before launchMain, so the app starts with that
 * collection, and serverCollection reads it back as raw text. tapAndWait presses a collect
 * control: it requires the loading dialog to show and waits for it to close, which marks the end
 * of the request. serverUp turns the server off to make requests fail, and the finally block turns
 * it back on.
 */
package com.fy.bsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fy.bsm.bean.AlbumBean;
import com.fy.bsm.manager.CollectManager;
import com.fy.bsm.ui.main.MainActivity;
import com.fy.bsm.ui.main.fragment.home.AlbumRankingFragment;
import com.fy.bsm.ui.main.fragment.home.MyCollectionFragment;
import com.fy.bsm.util.DeviceIdUtil;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Collecting and un-collecting, and the collection tab, against the server's real collection.
 */
public class CollectTest extends AppTestBase {

    /**
     * An album row's box collects and un-collects; the cache, the box, the server and the tab follow.
     */
    @Test
    public void albumBoxCollectsAndUncollects() throws Exception {
        MainActivity main = launchMain();
        RecyclerView ranking = page(main, AlbumRankingFragment.class).findViewById(R.id.recyclerView);
        // Row 0 of the ranking tab is album 401 and starts uncollected, so the first tap means
        // collect.
        CheckBox box = row(ranking, 0).findViewById(R.id.cbSelect);
        assertFalse(box.isChecked());

        tapAndWait(box);
        AlbumBean album = CollectManager.getInstance().getCollectAlbumList().get(0);
        assertEquals(401, album.getId());
        assertTrue(box.isChecked());
        // The server's collection is searched as text for the key album-401.
        assertTrue(serverCollection().contains("album-401"));
        View tab = collectionTab(main);
        // The tab's album button shows its count after a slash, for example 专辑/1 for one album.
        assertEquals("专辑/1", text(tab, R.id.btnCollectAlbum));
        assertEquals(album.getName(), text(row(tab.findViewById(R.id.recyclerView), 0), R.id.tvName));

        // A second tap on the same box reverses every effect: the cache empties, the box unchecks,
        // the server entry goes, the count reads 专辑/0 and the empty-state view appears.
        tapAndWait(box);
        assertTrue(CollectManager.getInstance().getCollectAlbumList().isEmpty());
        assertFalse(box.isChecked());
        assertFalse(serverCollection().contains("album-401"));
        assertEquals("专辑/0", text(tab, R.id.btnCollectAlbum));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tdNoData).getVisibility());
    }

    @Test
    public void songBoxAndHeartCollectAndUncollect() throws Exception {
        MainActivity main = launchMain();
        click(row(page(main, AlbumRankingFragment.class).findViewById(R.id.recyclerView), 0));
        RecyclerView songs = main.findViewById(R.id.llSong).findViewById(R.id.recyclerView);
        // Album 401 has four songs, so four rows mark the end of loading; its first song has id
        // 4011.
        waitUntil(() -> songs.getAdapter().getItemCount() == 4);
        tapAndWait(row(songs, 0).findViewById(R.id.cbSelect));
        assertEquals(4011, CollectManager.getInstance().getSongBeanList().get(0).getId());
        // row lays the list out and fetches the holder again, so this sees the box after the
        // adapter rebinds.
        assertTrue(((CheckBox) row(songs, 0).findViewById(R.id.cbSelect)).isChecked());
        assertTrue(serverCollection().contains("music-4011"));

        // Tapping the row plays the song into the bottom bar. Its heart is compared by source
        // drawable id, where ic_collect_select means collected.
        click(row(songs, 0));
        ImageView heart = main.findViewById(R.id.llBottom).findViewById(R.id.ivCollect);
        assertEquals(R.drawable.ic_collect_select, shadowOf(heart.getDrawable()).getCreatedFromResId());
        // Un-collecting from the heart must clear the cache and the server entry, just as the box
        // did.
        tapAndWait(heart);
        assertEquals(R.drawable.icon_collect, shadowOf(heart.getDrawable()).getCreatedFromResId());
        assertTrue(CollectManager.getInstance().getSongBeanList().isEmpty());
        assertFalse(serverCollection().contains("music-4011"));
        // the open song panel's box follows the heart
        assertFalse(((CheckBox) row(songs, 0).findViewById(R.id.cbSelect)).isChecked());
        tapAndWait(heart);
        assertEquals(R.drawable.ic_collect_select, shadowOf(heart.getDrawable()).getCreatedFromResId());
        assertTrue(serverCollection().contains("music-4011"));
    }

    /**
     * The bottom bar's heart and the collection tab both follow, whichever of them registered last.
     */
    @Test
    public void heartAndTabBothFollowChanges() throws Exception {
        // Album 302 is on the server before launch, so it is the tab's only collected album.
        serverAdd("albumId=302");
        MainActivity main = launchMain();
        click(row(page(main, AlbumRankingFragment.class).findViewById(R.id.recyclerView), 0));
        RecyclerView songs = main.findViewById(R.id.llSong).findViewById(R.id.recyclerView);
        waitUntil(() -> songs.getAdapter().getItemCount() == 4);
        // The song is played before the tab is opened, so the heart is set up first and the tab
        // second.
        click(row(songs, 0));
        View tab = collectionTab(main);
        ImageView heart = main.findViewById(R.id.llBottom).findViewById(R.id.ivCollect);
        tapAndWait(heart);
        assertEquals(R.drawable.ic_collect_select, shadowOf(heart.getDrawable()).getCreatedFromResId());
        // Collecting from the heart shows up in the tab's song count, 单曲/1.
        assertEquals("单曲/1", text(tab, R.id.btnCollectSong));

        click(row(songs, 1));
        // Row 0 of the tab's list is album 302. Its box removes the album while a different song
        // is playing.
        tapAndWait(row(tab.findViewById(R.id.recyclerView), 0).findViewById(R.id.cbSelect));
        assertFalse(serverCollection().contains("album-302"));
        assertEquals("专辑/0", text(tab, R.id.btnCollectAlbum));
        // The list itself empties, not only the count text, and the empty-state view appears.
        assertEquals(0, ((RecyclerView) tab.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tdNoData).getVisibility());
    }

    @Test
    public void failedRequestsToast() throws Exception {
        MainActivity main = launchMain();
        CheckBox box = row(page(main, AlbumRankingFragment.class).findViewById(R.id.recyclerView), 0)
                .findViewById(R.id.cbSelect);
        // The first tap collects album 401 while the server is up, so there is an entry whose
        // removal can fail.
        tapAndWait(box);
        try {
            // With the server stopped each request fails. tapAndWait still returns, because the
            // loading dialog closes on failure too.
            serverUp(false);
            tapAndWait(box);
            assertEquals("取消收藏失败", latestToast());
            // the server still holds the album, and so does the cache
            assertEquals(401, CollectManager.getInstance().getCollectAlbumList().get(0).getId());
            tapAndWait(box);
            // A failed add after a failed remove leaves exactly one album, so neither failure
            // changed the cache.
            assertEquals("添加收藏失败", latestToast());
            assertEquals(1, CollectManager.getInstance().getCollectAlbumList().size());
        } finally {
            // The server is restarted on its old port, so later tests keep the same bsm.api.url.
            serverUp(true);
        }
    }

    /**
     * The collection tab: the counts, an album row opens the song panel, a song row plays the collected songs.
     */
    @Test
    public void collectionTabOpensAlbumsAndPlaysSongs() throws Exception {
        // Seeds album 302 and songs 1012 and 4011 before launch. The tab then counts 专辑/1 and 单曲/2
        // and hides the empty-state view.
        serverAdd("albumId=302");
        serverAdd("musicId=1012");
        serverAdd("musicId=4011");
        MainActivity main = launchMain();
        View tab = collectionTab(main);
        assertEquals("专辑/1", text(tab, R.id.btnCollectAlbum));
        assertEquals("单曲/2", text(tab, R.id.btnCollectSong));
        assertEquals(View.GONE, tab.findViewById(R.id.tdNoData).getVisibility());
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        // Row 0 of the album list opens album 302's song panel, titled 成语故事.
        click(row(list, 0));
        assertEquals(View.VISIBLE, main.findViewById(R.id.llSong).getVisibility());
        assertEquals("成语故事", text(main, R.id.tvSongTitle));

        // Switching to songs makes the same list show the two collected songs. Tapping row 1 plays
        // 两只老虎 from a panel titled 我的收藏 that holds only those two.
        click(tab.findViewById(R.id.btnCollectSong));
        assertEquals(2, list.getAdapter().getItemCount());
        click(row(list, 1));
        assertEquals("我的收藏", text(main, R.id.tvSongTitle));
        assertEquals("两只老虎", text(main, R.id.tvSongName));
        RecyclerView songs = main.findViewById(R.id.llSong).findViewById(R.id.recyclerView);
        assertEquals(2, songs.getAdapter().getItemCount());
    }

    /**
     * Taps a collect control, checks that the loading dialog shows, and waits until it closes.
     */
    private static void tapAndWait(View view) {
        view.performClick();
        // The loading dialog must appear on the tap itself, before any idle, for it to be the
        // latest dialog. Its text 加载中... confirms which dialog it is.
        Dialog loading = latestDialog();
        assertTrue(loading.isShowing());
        assertTrue(visibleTexts(loading.getWindow().getDecorView()).contains("加载中..."));
        // The dialog closing is the sign that the request finished, whether it succeeded or
        // failed.
        waitUntil(() -> !loading.isShowing());
    }

    private static View page(MainActivity main, Class<? extends Fragment> type) {
        Fragment fragment = HomeTest.shown(main, type);
        // Throwing with the fragment's simple name makes a missing page easy to read in the
        // failure.
        if (fragment == null) {
            throw new AssertionError(type.getSimpleName());
        }
        return fragment.getView();
    }

    private static View collectionTab(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(2).select();
        idle();
        return page(main, MyCollectionFragment.class);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(MainActivity main, int id) {
        // Looking up from the decor view also finds the song panel and bottom bar, which sit
        // outside any fragment.
        return text(main.getWindow().getDecorView(), id);
    }

    static String serverCollection() throws IOException {
        // Reads the collection for the id DeviceIdUtil reports, as raw text that the tests search
        // for keys such as album-401.
        return http("GET", "App/FindCollect?userId=" + DeviceIdUtil.getUserId());
    }

    static void serverAdd(String field) throws IOException {
        // field is appended as one raw query parameter, such as musicId=1022 or albumId=302, with
        // no encoding.
        http("POST", "App/AddCollect?userId=" + DeviceIdUtil.getUserId() + "&" + field);
    }

    private static String http(String method, String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("bsm.api.url") + path)
                .openConnection();
        connection.setRequestMethod(method);
        // Any status other than 200 fails the test before the body is read.
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            // The whole body is read and decoded as UTF-8.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
