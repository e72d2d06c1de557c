/*
 * Shows a dialog with an example picture and caption for one of three kinds of project detail
 * content. The kind is the int passed to newInstance, stored in the arguments and read back in
 * initData, and the cancel button dismisses the dialog.
 */
package com.rennofen.mall.mrb.ui.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.core.view.fragment.BaseTopDialogFragment;
import com.rennofen.mall.mrb.R;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

public class ProjectExamplesFragment extends BaseTopDialogFragment {

    @BindView(R.id.btn_cancel)
    Button btn_cancel;
    @BindView(R.id.iv_example)
    ImageView iv_example;
    @BindView(R.id.tv_example)
    TextView tv_example;
    /**
     * 1, 2 or 3 selects an example; it stays 0 when there are no arguments.
     */
    int type;

    /**
     * The type goes through the arguments bundle rather than a field, so it survives the fragment
     * being recreated from saved state.
     */
    public static ProjectExamplesFragment newInstance(int type) {
        ProjectExamplesFragment dialogFragment = new ProjectExamplesFragment();
        dialogFragment.setShowsDialog(true);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public MvpPresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // A missing key gives 1. Any value outside 1 to 3, including the 0 left when there are no
        // arguments, matches no branch below, so the image and caption keep whatever the layout
        // sets.
        if (getArguments() != null) type = getArguments().getInt("type", 1);

        if (type == 1) {
            iv_example.setBackgroundResource(R.mipmap.examples_1);
            tv_example.setText("市场统一价将会在项目详情页展示");
        } else if (type == 2) {
            iv_example.setBackgroundResource(R.mipmap.examples_2);
            tv_example.setText("主图将会在项目详情页展示");
        } else if (type == 3) {
            iv_example.setBackgroundResource(R.mipmap.examples_3);
            tv_example.setText("视频会展示在项目详情页主图第一位噢");
        }

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The binding must already have filled btn_cancel, or this call fails with a
        // NullPointerException.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public int getDialogStyle() {
        return R.style.ActionSheetDialogStyle;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_project_examples;
    }
}
