/*
 * Drives adding a QRSCAN product through to its pairing screen. It grants the camera permission,
 * opens the add-device screen for the product, ticks the check box and presses add, then feeds the
 * scanner one synthetic camera frame that carries a QR code. The frame's pixels are drawn from a
 * ZXing-encoded matrix, so the scanner decodes a real image, and the test checks the three ids
 * carried by the intent that starts pairing.
 */
package com.belvara.iot.qr;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;

import com.belvara.iot.bean.ProductsBean;
import com.belvara.iot.devices.DevicesTestSupport;
import com.belvara.iot.presentation.ui.device.AddDevicesActivity;
import com.belvara.iot.presentation.ui.sound.SoundProgressActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.kunluiot.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.bertsir.zbar.QRActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A QRSCAN product: the camera reads the device's QR code and its ids reach the add-device flow. */
@RunWith(RobolectricTestRunner.class)
public class QrScanTest extends DevicesTestSupport {

    @Test
    public void scannedDeviceCodeStartsItsPairing() throws Exception {
        // Granted up front, so the scan screen finds the camera permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ProductsBean speaker = product("mid-speaker", "Speaker", "QRSCAN", "WIFI");
        AddDevicesActivity add = launch(AddDevicesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddDevicesActivity.class).putExtra("productsBean", speaker));
        // The box is ticked and pending work is run before the add button is pressed.
        add.findViewById(R.id.ll_check_box).performClick();
        idle();
        add.mBtnAddDevices.performClick();

        QRActivity scan = (QRActivity) openNext(QRActivity.class);
        // The preview size is read from the camera's own parameters, so the frame built below has
        // the dimensions the scanner expects.
        Camera camera = Camera.open();
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The code is square and as tall as the preview, so every row of it fits in the frame;
        // columns past its width stay white.
        BitMatrix code = new QRCodeWriter().encode("deviceId=D1&clientId=C1&productId=P1", BarcodeFormat.QR_CODE,
                size.height, size.height);
        // A YUV 4:2:0 frame, the NV21 layout Android previews use by default: width×height
        // luminance bytes plus half that again for chroma, e.g. 640×480 gives 307200 + 153600 =
        // 460800. Only the luminance plane is written; the chroma bytes stay zero.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++)
            for (int x = 0; x < size.width; x++)
                frame[y * size.width + x] = (byte) (x < code.getWidth() && code.get(x, y) ? 0 : 255);
        // The frame goes straight into the preview callback, as the camera would deliver it.
        scan.cameraPreview.onPreviewFrame(frame, camera);
        waitForStart();

        Intent pairing = started(SoundProgressActivity.class);
        assertEquals("D1", pairing.getStringExtra("deviceId"));
        assertEquals("C1", pairing.getStringExtra("clientId"));
        assertEquals("P1", pairing.getStringExtra("productId"));
        // After handing the result on, the scanner screen closes itself.
        assertEquals(true, scan.isFinishing());
    }
}
