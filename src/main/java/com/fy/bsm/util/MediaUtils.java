/*
 * Singleton holder for music-player helpers: it maps play-mode codes to display text and icons and
 * holds a local music list. getInstance creates the instance lazily. onDestroy drops both the list
 * and the instance, so the next getInstance builds a fresh one. Codes 1, 0 and 3 have their own
 * entries, and any other code is treated like 0, list loop.
 */
package com.fy.bsm.util;

import android.content.Context;

import com.fy.bsm.R;
import com.fy.bsm.bean.SongBean;

import java.util.List;

public class MediaUtils {

    private static boolean mLocalImageEnable = false;

    private static final String TAG = "MediaUtils";

    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile MediaUtils mInstance;

    /**
     * 本地音乐的数据
     */
    private List<SongBean> mLocationMusic = null;

    private MediaUtils() {
    }

    /**
     * 获取单例
     *
     * @return 工具类
     */
    public static MediaUtils getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from each creating an instance.
        if (mInstance == null) {
            synchronized (MediaUtils.class) {
                if (mInstance == null) {
                    mInstance = new MediaUtils();
                }
            }
        }

        return mInstance;
    }

    /**
     * 播放模式对应的文字（1 单曲循环，0 列表循环，3 随机播放）
     */
    public String getPlayerModelToString(Context context, int playModel) {
        // With a Context the labels come from string resources; without one, fixed Chinese
        // literals matching the same modes are returned.
        if (context != null) {
            if (playModel == 1) {
                return context.getResources().getString(R.string.text_play_model_single);
            } else if (playModel == 0) {
                return context.getResources().getString(R.string.text_play_model_loop);
            } else if (playModel == 3) {
                return context.getResources().getString(R.string.text_play_model_random);
            } else {
                return context.getResources().getString(R.string.text_play_model_loop);
            }
        } else {
            if (playModel == 1) {
                return "单曲循环";
            } else if (playModel == 0) {
                return "列表循环";
            } else if (playModel == 3) {
                return "随机播放";
            } else {
                return "列表循环";
            }
        }
    }


    /**
     * Clears the list before dropping it, then nulls the shared instance. References that callers
     * already hold still work, but they are no longer the instance getInstance returns.
     */
    public void onDestroy() {
        if (mLocationMusic != null) {
            mLocationMusic.clear();
            mLocationMusic = null;
        }

        mInstance = null;
    }

    /**
     * 播放模式对应的图标
     */
    public int getPlayerModelToRes(int playModel) {

        if (playModel == 1) {
            return R.drawable.ic_music_model_signle_pre;
        } else if (playModel == 0) {
            return R.drawable.ic_music_model_loop_pre;
        } else if (playModel == 3) {
            return R.drawable.ic_music_lock_model_random_pre;
        } else {
            return R.drawable.ic_music_model_loop_pre;
        }
    }


}
