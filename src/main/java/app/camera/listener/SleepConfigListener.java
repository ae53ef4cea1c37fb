/*
 * View contract that receives a CameraSleepBean on success and a string tag on failure.
 */
package app.camera.listener;

import com.belvara.iot.bean.camera.CameraSleepBean;

import app.ui.base.ViewContract;

public interface SleepConfigListener extends ViewContract {

    void showSleepConfig(CameraSleepBean cameraSleepSetting);

    void showSleepFailure(String tag);
}
