/* Stand-in for SmartRefreshLayout (com.scwang.smartrefresh): a vertical layout that wraps one content view,
 * refreshes on a pull down, loads the next page on a pull up or when the content is scrolled to its end,
 * and shows a plain text header and footer while it does. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    private final TextView mHeader;
    private final TextView mFooter;
    private View mContent;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mManualLoadMore = false;
    private boolean mEnableAutoLoadMore = true;
    private boolean mNoMoreData = false;
    private int mState = STATE_NONE;

    private final int mTouchSlop;
    private final int mTriggerDistance;
    private float mDownY;
    private int mDragging;   // 1 pulling down, -1 pulling up, 0 none

    private final ViewTreeObserver.OnScrollChangedListener mScrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            if (mEnableAutoLoadMore && mContent != null && mContent.canScrollVertically(-1)
                    && !mContent.canScrollVertically(1)) {
                autoLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
        mHeader = makeTip(context);
        mFooter = makeTip(context);
        addView(mHeader, 0);
        addView(mFooter);
    }

    private TextView makeTip(Context context) {
        TextView tip = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tip.setPadding(0, pad, 0, pad);
        tip.setGravity(Gravity.CENTER);
        tip.setTextColor(0xFF666666);
        tip.setTextSize(14);
        tip.setVisibility(GONE);
        tip.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return tip;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // the inflated child sits between the header (index 0) and the footer; it takes the free height
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                mContent = child;
                break;
            }
        }
        if (mContent != null) {
            removeView(mFooter);
            addView(mFooter);
            mContent.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
        super.onDetachedFromWindow();
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        // a load-more listener turns loading on, unless the page has set it itself
        if (!mManualLoadMore) {
            mEnableLoadMore = listener != null;
        }
        updateFooter();
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        updateFooter();
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        updateFooter();
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (mState == STATE_REFRESHING) {
            mState = STATE_NONE;
        }
        mHeader.setVisibility(GONE);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mState == STATE_LOADING) {
            mState = STATE_NONE;
        }
        updateFooter();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed, boolean success, final boolean noMoreData) {
        // The success flag is ignored here, whereas the library's footer shows a failed load when
        // it is false.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mNoMoreData = noMoreData;
                finishLoadMore();
            }
        }, Math.max(0, delayed));
        return this;
    }

    /**
     * Starts a refresh as a pull down does: shows the header and calls the refresh listener.
     */
    @Override
    public boolean autoRefresh() {
        if (mState != STATE_NONE || !mEnableRefresh) {
            return false;
        }
        mState = STATE_REFRESHING;
        mNoMoreData = false;
        mHeader.setText("正在刷新...");
        mHeader.setVisibility(VISIBLE);
        updateFooter();
        if (mRefreshListener != null) {
            // The listener is called at once and synchronously here, whereas the library first
            // animates the header open and calls it afterwards.
            mRefreshListener.onRefresh(this);
        }
        return true;
    }

    /**
     * Starts loading the next page as a pull up does: shows the footer and calls the load-more listener.
     */
    @Override
    public boolean autoLoadMore() {
        if (mState != STATE_NONE || !mEnableLoadMore || mNoMoreData) {
            return false;
        }
        mState = STATE_LOADING;
        updateFooter();
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
        return true;
    }

    private void updateFooter() {
        if (mState == STATE_LOADING) {
            mFooter.setText("正在加载...");
            mFooter.setVisibility(VISIBLE);
        } else if (mEnableLoadMore && mNoMoreData) {
            mFooter.setText("没有更多数据了");
            mFooter.setVisibility(VISIBLE);
        } else {
            mFooter.setVisibility(GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                mDragging = dragDirection(ev.getY() - mDownY);
                return mDragging != 0;
            default:
                break;
        }
        return false;
    }

    private int dragDirection(float dy) {
        if (mState != STATE_NONE) {
            return 0;
        }
        if (dy > mTouchSlop && mEnableRefresh && (mContent == null || !mContent.canScrollVertically(-1))) {
            return 1;
        }
        if (dy < -mTouchSlop && mEnableLoadMore && !mNoMoreData
                && (mContent == null || !mContent.canScrollVertically(1))) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging == 0) {
                    mDragging = dragDirection(dy);
                }
                // Only the header or footer text changes while dragging; unlike the library, the
                // content does not follow the finger and nothing springs back on release.
                if (mDragging == 1) {
                    mHeader.setText(dy > mTriggerDistance ? "释放立即刷新" : "下拉可以刷新");
                    mHeader.setVisibility(VISIBLE);
                } else if (mDragging == -1) {
                    mFooter.setText(-dy > mTriggerDistance ? "释放立即加载" : "上拉加载更多");
                    mFooter.setVisibility(VISIBLE);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int dragging = mDragging;
                mDragging = 0;
                boolean release = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (dragging == 1) {
                    if (!(release && dy > mTriggerDistance && autoRefresh())) {
                        mHeader.setVisibility(GONE);
                    }
                } else if (dragging == -1) {
                    if (!(release && -dy > mTriggerDistance && autoLoadMore())) {
                        updateFooter();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
