/*
 * Holds the single Application object in a static field so code without a Context can reach it. It
 * also sets up the key-value store and the networking library at startup, and builds app-specific
 * storage folders on demand.
 */
package com.fy.bsm.app;

import android.app.Application;

import com.androidnetworking.AndroidNetworking;
import com.tencent.mmkv.MMKV;

import java.io.File;

public class MyApplication extends Application {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the libraries start so that getInstance() and the static directory helpers
        // work from here on; a call made before onCreate returns null.
        instance = this;
        MMKV.initialize(this);
        AndroidNetworking.initialize(getApplicationContext());
    }

    /**
     * 图片、音视频和下载的安装包的保存目录
     */
    public static String getTGImageVideoAndVoiceStorageDir() {
        return getStorageDir("media");
    }

    /**
     * 其它文件的保存目录
     */
    public static String getTGFilesStorageDir() {
        return getStorageDir("files");
    }

    private static String getStorageDir(String name) {
        // The folder is a child of the app's own external files directory, for example "<external
        // files dir>/media".
        File dir = new File(instance.getExternalFilesDir(null), name);
        if (!dir.exists()) {
            // The result of mkdirs is not checked: the path is returned whether or not the folder
            // could be created.
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
