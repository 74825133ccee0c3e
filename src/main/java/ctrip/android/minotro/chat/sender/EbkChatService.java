/*
 * Declares the chat endpoints for Retrofit: each method POSTs its request object as the body to a
 * path relative to the base URL of the service created from this interface. Each returns an RxJava
 * Observable of the typed response and takes a subEnv string sent as a query parameter, which the
 * sender fills from getSubEnv.
 */
package ctrip.android.minotro.chat.sender;

import com.chat.sender.EbkChatBaseResponse;
import com.chat.sender.QueryMessageTranslationResponseType;
import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface EbkChatService {
    /**
     * Query parameter name; the methods from getMessageTranslate onward spell it as the literal
     * subEnv, so renaming this constant alone would leave those methods sending the old name.
     */
    String API_QUERY_SUB_ENV = "subEnv";
    /**
     * The paths have no leading slash, so Retrofit appends them to the base URL's path, such as
     * the 14851/bjjson/ segment; a leading slash would resolve from the host root instead.
     */
    @POST("appCreateEBKIMUserResponseType")
    Observable<APPCreateEBKIMUserResponseType> createEBKIMUser(@Body APPCreateEBKIMUserRequestType request, @Query(API_QUERY_SUB_ENV) String subEnv);

    /**
     * Paths are case-sensitive and are used as written; this one, GetMessageTranslate and
     * QueryMessageTranslation start with a capital letter, unlike the rest.
     */
    @POST("GetImSessionList")
    Observable<GetImSessionListResponseType> getImSessionList(@Body GetImSessionListRequestType request, @Query(API_QUERY_SUB_ENV) String subEnv);

    @POST("imStartChat")
    Observable<ImStartChatResponseType> startChatIMPlus(@Body ImStartChatRequestType request, @Query(API_QUERY_SUB_ENV) String subEnv);


    @POST("appImStartChatB2O")
    Observable<APPImStartChatB2OResponseType> startChatIMPlusB2O(@Body APPImStartChatB2ORequestType request, @Query(API_QUERY_SUB_ENV) String subEnv);

    @POST("appSendAIChatMessage")
    Observable<APPSendAIChatMessageResponseType> sendAIChatMessage(@Body APPSendAIChatMessageRequestType request, @Query(API_QUERY_SUB_ENV) String subEnv);

    /**
     * The sender passes a new default-constructed request object on every call to this endpoint.
     */
    @POST("getHotelStaffStatusInfo")
    Observable<GetHotelStaffStatusInfoResponseType> getHotelStaffStatusInfo(@Body GetHotelStaffStatusInfoRequestType request, @Query(API_QUERY_SUB_ENV) String subEnv);

    @POST("appChangeMemberInfoToUserCenter")
    Observable<APPChangeMemberInfoToUserCenterResponseType> changeMemberInfoToUserCenter(@Body APPChangeMemberInfoToUserCenterRequestType request, @Query(API_QUERY_SUB_ENV) String subEnv);

    @POST("closeSession")
    Observable<CloseSessionResponseType> closeSession(@Body CloseSessionRequestType request, @Query(API_QUERY_SUB_ENV) String subEnv);

    @POST("imPostScore")
    Observable<ImPostScoreResponseType> imPostScore(@Body ImPostScoreRequestType request, @Query(API_QUERY_SUB_ENV) String subEnv);

    @POST("appCheckChatStatus")
    Observable<APPCheckChatStatusResponseType> checkChatStatus(@Body APPCheckChatStatusRequestType request, @Query(API_QUERY_SUB_ENV) String subEnv);

    @POST("appGetEid")
    Observable<APPGetEidResponseType> getEid(@Body APPGetEidRequestType request, @Query(API_QUERY_SUB_ENV) String subEnv);

    @POST("getImPlusMessages")
    Observable<GetImPlusMessagesResponseType> getImPlusMessages(@Body GetImPlusMessagesRequestType request, @Query(API_QUERY_SUB_ENV) String subEnv);

    @POST("getImSessionHistoryList")
    Observable<GetImSessionHistoryListResponseType> getImSessionHistoryList(@Body GetImSessionHistoryListRequestType request, @Query(API_QUERY_SUB_ENV) String subEnv);

    @POST("postImContactGuest")
    Observable<PostImContactGuestResponseType> postImContactGuest(@Body PostImContactGuestRequestType request, @Query(API_QUERY_SUB_ENV) String subEnv);

    @POST("postImContactGuestV2")
    Observable<PostImContactGuestV2ResponseType> postImContactGuestV2(@Body PostImContactGuestV2RequestType request, @Query(API_QUERY_SUB_ENV) String subEnv);

    @POST("imTextRiskControl")
    Observable<ImTextRiskControlResponseType> imTextRiskControl(@Body ImTextRiskControlRequestType request, @Query(API_QUERY_SUB_ENV) String subEnv);

    @POST("sendDIDMsg")
    Observable<SendDIDMsgResponseType> sendDIDMsg(@Body SendDIDMsgRequestType request, @Query(API_QUERY_SUB_ENV) String subEnv);

    /**
     * From here on the query name is the literal subEnv, which matches API_QUERY_SUB_ENV.
     */
    @POST("GetMessageTranslate")
    Observable<GetMessageTranslateResponseType> getMessageTranslate(@Body GetMessageTranslateRequestType request, @Query("subEnv") String subEnv);

    @POST("QueryMessageTranslation")
    Observable<QueryMessageTranslationResponseType> queryMessageTranslation(@Body QueryMessageTranslationRequestType request, @Query("subEnv") String subEnv);

    @POST("searchOrderByUid")
    Observable<SearchOrderByUidResponseType> searchOrderByUid(@Body SearchOrderByUidRequestType request, @Query("subEnv") String subEnv);

    @POST("showForbidEnter")
    Observable<ShowForbidEnterResponseType> showForbidEnter(@Body ShowForbidEnterRequestType request, @Query("subEnv") String subEnv);

    @POST("forbid")
    Observable<ForbidResponseType> forbid(@Body ForbidRequestType request, @Query("subEnv") String subEnv);


    /**
     * Returns only the shared base response type; updateLastMsgTime does the same.
     */
    @POST("cardActionHandle")
    Observable<EbkChatBaseResponse> cardActionHandle(@Body CardActionHandleRequestType request, @Query("subEnv") String subEnv);

    @POST("getImSessionListByGroupId")
    Observable<GetImSessionListByGroupIdResponseType> getImSessionListByGroupId(@Body GetImSessionListByGroupIdRequestType request, @Query("subEnv") String subEnv);

    @POST("updateLastMsgTime")
    Observable<EbkChatBaseResponse> updateLastMsgTime(@Body UpdateLastMsgTimeRequestType request, @Query("subEnv") String subEnv);
    
    /**
     * As with every method here, a null subEnv makes Retrofit leave the parameter out of the URL.
     */
    @POST("getFastReplyList")
    Observable<GetFastReplyListResponseType> getFastReplyList(@Body GetFastReplyListRequestType request, @Query("subEnv") String subEnv);

}
