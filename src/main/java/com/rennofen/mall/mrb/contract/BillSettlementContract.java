/*
 * Holds the bill settlement screen's View interface and a Presenter that keeps one
 * BillSettlementOrderEntity as the order being settled. The presenter fills that order's item list
 * once: either one item per ProjectContentEntity, or a single item for an ActivateCardEntity. It
 * then returns a vlayout adapter whose rows read and write those items by position. Row actions
 * change the shared order and push row prices and order totals back to the View: price edits,
 * beautician, member card and sales consultant picks. setVipUserEntity must come before any card
 * pick, and the pay and search methods send the order or a keyword through Api and hand results to
 * the View.
 */
package com.rennofen.mall.mrb.contract;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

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
import com.rennofen.mall.mrb.entity.appointment.StoreBeauPageQueryEntity;
import com.rennofen.mall.mrb.entity.mine.EmployeeListEntity;
import com.rennofen.mall.mrb.entity.mine.ProjectContentEntity;
import com.rennofen.mall.mrb.entity.response.ActivateCardEntity;
import com.rennofen.mall.mrb.entity.response.BillOrderResultEntity;
import com.rennofen.mall.mrb.entity.response.BillSettlementOrderEntity;
import com.rennofen.mall.mrb.entity.response.VipCardEntity;
import com.rennofen.mall.mrb.entity.response.VipUserEntity;
import com.rennofen.mall.mrb.ui.main.fragment.BillConsultantDialog;
import com.rennofen.mall.mrb.ui.main.fragment.BillSettlementDialog;
import com.rennofen.mall.mrb.utils.SelectDialog;
import com.rennofen.mall.mrb.utils.StringUtil;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Groups the View and Presenter types of the settlement screen and holds no state of its own.
 */
public class BillSettlementContract {

    /**
     * Screen side of the contract; with BaseLceView typed to Double, the presenter's
     * showContent(false, total) calls carry the order total as the content.
     */
    public interface View extends BaseLceView<Double> {

        /**
         * Called by the price watcher after it has stored a new sale price on an item; unlike
         * showContent it carries no value.
         */
        void RefreshTotalNum();

        /**
         * Supplies the FragmentManager on which the presenter shows its beautician, card and
         * consultant dialogs.
         */
        FragmentManager getManager();

        /**
         * Receives the code passed to generateSaasOrderPay or generateSaasOrderPay2 unchanged,
         * together with the server's result data.
         */
        void getOrderResult(int type, BillOrderResultEntity resultEntity);

        /**
         * Receives the member search result exactly as returned, which may be null or empty.
         */
        void showSearch(List<VipUserEntity>vipUserEntityList);
    }

    /**
     * Owns the order being settled and the member chosen for it; rows built here read dataBean
     * through this presenter on every access, so they always use the current order object.
     */
    public static class Presenter extends BasePresenter<View> {

        /**
         * Order sent to the server; it starts with a null item list until initModuleAdapter fills
         * it, and its member ids are written by setVipUserEntity.
         */
        BillSettlementOrderEntity dataBean = new BillSettlementOrderEntity();

        public VipUserEntity getVipUserEntity() {
            return vipUserEntity;
        }

        /**
         * Keeps the order's member ids in step with the chosen member; passing null clears both
         * ids, and while the member is null a row refuses to open the card picker.
         */
        public void setVipUserEntity(VipUserEntity vipUserEntity) {
            this.vipUserEntity = vipUserEntity;
            if (vipUserEntity != null) {
                dataBean.setVipMemberId(vipUserEntity.getId());
                dataBean.setMemberId(vipUserEntity.getMemberId());
            } else {
                dataBean.setVipMemberId(null);
                dataBean.setMemberId(null);
            }
        }

        /**
         * Public and writable directly; assigning it that way skips the id copy onto dataBean that
         * setVipUserEntity does.
         */
        public VipUserEntity vipUserEntity;

        /**
         * Maps each price EditText instance to the watcher added at its last bind, so a rebind can
         * remove that watcher before adding a new one.
         */
        private final Map<EditText, TextWatcher> priceWatchers = new HashMap<>();

