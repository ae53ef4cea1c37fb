/*
 * Bound callers get no binder because onBind returns null; nothing else is declared.
 */
package com.belvara.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class MyPushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
