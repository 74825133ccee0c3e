/*
 * Holds the shared codes that the app's order, room, promotion, payment, permission and region
 * logic compares against. Every field is a public static final String or primitive with a literal
 * initializer, so it is a compile-time constant that Java copies into each class that uses it;
 * changing a value means recompiling those callers too. Several groups reuse the same letters with
 * different meanings ("C", "N", "T", "U", "Y"). A code therefore only means something next to the
 * field it was read from. EbkHotelInfoHelper reads the city and province ids here to classify the
 * stored hotel's region.
 */
package com.ctrip.minotro.aphone.manager;

@SuppressWarnings("all")
public class EbkConstantValues {
    public static final String COP = "COP";
    public static final String HTL = "HTL";
    public static final String HPP = "HPP";
    public static final String PKG = "PKG";
    public static final String SHT = "SHT";
    /**
     * These index values and ALL_RB_INDEX further down are independent ints; nothing ties them
     * together, so changing one does not shift the others.
     */
    public static final int APP_RB_INDEX = 6;
    public static final int PC_RB_INDEX = 9;
    /**
     * The registration flags below use 0 for unregistered and 1 for registered. HOTEL_EVENT adds 2
     * for cancelled and 3 for failed handling, so treating it as a boolean would lose those two
     * states.
     */
    public static final int NEW_GUEST_REGISTER = 1;
    public static final int NEW_GUEST_UNREGISTER = 0;
    public static final int HOTEL_EVENT_UNREGISTER = 0;
    public static final int HOTEL_EVENT_REGISTER = 1;
    public static final int HOTEL_EVENT_CANCEL = 2;
    public static final int HOTEL_EVENT_HANDLE_FAIL = 3;
    public static final String RECEIVE_TYPE_WAP = "wap";
    public static final int EVERY_DAY_UNREGISTER = 0;
    public static final int EVERY_DAY_REGISTER = 1;
    /**
     * Page numbering starts at 1, not 0; like PAGE_COUNT (20) further down, it is a short.
     */
    public static final short PAGE_INDEX_START = 1;
    public static final int FIND_ANSWER_THE_QUESTION_TAG = 1;
    /**
     * The login type values are not in declaration order: EBK is 0, the two college types are 1
     * and 2, and EBK mobile is 3.
     */
    public static final int LOGIN_TYPE_EBK = 0;
    public static final int LOGIN_TYPE_EBK_MOBILE = 3;
    public static final int LOGIN_TYPE_HOTEL_COLLEGE = 1;
    public static final int LOGIN_TYPE_HOTEL_COLLEGE_MOBILE = 2;

    /**
     * Submitted is 0 and unsubmitted is 1, the reverse of the 0-off, 1-on pattern of the
     * registration flags above, so this status cannot be read as a boolean.
     */
    public static final int ACCOUNT_PAID_STATUS_SUBMITTED = 0;
    public static final int ACCOUNT_PAID_STATUS_UNSUBMITTED = 1;

    public static final String DEVICE_TYPE_ANDROID = "A";

    /**
     * The full channel names are lowercase. The single-letter forms below are uppercase and have
     * no counterpart for "zx".
     */
    public static final String ORDER_CHANNEL_ELONG_FULL = "elong";
    public static final String ORDER_CHANNEL_CTRIP_FULL = "ctrip";
    public static final String ORDER_CHANNEL_QUNAR_FULL = "qunar";
    public static final String ORDER_CHANNEL_ZX_FULL = "zx";

    /**
     * "C" here also equals ORDER_TYPE_CANCEL and FROM_STATUS_CANCEL_BILL, so a bare "C" cannot
     * tell a channel from an order type.
     */
    public static final String ORDER_CHANNEL_ELONG = "E";
    public static final String ORDER_CHANNEL_QUNAR = "Q";
    public static final String ORDER_CHANNEL_CTRIP = "C";

    /**
     * Success is 0, failure 1 and exception -1. Login expiry has two separate codes, 100 and 402,
     * and checking only one of them misses the other.
     */
    public static final int RESULT_STATUS_EXCEPTION = -1;
    public static final int RESULT_STATUS_SUCCESS = 0;
    public static final int RESULT_STATUS_FAIL = 1;
    public static final int RESULT_STATUS_LOGIN_OUTDATE = 100;
    public static final int RESULT_STATUS_LOGIN_OUTDATE_BFF_RCODE = 402;


