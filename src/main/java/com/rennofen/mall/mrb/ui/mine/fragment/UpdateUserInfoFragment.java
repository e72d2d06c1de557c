/*
 * Shows a top-anchored dialog that edits one profile text field and passes the trimmed text to a
 * listener on submit. The integer "type" from the arguments decides the hint and any input limits.
 * Cancel closes the dialog without calling the listener. Submit with blank text keeps the dialog
 * open and shows a toast.
 */
package com.rennofen.mall.mrb.ui.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.core.view.fragment.BaseTopDialogFragment;
import com.rennofen.mall.mrb.R;
import com.blankj.utilcode.util.ToastUtils;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

public class UpdateUserInfoFragment extends BaseTopDialogFragment {
    /**
     * Stays 1 when there are no arguments or no "type" key. Values outside 1 to 4 leave the field
     * as the layout defines it.
     */
    int type = 1;
    @BindView(R.id.et_serviceName)
    EditText et_serviceName;
     @BindView(R.id.btn_cancel)
     Button btn_cancel;
    @BindView(R.id.btn_submit)
    Button btn_submit;

    private OnSelectedServicesListener onClickListener;

    /**
     * Type 1 and type 2 only set a hint. Type 3 allows digits only, at most 2 characters. Type 4
     * allows up to 3 lines and 20 characters.
     */
    public static UpdateUserInfoFragment newInstance(int type,OnSelectedServicesListener onClickListener) {
        UpdateUserInfoFragment fragment = new UpdateUserInfoFragment();
        fragment.setShowsDialog(true);
            Bundle args = new Bundle();
            args.putInt("type", type);
            fragment.setArguments(args);
            // The listener is kept in a plain field, not in the Bundle, because a Bundle holds
            // only parcelable data.
            fragment.onClickListener = onClickListener;
        return fragment;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public MvpPresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Type is read here rather than in initData because the hint and limits need the bound
        // EditText.
        if(getArguments()!=null){
            type = getArguments().getInt("type",1);
        }

        if (type == 1){
            et_serviceName.setHint("请输入昵称");
        }else  if (type == 2){
            et_serviceName.setHint("请输入姓名");
        }else  if (type == 3){
            et_serviceName.setHint("请输入从业年限");
            et_serviceName.setInputType(InputType.TYPE_CLASS_NUMBER);
            // setFilters replaces any filters set in the layout. With number input and a length of
            // 2, the largest value is 99.
            et_serviceName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
        }else  if (type == 4){
            et_serviceName.setHint("请输入擅长项目");
            et_serviceName.setMaxLines(3);
            et_serviceName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        }
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input of only whitespace trims to empty, so it is rejected the same way as no
                // input.
                if(et_serviceName.getText().toString().trim().equals("")){
                    ToastUtils.showShort("请输入修改内容");
                }else{
                    // With no listener the dialog still closes and the text is discarded.
                    if (onClickListener != null) {
                        onClickListener.showServices(et_serviceName.getText().toString().trim());
                    }
                    dismiss();
                }

            }
        });
    }

    @Override
    public int getDialogStyle() {
        return R.style.ActionSheetDialogStyle;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_update_userinfo;
    }

    /**
     * Receives the trimmed, non-empty text of the edited field.
     */
    public interface OnSelectedServicesListener {
        /**
         * 选中服务
         */
        void showServices(String name);
    }
}
