/*
 * Edits the call-up settings in a bottom-sheet dialog: a search radius of 5, 10 or 15 km or the
 * whole city (-1), a minimum satisfaction rate and a minimum service count. The settings come
 * either from the arguments or, when none were passed, from getCallUpConfig, which shows loading
 * states through LoadSir on llContent. Taps on a distance option update mChoosedDistance and the
 * highlight together. Save posts all three values, broadcasts an update event on RxBus and
 * dismisses the dialog.
 */
package com.rennofen.mall.mrb.ui.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.core.view.fragment.BaseDialogFragment;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.entity.appointment.CallUpInfoEntity;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hwangjr.rxbus.RxBus;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.RequestBody;

public class CallUpSettingsDialog extends BaseDialogFragment {
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_5km)
    TextView tv5km;
    @BindView(R.id.tv_10km)
    TextView tv10km;
    @BindView(R.id.tv_15km)
    TextView tv15km;
    @BindView(R.id.tv_city)
    TextView tvCity;

    @BindView(R.id.et_applause_rate)
    EditText etApplauseRate;
    @BindView(R.id.et_service_count)
    EditText etServiceCount;

    /**
     * This is set only when no config was passed, so it may stay null for the dialog's whole life.
     */
    private LoadService mLoadService;
    /**
     * Holds the four distance options in the order changeChoosedStatus walks them.
     */
    private TextView[] mTextViews;
    /**
     * Sent unchanged as "distance" on save. Both taps and showView set it, so it can also hold a
     * server value outside the four options.
     */
    private int mChoosedDistance = 5; //-1代表本市

    private String mReservationNo;


    @Override
    public int getDialogStyle() {
        return R.style.ActionSheetDialogStyle;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public MvpPresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_call_up_settings;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The array is filled before showView runs, because showView highlights through
        // changeChoosedStatus, which loops over it.
        mTextViews = new TextView[]{tv5km, tv10km, tv15km, tvCity};
        CallUpInfoEntity.ConfigBean config = null;
        Bundle arguments = getArguments();
        if (arguments != null) {
            config = (CallUpInfoEntity.ConfigBean) arguments.getSerializable("config");
            // When the arguments are absent this stays null, and save then leaves reservationNo
            // out of the request.
            mReservationNo = arguments.getString("rNo");
            if (config != null) {
                showView(config);
            }
        }
        // With no config, content starts in the loading state, and a reload first shows state 1
        // and then fetches again. The state codes are read by the application's load converter.
        if (config == null) {
            //需要展示加载状态
            mLoadService = LoadSir.getDefault().register(llContent, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    showLoadWithConvertor(1);
                    getCallUpConfig();
                }
            }, MrbApplication.getInstance().getLoadConverter());
            getCallUpConfig();
        }
    }

    public static CallUpSettingsDialog newInstance(CallUpInfoEntity.ConfigBean config, String reservationNo) {
        CallUpSettingsDialog settingsDialog = new CallUpSettingsDialog();
        // The reservation number is stored only when config is non-null. With a null config no
        // arguments are set, so the number is dropped and the dialog loads its config from the
        // server.
        if (config != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("config", config);
            bundle.putString("rNo", reservationNo);
            settingsDialog.setArguments(bundle);
        }
        // Shows the dialog anchored at the bottom of the screen.
        settingsDialog.setShowBottom(true);
        return settingsDialog;
    }

    private void showView(CallUpInfoEntity.ConfigBean configBean) {
        // A distance outside -1, 5, 10 and 15 changes no highlight, but the line after the switch
        // still stores it, so save sends it back as is.
        switch (configBean.getDistance()) {
            case -1:
                changeChoosedStatus(tvCity);
                break;
            case 5:
                changeChoosedStatus(tv5km);
                break;
            case 10:
                changeChoosedStatus(tv10km);
                break;
            case 15:
                changeChoosedStatus(tv15km);
                break;
            default:
                break;
        }
        mChoosedDistance = configBean.getDistance();
        // Numbers are turned into text with "" so setText gets a string rather than a resource id.
        etApplauseRate.setText("" + configBean.getSatisfactionRate());
        etServiceCount.setText("" + configBean.getServiceCount());
    }

    /**
     * Highlights the option with the same id as the given view and resets the other three, so at
     * most one option appears selected.
     */
    private void changeChoosedStatus(TextView textView) {
        for (TextView t : mTextViews) {
            // Options are compared by view id, so any view with a matching id counts as the
            // selected one.
            if (t.getId() == textView.getId()) {
                t.setTextColor(getResources().getColor(R.color.colorAccent));
                t.setBackgroundResource(R.drawable.shape_ffe6cc_2);
            } else {
                t.setTextColor(getResources().getColor(R.color.color_252525));
                t.setBackgroundResource(R.drawable.shape_f6f5f8_2);
            }
        }
    }

    @OnClick({R.id.iv_close, R.id.tv_10km, R.id.tv_15km, R.id.tv_5km, R.id.tv_city, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_10km:
                mChoosedDistance = 10;
                changeChoosedStatus(tv10km);
                break;
            case R.id.tv_15km:
                mChoosedDistance = 15;
                changeChoosedStatus(tv15km);
                break;
            case R.id.tv_5km:
                mChoosedDistance = 5;
                changeChoosedStatus(tv5km);
                break;
            case R.id.tv_city:
                mChoosedDistance = -1;
                changeChoosedStatus(tvCity);
                break;
            case R.id.btn_save:
                //保存配置
                saveCallUpConfig();
                break;
        }
    }

    private void saveCallUpConfig() {
        LoadingDialog.showLoadDialog(getContextActivity());
        // The request map is turned into a request body by Api.getRequestBody. An example:
        // distance 10, an empty rate field and a count of "12" send distance 10, satisfactionRate
        // 80 and serviceCount 12, plus reservationNo when one is known.
        Map<String, Object> request = new ArrayMap<>();
        request.put("distance", mChoosedDistance);
        if (!TextUtils.isEmpty(mReservationNo)) {
            request.put("reservationNo", mReservationNo);
        }
        String sRate = etApplauseRate.getText().toString();
        // An empty rate field falls back to 80, and an empty count field falls back to 1.
        if (TextUtils.isEmpty(sRate)) {
            sRate = "80";
        }
        String sCount = etServiceCount.getText().toString();
        if (TextUtils.isEmpty(sCount)) {
            sCount = "1";
        }
        // parseInt throws NumberFormatException on non-numeric text or values outside the int
        // range, and at that point the loading dialog is already showing.
        request.put("satisfactionRate", Integer.parseInt(sRate));
        request.put("serviceCount", Integer.parseInt(sCount));
        RequestBody requestBody = Api.getRequestBody(request);
        Api.getApiManager().subscribe(Api.getApiService().saveCallUpConfig(requestBody), getLifecycleProvider(), new ApiCallback<BaseModel<Object>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                LoadingDialog.dismissLoadDialog();
                ToastUtils.showShort(throwable.message);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void start(Disposable d) {

            }

            @Override
            public void onNext(BaseModel<Object> objectBaseModel) {
                LoadingDialog.dismissLoadDialog();
                ToastUtils.showShort("保存成功");
                // Subscribers to this tag are told the config changed. The payload is an empty
                // string.
                RxBus.get().post("BUS_TAG_UPDATE_CALL_UP_CONFIG", "");
                // The dialog closes only on success. On error it stays open with the user's values
                // intact.
                CallUpSettingsDialog.this.dismiss();
            }
        });
    }

    /**
     * 获取抢单配置
     */
    private void getCallUpConfig() {
        // The config is fetched by the user's selected obj code, not by the reservation number.
        String userSelectedObjCode = UserUtils.getUserSelectedObjCode();
        Api.getApiManager().subscribe(Api.getApiService().getCallUpConfig(userSelectedObjCode), getLifecycleProvider(),
                new ApiCallback<BaseModel<CallUpInfoEntity.ConfigBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        // A failure shows state 3, which is the error page if LoadSir is
                        // registered, and the reload action retries the fetch.
                        showLoadWithConvertor(3);
                        ToastUtils.showShort(throwable.message);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void start(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseModel<CallUpInfoEntity.ConfigBean> configBeanBaseModel) {
                        // Non-null data shows state 4 and fills the form, while null data shows a
                        // toast and state 2.
                        if (configBeanBaseModel.getData() != null) {
                            showLoadWithConvertor(4);
                            showView(configBeanBaseModel.getData());
                        } else {
                            ToastUtils.showShort("数据为空");
                            showLoadWithConvertor(2);
                        }

                    }
                });
    }

    private void showLoadWithConvertor(int code) {
        // When the config came from the arguments, no load service was registered, so every state
        // change is skipped.
        if (mLoadService == null) {
            return;
        }
        mLoadService.showWithConvertor(code);
    }

}
