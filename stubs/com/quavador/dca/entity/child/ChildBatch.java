/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca): ChildBatch, a bean of its JSON.
 */
package com.quavador.dca.entity.child;

import java.io.Serializable;
import java.util.List;

public class ChildBatch implements Serializable {
    private String id;
    private String albumType;
    private String albumName;
    private String mouldName;
    private String name;
    private String front_url;
    private List<AlbumBean> data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAlbumType() {
        return albumType;
    }

    public void setAlbumType(String albumType) {
        this.albumType = albumType;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getMouldName() {
        return mouldName;
    }

    public void setMouldName(String mouldName) {
        this.mouldName = mouldName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFront_url() {
        return front_url;
    }

    public void setFront_url(String front_url) {
        this.front_url = front_url;
    }

    public List<AlbumBean> getData() {
        return data;
    }

    public void setData(List<AlbumBean> data) {
        this.data = data;
    }
}
