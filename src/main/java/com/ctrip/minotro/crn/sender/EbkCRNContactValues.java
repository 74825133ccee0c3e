/*
 * Collects the string constants that tie the launch code together. Module name constants such as
 * ebk_Order sit next to script paths such as /rn_ebkOrder/main.js. Page names are passed as pagUrl
 * and land in the initial_page parameter. EBK_CRN_INITIAL_PAGE, EBK_CRN_BASE_REQUEST,
 * EBK_CRN_PARAM_EQUAL and EBK_CRN_PARAM_AND are the keys and separators that createCRNUrl writes,
 * and EBK_CRN_BIZ_NAME is the name that openCRNURL calls on the bus. The script paths and LOCAL_
 * values are static but not final, so they can be reassigned at runtime, while the module and page
 * names are compile-time constants.
 */
package com.ctrip.minotro.crn.sender;

/**
 * Holds only static fields; nothing here depends on an instance.
 */
public class EbkCRNContactValues {
    // 业务名称
    public static final String EBK_CRN_BIZ_NAME = "reactnative/START_CRN_CONTAINER";
    /**
     * Module names are static final literals, so other classes compile their values in; the script
     * path after each one is a plain static field that can be reassigned.
     */
    public static final String EBK_CRN_MODULE_LOGIN = "ebk_Login";
    public static String EBK_CRN_LOGIN_URL = "/rn_ebkLogin/main.js";
    public static final String EBK_CRN_MODULE_HOTELINFO = "ebk_HotelInfo";
    public static String EBK_CRN_HOTELINFO_URL = "/rn_ebkHotelInfo/main.js";
    /**
     * This path and EBK_CRN_IM_LIST_URL have no module name constant beside them.
     */
    public static String EBK_CRN_HOME_URL = "/rn_ebkHome/main.js";
    public static final String EBK_CRN_MODULE_ORDER = "ebk_Order";
    public static String EBK_CRN_ORDER_URL = "/rn_ebkOrder/main.js";
    public static final String EBK_CRN_MODULE_MINE = "ebk_Mine";
    public static String EBK_CRN_MINE_URL = "/rn_ebkMine/main.js";
    public static final String EBK_CRN_MODULE_MOMENTS = "ebk_Moments";
    public static String EBK_CRN_MOMENTS_URL = "/rn_ebkMoments/main.js";
    public static final String EBK_CRN_MODULE_AUDIT = "ebk_Audit";
    public static String EBK_CRN_AUDIT_URL = "/rn_ebkAudit/main.js";
    public static final String EBK_CRN_MODULE_SERVICE_MARKET = "ebk_ServiceMarket";
    public static String EBK_CRN_SERVICE_MARKET_URL = "/rn_ebkServiceMarket/main.js";
    public static final String EBK_CRN_MODULE_SETTLEMENT = "ebk_Settlement";
    public static String EBK_CRN_SETTLEMENT_URL = "/rn_ebkSettlement/main.js";
    public static final String EBK_CRN_MODULE_ROOMINFO = "ebk_RoomInfo";
    public static String EBK_CRN_ROOMINFO_URL = "/rn_ebkRoomInfo/main.js";
    public static final String EBK_CRN_MODULE_PYRAMID = "ebk_Pyramid";
    public static String EBK_CRN_PYRAMID_URL = "/rn_ebkPyramid/main.js";
    public static String EBK_CRN_IM_LIST_URL = "/rn_ct_ebkImHome/main.js";
    public static final String EBK_CRN_MODULE_QRCODE_CHECKIN = "ebk_ScanQRCodeBooking";
    public static String EBK_CRN_QRCODE_CHECKIN_URL = "/rn_ebkScanQRCodeBooking/main.js";
    public static final String EBK_CRN_MODULE_MALL = "ebk_Mall";
    public static String EBK_CRN_MALL_URL = "/rn_ebkMall/main.js";
    public static final String EBK_CRN_MODULE_DATA_CENTER = "ebk_DataCenter";
    public static String EBK_CRN_DATA_CENTER_URL = "/rn_ebkDataCenter/main.js";
    public static final String EBK_CRN_MODULE_BUSINESS = "ebk_Business";
    public static String EBK_CRN_BUSINESS_URL = "/rn_ebkBusiness/main.js";
    public static final String EBK_CRN_MODULE_SETTING = "ebk_Setting";
    public static String EBK_CRN_SETTING_URL = "/rn_setting/main.js";
    public static final String EBK_CRN_MODULE_EBK_OTHERS = "ebk_Others";
    public static String EBK_CRN_EBK_OTHERS_URL = "/rn_ebkOthers/main.js";
    public static final String EBK_CRN_MODULE_PAYMENT = "ebk_Payment";
    public static String EBK_CRN_PAYMENT_URL = "/rn_ebkPayment/main.js";
    public static final String EBK_CRN_MODULE_SEND_ORDER = "ebk_Debug";
    public static String EBK_CRN_SEND_ORDER_URL = "/rn_ebkDebug/main.js";
    public static final String EBK_CRN_MODULE_COMMENT = "ebk_Comment";
    public static String EBK_CRN_COMMENT_URL = "/rn_ebkComment/main.js";
    /**
     * The default crnBaseUrl for every new EbkCRNClient.Builder. Each builder reads it when it is
     * constructed, so reassigning it changes only builders created afterwards.
     */
    public static String EBK_CRN_EVENT_URL = "/rn_ebkEvent/main.js";
    public static final String EBK_CRN_MODULE_SIGN_CENTER = "ebk_SigningCenter";
    public static String EBK_CRN_SIGN_CENTER_URL = "/rn_ebkSigningCenter/main.js";
    public static final String EBK_CRN_MODULE_SALE_PROMOTION = "ebk_Event";
    public static final String EBK_CRN_MODULE_WIFI_SERVICE = "ebk_WiFiService";
    public static String EBK_CRN_WIFI_SERVICE_URL = "/rn_ebkWiFiService/main.js";
    public static final String EBK_CRN_MODULE_ACCOUNT = "tripEBKAccount";
    public static String EBK_CRN_ACCOUNT_LOGIN = "/rn_trip_ebkAccount/main.js";

