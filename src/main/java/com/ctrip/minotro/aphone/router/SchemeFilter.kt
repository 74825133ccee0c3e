/*
 * Routes an incoming link string to a screen: navScheme tests it against a fixed order of prefix
 * and substring rules and acts on the first match, opening a dialer, web page, login, home, tab,
 * native screen or router target. After the tel, web and login rules it applies a login gate, then
 * offers the link to Scheme.open and, if that declines, to permit, whose callback runs the long
 * chain of path checks. Most branches end with finishSchemeFilterActivity, so a
 * SchemeFilterActivity that hosted the link closes once the next screen is started. getParams is
 * the shared query parser for the tab, web, sign-center, order, chat and service-market branches.
 * Every method first defers to PatchProxy.proxy and wraps its body in AppMethodBeat.i/o, with one
 * o call on each exit.
 */
package com.ctrip.minotro.aphone.router


import com.ctrip.ebooking.aphone.router.SchemeFilterActivity
import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.model.crn.OrderDetailRequestV2
import com.Hotel.MinoTro.sender.model.entity.HotelRoomTypesEntity
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.android.app.trace.DebugTrace
import com.android.common.app.FEbkBaseApplicationImpl
import com.android.common.app.rx.bus.EbkEventBus
import com.android.common.utils.JSONUtils
import com.android.common.utils.StringUtils
import com.android.common.utils.extensions.trimToEmpty
import com.android.common.utils.extensions.trimToInt
import com.android.common.utils.extensions.trimToLong
import com.android.common.utils.toast.ToastUtils
import com.chat.sender.model.EbkChatEntryEntity
import com.chat.v2.EBKIMManager
import com.ctrip.minotro.aphone.manager.ActivityStack
import com.ctrip.minotro.aphone.manager.EbkActivityFactory
import com.ctrip.minotro.aphone.manager.EbkHotelInfoHelper
import com.ctrip.minotro.aphone.ui.WebActivity
import com.ctrip.minotro.aphone.ui.home.event.EbkRefreshHomePageByNewtabEvent
import com.ctrip.minotro.aphone.ui.home.event.EbkRefreshHomePageEvent
import com.ctrip.minotro.aphone.ui.home.helper.CanaryManager
import com.ctrip.ebooking.aphone.ui.homev2.view.EBKMainActivity
import com.ctrip.minotro.aphone.ui.settings.PushAbnormalSelfCheckActivity
import com.ctrip.minotro.common.storage.Storage
import com.ctrip.minotro.common.utils.EBKRefactorUtil
import com.ctrip.minotro.crn.sender.EbkCRNHelper
import com.ctrip.minotro.crn.sender.EbkCRNJumpHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.basebusiness.eventbus.CtripEventCenter
import ctrip.android.service.mobileconfig.CtripMobileConfigManager
import ctrip.foundation.FoundationContextHolder
import org.json.JSONObject
import java.net.URLDecoder

/**
 * A singleton with no routing state of its own; login, config switches and the back stack are read
 * from Storage and ActivityStack on every call.
 */
object SchemeFilter {

