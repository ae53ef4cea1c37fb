/*
 * Request bean for uploadDeviceCoverPicture. The caller puts the picture in pictureData along with
 * deviceId, channelId and token. build serializes data to JSON for buildApi, and the Response from
 * createResponse maps the reply onto ResponseData.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.CommonUtils;

import org.json.JSONObject;

public class UploadDeviceCoverPicture extends BaseRequest {
    public RequestData data;

    public UploadDeviceCoverPicture() {
        data = new RequestData();
    }

    @Override
    public boolean build(int id) {
        return this.buildApi("pass", CommonUtils.toJson(this.data), id, "F");
    }

    @Override
    public BaseResponse createResponse() {
        return new Response();
    }


    public static class Response extends BaseResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
            this.data = CommonUtils.fromJson(data, ResponseData.class);
        }
    }

    public static class ResponseData {
        /**
         * The reply nests its own code and msg inside result, next to id. The uploaded picture's
         * url sits at result.data.url.
         */
        public Result result = new Result();
        public String id = "";

        public static class Result {
            public String msg = "";
            public Data data = new Data();
            public String code = "";

            public static class Data {
                public String url = "";
            }
        }
    }

    public static class RequestData {

        /**
         * Carried as a String, so binary image content must already be encoded as text before it
         * is set.
         */
        public String pictureData = "";

        public final String method = "uploadDeviceCoverPicture";

        public String channelId = "";

        public String token = "";

        public String deviceId = "";

    }
}
