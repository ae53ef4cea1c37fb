// Stand-in for the zbar QR library's process-wide scan settings (cn.bertsir.zbar.Qr.Symbol), read by CameraPreview.
package cn.bertsir.zbar.Qr;

public class Symbol {
    /** 0 QR codes only, 1 bar codes only, anything else both. */
    public static int scanType;
    public static int scanFormat;
    public static boolean is_only_scan_center;
    public static boolean is_auto_zoom;
    public static boolean doubleEngine;
    /** Keep scanning after a result, waiting looperWaitTime ms between results. */
    public static boolean looperScan;
    public static int looperWaitTime;
    public static int screenWidth;
    public static int screenHeight;
}
