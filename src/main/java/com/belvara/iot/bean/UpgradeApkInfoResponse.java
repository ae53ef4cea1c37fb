/*
 * Holds one app version record together with the status inherited from StateResult: version
 * numbers and a name, a download address, size text, update notes, a force-update indicator and
 * related codes. Fields are public, and the accessors read or write them directly, with no
 * checking or conversion.
 */
package com.belvara.iot.bean;

import com.belvara.iot.api.common.StateResult;

public class UpgradeApkInfoResponse extends StateResult {

    public long createTime;
    /**
     * downUrl is stored as given; nothing here checks that it is a well-formed address.
     */
    public String downUrl;
    public String hasAffectCodes;
    public String id;
    public int iosVersion;
    /**
     * Stored as an int rather than a boolean, so callers decide which values mean forced; it reads
     * 0 when never set.
     */
    public int isForceUpdate;
    public String pid;
    public int preBaselineCode;
    /**
     * The size is kept as text, not as a number, so any arithmetic on it needs parsing first.
     */
    public String size;
    public String updateLog;
    /**
     * versionCode and preBaselineCode are ints that read 0 when never set, which a numeric
     * comparison cannot tell apart from a real zero.
     */
    public int versionCode;
    public String versionName;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public String getHasAffectCodes() {
        return hasAffectCodes;
    }

    public void setHasAffectCodes(String hasAffectCodes) {
        this.hasAffectCodes = hasAffectCodes;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIosVersion() {
        return iosVersion;
    }

    public void setIosVersion(int iosVersion) {
        this.iosVersion = iosVersion;
    }

    public int getIsForceUpdate() {
        return isForceUpdate;
    }

    public void setIsForceUpdate(int isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public int getPreBaselineCode() {
        return preBaselineCode;
    }

    public void setPreBaselineCode(int preBaselineCode) {
        this.preBaselineCode = preBaselineCode;
    }

    public Object getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
