/*
 * Binds organization entries as selectable rows, each showing a name, a check icon and a flag
 * shown when the entry lacks the chosen category or project. Rows with state 0 are grayed out and
 * disabled. Tapping an enabled row flips that entity's select flag and redraws its icon. Both a
 * tap and a bind rescan the whole shared list, then tell the listener whether every state-1 entry
 * is selected.
 */
package com.rennofen.mall.mrb.ui.mine.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.entity.mine.OrganizationEntity;

import java.util.List;

public class StoreItemLastAdapter extends RecyclerBaseAdapter<OrganizationEntity> {
    /**
     * 0 picks the category wording for the flag and 1 the project wording; any other value leaves
     * the flag text as the recycled view had it.
     */
    private int type;
    private Context context;
    StoreItemAdapter.SelectListener listener;
    /**
     * This is the same list handed to the base adapter, and the select-all scans below read the
     * flags stored on its entities.
     */
    List<OrganizationEntity> list;
    /**
     * When true, the row is disabled after binding whatever its state, because the check runs
     * after the state branch.
     */
    boolean isDisable;

    public StoreItemLastAdapter(int type, @NonNull Context context, @NonNull List<OrganizationEntity> list, StoreItemAdapter.SelectListener listener, boolean isDisable) {
        super(context, list);
        this.type = type;
        this.context = context;
        this.listener = listener;
        this.list = list;
        this.isDisable = isDisable;
    }

    @Override
    protected void bindDataForView(ViewHolder holder, OrganizationEntity organizationEntity, int position) {
        if (type == 0) {
            holder.setText(R.id.tv_flag, "未包含所选分类");
        } else if (type == 1) {
            holder.setText(R.id.tv_flag, "未包含所选项目");
        }
        if (organizationEntity.isSelect()) {
            holder.setBackgroundRes(R.id.iv_selected, R.mipmap.store_select);
        } else {
            holder.setBackgroundRes(R.id.iv_selected, R.mipmap.store_select_not);
        }
        //未包含时 置灰
        if (organizationEntity.getState() == 0) {
            holder.getView(R.id.tv_flag).setVisibility(View.VISIBLE);
            // The gray icon overrides the selected or unselected icon set just above, so a state-0
            // row looks the same either way.
            holder.setBackgroundRes(R.id.iv_selected, R.mipmap.store_select_gray);
            holder.itemView.setEnabled(false);
        } else {
            holder.getView(R.id.tv_flag).setVisibility(View.GONE);
            holder.itemView.setEnabled(true);
        }
        holder.setText(R.id.tv_storeName, organizationEntity.getEntityName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The select flag lives on the entity, not the view, so it survives recycling and
                // is what both scans read.
                organizationEntity.setSelect(!organizationEntity.isSelect());
                if (organizationEntity.isSelect()) {
                    holder.setBackgroundRes(R.id.iv_selected, R.mipmap.store_select);
                } else {
                    holder.setBackgroundRes(R.id.iv_selected, R.mipmap.store_select_not);
                }
                // Any state-1 entry left unselected means not all are chosen; state-0 entries
                // never count against the result.
                for (OrganizationEntity entity : list) {
                    if (!entity.isSelect() && entity.getState() == 1) {
                        listener.setSelect(false);
                        return;
                    }
                }
                listener.setSelect(true);
            }
        });
        if (isDisable) {
            holder.itemView.setEnabled(false);
        }
        //判断是否选中全部
        int tempInitCount = 0;
        // The bind-time scan runs the same check as the tap handler. Example: states [1,1,0] with
        // selects [true,true,false] give no early return and a state-0 count of 1, so 1 < 3
        // reports true.
        for (OrganizationEntity entity : list) {
            if (!entity.isSelect() && entity.getState() == 1) {
                listener.setSelect(false);
                return;
            } else {
                if (entity.getState() == 0) {
                    tempInitCount++;
                }
            }
        }
        // True is reported only if at least one state-1 entry exists. An empty list, or one with
        // only state-0 entries, reports nothing.
        if (tempInitCount < list.size()) {
            listener.setSelect(true);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_project_settle_item_last, parent, false);
        return new ViewHolder(itemView);
    }


    public interface SelectListener {
        void setSelect(boolean select);
    }

}
