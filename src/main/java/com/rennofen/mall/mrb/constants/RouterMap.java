/*
 * Route paths for ARouter navigation. Each one joins a private group prefix and a page segment,
 * for example HOME_TAB = "/home" + "/main" = "/home/main". INTERCEPTOR_PATH and INTERCEPTOR_LOGIN
 * are not routes: they are a key and the int value 2 that marks a route as needing login. A route
 * matches only when its string equals the path registered on the target page. The constant names
 * can change freely, but the values can't.
 */
package com.rennofen.mall.mrb.constants;

/**
 * Groups are marked by separator comments. A few constants sit in a section other than their
 * group, such as MINE_PROJECTTEMPLATE_LIST, which uses the mine prefix under the project section.
 */
public class RouterMap {
    /**
     * ARouter takes a path's first segment as its group, so every route built on this prefix falls
     * in the "home" group.
     */
    private static final String HOME_PATH = "/home";
    private static final String USER_PATH = "/user";
    /**
     * Used by PROJECT_DETAIL and ADD_PROJECT_CARD only. The project template list lives under the
     * mine prefix.
     */
    private static final String PROJECT_PATH = "/project";
    /**
     * Prefix for the appointment, order detail, comment, call-up and service-time pages in the
     * order section.
     */
    private static final String ORDER_PATH = "/order";
    /**
     * Prefix for the scheduling pages and the order scan page.
     */
    private static final String SERVICE_PATH = "/service";
    /**
     * Besides login and registration, this group holds the settlement and audit pages, the general
     * web page and the agreement page. WEB_ACTIVITY resolves to "/login/web_activity".
     */
    private static final String LOGIN_PATH = "/login";
    /**
     * The largest group, covering profile, staff, wallet, video, seckill, brand and refund pages.
     * Segments must be copied exactly as written, for example "/mine/refunOrderdlist" and
     * "/mine/employessdetails", because they don't follow the constant names.
     */
    private static final String MINE_PATH = "/mine";
    /**
     * Backs the two analysis routes, "/analysis/staff" and "/analysis/data".
     */
    private static final String ANALYSIS_PATH = "/analysis";
    /**
     * Prefix for the chat page, the system message list and the combined message list.
     */
    private static final String MSG_PATH = "/msg";
    /**
     * Prefix for the coupon management and detail pages. It also holds EXPERIENCE_TICKET_DETAIL,
     * while the experience ticket list uses the mine prefix.
     */
    private static final String COUPON_PATH = "/coupon";
    /**
     * Prefix for the VIP list, detail and add pages.
     */
    private static final String VIP_PATH = "/vip";
    // 启动页 || MainAct
    public static final String HOME_TAB = HOME_PATH + "/main";

    /*****************************主页**********************************************/
    //拦截器地址
    public static final String INTERCEPTOR_PATH = "interceptor_path";
    //需要登录
    public static final int INTERCEPTOR_LOGIN = 2;
    //主页地址
    public static final String HOME_SCHAME = HOME_PATH + "/schame";
    /**
     * Resolves to "/home/browser". This is a different route from WEB_ACTIVITY
     * ("/login/web_activity"), so the two open different registered pages.
     */
    public static final String HOME_BROWER= HOME_PATH + "/browser";

