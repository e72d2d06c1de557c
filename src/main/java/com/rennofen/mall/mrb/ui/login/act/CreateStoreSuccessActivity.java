/*
 * After a store is created, shows a list made of a header adapter plus an optional task adapter,
 * both supplied by the presenter, and an enter button to the home route. obtainData shows loading
 * and asks the presenter for tasks. The presenter answers through showContent or showError, and
 * both rebuild the list and reveal the button. Scrolling switches the title bar between
 * transparent and solid with a title. Back or the title bar's left text asks for confirmation
 * before going to login. RxBus events on two tags either reload the list or mark one task
 * complete.
 */
package com.rennofen.mall.mrb.ui.login.act;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.view.activity.ActivityStackManager;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.login.CreateStoreSuccessContract;
import com.rennofen.mall.mrb.entity.response.TaskEntity;
import com.rennofen.mall.mrb.utils.ARouterUtils;
import com.rennofen.mall.mrb.utils.SelectDialog;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.kingja.loadsir.callback.Callback;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.List;

public class CreateStoreSuccessActivity extends BaseTopActivity<CreateStoreSuccessContract.View, CreateStoreSuccessContract.Presenter>
		implements CreateStoreSuccessContract.View {

	@BindView(R.id.title_bar)
	CommonTitleBar titleBar;
	@BindView(R.id.rv)
	RecyclerView rv;
	@BindView(R.id.btn_enter)
	Button btnEnter;

	/**
	 * Composite adapter that is emptied and refilled on every result. Its child adapters come from
	 * the presenter.
	 */
	private DelegateAdapter mAdapter;
	/**
	 * Created on the first exit attempt and reused after that, so its text and listener are set
	 * only once.
	 */
	private SelectDialog mExitDialog;

	@Override
	public int getLayoutId() {
		return R.layout.activity_create_store_success;
	}

	@NonNull
	@Override
	public CreateStoreSuccessContract.Presenter createPresenter() {
		return new CreateStoreSuccessContract.Presenter();
	}

	@Override
	protected void initEvent() {
		titleBar.getLeftTextView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				exitToLogin();
			}
		});
	}


	@Override
	protected void initView(@Nullable Bundle savedInstanceState) {
		setTitleBar(titleBar);
		// Makes the list the host for load states. A reload tap there refetches tasks as a
		// refresh.
		setLoadService(rv, new Callback.OnReloadListener() {
			@Override
			public void onReload(View v) {
				loadData(true);
			}
		}, MrbApplication.getInstance().getLoadConverter());
		initRv();
	}


	private void initRv() {
		VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
		rv.setLayoutManager(layoutManager);
		RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
		rv.setRecycledViewPool(viewPool);
		// Keeps up to 40 recycled holders of view type 0 in this pool instead of the default
		// limit.
		viewPool.setMaxRecycledViews(0, 40);
		// The true flag lets child adapters that report the same item type share views in the
		// composite adapter.
		mAdapter = new DelegateAdapter(layoutManager, true);
		rv.setAdapter(mAdapter);
		rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				//返回真正可见的View
				VirtualLayoutManager layoutManager = (VirtualLayoutManager) recyclerView.getLayoutManager();
				if (layoutManager == null) {
					return;
				}
				// Null happens when the first visible position has no laid-out holder, for example
				// while the list is still empty. The method then returns and leaves the bar as it
				// is.
				RecyclerView.ViewHolder firstVisibilityView = recyclerView.findViewHolderForPosition(layoutManager.findFirstVisibleItemPosition());

				if (firstVisibilityView == null) {
					return;
				}
				// A type above 0 counts as content, so the bar turns solid and shows the title.
				// Type 0 counts as the header area, so the bar turns transparent and the title is
				// hidden. For example, a first visible item of type 0 gives a transparent bar.
				if (firstVisibilityView.getItemViewType() > 0) {
					titleBar.setBackgroundColor(getResourceColor(R.color.color_F5B94B));
					titleBar.getCenterTextView().setVisibility(View.VISIBLE);
					titleBar.getCenterTextView().setText("创建云店成功");
				} else {
					titleBar.setBackgroundColor(getResourceColor(R.color.transparent));
					titleBar.getCenterTextView().setVisibility(View.GONE);
				}
			}
		});
	}

	@Override
	public void obtainData() {
		showLoading(true);
		loadData(true);
	}


	@Override
	public void onBackPressed() {
		exitToLogin();
	}

	//退出到登录页面
	private void exitToLogin() {
		// The dialog is built once, so later presses only show the existing instance.
		if (mExitDialog == null) {
			mExitDialog = new SelectDialog(this);
			mExitDialog.setContentText("现在返回将退出登录，您确定退出吗？");
			mExitDialog.setLeftText(getResourceString(R.string.cancel));
			mExitDialog.setRightText(getResourceString(R.string.confirm));
			mExitDialog.setClickListener(new SelectDialog.OnDialogClickListener() {
				@Override
				public void onRightClick() {
					ARouterUtils.navigation("/login/login_activity");
					// Confirming opens the login route and then pops the stack, passing
					// LoginActivity. Cancelling does nothing and leaves the user on this screen.
					ActivityStackManager.getInstance().popAllActivityExceptTopActivity(LoginActivity.class);
				}

				@Override
				public void onLeftClick() {

				}
			});
		}
		mExitDialog.showDialog();
	}

	@OnClick(R.id.btn_enter)
	public void onViewClicked(View view) {
		//需要跳转到首页
		ARouterUtils.navigation("/home/main");
		// Finishing here means back from the home screen does not come back to this screen.
		finish();
	}

	@Override
	public void showContent(boolean isRefresh, List<TaskEntity> entityList) {
		showLoadWithConvertor(4);
		// Rebuilds from empty. The header is always added, and the task adapter only when the list
		// is non-null and non-empty, so a null or empty list shows just the header.
		mAdapter.clear();
		mAdapter.addAdapter(getPresenter().initAdapterTop());
		if (entityList != null && entityList.size() > 0) {
			mAdapter.addAdapter(getPresenter().initAdapterItem(entityList));
		}

		mAdapter.notifyDataSetChanged();
		btnEnter.setVisibility(View.VISIBLE);
	}

	@Override
	public void showError(boolean isRefresh, int errorCode, String msg) {
		// Even on failure the header and enter button are shown, so a failed task fetch never
		// blocks going to the home screen.
		showToast(msg);
		showLoadWithConvertor(4);

		mAdapter.clear();
		mAdapter.addAdapter(getPresenter().initAdapterTop());
		mAdapter.notifyDataSetChanged();
		btnEnter.setVisibility(View.VISIBLE);
	}

	@Override
	public void showLoading(boolean isRefresh) {
		showLoadWithConvertor(1);
	}

	//任务完成通知刷新
	@Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("BUS_TAG_TASK_COMPLETE"), @Tag("TAG_PROJECTLIST_REFRESH")})
	public void taskComplete(String taskId) {
		// An empty or null id reloads the list as a non-refresh. A non-empty id is passed to the
		// presenter to mark that task, and the adapter redraws without a new fetch.
		if (TextUtils.isEmpty(taskId)) {
			loadData(false);
		} else {
			getPresenter().addCompleteTask(taskId);
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void loadData(boolean isRefresh) {
		// Every fetch goes through here, whether from obtainData, a reload tap or a bus event, and
		// the isRefresh flag is passed on to the presenter unchanged.
		getPresenter().getTaskList(isRefresh);
	}
}
