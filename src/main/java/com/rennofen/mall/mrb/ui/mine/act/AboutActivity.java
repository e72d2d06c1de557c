/*
 * Shows the app's about page: the installed version name, a marker when the server reports a newer
 * version, and links to feedback, an update check and the service and privacy pages. initView
 * reads the package's own version and keeps its versionCode, then asks the presenter for the
 * latest version, which is compared with that stored code in showContent. Taps on the bound rows
 * are routed by view id in onViewClicked.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.constants.WebUrlConstant;
import com.rennofen.mall.mrb.contract.mine.AboutContract;
import com.rennofen.mall.mrb.entity.VersionEntity;
import com.rennofen.mall.mrb.ui.login.act.WebActivity;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Registered with ARouter under this path, so other screens open it by path rather than by class.
 */
@Route(path = "/mine/about")
public class AboutActivity extends BaseTopActivity<AboutContract.View, AboutContract.Presenter> implements AboutContract.View {
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.tv_packagerName)
    TextView tv_packagerName;
    @BindView(R.id.tv_versionNew)
    TextView tv_versionNew;
    @BindView(R.id.tv_service)
    TextView tv_service;
    @BindView(R.id.tv_privacy)
    TextView tv_privacy;
    @BindView(R.id.ll_feedback)
    LinearLayout ll_feedback;
    @BindView(R.id.ll_version)
    LinearLayout ll_version;
    @BindView(R.id.tv_versionCode)
    TextView tv_versionCode;
    /**
     * Installed versionCode; it stays 0 if the package lookup fails, and then any positive server
     * number shows the new-version marker.
     */
    private int mVersionCode;

    @Override
    public void obtainData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titlebar);
        titlebar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The version is read before getVersion is requested, because showContent compares the
        // answer against mVersionCode.
        PackageManager m = getPackageManager();
        try {
            PackageInfo mInfo = m.getPackageInfo(getPackageName(), 0);
            String versionName = mInfo.versionName;
            int versionCode = mInfo.versionCode;
            mVersionCode = versionCode;
            // The same version name feeds two labels with different prefixes.
            tv_packagerName.setText("版本 v" + versionName);
            tv_versionCode.setText("V" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        //监测新版本
        getPresenter().getVersion();
    }

    @NonNull
    @Override
    public AboutContract.Presenter createPresenter() {
        return new AboutContract.Presenter();
    }

    @Override
    public void showLoading(boolean pullToRefresh) {

    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    @Override
    public void showContent(boolean isLoadMore, VersionEntity versionEntity) {
        // The new-version marker compares the server's number against the app's own
        // versionCode read from the package. versionEntity must be non-null.
        if (versionEntity.getVersionNum() > mVersionCode) {
            // For example, a server number of 12 against a local code of 10 shows the marker,
            // while 10 against 10 hides it.
            tv_versionNew.setVisibility(View.VISIBLE);
        } else tv_versionNew.setVisibility(View.GONE);
    }

    @Override
    public void showError(boolean isLoadMore, int code, String msg) {

    }


    @OnClick({R.id.ll_feedback, R.id.ll_version, R.id.tv_privacy, R.id.tv_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_feedback:
                ARouter.getInstance()
                        .build("/mine/feedback")
                        .navigation();
                break;

            case R.id.ll_version:
                // The loading dialog is shown before the presenter's update check starts.
                LoadingDialog.showLoadDialog(this);
                getPresenter().checkNeedUpdate(false);
                break;
            case R.id.tv_service:
                // Both agreement links open the in-app web page with a title and a URL built from
                // the matching protocol constant.
                WebActivity.startWebActivity("服务协议", WebUrlConstant.getAgreementUrl(WebUrlConstant.SERVICE_PROTOCOL));
                break;
            case R.id.tv_privacy:
                WebActivity.startWebActivity("隐私政策", WebUrlConstant.getAgreementUrl(WebUrlConstant.PRIVACY_PROTOCOL));
                break;
        }
    }
}
