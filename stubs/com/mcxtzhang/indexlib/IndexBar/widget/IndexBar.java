/*
 * Stand-in for the IndexBar library's (com.mcxtzhang indexlib, not served) side index: a column of
 * index letters; touching a letter shows it in the hint view and scrolls the list to the first item
 * with that letter. setmSourceDatas(list) indexes the items that need pinyin: their pinyin and index
 * letter ("#" for what isn't a letter), sorted by them; the others (a list's head) are left as they are.
 */
package com.mcxtzhang.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.github.promeg.pinyinhelper.Pinyin;
import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IndexBar extends View {
    /** index only the letters the list has (else A-Z and #) */
    private boolean isNeedRealIndex = true;
    /** the hint view that shows the touched letter */
    private TextView mPressedShowTextView;
    /** the list's layout manager, scrolled to the touched letter */
    private LinearLayoutManager mLayoutManager;
    public List<String> letters = new ArrayList<>();
    public List<? extends BaseIndexPinyinBean> items = new ArrayList<>();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
        initIndexDatas();
    }

    /** Rebuilds the index letters: the list's own, or A-Z and #. */
    private void initIndexDatas() {
        letters = new ArrayList<>();
        if (isNeedRealIndex) {
            for (BaseIndexPinyinBean item : items) {
                String tag = item.getBaseIndexTag();
                if (tag != null && !tag.isEmpty() && !letters.contains(tag)) letters.add(tag);
            }
        } else {
            for (char c = 'A'; c <= 'Z'; c++) letters.add(String.valueOf(c));
            letters.add("#");
        }
    }

    public IndexBar setmPressedShowTextView(TextView textView) {
        mPressedShowTextView = textView;
        return this;
    }

    /** Whether to index only the letters the list has (else A-Z and #); rebuilds the letters. */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        isNeedRealIndex = needRealIndex;
        initIndexDatas();
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        return this;
    }

    /** Indexes and sorts the list, then rebuilds the letters. */
    public IndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> list) {
        items = list;
        for (BaseIndexPinyinBean item : list) {
            if (item.isNeedToPinyin()) {
                StringBuilder pinyin = new StringBuilder();
                for (char c : item.getTarget().toCharArray()) pinyin.append(Pinyin.toPinyin(c).toUpperCase());
                item.setBaseIndexPinyin(pinyin.toString());
                String first = pinyin.length() > 0 ? pinyin.substring(0, 1) : "";
                item.setBaseIndexTag(first.matches("[A-Z]") ? first : "#");
            }
        }
        List<BaseIndexPinyinBean> indexed = new ArrayList<>();
        for (BaseIndexPinyinBean item : list) if (item.isNeedToPinyin()) indexed.add(item);
        Collections.sort(indexed, (x, y) -> {
            boolean xs = "#".equals(x.getBaseIndexTag()), ys = "#".equals(y.getBaseIndexTag());
            if (xs != ys) return xs ? 1 : -1;
            return x.getBaseIndexPinyin().compareTo(y.getBaseIndexPinyin());
        });
        @SuppressWarnings("unchecked") List<BaseIndexPinyinBean> all = (List<BaseIndexPinyinBean>) list;
        int at = 0;
        for (int n = 0; n < all.size(); n++) {
            if (all.get(n).isNeedToPinyin()) all.set(n, indexed.get(at++));
        }
        initIndexDatas();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (letters.isEmpty()) return;
        float step = (float) getHeight() / letters.size();
        for (int n = 0; n < letters.size(); n++) {
            canvas.drawText(letters.get(n), getWidth() / 2f, step * n + step * 0.75f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.isEmpty()) return true;
        int n = Math.max(0, Math.min(letters.size() - 1, (int) (event.getY() / getHeight() * letters.size())));
        boolean up = event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL;
        if (mPressedShowTextView != null) {
            mPressedShowTextView.setText(letters.get(n));
            mPressedShowTextView.setVisibility(up ? View.GONE : View.VISIBLE);
        }
        if (!up && mLayoutManager != null) {
            for (int p = 0; p < items.size(); p++) {
                if (letters.get(n).equals(items.get(p).getBaseIndexTag())) {
                    mLayoutManager.scrollToPositionWithOffset(p, 0);
                    break;
                }
            }
        }
        return true;
    }
}
