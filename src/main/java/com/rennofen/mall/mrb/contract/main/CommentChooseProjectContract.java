/*
 * Loads a paged, filterable list of projects and the store's project categories for a screen where
 * the user picks projects, and builds the list adapter that shows them. The screen implements
 * View; Presenter sends requests through Api, gathers each page into one shared result that it
 * hands back through showContent, and reports failures through showError. Paging starts from a
 * getData call with refresh true, which resets the page counter and the gathered records. In
 * multi-select mode the adapter toggles entries in the presenter's selectProject list and asks the
 * view to redraw; otherwise it passes the tapped project to choosed.
 */
package com.rennofen.mall.mrb.contract.main;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.base.BaseModel2;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.image.ImageHelper;
import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.rennofen.mall.core.view.base.BaseLceView;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.entity.mine.ProjectCardEntity;
import com.rennofen.mall.mrb.entity.mine.ProjectContentEntity;
import com.rennofen.mall.mrb.entity.mine.StoreCategoryEntity;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class CommentChooseProjectContract {
    public interface View extends BaseLceView<BaseModel2<List<ProjectContentEntity>>> {

        /**
         * Receives the category list from getProjectCategory, only when the server returned at
         * least one entry.
         */
        void showProjectCategory(boolean refresh, List<StoreCategoryEntity> list);

        /**
         * Called with the tapped project when the adapter is not in multi-select mode.
         */
        void choosed(ProjectContentEntity entity);
    }

    public static class Presenter extends BasePresenter<View> {
        /**
         * 当前页码
         */
        private int page = 1;
        /**
         * Accumulates records across pages and is passed to the view on every load and every
         * selection change. Each showContent call gets this same object, not a copy.
         */
        private BaseModel2<List<ProjectContentEntity>> beanList = new BaseModel2<>();

        public ArrayList<ProjectCardEntity.ProjectCardListBean> getSelectProject() {
            return selectProject;
        }

        /**
         * Projects picked in multi-select mode; the adapter reads it to draw check marks and
         * changes it on tap.
         */
        private ArrayList<ProjectCardEntity.ProjectCardListBean> selectProject = new ArrayList<>();

        /**
         * Replaces the list reference, so later toggles change the caller's list rather than the
         * one created here.
         */
        public void setSelectProject(ArrayList<ProjectCardEntity.ProjectCardListBean> selectProject) {
            this.selectProject = selectProject;
        }

        /**
         * Loads page 1 on refresh, otherwise the next page, and merges it into beanList. A
         * categoryType of 0 adds no category filter, and a selectEmployeeType of -1 is left out of
         * the request.
         */
        public void getData(boolean refresh, String keyWord, int sortType, int categoryType,
                            int selectEmployeeType) {
            if (refresh) {
                page = 1;
            } else {
                page += 1;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("page", page);
            map.put("size", 20);
            map.put("state", 1);
            map.put("sortType", sortType);
            // The sign picks the filter: 7 sends serverId 7, while -7 sends parentServerId 7.
            if (categoryType > 0) {
                map.put("serverId", categoryType);
            } else if (categoryType < 0) {
                map.put("parentServerId", -categoryType);
            }
            if (!TextUtils.isEmpty(keyWord)) {
                map.put("keyword", keyWord);
            }
            if (selectEmployeeType != -1) {
                map.put("selectEmployeeType", selectEmployeeType);
            }
            RequestBody requestBody = Api.getRequestBody(map);
            Api.getApiManager().subscribe(Api.getApiService().getProjectList(requestBody),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel<BaseModel2<List<ProjectContentEntity>>>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            // Undoes the earlier increment so the next load-more asks for the same
                            // page again, e.g. page 3 failing leaves page at 2.
                            if (!refresh) {
                                page -= 1;
                            }
                            getView().showError(refresh, e.code, e.message);
                        }

                        @Override
                        public void start(Disposable d) {

                        }

                        @Override
                        public void onNext(BaseModel<BaseModel2<List<ProjectContentEntity>>> data) {
                            // Guards against a null list or null records so addAll below has a
                            // target.
                            if (beanList == null) {
                                beanList = new BaseModel2<>();
                            }
                            if (beanList.getRecords() == null) {
                                beanList.setRecords(new ArrayList<>());
                            }
                            // A refresh drops earlier pages before the new page is added;
                            // load-more keeps them and appends.
                            if (refresh) {
                                beanList.getRecords().clear();
                                beanList.setTotal(0);
                            }
                            BaseModel2<List<ProjectContentEntity>> baseModel2 = data.getData();
                            // Paging fields are copied only when the response carries data; a null
                            // payload still triggers showContent with the records already held.
                            if (null != baseModel2) {
                                beanList.setCurrent(baseModel2.getCurrent());
                                beanList.setTotal(baseModel2.getTotal());
                                beanList.setPages(baseModel2.getPages());
                                if (null != baseModel2.getRecords() && baseModel2.getRecords().size() != 0) {
                                    beanList.getRecords().addAll(baseModel2.getRecords());
                                }
                            }
                            getView().showContent(refresh, beanList);
                        }

                        @Override
                        public void onCompleted() {

                        }
                    });
        }

        /**
         * The item count is fixed at data.size() when the adapter is built, so a grown list needs
         * a new adapter. A selectType of 2 or more turns on multi-select with check marks.
         */
        public BaseDelegateAdapter initAdapter(List<ProjectContentEntity> data, final int selectType) {
            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(),
                    R.layout.adapter_comment_choose_project, data.size(), 0) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    final ProjectContentEntity entity = data.get(position);
                    TextView tvTag = holder.getView(R.id.tv_gender_tag);
                    TTImageView imageView = holder.getView(R.id.iv_icon);
                    holder.setText(R.id.tv_name, entity.getProjectName());
                    holder.setText(R.id.tv_saleNum, "销量" + entity.getSaleNum());
                    holder.setVisible(R.id.tv_saleNum, true);
                    // Label 0 and 1 each get their own text, color and outline; any other value
                    // falls through to the third style.
                    if (entity.getGenderLabel() == 0) {
                        tvTag.setText("男女通用");
                        tvTag.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                        tvTag.setBackgroundResource(R.drawable.shape_stroke_fe8910_fff5ea_2);
                    } else if (entity.getGenderLabel() == 1) {
                        tvTag.setText("限男士");
                        tvTag.setTextColor(mContext.getResources().getColor(R.color.color_1A83DF));
                        tvTag.setBackgroundResource(R.drawable.shape_stroke_1a83df_eff6fd_2);
                    } else {
                        tvTag.setText("限女士");
                        tvTag.setTextColor(mContext.getResources().getColor(R.color.color_F52C29));
                        tvTag.setBackgroundResource(R.drawable.shape_stroke_f52c29_fef0f0_2);
                    }
                    ImageHelper.obtainImage(mContext, entity.getIcon(), imageView);
                    holder.setText(R.id.tv_price, "¥" + entity.getSalePrice());
                    final ImageView ivSelect = holder.getView(R.id.iv_select);
                    // Every row first resets to the off icon, because recycled views may still
                    // show on from an earlier binding; it switches to on only when the project id
                    // is already in selectProject.
                    if (selectType >= 2) {
                        ivSelect.setVisibility(android.view.View.VISIBLE);
                        ivSelect.setBackgroundResource(R.mipmap.off);
                        for (ProjectCardEntity.ProjectCardListBean projectCardListBean : selectProject) {
                            if (entity.getId() == projectCardListBean.getProjectId()) {
                                ivSelect.setBackgroundResource(R.mipmap.on);
                                break;
                            }
                        }
                    } else {
                        ivSelect.setVisibility(android.view.View.GONE);
                    }
                    holder.getItemView().setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            // Tapping toggles membership: an existing id is removed, otherwise a
                            // new entry is built from this project and added.
                            if (selectType >= 2) {
                                for (ProjectCardEntity.ProjectCardListBean projectCardListBean : selectProject) {
                                    if (entity.getId() == projectCardListBean.getProjectId()) {
                                        // The return right after remove ends the for-each loop, so
                                        // the list is not iterated again after it changed.
                                        selectProject.remove(projectCardListBean);
                                        // Redraws with load-more semantics so the shown records
                                        // stay as they are and only the check marks change.
                                        getView().showContent(false, beanList);
                                        return;
                                    }
                                }
                                // Copies only the fields shown for a selected project; the price
                                // is converted to float through getSalePriceToFloat.
                                ProjectCardEntity.ProjectCardListBean cardListBean = new ProjectCardEntity.ProjectCardListBean();
                                cardListBean.setProjectId(entity.getId());
                                cardListBean.setProjectName(entity.getProjectName());
                                cardListBean.setIcon(entity.getIcon());
                                cardListBean.setGenderLabel(entity.getGenderLabel());
                                cardListBean.setSalePrice(entity.getSalePriceToFloat());
                                selectProject.add(cardListBean);
                                getView().showContent(false, beanList);
                            } else {
                                getView().choosed(entity);
                            }
                        }
                    });
                }
            };
        }

        /**
         * On refresh a loading dialog covers the request and any empty result is reported by
         * toast; otherwise the call runs silently.
         */
        public void getProjectCategory(final boolean refresh) {
            if (refresh) {
                LoadingDialog.showLoadDialog(getView().getContextActivity());
            }
            Api.getApiManager().subscribe(Api.getApiService().getStoreList(),
                    getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<List<StoreCategoryEntity>>>() {

                        @Override
                        public void start(Disposable d) {

                        }

                        @Override
                        public void onNext(BaseModel<List<StoreCategoryEntity>> o) {
                            // Dismisses only when refresh was true, matching the one case where
                            // the dialog was shown.
                            if (refresh) {
                                LoadingDialog.dismissLoadDialog();
                            }
                            List<StoreCategoryEntity> list = o.getData();
                            // An empty or null list never reaches the view, so the view keeps
                            // whatever categories it already shows.
                            if (null == list || list.isEmpty()) {
                                if (refresh) {
                                    ToastUtils.showShort("请先补充完善云店信息");
                                }
                            } else {
                                getView().showProjectCategory(refresh, list);
                            }
                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            // The dialog is closed on failure too, otherwise it would stay on
                            // screen after a failed refresh.
                            if (refresh) {
                                LoadingDialog.dismissLoadDialog();
                            }
                            getView().showError(refresh, e.code, e.message);
                        }

                        @Override
                        public void onCompleted() {

                        }
                    });
        }

    }
}
