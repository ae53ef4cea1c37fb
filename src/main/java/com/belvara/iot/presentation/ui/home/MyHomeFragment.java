package com.belvara.iot.presentation.ui.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gcssloop.encrypt.oneway.MD5Util;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.AccountResponse;
import com.belvara.iot.bean.FamilyArrayResponse;
import com.belvara.iot.bean.FamilyResponse;
import com.belvara.iot.bean.NowWeatherResponse;
import com.belvara.iot.presentation.ui.camera.AddSecurityDeviceActivity;
import com.belvara.iot.presentation.ui.common.MessageActivity;
import com.belvara.iot.presentation.ui.device.BluetoothGroupActivity;
import com.belvara.iot.presentation.ui.device.DeviceListActivity;
import com.belvara.iot.presentation.ui.device.DeviceListFragment;
import com.belvara.iot.presentation.ui.login.LoginActivity;
import com.belvara.iot.view.component.MyHomeFragmentTabView;
import com.belvara.iot.view.dialog.SelectFamilyDialog;

import app.iot.common.event.message.EventMessage2;
import app.api.ApiClient;
import app.ui.base.BaseWebSocketFragment;
import app.family.FamilyCallbacks;
import app.family.FamilyPresenter;
import app.message.center.MessageCallbacks;
import app.message.center.MessagePresenter;
import app.message.center.WeatherObserver;
import device.list.loader.AppState;
import app.home.listener.FamilySelectListener;
import app.util.StoragePaths;
import app.events.bus.helper.EventBusHelper;
import app.common.cache.EventBus2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 我的家主页
 */

