/*
 * Contract for a card-voucher screen that loads a member's cards and lays them out with vlayout
 * adapters. getData posts mobilePhone and cardType and always hands the result to the view as a
 * refresh. Adapters are built either from a flat list, giving a single grid, or from a map of
 * categories, giving a header and a grid for each entry. Each grid cell is sized from the screen
 * width. Cards of type 3 swap the count text for an amount in yuan, and they save the original
 * text size and hint in view tags so that recycled cells can restore them.
 */
package com.rennofen.mall.mrb.contract.main;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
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
import com.rennofen.mall.mrb.entity.appointment.CardVoucherSortEntity;
import com.rennofen.mall.mrb.entity.response.CardVoucherInfoEntity;
import com.rennofen.mall.mrb.utils.StringUtil;
import com.blankj.utilcode.util.SizeUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.RequestBody;

public class CardVoucherContract {

    public interface View extends BaseLceView<List<CardVoucherInfoEntity>> {
    }

    public static class Presenter extends BasePresenter<View> {

        /**
         * View-type counter for the map-based initAdapters; it is never reset, so each call keeps
         * raising it and repeated builds get new numbers.
         */
        private int viewType = 0;

        public void getData(String mobilePhone, int cardType) {

            Map<String, Object> map = new ArrayMap<>();
            map.put("mobilePhone", mobilePhone);
            map.put("cardType", cardType);

            RequestBody body = Api.getRequestBody(map);

            Api.getApiManager().subscribe(Api.getApiService().cardVoucherList(body), getView().getLifecycleProvider(), new ApiCallback<BaseModel<List<CardVoucherInfoEntity>>>() {
                @Override
                public void start(Disposable disposable) {

                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    // There is no paging here; errors and results are always reported with the
                    // refresh flag set.
                    getView().showError(true, throwable.code, throwable.message);
                }

                @Override
                public void onNext(BaseModel<List<CardVoucherInfoEntity>> model) {
                    List<CardVoucherInfoEntity> data = model.getData();
                    // The list is passed on even when it is null.
                    getView().showContent(true, data);
                }
            });

        }

        /**
         * 通用卡项
         *
         * @param data
         * @return
         */
        public List<DelegateAdapter.Adapter> initAdapters(List<CardVoucherInfoEntity> data) {

            List<DelegateAdapter.Adapter> adapters = new ArrayList<>();

            // The flat list uses the fixed view type 1, independent of the viewType counter.
            DelegateAdapter.Adapter mGridAdapter = initCardAdapter(data, 1);
            adapters.add(mGridAdapter);

            return adapters;

        }


        public List<DelegateAdapter.Adapter> initAdapters(Map<CardVoucherSortEntity, List<CardVoucherInfoEntity>> map) {

            List<DelegateAdapter.Adapter> adapters = new ArrayList<>();

            // Sections appear in the map's iteration order, so the caller's map implementation
            // decides the order of categories.
            Set<Map.Entry<CardVoucherSortEntity, List<CardVoucherInfoEntity>>> entrySet = map.entrySet();
            for (Map.Entry<CardVoucherSortEntity, List<CardVoucherInfoEntity>> next : entrySet) {


                CardVoucherSortEntity key = next.getKey();
                String name;
                // Type 1 marks the company-wide category with a fixed title; any other type uses
                // the category's own name in the title.
                if (key.getType() == 1) {
                    name = "通用卡项(公司)";
                } else {
                    name = "卡项(" + key.getName() + ")";
                }

                // Each section uses two view types. E.g. with viewType at 0, the first header gets
                // 1 and its grid 2, then the next header gets 3 and its grid 4.
                viewType++;
                adapters.add(initCardHeadAdapter(name, viewType));

                List<CardVoucherInfoEntity> value = next.getValue();

                viewType++;
                adapters.add(initCardAdapter(value, viewType));

            }


            return adapters;


        }

