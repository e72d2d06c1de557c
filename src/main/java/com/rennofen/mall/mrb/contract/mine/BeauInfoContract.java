/*
 * Backs a screen where a beautician views and edits their own profile. getInfo loads the record
 * into the presenter, initModuleAdapter turns it into one vlayout card, and each tap on the card
 * opens a sheet, picker, fragment or activity. Each result is written into the shared
 * ArtisansListEntity and saved by updateBeautician, which posts the whole entity as JSON. Images
 * take two steps: setImgUrl (avatar) or setProjectDetailsDescEntities (introduction) sets
 * uploadState and asks the base contract for an OSS token, and the uploadOssSuccess or showError
 * override reads uploadState to decide what to patch or roll back. The edit handlers and setters
 * dereference artisansListEntity, so getInfo or setArtisansListEntity must fill it first.
 */
package com.rennofen.mall.mrb.contract.mine;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.http.ApiCallback;
import com.rennofen.mall.core.http.ExceptionHandle;
import com.rennofen.mall.core.image.ImageHelper;
import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.core.view.activity.ActivityStackManager;
import com.rennofen.mall.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.rennofen.mall.core.view.base.BaseLceView;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.api.Api;
import com.rennofen.mall.mrb.contract.AliyunOssContract;
import com.rennofen.mall.mrb.entity.mine.ArtisansListEntity;
import com.rennofen.mall.mrb.entity.mine.ProjectDetailsDescEntity;
import com.rennofen.mall.mrb.ui.login.act.LoginActivity;
import com.rennofen.mall.mrb.ui.mine.act.PersonalIntroductionActivity;
import com.rennofen.mall.mrb.ui.mine.act.PhotoActivity;
import com.rennofen.mall.mrb.ui.mine.act.VerifyMobileActivity;
import com.rennofen.mall.mrb.ui.mine.fragment.UpdateUserInfoFragment;
import com.rennofen.mall.mrb.utils.ARouterUtils;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.rennofen.mall.mrb.widgets.MyRecyclerView;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
 * description: 美容师信息修改
 */

public class BeauInfoContract {

    /**
     * Screen side of the contract: getManager supplies the FragmentManager that the edit fragments
     * are shown on, and operationApplySuccess is called after each successful save.
     */
    public interface  View extends BaseLceView<ArtisansListEntity>{
        FragmentManager getManager();

        void operationApplySuccess();
    }

    /**
     * Holds the one profile being edited plus upload state. uploadState is 1 for the avatar and 2
     * for the introduction, photoUrlBeforeUpload keeps the avatar for rollback, and detailsList
     * mirrors the image values of projectDetailsDescEntities in block order.
     */
    public static class Presenter extends AliyunOssContract<View>{

        /**
         * Both dialogs are rebuilt on every show call; the fields let the click handlers dismiss
         * the instance currently on screen.
         */
        Dialog genderDialog;
        Dialog imgDialog;
        /**
         * Rebuilt on every tap of the age row by initAgeTimePicker.
         */
        private TimePickerView ageTime;
        //是修改头像还是修改项目详情
        int uploadState;
        //上传头像前的头像地址
        private String photoUrlBeforeUpload;
        /**
         * The single record every edit mutates and updateBeautician serializes; null until getInfo
         * or setArtisansListEntity fills it.
         */
        ArtisansListEntity artisansListEntity;
        //项目详情
        private ArrayList<ProjectDetailsDescEntity> projectDetailsDescEntities = new ArrayList<>();
        //存放富文本的集合
        //(存放图片是给图片上传的路径,替换掉projectDetailsDescEntities集合 type = image)
        public ArrayList<String> detailsList = new ArrayList<>();

        /**
         * Set by setMobile; while it is true, a successful save in updateBeautician ends with
         * loginOut.
         */
        boolean isUpdateMobile = false;

        public ArtisansListEntity getArtisansListEntity(){
            return artisansListEntity;
        }

        public void setArtisansListEntity(ArtisansListEntity artisansListEntity){
            this.artisansListEntity = artisansListEntity;
        }

        /**
         * Formats as year-month-day. The age row stores this string as the entity's age, and a
         * midnight time is appended to it before the span to now is measured.
         */
        private String getTime(Date date) {//可根据需要自行截取数据显示
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            return format.format(date);
        }

