/*
 * Holds a device's weekly time rules as seven lists, one per weekday, each of its own nested bean
 * type though all seven types share the same fields: ruleId, deletable, start, end and createTime.
 * The list getters create and store an empty ArrayList when the field is null, so callers can add
 * to the returned list and see it on the next call, while the setters store the caller's list, or
 * null, as given. Direct reads of the public fields can still see null, since only the getters
 * fill them in.
 */
package com.belvara.iot.bean.camera;

import java.util.ArrayList;
import java.util.List;

public class LCDepTime {

    public String deviceId;
    public String id;
    /**
     * The lists are declared in Saturday, Friday, Tuesday, Wednesday, Sunday, Thursday, Monday
     * order, but no code here depends on field order.
     */
    public List<SaturdayListBean> saturdayList;
    public List<FridayListBean> fridayList;
    public List<TuesdayListBean> tuesdayList;
    public List<WednesdayListBean> wednesdayList;
    public List<SundayListBean> sundayList;
    public List<ThursdayListBean> thursdayList;
    public List<MondayListBean> mondayList;

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Lazy creation: the first call on a null field stores a new empty ArrayList, and each later
     * call returns that same instance until setFridayList replaces it.
     */
    public List<FridayListBean> getFridayList() {
        if (fridayList == null) {
            fridayList = new ArrayList<>();
        }
        return fridayList;
    }

    public String getId() {
        return id;
    }

    /**
     * Same lazy pattern as getFridayList; after setMondayList(null), the next call makes a fresh
     * empty list rather than returning null.
     */
    public List<MondayListBean> getMondayList() {
        if (mondayList == null) {
            mondayList = new ArrayList<>();
        }
        return mondayList;
    }

    /**
     * Creates and keeps an empty list when saturdayList is null, so the result is never null.
     */
    public List<SaturdayListBean> getSaturdayList() {
        if (saturdayList == null) {
            saturdayList = new ArrayList<>();
        }
        return saturdayList;
    }

    /**
     * Same null-to-empty rule; a list created here becomes the stored field, so edits to it
     * persist.
     */
    public List<SundayListBean> getSundayList() {
        if (sundayList == null) {
            sundayList = new ArrayList<>();
        }
        return sundayList;
    }

    /**
     * Lazily fills thursdayList; two calls with nothing set in between return the same list
     * object.
     */
    public List<ThursdayListBean> getThursdayList() {
        if (thursdayList == null) {
            thursdayList = new ArrayList<>();
        }
        return thursdayList;
    }

    /**
     * Lazily fills tuesdayList the same way; a list passed to setTuesdayList is returned as is,
     * not copied.
     */
    public List<TuesdayListBean> getTuesdayList() {
        if (tuesdayList == null) {
            tuesdayList = new ArrayList<>();
        }
        return tuesdayList;
    }

