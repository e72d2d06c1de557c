/*
 * Shows a paged, searchable employee list with a side drawer of filters, passing every request to
 * the StaffManagementContract presenter and drawing its results through a vlayout DelegateAdapter.
 * Filter values live in two copies: the plain fields are what loadData sends, while the Temp
 * fields are edited inside the drawer and by the picker screens that report back through
 * onActivityResult, and are copied over only when the confirm button is tapped. Typing in the
 * search box, the sort toggle, the search button, pull-to-refresh, the reload callback and an
 * RxBus event all reload page one, while load-more asks for the next page and a failed load-more
 * rolls the page counter back. The user's selected employee type, read once in initView, decides
 * which filter rows appear and whether the store authorization and reward tips are fetched.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.base.BaseModel2;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.mine.StaffManagementContract;
import com.rennofen.mall.mrb.entity.mine.EmployeeListEntity;
import com.rennofen.mall.mrb.entity.mine.RewardWarmEntity;
import com.rennofen.mall.mrb.entity.mine.SelectedRoleEntity;
import com.rennofen.mall.mrb.entity.mine.StoreAuthStatusTipEntity;
import com.rennofen.mall.mrb.ui.login.act.AuthenticateActivity;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.kingja.loadsir.callback.Callback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.List;

/**
 * Registered with ARouter under /mine/staffManagement; the same router opens the add-staff,
 * organization and post/role screens from here.
 */
