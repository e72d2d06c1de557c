/*
 * Shows an invite code image on one of two backgrounds and lets the user save the rendered card to
 * external storage or share it to two social targets. newInstance stores a type and an image URL;
 * initView picks the background and title from type, with 0 selecting one variant and any other
 * value the other, and loads the image into ivImg. Saving and sharing both start from
 * createBitmap, which draws llContent into a new bitmap, so the card is captured as currently laid
 * out. Saving first requests storage permissions through RxPermissions, then writes a JPEG and
 * asks the media scanner to index it.
 */
package com.rennofen.mall.mrb.ui.mine.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennofen.mall.core.image.ImageHelper;
import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.core.view.fragment.BaseDialogFragment;
import com.rennofen.mall.mrb.R;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.cydavo.umeng.BaseShareUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.functions.Consumer;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 邀请码分享dialog
 */
public class InviteCodeShareDialog extends BaseDialogFragment {
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_img)
    TTImageView ivImg;

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new BasePresenter();
    }

    public static InviteCodeShareDialog newInstance(int type, String imgUrl) {
        InviteCodeShareDialog inviteCodeShareDialog = new InviteCodeShareDialog();
        // Dims the screen behind the dialog to 0.6.
        inviteCodeShareDialog.setDimAmout(0.6f);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("imgUrl",imgUrl);
        inviteCodeShareDialog.setArguments(bundle);
        return inviteCodeShareDialog;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            int type = arguments.getInt("type");
            String imgUrl = arguments.getString("imgUrl");
            if (type == 0) {
                llContent.setBackgroundResource(R.mipmap.bg_invite_code_share_y);
                tvTitle.setText("扫一扫开始美丽健康预约");
            } else {
                llContent.setBackgroundResource(R.mipmap.bg_invite_code_share_r);
                tvTitle.setText("扫一扫加入成为商家");
            }
            ImageHelper.obtainImage(getContextActivity(), imgUrl, ivImg);
        }
    }

    @Override
    public int getDialogStyle() {
        return R.style.ActionSheetDialogStyle;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_invite_code_share;
    }


    @OnClick({R.id.tv_save, R.id.tv_wx, R.id.tv_pyq})
    public void onViewClicked(View view) {
        // ClickUtils ignores a click on the same view id that comes too soon after the previous
        // one, on top of the binder's debouncing.
        if (ClickUtils.isFastDoubleClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.tv_save:
                RxPermissions rxPermissions = new RxPermissions(getContextActivity());
                // Both storage permissions are requested together; the consumer gets true only if
                // all are granted, and only then is the card rendered and written, otherwise a
                // permissions toast is shown.
                rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) {
                                if (aBoolean) {
                                    Bitmap bitmap = createBitmap(llContent);
                                    saveBitmapFile(bitmap);
                                } else {
                                    // 用户拒绝授权
                                    showToast(StringUtils.getString(R.string.permissions_toast));
                                }
                            }
                        });
                break;
            case R.id.tv_wx:
                toShare(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tv_pyq:
                toShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
        }
    }

    /**
     * Renders the card again for each share; the dialog closes only when the share reports a
     * result, while errors are only logged and a cancel leaves it open.
     */
    private void toShare(SHARE_MEDIA platform) {
        Bitmap bitmap = createBitmap(llContent);
        BaseShareUtil.shareImageBitmap(getContextActivity(), bitmap, platform,
                new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        LogUtils.e("*************分享成功");
                        dismiss();
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        LogUtils.e("*************分享失败：" + t.getMessage());
                    }


                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                });
    }


    /**
     * The bitmap size comes from getWidth and getHeight, the size from the last layout pass, so
     * llContent must already be laid out; a zero size makes Bitmap.createBitmap throw. ARGB_8888
     * uses 4 bytes per pixel, so an 800x1200 card takes about 3.8 MB.
     */
    private Bitmap createBitmap(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth()
                , view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    public void saveBitmapFile(Bitmap bitmap) {
        // Images go to the mklx folder at the root of external storage; mkdir creates only that
        // last directory level.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "mklx";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdir();
        }
        // The file name is the current time in milliseconds, so each save made in a different
        // millisecond gets its own file.
        String savePathName = System.currentTimeMillis() + ".jpg";
        File imageFile = new File(file, savePathName);
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(imageFile));
            try {
                // Quality 100 is the highest JPEG setting; the finally block closes the stream
                // even if compress or flush throws, and such an IOException then reaches the outer
                // catch and shows a failure toast.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
            } finally {
                bos.close();
            }
            showToast(getString(R.string.imgload_success));
            // The broadcast asks the media scanner to index the new file so it appears in the
            // device gallery.
            Uri uri = Uri.fromFile(imageFile);
            getContextActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    uri));
        } catch (IOException e) {
            e.printStackTrace();
            showToast("保存失败");
        }
    }
}
