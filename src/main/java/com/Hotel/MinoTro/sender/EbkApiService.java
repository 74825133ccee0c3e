/*
 * Declares the hotel back-office remote API as a Retrofit interface, one annotated method per
 * server operation, covering orders, settlement and quick pay, room prices and status, home-page
 * cards, settings, comments, push tokens and account info. Retrofit turns each method into an HTTP
 * POST: the request object becomes the body through the converter registered on the Retrofit
 * instance, and the subEnv string is added as a query parameter. Every method returns an RxJava
 * Observable, so the Retrofit instance needs an RxJava 2 call adapter, or creating the
 * implementation fails. A caller builds Retrofit with a base URL, calls create on this interface,
 * then subscribes to the returned Observable. No request is sent until then.
 */
package com.Hotel.MinoTro.sender;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.GetAutoPricingRequestType;
import com.Hotel.MinoTro.sender.model.GetAutoPricingResponseType;
import com.Hotel.MinoTro.sender.model.GetOrderContactNumberRequest;
import com.Hotel.MinoTro.sender.model.GetOrderContactNumberResponse;
import com.Hotel.MinoTro.sender.model.QacommunitySendVerifyRequest;
import com.Hotel.MinoTro.sender.model.QacommunitySendVerifyResponse;
import com.Hotel.MinoTro.sender.model.QacommunityVerifyRequest;
import com.Hotel.MinoTro.sender.model.QacommunityVerifyResponse;
import com.Hotel.MinoTro.sender.model.QacommunityVerifySignRequest;
import com.Hotel.MinoTro.sender.model.QacommunityVerifySignResponse;
import com.Hotel.MinoTro.sender.model.SetAutoPricingRequestType;
import com.Hotel.MinoTro.sender.model.SetAutoPricingResponseType;
import com.Hotel.MinoTro.sender.model.SetBrowsePageRecordRequest;
import com.Hotel.MinoTro.sender.model.SubmitThContractRequestType;
import com.Hotel.MinoTro.sender.model.SubmitThContractResponseType;
import com.Hotel.MinoTro.sender.model.entity.settlement.DailyPriceResponse;
import com.Hotel.MinoTro.sender.model.entity.settlement.QuickPayConfirmedOrderResponse;
import com.Hotel.MinoTro.sender.model.entity.settlement.QuickPaySettlementItemResponse;
import com.Hotel.MinoTro.sender.model.entity.settlement.QuickPaySummaryEntityResponse;
import com.Hotel.MinoTro.sender.model.request.ChangeRoomPriceRequestType;
import com.Hotel.MinoTro.sender.model.request.DeleteRoomPriceRequestType;
import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.Hotel.MinoTro.sender.model.request.FatchEbkQunarLoginWhitesRequest;
import com.Hotel.MinoTro.sender.model.request.GetEbkUserInfoRequestType;
import com.Hotel.MinoTro.sender.model.request.GetHTRedirectPageRequestType;
import com.Hotel.MinoTro.sender.model.request.GetHotelRoomTypesRequestType;
import com.Hotel.MinoTro.sender.model.request.GetQuestionnaireRequestType;
import com.Hotel.MinoTro.sender.model.request.GetRoomPriceCalendarRequestType;
import com.Hotel.MinoTro.sender.model.request.LogoutRequestType;
import com.Hotel.MinoTro.sender.model.request.SetEbkHotelStudyFeedbackRequestType;
import com.Hotel.MinoTro.sender.model.request.SetEbkUserInfoRequestType;
import com.Hotel.MinoTro.sender.model.request.SetPictureAuthRequestType;
import com.Hotel.MinoTro.sender.model.request.SetPushNotifyReadRequestType;
import com.Hotel.MinoTro.sender.model.request.UpdateClientTokenRequestType;
import com.Hotel.MinoTro.sender.model.request.comment.GetThreePartCommentListRequestType;
import com.Hotel.MinoTro.sender.model.request.hotelStatistics.AccountRechargeRequestType;
import com.Hotel.MinoTro.sender.model.request.hotelinfo.GetContactInfoRequestType;
import com.Hotel.MinoTro.sender.model.request.hotelinfo.SaveContactInfoRequestType;
import com.Hotel.MinoTro.sender.model.request.main.CheckInFGOrderRequestType;
import com.Hotel.MinoTro.sender.model.request.main.CheckInPPOrderRequestType;
import com.Hotel.MinoTro.sender.model.request.main.GetAppGridRequestType;
import com.Hotel.MinoTro.sender.model.request.main.GetGridModuleDynamicInfoRequestType;
import com.Hotel.MinoTro.sender.model.request.main.GetUserRoleRequestType;
import com.Hotel.MinoTro.sender.model.request.main.QueryAuditOrdersRequestType;
import com.Hotel.MinoTro.sender.model.request.main.QueryBannersRequestType;
import com.Hotel.MinoTro.sender.model.request.main.QueryCommentCardRequestType;
import com.Hotel.MinoTro.sender.model.request.main.QueryOrderCardRequest;
import com.Hotel.MinoTro.sender.model.request.main.QueryRealTimeDataRequestType;
import com.Hotel.MinoTro.sender.model.request.main.QueryRewardActivityRequestType;
import com.Hotel.MinoTro.sender.model.request.main.SetAppGridRequestType;
import com.Hotel.MinoTro.sender.model.request.main.UserBindPhoneRequestType;
import com.Hotel.MinoTro.sender.model.request.order.AcceptAutoConfirmOrderRequest;
import com.Hotel.MinoTro.sender.model.request.order.ActOrderEvaluationRequest;
import com.Hotel.MinoTro.sender.model.request.order.ChangeBookingNoForAppRequest;
import com.Hotel.MinoTro.sender.model.request.order.ConfirmCreditOrderRequest;
import com.Hotel.MinoTro.sender.model.request.order.GetOrderDetailRequest;
import com.Hotel.MinoTro.sender.model.request.order.GetOrderFullRoomCalendarRequest;
import com.Hotel.MinoTro.sender.model.request.order.GetOrderLogRequest;
import com.Hotel.MinoTro.sender.model.request.order.GetRefuseOrderOptionRequest;
import com.Hotel.MinoTro.sender.model.request.order.OrderOperateRequest;
import com.Hotel.MinoTro.sender.model.request.order.QueryOrderEvaluationRequest;
import com.Hotel.MinoTro.sender.model.request.order.QueryOrderListRequest;
import com.Hotel.MinoTro.sender.model.request.order.QueryUnProcessOrderListRequest;
import com.Hotel.MinoTro.sender.model.request.order.SaveAuditInfoRequest;
import com.Hotel.MinoTro.sender.model.request.order.SetOrderRoomNoStatusRequest;
import com.Hotel.MinoTro.sender.model.request.orderSetting.GetAutoConfirmSettingsRequestType;
import com.Hotel.MinoTro.sender.model.request.orderSetting.GetBasicRoomTypeRequestType;
import com.Hotel.MinoTro.sender.model.request.orderSetting.GetNotifyTimeRequestType;
import com.Hotel.MinoTro.sender.model.request.orderSetting.SaveAutoConfirmSettingsRequestType;
import com.Hotel.MinoTro.sender.model.request.orderSetting.SetNotifyTimeRequestType;
import com.Hotel.MinoTro.sender.model.request.room.GetHotelRoomStatusRoomTypesRequestType;
import com.Hotel.MinoTro.sender.model.request.room.UpdateRoomStatusRequestType;
import com.Hotel.MinoTro.sender.model.request.settlement.ApplyWithdrawForAppRequest;
import com.Hotel.MinoTro.sender.model.request.settlement.ConfirmFGBillRequestType;
import com.Hotel.MinoTro.sender.model.request.settlement.ConfirmQuickPayOrderRequest;
import com.Hotel.MinoTro.sender.model.request.settlement.GetBankAccountInfoRequest;
import com.Hotel.MinoTro.sender.model.request.settlement.GetBookingStateBatchDetailRequestType;
import com.Hotel.MinoTro.sender.model.request.settlement.GetBookingStateBatchListRequest;
import com.Hotel.MinoTro.sender.model.request.settlement.GetHotelCommissionBatchListRequestType;
import com.Hotel.MinoTro.sender.model.request.settlement.GetHotelCommissionDetailRequestType;
import com.Hotel.MinoTro.sender.model.request.settlement.GetQuickPayBankAccountInfoRequest;
import com.Hotel.MinoTro.sender.model.request.settlement.GetQuickPayConfirmedOrderRequest;
import com.Hotel.MinoTro.sender.model.request.settlement.GetQuickPayInvoiceInfoRequest;
import com.Hotel.MinoTro.sender.model.request.settlement.GetQuickPayOrderRoomPriceRequest;
import com.Hotel.MinoTro.sender.model.request.settlement.GetQuickPaySettlementOrderRequest;
import com.Hotel.MinoTro.sender.model.request.settlement.GetQuickPaySummaryRequest;
import com.Hotel.MinoTro.sender.model.request.settlement.GetQuickPayToConfirmOrderRequest;
import com.Hotel.MinoTro.sender.model.request.settlement.GetSettlementBoardAmountRequestType;
import com.Hotel.MinoTro.sender.model.request.settlement.SearchOnlinePayRequestType;
import com.Hotel.MinoTro.sender.model.request.vendor.UpdateAccountMappingClientTokenRequest;
import com.Hotel.MinoTro.sender.model.response.ChangeRoomPriceResponseType;
import com.Hotel.MinoTro.sender.model.response.DeleteRoomPriceResponseType;
import com.Hotel.MinoTro.sender.model.response.FatchEbkQunarLoginWhitesResponse;
import com.Hotel.MinoTro.sender.model.response.GetEbkUserInfoResponseType;
import com.Hotel.MinoTro.sender.model.response.GetHTRedirectPageResponseType;
import com.Hotel.MinoTro.sender.model.response.GetHotelRoomTypesResponseType;
import com.Hotel.MinoTro.sender.model.response.GetQuestionnaireResponseType;
import com.Hotel.MinoTro.sender.model.response.GetRoomPriceCalendarResponseType;
import com.Hotel.MinoTro.sender.model.response.SetEbkUserInfoResponseType;
import com.Hotel.MinoTro.sender.model.response.UpdateClientTokenResponseType;
import com.Hotel.MinoTro.sender.model.response.comment.GetThreePartCommentListResponseType;
import com.Hotel.MinoTro.sender.model.response.hotelStatistics.AccountRechargeResponseType;
import com.Hotel.MinoTro.sender.model.response.hotelinfo.GetContactInfoResponseType;
import com.Hotel.MinoTro.sender.model.response.hotelinfo.SaveContactInfoResponseType;
import com.Hotel.MinoTro.sender.model.response.im.GetIMAccountInfoResponseType;
import com.Hotel.MinoTro.sender.model.response.main.GetAppGridResponseType;
import com.Hotel.MinoTro.sender.model.response.main.GetGridModuleDynamicInfoResponseType;
import com.Hotel.MinoTro.sender.model.response.main.GetHotelPsiResponseType;
import com.Hotel.MinoTro.sender.model.response.main.GetLeaningMapsResponseType;
import com.Hotel.MinoTro.sender.model.response.main.GetPictureAuthRequestType;
import com.Hotel.MinoTro.sender.model.response.main.GetUserRoleResponseType;
import com.Hotel.MinoTro.sender.model.response.main.QueryAuditOrdersResponseType;
import com.Hotel.MinoTro.sender.model.response.main.QueryBannersResponseType;
import com.Hotel.MinoTro.sender.model.response.main.QueryCommentCardResponseType;
import com.Hotel.MinoTro.sender.model.response.main.QueryOrderCardResponse;
import com.Hotel.MinoTro.sender.model.response.main.QueryRealTimeDataResponseType;
import com.Hotel.MinoTro.sender.model.response.main.QueryRewardActivityResponseType;
import com.Hotel.MinoTro.sender.model.response.main.UserBindPhoneResponseType;
import com.Hotel.MinoTro.sender.model.response.order.AcceptAutoConfirmOrderResponse;
import com.Hotel.MinoTro.sender.model.response.order.ChangeBookingNoForAppResponse;
import com.Hotel.MinoTro.sender.model.response.order.ConfirmCreditOrderResponse;
import com.Hotel.MinoTro.sender.model.response.order.GetOrderChannelsResponse;
import com.Hotel.MinoTro.sender.model.response.order.GetOrderDetailResponse;
import com.Hotel.MinoTro.sender.model.response.order.GetOrderFullRoomCalendarResponse;
import com.Hotel.MinoTro.sender.model.response.order.GetOrderLogResponse;
import com.Hotel.MinoTro.sender.model.response.order.GetRefuseOrderOptionResponse;
import com.Hotel.MinoTro.sender.model.response.order.QueryOrderEvaluationResponse;
import com.Hotel.MinoTro.sender.model.response.order.QueryOrderListResponse;
import com.Hotel.MinoTro.sender.model.response.order.QueryUnProcessOrderListResponse;
import com.Hotel.MinoTro.sender.model.response.order.SetOrderRoomNoStatusResponse;
import com.Hotel.MinoTro.sender.model.response.orderSetting.GetAutoConfirmSettingsResponseType;
import com.Hotel.MinoTro.sender.model.response.orderSetting.GetBasicRoomTypeResponseType;
import com.Hotel.MinoTro.sender.model.response.orderSetting.GetNotifyTimeResponseType;
import com.Hotel.MinoTro.sender.model.response.orderSetting.SaveAutoConfirmSettingsResponseType;
import com.Hotel.MinoTro.sender.model.response.room.GetHotelRoomStatusRoomTypesResponseType;
import com.Hotel.MinoTro.sender.model.response.room.UpdateRoomStatusResponseType;
import com.Hotel.MinoTro.sender.model.response.settlement.ApplyWithdrawForAppResponse;
import com.Hotel.MinoTro.sender.model.response.settlement.ConfirmFGBillResponseType;
import com.Hotel.MinoTro.sender.model.response.settlement.ConfirmQuickPayOrderResponse;
import com.Hotel.MinoTro.sender.model.response.settlement.GetBankAccountInfoResponse;
import com.Hotel.MinoTro.sender.model.response.settlement.GetBookingStateBatchDetailResponseType;
import com.Hotel.MinoTro.sender.model.response.settlement.GetBookingStateBatchListResponse;
import com.Hotel.MinoTro.sender.model.response.settlement.GetH5AuthResponseType;
import com.Hotel.MinoTro.sender.model.response.settlement.GetHotelCommissionBatchListResponseType;
import com.Hotel.MinoTro.sender.model.response.settlement.GetHotelCommissionDetailResponseType;
import com.Hotel.MinoTro.sender.model.response.settlement.GetQuickPayBankAccountInfoResponse;
import com.Hotel.MinoTro.sender.model.response.settlement.GetQuickPayInvoiceInfoResponse;
import com.Hotel.MinoTro.sender.model.response.settlement.GetQuickPayToConfirmOrderResponse;
import com.Hotel.MinoTro.sender.model.response.settlement.GetSettlementBoardAmountResponseType;
import com.Hotel.MinoTro.sender.model.response.settlement.SearchOnlinePayResponseType;
import com.Hotel.MinoTro.sender.model.response.vendor.UpdateAccountMappingClientTokenResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Each path is relative with no leading slash, so Retrofit resolves it against the base URL's
 * path. For example, "13998/bjjson/applyWithdraw" lands under the base path, and bare names such
 * as "orderOperate" sit directly beneath it. Paths are sent exactly as written, mixed case
 * included ("getbookingstatebatchlist", "GetHTRedirectPage"), so keep their spelling when editing.
 * Retrofit leaves out a null subEnv, so the query string then has no subEnv at all. With the
 * RxJava 2 adapter, each subscription sends a new request. The stream emits one parsed body and
 * completes, or it errors on a non-2xx status or an I/O failure. Calls that need no extra request
 * fields take the plain EbkBaseRequest.
 */
