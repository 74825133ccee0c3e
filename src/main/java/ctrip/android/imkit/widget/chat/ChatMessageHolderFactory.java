/*
 * Maps chat messages to numeric view types, and view types back to row holders, for the chat list.
 * getViewType checks the content class and send direction, and for custom messages the JSON
 * "action" field, then falls back to two extension registries. createChatHolder builds a built-in
 * holder for fixed types and asks a registered factory for the rest. Both registries draw view
 * types from TYPE_COUNT, so registration must happen before messages that should use it are
 * classified.
 */
package ctrip.android.imkit.widget.chat;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.extend.ChatExtendHolderFactory;
import ctrip.android.imkit.extend.ChatExtendObject;
import ctrip.android.imkit.utils.LogUtil;
import ctrip.android.imlib.sdk.constant.MessageDirection;
import ctrip.android.imlib.sdk.model.IMAudioMessage;
import ctrip.android.imlib.sdk.model.IMCardMessage;
import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMCustomSysMessage;
import ctrip.android.imlib.sdk.model.IMImageMessage;
import ctrip.android.imlib.sdk.model.IMLocationMessage;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.model.IMRemindMessage;
import ctrip.android.imlib.sdk.model.IMSystemMessage;
import ctrip.android.imlib.sdk.model.IMTextMessage;
import ctrip.android.imlib.sdk.utils.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class ChatMessageHolderFactory
{
  /**
   * Built-in types come in self/other pairs where the sent side is the lower number, except audio,
   * where self is 17 and other 16; createChatHolder mirrors this.
   */
  public static final int TYPE_AUDIO_OTHER = 16;
  public static final int TYPE_AUDIO_SELF = 17;
  public static final int TYPE_CUSTOM_OTHER = 14;
  public static final int TYPE_CUSTOM_SELF = 13;
  public static final int TYPE_CUSTOM_SYS = 15;
  public static final int TYPE_CUS_SCORE = 24;
  public static final int TYPE_EMAIL_OTHER = 28;
  public static final int TYPE_EMAIL_SELF = 27;
  public static final int TYPE_EMOTION_OTHER = 26;
  public static final int TYPE_EMOTION_SELF = 25;
  public static final int TYPE_EVENT = 1;
  public static final int TYPE_IMAGE_OTHER = 6;
  public static final int TYPE_IMAGE_SELF = 5;
  public static final int TYPE_LOADING = -1;
  public static final int TYPE_LOCATION_OTHER = 12;
  public static final int TYPE_LOCATION_SELF = 11;
  public static final int TYPE_MIXED_OTHER = 8;
  public static final int TYPE_MIXED_SELF = 7;
  public static final int TYPE_ORDER_OTHER = 21;
  public static final int TYPE_ORDER_SELF = 20;
  public static final int TYPE_P2P_AUDIO_OTHER = 19;
  public static final int TYPE_P2P_AUDIO_SELF = 18;
  public static final int TYPE_QA_OTHER = 23;
  public static final int TYPE_QA_SELF = 22;
  public static final int TYPE_REMIND_OTHER = 10;
  public static final int TYPE_REMIND_SELF = 9;
  public static final int TYPE_SYSTEM = 2;
  public static final int TYPE_TEXT_OTHER = 4;
  public static final int TYPE_TEXT_SELF = 3;
  public static final int TYPE_TIME = 0;
  public static final int TYPE_UNSUPPORTED = 29;
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Next view type to hand out on registration; it starts one past TYPE_UNSUPPORTED (29) and only
   * new entries in either registry advance it, so registered types start at 30.
   */
  public static int TYPE_COUNT = 30;
  /**
   * Registrations keyed by message content class, filled by registerMessageType and read by
   * getContentType and createChatHolder.
   */
  public static ArrayList<ChatExtendObject> mExtendType;
  /**
   * Registrations keyed by custom-message action, filled by registerCustomMessage and read by
   * getCustomMessageObject and createChatHolder.
   */
  private static ArrayList<ChatExtendObject> mExtendCustomMessageType = new ArrayList();
  
  static
  {
    mExtendType = new ArrayList();
  }
  
  /**
   * Returns a new holder for viewType; extendObject is consulted only for text types 3 and 4,
   * letting a caller supply its own text holder ahead of the built-in one.
   */
  public static BaseChatHolder createChatHolder(ChatExtendObject extendObject, Context context, int viewType)
  {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { extendObject, context, Integer.valueOf(viewType) }, null, changeQuickRedirect, true, 19255, new Class[] { ChatExtendObject.class, Context.class, Integer.TYPE });
    if (proxyResult.isSupported) {
      return (BaseChatHolder)proxyResult.result;
    }
    AppMethodBeat.i(16874);
    BaseChatHolder holder;
    Iterator iterator;
    ChatExtendObject extendItem;
    switch (viewType)
    {
    // Types without a case, including 29 and registered types from 30 up, end here; the class
    // registry is searched before the action registry, and the first entry with the same view type
    // and a listener supplies the holder.
    default: 
      if ((mExtendType != null) && (mExtendType.size() > 0))
      {
        iterator = mExtendType.iterator();
        while (iterator.hasNext())
        {
          extendItem = (ChatExtendObject)iterator.next();
          if ((extendItem != null) && (extendItem.getViewType() == viewType) && (extendItem.getListener() != null))
          {
            // The factory receives the extension object's class and true as the self flag, so
            // extension holders are not split by direction here.
            holder = extendItem.getListener().getItemHolder(extendItem.getClass(), true);
            AppMethodBeat.o(16874);
            return holder;
          }
        }
      }
      if ((mExtendCustomMessageType != null) && (mExtendCustomMessageType.size() > 0))
      {
        iterator = mExtendCustomMessageType.iterator();
        while (iterator.hasNext())
        {
          extendItem = (ChatExtendObject)iterator.next();
          if ((extendItem != null) && (extendItem.getViewType() == viewType) && (extendItem.getListener() != null))
          {
            holder = extendItem.getListener().getItemHolder(extendItem.getClass(), true);
            AppMethodBeat.o(16874);
            return holder;
          }
        }
      }
      // Reached when no registered entry with a listener matches viewType.
      holder = new ChatUnsupportedMessageHolder(context);
      AppMethodBeat.o(16874);
      return holder;
    case 2: 
      holder = new ChatSysMessageHolder(context);
      AppMethodBeat.o(16874);
      return holder;
    case 3: 
    case 4: 
      // With no listener, or a factory that returns null, the built-in text holder is used; the
      // self flag is true only for 3, the sent side.
      if ((extendObject != null) && (extendObject.getListener() != null)) {
        holder = extendObject.getListener().getItemHolder(extendObject.getClass(), 3 == viewType);
      } else {
        holder = null;
      }
      if (holder != null)
      {
        AppMethodBeat.o(16874);
        return holder;
      }
      holder = new ChatUserTextMessageHolder(context, 3 == viewType);
      AppMethodBeat.o(16874);
      return holder;
    case 5: 
    case 6: 
      holder = new ChatUserImageMessageHolder(context, 5 == viewType);
      AppMethodBeat.o(16874);
      return holder;
    case 7: 
    case 8: 
      holder = new ChatUserMixedMessageHolder(context, 7 == viewType);
      AppMethodBeat.o(16874);
      return holder;
    case 9: 
    case 10: 
      holder = new ChatUserRemindMessageHolder(context, 9 == viewType);
      AppMethodBeat.o(16874);
      return holder;
    case 11: 
    case 12: 
      holder = new ChatUserLocationMessageHolder(context, 11 == viewType);
      AppMethodBeat.o(16874);
      return holder;
    case 13: 
    case 14: 
      holder = new ChatUserCustomMessageHolder(context, 13 == viewType);
      AppMethodBeat.o(16874);
      return holder;
    case 15: 
      holder = new ChatCustomSysMessageHolder(context);
      AppMethodBeat.o(16874);
      return holder;
    case 16: 
    case 17: 
      holder = new ChatUserAudioMessageHolder(context, 17 == viewType);
      AppMethodBeat.o(16874);
      return holder;
    case 18: 
    case 19: 
      holder = new ChatUserP2PCallMessageHolder(context, 18 == viewType);
      AppMethodBeat.o(16874);
      return holder;
    case 20: 
    case 21: 
      holder = new ChatUserOrderMessageHolder(context, 20 == viewType);
      AppMethodBeat.o(16874);
      return holder;
    case 22: 
    case 23: 
      holder = new ChatUserQAMessageHolder(context, 22 == viewType);
      AppMethodBeat.o(16874);
      return holder;
    case 24: 
      holder = new ChatScoreMessageHolder(context);
      AppMethodBeat.o(16874);
      return holder;
    case 25: 
    case 26: 
      holder = new ChatUserEmotionMessageHolder(context, 25 == viewType);
      AppMethodBeat.o(16874);
      return holder;
    case 27: 
    case 28: 
      holder = new ChatUserEmailMessageHolder(context, 27 == viewType);
      AppMethodBeat.o(16874);
      return holder;
    }
  }
  
  /**
   * Compares the content's exact class with each registered class, so a subclass of a registered
   * class does not match; returns -1 when nothing matches or the list is empty.
   */
  private static int getContentType(IMMessageContent content)
  {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { content }, null, changeQuickRedirect, true, 19259, new Class[] { IMMessageContent.class });
    if (proxyResult.isSupported) {
      return ((Integer)proxyResult.result).intValue();
    }
    AppMethodBeat.i(16891);
    if ((mExtendType != null) && (mExtendType.size() > 0))
    {
      for (int i = 0; i < mExtendType.size(); i++)
      {
        ChatExtendObject extendItem = (ChatExtendObject)mExtendType.get(i);
        if ((extendItem != null) && (extendItem.getMessageClass() != null) && (extendItem.getMessageClass().equals(content.getClass())))
        {
          int viewType = extendItem.getViewType();
          AppMethodBeat.o(16891);
          return viewType;
        }
      }
    }
    AppMethodBeat.o(16891);
    return -1;
  }
  
  /**
   * Returns the first action registration equal to action, or null for an empty action or an empty
   * registry; matching is case-sensitive.
   */
  private static ChatExtendObject getCustomMessageObject(String action)
  {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { action }, null, changeQuickRedirect, true, 19260, new Class[] { String.class });
    if (proxyResult.isSupported) {
      return (ChatExtendObject)proxyResult.result;
    }
    AppMethodBeat.i(16894);
    if (TextUtils.isEmpty(action))
    {
      AppMethodBeat.o(16894);
      return null;
    }
    if ((mExtendCustomMessageType == null) || (mExtendCustomMessageType.size() == 0))
    {
      AppMethodBeat.o(16894);
      return null;
    }
    Iterator iterator = mExtendCustomMessageType.iterator();
    while (iterator.hasNext())
    {
      ChatExtendObject extendItem = (ChatExtendObject)iterator.next();
      if ((extendItem != null) && (TextUtils.equals(action, extendItem.getAction())))
      {
        AppMethodBeat.o(16894);
        return extendItem;
      }
    }
    AppMethodBeat.o(16894);
    return null;
  }
  
  /**
   * Built-in content classes are tested with instanceof before the class registry, so a registered
   * class that extends one of them still gets the built-in type. For example, a received
   * IMImageMessage gives 6 and a sent one 5.
   */
  public static int getViewType(IMMessage message)
  {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { message }, null, changeQuickRedirect, true, 19256, new Class[] { IMMessage.class });
    if (proxyResult.isSupported) {
      return ((Integer)proxyResult.result).intValue();
    }
    AppMethodBeat.i(16883);
    IMMessageContent content = message.getContent();
    int i;
    if ((content instanceof IMTextMessage))
    {
      i = message.getMessageDirection() == MessageDirection.SEND ? 3 : 4;
      AppMethodBeat.o(16883);
      return i;
    }
    if ((content instanceof IMSystemMessage))
    {
      AppMethodBeat.o(16883);
      return 2;
    }
    if ((content instanceof IMAudioMessage))
    {
      i = message.getMessageDirection() == MessageDirection.SEND ? 17 : 16;
      AppMethodBeat.o(16883);
      return i;
    }
    if ((content instanceof IMCardMessage))
    {
      i = message.getMessageDirection() == MessageDirection.SEND ? 7 : 8;
      AppMethodBeat.o(16883);
      return i;
    }
    if ((content instanceof IMCustomMessage))
    {
      try
      {
        // A missing "action" gives "", which matches no built-in action and makes
        // getCustomMessageObject return null; content that is not valid JSON throws and lands in
        // the catch below.
        String action = new JSONObject(((IMCustomMessage)content).getContent()).optString("action", "");
        // Only this first action is compared ignoring case; the later ones must match exactly.
        if (StringUtil.equalsIgnoreCase(action, "CBZ02"))
        {
          i = message.getMessageDirection() == MessageDirection.SEND ? 18 : 19;
          AppMethodBeat.o(16883);
          return i;
        }
        if (TextUtils.equals(action, "CBZ03"))
        {
          i = message.getMessageDirection() == MessageDirection.SEND ? 20 : 21;
          AppMethodBeat.o(16883);
          return i;
        }
        if (TextUtils.equals(action, "CBZ05"))
        {
          i = message.getMessageDirection() == MessageDirection.SEND ? 25 : 26;
          AppMethodBeat.o(16883);
          return i;
        }
        if (TextUtils.equals(action, "CBZ07"))
        {
          i = message.getMessageDirection() == MessageDirection.SEND ? 27 : 28;
          AppMethodBeat.o(16883);
          return i;
        }
        if (TextUtils.equals(action, "CBZ04"))
        {
          i = message.getMessageDirection() == MessageDirection.SEND ? 22 : 23;
          AppMethodBeat.o(16883);
          return i;
        }
        ChatExtendObject customMessageObject = getCustomMessageObject(action);
        // A registered action without a listener is passed over, because createChatHolder also
        // needs a listener to build a holder for its type.
        if ((customMessageObject != null) && (customMessageObject.getListener() != null))
        {
          i = customMessageObject.getViewType();
          AppMethodBeat.o(16883);
          return i;
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      // Unknown action or unparsable content falls back to the generic custom message type
      i = message.getMessageDirection() == MessageDirection.SEND ? 13 : 14;
      AppMethodBeat.o(16883);
      return i;
    }
    if ((content instanceof IMCustomSysMessage))
    {
      IMCustomSysMessage customSysMessage = (IMCustomSysMessage)content;
      // Two actions map to the score row (24); every other custom system message gets the generic
      // custom-system row (15).
      if ((TextUtils.equals("NBZ22", customSysMessage.getAction())) || (TextUtils.equals("NBZ24", customSysMessage.getAction())))
      {
        AppMethodBeat.o(16883);
        return 24;
      }
      AppMethodBeat.o(16883);
      return 15;
    }
    if ((content instanceof IMImageMessage))
    {
      i = message.getMessageDirection() == MessageDirection.SEND ? 5 : 6;
      AppMethodBeat.o(16883);
      return i;
    }
    if ((content instanceof IMLocationMessage))
    {
      i = message.getMessageDirection() == MessageDirection.SEND ? 11 : 12;
      AppMethodBeat.o(16883);
      return i;
    }
    if ((content instanceof IMRemindMessage))
    {
      i = message.getMessageDirection() == MessageDirection.SEND ? 9 : 10;
      AppMethodBeat.o(16883);
      return i;
    }
    // Only content not handled above reaches the class registry; -1 from it means unregistered and
    // yields TYPE_UNSUPPORTED.
    i = getContentType(content);
    if (i != -1)
    {
      AppMethodBeat.o(16883);
      return i;
    }
    AppMethodBeat.o(16883);
    return 29;
  }
  
  public static void registerCustomMessage(String action, Class<?> messageClass, ChatExtendHolderFactory factory)
  {
    if (PatchProxy.proxy(new Object[] { action, messageClass, factory }, null, changeQuickRedirect, true, 19258, new Class[] { String.class, Class.class, ChatExtendHolderFactory.class }).isSupported) {
      return;
    }
    AppMethodBeat.i(16888);
    // A new entry takes the current TYPE_COUNT; e.g. with TYPE_COUNT at 30, the first action
    // registered gets view type 30 and TYPE_COUNT becomes 31.
    ChatExtendObject extendObject = new ChatExtendObject(action, TYPE_COUNT, messageClass, factory);
    if (mExtendCustomMessageType == null) {
      mExtendCustomMessageType = new ArrayList();
    }
    // Duplicates are found by ChatExtendObject equality; the new entry takes the old one's view
    // type and action and replaces it, and TYPE_COUNT stays put, so rows already typed keep their
    // type.
    if (mExtendCustomMessageType.contains(extendObject))
    {
      int i = mExtendCustomMessageType.indexOf(extendObject);
      extendObject.setViewType(((ChatExtendObject)mExtendCustomMessageType.get(i)).getViewType());
      extendObject.setAction(((ChatExtendObject)mExtendCustomMessageType.get(i)).getAction());
      mExtendCustomMessageType.set(i, extendObject);
      AppMethodBeat.o(16888);
      return;
    }
    mExtendCustomMessageType.add(extendObject);
    TYPE_COUNT += 1;
    AppMethodBeat.o(16888);
  }
  
  public static void registerMessageType(Class<?> messageClass, ChatExtendHolderFactory factory)
  {
    if (PatchProxy.proxy(new Object[] { messageClass, factory }, null, changeQuickRedirect, true, 19257, new Class[] { Class.class, ChatExtendHolderFactory.class }).isSupported) {
      return;
    }
    AppMethodBeat.i(16886);
    // A null class is ignored, with no entry added and no counter change.
    if (messageClass == null)
    {
      AppMethodBeat.o(16886);
      return;
    }
    LogUtil.d("IM_Dev", "registerMessageType clazz = " + messageClass.getName() + " type = " + TYPE_COUNT);
    // Numbered from the same counter as action registrations; e.g. one action then one class
    // registered from 30 get 30 and 31.
    ChatExtendObject extendObject = new ChatExtendObject(TYPE_COUNT, messageClass, factory);
    if (mExtendType == null) {
      mExtendType = new ArrayList();
    }
    // Re-registering an equal entry keeps its view type but replaces the stored factory; only new
    // entries advance TYPE_COUNT.
    if (mExtendType.contains(extendObject))
    {
      int i = mExtendType.indexOf(extendObject);
      extendObject.setViewType(((ChatExtendObject)mExtendType.get(i)).getViewType());
      mExtendType.set(i, extendObject);
      AppMethodBeat.o(16886);
      return;
    }
    mExtendType.add(extendObject);
    TYPE_COUNT += 1;
    AppMethodBeat.o(16886);
  }
}
