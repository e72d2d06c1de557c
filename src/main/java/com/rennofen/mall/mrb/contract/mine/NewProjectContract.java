/*
 * Drives a form that creates a service project, edits one or saves one as a template. The
 * Presenter builds the page's vlayout section adapters and keeps the entered values in one shared
 * ProjectModel, along with lists of main images, video, detail-image paths and chosen add-on
 * services. Section views write into that shared state straight from their text watchers and click
 * handlers, and pickers are started for a result on the View's activity. To submit, initParam
 * validates the form, then uploadFile walks uploadOssSuccess through three stages (main images,
 * video, detail images), swapping local paths for returned URLs. Once the stages finish,
 * saveTemplate, updateProject or saveProjects posts the model as JSON. Loading, deleting and
 * shelving calls hand their results to the View or reload the project.
 */
package com.rennofen.mall.mrb.contract.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.image.ImageHelper;
import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.rennofen.mall.core.view.base.BaseLceView;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.contract.AliyunOssContract;
import com.rennofen.mall.mrb.entity.mine.AttachServerEntity;
import com.rennofen.mall.mrb.entity.mine.OrganizationModelV2;
import com.rennofen.mall.mrb.entity.mine.ProjectDetailsDescEntity;
import com.rennofen.mall.mrb.entity.mine.ProjectModel;
import com.rennofen.mall.mrb.entity.mine.ProjectStoreModel;
import com.rennofen.mall.mrb.entity.mine.RewardTipsModel;
import com.rennofen.mall.mrb.entity.mine.StoreCategoryEntity;
import com.rennofen.mall.mrb.ui.mine.act.InputProjectDetailsActivity;
import com.rennofen.mall.mrb.ui.mine.act.PhotoActivity;
import com.rennofen.mall.mrb.ui.mine.act.ProjectTemplateListActivity;
import com.rennofen.mall.mrb.ui.mine.act.SelectStoreActivity;
import com.rennofen.mall.mrb.ui.mine.fragment.ExamplesNameFragment;
import com.rennofen.mall.mrb.ui.mine.fragment.ProjectExamplesFragment;
import com.rennofen.mall.mrb.ui.mine.fragment.ProjectTypeFragment;
import com.rennofen.mall.mrb.ui.mine.fragment.ServiceTimeFragment;
import com.rennofen.mall.mrb.ui.mine.record.CameraActivity;
import com.rennofen.mall.mrb.ui.mine.record.MatisseActivity;
import com.rennofen.mall.mrb.ui.mine.record.cameralibrary.GifSizeFilter;
import com.rennofen.mall.mrb.ui.mine.record.cameralibrary.Glide4Engine;
import com.rennofen.mall.mrb.utils.StringUtil;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.rennofen.mall.mrb.widgets.MyRecyclerView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Groups the screen callbacks and the presenter for the project form; the outer class holds no
 * state of its own.
 */
public class NewProjectContract {


    /**
     * Screen side of the contract: besides the content callbacks inherited from BaseLceView, the
     * presenter calls these to pass fetched data, to show dialog fragments and to ask for a
     * redraw.
     */
    public interface View extends BaseLceView<ProjectModel> {

        /**
         * Receives the add-on services fetched by getAttachServer, or null when that request
         * fails.
         */
        void getAttachServices(ArrayList<AttachServerEntity> entityList);

        /**
         * Receives the data of the reward tips response as it arrives, without a null check.
         */
        void getRewardTips(RewardTipsModel rewardTipsModel);

        /**
         * Fragment manager used to show every picker, example and naming dialog the presenter
         * opens.
         */
        FragmentManager getManager();

        /**
         * Called after an image or video tile is deleted, because the removal changes a list the
         * section adapters were built from and the screen has to redraw them.
         */
        void updateView();
    }

    /**
     * Holds the form state and builds the section adapters; AliyunOssContract supplies getStsToken
     * for uploads and declares the uploadOssSuccess and showError hooks overridden below.
     */
    public static class Presenter extends AliyunOssContract<View> {
        //1保存模板，2项目编辑，3项目新增
        private int type;
        /**
         * Main images in display order, each either a local path or an uploaded URL; an entry
         * containing "http" counts as uploaded and is skipped by the upload stage. getImgList
         * hands out this same list, and tile deletes remove from it directly.
         */
        private ArrayList<String> imgList = new ArrayList<>();//图片
        /**
         * Only the first entry is ever saved as the video URL, and the video grid shows a single
         * cell; setProjectModel fills it from the model's one video URL.
         */
        private ArrayList<String> videoList = new ArrayList<>();//视频
        /**
         * Add-on services the user has chosen; initB caps additions at five and compares entries
         * by id, so objects from a loaded project and from the full list count as the same
         * service.
         */
        private List<AttachServerEntity> serviceList = new ArrayList<>();//选中的附加服务
        /**
         * Full list the editable service grid is drawn from; setAllAttachServices replaces the
         * reference, and initService checks it for null before use.
         */
        private ArrayList<AttachServerEntity> allServiceList = new ArrayList<>();//所有的服务列表

        /**
         * Stage of the upload chain: 1 for main images, 2 for video, and any other value for
         * detail images. uploadFile resets it to 1 before each submit.
         */
        private int uploadState;

        /**
         * Caps the main images: at this count the image grid drops its add tile, and the album
         * picker only allows the slots left, e.g. 5 - 3 = 2 with three images present.
         */
        int picMaxSize = 5;//主图限制5张

        /**
         * Detail blocks as edited in InputProjectDetailsActivity; the blocks of type "image" pair
         * up, in order, with the entries of detailsList.
         */
        private ArrayList<ProjectDetailsDescEntity> projectDetailsDescEntities = new ArrayList<>();
        /**
         * Values of the image-type detail blocks in block order; the last upload stage replaces
         * local paths here with URLs and copies them back into the blocks by that same order.
         */
        public ArrayList<String> detailsList = new ArrayList<>();

        /**
         * Parent category id, set by the category picker or by a loaded project; the store row
         * refuses to open while it is 0.
         */
        public int serviceId = 0;//父层分类id

        /**
         * Read-only mode: sections bind with inputs disabled, hints and delete icons hidden, and
         * only the chosen services shown.
         */
        public boolean isDisable = false;

        /**
         * The single model every section reads and writes; setProjectModel swaps in a new
         * instance, so handlers reach it through this field rather than holding their own copy.
         */
        private ProjectModel projectModel = new ProjectModel();

        /**
         * Set by getTemplateInfo; while it is non-empty the head shows the model's template name.
         */
        public String templateCode;//模板编号

        /**
         * This field and the three after it are copied from the model when the template list is
         * opened, keeping the category id, name, stores and owner type the form had before a
         * template can replace the model.
         */
        public int serviceIdTwo = 0;//添加模板时候用到的状态

        public String servierName;

        /**
         * Holds the same list object the model had at that moment, not a copy.
         */
        public ArrayList<ProjectStoreModel> storeList;

        public int ownerType;

