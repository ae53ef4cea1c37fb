/*
 * Gson type token describing a List of local device beans for JSON parsing; its constructor
 * ignores the activity it receives.
 */
package app.localgateway;

import com.google.gson.reflect.TypeToken;
import com.belvara.iot.bean.LocalDeviceBean;
import com.belvara.iot.presentation.ui.localgateway.LocalConfigNetworkFinishActivity;

import java.util.List;

/**
 * TypeToken for local device list parsing in LocalConfigNetworkFinishActivity.
 */
public class LocalDeviceListToken extends TypeToken<List<LocalDeviceBean>> {
    public LocalDeviceListToken(LocalConfigNetworkFinishActivity activity) {
    }
}
