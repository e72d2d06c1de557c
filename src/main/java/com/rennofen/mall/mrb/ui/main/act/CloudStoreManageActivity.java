/*
 * Hosts a two-tab pager of certified and uncertified store lists, sends the search box text to
 * those lists over RxBus, and updates tab counts from RxBus messages. initView creates both
 * fragments and initEvent registers listeners on them, so initEvent depends on initView having run
 * first. The isFromFragment flag lets a fragment clear the search box without that clear being
 * posted back as a new search. The title bar's right button opens the store settlement screen, and
 * a returned result code of 1 refreshes the uncertified list.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.ui.login.act.IndependentStoreSettledActivity;
import com.rennofen.mall.mrb.ui.main.adapter.MainPagerAdapter;
import com.rennofen.mall.mrb.ui.main.fragment.AuthCloudStoreFragment;
import com.rennofen.mall.mrb.ui.main.fragment.UnAuthCloudStoreFragment;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.rennofen.mall.mrb.widgets.MySlidingTabLayout;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 线上店铺管理
 * </p>
 */
@Route(path = "/mine/cloudStoreManage")
public class CloudStoreManageActivity extends BaseTopActivity {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.tabLayout)
    MySlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private AuthCloudStoreFragment authCloudStoreFragment;
    private UnAuthCloudStoreFragment unAuthCloudStoreFragment;
    private boolean isFromFragment;

    /**
     * Expects "position,count" text, for example "1,12" sets tab 1's count to 12. Text with fewer
     * than two comma parts is ignored, parts past the second are dropped, and non-numeric parts
     * make Integer.parseInt throw NumberFormatException.
     */
    @Subscribe(
            tags = {
                    @Tag("BUS_TAG_TAB_TITLE_CONTENT_COUNT")
            }
            , thread = EventThread.MAIN_THREAD
    )
    public void changeTabTitle(String content) {
        // tabLayout is null once the view binding has been unbound, so late bus messages are
        // skipped here.
        if (tabLayout != null && !TextUtils.isEmpty(content)) {
            String[] strings = content.split(",");
            if (strings.length > 1) {
                int tabPosition = Integer.parseInt(strings[0]);
                int tabContentCount = Integer.parseInt(strings[1]);
                tabLayout.changeTabContentCount(tabPosition, tabContentCount);
            }
        }
    }

    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_store_manage;
    }

    @Override
    protected void initEvent() {
        // Requests with code 1, but onActivityResult checks only the result code, not the request
        // code.
        titleBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContextActivity(), IndependentStoreSettledActivity.class);
                intent.putExtra("type", IndependentStoreSettledActivity.TYPE_NEW_STORE_MANAGE);
                startActivityForResult(intent, 1);
            }
        });

        // The flag must be set before setText, because setText runs the TextWatcher at once and
        // the watcher reads the flag there.
        authCloudStoreFragment.setOnFilterListener(new AuthCloudStoreFragment.OnFilterListener() {
            @Override
            public void onFilter() {
                isFromFragment = true;
                etSearch.setText("");
            }
        });
        // Uses the same listener type and handling as the certified fragment above.
        unAuthCloudStoreFragment.setOnFilterListener(new AuthCloudStoreFragment.OnFilterListener() {
            @Override
            public void onFilter() {
                isFromFragment = true;
                etSearch.setText("");
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trims the text, so "  abc " becomes "abc", and text that is only spaces hides
                // the delete icon and counts as empty.
                String trim = etSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(trim)) {
                    ivDelete.setVisibility(View.VISIBLE);
                } else {
                    ivDelete.setVisibility(View.GONE);
                }

                // The flag swallows exactly one text change, the clear made by a fragment, then
                // resets so later edits are posted again.
                if (isFromFragment) {
                    isFromFragment = false;
                } else {
                    // Posts on every change the user makes, including "" when the delete icon
                    // clears the box, so listeners get one message per keystroke.
                    RxBus.get().post("BUS_TAG_STORE_MANAGE_SEARCH", trim);
                }
            }
        });
    }

    @Override
    public void obtainData() {

    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // The add button shows only for the wildcard permission "*:*:*" or the store-add
        // permission.
        List<String> userPermissions = UserUtils.getUserPermissions();
        if (userPermissions.contains("*:*:*") || userPermissions.contains("merchant:store:add")) {
            titleBar.getRightTextView().setVisibility(View.VISIBLE);
        } else {
            titleBar.getRightTextView().setVisibility(View.GONE);
        }

        // Titles are matched to fragments by index, so this order must follow the order of
        // fragmentList below.
        String[] tabTitles = new String[]{"已认证", "未认证"};

        ArrayList<Fragment> fragmentList = new ArrayList<>();

        authCloudStoreFragment = new AuthCloudStoreFragment();
        fragmentList.add(authCloudStoreFragment);

        unAuthCloudStoreFragment = new UnAuthCloudStoreFragment();
        fragmentList.add(unAuthCloudStoreFragment);

        MainPagerAdapter mainPagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), tabTitles, fragmentList);
        viewPager.setAdapter(mainPagerAdapter);
        // With two pages the limit is 2, so neither fragment is destroyed when the user swipes
        // between tabs.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(0);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the uncertified list is reloaded, as a refresh that starts again from the first
        // page.
        if (resultCode == 1) {
            unAuthCloudStoreFragment.loadData(true);
        }
    }

    /**
     * Clearing here leaves isFromFragment false, so the empty query is posted to the lists.
     */
    @OnClick(R.id.iv_delete)
    public void onViewClicked() {
        etSearch.setText("");
    }
}
