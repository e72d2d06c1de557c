/*
 * Shows certificate image URLs in a list, followed by one extra cell that opens a dialog offering
 * the album or the camera. Both choices start an activity for result with request code 102 on the
 * host activity, so results arrive there and the host must pass URLs back through setData or
 * addData. In edit mode each image cell shows a delete icon that removes its URL and refreshes
 * every cell. Adding is capped at five images, and a code of 1 from changeCodeStyle blocks adding
 * with a tip instead.
 */
package com.rennofen.mall.mrb.ui.mine.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rennofen.mall.core.image.ImageHelper;
import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.ui.mine.record.CameraActivity;
import com.rennofen.mall.mrb.utils.MrbPicturesDialog;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cjt2325.cameralibrary.util.LogUtil;
import com.zhihu.matisse.GifSizeFilter;
import com.zhihu.matisse.Glide4Engine;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.ArrayList;
import java.util.List;

public class UploadCertificateAdapter extends RecyclerView.Adapter<UploadCertificateAdapter.ViewHolder> {

    /**
     * These are the view types: ADD_CODE marks the trailing add cell and IMAGE_CODE marks an image
     * cell.
     */
    private static final int ADD_CODE = 0x12;
    private static final int IMAGE_CODE = 0x11;
    private Activity mActivity;
    private MrbPicturesDialog mPicturesSelectDialog;
    private List<String> mCertificatList;
    /**
     * Edit mode shows the add image and the delete icons; otherwise the add cell still counts as a
     * row, but its image is hidden.
     */
    private boolean mIsEditStyle;
    /**
     * When this is 1, tapping the add cell only shows a tip and never opens the picker dialog.
     */
    private int mNotUploadImageCode;

    public UploadCertificateAdapter(Activity activity) {
        this.mActivity = activity;
        mCertificatList = new ArrayList<>();
        initPicturesSelectDialog();
    }

    private void initPicturesSelectDialog() {
        mPicturesSelectDialog = new MrbPicturesDialog(mActivity);
        mPicturesSelectDialog.setOnItemClickListener(new MrbPicturesDialog.OnItemClickListener() {
            @Override
            public void photoAlbum() {
                // 从相册中选择图片
                selectFromAlbum();
            }

            @Override
            public void shooting() {
                // 调用相机拍摄照片
                takePhoto();
            }
        });
    }

    /**
     * 从相册中选择图片
     */
    private void selectFromAlbum() {
        //默认可以选择5张照片
        int photoNum = 5 - mCertificatList.size();

        // Configures the picker for images only, with a counter, a GIF size filter, originals
        // allowed and at most photoNum picks. With 2 URLs held, photoNum is 3; the dialog opens
        // only below five, so photoNum is at least 1 here.
        Matisse.from(mActivity)
                .choose(MimeType.ofImage(), false)
                .countable(true)
                .addFilter(new GifSizeFilter(32, 32, 5 * Filter.K * Filter.K))
                .maxSelectable(photoNum)
                .originalEnable(true)
                .maxOriginalSize(10)
                .imageEngine(new Glide4Engine());

        // The picker activity is started directly with the same request code as the camera, so the
        // host can't tell the two sources apart by code alone.
        Intent photoPickerIntent = new Intent(mActivity, MatisseActivity.class);
        photoPickerIntent.putExtra("isInsert", false);
        photoPickerIntent.putExtra("isforResult", true);
        mActivity.startActivityForResult(photoPickerIntent, 102);
    }

    /**
     * 调用相机拍摄照片
     */
    private void takePhoto() {
        Intent intent = new Intent(mActivity, CameraActivity.class);
        intent.putExtra("isforResult", true);
        intent.putExtra("camera_type", CameraActivity.TYPE_TAKE);
        mActivity.startActivityForResult(intent, 102);
    }


    /**
     * Appends the URLs without notifying, so the caller must refresh the view; null is ignored.
     */
    public void addData(List<String> list) {
        if (list != null) {
            mCertificatList.addAll(list);
        }

    }

    public void changeCodeStyle(int notUploadImageCode) {
        this.mNotUploadImageCode = notUploadImageCode;
    }

    /**
     * Returns the adapter's own list rather than a copy, so a caller's edits change what is shown.
     */
    public List<String> getCertificatList() {
        return mCertificatList;
    }

    @Override
    public int getItemCount() {
        // The count is one more than the URLs to make room for the add cell, so an empty list
        // still yields one cell.
        return mCertificatList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The add cell is always the last position, directly after the URLs; for example, with 2
        // URLs it sits at position 2.
        if (position == mCertificatList.size()) {
            return ADD_CODE;
        } else {
            return IMAGE_CODE;
        }
    }

    /**
     * Appends one URL only when it is not blank, without notifying; setData(List) instead replaces
     * the list and refreshes.
     */
    public void setData(String url) {
        LogUtil.d("************setData:" + url);
        if (url != null && url.trim().length() > 0) {
            mCertificatList.add(url);
        }
    }

    public void setEditStyle(boolean isEditStyle) {
        this.mIsEditStyle = isEditStyle;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == ADD_CODE) {

            if (mIsEditStyle) {
                holder.uploadCertificatIv.setVisibility(View.VISIBLE);
                holder.uploadCertificatIv.setImageResource(R.mipmap.business_license_image);
            } else {
                holder.uploadCertificatIv.setVisibility(View.GONE);
            }
            // The add cell never shows a delete icon.
            holder.ivDelete.setVisibility(View.INVISIBLE);
        } else {
            // Positions below the list size are image cells, so this index is in range when the
            // cell is bound.
            String url = mCertificatList.get(position);
            LogUtil.d("************图片URL=" + url);
            ImageHelper.obtainImage(mActivity, url, holder.uploadCertificatIv);

            if (mIsEditStyle) {
                holder.ivDelete.setVisibility(View.VISIBLE);
            } else {
                holder.ivDelete.setVisibility(View.INVISIBLE);
            }
        }

        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by the position captured at bind time; the full refresh that follows
                // rebinds every cell, so the other captured positions become current again.
                mCertificatList.remove(position);
                UploadCertificateAdapter.this.notifyDataSetChanged();

            }
        });

        holder.uploadCertificatIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the add cell reacts here; tapping an image cell does nothing.
                if (getItemViewType(position) == ADD_CODE) {
                    if (mNotUploadImageCode != 1) {
                        // 弹出拍摄和相册选择弹窗
                        if (mPicturesSelectDialog != null) {
                            // This is the same five-image cap that selectFromAlbum uses to size
                            // the pick count.
                            if (mCertificatList.size() >= 5) {
                                ToastUtils.showShort(StringUtils.getString(R.string.upload_image_num_tips));
                            } else {
                                mPicturesSelectDialog.show();
                            }
                        }
                    } else {
                        ToastUtils.showShort(StringUtils.getString(R.string.upload_image_tips));
                    }

                }
            }
        });

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.adapter_upload_certificat, parent, false));
    }

    /**
     * Replaces the whole list and refreshes; null leaves the list unchanged and an empty list
     * clears it.
     */
    public void setData(List<String> photos) {
        if (photos != null) {
            mCertificatList.clear();
            mCertificatList.addAll(photos);
            notifyDataSetChanged();
        }
    }

    /**
     * Looks up the image view and the delete icon once, when the cell layout is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TTImageView uploadCertificatIv;
        ImageView ivDelete;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            uploadCertificatIv = itemView.findViewById(R.id.upload_certificat_iv);
            ivDelete = itemView.findViewById(R.id.iv_delete);
        }
    }
}
