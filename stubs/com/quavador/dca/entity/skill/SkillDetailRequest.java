/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca): SkillDetailRequest, a bean of its JSON.
 */
package com.quavador.dca.entity.skill;

public class SkillDetailRequest {
    private String skillId;
    private String version;

    public String getSkillId() {
        return skillId;
    }

    public void setSkillId(String skillId) {
        this.skillId = skillId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
