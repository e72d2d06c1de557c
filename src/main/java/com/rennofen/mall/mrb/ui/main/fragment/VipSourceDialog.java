/*
 * Bottom dialog for picking a member source from six fixed labels, each paired by position with a
 * numeric code from 0 to 5. initView reads the preset code from the arguments, fills both parallel
 * lists, then builds the wheel at that code's position. The wheel listener keeps selectedType and
 * selectedName in step, and confirm reports both to the listener registered through
 * setOnSelectListener before dismissing.
 */
package com.rennofen.mall.mrb.ui.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.core.view.fragment.BaseDialogFragment;
import com.rennofen.mall.mrb.R;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：选择会员来源
 */
public class VipSourceDialog extends BaseDialogFragment {
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.wheelView)
    WheelView wheelView;

    /**
     * Optional; when it is null, confirm only dismisses.
     */
    private SelectListener listener;
    private List<String> data = new ArrayList<>();
    /**
     * Codes parallel to data: typeData.get(i) is the code for the label data.get(i).
     */
    private List<Integer> typeData = new ArrayList<>();
    /**
     * Kept only when the arguments are null. newInstance always sets a bundle, and getInt gives 0
     * if the key is absent.
     */
    private int selectedType = 3;
    /**
     * This is set from the preset type when the wheel is built, and stays null only if that type
     * has no label.
     */
    private String selectedName;

    private void initWheelView() {
        wheelView.setTextSize(18f);
        wheelView.setTextColorCenter(getResources().getColor(R.color.color_222222));
        wheelView.setTextColorOut(getResources().getColor(R.color.color_888888));
        wheelView.setCyclic(false);
        wheelView.setLineSpacingMultiplier(2.5f);
        wheelView.setAdapter(new ArrayWheelAdapter(data));
        wheelView.setDividerType(WheelView.DividerType.FILL);
        // Finds the wheel position of the preset code. For example, code 4 gives index 4, while a
        // code outside 0 to 5 gives -1 and leaves selectedName unset.
        int index = typeData.indexOf(selectedType);
        wheelView.setCurrentItem(index);
        if (index >= 0) {
            selectedName = data.get(index);
        }
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Reads the code by position, so labels and codes must be added in matching order.
                selectedType = typeData.get(index);
                selectedName = data.get(index);
            }
        });
    }

    public static VipSourceDialog newInstance(int type) {
        VipSourceDialog fragment = new VipSourceDialog();
        fragment.setShowBottom(true);
        Bundle bundle = new Bundle();
        // Stored under "type", which initView reads back as the preset code.
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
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
        Bundle bundle = getArguments();
        if (bundle != null) {
            selectedType = bundle.getInt("type");
        }
        // The order of these calls fixes the wheel positions; each label is added together with
        // its code.
        data.add("无来源");
        typeData.add(0);
        data.add("线上顾客");
        typeData.add(1);
        data.add("线下预约");
        typeData.add(2);
        data.add("手工录入");
        typeData.add(3);
        data.add("外部导入");
        typeData.add(4);
        data.add("主动进店");
        typeData.add(5);
        // Must run after the lists are filled, since it looks up the preset's index in typeData.
        initWheelView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_vip_source;
    }

    @Override
    public int getDialogStyle() {
        return R.style.ActionSheetDialogStyle;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // Reports the current code and label even if the wheel was never moved, in which
                // case they are the preset values.
                if (listener != null) {
                    listener.onSelected(selectedType, selectedName);
                }
                dismiss();
                break;
        }
    }

    public void setOnSelectListener(SelectListener listener) {
        this.listener = listener;
    }

    public interface SelectListener {

        public void onSelected(int type, String name);
    }


}
