/*
 * Holds a Context and the shared log tag "k". Declares PushListener, an empty interface that
 * PushDispatcher casts to FolderMapHolder.
 */
package app.push;

import android.content.Context;

public class PushService2 {
    /**
     * 推送服务监听器
     */
    public interface PushListener {

    }
    public final Context context;
    public static final String TAG = "k";
    public PushService2(Context context) {
        this.context = context;
    }

}
