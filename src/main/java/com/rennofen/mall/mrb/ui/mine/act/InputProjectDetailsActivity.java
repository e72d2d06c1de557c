/*
 * Lets the user build an ordered list of detail entries, where each entry is either a text block
 * or an image path, shown in a RecyclerView. The list comes in through the "details" intent extra.
 * Tapping the title bar's right text sends it back the same way with RESULT_OK. Text typed in the
 * inline panel is either appended or written over the entry whose index is held in isUpdate. Image
 * paths from the camera or album screens arrive through onActivityResult. Tapping a row selects it
 * in the adapter and shows a toolbar to move, edit or delete it. The "isLoke" extra makes all of
 * this read-only.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rennofen.mall.core.view.activity.BaseTopActivity;
import com.rennofen.mall.core.view.base.BasePresenter;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.entity.mine.ProjectDetailsDescEntity;
import com.rennofen.mall.mrb.ui.mine.adapter.AddProjectDetailsAdapter;
import com.rennofen.mall.mrb.ui.mine.adapter.RecyclerBaseAdapter;
import com.rennofen.mall.mrb.ui.mine.record.CameraActivity;
import com.rennofen.mall.mrb.ui.mine.record.MatisseActivity;
import com.rennofen.mall.mrb.ui.mine.record.cameralibrary.GifSizeFilter;
import com.rennofen.mall.mrb.ui.mine.record.cameralibrary.Glide4Engine;
import com.blankj.utilcode.util.StringUtils;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * 输入项目详情
 */
