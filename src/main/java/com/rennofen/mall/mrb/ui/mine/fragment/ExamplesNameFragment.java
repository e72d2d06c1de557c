/*
 * Shows a dialog where the user types a name and, on confirm, hands the trimmed text to a
 * caller-supplied InputListener. The caller builds it through newInstance, which stores the
 * listener on the instance and attaches an empty argument bundle. initView then wires both
 * buttons: cancel just closes the dialog, and confirm passes on only text whose trimmed length is
 * between 5 and 50 inclusive.
 */
package com.rennofen.mall.mrb.ui.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.core.view.fragment.BaseTopDialogFragment;
import com.rennofen.mall.mrb.R;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

public class ExamplesNameFragment extends BaseTopDialogFragment {

    @BindView(R.id.btn_cancel)
    Button btn_cancel;

    @BindView(R.id.btn_sure)
    Button btn_sure;

    @BindView(R.id.et_name)
    EditText et_name;

    /**
     * Marks the fragment to be shown as a dialog; the listener is kept only in a field, not in the
     * arguments bundle, which stays empty.
     */
    public static ExamplesNameFragment newInstance(InputListener inputListener) {
        ExamplesNameFragment f = new ExamplesNameFragment();
        f.setShowsDialog(true);
        f.inputListener = inputListener;
        Bundle b = new Bundle();
        f.setArguments(b);
        return f;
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
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Length is measured on the trimmed text, so "  abcd " (4 characters after
                // trimming) is rejected with a toast and the dialog stays open, while 5 to 50
                // characters pass; the text is read again for each bound.
                if(et_name.getText().toString().trim().length()<5
                        || et_name.getText().toString().trim().length()>50){
                    showToast("模板名称需5-50字");
                    return;
                }
                // A null listener is allowed: the valid name is then dropped and the dialog still
                // closes.
                if (inputListener != null) {
                    inputListener.input(et_name.getText().toString().trim());
                }
                dismiss();
            }
        });
    }

    @Override
    public int getDialogStyle() {
        return R.style.ActionSheetDialogStyle;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_examples_name;
    }

    public interface InputListener {
        void input(String str);
    }

    /**
     * Set only by newInstance and read when confirm is pressed.
     */
    InputListener inputListener;

}
