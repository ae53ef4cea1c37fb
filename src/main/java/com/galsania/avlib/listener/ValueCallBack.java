/*
 * Generic result callback: success passes a value of type T, and fail passes a code and a message.
 */
package com.galsania.avlib.listener;

public interface ValueCallBack<T> {

    void success(T result);

    void fail(long code, String error);

}
