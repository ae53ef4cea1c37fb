package app.device.listener;

import com.belvara.iot.bean.FamilyArrayResponse;
import com.belvara.iot.bean.RoomArrayResponse;

import app.ui.base.ViewContract;

import java.util.Map;

/**
 * @desc: 家和房间
 */
public interface FamilyRoomListener extends ViewContract {
    /**
     * 展示家列表
     *
     * @param deviceDetailResponses
     */
    void showFamilies(FamilyArrayResponse deviceDetailResponses);

    /**
     * 展示房间列表
     *
     * @param roomDeviceResponse
     */
    void showRooms(RoomArrayResponse roomDeviceResponse);

    /**
     * 展示map列表
     *
     * @param familyMap
     */
    void showFamilyMap(Map<String, Object> familyMap);
}
