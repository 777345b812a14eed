// Stand-in for the music-player library's event listener; MusicPlayerManager calls it on the
// main thread.
package com.music.player.lib.listener;

import com.music.player.lib.bean.BaseAudioInfo;

public interface MusicPlayerEventListener {

    /** state: 0 stopped, 1 preparing, 2 buffering, 3 playing, 4 paused. */
    void onMusicPlayerState(int state, String message);

    void onPrepared(long duration);

    void onBufferingUpdate(int percent);

    void onPlayMusiconInfo(BaseAudioInfo musicInfo, int position);

    void onInfo(int what, int extra);

    /** Every 500 ms while playing; percent is the buffered percent. */
    void onTaskRuntime(long duration, long position, long remainTime, int percent);

    /** what: 0 empty path, 1 the player refused the path. */
    void onMusicPathInvalid(BaseAudioInfo musicInfo, int what);

    void onPlayerConfig(int playModel, int alarmModel, boolean isSave);
}
