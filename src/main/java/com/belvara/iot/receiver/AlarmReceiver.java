/*
 * Turns an alarm broadcast into an app event: the "code" int extra is copied into an EventMessage2
 * and posted through AppUtils.
 */
package com.belvara.iot.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.iot.common.event.message.EventMessage2;

import d.i.a.a.d.m.q.AppUtils;

/**
 * Alarm的广播接收器
 */
public class AlarmReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
        // -1 marks a broadcast without the extra, and such a broadcast posts nothing.
        int code = intent.getIntExtra("code",-1);
        if(code!=-1){
            EventMessage2 message = new EventMessage2();
            message.code = code;
            AppUtils.postEvent(message);
        }
    }
}
