/*
 * View contract for camera sleep settings: it receives the bean, a tag-only error, a long minutes
 * value paired with a tag, and LinkInfo state.
 */
package app.camera.listener;

import com.belvara.iot.bean.camera.CameraSleepBean;
import com.galsania.avlib.bean.LinkInfo;

import app.ui.base.ViewContract;

public interface SleepSettingsListener extends ViewContract {
    void showSleepSettings(CameraSleepBean sleep);

    void showSleepError(String tag);

    void showSleepTime(long minutes, String tag);

    void showLinkState(LinkInfo info);
}
