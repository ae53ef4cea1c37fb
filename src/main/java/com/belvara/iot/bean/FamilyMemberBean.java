package com.belvara.iot.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One person in a family: a family member or a visitor (type "FAMILY_MEMBER" or "VISITORS"),
 * with the control keys of the devices granted to them.
 */
public class FamilyMemberBean implements Serializable {
    public String uid;
    public String name;
    public String gender;
    public String phoneNumber;
    public String type;
    public List<String> ctrlKeys;

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getType() {
        return type;
    }

    public List<String> getCtrlKeys() {
        return ctrlKeys;
    }
}
