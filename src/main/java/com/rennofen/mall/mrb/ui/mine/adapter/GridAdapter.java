/*
 * Fills grid cells with attach-service names. A cell gets an orange background and text when any
 * entry in selectList has the same id, and a grey style otherwise. Both lists are held by
 * reference. Changes to them show only once the grid asks for its views again, for example after
 * notifyDataSetChanged.
 */
package com.rennofen.mall.mrb.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.entity.mine.AttachServerEntity;

import java.util.ArrayList;

public class GridAdapter extends BaseAdapter {

    private Context context = null;
    /**
     * Both initial lists are replaced by the constructor arguments.
     */
    private ArrayList<AttachServerEntity> list = new ArrayList<>();
    private ArrayList<AttachServerEntity> selectList = new ArrayList<>();

    public GridAdapter(Context context,  ArrayList<AttachServerEntity> list, ArrayList<AttachServerEntity> selectList) {
        this.context = context;
        this.list = list;
        this.selectList = selectList;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public AttachServerEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new cell is inflated only when there is no view to recycle. A recycled view takes back
        // its holder from the tag set here.
        if(convertView==null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.attachserver_item, null, true);
            holder.tv_service_name = convertView.findViewById(R.id.tv_service_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String attachstr = list.get(position).getName();
        holder.tv_service_name.setText(attachstr);

        // A null selectList counts as nothing selected. The scan is linear and returns at the
        // first matching id, so a cell costs up to selectList.size() comparisons.
        if(selectList !=null){
            for(int i=0; i < selectList.size(); i++){
                if(selectList.get(i).getId() == list.get(position).getId()){
                    holder.tv_service_name.setBackgroundResource(R.drawable.shape_ffe6cc_15);
                    holder.tv_service_name.setTextColor(context.getResources().getColor(R.color.color_FD890A));
                    return convertView;
                }
            }
        }

        // Reached only when no id matches. Setting both the background and the color clears any
        // highlight left on a recycled cell.
        holder.tv_service_name.setBackgroundResource(R.drawable.shape_f7f7f7_15);
        holder.tv_service_name.setTextColor(context.getResources().getColor(R.color.color_999999));
        return convertView;
    }

    public class ViewHolder{
        private TextView tv_service_name;
    }

}
