/*
 * Dialog that collects a reason for rejecting one refund request and sends the rejection.
 * newInstance stores the refund number in the arguments, and initView reads it back into refundNo.
 * Confirm trims the text, refuses empty input, and calls reject, which shows a loading dialog and
 * submits the refund number, the reason and verifyState 2. On success it posts "REFUND_SUCCESS" on
 * RxBus, which makes RefundApplicationFragment reload, and then closes; on error it stays open.
 * The loading dialog is dismissed on both the success and the error path.
 */
package com.rennofen.mall.mrb.ui.mine.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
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
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hwangjr.rxbus.RxBus;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * 拒绝售后
 */
public class RefundRejectReasonDialog extends BaseDialogFragment {
    @BindView(R.id.et_reason)
    EditText etReason;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Filled in initView from the arguments; it stays null if the dialog has no arguments.
     */
    private String refundNo;

    public static RefundRejectReasonDialog newInstance(String refundNo) {
        RefundRejectReasonDialog dialog = new RefundRejectReasonDialog();
        dialog.setMargin(40);
        Bundle args = new Bundle();
        args.putString("refundNo", refundNo);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Runs only after onViewClicked has checked that the trimmed reason is non-empty.
     */
    private void reject(String rejectReason) {
        LoadingDialog.showLoadDialog(getContext());
        Map<String, Object> requestMap = new ArrayMap<>();
        requestMap.put("refundNo", refundNo);
        requestMap.put("verifyDescr", rejectReason);
        requestMap.put("verifyState", 2);
        RequestBody requestBody = Api.getRequestBody(requestMap);
        Api.getApiManager().subscribe(Api.getApiService().refundOperation(requestBody), getLifecycleProvider(), new ApiCallback<BaseModel>() {
            @Override
            public void start(Disposable d) {

            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                LoadingDialog.dismissLoadDialog();
                showToast(responeThrowable.message);
            }

            @Override
            public void onNext(BaseModel result) {
                LoadingDialog.dismissLoadDialog();
                showToast("已拒绝");
                // Subscribers match on the tag alone, so the empty payload carries no data.
                RxBus.get().post("REFUND_SUCCESS","");
                // Dismissed only after the event is posted, so the list refresh is triggered even
                // though the dialog then closes.
                dismiss();
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The counter counts the trimmed text, so "  ab " shows "2/50"; this watcher only displays
        // the length.
        etReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String name = etReason.getText().toString().trim();
                tvCount.setText(name.length() + "/50");
            }
        });
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Both factory paths set arguments, but the null check keeps a dialog built another way
        // from crashing here.
        Bundle args = getArguments();
        if (args != null) {
            refundNo = args.getString("refundNo");
        }
    }

    @Override
    public int getDialogStyle() {
        return R.style.common_dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_refund_reject_reason;
    }

    /**
     * Cancel closes without sending anything; confirm sends only a non-blank reason, and blank
     * input just shows a prompt.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                String rejectReason = etReason.getText().toString().trim();
                if (TextUtils.isEmpty(rejectReason)) {
                    showToast("请输入拒绝原因");
                } else {
                    reject(rejectReason);
                }

                break;
        }
    }

}
