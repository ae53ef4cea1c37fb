/*
 * Describes a product as public string and list fields plus nested name beans, all marked
 * Serializable. Every accessor reads or writes its field directly, except getName, which prefers
 * displayName.zh_CN over the plain name field. So callers that read the name need displayName set.
 * While zh_CN passes the non-blank check, changing name through setName has no visible effect.
 */
package com.belvara.iot.bean;

import app.ui.helper.StringValidator;

import java.io.Serializable;
import java.util.List;

/**
 * The nested beans are Serializable too, but the list fields are declared as List, so
 * serialization succeeds only when the list objects assigned are themselves serializable.
 */
public class ProductsBean implements Serializable {

    public List<String> accessWay;
    public String bindType;
    public String ctrlKey;
    public String logo;
    public String model;
    public String mid;
    public String productType;
    public String status;
    /**
     * A fallback only: getName returns this value just when StringValidator.isBlank reports
     * displayName.zh_CN as blank.
     */
    public String name;
    public String configDesc;
    public List<String> configDescImg;
    /**
     * Has the same two fields as DisplayNameBean but is a different type, so one cannot be
     * assigned to the other; getName never reads this one.
     */
    public AppDisplayNameBean appDisplayName;
    public AttributesBean attributes;
    /**
     * The source of the preferred name. getName reads only its zh_CN, while its en_US is reachable
     * only through its own getter.
     */
    public DisplayNameBean displayName;

    public List<String> getAccessWay() {
        return accessWay;
    }

    public AppDisplayNameBean getAppDisplayName() {
        return appDisplayName;
    }

    public AttributesBean getAttributes() {
        return attributes;
    }

    public String getBindType() {
        return bindType;
    }

    public String getConfigDesc() {
        return configDesc;
    }

    public List<String> getConfigDescImg() {
        return configDescImg;
    }

    public String getCtrlKey() {
        return ctrlKey;
    }

    public DisplayNameBean getDisplayName() {
        return displayName;
    }

    public String getLogo() {
        return logo;
    }

    public String getMid() {
        return mid;
    }

    public String getModel() {
        return model;
    }

    /**
     * Unlike the other getters, this one consults displayName on every call, so displayName must
     * be non-null or the call throws NullPointerException. The name field is returned only when
     * the isBlank check on zh_CN is true.
     */
    public String getName() {
        // Reads zh_CN through getDisplayName twice, once to test it and once to return it, so a
        // subclass overriding getDisplayName affects both reads.
        if (!StringValidator.isBlank(getDisplayName().getZh_CN())) {
            return getDisplayName().getZh_CN();
        }
        return name;
    }

    public String getProductType() {
        return productType;
    }

    public String getStatus() {
        return status;
    }

    public void setAccessWay(List<String> accessWay) {
        this.accessWay = accessWay;
    }

    public void setAppDisplayName(AppDisplayNameBean appDisplayName) {
        this.appDisplayName = appDisplayName;
    }

    public void setAttributes(AttributesBean attributes) {
        this.attributes = attributes;
    }

    public void setBindType(String bindType) {
        this.bindType = bindType;
    }

    public void setConfigDesc(String configDesc) {
        this.configDesc = configDesc;
    }

    public void setConfigDescImg(List<String> configDescImg) {
        this.configDescImg = configDescImg;
    }

    public void setCtrlKey(String ctrlKey) {
        this.ctrlKey = ctrlKey;
    }

    public void setDisplayName(DisplayNameBean displayName) {
        this.displayName = displayName;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /**
     * Writes only the fallback. After setName("x"), getName still returns displayName.zh_CN when
     * that passes the check, so a rename must also update displayName.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public static class AttributesBean implements Serializable {
    }

    public static class AppDisplayNameBean implements Serializable {

        public String en_US;
        public String zh_CN;

        public String getEn_US() {
            return en_US;
        }

        public String getZh_CN() {
            return zh_CN;
        }

        public void setEn_US(String en_US) {
            this.en_US = en_US;
        }

        public void setZh_CN(String zh_CN) {
            this.zh_CN = zh_CN;
        }
    }

    /**
     * Holds the name pair read by getName; no method of the outer class uses its en_US.
     */
    public static class DisplayNameBean implements Serializable {

        public String en_US;
        public String zh_CN;

        public String getEn_US() {
            return en_US;
        }

        public String getZh_CN() {
            return zh_CN;
        }

        public void setEn_US(String en_US) {
            this.en_US = en_US;
        }

        public void setZh_CN(String zh_CN) {
            this.zh_CN = zh_CN;
        }
    }
}
