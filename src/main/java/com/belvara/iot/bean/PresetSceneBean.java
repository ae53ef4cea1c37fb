/*
 * Describes a preset scene as an icon, a type number, a pid, a name and a task list, held in
 * public fields with matching accessors.
 */
package com.belvara.iot.bean;

import java.util.List;

public class PresetSceneBean {

    public String icon;
    /**
     * A primitive int, so an unset type reads as 0.
     */
    public int oneKeyType;
    public String pid;
    public String sceneName;
    /**
     * Shares its element type with NewPlayResponse.ContentBean.sceneTaskList, so the list can be
     * assigned across without conversion. The setter keeps the caller's reference.
     */
    public List<AddOneKeySceneBean> sceneTaskList;

    public String getIcon() {
        return icon;
    }

    public int getOneKeyType() {
        return oneKeyType;
    }

    public String getPid() {
        return pid;
    }

    public String getSceneName() {
        return sceneName;
    }

    public List<AddOneKeySceneBean> getSceneTaskList() {
        return sceneTaskList;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setOneKeyType(int oneKeyType) {
        this.oneKeyType = oneKeyType;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public void setSceneTaskList(List<AddOneKeySceneBean> sceneTaskList) {
        this.sceneTaskList = sceneTaskList;
    }

}
