/*
 * Name-rule page for speech devices (type 1). It fetches the device list and flattens it into
 * selectedRooms: one row per device, followed by one child row for each of that device's branch
 * names. Loading runs from createAdapter and is guarded by loadOnCreate and isLoading.
 */
package app.ui.namerule;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.adapter.NameRuleAdapter;
import com.belvara.iot.bean.NameRoomBean;
import com.belvara.iot.bean.sound.SoundListBean;
import com.belvara.iot.presentation.ui.sound.NameRuleFragment;

import app.api.ApiClient;
import app.api.callback.HttpErrorSubscriber;
import app.common.json.DeviceUtils;
import app.common.json.ToastUtils2;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NameRuleSoundFragment extends NameRuleFragment {
    @Override
    public BaseQuickAdapter createAdapter() {
        loadSoundDevices();
        return new NameRuleAdapter(R.layout.item_name_rule_include_family, selectedRooms);
    }

    public void loadSoundDevices() {
        // The first call only clears loadOnCreate. After a successful load isLoading stays true,
        // so later calls return early.
        if (loadOnCreate) {
            loadOnCreate = false;
            return;
        }
        if (isLoading) {
            return;
        }
        showLoading();
        ApiClient apiClient = new ApiClient("https://webapi-openapi.smarthome.example", true);
        apiClient.getService().getSpeechDeviceList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpErrorSubscriber() {
            @Override
            public void onError(Throwable e) {
                ToastUtils2.show(getActivity(), MainApplication.sInstance.getString(R.string.server_busy_please_try_again_later));
                hideLoading();
            }

            @Override
            public void onNext(Object o) {
                SoundListBean bean = (SoundListBean) o;
                // Set to true on success and never reset here, which blocks further reloads
                // through loadSoundDevices.
                isLoading = true;
                // The list is cleared inside the success handler, so a failed request keeps the
                // rows already shown.
                selectedRooms.clear();
                List<SoundListBean.DataBean> list = bean.getData();
                for (int i = 0; i < list.size(); i++) {
                    List<SoundListBean.DataBean.DeviceListBean> deviceList = list.get(i).getDeviceList();
                    for (int j = 0; j < deviceList.size(); j++) {
                        NameRoomBean roomBean = new NameRoomBean();
                        roomBean.setRoomName(deviceList.get(j).getDeviceName());
                        // Device rows carry the family and folder names joined by " - "; for
                        // example, family Home and folder Kitchen give "Home - Kitchen".
                        roomBean.setFamilyName(deviceList.get(j).getFamilyName() + " - " + deviceList.get(j).getFolderName());
                        selectedRooms.add(roomBean);
                        List<String> branchNames = deviceList.get(j).getBranchNames();
                        // Branch rows are numbered from 1 in list order and marked as children.
                        // For example, a device with branches A and B yields the rows: the device,
                        // A (1), B (2).
                        if (branchNames != null && !branchNames.isEmpty()) {    // 不为空才添加
                            for (int index = 0; index < branchNames.size(); index++) {
                                roomBean = new NameRoomBean();
                                roomBean.setChild(true);    // 子设备
                                roomBean.setNumber(index + 1);
                                roomBean.setRoomName(branchNames.get(index));
                                selectedRooms.add(roomBean);
                            }
                        }
                    }
                }
                // The list is refreshed once, after it has been fully built.
                adapter.notifyDataSetChanged();
                hideLoading();
            }
        });
    }

    @Override
    public void onSetup(Bundle bundle) {
        if (shouldCreateDirs()) {
            DeviceUtils.applyStatusBarStyle(rootView);
        }
        type = 1;
    }
}
