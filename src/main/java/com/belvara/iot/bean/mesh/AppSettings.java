package com.belvara.iot.bean.mesh;

/**
 * Abstract, so it is never created directly. The flag is static and non-final, so any code can
 * change it at runtime.
 */
public abstract class AppSettings {

    /**
     * app setting:
     * online status logic, disabled by default.
     */
    public static boolean ONLINE_STATUS_ENABLE = false;
}
