/*
 * Holds a family name, a room name, an int number and a child flag, with plain accessors and no
 * checks.
 */
package com.belvara.iot.bean;

public class NameRoomBean {

    public String familyName;//家庭名称
    public String roomName;//房间名称
    public int number;

    /**
     * Set to false explicitly, the same value Java would give it anyway, so a new bean is not a
     * child until setChild(true) is called.
     */
    public boolean child = false;

    public String getFamilyName() {
        return familyName;
    }

    public int getNumber() {
        return number;
    }

    public String getRoomName() {
        return roomName;
    }

    public boolean isChild() {
        return child;
    }

    public void setChild(boolean child) {
        this.child = child;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
}
