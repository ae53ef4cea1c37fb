/*
 * Groups three result lists, one of delete records and two of scene responses of different kinds,
 * on top of what ErrorResponse supplies. No constructor runs, so each list is null until set;
 * getters return and setters store the same list reference without copying, and the public fields
 * allow the same access directly.
 */
package com.belvara.iot.bean;

import com.belvara.iot.api.common.ErrorResponse;

import java.util.List;

public class SceneArrayResponse extends ErrorResponse {

    public List<DeleteOneKeySceneBean> deleteOneKeySceneBeans;

    public List<SceneLinkageResponse> sceneLinkageResponse;

    public List<SceneOneKeyResponse> sceneOneKeyResponse;

    public List<DeleteOneKeySceneBean> getDeleteOneKeySceneBeans() {
        return deleteOneKeySceneBeans;
    }

    public List<SceneLinkageResponse> getSceneLinkageResponse() {
        return sceneLinkageResponse;
    }

    public List<SceneOneKeyResponse> getSceneOneKeyResponse() {
        return sceneOneKeyResponse;
    }

    public void setDeleteOneKeySceneBeans(List<DeleteOneKeySceneBean> deleteOneKeySceneBeans) {
        this.deleteOneKeySceneBeans = deleteOneKeySceneBeans;
    }

    public void setSceneLinkageResponse(List<SceneLinkageResponse> sceneLinkageResponse) {
        this.sceneLinkageResponse = sceneLinkageResponse;
    }

    public void setSceneOneKeyResponse(List<SceneOneKeyResponse> sceneOneKeyResponse) {
        this.sceneOneKeyResponse = sceneOneKeyResponse;
    }
}
