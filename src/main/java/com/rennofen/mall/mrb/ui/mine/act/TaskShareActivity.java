/*
 * Builds a share card for a TaskEntity passed as the "data" extra, showing the user's name, a
 * badge or reward image, a sentence about the badge or task and its reward, and a QR code. Tapping
 * a share target renders the llShareImg layout into a bitmap and hands it to BaseShareUtil with
 * the chosen SHARE_MEDIA. A successful share closes the page, while errors are only logged. Cancel
 * also closes it, and both close paths use a bottom-out exit animation.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rennofen.mall.core.image.ImageHelper;
import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.core.utils.QrcodeUtil;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.entity.response.TaskEntity;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.cydavo.umeng.BaseShareUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * 描述 分享图
 */
@Route(path = "/mine/taskShare")
public class TaskShareActivity extends BaseTopActivity {
    @BindView(R.id.title_bar)   CommonTitleBar titleBar;
    @BindView(R.id.ll_share_img)    LinearLayout llShareImg;
    @BindView(R.id.layout)  RelativeLayout layout;
    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.iv_icon) TTImageView ivIcon;
    @BindView(R.id.tv_desc) TextView tvDesc;
    @BindView(R.id.iv_qrcode) ImageView ivQrcode;
    @BindView(R.id.tv_weixin)   TextView tv_weixin;

    private TaskEntity mData;

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_share;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        mData = (TaskEntity) getIntent().getSerializableExtra("data");
        showInfo();

    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void obtainData() {

    }

    private void showInfo() {
        // Without task data the card keeps its layout state, including an empty QR image.
        if (null == mData) {
            return;
        }
        tvName.setText(UserUtils.getUserName());

        StringBuilder descSb = new StringBuilder();
        // Category 1, or jump type 4 in any category, is shown as a badge with the glow icon and
        // icon name. Every other task shows its gift image and title.
        if (mData.getCategory() == 1 || mData.getJumpType() == 4) {
            //徽章
            ImageHelper.obtainImage(this, mData.getGlowIcon(), ivIcon);
            descSb.append("在示例商城商家端点亮了“");
            descSb.append(mData.getIconName());
            descSb.append("”徽章，");
        } else {
            ImageHelper.obtainImage(this, mData.getGiftImage(), ivIcon);
            descSb.append("在示例商城商家端完成了“");
            descSb.append(mData.getTitle());
            descSb.append("”任务，");
        }
        // Both branches end with a comma, and the reward clause always starts on a new line.
        descSb.append("\n奖励了").append(mData.getGiftName()).append("，真是太棒了！！");
        tvDesc.setText(descSb.toString());

        //生成二维码
        Bitmap bitmap = QrcodeUtil.createQrcode("https://www.shop.example", SizeUtils.dp2px(50));
        // The QR size is 50 dp converted to pixels, so it follows screen density; at 3x density
        // that is 150 px.
        ivQrcode.setImageBitmap(bitmap);
    }


    /**
     * The bitmap takes the view's laid-out width and height from getWidth and getHeight, so the
     * view must already be laid out. A zero side makes Bitmap.createBitmap throw.
     */
    private Bitmap createBitmap(View view) {
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Each tap renders a fresh bitmap of the whole card, so it shows the images loaded at tap
     * time. Cancel and error leave the page open for another try.
     */
    private void toShare(SHARE_MEDIA shareMedia) {
        BaseShareUtil.shareImageBitmap(this, createBitmap(llShareImg), shareMedia, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                LogUtils.e("*************分享成功");
                finish();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                LogUtils.e("*************分享失败：" + throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.anim_dialog_bottom_out);
    }

    /**
     * Both close paths slide this page out with the bottom-out animation and play no enter
     * animation for the page beneath.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.anim_dialog_bottom_out);
    }

    /**
     * The two share views differ only in the SHARE_MEDIA value passed to toShare.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_weixin, R.id.tv_weixin_circle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_weixin:
                //分享给微信
                toShare(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tv_weixin_circle:
                //分享到微信朋友圈
                toShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
        }
    }
}
