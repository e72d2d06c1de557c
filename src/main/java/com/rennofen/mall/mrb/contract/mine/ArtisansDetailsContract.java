package com.rennofen.mall.mrb.contract.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.image.ImageHelper;
import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.rennofen.mall.core.view.base.BaseLceView;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.entity.mine.ProjectDetailsDescEntity;
import com.rennofen.mall.mrb.entity.mine.SignContractApplyInfoEntity;
import com.rennofen.mall.mrb.ui.mine.act.InputProjectDetailsActivity;
import com.rennofen.mall.mrb.ui.mine.act.PhotoActivity;
import com.rennofen.mall.mrb.utils.SelectDialog;
import com.rennofen.mall.mrb.widgets.MyRecyclerView;
import com.rennofen.mall.mrb.utils.DateUtil;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Contract for the screen that shows one artisan's contract application, where the store can agree
 * to it, refuse it or delete it.
 */
public class ArtisansDetailsContract {
    public interface View extends BaseLceView<SignContractApplyInfoEntity> {

        /**
         * Called after a review or delete request succeeds. deleteApply calls it for any response.
         */
        void operationApplySuccess();

    }

    public static class Presenter extends BasePresenter<View> {
        /**
         * Last trimmed text typed into the reason box of the bound detail item. It changes on
         * every keystroke and is read back through getReason.
         */
        private String reason;

        public Presenter() {
        }

        /**
         * Read-only grid of certificate images in five equal columns (weight 20 each, 5 × 20 =
         * 100), view type 9. The item count is read from the list once here, so a changed list
         * needs a new adapter.
         */
        public BaseDelegateAdapter initA(ArrayList<String> imgList) {

            GridLayoutHelper helper = new GridLayoutHelper(5);
            helper.setBgColor(getView().getContextActivity().getResources().getColor(R.color.color_ffffff));
            helper.setVGap(SizeUtils.dp2px(0));
            helper.setHGap(SizeUtils.dp2px(0));
            helper.setPadding(SizeUtils.dp2px(0), 0, SizeUtils.dp2px(0), 0);
            helper.setWeights(new float[]{20f, 20f,20f,20f,20f});

            int size = imgList.size();
            return new BaseDelegateAdapter(getView().getContextActivity(), helper, R.layout.adapter_imgupload_item, size,9) {

                @Override
                public void onBindViewHolder(BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    if (imgList == null) {
                        return;
                    }
                    // Only the picture cell is used. The add slot and the delete icon stay hidden,
                    // so nothing can be changed from this grid.
                    holder.getView(R.id.rl_img).setVisibility(android.view.View.VISIBLE);
                    holder.getView(R.id.rl_insert).setVisibility(android.view.View.GONE);
                    ImageHelper.obtainImage(getView().getContextActivity(), imgList.get(position), (TTImageView) holder.getView(R.id.iv_pic));
                    // Tapping opens the whole list in PhotoActivity, starting at the tapped
                    // position.
                    holder.getItemView().setOnClickListener(new android.view.View.OnClickListener(){
                        @Override
                        public void onClick(android.view.View v) {
                            Intent intent = new Intent(getView().getContextActivity(), PhotoActivity.class);
                            intent.putExtra("index", position);
                            intent.putStringArrayListExtra("imgList",  imgList);
                            getView().getContextActivity().startActivity(intent);
                        }
                    });
                    holder.getView(R.id.iv_del).setVisibility(android.view.View.GONE);


                }
            };
        }

        /**
         * Service tag grid in four equal columns (4 × 25 = 100), view type 10. The label count is
         * fixed when the adapter is created.
         */
        public BaseDelegateAdapter initB(List<SignContractApplyInfoEntity.ServerType> labels) {

            GridLayoutHelper helper = new GridLayoutHelper(4);
            helper.setVGap(SizeUtils.dp2px(0));
            helper.setHGap(SizeUtils.dp2px(0));
            helper.setPadding(SizeUtils.dp2px(0), 0, SizeUtils.dp2px(0), 0);
            helper.setWeights(new float[]{25f, 25f, 25f, 25f});
            helper.setBgColor(getView().getContextActivity().getResources().getColor(R.color.color_ffffff));

            return new BaseDelegateAdapter(getView().getContextActivity(), helper, R.layout.attachserver_item, labels.size(), 10) {

                @Override
                public void onBindViewHolder(BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    ((TextView) holder.getView(R.id.tv_service_name)).setText(labels.get(position).getName());
                    ((TextView) holder.getView(R.id.tv_service_name)).setBackgroundResource(R.drawable.shape_ffe6cc_15);
                    ((TextView) holder.getView(R.id.tv_service_name)).setTextColor(getView().getContextActivity().getResources().getColor(R.color.color_FD890A));
                }
            };
        }