public interface EbkApiService {
    /**
     * 接受自动确认的订单
     */
    @POST("acceptAutoConfirmOrder")
    Observable<AcceptAutoConfirmOrderResponse> acceptAutoConfirmOrder(@Body AcceptAutoConfirmOrderRequest request, @Query("subEnv") String subEnv);

    /**
     * 品牌连锁限量打赏充值
     */
    @POST("15210/bjjson/accountRecharge")
    Observable<AccountRechargeResponseType> accountRecharge(@Body AccountRechargeRequestType request, @Query("subEnv") String subEnv);

    /**
     * 点评新版评论点赞
     */
    @POST("actOrderEvaluation")
    Observable<EbkBaseResponse> actOrderEvaluation(@Body ActOrderEvaluationRequest request, @Query("subEnv") String subEnv);

    /**
     * 提交提现申请
     */
    @POST("13998/bjjson/applyWithdraw")
    Observable<ApplyWithdrawForAppResponse> applyWithdrawForAppNew(@Body ApplyWithdrawForAppRequest request, @Query("subEnv") String subEnv);

    /**
     * 修改订单订房号
     */
    @Headers("SendLog: log_ChangeBookingNoForApp")
    @POST("14000/bjjson/changeBookingNo")
    Observable<ChangeBookingNoForAppResponse> changeBookingNoForApp(@Body ChangeBookingNoForAppRequest request, @Query("subEnv") String subEnv);

