/*
 * Loads a paged staff income ranking and lays it out as two vlayout adapters: a header row with a
 * sort toggle, then one row per staff member. The view asks the presenter to fetch a page with
 * getStaffList, gets the records back through showContent, then passes them to
 * initDataListAdapters to build the adapter list. Tapping the header flips the presenter's shared
 * sort state, swaps the arrow images and calls refreshRank on the view with the new sort value.
 * The view is then expected to fetch again with that value.
 */
package com.rennofen.mall.mrb.contract.analysis;

import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.rennofen.mall.mrb.entity.analysis.BeauticianAchievementEntity;
import com.rennofen.mall.mrb.entity.analysis.StaffRankEntity;
import com.rennofen.mall.mrb.utils.StringUtil;
import com.blankj.utilcode.util.StringUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class AnalysisStaffRankContract {

    public interface View extends BaseLceView<List<BeauticianAchievementEntity>> {
        /**
         * Receives 0 or 1 from the header toggle. The same value is meant to be passed on as the
         * order argument of getStaffList.
         */
        void refreshRank(int sortType);
    }

    public static class Presenter extends BasePresenter<View> {

        /**
         * Starts true, so the first header tap takes the else branch. It is flipped after every
         * tap and decides which sortType the next tap produces.
         */
        private boolean mIsNearFarUp = true;

        /**
         * Holds the last value sent to refreshRank, always 0 or 1. It lives on the presenter, so
         * it survives the header being rebound.
         */
        private int sortType = 0;


        /**
         * The header goes first and the staff rows second, so the toggle renders above the
         * ranking. Each call builds new adapters bound to the given list.
         */
        public List<DelegateAdapter.Adapter> initDataListAdapters(List<BeauticianAchievementEntity> recordsBean) {
            List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
            adapters.add(getDataTopAdapter());
            adapters.add(getListAdapter(recordsBean));
            return adapters;
        }


        private DelegateAdapter.Adapter getDataTopAdapter() {
            // Holds a single header item with view type 1, which keeps it apart from the view type
            // 2 staff rows.
            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_rank_staff_top_item, 1, 1) {
                @Override
                public void onBindViewHolder(@NonNull BaseDelegateAdapter.BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    final RelativeLayout rlBtn = holder.getView(R.id.rl_btn);
                    final ImageView up = holder.getView(R.id.iv_up);
                    final ImageView down = holder.getView(R.id.iv_down);

                    if (rlBtn != null) {
                        // The listener is set again on every bind and captures that holder's arrow
                        // views, so the icons it swaps are always those of the row on screen.
                        rlBtn.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                // Worked trace: the flag starts true, so the first tap highlights
                                // the up arrow, sets sortType to 1 and then flips the flag to
                                // false. The second tap takes this branch and sets sortType back
                                // to 0.
                                if (!mIsNearFarUp) {
                                    up.setImageResource(R.mipmap.icon_up_buff);
                                    down.setImageResource(R.mipmap.icon_down_deep_yellow);
                                    sortType = 0;
                                } else {
                                    up.setImageResource(R.mipmap.icon_up_deep_yellow);
                                    down.setImageResource(R.mipmap.icon_down_buff);
                                    sortType = 1;
                                }
                                mIsNearFarUp = !mIsNearFarUp;
                                // Runs after the flag flip, so the view gets the value that has
                                // just been chosen.
                                getView().refreshRank(sortType);
                            }
                        });
                    }
                }
            };
        }

        private DelegateAdapter.Adapter getListAdapter(final List<BeauticianAchievementEntity> data) {
            // The item count is read from data.size() once, when the adapter is created, so data
            // must be non-null. A new list needs a new adapter from initDataListAdapters.
            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_staff_rank_item, data.size(), 2) {
                @Override
                public void onBindViewHolder(@NonNull BaseDelegateAdapter.BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    // An empty avatar clears iv_icon and loads nothing.
                    if (!StringUtils.isEmpty(data.get(position).getBeauticianAvatar())) {
                        ImageHelper.obtainImage(getView().getContextActivity(),
                                data.get(position).getBeauticianAvatar(),
                                holder.<TTImageView>getView(R.id.iv_icon));
                    } else {
                        holder.<ImageView>getView(R.id.iv_icon).setImageDrawable(null);
                    }
                    TextView tvName = holder.getView(R.id.tv_project_name);
                    TextView tvCount = holder.getView(R.id.tv_count);

                    // The divider is hidden for the row at position 2 and for the last row. Other
                    // rows show it.
                    if (position == 2 || position == data.size() - 1) {
                        holder.getView(R.id.line).setVisibility(android.view.View.GONE);
                    } else {
                        holder.getView(R.id.line).setVisibility(android.view.View.VISIBLE);
                    }
                    // Joining with an empty string turns a null name into the text "null".
                    tvName.setText(data.get(position).getBeauticianName() + "");

                    // The income shown is the result of StringUtil.getPrice2thousand, not the raw
                    // value.
                    tvCount.setText(StringUtil.getPrice2thousand(data.get(position).getTotalIncome()));
                }
            };
        }


        /**
         * The page number and sort order come from the caller. The page size is fixed at 20.
         */
        public void getStaffList(final boolean pullToRefresh, int pages, int order) {
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("page", pages);
            paramsMap.put("size", 20);
            paramsMap.put("sortByAsc", order);
            RequestBody body = Api.getRequestBody(paramsMap);
            // The request is tied to the view's lifecycle provider.
            Api.getApiManager().subscribe(Api.getApiService().getBeauticianAchievement(body), getView().getLifecycleProvider(), new ApiCallback<BaseModel<StaffRankEntity>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable e) {
                    // pullToRefresh is passed through so the view can tell a failed refresh from a
                    // failed first load.
                    getView().showError(pullToRefresh, e.code, e.message);
                }

                @Override
                public void start(Disposable disposable) {

                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onNext(BaseModel<StaffRankEntity> model) {
                    // If the model or its data is null, showContent is never called and the view
                    // keeps its current state.
                    if (model != null) {
                        StaffRankEntity data = model.getData();
                        if (data != null) {
                            List<BeauticianAchievementEntity> records = data.getRecords();
                            getView().showContent(pullToRefresh, records);
                        }
                    }
                }
            });
        }

    }
}
