/*
 * Declares, as a Retrofit service interface, the HTTP endpoints the app calls for login and SMS
 * codes, employees and shift schedules, stores and projects, videos, data analysis, coupons,
 * cards, members, orders, reservations and refunds. Retrofit generates the implementation and
 * turns each method's annotations into a request. The path is resolved against the base URL of the
 * Retrofit instance. @Path values fill URL segments, @Query and @QueryMap values become query
 * parameters, and @Body arguments go through the configured converter. The reply is parsed into a
 * BaseModel envelope, with lists sometimes nested in BaseModel2 or BaseModel3. The interface keeps
 * no state. With Retrofit's RxJava adapter the request runs when the returned Observable is
 * subscribed. One endpoint can appear under several methods that parse its reply into different
 * types.
 */
package com.rennofen.mall.mrb.api;

import android.support.v4.util.ArrayMap;

import com.rennofen.mall.core.base.BaseModel;
import com.rennofen.mall.core.base.BaseModel2;
import com.rennofen.mall.core.base.BaseModel3;
import com.rennofen.mall.mrb.entity.VersionEntity;
import com.rennofen.mall.mrb.entity.analysis.BeauticianAchievementEntity;
import com.rennofen.mall.mrb.entity.analysis.BrandEntity;
import com.rennofen.mall.mrb.entity.analysis.BusinessOverviewEntity;
import com.rennofen.mall.mrb.entity.analysis.MonthlyAmountLineChartEntity;
import com.rennofen.mall.mrb.entity.analysis.SaleIncomeEntity;
import com.rennofen.mall.mrb.entity.analysis.ServerTypeRankEntity;
import com.rennofen.mall.mrb.entity.analysis.ServiceStatisticsEntity;
import com.rennofen.mall.mrb.entity.analysis.StaffRankEntity;
import com.rennofen.mall.mrb.entity.analysis.StoreAddFansListEntity;
import com.rennofen.mall.mrb.entity.analysis.StoreTopReportEntity;
import com.rennofen.mall.mrb.entity.appointment.AchievementDetailEntity;
import com.rennofen.mall.mrb.entity.appointment.AppointmentDetailEntity;
import com.rennofen.mall.mrb.entity.appointment.BusinessDataEntity;
import com.rennofen.mall.mrb.entity.appointment.CallUpInfoEntity;
import com.rennofen.mall.mrb.entity.appointment.FollowedStoreEntity;
import com.rennofen.mall.mrb.entity.appointment.FreeBeauEntity;
import com.rennofen.mall.mrb.entity.appointment.MyIncomeEntity;
import com.rennofen.mall.mrb.entity.appointment.OrderAppointStateCountEntity;
import com.rennofen.mall.mrb.entity.appointment.OrderPageInfoEntity;
import com.rennofen.mall.mrb.entity.appointment.ProjectAppointmentEntity;
import com.rennofen.mall.mrb.entity.appointment.SearchKeywordEntity;
import com.rennofen.mall.mrb.entity.appointment.ServiceTimeCalendarEntity;
import com.rennofen.mall.mrb.entity.appointment.ServiceTimeEntity;
import com.rennofen.mall.mrb.entity.appointment.StoreBeauPageQueryEntity;
import com.rennofen.mall.mrb.entity.appointment.TodoEventEntity;
import com.rennofen.mall.mrb.entity.coupon.CouponInfoEntity;
import com.rennofen.mall.mrb.entity.coupon.ExperienceTicketDetailEntity;
import com.rennofen.mall.mrb.entity.coupon.PublishCouponReqEntitiy;
import com.rennofen.mall.mrb.entity.mine.AppointCommentInfoEntity;
import com.rennofen.mall.mrb.entity.mine.ArtisansListEntity;
import com.rennofen.mall.mrb.entity.mine.AttachServerEntity;
import com.rennofen.mall.mrb.entity.mine.BalanceDetailsEntity;
import com.rennofen.mall.mrb.entity.mine.BrandListEntity;
import com.rennofen.mall.mrb.entity.mine.BreakContractEntity;
import com.rennofen.mall.mrb.entity.mine.CommentScoreEntity;
import com.rennofen.mall.mrb.entity.mine.EmployeeListEntity;
import com.rennofen.mall.mrb.entity.mine.EmployeeOrganizationEntity;
import com.rennofen.mall.mrb.entity.mine.EmployeePostEntity;
import com.rennofen.mall.mrb.entity.mine.EmployeeRoleEntity;
import com.rennofen.mall.mrb.entity.mine.EmployeeServerTypeEntity;
import com.rennofen.mall.mrb.entity.mine.EmployeeSpecialtyEntity;
import com.rennofen.mall.mrb.entity.mine.EmplyeeInfoEntity;
import com.rennofen.mall.mrb.entity.mine.EmplyeePositionEntity;
import com.rennofen.mall.mrb.entity.mine.ExperienceTicketEntity;
import com.rennofen.mall.mrb.entity.mine.FirstLevelCommentEntity;
import com.rennofen.mall.mrb.entity.mine.InviteCodeShareEntity;
import com.rennofen.mall.mrb.entity.mine.MemberInfoEntity;
import com.rennofen.mall.mrb.entity.mine.OrganizationEntity;
import com.rennofen.mall.mrb.entity.mine.OrganizationModel;
import com.rennofen.mall.mrb.entity.mine.OrganizationModelV2;
import com.rennofen.mall.mrb.entity.mine.ProjectCardEntity;
import com.rennofen.mall.mrb.entity.mine.ProjectContentEntity;
import com.rennofen.mall.mrb.entity.mine.ProjectDetailEntity;
import com.rennofen.mall.mrb.entity.mine.ProjectDetailsEntity;
import com.rennofen.mall.mrb.entity.mine.ProjectListEntity;
import com.rennofen.mall.mrb.entity.mine.ProjectModel;
import com.rennofen.mall.mrb.entity.mine.ProjectTemplateModel;
import com.rennofen.mall.mrb.entity.mine.RecruitingEntity;
import com.rennofen.mall.mrb.entity.mine.RefundDetailEntity;
import com.rennofen.mall.mrb.entity.mine.RefundEntity;
import com.rennofen.mall.mrb.entity.mine.RewardTipsModel;
import com.rennofen.mall.mrb.entity.mine.RewardWarmEntity;
import com.rennofen.mall.mrb.entity.mine.SecKillInfoEntity;
import com.rennofen.mall.mrb.entity.mine.SecondLevelCommentEntity;
import com.rennofen.mall.mrb.entity.mine.ServiceEntity;
import com.rennofen.mall.mrb.entity.mine.SignContractApplyEntity;
import com.rennofen.mall.mrb.entity.mine.SignContractApplyInfoEntity;
import com.rennofen.mall.mrb.entity.mine.SignInfoEntity;
import com.rennofen.mall.mrb.entity.mine.StaffLablesEntity;
import com.rennofen.mall.mrb.entity.mine.StoreAndAuditInfoEntity;
import com.rennofen.mall.mrb.entity.mine.StoreAuthStatusTipEntity;
import com.rennofen.mall.mrb.entity.mine.StoreCategoryEntity;
import com.rennofen.mall.mrb.entity.mine.StoreCertDetailBean;
import com.rennofen.mall.mrb.entity.mine.StoreEntity;
import com.rennofen.mall.mrb.entity.mine.StoreRecruitingEntity;
import com.rennofen.mall.mrb.entity.mine.StsTokenModel;
import com.rennofen.mall.mrb.entity.mine.TaskCenterResponse;
import com.rennofen.mall.mrb.entity.mine.VideoDetailEntity;
import com.rennofen.mall.mrb.entity.mine.WalletEntity;
import com.rennofen.mall.mrb.entity.mine.witdrawalBalanceEntity;
import com.rennofen.mall.mrb.entity.response.ActivateCardModel;
import com.rennofen.mall.mrb.entity.response.AuditResultEntity;
import com.rennofen.mall.mrb.entity.response.BillOrderResultEntity;
import com.rennofen.mall.mrb.entity.response.BusinessLicenseInfoEntity;
import com.rennofen.mall.mrb.entity.response.CardDeductionRecordCount;
import com.rennofen.mall.mrb.entity.response.CardDeductionRecordEntity;
import com.rennofen.mall.mrb.entity.response.CardVoucherInfoEntity;
import com.rennofen.mall.mrb.entity.response.CloudStoreManageEntity;
import com.rennofen.mall.mrb.entity.response.CommonReportBean;
import com.rennofen.mall.mrb.entity.response.CommonSystemMsgEntity;
import com.rennofen.mall.mrb.entity.response.FaceRecognitionTokenBean;
import com.rennofen.mall.mrb.entity.response.IDCardInfoEntity;
import com.rennofen.mall.mrb.entity.response.LabelSimpleBean;
import com.rennofen.mall.mrb.entity.response.LoginUserEntity;
import com.rennofen.mall.mrb.entity.response.PersonalSettledEntity;
import com.rennofen.mall.mrb.entity.response.ProjectStateCountEntity;
import com.rennofen.mall.mrb.entity.response.QueryRecruitAllBean;
import com.rennofen.mall.mrb.entity.response.QueryStoreDetailBean;
import com.rennofen.mall.mrb.entity.response.ScheduleAttachServiceEntity;
import com.rennofen.mall.mrb.entity.response.ScheduleListInfoEntity;
import com.rennofen.mall.mrb.entity.response.ScheduleShiftInfoEntity;
import com.rennofen.mall.mrb.entity.response.SecretPhoneEntity;
import com.rennofen.mall.mrb.entity.response.ShopStoreDetailBean;
import com.rennofen.mall.mrb.entity.response.SkinQualityLabelEntity;
import com.rennofen.mall.mrb.entity.response.StoreRefundDetail;
import com.rennofen.mall.mrb.entity.response.SysCodeEntity;
import com.rennofen.mall.mrb.entity.response.TaskAuthTips;
import com.rennofen.mall.mrb.entity.response.TaskEntity;
import com.rennofen.mall.mrb.entity.response.TtsTokenBean;
import com.rennofen.mall.mrb.entity.response.UserInfoEntity;
import com.rennofen.mall.mrb.entity.response.VipCardEntity;
import com.rennofen.mall.mrb.entity.response.VipInfoEntity;
import com.rennofen.mall.mrb.entity.response.VipUserEntity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit parses each method's annotations lazily, on that method's first call, unless the
 * Retrofit instance validates eagerly. So a malformed annotation surfaces only when the method is
 * used. Java overloads such as the login, getSmsCode and searchStore pairs are separate methods,
 * each with its own path and parameter handling.
 */
public interface ApiService {


    /**
     * 登录
     *
     * @param mobile
     * @param password
     */

    @POST("login/{mobile}/{smsCode}")
    Observable<BaseModel<LoginUserEntity>> login(@Path("mobile") String mobile,
                                                 @Path("smsCode") String password);

    /**
     * Forwards the caller's RequestBody unchanged. Unlike the JSON login overload below, it
     * declares no Content-Type header, so the media type is whatever the caller attached to the
     * body. A null body makes Retrofit throw instead of sending an empty request.
     */
    @POST("captcha/login")
    Observable<BaseModel<LoginUserEntity>> loginBySmsCode(@Body RequestBody requestBody);

