/*
 * Binds one grid cell per function module, showing its icon and name, and turns a tap into
 * navigation. A tap that repeats too quickly is ignored. Otherwise the module's name resource id
 * picks what happens: a route, an activity launch or a camera permission request. The presenter
 * supplies the activity for the permission prompt. selectedType decides between company and store
 * screens for order and reservation management.
 */
package com.rennofen.mall.mrb.contract.main;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.rennofen.mall.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.entity.mine.FunctionModuleEntity;
import com.rennofen.mall.mrb.ui.login.act.IndependentStoreSettledActivity;
import com.blankj.utilcode.util.ClickUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.List;

class FunctionModuleAdapter extends BaseDelegateAdapter {
    /**
     * Used only to reach the hosting activity when asking for camera permission.
     */
    final NewHomeContract.Presenter presenter;
    /**
     * Must hold FunctionModuleEntity items, since binding casts each element read by position.
     */
    final List modules;
    /**
     * Account type: 1 and 2 are handled as company accounts, and any other value as a store
     * account.
     */
    final int selectedType;

    FunctionModuleAdapter(NewHomeContract.Presenter presenter, Context context, LayoutHelper layoutHelper, int layoutId, List data, int typeId, List modules,
                          int selectedType) {
        super(context, layoutHelper, layoutId, data, typeId);
        this.presenter = presenter;
        this.modules = modules;
        this.selectedType = selectedType;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Reads from modules rather than the data list handed to the superclass, so position must
        // be a valid index into modules.
        FunctionModuleEntity entity = (FunctionModuleEntity) modules.get(position);
        holder.getView(R.id.iv_icon).setBackgroundResource(entity.getIcon());
        ((TextView) holder.getView(R.id.tv_name)).setText(entity.getName());
        holder.getItemView().setOnClickListener(v -> {
            // Debounce keyed on the clicked view's id, so a second tap within ClickUtils' interval
            // is dropped and the target screen is not opened twice.
            if (ClickUtils.isFastDoubleClick(v.getId())) {
                return;
            }

            // getName returns a string resource id, so the switch compares ids, not text. A module
            // whose id has no case does nothing on tap.
            switch (entity.getName()) {
                case R.string.str_vip_manage:
                    ARouter.getInstance().build("/vip/vipList").navigation();
                    break;
                case R.string.str_staff_management:
                    ARouter.getInstance().build("/mine/staffManagement").navigation();
                    break;
                case R.string.str_new_employee:
                    ARouter.getInstance().build("/mine/addstaff").navigation();
                    break;
                case R.string.str_new_brand:
                    ARouter.getInstance().build("/mine/brandInsert").withInt("jumpType", 1).navigation();
                    break;
                case R.string.str_new_project:
                    ARouter.getInstance().build("/mine/newproject").navigation();
                    break;
                case R.string.service_management:
                    ARouter.getInstance().build("/mine/commoditymanagement").navigation();
                    break;
                case R.string.str_new_cloud_store:
                    // Launched with a plain Intent from the adapter's context instead of a route,
                    // passing TYPE_NEW_STORE as the type extra.
                    Intent intent = new Intent(mContext, IndependentStoreSettledActivity.class);
                    intent.putExtra("type", IndependentStoreSettledActivity.TYPE_NEW_STORE);
                    mContext.startActivity(intent);
                    break;
                case R.string.bill:
                    ARouter.getInstance().build("/mine/bill").navigation();
                    break;
                case R.string.refund:
                    ARouter.getInstance().build("/mine/refunOrderdlist").navigation();
                    break;
                case R.string.str_scan_to_auth_cancel:
                    // Camera permission is requested through the presenter's activity. The scanner
                    // opens with type 1 only if the user grants it; a denial leaves the user on
                    // this screen with no message.
                    RxPermissions rxPermissions = new RxPermissions(presenter.getView().getContextActivity());
                    rxPermissions.request("android.permission.CAMERA").subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) {
                            if (aBoolean) {
                                ARouter.getInstance().build("/service/scanCode")
                                        .withInt("type", 1)
                                        .navigation();
                            }
                        }
                    });

                    break;
                case R.string.str_input_code_to_auth_cancel:
                    ARouter.getInstance().build("/order/serviceCodeAuth").navigation();
                    break;
                case R.string.str_order_manage:
                    // Company accounts (type 1 or 2) go to the company order list. Others go
                    // through the presenter's static helper with 1, which the reservation case
                    // below calls with 0.
                    if (selectedType == 1 ||
                            selectedType == 2) { //企业账户
                        ARouter.getInstance().build("/order/companyOrder").navigation();
                    } else { //门店账户
                        NewHomeContract.Presenter.goToAppointmentOrOrder(1);
                    }

                    break;
                case R.string.str_reservation_manage:
                    if (selectedType == 1 ||
                            selectedType == 2) { //企业账户
                        ARouter.getInstance().build("/order/companyAppointment").navigation();
                    } else { //门店账户
                        NewHomeContract.Presenter.goToAppointmentOrOrder(0);
                    }
                    break;
            }
        });
    }
}
