/*
 * Lists the cameras that can be bound in a three-column grid, with a search box that filters by
 * name and a scan icon in the title bar. initData creates the presenter, shows a loading state and
 * requests the list over the network, delivering it to CameraListCallback on the main thread.
 * showEnableCameras keeps the full list as the base for filtering and pushes it through
 * refreshCameraList. refreshCameraList swaps the adapter data and reinstalls the tap handler. A
 * tap routes on the camera's registerId to a guide screen, a QR scan, or a wired/wireless popup.
 * It also records the camera in selectedCamera, which onActivityResult later reads.
 */
package com.belvara.iot.presentation.ui.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;


import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;
import cn.bertsir.zbar.utils.PermissionUtils;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.BaseMvpActivity;
import com.belvara.iot.bean.EnableCameraResponse;
import com.belvara.iot.presentation.ui.device.ConfigNetworkFinishActivity;
import com.belvara.iot.presentation.ui.login.LoginActivity;
import com.belvara.iot.view.component.TitleView;

import app.common.json.JsonUtils2;
import app.camera.listener.EnableCameraListener;
import app.camera.CameraListCallback;
import app.camera.CameraPresenter;
import app.camera2.ConfirmClickListener;
import app.camera2.DisableDahuaClickListener;
import app.camera2.EnableDahuaClickListener;
import app.camera2.PopupDismissListener;
import app.camera2.ScanResultListener;
import app.camera2.ScanResultNavigationListener;
import app.ui.camera.listener.adapter.CameraBindAdapter;
import app.api.ApiClient;
import app.ui.helper.QrPermissionAdapter;
import app.ui.helper.QrPermissionCallback;
import app.ui.helper.QrScanConfig;

import java.util.ArrayList;
import java.util.List;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 类描述： 启用摄像头
 */
public class AddSecurityDeviceActivity extends BaseMvpActivity<CameraPresenter> implements TitleView.OnTitleClickListener, EnableCameraListener {

