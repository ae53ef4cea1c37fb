/*
 * Handles a QR scan for a camera. It parses the scanned text as JSON into LcCameraScanBean and
 * reads its SN and SC values. When SN is not blank, it opens DaHuaNetGuideActivity with SN, SC and
 * the EnableCameraResponse given at construction.
 */
package app.camera2;

import cn.bertsir.zbar.Qr.ScanResult;
import cn.bertsir.zbar.QrManager;

import com.google.gson.Gson;
import com.belvara.iot.bean.EnableCameraResponse;
import com.belvara.iot.bean.LcCameraScanBean;
import com.belvara.iot.presentation.ui.camera.AddSecurityDeviceActivity;
import com.belvara.iot.presentation.ui.camera.DaHuaNetGuideActivity;

import app.common.json.JsonUtils2;
import app.ui.helper.StringValidator;

public class ScanResultListener implements QrManager.OnScanResultCallback {
    public final AddSecurityDeviceActivity activity;
    public final EnableCameraResponse response;

    public ScanResultListener(AddSecurityDeviceActivity activity, EnableCameraResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void onScanSuccess(ScanResult result) {
        new Gson().toJson(result);
        try {
            // Text that is not valid JSON for this bean ends in the catch below, so nothing opens.
            LcCameraScanBean mLcCameraScanBean = JsonUtils2.fromJson(result.getContent(), LcCameraScanBean.class);
            String sn = mLcCameraScanBean.getSN();
            // A blank SC is passed on as an empty string.
            String sc = StringValidator.isBlank(mLcCameraScanBean.getSC()) ? "" : mLcCameraScanBean.getSC();
            // A blank SN leaves the scan unhandled, with no message to the user.
            if (!StringValidator.isBlank(sn)) {
                DaHuaNetGuideActivity.start(activity, sn, sc, response);
            }

        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
        }
    }
}
