/*
 * Shows the certificate images of the record passed in under the "data" extra, lets the user add
 * images and saves them back, all in a four-column grid. The record's certificate field holds a
 * JSON array of strings, which is parsed once in initView and written back as JSON on save. Image
 * paths returned to onActivityResult go to the presenter for upload, and the presenter's callbacks
 * append the uploaded URLs to the adapter. After a save succeeds, the adapter's current list is
 * returned to the caller as JSON, and the screen closes.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.contract.mine.PersonalSkillCertificateContract;
import com.rennofen.mall.mrb.entity.mine.ArtisansListEntity;
import com.rennofen.mall.mrb.ui.mine.adapter.UploadCertificateAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mine/personalSkillCertificate")
public class PersonalSkillCertificateActivity extends BaseTopActivity<PersonalSkillCertificateContract.View, PersonalSkillCertificateContract.Presenter> implements PersonalSkillCertificateContract.View {

    @BindView(R.id.title_bar) CommonTitleBar titleBar;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.tv_save) TextView tvSave;

    /**
     * Holds the working certificate list; both the save click and saveSuccess read it back through
     * getCertificatList.
     */
    private UploadCertificateAdapter mUploadOtherCertAdapter;
    private ArtisansListEntity mEntity;
    /**
     * Stays null when no record was passed or its certificate string is empty; it is handed to
     * setData unchanged in that case.
     */
    private List<String> mCertificates;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_skill_cetificate;
    }

    private void initRv() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(layoutManager);
        mUploadOtherCertAdapter = new UploadCertificateAdapter(this);
        recyclerView.setAdapter(mUploadOtherCertAdapter);
    }

    @Override
    protected void initEvent() {
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 保存
                if (mEntity != null) {
                    // Taken from the adapter rather than mCertificates, so images added by uploads
                    // are included in what is saved.
                    List<String> certificatList = mUploadOtherCertAdapter.getCertificatList();
                    String json = new Gson().toJson(certificatList);
                    mEntity.setCertificate(json);
                    // The record is sent with its certificate field replaced; when no record was
                    // passed in, the save button does nothing.
                    getPresenter().saveCertificates(mEntity);
                }
            }
        });
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The record may be absent, so every later use checks mEntity for null first.
        mEntity = (ArtisansListEntity) getIntent().getSerializableExtra("data");
        if (mEntity != null && !TextUtils.isEmpty(mEntity.getCertificate())) {
            // Gson throws JsonSyntaxException if the stored string is not a valid JSON array,
            // which would fail initView.
            mCertificates = new Gson().fromJson(mEntity.getCertificate(), new TypeToken<List<String>>() {}.getType());
        }
        // The adapter is created here, so obtainData, which uses it, must run after initView.
        initRv();
    }

    @Override
    public void obtainData() {
        mUploadOtherCertAdapter.setEditStyle(true);
        mUploadOtherCertAdapter.setData(mCertificates);
    }

    @NonNull
    @Override
    public PersonalSkillCertificateContract.Presenter createPresenter() {
        return new PersonalSkillCertificateContract.Presenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // super.onActivityResult runs only inside this branch, so cancelled results or results
        // without data skip it.
        if (resultCode == RESULT_OK && data != null) {
            ArrayList<String> selectPaths = data.getStringArrayListExtra("extra_result_selection_path");
            if (selectPaths != null && selectPaths.size() > 0) {
                // Style 1 is set before the upload starts, and both uploadOssSuccess and
                // uploadOssFailed set it back to 0.
                mUploadOtherCertAdapter.changeCodeStyle(1);
                getPresenter().uploadOssInfo(selectPaths, false);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void saveSuccess() {
        showToast("保存成功");
        // The caller receives a JSON array string under "data", for example ["url1","url2"] for
        // two images.
        List<String> certificatList = mUploadOtherCertAdapter.getCertificatList();
        String json = new Gson().toJson(certificatList);
        Intent intent = new Intent();
        intent.putExtra("data", json);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void uploadOssFailed(String err) {
        mUploadOtherCertAdapter.changeCodeStyle(0);
        showToast(err);
    }

    @Override
    public void uploadOssSuccess(ArrayList<String> ossUrls) {
        mUploadOtherCertAdapter.changeCodeStyle(0);
        mUploadOtherCertAdapter.addData(ossUrls);
        // The refresh runs 500 ms later; the null check skips it if the bound views were cleared
        // in that time.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (recyclerView != null) {
                    mUploadOtherCertAdapter.notifyDataSetChanged();
                }
            }
        }, 500);
    }

}
