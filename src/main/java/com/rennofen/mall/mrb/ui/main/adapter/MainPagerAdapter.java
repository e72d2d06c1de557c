/*
 * Feeds a ViewPager from a list of fragments and a parallel array of titles, matched by page
 * position.
 */
package com.rennofen.mall.mrb.ui.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 适配器：第 position 页是 fragments 中同位置的 Fragment，标题取 titles 同位置的文字。
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    /**
     * Must have at least as many entries as fragments. getPageTitle indexes it by page position
     * and throws ArrayIndexOutOfBoundsException past its end.
     */
    private String[] titles;
    /**
     * Its size alone decides getCount, so the number of pages follows this list.
     */
    private List<Fragment> fragments;

    public MainPagerAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
