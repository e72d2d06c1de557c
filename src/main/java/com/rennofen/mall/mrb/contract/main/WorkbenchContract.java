/*
 * Builds the merchant workbench as a list of vlayout sections, one titled section for each group
 * of function tiles that ends up non-empty. initModuleAdapter reads the selected employee type and
 * permission strings from UserUtils, and for some types the role codes too. From these it fills
 * four tile lists (shop, marketing, resource and cloud) and hands each non-empty list to
 * initAdapter. initAdapter returns a one-item section whose bind step builds a nested RecyclerView
 * and fills it with the four-column tile grid from initService. Each tile's click handler picks an
 * ARouter route from the tile's name resource id, and for several tiles also from the captured
 * employee type. The presenter fetches the activity context from its attached view both when
 * sections are built and when they are bound.
 */
package com.rennofen.mall.mrb.contract.main;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.rennofen.mall.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.rennofen.mall.core.view.base.BaseLceView;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.entity.mine.FunctionModuleEntity;
import com.rennofen.mall.mrb.entity.response.UserInfoEntity;
import com.rennofen.mall.mrb.utils.ARouterUtils;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.rennofen.mall.mrb.widgets.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups the workbench view contract and its presenter; the outer class holds no state of its own.
 */
public class WorkbenchContract {
    /**
     * Adds nothing to BaseLceView; the presenter only calls getContextActivity() on it, to create
     * adapters and layout managers.
     */
    public interface View extends BaseLceView {
    }


    /**
     * Keeps no fields beyond the attached view. Every call to initModuleAdapter recomputes the
     * tile lists from UserUtils, so calling it again after the permissions, roles or selected
     * employee type change yields freshly built sections.
     */
    public static class Presenter extends BasePresenter<View> {

        /**
         * Shared target of the reservation and order tiles for employee types other than 1 and 2.
         * The same route opens with type 0 for reservations or 1 for orders, plus the store level
         * role, which is read from UserUtils at click time rather than when the tile was built.
         */
        private static void goToAppointmentOrOrder(int type) {
            int role = UserUtils.getStoreLevelRole();
            // Both extras are ints; the role is forwarded exactly as UserUtils returns it.
            ARouter.getInstance().build("/order/appointmentActivity")
                    .withInt("type", type)
                    .withInt("role", role)
                    .navigation();
        }

