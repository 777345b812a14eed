// Stand-in for the music-player library's status bean, sent to Observers and the mini window.
// playerStatus: 1 paused/stopped, 2 playing (the values MainActivity uses).
package com.music.player.lib.bean;

public class MusicStatus {

    private long id;
    private String cover;
    private String title;
    private int playerStatus;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPlayerStatus() {
        return playerStatus;
    }

    public void setPlayerStatus(int playerStatus) {
        this.playerStatus = playerStatus;
    }
}
