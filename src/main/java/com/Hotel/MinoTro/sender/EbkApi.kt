/*
 * Holds the service names of MinoTro requests as string constants, one per service, each value
 * spelled exactly like its constant's name. The object has no state and no methods. A caller reads
 * a constant and puts it into its request, so the string itself is what goes out. The constants
 * are kept in case-sensitive character-code order, so a new name belongs at the first place where
 * that order puts it.
 */
package com.Hotel.MinoTro.sender

import org.jetbrains.annotations.NotNull

/**
 * Service names for MinoTro requests, gathered in one object so every caller uses the same
 * spelling. Each is a compile-time constant, so its value is copied into the calling code at build
 * time. Renaming a constant here is safe for callers, but changing a value changes what every
 * caller sends, and callers are only updated when they are rebuilt.
 */
object EbkApi {
    @NotNull
    const val acceptAutoConfirmOrder = "acceptAutoConfirmOrder"

    @NotNull
    const val accountRecharge = "accountRecharge"

    @NotNull
    const val actOrderEvaluation = "actOrderEvaluation"

    /**
     * Suffixes such as New, V2 or a trailing digit are part of the value, and a service is
     * addressed by the whole string, so dropping the suffix gives a string that no constant here
     * holds.
     */
    @NotNull
    const val applyWithdrawForAppNew = "applyWithdrawForAppNew"

    /**
     * RefreshTokenUtil.refreshToken writes the same text into its URL as a literal path, so
     * changing this value does not change where that refresh is sent.
     */
    @NotNull
    const val autoLoginApp = "autoLoginApp"

    @NotNull
    const val changeBookingNoForApp = "changeBookingNoForApp"

    @NotNull
    const val changeHotelForEbkApp = "changeHotelForEbkApp"

    @NotNull
    const val changeRoomPrice = "changeRoomPrice"

    @NotNull
    const val checkCtripUserAuth = "checkCtripUserAuth"

    @NotNull
    const val checkInFGOrder = "checkInFGOrder"

    @NotNull
    const val checkInPPOrder = "checkInPPOrder"

    @NotNull
    const val checkUpdate = "checkUpdate"

    @NotNull
    const val confirmCreditOrder = "confirmCreditOrder"

    @NotNull
    const val confirmFGBill = "confirmFGBill"

    @NotNull
    const val confirmQuickPayOrder = "confirmQuickPayOrder"

    @NotNull
    const val deleteRoomPrice = "deleteRoomPrice"

    @NotNull
    const val fatchEbkQunarLoginWhites = "fatchEbkQunarLoginWhites"

    /**
     * Names with the get prefix form the longest run here, from getAppGrid through getUserRole; by
     * the sorting rule a new get name goes somewhere inside this run.
     */
    @NotNull
    const val getAppGrid = "getAppGrid"

    @NotNull
    const val getAppNotifySummary = "getAppNotifySummary"

    @NotNull
    const val getAutoConfirmSettings = "getAutoConfirmSettings"

    @NotNull
    const val getAutoPricing = "getAutoPricing"

    @NotNull
    const val getBankAccountInfoNew = "getBankAccountInfoNew"

    @NotNull
    const val getBasicRoomType = "getBasicRoomType"

    @NotNull
    const val getBookingStateBatchDetail = "getBookingStateBatchDetail"

    @NotNull
    const val getBookingStateBatchList = "getBookingStateBatchList"

    @NotNull
    const val getBuAssociateFaq = "getBuAssociateFaq"

    @NotNull
    const val getContactInfo = "getContactInfo"

    @NotNull
    const val getDynamicConfig = "getDynamicConfig"

    @NotNull
    const val getEbkResourceBanner = "getEbkResourceBanner"

    @NotNull
    const val getEbkResourcePopups = "getEbkResourcePopups"

    @NotNull
    const val getEbkResourceYellowBar = "getEbkResourceYellowBar"

    @NotNull
    const val getEbkUserInfo = "getEbkUserInfo"

    @NotNull
    const val getGridModuleDynamicInfo = "getGridModuleDynamicInfo"

    @NotNull
    const val getH5Auth = "getH5Auth"

    /**
     * Because the order goes by character code, capitals sort before small letters:
     * getHTRedirectPage comes before getHotelCollege since T (84) is below o (111), and
     * getIMAccountInfo precedes getImScoreOptions for the same reason.
     */
    @NotNull
    const val getHTRedirectPage = "getHTRedirectPage"

    @NotNull
    const val getHotelCollege = "getHotelCollege"

    @NotNull
    const val getHotelCommissionBatchList = "getHotelCommissionBatchList"

    @NotNull
    const val getHotelCommissionDetail = "getHotelCommissionDetail"

    @NotNull
    const val getHotelInfo = "getHotelInfo"

    @NotNull
    const val getHotelPsi = "getHotelPsi"

    @NotNull
    const val getHotelRoomStatusRoomTypes = "getHotelRoomStatusRoomTypes"

    @NotNull
    const val getHotelRoomTypes = "getHotelRoomTypes"

    @NotNull
    const val getIMAccountInfo = "getIMAccountInfo"

    @NotNull
    const val getImScoreOptions = "getImScoreOptions"

    @NotNull
    const val getLeaningMaps = "getLeaningMaps"

    @NotNull
    const val getNotifyTime = "getNotifyTime"

    @NotNull
    const val getOrderChannels = "getOrderChannels"

    @NotNull
    const val getOrderContactNumber = "getOrderContactNumber"

    @NotNull
    const val getOrderDetail = "getOrderDetail"

    @NotNull
    const val getOrderFullRoomCalendar = "getOrderFullRoomCalendar"

    @NotNull
    const val getOrderLog = "getOrderLog"

