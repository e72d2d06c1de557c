/*
 * Bottom-sheet dialog for picking a service day from a calendar laid out month by month.
 * setDataLists splits the given days into one list per year and month and pads the front of each
 * list with blank entries, so the first day falls in its weekday column. initDay then shows one
 * row per month, each holding a seven-column grid of day cells. Tapping a real day passes it to
 * the DaySelectListener and dismisses the dialog, which also drops the listener and clears the
 * stored days. setDataLists has to run before the view is initialized, because initDay builds the
 * adapter from mDayAdapterLists only once.
 */
package com.rennofen.mall.mrb.ui.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennofen.mall.core.base.BaseAdapter;
import com.rennofen.mall.core.view.adapter.vlayout.BaseHolder;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.core.view.fragment.BaseDialogFragment;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.entity.appointment.ServiceTimeCalendarEntity;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class AppointmentSelectDayDialog extends BaseDialogFragment {

  @BindView(R.id.rcv) RecyclerView rcv;

  private List<ServiceTimeCalendarEntity> mDayLists;
  /**
   * One LinkedList per year and month, holding leading blank entries and then that month's days in
   * input order.
   */
  private List<LinkedList<ServiceTimeCalendarEntity>> mDayAdapterLists;
  private BaseAdapter<LinkedList<ServiceTimeCalendarEntity>> mDayAdapter;
  private DaySelectListener mDaySelectListener;

  private void initDay() {
    if (mDayAdapter == null) {
      mDayAdapter =
          new BaseAdapter<LinkedList<ServiceTimeCalendarEntity>>(mDayAdapterLists, R.layout.adapter_appointment_select_time_list) {
            @Override protected void convert(BaseHolder holder, LinkedList<ServiceTimeCalendarEntity> o) {
              // The last element is always a real day, because padding is added only before the
              // first day. It therefore supplies the month header.
              ServiceTimeCalendarEntity entity = o.getLast();
              if (entity != null) {
                holder.setText(R.id.tv_date, String.format("%s年%s月", entity.getYear(), entity.getMouth()));
              }
              RecyclerView rcv = (RecyclerView) holder.getView(R.id.rcv);
              // Seven columns, one per weekday, so the padding count decides the column of the
              // first day.
              rcv.setLayoutManager(new GridLayoutManager(AppointmentSelectDayDialog.this.getContext(), 7));
              BaseAdapter adapter = initItemAdapter(o);
              adapter.setOnItemClickListener(new BaseAdapter.OnRecyclerViewItemClickListener<ServiceTimeCalendarEntity>() {
                @Override
                public void onItemClick(View view, int viewType, ServiceTimeCalendarEntity data, int position) {
                  // Padding cells (day 0) are not real days and are ignored.
                  if (data == null || data.getDay() == 0) return;
                  if (mDaySelectListener != null) mDaySelectListener.onDaySelect(data);
                  dismiss();
                }
              });
              rcv.setAdapter(adapter);
            }
          };
      // Tapping a month row itself only redraws the list.
      mDayAdapter.setOnItemClickListener(new BaseAdapter.OnRecyclerViewItemClickListener() {
        @Override public void onItemClick(View view, int viewType, Object data, int position) {
          mDayAdapter.notifyDataSetChanged();
        }
      });
      LinearLayoutManager dayLayoutManager = new LinearLayoutManager(getContext());
      rcv.setLayoutManager(dayLayoutManager);
      rcv.setAdapter(mDayAdapter);
    }
  }

  private BaseAdapter initItemAdapter(LinkedList<ServiceTimeCalendarEntity> lists) {
    return new BaseAdapter<ServiceTimeCalendarEntity>(lists, R.layout.adapter_appointment_select_time_list_day) {
      @Override protected void convert(BaseHolder holder, ServiceTimeCalendarEntity o) {
        // Blank padding cells show no background and no text.
        if (o.getDay() == 0) {
          holder.setVisible(R.id.iv_bg, false);
          holder.setText(R.id.tv_day, "").setText(R.id.tv_status, "");
        } else {
          holder.setVisible(R.id.iv_bg, o.isSelected());
          if (o.isSelected()) {
            holder.setTextColor(R.id.tv_day, R.color.colorAccent).setTextColor(R.id.tv_status,
                R.color.colorAccent);
          } else {
            holder.setTextColor(R.id.tv_day, R.color.color_333333)
                .setTextColor(R.id.tv_status, R.color.color_666666);
          }
          holder.setText(R.id.tv_day, o.getDay() + "");
          // State 0 is labelled bookable, and any other state is labelled fully booked.
          if (o.getState() == 0) {
            holder.setText(R.id.tv_status, "可约");
          } else {
            holder.setText(R.id.tv_status, "全满");
          }
        }
      }
    };
  }

  @Override public void dismiss() {
    super.dismiss();
    mDaySelectListener = null;
    // mDayLists is still null if setDataLists was never called.
    if (mDayLists != null) mDayLists.clear();
  }

  public static AppointmentSelectDayDialog newInstance() {
    AppointmentSelectDayDialog dialog = new AppointmentSelectDayDialog();
    Bundle bundle = new Bundle();
    dialog.setArguments(bundle);
    dialog.setOutCancel(true);
    dialog.setShowBottom(true);
    return dialog;
  }

  @Override public int getLayoutId() {
    return R.layout.dialog_appointment_select_day;
  }

  @Override public MvpPresenter createPresenter() {
    return new BasePresenter();
  }

  @Override public void initView(@Nullable Bundle savedInstanceState) {
    initDay();
  }

  @Override public void initData(@Nullable Bundle savedInstanceState) {
    if (getArguments() == null) {
      dismiss();
    }
  }

  @OnClick(R.id.iv_return) public void onWidgtClick(View view) {
    switch (view.getId()) {
      case R.id.iv_return:
        dismiss();
        break;
    }
  }

  public void setDataLists(List<ServiceTimeCalendarEntity> lists) {
    mDayLists = new ArrayList<>();
    mDayLists.addAll(lists);
    mDayAdapterLists = new ArrayList<>();
    // Empty input leaves no month groups, so the dialog shows no rows.
    if (mDayLists.size() == 0) return;
    LinkedList<ServiceTimeCalendarEntity> weekList = null;
    ServiceTimeCalendarEntity tmp = null;
    for (int i = 0; i < mDayLists.size(); i++) {
      ServiceTimeCalendarEntity entity = mDayLists.get(i);
      if (tmp != null) {
        // Only a change of year or month between neighbouring entries closes a group, so the input
        // must be in date order for each month to form a single group.
        if (tmp.getYear() != entity.getYear() || tmp.getMouth() != entity.getMouth()) {
          mDayAdapterLists.add(weekList);
          weekList = new LinkedList<>();
          int p = 0;
          // Example: if a month's first listed day has dayOfWeek 4, it gets 3 blanks and lands in
          // the fourth grid column.
          int d = entity.getDayOfWeek() - 1;
          while (p < d) {
            weekList.addFirst(new ServiceTimeCalendarEntity());
            p++;
          }
          weekList.add(entity);
        } else {
          weekList.add(entity);
        }
      } else {
        weekList = new LinkedList<>();
        int p = 0;
        int d = entity.getDayOfWeek() - 1;
        while (p < d) {
          weekList.addFirst(new ServiceTimeCalendarEntity());
          p++;
        }
        weekList.add(entity);
      }
      tmp = entity;
    }
    // The loop stores a group only when the next one starts, so the final month is added here.
    mDayAdapterLists.add(weekList);
  }

  @Override public int getDialogStyle() {
    return R.style.ActionSheetDialogStyle;
  }

  public void setDaySelectListener(DaySelectListener listener) {
    this.mDaySelectListener = listener;
  }

  public interface DaySelectListener {
    void onDaySelect(ServiceTimeCalendarEntity day);
  }
}
