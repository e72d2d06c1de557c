/*
 * Shows a confirmation screen after the main store is created. Its hint text has the copyable
 * address coloured, and a tap copies that address to the clipboard with a toast. Leaving by the
 * title bar's left text or by the back key both go through goToLogin, which opens the login route
 * and clears the activity stack. It uses a plain BasePresenter, and obtainData loads nothing.
 */
package com.rennofen.mall.mrb.ui.login.act;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennofen.mall.core.view.activity.ActivityStackManager;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.utils.ARouterUtils;
import com.rennofen.mall.mrb.utils.CommonUtil;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class CreateMainStoreSuccessActivity extends BaseTopActivity {

	@BindView(R.id.title_bar)
	CommonTitleBar titleBar;
	@BindView(R.id.tv_hint)
	TextView tvHint;
	@BindView(R.id.tv_copy)
	TextView tvCopy;

	/**
	 * The hint text in the layout must contain this exact value, because initView searches for it
	 * to colour it and the copy action copies the same string.
	 */
	private String hintUrl = "https://merchant.shop.example";


	@Override
	public int getLayoutId() {
		return R.layout.activity_create_main_store_success;
	}

	@NonNull
	@Override
	public MvpPresenter createPresenter() {
		return new BasePresenter();
	}

	@Override
	protected void initEvent() {
		titleBar.getLeftTextView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				goToLogin();
			}
		});
	}

	@Override
	protected void initView(@Nullable Bundle savedInstanceState) {
		setTitleBar(titleBar);
		titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

		String hintStr = tvHint.getText().toString();
		// The span runs from the last match to the end of the text. For example, with the address
		// at index 20 of a 45-character hint, characters 20 to 44 are coloured, including any text
		// after the address. This needs the address to be present, since a missing match gives -1,
		// which setSpan rejects.
		int index = hintStr.lastIndexOf(hintUrl);
		SpannableString span = new SpannableString(hintStr);
		ForegroundColorSpan span1 = new ForegroundColorSpan(getResourceColor(R.color.colorAccent));
		span.setSpan(span1, index, hintStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		tvHint.setText(span);
	}

	@Override
	public void obtainData() {

	}

	@Override
	public void onBackPressed() {
		// Back is intercepted so that this screen never returns to the earlier creation steps. It
		// always goes to login.
		goToLogin();
	}


	@OnClick(R.id.tv_copy)
	public void onViewClicked() {
		CommonUtil.copyText(this, hintUrl);//复制到剪贴板
		showToast(getResources().getString(R.string.str_has_copyed));
	}

	private void goToLogin() {
		ARouterUtils.navigation("/login/login_activity");
		// This runs after the navigation call and passes LoginActivity to the stack manager, so
		// the login screen is what remains once the other activities are popped.
		ActivityStackManager.getInstance().popAllActivityExceptTopActivity(LoginActivity.class);
	}


}
