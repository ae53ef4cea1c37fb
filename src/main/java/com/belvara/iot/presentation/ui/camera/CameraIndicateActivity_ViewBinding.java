/*
 * Butterknife binding for the camera indicator screen. The constructor assigns the title bar, the
 * light checkbox and the direction label. It routes clicks on the checkbox and on the direction
 * row to `onViewClicked` through debouncing listeners. `unbind` nulls those fields, detaches both
 * listeners and drops the stored views. A repeated `unbind` throws.
 */
package com.belvara.iot.presentation.ui.camera;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class CameraIndicateActivity_ViewBinding implements Unbinder {
    public CameraIndicateActivity target;

    public View chkNewsCheckView;

    public View llXuanzhuanView;

    public CameraIndicateActivity_ViewBinding(CameraIndicateActivity cameraIndicateActivity, View view) {
        this.target = cameraIndicateActivity;
        cameraIndicateActivity.mViewTitle = Utils.findRequiredViewAsType(view, R.id.view_title, "field 'mViewTitle'", TitleView.class);
        // The checkbox gets a click listener rather than a check-change listener, so programmatic
        // `setChecked` calls from the activity never trigger a server update.
        View chkNewsCheck = Utils.findRequiredView(view, R.id.chk_news_check, "field 'mCheckBox' and method 'onViewClicked'");
        cameraIndicateActivity.mCheckBox = Utils.castView(chkNewsCheck, R.id.chk_news_check, "field 'mCheckBox'", CheckBox.class);
        this.chkNewsCheckView = chkNewsCheck;
        chkNewsCheck.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                cameraIndicateActivity.onViewClicked(v);
            }
        });
        cameraIndicateActivity.cornerTv = Utils.findRequiredViewAsType(view, R.id.coner_tv, "field 'cornerTv'", TextView.class);
        // The direction row is bound only for its listener: it has no activity field and no type
        // check.
        View llXuanzhuan = Utils.findRequiredView(view, R.id.ll_xuanzhuan, "method 'onViewClicked'");
        this.llXuanzhuanView = llXuanzhuan;
        llXuanzhuan.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                cameraIndicateActivity.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // `target` is cleared first, and its absence is what makes a second call throw.
        CameraIndicateActivity cameraIndicateActivity = this.target;
        if (cameraIndicateActivity != null) {
            this.target = null;
            cameraIndicateActivity.mViewTitle = null;
            cameraIndicateActivity.mCheckBox = null;
            cameraIndicateActivity.cornerTv = null;
            // Detaching before nulling ensures the views no longer hold a listener that reaches
            // the finished activity.
            this.chkNewsCheckView.setOnClickListener(null);
            this.chkNewsCheckView = null;
            this.llXuanzhuanView.setOnClickListener(null);
            this.llXuanzhuanView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
