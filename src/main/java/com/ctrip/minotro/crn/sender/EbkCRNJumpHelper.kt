/*
 * Turns a module name, a base URL constant, an optional page name, an optional request object and
 * optional extra params into a CRN client and then opens it or returns its URL. Nearly every jump
 * method picks fixed route values and calls the six-argument openURL, which fills an EbkCRNConfig
 * and an EbkCRNClient.Builder and passes the built client to EbkCRNHelper.openCRNURL. getCRNURL
 * builds the client the same way but returns EbkCRNHelper.getCRNURL's string instead of opening a
 * page. Most jumps send a fresh CRNCommonRequest, whose properties read Storage, CrnStorage,
 * EbkChatStorage and EbkHotelInfoHelper when it is constructed, so the request reflects stored
 * session state at the moment of the jump. The two IM jumps skip CRN and navigate through
 * SchemeFilter instead.
 */
package com.ctrip.minotro.crn.sender

import com.ctrip.minotro.common.storage.CrnStorage
import android.app.Activity
import android.content.Context

import com.Hotel.MinoTro.sender.model.crn.HotelAptitude
import com.Hotel.MinoTro.sender.model.crn.IMSettingRequest
import com.Hotel.MinoTro.sender.model.crn.IncentiveMallRequest
import com.Hotel.MinoTro.sender.model.crn.OrderDetailRequest
import com.Hotel.MinoTro.sender.model.crn.OrderDetailRequestV2
import com.Hotel.MinoTro.sender.model.entity.HotelRoomTypesEntity
import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest
import com.Hotel.MinoTro.sender.model.request.hotelStatistics.FetchCpcOverviewRequestType
import com.Hotel.MinoTro.sender.model.request.promotion.GetHotelEventRequestType
import com.Hotel.MinoTro.sender.model.request.promotion.GetPromotionRequestType
import com.Hotel.MinoTro.sender.model.request.promotion.GetPromotionStatusRequestType
import com.android.common.utils.JSONUtils
import com.android.common.utils.StringUtils
import com.chat.util.EbkChatStorage
import com.ctrip.minotro.aphone.language.EbkLanguage
import com.ctrip.minotro.aphone.manager.EbkActivityFactory
import com.ctrip.minotro.aphone.manager.EbkAppGlobal
import com.ctrip.minotro.aphone.manager.EbkHotelInfoHelper
import com.ctrip.minotro.aphone.router.SchemeFilter
import com.ctrip.minotro.common.OSInfo
import com.ctrip.minotro.common.model.Hotel
import com.ctrip.minotro.common.model.view.EbkMainMessageViewModel
import com.ctrip.minotro.common.storage.EbkConfigure
import com.ctrip.minotro.common.storage.Storage
import com.google.gson.reflect.TypeToken
import com.tencent.matrix.trace.core.AppMethodBeat

object EbkCRNJumpHelper {

    /**
     * environments param key
     */
    private const val EXTRA_KEY_HUID = "huID"
    /**
     * Together with EXTRA_KEY_HUID, these keys name the entries of the env map that
     * jumpBusinessHomePage and jumpPyramidPage serialize into a single string stored under
     * EXTRA_KEY_USER_INFO.
     */
    private const val EXTRA_KEY_USER_NAME = "userName"
    private const val EXTRA_KEY_LOGIN_NAME = "loginName"
    private const val EXTRA_KEY_CITY_ID = "cityId"
    private const val EXTRA_KEY_USER_INFO = "userInfo"
    /**
     * request param key
     */
    private const val EXTRA_KEY_HOTEL_ID = "hotelId"
    /**
     * EXTRA_KEY_HOTEL_ID is filled from CrnStorage.getChooseHotelCode; this key is filled only by
     * jumpStatisticsIncomeAndExpensesDetailPage, from the request's masterHotelId, so that value
     * also travels as an extra.
     */
    private const val EXTRA_KEY_MASTER_HOTEL_ID = "masterHotelId"

    /**
     * query module
     */
    private const val EXTRA_KEY_IS_HIDE_PADDING = "isHidePadding"

    /**
     * Both keys are filled only by jumpOrderDetail, from EbkConfigure.getMinCallTime and
     * getMaxCallTime respectively.
     */
    private const val EXTRA_KEY_MORINING_TIME = "morningTime"
    private const val EXTRA_KEY_EVENING_TIME = "eveningTime"


    /**
     * The deprecated event jumps use these: "pageName" holds a page value separate from the
     * builder's initial page, and "type" holds the integer promotion type.
     */
    private const val EXTRA_KEY_PAGE_NAME = "pageName"
    private const val EXTRA_KEY_PROMOTION_TYPE = "type"

    /**
     * jumpSetting fills these IM keys from EbkChatStorage and Storage when it is called, so the
     * settings page starts from the current stored values.
     */
    private const val EXTRA_KEY_IS_CLOSE_IM_NOTIFY = "isCloseIMNotify"
    private const val EXTRA_KEY_MSG_UID = "IMUid"
    private const val EXTRA_KEY_MSG_VOICE = "IMMsgVoice"
    private const val EXTRA_KEY_MSG_VIBRATE = "IMMsgVibrate"
    private const val EXTRA_KEY_ACCEPT_REVERSE = "acceptReverse"

