/*
 * Lets the user pick a store's business state from four rows and sends the choice to the server.
 * The current state arrives as an int in mState and controls which of four tag views initView
 * shows: 0 rest, 1 normal, 2 training, 3 holiday. Tapping the row for the current state does
 * nothing. Normal is sent right away, while the other three first open a time-range dialog.
 * setState makes the request and, on success, broadcasts the new state and closes the activity.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.ui.mine.fragment.StoreStateSetTimeDialog;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hwangjr.rxbus.RxBus;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.RequestBody;

@Route(path = "/mine/storeState")
public class StoreStateActivity extends BaseTopActivity {
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.tv_tag_normal)
    TextView tvTagNormal;
    @BindView(R.id.rl_normal)
    RelativeLayout rlNormal;
    @BindView(R.id.tv_tag_rest)
    TextView tvTagRest;
    @BindView(R.id.rl_rest)
    RelativeLayout rlRest;
    @BindView(R.id.tv_tag_training)
    TextView tvTagTraining;
    @BindView(R.id.rl_training)
    RelativeLayout rlTraining;
    @BindView(R.id.tv_tag_holiday)
    TextView tvTagHoliday;
    @BindView(R.id.rl_holiday)
    RelativeLayout rlHoliday;
    /**
     * Holds the state code injected from the "state" extra; this class reads it but never changes
     * it, since a successful change closes the screen.
     */
    @Autowired(name = "state")
    int mState;

    /**
     * Returns a plain BasePresenter; the request in setState goes directly through Api rather than
     * through a presenter.
     */
    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_state;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Only the tag of the current state is made visible here; a value outside 0 to 3 leaves
        // all four as the layout defines them.
        switch (mState) {
            case 0: {
                tvTagRest.setVisibility(View.VISIBLE);
                break;
            }
            case 1: {
                tvTagNormal.setVisibility(View.VISIBLE);
                break;
            }
            case 2: {
                tvTagTraining.setVisibility(View.VISIBLE);
                break;
            }
            case 3: {
                tvTagHoliday.setVisibility(View.VISIBLE);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void obtainData() {

    }

    @OnClick({R.id.rl_normal, R.id.rl_rest, R.id.rl_training, R.id.rl_holiday})
    public void onViewClicked(View view) {
        // Every branch compares against mState first, so choosing the state that is already active
        // sends no request and opens no dialog.
        switch (view.getId()) {
            case R.id.rl_normal:
                if (mState != 1) {
                    // Null times make setState leave out both rest-time keys.
                    setState(1, null, null);
                }
                break;
            case R.id.rl_rest:
                if (mState != 0) {
                    StoreStateSetTimeDialog dialog = new StoreStateSetTimeDialog();
                    dialog.setOnChoosedListener(new StoreStateSetTimeDialog.OnChoosedListener() {
                        @Override
                        public void confirm(String startTime, String endTime) {
                            // The dialog's times get seconds appended, so a start of "09:30" is
                            // sent as "09:30:00"; the training and holiday branches below do the
                            // same.
                            setState(0, startTime + ":00", endTime + ":00");
                        }
                    });
                    dialog.show(getSupportFragmentManager());
                }
                break;
            case R.id.rl_training:
                if (mState != 2) {
                    StoreStateSetTimeDialog dialog = new StoreStateSetTimeDialog();
                    dialog.setOnChoosedListener(new StoreStateSetTimeDialog.OnChoosedListener() {
                        @Override
                        public void confirm(String startTime, String endTime) {
                            setState(2, startTime + ":00", endTime + ":00");
                        }
                    });
                    dialog.show(getSupportFragmentManager());
                }
                break;
            case R.id.rl_holiday:
                if (mState != 3) {
                    StoreStateSetTimeDialog dialog = new StoreStateSetTimeDialog();
                    dialog.setOnChoosedListener(new StoreStateSetTimeDialog.OnChoosedListener() {
                        @Override
                        public void confirm(String startTime, String endTime) {
                            setState(3, startTime + ":00", endTime + ":00");
                        }
                    });
                    dialog.show(getSupportFragmentManager());
                }

                break;
            default:
                break;
        }
    }

    /**
     * state is final so the anonymous callback can capture it for the bus post; startTime and
     * endTime may be null for the normal state.
     */
    private void setState(final int state, String startTime, String endTime) {
        LoadingDialog.showLoadDialog(this);
        Map<String, Object> params = new ArrayMap<>();
        // The numeric code sent is the same one used for mState, for example 2 for training.
        params.put("businessState", state);
        // TextUtils.isEmpty treats null and "" alike, so either value leaves the key out of the
        // request body.
        if (!TextUtils.isEmpty(startTime)) {
            params.put("restStartTime", startTime);
        }
        if (!TextUtils.isEmpty(endTime)) {
            params.put("restEndTime", endTime);
        }
        RequestBody requestBody = Api.getRequestBody(params);
        Api.getApiManager().subscribe(
                Api.getApiService().changeStoreBusinessState(requestBody),
                getLifecycleProvider(),
                new ApiCallback<BaseModel<Object>>() {
                    @Override
                    public void start(Disposable disposable) {

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        // The loading dialog is dismissed on both error and success, and the
                        // activity stays open after an error so the user can try again.
                        LoadingDialog.dismissLoadDialog();
                        showToast(throwable.message);
                    }

                    @Override
                    public void onNext(BaseModel<Object> baseModel) {
                        LoadingDialog.dismissLoadDialog();
                        showToast("设置成功");
                        // Other screens listening on this tag receive the new state as a string,
                        // for example "3" for holiday.
                        RxBus.get().post("BUS_TAG_CHANGE_BUSINESS_STATE", state + "");
                        // The activity closes with the backward slide animation pair instead of
                        // updating its own tags.
                        ActivityUtils.finishActivity(getContextActivity(), R.anim.bga_sbl_activity_backward_enter, R.anim.bga_sbl_activity_backward_exit);
                    }

                    @Override
                    public void onCompleted() {

                    }
                }
        );
    }
}
