/*
 * Describes one entry of a BluetoothGroupBean's deviceList: devTid, ctrlKey, mid, two page
 * strings, an opeType and an optional DcInfo. Three constructors fill none, two or five of the
 * string fields; the setters for mid, opeType, androidPage and iosPage return this so they can be
 * chained, while the other setters return void.
 */
package com.belvara.iot.bean.mesh.group;

public class DeviceList {
    public String androidPage;
    public String ctrlKey;
    public String devTid;
    public String iosPage;
    public String mid;
    /**
     * Stays 0 on every constructor path, because the initializer runs before each constructor body
     * and none of them assigns it.
     */
    public int opeType = 0;
    public DcInfo dcInfo;

    public DeviceList() {
    }

    public String getMid() {
        return mid;
    }

    public DeviceList setMid(String mid) {
        this.mid = mid;
        return this;
    }

    public DeviceList(String devTid, String ctrlKey, String mid, String iosPage, String androidPage) {
        this.devTid = devTid;
        this.ctrlKey = ctrlKey;
        this.mid = mid;
        this.iosPage = iosPage;
        this.androidPage = androidPage;
    }

    public int getOpeType() {
        return opeType;
    }

    public DeviceList setOpeType(int opeType) {
        this.opeType = opeType;
        return this;
    }

    public String getAndroidPage() {
        return androidPage;
    }

    public String getCtrlKey() {
        return ctrlKey;
    }

    public DcInfo getDcInfo() {
        return dcInfo;
    }

    public String getDevTid() {
        return devTid;
    }

    public String getIosPage() {
        return iosPage;
    }

    public DeviceList setAndroidPage(String androidPage) {
        this.androidPage = androidPage;
        return this;
    }

    /**
     * Leaves mid, iosPage, androidPage and dcInfo null; chain the rest on, e.g. new
     * DeviceList(tid, key).setMid(m).setIosPage(p), then call setDcInfo separately since it
     * returns void.
     */
    public DeviceList(String devTid, String ctrlKey) {
        this.devTid = devTid;
        this.ctrlKey = ctrlKey;
    }

    public void setCtrlKey(String ctrlKey) {
        this.ctrlKey = ctrlKey;
    }

    public void setDcInfo(DcInfo dcInfo) {
        this.dcInfo = dcInfo;
    }

    public void setDevTid(String devTid) {
        this.devTid = devTid;
    }

    public DeviceList setIosPage(String iosPage) {
        this.iosPage = iosPage;
        return this;
    }

}