    /*****************************登录**********************************************/
    //登录
    public static final String LOGIN_ACTIVITY = LOGIN_PATH + "/login_activity";
    //注册
    public static final String REGISTER_ACTIVITY = LOGIN_PATH + "/register_activity";
    //输入邀请码
    public static final String INPUT_INVITE_CODE = LOGIN_PATH + "/inputInviteCode";
    //密码设置页
    public static final String SET_PWD = LOGIN_PATH + "/setPwd";
    //商家入驻页面
    public static final String CHOOSE_SETTLED_TYPE = LOGIN_PATH + "/chooseSettledType";
    //个体户自然人认证
    public static final String INDIVIDUAL_RESIDENCE = LOGIN_PATH + "/individual_residence";
    //企业法人入驻认证
    public static final String LEGAL_PERSON_AUTH = LOGIN_PATH + "/legalPersonAuth";
    //营业执照认证页
    public static final String BUSINESS_LICENSE_AUTH = LOGIN_PATH + "/businessLicenseAuth";
    //补充店铺信息
    public static final String SUPPLEMENT_STORE_INFO = LOGIN_PATH + "/supplementStoreInfo";
    //法人非联网认证
    public static final String LEGAL_PERSON_AUTH_MANUAL = LOGIN_PATH + "/legalPersonAuthManual";
    //入驻状态页
    public static final String RESIDENCE_STATE = LOGIN_PATH + "/residence_state";
    //个体户、企业审核界面
    public static final String AUDIT_STATE = LOGIN_PATH + "/auditState";
    //通用浏览界面
    public static final String WEB_ACTIVITY = LOGIN_PATH + "/web_activity";
    //入驻协议H5界面
    public static final String LOGIN_AGREEMENT_ACTIVITY = LOGIN_PATH + "/login_agreement";

    /*****************************我的**********************************************/
    // 切换机构
    public static final String MINE_SWITCH_ORGANIZATION = MINE_PATH + "/switchOrganization";
    //我的——发布&修改活动
    public static final String MINE_PLATFORM_ACTIVITY         = MINE_PATH + "/platformActivity";
    // 员工标签修改
    public static final String MINE_EMPLEYEE_LABLE = MINE_PATH + "/personalLabel";
    //我的——基本信息
    public static final String MINE_BASE_INFO                 = MINE_PATH + "/baseInfo";

    //我的——商家信息
    public static final String MINE_COMPANY_OR_STORE_INFO     = MINE_PATH + "/companyOrStoreInfo";

    //我的——个人信息
    public static final String MINE_PERSONAL_INFO     = MINE_PATH + "/personalInfo";

    //技师个人信息修改
    public static final String MINE_BEAU_INFO = MINE_PATH + "/beauInfo";

    //全部分店
    public static final String MINE_ALL_BRANCH_STORE          = MINE_PATH + "/allBranchStore";
    //完善店铺证书
    public static final String EDIT_STORE_CERTIFICATE = MINE_PATH + "/edit_store_certificate";
    //完善店铺信息
    public static final String EDIT_STORE_INFO         = MINE_PATH + "/edit_store_info";
    //我的——职工管理
    public static final String MINE_STAFF_MANAGEMENT          = MINE_PATH + "/staffManagement";
    /**
     * Resolves to "/mine/staffManagementSelectPost". It shares the start of MINE_STAFF_MANAGEMENT
     * but is a separate route, because matching uses the whole string.
     */
    public static final String MINE_STAFF_MANAGEMENT_SELECT_POST          = MINE_PATH + "/staffManagementSelectPost";
    //我的——开设店铺
    public static final String MINE_SIGNSTOREINFO             = MINE_PATH + "/signstoreinfo";
    //我的——个人技能证书
    public static final String MINE_PERSONAL_SKILL_CERTIFIFICATE     = MINE_PATH + "/personalSkillCertificate";
    //我的——任务中心
    public static final String MINE_TASK_CENTER         = MINE_PATH + "/taskCenter";
    //我的——关于
    public static final String MINE_ABOUT                     = MINE_PATH + "/about";
    //我的——系统设置
    public static final String MINE_SETTINGS                  = MINE_PATH + "/settings";
    //我的——添加技师
    public static final String MINE_ADDARTISANS               = MINE_PATH + "/addartisans";
    //我的——更换绑定店铺
    public static final String MINE_SELECTSTORE               = MINE_PATH + "/selectstore";
    //我的——绑定银行卡
    public static final String MINE_ADDBANKCARD               = MINE_PATH + "/addbankcard";
    //我的——转给别人
    public static final String MINE_TOPOST                    = MINE_PATH + "/topost";
    //我的——招募
    public static final String MINE_RECRUITINGPERSONNEL       = MINE_PATH + "/recruitingpersonnel";
    //我的——新建项目
    public static final String MINE_NEWPROJECT                = MINE_PATH + "/newproject";
    //我的——招募列表
    public static final String MINE_RECRUITINGLIST            = MINE_PATH + "/recruitinglist";
    //我的——钱包
    public static final String MINE_MYWALLET                  = MINE_PATH + "/mywallet";
    //我的——提现
    public static final String MINE_WITHDRAWAL                = MINE_PATH + "/withdrawal";
    //我的——账单
    public static final String MINE__BILL                      = MINE_PATH + "/bill";


