/*
 * Gathers the app's network calls in one Kotlin object that holds no fields. Each public method
 * takes or builds a request and hands it, with the caller's callback, to CtHttpManager; it returns
 * nothing, so results come back only through that callback. postByRet calls name a server method
 * and carry EbkRetMetaParams holding a send code from a string resource, and they pass request and
 * params through redirectSendRequest first. post calls give a "service/path" string, and one call
 * uses postPure with a full URL. Sub-environments are read from EbkSenderHandler on every send.
 * Members lacking @JvmStatic are reached from Java through EbkSender.INSTANCE.
 */
package com.Hotel.MinoTro.sender

import android.content.Context

import androidx.annotation.StringRes

import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.model.EbkBFFBaseResponse
import com.Hotel.MinoTro.sender.model.EbkBaseResponse
import com.Hotel.MinoTro.sender.model.GetAutoPricingRequestType
import com.Hotel.MinoTro.sender.model.GetAutoPricingResponseType
import com.Hotel.MinoTro.sender.model.GetOrderContactNumberRequest
import com.Hotel.MinoTro.sender.model.GetOrderContactNumberResponse
import com.Hotel.MinoTro.sender.model.QacommunitySendVerifyRequest
import com.Hotel.MinoTro.sender.model.QacommunitySendVerifyResponse
import com.Hotel.MinoTro.sender.model.QacommunityVerifyRequest
import com.Hotel.MinoTro.sender.model.QacommunityVerifyResponse
import com.Hotel.MinoTro.sender.model.QacommunityVerifySignRequest
import com.Hotel.MinoTro.sender.model.QacommunityVerifySignResponse
import com.Hotel.MinoTro.sender.model.SetAutoPricingRequestType
import com.Hotel.MinoTro.sender.model.SetAutoPricingResponseType
import com.Hotel.MinoTro.sender.model.SetBrowsePageRecordRequest
import com.Hotel.MinoTro.sender.model.SubmitThContractRequestType
import com.Hotel.MinoTro.sender.model.SubmitThContractResponseType
import com.Hotel.MinoTro.sender.model.entity.EbkUserInfoEntity
import com.Hotel.MinoTro.sender.model.entity.hotelinfo.HotelDepartmentInfo
import com.Hotel.MinoTro.sender.model.entity.settlement.DailyPriceResponse
import com.Hotel.MinoTro.sender.model.entity.settlement.QuickPayConfirmedOrderResponse
import com.Hotel.MinoTro.sender.model.entity.settlement.QuickPaySettlementItemResponse
import com.Hotel.MinoTro.sender.model.entity.settlement.QuickPaySummaryEntityResponse
import com.Hotel.MinoTro.sender.model.request.CTEbkBaseRequest
import com.Hotel.MinoTro.sender.model.request.CTtestLoginAppRequestType
import com.Hotel.MinoTro.sender.model.request.ChangeHotelForEbkAppRequestType
import com.Hotel.MinoTro.sender.model.request.ChangeRoomPriceRequestType
import com.Hotel.MinoTro.sender.model.request.CheckUpdateBFFRequestType
import com.Hotel.MinoTro.sender.model.request.DeleteRoomPriceRequestType
import com.Hotel.MinoTro.sender.model.request.EbkBFFBaseRequest
import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest
import com.Hotel.MinoTro.sender.model.request.EbkRetMetaParams
import com.Hotel.MinoTro.sender.model.request.FatchEbkQunarLoginWhitesRequest
import com.Hotel.MinoTro.sender.model.request.FetchDynamicConfigRequest
import com.Hotel.MinoTro.sender.model.request.GetEbkUserInfoRequestType
import com.Hotel.MinoTro.sender.model.request.GetHTRedirectPageRequestType
import com.Hotel.MinoTro.sender.model.request.GetHotelRoomTypesRequestType
import com.Hotel.MinoTro.sender.model.request.GetQuestionnaireRequestType
import com.Hotel.MinoTro.sender.model.request.GetRoomPriceCalendarRequestType
import com.Hotel.MinoTro.sender.model.request.LogoutForEbkAppRequestType
import com.Hotel.MinoTro.sender.model.request.LogoutRequestType
import com.Hotel.MinoTro.sender.model.request.QueryUserHotelListRequestType
import com.Hotel.MinoTro.sender.model.request.SetEbkHotelStudyFeedbackRequestType
import com.Hotel.MinoTro.sender.model.request.SetEbkUserInfoRequestType
import com.Hotel.MinoTro.sender.model.request.SetNotifyRead24889RequestType
import com.Hotel.MinoTro.sender.model.request.UpdateClientTokenRequestType
import com.Hotel.MinoTro.sender.model.request.UploadAppExtendDataRequestType
import com.Hotel.MinoTro.sender.model.request.VerifyAntibotTokenRequestType
import com.Hotel.MinoTro.sender.model.request.comment.GetThreePartCommentListRequestType
import com.Hotel.MinoTro.sender.model.request.hotelStatistics.AccountRechargeRequestType
import com.Hotel.MinoTro.sender.model.request.hotelinfo.GetContactInfoRequestType
import com.Hotel.MinoTro.sender.model.request.hotelinfo.SaveContactInfoRequestType
import com.Hotel.MinoTro.sender.model.request.im.GetNotifyRequestType
import com.Hotel.MinoTro.sender.model.request.main.CheckInFGOrderRequestType
import com.Hotel.MinoTro.sender.model.request.main.CheckInPPOrderRequestType
import com.Hotel.MinoTro.sender.model.request.main.GetAppGridRequestType
import com.Hotel.MinoTro.sender.model.request.main.GetGridModuleDynamicInfoRequestType
import com.Hotel.MinoTro.sender.model.request.main.GetNotifyTime24889RequestType
import com.Hotel.MinoTro.sender.model.request.main.GetUserRoleRequestType
import com.Hotel.MinoTro.sender.model.request.main.QueryAuditOrdersRequestType
import com.Hotel.MinoTro.sender.model.request.main.QueryBannersRequestType
import com.Hotel.MinoTro.sender.model.request.main.QueryCommentCardRequestType
import com.Hotel.MinoTro.sender.model.request.main.QueryOrderCardRequest
import com.Hotel.MinoTro.sender.model.request.main.QueryRealTimeDataRequestType
import com.Hotel.MinoTro.sender.model.request.main.QueryRewardActivityRequestType
import com.Hotel.MinoTro.sender.model.request.main.SetAppGridRequestType
import com.Hotel.MinoTro.sender.model.request.main.UserBindPhoneRequestType
import com.Hotel.MinoTro.sender.model.request.order.AcceptAutoConfirmOrderRequest
import com.Hotel.MinoTro.sender.model.request.order.ActOrderEvaluationRequest
import com.Hotel.MinoTro.sender.model.request.order.ChangeBookingNoForAppRequest
import com.Hotel.MinoTro.sender.model.request.order.ConfirmCreditOrderRequest
import com.Hotel.MinoTro.sender.model.request.order.GetOrderDetailRequest
import com.Hotel.MinoTro.sender.model.request.order.GetOrderFullRoomCalendarRequest
import com.Hotel.MinoTro.sender.model.request.order.GetOrderLogRequest
import com.Hotel.MinoTro.sender.model.request.order.GetRefuseOrderOptionRequest
import com.Hotel.MinoTro.sender.model.request.order.OrderOperateRequest
import com.Hotel.MinoTro.sender.model.request.order.QueryOrderEvaluationRequest
import com.Hotel.MinoTro.sender.model.request.order.QueryOrderListRequest
import com.Hotel.MinoTro.sender.model.request.order.QueryUnProcessOrderListRequest
import com.Hotel.MinoTro.sender.model.request.order.SaveAuditInfoRequest
import com.Hotel.MinoTro.sender.model.request.order.SetOrderRoomNoStatusRequest
import com.Hotel.MinoTro.sender.model.request.orderSetting.GetAutoConfirmSettingsRequestType
import com.Hotel.MinoTro.sender.model.request.orderSetting.GetBasicRoomTypeRequestType
import com.Hotel.MinoTro.sender.model.request.orderSetting.GetNotifyTimeRequestType
import com.Hotel.MinoTro.sender.model.request.orderSetting.SaveAutoConfirmSettingsRequestType
import com.Hotel.MinoTro.sender.model.request.orderSetting.SetNotifyTimeRequestType
import com.Hotel.MinoTro.sender.model.request.room.GetHotelRoomStatusRoomTypesRequestType
import com.Hotel.MinoTro.sender.model.request.room.UpdateRoomStatusRequestType
import com.Hotel.MinoTro.sender.model.request.settlement.ApplyWithdrawForAppRequest
import com.Hotel.MinoTro.sender.model.request.settlement.ConfirmFGBillRequestType
import com.Hotel.MinoTro.sender.model.request.settlement.ConfirmQuickPayOrderRequest
import com.Hotel.MinoTro.sender.model.request.settlement.GetBankAccountInfoRequest
import com.Hotel.MinoTro.sender.model.request.settlement.GetBookingStateBatchDetailRequestType
import com.Hotel.MinoTro.sender.model.request.settlement.GetBookingStateBatchListRequest
import com.Hotel.MinoTro.sender.model.request.settlement.GetHotelCommissionBatchListRequestType
import com.Hotel.MinoTro.sender.model.request.settlement.GetHotelCommissionDetailRequestType
import com.Hotel.MinoTro.sender.model.request.settlement.GetQuickPayBankAccountInfoRequest
import com.Hotel.MinoTro.sender.model.request.settlement.GetQuickPayConfirmedOrderRequest
import com.Hotel.MinoTro.sender.model.request.settlement.GetQuickPayInvoiceInfoRequest
import com.Hotel.MinoTro.sender.model.request.settlement.GetQuickPayOrderRoomPriceRequest
import com.Hotel.MinoTro.sender.model.request.settlement.GetQuickPaySettlementOrderRequest
import com.Hotel.MinoTro.sender.model.request.settlement.GetQuickPaySummaryRequest
import com.Hotel.MinoTro.sender.model.request.settlement.GetQuickPayToConfirmOrderRequest
import com.Hotel.MinoTro.sender.model.request.settlement.GetSettlementBoardAmountRequestType
import com.Hotel.MinoTro.sender.model.request.settlement.SearchOnlinePayRequestType
import com.Hotel.MinoTro.sender.model.request.vendor.UpdateAccountMappingClientTokenRequest
import com.Hotel.MinoTro.sender.model.response.ChangeRoomPriceResponseType
import com.Hotel.MinoTro.sender.model.response.CheckUpdateBFFResponse
import com.Hotel.MinoTro.sender.model.response.DeleteRoomPriceResponseType
import com.Hotel.MinoTro.sender.model.response.FatchEbkQunarLoginWhitesResponse
import com.Hotel.MinoTro.sender.model.response.GetAppNotifySummaryBFFResponse
import com.Hotel.MinoTro.sender.model.response.GetEbkUserInfoResponseType
import com.Hotel.MinoTro.sender.model.response.GetHTRedirectPageResponseType
import com.Hotel.MinoTro.sender.model.response.GetHotelInfoBFFResponse
import com.Hotel.MinoTro.sender.model.response.GetHotelRoomTypesResponseType
import com.Hotel.MinoTro.sender.model.response.GetQuestionnaireResponseType
import com.Hotel.MinoTro.sender.model.response.GetRoomPriceCalendarResponseType
import com.Hotel.MinoTro.sender.model.response.QueryHotelListResponseType
import com.Hotel.MinoTro.sender.model.response.QueryRealTimeDataBFFResponse
import com.Hotel.MinoTro.sender.model.response.SetEbkUserInfoResponseType
import com.Hotel.MinoTro.sender.model.response.UpdateClientTokenResponseType
import com.Hotel.MinoTro.sender.model.response.comment.GetThreePartCommentListResponseType
import com.Hotel.MinoTro.sender.model.response.hotelStatistics.AccountRechargeResponseType
import com.Hotel.MinoTro.sender.model.response.hotelinfo.GetContactInfoResponseType
import com.Hotel.MinoTro.sender.model.response.hotelinfo.SaveContactInfoResponseType
import com.Hotel.MinoTro.sender.model.response.im.GetIMAccountInfoResponseType
import com.Hotel.MinoTro.sender.model.response.im.GetNotifyResponseType
import com.Hotel.MinoTro.sender.model.response.main.CTestLoginAppResponseType
import com.Hotel.MinoTro.sender.model.response.main.ChangeHotelForEbkAppResponseType
import com.Hotel.MinoTro.sender.model.response.main.CheckUserAuthResponse
import com.Hotel.MinoTro.sender.model.response.main.FetchDynamicConfigResponse
import com.Hotel.MinoTro.sender.model.response.main.GetAppGridResponseType
import com.Hotel.MinoTro.sender.model.response.main.GetEbkResourceBannerResponseType
import com.Hotel.MinoTro.sender.model.response.main.GetEbkResourcePopupsResponseType
import com.Hotel.MinoTro.sender.model.response.main.GetEbkResourceRequestType
import com.Hotel.MinoTro.sender.model.response.main.GetEbkResourceYellowBarResponseType
import com.Hotel.MinoTro.sender.model.response.main.GetGridModuleDynamicInfo24889ResponseType
import com.Hotel.MinoTro.sender.model.response.main.GetGridModuleDynamicInfoResponseType
import com.Hotel.MinoTro.sender.model.response.main.GetHotelPsiResponseType
import com.Hotel.MinoTro.sender.model.response.main.GetLeaningMapsResponseType
import com.Hotel.MinoTro.sender.model.response.main.GetNofityTime24889Response
import com.Hotel.MinoTro.sender.model.response.main.GetUserRoleResponseType
import com.Hotel.MinoTro.sender.model.response.main.QueryAuditOrdersResponseType
import com.Hotel.MinoTro.sender.model.response.main.QueryBannersResponseType
import com.Hotel.MinoTro.sender.model.response.main.QueryCommentCardResponseType
import com.Hotel.MinoTro.sender.model.response.main.QueryOrderCardResponse
import com.Hotel.MinoTro.sender.model.response.main.QueryRealTimeDataResponseType
import com.Hotel.MinoTro.sender.model.response.main.QueryRewardActivityResponseType
import com.Hotel.MinoTro.sender.model.response.main.SetEbkResourceOperationRequestType
import com.Hotel.MinoTro.sender.model.response.main.SetPushNotifyReadResponseType
import com.Hotel.MinoTro.sender.model.response.main.UserBindPhoneResponseType
import com.Hotel.MinoTro.sender.model.response.main.VerifyAntibotTokenResponse
import com.Hotel.MinoTro.sender.model.response.order.AcceptAutoConfirmOrderResponse
import com.Hotel.MinoTro.sender.model.response.order.ChangeBookingNoForAppResponse
import com.Hotel.MinoTro.sender.model.response.order.ConfirmCreditOrderResponse
import com.Hotel.MinoTro.sender.model.response.order.GetOrderChannelsResponse
import com.Hotel.MinoTro.sender.model.response.order.GetOrderDetailResponse
import com.Hotel.MinoTro.sender.model.response.order.GetOrderFullRoomCalendarResponse
import com.Hotel.MinoTro.sender.model.response.order.GetOrderLogResponse
import com.Hotel.MinoTro.sender.model.response.order.GetRefuseOrderOptionResponse
import com.Hotel.MinoTro.sender.model.response.order.QueryOrderEvaluationResponse
import com.Hotel.MinoTro.sender.model.response.order.QueryOrderListResponse
import com.Hotel.MinoTro.sender.model.response.order.QueryUnProcessOrderListResponse
import com.Hotel.MinoTro.sender.model.response.order.SetOrderRoomNoStatusResponse
import com.Hotel.MinoTro.sender.model.response.orderSetting.GetAutoConfirmSettingsResponseType
import com.Hotel.MinoTro.sender.model.response.orderSetting.GetBasicRoomTypeResponseType
import com.Hotel.MinoTro.sender.model.response.orderSetting.GetNotifyTimeResponseType
import com.Hotel.MinoTro.sender.model.response.orderSetting.SaveAutoConfirmSettingsResponseType
import com.Hotel.MinoTro.sender.model.response.room.GetHotelRoomStatusRoomTypesResponseType
import com.Hotel.MinoTro.sender.model.response.room.UpdateRoomStatusResponseType
import com.Hotel.MinoTro.sender.model.response.settlement.ApplyWithdrawForAppResponse
import com.Hotel.MinoTro.sender.model.response.settlement.ConfirmFGBillResponseType
import com.Hotel.MinoTro.sender.model.response.settlement.ConfirmQuickPayOrderResponse
import com.Hotel.MinoTro.sender.model.response.settlement.GetBankAccountInfoResponse
import com.Hotel.MinoTro.sender.model.response.settlement.GetBookingStateBatchDetailResponseType
import com.Hotel.MinoTro.sender.model.response.settlement.GetBookingStateBatchListResponse
import com.Hotel.MinoTro.sender.model.response.settlement.GetH5AuthResponseType
import com.Hotel.MinoTro.sender.model.response.settlement.GetHotelCommissionBatchListResponseType
import com.Hotel.MinoTro.sender.model.response.settlement.GetHotelCommissionDetailResponseType
import com.Hotel.MinoTro.sender.model.response.settlement.GetQuickPayBankAccountInfoResponse
import com.Hotel.MinoTro.sender.model.response.settlement.GetQuickPayInvoiceInfoResponse
import com.Hotel.MinoTro.sender.model.response.settlement.GetQuickPayToConfirmOrderResponse
import com.Hotel.MinoTro.sender.model.response.settlement.GetSettlementBoardAmountResponseType
import com.Hotel.MinoTro.sender.model.response.settlement.SearchOnlinePayResponseType
import com.Hotel.MinoTro.sender.model.response.vendor.UpdateAccountMappingClientTokenResponse
import com.ctrip.minotro.aphone.EbkApplicationImpl
import com.Hotel.MinoTro.sender.model.request.audit.AuditOrder4APPRequest
import com.Hotel.MinoTro.sender.model.request.promotion.CheckPromotionPrice4APPRequest
import com.Hotel.MinoTro.sender.model.request.promotion.CreatePromotion4APPRequest
import com.Hotel.MinoTro.sender.model.request.promotion.DeletePromotion4APPRequest
import com.Hotel.MinoTro.sender.model.request.promotion.PromotionList4APPRequest
import com.Hotel.MinoTro.sender.model.response.audit.AuditOrder4APPResponse
import com.Hotel.MinoTro.sender.model.response.promotion.CreatePromotion4APPResponse
import com.Hotel.MinoTro.sender.model.response.promotion.PromotionList4APPResponse
import com.Hotel.MinoTro.sender.model.statistics.request.GetHotelActualIndexInfoRequest
import com.Hotel.MinoTro.sender.model.statistics.request.GetHotelBookingIndexInfoRequest
import com.Hotel.MinoTro.sender.model.statistics.request.GetHotelDeductionInfoRequest
import com.Hotel.MinoTro.sender.model.statistics.request.GetHotelServiceScoreInfoRequest
import com.Hotel.MinoTro.sender.model.statistics.request.GetHotelTrafficIndexInfoRequest
import com.Hotel.MinoTro.sender.model.statistics.response.GetHotelActualIndexInfoResponse
import com.Hotel.MinoTro.sender.model.statistics.response.GetHotelBookingIndexInfoResponse
import com.Hotel.MinoTro.sender.model.statistics.response.GetHotelDeductionInfoResponse
import com.Hotel.MinoTro.sender.model.statistics.response.GetHotelServiceScoreInfoResponse
import com.Hotel.MinoTro.sender.model.statistics.response.GetHotelTrafficIndexInfoResponse
import com.Hotel.MinoTro.sender.model.AcceptReplyRequestType
import com.Hotel.MinoTro.sender.model.AcceptReplyResponseType
import com.Hotel.MinoTro.sender.model.GetHotActivityRequestType
import com.Hotel.MinoTro.sender.model.GetHotActivityResponseType
import com.Hotel.MinoTro.sender.model.GetSpecialListRequestType
import com.Hotel.MinoTro.sender.model.GetSpecialListResponseType
import com.Hotel.MinoTro.sender.model.InModuleListRequestType
import com.Hotel.MinoTro.sender.model.InModuleListResponseType
import com.Hotel.MinoTro.sender.model.QueryEbkRepliesCondition
import com.Hotel.MinoTro.sender.model.QueryEbkRepliesRequestType
import com.Hotel.MinoTro.sender.model.QueryEbkRepliesResponseType
import com.Hotel.MinoTro.sender.model.entity.find.EbkQuestionEntity
import com.Hotel.MinoTro.sender.model.entity.find.EbkReplyEntity
import com.Hotel.MinoTro.sender.model.entity.find.GetArticlePageConditionEntity
import com.Hotel.MinoTro.sender.model.entity.find.QueryEbkQuestionCondition
import com.Hotel.MinoTro.sender.model.request.ChangeHotelRequestType
import com.Hotel.MinoTro.sender.model.request.CheckLoginRequestType
import com.Hotel.MinoTro.sender.model.request.FetchContactsRequest
import com.Hotel.MinoTro.sender.model.request.GetHotelFAQRequestType
import com.Hotel.MinoTro.sender.model.request.GetNoticeRequestType
import com.Hotel.MinoTro.sender.model.request.GetSettlementPersonRequest
import com.Hotel.MinoTro.sender.model.request.GetTendencyDetailInfoRequestType
import com.Hotel.MinoTro.sender.model.request.GetTendencyListInfoRequestType
import com.Hotel.MinoTro.sender.model.request.LoginForEbkAppRequestType
import com.Hotel.MinoTro.sender.model.request.OperateUnionAccountRequestType
import com.Hotel.MinoTro.sender.model.request.SendLoginCodeRequestType
import com.Hotel.MinoTro.sender.model.request.audit.GetHotelAuditOrder4APPRequest
import com.Hotel.MinoTro.sender.model.request.audit.GetHotelPreAuditedOrder4APPRequest
import com.Hotel.MinoTro.sender.model.request.comment.DeleteCommentReplyRequestType
import com.Hotel.MinoTro.sender.model.request.comment.GetHasThreePartCommentRequestType
import com.Hotel.MinoTro.sender.model.request.comment.SetCommentReplyRequestType
import com.Hotel.MinoTro.sender.model.request.find.GetArticleDetailRequestType
import com.Hotel.MinoTro.sender.model.request.find.GetArticlePageRequestType
import com.Hotel.MinoTro.sender.model.request.find.GetEbkRepliesByQuestionIdRequestType
import com.Hotel.MinoTro.sender.model.request.find.MyQuestionRequestType
import com.Hotel.MinoTro.sender.model.request.find.QueryEbkQuestionRequestType
import com.Hotel.MinoTro.sender.model.request.find.SetEbkQuestionRequestType
import com.Hotel.MinoTro.sender.model.request.find.SetEbkReplyRequestType
import com.Hotel.MinoTro.sender.model.request.hotelStatistics.FollowBusinessOpportunityTaskRequestType
import com.Hotel.MinoTro.sender.model.request.hotelStatistics.ReplyBusinessOpportunityTaskRequestType
import com.Hotel.MinoTro.sender.model.request.hotelinfo.GetAllHotelPictureRequestType
import com.Hotel.MinoTro.sender.model.request.hotelinfo.GetHotelContactInfoRequestType
import com.Hotel.MinoTro.sender.model.request.hotelinfo.GetHotelDetailInfoRequestType
import com.Hotel.MinoTro.sender.model.request.hotelinfo.GetHotelBasicInfoRequestType
import com.Hotel.MinoTro.sender.model.request.hotelinfo.ModifyHotelBasicInfoRequestType
import com.Hotel.MinoTro.sender.model.request.hotelinfo.ModifyHotelContactInfoRequestType
import com.Hotel.MinoTro.sender.model.request.hotelinfo.ModifyHotelDetailInfoRequestType
import com.Hotel.MinoTro.sender.model.request.im.SaveIMTraceRequest
import com.Hotel.MinoTro.sender.model.request.im.SetNotifyReadRequestType
import com.Hotel.MinoTro.sender.model.request.main.ChangeUserRoleRequestType
import com.Hotel.MinoTro.sender.model.request.main.GetHomePageCardsRequestType
import com.Hotel.MinoTro.sender.model.request.main.GetImIndexRequestType
import com.Hotel.MinoTro.sender.model.request.main.GetUserRolesRequestType
import com.Hotel.MinoTro.sender.model.request.settlement.GetPaymentTypeRequest
import com.Hotel.MinoTro.sender.model.response.ChangeHotelResponseType
import com.Hotel.MinoTro.sender.model.response.CheckLoginResponseType
import com.Hotel.MinoTro.sender.model.response.FetchContactsResponse
import com.Hotel.MinoTro.sender.model.response.GetHotelFAQResponseType
import com.Hotel.MinoTro.sender.model.response.GetNoticeResponseType
import com.Hotel.MinoTro.sender.model.response.GetSettlementPersonResponse
import com.Hotel.MinoTro.sender.model.response.GetTendencyDetailInfoResponseType
import com.Hotel.MinoTro.sender.model.response.GetTendencyListInfoResponseType
import com.Hotel.MinoTro.sender.model.response.OperateUnionAccountResponseType
import com.Hotel.MinoTro.sender.model.response.audit.GetHotelAuditOrder4APPResponse
import com.Hotel.MinoTro.sender.model.response.audit.GetHotelPreAuditedOrder4APPResponse
import com.Hotel.MinoTro.sender.model.response.comment.DeleteCommentReplyResponseType
import com.Hotel.MinoTro.sender.model.response.comment.GetHasThreePartCommentResponseType
import com.Hotel.MinoTro.sender.model.response.comment.SetCommentReplyResponseType
import com.Hotel.MinoTro.sender.model.response.find.GetArticleDetailResponseType
import com.Hotel.MinoTro.sender.model.response.find.GetArticlePageResponseType
import com.Hotel.MinoTro.sender.model.response.find.GetEbkRepliesByQuestionIdResponseType
import com.Hotel.MinoTro.sender.model.response.find.QueryEbkQuestionResponseType
import com.Hotel.MinoTro.sender.model.response.hotelStatistics.QueryBusinessOpportunityTasksRequestType
import com.Hotel.MinoTro.sender.model.response.hotelStatistics.QueryBusinessOpportunityTasksResponseType
import com.Hotel.MinoTro.sender.model.response.hotelinfo.GetAllHotelPictureResponseType
import com.Hotel.MinoTro.sender.model.response.hotelinfo.GetHotelContactInfoResponseType
import com.Hotel.MinoTro.sender.model.response.hotelinfo.GetHotelDetailInfoResponseType
import com.Hotel.MinoTro.sender.model.response.hotelinfo.GetHotelBasicInfoResponseType
import com.Hotel.MinoTro.sender.model.response.hotelinfo.ModifyHotelBasicInfoResponseType
import com.Hotel.MinoTro.sender.model.response.hotelinfo.ModifyHotelContactInfoResponseType
import com.Hotel.MinoTro.sender.model.response.hotelinfo.ModifyHotelDetailInfoResponseType
import com.Hotel.MinoTro.sender.model.response.im.GetIMLoginAuthCodeResponseType
import com.Hotel.MinoTro.sender.model.response.main.GetAppExtendDataResponse
import com.Hotel.MinoTro.sender.model.response.main.GetHomePageCardsResponseType
import com.Hotel.MinoTro.sender.model.response.main.GetImIndexResponseType
import com.Hotel.MinoTro.sender.model.response.main.GetUserRolesResponseType
import com.Hotel.MinoTro.sender.model.response.main.LoginForEbkAppResponseType
import com.Hotel.MinoTro.sender.model.response.main.SendLoginCodeResponseType
import com.Hotel.MinoTro.sender.model.response.main.ShowSignInEntranceResponseType
import com.Hotel.MinoTro.sender.model.response.settlement.GetPaymentTypeResponse
import com.ctrip.minotro.common.storage.Storage
import common.android.sender.retrofit2.lang.RetGMTCalendar
import java.util.Calendar
import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.imlib.sdk.utils.Base64Util

