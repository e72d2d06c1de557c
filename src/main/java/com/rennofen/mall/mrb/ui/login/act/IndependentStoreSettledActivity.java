/*
 * Collects a store or company name, a leader, a phone and a picked location, checks them and posts
 * them to one of two endpoints, depending on the launch type read from the intent. The type drives
 * the title, the name label, whether the phone is prefilled, which request submit sends and which
 * success page follows. The address is not typed in: tapping it opens a web page, and the result
 * arrives through the bus subscriber, which fills mLocationModel and the address text that submit
 * later reads. Each request shows a loading dialog first, and every success or error path
 * dismisses it before showing a message or leaving.
 */
package com.rennofen.mall.mrb.ui.login.act;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.entity.LocationModel;
import com.rennofen.mall.mrb.entity.mine.StoreAndAuditInfoEntity;
import com.rennofen.mall.mrb.entity.response.UserInfoEntity;
import com.rennofen.mall.mrb.ui.main.act.CreateNewStoreSuccessActivity;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 门店入驻 / 新建门店。extra "type"：0(缺省) 独立门店入驻，1 连锁品牌(总部)入驻，
 * 2 云店管理里新建门店(返回结果码 1 让列表刷新)，3 工作台新建云店。
 * 入驻提交 settle/save，新建门店提交 app/store/create，成功后进入对应的成功页。
 */
public class IndependentStoreSettledActivity extends BaseTopActivity {