    /**
     * 登录
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("login")
    Observable<BaseModel<LoginUserEntity>> login(@Body RequestBody requestBody);

    /**
     * 退出
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("loginOut")
    Observable<BaseModel> loginOut();

    /**
     * 获取短信验证码
     */
    @GET("sms/get/smsCode/{mobile}")
    Observable<BaseModel<String>> getSmsCode(@Path("mobile") String mobile);

    /**
     * 获取短信验证码
     */
    @GET("sms/get/smsCode/{type}/{mobile}")
    Observable<BaseModel<Object>> getSmsCode(@Path("type") int type, @Path("mobile") String mobile);

    /**
     * 获取短信验证码
     */
    @GET("sms/get/smsCode/verifyMobile/{mobile}")
    Observable<BaseModel<String>> getSmsCodeVerifyMobile(@Path("mobile") String mobile);


    /**
     * 校验短信验证码
     *
     * @param mobile
     * @param smsCode
     */
    @POST("sms/check/smsCode/{mobile}/{smsCode}")
    Observable<BaseModel<String>> checkSmsCode(@Path("mobile") String mobile, @Path("smsCode") String smsCode);

    /**
     * 注册用户
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("register")
    Observable<BaseModel> register(@Body RequestBody requestBody);

    /**
     * 提交意见反馈
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("common/suggestion/save")
    Observable<BaseModel> saveMemberSuggestion(@Body RequestBody body);

    /**
     * 忘记密码
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("passwordReset")
    Observable<BaseModel> newforgot(@Body RequestBody body);


    /**
     * 切换角色
     */
    @POST("switch/{roleId}/{roleCode}")
    Observable<BaseModel<LoginUserEntity>> switchRole(@Path("roleId") int entityId, @Path("roleCode") String entityCode);


    /**
     * 重置登录密码
     */
    @POST("employee/reset/password")
    Observable<BaseModel> setLoginPwd(@Body RequestBody requestBody);

    /**
     * 更换手机号码
     *
     * @param body
     */
    @POST("employee/reset/account")
    Observable<BaseModel> changePhoneNum(@Body RequestBody body);


    /**
     * 获取用户信息
     */
    @GET("userInfo")
    Observable<BaseModel<LoginUserEntity>> getUserInfo();

    /**
     * 获取用户信息
     */
    @GET("user/info")
    Observable<BaseModel<UserInfoEntity>> getUserInfoNew();

    /**
     * 验证角色用户手机号
     */
    @POST("app/brand/verifyMobile")
    Observable<BaseModel> brandVerifyMobile(@Body RequestBody requestBody);

    /**
     * 删除保存的品牌
     *
     * @param brandCode
     */
    @POST("app/brand/delete/{brandCode}")
    Observable<BaseModel<Object>> deliteBrandCode(@Path("brandCode") String brandCode);

    /**
     * 新增或修改品牌
     */
    @POST("app/brand/save")
    Observable<BaseModel<Object>> saveBrand(@Body RequestBody requestBody);

    /**
     * 修改品牌
     */
    @POST("app/brand/update")
    Observable<BaseModel<Object>> updateBrand(@Body RequestBody requestBody);

    /**
     * 获取员工角色列表
     */
    @GET("app/employee/getRoles")
    Observable<BaseModel<List<EmployeeRoleEntity>>> getRoles(@QueryMap HashMap<String, Object> body);

    /**
     * 获取员工详情
     */
    @GET("app/employee/detail/{employeeCode}")
    Observable<BaseModel<EmplyeeInfoEntity>> getEmployeeDetail(@Path("employeeCode") String employeeCode);

    /**
     * 删除员工
     *
     * @param employeeCode
     */
    @POST("app/employee/delete/{employeeCode}")
    Observable<BaseModel<Object>> deliteEmployeeCode(@Path("employeeCode") String employeeCode);


    /**
     * 保存员工信息 新增员工
     */
    @POST("app/employee/save")
    Observable<BaseModel<TaskEntity>> saveEmplyeeInfo(@Body RequestBody requestBody);

    /**
     * 更新员工信息
     */
    @POST("app/employee/update")
    Observable<BaseModel<Object>> editUpdateInfo(@Body RequestBody requestBody);

    /**
     * 更新员工信息
     */
    @POST("app/employee/editBaseInfo")
    Observable<BaseModel<Object>> editBaseInfo(@Body RequestBody requestBody);

    /**
     * 获取所有员工信息
     */
    @POST("app/employee/page")
    Observable<BaseModel<BaseModel2<List<EmployeeListEntity>>>> getEmployeeList(@Body RequestBody requestBody);


    /**
     * 工作台设置排班 获取未排班师傅
     *
     * @param params
     */
    @POST("app/employee/shiftSchedule/listEmployeeByIdle")
    Observable<BaseModel<List<EmplyeeInfoEntity>>> getUnScheduleBeauList(@Body RequestBody params);

    /**
     * 工作台设置排班
     */
    @POST("app/employee/shiftSchedule/save")
    Observable<BaseModel<Object>> saveShiftSchedule(@Body RequestBody params);

    /**
     * 工作台批量设置排班
     */
    @POST("app/employee/shiftSchedule/batchArrangement")
    Observable<BaseModel<Object>> batchScheduled(@Body RequestBody params);

    /**
     * 工作台获取排班全部列表
     *
     * @param params
     */
    @POST("app/employee/shiftSchedule/schedule4Page")
    Observable<BaseModel<BaseModel2<List<ScheduleListInfoEntity>>>> getScheduleManageList(@Body RequestBody params);

    /**
     * 启用禁用员工
     *
     * @param employeeCode
     */
    @POST("app/employee/changeState/{employeeCode}/{state}")
    Observable<BaseModel<Object>> changeEmplyeeState(@Path("employeeCode") String employeeCode, @Path("state") int beauticianState);


    /**
     * 工作台获取排班详情
     *
     * @param scheduleCode
     */
    @GET("app/employee/shiftSchedule/detail/{scheduleCode}")
    Observable<BaseModel<ScheduleListInfoEntity>> getScheduleDateil(@Path("scheduleCode") String scheduleCode);


    /**
     * 获取排班附加项目列表
     *
     * @param storeCode
     */
    @GET("app/project/getStoreProject/{storeCode}")
    Observable<BaseModel<List<ScheduleAttachServiceEntity>>> getScheduleAttachServiceList(@Path("storeCode") String storeCode);

    /**
     * 门店班次列表
     */
    @POST("app/store/shift/page")
    Observable<BaseModel<BaseModel2<List<ScheduleShiftInfoEntity>>>> getScheduleShiftList(@Body RequestBody params);

    /**
     * 门店班次详情
     */
    @GET("app/store/shift/detail/{shiftCode}")
    Observable<BaseModel<ScheduleShiftInfoEntity>> scheduleShiftDetail(@Path("shiftCode") String shiftCode);

    /**
     * 保存门店班次
     */
    @POST("app/store/shift/save")
    Observable<BaseModel<Object>> saveScheduleShift(@Body RequestBody params);

    /**
     * 删除门店班次
     */
    @POST("app/store/shift/delete/{shiftCode}")
    Observable<BaseModel<Object>> deleteScheduleShift(@Path("shiftCode") String shiftCode);

    /**
     * 门店全部班次
     */
    @POST("app/store/shift/listAll")
    Observable<BaseModel<List<ScheduleShiftInfoEntity>>> getStoreBeautician(@Body RequestBody params);

    /**
     * 获取岗位列表
     */
    @GET("app/employee/getPostList")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<BaseModel<List<EmplyeePositionEntity>>> getPositionList(@QueryMap HashMap<String, Object> body);

    /**
     * 根据账号获取员工信息
     *
     * @param account
     */
    @GET("app/employee/getByAccount/{account}")
    Observable<BaseModel<EmplyeeInfoEntity>> getEmployeeInfo(@Path("account") String account);

    /**
     * Takes no arguments, so nothing about the employee is put in the URL or body here. The reply
     * uses the same RewardWarmEntity type as getRewardTip, but comes from the employee path rather
     * than the project path.
     */
    @GET("app/employee/getRewardTips")
    Observable<BaseModel<RewardWarmEntity>> getEmployeeRewardTips();

    /**
     * Shares the app/employee/currentOrganization path with getCurrentOrganization below, but
     * parses the reply into EmployeeOrganizationEntity. The JSON Content-Type header is sent as a
     * plain header, since a GET carries no body.
     */
    @GET("app/employee/currentOrganization")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<BaseModel<EmployeeOrganizationEntity>> getUserOrganization();

    /**
     * 保存模板
     *
     * @param body
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("app/template/save")
    Observable<BaseModel> saveTemplate(@Body RequestBody body);

    /**
     * 获取保存模板的详情
     *
     * @param templateCode
     */
    @GET("app/template/editInfo/{templateCode}")
    Observable<BaseModel<ProjectModel>> getTemplateInfo(@Path("templateCode") String templateCode);

    /**
     * 获取模版列表
     *
     * @param params
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("app/template/page")
    Observable<BaseModel<BaseModel2<List<ProjectTemplateModel>>>> getTemplateList(@Body RequestBody params);

    /**
     * 删除模版
     *
     * @param templateCode
     */
    @POST("app/template/delete/{templateCode}")
    Observable<BaseModel<Object>> deleteTemplate(@Path("templateCode") String templateCode);


    /**
     * 根据服务类别获取对应的项目列表(新增项目)
     *
     * @param serverId
     */
    @GET("app/project/v2/organization/{serverId}")
    Observable<BaseModel<OrganizationEntity>> getTemplateOrganizationV2(@Path("serverId") int serverId);

    /**
     * 根据服务类别获取对应的项目列表(新增模版)
     *
     * @param serverId
     */
    @GET("app/project/organization/{serverId}")
    Observable<BaseModel<OrganizationModel>> getTemplateOrganization(@Path("serverId") int serverId);


    /**
     * 获取组织架构
     */
    @GET("v2/organization")
    Observable<BaseModel<OrganizationModelV2>> getOrganization();

    /**
     * 获取当前员工的归属组织
     */
    @GET("app/employee/currentOrganization")
    Observable<BaseModel<OrganizationModelV2>> getCurrentOrganization();

    /**
     * 获取品牌列表
     */
    @GET("v2/brandList")
    Observable<BaseModel<List<BrandEntity>>> getBrandList();

    /**
     * 获取品牌列表
     */
    @POST("app/brand/page")
    Observable<BaseModel<BaseModel2<List<BrandListEntity>>>> getBrandPage(@Body RequestBody body);

    /**
     * 主动创建新门店
     *
     * @param body
     */
    @POST("app/store/create")
    Observable<BaseModel<StoreAndAuditInfoEntity.StoreInfoBean>> createNewStore(@Body RequestBody body);

    /**
     * 获取门店及审核信息
     */
    @GET("app/store/merchantInfo/{storeCode}")
    Observable<BaseModel<StoreAndAuditInfoEntity>> getStoreAndAuditInfo(@Path("storeCode") String storeCode);

