package app.device.listener;

import com.belvara.iot.bean.mesh.group.BluetoothGroupBean;

import app.ui.base.ViewContract;

import java.util.List;

/**
 * 描述: 蓝牙组列表
 */
public interface BluetoothGroupListener extends ViewContract {
    /**
     * 展示组列表
     *
     * @param groups
     */
    void showGroups(List<BluetoothGroupBean> groups);

    /**
     * 组列表为空
     */
    void onGroupsEmpty();

    /**
     * 展示列表错误
     *
     * @param code
     */
    void showGroupError(int code);
}
