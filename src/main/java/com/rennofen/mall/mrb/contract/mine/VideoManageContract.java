/*
 * Defines the view callbacks and the presenter for a paged list of videos that the user can edit
 * or delete, and for a paged list of projects the user can pick from. At construction the
 * presenter reads the user's permission strings once to decide whether the edit and delete buttons
 * appear. It loads pages into two holders that grow across calls and builds vlayout adapters that
 * bind either list into the same item layout. A type of 0 selects video mode in both initAdapters
 * and item binding; any other value selects project mode. Tapping a video row opens the detail
 * route through ARouter, while tapping a project row goes back to the view through chooseProject.
 */
package com.rennofen.mall.mrb.contract.mine;

import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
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
import com.rennofen.mall.mrb.entity.mine.ProjectContentEntity;
import com.rennofen.mall.mrb.entity.mine.VideoDetailEntity;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.hwangjr.rxbus.RxBus;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class VideoManageContract {
    /**
     * Content is the accumulated video page holder. showAttachItem carries the project holder,
     * chooseProject receives a tapped project, and deleteVideo receives the id from a row's delete
     * button.
     */
    public interface View extends BaseLceView<BaseModel2<List<VideoDetailEntity>>> {
        void showAttachItem(boolean pullToRefresh, BaseModel2<List<ProjectContentEntity>> model2);
        void chooseProject(ProjectContentEntity projectContentEntity);
        void deleteVideo(int id);
    }

    public static class Presenter extends BasePresenter<View> {
        /**
         * Collects video records across pages: a refresh clears it and later pages append to it.
         * The same instance is handed to showContent every time.
         */
        BaseModel2<List<VideoDetailEntity>> baseModel2 = new BaseModel2<>();
        /**
         * Collects project records the same way and is passed to showAttachItem.
         */
        BaseModel2<List<ProjectContentEntity>> baseModel2Project = new BaseModel2<>();
        /**
         * Set through setChoosedProject. Project rows whose name and id both match it get the
         * highlighted background.
         */
        ProjectContentEntity choosedProject;
        /**
         * Both flags are computed once in the constructor, so a permission change after the
         * presenter is built has no effect on it.
         */
        boolean delPermission;
        boolean editPermission;

        /**
         * The wildcard "*:*:*" string grants both flags; otherwise each flag needs its own
         * permission string. contains is called directly on the returned list, so
         * getUserPermissions must not return null.
         */
        public Presenter() {
            //权限标识
            List<String> plist = UserUtils.getUserPermissions();
            if (plist.contains("*:*:*")) {
                //超级管理员，拥有所有权限
                delPermission = true;
                editPermission = true;
            } else {
                if (plist.contains("merchant:video:delete")) {
                    //视频删除权限
                    delPermission = true;
                }
                if (plist.contains("merchant:video:update")) {
                    //视频编辑权限
                    editPermission = true;
                }
            }
        }

        public void setChoosedProject(ProjectContentEntity choosedProject) {
            this.choosedProject = choosedProject;
        }

        /**
         * Requests one page of 20 videos and adds keyWord only when it is non-empty. The page
         * number is passed through unchanged, so the caller has to track which page comes next.
         */
        public void manageVideo(boolean pullToRefresh, int page, String keyWord) {
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("page", page);
            paramsMap.put("size", 20);
            if (!TextUtils.isEmpty(keyWord)) {
                paramsMap.put("keyWord", keyWord);
            }
            RequestBody requestBody = Api.getRequestBody(paramsMap);
            Api.getApiManager().subscribe(Api.getApiService().videoManageList(requestBody), getView().getLifecycleProvider(), new ApiCallback<BaseModel<BaseModel2<List<VideoDetailEntity>>>>() {
                @Override
                public void start(Disposable disposable) {

                }

                @Override
                public void onNext(BaseModel<BaseModel2<List<VideoDetailEntity>>> baseModel) {
                    if (baseModel == null) {
                        return;
                    }
                    // Rebuilds the holder or its record list when missing, so the clear and addAll
                    // calls below never run on null.
                    if (baseModel2 == null) {
                        baseModel2 = new BaseModel2<>();
                    }
                    if (baseModel2.getRecords() == null) {
                        baseModel2.setRecords(new ArrayList<>());
                    }
                    // Clears before merging even when the new page turns out empty, so a refresh
                    // that returns no results leaves an empty list.
                    if (pullToRefresh) {
                        baseModel2.getRecords().clear();
                    }
                    BaseModel2<List<VideoDetailEntity>> model2 = baseModel.getData();
                    // Paging fields are copied only when the page has records; an empty later page
                    // keeps the previous current, total and pages values and appends nothing. For
                    // example, loading page 1 and then page 2 with 20 records each leaves 40
                    // records, with current and pages taken from page 2.
                    if (model2 != null && model2.getRecords() != null && model2.getRecords().size() > 0) {
                        baseModel2.setCurrent(model2.getCurrent());
                        baseModel2.setTotal(model2.getTotal());
                        baseModel2.setHitCount(model2.isHitCount());
                        baseModel2.setOptimizeCountSql(model2.isOptimizeCountSql());
                        baseModel2.setPages(model2.getPages());
                        baseModel2.setSearchCount(model2.isSearchCount());
                        baseModel2.getRecords().addAll(model2.getRecords());
                    }
                    // Called even when nothing was appended, so the view receives the unchanged
                    // holder after an empty page.
                    getView().showContent(pullToRefresh, baseModel2);
                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable e) {
                    getView().showError(pullToRefresh, e.code, e.message);
                }

                @Override
                public void onCompleted() {

                }
            });
        }

        /**
         * Requests 20 projects of one store with the fixed values state 1 and sortType 1, and
         * sends storeCode even when it is null. The search key here is "keyword" in lower case,
         * while manageVideo uses "keyWord", so the two maps are not interchangeable.
         */
        public void getAttachItem(boolean pullToRefresh, int page, String keyWord, String storeCode) {
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("page", page);
            paramsMap.put("size", 20);
            paramsMap.put("state", 1);
            paramsMap.put("sortType", 1);
            paramsMap.put("storeCode", storeCode);
            if (!TextUtils.isEmpty(keyWord)) {
                paramsMap.put("keyword", keyWord);
            }
            RequestBody requestBody = Api.getRequestBody(paramsMap);
            Api.getApiManager().subscribe(Api.getApiService().getProjectList(requestBody), getView().getLifecycleProvider(), new ApiCallback<BaseModel<BaseModel2<List<ProjectContentEntity>>>>() {
                @Override
                public void start(Disposable disposable) {

                }

                @Override
                public void onNext(BaseModel<BaseModel2<List<ProjectContentEntity>>> baseModel) {
                    // Merges exactly as in manageVideo, including clearing on refresh and copying
                    // paging fields only for a non-empty page, but into baseModel2Project.
                    if (baseModel == null) {
                        return;
                    }
                    if (baseModel2Project == null) {
                        baseModel2Project = new BaseModel2<>();
                    }
                    if (baseModel2Project.getRecords() == null) {
                        baseModel2Project.setRecords(new ArrayList<>());
                    }
                    if (pullToRefresh) {
                        baseModel2Project.getRecords().clear();
                    }
                    BaseModel2<List<ProjectContentEntity>> model2 = baseModel.getData();
                    if (model2 != null && model2.getRecords() != null && model2.getRecords().size() > 0) {
                        baseModel2Project.setCurrent(model2.getCurrent());
                        baseModel2Project.setTotal(model2.getTotal());
                        baseModel2Project.setHitCount(model2.isHitCount());
                        baseModel2Project.setOptimizeCountSql(model2.isOptimizeCountSql());
                        baseModel2Project.setPages(model2.getPages());
                        baseModel2Project.setSearchCount(model2.isSearchCount());
                        baseModel2Project.getRecords().addAll(model2.getRecords());
                    }
                    getView().showAttachItem(pullToRefresh, baseModel2Project);
                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable e) {
                    // Project load failures use the same showError as video loads and carry the
                    // caller's pullToRefresh flag.
                    getView().showError(pullToRefresh, e.code, e.message);
                }

                @Override
                public void onCompleted() {

                }
            });
        }

        //初始化数据
        public List<DelegateAdapter.Adapter> initAdapters(int type, int count, List<VideoDetailEntity> videoDetailEntities, List<ProjectContentEntity> projectContentEntities) {
            // In video mode (type 0), a one-row total-count adapter is placed before the data
            // adapter; project mode returns only the data adapter. count is read only in video
            // mode.
            List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
            if (type == 0) {
                //总数统计
                adapters.add(initCountAdapter(count));
            }
            //数据展示
            adapters.add(initDataAdapter(type, videoDetailEntities, projectContentEntities));
            return adapters;
        }

        /**
         * Builds one adapter over adapter_video_item with one row per record of the list chosen by
         * type. The list for the other mode is never read, so it may be null.
         */
        private DelegateAdapter.Adapter initDataAdapter(final int type,
                                                        final List<VideoDetailEntity> videoist,
                                                        final List<ProjectContentEntity> projectlist) {
            int count = 0;
            if (type == 0) {
                count = videoist.size();
            } else {
                count = projectlist.size();
            }
            DelegateAdapter.Adapter dataAdapter = new BaseDelegateAdapter(getView().getContextActivity(),
                    new LinearLayoutHelper(), R.layout.adapter_video_item, count, 0) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    // Looked up before the branch but changed only in project mode.
                    final TextView tv_old_price = holder.getView(R.id.tv_old_price);
                    // Video rows hide the pay icon and the price block, and show the time and the
                    // bottom row that holds edit and delete.
                    if (type == 0) {
                        holder.getView(R.id.iv_pay_type).setVisibility(android.view.View.GONE);
                        holder.getView(R.id.tv_time).setVisibility(android.view.View.VISIBLE);
                        holder.getView(R.id.rl_bottom).setVisibility(android.view.View.VISIBLE);
                        holder.getView(R.id.rl_price).setVisibility(android.view.View.GONE);
                        VideoDetailEntity videoDetailEntity = videoist.get(position);
                        ImageHelper.obtainImage(getView().getContextActivity(),
                                videoDetailEntity.getVideoCoverImage(),
                                (TTImageView) holder.getView(R.id.iv_image));
                        ImageView iv_pay_type = holder.getView(R.id.iv_pay_type);
                        // Any non-zero isCharge selects the paid icon.
                        if (videoDetailEntity.getIsCharge() == 0) {
                            //免费
                            iv_pay_type.setImageDrawable(getView().getContextActivity().getDrawable(R.mipmap.icon_free));
                        } else {
                            iv_pay_type.setImageDrawable(getView().getContextActivity().getDrawable(R.mipmap.icon_pay));
                        }
                        TextView tv_item_name = holder.getView(R.id.tv_item_name);
                        tv_item_name.setText(videoDetailEntity.getVideoTitle());
                        TextView tv_time = holder.getView(R.id.tv_time);
                        tv_time.setText(videoDetailEntity.getPublishTime());
                        TextView tv_obj_name = holder.getView(R.id.tv_obj_name);
                        tv_obj_name.setText(videoDetailEntity.getPublisherName());
                        // Edit opens the detail/publish route with type 2 and the video id; a
                        // plain row tap below opens the same route with type 1. The two entry
                        // points differ only in that extra.
                        if (editPermission) {
                            holder.setVisible(R.id.tv_edit, true);
                            holder.getView(R.id.tv_edit).setOnClickListener(new android.view.View.OnClickListener() {
                                @Override
                                public void onClick(android.view.View v) {
                                    ARouter.getInstance()
                                            .build("/mine/videoDetailAndPublish")
                                            .withInt("type", 2)
                                            .withInt("videoId", videoDetailEntity.getId())
                                            .navigation();
                                }
                            });
                        } else {
                            holder.setVisible(R.id.tv_edit, false);
                        }
                        // Delete calls the view's deleteVideo instead of this presenter's
                        // deleteVideo, leaving the view to decide whether and when to delete.
                        if (delPermission) {
                            holder.setVisible(R.id.tv_delete, true);
                            holder.getView(R.id.tv_delete).setOnClickListener(new android.view.View.OnClickListener() {
                                @Override
                                public void onClick(android.view.View v) {
                                    getView().deleteVideo(videoDetailEntity.getId());
                                }
                            });
                        } else {
                            holder.setVisible(R.id.tv_delete, false);
                        }
                    } else {
                        // Project rows hide the pay icon and the time, and show the price block.
                        holder.getView(R.id.iv_pay_type).setVisibility(android.view.View.GONE);
                        holder.getView(R.id.tv_time).setVisibility(android.view.View.GONE);
                        holder.getView(R.id.rl_price).setVisibility(android.view.View.VISIBLE);
                        ProjectContentEntity projectContentEntity = projectlist.get(position);
                        ImageHelper.obtainImage(getView().getContextActivity(),
                                projectContentEntity.getIcon(),
                                (TTImageView) holder.getView(R.id.iv_image));
                        TextView tv_item_name = holder.getView(R.id.tv_item_name);
                        tv_item_name.setText(projectContentEntity.getProjectName());
                        TextView tv_price = holder.getView(R.id.tv_price);
                        // Concatenating with "" turns the sale price into text without a currency
                        // sign, while the original price below gets a "¥" prefix and a
                        // strike-through.
                        tv_price.setText(projectContentEntity.getSalePrice() + "");
                        // OR-ing keeps the view's existing paint flags and only adds
                        // strike-through, so rebinding the row leaves the result unchanged.
                        tv_old_price.setPaintFlags(tv_old_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        tv_old_price.setText("¥" + projectContentEntity.getOriginalPrice());
                        TextView tv_type = holder.getView(R.id.tv_type);
                        tv_type.setText(projectContentEntity.getServerName());
                        // With no chosen project the background is left untouched. Otherwise a row
                        // must match both the chosen project's name and id to get the highlighted
                        // stroke; every other row gets the white selector.
                        if (choosedProject != null) {
                            if (projectContentEntity.getProjectName().equals(choosedProject.getProjectName()) &&
                                    projectContentEntity.getId() == (choosedProject.getId())) {
                                holder.getView(R.id.rl_item).setBackground(getView().getContextActivity().getDrawable(R.drawable.shape_stroke_fe8100_5));
                            } else {
                                holder.getView(R.id.rl_item).setBackground(getView().getContextActivity().getDrawable(R.drawable.selector_shape_white_5));
                            }
                        }
                    }
                    // The listener uses the position captured at bind time to pick the video or
                    // project from the list.
                    holder.getItemView().setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            if (type == 0) {
                                ARouter.getInstance()
                                        .build("/mine/videoDetailAndPublish")
                                        .withInt("type", 1)
                                        .withInt("videoId", videoist.get(position).getId())
                                        .navigation();
                            } else {
                                getView().chooseProject(projectlist.get(position));
                            }
                        }
                    });
                }
            };
            return dataAdapter;
        }

        /**
         * Single-row adapter that formats totalCount into str_count_total. The count is captured
         * when the adapter is built, so showing a new total means building new adapters through
         * initAdapters.
         */
        private DelegateAdapter.Adapter initCountAdapter(final int totalCount) {
            return new BaseDelegateAdapter(getView().getContextActivity(),
                    new LinearLayoutHelper(),
                    R.layout.adapter_video_manage_search_count, 1, 1) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    TextView countTv = holder.getView(R.id.tv_count);
                    countTv.setText(getView().getContextActivity().getResources().getString(R.string.str_count_total, totalCount));
                }
            };
        }

        /**
         * Unlike the detail screen's delete, success here dismisses the dialog and closes nothing.
         * The record is not removed from baseModel2; the only follow-up is the
         * BUS_TAG_PUBLISH_VIDEO post.
         */
        public void deleteVideo(int videoId) {
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().deleteVideo(videoId), getView().getLifecycleProvider(), new ApiCallback<BaseModel<Object>>() {
                @Override
                public void start(Disposable disposable) {

                }

                @Override
                public void onNext(BaseModel<Object> objectBaseModel) {
                    LoadingDialog.dismissLoadDialog();
                    ToastUtils.showShort("删除成功");
                    RxBus.get().post("BUS_TAG_PUBLISH_VIDEO", "");
                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable e) {
                    LoadingDialog.dismissLoadDialog();
                    // Reports the failure with pullToRefresh false, after the dialog has been
                    // dismissed.
                    getView().showError(false, e.code, e.message);
                }

                @Override
                public void onCompleted() {

                }
            });
        }
    }
}
