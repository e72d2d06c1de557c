/*
 * Presenter for a recruitment-post form built from vlayout adapters. searchStore fetches the store
 * and then chains to getServerType, whose list reaches the view through showContent;
 * initModuleAdapter turns such a list into adapters. The form row shows the store's name and
 * address, a four-column grid of service types, a demand box, and gender and age pickers. Every
 * handler writes the user's choice into the shared artisansListEntity, so that entity must be set
 * through setArtisansListEntity before the form binds or is tapped, and storeEntity must be loaded
 * before the row binds. recruit validates the entity and posts it as JSON.
 */
package com.rennofen.mall.mrb.contract.mine;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.rennofen.mall.core.view.base.BaseLceView;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.entity.mine.ArtisansListEntity;
import com.rennofen.mall.mrb.entity.mine.StoreEntity;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.rennofen.mall.mrb.widgets.MyRecyclerView;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ToPostContract {

    /**
     * The view's content is the service-type list, and it is told separately when a post succeeds.
     */
    public interface View extends BaseLceView<List<ArtisansListEntity.ServerType>> {
        void operationApplySuccess();
    }

    /**
     * Holds the loaded store, the cached service types, the current age picker and the entity that
     * collects the form's answers.
     */
    public static class Presenter extends BasePresenter<View> {
        /**
         * Set only when searchStore succeeds; the form row reads its name and address, so it is
         * null until then.
         */
        StoreEntity storeEntity;
        /**
         * Last service-type list delivered by getServerType.
         */
        List<ArtisansListEntity.ServerType> serverTypes;
        /**
         * Rebuilt on every tap on the age field, so each tap creates a new picker.
         */
        private TimePickerView ageTime;

        /**
         * Kept as a field so the button listeners, which are created before the dialog is shown,
         * can dismiss it; each call to show replaces it.
         */
        Dialog genderDialog;
        /**
         * Opens a full-width bottom sheet with three buttons: the first sets gender 1 and writes 男
         * into textView, the second sets gender 0 and writes 女, and cancel closes it without
         * touching the entity.
         */
        public void show(final TextView textView) {
            genderDialog = new Dialog(getView().getContextActivity(), R.style.ActionSheetDialogStyle);
            android.view.View inflate = LayoutInflater.from(getView().getContextActivity()).inflate(
                    R.layout.dialog_release_new, null);
            inflate.findViewById(R.id.iv_shot).setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    artisansListEntity.setGender(1);
                    textView.setText("男");
                    genderDialog.dismiss();

                }
            });
            inflate.findViewById(R.id.iv_album).setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    artisansListEntity.setGender(0);
                    textView.setText("女");
                    genderDialog.dismiss();
                }
            });
            inflate.findViewById(R.id.iv_cancel).setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    genderDialog.dismiss();
                }
            });
            ((Button)inflate.findViewById(R.id.iv_shot)).setText("男");
            ((Button) inflate.findViewById(R.id.iv_album)).setText("女");
            genderDialog.setContentView(inflate);
            Window dialogWindow = genderDialog.getWindow();
            // Without a window the sheet can't be placed at the bottom, so the method returns and
            // the dialog is never shown.
            if (dialogWindow == null) { return; }
            dialogWindow.setGravity(Gravity.BOTTOM);
            // Widening the window to MATCH_PARENT makes the sheet span the screen width.
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(layoutParams);
            genderDialog.show();

        }

        /**
         * Shows a date picker limited to 1 January 1900 (Calendar months start at 0) through the
         * current moment, opening on today; a confirmed date becomes the age string and the text
         * of textView.
         */
        private void initAgeTimePicker(final TextView textView){
            Calendar startDate = Calendar.getInstance();
            startDate.set(1900, 0, 1);
            Calendar endDate = Calendar.getInstance();
            // Both the entity and the label get the same yyyy-MM-dd text; for example, 5 March
            // 1990 becomes 1990-03-05.
            ageTime = new TimePickerBuilder(getView().getContextActivity(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, android.view.View v) {
                    artisansListEntity.setAge(getTime(date));
                    textView.setText(getTime(date));
                }
            })
                    .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                        @Override
                        public void onTimeSelectChanged(Date date) {
                        }
                    })
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .isDialog(true)
                    .setSubmitColor(getView().getContextActivity().getResources().getColor(R.color.color_333333))
                    .setCancelColor(getView().getContextActivity().getResources().getColor(R.color.color_333333))
                    .setRangDate(startDate, endDate)
                    .setDate(endDate)
                    .build();

            Dialog mDialog = ageTime.getDialog();
            // Only when the picker has a dialog is it restyled: the container is stretched to full
            // width with no side margins, and the window is anchored to the bottom with a slide
            // animation.
            if (mDialog != null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM);
                params.leftMargin = 0;
                params.rightMargin = 0;
                ageTime.getDialogContainerLayout().setLayoutParams(params);
                Window dialogWindow = mDialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                    dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                }
            }
            ageTime.show();
        }

        /**
         * Builds a fresh formatter on each call, using the default locale and time zone.
         */
        private String getTime(Date date) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            return format.format(date);
        }

        /**
         * Every picker, grid tap, text change and recruit call reads or writes this entity, so it
         * has to be set before the form is bound.
         */
        public void setArtisansListEntity(ArtisansListEntity artisansListEntity) {
            this.artisansListEntity = artisansListEntity;
        }

        ArtisansListEntity artisansListEntity;
        /**
         * Posts an empty JSON object ({}) as the body. On success it stores the store and starts
         * getServerType; on failure it shows the error, and the service types are never requested.
         */
        public void searchStore() {
            HashMap<String, Object> hashMap = new HashMap<>();
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(hashMap));
            Api.getApiManager().subscribe(Api.getApiService().searchStore(body),getView().getLifecycleProvider(), new ApiCallback<BaseModel<StoreEntity>>(){
                @Override
                public void onNext(BaseModel<StoreEntity> baseModel) {
                    storeEntity = baseModel.getData();
                    getServerType();
                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    getView().showError(false,responeThrowable.code,responeThrowable.message);
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void start(Disposable disposable) {

                }
            });
        }
        /**
         * Caches the returned list and hands it to the view as content; an error goes to
         * showError, as in searchStore.
         */
        public void getServerType(){
            Api.getApiManager().subscribe(Api.getApiService().getServers(),getView().getLifecycleProvider(), new ApiCallback<BaseModel<List<ArtisansListEntity.ServerType> >>(){
                @Override
                public void onNext(BaseModel<List<ArtisansListEntity.ServerType> > baseModel) {
                    serverTypes = baseModel.getData();
                    getView().showContent(false, baseModel.getData());

                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    getView().showError(false,responeThrowable.code,responeThrowable.message);
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void start(Disposable disposable) {

                }
            });
        }

        /**
         * Builds a four-column grid with equal weights of 25 and no gaps or padding, one cell per
         * label. A cell is highlighted when the entity's labels hold an item with the same id. A
         * tap toggles that membership and re-sends the same list through showContent, so the view
         * can redraw the highlights.
         */
        public BaseDelegateAdapter initB(List<ArtisansListEntity.ServerType> labels) {
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(4);
            gridLayoutHelper.setBgColor(getView().getContextActivity().getResources().getColor(R.color.color_ffffff));
            gridLayoutHelper.setVGap(SizeUtils.dp2px(0));//垂直间隔
            gridLayoutHelper.setHGap(SizeUtils.dp2px(0));
            gridLayoutHelper.setPadding(SizeUtils.dp2px(0), 0, SizeUtils.dp2px(0), 0);
            gridLayoutHelper.setWeights(new float[]{25f, 25f, 25f,
                    25f});
            BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(getView().getContextActivity(),
                    gridLayoutHelper, R.layout.attachserver_item, labels.size(), 10) {
                @Override
                public void onBindViewHolder(BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    ((TextView) holder.getView(R.id.tv_service_name)).setText(labels.get(position).getName());
                    ((TextView) holder.getView(R.id.tv_service_name)).setBackground(getView().getContextActivity().getResources().getDrawable(R.drawable.shape_f7f7f7_15));
                    if (artisansListEntity.getLabels()!= null) {
                        for (int i = 0; i<artisansListEntity.getLabels().size(); i++) {
                            // A matching id swaps in the highlighted background.
                            if (artisansListEntity.getLabels().get(i).getId() == labels.get(position).getId()) {
                                ((TextView) holder.getView(R.id.tv_service_name)).setBackground(getView().getContextActivity().getResources().getDrawable(R.drawable.shape_ffe6cc_15));
                            }
                        }
                    }
                    holder.getItemView().setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            // If the entity has no label list, the tap does nothing.
                            if (artisansListEntity.getLabels() != null) {
                                for (int i = 0; i<artisansListEntity.getLabels().size(); i++) {
                                    // Example: with selected ids [3, 7], tapping id 7 removes
                                    // index 1 and returns, leaving [3]; tapping id 5 finds no
                                    // match and falls through to the add, giving [3, 7, 5].
                                    if (artisansListEntity.getLabels().get(i).getId() == labels.get(position).getId()) {
                                        artisansListEntity.getLabels().remove(i);
                                        getView().showContent(false, labels);
                                        return;
                                    }
                                }
                                artisansListEntity.getLabels().add(labels.get(position));
                                getView().showContent(false, labels);
                            }
                        }
                    });
                }
            };
            return baseDelegateAdapter;

        }

        /**
         * Builds the single form row. Each bind recreates the nested RecyclerView's layout
         * manager, pool and grid adapter, fills in the store name and address, and wires the
         * demand box and the gender and age fields to the entity.
         */
        public BaseDelegateAdapter initBankCard(final List<ArtisansListEntity.ServerType> data){
            BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(getView().getContextActivity(),
                    new LinearLayoutHelper(), R.layout.adapter_topost, 1, 3) {
                @Override
                public void onBindViewHolder(BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    MyRecyclerView recyclerView = (MyRecyclerView) holder.getView(R.id.recyclerView);
                    VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getView().getContextActivity());
                    recyclerView.setLayoutManager(virtualLayoutManager);
                    RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
                    recyclerView.setRecycledViewPool(viewPool);
                    // This private pool keeps up to 40 recycled views of type 0 for the nested
                    // list.
                    viewPool.setMaxRecycledViews(0, 40);
                    DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
                    recyclerView.setAdapter(delegateAdapter);
                    List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
                    // A null or empty list leaves the nested grid with no adapters, so no service
                    // types appear.
                    if (data != null && data.size() != 0) {
                        BaseDelegateAdapter baseDelegateAdapter = initB(data);
                        adapters.add(baseDelegateAdapter);
                    }
                    delegateAdapter.setAdapters(adapters);
                    delegateAdapter.notifyDataSetChanged();

                    ((TextView)holder.getView(R.id.tv_store)).setText(storeEntity.getStoreName());
                    ((TextView)holder.getView(R.id.tv_address)).setText(storeEntity.getStoreAddr());

                    // Each change stores the trimmed text as the demand and shows the untrimmed
                    // length over 200; for example, typing "  abc" stores "abc" and shows 5/200.
                    TextWatcher nameWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            artisansListEntity.setDemand(((EditText)holder.getView(R.id.et_demand)).getText().toString().trim());
                            ((TextView)holder.getView(R.id.tv_input_num)).setText(((EditText)holder.getView(R.id.et_demand)).getText().length() + "/" + "200");
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    };
                    ((EditText)holder.getView(R.id.et_demand)).addTextChangedListener(nameWatcher);


                    // The gender sheet here and the age picker below write into the tapped row's
                    // own text view.
                    holder.getView(R.id.tv_gender).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            show((TextView) holder.getView(R.id.tv_gender));
                        }
                    });

                    holder.getView(R.id.tv_age).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            initAgeTimePicker((TextView) holder.getView(R.id.tv_age));
                        }
                    });
                }
            };
            return baseDelegateAdapter;
        }



        /**
         * A null list yields no adapters; any non-null list, even an empty one, yields the form
         * row, only without the grid.
         */
        public List<DelegateAdapter.Adapter> initModuleAdapter(List<ArtisansListEntity.ServerType> serverTypes) {
            List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
            if (serverTypes == null) {
                return adapters;
            }
            BaseDelegateAdapter bankCardAdapter = initBankCard(serverTypes);
            adapters.add(bankCardAdapter);

            return adapters;
        }
        /**
         * Checks age, then labels, then demand, and stops at the first missing value with a toast;
         * a missing entity returns silently. The whole entity is then sent as JSON. Both outcomes
         * close the loading dialog: success tells the view, and failure shows the server's
         * message.
         */
        public void recruit() {
            if (artisansListEntity == null) {
                return;
            }
            if (StringUtils.isEmpty(artisansListEntity.getAge())) {
                getView().showToast("请选择年龄");
                return;
            }
            if (artisansListEntity.getLabels().size() == 0) {
                getView().showToast("请选择项目类型");
                return;
            }
            if (StringUtils.isEmpty(artisansListEntity.getDemand())) {
                getView().showToast("请输入岗位要求");
                return;
            }
            String jsonEntity = new Gson().toJson(artisansListEntity);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonEntity);
            Api.getApiManager().subscribe(Api.getApiService().recruit(body),getView().getLifecycleProvider(), new ApiCallback<BaseModel>() {
                @Override
                public void onNext(BaseModel baseEntity) {
                    LoadingDialog.dismissLoadDialog();
                    getView().operationApplySuccess();

                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    LoadingDialog.dismissLoadDialog();
                    getView().showToast(responeThrowable.message);
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void start(Disposable disposable) {

                }

            });
        }
    }
}