import kotlin.jvm.JvmStatic

/**
 * 网络请求接口定义区域
 */
object EbkSender {

    /**
     * Default sub-environment, passed by most calls below. It is a getter with no backing field,
     * so each read asks EbkSenderHandler again, and a change there shows up in the next request
     * without any reset here. AppMethodBeat.i and AppMethodBeat.o mark entry and exit for Matrix
     * method tracing. The id given to each must be the same within one method, so edit both
     * together.
     */
    private val subEnv: String?
        get() {
            AppMethodBeat.i(3)
            val subEnv = EbkSenderHandler.getSubEnv()
            AppMethodBeat.o(3)
            return subEnv
        }

    /**
     * Alternate sub-environment, read fresh from EbkSenderHandler on each access just like subEnv.
     * In this object only userBindPhone sends with it, so changing what it returns moves that one
     * call alone.
     */
    private val subEnvFat9: String?
        get() {
            AppMethodBeat.i(7)
            val subEnvFat9 = EbkSenderHandler.getSubEnvFat9()
            AppMethodBeat.o(7)
            return subEnvFat9
        }

    /**
     * Also read fresh on each access. getQuestionnaireUrl, getNotifyTime and setNotifyTime are the
     * only senders here that use it, so a change to it affects exactly those three calls.
     */
    private val subEnvFat38: String?
        get() {
            AppMethodBeat.i(11)
            val subEnvFat38 = EbkSenderHandler.getSubEnvFat38()
            AppMethodBeat.o(11)
            return subEnvFat38
        }

