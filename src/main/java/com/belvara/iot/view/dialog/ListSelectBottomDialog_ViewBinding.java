package com.belvara.iot.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kunluiot.app.R;

public class ListSelectBottomDialog_ViewBinding implements Unbinder {
    public ListSelectBottomDialog target;

    public ListSelectBottomDialog_ViewBinding(ListSelectBottomDialog target, View source) {
        this.target = target;

        TextView mTvName = Utils.findRequiredViewAsType(source, R.id.dialog_tv_name, "field 'mTvName'", TextView.class);
        throw null;
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
