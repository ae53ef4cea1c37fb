package a.c;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.kunluiot.app.R;

import app.ui.settings.AlertSettingsBindingImpl;
import app.ui.settings.DeviceInfoBindingImpl;

/**
 * Data binding's entry: sets an activity's layout and binds it with the binding generated for that
 * layout (the app's two bound layouts: the camera info and the alert settings).
 */
public class DataBindingUtil {
    public static <T extends android.databinding.ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        return bind(content.getChildAt(0), layoutId);
    }

    @SuppressWarnings("unchecked")
    public static <T extends android.databinding.ViewDataBinding> T bind(View root, int layoutId) {
        if (layoutId == R.layout.activity_camera_info) {
            return (T) new DeviceInfoBindingImpl(null, root);
        }
        if (layoutId == R.layout.activity_alert_settings) {
            return (T) new AlertSettingsBindingImpl(null, root);
        }
        throw new IllegalArgumentException("no binding for this layout");
    }
}
