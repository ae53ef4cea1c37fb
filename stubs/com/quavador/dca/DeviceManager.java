/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca): the speaker's binding, info and quick instructions, asked
 * of the speaker cloud (its stand-in through cloud.url).
 */
package com.quavador.dca;

import com.google.gson.reflect.TypeToken;
import com.quavador.dca.device.bean.DeviceBean;
import com.quavador.dca.entity.device.AddQuickResult;
import com.quavador.dca.entity.device.DeviceBasicInfo;
import com.quavador.dca.entity.device.QuickCreateRequest;

import java.util.List;

import okhttp3.Call;

import static com.quavador.dca.DcaRequest.args;
import static com.quavador.dca.DcaRequest.post;

public class DeviceManager {
    /** The speakers bound to the signed-in account, as a List of DeviceBean. */
    public Call queryDevices(Callback callback) {
        return post("/dca/v1/device/list", args(), new TypeToken<List<DeviceBean>>() {
        }.getType(), callback);
    }

    public Call getDeviceBasicInfo(Callback<DeviceBasicInfo> callback) {
        return post("/dca/v1/device/basicInfo", args(), DeviceBasicInfo.class, callback);
    }

    public Call getDeviceState(Callback2 callback) {
        return post("/dca/v1/device/state", args(), callback);
    }

    public Call bindDevice(DeviceBean deviceBean, Callback2 callback) {
        return post("/dca/v1/device/bind", args("device", deviceBean), callback);
    }

    public Call unbindDevice(Callback2 callback) {
        return post("/dca/v1/device/unbind", args(), callback);
    }

    public Call deviceAuth(boolean isProduction, String authCode, String codeVerifier, Callback2 callback) {
        return post("/dca/v1/device/auth", args("production", isProduction, "authCode", authCode,
                "codeVerifier", codeVerifier), callback);
    }

    public Call addInstruction(String productId, QuickCreateRequest request, Callback<AddQuickResult> callback) {
        return post("/dca/v1/instruction/add", args("productId", productId, "instruction", request),
                AddQuickResult.class, callback);
    }

    public Call updateInstruction(String productId, String instructionId, QuickCreateRequest request, Callback2 callback) {
        return post("/dca/v1/instruction/update", args("productId", productId, "id", instructionId,
                "instruction", request), callback);
    }

    public Call deleteInstruction(String productId, String instructionId, Callback2 callback) {
        return post("/dca/v1/instruction/delete", args("productId", productId, "id", instructionId), callback);
    }
}
