/*
 * Describes one folder within a family: its ids, name, sort order, a default flag and the
 * DevicesResponse objects it holds. Two flags, shrink and select, start false. Getters and setters
 * read and write the public fields directly, with no checks.
 */
package com.belvara.iot.bean;

import com.belvara.iot.api.common.StateResult;

import java.util.List;

public class FamilyFolderResponse extends StateResult {

    /**
     * Starts as an empty string, unlike DevicesResponse.addType, which starts null. getAddType
     * returns "" on a fresh instance, though setAddType(null) can still make it null.
     */
    public String addType = "";
    public String folderId;
    public String familyId;
    public String folderName;
    /**
     * Both flags start false on every new instance and change only through their setters or direct
     * assignment.
     */
    public boolean shrink = false;
    public boolean select = false;

    public boolean defaultFolder;
    public int folderSort;

    /**
     * devTidList and deviceList are separate: one holds elements of unknown type, the other holds
     * DevicesResponse objects. Nothing here keeps their lengths or contents in step.
     */
    public List<?> devTidList;

    public List<DevicesResponse> deviceList;

    public String getAddType() {
        return addType;
    }

    public boolean isSelect() {
        return select;
    }

    public boolean isShrink() {
        return shrink;
    }

    public boolean isDefaultFolder() {
        return defaultFolder;
    }

    public int getFolderSort() {
        return folderSort;
    }

    public List<?> getDevTidList() {
        return devTidList;
    }

    public List<DevicesResponse> getDeviceList() {
        return deviceList;
    }

    public void setShrink(boolean shrink) {
        this.shrink = shrink;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getFamilyId() {
        return familyId;
    }

    public String getFolderId() {
        return folderId;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setAddType(String addType) {
        this.addType = addType;
    }

    public void setDefaultFolder(boolean defaultFolder) {
        this.defaultFolder = defaultFolder;
    }

    public void setDevTidList(List<?> devTidList) {
        this.devTidList = devTidList;
    }

    public void setDeviceList(List<DevicesResponse> deviceList) {
        this.deviceList = deviceList;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setFolderSort(int folderSort) {
        this.folderSort = folderSort;
    }
}
