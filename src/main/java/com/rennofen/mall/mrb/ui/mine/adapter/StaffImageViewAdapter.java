/*
 * Shows a list of pictures, each given as a string naming the image. Each bind first sets a bitmap
 * decoded from that string as a local file path. It then passes the same string to ImageHelper to
 * load into the same view. setDataChange replaces the items and redraws them.
 */
package com.rennofen.mall.mrb.ui.mine.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rennofen.mall.core.image.ImageHelper;
import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.mrb.R;

import java.util.List;

public class StaffImageViewAdapter extends RecyclerBaseAdapter<String> {

     /**
      * Keeps the last list handed in. Binding reads from the base adapter's list instead.
      */
     List<String> infos;

    public void setDataChange(List<String> infos) {
        this.infos = infos;
        // Clears the base list before copying the new items into it. infos must not be null,
        // because addAll is called on it.
        getDataList().clear();
        getDataList().addAll(infos);
        notifyDataSetChanged();
    }

    public StaffImageViewAdapter(@NonNull Context context, @NonNull List<String> dataList) {
        super(context, dataList);
        this.infos = dataList;
    }


    @Override
    protected void bindDataForView(ViewHolder viewHolder, String itemDto, int position) {
      TTImageView ttImageView = (TTImageView) viewHolder.getView(R.id.iv_icon);
        // BitmapFactory.decodeFile returns null when the string is not a decodable image file. In
        // that case this step supplies no bitmap, and the picture depends on the ImageHelper call
        // below.
        ttImageView.setImageBitmap(BitmapFactory.decodeFile(itemDto));
        ImageHelper.obtainImage(viewHolder.itemView.getContext(), itemDto, ttImageView);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dapter_picture_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }
}
