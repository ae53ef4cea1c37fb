/*
 * Holds one list of scene records as plain public fields: a wrapper with list counters, and a
 * nested ContentBean for each record. Every accessor only reads or writes its own field, and
 * nothing checks or derives a value. So the counters and the list can disagree; for example,
 * numberOfElements can be 5 while content holds 3 entries.
 */
package com.belvara.iot.bean;

import java.util.List;
import java.util.Map;

public class NewPlayResponse {

    public int number;
    public int numberOfElements;
    public int page;
    public int size;
    /**
     * Typed as Object, so whatever is stored keeps its runtime type, and callers must check and
     * cast it themselves.
     */
    public Object sort;
    public int totalElements;
    public int totalPages;
    public boolean first;
    public boolean last;
    /**
     * Stays null until setContent is called or the field is assigned, so readers of getContent
     * must handle null as well as an empty list.
     */
    public List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public int getNumber() {
        return number;
    }

    public int getNumberOfElements() {
        return numberOfElements;
    }

    public int getPage() {
        return page;
    }

    public int getSize() {
        return size;
    }

    public Object getSort() {
        return sort;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public boolean isFirst() {
        return first;
    }

    public boolean isLast() {
        return last;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setNumberOfElements(int numberOfElements) {
        this.numberOfElements = numberOfElements;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setSort(Object sort) {
        this.sort = sort;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    /**
     * One scene record. Fields start at Java defaults (null, 0, false), except sceneSort, which
     * starts at -1, so an unset sort can be told apart from position 0.
     */
    public static class ContentBean {

        public List<ConditionListBean> conditionList;
        public String conditionLogic;
        public String controlType;
        /**
         * Timestamps read 0 when never set, and nothing here converts or checks their unit.
         */
        public long createTime;
        public String cronExpr;
        public String desc;
        /**
         * A boxed Boolean, so it has three states: true, false, and null when never set. Unboxing
         * it to boolean while it is null throws NullPointerException.
         */
        public Boolean enable;
        public List<IftttTasksBean> iftttTasks;
        public String iftttType;
        public String img;
        public long intervalTime;
        public ObjectIdBean objectId;
        public String pid;
        public PushMsgBean pushMsg;
        public String sceneId;
        public String sceneName;
        /* -1 by default */
        public int sceneSort=-1;
        /**
         * Uses the same element type as PresetSceneBean.sceneTaskList, so a preset's task list can
         * be assigned here without conversion.
         */
        public List<AddOneKeySceneBean> sceneTaskList;
        /**
         * Values are untyped Objects keyed by String, so each lookup needs a cast by the caller.
         */
        public Map<String, Object> setRing;
        public String showType;
        /**
         * Same type as pushMsg, so both notification settings carry the same flags and template
         * fields, but each is stored and replaced on its own.
         */
        public PushMsgBean smsPushMsg;
        /**
         * Boxed so that an absent offset stays null instead of looking the same as 0.
         */
        public Integer timeZoneOffset;
        public String triggerType;
        /**
         * Typed as Object, like sort in the outer class, so its shape is not fixed by this code.
         */
        public Object undoRing;
        public long updateTime;

        public List<ConditionListBean> getConditionList() {
            return conditionList;
        }

        public String getConditionLogic() {
            return conditionLogic;
        }

        public String getControlType() {
            return controlType;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getCronExpr() {
            return cronExpr;
        }

        public String getDesc() {
            return desc;
        }

        /**
         * Returns the boxed value unchanged, so null passes through to the caller;
         * Boolean.TRUE.equals on the result avoids an unboxing exception.
         */
        public Boolean getEnable() {
            return enable;
        }

        public List<IftttTasksBean> getIftttTasks() {
            return iftttTasks;
        }

        public String getIftttType() {
            return iftttType;
        }

        public String getImg() {
            return img;
        }

        public long getIntervalTime() {
            return intervalTime;
        }

        public ObjectIdBean getObjectId() {
            return objectId;
        }

        public String getPid() {
            return pid;
        }

        public PushMsgBean getPushMsg() {
            return pushMsg;
        }

        public String getSceneId() {
            return sceneId;
        }

        public String getSceneName() {
            return sceneName;
        }

        /**
         * Returns -1 for a record whose sort was never assigned, because of the field initializer.
         * An ascending sort on this value places such records before those at 0 or above.
         */
        public int getSceneSort() {
            return sceneSort;
        }

        public List<AddOneKeySceneBean> getSceneTaskList() {
            return sceneTaskList;
        }

        public Map<String, Object> getSetRing() {
            return setRing;
        }

        public String getShowType() {
            return showType;
        }

        public PushMsgBean getSmsPushMsg() {
            return smsPushMsg;
        }

        public Integer getTimeZoneOffset() {
            return timeZoneOffset;
        }

        public String getTriggerType() {
            return triggerType;
        }

        public Object getUndoRing() {
            return undoRing;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        /**
         * Stores the caller's list reference itself, so later changes to that list show through
         * getConditionList. The same holds for every list and map setter in this class.
         */
        public void setConditionList(List<ConditionListBean> conditionList) {
            this.conditionList = conditionList;
        }

        public void setConditionLogic(String conditionLogic) {
            this.conditionLogic = conditionLogic;
        }

        public void setControlType(String controlType) {
            this.controlType = controlType;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setCronExpr(String cronExpr) {
            this.cronExpr = cronExpr;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setEnable(Boolean enable) {
            this.enable = enable;
        }

        public void setIftttTasks(List<IftttTasksBean> iftttTasks) {
            this.iftttTasks = iftttTasks;
        }

        public void setIftttType(String iftttType) {
            this.iftttType = iftttType;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setIntervalTime(long intervalTime) {
            this.intervalTime = intervalTime;
        }

        public void setObjectId(ObjectIdBean objectId) {
            this.objectId = objectId;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setPushMsg(PushMsgBean pushMsg) {
            this.pushMsg = pushMsg;
        }

        public void setSceneId(String sceneId) {
            this.sceneId = sceneId;
        }

        public void setSceneName(String sceneName) {
            this.sceneName = sceneName;
        }

        /**
         * Overwrites the -1 default; passing -1 again restores the unset marker.
         */
        public void setSceneSort(int sceneSort) {
            this.sceneSort = sceneSort;
        }

        public void setSceneTaskList(List<AddOneKeySceneBean> sceneTaskList) {
            this.sceneTaskList = sceneTaskList;
        }

        public void setSetRing(Map<String, Object> setRing) {
            this.setRing = setRing;
        }

        public void setShowType(String showType) {
            this.showType = showType;
        }

        public void setSmsPushMsg(PushMsgBean smsPushMsg) {
            this.smsPushMsg = smsPushMsg;
        }

        public void setTimeZoneOffset(Integer timeZoneOffset) {
            this.timeZoneOffset = timeZoneOffset;
        }

        public void setTriggerType(String triggerType) {
            this.triggerType = triggerType;
        }

        public void setUndoRing(Object undoRing) {
            this.undoRing = undoRing;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }
    }
}