    /**
     * 手动改价
     */
    @Headers("SendLog: log_ChangeRoomPrice")
    @POST("14002/bjjson/changeRoomPrice")
    Observable<ChangeRoomPriceResponseType> changeRoomPrice(@Body ChangeRoomPriceRequestType request, @Query("subEnv") String subEnv);

    /**
     * 商家确认现付到店
     */
    @POST("14000/bjjson/checkInFGOrder")
    Observable<EbkBaseResponse> checkInFGOrder(@Body CheckInFGOrderRequestType request, @Query("subEnv") String subEnv);

    /**
     * 商家确认预付到店
     */
    @POST("14000/bjjson/checkInPPOrder")
    Observable<EbkBaseResponse> checkInPPOrder(@Body CheckInPPOrderRequestType request, @Query("subEnv") String subEnv);

    /**
     * 信用住接单
     */
    @POST("confirmCreditOrder")
    Observable<ConfirmCreditOrderResponse> confirmCreditOrder(@Body ConfirmCreditOrderRequest request, @Query("subEnv") String subEnv);

    /**
     * 确认携程结算明细
     */
    @POST("13998/bjjson/confirmFGBill")
    Observable<ConfirmFGBillResponseType> confirmFGBill(@Body ConfirmFGBillRequestType request, @Query("subEnv") String subEnv);

