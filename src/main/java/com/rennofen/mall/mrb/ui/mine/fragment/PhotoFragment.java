/*
 * Shows one image, loaded by Glide from the URL given to newInstance. A tap finishes the hosting
 * activity. When saving is allowed, a long press downloads the image as a bitmap and inserts it
 * into the system gallery. The URL and the save flag travel through the fragment arguments, so
 * they survive re-creation by the system. onCreate reads them back before onCreateView uses them.
 */
package com.rennofen.mall.mrb.ui.mine.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rennofen.mall.mrb.R;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 大图中的一页：显示一张图片，点击关闭大图页，允许保存时长按把图片存到相册。
 */
public class PhotoFragment extends Fragment {

    /**
     * Filled in onCreate from the "url" argument; stays null if the fragment was built without
     * arguments.
     */
    private String mUrl;
    /**
     * Defaults to false when there are no arguments, so saving then stays disabled.
     */
    private boolean mIsSave;

    /**
     * Use this factory instead of the constructor, so the values land in the arguments bundle that
     * the system restores. The keys must match those read in onCreate.
     */
    public static PhotoFragment newInstance(String url, boolean isSave) {
        PhotoFragment fragment = new PhotoFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putBoolean("isSave", isSave);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mUrl = getArguments().getString("url");
            mIsSave = getArguments().getBoolean("isSave");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo, container, false);
        ImageView ivPhoto = view.findViewById(R.id.iv_photo);
        Glide.with(this).load(mUrl).into(ivPhoto);
        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity() is null once the fragment is detached; a tap at that moment does
                // nothing.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        // Without the flag no long-click listener is attached at all, so a long press on the image
        // has no effect.
        if (mIsSave) {
            ivPhoto.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    saveImage();
                    // Returning true marks the long press as handled.
                    return true;
                }
            });
        }
        return view;
    }

    /**
     * 下载图片后插入系统相册
     */
    private void saveImage() {
        // A second, separate request for the same URL, this time as a Bitmap. Its result arrives
        // asynchronously, possibly after the fragment has left its host.
        Glide.with(this).asBitmap().load(mUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // No context means the fragment is detached: the bitmap is dropped and no toast is
                // shown.
                if (getContext() == null) {
                    return;
                }
                // insertImage returns the new content URI as a string, or null on failure. The
                // title is "IMG_" followed by the current millisecond count, and the description
                // is left null.
                String uri = MediaStore.Images.Media.insertImage(getContext().getContentResolver(), resource,
                        "IMG_" + System.currentTimeMillis(), null);
                // The null check on the returned URI alone chooses between the success and failure
                // messages.
                ToastUtils.showShort(getString(uri != null ? R.string.ui_photo_save_success : R.string.ui_photo_save_fail));
            }
        });
    }
}
