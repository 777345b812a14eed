/*
 * Starts the ad SDK once per process and hands out its manager afterwards. init must run before
 * get, because get throws until the flag is set.
 */
package com.fy.bsm.config;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.fy.bsm.R;

/**
 * 广告 SDK 只初始化一次，之后由 get() 取广告管理器
 */
public class TTAdManagerHolder {

    //广告平台分配给本应用的 id
    private static final String AD_APP_ID = "5000000";

    /**
     * Becomes true only after TTAdSdk.init has been called; later calls to init are then skipped.
     */
    private static boolean sInit;

    /**
     * Throws a RuntimeException if init has not run yet, instead of returning a manager that has
     * not been set up.
     */
    public static TTAdManager get() {
        if (!sInit) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        if (!sInit) {
            TTAdSdk.init(context, buildConfig(context));
            sInit = true;
        }
    }

    /**
     * The app name comes from the string resource, so it follows the current locale.
     */
    private static TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId(AD_APP_ID)
                .appName(context.getString(R.string.app_name))
                .build();
    }
}