    /**
     * Builds a client the same way as openURL but returns the URL rather than opening it; the
     * request type is generic here, while openURL accepts Any?.
     */
    @JvmStatic
    fun <T> getCRNURL(moduleName: String, baseUrl: String, initPageName: String? = null, req: T, append: Map<String, Any>? = null): String {
        AppMethodBeat.i(1810)
        val config = EbkCRNConfig()
        config.CRNModuleName = moduleName
        val builder = EbkCRNClient.Builder()
            .crnBaseUrl(baseUrl)
            .req(req)
            .ebkCrnConfig(config)
        // The builder's page is set only for a non-null initPageName, and extra params are
        // appended only for a non-null append map; otherwise the builder keeps whatever it held
        // before.
        initPageName?.let { builder.pagUrl(it) }
        append?.let { builder.appendParams(it) }
        // The result is captured in a local so that AppMethodBeat.o still runs before the method
        // returns.
        val result: String = EbkCRNHelper.getCRNURL(builder.build())
        AppMethodBeat.o(1810)
        return result
    }

    //营销活动参会详情页面
    @JvmStatic
    fun jumpPromotionMainPage(context: Context, extraParams: Map<String, String>) {
        AppMethodBeat.i(1851)
        // The request is built first so its isMainland flag can choose the page. isMainland is
        // true only for a hotel that is neither overseas nor in Hong Kong, Macao or Taiwan, so a
        // Hong Kong hotel opens PromotionOverSeaMainPage. The Map<String, String> extras are
        // accepted as Map<String, Any> because Kotlin's read-only Map is covariant in its value
        // type.
        val req = CRNCommonRequest()
        openURL(context, "ebk_Event", EbkCRNContactValues.EBK_CRN_EVENT_URL, req,
                if (req.isMainland) "PromotionMainPage" else "PromotionOverSeaMainPage",
                extraParams)
        AppMethodBeat.o(1851)
    }

    @JvmStatic
    fun jumpForgetPasswordPage(context: Context) {
        AppMethodBeat.i(2120)
        // The string argument resolves to the overload with no request, so this page receives a
        // null request and its page name is "ForgetPasswordPage".
        openURL(context, "ebk_Mine", EbkCRNContactValues.EBK_CRN_MINE_URL, "ForgetPasswordPage")
        AppMethodBeat.o(2120)
    }

    @JvmStatic
    fun jumpPrivacyPolicyPage(context: Context) {
        AppMethodBeat.i(2118)
        openURL(context, "ebk_Mine", EbkCRNContactValues.EBK_CRN_MINE_URL, "PrivacyPolicyPage")
        AppMethodBeat.o(2118)
    }

    @JvmStatic
    fun jumpIM201(context: Activity) {
        AppMethodBeat.i(2124)
        // Skips the CRN builder entirely: SchemeFilter.navScheme receives a fixed web URL with the
        // Activity.
        SchemeFilter.navScheme(context,"https://portal.example/ebkgrowth/helpCenter/allArticles?articleId=863")
        AppMethodBeat.o(2124)
    }
    @JvmStatic
    fun jumpIM204(context: Activity) {
        // Like jumpIM201, this jump goes through SchemeFilter with a fixed URL instead of a CRN
        // module.
        AppMethodBeat.i(2127)
        SchemeFilter.navScheme(context,"http://www.gov.cn/gongbao/content/2011/content_1860864.htm?IDTc6TT2Il0[d]")
        AppMethodBeat.o(2127)
    }

    @Deprecated(message = "version<5.40.0")
    fun jumpEventOrPromotionListPage(context: Context, initPageName: String, moduleName: String, pageName: String, req: Any) {
        AppMethodBeat.i(1828)
        // The pageName argument goes into the extras under "pageName", while initPageName becomes
        // the builder's page, so the caller can send two different page values.
        val extraParams = HashMap<String, Any>()
        extraParams[EXTRA_KEY_PAGE_NAME] = pageName
        openURL(context, moduleName, EbkCRNContactValues.EBK_CRN_EVENT_URL, req, initPageName, extraParams)
        AppMethodBeat.o(1828)
    }

    /**
     * Convenience overload that delegates with a null request. A call whose fourth argument is a
     * String resolves here instead of to the request overload, because String? is more specific
     * than Any?. The string therefore becomes the page name, as in jumpForgetPasswordPage and
     * jumpSettingAutoOrderPage.
     */
    fun openURL(context: Context, moduleName: String, baseUrl: String, initPageName: String? = null, append: Map<String, Any>? = null) {
        AppMethodBeat.i(1774)
        openURL(context, moduleName, baseUrl, null, initPageName, append)
        AppMethodBeat.o(1774)
    }

    fun openURL(context: Context, moduleName: String, baseUrl: String, request: Any?, initPageName: String? = null, append: Map<String, Any>? = null) {
        AppMethodBeat.i(1790)
        // Central path for every jump in this object. The module name goes on a fresh
        // EbkCRNConfig, the base URL, request and config go on the builder, the page and extras
        // are added only when non-null, and the built client is opened with the caller's Context.
        val config = EbkCRNConfig()
        config.CRNModuleName = moduleName
        val builder = EbkCRNClient.Builder()
            .crnBaseUrl(baseUrl)
            .req(request)
            .ebkCrnConfig(config)
        initPageName?.let { builder.pagUrl(it) }
        append?.let { builder.appendParams(it) }
        // Opening uses the Context that was passed in, so callers may supply an Activity or
        // another Context. Whether a non-Activity Context works is up to EbkCRNHelper.
        EbkCRNHelper.openCRNURL(context, builder.build())
        AppMethodBeat.o(1790)
    }


    fun jumpHotelAptitude(context: Context, request: HotelAptitude) {
        AppMethodBeat.i(1890)
        // No page name or extras are passed, so pagUrl and appendParams are never called for this
        // jump; only the caller's HotelAptitude request travels.
        openURL(
                context,
                "ebk_HotelInfo",
                EbkCRNContactValues.EBK_CRN_HOTELINFO_URL,
                request
        )
        AppMethodBeat.o(1890)
    }

