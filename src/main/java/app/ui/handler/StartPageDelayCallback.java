/*
 * When the action fires, clears the start page's upgrading flag and posts message 0 to its handler
 * after 1000 ms.
 */
package app.ui.handler;

import com.belvara.iot.presentation.ui.common.StartPageActivity;

import app.callback2.ActionCallback;

public class StartPageDelayCallback implements ActionCallback {
    private final StartPageActivity activity;

    public StartPageDelayCallback(StartPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        activity.upgrading = false;
        activity.handler.sendEmptyMessageDelayed(0, 1000);
    }
}
