/*
 * Holds a two-level list: data groups entries by folder, and each folder's deviceList holds one
 * DeviceListBean per device, with its string fields and two string lists. Every field of the two
 * nested classes is public and also has a getter and a setter that read or write that same field
 * with no checks or copies, so an unset object field reads as null and canClose reads as false.
 * The folder and device classes implement Serializable, so either can go through Java
 * serialization, while the outer SoundListBean does not implement it and cannot.
 */
package com.belvara.iot.bean.sound;

import java.io.Serializable;
import java.util.List;

/**
 * The account's speakers, by folder (a family's room), each with the fields the speaker screens read and pass on.
 */
public class SoundListBean {
    /**
     * The outer list has a getter but no setter, so code fills it through this public field, and
     * getData returns this same list.
     */
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One folder; because it implements Serializable, serializing it also serializes its
     * deviceList and every DeviceListBean inside, which works only if that list's own class is
     * serializable as well.
     */
    public static class DataBean implements Serializable {
        public String folderName;
        public String familyName;
        /**
         * A primitive, so it is never null here: an unset flag is false, and isCanClose then
         * returns false.
         */
        public boolean canClose;
        /**
         * The folder's devices; this stays null until it is set, and nothing here supplies an
         * empty list, so looping over a null getDeviceList throws NullPointerException.
         */
        public List<DeviceListBean> deviceList;

        public String getFolderName() {
            return folderName;
        }

        public void setFolderName(String folderName) {
            this.folderName = folderName;
        }

        public String getFamilyName() {
            return familyName;
        }

        public void setFamilyName(String familyName) {
            this.familyName = familyName;
        }

        public boolean isCanClose() {
            return canClose;
        }

        public void setCanClose(boolean canClose) {
            this.canClose = canClose;
        }

        public List<DeviceListBean> getDeviceList() {
            return deviceList;
        }

        /**
         * Stores the caller's list itself, not a copy, so later changes to that list show up in
         * this folder.
         */
        public void setDeviceList(List<DeviceListBean> deviceList) {
            this.deviceList = deviceList;
        }

        /**
         * One device of a folder; as with DataBean, no serialVersionUID is declared, so Java
         * derives one from the class's shape, and adding, removing or retyping a field makes
         * copies serialized before the change fail to read back.
         */
        public static class DeviceListBean implements Serializable {
            public String deviceName;
            public String logo;
            /**
             * Kept as a plain string, so comparisons on it must match the exact text; nothing here
             * limits its values.
             */
            public String status;
            public String familyId;
            /**
             * familyName and folderName repeat the folder-level fields of the same names but are
             * separate values: setting one copy leaves the other unchanged.
             */
            public String familyName;
            public String folderId;
            public String folderName;
            public String ctrlKey;
            public String bindUid;
            public String devTid;
            public String subDevTid;
            public String binVersion;
            public String binType;
            public String ssid;
            public String productPublicKey;
            public String devType;
            public String parentCtrlKey;
            public String parentDevTid;
            public String androidH5Page;
            public String iosH5Page;
            public String mid;
            public String androidPageZipURL;
            /**
             * Both lists are kept by reference, and serializing a device needs each list's
             * concrete class to be serializable, as ArrayList is.
             */
            public List<String> branchNames;
            public List<String> descriptions;

            public String getDeviceName() {
                return deviceName;
            }

            public void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getFamilyId() {
                return familyId;
            }

            public void setFamilyId(String familyId) {
                this.familyId = familyId;
            }

            public String getFamilyName() {
                return familyName;
            }

            public void setFamilyName(String familyName) {
                this.familyName = familyName;
            }

            public String getFolderId() {
                return folderId;
            }

            public void setFolderId(String folderId) {
                this.folderId = folderId;
            }

            public String getFolderName() {
                return folderName;
            }

            public void setFolderName(String folderName) {
                this.folderName = folderName;
            }

            public String getCtrlKey() {
                return ctrlKey;
            }

            public void setCtrlKey(String ctrlKey) {
                this.ctrlKey = ctrlKey;
            }

            public String getBindUid() {
                return bindUid;
            }

            public void setBindUid(String bindUid) {
                this.bindUid = bindUid;
            }

            public String getDevTid() {
                return devTid;
            }

            public void setDevTid(String devTid) {
                this.devTid = devTid;
            }

            public String getSubDevTid() {
                return subDevTid;
            }

            public void setSubDevTid(String subDevTid) {
                this.subDevTid = subDevTid;
            }

            public String getBinVersion() {
                return binVersion;
            }

            public void setBinVersion(String binVersion) {
                this.binVersion = binVersion;
            }

            public String getBinType() {
                return binType;
            }

            public void setBinType(String binType) {
                this.binType = binType;
            }

            public String getSsid() {
                return ssid;
            }

            public void setSsid(String ssid) {
                this.ssid = ssid;
            }

            public String getProductPublicKey() {
                return productPublicKey;
            }

            public void setProductPublicKey(String productPublicKey) {
                this.productPublicKey = productPublicKey;
            }

            public String getDevType() {
                return devType;
            }

            public void setDevType(String devType) {
                this.devType = devType;
            }

            public String getParentCtrlKey() {
                return parentCtrlKey;
            }

            public void setParentCtrlKey(String parentCtrlKey) {
                this.parentCtrlKey = parentCtrlKey;
            }

            public String getParentDevTid() {
                return parentDevTid;
            }

            public void setParentDevTid(String parentDevTid) {
                this.parentDevTid = parentDevTid;
            }

            public String getAndroidH5Page() {
                return androidH5Page;
            }

            public void setAndroidH5Page(String androidH5Page) {
                this.androidH5Page = androidH5Page;
            }

            public String getIosH5Page() {
                return iosH5Page;
            }

            public void setIosH5Page(String iosH5Page) {
                this.iosH5Page = iosH5Page;
            }

            public String getMid() {
                return mid;
            }

            public void setMid(String mid) {
                this.mid = mid;
            }

            public String getAndroidPageZipURL() {
                return androidPageZipURL;
            }

            public void setAndroidPageZipURL(String androidPageZipURL) {
                this.androidPageZipURL = androidPageZipURL;
            }

            /**
             * Returns the stored list itself, so adding to it changes this device's branchNames.
             */
            public List<String> getBranchNames() {
                return branchNames;
            }

            /**
             * Keeps the caller's list, not a copy; passing null makes getBranchNames return null.
             */
            public void setBranchNames(List<String> branchNames) {
                this.branchNames = branchNames;
            }

            public List<String> getDescriptions() {
                return descriptions;
            }

            /**
             * Keeps the caller's list as given, like setBranchNames, so the caller and this device
             * share one list.
             */
            public void setDescriptions(List<String> descriptions) {
                this.descriptions = descriptions;
            }
        }
    }
}
