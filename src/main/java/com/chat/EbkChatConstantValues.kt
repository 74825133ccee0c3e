package com.chat

/**
 * im 交互时具体参数
 */

const val MTP_APP_ID = "YOUR_MTP_APP_ID"
const val IM_SEND_API_HOST_TEST = "http://10.5.53.41:8080/opred-service/api/"

/**
 * im 聊天消息数量上限
 */
const val EBK_CHAT_LIMIT_SIZE = 40

//IM聊天行为埋点
const val IM_TRACE_ACTION_TYPE_SERVICE_OPEN = "EbkServiceOpen4Android"
const val IM_TRACE_ACTION_TYPE_SERVICE_START_CHAT = "EbkServiceStartChat4Android"
const val IM_TRACE_ACTION_TYPE_CLIENT_OPEN = "EbkClientOpen4Android"
const val IM_TRACE_ACTION_TYPE_ADD_OPRED = "isNotIOS"

/**
 * 管家在线状态
 */
const val IM_STATUS_ONLINE = 1
/**
 * The status codes run 1 to 6 with no zero, so 0 matches none of them.
 */
const val IM_STATUS_BUSY = 2
const val IM_STATUS_FREE = 3
const val IM_STATUS_LEAVE = 4
const val IM_STATUS_STEPOUT = 5
const val IM_STATUS_OFFLINE = 6


/**
 *
 * 聊天视图列表样式列表
 */

const val EBK_CHAT_VIEW_TYPE_MESSAGE = 0//普通消息
const val EBK_CHAT_VIEW_TYPE_TIMESTAMP = 1//时间戳
const val EBK_CHAT_VIEW_TYPE_AUDIO_SELF = 2//语音 自己发的
const val EBK_CHAT_VIEW_TYPE_AUDIO_OTHER = 3//语音 别人发的
const val EBK_CHAT_VIEW_TYPE_RICH_TEXT = 4//富文本
const val EBK_CHAT_VIEW_TYPE_QUESTION_LIST = 5//IM卡片样式--独立卡片
const val EBK_CHAT_VIEW_TYPE_CARD_TEXT = 6//插件路由的文字卡片样式
const val EBK_CHAT_VIEW_TYPE_SVG = 7//svg样式
const val EBK_CHAT_VIEW_TYPE_FULL_COLUMN_MESSAGE = 8//整列消息
/**
 * Must stay one greater than the highest view type above, 8, so every type index falls below this
 * count.
 */
const val EBK_CHAT_VIEW_TYPE_COUNT = 9//列表样式类型数量

//管家profile相关
const val BU_CLIENT = "EBK"
/**
 * Same value as BU_CLIENT, so both names produce the same profile string.
 */
const val BU_Guest= "EBK"
const val BU_SERVICE = "EBKC"
const val BU_Finance = "EBKF"
const val BU_OrderSearch = "EBKO"
const val BU_Room = "EBKH"

const val BU_Audit = "EBKA"
const val BU_Adivce = "EBKI"
const val BU_Other = "EBKJ"
/**
 * Same value as BU_SERVICE, so a lookup by value cannot tell these two profiles apart.
 */
const val BU_OtherOld = "EBKC"

const val BU_OverseaForEnglish= "IEBK"
const val BU_OverseaForJapanese = "IEBKJP"
const val BU_OverseaForKorean = "IEBKKR"


//聊天类型
const val IM_CHAT_TYPE_CLIENT = 0//客服ebk->服务
/**
 * A fixed local ID, so every temporary chat shares this one session key.
 */
const val BU_EBK_CHAT_TMP_CHAT = "EbkChatTmpChatId"//临时聊天Session Id固定在本地配置

//im获取对应服务的模块名称
const val IM_MODULE_NAME_CLIENT = "Client" //客服模块
const val IM_MODULE_NAME_SERVICE = "Service" //服务模块
const val IM_MODULE_NAME_ORDER = "OrderSearch" //批量预订模块
const val IM_MODULE_NAME_AUDIT = "Audit" //审核模块
const val IM_MODULE_NAME_FINANCE = "Finance" //金融
const val IM_MODULE_NAME_BUSMANAGER = "BusinessManage"//商务专线
const val IM_MODULE_NAME_OVERSEA = "Oversea"//海外
const val IM_MODULE_NAME_BOOKING = "Booking" //预订

//im是否开启白名单
const val IM_MODULE_CLIENT_WHITELISTING_NONE = 0 //默认值
const val IM_MODULE_CLIENT_WHITELISTING_UNABLE= 1 //未开启
const val IM_MODULE_CLIENT_WHITELISTING_ENABLE = 2 //开启

//聊天行为code
const val BIZTYPE_CLIENT = "1356"//国酒客服
const val BIZTYPE_CLIENT_REVERSE = "1357"//国酒逆向撤单客服
const val BIZTYPE_OVERSEA_CLIENT = "1399"//海外客服
const val BIZTYPE_OVERSEA_CLIENT_ = "1488"//海外客服ebk-->国酒管家
const val BIZTYPE_ORDER = "1361"//批量预订/批量取消
const val BIZTYPE_ROOM = "1362"//改房
const val BIZTYPE_SETTLEMENT = "1365"//结算
const val BIZTYPE_ADVICE = "1363"//建议
const val BIZTYPE_AUDIT = "1364"//审核
const val BIZTYPE_OTHER = "1366"//其他
const val BIZTYPE_ORDER_REVERSE = "1377"//逆向订单
/**
 * Same label as BIZTYPE_ORDER_REVERSE but a different code, so the two are not interchangeable.
 */
const val BIZTYPE_ORDER_REVERSE_NEW = "2026"//逆向订单
const val BIZTYPE_HOTEL_REVERSE = "1378"//酒店逆向撤单
const val BIZTYPE_ORDER_EN = "1367"//批量预订/取消英文
const val BIZTYPE_ORDER_JA = "1369"//批量预订/取消日语
const val BIZTYPE_ORDER_KO = "1368"//批量预订/取消韩语
const val BIZTYPE_ROOM_EN = "1370"//改房英文
const val BIZTYPE_ROOM_JA = "1372"//改房日文
const val BIZTYPE_ROOM_KO = "1371"//改房韩文
const val BIZTYPE_VCC = "1373"//vcc
const val BIZTYPE_UNVCC_EN = "1374"//非vcc-英文
const val BIZTYPE_UNVCC_JA = "1376"//非vcc-日语
const val BIZTYPE_UNVCC_KO = "1375"//非vcc-韩语
const val BIZTYPE_BUSMANAGER = "1938"//商务专线
const val BIZTYPE_SCALE_AEROMODELLING = "1479"//航模
const val BIZTYPE_BUSINESS_ONLINE = "1503"//商务专线在线客户
const val BIZTYPE_TUJIA_QUNAR = "1696"//突发入住变更
const val BIZTYPE_TUJIA = "1697"//维护入住时间
const val BIZTYPE_TUJIA_TO_EBK = "1695"//维护入住时间转EBK
const val BIZTYPE_CLIENT_QUNAR = "2167" //客服

//在线状态
const val OP_RED_STATUS_FREE = "FREE"   // 在线
const val OP_RED_STATUS_BUSY = "BUSY"   // 忙碌
const val OP_RED_STATUS_OFFLINE = "OFFLINE" // 离线
