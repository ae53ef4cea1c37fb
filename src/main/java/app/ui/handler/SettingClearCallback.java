/*
 * Gives the settings screen an ActionCallback; invoking onAction has no effect.
 */
package app.ui.handler;

import com.belvara.iot.presentation.ui.common.SettingActivity;

import app.callback2.ActionCallback;

public class SettingClearCallback implements ActionCallback {

    public SettingClearCallback(SettingActivity activity) {
    }

    @Override
    public void onAction() {
    }
}