    public static final String TAG = AddSecurityDeviceActivity.class.getSimpleName();
    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.search)
    public EditText search;

    public CameraBindAdapter cameraAdapter;
    /**
     * The full, unfiltered list. Search results are built as new lists and never replace this
     * field.
     */
    public List<EnableCameraResponse> cameraList;
    /**
     * Set on each tap while logged in. onActivityResult reads its name and the object itself, so a
     * tap must come before that result.
     */
    public EnableCameraResponse selectedCamera;
    /**
     * Kept on the activity so the static dismissPopup, and listeners holding the activity, can
     * close it.
     */
    public PopupWindow popupWindow;
    public static boolean firstLoad = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_security;
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
        // The right title icon, set to the scan icon in initData, starts a QR scan whose result
        // goes to a ScanResultNavigationListener bound to this activity.
        QrManager.getInstance().init(d.i.a.a.d.m.q.AppUtils.getQrConfig())
                .startScan(this, new ScanResultNavigationListener(this));//扫码识别设置
    }

    @Override
    public void initView() {
    }

    /**
     * Sets the title text and shows or hides each side independently from the two flags.
     */
    @Override
    public void initTitleBar(TitleView mTitleView, String title, boolean leftVisible, boolean rightVisible) {
        mTitleView.setTitleContent(title);
        if (leftVisible) {
            mTitleView.showLeft();
        } else {
            mTitleView.hideLeft();
        }
        if (rightVisible) {
            mTitleView.showRight();
        } else {
            mTitleView.hideRight();
        }
    }

    @Override
    public void setLeftVisible(TitleView mTitleView, boolean isVisible) {
        if (isVisible) {
            mTitleView.showLeft();
        } else {
            mTitleView.hideLeft();
        }
    }

    @Override
    public void setRightVisible(TitleView mTitleView, boolean isVisible) {
        if (isVisible) {
            mTitleView.showRight();
        } else {
            mTitleView.hideRight();
        }
    }

    /**
     * The adapter is created only on the first call; later calls reuse it and only replace its
     * data through refreshCameraList.
     */
    @Override
    public void showEnableCameras(List<EnableCameraResponse> cameraList) {
        this.cameraList = cameraList;
        if (cameraAdapter == null) {
            cameraAdapter = new CameraBindAdapter(this, cameraList);
        }
        refreshCameraList(cameraList);
    }

    @Override
    public void initData() {
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.add_device), true, false);
        mViewTitle.setTitleRightIcon(R.drawable.ic_scan);
        mViewTitle.setOnTitleClick(this);
        // Three columns per row, scrolling vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        presenter = new CameraPresenter();
        presenter.view = this;
        // The loading state is shown before the request starts. The presenter's view must be set
        // on the line above for this to reach the activity.
        presenter.view.showLoading(MainApplication.sInstance.getString(R.string.getting_data));

        // The second argument is true only when login info is present.
        ApiClient client = new ApiClient("https://webapi-openapi.platform.example", MainApplication.sInstance.getLoginInfo() != null);
        // The request runs on the IO scheduler and results are observed on the main thread, so the
        // callback can update views.
        client.getService().getEnableBindCameraList("YOUR_APP_ID")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CameraListCallback(presenter));

        // 添加了输入
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is read from the field itself rather than from the Editable argument.
                String text = search.getText().toString();
                // Ignores typing until the adapter exists, that is, until the first list has been
                // delivered.
                if (cameraAdapter == null) {
                    return;
                }
                if (!TextUtils.isEmpty(text)) {
                    // 按设备名过滤
                    List<EnableCameraResponse> cameras = new ArrayList<>();
                    // cameraList stays null until the first result arrives; typing before then
                    // changes nothing.
                    if (cameraList != null) {
                        for (EnableCameraResponse bean : cameraList) {
                            String tmpName = bean.getDeviceName();
                            // A case-sensitive substring match: "Cam" matches "Front Camera" but
                            // "cam" does not.
                            if (tmpName.contains(text)) {
                                cameras.add(bean);
                            }
                        }
                    }
                    refreshCameraList(cameras);
                } else {
                    // Clearing the box restores the full stored list.
                    refreshCameraList(cameraList);
                }

            }
        });
    }

    /**
     * Replaces the adapter's data and notifies it, then installs a new tap handler and reattaches
     * the adapter. It is called for both the full list and filtered lists.
     */
    public final void refreshCameraList(List<EnableCameraResponse> cameraList) {
        cameraAdapter.cameras = cameraList;
        cameraAdapter.notifyDataSetChanged();
        // The lambda captures this method's parameter, which shadows the field, so positions index
        // the list currently shown. For example, if the filter leaves [B], tapping position 0
        // selects B rather than the first item of the full list.
        cameraAdapter.listener = (view, position) -> {
            // A user who is not logged in is sent to the login screen instead of going further.
            if (MainApplication.sInstance.getLoginInfo() == null) {
                LoginActivity.start(context);
            } else {
                EnableCameraResponse bean = cameraList.get(position);
                selectedCamera = bean;
                // Routes on the registerId string: "00001" opens the network guide, "00003" starts
                // a scan, "00004" and "00005" share the popup, and "00002" and anything else do
                // nothing.
                switch (bean.getRegisterId()) {
                    case "00001":
                        Intent intent = new Intent(this, CameraNetGuideActivity.class);
                        // The camera is passed as a JSON string under the key "camera".
                        intent.putExtra("camera", JsonUtils2.toJson(selectedCamera));
                        startActivity(intent);
                        break;
                    case "00002":
                        break;
                    case "00003":
                        QrManager.getInstance().init(d.i.a.a.d.m.q.AppUtils.getQrConfig())
                                .startScan(this, new ScanResultNavigationListener(this));//扫码识别设置
                        break;
                    case "00004":
                    case "00005":
                        View pop = LayoutInflater.from(this).inflate(R.layout.pop_camera_youwuxian, null);
                        //2.0 new PopupWindow()
                        popupWindow = new PopupWindow(this);
                        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                        //3.0 设置一个透明的背景
                        popupWindow.setBackgroundDrawable(new ColorDrawable());
                        //4.0设置点击外部能消失掉窗体
                        popupWindow.setOutsideTouchable(true);
                        //5.0 告知popwindow要渲染的布局
                        popupWindow.setContentView(pop);
                        // Dims the window to 0.5 alpha. The same params object goes to
                        // PopupDismissListener.
                        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
                        windowParams.alpha = 0.5f;
                        getWindow().setAttributes(windowParams);

                        TextView youxian_tv = pop.findViewById(R.id.youxian_tv);
                        TextView wuxian_tv = pop.findViewById(R.id.wuxian_tv);
                        TextView cancle_tv = pop.findViewById(R.id.cancle_tv);
                        // Each popup button's listener gets the activity, so it can reach
                        // popupWindow and selectedCamera.
                        youxian_tv.setOnClickListener(new EnableDahuaClickListener(this));
                        wuxian_tv.setOnClickListener(new DisableDahuaClickListener(this));
                        cancle_tv.setOnClickListener(new ConfirmClickListener(this));

                        //6.0 显示在底部
                        popupWindow.showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
                        //7.0 设置popwindow销毁监听
                        popupWindow.setOnDismissListener(new PopupDismissListener(this, windowParams));
                        break;


                    default:
                        break;
                }
            }
        };
        // Reattached on every refresh, alongside the new listener.
        mRecyclerView.setAdapter(cameraAdapter);
    }


    /**
     * Prepares the shared QrScanConfig singleton, then requests the camera permission group with a
     * rationale handler and a full callback that carries the activity and registerId. The scan
     * result listener, bound to the activity and camera, is stored on the same config after the
     * request is issued.
     */
    public static void startScanCamera(AddSecurityDeviceActivity activity, EnableCameraResponse camera, String registerId) {
        QrScanConfig qrScanConfig = QrScanConfig.getInstance();
        qrScanConfig.qrConfig = d.i.a.a.d.m.q.AppUtils.getQrConfig();
        ScanResultListener listener = new ScanResultListener(activity, camera);
        // Falls back to a default QrConfig when AppUtils returns none.
        if (qrScanConfig.qrConfig == null) {
            qrScanConfig.qrConfig = new QrConfig();
        }

        PermissionUtils builder = PermissionUtils.permission(activity, Manifest.permission_group.CAMERA);
        builder.mOnRationaleListener = new QrPermissionAdapter(qrScanConfig);
        builder.mFullCallback = new QrPermissionCallback(qrScanConfig, activity, registerId);
        builder.request();
        qrScanConfig.resultCallback = listener;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only request code 12306 with RESULT_OK. The returned "data" extra becomes
        // devTid, subDevTid is sent empty, and the name and object come from selectedCamera.
        if (requestCode == 12306 && resultCode == Activity.RESULT_OK) {
            String devKey = data.getStringExtra("data");
            startActivity(new Intent(this, ConfigNetworkFinishActivity.class)
                    .putExtra("devTid", devKey)
                    .putExtra("subDevTid", "")
                    .putExtra("deviceName", selectedCamera.getDeviceName())
                    .putExtra("ctrlKey", "camera")
                    .putExtra("camera", selectedCamera));
        }
    }


    /**
     * Static so that popup listeners can close the popup. It does nothing when no popup exists or
     * when it is already hidden.
     */
    public static void dismissPopup(AddSecurityDeviceActivity activity) {
        if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        }
    }

}
