/*
 * View contract that receives either a whole BaseResp or just an integer code.
 */
package app.camera.listener;

import com.belvara.iot.bean.BaseResp;

import app.ui.base.ViewContract;

public interface BaseResultListener extends ViewContract {
    void showBaseResult(BaseResp baseResp);

    void showCode(int code);
}
