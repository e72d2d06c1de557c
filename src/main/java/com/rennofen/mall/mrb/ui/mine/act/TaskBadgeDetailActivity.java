/*
 * Shows one badge task, passed as the serializable extra "data", in one of two layouts chosen by
 * isFinish(). A finished task shows its glow icon, a formatted finish date, the reward text and a
 * share button, and for jump types 1 to 3 a link to view the certification. An unfinished task
 * shows its dim icon, a current/target count when a target exists, the reward and demand text, and
 * a light-up button. initView fills the views once from mData, and onViewClicked reads the same
 * mData to pick an ARouter route by jump type before closing the page.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rennofen.mall.core.image.ImageHelper;
import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.entity.response.TaskEntity;
import com.blankj.utilcode.util.TimeUtils;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * 描述 徽章进度详情页
 */
@Route(path = "/mine/taskBadgeDetail")
public class TaskBadgeDetailActivity extends BaseTopActivity {
    @BindView(R.id.title_bar)   CommonTitleBar titleBar;
    @BindView(R.id.tv_time) TextView tvTime;
    @BindView(R.id.iv_badge)    TTImageView ivBadge;
    @BindView(R.id.tv_badge_name)   TextView tvBadgeName;
    @BindView(R.id.tv_progress) TextView tvProgress;
    @BindView(R.id.tv_gift) TextView tvGift;
    @BindView(R.id.btn_light_up)    Button btnLightUp;  //点亮徽章
    @BindView(R.id.btn_share)   Button btnShare;   //分享
    @BindView(R.id.tv_btn_check_info)    TextView tvBtnCheckInfo;   //查看信息


    /**
     * Task read once from the intent in initView. When the extra is missing it stays null and
     * every conditional view keeps its layout state.
     */
    private TaskEntity mData;

