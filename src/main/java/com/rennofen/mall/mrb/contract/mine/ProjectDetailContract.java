/*
 * Drives a project detail screen: it fetches one project by id, hands it to the view, and builds
 * the list of vlayout section adapters that render it. It also sends take-off-shelf, put-on-shelf
 * and delete requests. The view gets results through showContent, showError and changeShowInfo.
 * The top section adapter is kept in a field and reused by later adapter builds. The shelf
 * callbacks clear it before refetching, so the next build recreates it from the fresh model.
 */
package com.rennofen.mall.mrb.contract.mine;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.rennofen.mall.core.base.BaseAdapter;
import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.image.ImageHelper;
import com.rennofen.mall.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.rennofen.mall.core.view.adapter.vlayout.BaseHolder;
import com.rennofen.mall.core.view.base.BaseLceView;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.entity.mine.AttachServerEntity;
import com.rennofen.mall.mrb.entity.mine.ProjectDetailsDescEntity;
import com.rennofen.mall.mrb.entity.mine.ProjectModel;
import com.rennofen.mall.mrb.ui.mine.act.PhotoActivity;
import com.rennofen.mall.mrb.ui.mine.act.SelectStoreActivity;
import com.rennofen.mall.mrb.ui.mine.act.VideoPlayActivity;
import com.rennofen.mall.mrb.ui.mine.adapter.AddProjectDetailsAdapter;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.rennofen.mall.mrb.widgets.MyRecyclerView;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ProjectDetailContract {
    /**
     * Besides the load, content and error callbacks, the view is told which tab the top section's
     * tabs selected: 0 for base info, 1 for details.
     */
    public interface View extends BaseLceView<ProjectModel> {
        void changeShowInfo(int type);
    }

    public static class Presenter extends BasePresenter<View> {
        /**
         * Built once and then returned by every later initAdapters call. Its bind code captures
         * the ProjectModel passed when it was created, so it keeps showing that model until this
         * field is set back to null, as the shelf callbacks do before refetching.
         */
        private BaseDelegateAdapter topAdapter;

        /**
         * On success only the data part of the response is passed to showContent. On failure the
         * handled error's code and message go to showError. Start and completion need no handling
         * here.
         */
        public void getProjectDetails(int projId) {
            Api.getApiManager().subscribe(Api.getApiService().getProjectDetails(projId),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel<ProjectModel>>() {
                        @Override
                        public void start(Disposable d) {

                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            getView().showError(true, e.code, e.message);
                        }

                        @Override
                        public void onNext(BaseModel<ProjectModel> baseModel) {
                            getView().showContent(true, baseModel.getData());
                        }
                    });
        }

        /**
         * The top section always comes first. Type 0 adds the base info section. Any other type
         * adds the details section only when the details JSON parses to a non-empty list. For
         * example, type 1 with details "[]" returns just the top adapter.
         */
        public List<DelegateAdapter.Adapter> initAdapters(final int type, final ProjectModel data) {
            List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
            BaseDelegateAdapter baseDelegateAdapter = initTopAdapter(data);
            adapters.add(baseDelegateAdapter);
            if (type == 0) {
                //基本信息
                BaseDelegateAdapter baseInfoAdapter = initBaseInfoAdapter(data);
                adapters.add(baseInfoAdapter);
            } else {
                // 详细说明
                if (!TextUtils.isEmpty(data.getDetails())) {
                    // Details are a JSON array of description entries stored as one string on the
                    // model. Empty or null strings are skipped by the check above.
                    Gson gson = new Gson();
                    Type type1 = new TypeToken<List<ProjectDetailsDescEntity>>() {
                    }.getType();
                    // Gson builds an ArrayList for a List target type, which is why the result can
                    // be held as an ArrayList. The null check below covers a literal "null" JSON
                    // value. Text that is not valid JSON makes Gson throw.
                    ArrayList<ProjectDetailsDescEntity> detailsDescEntities = gson.fromJson(data.getDetails(), type1);
                    if (detailsDescEntities != null && detailsDescEntities.size() > 0) {
                        BaseDelegateAdapter infoDetailAdapter = initDetailInfoAdapter(detailsDescEntities);
                        adapters.add(infoDetailAdapter);
                    }
                }
            }
            return adapters;
        }

        /**
         * Only the first call builds the adapter; afterwards the data argument is ignored until
         * topAdapter is cleared.
         */
        private BaseDelegateAdapter initTopAdapter(final ProjectModel data) {
            if (topAdapter == null) {
                topAdapter = new BaseDelegateAdapter<BaseDelegateAdapter.BaseViewHolder>(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_project_detail_top,
                        1, 1) {

                    @Override
                    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                        TextView tvState = holder.getView(R.id.tv_state);
                        MyRecyclerView rvPicture = holder.getView(R.id.rv_picture);
                        TextView tvBase = holder.getView(R.id.tv_base);
                        final android.view.View lineBase = holder.getView(R.id.line_base);
                        final TextView tvDetail = holder.getView(R.id.tv_detail);
                        final android.view.View lineDetail = holder.getView(R.id.line_detail);
                        // Verify state 2 shows "not listed" with the server's remark on a second
                        // line. State 1 shows "on sale" when the project state is 1, otherwise
                        // "not listed". Every other verify state shows "under review". Only the
                        // on-sale case uses the success icon and green colours.
                        if (data.getVerifyState() == 2) {
                            tvState.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.project_error, 0, 0, 0);
                            tvState.setText("项目状态：未上架\n" + data.getRemark());
                            tvState.setBackgroundResource(R.color.color_FDFBEC);
                            tvState.setTextColor(mContext.getResources().getColor(R.color.color_F7702D));
                        } else if (data.getVerifyState() == 1) {
                            if (data.getState() == 1) {
                                //出售中
                                tvState.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.successfully_settled_in, 0, 0, 0);
                                tvState.setText("项目状态：出售中");
                                tvState.setBackgroundResource(R.color.color_EEFFDF);
                                tvState.setTextColor(mContext.getResources().getColor(R.color.color_83C44E));
                            } else {
                                //未上架
                                tvState.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.project_error, 0, 0, 0);
                                tvState.setText("项目状态：未上架");
                                tvState.setBackgroundResource(R.color.color_FDFBEC);
                                tvState.setTextColor(mContext.getResources().getColor(R.color.color_F7702D));
                            }
                        } else {
                            //审核中
                            tvState.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.project_error, 0, 0, 0);
                            tvState.setText("项目状态：审核中");
                            tvState.setBackgroundResource(R.color.color_FDFBEC);
                            tvState.setTextColor(mContext.getResources().getColor(R.color.color_F7702D));
                        }
                        holder.setText(R.id.tv_project_name, data.getProjectName());
                        // The video URL and the JSON array of image URLs are merged into one
                        // horizontal strip below.
                        final String videoUrl = data.getVideoUrl();
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<String>>() {
                        }.getType();
                        // A null imageUrl yields null here, which the merge below tolerates.
                        final ArrayList<String> imgs = gson.fromJson(data.getImageUrl(), type);
                        // The video, if present, is placed at position 0 and the images follow.
                        // Image i in imgs therefore sits at strip position i+1 when there is a
                        // video, and at i when there is none. The click handler depends on this
                        // layout.
                        final List<String> urls = new ArrayList<>();
                        if (!TextUtils.isEmpty(videoUrl)) {
                            urls.add(videoUrl);
                        }
                        if (imgs != null) {
                            urls.addAll(imgs);
                        }
                        // A new layout manager and adapter are set on every bind of the top
                        // section.
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        rvPicture.setLayoutManager(linearLayoutManager);
                        rvPicture.setAdapter(new BaseAdapter<String>(urls, R.layout.adapter_project_detail_photo) {
                            @Override
                            public void onBindViewHolder(final BaseHolder holder, int position) {
                                String url = urls.get(position);
                                ImageHelper.obtainImage(mContext, url, holder.getView(R.id.iv_img));
                                // The play overlay marks only the first item, and only when it is
                                // the video.
                                if (!TextUtils.isEmpty(videoUrl) && position == 0) {
                                    holder.setVisible(R.id.iv_video, true);
                                } else {
                                    holder.setVisible(R.id.iv_video, false);
                                }
                                holder.setOnItemClickListener(new BaseHolder.OnViewClickListener() {
                                    @Override
                                    public void onViewClick(android.view.View view, int p) {
                                        // Position 0 with a video is treated as the video. Every
                                        // other position is an image.
                                        if (!TextUtils.isEmpty(videoUrl) && p == 0) {
                                            String fileExtension = "";
                                            // The extension is the text after the last dot,
                                            // upper-cased. For ".../clip.jpg" it is "JPG", so a
                                            // toast says the format is unsupported and nothing
                                            // opens. A URL with no dot leaves the extension empty
                                            // and plays normally.
                                            int index = videoUrl.lastIndexOf(".");
                                            if (index != -1) {
                                                fileExtension = videoUrl.substring(index + 1).toUpperCase();
                                            }
                                            if (fileExtension.equals("PNG") || fileExtension.equals("JPG") || fileExtension.equals("JPEG")) {
                                                ToastUtils.showShort("文件格式不支持");
                                                return;
                                            }
                                            // The video URL is sent as both the cover and the
                                            // path, with type 0.
                                            Intent intent = new Intent(mContext, VideoPlayActivity.class);
                                            intent.putExtra("type", 0);
                                            intent.putExtra("cover", videoUrl);
                                            intent.putExtra("path", videoUrl);
                                            mContext.startActivity(intent);
                                        } else {
                                            //照片点击事件
                                            Intent intent = new Intent(mContext, PhotoActivity.class);
                                            // This subtracts the video's slot so the index points
                                            // into imgs. With a video and three images, tapping
                                            // position 2 opens the photo viewer at index 1.
                                            if (!TextUtils.isEmpty(videoUrl)) {
                                                intent.putExtra("index", p - 1);
                                            } else {
                                                intent.putExtra("index", p);
                                            }
                                            // imgs cannot be null on this branch. With no images
                                            // and no video the strip is empty. With only a video,
                                            // position 0 takes the video branch.
                                            intent.putStringArrayListExtra("imgList", imgs);
                                            mContext.startActivity(intent);
                                        }
                                    }
                                });
                            }

                            // Binding is fully handled in onBindViewHolder above, so convert is
                            // left empty.
                            @Override
                            protected void convert(BaseHolder holder, String s) {
                            }
                        });
                        // Each tab only restyles itself, highlighting its label and showing its
                        // underline. It then reports 0 or 1 to the view, and the view decides
                        // which sections to show.
                        tvBase.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View view) {
                                tvBase.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                                tvDetail.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                                lineBase.setVisibility(android.view.View.VISIBLE);
                                lineDetail.setVisibility(android.view.View.GONE);
                                // Presenter.this is needed because getView here must be the
                                // presenter's, not the anonymous adapter's.
                                Presenter.this.getView().changeShowInfo(0);
                            }
                        });
                        // This is the mirror of the base tab, reporting 1 for the details section.
                        tvDetail.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View view) {
                                tvDetail.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                                tvBase.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                                lineDetail.setVisibility(android.view.View.VISIBLE);
                                lineBase.setVisibility(android.view.View.GONE);
                                Presenter.this.getView().changeShowInfo(1);
                            }
                        });
                    }

                };
            }
            return topAdapter;
        }

        /**
         * This is a single-item section that hosts a vertical list of the parsed description
         * entries. A new list adapter is created on each bind.
         */
        private BaseDelegateAdapter initDetailInfoAdapter(final ArrayList<ProjectDetailsDescEntity> detailsDescEntities) {
            return new BaseDelegateAdapter<BaseDelegateAdapter.BaseViewHolder>(getView().getContextActivity(), new LinearLayoutHelper(),
                    R.layout.adapter_project_detail_info_detail, 1, 3) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    MyRecyclerView rvDesc = holder.getView(R.id.recyclerView);
                    LinearLayoutManager descLayoutManager = new LinearLayoutManager(mContext);
                    rvDesc.setLayoutManager(descLayoutManager);
                    AddProjectDetailsAdapter addProjectDetailsAdapter = new AddProjectDetailsAdapter(mContext, detailsDescEntities);
                    rvDesc.setAdapter(addProjectDetailsAdapter);
                }
            };
        }

        //基本信息
        private BaseDelegateAdapter initBaseInfoAdapter(final ProjectModel data) {
            // This fills the base info section from the model captured at creation. A model change
            // needs a new call to initAdapters, which creates this section again.
            return new BaseDelegateAdapter<BaseDelegateAdapter.BaseViewHolder>(getView().getContextActivity(), new LinearLayoutHelper(),
                    R.layout.adapter_project_detail_base_info, 1, 2) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    // Employee type 3 hides the store row. Every other type shows it with "N
                    // stores selected".
                    int employeeTpe = UserUtils.getUserSelectedEmployeeType();
                    holder.setText(R.id.tv_category, data.getServerName());
                    if (employeeTpe == 3) {
                        holder.setVisible(R.id.ll_belong_store, false);
                    } else {
                        holder.setVisible(R.id.ll_belong_store, true);
                        final ArrayList storeList = data.getStoreList();
                        // When the store list is null, the layout's default text is left in place.
                        if (storeList != null) {
                            holder.setText(R.id.tv_belong_store, "已选" + storeList.size() + "家门店");
                        }
                        // The row opens the store picker read-only (isDisable true) for the parent
                        // server id. It does this only when at least one store is listed;
                        // otherwise the tap does nothing.
                        holder.getView(R.id.tv_belong_store).setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View view) {
                                if (storeList != null && storeList.size() > 0) {
                                    Intent intent = new Intent(mContext, SelectStoreActivity.class);
                                    intent.putExtra("serverId", data.getParentServerId());
                                    intent.putExtra("storeList", storeList);
                                    intent.putExtra("isDisable", true);
                                    mContext.startActivity(intent);
                                }
                            }
                        });
                    }
                    holder.setText(R.id.tv_template_name, data.getTemplateName());
                    holder.setText(R.id.tv_real_price, data.getSalePrice() + "元");
                    holder.setText(R.id.tv_origin_price, data.getOriginalPrice() + "元");
                    // Gender label 0 means unisex and 1 means men only. Any other value is shown
                    // as women only.
                    if (data.getGenderLabel() == 0) {
                        holder.setText(R.id.tv_service_for, "男女通用");
                    } else if (data.getGenderLabel() == 1) {
                        holder.setText(R.id.tv_service_for, "限男士");
                    } else {
                        holder.setText(R.id.tv_service_for, "限女士");
                    }
                    holder.setText(R.id.tv_service_duration, data.getTimeMin() + "分钟");
                    if (TextUtils.isEmpty(data.getKeyWord())) {
                        holder.setText(R.id.tv_keyword, "无");
                    } else {
                        holder.setText(R.id.tv_keyword, data.getKeyWord());
                    }
                    // Attached service names are joined with the Chinese enumeration comma. For
                    // example, A, B and C become "A、B、C". A null or empty list shows "none".
                    List<AttachServerEntity> attachServers = data.getAttachServers();
                    if (attachServers == null || attachServers.size() == 0) {
                        holder.setText(R.id.tv_attach_service, "无");
                    } else {
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int j = 0; j < attachServers.size(); j++) {
                            stringBuilder.append(attachServers.get(j).getName());
                            if (j < attachServers.size() - 1) {
                                stringBuilder.append("、");
                            }
                        }
                        holder.setText(R.id.tv_attach_service, stringBuilder.toString());
                    }
                    // A suffix for company (1), brand (2) or, for any other owner type, store is
                    // appended. A null creator name is concatenated as the text "null".
                    String createName = data.getCreateName();
                    if (data.getOwnerType() == 1) {
                        createName = createName + "*公司";
                    } else if (data.getOwnerType() == 2) {
                        createName = createName + "*品牌";
                    } else {
                        createName = createName + "*门店";
                    }
                    holder.setText(R.id.tv_publish_name, createName);
                    holder.setText(R.id.tv_total_sale_num, String.valueOf(data.getSaleNum()));
                    // The shelf time is shown only when the project is approved and on sale, which
                    // is the same condition as the top banner's "on sale" case.
                    if (data.getVerifyState() == 1 && data.getState() == 1) {
                        holder.setVisible(R.id.ll_put_on_time, true);
                        holder.setText(R.id.tv_put_on_time, data.getShelvesTime());
                    } else {
                        holder.setVisible(R.id.ll_put_on_time, false);
                    }
                    holder.setText(R.id.tv_create_time, data.getCreateTime());
                }
            };
        }

        /**
         * This posts {"projId": id} as a JSON body while a loading dialog is shown. The dialog is
         * dismissed on both success and error, and errors show the server message as a toast.
         */
        public void projectOffShelf(final int projId) {
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Map<String, Object> postCategoryBody = new HashMap<>();
            postCategoryBody.put("projId", projId);
            String json = new Gson().toJson(postCategoryBody);
            RequestBody createHelpRequestBody = RequestBody.create(MediaType.parse("application/json"), json);
            Api.getApiManager().subscribe(Api.getApiService().projectOffShelf(createHelpRequestBody),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel>() {
                        @Override
                        public void start(Disposable d) {

                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            LoadingDialog.dismissLoadDialog();
                            ToastUtils.showShort(e.message);
                        }

                        @Override
                        public void onNext(BaseModel baseModel) {
                            LoadingDialog.dismissLoadDialog();
                            ToastUtils.showShort("下架成功");
                            // The cached top section holds the old model with its old shelf state.
                            // Clearing it makes the refetch below rebuild it with the new status.
                            topAdapter = null;
                            // This asks project list screens to reload, using an empty payload
                            // under the refresh tag.
                            RxBus.get().post("TAG_PROJECTLIST_REFRESH", "");
                            getProjectDetails(projId);
                        }
                    });
        }

        /**
         * This mirrors projectOffShelf with the on-shelf endpoint and success text: the same body,
         * dialog handling, cache clearing, list refresh and refetch.
         */
        public void projectOnShelf(final int projId) {
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Map<String, Object> postCategoryBody = new HashMap<>();
            postCategoryBody.put("projId", projId);
            String json = new Gson().toJson(postCategoryBody);
            RequestBody createHelpRequestBody = RequestBody.create(MediaType.parse("application/json"), json);
            Api.getApiManager().subscribe(Api.getApiService().projectOnShelf(createHelpRequestBody),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel>() {
                        @Override
                        public void start(Disposable d) {

                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            LoadingDialog.dismissLoadDialog();
                            ToastUtils.showShort(e.message);
                        }

                        @Override
                        public void onNext(BaseModel baseModel) {
                            LoadingDialog.dismissLoadDialog();
                            ToastUtils.showShort("上架成功");
                            topAdapter = null;
                            RxBus.get().post("TAG_PROJECTLIST_REFRESH", "");
                            getProjectDetails(projId);
                        }
                    });
        }

        /**
         * Unlike the shelf calls, the id goes straight into the request. Success broadcasts the
         * delete tag and closes the hosting activity. On error the screen stays open with a toast.
         */
        public void delete(int projectId) {
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().projectDeleteById(projectId), getView().getLifecycleProvider(), new ApiCallback<BaseModel>() {
                @Override
                public void start(Disposable d) {

                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable e) {
                    LoadingDialog.dismissLoadDialog();
                    ToastUtils.showShort(e.message);
                }

                @Override
                public void onNext(BaseModel baseModel) {
                    LoadingDialog.dismissLoadDialog();
                    ToastUtils.showShort("删除成功");
                    // This tells listening screens that a project was removed, because this screen
                    // is closed right after.
                    RxBus.get().post("BUS_TAG_PROJECT_DELETE", "");
                    getView().getContextActivity().finish();
                }
            });
        }
    }
}
