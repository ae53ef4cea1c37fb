/*
 * A TextView that shows a tip followed by a growing row of dots, with one instance active at a
 * time. All instances share the static text, dot count and currentDialog. setStart makes a view
 * current and wakes the animation thread, which appends " ." each second and has uiHandler copy
 * the text onto the current view. hide clears currentDialog, and the thread then parks.
 */
package com.belvara.iot.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.locks.LockSupport;

public class ProgressDialog extends TextView {

    public static ProgressDialog currentDialog;
    public static StringBuilder text;
    public static int dotCount;
    /**
     * The no-argument Handler binds to the looper of the thread that first loads this class, so
     * that must be the main thread for setText to run on the UI.
     */
    public static Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TextView dialog = currentDialog;
            if (dialog != null) {
                synchronized (ProgressDialog.class) {
                    dialog.setText(text.toString());
                }
            }
        }
    };

    public static Thread animationThread = new Thread() {
        @Override
        public void run() {
            super.run();
            while (true) {
                if (currentDialog == null) {
                    // Waits here until setStart unparks it; the loop re-checks currentDialog after
                    // any wake-up.
                    LockSupport.park();
                } else {
                    synchronized (ProgressDialog.class) {
                        // After four dots, the 8 characters of " . . . ." are cut off. Example
                        // with tip "Wait": "Wait . . . ." becomes "Wait", then " ." is appended,
                        // giving "Wait .".
                        if (dotCount >= 4) {
                            dotCount = 0;
                            text.setLength(text.length() - 4 * 2);
                        }
                        text.append(" .");
                        dotCount++;
                    }
                    uiHandler.obtainMessage().sendToTarget();
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };





    public ProgressDialog(Context context) {
        super(context);
    }

    public ProgressDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    static {
        // Starts the single animation thread once, when the class is first loaded.
        animationThread.start();
    }

    public void hide() {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                setVisibility(View.GONE);
            }
        });
        ProgressDialog dialog = currentDialog;
        // Only the current dialog clears currentDialog; hiding any other instance leaves the
        // animation running.
        if (dialog != null && dialog.hashCode() == this.hashCode()) {
            currentDialog = null;
        }
    }

    public void setStart(String tip) {
        synchronized (ProgressDialog.class) {
            dotCount = 0;
            text = new StringBuilder(tip);
        }
        ProgressDialog dialog = currentDialog;
        // If this view is already current, only the text is reset, and the running animation
        // continues from the new tip.
        if (dialog == null || dialog.hashCode() != this.hashCode()) {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    setVisibility(View.VISIBLE);
                    synchronized (ProgressDialog.class) {
                        setText(text.toString());
                    }
                }
            });
            currentDialog = this;
            LockSupport.unpark(animationThread);
        }
    }

}
