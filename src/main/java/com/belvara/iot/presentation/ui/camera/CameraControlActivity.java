/*
 * Hosts a camera's control screen: a title bar, a one-page ViewPager holding CameraControlFrament,
 * and a bottom tab bar. initData reads the device id, name and type from the intent, asks the
 * server for the type when none was passed, and wires the tabs to show or hide the fragment's talk
 * panel or to request storage permission. toggleFullScreen and onBackPressed switch between the
 * portrait layout and landscape full screen by changing window flags and the visibility of this
 * activity's and the fragment's views. Whether the bottom tab bar is visible serves as the record
 * of which mode is active.
 */
package com.belvara.iot.presentation.ui.camera;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindView;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.view.component.BottomTabView;
import com.belvara.iot.view.component.TitleView;

import app.camera2.DeviceTypeSubscriber;
import app.camera2.LocalAlbumPermissionCallback;
import app.common.json.ToastUtils2;
import app.api.ApiClient;
import app.common.ui.base.BaseFragment;
import d.w.a.a.a.b_2;

import java.util.ArrayList;
import java.util.List;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class CameraControlActivity extends AppBaseActivity implements TitleView.OnTitleClickListener {
    public static final String TAG = CameraControlActivity.class.getSimpleName();
    /**
     * Static, so every instance sees the value from the latest launch; getStringExtra gives null
     * when the extra is absent, which isEmpty treats like an empty string, so the lookup runs.
     */
    public static String deviceType = "";
    /**
     * Read by tab 1 to refuse talk mode; nothing in this class sets it.
     */
    public static boolean lensSleeping = false;
    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.view_page)
    public ViewPager viewPager;
    @BindView(R.id.bottom_tab)
    public BottomTabView bottomTabView;

    public String deviceId;
    public String deviceName;
    /**
     * The only page, kept so the tab handlers and full-screen toggling can reach its views
     * directly.
     */
    public CameraControlFrament cameraFragment;

    @Override
    public void initData() {
        // Right-hand settings icon; onRightClick opens CameraSettingsActivity for this device.
        mViewTitle.setTitleRightIcon(R.drawable.ic_sys_settings);
        deviceId = getIntent().getStringExtra("deviceId");
        deviceName = getIntent().getStringExtra("deviceName");
        deviceType = getIntent().getStringExtra("deviceType");
        mViewTitle.setOnTitleClick(this);
        initTitleBar(mViewTitle, deviceName, true, true);
        if (TextUtils.isEmpty(deviceType)) {
            // The result goes to DeviceTypeSubscriber on the main thread, with this activity
            // passed to it.
            new ApiClient("https://api.cloud.example", true).getService().getGalsaNiaDeviceInfo(deviceId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DeviceTypeSubscriber(CameraControlActivity.this));
        }

        final List<BaseFragment> fragments = new ArrayList<>();
        Bundle args = new Bundle();
        // The fragment gets the device id through its arguments bundle.
        args.putString("deviceId", deviceId);
        cameraFragment = new CameraControlFrament();
        cameraFragment.setArguments(args);
        fragments.add(cameraFragment);

        // One fragment in the list gives a pager with a single page.
        viewPager.setAdapter(new CameraPagerAdapter(getSupportFragmentManager(), fragments));

        // Index 0 hides the talk panel and index 1 shows it unless the lens is sleeping, in which
        // case a toast appears and the panel stays as it is. Index 2 requests
        // WRITE_EXTERNAL_STORAGE with a LocalAlbumPermissionCallback. Other indexes do nothing.
        bottomTabView.setOnTabClick(index -> {
            if (index == 0) {
                cameraFragment.mTalkRoot.setVisibility(View.GONE);
            } else if (index == 1) {
                if (lensSleeping) {
                    ToastUtils2.show(this, MainApplication.sInstance.getString(R.string.the_lens_is_in_sleep));
                    return;
                }
                cameraFragment.mTalkRoot.setVisibility(View.VISIBLE);
            } else if (index == 2) {
                String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                b_2.c().b(permissions, new LocalAlbumPermissionCallback(this));
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera_control;
    }

    @Override
    public void initView() {

    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onBackPressed() {
        // The bottom tab bar is hidden only by toggleFullScreen, so its visibility tells which
        // mode is showing.
        boolean isPortrait = bottomTabView.getVisibility() == View.VISIBLE;
        // Back from full screen returns to the portrait layout instead of leaving the screen.
        if (!isPortrait) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mViewTitle.setVisibility(View.VISIBLE);
            bottomTabView.setVisibility(View.VISIBLE);
            cameraFragment.showNormalLayout();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {

        } else if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {

        }
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
        // The settings screen gets the same device id.
        Intent intent = new Intent(CameraControlActivity.this, CameraSettingsActivity.class);
        intent.putExtra("deviceId", deviceId);
        startActivity(intent);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public void toggleFullScreen() {
        // The choice rests on the requested orientation: any value other than PORTRAIT, including
        // the default before the first toggle, takes the else branch and restores portrait.
        int ori = getRequestedOrientation();
        if (ori == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mViewTitle.setVisibility(View.GONE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            cameraFragment.mRelativeLayout.setVisibility(View.GONE);

            // 全屏播放
            cameraFragment.mFuncRoot.setVisibility(View.GONE);
            // The video container is stretched to fill the whole screen.
            ViewGroup.LayoutParams videoParam = cameraFragment.mVideoParent.getLayoutParams();
            videoParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
            videoParam.height = ViewGroup.LayoutParams.MATCH_PARENT;
            cameraFragment.mVideoParent.setLayoutParams(videoParam);

            cameraFragment.imvFullScreen.setVisibility(View.GONE);

            // The definition popup is closed so it doesn't float over the full-screen video.
            if (cameraFragment.definitionPopup != null && cameraFragment.definitionPopup.isShowing()) {
                cameraFragment.definitionPopup.popupWindow.dismiss();
            }

            cameraFragment.fullParent.setVisibility(View.VISIBLE);
            cameraFragment.normalParent.setVisibility(View.GONE);

            cameraFragment.dlView2.setVisibility(View.VISIBLE);
            // The full-screen overlay is shown translucent at 0.6.
            cameraFragment.dlView2.setAlpha(0.6f);
            cameraFragment.fullBackRl.setVisibility(View.VISIBLE);
            // Hiding the tab bar is what later makes onBackPressed restore portrait.
            bottomTabView.setVisibility(View.GONE);
        } else {
            // Same steps as the portrait branch of onBackPressed; a change to one needs the same
            // change in the other.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mViewTitle.setVisibility(View.VISIBLE);
            bottomTabView.setVisibility(View.VISIBLE);
            cameraFragment.showNormalLayout();
        }
    }

    /**
     * Pages come from the list passed in: getCount is its size and getItem returns the stored
     * instance, so cameraFragment is the page shown.
     */
    public class CameraPagerAdapter extends FragmentPagerAdapter {
        public List<BaseFragment> fragments;


        public CameraPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
