/*
 * Offers three kinds of follow-up action for a scene: a delay, a device or another scene. It reads
 * isLinkageScene and midList from the launching intent and passes them on to the screen it opens.
 * A delay is chosen in a SelectTimeDialog, whose listener later calls addDelayAction. That method
 * builds an AddOneKeySceneBean, posts it as an event and closes this screen.
 */
package com.belvara.iot.presentation.ui.scene;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.AddOneKeySceneBean;
import com.belvara.iot.bean.CustomParamBean;
import com.belvara.iot.presentation.ui.device.DeviceManagementActivity;
import com.belvara.iot.view.component.TitleView;
import com.belvara.iot.view.dialog.SelectTimeDialog;

import app.iot.common.event.message.EventMessage2;
import app.common.json.ActivityStack;
import app.scene.callbacks.ExecutionDelayListener;
import app.common.log.Logger2;

public class SelectExecutionActionActivity extends AppBaseActivity implements TitleView.OnTitleClickListener {
    /**
     * Only read from the intent and forwarded to SelectSceneActivity; it does not change anything
     * else on this screen.
     */
    public boolean isLinkageScene = false;
    @BindView(R.id.view_title)
    public TitleView mViewTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_execution_action;
    }

    @Override
    public void initData() {
        isLinkageScene = getIntent().getBooleanExtra("isLinkageScene", false);
    }

    @Override
    public void initView() {
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.select_execution_action), true, false);
        mViewTitle.setOnTitleClick(this);
    }

    @OnClick({R.id.ll_select_delay, R.id.ll_select_device, R.id.ll_select_scene})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The listener gets this activity so that the picked time can be sent to
            // addDelayAction.
            case R.id.ll_select_delay: // 延时
                SelectTimeDialog dialog = new SelectTimeDialog(this);
                dialog.show();
                dialog.setTitleText(MainApplication.sInstance.getString(R.string.select_delay_time));
                dialog.listener = new ExecutionDelayListener(this);
                break;
            case R.id.ll_select_device:
                // midList is read at click time and passed on unchanged; it is null when the
                // launching intent did not supply it.
                String midList = getIntent().getStringExtra("midList");
                startActivity(new Intent(SelectExecutionActionActivity.this, DeviceManagementActivity.class)
                        .putExtra("isDeviceManagement", false).putExtra("midList", midList));
                break;
            case R.id.ll_select_scene:
                // Opened without finishing this screen; SelectSceneActivity closes it later
                // through ActivityStack once a scene is chosen.
                startActivity(new Intent(SelectExecutionActionActivity.this, SelectSceneActivity.class).putExtra("isLinkageScene", isLinkageScene));
                break;
        }
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
    }

    /**
     * 添加延迟时间动作
     */
    public static void addDelayAction(SelectExecutionActionActivity activity, String hourText, String minuteText) {
        // Integer.parseInt throws NumberFormatException on text that is not a number, so the
        // dialog has to supply digits.
        int hour = Integer.parseInt(hourText);
        int minute = Integer.parseInt(minuteText);
        // The delay is stored in minutes, for example "1" and "30" give 1 * 60 + 30 = 90.
        int time = hour * 60 + minute;

        String desc = "";
        // The hour part is added to the description only when it is non-zero; the minute part is
        // always added, even when it is 0.
        if (hour > 0) {
            desc = Logger2.format(desc, hour, "");
        }
        desc = Logger2.format(desc, minute, "");

        CustomParamBean customParamBean = new CustomParamBean();
        customParamBean.setName(MainApplication.sInstance.getString(R.string.delayed));
        // The icon is sent inline as a base64 PNG data URI rather than as a resource id.
        String icon = d.i.a.a.d.m.q.AppUtils.drawableToBase64(activity, R.drawable.ic_scene_select_delay);
        customParamBean.setIcon("data:image/png;base64," + icon);

        AddOneKeySceneBean addOneKeySceneBean = new AddOneKeySceneBean();
        addOneKeySceneBean.setCustomParam(customParamBean);
        addOneKeySceneBean.setDesc(desc);
        addOneKeySceneBean.setTime(String.valueOf(time));
        // Code 10 is the same one SelectSceneActivity uses, so subscribers receive delay actions
        // and scene actions through one event type.
        d.i.a.a.d.m.q.AppUtils.postEvent(new EventMessage2(10, addOneKeySceneBean));

        // Closes every instance held in ActivityStack as well as the activity passed in, so the
        // user goes back past this selection screen.
        ActivityStack.getInstance().finishActivity(SelectExecutionActionActivity.class);
        activity.finish();
    }
}
