package com.belvara.iot.cameras;

import android.Manifest;
import android.content.Intent;

import com.belvara.iot.presentation.ui.camera.dahua.LCMediaPlayActivity;
import com.google.gson.JsonObject;
import com.kunluiot.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.ui.helper.DeviceActions;
import app.util.StoragePaths;
import device.list.loader.AppState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job (issue 8, live view): a camera's live page gets the camera's settings from the cloud, opens its stream in the
 * open SDK's play window, and saves a snapshot and a recording of what it plays.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveViewTest extends CameraTestSupport {

    @Test
    public void theLivePagePlaysTheCameraAndSavesASnapshotAndARecording() {
        JsonObject camera = camera("lc-300", "00004");
        camera.addProperty("devTid", "0");
        camera.addProperty("closeCameraSwitch", "0");
        AppState.SingletonHolder.AdminLoginApi.token = "lc-session-1";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        LCMediaPlayActivity live = launch(LCMediaPlayActivity.class, new Intent()
                .putExtra("deviceId", "lc-300").putExtra("deviceName", "Hall").putExtra("registerId", "00004"));
        waitFor("the stream", () -> live.playing);

        File[] before = new File(StoragePaths.captureDir).listFiles();
        live.findViewById(R.id.ll_camera).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.successful_capture), toast());
        File[] after = new File(StoragePaths.captureDir).listFiles();
        assertEquals((before == null ? 0 : before.length) + 1, after.length);

        idle(); // ButterKnife takes one click per main-loop turn
        live.findViewById(R.id.ll_record).performClick();
        assertTrue(live.playWindow.isRecording());
        assertTrue(new File(DeviceActions.recordName).exists());

        // the stream stops with the page, and the recording with it
        live.playWindow.stopRtspReal();
        assertFalse(live.playWindow.isRecording());
    }
}
