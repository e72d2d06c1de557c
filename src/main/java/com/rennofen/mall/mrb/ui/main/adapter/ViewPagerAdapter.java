/*
 * Pages a ViewPager through a fixed list of views, one view per page. Each view serves both as the
 * page content and as the key object the pager tracks.
 */
package com.rennofen.mall.mrb.ui.main.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    private List<View> mList = new ArrayList<>();

    /**
     * The given list is kept by reference, so later changes to it change getCount.
     */
    public ViewPagerAdapter(List<View> mList) {
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // The identity check holds because instantiateItem returns the view itself as the page
        // key.
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The view is looked up by position in the list, so the list must not be reordered while
        // its pages are attached.
        container.removeView(mList.get(position));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = mList.get(position);
        container.addView(view);
        return view;
    }
}
