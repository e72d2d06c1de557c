/*
 * Shows organization entries as rows, each with a select icon and a nested list of its children,
 * built on every bind with StoreItemLastAdapter. Entries with state 0 are flagged, greyed out and
 * disabled. Toggling a row's selection copies it down to enabled children and grandchildren
 * through setState. It then reports through SelectListener whether every enabled top-level entry
 * is selected. Nested adapters report back through their own SelectListener, which updates the
 * parent row and repeats the same check. isDisable disables every row and is passed down to the
 * nested adapters.
 */
package com.rennofen.mall.mrb.ui.mine.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.entity.mine.OrganizationEntity;
import com.rennofen.mall.mrb.widgets.MyRecyclerView;

import java.util.List;

public class StoreItemAdapter extends RecyclerBaseAdapter<OrganizationEntity> {
    /**
     * 0 and 1 choose the flag text, which means the entry lacks the chosen category or the chosen
     * project. The value is also passed to the nested adapters.
     */
    private int type;
    /**
     * Receives true when every top-level entry with state 1 is selected, and false when one is
     * not.
     */
    SelectListener listener;
    /**
     * The same list object as the base adapter's data, scanned for the all-selected check.
     */
    List<OrganizationEntity> list;
    boolean isDisable;
    private Context context;

    public StoreItemAdapter(int type, @NonNull Context context, @NonNull List<OrganizationEntity> dataList, SelectListener listener, boolean isDisable) {
        super(context, dataList);
        this.type = type;
        this.context = context;
        this.listener = listener;
        this.list = dataList;
        this.isDisable = isDisable;
    }

    /**
     * Copies the entry's select flag to its children with state 1, and from each of those to their
     * own children with state 1. Children with state 0, and everything below them, keep their
     * flags. Example: a selected parent has child A (state 1, with child A1 of state 1) and child
     * B (state 0). A and A1 become selected, and B stays as it was.
     */
    public void setState(OrganizationEntity it) {
        if (it == null) {
            return;
        }
        if (it.getChildren() == null) {
            return;
        }
        if (it.getChildren().size() == 0) {
            return;
        }
        for (OrganizationEntity o : it.getChildren()) {
            if (o.getState() == 1) {
                o.setSelect(it.isSelect());
                if (o == null) {
                    continue;
                }
                if (o.getChildren() == null) {
                    continue;
                }
                if (o.getChildren().size() == 0) {
                    continue;
                }
                for (OrganizationEntity s : o.getChildren()) {
                    if (s.getState() == 1) {
                        s.setSelect(it.isSelect());
                    }
                }
            }
        }
    }