    /**
     * 获取门店详情
     */
    @GET("app/store/detail/{storeCode}")
    Observable<BaseModel<StoreAndAuditInfoEntity.StoreInfoBean>> getStoreInfo(@Path("storeCode") String storeCode);

    /**
     * 保存或修改门店信息
     */
    @POST("app/store/save")
    Observable<BaseModel<Object>> saveOrModifyStoreInfo(@Body RequestBody body);

    /**
     * 获取门店营业状态
     */
    @GET("app/store/getBusinessState")
    Observable<BaseModel<Integer>> getStoreBusinessState();

    /**
     * 修改门店营业状态
     */
    @POST("app/store/changeBusinessState")
    Observable<BaseModel<Object>> changeStoreBusinessState(@Body RequestBody body);

    /**
     * Posts the caller's filter body to pageForBusinessData and expects CloudStoreManageEntity
     * items wrapped in BaseModel2. getUnAuthedCloudStoreList returns the same shape from
     * pageForAuth, so both lists produce the same item type.
     */
    @POST("app/store/pageForBusinessData")
    Observable<BaseModel<BaseModel2<List<CloudStoreManageEntity>>>> getAuthedCloudStoreList(@Body RequestBody body);

    /**
     * Counterpart of getAuthedCloudStoreList with identical parameter and result types; only the
     * endpoint path differs.
     */
    @POST("app/store/pageForAuth")
    Observable<BaseModel<BaseModel2<List<CloudStoreManageEntity>>>> getUnAuthedCloudStoreList(@Body RequestBody body);

    /**
     * 根据服务类别获取对应的项目列表
     *
     * @param params
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("app/project/search")
    Observable<BaseModel<BaseModel2<List<ProjectContentEntity>>>> getProjectList(@Body RequestBody params);

    /**
     * 获取岗位列表
     */
    @GET("app/employee/getPostList")
    Observable<BaseModel<List<EmployeePostEntity>>> getPostList(@QueryMap HashMap<String, Object> body);

    /**
     * Takes no arguments and parses the member/info reply into MemberInfoEntity.
     */
    @GET("member/info")
    Observable<BaseModel<MemberInfoEntity>> getMemberInfo();
    /**
     * 保存项目
     *
     * @param body
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("app/project/save")
    Observable<BaseModel> saveProjects(@Body RequestBody body);


    /**
     * 下架项目
     *
     * @param body
     */
    @POST("app/project/offShelf")
    Observable<BaseModel<Object>> soldOutaway(@Body RequestBody body);

    /**
     * 上架项目
     */
    @POST("app/project/onShelf")
    Observable<BaseModel<Object>> soldOutAndPutaway(@Body RequestBody body);

    /**
     * Has no parameters, so Retrofit sends this POST with an empty body. getRewardTips below hits
     * the same path but parses the reply into RewardTipsModel. Pick the method whose type holds
     * the fields the caller reads.
     */
    @POST("app/project/getRewardTips")
    Observable<BaseModel<RewardWarmEntity>> getRewardTip();

    /**
     * Same endpoint and empty POST as getRewardTip. Only the type the payload is parsed into
     * differs.
     */
    @POST("app/project/getRewardTips")
    Observable<BaseModel<RewardTipsModel>> getRewardTips();


    /**
     * 超管获取自己的邀请码
     */
    @GET("app/employee/invite")
    Observable<BaseModel<InviteCodeShareEntity>> getMineInviteCodeInfo();

    /**
     * The invitation code becomes a path segment that Retrofit URL-encodes, so a slash inside it
     * is escaped rather than splitting the path. A null code throws before any request is made.
     */
    @POST("setInvitationCode/{invitationCode}")
    Observable<BaseModel<Object>> setInviteCode(@Path("invitationCode") String invitationCode);

    /**
     * 根据项目的id删除项目
     *
     * @param projId
     */
    @GET("app/project/deleteById/{projId}")
    Observable<BaseModel> projectDeleteById(@Path("projId") int projId);

    /**
     * 根据项目id获取指定的项目
     *
     * @param id
     */
    @GET("app/project/editInfo/{id}")
    Observable<BaseModel<ProjectDetailEntity>> getProjectDetail(@Path("id") int id);

    /**
     * Shares app/project/editInfo/{id} with getProjectDetail above, but parses the same reply into
     * ProjectModel, which is also the type getTemplateInfo returns. The int id is written as its
     * decimal string.
     */
    @GET("app/project/editInfo/{id}")
    Observable<BaseModel<ProjectModel>> getProjectDetails(@Path("id") int id);

    /**
     * 获取门店列表
     */
    @GET("v2/storeList")
    Observable<BaseModel<List<StoreEntity>>> getStoreListV2();

    /**
     * Same v2/storeList GET and same List<StoreEntity> result as getStoreListV2, so the two
     * methods send identical requests.
     */
    @GET("v2/storeList")
    Observable<BaseModel<List<StoreEntity>>> getUserStoreList();


    /**
     * 查询当前门店信息
     */
    @GET("store/current/store")
    Observable<BaseModel<ShopStoreDetailBean>> searchStore();

    /**
     * Overloads searchStore. The no-argument version GETs store/current/store as
     * ShopStoreDetailBean, while this one POSTs to store/searchStore and parses StoreEntity. The
     * argument is a whole RequestBody despite its name. The JSON header replaces that body's own
     * media type on the wire.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("store/searchStore")
    Observable<BaseModel<StoreEntity>> searchStore(@Body RequestBody storeCode);


    /**
     * Sends the cancel-like request for a video. It uses the same caller-built body and String
     * payload type as videoCommentLike.
     */
    @POST("app/video/cancel")
    Observable<BaseModel<String>> videoCommentCancelLike(@Body RequestBody storeCode);

    /**
     * Like request on app/video/like, with the same body and result types as
     * videoCommentCancelLike.
     */
    @POST("app/video/like")
    Observable<BaseModel<String>> videoCommentLike(@Body RequestBody storeCode);


    /**
     * Top-level comments of a video come back as FirstLevelCommentEntity items in BaseModel2.
     * Replies under a comment come from videoSecondLevelComments. The body is built by the caller
     * and forwarded unchanged.
     */
    @POST("app/video/comment/page")
    Observable<BaseModel<BaseModel2<List<FirstLevelCommentEntity>>>> videoFirstLevelComments(@Body RequestBody storeCode);


    /**
     * Reply list as SecondLevelCommentEntity items, the same type publishSecondLevelComment
     * returns.
     */
    @POST("app/video/comment/reply/page")
    Observable<BaseModel<BaseModel2<List<SecondLevelCommentEntity>>>> videoSecondLevelComments(@Body RequestBody storeCode);

    /**
     * The int id is written into the path as its decimal string; for example, 42 gives
     * app/video/detail/42.
     */
    @GET("app/video/detail/{videoId}")
    Observable<BaseModel<VideoDetailEntity>> videoDetailInfo(@Path("videoId") int videoId);

    /**
     * VideoDetailEntity items wrapped in BaseModel2. This is the same item type returned by
     * videoDetailInfo and publishVideo.
     */
    @POST("app/video/newPage")
    Observable<BaseModel<BaseModel2<List<VideoDetailEntity>>>> videoManageList(@Body RequestBody requestBody);

    /**
     * The video id is a path segment and the POST carries an empty body. The payload is parsed as
     * Object, so no typed data is offered.
     */
    @POST("app/video/delete/{videoId}")
    Observable<BaseModel<Object>> deleteVideo(@Path("videoId") int videoId);

    /**
     * Posts a caller-built body to the share success callback and parses a String payload.
     */
    @POST("app/video/share/success/callback")
    Observable<BaseModel<String>> submitShareCallback(@Body RequestBody requestBody);

    /**
     * Pending settlement entries, parsed as BalanceDetailsEntity. The JSON header overrides the
     * RequestBody's own media type.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("app/common/pending/settle/page")
    Observable<BaseModel<BaseModel2<List<BalanceDetailsEntity>>>> getWaitingBalance(@Body RequestBody requestBody);

    /**
     * Balance log entries, parsed as witdrawalBalanceEntity. As with getWaitingBalance, the JSON
     * header sets the body's media type on the wire.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("app/common/balance/log/page")
    Observable<BaseModel<BaseModel2<List<witdrawalBalanceEntity>>>> getWithdrawalBalance(@Body RequestBody requestBody);


    /**
     * Has no parameters, so the POST goes out with an empty body. The matching read is
     * getStoreSearchHistory.
     */
    @POST("store/empty/searchHistory")
    Observable<BaseModel<Object>> emptyStoreSearchHistory();


    /**
     * Also an empty-body POST. It returns the keywords as a plain list in BaseModel, without a
     * BaseModel2 wrapper.
     */
    @POST("store/searchHistory")
    Observable<BaseModel<List<SearchKeywordEntity>>> getStoreSearchHistory();

    /**
     * Store search results arrive as ProjectAppointmentEntity items, the same type used by the
     * beautician search and by the reservation lists further down.
     */
    @POST("store/search")
    Observable<BaseModel<BaseModel2<List<ProjectAppointmentEntity>>>> getStoreSearchAppointments(@Body RequestBody requestBody);


    /**
     * Same form as emptyStoreSearchHistory, under the beautician path.
     */
    @POST("beautician/empty/searchHistory")
    Observable<BaseModel<Object>> emptyBeauSearchHistory();


    /**
     * Same form as getStoreSearchHistory under the beautician path: an empty-body POST returning a
     * plain keyword list.
     */
    @POST("beautician/searchHistory")
    Observable<BaseModel<List<SearchKeywordEntity>>> getBeauSearchHistory();

    /**
     * Same form as getStoreSearchAppointments under the beautician path, with the same BaseModel2
     * result shape.
     */
    @POST("beautician/search")
    Observable<BaseModel<BaseModel2<List<ProjectAppointmentEntity>>>> getBeauSearchAppointments(@Body RequestBody requestBody);


    /**
     * Returns an ArrayList of the nested LoginUserEntity.LoginUserSettleEntity.LabelsBean type.
     * getServerType below GETs the same store/getServerType path but parses the items as
     * ArtisansListEntity.ServerType.
     */
    @GET("store/getServerType")
    Observable<BaseModel<ArrayList<LoginUserEntity.LoginUserSettleEntity.LabelsBean>>> getStoreServerType();

    /**
     * parentId is an int path segment. getServerTypeList GETs the same serverType/list path but
     * parses the items as EmployeeServerTypeEntity.
     */
    @GET("serverType/list/{parentId}")
    Observable<BaseModel<List<LabelSimpleBean>>> getStoreServiceList(@Path("parentId") int parentId);


    /**
     * The int type goes into the path. projecrAttachServer(int) GETs this same path but parses
     * AttachServerEntity items.
     */
    @GET("attachServer/list/{type}")
    Observable<BaseModel<List<LabelSimpleBean>>> getAttachServices(@Path("type") int type);