        /**
         * 卡券头部（通用卡项）
         *
         * @param name
         * @param viewType
         * @return
         */
        private DelegateAdapter.Adapter initCardHeadAdapter(String name, int viewType) {

            // Single-item linear adapter that only shows the section name.
            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(),
                    R.layout.adapter_card_voucher_top_text, 1, viewType) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    holder.setText(R.id.tv_name, name);
                }
            };
        }

        /**
         * 卡券列表
         *
         * @param data
         * @param viewType
         * @return
         */
        private DelegateAdapter.Adapter initCardAdapter(List<CardVoucherInfoEntity> data, int viewType) {

            int width;
            // The screen width in pixels is read once per adapter and captured by the binder for
            // sizing each cell.
            WindowManager wm = (WindowManager) getView().getContextActivity().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);

            width = outMetrics.widthPixels;

            // Two equal-weight columns, with 16dp of padding on the left only.
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
            gridLayoutHelper.setWeights(new float[]{50f, 50f});

            gridLayoutHelper.setPadding(SizeUtils.dp2px(16), 0, 0, 0);

            return new BaseDelegateAdapter(getView().getContextActivity(), gridLayoutHelper, R.layout.adapter_card_voucher_item, data.size(), viewType) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {

                    CardVoucherInfoEntity infoEntity = data.get(position);
                    RelativeLayout rl_all = holder.getView(R.id.rl_all);
                    ViewGroup.LayoutParams params = rl_all.getLayoutParams();
                    // Cell width is the screen width minus 48dp, halved, and height is two thirds
                    // of that width. E.g. a 1080px screen at density 3 gives (1080 - 144) / 2 =
                    // 468px wide and 468 * 2 / 3 = 312px tall.
                    params.width = (width - SizeUtils.dp2px(48)) / 2;
                    params.height = params.width * 2 / 3;
                    rl_all.setLayoutParams(params);

                    ImageHelper.obtainImage(mContext, infoEntity.getCardImage(), (TTImageView) holder.getView(R.id.iv_bg));

                    holder.setText(R.id.tv_card_name, infoEntity.getCardName());

                    // Types 0 and 1 show the remaining efficient times as the count.
                    if (infoEntity.getCardType() == 0 || infoEntity.getCardType() == 1) {
                        holder.setVisible(R.id.tv_count_num, true);
                        holder.setVisible(R.id.tv_count_hint, true);
                        holder.setText(R.id.tv_count_num, String.valueOf(infoEntity.getEfficientTimes()));
                        holder.setVisible(R.id.tv_count_hint, true);
                        TextView tvNum = holder.getView(R.id.tv_count_num);
                        TextView tvHint = holder.getView(R.id.tv_count_hint);
                        // A recycled view that last showed a type-3 card still carries the saved
                        // original text size and hint in its tags. Restoring them undoes the 35sp
                        // size and the yuan hint.
                        if (tvNum.getTag(R.id.tv_count_num) != null) {
                            tvNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Float) tvNum.getTag(R.id.tv_count_num));
                            tvHint.setText((CharSequence) tvHint.getTag(R.id.tv_count_hint));
                        }
                    } else if (infoEntity.getCardType() == 3) {

                        holder.setVisible(R.id.tv_count_num, true);
                        holder.setVisible(R.id.tv_count_hint, true);

                        TextView tvNum = holder.getView(R.id.tv_count_num);
                        TextView tvHint = holder.getView(R.id.tv_count_hint);
                        // Saves the original size and hint only once, before the first change, so
                        // the tags keep the layout's values and not the overridden ones.
                        if (tvNum.getTag(R.id.tv_count_num) == null) {
                            tvNum.setTag(R.id.tv_count_num, tvNum.getTextSize());
                            tvHint.setTag(R.id.tv_count_hint, tvHint.getText());
                        }
                        // Shows the sum of the recharge and gift amounts, passed through
                        // StringUtil's two price formatters.
                        holder.setText(R.id.tv_count_num, StringUtil.priceFormat2Int(StringUtil.getPrice2Format(infoEntity.getRechargeAmount() + infoEntity.getGiftAmount())));
                        ((TextView) holder.getView(R.id.tv_count_num)).setTextSize(35f);
                        holder.setText(R.id.tv_count_hint, "元");

                    } else {
                        // All other card types hide both the count and its hint.
                        holder.setVisible(R.id.tv_count_num, false);
                        holder.setVisible(R.id.tv_count_hint, false);
                    }

                    // validType 0 is shown as permanent, 1 as expiring after validDate days, and
                    // any other value as expired.
                    if (infoEntity.getValidType() == 0) {
                        holder.setText(R.id.tv_valid, "永久");
                    } else if (infoEntity.getValidType() == 1) {
                        holder.setText(R.id.tv_valid, infoEntity.getValidDate() + "天后过期");
                    } else {
                        holder.setText(R.id.tv_valid, "已过期");
                    }


                }
            };
        }


    }
}
