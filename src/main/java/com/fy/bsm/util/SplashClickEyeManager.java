/*
 * A lazily created singleton that stores a splash ad and its views between screens, plus a support
 * flag. It animates a splash view down to 30% size in the bottom-right corner of a parent,
 * reporting start and end through a callback. Callers should call clearSplashStaticData when done,
 * because the stored views are held until then.
 */
package com.fy.bsm.util;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * 开屏广告点睛：保存开屏广告和它的视图，广告结束时把开屏视图缩小到页面右下角
 */
public class SplashClickEyeManager {

    private static final String TAG = "SplashClickEyeManager";
    //缩小动画时长（毫秒）
    private static final int ANIMATION_TIME = 300;
    //缩小后的宽高占原来的比例
    private static final float SCALE = 0.3f;

    /**
     * Created on first use and kept for the whole process.
     */
    private static SplashClickEyeManager instance;

    private TTSplashAd mSplashAd;
    private View mSplashShowView;
    private View mDecorView;
    private boolean mIsSupportSplashClickEye = false;

    public static SplashClickEyeManager getInstance() {
        if (instance == null) {
            instance = new SplashClickEyeManager();
        }
        return instance;
    }

    public void setSplashInfo(TTSplashAd splashAd, View splashView, View decorView) {
        // The stored views keep their activity reachable until clearSplashStaticData runs.
        mSplashAd = splashAd;
        mSplashShowView = splashView;
        mDecorView = decorView;
    }

    public void setSupportSplashClickEye(boolean isSupport) {
        mIsSupportSplashClickEye = isSupport;
    }

    public boolean isSupportSplashClickEye() {
        return mIsSupportSplashClickEye;
    }

    /**
     * 用完后清掉保存的广告和视图
     */
    public void clearSplashStaticData() {
        mSplashAd = null;
        mSplashShowView = null;
        mDecorView = null;
    }

    /**
     * 把 splash 缩小并移到 parent 的右下角，开始时回调 animationStart，结束时回调 animationEnd
     */
    public void startSplashClickEyeAnimation(View splash, ViewGroup decorView, ViewGroup parent,
                                             AnimationCallBack callBack) {
        // If any view is missing, the method returns at once and neither callback runs.
        if (splash == null || decorView == null || parent == null) {
            return;
        }
        int margin = SizeUtil.dp2px(16);
        int[] splashLocation = new int[2];
        splash.getLocationInWindow(splashLocation);
        int[] parentLocation = new int[2];
        parent.getLocationInWindow(parentLocation);
        // 目标位置：parent 右下角留出 margin
        float targetX = parentLocation[0] + parent.getWidth() - splash.getWidth() * SCALE - margin;
        float targetY = parentLocation[1] + parent.getHeight() - splash.getHeight() * SCALE - margin;

        // With the pivot at the top-left corner, the scaled view keeps its top-left at its
        // location, so the translation below moves that corner straight to the target.
        splash.setPivotX(0);
        splash.setPivotY(0);
        if (callBack != null) {
            // Runs before the animation starts and is given its length, so the caller can time its
            // own changes to match.
            callBack.animationStart(ANIMATION_TIME);
        }
        BSLog.d(TAG, "startSplashClickEyeAnimation");
        splash.animate()
                .scaleX(SCALE)
                .scaleY(SCALE)
                .translationX(targetX - splashLocation[0])
                .translationY(targetY - splashLocation[1])
                .setDuration(ANIMATION_TIME)
                .withEndAction(() -> {
                    if (callBack != null) {
                        callBack.animationEnd();
                    }
                })
                .start();
    }

    public interface AnimationCallBack {
        void animationStart(int animationTime);

        void animationEnd();
    }
}