    //我的——结算及入驻信息
    public static final String MINE__BILL_SETTLEMENT           = MINE_PATH + "/bill_settlement";
    //我的——结算及入驻信息支付成功
    public static final String MINE__BILL_PAY_SUCCESS          = MINE_PATH + "/bill_pay_success";
    //我的——绑定银行卡列表
    public static final String MINE_BANKCARDLIST              = MINE_PATH + "/bankcardlist";
    //我的——报名天使店
    public static final String MINE_ADDRECRUITING             = MINE_PATH + "/addrecruiting";
    //我的——技师管理
    public static final String MINE_ARTISANSMANAGER           = MINE_PATH + "/artisansmanager";
    //我的——技师详情
    public static final String MINE_ARTISANSDETAILS           = MINE_PATH + "/artisansdetails";
    //我的——我的招募
    public static final String MINE_RECRUITINGDETAILS         = MINE_PATH + "/recruitingdetails";
    //我的——技师列表
    public static final String MINE_ARTISANSLIST              = MINE_PATH + "/artisanslist";
    //我的——技师编辑信息
    public static final String MINE_RECRUITINGINFO            = MINE_PATH + "/recruitinginfo";
    //我的——已关联职员
    public static final String MINE_AFFILIATEDLIST            = MINE_PATH + "/affiliatedlist";
    //我的——员工详情
    public static final String MINE_EMPLOYEESDETAILS          = MINE_PATH + "/employessdetails";
    //我的——添加员工
    public static final String MINE_ADDSTAFF                  = MINE_PATH + "/addstaff";
    // 添加员工成功
    public static final String MINE_STAFF_ADD_SUCCESS = MINE_PATH + "/addStaffSuccess";
    //我的——反馈
    public static final String MINE_FEEDBACK                  = MINE_PATH + "/feedback";
    //我的——商品管理
    public static final String MINE__COMMODITYMANAGEMENT       = MINE_PATH + "/commoditymanagement";
    //我的——发布视频
    public static final String MINE_PUBLISH_VIDEO = MINE_PATH + "/publishVideo";
    //我的——视频管理
    public static final String MINE_VIDEO_MANAGE = MINE_PATH + "/videoManage";
    //我的——修改视频关联店铺
    public static final String MINE_VIDEO_SELECT_STORE = MINE_PATH + "/videoSelectStore";
    //我的——营销中心
    public static final String MINE_MARKETING_CENTER = MINE_PATH + "/marketingCenter";
    //我的——视频详情--发布
    public static final String MINE_VIDEO_DETAIL_AND_PUBLISH = MINE_PATH + "/videoDetailAndPublish";
    //平台红包-秒杀活动
    public static final String MINE_PLATFORM_SECKILL_ACTIVITY = MINE_PATH + "/platformSeckillActivity";
    //平台红包-秒杀活动活动详情
    public static final String MINE_PLATFORM_SECKILL_DETAIL = MINE_PATH + "/platformSeckillDetail";
    //商家红包-秒杀活动管理
    public static final String MINE_SEC_KILL_MANAGE = MINE_PATH + "/secKillManage";
    //商家红包-秒杀管理--活动详情
    public static final String MINE_SEC_KILL_DETAIL = MINE_PATH + "/secKillDetail";
    //总店-秒杀管理
    public static final String MINE_SEC_KILL_MANAGE_COMPANY = MINE_PATH + "/secKillManageCompany";
    //我的-修改云店、充值天使店
    public static final String MINE_CLOUD_STORE_MANAGE_TO_AUTH = MINE_PATH + "/cloudStoreManageToAuth";
    //发秒杀
    public static final String MINE_PUBLISH_SEC_KILL = MINE_PATH + "/publishSecKill";
    //商标管理
    public static final String MINE_BRAND_MANAGE = MINE_PATH + "/brandManage";
    //品牌信息填写
    public static final String MINE_BRAND_INSERT = MINE_PATH + "/brandInsert";
    //品牌填写成功页
    public static final String MINE_BRAND_INSERT_SUCCESS = MINE_PATH + "/brandInsertSuccess";
    //云店管理-小店铺
    public static final String MINE_CLOUD_STORE_MANAGE = MINE_PATH + "/cloudStoreManage";
    // 我的体验券列表
    public static final String MINE_EXPERIENCE_TICKET = MINE_PATH + "/experienceTicket";
    // 任务徽章详情
    public static final String MINE_TASK_BADGE_DETAIL = MINE_PATH + "/taskBadgeDetail";
    // 任务分享
    public static final String MINE_TASK_SHARE = MINE_PATH + "/taskShare";
    // 邀请码
    public static final String MINE_INVITE_CODE = MINE_PATH + "/inviteCode";
    // 退款列表
    public static final String MINE_REFUND_OEDERLIST = MINE_PATH + "/refunOrderdlist";
    // 退款详情
    public static final String REFUND_DETAIL = MINE_PATH + "/refund_detail";

