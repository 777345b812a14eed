/*
 * Holds the user's collection as two lists, albums and songs. Unlike its element types, it is not
 * Serializable.
 */
package com.fy.bsm.bean;

import java.util.List;

/**
 * 用户收藏的专辑和单曲
 */
public class MyCollectionBean {

    private List<AlbumBean> album;
    private List<SongBean> music;

    public List<AlbumBean> getAlbum() {
        return album;
    }

    public void setAlbum(List<AlbumBean> album) {
        this.album = album;
    }

    public List<SongBean> getMusic() {
        return music;
    }

    public void setMusic(List<SongBean> music) {
        this.music = music;
    }
}