        /**
         * Builds a bottom-sheet date picker showing only year, month and day, since the first
         * three flags of setType are true. On confirm it stores the birth date, shows the derived
         * age in years on the given row and saves the entity.
         */
        private void initAgeTimePicker(final TextView textView) {
            Calendar startDate = Calendar.getInstance();
            // Calendar months are zero-based, so month 0 with day 1 is the first of January. The
            // range ends at the current moment, which is also the default selection, so no future
            // birth date can be picked.
            startDate.set(1900, 0,1);
            Calendar endDate = Calendar.getInstance();
            //时间选择器
            ageTime = new TimePickerBuilder(getView().getContextActivity(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, android.view.View v) {//选中事件回调
                    // The stored age is the birth date string, not a number of years.
                    artisansListEntity.setAge(getTime(date));
                    // getTimeSpanByNow gives a past date as a negative number of days, so the sign
                    // is flipped. Integer division by 365 then truncates: for example, 10000 days
                    // gives 27.
                    long age = -TimeUtils.getTimeSpanByNow(getTime(date) + " 00:00:00", TimeConstants.DAY);
                    textView.setText(age/365+"岁");
                    //更新接口
                    updateBeautician();
                }
            }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                @Override
                public void onTimeSelectChanged(Date date) {

                }
            })
                    .setType(new boolean[]{true,true,true,false,false,false})
                    .isDialog(true)
                    .setSubmitColor(getView().getContextActivity().getResources().getColor(R.color.color_333333))//提交按钮文字颜色
                    .setCancelColor(getView().getContextActivity().getResources().getColor(R.color.color_333333))//取消按钮文字颜色
                    .setRangDate(startDate,endDate)//起始终止年月日设定
                    .setDate(endDate)//默认选中时间
                    .build();


