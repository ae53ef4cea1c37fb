/*
 * Finds a device on the local network by serial number and sets up or checks its admin account
 * through INetSDK. One shared instance owns the search callback and the result object. Both search
 * methods reset state and run SDK searches whose callback fills deviceInitInfo when the serial
 * matches and the IP is valid. A search ends 15 s after the first match or when its timeout runs
 * out. searchDeviceInitInfo polls in blocking 5 s rounds on the caller's thread, while
 * searchDeviceInitInfoEx restarts the search every 3 s on its own HandlerThread.
 */
package com.lorreno.opensdk.device;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_IN_INIT_DEVICE_ACCOUNT;
import com.company.NetSDK.NET_OUT_INIT_DEVICE_ACCOUNT;
import com.lorreno.common.log.Logger;
import com.lorreno.common.login.LoginManager;
import com.lorreno.opensdk.media.DeviceInitInfo;

import support.device.callback.SearchDevicesCallback;

public class LCOpenSDK_DeviceInit {
    public final static String TAG = "LCOpenSDK_DeviceInit";
    public SearchDevicesCallback searchCallback;
    public boolean searching;
    public long searchHandle;
    /**
     * Serial the callback compares against; set by each search call.
     */
    public String deviceId;
    /**
     * One result object reused by every search. Only mStatus is reset, so mac, IP and port keep
     * the values of an earlier match until they are overwritten.
     */
    public DeviceInitInfo deviceInitInfo;
    public static class Instance {
        public static LCOpenSDK_DeviceInit INSTANCE = new LCOpenSDK_DeviceInit();
    }
    public static LCOpenSDK_DeviceInit getInstance() {
        return Instance.INSTANCE;
    }

    /**
     * Initializes the SDK through LoginManager when the singleton is first created, before this
     * instance makes any INetSDK call.
     */
    public LCOpenSDK_DeviceInit() {
        deviceInitInfo = new DeviceInitInfo();
        searching =  true;
        searchStartTime = 0;
        LoginManager.getInstance().initSDK();
        searchCallback = new SearchDevicesCallback() {


            @Override
            public void invoke(DEVICE_NET_INFO_EX deviceNetInfo) {
                //处理要搜索的SN
                byte[] m_sn = new byte[deviceNetInfo.szSerialNo.length];
                // The whole serial is compared with deviceId, so deviceId
                // must be set before any search callback arrives.
                System.arraycopy(deviceNetInfo.szSerialNo, 0, m_sn, 0, m_sn.length);
                // Serial and IP arrive as fixed byte arrays; trim removes the NUL padding and
                // spaces at both ends.
                String sn = new String(m_sn).trim();

                byte[] temp = deviceNetInfo.szIP;
                byte[] m_ip = new byte[temp.length];
                System.arraycopy(temp, 0, m_ip, 0, temp.length);
                String ip = new String(m_ip).trim();

                Logger.d(TAG, "sn : " + sn + ", IP : " + ip);

                //搜索到对应sn且IP有效的才记录
                if (deviceId.equals(sn) && isValidIp(ip)) {
                    // Only the first valid match starts the 15 s window; later matches keep
                    // refreshing the fields.
                    if(searchStartTime == 0) {
                        searchStartTime = System.currentTimeMillis();
                    }
                    // Keeps only the low two bits of the init status, giving a value from 0 to 3.
                    deviceInitInfo.mStatus = deviceNetInfo.byInitStatus & 0x3;
                    //Mac
                    byte[] temp2 = deviceNetInfo.szMac;
                    byte[] m_mac = new byte[temp2.length];
                    System.arraycopy(temp2, 0, m_mac, 0, temp2.length);
                    deviceInitInfo.mMac = new String(m_mac).trim();
                    //IP
                    byte[] temp3 = deviceNetInfo.szIP;
                    byte[] m_ip3 = new byte[temp3.length];
                    System.arraycopy(temp3, 0, m_ip3, 0, temp3.length);
                    deviceInitInfo.mIp = new String(m_ip3).trim();
                    deviceInitInfo.mPort = deviceNetInfo.nPort;
                }
                long curTime = System.currentTimeMillis();
                // Checked on every callback, matching or not: once more than 15 s have passed
                // since the first match, the search is marked done. The test for 0 keeps a search
                // with no match from finishing here.
                if((curTime - searchStartTime)> (15*1000) && 0 != searchStartTime) {
                    curDeviceSearched = true;
                    Logger.d(TAG, "-------mIsCurDeviceSearched == true");
                }
            }

        };
    }

    /**
     * Returns -1 for an empty serial, IP or password or for a port of 0 or below, -2 when the
     * admin login fails, and 0 after a successful login has been logged out. The serial is only
     * checked, not used.
     */
    public int checkPwdValidity(String sn,String ip,int port,String password) {
        if (ip.isEmpty() || password.isEmpty() || sn.isEmpty()) {
            Logger.e(TAG, "checkParamValidity failed, input param is empty");
            return -1;
        }
        if(port <= 0) {
            Logger.e(TAG,"port is invalid");
            return -1;
        }
        long loginId = INetSDK.LoginEx2(ip,port,"admin",password, 0,null, null, new Integer(-1));
        if (0 == loginId) {
            Logger.e(TAG, "LoginEx2 failed,"+INetSDK.GetLastError());
            return -2;
        }
        INetSDK.Logout(loginId);
        return 0;
    }

