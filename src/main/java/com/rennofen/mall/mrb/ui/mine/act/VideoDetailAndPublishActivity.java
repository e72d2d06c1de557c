/*
 * Shows one screen in three modes chosen by the routed type: publishing a newly picked video (0),
 * showing an existing video with like, comment, share and delete actions (1), and editing it (2).
 * initView arranges the views for the mode. obtainData asks for an upload signature and, in modes
 * 1 and 2, for the video details. The details arrive in showContent and fill shared fields such as
 * mVideoDetailEntity, videoPath, mBelongCode and mAttachProject. Picker screens report back
 * through onActivityResult with result codes 1 (linked product), 2 (local video) and 3 (store).
 * publish either resubmits the edited entity or uploads the file through TXUGCPublish and hands
 * the resulting URLs to the presenter.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rennofen.mall.core.image.ImageHelper;
import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.contract.mine.VideoDetailPAndPublishContract;
import com.rennofen.mall.mrb.entity.mine.ProjectContentEntity;
import com.rennofen.mall.mrb.entity.mine.VideoDetailEntity;
import com.rennofen.mall.mrb.utils.SelectDialog;
import com.rennofen.mall.mrb.utils.UserUtils;
import com.rennofen.mall.mrb.utils.VideoLimitSelectDialog;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cjt2325.cameralibrary.util.LogUtil;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.kingja.loadsir.callback.Callback;
import com.tencent.liteav.demo.videouploader.model.TXUGCPublish;
import com.tencent.liteav.demo.videouploader.model.TXUGCPublishTypeDef;
import com.cydavo.umeng.BaseShareUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频上传发布
 */
@Route(path = "/mine/videoDetailAndPublish")
public class VideoDetailAndPublishActivity extends BaseTopActivity<VideoDetailPAndPublishContract.View, VideoDetailPAndPublishContract.Presenter> implements VideoDetailPAndPublishContract.View{

