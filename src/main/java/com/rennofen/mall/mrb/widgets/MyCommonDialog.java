/*
 * A dialog that can only be made through its nested Builder, because the constructors are private.
 * The builder collects a content view, size, gravity, animation and theme. Its bulider method
 * creates the dialog and applies these settings to the window. Afterwards, findView, setText and
 * setOnClickListener find children of that content view by id.
 */
package com.rennofen.mall.mrb.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.rennofen.mall.mrb.R;

public class MyCommonDialog extends Dialog {
    private View mDialogView;
    
    /**
     * A builder with no view throws before the window is touched. An animation of 0 is the unset
     * default and leaves the theme's window animation in place.
     */
    private void apply(Builder builder) {
        mDialogView = builder.mView;
        
        if (mDialogView == null) {
            throw new NullPointerException("layout is null");
        }
        
        setContentView(mDialogView);
        
        Window window = getWindow();
        window.setLayout(builder.mWidth, builder.mHeight);
        window.setGravity(builder.mGravity);
        
        if (builder.mAnimation != 0) {
            window.setWindowAnimations(builder.mAnimation);
        }
    }
    
    /**
     * The cast is unchecked, so asking for the wrong view type fails with a ClassCastException
     * where the result is assigned.
     */
    public <T extends View> T findView(int id) {
        return (T) mDialogView.findViewById(id);
    }
    
    /**
     * A null listener is skipped and does not clear an existing one. An id that is not in the
     * content view makes findViewById return null and the call throw.
     */
    public void setOnClickListener(int id, View.OnClickListener listener) {
        if (listener != null) {
            mDialogView.findViewById(id).setOnClickListener(listener);
        }
    }
    
    public void setText(int id, String str) {
        TextView tv = (TextView) mDialogView.findViewById(id);
        tv.setText(str);
    }
    
    public void setWindowSize(int width, int height) {
        getWindow().setLayout(width, height);
    }
    
    private MyCommonDialog(Context context) {
        this(context, 0);
    }
    
    private MyCommonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
    
    public static class Builder {
        private Context mContext;
        private int mThemeResId;
        /**
         * By default the window wraps its content and sits in the centre of the screen.
         */
        private int mWidth = WindowManager.LayoutParams.WRAP_CONTENT;
        private int mHeight = WindowManager.LayoutParams.WRAP_CONTENT;
        private View mView;
        private int mGravity = Gravity.CENTER;
        private int mAnimation;
        
        public Builder(Context context) {
            this(context, R.style.common_dialog);
        }
        
        public Builder(Context context, int themeResId) {
            mContext = context;
            mThemeResId = themeResId;
        }
    
        public Builder setView(int layoutId) {
            // Inflating without a parent drops the root's layout_ attributes; the window size
            // comes from mWidth and mHeight instead.
            mView = LayoutInflater.from(mContext).inflate(layoutId, null);
            return this;
        }
        
        public Builder setView(View view) {
            mView = view;
            return this;
        }
        
        public Builder setWidth(int width) {
            mWidth = width;
            return this;
        }
        
        public Builder setHeight(int height) {
            mHeight = height;
            return this;
        }
        
        public Builder setGravity(int gravity) {
            mGravity = gravity;
            return this;
        }
        
        public Builder setAnimation(int animationId) {
            mAnimation = animationId;
            return this;
        }
    
        /**
         * Sets both the animation and bottom gravity; a later setGravity or setAnimation call
         * overrides one of them.
         */
        public Builder showAnimationFormBottom() {
            mAnimation = R.style.main_menu_anim_style;
            mGravity = Gravity.BOTTOM;
            return this;
        }
        
        /**
         * Each call builds a new dialog from the current settings, so one builder can produce
         * several dialogs.
         */
        public MyCommonDialog bulider() {
            MyCommonDialog boxDialog = new MyCommonDialog(mContext, mThemeResId);
            boxDialog.apply(this);
            return boxDialog;
        }
    }
}
