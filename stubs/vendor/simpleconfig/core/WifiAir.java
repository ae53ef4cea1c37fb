/*
 * Stand-in for the Wi-Fi devices near the phone (with the SimpleConfig library stand-in): the routers in range with
 * their passwords, and the devices, each as a device would: in pairing mode it decodes the configuration packets
 * that the phone sends (or, from its own hotspot, the settings handed to it), answers the phone, joins the router
 * when the password is right, and then reports to the cloud (the stand-in at the "cloud.url" setting) with the PIN
 * code it was given, which binds it to the account that asked for that PIN, and the version of the firmware it runs.
 * It answers discovery packets too. The program or a test puts routers and devices in range.
 */
package vendor.simpleconfig.core;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

public class WifiAir {

    /** ssid -> password of the routers in range */
    public static final Map<String, String> routers = new ConcurrentHashMap<>();
    public static final List<Device> devices = new ArrayList<>();
    /** what the devices send back to the phone: byte[] discovery answers and Ack configuration answers */
    public static final LinkedBlockingQueue<Object> replies = new LinkedBlockingQueue<>();

    public static class Ack {
        public byte[] mac;
        public byte status;
        public byte[] type = {0, 0};
        public String ip;
        public String name;
        public String pin;
        /** set once the phone has taken the answer */
        public volatile boolean heard;
    }

    public static class Device {
        public final String mac;
        public final String mid;
        public final String devTid;
        public final String name;
        /** the name of the device's own hotspot, for pairing through it */
        public final String hotspot;
        public boolean pairing = true;
        public String ssid;
        public String ip;
        /** the cloud's answer to the device's report, 0 until it reported */
        public int cloudStatus;
        /** the version of the firmware that it runs, which it reports too */
        public String binVersion = "1.0";

        public Device(String mac, String mid, String devTid, String name) {
            this.mac = mac;
            this.mid = mid;
            this.devTid = devTid;
            this.name = name;
            this.hotspot = "SmartDevice-" + mac.replace(":", "").substring(8).toUpperCase();
        }

        byte[] macBytes() {
            String[] parts = mac.split(":");
            byte[] out = new byte[6];
            for (int i = 0; i < 6; i++) out[i] = (byte) Integer.parseInt(parts[i], 16);
            return out;
        }

        /** Takes Wi-Fi settings: answers the phone, joins the router if the password is right, and reports to the cloud. */
        public synchronized Ack configure(String ssid, String password, String pin) {
            Ack ack = new Ack();
            ack.mac = macBytes();
            ack.name = devTid;
            ack.pin = pin;
            String routerPassword = routers.get(ssid);
            if (routerPassword != null && routerPassword.equals(password)) {
                this.ssid = ssid;
                this.ip = "10.0.0." + (2 + devices.indexOf(this));
                pairing = false;
                ack.status = 1;
                ack.ip = ip;
                // a device answers the phone first, then takes a moment to join the router and report to the cloud
                new Thread(() -> {
                    try {
                        for (int i = 0; i < 20 && !ack.heard; i++) Thread.sleep(50);
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        return;
                    }
                    report(pin);
                }).start();
            } else {
                ack.status = 2;
                ack.ip = "";
            }
            return ack;
        }

        void report(String pin) {
            String cloud = System.getProperty("cloud.url");
            if (cloud == null) return;
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(cloud + "/_device/online").openConnection();
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                String body = "{\"devTid\":\"" + devTid + "\",\"mid\":\"" + mid + "\",\"name\":\"" + name
                        + "\",\"mac\":\"" + mac + "\",\"binVersion\":\"" + binVersion + "\",\"pinCode\":\"" + pin + "\"}";
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                cloudStatus = c.getResponseCode();
                c.disconnect();
            } catch (Exception e) {
                cloudStatus = -1;
            }
        }
    }

    public static Device addDevice(String mac, String mid, String devTid, String name) {
        Device device = new Device(mac, mid, devTid, name);
        synchronized (devices) {
            devices.add(device);
        }
        return device;
    }

    /** The device whose hotspot has this name. */
    public static Device byHotspot(String ssid) {
        synchronized (devices) {
            for (Device d : devices) if (d.pairing && d.hotspot.equals(ssid)) return d;
        }
        return null;
    }

    /** A packet that the phone sent: a configuration ('C') or a discovery ('D'). */
    public static void hear(byte[] packet) {
        List<Device> near;
        synchronized (devices) {
            near = new ArrayList<>(devices);
        }
        if (packet.length > 1 && packet[0] == 'C') {
            String[] fields = new String[3];
            int i = 2;
            for (int f = 0; f < 3; f++) {
                int len = packet[i++] & 0xFF;
                fields[f] = new String(packet, i, len, StandardCharsets.UTF_8);
                i += len;
            }
            for (Device d : near) {
                if (d.pairing) replies.add(d.configure(fields[0], fields[1], fields[2]));
            }
        } else if (packet.length > 0 && packet[0] == 'D') {
            for (Device d : near) {
                if (d.ssid == null) continue;
                byte[] name = d.devTid.getBytes(StandardCharsets.UTF_8);
                byte[] ip = d.ip.getBytes(StandardCharsets.UTF_8);
                byte[] answer = new byte[1 + 6 + 1 + ip.length + name.length];
                answer[0] = 'A';
                System.arraycopy(d.macBytes(), 0, answer, 1, 6);
                answer[7] = (byte) ip.length;
                System.arraycopy(ip, 0, answer, 8, ip.length);
                System.arraycopy(name, 0, answer, 8 + ip.length, name.length);
                replies.add(answer);
            }
        }
    }
}
