/*
 * Album record, also used for categories; it is shown in a multi-type list as type 0. Two albums
 * are equal exactly when their ids match.
 */
package com.fy.bsm.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 专辑（分类也用它）。MyCollectAdapter 里专辑的类型是 0。
 */
public class AlbumBean implements Serializable, MultiItemEntity {

    /**
     * The album's identity: equals, hashCode and equalsStr all use only this field.
     */
    private long id;
    private long pid;
    private String name;
    private String icon;
    private int musicCount;
    private int playCount;
    private String collectId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getMusicCount() {
        return musicCount;
    }

    public void setMusicCount(int musicCount) {
        this.musicCount = musicCount;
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

    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * 只含 id 的文本，列表的 toString() 里含有它就表示列表里有这个专辑
     */
    public String equalsStr() {
        // The closing brace stops false matches between ids that share a prefix. For example, id 5
        // gives "AlbumBean{id=5}", and that text is not found in the toString of id 55, which
        // starts "AlbumBean{id=55}".
        return "AlbumBean{id=" + id + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Only id is compared, so two copies with different names or counts still count as the
        // same album in lists and sets.
        return id == ((AlbumBean) o).id;
    }

    @Override
    public int hashCode() {
        // Hashed from id alone, so it stays consistent with equals.
        return Long.hashCode(id);
    }

    @Override
    public String toString() {
        // Starts with equalsStr(), so the toString of a list holding this album contains the id
        // marker that membership checks search for.
        return equalsStr() + "{pid=" + pid +
                ", name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                ", musicCount=" + musicCount +
                ", playCount=" + playCount +
                ", collectId='" + collectId + '\'' +
                '}';
    }
}