        /**
         * Replaces the whole order; if the new order already has an item list, initModuleAdapter
         * keeps it instead of building items from its input.
         */
        public void setDataBean(BillSettlementOrderEntity dataBean) {
            this.dataBean = dataBean;

        }

        public BillSettlementOrderEntity getDataBean() {
            return dataBean;
        }

        /**
         * Returns an empty list for null input without touching the order. Otherwise sets the
         * store code and, only while the item list is null, builds one item per project in list
         * order, so row position i maps to item i. Example: projects A with num 2 and B with num 1
         * give items [A num 2, B num 1]. A preset item list is kept as is, so it must be at least
         * as long as the project list or rows fail on get(position).
         */
        public List<DelegateAdapter.Adapter> initModuleAdapter(List<ProjectContentEntity> projectContentEntities) {
            List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
            if (projectContentEntities == null) {
                return adapters;
            }
            // The store code is written on every call, even when items already exist.
            dataBean.setStoreCode(UserUtils.getUserSelectedObjCode());
            if (dataBean.getOrderItemList()==null) {
                dataBean.setOrderItemList(new ArrayList<>());
                for (ProjectContentEntity entity : projectContentEntities) {
                    BillSettlementOrderEntity.OrderItemListBean orderItemListBean = new BillSettlementOrderEntity.OrderItemListBean();
                    orderItemListBean.setNum(entity.getNum());
                    orderItemListBean.setProjectId(entity.getId());
                    // Each item starts at the project's full price; the row's price field can only
                    // lower it.
                    orderItemListBean.setSalePrice(entity.getSalePriceToFloat());
                    dataBean.getOrderItemList().add(orderItemListBean);
                }
            }

            // The adapter keeps using this same project list for names, images and price limits,
            // so it must stay aligned with the item list.
            adapters.add(initModel(projectContentEntities));
            return adapters;
        }

        /**
         * Same flow for a card being activated: a single item with num 1, the card's sale price
         * and its card code, and no project id.
         */
        public List<DelegateAdapter.Adapter> initModuleAdapter(ActivateCardEntity projectContentEntities) {
            List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
            if (projectContentEntities == null) {
                return adapters;
            }

            dataBean.setStoreCode(UserUtils.getUserSelectedObjCode());

            if (dataBean.getOrderItemList() == null) {
                dataBean.setOrderItemList(new ArrayList<>());

                BillSettlementOrderEntity.OrderItemListBean orderItemListBean = new BillSettlementOrderEntity.OrderItemListBean();
                orderItemListBean.setNum(1);
                orderItemListBean.setSalePrice(projectContentEntities.getSalePriceToFloat());
                orderItemListBean.setCardCode(projectContentEntities.getCardCode());
                dataBean.getOrderItemList().add(orderItemListBean);
            }

            // initCardModel shows exactly one row, matching the single item built above.
            adapters.add(initCardModel(projectContentEntities));
            return adapters;
        }


