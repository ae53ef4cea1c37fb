/*
 * Carries one bound device record as public fields with matching accessors; the class and both
 * nested types implement Serializable, so an instance can be written whole. Many fields are
 * declared as Object or List<?>, so whatever value is stored is kept as is and callers must cast
 * on read. Two nested types give structure to the timer map and the binding status, and the
 * remaining fields are scalars or loosely typed values. Getters return the stored references
 * directly, and setters store the given reference without checks.
 */
package com.belvara.iot.bean.sound;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-transient field, so each Object or List<?> value stored here
 * must itself be serializable at write time, or writeObject throws NotSerializableException.
 */
public class BindSoundBean implements Serializable {

    /**
     * No constructor is declared, so the implicit no-argument one leaves id and every other
     * reference field null.
     */
    public String id;
    public String action;
    public String mid;
    public String tenantId;
    public String prodKey;
    public String pid;
    public String devType;
    public String devTid;
    /**
     * Declared as Object, this and the other Object fields accept any value type; reading one as a
     * string or number needs a cast, and a wrong cast fails with ClassCastException where it is
     * used.
     */
    public Object lanIp;
    public Object shortCode;
    public Object shortCodePassword;
    public Object binType;
    public Object bindPid;
    public String ctrlKey;
    public String bindKey;
    /**
     * Primitive flags default to false when never set, so an absent value cannot be told apart
     * from an explicit false.
     */
    public boolean bind;
    public Object finger;
    public Object sessionId;
    public Object connectType;
    public Object rssi;
    public String workModeType;
    public String status;
    public String showTab;
    /**
     * The three login times are longs that start at 0 until set; no unit or base is attached to
     * them anywhere in this class.
     */
    public long lastLoginTime;
    public long firstLoginTime;
    public long currentLoginTime;
    public Object serviceHost;
    /**
     * servicePort is a primitive int, unlike serviceHost, so it reads 0 rather than null when
     * never set.
     */
    public int servicePort;
    public Object gis;
    public Object sdkVer;
    public Object mcuVer;
    public Object features;
    public String ownerUid;
    public Object binVersion;
    public String registerId;
    public Object lastHeartbeat;
    public Object mac;
    public Object ssid;
    public Object wanIp;
    public Object dcInfo;
    public boolean subscribe;
    /**
     * timerMap and deviceBindingStatus hold the nested types declared below. Both nested types
     * implement Serializable, so they are written along with the outer bean.
     */
    public TimerMapBean timerMap;
    /**
     * Stays null until setDeviceBindingStatus is called; callers reading uid or bindTime through
     * it must check for null first.
     */
    public DeviceBindingStatusBean deviceBindingStatus;
    public boolean forceBind;
    public Object wechatDid;
    public boolean virtual;
    public String speechProductId;
    public String speechClientId;
    /**
     * Wildcard lists: their elements come back as Object-typed values, and nothing but null can be
     * added through these references.
     */
    public List<?> subDeviceList;
    public List<?> deviceAuthorizationStatuses;

    public String getAction() {
        return action;
    }

    public Object getBinType() {
        return binType;
    }

    public Object getBinVersion() {
        return binVersion;
    }

    public String getBindKey() {
        return bindKey;
    }

    public Object getBindPid() {
        return bindPid;
    }

    public Object getConnectType() {
        return connectType;
    }

    public String getCtrlKey() {
        return ctrlKey;
    }

    public long getCurrentLoginTime() {
        return currentLoginTime;
    }

    public Object getDcInfo() {
        return dcInfo;
    }

    public String getDevTid() {
        return devTid;
    }

