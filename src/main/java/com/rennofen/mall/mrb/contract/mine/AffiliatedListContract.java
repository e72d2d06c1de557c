/*
 * Shows a paged list of signing applications for a store and lets the store act on each entry.
 * getSignContractApplyList builds up pages in the shared beanList field and hands the whole list
 * to the View. initModuleAdapter then builds a row adapter that reads the same records. Agree,
 * reject and delete taps call operationApply or deleteApply, and these end by asking the View to
 * reload from page 1. When the server answers an operation with state 2, a confirm dialog opens
 * first and its delete button sends a deleteApply with rejection values.
 */
package com.rennofen.mall.mrb.contract.mine;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.base.BaseModel2;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.image.ImageHelper;
import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.rennofen.mall.core.view.base.BaseLceView;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.entity.mine.SignContractApplyEntity;
import com.rennofen.mall.mrb.ui.mine.act.BreakContractApplyDetailActivity;
import com.rennofen.mall.mrb.ui.mine.fragment.RefusedFragment;
import com.rennofen.mall.mrb.utils.SelectDialog;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class AffiliatedListContract {
    /**
     * The loaded model is the accumulated BaseModel2 page object. getFragManager is needed only to
     * show the RefusedFragment that collects a rejection reason.
     */
    public interface View extends BaseLceView<BaseModel2<List<SignContractApplyEntity>>> {
        FragmentManager getFragManager();

    }

    public static class Presenter extends BasePresenter<View> {
        /**
         * One-based page number of the last page requested. It moves forward only on load-more,
         * and onError moves it back.
         */
        int pageNo = 1;
        /**
         * Records from all loaded pages, in load order. The fetch callbacks, the adapter binder
         * and the click handlers all read this one object, so replacing or clearing it changes
         * every row position.
         */
        BaseModel2<List<SignContractApplyEntity>> beanList = new BaseModel2<>();

        /**
         * 拉取签约申请列表
         */
        public void getSignContractApplyList(boolean pullToRefresh, int applyType) {
            // Load-more moves to the next page only when records already exist. With 20 records on
            // page 1, a non-refresh call asks for page 2. A refresh, or any call while the list is
            // empty, starts again at page 1.
            if (!pullToRefresh && beanList != null && beanList.getRecords() != null && beanList.getRecords().size() != 0)
                pageNo++;
            else
                pageNo = 1;
            // The request carries the list type, the page number and a fixed page size of 20.
            Map<String, Object> params = new HashMap<>();
            params.put("applyType", applyType);
            params.put("page", pageNo);
            params.put("size", 20);
            RequestBody requestBody = Api.getRequestBody(params);
            Api.getApiManager().subscribe(Api.getApiService().getSignContractApplyList(requestBody), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<BaseModel2<List<SignContractApplyEntity>>>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            // Steps back from the page that failed so the next load-more asks for
                            // it again. Page 1 is never lowered.
                            if (pageNo > 1)
                                pageNo -= 1;
                            getView().showError(pullToRefresh, e.code, e.message);
                        }

                        @Override
                        public void onNext(BaseModel<BaseModel2<List<SignContractApplyEntity>>> model) {
                            // Rebuilds the holder and its list if either is missing, so the addAll
                            // below has a target.
                            if (beanList == null)
                                beanList = new BaseModel2<>();
                            if (beanList.getRecords() == null)
                                beanList.setRecords(new ArrayList<>());

                            // A refresh drops earlier pages before the new page is added, so page
                            // 1 replaces the list instead of being appended to it.
                            if (pullToRefresh)
                                beanList.getRecords().clear();
                            // Only a non-empty page updates current, pages and records. An empty
                            // page leaves the earlier paging values in place.
                            if (model.getData() != null && model.getData().getRecords() != null && model.getData().getRecords().size() != 0) {
                                beanList.setCurrent(model.getData().getCurrent());
                                beanList.setPages(model.getData().getPages());
                                beanList.getRecords().addAll(model.getData().getRecords());
                            }
                            // The View is told on every successful response, even when nothing was
                            // added, so it can end its loading state.
                            getView().showContent(pullToRefresh, beanList);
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
         * 签約申请确认、拒绝,操作
         */
        public void operationApply(int applyId, int applyState, String reason) {
            // Sends the store's decision: 2 agrees and 3 rejects. The agree tap passes an empty
            // reason, so only rejections carry the reason field.
            Map<String, Object> params = new HashMap<>();
            params.put("applyId", applyId);//申请记录id
            params.put("applyState", applyState);//2-同意 3-拒绝
            if (!TextUtils.isEmpty(reason))
                params.put("reason", reason);

            RequestBody requestBody = Api.getRequestBody(params);
            Api.getApiManager().subscribe(Api.getApiService().checkApply(requestBody), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<Integer>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            getView().showToast(e.message);//拉取错误
                        }

                        @Override
                        public void onNext(BaseModel<Integer> model) {
                            if (model != null) {
                                // The returned number decides the next step. 2 opens the confirm
                                // dialog. null or 1 reloads page 1. Any other value only shows a
                                // failure toast. A null model does nothing.
                                Integer checkState = model.getData();//2-已签约其他门店，需二次确认
                                if (checkState != null && checkState == 2) {
                                    showTipsDialog(applyId);
                                } else if (checkState == null || checkState == 1)
                                    getView().loadData(true);//重新请求刷新
                                else
                                    getView().showToast("操作失败");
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
         * 操作签约时，判断申请人的操作是否已在别处生效，弹窗提示
         */
        private void showTipsDialog(int applyId) {
            // Confirm dialog for an applicant whose signing already took effect elsewhere. Cancel
            // only closes it.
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
                    // Delete sends state 3 and a fixed rejection text. deleteApply then reloads
                    // page 1.
                    deleteApply(applyId, 3, "您已与其他门店签约。");//会拉取刷新
                }
            });
            dialog.showDialog();
        }

        /**  删除签约申请手艺人
         * @param applyId：申请记录id   applyState:2-同意 3-拒绝  -1-不传  reason:拒绝原因*/
        private void deleteApply(int applyId, int applyState, String reason) {
            // applyId is always sent. applyState is left out when -1 is passed, as the row delete
            // button does, and the reason is left out when empty.
            Map<String, Object> params = new HashMap<>();
            params.put("applyId", applyId);//申请记录id
            if (applyState != -1)
                params.put("applyState", applyState);
            if (!TextUtils.isEmpty(reason))
                params.put("reason", reason);

            RequestBody requestBody = Api.getRequestBody(params);
            Api.getApiManager().subscribe(Api.getApiService().deleteApply(requestBody), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<Object>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            getView().showToast(e.message);//拉取错误
                        }

                        @Override
                        public void onNext(BaseModel<Object> model) {
                            // Any successful response reloads from page 1 without reading the
                            // body, so the deleted row drops out on the server's terms.
                            getView().loadData(true);//重新请求刷新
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
         * 初始化适配器 adapter
         */
        public List<DelegateAdapter.Adapter> initModuleAdapter() {
            List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
            // With no holder there is nothing to bind, so an empty adapter list is returned.
            // Otherwise the list holds the one row adapter.
            if (beanList == null)
                return adapters;
            adapters.add(initBankCard());
            return adapters;
        }

        /**
         * 签约申请列表
         */
        public BaseDelegateAdapter initBankCard() {
            // The row count is read from beanList when the adapter is built. After records change,
            // this method has to run again for the count to match.
            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(),
                    R.layout.adapter_affiliatedlist_item, beanList.getRecords().size(), 3) {
                @Override
                public void onBindViewHolder(BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    // The position indexes straight into the shared records, so it is valid only
                    // while the list is as long as the count given at construction.
                    SignContractApplyEntity entity = beanList.getRecords().get(position);
                    ImageHelper.obtainImage(getView().getContextActivity(), entity.getPhotoUrl(), (TTImageView) holder.getView(R.id.iv_icon));
                    ((TextView) holder.getView(R.id.tv_name)).setText(entity.getName());

                    TextView tv_desc = holder.getView(R.id.tv_desc);
                    TextView tv_agree = holder.getView(R.id.tv_agree);
                    TextView tv_reject = holder.getView(R.id.tv_reject);
                    TextView tv_state = holder.getView(R.id.tv_state);
                    TextView tv_delete = holder.getView(R.id.tv_delete);

                    // Gender 1 shows male and any other value shows female. Next, the age string
                    // is used as a date with midnight appended. TimeUtils returns that date minus
                    // now in whole days, which is negative for a past birth date, so the sign is
                    // flipped and the result divided by 365 with integer division. For example,
                    // -10957 days gives 30.
                    if (entity.getGender() == 1)
                        ((TextView) holder.getView(R.id.tv_gender)).setText("男");
                    else
                        ((TextView) holder.getView(R.id.tv_gender)).setText("女");
                    //计算年龄  距离当前时间，毫秒转天，天数除以365等于年龄
                    long ageDays = TimeUtils.getTimeSpanByNow(entity.getAge() + " 00:00:00", TimeConstants.DAY);
                    ((TextView) holder.getView(R.id.tv_age)).setText(-ageDays / 365 + "岁");
                    ((TextView) holder.getView(R.id.tv_createTime)).setText(entity.getCreateTime());
                    //0-申请成为签约手艺人 1-申请解除签约关系
                    if (entity.getType() == 0) {
                        // Type 0 is a request to sign, shown in grey. Any other type is shown in
                        // red as a request to end the signing.
                        tv_desc.setText("申请成为签约手艺人。");
                        tv_desc.setTextColor(getView().getContextActivity().getResources().getColor(R.color.color_999999));
                    } else {
                        tv_desc.setText("申请解除签约关系。");
                        tv_desc.setTextColor(getView().getContextActivity().getResources().getColor(R.color.color_F52C29));
                    }
                    /**申请状态:1-等待门店回复 (删除按钮 x 列表状态文本 x) 0-已撤销( √ √ ) 2-已同意( √ √ ) 3-已拒绝( √ √ )*/
                    if (entity.getApplyState() == 1) {
                        // A pending application shows only the agree and reject buttons.
                        tv_agree.setVisibility(android.view.View.VISIBLE);
                        tv_reject.setVisibility(android.view.View.VISIBLE);
                        tv_state.setVisibility(android.view.View.GONE);
                        tv_delete.setVisibility(android.view.View.GONE);
                    } else if (entity.getApplyState() == 0) {
                        // States 0, 2 and 3 hide the action buttons and show a state label with a
                        // delete button. Only the label text and colour differ between them.
                        tv_agree.setVisibility(android.view.View.GONE);
                        tv_reject.setVisibility(android.view.View.GONE);
                        tv_state.setVisibility(android.view.View.VISIBLE);
                        tv_delete.setVisibility(android.view.View.VISIBLE);
                        tv_state.setText("已撤回");
                        tv_state.setTextColor(getView().getContextActivity().getResources().getColor(R.color.color_999999));
                    } else if (entity.getApplyState() == 2) {
                        tv_agree.setVisibility(android.view.View.GONE);
                        tv_reject.setVisibility(android.view.View.GONE);
                        tv_state.setVisibility(android.view.View.VISIBLE);
                        tv_delete.setVisibility(android.view.View.VISIBLE);
                        tv_state.setText("已同意");
                        tv_state.setTextColor(getView().getContextActivity().getResources().getColor(R.color.color_999999));
                    } else if (entity.getApplyState() == 3) {
                        tv_agree.setVisibility(android.view.View.GONE);
                        tv_reject.setVisibility(android.view.View.GONE);
                        tv_state.setVisibility(android.view.View.VISIBLE);
                        tv_delete.setVisibility(android.view.View.VISIBLE);
                        tv_state.setText("已拒绝");
                        tv_state.setTextColor(getView().getContextActivity().getResources().getColor(R.color.color_F52C29));
                    }


                    // Agree sends state 2 with no reason.
                    holder.getView(R.id.tv_agree).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            operationApply(entity.getId(), 2, "");
                        }
                    });
                    holder.getView(R.id.tv_reject).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            // Reject opens a reason picker first. Only the reason it returns
                            // triggers the state-3 call, so closing the picker sends nothing.
                            RefusedFragment.newInstance(new RefusedFragment.OnSelectedServicesListener() {
                                @Override
                                public void showServices(String reason) {
                                    operationApply(entity.getId(), 3, reason);
                                }
                            }).show(getView().getFragManager());
                        }
                    });
                    holder.getView(R.id.tv_delete).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            // Passing -1 leaves applyState out of the delete request.
                            deleteApply(entity.getId(), -1, "");
                        }
                    });

                    holder.getItemView().setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            // Type 1 (ending a signing) opens the detail activity, with the id
                            // passed as the applyId extra. Every other type goes through the
                            // router to the artisan detail path, with the same id as an int.
                            if (entity.getType() == 1) {
                                Intent intent = new Intent(getView().getContextActivity(), BreakContractApplyDetailActivity.class);
                                intent.putExtra("applyId", entity.getId());
                                getView().getContextActivity().startActivity(intent);
                            } else {//跳转手艺人详情
                                ARouter.getInstance().build("/mine/artisansdetails")
                                        .withInt("applyId", entity.getId())
                                        .navigation();
                            }
                        }
                    });
                }
            };
        }
    }
}
