/*
 * Draws a vertical wheel picker over a list of strings. The row at selectedIndex is centered, and
 * every other row shrinks in size and alpha with its distance from the center. Dragging shifts all
 * rows by scrollOffset, and each time the drag passes half a row the list rotates one step, so it
 * wraps around. On release, a Timer posts ticks to a Handler, which walks scrollOffset back to
 * zero on the Handler's thread and then reports the centered string. onMeasure must run first,
 * because it sets the sizes that onDraw reads.
 */
package com.belvara.iot.view.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.common.log.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * setSelected(int index)里面的index是数据列表的下标，选中后该项会被移到中间显示。
 */

public class PickerView extends View {

    public interface OnSelectListener{
        public void onSelect(String text);
    }

    public float maxTextSize = 20;    //选中字体大小
    public float itemSpacing = 8;    //最小字体大小，item间距也按它计算
    public float maxAlpha = 255;   //item最大透明度
    public float minAlpha = 180;   //item最小透明度
    public int selectedColor = 0x00000000;  //中间item颜色
    public int normalColor = 0x999999;   //非中间字体颜色
    public float scrollOffset = 0;  //滚动的距离,修正时减至0
    public int viewHeight; //view的高度
    public int viewWidth;//view的宽度
    /**
     * setData and setSelected both leave this at items.size()/2, so it names the center slot
     * rather than a fixed item; dragging rotates items under it.
     */
    public int selectedIndex;  //当前选中的下标
    public boolean measured = false;   //是否测量过了
    /**
     * Only ScrollTask ticks are scheduled here.
     */
    public Timer timer;
    public ScrollTask scrollTask;
    public Paint paint;
    public float lastTouchY;
    public OnSelectListener selectListener;
    public List<String> items;//每行显示的内容