    fun jumpSetting(context: Context, request: IMSettingRequest) {
        AppMethodBeat.i(1902)
        val params = HashMap<String, Any>()
        // The IM values are read at call time and stored as boxed values in a map of type Any. The
        // close-notify flag comes from Storage, whereas the other four come from EbkChatStorage.
        params[EXTRA_KEY_ACCEPT_REVERSE] = EbkChatStorage.getIMReverse(context);
        params[EXTRA_KEY_MSG_VOICE] = EbkChatStorage.getIMMsgVoice(context);
        params[EXTRA_KEY_MSG_VIBRATE] = EbkChatStorage.getIMMsgVibrate(context);
        params[EXTRA_KEY_MSG_UID] = EbkChatStorage.getUid();
        params[EXTRA_KEY_IS_CLOSE_IM_NOTIFY] = Storage.getCloseImNotify(context)
        openURL(
                context,
                "ebk_Setting",
                EbkCRNContactValues.EBK_CRN_SETTING_URL,
                request,
                "SettingTotalMainPage",
                params
        )
        AppMethodBeat.o(1902)
    }

    fun jumpIncentiveMallPage(context: Context, request: IncentiveMallRequest) {
        AppMethodBeat.i(1881)
        openURL(
                context,
                "ebk_Mall",
                EbkCRNContactValues.EBK_CRN_MALL_URL,
                request,
                "IncentiveMainMallPage"
        )
        AppMethodBeat.o(1881)
    }

    fun jumpSendOrder(context: Context) {
        AppMethodBeat.i(1920)
        val params = HashMap<String, Any>()
        // The hotelId extra and CRNCommonRequest.hotelId both come from
        // CrnStorage.getChooseHotelCode, so the page receives the chosen hotel code twice.
        params[EXTRA_KEY_HOTEL_ID] = CrnStorage.getChooseHotelCode()
        openURL(
                context,
                "ebk_Debug",
                EbkCRNContactValues.EBK_CRN_SEND_ORDER_URL,
                CRNCommonRequest(),
                "OrderMenuPage",
                params
        )
        AppMethodBeat.o(1920)
    }

    fun jumpSwitchAccount(context: Context) {
        AppMethodBeat.i(1929)
        val params = HashMap<String, Any>()
        // Uses the same module, base URL and extras as jumpSendOrder; only the page name,
        // "AccountPage", differs.
        params[EXTRA_KEY_HOTEL_ID] = CrnStorage.getChooseHotelCode()
        openURL(
                context,
                "ebk_Debug",
                EbkCRNContactValues.EBK_CRN_SEND_ORDER_URL,
                CRNCommonRequest(),
                "AccountPage",
                params
        )
        AppMethodBeat.o(1929)
    }

    fun jumpRankingFactor(context: Context) {
        AppMethodBeat.i(1936)
        val params = HashMap<String, Any>()
        params[EXTRA_KEY_HOTEL_ID] = CrnStorage.getChooseHotelCode()
        openURL(
                context,
                "ebk_Business",
                EbkCRNContactValues.EBK_CRN_BUSINESS_URL,
                CRNCommonRequest(),
                "HotelPerformancePage"
        )
        AppMethodBeat.o(1936)
    }

    fun jumpCompetition(context: Context) {
        AppMethodBeat.i(1943)
        val params = HashMap<String, Any>()
        params[EXTRA_KEY_HOTEL_ID] = CrnStorage.getChooseHotelCode()
        openURL(
            context,
            "ebk_DataCenter",
            EbkCRNContactValues.EBK_CRN_DATA_CENTER_URL,
            CRNCommonRequest(),
            "CompetitionPage"
        )
        AppMethodBeat.o(1943)
    }

    fun jumpBulkPriceChange(context: Context) {
        AppMethodBeat.i(1955)
        val request = CRNCommonRequest()
        // The appList rule is: when the "isOffline" switch is absent, attach the installed
        // packages; when it is false, attach them; when it is true, leave appList null. The switch
        // is read a second time and cast to Boolean, so the stored value is expected to be a
        // Boolean.
        if(Storage.getAppListSwitchV2("isOffline")!=null){
            val isOffline = Storage.getAppListSwitchV2("isOffline") as Boolean
            if(!isOffline){
                request.appList = OSInfo.getInstalledPackages()
            }
        }else{
            request.appList = OSInfo.getInstalledPackages()
        }
        openURL(
            context,
            "ebk_RoomInfo",
            EbkCRNContactValues.EBK_CRN_ROOMINFO_URL,
            request,
            "RoomSelectPage"
        )
        AppMethodBeat.o(1955)
    }

    fun jumpRoomPriceMaintain(context: Context) {
        AppMethodBeat.i(2095)
        val request = CRNCommonRequest()
        // Uses the same appList rule as jumpBulkPriceChange, so any change to the switch handling
        // should be made in both places.
        if(Storage.getAppListSwitchV2("isOffline")!=null){
            val isOffline = Storage.getAppListSwitchV2("isOffline") as Boolean
            if(!isOffline){
                request.appList = OSInfo.getInstalledPackages()
            }
        }else{
            request.appList = OSInfo.getInstalledPackages()
        }
        openURL(
            context,
            "ebk_RoomInfo",
            EbkCRNContactValues.EBK_CRN_ROOMINFO_URL,
            request,
            "RoomPriceMaintain"
        )
        AppMethodBeat.o(2095)
    }

