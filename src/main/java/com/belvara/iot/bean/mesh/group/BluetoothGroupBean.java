/*
 * Describes a set of devices as one record: public fields for identifiers, name, description,
 * logo, address, timestamps and per-platform page strings, plus a list of DeviceList entries and
 * one DcInfo. Every field also has a getter and setter that only read or assign it, so there is no
 * validation, copying or required call order. Object fields start null and createTime starts at 0
 * until set.
 */
package com.belvara.iot.bean.mesh.group;

import java.util.List;

public class BluetoothGroupBean {
    public String groupCid;
    /**
     * Each of android, ios, web and weChat gets an H5Page string and a PageZipURL string; all
     * eight are stored independently, so setting one never fills another.
     */
    public String iosH5Page;
    public String webH5Page;
    public String webPageZipURL;
    /**
     * prodKey and productPublicKey are separate fields; nothing here derives one from the other.
     */
    public String prodKey;
    /**
     * createTime is a primitive long that reads 0 until set, while updateTime is a String that
     * reads null, so the two timestamps are not interchangeable.
     */
    public long createTime;
    public String desc;
    public String updateTime;
    public String uid;
    public String iosPageZipURL;
    public String androidPageZipURL;
    public String logo;
    public String androidH5Page;
    public String productPublicKey;
    public String weChatPageZipURL;
    public String weChatH5Page;
    public String address;
    public String groupName;
    /**
     * id, groupId, groupCid and groupMid are four independent strings; no code here keeps them
     * consistent with one another.
     */
    public String id;
    public String groupId;
    public String groupMid;
    /**
     * getDeviceList returns the very list passed to setDeviceList, so adding to or removing from
     * it changes this bean's contents.
     */
    public List<DeviceList> deviceList;
    /**
     * This group-level DcInfo is a separate field from the dcInfo each DeviceList entry may carry.
     */
    public DcInfo dcInfo;

    public String getGroupMid() {
        return groupMid;
    }

    public void setGroupMid(String groupMid) {
        this.groupMid = groupMid;
    }


    public String getAddress() {
        return address;
    }

    public String getAndroidH5Page() {
        return androidH5Page;
    }

    public String getAndroidPageZipURL() {
        return androidPageZipURL;
    }

    public long getCreateTime() {
        return createTime;
    }

    public DcInfo getDcInfo() {
        return dcInfo;
    }

    public String getDesc() {
        return desc;
    }

    public List<DeviceList> getDeviceList() {
        return deviceList;
    }

    public String getGroupCid() {
        return groupCid;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getId() {
        return id;
    }

    public String getIosH5Page() {
        return iosH5Page;
    }

    public String getIosPageZipURL() {
        return iosPageZipURL;
    }

    public String getLogo() {
        return logo;
    }

    public String getProdKey() {
        return prodKey;
    }

    public String getProductPublicKey() {
        return productPublicKey;
    }

    public String getUid() {
        return uid;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getWeChatH5Page() {
        return weChatH5Page;
    }

    public String getWeChatPageZipURL() {
        return weChatPageZipURL;
    }

    public String getWebH5Page() {
        return webH5Page;
    }

    public String getWebPageZipURL() {
        return webPageZipURL;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAndroidH5Page(String androidH5Page) {
        this.androidH5Page = androidH5Page;
    }

    public void setAndroidPageZipURL(String androidPageZipURL) {
        this.androidPageZipURL = androidPageZipURL;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDcInfo(DcInfo dcInfo) {
        this.dcInfo = dcInfo;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDeviceList(List<DeviceList> deviceList) {
        this.deviceList = deviceList;
    }

    public void setGroupCid(String groupCid) {
        this.groupCid = groupCid;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIosH5Page(String iosH5Page) {
        this.iosH5Page = iosH5Page;
    }

    public void setIosPageZipURL(String iosPageZipURL) {
        this.iosPageZipURL = iosPageZipURL;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setProdKey(String prodKey) {
        this.prodKey = prodKey;
    }

    public void setProductPublicKey(String productPublicKey) {
        this.productPublicKey = productPublicKey;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setWeChatH5Page(String weChatH5Page) {
        this.weChatH5Page = weChatH5Page;
    }

    public void setWeChatPageZipURL(String weChatPageZipURL) {
        this.weChatPageZipURL = weChatPageZipURL;
    }

    public void setWebH5Page(String webH5Page) {
        this.webH5Page = webH5Page;
    }

    public void setWebPageZipURL(String webPageZipURL) {
        this.webPageZipURL = webPageZipURL;
    }

}
