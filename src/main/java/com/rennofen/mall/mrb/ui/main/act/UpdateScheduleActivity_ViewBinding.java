/*
 * Binds UpdateScheduleActivity's layout views to the activity's fields and sends clicks on twelve
 * of them to the activity's single onViewClick handler. The constructor looks up every view by id
 * with a required lookup, which throws if the id is absent or the view has the wrong type, so the
 * layout must already contain all of them. Each clickable view is also kept in a private field of
 * this class so that unbind can detach its listener. unbind then clears every activity field it
 * set, and it may be called only once.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.mrb.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class UpdateScheduleActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null and uses that null to detect a second call.
   */
  private UpdateScheduleActivity target;

  /**
   * Clickable views are held here only so unbind can remove their listeners. The ll_ rows (bottom,
   * service type, shift type and the seven weekdays) exist only here, not as activity fields.
   */
  private View viewStartTime;

  private View viewEndTime;

  private View viewBottom;

  private View viewServiceType;

  private View viewShiftType;

  private View viewMonday;

  private View viewTuesday;

  private View viewWednesday;

  private View viewThursday;

  private View viewFriday;

  private View viewSaturday;

  private View viewSunday;

  @UiThread
  public UpdateScheduleActivity_ViewBinding(UpdateScheduleActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateScheduleActivity_ViewBinding(final UpdateScheduleActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, or only a listener.
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_employeeName = Utils.findRequiredViewAsType(source, R.id.tv_employeeName, "field 'tv_employeeName'", TextView.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", TTImageView.class);
    target.tv_serviceType = Utils.findRequiredViewAsType(source, R.id.tv_serviceType, "field 'tv_serviceType'", TextView.class);
    target.tv_shiftType = Utils.findRequiredViewAsType(source, R.id.tv_shiftType, "field 'tv_shiftType'", TextView.class);
    target.ll_shiftType_default = Utils.findRequiredViewAsType(source, R.id.ll_shiftType_default, "field 'll_shiftType_default'", LinearLayout.class);
    target.ll_shiftType_insert = Utils.findRequiredViewAsType(source, R.id.ll_shiftType_insert, "field 'll_shiftType_insert'", LinearLayout.class);
    // The start and end time labels are both fields and click targets. Each is found once as a
    // plain View and then cast. The description string names both uses so a failed lookup reports
    // either one.
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time' and method 'onViewClick'");
    target.tv_start_time = Utils.castView(view, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    viewStartTime = view;
    // DebouncingOnClickListener ignores repeat clicks until the main looper re-enables it, so a
    // fast double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All twelve click targets call the same handler. It receives the clicked view, so it can
        // branch on that view's id.
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time' and method 'onViewClick'");
    target.tv_end_time = Utils.castView(view, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    viewEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_monday = Utils.findRequiredViewAsType(source, R.id.tv_monday, "field 'tv_monday'", TextView.class);
    target.tv_tuesday = Utils.findRequiredViewAsType(source, R.id.tv_tuesday, "field 'tv_tuesday'", TextView.class);
    target.tv_wednesday = Utils.findRequiredViewAsType(source, R.id.tv_wednesday, "field 'tv_wednesday'", TextView.class);
    target.tv_thursday = Utils.findRequiredViewAsType(source, R.id.tv_thursday, "field 'tv_thursday'", TextView.class);
    target.tv_friday = Utils.findRequiredViewAsType(source, R.id.tv_friday, "field 'tv_friday'", TextView.class);
    target.tv_saturday = Utils.findRequiredViewAsType(source, R.id.tv_saturday, "field 'tv_saturday'", TextView.class);
    target.tv_sunday = Utils.findRequiredViewAsType(source, R.id.tv_sunday, "field 'tv_sunday'", TextView.class);
    // From here on, the ll_ rows are bound for clicks only. The activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.ll_bottom, "method 'onViewClick'");
    viewBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_serviceType, "method 'onViewClick'");
    viewServiceType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shiftType, "method 'onViewClick'");
    viewShiftType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Each weekday row is the click target, while its text lives in the matching tv_ field bound
    // above.
    view = Utils.findRequiredView(source, R.id.ll_monday, "method 'onViewClick'");
    viewMonday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tuesday, "method 'onViewClick'");
    viewTuesday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wednesday, "method 'onViewClick'");
    viewWednesday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_thursday, "method 'onViewClick'");
    viewThursday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_friday, "method 'onViewClick'");
    viewFriday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_saturday, "method 'onViewClick'");
    viewSaturday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sunday, "method 'onViewClick'");
    viewSunday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateScheduleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other step, so a repeated unbind always fails the check above.
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.tv_employeeName = null;
    target.iv_avatar = null;
    target.tv_serviceType = null;
    target.tv_shiftType = null;
    target.ll_shiftType_default = null;
    target.ll_shiftType_insert = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.tv_monday = null;
    target.tv_tuesday = null;
    target.tv_wednesday = null;
    target.tv_thursday = null;
    target.tv_friday = null;
    target.tv_saturday = null;
    target.tv_sunday = null;

    // Listeners are removed before their views are dropped, because each anonymous listener
    // captures the activity.
    viewStartTime.setOnClickListener(null);
    viewStartTime = null;
    viewEndTime.setOnClickListener(null);
    viewEndTime = null;
    viewBottom.setOnClickListener(null);
    viewBottom = null;
    viewServiceType.setOnClickListener(null);
    viewServiceType = null;
    viewShiftType.setOnClickListener(null);
    viewShiftType = null;
    viewMonday.setOnClickListener(null);
    viewMonday = null;
    viewTuesday.setOnClickListener(null);
    viewTuesday = null;
    viewWednesday.setOnClickListener(null);
    viewWednesday = null;
    viewThursday.setOnClickListener(null);
    viewThursday = null;
    viewFriday.setOnClickListener(null);
    viewFriday = null;
    viewSaturday.setOnClickListener(null);
    viewSaturday = null;
    viewSunday.setOnClickListener(null);
    viewSunday = null;
  }
}
