/*
 * Sits at the top of a family-to-folder-to-device tree: folderList holds FamilyFolderResponse
 * entries, and each of those holds DevicesResponse entries. familyMemberMap maps String keys to
 * FamilyMemberBean values. Every accessor is a direct read or write, and collections are stored by
 * reference.
 */
package com.belvara.iot.bean;

import com.belvara.iot.api.common.StateResult;

import java.util.List;
import java.util.Map;

public class FamilyResponse extends StateResult {

    public String familyId;
    public String detailAddress;
    public String contact;
    /**
     * familyName and name are separate fields with separate setters. Setting one leaves the other
     * unchanged.
     */
    public String familyName;
    public String name;
    public String logo;
    /**
     * Integer rather than int, so it stays null until set. Unboxing it while null, as in int n =
     * getDeviceNum(), throws NullPointerException. Nothing here recomputes it from folderList.
     */
    public Integer deviceNum;
    public String uid;
    /**
     * Starts false on each new instance and changes only through setSelect or direct assignment.
     */
    public boolean select = false;
    public int familySort;
    public List<FamilyFolderResponse> folderList;
    public Map<String, FamilyMemberBean> familyMemberMap;

    public boolean isSelect() {
        return select;
    }

    public int getFamilySort() {
        return familySort;
    }

    public List<FamilyFolderResponse> getFolderList() {
        return folderList;
    }

    public void setFamilyMemberMap(Map<String, FamilyMemberBean> familyMemberMap) {
        this.familyMemberMap = familyMemberMap;
    }

    public Map<String, FamilyMemberBean> getFamilyMemberMap() {
        return familyMemberMap;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getFamilyId() {
        return familyId;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getContact() {
        return contact;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public Integer getDeviceNum() {
        return deviceNum;
    }

    public String getUid() {
        return uid;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDeviceNum(Integer deviceNum) {
        this.deviceNum = deviceNum;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setFamilySort(int familySort) {
        this.familySort = familySort;
    }

    public void setFolderList(List<FamilyFolderResponse> folderList) {
        this.folderList = folderList;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
