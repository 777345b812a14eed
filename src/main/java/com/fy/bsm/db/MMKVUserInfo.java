/*
 * Keeps user data in a separate MMKV store with ID `"userInfo"`, opened on the first
 * `getInstance()` call and shared through a static handle. Writes are private, so within the shown
 * code only `getUserId()` stores anything. It lazily creates and persists an ID the first time one
 * is requested.
 */
package com.fy.bsm.db;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

public class MMKVUserInfo {

    /**
     * Key under which the generated user ID is saved; the same text also forms the ID's prefix.
     */
    private static String USER_INFO_ID = "user_id";
    private static MMKVUserInfo instance;
    private static MMKV mmkv;

    public static MMKVUserInfo getInstance() {
        if (instance == null) {
            instance = new MMKVUserInfo();
            mmkv = MMKV.mmkvWithID("userInfo");
        }
        return instance;
    }

    /**
     * Ignores empty keys, like the other accessors.
     */
    private void saveStrData(String key, String data) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        mmkv.encode(key, data);
    }

    private void saveIntData(String key, int data) {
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
     * Checks `containsKey` first so that absent keys are left alone.
     */
    public void removeData(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (mmkv.containsKey(key)) {
            mmkv.remove(key);
        }
    }

    public void clearAll() {
        if (mmkv != null) {
            mmkv.clearAll();
        }
    }

    /**
     * If no ID is stored yet, one is built from the key, an underscore and the current time in
     * milliseconds, then saved. For example, millis `12345` gives `"user_id_12345"`. Later calls
     * return the stored value until it is removed or the store is cleared.
     */
    public String getUserId() {
        String uuid = getStrData(USER_INFO_ID);
        if (TextUtils.isEmpty(uuid)) {
            uuid = USER_INFO_ID + "_" + System.currentTimeMillis();
            saveStrData(USER_INFO_ID, uuid);
        }
        return uuid;
    }

}