    fun jumpQRCodeCheckIn(context: Context) {
        AppMethodBeat.i(1963)
        // This jump and jumpQRCodeCheckInProtocol share the module and base URL and differ only in
        // the page they open.
        openURL(
            context,
            "ebk_ScanQRCodeBooking",
            EbkCRNContactValues.EBK_CRN_QRCODE_CHECKIN_URL,
            CRNCommonRequest(),
            "TeTabPage"
        )
        AppMethodBeat.o(1963)
    }

    fun jumpWifiService(context: Context) {
        AppMethodBeat.i(1969)
        openURL(
            context,
            "ebk_WiFiService",
            EbkCRNContactValues.EBK_CRN_WIFI_SERVICE_URL,
            CRNCommonRequest(),
            "WifiPage"
        )
        AppMethodBeat.o(1969)
    }

    fun jumpQRCodeCheckInProtocol(context: Context) {
        AppMethodBeat.i(1976)
        openURL(
            context,
            "ebk_ScanQRCodeBooking",
            EbkCRNContactValues.EBK_CRN_QRCODE_CHECKIN_URL,
            CRNCommonRequest(),
            "RulersPage"
        )
        AppMethodBeat.o(1976)
    }

    fun jumpTaskOptimizePage(context: Context) {
        AppMethodBeat.i(1981)
        openURL(
            context,
            "ebk_Others",
            EbkCRNContactValues.EBK_CRN_EBK_OTHERS_URL,
            CRNCommonRequest(),
            "TaskOptimizePage"
        )
        AppMethodBeat.o(1981)
    }
    fun jumpBusinessSummary(context: Context) {
        AppMethodBeat.i(2046)
        openURL(
            context,
            "ebk_DataCenter",
            EbkCRNContactValues.EBK_CRN_DATA_CENTER_URL,
            CRNCommonRequest(),
            "BusinessSummaryPage"
        )
        AppMethodBeat.o(2046)
    }

    fun jumpBusinessAccountPage(context: Context) {
        AppMethodBeat.i(2028)
        openURL(
            context,
            "ebk_Business",
            EbkCRNContactValues.EBK_CRN_BUSINESS_URL,
            CRNCommonRequest(),
            "BusinessAccountPage"
        )
        AppMethodBeat.o(2028)
    }


    fun jumpBusinessHomePage(context: Context, mapJson:String?) {
        AppMethodBeat.i(2021)
        // extras is declared nullable but is always assigned a HashMap, so every ?. call on it
        // below runs.
        val extras: MutableMap<String, Any>? = HashMap()
        if (!StringUtils.isEmpty(mapJson)) {
            // mapJson is parsed as a flat JSON object of string values, and each entry is copied
            // into the extras unchanged. A null or empty mapJson skips parsing and leaves only
            // userInfo in the extras.
            val tempMap: Map<String, String> = JSONUtils.fromJson<Map<String, String>>(mapJson,
                    object : TypeToken<Map<String, String?>?>() {}.type)
            tempMap?.entries?.forEach {
                extras?.put(it.key, it.value);
            }
        }
        // huID is stored as the string form of Storage.getHuid, not as a number, unlike
        // CRNCommonRequest.huid, which is a Long.
        val envMap = HashMap<String, Any>()
        envMap[EXTRA_KEY_HUID] = Storage.getHuid().toString()
        envMap[EXTRA_KEY_USER_NAME] = Storage.getUserName()
        envMap[EXTRA_KEY_LOGIN_NAME] = Storage.getCrnStringV()
        envMap[EXTRA_KEY_CITY_ID] = Storage.getCity()
        // The env map is passed to EbkCRNHelper.toJson and then turned into a string, so the page
        // receives the user info as one string value, not as nested params.
        val userInfo = EbkCRNHelper.toJson(envMap).toString()
        // This put runs after the mapJson entries have been copied, so a "userInfo" key in mapJson
        // is overwritten. For example, {"from":"home","userInfo":"x"} ends up with from=home and
        // userInfo set to the serialized env map.
        extras?.put(EXTRA_KEY_USER_INFO, userInfo)
        openURL(
            context,
            "ebk_Business",
            EbkCRNContactValues.EBK_CRN_BUSINESS_URL,
            CRNCommonRequest(),
            "EBKBusinessHomePage",
            extras
        )
        AppMethodBeat.o(2021)
    }

    fun jumpBiddingPage(context: Context) {
        AppMethodBeat.i(2110)
        openURL(
            context,
            "ebk_Business",
            EbkCRNContactValues.EBK_CRN_BUSINESS_URL,
            CRNCommonRequest(),
            "BiddingMainHomePage"
        )
        AppMethodBeat.o(2110)
    }

    fun jumpAuditPage(context: Context) {
        AppMethodBeat.i(2112)
        openURL(
            context,
            "ebk_Audit",
            EbkCRNContactValues.EBK_CRN_AUDIT_URL,
            CRNCommonRequest(),
            "AuditPage"
        )
        AppMethodBeat.o(2112)
    }

    fun jumpCashRecharge(context: Context) {
        AppMethodBeat.i(2041)
        openURL(
            context,
            "ebk_Business",
            EbkCRNContactValues.EBK_CRN_BUSINESS_URL,
            CRNCommonRequest(),
            "InvestAccountPage"
        )
        AppMethodBeat.o(2041)
    }

    fun jumpBillListPage(context: Context) {
        AppMethodBeat.i(2108)
        // Opens the overseas settlement page; jumpSettlementPage uses the same module and URL but
        // opens "SettlementNavPage".
        openURL(
            context,
            "ebk_Settlement",
            EbkCRNContactValues.EBK_CRN_SETTLEMENT_URL,
            CRNCommonRequest(),
            "SettlementOverseaPage"
        )
        AppMethodBeat.o(2108)
    }

