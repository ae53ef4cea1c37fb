/*
 * Base for the app's activities. When getLayoutId() is not -1, onCreate sets the content view,
 * pushes the activity onto ActivityStack and binds views with ButterKnife. It then applies the
 * status bar style when the title is enabled, sets a one-second fade, creates an
 * ActivityResultManager and subscribes to EventBus if useEventBus() is true. initView and initData
 * run from onRequestSucceeded and after a 100/101 activity result. Subclasses get loading dialogs,
 * toasts and EventBus messages through showLoading/dismissLoading, showToast and the
 * handleMessage2 hook.
 */
package com.belvara.lxlibrary.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.transition.Fade;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvara.iot.base.AppBaseActivity;

import com.belvara.lxlibrary.R;
import vendor.app.library.base.view.BaseViewCallback;
import vendor.app.library.base.view.EventBusAware;
import vendor.app.library.base.view.LoadingView;
import app.iot.common.event.message.EventMessage2;
import vendor.app.library.result.ActivityResultCallback;
import vendor.app.library.result.ActivityResultManager;
import vendor.app.library.result.ActivityResultRequest;
import app.ui.dialog.LoadingDialog;

import app.common.json.ActivityStack;
import app.common.json.DeviceUtils;
import app.common.json.ToastUtils2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Des:activity的基类
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseViewCallback, LoadingView, EventBusAware, ActivityResultCallback {

    /**
     * 上下文
     */
    public Context context;

    /**
     * 过度效果
     */
    public Fade fadeTransition;

    /**
     * 页面数据
     */
    public Bundle savedState;

    /**
     * Activity内部请求管理器
     */
    public ActivityResultManager activityResultManager = null;

    /**
     * loading的view
     */
    public LoadingDialog loadingDialog;
    public long lastClickTime = 0L;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Stored before the layout check, so savedState is set even when getLayoutId() returns -1.
        savedState = savedInstanceState;

        // A layout id of -1 skips all remaining setup: no content view, no stack entry, context
        // and activityResultManager stay null, and EventBus is not registered.
        if (getLayoutId() != -1) {
            setContentView(getLayoutId());
            ActivityStack.getInstance().push(this);
            this.context = this;
            ButterKnife.bind(this);


            AppBaseActivity appBaseActivity = (AppBaseActivity) this;
            if (appBaseActivity.isTitleEnabled()) {
                //沉浸状态栏
                DeviceUtils.applyStatusBarStyle(appBaseActivity);
            }

            // 淡入淡出
            fadeTransition = new Fade();
            // One Fade object of 1000 ms serves as both the enter and the exit window transition.
            fadeTransition.setDuration(1000);
            getWindow().setEnterTransition(fadeTransition);
            getWindow().setExitTransition(fadeTransition);

            // 初始化ActivityResult管理器
            activityResultManager = new ActivityResultManager(this,
                    null, true);

            //初始化事件订阅
            if (useEventBus()) {
                // onDestroy checks useEventBus() again before unregistering, so an override must
                // return the same value for the whole lifetime of the activity.
                EventBus.getDefault().register(this);

            }
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        ActivityStack.activities.remove(this);
        finish();


        //事件分发
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }

    }

    /**
     * 布局文件
     */
    public abstract int getLayoutId();

    /**
     * 初始化页面
     */
    public abstract void initView();

    /**
     * 初始化数据
     */
    public abstract void initData();

    @Override
    public void onRequestCancelled(ActivityResultRequest request) {
        // A cancelled request closes the page; initView and initData are not run.
        finish();
    }

    @Override
    public void onRequestSucceeded(ActivityResultRequest request) {
        // Views are set up by initView before initData runs, so subclasses can fill views during
        // initData.
        initView();
        initData();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils2.show(this, msg);
    }

    @Override
    public void showLoading(String loadingMessage) {
        // No dialog is shown for an activity that is already finishing, since its window is going
        // away.
        if (isFinishing()) {
            return;
        }
        // A dialog is created only when none exists or the old one is hidden; while one is
        // showing, a further call is ignored and its text is kept. Example: showLoading("A") then
        // showLoading("B") leaves "A" on screen.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
            // The text is stored in the message field and, when descText is already non-null, also
            // written straight into that view.
            loadingDialog.message = loadingMessage;
            TextView messageView = loadingDialog.descText;
            if (messageView != null) {
                messageView.setText(loadingMessage);
            }
            loadingDialog.show();
        }
    }

    @Override
    public void showDefaultLoading() {
        showLoading(getResources().getString(R.string.str_later_on));
    }

    @Override
    public void dismissLoading() {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            // Clearing the reference makes the next showLoading build a fresh dialog.
            loadingDialog = null;
        }
    }

    /**
     * 判断是否使用事件分发
     */
    public boolean useEventBus() {
        // Off by default; a subclass returns true to receive onEventBusCome and, through it,
        // handleMessage2.
        return false;
    }


    /**
     * 监听EventBus消息传递
     *
     * @param eventMessage2
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventMessage2 eventMessage2) {
        if (eventMessage2 != null) {
            handleMessage2(eventMessage2);
        }
    }

    /**
     * Hook for subclasses, called on the main thread for each non-null EventMessage2 while
     * subscribed; empty by default.
     */
    public void handleMessage2(EventMessage2 message) {

    }

    /**
     * 在订阅者订阅之前先发送一个消息
     *
     * @param eventMessage2
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEventBusCome(EventMessage2 eventMessage2) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityResultManager manager = activityResultManager;
        // Without an ActivityResultManager (layout id -1) the result gets only the default
        // handling from super.
        if (manager == null) {
            return;
        }
        // 请求码100返回101时重新初始化页面
        if (requestCode == 100 && resultCode == 101 && manager.reinitOnResult) {
            BaseActivity activity = manager.activity;
            activity.initView();
            activity.initData();
        }
        // Only the first matching request whose result is 101 or RESULT_CANCELED is handled; for
        // other result codes the loop runs to the end without touching any request.
        for (ActivityResultRequest request : manager.requests) {
            if (request.getRequestCode() != requestCode) {
                continue;
            }
            if (resultCode == 101) {
                manager.handleSuccess(request);
                break;
            }
            if (resultCode == RESULT_CANCELED) {
                manager.callback.onRequestCancelled(request);
                break;
            }
        }
    }


}
