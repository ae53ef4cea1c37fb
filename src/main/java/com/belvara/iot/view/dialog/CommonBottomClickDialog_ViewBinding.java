package com.belvara.iot.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;

public class CommonBottomClickDialog_ViewBinding implements Unbinder {
    public CommonBottomClickDialog target;

    public CommonBottomClickDialog_ViewBinding(CommonBottomClickDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if dialog_title_name is missing from source or is not a
        // TextView.
        TextView mTvName = Utils.findRequiredViewAsType(source, R.id.dialog_title_name, "field 'mTvName'", TextView.class);
        throw null;
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
