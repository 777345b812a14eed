// Plain stand-in for the ad SDK (not rebuilt; it fetches nothing): getAdManager hands out the one
// manager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {

    private static final TTAdManager AD_MANAGER = new TTAdManager();

    /**
     * Nothing to start: the stand-in has no account or network to set up.
     */
    public static void init(Context context, TTAdConfig config) {
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}
