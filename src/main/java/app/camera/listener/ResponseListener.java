/*
 * View contract that receives either a full BaseResp or only an integer status code.
 */
package app.camera.listener;

import com.belvara.iot.bean.BaseResp;

import app.ui.base.ViewContract;

public interface ResponseListener extends ViewContract {
    void showResponse(BaseResp baseResp);

    void showStatusCode(int code);
}
