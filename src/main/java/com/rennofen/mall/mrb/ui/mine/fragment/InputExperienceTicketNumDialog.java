/*
 * Dialog where the user enters a number of experience tickets for one project and submits it to
 * the server. newInstance puts the ProjectContentEntity into the arguments, and initView reads it
 * back into mData. A click on submit parses the text and calls addExperienceTicket, which sends
 * the count and project id while a loading dialog is shown. On success the dialog closes and a
 * long toast reports the count, with 0 reported as an unlimited number of tickets.
 */
package com.rennofen.mall.mrb.ui.mine.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.rennofen.mall.mrb.entity.mine.ProjectContentEntity;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class InputExperienceTicketNumDialog extends BaseDialogFragment {
    @BindView(R.id.et_num_input)
    EditText etNumInput;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Project whose id goes into the request; filled in initView from the "data" argument, and
     * null if no arguments were set.
     */
    private ProjectContentEntity mData;


    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    public static InputExperienceTicketNumDialog newInstance(ProjectContentEntity data) {
        InputExperienceTicketNumDialog examplePhotoDialog = new InputExperienceTicketNumDialog();
        // A margin of 40 is passed to the base dialog; the entity goes into the bundle as a
        // Serializable under the key "data".
        examplePhotoDialog.setMargin(40);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        examplePhotoDialog.setArguments(bundle);
        return examplePhotoDialog;
    }

    @Override
    public void initView(@Nullable Bundle saveInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mData = (ProjectContentEntity) arguments.getSerializable("data");
        }
    }

    @Override
    public int getDialogStyle() {
        return R.style.common_dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_input_experience_ticket;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_submit:
                // Empty input and text that parseInt rejects (letters, decimals, or values beyond
                // int range such as 3000000000) both show the same prompt and send nothing; a
                // leading minus sign does parse, so "-5" reaches the request.
                String numInput = etNumInput.getText().toString().trim();
                if (TextUtils.isEmpty(numInput)) {
                    showToast("请输入体验券数量");
                } else {
                    int num;
                    try {
                        num = Integer.parseInt(numInput);
                    } catch (NumberFormatException e) {
                        showToast("请输入体验券数量");
                        // Leaves the switch here, so addExperienceTicket is skipped for unparsable
                        // input.
                        break;
                    }
                    addExperienceTicket(num);
                }
                break;
        }
    }

    /**
     * Wraps one map of totalStock and projectId in a list before Api.getRequestBody turns it into
     * the body; for example num 10 gives a one-element list whose map holds totalStock 10 and the
     * project's id.
     */
    private void addExperienceTicket(int num) {
        LoadingDialog.showLoadDialog(getContextActivity());
        List<Map> maps = new ArrayList<>();
        Map<String, Object> map = new ArrayMap<>();
        map.put("totalStock", num);
        map.put("projectId", mData.getId());
        maps.add(map);
        RequestBody requestBody = Api.getRequestBody(maps);
        // Passes the dialog's lifecycle provider along with the request; both onError and onNext
        // close the loading dialog, so it is never left open after a response or failure reaches
        // the callback.
        Api.getApiManager()
                .subscribe(Api.getApiService().addExperienceTicket(requestBody),
                        getLifecycleProvider(),
                        new ApiCallback<BaseModel<Object>>() {
                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable e) {
                                LoadingDialog.dismissLoadDialog();
                                showToast(e.message);
                            }

                            @Override
                            public void onNext(BaseModel<Object> model) {
                                LoadingDialog.dismissLoadDialog();
                                dismiss();
                                // A count of 0 is reported as unlimited tickets rather than zero;
                                // any other value, such as 10, is shown as that number.
                                if (num == 0) {
                                    ToastUtils.showLong("成功生成无限张体验券,\n请在 工作台 - 体验券 中查看");
                                } else {
                                    ToastUtils.showLong("成功生成" + num + "张体验券,\n请在 工作台 - 体验券 中查看");
                                }
                            }

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void start(Disposable d) {

                            }
                        });
    }
}
