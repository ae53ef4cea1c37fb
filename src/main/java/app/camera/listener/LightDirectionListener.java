/*
 * View contract for light switch and video direction state; each has its own bean callback and its
 * own tag-only error callback.
 */
package app.camera.listener;

import com.belvara.iot.bean.camera.LightSwitchBean;
import com.belvara.iot.bean.camera.VideoDirectionBean;

import app.ui.base.ViewContract;

/**
 * 描述: 灯光和视频方向状态
 */
public interface LightDirectionListener extends ViewContract {
    void showLightSwitch(LightSwitchBean lightSwitch);

    void showVideoDirection(VideoDirectionBean videoDirection);

    void showDirectionError(String tag);

    void showLightError(String tag);
}
