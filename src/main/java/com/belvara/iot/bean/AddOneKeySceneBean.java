package com.belvara.iot.bean;

import java.util.Map;

/**
 * One action of a one-touch scene (or a task of a linkage rule, whence it is a kind of AddLinkageSceneBean): a device command (devTid, ctrlKey, cmdArgs), a delay (time, in seconds), or another scene to run (iftttId). desc/newDesc are what the list shows; fix "1" marks a row that a preset puts in place; updateIndex is the row being edited.
 */
public class AddOneKeySceneBean extends AddLinkageSceneBean {
    public String taskId;
    public String devTid;
    public String ctrlKey;
    public String subDevTid;
    public String thirdPid;
    public String iftttId;
    public String newDesc;
    public String time;
    public String enable;
    public String fix;
    public Map<String, Object> cmdArgs;
    public CustomParamBean customParam;
    public int updateIndex;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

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

    public String getThirdPid() {
        return thirdPid;
    }

    public void setThirdPid(String thirdPid) {
        this.thirdPid = thirdPid;
    }

    public String getIftttId() {
        return iftttId;
    }

    public void setIftttId(String iftttId) {
        this.iftttId = iftttId;
    }

    public String getNewDesc() {
        return newDesc;
    }

    public void setNewDesc(String newDesc) {
        this.newDesc = newDesc;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public String getFix() {
        return fix;
    }

    public void setFix(String fix) {
        this.fix = fix;
    }

    public Map<String, Object> getCmdArgs() {
        return cmdArgs;
    }

    public void setCmdArgs(Map<String, Object> cmdArgs) {
        this.cmdArgs = cmdArgs;
    }

    public CustomParamBean getCustomParam() {
        return customParam;
    }

    public void setCustomParam(CustomParamBean customParam) {
        this.customParam = customParam;
    }

    public int getUpdateIndex() {
        return updateIndex;
    }

    public void setUpdateIndex(int updateIndex) {
        this.updateIndex = updateIndex;
    }
}
