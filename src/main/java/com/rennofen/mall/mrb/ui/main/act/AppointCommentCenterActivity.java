/*
 * Hosts two fragments, WaitCommentFragment and CommentAndAppendFragment, in a ViewPager driven by
 * a sliding tab bar. The title bar's right text opens the send-comment route. That action is
 * hidden unless the user's permissions include the wildcard "*:*:*" or "comment:comment:save". An
 * RxBus subscriber rewrites the first tab's count from a "name,count" string. The activity makes
 * no requests itself, so obtainData is empty and a plain BasePresenter is enough.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.ui.main.adapter.MainPagerAdapter;
import com.rennofen.mall.mrb.ui.main.fragment.CommentAndAppendFragment;
import com.rennofen.mall.mrb.ui.main.fragment.WaitCommentFragment;
import com.rennofen.mall.mrb.utils.ARouterUtils;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.rennofen.mall.mrb.widgets.MySlidingTabLayout;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/order/appointmentCommentCenter")
public class AppointCommentCenterActivity extends BaseTopActivity {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.tabLayout)
    MySlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_appoint_comment_center;
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    public void obtainData() {

    }

    @Override
    protected void initEvent() {
        // Clicking the right title text only navigates; the permission check in initView decides
        // whether this text is visible at all.
        titleBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouterUtils.navigation("/order/appointmentSendComment");
            }
        });
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The title array and fragmentList go to MainPagerAdapter together, so their orders must
        // line up, with WaitCommentFragment first.
        String[] arrTag = getResources().getStringArray(R.array.title_arr_comment_center);
        final ArrayList<Fragment> fragmentList = new ArrayList<>();

        WaitCommentFragment mWaitCommentFragment = new WaitCommentFragment();
        CommentAndAppendFragment mCommentAndAppendFragment = new CommentAndAppendFragment();
        fragmentList.add(mWaitCommentFragment);
        fragmentList.add(mCommentAndAppendFragment);
        FragmentManager manager = getSupportFragmentManager();
        MainPagerAdapter pagerAdapter = new MainPagerAdapter(manager, arrTag, fragmentList);
        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the fragment count (2 here) keeps every tab's fragment alive instead of
        // releasing pages that are off screen.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(0);

        // getUserPermissions must return a non-null list. The button stays visible when either
        // permission string is present, e.g. a list holding only "comment:comment:save" keeps it.
        List<String> userPermissions = UserUtils.getUserPermissions();
        // 管理者，或者拥有创建评价权限
        if (!userPermissions.contains("*:*:*") &&
                !userPermissions.contains("comment:comment:save")) {
            titleBar.getRightTextView().setVisibility(View.GONE);//隐藏发布评价
        }

    }

    /**
     * Runs on the main thread for each post under this tag. For "all,3" the split gives
     * ["all","3"] and tab 0 shows 3. Only tab 0 is ever changed, whatever name comes first. A
     * string without a comma is ignored, and a non-numeric count makes parseInt throw
     * NumberFormatException.
     */
    @Subscribe(tags = {@Tag("BUS_TAG_TAB_TITLE_CONTENT_COUNT")},
            thread = EventThread.MAIN_THREAD)
    public void changeTabTitle(String content) {
        // 根据返回的条数，动态更新tab title
        //"all,0"
        if (tabLayout != null && !TextUtils.isEmpty(content)) {
            String[] split = content.split(",");
            if (split.length > 1) {
                int count = Integer.parseInt(split[1]);
                tabLayout.changeTabContentCount(0, count);
            }
        }
    }

}
