/*
 * Holds one login result on top of StateResult: tokens and their lifetime, user identifiers,
 * profile values, and a code with description. Each is a public field with a getter and setter
 * that pass the value through unchanged, so none of them validates or converts what it stores.
 */
package com.belvara.iot.bean;

import com.belvara.iot.api.common.StateResult;

public class LoginResponse extends StateResult {

    public String access_token;
    /**
     * expires_in is a String, so callers must parse it before doing arithmetic. A non-numeric
     * value would fail at that point, not here.
     */
    public String expires_in;
    public String refresh_token;
    public String user;
    public String unionId;
    /**
     * Because uid is Object, the value can be a number or a string. Callers must check its type
     * before use, and getUid returns it unchanged.
     */
    public Object uid;//小细节需要注意这里是object
    public String token_type;
    public String bindToken;
    public String oauthType;
    public String avatar;
    /**
     * timestamp is a primitive long, so an unset value reads as 0 rather than null.
     */
    public long timestamp;
    public String nick;
    /**
     * code is a primitive int, so an unset code reads as 0 and cannot be told apart from a stored
     * 0.
     */
    public int code;
    public String desc;
    public String pid;

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getOauthType() {
        return oauthType;
    }

    public void setOauthType(String oauthType) {
        this.oauthType = oauthType;
    }

    public String getBindToken() {
        return bindToken;
    }

    public void setBindToken(String bindToken) {
        this.bindToken = bindToken;
    }

    public String getAccess_token() {
        return access_token;
    }


    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(String expires_in) {
        this.expires_in = expires_in;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getToken_type() {
        return token_type;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public Object getUid() {
        return uid;
    }

    public void setUid(Object uid) {
        this.uid = uid;
    }

}
