/*
 * Pages through images. It reads an image list, a start index and a save flag from the launching
 * intent, and hands them to a PhotoPagerAdapter on a ViewPager. A "position/total" label is kept
 * in step as pages are selected.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.ui.mine.adapter.PhotoPagerAdapter;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.ArrayList;

/**
 * 查看大图：extra "imgList" 是图片地址列表，"index" 是先显示的位置，"isSave" 为 false 时不能长按保存（默认可以）。
 * 左右滑动切换，顶部显示 当前/总数。
 */
public class PhotoActivity extends BaseTopActivity {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_indicator)
    TextView tvIndicator;

    private ArrayList<String> mImgList;

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // The intent must carry imgList, because showIndicator reads its size.
        mImgList = getIntent().getStringArrayListExtra("imgList");
        int index = getIntent().getIntExtra("index", 0);
        // Defaults to true, so saving stays allowed unless the caller passes false.
        boolean isSave = getIntent().getBooleanExtra("isSave", true);
        viewPager.setAdapter(new PhotoPagerAdapter(getSupportFragmentManager(), mImgList, isSave));
        // Every later page change rewrites the label through this listener.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        viewPager.setCurrentItem(index);
        // Reads getCurrentItem instead of reusing index, because ViewPager clamps the requested
        // item into range. For example, index 9 with 3 images lands on item 2 and shows 3/3.
        showIndicator(viewPager.getCurrentItem());
    }

    private void showIndicator(int position) {
        // Positions are 0-based, so page 0 of 5 images is shown as 1/5.
        tvIndicator.setText((position + 1) + "/" + mImgList.size());
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void obtainData() {

    }
}