    // 返回不超过1且随离中心距离递减的系数，小于0时取0
    public final float computeFalloff(float size,float position){
        // Computes 1 - (position/size)^2, so the sign of position does not matter; with size 100,
        // position 50 gives 0.75, and 100 or more gives 0.
        float yE=(float)(1-Math.pow(position/size,2));
        return yE<0?0:yE;
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PickerView(Context context) {
        super(context);
        init();
    }

    //初始化paint、timer、items
    public final void init() {
        timer = new Timer();
        items = new ArrayList<>();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(selectedColor);
    }

    public void setData(List<String> data) {
        // Keeps the caller's list itself, so later rotations from setSelected and dragging reorder
        // that same list; with 5 items the center slot is index 2.
        items = data;
        selectedIndex = data.size()/2;
        invalidate();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        selectListener = listener;
    }

    public void setSelected(String selected){
        for (int i = 0;i < items.size();i++){
            if(items.get(i).equals(selected)){
                setSelected(i);
                break;
            }
        }
    }

    /**
     * Rotates the list so the item at relativeIndex lands in slot items.size()/2; e.g. with
     * [a,b,c,d,e] and index 4, delta is -2, and two head-to-tail moves give [c,d,e,a,b] with e at
     * 2.
     */
    public void setSelected(int relativeIndex){
        selectedIndex = relativeIndex;
        int delta = items.size()/2 - selectedIndex;
        if(delta < 0){
            for(int i = 0;i < -delta;i++){
                String temp = items.get(0);
                items.remove(0);
                items.add(temp);
                selectedIndex--;
            }
        }else if(delta > 0){
            for(int i = 0;i < delta;i++){
                moveLastToFront();
                selectedIndex++;
            }
        }
        invalidate();
    }

    //将列表最后一个移动到首部
    public final void moveLastToFront(){
        String last = items.get(items.size() - 1);
        items.remove(items.size() - 1);
        items.add(0,last);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Sizes come from onMeasure, so nothing is drawn before the first measure pass.
        if(!measured)
            return;

        float falloff,txtSize;
        //绘制中间
        falloff = computeFalloff(viewHeight/4f,scrollOffset);
        txtSize = Logger2.interpolate(maxTextSize, itemSpacing, falloff, itemSpacing);
        paint.setColor(selectedColor);
        paint.setTextSize(txtSize);
        paint.setAlpha((int) Logger2.interpolate(maxAlpha, minAlpha, falloff, minAlpha));

        float x = (float)(viewWidth / 2.0);
        // text居中绘制，注意baseline的计算才能达到居中，y值是text中心坐标
        float y = (float)(viewHeight / 2.0 + scrollOffset);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        // top is negative and bottom positive, so subtracting their midpoint puts the glyphs'
        // vertical center on y.
        float baseline = y - (fmi.bottom / 2.0f + fmi.top / 2.0f);
        canvas.drawText(items.get(selectedIndex), x, baseline, paint);

        //绘制上方相邻的item
        for (int i = selectedIndex-1;i >= 0;i--){
            drawItem(canvas,selectedIndex-i,-1);
        }

        //绘制下方相邻的item
        for (int i = selectedIndex+1;i < items.size();i++){
            drawItem(canvas,i-selectedIndex,1);
        }
    }

    //绘制中间节点上下侧的相关节点
    // sign:-1上、1下
    public final void drawItem(Canvas canvas,int pos,int sign) {
        // Distance from the center is pos row pitches of 2.8 * itemSpacing plus the drag; sign
        // flips the offset for rows above so every row moves by +scrollOffset.
        float y = sign * scrollOffset + itemSpacing * 2.8F * pos;
        float f = computeFalloff(viewHeight / 4f, y);
        float txtSize = Logger2.interpolate(maxTextSize, itemSpacing, f, itemSpacing);

        paint.setColor(normalColor);
        paint.setTextSize(txtSize);
        paint.setAlpha((int) Logger2.interpolate(maxAlpha, minAlpha, f, minAlpha));

        float x = (float)(viewWidth / 2.0);
        float drawY = (float)(viewHeight / 2.0 + sign * y);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        float baseline = drawY - (fmi.bottom / 2.0f + fmi.top / 2.0f);
        canvas.drawText(items.get(sign*pos+selectedIndex), x, baseline, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight() ;
        viewWidth = getMeasuredWidth();
        // With a 400 px height the center text is 100 px and itemSpacing 50, giving a 140 px row
        // pitch and a 70 px rotate threshold in onTouchEvent.
        maxTextSize = viewHeight / 4.0F;
        itemSpacing = maxTextSize/2;
        measured = true;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onDetachedFromWindow cancels and nulls the timer, and a cancelled Timer cannot schedule
        // again, so a reattached view needs a new one.
        if (timer == null) {
            timer = new Timer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }

    //上下滑动处理
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()){
            case MotionEvent.ACTION_DOWN:
                //down时停止scrollTask
                if(scrollTask != null){
                    scrollTask.cancel();
                    scrollTask = null;
                }
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dY = event.getY() - lastTouchY;
                scrollOffset += dY;
                // Past half a pitch the list rotates one step and the offset jumps back a full
                // pitch, so rows stay in place while the item at selectedIndex changes; with
                // itemSpacing 50, an offset of 75 becomes -65.
                if(scrollOffset > 1.4F * itemSpacing){
                    moveLastToFront();
                    scrollOffset -= itemSpacing * 2.8F;
                }else if(scrollOffset < -1.4F*itemSpacing){
                    String head = items.get(0);
                    items.remove(0);
                    items.add(head);
                    scrollOffset += itemSpacing * 2.8F;
                }
                lastTouchY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // A release already at rest only zeroes the offset; no task runs, so the listener
                // is not called.
                if (Math.abs(scrollOffset) < 0.0001){
                    scrollOffset = 0;
                }else{
                    if(scrollTask != null){
                        scrollTask.cancel();
                        scrollTask = null;
                    }
                    scrollTask = new ScrollTask(handler);
                    timer.schedule(scrollTask, 0, 10);
                }
                break;
        }
        return true;
    }

    public class ScrollTask extends TimerTask {

        public Handler handler;
        public ScrollTask(Handler handler){
            this.handler = handler;
        }

        @Override
        public void run() {
            // Runs on the Timer thread, so it only posts a message and leaves view state to the
            // handler.
            handler.sendMessage(handler.obtainMessage());
        }
    }

    /**
     * Bound to the Looper of the thread that builds the view, so ticks change scrollOffset and
     * redraw on that thread.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Each tick moves the offset 2 px toward zero; from -65 it takes 32 steps to reach -1,
            // then the 33rd tick snaps to 0, stops the task and notifies the listener.
            if(Math.abs(scrollOffset) < 2.0F){
                scrollOffset = 0;
                if(scrollTask != null){
                    scrollTask.cancel();
                    scrollTask = null;
                    if(selectListener != null){
                        selectListener.onSelect(items.get(selectedIndex));
                    }
                }
            }else{
                //每次向0靠近2
                scrollOffset = scrollOffset - scrollOffset / Math.abs(scrollOffset) * 2;
            }
            invalidate();
            return false;
        }
    });

}
