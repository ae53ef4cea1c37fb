// Stand-in for the zbar QR library's scan callback (cn.bertsir.zbar.ScanCallback): CameraPreview hands each decoded
// code to it.
package cn.bertsir.zbar;

import cn.bertsir.zbar.Qr.ScanResult;

public interface ScanCallback {
    void onScanResult(ScanResult result);
}
