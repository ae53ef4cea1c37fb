/*
 * Stand-in for the Telink BLE mesh SDK (not served): MeshService, the SDK's entry point. It works on the network that
 * setupMeshNetwork gives it and talks to the devices that MeshAir holds in range: it scans for unprovisioned ones,
 * provisions and binds them, connects to a provisioned one, delivers mesh messages, whose answers come back as
 * events to the EventHandler given to init, on the main thread, as the SDK's do, and runs a node's GATT OTA.
 */
package com.telink.ble.mesh.foundation;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.telink.ble.mesh.core.message.MeshMessage;
import com.telink.ble.mesh.core.message.NotificationMessage;
import com.telink.ble.mesh.core.message.StatusMessage;
import com.telink.ble.mesh.core.message.config.ConfigStatus;
import com.telink.ble.mesh.core.message.config.ModelPublicationSetMessage;
import com.telink.ble.mesh.core.message.config.ModelPublicationStatusMessage;
import com.telink.ble.mesh.core.message.config.ModelSubscriptionSetMessage;
import com.telink.ble.mesh.core.message.config.ModelSubscriptionStatusMessage;
import com.telink.ble.mesh.core.message.config.NodeResetMessage;
import com.telink.ble.mesh.core.message.config.NodeResetStatusMessage;
import com.telink.ble.mesh.core.message.generic.OnOffGetMessage;
import com.telink.ble.mesh.core.message.generic.OnOffSetMessage;
import com.telink.ble.mesh.core.message.generic.OnOffStatusMessage;
import com.telink.ble.mesh.core.message.lighting.CtlGetMessage;
import com.telink.ble.mesh.core.message.lighting.CtlStatusMessage;
import com.telink.ble.mesh.core.message.lighting.CtlTemperatureSetMessage;
import com.telink.ble.mesh.core.message.lighting.CtlTemperatureStatusMessage;
import com.telink.ble.mesh.core.message.lighting.HslGetMessage;
import com.telink.ble.mesh.core.message.lighting.HslSetMessage;
import com.telink.ble.mesh.core.message.lighting.HslStatusMessage;
import com.telink.ble.mesh.core.message.lighting.LightnessGetMessage;
import com.telink.ble.mesh.core.message.lighting.LightnessSetMessage;
import com.telink.ble.mesh.core.message.lighting.LightnessStatusMessage;
import com.telink.ble.mesh.core.message.scene.SceneDeleteMessage;
import com.telink.ble.mesh.core.message.scene.SceneRecallMessage;
import com.telink.ble.mesh.core.message.scene.SceneRegisterStatusMessage;
import com.telink.ble.mesh.core.message.scene.SceneStoreMessage;
import com.telink.ble.mesh.entity.AdvertisingDevice;
import com.telink.ble.mesh.entity.BindingDevice;
import com.telink.ble.mesh.entity.CompositionData;
import com.telink.ble.mesh.entity.ProvisioningDevice;
import com.telink.ble.mesh.foundation.event.BindingEvent;
import com.telink.ble.mesh.foundation.event.GattOtaEvent;
import com.telink.ble.mesh.foundation.event.MeshEvent;
import com.telink.ble.mesh.foundation.event.ProvisioningEvent;
import com.telink.ble.mesh.foundation.event.ScanEvent;
import com.telink.ble.mesh.foundation.event.StatusNotificationEvent;
import com.telink.ble.mesh.foundation.parameter.AutoConnectParameters;
import com.telink.ble.mesh.foundation.parameter.BindingParameters;
import com.telink.ble.mesh.foundation.parameter.GattOtaParameters;
import com.telink.ble.mesh.foundation.parameter.ProvisioningParameters;
import com.telink.ble.mesh.foundation.parameter.ScanParameters;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public class MeshService {

    private static final MeshService INSTANCE = new MeshService();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MeshController controller = new MeshController();
    private EventHandler eventHandler;
    private MeshConfiguration configuration;
    private boolean scanning;
    private boolean provisioning;
    /** primary address of the node the phone is connected to, 0 when none */
    private int directAddress;

    public static MeshService getInstance() {
        return INSTANCE;
    }

    /**
     * The context is ignored in this stub, unlike the SDK, which needs one for its Bluetooth work,
     * since Android's connectGatt takes a Context.
     */
    public void init(Context context, EventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    public void clear() {
        idle(true);
        eventHandler = null;
    }

    public void setupMeshNetwork(MeshConfiguration configuration) {
        this.configuration = configuration;
        directAddress = 0;
    }

    public void checkBluetoothState() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        String state = adapter != null && adapter.isEnabled() ? "enabled" : "disabled";
        post(new MeshEvent(this, "com.telink.ble.mesh.EVENT_TYPE_BLUETOOTH_STATE_CHANGE", state));
    }

    public void enableBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) adapter.enable();
    }

    public void startScan(ScanParameters parameters) {
        scanning = true;
        List<MeshAir.Device> found = new ArrayList<>();
        synchronized (MeshAir.devices) {
            for (MeshAir.Device d : MeshAir.devices) if ((d.address != 0) == parameters.provisioned) found.add(d);
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        for (MeshAir.Device d : found) {
            // Each advertisement here comes from MeshAir's list with a fixed signal strength of
            // -50. The SDK reports what a real Bluetooth scan hears, with the measured signal
            // strength.
            AdvertisingDevice advertising = new AdvertisingDevice(adapter.getRemoteDevice(d.mac), -50, d.scanRecord());
            handler.postDelayed(() -> {
                if (scanning) dispatch(new ScanEvent(this, "com.telink.ble.mesh.EVENT_TYPE_DEVICE_FOUND", advertising));
            }, 200);
            if (parameters.single) break;
        }
        handler.postDelayed(() -> {
            if (scanning) {
                scanning = false;
                dispatch(new ScanEvent(this, "com.telink.ble.mesh.EVENT_TYPE_SCAN_TIMEOUT", null));
            }
        }, parameters.scanTimeout);
    }

    public void stopScan() {
        scanning = false;
    }

    /** Stops what is going on; disconnect also drops the connection to the mesh. */
    public void idle(boolean disconnect) {
        scanning = false;
        provisioning = false;
        if (disconnect) directAddress = 0;
    }

    /** false when a provisioning is already going on */
    public boolean startProvisioning(ProvisioningParameters parameters) {
        if (provisioning) return false;
        provisioning = true;
        scanning = false;
        ProvisioningDevice target = parameters.device;
        MeshAir.Device device = MeshAir.find(target.getDeviceUUID());
        // Provisioning here ends after a fixed 500 ms and no provisioning PDUs are exchanged. The
        // SDK runs the provisioning protocol over the air, so its time depends on the device.
        handler.postDelayed(() -> {
            provisioning = false;
            if (device == null || device.address != 0 || configuration == null) {
                dispatch(new ProvisioningEvent(this, "com.telink.ble.mesh.EVENT_TYPE_PROVISION_FAIL", target));
                return;
            }
            device.address = target.getUnicastAddress();
            // The device key here is random bytes. In Bluetooth mesh provisioning it is derived
            // from the ECDH shared secret and the provisioning salt, so both sides compute the
            // same key.
            device.deviceKey = new byte[16];
            new SecureRandom().nextBytes(device.deviceKey);
            configuration.deviceKeyMap.put(device.address, device.deviceKey);
            ProvisioningDevice.DeviceCapability capability = new ProvisioningDevice.DeviceCapability();
            capability.eleNum = (byte) device.elementCount;
            target.setDeviceCapability(capability);
            target.setDeviceKey(device.deviceKey);
            directAddress = device.address;
            dispatch(new ProvisioningEvent(this, "com.telink.ble.mesh.EVENT_TYPE_PROVISION_SUCCESS", target));
        }, 500);
        return true;
    }

    public void startBinding(BindingParameters parameters) {
        BindingDevice target = parameters.device;
        // Binding here only checks that the app key index is in appKeyMap, then marks the device
        // bound after 500 ms. It sends none of the app key add or model app bind messages that
        // Bluetooth mesh binding is made of.
        handler.postDelayed(() -> {
            MeshAir.Device device = MeshAir.atAddress(target.getMeshAddress());
            if (device == null || configuration == null || configuration.appKeyMap.get(target.getAppKeyIndex()) == null) {
                dispatch(new BindingEvent(this, "com.telink.ble.mesh.EVENT_TYPE_BIND_FAIL", target));
                return;
            }
            device.bound = true;
            if (!target.isDefaultBound()) target.setCompositionData(CompositionData.from(device.compositionData));
            directAddress = device.address;
            dispatch(new BindingEvent(this, "com.telink.ble.mesh.EVENT_TYPE_BIND_SUCCESS", target));
        }, 500);
    }

    /** Connects to a node of the network in range, and tells of the login. */
    public void autoConnect(AutoConnectParameters parameters) {
        if (configuration == null) return;
        // The stub takes the first device in MeshAir's list that passes inNetwork, without
        // scanning or opening a GATT connection as the SDK does.
        handler.postDelayed(() -> {
            MeshAir.Device near = null;
            synchronized (MeshAir.devices) {
                for (MeshAir.Device d : MeshAir.devices) {
                    if (inNetwork(d)) {
                        near = d;
                        break;
                    }
                }
            }
            if (near == null || directAddress == near.address) return;
            directAddress = near.address;
            dispatch(new MeshEvent(this, "com.telink.ble.mesh.EVENT_TYPE_AUTO_CONNECT_LOGIN", "login"));
        }, 300);
    }

    /** The stand-in's nodes report no online status; the app polls on/off instead. */
    public boolean getOnlineStatus() {
        return false;
    }

    public int getDirectConnectedNodeAddress() {
        return directAddress;
    }

    /** Forgets a node's device key. */
    public void removeDevice(int meshAddress) {
        if (configuration != null) configuration.deviceKeyMap.remove(meshAddress);
        if (directAddress == meshAddress) directAddress = 0;
    }

    /**
     * OTA over a GATT connection to the node that the filter names: the node takes the firmware 16 bytes a packet,
     * telling the progress as it goes, then runs it; it fails when no such node is in range or there is no firmware.
     */
    public void startGattOta(GattOtaParameters parameters) {
        // No GATT connection is opened here. The firmware is only stored on the MeshAir device
        // after the scheduled progress events have run.
        MeshAir.Device device = MeshAir.atAddress((Integer) parameters.filter.target);
        byte[] firmware = parameters.firmware;
        int packets = firmware == null ? 0 : (firmware.length + 15) / 16;
        if (device == null || packets == 0) {
            handler.postDelayed(() -> dispatch(new GattOtaEvent(this, GattOtaEvent.EVENT_TYPE_OTA_FAIL, 0)), 500);
            return;
        }
        for (int i = 1; i <= packets; i++) {
            int percent = i * 100 / packets;
            handler.postDelayed(() -> dispatch(new GattOtaEvent(this, GattOtaEvent.EVENT_TYPE_OTA_PROGRESS, percent)), 50L * i);
        }
        handler.postDelayed(() -> {
            device.firmware = firmware;
            dispatch(new GattOtaEvent(this, GattOtaEvent.EVENT_TYPE_OTA_SUCCESS, 100));
        }, 50L * packets + 50);
    }

    public MeshController getmController() {
        return controller;
    }

    /** Sends a message into the mesh through the connected node; false when there is no connection. */
    public boolean sendMeshMessage(MeshMessage message) {
        // Messages here pass through no network or transport encryption. Each target answers
        // directly a fixed 100 ms later, and the command-complete event follows at 150 ms,
        // whatever the targets did.
        if (configuration == null || directAddress == 0 || message == null) return false;
        List<MeshAir.Device> targets = new ArrayList<>();
        synchronized (MeshAir.devices) {
            for (MeshAir.Device d : MeshAir.devices) {
                if (d.hasAddress(message.destinationAddress) && inNetwork(d)) {
                    targets.add(d);
                }
            }
        }
        for (MeshAir.Device d : targets) {
            byte[] ota = d.bound ? d.ota(message.opcode, message.params) : null;
            if (ota != null) {
                NotificationMessage notification = new NotificationMessage(d.address, configuration.localAddress, message.opcode, ota);
                handler.postDelayed(() -> dispatch(new StatusNotificationEvent(this,
                        StatusNotificationEvent.EVENT_TYPE_NOTIFICATION_MESSAGE_UNKNOWN, notification)), 100);
            }
            StatusMessage status = answer(d, message);
            if (status != null && message.isAck()) {
                NotificationMessage notification = new NotificationMessage(d.address, configuration.localAddress, status);
                handler.postDelayed(() -> dispatch(new StatusNotificationEvent(this, status.getClass().getName(), notification)), 100);
            }
        }
        handler.postDelayed(() -> dispatch(new MeshEvent(this, "com.telink.sig.mesh.EVENT_TYPE_CMD_COMPLETE", "complete")), 150);
        return true;
    }

    /** Whether the device is provisioned and holds the device key that the network keeps for its address. */
    private boolean inNetwork(MeshAir.Device d) {
        return d.address != 0 && java.util.Arrays.equals(d.deviceKey, configuration.deviceKeyMap.get(d.address));
    }

    /** What the device does with a message, and the status it answers (null: none). */
    private StatusMessage answer(MeshAir.Device d, MeshMessage m) {
        boolean access = !(m instanceof NodeResetMessage || m instanceof ModelPublicationSetMessage
                || m instanceof ModelSubscriptionSetMessage);
        if (access && !d.bound) return null;
        if (m instanceof OnOffSetMessage) {
            d.onOff = ((OnOffSetMessage) m).onOff;
            return new OnOffStatusMessage((byte) d.onOff, (byte) d.onOff, false);
        } else if (m instanceof OnOffGetMessage) {
            return new OnOffStatusMessage((byte) d.onOff, (byte) d.onOff, false);
        } else if (m instanceof LightnessSetMessage) {
            d.lightness = ((LightnessSetMessage) m).lightness;
            d.onOff = d.lightness > 0 ? 1 : 0;
            return new LightnessStatusMessage(d.lightness, d.lightness, false);
        } else if (m instanceof LightnessGetMessage) {
            return new LightnessStatusMessage(d.lightness, d.lightness, false);
        } else if (m instanceof HslSetMessage) {
            HslSetMessage hsl = (HslSetMessage) m;
            d.hue = hsl.hue;
            d.saturation = hsl.saturation;
            d.lightness = hsl.lightness;
            return new HslStatusMessage(d.lightness, d.hue, d.saturation);
        } else if (m instanceof HslGetMessage) {
            return new HslStatusMessage(d.lightness, d.hue, d.saturation);
        } else if (m instanceof CtlTemperatureSetMessage) {
            d.temperature = ((CtlTemperatureSetMessage) m).temperature;
            return new CtlTemperatureStatusMessage(d.temperature, d.temperature, false);
        } else if (m instanceof CtlGetMessage) {
            return new CtlStatusMessage(d.lightness, d.temperature, d.lightness, d.temperature, false);
        } else if (m instanceof SceneStoreMessage) {
            d.scenes.add(((SceneStoreMessage) m).sceneId);
            return new SceneRegisterStatusMessage(ConfigStatus.SUCCESS.code, ((SceneStoreMessage) m).sceneId, scenes(d));
        } else if (m instanceof SceneDeleteMessage) {
            d.scenes.remove(((SceneDeleteMessage) m).sceneId);
            return new SceneRegisterStatusMessage(ConfigStatus.SUCCESS.code, 0, scenes(d));
        } else if (m instanceof SceneRecallMessage) {
            return null;
        } else if (m instanceof NodeResetMessage) {
            d.address = 0;
            d.deviceKey = null;
            d.bound = false;
            d.subscriptions.clear();
            d.scenes.clear();
            return new NodeResetStatusMessage();
        } else if (m instanceof ModelPublicationSetMessage) {
            return new ModelPublicationStatusMessage(ConfigStatus.SUCCESS.code, ((ModelPublicationSetMessage) m).publication);
        } else if (m instanceof ModelSubscriptionSetMessage) {
            ModelSubscriptionSetMessage sub = (ModelSubscriptionSetMessage) m;
            if (sub.mode == 0) d.subscriptions.add(sub.address);
            else d.subscriptions.remove(sub.address);
            return new ModelSubscriptionStatusMessage(ConfigStatus.SUCCESS.code, sub.address);
        }
        return null;
    }

    private static int[] scenes(MeshAir.Device d) {
        return d.scenes.stream().mapToInt(Integer::intValue).toArray();
    }

    private void post(Event<String> event) {
        handler.post(() -> dispatch(event));
    }

    private void dispatch(Event<String> event) {
        if (eventHandler != null) eventHandler.onEventHandle(event);
    }
}
