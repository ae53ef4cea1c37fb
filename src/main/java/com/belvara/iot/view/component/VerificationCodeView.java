package com.belvara.iot.view.component;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.lxlibrary.view.widget.BaseComponentView;

/**
 * A "get code" button: after startCountDown it shows the remaining seconds in selectColor and
 * ignores taps until the count ends.
 */
public class VerificationCodeView extends BaseComponentView {

    @BindView(R.id.tv_ver_code)
    public TextView mTvVerCode;
    @BindView(R.id.fl_ver_code)
    public FrameLayout mFlVerCode;

    public OnVerificationCodeClickListener clickListener;
    /**
     * Built once in initView. cancelCountDown sets it to null, so later startCountDown calls do
     * nothing for this view instance.
     */
    public CodeCountDownTimer countDownTimer = null;

    public String defaultColor = "#ff9834";
    public String selectColor = "#b2b2b2";
    /**
     * Read during field initialisation, so MainApplication.sInstance must be set before any of
     * these views is constructed.
     */
    public String defaultText = MainApplication.sInstance.getString(R.string.get_captcha);

    public VerificationCodeView(Context context) {
        super(context);
        initView();
    }

    public final void initView() {
        setContentView(R.layout.view_verification_code);
        ButterKnife.bind(this);

        // 60 second countdown, ticking once per second
        countDownTimer = new CodeCountDownTimer(60000L, 1000L);
    }


    public void startCountDown() {
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as one
     * without the leading '#'.
     */
    public void setDefaultColor(String color) {
        this.defaultColor = color;
        mTvVerCode.setTextColor(Color.parseColor(color));
    }

    public void setDefaultText(String text) {
        this.defaultText = text;
        mTvVerCode.setText(text);
    }

    /**
     * Only stored here. It takes effect on the next tick.
     */
    public void setSelectColor(String color) {
        this.selectColor = color;
    }

    public class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores tapping and the default text and colour, so the button can start another
            // countdown.
            mFlVerCode.setClickable(true);
            mTvVerCode.setText(defaultText);
            mTvVerCode.setTextColor(Color.parseColor(defaultColor));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Set again on every tick, so the frame stays unclickable for the whole count.
            mFlVerCode.setClickable(false);
            // Integer division truncates, so 59500 ms left shows "59s".
            mTvVerCode.setText(millisUntilFinished / 1000L + "s");
            mTvVerCode.setTextColor(Color.parseColor(selectColor));
        }
    }

    public void setVerificationCodeClick(OnVerificationCodeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnVerificationCodeClickListener {
        void onClick();
    }


    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
