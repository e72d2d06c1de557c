/*
 * Builds the store card picker: the presenter fetches the store's cards and hands them to the
 * view, then turns them into vlayout delegate adapters. A tab list built from strings highlights
 * the entry equal to seletTab, and tapping a tab updates seletTab and asks the view to refresh
 * through showListItem. The card list has five sections in a fixed order. Each section is a title
 * adapter, followed by a card adapter when that section has cards. Tapping a card row opens the
 * bill settlement route with that card and BillActivity's current member.
 */
package com.rennofen.mall.mrb.contract.main;

import android.support.annotation.NonNull;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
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
import com.rennofen.mall.mrb.entity.response.ActivateCardEntity;
import com.rennofen.mall.mrb.entity.response.ActivateCardModel;
import com.rennofen.mall.mrb.ui.main.act.BillActivity;
import com.rennofen.mall.mrb.utils.StringUtil;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * description: 选择本店卡项
 */
public class ActivateCardContract {


    /**
     * Besides showContent and showError from BaseLceView, the screen supplies showListItem, which
     * a tab click calls after changing seletTab.
     */
    public interface View extends BaseLceView<ActivateCardModel> {
        void showListItem();
    }

    public static class Presenter extends BasePresenter<View> {

        /**
         * Label of the selected tab, starting as the first section title so that tab is
         * highlighted before any tap; it is only compared to tab strings, so it must match a label
         * exactly.
         */
        String seletTab="次卡";


        /**
         * Requests the current store's cards with no arguments, bound to the view's lifecycle
         * provider; on success the whole ActivateCardModel goes to showContent, and on failure the
         * error code and message go to showError.
         */
        public void getCardByStoreCode() {

            Api.getApiManager().subscribe(Api.getApiService().getCardByStoreCode(), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<ActivateCardModel>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            getView().showError(false, throwable.code, throwable.message);
                        }

                        @Override
                        public void start(Disposable disposable) {

                        }

                        @Override
                        public void onNext(BaseModel<ActivateCardModel> model) {
                            getView().showContent(false, model.getData());
                        }
                    });
        }
        public String getSeletTab() {
            return seletTab;
        }

        public void setSeletTab(String seletTab) {
            this.seletTab = seletTab;
        }

        /**
         * A null module yields an empty list rather than null; otherwise the list holds the single
         * tab adapter.
         */
        public List<DelegateAdapter.Adapter> initCategoryModuleAdapter( List<String> module) {
            List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
            if (module==null)
                return adapters;
            adapters.add(initCategory(module));
            return adapters;
        }
        /**
         * 分类Tab
         */
        private BaseDelegateAdapter initCategory(final List<String> module) {
            // One row per tab string; the background is chosen from seletTab at bind time, so
            // after a tap the new highlight appears only once the rows are bound again.
            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_bill_category_item, module.size(), 1) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
                    holder.setText(R.id.tv_category, module.get(position));
                    if (seletTab.equals(module.get(position)))
                        holder.getItemView().setBackgroundResource(R.color.color_ffffff);
                    else
                        holder.getItemView().setBackgroundResource(R.color.color_F8F8F8);

                    holder.getItemView().setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            seletTab = module.get(position);
                            getView().showListItem();
                        }
                    });
                }
            };
        }

        /**
         * The five section titles are always emitted in a fixed order, even for empty sections,
         * and a card adapter follows a title only when its list is non-null and non-empty; a model
         * holding only two discount cards yields six adapters: five titles and one card adapter
         * under the discount title.
         */
        public List<DelegateAdapter.Adapter> initModuleAdapter( ActivateCardModel model) {
            List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
            if (model == null) {
                return adapters;
            } else {
                adapters.add(initItemTitle("次卡"));
                if (model.getVipCardCount() != null && model.getVipCardCount().size() != 0) {
                    adapters.add(initModel(model.getVipCardCount()));
                }
                adapters.add(initItemTitle("套卡"));
                if (model.getVipCardCombo() != null && model.getVipCardCombo().size() != 0) {
                    adapters.add(initModel(model.getVipCardCombo()));
                }

                adapters.add(initItemTitle("折扣卡"));
                if (model.getVipCardDiscount() != null && model.getVipCardDiscount().size() != 0) {
                    adapters.add(initModel(model.getVipCardDiscount()));
                }

                adapters.add(initItemTitle("充值卡"));
                if (model.getVipCardRecharge() != null && model.getVipCardRecharge().size() != 0) {
                    adapters.add(initModel(model.getVipCardRecharge()));
                }

                adapters.add(initItemTitle("时限卡"));
                if (model.getVipCardAging() != null && model.getVipCardAging().size() != 0) {
                    adapters.add(initModel(model.getVipCardAging()));
                }
                return adapters;
            }

        }

        private BaseDelegateAdapter initModel(List<ActivateCardEntity> modules) {
            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_activate_cart_item, modules.size(), 3) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
                    TTImageView iv_card=(TTImageView) holder.getView(R.id.iv_card);
                    // The image height is the screen width minus 160dp, divided by 16 and then
                    // multiplied by 9 in integer arithmetic; on a 1080px screen where 160dp is
                    // 480px, 600/16 truncates to 37, giving 333px. The same params go to ll_card
                    // so it matches the image.
                    int iv_height=((ScreenUtils.getScreenWidth()-SizeUtils.dp2px(160))/16)*9;
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            iv_height);
                    iv_card.setLayoutParams(lp);
                    holder.getView(R.id.ll_card).setLayoutParams(lp);

                    ImageHelper.obtainImage(getView().getContextActivity(),modules.get(position).getCardImage(),iv_card);

                    holder.setText(R.id.tv_cardName, modules.get(position).getCardName());
                    // Labels follow the 0 to 4 cardType scheme noted in AddProjectCardContract;
                    // any other value leaves whatever text the recycled row already held.
                    if (modules.get(position).getCardType() == 0)
                        holder.setText(R.id.tv_cardType, "次卡");
                    else if (modules.get(position).getCardType() == 1)
                        holder.setText(R.id.tv_cardType, "套卡");
                    else if (modules.get(position).getCardType() == 2)
                        holder.setText(R.id.tv_cardType, "折扣卡");
                    else if (modules.get(position).getCardType() == 3)
                        holder.setText(R.id.tv_cardType, "充值卡");
                    else if (modules.get(position).getCardType() == 4)
                        holder.setText(R.id.tv_cardType, "时限卡");

                    holder.setText(R.id.tv_sellPrice, StringUtil.getPriceAndSymbolFormat(modules.get(position).getSellPrice()));
                    // A valid of 0 shows as permanently valid instead of validTime; publish in
                    // AddProjectCardContract sends valid 0 when validPeriod is -1.
                    if (modules.get(position).getValid()!=0){
                        holder.setText(R.id.tv_valid, modules.get(position).getValidTime());
                    }else {
                        holder.setText(R.id.tv_valid, "永久有效");
                    }


                    holder.getItemView().setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            // The member comes from BillActivity's static vipUserEntity, read when
                            // the row is clicked rather than when it is bound.
                            ARouter.getInstance().build("/mine/bill_settlement").withSerializable("activateCardEntity",(Serializable) modules.get(position))
                                    .withSerializable("vipUserEntity",BillActivity.vipUserEntity)
                                    .navigation();
                        }
                    });


                }
            };
        }

        /**
         * 项目目录标题
         */
        private BaseDelegateAdapter initItemTitle(final String title) {
            // A single-row header adapter that reuses the tv_category id for the section name.
            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_activatecard_title, 1, 2) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
                    holder.setText(R.id.tv_category,title);
                }
            };
        }



    }
}
