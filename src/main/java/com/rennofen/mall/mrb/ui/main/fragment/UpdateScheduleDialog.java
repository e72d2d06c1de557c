/*
 * Shows a bottom dialog with one wheel picker and passes the chosen value to the listener given to
 * newInstance when confirm is tapped. The mode decides the values. Modes 1 and 2 offer fixed
 * labels and report the selected position as an Integer. Mode 3 loads shift entries from the
 * server, appends a rest entry, and reports the chosen ScheduleShiftInfoEntity. The wheel's item
 * listener keeps dataBean in step with the wheel, confirm forwards it only when it is not null,
 * and cancel just dismisses.
 */
package com.rennofen.mall.mrb.ui.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.ArrayMap;
import android.view.View;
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
import com.rennofen.mall.mrb.entity.response.ScheduleShiftInfoEntity;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

/**
 * 功能：修改排班弹窗
 */
public class UpdateScheduleDialog extends BaseDialogFragment {

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.wheelView)
    WheelView wheelView;

    /**
     * Set only in newInstance, and confirm calls it without checking for null, so the dialog must
     * be built through newInstance with a non-null listener.
     */
    private OnSelectedListener onClickListener;
    /**
     * Mode that picks both the label set and the result type. Any value other than 1, 2 or 3
     * leaves the wheel empty and dataBean null, so confirm only dismisses.
     */
    private int type;
    /**
     * Value handed to the listener: an Integer position in modes 1 and 2, a shift entity in mode
     * 3. It stays null until a mode sets it.
     */
    Object dataBean;
    /**
     * Server shifts plus the appended rest entry. Wheel positions index straight into this list,
     * so it must stay in the same order as data.
     */
    List<ScheduleShiftInfoEntity> storeBeauList;

    /**
     * Labels shown on the wheel. In mode 3 they are built in the same order as storeBeauList, so
     * index i names entry i.
     */
    private List<String> data = new ArrayList<>();

    private void initWheelView() {
        wheelView.setTextSize(18f);
        wheelView.setTextColorCenter(getResources().getColor(R.color.color_222222));
        wheelView.setTextColorOut(getResources().getColor(R.color.color_888888));
        wheelView.setCyclic(false);
        wheelView.setLineSpacingMultiplier(2.5f);
        wheelView.setAdapter(new ArrayWheelAdapter<>(data));
        wheelView.setDividerType(WheelView.DividerType.FILL);
        wheelView.setCurrentItem(0);
        // Maps the wheel position to the result. For example, in mode 3 with two shifts loaded,
        // index 2 picks the appended rest entry.
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if(type==1 || type==2){
                    dataBean=index;
                }else if(type==3){
                    dataBean=storeBeauList.get(index);
                }
            }
        });
    }

    /**
     * Keeps type and listener as plain instance fields; the arguments bundle stays empty.
     */
    public static UpdateScheduleDialog newInstance(int type, OnSelectedListener onClickListener) {
        UpdateScheduleDialog fragment = new UpdateScheduleDialog();
        fragment.setShowBottom(true);
        fragment.setArguments(new Bundle());
        fragment.onClickListener = onClickListener;
        fragment.type=type;
        return fragment;
    }

    @Override
    public MvpPresenter createPresenter() {
        return new BasePresenter();
    }

    /**
     * Sends an empty parameter map. On success it stores the list, appends the rest entry,
     * preselects the first entry, fills the labels and rebuilds the wheel. The error callback is
     * empty, so a failed request leaves the wheel empty and dataBean null.
     */
    public void getStoreBeautician(){
        ArrayMap<String, String> map=new ArrayMap<>();
        RequestBody body=Api.getRequestBody(map);
        Api.getApiManager().subscribe(Api.getApiService().getStoreBeautician(body),
                getLifecycleProvider(), new ApiCallback<BaseModel<List<ScheduleShiftInfoEntity>>>() {
                    @Override
                    public void onNext(BaseModel<List<ScheduleShiftInfoEntity>> model) {
                        storeBeauList=model.getData();
                        if(storeBeauList==null){
                            storeBeauList=new ArrayList<>();
                        }
                        // The rest entry has an empty shift code and is added after the server
                        // data. It is therefore always the last option, and the list is never
                        // empty even when the server returns no shifts.
                        ScheduleShiftInfoEntity entity=new ScheduleShiftInfoEntity();
                        entity.setShiftName("休息");
                        entity.setShiftCode("");
                        storeBeauList.add(entity);


                        if(storeBeauList!=null && storeBeauList.size()!=0){
                            // Preselected so that confirming without scrolling returns the first
                            // entry, matching wheel position 0.
                            dataBean=storeBeauList.get(0);

                            for(ScheduleShiftInfoEntity beau:storeBeauList){
                                data.add(beau.getShiftName());
                            }

                        }

                        // Rebuilds the wheel after the labels are filled so that it shows the
                        // loaded names from position 0.
                        initWheelView();

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }

                    @Override
                    public void start(Disposable disposable) {

                    }
                });

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setShowBottom(true);
        // The wheel is set up here before any labels are added. In mode 3 it is set up again once
        // the request returns.
        initWheelView();


        if(type==3){
            getStoreBeautician();

        }else if(type==1){
            data.add("不关联服务");
            data.add("所有服务");
            data.add("自定义服务");
            // Matches the wheel's initial position 0, so confirming without scrolling reports 0.
            dataBean=0;
        }else if(type==2){
            data.add("默认排班");
            data.add("自定义排班");
            dataBean=0;
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_update_schedule;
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
                // Skips the callback when mode 3 has not yet loaded or the mode is unknown, but
                // dismisses either way.
                if(dataBean!=null){
                    onClickListener.confirm(dataBean);
                }

                dismiss();
                break;
        }
    }

    public interface OnSelectedListener {
        void confirm(Object object);
    }


}