    /**
     * "U" and "Y" have the same values as FROM_STATUS_UNDEAL and FROM_STATUS_ACCEPT_BILL. "T" for
     * today is declared apart from the other three.
     */
    public static final String ORDER_QUERY_FROM_STATUS_UNPROCESS = "U";
    public static final String ORDER_QUERY_FROM_STATUS_PROCESSED = "Y";
    public static final String ORDER_QUERY_FROM_STATUS_ALL = "ALL";

    public static final String ORDER_QUERY_FROM_STATUS_TODAY = "T";

    /**
     * The numeric refuse reasons (0 to 5) and the string codes below ("1" to "4") are separate
     * sets. For example, FULL_ROOM is 0 while ORDER_REFUSE_TYPE_1 is "1", so String.valueOf on one
     * does not give the other.
     */
    public static final short ORDER_REFUSE_TYPE_FULL_ROOM = 0;
    public static final short ORDER_REFUSE_TYPE_PRICE_ERROR = 1;
    public static final short ORDER_REFUSE_TYPE_SPECIALREQUEST_UNAPPEASABLE = 2;
    public static final short ORDER_REFUSE_TYPE_UNCOOPERATIVE = 3;
    public static final short ORDER_REFUSE_TYPE_NEED_GUARANTEED = 4;
    public static final short ORDER_REFUSE_TYPE_OTHERS = 5;

    public static final String ORDER_REFUSE_TYPE_1 = "1";
    public static final String ORDER_REFUSE_TYPE_2 = "2";
    public static final String ORDER_REFUSE_TYPE_3 = "3";
    public static final String ORDER_REFUSE_TYPE_OTHER = "4";


    public static final String PULL_TYPE_DOWN = "DOWN";
    public static final String PULL_TYPE_UP = "UP";
    public static final int ALL_RB_INDEX = 3;


    /**
     * These single letters overlap other groups: "N" equals NO, ROOM_STATUS_FULL and
     * ORDER_AUDIT_STATUS_N, and "T" equals TRUE and SALES_SWITCH_OPEN.
     */
    public static final String ORDER_TYPE_NEW = "N";
    public static final String ORDER_TYPE_CANCEL = "C";
    public static final String ORDER_TYPE_MODIFY = "M";
    public static final String ORDER_TYPE_DELAY = "D";
    public static final String ORDER_TYPE_INVALID_S = "S";
    public static final String ORDER_TYPE_INVALID_T = "T";

    public static final String EBK_BUGLY_ID = "YOUR_BUGLY_APP_ID";

    public static final String YES = "Y";
    public static final String NO = "N";

    /**
     * Each FROM_TYPE is initialised from an ORDER_TYPE field, so the two always hold identical
     * strings. FROM_TYPE_NOT_LIMIT only matches ORDER_QUERY_FROM_STATUS_ALL by its literal value.
     */
    public static final String FROM_TYPE_CANCEL = ORDER_TYPE_CANCEL;
    public static final String FROM_TYPE_NEW_ORDER = ORDER_TYPE_NEW;
    public static final String FROM_TYPE_MODIFY = ORDER_TYPE_MODIFY;
    public static final String FROM_TYPE_DELAY = ORDER_TYPE_DELAY;
    public static final String FROM_TYPE_NOT_LIMIT = "ALL";

    /**
     * Values 0 to 2 each select one kind of price, and 3 selects all of them.
     */
    public static final int ORDER_SHOW_TYPE_PRICE = 0;
    public static final int ORDER_SHOW_TYPE_SELL_PRICE = 1;
    public static final int ORDER_SHOW_TYPE_COST_PRICE = 2;
    public static final int ORDER_SHOW_TYPE_ALL = 3;

    /**
     * "UNDO" is the only multi-letter room status. Note that "N" is full while "G" is not full.
     */
    public final static String ROOM_STATUS_FULL = "N";
    public final static String ROOM_STATUS_LIMIT = "L";
    public final static String ROOM_STATUS_NOT_MODIFY = "UNDO";
    public final static String ROOM_STATUS_NOT_FULL = "G";

    //机构类型
    public static final String COMPANY_TYPE_H = "H";
    public static final String COMPANY_TYPE_V = "V";
    public final static String COMPANY_TYPE_S = "S";
    public static final String COMPANY_TYPE_M = "M";

    public static final int ROOM_VENDOR_ID_LOWER_LIMIT = 0;