    /**
     * 新版快速付款确认结算（携程）
     */
    @POST("13998/bjjson/confirmQuickPayOrder")
    Observable<ConfirmQuickPayOrderResponse> confirmQuickPayOrder(@Body ConfirmQuickPayOrderRequest request, @Query("subEnv") String subEnv);

    /**
     * Deletes room prices with a DeleteRoomPriceRequestType body. It goes to the same path prefix
     * as changeRoomPrice and the other price and room calls. Like changeRoomPrice, it adds a
     * static "SendLog" header to this request only, with its own value, log_DeleteRoomPrice.
     * Retrofit does nothing with that header beyond sending it; any reader of it lies elsewhere in
     * the HTTP stack. The Observable emits a single DeleteRoomPriceResponseType when the server
     * answers with a 2xx status. A failed status or connection error reaches the subscriber's
     * onError rather than an emitted value, so callers must handle both paths.
     */
    @Headers("SendLog: log_DeleteRoomPrice")
    @POST("14002/bjjson/deleteRoomPrice")
    Observable<DeleteRoomPriceResponseType> deleteRoomPrice(@Body DeleteRoomPriceRequestType request, @Query("subEnv") String subEnv);

    /**
     * 查询去哪儿登录白名单
     */
    @POST("14001/bjjson/fatchEbkQunarLoginWhites")
    Observable<FatchEbkQunarLoginWhitesResponse> fatchEbkQunarLoginWhites(@Body FatchEbkQunarLoginWhitesRequest request, @Query("subEnv") String subEnv);

