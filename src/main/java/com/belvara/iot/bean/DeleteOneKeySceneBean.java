package com.belvara.iot.bean;

/**
 * A one-key scene to delete.
 */
public class DeleteOneKeySceneBean {
    public String ruleId;

    public String getRuleId() {
        return ruleId;
    }
}

