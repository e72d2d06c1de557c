/*
 * A horizontally scrolling strip whose single LinearLayout holds one TextView tab per title given
 * to setViewPager. The pager drives state: its page-change listener sets mCurrentTab, recolours
 * the tabs and scrolls the selected one into view, while a tab click only calls setCurrentItem and
 * leaves the rest to that listener. onDraw paints the indicator under the child at mCurrentTab, so
 * updateTabSelection invalidates after each change. mTitles keeps the plain titles so count
 * suffixes can be added and removed.
 */
package com.rennofen.mall.mrb.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 与 ViewPager 联动的标签栏：每页一个文字标签，选中页文字变色并在下方画指示线，点击标签切换页面。
 * 标签后可显示数量，如 "待服务(3)"。
 */
public class MySlidingTabLayout extends HorizontalScrollView {

    /**
     * Used for both the selected tab's text and the indicator.
     */
    private static final int COLOR_SELECTED = Color.parseColor("#FE8100");
    private static final int COLOR_UNSELECTED = Color.parseColor("#333333");

    private LinearLayout mTabsContainer;
    private ViewPager mViewPager;
    /**
     * Titles without counts; changeTabContentCount rebuilds each label from this array.
     */
    private String[] mTitles;
    private int mCurrentTab;
    /**
     * true splits the width equally by weight; false sizes each tab to its text.
     */
    private boolean mTabSpaceEqual = true;
    private float mTabPadding;
    private float mIndicatorHeight;
    private float mIndicatorWidth;
    private Paint mIndicatorPaint;

    public MySlidingTabLayout(Context context) {
        this(context, null);
    }

    public MySlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MySlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stretches the container to the full width even when tabs are narrower, which the
        // equal-weight layout needs.
        setFillViewport(true);
        // Scroll views skip onDraw by default; this enables it so the indicator is painted.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        // The scroll view takes a single child, so every tab goes into this container.
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTabPadding = dp(20);
        mIndicatorHeight = dp(2);
        mIndicatorWidth = dp(20);
        mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mIndicatorPaint.setColor(COLOR_SELECTED);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * 关联 ViewPager，标题取自适配器的 getPageTitle
     */
    public void setViewPager(ViewPager vp) {
        PagerAdapter adapter = vp.getAdapter();
        // A pager without an adapter yields no tabs; null page titles become empty strings.
        int count = adapter == null ? 0 : adapter.getCount();
        String[] titles = new String[count];
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            titles[i] = title == null ? "" : title.toString();
        }
        setViewPager(vp, titles);
    }

    /**
     * 关联 ViewPager，标题使用给定数组（与页面一一对应）
     */
    public void setViewPager(ViewPager vp, String[] titles) {
        mViewPager = vp;
        // Cloned so later edits to the caller's array do not change the base titles.
        mTitles = titles.clone();
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentTab = position;
                updateTabSelection();
                scrollToCurrentTab();
            }
        });
        // Read once here so the starting page is highlighted without waiting for a page-change
        // event.
        mCurrentTab = mViewPager.getCurrentItem();
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        // Rebuilt from scratch, so tab count and order always follow mTitles.
        mTabsContainer.removeAllViews();
        for (int i = 0; i < mTitles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(mTitles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // Captured per tab; tapping the tab already selected does nothing.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mViewPager != null && mViewPager.getCurrentItem() != position) {
                        mViewPager.setCurrentItem(position);
                    }
                }
            });
            mTabsContainer.addView(tab);
        }
        updateTabStyles();
        updateTabSelection();
    }

    private void updateTabStyles() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            View tab = mTabsContainer.getChildAt(i);
            // Width 0 with weight 1 gives each tab an equal share, e.g. four tabs on a 1080 px
            // strip get 270 px each; wrap-content lets the strip scroll when the tabs are wider
            // than the view.
            LinearLayout.LayoutParams lp = mTabSpaceEqual
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            tab.setLayoutParams(lp);
            tab.setPadding((int) mTabPadding, 0, (int) mTabPadding, 0);
        }
    }

    private void updateTabSelection() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            tab.setTextColor(i == mCurrentTab ? COLOR_SELECTED : COLOR_UNSELECTED);
        }
        // Redraws so onDraw moves the indicator under the new tab.
        invalidate();
    }

    private void scrollToCurrentTab() {
        // E.g. tab left 900, tab width 200, view width 1080: target 900 − (1080 − 200) / 2 = 460.
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        if (tab != null) {
            // Centres the selected tab when the strip is wider than the screen.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    /**
     * 标签是否平分宽度。false 时每个标签按文字宽度加左右内边距排开。
     */
    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        // These setters re-apply layout to existing tabs; tabs built later get the same values
        // from notifyDataSetChanged.
        mTabSpaceEqual = tabSpaceEqual;
        updateTabStyles();
    }

    /**
     * 标签左右内边距，单位 dp
     */
    public void setTabPadding(float tabPadding) {
        mTabPadding = dp(tabPadding);
        updateTabStyles();
    }

    /**
     * 在第 index 个标签的标题后显示数量，count 为 0 时只显示标题。index 越界时忽略。
     */
    public void changeTabContentCount(int index, int count) {
        // Before setViewPager there are no titles or tabs, so the call returns here.
        if (mTitles == null || index < 0 || index >= mTitles.length) {
            return;
        }
        TextView tab = (TextView) mTabsContainer.getChildAt(index);
        if (tab != null) {
            // E.g. index 1, count 12 shows the second title followed by "(12)"; zero or negative
            // counts show the title alone.
            tab.setText(count > 0 ? mTitles[index] + "(" + count + ")" : mTitles[index]);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before any tabs exist there is nothing to draw under.
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        if (tab == null) {
            return;
        }
        // The bar keeps a fixed width centred on the tab, e.g. a tab at left 270 with width 270
        // centres it at 405.
        float center = tab.getLeft() + tab.getWidth() / 2f;
        // Sits on the bottom padding edge, filling the last mIndicatorHeight pixels above it.
        float bottom = getHeight() - getPaddingBottom();
        canvas.drawRect(center - mIndicatorWidth / 2, bottom - mIndicatorHeight,
                center + mIndicatorWidth / 2, bottom, mIndicatorPaint);
    }
}
