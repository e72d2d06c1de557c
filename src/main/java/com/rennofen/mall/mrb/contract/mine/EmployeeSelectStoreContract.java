/*
 * Drives a store-selection screen that shows an organization tree in a vlayout list: one head row
 * for the root entity, followed by one middle section of rows. getOrganizationV2 fetches the root
 * and passes it to the view through showContent. initAdapters stores the root and rebuilds the
 * shared adapters list, and it must run before any row binds or is clicked, because the bind code
 * reads adapters and entity. Row, check-icon and child clicks change isSelect flags directly on
 * the entity objects, then notify adapters so rows rebind from those flags. The head row removes
 * or re-adds the middle section in adapters and hands the list back through upadapterView.
 */
package com.rennofen.mall.mrb.contract.mine;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.rennofen.mall.core.view.base.BaseLceView;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.entity.mine.EmployeeOrganizationEntity;
import com.rennofen.mall.mrb.ui.mine.adapter.EmployeeStoreItemAdapter;
import com.rennofen.mall.mrb.widgets.MyRecyclerView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EmployeeSelectStoreContract {

    /**
     * Screen contract that takes the root entity as its content type; the presenter calls
     * showContent, showToast and the context and lifecycle accessors on it.
     */
    public interface View extends BaseLceView<EmployeeOrganizationEntity> {
        /**
         * Receives the presenter's own adapters list after the head row has removed or re-added
         * the middle section.
         */
        void upadapterView(List<DelegateAdapter.Adapter> adapters);
    }

    public static class Presenter extends BasePresenter<EmployeeSelectStoreContract.View> {

        /**
         * Most recently built middle adapter; init overwrites it, and the child-selection listener
         * and the head click notify through this field, so they reach the current section.
         */
        private BaseDelegateAdapter midAdapter;
        /**
         * Shared, mutable adapter list: index 0 holds the head from initHeadView, followed by the
         * middle adapter while it is shown. It is created on the first initAdapters call and
         * returned to the view by reference.
         */
        List<DelegateAdapter.Adapter> adapters;

        /**
         * Rows whose nested child list the user collapsed, kept here so the state survives
         * rebinding of reused holders; membership depends on the entity's equals and hashCode.
         */
        private final Set<EmployeeOrganizationEntity> collapsedRows = new HashSet<>();

        /**
         * Whether the middle section is currently in adapters; it starts true because initAdapters
         * adds it, and initAdapters does not reset it.
         */
        private boolean isExpand = true;

        /**
         * Root entity from the last initAdapters call; row clicks copy their selection onto it and
         * the head click rebuilds the middle section from it.
         */
        private EmployeeOrganizationEntity entity;

        /**
         * Builds the middle section with one row per entry of list and view type 1; each bind
         * reads the entity at its position, so clicks only change flags on the entities and then
         * trigger notifications.
         */
        private BaseDelegateAdapter init(final ArrayList<EmployeeOrganizationEntity> list) {
            midAdapter = new BaseDelegateAdapter(getView().getContextActivity(),
                    new LinearLayoutHelper(),
                    R.layout.adapter_employee_store_slect, list.size(), 1) {
                @SuppressWarnings("deprecation")
                @Override
                public void onBindViewHolder(final BaseDelegateAdapter.BaseViewHolder holder, final int position) {
                    super.onBindViewHolder(holder, position);

                    final EmployeeOrganizationEntity model = list.get(position);
                    // Type 1 rows get no name from this bind, so they keep whatever text the
                    // layout or the reused holder already shows.
                    if (model.getEntityType() != 1) {
                        holder.setText(R.id.tv_storeName, model.getEntityName());
                    }

                    // Only a type 2 row with a non-empty child list gets the nested list, the
                    // collapse arrow and a separate check-icon click; every other row is selected
                    // by clicking the whole row in the else branch.
                    if (model.getEntityType() == 2 &&
                            model.getChildren() != null && model.getChildren().size() != 0) {

                        final MyRecyclerView recyclerView = (MyRecyclerView) holder.getView(R.id.recyclerView);

                        // Child picks are a single choice within this row: the listener marks the
                        // tapped child, clears its siblings, then notifies every section so all
                        // rows rebind from the new flags.
                        EmployeeStoreItemAdapter employeeStoreItemAdapter = new EmployeeStoreItemAdapter(getView().getContextActivity(),
                                model.getChildren(), new EmployeeStoreItemAdapter.SelectListener() {
                            @Override
                            public void setSelect(boolean isSelect, int position) {
                                model.getChildren().get(position).setSelect(isSelect);

                                for (int i = 0; i < model.getChildren().size(); i++) {
                                    if (i != position) {
                                        model.getChildren().get(i).setSelect(false);
                                    }
                                }
                                for (DelegateAdapter.Adapter a : adapters) {
                                    a.notifyDataSetChanged();
                                }
                                midAdapter.notifyDataSetChanged();
                            }
                        });
                        recyclerView.setLayoutManager(new LinearLayoutManager(getView().getContextActivity(), LinearLayoutManager.VERTICAL, false));

                        recyclerView.setAdapter(employeeStoreItemAdapter);

                        // Each bind applies the collapse state kept in collapsedRows, so a collapse
                        // made by the row click survives a rebind.
                        boolean collapsed = collapsedRows.contains(model);
                        holder.getView(R.id.recyclerView).setVisibility(collapsed ? android.view.View.GONE : android.view.View.VISIBLE);
                        holder.getView(R.id.iv_state).setBackgroundResource(collapsed ? R.mipmap.down_icon : R.mipmap.up_icon);
                        holder.getView(R.id.iv_state).setVisibility(android.view.View.VISIBLE);

                        // The flag is hidden first and shown again below only for state 0.
                        holder.getView(R.id.tv_flag).setVisibility(android.view.View.GONE);
                        if (model.isSelect()) {
                            holder.setBackgroundRes(R.id.iv_selected, R.mipmap.store_select);
                        } else {
                            holder.setBackgroundRes(R.id.iv_selected, R.mipmap.store_select_not);
                        }

                        // State 0 entries are greyed and flagged, and their check icon is
                        // disabled, so Android does not deliver its clicks.
                        if (model.getState() == 0) {
                            holder.getView(R.id.tv_flag).setVisibility(android.view.View.VISIBLE);
                            holder.setBackgroundRes(R.id.iv_selected, R.mipmap.store_select_gray);
                            holder.getView(R.id.iv_selected).setEnabled(false);
                        } else {
                            holder.getView(R.id.tv_flag).setVisibility(android.view.View.GONE);
                            holder.getView(R.id.iv_selected).setEnabled(true);
                        }

                        // Check-icon click for a row with children; the whole-row click stays
                        // reserved for collapsing the nested list.
                        holder.getView(R.id.iv_selected).setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {

                                // Toggles the row and copies the new flag onto the root entity,
                                // whichever row was tapped.
                                model.setSelect(!model.isSelect());
                                entity.setSelect(model.isSelect());
                                if (model.isSelect()) {

                                    // Selecting is exclusive within the section: every other row
                                    // and all of its children are cleared, while the tapped row is
                                    // selected and given a selected child.
                                    for (int i = 0; i < list.size(); i++) {

                                        if (i != position) {
                                            list.get(i).setSelect(false);
                                            ArrayList<EmployeeOrganizationEntity> childs = list.get(i).getChildren();
                                            if (childs != null && childs.size() != 0) {
                                                for (int j = 0; j < childs.size(); j++) {
                                                    childs.get(j).setSelect(false);
                                                }
                                                list.get(i).setChildren(childs);
                                            }

                                        } else {
                                            list.get(i).setSelect(true);
                                            ArrayList<EmployeeOrganizationEntity> childs = list.get(i).getChildren();
                                            // An empty child list returns here, before the root
                                            // update, the icon change and the notify below.
                                            if (childs.size() == 0) {
                                                return;
                                            }
                                            // If any child is unselected, the first child is
                                            // selected: flags [false, false] become [true, false],
                                            // [false, true] become [true, true], and [true, true]
                                            // stay as they are.
                                            for (int j = 0; j < childs.size(); j++) {
                                                if (childs.get(j).isSelect() == false) {
                                                    childs.get(0).setSelect(true);
                                                }
                                            }
                                            list.get(i).setChildren(childs);
                                        }

                                    }
                                    // Replaces the root's children with this section's list; for a
                                    // type 1 root this is the same list it already held.
                                    entity.setChildren(list);
                                    entity.setSelect(model.isSelect());
                                    holder.setBackgroundRes(R.id.iv_selected, R.mipmap.store_select);
                                } else {
                                    // Deselecting also clears this row's children, so no child
                                    // stays selected under an unselected row.
                                    holder.setBackgroundRes(R.id.iv_selected, R.mipmap.store_select_not);
                                    if (list.get(position) != null && list.get(position).getChildren() != null && list.get(position).getChildren().size() > 0) {
                                        ArrayList<EmployeeOrganizationEntity> childs = list.get(position).getChildren();
                                        for (int j = 0; j < childs.size(); j++) {
                                            childs.get(j).setSelect(false);
                                        }
                                        list.get(position).setSelect(false);
                                        list.get(position).setChildren(childs);

                                    }
                                }

                                // Rebinds this section only; the head and any other adapters are
                                // not notified on this path.
                                notifyDataSetChanged();

                            }
                        });


                        // The whole-row click only toggles the nested list and its arrow, and
                        // updates collapsedRows so the choice outlasts rebinding.
                        holder.getItemView().setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {

                                // Expansion state is kept in collapsedRows, not in the model.
                                if (recyclerView.getVisibility() == android.view.View.VISIBLE) {
                                    collapsedRows.add(model);
                                    recyclerView.setVisibility(android.view.View.GONE);
                                    holder.getView(R.id.iv_state).setBackgroundResource(R.mipmap.down_icon);
                                } else {
                                    collapsedRows.remove(model);
                                    recyclerView.setVisibility(android.view.View.VISIBLE);
                                    holder.getView(R.id.iv_state).setBackgroundResource(R.mipmap.up_icon);


                                }

                            }
                        });


                    } else {
                        // Rows without a nested list hide both the list and the arrow, and use the
                        // whole item view as the selection target.
                        holder.getView(R.id.recyclerView).setVisibility(android.view.View.GONE);
                        holder.getView(R.id.iv_state).setVisibility(android.view.View.GONE);
                        if (model.isSelect()) {
                            holder.setBackgroundRes(R.id.iv_selected, R.mipmap.store_select);
                        } else {
                            holder.setBackgroundRes(R.id.iv_selected, R.mipmap.store_select_not);
                        }

                        // Here the item view itself is disabled for state 0, and the click handler
                        // also checks the state, so such rows are never toggled.
                        if (model.getState() == 0) {
                            holder.getView(R.id.tv_flag).setVisibility(android.view.View.VISIBLE);
                            holder.setBackgroundRes(R.id.iv_selected, R.mipmap.store_select_gray);
                            holder.getItemView().setEnabled(false);
                        } else {
                            holder.getView(R.id.tv_flag).setVisibility(android.view.View.GONE);
                            holder.getItemView().setEnabled(true);
                        }

                        holder.getItemView().setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                if (model.getState() == 0) {
                                    return;
                                }

                                // Uses the same toggle and root mirroring as the check-icon path,
                                // but no child of the tapped row is selected, and deselecting
                                // changes only this row's flag and icon.
                                model.setSelect(!model.isSelect());
                                entity.setSelect(model.isSelect());
                                if (model.isSelect()) {
                                    holder.setBackgroundRes(R.id.iv_selected, R.mipmap.store_select);

                                    // Clears every other row and its children, so only the tapped
                                    // row stays selected.
                                    for (int i = 0; i < list.size(); i++) {

                                        if (i != position) {
                                            list.get(i).setSelect(false);
                                            if (list.get(i).getChildren() != null && list.get(i).getChildren().size() > 0) {
                                                ArrayList<EmployeeOrganizationEntity> childs = list.get(i).getChildren();
                                                for (int j = 0; j < childs.size(); j++) {
                                                    childs.get(j).setSelect(false);
                                                }
                                                list.get(i).setChildren(childs);

                                            }
                                        }
                                    }
                                    setStateSelect(list);

                                    notifyDataSetChanged();
                                } else {
                                    holder.setBackgroundRes(R.id.iv_selected, R.mipmap.store_select_not);
                                }
                                // Every section is notified on both select and deselect, so the
                                // head and the other rows reflect the new flags.
                                for (DelegateAdapter.Adapter a : adapters) {
                                    a.notifyDataSetChanged();

                                }

                            }
                        });
                    }

                }
            };

            return midAdapter;
        }


        /**
         * Builds the single head row (view type 0) for the root; clicking it collapses or restores
         * the middle section.
         */
        private DelegateAdapter.Adapter initHeadView(final EmployeeOrganizationEntity employeeStore) {

            return new BaseDelegateAdapter(getView().getContextActivity(),
                    new LinearLayoutHelper(), R.layout.adapter_store_head_settle, 1, 0) {
                @SuppressWarnings("deprecation")
                @Override
                public void onBindViewHolder(@NonNull final BaseViewHolder baseHolder, final int position) {
                    super.onBindViewHolder(baseHolder, position);

                    baseHolder.setText(R.id.tv_storeName, employeeStore.getEntityName());
                    // A state 0 root is greyed and flagged with its icon disabled; otherwise the
                    // icon follows isSelect.
                    if (employeeStore.getState() == 0) {
                        baseHolder.getView(R.id.tv_flag).setVisibility(android.view.View.VISIBLE);
                        baseHolder.setBackgroundRes(R.id.iv_selected, R.mipmap.store_select_gray);
                        baseHolder.getView(R.id.iv_selected).setEnabled(false);
                    } else {
                        baseHolder.getView(R.id.tv_flag).setVisibility(android.view.View.GONE);
                        baseHolder.getView(R.id.iv_selected).setEnabled(true);

                        if (employeeStore.isSelect()) {
                            baseHolder.setBackgroundRes(R.id.iv_selected, R.mipmap.store_select);
                        } else {
                            baseHolder.setBackgroundRes(R.id.iv_selected, R.mipmap.store_select_not);
                        }

                    }


                    // Captured at bind time; the head click collapses or expands only when the
                    // root had children when it was bound.
                    final ArrayList<EmployeeOrganizationEntity> children = employeeStore.getChildren();
                    baseHolder.getItemView().setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            if (children != null && children.size() > 0) {

                                // Collapsing removes the adapters after index 0; with the usual
                                // [head, middle] list, i = 1 removes the middle section and the
                                // loop ends at size 1.
                                if (isExpand) {
                                    baseHolder.getView(R.id.iv_state).setBackgroundDrawable(getView().getContextActivity().getResources().getDrawable(R.mipmap.down_icon));
                                    for (int i = 0; i < adapters.size(); i++) {
                                        if (i != 0) {
                                            adapters.remove(i);
                                        }
                                    }
                                } else {
                                    // Expanding builds a fresh middle adapter with the same type
                                    // rules as initAdapters, which also replaces midAdapter.
                                    baseHolder.getView(R.id.iv_state).setBackgroundDrawable(getView().getContextActivity().getResources().getDrawable(R.mipmap.up_icon));
                                    if (entity.getEntityType() == 1 &&
                                            entity.getChildren() != null &&
                                            entity.getChildren().size() != 0) {

                                        adapters.add(init(entity.getChildren()));
                                    } else if (entity.getEntityType() == 2) {

                                        ArrayList<EmployeeOrganizationEntity> employeeStores = new ArrayList<>();
                                        employeeStores.add(entity);
                                        adapters.add(init(employeeStores));
                                    } else if (entity.getEntityType() == 3) {
                                        ArrayList<EmployeeOrganizationEntity> employeeStores = new ArrayList<>();
                                        employeeStores.add(entity);
                                        adapters.add(init(employeeStores));
                                    }
                                }
                                // Flipped only when the root has children, so it keeps matching
                                // whether the middle section is in adapters.
                                isExpand = !isExpand;
                                // Redraws the type icon from the root's current flag; the
                                // setSelect calls store the value the root already holds.
                                if (employeeStore.isSelect()) {
                                    baseHolder.setBackgroundRes(R.id.iv_type, R.mipmap.store_select);
                                    employeeStore.setSelect(true);
                                } else {
                                    baseHolder.setBackgroundRes(R.id.iv_type, R.mipmap.store_select_not);
                                    employeeStore.setSelect(false);
                                }

                                // Rebinds the head and the latest middle adapter, then hands the
                                // changed list to the view.
                                notifyDataSetChanged();
                                if (midAdapter != null) {
                                    midAdapter.notifyDataSetChanged();
                                }

                                getView().upadapterView(adapters);


                            }
                        }
                    });

                }
            };
        }

        /**
         * Fetches the root organization tied to the view's lifecycle provider; success passes it
         * to showContent, and failure shows only a toast with the error message.
         */
        public void getOrganizationV2() {

            Api.getApiManager().subscribe(Api.getApiService().getUserOrganization(),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel<EmployeeOrganizationEntity>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable error) {
                            getView().showToast(error.message);

                        }

                        @Override
                        public void onNext(BaseModel<EmployeeOrganizationEntity> baseModel) {

                            getView().showContent(false, baseModel.getData());

                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void start(Disposable disposable) {
                        }
                    });

        }


        /**
         * Empties the shared list in place rather than replacing it, so a view holding the same
         * list sees the new contents; then it stores the root and adds the head at index 0,
         * followed by at most one middle section.
         */
        public List<DelegateAdapter.Adapter> initAdapters(EmployeeOrganizationEntity employeeOrganizationEntity) {
            if (adapters == null) {

                adapters = new ArrayList<>();
            } else {
                adapters.clear();
            }
            entity = employeeOrganizationEntity;


            adapters.add(0, initHeadView(entity));

            // A type 1 root lists its children as rows; a type 1 root without children, or any
            // type other than 1, 2 or 3, gets only the head.
            if (entity.getEntityType() == 1 &&
                    entity.getChildren() != null &&
                    entity.getChildren().size() != 0) {

                adapters.add(init(entity.getChildren()));
            } else if (entity.getEntityType() == 2) {
                // Types 2 and 3 show the root itself as the only row, so a type 2 root's own
                // children appear in that row's nested list.
                ArrayList<EmployeeOrganizationEntity> arrayList = new ArrayList<>();
                arrayList.add(entity);
                adapters.add(init(arrayList));
            } else if (entity.getEntityType() == 3) {
                ArrayList<EmployeeOrganizationEntity> arrayList = new ArrayList<>();
                arrayList.add(entity);
                adapters.add(init(arrayList));
            }

            return adapters;
        }

        /**
         * Copies the parent's flag onto its state 1 children. When the parent is selected,
         * selected children stay selected, and each unselected state 1 child causes the first
         * child to be selected, whatever that child's state. When the parent is unselected, all
         * state 1 children are cleared. Example: a selected parent with children [state 1
         * unselected, state 1 selected] ends with both selected.
         */
        public void setState(EmployeeOrganizationEntity data) {


            ArrayList<EmployeeOrganizationEntity> list = data.getChildren();

            // An empty child list returns with nothing changed; a null one throws
            // NullPointerException on size().
            if (list.size() == 0)
                return;

            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getState() == 1) {
                    if (data.isSelect()) {
                        if (list.get(i).isSelect()) {
                            list.get(i).setSelect(data.isSelect());
                        } else {
                            list.get(0).setSelect(data.isSelect());
                        }
                    } else {
                        list.get(i).setSelect(data.isSelect());
                    }
                }

            }

        }

        /**
         * For each state 1 entry, writes its current selection back onto itself, so every flag
         * keeps its value.
         */
        public void setStateSelect(ArrayList<EmployeeOrganizationEntity> data) {


            for (EmployeeOrganizationEntity employeeOrganizationEntity : data) {
                if (employeeOrganizationEntity.getState() == 1) {

                    employeeOrganizationEntity.setSelect(employeeOrganizationEntity.isSelect());

                }

            }

        }
    }
}