    /**
     * Passed to every PatchProxy.proxy call in this object, together with a per-method number and
     * the argument types, and read again on each call.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Entry point for a link string; the order of the checks below is significant, because each
     * branch returns as soon as it matches and later rules never see that link.
     */
    @JvmStatic
    fun navScheme(activity: Activity, urlScheme: String) {
        // When PatchProxy reports isSupported, the whole method is skipped, including the finish
        // of the host activity.
        if (PatchProxy.proxy(arrayOf<Any?>(activity, urlScheme), null, changeQuickRedirect, true, 7973, arrayOf<Class<*>>(Activity::class.java, String::class.java)).isSupported) {
            return
        }
        // Each early return below calls AppMethodBeat.o(604) first, so every exit path is paired
        // with this i call.
        AppMethodBeat.i(604)
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
        // the call.
        if (urlScheme.startsWith("tel")) {
            activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(urlScheme)))
            finishSchemeFilterActivity(activity)
            AppMethodBeat.o(604)
            return
        }
        // Any http(s) link goes to the "/web/common" route with the full link as its "url" extra,
        // and this happens before the login gate is checked.
        if (urlScheme.startsWith("http") || urlScheme.startsWith("https")) {
            ARouter.getInstance().build("/web/common").withString("url", urlScheme).navigation(activity)
            AppMethodBeat.o(604)
            return
        }
        // The login route is matched before the token check, so it works when logged out and
        // always logs the current session out first (see goLogin).
        if (urlScheme.contains("/login/login")) {
            goLogin(activity)
            AppMethodBeat.o(604)
            return
        }
        // The whitelist result is read before setOutUrlScheme is called, and setOutUrlScheme runs
        // for every link that gets past the login rule, whether or not the gate below turns it
        // away.
        val first = Scheme.isOnUnloginWhiteList(urlScheme)
        Storage.setOutUrlScheme("")
        // Non-whitelisted links need a stored token; a null or empty token sends the user to login
        // and drops the link.
        if (!first && (Storage.getToken(activity) == null || Storage.getToken(activity) == "")) {
            ARouter.getInstance().build("/login/login").navigation()
            finishSchemeFilterActivity(activity)
            AppMethodBeat.o(604)
            return
        }
        // Home is matched only after the gate, so a logged-out user asking for home is sent to
        // login instead.
        if (urlScheme.contains("/home/home")) {
            goHome(activity)
            AppMethodBeat.o(604)
            return
        }
        // Anything that is neither a route path nor a ctrip-prefixed link is dropped here, and the
        // host activity is closed without opening anything.
        if (!urlScheme.startsWith("/") && !urlScheme.startsWith("ctrip")) {
            finishSchemeFilterActivity(activity)
            AppMethodBeat.o(604)
            return
        }
        // Example: "/tabswitch?currentTab=order" starts EBKMainActivity with extra
        // selectTab="order"; with no currentTab parameter the extra is an empty string.
        if (urlScheme.contains("/tabswitch")) {
            var selectValue = ""
            val queryParams = getParams(urlScheme)
            selectValue = if (queryParams.containsKey("currentTab")) queryParams["currentTab"].toString() else ""
            val mainIntent = Intent(activity, EBKMainActivity::class.java)
            mainIntent.putExtra("selectTab", selectValue)
            activity.startActivity(mainIntent)
            finishSchemeFilterActivity(activity)
            AppMethodBeat.o(604)
            return
        }
        // A true result from Scheme.open means the link was fully handled; nothing here finishes
        // the host activity on that path.
        if (Scheme.open(activity, urlScheme)) {
            AppMethodBeat.o(604)
            return
        }
        // In the shown permit the callback runs at once on this thread, so every branch below has
        // finished before AppMethodBeat.o(604) at the end of navScheme runs.
        permit(urlScheme, activity) { granted ->
            if (PatchProxy.proxy(arrayOf<Any?>(activity, urlScheme, granted), null, changeQuickRedirect, true, 7980, arrayOf<Class<*>>(Activity::class.java, String::class.java, java.lang.Boolean.TYPE)).isSupported) {
                return@permit
            }
            AppMethodBeat.i(718)
            // With a false grant the user sees the scheme_not_permission toast and the link is
            // dropped.
            if (!granted) {
                ToastUtils.show(activity, R.string.scheme_not_permission)
                finishSchemeFilterActivity(activity)
                AppMethodBeat.o(718)
                return@permit
            }
            val path = urlScheme
            // An empty path only records the trace exit; nothing is opened and the host activity
            // stays open.
            if (path.isNotEmpty()) {
                // Tried before any path rule, so any link carrying both wl_initModule and
                // wl_initPage opens a module page whatever its path is.
                if (jumpServiceMarket(path, activity)) {
                    finishSchemeFilterActivity(activity)
                    AppMethodBeat.o(718)
                    return@permit
                }
                // Must stay ahead of the "/statistics/pyramid" rule, because that substring also
                // matches pyramidTransfer links.
                if (path.contains("/statistics/pyramidTransfer")) {
                    EbkCRNJumpHelper.jumpPyramidTransfer(activity, path)
                    finishSchemeFilterActivity(activity)
                    AppMethodBeat.o(718)
                    return@permit
                }
                if (path.contains("/statistics/pyramid")) {
                    EbkActivityFactory.openPyramid(path)
                    finishSchemeFilterActivity(activity)
                    AppMethodBeat.o(718)
                    return@permit
                }
                if (path.contains("/homepage/mall")) {
                    EbkActivityFactory.openIncentiveMall()
                    finishSchemeFilterActivity(activity)
                    AppMethodBeat.o(718)
                    return@permit
                }
                if (path.contains("/hotelInfo/aptitude")) {
                    EbkActivityFactory.openHotelAptitude()
                    finishSchemeFilterActivity(activity)
                    AppMethodBeat.o(718)
                    return@permit
                }
                if (path.contains("/homepage/event")) {
                    EbkActivityFactory.openSalePromotion(path, activity)
                    finishSchemeFilterActivity(activity)
                    AppMethodBeat.o(718)
                    return@permit
                }
                if (path.contains("/homepage/signIn")) {
                    EbkCRNJumpHelper.jumpSignInPage(activity)
                    finishSchemeFilterActivity(activity)
                    AppMethodBeat.o(718)
                    return@permit
                }
                if (path.contains("/statistics/hotelPerformancePage")) {
                    EbkActivityFactory.openBusiness()
                    finishSchemeFilterActivity(activity)
                    AppMethodBeat.o(718)
                    return@permit
                }
                if (path.contains("/homepage/redPacket")) {
                    toRedPack(activity)
                    finishSchemeFilterActivity(activity)
                    AppMethodBeat.o(718)
                    return@permit
                }
                if (path.contains("/roomInfo/bulkPriceChange")) {
                    EbkActivityFactory.openBulkPriceChange()
                    finishSchemeFilterActivity(activity)
                    AppMethodBeat.o(718)
                    return@permit
                }
                if (path.contains("/statistics/competition")) {
                    EbkActivityFactory.openCompetition()
                    finishSchemeFilterActivity(activity)
                    AppMethodBeat.o(718)
                    return@permit
                }
                // The Protocol page contains this path as a prefix, so it is excluded explicitly
                // here and handled by its own rule further down.
                if (path.contains("/homepage/scanQRCodeCheckIn") && !path.contains("/homepage/scanQRCodeCheckInProtocol")) {
                    EbkActivityFactory.openQRCodeCheckIn()
                    finishSchemeFilterActivity(activity)
                    AppMethodBeat.o(718)
                    return@permit
                }
                if (path.contains("/WiFiServer/wifiPage")) {
                    EbkActivityFactory.openWifiService()
                    finishSchemeFilterActivity(activity)
                    AppMethodBeat.o(718)
                    return@permit
                }
                if (path.contains("/statistics/cashRecharge")) {
                    EbkActivityFactory.openInvestAccount()
                    finishSchemeFilterActivity(activity)
                    AppMethodBeat.o(718)
                    return@permit
                }
                if (path.contains("/homepage/scanQRCodeCheckInProtocol")) {
                    EbkActivityFactory.openQRCodeCheckInProtocol()
                    finishSchemeFilterActivity(activity)
                    AppMethodBeat.o(718)
                    return@permit
                }
                // Must stay ahead of the "/homepage/business" rule, which would also match
                // "/homepage/businessTask".
                if (path.contains("/homepage/businessTask")) {
                    EbkActivityFactory.openTaskOptimizePage()
                    finishSchemeFilterActivity(activity)
                    AppMethodBeat.o(718)
                    return@permit
                }
                if (path.contains("/mine/autoOrderSetting")) {
                    EbkCRNJumpHelper.jumpSettingAutoOrderPage(activity)
                    finishSchemeFilterActivity(activity)
                    AppMethodBeat.o(718)
                    return@permit
                }
                if (path.contains("/homepage/business")) {
                    EbkActivityFactory.openBusinessHomePage(path)
                    finishSchemeFilterActivity(activity)
                    AppMethodBeat.o(718)
                    return@permit
                }
                if (path.contains("/homepage/infoMaintenance")) {
                    EbkActivityFactory.openHotelInfoPage()
                    finishSchemeFilterActivity(activity)
                    AppMethodBeat.o(718)
                    return@permit
                }
                if (path.contains("/web/web")) {
                    val queryParams = getParams(path)
                    val url = if (queryParams.containsKey("url")) queryParams["url"].toString() else ""
                    val params = WebActivity.Params.Builder().apply {
                        title("")
                        url(URLDecoder.decode(url, "UTF-8"))
                    }.build()
                    EbkActivityFactory.openWebActivity(activity, params)
                    finishSchemeFilterActivity(activity)
                    AppMethodBeat.o(718)
                    return@permit
                }
                if (path.contains("/homepage/hotelContacts")) {
                    EbkCRNJumpHelper.jumpHotelContactInfoPage(activity)
                    finishSchemeFilterActivity(activity)
                    AppMethodBeat.o(718)
                    return@permit
                }
                if (path.contains("/statistics/businessAccount")) {
                    EbkCRNJumpHelper.jumpBusinessAccountPage(activity)
                    finishSchemeFilterActivity(activity)
                    AppMethodBeat.o(718)
                    return@permit
                }
                // The signType query value, or an empty string when it is absent, is passed
                // straight to the sign-center page.
                if (path.contains("/homepage/signingCenter")) {
                    var param = ""
                    val queryParams = getParams(path)
                    param = if (queryParams.containsKey("signType")) queryParams["signType"].toString() else ""
                    EbkCRNJumpHelper.jumpSignCenterPage(activity, param)
                    finishSchemeFilterActivity(activity)
                    AppMethodBeat.o(718)
                    return@permit
                }
                if (path.contains("/statistics/businessSummary")) {
                    EbkCRNJumpHelper.jumpBusinessSummary(activity)
                    finishSchemeFilterActivity(activity)
                    AppMethodBeat.o(718)
                    return@permit
                }
                if (path.contains("/statistics/flowAnalysis")) {
                    EbkCRNJumpHelper.jumpFlowAnalysis(activity)
                    finishSchemeFilterActivity(activity)
                    AppMethodBeat.o(718)
                    return@permit
                }
                if (path.contains("/statistics/roomAnalysis")) {
                    EbkCRNJumpHelper.jumpProductAnalysis(activity)
                    finishSchemeFilterActivity(activity)
                    AppMethodBeat.o(718)
                    return@permit
                }
                if (path.contains("/statistics/competitorManager")) {
                    EbkCRNJumpHelper.jumpCompetitorManager(activity)
                    finishSchemeFilterActivity(activity)
                    AppMethodBeat.o(718)
                    return@permit
                }
                if (path.contains("/statistics/realTime")) {
                    EbkCRNJumpHelper.jumpRealTime(activity)
                    finishSchemeFilterActivity(activity)
                    AppMethodBeat.o(718)
                    return@permit
                }
                if (path.contains("/statistics/dataCentre")) {
                    EbkCRNJumpHelper.jumpDataCenterPage(activity)
                    finishSchemeFilterActivity(activity)
                    AppMethodBeat.o(718)
                    return@permit
                }
                if (path.contains("/statistics/reviewAnalysis")) {
                    EbkCRNJumpHelper.jumpReviewAnalysisPage(activity)
                    finishSchemeFilterActivity(activity)
                    AppMethodBeat.o(718)
                    return@permit
                }
                if (path.contains("/statistics/marketView")) {
                    EbkCRNJumpHelper.jumpMarketPage(activity)
                    finishSchemeFilterActivity(activity)
                    AppMethodBeat.o(718)
                    return@permit
                }
                if (path.contains("/statistics/serviceScore")) {
                    EbkCRNJumpHelper.jumpServiceScorePage(activity)
                    finishSchemeFilterActivity(activity)
                    AppMethodBeat.o(718)
                    return@permit
                }
                if (path.contains("/homepage/businessHomePage")) {
                    EbkActivityFactory.openBusinessHomePage(path)
                    finishSchemeFilterActivity(activity)
                    AppMethodBeat.o(718)
                    return@permit
                }
                if (path.contains("/statistics/festival")) {
                    EbkCRNJumpHelper.jumpFestivalPage(activity)
                    finishSchemeFilterActivity(activity)
                    AppMethodBeat.o(718)
                    return@permit
                }
                if (path.contains("/homepage/serviceMarket")) {
                    EbkActivityFactory.openServiceMarketMainPage()
                    finishSchemeFilterActivity(activity)
                    AppMethodBeat.o(718)
                    return@permit
                }
                if (path.contains("/homepage/hotelCollege")) {
                    EbkActivityFactory.openHTLCommunityCircle(activity)
                    finishSchemeFilterActivity(activity)
                    AppMethodBeat.o(718)
                    return@permit
                }
                // Example: "/order/detail?formID=12&hotel=34" gives formId 12L and hotelId 34; a
                // missing formID or hotel becomes 0L or 0.
                if (path.contains("/order/detail")) {
                    val queryParams = getParams(path)
                    val formId = queryParams["formID"]?.let { trimToLong(it) } ?: 0L
                    val hotelId = queryParams["hotel"]?.let { trimToInt(it) } ?: 0
                    val orderSourceType = queryParams["orderSource"].toString()
                    val sourceType = queryParams["sourceType"].toString()
                    // The refactor flag picks between building a URL with the four values in its
                    // query and sending an OrderDetailRequestV2 built from the same four values.
                    if (EBKRefactorUtil.isRefactorEnabled()) {
                        // CRN新订单详情页
                        val url =
                            "/rn_xtaro_ebk_order/main.js?CRNModuleName=xtaro-htl-ebk-order&CRNType=1&isHideNavBar=YES&initialPage=orderDetailPage&hidesBottomBarWhenPushed=YES&formId=$formId&hotelId=$hotelId&orderSourceType=$orderSourceType&sourceType=$sourceType"
                        EbkCRNHelper.openCRNURL(activity, url)
                        DebugTrace.traceCustomLog("order_notify_dialog_click", url)
                    } else {
                        val request = OrderDetailRequestV2(formId, hotelId, orderSourceType, sourceType)
                        EbkCRNJumpHelper.jumpOrderDetailPage(activity, request)
                    }
                    finishSchemeFilterActivity(activity)
                    AppMethodBeat.o(718)
                    return@permit
                }
                if (path.contains("/statistics/userAnalysis")) {
                    EbkCRNJumpHelper.jumpUserAnalysisPage(activity)
                    finishSchemeFilterActivity(activity)
                    AppMethodBeat.o(718)
                    return@permit
                }
                // Room-type links are claimed here only when the isNewRoomStatus config is true;
                // otherwise they fall through to the generic router at the end, and
                // isShowNewRoomPricePage then chooses between the V2 and original room-status
                // pages.
                if (Storage.getEbkConfig("isNewRoomStatus") != null && Storage.getEbkConfig("isNewRoomStatus") as Boolean && path.contains("/homepage/roomtype")) {
                    if (Storage.getRoomInfoSwitch("isShowNewRoomPricePage") != null && Storage.getRoomInfoSwitch("isShowNewRoomPricePage") as Boolean) {
                        EbkCRNJumpHelper.jumpRoomStatusPageV2(activity)
                    } else {
                        EbkCRNJumpHelper.jumpRoomStatusPage(activity)
                    }
                    finishSchemeFilterActivity(activity)
                    AppMethodBeat.o(718)
                    return@permit
                }
                // Room-price links are handled here only while the isNewRoomPricePage switch is
                // true; otherwise they also fall through to the router.
                if (Storage.getRoomPriceSwitch("isNewRoomPricePage") != null && Storage.getRoomPriceSwitch("isNewRoomPricePage") as Boolean && path.contains("/homepage/roomPrice")) {
                    EbkCRNJumpHelper.jumpRoomPriceMaintain(activity)
                    finishSchemeFilterActivity(activity)
                    AppMethodBeat.o(718)
                    return@permit
                }
                if (path.contains("/homepage/financial")) {
                    EbkCRNJumpHelper.jumpSettlementPage(activity)
                    finishSchemeFilterActivity(activity)
                    AppMethodBeat.o(718)
                    return@permit
                }
                // Both "/homepage/financial" and "/financial/billList" open the same settlement
                // page.
                if (path.contains("/financial/billList")) {
                    EbkCRNJumpHelper.jumpSettlementPage(activity)
                    finishSchemeFilterActivity(activity)
                    AppMethodBeat.o(718)
                    return@permit
                }
                if (path.contains("/business/bidding")) {
                    EbkCRNJumpHelper.jumpBiddingPage(activity)
                    finishSchemeFilterActivity(activity)
                    AppMethodBeat.o(718)
                    return@permit
                }
                if (path.contains("/homepage/auditManage")) {
                    EbkCRNJumpHelper.jumpAuditPage(activity)
                    finishSchemeFilterActivity(activity)
                    AppMethodBeat.o(718)
                    return@permit
                }
                if (path.contains("/moments/trends")) {
                    EbkCRNJumpHelper.jumpTrendsPage(activity)
                    finishSchemeFilterActivity(activity)
                    AppMethodBeat.o(718)
                    return@permit
                }
                if (path.contains("/setting/settingCheck")) {
                    PushAbnormalSelfCheckActivity.start(activity)
                    finishSchemeFilterActivity(activity)
                    AppMethodBeat.o(718)
                    return@permit
                }
                // When EBKMainActivity is not in the stack, the home route is opened first so the
                // chat screen has the main screen beneath it.
                if (path.contains("/im/imroom")) {
                    if (!ActivityStack.Instance().exist4Class(EBKMainActivity::class.java)) {
                        ARouter.getInstance().build("/home/home").navigation()
                    }
                    goToChatPage(path)
                    finishSchemeFilterActivity(activity)
                    AppMethodBeat.o(718)
                    return@permit
                }
                // Fallback for every path no rule above claimed: ARouter resolves the path as a
                // URI, and the host activity is closed only from the callback, once the route has
                // been found or lost.
                ARouter.getInstance()
                    .build(Uri.parse(path))
                    .navigation(
                        activity,
                        object : NavCallback() {
                            // Called after a matching route has been started; closing the host
                            // here keeps it open until the target exists.
                            override fun onArrival(postcard: Postcard) {
                                if (PatchProxy.proxy(arrayOf<Any?>(postcard), this, changeQuickRedirect, false, 7984, arrayOf<Class<*>>(Postcard::class.java)).isSupported) {
                                    return
                                }
                                AppMethodBeat.i(551)
                                finishSchemeFilterActivity(activity)
                                AppMethodBeat.o(551)
                            }

                            // Called when no route matches the path; the host is closed anyway, so
                            // an unknown link ends with nothing shown.
                            override fun onLost(postcard: Postcard) {
                                if (PatchProxy.proxy(arrayOf<Any?>(postcard), this, changeQuickRedirect, false, 7985, arrayOf<Class<*>>(Postcard::class.java)).isSupported) {
                                    return
                                }
                                AppMethodBeat.i(553)
                                finishSchemeFilterActivity(activity)
                                AppMethodBeat.o(553)
                            }
                        })
                // Marks the end of the callback only; the host activity is closed later from
                // onArrival or onLost.
                AppMethodBeat.o(718)
            } else {
                AppMethodBeat.o(718)
            }
        }
        AppMethodBeat.o(604)
    }

    /**
     * Pulls bizType, groupId, orderId and crnUrl from the query, each trimmed and defaulting to an
     * empty string, and starts the chat through EBKIMManager.
     */
    private fun goToChatPage(routePath: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(routePath), this, changeQuickRedirect, false, 7974, arrayOf<Class<*>>(String::class.java)).isSupported) {
            return
        }
        AppMethodBeat.i(624)
        val queryParams = getParams(routePath)
        val bizType = if (queryParams.containsKey("bizType")) trimToEmpty(queryParams["bizType"]) else ""
        val groupId = if (queryParams.containsKey("groupId")) trimToEmpty(queryParams["groupId"]) else ""
        var orderId = if (queryParams.containsKey("orderId")) trimToEmpty(queryParams["orderId"]) else ""
        val crnUrl = if (queryParams.containsKey("crnUrl")) trimToEmpty(queryParams["crnUrl"]) else ""
        // When orderId is blank, it is taken from the buParam JSON at buData.ext.orderId, and an
        // empty string is used if any link in that chain is null.
        if (StringUtils.isNullOrWhiteSpace(orderId)) {
            val buParams = (if (queryParams.containsKey("buParam")) trimToEmpty(queryParams["buParam"]) else "")
            if (StringUtils.isNotNullOrWhiteSpace(buParams)) {
                val chatEntryEntity = JSONUtils.fromJson(buParams, EbkChatEntryEntity::class.java)
                orderId = (chatEntryEntity?.buData?.ext?.orderId ?: "")
            }
        }
        EBKIMManager.startChat(bizType, groupId, orderId, crnUrl)
        AppMethodBeat.o(624)
    }

    /**
     * Returns true when the link names a wl_initModule/wl_initPage pair; in that case a module
     * page is opened from application context and navScheme skips every path rule.
     */
    private fun jumpServiceMarket(url: String, activity: Activity): Boolean {
        val args = arrayOf<Any?>(url, activity)
        val types = arrayOf<Class<*>>(String::class.java, Activity::class.java)
        var jumped = false
        // This method returns a value, so a supported proxy result is cast to Boolean and returned
        // in place of the body.
        val result = PatchProxy.proxy(args, this, changeQuickRedirect, false, 7971, types)
        if (result.isSupported) {
            return result.result as Boolean
        }
        AppMethodBeat.i(563)
        try {
            val queryParams = getParams(url)
            // Both keys must be present; a link with only one of them falls through and returns
            // false.
            if (queryParams.containsKey("wl_initModule") && queryParams.containsKey("wl_initPage")) {
                val module = queryParams["wl_initModule"] ?: ""
                val page = queryParams["wl_initPage"] ?: ""
                // jumped is set before the request is built, so an exception thrown by a later
                // step is caught below and the method still returns true.
                jumped = true

                // The module name decides the bundle path, and the page plus the full query map
                // are forwarded to openURL unchanged.
                val baseUrl = getBaseUrlbyModule(module)
                val request = EbkCRNJumpHelper.CRNCommonRequest()
                request.roomType = HotelRoomTypesEntity()
                request.roomType!!.wl_initModule = queryParams["wl_initModule"]
                request.roomType!!.wl_initPage = queryParams["wl_initPage"]
                request.roomType!!.wl_isFromHome = queryParams["wl_isFromHome"]
                // productId is parsed with toInt; a missing value gives 0, and a non-numeric one
                // throws into the catch below.
                request.roomType!!.productId = queryParams["productId"]?.toInt() ?: 0
                EbkCRNJumpHelper.openURL(FEbkBaseApplicationImpl.mContext, module, baseUrl, request, page, queryParams)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AppMethodBeat.o(563)
        return jumped
    }

    /**
     * Builds a bundle path by removing every underscore from the module name, e.g. "a_b_c" becomes
     * "/rn_abc/main.js"; a module with no underscores is used as is.
     */
    fun getBaseUrlbyModule(module: String): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(module), this, changeQuickRedirect, false, 7972, arrayOf<Class<*>>(String::class.java))
        if (result.isSupported) {
            return result.result as String
        }
        AppMethodBeat.i(571)
        val pathInfo = "/rn_" + module.replace("_", "")
        val url = "${pathInfo}/main.js"
        AppMethodBeat.o(571)
        return url
    }

    // Currently grants every path.
    private fun permit(path: String, activity: Activity, callback: (Boolean) -> Unit) {
        if (PatchProxy.proxy(arrayOf<Any?>(path, activity, callback), this, changeQuickRedirect, false, 7970, arrayOf<Class<*>>(String::class.java, Activity::class.java, Function1::class.java)).isSupported) {
            return
        }
        AppMethodBeat.i(543)
        // The callback is invoked synchronously on the caller's thread and always with true, so
        // the grant check never delays or blocks a link.
        callback(true)
        AppMethodBeat.o(543)
    }

    /**
     * Refreshes the home screen and brings it to the front; the work is posted with runOnUiThread
     * because it posts events and changes the activity stack.
     */
    private fun goHome(activity: Activity) {
        if (PatchProxy.proxy(arrayOf<Any>(activity), this, changeQuickRedirect, false, 7975, arrayOf<Class<*>>(Activity::class.java)).isSupported) {
            return
        }
        AppMethodBeat.i(631)
        activity.runOnUiThread {

            if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 7982, arrayOf<Class<*>>()).isSupported) {
                return@runOnUiThread
            }
            AppMethodBeat.i(540)
            // Two refresh events are posted, the canary config is reloaded between them, and
            // "rebuild_main" is sent before the stack is changed, so the main screen receives them
            // whether it already exists or is about to be started.
            EbkEventBus.post(EbkRefreshHomePageEvent())
            CanaryManager.loadCanaryConfig()
            EbkEventBus.post(EbkRefreshHomePageByNewtabEvent())
            CtripEventCenter.getInstance().sendMessage("rebuild_main", null)
            // An existing main screen is reused by popping everything above it; otherwise the
            // whole stack is cleared and a new one is started from the given activity.
            if (ActivityStack.Instance().exist4Class(EBKMainActivity::class.java)) {
                ActivityStack.Instance().popAllUntilTheOneClass(EBKMainActivity::class.java)
                AppMethodBeat.o(540)
            } else {
                ActivityStack.Instance().popAll()
                activity.startActivity(Intent(activity, EBKMainActivity::class.java))
                AppMethodBeat.o(540)
            }
        }
        AppMethodBeat.o(631)
    }

    /**
     * A null activity makes this a no-op, because the runOnUiThread call is skipped entirely.
     */
    private fun goLogin(activity: Activity?) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 7976, arrayOf<Class<*>>(Activity::class.java)).isSupported) {
            return
        }
        AppMethodBeat.i(638)
        activity?.runOnUiThread {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 7983, arrayOf<Class<*>>()).isSupported) {
                return@runOnUiThread
            }
            AppMethodBeat.i(542)
            // The session is cleared before the login screen opens, and the main screen is popped
            // so that back navigation from login does not land on it.
            Storage.logout(FoundationContextHolder.getApplication())
            ActivityStack.Instance().pop(EBKMainActivity::class.java)
            EbkActivityFactory.openLoginActivity(activity)
            AppMethodBeat.o(542)
        }
        AppMethodBeat.o(638)
    }

    /**
     * Only a SchemeFilterActivity is finished; any other activity passed to navScheme is left
     * open, and exceptions from finish are printed and ignored.
     */
    private fun finishSchemeFilterActivity(activity: Activity) {
        if (PatchProxy.proxy(arrayOf<Any>(activity), this, changeQuickRedirect, false, 7977, arrayOf<Class<*>>(Activity::class.java)).isSupported) {
            return
        }
        AppMethodBeat.i(645)
        try {
            if (activity is SchemeFilterActivity) {
                activity.finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AppMethodBeat.o(645)
    }

    // When a nested url= is present the query is kept whole and only split at the first '='.
    private fun getParams(url: String): HashMap<String, String> {
        // The proxy result is cast unchecked to HashMap<String, String>.
        val result = PatchProxy.proxy(arrayOf<Any?>(url), this, changeQuickRedirect, false, 7978, arrayOf<Class<*>>(String::class.java))
        if (result.isSupported) {
            return result.result as HashMap<String, String>
        }
        AppMethodBeat.i(666)
        val params = hashMapOf<String, String>()
        var value: String
        // Without "url=" the query is split on '&' and each pair on '='; e.g. "/a?x=1&y=2" gives
        // {x=1, y=2}, a pair like "z=" is dropped, and only the text between the first and second
        // '=' is kept.
        if (url.indexOf("url=") == -1) {
            var parts = url.split("\\?".toRegex()).dropLastWhile {
                it.isEmpty()
            }.toTypedArray()
            // A link without '?' yields an empty map, so callers fall back to their defaults.
            if (parts.size > 1) {
                value = parts[1]
                parts = value.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                for (i in parts.indices) {
                    val pair = parts[i]
                    val kv = pair.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (kv.size >= 2) {
                        params[kv[0]] = kv[1]
                    }
                }
            }
        } else {
            // With "url=" present, the text after the first '?' is treated as one item, e.g.
            // "url=a&b=c" maps url to "a&b=c".
            val index = url.indexOf("?")
            if (index != -1) {
                val p = url.substring(index + 1)
                val list = ArrayList<String>()
                // When "pmsn=" appears after the start of the query, the query is cut at its last
                // '&' into two items, so "url=x&pmsn=1" gives url=x and pmsn=1.
                if (p.indexOf("pmsn=") > 0) {
                    value = p.substring(0, p.lastIndexOf("&"))
                    list.add(value)
                    value = p.substring(p.lastIndexOf("&") + 1)
                    list.add(value)
                } else {
                    list.add(p)
                }
                val iterator = list.iterator()
                while (iterator.hasNext()) {
                    var item: String = iterator.next()
                    // Each item is split at its first '=' only, which keeps any '=' inside the
                    // nested value.
                    val de = item.substring(0, item.indexOf("="))
                    item = item.substring(item.indexOf("=") + 1)
                    params[de] = item
                }
            }
        }
        AppMethodBeat.o(666)
        return params
    }

    /**
     * Opens the red-packet web page only when the remote config allows it for this hotel, and
     * closes the host activity once the config arrives.
     */
    private fun toRedPack(activity: Activity) {
        if (PatchProxy.proxy(arrayOf<Any>(activity), this, changeQuickRedirect, false, 7979, arrayOf<Class<*>>(Activity::class.java)).isSupported) {
            return
        }
        AppMethodBeat.i(672)
        // The callback runs when the "EbkConfig" category is ready, which can be after navScheme
        // has already returned and finished the host.
        CtripMobileConfigManager.getMobileConfigModelByCategoryWhenReady(
            "EbkConfig"
        ) { ctripMobileConfigModel ->

            if (PatchProxy.proxy(arrayOf<Any?>(ctripMobileConfigModel), this, changeQuickRedirect, false, 7986, arrayOf<Class<*>>(CtripMobileConfigManager.CtripMobileConfigModel::class.java)).isSupported) {
                return@getMobileConfigModelByCategoryWhenReady
            }
            AppMethodBeat.i(566)
            try {
                // A null configContent or a missing key throws, the exception is ignored, and no
                // page is opened.
                val config = JSONObject(ctripMobileConfigModel?.configContent)
                val isShowRedPacket = config.getBoolean("isShowRedPacketActivity")
                val cityCodeOfHostel = config.getString("redPacketCityCode")
                val cityCode = "" + Storage.getCity()
                // The page opens only when the flag is true, the stored city (converted to a
                // string) differs from redPacketCityCode, the hotel is neither overseas nor in
                // Hong Kong, Macao or Taiwan, and the company type check is false.
                if (isShowRedPacket && !cityCode.equals(cityCodeOfHostel) && !EbkHotelInfoHelper.isOverseasHotel() && !EbkHotelInfoHelper.isHongKongOrMacaoOrTaiwan() && !Storage.isCompanyTypeVOrS()) {
                    ARouter.getInstance().build("/web/common").withString(
                        "type",
                        "redpack"
                    ).navigation()
                }
            } catch (ignore: Exception) {
            } finally {
                // Runs on success and on every exception, so the host activity closes even when
                // the config cannot be parsed.
                finishSchemeFilterActivity(activity)
                AppMethodBeat.o(566)
            }
        }
        AppMethodBeat.o(672)
    }
}
