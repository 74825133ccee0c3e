/*
 * Sends the chat backend's HTTP requests through one lazily created instance that keeps its
 * Retrofit and OkHttp setup cached in RetHttpSendHandle under fixed keys. initRetSend must run
 * first: it stores both base URLs, rebuilds the default OkHttp and Retrofit builders, and then
 * calls reCreateService to warm the cached services. Every request method gets the service bound
 * to baseUrl2, which has the 14851/bjjson/ segments appended unless it equals one fixed URL. It
 * sends the request with getSubEnv as the subEnv query value, composes the inherited transformer,
 * and subscribes the inherited observer built from the context, getDefaultOptions and the caller's
 * callback.
 */
package ctrip.android.minotro.chat.sender;

import com.chat.sender.EbkChatBaseResponse;
import com.chat.sender.QueryMessageTranslationResponseType;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.Hotel.MinoTro.sender.model.EbkRetHttpSendHandle;
import com.android.common.app.FEbkBaseApplicationImpl;
import com.android.common.utils.StringUtils;
import com.orhanobut.logger.Logger;

import common.android.sender.retrofit2.RetHttpSend;
import common.android.sender.retrofit2.RetHttpSendHandle;
import common.android.sender.retrofit2.RetSSLSocketClient;
import common.android.sender.retrofit2.RetSenderFoundation;
import common.android.sender.retrofit2.callback.RetSenderCallback;
import common.android.sender.retrofit2.model.RetSenderOptions;

