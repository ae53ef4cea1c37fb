/*
 * Holds the signed-in user's profile, with public fields read through plain getters. It extends
 * StateResult without a type argument, so the inherited data field is untyped next to state. The
 * avatar comes as a nested object with a small and a big entry rather than as one string.
 */
package com.belvara.iot.bean;

import com.belvara.iot.api.common.StateResult;

import java.util.List;

/**
 * The signed-in user's profile (/user/profile).
 */
public class AccountResponse extends StateResult {
    public String uid;
    public String phoneNumber;
    public String name;
    public String gender;
    public String familyId;
    /**
     * A nested object, not a string: the reply's avatarUrl holds two sizes.
     */
    public AvatarUrlBean avatarUrl;
    public List<String> thirdAccount;

    public String getUid() {
        return uid;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getFamilyId() {
        return familyId;
    }

    public AvatarUrlBean getAvatarUrl() {
        return avatarUrl;
    }

    public List<String> getThirdAccount() {
        return thirdAccount;
    }

    public static class AvatarUrlBean {
        public String small;
        public String big;

        public String getSmall() {
            return small;
        }

        public String getBig() {
            return big;
        }
    }
}

