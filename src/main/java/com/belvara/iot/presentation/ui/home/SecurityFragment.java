/*
 * Shows a household's bound cameras as pages of grid tiles, each page ending in an add tile, and
 * sends each tap to an add, control or playback screen. On the pager's first layout, initView
 * works out how many cameras fit on a page, shows an add-only page and asks the presenter for the
 * family's list. showBindedCameras takes a camera list, and arrangeDevices splits it into the
 * shared cameras field that showPages reads page by page. checkAdminLogin keeps StoragePaths.count
 * and the admin token up to date, and taps on two registerId pairs go through only when count is
 * 1.
 */
package com.belvara.iot.presentation.ui.home;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;

import com.gcssloop.encrypt.base.TextUtils;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.AccountResponse;
import com.belvara.iot.bean.camera.BindedCamera;
import com.belvara.iot.presentation.ui.camera.AddSecurityDeviceActivity;
import com.belvara.iot.presentation.ui.camera.CameraControlActivity;
import com.belvara.iot.presentation.ui.camera.dahua.LCMediaPlayActivity;
import com.belvara.iot.presentation.ui.main.MainActivity;

import app.ui.base.BaseMvpFragment;
import app.ui.base.ViewRef;
import app.camera.listener.BindedCameraListener;
import app.camera.BindListPresenter;
import app.home.listener.SecurityRefreshTask;
import app.common.json.ToastUtils2;
import app.common.json.JsonUtils2;
import app.common.json.DeviceUtils;
import app.util.StoragePaths;
import app.home.adapter.CameraGridAdapter;
import app.home.adapter.ViewPagerAdapter;
import device.list.loader.AppState;
import app.common.log.Logger2;
import app.iot.common.event.message.EventMessage2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SecurityFragment extends BaseMvpFragment<BindListPresenter> implements BindedCameraListener {
    public static final String TAG = SecurityFragment.class.getSimpleName();

    @BindView(R.id.view_pager_security)
    public ViewPager mViewPager;
    @BindView(R.id.empty_data)
    public View emptyData;

    /**
     * Flat tile list rebuilt by arrangeDevices: each page's cameras followed by one add tile, so
     * page i starts at index i*(itemsPerPage+1).
     */
    public List<BindedCamera> cameras = new ArrayList<>();

    /**
     * Camera slots per page, not counting the add tile; stays 0 until initView measures the pager.
     */
    public int itemsPerPage = 0;

    /**
     * Until MainActivity.loggedIn is set, this retries every second; then it logs in with the
     * account's phone number. A result of what 0 stores the token and sets count to 1. Any other
     * result sets count to 2, and what 1 also registers the phone number as both name and password
     * and, on success, retries after a second.
     */
    public void checkAdminLogin() {
        if (MainApplication.sInstance.getLoginInfo() == null) return;
        if (MainActivity.loggedIn){
        final AccountResponse accountResponse = MainApplication.sInstance.getAccountInfo();
        accountResponse.getPhoneNumber();
        //管理员获取Token
        AppState.SingletonHolder.AdminLoginApi.adminLogin(accountResponse.getPhoneNumber(), new Handler() {
        @Override
        public void handleMessage(Message msg) {
        Logger2.builder("adminlogin:").append(msg.obj).append("                   what:").append(msg.what).toString();

        if (msg.what == 0) {
        AppState.SingletonHolder.AdminLoginApi.token = (String) msg.obj;
        StoragePaths.count = 1;
        } else {
        StoragePaths.count = 2;
        if (1 == msg.what) {
        //设置用户名和密码为用户的电话号码
        AppState.SingletonHolder.AdminLoginApi.register(accountResponse.getPhoneNumber(), accountResponse.getPhoneNumber(), new Handler() {
@Override
public void handleMessage(Message msg) {
if (msg.what == 0) {
//注册成功
    new android.os.Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
            checkAdminLogin();
        }
    }, 1000);
}
}
});
} else {
        String code = (String) msg.obj;
        }

        }

        }
        });
        }else{
            new android.os.Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkAdminLogin();
                }
            }, 1000);

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_security;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * 获取listview设备列表
     */
    public void loadDevices() {
        // With no family selected no list is requested, and the pages keep what they already show.
        if (MainApplication.sInstance.getFamily() == null) return;
        String familyId = MainApplication.sInstance.getFamily().getFamilyId();
        MainApplication.sInstance.getAccountInfo().getUid();
        presenter.loadBindList(familyId);
    }

    @Override
    public void onEventMessage(EventMessage2 message) {
        // Codes 18, 12 and 51 reload the list at once; 56 posts a refresh task half a second
        // later; any other code is ignored.
        switch (message.code) {
            case 18:
            case 12:
            case 51:
                loadDevices();
                break;
            case 56:
                new Handler().postDelayed(new SecurityRefreshTask(SecurityFragment.this), 500);
                break;
        }
    }

    @Override
    public boolean shouldCreateDirs() {
        return false;
    }

    /**
     * One GridView per page; each adapter gets the whole cameras list, its page index and a stride
     * of itemsPerPage+1, which must match the layout arrangeDevices built.
     */
    public final void showPages(int num) {
        final List<View> listViews = new ArrayList<>();
        for (int i = 0; i < num; i++) {
            GridView gridView = (GridView) View.inflate(mContext, R.layout.item_gridview, null);
            gridView.setAdapter(new CameraGridAdapter(mContext, cameras, i, itemsPerPage + 1));
            final int finalI = i;
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Maps a tap back into cameras, e.g. stride 4, page 2, position 1 gives index
                    // 9.
                    int index = finalI * (itemsPerPage + 1) + position;
                    // A non-empty addType marks the add tile.
                    if (!TextUtils.isEmpty(cameras.get(index).getAddType())) {
                        //add
                        Intent addIntent = new Intent(getContext(), AddSecurityDeviceActivity.class);
                        startActivity(addIntent);
                    } else {
                        String registerId = cameras.get(index).getRegisterId();
                        // Both branches open the control screen; only a status other than 1 adds
                        // isOffline. Register ids not listed here do nothing on tap.
                        if ("00001".equals(registerId) || "00003".equals(registerId)){
                            if(cameras.get(index).getDeviceStatus() == 1){
                                //跳转到摄像头控制界面
                                Intent intent = new Intent(getContext(), CameraControlActivity.class);
                                intent.putExtra("deviceId",cameras.get(index).getDeviceId());
                                intent.putExtra("deviceName",cameras.get(index).getDeviceName());
                                intent.putExtra("deviceType",cameras.get(index).getDeviceType());
                                startActivity(intent);
                            }else {
                                //设备不在线，跳转到设备控制界面就行了
                                Intent intent = new Intent(getContext(), CameraControlActivity.class);
                                intent.putExtra("deviceId",cameras.get(index).getDeviceId());
                                intent.putExtra("deviceName",cameras.get(index).getDeviceName());
                                intent.putExtra("deviceType",cameras.get(index).getDeviceType());
                                intent.putExtra("isOffline",true);
                                startActivity(intent);
                            }
                        }else if ("00004".equals(registerId) || "00005".equals(registerId)){
                            // The camera's JSON is saved, then playback opens only when admin
                            // login has set count to 1; at 0 or 2 the user is asked to retry and
                            // login runs again.
                            if (StoragePaths.count == 1) {
                                DeviceUtils.putPreference(getActivity(), "dahua_camera_info", JsonUtils2.toJson(cameras.get(index)));
                                //管理员登录成功再下一步跳转
                                LCMediaPlayActivity.launch(getContext(), cameras.get(index).getDeviceId(), cameras.get(index).getDeviceName(), registerId);
                            } else if (StoragePaths.count == 0) {
                                ToastUtils2.show(getActivity(), MainApplication.sInstance.getString(R.string.please_try_again_later));
                                checkAdminLogin();
                            } else if (StoragePaths.count == 2) {
                                ToastUtils2.show(getActivity(), MainApplication.sInstance.getString(R.string.please_try_again_later));
                                checkAdminLogin();
                            }
                        }
                    }
                }
            });
            listViews.add(gridView);
        }
        mViewPager.setAdapter(new ViewPagerAdapter(listViews));
    }

    /**
     * 整理摄像头
     */
    public final void arrangeDevices(List<BindedCamera> cameras) {
        // At least one page, so an empty list or an unmeasured page size (itemsPerPage 0) still
        // gives a single add-only page.
        int num = 1;
        if (cameras != null && cameras.size() >= 1) {
            if (itemsPerPage != 0) {
                // E.g. 7 cameras at 3 per page gives ceil(7/3) = 3 pages.
                num = (int) Math.ceil(cameras.size() * 1.0 / itemsPerPage);
            }
        }

        BindedCamera cameraAdd = new BindedCamera();
        cameraAdd.setAddType("add");
        this.cameras.clear();

        //每页的数量,不包含列表中的添加摄像头
        int itemOfPage = itemsPerPage;
        //分页的摄像头数据
        Map<Integer, List<BindedCamera>> pageArr = new HashMap<>();
        for (int i = 0; i < num; i++) {
            List<BindedCamera> item = new ArrayList<>();
            //当前页的起始下标，下标要小于总数量
            for (int j = i * itemOfPage; j < (i + 1) * itemOfPage; j++) {
                if (j < cameras.size()) {
                    item.add(cameras.get(j));
                }
            }
            pageArr.put(i, item);
        }

        for (int i = 0; i < pageArr.size(); i++) {
            // Appends each page's cameras and then the one shared add object, so 7 cameras on 3
            // pages give 10 entries.
            this.cameras.addAll(this.cameras.size(), pageArr.get(i));
            this.cameras.add(this.cameras.size(), cameraAdd);
        }

        //缓存数据
        String toStr = JsonUtils2.toJson(this.cameras);
        // The flat list, add tiles included, is cached as JSON under a fixed preference key.
        DeviceUtils.putPreference(getActivity(), "security_devices_info", toStr);

        showPages(num);
    }

    @Override
    public void showBindedCameras(List<BindedCamera> cameras) {
        ((AppBaseActivity) getActivity()).hideLoading();
        if (cameras.isEmpty()) {
            emptyData.setVisibility(View.VISIBLE);
        } else {
            emptyData.setVisibility(View.GONE);
        }
        arrangeDevices(cameras);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads each time the fragment is shown again, if login info exists.
        if (!isHidden()) {
            //获取列表
            if (MainApplication.sInstance.getLoginInfo() == null){
                return;
            }
            loadDevices();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only shows the empty view; here it is hidden only when showBindedCameras gets a
        // non-empty list.
        if (!MainApplication.sInstance.isLoggedIn()){
            emptyData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        // The presenter is built and given this fragment as its view before any load call uses it.
        presenter = new BindListPresenter();
        presenter.view = this;
        if (MainApplication.sInstance.getLoginInfo() != null) {
            Handler handler = new Handler();
            handler.postDelayed(new SecurityRefreshTask(SecurityFragment.this), 500);
        }
    }

    @Override
    public void initView() {
        //动态获取ViewPager高度,测量线路
        mViewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // Removed on its first call, so page sizing runs once.
                mViewPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                //每页的摄像头数量,已减去添加项
                int lineNum = mViewPager.getMeasuredHeight() / DeviceUtils.dipToPx(mContext, 90.0f);
                itemsPerPage = 2 * lineNum - 1;

                // When logged in, an empty list goes through arrangeDevices, which also caches it;
                // when logged out, a lone add tile is shown with no caching.
                if (MainApplication.sInstance.getLoginInfo() != null) {
                    //不传入数据，设置添加项
                    arrangeDevices(new ArrayList<BindedCamera>());
                } else {
                    BindedCamera cameraAdd = new BindedCamera();
                    cameraAdd.setAddType("add");
                    cameras.clear();
                    cameras.add(cameras.size(), cameraAdd);
                    showPages(1);
                }

                // The list is requested only when login, family and account info are all present.
                if (MainApplication.sInstance.getLoginInfo() != null &&
                        MainApplication.sInstance.getFamily() != null &&
                        MainApplication.sInstance.getAccountInfo() != null) {

                    String familyId = MainApplication.sInstance.getFamily().getFamilyId();
                    MainApplication.sInstance.getAccountInfo().getUid();
                    presenter.loadBindList(familyId);
                }

            }
        });
    }

    /**
     * Static accessor that returns the fragment's presenter as a ViewRef.
     */
    public static ViewRef getPresenter(SecurityFragment fragment) {
        return fragment.presenter;
    }
}
