/*
 * Turns every DcaListener outcome into an app event posted through AppUtils.postEvent; neither the
 * exception nor the result code and body are put into the event.
 */
package app.ui.helper;

import com.quavador.dca.DcaListener;
import app.iot.common.event.message.EventMessage2;

import java.io.IOException;

public final class ListenerCallback implements DcaListener {
    @Override
    public void onFailure(IOException e) {
        // Failures pass EventMessage2(45). Every result passes EventMessage2(25), whatever the
        // code.
        d.i.a.a.d.m.q.AppUtils.postEvent(new EventMessage2(45));
        e.getMessage();
    }

    @Override
    public void onResult(int code, String body) {
        d.i.a.a.d.m.q.AppUtils.postEvent(new EventMessage2(25));
    }
}
