package d.modules.base.util;

import java.util.TimerTask;

import app.iot.common.event.message.EventMessage2;

/**
 * A timer task that posts its event on the app's event bus when it runs.
 */
public class MessageTask extends TimerTask {
    public final EventMessage2 message;

    public MessageTask(EventMessage2 message) {
        this.message = message;
    }

    @Override
    public void run() {
        d.i.a.a.d.m.q.AppUtils.postEvent(message);
    }
}
