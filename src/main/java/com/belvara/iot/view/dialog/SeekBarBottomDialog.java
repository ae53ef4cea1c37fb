package com.belvara.iot.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.kunluiot.app.R;
import com.warkiz.widget.IndicatorSeekBar;

import app.ui.dialog.BottomSeekBarProgressListener;
import butterknife.ButterKnife;

/**
 * Bottom dialog with a title, a sub-title and one seek bar between its minimum and maximum labels.
 * Dragging shows the value; confirming (wired in SeekBarBottomDialog_ViewBinding) hands it to the
 * listener's page.
 */
public class SeekBarBottomDialog extends Dialog {

    public Context context;
    public TextView mTvName;
    public TextView mTvSubName;
    public TextView mTvCurrProgress;
    public IndicatorSeekBar mSeekBar;
    public TextView mTvMinProgress;
    public TextView mTvMaxProgress;

    /** The value last dragged to; the confirm button sends it. */
    public int currentProgress;
    public SeekBarCallback listener = null;

    public SeekBarBottomDialog(Context context) {
        super(context, R.style.normal_dialog);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        ButterKnife.bind(this);
        mSeekBar.setOnSeekChangeListener(new BottomSeekBarProgressListener(this));
    }

    protected int layoutId() {
        return R.layout.dialog_seek_bar_bottom;
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(lp);
        setCanceledOnTouchOutside(true);
    }

    public interface SeekBarCallback {
    }
}
