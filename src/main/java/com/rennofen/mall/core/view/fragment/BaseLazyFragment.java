/*
 * Delays the first obtainData until the fragment is actually visible and reports each visibility
 * change through onVisible and onInvisible. Visibility is the user-visible hint and not-hidden
 * together, re-checked from setUserVisibleHint, onHiddenChanged, onResume and onPause.
 * dispatchVisible drops repeated states, so the hooks fire only on a change, and data is fetched
 * once per created view.
 */
package com.rennofen.mall.core.view.fragment;

import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.core.view.base.BaseView;

/**
 * 懒加载 Fragment：页面第一次对用户可见时才 obtainData。
 * 可见性来自 ViewPager 的 setUserVisibleHint、FragmentTransaction 的 show/hide 以及 onResume/onPause；
 * 每次变为可见调用 onVisible，变为不可见调用 onInvisible。
 */
public abstract class BaseLazyFragment<V extends BaseView, P extends BasePresenter<V>> extends BaseFragment<V, P> {

    /**
     * View 已创建（Presenter 已 attach）
     */
    private boolean isViewReady;
    /**
     * 当前这份 View 是否已经取过数据
     */
    private boolean isDataObtained;
    /**
     * 当前是否对用户可见
     */
    private boolean isVisibleToUser;

    @Override
    void onViewReady() {
        // Marks the view ready first, so later hint or hidden changes start dispatching; on a
        // ViewPager page that is off screen nothing fires here, and the first
        // setUserVisibleHint(true) triggers obtainData.
        isViewReady = true;
        if (isFragmentVisible()) {
            dispatchVisible(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isViewReady) {
            dispatchVisible(isFragmentVisible());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isViewReady) {
            dispatchVisible(isFragmentVisible());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isViewReady && isFragmentVisible()) {
            dispatchVisible(true);
        }
    }

    @Override
    public void onPause() {
        // Safe to call before the view exists: if already not visible, dispatchVisible returns
        // without calling onInvisible.
        dispatchVisible(false);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // onInvisible runs before the flags reset and before super unbinds the views; clearing
        // isDataObtained makes a recreated view fetch its data again.
        dispatchVisible(false);
        isViewReady = false;
        isDataObtained = false;
        super.onDestroyView();
    }

    private boolean isFragmentVisible() {
        return getUserVisibleHint() && !isHidden();
    }

    private void dispatchVisible(boolean visible) {
        // Filters repeats: onViewReady dispatching true and the onResume that follows it give only
        // one onVisible.
        if (visible == isVisibleToUser) {
            return;
        }
        isVisibleToUser = visible;
        if (visible) {
            if (!isDataObtained) {
                // Marked before the call, so a visibility change raised from inside obtainData
                // cannot start a second fetch.
                isDataObtained = true;
                obtainData();
            }
            onVisible();
        } else {
            onInvisible();
        }
    }

    /**
     * 变为对用户可见时调用（第一次可见时在 obtainData 之后）
     */
    protected void onVisible() {
    }

    /**
     * 变为对用户不可见时调用
     */
    protected void onInvisible() {
    }
}
