/*
 * Turns raw touches on a play window into calls on an LCOpenSDK_EventListener, each tagged with
 * playWindow.getIndex(): taps, double taps, long presses, directional slips and two-finger zooms.
 * onTouch is the entry point; it handles pinch zoom itself through touchMode and the span fields,
 * times long presses with a delayed message on longPressHandler, and forwards other events to a
 * GestureDetector whose MyGestureListener reports taps and scrolls. Scrolls are classified by
 * resolveDirection and go through handleSlip, then doFlingEnd on lift, as onSlipBegin, onSlipping
 * and onSlipEnd, with onSlipBegin's answer gating the rest. The public fields carry this state
 * between events.
 */
package com.lorreno.opensdk.media;

import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.lorreno.common.log.Logger;
import com.lorreno.opensdk.listener.LCOpenSDK_EventListener;
import com.lorreno.opensdk.listener.LCOpenSDK_EventListener.Direction;
import com.lorreno.opensdk.listener.LCOpenSDK_EventListener.ZoomType;

/**
 * 手势监听
 */
public class GestureListener implements View.OnTouchListener {

    /**
     * 长按 事件
     */
    public static final int MSG_LONG_PRESS = 1;
    /**
     * 闲置状态
     */
    public static final int MODE_IDLE = 0;
    /**
     * 只有一个触点
     */
    public static final int MODE_SINGLE = 1;
    /**
     * 双指缩放
     */
    public static final int MODE_ZOOM = 2;
    /**
     * Pixel thresholds for resolveDirection: an axis counts as moved when its signed change
     * exceeds 35, and its absolute change must also exceed 15.
     */
    public final static int SWIPE_MIN_DELTA = 35;
    public final static int SWIPE_MIN_JITTER = 15;
    /**
     * 当前监听事件
     */
    public LCOpenSDK_EventListener eventListener;
    /**
     * 当前监听窗口
     */
    public LCOpenSDK_PlayWindow playWindow;

    /*上一次的缩放倍率*/
    public float zoomScale = 1.0f;
    // 当前触点之间的间距 和 初始间距值
    public float startSpan, currentSpan;

