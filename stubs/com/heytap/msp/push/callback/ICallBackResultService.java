/*
 * Stand-in for the OPPO push SDK's result callback (ICallBackResultService; not served): onRegister(code, registerId)
 * after registering, onUnRegister(code) after unregistering. The SDK's interface has further callbacks (push time,
 * push and notification status), which the app's listener doesn't have, so they are left out here.
 */
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
    void onRegister(int code, String registerId);

    void onUnRegister(int code);
}
