/*
 * Finds devices and sends Wi-Fi credentials to them over UDP through the SCLibrary core, using one
 * lazily created shared instance. discoverDevice and sendWIFI call initLib when scLib is null.
 * Each then resets its result list and code and starts a worker thread that runs until its
 * timeout. The library's reply messages and the workers' timeout messages all arrive on
 * messageHandler, which fills deviceFindList or deviceWIFIList and calls the matching
 * DeviceListener. destroyLib interrupts both workers, closes the shared sockets and clears scLib
 * so that the next call initialises again.
 */
package com.galsania.sdlib.SimpleConfig;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import vendor.network.broadcast.udp.BroadcastSender;
import vendor.simpleconfig.core.ConfigData;
import vendor.simpleconfig.core.ConfigThread;
import vendor.simpleconfig.core.SCLibrary;
import vendor.simpleconfig.core.SCReceiver;
import vendor.simpleconfig.core.WifiHelper;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * SimpleConfigUtils 快连功能相关的工具类
 *
 */
public class SimpleConfigUtils {

    public static final String TAG = "SimpleConfigUtils";
    /**
     * The workers post these two message codes when their timeout ends. handleMessage also
     * receives the library's codes 1 and 6, so these values must stay distinct from those.
     */
    public final static int TAG_DEFAULT_DISCOVER = 1000;
    public final static int TAG_DEFAULT_SEND_WIFI = 2000;



    /**
     * A null value means the library is not initialised. The start methods create it on demand,
     * the stop methods do nothing while it is null, and destroyLib sets it back to null.
     */
    public SCLibrary scLib;

    // 消息处理
    public MessageHandler messageHandler = new MessageHandler(Looper.myLooper(), this);

    // SimpleConfigUtils 单例
    public static SimpleConfigUtils simpleConfigUtils;

    // 发现设备 监听器
    public DeviceListener discoverDeviceListener;
    // SIMPLECONFIG 配网监听器
    public DeviceListener setWIFIListener;

    // 发现设备 线程
    public Thread discoverThread = null;
    // SIMPLECONFIG 配网 线程
    public Thread setWifiThread = null;


    // 配网回复设备的 临时集合
    public List<HashMap<String, Object>> tempDeviceList = new ArrayList();
    // 发现的设备 最终集合
    public List<Device> deviceFindList = new ArrayList();
    // SIMPLECONFIG 配网回复的设备
    public List<Device> deviceWIFIList = new ArrayList();

    // 发现设备 结果状态码
    public int discoverCode = -1;
    // SIMPLECONFIG 结果状态码
    public int setWifiCode = -1;


    public static final String DEFAULT_PIN = "";
    /**
     * Both timeouts are in milliseconds and apply when a caller passes zero or less. For example,
     * discoverDevice(ctx, 0, l) broadcasts for 30000 ms.
     */
    public static final long DEFAULT_DISCOVER_TIMEOUT = 30000;
    public static final long DEFAULT_SET_WIFI_TIMEOUT = 30000;

