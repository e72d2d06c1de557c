/*
 * Bottom dialog asking for a free-text reason, with signNum choosing the mode. The mode sets the
 * input hint, the message shown for empty input, and whether the remaining-count tip is visible.
 * Submit with non-blank text passes the trimmed text to the listener, if there is one, and then
 * closes the dialog; cancel just closes it. A live counter shows the raw length of the input over
 * 100.
 */
package com.rennofen.mall.mrb.ui.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.core.view.fragment.BaseTopDialogFragment;
import com.rennofen.mall.mrb.R;
import com.blankj.utilcode.util.ToastUtils;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

public class RefusedFragment extends BaseTopDialogFragment {
    private int signNum=0;//0为拒绝原因，-1为结束原因，-2为取消原因，其他为剩余解除签约次数
    @BindView(R.id.et_serviceName)
    EditText et_serviceName;
    @BindView(R.id.btn_cancel)
    Button btn_cancel;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.tv_signNum)
    TextView tv_signNum;
    @BindView(R.id.tv_length)
    TextView tv_length;

    /**
     * Set only by newInstance and kept in the field, not in the arguments, so it can be null and
     * is checked before use.
     */
    private OnSelectedServicesListener onClickListener;

    /**
     * Puts no "signNum" into the arguments, so initView falls back to 0 and the dialog opens in
     * reject-reason mode.
     */
    public static RefusedFragment newInstance(OnSelectedServicesListener onClickListener) {
        RefusedFragment fragment = new RefusedFragment();
        fragment.setShowsDialog(true);
        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragment.onClickListener = onClickListener;
        return fragment;
    }
    public static RefusedFragment newInstance(OnSelectedServicesListener onClickListener,int signNum) {
        RefusedFragment fragment = new RefusedFragment();
        fragment.setShowsDialog(true);
        Bundle args = new Bundle();
        args.putInt("signNum",signNum);
        fragment.setArguments(args);
        fragment.onClickListener = onClickListener;
        return fragment;
    }

    @Override
    public MvpPresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Both factories set arguments, so getArguments() is non-null when built through them. Any
        // value other than 0, -1 or -2 reaches the last branch, so 2 shows "...还剩2次机会", and -3
        // would also show the tip.
        signNum=getArguments().getInt("signNum",0);
        if(signNum==0){
            et_serviceName.setHint("请输入拒绝原因");
            tv_signNum.setVisibility(View.GONE);
        }else if(signNum==-1){
            et_serviceName.setHint("请输入结束原因");
            tv_signNum.setVisibility(View.GONE);

        }else if(signNum==-2){
            et_serviceName.setHint("请输入取消原因");
            tv_signNum.setVisibility(View.GONE);
        }else{
            et_serviceName.setHint("请输入解除签约原因");
            tv_signNum.setText("小提示：每年仅有3次解除签约的机会，您当前还剩"+signNum+"次机会");
            tv_signNum.setVisibility(View.VISIBLE);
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
                // Whitespace-only input counts as empty, and the toast shown matches the same mode
                // branches used for the hint.
                if (et_serviceName.getText().toString().trim().equals("")) {
                    if(signNum==0){
                        ToastUtils.showShort("请输入拒绝原因");
                    }else if(signNum==-1){
                        ToastUtils.showShort("请输入结束原因");
                    }else if(signNum==-2){
                        ToastUtils.showShort("请输入取消原因");
                    }else{
                        ToastUtils.showShort("请输入解除签约原因");
                    }

                    return;
                }
                // When a listener is set, it receives the trimmed text before the dialog closes.
                if (onClickListener != null) {
                    onClickListener.showServices(et_serviceName.getText().toString().trim());
                }
                dismiss();
            }
        });

        et_serviceName.addTextChangedListener(new TextWatcher(){

            @Override
            public void afterTextChanged(Editable arg0) {
            }


            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }


            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
                // Counts untrimmed length, unlike the submitted text, so " a " shows "3/100".
                tv_length.setText(et_serviceName.getText().length()+"/100");
            }

        });
    }


    @Override
    public int getDialogStyle() {
        return R.style.ActionSheetDialogStyle;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_refused;
    }

    /**
     * Receives the trimmed, non-empty reason when the user submits.
     */
    public interface OnSelectedServicesListener {
        void showServices(String services);
    }

}
