/*
 * Captures mono 16-bit PCM from the microphone on the thread that calls run, reports a loudness
 * value for each read, and pushes the audio to MediaControl in 2048-byte chunks under the chosen
 * agreement type. run switches the audio manager to communication mode with speakerphone on,
 * attaches echo cancelling and noise suppression when the device offers them, and loops while
 * isWorking stays true. stopAcquisition, called from another thread, clears isWorking and restores
 * normal mode; run then reports a final 0 and releases the recorder and effects.
 */
package com.galsania.avlib.utils;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.NoiseSuppressor;
import android.os.Process;
import android.webkit.ValueCallback;

import com.galsania.avlib.basemedia.MediaControl;

import java.util.Arrays;

public class AudioAcquisition implements Runnable {

    public Context context;

    /**
     * Volatile because stopAcquisition writes it on a different thread from the loop in run that
     * reads it; run sets it true only after setup.
     */
    public volatile boolean isWorking = false;
    /**
     * When true, each pushed chunk is zero-filled, so chunks are still sent but carry silence.
     */
    public boolean isMute = false;

    public AudioSamplingFrequencyType samplingFrequency;

    public ValueCallback<Integer> onErrorCallBack;
    public ValueCallback<Double> onDBValueCallBack;
    public MediaControl.AgreementType agreementType;

    /**
     * 音频采样率
     */
    public enum AudioSamplingFrequencyType {
        /**
         * 流推送
         */
        PUSH(44100),
        /**
         * 语音 8k
         */
        Intercom(8000),
        /**
         * 语音 16k
         */
        Intercom_16(16000);

        /**
         * Sample rate in hertz given to AudioRecord, e.g. 44100 for PUSH.
         */
        public int samplingFrequencyType;

        AudioSamplingFrequencyType(int samplingFrequencyType) {
            this.samplingFrequencyType = samplingFrequencyType;
        }

        public int getSamplingFrequencyType() {
            return samplingFrequencyType;
        }
    }

    /**
     * Constructor
     *
     * @param context
     * @param samplingFrequency 音频采样率
     */
    public AudioAcquisition(Context context, AudioSamplingFrequencyType samplingFrequency) {
        this(context, samplingFrequency, MediaControl.AgreementType.RTMP);
    }

    /**
     * @param context
     * @param samplingFrequency 音频采样率
     * @param agreementType     协议
     */
    public AudioAcquisition(Context context, AudioSamplingFrequencyType samplingFrequency, MediaControl.AgreementType agreementType) {
        super();

        this.context = context;
        // A null rate falls back to PUSH, so run has a rate to read.
        this.samplingFrequency = samplingFrequency == null ? AudioSamplingFrequencyType.PUSH : samplingFrequency;
        this.agreementType = agreementType;
    }

    public void setAudioErrorCallBack(ValueCallback<Integer> onErrorCallBack) {
        this.onErrorCallBack = onErrorCallBack;
    }

    public void setDBValueCallBack(ValueCallback<Double> onDBValueCallBack) {
        this.onDBValueCallBack = onDBValueCallBack;
    }

    /**
     * 停止采集
     */
    public void stopAcquisition() {
        // Clearing the flag ends the read loop after its current read; run does its own recorder
        // cleanup, so this method only resets the audio mode.
        isWorking = false;
        AudioManager audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(false);

    }

    public void setMute(boolean isMute) {
        this.isMute = isMute;
    }

    @Override
    public void run() {

        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);

        // Platform minimum buffer for this rate in mono 16-bit; it sizes both the recorder and
        // every read.
        int bufferSize = AudioRecord.getMinBufferSize(samplingFrequency.samplingFrequencyType, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);

        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, samplingFrequency.samplingFrequencyType, AudioFormat
                .CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);

        byte[] bytesBuffer = new byte[bufferSize];

        AudioManager audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        int streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Music volume becomes 70 percent of max, truncated: a max of 15 gives (int) 10.5 = 10.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (((float) streamMaxVolume) * 0.7f), 0);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setSpeakerphoneOn(true);

        AcousticEchoCanceler mAcousticEchoCanceler = null;
        NoiseSuppressor noiseSuppressor = null;
        try {
            boolean isAEC = false;
            // Each effect is created on the recorder's session only if the device offers it; the
            // flags only choose the log lines below.
            if (AcousticEchoCanceler.isAvailable()) {

                mAcousticEchoCanceler = AcousticEchoCanceler.create(audioRecord.getAudioSessionId());
                isAEC = (mAcousticEchoCanceler.setEnabled(true) == AudioEffect.SUCCESS);

            }
            boolean isNS = false;
            if (NoiseSuppressor.isAvailable()) {
                noiseSuppressor = NoiseSuppressor.create(audioRecord.getAudioSessionId());
                isNS = (noiseSuppressor.setEnabled(true) == AudioEffect.SUCCESS);
            }

            LogUtils.debug(isAEC ? "AEC Support and open success" : "AEC Unsupported or failed to open");
            LogUtils.debug(isNS ? "NS Support and open success" : "NS Unsupported or failed to open");

            audioRecord.startRecording();
        } catch (Exception e) {
            if (onErrorCallBack != null)
                onErrorCallBack.onReceiveValue(-1);
        }
        isWorking = true;
        // Staging area for bytes not yet pushed; after the inner loop len is at most 2048, so it
        // holds at most 2048 plus one read.
        byte[] buffer = new byte[204800];
        byte[] sendBuffer = new byte[2048 + 1];
        int len = 0;
        while (isWorking) {
            int readSize = audioRecord.read(bytesBuffer, 0, bufferSize);

            if (readSize > 0) {

                long   soundSize = 0;
                double dbSize    = 0;
                // Loudness is the mean absolute value of the raw bytes in decibels: an average of
                // 100 gives 20 * log10(100) = 40, and a read of all zero bytes gives negative
                // infinity.
                for (int i = 0; i < readSize; i++)
                    soundSize += Math.abs(bytesBuffer[i]);
                double average = (double) soundSize / readSize;
                dbSize = 20.0 * Math.log10(average);
                LogUtils.debug("Sound size" + average + "DB size" + dbSize);
                if (onDBValueCallBack != null) {
                    onDBValueCallBack.onReceiveValue(dbSize);
                }

                System.arraycopy(bytesBuffer, 0, buffer, len, readSize);
                len += readSize;

                // 每满 2048 字节推送一次
                while (len > 2048) {
                    System.arraycopy(buffer, 0, sendBuffer, 0, 2048);
                    // Moves the remainder to the front; arraycopy handles overlapping ranges in
                    // one array as if through a temporary copy.
                    System.arraycopy(buffer, 2048, buffer, 0, len - 2048);
                    len -= 2048;
                    if (isMute) {
                        Arrays.fill(sendBuffer, (byte) 0);
                    }
                    MediaControl.getInstance().pushAudioData(sendBuffer, 2048, agreementType);
                }

            }
        }

        // Reports 0 once after the loop ends, before the recorder is released.
        if (onDBValueCallBack != null) {
            onDBValueCallBack.onReceiveValue((double) 0);
        }

        try {
            // A failure from stop is only logged, so release and the effect releases below still
            // run.
            audioRecord.stop();
        } catch (Exception e) {
            LogUtils.debug(e);
        }
        audioRecord.release();
        if (mAcousticEchoCanceler != null) {
            mAcousticEchoCanceler.release();
        }
        if (noiseSuppressor != null) {
            noiseSuppressor.release();
        }
        isWorking = false;
    }
}
