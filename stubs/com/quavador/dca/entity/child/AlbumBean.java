/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca): AlbumBean, a bean of its JSON.
 */
package com.quavador.dca.entity.child;

import java.io.Serializable;

public class AlbumBean implements Serializable {
    private String id;
    private String name;
    private String front_url;
    private String type;
    private String source;
    private int play_count;
    private String information;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getPlay_count() {
        return play_count;
    }

    public void setPlay_count(int play_count) {
        this.play_count = play_count;
    }

    public String getInformation() {
        return information;
    }

    public void setInformation(String information) {
        this.information = information;
    }
}
