/*
 * Stand-in for the camera open SDK's P2P login library (LoginManager's native jni* calls; a native library that no
 * package serves): the cameras it reaches are those of the net SDK's stand-in on the simulated local network
 * (com.company.NetSDK.INetSDK), which need no set-up, so initialising the SDK succeeds. It keeps the P2P server and the
 * listener that the SDK gives it and the devices that it names (added, or asked for a port); a device's port is its
 * port on that network, and its NetSDK handle a login to it with the user and password that the SDK gave for it. It
 * serves the SDK's calls through LoginManager's own singleton slot (LoginManager.instance), where the program or a
 * test puts it (install).
 */
package com.lorreno.common.login;

import com.company.NetSDK.INetSDK;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LanLoginManager extends LoginManager {

    /** what init was given: the P2P server, the auth id, the token, relay or not; host null after unInit */
    public volatile String host, authId, token;
    public volatile int port;
    public volatile boolean relay;
    public volatile ILoginListener listener;
    /** the devices that the SDK named, by serial (Sn): {Sn, Type, Port, User, Pwd} */
    final Map<String, JSONObject> devices = new ConcurrentHashMap<>();

    public static void install() {
        instance = new LanLoginManager();
    }

    @Override
    public boolean initSDK() {
        return true;
    }

    @Override
    public boolean init(String host, int port, String authId, String token, boolean relay) {
        this.host = host;
        this.port = port;
        this.authId = authId;
        this.token = token;
        this.relay = relay;
        return true;
    }

    @Override
    public void unInit() {
        host = null;
        devices.clear();
    }

    @Override
    public void setListener(ILoginListener loginListener) {
        listener = loginListener;
    }

    @Override
    public boolean addDevices(String json) {
        try {
            JSONArray added = new JSONArray(json);
            for (int i = 0; i < added.length(); i++) devices.put(added.getJSONObject(i).getString("Sn"), added.getJSONObject(i));
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    /** The device's port on the simulated network, 0 when it is not there; its user and password are kept. */
    @Override
    public int getP2PPort(String json, int timeout) {
        INetSDK.LanDevice camera = camera(json);
        if (camera == null) return 0;
        try {
            devices.put(camera.serial, new JSONObject(json));
        } catch (JSONException ignored) {
        }
        return camera.port;
    }

    /** A login to the device, with the user and password that the SDK gave for it; 0 when that fails. */
    @Override
    public long getNetSDKHandler(String json, int timeout, boolean login) {
        INetSDK.LanDevice camera = camera(json);
        JSONObject given = camera == null ? null : devices.get(camera.serial);
        if (given == null) return 0;
        return INetSDK.LoginEx2(camera.ip, camera.port, given.optString("User"), given.optString("Pwd"), 0, null, null, 0);
    }

    /** The camera on the simulated network of the serial (Sn) that the JSON names, or null. */
    static INetSDK.LanDevice camera(String json) {
        try {
            return INetSDK.lanDevice(new JSONObject(json).getString("Sn"));
        } catch (JSONException e) {
            return null;
        }
    }
}
