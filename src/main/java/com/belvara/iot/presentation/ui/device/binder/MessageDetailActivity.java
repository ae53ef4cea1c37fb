/*
 * Shows one message's title, time and content, which arrive as Intent extras. start packs the
 * three strings into the Intent; initView reads them into fields and sets up the title bar, and
 * initData copies the fields into the bound text views, so the extras must be read before initData
 * runs. A left title click closes the screen.
 */
package com.belvara.iot.presentation.ui.device.binder;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.view.component.TitleView;

/**
 * 消息详情页面
 *
 */

public class MessageDetailActivity extends AppBaseActivity implements TitleView.OnTitleClickListener {

    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.tv_title)
    public TextView titleTv;
    @BindView(R.id.tv_content)
    public TextView contentTv;
    @BindView(R.id.tv_date)
    public TextView dateTv;
    public String title,time,content;

    /**
     * The keys "title", "time" and "content" must match those read in initView; a null value
     * reaches the TextView as null and shows as empty text.
     */
    public static void start(Context context, String title, String time, String content) {
        Intent starter = new Intent(context, MessageDetailActivity.class);
        starter.putExtra("title",title);
        starter.putExtra("time",time);
        starter.putExtra("content",content);
        context.startActivity(starter);
    }
    @Override
    public int getLayoutId() {
        return R.layout.ac_messagedetail;
    }

    @Override
    public void initData() {
        titleTv.setText(title);
        dateTv.setText(time);
        contentTv.setText(content);
    }

    @Override
    public void initView() {
        title = getIntent().getStringExtra("title");
        time = getIntent().getStringExtra("time");
        content = getIntent().getStringExtra("content");
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.message_content), true, false);
        mViewTitle.setOnTitleClick(this);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    /**
     * The right title action does nothing on this screen.
     */
    @Override
    public void onRightClick() {

    }

}
