// Stand-in for the zbar QR library's camera view (cn.bertsir.zbar.CameraPreview): shows the back camera's preview and
// decodes its frames with the served ZXing core library on a worker thread, handing each code to the scan callback
// (ScanCallback) on the main thread. start() starts, stop() stops, setFlash() toggles the flash, handleZoom(boolean)
// zooms in or out.
package cn.bertsir.zbar;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cn.bertsir.zbar.Qr.ScanResult;
import cn.bertsir.zbar.Qr.Symbol;
import cn.bertsir.zbar.utils.QRUtils;

/**
 * Unlike the library's view, which decodes frames with its native ZBar scanner, this stub decodes
 * every frame with ZXing alone, through QRUtils.decode.
 */
public class CameraPreview extends FrameLayout implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /** True while the camera is open and previewing. */
    public boolean d;

    private final SurfaceView surfaceView;
    private final Handler main = new Handler(Looper.getMainLooper());
    private ExecutorService worker;
    private Camera camera;
    private ScanCallback scanCallback;
    private boolean surfaceReady;
    /** A frame is being decoded, or a code was found and scanning waits. */
    private boolean busy;
    private boolean flashOn;

    public CameraPreview(Context context) {
        this(context, null);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setScanCallback(ScanCallback callback) {
        this.scanCallback = callback;
    }

    /** Opens the camera and starts scanning. */
    public void start() {
        busy = false;
        if (camera == null) {
            try {
                camera = Camera.open();
            } catch (RuntimeException e) {
                camera = null;
            }
            if (camera == null) {
                return;
            }
            worker = Executors.newSingleThreadExecutor();
        }
        startPreview();
    }

    /** Stops scanning and releases the camera. */
    public void stop() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        if (worker != null) {
            worker.shutdownNow();
            worker = null;
        }
        d = false;
        flashOn = false;
    }

    private void startPreview() {
        if (camera == null || !surfaceReady) {
            return;
        }
        try {
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.setPreviewCallback(this);
            camera.startPreview();
            d = true;
        } catch (Exception e) {
            d = false;
        }
    }

    /** Toggles the flash. */
    public void setFlash() {
        setFlash(!flashOn);
    }

    public void setFlash(boolean on) {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
            flashOn = on;
        } catch (RuntimeException ignored) {
        }
    }

    /** One zoom step in (true) or out (false). */
    public void handleZoom(boolean in) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (parameters.isZoomSupported()) {
            setZoomLevel(parameters, parameters.getZoom() + (in ? 1 : -1));
        }
    }

    /** Zoom as a fraction of the camera's largest zoom (0 to 1). */
    public void setZoom(float fraction) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (parameters.isZoomSupported()) {
            setZoomLevel(parameters, (int) (parameters.getMaxZoom() * fraction));
        }
    }

    private void setZoomLevel(Camera.Parameters parameters, int zoom) {
        parameters.setZoom(Math.max(0, Math.min(parameters.getMaxZoom(), zoom)));
        camera.setParameters(parameters);
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        if (busy || worker == null || data == null) {
            return;
        }
        Camera.Size size = cam.getParameters().getPreviewSize();
        final int width = size.width;
        final int height = size.height;
        busy = true;
        worker.execute(new Runnable() {
            @Override
            public void run() {
                final Result result = decodeFrame(data, width, height);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(result);
                    }
                });
            }
        });
    }

    /** Decodes one NV21 frame, limited to the frame's centre when Symbol.is_only_scan_center is set. */
    public static Result decodeFrame(byte[] data, int width, int height) {
        int left = 0, top = 0, w = width, h = height;
        if (Symbol.is_only_scan_center) {
            w = width * 2 / 3;
            h = height * 2 / 3;
            left = (width - w) / 2;
            top = (height - h) / 2;
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, left, top, w, h, false);
        return QRUtils.decode(source, formats(), Symbol.doubleEngine);
    }

    private static List<BarcodeFormat> formats() {
        List<BarcodeFormat> formats = new ArrayList<>();
        if (Symbol.scanType != 1) {
            formats.add(BarcodeFormat.QR_CODE);
        }
        if (Symbol.scanType != 0) {
            formats.addAll(QRUtils.BAR_CODES);
        }
        return formats;
    }

    private void deliver(Result result) {
        if (camera == null) {
            return;
        }
        if (result == null || scanCallback == null) {
            busy = false;
            return;
        }
        ScanResult scanResult = new ScanResult();
        scanResult.setContent(result.getText());
        scanResult.setType(result.getBarcodeFormat() == BarcodeFormat.QR_CODE ? 1 : 2);
        if (Symbol.looperScan) {
            main.postDelayed(new Runnable() {
                @Override
                public void run() {
                    busy = false;
                }
            }, Symbol.looperWaitTime);
        }
        scanCallback.onScanResult(scanResult);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null) {
            camera.stopPreview();
        }
        d = false;
    }
}
