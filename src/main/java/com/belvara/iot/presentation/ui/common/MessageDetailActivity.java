/*
 * Shows one message's text, taken from the "msgContent" intent extra, under a title bar whose back
 * action closes the screen. Everything is set in initView.
 */
package com.belvara.iot.presentation.ui.common;

import android.widget.TextView;

import butterknife.BindView;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.view.component.TitleView;

public class MessageDetailActivity extends AppBaseActivity implements TitleView.OnTitleClickListener{
    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.msg_content)
    public TextView msgContent;

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.message_details),true,false);
        mViewTitle.setOnTitleClick(this);

        // The extra holds the body text shown below the title. With no extra, setText receives
        // null and the view shows nothing.
        String msgTitle = getIntent().getStringExtra("msgContent");
        msgContent.setText(msgTitle);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_detail;
    }
}