    fun jumpRoomStatusPage(context: Context) {
        AppMethodBeat.i(2092)
        openURL(
            context,
            "ebk_RoomInfo",
            EbkCRNContactValues.EBK_CRN_ROOMINFO_URL,
            CRNCommonRequest(),
            "RoomPriceStatusPage"
        )
        AppMethodBeat.o(2092)
    }

    fun jumpRoomStatusPageV2(context: Context) {
        AppMethodBeat.i(2093)
        openURL(
            context,
            "ebk_RoomInfo",
            EbkCRNContactValues.EBK_CRN_ROOMINFO_URL,
            CRNCommonRequest(),
            "RoomPriceStatusPageV2"
        )
        AppMethodBeat.o(2093)
    }

    fun jumpOrderListPage(context: Context) {
        AppMethodBeat.i(2098)
        openURL(
            context,
            "ebk_Order",
            EbkCRNContactValues.EBK_CRN_ORDER_URL,
            CRNCommonRequest(),
            "OrderListPage"
        )
        AppMethodBeat.o(2098)
    }

    fun jumpTrendsPage(context: Context) {
        AppMethodBeat.i(2113)
        openURL(
            context,
            "ebk_Moments",
            EbkCRNContactValues.EBK_CRN_MOMENTS_URL,
            CRNCommonRequest(),
            "TrendsPage"
        )
        AppMethodBeat.o(2113)
    }


    fun jumpRealTime(context: Context) {
        AppMethodBeat.i(2069)
        openURL(
            context,
            "ebk_DataCenter",
            EbkCRNContactValues.EBK_CRN_DATA_CENTER_URL,
            CRNCommonRequest(),
            "RealTimePage"
        )
        AppMethodBeat.o(2069)
    }

    fun jumpOrderDetail(context: Context, request: OrderDetailRequest) {
        AppMethodBeat.i(1909)
        val params = HashMap<String, Any>()
        // The call-time window from EbkConfigure goes along as extras next to the caller's
        // OrderDetailRequest.
        params[EXTRA_KEY_MORINING_TIME] = EbkConfigure.getMinCallTime()
        params[EXTRA_KEY_EVENING_TIME] = EbkConfigure.getMaxCallTime()
        openURL(
                context,
                "ebk_Order",
                EbkCRNContactValues.EBK_CRN_ORDER_URL,
                request,
                "OrderDetailPage",
                params
        )
        AppMethodBeat.o(1909)
    }

    fun jumpOrderDetailPage(context: Context, req: OrderDetailRequestV2) {
        AppMethodBeat.i(2090)
        // Opens the same module and page as jumpOrderDetail but with the V2 request and an empty
        // extras map, so no morningTime or eveningTime is sent.
        val extras: MutableMap<String, Any>? = HashMap()
        openURL(context, "ebk_Order", EbkCRNContactValues.EBK_CRN_ORDER_URL, req,
            "OrderDetailPage", extras)
        AppMethodBeat.o(2090)
    }

    fun jumpStatisticsIncomeAndExpensesDetailPage(context: Context, requestType: FetchCpcOverviewRequestType) {
        AppMethodBeat.i(1870)
        val extraParams = HashMap<String, Any>()
        // masterHotelId is read from the request and repeated as an extra, so the page can get it
        // from either place.
        extraParams[EXTRA_KEY_MASTER_HOTEL_ID] = requestType.masterHotelId
        openURL(context, "ebk_Payment", EbkCRNContactValues.EBK_CRN_PAYMENT_URL, requestType, "PaymentDetailListPage", extraParams)
        AppMethodBeat.o(1870)
    }


    fun jumpHotelInfoPage(context: Context) {
        AppMethodBeat.i(2034)
        openURL(
            context,
            "ebk_HotelInfo",
            EbkCRNContactValues.EBK_CRN_HOTELINFO_URL,
            CRNCommonRequest(),
            "InformationMaintenanceMainPage"
        )
        AppMethodBeat.o(2034)
    }

    fun jumpHotelInfoPhotoManage(context: Context) {
        AppMethodBeat.i(2070)
        openURL(
            context,
            "ebk_HotelInfo",
            EbkCRNContactValues.EBK_CRN_HOTELINFO_URL,
            CRNCommonRequest(),
            "PictureManager"
        )
        AppMethodBeat.o(2070)
    }
    fun jumpAutoChangePricePage(context: Context) {
        AppMethodBeat.i(2073)
        openURL(
            context,
            "ebk_RoomInfo",
            EbkCRNContactValues.EBK_CRN_ROOMINFO_URL,
            CRNCommonRequest(),
            "AutoChangePricePage"
        )

        AppMethodBeat.o(2073)
    }
    /**
     * 从活动入口
     */
    @Deprecated(message = "version<5.40.0")
    fun jumpGetPromotionPage(context: Context, initPageName: String, moduleName: String, requestType: GetPromotionRequestType) {
        AppMethodBeat.i(1835)
        // Both the module and the page come from the caller; only the base URL is fixed, to the
        // event URL.
        openURL(context, moduleName, EbkCRNContactValues.EBK_CRN_EVENT_URL, requestType, initPageName)
        AppMethodBeat.o(1835)
    }

    @Deprecated(message = "version<5.40.0")
    fun jumpGetHotelEventCRN(context: Context, req: GetHotelEventRequestType, initPageName: String, moduleName: String) {
        AppMethodBeat.i(1822)
        // The parameter order differs from jumpGetPromotionPage: the request comes before
        // initPageName and moduleName.
        openURL(context, moduleName, EbkCRNContactValues.EBK_CRN_EVENT_URL, req, initPageName)
        AppMethodBeat.o(1822)
    }