@Route(path = "/mine/staffManagement")
public class StaffManagementActivity extends BaseTopActivity<StaffManagementContract.View,
        StaffManagementContract.Presenter> implements StaffManagementContract.View {

    @BindView(R.id.title_bar)
    CommonTitleBar mTitleBar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.et_input)
    EditText mEtInput;
    @BindView(R.id.tv_sort)
    TextView mTvSort;

    //顶部提示
    @BindView(R.id.ll_top_tip)
    LinearLayout mLlTopTip;
    //提示开店之后添加员工
    @BindView(R.id.ll_top_add_tip)
    LinearLayout mLlTopAddTip;
    //搜索
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.rl_listView)
    RelativeLayout mRlListview;
    @BindView(R.id.tv_tip)
    TextView mTvTip;

    @BindView(R.id.iv_del)
    ImageView mIvDel;

    @BindView(R.id.tv_sure)
    TextView mTvSure;
    @BindView(R.id.rl_top)
    RelativeLayout mRlTop;
    @BindView(R.id.tv_staff_tip)
    TextView mTvStaffTip;
    @BindView(R.id.tv_go)
    TextView mTvGo;
    @BindView(R.id.emptyView)
    LinearLayout mEmptyView;

    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;

    @BindView(R.id.rl_filter)
    RelativeLayout rlFilter;
    @BindView(R.id.layout_filter)
    NestedScrollView layoutFilter;
    @BindView(R.id.ll_head_view)
    LinearLayout llHeadView;
    @BindView(R.id.ll_select_store)
    LinearLayout llSelectStore;
    @BindView(R.id.tv_select_store)
    TextView tvSelectStore;
    @BindView(R.id.ll_select_post)
    LinearLayout llSelectPost;
    @BindView(R.id.tv_select_post)
    TextView tvSelectPost;
    @BindView(R.id.ll_select_role)
    LinearLayout llSelectRole;
    @BindView(R.id.tv_select_role)
    TextView tvSelectRole;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    private DelegateAdapter mDelegateAdapter;

    /**
     * Employee type read from UserUtils in initView; 1, 2 and any other value pick different
     * filter rows in resetReal and resetTemp, and only type 2 skips the store auth status request.
     */
    private int mCurrentEmpType = 0;
    /**
     * Page requested last: 1 after a refresh, incremented by load-more and decremented again by
     * showError when that load-more fails.
     */
    private int mPage = 1;
    /**
     * Sort order passed to getListStaff: 0 while mIsNearFarUp is true, 1 after tv_sort flips it.
     */
    private int sortType = 0;
    private boolean mIsNearFarUp = true;
    /**
     * Set just before tv_confirm clears the search box, so the TextWatcher skips its own resetReal
     * and reload once and then clears the flag; the confirm branch loads data itself.
     */
    private boolean mIsInvalidSearch;

    /**
     * Applied filter values: these are what loadData sends, and they change only on tv_confirm or
     * when resetReal clears them. Each has a Temp twin that the drawer edits.
     */
    private int entityType = 0;        //身份编码;0:客服,1:总部,2:品牌商,3:实体店;
    /**
     * Draft copy edited while the drawer is open; filled from the applied value in onDrawerOpened
     * and wiped by resetTemp when the drawer closes.
     */
    private int entityTypeTemp = 0;    //身份编码;0:客服,1:总部,2:品牌商,3:实体店;
    private String entityCode = "";//当前所属身份码
    private String entityCodeTemp = "";//当前所属身份码
    private String entityName = "";//当前所属身份名称
    private String entityNameTemp = "";//当前所属身份名称
    /**
     * Derived from the selected entity in onActivityResult: set to its code only when the entity
     * type is 3, otherwise empty.
     */
    private String storeCode = "";//实体店编码
    private String storeCodeTemp = "";//实体店编码
    /**
     * Set to the entity code only when the entity type is 2, so brand and store codes are never
     * both filled by the picker.
     */
    private String brandCode = "";//品牌编码
    private String brandCodeTemp = "";//品牌编码

    /**
     * Post and role only make sense for the chosen brand or store, since their pickers receive
     * brandCodeTemp and storeCodeTemp; choosing a new entity clears them.
     */
    private String postCode = "";//职务编码
    private String postCodeTemp = "";//职务编码
    private String postName = "";//职务名称
    private String postNameTemp = "";//职务名称
    private String roleCode = "";//角色编码
    private String roleCodeTemp = "";//角色编码
    private String roleName = "";//角色名称
    private String roleNameTemp = "";//角色名称

    /**
     * The VirtualLayoutManager lays out the sub-adapters that showContent later installs into
     * mDelegateAdapter, all drawing from one shared view pool.
     */
    private void initRecyclerView() {
        mRecyclerView.setBackgroundColor(getContextActivity().getResources().getColor(R.color.color_F2F2F2));
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getContextActivity());
        mRecyclerView.setLayoutManager(virtualLayoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        // Keeps up to 40 recycled holders of view type 0 in the shared pool.
        viewPool.setMaxRecycledViews(0, 40);
        // Passing true lets sub-adapters that report the same item type reuse each other's views.
        mDelegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        mRecyclerView.setAdapter(mDelegateAdapter);
    }

    /**
     * Clears the applied filters and returns the drawer labels and row visibility to their
     * defaults; called on every search text change, so a new keyword always searches without
     * drawer filters. Employee type 1 shows only the store row, type 2 shows all three rows, any
     * other type shows only the post and role rows.
     */
    private void resetReal() {
        entityCode = "";
        entityName = "";
        entityType = 0;
        brandCode = "";
        storeCode = "";
        tvSelectStore.setText("请选择");
        postCode = "";
        postName = "";
        roleCode = "";
        roleName = "";
        tvSelectPost.setText("全部职位");
        tvSelectRole.setText("全部角色");

        if(mCurrentEmpType == 1){
            llSelectStore.setVisibility(View.VISIBLE);
            llSelectPost.setVisibility(View.GONE);
            llSelectRole.setVisibility(View.GONE);
        }else if(mCurrentEmpType == 2){
            llSelectStore.setVisibility(View.VISIBLE);
            llSelectPost.setVisibility(View.VISIBLE);
            llSelectRole.setVisibility(View.VISIBLE);
        }else {
            llSelectStore.setVisibility(View.GONE);
            llSelectPost.setVisibility(View.VISIBLE);
            llSelectRole.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Same defaults as resetReal but applied to the draft copies, so discarding drawer edits
     * (closing it, or tv_reset) never touches the filters in use.
     */
    private void resetTemp() {
        entityCodeTemp = "";
        entityNameTemp = "";
        entityTypeTemp = 0;
        brandCodeTemp = "";
        storeCodeTemp = "";
        tvSelectStore.setText("请选择");
        postCodeTemp = "";
        postNameTemp = "";
        roleCodeTemp = "";
        roleNameTemp = "";
        tvSelectPost.setText("全部职位");
        tvSelectRole.setText("全部角色");
        if(mCurrentEmpType == 1){
            llSelectStore.setVisibility(View.VISIBLE);
            llSelectPost.setVisibility(View.GONE);
            llSelectRole.setVisibility(View.GONE);
        }else if(mCurrentEmpType == 2){
            llSelectStore.setVisibility(View.VISIBLE);
            llSelectPost.setVisibility(View.VISIBLE);
            llSelectRole.setVisibility(View.VISIBLE);
        }else {
            llSelectStore.setVisibility(View.GONE);
            llSelectPost.setVisibility(View.VISIBLE);
            llSelectRole.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initEvent() {
        mEtInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Every text change reloads page one with the current keyword, except the single change
        // caused by tv_confirm clearing the box.
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the trimmed text is non-empty; three spaces, for
                // example, still hide it.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    mIvDel.setVisibility(View.GONE);
                } else {
                    mIvDel.setVisibility(View.VISIBLE);
                }
                if (!mIsInvalidSearch) {
                    // resetReal runs before loadData so the new keyword is sent with empty brand,
                    // store, post and role codes and entity type 0.
                    resetReal();
                    showLoading(true);
                    loadData(true);
                }else {
                    // One-shot: the flag is consumed here so the next real keystroke searches
                    // normally.
                    mIsInvalidSearch = false;
                    LogUtils.e("**********无效搜索框搜索");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Opens the same add-staff route as the title-bar action.
        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/mine/addstaff").navigation();
            }
        });

        // Drafts never survive between openings: opening copies the applied values in, closing
        // wipes the drafts.
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(View drawerView) {
                // Also runs after tv_confirm closes the drawer; the applied values were copied out
                // by then, and the next onDrawerOpened rewrites the labels from them.
                resetTemp();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                entityCodeTemp = entityCode;
                entityNameTemp = entityName;
                entityTypeTemp = entityType;
                brandCodeTemp = brandCode;
                storeCodeTemp = storeCode;
                postCodeTemp = postCode;
                postNameTemp = postName;
                roleCodeTemp = roleCode;
                roleNameTemp = roleName;
                // Empty names fall back to the placeholder labels; with no post chosen, for
                // example, the row reads 全部职位.
                if (TextUtils.isEmpty(entityName)) {
                    tvSelectStore.setText("请选择");
                } else {
                    tvSelectStore.setText(entityName);
                }
                if (TextUtils.isEmpty(postName)) {
                    tvSelectPost.setText("全部职位");
                } else {
                    tvSelectPost.setText(postName);
                }
                if (TextUtils.isEmpty(roleName)) {
                    tvSelectRole.setText("全部角色");
                } else {
                    tvSelectRole.setText(roleName);
                }
                // Under employee type 1 the post and role rows stay hidden while the applied
                // entity type is 0 or 1, and appear once a type 2 or 3 entity has been applied.
                if (mCurrentEmpType == 1 && (entityType == 1 || entityType == 0)) {
                    llSelectPost.setVisibility(View.GONE);
                    llSelectRole.setVisibility(View.GONE);
                } else {
                    llSelectPost.setVisibility(View.VISIBLE);
                    llSelectRole.setVisibility(View.VISIBLE);
                }
            }
        });


    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

        setTitleBar(mTitleBar);
        mTitleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        setRefreshLayout(mRefreshLayout);

        // The title bar's right text opens the add-staff screen only when the presenter's
        // isUpdate() allows it; its visibility is set from permissions below.
        mTitleBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!getPresenter().isUpdate()) {
                    return;
                }
                ARouter.getInstance().build("/mine/addstaff").navigation();
            }
        });

        List<String> userPermissions = UserUtils.getUserPermissions();
        // Visible when the user holds the wildcard permission or the specific add-employee
        // permission.
        if (userPermissions.contains("*:*:*") || userPermissions.contains("merchant:employee:add")) {
            mTitleBar.getRightTextView().setVisibility(View.VISIBLE);
        } else {
            mTitleBar.getRightTextView().setVisibility(View.GONE);
        }

        // Read once here and reused by every reset and visibility check on this screen.
        mCurrentEmpType = UserUtils.getUserSelectedEmployeeType();
        if (mCurrentEmpType == 1) {
            //总部的时候 实体店 默认展示   其他人部展示
            llSelectPost.setVisibility(View.GONE);
            llSelectRole.setVisibility(View.GONE);
        }else if(mCurrentEmpType == 3){
            llSelectStore.setVisibility(View.GONE);
        }

        // Pull-to-refresh reloads page one; pulling up for more asks for the next page.
        setRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
            }
        });

        setLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(false);
            }
        });

        Callback.OnReloadListener reloadListener = new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadData(true);
            }
        };

        // Wraps the refresh layout in a load service whose reload callback refreshes page one; the
        // showLoadWithConvertor calls below switch its state.
        setLoadService(mRefreshLayout, reloadListener, MrbApplication.getInstance().getLoadConverter());

        initRecyclerView();
    }

    /**
     * Shows the loader, asks for store auth status unless employee type is 2 (its answer drives
     * showAuthStatusTips and may chain into showWarmTips), then loads page one.
     */
    @Override
    public void obtainData() {
        showLoading(true);
        if (mCurrentEmpType != 2) {
            getPresenter().getStoreAuthStatus();
        }
        loadData(true);
    }


    /**
     * Writes picker results into the draft fields only; nothing reloads until tv_confirm. Request
     * 1 comes from the organization picker, request 2 from the post/role picker.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 1) {
            // Without an Intent there is nothing to read, so the drafts stay unchanged.
            if (data == null) return;
            SelectedRoleEntity selectedRoleEntity = (SelectedRoleEntity) data.getSerializableExtra("data");
            if (selectedRoleEntity == null) {
                return;
            }
            entityCodeTemp = selectedRoleEntity.getCode();
            entityNameTemp = selectedRoleEntity.getName();
            tvSelectStore.setText(selectedRoleEntity.getName());
            entityTypeTemp = selectedRoleEntity.getType();
            // The entity code lands in at most one brand/store slot, chosen by its type; type 3
            // with code S01 gives storeCodeTemp S01 and an empty brandCodeTemp, while type 1 or 0
            // leaves both empty.
            if (entityTypeTemp == 1) {
                //总部
                storeCodeTemp = "";
                brandCodeTemp = "";
            } else if (entityTypeTemp == 2) {
                //品牌
                brandCodeTemp = selectedRoleEntity.getCode();
                storeCodeTemp = "";
            } else if (entityTypeTemp == 3) {
                //实体店
                brandCodeTemp = "";
                storeCodeTemp = selectedRoleEntity.getCode();
            } else {
                brandCodeTemp = "";
                storeCodeTemp = "";
            }
            // Post and role picks belonged to the previous entity's brand or store, so they are
            // cleared along with their labels.
            postCodeTemp = "";
            postNameTemp = "";
            roleCodeTemp = "";
            roleNameTemp = "";
            tvSelectPost.setText("全部职位");
            tvSelectRole.setText("全部角色");
            // Here only a type 1 entity under employee type 1 hides the post and role rows.
            if (mCurrentEmpType == 1 && entityTypeTemp == 1) {
                llSelectPost.setVisibility(View.GONE);
                llSelectRole.setVisibility(View.GONE);
            } else {
                llSelectPost.setVisibility(View.VISIBLE);
                llSelectRole.setVisibility(View.VISIBLE);
            }
        } else if (requestCode == 2) {
            if (data == null) return;
            // type mirrors the extra sent by tv_select_post (0) and tv_select_role (1); any value
            // other than 0 is treated as a role.
            int type = data.getIntExtra("type", 0);
            String code = data.getStringExtra("code");
            String name = data.getStringExtra("name");
            if (type == 0) {
                postCodeTemp = code;
                postNameTemp = name;
                tvSelectPost.setText(name);
            } else {
                roleCodeTemp = code;
                roleNameTemp = name;
                tvSelectRole.setText(name);
            }
        }

    }

    /**
     * Always sends the applied filters, never the drafts, together with the trimmed keyword. Two
     * load-mores after a refresh request pages 2 and 3; the next refresh goes back to 1.
     */
    @Override
    public void loadData(boolean isRefresh) {
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }
        getPresenter().getListStaff(isRefresh, mPage, mEtInput.getText().toString().trim(), sortType, brandCode, storeCode,
                postCode, roleCode, entityType);

    }

    @Override
    public void onBackPressed() {
        // Back first closes an open filter drawer, which also discards its drafts through
        // onDrawerClosed.
        if (drawerLayout != null && drawerLayout.isDrawerVisible(rlFilter)) {
            drawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (drawerLayout != null) {
            drawerLayout.closeDrawers();
        }
    }

    @OnClick({R.id.iv_del, R.id.rl_iv_filter, R.id.ll_top_tip, R.id.tv_search,
            R.id.tv_sort,R.id.tv_select_store, R.id.tv_select_post, R.id.tv_select_role, R.id.tv_reset, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_del:
                mEtInput.setText("");
                break;
            case R.id.ll_top_tip:
                startActivity(new Intent(this, AuthenticateActivity.class));
                break;
            case R.id.tv_sort:
                // The first tap after opening switches to sortType 1 with the orange color and
                // second icon; the next tap goes back to 0.
                mIsNearFarUp = !mIsNearFarUp;
                if (mIsNearFarUp) {
                    sortType = 0;
                    mTvSort.setTextColor(getResourceColor(R.color.color_999999));
                    mTvSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort, 0);
                } else {
                    sortType = 1;
                    mTvSort.setTextColor(getResourceColor(R.color.color_fe8100));
                    mTvSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort_2, 0);
                }
                showLoading(true);
                loadData(true);
                break;
            case R.id.tv_search:
                showLoading(true);
                loadData(true);
                break;
            // Opens the organization picker with the draft entity code as the current choice; its
            // result returns with request code 1.
            case R.id.tv_select_store:
                ARouter.getInstance().build("/mine/switchOrganization")
                        .withInt("type", 1)
                        .withString("curSelectedCode", entityCodeTemp)
                        .navigation(this, 1);
                break;
            case R.id.tv_select_post:
                // The post picker (type 0) is scoped by the draft brand and store codes, so it
                // follows an entity picked in this drawer session before confirm; results return
                // with request code 2.
                ARouter.getInstance().build("/mine/staffManagementSelectPost")
                        .withInt("type", 0)
                        .withString("brandCode", brandCodeTemp)
                        .withString("storeCode", storeCodeTemp)
                        .withString("selectedCode", postCodeTemp)
                        .navigation(this, 2);
                break;
            case R.id.tv_select_role:
                ARouter.getInstance().build("/mine/staffManagementSelectPost")
                        .withInt("type", 1)
                        .withString("brandCode", brandCodeTemp)
                        .withString("storeCode", storeCodeTemp)
                        .withString("selectedCode", roleCodeTemp)
                        .navigation(this, 2);
                break;
            case R.id.tv_reset:
                // Clears only the drafts; the list keeps its applied filters until tv_confirm.
                resetTemp();
                break;
            case R.id.rl_iv_filter:
                drawerLayout.openDrawer(rlFilter);
                break;
            // Applies the drafts, clears the keyword without triggering the watcher's reset,
            // reloads page one, then closes the drawer, whose close listener wipes the drafts.
            case R.id.tv_confirm:
                entityCode = entityCodeTemp;
                entityName = entityNameTemp;
                entityType = entityTypeTemp;
                brandCode = brandCodeTemp;
                storeCode = storeCodeTemp;
                postCode = postCodeTemp;
                postName = postNameTemp;
                roleCode = roleCodeTemp;
                roleName = roleNameTemp;
                //清空输入框时不重置筛选条件
                mIsInvalidSearch = true;
                mEtInput.setText("");
                loadData(true);
                drawerLayout.closeDrawers();
                break;
            default:
                break;
        }
    }

    @Override
    public void showAuthStatusTips(StoreAuthStatusTipEntity entity) {
        //所有权限已授权 ，请求温馨提示图标信息
        if (null != entity && entity.isAllAuth()) {
            // With every authorization granted the auth banner hides and the reward tip is
            // requested next; a null entity shows the banner, which opens AuthenticateActivity
            // when tapped.
            mLlTopTip.setVisibility(View.GONE);
            getPresenter().getRewardTips();
        } else {
            mLlTopTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 当前公司是否开启员工奖励功能
     */
    @Override
    public void showWarmTips(RewardWarmEntity entity) {
        // display 1 shows the reward banner with the server text; any other value, or a null
        // entity, hides it and the auth banner as well.
        if (null != entity && entity.getDisplay() == 1) {
            mLlTopAddTip.setVisibility(View.VISIBLE);
            mTvStaffTip.setText(entity.getRewardTips());
        } else {
            mLlTopAddTip.setVisibility(View.GONE);
            //如果没有开店之后提示添加人员 ，实体店权限不要提示
            mLlTopTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading(boolean isShow) {
        // Only true switches the load service to state 1; false does nothing, so the state changes
        // again only through showContent or showError.
        if (isShow) {
            showLoadWithConvertor(1);
        }
    }

    @Override
    public void showError(boolean isRefresh, int code, String tip) {
        if (isRefresh) {
            //刷新失败
            mRefreshLayout.finishRefresh();
            // A failed refresh ends the pull animation and switches the load service to state 3.
            showLoadWithConvertor(3);
        } else {
            //加载更多失败
            mPage--;
            mRefreshLayout.finishLoadMore();
            ToastUtils.showShort(tip);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_staff_manage_listview;
    }

    @NonNull
    @Override
    public StaffManagementContract.Presenter createPresenter() {
        return new StaffManagementContract.Presenter();
    }

    @Override
    public void showContent(boolean isRefresh, BaseModel2<List<EmployeeListEntity>> data) {
        // State 4 when the page has records, state 2 when it has none; getRecords() must not be
        // null here.
        if (data.getRecords().size() > 0) {
            showLoadWithConvertor(4);
        } else {
            showLoadWithConvertor(2);
        }

        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }

        // Load-more stays enabled only while pages remain: current 3 of 3 pages disables it,
        // current 2 of 3 keeps it on.
        if (data.getCurrent() >= data.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
        // The presenter builds the full adapter list from these records, and that list replaces
        // whatever the DelegateAdapter held before.
        List<DelegateAdapter.Adapter> adapters = getPresenter().initAdapters(data.getRecords());
        mDelegateAdapter.setAdapters(adapters);
        mDelegateAdapter.notifyDataSetChanged();
    }

    /**
     * Reloads page one with the applied filters when BUS_TAG_TASK_COMPLETE is posted, delivered on
     * the main thread.
     */
    @Subscribe(tags = {@Tag("BUS_TAG_TASK_COMPLETE")}, thread = EventThread.MAIN_THREAD)
    public void staffComplete(String event) {
        loadData(true);
    }

    /**
     * Re-queries store auth status on BUS_TAG_STAFF_MANAGE_TIP, refreshing the banners through
     * showAuthStatusTips and showWarmTips.
     */
    @Subscribe(tags = {@Tag("BUS_TAG_STAFF_MANAGE_TIP")}, thread = EventThread.MAIN_THREAD)
    public void taskComplete(String event) {
        getPresenter().getStoreAuthStatus();
    }
}
