/*
 * Loads the personal label tree and builds vlayout adapters for a two-level picker: a
 * single-column parent list of label groups and a three-column grid of one group's child labels.
 * initModuleAdapter builds the parent list and initModuleAdapter2 builds the grid. The view hears
 * of a parent choice through sendSelectedPosition and of each child toggle through
 * SelectedLableIds. The presenter keeps the chosen parent's index in perPosition and the selected
 * child ids in lableIds, which is the list handed in by initSelectLables and is changed in place.
 * That call must come before any grid row is bound or clicked, since both read lableIds without a
 * null check.
 */
package com.rennofen.mall.mrb.contract.mine;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.rennofen.mall.core.view.adapter.vlayout.BaseHolder;
import com.rennofen.mall.core.view.base.BaseLceView;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.entity.mine.StaffLablesEntity;
import com.blankj.utilcode.util.SizeUtils;
import com.tencent.qcloud.ugckit.utils.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SaffLablesContract {

    public interface View extends BaseLceView<List<StaffLablesEntity>> {
        void sendSelectedPosition(int position);
        void SelectedLableIds(int pPosition, int Position, ArrayList<Integer> selectLables);
    }

    public static class Presenter extends BasePresenter<View> {

        private BaseDelegateAdapter mAdapter;
        /**
         * Index of the highlighted parent row. It starts at 0 and changes only on parent clicks,
         * and every child toggle reports it so the view knows which group the child belongs to.
         */
        private int perPosition = 0;
        /**
         * Same list object the caller passed to initSelectLables, so additions and removals made
         * here are visible to the caller.
         */
        private ArrayList<Integer> lableIds;

        /**
         * 获取所有个人标签
         */
        public void getAllPersonalLabels() {
            Api.getApiManager().subscribe(Api.getApiService()
                    .getAllPersonalLabel(), getView().getLifecycleProvider(), new ApiCallback<BaseModel<ArrayList<StaffLablesEntity>>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    // A failed load is reported with the refresh flag set to true, while a
                    // successful one below uses false.
                    getView().showError(true, throwable.code, throwable.message);
                }

                @Override
                public void start(Disposable d) {

                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onNext(BaseModel<ArrayList<StaffLablesEntity>> arrayListBaseModel) {
                    List<StaffLablesEntity> data = arrayListBaseModel.getData();

                    getView().showContent(false, data);
                }
            });
        }

        /**
         * 子标签列表显示绑定
         */
        public BaseDelegateAdapter initChildrenAdapter(final List<StaffLablesEntity.ChildrenBean> data) {

            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
            gridLayoutHelper.setBgColor(getView().getContextActivity().getResources().getColor(R.color.color_ffffff));
            //设置各个元素之间垂直间隔
            gridLayoutHelper.setVGap(SizeUtils.dp2px(0));
            //设置各个元素之间水平间隔
            gridLayoutHelper.setHGap(SizeUtils.dp2px(0));
            //设置该布局边距
            gridLayoutHelper.setPadding(SizeUtils.dp2px(0), 0, SizeUtils.dp2px(0), 0);
            float[] floats = {33, 33, 33};
            gridLayoutHelper.setWeights(floats);
            BaseDelegateAdapter mAdapter = new BaseDelegateAdapter(getView().getContextActivity(),
                    gridLayoutHelper, R.layout.attachserver_item, data.size(), 10) {

                @Override
                public void onBindViewHolder(BaseViewHolder holder, final int position) {
                    super.onBindViewHolder(holder, position);
                    TextView tv_service_name = holder.getView(R.id.tv_service_name);
                    tv_service_name.setText(data.get(position).getName());
                    tv_service_name.setBackground(getView().getContextActivity().getResources().getDrawable(R.drawable.shape_f7f7f7_15));
                    //如果默认选中了。那就直接显示
                    if (lableIds.size() > 0) {
                        for (int i = 0; i < lableIds.size(); i++) {
                            if (lableIds.get(i).intValue() == data.get(position).getId()) {
                                tv_service_name.setBackground(getView().getContextActivity().getResources().getDrawable(R.drawable.shape_ffe6cc_15));
                            }
                        }
                    }

                    //设置点击事件
                    holder.getItemView().setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            if (lableIds.size() > 0) {
                                for (int i = 0; i < lableIds.size(); i++) {
                                    // A match means the child is already selected. Its id is
                                    // removed by index and the handler returns at once, so
                                    // removals never reach the cap check below.
                                    if (lableIds.get(i).intValue() == data.get(position).getId()) {
                                        //存在就移除
                                        lableIds.remove(i);
                                        //跟新元素状态
                                        data.get(position).setSelect(false);
                                        // The adapter does not rebind itself; the view receives
                                        // the parent index, the clicked child position and the
                                        // updated id list, and must redraw.
                                        getView().SelectedLableIds(perPosition, position, lableIds);
                                        return;
                                    }
                                }
                                // Reached only for a child that is not yet selected, and five ids
                                // is the ceiling. Example: with five held, tapping one of them
                                // removes it above, while tapping any other shows the toast and
                                // leaves both lableIds and the child's flag unchanged.
                                if (lableIds.size() == 5) {
                                    ToastUtil.toastLongMessage("个人标签不超过5个!");
                                    return;
                                }
                                //不存在就添加
                                lableIds.add(data.get(position).getId());
                                data.get(position).setSelect(true);
                                getView().SelectedLableIds(perPosition, position, lableIds);
                            } else {
                                //默认添加进去
                                lableIds.add(data.get(position).getId());
                                data.get(position).setSelect(true);
                                getView().SelectedLableIds(perPosition, position, lableIds);
                            }

                        }
                    });

                }
            };

            return mAdapter;
        }

        /**
         * vlayout 父列表
         */
        private DelegateAdapter.Adapter initParentAdapter(final List<StaffLablesEntity> data) {
            // The parent adapter is kept in the mAdapter field so the click handler can call
            // notifyDataSetChanged on it. Its colors come from the context field, which
            // initModuleAdapter sets before calling this.
            mAdapter = new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_parent_lables_item, data.size(), 3) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
                    super.onBindViewHolder(holder, position);
                    TextView tv_value = (TextView) holder.getView(R.id.tv_value);

                    if (data != null && data.size() > 0) {
                        StaffLablesEntity entity = data.get(position);
                        // The selected group row is white and the others are grey; the click
                        // handler below moves the flag.
                        if (entity.getSelect()) {
                            tv_value.setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));
                        } else {
                            tv_value.setBackgroundColor(context.getResources().getColor(R.color.color_EFEFEF));
                        }
                        tv_value.setText(entity.getName());
                    }

                    holder.setOnItemClickListener(new BaseHolder.OnViewClickListener() {
                        @Override
                        public void onViewClick(android.view.View view, int position) {
                            // Clicking the row already highlighted does nothing. Otherwise the old
                            // row's flag is cleared before perPosition is overwritten, because the
                            // old index is needed to find that row, and the whole list is rebound
                            // so both rows repaint. Example: moving from 0 to 2 unselects entity
                            // 0, selects entity 2 and sends 2 to the view.
                            if (perPosition != position) {
                                data.get(perPosition).setSelect(false);
                                data.get(position).setSelect(true);
                                getView().sendSelectedPosition(position);
                                perPosition = position;
                                notifyDataSetChanged();

                            }

                        }
                    });
                }
            };

            return mAdapter;
        }

        /**
         * Activity handed to initModuleAdapter or initModuleAdapter2; the parent adapter reads its
         * resources while binding.
         */
        private Activity context;

        /**
         * 初始化适配器数据
         */
        public List<DelegateAdapter.Adapter> initModuleAdapter(Activity context, List<StaffLablesEntity> list) {
            this.context = context;
            List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
            // A null list yields no adapters, but an empty list still yields a parent adapter with
            // no rows.
            if (list == null) return adapters;
            adapters.add(initParentAdapter(list));
            return adapters;
        }


        public List<DelegateAdapter.Adapter> initModuleAdapter2(Activity context, List<StaffLablesEntity.ChildrenBean> list) {
            this.context = context;
            List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
            // Unlike the parent list, both a null and an empty child list produce no adapter, so
            // the grid section is simply absent.
            if (list != null && list.size() != 0) {
                adapters.add(initChildrenAdapter(list));
            }
            return adapters;
        }

        public void initSelectLables(ArrayList<Integer> selectLables) {
            this.lableIds = selectLables;
        }
    }
}
