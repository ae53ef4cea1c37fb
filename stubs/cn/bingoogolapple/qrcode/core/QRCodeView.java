/*
 * Stand-in for BGAQRCode's QRCodeView (cn.bingoogolapple.qrcode.core, not served): the scanning view. There is no
 * camera here, so starting the camera or the scan line only records the state; decodeQRCode(path) decodes a QR
 * code picture (the subclass's work) off the main thread and hands the text, or null, to the delegate.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    protected Delegate delegate;
    public boolean cameraOn;
    public boolean scanRectShown;
    public boolean spotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        cameraOn = true;
    }

    public void stopCamera() {
        stopSpot();
        cameraOn = false;
    }

    public void showScanRect() {
        scanRectShown = true;
    }

    public void startSpot() {
        spotting = true;
    }

    public void stopSpot() {
        spotting = false;
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    /** The QR code's text in the picture at picturePath, or null when there is none. */
    protected abstract String processBitmapData(String picturePath);

    public void decodeQRCode(final String picturePath) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                return processBitmapData(picturePath);
            }

            @Override
            protected void onPostExecute(String result) {
                if (delegate != null) {
                    delegate.onScanQRCodeSuccess(result);
                }
            }
        }.execute();
    }
}