    /**
     * 获取附加项目列表数据
     *
     * @param params
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("store/project/query/attachServer")
    Observable<BaseModel<BaseModel2<ArrayList<AttachServerEntity>>>> projecrAttachServer(@Body RequestBody params);


    /**
     * Overload of projecrAttachServer. This GET takes the type as a path segment and returns the
     * list directly in BaseModel. The POST version above sends a JSON body and nests the list in
     * BaseModel2.
     */
    @GET("attachServer/list/{type}")
    Observable<BaseModel<ArrayList<AttachServerEntity>>> projecrAttachServer(@Path("type") int type);


    /**
     * The result is declared as the raw BaseModel, so no payload type is given to the converter.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("store/operationApply")
    Observable<BaseModel> operationApply(@Body RequestBody requestBody);

    /**
     * The ArrayMap body is serialized by the converter the Retrofit instance was built with. The
     * result is wrapped in BaseModel3, unlike the BaseModel2 that recruitAll(RequestBody) further
     * down uses.
     */
    @POST("recruit/all")
    Observable<BaseModel<BaseModel3<List<QueryRecruitAllBean>>>> recruitAll(@Body ArrayMap<String, String> params);

    /**
     * Fetches one RecruitingEntity by the int id placed in the path.
     */
    @GET("recruit/search/{id}")
    Observable<BaseModel<RecruitingEntity>> recruitById(@Path("id") int id);

    /**
     * The Java parameter id fills the {recruitId} segment, because Retrofit matches by the
     * annotation value, not by the parameter name.
     */
    @GET("recruit/record/{recruitId}")
    Observable<BaseModel<List<ArtisansListEntity>>> recruitRecord(@Path("recruitId") int id);

    /**
     * Issued as a GET with the id in the path. The reply is the raw envelope.
     */
    @GET("recruit/restart/{id}")
    Observable<BaseModel> recruitOnShelf(@Path("id") int id);


    /**
     * Takes the same ArrayMap body and returns the same BaseModel3 shape as recruitAll(ArrayMap),
     * but on the recruit/store path.
     */
    @POST("recruit/store")
    Observable<BaseModel<BaseModel3<List<QueryRecruitAllBean>>>> recruitStore(@Body ArrayMap<String, String> params);

    /**
     * This deletion is a GET with the id in the path. The response is the raw envelope.
     */
    @GET("recruit/delete/{recruitId}")
    Observable<BaseModel> recruitDeleteById(@Path("recruitId") int id);

    /**
     * A POST whose only parameter is a path segment, so Retrofit adds an empty body alongside the
     * storeCode value.
     */
    @POST("store/detail/{storeCode}")
    Observable<BaseModel<QueryStoreDetailBean>> storeDetail(@Path("storeCode") String storeCode);


    /**
     * Forwards the caller-built body as is and parses the payload as Object.
     */
    @POST("settle/save")
    Observable<BaseModel<Object>> storeSettle(@Body RequestBody requestBody);


    /**
     * Has no parameters, so this POST carries an empty body and no identifying values in the URL.
     */
    @POST("settle/beautician")
    Observable<BaseModel<Object>> beauSettle();

    /**
     * type is a String path segment here, URL-encoded by Retrofit. The reply is parsed as the
     * nested LoginUserSettleEntity.
     */
    @GET("settle/querySettle/{type}")
    Observable<BaseModel<LoginUserEntity.LoginUserSettleEntity>> settleQuerySettle(@Path("type") String type);


    /**
     * The JSON header overrides the media type of the passed RequestBody. The reply is the raw
     * envelope.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("recruit/update")
    Observable<BaseModel> updateRecruit(@Body RequestBody params);


    /**
     * An ArrayMap with Object values is handed to the converter as the body. A null map throws
     * before sending. The reply is a String payload.
     */
    @POST("store/updateBaseInfo")
    Observable<BaseModel<String>> storeUpdateBaseInfo(@Body ArrayMap<String, Object> params);


    /**
     * One of several service-type lists parsed into List<ServiceEntity>, alongside queryMerchant,
     * queryMerchantList and storeServerType.
     */
    @GET("serverType/queryAllList")
    Observable<BaseModel<List<ServiceEntity>>> queryAllList();


    /**
     * GET with no parameters, returning a List<ServiceEntity> like queryAllList.
     */
    @GET("store/queryMerchant")
    Observable<BaseModel<List<ServiceEntity>>> queryMerchant();


    /**
     * Another parameterless GET into List<ServiceEntity>, on the store/serverType path.
     */
    @GET("store/serverType/queryMerchantList")
    Observable<BaseModel<List<ServiceEntity>>> queryMerchantList();

    /**
     * Parses the parent-level server types into SkinQualityLabelEntity rather than ServiceEntity.
     */
    @GET("serverType/queryParentList")
    Observable<BaseModel<List<SkinQualityLabelEntity>>> queryParentServer();


    /**
     * Same path as getServerTypeAll, which parses the reply as EmployeeServerTypeEntity instead of
     * ServiceEntity.
     */
    @GET("serverType/storeServerType/{storeCode}")
    Observable<BaseModel<List<ServiceEntity>>> storeServerType(@Path("storeCode") String storeCode);


    /**
     * The argument is the whole request body despite its name. Compare saveProjects, which posts
     * to app/project/save.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("store/project/save")
    Observable<BaseModel> saveProject(@Body RequestBody storeCode);

    /**
     * A POST with a JSON header but no parameters. Retrofit creates an empty body, and the header
     * sets that empty body's media type.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("app/project/getQueryServerType")
    Observable<BaseModel<List<StoreCategoryEntity>>> getStoreList();

    /**
     * Store-side project search with ProjectListEntity items in BaseModel2. getProjectList
     * searches app/project/search and returns ProjectContentEntity items.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("store/project/search")
    Observable<BaseModel<BaseModel2<List<ProjectListEntity>>>> getStoreProject(@Body RequestBody requestBody);


    /**
     * Same app/project/offShelf path as soldOutaway, but typed as the raw envelope and with an
     * explicit JSON header.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("app/project/offShelf")
    Observable<BaseModel> projectOffShelf(@Body RequestBody body);


    /**
     * One path for both shelf directions, unlike the separate offShelf and onShelf paths. There is
     * no path segment for direction, so any distinction travels in the body.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("store/project/onOffShelf")
    Observable<BaseModel> projectOnOffShelf(@Body RequestBody body);


    /**
     * Same path as soldOutAndPutaway, typed as the raw envelope with a JSON header.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("app/project/onShelf")
    Observable<BaseModel> projectOnShelf(@Body RequestBody body);

    /**
     * Fetches project detail by POSTing a body, rather than by putting the id in the path as
     * getProjectDetail does.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("store/project/queryProjDetail")
    Observable<BaseModel<ProjectDetailsEntity>> queryProjDetail(@Body RequestBody params);


    /**
     * Store-side project update. updateProjects below posts the same kind of body to
     * app/project/update.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("store/project/update")
    Observable<BaseModel> updateProject(@Body RequestBody params);


    /**
     * App-side counterpart of updateProject, with the same body and result types.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("app/project/update")
    Observable<BaseModel> updateProjects(@Body RequestBody params);


    /**
     * Counts projects by state. It is sent as an empty-body POST because it has no parameters.
     */
    @POST("app/project/searchCount")
    Observable<BaseModel<ProjectStateCountEntity>> projectStateCount();

    /**
     * Posts to the saasVipCard batch shelf endpoint, not to a project path. The reply is the raw
     * envelope.
     */
    @POST("app/saasVipCard/batchShelf")
    Observable<BaseModel> updateShelf(@Body RequestBody params);

    /**
     * Caller-built JSON body. The reply is the raw envelope, so success is read from the envelope
     * alone.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("store/addBeau")
    Observable<BaseModel> addBeau(@Body RequestBody params);

    /**
     * Shares store/recruit with recruit below. Both take a RequestBody and return the raw
     * envelope, so they send identical requests.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("store/recruit")
    Observable<BaseModel> addBeauRecruit(@Body RequestBody params);


    /**
     * ArtisansListEntity items in BaseModel2. affiliationList returns the same shape from
     * store/applicationRecord.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("store/listBeaus")
    Observable<BaseModel<BaseModel2<List<ArtisansListEntity>>>> listBeaus(@Body RequestBody params);


    /**
     * JSON body forwarded unchanged. The reply is the raw envelope.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("store/revoke")
    Observable<BaseModel> revokeOffShelf(@Body RequestBody params);


    /**
     * Update request whose JSON header overrides the body's own media type.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("store/updateBeau")
    Observable<BaseModel> updateBeau(@Body RequestBody params);


    /**
     * Caller-built JSON body. The reply is the raw envelope.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("store/expelBeau")
    Observable<BaseModel> expelBeau(@Body RequestBody params);


    /**
     * Overloaded by the path-parameter version below. This one posts a body to
     * beautician/applyStore.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("beautician/applyStore")
    Observable<BaseModel> beauticianApplyStore(@Body RequestBody params);

    /**
     * This overload posts to a different endpoint, carrying recruitId in the path and an empty
     * body. The JSON header still sets the empty body's media type.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("beautician/recruitApply/add/{recruitId}")
    Observable<BaseModel> beauticianApplyStore(@Path("recruitId") String recruitId);


    /**
     * Body-based overload of beauticianDeleteRecord. The path-based version below targets
     * recruitApply/delete instead.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("beautician/deleteRecord")
    Observable<BaseModel> beauticianDeleteRecord(@Body RequestBody params);

    /**
     * Overload that sends applyId as a path segment with an empty body, on a different path from
     * the body-based version.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("beautician/recruitApply/delete/{applyId}")
    Observable<BaseModel> beauticianDeleteRecord(@Path("applyId") String applyId);

    /**
     * Sends applyId as a String path value. recruitApplyCancel posts to this same path with an int
     * id and a raw envelope result.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("beautician/recruitApply/cancel/{applyId}")
    Observable<BaseModel<Object>> beauticianWithdrawRecord(@Path("applyId") String applyId);


    /**
     * Fetches the current profile by an empty-body POST and parses it as ArtisansListEntity.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("beautician/getInfo")
    Observable<BaseModel<ArtisansListEntity>> getInfo();


    /**
     * Caller-built JSON body. The reply is the raw envelope.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("beautician/update")
    Observable<BaseModel> updateBeautician(@Body RequestBody params);


    /**
     * Sends the same request as addBeauRecruit: same path, same parameter and result types.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("store/recruit")
    Observable<BaseModel> recruit(@Body RequestBody params);


    /**
     * Overload of recruitAll. It takes a RequestBody, posts to store/recruit/all and parses
     * BaseModel2, where the ArrayMap version uses recruit/all and BaseModel3.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("store/recruit/all")
    Observable<BaseModel<BaseModel2<List<RecruitingEntity>>>> recruitAll(@Body RequestBody params);

    /**
     * RecruitingEntity items in BaseModel2, the same shape as recruitAll(RequestBody) and
     * getRecruitAll.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("beautician/applicationRecord")
    Observable<BaseModel<BaseModel2<List<RecruitingEntity>>>> getApplicationRecord(@Body RequestBody params);

    /**
     * StoreRecruitingEntity items in BaseModel2. getApplyList returns the same shape from
     * beautician/recruitApply/list.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("beautician/recruit/list")
    Observable<BaseModel<BaseModel2<List<StoreRecruitingEntity>>>> getRecruitList(@Body RequestBody params);


    /**
     * Returns the same ArtisansListEntity BaseModel2 shape as listBeaus.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("store/applicationRecord")
    Observable<BaseModel<BaseModel2<List<ArtisansListEntity>>>> affiliationList(@Body RequestBody params);


    /**
     * The beauticianCode value is URL-encoded into the path. The body overload of
     * getArtisansByCode posts to a different path for the same result type.
     */
    @GET("store/search/{beauticianCode}")
    Observable<BaseModel<ArtisansListEntity>> getArtisansByCode(@Path("beauticianCode") String beauticianCode);