        /**
         * Builds the tile grid for one section. The list and selectedEmployeeType are captured by
         * the anonymous adapter. modulels.size() is read once here, while binding later reads the
         * list by position, so the list must not change size after this call. The captured type
         * decides company versus store routes on click.
         */
        private BaseDelegateAdapter initService(List<FunctionModuleEntity> modulels, int
                selectedEmployeeType) {
            // Four columns with equal weights of 25 percent each. For example, six tiles lay out
            // as one full row of four and a second row of two.
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(4);
            gridLayoutHelper.setWeights(new float[]{25, 25, 25, 25});
            // The activity comes from the attached view at construction time; the size argument is
            // taken from the list at this moment only.
            BaseDelegateAdapter moduleAdapter = new BaseDelegateAdapter(getView()
                    .getContextActivity(), gridLayoutHelper, R.layout
                    .adapter_mine_service, modulels.size(), 2) {
                @Override
                public void onBindViewHolder(BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    // Position indexes straight into the captured list, so it is valid only while
                    // the list still has the size passed to the constructor.
                    FunctionModuleEntity modulelEntitiy = modulels.get(position);
                    // The tile's icon value is used as a drawable resource id and set as the image
                    // view's background.
                    holder.getView(R.id.iv_serviceImg).setBackgroundResource(modulelEntitiy
                            .getIcon());
                    ((TextView) holder.getView(R.id.tv_serviceName)).setText(modulelEntitiy
                            .getName());
                    // Workbench tiles never show a sub name, so the view is hidden on every bind,
                    // whatever the shared layout shows by default.
                    holder.getView(R.id.tv_serviceSubName).setVisibility(android.view.View.GONE);
                    // A new listener replaces the previous one on each bind, so a reused holder
                    // always routes for the tile it currently shows.
                    holder.getItemView().setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            // Dispatches on the name string resource id, not on the displayed
                            // text. The case labels must therefore be the same R.string ids used
                            // when the tiles are created in initModuleAdapter. An id with no case
                            // here, such as a tile added only there, makes the click do nothing.
                            switch (modulelEntitiy.getName()) {
                                case R.string
                                        .refund:
                                    ARouter.getInstance().build("/mine/refunOrderdlist")
                                            .navigation();
                                    break;
                                // Employee types 1 and 2 open the company-wide reservation page;
                                // every other type goes through goToAppointmentOrOrder with type
                                // 0.
                                case R.string.str_reservation_manage://预约
                                    if (selectedEmployeeType == 1 || selectedEmployeeType == 2) {
                                        ARouter.getInstance().build("/order/companyAppointment")
                                                .navigation();
                                    } else {
                                        goToAppointmentOrOrder(0);
                                    }
                                    break;
                                // Same split as reservations, but the non-company path passes type
                                // 1 to the shared appointment route.
                                case R.string.str_order_manage://订单
                                    if (selectedEmployeeType == 1 || selectedEmployeeType == 2) {
                                        ARouter.getInstance().build("/order/companyOrder").navigation();
                                    } else {
                                        goToAppointmentOrOrder(1);
                                    }
                                    break;
                                case R.string.brand_manage://品牌管理
                                    ARouter.getInstance().build("/mine/brandManage")
                                            .navigation();
                                    break;
                                case R.string.service_management://服务管理
                                    ARouter.getInstance().build("/mine/commoditymanagement")
                                            .navigation();
                                    break;
                                case R.string.store_manage://店铺管理
                                    ARouter.getInstance().build("/mine/cloudStoreManage")
                                            .navigation();
                                    break;
                                case R.string.str_staff_management://员工管理
                                    ARouter.getInstance().build("/mine/staffManagement")
                                            .navigation();
                                    break;
                                // The video page always opens with type 0 from the workbench.
                                case R.string.str_video_manage://视频
                                    ARouter.getInstance().build("/mine/videoManage")
                                            .withInt("type", 0).navigation();
                                    break;
                                // Unlike the other branches, this one re-reads the selected
                                // employee type from UserUtils at click time instead of using the
                                // captured selectedEmployeeType. The two can differ if the
                                // selection changed after the tiles were built.
                                case R.string.str_coupon://优惠券管理
                                    int employeeType = UserUtils.getUserSelectedEmployeeType();
                                    if (employeeType == 1 || employeeType == 2) {
                                        ARouterUtils.navigation("/coupon/company_coupon_manage_path");
                                    } else {
                                        ARouterUtils.navigation("/coupon/coupon_manage_path");
                                    }
                                    break;
                                // Sec kill uses the captured type: 1 or 2 open the company page,
                                // and any other value opens the store page.
                                case R.string.str_sec_kill://秒杀管理
                                    if (selectedEmployeeType == 1 || selectedEmployeeType == 2) {
                                        ARouterUtils.navigation("/mine/secKillManageCompany");
                                    } else {
                                        ARouterUtils.navigation("/mine/secKillManage");
                                    }
                                    break;
                                // Task center and cloud store auth share the /mine/taskCenter
                                // route and differ only in the type extra: 2 here and 1 for auth.
                                case R.string.str_task_center://任务中心
                                    ARouter.getInstance().build("/mine/taskCenter")
                                            .withInt("type", 2)
                                            .navigation();
                                    break;
                                case R.string
                                        .bill://账单
                                    ARouter.getInstance().build("/mine/bill").navigation();
                                    break;
                                case R.string
                                        .str_cloud_store_auth://云店认证
                                    ARouter.getInstance().build("/mine/taskCenter")
                                            .withInt("type", 1)
                                            .navigation();
                                    break;
                                case R.string.str_schedule_manage://排班管理
                                    ARouter.getInstance().build("/service/scheduleManage")
                                            .navigation();
                                    break;
                                case R.string.str_comment_center://评论管理
                                    ARouter.getInstance().build("/order/appointmentCommentCenter").navigation();
                                    break;
                                // Asset management and my wallet share /mine/mywallet and differ
                                // only in the type extra: 1 here and 0 for the wallet tile.
                                case R.string
                                        .str_money_manage://资产管理
                                    ARouter.getInstance().build("/mine/mywallet").withInt("type", 1).navigation();
                                    break;
                                case R.string.my_wallet://我的钱包
                                    ARouter.getInstance().build("/mine/mywallet")
                                            .withInt("type", 0)
                                            .navigation();
                                    break;
                                case R.string.str_vip_manage://vip管理
                                    ARouter.getInstance().build("/vip/vipList").navigation();
                                    break;
                                // These two tiles are only added for types 3 and 4 when the store
                                // level role is 0, so their routes are reached only from those
                                // sections.
                                case R.string.str_experience_ticket://体验券
                                    ARouterUtils.navigation("/mine/experienceTicket");
                                    break;
                                case R.string.str_platform_activity://平台活动
                                    ARouterUtils.navigation("/mine/platformActivity");
                                    break;
                            }
                        }
                    });
                }
            };
            return moduleAdapter;
        }

        /**
         * Wraps one tile list in a single-item linear section. The item shows title as its header,
         * and its body is a nested RecyclerView holding the grid from initService. Both arguments
         * are captured for use at bind time.
         */
        public BaseDelegateAdapter initAdapter(List<FunctionModuleEntity> modulels, String title,
                                               int selectedEmployeeType) {
            BaseDelegateAdapter adapter = new BaseDelegateAdapter(getView().getContextActivity(),
                    new LinearLayoutHelper(), R.layout.adapter_workbench, 1, 1) {
                @Override
                public void onBindViewHolder(BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    holder.setText(R.id.tv_manage, title);
                    // The layout's recyclerView id is cast to MyRecyclerView, so the layout must
                    // use that widget or the cast throws.
                    RecyclerView recyclerView = (MyRecyclerView) holder.getView(R.id.recyclerView);
                    // Presenter.this reaches the outer presenter from the anonymous adapter. The
                    // view must still be attached when the section binds, not only when
                    // initAdapter was called.
                    VirtualLayoutManager layoutManager = new VirtualLayoutManager(Presenter.this
                            .getView().getContextActivity());
                    recyclerView.setLayoutManager(layoutManager);
                    // Each bind gives this nested list its own pool rather than a shared one; it
                    // keeps up to 40 recycled views of view type 0.
                    RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
                    recyclerView.setRecycledViewPool(viewPool);
                    viewPool.setMaxRecycledViews(0, 40);
                    // A new layout manager, pool and DelegateAdapter are made on every bind, so
                    // rebinding rebuilds the grid from the captured list instead of reusing a
                    // previous nested adapter.
                    DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, true);
                    recyclerView.setAdapter(delegateAdapter);
                    List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
                    // initService runs on each bind, producing a fresh grid adapter whose click
                    // handlers use the modulels and selectedEmployeeType captured by initAdapter.
                    adapters.add(initService(modulels, selectedEmployeeType));
                    // setAdapters replaces any sub-adapters with this single grid, and
                    // notifyDataSetChanged makes the nested list lay it out.
                    delegateAdapter.setAdapters(adapters);
                    delegateAdapter.notifyDataSetChanged();
                }

            };
            return adapter;
        }

        /**
         * Returns the sections in a fixed order: shop, marketing, resource, then cloud, each added
         * only when its list is non-empty. A selected employee type outside 1 to 4 matches no case
         * and fills nothing, so the result is then an empty list.
         */
        public List<DelegateAdapter.Adapter> initModuleAdapter() {
            List<DelegateAdapter.Adapter> adapters = new ArrayList<>();

            List<FunctionModuleEntity> shopModules = new ArrayList<>();//店务管理
            List<FunctionModuleEntity> marketingModules = new ArrayList<>();//营销中心
            List<FunctionModuleEntity> recourceModules = new ArrayList<>();//资产管理
            List<FunctionModuleEntity> cloudModules = new ArrayList<>();//云店资质
            //员工范围权限
            List<String> userPermissionList = UserUtils.getUserPermissions();
            // Read once here and reused both to choose the case below and for every section's
            // click routing.
            int selectedEmployeeType = UserUtils.getUserSelectedEmployeeType();
            switch (selectedEmployeeType) {
                case 1:
                    // With the wildcard, type 1 gets eight shop tiles, two marketing, two resource
                    // and one cloud tile. All four sections then appear, and the shop grid fills
                    // two rows of four.
                    if (userPermissionList.contains("*:*:*")) {
                        shopModules.add(new FunctionModuleEntity(R.string
                                .str_vip_manage, R.mipmap.icon_vip_manage));
                        shopModules.add(new FunctionModuleEntity(R.string
                                .service_management, R.mipmap.workbench_xmgl));
                        shopModules.add(new FunctionModuleEntity(R.string
                                .str_staff_management, R.mipmap.workbench_yggl));
                        shopModules.add(new FunctionModuleEntity(R.string
                                .str_reservation_manage, R.mipmap.workbench_yyd));
                        shopModules.add(new FunctionModuleEntity(R.string
                                .str_order_manage, R.mipmap.workbench_dd));
                        shopModules.add(new FunctionModuleEntity(R.string
                                .brand_manage, R.mipmap.workbench_ppgl));
                        shopModules.add(new FunctionModuleEntity(R.string
                                .store_manage, R.mipmap.workbench_ydgl));
                        shopModules.add(new FunctionModuleEntity(R.string
                                .str_video_manage, R.mipmap.workbench_spgl));
                        marketingModules.add(new FunctionModuleEntity(R.string.str_sec_kill,
                                R.mipmap.workbench_ms));
                        marketingModules.add(new FunctionModuleEntity(R.string.str_coupon,
                                R.mipmap.workbench_yhq));

                        recourceModules.add(new FunctionModuleEntity(R.string.str_money_manage, R
                                .mipmap.workbench_zcgl));
                        recourceModules.add(new FunctionModuleEntity(R.string
                                .refund, R.mipmap.workbench_tk));

                        cloudModules.add(new FunctionModuleEntity(R.string
                                .str_cloud_store_auth, R.mipmap.workbench_ydrz));
                        // Each branch of this if ends in its own break, so case 1 never falls
                        // through into case 2.
                        break;
                    } else {
                        // Without the wildcard, each tile is added only if its permission string
                        // is present, keeping the wildcard order. Service management accepts
                        // either of two permissions. For example, holding only
                        // transaction:order:page and transaction:refund:page gives one order tile
                        // under shop and one refund tile under resource, and no marketing or cloud
                        // section.
                        if (userPermissionList.contains("vipMember:list"))
                            shopModules.add(new FunctionModuleEntity(R.string
                                    .str_vip_manage, R.mipmap.icon_vip_manage));
                        if (userPermissionList.contains("project:project:page") ||
                                userPermissionList.contains("vip:card:page"))
                            shopModules.add(new FunctionModuleEntity(R.string
                                    .service_management, R.mipmap.workbench_xmgl));
                        if (userPermissionList.contains("merchant:employee:page"))
                            shopModules.add(new FunctionModuleEntity(R.string
                                    .str_staff_management, R.mipmap.workbench_yggl));
                        if (userPermissionList.contains("reservation:reservation:page"))
                            shopModules.add(new FunctionModuleEntity(R.string
                                    .str_reservation_manage, R.mipmap.workbench_yyd));
                        if (userPermissionList.contains("transaction:order:page"))
                            shopModules.add(new FunctionModuleEntity(R.string
                                    .str_order_manage, R.mipmap.workbench_dd));
                        if (userPermissionList.contains("merchant:brand:page"))
                            shopModules.add(new FunctionModuleEntity(R.string
                                    .brand_manage, R.mipmap.workbench_ppgl));
                        if (userPermissionList.contains("merchant:store:page"))
                            shopModules.add(new FunctionModuleEntity(R.string
                                    .store_manage, R.mipmap.workbench_ydgl));
                        if (userPermissionList.contains("merchant:video:page"))
                            shopModules.add(new FunctionModuleEntity(R.string
                                    .str_video_manage, R.mipmap.workbench_spgl));
                        if (userPermissionList.contains("marketing:seckill:page"))
                            marketingModules.add(new FunctionModuleEntity(R.string.str_sec_kill, R
                                    .mipmap.workbench_ms));
                        if (userPermissionList.contains("marketing:coupon:page"))
                            marketingModules.add(new FunctionModuleEntity(R.string.str_coupon, R
                                    .mipmap.workbench_yhq));

                        if (userPermissionList.contains("assets:assets:balance"))
                            recourceModules.add(new FunctionModuleEntity(R.string.str_money_manage,
                                    R.mipmap.workbench_zcgl));
                        if (userPermissionList.contains("transaction:refund:page"))
                            recourceModules.add(new FunctionModuleEntity(R.string
                                    .refund, R.mipmap.workbench_tk));
                        if (userPermissionList.contains("merchant:store:auth"))
                            cloudModules.add(new FunctionModuleEntity(R.string
                                    .str_cloud_store_auth, R.mipmap.workbench_ydrz));
                        break;
                    }
                case 2:
                    // Type 2 also depends on role codes. With null or no roles nothing is added,
                    // and the result is empty.
                    List<UserInfoEntity.RoleBean> roles = UserUtils.getUserRoles();
                    if (roles != null && roles.size() > 0) {
                        for (UserInfoEntity.RoleBean roleBean : roles) {
                            String roleCode = roleBean.getRoleCodeUndo();
                            // A role with this code adds only reservation, order, asset and refund
                            // tiles: all four with the wildcard, or each behind its own
                            // permission.
                            if (!TextUtils.isEmpty(roleCode) && roleCode.equals("20000002")) {
                                if (userPermissionList.contains("*:*:*")) {
                                    shopModules.add(new FunctionModuleEntity(R.string
                                            .str_reservation_manage, R.mipmap.workbench_yyd));
                                    shopModules.add(new FunctionModuleEntity(R.string
                                            .str_order_manage, R.mipmap.workbench_dd));
                                    recourceModules.add(new FunctionModuleEntity(R.string
                                            .str_money_manage, R.mipmap.workbench_zcgl));
                                    recourceModules.add(new FunctionModuleEntity(R.string
                                            .refund, R.mipmap.workbench_tk));
                                } else {
                                    if (userPermissionList.contains("reservation:reservation:page"))
                                        shopModules.add(new FunctionModuleEntity(R.string
                                                .str_reservation_manage, R.mipmap.workbench_yyd));
                                    if (userPermissionList.contains("transaction:order:page"))
                                        shopModules.add(new FunctionModuleEntity(R.string
                                                .str_order_manage, R.mipmap.workbench_dd));

                                    if (userPermissionList.contains("assets:assets:balance"))
                                        recourceModules.add(new FunctionModuleEntity(R.string
                                                .str_money_manage, R.mipmap.workbench_zcgl));
                                    if (userPermissionList.contains("transaction:refund:page"))
                                        recourceModules.add(new FunctionModuleEntity(R.string
                                                .refund, R.mipmap.workbench_tk));
                                }
                            }
                            // Any of these four codes clears the shop and resource lists,
                            // discarding what an earlier matching role added, and then builds the
                            // larger set. Marketing is not cleared because the branch above never
                            // fills it.
                            if (!TextUtils.isEmpty(roleCode) && (roleCode.equals("20000000") ||
                                    roleCode.equals("20000001") || roleCode.equals("10000000") ||
                                    roleCode.equals("10000001"))) {
                                shopModules.clear();
                                recourceModules.clear();
                                if (userPermissionList.contains("*:*:*")) {
                                    shopModules.add(new FunctionModuleEntity(R.string
                                            .str_vip_manage, R.mipmap.icon_vip_manage));
                                    shopModules.add(new FunctionModuleEntity(R.string
                                            .service_management, R.mipmap.workbench_xmgl));
                                    shopModules.add(new FunctionModuleEntity(R.string
                                            .str_staff_management, R.mipmap.workbench_yggl));
                                    shopModules.add(new FunctionModuleEntity(R.string
                                            .str_reservation_manage, R.mipmap.workbench_yyd));
                                    shopModules.add(new FunctionModuleEntity(R.string
                                            .str_order_manage, R.mipmap.workbench_dd));
                                    shopModules.add(new FunctionModuleEntity(R.string
                                            .store_manage, R.mipmap.workbench_ydgl));
                                    shopModules.add(new FunctionModuleEntity(R.string
                                            .str_video_manage, R.mipmap.workbench_spgl));
                                    marketingModules.add(new FunctionModuleEntity(R.string
                                            .str_sec_kill, R.mipmap.workbench_ms));
                                    marketingModules.add(new FunctionModuleEntity(R.string
                                            .str_coupon, R.mipmap.workbench_yhq));

                                    recourceModules.add(new FunctionModuleEntity(R.string
                                            .str_money_manage, R.mipmap.workbench_zcgl));
                                    recourceModules.add(new FunctionModuleEntity(R.string
                                            .refund, R.mipmap.workbench_tk));
                                } else {
                                    if (userPermissionList.contains("vipMember:list"))
                                        shopModules.add(new FunctionModuleEntity(R.string
                                                .str_vip_manage, R.mipmap.icon_vip_manage));
                                    if (userPermissionList.contains("project:project:page") ||
                                            userPermissionList.contains("vip:card:page"))
                                        shopModules.add(new FunctionModuleEntity(R.string
                                                .service_management, R.mipmap.workbench_xmgl));
                                    if (userPermissionList.contains("merchant:employee:page"))
                                        shopModules.add(new FunctionModuleEntity(R.string
                                                .str_staff_management, R.mipmap.workbench_yggl));
                                    if (userPermissionList.contains("reservation:reservation:page"))
                                        shopModules.add(new FunctionModuleEntity(R.string
                                                .str_reservation_manage, R.mipmap.workbench_yyd));
                                    if (userPermissionList.contains("transaction:order:page"))
                                        shopModules.add(new FunctionModuleEntity(R.string
                                                .str_order_manage, R.mipmap.workbench_dd));
                                    if (userPermissionList.contains("merchant:store:page"))
                                        shopModules.add(new FunctionModuleEntity(R.string
                                                .store_manage, R.mipmap.workbench_ydgl));
                                    if (userPermissionList.contains("merchant:video:page"))
                                        shopModules.add(new FunctionModuleEntity(R.string
                                                .str_video_manage, R.mipmap.workbench_spgl));
                                    if (userPermissionList.contains("marketing:seckill:page"))
                                        marketingModules.add(new FunctionModuleEntity(R.string
                                                .str_sec_kill, R.mipmap.workbench_ms));
                                    if (userPermissionList.contains("marketing:coupon:page"))
                                        marketingModules.add(new FunctionModuleEntity(R.string
                                                .str_coupon, R.mipmap.workbench_yhq));

                                    if (userPermissionList.contains("assets:assets:balance"))
                                        recourceModules.add(new FunctionModuleEntity(R.string
                                                .str_money_manage, R.mipmap.workbench_zcgl));
                                    if (userPermissionList.contains("transaction:refund:page"))
                                        recourceModules.add(new FunctionModuleEntity(R.string
                                                .refund, R.mipmap.workbench_tk));
                                }
                                // This break leaves the for loop, not the switch, so roles after
                                // the first match on these four codes are not examined; the break
                                // below then leaves the switch.
                                break;
                            }
                        }
                    }
                    break;
                // Types 3 and 4 share one rule set. The wildcard gives nine shop tiles, with bill
                // first and schedule last, plus sec kill and coupon. Without it each tile needs
                // its own permission, bill using saas:order:generate.
                case 3:
                case 4:
                    if (userPermissionList.contains("*:*:*")) {
                        shopModules.add(new FunctionModuleEntity(R.string
                                .bill, R.mipmap.bill_manager_icon));
                        shopModules.add(new FunctionModuleEntity(R.string
                                .str_vip_manage, R.mipmap.icon_vip_manage));
                        shopModules.add(new FunctionModuleEntity(R.string
                                .service_management, R.mipmap.workbench_xmgl));
                        shopModules.add(new FunctionModuleEntity(R.string
                                .str_staff_management, R.mipmap.workbench_yggl));
                        shopModules.add(new FunctionModuleEntity(R.string
                                .str_reservation_manage, R.mipmap.workbench_yyd));
                        shopModules.add(new FunctionModuleEntity(R.string
                                .str_order_manage, R.mipmap.workbench_dd));
                        shopModules.add(new FunctionModuleEntity(R.string
                                .str_video_manage, R.mipmap.workbench_spgl));
                        shopModules.add(new FunctionModuleEntity(R.string.str_comment_center,
                                R.mipmap.icon_comment_center));
                        shopModules.add(new FunctionModuleEntity(R.string.str_schedule_manage,
                                R.mipmap.icon_schedule_manage));
                        marketingModules.add(new FunctionModuleEntity(R.string.str_sec_kill,
                                R.mipmap.workbench_ms));
                        marketingModules.add(new FunctionModuleEntity(R.string.str_coupon,
                                R.mipmap.workbench_yhq));
                    } else {
                        if (userPermissionList.contains("saas:order:generate"))
                            shopModules.add(new FunctionModuleEntity(R.string
                                    .bill, R.mipmap.bill_manager_icon));
                        if (userPermissionList.contains("vipMember:list"))
                            shopModules.add(new FunctionModuleEntity(R.string
                                    .str_vip_manage, R.mipmap.icon_vip_manage));
                        if (userPermissionList.contains("project:project:page") ||
                                userPermissionList.contains("vip:card:page"))
                            shopModules.add(new FunctionModuleEntity(R.string
                                    .service_management, R.mipmap.workbench_xmgl));
                        if (userPermissionList.contains("merchant:employee:page"))
                            shopModules.add(new FunctionModuleEntity(R.string
                                    .str_staff_management, R.mipmap.workbench_yggl));
                        if (userPermissionList.contains("reservation:reservation:page"))
                            shopModules.add(new FunctionModuleEntity(R.string
                                    .str_reservation_manage, R.mipmap.workbench_yyd));
                        if (userPermissionList.contains("transaction:order:page"))
                            shopModules.add(new FunctionModuleEntity(R.string
                                    .str_order_manage, R.mipmap.workbench_dd));
                        if (userPermissionList.contains("merchant:video:page"))
                            shopModules.add(new FunctionModuleEntity(R.string
                                    .str_video_manage, R.mipmap.workbench_spgl));
                        if (userPermissionList.contains("comment:comment:page"))
                            shopModules.add(new FunctionModuleEntity(R.string
                                    .str_comment_center, R.mipmap.icon_comment_center));
                        if (userPermissionList.contains("merchant:shiftSchedule:page"))
                            shopModules.add(new FunctionModuleEntity(R.string
                                    .str_schedule_manage, R.mipmap.icon_schedule_manage));
                        if (userPermissionList.contains("marketing:seckill:page"))
                            marketingModules.add(new FunctionModuleEntity(R.string.str_sec_kill, R
                                    .mipmap.workbench_ms));
                        if (userPermissionList.contains("marketing:coupon:page"))
                            marketingModules.add(new FunctionModuleEntity(R.string.str_coupon, R
                                    .mipmap.workbench_yhq));
                    }
                    // Independently of permissions, a store level role of 0 appends platform
                    // activity and experience ticket after any sec kill and coupon tiles. The
                    // marketing section can therefore appear even with no marketing permission.
                    if (UserUtils.getStoreLevelRole() == 0) {
                        marketingModules.add(new FunctionModuleEntity(R.string
                                .str_platform_activity, R.mipmap.workbench_pthd));
                        marketingModules.add(new FunctionModuleEntity(R.string
                                .str_experience_ticket, R.mipmap.workbench_tyq));
                    }

                    // Asset tiles need the wildcard or assets:assets:balance. Each role with code
                    // 30000002 adds a wallet tile and sets isOwnAccount. If none matches, one
                    // asset management tile is added instead, so wallet and asset management never
                    // appear together.
                    if (userPermissionList.contains("*:*:*") || userPermissionList.contains
                            ("assets:assets:balance")) {
                        boolean isOwnAccount = false;
                        List<UserInfoEntity.RoleBean> roles1 = UserUtils.getUserRoles();
                        if (roles1 != null && roles1.size() > 0) {
                            for (UserInfoEntity.RoleBean roleBean : roles1) {
                                String roleCode = roleBean.getRoleCodeUndo();
                                if (!TextUtils.isEmpty(roleCode) && roleCode.equals
                                        ("30000002")) {
                                    isOwnAccount = true;
                                    recourceModules.add(new FunctionModuleEntity(R.string
                                            .my_wallet, R.mipmap.workbench_wdqb));
                                }
                            }
                        }
                        if (!isOwnAccount)
                            recourceModules.add(new FunctionModuleEntity(R.string
                                    .str_money_manage, R.mipmap.workbench_zcgl));

                    }

                    // Refund goes after the asset or wallet tile, needing the wildcard or its own
                    // permission.
                    if (userPermissionList.contains("*:*:*") || userPermissionList.contains
                            ("transaction:refund:page"))
                        recourceModules.add(new FunctionModuleEntity(R.string
                                .refund, R.mipmap.workbench_tk));

                    // The cloud section gets auth and then task center, each behind the wildcard
                    // or its own permission. With the wildcard both appear, auth first.
                    if (userPermissionList.contains("*:*:*") || userPermissionList.contains
                            ("merchant:store:auth"))
                        cloudModules.add(new FunctionModuleEntity(R.string
                                .str_cloud_store_auth, R.mipmap.workbench_ydrz));

                    if (userPermissionList.contains("*:*:*") || userPermissionList.contains
                            ("merchant:store:task"))
                        cloudModules.add(new FunctionModuleEntity(R.string
                                .str_task_center, R.mipmap.workbench_rwzx));

                    break;
            }

            // Titles are fixed strings shown as section headers. The employee type is passed
            // through so each section's tiles route on click with the same value.
            if (shopModules.size() != 0) {
                BaseDelegateAdapter shopAdapter = initAdapter(shopModules, "店务管理",
                        selectedEmployeeType);
                adapters.add(shopAdapter);
            }
            if (marketingModules.size() != 0) {
                BaseDelegateAdapter adapter = initAdapter(marketingModules, "营销中心",
                        selectedEmployeeType);
                adapters.add(adapter);
            }

            if (recourceModules.size() != 0) {
                BaseDelegateAdapter adapter = initAdapter(recourceModules, "资产管理",
                        selectedEmployeeType);
                adapters.add(adapter);
            }
            if (cloudModules.size() != 0) {
                BaseDelegateAdapter adapter = initAdapter(cloudModules, "云店资质",
                        selectedEmployeeType);
                adapters.add(adapter);
            }

            // The returned adapters are not yet attached to any DelegateAdapter here.
            return adapters;
        }
    }
}
