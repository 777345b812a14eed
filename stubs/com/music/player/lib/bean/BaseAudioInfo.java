// Stand-in for the music-player library's track bean: the player reads only these getters, so
// subclasses (SongBean) override them with their own fields.
package com.music.player.lib.bean;

import java.io.Serializable;

public class BaseAudioInfo implements Serializable {

    private long audioId;
    private String audioName;
    private String audioCover;
    private String audioPath;
    private String nickname;

    public long getAudioId() {
        return audioId;
    }

    public void setAudioId(long audioId) {
        this.audioId = audioId;
    }

    public String getAudioName() {
        return audioName;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public String getAudioCover() {
        return audioCover;
    }

    public void setAudioCover(String audioCover) {
        this.audioCover = audioCover;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
