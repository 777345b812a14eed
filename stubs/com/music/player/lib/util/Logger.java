// Stand-in for the music-player library's logger: android.util.Log.
package com.music.player.lib.util;

import android.util.Log;

public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
