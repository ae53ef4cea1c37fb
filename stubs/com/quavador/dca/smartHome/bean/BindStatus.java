/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca): BindStatus, a bean of its JSON.
 */
package com.quavador.dca.smartHome.bean;

public class BindStatus {
    private String skillId;
    private int status;

    public String getSkillId() {
        return skillId;
    }

    public void setSkillId(String skillId) {
        this.skillId = skillId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
