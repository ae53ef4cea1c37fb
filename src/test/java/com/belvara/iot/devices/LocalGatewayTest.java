package com.belvara.iot.devices;

import android.content.Intent;

import com.belvara.iot.presentation.ui.localgateway.GatewayListActivity;
import com.belvara.iot.presentation.ui.localgateway.LocalGatewayGuideWifiActivity;
import com.kunluiot.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The local gateway's Wi-Fi guide: the phone's network is shown (the location permission granted), and
 * going on opens the gateway list for the sub-device's product.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalGatewayTest extends DevicesTestSupport {

    @Test
    public void guidesToTheGatewayList() {
        onWifi("HomeNet");
        String sensor = "{\"mid\":\"mid-sensor\",\"name\":\"Door sensor\",\"productType\":\"SUB\"}";
        LocalGatewayGuideWifiActivity guide = launch(LocalGatewayGuideWifiActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LocalGatewayGuideWifiActivity.class).putExtra("deviceInfo", sensor));

        assertEquals("HomeNet", guide.mWifiName.getText().toString());
        assertTrue(guide.btnFinish.isEnabled());
        guide.findViewById(R.id.btn_wifi_finish).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GatewayListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(sensor, next.getStringExtra("deviceInfo"));
    }
}