public class MyHomeFragment extends BaseWebSocketFragment implements MyHomeFragmentTabView.MyHomeTabSelectListener,
        FamilyCallbacks.FamilyListListener, MessageCallbacks.WeatherListener {

    @BindView(R.id.tv_family_name)
    public TextView mTvFamilyName;
    @BindView(R.id.tv_weather)
    public TextView mTvWeather;

    @BindView(R.id.weather_parent)
    public View weatherParent;

    @BindView(R.id.tv_temperature)
    public TextView mTvTemperature;
    @BindView(R.id.tv_air_quality)
    public TextView mTvAirQuality;
    @BindView(R.id.view_top_my_home_tab)
    public MyHomeFragmentTabView mTopTab;
    @BindView(R.id.iv_small_red_spot)
    public ImageView mIvSmallRedSpot;
    @BindView(R.id.btn_add_devices)
    public ImageView btnAddDevices;
    public FragmentManager fragmentManager;
    public DeviceListFragment deviceFragment;
    public RoomFragment roomFragment;
    public SecurityFragment securityFragment;
    public FamilyCallbacks familyPresenter = null;
    public MessageCallbacks messagePresenter = null;
    public ArrayList<FamilyResponse> families = new ArrayList<>();
    /**
     * 0 = devices, 1 = rooms, 2 = security, matching switchFragment.
     */
    public int tabIndex = 0;
    public boolean initialized = false;
    /**
     * Set once the weather was asked for the location found at start.
     */
    public boolean weatherLocated = false;

    public MyHomeFragment() {
    }

    public final void loadWeather() {
        // -1 marks an unset offset, so weather is requested only once both values exist.
        if (MainApplication.sOffsetX != -1 && MainApplication.sOffsetY != -1) {

            String area = MainApplication.sOffsetX + ":" + MainApplication.sOffsetY;
            long timestamp = System.currentTimeMillis();
            // The same timestamp value is both signed and sent, so the two must come from this
            // single reading.
            String signature = MD5Util.md5(timestamp + "YOUR_APP_SECRET" + timestamp);
            String language = Locale.getDefault().getLanguage();
            // Any language code containing "zh" sends null instead of a language.
            if (language.contains("zh")) {
                language = null;
            }
            if (EventBus2.isConnected()) {
                MessagePresenter presenter = (MessagePresenter) messagePresenter;
                new ApiClient("https://api.example", true).getService()
                        .getNowWeather(area, timestamp, signature, language)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new WeatherObserver(presenter, presenter));
            } else {
                // The panel starts INVISIBLE in initView. Here it becomes GONE, so it also gives
                // up its space.
                weatherParent.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Does nothing without an account. The Handler binds to the calling thread's Looper, so that
     * thread must have one. what 0 stores the token from msg.obj and sets count 1. Any other
     * result sets count 2, and what 1 also attempts loginAdmin with the phone number as both
     * arguments. That reply is ignored.
     */
    public void checkAdminLogin() {
        final AccountResponse ac = MainApplication.sInstance.getAccountInfo();
        if (ac == null) {
            return;
        }
        AppState.SingletonHolder.AdminLoginApi.checkAdminStatus(ac.getPhoneNumber(), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (0 == msg.what) {
                    AppState.SingletonHolder.AdminLoginApi.token = (String) msg.obj;
                    StoragePaths.count = 1;
                } else {
                    StoragePaths.count = 2;
                    if (1 == msg.what) {
                        AppState.SingletonHolder.AdminLoginApi.loginAdmin(ac.getPhoneNumber(), ac.getPhoneNumber(), new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                            }

                        });
                    } else {
                        String b = (String) msg.obj;
                    }

                }
            }

        });

    }

    /**
     * Builds fresh presenters on every call, including event code 56. messagePresenter must exist
     * before loadWeather, because loadWeather casts it for the observer.
     */
    public void refreshData() {
        messagePresenter = new MessagePresenter(mContext, this);
        familyPresenter = new FamilyPresenter(activity, this);
        ((FamilyPresenter) familyPresenter).loadFamilies();//获取所有家庭
        ((MessagePresenter) messagePresenter).loadPushId();
        loadWeather();
    }

    @Override
    public void onEventMessage(EventMessage2 event) {
        int code = event.code;
        if (code == 33) {
            ((MessagePresenter) messagePresenter).loadPushId();
        } else if (code == 4) {

            ((FamilyPresenter) familyPresenter).loadFamilies();//获取所有家庭
        } else if (code == 56) {

            refreshData();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_home;
    }

    @Override
    public void initView() {

        if (MainApplication.sInstance.getLoginInfo() == null) {
            mTvFamilyName.setText(MainApplication.sInstance.getString(R.string.not_logged_in));
        } else {
            if (MainApplication.sInstance.getFamily() != null)
                mTvFamilyName.setText(MainApplication.sInstance.getFamily().getFamilyName());
        }
        // Nothing in this class sets the weather panel back to VISIBLE.
        weatherParent.setVisibility(View.INVISIBLE);

    }

    @Override
    public void initData() {
        mTopTab.setOnTabClick(this);
        fragmentManager = getChildFragmentManager();
        // fragmentManager must be assigned before the first switchFragment call.
        switchFragment(0);
        tabIndex = 0;
        if (MainApplication.sInstance.getLoginInfo() != null) {
            refreshData();
        }

    }

    /**
     * Hides every existing child, then shows or adds the chosen one. Each child is created once,
     * on first selection, and kept. Any position outside 0..2 leaves all of them hidden. The
     * commit runs asynchronously.
     */
    public final void switchFragment(int position) {

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        if (deviceFragment != null)
            transaction.hide(deviceFragment);
        if (roomFragment != null)
            transaction.hide(roomFragment);
        if (securityFragment != null)
            transaction.hide(securityFragment);

        switch (position) {
            case 0:
                if (deviceFragment == null) {
                    deviceFragment = new DeviceListFragment();
                    transaction.add(R.id.fl_my_home_content, deviceFragment);
                } else {
                    transaction.show(deviceFragment);
                }
                break;
            case 1:
                if (roomFragment == null) {
                    roomFragment = new RoomFragment();
                    transaction.add(R.id.fl_my_home_content, roomFragment);
                } else {
                    transaction.show(roomFragment);
                }
                break;
            case 2:
                if (securityFragment == null) {
                    securityFragment = new SecurityFragment();
                    transaction.add(R.id.fl_my_home_content, securityFragment);
                } else {
                    transaction.show(securityFragment);
                }
                break;
        }

        transaction.commit();
    }

    @Override
    public void onWeatherLoaded(NowWeatherResponse response) {//天气
        try {
            // Reads only the first weather entry. A null or empty list throws into the catch, and
            // the previous text stays. Air quality likewise uses its first entry, and the view is
            // hidden when air data is null.
            mTvWeather.setText(response.getWeather().get(0).getNow().getText());
            mTvTemperature.setText(response.getWeather().get(0).getNow().getTemperature());
            if (response.getAir() != null)
                mTvAirQuality.setText(MainApplication.sInstance.getString(R.string.outdoor_air_quality)
                        + response.getAir().get(0).getAir().getCity().getQuality());//空气质量
            else
                mTvAirQuality.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void onFamilyList(FamilyArrayResponse familyArrayResponse) {//获取所有家庭后回调

        if (familyArrayResponse != null) {
            List<FamilyResponse> list = familyArrayResponse.getFamilyResponses();
            // An empty or null list leaves families untouched. Otherwise the first family is
            // always saved as current, replacing any earlier choice.
            if (list != null && list.size() >= 1) {
                families.clear();
                families.addAll(list);
                MainApplication.sInstance.saveFamily(families.get(0));//直接选择第一个家庭
                if (mTvFamilyName != null)
                    mTvFamilyName.setText(MainApplication.sInstance.getFamily().getFamilyName());
            }
        }
    }

    @Override
    public void onWeatherMessage(String data) {
        try {
            // data must be an integer string. Otherwise the dot and its tag stay as they were.
            // Event 34 is posted with the raw string either way.
            int messageCount = Integer.parseInt(data);
            MainApplication.sInstance.unReadMessageCount = messageCount;
            if (messageCount > 0) {
                mIvSmallRedSpot.setVisibility(View.VISIBLE);
            } else {
                mIvSmallRedSpot.setVisibility(View.INVISIBLE);
            }
            // The tag carries the unread count to MessageActivity as "readCount".
            mIvSmallRedSpot.setTag(data);
        } catch (Exception e) {
            e.printStackTrace();

        }

        EventBusHelper.post(34, data);
    }


    @Override
    public void onAttachFragment(Fragment childFragment) {
        // Restores child references when the fragment manager reattaches children. switchFragment
        // then shows the existing ones instead of adding duplicates.
        if (childFragment instanceof DeviceListFragment) {
            deviceFragment = (DeviceListFragment) childFragment;
        } else if (childFragment instanceof RoomFragment) {
            roomFragment = (RoomFragment) childFragment;
        } else if (childFragment instanceof SecurityFragment) {
            securityFragment = (SecurityFragment) childFragment;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Retries loading families only when logged in and none are held yet.
        if (MainApplication.sInstance.isLoggedIn() && families.isEmpty()) {
            ((FamilyPresenter) familyPresenter).loadFamilies();
        }
    }

    @Override
    public void onTabSelected(int tabIndex) {
        this.tabIndex = tabIndex;
        switchFragment(tabIndex);//切换到记录的位置
        if (tabIndex == 1) {
            btnAddDevices.setVisibility(View.INVISIBLE);
        } else {
            btnAddDevices.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean shouldCreateDirs() {
        return false;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @OnClick({R.id.btn_add_devices, R.id.ll_family_name, R.id.rl_message, R.id.btn_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add_devices:
                // Tab 0 opens the device list. Since the button is hidden on tab 1, the other
                // branch effectively serves tab 2.
                if (tabIndex == 0) {
                    startActivity(new Intent(mContext, DeviceListActivity.class));
                } else {
                    startActivity(new Intent(getContext(), AddSecurityDeviceActivity.class));

                }
                break;
            case R.id.ll_family_name:
                if (MainApplication.sInstance.getLoginInfo() == null) {
                    LoginActivity.start(mContext);
                } else {
                    SelectFamilyDialog dialog = new SelectFamilyDialog(mContext);
                    dialog.show();
                    dialog.setTitle(MainApplication.sInstance.getString(R.string.choose_family));
                    dialog.setFamilies(families);
                    dialog.selectFamily(MainApplication.sInstance.getFamily());
                    dialog.selectListener = new FamilySelectListener(this);
                }
                break;
            case R.id.rl_message:

                if (MainApplication.sInstance.getLoginInfo() == null) {
                    LoginActivity.start(mContext);

                } else {
                    mContext.startActivity(new Intent(mContext, MessageActivity.class)
                            .putExtra("readCount", mIvSmallRedSpot.getTag().toString()));
                }
                break;
            case R.id.btn_group:
                startActivity(new Intent(getActivity(), BluetoothGroupActivity.class));
                break;
            default:
                break;
        }
    }
}
