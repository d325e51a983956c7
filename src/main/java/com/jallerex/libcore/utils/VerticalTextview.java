/*
 * Rotates through the titles of a NewsBean list in a TextSwitcher whose two TextViews come from
 * makeView. setTextList resets the view to the first title without animation. startAutoScroll
 * posts scrollRunnable on a main-thread handler, and each run advances currentId, swaps the text
 * with the slide animation and reposts itself after stillTime. stopAutoScroll and detaching from
 * the window remove the pending run. The text style is kept in fields so that views made later and
 * views that already exist share it.
 */
package com.jallerex.libcore.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.jallerex.libcore.model.home.NewsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 垂直滚动的新闻标题（首页头条）
 * Shows one title at a time; while auto scroll runs, the next title slides up from below after
 * each still time. A tap reports the index of the title on screen.
 */
public class VerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<NewsBean> textList = new ArrayList<>();
    /**
     * Index of the title on screen, and -1 while the list is empty so the click handler has
     * nothing to report.
     */
    private int currentId = -1;
    private float mTextSize = 12;
    private int mPadding = 5;
    private int textColor = Color.BLACK;
    /**
     * 停留时长，毫秒
     */
    private long stillTime = 3000;
    private boolean isScrolling;
    private OnItemClickListener itemClickListener;

    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (textList.size() > 0) {
                // Wraps to 0 after the last title: with 3 titles and currentId 2, (2 + 1) % 3 = 0.
                currentId = (currentId + 1) % textList.size();
                setText(textList.get(currentId).getTitle());
            }
            // Reposts even when the list is empty, so the loop keeps running and picks up titles
            // given later through setTextList.
            handler.postDelayed(this, stillTime);
        }
    };

    public VerticalTextview(Context context) {
        this(context, null);
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFactory creates the two child views through makeView, and TextSwitcher needs them
        // before any text can be set.
        setFactory(this);
        // Installs the default 300 ms slide animations.
        setAnimTime(300);
    }

    /**
     * 设置文字属性
     *
     * @param textSize 文字大小 sp
     * @param padding  内边距 px
     * @param color    文字颜色
     */
    public void setText(float textSize, int padding, int color) {
        mTextSize = textSize;
        mPadding = padding;
        textColor = color;
        // Restyles the children that already exist, because makeView styles a view only when it
        // creates it.
        for (int i = 0; i < getChildCount(); i++) {
            applyStyle((TextView) getChildAt(i));
        }
    }

    /**
     * 设置进入和退出动画的时长
     */
    public void setAnimTime(long animDuration) {
        // Incoming text starts one full height of its own below its place (Y from 1 to 0) and
        // slides up.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(animDuration);
        // Outgoing text moves from its place to one height above, so both texts slide up together.
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(animDuration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /**
     * 设置停留时长
     */
    public void setTextStillTime(long time) {
        stillTime = time;
    }

    /**
     * 设置数据源，从第一条开始显示
     */
    public void setTextList(List<NewsBean> titles) {
        textList.clear();
        if (titles != null) {
            textList.addAll(titles);
        }
        // currentId points at the title now shown, so the next scroll step shows the second title.
        currentId = textList.isEmpty() ? -1 : 0;
        // setCurrentText changes the text without playing the animations.
        setCurrentText(currentId == -1 ? "" : textList.get(0).getTitle());
    }

    public List<NewsBean> getTextList() {
        return textList;
    }

    /**
     * 开始滚动
     */
    public void startAutoScroll() {
        // Prevents a second post of the runnable, which would run two loops and double the scroll
        // speed.
        if (!isScrolling) {
            isScrolling = true;
            // The first title stays on screen for one stillTime before the first move.
            handler.postDelayed(scrollRunnable, stillTime);
        }
    }

    /**
     * 停止滚动
     */
    public void stopAutoScroll() {
        isScrolling = false;
        handler.removeCallbacks(scrollRunnable);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public View makeView() {
        TextView t = new TextView(getContext());
        t.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        t.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        t.setMaxLines(1);
        t.setEllipsize(TextUtils.TruncateAt.END);
        applyStyle(t);
        t.setOnClickListener(v -> {
            // currentId is read at tap time, so the reported index is that of the title showing
            // then; the bounds check skips the callback while the list is empty and currentId is
            // -1.
            if (itemClickListener != null && currentId >= 0 && currentId < textList.size()) {
                itemClickListener.onItemClick(currentId);
            }
        });
        return t;
    }

    private void applyStyle(TextView t) {
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
        t.setPadding(mPadding, mPadding, mPadding, mPadding);
        t.setTextColor(textColor);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the pending run so the handler stops posting for a detached view, and resets
        // isScrolling so that startAutoScroll works again after the view is reattached.
        handler.removeCallbacks(scrollRunnable);
        isScrolling = false;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
