/*
 * Gson TypeToken that captures the generic type ArrayList<BindedCamera> for deserializing a camera
 * list.
 */
package app.ui.handler;

import com.google.gson.reflect.TypeToken;
import com.belvara.iot.bean.camera.BindedCamera;
import com.belvara.iot.presentation.ui.common.SettingActivity;

import java.util.ArrayList;

public class BindedCameraListToken extends TypeToken<ArrayList<BindedCamera>> {
    public BindedCameraListToken(SettingActivity activity) {
    }
}
