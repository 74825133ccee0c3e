/*
 * Holds shared constants for the IM kit: broadcast actions, conversation business types, list-type
 * keys, message-source tags, a request code and prompt texts. It also keeps two static lists of
 * top conversation IDs. addTopConversationID and removeTopConversationID keep both lists in step,
 * and clearTopConversations removes from mTops only the IDs recorded in mTopConversationID.
 * clearAllTops empties both lists and also MessageCenterManager.mTopMessageID. The lists are
 * static, so every caller in the process shares them.
 */
package ctrip.android.imkit.utils;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.manager.MessageCenterManager;
import ctrip.android.imlib.sdk.config.IMSDKConfig;

import java.util.ArrayList;

public final class Constants {
  public static final String ACTION_LOCATION_SUCCESS = "ctrip.location.coordinate.success";
  public static final String ACTION_NET_CHANGED = "android.net.conn.CONNECTIVITY_CHANGE";
  public static final String ACTION_OFFLINE_MESSAGE = "ctrip.business.push.receiver.1.2043";
  /**
   * Online chat messages reuse the IM SDK's chat-message action rather than a kit-specific string,
   * so both sides use one value.
   */
  public static final String ACTION_ONLINE_MESSAGE = IMSDKConfig.ACTION_CHAT_MESSAGE;
  public static ChangeQuickRedirect changeQuickRedirect = null;
  public static final String CHAT_BIZ_CODE = "ct_chat";
  public static final int CONVERSATION_BIZ_TYPE_BNB = 5;
  public static final int CONVERSATION_BIZ_TYPE_CAR = 108;
  public static final int CONVERSATION_BIZ_TYPE_CORP = 1316;
  public static final int CONVERSATION_BIZ_TYPE_CUSTOM_SERVICE = 1110;
  public static final int CONVERSATION_BIZ_TYPE_HOTEL = 114;
  public static final int CONVERSATION_BIZ_TYPE_TRAIN = 1302;
  public static final String LIST_TYPE_CHAT = "chat";
  public static final String LIST_TYPE_GROUP_CHAT = "groupchat";
  public static final String LIST_TYPE_MESSAGE = "message_center";
  public static final String MESSAGE_FROM_OFFLINE_PUSH = "offlinepush";
  public static final String MESSAGE_FROM_ONLINE_PUSH = "onlinepush";
  public static final int REQ_CODE_CHOOSE_FILE = 104;
  public static final String UNKNOWN_MESSAGE_TIP = "消息内容不能够显示";
  public static final String UNSUPPORT_MESSAGE_TIP = "暂不支持的消息类型";
  public static final boolean testLocationNative = true;
  public static final String transferPromote = "正在转接中...";
  public static final String typingPrompt = "对方正在输入...";
  /**
   * mTops may hold entries that are not in mTopConversationID. That is why clearing conversations
   * subtracts one list from the other instead of emptying mTops.
   */
  public static ArrayList<String> mTopConversationID = new ArrayList();
  public static ArrayList<String> mTops = new ArrayList();

  /**
   * Null or empty IDs are ignored. Each list gains an ID at most once, so adding "c1" twice leaves
   * a single "c1" in each.
   */
  public static void addTopConversationID(String conversationId) {
    if (PatchProxy.proxy(new Object[] { conversationId }, null, changeQuickRedirect, true, 18987, new Class[]{String.class}).isSupported) {
      return;
    }
    AppMethodBeat.i(15251);
    if (TextUtils.isEmpty(conversationId)) {
      AppMethodBeat.o(15251);
      return;
    }
    if (!mTopConversationID.contains(conversationId)) {
      mTopConversationID.add(conversationId);
    }
    if (!mTops.contains(conversationId)) {
      mTops.add(conversationId);
    }
    AppMethodBeat.o(15251);
  }

  /**
   * Unlike clearTopConversations, this empties mTops entirely and also clears the message center's
   * top message IDs.
   */
  public static void clearAllTops() {
    if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18990, new Class[0]).isSupported) {
      return;
    }
    AppMethodBeat.i(15258);
    mTopConversationID.clear();
    mTops.clear();
    MessageCenterManager.mTopMessageID.clear();
    AppMethodBeat.o(15258);
  }

  public static void clearTopConversations() {
    if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18989, new Class[0]).isSupported) {
      return;
    }
    AppMethodBeat.i(15256);
    ArrayList<String> arrayList = mTopConversationID;
    if (arrayList != null && arrayList.size() > 0) {
      // removeAll drops every copy of each recorded ID from mTops. For mTops [a, b, x] and
      // mTopConversationID [a, b], mTops ends as [x].
      mTops.removeAll(mTopConversationID);
      mTopConversationID.clear();
    }
    AppMethodBeat.o(15256);
  }

  public static void removeTopConversationID(String conversationId) {
    if (PatchProxy.proxy(new Object[] { conversationId }, null, changeQuickRedirect, true, 18988, new Class[]{String.class}).isSupported) {
      return;
    }
    AppMethodBeat.i(15254);
    // Null or empty IDs are ignored. ArrayList.remove(Object) removes only the first equal entry
    // from each list.
    if (TextUtils.isEmpty(conversationId)) {
      AppMethodBeat.o(15254);
      return;
    }
    if (mTopConversationID.contains(conversationId)) {
      mTopConversationID.remove(conversationId);
    }
    if (mTops.contains(conversationId)) {
      mTops.remove(conversationId);
    }
    AppMethodBeat.o(15254);
  }
}
