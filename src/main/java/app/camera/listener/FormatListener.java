package app.camera.listener;

import com.belvara.iot.bean.camera.FormatStatusBean;

import app.ui.base.ViewContract;

/**
 * 描述: tf卡格式化状态
 */
public interface FormatListener extends ViewContract {
    /**
     * 展示格式化状态
     *
     * @param formatStatus
     */
    void showFormatStatus(FormatStatusBean formatStatus);

    /**
     * 格式化完成
     */
    void onFormatDone();
}