    /**
     * 获取配置的快速导航
     */
    @POST("13999/bjjson/getAppGrid")
    Observable<GetAppGridResponseType> getAppGrid(@Body GetAppGridRequestType request, @Query("subEnv") String subEnv);

    /**
     * 获取自动确认订单配置
     */
    @POST("14000/bjjson/getAutoConfirmSettings")
    Observable<GetAutoConfirmSettingsResponseType> getAutoConfirmSettings(@Body GetAutoConfirmSettingsRequestType request, @Query("subEnv") String subEnv);

    /**
     * 批量查询价格
     */
    @POST("14002/bjjson/getAutoPricing")
    Observable<GetAutoPricingResponseType> getAutoPricing(@Body GetAutoPricingRequestType request, @Query("subEnv") String subEnv);

    /**
     * 查询银行账户信息
     */
    @POST("13998/bjjson/getBankAccountData")
    Observable<GetBankAccountInfoResponse> getBankAccountInfoNew(@Body GetBankAccountInfoRequest request, @Query("subEnv") String subEnv);

    /**
     * 获取基础房设置
     */
    @POST("13999/bjjson/getBasicRoomType")
    Observable<GetBasicRoomTypeResponseType> getBasicRoomType(@Body GetBasicRoomTypeRequestType request, @Query("subEnv") String subEnv);

    /**
     * 携程新结算页面批次详情
     */
    @POST("13998/bjjson/getBookingStateBatchDetail")
    Observable<GetBookingStateBatchDetailResponseType> getBookingStateBatchDetail(@Body GetBookingStateBatchDetailRequestType request, @Query("subEnv") String subEnv);

    /**
     * 携程批次列表
     */
    @POST("13998/bjjson/getbookingstatebatchlist")
    Observable<GetBookingStateBatchListResponse> getBookingStateBatchList(@Body GetBookingStateBatchListRequest request, @Query("subEnv") String subEnv);

    /**
     * 获取酒店联系人信息设置
     */
    @POST("13999/bjjson/getContactInfo")
    Observable<GetContactInfoResponseType> getContactInfo(@Body GetContactInfoRequestType request, @Query("subEnv") String subEnv);

    /**
     * 获取商家信息
     */
    @Headers("SendLog: log_GetEbkUserInfo")
    @POST("14003/bjjson/getEbkUserinfo")
    Observable<GetEbkUserInfoResponseType> getEbkUserInfo(@Body GetEbkUserInfoRequestType request, @Query("subEnv") String subEnv);

    /**
     * Fetches dynamic info for the home-page grid modules. It uses the same path prefix as
     * getAppGrid and setAppGrid, which read and save the quick-navigation grid configuration. It
     * carries no SendLog header, so only the default headers go out with it. The request type is
     * GetGridModuleDynamicInfoRequestType, and the subEnv query follows the same rule as every
     * other method here. On a 2xx status the Observable emits one
     * GetGridModuleDynamicInfoResponseType and completes.
     */
    @POST("13999/bjjson/getGridModuleDynamicInfo")
    Observable<GetGridModuleDynamicInfoResponseType> getGridModuleDynamicInfo(@Body GetGridModuleDynamicInfoRequestType request, @Query("subEnv") String subEnv);

    /**
     * 获取h5 token
     */
    @POST("14003/bjjson/geth5auth")
    Observable<GetH5AuthResponseType> getH5Auth(@Body EbkBaseRequest request, @Query("subEnv") String subEnv);

    /**
     * 获取HT跳转间-三方点评
     */
    @POST("13999/bjjson/GetHTRedirectPage")
    Observable<GetHTRedirectPageResponseType> getHTRedirectPage(@Body GetHTRedirectPageRequestType request, @Query("subEnv") String subEnv);

    /**
     * 酒店学院
     */
    @Headers("SendLog: log_GetHotelCollege")
    @POST("15210/bjjson/queryBanners")
    Observable<QueryBannersResponseType> getHotelCollege(@Body QueryBannersRequestType request, @Query("subEnv") String subEnv);

    /**
     * 新版酒来—获取结算列表
     */
    @POST("13998/bjjson/getHotelCommissionBatchList")
    Observable<GetHotelCommissionBatchListResponseType> getHotelCommissionBatchList(@Body GetHotelCommissionBatchListRequestType request, @Query("subEnv") String subEnv);

    /**
     * 新版酒来—获取结算明细
     */
    @POST("13998/bjjson/getHotelCommissionDetail")
    Observable<GetHotelCommissionDetailResponseType> getHotelCommissionDetail(@Body GetHotelCommissionDetailRequestType request, @Query("subEnv") String subEnv);

    /**
     * 首页-流量统计
     */
    @POST("13996/bjjson/getHotelPsi")
    Observable<GetHotelPsiResponseType> getHotelPsi(@Body EbkBaseRequest request, @Query("subEnv") String subEnv);

