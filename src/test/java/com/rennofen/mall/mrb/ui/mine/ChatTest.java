package com.rennofen.mall.mrb.ui.mine;

import android.app.Activity;

import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.host.Host;
import com.rennofen.mall.mrb.server.BackendStandIn;
import com.rennofen.mall.mrb.ui.msg.act.ChatActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A signed beautician opens the chat with the customer of a live appointment on home, as far
 * as the IM kit's stand-in goes (the chat screen with the customer; no messages travel).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Test
    public void beauticianOpensTheChatWithTheCustomer() throws Exception {
        BackendStandIn.start();
        Activity main = Host.logIn("13800138002", "abc12345");
        Host.waitFor(() -> Host.shows(main, "美白焕肤疗程"));
        Host.tap(main.findViewById(R.id.iv_msg));
        Activity chat = Host.follow(main);
        assertTrue(Host.describe(chat), chat instanceof ChatActivity);
        ChatInfo with = (ChatInfo) chat.getIntent().getSerializableExtra("CHAT_INFO");
        assertEquals("member_503", with.getId());
        assertTrue(Host.describe(chat), Host.shows(chat, "赵女士"));
    }
}
