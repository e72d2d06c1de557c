/*
 * Shows a project-management screen: three project-list tabs in a ViewPager, count badges on those
 * tabs, an optional reward tip bar, and a side drawer for filtering. The drawer is locked closed
 * and opens only when a ProjectFilterEntity is posted on BUS_TAG_PROJECT_FILTER_OPEN. When it
 * opens, its buttons are set from that entity; the user edits publisher type, stores and gender
 * labels in this fragment's fields; confirm writes them back into the same entity and posts it on
 * BUS_TAG_PROJECT_FILTER_FEEDBACK. Every close runs reset, so between openings a choice survives
 * only in the entity. Tab counts come from the presenter through showStateCount and from
 * BUS_TAG_TAB_TITLE_CONTENT_COUNT messages, and both map a list type to a tab through mTypeList.
 */
package com.rennofen.mall.mrb.ui.mine.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rennofen.mall.core.view.fragment.BaseTopFragment;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.contract.mine.ProjectManagementContract;
import com.rennofen.mall.mrb.entity.mine.ProjectFilterEntity;
import com.rennofen.mall.mrb.entity.mine.RewardWarmEntity;
import com.rennofen.mall.mrb.entity.response.ProjectStateCountEntity;
import com.rennofen.mall.mrb.ui.main.adapter.MainPagerAdapter;
import com.rennofen.mall.mrb.ui.mine.act.VideoSelectStoreActivity;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.rennofen.mall.mrb.widgets.MySlidingTabLayout;
import com.blankj.utilcode.util.CollectionUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目管理
 */
