/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca): ApplianceAliasSyncRequest, a bean of its JSON.
 */
package com.quavador.dca.smartHome.bean;

public class ApplianceAliasSyncRequest {
    private String productId;
    private String group;
    private String iotSkillId;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getIotSkillId() {
        return iotSkillId;
    }

    public void setIotSkillId(String iotSkillId) {
        this.iotSkillId = iotSkillId;
    }
}