    @Deprecated(message = "version<5.40.0")
    fun jumpPromotionsRegisterPage(
            context: Context,
            initPageName: String,
            moduleName: String,
            requestType: GetPromotionStatusRequestType,
            promotionType: Int) {
        AppMethodBeat.i(1843)
        val extras = HashMap<String, Any>()
        // promotionType is boxed into the extras under "type" and sits next to the status request
        // and the caller's page and module.
        extras[EXTRA_KEY_PROMOTION_TYPE] = promotionType
        openURL(context, moduleName, EbkCRNContactValues.EBK_CRN_EVENT_URL, requestType, initPageName, extras)
        AppMethodBeat.o(1843)
    }
    /**
     * 通用用户请求参数
     */
    class CRNCommonRequest : EbkBaseRequest(true) {

        /**
         * Only jumpPriceCalendarPage sets roomType; every other jump sends it as null. Every val
         * below is initialized when the object is constructed, so a new instance takes a fresh
         * snapshot of the stored state.
         */
        var roomType: HotelRoomTypesEntity? = null
        val masterHotelId = Storage.getMasterHotelId()
        val cityId = Storage.getCity()
        /**
         * hotelIDs and hotelList hold results of separate calls to Storage.getHotelCodes made
         * during the same construction; likewise companyId and hotelCompanyId, and isOverSea and
         * isOverSeaHotel, read the same source under two names.
         */
        val hotelIDs: List<Int> = Storage.getHotelCodes()
        val isOverSea = EbkHotelInfoHelper.isOverseasHotel()
        /**
         * Example: an overseas hotel gives isOverSea true and isMainland false; a Macao hotel
         * gives isOverSea false and isMainland false; any other hotel gives isMainland true.
         */
        val isMainland = !EbkHotelInfoHelper.isOverseasHotel() && !EbkHotelInfoHelper.isHongKongOrMacaoOrTaiwan()
        val isVirtualGroupUser = Storage.isCompanyTypeH()
        val isProviderGroupUser = Storage.isCompanyTypeVOrS()
        val hotelName: String = Storage.getCrnStringP()
        val userType = CrnStorage.getLoginType()
        val hotelId = CrnStorage.getChooseHotelCode()
        val hotelCompanyId = CrnStorage.getHotelCompany2()
        val LoginName: String = Storage.getCrnStringV()
        val UserName: String = Storage.getUserName()
        val isEBK: Boolean = true
        val companyId = CrnStorage.getHotelCompany2()
        val country = Storage.getCountry()
        val hotelList: List<Int> = Storage.getHotelCodes()
        val hotelInfoList: List<Hotel> = EbkHotelInfoHelper.getChooseHotels()
        val isOverSeaHotel = EbkHotelInfoHelper.isOverseasHotel()
        /**
         * isShowIM requires both the view model's IM flag and a hotel that is not overseas, so it
         * is always false for overseas hotels.
         */
        val isShowIM = EbkMainMessageViewModel.isShowImViews() && !EbkHotelInfoHelper.isOverseasHotel()
        val auth: String = EbkChatStorage.getAuth()
        val hotelBelongToName: String = Storage.getCrnStringTwo()
        /**
         * The stored huid is converted to text and parsed as a Long only when that text is not
         * blank. Text "1024" becomes 1024L, while a blank value becomes 0L.
         */
        val huid = if (Storage.getHuid().toString().isNotBlank()) {
            Storage.getHuid().toString().toLong()
        } else {
            0L
        }

        //IM
        val hotelStaffUid: String = Storage.getImUid()
        val hotelStaffNickName: String = EbkChatStorage.getHotelStaffName()
        //是中文语言
        val isChinese = EbkLanguage.isDefaultLanguage(EbkAppGlobal.getApplicationContext());
        /**
         * These string fields default to empty and can be changed after construction. In this
         * object only signType (jumpSignCenterPage) and tabId (jumpPyramidPage) are assigned; each
         * setter wraps the assignment in the trace calls.
         */
        var promotionId = ""//营销活动促销期Id
            set(value) {
                AppMethodBeat.i(1946)
                field = value
                AppMethodBeat.o(1946)
            }
        var activityId = ""//营销活动活动Id
            set(value) {
                AppMethodBeat.i(1957)
                field = value
                AppMethodBeat.o(1957)
            }
        var selectTab = ""//点评选中Tab
            set(value) {
                AppMethodBeat.i(1966)
                field = value
                AppMethodBeat.o(1966)
            }
        var specialId = ""
            set(value) {
                AppMethodBeat.i(1979)
                field = value
                AppMethodBeat.o(1979)
            }
        var tabId=""
            set(value) {
                AppMethodBeat.i(1989)
                field = value
                AppMethodBeat.o(1989)
            }
        var signType = ""
            set(value) {
                AppMethodBeat.i(2003)
                field = value
                AppMethodBeat.o(2003)
            }

        /** PushId **/
        val clientToken = EbkAppGlobal.generatePushId()
        /** RegisterId **/
        val clientId = Storage.getPushSdkToken(EbkAppGlobal.getApplicationContext())

        /**
         * Stays null unless jumpBulkPriceChange or jumpRoomPriceMaintain fills it with
         * OSInfo.getInstalledPackages.
         */
        var appList :Array<String>? = null
    }

