/* Stand-in for Tencent IM TUIKit (com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout): a text box with a send button; sending hands a text message to the MessageHandler. Only text input exists here, so the disable/enable calls for other actions change nothing. */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

public class InputLayout extends LinearLayout {
    private final EditText inputText;
    private MessageHandler messageHandler;

    public interface MessageHandler {
        void sendMessage(MessageInfo msg);
    }

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.rgb(0xF6, 0xF6, 0xF6));
        inputText = new EditText(context);
        inputText.setTextColor(Color.BLACK);
        addView(inputText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = inputText.getText().toString();
                if (TextUtils.isEmpty(text.trim()) || messageHandler == null) {
                    return;
                }
                messageHandler.sendMessage(MessageInfoUtil.buildTextMessage(text));
                inputText.setText("");
            }
        });
        addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText getInputText() {
        return inputText;
    }

    public void setMessageHandler(MessageHandler handler) {
        messageHandler = handler;
    }

    public void disableAudioInput(boolean disable) {
    }

    public void disableEmojiInput(boolean disable) {
    }

    public void disableMoreInput(boolean disable) {
    }

    public void disableCaptureAction(boolean disable) {
    }

    public void disableSendPhotoAction(boolean disable) {
    }

    public void disableVideoRecordAction(boolean disable) {
    }

    public void disableSendFileAction(boolean disable) {
    }

    public void enableAudioCall() {
    }

    public void enableVideoCall() {
    }
}
