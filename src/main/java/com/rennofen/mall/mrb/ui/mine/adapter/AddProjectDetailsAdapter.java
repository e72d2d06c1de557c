/*
 * Shows project description entries as rows, each with either an image loaded through ImageHelper
 * or a line of text. The row whose position equals selPosition gets the color_b4 background, and
 * every other row gets white. setSelPosition only stores the index. The highlight moves only when
 * rows are bound again, for example after setDataChange, which empties the adapter's own list,
 * refills it from the argument and notifies.
 */
package com.rennofen.mall.mrb.ui.mine.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennofen.mall.core.image.ImageHelper;
import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.entity.mine.ProjectDetailsDescEntity;

import java.util.List;

public class AddProjectDetailsAdapter extends RecyclerBaseAdapter<ProjectDetailsDescEntity> {
    /**
     * The value -1 highlights no row, because adapter positions start at 0.
     */
    private int selPosition = -1;

    public int getSelPosition() {
        return selPosition;
    }

    public AddProjectDetailsAdapter(@NonNull Context context, @NonNull List<ProjectDetailsDescEntity> parentList) {
        super(context, parentList);
        selPosition = -1;
    }

    public void setDataChange(List<ProjectDetailsDescEntity> parentList) {
        getDataList().clear();
        getDataList().addAll(parentList);
        notifyDataSetChanged();
    }

    /**
     * This does not call notify, so a new value shows only once the affected rows are bound again.
     */
    public void setSelPosition(int selPosition) {
        this.selPosition = selPosition;

    }

    @Override
    protected void bindDataForView(ViewHolder holder, ProjectDetailsDescEntity descEntity, int position) {
        TextView tvText = holder.getView(R.id.tv_text);
        TTImageView ivImg = holder.getView(R.id.iv_img);
        // equals is called on getType(), so a null type throws a NullPointerException. Any type
        // other than "image" is shown as text.
        if (descEntity.getType().equals("image")) {
            ImageHelper.obtainImage(getContext(), descEntity.getValue(), ivImg);
            tvText.setVisibility(View.GONE);
            ivImg.setVisibility(View.VISIBLE);
        } else {
            tvText.setText(descEntity.getValue());
            tvText.setVisibility(View.VISIBLE);
            ivImg.setVisibility(View.GONE);
        }

        // Both branches set a background, so a recycled row never keeps the highlight of the row
        // it showed before.
        if (selPosition == position) {
            holder.getView(R.id.ll_content).setBackgroundResource(R.color.color_b4);
        } else {
            holder.getView(R.id.ll_content).setBackgroundResource(R.color.color_ffffff);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.adp_project_details, parent, false);
        return new ViewHolder(rootView);
    }
}
