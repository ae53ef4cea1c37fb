/*
 * Request and response shapes for the deviceInfo API call. A caller fills data, then build passes
 * buildApi the API name, the CommonUtils.toJson result of data, the type argument and a fixed "F".
 * createResponse supplies a Response whose parseData turns the reply JSON into a ResponseData
 * holding device fields, a StreamInfo block and a list of ChannelsElement entries.
 */
package com.lorreno.opensdk.media;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class DeviceInfo extends BaseRequest {


    /**
     * Fill this before calling build, because build converts it at that moment and later edits are
     * not sent.
     */
    public RequestData data = new RequestData();

    @Override
    public boolean build(int type) {
        return buildApi("deviceInfo", CommonUtils.toJson(data), type, "F");
    }

    @Override
    public BaseResponse createResponse() {
        return new Response();
    }

    /**
     * 响应
     */
    public static class Response extends BaseResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
            // Replaces data with whatever CommonUtils.fromJson builds from the reply object;
            // nothing from an earlier parse is kept.
            this.data = CommonUtils.fromJson(data, ResponseData.class);
        }
    }

    /**
     * 请求参数
     */
    public static class RequestData {
        /**
         * Start as empty strings, so an unset field is an empty string, not null, when build
         * converts it.
         */
        public String token = "";
        public String deviceId = "";
        public String appendUrl = "";
    }
    public static class ResponseData {
        public boolean canBeUpgrade;//  是否可以被升级
        public int channelNum;//      通道数量
        public int encryptMode;//     加密模式
        public int httpPort;//    HTTP设备端口
        public int platForm;//    平台类型
        public int port;//    设备端口
        public int rtspPort;//     rtsp端口
        public int status;//    在线状态
        public int streamPort;//   流媒体服务端口号
        /**
         * Start as an empty list and an empty StreamInfo, so a ResponseData that was never parsed
         * has no null channels or streamInfo.
         */
        public List<ChannelsElement> channels = new ArrayList<ChannelsElement>();
        public StreamInfo streamInfo = new StreamInfo();
        public String devLoginPassword = "";//         设备登录密码
        public String ability = "";//          设备能力集
        public String deviceId = "";//        设备ID
        public String version = "";//        设备程序版本号
        public String deviceModel = "";//        设备型号
        public String devLoginName = "";//     设备登录名
        public String name = "";//            设备名称

        /**
         * The type Device.streamInfo holds. Apart from timeLimit and videoLimit, every field is a
         * String, including startTime, duration and windowNum, so callers must parse them where
         * numbers are needed.
         */
        public static class StreamInfo {
            public boolean timeLimit;//      码率时间限制
            public int videoLimit;//     码率限制
            public String assistStream = "";//  辅助码流ID
            public String deviceType = "";//  设备类别
            public String skipAuth = "";//    是否跳过视频认证
            public String rtspToken = "";//    视频的token
            public String requestType = "";//    请求流媒体类型
            public String encrypt = "";//     是否需要对流进行解密
            public String type = "";//      码流类型
            public String endTime = "";//     视频结束时间
            public String owner = "";//      设备所有者
            public String duration = "";//    录制时长
            public String windowNum = "";//   拼接宫格数
            public String recordId = "";//     录像ID
            public String startTime = "";//      视频开始时间
            public String ownerType = "";//   设备所有者类型
            public String channelId = "";//      通道号
            public String streamId = "";//       媒体流ID
            public String streamEntryAddr = "";//    设备的流媒体对外提供服务地址
        }
        /**
         * channelId is an int here while StreamInfo.channelId is a String, so matching the two
         * needs a conversion.
         */
        public static class ChannelsElement {
            public boolean channelOnline;//   是否在线
            public int alarmStatus;//  布撤防状态
            public int channelId;//            通道号
            public int csStatus;
            public String channelName = "";//    通道名称
            public String channelAbility = "";//   通道对应的能力集列表
            public String channelPicUrl = "";//    封面图片地址
        }
    }
    public DeviceInfo() {
    }
}
