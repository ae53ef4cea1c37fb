/*
 * Runnable that reads the bean's parameters as a color string and applies it to the activity's
 * status bar; Color.parseColor throws IllegalArgumentException on text it cannot parse, such as
 * null.
 */
package app.ui.handler;

import android.graphics.Color;

import com.belvara.iot.bean.WebBridge;
import com.belvara.iot.presentation.ui.common.WebViewDeviceActivity;

public class ColorParseTask implements Runnable {
    private final WebViewDeviceActivity activity;
    private final WebBridge.WebViewBean viewBean;

    public ColorParseTask(WebViewDeviceActivity activity, WebBridge.WebViewBean viewBean) {
        this.activity = activity;
        this.viewBean = viewBean;
    }

    @Override
    public void run() {
        WebViewDeviceActivity.applyStatusBarColor(activity, Color.parseColor(String.valueOf(viewBean.getParameters())));
    }
}
