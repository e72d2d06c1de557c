/*
 * Builds the top tabs and pager pages of the data-analysis screen from the user's selected
 * employee type, and rebuilds them when the role-switch bus event fires. initPermissions picks a
 * title array and a list of page fragments together, hands both to one pager adapter, and binds
 * the tab strip to the pager. The titles and pages must therefore come from the same branch.
 */
package com.rennofen.mall.mrb.ui.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.core.view.fragment.BaseTopFragment;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.ui.analysis.fragment.BrandAnailysisFragment;
import com.rennofen.mall.mrb.ui.analysis.fragment.CloudStoreAnalysisFragment;
import com.rennofen.mall.mrb.ui.analysis.fragment.CompanyAnailysisFragment;
import com.rennofen.mall.mrb.ui.analysis.fragment.ShopStoreAnalysisFragment;
import com.rennofen.mall.mrb.ui.analysis.fragment.StaffDataAnalysisFragment;
import com.rennofen.mall.mrb.ui.main.adapter.MainPagerAdapter;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.rennofen.mall.mrb.widgets.MySlidingTabLayout;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.ArrayList;
import java.util.List;

public class DataAnalysisFragment extends BaseTopFragment {
    @BindView(R.id.tabLayout_top)
    MySlidingTabLayout mTabLayoutTop;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    /**
     * Tab titles from the branch last taken in initPermissions. Because it is a field, a type
     * other than 1, 2 or 3 reuses the previous titles, and it is null if no branch has run yet.
     */
    private String[] stringArray;

    @Override
    protected boolean initView(@Nullable Bundle savedInstanceState) {
        initPermissions();
        return false;
    }

    /**
     * Runs on the main thread for each role switch and replaces the pager adapter with pages for
     * the new type.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("BUS_TAG_SWITCH_ROLE")})
    public void switchRole(String tag) {
        initPermissions();
    }

    public void initPermissions() {
        int user_select_employee_type = UserUtils.getUserSelectedEmployeeType();
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        // Type 1 gets three pages and type 2 gets two, and each passes its type number to the
        // brand and cloud-store pages.
        if (user_select_employee_type == 1) {
            //1公司 2品牌 3店铺
            stringArray = getContextActivity().getResources().getStringArray(R.array.store_data_tab_title);
            fragmentList.add(CompanyAnailysisFragment.newInstance());
            fragmentList.add(BrandAnailysisFragment.newInstance(1));
            fragmentList.add(CloudStoreAnalysisFragment.newInstance(1));
        } else if (user_select_employee_type == 2) {
            stringArray = getContextActivity().getResources().getStringArray(R.array.store_data_tab2_title);
            fragmentList.add(BrandAnailysisFragment.newInstance(2));
            fragmentList.add(CloudStoreAnalysisFragment.newInstance(2));
        } else if (user_select_employee_type == 3) {
            // Type 3 checks the default role codes in a fixed order, and the first match wins. A
            // user holding none of the listed codes gets the same single shop page as the first
            // code.
            List<String> defaultRoleCodes = UserUtils.getUserDefaultRoleCodes();
            if (defaultRoleCodes.contains("30000000")){
                stringArray = getContextActivity().getResources().getStringArray(R.array.store_data_tab3_title);
                fragmentList.add(ShopStoreAnalysisFragment.newInstance(1));
            }else if (defaultRoleCodes.contains("30000001")){
                stringArray = getContextActivity().getResources().getStringArray(R.array.store_data_tab4_title);
                fragmentList.add(StaffDataAnalysisFragment.newInstance(1));
            }else if (defaultRoleCodes.contains("30000002")){
                stringArray = getContextActivity().getResources().getStringArray(R.array.store_data_tab4_title);
                fragmentList.add(StaffDataAnalysisFragment.newInstance(2));
            }else if (defaultRoleCodes.contains("30000003")){
                stringArray = getContextActivity().getResources().getStringArray(R.array.store_data_tab4_title);
                fragmentList.add(ShopStoreAnalysisFragment.newInstance(2));
            }else {
                stringArray = getContextActivity().getResources().getStringArray(R.array.store_data_tab3_title);
                fragmentList.add(ShopStoreAnalysisFragment.newInstance(1));
            }
        }
        // Pages are hosted by the child fragment manager, so they belong to this fragment rather
        // than to the activity.
        MainPagerAdapter adapter = new MainPagerAdapter(getChildFragmentManager(), stringArray, fragmentList);
        mViewpager.setAdapter(adapter);

        // Setting the offscreen limit to the page count keeps every page alive, so switching tabs
        // does not recreate them. For type 1 that means three pages.
        mViewpager.setOffscreenPageLimit(fragmentList.size());
        mTabLayoutTop.setViewPager(mViewpager, stringArray);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public MvpPresenter createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_data_analysis_view;
    }

    @Override
    public void obtainData() {

    }

}