    /**
     * EbkHotelInfoHelper tests the country against a literal 1, not against this field, so
     * changing this value alone does not change which hotels count as overseas.
     */
    public static final int COUNTRY_ID = 1;
    /**
     * City ids 58 and 59 are compared against Storage.getCity(), but 53 is a province id
     * compared against Storage.getProvinceId(), so the two must not be checked against the same
     * field.
     */
    public static final int CITY_HONG_KONG = 58;
    public static final int CITY_AOMEN = 59;
    public static final int PROVINCE_TAI_WAN = 53;

    public static final String GENDER_MAN = "M";
    public static final String GENDER_WOMAN = "W";

    public static final int ORDER_NOTIFY_TYPE_KEEP = 0;
    public static final int ORDER_NOTIFY_TYPE_MODIFY = 1;

    public static final String PAYMENT_TERM_PREPAY = "PP";
    public static final String PAYMENT_TERM_FG = "FG";

    /**
     * The unprocessed states are 0 and 1, while confirm and reject jump to 100 and 101; no values
     * in between are defined here.
     */
    public static final short ORDER_STATUS_UNPROCESSED = 0;// 未处理
    public static final short ORDER_STATUS_READE_UNPROCESSED = 1; // 阅读未处理

    public static final short ORDER_PROCESS_SPECIAL_REQUIREMENTS_0 = 0;
    public static final short ORDER_PROCESS_SPECIAL_REQUIREMENTS_1 = 1;
    public static final short ORDER_STATUS_CONFIRM = 100;
    public static final short ORDER_STATUS_REJECTED = 101;

    public static final short ORDER_TAG_GUARANTEED = 0;// 担保
    public static final short ORDER_TAG_HOLDROOM = 1; // 保留房

    public static final short ORDER_TAG_PP = 2; // 预付
    public static final short ORDER_TAG_URGENT = 3; // 紧急
    public static final short ORDER_TAG_FREESALE = 4; // 可超卖
    public static final short ORDER_TAG_CREDITORDER = 5; // 信用住，任性订

    public static final String DATE_TYPE_ORDER_DATE = "OrderDate";
    public static final String DATE_TYPE_ARRIVAL_DATE = "ArrivalDate";
    public static final String DATE_TYPE_DEPARTURE_DATE = "DepartureDate";

    /**
     * -1 is never a valid hotel id, which is why it can stand for all hotels.
     */
    public static final short CHOOSE_HOTEL_ALL = -1;
    /**
     * Audit status only defines 1 and 3 here; 2 has no constant.
     */
    public static final short AUDIT_STATUS_UNEXAMINED = 1;
    public static final short AUDIT_STATUS_EXAMINED = 3;
    public static final short FAQ_REPLY_STATUS_REPLY = 1;
    public static final short FAQ_REPLY_STATUS_AUDIT = 2;
    public static final short FAQ_REPLY_STATUS_DEL = 3;

    /**
     * These audited states ("U", "O", "A") and the audit states below ("N", "I", "F") are distinct
     * letter sets for different fields.
     */
    public static final String ORDER_AUDITED_STATUS_UNARRIVED = "U";
    public static final String ORDER_AUDITED_STATUS_LEAVED = "O";
    public static final String ORDER_AUDITED_STATUS_LEAVED_EARLY = "A";

    public static final String ORDER_AUDIT_STATUS_N = "N";//未审核
    public static final String ORDER_AUDIT_STATUS_I = "I";//已入住
    public static final String ORDER_AUDIT_STATUS_F = "F";//未通过

    public static final int COMMENT_GOOD_TAG = 1;
    public static final int COMMENT_BAD_TAG = 2;

    public static final String SALES_SWITCH_OPEN = "T";
    public static final String SALES_SWITCH_CLOSE = "F";

    /**
     * TRUE and FALSE have the same values as SALES_SWITCH_OPEN and SALES_SWITCH_CLOSE.
     */
    public static final String TRUE = "T";
    //reply the order
    public static final String FROM_STATUS_REFUSE_BILL = "101"; //reject the order
    public static final String FROM_STATUS_ACCEPT_BILL = "Y";
    public static final String FROM_STATUS_CANCEL_BILL = "C";
    public static final String FROM_STATUS_UNDEAL = "U";
    public static final String FALSE = "F";

    /**
     * An F or T suffix marks the false or true form of each bed type. The Has-prefixed variants
     * are separate keys with the same suffixes.
     */
    public static final String BED_STATUS_TWINBEDF = "TwinBedF";
    public static final String BED_STATUS_KINGSIZEF = "KingSizeF";
    public static final String BED_STATUS_TWINBEDT = "TwinBedT";
    public static final String BED_STATUS_KINGSIZET = "KingSizeT";
    public static final String BED_STATUS_PROP_HAS_TWINBEDF = "HasTwinBedF";
    public static final String BED_STATUS_PROP_HAS_KINGSIZEF = "HasKingSizeF";
    public static final String BED_STATUS_PROP_HAS_TWINBEDT = "HasTwinBedT";
    public static final String BED_STATUS_PROP_HAS_KINGSIZET = "HasKingSizeT";

