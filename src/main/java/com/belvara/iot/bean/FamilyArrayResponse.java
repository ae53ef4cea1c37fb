/*
 * Bundles three lists that arrive together: device records, folder records and family records.
 * Each list is stored and returned by reference, without copying.
 */
package com.belvara.iot.bean;

import com.belvara.iot.api.common.StateResult;

import java.util.List;

public class FamilyArrayResponse extends StateResult {

    /**
     * Holds DevicesResponse items directly. This class does not record which folder each device
     * belongs to, though every DevicesResponse has its own folderId field.
     */
    public List<DevicesResponse> familyFolderDevicesResponses;

    public List<FamilyFolderResponse> familyFolderResponses;

    public List<FamilyResponse> familyResponses;

    public List<DevicesResponse> getFamilyFolderDevicesResponses() {
        return familyFolderDevicesResponses;
    }

    public List<FamilyFolderResponse> getFamilyFolderResponses() {
        return familyFolderResponses;
    }

    public List<FamilyResponse> getFamilyResponses() {
        return familyResponses;
    }

    public void setFamilyFolderDevicesResponses(List<DevicesResponse> familyFolderDevicesResponses) {
        this.familyFolderDevicesResponses = familyFolderDevicesResponses;
    }

    public void setFamilyFolderResponses(List<FamilyFolderResponse> familyFolderResponses) {
        this.familyFolderResponses = familyFolderResponses;
    }

    public void setFamilyResponses(List<FamilyResponse> familyResponses) {
        this.familyResponses = familyResponses;
    }

}