    public String getDevType() {
        return devType;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the result show up in
     * this bean.
     */
    public List<?> getDeviceAuthorizationStatuses() {
        return deviceAuthorizationStatuses;
    }

    public DeviceBindingStatusBean getDeviceBindingStatus() {
        return deviceBindingStatus;
    }

    public Object getFeatures() {
        return features;
    }

    public Object getFinger() {
        return finger;
    }

    public long getFirstLoginTime() {
        return firstLoginTime;
    }

    public Object getGis() {
        return gis;
    }

    public String getId() {
        return id;
    }

    public Object getLanIp() {
        return lanIp;
    }

    /**
     * Reads the lanIpUpdateDate field declared at the end of the class; Java lets methods use a
     * field declared after them.
     */
    public Object getLanIpUpdateDate() {
        return lanIpUpdateDate;
    }

    public Object getLastHeartbeat() {
        return lastHeartbeat;
    }

    public long getLastLoginTime() {
        return lastLoginTime;
    }

    public Object getMac() {
        return mac;
    }

    public Object getMcuVer() {
        return mcuVer;
    }

    public String getMid() {
        return mid;
    }

    public String getOwnerUid() {
        return ownerUid;
    }

    public String getPid() {
        return pid;
    }

    public String getProdKey() {
        return prodKey;
    }

    public String getRegisterId() {
        return registerId;
    }

    public Object getRssi() {
        return rssi;
    }

    public Object getSdkVer() {
        return sdkVer;
    }

    public Object getServiceHost() {
        return serviceHost;
    }

    public int getServicePort() {
        return servicePort;
    }

    public Object getSessionId() {
        return sessionId;
    }

    public Object getShortCode() {
        return shortCode;
    }

    public Object getShortCodePassword() {
        return shortCodePassword;
    }

    public String getShowTab() {
        return showTab;
    }

    public String getSpeechClientId() {
        return speechClientId;
    }

    public String getSpeechProductId() {
        return speechProductId;
    }

    public Object getSsid() {
        return ssid;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Returns the same reference as held in the field; an unset list comes back as null, so
     * iterating the result needs a null check.
     */
    public List<?> getSubDeviceList() {
        return subDeviceList;
    }

    public String getTenantId() {
        return tenantId;
    }

    public TimerMapBean getTimerMap() {
        return timerMap;
    }

    public Object getWanIp() {
        return wanIp;
    }

    public Object getWechatDid() {
        return wechatDid;
    }

    public String getWorkModeType() {
        return workModeType;
    }

    /**
     * Boolean accessors here use the is prefix (isBind, isForceBind, isSubscribe, isVirtual), so
     * bean-style tools see properties named bind, forceBind, subscribe and virtual, matching the
     * field names.
     */
    public boolean isBind() {
        return bind;
    }

    public boolean isForceBind() {
        return forceBind;
    }

    public boolean isSubscribe() {
        return subscribe;
    }

    public boolean isVirtual() {
        return virtual;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setBinType(Object binType) {
        this.binType = binType;
    }

    public void setBinVersion(Object binVersion) {
        this.binVersion = binVersion;
    }

    public void setBind(boolean bind) {
        this.bind = bind;
    }

    public void setBindKey(String bindKey) {
        this.bindKey = bindKey;
    }

    public void setBindPid(Object bindPid) {
        this.bindPid = bindPid;
    }

    public void setConnectType(Object connectType) {
        this.connectType = connectType;
    }

    public void setCtrlKey(String ctrlKey) {
        this.ctrlKey = ctrlKey;
    }

    public void setCurrentLoginTime(long currentLoginTime) {
        this.currentLoginTime = currentLoginTime;
    }

    public void setDcInfo(Object dcInfo) {
        this.dcInfo = dcInfo;
    }

    public void setDevTid(String devTid) {
        this.devTid = devTid;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    /**
     * Stores the reference given; passing null clears the list and later reads get null.
     */
    public void setDeviceAuthorizationStatuses(List<?> deviceAuthorizationStatuses) {
        this.deviceAuthorizationStatuses = deviceAuthorizationStatuses;
    }

    public void setDeviceBindingStatus(DeviceBindingStatusBean deviceBindingStatus) {
        this.deviceBindingStatus = deviceBindingStatus;
    }

    public void setFeatures(Object features) {
        this.features = features;
    }

    public void setFinger(Object finger) {
        this.finger = finger;
    }

    public void setFirstLoginTime(long firstLoginTime) {
        this.firstLoginTime = firstLoginTime;
    }

    public void setForceBind(boolean forceBind) {
        this.forceBind = forceBind;
    }

    public void setGis(Object gis) {
        this.gis = gis;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLanIp(Object lanIp) {
        this.lanIp = lanIp;
    }

    /**
     * Setter for the trailing lanIpUpdateDate field; like lanIp it accepts any Object.
     */
    public void setLanIpUpdateDate(Object lanIpUpdateDate) {
        this.lanIpUpdateDate = lanIpUpdateDate;
    }

    public void setLastHeartbeat(Object lastHeartbeat) {
        this.lastHeartbeat = lastHeartbeat;
    }

    public void setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setMac(Object mac) {
        this.mac = mac;
    }

    public void setMcuVer(Object mcuVer) {
        this.mcuVer = mcuVer;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setOwnerUid(String ownerUid) {
        this.ownerUid = ownerUid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setProdKey(String prodKey) {
        this.prodKey = prodKey;
    }

    public void setRegisterId(String registerId) {
        this.registerId = registerId;
    }

    public void setRssi(Object rssi) {
        this.rssi = rssi;
    }

    public void setSdkVer(Object sdkVer) {
        this.sdkVer = sdkVer;
    }

    public void setServiceHost(Object serviceHost) {
        this.serviceHost = serviceHost;
    }

    /**
     * Takes any int without a range check, so a value such as -1 is stored unchanged.
     */
    public void setServicePort(int servicePort) {
        this.servicePort = servicePort;
    }

    public void setSessionId(Object sessionId) {
        this.sessionId = sessionId;
    }

    public void setShortCode(Object shortCode) {
        this.shortCode = shortCode;
    }

    public void setShortCodePassword(Object shortCodePassword) {
        this.shortCodePassword = shortCodePassword;
    }

    public void setShowTab(String showTab) {
        this.showTab = showTab;
    }

    public void setSpeechClientId(String speechClientId) {
        this.speechClientId = speechClientId;
    }

    public void setSpeechProductId(String speechProductId) {
        this.speechProductId = speechProductId;
    }

    public void setSsid(Object ssid) {
        this.ssid = ssid;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubDeviceList(List<?> subDeviceList) {
        this.subDeviceList = subDeviceList;
    }

    public void setSubscribe(boolean subscribe) {
        this.subscribe = subscribe;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setTimerMap(TimerMapBean timerMap) {
        this.timerMap = timerMap;
    }

    public void setVirtual(boolean virtual) {
        this.virtual = virtual;
    }

    public void setWanIp(Object wanIp) {
        this.wanIp = wanIp;
    }

    public void setWechatDid(Object wechatDid) {
        this.wechatDid = wechatDid;
    }

    public void setWorkModeType(String workModeType) {
        this.workModeType = workModeType;
    }

    /**
     * Declares no fields, so a serialized instance carries only its class identity and no data.
     */
    public static class TimerMapBean implements Serializable {
    }

    /**
     * Pairs a uid string with a long bindTime; bindTime reads 0 and uid null until set.
     */
    public static class DeviceBindingStatusBean implements Serializable {

        public String uid;
        public long bindTime;

        public long getBindTime() {
            return bindTime;
        }

        public String getUid() {
            return uid;
        }

        public void setBindTime(long bindTime) {
            this.bindTime = bindTime;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }

    /**
     * Declared after the nested classes but an ordinary instance field like the others, so it is
     * serialized too and read through getLanIpUpdateDate.
     */
    public Object lanIpUpdateDate;
}
