package app.camera.listener;

import com.belvara.iot.bean.camera.LCDepTime;

import app.ui.base.ViewContract;

/**
 * 描述: 延迟时间
 */
public interface DepTimeListener extends ViewContract {
    /**
     * 展示延迟值
     *
     * @param lcDepTime
     */
    void showDepTime(LCDepTime lcDepTime);

    /**
     * 开始同步卡顿
     */
    void onSyncStart();

    /**
     * 同步卡顿结束
     */
    void onSyncEnd();
}
