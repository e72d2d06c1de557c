/*
 * Shows a full-width dialog that slides up from the bottom and lists brands fetched from the API.
 * The entry whose code matches the one given at construction is highlighted. The constructor
 * builds the dialog and an empty RecyclerView with a vlayout DelegateAdapter, but it does no
 * network work. Each show() on a hidden dialog registers a LoadSir load state on the list and
 * requests the brand list. The result replaces the adapter's contents. Tapping a row reports that
 * BrandEntity to the ClickListener and dismisses the dialog. The request's Disposable is kept so
 * that dismissing the dialog cancels a request still in flight.
 */
package com.rennofen.mall.mrb.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.rennofen.mall.core.view.adapter.vlayout.BaseHolder;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.entity.analysis.BrandEntity;
import com.rennofen.mall.mrb.widgets.MyCommonDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class BrandSelectDialog {
    private Activity activity;
    /**
     * Compared with each row's brand code through brandCode.equals during binding, so it must not
     * be null.
     */
    private String brandCode;
    private MyCommonDialog dialog;
    private RecyclerView recyclerView;
    private DelegateAdapter adapter;
    private LoadService loadService;
    /**
     * Holds the most recently loaded list. It is replaced on each successful load.
     */
    private List<BrandEntity> brandList;
    /**
     * Set when the request starts and cleared on completion, error or data. A non-null value means
     * a request may still be running when the dialog closes.
     */
    private Disposable disposable;


    /**
     * Must be set before the user taps a row, because the row click calls it without a null check.
     */
    private ClickListener clickListener;

    public interface ClickListener {
        void confirm(BrandEntity model);
    }

    public BrandSelectDialog(Activity activity, String code) {
        this.activity = activity;
        this.brandCode = code;
        setupDialog();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setClickListener(ClickListener listener) {
        this.clickListener = listener;
    }

    public void show() {
        // A dialog that is already showing is left alone. A show after a dismiss registers LoadSir
        // again and fetches the list again.
        if (null != dialog && !dialog.isShowing()) {
            dialog.show();
            // LoadSir wraps the RecyclerView so status screens can replace it. Its reload action
            // shows state 1 and repeats the request.
            loadService = LoadSir.getDefault().register(recyclerView, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    showLoadState(1);
                    requestBrands();
                }
            }, MrbApplication.getInstance().getLoadConverter());

            requestBrands();
        }
    }

    private void requestBrands() {
        Api.getApiManager().subscribe(Api.getApiService().getBrandList(), new ApiCallback<BaseModel<List<BrandEntity>>>() {
            @Override
            public void onCompleted() {
                disposable = null;
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                disposable = null;
                // On failure the list area switches to state 3 and the error message is shown as a
                // toast.
                showLoadState(3);
                ToastUtils.showShort(e.message);
            }

            @Override
            public void start(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(BaseModel<List<BrandEntity>> model) {
                disposable = null;
                // A null model leaves the load state and the list unchanged.
                if (null != model) {
                    if (null != model.getData()) {
                        // Any non-null list, even an empty one, takes this branch. An empty list
                        // shows state 4 with zero rows. Only null data shows state 2.
                        showLoadState(4);
                        brandList = model.getData();
                        showBrands(brandList);
                    } else {
                        ToastUtils.showShort("数据为空");
                        showLoadState(2);
                    }
                }
            }
        });
    }

    private void setupRecyclerView() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // The pool keeps up to 40 recycled views of view type 0.
        viewPool.setMaxRecycledViews(0, 40);
        adapter = new DelegateAdapter(layoutManager, true);

        recyclerView.setAdapter(adapter);
    }

    private void setupDialog() {
        this.dialog = new MyCommonDialog.Builder(activity)
                .setView(R.layout.dialog_layout_store_select)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .showAnimationFormBottom()
                .bulider();

        this.recyclerView = dialog.findView(R.id.recyclerView);

        // The confirm button only closes the dialog. A selection is reported only by tapping a
        // row.
        dialog.setOnClickListener(R.id.tv_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Disposing here stops the pending request, so its callbacks no longer touch the
                // list or toast after the dialog closes.
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
        });

        setupRecyclerView();
    }

    private void showBrands(List<BrandEntity> list) {
        // Clearing first makes each load replace the previous sub-adapter rather than stack a
        // second copy below it.
        adapter.clear();
        adapter.addAdapter(createBrandAdapter(list));
        adapter.notifyDataSetChanged();
    }

    private BaseDelegateAdapter createBrandAdapter(final List<BrandEntity> data) {
        // The item count is fixed at the list size when the adapter is created. A new load builds
        // a new adapter rather than changing this one.
        return new BaseDelegateAdapter(activity, new LinearLayoutHelper(), R.layout.adapter_brand_item,data.size(), 3) {
            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);
                final TextView tv_project_name = holder.getView(R.id.tv_project_name);
                // Both branches set a color because holders are recycled. A view first bound to
                // the selected brand would otherwise stay orange on another row.
                if(brandCode.equals(data.get(position).getBrandCode())){
                    tv_project_name.setTextColor(activity.getResources().getColor(R.color.color_fe8100));
                }else{
                    tv_project_name.setTextColor(activity.getResources().getColor(R.color.color_2D2D2D));
                }
                tv_project_name.setText(data.get(position).getBrandName());
                // With 5 brands only position 4 hides its divider. The other rows show theirs
                // again after recycling.
                if(position == data.size()-1){
                    holder.getView(R.id.view_line).setVisibility(View.GONE);
                }else{
                    holder.getView(R.id.view_line).setVisibility(View.VISIBLE);
                }
                holder.setOnItemClickListener(new BaseHolder.OnViewClickListener() {
                    @Override
                    public void onViewClick(View view, int position) {
                        // The position used here is the click callback's own parameter, which
                        // shadows the bound one. The row turns orange, then the listener receives
                        // the entity, then the dialog closes.
                        tv_project_name.setTextColor(activity.getResources().getColor(R.color.color_fe8100));
                        clickListener.confirm(data.get(position));
                        dismiss();
                    }
                });
            }
        };
    }

    private void showLoadState(int state) {
        // loadService exists only after the first show(), so state changes before that are
        // ignored.
        if (null == loadService) return;

        loadService.showWithConvertor(state);
    }
}