import ctrip.android.minotro.chat.util.EbkChatStorage;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.foundation.FoundationContextHolder;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class EbkChatSender extends RetHttpSend {
    /**
     * Storage key whose saved value overrides the default subEnv in test mode; getSubEnv reads it
     * on every request, so a change takes effect on the next call.
     */
    public static final String KEY_CUSTOM_SUB_ENV_IM = "EbkApp_CustomSubEnv_IM";

    /**
     * Cache key shared by the Retrofit builder, the OkHttp builder and the default EbkChatService
     * in RetHttpSendHandle, all of which are built on baseUrl.
     */
    private static final String DEF_SERVICE = "EbkChatSent_DefApiService";
    /**
     * reCreateService passes this key to getCacheApiServiceKeys and drops every service cache key
     * it returns.
     */
    private static final String SERVICE_ID = "EbkChatSent_DefApiService_ID";
    /**
     * Cache ids for the services behind the 12143 and 14851 path suffixes; each accessor looks its
     * id up in the cache before it chooses a URL and builds.
     */
    private static final String SERVICE_ID_12143 = "EbkChatSent_DefApiService_ID_12143";
    private static final String SERVICE_ID_14851 = "EbkChatSent_DefApiService_ID_14851";
    /**
     * Base of the default service and of the 12143 service; it stays null until initRetSend runs.
     */
    private String baseUrl;
    /**
     * Base of the 14851 service, which every request method in this class goes through.
     */
    private String baseUrl2;

    /**
     * Options handed to each observer; while this is null (before initRetSend), getDefaultOptions
     * falls back to the inherited options.
     */
    private RetSenderOptions defOptions;

    public static EbkChatSender instance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Holder idiom: the JVM creates INSTANCE once, on the first call to instance(), under
     * class-initialization locking, so no explicit synchronization is needed.
     */
    private static class SingletonHolder{
        private static final EbkChatSender INSTANCE = new EbkChatSender();
    }
    /**
     * Private so that instance() is the only way in; the object holds no URLs until initRetSend is
     * called.
     */
    private EbkChatSender() {

    }

    /**
     * Can be called again to point the sender at new URLs, because each step replaces the entries
     * under DEF_SERVICE instead of adding new ones beside them.
     */
    public void initRetSend(String baseUrl, String baseUrl2) {
        this.baseUrl = baseUrl;
        this.baseUrl2 = baseUrl2;
        Logger.d(baseUrl);
        // The built service is dropped first so that getService cannot return a service still tied
        // to the old baseUrl once the builders are replaced.
        RetHttpSendHandle.instance().removeCacheApiService(DEF_SERVICE);

        RetHttpSendHandle.instance().cacheRetrofitBuilder.remove(DEF_SERVICE);
        RetHttpSendHandle.instance().cacheOkHttpClientBuilder.remove(DEF_SERVICE);
        // Built with no custom settings, so it carries the builder's defaults and replaces any
        // options from an earlier call.
        defOptions = new RetSenderOptions.Builder()
                .build();


        // OkHttp runs application interceptors in the order they are added, so the logging
        // interceptor sees each request ahead of the token and header interceptors.
        OkHttpClient.Builder okHttpClientBuilder = createDefOkHttpClientBuilder(true)
                .sslSocketFactory(RetSSLSocketClient.getSSLSocketFactory())
                .hostnameVerifier(RetSSLSocketClient.getHostnameVerifier())
                .addInterceptor(new EbkLoggingInterceptor())
                .addInterceptor(new EbkTokenInterceptor())
                .addInterceptor(new EbkHeaderInterceptor());

        // getService builds the default service from this Retrofit builder, which wraps the OkHttp
        // builder above and baseUrl.
        Retrofit.Builder retrofitBuilder = RetSenderFoundation.createDefRetrofitBuilder(okHttpClientBuilder, baseUrl);

        // Both builders must be cached before reCreateService runs: getService reads the Retrofit
        // builder from this cache, and getDefOkHttpClientBuilder reads the OkHttp one.
        RetHttpSendHandle.instance().cacheRetrofitBuilder.put(DEF_SERVICE, retrofitBuilder);
        RetHttpSendHandle.instance().cacheOkHttpClientBuilder.put(DEF_SERVICE, okHttpClientBuilder);

        reCreateService();
    }

    public final String getBaseUrl() {
        return baseUrl;
    }

    public final String getBaseUrl2() {
        return baseUrl2;
    }

    @Override
    public RetSenderOptions getDefaultOptions() {
        return defOptions != null ? defOptions : super.getDefaultOptions();
    }

    /**
     * 重写获取OkHttpClient.Builder
     */
    @Override
    public OkHttpClient.Builder getDefOkHttpClientBuilder(){
        // Returns the cached builder; if it has been removed from the cache, initRetSend rebuilds
        // it from the stored URLs, which also recreates the default and 12143 services.
        OkHttpClient.Builder okHttpClientBuilder = RetHttpSendHandle.instance().cacheOkHttpClientBuilder.get(DEF_SERVICE);
        if(okHttpClientBuilder == null) {
            // Relies on initRetSend having run once before, since the rebuild reuses the URLs
            // stored by that call.
            initRetSend(baseUrl, baseUrl2);
            okHttpClientBuilder = RetHttpSendHandle.instance().cacheOkHttpClientBuilder.get(DEF_SERVICE);
        }

        return okHttpClientBuilder;
    }

    /**
     * Clears the default service, the 12143 and 14851 services and every cached key that
     * getCacheApiServiceKeys returns for SERVICE_ID, then warms the default and 12143 services.
     * The 14851 service is built again on its next use.
     */
    @Override
    public final void reCreateService() {
        RetHttpSendHandle.instance().removeCacheApiService(DEF_SERVICE);
        RetHttpSendHandle.instance().removeCacheApiService(SERVICE_ID_12143);
        RetHttpSendHandle.instance().removeCacheApiService(SERVICE_ID_14851);
        RetHttpSendHandle.instance().removeCacheApiServices(RetHttpSendHandle.instance().getCacheApiServiceKeys(SERVICE_ID));
        getService();
        getEbkChatService12143();
    }

    public final EbkChatService getService(){
        // Looks the service up by key; on a miss it is created and stored, so later calls get the
        // same object until reCreateService or initRetSend clears it.
        EbkChatService service = (EbkChatService) getService(DEF_SERVICE);
        if(service == null) {
            // Precondition: initRetSend has already cached a Retrofit builder under DEF_SERVICE.
            service = createService(RetHttpSendHandle.instance().cacheRetrofitBuilder.get(DEF_SERVICE), EbkChatService.class, DEF_SERVICE);
            RetHttpSendHandle.instance().putCacheApiService(DEF_SERVICE, service);
        }

        return service;
    }

    /**
     * When the requested URL equals baseUrl, the default service is reused, so no second service
     * is built for the same base; in that case the id is ignored and nothing is stored under it.
     */
    private EbkChatService getEbkChatService(@NonNull String baseUrl, String id) {
        if(StringUtils.isEquals(baseUrl, getBaseUrl())) {
            return getService();
        } else {
            // Otherwise the inherited overload is called with the service class, the URL and the
            // id.
            return getService(EbkChatService.class, baseUrl, id);
        }
    }

    /**
     * Checks the SERVICE_ID_12143 cache first, then picks the URL: baseUrl as it stands when it
     * equals one fixed URL, otherwise baseUrl with the 12143/bjjson/ segments appended.
     */
    private EbkChatService getEbkChatService12143() {
        EbkChatService service = (EbkChatService) getService(SERVICE_ID_12143);
        if(service != null) {
            return service;
        } else {
            // Example: a baseUrl ending in api/ becomes api/12143/bjjson/, which keeps the
            // trailing slash Retrofit needs on a base URL; in the fixed-URL case the chosen URL
            // equals baseUrl, so getEbkChatService returns the default service.
            return "http://203.0.113.41:8080/service/api/".equals(baseUrl) ?
                    getEbkChatService(baseUrl, SERVICE_ID_12143) : getEbkChatService(baseUrl + "12143/bjjson/", SERVICE_ID_12143);
        }
    }

    /**
     * Uses the same selection as the 12143 accessor but on baseUrl2 with the 14851/bjjson/ suffix;
     * if the chosen URL equals baseUrl, the default service is returned instead.
     */
    private EbkChatService getEbkChatService14851() {
        EbkChatService service = (EbkChatService) getService(SERVICE_ID_14851);
        if(service != null) {
            return service;
        } else {
            // reCreateService does not warm this service, so the first request after a reset
            // reaches this branch.
            return "http://203.0.113.41:8080/service/api/".equals(baseUrl2) ?
                    getEbkChatService(baseUrl2, SERVICE_ID_14851) : getEbkChatService(baseUrl2 + "14851/bjjson/", SERVICE_ID_14851);
        }
    }
    
    /**
     * Value for the subEnv query parameter: null outside test mode; in test mode, the stored
     * override if its key exists, and fat2 otherwise.
     */
    public static String getSubEnv(){
        if (IMSDK.isTest()) {
            // contains is checked first so that a missing key yields fat2 rather than whatever
            // getString returns for an absent entry.
            if(!EbkChatStorage.contains(KEY_CUSTOM_SUB_ENV_IM)){
                return "fat2";
            }

            return EbkChatStorage.getString(FEbkBaseApplicationImpl.mContext, KEY_CUSTOM_SUB_ENV_IM);
        } else {
            // Retrofit leaves out a @Query parameter whose value is null, so requests made outside
            // test mode carry no subEnv.
            return null;
        }
    }

    /**
     * Returns the fixed fat2 value and ignores the stored override; like getSubEnv, it returns
     * null outside test mode.
     */
    public static String getSubEnvFat2(){
        if (!IMSDK.isTest()){
            return null;
        }
        return "fat2";
    }

    /**
     * Same gate as getSubEnvFat2, but the value is fat9.
     */
    public static String getSubEnvFat9(){
        if (!IMSDK.isTest()){
            return null;
        }
        return "fat9";
    }
    /**
     * Looks up a string resource through the foundation context, so the caller does not need to
     * pass a context.
     */
    private String getSendCode(@StringRes int resId) {
        return FoundationContextHolder.getContext().getString(resId);
    }

    /**
     * 注册用户登录IM
     * @param request
     * @param callback
     */
    public void createEBKIMUser(@NonNull Context context, APPCreateEBKIMUserRequestType request, RetSenderCallback<APPCreateEBKIMUserResponseType> callback){
        // Pattern shared by every request method below: route to the 14851 service, tag the
        // request with getSubEnv, apply the inherited transformer, and subscribe an observer that
        // reports to callback using the default options.
        getEbkChatService14851().createEBKIMUser(request,getSubEnv())
            .compose(getObservableTransformer())
            .subscribe(getObserver(context, getDefaultOptions(), callback));
    }

    /**
     * 获取会话列表
     * @param callback
     */
    public void getImSessionList(@NonNull Context context, RetSenderCallback<GetImSessionListResponseType> callback){
        // Convenience overload that sends a newly constructed request with nothing set on it.
        GetImSessionListRequestType request = new GetImSessionListRequestType();
        getImSessionList(context, request, callback);
    }

    public void getImSessionList(@NonNull Context context, GetImSessionListRequestType request, RetSenderCallback<GetImSessionListResponseType> callback){
        getEbkChatService14851().getImSessionList(request,getSubEnv())
                .compose(getObservableTransformer())
                .subscribe(getObserver(context, getDefaultOptions(), callback));
    }

    /**
     * 修改成员信息到用户中心
     * @param callback
     */
    public void changeMemberInfoToUserCenter(@NonNull Context context, APPChangeMemberInfoToUserCenterRequestType request, RetSenderCallback<APPChangeMemberInfoToUserCenterResponseType> callback){
        getEbkChatService14851().changeMemberInfoToUserCenter(request,getSubEnv())
                .compose(getObservableTransformer())
                .subscribe(getObserver(context, getDefaultOptions(), callback));
    }

    /**
     * 关闭会话
     * @param callback
     */
    public void closeSession(@NonNull Context context, CloseSessionRequestType request, RetSenderCallback<CloseSessionResponseType> callback){
        getEbkChatService14851().closeSession(request,getSubEnv())
                .compose(getObservableTransformer())
                .subscribe(getObserver(context, getDefaultOptions(), callback));
    }

    /**
     * 获取酒店员工状态
     * @param callback
     */
    public void getHotelStaffStatusInfo(@NonNull Context context, RetSenderCallback<GetHotelStaffStatusInfoResponseType> callback){
        // The request is always a new default-constructed object, so this endpoint takes no caller
        // input.
        GetHotelStaffStatusInfoRequestType request = new GetHotelStaffStatusInfoRequestType();
        getEbkChatService14851().getHotelStaffStatusInfo(request, getSubEnv())
                .compose(getObservableTransformer())
                .subscribe(getObserver(context, getDefaultOptions(), callback));
    }

    /**
     * 共享im：发起聊天
     * @param callback
     */
    public void startChatIMPlus(@NonNull Context context, ImStartChatRequestType request, RetSenderCallback<ImStartChatResponseType> callback){
        getEbkChatService14851().startChatIMPlus(request,getSubEnv())
                .compose(getObservableTransformer())
                .subscribe(getObserver(context, getDefaultOptions(), callback));
    }

    /**
     * 共享im：b2o发起聊天
     * @param callback
     */
    public void startChatIMPlusB2O(@NonNull Context context, APPImStartChatB2ORequestType request, RetSenderCallback<APPImStartChatB2OResponseType> callback){
        getEbkChatService14851().startChatIMPlusB2O(request,getSubEnv())
                .compose(getObservableTransformer())
                .subscribe(getObserver(context, getDefaultOptions(), callback));
    }

    /**
     * 发起AIbot对话
     * @param callback
     */
    public void sendAIChatMessage(@NonNull Context context, APPSendAIChatMessageRequestType request, RetSenderCallback<APPSendAIChatMessageResponseType> callback){
        getEbkChatService14851().sendAIChatMessage(request,getSubEnv())
            .compose(getObservableTransformer())
            .subscribe(getObserver(context, getDefaultOptions(), callback));
    }

    /**
     * 提交评价服务
     * @param callback
     */
    public void imPostScore(@NonNull Context context, ImPostScoreRequestType request, RetSenderCallback<ImPostScoreResponseType> callback){
        getEbkChatService14851().imPostScore(request,getSubEnv())
                .compose(getObservableTransformer())
                .subscribe(getObserver(context, getDefaultOptions(), callback));
    }

    /**
     * 检查会话状态
     * @param callback
     */
    public void checkChatStatus(@NonNull Context context, APPCheckChatStatusRequestType request, RetSenderCallback<APPCheckChatStatusResponseType> callback){
        getEbkChatService14851().checkChatStatus(request,getSubEnv())
                .compose(getObservableTransformer())
                .subscribe(getObserver(context, getDefaultOptions(), callback));
    }

    /**
     * 获取Eid
     * @param callback
     */
    public void getEid(@NonNull Context context, APPGetEidRequestType request, RetSenderCallback<APPGetEidResponseType> callback){
        getEbkChatService14851().getEid(request,getSubEnv())
                .compose(getObservableTransformer())
                .subscribe(getObserver(context, getDefaultOptions(), callback));
    }

    public void getImPlusMessages(@NonNull Context context, GetImPlusMessagesRequestType request, RetSenderCallback<GetImPlusMessagesResponseType> callback) {
        getEbkChatService14851().getImPlusMessages(request, getSubEnv())
                .compose(getObservableTransformer())
                .subscribe(getObserver(context, getDefaultOptions(), callback));
    }

    public void getImSessionHistoryList(@NonNull Context context, GetImSessionHistoryListRequestType request, RetSenderCallback<GetImSessionHistoryListResponseType> callback) {
        getEbkChatService14851().getImSessionHistoryList(request, getSubEnv())
                .compose(getObservableTransformer())
                .subscribe(getObserver(context, getDefaultOptions(), callback));
    }

    public void postImContactGuest(@NonNull Context context, PostImContactGuestRequestType request, RetSenderCallback<PostImContactGuestResponseType> callback) {
        getEbkChatService14851().postImContactGuest(request, getSubEnv())
                .compose(getObservableTransformer())
                .subscribe(getObserver(context, getDefaultOptions(), callback));
    }

    public void postImContactGuestV2(Context context, PostImContactGuestV2RequestType request, RetSenderCallback<PostImContactGuestV2ResponseType> callback) {
        getEbkChatService14851().postImContactGuestV2(request, getSubEnv())
                .compose(getObservableTransformer())
                .subscribe(getObserver(context, getDefaultOptions(), callback));
    }

    public void imTextRiskControl(Context context, ImTextRiskControlRequestType request, RetSenderCallback<ImTextRiskControlResponseType> callback) {
        getEbkChatService14851().imTextRiskControl(request, getSubEnv())
                .compose(getObservableTransformer())
                .subscribe(getObserver(context, getDefaultOptions(), callback));
    }

    public void sendDIDMsg(Context context, SendDIDMsgRequestType request, RetSenderCallback<SendDIDMsgResponseType> callback) {
        getEbkChatService14851().sendDIDMsg(request, getSubEnv())
                .compose(getObservableTransformer())
                .subscribe(getObserver(context, getDefaultOptions(), callback));
    }

    public void getMessageTranslate(Context context, GetMessageTranslateRequestType request, RetSenderCallback<GetMessageTranslateResponseType> callback) {
        getEbkChatService14851().getMessageTranslate(request, getSubEnv())
                .compose(getObservableTransformer())
                .subscribe(getObserver(context, getDefaultOptions(), callback));
    }

    public void queryMessageTranslation(Context context, QueryMessageTranslationRequestType request, RetSenderCallback<QueryMessageTranslationResponseType> callback) {
        getEbkChatService14851().queryMessageTranslation(request, getSubEnv())
                .compose(getObservableTransformer())
                .subscribe(getObserver(context, getDefaultOptions(), callback));
    }

    public void searchOrderByUid(Context context, SearchOrderByUidRequestType request, RetSenderCallback<SearchOrderByUidResponseType> callback) {
        getEbkChatService14851().searchOrderByUid(request, getSubEnv())
                .compose(getObservableTransformer())
                .subscribe(getObserver(context, getDefaultOptions(), callback));
    }

    public void showForbidEnter(Context context, ShowForbidEnterRequestType request, RetSenderCallback<ShowForbidEnterResponseType> callback) {
        getEbkChatService14851().showForbidEnter(request, getSubEnv())
                .compose(getObservableTransformer())
                .subscribe(getObserver(context, getDefaultOptions(), callback));
    }

    public void forbid(Context context, ForbidRequestType request, RetSenderCallback<ForbidResponseType> callback) {
        getEbkChatService14851().forbid(request, getSubEnv())
                .compose(getObservableTransformer())
                .subscribe(getObserver(context, getDefaultOptions(), callback));
    }

    /**
     * The callback receives EbkChatBaseResponse rather than a type specific to this endpoint;
     * updateLastMsgTime below does the same.
     */
    public void cardActionHandle(Context context, CardActionHandleRequestType request, RetSenderCallback<EbkChatBaseResponse> callback) {
        getEbkChatService14851().cardActionHandle(request, getSubEnv())
                .compose(getObservableTransformer())
                .subscribe(getObserver(context, getDefaultOptions(), callback));
    }

    public void getImSessionListByGroupId(Context context, GetImSessionListByGroupIdRequestType request, RetSenderCallback<GetImSessionListByGroupIdResponseType> callback) {
        getEbkChatService14851().getImSessionListByGroupId(request, getSubEnv())
                .compose(getObservableTransformer())
                .subscribe(getObserver(context, getDefaultOptions(), callback));
    }

    public void updateLastMsgTime(Context context, UpdateLastMsgTimeRequestType request, RetSenderCallback<EbkChatBaseResponse> callback) {
        getEbkChatService14851().updateLastMsgTime(request, getSubEnv())
                .compose(getObservableTransformer())
                .subscribe(getObserver(context, getDefaultOptions(), callback));
    }

    /**
     * Like every request method here, it depends on baseUrl2 having been set by initRetSend.
     */
    public void getFastReplyList(Context context, GetFastReplyListRequestType request, RetSenderCallback<GetFastReplyListResponseType> callback) {
        getEbkChatService14851().getFastReplyList(request, getSubEnv())
                .compose(getObservableTransformer())
                .subscribe(getObserver(context, getDefaultOptions(), callback));
    }
}