    @BindView(R.id.title_bar) CommonTitleBar titleBar;
    @BindView(R.id.tv_edit) TextView tvEdit;
    @BindView(R.id.et_title) EditText etTitle;
    @BindView(R.id.tv_count) TextView tvCount;
    @BindView(R.id.iv_video_add) ImageView ivVideoAdd;
    @BindView(R.id.rl_video) RelativeLayout rlVideo;
    @BindView(R.id.iv_video_cover) TTImageView ivVideoCover;
    @BindView(R.id.iv_del) ImageView ivDel;
    @BindView(R.id.rl_title) RelativeLayout rlTitle;
    @BindView(R.id.rl_edit_title) RelativeLayout rlEditTitle;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.iv_right_arrow) ImageView ivRightArrow;
    @BindView(R.id.tv_choose_item) TextView tvChooseItem;
    @BindView(R.id.iv_right_arrow2) ImageView ivRightArrow2;
    @BindView(R.id.rl_belong) RelativeLayout rlBelong;
    @BindView(R.id.tv_belong) TextView tvBelong;
    @BindView(R.id.line) View line;
    @BindView(R.id.rl_attach) RelativeLayout rlAttach;
    @BindView(R.id.line2) View line2;
    @BindView(R.id.rl_belong_or_publisher) RelativeLayout rlBelongOrPublisher;
    @BindView(R.id.line5) View line5;
    @BindView(R.id.tv_belong_or_publisher_hint) TextView tvBelongOrPublisherHint;
    @BindView(R.id.tv_belong_or_publisher) TextView tvBelongOrPublisher;
    @BindView(R.id.rl_limit) RelativeLayout rlLimit;
    @BindView(R.id.iv_limit) ImageView ivLimit;
    @BindView(R.id.tv_open) TextView tvOpen;
    @BindView(R.id.line3) View line3;
    @BindView(R.id.rl_price) RelativeLayout rlPrice;
    @BindView(R.id.et_price) EditText etPrice;
    @BindView(R.id.rl_pay_or_free) RelativeLayout rlPayOrFree;
    @BindView(R.id.line4) View line4;
    @BindView(R.id.tv_free) TextView tvFree;
    @BindView(R.id.tv_pay) TextView tvPay;
    @BindView(R.id.tv_pay_price) TextView tvPayPrice;
    @BindView(R.id.ll_comment) LinearLayout llComment;
    @BindView(R.id.tv_publish_time) TextView tvPublishTime;
    @BindView(R.id.rl_bottom) RelativeLayout rlBottom;
    @BindView(R.id.ll_bottom_edit) LinearLayout llBottomEdit;
    @BindView(R.id.tv_delete) TextView tvDelete;
    @BindView(R.id.tv_publish) TextView tvPublish;
    @BindView(R.id.scrollView) NestedScrollView scrollView;
    @BindView(R.id.tv_like) TextView tvLike;
    @BindView(R.id.tv_comment) TextView tvComment;
    @BindView(R.id.tv_repost) TextView tvRepost;
    @BindView(R.id.card_view) CardView cardView;
    @BindView(R.id.iv_item_del) ImageView ivItemDel;
    @BindView(R.id.iv_image) TTImageView ivImage;
    @BindView(R.id.tv_item_name) TextView tvItemName;
    @BindView(R.id.tv_price) TextView tvPrice;
    @BindView(R.id.tv_old_price) TextView tvOldPrice;
    @BindView(R.id.tv_type) TextView tvType;
    @BindView(R.id.tv_yuan) TextView tvYuan;
    /**
     * The value can change from 1 to 2 while the screen is open, when the edit button is tapped.
     * After that, publish, loadData and the click handlers all treat the screen as an edit.
     */
    @Autowired(name = "type") int mType;// 0-发布，1-显示数据，2-修改
    @Autowired(name = "coverPath") String coverPath;
    @Autowired(name = "videoPath") String videoPath;
    /**
     * Set from the route extras or from the local video picker's result. It is sent as a string
     * only when a file is uploaded in mode 0 or 2.
     */
    @Autowired(name = "duration") int videoDuration;
    /**
     * Used both to fetch the details in modes 1 and 2 and as the id passed to the presenter when
     * deletion is confirmed.
     */
    @Autowired(name = "videoId") int videoId;
    //记录关联商品
    private ProjectContentEntity mAttachProject;
    private VideoLimitSelectDialog mLimitSelectDialog;
    private int mCommentNum;
    /**
     * Filled by showContent from the server and replaced whenever a like/share event arrives on
     * the bus. In publish mode it stays null until one of those happens.
     */
    private VideoDetailEntity mVideoDetailEntity;
    /**
     * Created in obtainData before any publish can run. publish sets a fresh listener on it for
     * each upload.
     */
    private TXUGCPublish mTXUGCPublish;
    //视频上传签名
    private String mUploadSign;
    // 权限
    private boolean mDelPermission,mEditPermission;
    /**
     * Server file id of the existing video, taken from the details. It is emptied when the video
     * is removed, which makes the preview play videoPath instead.
     */
    private String mFileId;
    private SelectDialog mDeleteConfirmDialog;
    /**
     * Written by the visibility dialog and by showContent, and copied into the entity on every
     * publish path.
     */
    private int mPrivateState = 0; //0-公开，1-私有
    //用户当前选择的组织身份
    private int selectedEmployeeType;
    //用户所属组织编码
    private String objCode;

    private int employeeType;
    private String employeeCode;
    /**
     * Store code the video belongs to. It comes from showContent, from the store picker, or from
     * objCode in publish mode for users whose default role codes contain "30000000". publish
     * requires it whenever the store row is visible.
     */
    private String mBelongCode;

    /**
     * The wildcard permission grants both delete and edit. Otherwise each flag is granted by its
     * own permission string, and a user with neither sees no bottom action bar.
     */
    private void initPermissions() {
        List<String> permissions = UserUtils.getUserPermissions();
        if (permissions.contains("*:*:*")) {
            mDelPermission = true;
            mEditPermission = true;
        } else {
            if (permissions.contains("merchant:video:delete")) {
                mDelPermission = true;
            }
            if (permissions.contains("merchant:video:update")) {
                mEditPermission = true;
            }
        }
    }

    /**
     * Checks the store, the title and the video in that order, and stops at the first failure with
     * a toast. If the signature is missing, it only requests a new one, so the user must tap
     * publish again. In edit mode with the video unchanged, it updates the loaded entity and
     * submits it without uploading. In every other case it uploads the file and submits a new
     * entity built from the upload result.
     */
    private void publish() {
        String title = etTitle.getText().toString().trim();
        // This check runs only while the store row is shown, which initView and the edit switch do
        // for selected employee types 1 and 2.
        if (rlBelong.getVisibility() == View.VISIBLE && TextUtils.isEmpty(mBelongCode)) {
            showToast("请选择归属云店");
            return;
        }

        if(TextUtils.isEmpty(title)) {
            ToastUtils.showShort("请输入标题");
            return;
        }

        if (TextUtils.isEmpty(videoPath)) {
            ToastUtils.showShort("请添加视频");
            return;
        }
        if (TextUtils.isEmpty(mUploadSign)) {
            ToastUtils.showShort("视频上传签名为空，请再试一次");
            //出错了，重新获取签名
            getPresenter().getTXVideoUploadSign();

        } else {
            // videoPath equals the server URL only if the user neither deleted nor picked a video
            // after showContent set it. That lets an edit of the title, visibility or product skip
            // the upload. mVideoDetailEntity is dereferenced here, so this path expects details to
            // have loaded.
            if (mType == 2 && videoPath.equals(mVideoDetailEntity.getVideoUrl())) {
                mVideoDetailEntity.setVideoTitle(title);
                mVideoDetailEntity.setPrivateState(mPrivateState);
                // 选择了归属云店，在发布的接口提交最新的storeCode
                if (!TextUtils.isEmpty(mBelongCode)) {
                    // A null or empty store code leaves the store code from the loaded details in
                    // place.
                    mVideoDetailEntity.setStoreCode(mBelongCode);
                }

                // The linked product is copied field by field, and its sale price arrives as a
                // string and is parsed to a float. For example, "19.9" becomes 19.9f.
                if (mAttachProject != null) {
                    mVideoDetailEntity.setProjectId(mAttachProject.getId());
                    mVideoDetailEntity.setProjectLogo(mAttachProject.getIcon());
                    mVideoDetailEntity.setProjectName(mAttachProject.getProjectName());
                    mVideoDetailEntity.setProjectPrice(Float.parseFloat(mAttachProject.getSalePrice()));
                    mVideoDetailEntity.setProjectSaleNum(mAttachProject.getSaleNum());
                } else {
                    // With no product linked, every project field is reset, so a product the user
                    // unlinked is not resent from the loaded entity.
                    mVideoDetailEntity.setProject(null);
                    mVideoDetailEntity.setProjectId(null);
                    mVideoDetailEntity.setProjectLogo(null);
                    mVideoDetailEntity.setProjectName(null);
                    mVideoDetailEntity.setProjectPrice(0);
                    mVideoDetailEntity.setProjectSaleNum(0);
                }
                LoadingDialog.showLoadDialog(this,"视频发布中...");
                getPresenter().publishVideo(mVideoDetailEntity);


            } else {
                // The listener is set before publishVideo so this upload's callbacks reach it. It
                // keeps the captured title, but it reads mType, mBelongCode, mAttachProject and
                // mPrivateState when the upload finishes, not when it starts.
                mTXUGCPublish.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {
                    @Override
                    public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
                        LogUtil.d("**********视频上传完成，code=" + result.retCode +
                                ", msg=" + result.descMsg);
                        if (result.retCode == TXUGCPublishTypeDef.PUBLISH_RESULT_OK) {
                            VideoDetailEntity entity = new VideoDetailEntity();
                            // Mode 0 sends a null id for a new record, and an edit sends the
                            // loaded id. If the details never loaded, the id is left unset.
                            if (mType == 0) {
                                entity.setId(null);
                            } else {
                                if (mVideoDetailEntity != null) {
                                    entity.setId(mVideoDetailEntity.getId());
                                }
                            }

                            if (!TextUtils.isEmpty(mBelongCode)) {
                                entity.setStoreCode(mBelongCode);
                            }
                            entity.setVideoTitle(title);
                            // The URLs come from the upload result rather than from local paths,
                            // so the server receives addresses of the uploaded video and cover.
                            entity.setVideoUrl(result.videoURL);
                            entity.setVideoCoverImage(result.coverURL);
                            // The upload's video id is stored as the file id, the same field
                            // showContent later reads into mFileId for playback.
                            entity.setVideoFileId(result.videoId);
                            entity.setPrivateState(mPrivateState);

                            // This branch always uploads a newly picked video, so both a new
                            // publish and an edit take the picker's duration.
                            if (mType == 0 || mType == 2) {
                                LogUtil.d("************videoDuration="+videoDuration);
                                entity.setDuration(videoDuration + "");// 视频时长
                            } else {
                                if (mVideoDetailEntity != null) {
                                    entity.setDuration(mVideoDetailEntity.getDuration());
                                }
                            }

                            // The charge flag is always 0 here, which showContent displays with
                            // the free label.
                            entity.setIsCharge(0);
                            if (mAttachProject != null) {
                                entity.setProjectId(mAttachProject.getId());
                                entity.setProjectLogo(mAttachProject.getIcon());
                                entity.setProjectName(mAttachProject.getProjectName());
                                entity.setProjectPrice(Float.parseFloat(mAttachProject.getSalePrice()));
                                entity.setProjectSaleNum(mAttachProject.getSaleNum());
                            }

                            // The loading dialog shown after the upload stays open until the
                            // presenter's result. showError closes it on failure, and viewFinish
                            // closes it on success.
                            getPresenter().publishVideo(entity);
                        } else {
                            //发布失败
                            LoadingDialog.dismissLoadDialog();
                            // Network failures are recognised by exception class names inside the
                            // message text and get the no-network string, which embeds the
                            // message. Any other failure shows the raw message after a fixed
                            // prefix.
                            if(result.descMsg.contains("java.net.UnknownHostException")
                                    || result.descMsg.contains("java.net.ConnectException")){
                                ToastUtils.showShort(getString(R.string.ugcupload_error_publish_without_network,result.descMsg));
                            }else{
                                ToastUtils.showShort("视频上传失败：" + result.descMsg);
                            }
                        }
                    }


                    @Override
                    public void onPublishProgress(long uploadBytes, long totalBytes) {
                        LogUtil.d("*********onPublishProgress uploadBytes=" + uploadBytes);
                        // Progress is shown only while the shared loading dialog exists, for
                        // example not after onDestroy has dismissed it.
                        LoadingDialog loadingDialog = LoadingDialog.getDialog();
                        if (loadingDialog != null) {
                            // The multiplication runs in long arithmetic before the cast. For
                            // example, 3,000,000 of 12,000,000 bytes gives 300,000,000 /
                            // 12,000,000 = 25.
                            int progress = (int) (uploadBytes * 100 / totalBytes);
                            loadingDialog.tv.setText("视频发布中..." + progress + "%");
                        }
                    }
                });

                // The parameters carry the signature, the local video and cover paths, and the
                // title as the uploaded file name.
                TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
                param.signature = mUploadSign;
                param.videoPath = videoPath;
                param.coverPath = coverPath;
                param.fileName = title;
                mTXUGCPublish.publishVideo(param);
                // The dialog is opened right after the upload starts, and progress callbacks
                // rewrite its text as percentages.
                LoadingDialog.showLoadDialog(this, "视频发布中...",2);
            }

        }
    }

    /**
     * Receives the new comment count as a string on this RxBus tag. It updates the label, the
     * cached count passed to the comment screen, and the entity, so it expects mVideoDetailEntity
     * to be set and the string to be numeric.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("BUS_TAG_VIDEO_COMMENT_PUBLISH"),})
    public void commentPublish(String commentNum) {
        mCommentNum = Integer.parseInt(commentNum);
        tvComment.setText("(" + commentNum + ")");
        mVideoDetailEntity.setCommentNum(mCommentNum);
    }

    @Override
    protected void initEvent() {
        // The counter uses the trimmed length, so surrounding spaces are not counted. For example,
        // "  abc " shows 3.
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString().trim();
                tvCount.setText(getResources().getString(R.string.str_title_count_50, content.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mLimitSelectDialog = new VideoLimitSelectDialog(this);
        // A selection of 0 means public and anything else private, the same meaning as
        // mPrivateState. The choice reaches the server only on the next publish.
        mLimitSelectDialog.setSelectListener(new VideoLimitSelectDialog.LimitSelectListener() {
            @Override
            public void select(int type) {
                mPrivateState = type;
                if(type == 0) {
                    ivLimit.setImageResource(R.mipmap.icon_unlock);
                    tvOpen.setText("公开");
                }else {
                    ivLimit.setImageResource(R.mipmap.icon_lock);
                    tvOpen.setText("私密");
                }
            }
        });

        mDeleteConfirmDialog = new SelectDialog(this);
        mDeleteConfirmDialog.setLeftText(getResourceString(R.string.cancel));
        mDeleteConfirmDialog.setRightText(getResourceString(R.string.confirm));
        mDeleteConfirmDialog.setContentText("确定删除吗？");
        // The right button asks the presenter to delete the routed videoId. The left button has no
        // action of its own.
        mDeleteConfirmDialog.setClickListener(new SelectDialog.OnDialogClickListener() {

            @Override
            public void onRightClick() {
                getPresenter().deleteVideo(videoId);
            }

            @Override
            public void onLeftClick() {

            }
        });
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Permissions and the user's organisation identity are read before the mode-specific
        // layout below, because the layout and later handlers depend on them.
        initPermissions();

        selectedEmployeeType = UserUtils.getUserSelectedEmployeeType();
        objCode = UserUtils.getUserSelectedObjCode();

        employeeType = UserUtils.getUserEmployeeType();
        employeeCode = UserUtils.getUserEmployeeCode();

        setTitleBar(titleBar);
        titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        tvCount.setText(getResources().getString(R.string.str_title_count_50, 0));
        // In publish mode, selected employee types 1 and 2 get the store and product rows. Any
        // other user whose default roles contain "30000000" can link products only, with
        // mBelongCode fixed to their own organisation code.
        if (mType == 0) {// 发布
            ImageHelper.obtainImage(this, coverPath, ivVideoCover);

            if (selectedEmployeeType == 1 || selectedEmployeeType == 2) {
                rlBelong.setVisibility(View.VISIBLE);
                rlAttach.setVisibility(View.VISIBLE);
            } else {
                rlBelong.setVisibility(View.GONE);
                rlAttach.setVisibility(View.GONE);

                List<String> roleCodes = UserUtils.getUserDefaultRoleCodes();

                if (roleCodes != null && roleCodes.contains("30000000")) {
                    rlAttach.setVisibility(View.VISIBLE);
                    mBelongCode = objCode;
                }
            }

        } else if (mType == 1) {// 数据显示,直接获取视频详情
            rlEditTitle.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);

            ivDel.setVisibility(View.GONE);
            llComment.setVisibility(View.VISIBLE);


            List<String> roleCodes = UserUtils.getUserDefaultRoleCodes();

            // The product card is shown to the same identities that may link products, but
            // showContent later sets its visibility from whether a product exists.
            if(selectedEmployeeType == 1 || selectedEmployeeType == 2 || (roleCodes != null && roleCodes.contains("30000000"))){
                cardView.setVisibility(View.VISIBLE);
            }



            ivItemDel.setVisibility(View.GONE);

            tvPublishTime.setVisibility(View.VISIBLE);
            tvPublish.setVisibility(View.GONE);
            ivRightArrow.setVisibility(View.INVISIBLE);
            tvChooseItem.setVisibility(View.GONE);
            ivRightArrow2.setVisibility(View.GONE);
            // 初始化loadinig页面状态
            setLoadService(scrollView, new Callback.OnReloadListener() {

                @Override
                public void onReload(View v) {
                    showLoading(true);
                    loadData(true);
                }
            }, MrbApplication.getInstance().getLoadConverter());

        } else if (mType == 2) {// 编辑, 也要显示数据，所以也要自定义异常请求的页面状态
            // 初始化loadinig页面状态
            setLoadService(scrollView, new Callback.OnReloadListener() {

                @Override
                public void onReload(View v) {
                    showLoading(true);
                    loadData(true);
                }
            }, MrbApplication.getInstance().getLoadConverter());
        }
        // The original price is shown struck through next to the sale price.
        tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public void likeOrCancel(String likeNum,int likeState) {
        tvLike.setText("(" + likeNum + ")");

        if (likeState == 0) {
            mVideoDetailEntity.setLikeState(1);
            tvLike.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_like_yes), null, null, null);
        } else {
            mVideoDetailEntity.setLikeState(0);
            tvLike.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_like), null, null, null);
        }
        try {
            mVideoDetailEntity.setLikeNum(Integer.parseInt(likeNum));
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * The entity posted on this RxBus tag replaces the cached one, and the like and share labels
     * are redrawn from it.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("BUS_TAG_LIKE_OR_SHARE_SUCCESS"),})
    public void likeOrShare(VideoDetailEntity entity) {
        this.mVideoDetailEntity = entity;
        // 修改数据状态
        tvLike.setText("(" + entity.getLikeNum() + ")");
        if (entity.getLikeState() == 1) {
            tvLike.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_like_yes), null, null, null);
        } else {
            tvLike.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_like), null, null, null);
        }
        tvRepost.setText("(" + entity.getShareNum() + ")");
    }

    @Override
    public void loadData(boolean isRefresh) {
        // Only modes 1 and 2 have a server video, so publish mode fetches nothing. The result
        // comes back in showContent or showError.
        if (mType == 1 || mType == 2) {
            getPresenter().getVideoDetail(videoId);
        }
    }

    @Override
    public void obtainData() {
        // The signature and the uploader are prepared in every mode, so a display screen switched
        // to edit can still upload a new video.
        getPresenter().getTXVideoUploadSign();
        mTXUGCPublish = new TXUGCPublish(this.getApplicationContext(), "customID");
        if (mType == 1 || mType == 2) {// 数据显示,直接获取视频详情
            showLoading(true);
            loadData(true);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results are matched on resultCode, not requestCode: 1 carries the chosen product, 2 a
        // local video with cover and duration, and 3 a store.
        if (resultCode == 1) {//关联商品
            if (data != null) {
                mAttachProject = (ProjectContentEntity) data.getSerializableExtra("project");
                cardView.setVisibility(View.VISIBLE);
                ivItemDel.setVisibility(View.VISIBLE);
                ImageHelper.obtainImage(this, mAttachProject.getIcon(), ivImage);
                tvItemName.setText(mAttachProject.getProjectName());
                tvPrice.setText("" + mAttachProject.getSalePrice());
                tvOldPrice.setText("¥" + mAttachProject.getOriginalPrice());
                tvType.setText(mAttachProject.getServerName());
            }
        } else if (resultCode == 2) {// 选择本地视频
            if (data != null) {
                coverPath = data.getStringExtra("coverPath");
                // A missing duration becomes 0, and this value is what an upload later sends.
                videoDuration = data.getIntExtra("duration",0);
                videoPath = data.getStringExtra("videoPath");
                ivVideoAdd.setVisibility(View.GONE);
                rlVideo.setVisibility(View.VISIBLE);
                ivDel.setVisibility(View.VISIBLE);
                ImageHelper.obtainImage(this, coverPath, ivVideoCover);
            }
        }else if(resultCode == 3) {//选择归属云店
            if (data != null) {
                String code = data.getStringExtra("code");
                String name = data.getStringExtra("name");
                int checkedPosition = data.getIntExtra("type",0);

                // Choosing a different store drops the linked product, because products are picked
                // per store code. Picking the same code again keeps it.
                if(!code.equals(mBelongCode)){
                    mAttachProject = null;
                    cardView.setVisibility(View.GONE);
                    ivItemDel.setVisibility(View.GONE);
                }
                mBelongCode = code;
                tvBelong.setText(name);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The shared loading dialog is closed first so it does not stay open after this screen,
        // and then both of this screen's dialogs are closed if they were created.
        LoadingDialog.dismissLoadDialog();
        super.onDestroy();
        if (mLimitSelectDialog != null) {
            mLimitSelectDialog.dismiss();
        }
        if (mDeleteConfirmDialog != null) {
            mDeleteConfirmDialog.dismissDialog();
        }
    }

    @Override
    public void onTXVideoUploadSign(String sign) {
        mUploadSign = sign;
    }

    @OnClick({R.id.iv_del, R.id.iv_video_add, R.id.rl_limit, R.id.tv_comment
            , R.id.rl_attach, R.id.rl_belong,R.id.tv_like, R.id.tv_repost, R.id.tv_delete
            , R.id.iv_item_del,R.id.tv_edit
            ,R.id.tv_publish,R.id.rl_video})
    public void onViewClicked(View view) {
        // Quick repeat taps on the same view are ignored, so a double tap cannot start two uploads
        // or two navigations.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_del:
                // Emptying videoPath makes publish ask for a video again. Emptying mFileId makes
                // the preview use the local path.
                videoPath = "";
                mFileId = "";
                rlVideo.setVisibility(View.GONE);
                ivVideoAdd.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_video_add:

                // Opens the video picker with request code 2. Its selection is handled in
                // onActivityResult.
                ARouter.getInstance().build("/mine/publishVideo")
                        .withInt("type",1)
                        .navigation(this,2);
                break;
            case R.id.rl_video:
                Intent intent = new Intent(this, VideoPlayActivity.class);
                intent.putExtra("cover",coverPath);
                // Without a server file id, the preview plays the local path as type 0. Otherwise
                // it gets the file id as type 1, together with the loaded entity.
                if(TextUtils.isEmpty(mFileId)) {
                    intent.putExtra("type",0);
                    intent.putExtra("path",videoPath);
                }else {
                    intent.putExtra("type",1);
                    intent.putExtra("path",mFileId);
                    intent.putExtra("data",mVideoDetailEntity);
                }
                // The preview is opened with request code 3.
                startActivityForResult(intent,3);
                break;
            case R.id.iv_item_del:
                cardView.setVisibility(View.GONE);
                ivItemDel.setVisibility(View.GONE);
                mAttachProject = null;
                break;
            case R.id.rl_belong://归属
            case R.id.rl_attach://关联商品
                // Linking a product needs a store code. When the store row is shown, that is
                // mBelongCode, or a toast asks for a store first. Otherwise it is the user's own
                // organisation code, and nothing opens if that is empty.
                if (view.getId() == R.id.rl_attach) {
                    if (rlBelong.getVisibility() == View.VISIBLE) {
                        if (!TextUtils.isEmpty(mBelongCode)) {
                            ARouter.getInstance().build("/mine/videoManage")
                                    .withInt("type", 1)
                                    .withString("storeCode", mBelongCode)
                                    .navigation(this, 1);
                        } else {
                            showToast("请先选择归属云店");
                        }

                    } else {
                        if (!TextUtils.isEmpty(objCode)) {
                            ARouter.getInstance().build("/mine/videoManage")
                                    .withInt("type", 1)
                                    .withString("storeCode", objCode)
                                    .navigation(this, 1);
                        }
                    }
                } else {
                    // The current store is passed as the preselected code, with null sent as an
                    // empty string.
                    ArrayList<String> codes = new ArrayList<>();
                    codes.add(mBelongCode == null ? "" : mBelongCode);
                    ARouter.getInstance()
                            .build("/mine/videoSelectStore")
                            .withInt("type", 0)
                            .withStringArrayList("storeCodes",codes)
                            .navigation(this,3);
                }
                break;
            case R.id.rl_limit:
                // Visibility cannot be changed in display mode.
                if (mLimitSelectDialog != null && mType != 1) {
                    mLimitSelectDialog.show();
                }
                break;
            case R.id.tv_like:
                if (mVideoDetailEntity != null) {
                    // A like state of 1 means already liked, so the tap cancels the like. Any
                    // other state sends a like. Both use the loaded video's id.
                    if (mVideoDetailEntity.getLikeState() == 1) {// 取消点赞
                        getPresenter().cancelLike(mVideoDetailEntity.getId());
                    } else {
                        getPresenter().like(mVideoDetailEntity.getId());
                    }
                }
                break;
            case R.id.tv_comment:
                if(mVideoDetailEntity != null){
                    Intent intent2 = new Intent(this,VideoCommentActivity.class);
                    intent2.putExtra("data",mVideoDetailEntity);
                    // The cached count is passed along with the entity, so the comment screen
                    // opens with the number last received from the server or the bus.
                    intent2.putExtra("commentNum",mCommentNum);
                    startActivity(intent2);
                }
                break;
            case R.id.tv_repost:
                if (mVideoDetailEntity != null) {
                    // Shares a link built from the video id, with the title and the cover image.
                    // On success the local share count goes up by one at once, and the presenter
                    // is told the platform used.
                    BaseShareUtil.shareVideoUrl(this, "https://pc.example/share/video/" + mVideoDetailEntity.getId()
                            , mVideoDetailEntity.getVideoTitle()
                            , "我正在看【" + mVideoDetailEntity.getVideoTitle() + "】"
                            , mVideoDetailEntity.getVideoCoverImage(), new UMShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {

                                }

                                @Override
                                public void onResult(SHARE_MEDIA share_media) {
                                    LogUtils.e("*************分享成功");
                                    mVideoDetailEntity.setShareNum(mVideoDetailEntity.getShareNum() + 1);
                                    tvRepost.setText("(" + mVideoDetailEntity.getShareNum() + ")");
                                    getPresenter().shareCallback(mVideoDetailEntity.getId(), share_media);
                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                    LogUtils.e("*************分享失败：" + throwable.getMessage());
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {

                                }
                            });
                }
                break;
            case R.id.tv_delete:
                // Deletion is offered only in display mode, behind the confirmation dialog.
                if(mType == 1 && mDeleteConfirmDialog != null){
                    mDeleteConfirmDialog.showDialog();
                }

                break;
            case R.id.tv_edit://编辑
                // Turns display mode into edit mode without reloading. mType becomes 2, the shown
                // title moves into the editable field, and the display-only rows are hidden, so
                // publish now handles the screen as an edit.
                if(mType == 1) {
                    mType = 2;
                    rlEditTitle.setVisibility(View.VISIBLE);

                    etTitle.setText(tvTitle.getText().toString());
                    tvTitle.setVisibility(View.GONE);

                    ivDel.setVisibility(View.VISIBLE);
                    ivRightArrow.setVisibility(View.VISIBLE);


                    tvChooseItem.setVisibility(View.VISIBLE);

                    ivRightArrow2.setVisibility(View.VISIBLE);
                    llComment.setVisibility(View.GONE);

                    List<String> roleCodes = UserUtils.getUserDefaultRoleCodes();

                    // The product delete icon is shown only when a product is linked and the user
                    // has an identity allowed to link products.
                    if(mAttachProject != null ) {
                        if (selectedEmployeeType == 1 || selectedEmployeeType == 2 || (roleCodes != null && roleCodes.contains("30000000"))) {
                            ivItemDel.setVisibility(View.VISIBLE);
                        } else {
                            ivItemDel.setVisibility(View.GONE);
                        }
                    }else {
                        ivItemDel.setVisibility(View.GONE);
                    }

                    tvPublishTime.setVisibility(View.GONE);
                    rlBelongOrPublisher.setVisibility(View.GONE);
                    line5.setVisibility(View.GONE);

                    // Only selected employee types 1 and 2 can change the store. The row starts
                    // with the publisher name from the loaded entity.
                    if (selectedEmployeeType == 1 || selectedEmployeeType == 2) {
                        rlBelong.setVisibility(View.VISIBLE);

                        if(mVideoDetailEntity != null) {
                            tvBelong.setText(mVideoDetailEntity.getPublisherName());
                        }

                    } else {
                        rlBelong.setVisibility(View.GONE);
                    }

                    llBottomEdit.setVisibility(View.GONE);

                    tvPublish.setVisibility(View.VISIBLE);
                    tvPublish.setText("保存并发布");
                }
                break;
            case R.id.tv_publish://发布

                publish();
                break;
        }
    }

    @Override
    public void showError(boolean isPageLoad, int errcode, String errMsg) {
        if (isPageLoad) {// 初始化页面加载
            ToastUtils.showShort(errMsg);
            showLoadWithConvertor(3);
        } else {
            LoadingDialog.dismissLoadDialog();
            ToastUtils.showShort(errMsg);
        }
    }

    @Override
    public void showLoading(boolean isPageLoad) {
        // Only page loads change the page state. Actions use the loading dialog opened by their
        // caller.
        if (isPageLoad) {
            showLoadWithConvertor(1);
        }
    }

    @Override
    public void viewFinish() {
        // The loading dialog is closed before the screen finishes with the backward transition
        // animations.
        LoadingDialog.dismissLoadDialog();
        ActivityUtils.finishActivity(this, R.anim.bga_sbl_activity_backward_enter, R.anim.bga_sbl_activity_backward_exit);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_detail_and_publish;
    }

    @NonNull
    @Override
    public VideoDetailPAndPublishContract.Presenter createPresenter() {
        return new VideoDetailPAndPublishContract.Presenter();
    }

    @Override
    public void showContent(boolean isPageLoad, VideoDetailEntity entity) {
        // The load service switches to converter state 4 before the views are filled from the
        // entity.
        showLoadWithConvertor(4);
        mVideoDetailEntity = entity;

        // These fields let publish detect an unchanged video, because videoPath equals the
        // entity's URL, and resubmit the entity with the cached store, privacy and product.
        mBelongCode = entity.getStoreCode();
        // 封装数据
        mCommentNum = entity.getCommentNum();
        mFileId = entity.getVideoFileId();
        videoPath = entity.getVideoUrl();
        coverPath = entity.getVideoCoverImage();
        mPrivateState = entity.getPrivateState();
        mAttachProject = entity.getProject();
        ImageHelper.obtainImage(this, entity.getVideoCoverImage(), ivVideoCover);

        // 视频可见显示
        if (entity.getPrivateState() == 0) {// 公开
            ivLimit.setImageResource(R.mipmap.icon_unlock);
            tvOpen.setText("公开");
        } else {
            ivLimit.setImageResource(R.mipmap.icon_lock);
            tvOpen.setText("私密");
        }

        // 关联商品
        if (entity.getProject() != null) {
            cardView.setVisibility(View.VISIBLE);
            ProjectContentEntity project = entity.getProject();
            ImageHelper.obtainImage(this, project.getIcon(), ivImage);
            tvItemName.setText(project.getProjectName());
            tvPrice.setText("" + project.getSalePrice());
            tvOldPrice.setText("¥" + project.getOriginalPrice());
            tvType.setText(project.getServerName());
        }else {
            cardView.setVisibility(View.GONE);
        }

        // 价格显示
        if (entity.getIsCharge() == 0) {
            tvFree.setVisibility(View.VISIBLE);
            tvPay.setVisibility(View.GONE);
        }

        // 1-显示数据
        if (mType == 1) {

            // 删除和编辑权限控制
            if (mDelPermission || mEditPermission) {
                llBottomEdit.setVisibility(View.VISIBLE);
                if (mDelPermission) {
                    tvDelete.setVisibility(View.VISIBLE);
                } else {
                    tvDelete.setVisibility(View.GONE);
                }
                if (mEditPermission) {
                    tvEdit.setVisibility(View.VISIBLE);
                } else {
                    tvEdit.setVisibility(View.GONE);
                }
            } else {
                llBottomEdit.setVisibility(View.GONE);
            }
            tvTitle.setText(entity.getVideoTitle());
            tvLike.setText("(" + entity.getLikeNum() + ")");
            if (entity.getLikeState() == 1) {
                tvLike.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_like_yes), null, null, null);
            }
            tvComment.setText("(" + entity.getCommentNum() + ")");
            tvRepost.setText("(" + entity.getShareNum() + ")");
            tvPublishTime.setText(getResources().getString(R.string.str_publish_time_hint, entity.getPublishTime()));

            // A null employee code leaves the store/publisher row as laid out. For employee types
            // 1 and 2 the row shows the store name on every video. Type 3 sees the creator's post
            // only on other people's videos, and the row is hidden otherwise.
            if(employeeCode != null) {
                if (employeeCode.equals(entity.getCreateByCode())) {//自己创建的视频
                    if (employeeType == 1 || employeeType == 2) {
                        rlBelongOrPublisher.setVisibility(View.VISIBLE);
                        line5.setVisibility(View.VISIBLE);
                        tvBelongOrPublisherHint.setText("归属云店");
                        tvBelongOrPublisher.setText(entity.getPublisherName());
                    } else {
                        rlBelongOrPublisher.setVisibility(View.GONE);
                        line5.setVisibility(View.GONE);
                    }
                } else {//别人创建的视频
                    if (employeeType == 1 || employeeType == 2) {
                        rlBelongOrPublisher.setVisibility(View.VISIBLE);
                        line5.setVisibility(View.VISIBLE);
                        tvBelongOrPublisherHint.setText("归属云店");
                        tvBelongOrPublisher.setText(entity.getPublisherName());
                    } else if (employeeType == 3) {
                        rlBelongOrPublisher.setVisibility(View.VISIBLE);
                        line5.setVisibility(View.VISIBLE);
                        tvBelongOrPublisherHint.setText("发布人");
                        tvBelongOrPublisher.setText(entity.getCreateByPost());
                    } else {
                        rlBelongOrPublisher.setVisibility(View.GONE);
                        line5.setVisibility(View.GONE);
                    }
                }
            }

        } else if (mType == 2) {// 编辑,只显示编辑模块
            // Edit mode lets only selected employee types 1 and 2 change the store, starting from
            // the publisher name in the loaded entity.
            if (selectedEmployeeType == 1 || selectedEmployeeType == 2) {
                rlBelong.setVisibility(View.VISIBLE);
                tvBelong.setText(entity.getPublisherName());
            } else {
                rlBelong.setVisibility(View.GONE);
            }
            etTitle.setText(entity.getVideoTitle());

            List<String> roleCodes = UserUtils.getUserDefaultRoleCodes();

            // The same rule as the edit switch decides whether the linked product can be removed
            // while editing.
            if(mAttachProject != null) {
                if (selectedEmployeeType == 1 || selectedEmployeeType == 2 || (roleCodes != null && roleCodes.contains("30000000"))) {
                    ivItemDel.setVisibility(View.VISIBLE);
                } else {
                    ivItemDel.setVisibility(View.GONE);
                }
            }else {
                ivItemDel.setVisibility(View.GONE);
            }


            // In edit mode the publish button is relabelled as save and publish.
            tvPublish.setText("保存并发布");
        }
    }
}