public class ProjectManagementFragment extends BaseTopFragment<ProjectManagementContract.View,
        ProjectManagementContract.Presenter> implements ProjectManagementContract.View {

    @BindView(R.id.tabLayout_top)
    MySlidingTabLayout mTabLayoutTop;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.rl_filter)
    RelativeLayout rlFilter;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_store)
    TextView tvStore;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_select_store)
    LinearLayout llSelectStore;
    @BindView(R.id.tv_select_store)
    TextView tvSelectStore;
    @BindView(R.id.tv_woman)
    TextView tvWoman;

    /**
     * List types in the order they were added as tabs, filled by initViewPager; indexOf on it
     * turns a list type into a tab position for the count badges.
     */
    private ArrayList<Integer> mTypeList = new ArrayList<>();
    /**
     * The drawer's working store-code selection: it is handed to the store picker as the starting
     * selection, replaced by the picker's result, copied into the entity on confirm and emptied by
     * reset.
     */
    private ArrayList<String> mSelectedStores = new ArrayList<>();
    /**
     * -1 means no publisher is chosen; 0 to 3 match tvAll, tvCompany, tvBrand and tvStore, the
     * order of mTypeViews.
     */
    private int mPublisher = -1;//筛选发布人类型
    /**
     * Each gender flag stands for one label in the entity: common 0, man 1, woman 2.
     */
    private boolean mIsWomanChoosed;//筛选是否女生
    /**
     * The entity from the last open event; confirm changes this same object and posts it back, and
     * while it is null nothing is restored or posted.
     */
    private ProjectFilterEntity mFilterEntity;
    /**
     * The four publisher buttons, assigned in initViewPager; changeTypeViewsChecked loops over it,
     * so it must be set before any publisher click or drawer opening.
     */
    private TextView[] mTypeViews;
    private boolean mIsManChoosed;
    private boolean mIsCommonChoosed;

    @BindView(R.id.tv_man)
    TextView tvMan;
    @BindView(R.id.tv_common)
    TextView tvCommon;
    @BindView(R.id.tv_add_project)
    TextView tvAddProject;
    @BindView(R.id.rl_top_tip)
    RelativeLayout mRlTopTip;
    @BindView(R.id.tv_tip)
    TextView mTvtip;


    @Override
    public int getLayoutId() {
        return R.layout.activity_project_managetive_view;
    }

    @Override
    protected void initEvent() {
        List<String> permissions = UserUtils.getUserPermissions();
        // The add button stays visible only when the permission list holds "*:*:*" or
        // "project:project:add"; the click is still gated by isUpdate in onViewClicked.
        if (!permissions.contains("*:*:*") && !permissions.contains("project:project:add")) {
            tvAddProject.setVisibility(View.GONE);
        }
        mRlTopTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //不可更新时, 点击无效
                if (!getPresenter().isUpdate()) {
                    return;
                }
                ARouter.getInstance().build("/mine/newproject").navigation();
            }
        });
        // Opening copies each field of mFilterEntity into the working state and button styles, so
        // a reopened drawer shows what was last confirmed.
        drawerLayout.addDrawerListener(
                new DrawerLayout.SimpleDrawerListener() {
                    @Override
                    public void onDrawerOpened(View drawerView) {
                        if (mFilterEntity != null) {
                            mPublisher = mFilterEntity.getSelectEmployeeType();
                            // A value outside 0 to 3, such as -1, leaves all four buttons in the
                            // unchecked style that reset applied on the last close.
                            if (mPublisher == 0) {
                                changeTypeViewsChecked(tvAll);
                            } else if (mPublisher == 1) {
                                changeTypeViewsChecked(tvCompany);
                            } else if (mPublisher == 2) {
                                changeTypeViewsChecked(tvBrand);
                            } else if (mPublisher == 3) {
                                changeTypeViewsChecked(tvStore);
                            }
                            String[] filterStoreCodes = mFilterEntity.getStoreCodes();
                            // A null or empty array keeps the empty list and the "请选择门店" text left
                            // by reset.
                            if (filterStoreCodes != null && filterStoreCodes.length > 0) {
                                mSelectedStores.clear();
                                mSelectedStores.addAll(CollectionUtils.newArrayList(filterStoreCodes));
                                tvSelectStore.setText("已选择" + mSelectedStores.size() + "家门店");
                            }
                            List<Integer> genderLabels = mFilterEntity.getGenderLabels();
                            if (genderLabels != null && genderLabels.size() > 0) {
                                // Labels only switch flags on; the off state comes from reset on
                                // the previous close. For example, labels [0, 2] check common and
                                // woman and leave man off.
                                for (Integer genderLabel : genderLabels) {
                                    if (genderLabel == 0) {
                                        mIsCommonChoosed = true;
                                        tvCommon.setBackgroundResource(R.drawable.shape_ffe6cc_2);
                                        tvCommon.setTextColor(getResources().getColor(R.color.colorAccent));
                                    } else if (genderLabel == 1) {
                                        mIsManChoosed = true;
                                        tvMan.setBackgroundResource(R.drawable.shape_ffe6cc_2);
                                        tvMan.setTextColor(getResources().getColor(R.color.colorAccent));
                                    } else if (genderLabel == 2) {
                                        mIsWomanChoosed = true;
                                        tvWoman.setBackgroundResource(R.drawable.shape_ffe6cc_2);
                                        tvWoman.setTextColor(getResources().getColor(R.color.colorAccent));
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onDrawerClosed(View drawerView) {
                        // Every close lands here, including the one confirm triggers, so the
                        // working fields are cleared after each use.
                        reset();
                    }
                });
    }

    @Override
    protected boolean initView(@Nullable Bundle savedInstanceState) {
        return true;
    }

    @Override
    public void loadData(boolean isRefresh) {
        // isRefresh is not read; every call requests both the reward tip and the per-state counts.
        getPresenter().getRewardTips();
        getPresenter().getStateCount();
    }

    @Override
    public void obtainData() {
        // The pager and mTypeList must exist before counts are applied to tabs, so initViewPager
        // runs before loadData.
        initViewPager();
        loadData(true);
    }

    @SuppressLint("ResourceType")
    private void initViewPager() {
        String[] tabTitle = getResources().getStringArray(R.array.project_tab_title);
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Each page is added together with its type, keeping the fragment positions, the
        // project_tab_title entries and mTypeList aligned by index.
        fragments.add(ProjectListFragment.newInstance(ProjectListFragment.TYPE_ON_SALE));
        mTypeList.add(ProjectListFragment.TYPE_ON_SALE);
        fragments.add(ProjectListFragment.newInstance(ProjectListFragment.TYPE_AUDITING));
        mTypeList.add(ProjectListFragment.TYPE_AUDITING);
        fragments.add(ProjectListFragment.newInstance(ProjectListFragment.TYPE_NOT_SHELF));
        mTypeList.add(ProjectListFragment.TYPE_NOT_SHELF);
        MainPagerAdapter mainPagerAdapter = new MainPagerAdapter(getChildFragmentManager(),
                tabTitle, fragments);
        mViewpager.setAdapter(mainPagerAdapter);
        // A limit equal to the page count keeps all three list pages alive while switching tabs.
        mViewpager.setOffscreenPageLimit(fragments.size());
        mTabLayoutTop.setViewPager(mViewpager, tabTitle);
        mTypeViews = new TextView[]{tvAll, tvCompany, tvBrand, tvStore};
        // For employee type 3 the picker row is hidden, but stores carried in the entity are still
        // restored and sent back on confirm.
        if (UserUtils.getUserSelectedEmployeeType() == 3) {
            //门店不能选择门店
            llSelectStore.setVisibility(View.GONE);
        }
        // Locked closed, the drawer cannot be swiped open; only openDrawer in filter opens it,
        // right after mFilterEntity is set.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @OnClick({R.id.tv_reset,  R.id.tv_all, R.id.tv_add_project, R.id.tv_company,
            R.id.tv_brand, R.id.tv_store, R.id.tv_select_store, R.id.tv_confirm,
            R.id.tv_common, R.id.tv_man, R.id.tv_woman})
    public void onViewClicked(View view) {
        // Publisher buttons act as one single choice through changeTypeViewsChecked, while the
        // three gender buttons toggle independently, so any subset of them can be chosen.
        switch (view.getId()) {
            case R.id.tv_add_project:
                //不可更新时, 点击无效
                if (!getPresenter().isUpdate()) {
                    return;
                }
                ARouter.getInstance().build("/mine/newproject")
                        .navigation();
                break;
            case R.id.tv_reset:
                reset();
                break;
            case R.id.tv_select_store:
                //选择门店
                // Started from this fragment, so that the picked stores come back to its
                // onActivityResult (the activity hands on only the results of its fragments' starts).
                Bundle bundle = new Bundle();
                // Request code 1 is the one onActivityResult checks; the current selection goes
                // along under "storeCodes" so the picker starts from it.
                bundle.putInt("type", 1);
                bundle.putStringArrayList("storeCodes", mSelectedStores);
                startActivityForResult(VideoSelectStoreActivity.class, bundle, 1);
                break;
            case R.id.tv_all:
                mPublisher = 0;
                changeTypeViewsChecked(tvAll);
                break;
            case R.id.tv_company:
                mPublisher = 1;
                changeTypeViewsChecked(tvCompany);
                break;
            case R.id.tv_brand:
                mPublisher = 2;
                changeTypeViewsChecked(tvBrand);
                break;
            case R.id.tv_store:
                mPublisher = 3;
                changeTypeViewsChecked(tvStore);
                break;
            case R.id.tv_common:
                // The flag is flipped first and the style is then taken from it, so the flag and
                // the look stay in step.
                mIsCommonChoosed = !mIsCommonChoosed;
                if (mIsCommonChoosed) {
                    tvCommon.setBackgroundResource(R.drawable.shape_ffe6cc_2);
                    tvCommon.setTextColor(getResources().getColor(R.color.colorAccent));
                } else {
                    tvCommon.setBackgroundResource(R.drawable.shape_f6f5f8_2);
                    tvCommon.setTextColor(getResources().getColor(R.color.color_252525));
                }
                break;
            case R.id.tv_man:
                mIsManChoosed = !mIsManChoosed;
                if (mIsManChoosed) {
                    tvMan.setBackgroundResource(R.drawable.shape_ffe6cc_2);
                    tvMan.setTextColor(getResources().getColor(R.color.colorAccent));
                } else {
                    tvMan.setBackgroundResource(R.drawable.shape_f6f5f8_2);
                    tvMan.setTextColor(getResources().getColor(R.color.color_252525));
                }
                break;
            case R.id.tv_woman:
                mIsWomanChoosed = !mIsWomanChoosed;
                if (mIsWomanChoosed) {
                    tvWoman.setBackgroundResource(R.drawable.shape_ffe6cc_2);
                    tvWoman.setTextColor(getResources().getColor(R.color.colorAccent));
                } else {
                    tvWoman.setBackgroundResource(R.drawable.shape_f6f5f8_2);
                    tvWoman.setTextColor(getResources().getColor(R.color.color_252525));
                }
                break;
            case R.id.tv_confirm:
                //筛选的几种条件
                //发布人类型, 门店编码, 性别标签
                if (mFilterEntity != null) {
                    mFilterEntity.setSelectEmployeeType(mPublisher);
                    // toArray with a zero-length array returns a String[] sized to the list, which
                    // is empty when no store was chosen.
                    mFilterEntity.setStoreCodes(mSelectedStores.toArray(new String[0]));
                    // Labels are added in the fixed order 0, 1, 2; with common and woman chosen
                    // the list is [0, 2].
                    List<Integer> filterLabels = new ArrayList<>();
                    if (mIsCommonChoosed) {
                        filterLabels.add(0);
                    }
                    if (mIsManChoosed) {
                        filterLabels.add(1);
                    }
                    if (mIsWomanChoosed) {
                        filterLabels.add(2);
                    }
                    mFilterEntity.setGenderLabels(filterLabels);

                    // Subscribers receive the same object that came with the open event, now
                    // holding the new choices.
                    RxBus.get().post("BUS_TAG_PROJECT_FILTER_FEEDBACK", mFilterEntity);
                }
                // Closing fires onDrawerClosed, so reset runs only after the choices have been
                // copied above.
                drawerLayout.closeDrawers();

                break;
            default:
                break;
        }
    }

    private void reset() {
        mPublisher = -1;
        // tvAddProject is not in mTypeViews, so no id matches and all four publisher buttons get
        // the unchecked style.
        changeTypeViewsChecked(tvAddProject);
        mSelectedStores.clear();
        tvSelectStore.setText("请选择门店");
        mIsWomanChoosed = false;
        mIsManChoosed = false;
        mIsCommonChoosed = false;
        tvWoman.setBackgroundResource(R.drawable.shape_f6f5f8_2);
        tvWoman.setTextColor(getResources().getColor(R.color.color_252525));
        tvMan.setBackgroundResource(R.drawable.shape_f6f5f8_2);
        tvMan.setTextColor(getResources().getColor(R.color.color_252525));
        tvCommon.setBackgroundResource(R.drawable.shape_f6f5f8_2);
        tvCommon.setTextColor(getResources().getColor(R.color.color_252525));
    }

    private void changeTypeViewsChecked(TextView view) {
        // Matching is by id: the button whose id equals view's id gets the accent style and every
        // other gets the plain one.
        for (TextView textView : mTypeViews) {
            if (textView.getId() == view.getId()) {
                textView.setBackgroundResource(R.drawable.shape_ffe6cc_2);
                textView.setTextColor(getResources().getColor(R.color.colorAccent));
            } else {
                textView.setBackgroundResource(R.drawable.shape_f6f5f8_2);
                textView.setTextColor(getResources().getColor(R.color.color_252525));
            }
        }
    }

    @Override
    public void showLoading(boolean isFirst) {

    }

    @Override
    public void showError(boolean isFirst, int errCode, String errMessage) {
        // Any presenter error hides the tip bar; tab badges keep their previous counts.
        mRlTopTip.setVisibility(View.GONE);
    }

    @Override
    public void showStateCount(ProjectStateCountEntity countEntity) {
        // Positions come from mTypeList instead of fixed numbers, so reordering the pages in
        // initViewPager keeps the badges right.
        int saleIndex = mTypeList.indexOf(ProjectListFragment.TYPE_ON_SALE);
        mTabLayoutTop.changeTabContentCount(saleIndex, countEntity.getSaleCount());
        int waitIndex = mTypeList.indexOf(ProjectListFragment.TYPE_AUDITING);
        mTabLayoutTop.changeTabContentCount(waitIndex, countEntity.getWaitCount());
        int notIndex = mTypeList.indexOf(ProjectListFragment.TYPE_NOT_SHELF);
        mTabLayoutTop.changeTabContentCount(notIndex, countEntity.getNotCount());
    }

    @NonNull
    @Override
    public ProjectManagementContract.Presenter createPresenter() {
        return new ProjectManagementContract.Presenter();
    }


    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("BUS_TAG_TAB_TITLE_CONTENT_COUNT")
    })
    public void changeTabTitle(String count) {
        // A message can arrive before the tab layout is bound, or empty; both are ignored.
        if (mTabLayoutTop == null || TextUtils.isEmpty(count)) {
            return;
        }
        // The expected format is "type,count". If the first part equals TYPE_AUDITING and the
        // second is 7, indexOf gives 1 and the second tab shows 7. Messages with a single part are
        // skipped, and a non-numeric part makes parseInt throw NumberFormatException.
        String[] split = count.split(",");
        if (split.length > 1) {
            Integer typeTab = Integer.parseInt(split[0]);
            int index = mTypeList.indexOf(typeTab);
            int showCount = Integer.parseInt(split[1]);
            mTabLayoutTop.changeTabContentCount(index, showCount);
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("BUS_TAG_PROJECT_FILTER_OPEN")
    })
    public void filter(ProjectFilterEntity filterEntity) {
        // The entity is stored before opening, so onDrawerOpened can read it once the drawer has
        // opened.
        mFilterEntity = filterEntity;
        drawerLayout.openDrawer(rlFilter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked: any non-null result for request 1 replaces the whole
        // selection with the picker's "storeCodes" list.
        if (requestCode == 1 && data != null) {
            //选择门店
            ArrayList<String> selectedStores = data.getStringArrayListExtra("storeCodes");
            mSelectedStores.clear();
            mSelectedStores.addAll(selectedStores);
            tvSelectStore.setText("已选择" + mSelectedStores.size() + "家门店");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (drawerLayout != null) {
            drawerLayout.closeDrawers();
        }
    }

    @Override
    public void showContent(boolean isFirst, RewardWarmEntity tipsStr) {
        // The bar shows only when display equals 1; a null entity or any other value, such as 0,
        // hides it.
        if (tipsStr != null && tipsStr.getDisplay() == 1) {
            mRlTopTip.setVisibility(View.VISIBLE);
            mTvtip.setText(tipsStr.getRewardTips());
        } else {
            mRlTopTip.setVisibility(View.GONE);
        }
    }
}
