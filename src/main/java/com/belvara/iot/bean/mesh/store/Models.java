/*
 * Describes one model inside an Elements entry: a String modelId, a list of subscribe strings and
 * a list of Integer bind values; both lists stay null until set.
 */
package com.belvara.iot.bean.mesh.store;

import java.util.List;

public class Models {

    public String modelId;
    public List<String> subscribe;
    public List<Integer> bind;


    public List<Integer> getBind() {
        return bind;
    }

    public String getModelId() {
        return modelId;
    }

    public List<String> getSubscribe() {
        return subscribe;
    }

    public void setBind(List<Integer> bind) {
        this.bind = bind;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public void setSubscribe(List<String> subscribe) {
        this.subscribe = subscribe;
    }
}
