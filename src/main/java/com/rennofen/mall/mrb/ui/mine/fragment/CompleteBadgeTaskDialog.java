/*
 * A dialog announcing a finished badge task, built from a TaskEntity argument. It shows the lit
 * icon, the task and gift names, and the gift image, then reports that it was shown through
 * taskGiftPopCallback. A jumpType of 1 hides the go-home button and shows a close button. The
 * share and home buttons each open a route and then dismiss the dialog; close only dismisses it.
 */
package com.rennofen.mall.mrb.ui.mine.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.image.ImageHelper;
import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.core.view.fragment.BaseDialogFragment;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.entity.response.TaskEntity;
import com.rennofen.mall.mrb.utils.ARouterUtils;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import io.reactivex.disposables.Disposable;

public class CompleteBadgeTaskDialog extends BaseDialogFragment {
    @BindView(R.id.rl_close)
    RelativeLayout rlClose;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.ll_center)
    LinearLayout llCenter;
    @BindView(R.id.iv_honor)
    TTImageView ivHonor;
    @BindView(R.id.tv_task_name)
    TextView tvTaskName;
    @BindView(R.id.iv_gift)
    TTImageView ivGift;
    @BindView(R.id.tv_gift)
    TextView tvGift;
    @BindView(R.id.tv_gift_hint)
    TextView tvGiftHint;
    @BindView(R.id.btn_share)
    Button btnShare;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.btn_to_home)
    Button btnToHome;
    @BindView(R.id.rl_to_home)
    RelativeLayout rlToHome;

    /**
     * This is deserialized from the arguments. When it is null, the texts and images are not
     * filled and no report is sent.
     */
    private TaskEntity mData;
    /**
     * Only the value 1 changes which buttons are visible. Any other value keeps the layout's own
     * visibility.
     */
    private int mJumpType;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them. Data
     * therefore comes through the arguments set in newInstance.
     */
    public CompleteBadgeTaskDialog() {

    }

    /**
     * The entity is stored as Serializable under the key data, and jumpType is stored under its
     * own key. initView reads both back.
     */
    public static CompleteBadgeTaskDialog newInstance(int jumpType, TaskEntity taskEntity) {
        CompleteBadgeTaskDialog dialog = new CompleteBadgeTaskDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", taskEntity);
        bundle.putInt("jumpType", jumpType);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * The report is sent using the store code and task code. Every callback is empty, so the
     * dialog neither waits for the result nor shows anything on failure.
     */
    private void popCallback() {
        if (mData != null){
            Api.getApiManager().subscribe(Api.getApiService().taskGiftPopCallback(mData.getStoreCode(), mData.getTaskCode()),
                    getLifecycleProvider(), new ApiCallback<BaseModel<Object>>() {
                        @Override
                        public void start(Disposable disposable) {

                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

                        }

                        @Override
                        public void onNext(BaseModel<Object> publicEntityBaseModel) {

                        }
                    });
        }
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mData = (TaskEntity) bundle.getSerializable("data");
            mJumpType = bundle.getInt("jumpType");
            if (mJumpType == 1){
                //1 隐藏回首页按钮，显示关闭按钮
                rlToHome.setVisibility(View.GONE);
                rlClose.setVisibility(View.VISIBLE);
            }

            if (mData != null) {
                ImageHelper.obtainImage(getContextActivity(), mData.getGlowIcon(), ivHonor);
                tvTaskName.setText("恭喜您点亮了" + mData.getIconName());
                ImageHelper.obtainImage(getContextActivity(), mData.getGiftImage(), ivGift);
                tvGift.setText(mData.getGiftName());
                tvGiftHint.setText("您完成了“" + mData.getTitle() + "”任务，奖励" + mData.getGiftName());
                // The report is sent after the views are filled, and only when an entity exists.
                popCallback();
            }
        }

        setOutCancel(true);

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_task_complete_dialog_badge;
    }

    @Override
    public int getDialogStyle() {
        return R.style.ScaleDialogStyle;
    }

    /**
     * btn_close lives inside rl_close, which is only made visible when jumpType is 1.
     */
    @OnClick({R.id.btn_close, R.id.btn_share, R.id.btn_to_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_share:
                // The same entity goes to the share route under the same key, data, that this
                // dialog reads its own argument from.
                ARouter.getInstance().build("/mine/taskShare").withSerializable("data", mData)
                        .navigation();

                dismiss();
                break;
            case R.id.btn_to_home:
                // The dialog is dismissed after navigation is started, for this route as for the
                // share route.
                ARouterUtils.navigation("/home/main");

                dismiss();
                break;
            case R.id.btn_close:
                dismiss();
                break;
        }
    }
}
