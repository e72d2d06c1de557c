/*
 * Pages project cards, either settlement cards or the cards of a store, into one accumulated list,
 * and builds the vlayout adapter that shows each card's source, price, validity and type.
 * getPageSettleCard and getPageStoreCard share the pageNo counter and beanList. Each one picks the
 * page from whether rows are already loaded, posts a JSON body through the lifecycle-bound API
 * manager, and merges the reply before calling showContent. getStoreListV2 supplies the store list
 * through showStoreCategory. Row buttons either toggle a card's shelf state through updateShelf
 * after a confirmation dialog, which patches beanList in place and re-renders, or open the card
 * editor route in editable or read-only mode.
 */
package com.rennofen.mall.mrb.contract.mine;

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
import com.rennofen.mall.mrb.entity.mine.ProjectCardEntity;
import com.rennofen.mall.mrb.entity.mine.StoreEntity;
import com.rennofen.mall.mrb.utils.SelectDialog;
import com.rennofen.mall.mrb.utils.StringUtil;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.blankj.utilcode.util.StringUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjectCardListContract {

    public interface View extends BaseLceView<BaseModel2<List<ProjectCardEntity>>> {

        /**
         * Receives the data of the store list reply unchanged; getStoreListV2 is its only caller
         * here.
         */
        void showStoreCategory(List<StoreEntity> storeList);
    }

    public static class Presenter extends BasePresenter<View> {
        /**
         * Page last requested; both card queries read and write this counter.
         */
        int pageNo = 1;
        /**
         * Rows accumulated across pages; both queries and updateShelf write to it and pass this
         * same object to showContent.
         */
        BaseModel2<List<ProjectCardEntity>> beanList = new BaseModel2<>();

        /**
         * A shelf of -1 means no shelf filter; any other value is sent as given.
         */
        public void getPageSettleCard(final boolean pullToRefresh, int shelf) {
            // Saved before any change so that a failed refresh can restore the page of the rows
            // still on screen.
            final int previousPageNo = pageNo;
            if (pullToRefresh) {
                pageNo = 1;
            } else {
                // Load-more with nothing loaded starts again at page 1 instead of advancing: a new
                // presenter asks for page 1, and one holding rows up to page 2 asks for page 3.
                if (beanList == null || beanList.getRecords() == null || beanList.getRecords().size() == 0) {
                    pageNo = 1;
                } else {
                    pageNo++;
                }

            }
            Map<String, Object> parameter = new HashMap<>();
            parameter.put("page", pageNo);
            parameter.put("size", 20);
            if (shelf != -1) {
                parameter.put("shelf", shelf);
            }
            // The callback uses the pullToRefresh and previousPageNo values captured when this
            // call was made.
            Api.getApiManager().subscribe(Api.getApiService().getPageSettleCard(Api.getRequestBody(parameter)),
                    getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<BaseModel2<List<ProjectCardEntity>>>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                            // Undoes the advance made before the request, so the next load-more
                            // asks for the same page again. If page 3 fails, pageNo drops back to
                            // 2 and the retry requests 3. The guard keeps a failed first page at
                            // 1. A failed refresh keeps the old rows, so it restores their page.
                            if (pullToRefresh) pageNo = previousPageNo;
                            else if (pageNo > 1) pageNo--;
                            getView().showError(pullToRefresh, responeThrowable.code, responeThrowable.message);
                        }

                        @Override
                        public void onNext(BaseModel<BaseModel2<List<ProjectCardEntity>>> t) {
                            // Recreates the holder or its list when null so the clear and append
                            // below cannot fail.
                            if (beanList == null) {
                                beanList = new BaseModel2<>();
                            }
                            if (beanList.getRecords() == null) {
                                beanList.setRecords(new ArrayList<ProjectCardEntity>());
                            }
                            // A refresh clears the list before the merge, so an empty first page
                            // leaves the view with an empty list.
                            if (pullToRefresh) {
                                beanList.getRecords().clear();
                            }
                            // A missing or empty page changes nothing: current and pages keep
                            // their earlier values, and showContent still runs with the list as it
                            // was.
                            if (t.getData() == null
                                    || t.getData().getRecords() == null
                                    || t.getData().getRecords().size() == 0) {

                            } else {
                                beanList.setCurrent(t.getData().getCurrent());
                                beanList.setPages(t.getData().getPages());
                                beanList.getRecords().addAll(t.getData().getRecords());
                            }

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
         * Uses the same paging and merge as getPageSettleCard, plus an optional storeCode that is
         * left out when null or empty. Because pageNo and beanList are shared, a refresh here
         * replaces any rows loaded by the other query.
         */
        public void getPageStoreCard(final boolean pullToRefresh, int shelf, String storeCode) {
            final int previousPageNo = pageNo;
            if (pullToRefresh) {
                pageNo = 1;
            } else {
                if (beanList == null || beanList.getRecords() == null || beanList.getRecords().size() == 0) {
                    pageNo = 1;
                } else {
                    pageNo++;
                }
            }
            Map<String, Object> parameter = new HashMap<>();
            parameter.put("page", pageNo);
            parameter.put("size", 20);
            if (shelf != -1) {
                parameter.put("shelf", shelf);
            }
            if (!StringUtils.isEmpty(storeCode)) {
                parameter.put("storeCode", storeCode);
            }
            Api.getApiManager().subscribe(Api.getApiService().getPageStoreCard(Api.getRequestBody(parameter)),
                    getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<BaseModel2<List<ProjectCardEntity>>>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                            // Same rollback as the settlement query: a failed refresh restores
                            // previousPageNo, and a failed load-more steps back one page but not
                            // below 1.
                            if (pullToRefresh) pageNo = previousPageNo;
                            else if (pageNo > 1) pageNo--;
                            getView().showError(pullToRefresh, responeThrowable.code, responeThrowable.message);
                        }

                        @Override
                        public void onNext(BaseModel<BaseModel2<List<ProjectCardEntity>>> t) {
                            if (beanList == null) {
                                beanList = new BaseModel2<>();
                            }
                            if (beanList.getRecords() == null) {
                                beanList.setRecords(new ArrayList<ProjectCardEntity>());
                            }
                            if (pullToRefresh) {
                                beanList.getRecords().clear();
                            }
                            if (t.getData() == null
                                    || t.getData().getRecords() == null
                                    || t.getData().getRecords().size() == 0) {

                            } else {
                                beanList.setCurrent(t.getData().getCurrent());
                                beanList.setPages(t.getData().getPages());
                                beanList.getRecords().addAll(t.getData().getRecords());
                            }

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
         * Not paged; failures reach the view as non-refresh errors.
         */
        public void getStoreListV2() {
            Api.getApiManager().subscribe(Api.getApiService().getStoreListV2(),
                    getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<List<StoreEntity>>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                            getView().showError(false, responeThrowable.code, responeThrowable.message);
                        }

                        @Override
                        public void onNext(BaseModel<List<StoreEntity>> t) {
                            getView().showStoreCategory(t.getData());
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
         * Each row is bound from array by position, and its listeners capture that row's entity,
         * so a confirmed action applies to the card that was shown when the row was bound.
         */
        public BaseDelegateAdapter initCollection(final List<ProjectCardEntity> array) {
            LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
            return new BaseDelegateAdapter(getView().getContextActivity(), layoutHelper, R.layout.adapter_project_card_list, array.size(), 3) {

                @Override
                public void onBindViewHolder(BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    final ProjectCardEntity entity = array.get(position);
                    TextView tvPublishTag = holder.getView(R.id.tv_publish_tag);
                    // Source types 1 and 2 each get their own leading icon, and any other value
                    // clears the icon; the source name is shown in all three cases.
                    if (entity.getSourceType() == 1) {
                        tvPublishTag.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_company_new, 0, 0, 0);
                        tvPublishTag.setText(entity.getSourceName());
                    } else if (entity.getSourceType() == 2) {
                        tvPublishTag.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_brand_blue_new, 0, 0, 0);
                        tvPublishTag.setText(entity.getSourceName());
                    } else {
                        tvPublishTag.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        tvPublishTag.setText(entity.getSourceName());
                    }
                    ImageHelper.obtainImage(getView().getContextActivity(), entity.getCardImage(),
                            (TTImageView) holder.getView(R.id.iv_projectImg));
                    holder.setText(R.id.tv_cardName, entity.getCardName());
                    holder.setText(R.id.tv_sellPrice, StringUtil.getPrice2Format(entity.getSellPrice()));
                    // valid 0, 1 and 2 map to permanent, a day count and monthly, and any other
                    // value shows yearly; for example, valid 1 with validDate 30 shows 30 followed
                    // by the day unit.
                    if (entity.getValid() == 0) {
                        holder.setText(R.id.tv_valid, "永久");
                    } else if (entity.getValid() == 1) {
                        holder.setText(R.id.tv_valid, entity.getValidDate() + "天");
                    } else if (entity.getValid() == 2) {
                        holder.setText(R.id.tv_valid, "月卡");
                    } else {
                        holder.setText(R.id.tv_valid, "年卡");
                    }

                    // Card types 0 to 4 each get a label; no text is set for any other value.
                    if (entity.getCardType() == 0) {
                        holder.setText(R.id.tv_cardType, "次卡");
                    } else if (entity.getCardType() == 1) {
                        holder.setText(R.id.tv_cardType, "套卡");
                    } else if (entity.getCardType() == 2) {
                        holder.setText(R.id.tv_cardType, "折扣卡");
                    } else if (entity.getCardType() == 3) {
                        holder.setText(R.id.tv_cardType, "充值卡");
                    } else if (entity.getCardType() == 4) {
                        holder.setText(R.id.tv_cardType, "时限卡");
                    }

                    if (entity.getIsUpdate() == 1) {
                        holder.setVisible(R.id.btn_select, true);
                        holder.setVisible(R.id.ll_update, false);
                    } else {
                        holder.setVisible(R.id.btn_select, false);
                        holder.setVisible(R.id.ll_update, true);
                    }

                    // shelf 1 means the card is listed, so the button offers to take it down; any
                    // other value offers to list it.
                    if (entity.getShelf() == 1) {
                        holder.setText(R.id.btn_shelf, "下架");
                    } else {
                        holder.setText(R.id.btn_shelf, "上架");
                    }

                    // The wildcard permission or the card update permission shows the edit
                    // controls, and otherwise only the view button shows. This block sets both
                    // views in each branch, and the check after it can only switch a row to
                    // read-only.
                    List<String> permissionList = UserUtils.getUserPermissions();
                    if (permissionList.contains("*:*:*")
                            || permissionList.contains("vip:card:update")) {
                        holder.setVisible(R.id.btn_select, false);
                        holder.setVisible(R.id.ll_update, true);
                    }else{
                        holder.setVisible(R.id.btn_select, true);
                        holder.setVisible(R.id.ll_update, false);
                    }

                    //根据不同身份隐藏操作
                    if(entity.getSourceType() != UserUtils.getUserSelectedEmployeeType()){
                        // A card whose sourceType differs from the user's selected employee type
                        // is shown read-only, whatever the user's permissions.
                        holder.setVisible(R.id.btn_select, true);
                        holder.setVisible(R.id.ll_update, false);
                    }

                    holder.getView(R.id.btn_shelf).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View view) {
                            new SelectDialog(getView().getContextActivity())
                                    .setContentText(entity.getShelf() == 1 ? "确定要下架吗" : "确定要上架吗")
                                    .setLeftText("取消").setRightText("确定")
                                    .setClickListener(new SelectDialog.OnDialogClickListener() {
                                        @Override
                                        public void onRightClick() {
                                            // Sends the opposite of the current state: shelf 1
                                            // sends 0, and any other value sends 1.
                                            updateShelf(entity.getCardCode(), entity.getShelf() == 1 ? 0 : 1);
                                        }

                                        @Override
                                        public void onLeftClick() {

                                        }
                                    }).showDialog();
                        }
                    });

                    // Edit opens the card form with canModify true; the view button and a tap on
                    // the row open the same route read-only.
                    holder.getView(R.id.btn_update).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View view) {
                            ARouter.getInstance().build("/project/addProjectCard")
                                    .withString("cardCode", entity.getCardCode())
                                    .withBoolean("canModify", true)
                                    .navigation();
                        }
                    });


                    holder.getView(R.id.btn_select).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View view) {
                            ARouter.getInstance().build("/project/addProjectCard")
                                    .withString("cardCode", entity.getCardCode())
                                    .withBoolean("canModify", false)
                                    .navigation();
                        }
                    });

                    holder.getItemView().setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View view) {
                            ARouter.getInstance().build("/project/addProjectCard")
                                    .withString("cardCode", entity.getCardCode())
                                    .withBoolean("canModify", false)
                                    .navigation();
                        }
                    });
                }
            };
        }

        /**
         * A null list yields an empty adapter list; otherwise a single adapter holds all the
         * cards.
         */
        public List<DelegateAdapter.Adapter> initModuleAdapter(List<ProjectCardEntity> list) {
            List<DelegateAdapter.Adapter> adapterList = new ArrayList<>();
            if (list == null)
                return adapterList;
            BaseDelegateAdapter adapterCollection = initCollection(list);
            adapterList.add(adapterCollection);
            return adapterList;
        }

        /**
         * 项目卡上下架
         */
        public void updateShelf(final String cardCode, final int shelf) {
            // The body carries a list of card codes, which here holds only the one card.
            Map<String, Object> parameter = new HashMap<>();
            parameter.put("shelf", shelf);
            List<String> cards = new ArrayList<>();
            cards.add(cardCode);
            parameter.put("cardCodes", cards);
            Api.getApiManager().subscribe(Api.getApiService().updateShelf(Api.getRequestBody(parameter)),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel>() {

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                            // A failure only shows a toast; beanList and the view stay as they
                            // were.
                            getView().showToast(responeThrowable.message);
                        }

                        @Override
                        public void onNext(BaseModel t) {
                            // Updates every matching row in place instead of reloading, then
                            // re-renders with the same beanList as a non-refresh update.
                            for (ProjectCardEntity entity : beanList.getRecords()) {
                                if (entity.getCardCode().equals(cardCode)) {
                                    entity.setShelf(shelf);
                                }
                            }
                            getView().showContent(false, beanList);
                        }

                        @Override
                        public void start(Disposable d) {

                        }

                        @Override
                        public void onCompleted() {
                        }

                    });
        }
    }
}