            // With isDialog(true) the picker runs inside this dialog. Its container is stretched
            // to full width with no side margins and anchored to the bottom, so it slides up as a
            // bottom sheet.
            Dialog mDialog = ageTime.getDialog();
            //处理dialog
            if (mDialog != null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM);
                params.leftMargin = 0;
                params.rightMargin = 0;
                ageTime.getDialogContainerLayout().setLayoutParams(params);
                Window dialogWindow = mDialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                    dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                }
            }
            ageTime.show();
        }

        /**
         * Builds the single profile card. On every bind it fills each row from artisansListEntity
         * and wires the row's tap to its editor. Each editor writes into the entity, updates the
         * row text in place and saves through updateBeautician.
         */
        public BaseDelegateAdapter initBankCard(List<ArtisansListEntity.ServerType> serverTypes ){

            return new BaseDelegateAdapter(getView().getContextActivity(),
                    new LinearLayoutHelper(),R.layout.adapter_personalinfo,1,3) {
                @Override
                public void onBindViewHolder(BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    ((TextView)holder.getView(R.id.tv_nickName)).setText(artisansListEntity.getNickName());
                    ((TextView)holder.getView(R.id.tv_name)).setText(artisansListEntity.getName());
                    // Gender code 1 shows male. Any other value, including the 2 written by the
                    // female choice, shows female.
                    if (artisansListEntity.getGender()==1){
                        ((TextView)holder.getView(R.id.tv_gender)).setText("男");
                    }else {
                        ((TextView)holder.getView(R.id.tv_gender)).setText("女");
                    }
                    // Same age calculation as the picker: the stored birth date plus midnight, the
                    // negated day span, then division by 365.
                    long age = -TimeUtils.getTimeSpanByNow(artisansListEntity.getAge()  + " 00:00:00", TimeConstants.DAY);
                    ((TextView)holder.getView(R.id.tv_age)).setText(age/365+"岁");
                    ((TextView)holder.getView(R.id.tv_mobile)).setText(artisansListEntity.getTel());
                    ((TextView)holder.getView(R.id.tv_work_year)).setText(artisansListEntity.getWorkingYears()==null?"":artisansListEntity.getWorkingYears()+"年");
                    ((TextView)holder.getView(R.id.tv_good_at_projects)).setText(artisansListEntity.getGoodAtProject()==null?"":artisansListEntity.getGoodAtProject());
                    // The avatar row shows photoUrl, which during an upload briefly holds the
                    // local path set by setImgUrl.
                    ImageHelper.obtainImage(getView().getContextActivity(),artisansListEntity.getPhotoUrl(),((TTImageView)holder.getView(R.id.iv_icon)));
                    // Relationship 1 is shown as full-time with the own store name. Any other
                    // value is shown as contracted with the affiliation name.
                    if (artisansListEntity.getRelationShip()==1){
                        ((TextView)holder.getView(R.id.tv_storeName)).setText(artisansListEntity.getStoreName());
                        ((TextView)holder.getView(R.id.tv_type)).setText("全职");
                    }else {
                        ((TextView)holder.getView(R.id.tv_storeName)).setText(artisansListEntity.getAffiliationName());
                        ((TextView)holder.getView(R.id.tv_type)).setText("签约");
                    }

                    // Joins label names with the Chinese enumeration comma: labels A, B, C give
                    // A、B、C, and no labels give an empty row.
                    String serverTypeString = "";
                    if (artisansListEntity.getLabels()!=null && artisansListEntity.getLabels().size()!=0){
                        for (ArtisansListEntity.ServerType ele : artisansListEntity.getLabels()){
                            if (serverTypeString.equals("")){
                                serverTypeString = serverTypeString+ele.getName();
                            }else {
                                serverTypeString = serverTypeString+"、"+ele.getName();
                            }
                        }
                    }
                    ((TextView)holder.getView(R.id.tv_serviceType)).setText(serverTypeString);
                    // The certificate field holds a JSON array of image URLs, and the nested grid
                    // is only built when that field is non-empty.
                    if (!TextUtils.isEmpty(artisansListEntity.getCertificate())){
                        MyRecyclerView recyclerView = (MyRecyclerView) holder.getView(R.id.recyclerView);
                        // Gson builds an ArrayList for a List type, which the viewer intent later
                        // relies on when it casts this list.
                        List<String> list = new Gson().fromJson(artisansListEntity.getCertificate(),new TypeToken<List<String>>(){}.getType());
                        initCertificatesRv(recyclerView,list);
                    }
                    // Gender edits go through the bottom sheet built by show, which saves on each
                    // choice.
                    holder.getView(R.id.tv_gender).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            show((TextView)holder.getView(R.id.tv_gender));
                        }
                    });
                    // The picker is created and shown anew on each tap and is bound to this row's
                    // TextView.
                    holder.getView(R.id.tv_age).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            initAgeTimePicker((TextView)holder.getView(R.id.tv_age));
                        }
                    });
                    // Opens the camera-or-album sheet; the chosen image reaches the presenter
                    // again through setImgUrl.
                    holder.getView(R.id.ll_icon).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            showImg();
                        }
                    });
                    holder.getView(R.id.tv_nickName).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            // Mode 1 edits the nickname. Modes 2, 3 and 4 below edit the name, the
                            // working years and the good-at projects, and each callback writes the
                            // value back before saving.
                            UpdateUserInfoFragment.newInstance(1, new UpdateUserInfoFragment.OnSelectedServicesListener() {
                                @Override
                                public void showServices(String name) {
                                    artisansListEntity.setNickName(name );
                                    ((TextView)holder.getView(R.id.tv_nickName)).setText(name);
                                    //更新接口
                                    updateBeautician();
                                }
                            }).show(getView().getManager());
                        }
                    });
                    holder.getView(R.id.tv_name).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            UpdateUserInfoFragment.newInstance(2, new UpdateUserInfoFragment.OnSelectedServicesListener() {
                                @Override
                                public void showServices(String name) {
                                    artisansListEntity.setName(name);
                                    ((TextView)holder.getView(R.id.tv_name)).setText(name);
                                    //更新接口
                                    updateBeautician();
                                }
                            }).show(getView().getManager());
                        }
                    });
                    holder.getView(R.id.tv_work_year).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            UpdateUserInfoFragment.newInstance(3, new UpdateUserInfoFragment.OnSelectedServicesListener() {
                                @Override
                                public void showServices(String name) {
                                    // The returned text must be a decimal integer, because
                                    // Integer.parseInt throws NumberFormatException on anything
                                    // else.
                                    artisansListEntity.setWorkingYears(Integer.parseInt(name));
                                    ((TextView)holder.getView(R.id.tv_work_year)).setText(name+"年");
                                    //更新接口
                                    updateBeautician();
                                }
                            }).show(getView().getManager());
                        }
                    });
                    holder.getView(R.id.tv_good_at_projects).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            UpdateUserInfoFragment.newInstance(4, new UpdateUserInfoFragment.OnSelectedServicesListener() {
                                @Override
                                public void showServices(String name) {
                                    artisansListEntity.setGoodAtProject(name);
                                    ((TextView)holder.getView(R.id.tv_good_at_projects)).setText(name);
                                    //更新接口
                                    updateBeautician();
                                }
                            }).show(getView().getManager());
                        }
                    });
                    holder.getView(R.id.tv_mobile).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            // The number is not changed here; setMobile applies a new number and
                            // arms the logout that follows the save.
                            Intent intent = new Intent(getView().getContextActivity(), VerifyMobileActivity.class);
                            intent.putExtra("mobile",artisansListEntity.getTel());
                            getView().getContextActivity().startActivity(intent);
                        }
                    });
                    holder.getView(R.id.tv_userDetails).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            Intent intent = new Intent(getView().getContextActivity(), PersonalIntroductionActivity.class);
                            // Passes the current introduction blocks, and request code 4
                            // identifies the result in the activity's onActivityResult. If getInfo
                            // found no introduction, this extra is null.
                            intent.putExtra("details",projectDetailsDescEntities);
                            intent.putExtra("isLoke",true);
                            getView().getContextActivity().startActivityForResult(intent,4);
                        }
                    });
                    holder.getView(R.id.ll_certificates).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            // Opens the certificate screen by route with the whole entity, using
                            // request code 1 for its result.
                            ARouter.getInstance().build("/mine/personalSkillCertificate")
                                    .withSerializable("data",artisansListEntity)
                                    .navigation(getView().getContextActivity(),1);
                        }
                    });

                }
            };
        }

        /**
         * A null entity yields an empty list, so nothing is rendered. Otherwise the list holds
         * only the profile card.
         */
        public List<DelegateAdapter.Adapter> initModuleAdapter(ArtisansListEntity entity ){
            List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
            if (entity == null) return adapters;

            adapters.add(initBankCard(entity.getLabels()));

            return adapters;
        }

        /**
         * Creates a fresh layout manager and DelegateAdapter on every bind of the profile card, so
         * the nested grid is fully replaced each time.
         */
        private void initCertificatesRv(MyRecyclerView myRecyclerView,List<String> list){
            VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getView().getContextActivity());
            myRecyclerView.setLayoutManager(virtualLayoutManager);

            DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
            myRecyclerView.setAdapter(delegateAdapter);
            List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
            adapters.add(initCertificatesAdapter(list));
            delegateAdapter.setAdapters(adapters);
        }

        private DelegateAdapter.Adapter initCertificatesAdapter(List<String> list){
            // Five columns with a weight of 20 each, summing to 100, so each certificate takes a
            // fifth of the row.
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(5);
            gridLayoutHelper.setWeights(new float[]{20, 20, 20, 20, 20});
            gridLayoutHelper.setAutoExpand(false);

            return new BaseDelegateAdapter<String>(getView().getContextActivity(), gridLayoutHelper, R.layout.adapter_certificat, list, 4) {
                @Override
                public void onBindViewHolder(@NonNull BaseDelegateAdapter.BaseViewHolder holder, int position) {
                    TTImageView imageView = (TTImageView) holder.getView(R.id.upload_certificat_iv);
                    // Each cell loads the URL at its own position in the parsed certificate list.
                    ImageHelper.obtainImage(getView().getContextActivity(),list.get(position),imageView);

                    holder.getItemView().setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View view) {
                            Intent intent = new Intent(getView().getContextActivity(), PhotoActivity.class);
                            // The viewer opens at the tapped image and receives the whole list, so
                            // the user can page through every certificate.
                            intent.putExtra("index", position);
                            intent.putStringArrayListExtra("imgList", (ArrayList<String>) list);
                            getView().getContextActivity().startActivity(intent);
                        }
                    });
                }
            };
        }

        /**
         * Result of the last permission request, written only by its callback.
         */
        boolean isPermissions = false;
        //授权后打开的类型，0拍照，1相册
        int pendingOpenType = -1;

        /**
         * RxPermissions emits true only when all four permissions are granted. On a grant it opens
         * the source chosen by pendingOpenType and closes the photo sheet. On a denial it shows a
         * toast and leaves the sheet open. The flag is returned as it stands when subscribe
         * returns, and the click handlers ignore it.
         */
        private boolean requestPermissions(){
            RxPermissions rxPermissions = new RxPermissions(getView().getContextActivity());
            rxPermissions.request(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (!aBoolean){
                                getView().showToast(StringUtils.getString(R.string.permissions_toast));
                                isPermissions = false;
                            }else{
                                isPermissions = true;
                                openGalleryOrOpenCamera(pendingOpenType);
                                // The sheet is dismissed only after the picker has been launched,
                                // which matches the note in showImg.
                                imgDialog.dismiss();
                            }
                        }
                    });
            return isPermissions;
        }

        /**
         * 打开相册或者打开相机
         * @param openType  0拍照，1相册
         */
        private void openGalleryOrOpenCamera(int openType){
            // Any openType other than 0 or 1, such as the initial -1, leaves the model null, and
            // nothing opens.
            PictureSelectionModel pictureSelectionModel = null;
            if (openType == 0){
                //拍照
                pictureSelectionModel = PictureSelector.create(getView().getContextActivity()).openCamera(PictureMimeType.ofImage());
            }else if (openType == 1){
                //相册
                pictureSelectionModel = PictureSelector.create(getView().getContextActivity()).openGallery(PictureMimeType.ofImage());
            }
            if (pictureSelectionModel == null)return;
            // Selects a single image, cropped to a square under a circular dim layer and
            // compressed. PictureSelector delivers the result to the activity's onActivityResult
            // under PictureConfig.CHOOSE_REQUEST.
            pictureSelectionModel.selectionMode(PictureConfig.SINGLE)
                    .enableCrop(true)
                    .compress(true)
                    .glideOverride(160, 160)
                    .withAspectRatio(1,1)
                    .hideBottomControls(true)
                    .freeStyleCropEnabled(true)
                    .circleDimmedLayer(true)
                    .showCropFrame(false)
                    .showCropGrid(false)
                    .openClickSound(false)
                    .previewEggs(false)
                    .minimumCompressSize(100)
                    .previewEggs(false)//预览界面底部缩略图是否显示勾选按钮,根据情况
                    .previewImage(false)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }

        /**
         * Bottom action sheet for the avatar. The shot and album buttons only record the choice
         * and request permissions; the picker itself opens in the permission callback.
         */
        public void showImg() {
            imgDialog = new Dialog(getView().getContextActivity(), R.style.ActionSheetDialogStyle);
            android.view.View recyclerView = LayoutInflater.from(getView().getContextActivity()).inflate(R.layout.dialog_release_new, null);

            recyclerView.findViewById(R.id.iv_shot).setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    // The sheet closes only once the permissions are granted.
                    pendingOpenType = 0;
                    requestPermissions();
                }
            });
            recyclerView.findViewById(R.id.iv_album).setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    pendingOpenType = 1;
                    requestPermissions();
                }
            });
            recyclerView.findViewById(R.id.iv_cancel).setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    imgDialog.dismiss();
                }
            });
            imgDialog.setContentView(recyclerView);
            Window dialogWindow = imgDialog.getWindow();
            // Without a window the sheet is never shown.
            if (dialogWindow == null) return;
            dialogWindow.setGravity(Gravity.BOTTOM); // 改为底部弹出
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
            imgDialog.show();
        }

        /**
         * Reuses the photo sheet layout as a gender picker by relabelling its two buttons. The
         * first stores code 1 (male) and the second code 2 (female); each saves and then closes
         * the sheet.
         */
        public void show(TextView gender) {
            genderDialog = new Dialog(getView().getContextActivity(), R.style.ActionSheetDialogStyle);
            android.view.View recyclerView = LayoutInflater.from(getView().getContextActivity()).inflate(R.layout.dialog_release_new, null);
            recyclerView.findViewById(R.id.iv_shot).setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    artisansListEntity.setGender(1);
                    gender.setText("男");
                    updateBeautician();
                    genderDialog.dismiss();
                }
            });
            recyclerView.findViewById(R.id.iv_album).setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    artisansListEntity.setGender(2);
                    updateBeautician();
                    gender.setText("女");
                    genderDialog.dismiss();
                }
            });
            recyclerView.findViewById(R.id.iv_cancel).setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    genderDialog.dismiss();
                }
            });
            ((Button)recyclerView.findViewById(R.id.iv_shot)).setText("男");
            ((Button)recyclerView.findViewById(R.id.iv_album)).setText("女");
            genderDialog.setContentView(recyclerView);
            Window dialogWindow = genderDialog.getWindow();
            if (dialogWindow == null) return;
            dialogWindow.setGravity(Gravity.BOTTOM); // 改为底部弹出
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
            genderDialog.show();
        }

        /**
         * Loads the profile and hands it to the view. The introduction field is a JSON array of
         * detail blocks, parsed here into projectDetailsDescEntities; Gson returns null for a null
         * string, so a missing introduction leaves that list null.
         */
        public void getInfo() {
            Api.getApiManager().subscribe(Api.getApiService().getInfo(), getView().getLifecycleProvider(), new ApiCallback<BaseModel<ArtisansListEntity>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    getView().showError(false,throwable.code,throwable.message);
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onNext(BaseModel<ArtisansListEntity> model) {
                    // Replaces any entity set earlier, so edits that have not been saved are
                    // dropped.
                    artisansListEntity = model.getData();
                    projectDetailsDescEntities = new Gson().fromJson(artisansListEntity.getIntroduction(), new TypeToken<List<ProjectDetailsDescEntity>>(){}.getType());
                    getView().showContent(false,model.getData());
                }

                @Override
                public void start(Disposable disposable) {

                }
            });
        }

        /**
         * Sends the full entity, not just the changed field, as a JSON body, and does nothing
         * while the entity is null. Both outcomes close the loading dialog that setImgUrl and
         * setProjectDetailsDescEntities open for uploads.
         */
        public void updateBeautician() {
            if (artisansListEntity==null)return;

            String json = new Gson().toJson(artisansListEntity);
            Api.getApiManager().subscribe(Api.getApiService().updateBeautician(
                    RequestBody.create(MediaType.parse("application/json"),json)
            ), getView().getLifecycleProvider(), new ApiCallback<BaseModel>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    LoadingDialog.dismissLoadDialog();
                    getView().showToast(throwable.message);
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onNext(BaseModel model) {
                    LoadingDialog.dismissLoadDialog();
                    getView().operationApplySuccess();
                    // After a mobile change, the session ends once the server has accepted the new
                    // number.
                    if (isUpdateMobile) loginOut();
                }

                @Override
                public void start(Disposable disposable) {

                }
            });
        }



        public void setImgUrl(String imgUrl) {
            // The local path is stored first. uploadOssSuccess later overwrites it with the
            // uploaded URL; a failed upload puts the previous URL back.
            photoUrlBeforeUpload = artisansListEntity.getPhotoUrl();
            artisansListEntity.setPhotoUrl(imgUrl);
            ArrayList<String> list = new ArrayList<>();
            list.add(artisansListEntity.getPhotoUrl());
            LoadingDialog.showLoadDialog(getView().getContextActivity());
            // uploadState 1 tells uploadOssSuccess and showError that this one-item upload is the
            // avatar.
            uploadState = 1;
            getStsToken(list,false);
        }

        //设置项目详情
        public void setProjectDetailsDescEntities(ArrayList<ProjectDetailsDescEntity> projectDetailsDescEntities) {
            // The new blocks replace the old ones at once. detailsList is rebuilt from their image
            // values in block order, so its positions line up with the image blocks.
            this.projectDetailsDescEntities = projectDetailsDescEntities;
            detailsList.clear();
            //先将从projectDetailsDescEntities集合中取出图片路径放入detailsList图片路径集合
            for (int i = 0;i<projectDetailsDescEntities.size();i++){

                // Type image marks a block whose value is a picture path or URL. Other blocks,
                // such as text, are left out of detailsList.
                if (projectDetailsDescEntities.get(i).getType().equals("image")){
                    detailsList.add(projectDetailsDescEntities.get(i).getValue());
                }

            }
            //图片集合不为null进行上传图片；只有文字时没有要上传的图片，直接保存
            if (detailsList != null){
                ArrayList<String> urlList = new ArrayList<>();
                //图片集合存在,跳过已是线上路径、不需要上传到oss的图片
                for (int i =0; i<detailsList.size();i++){
                    if (detailsList.get(i).indexOf("http") > -1) continue;
                    urlList.add(detailsList.get(i));
                }

                uploadState =2;
                //如果没有需要上传的图片视为原数据的图片上传成功，直接执行上传后的逻辑代码
                if (urlList.size() == 0){
                    // With nothing to upload, the success handler runs at once with an empty list.
                    // Every detailsList entry then contains http, so the handler never reads from
                    // that list; it only rebuilds the introduction and saves.
                    uploadOssSuccess(new ArrayList<String>(),null);
                }else {
                    //存在需要上传的图片，进行oss-token获取，开始上传流程
                    LoadingDialog.showLoadDialog(getView().getContextActivity());
                    // The local paths go to the upload in detailsList order, and uploadOssSuccess
                    // depends on the URLs coming back in that same order.
                    getStsToken(urlList,false);
                }
            }
        }

        /**
         * oss上传图片成功执行,更新图片路径
         * @param urlList 上传后的图片路径
         * @param allUrlList 未使用
         */
        @Override
        public void uploadOssSuccess(ArrayList<String> urlList,ArrayList<String> allUrlList) {
            // State 1 takes the first uploaded URL as the avatar. State 2 maps uploaded URLs back
            // onto the image blocks. Any other state, such as the initial 0, only saves.
            if (uploadState == 1){
                //头像修改图片之后刷新界面
                artisansListEntity.setPhotoUrl(urlList.get(0));

            }else if (uploadState ==2){
                //更改详情
                //将上传后的url路径放入projectDetailsDescEntities集合中用于展示
                //已上传图片在urlList中的index
                int netWorkImgIndex = 0;
                //用于ProjectDetailsDescEntity中存放的
                int imgIndex = 0;
                // Replaces each local path in detailsList, in order, with the next uploaded URL;
                // adding at i and then removing i+1 swaps the entry in place. urlList must hold
                // one URL per local path, so [local1, http2, local3] with [U1, U3] becomes [U1,
                // http2, U3].
                for (int i = 0;i<detailsList.size();i++){
                    if (detailsList.get(i).indexOf("http") > -1) continue;
                    detailsList.add(i,urlList.get(netWorkImgIndex));
                    detailsList.remove(i+1);
                    //已上传图片往后循环记录
                    netWorkImgIndex++;
                }
                // Writes the entries back onto the image blocks in order, with imgIndex starting
                // each search after the last block filled. Blocks [text, image, text, image] with
                // [U1, http2] set block 1 to U1 (imgIndex 2) and then block 3 to http2; imgIndex
                // only advances while a further block exists.
                for (int k = 0;k < detailsList.size();k++){

                    for (int l = imgIndex;l < projectDetailsDescEntities.size();l++){
                        if (!projectDetailsDescEntities.get(l).getType().equals("image")) continue;
                        projectDetailsDescEntities.get(l).setValue(detailsList.get(k));
                        if (l + 1 < projectDetailsDescEntities.size()) imgIndex = l+1;
                        break;
                    }

                }
                // The blocks are stored back as the JSON introduction string that getInfo parses.
                artisansListEntity.setIntroduction(new Gson().toJson(projectDetailsDescEntities));
            }
            //刷新界面，通知后台修改信息
            updateBeautician();
        }

        /**
         * An upload failure reports, closes the loading dialog and puts back the avatar URL held
         * before the upload. The entity is not saved.
         */
        @Override
        public void showError(int resultCode, String resultMsg) {
            //处理异常情况
            if (uploadState == 1) artisansListEntity.setPhotoUrl(photoUrlBeforeUpload);
            // For the introduction state nothing is rolled back: the blocks keep what
            // setProjectDetailsDescEntities stored, and detailsList still holds the local paths.
            getView().showToast("图片上传失败,请稍后重试");
            LoadingDialog.dismissLoadDialog();
        }

        /**
         * Stores the new number, arms the logout and saves. Only a successful save leads to
         * loginOut.
         */
        public void setMobile(String mobile) {
            isUpdateMobile = true;
            artisansListEntity.setTel(mobile);
            updateBeautician();
        }

        /**
         * Called only from updateBeautician, after a successful save while isUpdateMobile is set.
         */
        private void loginOut(){
            Api.getApiManager().subscribe(Api.getApiService().loginOut(), getView().getLifecycleProvider(), new ApiCallback<BaseModel>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable ex) {
                    //不管接口成功与否，退出登录时，本地保存的登录信息要删除且跳转到登录界面
                    UserUtils.clear();
                    ARouterUtils.navigationGreenChannel("/login/login_activity");
                    ActivityStackManager.getInstance().popAllActivityExceptTopActivity(LoginActivity.class);
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onNext(BaseModel model) {
                    // Same three steps as the error path, so the server's answer does not change
                    // what the user sees.
                    UserUtils.clear();
                    ARouterUtils.navigationGreenChannel("/login/login_activity");
                    ActivityStackManager.getInstance().popAllActivityExceptTopActivity(LoginActivity.class);
                }

                @Override
                public void start(Disposable disposable) {

                }
            });
        }

    }
}