        /**
         * Fetches the reward tips bound to the View's lifecycle and passes the response data to
         * View.getRewardTips; a failure only shows the error message.
         */
        public void getRewardTips() {
            Api.getApiManager().subscribe(Api.getApiService().getRewardTips(), getView().getLifecycleProvider(), new ApiCallback<BaseModel<RewardTipsModel>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    ToastUtils.showShort(responeThrowable.message);
                }

                @Override
                public void onNext(BaseModel<RewardTipsModel> rewardTipsModelBaseModel) {
                    getView().getRewardTips(rewardTipsModelBaseModel.getData());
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
         * Asks for camera, storage and audio permissions through RxPermissions. The grant result
         * is written to isPermissions inside the subscriber. The method returns whatever that
         * field holds when the call returns; a grant that comes later taps pick again.
         */
        @SuppressLint("CheckResult")
        private boolean requestPermissions(final android.view.View pick) {
            // Turns true once this method has returned. A grant delivered before that (all
            // permissions already held) must not click pick, because the caller is still inside
            // that click and acts on the returned true itself; a grant delivered later, after the
            // system dialog, replays the tap instead.
            final boolean[] returned = {false};
            new RxPermissions(getView().getContextActivity()).request(Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) throws Exception {
                    if (granted) {
                        isPermissions = true;
                        if (returned[0]) pick.performClick();
                    } else {
                        ToastUtils.showShort(StringUtils.getString(R.string.permissions_toast));
                        // A denial clears the shared flag, so the next tap asks again instead of
                        // passing the check.
                        isPermissions = false;
                    }
                }
            });
            returned[0] = true;
            // Reads the field after subscribing: true after an earlier grant or a grant delivered
            // during subscribe, false while the request is still waiting on the user.
            return isPermissions;

        }

        /**
         * Last known permission result, shared by every call of requestPermissions; after one
         * grant it stays true until a later request is denied.
         */
        boolean isPermissions = false;

