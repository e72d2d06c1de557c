/*
 * Lists organizations, each with a selection marker. Tapping a row flips the entity's select flag,
 * redraws the marker at once and reports the new state and the row position to SelectListener.
 * Rows with state 0 show the tv_flag label and a grey marker and are disabled, so they cannot be
 * toggled. Selection is stored on the entities themselves, which live in the list the caller
 * passed in.
 */
package com.rennofen.mall.mrb.ui.mine.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.entity.mine.EmployeeOrganizationEntity;

import java.util.List;

public class EmployeeStoreItemAdapter extends RecyclerBaseAdapter<EmployeeOrganizationEntity> {
    private Context context;

    /**
     * This listener is called on every toggle. It must not be null if rows can be clicked.
     */
    SelectListener listener;
    List<EmployeeOrganizationEntity> list;

    public EmployeeStoreItemAdapter(@NonNull Context context, @NonNull List<EmployeeOrganizationEntity> list, SelectListener listener) {
        super(context, list);
        this.context = context;
        this.listener = listener;
        this.list = list;
    }

    @Override
    protected void bindDataForView(ViewHolder holder, EmployeeOrganizationEntity organization, int position) {
        // This sets the marker from the select flag first. The state check below may replace it
        // with the grey marker.
        if (organization.isSelect()) {
            holder.setBackgroundRes(R.id.iv_selected, R.mipmap.store_select);
        } else {
            holder.setBackgroundRes(R.id.iv_selected, R.mipmap.store_select_not);
        }
        //公司入驻 状态 0 已入驻 1 未入驻
        if (organization.getState() == 0) {//已入驻
            holder.getView(R.id.tv_flag).setVisibility(View.VISIBLE);
            holder.setBackgroundRes(R.id.iv_selected, R.mipmap.store_select_gray);
            holder.itemView.setEnabled(false);
        } else {
            holder.getView(R.id.tv_flag).setVisibility(View.GONE);
            // Rows are enabled again here so that a recycled view disabled for a state-0 entry
            // becomes clickable.
            holder.itemView.setEnabled(true);
        }
        RecyclerView recyclerView = holder.getView(R.id.recyclerview);
        ImageView ivState = holder.getView(R.id.iv_state);
        holder.setText(R.id.tv_storeName, organization.getEntityName());
        // Each bind sets a new listener that captures this entity, this holder and the position as
        // they were at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                organization.getChildren();
                organization.setSelect(!organization.isSelect());
                if (organization.isSelect()) {
                    holder.setBackgroundRes(R.id.iv_selected, R.mipmap.store_select);
                } else {
                    holder.setBackgroundRes(R.id.iv_selected, R.mipmap.store_select_not);
                }
                listener.setSelect(organization.isSelect(), position);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_store_settle_item, parent, false);
        return new ViewHolder(rootView);
    }

    /**
     * The callback that receives the row's new selection state and its position after each toggle.
     */
    public interface SelectListener {
        void setSelect(boolean hasSelect, int posistion);
    }
}
