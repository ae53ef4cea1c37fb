/*
 * Models a response envelope with a String code, a String message and a list of DataBean entries,
 * each describing one skill record through string addresses, credentials, names and int settings.
 * Values arrive and leave only through the public fields and plain accessors, and nothing
 * validates or converts them. Unlike BindSoundBean, neither the outer type nor DataBean implements
 * Serializable.
 */
package com.belvara.iot.bean.sound;

import java.util.List;

public class JiNengBean {

    /**
     * code is kept as a String, so compare it with equals rather than ==, since two equal codes
     * can be different String objects.
     */
    public String code;
    public String message;
    /**
     * data stays null when never set, and getData returns the stored list itself, so callers
     * should check for null and expect their edits to show in the bean.
     */
    public List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested, so instances are created without any JiNengBean instance and live on their
     * own inside the data list.
     */
    public static class DataBean {

        public String authAddr;
        public String callbackAddr;
        public String clientId;
        /**
         * clientSecret is a plain public String, so any code holding a DataBean can read or
         * overwrite it without going through the accessors.
         */
        public String clientSecret;
        /**
         * createTime is stored as text with no date parsing, so ordering by it compares strings
         * character by character.
         */
        public String createTime;
        public String deviceGatewayAddr;
        public String deviceMonitorAddr;
        /**
         * engineType, homeKitProtocol and skillType are plain ints with no named constants here;
         * each reads 0 until set.
         */
        public int engineType;
        public int homeKitProtocol;
        public String httpMethod;
        public String img;
        /**
         * isBuiltIn, isFallback and ready are ints, not booleans, so callers test them against
         * numbers; each reads 0 until set.
         */
        public int isBuiltIn;
        public int isFallback;
        public String proxyUrl;
        public int ready;
        public String scope;
        /**
         * DataBean does not override equals or hashCode, so two entries with the same skillId
         * remain distinct objects in collections.
         */
        public String skillId;
        public String skillName;
        public int skillType;
        public String skillVersion;
        public String tokenAddr;

        public String getAuthAddr() {
            return authAddr;
        }

        public String getCallbackAddr() {
            return callbackAddr;
        }

        public String getClientId() {
            return clientId;
        }

        public String getClientSecret() {
            return clientSecret;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDeviceGatewayAddr() {
            return deviceGatewayAddr;
        }

        public String getDeviceMonitorAddr() {
            return deviceMonitorAddr;
        }

        public int getEngineType() {
            return engineType;
        }

        public int getHomeKitProtocol() {
            return homeKitProtocol;
        }

        public String getHttpMethod() {
            return httpMethod;
        }

        public String getImg() {
            return img;
        }

        public int getIsBuiltIn() {
            return isBuiltIn;
        }

        public int getIsFallback() {
            return isFallback;
        }

        public String getProxyUrl() {
            return proxyUrl;
        }

        public int getReady() {
            return ready;
        }

        public String getScope() {
            return scope;
        }

        public String getSkillId() {
            return skillId;
        }

        public String getSkillName() {
            return skillName;
        }

        public int getSkillType() {
            return skillType;
        }

        public String getSkillVersion() {
            return skillVersion;
        }

        public String getTokenAddr() {
            return tokenAddr;
        }

        public void setAuthAddr(String authAddr) {
            this.authAddr = authAddr;
        }

        public void setCallbackAddr(String callbackAddr) {
            this.callbackAddr = callbackAddr;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }

        public void setClientSecret(String clientSecret) {
            this.clientSecret = clientSecret;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDeviceGatewayAddr(String deviceGatewayAddr) {
            this.deviceGatewayAddr = deviceGatewayAddr;
        }

        public void setDeviceMonitorAddr(String deviceMonitorAddr) {
            this.deviceMonitorAddr = deviceMonitorAddr;
        }

        /**
         * Setters store the value as given with no range check; setEngineType(-1) stores -1.
         */
        public void setEngineType(int engineType) {
            this.engineType = engineType;
        }

        public void setHomeKitProtocol(int homeKitProtocol) {
            this.homeKitProtocol = homeKitProtocol;
        }

        public void setHttpMethod(String httpMethod) {
            this.httpMethod = httpMethod;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setIsBuiltIn(int isBuiltIn) {
            this.isBuiltIn = isBuiltIn;
        }

        public void setIsFallback(int isFallback) {
            this.isFallback = isFallback;
        }

        public void setProxyUrl(String proxyUrl) {
            this.proxyUrl = proxyUrl;
        }

        public void setReady(int ready) {
            this.ready = ready;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }

        public void setSkillId(String skillId) {
            this.skillId = skillId;
        }

        public void setSkillName(String skillName) {
            this.skillName = skillName;
        }

        public void setSkillType(int skillType) {
            this.skillType = skillType;
        }

        public void setSkillVersion(String skillVersion) {
            this.skillVersion = skillVersion;
        }

        public void setTokenAddr(String tokenAddr) {
            this.tokenAddr = tokenAddr;
        }
    }
}
