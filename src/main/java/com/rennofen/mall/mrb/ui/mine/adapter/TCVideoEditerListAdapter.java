/*
 * Lists video files with a Glide-loaded thumbnail and an mm:ss duration, and tracks which
 * positions are selected. Each bound row's click goes to toggleSelected in multiple mode or to
 * changeSingleSelection in single mode. Both update mSelected and refresh only the rows they
 * touch. addAll replaces the data and clears the selection, and getSingleSelected reads the first
 * entry of mSelected.
 */
package com.rennofen.mall.mrb.ui.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennofen.mall.mrb.R;
import com.bumptech.glide.Glide;
import com.tencent.qcloud.ugckit.module.picker.data.TCVideoFileInfo;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 相册视频列表：显示视频缩略图和时长，点击选中。单选时选中一个会取消上一个，多选时可选多个。
 */
public class TCVideoEditerListAdapter extends RecyclerView.Adapter<TCVideoEditerListAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<TCVideoFileInfo> data = new ArrayList<>();
    /**
     * 选中的位置，按选中顺序
     */
    private ArrayList<Integer> mSelected = new ArrayList<>();
    /**
     * Read on each click, not at bind time, so a change takes effect on the next tap without
     * rebinding.
     */
    private boolean mMultiplePick;

    public TCVideoEditerListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_tc_video_editer_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TCVideoFileInfo fileInfo = data.get(position);
        holder.duration.setText(formatDuration(fileInfo.getDuration()));
        // Selection is stored by position and reapplied on every bind; contains scans mSelected
        // linearly.
        holder.selected.setVisibility(mSelected.contains(position) ? View.VISIBLE : View.GONE);
        Glide.with(mContext).load(fileInfo.getFileUri()).into(holder.thumb);
        // Copies position into a final local for the anonymous listener; a new listener replaces
        // the old one on each bind.
        final int p = position;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMultiplePick) {
                    toggleSelected(p);
                } else {
                    changeSingleSelection(p);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setMultiplePick(boolean multiplePick) {
        mMultiplePick = multiplePick;
    }

    /**
     * Clears the selection as well, since stored positions would otherwise point at different
     * files in the new list.
     */
    public void addAll(ArrayList<TCVideoFileInfo> files) {
        data.clear();
        mSelected.clear();
        data.addAll(files);
        notifyDataSetChanged();
    }

    /**
     * 单选时选中的视频，没有选中时返回 null
     */
    public TCVideoFileInfo getSingleSelected() {
        // Returns null when nothing is selected. In multiple mode it gives the earliest selected
        // file, because mSelected keeps selection order.
        if (mSelected.isEmpty()) {
            return null;
        }
        return data.get(mSelected.get(0));
    }

    private void toggleSelected(int position) {
        if (mSelected.contains(position)) {
            // Integer.valueOf makes this remove(Object). remove(int) would delete by index
            // instead; for example, position 5 in a two-entry list would throw.
            mSelected.remove(Integer.valueOf(position));
        } else {
            mSelected.add(position);
        }
        notifyItemChanged(position);
    }

    private void changeSingleSelection(int position) {
        // Tapping the row that is already selected does nothing, so single mode cannot clear its
        // selection by tapping.
        if (mSelected.contains(position)) {
            return;
        }
        if (!mSelected.isEmpty()) {
            // Refreshes the previously selected row so its mark is hidden before the new row is
            // marked.
            int last = mSelected.get(0);
            mSelected.clear();
            notifyItemChanged(last);
        }
        mSelected.add(position);
        notifyItemChanged(position);
    }

    /**
     * 毫秒转成 分:秒
     */
    private static String formatDuration(long durationMs) {
        // Truncates to whole seconds: 125900 ms gives 125 s, shown as 02:05. Minutes are not
        // capped at 59, so 90 minutes shows as 90:00.
        long seconds = durationMs / 1000;
        // Locale.CHINA fixes the digit formatting regardless of the device locale.
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView thumb;
        private final TextView duration;
        private final View selected;

        /**
         * The three child views are found once per holder, not on every bind.
         */
        ViewHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.iv_video_thumb);
            duration = itemView.findViewById(R.id.tv_video_duration);
            selected = itemView.findViewById(R.id.tv_video_selected);
        }
    }
}
