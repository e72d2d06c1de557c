/*
 * Shows one product image and, when a full image list is supplied, opens PhotoActivity on tap with
 * that list and this image's position. Either factory stores its values as fragment arguments.
 * initView reads them back, loads the image with a placeholder and sets the click handler. The
 * one-argument factory leaves the list null, so taps do nothing.
 */
package com.rennofen.mall.mrb.ui.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.rennofen.mall.core.image.ImageLoaderUtil;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.core.view.fragment.BaseLazyFragment;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.ui.mine.act.PhotoActivity;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.ArrayList;

public class ProductImgFragment extends BaseLazyFragment {

    @BindView(R.id.iv_pic)
    ImageView ivPic;

    private String path;
    private int index;
    private ArrayList<String> imgList;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_product_img;
    }

    /**
     * Puts only the path in the arguments, so imgList stays null and the click handler returns
     * early.
     */
    public static ProductImgFragment newInstance(String imgP) {
        ProductImgFragment fragment = new ProductImgFragment();
        Bundle args = new Bundle();
        args.putString("path", imgP);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Also stores this image's position and the whole list, which the click handler forwards
     * unchanged to PhotoActivity.
     */
    public static ProductImgFragment newInstance(String imgP, int index, ArrayList<String> imgList) {
        ProductImgFragment fragment = new ProductImgFragment();
        Bundle args = new Bundle();
        args.putString("path", imgP);
        args.putInt("index", index);
        args.putStringArrayList("imgList", imgList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public MvpPresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    public boolean initView(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // With no arguments the image is not loaded, no click handler is set, and the method
        // returns false.
        if (bundle == null) {
            return false;
        }

        path = bundle.getString("path");
        // Bundle.getInt yields 0 when the one-argument factory was used.
        index = bundle.getInt("index");
        imgList = bundle.getStringArrayList("imgList");

        ImageLoaderUtil.loadImage(path, ivPic, R.mipmap.loading_default_image);

        ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping opens the viewer only when a list came through the three-argument
                // factory.
                if (imgList == null) return;
                Intent intent = new Intent(getContext(), PhotoActivity.class);
                intent.putExtra("index", index);
                intent.putStringArrayListExtra("imgList", imgList);
                startActivity(intent);
            }
        });
        return true;
    }

    @Override
    public void obtainData() {
    }

}