    /** 签约中心
     *  signType： 签约类型，
     */
    fun jumpSignCenterPage(context: Context, signType: String?) {
        AppMethodBeat.i(2008)
        val request = CRNCommonRequest()
        // signType is replaced only by a non-empty argument, so a null or empty value keeps the
        // default "". The elvis fallback only satisfies the non-null type.
        if (!StringUtils.isEmpty(signType)) {
            request.signType = signType ?: ""
        }
        openURL(context, "ebk_SigningCenter", EbkCRNContactValues.EBK_CRN_SIGN_CENTER_URL, request, "SigningCenterMainPage")
        AppMethodBeat.o(2008)
    }

    fun jumpHotelContactInfoPage(context: Context) {
        AppMethodBeat.i(2000)
        openURL(
            context,
            "ebk_Others",
            EbkCRNContactValues.EBK_CRN_EBK_OTHERS_URL,
            CRNCommonRequest(),
            "HotelContactListPage"
        )
        AppMethodBeat.o(2000)
    }
    fun jumpCompetitorManager(context: Context) {
        AppMethodBeat.i(2064)
        openURL(
            context,
            "ebk_DataCenter",
            EbkCRNContactValues.EBK_CRN_DATA_CENTER_URL,
            CRNCommonRequest(),
            "CompetitorManagerPage"
        )
        AppMethodBeat.o(2064)
    }
    fun jumpCommentPage(context: Context) {
        AppMethodBeat.i(2102)
        openURL(
            context,
            "ebk_Comment",
            EbkCRNContactValues.EBK_CRN_COMMENT_URL,
            CRNCommonRequest(),
            "CommentPage"
        )
        AppMethodBeat.o(2102)
    }
    fun jumpReviewAnalysisPage(context: Context) {
        AppMethodBeat.i(2074)
        openURL(
            context,
            "ebk_DataCenter",
            EbkCRNContactValues.EBK_CRN_DATA_CENTER_URL,
            CRNCommonRequest(),
            "ReviewAnalysisPage"
        )

        AppMethodBeat.o(2074)
    }
    fun jumpContactBusManagerPage(context: Context) {
        AppMethodBeat.i(2086)
        openURL(
            context,
            "ebk_Setting",
            EbkCRNContactValues.EBK_CRN_SETTING_URL,
            CRNCommonRequest(),
            "SettingContactBMPage"
        )
        AppMethodBeat.o(2086)
    }
    fun jumpContactUsPage(context: Context) {
        AppMethodBeat.i(2084)
        openURL(
            context,
            "ebk_Setting",
            EbkCRNContactValues.EBK_CRN_SETTING_URL,
            CRNCommonRequest(),
            "SettingHotLinesPage"
        )
        AppMethodBeat.o(2084)
    }
    fun jumpPersonalCenterPage(context: Context) {
        AppMethodBeat.i(2079)
        openURL(
            context,
            "ebk_Mine",
            EbkCRNContactValues.EBK_CRN_MINE_URL,
            CRNCommonRequest(),
            "PersonalCenterPage"
        )
        AppMethodBeat.o(2079)
    }
    fun jumpSettingAutoOrderPage(context: Context) {
        AppMethodBeat.i(2116)
        // No request object is passed, so this string resolves to the overload with no request and
        // the page gets a null request, unlike the other setting pages, which pass
        // CRNCommonRequest.
        openURL(
            context,
            "ebk_Setting",
            EbkCRNContactValues.EBK_CRN_SETTING_URL,
            "SettingAutoOrderPage"
        )
        AppMethodBeat.o(2116)
    }
    fun jumpSignInPage(context: Context) {
        AppMethodBeat.i(2080)
        openURL(
            context,
            "ebk_Others",
            EbkCRNContactValues.EBK_CRN_EBK_OTHERS_URL,
            CRNCommonRequest(),
            "SignInPage"
        )
        AppMethodBeat.o(2080)
    }
    fun jumpUserAnalysisPage(context: Context) {
        AppMethodBeat.i(2091)
        openURL(
            context,
            "ebk_DataCenter",
            EbkCRNContactValues.EBK_CRN_DATA_CENTER_URL,
            CRNCommonRequest(),
            "UserAnalysisPage"
        )
        AppMethodBeat.o(2091)
    }
    fun jumpMarketPage(context: Context) {
        AppMethodBeat.i(2082)
        openURL(
            context,
            "ebk_DataCenter",
            EbkCRNContactValues.EBK_CRN_DATA_CENTER_URL,
            CRNCommonRequest(),
            "MarketPage"
        )
        AppMethodBeat.o(2082)
    }
    fun jumpServiceScorePage(context: Context) {
        AppMethodBeat.i(2083)
        openURL(
            context,
            "ebk_DataCenter",
            EbkCRNContactValues.EBK_CRN_DATA_CENTER_URL,
            CRNCommonRequest(),
            "ServiceScorePage"
        )
        AppMethodBeat.o(2083)
    }
    fun jumpServiceMarketMainPage(context: Context) {
        AppMethodBeat.i(2088)
        // An empty extras map is passed, so appendParams is called with nothing to add.
        val extras = HashMap<String, Any>()
        openURL(
            context,
            "ebk_ServiceMarket",
            EbkCRNContactValues.EBK_CRN_SERVICE_MARKET_URL,
            CRNCommonRequest(),
            "SMMainPage",
            extras
        )
        AppMethodBeat.o(2088)
    }
    fun jumpFestivalPage(context: Context) {
        AppMethodBeat.i(2087)
        openURL(
                context,
                "ebk_DataCenter",
                EbkCRNContactValues.EBK_CRN_DATA_CENTER_URL,
                CRNCommonRequest(),
                "FestivalPage"
        )
        AppMethodBeat.o(2087)
    }
    fun jumpOrderOperationGuidePage(context: Context, orderRequest: OrderDetailRequest) {
        AppMethodBeat.i(2076)
        val extraParams = HashMap<String, Any>()
        openURL(context, "ebk_Order", EbkCRNContactValues.EBK_CRN_ORDER_URL, orderRequest,
            "OrderOperationGuidePage", extraParams)
        AppMethodBeat.o(2076)
    }
    fun jumpPriceCalendarPage(context: Context,entity: HotelRoomTypesEntity?) {
        AppMethodBeat.i(2063)
        val request=CRNCommonRequest()
        // A null entity leaves roomType null, so the calendar page opens without a preselected
        // room type.
        entity?.let {
            request.roomType=it
        }
        openURL(
            context,
            "ebk_RoomInfo",
            EbkCRNContactValues.EBK_CRN_ROOMINFO_URL,
            request,
                "PriceCalendarPage"
        )

        AppMethodBeat.o(2063)
    }
    fun jumpDataCenterPage(context: Context) {
        AppMethodBeat.i(1990)
        openURL(
            context,
            "ebk_DataCenter",
            EbkCRNContactValues.EBK_CRN_DATA_CENTER_URL,
            CRNCommonRequest(),
            "DCHomePage"
        )
        AppMethodBeat.o(1990)
    }

