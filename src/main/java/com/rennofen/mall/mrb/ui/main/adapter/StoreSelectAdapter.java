/*
 * Lists the stores of a logged-in user's roles. Each row shows the store name with a role label,
 * and one row is highlighted. Until setSelect is given a position, the highlight follows the
 * server's selected flag on each item. After that, it follows the chosen position only.
 */
package com.rennofen.mall.mrb.ui.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennofen.mall.core.view.adapter.RecyclerBaseAdapter;
import com.rennofen.mall.core.view.adapter.vlayout.BaseHolder;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.entity.response.LoginUserEntity;

import java.util.List;

/**
 * 店铺选择适配器
 */
public class StoreSelectAdapter extends RecyclerBaseAdapter<LoginUserEntity.LoginUserRoles> {

    /**
     * A value of -1 means no local choice yet, so the server flag decides the highlight.
     */
    private int mSelectPos = -1;

    public StoreSelectAdapter(@NonNull Context context, @NonNull List<LoginUserEntity.LoginUserRoles> dataList) {
        super(context, dataList);
    }

    public void setSelect(int pos) {
        // Only the position is stored and no redraw is requested, so the new highlight appears
        // once the rows are bound again.
        mSelectPos = pos;
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_store_select_item, parent, false);
        return new BaseHolder(view);
    }

    @Override
    public void bindDataForView(BaseHolder holder, LoginUserEntity.LoginUserRoles data, int pos) {
        TextView tvName = holder.getView(R.id.tv_name);
        ImageView ivChoose = holder.getView(R.id.iv_choose);
        String rightName = "";
        // Role ids 0, 1 and 2 each map to a label; any other id leaves the label empty.
        if(data.getRoleId()==0){
            rightName="店长";
        }else if(data.getRoleId()==1){
            rightName="全职";
        }else if(data.getRoleId()==2){
            rightName="签约";
        }
        // The store name and the role label are both filled into one format string resource.
        tvName.setText(getContext().getResources().getString(R.string.str_store_name, data.getStoreName(),rightName));

        // 由于判断点击的Pos和通过接口返回的数据，因此 mSelectPos和data.getSelected作为判断
        if (mSelectPos == -1) {
            if (data.getSelected() == 1) {
                tvName.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
                ivChoose.setVisibility(View.VISIBLE);
            } else {
                tvName.setTextColor(getContext().getResources().getColor(R.color.color_333333));
                ivChoose.setVisibility(View.GONE);
            }
        } else {
            // Once a position is set, the server flag is ignored. With mSelectPos 2, a row at
            // position 0 whose selected is 1 is drawn unselected.
            if (pos == mSelectPos) {
                tvName.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
                ivChoose.setVisibility(View.VISIBLE);
            } else {
                tvName.setTextColor(getContext().getResources().getColor(R.color.color_333333));
                ivChoose.setVisibility(View.GONE);
            }
        }
    }
}
