/*
 * Byte FIFO over a circular array that grows on demand. put copies in at mWritePosition and get
 * copies out from mReadPosition, and each splits the copy in two when it crosses the end of the
 * array. mValidSize counts unread bytes, which tells an empty buffer from a full one when both
 * positions match. When free space is too small, resizeCacheBuffer unrolls the unread bytes to the
 * front of a larger array.
 */
package com.quavador.dca.netconfig.link.ble;

import android.util.Log;

import app.common.log.Logger2;

import java.util.Arrays;

public class ReceiveRingBuffer {
    public static final String LOG_TAG = "ReceiveRingBuffer";

    public int mReadPosition = 0;
    public int mWritePosition = 0;

    /**
     * Unread byte count; the two positions alone cannot tell an empty buffer from a full one.
     */
    public int mValidSize = 0;
    public byte[] mCacheBuffer;

    public ReceiveRingBuffer(int size) {
        Log.i(LOG_TAG, "ReceiveRingBuffer size: " + size);
        mCacheBuffer = new byte[size];
    }

    public void put(byte[] data) {
        // Grows to exactly the needed size: a capacity of 1024 holding 1000 bytes, given a
        // 100-byte put, becomes 1100.
        if (data.length > (mCacheBuffer.length - mValidSize)) {
            resizeCacheBuffer(data.length + mValidSize);
        }

        mValidSize += data.length;
        if (data.length + mWritePosition <= mCacheBuffer.length) {
            System.arraycopy(data, 0, mCacheBuffer, mWritePosition, data.length);
            mWritePosition += data.length;
            if (mWritePosition == mCacheBuffer.length) {
                mWritePosition = 0;
            }
        } else {
            // Wrap-around example: with capacity 1024, write position 1020 and 10 bytes, 4 bytes
            // go to 1020..1023 and 6 to 0..5, and the write position becomes 6.
            int firstPartSize = mCacheBuffer.length - mWritePosition;
            System.arraycopy(data, 0, mCacheBuffer, mWritePosition, firstPartSize);
            System.arraycopy(data, firstPartSize, mCacheBuffer, 0, data.length - firstPartSize);
            mWritePosition = data.length - firstPartSize;
        }
    }

    public int get(byte[] result, int size) {
        // Takes at most the unread count and returns how many bytes were copied, so result must
        // have room for that many.
        size = size > mValidSize ? mValidSize : size;
        mValidSize -= size;
        if (mReadPosition + size <= mCacheBuffer.length) {
            System.arraycopy(mCacheBuffer, mReadPosition, result, 0, size);
            mReadPosition += size;
            if (mReadPosition == mCacheBuffer.length) {
                mReadPosition = 0;
            }
        } else {
            int firstPartSize = mCacheBuffer.length - mReadPosition;
            System.arraycopy(mCacheBuffer, mReadPosition, result, 0, firstPartSize);
            System.arraycopy(mCacheBuffer, 0, result, firstPartSize, size - firstPartSize);
            mReadPosition = size - firstPartSize;
        }
        return size;
    }

    public int size() {
        return mValidSize;
    }

    public void clear() {
        // Zero-fills the array and resets the positions; capacity stays at whatever size it has
        // grown to.
        Arrays.fill(mCacheBuffer, (byte) 0);
        mWritePosition = mReadPosition = 0;
        mValidSize = 0;
    }

    public void resizeCacheBuffer(int size) {
        if (size == mCacheBuffer.length) {
            return;
        }

        Log.i(LOG_TAG, Logger2.startMessage("Resize cache buffer size from ").append(mCacheBuffer.length).append(" to ").append(size).toString());
        byte[] newCache = new byte[size];
        // get() consumes the valid size, so keep it to restore the buffered data
        int validSize = mValidSize;
        get(newCache, validSize);
        mCacheBuffer = newCache;
        mValidSize = validSize;
        // The data now sits at 0..validSize-1, so reading restarts at 0 and writing continues
        // right after it.
        mWritePosition = validSize;
        mReadPosition = 0;
    }
}
