/*
 * Turns an IMMessage into a one-line preview string and tells whether a remind message lists the
 * logged-in user. checkMessageType dispatches on the content subtype and, for group chats,
 * prefixes a sender label from fromNickGroup, which looks the sender up in the local group-member
 * store. Remind messages are read in three places: checkMessageType adds a resource prefix when
 * the IMLoginService current account is listed, getRemindBody returns the raw body, and isAtMe
 * scans the same JSON user list against ChatUserManager.getLoginUid(). Each method lets PatchProxy
 * take over first and pairs AppMethodBeat.i with AppMethodBeat.o on every exit.
 */
package ctrip.android.imkit.utils;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.R;
import ctrip.android.imkit.dependent.ChatUserManager;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.db.store.CTChatGroupMemberDbStore;
import ctrip.android.imlib.sdk.login.IMLoginService;
import ctrip.android.imlib.sdk.model.IMAudioMessage;
import ctrip.android.imlib.sdk.model.IMCardMessage;
import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMGroupMember;
import ctrip.android.imlib.sdk.model.IMImageMessage;
import ctrip.android.imlib.sdk.model.IMLocationMessage;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.model.IMRemindMessage;
import ctrip.android.imlib.sdk.model.IMTextMessage;
import ctrip.android.imlib.sdk.utils.BaseContextUtil;
import ctrip.android.imlib.sdk.utils.StringUtil;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatMessageHandlerUtil {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Text messages yield their text, and image, card, location and audio messages yield a fixed
   * bracketed placeholder. Custom and remind messages are read from their own content. A null
   * message, null content or any other content type yields null.
   */
  public static String checkMessageType(IMMessage iMMessage) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[] { iMMessage }, null, changeQuickRedirect, true, 18985, new Class[]{IMMessage.class});
    if (proxy.isSupported) {
      return (String) proxy.result;
    }
    // The matching AppMethodBeat.o(15244) comes before every return below, and any new exit path
    // must call it too.
    AppMethodBeat.i(15244);
    if (iMMessage != null) {
      IMMessageContent content = iMMessage.getContent();
      if (content != null) {
        if (content instanceof IMTextMessage) {
          // In a group chat where the sender's display name is Amy, text "hi" becomes "Amy:hi". In
          // other conversation types the prefix is empty, so the result is just "hi".
          String textResult = fromNickGroup(iMMessage) + ((IMTextMessage) content).getText();
          AppMethodBeat.o(15244);
          return textResult;
        } else if (content instanceof IMImageMessage) {
          String imageResult = fromNickGroup(iMMessage) + "[图片]";
          AppMethodBeat.o(15244);
          return imageResult;
        } else if (content instanceof IMCardMessage) {
          String cardResult = fromNickGroup(iMMessage) + "[链接]";
          AppMethodBeat.o(15244);
          return cardResult;
        } else if (content instanceof IMLocationMessage) {
          String locationResult = fromNickGroup(iMMessage) + "[位置]";
          AppMethodBeat.o(15244);
          return locationResult;
        } else if (content instanceof IMAudioMessage) {
          String audioResult = fromNickGroup(iMMessage) + "[语音]";
          AppMethodBeat.o(15244);
          return audioResult;
        } else {
          if (content instanceof IMCustomMessage) {
            try {
              // Custom content is a JSON string. Its action field selects the special case, and
              // its title field supplies the preview, defaulting to an empty string when absent.
              JSONObject jSONObject = new JSONObject(((IMCustomMessage) content).getContent());
              String action = jSONObject.optString("action", "");
              // This action returns a fixed label with no sender prefix and ignores the title.
              if (StringUtil.equalsIgnoreCase(action, "CBZ02")) {
                AppMethodBeat.o(15244);
                return "[语音聊天]";
              }
              String customResult = fromNickGroup(iMMessage) + jSONObject.optString("title", "");
              AppMethodBeat.o(15244);
              return customResult;
            } catch (Exception unused) {
              AppMethodBeat.o(15244);
              return "";
            }
          } else if (content instanceof IMRemindMessage) {
            String remindBody = ((IMRemindMessage) content).getContent();
            String senderLabel = fromNickGroup(iMMessage);
            String remindUserList = ((IMRemindMessage) content).getRemindUserList();
            // A null or empty user list returns the raw body. Otherwise the JSON array is scanned
            // for the current account, compared case-insensitively, and each entry is turned into
            // a string first so numeric IDs match as well.
            if (!TextUtils.isEmpty(remindUserList)) {
              try {
                String currentAccount = IMSDK.getService(IMLoginService.class).currentAccount();
                JSONArray remindUsers = new JSONArray(remindUserList);
                int index = 0;
                while (true) {
                  if (index >= remindUsers.length()) {
                    break;
                  } else if (String.valueOf(remindUsers.get(index)).equalsIgnoreCase(currentAccount)) {
                    // Only a match gets the at-me resource text, followed by the sender label and
                    // then the body.
                    String atMeResult = BaseContextUtil.getApplicationContext().getString(R.string.somebody_at_me) + senderLabel + remindBody;
                    AppMethodBeat.o(15244);
                    return atMeResult;
                  } else {
                    index++;
                  }
                }
              } catch (Exception e) {
                // A parse or lookup failure is logged and falls through to the plain body.
                e.printStackTrace();
              }
            }
            // Unmatched remind messages return the body without the group sender label computed
            // above.
            AppMethodBeat.o(15244);
            return remindBody;
          }
        }
      }
    }
    AppMethodBeat.o(15244);
    return null;
  }

  /**
   * Builds the "name:" prefix for group chats and returns an empty string for every other
   * conversation type. The name comes from CTChatGroupMemberDbStore, using the partner JID as the
   * group and the sender JID as the member.
   */
  private static String fromNickGroup(IMMessage iMMessage) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[] { iMMessage }, null, changeQuickRedirect, true, 18986, new Class[]{IMMessage.class});
    if (proxy.isSupported) {
      return (String) proxy.result;
    }
    AppMethodBeat.i(15246);
    String senderLabel = "";
    if (iMMessage.getConversationType() == ConversationType.GROUP_CHAT) {
      String partnerJId = iMMessage.getPartnerJId();
      String senderJId = iMMessage.getSenderJId();
      IMGroupMember groupMember = CTChatGroupMemberDbStore.instance().getGrogupMember(partnerJId, senderJId);
      if (groupMember != null) {
        senderLabel = groupMember.getDisPlayPersonName();
      }
      // With no member record, an empty display name, or a display name that merely equals the
      // sender JID ignoring case, the label falls back to StringUtil.encryptUID of the sender JID.
      if (TextUtils.isEmpty(senderLabel) || senderLabel.toLowerCase(Locale.getDefault()).equalsIgnoreCase(senderJId.toLowerCase(Locale.getDefault()))) {
        senderLabel = StringUtil.encryptUID(senderJId);
      }
      // The colon separates label from body, so callers concatenate without adding a separator of
      // their own.
      senderLabel = senderLabel + ":";
    }
    AppMethodBeat.o(15246);
    return senderLabel;
  }

  /**
   * Returns the remind message's raw content with no sender prefix or at-me text. It returns null
   * for a null message or for non-remind content.
   */
  public static String getRemindBody(IMMessage iMMessage) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[] { iMMessage }, null, changeQuickRedirect, true, 18984, new Class[]{IMMessage.class});
    if (proxy.isSupported) {
      return (String) proxy.result;
    }
    AppMethodBeat.i(15236);
    IMMessageContent content = iMMessage != null ? iMMessage.getContent() : null;
    if (content != null && (content instanceof IMRemindMessage)) {
      String remindBody = ((IMRemindMessage) content).getContent();
      AppMethodBeat.o(15236);
      return remindBody;
    }
    AppMethodBeat.o(15236);
    return null;
  }

  /**
   * Returns true only for remind content whose JSON user list holds the ChatUserManager login UID,
   * compared case-insensitively. The message itself must be non-null. A list that fails to parse
   * yields false through the catch.
   */
  public static boolean isAtMe(IMMessage iMMessage) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[] { iMMessage }, null, changeQuickRedirect, true, 18983, new Class[]{IMMessage.class});
    if (proxy.isSupported) {
      return ((Boolean) proxy.result).booleanValue();
    }
    AppMethodBeat.i(15235);
    IMMessageContent content = iMMessage.getContent();
    if (content == null) {
      AppMethodBeat.o(15235);
      return false;
    } else if (!(content instanceof IMRemindMessage)) {
      AppMethodBeat.o(15235);
      return false;
    } else {
      try {
        JSONArray jSONArray = new JSONArray(((IMRemindMessage) content).getRemindUserList());
        int index = 0;
        while (true) {
          if (index >= jSONArray.length()) {
            break;
          } else if (!TextUtils.isEmpty(String.valueOf(jSONArray.get(index))) && String.valueOf(jSONArray.get(index)).equalsIgnoreCase(ChatUserManager.getLoginUid())) {
            AppMethodBeat.o(15235);
            return true;
          } else {
            index++;
          }
        }
      } catch (Exception unused) {
      }
      AppMethodBeat.o(15235);
      return false;
    }
  }
}
