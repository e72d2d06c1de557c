/*
 * Bottom-sheet dialog that loads the employee list and lets the user pick up to five employees as
 * tags before confirming. initView starts getStoreBeaus, and a successful response goes to
 * initAdapter, which installs the tag adapter and the click listener over the same fetched list.
 * selectList is the shared state: the adapter reads it to colour each tag, and the click listener
 * adds to or removes from it and then refreshes the adapter. The confirm button passes selectList
 * to the listener, while cancel dismisses without calling it.
 */
package com.rennofen.mall.mrb.ui.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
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
import com.rennofen.mall.mrb.entity.mine.EmployeeListEntity;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class BillConsultantDialog extends BaseDialogFragment {


    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.flowlayout)
    TagFlowLayout flowlayout;
    /**
     * Receives the selection only on confirm. It may be null, in which case confirm just
     * dismisses.
     */
    private OnSelectedListener onClickListener;
    /**
     * This is a copy of the caller's list from newInstance. Toggles change only this copy, so the
     * caller's list stays as it was if the dialog is cancelled.
     */
    List<EmployeeListEntity> selectList=new ArrayList<>();
    /**
     * Null or empty data shows a toast and returns before any adapter or click listener is set, so
     * the flow layout stays empty. Both anonymous classes capture data, so positions in getView
     * and onTagClick index the same list.
     */
    private void initAdapter(final List<EmployeeListEntity> data){
        if (data==null||data.size()==0){
            showToast("暂无可选手艺人");
            return;
        }
        flowlayout.setAdapter(new TagAdapter<EmployeeListEntity>(data) {
            @Override
            public View getView(FlowLayout parent, int position, EmployeeListEntity s) {
                View view= LayoutInflater.from(getContext()).inflate(R.layout.adapter_bill_consultant_item,parent,false);
                TextView tvCategory=view.findViewById(R.id.tv_category);
                tvCategory.setText(s.getUserName());
                // Selection is decided by comparing getId results rather than the entity objects,
                // because the fetched entries are separate objects from those passed to
                // newInstance.
                for (EmployeeListEntity item:selectList) {
                    if (item.getId()==data.get(position).getId()){
                        tvCategory.setBackgroundResource(R.drawable.shape_fff5f1_22);
                        tvCategory.setTextColor(getResources().getColor(R.color.color_FE834F));
                        // Returns after styling the first match. Tags with no match fall through
                        // to the unselected style below.
                        return view;
                    }
                }
                tvCategory.setBackgroundResource(R.drawable.shape_e8e8e8_22);
                tvCategory.setTextColor(getResources().getColor(R.color.color_333333));
                return view;
            }
        });

        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tapping a selected tag removes it. The return right after remove stops the
                // for-each before its iterator moves on, which would otherwise fail on the changed
                // list.
                for (EmployeeListEntity item:selectList) {
                    if (item.getId()==data.get(position).getId()){
                        selectList.remove(item);
                        flowlayout.getAdapter().notifyDataChanged();
                        return false;
                    }
                }
                // The cap is checked only when adding, so deselecting always works. With five
                // selected, tapping a sixth shows a toast and changes nothing. A list of more than
                // five passed to newInstance is kept as it is.
                if (selectList.size()>=5){
                    showToast("最多仅能选择5人");
                    return false;
                }


                selectList.add(data.get(position));
                // Rebinds every tag so the colours follow the updated selectList.
                flowlayout.getAdapter().notifyDataChanged();
                return false;
            }
        });
    }

    /**
     * The Bundle set here is empty: the listener and the selection copy live only in fields.
     */
    public static BillConsultantDialog newInstance(List<EmployeeListEntity> selectList, OnSelectedListener onClickListener) {

        BillConsultantDialog fragment = new BillConsultantDialog();
        fragment.setShowBottom(true);
        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragment.onClickListener = onClickListener;
        // A null list becomes an empty one, so selectList is never null afterwards.
        fragment.selectList=selectList==null?null:new ArrayList<EmployeeListEntity>(selectList);
        if (fragment.selectList==null){
            fragment.selectList=new ArrayList<>();
        }
        return fragment;
    }

    @Override
    public int getDialogStyle() {
        return R.style.ActionSheetDialogStyle;
    }

    @Override
    public int getLayoutId() {

        return R.layout.dialog_bill_consultant;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public MvpPresenter createPresenter() {
        return new BasePresenter();
    }

    /**
     * Fetches page 1 with size 1000 in a single request, with no further paging, and passes the
     * records to initAdapter. On error only a toast is shown.
     */
    public void getStoreBeaus(){
        Map<String, Object> map=new HashMap<>();
        map.put("page",1);
        map.put("size",1000);
        RequestBody requestBody = Api.getRequestBody(map);
        Api.getApiManager().subscribe(Api.getApiService().getEmployeeList(requestBody ), getLifecycleProvider(),
                new ApiCallback<BaseModel<BaseModel2<List<EmployeeListEntity>>>>() {
                    @Override
                    public void start(Disposable d) {

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        showToast(responeThrowable.message);
                    }

                    @Override
                    public void onNext(BaseModel<BaseModel2<List<EmployeeListEntity>>> result) {
                        initAdapter(result.getData().getRecords());

                    }

                    @Override
                    public void onCompleted() {

                    }

                });
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setShowBottom(true);
        getStoreBeaus();
    }

    public interface OnSelectedListener{
        void confirm(List<EmployeeListEntity> selected);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                if (onClickListener!=null){
                    // The dialog's own working list is passed, not another copy, and the dialog is
                    // dismissed right after.
                    onClickListener.confirm(selectList);
                }
                dismiss();
                break;
        }
    }


}