    // 当前监听的滑动状态
    public boolean slipStarted = false;
    /**
     * Holds the last answer from onSlipBegin; onSlipping and onSlipEnd are sent only while this
     * and slipStarted are both true.
     */
    public boolean slipAccepted = false;
    // 当前滑动的方向
    public LCOpenSDK_EventListener.Direction slipDirection = null;
    //	长按事件状态
    public boolean longPressed = false;
    //当前触摸模式
    public int touchMode;
    /**
     * Raw screen coordinates of the single-finger down that scheduled the pending long press,
     * later reported by onWindowLongPressBegin.
     */
    public float downX = 0;
    public float downY = 0;
    @SuppressWarnings("deprecation")
    public final Handler longPressHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            View dv = (View) msg.obj;
            switch (msg.what) {
                case MSG_LONG_PRESS:
                    //计算按下点相对窗口中心的方向
                    int[] loc = new int[2];
                    dv.getLocationOnScreen(loc);
                    // The direction runs from the view's screen centre to the down point. Example:
                    // a 400x400 view at (0,0) has centre (200,200); a down at (100,120) gives
                    // differences of 100 and 80, both over 35, so Left_up. Within 35 px of the
                    // centre on both axes, the direction is null.
                    Direction direction = resolveDirection(loc[0] + dv.getWidth() / 2, loc[1] + dv.getHeight() / 2, downX, downY);
                    Logger.d("LCOpenSDK", "direction" + direction);
                    eventListener.onWindowLongPressBegin(playWindow.getIndex(), direction, downX, downY);
                    // Set after the callback, so the next move or up sends the matching
                    // onWindowLongPressEnd.
                    longPressed = true;
                    break;
            }
            return true;
        }
    });
    public GestureDetector gestureDetector;

    /**
     * 构造函数
     *
     * @param eventListener 事件监听器
     * @param playWindow    播放窗口
     */
    public GestureListener(LCOpenSDK_EventListener eventListener, LCOpenSDK_PlayWindow playWindow) {
        gestureDetector = new GestureDetector(new MyGestureListener());
        this.eventListener = eventListener;
        this.playWindow = playWindow;
    }

    /**
     * Euclidean distance between pointers 0 and 1, e.g. (0,0) and (30,40) give 50; it is only
     * reached in zoom handling, where at least two pointers are down.
     */
    private float getSpan(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Classifies the move from (x1,y1) to (x2,y2) in screen coordinates, where y grows downward.
     * The diagonals are tried first and need both axes to move over SWIPE_MIN_DELTA; only then are
     * the straight directions tried. Example: (100,100) to (40,90) moves x by 60 and y by 10,
     * giving Left; to (40,40) it gives Left_up. Moves of 35 px or less on both axes return null.
     */
    public Direction resolveDirection(float x1, float y1, float x2, float y2) {
        Direction ret = null;

        // validate the half trip distance
        if ((x1 - x2) > SWIPE_MIN_DELTA && Math.abs(x2 - x1) > SWIPE_MIN_JITTER
                && (y1 - y2) > SWIPE_MIN_DELTA && Math.abs(y2 - y1) > SWIPE_MIN_JITTER) // up
        // left
        {
            ret = Direction.Left_up;
        } else if ((x2 - x1) > SWIPE_MIN_DELTA && Math.abs(x2 - x1) > SWIPE_MIN_JITTER
                && (y1 - y2) > SWIPE_MIN_DELTA && Math.abs(y2 - y1) > SWIPE_MIN_JITTER) // up
        // right
        {
            ret = Direction.Right_up;
        } else if ((x1 - x2) > SWIPE_MIN_DELTA && Math.abs(x2 - x1) > SWIPE_MIN_JITTER
                && (y2 - y1) > SWIPE_MIN_DELTA && Math.abs(y2 - y1) > SWIPE_MIN_JITTER) // down
        // left
        {
            ret = Direction.Left_down;
        } else if ((x2 - x1) > SWIPE_MIN_DELTA && Math.abs(x2 - x1) > SWIPE_MIN_JITTER
                && (y2 - y1) > SWIPE_MIN_DELTA && Math.abs(y2 - y1) > SWIPE_MIN_JITTER)  // down
        // right
        {
            ret = Direction.Right_down;
        } else if ((x1 - x2) > SWIPE_MIN_DELTA && Math.abs(x2 - x1) > SWIPE_MIN_JITTER // left
                && Math.abs(y2 - y1) < (SWIPE_MIN_DELTA * 2)) {
            ret = Direction.Left;
        } else if ((x2 - x1) > SWIPE_MIN_DELTA && Math.abs(x2 - x1) > SWIPE_MIN_JITTER  // right
                && Math.abs(y1 - y2) < (SWIPE_MIN_DELTA * 2)) {
            ret = Direction.Right;
        } else if ((y1 - y2) > SWIPE_MIN_DELTA && Math.abs(y2 - y1) > SWIPE_MIN_JITTER // up
                && Math.abs(x1 - x2) < (SWIPE_MIN_DELTA * 2)) {
            ret = Direction.Up;
        } else if ((y2 - y1) > SWIPE_MIN_DELTA && Math.abs(y2 - y1) > SWIPE_MIN_JITTER // down
                && Math.abs(x1 - x2) < (SWIPE_MIN_DELTA * 2)) {
            ret = Direction.Down;
        }

        return ret;
    }

    private boolean handleSlip(Direction slipDirection, MotionEvent e1, MotionEvent e2,
                               float disX, float disY) {
        // Skipped when no direction was found or when the scroll deltas differ by under 5, e.g.
        // distanceX 10 and distanceY 12; the test is on their difference, so equal deltas are
        // skipped too.
        if (slipDirection == null || Math.abs(disY - disX) < 5) {
            return false;
        }

        // If the listener declines, slipStarted stays false and the next scroll asks onSlipBegin
        // again. Once the slip has started, onSlipping gets the gesture's start point (e1) and the
        // current point (e2).
        if (!slipStarted) {
            // first notify the up level the slip ready to begin
            slipAccepted = eventListener.onSlipBegin(playWindow.getIndex(), slipDirection, e2.getRawX(), e2.getRawY());
            if (slipAccepted)
                slipStarted = true;
        } else if (slipStarted && slipAccepted) {
            // notify the up level
            eventListener.onSlipping(playWindow.getIndex(), slipDirection, e1.getRawX(), e1.getRawY(),
                    e2.getRawX(), e2.getRawY());
        }

        return slipAccepted;
    }

    public void doFlingEnd(MotionEvent event, Direction slipDirection) {
        // Resetting both flags keeps a second call from sending onSlipEnd twice.
        if (slipStarted && slipAccepted) {
            // up level call end
            eventListener.onSlipEnd(playWindow.getIndex(), slipDirection, event.getRawX(), event.getRawY());

            slipStarted = false;
            slipAccepted = false;
        }
    }

    @SuppressWarnings("all")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Masking drops the pointer-index bits, so another finger's down or up matches
        // ACTION_POINTER_DOWN or ACTION_POINTER_UP.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        // 处理多点触摸和只有触点的动作
        switch (action) {
            case MotionEvent.ACTION_POINTER_DOWN:
            // With two or more fingers down, any pending long press is cancelled, zoom mode starts
            // and the start span is recorded; the break keeps that event from the detector. With
            // one finger, a long press is scheduled only if none is pending, and downX/downY
            // change only then.
            case MotionEvent.ACTION_DOWN:
                //多点触摸
                //有两个触点
                if (event.getPointerCount() > 1) {
                    //防抖动
                    longPressHandler.removeMessages(MSG_LONG_PRESS);
                    touchMode = MODE_ZOOM;
                    //获取双指间距
                    startSpan = getSpan(event);
                    currentSpan = startSpan;
                    break;
                }
                //只有一个触点
                //防抖动算法(此前未有长按事件执行)
                if (!longPressHandler.hasMessages(MSG_LONG_PRESS)) {
                    Message message = new Message();
                    message.what = MSG_LONG_PRESS;
                    message.obj = v;
                    // 延迟450毫秒会执行长按事件
                    longPressHandler.sendMessageDelayed(message, 450);
                    downX = event.getRawX();
                    downY = event.getRawY();
                }
                //通知到手势检测器
                gestureDetector.onTouchEvent(event);
                break;

            // Any move, however small, cancels a pending long press, and a long press that has
            // already begun ends here.
            case MotionEvent.ACTION_MOVE:
                //移除防抖
                longPressHandler.removeMessages(MSG_LONG_PRESS);
                if (longPressed) {
                    //已经触发长按事件后
                    longPressed = false;
                    eventListener.onWindowLongPressEnd(playWindow.getIndex());
                }
                //只有一个触点，正在缩放的动作
                if (event.getPointerCount() == 1 && touchMode == MODE_ZOOM) {
                    touchMode = MODE_IDLE;
                    //通知上层双指缩放结束
                    eventListener.onZoomEnd(playWindow.getIndex(), ZoomType.ZOOM_IN);
                    //缩放结束
                } else if (touchMode == MODE_ZOOM) {
                    //双指缩放进行时
                    currentSpan = getSpan(event);

                    // relScale is the change since the previous move, so multiplying all the
                    // reported values gives the total. Example: startSpan 100, zoomScale 1.2 and a
                    // current span of 150 give newScale 1.5 and relScale 1.25.
                    float newScale = currentSpan / startSpan;
                    float relScale = newScale / zoomScale;
                    //通知上层
                    eventListener.onZooming(playWindow.getIndex(), relScale);
                    zoomScale = newScale;
                } else {
                    //检测单点触摸的手势
                    gestureDetector.onTouchEvent(event);
                }
                break;

            case MotionEvent.ACTION_UP:
            // No break follows: up and cancel fall through into the pointer-up case, so they also
            // end a zoom still in progress, or otherwise pass the event to the detector.
            case MotionEvent.ACTION_CANCEL:
                //防抖计算
                if (longPressHandler.hasMessages(MSG_LONG_PRESS)) {
                    longPressHandler.removeMessages(MSG_LONG_PRESS);
                }
                if (longPressed) {
                    //取消长按
                    longPressed = false;
                    eventListener.onWindowLongPressEnd(playWindow.getIndex());
                }
                if (slipAccepted) {
                    //结束滑动
                    doFlingEnd(event, slipDirection);
                    slipAccepted = false;
                }
            // A span larger than at the start reports ZOOM_OUT; an equal or smaller span reports
            // ZOOM_IN. Afterwards zoomScale and touchMode return to their starting values for the
            // next pinch.
            case MotionEvent.ACTION_POINTER_UP:
                //双指缩放结束
                if (touchMode == MODE_ZOOM) {
                    //判断缩放类型
                    if (currentSpan > startSpan) {
                        //放大
                        eventListener.onZoomEnd(playWindow.getIndex(), ZoomType.ZOOM_OUT);
                    } else {
                        //缩小
                        eventListener.onZoomEnd(playWindow.getIndex(), ZoomType.ZOOM_IN);
                    }
                    //初始化状态
                    zoomScale = 1.0f;
                    touchMode = MODE_IDLE;
                } else {
                    gestureDetector.onTouchEvent(event);
                }
                break;
            default:
                gestureDetector.onTouchEvent(event);
                break;
        }
        // Returning true for every event keeps Android delivering the rest of the gesture after
        // ACTION_DOWN.
        return true;
    }


    /**
     * Gets only the events onTouch forwards, which excludes the down that starts a pinch and the
     * moves made while zooming. Because it also implements OnDoubleTapListener, the detector uses
     * it for double taps: onSingleTapConfirmed fires only after the double-tap timeout passes with
     * no second tap, and a double tap sends onWindowDBClick without a click.
     */
    public class MyGestureListener implements GestureDetector.OnGestureListener,
            GestureDetector.OnDoubleTapListener {
        /**
         * 单击
         *
         * @param e 触摸事件
         * @return 是否消费
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            //通知到上层
            eventListener.onControlClick(playWindow.getIndex(), e.getRawX(), e.getRawY());
            return false;
        }

        /**
         * 双击
         *
         * @param e 触摸事件
         * @return 是否消费
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            eventListener.onWindowDBClick(playWindow.getIndex(), e.getRawX(), e.getRawY());

            return true;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return false;
        }

        /**
         * 按下，重置滑动状态
         *
         * @param e 触摸事件
         * @return 是否消费
         */
        @Override
        public boolean onDown(MotionEvent e) {
            // Clears slip state at each forwarded down, so every gesture must be accepted again by
            // onSlipBegin.
            slipStarted = false;
            slipAccepted = false;
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Flings are not reported; the slip is ended from onTouch on up or cancel.
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        /**
         * 滑动
         *
         * @param e1        起始触摸事件
         * @param e2        当前触摸事件
         * @param distanceX x方向滑动距离
         * @param distanceY y方向滑动距离
         * @return 是否消费
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            //触点数量小于2
            if (e1.getPointerCount() <= 1 && e2.getPointerCount() <= 1) {
                //计算滑动方向
                slipDirection = resolveDirection(e1.getRawX(), e1.getRawY(), e2.getRawX(), e2.getRawY());
                //执行滑动动作
                handleSlip(slipDirection, e1, e2, distanceX, distanceY);
            }

            // The direction is recomputed from the gesture's start at every scroll, so it can
            // change mid-slip, e.g. from Left to Left_up once the vertical travel passes 35 px,
            // and onSlipping then reports the new direction.
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }
    }

}
