/*
 * Fills the activity's title bar and three RelativeLayout row fields from a view tree, and sends
 * clicks on each row to the activity's one onViewClicked(View) handler. The three row views are
 * also held in private fields so that unbind can detach their listeners later. Construction has to
 * happen on the UI thread after the layout exists. unbind works once, and a second call throws.
 */
package com.rennofen.mall.mrb.ui.login.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ChooseSettledTypeActivity_ViewBinding implements Unbinder {
	private ChooseSettledTypeActivity target;

	/**
	 * The row views are kept here as well as in the activity's fields because unbind nulls the
	 * activity's fields first and still needs these views to remove their listeners.
	 */
	private View independentView;//rl_independent
	private View chainView;//rl_chain
	private View beauView;//rl_beau

	@UiThread
	public ChooseSettledTypeActivity_ViewBinding(ChooseSettledTypeActivity target) {
		// The window's decor view is the search root, so the activity's content view must already
		// be set or the required-view lookups fail.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ChooseSettledTypeActivity_ViewBinding(final ChooseSettledTypeActivity target,
												 View source) {
		this.target = target;

		target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
		// findRequiredView throws with the given description if the id is missing from source, so
		// the layout must contain every bound id.
		independentView = Utils.findRequiredView(source, R.id.rl_independent, "field 'rlIndependent' and method 'onViewClicked'");
		target.rlIndependent = Utils.castView(independentView, R.id.rl_independent, "field 'rlIndependent'", RelativeLayout.class);
		// The debouncing listener ignores rapid repeat taps. All three rows pass the clicked view,
		// so the one shared handler can tell them apart by its id.
		independentView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		chainView = Utils.findRequiredView(source, R.id.rl_chain, "field 'rlChain' and method 'onViewClicked'");
		target.rlChain = Utils.castView(chainView, R.id.rl_chain, "field 'rlChain'", RelativeLayout.class);
		chainView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		beauView = Utils.findRequiredView(source, R.id.rl_beau, "field 'rlBeau' and method 'onViewClicked'");
		target.rlBeau = Utils.castView(beauView, R.id.rl_beau, "field 'rlBeau'", RelativeLayout.class);
		beauView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		ChooseSettledTypeActivity target = this.target;
		// target also acts as the bound flag. Null means unbind has already run, so a repeated
		// call fails at once instead of on a null view field.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.titleBar = null;
		target.rlIndependent = null;
		target.rlChain = null;
		target.rlBeau = null;

		// Removing the listener drops the anonymous class's reference to target, so the view no
		// longer keeps the activity reachable.
		independentView.setOnClickListener(null);
		independentView = null;

		chainView.setOnClickListener(null);
		chainView = null;

		beauView.setOnClickListener(null);
		beauView = null;
	}
}
