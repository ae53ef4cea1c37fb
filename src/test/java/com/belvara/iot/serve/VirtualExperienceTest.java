/*
 * Robolectric tests of the virtual experience screens, each opened from its tile and driven by
 * taps, with the resulting state read from the screen's fields. The colour light sends its
 * brightness over its websocket, and the test waits for the hub to record it as a virtual_devices
 * row. A second test stops the hub first, so the same change is refused and nothing is stored.
 */
package com.belvara.iot.serve;

import android.content.Intent;
import android.widget.SeekBar;

import com.belvara.iot.presentation.ui.serve.ColorLightActivity;
import com.belvara.iot.presentation.ui.serve.VirtualExperienceActivity;
import com.belvara.iot.presentation.ui.serve.VirtualManipulatorActivity;
import com.belvara.iot.presentation.ui.serve.VirtualSwitchActivity;
import com.belvara.iot.presentation.ui.serve.VirtualWaterDispenserActivity;
import com.google.gson.JsonObject;
import com.kunluiot.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSeekBar;

import cloud.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: the virtual experience: from its screen, the three-key switch, the manipulator and the
 * water dispenser switched on their screens, and the colour light dimmed through the cloud's hub.
 */
@RunWith(RobolectricTestRunner.class)
public class VirtualExperienceTest extends ServeTestSupport {

    @Test
    public void controlsEachVirtualDeviceFromItsScreen() {
        VirtualExperienceActivity tiles = serveTile(0, VirtualExperienceActivity.class);

        tap(tiles.findViewById(R.id.fl_three_key_switch));
        VirtualSwitchActivity threeKeys = next(VirtualSwitchActivity.class);
        // Tapping the second key ticks only its box; the first key's box stays unticked.
        tap(threeKeys.sw02);
        assertTrue(threeKeys.checkBox2.isChecked());
        assertFalse(threeKeys.checkBox.isChecked());

        tap(tiles.findViewById(R.id.fl_manipulator));
        VirtualManipulatorActivity manipulator = next(VirtualManipulatorActivity.class);
        // The root button toggles the valve status: the first tap shows closed, the second open
        // again.
        tap(manipulator.findViewById(R.id.btn_root));
        assertEquals(text(R.string.valve_close), manipulator.tvStatus.getText().toString());
        tap(manipulator.findViewById(R.id.btn_root));
        assertEquals(text(R.string.valve_open), manipulator.tvStatus.getText().toString());

        tap(tiles.findViewById(R.id.fl_intelligent_water_dispenser));
        VirtualWaterDispenserActivity water = next(VirtualWaterDispenserActivity.class);
        tap(water.mTabOpen);
        assertTrue(water.isOpen);
        assertEquals(text(R.string.turn_on_the_water_dispenser), toast());

        tap(tiles.findViewById(R.id.fl_color_light));
        ColorLightActivity light = next(ColorLightActivity.class);
        // Waits for the light's own socket, since a change sent while it is down is refused as the
        // second test shows.
        waitFor("the hub", () -> light.webSocketManager.isConnect());
        light.seekBar.setProgress(200);
        ShadowSeekBar seekBar = shadowOf(light.seekBar);
        // The stop-tracking callback, which ends a drag, is called by hand; only then is the
        // progress applied and sent.
        seekBar.getOnSeekBarChangeListener().onStopTrackingTouch(light.seekBar);
        // Alpha is progress over 255: 200 gives about 0.784.
        assertEquals(200 / 255f, light.lightView.getAlpha(), 0.001);
        waitFor("the light's state on the hub", () -> store.first("virtual_devices", "device", "/") != null);
        JsonObject state = store.first("virtual_devices", "device", "/").getAsJsonObject("data");
        // The hub keeps the progress as the string "200" under sw0 of the row's data.
        assertEquals("200", Store.text(state, "sw0"));
    }

    @Test
    public void aColourChangeWithTheHubDownIsNotSentAndSaysSo() throws Exception {
        hub.stop(1000);
        // Launched after the hub is stopped, so its socket finds no hub to connect to.
        ColorLightActivity light = launch(ColorLightActivity.class, new Intent());
        light.seekBar.setProgress(80);
        shadowOf(light.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(light.seekBar);
        assertEquals(text(R.string.long_connection_disconnected), toast());
        // The refused change leaves the virtual_devices table empty.
        assertTrue(store.table("virtual_devices").isEmpty());
    }
}
