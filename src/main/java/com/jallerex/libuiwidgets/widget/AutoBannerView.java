/*
 * Wraps a ViewPager and a row of dots in a FrameLayout and drives them from an AutoBannerAdapter.
 * setAdapter wraps the client adapter in a BannerPagerAdapter, rebuilds one dot per page and
 * restarts the timer. Every page change, whether from a swipe or from autoRunnable, recolors the
 * dots through the page-change listener. autoRunnable is posted on a main-thread Handler only
 * while the view is attached, and it reposts itself every waitMilliSecond. Pages the pager removes
 * are kept and handed back to getView for reuse.
 */
package com.jallerex.libuiwidgets.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动轮播图：a ViewPager whose pages come from an AutoBannerAdapter, with a row of dots at the
 * bottom. While it is attached and has more than one page it moves to the next page every
 * waitMilliSecond, wrapping to the first. A tap on a page reports its position.
 */
public class AutoBannerView extends FrameLayout {
    private static final int DOT_SELECTED_COLOR = Color.WHITE;
    private static final int DOT_NORMAL_COLOR = Color.parseColor("#80FFFFFF");

    private final ViewPager viewPager;
    private final LinearLayout dotLayout;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AutoBannerAdapter mAdapter;
    private OnClickImgViewListener onClickImgViewListener;
    private int waitMilliSecond = 3000;
    private int dotMargin = 4;

    private final Runnable autoRunnable = new Runnable() {
        @Override
        public void run() {
            // Reads the count on every tick, so with no adapter or a single page the loop just
            // idles while it keeps running.
            int count = mAdapter == null ? 0 : mAdapter.getCount();
            if (count > 1) {
                int next = (viewPager.getCurrentItem() + 1) % count;
                // Animates forward steps but jumps back to page 0 without animation; with 3 pages
                // the sequence is 0→1→2 smoothly, then 2→0 at once.
                viewPager.setCurrentItem(next, next != 0);
            }
            // Reposts itself every time; only removeCallbacks stops the loop.
            handler.postDelayed(this, waitMilliSecond);
        }
    };

    public AutoBannerView(Context context) {
        this(context, null);
    }

    public AutoBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dotLayout = new LinearLayout(context);
        dotLayout.setOrientation(LinearLayout.HORIZONTAL);
        int padding = dp(10);
        dotLayout.setPadding(padding, padding, padding, padding);
        // Added after the pager, so the dots are drawn on top of it.
        addView(dotLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // The dots follow every page change, whether it comes from a swipe or from autoRunnable.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots(position);
            }
        });
    }

    /**
     * 设置数据适配器，从第一页开始显示
     */
    public void setAdapter(AutoBannerAdapter adapter) {
        mAdapter = adapter;
        // A new BannerPagerAdapter is made each time, so views recycled under an earlier adapter
        // are not reused.
        viewPager.setAdapter(new BannerPagerAdapter());
        // Resets to page 0 before buildDots runs, because buildDots reads the current item to
        // choose the highlighted dot.
        viewPager.setCurrentItem(0, false);
        buildDots();
        // Restarts the wait so the first page gets a full interval.
        restartAutoScroll();
    }

    /**
     * 指示点的位置：左、居中、右
     */
    public void setDotGravity(DotGravity gravity) {
        // The cast holds because the constructor added dotLayout with FrameLayout.LayoutParams;
        // CENTER takes the default branch.
        LayoutParams params = (LayoutParams) dotLayout.getLayoutParams();
        switch (gravity) {
            case LEFT:
                params.gravity = Gravity.BOTTOM | Gravity.START;
                break;
            case RIGHT:
                params.gravity = Gravity.BOTTOM | Gravity.END;
                break;
            default:
                params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                break;
        }
        dotLayout.setLayoutParams(params);
    }

    /**
     * 轮播间隔，毫秒
     */
    public void setWaitMilliSceond(int waitMilliSecond) {
        this.waitMilliSecond = waitMilliSecond;
        // A new interval takes effect at once: the pending tick is dropped, and the next one is
        // posted after the new wait.
        restartAutoScroll();
    }

    /**
     * 指示点之间的距离，dp
     */
    public void setDotMargin(int dotMargin) {
        this.dotMargin = dotMargin;
        // The dots are rebuilt because the margin is set on each dot's params when the dot is
        // created; the value is in dp and is converted there.
        buildDots();
    }

    public void setOnClickImgViewListener(OnClickImgViewListener onClickImgViewListener) {
        this.onClickImgViewListener = onClickImgViewListener;
    }

    private void buildDots() {
        dotLayout.removeAllViews();
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        int size = dp(6);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            if (i > 0) {
                // The margin goes only between dots, so 3 dots with dotMargin 4 make a row 3×6 +
                // 2×4 = 26 dp wide, plus 10 dp padding on each side.
                params.leftMargin = dp(dotMargin);
            }
            dotLayout.addView(dot, params);
        }
        // With one page or none, no dots are shown.
        dotLayout.setVisibility(count > 1 ? VISIBLE : GONE);
        updateDots(viewPager.getCurrentItem());
    }

    /**
     * Highlights only the dot at position; a position past the last dot highlights none.
     */
    private void updateDots(int position) {
        for (int i = 0; i < dotLayout.getChildCount(); i++) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(i == position ? DOT_SELECTED_COLOR : DOT_NORMAL_COLOR);
            dotLayout.getChildAt(i).setBackground(drawable);
        }
    }

    private void restartAutoScroll() {
        // Removing the callback first keeps at most one tick pending, so repeated calls never
        // speed up the rotation.
        handler.removeCallbacks(autoRunnable);
        // Nothing is posted while the view is detached; onAttachedToWindow starts the loop later.
        if (isAttachedToWindow()) {
            handler.postDelayed(autoRunnable, waitMilliSecond);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the loop while the view is detached, so the handler keeps no pending callback for
        // it.
        handler.removeCallbacks(autoRunnable);
    }

    /**
     * Hands each page to the AutoBannerAdapter, passing back a view that left the pager for reuse.
     */
    private class BannerPagerAdapter extends PagerAdapter {
        /**
         * Holds the views removed by destroyItem; each instantiateItem takes one out and each
         * destroyItem puts one back.
         */
        private final List<View> recycled = new ArrayList<>();

        @Override
        public int getCount() {
            // Uses the same count as the client adapter, and 0 when no adapter is set.
            return mAdapter == null ? 0 : mAdapter.getCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            // Takes the oldest removed view, or passes null when there is none, and getView must
            // then build a new one.
            View convertView = recycled.isEmpty() ? null : recycled.remove(0);
            View view = mAdapter.getView(convertView, position);
            // The click listener is set on every instantiation, so a reused view reports its new
            // position rather than the position it had before.
            view.setOnClickListener(v -> {
                if (onClickImgViewListener != null) {
                    // The listener field is read at tap time, so a listener set after the pages
                    // were built still receives clicks.
                    onClickImgViewListener.onClickImgViewListener(position);
                }
            });
            // The default ViewPager.LayoutParams fill the page and replace any params the view
            // already had.
            container.addView(view, new ViewPager.LayoutParams());
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            View view = (View) object;
            container.removeView(view);
            // The removed view returns to the pool for the next instantiateItem.
            recycled.add(view);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public enum DotGravity {
        LEFT, CENTER, RIGHT
    }

    public interface AutoBannerAdapter {
        int getCount();

        View getView(View convertView, int position);
    }

    public interface OnClickImgViewListener {
        void onClickImgViewListener(int position);
    }
}