    /**
     * Each scope (FIRST, ALL, PEAK) comes in a NOCANCEL and a LIMITCANCEL form, giving six
     * policies.
     */
    public static final String CANCEL_POLICY_NOCANCEL_FIRST = "NOCANCEL_FIRST";//首日不可取消
    public static final String CANCEL_POLICY_LIMITCANCEL_FIRST = "LIMITCANCEL_FIRST";//首日限制取消
    public static final String CANCEL_POLICY_NOCANCEL_ALL = "NOCANCEL_ALL";//全程每天不可取消
    public static final String CANCEL_POLICY_LIMITCANCEL_ALL = "LIMITCANCEL_ALL";//全程每天限制取消
    public static final String CANCEL_POLICY_NOCANCEL_PEAK = "NOCANCEL_PEAK";//节假日不可取消
    public static final String CANCEL_POLICY_LIMITCANCEL_PEAK = "LIMITCANCEL_PEAK";//节假日限制取消

    /**
     * These are positional indices 0 to 2, so reordering them changes which value each index
     * refers to.
     */
    public static final int PV_TAB_INDEX = 0; //房价检查- 浏览量
    public static final int UV_TAB_INDEX = 1; //房价检查- 浏览人数
    public static final int CR_TAB_INDEX = 2; //房价检查- 转化率

    public static final int PAY_TYPE_BATCH_ID = 0;
    public static final int PAY_TYPE_SETTLEMENT_ID = 1;

    public static final String INVOKER_TYPE = "EbkApp";
    public static final String DEVICE_NAME = "android";

    //自定义日期-指定天数
    public static final int LATEST_WEEK = -7;
    /**
     * The offsets are negative, so adding one to a date moves it back. For example, -7 applied to
     * the 10th gives the 3rd.
     */
    public static final int LATEST_MONTH = -30;
    public static final int LATEST_THREE_MONTH = -90;
    public static final int LAST_THREE_DAYS = -3;

    /**
     * 0 means no cash option is available. Values 1 to 4 then step from uncollected through
     * applying and paying to paid.
     */
    public static final int SETTLEMENT_PREPAY_CASH_STATUS_NOT_AVAILABLE = 0;
    public static final int SETTLEMENT_PREPAY_CASH_STATUS_UNCOLLECTED = 1;
    public static final int SETTLEMENT_PREPAY_CASH_STATUS_APPLYING = 2;
    public static final int SETTLEMENT_PREPAY_CASH_STATUS_PAYING = 3;
    public static final int SETTLEMENT_PREPAY_CASH_STATUS_PAID = 4;

    public static final short ORDER_AUDIT_ACTION_TYPE_CHECKIN = 1; //入住
    public static final short ORDER_AUDIT_ACTION_TYPE_CHECKOUT = 2; //离店
    public static final short ORDER_AUDIT_ACTION_TYPE_UN_CHECKIN = 3; //不到

    //模块权限
    public static final String MODULE_HAS_FEEDBACK = "HOTEL_FEEDBACK";// 投诉反馈
    /**
     * The permission keys mix casing styles ("HOTEL_FEEDBACK", "HasGroup", "Quick_Pay",
     * "Data_Center"), so each must be kept letter for letter.
     */
    public static final String MODULE_HAS_FINANCE = "ACC_COMMISSION_CHECK";// 佣金核对
    public static final String MODULE_HAS_ORDER_PROCESS = "ORDER_PROCESS";//订单处理
    public static final String MODULE_HAS_CTRIP_UNIVERSITY = "HOTEL_COLLEGE";// 酒店大学
    public static final String MODULE_HAS_STATISTICS = "ORDER_STATISTIC";// 数据统计
    public static final String MODULE_HAS_INFO_MANAGEMENT = "HasInfoManagement";// 信息管理(新)
    public static final String MODULE_HAS_PYRAMID = "Pyramid";// 线上会销中心-- 金字塔
    public static final String MODULE_HAS_HOTEL_INFO = "NEWHOTEL";// 酒店管理
    public static final String MODULE_HAS_MARKET_CENTER = "Data_Center";// 营销中心 ：Data_Center
    public static final String MODULE_HAS_AUDIT = "AUDIT";// 离住 ：AUDIT
    public static final String MODULE_HAS_GROUP = "HasGroup";// 集团权限 ：HasGroup
    public static final String MODULE_HAS_ROOM_PRICE = "ROOM_PRICE";
    public static final String MODULE_HAS_ROOM_QUERY = "ROOM_STATUS";
    public static final String MODULE_HAS_HOTEL_CONTACT_INFO = "Hotel_Contact";//业务负责人信息
    public static final String MODULE_HAS_QUICK_PAY = "Quick_Pay";//极速汇款
    public static final String MODULE_HAS_HOTEL_SIGN_CENTER = "Hotel_Sign_Center";//免签约酒店推广
    public static final String MODULE_HAS_INCENTIVE_MALL = "Incentive_Mall";   //直通车
    public static final String MODULE_HAS_SERVICE_MARKET = "Service_Market";  //服务市场
    public static final String MODULE_HAS_SALE_PROMOTION = "SalesPromotion";   //Sales promotion
    public static final String MODULE_HAS_QRCODE_CHECK_IN= "QRCode_CheckIn";   //QRCode checkIn
    public static final String MODULE_HAS_STATISTICS_ANNUAL = "HasOrderStaticAnnual";// 数据统计

