/*
 * Serializable record of one remote TF file, plus two parsers that turn a result JSON string into
 * lists. getTFFileList converts the string with JsonUtils.jsonToMap, builds TFRemoteFile items
 * from its tf_file_list entry through ResultUtils, then copies the top-level device_id,
 * current_page and channel onto each item. getWhichDayFileList reads only have_file_list. For
 * empty or null input both return an empty list, and a JSONException is printed rather than
 * thrown.
 */
package com.galsania.avlib.bean;

import android.text.TextUtils;

import com.galsania.avlib.listener.SetValue;
import com.galsania.avlib.utils.JsonUtils;
import com.galsania.avlib.utils.ResultUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class TFRemoteFile implements Serializable {

    public String channel;
    public String deviceId;
    @SetValue("file_end_time")
    public String endTime;
    @SetValue("file_name")
    public String fileName;
    public int page;
    @SetValue("file_type")
    public String recordType;
    @SetValue("file_start_time")
    public String startTime;

    public String getChannel() {
        return channel;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Times are stored as strings; an empty or null value reads as 0, and a non-numeric one makes
     * Long.parseLong throw NumberFormatException.
     */
    public long getEndTime() {
        return !TextUtils.isEmpty(endTime) ? Long.parseLong(endTime) : 0;
    }

    public String getFileName() {
        return fileName;
    }

    public int getPage() {
        return page;
    }

    public String getRecordType() {
        return recordType;
    }

    public long getStartTime() {
        return !TextUtils.isEmpty(startTime) ? Long.parseLong(startTime) : 0;
    }

    public List<TFRemoteFile> getTFFileList(String resultJson) {
        List<TFRemoteFile> tfResultList = new ArrayList<>();
        if (!TextUtils.isEmpty(resultJson)) {
            try {
                HashMap<String, Object> tfResult = JsonUtils.jsonToMap(resultJson);
                tfResultList = ResultUtils.getListStringBeanFromResult(tfResult, "tf_file_list", TFRemoteFile.class);
                String device_id = ResultUtils.getStringFromResult(tfResult, "device_id");
                String currentPage = ResultUtils.getStringFromResult(tfResult, "current_page");
                String channel = ResultUtils.getStringFromResult(tfResult, "channel");
                // device_id, current_page and channel are read once from the top level, so every
                // file in one response ends up with the same channel, device and page.
                for (TFRemoteFile tfFile : tfResultList) {
                    tfFile.setChannel(channel);
                    tfFile.setDeviceId(device_id);
                    // Integer.parseInt runs once per file on the same current_page string; a null
                    // or non-numeric value throws NumberFormatException, which the JSONException
                    // catch does not handle. With an empty file list it is never parsed.
                    tfFile.setPage(Integer.parseInt(currentPage));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return tfResultList;
    }

    /**
     * Returns a raw ArrayList of whatever have_file_list holds; the element type is left to
     * ResultUtils.getListFromResult and the caller.
     */
    public ArrayList getWhichDayFileList(String resultJson){
        ArrayList wdFileList = new ArrayList();
        if (!TextUtils.isEmpty(resultJson)) {
            try {
                HashMap<String, Object> tfResult = JsonUtils.jsonToMap(resultJson);
                wdFileList = ResultUtils.getListFromResult(tfResult, "have_file_list");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return wdFileList;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
