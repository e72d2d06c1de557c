/*
 * Loads paged rankings of projects or service types from the server and builds the vlayout
 * adapters that show them as a header row plus a ranked list. The view asks for pages through
 * getProjectRank or getServerTypeRank. Both share one page counter and one accumulated result,
 * which is handed whole to showContent after each response. initDataListAdapters turns a list into
 * a header adapter, whose sort button toggles the order and calls the view's refreshRank, and a
 * list adapter that numbers rows by that order. The type argument picks the metric shown: 1 sales
 * count, 2 amount, 3 page views, otherwise collections.
 */
package com.rennofen.mall.mrb.contract.analysis;

import android.support.annotation.NonNull;
import android.util.ArrayMap;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.base.BaseModel2;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.rennofen.mall.core.view.base.BaseLceView;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.entity.analysis.ServerTypeRankEntity;
import com.rennofen.mall.mrb.utils.StringUtil;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.blankj.utilcode.util.SizeUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class AnalysisRankContract {

    /**
     * The LCE view receives the accumulated page model and is told the new order when the user
     * flips the sort button.
     */
    public interface View extends BaseLceView<BaseModel2<List<ServerTypeRankEntity.RecordsBean>>> {
        void refreshRank(int sortType);
    }

    public static class Presenter extends BasePresenter<View>{

        /**
         * Total from the latest non-null response; the list adapter uses it to number rows
         * counting down.
         */
        private int dataTotal = 0;
        /**
         * Next page to request, shared by both rank queries.
         */
        private int mPage = 1;
        /**
         * Holds the rows of every page loaded so far. A refresh clears it and load-more appends to
         * it, and the same object goes to showContent each time.
         */
        private BaseModel2<List<ServerTypeRankEntity.RecordsBean>> listDatas = new BaseModel2<>();
        private int sortType = 1;
        /**
         * Toggle state behind the header button. It starts false, so the first tap sets sortType 1
         * and highlights the up arrow, then flips to true; the second tap sets 2 and highlights
         * the down arrow.
         */
        private boolean mIsNearFarUp = false;

        /**
         * Header adapter with one row. Its name column depends on whether the employee type is 1
         * or 2, and its value title depends on type.
         */
        private DelegateAdapter.Adapter getDataTopAdapter(final int type){
            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_rank_data_top_item, 1, 1) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);

                    RelativeLayout view = (RelativeLayout) holder.getView(R.id.rl_btn);
                    final ImageView up = (ImageView) holder.getView(R.id.iv_up);
                    final ImageView down = (ImageView) holder.getView(R.id.iv_down);
                    final int userSelectedEmployeeType = UserUtils.getUserSelectedEmployeeType();
                    if (userSelectedEmployeeType == 1 || userSelectedEmployeeType == 2) {
                        ((TextView) holder.getView(R.id.tv_project_name)).setText(R.string.analysis_project_rank);
                    } else {
                        ((TextView) holder.getView(R.id.tv_project_name)).setText(R.string.analysis_project_name);
                    }
                    if (type == 1) {
                        ((TextView) holder.getView(R.id.sale_title)).setText(R.string.analysis_current_month_str_sales_volume);
                    } else if (type == 2) {
                        ((TextView) holder.getView(R.id.sale_title)).setText(R.string.analysis_current_month_str_saleroom);
                    } else if (type == 3) {
                        ((TextView) holder.getView(R.id.sale_title)).setText(R.string.analysis_current_month_str_visitor_volume);
                    } else if (type == 4) {
                        ((TextView) holder.getView(R.id.sale_title)).setText(R.string.analysis_str_collection);
                    }

                    if (view != null) {
                        view.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                if (!mIsNearFarUp){
                                    up.setImageResource(R.mipmap.icon_up_deep_yellow);
                                    down.setImageResource(R.mipmap.icon_down_buff);
                                    sortType = 1;
                                }else {
                                    up.setImageResource(R.mipmap.icon_up_buff);
                                    down.setImageResource(R.mipmap.icon_down_deep_yellow);
                                    sortType = 2;
                                }
                                mIsNearFarUp = !mIsNearFarUp;
                                // The presenter does not reload here; the view receives the new
                                // order through refreshRank and decides what to request.
                                getView().refreshRank(sortType);
                            }
                        });
                    }
                }
            };
        }

        /**
         * The sortType parameter shadows the field, so numbering follows the value passed to
         * initDataListAdapters, not the header's latest tap.
         */
        private DelegateAdapter.Adapter getListAdapter(final int type, final List<ServerTypeRankEntity.RecordsBean> data, final int sortType) {

            // The LinearLayoutHelper is used through its MarginLayoutHelper type to add 10dp of
            // bottom padding under the list.
            MarginLayoutHelper layoutHelper = (MarginLayoutHelper) new LinearLayoutHelper();
            layoutHelper.setPaddingBottom(SizeUtils.dp2px(10f));

            // data.size() is read once, when the adapter is built.
            return new BaseDelegateAdapter(getView().getContextActivity(), layoutHelper, R.layout.adapter_rank_item, data.size(),
                    2) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);

                    ImageView img = (TTImageView) holder.getView(R.id.img);
                    TextView title = (TextView) holder.getView(R.id.tv_project_name);
                    TextView subTitle = (TextView) holder.getView(R.id.tv_count);
                    TextView subTitle1 = (TextView) holder.getView(R.id.rank);
                    // Visibility is set on every bind, so a recycled holder always shows the rank
                    // and hides the image.
                    subTitle1.setVisibility(android.view.View.VISIBLE);
                    img.setVisibility(android.view.View.GONE);
                    subTitle.setTextColor(getView().getContextActivity().getResources().getColor(R.color.color_333333));
                    // With sortType 2, ranks count up from 1, so position 0 shows "1". Any other
                    // value counts down from dataTotal, e.g. dataTotal 45 shows 45, 44 for
                    // positions 0, 1.
                    if (sortType == 2) {
                        subTitle1.setText(position + 1 + "");
                    }else {
                        subTitle1.setText(dataTotal - position + "");
                    }
                    // Any type other than 1, 2 or 3 shows the collection count.
                    if (type == 1) {
                        subTitle.setText(data.get(position).getSaleNum() + "");
                    } else if (type == 2) {
                        subTitle.setText(StringUtil.getPrice2thousand(data.get(position).getTotalAmount()));
                    } else if (type == 3) {
                        subTitle.setText(data.get(position).getPageViewNum() + "");
                    } else {
                        subTitle.setText(data.get(position).getCollectNum() + "");
                    }

                    // Employee types 1 and 2 see the service type name and others the project
                    // name, matching the header's title choice.
                    final int userSelectedEmployeeType = UserUtils.getUserSelectedEmployeeType();
                    if (userSelectedEmployeeType == 1 || userSelectedEmployeeType == 2) {
                        title.setText(data.get(position).getServerTypeName());
                    } else {
                        title.setText(data.get(position).getProjectName());
                    }

                }
            };
        }

        /**
         * A refresh restarts at page 1 and load-more advances one page. Each request asks for 20
         * rows in the given sort.
         */
        public void getProjectRank(final boolean pullToRefresh , int projectRank, int sort) {
            if (pullToRefresh) {
                mPage = 1;
            } else {
                mPage++;
            }

            Map<String, Object> params = new ArrayMap<>();
            params.put("page", mPage);
            params.put("size", 20);
            params.put("sort", sort);
            params.put("projectRank", projectRank);

            RequestBody requestBody = Api.getRequestBody(params);
            // Passing the lifecycle provider ties the request to the view, so a response after the
            // view ends does not reach these callbacks.
            Api.getApiManager().subscribe(Api.getApiService().getProjectRankList(requestBody), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<BaseModel2<List<ServerTypeRankEntity.RecordsBean>>>>() {
                        @Override
                        public void start(Disposable disposable) {

                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {

                            // A failed load-more is rolled back: if page 3 fails, mPage returns to
                            // 2, so the next attempt asks for 3 again. A failed refresh stays at
                            // 1.
                            if (mPage > 1) {
                                mPage--;
                            }
                            getView().showError(pullToRefresh, throwable.code, throwable.message);
                        }

                        @Override
                        public void onNext(BaseModel<BaseModel2<List<ServerTypeRankEntity.RecordsBean>>> model) {
                            // A null model leaves both the list and the view unchanged.
                            if (model == null) {
                                return;
                            }

                            // Creates the holder and its record list on demand, so the calls below
                            // never meet null.
                            if (listDatas == null) {
                                listDatas = new BaseModel2<>();
                            }

                            if (listDatas.getRecords() == null) {
                                listDatas.setRecords(new ArrayList<ServerTypeRankEntity.RecordsBean>());
                            }

                            // Records are cleared only when a refresh response arrives, so a
                            // failed refresh keeps the old rows in listDatas.
                            if (pullToRefresh) {
                                listDatas.getRecords().clear();

                            }
                            BaseModel2<List<ServerTypeRankEntity.RecordsBean>> data = model.getData();
                            if (data != null) {
                                // dataTotal is updated whenever data is present, even when the
                                // page holds no records.
                                dataTotal = data.getTotal();
                            }
                            // Paging metadata and rows are copied only for a non-empty page. An
                            // empty page keeps the previous metadata, yet showContent below still
                            // runs.
                            if (data!= null && data.getRecords() != null && data.getRecords().size() > 0) {
                                listDatas.setCurrent(data.getCurrent());
                                listDatas.setTotal(data.getTotal());
                                listDatas.setHitCount(data.isHitCount());
                                listDatas.setOptimizeCountSql(data.isOptimizeCountSql());
                                listDatas.setPages(data.getPages());
                                listDatas.setSearchCount(data.isSearchCount());

                                listDatas.getRecords().addAll(data.getRecords());
                            }
                            // The view always receives the same listDatas instance, holding every
                            // page loaded so far.
                            getView().showContent(pullToRefresh,listDatas);
                        }

                    });
        }

        /**
         * Same flow and shared state as getProjectRank; only the endpoint and the serverTypeRank
         * key differ.
         */
        public void getServerTypeRank(final boolean pullToRefresh , int serverTypeRank, int sort) {
            if (pullToRefresh) {
                mPage = 1;
            } else {
                mPage++;
            }

            Map<String, Object> params = new ArrayMap<>();
            params.put("page", mPage);
            params.put("size", 20);
            params.put("sort", sort);
            params.put("serverTypeRank", serverTypeRank);

            RequestBody requestBody = Api.getRequestBody(params);
            Api.getApiManager().subscribe(Api.getApiService().getServerTypeRankList(requestBody), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<BaseModel2<List<ServerTypeRankEntity.RecordsBean>>>>() {
                        @Override
                        public void start(Disposable disposable) {

                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {

                            if (mPage > 1) {
                                mPage--;
                            }
                            getView().showError(pullToRefresh, throwable.code, throwable.message);
                        }

                        @Override
                        public void onNext(BaseModel<BaseModel2<List<ServerTypeRankEntity.RecordsBean>>> model) {
                            if (model == null) {
                                return;
                            }

                            if (listDatas == null) {
                                listDatas = new BaseModel2<>();
                            }

                            if (listDatas.getRecords() == null) {
                                listDatas.setRecords(new ArrayList<ServerTypeRankEntity.RecordsBean>());
                            }

                            if (pullToRefresh) {
                                listDatas.getRecords().clear();

                            }
                            BaseModel2<List<ServerTypeRankEntity.RecordsBean>> data = model.getData();
                            if (data != null) {
                                dataTotal = data.getTotal();
                            }
                            if (data != null && data.getRecords() != null && data.getRecords().size() > 0) {
                                listDatas.setCurrent(data.getCurrent());
                                listDatas.setTotal(data.getTotal());
                                listDatas.setHitCount(data.isHitCount());
                                listDatas.setOptimizeCountSql(data.isOptimizeCountSql());
                                listDatas.setPages(data.getPages());
                                listDatas.setSearchCount(data.isSearchCount());

                                listDatas.getRecords().addAll(data.getRecords());
                            }
                            getView().showContent(pullToRefresh,listDatas);

                        }
                    });
        }

        /**
         * The header adapter is added before the list adapter, so the header row sits above the
         * ranked rows in the DelegateAdapter.
         */
        public List<DelegateAdapter.Adapter> initDataListAdapters(int type, List<ServerTypeRankEntity.RecordsBean> data, int sort) {

            List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
            adapters.add(getDataTopAdapter(type));
            adapters.add(getListAdapter(type, data,sort));
            return adapters;
        }
    }


}
