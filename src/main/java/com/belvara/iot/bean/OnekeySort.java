/*
 * Carries a scene's id, show type and sort position as a small mutable holder, built either empty
 * or filled by the three-argument constructor.
 */
package com.belvara.iot.bean;

public class OnekeySort {
    public String sceneId;

    public String showType;

    public int sceneSort;

    public OnekeySort() {
    }

    public String getSceneId() {
        return sceneId;
    }

    public int getSceneSort() {
        return sceneSort;
    }

    public String getShowType() {
        return showType;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public void setSceneSort(int sceneSort) {
        this.sceneSort = sceneSort;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    /**
     * Takes sceneSort first and sceneId last, the reverse of the field order, so arguments must
     * follow this signature.
     */
    public OnekeySort(int sceneSort, String showType, String sceneId) {
        this.sceneId = sceneId;
        this.showType = showType;
        this.sceneSort = sceneSort;
    }

}
