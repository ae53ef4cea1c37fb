/*
 * Runnable, run on the UI thread, that copies ProgressThread's current progress onto the
 * activity's round progress bar.
 */
package com.belvara.iot.presentation.ui.sound;

public class ProgressUpdater implements Runnable {
    public final ProgressThread thread;

    public ProgressUpdater(ProgressThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        thread.activity.mRoundProgressBar.setProgress(thread.progress);
    }
}
