/*
 * Redeems a six-character service code. The code is typed into a PwdEditText and sent to
 * authCancelService, together with reservationNo when the route gave one. Typing the sixth
 * character submits on its own, and onViewClicked submits the same code after a length check. On
 * success it posts "BUS_TAG_SERVICE_CODE_AUTH" on RxBus, opens the appointment detail for the
 * returned or passed reservation number, and closes. On failure it shows the error and clears the
 * input for another try.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.ArrayMap;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.rennofen.mall.mrb.widgets.PwdEditText;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hwangjr.rxbus.RxBus;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.reactivex.disposables.Disposable;

import java.util.Map;
import java.util.Objects;

import okhttp3.RequestBody;

@Route(path = "/order/serviceCodeAuth")
public class ServiceCodeAuthActivity extends BaseTopActivity {

    @BindView(R.id.et_code)
    PwdEditText etCode;

    /**
     * Filled by ARouter from the "reservationNo" route extra. It may be null or empty, and then
     * the request leaves it out.
     */
    @Autowired(name = "reservationNo")
    String reservationNo;
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;

    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        // The screen has no presenter logic; a plain BasePresenter satisfies the base class.
        return new BasePresenter<>();
    }

    @Override
    public void obtainData() {
    }

    @Override
    protected void initEvent() {
        etCode.setType(0);
        // Runs on each change of the entered code. Only a length of exactly 6 calls auth, and
        // ClickUtils.isFastDoubleClick blocks a second call made in quick succession.
        etCode.setOnTextChangeListener(new PwdEditText.OnTextChangeListener() {
            @Override
            public void onTextChange(String codeData) {
                LogUtils.e("**********输入=" + codeData.length());
                if (codeData.length() == 6) {
                    if (ClickUtils.isFastDoubleClick()) {
                        return;
                    }
                    auth(codeData);
                }
            }
        });
        //自动弹出虚拟键盘
        KeyboardUtils.showSoftInput(etCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_code_auth;
    }

    @Override
    protected void initView(@Nullable Bundle state) {
        setTitleBar(titlebar);
        titlebar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    /**
     * Manual submit. It rejects empty input or fewer than 6 characters with a toast; this check
     * sets only a minimum.
     */
    @OnClick(2131298354)
    public void onViewClicked() {
        // requireNonNull throws NullPointerException if getText returns null, rather than passing
        // null on.
        String code = Objects.requireNonNull(etCode.getText()).toString();

        if (TextUtils.isEmpty(code) || code.length() < 6) {
            ToastUtils.showShort("请输入完整的核销码");
            return;
        }

        auth(code);
    }

    /**
     * 核销
     *
     * @param code 核销码
     */
    private void auth(String code) {
        LoadingDialog.showLoadDialog(this);
        // The body always carries serviceCode and carries reservationNo only when it is non-empty,
        // e.g. code 123456 with no reservation number sends serviceCode alone.
        Map<String, Object> params = new ArrayMap<>();
        if (!TextUtils.isEmpty(reservationNo)) {
            params.put("reservationNo", reservationNo);
        }
        params.put("serviceCode", code);
        RequestBody body = Api.getRequestBody(params);
        // The request is tied to the activity's lifecycle provider; the loading dialog shown above
        // is dismissed in both onError and onNext.
        Api.getApiManager().subscribe(Api.getApiService().authCancelService(body), getLifecycleProvider(),
                new ApiCallback<BaseModel<String>>() {
                    @Override
                    public void start(Disposable d) {

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        LoadingDialog.dismissLoadDialog();
                        ToastUtils.showShort(responeThrowable.message);
                        // Clearing the input lets the user type again, and the next sixth
                        // character calls auth again.
                        etCode.clearText();
                    }

                    @Override
                    public void onNext(BaseModel<String> model) {
                        LoadingDialog.dismissLoadDialog();
                        ToastUtils.showLong("核销成功");
                        // Tells subscribers of this tag, with an empty payload, that a code was
                        // redeemed.
                        RxBus.get().post("BUS_TAG_SERVICE_CODE_AUTH", "");

                        //核销完成后跳转到预约单详情
                        if (!TextUtils.isEmpty(model.getData())) {
                            // The reservation number in the response comes first and the route's
                            // reservationNo is the fallback; with neither, no detail screen opens.
                            goToAppointmentDetail(model.getData());
                        } else {
                            if (!TextUtils.isEmpty(reservationNo)) {
                                goToAppointmentDetail(reservationNo);
                            }
                        }

                        // The activity finishes whether or not a detail screen was opened.
                        finish();
                    }
                });
    }

    /**
     * 跳转预约单详情
     *
     * @param reservationNo 预约单单号
     */
    private static void goToAppointmentDetail(String reservationNo) {
        // The route is built and started with no Context argument, so the method needs no activity
        // reference and can be static.
        ARouter.getInstance().build("/order/appointmentDetail")
                .withString("reservationNo", reservationNo)
                .navigation();
    }
}
