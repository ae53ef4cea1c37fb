/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca): BatchPosRequest, a bean of its JSON.
 */
package com.quavador.dca.smartHome.bean;

public class BatchPosRequest {
    private String applianceId;
    private String position;

    public String getApplianceId() {
        return applianceId;
    }

    public void setApplianceId(String applianceId) {
        this.applianceId = applianceId;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
