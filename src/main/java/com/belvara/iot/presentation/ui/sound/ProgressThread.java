/*
 * Background loop that raises a percentage by 5 every 200 ms until it reaches the owning
 * activity's maxProgress. Each new value is posted to the UI thread through a ProgressUpdater.
 */
package com.belvara.iot.presentation.ui.sound;

public class ProgressThread extends Thread {
    public final SoundProgressActivity activity;
    public int progress;

    public ProgressThread(SoundProgressActivity activity) {
        super();
        this.progress = 0;
        this.activity = activity;
    }
    @Override
    public void run() {
        super.run();
        while (progress < activity.maxProgress) {
            progress += 5;
            // Clamps the final step so it never passes the maximum; with maxProgress 100 this
            // gives 5, 10, … 100 in 20 steps, about 4 seconds.
            if(progress >= activity.maxProgress)
            {
                progress=activity.maxProgress;
            }
            activity.runOnUiThread(new ProgressUpdater(this));
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }
}