public class InputProjectDetailsActivity extends BaseTopActivity {
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_clear)
    Button btn_clear;
    @BindView(R.id.btn_addText)
    Button btn_addText;
    @BindView(R.id.btn_addImg)
    Button btn_addImg;
    @BindView(R.id.et_text)
    EditText et_text;
    @BindView(R.id.ll_input)
    LinearLayout ll_input;
    @BindView(R.id.btn_cancel)
    Button btn_cancel;
    @BindView(R.id.btn_sure)
    Button btn_sure;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.tv_up)
    TextView tv_up;
    @BindView(R.id.tv_down)
    TextView tv_down;
    @BindView(R.id.tv_update)
    TextView tv_update;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.ll_editor)
    LinearLayout ll_editor;
    /**
     * Created in initView. Every toolbar handler uses its selected position (-1 for none) as the
     * index to act on.
     */
    private AddProjectDetailsAdapter projectAdapter;
    /**
     * The ordered entries that are shown and returned. Each handler changes this list and then
     * calls notifyDataSetChanged so the rows redraw.
     */
    private ArrayList<ProjectDetailsDescEntity> projectDetailsDescEntities = new ArrayList<ProjectDetailsDescEntity>();
    private int isUpdate = -1;//正在编辑的文字条目位置，-1为新增
    /**
     * True when the screen is opened read-only through the "isLoke" extra. It is set once, in
     * initView.
     */
    private boolean isLoke = false;
    private int type = 0;//0默认项目介绍，1个人介绍
    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_inputproject;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        if (getIntent() != null) {
            // This local variable shadows the field, so the entries are merged in through this.
            // and the field keeps the instance that is later handed to the adapter.
            ArrayList<ProjectDetailsDescEntity> projectDetailsDescEntities = (ArrayList<ProjectDetailsDescEntity>) getIntent().getSerializableExtra("details");
            if (projectDetailsDescEntities != null)
            this.projectDetailsDescEntities.addAll(projectDetailsDescEntities);
            isLoke = getIntent().getBooleanExtra("isLoke",false);
            type = getIntent().getIntExtra("type",0);
            // In read-only mode, every control that could change or return the list is hidden,
            // including the title bar's right text.
            if (isLoke) {
                btn_clear.setVisibility(View.GONE);
                btn_addImg.setVisibility(View.GONE);
                btn_addText.setVisibility(View.GONE);
                ll_editor.setVisibility(View.GONE);
                titlebar.getRightTextView().setVisibility(View.GONE);
            }
            if (type == 1) {
                titlebar.getCenterTextView().setText("个人介绍");
            }
        }
        setTitleBar(titlebar);
        titlebar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titlebar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is returned only when it has entries. Otherwise a toast is shown and
                // the screen stays open, so an empty list is never sent back.
                if (projectDetailsDescEntities != null && projectDetailsDescEntities.size() != 0) {
                    Intent intent = new Intent();
                    intent.putExtra("details", projectDetailsDescEntities);
                    setResult(RESULT_OK, intent);
                    finish();
                }else {
                    showToast("详情描述不能为空");
                }
            }
        });
        btn_addImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show();
            }
        });
        btn_addText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting isUpdate makes the next confirm append a new entry instead of
                // overwriting one.
                isUpdate = -1;
                ll_input.setVisibility(View.VISIBLE);
            }
        });
        btn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entries and selection are cleared together, so the toolbar can't act on an index
                // that no longer exists.
                projectDetailsDescEntities.clear();
                projectAdapter.setSelPosition(-1);
                ll_content.setVisibility(View.GONE);
                isUpdate = -1;
                projectAdapter.notifyDataSetChanged();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel throws away the typed text and any pending edit target.
                et_text.setText("");
                isUpdate = -1;
                ll_input.setVisibility(View.GONE);
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input made only of whitespace is rejected, but the value that gets stored keeps
                // the untrimmed text.
                if (et_text.getText().toString().trim().equals("")) {
                    showToast("请输入文字");
                }else {
                    // Overwrites only when an edit is pending and that entry is text; otherwise
                    // appends. Example: editing row 2 sets isUpdate to 2, so confirm replaces row
                    // 2's value. After Add Text, isUpdate is -1 and the text goes to the end.
                    if (isUpdate > -1 && projectDetailsDescEntities.get(isUpdate).getType().equals("text")) {
                        projectDetailsDescEntities.get(isUpdate).setValue(et_text.getText().toString());
                    } else {
                        ProjectDetailsDescEntity projectDetailsDescEntity = new ProjectDetailsDescEntity();
                        projectDetailsDescEntity.setValue(et_text.getText().toString());
                        projectDetailsDescEntity.setType("text");
                        projectDetailsDescEntities.add(projectDetailsDescEntity);
                    }
                    projectAdapter.notifyDataSetChanged();
                    et_text.setText("");
                    ll_input.setVisibility(View.GONE);
                    // Back to -1, so the next confirm appends unless an edit is started again.
                    isUpdate = -1;
                }
            }
        });
        tv_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the selected entry with the one before it and moves the selection too, so
                // the same item stays highlighted. Example: with selection 3, rows 3 and 2 swap
                // and the selection becomes 2. At row 0 nothing changes.
                ProjectDetailsDescEntity projectDetailsDescEntity = projectDetailsDescEntities.get(projectAdapter.getSelPosition());
                if (projectAdapter.getSelPosition() != 0) {
                    projectDetailsDescEntities.set(projectAdapter.getSelPosition(), projectDetailsDescEntities.get(projectAdapter.getSelPosition() - 1));
                    projectDetailsDescEntities.set(projectAdapter.getSelPosition() - 1, projectDetailsDescEntity);
                    projectAdapter.setSelPosition(projectAdapter.getSelPosition() - 1);
                    projectAdapter.notifyDataSetChanged();
                }
            }
        });
        tv_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mirror of moving up. Example: with 5 entries and selection 4, the last row,
                // nothing changes.
                ProjectDetailsDescEntity projectDetailsDescEntity = projectDetailsDescEntities.get(projectAdapter.getSelPosition());
                if (projectAdapter.getSelPosition() != projectDetailsDescEntities.size() - 1) {
                    projectDetailsDescEntities.set(projectAdapter.getSelPosition(), projectDetailsDescEntities.get(projectAdapter.getSelPosition() + 1));
                    projectDetailsDescEntities.set(projectAdapter.getSelPosition() + 1, projectDetailsDescEntity);
                    projectAdapter.setSelPosition(projectAdapter.getSelPosition() + 1);
                    projectAdapter.notifyDataSetChanged();
                }
            }
        });
        tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only text entries can be edited. The value is loaded into the input panel and
                // its index is stored in isUpdate, so confirm overwrites it.
                if ( projectDetailsDescEntities.get(projectAdapter.getSelPosition()).getType().equals("image")) {
                    showToast("图片不支持编辑");
                } else {
                    et_text.setText(projectDetailsDescEntities.get(projectAdapter.getSelPosition()).getValue());
                    ll_input.setVisibility(View.VISIBLE);
                    isUpdate = projectAdapter.getSelPosition();
                }
            }
        });
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the removal the selection is cleared and the toolbar hidden, because the
                // old index now points at a different item or past the end.
                projectDetailsDescEntities.remove(projectAdapter.getSelPosition());
                projectAdapter.notifyDataSetChanged();
                projectAdapter.setSelPosition(-1);
                ll_content.setVisibility(View.GONE);
                isUpdate = -1;
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is assigned here, after the listeners above were set. Those listeners only
        // read it when clicked, which happens later.
        recyclerView.setAdapter(projectAdapter = new AddProjectDetailsAdapter(this, projectDetailsDescEntities));
        projectAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Tapping the selected row deselects it and hides the toolbar. Tapping another row
                // selects it and shows the toolbar. In read-only mode, taps do nothing.
                if (isLoke) return;
                if (projectAdapter.getSelPosition() == position) {
                    projectAdapter.setSelPosition(-1);
                    ll_content.setVisibility(View.GONE);
                }else {
                    projectAdapter.setSelPosition(position);
                    ll_content.setVisibility(View.VISIBLE);
                }
                projectAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void obtainData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that were cancelled or carry no data are ignored.
        if (resultCode != RESULT_OK) return;
        if (data == null) return;

           // Both the camera and the album launch in show() use request code 1. Each returned path
           // becomes a new "image" entry appended at the end.
           if (requestCode ==1){
                ArrayList<String> previewImgs = data.getStringArrayListExtra("extra_result_selection_path");
                if (previewImgs == null) return;
                for (int i = 0; i < previewImgs.size(); i++) {
                    ProjectDetailsDescEntity projectDetailsDescEntity = new ProjectDetailsDescEntity();
                    projectDetailsDescEntity.setValue(previewImgs.get(i));
                    projectDetailsDescEntity.setType("image");
                    projectDetailsDescEntities.add(projectDetailsDescEntity);
                }
                projectAdapter.notifyDataSetChanged();
            }
    }
    boolean isPermissions = false;
    /**
     * Requests camera, storage and audio permissions through RxPermissions. The subscriber sets
     * isPermissions to true when all are granted; otherwise it shows a toast and sets it to false.
     * The method returns the field's value.
     */
    private boolean requestPermissions() {
        new RxPermissions(getContextActivity()).request(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO
        ).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    isPermissions = true;
                } else {
                    showToast(StringUtils.getString(R.string.permissions_toast));
                    isPermissions = false;
                }
            }
        });
        return isPermissions;
    }
    Dialog dialog;
    /**
     * Builds a bottom sheet dialog with shoot, album and cancel options, stretched to the full
     * screen width. Shoot and album start their screens only when requestPermissions() returns
     * true, and then close the dialog.
     */
    public void show() {
        dialog = new Dialog(getContextActivity(), R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(getContextActivity()).inflate(R.layout.dialog_release_new, null);
        view.findViewById(R.id.iv_shot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (requestPermissions()) {
                    Intent go = new Intent(getContextActivity(), CameraActivity.class);
                    go.putExtra("isforResult", true);
                    go.putExtra("camera_type", CameraActivity.TYPE_TAKE);
                    getContextActivity().startActivityForResult(go, 1);
                    dialog.dismiss();
                }
            }
        });

        view.findViewById(R.id.iv_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (requestPermissions()) {
                    // Sets Matisse's selection to images only with at most one pick, then opens
                    // MatisseActivity with "isInsert" false and "isforResult" true.
                    Matisse.from(getContextActivity())
                            .choose(MimeType.ofImage(), false)
                            .countable(true)
                            .addFilter(new GifSizeFilter(32, 32, 5 * 1024 * 1024))
                            .maxSelectable(1)
                            .originalEnable(true)
                            .maxOriginalSize(10)
                            .imageEngine(new Glide4Engine());

                    Intent intent = new Intent(getContextActivity(), MatisseActivity.class);
                    intent.putExtra("isInsert", false);
                    intent.putExtra("isforResult", true);
                    getContextActivity().startActivityForResult(intent, 1);
                    dialog.dismiss();
                }
            }
        });
        view.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // If the dialog has no window, it returns here and the dialog is never shown.
        if(window == null) return;
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        dialog.show();
    }
}