    @NotNull
    const val getQuestionnaireUrl = "getQuestionnaireUrl"

    @NotNull
    const val getQuickPayBankAccountInfo = "getQuickPayBankAccountInfo"

    @NotNull
    const val getQuickPayConfirmedOrder = "getQuickPayConfirmedOrder"

    @NotNull
    const val getQuickPayInvoiceInfo = "getQuickPayInvoiceInfo"

    @NotNull
    const val getQuickPayOrderRoomPrice = "getQuickPayOrderRoomPrice"

    @NotNull
    const val getQuickPaySettlementOrder = "getQuickPaySettlementOrder"

    @NotNull
    const val getQuickPaySummary = "getQuickPaySummary"

    @NotNull
    const val getQuickPayToConfirmOrder = "getQuickPayToConfirmOrder"

    /**
     * The trailing 2 belongs to the value; getQuickReplyList2 follows the getQuickPay names only
     * because R sorts after P.
     */
    @NotNull
    const val getQuickReplyList2 = "getQuickReplyList2"

    @NotNull
    const val getRefuseOrderOption = "getRefuseOrderOption"

    @NotNull
    const val getRoomPriceCalendar = "getRoomPriceCalendar"

    @NotNull
    const val getSettlementBoardAmount = "getSettlementBoardAmount"

    @NotNull
    const val getThreePartCommentList = "getThreePartCommentList"

    @NotNull
    const val getTodoNotify = "getTodoNotify"

    @NotNull
    const val getUserRole = "getUserRole"

    @NotNull
    const val imGetUnreadCount = "imGetUnreadCount"

    @NotNull
    const val initImBasicData = "initImBasicData"

    @NotNull
    const val loginApp = "loginApp"

    /**
     * TraceWhiteListManager.isWhiteList matches by lower-cased substring, so a white-list entry
     * equal to logout also matches any URL that contains logoutForEbkApp.
     */
    @NotNull
    const val logout = "logout"

    @NotNull
    const val logoutForEbkApp = "logoutForEbkApp"

    @NotNull
    const val orderOperate = "orderOperate"

    @NotNull
    const val qacommunitySendVerify = "qacommunitySendVerify"

    /**
     * Likewise an entry equal to qacommunityVerify also matches URLs containing
     * qacommunityVerifySign, since one value is the start of the other.
     */
    @NotNull
    const val qacommunityVerify = "qacommunityVerify"

    @NotNull
    const val qacommunityVerifySign = "qacommunityVerifySign"

    @NotNull
    const val queryAuditOrders = "queryAuditOrders"

    @NotNull
    const val queryCommentCard = "queryCommentCard"

    @NotNull
    const val queryGroupInfoV2 = "queryGroupInfoV2"

    @NotNull
    const val queryHotelListForEbkApp = "queryHotelListForEbkApp"

    @NotNull
    const val queryImGroupInfo = "queryImGroupInfo"

    @NotNull
    const val queryMessageListByGroupId = "queryMessageListByGroupId"

    @NotNull
    const val queryOrderCard = "queryOrderCard"

    @NotNull
    const val queryOrderEvaluation = "queryOrderEvaluation"

    @NotNull
    const val queryOrderList = "queryOrderList"

    @NotNull
    const val queryRealTimeData = "queryRealTimeData"

    @NotNull
    const val queryRewardActivity = "queryRewardActivity"

    @NotNull
    const val querySessionsStatus = "querySessionsStatus"

    @NotNull
    const val queryUnProcessOrderList = "queryUnProcessOrderList"

    @NotNull
    const val recallImMessage = "recallImMessage"

    @NotNull
    const val receiveImMessageList = "receiveImMessageList"

    @NotNull
    const val saveAuditCheckIn = "saveAuditCheckIn"

    @NotNull
    const val saveAutoConfirmSettings = "saveAutoConfirmSettings"

    @NotNull
    const val saveContactInfo = "saveContactInfo"

    @NotNull
    const val searchOnlinePay = "searchOnlinePay"

    @NotNull
    const val sendImMessageBody = "sendImMessageBody"

    /**
     * searchOnlinePay and sendImMessageBody sit between the save names and this set run because
     * sea and sen sort before set.
     */
    @NotNull
    const val setAppGrid = "setAppGrid"

    @NotNull
    const val setAutoPricing = "setAutoPricing"

    @NotNull
    const val setBrowsePageRecord = "setBrowsePageRecord"

    @NotNull
    const val setEbkHotelStudyFeedback = "setEbkHotelStudyFeedback"

    @NotNull
    const val setEbkResourceOperation = "setEbkResourceOperation"

    @NotNull
    const val setEbkUserInfo = "setEbkUserInfo"

    @NotNull
    const val setHotelCustomerBlackListV2 = "setHotelCustomerBlackListV2"

    @NotNull
    const val setNotifyRead = "setNotifyRead"

    @NotNull
    const val setNotifyTime = "setNotifyTime"

    @NotNull
    const val setOrderRoomNoStatus = "setOrderRoomNoStatus"

    @NotNull
    const val submitThContract = "submitThContract"

    @NotNull
    const val updateAccountMappingClientToken = "updateAccountMappingClientToken"

    /**
     * updateClientToken is not a substring of updateAccountMappingClientToken, so substring
     * matching keeps these two apart.
     */
    @NotNull
    const val updateClientToken = "updateClientToken"

    @NotNull
    const val updateRoomStatus = "updateRoomStatus"

    @NotNull
    const val uploadAppExtendData = "uploadAppExtendData"

    /**
     * userBindPhone closes the list; a name that sorts after it by character code goes below it.
     */
    @NotNull
    const val userBindPhone = "userBindPhone"
}
