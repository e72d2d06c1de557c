/*
 * Dialog that shows a customer service image, a styled phone line and a link to a help page.
 * newInstance puts the image URL into the arguments, and initData reads it back into serviceUrl,
 * shows the image and builds the texts. Taps go through onClick. The service button asks for
 * storage permissions, downloads serviceUrl as a bitmap with Glide, and saveBitmapFile writes it
 * as a JPEG to external storage and announces it to the media scanner. The phone text opens a
 * reusable call confirmation dialog, the link opens a web page, and close dismisses the dialog.
 */
package com.rennofen.mall.mrb.ui.mine.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennofen.mall.core.image.ImageHelper;
import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.core.view.fragment.BaseDialogFragment;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.constants.WebUrlConstant;
import com.rennofen.mall.mrb.ui.login.act.WebActivity;
import com.rennofen.mall.mrb.utils.PhoneUtil;
import com.rennofen.mall.mrb.utils.SelectDialog;
import com.rennofen.mall.mrb.utils.ViewUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Desc: 客服联系
 */
public class CustomerServicelFragment extends BaseDialogFragment {


    /**
     * The three views are assigned by the generated CustomerServicelFragment_ViewBinding and set
     * to null again in its unbind.
     */
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_link)
    TextView tvLink;
    @BindView(R.id.iv_Customer_service)
    TTImageView iv_Customer_service;
    /**
     * Set only in initData from the arguments. Both the displayed image and the saved file come
     * from this URL.
     */
    private String serviceUrl;
    private SelectDialog mSelectDialog;

    /**
     * Builds the confirmation dialog on the first call and reuses it later. Only the right button
     * acts, and it passes the number to PhoneUtil.dialPhone.
     */
    private void CallPhoneDialog() {
        if (mSelectDialog == null) {
            mSelectDialog = new SelectDialog(getActivity());
            mSelectDialog.setContentText("400 1234567")
            .setLeftText(StringUtils.getString(R.string.cancel))
            .setRightText("呼叫")
            .setClickListener(new SelectDialog.OnDialogClickListener() {
                @Override
                public void onRightClick() {

                    PhoneUtil.dialPhone("400-1234567",getContextActivity());
                }

                @Override
                public void onLeftClick() {

                }
            });
        }
        mSelectDialog.showDialog();

    }

    /**
     * The URL is stored under the "serviceUrl" key, the same key initData reads, so the value
     * survives as fragment arguments.
     */
    public static CustomerServicelFragment newInstance(String serviceUrl) {
        CustomerServicelFragment fragment = new CustomerServicelFragment();
        Bundle bundle = new Bundle();
        bundle.putString("serviceUrl", serviceUrl);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * The lint check is suppressed because the Disposable from subscribe is not kept.
     */
    @SuppressLint("CheckResult")
    private void requestPermissions() {
        RxPermissions rxPermissions = new RxPermissions(getContextActivity());
        // RxPermissions' request emits true only when every listed permission is granted, so a
        // partial grant leads to the toast branch.
        rxPermissions
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        if (aBoolean) {
                            // onResourceReady receives the fully decoded bitmap, which is then
                            // written to disk right away.
                            Glide.with(getContextActivity()).asBitmap().load(serviceUrl).into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    saveBitmapFile(resource);
                                }
                            });
                        } else {
                            showToast(StringUtils.getString(R.string.permissions_toast));
                        }
                    }
                });
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // With no arguments the method returns before setting serviceUrl or the texts, so
        // serviceUrl stays null.
        Bundle bundle = getArguments();
        if (bundle == null) { return;}
        serviceUrl = bundle.getString("serviceUrl");
        ImageHelper.obtainImage(getActivity(), serviceUrl, iv_Customer_service);
        // Builds one spanned string: a grey label followed by the number in orange with an
        // underline.
        SpanUtils.with(tvPhone)
                .append("客服电话：").setForegroundColor(Color.parseColor("#333333"))
                .append("400-1234567").setUnderline().setForegroundColor(Color.parseColor("#FE8100"))
                .create();
        tvLink.setText(ViewUtils.addBottomLine("查看示例商城客服联系流程"));
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public int getDialogStyle() {
        return R.style.ActionSheetDialogStyle;
    }

    @OnClick({R.id.tv_phone, R.id.tv_link, R.id.btn_service, R.id.iv_close})
    public void onClick(View view) {
        // Repeat taps on the same view id are ignored here, on top of the debouncing the binding
        // class already adds.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_service:
                requestPermissions();
                break;
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_link:
                WebActivity.startWebActivity("客服联系流程", WebUrlConstant.getAgreementUrl(WebUrlConstant.CUSTOMER_SERVICE_LINK));
                break;
            case R.id.tv_phone:
            	CallPhoneDialog();
                break;
        }
    }

    public void saveBitmapFile(Bitmap bitmap) {
        // Target folder "appimages" directly under the external storage root.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "appimages";
        File dir = new File(path);
        // mkdir creates only the last path segment and its result is ignored. If it fails, opening
        // the stream throws and the catch shows the failure toast.
        if (!dir.exists()) {
            //先得到文件的上级目录，并创建上级目录，在创建文件
            dir.mkdir();
        }
        // Each save gets a new name from the current time in milliseconds, for example
        // 1234567890123.jpg.
        String filename = System.currentTimeMillis() + ".jpg";
        File file = new File(dir, filename);
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);//参数100表示最高质量
            // Flushing and closing inside the try sends any write error to the catch, so the
            // success toast appears only after the data is written.
            bos.flush();
            bos.close();
            showToast(getString(R.string.imgload_success));
            Uri uri = Uri.fromFile(file);
            // The scanner broadcast lets gallery apps index the new file.
            getContextActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (IOException e) {
            e.printStackTrace();
            showToast("图片保存失败");
        } finally {
            // Closes the stream when an exception happened before the close inside the try block.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_customer_service;
    }
}
