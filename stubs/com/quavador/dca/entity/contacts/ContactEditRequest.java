/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca): ContactEditRequest, a bean of its JSON.
 */
package com.quavador.dca.entity.contacts;

public class ContactEditRequest {
    private String userId;
    private String remark;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
