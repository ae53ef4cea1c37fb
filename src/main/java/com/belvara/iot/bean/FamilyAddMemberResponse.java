package com.belvara.iot.bean;

/**
 * The reply to adding a family member.
 */
public class FamilyAddMemberResponse extends com.belvara.iot.api.common.StateResult {
    public int code;

    public int getCode() {
        return code;
    }
}

