/*
 * Shows the current family's devices in a swipe-to-refresh ViewPager that holds one GridView.
 * initData must run first: it creates the presenter, then after the first layout derives
 * itemsPerPage from the measured pager height and triggers the first load. loadDevices asks the
 * presenter for the family's folders, and the answer arrives in onNewFolder. That method flattens
 * every folder's devices, splits them into pages of itemsPerPage, appends an add marker after each
 * page and binds the result to the grid. Pull-to-refresh, event code 18 and devLogin/devLogout
 * socket actions all trigger a reload.
 */
package com.belvara.iot.presentation.ui.home;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.GridView;

import butterknife.BindView;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.ApiParamValue;
import com.belvara.iot.bean.BaseMsg;
import com.belvara.iot.bean.DeviceFrameBean;
import com.belvara.iot.bean.DevicesResponse;
import com.belvara.iot.bean.FamilyFolderResponse;
import com.belvara.iot.bean.RoomArrayResponse;

import app.iot.common.event.message.EventMessage2;
import app.common.json.DeviceUtils;
import app.common.json.JsonUtils2;
import app.ui.base.BaseWebSocketFragment;
import app.room.folder.FolderContract;
import app.room.folder.FolderPresenter;
import app.home.listener.DeviceItemClickListener;
import app.home.listener.SwipeLayoutPageListener;
import app.home.adapter.DeviceListAdapter2;
import app.home.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceFragment extends BaseWebSocketFragment implements FolderContract.DeviceFolderView {

    @BindView(R.id.recyclerview)
    public ViewPager mViewPager;
    @BindView(R.id.swipe_layout)
    public SwipeRefreshLayout swipeLayout;
    /**
     * Assigned only in initData; loadDevices casts it to FolderPresenter, so it must not be called
     * before initData has run.
     */
    public FolderContract presenter = null;
    /**
     * The same list instance is handed to the grid adapter and is rebuilt in place by onNewFolder,
     * so it holds devices and add markers mixed together.
     */
    public List<DevicesResponse> deviceList;
    /**
     * Set from the measured pager height in initData; while it is still 0, onNewFolder builds a
     * single page with no devices, leaving only one add marker.
     */
    public int itemsPerPage = 0;

    public DeviceFragment() {
        deviceList = new ArrayList<>();
    }

    public void loadDevices() {
        // Without a selected family nothing is requested, and the refresh spinner is not stopped
        // here.
        if (MainApplication.sInstance.getFamily() != null) {
            ((FolderPresenter) presenter).loadFolderDevices(ApiParamValue.PAGE, ApiParamValue.PAGE_SIZE,
                    MainApplication.sInstance.getFamily().getFamilyId(), false, true);
        }
    }

    @Override
    public void onEventMessage(EventMessage2 event) {
        // Only event code 18 causes a reload; any other code is ignored.
        if (event.code == 18) {
            loadDevices();
        }
    }

    /**
     * Left empty because the device list arrives through onNewFolder instead.
     */
    @Override
    public void showDevices(List<DeviceFrameBean> deviceFrameList) {

    }

    @Override
    public void onNewFolder(RoomArrayResponse roomList) {
        List<FamilyFolderResponse> familyFolderResponseList = roomList.getFamilyFolderResponses();
        // The raw folder list is written as JSON before the null and size check, so it is stored
        // even when the response holds no folders.
        DeviceUtils.putPreference(mContext, "sp_family_device_info", JsonUtils2.toJson(familyFolderResponseList));
        if (familyFolderResponseList != null && familyFolderResponseList.size() >= 1) {

            List<DevicesResponse> deviceResponseList = new ArrayList<DevicesResponse>();
            // Devices are concatenated in folder order, and folders whose device list is null are
            // skipped.
            for (FamilyFolderResponse familyFolderResponse : familyFolderResponseList) {
                if (familyFolderResponse.getDeviceList() != null) {
                    deviceResponseList.addAll(deviceResponseList.size(), familyFolderResponse.getDeviceList());
                }
            }
            int pageSize;
            int pageNumber;
            if (deviceResponseList.size() >= 1) {
                if (itemsPerPage == 0) {
                    //不参与计算
                    pageNumber = Integer.parseInt(String.valueOf(1));
                } else {
                    // Worked example: 7 devices with itemsPerPage 3 give ceil(7 / 3.0) = 3 pages.
                    pageNumber = Integer.parseInt(String.valueOf((int) (Math.ceil(deviceResponseList.size() * 1.0 / itemsPerPage))));
                }
            } else {
                // An empty device list still yields one page, so the grid ends up showing a lone
                // add marker.
                pageNumber = 1;

            }
            pageSize = itemsPerPage;
            deviceList.clear();
            Map<Integer, List<DevicesResponse>> pageMap = new HashMap<Integer, List<DevicesResponse>>();
            for (int i = 0; i < pageNumber; i++) {
                List<DevicesResponse> pageDevices = new ArrayList<DevicesResponse>();
                // Page i covers indices i*pageSize through (i+1)*pageSize-1 and stops early at the
                // end of the list; for 7 devices and a size of 3, the pages are 0-2, 3-5 and 6.
                for (int j = i * pageSize; j < (i + 1) * pageSize; j++) {
                    if (j >= deviceResponseList.size()) {
                        break;
                    }
                    pageDevices.add(deviceResponseList.get(j));
                }
                pageMap.put(i, pageDevices);
            }
            // Keys run from 0 to pageNumber-1, so pages are appended in order, each followed by
            // one add-type marker; the example above gives 3+1+3+1+1+1 = 10 entries.
            for (int i = 0; i < pageMap.size(); i++) {
                deviceList.addAll(deviceList.size(), pageMap.get(i));
                DevicesResponse addItem = new DevicesResponse();
                addItem.setAddType("add");
                deviceList.add(deviceList.size(), addItem);
            }

            ArrayList<View> pageViews = new ArrayList<View>();
            // All pages go into this one GridView, and the ViewPager is given that single view.
            GridView grid = (GridView) View.inflate(mContext, R.layout.item_gridview, null);
            DeviceListAdapter2 adapter = new DeviceListAdapter2(mContext, deviceList);
            grid.setAdapter(adapter);
            grid.setOnItemClickListener(new DeviceItemClickListener(this));//设置GridView的条目点击事件
            pageViews.add(grid);
            mViewPager.setAdapter(new ViewPagerAdapter(pageViews));
            mViewPager.addOnPageChangeListener(new SwipeLayoutPageListener(this));//viewpager页面滑动监听
        }
        // The refresh indicator is stopped on every response, including one without folders.
        swipeLayout.setRefreshing(false);

    }

    @Override
    public void initData() {

        presenter = new FolderPresenter(activity, this);
        // Sizing waits for the first layout pass, because the pager has no measured height before
        // then.
        mViewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // 移除布局变化回调，避免重复调用
                mViewPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // The listener removes itself first, so the sizing and the initial load run only
                // once.
                final int viewPagerWeight = mViewPager.getMeasuredHeight();
                // 每个Item的预设高度
                final int itemWeight = DeviceUtils.dipToPx(mContext, 90.0F);
                // 计算出可容纳的行数
                final int columnCount = viewPagerWeight / itemWeight;
                // Rows times two, minus one slot that the add marker appended after each page
                // fills; for example, a 600px pager with 90dp = 270px items gives 2 rows and 3
                // devices per page.
                itemsPerPage = columnCount * 2 - 1;
                loadDevices();
            }
        });

    }

    @Override
    public void initView() {

        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                loadDevices();
            }
        });

    }

    @Override
    public <T> void onSocketMessage(String action, T msg) {
        try {
            // The action string, not msg, is parsed as JSON; a parse failure or a null action
            // lands in the catch block and causes no reload.
            BaseMsg baseMsg = JsonUtils2.fromJson(action, BaseMsg.class);
            String actionType = baseMsg.getAction();
            if (actionType.equals("devLogout")
                    || actionType.equals("devLogin")) {
                loadDevices();
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public boolean isWebSocketEnabled() {//如果需要webSoctet连续传入true
        return true;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device;
    }
}
