/*
 * Draws the custom messages in the TUIKit chat list. onDraw parses the custom data twice. The
 * first parse reads only the common type. Only for the change-artisan type, a second parse reads
 * the full ApplyChangeBeauMsgEntity. onDraw then adds either the inflated card or a plain
 * unsupported-message text view to the bubble. Malformed JSON ends up as unsupported text instead
 * of an exception leaving onDraw.
 */
package com.rennofen.mall.mrb.ui.msg.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.entity.BaseCustomMsgEntity;
import com.rennofen.mall.mrb.entity.appointment.ApplyChangeBeauMsgEntity;
import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * 聊天里自定义消息的显示：消息内容是 BaseCustomMsgEntity 的 JSON，按 messageType 选择样式。
 * 100010 为更换手艺人通知（项目、服务类型、服务时间和协商状态），其他类型显示为不支持的消息。
 */
public class CustomMsgParseListener implements IOnCustomMessageDrawListener {

    /**
     * Must equal the messageType the sender writes into the JSON; any other value is drawn as
     * unsupported.
     */
    public static final int MSG_TYPE_APPLY_CHANGE_BEAU = 100010;

    /**
     * Used for inflating views, creating the fallback TextView and Glide loads. It is held as long
     * as this listener lives.
     */
    private Context mContext;

    public CustomMsgParseListener(Context context) {
        mContext = context;
    }

    @Override
    public void onDraw(ICustomMessageViewGroup parent, MessageInfo info) {
        // May be null for a message without custom data; parsing is then skipped and the fallback
        // text is shown.
        String data = info.getCustomData();
        ApplyChangeBeauMsgEntity changeEntity = null;
        try {
            // For example, data whose messageType is 100010 goes on to the second, full parse. Any
            // other value leaves changeEntity null.
            BaseCustomMsgEntity msgEntity = data == null ? null : GsonUtils.fromJson(data, BaseCustomMsgEntity.class);
            if (msgEntity != null && msgEntity.getMessageType() == MSG_TYPE_APPLY_CHANGE_BEAU) {
                changeEntity = GsonUtils.fromJson(data, ApplyChangeBeauMsgEntity.class);
            }
        } catch (RuntimeException e) {
            changeEntity = null;
        }
        if (changeEntity != null) {
            parent.addMessageContentView(getApplyChangeBeauView(changeEntity));
        } else {
            // A new TextView is built on every draw; nothing is reused between messages.
            TextView textView = new TextView(mContext);
            textView.setText(R.string.ui_custom_msg_unsupported);
            parent.addMessageContentView(textView);
        }
    }

    private View getApplyChangeBeauView(ApplyChangeBeauMsgEntity entity) {
        // Inflated without a parent, so layout parameters of the root come from the container that
        // addMessageContentView puts it in.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_custom_msg_apply_change_beau, null, false);
        ImageView ivIcon = view.findViewById(R.id.iv_package_icon);
        TextView tvTitle = view.findViewById(R.id.tv_package_title);
        TextView tvServiceType = view.findViewById(R.id.tv_service_type);
        TextView tvServiceTime = view.findViewById(R.id.tv_service_time);
        TextView tvState = view.findViewById(R.id.tv_msg_state);
        Glide.with(mContext).load(entity.getPackageIcon()).into(ivIcon);
        tvTitle.setText(entity.getPackageTitle());
        tvServiceType.setText(entity.getServiceType());
        tvServiceTime.setText(entity.getServiceTime());
        // The state is compared with ordinals of MSG_STATE, so the sender's integer follows the
        // order in which the enum declares its constants. Reordering them changes the meaning. A
        // value equal to AGREE.ordinal() shows the agree text. Any value matching neither AGREE
        // nor REFUSE, including unknown ones, shows the apply text.
        int state = entity.getMessageState();
        if (state == ApplyChangeBeauMsgEntity.MSG_STATE.AGREE.ordinal()) {
            tvState.setText(R.string.ui_custom_msg_state_agree);
        } else if (state == ApplyChangeBeauMsgEntity.MSG_STATE.REFUSE.ordinal()) {
            tvState.setText(R.string.ui_custom_msg_state_refuse);
        } else {
            tvState.setText(R.string.ui_custom_msg_state_apply);
        }
        return view;
    }
}