    /**
     * These are the launch types passed as the int extra "type". Any value other than 1, 2 or 3
     * gets the store title, but only 0 and 1 reach the settle request.
     */
    public static final int TYPE_STORE = 0;
    public static final int TYPE_CHAIN = 1;
    public static final int TYPE_NEW_STORE_MANAGE = 2;
    public static final int TYPE_NEW_STORE = 3;

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.tv_name_label)
    AppCompatTextView tvNameLabel;
    @BindView(R.id.et_name)
    AppCompatEditText etName;
    @BindView(R.id.et_leader_name)
    AppCompatEditText etLeaderName;
    @BindView(R.id.et_mobile)
    AppCompatEditText etMobile;
    @BindView(R.id.tv_address)
    AppCompatTextView tvAddress;
    @BindView(R.id.et_specific_address)
    AppCompatEditText etSpecificAddress;
    @BindView(R.id.tv_submit)
    AppCompatTextView tvSubmit;

    /**
     * Fixed in initView and read again in submit and in the request callbacks.
     */
    private int mType;
    /**
     * Last location delivered by the bus, and null until one arrives. submit refuses to send while
     * it is null, because city and coordinates are read from it.
     */
    private LocationModel mLocationModel;

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_independent_store_settled;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // A missing extra falls back to the independent-store form.
        mType = getIntent().getIntExtra("type", TYPE_STORE);
        setTitleBar(titleBar);
        titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Only the chain type relabels the name field. Both new-store types share one title and
        // keep the default labels.
        switch (mType) {
            case TYPE_CHAIN:
                titleBar.getCenterTextView().setText(R.string.ui_settle_chain_title);
                tvNameLabel.setText(R.string.ui_settle_company_name);
                etName.setHint(R.string.ui_settle_company_name_hint);
                break;
            case TYPE_NEW_STORE_MANAGE:
            case TYPE_NEW_STORE:
                titleBar.getCenterTextView().setText(R.string.ui_settle_new_store_title);
                break;
            default:
                titleBar.getCenterTextView().setText(R.string.ui_settle_store_title);
                break;
        }
        // 入驻时联系电话默认为登录手机号
        if (mType == TYPE_STORE || mType == TYPE_CHAIN) {
            etMobile.setText(UserUtils.getMobile());
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void obtainData() {

    }

    @OnClick({R.id.tv_address, R.id.tv_submit})
    public void onViewClicked(View view) {
        // Repeated taps on the same view id in quick succession return here before any work is
        // done.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_address:
                // 选中的位置通过 BUS_TAG_SELECT_LOCATION 返回
                KeyboardUtils.hideSoftInput(this);
                // The web page is started without extras or a request code, so nothing is read
                // back through onActivityResult.
                startActivity(new Intent(this, BaseWebActivity.class));
                break;
            case R.id.tv_submit:
                KeyboardUtils.hideSoftInput(this);
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the main thread, so the views can be updated directly.
     */
    @Subscribe(tags = {@Tag("BUS_TAG_SELECT_LOCATION")}, thread = EventThread.MAIN_THREAD)
    public void onSelectLocation(LocationModel model) {
        // A null event leaves any earlier selection in place.
        if (model == null) {
            return;
        }
        mLocationModel = model;
        String addr = model.getAddr();
        // A name that is null or only spaces is not appended; otherwise it is joined with no
        // separator. For example, addr "A St" and name "Gate 2" give "A StGate 2".
        if (model.getName() != null && model.getName().trim().length() > 0) {
            addr = addr + model.getName();
        }
        // This text is what submit sends as companyAddr, so the appended name becomes part of the
        // submitted address.
        tvAddress.setText(addr);
    }

    /**
     * 按表单顺序检查，第一个没填的提示后返回
     */
    private void submit() {
        // All four inputs are trimmed, so text made only of spaces counts as empty.
        String name = etName.getText().toString().trim();
        String leaderName = etLeaderName.getText().toString().trim();
        String mobile = etMobile.getText().toString().trim();
        String specificAddress = etSpecificAddress.getText().toString().trim();
        if (name.length() == 0) {
            // The chain form asks for a company name; every other type asks for a store name.
            showToast(getString(mType == TYPE_CHAIN ? R.string.ui_settle_company_name_hint : R.string.ui_settle_store_name_hint));
            return;
        }
        if (leaderName.length() == 0) {
            showToast(getString(R.string.ui_settle_leader_name_hint));
            return;
        }
        // An empty phone field fails this check too, because RegexUtils rejects empty input.
        if (!RegexUtils.isMobileSimple(mobile)) {
            showToast(getString(R.string.ui_settle_mobile_hint));
            return;
        }
        // This is checked after the text fields, so the address prompt appears only once name,
        // leader and phone have passed.
        if (mLocationModel == null) {
            showToast(getString(R.string.ui_settle_address_hint));
            return;
        }
        if (specificAddress.length() == 0) {
            showToast(getString(R.string.ui_settle_specific_address_hint));
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The same trimmed name goes under companyName for chains and under storeName for every
        // other type.
        if (mType == TYPE_CHAIN) {
            params.put("companyName", name);
        } else {
            params.put("storeName", name);
        }
        params.put("leaderName", leaderName);
        params.put("mobile", mobile);
        params.put("companyAddr", tvAddress.getText().toString());
        params.put("specificAddress", specificAddress);
        // City and coordinates come from the picked location, while the visible address text comes
        // from tvAddress.
        params.put("city", mLocationModel.getCity());
        params.put("latitude", mLocationModel.getLatitude());
        params.put("longitude", mLocationModel.getLongitude());

        // The dialog is shown before branching, and each callback below must dismiss it.
        LoadingDialog.showLoadDialog(this);
        if (mType == TYPE_STORE || mType == TYPE_CHAIN) {
            // Only the settle request carries type, and in this branch its value is always 0 or 1.
            params.put("type", mType);
            settle(params);
        } else {
            createNewStore(params);
        }
    }

    /**
     * 门店/连锁品牌入驻
     */
    private void settle(Map<String, Object> params) {
        Api.getApiManager().subscribe(Api.getApiService().storeSettle(Api.getRequestBody(params)), getLifecycleProvider(),
                new ApiCallback<BaseModel<Object>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // On failure the form stays open with the server message shown, so the
                        // user can edit and resubmit.
                        LoadingDialog.dismissLoadDialog();
                        showToast(e.message);
                    }

                    @Override
                    public void onNext(BaseModel<Object> model) {
                        // A chain settlement finishes here. A store settlement first refreshes the
                        // saved user info and keeps the dialog up until that second request ends.
                        if (mType == TYPE_CHAIN) {
                            // 连锁品牌需要到商户后台继续操作
                            LoadingDialog.dismissLoadDialog();
                            startActivity(new Intent(getContextActivity(), CreateMainStoreSuccessActivity.class));
                            finish();
                        } else {
                            getUserInfo();
                        }
                    }

                    // Left empty because all cleanup happens in onNext and onError.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void start(Disposable disposable) {
                    }
                });
    }

    /**
     * 入驻成功后更新用户信息（员工类型、门店），再进入创建成功页
     */
    private void getUserInfo() {
        Api.getApiManager().subscribe(Api.getApiService().getUserInfoNew(), getLifecycleProvider(),
                new ApiCallback<BaseModel<UserInfoEntity>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        LoadingDialog.dismissLoadDialog();
                        showToast(e.message);
                    }

                    @Override
                    public void onNext(BaseModel<UserInfoEntity> model) {
                        LoadingDialog.dismissLoadDialog();
                        // With no data, the saved user info is left as it was, but the success
                        // page still opens.
                        if (model.getData() != null) {
                            UserUtils.saveUserInfo(model.getData(), true);
                        }
                        startActivity(new Intent(getContextActivity(), CreateStoreSuccessActivity.class));
                        finish();
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void start(Disposable disposable) {
                    }
                });
    }

    /**
     * 新建门店
     */
    private void createNewStore(Map<String, Object> params) {
        Api.getApiManager().subscribe(Api.getApiService().createNewStore(Api.getRequestBody(params)), getLifecycleProvider(),
                new ApiCallback<BaseModel<StoreAndAuditInfoEntity.StoreInfoBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        LoadingDialog.dismissLoadDialog();
                        showToast(e.message);
                    }

                    @Override
                    public void onNext(BaseModel<StoreAndAuditInfoEntity.StoreInfoBean> model) {
                        LoadingDialog.dismissLoadDialog();
                        // The success page gets 0 for the store-management entry and 1 for any
                        // other type, so mType 3 sends 1.
                        Intent intent = new Intent(getContextActivity(), CreateNewStoreSuccessActivity.class);
                        // 成功页 type 0 显示“返回门店管理”
                        intent.putExtra("type", mType == TYPE_NEW_STORE_MANAGE ? 0 : 1);
                        // storeCode is added only when the response has data; otherwise the
                        // success page receives no code.
                        if (model.getData() != null) {
                            intent.putExtra("storeCode", model.getData().getStoreCode());
                        }
                        startActivity(intent);
                        // setResult must run before finish for the caller to receive it. The
                        // workbench entry sets no result.
                        if (mType == TYPE_NEW_STORE_MANAGE) {
                            setResult(1);
                        }
                        finish();
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void start(Disposable disposable) {
                    }
                });
    }
}
