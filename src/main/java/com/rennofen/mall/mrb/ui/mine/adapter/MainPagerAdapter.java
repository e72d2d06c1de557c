/*
 * Reuses the main package's fragment pager adapter unchanged, passing all three constructor
 * arguments straight through.
 */
package com.rennofen.mall.mrb.ui.mine.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 与 ui.main.adapter.MainPagerAdapter 相同的 Fragment 适配器。
 */
public class MainPagerAdapter extends com.rennofen.mall.mrb.ui.main.adapter.MainPagerAdapter {

    public MainPagerAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm, titles, fragments);
    }
}
