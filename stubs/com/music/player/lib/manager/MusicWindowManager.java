// Stand-in for the music-player library's floating mini player: no window is drawn, it only keeps
// whether the window would be created/showing and the last status handed to it.
package com.music.player.lib.manager;

import android.content.Context;

import com.music.player.lib.bean.MusicStatus;

public class MusicWindowManager {

    private static volatile MusicWindowManager mInstance;

    private boolean mCreated;
    private boolean mShowing;
    private MusicStatus mMusicStatus;

    public static MusicWindowManager getInstance() {
        if (mInstance == null) {
            synchronized (MusicWindowManager.class) {
                if (mInstance == null) {
                    mInstance = new MusicWindowManager();
                }
            }
        }
        return mInstance;
    }

    public boolean isWindowShowing() {
        return mShowing;
    }

    public void createMiniJukeBoxToWindown(Context context) {
        mCreated = true;
        mShowing = true;
    }

    public void updateWindowStatus(MusicStatus musicStatus) {
        mMusicStatus = musicStatus;
    }

    public void onVisible() {
        mShowing = mCreated;
    }

    public void onInvisible() {
        mShowing = false;
    }
}