        /**
         * Builds the single head section: category, stores, template, name, prices, duration,
         * keywords and gender. Each bind re-reads projectModel, rewires the field watcher and all
         * click handlers, and applies read-only or owner-type locking, since a recycled view may
         * still carry the state of an earlier bind.
         */
        private BaseDelegateAdapter initHead() {
            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_new_project_head, 1, 1) {


                @Override
                public void onBindViewHolder(@NonNull final BaseViewHolder holder, int i) {
                    super.onBindViewHolder(holder, i);
                    final TextView PriceText = holder.getView(R.id.tv_PriceText);
                    final TextView tv_gender_common = holder.getView(R.id.tv_gender_common);
                    final TextView tv_man = holder.getView(R.id.tv_man);
                    final TextView tv_woman = holder.getView(R.id.tv_woman);


                    // Employee types 1 and 2 choose stores themselves. Any other type has the
                    // store row hidden and the model's store list overwritten on every bind with a
                    // single entry for the currently selected store code.
                    if (UserUtils.getUserSelectedEmployeeType() == 1 || UserUtils.getUserSelectedEmployeeType() == 2) {
                        holder.getView(R.id.ll_projectStore).setVisibility(android.view.View.VISIBLE);
                    } else {//否则默认只能为自己的云店
                        holder.getView(R.id.ll_projectStore).setVisibility(android.view.View.GONE);
                        ArrayList<ProjectStoreModel> projectStores = new ArrayList<>();
                        ProjectStoreModel projectStoreModel = new ProjectStoreModel();
                        projectStoreModel.setStoreCode(UserUtils.getUserSelectedObjCode());
                        projectStores.add(projectStoreModel);
                        projectModel.setStoreList(projectStores);
                    }
                    // Only a screen opened from a template, where getTemplateInfo set
                    // templateCode, shows the template name.
                    if (!StringUtils.isEmpty(templateCode) && projectModel != null) {
                        holder.setText(R.id.tv_projectTemplate, projectModel.getTemplateName());
                    }
                    if (projectModel.getStoreList() != null && projectModel.getStoreList().size() != 0) {
                        // Shows how many stores are chosen, e.g. three stores give "已选3家云店"; no
                        // stores leaves the label empty.
                        holder.setText(R.id.tv_projectStore, "已选" + projectModel.getStoreList().size() + "家云店");
                    } else {
                        holder.setText(R.id.tv_projectStore, "");
                    }
                    // Values are read into locals before any field is filled. The watcher attached
                    // below runs on each fill and rewrites the model from all four fields, so the
                    // first fill would otherwise store 0 prices and an empty keyword before their
                    // own fields were set.
                    String projectName = "";
                    String price = "";
                    String oldPrice = "";
                    String time = "";
                    String keyWord = "";
                    if (projectModel != null) {
                        projectName = projectModel.getProjectName();
                        projectModel.getSubTitle();
                        // A zero is treated as "not entered", so the field is left empty rather
                        // than showing a formatted zero; duration is handled the same way, e.g. 60
                        // becomes "60分钟".
                        price = projectModel.getSalePrice() != 0 ? StringUtil.getPrice2Format(projectModel.getSalePrice()) : "";
                        oldPrice = projectModel.getOriginalPrice() != 0 ? StringUtil.getPrice2Format(projectModel.getOriginalPrice()) : "";
                        time = projectModel.getTimeMin() != 0 ? projectModel.getTimeMin() + "分钟" : "";
                        keyWord = projectModel.getKeyWord();
                    }
                    // One watcher serves all four text fields and, on any change, re-reads every
                    // field into the model, so the model matches all four fields at once whichever
                    // one changed.
                    TextWatcher watcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            projectModel.setProjectName(((EditText) holder.getView(R.id.projectName)).getText().toString().trim());
                            // An empty price field, or one holding only a decimal point, is stored
                            // as 0, which initParam treats as "not entered".
                            if (((EditText) holder.getView(R.id.projectPrice)).getText().toString().trim().matches("\\.?")) {
                                projectModel.setSalePrice(0.0d);
                            } else {
                                projectModel.setSalePrice(Double.parseDouble(((EditText) holder.getView(R.id.projectPrice)).getText().toString().trim()));
                            }

                            if (((EditText) holder.getView(R.id.projectOldPrice)).getText().toString().trim().matches("\\.?")) {
                                projectModel.setOriginalPrice(0.0d);
                            } else {
                                projectModel.setOriginalPrice(Double.parseDouble(((EditText) holder.getView(R.id.projectOldPrice)).getText().toString().trim()));
                            }

                            projectModel.setKeyWord(((EditText) holder.getView(R.id.projectKey)).getText().toString().trim());
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {

                        }
                    };

                    // The previous bind's watcher is kept as a tag on the item view; removing it
                    // from all four fields first keeps each rebind from stacking another watcher
                    // on them.
                    Object oldWatcher = holder.getItemView().getTag(R.id.projectName);
                    if (oldWatcher instanceof TextWatcher) {
                        ((EditText) holder.getView(R.id.projectName)).removeTextChangedListener((TextWatcher) oldWatcher);
                        ((EditText) holder.getView(R.id.projectPrice)).removeTextChangedListener((TextWatcher) oldWatcher);
                        ((EditText) holder.getView(R.id.projectOldPrice)).removeTextChangedListener((TextWatcher) oldWatcher);
                        ((EditText) holder.getView(R.id.projectKey)).removeTextChangedListener((TextWatcher) oldWatcher);
                    }
                    // Keyed by the name field's id so that the next bind can find this watcher and
                    // remove it.
                    holder.getItemView().setTag(R.id.projectName, watcher);
                    ((EditText) holder.getView(R.id.projectName)).addTextChangedListener(watcher);
                    ((EditText) holder.getView(R.id.projectPrice)).addTextChangedListener(watcher);
                    ((EditText) holder.getView(R.id.projectOldPrice)).addTextChangedListener(watcher);
                    ((EditText) holder.getView(R.id.projectKey)).addTextChangedListener(watcher);


                    if (projectModel != null) {
                        holder.setText(R.id.projectName, projectName);
                        holder.setText(R.id.tv_projectType, projectModel.getServerName());
                        holder.setText(R.id.projectPrice, price);
                        holder.setText(R.id.projectOldPrice, oldPrice);
                        holder.setText(R.id.tv_projectTime, time);
                        holder.setText(R.id.projectKey, keyWord);
                        // Gender label 0 marks the common option and 1 marks tv_man; any other
                        // value marks tv_woman. These match the values 0, 1 and 2 the taps below
                        // store.
                        int genderLable = projectModel.getGenderLabel();

                        if (genderLable == 0) {
                            tv_gender_common.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_item_select, 0, 0, 0);
                            tv_woman.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_item_unselect_gray, 0, 0, 0);
                            tv_man.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_item_unselect_gray, 0, 0, 0);
                        } else if (genderLable == 1) {
                            tv_man.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_item_select, 0, 0, 0);
                            tv_woman.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_item_unselect_gray, 0, 0, 0);
                            tv_gender_common.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_item_unselect_gray, 0, 0, 0);
                        } else {
                            tv_woman.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_item_select, 0, 0, 0);
                            tv_gender_common.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_item_unselect_gray, 0, 0, 0);
                            tv_man.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_item_unselect_gray, 0, 0, 0);
                        }


                    }
                    // Colours the label from its last "示例" to the end and makes that part
                    // tappable, opening example set 1. The underline is switched off so only the
                    // colour marks the link, and LinkMovementMethod lets the span receive taps.
                    String content = PriceText.getText().toString();
                    int index = content.lastIndexOf("示例");
                    SpannableString style = new SpannableString(content);
                    style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_1A83DF)), index, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    style.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull android.view.View view) {
                            ProjectExamplesFragment.newInstance(1).show(getView().getManager());
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setUnderlineText(false);
                        }
                    }, index, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    PriceText.setMovementMethod(LinkMovementMethod.getInstance());
                    PriceText.setText(style);
                    // The category row fetches the category tree again on each tap before showing
                    // the picker.
                    holder.getView(R.id.ll_projectType).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View view) {
                            queryAllList((TextView) holder.getView(R.id.tv_projectType));
                        }
                    });

                    holder.getView(R.id.ll_projectTime).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View view) {
                            // The duration picker reports a number of minutes, which is written to
                            // the label and to the model together.
                            final ServiceTimeFragment fragment = ServiceTimeFragment.newInstance(new ServiceTimeFragment.OnSelectedTypeListener() {
                                @Override
                                public void showType(int position) {
                                    ((TextView) holder.getView(R.id.tv_projectTime)).setText(position + "分钟");
                                    projectModel.setTimeMin(position);
                                }

                                @Override
                                public void cancel() {

                                }
                            });
                            fragment.show(getView().getManager());
                        }
                    });


                    holder.getView(R.id.ll_projectStore).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View view) {
                            // Store choice depends on the parent category, so the picker is
                            // blocked until one is chosen; the parent id is sent as serverId and
                            // the result comes back under request code 6.
                            if (serviceId == 0) {
                                ToastUtils.showShort("请先选择项目分类");
                                return;
                            }
                            Intent intent = new Intent(getView().getContextActivity(), SelectStoreActivity.class);
                            intent.putExtra("serverId", serviceId);
                            intent.putExtra("storeList", projectModel.getStoreList());
                            // A project owned by a different non-zero owner type opens the store
                            // picker locked, whatever isDisable holds.
                            if (projectModel != null && projectModel.getOwnerType() != 0 && projectModel.getOwnerType() != UserUtils.getUserSelectedEmployeeType()) {
                                intent.putExtra("isDisable", true);
                            } else {
                                intent.putExtra("isDisable", isDisable);
                            }
                            getView().getContextActivity().startActivityForResult(intent, 6);
                        }
                    });

                    holder.getView(R.id.ll_projectTemplate).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View view) {

                            // Saves the current category, stores and owner type into the public
                            // fields before leaving. If a loaded template is later passed to
                            // setProjectModel, which replaces the whole model, these copies are
                            // what keep the earlier choices.
                            serviceIdTwo = projectModel.getServerId();
                            servierName = projectModel.getServerName();
                            storeList = projectModel.getStoreList();
                            ownerType = projectModel.getOwnerType();

                            Intent intent = new Intent(getView().getContextActivity(), ProjectTemplateListActivity.class);
                            intent.putExtra("type", 1);
                            // Template list is opened with type 1 under request code 5.
                            getView().getContextActivity().startActivityForResult(intent, 5);


                        }
                    });


                    // Each gender tap stores its label (0 here, 1 and 2 below) and repaints all
                    // three icons, so exactly one shows as selected.
                    tv_gender_common.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View view) {
                            projectModel.setGenderLabel(0);
                            tv_gender_common.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_item_select, 0, 0, 0);
                            tv_woman.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_item_unselect_gray, 0, 0, 0);
                            tv_man.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_item_unselect_gray, 0, 0, 0);
                        }
                    });
                    tv_man.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View view) {
                            projectModel.setGenderLabel(1);
                            tv_man.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_item_select, 0, 0, 0);
                            tv_gender_common.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_item_unselect_gray, 0, 0, 0);
                            tv_woman.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_item_unselect_gray, 0, 0, 0);

                        }
                    });
                    tv_woman.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View view) {
                            projectModel.setGenderLabel(2);
                            tv_woman.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_item_select, 0, 0, 0);
                            tv_gender_common.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_item_unselect_gray, 0, 0, 0);
                            tv_man.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_item_unselect_gray, 0, 0, 0);

                        }
                    });


                    // Read-only mode disables the input rows and hides the three hint lines; the
                    // store row and the gender taps are not touched here.
                    if (isDisable) {
                        holder.getView(R.id.ll_projectType).setEnabled(false);
                        holder.getView(R.id.ll_projectTemplate).setEnabled(false);
                        holder.getView(R.id.projectName).setEnabled(false);
                        holder.getView(R.id.projectPrice).setEnabled(false);
                        holder.getView(R.id.projectOldPrice).setEnabled(false);
                        holder.getView(R.id.ll_projectTime).setEnabled(false);
                        holder.getView(R.id.projectKey).setEnabled(false);
                        holder.getView(R.id.tv_PriceText).setVisibility(android.view.View.GONE);
                        holder.getView(R.id.tv_timeText).setVisibility(android.view.View.GONE);
                        holder.getView(R.id.tv_keyText).setVisibility(android.view.View.GONE);
                    } else {
                        // Locks the category, and greys the category and store rows, when the
                        // project belongs to a different non-zero owner type. Otherwise both rows
                        // are re-enabled and painted white, because a recycled view may carry the
                        // locked look from an earlier bind.
                        if (projectModel != null && projectModel.getOwnerType() != 0 && projectModel.getOwnerType() != UserUtils.getUserSelectedEmployeeType()) {
                            holder.getView(R.id.ll_projectType).setEnabled(false);
                            holder.getView(R.id.ll_projectType).setBackgroundColor(mContext.getResources().getColor(R.color.color_D7D7D7));
                            holder.getView(R.id.ll_projectStore).setBackgroundColor(mContext.getResources().getColor(R.color.color_D7D7D7));
                        } else {
                            holder.getView(R.id.ll_projectType).setEnabled(true);
                            holder.getView(R.id.ll_projectType).setBackgroundColor(mContext.getResources().getColor(R.color.color_ffffff));
                            holder.getView(R.id.ll_projectStore).setBackgroundColor(mContext.getResources().getColor(R.color.color_ffffff));
                        }
                        holder.getView(R.id.ll_projectTemplate).setEnabled(true);
                        holder.getView(R.id.projectName).setEnabled(true);
                        holder.getView(R.id.projectPrice).setEnabled(true);
                        holder.getView(R.id.projectOldPrice).setEnabled(true);
                        holder.getView(R.id.ll_projectTime).setEnabled(true);
                        holder.getView(R.id.projectKey).setEnabled(true);
                        holder.getView(R.id.tv_PriceText).setVisibility(android.view.View.VISIBLE);
                        holder.getView(R.id.tv_timeText).setVisibility(android.view.View.VISIBLE);
                        holder.getView(R.id.tv_keyText).setVisibility(android.view.View.VISIBLE);
                    }

                }
            };
        }

        /**
         * Fetches the category tree and shows the picker when it is non-empty; view is the label
         * updated on selection. A failed request and an empty list only show a toast, the latter
         * asking the user to complete the store information first.
         */
        private void queryAllList(final TextView view) {//查询全部商品分类

            Api.getApiManager().subscribe(Api.getApiService().getStoreList(), getView().getLifecycleProvider(), new ApiCallback<BaseModel<List<StoreCategoryEntity>>>() {

                @Override
                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    ToastUtils.showShort("获取项目分类失败");
                }

                @Override
                public void onNext(final BaseModel<List<StoreCategoryEntity>> model) {
                    if (model != null && model.getData() != null && model.getData().size() != 0) {
                        //弹出选择分类的列表
                        ProjectTypeFragment fragment = ProjectTypeFragment.newInstance(0, new ProjectTypeFragment.OnSelectedTypeListener() {
                            @Override
                            public void showType(StoreCategoryEntity data, StoreCategoryEntity beand) {
                                view.setText(beand.getName());
                                projectModel.setServerId(beand.getId());
                                projectModel.setServerName(beand.getName());
                                serviceId = data.getId();

                            }

                            @Override
                            public void cancel() {

                            }
                        });
                        fragment.show(getView().getManager());
                    } else {
                        ToastUtils.showShort("请先补充完善云店信息");
                    }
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
         * Single row that opens the detail editor with the current blocks under request code 4; in
         * read-only mode it also passes isLoke as true.
         */
        private BaseDelegateAdapter initDetails() {
            LinearLayoutHelper helper = new LinearLayoutHelper();
            return new BaseDelegateAdapter(getView().getContextActivity(), helper, R.layout.adapter_addproject_details_new, 1, 4) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int i) {
                    super.onBindViewHolder(holder, i);
                    TextView tv_desc = holder.getView(R.id.tv_desc);
                    //设置详情文案
                    if (projectDetailsDescEntities != null && projectDetailsDescEntities.size() != 0) {
                        tv_desc.setText("");
                    }
                    holder.getItemView().setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View view) {
                            Intent intent = new Intent(getView().getContextActivity(), InputProjectDetailsActivity.class);
                            intent.putExtra("details", projectDetailsDescEntities);
                            if (isDisable) {
                                intent.putExtra("isLoke", true);
                            }
                            getView().getContextActivity().startActivityForResult(intent, 4);
                        }
                    });
                }
            };
        }

        /**
         * Video section: a nested RecyclerView holding one initA grid of type 2 over videoList,
         * under a label whose trailing "示例" opens example set 3.
         */
        private BaseDelegateAdapter initMoreSettings() {
            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_project_video, 1, 3) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int i) {
                    super.onBindViewHolder(holder, i);
                    final TextView tv_text = holder.getView(R.id.tv_text);
                    final MyRecyclerView recyclerView = holder.getView(R.id.recyclerView);
                    // Layout manager, pool and DelegateAdapter are built afresh on every bind, so
                    // a rebind shows the list as it currently stands.
                    VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
                    recyclerView.setLayoutManager(virtualLayoutManager);
                    RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
                    recyclerView.setRecycledViewPool(viewPool);
                    // Lets the fresh pool keep up to 40 recycled views of view type 0.
                    viewPool.setMaxRecycledViews(0, 40);
                    DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
                    recyclerView.setAdapter(delegateAdapter);
                    List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
                    if (videoList != null) {
                        adapters.add(initA(videoList, 2));
                    }

                    delegateAdapter.setAdapters(adapters);
                    delegateAdapter.notifyDataSetChanged();
                    String content = tv_text.getText().toString();
                    int index = content.lastIndexOf("示例");
                    SpannableString style = new SpannableString(content);
                    style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_1A83DF)), index, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    style.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull android.view.View view) {
                            ProjectExamplesFragment.newInstance(3).show(getView().getManager());
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setUnderlineText(false);
                        }
                    }, index, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tv_text.setMovementMethod(LinkMovementMethod.getInstance());
                    tv_text.setText(style);

                    // Read-only mode hides the hint and forces the video container visible.
                    if (isDisable) {
                        tv_text.setVisibility(android.view.View.GONE);
                        holder.getView(R.id.ll_video).setVisibility(android.view.View.VISIBLE);
                    } else {
                        tv_text.setVisibility(android.view.View.VISIBLE);
                    }

                }
            };
        }

        /**
         * Main image section, built like the video section but over imgList with grid type 1, and
         * with its "示例" link opening example set 2.
         */
        private BaseDelegateAdapter initImgUpload() {
            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_img_upload, 1, 2) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int i) {
                    super.onBindViewHolder(holder, i);
                    final TextView tv_text = holder.getView(R.id.tv_text);
                    final MyRecyclerView recyclerView = holder.getView(R.id.recyclerView);
                    VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
                    recyclerView.setLayoutManager(virtualLayoutManager);
                    RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
                    recyclerView.setRecycledViewPool(viewPool);
                    viewPool.setMaxRecycledViews(0, 40);
                    DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
                    recyclerView.setAdapter(delegateAdapter);
                    List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
                    if (imgList != null) {
                        adapters.add(initA(imgList, 1));
                    }

                    delegateAdapter.setAdapters(adapters);
                    delegateAdapter.notifyDataSetChanged();
                    String content = tv_text.getText().toString();
                    int index = content.lastIndexOf("示例");
                    SpannableString style = new SpannableString(content);
                    style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_1A83DF)), index, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    style.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull android.view.View view) {
                            ProjectExamplesFragment.newInstance(2).show(getView().getManager());
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setUnderlineText(false);
                        }
                    }, index, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tv_text.setMovementMethod(LinkMovementMethod.getInstance());
                    tv_text.setText(style);

                    if (isDisable) tv_text.setVisibility(android.view.View.GONE);
                    else tv_text.setVisibility(android.view.View.VISIBLE);
                }
            };
        }

        /**
         * Builds a tile grid over list: three columns, or five when type is 3, where type 1 means
         * images and 2 means video. The same type is handed to show as the request code when the
         * add tile is tapped.
         */
        private BaseDelegateAdapter initA(final ArrayList<String> list, final int type) {
            // Cell count: one cell for an empty list, one for video, otherwise one per image plus
            // an add tile until picMaxSize is reached. For example, 3 images give 4 cells, 5
            // images give 5, and 1 video gives 1.
            int cout = list == null || list.size() == 0 ? 1 : type == 2 ? 1 : list.size() == picMaxSize ? list.size() : list.size() + 1;
            // Read-only mode shows only the existing entries, with no add tile.
            int count = isDisable ? list.size() : cout;
            GridLayoutHelper helper = type == 3 ? new GridLayoutHelper(5) : new GridLayoutHelper(3);
            helper.setBgColor(getView().getContextActivity().getResources().getColor(R.color.color_ffffff));
            helper.setVGap(SizeUtils.dp2px(0));
            helper.setHGap(SizeUtils.dp2px(0));
            helper.setPadding(SizeUtils.dp2px(0), 0, SizeUtils.dp2px(0), 0);
            if (type == 3)
                helper.setWeights(new float[]{20f, 20f, 20f, 20f, 20f});
            else helper.setWeights(new float[]{33.3f, 33.3f, 33.3f});
            return new BaseDelegateAdapter(getView().getContextActivity(), helper, R.layout.adapter_imgupload_item, count, 9) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
                    super.onBindViewHolder(holder, position);
                    if (list == null) return;
                    // The cell just past the last entry is the add tile; earlier cells show their
                    // entry. With 3 images, positions 0 to 2 are pictures and position 3 adds;
                    // with no video, position 0 is the add tile.
                    if (position == list.size()) {
                        holder.getView(R.id.rl_img).setVisibility(android.view.View.GONE);
                        holder.getView(R.id.rl_insert).setVisibility(android.view.View.VISIBLE);
                        holder.getItemView().setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View view) {
                                show(type);
                            }
                        });
                    } else {
                        holder.getView(R.id.rl_img).setVisibility(android.view.View.VISIBLE);
                        holder.getView(R.id.rl_insert).setVisibility(android.view.View.GONE);
                        ImageHelper.obtainImage(getView().getContextActivity(), list.get(position), (TTImageView) holder.getView(R.id.iv_pic));
                        holder.getItemView().setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View view) {
                                // Image cells open the full-screen viewer at their own position
                                // with the whole list; video cells ignore taps.
                                if (type != 2) {
                                    Intent intent = new Intent(getView().getContextActivity(), PhotoActivity.class);
                                    intent.putExtra("index", position);
                                    intent.putStringArrayListExtra("imgList", list);
                                    getView().getContextActivity().startActivity(intent);
                                }
                            }
                        });

                        holder.getView(R.id.iv_del).setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View view) {
                                // Removes straight from the shared list (imgList or videoList), so
                                // the deletion also changes what gets uploaded and saved;
                                // updateView then lets the screen redraw the grid.
                                list.remove(position);
                                getView().updateView();
                            }
                        });
                    }
                    // Delete icons are hidden in read-only mode and shown otherwise on every bind,
                    // so recycled cells do not keep the other state.
                    if (isDisable) holder.getView(R.id.iv_del).setVisibility(android.view.View.GONE);
                    else holder.getView(R.id.iv_del).setVisibility(android.view.View.VISIBLE);
                }
            };
        }

        /**
         * Bottom sheet from the latest show call, kept in a field so that the click handlers can
         * dismiss it.
         */
        Dialog dialog;

        /**
         * Shows a bottom sheet to shoot or pick media. requsetCode is 1 for images or 2 for video,
         * and it is passed on unchanged as the request code of whichever activity is started.
         */
        public void show(final int requsetCode) {
            dialog = new Dialog(getView().getContextActivity(), R.style.ActionSheetDialogStyle);
            // 填充对话框的布局
            android.view.View inflate = LayoutInflater.from(getView().getContextActivity()).inflate(R.layout.dialog_release_new, null);
            // 初始化控件
            inflate.findViewById(R.id.iv_shot).setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    // Nothing starts until permissions are granted; when the grant arrives later,
                    // requestPermissions clicks this view again and the second pass gets through.
                    if (requestPermissions(view)) {
                        // Code 2 opens the camera to record; any other code opens it to take a
                        // photo.
                        if (requsetCode == 2) {
                            Intent intent = new Intent(getView().getContextActivity(), CameraActivity.class);
                            intent.putExtra("isforResult", true);
                            intent.putExtra(CameraActivity.EXTRA_CAMERA_TYPE, CameraActivity.TYPE_RECORD);
                            getView().getContextActivity().startActivityForResult(intent, requsetCode);
                            dialog.dismiss();
                        } else {
                            Intent intent = new Intent(getView().getContextActivity(), CameraActivity.class);
                            intent.putExtra("isforResult", true);
                            intent.putExtra(CameraActivity.EXTRA_CAMERA_TYPE, CameraActivity.TYPE_TAKE);
                            getView().getContextActivity().startActivityForResult(intent, requsetCode);
                            dialog.dismiss();
                        }
                    }
                }
            });
            inflate.findViewById(R.id.iv_album).setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    if (requestPermissions(view)) {
                        if (requsetCode == 1) {
                            // The Matisse builder only sets the selection options: images up to
                            // the slots left below picMaxSize, or a single video. No forResult
                            // call is made here; the picker screen is the MatisseActivity started
                            // below.
                            Matisse.from(getView().getContextActivity())
                                    .choose(MimeType.ofImage(), false)
                                    .countable(true)
                                    .addFilter(new GifSizeFilter(32, 32, 5 * Filter.K * Filter.K))
                                    .maxSelectable(picMaxSize - imgList.size())
                                    .originalEnable(true)
                                    .maxOriginalSize(10)
                                    .imageEngine(new Glide4Engine());
                        } else if (requsetCode == 2) {
                            Matisse.from(getView().getContextActivity())
                                    .choose(MimeType.ofVideo(), false)
                                    .countable(true)
                                    .addFilter(new GifSizeFilter(32, 32, 5 * Filter.K * Filter.K))
                                    .maxSelectable(1)
                                    .originalEnable(true)
                                    .maxOriginalSize(10)
                                    .imageEngine(new Glide4Engine());
                        }

                        // Started for both media types under the same request code; a code other
                        // than 1 or 2 opens it without any options set by this method.
                        Intent intent = new Intent(getView().getContextActivity(), MatisseActivity.class);
                        intent.putExtra("isInsert", false);
                        intent.putExtra("isforResult", true);
                        getView().getContextActivity().startActivityForResult(intent, requsetCode);
                        dialog.dismiss();
                    }
                }
            });
            inflate.findViewById(R.id.iv_cancel).setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    dialog.dismiss();
                }
            });

            dialog.setContentView(inflate);
            Window window = dialog.getWindow();
            // Without a window the sheet is never shown.
            if (window == null) {
                return;
            }
            // Anchors the sheet to the bottom at full screen width.
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            dialog.show();

        }


        /**
         * Add-on services section, rebuilt on each bind. Read-only mode with selections shows just
         * the selected services; editable mode shows the whole list with the selections
         * highlighted; in any other case the section stays empty.
         */
        private BaseDelegateAdapter initService() {
            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_newproject_service, 1, 5) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int i) {
                    super.onBindViewHolder(holder, i);
                    final MyRecyclerView serviceRecyclerView = holder.getView(R.id.recyclerView);
                    VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
                    serviceRecyclerView.setLayoutManager(virtualLayoutManager);
                    RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
                    serviceRecyclerView.setRecycledViewPool(viewPool);
                    viewPool.setMaxRecycledViews(0, 40);
                    DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
                    serviceRecyclerView.setAdapter(delegateAdapter);
                    List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
                    //如果是不允许修改，就显示已经选择的
                    if (serviceList != null && serviceList.size() != 0 && isDisable) {
                        adapters.add(initB(serviceList));
                    } else {
                        //允许修改直接显示所有列表
                        if (allServiceList != null && allServiceList.size() != 0) {
                            if (!isDisable) adapters.add(initB(allServiceList));
                        }
                    }
                    delegateAdapter.setAdapters(adapters);
                    delegateAdapter.notifyDataSetChanged();
                }
            };
        }

        /**
         * Returns the five sections in page order: head, main images, details, add-on services,
         * video. Each call builds new adapters over the presenter's current state.
         */
        public List<DelegateAdapter.Adapter> initModuleAdapter() {
            List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
            adapters.add(initHead());
            adapters.add(initImgUpload());
            adapters.add(initDetails());
            adapters.add(initService());
            adapters.add(initMoreSettings());
            return adapters;
        }

        /**
         * Four-column chip grid over list. In read-only mode every chip is painted as selected,
         * since only the chosen list reaches it then. In editable mode a chip is selected when
         * serviceList holds an entry with the same id, and a tap toggles that choice.
         */
        public BaseDelegateAdapter initB(final List<AttachServerEntity> list) {
            GridLayoutHelper helper = new GridLayoutHelper(4);
            helper.setMargin(SizeUtils.dp2px(0), SizeUtils.dp2px(0), SizeUtils.dp2px(0), SizeUtils.dp2px(10));
            helper.setWeights(new float[]{25f, 25f, 25f, 25f});
            helper.setVGap(SizeUtils.dp2px(10));
            helper.setAutoExpand(false);
            helper.setSpanCount(4);
            return new BaseDelegateAdapter<AttachServerEntity>(getView().getContextActivity(), helper, R.layout.adapter_beand_store_tab_2, list, 10) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, final int i) {
                    AppCompatTextView tv_bend = holder.getView(R.id.beand_store_tab);
                    final AttachServerEntity model = mList.get(i);
                    //禁止修改
                    if (isDisable) {
                        if (null != model) {
                            //获得服务名称
                            String tabName = model.getName();
                            if (null != tabName && tabName.trim().length() > 0) {
                                tv_bend.setText(tabName);
                            }
                            tv_bend.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                            tv_bend.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_ffe6cc_20));
                        }
                    } else {
                        if (null != model) {
                            //获得服务id
                            final int id = model.getId();

                            //获得服务名称
                            String tabName = model.getName();
                            if (null != tabName && tabName.trim().length() > 0) {
                                tv_bend.setText(tabName);
                            }

                            // Painted as unselected first and then overridden on a match, because
                            // a recycled holder may still carry the selected look.
                            tv_bend.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                            tv_bend.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_f2f2f2_20));
                            for (AttachServerEntity attachServerEntity : serviceList) {
                                if (attachServerEntity != null && attachServerEntity.getId() == id) {
                                    tv_bend.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                                    tv_bend.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_ffe6cc_20));
                                }
                            }
                            tv_bend.setOnClickListener(new android.view.View.OnClickListener() {
                                @Override
                                public void onClick(android.view.View view) {
                                    // Looks up the selection by id rather than by object, so
                                    // entries from a loaded project still match the full list's
                                    // objects.
                                    AttachServerEntity s = null;
                                    for (AttachServerEntity attachServerEntity : serviceList) {
                                        if (attachServerEntity != null && attachServerEntity.getId() == id) {
                                            s = attachServerEntity;
                                        }
                                    }
                                    if (s != null) {
                                        serviceList.remove(s);
                                    } else {
                                        // Keeps at most five services: with five already chosen,
                                        // another tap only shows a toast, while removing a service
                                        // is always allowed.
                                        if (serviceList.size() < 5)
                                            serviceList.add(model);
                                        else
                                            ToastUtils.showShort(StringUtils.getString(R.string.please_exceed_number));
                                    }
                                    // Redraws the chip grid so the highlighting follows the
                                    // changed selection.
                                    notifyDataSetChanged();
                                }
                            });
                        }
                    }
                }
            };
        }


        /**
         * @param type 1、2、3  1：保存模板  2：项目编辑  3、新增项目
         */
        public void initParam(int type) {
            // Checks the shared model field by field and stops at the first failure with a toast,
            // so each tap shows at most one message.
            this.type = type;
            if (projectModel.getServerId() == 0) {
                ToastUtils.showShort("请选择项目分类");
                return;
            }
            // Templates may be saved without stores; edits and new projects need at least one.
            if (type != 1) {
                if (projectModel.getStoreList() == null || projectModel.getStoreList().size() == 0) {
                    ToastUtils.showShort("请选择项目归属云店");
                    return;
                }
            }
            if (StringUtils.isEmpty(projectModel.getProjectName())) {
                ToastUtils.showShort("请输入项目名称");
                return;
            }
            // Length counts Java chars: a name of 4 is rejected, while 5 up to 50 passes.
            if (projectModel.getProjectName().length() < 5 || projectModel.getProjectName().length() > 50) {
                ToastUtils.showShort("请输入5-50位项目名称");
                return;
            }

            // A zero here means an empty field, since the watcher stores 0 for an empty field or a
            // lone dot.
            if (projectModel.getSalePrice() == 0) {
                ToastUtils.showShort("请输入实际售卖价");
                return;
            }
            if (projectModel.getOriginalPrice() == 0) {
                ToastUtils.showShort("请输入原价");
                return;
            }
            // Sale price must be strictly below the original, e.g. 99 against 128 passes and 128
            // against 128 fails.
            if (projectModel.getSalePrice() >= projectModel.getOriginalPrice()) {
                ToastUtils.showShort("实际售卖价应小于原价");
                return;
            }
            if (projectModel.getTimeMin() == 0) {
                ToastUtils.showShort("请输入服务时长");
                return;
            }
            // Keywords are split on the ASCII comma only: "a,b,c,d,e,f" gives six parts and is
            // rejected, while text without a comma counts as one keyword.
            if (!StringUtils.isEmpty(projectModel.getKeyWord())) {
                String[] strs = projectModel.getKeyWord().split(",");
                if (strs == null || strs.length > 5) {
                    ToastUtils.showShort("关键词最多5个");
                    return;
                }
            }
            if (imgList == null || imgList.size() == 0) {
                ToastUtils.showShort("请上传项目主图");
                return;
            }
            if (projectDetailsDescEntities == null || projectDetailsDescEntities.size() == 0) {
                ToastUtils.showShort("请编辑项目详情描述");
                return;
            }
            // Saving a template first asks for its name in a dialog and uploads only after the
            // name is entered; other types upload at once.
            if (type == 1) {
                ExamplesNameFragment.newInstance(new ExamplesNameFragment.InputListener() {
                    @Override
                    public void input(String modelName) {
                        projectModel.setTemplateName(modelName);
                        uploadFile();
                    }
                }).show(getView().getManager());
            } else {
                uploadFile();
            }
        }


        /**
         * Loads the full add-on service list (query argument 1) into the View; a failure delivers
         * null, and a null response delivers nothing.
         */
        public void getAttachServer() {//获得所有的服务

            Api.getApiManager().subscribe(Api.getApiService().projecrAttachServer(1), getView().getLifecycleProvider(), new ApiCallback<BaseModel<ArrayList<AttachServerEntity>>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    getView().getAttachServices(null);
                }

                @Override
                public void onNext(BaseModel<ArrayList<AttachServerEntity>> model) {
                    if (model != null) {
                        getView().getAttachServices(model.getData());
                    }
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
         * Advances the upload chain by one stage per call. arrayList is expected to hold the
         * returned URLs in the same order as the local paths given to getStsToken. A stage with
         * nothing to upload calls this method directly with its own list, which is never read
         * because no local path remains to be replaced.
         */
        @Override
        public void uploadOssSuccess(ArrayList<String> arrayList, ArrayList<String> arrayList1) {
            if (uploadState == 1) {
                //保存主图的连接
                int k = 0;
                // Replaces each local path in place with the next URL, keeping order and leaving
                // uploaded entries alone: [uploaded URL A, /b.jpg, /c.jpg] with [u1, u2] becomes
                // [A, u1, u2].
                for (int i = 0; i < imgList.size(); i++) {
                    if (imgList.get(i).indexOf("http") <= -1) {
                        // Inserting at i and then removing i + 1 swaps the entry at i without
                        // shifting the rest of the list.
                        imgList.add(i, arrayList.get(k));
                        imgList.remove(i + 1);
                        k++;
                    }
                }
                // Moves on to the video stage; empty video entries are neither uploaded nor
                // replaced.
                uploadState = 2;
                ArrayList<String> videoList_ = new ArrayList<>();
                for (int i = 0; i < videoList.size(); i++) {
                    LogUtils.d("**********video=" + videoList.get(i));
                    if (!TextUtils.isEmpty(videoList.get(i))) {
                        if (videoList.get(i).indexOf("http") <= -1) {
                            videoList_.add(videoList.get(i));
                        }
                    }
                }
                // With no local video the stage is finished at once by calling this method
                // directly in stage 2.
                if (videoList_.size() == 0) {
                    uploadOssSuccess(videoList, null);
                } else {
                    getStsToken(videoList_, false);
                }
            } else if (uploadState == 2) {
                //保存视频
                int k = 0;
                for (int i = 0; i < videoList.size(); i++) {
                    if (!TextUtils.isEmpty(videoList.get(i))) {
                        if (videoList.get(i).indexOf("http") <= -1) {
                            videoList.add(i, arrayList.get(k));
                            videoList.remove(i + 1);
                            k++;
                        }


                    }
                }

                // With no detail images there are no URLs to map into the blocks, so the model is
                // submitted straight away.
                uploadState = 3;
                if (detailsList == null || detailsList.size() == 0) {
                    if (type == 1)
                        saveTemplate();
                    else if (type == 2)
                        updateProject();
                    else if (type == 3)
                        saveProjects();
                    return;
                }
                // Collects only the non-empty local detail paths; when none remain, the final
                // stage runs directly.
                ArrayList<String> detailList_ = new ArrayList<>();
                for (int i = 0; i < detailsList.size(); i++) {
                    LogUtils.d("**********detailList=" + detailsList.get(i));
                    if (!TextUtils.isEmpty(detailsList.get(i))) {
                        if (detailsList.get(i).indexOf("http") <= -1) {
                            LogUtils.d("**********要上传的详情图片=" + detailsList.get(i));
                            detailList_.add(detailsList.get(i));
                        }
                    }
                }
                if (detailList_.size() == 0) {
                    uploadOssSuccess(detailsList, null);
                } else {
                    getStsToken(detailList_, false);
                }
            } else {
                //保存详情的图片连接
                int k = 0;
                // Swaps local detail paths for the returned URLs in order, exactly as the main
                // image stage does.
                for (int i = 0; i < detailsList.size(); i++) {
                    if (!TextUtils.isEmpty(detailsList.get(i))) {
                        if (detailsList.get(i).indexOf("http") <= -1) {
                            detailsList.add(i, arrayList.get(k));
                            detailsList.remove(i + 1);
                            k++;
                        }
                    }
                }


                // Writes the detail URLs back into the blocks: the i-th URL goes to the i-th block
                // of type "image", relying on detailsList having been built in block order. j
                // carries on from the block after the last match, e.g. blocks [text, image, text,
                // image] receive URLs 0 and 1 at indexes 1 and 3.
                int j = 0;
                for (int i = 0; i < detailsList.size(); i++) {
                    for (; j < projectDetailsDescEntities.size(); j++) {
                        if (projectDetailsDescEntities.get(j).getType().equals("image")) {
                            projectDetailsDescEntities.get(j).setValue(detailsList.get(i));
                            j++;
                            break;
                        }
                    }
                }


                // Last stage done: type picks the endpoint the filled model is sent to.
                if (type == 1) {
                    //保存模板
                    saveTemplate();
                } else if (type == 2) {
                    //编辑项目
                    updateProject();

                } else if (type == 3) {
                    //添加项目
                    saveProjects();
                }


            }
        }


        /**
         * Ends the upload chain on failure: hides the loading dialog and shows the message, or a
         * generic retry text when the message is empty. Nothing is submitted, and uploadState
         * stays at the failed stage until uploadFile starts over.
         */
        @Override
        public void showError(int i, String msg) {
            LoadingDialog.dismissLoadDialog();
            if (TextUtils.isEmpty(msg)) {
                ToastUtils.showShort("文件上传失败,请稍后重试");
            } else {
                ToastUtils.showShort(msg);
            }

        }

        /**
         * Starts the upload chain at stage 1 with the loading dialog shown; that dialog is hidden
         * either by showError or by the submit call that ends the chain.
         */
        private void uploadFile() {
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            uploadState = 1;
            ArrayList<String> mainList = new ArrayList<>();
            for (int i = 0; i < imgList.size(); i++) {
                LogUtils.d("**********img=" + imgList.get(i));
                if (imgList.get(i).indexOf("http") <= -1) {
                    mainList.add(imgList.get(i));
                }
            }
            // With no local main images, stage 1 completes immediately by calling the success hook
            // directly.
            if (mainList.size() == 0) {
                uploadOssSuccess(imgList, null);
            } else {
                getStsToken(mainList, false);
            }


        }


        /**
         * Fills the model's derived fields from the presenter's lists, serialised with Gson, and
         * posts it as a new project. The cover is the first main image, which initParam requires
         * to exist.
         */
        private void saveProjects() {
            projectModel.setAttachServers(serviceList);
            projectModel.setTemplateType(2);
            projectModel.setDetails(new Gson().toJson(projectDetailsDescEntities));
            projectModel.setImageUrl(new Gson().toJson(imgList));
            projectModel.setTemplateCover(imgList.get(0));
            if (videoList != null && videoList.size() > 0) {
                projectModel.setVideoUrl(videoList.get(0));
            }
            // Employee type 2 always sets label type 2. For type 3, the selected code is searched
            // for in the organization tree two levels deep, and a match sets label type 2 only
            // when the root's entity type is 2.
            if (UserUtils.getUserSelectedEmployeeType() == 2) {
                projectModel.setLabelType(2);
            } else if (UserUtils.getUserSelectedEmployeeType() == 3) {
                String selectedObjCode = UserUtils.getUserSelectedObjCode();
                OrganizationModelV2 userOrganization = UserUtils.getUserOrganization();
                if (userOrganization != null) {
                    List<OrganizationModelV2> children1 = userOrganization.getChildren();
                    if (children1 != null) {
                        for (OrganizationModelV2 organizationModelV2 : children1) {
                            if (selectedObjCode.equals(organizationModelV2.getEntityCode())) {
                                if (userOrganization.getEntityType() == 2) {
                                    projectModel.setLabelType(2);
                                }
                                break;
                            } else {
                                if (organizationModelV2.getChildren() != null && organizationModelV2.getChildren().size() > 0) {
                                    for (OrganizationModelV2 organizationModelV2_ : organizationModelV2.getChildren()) {
                                        if (selectedObjCode.equals(organizationModelV2_.getEntityCode())) {
                                            if (userOrganization.getEntityType() == 2) {
                                                projectModel.setLabelType(2);
                                            }
                                            break;
                                        }
                                    }
                                }
                                // The outer loop stops at a first-level match, or after a
                                // second-level match once label type has become 2; otherwise it
                                // keeps scanning the remaining children.
                                if (projectModel.getLabelType()==2)break;
                            }
                        }
                    }
                }
            }

            // The whole model, including every field set above, is sent as one JSON body.
            String json = new Gson().toJson(projectModel);
            Api.getApiManager().subscribe(Api.getApiService().saveProjects(RequestBody.create(MediaType.parse("application/json"), json)), getView().getLifecycleProvider(), new ApiCallback<BaseModel>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    LoadingDialog.dismissLoadDialog();
                    ToastUtils.showShort(responeThrowable.message);
                }

                @Override
                public void onNext(BaseModel baseModel) {
                    // On success the loading dialog is hidden, project lists are asked to refresh
                    // through the RxBus tag, and the screen closes.
                    LoadingDialog.dismissLoadDialog();
                    ToastUtils.showShort("发布项目成功");
                    RxBus.get().post("TAG_PROJECTLIST_REFRESH", "");
                    getView().getContextActivity().finish();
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
         * Fills the model the same way as saveProjects, without the label type step, and posts it
         * to the template endpoint; success refreshes template lists instead of project lists.
         */
        private void saveTemplate() {
            projectModel.setAttachServers(serviceList);
            projectModel.setTemplateType(2);
            projectModel.setDetails(new Gson().toJson(projectDetailsDescEntities));
            projectModel.setImageUrl(new Gson().toJson(imgList));
            projectModel.setTemplateCover(imgList.get(0));
            if (videoList != null && videoList.size() > 0) {
                projectModel.setVideoUrl(videoList.get(0));
            }
            String json = new Gson().toJson(projectModel);
            Api.getApiManager().subscribe(Api.getApiService().saveTemplate(RequestBody.create(MediaType.parse("application/json"), json)), getView().getLifecycleProvider(), new ApiCallback<BaseModel>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    LoadingDialog.dismissLoadDialog();
                    ToastUtils.showShort(responeThrowable.message);
                }

                @Override
                public void onNext(BaseModel baseModel) {
                    LoadingDialog.dismissLoadDialog();
                    ToastUtils.showShort("保存模板成功");
                    RxBus.get().post("TAG_TEMPLATELIST_REFRESH", "");
                    getView().getContextActivity().finish();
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
         * Fills the model like saveProjects, without the label type step, and sends it to the
         * update endpoint.
         */
        private void updateProject() {
            projectModel.setAttachServers(serviceList);
            projectModel.setTemplateType(2);
            projectModel.setDetails(new Gson().toJson(projectDetailsDescEntities));
            projectModel.setImageUrl(new Gson().toJson(imgList));
            projectModel.setTemplateCover(imgList.get(0));
            if (videoList != null && videoList.size() > 0) {
                projectModel.setVideoUrl(videoList.get(0));
            }
            String json = new Gson().toJson(projectModel);
            Api.getApiManager().subscribe(Api.getApiService().updateProjects(RequestBody.create(MediaType.parse("application/json"), json)), getView().getLifecycleProvider(), new ApiCallback<BaseModel>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    LoadingDialog.dismissLoadDialog();
                    ToastUtils.showShort(responeThrowable.message);
                }

                @Override
                public void onNext(BaseModel baseModel) {
                    LoadingDialog.dismissLoadDialog();
                    ToastUtils.showShort("发布项目成功");
                    RxBus.get().post("TAG_PROJECTLIST_REFRESH", "");
                    getView().getContextActivity().finish();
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
         * Returns the live model that the sections write into, not a copy.
         */
        public ProjectModel getProjectModel() {
            return projectModel;
        }


        /**
         * Loads one project and hands it to the View as content, with no loading dialog; the
         * shelving calls also use it to reload the project.
         */
        public void getProjectDetails(int id) {
            Api.getApiManager().subscribe(Api.getApiService().getProjectDetails(id), getView().getLifecycleProvider(), new ApiCallback<BaseModel<ProjectModel>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    ToastUtils.showShort(responeThrowable.message);
                }

                @Override
                public void onNext(BaseModel<ProjectModel> baseModel) {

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
         * Remembers the template code, so the head will show the template name, then loads the
         * template and hands it to the View as content behind a loading dialog.
         */
        public void getTemplateInfo(String code) {//模板详情
            this.templateCode = code;
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            Api.getApiManager().subscribe(Api.getApiService().getTemplateInfo(code), getView().getLifecycleProvider(), new ApiCallback<BaseModel<ProjectModel>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    LoadingDialog.dismissLoadDialog();
                    ToastUtils.showShort(responeThrowable.message);
                }

                @Override
                public void onNext(BaseModel<ProjectModel> baseModel) {
                    LoadingDialog.dismissLoadDialog();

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
         * Deletes the project; on success project lists are asked to refresh and the screen
         * closes.
         */
        public void projectDeleteById(int id) {
            Api.getApiManager().subscribe(Api.getApiService().projectDeleteById(id), getView().getLifecycleProvider(), new ApiCallback<BaseModel>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    ToastUtils.showShort(responeThrowable.message);
                }

                @Override
                public void onNext(BaseModel baseModel) {
                    ToastUtils.showShort("删除成功");
                    RxBus.get().post("TAG_PROJECTLIST_REFRESH", "");
                    getView().getContextActivity().finish();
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
         * Posts {"projId": id} as JSON; on success it refreshes project lists and reloads the
         * details so the screen shows the new shelf state.
         */
        public void projectOnShelf(final int projId) {
            Map<String, Object> params = new HashMap<>();
            params.put("projId", projId);
            String json = new Gson().toJson(params);
            Api.getApiManager().subscribe(Api.getApiService().projectOnShelf(RequestBody.create(MediaType.parse("application/json"), json)), getView().getLifecycleProvider(), new ApiCallback<BaseModel>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    ToastUtils.showShort(responeThrowable.message);
                }

                @Override
                public void onNext(BaseModel baseModel) {
                    ToastUtils.showShort("上架成功");
                    RxBus.get().post("TAG_PROJECTLIST_REFRESH", "");
                    getProjectDetails(projId);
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
         * Same flow as projectOnShelf, but against the off-shelf endpoint.
         */
        public void projectOffShelf(final int projId) {
            Map<String, Object> params = new HashMap<>();
            params.put("projId", projId);
            String json = new Gson().toJson(params);
            Api.getApiManager().subscribe(Api.getApiService().projectOffShelf(RequestBody.create(MediaType.parse("application/json"), json)), getView().getLifecycleProvider(), new ApiCallback<BaseModel>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    ToastUtils.showShort(responeThrowable.message);
                }

                @Override
                public void onNext(BaseModel baseModel) {
                    ToastUtils.showShort("下架成功");
                    RxBus.get().post("TAG_PROJECTLIST_REFRESH", "");
                    getProjectDetails(projId);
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
         * Returns the live list, not a copy, so additions made through it change what uploadFile
         * sends.
         */
        public ArrayList<String> getImgList() {
            return imgList;
        }

        public ArrayList<String> getVideoList() {
            return videoList;
        }

        /**
         * Replaces the model's store list; the head shows the new count on its next bind.
         */
        public void setStoreList(ArrayList<ProjectStoreModel> storeList) {
            projectModel.setStoreList(storeList);
        }

        public void setAllAttachServices(ArrayList<AttachServerEntity> models) {
            this.allServiceList = models;
        }

        /**
         * Replaces the detail blocks with the given list and rebuilds detailsList from its image
         * blocks in order, keeping the pairing the last upload stage relies on.
         */
        public void setProjectDetailsDescEntities(ArrayList<ProjectDetailsDescEntity> projectDetailsDescEntities) {
            this.projectDetailsDescEntities = projectDetailsDescEntities;
            detailsList.clear();
            for (int i = 0; i < projectDetailsDescEntities.size(); i++) {
                if (projectDetailsDescEntities.get(i).getType().equals("image")) {
                    detailsList.add(projectDetailsDescEntities.get(i).getValue());
                }
            }

        }

        /**
         * Loads a fetched project or template into the form: it replaces the model, takes the
         * parent category id, and rebuilds the image, video, service and detail state from the
         * model's fields.
         */
        public void setProjectModel(ProjectModel projectModel) {
            this.projectModel = projectModel;
            this.serviceId = projectModel.getParentServerId();//获得父层id

            // imageUrl holds a JSON array of strings; Gson returns null for a null string, which
            // leaves the main images empty.
            List<String> list = new Gson().fromJson(projectModel.getImageUrl(), new TypeToken<List<String>>() {
            }.getType());
            imgList.clear();
            if (list != null) {
                imgList.addAll(list);
            }

            // An empty or null video URL leaves videoList empty.
            videoList.clear();
            if (projectModel.getVideoUrl() != null && !projectModel.getVideoUrl().equals("")) {
                videoList.add(projectModel.getVideoUrl());
            }


            // Selections are replaced only when the model carries some; otherwise the current
            // selections stay.
            if (projectModel.getAttachServers() != null && projectModel.getAttachServers().size() != 0) {
                this.serviceList = projectModel.getAttachServers();
            }

            // details holds the blocks as a JSON array; a null string again yields null, which
            // leaves the blocks empty.
            ArrayList<ProjectDetailsDescEntity> details = new Gson().fromJson(projectModel.getDetails(), new TypeToken<List<ProjectDetailsDescEntity>>() {
            }.getType());

            // Blocks are copied into the current list object instead of replacing the reference,
            // and detailsList is rebuilt from the image blocks in block order.
            if (projectDetailsDescEntities != null) {
                projectDetailsDescEntities.clear();
                if (details != null) {
                    projectDetailsDescEntities.addAll(details);
                }
                detailsList.clear();
                for (int i = 0; i < projectDetailsDescEntities.size(); i++) {
                    if (projectDetailsDescEntities.get(i).getType().equals("image")) {
                        detailsList.add(projectDetailsDescEntities.get(i).getValue());
                    }
                }
            }
        }
    }
}
