/*
 * Connects the change-service-time screen's views to its activity for the Butter Knife Unbinder
 * contract. The constructor finds each required view by id under a source view and fills the
 * activity's fields. It routes the confirm button and the date and beautician rows to
 * onViewClicked through debouncing listeners. Those three click sources are kept here so unbind
 * can remove their listeners. unbind may run only once, and it nulls every bound field in the
 * activity.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.widgets.MyRecyclerView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ChangeServiceTimeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and checked there to reject a second call.
   */
  private ChangeServiceTimeActivity target;

  /**
   * Kept only to detach the listener in unbind; the next two fields serve the same purpose.
   */
  private View viewConfirm;

  private View viewDate;

  private View viewBeautician;

  @UiThread
  public ChangeServiceTimeActivity_ViewBinding(ChangeServiceTimeActivity target) {
    // Looks up views under the window's decor view, so every id must be in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeServiceTimeActivity_ViewBinding(final ChangeServiceTimeActivity target, View source
  ) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.rcvDay = Utils.findRequiredViewAsType(source, R.id.rcv_day, "field 'rcvDay'", MyRecyclerView.class);
    target.llDay = Utils.findRequiredViewAsType(source, R.id.ll_day, "field 'llDay'", LinearLayout.class);
    target.rcvTimeSolt = Utils.findRequiredViewAsType(source, R.id.rcv_time, "field 'rcvTimeSolt'", MyRecyclerView.class);
    target.ivBeauAvatar = Utils.findRequiredViewAsType(source, R.id.iv_beau_avatar, "field 'ivBeauAvatar'", TTImageView.class);
    target.tvBeauName = Utils.findRequiredViewAsType(source, R.id.tv_beau_name, "field 'tvBeauName'", TextView.class);
    target.ivArrowRight = Utils.findRequiredViewAsType(source, R.id.iv_arrow_right, "field 'ivArrowRight'", ImageView.class);
    // The confirm button is both a field and a click source, so it is found untyped, cast for the
    // field and kept in viewConfirm.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    viewConfirm = view;
    // The debouncing listener ignores a repeat click that comes before clicks are re-enabled on
    // the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The date and beautician rows are click sources only; no activity field holds them.
    view = Utils.findRequiredView(source, R.id.rl_date, "method 'onViewClicked'");
    viewDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_beautician, "method 'onViewClicked'");
    viewBeautician = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeServiceTimeActivity target = this.target;
    // A second unbind fails here rather than acting on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.scrollView = null;
    target.rcvDay = null;
    target.llDay = null;
    target.rcvTimeSolt = null;
    target.ivBeauAvatar = null;
    target.tvBeauName = null;
    target.ivArrowRight = null;
    target.btnConfirm = null;

    // Clearing the listeners drops each anonymous listener's reference to the activity.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewDate.setOnClickListener(null);
    viewDate = null;
    viewBeautician.setOnClickListener(null);
    viewBeautician = null;
  }
}
