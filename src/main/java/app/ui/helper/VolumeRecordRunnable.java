/*
 * Background loop that measures microphone loudness and drives the light through
 * MusicLightController. It starts capture, then reads one buffer per pass while recording is true.
 * It turns each buffer into a level, posts the level to the listener on the main thread and
 * records it. When the level is loud enough and more than 50 ms have passed since the last update,
 * it changes the light. After the loop it stops and releases the shared audioRecord and sets it to
 * null.
 */
package app.ui.helper;

import android.graphics.Color;
import android.support.v4.graphics.ColorUtils;

import android.os.Handler;
import android.os.Looper;

import app.common.cache.EventBus2;
import app.iot.common.event.message.EventMessage2;

public class VolumeRecordRunnable implements Runnable {
    public final MusicLightController controller;

    public VolumeRecordRunnable(MusicLightController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // If the recorder cannot start, event code 89 is posted and the loop never runs.
        try {
            controller.audioRecord.startRecording();
        } catch (java.lang.IllegalStateException e) {
            EventMessage2 event = new EventMessage2();
            event.code = 89;
            EventBus2.post(event);
            return;
        }

        short[] b = new short[MusicLightController.bufferSize];

        while (controller.recording) {
            // r是实际读取的数据长度。如果r==AudioRecord.ERROR_INVALID_OPERATION或r==AudioRecord.ERROR_BAD_VALUE，那么读取数据时发生了错误。
            int r = controller.audioRecord.read(b, 0, MusicLightController.bufferSize);
            long v = 0;
            // 将 buffer 内容取出，进行平方和运算
            for (int i = 0; i < r; i++) {
                v += b[i] * b[i];
            }

            // 分贝的计算公式为: 20 * lg(振幅 / 基准振幅), 这里基准振幅取1
            double db = r > 0 ? 10 * Math.log10(Math.abs((double) v / r)) : Double.NaN;
            if (controller.listener != null && r > 0) {
                int lvl = (int) db;
                MusicLightController.DecibelListener listener = controller.listener;
                // The level reaches the listener on the UI thread.
                new Handler(Looper.getMainLooper()).post(() -> listener.onDecibel(lvl));
            }

            // Only levels strictly between 0 and 100 go into levelHistory, which grows by one per
            // pass, and only those above 50 reach updateLight; updateLight may throw, and the
            // catch keeps the loop running.
            if (db > 0 && db < 100) {
                controller.levelHistory.add((int) db);
                if (db > 50) {
                    try {
                        if (System.currentTimeMillis() - controller.lastUpdate > 50) {
                            MusicLightController.updateLight(controller, (int) db);

                            controller.lastUpdate = System.currentTimeMillis();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    controller.lastLevel = (int) db;
                } else {
                    int color = Color.parseColor("#000000");
                    float[] hsl = new float[3];
                    ColorUtils.colorToHSL(color, hsl);
                    hsl[2] = 0.001f;
                }
            }

            synchronized (controller.lock) {
                try {
                    controller.waiting = true;
                    // The 10 ms wait can end early when stopRecording calls notifyAll on the same
                    // lock.
                    controller.lock.wait(10); // 每次循环暂停10ms
                    controller.waiting = false;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        if (controller.audioRecord != null) {
            controller.audioRecord.stop();
            controller.audioRecord.release();//释放资源
            controller.audioRecord = null;
        }
    }
}
