/*
 * Runs a Camera2 preview into a caller-supplied SurfaceTexture, with camera callbacks delivered on
 * a background HandlerThread started in the constructor. startPreview stores the context, texture
 * and size and opens the camera; onOpened builds a preview request on a fresh Surface and creates
 * a capture session, and onConfigured turns on continuous autofocus and starts the repeating
 * request. changeCamera closes the device, flips between camera ids "0" and "1" and reopens with
 * the stored size, while setFlashLight reissues the repeating request on the configured session.
 */
package com.galsania.avlib.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.Surface;

import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import java.util.Collections;

@SuppressLint("NewApi")
public class Camera2Utils {

    public CameraDevice cameraDevice;
    public CameraManager cameraManager;
    public Handler handler;
    public HandlerThread handlerThread;
    public boolean isFontCamera = false;
    public SurfaceTexture surfaceTexture;
    public CaptureRequest.Builder previewRequestBuilder;
    public CameraCaptureSession cameraCaptureSession;
    public Size previewSize;
    /**
     * Buffer size given to the texture in tackPreview; changeCamera reuses the values set by
     * startPreview.
     */
    public int previewWight = 0;
    public int previewHeight = 0;
    public Context context;
    /**
     * Kept so the previous Surface can be released when tackPreview wraps the texture again.
     */
    private Surface previewSurface;

    public static final SparseIntArray ORIENTATIONS = new SparseIntArray();

    static {
        ORIENTATIONS.append(Surface.ROTATION_0, 90);
        ORIENTATIONS.append(Surface.ROTATION_90, 0);
        ORIENTATIONS.append(Surface.ROTATION_180, 270);
        ORIENTATIONS.append(Surface.ROTATION_270, 180);
    }

    public Camera2Utils() {
        startBackgroundThread();
    }

    private String getCameraId() {
        // Camera ids are the strings "1" for front and "0" for back, e.g. isFontCamera true gives
        // "1".
        return (isFontCamera ? 1 : 0) + "";
    }

    @SuppressLint("MissingPermission")
    private void openCamera() {
        try {
            // Without camera permission this returns quietly and no state callback follows, so no
            // preview starts.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            cameraManager.openCamera(getCameraId(), cameraDeviceStateCallback, handler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    private void startBackgroundThread() {
        handlerThread = new HandlerThread("CAMERA2");

        handlerThread.start();

        handler = new Handler(handlerThread.getLooper());
    }

    private void stopBackgroundThread() {
        // quitSafely lets already queued messages run before the looper stops; join waits for the
        // thread to end, and the fields are cleared only if that wait is not interrupted.
        handlerThread.quitSafely();
        try {
            handlerThread.join();
            handlerThread = null;
            handler = null;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public CameraDevice.StateCallback cameraDeviceStateCallback = new CameraDevice.StateCallback() {

        @Override
        public void onOpened(@NonNull CameraDevice camera) {
            try {
                tackPreview(camera);
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice camera) {
            // Closes the device held in the field rather than the argument, and nulls it so a late
            // onConfigured returns early.
            if (cameraDevice != null) {
                cameraDevice.close();
                cameraDevice = null;
            }
        }

        @Override
        public void onError(@NonNull CameraDevice camera, int error) {

        }
    };

    private void tackPreview(CameraDevice camera) throws CameraAccessException {
        cameraDevice = camera;
        // Sizes the texture buffer from the stored preview size before a Surface is wrapped around
        // it.
        surfaceTexture.setDefaultBufferSize(previewWight, previewHeight);
        previewRequestBuilder = camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
        // Releases the Surface from a previous open, since each open wraps the texture in a new
        // one.
        if (previewSurface != null) {
            previewSurface.release();
        }
        previewSurface = new Surface(surfaceTexture);
        previewRequestBuilder.addTarget(previewSurface);
        // The session has one output, the preview Surface, and its outcome goes to
        // captureSessionStateCallback on the background handler.
        camera.createCaptureSession(Collections.singletonList(previewSurface), captureSessionStateCallback, handler);
    }

    public CameraCaptureSession.StateCallback captureSessionStateCallback = new CameraCaptureSession.StateCallback() {
        @Override
        public void onConfigured(@NonNull CameraCaptureSession session) {
            // The device may have been closed by stopPreview or a disconnect before configuration
            // finished; then nothing is started.
            if (cameraDevice == null) {
                return;
            }

            cameraCaptureSession = session;

            // Autofocus is set on the shared builder, so requests later built by setFlashLight
            // keep it.
            previewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);

            CaptureRequest previewRequest = previewRequestBuilder.build();

            try {
                session.setRepeatingRequest(previewRequest, captureCallback, handler);
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onConfigureFailed(@NonNull CameraCaptureSession session) {

        }
    };

    public CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureSession.CaptureCallback() {
        @Override
        public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
            super.onCaptureCompleted(session, request, result);
        }
    };


    public void startPreview(Context context, SurfaceTexture surfaceTexture, int previewWight, int previewHeight) {
        this.context = context;
        this.surfaceTexture = surfaceTexture;
        this.previewWight = previewWight;
        this.previewHeight = previewHeight;
        cameraManager = (CameraManager) this.context.getApplicationContext().getSystemService(Context.CAMERA_SERVICE);
        openCamera();
    }

    public void changeCamera(SurfaceTexture surfaceTexture) {
        stopPreview();
        // The flip happens after the old device is closed; the new texture is used, but width and
        // height stay as set by startPreview.
        isFontCamera = !isFontCamera;
        this.surfaceTexture = surfaceTexture;
        openCamera();
    }

    public void stopPreview() {
        if (this.cameraDevice != null) {
            this.cameraDevice.close();
            this.cameraDevice = null;
        }
    }

    public void setFlashLight(boolean isOpen) {
        // Torch on or off is added to the builder, which keeps the autofocus mode, and the rebuilt
        // request replaces the repeating one; cameraCaptureSession is set only in onConfigured, so
        // this needs a configured session.
        previewRequestBuilder.set(CaptureRequest.FLASH_MODE, isOpen ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF);
        CaptureRequest previewRequest = previewRequestBuilder.build();
        try {
            cameraCaptureSession.setRepeatingRequest(previewRequest, captureCallback, handler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

}
