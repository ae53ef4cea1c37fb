/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca): SmartHomeTokenRequest, a bean of its JSON.
 */
package com.quavador.dca.smartHome.bean;

public class SmartHomeTokenRequest {
    private String productId;
    private String skillId;
    private String skillVersion;
    private String smartHomeAccessToken;
    private String smartHomeRefreshToken;
    private int accessTokenExpiresIn;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getSkillId() {
        return skillId;
    }

    public void setSkillId(String skillId) {
        this.skillId = skillId;
    }

    public String getSkillVersion() {
        return skillVersion;
    }

    public void setSkillVersion(String skillVersion) {
        this.skillVersion = skillVersion;
    }

    public String getSmartHomeAccessToken() {
        return smartHomeAccessToken;
    }

    public void setSmartHomeAccessToken(String smartHomeAccessToken) {
        this.smartHomeAccessToken = smartHomeAccessToken;
    }

    public String getSmartHomeRefreshToken() {
        return smartHomeRefreshToken;
    }

    public void setSmartHomeRefreshToken(String smartHomeRefreshToken) {
        this.smartHomeRefreshToken = smartHomeRefreshToken;
    }

    public int getAccessTokenExpiresIn() {
        return accessTokenExpiresIn;
    }

    public void setAccessTokenExpiresIn(int accessTokenExpiresIn) {
        this.accessTokenExpiresIn = accessTokenExpiresIn;
    }
}
