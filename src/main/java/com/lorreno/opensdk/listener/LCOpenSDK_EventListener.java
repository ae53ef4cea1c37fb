package com.lorreno.opensdk.listener;

import com.lorreno.opensdk.media.IPlayerListener;

/**
 * 通用事件监听器（通用事件指播放过程中，通道可以收到的一些事件，比如预览中收到的事件和回放中收到的事件都包含在这个事件回调接口中）
 */
public class LCOpenSDK_EventListener implements IPlayerListener {


    /**
     * 音视频数据回调
     *
     * @param windowIndex 窗口索引
     * @param data        裸数据
     * @param length      数据长度
     */
    @Override
    public void onStreamCallback(int windowIndex, byte[] data, int length) {

    }

    /**
     * Every callback in this class is an empty default. Subclasses override only the events they
     * handle, and any event not overridden is dropped.
     */
    @Override
    public void onPlayerResult(int windowIndex, String operation, int code) {

    }

    @Override
    public void onProgressStatus(int windowIndex, String status) {

    }

    @Override
    public void onReceiveData(int windowIndex, int totalLen) {

    }

    @Override
    public void onNetworkDisconnected(int windowIndex) {

    }

    @Override
    public void onPlayerTime(int windowIndex, long date) {

    }

    @Override
    public void onBadFile(int windowIndex) {

    }

    @Override
    public void onFileTime(int windowIndex, long msStartTime, long msEndTime) {

    }

    @Override
    public void onRecordStop(int windowIndex, int fileLength) {

    }

    @Override
    public void onPlayFinished(int windowIndex) {

    }

    @Override
    public void onFrameLost(int windowIndex) {

    }

    @Override
    public void onResolutionChanged(int windowIndex, int width, int height) {

    }

    /**
     * 播放开始
     * @param windowIndex 窗口索引
     */
    @Override
    public void onPlayBegan(int windowIndex) {

    }

    @Override
    public void onConnectInfoConfig(int windowIndex, String connectResult, String message, int p2pStatus, int code) {

    }

    @Override
    public void onIVSInfo(int windowIndex, String frameID, long frameTs, long iTimestamp, long oTimestamp) {

    }

    @Override
    public void onStreamLogInfo(int windowIndex, String logjson) {

    }

    /**
     * 滑动方向
     */
    public enum Direction {
        /**
         * Returned by GestureListener.resolveDirection. A diagonal is chosen whenever both axes
         * move more than 35 pixels.
         */
        Up, Down, Left, Right, Left_up, Left_down, Right_up, Right_down
    }

    /**
     * 缩放方式
     */
    public enum ZoomType {
        /**
         * GestureListener reports ZOOM_OUT when the fingers end farther apart than they started,
         * and ZOOM_IN otherwise. It also reports ZOOM_IN when a zoom ends by dropping to one
         * finger during a move.
         */
        ZOOM_IN, ZOOM_OUT
    }

    /**
     * 单击窗口事件
     *
     * @param windowIndex 窗口索引
     * @param x           点击点的x坐标
     * @param y           点击点的y坐标
     */
    public void onControlClick(int windowIndex, float x, float y) {
    }

    /**
     * 双击手势
     *
     * @param windowIndex 窗口索引
     * @param x           点击点的x坐标
     * @param y           点击点的y坐标
     */
    public void onWindowDBClick(int windowIndex, float x, float y) {
    }

    /**
     * 长按事件
     *
     * @param windowIndex 窗口索引
     * @param direction   按下点相对窗口中心的方向
     * @param startX      按下点x坐标
     * @param startY      按下点y坐标
     */
    public void onWindowLongPressBegin(int windowIndex, Direction direction, float startX, float startY) {
    }

    /**
     * 长按事件结束
     *
     * @param windowIndex 窗口索引
     */
    public void onWindowLongPressEnd(int windowIndex) {
    }

    /**
     * 画面滑动开始动作
     *
     * @param windowIndex 窗口索引
     * @param direction   滑动方向
     * @param x           触发滑动时的X坐标
     * @param y           触发滑动时的y坐标
     * @return 是否接受本次滑动，接受后才会回调滑动中和滑动结束事件
     */
    public boolean onSlipBegin(int windowIndex, Direction direction, float x, float y) {
        // Accepting by default means onSlipping and onSlipEnd are delivered. Override and return
        // false to get only onSlipBegin, which is then asked again on each later scroll.
        return true;
    }

    /**
     * 画面滑动中的动作
     *
     * @param windowIndex 窗口索引
     * @param disX        滑动起点x坐标
     * @param disY        滑动起点y坐标
     * @param x           当前触点x坐标
     * @param y           当前触点y坐标
     * @param direction   滑动方向
     */
    public void onSlipping(int windowIndex, Direction direction, float disX, float disY, float x, float y) {
    }

    /**
     * 画面滑动结束动作
     *
     * @param windowIndex 窗口索引
     * @param direction   滑动的方向
     * @param x           滑动结束时的x坐标
     * @param y           滑动结束时的y坐标
     */
    public void onSlipEnd(int windowIndex, Direction direction, float x, float y) {
    }

    /**
     * 开始双指缩放动作
     *
     * @param windowIndex 窗口索引
     */
    public void onZoomBegin(int windowIndex) {
    }

    /**
     * 双指缩放中的动作
     *
     * @param windowIndex 窗口索引
     * @param scale       双指缩放倍率
     */
    public void onZooming(int windowIndex, float scale) {
    }

    /**
     * 双指缩放结束动作
     *
     * @param windowIndex 窗口索引
     * @param zoomType    缩放类型
     */
    public void onZoomEnd(int windowIndex, ZoomType zoomType) {
    }

}
