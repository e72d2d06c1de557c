/*
 * Runs a recruiting form whose fields are written straight into one RecruitingEntity held by the
 * presenter. getServerType loads the service types for the view. initModuleAdapter and
 * initBankCard build a single form row whose nested list holds a four-column grid of service-type
 * chips, made by initB; tapping a chip adds it to or removes it from the entity's labels. A shared
 * text watcher copies title, demand and age into the entity, and show opens a bottom dialog that
 * sets gender. initParam checks the entity and then posts it through addBeauRecruit or
 * updateRecruit, chosen by isUpdate. setArtisansListEntity must run before any binding or
 * validation, because all of these read the entity without a null check.
 */
package com.rennofen.mall.mrb.contract.mine;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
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
import com.rennofen.mall.mrb.entity.mine.RecruitingEntity;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.rennofen.mall.mrb.widgets.MyRecyclerView;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AddRecruitingContract {
    /**
     * operationApplySuccess is called once an add or update request succeeds.
     */
    public interface View extends BaseLceView<List<ArtisansListEntity.ServerType>> {
        void operationApplySuccess();
    }

    public static class Presenter extends BasePresenter<View> {
        /**
         * The entity being edited. Bind code, click handlers, the text watcher and initParam all
         * read and change this one instance in place.
         */
        RecruitingEntity artisansListEntity;
        boolean isUpdate = false;

        /**
         * isUpdate decides both whether the form is prefilled from the entity when bound and
         * whether initParam calls updateRecruit instead of addBeauRecruit.
         */
        public void setArtisansListEntity(RecruitingEntity artisansListEntity, boolean isUpdate) {
            this.artisansListEntity = artisansListEntity;
            this.isUpdate = isUpdate;
        }
        public RecruitingEntity getArtisansListEntity(){
            return artisansListEntity;
        }

        /**
         * Loads the service-type list. On success it stores the list in serverTypes and passes it
         * to showContent; on failure it passes the error code and message to showError.
         */
        public void getServerType() {
            Api.getApiManager().subscribe(Api.getApiService().getServers(), getView().getLifecycleProvider(), new ApiCallback<BaseModel<List<ArtisansListEntity.ServerType>>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    getView().showError(false, throwable.code, throwable.message);
                }

                @Override
                public void onNext(BaseModel<List<ArtisansListEntity.ServerType>> model) {
                    serverTypes = model.getData();
                    getView().showContent(false, model.getData());

                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void start(Disposable d) {

                }
            });
        }

        /**
         * Builds the chip grid with one item per entry of labels; labels.size() is the item count
         * passed to the adapter.
         */
        public BaseDelegateAdapter initB(final List<ArtisansListEntity.ServerType> labels) {
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(4);
            gridLayoutHelper.setBgColor(getView().getContextActivity().getResources().getColor(R.color.color_ffffff));
            gridLayoutHelper.setVGap(SizeUtils.dp2px(0));
            gridLayoutHelper.setHGap(SizeUtils.dp2px(0));
            gridLayoutHelper.setPadding(SizeUtils.dp2px(0), 0, SizeUtils.dp2px(0), 0);
            // Four equal weights of 25 give each column a quarter of the row width.
            gridLayoutHelper.setWeights(new float[]{25.0f, 25.0f, 25.0f, 25.0f});

            return new BaseDelegateAdapter(getView().getContextActivity(), gridLayoutHelper, R.layout.attachserver_item, labels.size(), 10) {
                @Override
                public void onBindViewHolder(BaseViewHolder holder, final int position) {
                    super.onBindViewHolder(holder, position);
                    ((TextView) holder.getView(R.id.tv_service_name)).setText(labels.get(position).getName());
                    ((TextView) holder.getView(R.id.tv_service_name)).setBackground(getView().getContextActivity().getResources().getDrawable(R.drawable.shape_f7f7f7_15));
                    // Each bind first sets the default background and only then switches to the
                    // selected one when the chip's id matches any id in the entity's labels.
                    // Because the default is set every time, a recycled holder does not keep a
                    // previous chip's selected look.
                    if (artisansListEntity.getLabels() != null) {
                        for (int i = 0; i < artisansListEntity.getLabels().size(); i++) {
                            if (artisansListEntity.getLabels().get(i).getId() == labels.get(position).getId()) {
                                ((TextView) holder.getView(R.id.tv_service_name)).setBackground(getView().getContextActivity().getResources().getDrawable(R.drawable.shape_ffe6cc_15));
                            }
                        }
                    }
                    // A tap toggles the chip. If its id is already in the entity's labels, the
                    // first match is removed; otherwise the chip's ServerType is appended. Either
                    // way the labels go back to the view. When the entity's labels list is null, a
                    // tap changes nothing.
                    holder.getItemView().setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View view) {
                            if (artisansListEntity.getLabels() != null) {
                                for (int i = 0; i < artisansListEntity.getLabels().size(); i++) {
                                    if (artisansListEntity.getLabels().get(i).getId() == labels.get(position).getId()) {
                                        // Returning right after the removal stops the loop from
                                        // going on over a list that has just shrunk, so at most
                                        // one entry is removed per tap.
                                        artisansListEntity.getLabels().remove(i);
                                        // After each toggle the same labels list is handed back to
                                        // the view through showContent, the same path
                                        // getServerType uses for freshly loaded data.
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
        }

        /**
         * Builds the whole form as a single-item linear row. Each bind wires a nested chip list,
         * prefills the fields when updating, attaches the shared text watcher and hooks the gender
         * row to the picker dialog.
         */
        public BaseDelegateAdapter initBankCard(List<ArtisansListEntity.ServerType> data) {
            LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
            return new BaseDelegateAdapter(getView().getContextActivity(), linearLayoutHelper, R.layout.adapter_addrecruiting, 1, 3) {
                @Override
                public void onBindViewHolder(final BaseViewHolder holder, int i) {
                    super.onBindViewHolder(holder, i);
                    // 高亮竖线
                    highlightTitle = holder.getView(R.id.ll_title);
                    // Stored in public fields so they can be reached outside the adapter; each
                    // bind overwrites them with the current holder's views.
                    highlightDemand = holder.getView(R.id.ll_demand);
                    MyRecyclerView myRecyclerView = (MyRecyclerView) holder.getView(R.id.recyclerView);
                    //初始化VirtualLayoutManager
                    VirtualLayoutManager virtualLayoutManager2 = new VirtualLayoutManager(getView().getContextActivity());
                    myRecyclerView.setLayoutManager(virtualLayoutManager2);

                    RecyclerView.RecycledViewPool viewPool2 = new RecyclerView.RecycledViewPool();
                    myRecyclerView.setRecycledViewPool(viewPool2);
                    // The nested pool keeps up to 40 recycled views of view type 0.
                    viewPool2.setMaxRecycledViews(0, 40);

                    DelegateAdapter delegateAdapter2 = new DelegateAdapter(virtualLayoutManager2, true);
                    myRecyclerView.setAdapter(delegateAdapter2);

                    List<DelegateAdapter.Adapter> adapters2 = new ArrayList<>();
                    // With null or empty data the nested list gets no adapters, so no chips
                    // appear, although the rest of the form is still bound.
                    if (data != null && data.size() != 0)
                        adapters2.add(initB(data));
                    delegateAdapter2.setAdapters(adapters2);
                    delegateAdapter2.notifyDataSetChanged();
                    if (isUpdate) {
                        ((EditText) holder.getView(R.id.et_title)).setText(artisansListEntity.getTitle());
                        // Gender code 1 shows 男 and 2 shows 女; any other code leaves the text as
                        // the layout sets it.
                        if (artisansListEntity.getGender() == 1) {
                            ((TextView) holder.getView(R.id.tv_gender)).setText("男");
                        } else if (artisansListEntity.getGender() == 2) {
                            ((TextView) holder.getView(R.id.tv_gender)).setText("女");
                        }
                        // Age is stored as min~max. For example, "20~35" splits into "20" and
                        // "35". indexOf > 0 needs at least one character before the tilde, so
                        // "~35" is not split.
                        if (artisansListEntity.getAge().indexOf("~") > 0) {
                            String[] ages = artisansListEntity.getAge().split("~");
                            // When nothing follows the tilde, as in "20~", split drops the
                            // trailing empty string and returns one element, so neither age field
                            // is filled.
                            if (ages.length >= 2) {
                                ((EditText) holder.getView(R.id.tv_ageMin)).setText(ages[0]);
                                ((EditText) holder.getView(R.id.tv_ageMax)).setText(ages[1]);
                            }
                        }
                        ((EditText) holder.getView(R.id.et_demand)).setText(artisansListEntity.getDemand());
                    }

                    // One watcher is shared by all four inputs. A change in any of them rewrites
                    // title, demand and age together from the current text of every field.
                    TextWatcher textWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            artisansListEntity.setTitle(((EditText) holder.getView(R.id.et_title)).getText().toString().trim());
                            artisansListEntity.setDemand(((EditText) holder.getView(R.id.et_demand)).getText().toString().trim());
                            ((TextView) holder.getView(R.id.tv_demand)).setText(((EditText) holder.getView(R.id.et_demand)).getText().length() + "/200");
                            // Age is rebuilt from both fields on every edit. If both are empty it
                            // becomes "~", which initParam rejects because the tilde then sits at
                            // index 0.
                            artisansListEntity.setAge(((EditText) holder.getView(R.id.tv_ageMin)).getText().toString().trim() + "~" + ((EditText) holder.getView(R.id.tv_ageMax)).getText().toString().trim());
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {

                        }
                    };

                    // The previous watcher is kept in the item view's tag under the et_title id.
                    // It is removed from all four fields before the new one is added, so binding
                    // the same holder again leaves only one watcher on each field.
                    Object oldWatcher = holder.getItemView().getTag(R.id.et_title);
                    if (oldWatcher instanceof TextWatcher) {
                        ((EditText) holder.getView(R.id.et_title)).removeTextChangedListener((TextWatcher) oldWatcher);
                        ((EditText) holder.getView(R.id.et_demand)).removeTextChangedListener((TextWatcher) oldWatcher);
                        ((EditText) holder.getView(R.id.tv_ageMin)).removeTextChangedListener((TextWatcher) oldWatcher);
                        ((EditText) holder.getView(R.id.tv_ageMax)).removeTextChangedListener((TextWatcher) oldWatcher);
                    }
                    holder.getItemView().setTag(R.id.et_title, textWatcher);
                    ((EditText) holder.getView(R.id.et_title)).addTextChangedListener(textWatcher);
                    ((EditText) holder.getView(R.id.et_demand)).addTextChangedListener(textWatcher);
                    ((EditText) holder.getView(R.id.tv_ageMin)).addTextChangedListener(textWatcher);
                    ((EditText) holder.getView(R.id.tv_ageMax)).addTextChangedListener(textWatcher);
                    // The gender row opens the picker and passes it the text view to update once a
                    // choice is made.
                    holder.getView(R.id.tv_gender).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View view) {
                            show((TextView) holder.getView(R.id.tv_gender));
                        }
                    });

                }
            };
        }

        /**
         * A null list gives an empty adapter list and so no form at all; any other list, even an
         * empty one, gives the single form adapter.
         */
        public List<DelegateAdapter.Adapter> initModuleAdapter(List<ArtisansListEntity.ServerType> list) {

            List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
            if (list == null)
                return adapters;

            adapters.add(initBankCard(list));

            return adapters;
        }

        /**
         * Replaced by each successful getServerType response.
         */
        List<ArtisansListEntity.ServerType> serverTypes;

        /**
         * Checks title, gender, age, service types and demand in that order. The first failed
         * check shows its prompt as a toast and stops. Only when all checks pass is the loading
         * dialog shown and the request sent.
         */
        public void initParam() {
            if (StringUtils.isEmpty(artisansListEntity.getTitle())) {
                getView().showToast("请输入招募标题");
                return;
            }

            // 0 means no gender was picked; the dialog only ever sets 1 or 2.
            if (artisansListEntity.getGender() == 0) {
                getView().showToast("请选择性别");
                return;
            }

            // The tilde must be at index 1 or later, so "~" and "~35" fail while "20~35" passes.
            if (StringUtils.isEmpty(artisansListEntity.getAge()) || artisansListEntity.getAge().indexOf("~") < 1) {
                getView().showToast("请输入年龄");
                return;
            }

            if (artisansListEntity.getLabels() == null || artisansListEntity.getLabels().size() == 0) {
                getView().showToast("请选择服务类型类型");
                return;
            }
            if (StringUtils.isEmpty(artisansListEntity.getDemand())) {
                getView().showToast("请输入岗位要求");
                return;
            }

            // This loading dialog is dismissed in both onError and onNext of addBeauRecruit and
            // updateRecruit.
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            if (isUpdate) {
                updateRecruit();
            } else {
                addBeauRecruit();
            }

        }

        /**
         * Holds the dialog that is currently open so its button listeners can dismiss it; each
         * call to show replaces it with a new instance.
         */
        Dialog genderDialog;

        /**
         * Opens a full-width dialog at the bottom of the screen. One button sets gender 1 and
         * shows 男, another sets gender 2 and shows 女, and cancel only closes it. The chosen text
         * is written to the given text view.
         */
        public void show(final TextView textView) {
            genderDialog = new Dialog(getView().getContextActivity(), R.style.ActionSheetDialogStyle);
            android.view.View contentView = LayoutInflater.from(getView().getContextActivity()).
                    inflate(R.layout.dialog_release_new, null);
            contentView.findViewById(R.id.iv_shot).setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    artisansListEntity.setGender(1);
                    textView.setText("男");
                    genderDialog.dismiss();
                }
            });
            contentView.findViewById(R.id.iv_album).setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    artisansListEntity.setGender(2);
                    textView.setText("女");
                    genderDialog.dismiss();
                }
            });
            contentView.findViewById(R.id.iv_cancel).setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    genderDialog.dismiss();
                }
            });
            ((Button) contentView.findViewById(R.id.iv_shot)).setText("男");
            ((Button) contentView.findViewById(R.id.iv_album)).setText("女");
            // 将布局设置给Dialog
            genderDialog.setContentView(contentView);
            android.view.Window dialogWindow = genderDialog.getWindow();
            // Without a window the method returns before show is called, so no dialog appears.
            if (dialogWindow == null) {
                return;
            }
            // 设置Dialog从窗体底部弹出
            dialogWindow.setGravity(Gravity.BOTTOM);
            // 获得窗体的属性
            android.view.WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
            // 将属性设置给窗体
            dialogWindow.setAttributes(lp);
            genderDialog.show();// 显示对话框
        }

        /**
         * Gson serializes the whole entity, including its labels list, as the JSON request body;
         * nothing is sent when no entity has been set.
         */
        public void addBeauRecruit() {
            if (artisansListEntity == null) {
                return;
            }
            Gson gson = new Gson();
            String json = gson.toJson(artisansListEntity);
            Api.getApiManager().subscribe(Api.getApiService().addBeauRecruit(
                    RequestBody.create(MediaType.parse("application/json"), json)),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel>() {
                        // Both outcomes dismiss the loading dialog that initParam showed; only
                        // success goes on to operationApplySuccess.
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            LoadingDialog.dismissLoadDialog();
                            getView().showToast(throwable.message);
                        }

                        @Override
                        public void onNext(BaseModel model) {
                            LoadingDialog.dismissLoadDialog();
                            getView().operationApplySuccess();
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void start(Disposable d) {

                        }
                    });

        }

        /**
         * Builds the same request body and handles it the same way as addBeauRecruit, and only the
         * API endpoint differs; initParam picks between the two with isUpdate.
         */
        public void updateRecruit() {
            if (artisansListEntity == null) {
                return;
            }
            Gson gson = new Gson();
            String json = gson.toJson(artisansListEntity);
            Api.getApiManager().subscribe(Api.getApiService().updateRecruit(
                    RequestBody.create(MediaType.parse("application/json"), json)),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            LoadingDialog.dismissLoadDialog();
                            getView().showToast(throwable.message);
                        }

                        @Override
                        public void onNext(BaseModel model) {
                            LoadingDialog.dismissLoadDialog();
                            getView().operationApplySuccess();
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void start(Disposable d) {

                        }
                    });
        }

        /**
         * Set on each bind of the form row to that holder's title and demand rows, and null until
         * the row is first bound.
         */
        public android.view.View highlightTitle;
        public android.view.View highlightDemand;

    }
}
