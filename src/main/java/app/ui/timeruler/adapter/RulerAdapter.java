/*
 * Supplies the 288 items of a scrolling timeline ruler, each a RulerItemView bound with its time
 * index, scale mode, the shared video time slots and a width of scrollOffset plus 320 pixels.
 * Positions 72 to 215 cover the day, so the item at 71 shows the previous-day tip and the item at
 * 216 the next-day tip, each with a blinking arrow animation built once in the constructor. The
 * public fields are read only in onBindViewHolder, so changing them shows only once items are
 * bound again.
 */
package app.ui.timeruler.adapter;

import android.content.Context;
import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.kunluiot.app.R;
import com.belvara.iot.view.widget.timeruler.ruler.RulerItemView;
import com.belvara.iot.view.widget.timeruler.ruler.bean.ScaleMode;

import com.belvara.iot.view.widget.timeruler.ruler.bean.TimeSlot;
import app.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class RulerAdapter extends RecyclerView.Adapter {
    /**
     * Every item receives this same list on bind; replacing it affects items only when they are
     * next bound.
     */
    public List<TimeSlot> videoTimeSlots = new ArrayList<>();
    public Context context;

    /**
     * Extra width in pixels added to each item's 320 px base width when it is bound.
     */
    public float scrollOffset;
    public ScaleMode scaleMode = ScaleMode.KEY_MINUTE;
    /**
     * Item height in pixels, 178 dp by default, handed to each ruler on bind.
     */
    public int viewHeight = DensityUtils.dpToPx(178.0F);
    /**
     * 2 selects the portrait day-tip icons; any other value selects the landscape ones.
     */
    public int dayIconStyle = 2;
    /**
     * leftTipShowAnimation runs on the right arrow of the next-day tip and rightTipShowAnimation
     * on the left arrow of the previous-day tip; both are shared by all items.
     */
    public final AnimationSet leftTipShowAnimation;
    public final AnimationSet rightTipShowAnimation;

    public RulerAdapter(Context context) {
        this.context = context;

        // 获取屏幕宽高
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        // 初始化动画
        AlphaAnimation leftTipAlpha = new AlphaAnimation(0, 1f);
        TranslateAnimation leftTipTranslate = new TranslateAnimation(
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, -DensityUtils.dpToPx(3.0F),
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0);

        // Each child runs 1000 ms and reverses on each of its 30 repeats, so the arrow fades in
        // while sliding 3 dp left, then fades out sliding back.
        leftTipAlpha.setDuration(1000);
        leftTipAlpha.setRepeatCount(30);
        leftTipAlpha.setRepeatMode(Animation.REVERSE);
        leftTipTranslate.setDuration(1000);
        leftTipTranslate.setRepeatCount(30);
        leftTipTranslate.setRepeatMode(Animation.REVERSE);

        // false lets each child keep its own interpolator; the set itself also gets 1000 ms and 30
        // repeats.
        leftTipShowAnimation = new AnimationSet(false);
        leftTipShowAnimation.addAnimation(leftTipAlpha);
        leftTipShowAnimation.addAnimation(leftTipTranslate);
        leftTipShowAnimation.setDuration(1000);
        leftTipShowAnimation.setRepeatCount(30);

        // Mirror of the left set: it starts opaque and slides 3 dp right, so it fades out and back
        // in while moving the other way.
        AlphaAnimation rightTipAlpha = new AlphaAnimation(1f, 0);
        TranslateAnimation rightTipTranslate = new TranslateAnimation(
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, DensityUtils.dpToPx(3.0F),
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0);

        rightTipAlpha.setDuration(1000);
        rightTipAlpha.setRepeatCount(30);
        rightTipAlpha.setRepeatMode(Animation.REVERSE);
        rightTipTranslate.setDuration(1000);
        rightTipTranslate.setRepeatCount(30);
        rightTipTranslate.setRepeatMode(Animation.REVERSE);

        rightTipShowAnimation = new AnimationSet(false);
        rightTipShowAnimation.addAnimation(rightTipAlpha);
        rightTipShowAnimation.addAnimation(rightTipTranslate);
        rightTipShowAnimation.setDuration(1000);
        rightTipShowAnimation.setRepeatCount(30);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Holders come only from onCreateViewHolder, so this cast always succeeds.
        RulerViewHolder holder = (RulerViewHolder) viewHolder;
        // For example, a scrollOffset of 80 gives a 400 px wide item.
        int allWidth = (int) (scrollOffset + 320.0F);
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, viewHeight));
        if(dayIconStyle == 2){
			holder.tipLeft.setImageResource(R.mipmap.ic_last_day);
			holder.tipRight.setImageResource(R.mipmap.ic_next_day);
		}else {
			holder.tipLeft.setImageResource(R.mipmap.ic_last_day_landscape);
			holder.tipRight.setImageResource(R.mipmap.ic_next_day_landscape);
		}
        // The first 72 items come before the day start: position 0 gives index -72, 72 gives 0 and
        // 287 gives 215.
        holder.ruler.setCurTimeIndex(position - 72);
        holder.ruler.setScaleMode(scaleMode);
        // Every item gets the whole slot list, not just the part that falls inside it.
        holder.ruler.setVedioTimeSlot(videoTimeSlots);
        // These params replace the ones set above, giving the item allWidth and content height;
        // viewHeight still reaches the ruler below.
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(allWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        holder.ruler.postInvalidate();
        holder.ruler.setViewHeight(viewHeight);
        // 288 - 72 = 216 is the first item after the day's 144 items; bringToFront draws its tip
        // above the item's other children.
        if (position == 288 - 72) {
            holder.nextDayTip.setVisibility(View.VISIBLE);
            holder.nextDayTip.bringToFront();
            holder.rightArrow.startAnimation(leftTipShowAnimation);
        } else {
            // Recycled holders may have shown the tip for another position, so every other
            // position hides it explicitly.
            holder.nextDayTip.setVisibility(View.GONE);
        }
        // 72 - 1 = 71 is the last item before the day starts.
        if (position == 72 - 1) {
            holder.lastDayTip.setVisibility(View.VISIBLE);
            holder.leftArrow.startAnimation(rightTipShowAnimation);
        } else {
            holder.lastDayTip.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating with a null parent leaves the root without layout params until
        // onBindViewHolder sets them.
        return new RulerViewHolder(View.inflate(context, R.layout.item_ruler, null));
    }

    @Override
    public int getItemCount() {
        // 288 items at 10 minutes each span 48 hours, with the day in the middle and 12 hours on
        // each side.
        return 24 * 12;
    }

    /**
     * Looks up the item's child views once, so binding does no view searches.
     */
    public class RulerViewHolder extends RecyclerView.ViewHolder {
        public RulerItemView ruler;
        /**
         * Holds the same view the inherited itemView field holds.
         */
        public View itemView;
        public ImageView leftArrow, rightArrow, tipLeft, tipRight;
        public LinearLayout nextDayTip, lastDayTip;

        public RulerViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ruler = (RulerItemView) itemView.findViewById(R.id.riv_ruler_item);
            nextDayTip = (LinearLayout) itemView.findViewById(R.id.ll_next_day_tip);
            lastDayTip = (LinearLayout) itemView.findViewById(R.id.ll_last_day_tip);
            leftArrow = (ImageView) itemView.findViewById(R.id.iv_left);
            rightArrow = (ImageView) itemView.findViewById(R.id.iv_right);
            tipLeft = (ImageView) itemView.findViewById(R.id.iv_tip_left);
            tipRight = (ImageView) itemView.findViewById(R.id.iv_tip_right);
        }
    }
}
