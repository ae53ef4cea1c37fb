/*
 * View contract that receives a BindStatus, plus bind information as a raw, untyped Map.
 */
package app.camera.listener;

import com.belvara.iot.bean.camera.BindStatus;

import app.ui.base.ViewContract;

import java.util.Map;

public interface BindStatusListener extends ViewContract {
    void showBindStatus(BindStatus bindStatus);

    void showBindInfo(Map dataMap);
}
