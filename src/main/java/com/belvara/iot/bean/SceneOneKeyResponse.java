/*
 * Holds one one-key scene, either as the server returns it or as a preset built by the
 * three-argument constructor. It is Serializable, and its task list and objectId travel with it.
 * Several fields have only a setter: pid, desc, showType, sceneSort, createTime, updateTime and
 * objectId. Others have only a getter: name, templateId, uid and triggerCtrlKey.
 */
package com.belvara.iot.bean;

import java.util.List;

/**
 * A one-key scene.
 */
public class SceneOneKeyResponse implements java.io.Serializable {
    public String sceneId;
    public String sceneName;
    public String icon;
    /**
     * Separate from sceneName; the preset constructor sets only sceneName.
     */
    public String name;
    public int oneKeyType;
    public String templateId;
    public String uid;
    public String pid;
    public String desc;
    public String showType;
    /**
     * An int ordering key; nothing in this class sorts by it.
     */
    public int sceneSort;
    public long createTime;
    public long updateTime;
    /**
     * Shared with the caller, not copied, by getSceneTaskList and setSceneTaskList.
     */
    public List<AddOneKeySceneBean> sceneTaskList;
    public String triggerCtrlKey;
    public ObjectIdBean objectId;

    /**
     * Leaves every field null, zero or false.
     */
    public SceneOneKeyResponse() {
    }

    /**
     * A preset scene: its name, its icon (a data URI) and its one-key type.
     */
    public SceneOneKeyResponse(String sceneName, String icon, int oneKeyType) {
        // Every other field stays null or zero until set.
        this.sceneName = sceneName;
        this.icon = icon;
        this.oneKeyType = oneKeyType;
    }

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public int getOneKeyType() {
        return oneKeyType;
    }

    public void setOneKeyType(int oneKeyType) {
        this.oneKeyType = oneKeyType;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getUid() {
        return uid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public void setSceneSort(int sceneSort) {
        this.sceneSort = sceneSort;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public List<AddOneKeySceneBean> getSceneTaskList() {
        return sceneTaskList;
    }

    public void setSceneTaskList(List<AddOneKeySceneBean> sceneTaskList) {
        this.sceneTaskList = sceneTaskList;
    }

    public String getTriggerCtrlKey() {
        return triggerCtrlKey;
    }

    public void setObjectId(ObjectIdBean objectId) {
        this.objectId = objectId;
    }
}
