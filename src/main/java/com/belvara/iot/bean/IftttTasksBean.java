/*
 * Holds one task entry: a fix flag, descriptions, a type, a task id, a nested ParamsBean and a
 * custom parameter bean. Its accessors read and write the public fields directly. ParamsBean
 * carries device and scene identifiers plus a raw data map, and is Serializable like the outer
 * class.
 */
package com.belvara.iot.bean;

import java.io.Serializable;
import java.util.Map;

public class IftttTasksBean implements Serializable {

    /**
     * fix starts as the string "0" for each new instance rather than null, so reading it before
     * any assignment yields "0". Because it is a String, comparisons need equals rather than ==.
     */
    public String fix = "0";
    public String desc;
    public String newDesc;
    public String type;
    public String taskId;
    public ParamsBean params;
    /**
     * customParam's accessors sit first in the class but behave like the rest; the field is null
     * until set.
     */
    public CustomParamBean customParam;

    public CustomParamBean getCustomParam() {
        return customParam;
    }

    public void setCustomParam(CustomParamBean customParam) {
        this.customParam = customParam;
    }

    public String getFix() {
        return fix;
    }

    public void setFix(String fix) {
        this.fix = fix;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getNewDesc() {
        return newDesc;
    }

    public void setNewDesc(String newDesc) {
        this.newDesc = newDesc;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    /**
     * Static nested bean whose String fields and raw Map are all optional and null until set.
     * Nothing here ties devTid to subDevTid or requires sceneId and the device fields to be set
     * together.
     */
    public static class ParamsBean implements Serializable {

        public String ctrlKey;
        public String devTid;
        public String mid;
        /**
         * data is a raw Map, so keys and values come back as Object and need casts. getData
         * returns the stored map itself. For ParamsBean to serialize, the map and its contents
         * must be serializable.
         */
        public Map data;
        public String sceneId;
        public String thirdPid;
        public String subDevTid;
        /**
         * time is kept as a String, so no parsing or format check happens when it is set.
         */
        public String time;

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public String getSubDevTid() {
            return subDevTid;
        }

        public void setSubDevTid(String subDevTid) {
            this.subDevTid = subDevTid;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getSceneId() {
            return sceneId;
        }

        public void setSceneId(String sceneId) {
            this.sceneId = sceneId;
        }

        public String getThirdPid() {
            return thirdPid;
        }

        public void setThirdPid(String thirdPid) {
            this.thirdPid = thirdPid;
        }

        public String getCtrlKey() {
            return ctrlKey;
        }

        public void setCtrlKey(String ctrlKey) {
            this.ctrlKey = ctrlKey;
        }

        public String getDevTid() {
            return devTid;
        }

        public void setDevTid(String devTid) {
            this.devTid = devTid;
        }

        public Map getData() {
            return data;
        }

        public void setData(Map data) {
            this.data = data;
        }
    }
}