    public int initDevice(String mac, String password) {
        if (TextUtils.isEmpty(mac) || TextUtils.isEmpty(password)) {
            Logger.e(TAG, "initDevice failed, input param is empty");
            return -1;
        }

        NET_IN_INIT_DEVICE_ACCOUNT inBuffer = new NET_IN_INIT_DEVICE_ACCOUNT();
        NET_OUT_INIT_DEVICE_ACCOUNT outBuffer = new NET_OUT_INIT_DEVICE_ACCOUNT();
        // Values are copied as platform-default bytes into fixed fields; a value longer than its
        // field makes arraycopy throw.
        System.arraycopy(mac.getBytes(), 0, inBuffer.szMac, 0,
                mac.getBytes().length);
        System.arraycopy("admin".getBytes(), 0, inBuffer.szUserName, 0,
                "admin".getBytes().length);
        System.arraycopy(password.getBytes(), 0, inBuffer.szPwd, 0,
                password.getBytes().length);
        boolean isSucc = INetSDK.InitDevAccount(inBuffer, outBuffer, 15000, null);
        if (!isSucc) {
            // The mask clears the sign bit of the SDK error, so the returned code is not negative;
            // for example -2147483625 becomes 23.
            Logger.e(TAG, "InitDevAccount error: " + (INetSDK.GetLastError() & 0x7fffffff));
            return INetSDK.GetLastError() & 0x7fffffff;
        }

        return 0;
    }

    /**
     * Same as initDevice, but sent to the given IP, with the same return codes.
     */
    public int initDeviceByIP(String mac, String ip, String password) {
        if (TextUtils.isEmpty(mac) || TextUtils.isEmpty(ip) || TextUtils.isEmpty(password)) {
            Logger.e(TAG, "initDevice failed, input param is empty");
            return -1;
        }

        NET_IN_INIT_DEVICE_ACCOUNT inBuffer = new NET_IN_INIT_DEVICE_ACCOUNT();
        NET_OUT_INIT_DEVICE_ACCOUNT outBuffer = new NET_OUT_INIT_DEVICE_ACCOUNT();
        System.arraycopy(mac.getBytes(), 0, inBuffer.szMac, 0,
                mac.getBytes().length);
        System.arraycopy("admin".getBytes(), 0, inBuffer.szUserName, 0,
                "admin".getBytes().length);
        System.arraycopy(password.getBytes(), 0, inBuffer.szPwd, 0,
                password.getBytes().length);
        boolean isSucc = INetSDK.InitDevAccountByIP(inBuffer, outBuffer, 15000, null,ip);
        if (!isSucc) {
            Logger.e(TAG, "InitDevAccountByIP error: " + (INetSDK.GetLastError() & 0x7fffffff));
            return INetSDK.GetLastError() & 0x7fffffff;
        }

        return 0;
    }

    /**
     *
     * @param deviceId sn
     * @param timeout  milliseconds
     */
    public DeviceInitInfo searchDeviceInitInfo(String deviceId, int timeout) {
        Logger.d(TAG, "searchDeviceInitInfo deviceId ： " + deviceId);
        // mStatus -1 marks a result with no matching device; it is set even before the
        // empty-serial check.
        deviceInitInfo.mStatus = -1;
        if (deviceId == null || deviceId.isEmpty()) {
            Logger.e(TAG, "searchDeviceInitInfo failed, input param  deviceId is empty");
            return null;
        }
        this.deviceId = deviceId;
        curDeviceSearched = false;
        searchStartTime = 0;
        searching =  true;
        // Each round starts a search, waits 5 s, stops it and takes 5000 from the budget, and a
        // round starts only while more than 3000 remain. A timeout of 12000 gives two rounds
        // (12000, then 7000); a timeout of 3000 or less gives none.
        while (searching && (timeout > 3 * 1000 && !curDeviceSearched)) {
            Logger.d(TAG, "--------StartSearchDevices");
            //开始搜索设备
            searchHandle = INetSDK.StartSearchDevices(searchCallback);
            if (0 == searchHandle) {
                Logger.e(TAG, "StartSearchDevices failed,error:" + (INetSDK.GetLastError() & 0x7fffffff));
            }
            try {
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                // Restores the interrupt flag and ends the loop after this round's stop.
                Thread.currentThread().interrupt();
                searching = false;
            }

            //停止搜索设备
            if (0 != searchHandle) {
                Logger.d(TAG, "--------StopSearchDevices");
                if (!INetSDK.StopSearchDevices(searchHandle)) {
                    // A failed stop ends the loop, so no further search is started.
                    searching = false;
                    Logger.e(TAG, "StopSearchDevices failed,error:" + (0x7fffffff & INetSDK.GetLastError()));
                }
            }
            timeout = timeout - 5000;
            long currentTime = System.currentTimeMillis();
                // Repeats the callback's 15 s check, because callbacks may stop arriving once the
                // device has been seen.
                if((currentTime - searchStartTime)> (15*1000) && 0 != searchStartTime) {
                    curDeviceSearched = true;
                    Logger.d(TAG, "-------mIsCurDeviceSearched == true");
                }
        }
        searchStartTime = 0;
        return deviceInitInfo;
    }

