/*
 * Shows the message center with two rows: platform messages, whose subtitle shows an unread count,
 * and device messages. The count comes first from the "readCount" intent extra in initData.
 * Event-bus messages with code 34 update it later in handleMessage2, and both places format it the
 * same way. Tapping a row opens the matching message screen.
 */
package com.belvara.iot.presentation.ui.common;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.gcssloop.encrypt.base.TextUtils;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.presentation.ui.device.DeviceMessageActivity;
import com.belvara.iot.view.component.ItemView;
import com.belvara.iot.view.component.TitleView;
import app.iot.common.event.message.EventMessage2;
import app.common.log.Logger2;

public class MessageActivity extends AppBaseActivity implements TitleView.OnTitleClickListener {
    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.item_platform_message)
    public ItemView mItemPlatformMessage;
    @BindView(R.id.item_device_message)
    public ItemView mItemDeviceMessage;

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void handleMessage2(EventMessage2 message) {
        // Codes other than 34 are ignored.
        switch (message.code) {
            // unread platform message count
            case 34:
                // toString is called on data, so it must be non-null. A count of "0" reads as no
                // messages, while "3" becomes "3" followed by the unread_messages text.
                String dataCount = message.data.toString();
                if (TextUtils.isEmpty(dataCount) || dataCount.equals("0")) {
                    mItemPlatformMessage.setItemSubName(MainApplication.sInstance.getString(R.string.no_message));
                } else {
                    mItemPlatformMessage.setItemSubName(Logger2.newStringBuilder(dataCount)
                            .append(MainApplication.sInstance.getString(R.string.unread_messages)).toString());
                }
        }
    }

    @Override
    public void initData() {
        mItemPlatformMessage.setItemName(MainApplication.sInstance.getString(R.string.platform_news));
        mItemPlatformMessage.setLeftIcon(R.drawable.ic_message_platform);

        mItemDeviceMessage.setItemName(MainApplication.sInstance.getString(R.string.device_information));
        mItemDeviceMessage.setLeftIcon(R.drawable.ic_message_devices);

        // Initial count from the launching intent, formatted the same way as in handleMessage2 so
        // both paths show the same subtitle.
        String dataCount = getIntent().getStringExtra("readCount");
        if (TextUtils.isEmpty(dataCount) || dataCount.equals("0")) {
            mItemPlatformMessage.setItemSubName(MainApplication.sInstance.getString(R.string.no_message));
        } else {
            mItemPlatformMessage.setItemSubName(Logger2.newStringBuilder(dataCount)
                    .append(MainApplication.sInstance.getString(R.string.unread_messages)).toString());
        }
    }

    @Override
    public void initView() {
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.message_center),true,false);
        mViewTitle.setOnTitleClick(this);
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
        return R.layout.activity_message;
    }

    @OnClick({R.id.item_platform_message, R.id.item_device_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Platform messages open with a plain intent; device messages go through
            // DeviceMessageActivity.start.
            case R.id.item_platform_message:
                startActivity(new Intent(this, MessagePlatformActivity.class));
                break;

            case R.id.item_device_message:
                DeviceMessageActivity.start(this);
                break;
        }
    }
}
