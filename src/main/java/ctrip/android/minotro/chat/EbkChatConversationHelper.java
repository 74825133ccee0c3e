/*
 * Turns IM SDK conversations into ChatListModel rows for a conversation list, and builds the
 * one-line preview shown under each row. For each conversation, chatListModelChange copies the
 * basic fields and fills in the unread count and the last message. It passes that message through
 * appendMessage to getMessageContent, which picks a preview string by content class and may switch
 * off the sender prefix. getNickName then resolves a group sender's name and adds newly fetched
 * members to the shared EbkChatMessageHelper cache. buildSenderLastMessage later joins an unread
 * prefix, the nickname and the preview; pinned partner ids go into the shared Constants set.
 */
package ctrip.android.minotro.chat;

import android.text.TextUtils;

import com.android.app.helper.EbkSharkHelper;

import ctrip.android.imkit.utils.Constants;
import ctrip.android.imkit.utils.Utils;
import ctrip.android.imkit.viewmodel.ChatListModel;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.config.IMSDKConfig;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.constant.MessageType;
import ctrip.android.imlib.sdk.conversation.IMConversationService;
import ctrip.android.imlib.sdk.group.IMGroupService;
import ctrip.android.imlib.sdk.login.IMLoginService;
import ctrip.android.imlib.sdk.model.IMAudioMessage;
import ctrip.android.imlib.sdk.model.IMCardMessage;
import ctrip.android.imlib.sdk.model.IMConversation;
import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMCustomSysMessage;
import ctrip.android.imlib.sdk.model.IMGroupMember;
import ctrip.android.imlib.sdk.model.IMImageMessage;
import ctrip.android.imlib.sdk.model.IMLocationMessage;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.model.IMRemindMessage;
import ctrip.android.imlib.sdk.model.IMSystemMessage;
import ctrip.android.imlib.sdk.model.IMTextMessage;
import ctrip.android.imlib.sdk.ubt.CTChatLogWriteUtil;
import ctrip.android.imlib.sdk.utils.StringUtil;
import ctrip.foundation.FoundationContextHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class EbkChatConversationHelper {

	/**
	 * Thin pass-through to the conversation service; the service takes the callback before the
	 * auto-translation flag, so the argument order differs from this method's.
	 */
	public static <T> void markLocalMessagesReadInConversation(String conversationId, boolean canceledAutoTranslation, IMResultCallBack<T> callback) {
		IMSDK.getService(IMConversationService.class).markLocalMessagesReadInConversation(conversationId, callback, canceledAutoTranslation);
	}

	public static <T> void sendReadReceiptRequest(String partnerId, IMResultCallBack<T> callback) {
		IMSDK.getService(IMConversationService.class).sendReadReceiptRequest(partnerId, callback);
	}


	/**
	 * Builds one model per conversation in input order, and returns an empty list rather than null
	 * for null or empty input. Several steps call the conversation service synchronously for each
	 * row.
	 */
	public static List<ChatListModel> chatListModelChange(List<IMConversation> conversationList) {
		List<ChatListModel> chatListModels = new ArrayList<>();
		if (conversationList == null || conversationList.isEmpty()) {
			return chatListModels;
		}

		for (IMConversation conversation : conversationList) {
			ChatListModel chatListModel = new ChatListModel();
			chatListModel.setType(conversation.getType());
			chatListModel.setOwnerId(conversation.getOwnerId());
			chatListModel.setPartnerId(conversation.getPartnerId());
			chatListModel.setAvatarUrl(conversation.getAvatarUrl());

			// A partner with no display title is shown by its partner id after
			// StringUtil.encryptUID, so the title is never left empty when the partner id is set.
			String title = TextUtils.isEmpty(conversation.getDisplayTitle()) ? StringUtil.encryptUID(conversation.getPartnerId()) : conversation.getDisplayTitle();
			chatListModel.setTitle(title);
			chatListModel.setBlock(conversation.getIsBlock());
			chatListModel.setCreateTime(conversation.getCreateTime());
			chatListModel.setLastActivityTime(conversation.getLastActivityTime());

			chatListModel.setConversationBizType(conversation.getBizType());

			// Pinning is only evaluated in the main app; any non-empty topAtTime counts as pinned,
			// and the partner id is also recorded in Constants' shared top-conversation set.
			if (IMSDKConfig.isMainApp()) {
				boolean isConversationTop = !TextUtils.isEmpty(conversation.getTopAtTime());
				chatListModel.setTop(isConversationTop);
				if (isConversationTop) {
					Constants.addTopConversationID(chatListModel.getPartnerId());
				}
			}

			chatListModel.setUnReadCount(conversation.getUnReadCount());
			// A zero count from the conversation object is not trusted; the service is asked to
			// count unread messages for that partner instead.
			if (chatListModel.getUnReadCount() == 0) {
				chatListModel.setUnReadCount(IMSDK.getService(IMConversationService.class).unReadMessageCountInConversation(conversation.getPartnerId()));
			}

			IMMessage message = conversation.getChatMessage();

			if (message == null) {
				// fall back to the latest stored message of the conversation
				List<IMMessage> messages = IMSDK.getService(IMConversationService.class).messagesInConversation(conversation.getPartnerId(), null, 1);
				if (messages != null && messages.size() > 0) {
					message = messages.get(0);
				}
			}

			if (message != null) {
				// This must run before the isNeedSender check below, because getMessageContent
				// clears needSender for system-type content, which suppresses the nickname for
				// those rows.
				chatListModel.setMessage(appendMessage(chatListModel, message).getText());
				// A null thread id is stored as an empty string so later readers never see null.
				chatListModel.setThreadId(message.getThreadId() == null ? "" : message.getThreadId());
			}

			if (chatListModel.isNeedSender()) {
				chatListModel.setNickName(getNickName(conversation));
			}

			// Both thread fields are filled even without thread info: the subtitle becomes empty
			// and the link comes from Utils.getThreadUrl given null.
			chatListModel.setThreadSubTitle(conversation.getMessageThreadInfo() == null ? "" : conversation.getMessageThreadInfo().getSubject());
			chatListModel.setThreadLinkUrl(Utils.getThreadUrl(conversation.getMessageThreadInfo()));

			chatListModels.add(chatListModel);
		}

		return chatListModels;
	}

	/**
	 * Returns an empty string unless the conversation is a group chat whose cached last message
	 * has a non-empty sender who is not the current account. The member is looked up first in the
	 * shared cache, then through the group service; a member found that way is appended to the
	 * cache for later rows.
	 */
	public static String getNickName(IMConversation conversation) {
		String nickName = "";
		String messageUserID = "";
		IMMessage message = conversation.getChatMessage();
		if (message != null) {
			messageUserID = message.getSenderJId();
		}
		if ("message_center".equalsIgnoreCase(conversation.getType())) {
			return nickName;
		}
		// Only "chat" and "groupchat" (case-insensitive) are mapped specially; any other type
		// becomes NORMAL and so gets no nickname.
		ConversationType conversationType = "chat".equalsIgnoreCase(conversation.getType()) ? ConversationType.CHAT : (("groupchat".equalsIgnoreCase(conversation.getType()) ? ConversationType.GROUP_CHAT : ConversationType.NORMAL));

		if (!TextUtils.isEmpty(messageUserID) && conversationType == ConversationType.GROUP_CHAT && !messageUserID.equalsIgnoreCase(IMSDK.getService(IMLoginService.class).currentAccount())) {
			IMGroupMember imGroupMember = EbkChatMessageHelper.chatCacheBean().findGroupMember(messageUserID);
			if (null == imGroupMember) {
				imGroupMember = IMSDK.getService(IMGroupService.class).groupMember(messageUserID, conversation.getPartnerId());
				if (imGroupMember != null) {
					EbkChatMessageHelper.chatCacheBean().groupMembers.add(imGroupMember);
				}
			}
			if (imGroupMember != null) {
				nickName = imGroupMember.getDisPlayPersonName();
				// A member with no display name falls back to its user id passed through
				// StringUtil.encryptUID.
				if (TextUtils.isEmpty(nickName)) {
					nickName = StringUtil.encryptUID(imGroupMember.getUserId());
				}
			}
		}
		return nickName;
	}

	/**
	 * Chooses preview text by the content's class. When model is non-null, system content also
	 * sets needSender to false on it. Null content, an unlisted content class and JSON parse
	 * failures all yield the same fallback text. Some branches can return null or an empty string.
	 */
	public static String getMessageContent(ChatListModel model, IMMessage message) {
		String mMessageContent = null;
		IMMessageContent messageContent = message.getContent();

		if (messageContent == null) {
			mMessageContent = "消息内容不能够显示";
			return mMessageContent;
		}

		// Custom system messages are tested before IMSystemMessage; their title is the preview,
		// except action NBZ22, which always shows the bracketed system label.
		if (messageContent instanceof IMCustomSysMessage) {
			IMCustomSysMessage customSysMessage = (IMCustomSysMessage) messageContent;
			mMessageContent = customSysMessage.getTitle();
			if (model != null) {
				model.setNeedSender(false);
			}
			if (TextUtils.equals(customSysMessage.getAction(), "NBZ22")) {
				mMessageContent = "[系统消息]";
			}
		} else if (messageContent instanceof IMSystemMessage) {
			String defaultText = "" + MessageType.UNKNOW.getValue();
			IMSystemMessage systemMessage = (IMSystemMessage) messageContent;
			int cmd = systemMessage.getType().getValue();
			if (model != null) {
				model.setNeedSender(false);
			}
			// Commands 1001, 1002, 1003 and 1006 show the raw content. 1004, 1005 and 1008 leave
			// the result null. 1007 carries JSON whose "title" is shown, or "" when the key is
			// absent.
			switch (cmd) {
				case 1001:
					mMessageContent = ((IMSystemMessage) messageContent).getContent();
					break;
				case 1002:
					mMessageContent = ((IMSystemMessage) messageContent).getContent();
					break;
				case 1003:
					mMessageContent = ((IMSystemMessage) messageContent).getContent();
					break;
				case 1004:
				case 1005:
				case 1008:
					break;
				case 1006:
					mMessageContent = ((IMSystemMessage) messageContent).getContent();
					break;
				case 1007:
					try {
						JSONObject j = new JSONObject(((IMSystemMessage) messageContent).getContent());
						mMessageContent = j.optString("title", "");
					} catch (Exception e) {
						CTChatLogWriteUtil.logExceptionMessage(e, "appendMessageInfoParseContentMessage");
						mMessageContent = "消息内容不能够显示";
					}
					break;
				default:
					switch (cmd) {
					}
					break;
			}
		} else if (messageContent instanceof IMTextMessage) {
			mMessageContent = ((IMTextMessage) messageContent).getText();
		} else if (messageContent instanceof IMImageMessage) {
			// Placeholder labels for media and card messages come from EbkSharkHelper using a key
			// plus a local string resource.
			mMessageContent = EbkSharkHelper.getNativeString("key.ebk.native.im.LastMessage_ImageMessage", R.string.ebk_chat_LastMessage_ImageMessage);
		} else if (messageContent instanceof IMCardMessage) {
			mMessageContent = EbkSharkHelper.getNativeString("key.ebk.native.im.LastMessage_CardMessage", R.string.ebk_chat_LastMessage_CardMessage);
		} else if (messageContent instanceof IMAudioMessage) {
			mMessageContent = EbkSharkHelper.getNativeString("key.ebk.native.im.LastMessage_AudioMessage", R.string.ebk_chat_LastMessage_AudioMessage);
		} else if (messageContent instanceof IMLocationMessage) {
			mMessageContent = EbkSharkHelper.getNativeString("key.ebk.native.im.LastMessage_LocationMessage", R.string.ebk_chat_LastMessage_LocationMessage);
		} else if (messageContent instanceof IMCustomMessage) {
			// Any exception while parsing the custom JSON is logged and replaced by the fallback
			// text, so a malformed payload never propagates.
			try {
				JSONObject customJSON = new JSONObject(((IMCustomMessage) messageContent).getContent());
				String action = customJSON.optString("action", "");
				// CBZ11, CBZ23 and messages that EbkChatMessageHelper's mobile config says to hide
				// all collapse to the generic system label.
				if (TextUtils.equals(action, "CBZ11")
						|| TextUtils.equals(action, "CBZ23")
						|| EbkChatMessageHelper.isMobileConfigNoShowCustomMessage(message)) {
					mMessageContent = EbkSharkHelper.getNativeString("key.ebk.native.im.LastMessage_SystemMessage", "[系统消息]");
				} else if (StringUtil.equalsIgnoreCase(action, "CBZ02")) {
					mMessageContent = EbkSharkHelper.getNativeString("key.ebk.native.im.LastMessage_P2PCallMessage", "[语音聊天]");
				} else if (TextUtils.equals(action, "CBZ03")) {
					mMessageContent = EbkSharkHelper.getNativeString("key.ebk.native.im.LastMessage_OrderMessage", "[订单]");
				} else if (TextUtils.equals(action, "CHT05")) {
					mMessageContent = EbkSharkHelper.getNativeString("key.ebk.native.im.LastMessage_BNBMessage", "[民宿卡片]");
				} else if (TextUtils.equals(action, "CBZ04")) {
					JSONObject ext = customJSON.optJSONObject("ext");
					if (ext != null) {
						mMessageContent = ext.optString("answer");
					}
					if (TextUtils.isEmpty(mMessageContent)) {
						mMessageContent = customJSON.optString("title");
					}
				} else if (TextUtils.equals(action, "CBZ35")
						|| TextUtils.equals(action, "CBZ36")
						|| TextUtils.equals(action, "CBZ37")) {
					JSONObject ext = customJSON.optJSONObject("ext");
					if (ext != null) {
						if (ext.has("msgContent")) {
							mMessageContent = ext.optString("msgContent");
						} else {
							mMessageContent = "";
						}
					}
				} else {
					mMessageContent = customJSON.optString("title", "");
				}
			} catch (Exception e) {
				CTChatLogWriteUtil.logExceptionMessage(e, "appendMessageInfoParseContentMessage");
				mMessageContent = "消息内容不能够显示";
			}
		} else if (messageContent instanceof IMRemindMessage) {
			mMessageContent = ((IMRemindMessage) messageContent).getContent();
		} else {
			mMessageContent = "消息内容不能够显示";
		}

		return mMessageContent;
	}


	/**
	 * Wraps the preview in an IMTextMessage so the caller can read it back with getText. It also
	 * flags the row with remindMe when a group chat has an unread message that mentions the
	 * current user.
	 */
	private static IMTextMessage appendMessage(ChatListModel model, IMMessage message) {
		String mMessageContent = EbkChatConversationHelper.getMessageContent(model, message);
		if (message.getConversationType() == ConversationType.GROUP_CHAT && IMSDK.getService(IMConversationService.class).hasUnReadAtMeMessageInConversation(message.getPartnerJId())) {
			model.setRemindMe(true);
		}
		return IMTextMessage.obtain(mMessageContent);
	}

	/**
	 * Passing a null model means no needSender flag is touched; only the text is computed.
	 */
	public static String getMessageContent(IMMessage message) {
		return getMessageContent(null, message);
	}

	public static String buildSenderLastMessage(ChatListModel chatListModel) {
		return buildSenderLastMessage(chatListModel, false);
	}


	/**
	 * Returns "" for a null model. For a blocked row with 3 unread messages and remindMe false,
	 * the ebk_chat_LastMessage_unReadCount resource is formatted with "3" and prepended. With
	 * isInChatTop set and nickname "N", "N：" follows, and then the stored preview.
	 */
	public static String buildSenderLastMessage(ChatListModel chatListModel, boolean isInChatTop) {
		if (null == chatListModel) {
			return "";
		}
		StringBuilder stringBuilder = new StringBuilder();
		if (chatListModel.isBlock() && chatListModel.getUnReadCount() > 0 && !chatListModel.isRemindMe()) {
			stringBuilder.append(FoundationContextHolder.getContext().getString(R.string.ebk_chat_LastMessage_unReadCount, "" + chatListModel.getUnReadCount()));
		}
		if (isInChatTop && !TextUtils.isEmpty(chatListModel.getNickName())) {
			stringBuilder.append(chatListModel.getNickName() + "：");
		}
		if (!TextUtils.isEmpty(chatListModel.getMessage())) {
			stringBuilder.append(chatListModel.getMessage());
		}
		return stringBuilder.toString();
	}
}
