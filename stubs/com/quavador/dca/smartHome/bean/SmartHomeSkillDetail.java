/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca): SmartHomeSkillDetail, a bean of its JSON.
 */
package com.quavador.dca.smartHome.bean;

public class SmartHomeSkillDetail {
    private String skillId;
    private String skillName;

    public String getSkillId() {
        return skillId;
    }

    public void setSkillId(String skillId) {
        this.skillId = skillId;
    }

    public String getSkillName() {
        return skillName;
    }

    public void setSkillName(String skillName) {
        this.skillName = skillName;
    }
}