    /**
     * Six LOCAL_ keys, one each for home, login, mine, moments, order and room info; like the
     * script paths, they are non-final and can be reassigned.
     */
    public static String LOCAL_HOME = "local_home";
    public static String LOCAL_LOGIN = "local_login";
    public static String LOCAL_MINE = "local_mine";
    public static String LOCAL_MOMENTS = "local_moments";
    public static String LOCAL_ORDER = "local_order";
    public static String LOCAL_ROOMINFO  = "local_roominfo";

    // 请求地址的key
    public static final String EBK_CRN_INITIAL_PAGE = "initial_page";

    // 基础数据请求的key
    public static final String EBK_CRN_BASE_REQUEST = "request";

    // 参数传递，键值对连接参数
    public static final String EBK_CRN_PARAM_EQUAL = "=";
    /**
     * createCRNUrl writes each parameter as EBK_CRN_PARAM_AND, key, EBK_CRN_PARAM_EQUAL, value.
     * For example, page OrderListPage becomes &initial_page=OrderListPage, with the & placed
     * before every parameter it adds, including the first.
     */
    public static final String EBK_CRN_PARAM_AND = "&";

    // H5打开CRN容器的page
    public static final String EBK_CRN_PAGE_LOGIN_PAGE = "AppLoginPage";
    /**
     * Page names like this one are passed as pagUrl and appended after initial_page= without
     * URL-encoding; every page value in this class is a plain alphanumeric word that needs none.
     */
    public static final String EBK_CRN_PAGE_ACCOUNT_LOGIN_PAGE = "login";