    public DeviceInitInfo searchDeviceInitInfoEx(String deviceId, int timeout) {
        Logger.d(TAG, "searchDeviceInitInfo deviceId ： " + deviceId);
        deviceInitInfo.mStatus = -1;
        if (deviceId == null || deviceId.isEmpty()) {
            Logger.e(TAG, "searchDeviceInitInfo failed, input param  deviceId is empty");
            return null;
        }
        this.deviceId = deviceId;
        curDeviceSearched = false;
        searchStartTime = 0;
        // Blocks the calling thread until stopSearchFor quits the search's own looper on success
        // or timeout; each search gets a fresh looper, as a quit one can't loop again.
        HandlerThread searchThread = new HandlerThread(TAG);
        searchThread.start();
        this.handler = new Handler(searchThread.getLooper());
        this.handler.post(searchTask);
        // The timeout runnable quits the looper. If the search finishes first, quitting the looper
        // discards this pending message.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //结束队列消息
                LCOpenSDK_DeviceInit.this.stopSearchFor("configWifi Time out");
            }
        }, timeout);
        //等待搜索线程的消息队列结束
        try {
            searchThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return deviceInitInfo;
    }

    /**
     * Time of the first matching callback in the current search, or 0 before any match.
     */
    public long searchStartTime = 0;
    /**
     * Set once 15 s have passed since the first match; it ends both search methods.
     */
    public boolean curDeviceSearched = false;


    private boolean isValidIp(String _ip) {
        if ((_ip == null) || (_ip.length() == 0)) {
            return false;
        } else {
            return _ip.matches("^(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|[1-9])\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)$");
        }
    }
    /**
     * Runs on the search HandlerThread. Once the device is marked found it finishes the search;
     * otherwise it stops the previous SDK search, starts a new one and reposts itself 3 s later.
     * Each search therefore runs for about 3 s before it is replaced.
     */
    public final Runnable searchTask = new Runnable() {
        @Override
        public void run() {
                //停掉searchTask
                if(LCOpenSDK_DeviceInit.this.curDeviceSearched) {
                    LCOpenSDK_DeviceInit.this.stopSearchFor("configWifi success");
                    return ;
                }
                if (searchHandle != 0) {
                    // Drops any pending repost of this task before the new one is queued below.
                    handler.removeCallbacks(searchTask);
                    Logger.d(TAG, "--------StopSearchDevices");
                    if (!INetSDK.StopSearchDevices(searchHandle)) {
                        Logger.e(TAG, "StopSearchDevices failed,error:" + (INetSDK.GetLastError() & 0x7fffffff));
                    }
                }
            //开始搜索设备
            Logger.d(TAG, "--------StartSearchDevices");
            searchHandle = INetSDK.StartSearchDevices(searchCallback);
            if (0 == searchHandle) {
                Logger.e(TAG, "StartSearchDevices failed,error:" + (INetSDK.GetLastError() & 0x7fffffff));
            }
            //每3s发一次
            handler.postDelayed(searchTask, 3 * 1000);
        }
    };
    public Handler handler;

    /**
     * Stops an active SDK search and clears searchHandle so it is not stopped twice. It then quits
     * the search looper, which ends the HandlerThread and releases the join in
     * searchDeviceInitInfoEx.
     */
    private void stopSearchFor( String  log) {
        if (searchHandle != 0) {
            if (null != handler) {
                handler.removeCallbacks(null);
            }
            if (!INetSDK.StopSearchDevices(searchHandle)) {
                Logger.e(TAG, "StopSearchDevices failed,error:" + (INetSDK.GetLastError() & 0x7fffffff));
            }
            searchHandle = 0;
            Logger.d(TAG, "--------StopSearchDevices   quit  " + log);
        }
        if(null != handler) {
            handler.getLooper().quit();
        }
    }


    /**
     *停止搜索设备
     */
    public void stopSearchDevice() {
        // Only the blocking searchDeviceInitInfo loop reads this flag, at the start of each round,
        // so that search ends once the current 5 s round finishes.
        this.searching = false;
    }

    public void stopSearchDeviceEx() {
        // Ends a searchDeviceInitInfoEx search from the caller's thread by stopping the SDK search
        // and quitting its looper, which makes the waiting call return the current result.
        stopSearchFor( "user stopSearchDevice");
    }
}
