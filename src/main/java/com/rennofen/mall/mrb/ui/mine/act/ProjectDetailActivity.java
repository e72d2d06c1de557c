/*
 * Shows one project's details for the routed id and offers delete, put-on-shelf, take-off-shelf
 * and edit actions, depending on the user's permissions, their selected employee type and the
 * project's verify and shelf state. initView prepares the loading wrapper, the vlayout list and
 * the permission flags before any data arrives. obtainData then asks the presenter for the
 * details, and the presenter calls back into showContent, showError or changeShowInfo. showContent
 * caches the model in mData, decides which action buttons appear, and fills the list with
 * sub-adapters built by the presenter. Every action sends the same id to the presenter or to the
 * edit screen.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.mine.ProjectDetailContract;
import com.rennofen.mall.mrb.entity.mine.ProjectModel;
import com.rennofen.mall.mrb.utils.SelectDialog;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.kingja.loadsir.callback.Callback;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.List;

@Route(path = "/project/projectDetail")
public class ProjectDetailActivity extends BaseTopActivity<ProjectDetailContract.View, ProjectDetailContract.Presenter> implements ProjectDetailContract.View {


    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_on)
    TextView tvOn;
    @BindView(R.id.tv_off)
    TextView tvOff;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Marked for ARouter injection from the "id" parameter. It keys every presenter request and
     * the edit navigation.
     */
    @Autowired
    public int id;

    private DelegateAdapter mDelegateAdapter;
    /**
     * The last project passed to showContent. changeShowInfo rebuilds the list from it, so it
     * stays null until the first non-null load.
     */
    private ProjectModel mData;

    /**
     * These flags start false, and initPermissions only ever switches them on.
     */
    private boolean mEditPermission;
    private boolean mDelPermission;
    private boolean mUpDownPermission;
    /**
     * Compared with each project's owner type: an action is offered only when this value is less
     * than or equal to getOwnerType(). For example, 1 against 2 allows it, while 3 against 2 does
     * not.
     */
    private int mCurEmpType;


    /**
     * The wildcard "*:*:*" grants all three flags at once. Otherwise each flag needs its own exact
     * permission string, and a missing string leaves that flag false.
     */
    private void initPermissions () {
        List<String> userPermissions = UserUtils.getUserPermissions();
        if (userPermissions.contains("*:*:*")) {
            mEditPermission = true;
            mDelPermission = true;
            mUpDownPermission = true;
        } else {
            if (userPermissions.contains("project:project:update")) {
                mEditPermission = true;
            }
            if (userPermissions.contains("project:project:delete")) {
                mDelPermission = true;
            }
            if (userPermissions.contains("project:project:onOff")) {
                mUpDownPermission = true;
            }
        }
    }

    private void initRecyclerView() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContextActivity());
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Lets the pool keep up to 40 recycled views of view type 0 instead of the default five.
        viewPool.setMaxRecycledViews(0, 40);

        mDelegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(mDelegateAdapter);
    }

    @Override
    public void changeShowInfo (int showType) {
        // Swaps in the presenter's adapters for the chosen show type over the cached project.
        // notifyDataSetChanged makes the list redraw with the new adapter set.
        mDelegateAdapter.setAdapters(getPresenter().initAdapters(showType, mData));
        mDelegateAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initEvent() {
        // The title bar's right text acts as the delete button. It stays hidden until showContent
        // finds a deletable state and the delete permission.
        titleBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectDialog selectDialog = new SelectDialog(getContextActivity());
                selectDialog.setLeftRightText();
                // Only the right button sends the delete request; the left one sends nothing.
                selectDialog.setContentText("是否确定删除?").setClickListener(new SelectDialog.OnDialogClickListener() {
                    @Override
                    public void onLeftClick() {

                    }

                    @Override
                    public void onRightClick() {
                        getPresenter().delete(id);
                    }
                });
                selectDialog.showDialog();
            }
        });
    }


    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);

        titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Hidden up front so delete is not offered before the project state is known.
        titleBar.getRightTextView().setVisibility(View.GONE);

        // Wraps the list in the load-state container. Tapping reload re-runs obtainData, which
        // fetches the details again.
        setLoadService(recyclerView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                obtainData();
            }
        }, MrbApplication.getInstance().getLoadConverter());

        initRecyclerView();

        // Permissions and employee type are read here, before any data, because showContent relies
        // on them to decide each button.
        initPermissions();

        mCurEmpType = UserUtils.getUserSelectedEmployeeType();


    }


    @Override
    public void loadData(boolean isRefresh) {
        // isRefresh is ignored; every load re-requests the full details for id.
        getPresenter().getProjectDetails(id);
    }

    @Override
    public void obtainData() {
        // Switches to the loading state first, so progress shows while the presenter request runs.
        showLoading(true);
        loadData(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_project_detail;
    }



    @Override
    public void showError(boolean pullToRefresh, int errorCode, String msg) {
        // Puts the load container into the error state and also shows the server message as a
        // toast.
        showLoadWithConvertor(3);
        showToast(msg);
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        showLoadWithConvertor(1);
    }

    @NonNull
    @Override
    public ProjectDetailContract.Presenter createPresenter() {
        return new ProjectDetailContract.Presenter();
    }






    @Override
    public void showContent(boolean pullToRefresh, ProjectModel data) {
        // A null model shows an empty state and leaves mData, the list and the buttons untouched.
        if (data == null) {
            showLoadWithConvertor(2);
            return;
        }
        mData = data;
        showLoadWithConvertor(4);
        // The bar is made visible first; each branch below hides it again when none of its buttons
        // remain.
        llBottom.setVisibility(View.VISIBLE);
        // verifyState 2, or verifyState 1 with any state other than 1, allows delete and
        // put-on-shelf. verifyState 1 with state 1 allows take-off-shelf, and every other
        // combination allows only edit. Each button also needs its permission flag and mCurEmpType
        // <= ownerType.
        if (data.getVerifyState() == 2 || (data.getVerifyState() == 1 && data.getState() != 1)) { // 可上架、删除
            tvOff.setVisibility(View.GONE);
            if (mDelPermission && mCurEmpType <= data.getOwnerType()) {
                titleBar.getRightTextView().setVisibility(View.VISIBLE);
            } else {
                titleBar.getRightTextView().setVisibility(View.GONE);
            }
            if (mUpDownPermission && mCurEmpType <= data.getOwnerType()) {
                tvOn.setVisibility(View.VISIBLE);
            } else {
                tvOn.setVisibility(View.GONE);
            }
            if (mEditPermission && mCurEmpType <= data.getOwnerType()) {
                tvEdit.setVisibility(View.VISIBLE);
            } else {
                tvEdit.setVisibility(View.GONE);
            }

            // Delete lives in the title bar, so only the on-shelf and edit buttons decide whether
            // the bottom bar is shown.
            if (tvOn.getVisibility() == View.VISIBLE || tvEdit.getVisibility() == View.VISIBLE) {
                llBottom.setVisibility(View.VISIBLE);
            } else {
                llBottom.setVisibility(View.GONE);
            }
        } else if (data.getVerifyState() == 1 && data.getState() == 1) { // 可下架
            // Delete and put-on-shelf are hidden in this state whatever the permissions.
            titleBar.getRightTextView().setVisibility(View.GONE);
            tvOn.setVisibility(View.GONE);
            if (mUpDownPermission && mCurEmpType <= data.getOwnerType()) {
                tvOff.setVisibility(View.VISIBLE);
            } else {
                tvOff.setVisibility(View.GONE);
            }
            if (mEditPermission && mCurEmpType <= data.getOwnerType()) {
                tvEdit.setVisibility(View.VISIBLE);
            } else {
                tvEdit.setVisibility(View.GONE);
            }

            if (tvOff.getVisibility() == View.VISIBLE || tvEdit.getVisibility() == View.VISIBLE) {
                llBottom.setVisibility(View.VISIBLE);
            } else {
                llBottom.setVisibility(View.GONE);
            }
        } else { // 其余状态只能编辑
            titleBar.getRightTextView().setVisibility(View.GONE);
            tvOn.setVisibility(View.GONE);
            tvOff.setVisibility(View.GONE);

            if (mEditPermission && mCurEmpType <= data.getOwnerType()) {
                tvEdit.setVisibility(View.VISIBLE);
            } else {
                tvEdit.setVisibility(View.GONE);
                // Only edit can appear in this state, so hiding it also hides the bar. When edit
                // is shown, the bar keeps the visibility set above.
                llBottom.setVisibility(View.GONE);
            }
        }
        // A fresh load always renders with show type 0, whatever type changeShowInfo last used.
        mDelegateAdapter.setAdapters(getPresenter().initAdapters(0, data));
        mDelegateAdapter.notifyDataSetChanged();
    }


    @OnClick({R.id.tv_on, R.id.tv_off, R.id.tv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_on:
                // Both shelf actions send the same routed id to the presenter.
                getPresenter().projectOnShelf(id);
                break;
            case R.id.tv_off:
                getPresenter().projectOffShelf(id);
                break;
            case R.id.tv_edit:
                // Opens the edit screen for this project and finishes this one, so backing out of
                // the editor does not return to this detail screen.
                ARouter.getInstance()
                        .build("/mine/newproject")
                        .withInt("id", id)
                        .navigation();
                finish();
                break;
            default:
                break;
        }
    }




}
