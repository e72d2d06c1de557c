package com.rennofen.mall.mrb.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * <p>描述：接收微信回调消息的入口类，回调处理由 WXCallbackActivity 完成</p>
 * 这个类必须在包名.wxapi的路径下，名字还是这个类名字
 */
public class WXEntryActivity extends WXCallbackActivity {
}
