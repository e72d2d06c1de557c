/*
 * Collects a review of a finished appointment. The user picks a project and a craftsperson in two
 * picker screens, gives three star ratings, writes text and may attach pictures, and the presenter
 * sends the review. obtainData asks the presenter for store info, whose logo comes back through
 * showStoreLogo, and builds the picture list. submit checks the choices and the text. With
 * pictures it only hands the paths to the presenter's getStsToken, and uploadImgSuccess later
 * sends the review with the URLs it receives; without pictures it sends the review directly.
 * mImgList is the shared picture state: results add to it, delPic removes from it, and each change
 * rebuilds the list.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.rennofen.mall.core.image.ImageHelper;
import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.contract.main.SendAppointCommentContract;
import com.rennofen.mall.mrb.entity.appointment.StoreBeauPageQueryEntity;
import com.rennofen.mall.mrb.entity.mine.ProjectContentEntity;
import com.rennofen.mall.mrb.widgets.LoadingDialog;
import com.rennofen.mall.mrb.widgets.MyRecyclerView;
import com.willy.ratingbar.BaseRatingBar;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;

/**
 * 功能描述：发表预约评论
 */
@Route(path = "/order/appointmentSendComment")
public class SendAppointCommentActivity extends
        BaseTopActivity<SendAppointCommentContract.View, SendAppointCommentContract.Presenter>
        implements SendAppointCommentContract.View {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.tv_choose_project)
    TextView tvChooseProject;
    @BindView(R.id.iv_project_icon)
    TTImageView ivProjectIcon;
    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.tv_project_name)
    TextView tvProjectName;
    @BindView(R.id.rl_project)
    RelativeLayout rlProject;
    @BindView(R.id.iv_project_arrow)
    ImageView ivProjectArrow;
    @BindView(R.id.rl_choose_project)
    RelativeLayout rlChooseProject;
    @BindView(R.id.tv_choose_beau)
    TextView tvChooseBeau;
    @BindView(R.id.iv_beau_avatar)
    TTImageView ivBeauAvatar;
    @BindView(R.id.title2)
    TextView title2;
    @BindView(R.id.tv_beau_name)
    TextView tvBeauName;
    @BindView(R.id.rl_beau)
    RelativeLayout rlBeau;
    @BindView(R.id.iv_beau_arrow)
    ImageView ivBeauArrow;
    @BindView(R.id.rl_choose_beau)
    RelativeLayout rlChooseBeau;
    @BindView(R.id.iv_project_icon2)
    TTImageView ivProjectIcon2;
    @BindView(R.id.rb_star_project)
    BaseRatingBar rbStarProject;
    @BindView(R.id.iv_beau_avatar2)
    TTImageView ivBeauAvatar2;
    @BindView(R.id.tv_attitude)
    TextView tvAttitude;
    @BindView(R.id.tv_beau_name2)
    TextView tvBeauName2;
    @BindView(R.id.rb_star_beau)
    BaseRatingBar rbStarBeau;
    @BindView(R.id.iv_store)
    TTImageView ivStore;
    @BindView(R.id.rb_star_store)
    BaseRatingBar rbStarStore;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_str_count)
    TextView tvStrCount;
    @BindView(R.id.rv_picture)
    MyRecyclerView rvPicture;

    /**
     * Sole adapter of rvPicture, created in initRv. It stays null until initView has run, so
     * initPicAdapter depends on initView coming first.
     */
    private DelegateAdapter mDelegateAdapter;
    /**
     * Local paths of the attached pictures. It starts empty, grows from the request-code-101
     * result and shrinks through delPic, and it is handed to the presenter's initImgAdapter on
     * every rebuild.
     */
    private ArrayList<String> mImgList = new ArrayList<>();
    /**
     * Project returned by CommentChooseProjectActivity (request code 1). It is null until one is
     * picked, or after the picker returns no project, and submit stops while it is null.
     */
    private ProjectContentEntity mChoosedProject;
    /**
     * Craftsperson returned by CommentChooseBeauActivity (request code 2), with the same null
     * rules as mChoosedProject; its getBeauticianCode is what the review sends.
     */
    private StoreBeauPageQueryEntity mChoosedBeau;

    @Override
    public void obtainData() {
        // The store info request runs before the list setup; its result arrives later through
        // showStoreLogo.
        getPresenter().getStoreInfo();
        initPicAdapter();
    }

    /**
     * Rebuilds the picture list from scratch: it removes every child adapter, adds a fresh one
     * built by the presenter over mImgList, then redraws everything. It runs after each add or
     * removal instead of updating single items.
     */
    private void initPicAdapter(){
        mDelegateAdapter.clear();
        mDelegateAdapter.addAdapter(getPresenter().initImgAdapter(mImgList));
        mDelegateAdapter.notifyDataSetChanged();
    }


    /**
     * Request codes 1 and 2 here must match the branches in onActivityResult; changing one means
     * changing the other.
     */
    @OnClick({R.id.tv_submit, R.id.rl_choose_project, R.id.rl_choose_beau})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                submit();
                break;
            case R.id.rl_choose_project:
                Intent intent1 = new Intent(this, CommentChooseProjectActivity.class);
                startActivityForResult(intent1, 1);
                break;
            case R.id.rl_choose_beau:
                Intent intent2 = new Intent(this, CommentChooseBeauActivity.class);
                startActivityForResult(intent2, 2);
                break;
        }
    }

    /**
     * Sends the review once the picture URLs are known, reading ratings and text again at this
     * moment. It relies on submit having already checked that a project and a craftsperson are
     * chosen, since both are dereferenced here.
     */
    @Override
    public void uploadImgSuccess(ArrayList<String> url) {
        // The int cast drops any fraction, e.g. a rating of 4.5 is sent as 4.
        int score1 = (int) rbStarProject.getRating();
        int score2 = (int) rbStarBeau.getRating();
        int score3 = (int) rbStarStore.getRating();
        // Trimmed the same way as in submit, so the text sent is the text that passed the length
        // check.
        String s = etComment.getText().toString().trim();

        getPresenter().submit(mChoosedProject.getId(), mChoosedBeau.getBeauticianCode(), score1,
                score2, score3, s, url);
    }

    @Override
    @NonNull
    public SendAppointCommentContract.Presenter createPresenter() {
        return new SendAppointCommentContract.Presenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_appoint_comment;
    }

    /**
     * mDelegateAdapter only exists after initRv here, which is why initPicAdapter needs this step
     * first.
     */
    @Override
    protected void initView(@Nullable Bundle state) {
        setTitleBar(titleBar);
        titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        initRv();
    }

    @Override
    protected void initEvent() {
        // Only onTextChanged acts; the other two callbacks are left empty.
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counter over the untrimmed text, e.g. 23 typed characters show "23/100"; submit
                // checks the trimmed length instead.
                tvStrCount.setText(etComment.getText().toString().length() + "/100");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Sets up rvPicture with a vlayout VirtualLayoutManager and one DelegateAdapter that later
     * holds the picture adapter.
     */
    private void initRv() {
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getContextActivity());

        rvPicture.setLayoutManager(virtualLayoutManager);

        // A dedicated pool raises the limit of recycled views for view type 0 to 40.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        rvPicture.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 40);

        // The true argument is vlayout's hasConsistItemType flag, so child adapters' own view
        // types are used directly rather than remapped per adapter.
        mDelegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        rvPicture.setAdapter(mDelegateAdapter);
    }

    @Override
    public void showStoreLogo(String url) {
        // Fills the store icon in the store rating row.
        ImageHelper.obtainImage(this,url,ivStore);
    }

    /**
     * Checks run in order: project chosen, craftsperson chosen, text not blank, at least 10
     * characters after trimming. Each failure shows a toast and stops. For example "  nice day  "
     * trims to 8 characters and is rejected.
     */
    private void submit(){
        if (mChoosedProject == null) {
            showToast("请选择项目");
            return;
        }
        if (mChoosedBeau == null) {
            showToast("请选择手艺人");
            return;
        }
        String s = etComment.getText().toString().trim();
        if (TextUtils.isEmpty(s)) {
            showToast("请输入项目体验");
            return;
        }
        if (s.length() < 10) {
            showToast("项目体验最少输入10字");
            return;
        }
        // With pictures, only the upload starts here and the review goes out later through
        // uploadImgSuccess. Without pictures, the review is sent now with a null picture list.
        // Both branches show the loading dialog first.
        if (mImgList != null && mImgList.size() > 0) {
            LoadingDialog.showLoadDialog(this);
            getPresenter().getStsToken(mImgList,false);//先上传图片
        } else {
            // Casts truncate to whole stars, e.g. 3.5 becomes 3.
            int score1 = (int) rbStarProject.getRating();
            int score2 = (int) rbStarBeau.getRating();
            int score3 = (int) rbStarStore.getRating();

            LoadingDialog.showLoadDialog(this);
            //调用提交评论
            getPresenter().submit(mChoosedProject.getId(),
                    mChoosedBeau.getBeauticianCode(),
                    score1,
                    score2,
                    score3,
                    s,
                    null);
        }
    }

    /**
     * Only requestCode and a non-null Intent choose the branch. 1 is the project picker, 2 the
     * craftsperson picker, and 101 a picture selection carrying paths under
     * "extra_result_selection_path". A result with no Intent keeps the earlier choice.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 1 && data != null) {
            // An Intent without a "data" extra clears the choice, which brings back the prompt and
            // blocks submit.
            mChoosedProject = (ProjectContentEntity) data.getSerializableExtra("data");
            if (mChoosedProject != null) {
                tvChooseProject.setVisibility(View.GONE);
                rlProject.setVisibility(View.VISIBLE);

                // The same icon fills both the picker row and the rating row.
                ImageHelper.obtainImage(this,mChoosedProject.getIcon(),ivProjectIcon);
                ImageHelper.obtainImage(this,mChoosedProject.getIcon(),ivProjectIcon2);
                tvProjectName.setText(mChoosedProject.getProjectName());
            } else {
                tvChooseProject.setVisibility(View.VISIBLE);
                rlProject.setVisibility(View.GONE);

                // Only the rating-row icon is reset; the picker-row icon and name keep old content
                // but are hidden along with rlProject.
                ivProjectIcon2.setImageResource(R.mipmap.loading_default_image);
            }
        } else if (requestCode == 2 && data != null) {
            mChoosedBeau = (StoreBeauPageQueryEntity) data.getSerializableExtra("data");
            if (mChoosedBeau != null) {
                tvChooseBeau.setVisibility(View.GONE);
                rlBeau.setVisibility(View.VISIBLE);

                // Avatar and name are shown twice, once in the picker row and once in the rating
                // row.
                ImageHelper.obtainImage(this,mChoosedBeau.getPhotoUrl(),ivBeauAvatar);
                ImageHelper.obtainImage(this,mChoosedBeau.getPhotoUrl(),ivBeauAvatar2);
                tvBeauName.setText(mChoosedBeau.getName());
                tvBeauName2.setText(mChoosedBeau.getName());
            } else {
                tvChooseBeau.setVisibility(View.VISIBLE);
                rlBeau.setVisibility(View.GONE);

                // Resets the rating-row avatar and name; the picker-row ones are hidden inside
                // rlBeau.
                ivBeauAvatar2.setImageResource(R.mipmap.default_head);
                tvBeauName2.setText("");
            }
        } else if (requestCode == 101 && data != null){
            ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("extra_result_selection_path");
            if(stringArrayListExtra != null && stringArrayListExtra.size() > 0){
                // Paths are appended, so picking the same picture again adds a duplicate entry.
                mImgList.addAll(stringArrayListExtra);
                initPicAdapter();
            }
        }
    }

    @Override
    public void delPic(String path) {
        // remove(Object) drops only the first matching path, so one copy of a duplicate stays; the
        // list is then rebuilt.
        mImgList.remove(path);
        initPicAdapter();
    }
}
