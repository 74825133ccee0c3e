/*
 * Singleton gateway for chat HTTP calls. Each method posts one request to a fixed service path and
 * delivers the result through the caller's callback; no method returns a result. Paths under 24521
 * go through the static CtHttpManager.post with an EbkSenderCallback. Paths under 14851 go through
 * CtHttpManager.INSTANCE.postIM with a RetSenderCallback. Every call passes getSubEnv() last, so
 * test builds send all requests to one sub-environment and other builds pass null.
 */
package com.chat.sender;

import android.content.Context;

import com.Hotel.MinoTro.sender.CtHttpManager;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.request.GetIMUnreadCountRequestType;
import com.Hotel.MinoTro.sender.model.request.InitImBasicDataRequestType;
import com.Hotel.MinoTro.sender.model.request.imbff.EbkIMBFFRequest;
import com.Hotel.MinoTro.sender.model.request.imbff.GetMessageListByGroupRequestType;
import com.Hotel.MinoTro.sender.model.request.imbff.GetQuickReplyList2Request;
import com.Hotel.MinoTro.sender.model.request.imbff.QueryImGroupInfoRequestType;
import com.Hotel.MinoTro.sender.model.request.imbff.ReceiveImMessageListRequest;
import com.Hotel.MinoTro.sender.model.request.imbff.SendIMMessageRequest;
import com.Hotel.MinoTro.sender.model.request.imbff.SetHotelCustomerBlackListRequest;
import com.Hotel.MinoTro.sender.model.response.im.GetIMUnreadCountResponseType;
import com.Hotel.MinoTro.sender.model.response.im.InitIMBasicDataResponseType;
import com.Hotel.MinoTro.sender.model.response.im.getImScoreOptions.GetImScoreOptionsResponse;
import com.Hotel.MinoTro.sender.model.response.im.getQuickReplyList.GetQuickReplyListResponse;
import com.Hotel.MinoTro.sender.model.response.im.queryGroupInfoV2.QueryGroupInfoV2Response;
import com.Hotel.MinoTro.sender.model.response.im.queryImGroupInfo.QueryImGroupInfoResponse;
import com.Hotel.MinoTro.sender.model.response.im.queryMessageListByGroupId.QueryMessageListByGroupIdResponse;
import com.Hotel.MinoTro.sender.model.response.im.receiveImMessageList.ReceiveImMessageListResponse;
import com.Hotel.MinoTro.sender.model.response.im.sendImMessageBody.SendIMMessageResponse;
import com.Hotel.MinoTro.sender.model.response.im.setHotelCustomerBlackList.SetHotelCustomerBlackListResponse;
import com.android.common.app.FEbkBaseApplicationImpl;
import com.chat.EbkChatLogin;
import com.chat.util.EbkChatStorage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import common.android.sender.retrofit2.callback.RetSenderCallback;

import ctrip.android.imlib.sdk.IMSDK;
import ctrip.foundation.util.JsonUtils;
import ctrip.foundation.util.LogUtil;

public class EbkChatSender {
	/**
	 * Key of a locally saved sub-environment override. getSubEnv reads it only in test builds, so
	 * saving it has no effect in other builds.
	 */
	public static final String KEY_CUSTOM_SUB_ENV_IM = "EbkApp_CustomSubEnv_IM"; //自定义二级环境
	/**
	 * Hot-patch hook that the PatchProxy checks below consult.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Holder idiom. The JVM builds INSTANCE when SingletonHolder is first touched, which is the
	 * first instance() call. Class initialisation makes this thread-safe without locks.
	 */
	public static class SingletonHolder {
		public static ChangeQuickRedirect changeQuickRedirect;
		private static final EbkChatSender INSTANCE;

		static {
			AppMethodBeat.i(6121);
			INSTANCE = new EbkChatSender();
			AppMethodBeat.o(6121);
		}

		private SingletonHolder() {
		}
	}

