/*
 * Posts an EventMessage2 with code 24 through AppUtils.postEvent on success; onFailure ignores its
 * code and message.
 */
package app.ui.helper;

import com.quavador.dca.Callback2;
import app.iot.common.event.message.EventMessage2;

public final class EventCallback implements Callback2 {
    @Override
    public void onSuccess() {
        d.i.a.a.d.m.q.AppUtils.postEvent(new EventMessage2(24));
    }

    @Override
    public void onFailure(int code, String message) {

    }
}
