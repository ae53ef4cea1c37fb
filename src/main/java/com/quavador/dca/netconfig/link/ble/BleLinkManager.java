/*
 * Runs a blocking byte link over one BLE characteristic: callers of connect, write and read wait
 * on mLock while GATT callbacks and main-thread Handler runnables advance the state and call
 * notifyAll. Connecting goes connectGatt, then service discovery after 500 ms, then enabling
 * notifications through the 0x2902 descriptor after another 500 ms. Only that descriptor's
 * successful write marks the link up, and the discovery and notification steps each arm a 5 s
 * timeout that flags failure. Writes are split into 20-byte chunks, and each chunk waits for its
 * write callback before the next is sent. Notified bytes go into a ReceiveRingBuffer that read
 * drains once enough have arrived, and a "FIN" payload marks the link down.
 */
package com.quavador.dca.netconfig.link.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.quavador.dca.netconfig.link.LinkManager;

import app.common.log.Logger2;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Locale;
import java.util.UUID;

public class BleLinkManager implements LinkManager {
    public final static String LOG_TAG = "BleLinkManager";

    // 蓝牙数据服务
    public static final String SERVICE_UUID = "00001111-0000-1000-8000-00805f9b34fb";
    // 蓝牙数据特征
    public static final String CHRC_UUID = "00002222-0000-1000-8000-00805f9b34fb";
    /**
     * Standard BLE Client Characteristic Configuration descriptor; writing
     * ENABLE_NOTIFICATION_VALUE to it asks the remote side to send notifications.
     */
    public static final String CLIENT_CHRC_CFG_UUID = "00002902-0000-1000-8000-00805f9b34fb";

    public Context mContext;

    //ble
    public BluetoothGattCharacteristic mCharacteristic;
    public BluetoothDevice mBluetoothDevice;

    /**
     * Current GATT client: connect replaces it, the disconnect and failure paths set it to null,
     * and the delayed setup runnables fail the connect when they find it null.
     */
    public BluetoothGatt mBluetoothGatt;
    public BluetoothAdapter mBluetoothAdapter;

    /**
     * Link state checked by write and read; it changes only through notifyLinkConnectedNoLock,
     * which wakes every waiter on mLock.
     */
    public boolean mIsConnected = false;
    /**
     * Set by notifyConnectFail from timeouts and failed setup steps; connect clears it before
     * waiting and gives up when it sees it set.
     */
    public boolean mIsConnectFail = false;

    /**
     * Handshake with onCharacteristicWrite: write clears the finished flag before each chunk, the
     * callback sets both flags, and write then reads and resets the success flag.
     */
    public boolean mIsWritingFinished = false;
    public boolean mIsWritingSuccess = false;

    /**
     * Monitor guarding the flags and mReceivedBuffer; a blocked caller's wait releases it, so
     * callbacks can enter, update state and notifyAll.
     */
    public final Object mLock = new Object();
    /**
     * Bound to the main looper in the constructor, so the delayed setup steps and all timeouts run
     * on the main thread.
     */
    public Handler mHandler;

    /**
     * Holds notified bytes until read consumes them; it is cleared on connect and whenever the
     * link goes down, so stale bytes are never returned later.
     */
    public ReceiveRingBuffer mReceivedBuffer;

    /**
     * Counts reconnect attempts after the two retried error statuses; disconnect resets it, and so
     * does passing the limit of 20.
     */
    public int mRetryCount = 0;

