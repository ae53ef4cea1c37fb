/*
 * Callback interface with a single no-argument method, onNeedLogin.
 */
package com.quavador.dui.account;

public interface NeedLoginListener {
    void onNeedLogin();
}