    //活动日期类型
    public static final int PROMOTION_TYPE_EVERYDAY = 1;
    /**
     * Promotion date types start at 1, while the discount types below start at 0.
     */
    public static final int PROMOTION_TYPE_NEWGUEST = 2;
    //活动折扣类型
    public static final int PROMOTION_DISCOUNT_TYPE_PERCENT = 0;
    public static final int PROMOTION_DISCOUNT_TYPE_FIXED = 1;
    //赠送项目
    public static final String FREE_BREAKFAST = "1";
    /**
     * LATE_CHECK_OUT is "3" but is declared last, so the gift codes are not in declaration order.
     */
    public static final String FREE_CANCELLATION = "2";
    public static final String FREE_UPGRADE = "4";
    public static final String FREE_ROOM = "5";
    public static final String LATE_CHECK_OUT = "3";


    //PUSH
    public static final String PUSH_TYPE_ORDER = "1";
    /**
     * Push types are strings "1" to "3", not ints, so they must be compared with equals.
     */
    public static final String PUSH_TYPE_GRAB = "2";
    public static final String PUSH_TYPE_AUDIT = "3";

    public static final String RETAIN = "R";

    //SYT指标日周月类型
    public static final int SYT_DATE_TYPE_DAY = 1;
    /**
     * The day, week and month types are 1 to 3, while the booking and production time types use 0
     * and 1.
     */
    public static final int SYT_DATE_TYPE_WEEK = 2;
    public static final int SYT_DATE_TYPE_MON = 3;
    public static final int SYT_TIME_TYPE_BOOKING = 0;
    public static final int SYT_TIME_TYPE_PRODUCTION = 1;


    public static final String REDIRECT_URI = "about://black";
    public static final short PAGE_COUNT = 20;


    /**
     * -1 marks an unknown state. Values 0 to 5 go from no payment needed through checking, unpaid
     * and paying to completed or failed.
     */
    public static final int PAY_STATUS_UNKNOWN = -1;   // 未知
    public static final int PAY_STATUS_NEEDLESS = 0; //不需要支付
    public static final int PAY_STATUS_CHECKING = 1;//审核中
    public static final int PAY_STATUS_UN_PAY = 2;// 未支付
    public static final int PAY_STATUS_IN_THE_PAYMENT = 3;//支付中
    public static final int PAY_STATUS_COMPLETED = 4;// 支付完毕
    public static final int PAY_STATUS_FAILED = 5;// 支付失败



    //发票类型
    public static final int QUICKPAY_INVOICE_TYPE_NORMAL=1;// 普通发票
    public static final int QUICKPAY_INVOICE_TYPE_SPECIAL=2;// 专用发票

    /**
     * The reason codes 2, 3 and 10 leave gaps, so they cannot be used as list positions.
     */
    public static final int QUICKPAY_ADJUSTCOMMISSION_REASON_PRICE = 2;//价格错误
    public static final int QUICKPAY_ADJUSTCOMMISSION_REASON_ROOM = 3;//房量不足
    public static final int QUICKPAY_ADJUSTCOMMISSION_REASON_OTHER = 10;//其他

    //极速汇款当前处理的订单类型
    public static final int QUICKPAY_CONFIRM_ORDER_TYPE_OTHER=3;

}
