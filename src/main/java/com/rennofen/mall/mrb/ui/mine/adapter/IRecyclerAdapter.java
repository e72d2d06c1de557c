/*
 * Sets the contract for a list adapter that owns its data: reading items, inserting at a position
 * or at the end, removing, replacing the whole list, and refreshing all or part of it. It also
 * registers item click and long-click listeners, whose types are declared in RecyclerBaseAdapter.
 */
package com.rennofen.mall.mrb.ui.mine.adapter;

import android.content.Context;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;

import java.util.List;

/**
 * RecyclerView 适配器的数据操作接口：取数据、插入、删除、替换、刷新和条目点击监听。
 */
public interface IRecyclerAdapter<T> {

    Context getContext();

    List<T> getDataList();

    /**
     * Positions are 0-based; the IntRange annotations let lint flag negative arguments.
     */
    T getItem(@IntRange(from = 0) int position);

    void insertItem(@NonNull T data, @IntRange(from = 0) int position);

    void insertItem(@NonNull T data);

    void insertItems(@NonNull List<T> datas, @IntRange(from = 0) int positionStart);

    void insertItems(@NonNull List<T> datas);

    void removeAll();

    void removeItem(@IntRange(from = 0) int position);

    void replaceData(@NonNull List<T> dataList);

    void setOnItemClickListener(@NonNull RecyclerBaseAdapter.OnItemClickListener itemClickListener);

    void setOnItemLongClickListener(@NonNull RecyclerBaseAdapter.OnItemLongClickListener itemLongClickListener);

    void updateAll();

    void updateItems(@IntRange(from = 0) int positionStart, @IntRange(from = 0) int itemCount);
}
