/*
 * Routes a tap in a room's device list to a screen chosen by the device's registerId. The device
 * comes from activity.devices at the tapped position, so that list must match the rows shown. The
 * camera, speaker and web entries open their activities directly, while the 00004/00005 branch
 * depends on the shared StoragePaths.count value. Each comparison puts the literal first, so a
 * device with a null registerId reaches the web-control branch rather than throwing.
 */
package app.home.listener;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.DevicesResponse;
import com.belvara.iot.presentation.ui.camera.CameraControlActivity;
import com.belvara.iot.presentation.ui.camera.dahua.LCMediaPlayActivity;
import com.belvara.iot.presentation.ui.device.DeviceWebControlActivity;
import com.belvara.iot.presentation.ui.home.RoomDevicesActivity;
import com.belvara.iot.presentation.ui.sound.SoundActivity;

import app.ui.helper.DeviceUrlUtils;
import app.common.json.ToastUtils2;
import app.util.StoragePaths;

import java.util.Map;

/**
 * 房间设备列表项点击监听器
 * 处理房间详情页设备列表的点击事件，根据设备类型跳转不同控制页面
 *
 * 业务场景：
 * - 摄像头（00001）：跳转到 CameraControlActivity 控制页面
 * - 音箱（00002）：跳转到 SoundActivity 页面
 * - 00004/00005：跳转到 LCMediaPlayActivity 播放页面
 * - 其他设备：跳转到 DeviceWebControlActivity 控制面板
 *
 * 注意：该类与 [app.home.listener.DeviceItemClickListener] 不同，是房间专用
 */
public class RoomDeviceItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * 持有 RoomDevicesActivity 的引用，用于获取上下文和启动 Activity
     */
    public final RoomDevicesActivity activity;

    /**
     * 构造方法
     *
     * @param activity 房间设备详情的 Activity 对象，用于访问上下文和启动 Activity
     */
    public RoomDeviceItemClickListener(RoomDevicesActivity activity) {
        this.activity = activity;
    }

    /**
     * Unlike the speaker branch in DeviceItemClickListener, this one does not check that the
     * product ID and devTid are present, and it passes deviceName with no fallback to name. The
     * web branch adds an isForeground flag and, unlike that listener, does not reject an empty
     * page-zip URL.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 从 Activity 中获取当前房间的设备列表
        DevicesResponse devicesResponse = activity.devices.get(position);

        if ("00001".equals(devicesResponse.getRegisterId())) {
            // 摄像头设备：跳转到摄像头控制页面，传递设备 ID
            activity.startActivity(new Intent(activity, CameraControlActivity.class)
                    .putExtra("deviceId", devicesResponse.getDevTid()));
        } else if ("00002".equals(devicesResponse.getRegisterId())) {
            // 音箱设备：跳转到音箱页面，传递产品 ID、设备 ID、设备名称
            SoundActivity.start(activity, devicesResponse.getSpeechProductId(),
                    devicesResponse.getDevTid(), devicesResponse.getDeviceName());
        } else if ("00004".equals(devicesResponse.getRegisterId()) || "00005".equals(devicesResponse.getRegisterId())) {
            // 根据 StoragePaths.count 的状态决定是否打开播放页面
            // 1：打开播放页面；0：提示稍后重试；2：提示稍后重试并重新加载设备列表
            int state = StoragePaths.count;
            // Any count other than 0, 1 or 2 matches no branch, so the tap does nothing.
            if (state == 1) {
                // 传递设备 ID、设备名称、注册 ID
                LCMediaPlayActivity.launch(activity, devicesResponse.getDevTid(), devicesResponse.getDeviceName(), devicesResponse.getRegisterId());
            } else if (state == 0 ){
                // States 0 and 2 show the same message and differ only in the reload that state 2
                // adds.
                ToastUtils2.show(activity, MainApplication.sInstance.getString(R.string.please_try_again_later));
            } else if (state == 2 ){
                ToastUtils2.show(activity, MainApplication.sInstance.getString(R.string.please_try_again_later));
                // The reload runs in the same tap, but this tap still opens no player.
                activity.loadDevices();
            }
        } else {
            // 其他设备：跳转到控制面板
            activity.startActivity(
                    new Intent(activity, DeviceWebControlActivity.class)
                            .putExtra("title", devicesResponse.getDeviceName())  // 设备名称
                            .putExtra("device", devicesResponse)               // 设备对象
                            .putExtra("isForeground", true)                      // 前台标志
                            .putExtra("url", DeviceUrlUtils.buildH5Url(devicesResponse, (Map) null))  // 控制页面地址
            );
        }
    }
}
