/*
 * Wraps the MMKV store with ID `"userConfig"` behind a lazily created singleton, offering string
 * and int reads and writes keyed by the constants below. Empty keys are ignored on write and give
 * `""` or `0` on read without touching the store. The last album and last song list are kept as
 * Gson JSON strings and parsed back on read. The store handle is static and set only inside
 * `getInstance()`, so that method must run before any instance method reaches `mmkv`.
 */
package com.fy.bsm.db;

import android.text.TextUtils;

import com.fy.bsm.bean.AlbumBean;
import com.fy.bsm.bean.SongBean;
import com.fy.bsm.util.BSLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;
import java.util.List;

public class MMKVConfig {

    /**
     * Key names under which values are stored. They are mutable static fields, so reassigning one
     * changes where every later read or write goes.
     */
    public static String SP_FILE_SITE = "sp_base_icon";
    public static String SP_LAST_PLAYER_SONG_ID = "sp_last_player_song_id";
    public static String SP_LAST_PLAYER_SONG_INFO = "sp_last_player_song_info";
    public static String SP_PLAYER_MODEL = "sp_player_model";
    public static String FIRST_OPEN_APP = "first_open_app";//第一次打开
    public static String SP_LAST_PLAYER_ALBUM_INFO = "sp_last_player_album_info";
    private static MMKVConfig instance;
    private static MMKV mmkv;

    /**
     * The first call creates the instance and opens the store together. Later calls return the
     * same object without reopening.
     */
    public static MMKVConfig getInstance() {
        if (instance == null) {
            instance = new MMKVConfig();
            mmkv = MMKV.mmkvWithID("userConfig");
        }
        return instance;
    }

    public void saveStrData(String key, String data) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        mmkv.encode(key, data);
    }

    public void saveIntData(String key, int data) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        mmkv.encode(key, data);
    }

    public String getStrData(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        return mmkv.decodeString(key);
    }

    public int getIntData(String key) {
        if (TextUtils.isEmpty(key)) {
            return 0;
        }
        return mmkv.decodeInt(key);
    }

    /**
     * Reads the JSON saved under the last-album key and parses it with a fresh `Gson`. It returns
     * null when that key is empty or unset.
     */
    public AlbumBean getCurrentAlbum() {
        String json = getStrData(SP_LAST_PLAYER_ALBUM_INFO);
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            return gson.fromJson(json, AlbumBean.class);
        }
        return null;
    }

    /**
     * The list is stored as a JSON array. The anonymous `TypeToken` subclass keeps the
     * `List<SongBean>` element type, which `List.class` alone would lose at runtime. An empty
     * stored string returns null rather than an empty list.
     */
    public List<SongBean> getLastPlayerSong() {
        String json = getInstance().getStrData(SP_LAST_PLAYER_SONG_INFO);
        BSLog.d("songBeanList", "json = " + json);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Type type = new TypeToken<List<SongBean>>() {
        }.getType();
        Gson gson = new Gson();
        List<SongBean> songBeanList = gson.fromJson(json, type);
        BSLog.d("songBeanList", "songBeanList = " + songBeanList.toString());
        return songBeanList;
    }

    public void removeData(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // Removes only keys that exist, so removing an absent key does nothing.
        if (mmkv.containsKey(key)) {
            mmkv.remove(key);
        }
    }

    /**
     * The flag key is the prefix joined directly to the caller's key; for example, key `"home"` is
     * stored as `"first_open_apphome"`.
     */
    public void saveFirstOpenApp(String key, int value) {
        saveIntData(FIRST_OPEN_APP + key, value);
    }

    public int getFirstOpenApp(String key) {
        return getIntData(FIRST_OPEN_APP + key);
    }

    /**
     * Wipes every key in the `"userConfig"` store. The null check makes this a no-op if
     * `getInstance()` has never run.
     */
    public void clearAll() {
        if (mmkv != null) {
            mmkv.clearAll();
        }
    }
}
