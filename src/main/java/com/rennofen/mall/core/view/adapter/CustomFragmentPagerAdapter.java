/*
 * Serves a fragment pager from a fixed list of fragments and a parallel array of tab titles, both
 * looked up by the same page index.
 */
package com.rennofen.mall.core.view.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.rennofen.mall.core.view.fragment.BaseFragment;

import java.util.List;

public class CustomFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragments;
    private String[] titles;
    private Context context;

    public CustomFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, 
                                      String[] titles, Context context) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment list alone, so titles needs at least as many
        // entries for getPageTitle to answer every page.
        return fragments.size();
    }
    
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public BaseFragment getItem(int position) {
        return fragments.get(position);
    }
}
