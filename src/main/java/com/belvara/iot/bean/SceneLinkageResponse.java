/*
 * Holds one rule record together with the response status inherited from StateResult: its identity
 * and ordering, an on/off flag, timing fields, a condition list combined by a logic string, a task
 * list, and message and ring settings. Every field is public, and each getter or setter reads or
 * writes that same field directly, so either access path works and no value is checked, converted
 * or defaulted. Nothing copies incoming objects, so lists and maps passed in stay shared with the
 * caller.
 */
package com.belvara.iot.bean;

import com.belvara.iot.api.common.StateResult;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Implementing Serializable means Java serialization of an instance succeeds only if every
 * non-null object reachable from its fields is serializable too, including the map values in
 * setRing and whatever undoRing holds. No serialVersionUID is declared, so the runtime computes
 * one from the class shape.
 */
public class SceneLinkageResponse extends StateResult implements Serializable {

    public String conditionLogic;
    public long createTime;
    public String cronExpr;
    public String desc;
    /**
     * Primitive fields take their zero value when never set, so enabled reads false, and
     * createTime, intervalTime, ruleSort, timeZoneOffset and updateTime read 0 rather than null.
     */
    public boolean enabled;
    public String iftttType;
    public long intervalTime;
    public ObjectIdBean objectId;
    public String pid;
    /**
     * pushMsg and smsPushMsg share the PushMsgBean type, so the same handling code can read either
     * one.
     */
    public PushMsgBean pushMsg;
    public String ruleId;
    public String ruleName;
    public int ruleSort;
    /**
     * The map holds values of any type and undoRing is a bare Object, so callers must check
     * runtime types before casting.
     */
    public Map<String, Object> setRing;
    public PushMsgBean smsPushMsg;
    public int timeZoneOffset;
    public String triggerType;
    public String uid;
    public Object undoRing;
    public long updateTime;
    /**
     * Both lists stay null until assigned, so code that iterates them must check for null first.
     */
    public List<ConditionListBean> conditionList;
    public List<IftttTasksBean> iftttTasks;

    public String getConditionLogic() {
        return conditionLogic;
    }

    public void setConditionLogic(String conditionLogic) {
        this.conditionLogic = conditionLogic;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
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

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getIftttType() {
        return iftttType;
    }

    public void setIftttType(String iftttType) {
        this.iftttType = iftttType;
    }

    public long getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(long intervalTime) {
        this.intervalTime = intervalTime;
    }

    public ObjectIdBean getObjectId() {
        return objectId;
    }

    public void setObjectId(ObjectIdBean objectId) {
        this.objectId = objectId;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public PushMsgBean getPushMsg() {
        return pushMsg;
    }

    public void setPushMsg(PushMsgBean pushMsgBean) {
        this.pushMsg = pushMsgBean;
    }

    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public int getRuleSort() {
        return ruleSort;
    }

    public void setRuleSort(int ruleSort) {
        this.ruleSort = ruleSort;
    }

    public Map<String, Object> getSetRing() {
        return setRing;
    }

    public void setSetRing(Map<String, Object> setRing) {
        this.setRing = setRing;
    }

    public PushMsgBean getSmsPushMsg() {
        return smsPushMsg;
    }

    public void setSmsPushMsg(PushMsgBean smsPushMsgBean) {
        this.smsPushMsg = smsPushMsgBean;
    }

    public int getTimeZoneOffset() {
        return timeZoneOffset;
    }

    public void setTimeZoneOffset(int timeZoneOffset) {
        this.timeZoneOffset = timeZoneOffset;
    }

    public String getTriggerType() {
        return triggerType;
    }

    public void setTriggerType(String triggerType) {
        this.triggerType = triggerType;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public Object getUndoRing() {
        return undoRing;
    }

    public void setUndoRing(Object undoRing) {
        this.undoRing = undoRing;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public List<ConditionListBean> getConditionList() {
        return conditionList;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through this object.
     */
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
