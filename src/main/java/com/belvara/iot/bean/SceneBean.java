package com.belvara.iot.bean;

import java.io.Serializable;

/**
 * A row of the scene screen: its title and its action.
 */
public class SceneBean implements Serializable {
    public String title;
    public String action;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