    /**
     * The mobile number is placed in the URL path, not in a query string or body.
     */
    @GET("store/getBeauticianByMobile/{mobile}")
    Observable<BaseModel<ArtisansListEntity>> getBeauticianByMobile(@Path("mobile") String mobile);

    /**
     * Overload of getArtisansByCode that sends its criteria in a JSON body to
     * store/search/beauInfo.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("store/search/beauInfo")
    Observable<BaseModel<ArtisansListEntity>> getArtisansByCode(@Body RequestBody params);


    /**
     * Parameterless GET returning a list of ArtisansListEntity.ServerType.
     */
    @GET("store/getServers")
    Observable<BaseModel<List<ArtisansListEntity.ServerType>>> getServers();

    /**
     * Same path as getStoreServerType, parsed here into ArtisansListEntity.ServerType items.
     */
    @GET("store/getServerType")
    Observable<BaseModel<List<ArtisansListEntity.ServerType>>> getServerType();

    /**
     * Parameterless GET. The wallet data is parsed into WalletEntity.
     */
    @GET("app/common/wallet")
    Observable<BaseModel<WalletEntity>> getWallet();

    /**
     * The reply is typed as TaskEntity, the same type returned by saveEmplyeeInfo,
     * businessLicenseAuth, legalPersonAuthNoRp and the supplement endpoints.
     */
    @POST("app/store/completionCallback")
    Observable<BaseModel<TaskEntity>> faceRecognitionAuthResult(@Body RequestBody body);


    /**
     * Parameterless GET. The stored data is parsed into PersonalSettledEntity.
     */
    @GET("settle/personal/detail")
    Observable<BaseModel<PersonalSettledEntity>> getPersonalSettleInfo();

    /**
     * The HashMap is serialized by the configured converter. A null map makes Retrofit throw
     * before sending.
     */
    @POST("settle/personal/save")
    Observable<BaseModel<Object>> personalSettle(@Body HashMap<String, Object> personalSettledEntity);

    /**
     * Same serverType/list path as getStoreServiceList, parsed into EmployeeServerTypeEntity
     * items.
     */
    @GET("serverType/list/{parentId}")
    Observable<BaseModel<List<EmployeeServerTypeEntity>>> getServerTypeList(@Path("parentId") int parentId);

    /**
     * Same path as storeServerType, parsed into EmployeeServerTypeEntity rather than
     * ServiceEntity.
     */
    @GET("serverType/storeServerType/{storeCode}")
    Observable<BaseModel<List<EmployeeServerTypeEntity>>> getServerTypeAll(@Path("storeCode") String storeCode);

    /**
     * Parameterless GET returning a list of EmployeeSpecialtyEntity.
     */
    @GET("specialty/list")
    Observable<BaseModel<List<EmployeeSpecialtyEntity>>> getSpecialty();

    /**
     * Parameterless GET whose payload is parsed as a String.
     */
    @GET("tencent/vod/update/signature")
    Observable<BaseModel<String>> getTXVideoUploadSign();

    /**
     * Empty-body POST with a JSON media type. The credentials are parsed into StsTokenModel.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("sts/credentials")
    Observable<BaseModel<StsTokenModel>> getStsToken();

    /**
     * Parameterless GET whose payload is parsed as a String.
     */
    @GET("common/im/sign")
    Observable<BaseModel<String>> getImSign();

    /**
     * The version check takes a caller-built body with a JSON header.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("app/version/get/latest/info")
    Observable<BaseModel<VersionEntity>> getVersion(@Body RequestBody body);

    // -----------------------------数据分析------------------------------------///////

    @POST("app/data/analysis/businessOverview")
    Observable<BaseModel<BusinessDataEntity>> businessOverview();

    /**
     * Same analysis path as businessOverview above. This method posts a body and parses
     * BusinessOverviewEntity, while businessOverview sends an empty body and parses
     * BusinessDataEntity.
     */
    @POST("app/data/analysis/businessOverview")
    Observable<BaseModel<BusinessOverviewEntity>> getBusinessOverview(@Body RequestBody body);

    /**
     * Caller-supplied filter body. The reply is parsed into SaleIncomeEntity.
     */
    @POST("app/data/analysis/saleIncomeTrend")
    Observable<BaseModel<SaleIncomeEntity>> getSaleIncomeTrend(@Body RequestBody body);

    /**
     * Caller-supplied filter body. The reply is parsed into ServiceStatisticsEntity.
     */
    @POST("app/data/analysis/serviceStatistics")
    Observable<BaseModel<ServiceStatisticsEntity>> getServiceStatistics(@Body RequestBody body);

    /**
     * getServerTypeRankList below posts to this same path. It parses a BaseModel2 list of
     * RecordsBean instead of the whole ServerTypeRankEntity.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("app/data/analysis/serverTypeRank")
    Observable<BaseModel<ServerTypeRankEntity>> getServerTypeRank(@Body RequestBody body);

    /**
     * Same request as getServerTypeRank, but only the RecordsBean list is read, wrapped in
     * BaseModel2.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("app/data/analysis/serverTypeRank")
    Observable<BaseModel<BaseModel2<List<ServerTypeRankEntity.RecordsBean>>>> getServerTypeRankList(@Body RequestBody body);

    /**
     * Parses the project rank into the same ServerTypeRankEntity type used for server type ranks.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("app/data/analysis/projectRank")
    Observable<BaseModel<ServerTypeRankEntity>> getProjectRank(@Body RequestBody body);

    /**
     * Same path as getProjectRank, read as a BaseModel2 list of ServerTypeRankEntity.RecordsBean.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("app/data/analysis/projectRank")
    Observable<BaseModel<BaseModel2<List<ServerTypeRankEntity.RecordsBean>>>> getProjectRankList(@Body RequestBody body);

    /**
     * The result type is StaffRankEntity.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("app/data/analysis/beauticianAchievement")
    Observable<BaseModel<StaffRankEntity>> getBeauticianAchievement(@Body RequestBody body);

    /**
     * Empty-body POST with no filters.
     */
    @POST("app/data/analysis/storeFansReport")
    Observable<BaseModel<StoreAddFansListEntity>> getStoreAddFans();

    /**
     * Empty-body POST with a JSON header. The result is StoreTopReportEntity.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("app/data/analysis/storeTop5Report")
    Observable<BaseModel<StoreTopReportEntity>> getStoreTop5Report();

    /**
     * FollowedStoreEntity items in BaseModel2. getAllBranchStore uses the same item type on a
     * different path.
     */
    @POST("app/data/analysis/getFollowStore")
    Observable<BaseModel<BaseModel2<List<FollowedStoreEntity>>>> getFollowedStore(@Body RequestBody body);

    /**
     * Same result shape as getFollowedStore, from the analysis storeList path.
     */
    @POST("app/data/analysis/storeList")
    Observable<BaseModel<BaseModel2<List<FollowedStoreEntity>>>> getAllBranchStore(@Body RequestBody body);

    /**
     * myAchievement GETs this same path but parses it as a single MyIncomeEntity instead of a
     * list.
     */
    @GET("app/data/analysis/beautician/fullTimeAchievement")
    Observable<BaseModel<List<BeauticianAchievementEntity>>> getFullTimeAchievement();

    /**
     * myIncome GETs this same path and parses MyIncomeEntity instead of a list.
     */
    @GET("app/data/analysis/beautician/partTimeIncome")
    Observable<BaseModel<List<BeauticianAchievementEntity>>> getPartTimeIncome();

    /**
     * Monthly trend points parsed as MonthlyAmountLineChartEntity.
     */
    @GET("app/data/analysis/beautician/fullTime/achievementTrend")
    Observable<BaseModel<List<MonthlyAmountLineChartEntity>>> getAchievementTrend();

    /**
     * Same result type as getAchievementTrend, on the part-time income path.
     */
    @GET("app/data/analysis/beautician/partTime/incomeTrend")
    Observable<BaseModel<List<MonthlyAmountLineChartEntity>>> getIncomeTrend();

    /**
     * Shares the fullTimeAchievement path with getFullTimeAchievement, with the payload read as
     * MyIncomeEntity.
     */
    @GET("app/data/analysis/beautician/fullTimeAchievement")
    Observable<BaseModel<MyIncomeEntity>> myAchievement();

    /**
     * Shares the partTimeIncome path with getPartTimeIncome, with the payload read as
     * MyIncomeEntity.
     */
    @GET("app/data/analysis/beautician/partTimeIncome")
    Observable<BaseModel<MyIncomeEntity>> myIncome();


    /**
     * Caller-built body. The reply is typed as TaskEntity.
     */
    @POST("businessLicense/save")
    Observable<BaseModel<TaskEntity>> businessLicenseAuth(@Body RequestBody body);

    /**
     * The recognized fields come back as BusinessLicenseInfoEntity, the same type
     * queryBusinessLicenseAuthInfo returns.
     */
    @POST("businessLicense/recognize")
    Observable<BaseModel<BusinessLicenseInfoEntity>> businessLicenseRecognize(@Body RequestBody body);


    /**
     * Caller-built body. The recognized fields are parsed into IDCardInfoEntity.
     */
    @POST("ocr/recognizeIdentityCard")
    Observable<BaseModel<IDCardInfoEntity>> idCardRecognize(@Body RequestBody body);
    
    /**
     * The reply is TaskEntity, like the other submission endpoints.
     */
    @POST("app/store/apply")
    Observable<BaseModel<TaskEntity>> legalPersonAuthNoRp(@Body RequestBody body);

    /**
     * Both arguments are path segments, in order. For example, ("S1", 2) gives
     * app/store/applyResult/S1/2.
     */
    @POST("app/store/applyResult/{storeCode}/{authType}")
    Observable<BaseModel<AuditResultEntity>> auditResult(@Path("storeCode") String storeCode, @Path("authType") int authType);

    //获取个人标签
    @GET("personalLabel/list/{parentId}")
    Observable<BaseModel<List<StaffLablesEntity>>> getPersonalLabel(@Path("parentId") int id);

    //B端获取合伙人所有卖点标签
    @GET("personalLabel/getAll")
    Observable<BaseModel<ArrayList<StaffLablesEntity>>> getAllPersonalLabel();

    //获取合伙人招聘信息
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("beautician/recruit/all")
    Observable<BaseModel<BaseModel2<List<RecruitingEntity>>>> getRecruitAll(@Body RequestBody body);

    //获取认证结果
    @GET("auth/result/{bizId}")
    Observable<BaseModel<String>> authResult(@Path("bizId") String bizId);

