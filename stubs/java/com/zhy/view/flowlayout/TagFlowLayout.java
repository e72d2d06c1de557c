/* Stand-in for zhy flowlayout (com.zhy.view.flowlayout): a FlowLayout of tags made by a TagAdapter; a tap
 * toggles the tag's checked state and reaches the OnTagClickListener. */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class TagFlowLayout extends FlowLayout {

    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setLayout(this);
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    void changeAdapter() {
        removeAllViews();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View view = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            final TagView tagView = new TagView(getContext());
            view.setDuplicateParentStateEnabled(true);
            MarginLayoutParams tagParams;
            if (view.getLayoutParams() instanceof MarginLayoutParams) {
                tagParams = new MarginLayoutParams((MarginLayoutParams) view.getLayoutParams());
            } else {
                tagParams = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }
            tagParams.width = LayoutParams.WRAP_CONTENT;
            tagParams.height = LayoutParams.WRAP_CONTENT;
            tagView.addView(view, new ViewGroup.LayoutParams(
                    view.getLayoutParams() != null ? view.getLayoutParams().width : LayoutParams.WRAP_CONTENT,
                    view.getLayoutParams() != null ? view.getLayoutParams().height : LayoutParams.WRAP_CONTENT));
            addView(tagView, tagParams);
            final int position = i;
            // The zhy TagFlowLayout has a maximum-selection count, a set of selected positions, a
            // select listener and saved selection state. Here each tap only toggles its own
            // TagView. Rebuilding through changeAdapter drops every checked state.
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    tagView.toggle();
                    if (tagView.isChecked()) {
                        mTagAdapter.onSelected(position, tagView.getTagView());
                    } else {
                        mTagAdapter.unSelected(position, tagView.getTagView());
                    }
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                    }
                }
            });
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