	/**
	 * If a hot patch handles this method, its result is returned and the holder is never read.
	 * Otherwise the one lazily built instance is returned. AppMethodBeat.i and AppMethodBeat.o
	 * bracket the body for method tracing and must stay paired on every return path.
	 */
	public static EbkChatSender instance() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6314, new Class[0]);
		if (result.isSupported) {
			return (EbkChatSender) result.result;
		}
		AppMethodBeat.i(6118);
		EbkChatSender instance = EbkChatSender.SingletonHolder.INSTANCE;
		AppMethodBeat.o(6118);
		return instance;
	}

	/**
	 * Private, so SingletonHolder is the only place an instance is created.
	 */
	private EbkChatSender() {
		super();
	}

	/**
	 * Returns the sub-environment name used for every request. Outside test builds it returns
	 * null. In a test build it returns the value saved under KEY_CUSTOM_SUB_ENV_IM if one exists,
	 * and fat2 otherwise. Example: a test build with nothing saved gives fat2, and a production
	 * build gives null whatever is stored.
	 */
	public static String getSubEnv() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6315, new Class[0]);
		if (result.isSupported) {
			return (String) result.result;
		}
		AppMethodBeat.i(6129);
		if (IMSDK.isTest()) { //fat环境默认值是fat2
			String defaultSubEnv = "fat2";
			// contains is checked first, so a missing key keeps fat2 instead of whatever getString
			// would give for an absent key.
			if (EbkChatStorage.contains(KEY_CUSTOM_SUB_ENV_IM)) { //判断是否保存了本地配置
				defaultSubEnv = EbkChatStorage.getString(FEbkBaseApplicationImpl.mContext, KEY_CUSTOM_SUB_ENV_IM);
			}

			// Each return has its own AppMethodBeat.o before it, which keeps the begin and end
			// marks balanced on both paths.
			AppMethodBeat.o(6129);
			return defaultSubEnv;
		}
		AppMethodBeat.o(6129);
		return null;
	}

	/**
	 * 原因联动FAQ列表
	 */
	public void getBuAssociateFaq(Context context, GetBuAssociateFaqRequestType req, EbkSenderCallback<GetBuAssociateFaqResponseType> callback) {
		// If a hot patch handles the call, the method returns here and posts nothing. The same
		// check opens every 24521 method except getEbkBizTypeAuthority.
		if (PatchProxy.proxy(new Object[]{context, req, callback}, this, changeQuickRedirect, false, 6316, new Class[]{Context.class, GetBuAssociateFaqRequestType.class, EbkSenderCallback.class}).isSupported) {
			return;
		}
		AppMethodBeat.i(6139);
		// req arrives with userId and a random msgId already set by its constructor. The caller
		// adds bizType, inputTxt and sessionId.
		CtHttpManager.post(context, "24521/json/getBuAssociateFaq", req, callback, getSubEnv());
		AppMethodBeat.o(6139);
	}

	/**
	 * 初始化im基础数据
	 */
	public void initImBasicData(Context context, EbkSenderCallback<InitIMBasicDataResponseType> callback) {
		if (PatchProxy.proxy(new Object[]{context, callback}, this, changeQuickRedirect, false, 6317, new Class[]{Context.class, EbkSenderCallback.class}).isSupported) {
			return;
		}
		AppMethodBeat.i(6148);
		// The request object is built here, so callers pass only a context and a callback. The
		// response comes back on the callback, not as a return value.
		CtHttpManager.post(context, "24521/json/initImBasicData", new InitImBasicDataRequestType(), callback, getSubEnv());
		AppMethodBeat.o(6148);
	}

	/**
	 * im未读信息总数
	 */
	public void imGetUnreadCount(Context context, EbkSenderCallback<GetIMUnreadCountResponseType> callback) {
		if (PatchProxy.proxy(new Object[]{context, callback}, this, changeQuickRedirect, false, 6318, new Class[]{Context.class, EbkSenderCallback.class}).isSupported) {
			return;
		}
		AppMethodBeat.i(6161);
		// Same shape as initImBasicData: a fresh request with no parameters, with the result
		// delivered only through the callback.
		CtHttpManager.post(context, "24521/json/imGetUnreadCount", new GetIMUnreadCountRequestType(), callback, getSubEnv());
		AppMethodBeat.o(6161);
	}

	/**
	 * 查询群聊信息
	 */
	public void queryImGroupInfo(Context context, String bizType, String groupId, EbkSenderCallback<QueryImGroupInfoResponse> callback) {
		if (PatchProxy.proxy(new Object[]{context, bizType, groupId, callback}, this, changeQuickRedirect, false, 6319, new Class[]{Context.class, String.class, String.class, EbkSenderCallback.class}).isSupported) {
			return;
		}
		AppMethodBeat.i(6172);
		QueryImGroupInfoRequestType req = new QueryImGroupInfoRequestType();
		req.setBizType(bizType);
		//b2o类型不填写groupId
		if (!EbkChatLogin.isb2o(bizType)) {
			req.setGroupId(groupId);
		}
		CtHttpManager.post(context, "24521/json/queryImGroupInfo", req, callback, getSubEnv());
		AppMethodBeat.o(6172);
	}

	/**
	 * 根据bizType和GroupId获取群信息
	 */
	public void queryGroupInfoV2(Context context, String bizType, String groupId, EbkSenderCallback<QueryGroupInfoV2Response> callback) {
		if (PatchProxy.proxy(new Object[]{context, bizType, groupId, callback}, this, changeQuickRedirect, false, 6320, new Class[]{Context.class, String.class, String.class, EbkSenderCallback.class}).isSupported) {
			return;
		}
		AppMethodBeat.i(6187);
		// Unlike queryImGroupInfo, this sets groupId for every bizType, b2o included. Both
		// endpoints use the same request type.
		QueryImGroupInfoRequestType req = new QueryImGroupInfoRequestType();
		req.setBizType(bizType);
		req.setGroupId(groupId);
		// Logs the whole request as JSON at debug level before it is posted.
		LogUtil.d("queryGroupInfoV2 req" + JsonUtils.toJson(req));
		CtHttpManager.post(context, "24521/json/queryGroupInfoV2", req, callback, getSubEnv());
		AppMethodBeat.o(6187);
	}

	/**
	 * 获取消息不一定未读
	 */
	public void queryMessageListByGroupId(Context context, GetMessageListByGroupRequestType req, EbkSenderCallback<QueryMessageListByGroupIdResponse> callback) {
		if (PatchProxy.proxy(new Object[]{context, req, callback}, this, changeQuickRedirect, false, 6321, new Class[]{Context.class, GetMessageListByGroupRequestType.class, EbkSenderCallback.class}).isSupported) {
			return;
		}
		AppMethodBeat.i(6195);
		// The caller builds the complete request; this method adds only the path and the
		// sub-environment.
		CtHttpManager.post(context, "24521/json/queryMessageListByGroupId", req, callback, getSubEnv());
		AppMethodBeat.o(6195);
	}

	/**
	 * 获取消息列表
	 */
	public void receiveImMessageList(Context context, ReceiveImMessageListRequest req, EbkSenderCallback<ReceiveImMessageListResponse> callback) {
		if (PatchProxy.proxy(new Object[]{context, req, callback}, this, changeQuickRedirect, false, 6322, new Class[]{Context.class, ReceiveImMessageListRequest.class, EbkSenderCallback.class}).isSupported) {
			return;
		}
		AppMethodBeat.i(6205);
		CtHttpManager.post(context, "24521/json/receiveImMessageList", req, callback, getSubEnv());
		AppMethodBeat.o(6205);
	}

	/**
	 * 发送中台消息
	 */
	public void sendImMessageBody(Context context, SendIMMessageRequest req, EbkSenderCallback<SendIMMessageResponse> callback) {
		if (PatchProxy.proxy(new Object[]{context, req, callback}, this, changeQuickRedirect, false, 6323, new Class[]{Context.class, SendIMMessageRequest.class, EbkSenderCallback.class}).isSupported) {
			return;
		}
		AppMethodBeat.i(6216);
		// Outgoing messages are posted through this path. The server's reply and any failure come
		// back only through the callback.
		CtHttpManager.post(context, "24521/json/sendImMessageBody", req, callback, getSubEnv());
		AppMethodBeat.o(6216);
	}



	/**
	 * 设置对话拉黑
	 */
	public void setHotelCustomerBlackList(Context context, SetHotelCustomerBlackListRequest req, EbkSenderCallback<SetHotelCustomerBlackListResponse> callback) {
		if (PatchProxy.proxy(new Object[]{context, req, callback}, this, changeQuickRedirect, false, 6324, new Class[]{Context.class, SetHotelCustomerBlackListRequest.class, EbkSenderCallback.class}).isSupported) {
			return;
		}
		AppMethodBeat.i(6228);
		// This posts to the V2 service, even though the method name has no V2 suffix.
		CtHttpManager.post(context, "24521/json/setHotelCustomerBlackListV2", req, callback, getSubEnv());
		AppMethodBeat.o(6228);
	}

	/**
	 * 获取评价选项
	 */
	public void getImScoreOptions(Context context, EbkSenderCallback<GetImScoreOptionsResponse> callback) {
		if (PatchProxy.proxy(new Object[]{context, callback}, this, changeQuickRedirect, false, 6326, new Class[]{Context.class, EbkSenderCallback.class}).isSupported) {
			return;
		}
		AppMethodBeat.i(6248);
		// Posts a bare EbkIMBFFRequest; this method sets none of its fields.
		CtHttpManager.post(context, "24521/json/getImScoreOptions", new EbkIMBFFRequest(), callback, getSubEnv());
		AppMethodBeat.o(6248);
	}

	/**
	 * 获取快捷回复列表
	 */
	public void getQuickReplyList2(Context context, EbkSenderCallback<GetQuickReplyListResponse> callback) {
		if (PatchProxy.proxy(new Object[]{context, callback}, this, changeQuickRedirect, false, 6325, new Class[]{Context.class, EbkSenderCallback.class}).isSupported) {
			return;
		}
		AppMethodBeat.i(6239);
		// Builds its own GetQuickReplyList2Request, so callers pass only the callback.
		CtHttpManager.post(context, "24521/json/getQuickReplyList2", new GetQuickReplyList2Request(), callback, getSubEnv());
		AppMethodBeat.o(6239);
	}

	/**
	 * 卡片操作: the guest's choice on a card (actionCode, the card's guid, the inputs chosen), sent
	 * through the IM channel.
	 */
	public void cardActionHandle(Context context, CardActionHandleRequestType req, RetSenderCallback<EbkChatBaseResponse> callback) {
		// From here on, methods skip the hot-patch check and the trace markers. They post through
		// postIM on the CtHttpManager instance, with a RetSenderCallback typed to the expected
		// response.
		CtHttpManager.INSTANCE.postIM(context, "14851/json/cardActionHandle", req, callback, getSubEnv());
	}

	/**
	 * 根据uid查询订单: the guest's orders, for the order list dialog.
	 */
	public void searchOrderByUid(Context context, SearchOrderByUidRequestType req, RetSenderCallback<SearchOrderByUidResponseType> callback) {
		// The caller fills req; this method only chooses the path and the sub-environment.
		CtHttpManager.INSTANCE.postIM(context, "14851/json/searchOrderByUid", req, callback, getSubEnv());
	}

	/**
	 * 发送订单卡片: sends the chosen order as a card into the chat.
	 */
	public void appSendImOrderCard(Context context, AppSendImOrderCardRequestType req, RetSenderCallback<AppSendImOrderCardResponseType> callback) {
		CtHttpManager.INSTANCE.postIM(context, "14851/json/appSendImOrderCard", req, callback, getSubEnv());
	}

	/**
	 * im手机号绑定: saves the phone that chat reminders go to.
	 */
	public void saveImPhone(Context context, SaveImPhoneRequestType req, RetSenderCallback<SaveImPhoneResponseType> callback) {
		CtHttpManager.INSTANCE.postIM(context, "14851/json/saveImPhone", req, callback, getSubEnv());
	}

	/**
	 * 获取会话列表: the sessions of the logged-in staff, with a request that sets no fields.
	 */
	public void getImSessionList(Context context, RetSenderCallback<GetImSessionListResponseType> callback) {
		// Delegates to the three-argument overload with an empty request, so both forms post to
		// the same path.
		getImSessionList(context, new GetImSessionListRequestType(), callback);
	}

	public void getImSessionList(Context context, GetImSessionListRequestType req, RetSenderCallback<GetImSessionListResponseType> callback) {
		// The path starts with a capital G and is sent exactly as written. QueryMessageTranslation
		// below does the same.
		CtHttpManager.INSTANCE.postIM(context, "14851/json/GetImSessionList", req, callback, getSubEnv());
	}

	/**
	 * 会话列表(按群): the sessions of one group.
	 */
	public void getImSessionListByGroupId(Context context, GetImSessionListByGroupIdRequestType req, RetSenderCallback<GetImSessionListByGroupIdResponseType> callback) {
		CtHttpManager.INSTANCE.postIM(context, "14851/json/getImSessionListByGroupId", req, callback, getSubEnv());
	}

	/**
	 * 系统消息: the IM plus (system) messages.
	 */
	public void getImPlusMessages(Context context, GetImPlusMessagesRequestType req, RetSenderCallback<GetImPlusMessagesResponseType> callback) {
		CtHttpManager.INSTANCE.postIM(context, "14851/json/getImPlusMessages", req, callback, getSubEnv());
	}

	/**
	 * 历史会话: the closed sessions.
	 */
	public void getImSessionHistoryList(Context context, GetImSessionHistoryListRequestType req, RetSenderCallback<GetImSessionHistoryListResponseType> callback) {
		CtHttpManager.INSTANCE.postIM(context, "14851/json/getImSessionHistoryList", req, callback, getSubEnv());
	}

	/**
	 * 创建im用户: makes the staff's IM account.
	 */
	public void createEBKIMUser(Context context, APPCreateEBKIMUserRequestType req, RetSenderCallback<APPCreateEBKIMUserResponseType> callback) {
		CtHttpManager.INSTANCE.postIM(context, "14851/json/appCreateEBKIMUserResponseType", req, callback, getSubEnv());
	}

	/**
	 * 更新user-center权益信息: the staff's member info for the user center.
	 */
	public void changeMemberInfoToUserCenter(Context context, APPChangeMemberInfoToUserCenterRequestType req, RetSenderCallback<APPChangeMemberInfoToUserCenterResponseType> callback) {
		CtHttpManager.INSTANCE.postIM(context, "14851/json/appChangeMemberInfoToUserCenter", req, callback, getSubEnv());
	}

	/**
	 * 获取自动问答列表: the automatic answers set for the hotel.
	 */
	public void getIMAutoQA(Context context, GetIMAutoQARequest req, RetSenderCallback<GetIMAutoQAResponse> callback) {
		// The method name and the path differ: getIMAutoQA posts to getImQuestionAnswerList.
		CtHttpManager.INSTANCE.postIM(context, "14851/json/getImQuestionAnswerList", req, callback, getSubEnv());
	}

	/**
	 * 结束会话.
	 */
	public void closeSession(Context context, CloseSessionRequestType req, RetSenderCallback<CloseSessionResponseType> callback) {
		CtHttpManager.INSTANCE.postIM(context, "14851/json/closeSession", req, callback, getSubEnv());
	}

	/**
	 * 开始会话: opens (or finds) the IM plus session with a guest.
	 */
	public void startChatIMPlus(Context context, ImStartChatRequestType req, RetSenderCallback<ImStartChatResponseType> callback) {
		// startChatIMPlusB2O below posts a different request type to a different path.
		CtHttpManager.INSTANCE.postIM(context, "14851/json/imStartChat", req, callback, getSubEnv());
	}

	/**
	 * 开始会话(B2O): the hotel starts a session with a guest.
	 */
	public void startChatIMPlusB2O(Context context, APPImStartChatB2ORequestType req, RetSenderCallback<APPImStartChatB2OResponseType> callback) {
		CtHttpManager.INSTANCE.postIM(context, "14851/json/appImStartChatB2O", req, callback, getSubEnv());
	}

	/**
	 * AI助手消息.
	 */
	public void sendAIChatMessage(Context context, APPSendAIChatMessageRequestType req, RetSenderCallback<APPSendAIChatMessageResponseType> callback) {
		// AI messages and robot messages post to separate paths with separate request types.
		CtHttpManager.INSTANCE.postIM(context, "14851/json/appSendAIChatMessage", req, callback, getSubEnv());
	}

	/**
	 * 机器人消息.
	 */
	public void sendRobotChatMessage(Context context, APPSendRobotChatMessageRequestType req, RetSenderCallback<APPSendRobotChatMessageResponseType> callback) {
		CtHttpManager.INSTANCE.postIM(context, "14851/json/appSendRobotChatMessage", req, callback, getSubEnv());
	}

	/**
	 * 会话评分.
	 */
	public void imPostScore(Context context, ImPostScoreRequestType req, RetSenderCallback<ImPostScoreResponseType> callback) {
		CtHttpManager.INSTANCE.postIM(context, "14851/json/imPostScore", req, callback, getSubEnv());
	}

	/**
	 * 会话状态.
	 */
	public void checkChatStatus(Context context, APPCheckChatStatusRequestType req, RetSenderCallback<APPCheckChatStatusResponseType> callback) {
		CtHttpManager.INSTANCE.postIM(context, "14851/json/appCheckChatStatus", req, callback, getSubEnv());
	}

	/**
	 * 当前员工的eid.
	 */
	public void getEid(Context context, APPGetEidRequestType req, RetSenderCallback<APPGetEidResponseType> callback) {
		CtHttpManager.INSTANCE.postIM(context, "14851/json/appGetEid", req, callback, getSubEnv());
	}

	/**
	 * 文本风控: checks a text before it is sent.
	 */
	public void imTextRiskControl(Context context, ImTextRiskControlRequestType req, RetSenderCallback<ImTextRiskControlResponseType> callback) {
		// This only posts the check. Nothing here links its result to sendImMessageBody, so any
		// gating of a send has to happen in the caller's callback.
		CtHttpManager.INSTANCE.postIM(context, "14851/json/imTextRiskControl", req, callback, getSubEnv());
	}

	/**
	 * DID消息.
	 */
	public void sendDIDMsg(Context context, SendDIDMsgRequestType req, RetSenderCallback<SendDIDMsgResponseType> callback) {
		CtHttpManager.INSTANCE.postIM(context, "14851/json/sendDIDMsg", req, callback, getSubEnv());
	}

	/**
	 * 消息翻译.
	 */
	public void queryMessageTranslation(Context context, QueryMessageTranslationRequestType req, RetSenderCallback<QueryMessageTranslationResponseType> callback) {
		CtHttpManager.INSTANCE.postIM(context, "14851/json/QueryMessageTranslation", req, callback, getSubEnv());
	}

	/**
	 * 已读时间: the time of the last message seen.
	 */
	public void updateLastMsgTime(Context context, UpdateLastMsgTimeRequestType req, RetSenderCallback<EbkChatBaseResponse> callback) {
		// Uses EbkChatBaseResponse as its callback type, the same as cardActionHandle.
		CtHttpManager.INSTANCE.postIM(context, "14851/json/updateLastMsgTime", req, callback, getSubEnv());
	}

	/**
	 * 员工状态: the staff's online state, with a request that sets no fields.
	 */
	public void getHotelStaffStatusInfo(Context context, RetSenderCallback<GetHotelStaffStatusInfoResponseType> callback) {
		// Like the short form of getImSessionList, the request is created here with no fields set.
		CtHttpManager.INSTANCE.postIM(context, "14851/json/getHotelStaffStatusInfo", new GetHotelStaffStatusInfoRequestType(), callback, getSubEnv());
	}

	/**
	 * 业务线权限 (IM BFF): what the hotel may do in the given chat business lines.
	 */
	public void getEbkBizTypeAuthority(Context context, GetEbkBizTypeAuthorityRequestType req, EbkSenderCallback<GetEbkBizTypeAuthorityResponseType> callback) {
		// Back on the 24521 channel with an EbkSenderCallback, but without the hot-patch check or
		// the trace markers used by the other 24521 methods.
		CtHttpManager.post(context, "24521/json/getEbkBizTypeAuthority", req, callback, getSubEnv());
	}
}