    /**
     * obtainData and initEvent are empty, so a plain BasePresenter fills the MVP slot.
     */
    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_badge_detail;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);

        mData = (TaskEntity) getIntent().getSerializableExtra("data");
        // Without task data the method returns after the title bar is set.
        if (null == mData) {
            return;
        }
        // isFinish() is an int flag. Only the value 1 counts as finished, and any other value,
        // including 0, takes the unfinished layout.
        if (mData.isFinish() == 1) {
            //已完成
            String time = TimeUtils.millis2String(TimeUtils.string2Millis(mData.getFinishTime()),
                    "yyyy年MM月dd日");
            // The finish time string is parsed with TimeUtils' default pattern and rewritten as a
            // year-month-day string with Chinese unit characters, then the gained-badge text is
            // appended.
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(time + " 获得此徽章");

            ImageHelper.obtainImage(getContextActivity(), mData.getGlowIcon(), ivBadge);
            // Category 1 tasks are labelled by their icon name and all others by their title; the
            // unfinished branch below uses the same rule.
            tvBadgeName.setText(mData.getCategory() == 1 ? mData.getIconName() : mData.getTitle());

            tvProgress.setVisibility(View.GONE);
            tvGift.setText("已完成该任务，获得了“" + mData.getGiftName() + "”奖励");
            // The share button is made visible only in this finished branch, as the light-up
            // button is only in the unfinished one.
            btnShare.setVisibility(View.VISIBLE);

            // Only jump types 1 to 3 reveal the check-info link, with one label for type 1 and a
            // shared label for types 2 and 3. Other types leave the link as the layout set it.
            if (mData.getJumpType() == 1) {
                tvBtnCheckInfo.setVisibility(View.VISIBLE);
                tvBtnCheckInfo.setText("查看营业执照");
            } else if (mData.getJumpType() == 2 || mData.getJumpType() == 3) {
                tvBtnCheckInfo.setVisibility(View.VISIBLE);
                tvBtnCheckInfo.setText("查看认证信息");
            }

        } else {
            //未完成
            tvTime.setVisibility(View.GONE);
            ImageHelper.obtainImage(getContextActivity(), mData.getDimIcon(), ivBadge);
            tvBadgeName.setText(mData.getCategory() == 1 ? mData.getIconName() : mData.getTitle());
            // Progress reads current/target, so 2 done of 5 shows "2/5". A target of zero or less
            // hides the count.
            if (mData.getTargetCount() > 0) {
                tvProgress.setVisibility(View.VISIBLE);
                tvProgress.setText(mData.getCurrentCount() + "/" + mData.getTargetCount());
            } else {
                tvProgress.setVisibility(View.GONE);
            }
            // The demand text goes on a second line under the reward sentence.
            tvGift.setText("点亮该徽章，即可获得“" + mData.getGiftName() + "”奖励\n" + mData.getDemand());
            btnLightUp.setVisibility(View.VISIBLE);
        }


    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void obtainData() {

    }

    /**
     * iv_close has no field on the activity and is wired only through this handler.
     */
    @OnClick({R.id.btn_light_up, R.id.btn_share, R.id.tv_btn_check_info, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //点亮徽章
            case R.id.btn_light_up:

                // 点亮徽章的跳转（jumpType: 1=营业执照认证，2=法人认证，3=手持认证，4=资料完善）
                if (mData.getJumpType() == 1) {
                    //营业执照认证
                    ARouter.getInstance().build("/login/businessLicenseAuth")
                            .withString("taskCode", mData.getTaskCode())
                            .withInt("jumpType", 1)
                            .navigation();

                } else if (mData.getJumpType() == 2) {
                    //法人认证
                    ARouter.getInstance().build("/login/legalPersonAuth")
                            .withInt("type", 1)
                            .withInt("jumpType", 1)
                            .withString("taskCode", mData.getTaskCode())
                            .navigation();

                } else if (mData.getJumpType() == 3) {
                    //手持身份认证
                    ARouter.getInstance().build("/login/legalPersonAuth")
                            .withInt("type", 2)
                            .withInt("jumpType", 1)
                            .withString("taskCode", mData.getTaskCode())
                            .navigation();

                } else if (mData.getJumpType() == 4) {
                    //资料完善
                    ARouter.getInstance().build("/login/supplementStoreInfo")
                            .withInt("jumpType", 1)
                            .withString("taskCode", mData.getTaskCode())
                            .navigation();

                } else if (mData.getJumpType() == 5) {
                    //商品管理
                    ARouter.getInstance().build("/mine/commoditymanagement").navigation();

                } else if (mData.getJumpType() == 6) {
                    //员工管理
                    ARouter.getInstance().build("/mine/staffManagement").navigation();
                }
                // finish runs after every light-up branch, and also for a jump type with no route,
                // so this button always closes the detail page.
                finish();
                break;
            // Passes the whole TaskEntity on under the same "data" key that TaskShareActivity
            // reads.
            case R.id.btn_share:
                //分享
                ARouter.getInstance().build("/mine/taskShare")
                        .withSerializable("data", mData)
                        .navigation();
                finish();
                break;
            // initView reveals this link only for jump types 1 to 3. For types 2 and 3 the auth
            // page type is jumpType minus one, so 3 opens type 2 and "opType" 1 is added.
            case R.id.tv_btn_check_info:
                // 已点亮徽章的跳转（1=查看营业执照，2=及3=查看法人认证）
                if (mData.getJumpType() == 1) {
                    //营业执照认证
                    ARouter.getInstance().build("/login/businessLicenseAuth")
                            .withInt("type", 1)
                            .navigation();

                } else if (mData.getJumpType() == 2 || mData.getJumpType() == 3) {
                    //查看法人认证
                    // 2=法人认证 3=手持身份证； 去认证页面type：1= 法人认证 2=手持身份证
                    ARouter.getInstance().build("/login/legalPersonAuth")
                            .withInt("type", mData.getJumpType() - 1)
                            .withInt("opType", 1)
                            .navigation();
                }

                finish();
                break;
            case R.id.iv_close:
                finish();
                break;
        }
    }


    /**
     * Both close paths pass 0, 0 so the page disappears with no exit animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }
}
