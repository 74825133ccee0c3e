/*
 * Defines top-level constants for the chat feature: integer status and view-type codes, trace
 * action names, business-unit and business-type code strings, module names, whitelisting states, a
 * page size and API path pieces.
 */
package ctrip.android.minotro.chat

/**
 * Presence codes run from IM_STATUS_ONLINE at 1 to IM_STATUS_OFFLINE at 6 across these
 * declarations, and each value is distinct.
 */
const val IM_STATUS_LEAVE = 4

const val IM_STATUS_STEPOUT = 5

const val IM_STATUS_OFFLINE = 6

const val IM_CHAT_TYPE_CLIENT = 0 // 联系客人

const val IM_STATUS_FREE = 3

const val IM_STATUS_BUSY = 2

const val IM_STATUS_ONLINE = 1

/**
 * Equals the number of view types declared below, whose values run 0 through 8. A new type should
 * take 9 and raise this count, so that every type value stays below the count.
 */
const val EBK_CHAT_VIEW_TYPE_COUNT = 9

const val EBK_CHAT_VIEW_TYPE_MESSAGE = 0

const val EBK_CHAT_VIEW_TYPE_TIMESTAMP = 1

const val EBK_CHAT_VIEW_TYPE_AUDIO_SELF = 2

const val EBK_CHAT_VIEW_TYPE_AUDIO_OTHER = 3

const val EBK_CHAT_VIEW_TYPE_RICH_TEXT = 4

const val EBK_CHAT_VIEW_TYPE_QUESTION_LIST = 5 // 对话列表型

const val EBK_CHAT_VIEW_TYPE_CARD_TEXT = 6 // 文本型卡片

const val EBK_CHAT_VIEW_TYPE_SVG = 7 // H5代码生成的SVG图片小卡片

const val EBK_CHAT_VIEW_TYPE_FULL_COLUMN_MESSAGE = 8 // 跑马灯消息

const val OP_RED_STATUS_FREE = "FREE"

const val OP_RED_STATUS_BUSY = "BUSY"

const val OP_RED_STATUS_OFFLINE = "OFFLINE"

const val IM_TRACE_ACTION_TYPE_SERVICE_OPEN = "EbkServiceOpen4Android"

const val IM_TRACE_ACTION_TYPE_CLIENT_OPEN = "EbkClientOpen4Android"

const val IM_TRACE_ACTION_TYPE_ADD_OPRED = "isNotIOS"

const val IM_TRACE_ACTION_TYPE_SERVICE_START_CHAT = "EbkServiceStartChat4Android"

const val MTP_APP_ID = "5093"

const val BU_OrderSearch = "EBKO"

const val BU_Room = "EBKH"

const val BU_Adivce = "EBKI"

/**
 * Holds the same string as BU_SERVICE, so a comparison against one of them also matches the other.
 */
const val BU_OtherOld = "EBKC"

const val BU_Other = "EBKJ"

const val BU_Finance = "EBKF"

const val BU_Audit = "EBKA"

const val BU_OverseaForEnglish = "IEBK"

const val BU_OverseaForJapanese = "IEBKJP"

const val BU_OverseaForKorean = "IEBKKR"

/**
 * Holds the same string as BU_CLIENT, so the two cannot be told apart by value.
 */
const val BU_Guest = "EBK"

const val BU_SERVICE = "EBKC"

const val BU_CLIENT = "EBK"

/**
 * Business-type codes 1361 to 1378 are consecutive. The client, client reverse, oversea client and
 * business-manager codes fall outside that run.
 */
const val BIZTYPE_ORDER = "1361"

const val BIZTYPE_ROOM = "1362"

const val BIZTYPE_ADVICE = "1363"

const val BIZTYPE_AUDIT = "1364"

const val BIZTYPE_SETTLEMENT = "1365"

const val BIZTYPE_OTHER = "1366"

const val BIZTYPE_ORDER_EN = "1367"

const val BIZTYPE_ORDER_KO = "1368"

const val BIZTYPE_ORDER_JA = "1369"

const val BIZTYPE_ROOM_EN = "1370"

const val BIZTYPE_ROOM_KO = "1371"

const val BIZTYPE_ROOM_JA = "1372"

const val BIZTYPE_VCC = "1373"

const val BIZTYPE_UNVCC_EN = "1374"

const val BIZTYPE_UNVCC_KO = "1375"

const val BIZTYPE_UNVCC_JA = "1376"

const val BIZTYPE_ORDER_REVERSE = "1377"

const val BIZTYPE_HOTEL_REVERSE = "1378"

const val BIZTYPE_CLIENT = "1356" // 客人编码

const val BIZTYPE_CLIENT_REVERSE = "1357" // 客人职位编码

const val BIZTYPE_OVERSEA_CLIENT = "1399"

const val BIZTYPE_BUSMANAGER = "1383" // 商管的编码

const val IM_MODULE_NAME_SERVICE = "Service" // 专属客服

const val IM_MODULE_NAME_CLIENT = "Client"

const val IM_MODULE_NAME_OVERSEA = "Oversea" // 海外运营

const val IM_MODULE_NAME_ORDER = "OrderSearch"

const val IM_MODULE_NAME_FINANCE = "Finance"

const val IM_MODULE_NAME_AUDIT = "Audit" // 审核

const val IM_MODULE_NAME_BOOKING = "Booking" // 预定

const val IM_MODULE_NAME_BUSMANAGER = "BusinessManage" // 商管的名称

/**
 * Whitelisting states are ordered none, unable and enable, as 0, 1 and 2.
 */
const val IM_MODULE_CLIENT_WHITELISTING_NONE = 0

const val IM_MODULE_CLIENT_WHITELISTING_UNABLE = 1

const val IM_MODULE_CLIENT_WHITELISTING_ENABLE = 2

const val EBK_CHAT_LIMIT_SIZE = 40 // 会话接口限流加载件数

/**
 * Ends with a slash, and the service-id paths below start without one, so host plus
 * "12143/bjjson/" gives a single separator between them.
 */
const val IM_SEND_API_HOST_TEST = "http://10.5.53.41:8080/opred-service/api/"

const val IM_API_URL_SERVICE_ID_12143 = "12143/bjjson/"

const val IM_API_URL_SERVICE_ID_14851 = "14851/bjjson/"

const val BU_EBK_CHAT_TMP_CHAT = "EbkChatTmpChatId"
