// Stand-in for the music-player library's "track started" listener (set by setPlayInfoListener).
package com.music.player.lib.listener;

import com.music.player.lib.bean.BaseAudioInfo;

public interface MusicPlayerInfoListener {

    void onPlayMusiconInfo(BaseAudioInfo baseAudioInfo, int position);
}
