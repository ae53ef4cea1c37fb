/*
 * Keeps one static Toast and a Handler on the main looper. Each show cancels the pending hide,
 * reuses or creates the toast, and schedules hideRunnable two seconds later, which cancels the
 * toast and clears the field so the next call builds a new one.
 */
package app.common.json;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * One toast for the whole app: a new message replaces the text of the one showing.
 */
public class ToastUtils2 {

    public static Toast toast;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            if (toast != null) {
                toast.cancel();
                toast = null;
            }
        }
    };

    public static void show(Context context, String text) {
        // Removing the earlier hide first means rapid calls keep pushing the hide back to 2000 ms
        // after the latest one.
        handler.removeCallbacks(hideRunnable);
        if (toast != null) {
            toast.setText(text);
        } else {
            toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        }
        handler.postDelayed(hideRunnable, 2000L);
        toast.show();
    }

    public static void show(Context context, int resId) {
        show(context, context.getString(resId));
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }

    public static void showToast(Context context, int resId) {
        show(context, context.getString(resId));
    }
}
