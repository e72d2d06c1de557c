/*
 * Lets the user build and reorder an ordered list of text and image entries, which arrives in the
 * "details" extra and goes back under the same key with RESULT_OK when the title bar's right text
 * is tapped on a non-empty list. Text comes from the ll_input panel, where btn_sure either appends
 * it or overwrites the row held in isUpdate. Images come from camera or album screens started from
 * a bottom dialog with request code 1, and onActivityResult appends them. Tapping a row stores a
 * selected position in the adapter and shows ll_content, whose up, down, update and delete actions
 * all work on that position. isLoke starts a read-only mode that btn_editor lifts.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.Manifest;
import android.app.Activity;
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
import com.zhihu.matisse.filter.Filter;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class PersonalIntroductionActivity extends BaseTopActivity {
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
    @BindView(R.id.btn_editor)
    Button btn_editor;

    /**
     * Built in initView on projectDetailsDescEntities; every handler changes that list first and
     * then calls notifyDataSetChanged, and the selected row lives here as getSelPosition, with -1
     * meaning none.
     */
    private AddProjectDetailsAdapter projectAdapter;
    /**
     * Replaced by each call to show(); the dialog's click handlers dismiss whichever instance is
     * stored here at that moment.
     */
    Dialog dialog;
    /**
     * Each entry has type "text", whose value is the typed text, or type "image", whose value is a
     * file path; list order is display order.
     */
    private ArrayList<ProjectDetailsDescEntity> projectDetailsDescEntities = new ArrayList<>();

    /**
     * Index of the text entry being edited, or -1 when btn_sure should append; tv_update sets it,
     * and btn_addText, btn_cancel and btn_sure reset it.
     */
    private int isUpdate = -1;

    /**
     * Read-only flag from the "isLoke" extra; while true, item clicks are ignored and the editing
     * controls stay hidden.
     */
    private boolean isLoke = false;
    /**
     * From the "enableEdit" extra; when false, btn_editor is hidden, so a screen opened read-only
     * cannot be unlocked.
     */
    private boolean enableEdit = true;

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new BasePresenter();
    }

    /**
     * Left empty; every listener is wired in initView instead.
     */
    @Override
    protected void initEvent() {

    }

    /**
     * 启动权限检测
     */
    boolean isPermissions = false;

    /**
     * Asks for camera, storage and audio permissions together and returns isPermissions as it
     * stands when subscribe returns. The consumer sets it to true only if all four are granted,
     * and shows a toast otherwise; a grant that comes later taps pick again.
     */
    private boolean requestPermissions(final View pick) {
        // A one-element array, because the anonymous consumer can only capture effectively final
        // locals. It stays false while subscribe may deliver a result on the spot, so an immediate
        // grant doesn't click pick while the caller is still going on with the returned value.
        final boolean[] returned = {false};
        RxPermissions rxPermission = new RxPermissions(getContextActivity());
        rxPermission.request(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // Kept in a field, so after one full grant later calls return true
                            // right away until a denial resets it.
                            isPermissions = true;
                            if (returned[0]) pick.performClick();
                        } else {
                            showToast(StringUtils.getString(R.string.permissions_toast));
                            isPermissions = false;
                        }
                    }
                });
        returned[0] = true;
        // Only a result delivered during subscribe is seen here; while the system prompt is still
        // open the previous value comes back, which is false on the first ask, so the caller stops
        // and waits for the later click.
        return isPermissions;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        if (getIntent() != null) {
            // The extra is cast unchecked; a missing extra gives null, which is swapped for an
            // empty list so the handlers below can index and add without null checks.
            projectDetailsDescEntities = (ArrayList<ProjectDetailsDescEntity>) getIntent().getSerializableExtra("details");
            if (projectDetailsDescEntities == null) {
                projectDetailsDescEntities = new ArrayList<>();
            }
            isLoke = getIntent().getBooleanExtra("isLoke", false);
            enableEdit = getIntent().getBooleanExtra("enableEdit", true);
            // Read-only mode hides each control that changes the list, including the submit text,
            // and offers btn_editor instead.
            if (isLoke) {
                btn_clear.setVisibility(View.GONE);
                btn_addImg.setVisibility(View.GONE);
                btn_addText.setVisibility(View.GONE);
                ll_editor.setVisibility(View.GONE);
                titlebar.getRightTextView().setVisibility(View.GONE);
                btn_editor.setVisibility(View.VISIBLE);
            }
            // Checked after the read-only branch so it can hide the btn_editor that branch just
            // showed.
            if (!enableEdit) {
                btn_editor.setVisibility(View.GONE);
            }
        }
        setTitleBar(titlebar);
        titlebar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titlebar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check can't hit after initView; an empty list is refused with a toast
                // instead of being returned.
                if (projectDetailsDescEntities == null || projectDetailsDescEntities.size() == 0) {
                    showToast("请填写个人介绍");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("details", projectDetailsDescEntities);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        btn_editor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Undoes each hide done for isLoke in initView and hides itself, so unlocking
                // can't be repeated.
                isLoke = false;
                btn_editor.setVisibility(View.GONE);
                btn_clear.setVisibility(View.VISIBLE);
                btn_addImg.setVisibility(View.VISIBLE);
                btn_addText.setVisibility(View.VISIBLE);
                ll_editor.setVisibility(View.VISIBLE);
                titlebar.getRightTextView().setVisibility(View.VISIBLE);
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
                // Cleared so a pending edit from tv_update is dropped and btn_sure appends.
                isUpdate = -1;
                ll_input.setVisibility(View.VISIBLE);
            }
        });
        btn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                projectDetailsDescEntities.clear();
                // The selection goes to -1 and ll_content is hidden, because up, down, update and
                // delete index the list by that position and would fail on an empty list.
                projectAdapter.setSelPosition(-1);
                ll_content.setVisibility(View.GONE);
                projectAdapter.notifyDataSetChanged();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_text.setText("");
                isUpdate = -1;
                ll_input.setVisibility(View.GONE);
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank or whitespace-only input is refused, but the stored value is the
                // untrimmed text.
                if (et_text.getText().toString().trim().equals("")) {
                    showToast("请输入文字");
                    return;
                }
                // Overwrites only while isUpdate is still in range and still points at a text
                // entry; for example, with isUpdate 2 and only two entries left, the text is
                // appended as a new entry instead.
                if (isUpdate > -1 && isUpdate < projectDetailsDescEntities.size() && projectDetailsDescEntities.get(isUpdate).getType().equals("text")) {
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
                isUpdate = -1;
            }
        });
        tv_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is read before the bounds check, so a selection of -1 would throw
                // here; ll_content, which holds this button, is only shown while a row is
                // selected.
                ProjectDetailsDescEntity projectDetailsDescEntity = projectDetailsDescEntities.get(projectAdapter.getSelPosition());
                if (projectAdapter.getSelPosition() != 0) {
                    projectDetailsDescEntities.set(projectAdapter.getSelPosition(), projectDetailsDescEntities.get(projectAdapter.getSelPosition() - 1));
                    projectDetailsDescEntities.set(projectAdapter.getSelPosition() - 1, projectDetailsDescEntity);
                    // The selection follows the moved entry, so repeated taps keep moving the same
                    // one: selection 2 in [A, B, C] gives [A, C, B] with selection 1, and at 0
                    // nothing changes.
                    projectAdapter.setSelPosition(projectAdapter.getSelPosition() - 1);
                    projectAdapter.notifyDataSetChanged();
                }
            }
        });
        tv_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProjectDetailsDescEntity projectDetailsDescEntity = projectDetailsDescEntities.get(projectAdapter.getSelPosition());
                // Mirror of tv_up: at the last index nothing moves; otherwise selection 0 in [A,
                // B, C] gives [B, A, C] with selection 1.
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
                // Image entries can't be edited; for text, the value is loaded into et_text and
                // isUpdate is set so btn_sure overwrites that row instead of appending.
                if (projectDetailsDescEntities.get(projectAdapter.getSelPosition()).getType().equals("image")) {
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
                // Removed by passing the object found at the selected index to remove.
                projectDetailsDescEntities.remove(projectDetailsDescEntities.get(projectAdapter.getSelPosition()));
                // The selection stays at the same index, which now shows the next entry; it is
                // cleared only when the removed entry was last, e.g. deleting index 2 of three
                // entries leaves size 2, so 2 >= 2 clears it.
                if (projectAdapter.getSelPosition() >= projectDetailsDescEntities.size()) {
                    projectAdapter.setSelPosition(-1);
                    ll_content.setVisibility(View.GONE);
                }
                projectAdapter.notifyDataSetChanged();
            }
        });
        // The adapter is made after the listeners above; they only read projectAdapter when
        // clicked, by which point it is set.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        projectAdapter = new AddProjectDetailsAdapter(this, projectDetailsDescEntities);
        recyclerView.setAdapter(projectAdapter);
        projectAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                if (isLoke) {
                    return;
                }
                // Tapping the selected row again deselects it and hides the action bar; tapping
                // another row moves the selection there and shows the bar.
                if (projectAdapter.getSelPosition() == pos) {
                    projectAdapter.setSelPosition(-1);
                    ll_content.setVisibility(View.GONE);
                } else {
                    projectAdapter.setSelPosition(pos);
                    ll_content.setVisibility(View.VISIBLE);
                }
                projectAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or empty results are ignored, leaving the list unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        // Both the camera and the album screens are started with request code 1, so both land
        // here; each returned path is appended as an image entry at the end, in the order given.
        if (requestCode == 1) {
            ArrayList<String> paths = data.getStringArrayListExtra("extra_result_selection_path");
            if (paths != null) {
                for (int i = 0; i < paths.size(); i++) {
                    ProjectDetailsDescEntity projectDetailsDescEntity = new ProjectDetailsDescEntity();
                    projectDetailsDescEntity.setValue(paths.get(i));
                    projectDetailsDescEntity.setType("image");
                    projectDetailsDescEntities.add(projectDetailsDescEntity);
                }
                projectAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void obtainData() {

    }

    public void show() {
        // A new dialog is built on each call and takes the place of the one stored in the dialog
        // field.
        dialog = new Dialog(getContextActivity(), R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(getContextActivity()).inflate(R.layout.dialog_release_new, null);
        view.findViewById(R.id.iv_shot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a granted result yet, the dialog stays open and the intent isn't
                // started; a later grant clicks this view again through requestPermissions.
                if (!requestPermissions(v)) {
                    return;
                }
                Intent intent = new Intent(getContextActivity(), CameraActivity.class);
                intent.putExtra("isforResult", true);
                intent.putExtra("camera_type",CameraActivity.TYPE_TAKE);
                getContextActivity().startActivityForResult(intent, 1);
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.iv_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!requestPermissions(v)) {
                    return;
                }
                // Sets up the Matisse selection spec (images only, one item, size filter,
                // original-size option, Glide engine), then starts MatisseActivity directly with
                // request code 1 rather than through the builder.
                Matisse.from(getContextActivity())
                        .choose(MimeType.ofImage(), false)
                        .countable(true)
                        .addFilter(new GifSizeFilter(32, 32, 5 * Filter.K * Filter.K))
                        .maxSelectable(1)
                        .originalEnable(true)
                        .maxOriginalSize(10)
                        .imageEngine(new Glide4Engine());
                Intent addphoto = new Intent(getContextActivity(), MatisseActivity.class);
                addphoto.putExtra("isInsert", false);
                addphoto.putExtra("isforResult", true);
                getContextActivity().startActivityForResult(addphoto, 1);
                dialog.dismiss();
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
        // Without a window the dialog is never shown, though its listeners are already set.
        if (window == null) {
            return;
        }
        // Pinned to the bottom at full width, so it shows as a sheet across the screen.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personalintroduction;
    }
}
