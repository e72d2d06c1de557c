/*
 * Landing screen for platform activities, with a title bar and two clickable tiles. Permissions
 * are read once in initView, and that result decides whether the seckill tile opens its list or
 * only shows a no-permission toast. The list and loading hooks required by the contract are left
 * empty, apart from showing errors and the loading state.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.contract.mine.PlatformActivityContract;
import com.rennofen.mall.mrb.utils.ARouterUtils;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.List;

@Route(path = "/mine/platformActivity")
public class PlatformActivitiesActivity extends BaseTopActivity<PlatformActivityContract.View, PlatformActivityContract.Presenter> implements PlatformActivityContract.View {

    @BindView(R.id.title_bar) CommonTitleBar titleBar;
    /**
     * Defaults to false, so without either matching permission the seckill tile only shows a
     * toast.
     */
    private boolean mSeckillP;

    @Override
    public int getLayoutId() {
        return R.layout.activity_platform_activities;
    }

    private void initPermissions() {
        List<String> userPermissions = UserUtils.getUserPermissions();
        // The "*:*:*" entry grants access on its own; otherwise the specific seckill page
        // permission is needed.
        if (userPermissions.contains("*:*:*")) {
            // 超级管理员
            mSeckillP = true;
        } else {
            if (userPermissions.contains("platform:seckill:page")) {
                // 秒杀权限
                mSeckillP = true;
            }
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        initPermissions();
    }

    @Override
    public void loadData(boolean isLoadMore) {

    }

    @Override
    public void obtainData() {

    }

    @Override
    public void showContent(boolean isLoadMore, Object date) {
    }

    @Override
    public void showError(boolean isLoadMore, int errorCode, String errorMsg) {
        showToast(errorMsg);
        // The loading style changes only for load-more errors; a first-load error shows just the
        // toast.
        if (isLoadMore) {
            showLoadWithConvertor(3);
        }
    }

    @Override
    public void showLoading(boolean isFirstLoad) {
        showLoadWithConvertor(1);
    }

    @OnClick({R.id.iv_sec_kill, R.id.iv_more_activities})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_sec_kill:
                // The check uses the flag set in initView, so permissions that change while the
                // screen is open are not seen here.
                if (mSeckillP) {
                    // 秒杀
                    ARouterUtils.navigation("/mine/platformSeckillActivity");
                } else {
                    showToast("暂无权限查看");
                }
                break;
            // Clicking this tile has no effect.
            case R.id.iv_more_activities:
                // 更多平台活动
                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    public PlatformActivityContract.Presenter createPresenter() {
        return new PlatformActivityContract.Presenter();
    }
}