    /**
     * 房态筛选房型
     */
    @POST("14002/bjjson/getHotelRoomStatusRoomTypes")
    Observable<GetHotelRoomStatusRoomTypesResponseType> getHotelRoomStatusRoomTypes(@Body GetHotelRoomStatusRoomTypesRequestType request, @Query("subEnv") String subEnv);

    /**
     * 获取酒店房型数据
     */
    @Headers("SendLog: log_GetHotelRoomTypes")
    @POST("14002/bjjson/getHotelRoomTypes")
    Observable<GetHotelRoomTypesResponseType> getHotelRoomTypes(@Body GetHotelRoomTypesRequestType request, @Query("subEnv") String subEnv);

    /**
     * GetIMAccountInfo
     */
    @POST("14003/bjjson/getIMAccountInfo")
    Observable<GetIMAccountInfoResponseType> getIMAccountInfo(@Body EbkBaseRequest request, @Query("subEnv") String subEnv);

    /**
     * 获取点评学习地图
     */
    @POST("13999/bjjson/getLeaningMaps")
    Observable<GetLeaningMapsResponseType> getLeaningMaps(@Body EbkBaseRequest request, @Query("subEnv") String subEnv);

    /**
     * 获取来电提醒、服务提醒配置
     */
    @POST("14002/bjjson/getNotifyTime")
    Observable<GetNotifyTimeResponseType> getNotifyTime(@Body GetNotifyTimeRequestType request, @Query("subEnv") String subEnv);

    /**
     * 获取下单渠道配置
     */
    @POST("getOrderChannels")
    Observable<GetOrderChannelsResponse> getOrderChannels(@Body EbkBaseRequest request, @Query("subEnv") String subEnv);

    /**
     * 获取订单联系人号码
     */
    @POST("14000/bjjson/getOrderContactNumber")
    Observable<GetOrderContactNumberResponse> getOrderContactNumber(@Body GetOrderContactNumberRequest request, @Query("subEnv") String subEnv);

    /**
     * 获取订单详情
     */
    @POST("getOrderDetail")
    Observable<GetOrderDetailResponse> getOrderDetail(@Body GetOrderDetailRequest request, @Query("subEnv") String subEnv);

    /**
     * 获取订单满房日历
     */
    @Headers("SendLog: log_GetOrderFullRoomCalendar")
    @POST("14000/bjjson/getOrderFullRoomCalendar")
    Observable<GetOrderFullRoomCalendarResponse> getOrderFullRoomCalendar(@Body GetOrderFullRoomCalendarRequest request, @Query("subEnv") String subEnv);

    /**
     * 获取订单历史操作日志
     */
    @POST("getOrderLog")
    Observable<GetOrderLogResponse> getOrderLog(@Body GetOrderLogRequest request, @Query("subEnv") String subEnv);

    /**
     * 审核信息
     */
    @POST("24278/getPictureAuth.json")
    Observable<UpdateClientTokenResponseType> getPictureAuth(@Body GetPictureAuthRequestType request, @Query("subEnv") String subEnv);

    /**
     * 问卷调查
     */
    @POST("14001/bjjson/getQuestionnaire")
    Observable<GetQuestionnaireResponseType> getQuestionnaireUrl(@Body GetQuestionnaireRequestType request, @Query("subEnv") String subEnv);

    /**
     * 新版快速付款查询结算账号
     */
    @POST("13998/bjjson/getQuickPayBankAccountInfo")
    Observable<GetQuickPayBankAccountInfoResponse> getQuickPayBankAccountInfo(@Body GetQuickPayBankAccountInfoRequest request, @Query("subEnv") String subEnv);

    /**
     * 新版快速付款商户已确认订单查询
     */
    @POST("13998/bjjson/getQuickPayConfirmedOrder")
    Observable<QuickPayConfirmedOrderResponse> getQuickPayConfirmedOrder(@Body GetQuickPayConfirmedOrderRequest request, @Query("subEnv") String subEnv);

    /**
     * 新版快速付款查询开票信息
     */
    @POST("13998/bjjson/getQuickPayInvoiceInfo")
    Observable<GetQuickPayInvoiceInfoResponse> getQuickPayInvoiceInfo(@Body GetQuickPayInvoiceInfoRequest request, @Query("subEnv") String subEnv);

    /**
     * 新版快速付款查询订单每日房价
     */
    @POST("13998/bjjson/getQuickPayOrderRoomPrice")
    Observable<DailyPriceResponse> getQuickPayOrderRoomPrice(@Body GetQuickPayOrderRoomPriceRequest request, @Query("subEnv") String subEnv);

    /**
     * 新版快速付款结算订单查询
     */
    @POST("13998/bjjson/getQuickPaySettlementOrder")
    Observable<QuickPaySettlementItemResponse> getQuickPaySettlementOrder(@Body GetQuickPaySettlementOrderRequest request, @Query("subEnv") String subEnv);

