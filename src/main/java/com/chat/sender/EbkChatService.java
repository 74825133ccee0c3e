/*
 * Retrofit interface declaring the chat backend's POST endpoints. Each method sends its request
 * object as the body and the caller's sub-environment string as the subEnv query parameter, and
 * returns an RxJava Observable of the typed response. Retrofit generates the implementation from
 * the annotations, resolving each @POST path against the base URL of the Retrofit instance that
 * creates it. With an RxJava call adapter the HTTP call starts only on subscription. Several
 * request types read tokens and session ids from storage and the chat cache when constructed, so
 * requests should be built once that state holds the current session.
 */
package com.chat.sender;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface EbkChatService {

    String API_QUERY_SUB_ENV = "subEnv";

    /**
     * 创建im用户
     */
    @POST("appCreateEBKIMUserResponseType")
    Observable<APPCreateEBKIMUserResponseType> createEBKIMUser(@Body APPCreateEBKIMUserRequestType requestType, @Query(API_QUERY_SUB_ENV) String subEnvs);

    /**
     * 发送订单卡片
     */
    @POST("appSendImOrderCard")
    Observable<AppSendImOrderCardResponseType> appSendImOrderCard(@Body AppSendImOrderCardRequestType requestType, @Query(API_QUERY_SUB_ENV) String subEnvs);

    /**
     * 获取eid
     */
    @POST("appGetEid")
    Observable<APPGetEidResponseType> getEid(@Body APPGetEidRequestType requestType, @Query(API_QUERY_SUB_ENV) String subEnvs);

    /**
     * 获取IM组织架构信息
     */
    @POST("getHotelStaffStatusInfo")
    Observable<GetHotelStaffStatusInfoResponseType> getHotelStaffStatusInfo(@Body GetHotelStaffStatusInfoRequestType requestType, @Query(API_QUERY_SUB_ENV) String subEnvs);

    /**
     * 获取白名单
     */
    @POST("appImGetWhitelist")
    Observable<AppImGetWhitelistResponseType> appImGetWhitelist(@Body AppImGetWhitelistRequestType requestType, @Query(API_QUERY_SUB_ENV) String subEnvs);

    /**
     * 手机号绑定状态查询接口
     */
    @POST("getImPhoneBindingStatus")
    Observable<GetImPhoneBindingStatusResponseType> getImPhoneBindingStatus(@Body EbkBaseRequest requestType, @Query(API_QUERY_SUB_ENV) String subEnvs);

    /**
     * 关键字过滤
     */
    @POST("imTextRiskControl")
    Observable<ImTextRiskControlResponseType> imTextRiskControl(@Body ImTextRiskControlRequestType requestType, @Query(API_QUERY_SUB_ENV) String subEnvs);

    /**
     * 根据uid查询订单
     */
    @POST("searchOrderByUid")
    Observable<SearchOrderByUidResponseType> searchOrderByUid(@Body SearchOrderByUidRequestType requestType, @Query(API_QUERY_SUB_ENV) String subEnvs);

    /**
     * 客人联系接口
     */
    @POST("postImContactGuestV2")
    Observable<PostImContactGuestResponseType> postImContactGuestV2(@Body PostImContactGuestRequestType requestType, @Query(API_QUERY_SUB_ENV) String subEnvs);

    /**
     * im手机号绑定接口
     */
    @POST("saveImPhone")
    Observable<SaveImPhoneResponseType> saveImPhone(@Body SaveImPhoneRequestType requestType, @Query(API_QUERY_SUB_ENV) String subEnvs);

    /**
     * 发送机器人消息接口
     */
    @POST("appSendRobotChatMessage")
    Observable<APPSendRobotChatMessageResponseType> sendRobotChatMessage(@Body APPSendRobotChatMessageRequestType requestType, @Query(API_QUERY_SUB_ENV) String subEnvs);

    /**
     * 更新最后消息时间
     */
    @POST("updateLastMsgTime")
    Observable<EbkChatBaseResponse> updateLastMsgTime(@Body UpdateLastMsgTimeRequestType requestType, @Query(API_QUERY_SUB_ENV) String subEnvs);

    /**
     * 卡片操作处理
     */
    @POST("cardActionHandle")
    Observable<EbkChatBaseResponse> cardActionHandle(@Body CardActionHandleRequestType requestType, @Query(API_QUERY_SUB_ENV) String subEnvs);

    /**
     * 关闭会话
     */
    @POST("closeSession")
    Observable<CloseSessionResponseType> closeSession(@Body CloseSessionRequestType requestType, @Query(API_QUERY_SUB_ENV) String subEnvs);

    /**
     * 发送卡片消息
     */
    @POST("sendImCardMessage")
    Observable<EbkChatBaseResponse> sendImCardMessage(@Body SendImCardMessageRequestType requestType, @Query(API_QUERY_SUB_ENV) String subEnvs);

    /**
     * 发消息弹浮层校验
     */
    @POST("forbid")
    Observable<ForbidResponseType> forbid(@Body ForbidRequestType requestType, @Query(API_QUERY_SUB_ENV) String subEnvs);

    /**
     * 路由弹窗
     */
    @POST("showForbidEnter")
    Observable<ShowForbidEnterResponseType> showForbidEnter(@Body ShowForbidEnterRequestType requestType, @Query(API_QUERY_SUB_ENV) String subEnvs);

    /**
     * 是否评价
     */
    @POST("checkIsAssessed")
    Observable<CheckIsAssessedResponseType> checkIsAssessed(@Body CheckIsAssessedRequestType requestType, @Query(API_QUERY_SUB_ENV) String subEnvs);

    /**
     * 获取会话历史列表
     */
    @POST("getImSessionHistoryList")
    Observable<GetImSessionHistoryListResponseType> getImSessionHistoryList(@Body GetImSessionHistoryListRequestType requestType, @Query(API_QUERY_SUB_ENV) String subEnvs);

    /**
     * 获取会话列表（最近联系人列表）
     */
    @POST("getImSessionListV2")
    Observable<GetImSessionListResponseType> getImSessionListV2(@Body GetImSessionListRequestType requestType, @Query(API_QUERY_SUB_ENV) String subEnvs);

    /**
     * 获取快捷回复
     */
    @POST("getFastReplyList")
    Observable<GetFastReplyListResponseType> getFastReplyList(@Body GetFastReplyListRequestType requestType, @Query(API_QUERY_SUB_ENV) String subEnvs);

    /**
     * 服务评价接口
     */
    @POST("imPostScore")
    Observable<ImPostScoreResponseType> imPostScore(@Body ImPostScoreRequestType requestType, @Query(API_QUERY_SUB_ENV) String subEnvs);

    /**
     * 根据groupId获取会话列表
     */
    @POST("getImSessionListByGroupId")
    Observable<GetImSessionListByGroupIdResponseType> getImSessionListByGroupId(@Body GetImSessionListByGroupIdRequestType requestType, @Query(API_QUERY_SUB_ENV) String subEnvs);

    /**
     * IM推送读取查询扩展字段接口
     */
    @POST("getImPlusMessages")
    Observable<GetImPlusMessagesResponseType> getImPlusMessages(@Body GetImPlusMessagesRequestType requestType, @Query(API_QUERY_SUB_ENV) String subEnvs);

    /**
     * 获取占位模板消息内容
     */
    @POST("appImPlaceholder")
    Observable<AppImPlaceholderResponseType> appImPlaceholder(@Body AppImPlaceholderRequestType requestType, @Query(API_QUERY_SUB_ENV) String subEnvs);

    /**
     * 更新user-center权益信息
     */
    @POST("appChangeMemberInfoToUserCenter")
    Observable<APPChangeMemberInfoToUserCenterResponseType> changeMemberInfoToUserCenter(@Body APPChangeMemberInfoToUserCenterRequestType requestType, @Query(API_QUERY_SUB_ENV) String subEnvs);

    /**
     * 发送DID消息
     */
    @POST("sendDIDMsg")
    Observable<SendDIDMsgResponseType> sendDIDMsg(@Body SendDIDMsgRequestType requestType, @Query(API_QUERY_SUB_ENV) String subEnvs);

    /**
     * 获取会话协助和拉群组信息
     */
    @POST("imStartChat")
    Observable<ImStartChatResponseType> startChatIMPlus(@Body ImStartChatRequestType requestType, @Query(API_QUERY_SUB_ENV) String subEnvs);

    /**
     * 获取会话协助和拉群组信息（用于B2O）
     */
    @POST("appImStartChatB2O")
    Observable<APPImStartChatB2OResponseType> startChatIMPlusB2O(@Body APPImStartChatB2ORequestType requestType, @Query(API_QUERY_SUB_ENV) String subEnvs);

    /**
     * 发送AI消息
     */
    @POST("appSendAIChatMessage")
    Observable<APPSendAIChatMessageResponseType> sendAIChatMessage(@Body APPSendAIChatMessageRequestType requestType, @Query(API_QUERY_SUB_ENV) String subEnvs);

    /**
     * 发送消息时调用的(IM消息翻译接口)
     */
    @POST("GetMessageTranslate")
    Observable<GetMessageTranslateResponseType> getMessageTranslate(@Body GetMessageTranslateRequestType requestType, @Query(API_QUERY_SUB_ENV) String subEnvs);

    /**
     * 进入会话时调用的，拉取最新消息的翻译(IM消息翻译信息列表接口)
     */
    @POST("QueryMessageTranslation")
    Observable<QueryMessageTranslationResponseType> queryMessageTranslation(@Body QueryMessageTranslationRequestType requestType, @Query(API_QUERY_SUB_ENV) String subEnvs);

    /**
     * 获取自动问答列表
     */
    @POST("getImQuestionAnswerList")
    Observable<GetIMAutoQAResponse> getIMAutoQA(@Body GetIMAutoQARequest requestType, @Query(API_QUERY_SUB_ENV) String subEnvs);
}
