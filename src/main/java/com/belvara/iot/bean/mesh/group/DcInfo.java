/*
 * Holds seven public String fields, fromDC, fromArea, dc, domain, remoteDomain, connectHost and
 * area, each with a getter and setter that read or assign it with no check, so every field is null
 * until set. An instance can be attached to a BluetoothGroupBean and, separately, to each
 * DeviceList entry.
 */
package com.belvara.iot.bean.mesh.group;

public class DcInfo {
    /**
     * fromDC and fromArea are kept apart from dc and area; nothing here links or compares the two
     * pairs.
     */
    public String fromDC;
    public String fromArea;
    public String dc;
    public String domain;
    public String remoteDomain;
    public String connectHost;
    public String area;

    public String getArea() {
        return area;
    }

    public String getConnectHost() {
        return connectHost;
    }

    public String getDc() {
        return dc;
    }

    public String getDomain() {
        return domain;
    }

    public String getFromArea() {
        return fromArea;
    }

    public String getFromDC() {
        return fromDC;
    }

    public String getRemoteDomain() {
        return remoteDomain;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setConnectHost(String connectHost) {
        this.connectHost = connectHost;
    }

    public void setDc(String dc) {
        this.dc = dc;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setFromArea(String fromArea) {
        this.fromArea = fromArea;
    }

    public void setFromDC(String fromDC) {
        this.fromDC = fromDC;
    }

    public void setRemoteDomain(String remoteDomain) {
        this.remoteDomain = remoteDomain;
    }

}
