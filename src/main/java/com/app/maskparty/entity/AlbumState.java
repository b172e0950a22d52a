/*
 * Plain record that greenDAO maps to one row of the ALBUM_STATE table, with the string key as
 * primary key. The DAO creates it through the four-argument constructor in column order and can
 * refresh it in place through the setters.
 */
package com.app.maskparty.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Burn-after-reading state of a private album item; key is "userId_albumId".
 */
@Entity
public class AlbumState {
    @Id
    private String key;
    private long albumId;
    private String coverImg;
    /**
     * Kept in a NOT NULL integer column; this class gives its values no meaning.
     */
    private int isRead;

    /**
     * The argument order matches the column order key, albumId, coverImg, isRead that the DAO
     * reads.
     */
    public AlbumState(String key, long albumId, String coverImg, int isRead) {
        this.key = key;
        this.albumId = albumId;
        this.coverImg = coverImg;
        this.isRead = isRead;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getAlbumId() {
        return this.albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public String getCoverImg() {
        return this.coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public int getIsRead() {
        return this.isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
