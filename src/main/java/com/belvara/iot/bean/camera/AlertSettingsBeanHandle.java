/*
 * Maps an int flag to a boolean: 0 yields true, any other value false.
 */
package com.belvara.iot.bean.camera;

/**
 * 本地handler
 */

public class AlertSettingsBeanHandle {


    public boolean isChecked(int value) {
        if (value == 0) {
            return true;
        }
        return false;
    }
}
