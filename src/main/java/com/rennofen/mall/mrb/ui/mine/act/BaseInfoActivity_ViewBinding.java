/*
 * Binds BaseInfoActivity's view fields to views by id and routes debounced clicks on the submit
 * view to onViewClicked, and unbind reverses all of it. Each lookup throws if its id is missing or
 * has the wrong type, and the quoted text names the field in that error.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.widgets.MyRecyclerView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class BaseInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private BaseInfoActivity target;

  /**
   * Kept so that unbind can detach the click listener it installed.
   */
  private View view2131298877;

  @UiThread
  public BaseInfoActivity_ViewBinding(BaseInfoActivity target) {
    // For an activity, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseInfoActivity_ViewBinding(final BaseInfoActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.rvLables = Utils.findRequiredViewAsType(source, R.id.rv_lables, "field 'rvLables'", MyRecyclerView.class);
    target.rvServiceType = Utils.findRequiredViewAsType(source, R.id.rv_service_type, "field 'rvServiceType'", MyRecyclerView.class);
    target.rvOtherCerts = Utils.findRequiredViewAsType(source, R.id.rv_other_certs, "field 'rvOtherCerts'", MyRecyclerView.class);
    // Looked up as a plain View first because the same view also gets the click listener; castView
    // then checks its type.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131298877 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseInfoActivity target = this.target;
    // Unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.scrollView = null;
    target.rvLables = null;
    target.rvServiceType = null;
    target.rvOtherCerts = null;
    target.tvSubmit = null;

    // Clears the listener so the view no longer reaches the activity through it.
    view2131298877.setOnClickListener(null);
    view2131298877 = null;
  }
}
