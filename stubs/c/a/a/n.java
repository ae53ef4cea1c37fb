// Stand-in for the zbar QR library's scan callback (scrambled c.a.a.n): CameraPreview hands each decoded code to it.
package c.a.a;

import cn.bertsir.zbar.Qr.ScanResult;

public interface n {
    void a(ScanResult result);
}
