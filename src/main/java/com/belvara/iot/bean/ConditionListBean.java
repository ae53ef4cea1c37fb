/*
 * Holds one rule condition as a mutable, Serializable value: what triggers it, the comparisons
 * that must hold, and its display data. Every field has a getter and a setter that read or replace
 * it directly, with no checks, defaults or copying. The triggerParams list and the customFields
 * object passed to the setters are therefore shared with the caller. The nested TriggerParamsBean
 * holds each comparison as three strings.
 */
package com.belvara.iot.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One condition of a linkage rule: the device (devTid, ctrlKey, subDevTid) or "time", the values that trigger it (triggerParams), and what the list shows of it (customFields, conDesc).
 */
public class ConditionListBean implements Serializable {
    public String devTid;
    public String ctrlKey;
    /**
     * Nothing here requires it; it stays null unless set.
     */
    public String subDevTid;
    /**
     * A free string; this class accepts any value.
     */
    public String relation;
    /**
     * conDesc and newDesc are separate fields, and setting one leaves the other unchanged.
     */
    public String conDesc;
    public String newDesc;
    public String fix;
    /**
     * Defaults to false, because the class has only the implicit no-argument constructor.
     */
    public boolean thirdDevice;
    public CustomParamBean customFields;
    /**
     * May be null or empty; nothing in this class fills it.
     */
    public List<TriggerParamsBean> triggerParams;

    public String getDevTid() {
        return devTid;
    }

    public void setDevTid(String devTid) {
        this.devTid = devTid;
    }

    public String getCtrlKey() {
        return ctrlKey;
    }

    public void setCtrlKey(String ctrlKey) {
        this.ctrlKey = ctrlKey;
    }

    public String getSubDevTid() {
        return subDevTid;
    }

    public void setSubDevTid(String subDevTid) {
        this.subDevTid = subDevTid;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getConDesc() {
        return conDesc;
    }

    public void setConDesc(String conDesc) {
        this.conDesc = conDesc;
    }

    public String getNewDesc() {
        return newDesc;
    }

    public void setNewDesc(String newDesc) {
        this.newDesc = newDesc;
    }

    public String getFix() {
        return fix;
    }

    public void setFix(String fix) {
        this.fix = fix;
    }

    public boolean isThirdDevice() {
        return thirdDevice;
    }

    public void setThirdDevice(boolean thirdDevice) {
        this.thirdDevice = thirdDevice;
    }

    public CustomParamBean getCustomFields() {
        return customFields;
    }

    public void setCustomFields(CustomParamBean customFields) {
        this.customFields = customFields;
    }

    public List<TriggerParamsBean> getTriggerParams() {
        return triggerParams;
    }

    public void setTriggerParams(List<TriggerParamsBean> triggerParams) {
        this.triggerParams = triggerParams;
    }

    /** One comparison of the condition: left (a field, or "cloudTime"), operator ("==") and right (the value). */
    public static class TriggerParamsBean implements Serializable {
        public String left;
        public String operator;
        /**
         * Kept as text, whatever kind of value it holds.
         */
        public String right;

        public String getLeft() {
            return left;
        }

        public void setLeft(String left) {
            this.left = left;
        }

        public String getOperator() {
            return operator;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public String getRight() {
            return right;
        }

        public void setRight(String right) {
            this.right = right;
        }
    }
}
