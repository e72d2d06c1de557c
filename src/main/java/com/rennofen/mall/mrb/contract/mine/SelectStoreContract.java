/*
 * Shows a company's store tree as a selectable list and loads that tree from the server.
 * getOrganizationV2 or getContainProjectStores fetches an OrganizationEntity root and hands it to
 * the view through showContent. initAdapters then wraps the root in a single-row adapter. Each
 * bind of that row draws the selection icon, greyed state and nested child list, and works out the
 * parent's selected and greyed flags from its children. Tapping the parent's icon pushes its
 * selection down through setState, while each child's selection callback writes back into the
 * parent. The selected and greyed flags live on the entity objects themselves, so rebinding reads
 * whatever the taps last wrote.
 */
package com.rennofen.mall.mrb.contract.mine;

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
import com.rennofen.mall.mrb.entity.mine.OrganizationEntity;
import com.rennofen.mall.mrb.ui.mine.adapter.StoreItemAdapter;
import com.rennofen.mall.mrb.widgets.MyRecyclerView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class SelectStoreContract {
    /**
     * Owns the isDisable flag, which is read at bind time, so it must be set before the adapters
     * are bound to affect what is shown.
     */
    public static class Presenter extends BasePresenter<View> {
        //是否灰色
        public boolean isDisable = false;

        //初始化adapter 参数1.公司门店数据,参数2.未包含所选分类（0）还是未包含所选项目(1)
        private BaseDelegateAdapter init(final ArrayList<OrganizationEntity> list, final int type) {
            // One row per entry in list; initAdapters always passes a one-element list holding the
            // root.
            BaseDelegateAdapter adapter = new BaseDelegateAdapter(
                getView().getContextActivity(),
                new LinearLayoutHelper(),
                R.layout.adapter_project_settle, list.size(), 1) {
                @Override
                public void onBindViewHolder(final BaseViewHolder holder, final int position) {
                    super.onBindViewHolder(holder, position);

                    // Any type other than 0 or 1 leaves tv_flag's text as the layout provides it.
                    if (type == 0) {
                        holder.setText(R.id.tv_flag, "未包含所选分类");
                    } else if (type == 1) {
                        holder.setText(R.id.tv_flag, "未包含所选项目");
                    }

                    final OrganizationEntity organizationEntity = list.get(position);
                    holder.setText(R.id.tv_storeName, organizationEntity.getEntityName());

                    // Only company or store nodes (entity type 1 or 2) that have children get the
                    // expandable nested list; everything else falls through to the flat
                    // single-item branch below.
                    if ((organizationEntity.getEntityType() == 1 || organizationEntity.getEntityType() == 2) &&
                        organizationEntity.getChildren() != null && organizationEntity.getChildren().size() != 0) {
                        final MyRecyclerView recyclerView = holder.getView(R.id.recyclerView);
                        // The child adapter reports a child's selection back here, and that value
                        // becomes the parent's selected flag and icon directly.
                        final StoreItemAdapter adapter = new StoreItemAdapter(type, Presenter.this.getView().getContextActivity(), organizationEntity.getChildren(), new StoreItemAdapter.SelectListener() {
                            @Override
                            public void setSelect(boolean isSelect) {
                                organizationEntity.setSelect(isSelect);
                                if (organizationEntity.isSelect())
                                    holder.setBackgroundRes(R.id.iv_selected, R.mipmap.store_select);
                                else
                                    holder.setBackgroundRes(R.id.iv_selected, R.mipmap.store_select_not);
                            }
                        }, isDisable);

                        recyclerView.setLayoutManager(new LinearLayoutManager(Presenter.this.getView().getContextActivity(), LinearLayoutManager.VERTICAL, false));
                        recyclerView.setAdapter(adapter);
                        holder.getView(R.id.recyclerView).setVisibility(android.view.View.VISIBLE);
                        holder.getView(R.id.iv_state).setVisibility(android.view.View.VISIBLE);
                        // Hidden here, but the greyed check further down can show it again, so
                        // that check has to run after this line.
                        holder.getView(R.id.tv_flag).setVisibility(android.view.View.GONE);
                        //子项全部选中时父级选中，子项全部置灰时父级置灰
                        if (organizationEntity.getChildren() != null && organizationEntity.getChildren().size() != 0) {
                            // select stays true unless some enabled (state 1) child is unselected;
                            // state counts greyed (state 0) children. Example: children [state 1
                            // selected, state 0 unselected] give select true and state 1 of 2, so
                            // the parent is selected but not greyed.
                            int state = 0;
                            boolean select = true;

                            // The loop breaks only on a state-1 child, so when every child has
                            // state 0 it runs to the end and state equals the child count.
                            for (OrganizationEntity child : organizationEntity.getChildren()) {
                                if (!child.isSelect() && child.getState() == 1) {
                                    select = false;
                                    break;
                                }
                                if (child.getState() == 0) {
                                    state++;
                                }
                            }
                            if (select)
                                organizationEntity.setSelect(true);
                            else
                                organizationEntity.setSelect(false);
                            // Only ever sets the parent to greyed; nothing here sets it back to 1.
                            if (state == organizationEntity.getChildren().size()) {
                                organizationEntity.setState(0);
                            }
                        }


                        //  是否选中
                        if (organizationEntity.isSelect())
                            holder.setBackgroundRes(R.id.iv_selected, R.mipmap.store_select);
                        else
                            holder.setBackgroundRes(R.id.iv_selected, R.mipmap.store_select_not);

                        //  是否置灰
                        if (organizationEntity.getState() == 0) {
                            // The grey icon is applied after the selected/unselected icon, so a
                            // greyed parent always shows grey whatever its selected flag is.
                            holder.getView(R.id.tv_flag).setVisibility(android.view.View.VISIBLE);
                            holder.setBackgroundRes(R.id.iv_selected, R.mipmap.store_select_gray);
                            holder.getView(R.id.iv_selected).setEnabled(false);
                        } else {
                            holder.getView(R.id.tv_flag).setVisibility(android.view.View.GONE);
                            holder.getView(R.id.iv_selected).setEnabled(true);
                        }
                        //点击事件
                        holder.getView(R.id.iv_selected).setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                // Toggles the parent, then cascades the new value to its enabled
                                // descendants. Refreshing the child adapter afterwards makes the
                                // nested rows redraw with the flags setState just wrote.
                                organizationEntity.setSelect(!organizationEntity.isSelect());
                                if (organizationEntity.isSelect())
                                    holder.setBackgroundRes(R.id.iv_selected, R.mipmap.store_select);
                                else
                                    holder.setBackgroundRes(R.id.iv_selected, R.mipmap.store_select_not);
                                //选中状态同步到子项
                                Presenter.this.setState(organizationEntity);

                                adapter.notifyDataSetChanged();
                            }
                        });
                        // In this branch a tap on the row expands or collapses the nested list,
                        // while selection goes only through the iv_selected icon.
                        holder.getItemView().setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                if (recyclerView.getVisibility() == android.view.View.VISIBLE)
                                    recyclerView.setVisibility(android.view.View.GONE);
                                else
                                    recyclerView.setVisibility(android.view.View.VISIBLE);
                            }
                        });
                    } else {

                        // Flat branch: with no nested list, a tap on the whole row toggles this
                        // entity's selection.
                        holder.getView(R.id.recyclerView).setVisibility(android.view.View.GONE);
                        holder.getView(R.id.iv_state).setVisibility(android.view.View.GONE);

                        //  是否选中
                        if (organizationEntity.isSelect())
                            holder.setBackgroundRes(R.id.iv_selected, R.mipmap.store_select);
                        else
                            holder.setBackgroundRes(R.id.iv_selected, R.mipmap.store_select_not);

                        //  是否置灰
                        if (organizationEntity.getState() == 0) {
                            holder.getView(R.id.tv_flag).setVisibility(android.view.View.VISIBLE);
                            holder.setBackgroundRes(R.id.iv_selected, R.mipmap.store_select_gray);
                            // Disables the whole row rather than just the icon, because in this
                            // branch the row carries the selection click.
                            holder.getItemView().setEnabled(false);
                        } else {
                            holder.getView(R.id.tv_flag).setVisibility(android.view.View.GONE);
                            holder.getItemView().setEnabled(true);
                        }
                        // Flips only this entity's flag and icon; there is no parent or child link
                        // to update here.
                        holder.getItemView().setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                organizationEntity.setSelect(!organizationEntity.isSelect());
                                if (organizationEntity.isSelect())
                                    holder.setBackgroundRes(R.id.iv_selected, R.mipmap.store_select);
                                else
                                    holder.setBackgroundRes(R.id.iv_selected, R.mipmap.store_select_not);
                            }
                        });
                    }
                    // Runs last, so isDisable overrides the enabling done in either branch above.
                    if (isDisable) {
                        holder.getView(R.id.iv_selected).setEnabled(false);
                        holder.getItemView().setEnabled(false);
                    }
                }
            };
            return adapter;

        }

        //  获取公司门店信息V2版本
        public void getOrganizationV2(final int type) {
            // On success the view receives the root entity through showContent; on failure it
            // receives the error code and message through showError.
            ApiCallback apiCallback = new ApiCallback<BaseModel<OrganizationEntity>>() {


                @Override
                public void onError(ExceptionHandle.ResponeThrowable e) {
                    getView().showError(true, e.code, e.message);
                }

                @Override
                public void onNext(BaseModel<OrganizationEntity> model) {
                    getView().showContent(false, model.getData());
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void start(Disposable disposable) {

                }
            };
            // Subscribes with the view's lifecycle provider, so the request is tied to the view's
            // lifecycle.
            Api.getApiManager().subscribe(
                Api.getApiService().getTemplateOrganizationV2(type),
                getView().getLifecycleProvider(),
                apiCallback);
        }

        /**
         * Returns at most one adapter, built around the root itself. A type-1 root appears only
         * when it has children; type-2 and type-3 roots always appear; any other type gives an
         * empty list. A type-3 root, or a type-2 root without children, is drawn by the flat
         * branch of init.
         */
        public List<DelegateAdapter.Adapter> initAdapters(OrganizationEntity result, int type) {
            List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
            if (result.getEntityType() == 1) {
                if (result.getChildren() != null && result.getChildren().size() != 0) {
                    ArrayList<OrganizationEntity> rootList = new ArrayList<>();
                    rootList.add(result);
                    adapters.add(init(rootList, type));
                }
            } else if (result.getEntityType() == 2) {
                ArrayList<OrganizationEntity> rootList = new ArrayList<>();
                rootList.add(result);
                adapters.add(init(rootList, type));
            } else if (result.getEntityType() == 3) {
                ArrayList<OrganizationEntity> rootList = new ArrayList<>();
                rootList.add(result);
                adapters.add(init(rootList, type));
            }
            return adapters;
        }

        //控制状态
        public void setState(OrganizationEntity organizationEntity) {
            // A null entity or one without children is a no-op.
            if (organizationEntity != null && organizationEntity.getChildren() != null && organizationEntity.getChildren().size() != 0) {
                // Cascades two levels down: children and grandchildren with state 1 take the
                // parent's selected value. A greyed child is skipped along with its whole subtree,
                // so greyed nodes keep their own selection.
                for (OrganizationEntity organizationEntity1 : organizationEntity.getChildren()) {
                    //分类不是灰色才能 对项目是否选中进行变化
                    if (organizationEntity1.getState() == 1) {
                        organizationEntity1.setSelect(organizationEntity.isSelect());

                        //对二级分类进行变化
                        if (organizationEntity1 != null && organizationEntity1.getChildren() != null && organizationEntity1.getChildren().size() != 0) {
                            for (OrganizationEntity organizationEntity2 : organizationEntity1.getChildren()) {
                                if (organizationEntity2.getState() == 1) {
                                    organizationEntity2.setSelect(organizationEntity.isSelect());
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Posts the given project ids under the key "projectIds" and reports the returned store
         * tree through the same showContent/showError path as getOrganizationV2.
         */
        public void getContainProjectStores(ArrayList<Integer> list) {
            Map<String, Object> map = new HashMap<>();
            map.put("projectIds", list);
            RequestBody requestBody = Api.getRequestBody(map);
            Api.getApiManager().subscribe(
                Api.getApiService().getContainProjectStores(requestBody),
                getView().getLifecycleProvider(),
                new ApiCallback<BaseModel<OrganizationEntity>>() {


                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        getView().showError(true, e.code, e.message);
                    }

                    @Override
                    public void onNext(BaseModel<OrganizationEntity> model) {
                        getView().showContent(false, model.getData());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void start(Disposable disposable) {

                    }
                });
        }
    }

    /**
     * The view is typed on OrganizationEntity, which is what both fetch methods pass to
     * showContent.
     */
    public interface View extends BaseLceView<OrganizationEntity> {
    }
}
