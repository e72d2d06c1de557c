/*
 * Collects a text opinion, plus images chosen from an album screen or a camera screen, and hands
 * both to the presenter to submit. Image paths live in pathList. The list grows when a picker or
 * camera screen returns with request code 101, and the presenter can replace it whole through
 * updateView. Each change rebuilds the list adapters from the presenter. The presenter opens a
 * bottom sheet through showDialog, and the sheet's three buttons route to onClick, which asks for
 * runtime permissions before starting the camera or album screen. Submitting with no images calls
 * submitFeedback, and submitting with images calls uploadOssInfo.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.contract.mine.FeedBackContract;
import com.rennofen.mall.mrb.ui.mine.record.CameraActivity;
import com.rennofen.mall.mrb.ui.mine.record.MatisseActivity;
import com.rennofen.mall.mrb.ui.mine.record.cameralibrary.GifSizeFilter;
import com.rennofen.mall.mrb.ui.mine.record.cameralibrary.Glide4Engine;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.StringUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mine/feedback")
public class FeedBackActivity extends BaseTopActivity<FeedBackContract.View, FeedBackContract.Presenter>
        implements FeedBackContract.View, android.view.View.OnClickListener {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;

    @BindView(R.id.et_feedback)
    EditText et_feedback;

    @BindView(R.id.tv_length)
    TextView tv_length;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.btn_submit)
    Button btn_submit;

    /**
     * Holds the local file paths of the chosen images. initAdapter hands this list to the
     * presenter, and the album limit is counted against its size.
     */
    public ArrayList<String> pathList = new ArrayList<>();

    DelegateAdapter delegateAdapter;
    List<DelegateAdapter.Adapter> mAdapters;
    /**
     * Created in show(). The sheet's three buttons are wired only there, so onClick runs only
     * after the dialog exists.
     */
    Dialog dialog;

    private void initRecyclerView() {
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContextActivity());
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 40);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titlebar);
        titlebar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        initRecyclerView();
        btn_submit.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Taps on the submit button that fall within the utility's fast-click window are
                // dropped.
                if (ClickUtils.isFastDoubleClick(btn_submit.getId())) {
                    return;
                }
                // Text made only of whitespace counts as empty, but the text that is sent is not
                // trimmed.
                if (et_feedback.getText().toString().trim().isEmpty()) {
                    showToast("意见不能为空");
                }else {
                    // showError dismisses this loading dialog, and nothing in this class dismisses
                    // it on success.
                    LoadingDialog.showLoadDialog(getContextActivity());
                    // With no images, null is passed instead of a path list. Otherwise the paths
                    // go to the upload call together with the text.
                    if (pathList == null || pathList.size() == 0) {
                        getPresenter().submitFeedback(et_feedback.getText().toString(), null);
                    } else {
                        getPresenter().uploadOssInfo(et_feedback.getText().toString(),pathList);
                    }
                }
            }
        });
        et_feedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 100, so 12 characters display as 12/100. The
                // length itself is not limited here.
                tv_length.setText(s.length()+"/100");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Rebuilds every adapter from the current pathList on each call, and requestLayout makes the
     * list measure itself again for the new item count.
     */
    public void initAdapter() {
        mAdapters = getPresenter().initRelease(pathList);
        delegateAdapter.setAdapters(mAdapters);
        delegateAdapter.notifyDataSetChanged();
        recyclerView.requestLayout();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void obtainData() {
        // This screen has nothing to fetch, so obtaining data only builds the image list from
        // pathList.
        initAdapter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without an Intent are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        // The camera screen and the album screen both use request code 101 and return their paths
        // under extra_result_selection_path. The paths are appended, so 1 existing path plus 2
        // returned gives 3.
        if (requestCode == 101) {
            ArrayList<String> imagePath = data.getStringArrayListExtra("extra_result_selection_path");
            if (pathList != null && imagePath != null) {
                pathList.addAll(imagePath);
                initAdapter();
            }
        }
    }


    @Override
    public void onClick(android.view.View v) {
        switch (v.getId()) {
            case R.id.iv_shot:
                // The camera screen starts only if the CAMERA permission is granted. Otherwise a
                // toast shows and the dialog stays open.
                RxPermissions permissions = new RxPermissions(this);
                permissions.request("android.permission.CAMERA")
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    Intent intent = new Intent(getContextActivity(), CameraActivity.class);
                                    intent.putExtra("isforResult", true);
                                    intent.putExtra("camera_type", CameraActivity.TYPE_TAKE);
                                    startActivityForResult(intent, 101);
                                    dialog.dismiss();
                                } else {
                                    showToast(StringUtils.getString(R.string.permissions_toast));
                                }
                            }
                        });
                break;
            case R.id.iv_album:
                RxPermissions permissions1 = new RxPermissions(this);
                // RxPermissions emits true only when both storage permissions are granted.
                permissions1.request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    // Sets an image-only selection spec whose limit is the number
                                    // of remaining slots, so 1 image already chosen leaves 3 - 1 =
                                    // 2. The local picker screen is then started under code 101.
                                    Matisse.from(getContextActivity())
                                            .choose(MimeType.ofImage(), false)
                                            .countable(true)
                                            .addFilter(new GifSizeFilter(32, 32, 5 * 1024 * 1024))
                                            .maxSelectable(3 - pathList.size())
                                            .originalEnable(true)
                                            .maxOriginalSize(10)
                                            .imageEngine(new Glide4Engine());
                                    Intent intent = new Intent(getContextActivity(), MatisseActivity.class);
                                    intent.putExtra("isInsert", false);
                                    intent.putExtra("isforResult", true);
                                    startActivityForResult(intent, 101);
                                    dialog.dismiss();
                                } else {
                                    showToast(StringUtils.getString(R.string.permissions_toast));
                                }
                            }
                        });
                break;
            // Cancel only closes the dialog.
            case R.id.iv_cancel:
                dialog.dismiss();
                break;
        }
    }

    /**
     * Builds a new dialog, anchored to the bottom at full width, on each call. If the dialog has
     * no window, the method returns without showing it.
     */
    public void show() {
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        android.view.View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_release_new, null);
        inflate.findViewById(R.id.iv_shot).setOnClickListener(this);
        inflate.findViewById(R.id.iv_album).setOnClickListener(this);
        inflate.findViewById(R.id.iv_cancel).setOnClickListener(this);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
        } else {
            return;
        }
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(params);
        dialog.show();
    }

    @Override
    public void loadData(boolean isShowLoading) {

    }

    @Override
    public void showContent(boolean isRefresh, Object entity) {

    }

    @Override
    public void showLoading(boolean isRefresh) {
        showLoadWithConvertor(1);
    }


    @Override
    public void showError(boolean isRefresh, int errCode, String error) {
        // Closes the loading dialog opened on submit, then toasts the message.
        LoadingDialog.dismissLoadDialog();
        showToast(error);
    }

    @NonNull
    @Override
    public FeedBackContract.Presenter createPresenter() {
        return new FeedBackContract.Presenter();
    }

    @Override
    public void showDialog() {
        show();
    }

    @Override
    public void updateView(ArrayList<String> pathlist) {
        // Replaces the list reference with the presenter's list rather than copying it, then
        // redraws.
        pathList = pathlist;
        initAdapter();
    }
}