    // 酒店信息页面
    public static final String EBK_CRN_SIGN_IN_PAGE = "SignInPage"; // 酒店信息-签到未签到页
    public static final String EBK_CRN_ROOM_PRICE_STATUS_PAGE = "RoomPriceStatusPage"; // 酒店信息-房态房价
    public static final String EBK_CRN_ROOM_PRICE_STATUS_PAGE_V2 = "RoomPriceStatusPageV2";
    public static final String EBK_CRN_PRICE_CALENDAR_PAGE = "PriceCalendarPage"; // 酒店信息-房价月历表
    public static final String EBK_CRN_ORDER_CALENDAR_PAGE = "OrderCalendarPage"; // 酒店信息-订单月历表
    public static final String EBK_CRN_REAL_TIME_PAGE = "RealTimePage"; // 酒店信息-本月概览实时数据
    public static final String EBK_CRN_BUSINESS_SUMMARY_PAGE = "BusinessSummaryPage"; // 酒店信息-经营概览
    public static final String EBK_CRN_HOTEL_CONTACT_LIST_PAGE = "HotelContactListPage"; // 酒店信息 - 联系人列表
    public static final String EBK_CRN_ORDER_OPERATION_GUIDE_PAGE = "OrderOperationGuidePage"; // 酒店信息-订单操作指南
    public static final String EBK_CRN_COMPETITION_INIT_PAGE = "CompetitionPage"; // 酒店信息 - 主页 竞对信息
    public static final String EBK_CRN_AUTO_CHANGE_PRICE_PAGE = "AutoChangePricePage"; // 酒店信息 - 开始自动变价
    public static final String EBK_CRN_COMPETITOR_MANAGER_PAGE = "CompetitorManagerPage";

    // 首页页面
    public static final String EBK_CRN_BUSINESS_HOME_PAGE = "EBKBusinessHomePage"; // 首页 - 今日经营


    // 消息页面
    public static final String EBK_CRN_PAGE_BILL_LIST_PAGE = "SettlementOverseaPage"; // 消息 - 结算信息列表

    // 动态页面
    public static final String EBK_CRN_PAGE_MOMENTS_TRENDS_PAGE = "TrendsPage"; // 动态 - Trends

    // 个人页面
    public static final String EBK_CRN_PERSONAL_CENTER_PAGE = "PersonalCenterPage"; // 个人 - 我的
    /**
     * Page names are grouped under the module headings only by their position in this class; no
     * code ties a page constant to a module or script path.
     */
    public static final String EBK_CRN_PAGE_MINE_PRIVACY_POLICY_PAGE = "PrivacyPolicyPage"; // 个人 - 个人隐私政策详情
    public static final String EBK_CRN_PAGE_MINE_FORGET_PASSWORD_PAGE = "ForgetPasswordPage"; // 个人 - 忘记密码页

    // 审核页面
    public static final String EBK_CRN_PAGE_AUDIT_PAGE = "AuditPage"; // 审核 - 新排审核列表

    // 订单页面
    public static final String EBK_CRN_PAGE_ORDER_LIST_PAGE = "OrderListPage"; // 订单 - 订单列表
    /**
     * createCRNUrl writes a single initial_page per URL, so opening a different page from this
     * group means building another client with its own pagUrl.
     */
    public static final String EBK_CRN_PAGE_ORDER_DETAIL_PAGE = "OrderDetailPage"; // 订单 - 订单详情
    public static final String EBK_CRN_PAGE_COMMENT_PAGE = "CommentPage"; // 点评回复列表页

    // 结算页面
    public static final String EBK_CRN_PAGE_SETTLEMENT_PAGE = "SettlementNavPage"; // 结算 - 结算列表

    // 同行房态页面
    public static final String EBK_CRN_ROOMINFO_INIT_PAGE = "RoomSelectPage";

    /**
     * KEY_ constants come in pairs of a local URL key and a display IP key: one general pair and
     * one each for home, login and moments, four pairs in all.
     */
    public static final String KEY_EBK_CRN_LOCAL_URL = "ebk_crn_local_url";
    public static final String KEY_CRN_DISPLAY_IP = "crn_display_ip";

    public static final String KEY_EBK_CRN_LOCAL_URL_HOME = "ebk_crn_local_url_home";
    public static final String KEY_CRN_DISPLAY_IP_HOME = "crn_display_ip_home";

    public static final String KEY_EBK_CRN_LOCAL_URL_LOGIN = "ebk_crn_local_url_login";
    public static final String KEY_CRN_DISPLAY_IP_LOGIN = "crn_display_ip_login";

    public static final String KEY_EBK_CRN_LOCAL_URL_MOMENTS = "ebk_crn_local_url_moments";
    public static final String KEY_CRN_DISPLAY_IP_MOMENTS = "crn_display_ip_moments";


