/*
 * Turns the raw vertical offsets an AppBarLayout reports into three states (expanded, collapsed,
 * idle) and tells a subclass only when the state changes. Each offset callback first goes to the
 * optional per-offset hook and is then classified. The last state is kept in a field, so repeated
 * offsets within one state produce no further calls.
 */
package com.rennofen.mall.mrb.ui.main.adapter;

import android.support.design.widget.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED, COLLAPSED, IDLE
    }

    /**
     * Starting as IDLE means the first partial offset fires nothing, while a first offset of 0
     * fires EXPANDED.
     */
    private State mCurrentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        onOffsetChanged(appBarLayout);
        if (i == 0) {
            if (mCurrentState != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            mCurrentState = State.EXPANDED;
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            if (mCurrentState != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            mCurrentState = State.COLLAPSED;
        } else {
            if (mCurrentState != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);
            }
            mCurrentState = State.IDLE;
        }
    }

    /**
     * monitor the process of appbarlayout offset[0-max]
     */
    public void onOffsetChanged(AppBarLayout appBarLayout) {
    }

    /**
     * Called when the AppBarLayout switches between expanded, collapsed and idle.
     */
    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
