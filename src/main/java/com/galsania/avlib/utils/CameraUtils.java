/*
 * Drives a legacy android.hardware.Camera preview into a SurfaceTexture, handing each NV21 frame
 * to the caller's PreviewCallback. openPreview opens the front or back camera and prviewCameraSet
 * configures a 640x480 preview, focus mode and rotation before starting it; stopPreview releases
 * the camera, and changeCamera runs stopPreview then openPreview with the facing flipped. Rotation
 * comes from defaultRote, a Surface rotation constant set through setDefaultRote before the
 * preview opens.
 */
package com.galsania.avlib.utils;

import android.content.Context;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.Surface;

import java.util.List;

public class CameraUtils {

    //默认视频宽高
    public static final int DEFAULT_VIDEO_WIDTH  = 640;
    public static final int DEFAULT_VIDEO_HEIGHT = 480;

    public boolean isFontCamera   = false;
    public boolean isAutoFocus    = true;
    public boolean isPreviewing   = false;
    /**
     * Holds a Surface.ROTATION_* constant; any other value is treated as no rotation.
     */
    public int     defaultRote    = 0;
    /**
     * Last computed orientation in degrees, written by setCameraDisplayOrientation and read for
     * the picture rotation parameters.
     */
    public int     result         = 0;
    public Context          context;
    public Camera           camera;
    public Camera.PreviewCallback callback;

    public CameraUtils(Context context, Camera.PreviewCallback callback) {

        this.context = context;
        this.callback = callback;
    }

    private void openCamera(int cameraId) {
        try {
            // On failure the error is only logged and camera is not assigned; when it was null,
            // prviewCameraSet then returns without starting anything.
            camera = Camera.open(cameraId);
        } catch (Exception e) {
            LogUtils.exception(e);
        }
    }

    private void setCameraDisplayOrientation(int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int rotation = 0;
        switch (defaultRote) {
            case Surface.ROTATION_0:
                rotation = 0;
                break;
            case Surface.ROTATION_90:
                rotation = 90;
                break;
            case Surface.ROTATION_180:
                rotation = 180;
                break;
            case Surface.ROTATION_270:
                rotation = 270;
                break;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front cameras are mirrored, so the sum is negated: orientation 270 with rotation 90
            // gives (270 + 90) % 360 = 0, then (360 - 0) % 360 = 0.
            result = (info.orientation + rotation) % 360;
            result = (360 - result) % 360;
        } else {
            // Back camera example: orientation 90 with rotation 0 gives (90 - 0 + 360) % 360 = 90;
            // adding 360 keeps the value non-negative.
            result = (info.orientation - rotation + 360) % 360;
        }

        camera.setDisplayOrientation(result);
    }

    private void prviewCameraSet(SurfaceTexture surfaceTexture) {

        if (camera == null)
            return;
        // A preview already running is stopped before its parameters are changed.
        if (isPreviewing) {
            camera.stopPreview();
        }
        isPreviewing = true;

        Camera.Parameters parameters = camera.getParameters();

        parameters.getSupportedPreviewSizes();

        parameters.getSupportedPictureSizes();

        List<String> supportedFocusModes = parameters.getSupportedFocusModes();

        parameters.setPreviewSize(DEFAULT_VIDEO_WIDTH, DEFAULT_VIDEO_HEIGHT);// 设置预览尺寸
        parameters.setPreviewFormat(ImageFormat.NV21);
        parameters.setPictureFormat(ImageFormat.JPEG);
        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        String focusMode = parameters.getFocusMode();


        // Front camera uses fixed focus when offered, else auto; back camera uses continuous
        // picture focus when isAutoFocus is set and the mode is offered, else auto.
        if (isFontCamera) {
            focusMode = Camera.Parameters.FOCUS_MODE_AUTO;
            if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_FIXED))
                focusMode = Camera.Parameters.FOCUS_MODE_FIXED;
        } else {
            focusMode = Camera.Parameters.FOCUS_MODE_AUTO;
            if (isAutoFocus) {
                if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
                }
            }
        }

        parameters.setFocusMode(focusMode);

        // The facing constant is passed as a camera id, matching the id openPreview opened.
        setCameraDisplayOrientation(isFontCamera ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK);

        // The same degrees used for display orientation also go to the picture rotation parameter.
        parameters.set("rotation", result);
        parameters.setRotation(result);

        // The callback and texture are attached before startPreview. Any failure here is logged
        // and clears isPreviewing.
        try {
            camera.setPreviewCallback(callback);
            camera.setPreviewTexture(surfaceTexture);
            camera.setParameters(parameters);
            camera.startPreview();
        } catch (Exception e) {
            isPreviewing = false;
            LogUtils.exception(e);
        }

    }

    public void changeCamera(SurfaceTexture surfaceTexture) {
        stopPreview();
        // The old camera is released first, then the other facing is opened.
        isFontCamera = !isFontCamera;
        openPreview(surfaceTexture);
    }

    public boolean isFontCamera() {
        return isFontCamera;
    }

    public void openPreview(SurfaceTexture surfaceTexture) {
        // The facing constant doubles as the camera id: back opens id 0, front opens id 1.
        openCamera(isFontCamera ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK);
        prviewCameraSet(surfaceTexture);
    }

    public void setDefaultRote(int defaultRote) {
        this.defaultRote = defaultRote;
    }

    public void setFlashLight(boolean isOpen) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            // Torch is set only when the system lists a flash feature and this camera supports
            // it, but the parameters are always reapplied.
            FeatureInfo[] infos = context.getPackageManager().getSystemAvailableFeatures();
            for (FeatureInfo info : infos) {
                if (PackageManager.FEATURE_CAMERA_FLASH.equals(info.name)) {
                    if (isOpen) {
                        List<String> flashModes = parameters.getSupportedFlashModes();
                        if (flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH))
                            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    } else
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                }
            }
            camera.setParameters(parameters);

        }
    }

    public void stopPreview() {
        if (camera != null) {
            // The frame callback is detached before stop and release; nulling camera and clearing
            // isPreviewing leave the object ready for another openPreview.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
            isPreviewing = false;
        }
    }

}