    fun jumpFlowAnalysis(context: Context) {
        AppMethodBeat.i(2056)
        openURL(
            context,
            "ebk_DataCenter",
            EbkCRNContactValues.EBK_CRN_DATA_CENTER_URL,
            CRNCommonRequest(),
            "FlowAnalysisPage"
        )
        AppMethodBeat.o(2056)
    }

    fun jumpCalenderWithActionSheet(context: Context) {
        AppMethodBeat.i(2071)
        openURL(
            context,
            "ebk_Others",
            EbkCRNContactValues.EBK_CRN_EBK_OTHERS_URL,
            CRNCommonRequest(),
            "OrderCalendarPage"
        )
        AppMethodBeat.o(2071)
    }

    fun jumpProductAnalysis(context: Context) {
        AppMethodBeat.i(2060)
        openURL(
                context,
                "ebk_DataCenter",
                EbkCRNContactValues.EBK_CRN_DATA_CENTER_URL,
                CRNCommonRequest(),
                "ProductAnalysisPage"
        )
        AppMethodBeat.o(2060)
    }

    fun jumpPyramidTransfer(context: Context, url:String?) {
        AppMethodBeat.i(2051)
        // EbkActivityFactory.getParams extracts a string from the url, and that string is parsed
        // as a JSON object of strings. No userInfo is added here, unlike jumpPyramidPage.
        val params = EbkActivityFactory.getParams(url)
        val extras: MutableMap<String, Any>? = HashMap()
        if (!StringUtils.isEmpty(params)) {
            val tempMap: Map<String, String> = JSONUtils.fromJson<Map<String, String>>(params,
                    object : TypeToken<Map<String, String?>?>() {}.type)
            tempMap.entries.forEach {
                extras?.put(it.key, it.value);
            }
        }

        openURL(
                context,
                "ebk_Pyramid",
                EbkCRNContactValues.EBK_CRN_PYRAMID_URL,
                CRNCommonRequest(),
                "PyramidTransferPage",
                extras
        )
        AppMethodBeat.o(2051)
    }

    fun jumpPyramidPage(context: Context, mapJson:String?) {
        AppMethodBeat.i(1862)
        // The request is created before the JSON is parsed so that tabId can be copied onto it.
        var clientRequest = CRNCommonRequest()
        val extras: MutableMap<String, Any>? = HashMap()
        if (!StringUtils.isEmpty(mapJson)) {
            val tempMap: Map<String,String> = JSONUtils.fromJson<Map<String, String>>(mapJson,
                    object : TypeToken<Map<String,String?>?>() {}.type)
            // If the parsed map contains "tabId", its value goes onto the request, and a null
            // value becomes "". Example: {"tabId":"2"} sets request.tabId to "2", and tabId=2 also
            // reaches the extras through the copy loop below.
            tempMap.takeIf {
                it.containsKey( "tabId")
            } ?.let {
                clientRequest.tabId = it["tabId"]?: ""
            }
            tempMap?.entries?.forEach {
                extras?.put(it.key, it.value);
            }
        }
        val envMap = HashMap<String, Any>()
        envMap[EXTRA_KEY_HUID] = Storage.getHuid().toString()
        envMap[EXTRA_KEY_USER_NAME] = Storage.getUserName()
        envMap[EXTRA_KEY_LOGIN_NAME] = Storage.getCrnStringV()
        envMap[EXTRA_KEY_CITY_ID] = Storage.getCity()

        val userInfo = EbkCRNHelper.toJson(envMap).toString()
        // Added after the mapJson entries, so it overwrites any "userInfo" key from mapJson, as in
        // jumpBusinessHomePage.
        extras?.put(EXTRA_KEY_USER_INFO, userInfo)

        openURL(
                context,
                "ebk_Pyramid",
                EbkCRNContactValues.EBK_CRN_PYRAMID_URL,
                clientRequest,
                "PyramidIndexPage",
                extras
        )
        AppMethodBeat.o(1862)
    }

    fun jumpSettlementPage(context: Context) {
        AppMethodBeat.i(2105)
        openURL(
            context,
            "ebk_Settlement",
            EbkCRNContactValues.EBK_CRN_SETTLEMENT_URL,
            CRNCommonRequest(),
            "SettlementNavPage"
        )
        AppMethodBeat.o(2105)
    }
}