    //合伙人招募申请处理----同意/拒绝
    @POST("store/recruitApply/changeApplyState")
    Observable<BaseModel<Integer>> checkApply(@Body RequestBody body);

    //签约申请列表
    @POST("store/recruitApply/list")
    Observable<BaseModel<BaseModel2<List<SignContractApplyEntity>>>> getSignContractApplyList(@Body RequestBody body);

    /**
     * Body-based delete. The payload is parsed as Object.
     */
    @POST("store/recruitApply/delete")
    Observable<BaseModel<Object>> deleteApply(@Body RequestBody body);

    /**
     * getResignApplyInfo GETs the same signingInfo path but parses it as SignInfoEntity.
     */
    @GET("beautician/recruit/signingInfo")
    Observable<BaseModel<BreakContractEntity>> getBreakContractApplyInfo();

    /**
     * Same request as getBreakContractApplyInfo, read into SignInfoEntity.
     */
    @GET("beautician/recruit/signingInfo")
    Observable<BaseModel<SignInfoEntity>> getResignApplyInfo();

    /**
     * JSON body. The reply is the raw envelope.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("beautician/recruitApply/saveResignApply")
    Observable<BaseModel> saveResignApply(@Body RequestBody body);

    /**
     * ProjectAppointmentEntity items in BaseModel2, like the other reservation lists.
     */
    @POST("app/reservation/pendingPageList")
    Observable<BaseModel<BaseModel2<List<ProjectAppointmentEntity>>>> getTodoAppointmentList(@Body RequestBody body);

    @POST("app/reservation/getPageProcessed")
    Observable<BaseModel<TodoEventEntity>> getTodoList();

    /**
     * One of seven income or completion detail endpoints that share the BaseModel2
     * AchievementDetailEntity result.
     */
    @POST("store/partTimeBeauticianIncome/detail")
    Observable<BaseModel<BaseModel2<List<AchievementDetailEntity>>>> getAttachEmployeeIncome(@Body RequestBody body);

    /**
     * Same shape as the other detail endpoints, on the store today path.
     */
    @POST("store/todayIncome/detail")
    Observable<BaseModel<BaseModel2<List<AchievementDetailEntity>>>> getStoreTodayIncome(@Body RequestBody body);

    /**
     * Same shape, on the store total path.
     */
    @POST("store/totalIncome/detail")
    Observable<BaseModel<BaseModel2<List<AchievementDetailEntity>>>> getStoreTotalIncome(@Body RequestBody body);

    /**
     * Same shape, on the beautician today path.
     */
    @POST("beautician/todayIncome/detail")
    Observable<BaseModel<BaseModel2<List<AchievementDetailEntity>>>> getBeauTodayIncome(@Body RequestBody body);

    /**
     * Same shape, on the beautician total path.
     */
    @POST("beautician/totalIncome/detail")
    Observable<BaseModel<BaseModel2<List<AchievementDetailEntity>>>> getBeauTotalIncome(@Body RequestBody body);

    /**
     * Completed reservations are read with the same AchievementDetailEntity items as the income
     * details.
     */
    @POST("store/reservationFinish/detail")
    Observable<BaseModel<BaseModel2<List<AchievementDetailEntity>>>> storeCompleteAppointment(@Body RequestBody body);

    /**
     * Beautician-side counterpart of storeCompleteAppointment.
     */
    @POST("beautician/reservationFinish/detail")
    Observable<BaseModel<BaseModel2<List<AchievementDetailEntity>>>> beauCompleteAppointment(@Body RequestBody body);

    /**
     * Takes a page query body and returns ProjectAppointmentEntity items. It differs from
     * getRealTimeAppointment only by the part segment in the path.
     */
    @POST("app/reservation/part/realTimer")
    Observable<BaseModel<BaseModel2<List<ProjectAppointmentEntity>>>> getSignBeauRealTimeAppointment(@Body RequestBody pageQuery);

    /**
     * Same body and result types as getSignBeauRealTimeAppointment.
     */
    @POST("app/reservation/realTimer")
    Observable<BaseModel<BaseModel2<List<ProjectAppointmentEntity>>>> getRealTimeAppointment(@Body RequestBody pageQuery);

    /**
     * Caller-built body. The reply is typed as TaskEntity.
     */
    @POST("app/store/supplInfo")
    Observable<BaseModel<TaskEntity>> supplementStoreInfo(@Body RequestBody body);

    /**
     * Same types as supplementStoreInfo, on the company path.
     */
    @POST("app/company/supplInfo")
    Observable<BaseModel<TaskEntity>> supplementCompanyInfo(@Body RequestBody body);

    /**
     * The reply is parsed as SysCodeEntity, not as TaskEntity like the other submission calls.
     */
    @POST("app/store/submitCertificationApply")
    Observable<BaseModel<SysCodeEntity>> submitIdCardAuth(@Body RequestBody body);

    /**
     * Returns the same AuditResultEntity type as auditResult, with the same two path segments but
     * on the info path.
     */
    @POST("app/store/info/{storeCode}/{authType}")
    Observable<BaseModel<AuditResultEntity>> queryIdAuthInfo(@Path("storeCode") String storeCode, @Path("authType") int authType);

    /**
     * Both values are path segments. For example, (1, "C9") gives businessLicense/detail/1/C9.
     */
    @GET("businessLicense/detail/{entityType}/{objCode}")
    Observable<BaseModel<BusinessLicenseInfoEntity>> queryBusinessLicenseAuthInfo(@Path("entityType") int entityType, @Path("objCode") String objCode);

    /**
     * 对已申请的项目取消申请接口
     *
     * @param applyId
     */
    @POST("beautician/recruitApply/cancel/{applyId}")
    Observable<BaseModel> recruitApplyCancel(@Path("applyId") int applyId);

    /**
     * 获取门店认证状态
     */
    @GET("task/authStatus")
    Observable<BaseModel<StoreAuthStatusTipEntity>> getStoreAuthStatus();

    @GET("task/list")
    Observable<BaseModel<List<TaskEntity>>> getTaskList(@Query("storeCode") String storeCode, @Query("category") int category);

    /**
     * The task code is URL-encoded into the path.
     */
    @GET("task/detail/{taskCode}")
    Observable<BaseModel<TaskEntity>> taskDetail(@Path("taskCode") String taskCode);

    /**
     * Parameterless GET returning a list of TaskAuthTips.
     */
    @GET("task/getAuthTips")
    Observable<BaseModel<List<TaskAuthTips>>> getTaskAuthTips();

    /**
     * medalWallTask returns the same TaskCenterResponse type from the achievement path.
     */
    @GET("task/medalWall/auth")
    Observable<BaseModel<TaskCenterResponse>> medalWallAuth();

    /**
     * Same result type as medalWallAuth.
     */
    @GET("task/medalWall/achievement")
    Observable<BaseModel<TaskCenterResponse>> medalWallTask();

    /**
     * Two path segments, filled in order. The POST itself carries an empty body.
     */
    @POST("task/pop/success/callback/{storeCode}/{taskCode}")
    Observable<BaseModel<Object>> taskGiftPopCallback(@Path("storeCode") String storeCode, @Path("taskCode") String taskCode);

    /**
     * Caller-built body. The payload is parsed as Object.
     */
    @POST("app/store/saveReply")
    Observable<BaseModel<Object>> saveAppointCommentReply(@Body RequestBody body);

    /**
     * AppointCommentInfoEntity items in BaseModel2. getAppointCommentDetail returns a single item
     * of that type.
     */
    @POST("app/store/comment/page")
    Observable<BaseModel<BaseModel2<List<AppointCommentInfoEntity>>>> getAppointCommentList(@Body RequestBody body);

    /**
     * The int id is written into the path of an empty-body POST.
     */
    @POST("app/store/comment/detail/{id}")
    Observable<BaseModel<AppointCommentInfoEntity>> getAppointCommentDetail(@Path("id") int id);

    /**
     * Caller-built body. The reply is parsed into CommentScoreEntity.
     */
    @POST("app/store/commentCount")
    Observable<BaseModel<CommentScoreEntity>> getAppointCommentScore(@Body RequestBody body);

    /**
     * Reservations awaiting comment, as ProjectAppointmentEntity items.
     */
    @POST("app/store/wait/comment")
    Observable<BaseModel<BaseModel2<List<ProjectAppointmentEntity>>>> getAppointWaitCommentList(@Body RequestBody body);

    /**
     * Caller-built body. The payload is parsed as Object.
     */
    @POST("app/store/saveComment")
    Observable<BaseModel<Object>> storeSendProjectComment(@Body RequestBody body);

    /**
     * A端调用发布或保存优惠券信息
     */
    @POST("app/coupon/save")
    Observable<BaseModel<CouponInfoEntity>> publishOrSaveCoupon(@Body RequestBody body);

    // -----------------------------A端优惠券相关------------------------------------///////

    /**
     * A端调用获取优惠券信息
     */
    @GET("app/coupon/detail/{couponCode}")
    Observable<BaseModel<PublishCouponReqEntitiy>> getCompanyCouponDetail(@Path("couponCode") String couponCode);

    /**
     * The reply is a Boolean payload, as with finishCoupon.
     */
    @POST("app/coupon/delete")
    Observable<BaseModel<Boolean>> deleteCoupon(@Body RequestBody body);

    /**
     * A端调用终止优惠活动
     */
    @POST("app/coupon/shutdown")
    Observable<BaseModel<Boolean>> finishCoupon(@Body RequestBody body);

    //A端调用优惠券列表接口
    @POST("app/coupon/page/cloudCoupon")
    Observable<BaseModel<BaseModel2<List<CouponInfoEntity>>>> getCloudCouponList(@Body RequestBody body);

    /**
     * Same result shape as getCloudCouponList, on the storeCoupon path.
     */
    @POST("app/coupon/page/storeCoupon")
    Observable<BaseModel<BaseModel2<List<CouponInfoEntity>>>> getCouponList(@Body RequestBody body);

    /**
     * Same CouponInfoEntity list shape, on the myCouponList path.
     */
    @POST("app/coupon/page/myCouponList")
    Observable<BaseModel<BaseModel2<List<CouponInfoEntity>>>> getMyCouponList(@Body RequestBody body);

    /**
     * Returns the updated CouponInfoEntity, like publishOrSaveCoupon.
     */
    @POST("app/coupon/updateCoupon")
    Observable<BaseModel<CouponInfoEntity>> updateCoupon(@Body RequestBody body);

    /**
     * A端调用搜索项目接口
     */
    @POST("app/coupon/search/project")
    Observable<BaseModel<BaseModel2<List<PublishCouponReqEntitiy.UseCouponProject>>>> searchCouponProject(@Body RequestBody body);

    /**
     * 根据优惠券编码获取优惠券信息
     */
    @GET("store/coupon/detail/{couponCode}")
    Observable<BaseModel<PublishCouponReqEntitiy>> getCouponDetail(@Path("couponCode") String couponCode);

    /**
     * 门店基本认证信息
     */
    @GET("store/cert/detail")
    Observable<BaseModel<StoreCertDetailBean>> storeCertDetail();

