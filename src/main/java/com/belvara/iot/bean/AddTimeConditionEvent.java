/*
 * Carries a time condition to whoever receives the event. All fields are public and mutable, and
 * each getter returns its field as stored. The setters assign references, so a list passed to
 * setTimeList, or a bean passed to setConditionBean, is shared with the caller rather than copied.
 */
package com.belvara.iot.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Posted when a time condition is set: SCHEDULER with its cron expression, or REPORT with a time slot (conditionBean), and its text (desc).
 */
public class AddTimeConditionEvent implements Serializable {
    public String triggerType;
    /**
     * Meant for the SCHEDULER case named in the class note; nothing here clears it when
     * triggerType changes.
     */
    public String cronExpr;
    public String desc;
    public ConditionListBean conditionBean;
    /**
     * Kept apart from conditionBean; nothing in this class keeps the two in step.
     */
    public List<TimeConditionBean> timeList;

    public String getTriggerType() {
        return triggerType;
    }

    public void setTriggerType(String triggerType) {
        this.triggerType = triggerType;
    }

    public String getCronExpr() {
        return cronExpr;
    }

    public void setCronExpr(String cronExpr) {
        this.cronExpr = cronExpr;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public ConditionListBean getConditionBean() {
        return conditionBean;
    }

    public void setConditionBean(ConditionListBean conditionBean) {
        this.conditionBean = conditionBean;
    }

    public List<TimeConditionBean> getTimeList() {
        return timeList;
    }

    public void setTimeList(List<TimeConditionBean> timeList) {
        this.timeList = timeList;
    }
}
