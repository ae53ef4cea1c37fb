/*
 * Shows the user's device messages in a list and lets them mark every entry read or clear them
 * all. Each request runs its service call on a background scheduler and delivers its result on the
 * main thread through an observer built from one of four presenters. initData creates those
 * presenters, each holding this activity under a different listener interface, and then asks for
 * the first page of devices. The set-all-read button and the title's right action, which first
 * needs a confirmation, start the other two requests. Every callback edits the shared messages
 * list that the adapter from initView displays, then calls notifyDataSetChanged.
 */
package com.belvara.iot.presentation.ui.common;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.ErrorResponse;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.MessageDevicesResponse;
import com.belvara.iot.view.component.TitleView;

import app.api.ApiClient;
import app.callback2.ResultCallback;
import app.common.json.ToastUtils2;
import app.message.center.DevicesObserver;
import app.message.center.MessageCallbacks;
import app.message.center.MessagePresenter;
import app.message.center.WarningObserver;
import app.message.center.WarningsObserver;
import app.ui.handler.MessageDevicesClickListener;
import app.ui.handler.adapter.MessageDeviceAdapter;

import app.rx.WorkSchedulers;
import app.rx.android.UiSchedulers;

import java.util.ArrayList;

/*
* Device messages list
* */
public class MessageDevicesActivity extends AppBaseActivity implements TitleView.OnTitleClickListener, MessageCallbacks.DevicesListener, MessageCallbacks.NotificationListener, MessageCallbacks.WarningListener, MessageCallbacks.WarningsListener {

    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.lv_message_device)
    public ListView mListView;
    @BindView(R.id.tv_set_all_read)
    public TextView mTvSetAllRead;

    public MessageDeviceAdapter adapter;
    /**
     * Backing list handed to the adapter in initView. Callbacks only clear, fill or edit it in
     * place, so the adapter keeps the same instance and sees each change after
     * notifyDataSetChanged.
     */
    public ArrayList<MessageDevicesResponse.ContentBean> messages = new ArrayList<>();
    /**
     * Four presenters stay null until initData runs. Each one is bound to this activity under one
     * listener role, so the observer built from it reports to one matching callback here.
     */
    public MessageCallbacks messagePresenter = null;
    public MessageCallbacks devicePresenter = null;
    public MessageCallbacks setAllReadPresenter = null;
    public MessageCallbacks clearPresenter = null;
    /**
     * -1 means no entry is waiting for a read confirmation. onNotificationRead does nothing at -1
     * and resets the field to -1 after it marks an entry.
     */
    public int clickedPosition = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_devices;
    }

    @Override
    public void initData() {
        // The casts on this choose the MessagePresenter constructor overload. Because the activity
        // implements every listener interface, the call would be ambiguous without them.
        devicePresenter = new MessagePresenter((Context) this, (MessageCallbacks.NotificationListener) this);
        setAllReadPresenter = new MessagePresenter((Context) this, (MessageCallbacks.WarningListener) this);
        clearPresenter = new MessagePresenter((Context) this, (MessageCallbacks.WarningsListener) this);
        messagePresenter = new MessagePresenter((Context) this, (MessageCallbacks.DevicesListener) this);
        // Cast back to the concrete type to reach its public listener fields and to pass it twice
        // to the observer.
        MessagePresenter presenter = (MessagePresenter) messagePresenter;
        // The loading text goes out through the presenter's devices listener before the request is
        // subscribed, so it is on screen while the background call runs.
        presenter.devicesListener.showLoading(MainApplication.sInstance.getString(R.string.getting_data));
        // Only the first page (pages count from 0) with 10 entries is requested; this screen has no further paging.
        new ApiClient("https://api.iot.example", true).getService().getAllDevicesInfo(0, 10)
                .subscribeOn(WorkSchedulers.background())
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new DevicesObserver(presenter, presenter));
    }

    /**
     * The title's right side shows a text label whose click reaches onRightClick. The adapter is
     * bound to the messages list, which starts empty until onDevicesLoaded fills it.
     */
    @Override
    public void initView() {
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.message_center), true, true);
        mViewTitle.setOnTitleClick(this);
        mViewTitle.setTitleRightContent(MainApplication.sInstance.getString(R.string.empty));
        adapter = new MessageDeviceAdapter(this, messages, R.layout.item_message_devices);
        mListView.setAdapter(adapter);
        // Item clicks go to MessageDevicesClickListener, which is given this activity.
        mListView.setOnItemClickListener(new MessageDevicesClickListener(this));
    }

    /**
     * Only the set-all-read id is handled; any other id falls to an empty default.
     */
    @OnClick({R.id.tv_set_all_read})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_set_all_read:
                MessagePresenter presenter = (MessagePresenter) setAllReadPresenter;
                presenter.warningListener.showLoading(MainApplication.sInstance.getString(R.string.setting_all_read));
                // The update call is wrapped in a WarningObserver built from the set-all-read
                // presenter, whose warning listener is this activity.
                new ApiClient("https://api.iot.example", true).getService().updateWarning()
                        .subscribeOn(WorkSchedulers.background())
                        .observeOn(UiSchedulers.mainThread())
                        .subscribe(new WarningObserver(presenter, presenter));
                break;
            default:
        }
    }

    @Override
    public void onLeftClick() {
        this.finish();
    }

    @Override
    public void onRightClick() {
        // Nothing is sent until the dialog's resultCallback fires. The request is only built
        // inside onResult, so dismissing the dialog without confirming leaves the messages
        // untouched.
        showProgressDialog(this, MainApplication.sInstance.getString(R.string.clear_message)).resultCallback = new ResultCallback() {
            @Override
            public void onResult() {
                MessagePresenter presenter = (MessagePresenter) clearPresenter;
                presenter.warningsListener.showLoading(MainApplication.sInstance.getString(R.string.emptying_message));
                new ApiClient("https://api.iot.example", true).getService().deleteUserWarnings()
                        .subscribeOn(WorkSchedulers.background())
                        .observeOn(UiSchedulers.mainThread())
                        .subscribe(new WarningsObserver(presenter, presenter));
            }
        };
    }

    @Override
    public void onDevicesLoaded(MessageDevicesResponse response) {
        // A null response, null content and an empty list all count as "nothing to show". This
        // branch hides the button and the list but leaves any earlier entries in messages.
        if (response == null || response.getContent() == null || response.getContent().size() < 1) {
            mTvSetAllRead.setVisibility(View.GONE);
            mListView.setVisibility(View.GONE);
        } else {
            mTvSetAllRead.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.VISIBLE);
            // Contents are replaced in place rather than by assigning a new list, because the
            // adapter holds this same instance.
            messages.clear();
            messages.addAll(response.getContent());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onNotificationRead(ErrorResponse response) {
        if (clickedPosition == -1) {
            return;
        }
        // clickedPosition must still be a valid index into messages when the confirmation
        // arrives.
        messages.get(clickedPosition).setIsRead(true);
        adapter.notifyDataSetChanged();
        // Reset so that a later confirmation with no new click is ignored by the -1 guard.
        clickedPosition = -1;
    }

    @Override
    public void onWarningSent(ErrorResponse response) {
        // Every loaded entry is marked read locally instead of reloading from the service; the
        // response is not examined.
        for (int i = 0; i < messages.size(); i++) {
            messages.get(i).setIsRead(true);
        }
        adapter.notifyDataSetChanged();
        ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.set_successfully));
    }

    @Override
    public void onWarningsLoaded(ErrorResponse response) {
        // Empties the local list only. The list and the set-all-read button keep their current
        // visibility.
        messages.clear();
        adapter.notifyDataSetChanged();
        ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.empty_successfully));
    }
}
