/*
 * Three sliding modes for the ruler scale: KEY_MINUTE, KEY_HOUSE and KEY_DAY.
 */
package com.belvara.iot.view.widget.timeruler.ruler.bean;

/**
 * 类功能描述:刻度尺滑动模式
 */
public enum ScaleMode {

    KEY_MINUTE,
    KEY_HOUSE,
    KEY_DAY;

    ScaleMode() {
    }
}