    private fun getSendCode(@StringRes resId: Int): String {
        AppMethodBeat.i(20)
        val sendCode: String = EbkSenderHandler.getSendCode(resId)
        AppMethodBeat.o(20)
        return sendCode
    }

    /**
     * Passes request and params to EbkSenderHandler.redirectSendRequest and casts the result back
     * to the caller's type. The cast is unchecked under type erasure, so it cannot fail inside
     * this method. Every caller here ignores the returned value and posts its own req, so only
     * what the handler does to the objects it was given reaches postByRet. Each request sent this
     * way must extend CTEbkBaseRequest, and that includes EbkBaseRequest.
     */
    private fun <Req : CTEbkBaseRequest> redirectSendRequest(req: Req, params: EbkRetMetaParams): Req {
        AppMethodBeat.i(27)
        val request: CTEbkBaseRequest = EbkSenderHandler.redirectSendRequest(req, params)
        AppMethodBeat.o(27)
        return request as Req
    }

    /**
     * Shows the postByRet pattern that most methods here follow. It builds a new
     * GetAppGridRequestType itself, so callers supply only the callback. It then builds params
     * with a send code, runs request and params through redirectSendRequest, and posts under the
     * method name with subEnv.
     */
    @JvmStatic
    fun getAppGrid(ctx: Context, callback: EbkSenderCallback<GetAppGridResponseType>) {
        AppMethodBeat.i(49)
        val request = GetAppGridRequestType()
        // setSendMethodCode is chained on a new EbkRetMetaParams. The !! below throws a
        // NullPointerException if that chain ever yields null, and it does so before anything is
        // sent.
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_getAppGrid))
        // Runs before postByRet, so whatever the handler does to request and params has happened
        // before they are sent. Swapping the two steps would post the objects untouched by the
        // handler.
        redirectSendRequest(request, params!!)
        CtHttpManager.postByRet(ctx, "getAppGrid", request, callback, params, subEnv)
        AppMethodBeat.o(49)
    }

    /**
     * Posts the caller's SetAppGridRequestType under "setAppGrid". The reply is read only as the
     * shared EbkBaseResponse, so the callback gets no fields specific to this call.
     */
    @JvmStatic
    fun setAppGrid(ctx: Context, req: SetAppGridRequestType, callback: EbkSenderCallback<EbkBaseResponse>) {
        AppMethodBeat.i(53)
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_setAppGrid))
        redirectSendRequest(req, params!!)
        CtHttpManager.postByRet(ctx, "setAppGrid", req, callback, params, subEnv)
        AppMethodBeat.o(53)
    }

    /**
     * postByRet counterpart of getGridModuleDynamicInfo24889. It takes the same request type but
     * sends a send code and reads the reply into GetGridModuleDynamicInfoResponseType.
     */
    @JvmStatic
    fun getGridModuleDynamicInfo(ctx: Context, req: GetGridModuleDynamicInfoRequestType, callback: EbkSenderCallback<GetGridModuleDynamicInfoResponseType>) {
        AppMethodBeat.i(60)
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_getGridModuleDynamicInfo))
        redirectSendRequest(req, params!!)
        CtHttpManager.postByRet(ctx, "getGridModuleDynamicInfo", req, callback, params, subEnv)
        AppMethodBeat.o(60)
    }

    /**
     * Sends the same request type as getGridModuleDynamicInfo, but to the 24889 JSON path, with no
     * send code and no redirectSendRequest step. The reply is parsed as
     * GetGridModuleDynamicInfo24889ResponseType, so callbacks written for the other method cannot
     * be reused here.
     */
    @JvmStatic
    fun getGridModuleDynamicInfo24889(ctx: Context, req: GetGridModuleDynamicInfoRequestType, callback: EbkSenderCallback<GetGridModuleDynamicInfo24889ResponseType>) {
        AppMethodBeat.i(1123)
        CtHttpManager.post(ctx, "24889/json/getGridModuleDynamicInfo", req, callback, subEnv)
        AppMethodBeat.o(1123)
    }

    /**
     * Posts a freshly built GetEbkResourceRequestType to the 24278 path. Callers cannot set any
     * field of that request, unlike with the second getEbkResourceYellowBar overload.
     */
    @JvmStatic
    fun getEbkResourceBanner(ctx: Context, callback: EbkSenderCallback<GetEbkResourceBannerResponseType>) {
        AppMethodBeat.i(982)
        CtHttpManager.post(ctx, "24278/getEbkResourceBanner", GetEbkResourceRequestType(), callback, subEnv)
        AppMethodBeat.o(982)
    }

    /**
     * Overload with no request argument: it posts a new GetEbkResourceRequestType, so it sends
     * whatever that type holds by default. To send filled-in fields, use the overload below, which
     * posts to the same path.
     */
    @JvmStatic
    fun getEbkResourceYellowBar(ctx: Context, callback: EbkSenderCallback<GetEbkResourceYellowBarResponseType>) {
        AppMethodBeat.i(1008)
        CtHttpManager.post(ctx, "24278/getEbkResourceYellowBar", GetEbkResourceRequestType(), callback, subEnv)
        AppMethodBeat.o(1008)
    }

    /**
     * Overload taking a request built by the caller. The path and response type are the same as
     * the overload above, so the two differ only in what the request carries.
     */
    @JvmStatic
    fun getEbkResourceYellowBar(ctx: Context, req: GetEbkResourceRequestType, callback: EbkSenderCallback<GetEbkResourceYellowBarResponseType>) {
        AppMethodBeat.i(1018)
        CtHttpManager.post(ctx, "24278/getEbkResourceYellowBar", req, callback, subEnv)
        AppMethodBeat.o(1018)
    }

    /**
     * Third 24278 resource call that posts a new default GetEbkResourceRequestType. Only the path
     * and the response type differ from the banner and yellow bar calls.
     */
    @JvmStatic
    fun getEbkResourcePopups(ctx: Context, callback: EbkSenderCallback<GetEbkResourcePopupsResponseType>) {
        AppMethodBeat.i(994)
        CtHttpManager.post(ctx, "24278/getEbkResourcePopups", GetEbkResourceRequestType(), callback, subEnv)
        AppMethodBeat.o(994)
    }

    /**
     * Sends the caller's request to 24278 and reads the answer as the bare EbkBFFBaseResponse. The
     * request class is imported from the response.main package, not from a request package.
     */
    @JvmStatic
    fun setEbkResourceOperation(ctx: Context, req: SetEbkResourceOperationRequestType, callback: EbkSenderCallback<EbkBFFBaseResponse>) {
        AppMethodBeat.i(1029)
        CtHttpManager.post(ctx, "24278/setEbkResourceOperation", req, callback, subEnv)
        AppMethodBeat.o(1029)
    }

    /**
     * Posts to service 23515. changeHotelForEbkApp29638 takes the same request and response types
     * and differs only in the service number, so a caller picks the service by choosing the
     * method, not by passing a flag.
     */
    @JvmStatic
    fun changeHotelForEbkApp(ctx: Context, req: ChangeHotelForEbkAppRequestType, callback: EbkSenderCallback<ChangeHotelForEbkAppResponseType>) {
        AppMethodBeat.i(1039)
        CtHttpManager.post(ctx, "23515/changeHotelForEbkApp", req, callback, subEnv)
        AppMethodBeat.o(1039)
    }

    /**
     * Same request and response as changeHotelForEbkApp, posted under 29638 instead. loginApp and
     * queryHotelListForEbkApp29638 use that service number too.
     */
    @JvmStatic
    fun changeHotelForEbkApp29638(ctx: Context, req: ChangeHotelForEbkAppRequestType, callback: EbkSenderCallback<ChangeHotelForEbkAppResponseType>) {
        AppMethodBeat.i(1099)
        CtHttpManager.post(ctx, "29638/changeHotelForEbkApp", req, callback, subEnv)
        AppMethodBeat.o(1099)
    }

    /**
     * 23515 variant. queryHotelListForEbkApp29638 sends the identical request and response types
     * to 29638.
     */
    @JvmStatic
    fun queryHotelListForEbkApp(ctx: Context, req: QueryUserHotelListRequestType, callback: EbkSenderCallback<QueryHotelListResponseType>) {
        AppMethodBeat.i(1046)
        CtHttpManager.post(ctx, "23515/queryHotelListForEbkApp", req, callback, subEnv)
        AppMethodBeat.o(1046)
    }

    /**
     * 29638 twin of queryHotelListForEbkApp. Both take a caller-built
     * QueryUserHotelListRequestType and read QueryHotelListResponseType.
     */
    @JvmStatic
    fun queryHotelListForEbkApp29638(ctx: Context, req: QueryUserHotelListRequestType, callback: EbkSenderCallback<QueryHotelListResponseType>) {
        AppMethodBeat.i(1091)
        CtHttpManager.post(ctx, "29638/queryHotelListForEbkApp", req, callback, subEnv)
        AppMethodBeat.o(1091)
    }

    /**
     * Posts to 23515 and reads the BFF base response. The separate logout method further down uses
     * the postByRet route with a send code instead; neither calls the other.
     */
    @JvmStatic
    fun logoutForEbkApp(ctx: Context, req: LogoutForEbkAppRequestType, callback: EbkSenderCallback<EbkBFFBaseResponse>) {
        AppMethodBeat.i(1058)
        CtHttpManager.post(ctx, "23515/logoutForEbkApp", req, callback, subEnv)
        AppMethodBeat.o(1058)
    }

    /**
     * Builds the password login request from name and password here instead of taking a request
     * object. The call is posted to 29638 with subEnv.
     */
    @JvmStatic
    fun loginApp(ctx: Context, name: String, password: String, callback: EbkSenderCallback<CTestLoginAppResponseType>) {
        AppMethodBeat.i(1075)
        val request = CTtestLoginAppRequestType()
        // Only the password is Base64-encoded before it goes into setPwdLoginInfo; the name is
        // passed as given. Callers must therefore hand in the plain password, since an already
        // encoded value would be encoded a second time.
        request.setPwdLoginInfo(name, Base64Util.encodeStr(password))
        CtHttpManager.post(ctx, "29638/loginApp", request, callback, subEnv)
        AppMethodBeat.o(1075)
    }

    /**
     * The only call here sent with postPure. It gets a complete URL and no sub-environment, so
     * none of the subEnv getters affect where it goes.
     */
    @JvmStatic
    fun antibotVerifyToken(ctx: Context, req: VerifyAntibotTokenRequestType, callback: EbkSenderCallback<VerifyAntibotTokenResponse>) {
        AppMethodBeat.i(1068)
        // The path has no leading slash, so SEND_API_HOST_CTRIP must end with one for the two
        // parts to join into a valid URL.
        val url = EbkSendConstantValues.SEND_API_HOST_CTRIP + "restapi/searchapi/appcaptcha/app/verify_token"
        CtHttpManager.postPure(ctx, url, req, callback)
        AppMethodBeat.o(1068)
    }

    /**
     * Sends a new EbkBFFBaseRequest to the 24889 JSON service. The caller supplies only the
     * callback.
     */
    @JvmStatic
    fun checkCtripUserAuth24889(ctx: Context, callback: EbkSenderCallback<CheckUserAuthResponse>) {
        AppMethodBeat.i(1132)
        CtHttpManager.post(ctx, "24889/json/checkCtripUserAuth", EbkBFFBaseRequest(), callback, subEnv)
        AppMethodBeat.o(1132)
    }

    /**
     * Uses a plain EbkBaseRequest built here as its body. The call therefore carries only what
     * that base type holds, after whatever redirectSendRequest does to it.
     */
    @JvmStatic
    fun getH5Auth(ctx: Context, callback: EbkSenderCallback<GetH5AuthResponseType>) {
        AppMethodBeat.i(365)
        val request = EbkBaseRequest()
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_getH5Auth))
        redirectSendRequest(request, params!!)
        CtHttpManager.postByRet(ctx, "getH5Auth", request, callback, params, subEnv)
        AppMethodBeat.o(365)
    }

    /**
     * postByRet call that forwards the caller's GetHTRedirectPageRequestType with the
     * sendCode_getHTRedirectPage code and subEnv. The callback's type argument fixes
     * GetHTRedirectPageResponseType as the class the reply is read into.
     */
    @JvmStatic
    fun getHTRedirectPage(ctx: Context, req: GetHTRedirectPageRequestType, callback: EbkSenderCallback<GetHTRedirectPageResponseType>) {
        AppMethodBeat.i(62)
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_getHTRedirectPage))
        redirectSendRequest(req, params!!)
        CtHttpManager.postByRet(ctx, "getHTRedirectPage", req, callback, params, subEnv)
        AppMethodBeat.o(62)
    }

    /**
     * Posts under the name "queryRealTimeData" but with the send code from sendCode_getHomeTitle;
     * changing one of the two does not change the other. queryRealTimeDataBFF reaches the 24889
     * JSON path with a different response type.
     */
    @JvmStatic
    fun queryRealTimeData(ctx: Context, callback: EbkSenderCallback<QueryRealTimeDataResponseType>) {
        AppMethodBeat.i(64)
        val request = QueryRealTimeDataRequestType()
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_getHomeTitle))
        redirectSendRequest(request, params!!)
        CtHttpManager.postByRet(ctx, "queryRealTimeData", request, callback, params, subEnv)
        AppMethodBeat.o(64)
    }

    fun setEbkUserInfo(ctx: Context, userInfo: EbkUserInfoEntity, changePwd: Boolean, callback: EbkSenderCallback<SetEbkUserInfoResponseType>) {
        AppMethodBeat.i(45)
        val req = SetEbkUserInfoRequestType()
        req.userInfo = userInfo
        // A false flag is sent as null, never as false. With changePwd = true the field is true;
        // with false it stays null.
        req.changePwd = if (changePwd) true else null
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_setEbkUserInfo))
        redirectSendRequest(req, params!!)
        CtHttpManager.postByRet(ctx, "setEbkUserInfo", req, callback, params, subEnv)
        AppMethodBeat.o(45)
    }

    /**
     * Reading counterpart of setEbkUserInfo. It takes a caller-built request and uses the
     * sendCode_getEbkUserInfo code with subEnv.
     */
    @JvmStatic
    fun getEbkUserInfo(ctx: Context, req: GetEbkUserInfoRequestType, callback: EbkSenderCallback<GetEbkUserInfoResponseType>) {
        AppMethodBeat.i(34)
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_getEbkUserInfo))
        redirectSendRequest(req, params!!)
        CtHttpManager.postByRet(ctx, "getEbkUserInfo", req, callback, params, subEnv)
        AppMethodBeat.o(34)
    }

    /**
     * The parameter is declared as the base EbkBaseRequest, so callers may pass any subclass
     * instance. That object is the one handed to redirectSendRequest and then posted.
     */
    fun getHotelPsi(ctx: Context, req: EbkBaseRequest, callback: EbkSenderCallback<GetHotelPsiResponseType>) {
        AppMethodBeat.i(770)
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_getHotelPsi))
        redirectSendRequest(req, params!!)
        CtHttpManager.postByRet(ctx, "getHotelPsi", req, callback, params, subEnv)
        AppMethodBeat.o(770)
    }

    /**
     * The one call here posted with subEnvFat9 instead of subEnv. Otherwise it follows the
     * postByRet pattern with the sendCode_userBindPhone code.
     */
    @JvmStatic
    fun userBindPhone(ctx: Context, req: UserBindPhoneRequestType, callback: EbkSenderCallback<UserBindPhoneResponseType>) {
        AppMethodBeat.i(67)
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_userBindPhone))
        redirectSendRequest(req, params!!)
        CtHttpManager.postByRet(ctx, "userBindPhone", req, callback, params, subEnvFat9)
        AppMethodBeat.o(67)
    }

    fun queryCommentCard(ctx: Context, req: QueryCommentCardRequestType, callback: EbkSenderCallback<QueryCommentCardResponseType>) {
        AppMethodBeat.i(824)
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_queryCommentCard))
        redirectSendRequest(req, params!!)
        CtHttpManager.postByRet(ctx, "queryCommentCard", req, callback, params, subEnv)
        AppMethodBeat.o(824)
    }

    /**
     * Same shape as queryCommentCard, with QueryOrderCardRequest and the sendCode_queryOrderCard
     * code. It goes out with subEnv, not with the order sub-environment used by the order calls
     * further down.
     */
    fun queryOrderCard(ctx: Context, req: QueryOrderCardRequest, callback: EbkSenderCallback<QueryOrderCardResponse>) {
        AppMethodBeat.i(803)
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_queryOrderCard))
        redirectSendRequest(req, params!!)
        CtHttpManager.postByRet(ctx, "queryOrderCard", req, callback, params, subEnv)
        AppMethodBeat.o(803)
    }

    /**
     * postByRet call with the sendCode_queryRewardActivity code and subEnv. The response type
     * QueryRewardActivityResponseType is fixed by the callback.
     */
    fun queryRewardActivity(ctx: Context, req: QueryRewardActivityRequestType, callback: EbkSenderCallback<QueryRewardActivityResponseType>) {
        AppMethodBeat.i(788)
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_queryRewardActivity))
        redirectSendRequest(req, params!!)
        CtHttpManager.postByRet(ctx, "queryRewardActivity", req, callback, params, subEnv)
        AppMethodBeat.o(788)
    }

    /**
     * Sent with the plain subEnv and no "14000/bjjson/" argument, unlike the order calls further
     * down, so getSubEnvOfOrder plays no part in routing it.
     */
    @JvmStatic
    fun queryAuditOrders(ctx: Context, req: QueryAuditOrdersRequestType, callback: EbkSenderCallback<QueryAuditOrdersResponseType>) {
        AppMethodBeat.i(842)
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_queryAuditOrders))
        redirectSendRequest(req, params!!)
        CtHttpManager.postByRet(ctx, "queryAuditOrders", req, callback, params, subEnv)
        AppMethodBeat.o(842)
    }

    /**
     * Shares the EbkBaseResponse result type and the postByRet pattern with checkInFGOrder. The
     * two differ only in request type, send code and posted name.
     */
    @JvmStatic
    fun checkInPPOrder(ctx: Context, req: CheckInPPOrderRequestType, callback: EbkSenderCallback<EbkBaseResponse>) {
        AppMethodBeat.i(850)
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_checkInPPOrder))
        redirectSendRequest(req, params!!)
        CtHttpManager.postByRet(ctx, "checkInPPOrder", req, callback, params, subEnv)
        AppMethodBeat.o(850)
    }

    /**
     * FG counterpart of checkInPPOrder. It uses the sendCode_checkInFGOrder code, and the result
     * is read only as EbkBaseResponse.
     */
    @JvmStatic
    fun checkInFGOrder(ctx: Context, req: CheckInFGOrderRequestType, callback: EbkSenderCallback<EbkBaseResponse>) {
        AppMethodBeat.i(870)
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_checkInFGOrder))
        redirectSendRequest(req, params!!)
        CtHttpManager.postByRet(ctx, "checkInFGOrder", req, callback, params, subEnv)
        AppMethodBeat.o(870)
    }

    /**
     * Reads automatic pricing settings through postByRet with sendCode_getAutoPricing.
     * setAutoPricing below writes them with its own request and response types.
     */
    fun getAutoPricing(ctx: Context, req: GetAutoPricingRequestType, callback: EbkSenderCallback<GetAutoPricingResponseType>) {
        AppMethodBeat.i(661)
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_getAutoPricing))
        redirectSendRequest(req, params!!)
        CtHttpManager.postByRet(ctx, "getAutoPricing", req, callback, params, subEnv)
        AppMethodBeat.o(661)
    }

    /**
     * Writing counterpart of getAutoPricing, with the sendCode_setAutoPricing code and subEnv.
     */
    fun setAutoPricing(ctx: Context, req: SetAutoPricingRequestType, callback: EbkSenderCallback<SetAutoPricingResponseType>) {
        AppMethodBeat.i(670)
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_setAutoPricing))
        redirectSendRequest(req, params!!)
        CtHttpManager.postByRet(ctx, "setAutoPricing", req, callback, params, subEnv)
        AppMethodBeat.o(670)
    }

    /**
     * Builds a QueryBannersRequestType and reads a QueryBannersResponseType, yet posts under
     * "getHotelCollege" with sendCode_getHotelCollege. The request and response class names do not
     * follow the method name.
     */
    fun getHotelCollege(ctx: Context, callback: EbkSenderCallback<QueryBannersResponseType>) {
        AppMethodBeat.i(68)
        val request = QueryBannersRequestType()
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_getHotelCollege))
        redirectSendRequest(request, params!!)
        CtHttpManager.postByRet(ctx, "getHotelCollege", request, callback, params, subEnv)
        AppMethodBeat.o(68)
    }

    /**
     * postByRet route with sendCode_getThreePartCommentList. The related getHasThreePartComment
     * check further down uses the 13996 path route instead.
     */
    @JvmStatic
    fun getThreePartCommentList(ctx: Context, req: GetThreePartCommentListRequestType, callback: EbkSenderCallback<GetThreePartCommentListResponseType>) {
        AppMethodBeat.i(518)
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_getThreePartCommentList))
        redirectSendRequest(req, params!!)
        CtHttpManager.postByRet(ctx, "getThreePartCommentList", req, callback, params, subEnv)
        AppMethodBeat.o(518)
    }

    /**
     * Sends a new GetUserRoleRequestType with sendCode_getUserRole. getUserRoles further down is a
     * separate path-route call that also fills a star field from Storage.
     */
    @JvmStatic
    fun getUserRole(ctx: Context, callback: EbkSenderCallback<GetUserRoleResponseType>) {
        AppMethodBeat.i(895)
        val request = GetUserRoleRequestType()
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_getUserRole))
        redirectSendRequest(request, params!!)
        CtHttpManager.postByRet(ctx, "getUserRole", request, callback, params, subEnv)
        AppMethodBeat.o(895)
    }

    /**
     * Sends a plain EbkBaseRequest built here, with the sendCode_getLeaningMaps code. The method
     * name and resource name are spelled as they stand and must be searched for that way.
     */
    @JvmStatic
    fun getLeaningMaps(ctx: Context, callback: EbkSenderCallback<GetLeaningMapsResponseType>) {
        AppMethodBeat.i(884)
        val request = EbkBaseRequest()
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_getLeaningMaps))
        redirectSendRequest(request, params!!)
        CtHttpManager.postByRet(ctx, "getLeaningMaps", request, callback, params, subEnv)
        AppMethodBeat.o(884)
    }

    /**
     * The send code resource is sendCode_setHotelStudyFeedback, whose name lacks the Ebk in the
     * method name. The name posted is "setEbkHotelStudyFeedback".
     */
    @JvmStatic
    fun setEbkHotelStudyFeedback(ctx: Context, req: SetEbkHotelStudyFeedbackRequestType, callback: EbkSenderCallback<EbkBaseResponse>) {
        AppMethodBeat.i(907)
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_setHotelStudyFeedback))
        redirectSendRequest(req, params!!)
        CtHttpManager.postByRet(ctx, "setEbkHotelStudyFeedback", req, callback, params, subEnv)
        AppMethodBeat.o(907)
    }

    fun getHotelRoomTypes(ctx: Context, req: GetHotelRoomTypesRequestType, callback: EbkSenderCallback<GetHotelRoomTypesResponseType>) {
        AppMethodBeat.i(76)
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_getHotelRoomTypes))
        redirectSendRequest(req, params!!)
        CtHttpManager.postByRet(ctx, "getHotelRoomTypes", req, callback, params, subEnv)
        AppMethodBeat.o(76)
    }

    /**
     * Reads a price calendar through postByRet with sendCode_getRoomPriceCalendar.
     */
    fun getRoomPriceCalendar(ctx: Context, req: GetRoomPriceCalendarRequestType, callback: EbkSenderCallback<GetRoomPriceCalendarResponseType>) {
        AppMethodBeat.i(78)
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_getRoomPriceCalendar))
        redirectSendRequest(req, params!!)
        CtHttpManager.postByRet(ctx, "getRoomPriceCalendar", req, callback, params, subEnv)
        AppMethodBeat.o(78)
    }

    /**
     * Writes a price change. The reply is read as ChangeRoomPriceResponseType, not the shared base
     * response.
     */
    fun changeRoomPrice(ctx: Context, req: ChangeRoomPriceRequestType, callback: EbkSenderCallback<ChangeRoomPriceResponseType>) {
        AppMethodBeat.i(84)
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_changeRoomPrice))
        redirectSendRequest(req, params!!)
        CtHttpManager.postByRet(ctx, "changeRoomPrice", req, callback, params, subEnv)
        AppMethodBeat.o(84)
    }

    /**
     * Deletes a price through postByRet with sendCode_deleteRoomPrice and reads
     * DeleteRoomPriceResponseType.
     */
    fun deleteRoomPrice(ctx: Context, req: DeleteRoomPriceRequestType, callback: EbkSenderCallback<DeleteRoomPriceResponseType>) {
        AppMethodBeat.i(87)
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_deleteRoomPrice))
        redirectSendRequest(req, params!!)
        CtHttpManager.postByRet(ctx, "deleteRoomPrice", req, callback, params, subEnv)
        AppMethodBeat.o(87)
    }

    /**
     * Builds a new GetQuestionnaireRequestType and posts it under "getQuestionnaireUrl" with the
     * sendCode_getQuestionnaire resource. It is one of the three calls sent with subEnvFat38.
     */
    fun getQuestionnaireUrl(ctx: Context, callback: EbkSenderCallback<GetQuestionnaireResponseType>) {
        AppMethodBeat.i(73)
        val request = GetQuestionnaireRequestType()
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_getQuestionnaire))
        redirectSendRequest(request, params!!)
        CtHttpManager.postByRet(ctx, "getQuestionnaireUrl", request, callback, params, subEnvFat38)
        AppMethodBeat.o(73)
    }

    /**
     * postByRet logout with the sendCode_sendLogout resource. It is independent of
     * logoutForEbkApp, which posts to 23515 instead.
     */
    fun logout(ctx: Context, req: LogoutRequestType, callback: EbkSenderCallback<EbkBaseResponse>) {
        AppMethodBeat.i(754)
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_sendLogout))
        redirectSendRequest(req, params!!)
        CtHttpManager.postByRet(ctx, "logout", req, callback, params, subEnv)
        AppMethodBeat.o(754)
    }

    /**
     * Posts to the 14001 path, as getNotify does with the same request and response types. The two
     * differ in path name and in this one carrying trace marks.
     */
    @JvmStatic
    fun getTodoNotify(ctx: Context, req: GetNotifyRequestType, callback: EbkSenderCallback<GetNotifyResponseType>) {
        AppMethodBeat.i(649)
        CtHttpManager.post(ctx, "14001/bjjson/getTodoNotify", req, callback, subEnv)
        AppMethodBeat.o(649)
    }

    /**
     * Sends a new EbkBaseRequest with sendCode_getIMAccountInfo. getIMLoginAuthCode further down
     * also sends a bare EbkBaseRequest, but over the 14003 path.
     */
    @JvmStatic
    fun getIMAccountInfo(ctx: Context, callback: EbkSenderCallback<GetIMAccountInfoResponseType>) {
        AppMethodBeat.i(533)
        val request = EbkBaseRequest()
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_getIMAccountInfo))
        redirectSendRequest(request, params!!)
        CtHttpManager.postByRet(ctx, "getIMAccountInfo", request, callback, params, subEnv)
        AppMethodBeat.o(533)
    }

    /**
     * The one postByRet call here with null params. No send code is looked up and
     * redirectSendRequest is skipped, so CtHttpManager gets the request exactly as the caller
     * built it.
     */
    @JvmStatic
    fun updateClientToken(ctx: Context, req: UpdateClientTokenRequestType, callback: EbkSenderCallback<UpdateClientTokenResponseType>) {
        AppMethodBeat.i(545)
        CtHttpManager.postByRet(ctx, "updateClientToken", req, callback, null, subEnv)
        AppMethodBeat.o(545)
    }

    /**
     * postByRet call with sendCode_accountRecharge and subEnv. The request type is imported from
     * the hotelStatistics package.
     */
    @JvmStatic
    fun accountRecharge(ctx: Context, req: AccountRechargeRequestType, callback: EbkSenderCallback<AccountRechargeResponseType>) {
        AppMethodBeat.i(552)
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_accountRecharge))
        redirectSendRequest(req, params!!)
        CtHttpManager.postByRet(ctx, "accountRecharge", req, callback, params, subEnv)
        AppMethodBeat.o(552)
    }

    /**
     * postByRet call with the sendCode_updateAccountMappingClientToken code. It is unrelated to
     * updateClientToken above, which sends no params.
     */
    @JvmStatic
    fun updateAccountMappingClientToken(ctx: Context, req: UpdateAccountMappingClientTokenRequest, callback: EbkSenderCallback<UpdateAccountMappingClientTokenResponse>) {
        AppMethodBeat.i(613)
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_updateAccountMappingClientToken))
        redirectSendRequest(req, params!!)
        CtHttpManager.postByRet(ctx, "updateAccountMappingClientToken", req, callback, params, subEnv)
        AppMethodBeat.o(613)
    }

    fun submitThContract(req: SubmitThContractRequestType, callback: EbkSenderCallback<SubmitThContractResponseType>, ctx: Context = EbkApplicationImpl.getContext()) {
        AppMethodBeat.i(623)
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_submitThContract))
        redirectSendRequest(req, params!!)
        CtHttpManager.postByRet(ctx, "submitThContract", req, callback, params, subEnv)
        AppMethodBeat.o(623)
    }

    /**
     * First of three qacommunity calls. Each takes a caller-built request and uses its own send
     * code and subEnv.
     */
    @JvmStatic
    fun qacommunityVerify(ctx: Context, req: QacommunityVerifyRequest, callback: EbkSenderCallback<QacommunityVerifyResponse>) {
        AppMethodBeat.i(707)
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_qacommunityVerify))
        redirectSendRequest(req, params!!)
        CtHttpManager.postByRet(ctx, "qacommunityVerify", req, callback, params, subEnv)
        AppMethodBeat.o(707)
    }

    /**
     * Second qacommunity call, with sendCode_qacommunityVerifySign and
     * QacommunityVerifySignResponse.
     */
    @JvmStatic
    fun qacommunityVerifySign(ctx: Context, req: QacommunityVerifySignRequest, callback: EbkSenderCallback<QacommunityVerifySignResponse>) {
        AppMethodBeat.i(720)
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_qacommunityVerifySign))
        redirectSendRequest(req, params!!)
        CtHttpManager.postByRet(ctx, "qacommunityVerifySign", req, callback, params, subEnv)
        AppMethodBeat.o(720)
    }

    /**
     * Third qacommunity call, with sendCode_qacommunitySendVerify. The three share no state here,
     * so any order between them is up to callers and the server.
     */
    @JvmStatic
    fun qacommunitySendVerify(ctx: Context, req: QacommunitySendVerifyRequest, callback: EbkSenderCallback<QacommunitySendVerifyResponse>) {
        AppMethodBeat.i(741)
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_qacommunitySendVerify))
        redirectSendRequest(req, params!!)
        CtHttpManager.postByRet(ctx, "qacommunitySendVerify", req, callback, params, subEnv)
        AppMethodBeat.o(741)
    }

    /**
     * Sends a new EbkBFFBaseRequest to the 24889 JSON path. The caller supplies only the callback.
     */
    @JvmStatic
    fun getAppNotifySummary(ctx: Context, callback: EbkSenderCallback<GetAppNotifySummaryBFFResponse>) {
        AppMethodBeat.i(641)
        CtHttpManager.post(ctx, "24889/json/getAppNotifySummary", EbkBFFBaseRequest(), callback, subEnv)
        AppMethodBeat.o(641)
    }

    /**
     * Another 24889 call with a bare EbkBFFBaseRequest, read into GetHotelInfoBFFResponse.
     */
    @JvmStatic
    fun getHotelInfo(ctx: Context, callback: EbkSenderCallback<GetHotelInfoBFFResponse>) {
        AppMethodBeat.i(970)
        CtHttpManager.post(ctx, "24889/json/getHotelInfo", EbkBFFBaseRequest(), callback, subEnv)
        AppMethodBeat.o(970)
    }

    /**
     * 24889 counterpart of queryRealTimeData. It sends a bare EbkBFFBaseRequest with no send code
     * and reads QueryRealTimeDataBFFResponse.
     */
    @JvmStatic
    fun queryRealTimeDataBFF(ctx: Context, callback: EbkSenderCallback<QueryRealTimeDataBFFResponse>) {
        AppMethodBeat.i(958)
        CtHttpManager.post(ctx, "24889/json/queryRealTimeData", EbkBFFBaseRequest(), callback, subEnv)
        AppMethodBeat.o(958)
    }

    /**
     * First of the order calls. These take their sub-environment from
     * EbkSenderHandler.getSubEnvOfOrder() on each call, not from subEnv. Most of them also pass
     * "14000/bjjson/" as an extra last argument to postByRet. This one posts under
     * "queryOrderList".
     */
    fun sendQueryOrderListService(ctx: Context, req: QueryOrderListRequest, callback: EbkSenderCallback<QueryOrderListResponse>) {
        AppMethodBeat.i(97)
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_queryOrderList))
        redirectSendRequest(req, params!!)
        // The extra last argument is what sets these calls apart from the other postByRet calls,
        // which pass only six arguments.
        CtHttpManager.postByRet(ctx, "queryOrderList", req, callback, params, EbkSenderHandler.getSubEnvOfOrder(), "14000/bjjson/")
        AppMethodBeat.o(97)
    }

    /**
     * Builds a bare EbkBaseRequest and sends it with the order sub-environment and the 14000
     * argument.
     */
    fun getOrderChannels(ctx: Context, callback: EbkSenderCallback<GetOrderChannelsResponse>) {
        AppMethodBeat.i(101)
        val request = EbkBaseRequest()
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_getOrderChannels))
        redirectSendRequest(request, params!!)
        CtHttpManager.postByRet(ctx, "getOrderChannels", request, callback, params, EbkSenderHandler.getSubEnvOfOrder(), "14000/bjjson/")
        AppMethodBeat.o(101)
    }

    /**
     * Order detail read through postByRet with the sendCode_getOrderDetail code, getSubEnvOfOrder
     * and the 14000 argument.
     */
    @JvmStatic
    fun sendGetOrderDetailService(ctx: Context, req: GetOrderDetailRequest, callback: EbkSenderCallback<GetOrderDetailResponse>) {
        AppMethodBeat.i(114)
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_getOrderDetail))
        redirectSendRequest(req, params!!)
        CtHttpManager.postByRet(ctx, "getOrderDetail", req, callback, params, EbkSenderHandler.getSubEnvOfOrder(), "14000/bjjson/")
        AppMethodBeat.o(114)
    }

    /**
     * Order call with the 14000 argument. The posted name is "queryOrderEvaluation".
     */
    fun queryOrderEvaluation(ctx: Context, req: QueryOrderEvaluationRequest, callback: EbkSenderCallback<QueryOrderEvaluationResponse>) {
        AppMethodBeat.i(123)
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_queryOrderEvaluation))
        redirectSendRequest(req, params!!)
        CtHttpManager.postByRet(ctx, "queryOrderEvaluation", req, callback, params, EbkSenderHandler.getSubEnvOfOrder(), "14000/bjjson/")
        AppMethodBeat.o(123)
    }

    /**
     * Order call whose reply is read only as EbkBaseResponse. It uses sendCode_actOrderEvaluation.
     */
    fun actOrderEvaluation(ctx: Context, req: ActOrderEvaluationRequest, callback: EbkSenderCallback<EbkBaseResponse>) {
        AppMethodBeat.i(129)
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_actOrderEvaluation))
        redirectSendRequest(req, params!!)
        CtHttpManager.postByRet(ctx, "actOrderEvaluation", req, callback, params, EbkSenderHandler.getSubEnvOfOrder(), "14000/bjjson/")
        AppMethodBeat.o(129)
    }

    /**
     * Order call with the 14000 argument. The posted name is "queryUnProcessOrderList".
     */
    @JvmStatic
    fun sendQueryUnProcessOrderListService(ctx: Context, req: QueryUnProcessOrderListRequest, callback: EbkSenderCallback<QueryUnProcessOrderListResponse>) {
        AppMethodBeat.i(108)
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_queryUnProcessOrderList))
        redirectSendRequest(req, params!!)
        CtHttpManager.postByRet(ctx, "queryUnProcessOrderList", req, callback, params, EbkSenderHandler.getSubEnvOfOrder(), "14000/bjjson/")
        AppMethodBeat.o(108)
    }

    /**
     * Builds the request from formId. Unlike most order calls it passes no "14000/bjjson/"
     * argument, so CtHttpManager handles it as it does any six-argument postByRet. The resource is
     * sendCode_GetOrderFullRoomCalendar4App, while the posted name is "getOrderFullRoomCalendar".
     */
    fun sendGetOrderFullRoomCalendarService(ctx: Context, formId: Long, callback: EbkSenderCallback<GetOrderFullRoomCalendarResponse>) {
        AppMethodBeat.i(138)
        val request = GetOrderFullRoomCalendarRequest(formId)
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_GetOrderFullRoomCalendar4App))
        redirectSendRequest(request, params!!)
        CtHttpManager.postByRet(ctx, "getOrderFullRoomCalendar", request, callback, params, EbkSenderHandler.getSubEnvOfOrder())
        AppMethodBeat.o(138)
    }

    /**
     * Order call whose reply is the shared EbkBaseResponse. It uses sendCode_orderOperate with the
     * 14000 argument.
     */
    @JvmStatic
    fun sendOrderOperateService(ctx: Context, req: OrderOperateRequest, callback: EbkSenderCallback<EbkBaseResponse>) {
        AppMethodBeat.i(146)
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_orderOperate))
        redirectSendRequest(req, params!!)
        CtHttpManager.postByRet(ctx, "orderOperate", req, callback, params, EbkSenderHandler.getSubEnvOfOrder(), "14000/bjjson/")
        AppMethodBeat.o(146)
    }

    /**
     * Posted under "saveAuditCheckIn" although the request type is SaveAuditInfoRequest. It uses
     * the order sub-environment and the 14000 argument.
     */
    @JvmStatic
    fun sendSaveAuditCheckInService(ctx: Context, req: SaveAuditInfoRequest, callback: EbkSenderCallback<EbkBaseResponse>) {
        AppMethodBeat.i(156)
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_saveAuditCheckIn))
        redirectSendRequest(req, params!!)
        CtHttpManager.postByRet(ctx, "saveAuditCheckIn", req, callback, params, EbkSenderHandler.getSubEnvOfOrder(), "14000/bjjson/")
        AppMethodBeat.o(156)
    }

    /**
     * Another order call without the 14000 argument, like sendGetOrderFullRoomCalendarService. The
     * posted name is "changeBookingNoForApp".
     */
    fun sendChangeBookingNoService(ctx: Context, req: ChangeBookingNoForAppRequest, callback: EbkSenderCallback<ChangeBookingNoForAppResponse>) {
        AppMethodBeat.i(166)
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_changeBookingNoForApp))
        redirectSendRequest(req, params!!)
        CtHttpManager.postByRet(ctx, "changeBookingNoForApp", req, callback, params, EbkSenderHandler.getSubEnvOfOrder())
        AppMethodBeat.o(166)
    }

    /**
     * Also sent without the 14000 argument, with getSubEnvOfOrder and
     * sendCode_getRefuseOrderOption.
     */
    fun sendGetRefuseOrderOptionService(ctx: Context, req: GetRefuseOrderOptionRequest, callback: EbkSenderCallback<GetRefuseOrderOptionResponse>) {
        AppMethodBeat.i(174)
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_getRefuseOrderOption))
        redirectSendRequest(req, params!!)
        CtHttpManager.postByRet(ctx, "getRefuseOrderOption", req, callback, params, EbkSenderHandler.getSubEnvOfOrder())
        AppMethodBeat.o(174)
    }

    /**
     * Order call with the 14000 argument and sendCode_confirmCreditOrder. The reply is read as
     * ConfirmCreditOrderResponse.
     */
    @JvmStatic
    fun sendConfirmCreditOrderService(ctx: Context, req: ConfirmCreditOrderRequest, callback: EbkSenderCallback<ConfirmCreditOrderResponse>) {
        AppMethodBeat.i(180)
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_confirmCreditOrder))
        redirectSendRequest(req, params!!)
        CtHttpManager.postByRet(ctx, "confirmCreditOrder", req, callback, params, EbkSenderHandler.getSubEnvOfOrder(), "14000/bjjson/")
        AppMethodBeat.o(180)
    }

    /**
     * Order call with the 14000 argument. The posted name is "setOrderRoomNoStatus".
     */
    @JvmStatic
    fun sendSetOrderRoomNoStatusService(ctx: Context, req: SetOrderRoomNoStatusRequest, callback: EbkSenderCallback<SetOrderRoomNoStatusResponse>) {
        AppMethodBeat.i(189)
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_setOrderRoomNoStatus))
        redirectSendRequest(req, params!!)
        CtHttpManager.postByRet(ctx, "setOrderRoomNoStatus", req, callback, params, EbkSenderHandler.getSubEnvOfOrder(), "14000/bjjson/")
        AppMethodBeat.o(189)
    }

    /**
     * Order call with the 14000 argument and sendCode_acceptAutoConfirmOrder.
     */
    @JvmStatic
    fun sendAcceptAutoConfirmOrderService(ctx: Context, req: AcceptAutoConfirmOrderRequest, callback: EbkSenderCallback<AcceptAutoConfirmOrderResponse>) {
        AppMethodBeat.i(198)
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_acceptAutoConfirmOrder))
        redirectSendRequest(req, params!!)
        CtHttpManager.postByRet(ctx, "acceptAutoConfirmOrder", req, callback, params, EbkSenderHandler.getSubEnvOfOrder(), "14000/bjjson/")
        AppMethodBeat.o(198)
    }

    /**
     * Builds the request from formId, like sendGetOrderFullRoomCalendarService, but this one does
     * pass the 14000 argument.
     */
    fun sendGetOrderLogService(ctx: Context, formId: Long, callback: EbkSenderCallback<GetOrderLogResponse>) {
        AppMethodBeat.i(211)
        val request = GetOrderLogRequest(formId)
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_getOrderLog))
        redirectSendRequest(request, params!!)
        CtHttpManager.postByRet(ctx, "getOrderLog", request, callback, params, EbkSenderHandler.getSubEnvOfOrder(), "14000/bjjson/")
        AppMethodBeat.o(211)
    }

    /**
     * Despite its name, it goes out with subEnv and no 14000 argument, not with getSubEnvOfOrder.
     */
    fun getOrderContactNumber(ctx: Context, req: GetOrderContactNumberRequest, callback: EbkSenderCallback<GetOrderContactNumberResponse>) {
        AppMethodBeat.i(682)
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_getOrderContactNumber))
        redirectSendRequest(req, params!!)
        CtHttpManager.postByRet(ctx, "getOrderContactNumber", req, callback, params, subEnv)
        AppMethodBeat.o(682)
    }

    /**
     * Room status types are read through postByRet with subEnv. updateRoomStatusService below
     * writes a status change.
     */
    fun sendGetHotelRoomStatusRoomTypesService(ctx: Context, req: GetHotelRoomStatusRoomTypesRequestType, callback: EbkSenderCallback<GetHotelRoomStatusRoomTypesResponseType>) {
        AppMethodBeat.i(221)
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_getHotelRoomStatusRoomTypes))
        redirectSendRequest(req, params!!)
        CtHttpManager.postByRet(ctx, "getHotelRoomStatusRoomTypes", req, callback, params, subEnv)
        AppMethodBeat.o(221)
    }

    /**
     * Writes a room status through postByRet with sendCode_updateRoomStatus and subEnv.
     */
    fun updateRoomStatusService(ctx: Context, req: UpdateRoomStatusRequestType, callback: EbkSenderCallback<UpdateRoomStatusResponseType>) {
        AppMethodBeat.i(231)
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_updateRoomStatus))
        redirectSendRequest(req, params!!)
        CtHttpManager.postByRet(ctx, "updateRoomStatus", req, callback, params, subEnv)
        AppMethodBeat.o(231)
    }

    /**
     * Builds the request itself. The posted name "fatchEbkQunarLoginWhites" starts in lower case,
     * while the resource is sendCode_FatchEbkQunarLoginWhites.
     */
    fun sendFatchEbkQunarLoginWhitesService(ctx: Context, callback: EbkSenderCallback<FatchEbkQunarLoginWhitesResponse>) {
        AppMethodBeat.i(240)
        val req = FatchEbkQunarLoginWhitesRequest()
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_FatchEbkQunarLoginWhites))
        redirectSendRequest(req, params!!)
        CtHttpManager.postByRet(ctx, "fatchEbkQunarLoginWhites", req, callback, params, subEnv)
        AppMethodBeat.o(240)
    }

    /**
     * Posts under "applyWithdrawForAppNew", a name that differs from both the method name and the
     * resource sendCode_ApplyWithdrawForApp. Editing that string changes which server method is
     * called.
     */
    @JvmStatic
    fun sendApplyWithdrawForAppService(ctx: Context, req: ApplyWithdrawForAppRequest, callback: EbkSenderCallback<ApplyWithdrawForAppResponse>) {
        AppMethodBeat.i(255)
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_ApplyWithdrawForApp))
        redirectSendRequest(req, params!!)
        CtHttpManager.postByRet(ctx, "applyWithdrawForAppNew", req, callback, params, subEnv)
        AppMethodBeat.o(255)
    }

    /**
     * Posted name "getBankAccountInfoNew" again differs from the resource name
     * sendCode_getBankAccountInfo.
     */
    fun sendGetBankAccountInfoService(ctx: Context, req: GetBankAccountInfoRequest, callback: EbkSenderCallback<GetBankAccountInfoResponse>) {
        AppMethodBeat.i(265)
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_getBankAccountInfo))
        redirectSendRequest(req, params!!)
        CtHttpManager.postByRet(ctx, "getBankAccountInfoNew", req, callback, params, subEnv)
        AppMethodBeat.o(265)
    }

    /**
     * Builds a new GetQuickPaySummaryRequest here. It is the first of the quick pay calls, all
     * sent with subEnv.
     */
    fun sendGetQuickPaySummaryService(ctx: Context, callback: EbkSenderCallback<QuickPaySummaryEntityResponse>) {
        AppMethodBeat.i(280)
        val req = GetQuickPaySummaryRequest()
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_getQuickPaySummary))
        redirectSendRequest(req, params!!)
        CtHttpManager.postByRet(ctx, "getQuickPaySummary", req, callback, params, subEnv)
        AppMethodBeat.o(280)
    }

    /**
     * Settlement call with a caller-built request and sendCode_searchOnlinePay.
     */
    @JvmStatic
    fun sendSearchOnlinePayService(ctx: Context, req: SearchOnlinePayRequestType, callback: EbkSenderCallback<SearchOnlinePayResponseType>) {
        AppMethodBeat.i(331)
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_searchOnlinePay))
        redirectSendRequest(req, params!!)
        CtHttpManager.postByRet(ctx, "searchOnlinePay", req, callback, params, subEnv)
        AppMethodBeat.o(331)
    }

    /**
     * Settlement call with sendCode_confirmFGBill, read into ConfirmFGBillResponseType.
     */
    @JvmStatic
    fun sendConfirmFGBillService(ctx: Context, req: ConfirmFGBillRequestType, callback: EbkSenderCallback<ConfirmFGBillResponseType>) {
        AppMethodBeat.i(347)
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_confirmFGBill))
        redirectSendRequest(req, params!!)
        CtHttpManager.postByRet(ctx, "confirmFGBill", req, callback, params, subEnv)
        AppMethodBeat.o(347)
    }

    /**
     * Batch list read. sendGetBookingStateBatchDetailService below takes its own request type for
     * one batch's detail.
     */
    @JvmStatic
    fun sendGetBookingStateBatchListService(ctx: Context, req: GetBookingStateBatchListRequest, callback: EbkSenderCallback<GetBookingStateBatchListResponse>) {
        AppMethodBeat.i(378)
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_getBookingStateBatchList))
        redirectSendRequest(req, params!!)
        CtHttpManager.postByRet(ctx, "getBookingStateBatchList", req, callback, params, subEnv)
        AppMethodBeat.o(378)
    }

    /**
     * Detail counterpart of sendGetBookingStateBatchListService, with
     * sendCode_getBookingStateBatchDetail.
     */
    @JvmStatic
    fun sendGetBookingStateBatchDetailService(ctx: Context, req: GetBookingStateBatchDetailRequestType, callback: EbkSenderCallback<GetBookingStateBatchDetailResponseType>) {
        AppMethodBeat.i(411)
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_getBookingStateBatchDetail))
        redirectSendRequest(req, params!!)
        CtHttpManager.postByRet(ctx, "getBookingStateBatchDetail", req, callback, params, subEnv)
        AppMethodBeat.o(411)
    }

    /**
     * Builds a new GetQuickPayBankAccountInfoRequest here, so callers pass only the callback.
     */
    fun sendGetQuickPayBankAccountInfoService(ctx: Context, callback: EbkSenderCallback<GetQuickPayBankAccountInfoResponse>) {
        AppMethodBeat.i(480)
        val req = GetQuickPayBankAccountInfoRequest()
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_getQuickPayBankAccountInfo))
        redirectSendRequest(req, params!!)
        CtHttpManager.postByRet(ctx, "getQuickPayBankAccountInfo", req, callback, params, subEnv)
        AppMethodBeat.o(480)
    }

    /**
     * Builds a new GetQuickPayInvoiceInfoRequest here, with sendCode_getQuickPayInvoiceInfo.
     */
    fun sendGetQuickPayInvoiceInfoService(ctx: Context, callback: EbkSenderCallback<GetQuickPayInvoiceInfoResponse>) {
        AppMethodBeat.i(466)
        val req = GetQuickPayInvoiceInfoRequest()
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_getQuickPayInvoiceInfo))
        redirectSendRequest(req, params!!)
        CtHttpManager.postByRet(ctx, "getQuickPayInvoiceInfo", req, callback, params, subEnv)
        AppMethodBeat.o(466)
    }

    /**
     * The reply type is DailyPriceResponse, not a class named after the method.
     */
    fun sendGetQuickPayOrderRoomPriceService(ctx: Context, req: GetQuickPayOrderRoomPriceRequest, callback: EbkSenderCallback<DailyPriceResponse>) {
        AppMethodBeat.i(317)
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_getQuickPayOrderRoomPrice))
        redirectSendRequest(req, params!!)
        CtHttpManager.postByRet(ctx, "getQuickPayOrderRoomPrice", req, callback, params, subEnv)
        AppMethodBeat.o(317)
    }

    /**
     * The reply type is QuickPaySettlementItemResponse from the settlement entity package.
     */
    fun sendGetQuickPaySettlementOrderService(ctx: Context, req: GetQuickPaySettlementOrderRequest, callback: EbkSenderCallback<QuickPaySettlementItemResponse>) {
        AppMethodBeat.i(305)
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_getQuickPaySettlementOrder))
        redirectSendRequest(req, params!!)
        CtHttpManager.postByRet(ctx, "getQuickPaySettlementOrder", req, callback, params, subEnv)
        AppMethodBeat.o(305)
    }

    /**
     * Quick pay call with a caller-built request and sendCode_getQuickPayToConfirmOrder.
     */
    fun sendGetQuickPayToConfirmOrderService(ctx: Context, req: GetQuickPayToConfirmOrderRequest, callback: EbkSenderCallback<GetQuickPayToConfirmOrderResponse>) {
        AppMethodBeat.i(287)
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_getQuickPayToConfirmOrder))
        redirectSendRequest(req, params!!)
        CtHttpManager.postByRet(ctx, "getQuickPayToConfirmOrder", req, callback, params, subEnv)
        AppMethodBeat.o(287)
    }

    /**
     * The reply type is QuickPayConfirmedOrderResponse from the settlement entity package.
     */
    fun sendGetQuickPayConfirmedOrderService(ctx: Context, req: GetQuickPayConfirmedOrderRequest, callback: EbkSenderCallback<QuickPayConfirmedOrderResponse>) {
        AppMethodBeat.i(297)
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_getQuickPayConfirmedOrder))
        redirectSendRequest(req, params!!)
        CtHttpManager.postByRet(ctx, "getQuickPayConfirmedOrder", req, callback, params, subEnv)
        AppMethodBeat.o(297)
    }

    /**
     * Quick pay write call with sendCode_confirmQuickPayOrder, read into
     * ConfirmQuickPayOrderResponse.
     */
    fun sendConfirmQuickPayOrderService(ctx: Context, req: ConfirmQuickPayOrderRequest, callback: EbkSenderCallback<ConfirmQuickPayOrderResponse>) {
        AppMethodBeat.i(453)
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_confirmQuickPayOrder))
        redirectSendRequest(req, params!!)
        CtHttpManager.postByRet(ctx, "confirmQuickPayOrder", req, callback, params, subEnv)
        AppMethodBeat.o(453)
    }

    /**
     * The send code resource is sendCode_sendGetHotelCommissionBatchListService, named after the
     * method, while the posted name is "getHotelCommissionBatchList".
     */
    @JvmStatic
    fun sendGetHotelCommissionBatchListService(ctx: Context, req: GetHotelCommissionBatchListRequestType, callback: EbkSenderCallback<GetHotelCommissionBatchListResponseType>) {
        AppMethodBeat.i(392)
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_sendGetHotelCommissionBatchListService))
        redirectSendRequest(req, params!!)
        CtHttpManager.postByRet(ctx, "getHotelCommissionBatchList", req, callback, params, subEnv)
        AppMethodBeat.o(392)
    }

    /**
     * Detail counterpart of the commission batch list, with sendCode_getHotelCommissionDetail.
     */
    @JvmStatic
    fun sendGetHotelCommissionDetailService(ctx: Context, req: GetHotelCommissionDetailRequestType, callback: EbkSenderCallback<GetHotelCommissionDetailResponseType>) {
        AppMethodBeat.i(430)
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_getHotelCommissionDetail))
        redirectSendRequest(req, params!!)
        CtHttpManager.postByRet(ctx, "getHotelCommissionDetail", req, callback, params, subEnv)
        AppMethodBeat.o(430)
    }

    /**
     * 24889 path-route call that takes SetNotifyRead24889RequestType and returns
     * SetPushNotifyReadResponseType. The 14001 setNotifyRead uses other types, so the two cannot
     * be swapped.
     */
    @JvmStatic
    fun setNotifyRead24889(ctx: Context, request: SetNotifyRead24889RequestType, callback: EbkSenderCallback<SetPushNotifyReadResponseType>) {
        AppMethodBeat.i(919)
        CtHttpManager.post(ctx, "24889/json/setNotifyRead", request, callback, subEnv)
        AppMethodBeat.o(919)
    }

    /**
     * The method is named fetchDynamicConfig, but it posts to the 24889 path getDynamicConfig.
     */
    @JvmStatic
    fun fetchDynamicConfig(ctx: Context, req: FetchDynamicConfigRequest, callback: EbkSenderCallback<FetchDynamicConfigResponse>) {
        AppMethodBeat.i(1110)
        CtHttpManager.post(ctx, "24889/json/getDynamicConfig", req, callback, subEnv)
        AppMethodBeat.o(1110)
    }

    /**
     * One of the three subEnvFat38 calls. It reads through postByRet with sendCode_getNotifyTime.
     */
    fun getNotifyTime(ctx: Context, req: GetNotifyTimeRequestType, callback: EbkSenderCallback<GetNotifyTimeResponseType>) {
        AppMethodBeat.i(562)
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_getNotifyTime))
        redirectSendRequest(req, params!!)
        CtHttpManager.postByRet(ctx, "getNotifyTime", req, callback, params, subEnvFat38)
        AppMethodBeat.o(562)
    }

    /**
     * Takes no Context and uses EbkApplicationImpl.getContext() instead. The !! throws a
     * NullPointerException before posting if that returns null, so it must not run before the
     * application context exists.
     */
    fun getNotifyTime24889(req: GetNotifyTime24889RequestType, callback: EbkSenderCallback<GetNofityTime24889Response>) {
        AppMethodBeat.i(1144)
        CtHttpManager.post(EbkApplicationImpl.getContext()!!, "24889/json/getNotifyTime", req, callback, subEnv)
        AppMethodBeat.o(1144)
    }

    /**
     * Builds a new GetSettlementBoardAmountRequestType here and sends it with
     * sendCode_getSettlementBoardAmount.
     */
    fun getSettlementBoardAmount(ctx: Context, callback: EbkSenderCallback<GetSettlementBoardAmountResponseType>) {
        AppMethodBeat.i(442)
        val request = GetSettlementBoardAmountRequestType()
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_getSettlementBoardAmount))
        redirectSendRequest(request, params!!)
        CtHttpManager.postByRet(ctx, "getSettlementBoardAmount", request, callback, params, subEnv)
        AppMethodBeat.o(442)
    }

    /**
     * Reads the auto-confirm settings. saveAutoConfirmSettings below writes them with its own
     * request and response types.
     */
    fun getAutoConfirmSettings(ctx: Context, req: GetAutoConfirmSettingsRequestType, callback: EbkSenderCallback<GetAutoConfirmSettingsResponseType>) {
        AppMethodBeat.i(595)
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_getAutoConfirmSettings))
        redirectSendRequest(req, params!!)
        CtHttpManager.postByRet(ctx, "getAutoConfirmSettings", req, callback, params, subEnv)
        AppMethodBeat.o(595)
    }

    /**
     * Writing counterpart of getAutoConfirmSettings, with sendCode_saveAutoConfirmSettings and
     * subEnv.
     */
    fun saveAutoConfirmSettings(ctx: Context, req: SaveAutoConfirmSettingsRequestType, callback: EbkSenderCallback<SaveAutoConfirmSettingsResponseType>) {
        AppMethodBeat.i(583)
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_saveAutoConfirmSettings))
        redirectSendRequest(req, params!!)
        CtHttpManager.postByRet(ctx, "saveAutoConfirmSettings", req, callback, params, subEnv)
        AppMethodBeat.o(583)
    }

    /**
     * Writing counterpart of getNotifyTime, also sent with subEnvFat38. Its reply is the shared
     * EbkBaseResponse.
     */
    fun setNotifyTime(ctx: Context, req: SetNotifyTimeRequestType, callback: EbkSenderCallback<EbkBaseResponse>) {
        AppMethodBeat.i(574)
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_setNotifyTime))
        redirectSendRequest(req, params!!)
        CtHttpManager.postByRet(ctx, "setNotifyTime", req, callback, params, subEnvFat38)
        AppMethodBeat.o(574)
    }

    /**
     * postByRet call with sendCode_getBasicRoomType and subEnv. The types come from the
     * orderSetting packages.
     */
    fun getBasicRoomType(ctx: Context, req: GetBasicRoomTypeRequestType, callback: EbkSenderCallback<GetBasicRoomTypeResponseType>) {
        AppMethodBeat.i(606)
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_getBasicRoomType))
        redirectSendRequest(req, params!!)
        CtHttpManager.postByRet(ctx, "getBasicRoomType", req, callback, params, subEnv)
        AppMethodBeat.o(606)
    }

    /**
     * Sends a new CheckUpdateBFFRequestType to the 24889 checkUpdate path. Callers pass only the
     * callback.
     */
    @JvmStatic
    fun checkUpdateBFF(ctx: Context, callback: EbkSenderCallback<CheckUpdateBFFResponse>) {
        AppMethodBeat.i(932)
        CtHttpManager.post(ctx, "24889/json/checkUpdate", CheckUpdateBFFRequestType(), callback, subEnv)
        AppMethodBeat.o(932)
    }

    /**
     * 24889 write call read as EbkBFFBaseResponse. getAppExtendData further down reads over the
     * 13999 path.
     */
    @JvmStatic
    fun uploadAppExtendData(ctx: Context, req: UploadAppExtendDataRequestType, callback: EbkSenderCallback<EbkBFFBaseResponse>) {
        AppMethodBeat.i(946)
        CtHttpManager.post(ctx, "24889/json/uploadAppExtendData", req, callback, subEnv)
        AppMethodBeat.o(946)
    }

    /**
     * departmentId may be null and is passed to the GetContactInfoRequestType constructor
     * unchanged.
     */
    fun getContactInfo(ctx: Context, departmentId: Int?, callback: EbkSenderCallback<GetContactInfoResponseType>) {
        AppMethodBeat.i(495)
        val req = GetContactInfoRequestType(departmentId)
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_getContactInfo))
        redirectSendRequest(req, params!!)
        CtHttpManager.postByRet(ctx, "getContactInfo", req, callback, params, subEnv)
        AppMethodBeat.o(495)
    }

    /**
     * Wraps the given HotelDepartmentInfo in a new SaveContactInfoRequestType before the postByRet
     * steps.
     */
    fun saveContactInfo(ctx: Context, departmentInfo: HotelDepartmentInfo, callback: EbkSenderCallback<SaveContactInfoResponseType>) {
        AppMethodBeat.i(505)
        val req = SaveContactInfoRequestType(departmentInfo)
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_saveContactInfo))
        redirectSendRequest(req, params!!)
        CtHttpManager.postByRet(ctx, "saveContactInfo", req, callback, params, subEnv)
        AppMethodBeat.o(505)
    }

    /**
     * postByRet call with a caller-built SetBrowsePageRecordRequest, read only as EbkBaseResponse.
     */
    @JvmStatic
    fun setBrowsePageRecord(ctx: Context, req: SetBrowsePageRecordRequest, callback: EbkSenderCallback<EbkBaseResponse>) {
        AppMethodBeat.i(697)
        val params = EbkRetMetaParams().setSendMethodCode(getSendCode(R.string.sendCode_setBrowsePageRecord))
        redirectSendRequest(req, params!!)
        CtHttpManager.postByRet(ctx, "setBrowsePageRecord", req, callback, params, subEnv)
        AppMethodBeat.o(697)
    }

    // The calls below are posted with a service-number path, like getTodoNotify: no send code and
    // no EbkApiService entry. The service numbers follow the groups of the calls above: 14003
    // user and login, 13999 home and hotel info, 14001 notices, 13996 comments, 14000 orders,
    // 13998 settlement, 15210 the community (articles, questions, replies).

    @JvmStatic
    fun checkLogin(ctx: Context, req: CheckLoginRequestType, callback: EbkSenderCallback<CheckLoginResponseType>) {
        // No trace marks here or in the path-route methods that follow. The path string alone
        // names the server method.
        CtHttpManager.post(ctx, "14003/bjjson/checkLogin", req, callback, subEnv)
    }

    /**
     * Separate from changeHotelForEbkApp and its 29638 twin: it has different request and response
     * types and is posted to 14003.
     */
    @JvmStatic
    fun changeHotel(ctx: Context, req: ChangeHotelRequestType, callback: EbkSenderCallback<ChangeHotelResponseType>) {
        CtHttpManager.post(ctx, "14003/bjjson/changeHotel", req, callback, subEnv)
    }

    /**
     * Sends the caller's request as built. Only loginApp encodes anything in this object.
     */
    @JvmStatic
    fun sendLoginCodeForEbkApp(ctx: Context, req: SendLoginCodeRequestType, callback: EbkSenderCallback<SendLoginCodeResponseType>) {
        CtHttpManager.post(ctx, "14003/bjjson/sendLoginCodeForEbkApp", req, callback, subEnv)
    }

    /**
     * Unlike loginApp, this encodes nothing, so any encoding of its fields is left to the caller.
     */
    @JvmStatic
    fun loginForEbkApp(ctx: Context, req: LoginForEbkAppRequestType, callback: EbkSenderCallback<LoginForEbkAppResponseType>) {
        CtHttpManager.post(ctx, "14003/bjjson/loginForEbkApp", req, callback, subEnv)
    }

    /**
     * Path-route call to 14003 with a caller-built OperateUnionAccountRequestType.
     */
    @JvmStatic
    fun operateUnionAccount(ctx: Context, req: OperateUnionAccountRequestType, callback: EbkSenderCallback<OperateUnionAccountResponseType>) {
        CtHttpManager.post(ctx, "14003/bjjson/operateUnionAccount", req, callback, subEnv)
    }

    /**
     * Builds its own request, so callers pass only the callback.
     */
    @JvmStatic
    fun getUserRoles(ctx: Context, callback: EbkSenderCallback<GetUserRolesResponseType>) {
        // star is read from Storage when the call is made, not cached, so the request holds
        // whatever Storage returns at that moment.
        val request = GetUserRolesRequestType().apply { star = Storage.getHotelStar() }
        CtHttpManager.post(ctx, "14003/bjjson/getUserRoles", request, callback, subEnv)
    }

    /**
     * Path-route call to 14003 whose reply is read only as EbkBaseResponse.
     */
    @JvmStatic
    fun changeUserRole(ctx: Context, req: ChangeUserRoleRequestType, callback: EbkSenderCallback<EbkBaseResponse>) {
        CtHttpManager.post(ctx, "14003/bjjson/changeUserRole", req, callback, subEnv)
    }

    /**
     * Sends a bare EbkBaseRequest built here to 14003.
     */
    @JvmStatic
    fun getIMLoginAuthCode(ctx: Context, callback: EbkSenderCallback<GetIMLoginAuthCodeResponseType>) {
        val request = EbkBaseRequest()
        CtHttpManager.post(ctx, "14003/bjjson/getIMLoginAuthCode", request, callback, subEnv)
    }

    /**
     * Sends a bare EbkBaseRequest to 14003 and reads only EbkBaseResponse. Repeat calls each build
     * a new request.
     */
    @JvmStatic
    fun imHeartbeatLink(ctx: Context, callback: EbkSenderCallback<EbkBaseResponse>) {
        val request = EbkBaseRequest()
        CtHttpManager.post(ctx, "14003/bjjson/imHeartbeatLink", request, callback, subEnv)
    }

    /**
     * Posts the caller's SaveIMTraceRequest to 14003 and reads only the base response.
     */
    @JvmStatic
    fun saveIMTrace(ctx: Context, req: SaveIMTraceRequest, callback: EbkSenderCallback<EbkBaseResponse>) {
        CtHttpManager.post(ctx, "14003/bjjson/saveIMTrace", req, callback, subEnv)
    }

    /**
     * Builds a new GetHomePageCardsRequestType and posts it to 13999.
     */
    @JvmStatic
    fun getHomePageCards(ctx: Context, callback: EbkSenderCallback<GetHomePageCardsResponseType>) {
        val request = GetHomePageCardsRequestType()
        CtHttpManager.post(ctx, "13999/bjjson/getHomePageCards", request, callback, subEnv)
    }

    /**
     * Posts the caller's request to 13999. The request and response types come from the top model
     * package.
     */
    @JvmStatic
    fun inModuleList(ctx: Context, req: InModuleListRequestType, callback: EbkSenderCallback<InModuleListResponseType>) {
        CtHttpManager.post(ctx, "13999/bjjson/inModuleList", req, callback, subEnv)
    }

    /**
     * Sends a bare EbkBaseRequest to 13999.
     */
    @JvmStatic
    fun showSignInEntrance(ctx: Context, callback: EbkSenderCallback<ShowSignInEntranceResponseType>) {
        val request = EbkBaseRequest()
        CtHttpManager.post(ctx, "13999/bjjson/showSignInEntrance", request, callback, subEnv)
    }

    /**
     * Builds a new GetNoticeRequestType and posts it to 13999.
     */
    @JvmStatic
    fun getNotice(ctx: Context, callback: EbkSenderCallback<GetNoticeResponseType>) {
        val request = GetNoticeRequestType()
        CtHttpManager.post(ctx, "13999/bjjson/getNotice", request, callback, subEnv)
    }

    /**
     * Reads over 13999 with a bare EbkBaseRequest. Data is uploaded through uploadAppExtendData
     * over 24889.
     */
    @JvmStatic
    fun getAppExtendData(ctx: Context, callback: EbkSenderCallback<GetAppExtendDataResponse>) {
        val request = EbkBaseRequest()
        CtHttpManager.post(ctx, "13999/bjjson/getAppExtendData", request, callback, subEnv)
    }

    /**
     * Posts the caller's GetImIndexRequestType to 13999.
     */
    @JvmStatic
    fun getImIndex(ctx: Context, req: GetImIndexRequestType, callback: EbkSenderCallback<GetImIndexResponseType>) {
        CtHttpManager.post(ctx, "13999/bjjson/getImIndex", req, callback, subEnv)
    }

    /**
     * List call on 13999. getTendencyDetailInfo below fetches one entry by noticeId.
     */
    @JvmStatic
    fun getTendencyListInfo(ctx: Context, req: GetTendencyListInfoRequestType, callback: EbkSenderCallback<GetTendencyListInfoResponseType>) {
        CtHttpManager.post(ctx, "13999/bjjson/getTendencyListInfo", req, callback, subEnv)
    }

    /**
     * Builds the request from noticeId alone.
     */
    @JvmStatic
    fun getTendencyDetailInfo(ctx: Context, noticeId: Int, callback: EbkSenderCallback<GetTendencyDetailInfoResponseType>) {
        val request = GetTendencyDetailInfoRequestType(noticeId)
        CtHttpManager.post(ctx, "13999/bjjson/getTendencyDetailInfo", request, callback, subEnv)
    }

    /**
     * QueryBusinessOpportunityTasksRequestType is imported from the response.hotelStatistics
     * package.
     */
    @JvmStatic
    fun queryBusinessOpportunityTasks(ctx: Context, req: QueryBusinessOpportunityTasksRequestType, callback: EbkSenderCallback<QueryBusinessOpportunityTasksResponseType>) {
        CtHttpManager.post(ctx, "13999/bjjson/queryBusinessOpportunityTasks", req, callback, subEnv)
    }

    /**
     * Path-route call to 13999 whose reply is read only as EbkBaseResponse.
     */
    @JvmStatic
    fun followBusinessOpportunityTask(ctx: Context, req: FollowBusinessOpportunityTaskRequestType, callback: EbkSenderCallback<EbkBaseResponse>) {
        CtHttpManager.post(ctx, "13999/bjjson/followBusinessOpportunityTask", req, callback, subEnv)
    }

    /**
     * Path-route call to 13999 whose reply is read only as EbkBaseResponse. It takes its own
     * request type, separate from the follow call above.
     */
    @JvmStatic
    fun replyBusinessOpportunityTask(ctx: Context, req: ReplyBusinessOpportunityTaskRequestType, callback: EbkSenderCallback<EbkBaseResponse>) {
        CtHttpManager.post(ctx, "13999/bjjson/replyBusinessOpportunityTask", req, callback, subEnv)
    }

    /**
     * Read half of a read and modify pair for contact info. Each half has its own request and
     * response types.
     */
    @JvmStatic
    fun getHotelContactInfo(ctx: Context, req: GetHotelContactInfoRequestType, callback: EbkSenderCallback<GetHotelContactInfoResponseType>) {
        CtHttpManager.post(ctx, "13999/bjjson/getHotelContactInfo", req, callback, subEnv)
    }

    /**
     * Modify half of the contact info pair on 13999.
     */
    @JvmStatic
    fun modifyHotelContactInfo(ctx: Context, req: ModifyHotelContactInfoRequestType, callback: EbkSenderCallback<ModifyHotelContactInfoResponseType>) {
        CtHttpManager.post(ctx, "13999/bjjson/modifyHotelContactInfo", req, callback, subEnv)
    }

    /**
     * Read half of the detail info pair on 13999.
     */
    @JvmStatic
    fun getHotelDetailInfo(ctx: Context, req: GetHotelDetailInfoRequestType, callback: EbkSenderCallback<GetHotelDetailInfoResponseType>) {
        CtHttpManager.post(ctx, "13999/bjjson/getHotelDetailInfo", req, callback, subEnv)
    }

    /**
     * Modify half of the detail info pair.
     */
    @JvmStatic
    fun modifyHotelDetailInfo(ctx: Context, req: ModifyHotelDetailInfoRequestType, callback: EbkSenderCallback<ModifyHotelDetailInfoResponseType>) {
        CtHttpManager.post(ctx, "13999/bjjson/modifyHotelDetailInfo", req, callback, subEnv)
    }

    /**
     * Read half of the basic info pair on 13999.
     */
    @JvmStatic
    fun getHotelBasicInfo(ctx: Context, req: GetHotelBasicInfoRequestType, callback: EbkSenderCallback<GetHotelBasicInfoResponseType>) {
        CtHttpManager.post(ctx, "13999/bjjson/getHotelBasicInfo", req, callback, subEnv)
    }

    /**
     * Modify half of the basic info pair.
     */
    @JvmStatic
    fun modifyHotelBasicInfo(ctx: Context, req: ModifyHotelBasicInfoRequestType, callback: EbkSenderCallback<ModifyHotelBasicInfoResponseType>) {
        CtHttpManager.post(ctx, "13999/bjjson/modifyHotelBasicInfo", req, callback, subEnv)
    }

    /**
     * Posts the caller's GetAllHotelPictureRequestType to 13999.
     */
    @JvmStatic
    fun getAllHotelPicture(ctx: Context, req: GetAllHotelPictureRequestType, callback: EbkSenderCallback<GetAllHotelPictureResponseType>) {
        CtHttpManager.post(ctx, "13999/bjjson/getAllHotelPicture", req, callback, subEnv)
    }

    /**
     * Builds a new FetchContactsRequest and posts it to the 13999 fetchContacts path.
     */
    @JvmStatic
    fun sendFetchContactsService(ctx: Context, callback: EbkSenderCallback<FetchContactsResponse>) {
        val request = FetchContactsRequest()
        CtHttpManager.post(ctx, "13999/bjjson/fetchContacts", request, callback, subEnv)
    }

    /**
     * Takes the same request and response types as getTodoNotify above, but posts to getNotify and
     * carries no trace marks.
     */
    @JvmStatic
    fun getNotify(ctx: Context, req: GetNotifyRequestType, callback: EbkSenderCallback<GetNotifyResponseType>) {
        CtHttpManager.post(ctx, "14001/bjjson/getNotify", req, callback, subEnv)
    }

    /**
     * 14001 version. setNotifyRead24889 above uses other types and another service.
     */
    @JvmStatic
    fun setNotifyRead(ctx: Context, req: SetNotifyReadRequestType, callback: EbkSenderCallback<EbkBaseResponse>) {
        CtHttpManager.post(ctx, "14001/bjjson/setNotifyRead", req, callback, subEnv)
    }

    /**
     * 13996 check. The postByRet method getThreePartCommentList fetches the list itself.
     */
    @JvmStatic
    fun getHasThreePartComment(ctx: Context, req: GetHasThreePartCommentRequestType, callback: EbkSenderCallback<GetHasThreePartCommentResponseType>) {
        CtHttpManager.post(ctx, "13996/bjjson/getHasThreePartComment", req, callback, subEnv)
    }

    /**
     * Posts a reply to 13996. deleteCommentReply below removes one with its own request type.
     */
    @JvmStatic
    fun setCommentReply(ctx: Context, req: SetCommentReplyRequestType, callback: EbkSenderCallback<SetCommentReplyResponseType>) {
        CtHttpManager.post(ctx, "13996/bjjson/setCommentReply", req, callback, subEnv)
    }

    /**
     * Posts a caller-built DeleteCommentReplyRequestType to 13996.
     */
    @JvmStatic
    fun deleteCommentReply(ctx: Context, req: DeleteCommentReplyRequestType, callback: EbkSenderCallback<DeleteCommentReplyResponseType>) {
        CtHttpManager.post(ctx, "13996/bjjson/deleteCommentReply", req, callback, subEnv)
    }

    /**
     * Posts the caller's GetHotelFAQRequestType to 13996.
     */
    @JvmStatic
    fun getHotelFAQ(ctx: Context, req: GetHotelFAQRequestType, callback: EbkSenderCallback<GetHotelFAQResponseType>) {
        CtHttpManager.post(ctx, "13996/bjjson/getHotelFAQ", req, callback, subEnv)
    }

    /**
     * Although it sits under 14000, it is sent with subEnv, not getSubEnvOfOrder, and through
     * post, not postByRet.
     */
    @JvmStatic
    fun sendGetHotelAuditOrder4APPService(ctx: Context, req: GetHotelAuditOrder4APPRequest, callback: EbkSenderCallback<GetHotelAuditOrder4APPResponse>) {
        CtHttpManager.post(ctx, "14000/bjjson/getHotelAuditOrder4APP", req, callback, subEnv)
    }

    /**
     * Same routing as sendGetHotelAuditOrder4APPService: the 14000 path with subEnv.
     */
    @JvmStatic
    fun sendGetHotelPreAuditedOrder4APPService(ctx: Context, req: GetHotelPreAuditedOrder4APPRequest, callback: EbkSenderCallback<GetHotelPreAuditedOrder4APPResponse>) {
        CtHttpManager.post(ctx, "14000/bjjson/getHotelPreAuditedOrder4APP", req, callback, subEnv)
    }

    /**
     * Builds its own request from Storage, so callers pass only the callback.
     */
    @JvmStatic
    fun getPaymentType(ctx: Context, callback: EbkSenderCallback<GetPaymentTypeResponse>) {
        // hotelIds is taken from Storage.getSelectedHotelCodes() at call time, so the request
        // reflects the selection held in Storage then.
        val request = GetPaymentTypeRequest().apply { hotelIds = Storage.getSelectedHotelCodes() }
        CtHttpManager.post(ctx, "13998/bjjson/getPaymentType", request, callback, subEnv)
    }

    /**
     * Builds a new GetSettlementPersonRequest and posts it to 13998.
     */
    @JvmStatic
    fun sendSettlementPersonService(ctx: Context, callback: EbkSenderCallback<GetSettlementPersonResponse>) {
        val request = GetSettlementPersonRequest()
        CtHttpManager.post(ctx, "13998/bjjson/getSettlementPerson", request, callback, subEnv)
    }

    /**
     * Wraps the caller's condition in a new GetArticlePageRequestType.
     */
    @JvmStatic
    fun getArticlePage(ctx: Context, condition: GetArticlePageConditionEntity, callback: EbkSenderCallback<GetArticlePageResponseType>) {
        val request = GetArticlePageRequestType().apply { this.condition = condition }
        CtHttpManager.post(ctx, "15210/bjjson/getArticlePage", request, callback, subEnv)
    }

    /**
     * Builds the request from articleId alone. The method name ends in RequestType although it
     * sends a request.
     */
    @JvmStatic
    fun getArticleDetailRequestType(ctx: Context, articleId: Long, callback: EbkSenderCallback<GetArticleDetailResponseType>) {
        val request = GetArticleDetailRequestType().apply { this.articleId = articleId }
        CtHttpManager.post(ctx, "15210/bjjson/getArticleDetail", request, callback, subEnv)
    }

    /**
     * Posts the caller's GetSpecialListRequestType to 15210.
     */
    @JvmStatic
    fun getSpecialList(ctx: Context, req: GetSpecialListRequestType, callback: EbkSenderCallback<GetSpecialListResponseType>) {
        CtHttpManager.post(ctx, "15210/bjjson/getSpecialList", req, callback, subEnv)
    }

    /**
     * The method is named getFindHotActivity, but it posts to the 15210 path getHotActivity.
     */
    @JvmStatic
    fun getFindHotActivity(ctx: Context, req: GetHotActivityRequestType, callback: EbkSenderCallback<GetHotActivityResponseType>) {
        CtHttpManager.post(ctx, "15210/bjjson/getHotActivity", req, callback, subEnv)
    }

    /**
     * Wraps the caller's condition in a new QueryEbkQuestionRequestType. queryMyQuestion below
     * reads into the same response type.
     */
    @JvmStatic
    fun queryEbkQuestion(ctx: Context, condition: QueryEbkQuestionCondition, callback: EbkSenderCallback<QueryEbkQuestionResponseType>) {
        val request = QueryEbkQuestionRequestType().apply { this.condition = condition }
        CtHttpManager.post(ctx, "15210/bjjson/queryEbkQuestion", request, callback, subEnv)
    }

    /**
     * Sets only paging on a new MyQuestionRequestType. The reply shares
     * QueryEbkQuestionResponseType with queryEbkQuestion.
     */
    @JvmStatic
    fun queryMyQuestion(ctx: Context, pageIndex: Int, pageSize: Int, callback: EbkSenderCallback<QueryEbkQuestionResponseType>) {
        // Writes into the condition object that the new request already holds instead of replacing
        // it, so other fields of that condition keep their defaults.
        val request = MyQuestionRequestType().apply { condition.pageIndex = pageIndex; condition.pageSize = pageSize }
        CtHttpManager.post(ctx, "15210/bjjson/queryMyQuestion", request, callback, subEnv)
    }

    /**
     * Wraps the question entity in a new request. The reply is read only as EbkBaseResponse.
     */
    @JvmStatic
    fun setEbkQuestion(ctx: Context, question: EbkQuestionEntity, callback: EbkSenderCallback<EbkBaseResponse>) {
        val request = SetEbkQuestionRequestType().apply { this.question = question }
        CtHttpManager.post(ctx, "15210/bjjson/setEbkQuestion", request, callback, subEnv)
    }

    /**
     * Builds the request from questionId and pageIndex.
     */
    @JvmStatic
    fun getEbkRepliesByQuestionId(ctx: Context, questionId: Long, pageIndex: Int, callback: EbkSenderCallback<GetEbkRepliesByQuestionIdResponseType>) {
        val request = GetEbkRepliesByQuestionIdRequestType().apply { this.questionId = questionId; this.pageIndex = pageIndex }
        CtHttpManager.post(ctx, "15210/bjjson/getEbkRepliesByQuestionId", request, callback, subEnv)
    }

    /**
     * The method name says setReplyQuestion, but it posts to setEbkReply with the reply wrapped in
     * a new request.
     */
    @JvmStatic
    fun setReplyQuestion(ctx: Context, reply: EbkReplyEntity, callback: EbkSenderCallback<EbkBaseResponse>) {
        val request = SetEbkReplyRequestType().apply { this.reply = reply }
        CtHttpManager.post(ctx, "15210/bjjson/setEbkReply", request, callback, subEnv)
    }

    /**
     * Builds the request from replyId alone.
     */
    @JvmStatic
    fun acceptReply(ctx: Context, replyId: Long, callback: EbkSenderCallback<AcceptReplyResponseType>) {
        val request = AcceptReplyRequestType(replyId)
        CtHttpManager.post(ctx, "15210/bjjson/acceptReply", request, callback, subEnv)
    }

    /**
     * Builds its request from pageIndex and the current time.
     */
    @JvmStatic
    fun queryEbkReplies(ctx: Context, pageIndex: Int, callback: EbkSenderCallback<QueryEbkRepliesResponseType>) {
        // Only pageIndex is named in the condition, so its other parameters take their defaults.
        // Calendar.getInstance() captures the moment of the call in the device's default time
        // zone, wrapped in RetGMTCalendar.
        val request = QueryEbkRepliesRequestType(QueryEbkRepliesCondition(pageIndex = pageIndex), RetGMTCalendar(Calendar.getInstance()))
        CtHttpManager.post(ctx, "15210/bjjson/queryEbkReplies", request, callback, subEnv)
    }

    /**
     * The object itself, for the callers that reach the sender as EbkSender.instance().
     */
    @JvmStatic
    fun instance(): EbkSender = this

    /**
     * Sent to 14000 with subEnv through post, like the other 4APP audit calls.
     */
    @JvmStatic
    fun sendAuditOrder4APPService(ctx: Context, req: AuditOrder4APPRequest, callback: EbkSenderCallback<AuditOrder4APPResponse>) {
        CtHttpManager.post(ctx, "14000/bjjson/auditOrder4APP", req, callback, subEnv)
    }

    /**
     * First of four promotion calls posted to 14002 with caller-built requests.
     */
    @JvmStatic
    fun sendGetPromotionList4APPService(ctx: Context, req: PromotionList4APPRequest, callback: EbkSenderCallback<PromotionList4APPResponse>) {
        CtHttpManager.post(ctx, "14002/bjjson/getPromotionList4APP", req, callback, subEnv)
    }

    /**
     * 14002 call whose reply is read only as EbkBaseResponse.
     */
    @JvmStatic
    fun sendCheckPromotionPrice4APPService(ctx: Context, req: CheckPromotionPrice4APPRequest, callback: EbkSenderCallback<EbkBaseResponse>) {
        CtHttpManager.post(ctx, "14002/bjjson/checkPromotionPrice4APP", req, callback, subEnv)
    }

    /**
     * 14002 call read into CreatePromotion4APPResponse.
     */
    @JvmStatic
    fun sendCreatePromotion4APPService(ctx: Context, req: CreatePromotion4APPRequest, callback: EbkSenderCallback<CreatePromotion4APPResponse>) {
        CtHttpManager.post(ctx, "14002/bjjson/createPromotion4APP", req, callback, subEnv)
    }

    /**
     * 14002 call whose reply is read only as EbkBaseResponse.
     */
    @JvmStatic
    fun sendDeletePromotion4APPService(ctx: Context, req: DeletePromotion4APPRequest, callback: EbkSenderCallback<EbkBaseResponse>) {
        CtHttpManager.post(ctx, "14002/bjjson/deletePromotion4APP", req, callback, subEnv)
    }

    /**
     * First of five statistics calls. They post to 13996, the same service number as the comment
     * calls, and each has its own request and response type.
     */
    @JvmStatic
    fun sendGetHotelActualIndexInfoService(ctx: Context, req: GetHotelActualIndexInfoRequest, callback: EbkSenderCallback<GetHotelActualIndexInfoResponse>) {
        CtHttpManager.post(ctx, "13996/bjjson/getHotelActualIndexInfo", req, callback, subEnv)
    }

    /**
     * 13996 statistics call with GetHotelBookingIndexInfoRequest.
     */
    @JvmStatic
    fun sendGetHotelBookingIndexInfoService(ctx: Context, req: GetHotelBookingIndexInfoRequest, callback: EbkSenderCallback<GetHotelBookingIndexInfoResponse>) {
        CtHttpManager.post(ctx, "13996/bjjson/getHotelBookingIndexInfo", req, callback, subEnv)
    }

    /**
     * 13996 statistics call with GetHotelTrafficIndexInfoRequest.
     */
    @JvmStatic
    fun sendGetHotelTrafficIndexInfoService(ctx: Context, req: GetHotelTrafficIndexInfoRequest, callback: EbkSenderCallback<GetHotelTrafficIndexInfoResponse>) {
        CtHttpManager.post(ctx, "13996/bjjson/getHotelTrafficIndexInfo", req, callback, subEnv)
    }

    /**
     * 13996 statistics call with GetHotelServiceScoreInfoRequest.
     */
    @JvmStatic
    fun sendGetHotelServiceScoreInfoService(ctx: Context, req: GetHotelServiceScoreInfoRequest, callback: EbkSenderCallback<GetHotelServiceScoreInfoResponse>) {
        CtHttpManager.post(ctx, "13996/bjjson/getHotelServiceScoreInfo", req, callback, subEnv)
    }

    /**
     * 13996 statistics call with GetHotelDeductionInfoRequest, read into
     * GetHotelDeductionInfoResponse.
     */
    @JvmStatic
    fun sendGetHotelDeductionInfoService(ctx: Context, req: GetHotelDeductionInfoRequest, callback: EbkSenderCallback<GetHotelDeductionInfoResponse>) {
        CtHttpManager.post(ctx, "13996/bjjson/getHotelDeductionInfo", req, callback, subEnv)
    }
}
