/*
 * A bottom-sheet dialog that lets the user pick one of five card type labels on a wheel and hands
 * the chosen index to a listener on confirm. newInstance stores the starting index in both a field
 * and the arguments. initView fills the labels, reads the index back from the arguments and only
 * then calls initWheelView. Each wheel selection updates the field and the arguments, so the last
 * choice survives recreation.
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

public class CardTypeDialog extends BaseDialogFragment {
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.wheelView)
    WheelView wheelView;

    private static final String KEY_TYPE = "type";

    private OnSelectedListener onClickListener;

    /**
     * The order of these labels defines the index given to confirm: 0 for the first label through
     * 4 for the last.
     */
    private List<String> data = new ArrayList<>();
    /**
     * Index into data currently shown on the wheel, and the value passed to the listener.
     */
    private int type;

    /**
     * Needs data filled and type restored first: the adapter wraps data and setCurrentItem uses
     * type, so calling it earlier shows an empty wheel or the wrong row.
     */
    private void initWheelView(){
        wheelView.setTextSize(18);
        wheelView.setTextColorCenter(getResources().getColor(R.color.color_222222));
        wheelView.setTextColorOut(getResources().getColor(R.color.color_888888));
        wheelView.setCyclic(false);
        wheelView.setLineSpacingMultiplier(2.5f);
        wheelView.setAdapter(new ArrayWheelAdapter(data));
        wheelView.setDividerType(WheelView.DividerType.FILL);
        wheelView.setCurrentItem(type);
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                type = index;
                if (getArguments() != null) {
                    // Writing the index into the arguments is what lets initView restore the
                    // latest choice, not the starting one, after recreation.
                    getArguments().putInt(KEY_TYPE, index);
                }
            }
        });
    }

    /**
     * The listener lives only in a field, and type is also kept in the arguments bundle. After the
     * system recreates the dialog, the listener is null and type is read back from the bundle.
     */
    public static CardTypeDialog newInstance(int type, OnSelectedListener listener) {
        CardTypeDialog dialog = new CardTypeDialog();
        dialog.setShowBottom(true);
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        dialog.setArguments(bundle);
        dialog.onClickListener = listener;
        dialog.type = type;
        return dialog;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public MvpPresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    public int getDialogStyle() {
        return R.style.ActionSheetDialogStyle;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_card_type;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setShowBottom(true);
        data.add("次卡");
        data.add("套卡");
        data.add("折扣卡");
        data.add("充值卡");
        data.add("时限卡");
        if (getArguments() != null) {
            // If the key is missing, the field value is kept as the default.
            type = getArguments().getInt(KEY_TYPE, type);
        }
        initWheelView();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // onClickListener is set only by newInstance, so it is null after recreation and
                // confirm just closes. The index is delivered before the dialog closes.
                if (onClickListener != null) {
                    onClickListener.confirm(type);
                }
                dismiss();
                break;
        }
    }

    /**
     * confirm receives the wheel index, which maps to the position in the five-label list.
     */
    public interface OnSelectedListener {
        void confirm(int type);
    }
}