    public static BleLinkManager sInstance;
    /**
     * Lazily creates one shared instance; class-level synchronization keeps two concurrent first
     * calls from creating two instances, and later context arguments are ignored.
     */
    public static synchronized BleLinkManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new BleLinkManager(context);
        }
        return sInstance;
    }

    public BleLinkManager(Context context) {
        mContext = context;
        mReceivedBuffer = new ReceiveRingBuffer(1024); //Initialize ring buffer by default size.
        mHandler = new Handler(context.getMainLooper());
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    @Override
    public boolean connect(Object device) {
        // Holds mLock for the whole handshake; the waits below release it so GATT callbacks can
        // update the flags.
        synchronized (mLock) {
            if (device == null || !(device instanceof BluetoothDevice)) {
                return false;
            }

            Log.i(LOG_TAG, "Do connect device " + device);

            // Tears down any earlier connection so only one GATT client is live before the new one
            // opens.
            if (mBluetoothGatt != null) {
                mBluetoothGatt.disconnect();
                mBluetoothGatt.close();
                mBluetoothGatt = null;
            }

            mBluetoothDevice = (BluetoothDevice) device;
            // On API 23 and later the LE transport is requested explicitly; older releases use the
            // three-argument call and then clear cached services via refreshServices. autoConnect
            // is false, so this is a direct connection attempt.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mBluetoothGatt = mBluetoothDevice.connectGatt(mContext, false, mGattCallback, BluetoothDevice.TRANSPORT_LE);
            } else {
                mBluetoothGatt = mBluetoothDevice.connectGatt(mContext, false, mGattCallback);
                refreshServices(mBluetoothGatt);
            }

            if (mBluetoothGatt == null) {
                Log.e(LOG_TAG, "mBluetoothGatt is null, return");
                return false;
            }

            // Resets state before waiting, so flags and bytes from a previous session can neither
            // end this wait early nor leak into reads.
            mIsConnected = false;
            mReceivedBuffer.clear();
            mIsConnectFail = false;
            // Loops until notifyLinkConnected(true) follows the descriptor write. An interrupt is
            // only logged before waiting again, and a failure flag tears down the new client and
            // returns false.
            while (!mIsConnected) {
                try {
                    mLock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                if (mIsConnectFail) {
                    if (mBluetoothGatt != null) {
                        mBluetoothGatt.disconnect();
                        mBluetoothGatt.close();
                        mBluetoothGatt = null;
                    }
                    return false;
                }
            }

            return true;
        }
    }

    @Override
    public boolean write(byte[] buffer) {
        synchronized (mLock) {
            // A write needs the link up and the characteristic found during setup, so both are
            // checked before any chunking.
            if (!mIsConnected) {
                return false;
            }

            if (mCharacteristic == null) {
                Log.e(LOG_TAG, "No characteristic found on remote device");
                return false;
            }

            int bufferLen = buffer.length;
            // Chunks are 20 bytes, and writeTimes is the ceiling of the length over 20. For 45
            // bytes that gives 2 + 1 = 3 writes of 20, 20 and 5 bytes, and for 40 bytes it gives
            // two writes of 20. An empty buffer makes zero writes, so isSuccess stays false and
            // the method returns false.
            int step = 20;
            int offset = 0;
            int writeTimes = bufferLen / step + (bufferLen % step == 0 ? 0 : 1);
            boolean isSuccess = false;
            for (int i = 0; i < writeTimes; i++) {
                int thisSize = step;
                // Only the last chunk can be short, and it holds the remainder, for example 5
                // bytes out of 45.
                if (i == writeTimes - 1 && bufferLen % step != 0) {
                    thisSize = bufferLen % step;
                }
                int thisOffset = offset + thisSize;
                byte[] sub = Arrays.copyOfRange(buffer, offset, thisOffset);
                Log.i(LOG_TAG, " thisOffset " + offset + " thisSize " + thisSize + " this value: " + toHexString(sub));
                offset = thisOffset;
                // Cleared before the write is queued, so only the callback for this chunk, not an
                // earlier one, can end the wait.
                mIsWritingFinished = false;
                if (!writeCharacteristic(sub)) {
                    Log.e(LOG_TAG, "failed to write");
                    return false;
                }

                // Waits for onCharacteristicWrite. If the link drops meanwhile, the loop exits
                // with the success flag still false and the method returns false.
                while(!mIsWritingFinished) {
                    if (!mIsConnected) {
                        break;
                    }

                    try {
                        mLock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                isSuccess = mIsWritingSuccess;
                // Reset so the next chunk starts from failure and must be confirmed by its own
                // callback.
                mIsWritingSuccess = false;
                if (!isSuccess) {
                    Log.e(LOG_TAG, "on write error");
                    return false;
                }
            }

            return isSuccess;
        }
    }

    @Override
    public boolean read(byte[] buffer) {
        synchronized (mLock) {
            if (!mIsConnected) {
                return false;
            }

            // Blocks until the ring buffer holds at least buffer.length bytes; a zero-length
            // buffer returns true at once.
            int size = buffer.length;
            Log.d(LOG_TAG, "To read size: " + size);
            while (mReceivedBuffer.size() < size) {
                // Each wait arms a 5 s timer that calls disconnect, and incoming data cancels it
                // in processAndNotifyPackageReceived. Once the disconnected callback clears
                // mIsConnected, this loop wakes and returns false.
                mHandler.postDelayed(mReadTimeoutCallback, 5000);
                try {
                    mLock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                if (!mIsConnected) {
                    Log.e(LOG_TAG, "Failed to read because connection disconnected");
                    return false;
                }
            }

            // Enough bytes are buffered by now, so get fills the whole buffer and leaves any extra
            // bytes for the next read.
            int actualSize = mReceivedBuffer.get(buffer, size);
            Log.i(LOG_TAG, "Read actually size: " + actualSize);
            return true;
        }
    }

    @Override
    public void disconnect() {
        synchronized (mLock) {
            Log.i(LOG_TAG, "Do disconnect.");
            // Clears the retry counter so a later connect starts fresh. Only the reference is
            // dropped here; closing the client and reporting the link down happen in
            // onConnectionStateChange when the disconnected state arrives.
            mRetryCount = 0;
            if (mBluetoothGatt == null) {
                Log.e(LOG_TAG, "mBluetoothGatt == null");
                return;
            }
            mBluetoothGatt.disconnect();
            mBluetoothGatt = null;
        }
    }

    public final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            Log.d(LOG_TAG, "onConnectionStateChange " + " status: " + status + " newState: " + newState);
            // Only a successful status counts as a normal state change; any other status goes to
            // retry or failure handling.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    Log.i(LOG_TAG, "Disconnected from remote device.");
                    // Clears cached services and releases the client, then marks the link down,
                    // which wakes any waiting write or read.
                    refreshServices(gatt);
                    gatt.close();
                    notifyLinkConnected(false);
                } else if (newState == BluetoothProfile.STATE_CONNECTED){
                    Log.i(LOG_TAG, "connected remote device.");
                    // Service discovery starts 500 ms later on the main thread through
                    // mDiscoverServiceRunnable, not directly inside this callback.
                    mHandler.postDelayed(mDiscoverServiceRunnable, 500);
                }
            } else {
                // Two specific error statuses trigger a full reconnect: the failed client is
                // refreshed and closed, and up to 20 times connect is rerun on a new thread,
                // because connect blocks waiting for later callbacks. The early return skips the
                // failure signal, so a caller still blocked in connect keeps waiting through the
                // retry.
                if (status == 0x3E || status == 0x85) {
                    refreshServices(gatt);
                    gatt.close();
                    ++mRetryCount;
                    if (mRetryCount <= 20) { // retry
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                connect(mBluetoothDevice);
                            }
                        }).start();
                        Log.d(LOG_TAG, "encouter 133, try to reconnect, mRetryCount : " + mRetryCount);
                        return;
                    } else {
                        Log.d(LOG_TAG, "encouter 133, retry count exceed max count，stop connect");
                        mRetryCount = 0;
                    }
                }

                // Cancels pending setup steps and timeouts so none of them fires against the
                // closed client, then marks the link down and flags failure so connect returns
                // false.
                mHandler.removeCallbacks(mConnectTimeoutRunnable);
                mHandler.removeCallbacks(mDiscoverServiceRunnable);
                mHandler.removeCallbacks(mEnableNotificationRunnable);
                gatt.close();
                notifyLinkConnected(false);
                notifyConnectFail();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // Discovery answered in time, so its timeout is cancelled and notification setup
            // follows after 500 ms; a missing service is detected later by
            // mEnableNotificationRunnable.
            mHandler.removeCallbacks(mConnectTimeoutRunnable);
            mHandler.postDelayed(mEnableNotificationRunnable, 500);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            boolean isSuccess = status == BluetoothGatt.GATT_SUCCESS;
            if (!isSuccess) {
                Log.e(LOG_TAG, "onCharacteristicWrite, status: " + status);
            }
            // Wakes the chunk loop in write; the signal is ignored when the link is already down.
            notifyWriteCompleted(isSuccess);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            byte[] receivedByteArray = characteristic.getValue();
            Log.i(LOG_TAG, Logger2.startMessage("onCharacteristicChanged, value: ").append(toHexString(receivedByteArray)).append(" length: ").append(receivedByteArray.length).toString());
            // Each notification payload is appended to the ring buffer under mLock, or marks the
            // link down if it is a "FIN" packet.
            processAndNotifyPackageReceived(receivedByteArray);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            Logger2.logWithValue("onDescriptorWrite: ", status, LOG_TAG);
            // The descriptor write is the last setup step: success marks the link up and releases
            // connect, and failure flags connect failure.
            mHandler.removeCallbacks(mConnectTimeoutRunnable);
            if (status != BluetoothGatt.GATT_SUCCESS) {
                Log.e(LOG_TAG, Logger2.startMessage("Failed to write descriptor(").append(descriptor.getUuid()).append("), status: ").append(status).toString());
                notifyConnectFail();
                return;
            }
            notifyLinkConnected(true);
        }
    };

    public Runnable mDiscoverServiceRunnable = new Runnable() {
        @Override
        public void run() {
            // A client cleared before this delayed step ran fails the connect attempt.
            if (mBluetoothGatt == null) {
                notifyConnectFail();
                return;
            }

            Log.i(LOG_TAG, "Connected to remote device and begin to discoverServices.");
            if (!mBluetoothGatt.discoverServices()) {
                notifyConnectFail();
            }
            // Arms the 5 s timeout that onServicesDiscovered cancels; if no answer comes, it flags
            // connect failure.
            setTimeoutChecker();
        }
    };

    public Runnable mConnectTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Fires 5 s after discovery or notification setup starts, unless a later callback has
            // cancelled it.
            notifyConnectFail();
        }
    };

    public Runnable mReadTimeoutCallback = new Runnable() {
        @Override
        public void run() {
            Log.e(LOG_TAG, "Force reset connection by read timeout.");
            // Drops the link when a read has waited 5 s without new data; the resulting
            // disconnected callback then wakes the read with failure.
            BleLinkManager.this.disconnect();
        }
    };

    public Runnable mEnableNotificationRunnable = new Runnable() {
        @Override
        public void run() {
            if (mBluetoothGatt == null) {
                notifyConnectFail();
                return;
            }

            // Setup requires the fixed data service, and its absence fails the connect.
            BluetoothGattService service = mBluetoothGatt.getService(UUID.fromString(SERVICE_UUID));
            if (service == null) {
                Log.e(LOG_TAG, "No service found");
                notifyConnectFail();
                return;
            }

            if (!getCharacteristic(mBluetoothGatt, service)) {
                notifyConnectFail();
            }
            // Arms the timeout that onDescriptorWrite cancels.
            setTimeoutChecker();
        }
    };

    /**
     * Sets the failure flag and wakes connect; write and read do not look at this flag.
     */
    private void notifyConnectFail() {
        synchronized (mLock) {
            mIsConnectFail = true;
            mLock.notifyAll();
        }
    }

    private void notifyLinkConnected(boolean connected) {
        synchronized (mLock) {
            notifyLinkConnectedNoLock(connected);
        }
    }

    /**
     * Caller must already hold mLock; processAndNotifyPackageReceived calls it from inside its own
     * synchronized block.
     */
    private void notifyLinkConnectedNoLock(boolean connected) {
        // Repeated reports of the same state are ignored, so waiters are woken only on a real
        // change.
        if (mIsConnected == connected) {
            return;
        }

        // Dropping buffered bytes on disconnect keeps them from being returned by reads on the
        // next connection.
        if (!connected) {
            mReceivedBuffer.clear();
        }
        mIsConnected = connected;
        mLock.notifyAll();
    }

    private void notifyWriteCompleted(boolean isSuccess) {
        synchronized (mLock) {
            if (!mIsConnected) {
                Log.w(LOG_TAG, "Ble isn't connected, ignore the written signal.");
                return;
            }

            mIsWritingFinished = true;
            mIsWritingSuccess = isSuccess;
            mLock.notifyAll();
        }
    }

    private void processAndNotifyPackageReceived(byte[] data) {
        synchronized (mLock) {
            // Any incoming packet cancels the pending read timeout; read re-arms it if it still
            // needs more bytes.
            mHandler.removeCallbacks(mReadTimeoutCallback);
            // A payload whose text, decoded with the platform default charset, equals "FIN" marks
            // the link down instead of being buffered.
            if (remoteRequestDisconnect(data)) {
                notifyLinkConnectedNoLock(false);
                return;
            }

            mReceivedBuffer.put(data);
            mLock.notifyAll();
        }
    }

    public static String toHexString(byte[] data) {
        // Returns null for null or empty input.
        if (data == null || data.length < 1) {
            Log.e(LOG_TAG, "this bytes must not be null or empty");
            return null;
        }
        int length = data.length;
        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < length; i++) {
            // Pads each byte to two hex digits, adds a space after every fourth byte, then
            // upper-cases the result: {0x0A, 0x1B, 0x2C, 0x3D, 0x4E} becomes "0A1B2C3D 4E".
            if ((data[i] & 0xFF) < 0x10) {
                stringBuilder.append("0");
            }
            stringBuilder.append(Integer.toHexString(data[i] & 0xFF));
            if (i % 4 == 3) {
                stringBuilder.append(" ");
            }
        }
        return stringBuilder.toString().toUpperCase(Locale.ENGLISH);
    }

    private boolean writeCharacteristic(byte[] data) {
        if (mBluetoothGatt == null) {
            Log.e(LOG_TAG, "BluetoothGatt is null");
            return false;
        }

        if (mCharacteristic == null) {
            Log.e(LOG_TAG, "Characteristic " + CHRC_UUID + " not found");
            return false;
        }

        // Stages the chunk in the characteristic, then queues the write; the result only says
        // whether the write was queued, and the outcome arrives in onCharacteristicWrite.
        if (!mCharacteristic.setValue(data)) {
            Log.e(LOG_TAG, "Error occurred when setting data to characteristic.");
            return false;
        }

        return mBluetoothGatt.writeCharacteristic(mCharacteristic);
    }

    private boolean getCharacteristic(BluetoothGatt gatt, BluetoothGattService bluetoothGattService) {
        // Looks up the data characteristic, enables local notification delivery, and writes
        // ENABLE_NOTIFICATION_VALUE to its 0x2902 descriptor so the remote side sends
        // notifications.
        mCharacteristic = bluetoothGattService.getCharacteristic(UUID.fromString(CHRC_UUID));

        if (mCharacteristic == null) {
            Log.e(LOG_TAG, "Characteristic " + CHRC_UUID + " not found");
            return false;
        }

        if (!gatt.setCharacteristicNotification(mCharacteristic, true)) {
            Log.e(LOG_TAG, "Setting notification for " + CHRC_UUID + " failed");
            return false;
        }

        BluetoothGattDescriptor clientCharacteristicConfiguration =
                mCharacteristic.getDescriptor(UUID.fromString(CLIENT_CHRC_CFG_UUID));

        if (clientCharacteristicConfiguration == null) {
            Log.e(LOG_TAG, "Descriptor " + CLIENT_CHRC_CFG_UUID + " not found");
            return false;
        }

        // 服务器发送通知
        clientCharacteristicConfiguration.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        // The descriptor write completes asynchronously in onDescriptorWrite; if it cannot even be
        // queued, failure is flagged here directly and true is still returned.
        if (!mBluetoothGatt.writeDescriptor(clientCharacteristicConfiguration)) {
            Log.e(LOG_TAG, "Failed to enable notification to descriptor(2902)");
            notifyConnectFail();
        }
        Log.d(LOG_TAG, "Wait for 2902 enable notification complete...");
        return true;
    }

    /**
     * Calls a public no-argument method named refresh on the GATT object through reflection; any
     * lookup or invoke exception is logged and yields false.
     */
    public boolean refreshServices(BluetoothGatt bluetoothGatt) {
        if (bluetoothGatt == null) {
            return false;
        }

        boolean result = false;
        try {
            Method localMethod = bluetoothGatt.getClass().getMethod("refresh");
            if (localMethod != null) {
                result = (Boolean) localMethod.invoke(bluetoothGatt);
            }
        } catch (Exception localException) {
            String exception = "refreshServices()";
            Log.e(exception, "An exception occured while refreshing device");
        }
        return result;
    }

    /**
     * Arms mConnectTimeoutRunnable 5 s ahead; onServicesDiscovered, onDescriptorWrite and the
     * connection-failure path cancel it.
     */
    private void setTimeoutChecker() {
        mHandler.postDelayed(mConnectTimeoutRunnable, 5000);
    }

    private boolean remoteRequestDisconnect(byte[] data) {
        return new String(data).equals("FIN");
    }
}
