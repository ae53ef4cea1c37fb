/*
 * Extends StateResult with a list of FamilyFolderResponse entries and a separate list of strings
 * named sortRoom.
 */
package com.belvara.iot.bean;

import com.belvara.iot.api.common.StateResult;

import java.util.List;

public class RoomArrayResponse extends StateResult {

    public List<FamilyFolderResponse> familyFolderResponses;
    /**
     * Held separately from familyFolderResponses; nothing here keeps the two lists at the same
     * length or in the same order.
     */
    public List<String> sortRoom;

    public List<FamilyFolderResponse> getFamilyFolderResponses() {
        return familyFolderResponses;
    }

    public List<String> getSortRoom() {
        return sortRoom;
    }

    public void setFamilyFolderResponses(List<FamilyFolderResponse> familyFolderResponses) {
        this.familyFolderResponses = familyFolderResponses;
    }

    public void setSortRoom(List<String> sortRoom) {
        this.sortRoom = sortRoom;
    }

}
