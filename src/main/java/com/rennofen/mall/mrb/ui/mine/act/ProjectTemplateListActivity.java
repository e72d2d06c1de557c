/*
 * Shows project templates in two swipeable tabs, each a ProjectTemplateListFragment created with
 * first argument 1 or 2, titled from the project_template_title string array. The intent extra
 * "type" sets the screen's mode and is passed to both fragments. A value of 0 hides the title
 * bar's right button, and 1 makes that button return RESULT_OK with an empty templateCode extra.
 * Any other value makes it open the new-project screen. No presenter work is done, and obtainData
 * and initEvent are empty.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.ui.mine.adapter.MainPagerAdapter;
import com.rennofen.mall.mrb.ui.mine.fragment.ProjectTemplateListFragment;
import com.rennofen.mall.mrb.widgets.MySlidingTabLayout;
import com.blankj.utilcode.util.StringUtils;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;

@Route(path = "/mine/projecttemplatelist")
public class ProjectTemplateListActivity extends BaseTopActivity {


    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;

    @BindView(R.id.tabLayout)
    MySlidingTabLayout tabLayout;

    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * Used as both the pager titles and the tab labels, so its order has to match the fragment
     * list built in initView.
     */
    private String[] Orders = StringUtils.getStringArray(R.array.project_template_title);
    private int type = 0;   //为0时隐藏右上角按钮，为1时右上角按钮返回结果


    @Override
    public int getLayoutId() {
        return R.layout.activity_project_templatelist;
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
    protected void initView(@Nullable Bundle savedInstanceState) {
        if (getIntent() != null) {
            // Read before the fragments are built, so both pages receive the same mode; a missing
            // extra means 0.
            type = getIntent().getIntExtra("type", 0);
            if (type == 0) {
                titleBar.getRightTextView().setVisibility(View.GONE);
            }
        }
        setTitleBar(titleBar);
        titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        ArrayList<Fragment> mFragments = new ArrayList<>();
        mFragments.add(ProjectTemplateListFragment.newInstance(1, this.type));
        mFragments.add(ProjectTemplateListFragment.newInstance(2, this.type));
        MainPagerAdapter mAdapter = new MainPagerAdapter(getSupportFragmentManager(), Orders, mFragments);
        // A limit equal to the page count keeps both fragments alive while switching tabs.
        vp.setOffscreenPageLimit(mFragments.size());
        vp.setAdapter(mAdapter);
        tabLayout.setViewPager(vp, Orders);
        vp.setCurrentItem(0);
        titleBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("templateCode", "");
                    ProjectTemplateListActivity.this.setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    // Reached for any type other than 1 once the button is visible. It opens the
                    // new-project screen without passing an id.
                    ARouter.getInstance().build("/mine/newproject").navigation();
                }
            }
        });
    }


    @Override
    protected void initEvent() {


    }
}
