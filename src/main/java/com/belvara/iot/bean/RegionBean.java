/*
 * Models a region entry by extending BaseIndexPinyinBean. Gson maps the one-letter JSON keys onto
 * name, pinyin, telCode and countryCode. When isTop is set, both base-class hooks,
 * isShowSuspension and isNeedToPinyin, return false.
 */
package com.belvara.iot.bean;

import com.google.gson.annotations.SerializedName;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

public class RegionBean extends BaseIndexPinyinBean {
    @SerializedName("n")
    public String name;
    @SerializedName("p")
    public String pinyin;
    @SerializedName("c")
    public String telCode;
    @SerializedName("a")
    public String countryCode;
    /**
     * Has no SerializedName, so Gson reads it under the key headerPy. When it is null, getHeaderPy
     * falls back to countryCode.
     */
    public String headerPy;

    public boolean isTop;

    /**
     * Delegates with a null telCode; like the two-argument form, it leaves pinyin, countryCode and
     * headerPy null.
     */
    public RegionBean(String name) {
        this(name,null);

    }

    public boolean isTop() {
        return isTop;
    }

    /**
     * Returns this so it can be chained after a constructor, as in new
     * RegionBean(name).setTop(true).
     */
    public RegionBean setTop(boolean top) {
        isTop = top;
        return this;
    }

    public RegionBean(String name, String telCode) {
        this.name = name;
        this.telCode = telCode;
    }

    public String getCountryCode() {
        return countryCode;

    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setTelCode(String telCode) {
        this.telCode = telCode;
    }

    public void setHeaderPy(String headerPy) {
        this.headerPy = headerPy;
    }

    @Override
    public boolean isShowSuspension() {
        return !isTop;
    }

    @Override
    public boolean isNeedToPinyin() {
        return !isTop;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getTelCode() {
        return telCode;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getTarget() {
        return name;
    }

    /**
     * For example, headerPy null and countryCode "X" gives "X". Once setHeaderPy stores a non-null
     * value, that value wins.
     */
    public String getHeaderPy() {
        return headerPy == null ? countryCode : headerPy;
    }
}
