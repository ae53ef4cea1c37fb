package app.home.listener;

import com.belvara.iot.presentation.ui.home.RoomDevicesActivity;

import app.home.adapter.DeviceCardAdapter;

/**
 * 房间设备列表适配器的回调实现
 */
public class RoomDevicesActionListener implements DeviceCardAdapter.DeviceActionCallback {

    /**
     * 持有 RoomDevicesActivity 的引用
     */
    public final RoomDevicesActivity activity;

    /**
     * 构造方法
     *
     * @param activity 房间设备详情的 Activity 对象
     */
    public RoomDevicesActionListener(RoomDevicesActivity activity) {
        // Only stores the activity. This class declares no callback methods of its own.
        this.activity = activity;
    }
}
