/*
 * Pages through a list of image URLs, one PhotoFragment per URL, each created with its URL and the
 * same isSave flag.
 */
package com.rennofen.mall.mrb.ui.mine.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.rennofen.mall.mrb.ui.mine.fragment.PhotoFragment;

import java.util.ArrayList;

public class PhotoPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<String> urlList;
    private boolean isSave;

    public PhotoPagerAdapter(FragmentManager fm, ArrayList<String> urlList, boolean isSave) {
        super(fm);
        this.urlList = urlList;
        this.isSave = isSave;
    }

    @Override
    public int getCount() {
        return urlList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when no fragment exists yet for that position.
        // Pages already created are kept by the FragmentManager.
        return PhotoFragment.newInstance(urlList.get(position), isSave);
    }

}
