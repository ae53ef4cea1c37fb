package a.d.i.a;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

/**
 * The notification builder as the download service names it: the support library's
 * NotificationCompat.Builder, with the progress (r max, s current, t indeterminate), content
 * intent (f) and icon (N.icon) that the caller sets as fields and a() applies when it builds.
 */
public class e0 extends NotificationCompat.Builder {
    public int r;
    public int s;
    public boolean t;
    public PendingIntent f;
    public final Notification N = new Notification();

    public e0(Context context, String channelId) {
        super(context, channelId);
    }

    /** Sets the text under the title. */
    public e0 a(CharSequence text) {
        setContentText(text);
        return this;
    }

    /** Sets the title. */
    public e0 b(CharSequence title) {
        setContentTitle(title);
        return this;
    }

    /** Builds the notification from what was set. */
    public Notification a() {
        setProgress(r, s, t);
        setContentIntent(f);
        setSmallIcon(N.icon);
        return build();
    }
}