    /*****************************项目节点**********************************************/
    //我的——项目详情
    public static final String PROJECT_DETAIL                 = PROJECT_PATH + "/projectDetail";
    // 项目模板列表
    public static final String MINE_PROJECTTEMPLATE_LIST      = MINE_PATH + "/projecttemplatelist";
    // 添加项目模板
    public static final String ADD_PROJECT_CARD               = PROJECT_PATH + "/addProjectCard";

    /*****************************订单中心**********************************************/
    //约单
    public static final String ORDER_APPOINTMENT_ACTIVITY     = ORDER_PATH + "/appointmentActivity";
    //待办约单
    public static final String ORDER_TODO_APPOINTMENT         = ORDER_PATH + "/todoAppointment";
    //完成约单
    public static final String ORDER_COMPLETE_APPOINTMENT     = ORDER_PATH + "/completeAppointment";
    //约单详情
    public static final String ORDER_APPOINTMENT_DETAIL       = ORDER_PATH + "/appointmentDetail";
    //订单详情
    public static final String ORDER_ORDER_DETAIL             = ORDER_PATH + "/orderDetail";
    /**
     * The company-level order and appointment pages are in the order group ("/order/companyOrder",
     * "/order/companyAppointment"), while the company seckill page uses the mine group.
     */
    public static final String ORDER_COMPANY_ORDER            = ORDER_PATH + "/companyOrder";
    public static final String ORDER_COMPANY_APPOINTMENT      = ORDER_PATH + "/companyAppointment";

    //安排技师page
    public static final String ORDER_ARRANCE_BEAUTICIAN                 = ORDER_PATH + "/arrangeBeautician";
    //评论中心
    public static final String ORDER_APPOINTMENT_COMMENT_CENTER               = ORDER_PATH + "/appointmentCommentCenter";
    //评论详情
    public static final String ORDER_APPOINTMENT_COMMENT_DETAIL               = ORDER_PATH + "/appointmentCommentDetail";

    // 服务码检测
    public static final String ORDER_SERVICE_CODE_AUTH        = ORDER_PATH + "/serviceCodeAuth";

    // 关联员工合计收入
    public static final String ORDER_ATTACH_EMPLOYEE_TOTAL_INCOME      = ORDER_PATH + "/attachTotalIncome";

    // 召集发布成功
    public static final String ORDER_CALL_UP_PUB_SUCCESS = ORDER_PATH + "/callUpPubSuccess";

    //更多技师
    public static final String ORDER_CALL_UP_MORE_BEAU = ORDER_PATH + "/callUpMoreBeau";