    /**
     * 取消认证申请
     */
    @POST("store/cert/cancelEdit")
    Observable<BaseModel<String>> storeCertCancelEdit();

    /**
     * The ArrayMap is serialized by the configured converter. The reply is a String payload.
     */
    @POST("store/cert/save")
    Observable<BaseModel<String>> storeCertSave(@Body ArrayMap<String, Object> params);

    /**
     * Caller-built body. The payload is parsed as Object.
     */
    @POST("app/saasVipCard/add")
    Observable<BaseModel<Object>> addProjectCard(@Body RequestBody body);

    /**
     * Same body and result types as addProjectCard, on the update path.
     */
    @POST("app/saasVipCard/updateVipCard")
    Observable<BaseModel<Object>> updateProjectCard(@Body RequestBody body);

    /**
     * The Java parameter id fills the {cardCode} segment.
     */
    @GET("app/saasVipCard/detail/{cardCode}")
    Observable<BaseModel<ProjectCardEntity>> getProjectCardDetail(@Path("cardCode") String id);

    /**
     * ProjectCardEntity items in BaseModel2. getPageSettleCard uses the same item type.
     */
    @POST("app/saasVipCard/pageStoreCard")
    Observable<BaseModel<BaseModel2<List<ProjectCardEntity>>>> getPageStoreCard(@Body RequestBody body);

    /**
     * Same result shape as getPageStoreCard, on the settle path.
     */
    @POST("app/saasVipCard/pageSettleCard")
    Observable<BaseModel<BaseModel2<List<ProjectCardEntity>>>> getPageSettleCard(@Body RequestBody body);

    /**
     * Parameterless GET. The payload is ActivateCardModel.
     */
    @GET("app/saasVipCard/getCardByStoreCode")
    Observable<BaseModel<ActivateCardModel>> getCardByStoreCode();

    /**
     * Returns a plain list of CardVoucherInfoEntity, without a BaseModel2 wrapper.
     */
    @POST("app/saasVipCard/memberCard")
    Observable<BaseModel<List<CardVoucherInfoEntity>>> cardVoucherList(@Body RequestBody body);

    /**
     * The reply is parsed into OrganizationEntity, the same type getTemplateOrganizationV2
     * returns.
     */
    @POST("app/saasVipCard/searchStore")
    Observable<BaseModel<OrganizationEntity>> getContainProjectStores(@Body RequestBody body);

    /**
     * 获取人脸识别sdk token
     */
    @GET("auth/token")
    Observable<BaseModel<FaceRecognitionTokenBean>> getFaceRecognitionToken();

    /**
     * 获取人脸识别sdk token
     */
    @POST("auth/token")
    Observable<BaseModel<FaceRecognitionTokenBean>> getFaceRecognitionToken(@Body RequestBody body);

    /**
     * 合伙人上传位置
     */
    @POST("beautician/upload/location")
    Observable<BaseModel<Object>> uploadAttachBeauLocation();

    /**
     * 发布视频
     */
    @POST("app/video/save")
    Observable<BaseModel<VideoDetailEntity>> publishVideo(@Body RequestBody body);

    /**
     * 发布一级评论
     */
    @POST("app/video/save/videoComment")
    Observable<BaseModel<FirstLevelCommentEntity>> publishFirstLevelComment(@Body RequestBody body);


    /**
     * 发布二级评论
     */
    @POST("app/video/save/videoCommentReply")
    Observable<BaseModel<SecondLevelCommentEntity>> publishSecondLevelComment(@Body RequestBody body);

    // -----------------------------B端老会员卡相关------------------------------------///////
    /**
     * 调用会员列表
     */
    @POST("saasVipMember/list")
    Observable<BaseModel<BaseModel2<List<VipInfoEntity>>>> getVipList(@Body RequestBody body);

    /**
     * 调用会员详情
     */
    @POST("saasVipMember/detailById")
    Observable<BaseModel<VipInfoEntity>> vipDetail(@Body RequestBody body);

    /**
     * 根据手机号查询会员
     */
    @POST("saasVipMember/searchByMobile")
    Observable<BaseModel<List<VipUserEntity>>> searchByMobile(@Body RequestBody body);

    /**
     * 添加会员
     */
    @POST("saasVipMember/addVipMember")
    Observable<BaseModel<VipUserEntity>> addVip(@Body RequestBody body);

    /**
     * 校验手机号是否为老会员
     */
    @POST("saasVipMember/checkByMobile")
    Observable<BaseModel<VipInfoEntity>> checkIsVipByMobile(@Body RequestBody body);

    /**
     * 获取会员可用卡项
     */
    @POST("app/saasVipCard/useMemberCard")
    Observable<BaseModel<List<VipCardEntity>>> getVipMemberCardList(@Body RequestBody body);

    /**
     * 老会员卡关联门店
     */
    @POST("saasVipMember/addMemberStore")
    Observable<BaseModel<Object>> addVipAttachStore(@Body RequestBody body);

    /**
     * Parameterless GET. The payload is TtsTokenBean.
     */
    @GET("tts/token")
    Observable<BaseModel<TtsTokenBean>> getTtsToken();

    // -----------------------------体验券相关------------------------------------///////

    @POST("app/experience/voucher/saveProjectExperienceVoucher")
    Observable<BaseModel<Object>> addExperienceTicket(@Body RequestBody body);

    /**
     * Parameterless GET returning a plain list of ExperienceTicketEntity.
     */
    @GET("app/experience/voucher/projectExperienceVoucherList")
    Observable<BaseModel<List<ExperienceTicketEntity>>> getExperienceTicketList();

    /**
     * The int id is written into the path as its decimal string.
     */
    @GET("app/experience/voucher/experienceVoucher/detail/{id}")
    Observable<BaseModel<ExperienceTicketDetailEntity>> getExperienceTicketDetail(@Path("id") int id);

    /**
     * Empty-body POST keyed by the voucher code in the path.
     */
    @POST("app/experience/voucher/shutdown/{voucherCode}")
    Observable<BaseModel<Object>> shutdownExperienceTicket(@Path("voucherCode") String voucherCode);

    // -----------------------------秒杀活动相关------------------------------------///////

    @POST("app/secKill/activity/getPageList")
    Observable<BaseModel<BaseModel2<List<SecKillInfoEntity>>>> getSecKillList(@Body RequestBody body);

    /**
     * Same SecKillInfoEntity list shape as getSecKillList, on the cloud store path.
     */
    @POST("app/secKill/activity/getCloudStoreList")
    Observable<BaseModel<BaseModel2<List<SecKillInfoEntity>>>> getStoreSecKillList(@Body RequestBody body);

    /**
     * Returns the saved SecKillInfoEntity.
     */
    @POST("app/secKill/activity/save")
    Observable<BaseModel<SecKillInfoEntity>> publishSecKill(@Body RequestBody body);

    /**
     * POSTs a body and returns a SecKillInfoEntity. It uses the same type as publishSecKill.
     */
    @POST("app/secKill/activity/edit/detail")
    Observable<BaseModel<SecKillInfoEntity>> editSecKill(@Body RequestBody body);

    /**
     * Caller-built body. The payload is parsed as Object.
     */
    @POST("app/secKill/activity/cancel")
    Observable<BaseModel<Object>> cancelSecKill(@Body RequestBody body);

    /**
     * Same types as cancelSecKill, on the shutdown path.
     */
    @POST("app/secKill/activity/shutdown")
    Observable<BaseModel<Object>> finishSecKill(@Body RequestBody body);

    /**
     * Empty-body POST with the activity code in the path.
     */
    @POST("app/secKill/activity/delete/{actCode}")
    Observable<BaseModel<Object>> deleteSecKill(@Path("actCode") String actCode);

    /**
     * Returns PublishCouponReqEntitiy.UseCouponProject items, the same type searchCouponProject
     * returns.
     */
    @POST("app/secKill/activity/activity/projectV2")
    Observable<BaseModel<BaseModel2<List<PublishCouponReqEntitiy.UseCouponProject>>>> searchSecKillProject(@Body RequestBody body);

    /**
     * SecKillInfoEntity items in BaseModel2, from the platform page path.
     */
    @POST("app/secKill/activity/platform/activity/page")
    Observable<BaseModel<BaseModel2<List<SecKillInfoEntity>>>> getPlatformSecKillList(@Body RequestBody body);

    /**
     * GET with the activity code URL-encoded into the path.
     */
    @GET("app/secKill/activity/platform/activity/info/{actCode}")
    Observable<BaseModel<SecKillInfoEntity>> platformActivityDetail(@Path("actCode") String actCode);

    /**
     * Caller-built body. The payload is parsed as Object.
     */
    @POST("app/secKill/activity/signUp")
    Observable<BaseModel<Object>> signUpPlatformActivity(@Body RequestBody body);

    /**
     * Empty-body POST keyed by the sign-up apply id as a String path segment.
     */
    @POST("app/secKill/activity/cancelSignUp/{signUpApplyId}")
    Observable<BaseModel<Object>> withdrawPlatformActivity(@Path("signUpApplyId") String signUpApplyId);

    /**
     * SecKillProjectResultsBean items in BaseModel2. getAuditSignUpProjects uses the same type.
     */
    @POST("app/secKill/activity/platform/activity/project")
    Observable<BaseModel<BaseModel2<List<SecKillInfoEntity.SecKillProjectResultsBean>>>> getPassSignUpProjects(@Body RequestBody body);

    /**
     * Same result shape as getPassSignUpProjects, on the newestSignUp path.
     */
    @POST("app/secKill/activity/platform/activity/newestSignUp/project")
    Observable<BaseModel<BaseModel2<List<SecKillInfoEntity.SecKillProjectResultsBean>>>> getAuditSignUpProjects(@Body RequestBody body);

    // -----------------------------收银开单相关------------------------------------///////

    @POST("app/saas/order/generate")
    Observable<BaseModel<BillOrderResultEntity>> generateSaasOrderPay(@Body RequestBody body);

    /**
     * Same body and BillOrderResultEntity types as generateSaasOrderPay, on the generate2 path.
     */
    @POST("app/saas/order/generate2")
    Observable<BaseModel<BillOrderResultEntity>> generateSaasOrderPay2(@Body RequestBody body);

    /**
     * Caller-built body. The payload is parsed as Object.
     */
    @POST("app/saas/order/pay")
    Observable<BaseModel<Object>> saasOrderPay(@Body RequestBody body);

    /**
     * Empty-body POST with the order number in the path.
     */
    @POST("app/saas/order/cancel/{orderNo}")
    Observable<BaseModel<Object>> saasCancelOrder(@Path("orderNo") String orderNo);

    /**
     * Empty-body POST returning an Integer payload.
     */
    @POST("app/saas/order/waitPay/num")
    Observable<BaseModel<Integer>> getSaasWaitPayNum();

    /**
     * CardDeductionRecordEntity items. cardDeductionRecordCount reads counts from the pageCount
     * path.
     */
    @POST("app/saas/order/page")
    Observable<BaseModel<BaseModel2<List<CardDeductionRecordEntity>>>> cardDeductionRecordList(@Body RequestBody body);

