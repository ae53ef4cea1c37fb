/*
 * Binds the views of the device rename screen to the activity's fields and clears them again. The
 * constructor looks up each view by id in the given root and throws if one is missing or of the
 * wrong type. unbind must follow once; after it the fields are null.
 */
package com.belvara.iot.presentation.ui.device;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;
import com.belvara.lxlibrary.view.widget.ClearEditText;

public class DeviceEditNameActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null target is how a second unbind is
     * detected.
     */
    public DeviceEditNameActivity target;

    public DeviceEditNameActivity_ViewBinding(DeviceEditNameActivity deviceEditNameActivity, View view) {
        this.target = deviceEditNameActivity;
        deviceEditNameActivity.mViewTitle = Utils.findRequiredViewAsType(view, R.id.view_title, "field 'mViewTitle'", TitleView.class);
        deviceEditNameActivity.mEtDeviceName = Utils.findRequiredViewAsType(view, R.id.et_device_name, "field 'mEtDeviceName'", ClearEditText.class);
        deviceEditNameActivity.branchNameRoot = Utils.findRequiredViewAsType(view, R.id.branchNameRoot, "field 'branchNameRoot'", ViewGroup.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        DeviceEditNameActivity deviceEditNameActivity = this.target;
        if (deviceEditNameActivity != null) {
            this.target = null;
            deviceEditNameActivity.mViewTitle = null;
            deviceEditNameActivity.mEtDeviceName = null;
            deviceEditNameActivity.branchNameRoot = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
