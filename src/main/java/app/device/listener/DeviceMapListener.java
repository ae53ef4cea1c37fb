package app.device.listener;

import java.util.Map;

import app.ui.base.ViewContract;

/**
 * 描述: 设备地图
 */
public interface DeviceMapListener extends ViewContract {
    /**
     * 展示地图数据
     *
     * @param map
     */
    void showMap(Map<String, Object> map);
}