    /**
     * These six page names have no group heading of their own; like the rest, they are only used
     * as initial_page values.
     */
    public static final String EBK_CRN_REVIEW_ANALYSIS_PAGE = "ReviewAnalysisPage"; // 点评 - 点评详情页
    public static final String EBK_CRN_PICTURE_MANAGER_PAGE = "PictureManager";// 图片 - 图片管理
    public static final String EBK_CRN_TASK_OPTIMIZE_PAGE = "TaskOptimizePage"; // 图片 - 图文优化
    public static final String EBK_CRN_USER_ANALYSIS_PAGE = "UserAnalysisPage"; // 入住 - 入住回头客分析
    public static final String EBK_CRN_PRODUCT_ANALYSIS_PAGE = "ProductAnalysisPage"; // 入住 - 产品分析页
    public static final String EBK_CRN_FLOW_ANALYSIS_PAGE = "FlowAnalysisPage";// 入住 - 流量分析页

    // QRCode
    public static final String EBK_CRN_QRCODE_CHECKIN_INIT_PAGE = "TeTabPage";
    public static final String EBK_CRN_QRCODE_CHECKIN_PROTOCOL_PAGE = "RulersPage";

    // wifi
    public static final String EBK_CRN_WIFI_SERVICE_INIT_PAGE = "WifiPage";
    // 金字塔页面 添加 Page
    public static final String EBK_CRN_PAGE_PYRAMIDINDEX = "PyramidIndexPage";
    /**
     * Setting and marketing page names follow; any of them reaches a bundle only when a caller
     * pairs it with a matching crnBaseUrl, since nothing here links the two.
     */
    public static final String EBK_CRN_PAGE_SETTING_AUTO_ORDER_PAGE = "SettingAutoOrderPage"; // 自动接单设置
    public static final String EBK_CRN_PAGE_SETTING_MAIN_PAGE = "SettingTotalMainPage"; //设置主界面
    public static final String EBK_CRN_CONTACT_US_PAGE = "SettingHotLinesPage"; // 联系我们
    public static final String EBK_CRN_PAGE_MAIN_MALL_PAGE  = "IncentiveMainMallPage"; //营销中心主页
    public static final String EBK_CRN_PAGE_PROMOTIONMAIN  = "PromotionMainPage"; //国内营销中心主页
    public static final String EBK_CRN_PAGE_PROMOTIONMAIN_OVERSEA  = "PromotionOverSeaMainPage"; //海外营销中心主页
    public static final String EBK_CRN_PAGE_HOTEL_PERFORMANCE_PAGE = "HotelPerformancePage";
    public static final String EBK_CRN_PAGE_BIDDING_PAGE = "BiddingMainHomePage";
    public static final String EBK_CRN_SERVICESCORE_PAGE = "ServiceScorePage"; // 服务得分
    public static final String EBK_CRN_SIGN_CENTER_PAGE = "SigningCenterMainPage";
    public static final String EBK_CRN_SERVICE_MARKET_MAIN_PAGE = "SMMainPage";

    public static final String EBK_CRN_PYRAMID_TRANSFER_PAGE = "PyramidTransferPage";
    public static final String EBK_CRN_PAGE_PAYMENTDETAILLIST = "PaymentDetailListPage"; // 支付方式列表页


    // 可维护页面
    public static final String EBK_CRN_MARKET_PAGE = "MarketPage"; // 金字塔 营销模块
    /**
     * These constants are only strings; nothing in this class checks that a page exists in the
     * bundle it is sent to.
     */
    public static final String EBK_CRN_BUSINESS_ACCOUNT_PAGE = "BusinessAccountPage"; // 经营页面 - 运营业绩
    public static final String EBK_CRN_ROOM_PRICE_MAIN_TAIN_PAGE = "RoomPriceMaintain"; // 房价维护
    public static final String EBK_CRN_CONTACT_BUS_MANAGER_PAGE = "SettingContactBMPage"; // 我的商务
    public static final String EBK_CRN_INVEST_ACCOUNT_PAGE = "InvestAccountPage"; // 投资账户
    public static final String EBK_CRN_DATA_CENTER_PAGE = "DCHomePage"; // 数据中心
    public static final String EBK_CRN_FESTIVAL_PAGE = "FestivalPage"; // 营销管理 定制节日
    /**
     * Adding a page means adding one constant here; no registry lists them, so callers reference
     * each constant directly.
     */
    public static final String EBK_CRN_INFORMATION_MAINTENANCE_MAIN_PAGE = "InformationMaintenanceMainPage"; // 信息维护首页
}
