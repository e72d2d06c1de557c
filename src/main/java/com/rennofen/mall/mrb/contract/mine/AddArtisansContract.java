/*
 * Runs a form that adds or edits one artisan record and posts it to the server as JSON. The View
 * interface receives the service-type list and success callbacks. The Presenter keeps a single
 * ArtisansListEntity, and text watchers, bottom-sheet dialogs, a date picker and a service grid
 * all write into it in place. setArtisansListEntity must run before initBankCard or initParam,
 * because both read that entity without a null check. initParam checks the fields. If the photo is
 * already a URL containing "http", it submits at once. Otherwise it uploads the photo through the
 * inherited getStsToken, and submission continues in uploadOssSuccess.
 */
package com.rennofen.mall.mrb.contract.mine;

import android.Manifest;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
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
import com.rennofen.mall.mrb.entity.mine.ArtisansListEntity;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.rennofen.mall.mrb.widgets.MyRecyclerView;
import com.rennofen.mall.mrb.utils.DateUtil;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Groups the view callbacks and the presenter for the form under one name. The class holds no
 * state of its own.
 */
public class AddArtisansContract {
    /**
     * The service-type list reaches the view through the inherited showContent and showError
     * callbacks. Both getServerType and a tap in the service grid call showContent.
     */
    public interface View extends BaseLceView<List<ArtisansListEntity.ServerType>> {
        /**
         * 操作成功
         */
        void operationApplySuccess();

        /**
         * Called only after a mobile lookup returned non-null data and mSearchedEntity holds it.
         * The view can then rebind so the search-result panel appears.
         */
        void searchBeauByMobileSuccess();
    }

    /**
     * Inherits the avatar upload from AliyunOssContract. showError and uploadOssSuccess below are
     * overridden as that upload's failure and success outcomes.
     */
    public static class Presenter extends AliyunOssContract<View> {

        /**
         * The one record that every listener in the form edits in place. addBeau and updateBeau
         * serialise it as it stands at the moment of the call.
         */
        ArtisansListEntity artisansListEntity;
        /**
         * 判断当前是修改页面还是添加页面
         */
        boolean isUpdate = false;

        /**
         * Filled by getServerType, but binding uses the list passed to initBankCard rather than
         * this field.
         */
        List<ArtisansListEntity.ServerType> serverTypes;

        //头像对话框
        Dialog imgDialog;
        //性别对话框
        Dialog genderDialog;

        /**
         * Written by each grant result in requestPermissions and returned as that method's result.
         * It starts false.
         */
        boolean isPermissions = false;

        //头像来源：0拍照，1相册
        private int mPickType;

        /**
         * A new picker is built and stored here on every tap on the age field.
         */
        private TimePickerView ageTime;

        /**
         * Match from the mobile lookup. It is non-null only from a lookup that returned data until
         * a close tap, a number that isn't 11 characters long, or a lookup error. While set, the
         * bound form shows the search-result panel.
         */
        private ArtisansListEntity mSearchedEntity;

        public ArtisansListEntity getArtisansListEntity() {
            return artisansListEntity;
        }

