/*
 * Butterknife binding for the camera control settings screen. The constructor fills the title bar
 * and the two checkboxes from the root view, and throws if an id is missing or the view has the
 * wrong type. `unbind` nulls the same three fields. No listeners are attached here; the activity
 * attaches its own in `initView`.
 */
package com.belvara.iot.presentation.ui.camera;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class CameraControlSettingsActivity_ViewBinding implements Unbinder {
    public CameraControlSettingsActivity target;

    public CameraControlSettingsActivity_ViewBinding(CameraControlSettingsActivity cameraControlSettingsActivity, View view) {
        this.target = cameraControlSettingsActivity;
        cameraControlSettingsActivity.viewTitle = Utils.findRequiredViewAsType(view, R.id.view_title, "field 'viewTitle'", TitleView.class);
        cameraControlSettingsActivity.followChk = Utils.findRequiredViewAsType(view, R.id.follow_chk, "field 'followChk'", CheckBox.class);
        cameraControlSettingsActivity.reversal = Utils.findRequiredViewAsType(view, R.id.chk_reversal, "field 'reversal'", CheckBox.class);
    }

    @Override
    public void unbind() {
        CameraControlSettingsActivity cameraControlSettingsActivity = this.target;
        // A null `target` means `unbind` already ran, so a second call throws instead of doing
        // nothing.
        if (cameraControlSettingsActivity != null) {
            this.target = null;
            cameraControlSettingsActivity.viewTitle = null;
            cameraControlSettingsActivity.followChk = null;
            cameraControlSettingsActivity.reversal = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
