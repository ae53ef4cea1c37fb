/*
 * Starts and stops recording downloads on background RunnableRest tasks named "<taskId>Download".
 * A start task queries device status, picks an encryption mode, resolves a play address and hands
 * it to DownloadManager. Failures before that hand-off go to the registered listener with percent
 * 99. Progress from DownloadManager reaches the same listener through the forwarder installed by
 * setListener. Both the failure reports and the forwarding call getCurrentListener() without a
 * null check, so a listener must be set before downloads start.
 */
package com.lorreno.opensdk.media;

import com.lorreno.common.crypt.Encrypter;
import com.lorreno.common.download.DownloadListener;
import com.lorreno.common.download.DownloadManager;
import com.lorreno.common.log.Logger;
import com.lorreno.opensdk.SdkInitializer;
import com.lorreno.opensdk.listener.LCOpenSDK_DownloadListener;
import com.lorreno.opensdk.utils.MD5Utils;

import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class LCOpenSDK_Download {
    static {
        // Runs SdkInitializer.ensureLoaded once, when the class is initialized, before any member
        // here is used.
        SdkInitializer.ensureLoaded();
    }

    public static final String TAG = "LCOpenSDK_Download";

    /**
     * Shared by all tasks; callbacks read it at call time, so replacing it redirects reports from
     * tasks already running.
     */
    public static LCOpenSDK_DownloadListener listener;
    /**
     * Timeout used by the shortest startDownload overload; its unit is whatever
     * getCloudPlayAddress expects.
     */
    public static final int defaultTimeout = 1000;

    public static LCOpenSDK_DownloadListener getListener() {
        return listener;
    }

    public static void setListener(LCOpenSDK_DownloadListener listener) {
        LCOpenSDK_Download.listener = listener;
        // Each call gives DownloadManager a fresh forwarding listener that routes to whatever
        // getCurrentListener returns at callback time.
        DownloadManager.setListener(new DownloadListener() {

            @Override
            public void onDownloadState(final int taskId, final String state, final int percent) {
                // State changes are reposted through MainThreadScheduler, whereas received-data
                // counts below are forwarded directly on the thread DownloadManager calls from.
                MainThreadScheduler.post(new Runnable() {

                    @Override
                    public void run() {
                        getCurrentListener().onDownloadState(taskId, state, percent);
                    }
                });
            }

            @Override
            public void onDownloadReceiveData(int taskId, int length) {
                getCurrentListener().onDownloadReceiveData(taskId, length);

            }

        });
    }

    public static LCOpenSDK_DownloadListener getCurrentListener() {
        return listener;
    }

    /**
     * Fills in defaultTimeout and delegates to the overload below.
     */
    public static void startDownload(int taskId, String path, String token, String recordId,
            String deviceId, String channelId, int speed) {
        startDownload(taskId, path, token, recordId, deviceId, channelId, defaultTimeout, speed);
    }

    public static void startDownload(int taskId, String path, String token, String recordId,
            String deviceId, String channelId, int timeout, int speed) {
        // the device id doubles as the encryption key
        startDownload(taskId, path, token, recordId, deviceId, channelId, deviceId, timeout,
                speed);
    }

    /**
     * Cloud-record download: device status gives the encryption mode, getCloudPlayAddress returns
     * an m3u8 address for recordId, and a companion DAV URL is built from the same token, device
     * and channel.
     */
    public static void startDownload(final int taskId, final String path, final String token,
            final String recordId, final String deviceId, final String channelId,
            final String deviceKey, final int timeout, final int speed) {

        // Start and stop tasks for one taskId share this name.
        final String taskName = taskId + "Download";

        RunnableRest taskRunnable = new RunnableRest() {

            @Override
            public void run(long step) {
                Device device = super.getDeviceStatus(token, deviceId, "");
                // Each network call is followed by getBreakPoint(step); when that returns true the
                // task ends without any listener report.
                if (getBreakPoint(step))
                    return;

                // mErrorCode is set by the inherited RunnableRest calls; any value other than "0"
                // is reported as the state with percent 99.
                if (!mErrorCode.equals("0")) {
                    LCOpenSDK_Download.getCurrentListener().onDownloadState(taskId, mErrorCode, 99);
                    return;
                }
                
                // The mode is 1 if the device reports encryption and 0 otherwise, and a "TCM"
                // ability overrides either to 3; for example, an unencrypted device with TCM
                // yields 3.
                int newEncryptMode = device.isEncrypt() ? 1 : 0;
                if (device.getAbility().contains("TCM")) {
                    newEncryptMode = 3;
                }
    
                String m3u8url = super.getCloudPlayAddress(token, deviceId, channelId,
                        recordId, timeout);
                if (getBreakPoint(step))
                    return;
    
                if (m3u8url != null) {
                    // The domain follows the m3u8 scheme: an https address picks
                    // getCloudRecordEncryptDomain, anything else getCloudRecordDomain. For
                    // example, domain D, device d1, channel 0 and token t give
                    // D/openapi/generateDavUrlByPath?deviceId=d1&channelId=0&token=t.
                    String davServerUrl = (m3u8url.startsWith("https") ?
                            getCloudRecordEncryptDomain(token) :
                            getCloudRecordDomain(token))
                            + "/openapi/generateDavUrlByPath?deviceId=";
                    davServerUrl += deviceId + "&channelId=" + channelId + "&token=" + token;
    
                    
                    Logger.d(TAG, "startDownload encryptMode: " + newEncryptMode
                            + ", m3u8url: " + m3u8url);
                    DownloadManager.startDownload(taskId, path, m3u8url, davServerUrl,
                            0, newEncryptMode, deviceKey,
                            1, speed, "",
                            "", deviceId, device.getDevLoginName(), device
                                    .getDevLoginPassword());
                }
                else {
                    // A null address is reported with whatever mErrorCode holds after
                    // getCloudPlayAddress.
                    getCurrentListener().onDownloadState(taskId, mErrorCode, 99);
                }
    
            }
        };
        // Queued with type argument 1; stopDownload queues under the same name with 2.
        RunnableRest.addTask(taskRunnable, taskName, 1, 1);
    
    }

    /**
     * Device-local playback download: builds an RTSP path from channelId and the device's flags,
     * resolves it with getPlayAddress, derives a key from device.platForm, then calls
     * DownloadManager.startDownloadLocal.
     */
    public static void startDownload(final String token, final String deviceId, final int taskId,
            final String path, final String channelId, final String startTime, final int type,
            final int encryptMode, final float formatSpeed) {

        final String taskName = taskId + "Download";

        RunnableRest taskRunnable = new RunnableRest() {

            @Override
            public void run(long step) {
                Device device = super.getDeviceStatus(token, deviceId, "");
                if (getBreakPoint(step))
                    return;

                if (!mErrorCode.equals("0")) {
                    LCOpenSDK_Download.getCurrentListener().onDownloadState(taskId, mErrorCode, 99);
                    return;
                }

                // Same mode rule as the cloud path; the TCM branch below sets 3 again while
                // extending the path.
                int newEncryptMode = device.isEncrypt() ? 1 : 0;
                if (device.getAbility().contains("TCM")) {
                    newEncryptMode = 3;
                }

                // Suffixes stack in order, so channel 2 on an encrypted TCM device gives
                // "/playback/2/encrypt/TCM" before getPlayAddress expands it.
                String rtspAddress = "/playback/" + channelId;

                if (device.isEncrypt()) {
                    rtspAddress += "/encrypt";
                }

                if (device.getAbility().contains("TCM")) {
                    rtspAddress += "/TCM";
                    newEncryptMode = 3;
                }

                rtspAddress = super.getPlayAddress(rtspAddress, token, deviceId);
                if (getBreakPoint(step))
                    return;

                if(rtspAddress !=null){
                    String encryptKey = "";

                    // Key choice by platForm: 2 passes the lowercase MD5 of startTime through
                    // Encrypter. For 3 and 4, the key is that MD5 when getEncryptMode() is 1 and
                    // deviceId otherwise. Any other platForm leaves the key empty.
                    if(0x2==device.platForm){
                        try {
                            //获取混淆key
                            String encryKey = MD5Utils.getMD5(startTime).toLowerCase(Locale.getDefault());
                            // A 1024-byte output buffer; iOutLen carries its capacity in and the
                            // produced length out.
                            byte[] b_out = new byte[1024];
                            int[] iOutLen = new int[1];
                            iOutLen[0]  = 1024;
                            Encrypter encrypter = new Encrypter();
                            encrypter.initEncrypter(0);
                            boolean flag = encrypter.computeSecretKey(encryKey, b_out, iOutLen);
                            // On failure the task reports "-1" with percent 99 and returns.
                            if(!flag ){
                                Logger.e("key", "computeSecretKey failed");
                                encrypter.destroyEncrypter();
                                getCurrentListener().onDownloadState(taskId, "-1", 99);
                                return;
                            }
                            // The Encrypter is destroyed on both the failure and success paths
                            // before the key bytes are used.
                            encrypter.destroyEncrypter();
                            // Only the first iOutLen[0] bytes are kept, and they are decoded with
                            // the platform default charset.
                            byte[] outkey = new byte[iOutLen[0]];
                            System.arraycopy(b_out, 0, outkey,0,iOutLen[0]);
                            encryptKey = new String(outkey);

                        } catch (NoSuchAlgorithmException e) {
                            // If MD5 is unavailable, the trace is printed and the download
                            // continues with an empty key.
                            e.printStackTrace();
                        }
                    }else if(0x3==device.platForm || 0x4==device.platForm){
                        if(1==device.getEncryptMode()){
                            try {
                                //获取混淆key
                                encryptKey = MD5Utils.getMD5(startTime).toLowerCase(Locale.getDefault());

                            } catch (NoSuchAlgorithmException e) {
                                // An unavailable MD5 likewise leaves the key empty, and the
                                // download still starts.
                                e.printStackTrace();
                            }
                        }else{
                            //非混淆的key
                            encryptKey = deviceId;
                        }
                    }
                    Logger.d(TAG, "startDownloadLocal encryptMode: " + newEncryptMode + ", rtspAddress: " + rtspAddress);
                    DownloadManager.startDownloadLocal(taskId, path, rtspAddress, device.getDevLoginName(),
                            device.getDevLoginPassword(), deviceId, newEncryptMode, encryptKey,
                            type, 1, false, formatSpeed);
                }
                else {
                    // A null address is reported with mErrorCode and percent 99.
                    getCurrentListener().onDownloadState(taskId, mErrorCode, 99);
                }

            }
        };
        RunnableRest.addTask(taskRunnable, taskName, 1, 1);

    }

    /**
     * Queues a task under the same "<taskId>Download" name that calls
     * DownloadManager.stopDownload; it sends no listener report of its own.
     */
    public static void stopDownload(final int taskId) {

        final String taskName = taskId + "Download";

        RunnableRest taskRunnable = new RunnableRest() {

            @Override
            public void run(long step) {

                DownloadManager.stopDownload(taskId);
            }
        };
        // Type argument 2 separates it from the start tasks, which use 1.
        RunnableRest.addTask(taskRunnable, taskName, 2, 1);
    }
}
