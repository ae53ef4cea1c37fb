/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca): QueryDeviceByUserIdRequest, a bean of its JSON.
 */
package com.quavador.dca.entity.user;

public class QueryDeviceByUserIdRequest {
    private String deviceId;
    private String userId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