    @Override
    protected void bindDataForView(ViewHolder holder, OrganizationEntity storeCouponBean, int position) {
        // Any other type value leaves the flag text as the layout or an earlier bind set it.
        if (type == 0) {
            holder.setText(R.id.tv_flag, "未包含所选分类");
        } else if (type == 1) {
            holder.setText(R.id.tv_flag, "未包含所选项目");
        }
        if (storeCouponBean.isSelect()) {
            holder.setBackgroundRes(R.id.iv_selected, R.mipmap.store_select);
        } else {
            holder.setBackgroundRes(R.id.iv_selected, R.mipmap.store_select_not);
        }
        // State 0 replaces the icon chosen above with the grey one and disables the row. State 1
        // re-enables the row, which matters because holders are reused.
        if (storeCouponBean.getState() == 0) {
            holder.getView(R.id.tv_flag).setVisibility(View.VISIBLE);
            holder.setBackgroundRes(R.id.iv_selected, R.mipmap.store_select_gray);
            holder.getView(R.id.iv_selected).setEnabled(false);
            holder.itemView.setEnabled(false);
        } else {
            holder.getView(R.id.tv_flag).setVisibility(View.GONE);
            holder.getView(R.id.iv_selected).setEnabled(true);
            holder.itemView.setEnabled(true);
        }
        holder.setText(R.id.tv_storeName, storeCouponBean.getEntityName());
        // Applied after the state check so that isDisable wins over state 1.
        if (isDisable) {
            holder.getView(R.id.iv_selected).setEnabled(false);
            holder.itemView.setEnabled(false);
        }
        MyRecyclerView recyclerView = (MyRecyclerView) holder.getView(R.id.recyclerView);
        // A new nested adapter is created on every bind. Its callback stores the nested result as
        // this row's selection, updates the icon, then runs the all-selected check over the
        // top-level list.
        StoreItemLastAdapter secondkillAdapter = new StoreItemLastAdapter(type, context, storeCouponBean.getChildren(), new SelectListener() {
            @Override
            public void setSelect(boolean isSelect) {
                storeCouponBean.setSelect(isSelect);
                if (storeCouponBean.isSelect()) {
                    holder.setBackgroundRes(R.id.iv_selected, R.mipmap.store_select);
                } else {
                    holder.setBackgroundRes(R.id.iv_selected, R.mipmap.store_select_not);
                }
                // Stops at the first enabled entry that is not selected and reports false.
                // Reaching the end of the list reports true.
                for (OrganizationEntity it : list) {

                    if (!it.isSelect() && it.getState() == 1) {
                        listener.setSelect(false);
                        return;
                    }
                }
                listener.setSelect(true);
            }
        }, isDisable);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(secondkillAdapter);

        // A row without children has no expand arrow. Tapping anywhere on it toggles the
        // selection, and the select icon gets no listener of its own.
        if (storeCouponBean.getChildren() == null || storeCouponBean.getChildren().size() == 0) {
            holder.getView(R.id.iv_state).setVisibility(View.GONE);
            holder.getView(R.id.iv_selected).setOnClickListener(null);
            holder.getView(R.id.iv_selected).setClickable(false);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles first, then copies the flag to the children with setState, and only
                    // then refreshes the nested list so it draws the new flags.
                    storeCouponBean.setSelect(!storeCouponBean.isSelect());
                    setState(storeCouponBean);
                    secondkillAdapter.notifyDataSetChanged();
                    if (storeCouponBean.isSelect()) {
                        holder.setBackgroundRes(R.id.iv_selected, R.mipmap.store_select);

                    } else {
                        holder.setBackgroundRes(R.id.iv_selected, R.mipmap.store_select_not);
                    }
                    for (OrganizationEntity it : list) {
                        if (!it.isSelect() && it.getState() == 1) {
                            listener.setSelect(false);
                            return;
                        }
                    }
                    listener.setSelect(true);
                }
            });
        } else {
            // With children, the select icon toggles the selection, and a tap on the row shows or
            // hides the nested list instead.
            holder.getView(R.id.iv_state).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_selected).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    storeCouponBean.setSelect(!storeCouponBean.isSelect());
                    setState(storeCouponBean);
                    secondkillAdapter.notifyDataSetChanged();
                    if (storeCouponBean.isSelect()) {
                        holder.setBackgroundRes(R.id.iv_selected, R.mipmap.store_select);

                    } else {
                        holder.setBackgroundRes(R.id.iv_selected, R.mipmap.store_select_not);
                    }
                    for (OrganizationEntity it : list) {
                        if (!it.isSelect() && it.getState() == 1) {
                            listener.setSelect(false);
                            return;
                        }
                    }
                    listener.setSelect(true);
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (recyclerView.getVisibility() == View.VISIBLE) {
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        // Runs on every bind. Example: three entries with states 1, 0 and 1, where both state-1
        // entries are selected. No unselected enabled entry is found, disableNum ends at 1, and
        // since 1 < 3, true is reported. If every entry has state 0, nothing is reported.
        int disableNum = 0;
        for (OrganizationEntity it : list) {
            if (!it.isSelect() && it.getState() == 1) {
                listener.setSelect(false);
                return;
            }
            if (it.getState() == 0) {
                disableNum++;
            }
        }
        if (disableNum < list.size()) {
            listener.setSelect(true);
        }


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_project_settle_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Implemented by the caller to receive the top-level result. This adapter also implements it
     * to receive results from the nested adapters.
     */
    public interface SelectListener {
        void setSelect(boolean isSelect);
    }
}