        /**
         * Builds one row per project with the item layout. Each row shows display fields from the
         * project at its position and money, beautician, card and consultant fields from the order
         * item at the same position.
         */
        private BaseDelegateAdapter initModel(List<ProjectContentEntity> projectContentEntities) {
            return new BaseDelegateAdapter(getView()
                    .getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_bill_settlement_item, projectContentEntities.size(), 3) {

                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {

                    // Name, list price and quantity come from the project and never change here;
                    // the fields below come from the order item, which the row's actions edit.
                    holder.setText(R.id.tv_projectName, projectContentEntities.get(position).getProjectName());
                    holder.setText(R.id.tv_salePrice, "¥" + projectContentEntities.get(position).getSalePrice());
                    holder.setText(R.id.tv_num, "x" + projectContentEntities.get(position).getNum());
                    ImageHelper.obtainImage(mContext, projectContentEntities.get(position).getIcon(), (TTImageView) holder.getView(R.id.iv_projectImg));


                    holder.setText(R.id.tv_beauticianName, dataBean.getOrderItemList().get(position).getBeauticianName());
                    holder.setText(R.id.tv_vipMemberCardName, dataBean.getOrderItemList().get(position).getVipMemberCardName());
                    // Line price charges only units the card does not cover: salePrice × max(num −
                    // efficientTimes, 0). Example: price 50, num 3, 1 covered time gives ¥100; 4
                    // covered times gives ¥0.
                    int residueHour = dataBean.getOrderItemList().get(position).getNum() - dataBean.getOrderItemList().get(position).getEfficientTimes();
                    holder.setText(R.id.tv_price, "¥" + StringUtil.getPrice2Format(dataBean.getOrderItemList().get(position).getSalePrice() * (residueHour <= 0 ? 0 : residueHour)));

                    // Rows are recycled, so the tag is reset to this bind's position each time for
                    // the watcher below to compare against.
                    final EditText et_price = (EditText) holder.getView(R.id.et_price);
                    et_price.setTag(position);
                    // Removing the watcher from the previous bind leaves one watcher per EditText,
                    // so a text change updates only one order item.
                    TextWatcher oldWatcher = priceWatchers.get(et_price);
                    if (oldWatcher != null) {
                        et_price.removeTextChangedListener(oldWatcher);
                    }
                    MyTextWatcher priceWatcher = new MyTextWatcher(position, et_price) {
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Each bind replaces the watcher left on the same EditText by the
                            // previous bind. The tag holds the position of the latest
                            // bind, and only a watcher whose own index matches it goes on.
                            if (Integer.parseInt(et_price.getTag().toString()) == getIndex()) {
                                // A leading dot gets a 0 in front, e.g. ".5" becomes "0.5";
                                // setText re-enters this watcher with the new text, and that
                                // nested call applies the checks below.
                                if (et_price.getText().toString().indexOf(".") == 0) {
                                    et_price.setText("0" + et_price.getText().toString());
                                    et_price.setSelection(et_price.getText().toString().length());
                                } else {
                                    // More than two digits after the dot are cut back to two with
                                    // a toast, e.g. "12.345" becomes "12.34"; setSelection then
                                    // puts the cursor at the end of the shortened text.
                                    if (et_price.getText().toString().indexOf(".") >= 0) {
                                        if (et_price.getText().toString().length() > (et_price.getText().toString().indexOf(".") + 3)) {
                                            getView().showToast("仅限输入两位小数");
                                            et_price.setText(et_price.getText().toString().substring(0, (et_price.getText().toString().indexOf(".") + 3)));
                                            et_price.setSelection(et_price.getText().toString().length());
                                        }
                                    }
                                }
                                // An empty field puts the project's full price back on the item
                                // rather than zero.
                                if (StringUtils.isEmpty(et_price.getText().toString())) {
                                    dataBean.getOrderItemList().get(position).setSalePrice(projectContentEntities.get(position).getSalePriceToFloat());
                                } else {
                                    // A value above the list price is refused: the field is reset
                                    // to the list price and the item keeps it. Example: list 80,
                                    // typed 90 gives 80; typed 60 stores 60.
                                    if (Double.parseDouble(et_price.getText().toString())>projectContentEntities.get(position).getSalePriceToFloat()){
                                        getView().showToast("输入金额不能大于原价");
                                        et_price.setText(projectContentEntities.get(position).getSalePriceToFloat()+"");
                                        et_price.setSelection(et_price.getText().toString().length());
                                        dataBean.getOrderItemList().get(position).setSalePrice(projectContentEntities.get(position).getSalePriceToFloat());
                                    }else {
                                        dataBean.getOrderItemList().get(position).setSalePrice(Double.parseDouble(et_price.getText().toString()));
                                    }
                                }
                                // Only this row's line price is redrawn here, with the same
                                // uncovered-units rule; the order total is left to the View
                                // through RefreshTotalNum.
                                int residueHour = dataBean.getOrderItemList().get(position).getNum() - dataBean.getOrderItemList().get(position).getEfficientTimes();
                                double price = dataBean.getOrderItemList().get(position).getSalePrice() * (residueHour <= 0 ? 0 : residueHour);
                                holder.setText(R.id.tv_price, "¥" + StringUtil.getPrice2Format(price));
                                getView().RefreshTotalNum();
                            }
                        }
                    };
                    // Added and recorded together so the next bind on this EditText finds and
                    // removes it.
                    et_price.addTextChangedListener(priceWatcher);
                    priceWatchers.put(et_price, priceWatcher);
                    // Dialog type 1 picks a beautician; code and name are stored on this row's
                    // item and the name is shown at once without a rebind.
                    holder.getView(R.id.ll_beautician).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            et_price.clearFocus();
                            BillSettlementDialog.newInstance(1, new BillSettlementDialog.OnSelectedListener() {
                                @Override
                                public void confirm(Object obj) {
                                    StoreBeauPageQueryEntity beau = (StoreBeauPageQueryEntity) obj;
                                    dataBean.getOrderItemList().get(position).setBeauticianCode(beau.getBeauticianCode());
                                    dataBean.getOrderItemList().get(position).setBeauticianName(beau.getName());
                                    holder.setText(R.id.tv_beauticianName, dataBean.getOrderItemList().get(position).getBeauticianName());
                                }
                            }).show(getView().getManager());

                        }
                    });
                    holder.getView(R.id.ll_card).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            et_price.clearFocus();

