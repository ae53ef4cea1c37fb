/*
 * Pairs a rule id with an int sort value, both taken by the constructor. Only the id has
 * accessors, so the sort value changes only through the public field.
 */
package com.belvara.iot.bean;

public class LinkSortBean {
    public LinkSortBean(String ruleId, int ruleSort) {
        this.ruleId = ruleId;
        this.ruleSort = ruleSort;
    }

    public String ruleId;
    public int ruleSort;

    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

}
