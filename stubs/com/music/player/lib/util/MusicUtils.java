// Stand-in for the music-player library's helpers: the notification-permission check and a
// track's cover.
package com.music.player.lib.util;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.music.player.lib.bean.BaseAudioInfo;

public class MusicUtils {

    private static volatile MusicUtils mInstance;

    public static MusicUtils getInstance() {
        if (mInstance == null) {
            synchronized (MusicUtils.class) {
                if (mInstance == null) {
                    mInstance = new MusicUtils();
                }
            }
        }
        return mInstance;
    }

    public boolean hasNiticePremission(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public String getMusicFrontPath(BaseAudioInfo audioInfo) {
        return audioInfo == null ? null : audioInfo.getAudioCover();
    }
}
