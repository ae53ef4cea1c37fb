/*
 * Stores what is kept for one node: string identifiers and keys, flags, a Features object, and
 * lists of Elements, AppKeys, NetKeys and scheduler strings. Every field is public and also
 * reachable through plain getters and setters that return and store the same references. Identity
 * rests only on UUID: equals and hashCode both read that field and ignore all the others, so two
 * objects with the same UUID and different contents count as one node in collections.
 */
package com.belvara.iot.bean.mesh.store;

import java.util.List;
import java.util.Objects;

public class Nodes {

    /**
     * Identity key for equals and hashCode; set it before the node is put into a hash-based
     * collection.
     */
    public String UUID;
    public String deviceKey;
    public String unicastAddress;
    public String cid;
    public String pid;
    public String vid;
    public String crpl;
    public String security;
    public int defaultTTL;
    public boolean secureNetworkBeacon;
    public boolean configComplete;
    public boolean blacklisted;
    public Features features;
    public String name;
    public List<Elements> elements;
    public List<AppKeys> appKeys;
    public List<String> schedulers;
    public List<NetKeys> netKeys;


    /**
     * Matches any Nodes instance, subclasses included, whose UUID equals this one's. The
     * receiver's UUID must be non-null because it is dereferenced, while a null UUID on the
     * argument only yields false. Example: nodes with UUID "a" and names "x" and "y" are equal.
     */
    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Nodes)) {
            return false;
        }
        Nodes nodes = (Nodes) obj;
        return UUID.equals(nodes.UUID);
    }

    public List<AppKeys> getAppKeys() {
        return appKeys;
    }

    public boolean getBlacklisted() {
        return blacklisted;
    }

    public String getCid() {
        return cid;
    }

    public boolean getConfigComplete() {
        return configComplete;
    }

    public String getCrpl() {
        return crpl;
    }

    public int getDefaultTTL() {
        return defaultTTL;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public List<Elements> getElements() {
        return elements;
    }

    public Features getFeatures() {
        return features;
    }

    public String getName() {
        return name;
    }

    public List<NetKeys> getNetKeys() {
        return netKeys;
    }

    public String getPid() {
        return pid;
    }

    public List<String> getSchedulers() {
        return schedulers;
    }

    public boolean getSecureNetworkBeacon() {
        return secureNetworkBeacon;
    }

    public String getSecurity() {
        return security;
    }

    public String getUUID() {
        return UUID;
    }

    public String getUnicastAddress() {
        return unicastAddress;
    }

    public String getVid() {
        return vid;
    }

    @Override
    public int hashCode() {

        // Consistent with equals since both use UUID alone; Objects.hash wraps the value in an
        // array, so a null UUID hashes to 31 instead of throwing.
        return Objects.hash(UUID);
    }

    public void setAppKeys(List<AppKeys> appKeys) {
        this.appKeys = appKeys;
    }

    public void setBlacklisted(boolean blacklisted) {
        this.blacklisted = blacklisted;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setConfigComplete(boolean configComplete) {
        this.configComplete = configComplete;
    }

    public void setCrpl(String crpl) {
        this.crpl = crpl;
    }

    public void setDefaultTTL(int defaultTTL) {
        this.defaultTTL = defaultTTL;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public void setElements(List<Elements> elements) {
        this.elements = elements;
    }

    public void setFeatures(Features features) {
        this.features = features;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNetKeys(List<NetKeys> netKeys) {
        this.netKeys = netKeys;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setSchedulers(List<String> schedulers) {
        this.schedulers = schedulers;
    }

    public void setSecureNetworkBeacon(boolean secureNetworkBeacon) {
        this.secureNetworkBeacon = secureNetworkBeacon;
    }

    public void setSecurity(String security) {
        this.security = security;
    }

    /**
     * Changing UUID on a node already stored in a HashSet or HashMap changes its hash, so later
     * lookups for that node miss.
     */
    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public void setUnicastAddress(String unicastAddress) {
        this.unicastAddress = unicastAddress;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