                            // A card can be picked only after a member is chosen, because the
                            // dialog is opened with the member's mobile phone and this row's
                            // project id.
                            if (vipUserEntity == null) {
                                getView().showToast("请先选择会员");
                                return;
                            }
                            BillSettlementDialog.newInstance(2, new BillSettlementDialog.OnSelectedListener() {
                                @Override
                                public void confirm(Object obj) {
                                    VipCardEntity vipCardEntity = (VipCardEntity) obj;
                                    // A card id of 0 is stored as null, so the item has no card
                                    // and is left out of the shared-times count for type 0 cards.
                                    dataBean.getOrderItemList().get(position).setVipMemberCardId(vipCardEntity.getId() == 0 ? null : vipCardEntity.getId());
                                    dataBean.getOrderItemList().get(position).setVipMemberCardName(vipCardEntity.getCardName());
                                    holder.setText(R.id.tv_vipMemberCardName, dataBean.getOrderItemList().get(position).getVipMemberCardName());
                                    // Cards of type 2 and above cover no times.
                                    if (vipCardEntity.getCardType() > 1) {
                                        // With efficientTimes at 0, a later price edit on this row
                                        // recomputes the line price over the full quantity through
                                        // the uncovered-units rule.
                                        dataBean.getOrderItemList().get(position).setEfficientTimes(0);
                                    }

                                    // Type 0: the card's remaining times are shared by every row
                                    // using the same card id. Each other row holding this card
                                    // subtracts its num, and what is left, floored at 0, covers
                                    // this row. Example: a card with 5 times and another row of
                                    // num 3 on it leave 2 here, so a row of num 3 pays for 1 unit.
                                    if (vipCardEntity.getCardType() == 0) {
                                        if (vipCardEntity.getId() == 0) {
                                            dataBean.getOrderItemList().get(position).setEfficientTimes(0);
                                        } else {
                                            int remainingTimes = vipCardEntity.getEfficientTimes();
                                            for (int i = 0; i < dataBean.getOrderItemList().size(); i++) {
                                                // A row counts only when its card id is set, equals
                                                // this card's id and it is not the row being edited.
                                                if (dataBean.getOrderItemList().get(i).getVipMemberCardId() != null && dataBean.getOrderItemList().get(i).getVipMemberCardId() == vipCardEntity.getId() && i != position) {
                                                    remainingTimes = remainingTimes - dataBean.getOrderItemList().get(i).getNum();
                                                }
                                            }
                                            dataBean.getOrderItemList().get(position).setEfficientTimes(remainingTimes <= 0 ? 0 : remainingTimes);
                                        }
                                        // The order total sums every row's line price under the
                                        // uncovered-units rule and goes to the View through
                                        // showContent; this row's own line price is then redrawn.
                                        double price = 0;
                                        for (int i = 0; i < dataBean.getOrderItemList().size(); i++) {
                                            int residueHour = dataBean.getOrderItemList().get(i).getNum() - dataBean.getOrderItemList().get(i).getEfficientTimes();
                                            price = price + dataBean.getOrderItemList().get(i).getSalePrice() * (residueHour <= 0 ? 0 : residueHour);
                                        }
                                        getView().showContent(false,price);
                                        int residueHour = dataBean.getOrderItemList().get(position).getNum() - dataBean.getOrderItemList().get(position).getEfficientTimes();
                                        double price2 = dataBean.getOrderItemList().get(position).getSalePrice() * (residueHour <= 0 ? 0 : residueHour);
                                        holder.setText(R.id.tv_price, "¥" + StringUtil.getPrice2Format(price2));
                                    } else if (vipCardEntity.getCardType() == 1) {
                                        // Type 1: the card lists covered times per project, and
                                        // the entry whose project id matches this row's project
                                        // sets efficientTimes; if no entry matches, efficientTimes
                                        // keeps its earlier value.
                                        for (VipCardEntity.projectCardBean projectCardBean : vipCardEntity.getProjectCardList()) {
                                            if (projectCardBean.getProjectId() == projectContentEntities.get(position).getId()) {
                                                dataBean.getOrderItemList().get(position).setEfficientTimes(projectCardBean.getEfficientTimes());
                                            }
                                        }

                                        // Same total as for type 0: every row's uncovered units
                                        // times its sale price, pushed to the View, then this
                                        // row's price redrawn.
                                        double price = 0;
                                        for (int i = 0; i < dataBean.getOrderItemList().size(); i++) {
                                            int residueHour = dataBean.getOrderItemList().get(i).getNum() - dataBean.getOrderItemList().get(i).getEfficientTimes();
                                            price = price + dataBean.getOrderItemList().get(i).getSalePrice() * (residueHour <= 0 ? 0 : residueHour);
                                        }
                                        getView().showContent(false,price);

                                        int residueHour = dataBean.getOrderItemList().get(position).getNum() - dataBean.getOrderItemList().get(position).getEfficientTimes();
                                        double price2 = dataBean.getOrderItemList().get(position).getSalePrice() * (residueHour <= 0 ? 0 : residueHour);
                                        holder.setText(R.id.tv_price, "¥" + StringUtil.getPrice2Format(price2));

                                    } else if (vipCardEntity.getCardType() == 2) {
                                        for (VipCardEntity.projectCardBean projectCardBean : vipCardEntity.getProjectCardList()) {
                                            if (projectCardBean.getProjectId() == projectContentEntities.get(position).getId()) {
                                                // Card type 2: row total = salePrice × num ×
                                                // operateValue / 10. Example: 100 × 2 × 8 / 10 =
                                                // 160. Other rows are added with the uncovered-units
                                                // rule before showContent. No total is
                                                // pushed if no project card matches this project id.
                                                double priceTotal = dataBean.getOrderItemList().get(position).getSalePrice() * dataBean.getOrderItemList().get(position).getNum() * Double.parseDouble(projectCardBean.getOperateValue()) / 10;
                                                double orderTotal = priceTotal;
                                                for (int i = 0; i < dataBean.getOrderItemList().size(); i++) {
                                                    if (i != position) {
                                                        int residueHour = dataBean.getOrderItemList().get(i).getNum() - dataBean.getOrderItemList().get(i).getEfficientTimes();
                                                        orderTotal = orderTotal + dataBean.getOrderItemList().get(i).getSalePrice() * (residueHour <= 0 ? 0 : residueHour);
                                                    }
                                                }
                                                getView().showContent(false,orderTotal);
                                                holder.setText(R.id.tv_price, "¥" + StringUtil.getPrice2Format(priceTotal));
                                            }
                                        }

                                    } else if (vipCardEntity.getCardType() == 3) {
                                        // Type 3: this row's full price, salePrice × num, minus
                                        // the card's recharge and gift amounts, floored at 0, is
                                        // sent as the total and shown on the row without adding
                                        // other rows. Example: 200 − 150 − 20 gives 30; 100 − 150
                                        // − 20 gives 0.
                                        double priceTotal = dataBean.getOrderItemList().get(position).getSalePrice() * dataBean.getOrderItemList().get(position).getNum() - vipCardEntity.getRechargeAmount() - vipCardEntity.getGiftAmount();
                                        getView().showContent(false,priceTotal > 0 ? priceTotal : 0);
                                        holder.setText(R.id.tv_price, "¥" + (priceTotal > 0 ? priceTotal : 0));

                                    } else if (vipCardEntity.getCardType() == 4) {
                                        // Type 4: both the total and this row's price are set to
                                        // 0.
                                        getView().showContent(false,0.0);
                                        holder.setText(R.id.tv_price, "¥0");

                                    }
                                }
                            }, vipUserEntity.getMobilePhone(), projectContentEntities.get(position).getId() + "").show(getView().getManager());
                        }
                    });

                    holder.getView(R.id.ll_SalesConsultant).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {

                            // The dialog opens with the consultants already on the item; the
                            // confirmed list replaces them and is shown as user names joined by
                            // commas, e.g. two picks give "A,B". A null or empty list clears the
                            // text.
                            BillConsultantDialog.newInstance(dataBean.getOrderItemList().get(position).getSalesConsultant(), new BillConsultantDialog.OnSelectedListener() {
                                @Override
                                public void confirm(List<EmployeeListEntity> list) {
                                    dataBean.getOrderItemList().get(position).setSalesConsultant(list);
                                    String employeeListText = "";
                                    if (list == null || list.size() == 0) {
                                        holder.setText(R.id.tv_SalesConsultant, "");
                                    } else {
                                        for (int i = 0; i < list.size(); i++) {
                                            employeeListText = employeeListText + list.get(i).getUserName();
                                            if (i != list.size() - 1) {
                                                employeeListText = employeeListText + ",";
                                            }
                                        }
                                        holder.setText(R.id.tv_SalesConsultant, employeeListText);
                                    }
                                }
                            }).show(getView().getManager());
                        }
                    });

                }
            };
        }

        /**
         * Builds the single row for the card being activated, so position is 0 and refers to the
         * one item made by initModuleAdapter(ActivateCardEntity). The row shows the card's sell
         * price, while the order item holds the value from getSalePriceToFloat.
         */
        private BaseDelegateAdapter initCardModel(ActivateCardEntity projectContentEntities) {
            return new BaseDelegateAdapter(getView()
                    .getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_bill_settlement_card_item, 1, 3) {

                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {

                    holder.setText(R.id.tv_projectName, projectContentEntities.getCardName());
                    holder.setText(R.id.tv_salePrice, "¥" + projectContentEntities.getSellPrice());
                    ImageHelper.obtainImage(mContext, projectContentEntities.getCardImage(), (TTImageView) holder.getView(R.id.iv_projectImg));
                    // Card type codes 0 to 4 each get a label; any other value leaves the label
                    // untouched.
                    if (projectContentEntities.getCardType() == 0) {
                        holder.setText(R.id.tv_cardType, "次卡");
                    } else if (projectContentEntities.getCardType() == 1) {
                        holder.setText(R.id.tv_cardType, "套卡");
                    } else if (projectContentEntities.getCardType() == 2) {
                        holder.setText(R.id.tv_cardType, "折扣卡");
                    } else if (projectContentEntities.getCardType() == 3) {
                        holder.setText(R.id.tv_cardType, "充值卡");
                    } else if (projectContentEntities.getCardType() == 4) {
                        holder.setText(R.id.tv_cardType, "时限卡");
                    }

                    // The line price is the sell price as is; this row has no price field,
                    // beautician or card picker, only the consultant picker.
                    holder.setText(R.id.tv_price, "¥" + projectContentEntities.getSellPrice());

                    holder.getView(R.id.ll_SalesConsultant).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            // Same consultant flow as on project rows, writing to the single order
                            // item.
                            BillConsultantDialog.newInstance(dataBean.getOrderItemList().get(position).getSalesConsultant(), new BillConsultantDialog.OnSelectedListener() {
                                @Override
                                public void confirm(List<EmployeeListEntity> list) {
                                    dataBean.getOrderItemList().get(position).setSalesConsultant(list);
                                    String employeeListText = "";
                                    if (list == null || list.size() == 0) {
                                        holder.setText(R.id.tv_SalesConsultant, "");
                                    } else {
                                        for (int i = 0; i < list.size(); i++) {
                                            employeeListText = employeeListText + list.get(i).getUserName();
                                            if (i != list.size() - 1) {
                                                employeeListText = employeeListText + ",";
                                            }
                                        }
                                        holder.setText(R.id.tv_SalesConsultant, employeeListText);
                                    }
                                }
                            }).show(getView().getManager());
                        }
                    });
                }
            };
        }

        /**
         * TextWatcher with empty callbacks that carries the row position it was made for; project
         * rows subclass it and compare getIndex with the EditText's tag to decide whether a change
         * applies.
         */
        public class MyTextWatcher implements TextWatcher {
            private int index;
            private android.view.View view;

            public MyTextWatcher(int index, android.view.View view) {
                this.index = index;
                this.view = view;
            }

            public int getIndex() {
                return index;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        }


        /**
         * Sends dataBean as it stands, with the items, prices, cards, consultants and member ids
         * the rows and setVipUserEntity have written. The subscription is tied to the View's
         * lifecycle provider; on success the code passed in goes back unchanged with the result,
         * and on error only a toast with the message is shown.
         */
        public void generateSaasOrderPay(int code) {

            RequestBody body = Api.getRequestBody(dataBean);
            Api.getApiManager().subscribe(Api.getApiService().generateSaasOrderPay(body), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<BillOrderResultEntity>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable ex) {
                            getView().showToast(ex.message);
                        }

                        @Override
                        public void onNext(BaseModel<BillOrderResultEntity> model) {
                            // model.getData() is handed over as is, without a null check.
                            getView().getOrderResult(code, model.getData());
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
         * Same request body and callbacks as generateSaasOrderPay, but sent through the API
         * service's generateSaasOrderPay2 call.
         */
        public void generateSaasOrderPay2(int code) {

            RequestBody body = Api.getRequestBody(dataBean);
            Api.getApiManager().subscribe(Api.getApiService().generateSaasOrderPay2(body), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<BillOrderResultEntity>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable ex) {
                            getView().showToast(ex.message);
                        }

                        @Override
                        public void onNext(BaseModel<BillOrderResultEntity> model) {
                            getView().getOrderResult(code, model.getData());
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
         * Searches members with the keyword sent as the single field keyWord, under the View's
         * lifecycle provider.
         */
        public void searchByMobile(String keyWord) {
            Map<String, Object> map = new HashMap<>();
            map.put("keyWord", keyWord);
            RequestBody body = Api.getRequestBody(map);
            Api.getApiManager().subscribe(Api.getApiService().searchByMobile(body), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<List<VipUserEntity>>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable ex) {
                            getView().showToast(ex.message);
                        }

                        @Override
                        public void onNext(BaseModel<List<VipUserEntity>> model) {

                            // When nothing is found and the keyword passes a simple mobile-number
                            // check, a dialog offers to add it as a member; confirming routes to
                            // /vip/addVip with the number as mobile, and cancelling does nothing.
                            if (model.getData()==null||model.getData().size()==0){
                                if (RegexUtils.isMobileSimple(keyWord)){
                                    new SelectDialog(getView().getContextActivity())
                                            .setContentText( keyWord +"未添加为本店会员,是否确认添加该手机号为本店会员")
                                            .setLeftText("取消").setRightText("确认添加")
                                            .setClickListener(new SelectDialog.OnDialogClickListener() {
                                                @Override
                                                public void onLeftClick() {
                                                }

                                                @Override
                                                public void onRightClick() {
                                                    ARouter.getInstance().build("/vip/addVip").withString("mobile",keyWord)
                                                            .navigation();
                                                }
                                            }).showDialog();
                                }
                            }

                            // Runs whether or not the dialog was shown, so the View also receives
                            // a null or empty list.
                            getView().showSearch(model.getData());
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void start(Disposable d) {

                        }
                    });
        }

    }
}
