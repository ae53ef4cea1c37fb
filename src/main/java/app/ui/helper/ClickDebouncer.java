/*
 * Treats a call within 1000 ms of the last accepted call as a repeat click; only accepted calls
 * move the timestamp, so rapid taps stay blocked until 1000 ms after the first.
 */
package app.ui.helper;

/**
 * 重复点击检测工具
 *
 */
public class ClickDebouncer {
    public static long lastClickTime;
    public static int clickState = -1;

    public static boolean isDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if ((ClickDebouncer.clickState == -1) && (lastClickTime > 0 && timeD < 1000)) {
            return true;
        }
        lastClickTime = time;
        clickState = -1;
        return false;
    }
}
