/*
 * A bottom-sheet dialog with a single-column WheelView picker. Type 1 loads a store list; any
 * other type loads the member cards for a phone and project, with a "no benefit" entry put first.
 * The labels go into data, and dataBean tracks the selected entity: it starts at the first entry
 * and changes as the wheel turns. Confirm passes dataBean to the listener and closes the dialog.
 */
package com.rennofen.mall.mrb.ui.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.base.BaseModel2;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.core.view.fragment.BaseDialogFragment;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.entity.appointment.StoreBeauPageQueryEntity;
import com.rennofen.mall.mrb.entity.response.VipCardEntity;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class BillSettlementDialog extends BaseDialogFragment {


    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.wheelView)
    WheelView wheelView;
    private OnSelectedListener onClickListener;
    /**
     * Shared label list: both loaders append to it, and each initWheelView call wraps it in a new
     * adapter.
     */
    private List<String> data = new ArrayList<>();
    /**
     * Holds the selected entity: the first entry after a load, then whatever the wheel listener
     * picks. It stays null until a load succeeds with at least one entry.
     */
    Object dataBean;
    List<StoreBeauPageQueryEntity> storeBeauList;
    List<VipCardEntity> vipCardEntityList;

    private int type; //1、所属美疗 2、商家/项目券
    private String mobilePhone;
    private String projectId;

    private void initWheelView() {
        wheelView.setTextSize(18f);
        wheelView.setTextColorCenter(getResources().getColor(R.color.color_222222));
        wheelView.setTextColorOut(getResources().getColor(R.color.color_888888));
        wheelView.setCyclic(false);
        wheelView.setLineSpacingMultiplier(2.5f);
        // initView calls this before any data has loaded, and onNext calls it again after the
        // labels are appended, so the wheel ends up showing the loaded list.
        wheelView.setAdapter(new ArrayWheelAdapter(data));
        wheelView.setDividerType(WheelView.DividerType.FILL);
        wheelView.setCurrentItem(0);

        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The index is bounds-checked against the list for the current type, so a
                // mismatched index leaves dataBean unchanged.
                if (type == 1 && storeBeauList != null && storeBeauList.size() > index) {
                    dataBean = storeBeauList.get(index);
                    return;
                }
                if (type == 2 && vipCardEntityList != null && vipCardEntityList.size() > index) {
                    dataBean = vipCardEntityList.get(index);
                }


            }
        });
    }

    public interface OnSelectedListener {
        void confirm(Object dataBean);
    }

    /**
     * The listener is a plain field. type is also kept in the Bundle passed as arguments.
     */
    public static BillSettlementDialog newInstance(int type, OnSelectedListener onClickListener) {
        BillSettlementDialog billSettlementDialog =
                new BillSettlementDialog();
        billSettlementDialog.setShowBottom(true);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        billSettlementDialog.setArguments(bundle);
        billSettlementDialog.onClickListener = onClickListener;
        billSettlementDialog.type = type;
        return billSettlementDialog;
    }

    /**
     * This overload also carries the phone and project id that getVipMemberCardList sends, storing
     * them both in the Bundle and in the fields.
     */
    public static BillSettlementDialog newInstance(int type, OnSelectedListener onClickListener, String mobilePhone, String projectId) {
        BillSettlementDialog billSettlementDialog =
                new BillSettlementDialog();
        billSettlementDialog.setShowBottom(true);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("mobilePhone", mobilePhone);
        bundle.putString("projectId", projectId);
        billSettlementDialog.setArguments(bundle);
        billSettlementDialog.onClickListener = onClickListener;
        billSettlementDialog.type = type;
        billSettlementDialog.mobilePhone = mobilePhone;
        billSettlementDialog.projectId = projectId;
        return billSettlementDialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_bill_settlement;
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

    public void getStoreBeaus() {

        Map<String, Object> params = new HashMap<>();
        // Only the first page, of up to 1000 entries, is requested; later pages are never loaded.
        params.put("page", 1);
        params.put("size", 1000);

        RequestBody params1 = Api.getRequestBody(params);
        Api.getApiManager().subscribe(Api.getApiService().getStoreBeaus(params1), getLifecycleProvider(), new ApiCallback<BaseModel<BaseModel2<List<StoreBeauPageQueryEntity>>>>() {
            @Override
            public void start(Disposable d) {

            }

            // Errors are shown as a toast; the wheel stays empty and dataBean stays null.
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                showToast(e.message);
            }

            @Override
            public void onNext(BaseModel<BaseModel2<List<StoreBeauPageQueryEntity>>> model) {
                // The first record is preselected to match the wheel's starting item 0.
                storeBeauList = model.getData().getRecords();
                if (storeBeauList != null && storeBeauList.size() != 0) {
                    dataBean = storeBeauList.get(0);
                    for (StoreBeauPageQueryEntity storeBeauPageQueryEntity : storeBeauList) {
                        data.add(storeBeauPageQueryEntity.getName());
                    }
                }
                initWheelView();
            }

            @Override
            public void onCompleted() {

            }
        });
    }


    public void getVipMemberCardList() {

        Map<String, Object> params = new HashMap<>();
        params.put("page", 1);
        params.put("size", 1000);
        params.put("projectId", projectId);
        params.put("mobilePhone", mobilePhone);

        RequestBody params1 = Api.getRequestBody(params);
        Api.getApiManager().subscribe(Api.getApiService().getVipMemberCardList(params1), getLifecycleProvider(), new ApiCallback<BaseModel<List<VipCardEntity>>>() {
            @Override
            public void start(Disposable d) {

            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                showToast(e.message);
            }

            @Override
            public void onNext(BaseModel<List<VipCardEntity>> model) {

                vipCardEntityList = model.getData();
                if (vipCardEntityList == null) {
                    vipCardEntityList = new ArrayList<>();
                }

                //加一条不使用权益的
                VipCardEntity item = new VipCardEntity();
                item.setCardCode("0");
                item.setId(0);
                item.setEfficientTimes(0);
                item.setCardName("不使用权益");
                vipCardEntityList.add(0, item);

                if (vipCardEntityList != null && vipCardEntityList.size() != 0) {

                    for (VipCardEntity entity : vipCardEntityList) {
                        data.add(entity.getCardName());
                    }

                }
                // The list always holds at least the inserted entry, so get(0) cannot fail here.
                dataBean = vipCardEntityList.get(0);
                initWheelView();
            }

            @Override
            public void onCompleted() {

            }
        });


    }


    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setShowBottom(true);
        if (getArguments() != null) {
            // Arguments win over the fields, and the fields act as defaults; after the dialog is
            // recreated only the Bundle still holds type, phone and project id.
            type = getArguments().getInt("type", type);
            mobilePhone = getArguments().getString("mobilePhone", mobilePhone);
            projectId = getArguments().getString("projectId", projectId);
        }
        initWheelView();
        // Any type other than 1 loads member cards.
        if (type == 1) {
            getStoreBeaus();
        } else {
            getVipMemberCardList();
        }

    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm: {
                // With no selection or no listener the listener is not called, but the dialog still closes.
                if (dataBean != null && onClickListener != null) {
                    onClickListener.confirm(dataBean);
                }
                dismiss();
            }
            break;
        }
    }
}
