package app.home.listener;

import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.FamilyResponse;
import com.belvara.iot.presentation.ui.device.DeviceListFragment;
import com.belvara.iot.presentation.ui.home.MyHomeFragment;
import com.belvara.iot.presentation.ui.home.RoomFragment;
import com.belvara.iot.presentation.ui.home.SecurityFragment;
import com.belvara.iot.view.dialog.SelectFamilyDialog;

/**
 * 家庭选择监听器
 *   处理用户选择不同家庭后的业务逻辑
 *
 * 功能职责：
 *   1. 保存用户选择的家庭信息
 *   2. 更新界面显示的家庭名称
 *   3. 刷新各个子 Fragment（设备、房间、安防）
 */
public class FamilySelectListener implements SelectFamilyDialog.FamilySelectListener {
    /**
     * 持有 MyHomeFragment 的引用
     * 用于访问家庭名称 TextView 和各个子 Fragment
     */
    public final MyHomeFragment fragment;

    /**
     * 构造方法
     * @param fragment MyHomeFragment 实例，用于更新界面和刷新子 Fragment
     */
    public FamilySelectListener(MyHomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 家庭选择回调
     *   当用户在 SelectFamilyDialog 中选择某个家庭时调用
     *   该方法完成以下操作：
     *   1. 保存选择的家庭信息到 MainApplication
     *   2. 更新界面上显示的家庭名称
     *   3. 刷新已创建的设备、房间、安防 Fragment
     *
     * @param familyResponse 选择的家庭响应对象，包含家庭信息
     * @param position 选择的家庭在列表中的位置索引
     */
    @Override
    public void onFamilySelected(FamilyResponse familyResponse, int position) {
        // The family must be saved first, because the next line reads the name back from
        // MainApplication, not from familyResponse.
        MainApplication.sInstance.saveFamily(familyResponse);
        fragment.mTvFamilyName.setText(MainApplication.sInstance.getFamily().getFamilyName());

        // Child fragments are refreshed only if they already exist. Null ones are skipped and
        // nothing is queued for them here.
        DeviceListFragment deviceListFragment = fragment.deviceFragment;
        if (deviceListFragment != null)
            deviceListFragment.reloadDevices();

        RoomFragment roomFragment = fragment.roomFragment;
        if (roomFragment != null)
            roomFragment.loadFolders();

        SecurityFragment securityFragment = fragment.securityFragment;
        if (securityFragment != null)
            securityFragment.loadDevices();
    }

    /**
     * Closing the dialog without choosing a family changes nothing.
     */
    @Override
    public void onDismiss() {

    }
}
