/* Stand-in for LoadSir (com.kingja.loadsir): one state view (loading, empty, error ...) that a LoadService can show
 * in place of the page's content. A subclass names its layout in onCreateView (or builds it in onBuildView). */
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class Callback {

    /** Layout of this state view; 0 when onBuildView makes the view. */
    protected abstract int onCreateView();

    /** Builds the state view in code; null means inflate onCreateView(). */
    protected View onBuildView(Context context) {
        return null;
    }

    /** Called once, after the view of this state was made for a page. */
    protected void onViewCreate(Context context, View view) {
    }

    /** A tap on the state view; true means handled here, false hands it to the page's OnReloadListener. */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /** Called each time this state is shown. */
    protected void onAttach(Context context, View view) {
    }

    /** Called each time this state is replaced by another. */
    protected void onDetach() {
    }

    /** Makes this state's view for a page (laid out in parent); a tap on it goes to onReloadEvent, then to the listener. */
    public View createStateView(final Context context, ViewGroup parent, final OnReloadListener onReloadListener) {
        View view = onBuildView(context);
        if (view == null) {
            view = LayoutInflater.from(context).inflate(onCreateView(), parent, false);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!onReloadEvent(context, v) && onReloadListener != null) {
                    onReloadListener.onReload(v);
                }
            }
        });
        onViewCreate(context, view);
        return view;
    }

    /** The state's view is now shown. */
    public void attach(Context context, View view) {
        onAttach(context, view);
    }

    /** The state's view is no longer shown. */
    public void detach() {
        onDetach();
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
