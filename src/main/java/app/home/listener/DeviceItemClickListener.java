package app.home.listener;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gcssloop.encrypt.base.TextUtils;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.presentation.ui.device.DeviceListActivity;
import com.belvara.iot.presentation.ui.device.DeviceWebControlActivity;
import com.belvara.iot.presentation.ui.home.DeviceFragment;
import com.belvara.iot.presentation.ui.sound.SoundActivity;

import app.ui.helper.DeviceUrlUtils;
import app.ui.helper.StringValidator;
import app.common.json.ToastUtils2;

import java.util.Map;

/**
 * 设备项点击监听器
 * 处理设备列表中设备项的点击事件，包括添加设备入口和打开设备控制页面
 *
 * 业务场景：
 * - 点击添加设备类型：跳转到设备列表页面（DeviceListActivity）用于添加新设备
 * - 点击普通设备：
 *   - 00002（音箱）：跳转到 SoundActivity
 *   - 其他设备：跳转到 DeviceWebControlActivity
 *
 * 路由说明：
 * - 普通设备跳转传递参数：title（设备名称）、url（控制页面地址）、device（设备对象）
 *
 * 注意：该监听器通过持有 DeviceFragment 的引用来访问设备数据和跳转
 */
public class DeviceItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * 持有 DeviceFragment 的引用，用于获取上下文和跳转
     */
    public final DeviceFragment fragment;

    /**
     * 构造方法
     *
     * @param fragment 设备 Fragment 对象，用于访问设备数据和跳转
     */
    public DeviceItemClickListener(DeviceFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Every branch reads fragment.deviceList.get(position), so that list must stay in step with the
     * rows shown. A non-empty addType is checked before registerId, and registerId must be
     * non-null for all other entries. The speaker branch opens only when both the speech product
     * ID and devTid are non-blank, and it falls back to name when deviceName is empty. The web
     * branch passes deviceName as the title without that fallback.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 根据设备类型判断点击后的跳转目标
        if (!TextUtils.isEmpty(fragment.deviceList.get(position).getAddType())){
            // 添加设备入口：跳转到设备列表页面
            fragment.startActivity(new Intent(fragment.activity, DeviceListActivity.class));
        }else if (fragment.deviceList.get(position).getRegisterId().equals("00002")){
            // 音箱设备：需要已有产品 ID 和设备 ID 才能跳转
            if (!StringValidator.isBlank(fragment.deviceList.get(position).getSpeechProductId())&&
                    !StringValidator.isBlank(fragment.deviceList.get(position).getDevTid())) {
                // 参数：productId（产品ID）、deviceId（设备ID）、deviceName（设备名称，为空时用 name）
                SoundActivity.start(fragment.activity,fragment.deviceList.get(position).getSpeechProductId(),fragment.deviceList.get(position).getDevTid(),
                        android.text.TextUtils.isEmpty(fragment.deviceList.get(position).getDeviceName())?fragment.deviceList.get(position).getName():
                                fragment.deviceList.get(position).getDeviceName());
            }else{
                // 提示用户先扫码绑定音箱
                ToastUtils2.show(fragment.getActivity(), MainApplication.sInstance.getString(R.string.please_scan_the_code_and_bind_the_speaker_first));
            }
        }else {
            // 保护：控制页面包地址为空时提示不支持
            if (android.text.TextUtils.isEmpty(fragment.deviceList.get(position).getAndroidPageZipURL())){
                ToastUtils2.show(fragment.getActivity(), MainApplication.sInstance.getString(R.string.device_not_supported));
                // Returning here keeps DeviceWebControlActivity from opening without a page zip
                // URL.
                return;
            }

            // 普通设备：跳转到控制面板页面
            // title：设备名称（用于页面标题显示）
            // url：控制页面地址（由 DeviceUrlUtils 构建）
            // device：设备对象
            fragment.startActivity(new Intent(fragment.activity, DeviceWebControlActivity.class)
                    .putExtra("title", fragment.deviceList.get(position).getDeviceName())
                    .putExtra("url", DeviceUrlUtils.buildH5Url(fragment.deviceList.get(position),(Map) null))
                    .putExtra("device",fragment.deviceList.get(position)));
        }
    }
}