    /**
     * Same pattern for wednesdayList; a list created here is an ArrayList, whatever list type a
     * setter might later store.
     */
    public List<WednesdayListBean> getWednesdayList() {
        if (wednesdayList == null) {
            wednesdayList = new ArrayList<>();
        }
        return wednesdayList;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Stores the reference as given; passing null makes getFridayList create a new empty list on
     * its next call.
     */
    public void setFridayList(List<FridayListBean> fridayList) {
        this.fridayList = fridayList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMondayList(List<MondayListBean> mondayList) {
        this.mondayList = mondayList;
    }

    public void setSaturdayList(List<SaturdayListBean> saturdayList) {
        this.saturdayList = saturdayList;
    }

    public void setSundayList(List<SundayListBean> sundayList) {
        this.sundayList = sundayList;
    }

    public void setThursdayList(List<ThursdayListBean> thursdayList) {
        this.thursdayList = thursdayList;
    }

    public void setTuesdayList(List<TuesdayListBean> tuesdayList) {
        this.tuesdayList = tuesdayList;
    }

    public void setWednesdayList(List<WednesdayListBean> wednesdayList) {
        this.wednesdayList = wednesdayList;
    }

    /**
     * One Saturday rule: start and end are Strings with no format or ordering check, so end may
     * even precede start; createTime is a long defaulting to 0.
     */
    public static class SaturdayListBean {

        public String ruleId;
        /**
         * A primitive, so false unless set.
         */
        public boolean deletable;
        public String end;
        public String start;
        public long createTime;

        public long getCreateTime() {
            return createTime;
        }

        /**
         * Returns end as stored, which may be null.
         */
        public String getEnd() {
            return end;
        }

        public String getRuleId() {
            return ruleId;
        }

        public String getStart() {
            return start;
        }

        /**
         * Returns the deletable flag only; nothing in this class blocks removal when it is false.
         */
        public boolean isDeletable() {
            return deletable;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDeletable(boolean deletable) {
            this.deletable = deletable;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public void setRuleId(String ruleId) {
            this.ruleId = ruleId;
        }

        public void setStart(String start) {
            this.start = start;
        }
    }

    /**
     * Friday rule with the same five fields as SaturdayListBean; the two types are unrelated, so
     * one cannot be put into the other's list.
     */
    public static class FridayListBean {

        public String ruleId;
        public boolean deletable;
        public String end;
        public String start;
        public long createTime;

        public long getCreateTime() {
            return createTime;
        }

        public String getEnd() {
            return end;
        }

        public String getRuleId() {
            return ruleId;
        }

        public String getStart() {
            return start;
        }

        public boolean isDeletable() {
            return deletable;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDeletable(boolean deletable) {
            this.deletable = deletable;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public void setRuleId(String ruleId) {
            this.ruleId = ruleId;
        }

        public void setStart(String start) {
            this.start = start;
        }
    }

    /**
     * Thursday rule, field-for-field like SaturdayListBean, with plain getters and setters and no
     * validation.
     */
    public static class ThursdayListBean {

        public String ruleId;
        public boolean deletable;
        public String end;
        public String start;
        public long createTime;

        public long getCreateTime() {
            return createTime;
        }

        public String getEnd() {
            return end;
        }

        public String getRuleId() {
            return ruleId;
        }

        public String getStart() {
            return start;
        }

        public boolean isDeletable() {
            return deletable;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDeletable(boolean deletable) {
            this.deletable = deletable;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public void setRuleId(String ruleId) {
            this.ruleId = ruleId;
        }

        public void setStart(String start) {
            this.start = start;
        }
    }

    /**
     * Wednesday rule holding ruleId, deletable, start, end and createTime, all stored as given.
     */
    public static class WednesdayListBean {

        public String ruleId;
        public boolean deletable;
        public String end;
        public String start;
        public long createTime;

        public long getCreateTime() {
            return createTime;
        }

        public String getEnd() {
            return end;
        }

        public String getRuleId() {
            return ruleId;
        }

        public String getStart() {
            return start;
        }

        public boolean isDeletable() {
            return deletable;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDeletable(boolean deletable) {
            this.deletable = deletable;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public void setRuleId(String ruleId) {
            this.ruleId = ruleId;
        }

        public void setStart(String start) {
            this.start = start;
        }
    }

    /**
     * Tuesday rule; same shape as the other six day types, though declared as a separate class.
     */
    public static class TuesdayListBean {

        public String ruleId;
        public boolean deletable;
        public String end;
        public String start;
        public long createTime;

        public long getCreateTime() {
            return createTime;
        }

        public String getEnd() {
            return end;
        }

        public String getRuleId() {
            return ruleId;
        }

        public String getStart() {
            return start;
        }

        public boolean isDeletable() {
            return deletable;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDeletable(boolean deletable) {
            this.deletable = deletable;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public void setRuleId(String ruleId) {
            this.ruleId = ruleId;
        }

        public void setStart(String start) {
            this.start = start;
        }
    }

    /**
     * Monday rule; copying a rule to another day means building that day's bean type and copying
     * each field.
     */
    public static class MondayListBean {

        public String ruleId;
        public boolean deletable;
        public String end;
        public String start;
        /**
         * Defaults to 0 when never set, as with createTime in every day type.
         */
        public long createTime;

        public long getCreateTime() {
            return createTime;
        }

        public String getEnd() {
            return end;
        }

        public String getRuleId() {
            return ruleId;
        }

        public String getStart() {
            return start;
        }

        public boolean isDeletable() {
            return deletable;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDeletable(boolean deletable) {
            this.deletable = deletable;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public void setRuleId(String ruleId) {
            this.ruleId = ruleId;
        }

        public void setStart(String start) {
            this.start = start;
        }
    }

    /**
     * Sunday rule with the same fields; its start and end are Strings returned unparsed.
     */
    public static class SundayListBean {

        public String ruleId;
        public boolean deletable;
        public String end;
        public String start;
        public long createTime;

        public long getCreateTime() {
            return createTime;
        }

        public String getEnd() {
            return end;
        }

        public String getRuleId() {
            return ruleId;
        }

        public String getStart() {
            return start;
        }

        public boolean isDeletable() {
            return deletable;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDeletable(boolean deletable) {
            this.deletable = deletable;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public void setRuleId(String ruleId) {
            this.ruleId = ruleId;
        }

        public void setStart(String start) {
            this.start = start;
        }
    }
}
