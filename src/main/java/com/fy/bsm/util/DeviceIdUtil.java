/*
 * Static helpers that return the app version, the stored user id and build properties of the
 * device. The version lookups use the Application instance, so they need MyApplication.onCreate to
 * have run.
 */
package com.fy.bsm.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.fy.bsm.app.MyApplication;
import com.fy.bsm.db.MMKVUserInfo;

/**
 * 应用版本、用户 id 和设备信息
 */
public class DeviceIdUtil {

    /**
     * 版本名，例如 "1.1.9"
     */
    public static String appName() {
        Context context = MyApplication.getInstance();
        try {
            // Asks the package manager for this app's own package, so the lookup is not expected
            // to fail.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // An empty string is returned when the package lookup fails.
        return "";
    }

    /**
     * 版本号
     */
    public static int appCode() {
        return BSUtils.getAppVersion(MyApplication.getInstance());
    }

    public static String getUserId() {
        // Read from the MMKV-backed user info store, so the stored value is returned as is.
        return MMKVUserInfo.getInstance().getUserId();
    }

    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getVersionRelease() {
        return Build.VERSION.RELEASE;
    }

    public static int getSDKVersion() {
        return Build.VERSION.SDK_INT;
    }
}
