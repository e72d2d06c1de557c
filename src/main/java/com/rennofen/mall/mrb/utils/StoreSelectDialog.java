/*
 * Presents the user's store roles in a full-width sheet that slides up from the bottom, lets the
 * user highlight one row, and hands the chosen role to a listener on confirm. The same roles list
 * feeds the adapter and the click handler, so a row position indexes both. Selection state lives
 * in selectedRole and in the adapter's highlight. The dismiss listener resets both, so each
 * showing starts with nothing selected.
 */
package com.rennofen.mall.mrb.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;

import com.rennofen.mall.core.view.adapter.RecyclerBaseAdapter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.entity.response.LoginUserEntity;
import com.rennofen.mall.mrb.ui.main.adapter.StoreSelectAdapter;
import com.rennofen.mall.mrb.widgets.MyCommonDialog;

import java.util.List;

/**
 * descripion: 选择门店
 */
public class StoreSelectDialog {

    private Activity activity;
    private MyCommonDialog dialog;
    private List<LoginUserEntity.LoginUserRoles> roles;
    private ClickListener clickListener;
    /**
     * Null means no row has been chosen during the current showing.
     */
    private LoginUserEntity.LoginUserRoles selectedRole;

    /**
     * The same list object goes to the adapter and is indexed on each tap, so adapter rows and
     * list positions must match.
     */
    public StoreSelectDialog(Activity activity, List<LoginUserEntity.LoginUserRoles> roles) {
        this.activity = activity;
        this.roles = roles;
        initView();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    private void initView() {
        dialog = new MyCommonDialog.Builder(activity)
                .setView(R.layout.layout_store_select)
                .setWidth(WindowManager.LayoutParams.MATCH_PARENT)
                .setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                .showAnimationFormBottom()
                .bulider();

        RecyclerView rv = (RecyclerView) dialog.findView(R.id.recyclerView);
        final StoreSelectAdapter adapter = new StoreSelectAdapter(activity, roles);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Marks the row and redraws the whole list; tapping another row moves the
                // highlight and replaces selectedRole.
                adapter.setSelect(position);
                adapter.notifyDataSetChanged();
                selectedRole = roles.get(position);
            }
        });

        dialog.setOnClickListener(R.id.iv_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing with the icon does not call the listener; the dismiss listener still
                // clears the selection.
                dismiss();
            }
        });

        dialog.setOnClickListener(R.id.tv_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedRole stays null until a row is tapped. It is cleared again on dismiss,
                // together with the highlight. The listener must be set before
                // confirm is tapped.
                clickListener.confirm(selectedRole);
                dismiss();
            }
        });

        // Runs on every dismissal, whether it comes from the close icon or from confirm.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // -1 matches no row, so no item stays highlighted.
                adapter.setSelect(-1);
                adapter.notifyDataSetChanged();
                selectedRole = null;
            }
        });
    }

    public interface ClickListener {
        void confirm(LoginUserEntity.LoginUserRoles role);
    }
}
