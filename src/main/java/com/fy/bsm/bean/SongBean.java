/*
 * Song record that is also the player's audio item. The getter overrides point the player's audio
 * accessors at this class's own fields. It appears as type 1 in a multi-type list, and two songs
 * are equal exactly when their ids match.
 */
package com.fy.bsm.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.music.player.lib.bean.BaseAudioInfo;

import java.io.Serializable;

/**
 * 歌曲。播放器只读 BaseAudioInfo 的 getter，这里用歌曲自己的字段覆盖它们。
 * MyCollectAdapter 里歌曲的类型是 1。
 */
public class SongBean extends BaseAudioInfo implements Serializable, MultiItemEntity {

    /**
     * The song's identity: getAudioId, equals, hashCode and equalsStr all return or use this
     * value.
     */
    private long id;
    private String name;
    private String albumName;
    private String icon;
    private int playCount;
    private String collectId;
    private String url;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public String getCollectId() {
        return collectId;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public long getAudioId() {
        // The player's audio id is the song id, so both sides identify a track the same way.
        return id;
    }

    @Override
    public String getAudioName() {
        return name;
    }

    @Override
    public String getAudioCover() {
        return icon;
    }

    @Override
    public String getAudioPath() {
        // The player takes its playback path from url; a null url leaves the player with no path
        // to play.
        return url;
    }

    @Override
    public String getNickname() {
        // The album name fills the player's nickname slot.
        return albumName;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    /**
     * 只含 id 的文本，列表的 toString() 里含有它就表示列表里有这首歌
     */
    public String equalsStr() {
        // For example, id 7 gives "SongBean{id=7}". Because of the closing brace, this marker is
        // not found inside the text for id 70.
        return "SongBean{id=" + id + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Equality ignores every field but id. An AlbumBean with the same id never matches,
        // because of the class check above.
        return id == ((SongBean) o).id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }

    @Override
    public String toString() {
        // Begins with equalsStr(), so a list's toString contains each song's id marker.
        return equalsStr() + "{name='" + name + '\'' +
                ", albumName='" + albumName + '\'' +
                ", icon='" + icon + '\'' +
                ", playCount=" + playCount +
                ", collectId='" + collectId + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
