/*
 * Tests the pieces the screens rest on. RetrofitCallBack must turn exceptions into code and
 * message pairs and send a dismiss message through Messenger. RetrofitBuilder must keep each
 * request's fields when a second request is built before the first one is sent; holding the io
 * scheduler through RxJavaHooks sets up that timing. CollectManager must refuse ids of the wrong
 * type and remove an album locally first when cancelling, checked against the stub server. Further
 * tests cover MMKVConfig's keys and saved playback JSON and the count, extension and map-sort
 * helpers. Messenger and the RxJavaHooks scheduler are shared by the whole process, so both are
 * reset in finally blocks.
 */
package com.fy.bsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fy.bsm.bean.AlbumBean;
import com.fy.bsm.bean.SongBean;
import com.fy.bsm.db.MMKVConfig;
import com.fy.bsm.manager.CollectManager;
import com.fy.bsm.network.retrofit.RetrofitBuilder;
import com.fy.bsm.network.retrofit.RetrofitCallBack;
import com.fy.bsm.ui.base.mvp.messager.Messenger;
import com.fy.bsm.util.BSUtils;
import com.fy.bsm.util.CalculationUtil;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/**
 * The rules and error paths that the app's screens rest on.
 */
public class RulesTest extends AppTestBase {

    @Test
    public void retrofitCallBackMapsErrorsAndClosesTheLoadDialog() {
        List<String> failures = new ArrayList<>();
        int[] dismissed = {0};
        Object recipient = new Object();
        // The counter lives in an array so the lambda can change it. Each call to onError must
        // send one message under this token.
        Messenger.getDefault().register(recipient, "DISMISS_LOAD_DIALOG", () -> dismissed[0]++);
        try {
            RetrofitCallBack<String> callBack = new RetrofitCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                }

                @Override
                public void onFailure(String val, String msg) {
                    failures.add(val + " " + msg);
                }
            };
            // An HTTP 500 wrapped in HttpException maps to 1001, a SocketTimeoutException to 1002,
            // and any other IOException to 1000.
            callBack.onError(new HttpException(Response.error(500, ResponseBody.create(null, ""))));
            callBack.onError(new SocketTimeoutException());
            callBack.onError(new IOException("connection refused"));
            assertEquals(Arrays.asList("1001 网络请求失败", "1002 网络连接超时", "1000 未知错误"), failures);
            assertEquals(3, dismissed[0]);
        } finally {
            // Unregisters even when an assertion fails, so the shared Messenger does not keep the
            // recipient for later tests.
            Messenger.getDefault().unregister(recipient);
        }
    }

    /**
     * A request keeps its own fields when the next one is built before the io thread sends it, as
     * when a search starts while a category still loads.
     */
    @Test
    public void aRequestKeepsItsFieldsWhenTheNextIsBuiltBeforeItIsSent() {
        List<String> names = new ArrayList<>();
        RetrofitBuilder.CallBackAll<List<AlbumBean>> callBack = new RetrofitBuilder.CallBackAll<List<AlbumBean>>() {
            @Override
            public void onSuccess(List<AlbumBean> albums, String message) {
                albums.forEach(album -> names.add(album.getName()));
            }

            @Override
            public void onFailure(String val, String message) {
                names.add(val);
            }
        };
        // A TestScheduler replaces the io scheduler, so both requests are built and queued before
        // either runs, and triggerActions() then releases them together.
        TestScheduler io = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(scheduler -> io);
        try {
            // Both addBody calls go to the same singleton one after the other. The expected names
            // show the first request was still sent with pid 2.
            RetrofitBuilder.getInstance().addBody("pid", "2").getHomeAlbumDetail(callBack);
            RetrofitBuilder.getInstance().addBody("keyword", "故事").searchAlbum(callBack);
            io.triggerActions();
        } finally {
            // Restores the default io scheduler even when a call throws.
            RxJavaHooks.reset();
        }
        // The answers arrive off the test thread, so the test waits for all five names, which must
        // then come in exactly this order.
        waitUntil(() -> names.size() >= 5);
        assertEquals(Arrays.asList("三字经", "弟子规", "千字文", "睡前故事", "成语故事"), names);
    }

    @Test
    public void collectManagerRefusesOtherTypesAndCancelsLocallyFirst() throws Exception {
        // The stub server's collection starts out holding album 101.
        CollectTest.serverAdd("albumId=101");
        launchMain();
        CollectManager manager = CollectManager.getInstance();
        // A String id for adding and a Long id for cancelling are both refused with a toast, and
        // the next line gives each a 25 × 20 ms ≈ 500 ms window with idle() to run anything an
        // answer would post.
        manager.requestAddCollection("101");
        manager.requestCancelCollect(101L);
        for (int i = 0; i < 25; i++) {
            // time for a request that should not have been sent
            Thread.sleep(20);
            idle();
        }
        assertEquals("数据错误", latestToast());
        // Exactly two toasts means one for each refused call. The server still holding album-101
        // shows the cancel was never sent.
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(latestDialog().isShowing());
        assertTrue(CollectTest.serverCollection().contains("album-101"));

        // Cancelling by the album object removes it from the local list at once; the load dialog
        // closes only when the server has answered.
        manager.requestCancelCollect(manager.getCollectAlbumList().get(0));
        assertTrue(manager.getCollectAlbumList().isEmpty());
        waitUntil(() -> !latestDialog().isShowing());
        assertFalse(CollectTest.serverCollection().contains("album-101"));
    }

    @Test
    public void mmkvConfigKeysAndSavedPlayback() {
        MMKVConfig config = MMKVConfig.getInstance();
        // An empty key reads as "" and a null key reads as 0.
        assertEquals("", config.getStrData(""));
        assertEquals(0, config.getIntData(null));
        // The flag is stored under "first_open_app" plus the version, so another version reads 0.
        config.saveFirstOpenApp("1.1.9", 1);
        assertEquals(1, config.getIntData("first_open_app1.1.9"));
        assertEquals(1, config.getFirstOpenApp("1.1.9"));
        assertEquals(0, config.getFirstOpenApp("1.2.0"));
        assertNull(config.getCurrentAlbum());
        assertNull(config.getLastPlayerSong());

        AlbumBean album = new AlbumBean();
        album.setId(302);
        album.setName("成语故事");
        album.setCollectId("album-302");
        // The JSON is saved by hand under the key getCurrentAlbum parses, and the round trip is
        // compared through toString().
        config.saveStrData(MMKVConfig.SP_LAST_PLAYER_ALBUM_INFO, new Gson().toJson(album));
        assertEquals(album.toString(), config.getCurrentAlbum().toString());
        List<SongBean> songs = Arrays.asList(song(3021, "守株待兔"), song(3022, "亡羊补牢"));
        config.saveStrData(MMKVConfig.SP_LAST_PLAYER_SONG_INFO, new Gson().toJson(songs));
        assertEquals(songs.toString(), config.getLastPlayerSong().toString());
    }

    @Test
    public void countsExtensionsAndSorting() {
        // 12345 / 10000 gives 1.2345 plus the suffix, and 0 still gets one decimal place: "0.0万次".
        assertEquals("1.2345万次", CalculationUtil.playerCount(12345));
        assertEquals("0.0万次", CalculationUtil.playerCount(0));
        // The result is the text after the last dot. A leading dot counts as that dot, a trailing
        // dot returns the whole name, a name without a dot returns itself, and null returns null.
        assertEquals("gz", BSUtils.getExtensionName("a.tar.gz"));
        assertEquals("bashrc", BSUtils.getExtensionName(".bashrc"));
        assertEquals("name.", BSUtils.getExtensionName("name."));
        assertEquals("name", BSUtils.getExtensionName("name"));
        assertEquals("", BSUtils.getExtensionName(""));
        assertNull(BSUtils.getExtensionName(null));
        Map<String, Integer> map = new LinkedHashMap<>();
        map.put("a", 2);
        map.put("b", 3);
        map.put("c", 1);
        // Inserted in the order a=2, b=3, c=1: descending by value gives b, a, c and ascending
        // gives c, a, b.
        assertEquals("[b, a, c]", BSUtils.sortMapValueDescend(map).keySet().toString());
        assertEquals("[c, a, b]", BSUtils.sortMapValueAscend(map).keySet().toString());
    }

    private static SongBean song(long id, String name) {
        SongBean song = new SongBean();
        song.setId(id);
        song.setName(name);
        // The url is a relative path built from the id; 3021 gives "upload/audio/3021.wav".
        song.setUrl("upload/audio/" + id + ".wav");
        return song;
    }
}