    // 召集列表
    public static final String ORDER_CALL_UP_LIST = ORDER_PATH + "/callUpList";


    //修改服务时间
    public static final String ORDER_CHANGE_SERVICE_TIME           = ORDER_PATH + "/changeAppointServiceTime";

    // 约单评论页
    public static final String ORDER_APPOINTMENT_SEND_COMMENT     = ORDER_PATH + "/appointmentSendComment";

    /*****************************服务中心**********************************************/
    //服务中心——排班设置页
    public static final String SERVICE_SCHEDULE_MANAGE        = SERVICE_PATH + "/scheduleManage";
    //服务中心——排班选择技师
    public static final String SERVICE_SCHEDULE_CHOOSE_BEAU        = SERVICE_PATH + "/scheduleChooseBeau";
    //服务中心——排班添加更多班次
    public static final String SERVICE_SCHEDULE_ADD_SHIFT        = SERVICE_PATH + "/scheduleAddShift";
    //服务中心——编辑排班
    public static final String SERVICE_SCHEDULE_SETTING        = SERVICE_PATH + "/scheduleSetting";
    //服务中心——关联项目
    public static final String SERVICE_SCHEDULE_ATTACH_SERVICE  = SERVICE_PATH + "/scheduleAttachService";
    //服务中心——更新排班
    public static final String SERVICE_UPDATE_SCHEDULE = SERVICE_PATH + "/updateSchedule";

    // 订单扫码
    public static final String SERVICE_SCAN_CODE = SERVICE_PATH + "/scanCode";

    /*****************************分析中心**********************************************/
    public static final String ANALYSIS_MORE_STAFF = ANALYSIS_PATH + "/staff";
    /**
     * The segments are "staff" and "data", without the "more" that appears in the constant names.
     */
    public static final String ANALYSIS_MORE_DATA = ANALYSIS_PATH + "/data";
    /*****************************消息**********************************************/
    //消息聊天页面
    public static final String CHAT_ACTIVITY = MSG_PATH + "/chat_activity";
    // 系统消息列表
    public static final String SYSTEM_SERVER_LIST = MSG_PATH + "/system_server_list";
    // 消息Activity - 含有系统消息的普通消息
    public static final String MSG_ACTIVITY = MSG_PATH + "/msgListActivity";


    /*****************************优惠券**********************************************/
    public static final String COUPON_MANAGE_PATH = COUPON_PATH + "/coupon_manage_path";
    /**
     * Spacing around "+" has no effect. The value is "/coupon/coupon_detail_path".
     */
    public static final String COUPON_DETAIL_PATH = COUPON_PATH +"/coupon_detail_path";
    /**
     * Resolves to "/coupon/coupon_item_list_path".
     */
    public static final String COUPON_ITEM_LIST_PATH = COUPON_PATH + "/coupon_item_list_path";
    /**
     * Resolves to "/coupon/post_coupon_path".
     */
    public static final String POST_COUPON_PATH = COUPON_PATH + "/post_coupon_path";
    /**
     * The company variants repeat the coupon segments with a "company_" start, for example
     * "/coupon/company_coupon_manage_path".
     */
    public static final String COMPANY_COUPON_MANAGE_PATH = COUPON_PATH + "/company_coupon_manage_path";
    public static final String COMPANY_COUPON_DETAIL_PATH = COUPON_PATH +"/company_coupon_detail_path";

    /**
     * Detail page in the coupon group, while MINE_EXPERIENCE_TICKET for the list resolves to
     * "/mine/experienceTicket".
     */
    public static final String EXPERIENCE_TICKET_DETAIL = COUPON_PATH + "/experienceTicketDetail";

    /*****************************VIP**********************************************/
    // VIP 列表
    public static final String VIP_LIST = VIP_PATH + "/vipList";
    // VIP 详情
    public static final String VIP_DETAIL = VIP_PATH + "/vipDetail";
    // 添加VIP
    public static final String VIP_ADD = VIP_PATH + "/addVip";
}