        /**
         * One-item adapter (count 1, view type 3) that holds the whole detail page. Every field of
         * data is bound inside this single item.
         */
        public BaseDelegateAdapter initBankCard(SignContractApplyInfoEntity data) {
            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(),
                    R.layout.adapter_artisansdetails_info, 1,3) {
                @Override
                public void onBindViewHolder(BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    //服务标签
                    MyRecyclerView recyclerView = holder.getView(R.id.recyclerView);
                    // Each bind creates a new layout manager, pool and DelegateAdapter for the
                    // nested list, so a rebind replaces the old content instead of adding to it.
                    VirtualLayoutManager layoutManager = new VirtualLayoutManager(getView().getContextActivity());
                    recyclerView.setLayoutManager(layoutManager);
                    //设置复用
                    RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
                    recyclerView.setRecycledViewPool(viewPool);
                    viewPool.setMaxRecycledViews(0, 40);
                    DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, true);
                    recyclerView.setAdapter(delegateAdapter);
                    List<DelegateAdapter.Adapter> adapters = new ArrayList<>();

                    // With null or empty labels the adapter list stays empty, and setAdapters
                    // leaves the nested list blank.
                    if(data.getLabels() != null && data.getLabels().size() != 0){
                        adapters.add(initB(data.getLabels()));
                    }
                    delegateAdapter.setAdapters(adapters);
                    delegateAdapter.notifyDataSetChanged();
                    //资质证书
                    MyRecyclerView recyclerView_certificate = holder.getView(R.id.recyclerView_certificate);
                    VirtualLayoutManager layoutManager_certificate = new VirtualLayoutManager(getView().getContextActivity());
                    recyclerView_certificate.setLayoutManager(layoutManager_certificate);
                    //设置复用
                    RecyclerView.RecycledViewPool viewPool_certificate = new RecyclerView.RecycledViewPool();
                    recyclerView_certificate.setRecycledViewPool(viewPool_certificate);
                    viewPool_certificate.setMaxRecycledViews(0, 40);
                    DelegateAdapter delegateAdapter_certificate = new DelegateAdapter(layoutManager_certificate, true);
                    recyclerView_certificate.setAdapter(delegateAdapter_certificate);
                    List<DelegateAdapter.Adapter> adapters_certificate= new ArrayList<>();

                    // Null or empty certificates leave the certificate grid blank in the same way.
                    if(data.getCertificates() != null && data.getCertificates().size() != 0){
                        adapters_certificate.add(initA(data.getCertificates()));
                    }
                    delegateAdapter_certificate.setAdapters(adapters_certificate);
                    delegateAdapter_certificate.notifyDataSetChanged();

                    // Both rows are shown first because the final else hides them. Without this, a
                    // holder that was hidden before would stay hidden.
                    holder.getView(R.id.ll_state).setVisibility(android.view.View.VISIBLE);
                    holder.getView(R.id.ll_verifyTime).setVisibility(android.view.View.VISIBLE);
                    // applyState 0 shows withdrawn, 2 shows agreed and 3 shows refused. Any other
                    // value hides the state and time rows. Agreed shows the signing time; the
                    // other two show the verify time.
                    if (data.getApplyState() == 0) {
                        holder.getView(R.id.ll_state).setBackgroundColor(getView().getContextActivity().getResources().getColor(R.color.color_FDFBEC));
                        holder.getView(R.id.iv_state).setBackgroundResource(R.mipmap.project_error);
                        ((TextView) holder.getView(R.id.tv_state)).setText("已撤回");
                        ((TextView) holder.getView(R.id.tv_state)).setTextColor(getView().getContextActivity().getResources().getColor(R.color.color_F7702D));
                        ((TextView) holder.getView(R.id.tv_stateName)).setText("撤回时间");
                        ((TextView) holder.getView(R.id.tv_verifyTime)).setText(data.getVerifyTime());
                    } else if (data.getApplyState() == 2) {
                        holder.getView(R.id.ll_state).setBackgroundColor(getView().getContextActivity().getResources().getColor(R.color.color_EEFFDF));
                        holder.getView(R.id.iv_state).setBackgroundResource(R.mipmap.successfully_settled_in);
                        ((TextView) holder.getView(R.id.tv_state)).setText("已同意");
                        ((TextView) holder.getView(R.id.tv_state)).setTextColor(getView().getContextActivity().getResources().getColor(R.color.color_83C44E));
                        ((TextView) holder.getView(R.id.tv_stateName)).setText("签约时间");
                        ((TextView) holder.getView(R.id.tv_verifyTime)).setText(data.getSigningTime());
                    } else if (data.getApplyState() == 3) {
                        holder.getView(R.id.ll_state).setBackgroundColor(getView().getContextActivity().getResources().getColor(R.color.color_FDFBEC));
                        holder.getView(R.id.iv_state).setBackgroundResource(R.mipmap.project_error);
                        ((TextView) holder.getView(R.id.tv_state)).setText("已拒绝");
                        ((TextView) holder.getView(R.id.tv_state)).setTextColor(getView().getContextActivity().getResources().getColor(R.color.color_F7702D));
                        ((TextView) holder.getView(R.id.tv_stateName)).setText("拒绝时间");
                        ((TextView) holder.getView(R.id.tv_verifyTime)).setText(data.getVerifyTime());
                    } else {
                        holder.getView(R.id.ll_state).setVisibility(android.view.View.GONE);
                        holder.getView(R.id.ll_verifyTime).setVisibility(android.view.View.GONE);
                    }
                    ImageHelper.obtainImage(getView().getContextActivity(), data.getPhotoUrl(), (TTImageView)holder.getView(R.id.iv_icon));
                    ((TextView)holder.getView(R.id.tv_beauticianCode)).setText(data.getBeauticianCode());
                    ((TextView)holder.getView(R.id.tv_name)).setText(data.getName());
                    // Gender 1 shows male. Every other value shows female.
                    if(data.getGender() == 1 ){
                        ((TextView)holder.getView(R.id.tv_gender)).setText("男");
                    }else {
                        ((TextView)holder.getView(R.id.tv_gender)).setText("女");
                    }
                    // Age counts whole years up to the last birthday: a birth date of 1990-11-30
                    // read on 2024-01-05 shows 33. If the date cannot be parsed, the age text is
                    // left unchanged.
                    Date date = TimeUtils.string2Date(data.getAge(),"yyyy-MM-dd");// 字符串转日期
                    if(date != null){
                        ((TextView)holder.getView(R.id.tv_age)).setText(DateUtil.getAge(data.getAge()) + "");
                    }
                    ((TextView)holder.getView(R.id.tv_mobile)).setText(data.getTel());
                    ((TextView)holder.getView(R.id.tv_storeName)).setText(data.getStoreName());
                    ((RatingBar)holder.getView(R.id.rb_star)).setRating(data.getStar());
                    ((TextView)holder.getView(R.id.tv_createTime)).setText(data.getApplyTime());
                    // Copies the box text into the presenter field on each change, so the caller
                    // can send it with operationApply.
                    TextWatcher watcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            reason = ((EditText) holder.getView(R.id.tv_reason)).getText().toString().trim();

                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    };
                    //给输入框添加监听
                    Object oldWatcher = holder.getItemView().getTag(R.id.tv_reason);
                    if (oldWatcher instanceof TextWatcher) {
                        ((EditText) holder.getView(R.id.tv_reason)).removeTextChangedListener((TextWatcher) oldWatcher);
                    }
                    holder.getItemView().setTag(R.id.tv_reason, watcher);
                    ((EditText) holder.getView(R.id.tv_reason)).addTextChangedListener(watcher);
                    holder.getView(R.id.ll_introduction).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            // The introduction is stored as a JSON array of
                            // ProjectDetailsDescEntity and is parsed again on every tap.
                            Intent intent = new Intent(getView().getContextActivity(), InputProjectDetailsActivity.class);
                            intent.putExtra("details", (ArrayList) new Gson().fromJson(data.getIntroduction(), new TypeToken<List<ProjectDetailsDescEntity>>() {
                            }.getType()));

