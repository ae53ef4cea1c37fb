/*
 * Edits the name of one subscription. The current name arrives in the "subscribeName" intent
 * extra, and confirming a changed, non-empty name posts it on the event bus with code 20 before
 * the screen closes. An empty name shows a prompt and keeps the screen open. An unchanged name, or
 * the back button, closes the screen without posting an event.
 */
package com.belvara.iot.presentation.ui.serve;

import android.text.TextUtils;

import butterknife.BindView;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.view.component.TitleView;
import com.belvara.lxlibrary.view.widget.ClearEditText;

import app.iot.common.event.message.EventMessage2;
import app.common.json.ToastUtils2;
import app.common.cache.EventBus2;
import app.common.log.Logger2;

/**
 * 预约设置预约名称
 */
public class SubscribeEditNameActivity extends AppBaseActivity implements TitleView.OnTitleClickListener {
    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.et_subscribe_name)
    public ClearEditText mEtSubscribeName;
    /**
     * Holds the name passed in; onRightClick compares the edited text with it to decide whether to
     * post.
     */
    public String originalName = "";

    @Override
    public void initView() {
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.please_enter_the_appointment_name_), true, true);
        mViewTitle.setOnTitleClick(this);
    }

    @Override
    public void initData() {

        String subscribeName = getIntent().getStringExtra("subscribeName");
        originalName = subscribeName;
        mEtSubscribeName.setText(subscribeName);
        // Places the cursor after the last character of the passed name.
        mEtSubscribeName.setSelection(originalName.length());
    }

    @Override
    public void onRightClick() {
        String name = Logger2.textOf(mEtSubscribeName);
        if (TextUtils.isEmpty(name)) {
            ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.please_enter_the_appointment_name_));
        } else {
            // String.equals is exact, so a name that differs only in letter case counts as changed
            // and is posted.
            if (originalName.equals(name)) {
                finish();
            } else {
                EventBus2.post(new EventMessage2(20, Logger2.textOf(mEtSubscribeName)));
                finish();
            }
        }
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_subscribe_edit_name;
    }
}