    /**
     * 新版快速付款结算查询
     */
    @POST("13998/bjjson/getQuickPaySummary")
    Observable<QuickPaySummaryEntityResponse> getQuickPaySummary(@Body GetQuickPaySummaryRequest request, @Query("subEnv") String subEnv);

    /**
     * 新版快速付款待确认订单查询
     */
    @POST("13998/bjjson/getQuickPayToConfirmOrder")
    Observable<GetQuickPayToConfirmOrderResponse> getQuickPayToConfirmOrder(@Body GetQuickPayToConfirmOrderRequest request, @Query("subEnv") String subEnv);

    /**
     * 获取拒单原因
     */
    @Headers("SendLog: log_GetRefuseOrderOption")
    @POST("14000/bjjson/getRefuseOrderOption")
    Observable<GetRefuseOrderOptionResponse> getRefuseOrderOption(@Body GetRefuseOrderOptionRequest request, @Query("subEnv") String subEnv);

    /**
     * 查询房价日历
     */
    @Headers("SendLog: log_GetRoomPriceCalendar")
    @POST("14002/bjjson/getRoomPriceCalendar")
    Observable<GetRoomPriceCalendarResponseType> getRoomPriceCalendar(@Body GetRoomPriceCalendarRequestType request, @Query("subEnv") String subEnv);

    /**
     * 查询结算看板金额
     */
    @POST("13998/bjjson/getSettlementBoardAmount")
    Observable<GetSettlementBoardAmountResponseType> getSettlementBoardAmount(@Body GetSettlementBoardAmountRequestType request, @Query("subEnv") String subEnv);

    /**
     * 获取三方点评列表
     */
    @POST("13996/bjjson/getThreePartCommentList")
    Observable<GetThreePartCommentListResponseType> getThreePartCommentList(@Body GetThreePartCommentListRequestType request, @Query("subEnv") String subEnv);

    /**
     * 获取用户角色
     */
    @POST("14003/bjjson/getUserRole")
    Observable<GetUserRoleResponseType> getUserRole(@Body GetUserRoleRequestType request, @Query("subEnv") String subEnv);

    /**
     * 退出登录
     */
    @POST("14003/bjjson/logout")
    Observable<EbkBaseResponse> logout(@Body LogoutRequestType request, @Query("subEnv") String subEnv);

    /**
     * 接、拒等订单操作
     */
    @Headers("SendLog: log_OrderOperate")
    @POST("orderOperate")
    Observable<EbkBaseResponse> orderOperate(@Body OrderOperateRequest request, @Query("subEnv") String subEnv);

    /**
     * 发起验证
     */
    @POST("15210/bjjson/qacommunitySendVerify")
    Observable<QacommunitySendVerifyResponse> qacommunitySendVerify(@Body QacommunitySendVerifyRequest request, @Query("subEnv") String subEnv);

    /**
     * 判断验证状态
     */
    @POST("15210/bjjson/qacommunityVerify")
    Observable<QacommunityVerifyResponse> qacommunityVerify(@Body QacommunityVerifyRequest request, @Query("subEnv") String subEnv);

    /**
     * 验证签到
     */
    @POST("15210/bjjson/qacommunityVerifySign")
    Observable<QacommunityVerifySignResponse> qacommunityVerifySign(@Body QacommunityVerifySignRequest request, @Query("subEnv") String subEnv);

    /**
     * 查询审核过的订单
     */
    @POST("14000/bjjson/queryAuditOrders")
    Observable<QueryAuditOrdersResponseType> queryAuditOrders(@Body QueryAuditOrdersRequestType request, @Query("subEnv") String subEnv);

    /**
     * 实时动态评论卡片
     */
    @POST("13996/bjjson/queryCommentCard")
    Observable<QueryCommentCardResponseType> queryCommentCard(@Body QueryCommentCardRequestType request, @Query("subEnv") String subEnv);

    /**
     * 首页订单卡片
     */
    @POST("14000/bjjson/queryOrderCard")
    Observable<QueryOrderCardResponse> queryOrderCard(@Body QueryOrderCardRequest request, @Query("subEnv") String subEnv);

    /**
     * 点评新版全部评论查询
     */
    @POST("queryOrderEvaluation")
    Observable<QueryOrderEvaluationResponse> queryOrderEvaluation(@Body QueryOrderEvaluationRequest request, @Query("subEnv") String subEnv);

    /**
     * 查询订单列表
     */
    @POST("queryOrderList")
    Observable<QueryOrderListResponse> queryOrderList(@Body QueryOrderListRequest request, @Query("subEnv") String subEnv);

    /**
     * 查询实时数据
     */
    @Headers("SendLog: log_QueryRealTimeData")
    @POST("13996/bjjson/queryRealTimeData")
    Observable<QueryRealTimeDataResponseType> queryRealTimeData(@Body QueryRealTimeDataRequestType request, @Query("subEnv") String subEnv);

    /**
     * 查询打赏任务
     */
    @POST("13999/bjjson/queryRewardActivity")
    Observable<QueryRewardActivityResponseType> queryRewardActivity(@Body QueryRewardActivityRequestType request, @Query("subEnv") String subEnv);