                            intent.putExtra("isLoke",true);
                            intent.putExtra("type",1);
                            // The result returns to the host activity's onActivityResult under
                            // request code 4.
                            getView().getContextActivity().startActivityForResult(intent, 4);

                        }
                    });
                }
            };
        }

        /**
         * Null data gives an empty list, so the caller can still set adapters and show a blank
         * page.
         */
        public List<DelegateAdapter.Adapter> initModuleAdapter(SignContractApplyInfoEntity data) {
            List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
            if (data == null) {
                return adapters;
            }
            adapters.add(initBankCard(data));
            return adapters;
        }

        public void getArtisansByCode(int applyId) {
            Api.getApiManager().subscribe(Api.getApiService().getApplyDetail(applyId), getView().getLifecycleProvider(), new ApiCallback<BaseModel<SignContractApplyInfoEntity>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable e) {
                    // false: a failure of this load is never treated as a pull-to-refresh.
                    getView().showError(false, e.code, e.message);
                }

                @Override
                public void onNext(BaseModel<SignContractApplyInfoEntity> model) {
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
         * Sends the review decision. reason is left out of the body when it is null or empty.
         */
        public void operationApply(int applyId, int applyState, String reason) {
            Map<String, Object> map = new HashMap<>();
            map.put("applyId", applyId);
            map.put("applyState", applyState);
            if (!TextUtils.isEmpty(reason)) {
                map.put("reason", reason);
            }
            RequestBody requestBody = Api.getRequestBody(map);
            Api.getApiManager().subscribe(Api.getApiService().checkApply(requestBody), getView().getLifecycleProvider(), new ApiCallback<BaseModel<Integer>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable e) {

                    getView().showToast(e.message);
                }

                @Override
                public void onNext(BaseModel<Integer> integerBaseModel) {
                    if (integerBaseModel != null) {
                        int data = integerBaseModel.getData() == null ? 0 : integerBaseModel.getData();
                        // Result 2 means the artisan has already signed with another store, so the
                        // user is asked whether to delete the application. 1 means success. Any
                        // other value shows a failure toast. A null model shows nothing.
                        if (data == 2) {
                            // 该手艺人已签约其他门店，是否删除该申请？
                            showTipsDialog(applyId);
                        } else if (data == 1) {
                            getView().operationApplySuccess();
                        } else {
                            getView().showToast("操作失败");
                        }
                    }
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
         * Cancel only closes the dialog. Delete calls deleteApply with state 3 and a fixed reason
         * saying the artisan signed with another store.
         */
        private void showTipsDialog(int applyId) {
            SelectDialog dialog = new SelectDialog(getView().getContextActivity());
            dialog.setContentText("该手艺人已签约其他门店，是否删除该申请？");
            dialog.setLeftText("取消");
            dialog.setRightText("删除");
            dialog.setClickListener(new SelectDialog.OnDialogClickListener() {
                @Override
                public void onLeftClick() {
                }

                @Override
                public void onRightClick() {
                    deleteApply(applyId, 3, "您已与其他门店签约。");
                }
            });
            dialog.showDialog();
        }

        /**
         * applyState -1 leaves the field out of the body. An empty reason is also left out.
         */
        public void deleteApply(int applyId, int applyState, String reason) {
            Map<String, Object> map = new HashMap<>();
            map.put("applyId", applyId);
            if (applyState != -1) {
                map.put("applyState", applyState);
            }
            if (!TextUtils.isEmpty(reason)) {
                map.put("reason", reason);
            }
            RequestBody requestBody = Api.getRequestBody(map);
            Api.getApiManager().subscribe(Api.getApiService().deleteApply(requestBody), getView().getLifecycleProvider(), new ApiCallback<BaseModel<Object>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable e) {

                    getView().showToast(e.message);
                }

                @Override
                public void onNext(BaseModel<Object> model) {
                    // Any response counts as success; the payload is not examined.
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

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }
    }
}
