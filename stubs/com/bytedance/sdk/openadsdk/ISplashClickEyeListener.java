// Plain stand-in for the ad SDK (not rebuilt; it fetches nothing): the splash "click-eye" (shrink-
// to-corner) callbacks.
package com.bytedance.sdk.openadsdk;

public interface ISplashClickEyeListener {
    void onSplashClickEyeAnimationStart();

    void onSplashClickEyeAnimationFinish();

    boolean isSupportSplashClickEye(boolean isSupport);
}
