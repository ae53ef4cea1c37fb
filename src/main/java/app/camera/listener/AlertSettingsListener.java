/*
 * View contract with one callback for alert settings and one for an error identified only by a
 * string tag.
 */
package app.camera.listener;

import com.belvara.iot.bean.camera.AlertSettingsBean;

import app.ui.base.ViewContract;

public interface AlertSettingsListener extends ViewContract {
    void showAlertSettings(AlertSettingsBean alertSettings);

    void showSettingsError(String tag);
}
