/*
 * A reusable RecyclerView holder that finds child views by id once and caches them. Its setters
 * each look up a view, apply one property and return the holder, so calls can be chained. Most
 * setters cast to the expected widget and use it without a null check, so the id must exist in the
 * item layout and match that type; setEnable alone skips a missing view.
 */
package com.rennofen.mall.mrb.ui.mine.adapter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

public class ViewHolder extends RecyclerView.ViewHolder {

	private static final String TAG = ViewHolder.class.getSimpleName();
	/**
	 * Maps ids to views; getView fills it lazily and it lasts as long as this holder.
	 */
	private SparseArray<View> holder = null;


	public ViewHolder(View convertView ) {
		super(convertView);
		holder = new SparseArray<>();
	}

	/**
	 * 根据传入控件的Id ， 找出对应的控件
	 * 
	 * @param id
	 * @param <T>
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public <T extends View> T getView(@IdRes int id) {
		// A cache hit returns at once; a miss searches itemView and stores what it finds.
		View childView = holder.get(id);
		if (childView != null) {
			return (T) childView;
		} else {
			childView = itemView.findViewById(id);
			// Missing ids are not cached, so each later call searches again and returns null
			// again.
			if (childView == null)
				return null;
			holder.put(id, childView);
			return (T) childView;
		}
	}

	/**
	 * 给链接控件加链接
	 * 
	 * @param id
	 * @return
	 */
	public ViewHolder linkify(@IdRes int id) {
		View view = getView(id);

		// Linkify.ALL turns web addresses, email addresses, phone numbers and map addresses into
		// links; the view must be a TextView.
		Linkify.addLinks(((TextView) view), Linkify.ALL);
		return this;
	}

	/**
	 * 设置控件的透明
	 * 
	 * @param id
	 * @param alpha
	 * @return
	 */
	@SuppressLint("NewApi")
	public ViewHolder setAlpha(@IdRes int id, float alpha) {
		View view = getView(id);
		// View.setAlpha exists only from API 11, so older versions fall back to the animation
		// below.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			view.setAlpha(alpha);
		} else {
			// Use a AlphaAnimation because it keeps the alpha value
			AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
			// A zero duration with fill-after applies the alpha at once and keeps it in place.
			alphaAnimation.setDuration(0);
			alphaAnimation.setFillAfter(true);
			view.startAnimation(alphaAnimation);
		}
		return this;
	}

	/**
	 * 为控件设置颜色
	 * 
	 * @param id
	 * @param color
	 * @return
	 */
	public ViewHolder setBackgroundColor(@IdRes int id, int color) {
		View view = getView(id);
		view.setBackgroundColor(color);
		return this;
	}

	/**
	 * 为控件设置背景
	 * 
	 * @param id
	 * @param backgroundRes
	 * @return
	 */
	public ViewHolder setBackgroundRes(@IdRes int id, int backgroundRes) {
		View view = getView(id);
		view.setBackgroundResource(backgroundRes);

		return this;
	}

	/**
	 * 设置复选框
	 * 
	 * @param id
	 * @param checked
	 * @return
	 */
	public ViewHolder setCheck(@IdRes int id, boolean checked) {
		CheckBox view = (CheckBox) getView(id);
		view.setChecked(checked);
		return this;
	}
	
	/**
	 * 设置控件是否不可用
	 *
	 * @return
	 */
	public ViewHolder setEnable(@IdRes int id,boolean enabled){
		View view = getView(id);
		// This is the one setter that tolerates an id missing from the layout.
		if(view!=null){
			view.setEnabled(enabled);
		}
		return this;
	}

	/**
	 * 设置图标
	 * 
	 * @param id
	 * @param bm
	 * @return
	 */
	public ViewHolder setImageBitmap(@IdRes int id, Bitmap bm) {
		ImageView view = (ImageView) getView(id);
		view.setImageBitmap(bm);
		return this;
	}

	public ViewHolder setImageDrawable(@IdRes int id, Drawable drawable) {
		ImageView view = (ImageView) getView(id);
		view.setImageDrawable(drawable);
		return this;
	}

	public ViewHolder setImageResource(@IdRes int id, int resId) {
		ImageView view = (ImageView) getView(id);
		view.setImageResource(resId);

		return this;
	}

	/**
	 * 设置控件不可见 INVISIBLE（不可见不消失）
	 * 
	 * @param id
	 * @return
	 */
	public ViewHolder setInvisible(@IdRes int id) {
		View view = getView(id);
		view.setVisibility(View.INVISIBLE);
		return this;
	}

	/**
	 * 单选框
	 * 
	 * @param id
	 * @param selected
	 * @return
	 */
	public ViewHolder setRadio(@IdRes int id, boolean selected) {
		RadioButton view = (RadioButton) getView(id);
		view.setChecked(selected);
		return this;
	}

	public ViewHolder setTag(@IdRes int id, Object value) {
		View view = getView(id);
		view.setTag(value);
		return this;
	}

	/**
	 * 设置文本内容
	 * 
	 * @param id
	 * @param text
	 * @return
	 */
	public ViewHolder setText(@IdRes int id, String text) {
		TextView view = (TextView) getView(id);
		view.setText(text);
		return this;
	}

	/**
	 * 设置字体颜色
	 * 
	 * @param id
	 * @param textColor
	 * @return
	 */
	public ViewHolder setTextColor(@IdRes int id, int textColor) {
		TextView view = (TextView) getView(id);
		// textColor is a color resource id that is resolved here; a raw color value passed in
		// would be looked up as an id.
		view.setTextColor(view.getResources().getColor(textColor));
		return this;
	}

	/**
	 * 设置字体
	 * 
	 * @param typeface
	 * @return
	 */
	public ViewHolder setTypeface(Typeface typeface, @IdRes int... viewIds) {
		// Applies to each given id in turn, adding subpixel positioning to the existing paint
		// flags rather than replacing them.
		for (int viewId : viewIds) {
			TextView view = (TextView) getView(viewId);
			view.setTypeface(typeface);
			view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		}
		return this;
	}

	/**
	 * 设置控件是否可见
	 * 
	 * @param id
	 * @param visible
	 * @return
	 */
	public ViewHolder setVisible(@IdRes int id, boolean visible) {
		View view = getView(id);
		// false means GONE, which frees the space; setInvisible hides the view but keeps its
		// space.
		view.setVisibility(visible ? View.VISIBLE : View.GONE);
		return this;
	}

	/**
	 * Sets a keyed tag; Android requires the key to be an id resource declared by the app.
	 */
	public ViewHolder setTag(@IdRes int viewId, int key, Object tag) {
		View view = getView(viewId);
		view.setTag(key, tag);
		return this;
	}

	public ViewHolder setText(@IdRes int viewId, Spanned spanned) {
		// The TextView type is inferred from the assignment, so an id pointing at another kind of
		// view throws ClassCastException here.
		TextView view = getView(viewId);
		view.setText(spanned);
		return this;
	}
}
