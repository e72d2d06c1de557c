/*
 * Offers a bottom-sheet picker with shooting, photo-album and cancel choices, shown only after
 * camera and storage permissions are granted. The constructor builds the dialog and wires its
 * three click handlers once. show() asks for the permissions through RxPermissions and either
 * opens the dialog or shows a toast. Each choice calls the optional listener and then closes the
 * dialog; the listener field is read at click time, so it can be set at any point before a tap.
 */
package com.rennofen.mall.mrb.utils;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.widgets.MyCommonDialog;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class MrbPicturesDialog {


    private MyCommonDialog dialog;
    private Activity activity;
    /**
     * May stay null, in which case both choices only close the dialog.
     */
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void photoAlbum();

        void shooting();
    }

    /**
     * The isShowing guard makes repeated calls harmless, for example when a click handler
     * dismisses a dialog that is already closed.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    /**
     * 构造 必须传递activity
     * @param activity
     */
    public MrbPicturesDialog(Activity activity) {
        this.activity = activity;
        // Must run before bindClickListeners, which dereferences the dialog this call creates.
        createDialog();
        bindClickListeners();

    }

    /**
     * Relabels the two choice views; this works at any time after construction because the
     * constructor has already built the dialog.
     */
    public void setText(String shooting,String album){
        dialog.setText(R.id.shooting,shooting);
        dialog.setText(R.id.photo_album,album);
    }

    public void show() {
        // RxPermissions emits a single Boolean for a multi-permission request, and it is true only
        // when all three permissions are granted.
        new RxPermissions(activity).request(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // The not-showing check keeps a second show() call, made while the
                            // dialog is open, from showing it again.
                            if (dialog != null && !dialog.isShowing()) {
                                dialog.show();
                            }
                        } else {
                            ToastUtils.showShort(StringUtils.getString(R.string.permissions_toast));
                        }
                    }
                });


    }


    /**
     * 创建dialog
     *
     */
    private void createDialog() {
        dialog = new MyCommonDialog.Builder(activity)
                .setView(R.layout.dialog_pictures_select)
                .setWidth(WindowManager.LayoutParams.MATCH_PARENT)
                .showAnimationFormBottom()
                .bulider();
    }

    private void bindClickListeners() {
       dialog.setOnClickListener(R.id.shooting, new View.OnClickListener() {
           @Override
           public void onClick(View v) {
              // The listener runs while the dialog is still visible; the dialog is dismissed only
              // after the listener returns.
              if(itemClickListener != null)  itemClickListener.shooting();
               dismiss();
           }
       });
       dialog.setOnClickListener(R.id.photo_album, new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               if(itemClickListener != null)  itemClickListener.photoAlbum();
               dismiss();
           }
       });
       dialog.setOnClickListener(R.id.cancel, new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               dismiss();
           }
       });
    }

}
