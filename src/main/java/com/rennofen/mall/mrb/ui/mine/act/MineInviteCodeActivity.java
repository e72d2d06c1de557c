/*
 * Loads the user's invitation data from the API and renders it in one of two modes, friend
 * invitation or store invitation. mIsShowFriendInvite picks the mode and drives the panel colours,
 * the label, which QR image is loaded, the switch-link text and what the share dialog receives.
 * The invitation code itself is the same in both modes. mData is filled by the request callback,
 * and every view action checks it for null first. Load states are shown on the llBg panel through
 * showLoadWithConvertor, and the panel also offers a reload.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.image.ImageHelper;
import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.entity.mine.InviteCodeShareEntity;
import com.rennofen.mall.mrb.ui.mine.fragment.InviteCodeShareDialog;
import com.rennofen.mall.mrb.utils.CommonUtil;
import com.blankj.utilcode.util.ClickUtils;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.kingja.loadsir.callback.Callback;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.reactivex.disposables.Disposable;

/**
 * 描述	      :邀请码
 */

@Route(path = "/mine/inviteCode")
public class MineInviteCodeActivity extends BaseTopActivity {

    /**
     * Starts true, so the first render after loading uses the friend mode, unless the switch link
     * was tapped earlier.
     */
    private boolean mIsShowFriendInvite = true;
    /**
     * Null until a response arrives, and set back to null by a response without data.
     */
    private InviteCodeShareEntity mData;

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.tv_your_code_title)
    TextView tvYourCodeTitle;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_store_code_title)
    TextView tvStoreCodeTitle;
    @BindView(R.id.iv_code)
    TTImageView ivCode;
    @BindView(R.id.tv_deliver)
    TextView tvDeliver;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_invite_code;
    }

    @Override
    protected void initEvent() {
        titleBar.getRightImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing is ignored until data has loaded.
                if(mData==null){
                    return;
                }
                // In friend mode the dialog gets 0 and getMiniProQrCode; otherwise it gets 1 and
                // getToBInviteQrCode. The flag is read at tap time, so the dialog follows the last
                // switch.
                InviteCodeShareDialog.newInstance(mIsShowFriendInvite?0:1,
                        mIsShowFriendInvite?mData.getMiniProQrCode():mData.getToBInviteQrCode())
                        .show(getSupportFragmentManager());
            }
        });
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Registers llBg as the area that shows load states. A reload tap runs obtainData, which
        // sets state 1 again and repeats the request.
        setLoadService(llBg, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                obtainData();
            }
        }, MrbApplication.getInstance().getLoadConverter());

        // setFlags replaces the paint's whole flag set, so after these two lines only the
        // underline flag is set on both links.
        tvCopy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvDeliver.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void obtainData() {
        // State 1 is set before the request and stays until one of the callbacks below replaces
        // it.
        showLoadWithConvertor(1);
        getData();
    }

    private void getData() {
        // The subscription is tied to the activity's lifecycle provider, and the callbacks update
        // views directly.
        Api.getApiManager().subscribe(Api.getApiService().getMineInviteCodeInfo(), getLifecycleProvider(), new ApiCallback<BaseModel<InviteCodeShareEntity>>() {
            @Override
            public void start(Disposable d) {

            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                // An error shows state 3 and the server message; mData keeps whatever an earlier
                // response stored.
                showLoadWithConvertor(3);
                showToast(throwable.message);
            }

            @Override
            public void onNext(BaseModel<InviteCodeShareEntity> model) {
                // Assigned before the null check, so an empty response clears earlier data and
                // disables copy and share.
                mData = model.getData();
                if(model.getData()!=null){
                    // With data, state 4 is shown and the views are filled for the current mode;
                    // without data, state 2 is shown.
                    showLoadWithConvertor(4);
                    showContent();
                }else{
                    showLoadWithConvertor(2);
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    private void showContent() {
        // Returns early before data arrives, but the mode flag still takes effect on the next
        // call.
        if(mData==null){
            return;
        }
        tvCode.setText(mData.getInvitationCode());
        // Both branches set the same eight view properties, so each toggle fully repaints and
        // leaves no styling from the other mode.
        if(mIsShowFriendInvite){
            llBg.setBackgroundResource(R.drawable.shape_fe8100_8);
            tvYourCodeTitle.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.tag_invite_code_left_y,0,R.mipmap.tag_invite_code_right_y,0);
            tvCode.setTextColor(getResourceColor(R.color.colorAccent));
            tvCopy.setTextColor(getResourceColor(R.color.colorAccent));
            tvStoreCodeTitle.setText("好友邀请码");
            ImageHelper.obtainImage(this,mData.getMiniProQrCode(),ivCode);
            tvDeliver.setText("转送为门店邀请码");
            tvDeliver.setTextColor(getResourceColor(R.color.colorAccent));
        }else{
            llBg.setBackgroundResource(R.drawable.shape_f64341_8);
            tvYourCodeTitle.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.tag_invite_code_left_r,0,R.mipmap.tag_invite_code_right_r,0);
            tvCode.setTextColor(getResourceColor(R.color.color_F52C29));
            tvCopy.setTextColor(getResourceColor(R.color.color_F52C29));
            tvStoreCodeTitle.setText("门店邀请码");
            ImageHelper.obtainImage(this,mData.getToBInviteQrCode(),ivCode);
            tvDeliver.setText("转送为好友邀请码");
            tvDeliver.setTextColor(getResourceColor(R.color.color_F52C29));
        }
    }

    @OnClick({R.id.tv_copy, R.id.tv_deliver})
    public void onViewClicked(View view) {
        // A second fast tap on the same view is dropped before any action runs.
        if (ClickUtils.isFastDoubleClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.tv_copy://复制
                // Copying needs loaded data, and the toast appears only when text was copied.
                if(mData!=null){
                    CommonUtil.copyText(this,mData.getInvitationCode());
                    showToast(getResources().getString(R.string.str_has_copyed));
                }
                break;
            case R.id.tv_deliver://转送
                // Flips the mode and repaints. Example: if the link is tapped once while the
                // request is pending, showContent returns early, and when data arrives onNext
                // renders the store mode.
                mIsShowFriendInvite = !mIsShowFriendInvite;
                showContent();
                break;
        }
    }
}
