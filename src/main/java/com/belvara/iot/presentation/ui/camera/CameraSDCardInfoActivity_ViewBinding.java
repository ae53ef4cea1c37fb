/*
 * Binds the memory card info screen's title, two text views and two progress bars to fields of
 * CameraSDCardInfoActivity. It also routes clicks on the format button to the activity's doClick.
 * unbind clears those fields and the listener, and may run only once.
 */
package com.belvara.iot.presentation.ui.camera;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunluiot.app.R;
import com.belvara.iot.view.component.TitleView;

public class CameraSDCardInfoActivity_ViewBinding implements Unbinder {
    public CameraSDCardInfoActivity target;
    /**
     * The button is kept only so unbind can detach its click listener; the activity holds no field
     * for it.
     */
    public View viewBtnMove;

    public CameraSDCardInfoActivity_ViewBinding(final CameraSDCardInfoActivity target, View source) {
        this.target = target;

        View view;
        target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", TitleView.class);
        target.infoTv = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'infoTv'", TextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.my_progress, "field 'mProgressBar'", ProgressBar.class);
        target.lvZhiTv = Utils.findRequiredViewAsType(source, R.id.tv_luzhi, "field 'lvZhiTv'", TextView.class);
        target.mVideoProgressBar = Utils.findRequiredViewAsType(source, R.id.my_progress_video, "field 'mVideoProgressBar'", ProgressBar.class);
        // A missing btn_move view makes this lookup throw at bind time.
        view = Utils.findRequiredView(source, R.id.btn_move, "method 'doClick'");
        viewBtnMove = view;
        // The debouncing listener drops a repeat click that arrives while one is still being
        // handled, so a double tap sends one format request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        CameraSDCardInfoActivity target = this.target;
        // target is cleared before the fields, so a second call throws here and does not touch the
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewTitle = null;
        target.infoTv = null;
        target.mProgressBar = null;
        target.lvZhiTv = null;
        target.mVideoProgressBar = null;

        viewBtnMove.setOnClickListener(null);
        viewBtnMove = null;
    }
}
