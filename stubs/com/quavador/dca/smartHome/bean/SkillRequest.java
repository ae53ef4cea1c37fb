/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca): SkillRequest, a bean of its JSON.
 */
package com.quavador.dca.smartHome.bean;

public class SkillRequest {
    private String skillId;

    public String getSkillId() {
        return skillId;
    }

    public void setSkillId(String skillId) {
        this.skillId = skillId;
    }
}
