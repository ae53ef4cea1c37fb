/*
 * Wires the title bar and scanner view into ScanCodeCommonActivity's fields by view id, failing if
 * either view is missing from the layout. unbind releases both references.
 */
package com.belvara.iot.presentation.ui.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class ScanCodeCommonActivity_ViewBinding implements Unbinder {
    public ScanCodeCommonActivity target;

    public ScanCodeCommonActivity_ViewBinding(ScanCodeCommonActivity target, View source) {
        this.target = target;

        target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
        target.mQRCodeView = Utils.findRequiredViewAsType(source, R.id.zxing_view, "field 'mQRCodeView'", ZXingView.class);
    }

    @Override
    public void unbind() {
        // Clearing target before the fields makes any second unbind call throw instead of running
        // twice.
        ScanCodeCommonActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mViewTitle = null;
        target.mQRCodeView = null;
    }
}
