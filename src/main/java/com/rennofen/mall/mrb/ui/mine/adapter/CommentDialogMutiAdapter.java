/*
 * Renders a flat comment list with four item types: 1 is a top-level comment, 2 is a reply, 3 is
 * the "expand more" control and 4 is an empty placeholder, each with its own layout. convert
 * switches on getItemType and casts the item to the entity class for that code, so an item's type
 * code must match its class or a ClassCastException follows. The like area, the comment group and
 * the more control each get the item type as their tag and are registered through
 * addOnClickListener, so a single child-click handler in the host can tell the kinds apart.
 * Replies to a named user are built as a span with emoji images and a grey name.
 */
package com.rennofen.mall.mrb.ui.mine.adapter;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennofen.mall.core.image.ImageHelper;
import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.entity.mine.FirstLevelCommentEntity;
import com.rennofen.mall.mrb.entity.mine.MoreCommentEntity;
import com.rennofen.mall.mrb.entity.mine.SecondLevelCommentEntity;
import com.rennofen.mall.mrb.widgets.TextMovementMethods;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommentDialogMutiAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * The codes passed to addItemType must be the values the entities return from getItemType. An
     * item with an unregistered code has no layout to use.
     */
    public CommentDialogMutiAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(1, R.layout.item_comment_new);
        addItemType(2, R.layout.item_comment_child_new);
        addItemType(3, R.layout.item_comment_new_more);
        addItemType(4, R.layout.item_comment_empty);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        // Codes without a case fall to default and are left as inflated, with no data bound.
        switch (item.getItemType()) {
            case 4:
                bindEmpty(helper, item);
                break;
            case 1: // 父评论
                bindCommentParent(helper, (FirstLevelCommentEntity) item);
                break;
            case 3:
                bindCommonMore(helper, (MoreCommentEntity) item);
                break;
            case 2:
                bindCommentChild(helper, (SecondLevelCommentEntity) item);
                break;
            default:
                break;
        }
    }

    /**
     * The empty layout shows no item data, so nothing is bound here.
     */
    private void bindEmpty(@NonNull BaseViewHolder helper, MultiItemEntity item) {
    }

    private void bindCommentParent(@NonNull BaseViewHolder helper, FirstLevelCommentEntity item) {
        LinearLayout llLike = helper.getView(R.id.ll_like);
        RelativeLayout rlGroup = helper.getView(R.id.rl_group);
        TTImageView ivHeader = helper.getView(R.id.iv_header);
        ImageView ivLike = helper.getView(R.id.iv_like);
        TextView tvLikeCount = helper.getView(R.id.tv_like_count);
        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvAuthor = helper.getView(R.id.tv_author);

        // Any listener left on the recycled view is dropped first. The view is then registered
        // with the base adapter's child-click mechanism.
        llLike.setOnClickListener(null);
        // The tag holds the item type, so the shared child-click handler can tell a top-level
        // comment from a reply.
        llLike.setTag(item.getItemType());
        helper.addOnClickListener(R.id.ll_like);
        rlGroup.setTag(item.getItemType());
        helper.addOnClickListener(R.id.rl_group);

        ivLike.setImageResource(item.getLikeState() == 0 ? R.mipmap.icon_comment_like : R.mipmap.icon_comment_like_yes);
        // A null like string becomes empty text. The count is hidden when the like number is 0 or
        // less, whatever the string holds.
        tvLikeCount.setText(item.getLikeNumStr() == null ? "" : item.getLikeNumStr());
        tvLikeCount.setVisibility(item.getLikeNum() <= 0 ? View.GONE : View.VISIBLE);

        // An empty or null nickname becomes a single space. The content goes through FaceManager
        // so that emoji codes render as images, and an empty content is also replaced by a space.
        helper.setText(R.id.tv_time, item.getCreateTimeStr()).
                setText(R.id.tv_user_name, TextUtils.isEmpty(item.getMemberNickName()) ? " " : item.getMemberNickName());
        // 加表情
        FaceManager.handlerEmojiText(tvContent, !TextUtils.isEmpty(item.getContent()) ? item.getContent() : " ", false);

        ImageHelper.obtainImage(mContext, item.getMemberLogo(), ivHeader);
        tvAuthor.setVisibility(item.getIsAuthor() == 1 ? View.VISIBLE : View.GONE);

    }

    /**
     * The order of checks decides the label. A total of 0 or less always gives the plain label
     * with a down arrow, even when expanded. Otherwise expandedAll gives "收回" with an up arrow.
     * Otherwise expanded gives the plain label. Otherwise the count is shown, so a total of 5 that
     * is not expanded reads "展开更多回复(5)".
     */
    private void bindCommonMore(@NonNull BaseViewHolder helper, MoreCommentEntity item) {
        LinearLayout llGroup = helper.getView(R.id.ll_group);
        TextView tvMore = helper.getView(R.id.tv_more);
        ImageView ivMore = helper.getView(R.id.iv_more);
        if (item.getTotalCount() <= 0) {
            tvMore.setText("展开更多回复");
            ivMore.setImageResource(R.mipmap.icon_comment_down);
        } else if (item.isExpandedAll()) {
            tvMore.setText("收回");
            ivMore.setImageResource(R.mipmap.icon_comment_up);
        } else if (item.isExpanded()) {
            tvMore.setText("展开更多回复");
            ivMore.setImageResource(R.mipmap.icon_comment_down);
        } else {
            tvMore.setText("展开更多回复(" + item.getTotalCount() + ")");
            ivMore.setImageResource(R.mipmap.icon_comment_down);
        }

        llGroup.setTag(item.getItemType());
        helper.addOnClickListener(R.id.ll_group);
    }

    /**
     * Binds a reply row with the same click wiring as a top-level comment. Unlike that method, the
     * like string and the content are passed on without a null or empty check.
     */
    private void bindCommentChild(@NonNull BaseViewHolder helper, SecondLevelCommentEntity item) {
        LinearLayout llLike = helper.getView(R.id.ll_like);
        RelativeLayout rlGroup = helper.getView(R.id.rl_group);
        TTImageView ivHeader = helper.getView(R.id.iv_header);
        ImageView ivLike = helper.getView(R.id.iv_like);
        TextView tvLikeCount = helper.getView(R.id.tv_like_count);
        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvAuthor = helper.getView(R.id.tv_author);

        llLike.setOnClickListener(null);
        llLike.setTag(item.getItemType());
        helper.addOnClickListener(R.id.ll_like);
        rlGroup.setTag(item.getItemType());
        helper.addOnClickListener(R.id.rl_group);

        ImageHelper.obtainImage(mContext, item.getMemberLogo(), ivHeader);
        ivLike.setImageResource(item.getLikeState() == 0 ? R.mipmap.icon_comment_like : R.mipmap.icon_comment_like_yes);
        tvLikeCount.setText(item.getLikeNumStr());
        tvLikeCount.setVisibility(item.getLikeNum() <= 0 ? View.GONE : View.VISIBLE);
        tvAuthor.setVisibility(item.getIsAuthor() == 1 ? View.VISIBLE : View.GONE);
        // A new movement method is created on every bind and captured by the text click listener
        // below. The span-click check therefore always refers to this bind's instance.
        TextMovementMethods movementMethods = new TextMovementMethods();
        // A replyId of 0 shows the content with emoji and clears any movement method left over
        // from a recycled reply row. Any other value shows the "回复 name" span and attaches the
        // movement method.
        if (item.getReplyId() == 0) {
            FaceManager.handlerEmojiText(tvContent, item.getContent(), false);
            tvContent.setMovementMethod(null);
        } else {
            tvContent.setText(makeReplyCommentSpan(item.getAtMemberNickName(), item.getAtMemberId() + "", item.getContent()));
            tvContent.setMovementMethod(movementMethods);

        }
        // A TextView with its own click listener takes the taps that would otherwise reach the
        // row. This listener forwards each tap to itemView, except when the movement method
        // reports that a span handled it.
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (movementMethods.isSpanClick()) return;
                helper.itemView.performClick();
            }
        });
        helper.setText(R.id.tv_time, item.getCreateTimeStr()).setText(R.id.tv_user_name, TextUtils.isEmpty(item.getMemberNickName()) ? " " : item.getMemberNickName());
    }

    /**
     * Builds "回复 name  content", with two spaces before the content. Each bracketed token that
     * FaceManager resolves to a bitmap becomes an ImageSpan. Tokens it cannot resolve stay as
     * plain text.
     */
    private SpannableStringBuilder makeReplyCommentSpan(String atUserName, String atUserId, String content) {
        String allContent = String.format("回复 %s  %s", atUserName, content);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(allContent);
        // The lazy match stops at the first closing bracket, so "[a][b]" yields two tokens, and
        // whitespace inside the brackets prevents a match.
        Pattern compile = Pattern.compile("\\[(\\S+?)\\]");
        Matcher matcher = compile.matcher(allContent);
        while(matcher.find()) {
            Bitmap emoji = FaceManager.getEmoji(matcher.group());
            if (emoji != null) {
                spannableStringBuilder.setSpan(new ImageSpan(mContext, emoji), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        if (!TextUtils.isEmpty(atUserName)) {
            // The grey span starts just after "回复" and covers the space plus the name. For the
            // name "Tom" this is 2 + 1 + 3 = 6, so the span covers indices 2 to 6. An empty or
            // null name gets no grey span.
            int atUserIdEnd = "回复".length() + 1 + atUserName.length();
            spannableStringBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_999999)), "回复".length(), atUserIdEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableStringBuilder;
    }
}