    /**
     * Counts are parsed into CardDeductionRecordCount, which billRecordCount also uses.
     */
    @POST("app/saas/order/pageCount")
    Observable<BaseModel<CardDeductionRecordCount>> cardDeductionRecordCount(@Body RequestBody body);

    /**
     * OrderPageInfoEntity items in BaseModel2, the same item type getStoreOrders returns.
     */
    @POST("app/saas/order/page2")
    Observable<BaseModel<BaseModel2<List<OrderPageInfoEntity>>>> billRecordList(@Body RequestBody body);

    /**
     * Reuses CardDeductionRecordCount for the page2Count reply.
     */
    @POST("app/saas/order/page2Count")
    Observable<BaseModel<CardDeductionRecordCount>> billRecordCount(@Body RequestBody body);

    // -----------------------------退款相关------------------------------------///////

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("app/refund/page")
    Observable<BaseModel<BaseModel2<List<RefundEntity>>>> getRefundList(@Body RequestBody body);

    /**
     * storeRefundDetail GETs the same path but parses StoreRefundDetail instead of
     * RefundDetailEntity.
     */
    @GET("app/refund/detail/{refundNo}")
    Observable<BaseModel<RefundDetailEntity>> getRefundDetail(@Path("refundNo") String refundNo);

    /**
     * Same request as getRefundDetail, read into StoreRefundDetail.
     */
    @GET("app/refund/detail/{refundNo}")
    Observable<BaseModel<StoreRefundDetail>> storeRefundDetail(@Path("refundNo") String refundNo);

    /**
     * storeRefundOperation posts to the same path. This version sends a JSON RequestBody and
     * returns the raw envelope.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("app/refund/operation")
    Observable<BaseModel> refundOperation(@Body RequestBody body);

    /**
     * Same path as refundOperation. The ArrayMap is serialized by the configured converter, and
     * the reply is a String payload.
     */
    @POST("app/refund/operation")
    Observable<BaseModel<String>> storeRefundOperation(@Body ArrayMap<String, String> params);

    // -----------------------------消息相关------------------------------------///////

    @POST("app/common/message/report")
    Observable<BaseModel<CommonReportBean>> commonMessageReport();

    /**
     * The ArrayMap body is serialized by the configured converter. commonMessageSystem returns the
     * same item type.
     */
    @POST("app/common/message/server/page")
    Observable<BaseModel<BaseModel2<List<CommonSystemMsgEntity>>>> commonMessageServer(@Body ArrayMap<String, String> params);

    /**
     * Same body and result types as commonMessageServer, on the system path.
     */
    @POST("app/common/message/system/page")
    Observable<BaseModel<BaseModel2<List<CommonSystemMsgEntity>>>> commonMessageSystem(@Body ArrayMap<String, String> params);

    /**
     * The member id is URL-encoded into the path. The reply is SecretPhoneEntity.
     */
    @GET("pnp/getMemberSecretNo/{memberId}")
    Observable<BaseModel<SecretPhoneEntity>> getSecretPhone(@Path("memberId") String memberId);

    /**
     * B端获取门店合伙人
     */
    @POST("app/store/beautician/page")
    Observable<BaseModel<BaseModel2<List<StoreBeauPageQueryEntity>>>> getStoreBeaus(@Body RequestBody body);


    //预约列表
    @POST("app/reservation/page")
    Observable<BaseModel<BaseModel2<List<ProjectAppointmentEntity>>>> getAppointmentList(@Body RequestBody body);

    //预约详情
    @POST("app/reservation/detail/{reservationNo}")
    Observable<BaseModel<AppointmentDetailEntity>> getAppointmentDetail(@Path("reservationNo") String reservationNo);

    //预约状态数量
    @POST("app/reservation/getServiceStateCount")
    Observable<BaseModel<OrderAppointStateCountEntity>> getAppointmentStateCount(@Body RequestBody body);

    /**
     * Returns a plain list of ServiceTimeCalendarEntity.
     */
    @POST("app/reservation/getCalendarStateList")
    Observable<BaseModel<List<ServiceTimeCalendarEntity>>> getCalendarStateList(@Body RequestBody body);

    /**
     * Returns a plain list of ServiceTimeEntity.
     */
    @POST("app/reservation/getServiceTimeList")
    Observable<BaseModel<List<ServiceTimeEntity>>> getServiceTimeList(@Body RequestBody body);

    /**
     * Caller-built body. The payload is parsed as Object.
     */
    @POST("app/reservation/updateServiceTime")
    Observable<BaseModel<Object>> changeServiceTime(@Body RequestBody body);

    /**
     * Same body and Object payload pattern as changeServiceTime.
     */
    @POST("app/reservation/editState")
    Observable<BaseModel<Object>> changeAppointmentState(@Body RequestBody body);

    /**
     * Same types as arrangeBeautician, on a different path.
     */
    @POST("app/reservation/updateBeautician")
    Observable<BaseModel<Object>> changeBeautician(@Body RequestBody body);

    /**
     * Caller-built body. The payload is parsed as Object.
     */
    @POST("app/reservation/updateBeauticianAndAccept")
    Observable<BaseModel<Object>> arrangeBeautician(@Body RequestBody body);

    /**
     * Caller-built body. The payload is parsed as Object.
     */
    @POST("app/reservation/allowNotice")
    Observable<BaseModel<Object>> auditApplyChangeBeauMsg(@Body RequestBody body);

    /**
     * The reply is parsed as a String payload, unlike the neighbouring reservation calls.
     */
    @POST("app/reservation/complete")
    Observable<BaseModel<String>> authCancelService(@Body RequestBody body);

    /**
     * Empty-body POST keyed by the reservation number in the path.
     */
    @POST("app/reservation/accept/{reservationNo}")
    Observable<BaseModel<Object>> confirmAppointment(@Path("reservationNo") String reservationNo);

    /**
     * Same form as confirmAppointment, on the start path.
     */
    @POST("app/reservation/start/{reservationNo}")
    Observable<BaseModel<Object>> startService(@Path("reservationNo") String reservationNo);

    /**
     * Same form as confirmAppointment, on the grabOrder path.
     */
    @POST("app/reservation/grabOrder/{reservationNo}")
    Observable<BaseModel<Object>> grabOrder(@Path("reservationNo") String reservationNo);

    /**
     * Issued as a GET with the reservation number in the path.
     */
    @GET("app/reservation/deleteByReservationNo/{reservationNo}")
    Observable<BaseModel<Object>> deleteAppointment(@Path("reservationNo") String reservationNo);

    /**
     * Empty-body POST on the beauticianCancel path. cancelAppointment uses the reservation cancel
     * path instead.
     */
    @POST("app/reservation/beauticianCancel/{reservationNo}")
    Observable<BaseModel<Object>> cancelAppointNoPermissionCheck(@Path("reservationNo") String reservationNo);

    //订单详情
    @GET("app/order/detail/{orderNo}")
    Observable<BaseModel<OrderPageInfoEntity>> getOrderDetail(@Path("orderNo") String orderNo);

    //订单列表
    @POST("app/order/page")
    Observable<BaseModel<BaseModel2<List<OrderPageInfoEntity>>>> getStoreOrders(@Body RequestBody body);

    /**
     * Has no parameters, so it is sent as an empty-body POST.
     */
    @POST("app/order/getServiceStateCount")
    Observable<BaseModel<OrderAppointStateCountEntity>> getOrderStateCount();

    //获取门店可预约合伙人列表
    @POST("app/reservation/getStoreBeautician")
    Observable<BaseModel<BaseModel2<List<StoreBeauPageQueryEntity>>>> getStoreBeauticians(@Body RequestBody body);

    /**
     * StoreRecruitingEntity items, the same shape as getRecruitList.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("beautician/recruitApply/list")
    Observable<BaseModel<BaseModel2<List<StoreRecruitingEntity>>>> getApplyList(@Body RequestBody body);

    /**
     * The int parameter named body fills the {applyId} path segment.
     */
    @GET("store/recruitApply/detail/{applyId}")
    Observable<BaseModel<SignContractApplyInfoEntity>> getApplyDetail(@Path("applyId") int body);

    /**
     * 获取门店信息接口
     */
    @GET("app/employee/merchantInfo")
    Observable<BaseModel<StoreAndAuditInfoEntity>> getStoreAndAuditInfo();

    // -----------------------------征召合伙人相关------------------------------------///////

    @POST("app/reservation/conscript/beautician/page")
    Observable<BaseModel<BaseModel2<List<CallUpInfoEntity.BeauticianListBean>>>> callUpMoreBeauList(@Body RequestBody body);

    /**
     * CallUpInfoEntity items in BaseModel2. callUpMoreBeauList returns nested BeauticianListBean
     * items instead.
     */
    @POST("app/reservation/conscript/page")
    Observable<BaseModel<BaseModel2<List<CallUpInfoEntity>>>> callUpList(@Body RequestBody body);

    /**
     * GET with the reservation number in the path.
     */
    @GET("app/reservation/conscript/detail/{reservationNo}")
    Observable<BaseModel<CallUpInfoEntity>> callUpDetail(@Path("reservationNo") String reservationNo);

    /**
     * A GET with the reservation number in the path.
     */
    @GET("app/reservation/conscript/cancel/{reservationNo}")
    Observable<BaseModel<Object>> cancelCallUp(@Path("reservationNo") String reservationNo);

    /**
     * Empty-body POST, on a different path from cancelCallUp.
     */
    @POST("app/reservation/cancel/{reservationNo}")
    Observable<BaseModel<Object>> cancelAppointment(@Path("reservationNo") String reservationNo);

    /**
     * Two path segments, filled in order. For example, ("R1", "B2") gives
     * app/reservation/conscript/notice/R1/B2.
     */
    @GET("app/reservation/conscript/notice/{reservationNo}/{beauticianCode}")
    Observable<BaseModel<Object>> callUpNoticeBeau(@Path("reservationNo") String reservationNo, @Path("beauticianCode") String beauticianCode);

    /**
     * GET with the reservation number in the path.
     */
    @GET("app/reservation/conscript/refresh/{reservationNo}")
    Observable<BaseModel<Object>> refreshCallUp(@Path("reservationNo") String reservationNo);

    /**
     * Caller-built body. The payload is parsed as Object.
     */
    @POST("app/reservation/conscript/publish")
    Observable<BaseModel<Object>> publishCallUp(@Body RequestBody body);

    /**
     * Returns the nested CallUpInfoEntity.ConfigBean. saveCallUpConfig posts a body to the config
     * save path.
     */
    @GET("app/reservation/conscript/config/{storeCode}")
    Observable<BaseModel<CallUpInfoEntity.ConfigBean>> getCallUpConfig(@Path("storeCode") String storeCode);

    /**
     * Caller-built body. The payload is parsed as Object.
     */
    @POST("app/reservation/conscript/config/save")
    Observable<BaseModel<Object>> saveCallUpConfig(@Body RequestBody body);

    /**
     * GET with the reservation number in the path. The reply is FreeBeauEntity.
     */
    @GET("app/reservation/conscript/beauticianCount/{reservationNo}")
    Observable<BaseModel<FreeBeauEntity>> getFreeBeauCount(@Path("reservationNo") String reservationNo);

}
