/*
 * Stand-in for the camera net SDK (com.company.NetSDK.INetSDK, a native library not served): a device on the local
 * network. It keeps the cameras that answer a search (serial, IP, MAC, port, init state, admin password, recordings),
 * logs in against the password, initialises an account, changes the password, takes pan/tilt commands and lists
 * recordings in a time range. Errors are reported through GetLastError as the SDK does.
 */
package com.company.NetSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import support.device.callback.SearchDevicesCallback;

public class INetSDK {

    /** One camera on the local network. */
    public static class LanDevice {
        public String serial;
        public String ip;
        public String mac;
        public int port = 37777;
        /** 1: not initialised, 2: initialised (low two bits of the search reply) */
        public int initStatus = 1;
        public String password = "";
        public final List<NET_RECORDFILE_INFO> records = new ArrayList<>();
        /** the pan/tilt commands received: {cmd, param1, param2, param3, stop} */
        public final List<int[]> ptz = new ArrayList<>();
    }

    public static final int NET_LOGIN_ERROR_PASSWORD = 0x80000064;
    public static final int NET_NO_SUCH_DEVICE = 0x80000002;
    public static final int NET_ERROR_PARAM = 0x80000007;

    static final List<LanDevice> lan = new ArrayList<>();
    static final Map<Long, LanDevice> logins = new HashMap<>();
    static final Map<Long, SearchDevicesCallback> searches = new HashMap<>();
    static long nextHandle = 1;
    static int lastError;

    /** Puts a camera on the (simulated) local network; a search finds it from then on. */
    public static synchronized LanDevice addLanDevice(String serial, String ip, String mac) {
        LanDevice d = new LanDevice();
        d.serial = serial;
        d.ip = ip;
        d.mac = mac;
        lan.add(d);
        return d;
    }

    public static synchronized void clearLan() {
        lan.clear();
        logins.clear();
        searches.clear();
    }

    /** The camera of that serial on the local network, or null (the open platform's cloud sees the cameras that are up). */
    public static synchronized LanDevice lanDevice(String serial) {
        for (LanDevice d : lan) if (d.serial.equals(serial)) return d;
        return null;
    }

    /** The camera that the login handle is logged in to, or null when it is no live login. */
    public static synchronized LanDevice loginDevice(long loginHandle) {
        return logins.get(loginHandle);
    }

    static LanDevice byIp(String ip, int port) {
        for (LanDevice d : lan) if (d.ip.equals(ip) && d.port == port) return d;
        return null;
    }

    static LanDevice byMac(String mac) {
        for (LanDevice d : lan) if (d.mac.equalsIgnoreCase(mac)) return d;
        return null;
    }

    static String text(byte[] bytes) {
        return new String(bytes).trim();
    }

    static void put(byte[] into, String value) {
        byte[] b = value.getBytes();
        System.arraycopy(b, 0, into, 0, Math.min(b.length, into.length));
    }

    public static synchronized int GetLastError() {
        return lastError;
    }

    public static synchronized long LoginEx2(String ip, int port, String user, String password, int spec,
                                             Object capability, Object deviceInfo, Integer error) {
        LanDevice d = byIp(ip, port);
        if (d == null) {
            lastError = NET_NO_SUCH_DEVICE;
            return 0;
        }
        if (!"admin".equals(user) || !d.password.equals(password)) {
            lastError = NET_LOGIN_ERROR_PASSWORD;
            return 0;
        }
        long handle = nextHandle++;
        logins.put(handle, d);
        return handle;
    }

    /** Ends a login; false when the handle is no live login. */
    public static synchronized boolean Logout(long loginHandle) {
        if (logins.remove(loginHandle) == null) {
            lastError = NET_ERROR_PARAM;
            return false;
        }
        return true;
    }

    public static boolean InitDevAccount(NET_IN_INIT_DEVICE_ACCOUNT in, NET_OUT_INIT_DEVICE_ACCOUNT out, int waitTime,
                                         String localIp) {
        return InitDevAccountByIP(in, out, waitTime, localIp, null);
    }

    public static synchronized boolean InitDevAccountByIP(NET_IN_INIT_DEVICE_ACCOUNT in, NET_OUT_INIT_DEVICE_ACCOUNT out,
                                                          int waitTime, String localIp, String deviceIp) {
        LanDevice d = byMac(text(in.szMac));
        if (d == null || (deviceIp != null && !deviceIp.equals(d.ip))) {
            lastError = NET_NO_SUCH_DEVICE;
            return false;
        }
        if (!"admin".equals(text(in.szUserName)) || text(in.szPwd).isEmpty()) {
            lastError = NET_ERROR_PARAM;
            return false;
        }
        d.password = text(in.szPwd);
        d.initStatus = 2;
        return true;
    }

    /** Starts a search: every camera on the network answers the callback. */
    public static long StartSearchDevices(final SearchDevicesCallback callback) {
        final List<LanDevice> found;
        final long handle;
        synchronized (INetSDK.class) {
            found = new ArrayList<>(lan);
            handle = nextHandle++;
            searches.put(handle, callback);
        }
        for (LanDevice d : found) {
            DEVICE_NET_INFO_EX info = new DEVICE_NET_INFO_EX();
            put(info.szSerialNo, d.serial);
            put(info.szIP, d.ip);
            put(info.szMac, d.mac);
            info.nPort = d.port;
            info.byInitStatus = (byte) d.initStatus;
            callback.invoke(info);
        }
        return handle;
    }

    public static synchronized boolean StopSearchDevices(long handle) {
        if (searches.remove(handle) == null) {
            lastError = NET_ERROR_PARAM;
            return false;
        }
        return true;
    }

    public static synchronized boolean SDKPTZControl(long loginHandle, int channel, int cmd, byte param1, byte param2,
                                                     byte param3, boolean stop) {
        LanDevice d = logins.get(loginHandle);
        if (d == null) {
            lastError = NET_ERROR_PARAM;
            return false;
        }
        d.ptz.add(new int[]{cmd, param1, param2, param3, stop ? 1 : 0});
        return true;
    }

    public static synchronized boolean OperateUserInfoNew(long loginHandle, int type, USER_INFO_NEW userNew,
                                                          USER_INFO_NEW userOld, int waitTime) {
        LanDevice d = logins.get(loginHandle);
        if (d == null) {
            lastError = NET_ERROR_PARAM;
            return false;
        }
        if (!USER_INFO_NEW.text(userOld.passWord).equals(d.password)) {
            lastError = NET_LOGIN_ERROR_PASSWORD;
            return false;
        }
        d.password = USER_INFO_NEW.text(userNew.passWord);
        return true;
    }

    /** Fills files with the recordings of the channel between begin and end; false when there are none. */
    public static synchronized boolean QueryRecordFile(long loginHandle, int channel, int recordFileType, NET_TIME begin,
                                                       NET_TIME end, String cardId, NET_RECORDFILE_INFO[] files,
                                                       Integer count, int waitTime, boolean byTime) {
        LanDevice d = logins.get(loginHandle);
        if (d == null) {
            lastError = NET_ERROR_PARAM;
            return false;
        }
        int n = 0;
        for (NET_RECORDFILE_INFO r : d.records) {
            if (n == files.length) break;
            if (r.ch != channel || r.endtime.key() < begin.key() || r.starttime.key() > end.key()) continue;
            files[n].ch = r.ch;
            files[n].size = r.size;
            System.arraycopy(r.filename, 0, files[n].filename, 0, r.filename.length);
            files[n].starttime.set(r.starttime);
            files[n].endtime.set(r.endtime);
            n++;
        }
        return n > 0;
    }
}