    /**
     * 单例获取 SimpleConfigUtils
     *
     * @return
     */
    public static SimpleConfigUtils getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops a thread
        // that was waiting on the lock from building a second instance.
        if (simpleConfigUtils == null) {
            synchronized (SimpleConfigUtils.class) {
                if (simpleConfigUtils == null) {
                    // The messageHandler field binds to Looper.myLooper() of the thread that first
                    // calls getInstance, so every listener callback later runs on that thread's
                    // looper.
                    simpleConfigUtils = new SimpleConfigUtils();
                }
            }
        }
        return simpleConfigUtils;
    }


    /**
     * The static tuning fields are set before the SCLibrary is built and before its receiver
     * starts. SetWIFIRunnable reads them later when it builds ConfigThread. If a socket fails to
     * open, the error is only logged and initialisation goes on with that socket field unchanged.
     */
    private void initLib(Context context) {
        // These are static fields, so the values apply to every SCLibrary instance and stay set
        // after destroyLib.
        SCLibrary.configTimeout = 12000;
        SCLibrary.profileTimeout = 12000;
        SCLibrary.packetCount = 1;
        SCLibrary.packetInterval = 600;
        SCLibrary.roundCount = 6;
        SCLibrary.replyMode = 1;
        scLib = new SCLibrary();
        scLib.wifiHelper = new WifiHelper();

        // 广播 Socket
        BroadcastSender.localPort = 18864;
        // The same fixed port is used on both ends. Binding it again while an earlier socket is
        // still open throws, which is why destroyLib closes the socket before a later initLib.
        BroadcastSender.remotePort = 18864;
        try {
            BroadcastSender.socket = new DatagramSocket(BroadcastSender.localPort);
        } catch (IOException e) {
            e.printStackTrace();
            System.out.printf("Broadcast Socket Create Error");
        }

        // 单播 Socket
        ConfigData.UnicastSocket.localPort = 8864;
        ConfigData.UnicastSocket.remotePort = 8864;
        try {
            ConfigData.UnicastSocket.socket = new DatagramSocket(ConfigData.UnicastSocket.localPort);
            ConfigData.UnicastSocket.socket.setTrafficClass(20);
            // A receive on this socket blocks for at most 3000 ms and then throws
            // SocketTimeoutException instead of hanging the reader.
            ConfigData.UnicastSocket.socket.setSoTimeout(3000);
            // Both buffers are 524288 bytes, which is 512 × 1024.
            ConfigData.UnicastSocket.socket.setSendBufferSize(524288);
            ConfigData.UnicastSocket.socket.setReceiveBufferSize(524288);
        } catch (SocketException e) {
            e.printStackTrace();
            Log.e("SCNetworkOps", "Unicast Socket Create Error");
        }

        // init runs before the receiver thread starts, so the receiver starts on an initialised
        // library.
        scLib.init();
        // 启动接收线程
        scLib.receiverRunning = true;
        // destroyLib clears receiverRunning and interrupts this thread to end it.
        scLib.receiverThread = new Thread(new SCReceiver(scLib));
        scLib.receiverThread.start();
        // Giving the library this handler routes its replies, codes 1 and 6, into
        // MessageHandler.handleMessage.
        scLib.handler = messageHandler;

        Context applicationContext = context.getApplicationContext();
        WifiHelper wifiHelper = scLib.wifiHelper;
        // "wifi" is Context.WIFI_SERVICE. Asking the application context keeps the manager from
        // holding on to the caller's Activity.
        wifiHelper.wifiManager = (WifiManager) applicationContext.getSystemService("wifi");
        WifiInfo connectionInfo = wifiHelper.wifiManager.getConnectionInfo();
        wifiHelper.wifiInfo = connectionInfo;
        if (connectionInfo != null) {
            connectionInfo.getMacAddress();
        }
    }


    /**
     * 注销
     */
    public void destroyLib() {
        // The workers are interrupted before the sockets close. The static socket fields keep
        // pointing at the closed sockets until the next initLib replaces them.
        this.closeDiscoverThread();
        this.closeSetWIFIThread();
        if (null != scLib) {
            DatagramSocket broadcastSocket = BroadcastSender.socket;
            if (broadcastSocket != null) {
                broadcastSocket.close();
            }
            DatagramSocket unicastSocket = ConfigData.UnicastSocket.socket;
            if (unicastSocket != null) {
                unicastSocket.close();
            }
            scLib.configEnabled = false;
            scLib.configController.StopConfig();
            scLib.receiverRunning = false;
            scLib.receiverActive = false;
            scLib.receiverThread.interrupt();
            // Clearing scLib makes the next discoverDevice or sendWIFI run initLib again.
            scLib = null;
        }
    }


    /**
     * 发现设备
     * @param context
     * @param milliseconds 发现设备 超时时间 ，默认 30s
     * @param discoverDeviceListener
     */
    public void discoverDevice(Context context, long milliseconds, DeviceListener discoverDeviceListener) {
        //lib 为空时初始化
        if (null == scLib) {
            initLib(context);
        }

        deviceFindList.clear();
        discoverCode = -1;
        long finalTimeOut = milliseconds <= 0 ? DEFAULT_DISCOVER_TIMEOUT : milliseconds;
        // Passing a null listener keeps the one from an earlier call, so repeat calls may omit it.
        if (null != discoverDeviceListener)
            this.discoverDeviceListener = discoverDeviceListener;

        // An interrupted worker returns from its sleep without posting TAG_DEFAULT_DISCOVER, so
        // only the newest discovery run reports.
        closeDiscoverThread();
        discoverThread = new Thread(new DiscoverRunnable(finalTimeOut));
        discoverThread.start();
    }



    /**
     * SimpleConfig 方式发现设备
     * @param context
     * @param DeviceWIFIListener
     */
    public void sendWIFI(Context context, String SSID,String WIFIPassword, DeviceListener DeviceWIFIListener) {
        // Delegates with DEFAULT_SET_WIFI_TIMEOUT, so the run lasts 30000 ms.
        sendWIFI(context, SSID, WIFIPassword, DEFAULT_SET_WIFI_TIMEOUT, DeviceWIFIListener);
    }

    /**
     * 停止发现设备 ，外部提供一个停止操作
     */
    public void stopDiscoverDevice() {
        if (scLib == null) return;
        this.closeDiscoverThread();
    }

    /**
     * 停止 SimpleConfig 发送
     */
    public void stopSendWIFI(){
        if (scLib == null) return;
        // The library's sending stops first, then the worker is interrupted. If a code 6 reply
        // arrives later, the report it posts finds setWifiThread null and is dropped.
        scLib.stop();
        this.closeSetWIFIThread();
    }


    /**
     * SimpleConfig 发送WIFI信息
     *
     * @param context
     * @param SSID                 WIFI SSID
     * @param milliseconds         超时时间 ，默认 30s
     * @param setWIFIListener 得到回调
     */
    public void sendWIFI(Context context,String SSID, String WIFIPassword, long milliseconds, DeviceListener setWIFIListener) {
        //确保在Lib使用前第一次初始化
        if (null == scLib) {
            initLib(context);
        }
        tempDeviceList.clear();
        deviceWIFIList.clear();
        setWifiCode = -1;
        long finalTimeOut = milliseconds <= 0 ? DEFAULT_SET_WIFI_TIMEOUT : milliseconds;
        if (null != setWIFIListener)
            this.setWIFIListener = setWIFIListener;

        // The previous worker is interrupted and cleared before the new one starts, so its pending
        // timeout report cannot reach the listener for this run.
        closeSetWIFIThread();
        setWifiThread = new Thread(new SetWIFIRunnable(SSID,WIFIPassword,finalTimeOut));
        setWifiThread.start();
    }


    /**
     * 发现设备的监听器
     */
    public interface DeviceListener {
        /**
         * 发现设备
         * @param code 能否发现设备 由扫描结果决定
         * @param deviceList 发现设备列表
         */
        void discoverDevice(int code, List<Device> deviceList);

    }

    /**
     * Handles each message on the looper it was built with. Codes 1 and 6 carry library replies;
     * TAG_DEFAULT_DISCOVER and TAG_DEFAULT_SEND_WIFI trigger the listener callbacks.
     */
    public static class MessageHandler extends Handler {

        public WeakReference<SimpleConfigUtils> weakReference;
        public SimpleConfigUtils simpleConfigUtils;

        public MessageHandler(Looper looper, SimpleConfigUtils simpleConfigUtils) {
            super(looper);
            weakReference = new WeakReference(simpleConfigUtils);
            this.simpleConfigUtils = weakReference.get();
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message == null || simpleConfigUtils == null) return;
            switch (message.what) {
                // 收到发现设备回复
                case 1:
                    // The code stays -1 when no reply arrives, so the timeout report then passes
                    // -1 with an empty list.
                    simpleConfigUtils.discoverCode = 0;
                    simpleConfigUtils.deviceFindList.add(SCCtlOps.handle_discover_ack((byte[]) message.obj));
                    break;
                case TAG_DEFAULT_DISCOVER:
                    if (simpleConfigUtils.discoverDeviceListener != null) {
                        // The list is rebuilt through a HashSet, so duplicates are dropped as
                        // Device's equals and hashCode define them and the list order is not kept.
                        // The field then refers to a new list object.
                        simpleConfigUtils.deviceFindList = new ArrayList<Device>(new HashSet<Device>(simpleConfigUtils.deviceFindList));
                        simpleConfigUtils.discoverDeviceListener.discoverDevice(simpleConfigUtils.discoverCode, simpleConfigUtils.deviceFindList);
                    }
                    break;
                case TAG_DEFAULT_SEND_WIFI:
                    // Only the first result of a running request is reported.
                    if (simpleConfigUtils.setWifiThread == null) break;
                    // Closing the worker also nulls setWifiThread. A second TAG_DEFAULT_SEND_WIFI,
                    // for example the worker's timeout after a reply, then stops at the guard
                    // above.
                    simpleConfigUtils.closeSetWIFIThread();
                    simpleConfigUtils.scLib.stop();
                    if (simpleConfigUtils.setWIFIListener != null) {
                        simpleConfigUtils.deviceWIFIList = new ArrayList<Device>(new HashSet<Device>(simpleConfigUtils.deviceWIFIList));
                        simpleConfigUtils.setWIFIListener.discoverDevice(simpleConfigUtils.setWifiCode, simpleConfigUtils.deviceWIFIList);
                    }
                    break;
                // 收到配网回复
                case 6:
                    // After destroyLib, scLib is null and a late reply is ignored.
                    if (simpleConfigUtils.scLib == null) break;
                    simpleConfigUtils.setWifiCode = 0;
                    // Sending stops as soon as any reply arrives, before the results are read.
                    simpleConfigUtils.scLib.stop();
                    // AckResult holds parallel arrays; index i reads entry i of macs, statuses,
                    // types, ips, names and pins.
                    for (int i = 0; i < ConfigData.AckResult.count; i++) {
                        String mac = new String();
                        HashMap<String, Object> ackDevice = new HashMap<>();
                        for (int j = 0; j < 6; j++) {
                            // Each byte becomes two lowercase hex digits joined by colons. For
                            // example, bytes 00 1A FF 02 03 04 give "00:1a:ff:02:03:04", since a
                            // negative byte is printed as its unsigned value.
                            mac = mac + String.format("%02x", ConfigData.AckResult.macs[i][j]);
                            if (j < 5) {
                                mac = mac + ":";
                            }
                        }
                        ackDevice.put("MAC", mac);

                        String status = new String();
                        byte statusCode = ConfigData.AckResult.statuses[i];
                        if (statusCode == 1) {
                            status = "Connected";
                        } else if (statusCode == 2) {
                            status = "Profile saved";
                        } else {
                            status = "Unkown status";
                        }
                        ackDevice.put("Status", status);

                        String typeName = new String();
                        byte[][] types = ConfigData.AckResult.types;
                        // The two bytes are read big-endian, and & 0xff stops sign extension. For
                        // example, 0x41 0xF8 gives 65 × 256 + 248 = 16888, which maps to "Multi
                        // Room". A first byte of 0xFF, as in 0xFF 0x01, falls to the decimal
                        // branch and gives "65281".
                        int type = ((types[i][0] & 0xff) << 8) + (types[i][1] & 0xff);
                        if (type == 0) {
                            typeName = "Any type";
                        } else if (type == 1) {
                            typeName = "TV";
                        } else if (type == 2) {
                            typeName = "Air conditioner";
                        } else if (type == 16888) {
                            typeName = "Multi Room";
                        } else if (type == 16889) {
                            typeName = "Multi_Media";
                        } else if ((types[i][0] & 0xff) == 255) {
                            typeName = Integer.toString(type);
                        } else {
                            typeName = "Unkown type";
                        }
                        ackDevice.put("Type", typeName);

                        // IP, Name and PIN are stored, but the loop below copies only MAC, Name
                        // and IP into each Device.
                        ackDevice.put("IP", ConfigData.AckResult.ips[i]);
                        ackDevice.put("Name", ConfigData.AckResult.names[i]);
                        ackDevice.put("PIN", ConfigData.AckResult.pins[i]);
                        simpleConfigUtils.tempDeviceList.add(ackDevice);
                    }
                    // tempDeviceList is cleared only by sendWIFI. A second code 6 in the same run
                    // therefore adds the earlier entries again, and the HashSet pass at report
                    // time removes them.
                    for (HashMap<String, Object> tempDevice : simpleConfigUtils.tempDeviceList) {
                        Device device = new Device();
                        device.setMAC_ADD(tempDevice.get("MAC") + "");
                        // The reported name is stored as the Device's UUID.
                        device.setUUID(tempDevice.get("Name") + "");
                        device.setIP(tempDevice.get("IP") + "");
                        simpleConfigUtils.deviceWIFIList.add(device);
                    }
                    // The report is posted rather than called directly, so it runs after this
                    // message, and the guard on setWifiThread lets only the first report through.
                    simpleConfigUtils.messageHandler.sendEmptyMessage(TAG_DEFAULT_SEND_WIFI);
                    break;
            }
        }

    }


    /**
     * startTime is taken when discoverDevice builds the runnable, so the timeout counts from that
     * call. The worker sends about one broadcast every 200 ms plus send time, so 30000 ms gives
     * roughly 150 packets.
     */
    public class DiscoverRunnable implements Runnable {

        public long startTime = System.currentTimeMillis();  //获取开始时间
        public long endTime = System.currentTimeMillis(); //获取结束时间
        public long finalTimeOut;

        public DiscoverRunnable(long finalTimeOut) {
            this.finalTimeOut = finalTimeOut;
        }

        @Override
        public void run() {
            while (endTime - startTime < finalTimeOut) {
                try {
                    byte[] discoverPacket = SCCtlOps.rtk_sc_gen_discover_packet(DEFAULT_PIN);
                    try {
                        // BroadcastSender keeps its target in static fields, so all of them are
                        // set immediately before each send.
                        BroadcastSender.host = "255.255.255.255";
                        BroadcastSender.length = discoverPacket.length;
                        BroadcastSender.data = discoverPacket;
                        scLib.wifiHelper.sendBroadcast();
                    } catch (Exception e) {
                        // A failed send is only logged; the loop continues until the timeout.
                        e.printStackTrace();
                    }
                    Thread.sleep(200);
                    endTime = System.currentTimeMillis();
                } catch (InterruptedException e) {
                    Log.i(TAG, "发现设备线程中断");
                    return;
                }
            }
            // This is reached only when the timeout ends, because an interrupt returns earlier.
            messageHandler.sendEmptyMessage(TAG_DEFAULT_DISCOVER);
        }
    }

    /**
     * sendTime holds the timeout. startTime is reset when run begins, so the timeout counts from
     * the moment the thread runs, not from when it was built.
     */
    public class SetWIFIRunnable implements Runnable {
        public long startTime = System.currentTimeMillis();  //获取开始时间
        public long endTime = System.currentTimeMillis(); //获取结束时间

        public String wifiName;
        public String wifiPwd;
        public long sendTime = 0;
        public SetWIFIRunnable(String wifiName,String wifiPwd, long finalTimeOut) {
            this.wifiName = wifiName;
            this.wifiPwd = wifiPwd;
            this.sendTime = finalTimeOut;
        }
        @Override
        public void run() {
            startTime = System.currentTimeMillis();
            // The library is initialised again before each run, before the ConfigData fields are
            // set.
            scLib.init();
            ConfigData.mode = ConfigData.defaultMode;
            scLib.config.mode = 2;

            // A null SSID or empty password keeps the value from the previous run in ConfigData.
            if (wifiName != null) {
                ConfigData.ssid = wifiName;
            }
            if (!TextUtils.isEmpty(wifiPwd)) {
                ConfigData.password = wifiPwd;
            }

            // 启动配网线程
            SCLibrary library = scLib;
            library.configEnabled = true;
            Thread configThread = library.configThread = new Thread(new ConfigThread(library, ConfigData.ssid,
                    ConfigData.password, ConfigData.mode, ConfigData.pin, SCLibrary.packetCount,
                    SCLibrary.packetInterval, SCLibrary.roundCount, SCLibrary.replyMode, SCLibrary.configParam,
                    SCLibrary.profileTimeout, SCLibrary.configTimeout));
            // When a configuration is already running, no new thread starts, but this worker still
            // waits and posts its timeout report.
            if (!library.configInProgress) {
                configThread.start();
            } else {
                Log.w("SCLibrary", "Config already in progress!");
            }
            // The loop checks the time every 500 ms, so a 30000 ms timeout reports between 30000
            // and about 30500 ms after start.
            while (endTime - startTime < sendTime) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    Log.i(TAG, "发送WIFI线程中断");
                    return;
                }
                endTime = System.currentTimeMillis();
            }
            // When no reply has arrived, the handler reports setWifiCode as -1 with an empty list.
            messageHandler.sendEmptyMessage(TAG_DEFAULT_SEND_WIFI);
        }
    }

    /**
     * Nulling the field after the interrupt is what the TAG_DEFAULT_SEND_WIFI guard checks to drop
     * later reports.
     */
    private void closeSetWIFIThread() {
        if (setWifiThread != null) {
            setWifiThread.interrupt();
            setWifiThread = null;
        }
    }

    /**
     * An interrupted discovery worker returns without reporting, and the null field lets
     * discoverDevice start a fresh one.
     */
    private void closeDiscoverThread() {
        if (discoverThread != null) {
            discoverThread.interrupt();
            discoverThread = null;
        }
    }
}
