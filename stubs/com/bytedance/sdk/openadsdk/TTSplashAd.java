// Plain stand-in for the ad SDK (not rebuilt; it fetches nothing): the splash ad is one labelled
// solid block. Once its view is on a window it reports onAdShow, and about 3 s later onAdTimeOver
// (its countdown ends).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TTSplashAd {

    /** Not TTAdConstant.INTERACTION_TYPE_DOWNLOAD: this ad downloads nothing. */
    private static final int INTERACTION_TYPE = 2;
    private static final long COUNTDOWN_MS = 3000;

    private final TextView splashView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdInteractionListener interactionListener;
    private ISplashClickEyeListener splashClickEyeListener;
    private boolean shown;

    TTSplashAd(Context context) {
        splashView = new TextView(context);
        splashView.setText("广告");
        splashView.setTextSize(32);
        splashView.setTextColor(Color.WHITE);
        splashView.setGravity(Gravity.CENTER);
        splashView.setBackgroundColor(Color.rgb(0x3F, 0x51, 0xB5));
        splashView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        splashView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Posted, so that a listener set right after addView() is in place
                handler.post(() -> show());
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    private void show() {
        if (shown) {
            return;
        }
        shown = true;
        if (interactionListener != null) {
            interactionListener.onAdShow(splashView, INTERACTION_TYPE);
        }
        handler.postDelayed(() -> {
            if (interactionListener != null) {
                interactionListener.onAdTimeOver();
            }
        }, COUNTDOWN_MS);
    }

    public View getSplashView() {
        return splashView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        interactionListener = listener;
    }

    public int getInteractionType() {
        return INTERACTION_TYPE;
    }

    /** The stand-in ad downloads nothing, so the listener is never called. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setSplashClickEyeListener(ISplashClickEyeListener listener) {
        splashClickEyeListener = listener;
    }

    /** The app reports its click-eye animation done; the listener hears that it finished. */
    public void splashClickEyeAnimationFinish() {
        if (splashClickEyeListener != null) {
            splashClickEyeListener.onSplashClickEyeAnimationFinish();
        }
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
