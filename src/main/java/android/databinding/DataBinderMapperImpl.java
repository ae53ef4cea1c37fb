package android.databinding;

import android.view.View;

import com.kunluiot.app.R;

import app.ui.settings.AlertSettingsBindingImpl;
import app.ui.settings.DeviceInfoBindingImpl;

/**
 * Data binding's layout-to-binding map, which the data binding build generates into the app: the binding
 * generated for each of the app's two bound layouts, the camera info and the alert settings.
 */
class DataBinderMapperImpl {
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View root, int layoutId) {
        if (layoutId == R.layout.activity_camera_info) {
            return new DeviceInfoBindingImpl(bindingComponent, root);
        }
        if (layoutId == R.layout.activity_alert_settings) {
            return new AlertSettingsBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("no binding for this layout");
    }
}
