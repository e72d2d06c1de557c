/*
 * Shows a reward dialog built from a SystemMsgParamEntity passed in through the fragment
 * arguments. newInstance stores the entity under "data", and initView reads it back to load an
 * image from its value into the icon and to put its name in the gift text. The close icon only
 * dismisses. The look button opens the project template list route and then dismisses.
 */
package com.rennofen.mall.mrb.ui.mine.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rennofen.mall.core.image.ImageHelper;
import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.core.view.fragment.BaseDialogFragment;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.entity.response.SystemMsgParamEntity;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

public class SystemMsgCheckRewardDialog extends BaseDialogFragment {
    @BindView(R.id.iv_icon)
    TTImageView ivIcon;
    @BindView(R.id.tv_gift)
    TextView tvGift;
    @BindView(R.id.tv_to_look)
    TextView tvToLook;

    /**
     * Creates the dialog with the entity packed in its arguments bundle; the entity must be
     * Serializable, and initView reads it back under the same "data" key.
     */
    public static SystemMsgCheckRewardDialog newInstance(SystemMsgParamEntity entity) {

        SystemMsgCheckRewardDialog dialogFragment = new SystemMsgCheckRewardDialog();

        Bundle bundle = new Bundle();
        bundle.putSerializable("data",entity);

        dialogFragment.setArguments(bundle);
        return dialogFragment;

    }
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public int getDialogStyle() {
        return R.style.ScaleDialogStyle;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_task_add_project_reward;
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

        Bundle arguments = getArguments();
        // Missing arguments or a null entity leave the icon and the gift text as the layout
        // defines them; the dialog still shows.
        if (arguments != null){
            SystemMsgParamEntity entity = (SystemMsgParamEntity) arguments.getSerializable("data");

            if (entity != null){
                ImageHelper.obtainImage(getContextActivity(),entity.getValue(),ivIcon);
                tvGift.setText(entity.getName());

            }
        }

        setOutCancel(true);
    }

    @OnClick({R.id.tv_to_look, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_to_look:
                // The dialog closes right after the route is requested, whatever page the
                // navigation opens.
                ARouter.getInstance().build("/mine/projecttemplatelist").navigation();
                dismiss();
                break;
        }
    }
}