        /**
         * 根据手机号查询美容师
         */
        private void getBeauticianByMobile(String mobile) {
            // The request is subscribed through the shared API manager and tied to the view's
            // lifecycle provider. Only onError and onNext act on the result.
            Api.getApiManager().subscribe(Api.getApiService().getBeauticianByMobile(mobile), getView().getLifecycleProvider(), new ApiCallback<BaseModel<ArtisansListEntity>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    // The failure message is shown, and any earlier match is dropped so the next
                    // bind hides the panel.
                    getView().showToast(responeThrowable.message);
                    mSearchedEntity = null;
                }

                @Override
                public void onNext(BaseModel<ArtisansListEntity> model) {
                    // Null data leaves mSearchedEntity as it was and does not notify the view.
                    if (model.getData() != null) {
                        mSearchedEntity = model.getData();
                        getView().searchBeauByMobileSuccess();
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
         * 获取具体的服务类型
         */
        public void getServerType() {
            // Fetches every service type a record can be tagged with. The result feeds the
            // four-column grid built in initB.
            Api.getApiManager().subscribe(Api.getApiService().getServers(), getView().getLifecycleProvider(), new ApiCallback<BaseModel<List<ArtisansListEntity.ServerType>>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    // The false flag passed here is the same one passed to showContent in onNext.
                    getView().showError(false, responeThrowable.code, responeThrowable.message);
                }

                @Override
                public void onNext(BaseModel<List<ArtisansListEntity.ServerType>> listBaseModel) {
                    // The list is cached and then handed to the view, which builds the form
                    // adapter from it.
                    serverTypes = listBaseModel.getData();
                    getView().showContent(false, listBaseModel.getData());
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
         * The checks run in a fixed order, and each one stops at the first failure with its own
         * toast, so only one message shows per tap. Example: with both name and age empty, only
         * "请输入姓名" appears and age is never checked.
         */
        public void initParam() {
            if (StringUtils.isEmpty(artisansListEntity.getPhotoUrl())) {
                getView().showToast("请选择头像");
                return;
            }
            if (StringUtils.isEmpty(artisansListEntity.getName())) {
                getView().showToast("请输入姓名");
                return;
            }
            if (StringUtils.isEmpty(artisansListEntity.getAge())) {
                getView().showToast("请选择年龄");
                return;
            }
            if (StringUtils.isEmpty(artisansListEntity.getTel())) {
                getView().showToast("请输入电话");
                return;
            }
            // A null labels list and an empty one are both rejected, so at least one service must
            // be selected.
            if (artisansListEntity.getLabels() == null || artisansListEntity.getLabels().size() == 0) {
                getView().showToast("请选择项目类型");
                return;
            }
            // The loading dialog opens before any path. addBeau and updateBeau close it in their
            // callbacks, and showError closes it when the upload fails.
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            //头像已是网络地址时直接提交，否则先上传头像
            if (artisansListEntity.getPhotoUrl().indexOf("http") > -1) {
                // isUpdate chooses the endpoint: updateBeau in edit mode, addBeau otherwise.
                if (isUpdate) {
                    updateBeau();
                } else {
                    addBeau();
                }
                return;
            }
            // Any other value is treated as a local file path. It is wrapped in a one-element list
            // for the upload, and the flow resumes in uploadOssSuccess or showError.
            ArrayList<String> strings = new ArrayList<>();
            strings.add(artisansListEntity.getPhotoUrl());
            getStsToken(strings, false);
        }

        /**
         * isUpdate switches three behaviours: prefilling the form when binding, turning off the
         * mobile lookup, and choosing updateBeau over addBeau.
         */
        public void setArtisansListEntity(ArtisansListEntity artisansListEntity, boolean isUpdate) {
            this.artisansListEntity = artisansListEntity;
            this.isUpdate = isUpdate;
        }

        /**
         * Stores whatever path or URL it is given. initParam later uploads it if it doesn't
         * contain "http".
         */
        public void setImgUrl(String imgUrl) {
            artisansListEntity.setPhotoUrl(imgUrl);
        }

        /**
         * 性别对话框
         */
        public void show(TextView gender) {
            // A new dialog is made on each call. The field holds the latest one so the listeners
            // below dismiss the right instance.
            genderDialog = new Dialog(getView().getContextActivity(), R.style.ActionSheetDialogStyle);
            // Uses the same layout as the avatar sheet, so the two option buttons are relabelled
            // below for gender.
            android.view.View view = LayoutInflater.from(getView().getContextActivity()).inflate(R.layout.dialog_release_new, null);
            view.findViewById(R.id.iv_shot).setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    // Gender 1 means 男 and 0 means 女. The bind code in initBankCard shows 男 only
                    // for 1 and 女 for any other value.
                    artisansListEntity.setGender(1);
                    gender.setText("男");
                    genderDialog.dismiss();
                }
            });
            view.findViewById(R.id.iv_album).setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    artisansListEntity.setGender(0);
                    gender.setText("女");
                    genderDialog.dismiss();
                }
            });
            view.findViewById(R.id.iv_cancel).setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    genderDialog.dismiss();
                }
            });

            ((Button) view.findViewById(R.id.iv_shot)).setText("男");
            ((Button) view.findViewById(R.id.iv_album)).setText("女");
            genderDialog.setContentView(view);
            Window dialogWindow = genderDialog.getWindow();
            // Without a window the method returns before show(), so nothing appears.
            if (dialogWindow == null) {
                return;
            }
            dialogWindow.setGravity(Gravity.BOTTOM); // 底部居中
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Full width combined with bottom gravity makes the dialog a bottom sheet.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
            genderDialog.show();
        }

        /**
         * Builds a one-item adapter (count 1, view type 3) around layout adapter_addartisans. Its
         * bind wires every form control to artisansListEntity. Each showContent triggers a rebind,
         * so every listener and the nested grid are rebuilt on each bind.
         */
        public BaseDelegateAdapter initBankCard(List<ArtisansListEntity.ServerType> data) {
            return new BaseDelegateAdapter(getView().getContextActivity(),
                    new LinearLayoutHelper(), R.layout.adapter_addartisans, 1, 3) {
                @Override
                public void onBindViewHolder(final BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    MyRecyclerView recyclerView = holder.getView(R.id.recyclerView);
                    EditText et_name = holder.getView(R.id.tv_name);
                    EditText et_mobile = holder.getView(R.id.tv_mobile);
                    EditText et_work_year = holder.getView(R.id.et_work_year);
                    EditText et_good_at_items = holder.getView(R.id.et_good_at_items);
                    RelativeLayout rl_search_result = holder.getView(R.id.rl_search_result);
                    TTImageView iv_avatar = holder.getView(R.id.iv_avatar);

                    // The nested grid gets a new layout manager, view pool and DelegateAdapter on
                    // every bind, built from the data argument.
                    VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getView().getContextActivity());
                    recyclerView.setLayoutManager(virtualLayoutManager);
                    RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
                    recyclerView.setRecycledViewPool(viewPool);
                    // The new pool keeps up to 40 recycled views of view type 0.
                    viewPool.setMaxRecycledViews(0, 40);
                    DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
                    recyclerView.setAdapter(delegateAdapter);
                    List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
                    // Null or empty data leaves the nested adapter list empty, so no service grid
                    // is shown.
                    if (data != null && data.size() != 0) {
                        adapters.add(initB(data));
                    }

                    delegateAdapter.setAdapters(adapters);
                    delegateAdapter.notifyDataSetChanged();
                    // Fields are filled from the record only in edit mode. In add mode the views
                    // keep the text they already hold.
                    if (isUpdate) {
                        et_name.setText(artisansListEntity.getName());
                        if (artisansListEntity.getGender() == 1) {
                            ((TextView) holder.getView(R.id.tv_gender)).setText("男");
                        } else {
                            ((TextView) holder.getView(R.id.tv_gender)).setText("女");
                        }
                        // Age is stored as a yyyy-MM-dd birth date, and only whole years are
                        // shown, counted up to the last birthday.
                        Date age = TimeUtils.string2Date(artisansListEntity.getAge(), "yyyy-MM-dd");
                        // The age text is set only when the stored value parses as yyyy-MM-dd.
                        // Otherwise tv_age keeps its previous text.
                        if (age != null) {
                            ((TextView) holder.getView(R.id.tv_age)).setText(DateUtil.getAge(artisansListEntity.getAge()) + "");
                        }
                        et_mobile.setText(artisansListEntity.getTel());
                        // Working years is nullable. A null value is shown as empty text instead
                        // of the string "null".
                        et_work_year.setText(artisansListEntity.getWorkingYears()== null ?"" :artisansListEntity.getWorkingYears() + "");
                        et_good_at_items.setText(artisansListEntity.getGoodAtProject() != null ? artisansListEntity.getGoodAtProject() : "");
                    }
                    // The panel is shown or hidden on each bind, based only on whether a lookup
                    // match is currently held.
                    if (mSearchedEntity != null) {
                        rl_search_result.setVisibility(android.view.View.VISIBLE);
                        ImageHelper.obtainImage(getView().getContextActivity(), mSearchedEntity.getPhotoUrl(), iv_avatar);
                        holder.setText(R.id.tv_search_name, mSearchedEntity.getName());
                        holder.setText(R.id.tv_search_gender, mSearchedEntity.getGender() == 1 ? "男" : "女");
                        Date age = TimeUtils.string2Date(mSearchedEntity.getAge(), "yyyy-MM-dd");
                        if (age != null) {
                            // Unlike tv_age in the form, the search panel appends 岁 after the
                            // number.
                            holder.setText(R.id.tv_search_age, DateUtil.getAge(mSearchedEntity.getAge()) + "岁");
                        }
                        holder.getView(R.id.tv_btn_close).setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                // Closing hides the panel and drops the match, so later binds keep
                                // the panel hidden until another lookup succeeds.
                                rl_search_result.setVisibility(android.view.View.GONE);
                                mSearchedEntity = null;
                            }
                        });
                        holder.getView(R.id.tv_btn_confirm).setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                // Confirm calls addBeau directly, so it skips the checks and the
                                // photo upload in initParam. It posts artisansListEntity, not
                                // mSearchedEntity.
                                LoadingDialog.showLoadDialog(getView().getContextActivity());
                                addBeau();
                            }
                        });
                    } else {
                        rl_search_result.setVisibility(android.view.View.GONE);
                    }
                    // photoUrl may be a local path from the picker or a remote URL. ImageHelper
                    // receives whichever value is stored.
                    ImageHelper.obtainImage(getView().getContextActivity(), artisansListEntity.getPhotoUrl(), (TTImageView) holder.getView(R.id.iv_icon));

                    // beauticianState 1 highlights the second option and any other value
                    // highlights the first. The two click handlers below keep both images in step
                    // with the field.
                    if (artisansListEntity.getBeauticianState() == 1) {
                        holder.getView(R.id.iv_addproject_check).setBackgroundResource(R.mipmap.addproject_check_no);
                        holder.getView(R.id.iv_addproject_check_no).setBackgroundResource(R.mipmap.addproject_check);
                    } else {
                        holder.getView(R.id.iv_addproject_check).setBackgroundResource(R.mipmap.addproject_check);
                        holder.getView(R.id.iv_addproject_check_no).setBackgroundResource(R.mipmap.addproject_check_no);
                    }
                    // One watcher is shared by three fields. Any change rereads all three, so
                    // name, working years and good-at projects always match the full current text
                    // of their fields.
                    TextWatcher textWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            artisansListEntity.setName(et_name.getText().toString().trim());
                            String workYear = et_work_year.getText().toString().trim();
                            if (StringUtils.isEmpty(workYear)) {
                                artisansListEntity.setWorkingYears(null);
                            } else {
                                // Integer.parseInt throws NumberFormatException for text that
                                // isn't a whole int, for example a value above 2147483647.
                                artisansListEntity.setWorkingYears(Integer.parseInt(workYear));
                            }
                            artisansListEntity.setGoodAtProject(et_good_at_items.getText().toString().trim());
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    };
                    // replaceWatcher swaps out the watcher left from an earlier bind, so a rebind
                    // never leaves two copies writing to the record.
                    replaceWatcher(et_name, textWatcher);
                    replaceWatcher(et_work_year, textWatcher);
                    replaceWatcher(et_good_at_items, textWatcher);
                    // The mobile field gets its own watcher because it also drives the lookup, not
                    // just the stored value.
                    replaceWatcher(et_mobile, new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            String mobile = et_mobile.getText().toString().trim();
                            artisansListEntity.setTel(mobile);
                            // The lookup runs only in add mode. Exactly 11 characters sends a
                            // request. Example: 10 characters hides the panel and clears the
                            // match, and typing the 11th sends the request. Every edit that leaves
                            // 11 characters sends a new request.
                            if (!isUpdate) {
                                if (mobile.length() == 11) {
                                    getBeauticianByMobile(mobile);
                                } else {
                                    rl_search_result.setVisibility(android.view.View.GONE);
                                    mSearchedEntity = null;
                                }

                            }
                        }
                    });
                    holder.getView(R.id.ll_addproject_check).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            // The guard skips the write and the redraw when this option is already
                            // selected.
                            if (artisansListEntity.getBeauticianState() != 0) {
                                artisansListEntity.setBeauticianState(0);
                                holder.getView(R.id.iv_addproject_check).setBackgroundResource(R.mipmap.addproject_check);
                                holder.getView(R.id.iv_addproject_check_no).setBackgroundResource(R.mipmap.addproject_check_no);
                            }
                        }
                    });
                    holder.getView(R.id.ll_addproject_check_no).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            if (artisansListEntity.getBeauticianState() != 1) {
                                artisansListEntity.setBeauticianState(1);
                                holder.getView(R.id.iv_addproject_check).setBackgroundResource(R.mipmap.addproject_check_no);
                                holder.getView(R.id.iv_addproject_check_no).setBackgroundResource(R.mipmap.addproject_check);
                            }
                        }
                    });
                    holder.getView(R.id.tv_gender).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            // The gender sheet writes both the record and this TextView.
                            show((TextView) holder.getView(R.id.tv_gender));
                        }
                    });
                    holder.getView(R.id.tv_age).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            // The picker stores a yyyy-MM-dd birth date and shows the age derived
                            // from it.
                            initAgeTimePicker((TextView) holder.getView(R.id.tv_age));
                        }
                    });
                    holder.getView(R.id.ll_icon).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            // Opens the camera/album sheet. The picked image returns through the
                            // activity.
                            showImg();
                        }
                    });
                }
            };
        }

        /**
         * 选择具体的项目
         *
         * @param labels
         * @return
         */
        public BaseDelegateAdapter initB(List<ArtisansListEntity.ServerType> labels) {
            // Four columns with equal weights of 25 each, so they split the width evenly. Gaps and
            // paddings are all zero.
            GridLayoutHelper gridHelperB = new GridLayoutHelper(4);
            gridHelperB.setBgColor(getView().getContextActivity().getResources().getColor(R.color.color_ffffff));
            gridHelperB.setVGap(SizeUtils.dp2px(00));
            gridHelperB.setHGap(SizeUtils.dp2px(00));
            gridHelperB.setPadding(SizeUtils.dp2px(00), 0, SizeUtils.dp2px(00), 0);
            gridHelperB.setWeights(new float[]{25, 25, 25, 25});
            // One cell per service type, using view type 10.
            return new BaseDelegateAdapter(getView().getContextActivity(), gridHelperB, R.layout.attachserver_item, labels.size(), 10) {
                @Override
                public void onBindViewHolder(BaseViewHolder holder, final int position) {
                    super.onBindViewHolder(holder, position);
                    ((TextView) holder.getView(R.id.tv_service_name)).setText(labels.get(position).getName());
                    ((TextView) holder.getView(R.id.tv_service_name)).setBackground(getView().getContextActivity().getResources().getDrawable(R.drawable.shape_f7f7f7_15));
                    // Each cell starts with the plain background and switches to the highlighted
                    // one when its id matches any selected label.
                    if (artisansListEntity.getLabels() != null) {
                        for (int i = 0; i < artisansListEntity.getLabels().size(); i++) {
                            if (artisansListEntity.getLabels().get(i).getId() == labels.get(position).getId()) {
                                ((TextView) holder.getView(R.id.tv_service_name)).setBackground(getView().getContextActivity().getResources().getDrawable(R.drawable.shape_ffe6cc_15));
                            }
                        }
                    }
                    holder.getItemView().setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            // Each tap toggles the service: it removes the first selected label
                            // with a matching id, or appends the tapped ServerType if none
                            // matched. Either way, showContent triggers a rebind so the highlight
                            // updates. Example: selected [A, B], tap B gives [A], then tap C gives
                            // [A, C]. If getLabels() returns null, the tap does nothing.
                            if (artisansListEntity.getLabels() != null) {
                                boolean isRemove = false;
                                for (int i = 0; i < artisansListEntity.getLabels().size(); i++) {
                                    if (artisansListEntity.getLabels().get(i).getId() == labels.get(position).getId()) {
                                        artisansListEntity.getLabels().remove(i);
                                        isRemove = true;
                                        getView().showContent(false, labels);
                                        break;
                                    }
                                }
                                if (!isRemove) {
                                    artisansListEntity.getLabels().add(labels.get(position));
                                    getView().showContent(false, labels);
                                }
                            }

                        }
                    });
                }
            };
        }


        /**
         * 年龄选择
         */
        private void initAgeTimePicker(final TextView age) {//弹出日期时间选择器
            // The range runs from 1 January 1900 (Calendar months start at 0) to the current
            // moment, and the picker opens on today.
            Calendar startDate = Calendar.getInstance();
            startDate.set(1900, 0, 1);
            Calendar endDate = Calendar.getInstance();
            ageTime = new TimePickerBuilder(getView().getContextActivity(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, android.view.View v) {//选中事件回调
                    // The record keeps the birth date as text. The field shows only the age that
                    // DateUtil.getAge derives from it.
                    artisansListEntity.setAge(getTime(date));
                    age.setText(DateUtil.getAge(artisansListEntity.getAge()) + "");
                }
            })
                    .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                        @Override
                        public void onTimeSelectChanged(Date date) {
                        }
                    })
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .isDialog(true)
                    .setSubmitColor(getView().getContextActivity().getResources().getColor(R.color.color_333333))
                    .setCancelColor(getView().getContextActivity().getResources().getColor(R.color.color_333333))
                    .setRangDate(startDate, endDate)
                    .setDate(endDate)
                    .build();

            // In dialog mode the container is pinned to the bottom at full width with no side
            // margins, and it slides in using the picker's animation style.
            Dialog dialog = ageTime.getDialog();
            if (dialog != null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

                params.leftMargin = 0;
                params.rightMargin = 0;
                ageTime.getDialogContainerLayout().setLayoutParams(params);

                Window dialogWindow = dialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                    dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                }
            }
            ageTime.show();
        }

        /**
         * 格式化为 yyyy-MM-dd
         *
         * @param date
         * @return
         */
        private String getTime(Date date) {
            // Builds a new formatter on each call with the default locale, giving the yyyy-MM-dd
            // text that TimeUtils and DateUtil parse elsewhere in this class.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            return format.format(date);
        }

        /**
         * The current watcher is kept in the view's tag so the next call can remove it before
         * adding its replacement. Any other object stored in the tag is overwritten.
         */
        private void replaceWatcher(EditText editText, TextWatcher watcher) {
            if (editText.getTag() instanceof TextWatcher) {
                editText.removeTextChangedListener((TextWatcher) editText.getTag());
            }
            editText.setTag(watcher);
            editText.addTextChangedListener(watcher);
        }

        /**
         * 请求权限
         */
        private boolean requestPermissions() {
            // Requests all four permissions together. RxPermissions' request emits a single
            // boolean, which is true only when every permission is granted.
            RxPermissions rxPermissions = new RxPermissions(getView().getContextActivity());
            // A one-element array lets the anonymous Consumer read a value that changes after the
            // Consumer is created, since captured locals must be effectively final.
            final boolean[] returned = {false};
            rxPermissions.request(Manifest.permission.CAMERA//摄像头权限
                    , Manifest.permission.WRITE_EXTERNAL_STORAGE//SD卡写入权限
                    , Manifest.permission.READ_EXTERNAL_STORAGE
                    , Manifest.permission.RECORD_AUDIO//麦克风权限
            )
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            if (granted) {
                                // 用户已经同意该权限
                                isPermissions = true;
                                // The picker opens here only when the result arrives after
                                // returned[0] was set. It uses mPickType, so it opens the source
                                // that was last tapped. A result that arrives earlier is handled
                                // by the caller through the return value.
                                if (returned[0]) {
                                    openGalleryOrOpenCamera(mPickType);
                                    imgDialog.dismiss();
                                }
                            } else {
                                // On denial a toast explains that permissions are needed, and the
                                // flag is cleared so the next tap asks again.
                                getView().showToast(StringUtils.getString(R.string.permissions_toast));
                                // 用户拒绝了该权限
                                isPermissions = false;
                            }
                        }
                    });
            // Returns the flag as it stands when this method returns. The subscription above sets
            // it when the grant result arrives, and a grant arriving later opens the chosen picker.
            returned[0] = true;
            return isPermissions;
        }

        /**
         * 图片弹窗
         */
        public void showImg() {
            // A new sheet is built on each call, using the same layout as the gender sheet with
            // its default button labels.
            imgDialog = new Dialog(getView().getContextActivity(), R.style.ActionSheetDialogStyle);
            android.view.View view = LayoutInflater.from(getView().getContextActivity()).inflate(R.layout.dialog_release_new, null);
            view.findViewById(R.id.iv_shot).setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    // The picker opens and the sheet closes when the flag is true, or once a
                    // pending grant arrives. Otherwise the sheet stays open.
                    mPickType = 0;
                    if (requestPermissions()) {
                        openGalleryOrOpenCamera(0);
                        imgDialog.dismiss();
                    }
                }
            });
            view.findViewById(R.id.iv_album).setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    // 1 selects the album, matching the branch in openGalleryOrOpenCamera.
                    mPickType = 1;
                    if (requestPermissions()) {
                        openGalleryOrOpenCamera(1);
                        imgDialog.dismiss();
                    }
                }
            });
            view.findViewById(R.id.iv_cancel).setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    // Cancel only closes the sheet. The record's photo is unchanged.
                    imgDialog.dismiss();
                }
            });
            imgDialog.setContentView(view);
            Window dialogWindow = imgDialog.getWindow();
            if (dialogWindow == null) {
                return;
            }
            dialogWindow.setGravity(Gravity.BOTTOM); // 底部居中
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
            imgDialog.show();
        }


        /**
         * 打开图库或拍照
         */
        private void openGalleryOrOpenCamera(int type) {
            // Any type other than 0 or 1 leaves the model null, and the method returns without
            // opening anything.
            PictureSelectionModel pictureSelectionModel = null;
            if (type == 0) {
                pictureSelectionModel = PictureSelector.create(getView().getContextActivity())
                        .openCamera(PictureMimeType.ofImage());
            } else if (type == 1) {
                pictureSelectionModel = PictureSelector.create(getView().getContextActivity())
                        .openGallery(PictureMimeType.ofImage());
            }
            if (pictureSelectionModel == null) {
                return;
            }
            // Selects one image, cropped to 1:1 under a circular dim layer and compressed when it
            // is 100 KB or larger. The result returns to the activity's onActivityResult under
            // PictureConfig.CHOOSE_REQUEST.
            pictureSelectionModel.selectionMode(PictureConfig.SINGLE)//图片选择模式
                    .enableCrop(true)// 是否裁剪
                    .compress(true)
                    .glideOverride(160, 160)// 长宽
                    .withAspectRatio(1, 1)// 裁剪比例
                    .hideBottomControls(true)
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .circleDimmedLayer(true)
                    .showCropFrame(false)
                    .showCropGrid(false)
                    .openClickSound(false)// 是否开启点击声音
                    .previewEggs(false)//是否可预览视频 也或者是预览图片
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .previewEggs(false)
                    .previewImage(false)
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code

        }

        /**
         * 保存美容师信息
         */
        public void addBeau() {
            // A null record closes the loading dialog that the callers opened and sends nothing.
            if (null == artisansListEntity) {
                LoadingDialog.dismissLoadDialog();
                return;
            }
            // Gson serialises the whole record, including labels, as the JSON request body. By
            // default, fields that are null are left out.
            Gson gson = new Gson();
            String jsonStr = gson.toJson(artisansListEntity);
            Api.getApiManager().subscribe(Api.getApiService().addBeau(RequestBody.create(MediaType.parse("application/json"), jsonStr)), getView().getLifecycleProvider(), new ApiCallback<BaseModel>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    // Failure closes the loading dialog and shows the server or network message.
                    // The form stays as it was, so the user can submit again.
                    LoadingDialog.dismissLoadDialog();
                    getView().showToast(responeThrowable.message);
                }

                @Override
                public void onNext(BaseModel model) {
                    LoadingDialog.dismissLoadDialog();
                    // Only an add shows a success toast. Both add and update then call
                    // operationApplySuccess.
                    getView().showToast("添加手艺人成功");
                    getView().operationApplySuccess();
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
         * Same flow as addBeau but against the update endpoint, and with no success toast.
         */
        public void updateBeau() {
            if (null == artisansListEntity) {
                return;
            }

            Gson gson = new Gson();
            String jsonStr = gson.toJson(artisansListEntity);
            Api.getApiManager().subscribe(Api.getApiService().updateBeau(RequestBody.create(MediaType.parse("application/json"), jsonStr)), getView().getLifecycleProvider(), new ApiCallback<BaseModel>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    // Closes the loading dialog that initParam opened, then shows the error
                    // message.
                    LoadingDialog.dismissLoadDialog();
                    getView().showToast(responeThrowable.message);
                }

                @Override
                public void onNext(BaseModel model) {
                    LoadingDialog.dismissLoadDialog();
                    getView().operationApplySuccess();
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
         * The failure path of the avatar upload. It shows a fixed message instead of errCode or
         * errMsg and closes the loading dialog, so nothing is submitted.
         */
        @Override
        public void showError(int errCode, String errMsg) {
            getView().showToast("头像上传失败,请稍后重试");
            LoadingDialog.dismissLoadDialog();
        }

        /**
         * Only one path is uploaded, so the first URL becomes the record's photo. Submission then
         * takes the same add-or-update branch as initParam, and any later initParam posts directly
         * if that URL contains "http".
         */
        @Override
        public void uploadOssSuccess(ArrayList<String> urls, ArrayList<String> objects) {
            // 上传oss成功
            artisansListEntity.setPhotoUrl(urls.get(0));
            if (isUpdate) {
                updateBeau();
            } else {
                addBeau();
            }
        }
    }
}
