/*
 * Carries a linkage rule as plain mutable state: every field is public and also has a getter and a
 * setter. The class is Serializable, so a whole rule can be written by Java serialization. That
 * only works if every element of its lists, and its push bean, is Serializable too.
 */
package com.belvara.iot.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A linkage rule being created or edited: its name, trigger (triggerType SCHEDULER with cronExpr, or REPORT from device conditions, joined by conditionLogic), its tasks and its push setting.
 */
public class AddLinkageSceneBean implements Serializable {
    /**
     * No field is checked or defaulted: unset strings stay null and timeZoneOffset stays 0.
     */
    public String ruleName;
    public String desc;
    public String cronExpr;
    public String triggerType;
    public String conditionLogic;
    public String iftttType;
    /**
     * Held as a whole number; the class does no conversion or checking of its value.
     */
    public int timeZoneOffset;
    public PushMsgBean pushMsg;
    public List<ConditionListBean> conditionList;
    /**
     * AddOneKeySceneBean extends this class, so each task also carries its own copies of these
     * rule-level fields.
     */
    public List<IftttTasksBean> iftttTasks;

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCronExpr() {
        return cronExpr;
    }

    public void setCronExpr(String cronExpr) {
        this.cronExpr = cronExpr;
    }

    public String getTriggerType() {
        return triggerType;
    }

    public void setTriggerType(String triggerType) {
        this.triggerType = triggerType;
    }

    public String getConditionLogic() {
        return conditionLogic;
    }

    public void setConditionLogic(String conditionLogic) {
        this.conditionLogic = conditionLogic;
    }

    public String getIftttType() {
        return iftttType;
    }

    public void setIftttType(String iftttType) {
        this.iftttType = iftttType;
    }

    public int getTimeZoneOffset() {
        return timeZoneOffset;
    }

    public void setTimeZoneOffset(int timeZoneOffset) {
        this.timeZoneOffset = timeZoneOffset;
    }

    public PushMsgBean getPushMsg() {
        return pushMsg;
    }

    public void setPushMsg(PushMsgBean pushMsg) {
        this.pushMsg = pushMsg;
    }

    public List<ConditionListBean> getConditionList() {
        return conditionList;
    }

    public void setConditionList(List<ConditionListBean> conditionList) {
        this.conditionList = conditionList;
    }

    public List<IftttTasksBean> getIftttTasks() {
        return iftttTasks;
    }

    public void setIftttTasks(List<IftttTasksBean> iftttTasks) {
        this.iftttTasks = iftttTasks;
    }
}
