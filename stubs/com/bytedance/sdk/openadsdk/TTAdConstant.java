// Plain stand-in for the ad SDK (not rebuilt; it fetches nothing): the interaction type the app
// checks for.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
}
