/* Stand-in for PictureSelector (com.luck.picture.lib): options of one pick; forResult starts the system gallery
   or camera. Options that only style the library's own screens are accepted and have no effect here. */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureConfig;

public final class PictureSelectionModel {

    /** the pick whose result obtainMultipleResult reads */
    static PictureSelectionModel sLast;

    /** dropped once the pick has started, so the kept model holds no activity */
    private Activity mActivity;
    final Context mContext;
    private final boolean mCamera;
    int mSelectionMode = PictureConfig.MULTIPLE;
    boolean mEnableCrop;
    boolean mCompress;
    int mAspectRatioX;
    int mAspectRatioY;
    /** KB; smaller files are not compressed */
    int mMinimumCompressSize = 100;

    PictureSelectionModel(Activity activity, int mimeType, boolean camera) {
        mActivity = activity;
        mContext = activity.getApplicationContext();
        mCamera = camera;
    }

    public PictureSelectionModel selectionMode(int mode) {
        mSelectionMode = mode;
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enable) {
        mEnableCrop = enable;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        mCompress = compress;
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        mAspectRatioX = x;
        mAspectRatioY = y;
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int kb) {
        mMinimumCompressSize = kb;
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hide) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enabled) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circle) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean show) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean show) {
        return this;
    }

    public PictureSelectionModel openClickSound(boolean open) {
        return this;
    }

    public PictureSelectionModel previewEggs(boolean preview) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean preview) {
        return this;
    }

    /**
     * Starts the camera or the gallery; the caller's onActivityResult gets requestCode and reads the
     * pick with PictureSelector.obtainMultipleResult.
     */
    public void forResult(int requestCode) {
        sLast = this;
        Intent intent;
        if (mCamera) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            if (mSelectionMode != PictureConfig.SINGLE) {
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
        }
        Activity activity = mActivity;
        mActivity = null;
        activity.startActivityForResult(intent, requestCode);
    }
}
