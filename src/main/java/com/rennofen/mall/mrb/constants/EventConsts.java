/*
 * Holds the identifiers for in-app events: int codes and string tags. The int codes are 1 to 14
 * with no gaps, so a new code should start at 15. Each string tag equals its own constant name,
 * which makes it easy to keep the values unique and to search for them.
 */
package com.rennofen.mall.mrb.constants;

/**
 * Grouped by kind: int codes first, then string tags.
 */
public class EventConsts {
    public static final int EVENT_LOGIN                 = 1;

    public static final int EVENT_LOGINOUT              = 2;

    public static final int EVENT_COUPON_RECEIVE_SUCCESS = 3;

    /**
     * The three store-selection codes are 4, 13 and 14. The last two were placed next to 4 rather
     * than in numeric order, so check the whole list before reusing a number.
     */
    public static final int EVENT_SUBSCRIBE_STORE_SEL = 4;
    public static final int EVENT_SUBSCRIBE_PRO_STORE_SEL = 13;
    public static final int EVENT_SUBSCRIBE_CASH_STORE_SEL = 14;

    public static final int EVENT_SELECT_ONECARD_PAY    = 5;

    public static final int EVENT_INPUT_ONECARD_PASSWORD    = 6;

    /**
     * EVENT_PAY_RESULT (7) and EVENT_ORDER_PAYSUCCESS (8) are separate codes, so a listener for
     * one doesn't receive the other.
     */
    public static final int EVENT_PAY_RESULT            = 7;
    public static final int EVENT_ORDER_PAYSUCCESS      = 8;

    public static final int EVENT_ORDER_SUBSCRIBE_SUCCESS = 9;

    public static final int EVENT_PROJECT_COLLECT_CHANGE = 10;

    public static final int EVENT_STORE_COLLECT_CHANGE = 11;

    public static final int EVENT_SUBMIT_COMMENT_SUCCESS = 12;

    /**
     * String tags are compared by value. Two constants with the same text would reach the same
     * listeners.
     */
    public static final String BG_GET_INFO_UPDATE = "BG_GET_INFO_UPDATE";

    public static final String GET_MSG_POINT_NUM = "GET_MSG_POINT_NUM";

    // 退款成功
    public static final String REFUND_SUCCESS = "REFUND_SUCCESS";

    /**
     * Tag for removing a conversation. Its value matches its name, like every other string tag
     * here.
     */
    public static final String DELETE_CONVERSATION = "DELETE_CONVERSATION";

    // 修改手机号成功
    public static final String UPDATE_MOBILE_SUCCESS = "UPDATE_MOBILE_SUCCESS";

    // 登录成功
    public static final String LOGIN_SUCCESS = "LOGIN_SUCCESS";

    //登录入驻成功
    public static final String LOGIN_MOVE_IN_SUCCESS = "LOGIN_MOVE_IN_SUCCESS";

    // 帖子发布成功
    public static final String POST_SUCCESS = "POST_SUCCESS";

    // 请求定位权限
    public static final String REQUEST_LOCATION_PERMISSIONS = "REQUEST_LOCATION_PERMISSIONS";

    // 首页布局变化
    public static final String LAYOUT_CHANGE = "LAYOUT_CHANGE";

    /**
     * Distinct from GET_MSG_POINT_NUM above, so listeners of one tag don't see posts to the other.
     */
    public static final String HOME_MSG_POINT_NUM               = "HOME_MSG_POINT_NUM";

     // 收到新的普通消息
    public static final String RECEIVE_NEW_COMMON_MSG = "RECEIVE_NEW_COMMON_MSG";

    // 收到新的系统消息
    public static final String RECEIVE_NEW_SYSTEM_MSG = "RECEIVE_NEW_SYSTEM_MSG";

    /**
     * 关联店铺成功
     */
    public static final String LINKED_STORE_SUCCESS = "LINKED_STORE_SUCCESS";
    /**
     * Its value differs from LINKED_STORE_SUCCESS, so the two tags reach separate listeners.
     */
    public static final String LINKED_STORE_RESULT = "LINKED_STORE_RESULT";
}
