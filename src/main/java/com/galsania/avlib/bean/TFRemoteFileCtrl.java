/*
 * Command object for controlling playback of a remote TF file: a command code, one int argument,
 * and a requested start and end time. The static factories fix codes 1 through 8 and leave the
 * argument and both times at 0, except changeProgress, which passes its argument through.
 */
package com.galsania.avlib.bean;

public class TFRemoteFileCtrl {

    /**
     * 播放指令
     *
     *  play             开始播放
     *  pause            暂停
     *  resume           取消暂停
     *  stop             停止
     *  fast_forwad      快进
     *  fast_rewind      快退
     *  drag             拖动
     */
    public int playCtrlCmd;

    /**
     * 参数值
     */
    public int playCtrlCmdValue;

    /**
     * No factory sets reqStarTime or reqEndTime; only the four-argument constructor gives them
     * values other than 0.
     */
    public int reqStarTime;

    public int reqEndTime;

    public TFRemoteFileCtrl() {
    }

    public TFRemoteFileCtrl(int playCtrlCmd, int playCtrlCmdValue, int reqStarTime, int reqEndTime) {
        this.playCtrlCmd = playCtrlCmd;
        this.playCtrlCmdValue = playCtrlCmdValue;
        this.reqStarTime = reqStarTime;
        this.reqEndTime = reqEndTime;
    }

    /**
     * Codes 1 to 7 follow the order of the commands listed on playCtrlCmd; code 8 from playAVideo
     * has no entry in that list.
     */
    public static TFRemoteFileCtrl play() {
        return new TFRemoteFileCtrl(1, 0, 0, 0);
    }

    public static TFRemoteFileCtrl pause() {
        return new TFRemoteFileCtrl(2, 0, 0, 0);
    }

    public static TFRemoteFileCtrl resume() {
        return new TFRemoteFileCtrl(3, 0, 0, 0);
    }

    public static TFRemoteFileCtrl stop() {
        return new TFRemoteFileCtrl(4, 0, 0, 0);
    }

    public static TFRemoteFileCtrl plus() {
        return new TFRemoteFileCtrl(5, 0, 0, 0);
    }

    public static TFRemoteFileCtrl minus() {
        return new TFRemoteFileCtrl(6, 0, 0, 0);
    }

    /**
     * For example, changeProgress(30) yields code 7 with playCtrlCmdValue 30; the unit of the
     * value is not defined here.
     */
    public static TFRemoteFileCtrl changeProgress(int progress) {
        return new TFRemoteFileCtrl(7, progress, 0, 0);
    }

    public static TFRemoteFileCtrl playAVideo() {
        return new TFRemoteFileCtrl(8, 0, 0, 0);
    }

    public int getPlayCtrlCmd() {
        return playCtrlCmd;
    }

    public int getPlayCtrlCmdValue() {
        return playCtrlCmdValue;
    }

    public int getReqEndTime() {
        return reqEndTime;
    }

    public int getReqStarTime() {
        return reqStarTime;
    }
}