    /**
     * 获取未处理订单列表
     */
    @POST("queryUnProcessOrderList")
    Observable<QueryUnProcessOrderListResponse> queryUnProcessOrderList(@Body QueryUnProcessOrderListRequest request, @Query("subEnv") String subEnv);

    /**
     * 点审
     */
    @Headers("SendLog: log_SaveAuditCheckIn")
    @POST("saveAuditCheckIn")
    Observable<EbkBaseResponse> saveAuditCheckIn(@Body SaveAuditInfoRequest request, @Query("subEnv") String subEnv);

    /**
     * 保存自动确认订单配置
     */
    @POST("14000/bjjson/saveAutoConfirmSettings")
    Observable<SaveAutoConfirmSettingsResponseType> saveAutoConfirmSettings(@Body SaveAutoConfirmSettingsRequestType request, @Query("subEnv") String subEnv);

    /**
     * 保存酒店联系人信息设置
     */
    @POST("13999/bjjson/saveContactInfo")
    Observable<SaveContactInfoResponseType> saveContactInfo(@Body SaveContactInfoRequestType request, @Query("subEnv") String subEnv);
    /**
     * 查询在线支付入账信息
     */
    @POST("13998/bjjson/searchOnlinePay")
    Observable<SearchOnlinePayResponseType> searchOnlinePay(@Body SearchOnlinePayRequestType request, @Query("subEnv") String subEnv);

    /**
     * 保存快速导航配置信息
     */
    @POST("13999/bjjson/setAppGrid")
    Observable<EbkBaseResponse> setAppGrid(@Body SetAppGridRequestType request, @Query("subEnv") String subEnv);

    /**
     * 批量设置价格
     */
    @POST("14002/bjjson/setAutoPricing")
    Observable<SetAutoPricingResponseType> setAutoPricing(@Body SetAutoPricingRequestType request, @Query("subEnv") String subEnv);

    /**
     * 记录页面访问
     */
    @POST("13999/bjjson/setBrowsePageRecord")
    Observable<EbkBaseResponse> setBrowsePageRecord(@Body SetBrowsePageRecordRequest request, @Query("subEnv") String subEnv);

    /**
     * 提交酒店学习反馈
     */
    @POST("13999/bjjson/setHotelStudyFeedback")
    Observable<EbkBaseResponse> setEbkHotelStudyFeedback(@Body SetEbkHotelStudyFeedbackRequestType request, @Query("subEnv") String subEnv);

    /**
     * 修改商家信息
     */
    @Headers("SendLog: log_SetEbkUserInfo")
    @POST("14003/bjjson/setEbkUserinfo")
    Observable<SetEbkUserInfoResponseType> setEbkUserInfo(@Body SetEbkUserInfoRequestType request, @Query("subEnv") String subEnv);

    /**
     * 设置来电提醒、服务提醒
     */
    @POST("14002/bjjson/setNotifyTime")
    Observable<EbkBaseResponse> setNotifyTime(@Body SetNotifyTimeRequestType request, @Query("subEnv") String subEnv);

    /**
     * 设置订单房号状态
     */
    @POST("setOrderRoomNoStatus")
    Observable<SetOrderRoomNoStatusResponse> setOrderRoomNoStatus(@Body SetOrderRoomNoStatusRequest request, @Query("subEnv") String subEnv);

    /**
     * 提交审核图片信息
     */
    @POST("24278/setPictureAuth.json")
    Observable<UpdateClientTokenResponseType> setPictureAuth(@Body SetPictureAuthRequestType request, @Query("subEnv") String subEnv);

    /**
     * 已读消息
     */
    @POST("14001/bjjson/setPushNotifyRead")
    Observable<UpdateClientTokenResponseType> setPushNotifyRead(@Body SetPushNotifyReadRequestType request, @Query("subEnv") String subEnv);
    /**
     * 合约提交
     */
    @POST("13999/bjjson/submitThContract")
    Observable<SubmitThContractResponseType> submitThContract(@Body SubmitThContractRequestType request, @Query("subEnv") String subEnv);

    /**
     * 更新账号映射的推送token
     */
    @POST("14000/bjjson/updateAccountMappingClientToken")
    Observable<UpdateAccountMappingClientTokenResponse> updateAccountMappingClientToken(@Body UpdateAccountMappingClientTokenRequest request, @Query("subEnv") String subEnv);

    /**
     * 上传推送token
     */
    @POST("14003/bjjson/updateClientToken")
    Observable<UpdateClientTokenResponseType> updateClientToken(@Body UpdateClientTokenRequestType request, @Query("subEnv") String subEnv);



    /**
     * 房态设置
     */
    @POST("14002/bjjson/updateRoomStatus")
    Observable<UpdateRoomStatusResponseType> updateRoomStatus(@Body UpdateRoomStatusRequestType request, @Query("subEnv") String subEnv);

    /**
     * 手机号绑定
     */
    @POST("14003/bjjson/userBindPhone")
    Observable<UserBindPhoneResponseType> userBindPhone(@Body UserBindPhoneRequestType request, @Query("subEnv") String subEnv);

}
