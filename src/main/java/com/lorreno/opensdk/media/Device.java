/*
 * Plain holder for a device's connection details: encryption settings, platform code, login name
 * and password, ability string, stream info and four port numbers. Each value sits in a public
 * field that also has a getter and a setter. isEasy4ipDevice derives a yes/no from the platform
 * code, and toString renders the fields for logging.
 */
package com.lorreno.opensdk.media;

import app.common.log.Logger2;

public class Device{
    public boolean isEncrypt;//是否加密
    public int encryptMode;//加密类型
    public int platForm;//	平台类型
    public String devLoginName;//设备登录名
    public String devLoginPassword;//设备登录密码
    /**
     * Starts as an empty string rather than null; the other String fields stay null until they are
     * set.
     */
    public String ability="";
    /**
     * Same type as the stream block in DeviceInfo's response; the setter stores the reference it
     * is given.
     */
    public DeviceInfo.ResponseData.StreamInfo streamInfo;
    public int port;
    public int httpPort;
    public int streamPort;
    public int rtspPort;


    public String getAbility() {
        return ability;
    }

    public void setAbility(String ability) {
        this.ability = ability;
    }

    public int getEncryptMode() {
        return encryptMode;
    }

    public void setEncryptMode(int encryptMode) {
        this.encryptMode = encryptMode;
    }

    public String getDevLoginName() {
        return devLoginName;
    }

    public void setDevLoginName(String devLoginName) {
        this.devLoginName = devLoginName;
    }

    public String getDevLoginPassword() {
        return devLoginPassword;
    }

    public void setDevLoginPassword(String devLoginPassword) {
        this.devLoginPassword = devLoginPassword;
    }

    /**
     * True for platForm 0 or 1 and false for anything else, e.g. 2 or -1; a fresh Device has
     * platForm 0, so it reports true before any setter is called.
     */
    public boolean isEasy4ipDevice() {
        return platForm == 0 || platForm == 1;
    }

    public DeviceInfo.ResponseData.StreamInfo getStreamInfo() {
        return streamInfo;
    }

    public void setStreamInfo(DeviceInfo.ResponseData.StreamInfo streamInfo) {
        this.streamInfo = streamInfo;
    }

    public boolean isEncrypt() {
        return isEncrypt;
    }

    public void setEncrypt(boolean encrypt) {
        isEncrypt = encrypt;
    }

    public int getPlatForm() {
        return platForm;
    }

    public void setPlatForm(int platForm) {
        this.platForm = platForm;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getHttpPort() {
        return httpPort;
    }

    public void setHttpPort(int httpPort) {
        this.httpPort = httpPort;
    }

    public int getStreamPort() {
        return streamPort;
    }

    public void setStreamPort(int streamPort) {
        this.streamPort = streamPort;
    }

    public int getRtspPort() {
        return rtspPort;
    }

    public void setRtspPort(int rtspPort) {
        this.rtspPort = rtspPort;
    }

    @Override
    public String toString() {
        // Covers every field except streamInfo. Each Logger2.appendValueAndLabel call takes a
        // value, the quote character that closes it and the label of the next field, so the labels
        // are chained from call to call; moving a field means moving its label into the call
        // before it.
        final StringBuilder sb = Logger2.startBuilder("Device{isEncrypt=");
        sb.append(isEncrypt);
        sb.append(", encryptMode=").append(encryptMode);
        sb.append(", platForm=").append(platForm);
        sb.append(", devLoginName='");
        Logger2.appendValueAndLabel(sb, devLoginName, '\'', ", devLoginPassword='");
        Logger2.appendValueAndLabel(sb, devLoginPassword, '\'', ", ability='");
        Logger2.appendValueAndLabel(sb, ability, '\'', ", rtspPort=");
        sb.append(rtspPort);
        sb.append(", port=").append(port);
        sb.append(", httpPort=").append(httpPort);
        return Logger2.finishWithInt(sb.append(", streamPort="), streamPort, '}');
    }
}
