// Stand-in for the music-player library's initialize callback.
package com.music.player.lib.listener;

public interface MusicInitializeCallBack {

    void onSuccess();
}
