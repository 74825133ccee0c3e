/*
 * Binds one chat message row for a user-sent message. The constructor inflates a right-hand shell
 * for the user's own messages and a left-hand one for others, then inflates the subclass's content
 * layout into it. setData stores the message and redraws the title, avatar and leader badge; for
 * own messages it also shows an error icon or a progress spinner. The avatar click, avatar
 * long-press, resend click and pop-window long-press handlers all read the stored message, so they
 * act on whichever message was bound last. Subclasses supply the content layout and the pop-window
 * actions.
 */
package ctrip.android.imkit.widget.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.R;
import ctrip.android.imkit.contract.ChatDetailContact;
import ctrip.android.imkit.contract.OnAvatarLongClickedListener;
import ctrip.android.imkit.contract.OnReSendClickedListener;
import ctrip.android.imkit.dependent.ChatUserManager;
import ctrip.android.imkit.manager.ChatMessageManager;
import ctrip.android.imkit.manager.EventBusManager;
import ctrip.android.imkit.utils.LogUtil;
import ctrip.android.imkit.utils.ViewUtils;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imkit.viewmodel.events.ChatAvatarClickEvent;
import ctrip.android.imkit.widget.RoundImageView;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.constant.MessageSendStatus;
import ctrip.android.imlib.sdk.db.store.CTChatGroupMemberDbStore;
import ctrip.android.imlib.sdk.model.IMGroupMember;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;
import ctrip.android.imlib.sdk.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseChatUserMessageHolder<T extends IMMessageContent>
    extends BaseChatHolder<T> implements View.OnClickListener {

  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * True when the row shows the user's own message. It is fixed at construction because it picks
   * the right-hand or left-hand layout.
   */
  protected boolean isSelf;
  protected View llAvatarLayout;
  protected RoundImageView ivAvatar;
  protected TextView tvTitle;
  protected ImageView ivSendStatus;
  protected ProgressBar progressBar;
  protected ImageView ivLeader;
  /**
   * Refreshed from the message on every setData call, and used to pick the long-press log code.
   */
  protected boolean isGroupChat;

  protected ChatDetailContact.IPresenter presenter;

  private ViewGroup ffContent;
  /**
   * Message from the last setData call; it is null until the first bind.
   */
  private ImkitChatMessage message;
  private OnAvatarLongClickedListener onAvatarLongClickedListener;
  private OnReSendClickedListener onReSendClickedListener;
  /**
   * Starts as SENT and changes only in updateSendStatus, which runs only for own messages.
   */
  private MessageSendStatus currentSendStatus = MessageSendStatus.SENT;
  public TextView readTag;

  public BaseChatUserMessageHolder(Context context, boolean isSelf) {
    super(LayoutInflater.from(context).inflate(isSelf ? R.layout.imkit_chat_item_base_right : R.layout.imkit_chat_item_base_left, null));
    AppMethodBeat.i(16780);
    this.isSelf = isSelf;
    ffContent = itemView.findViewById(R.id.chat_content_layout);
    // contentResId() is called from the base constructor, before subclass field initializers have
    // run, so its result must not depend on subclass instance state.
    LayoutInflater.from(context).inflate(contentResId(), ffContent);

    ivAvatar = itemView.findViewById(R.id.chat_image);
    tvTitle = itemView.findViewById(R.id.chat_title);
    ivSendStatus = itemView.findViewById(R.id.chat_message_status);
    ivLeader = itemView.findViewById(R.id.chat_image_avatar_director_image);
    llAvatarLayout = itemView.findViewById(R.id.avatar_layout);
    progressBar = itemView.findViewById(R.id.chat_message_status_progress);
    readTag = itemView.findViewById(R.id.chat_read);
    // Only the status icon routes clicks to this holder's onClick, which resends failed messages.
    ivSendStatus.setOnClickListener(this);
    tvTitle.setVisibility(isSelf ? View.GONE : View.VISIBLE);
    ivAvatar.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public boolean onLongClick(View v) {
        AppMethodBeat.i(16769);
        // A listener, a bound message and its user info are all needed. The long-press is reported
        // as consumed even when nothing is called.
        if (onAvatarLongClickedListener != null && message != null && message.getUserInfo() != null) {
          onAvatarLongClickedListener.onAvatarLongClicked(message.getUserInfo().nickName, message);
        }
        AppMethodBeat.o(16769);
        return true;
      }
    });

    ivAvatar.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        AppMethodBeat.i(16772);
        // The event kind is "chat" for one-to-one conversations and "groupchat" for any other
        // ConversationType.
        EventBusManager.postOnUiThread(new ChatAvatarClickEvent(message, message.getPartnerJId(),
            message.getSenderJId(), isSelf, ivAvatar, message.getConversationType()==ConversationType.CHAT?"chat":"groupchat"));
        AppMethodBeat.o(16772);
      }
    });
    AppMethodBeat.o(16780);
  }


  /**
   * The message must be stored before the user info is drawn. Send status is drawn only for own
   * messages, so this method never touches the status views of incoming rows.
   */
  @Override public void setData(ImkitChatMessage message, T t) {
    // If the PatchProxy redirect reports the call as supported, the body is skipped entirely.
    if (PatchProxy.proxy(new Object[]{message, t}, this, changeQuickRedirect,
        false, 19237, new Class[]{ImkitChatMessage.class, IMMessageContent.class}).isSupported) {
      return;
    }
    // Each AppMethodBeat.i is paired with an AppMethodBeat.o on every exit path, including early
    // returns.
    AppMethodBeat.i(16784);
    this.message = message;
    isGroupChat = this.message.isGroupChat();

    updateUserInfo(this.message);
    if (isSelf) {
      updateSendStatus(this.message.getSendStatus());
    }
    AppMethodBeat.o(16784);
  }

  /**
   * At most one indicator is visible. ERROR shows the tappable status icon, SENDING shows the
   * progress bar, and any other value hides both.
   */
  private void updateSendStatus(MessageSendStatus sendStatus) {
    if (PatchProxy.proxy(new Object[]{sendStatus},this,changeQuickRedirect,false,19239,new Class[]{MessageSendStatus.class}).isSupported){
      return;
    }
    AppMethodBeat.i(16798);
    currentSendStatus = sendStatus;
    if (sendStatus == MessageSendStatus.ERROR) {
      ivSendStatus.setVisibility(View.VISIBLE);
      progressBar.setVisibility(View.GONE);
    } else if (sendStatus == MessageSendStatus.SENDING) {
      ivSendStatus.setVisibility(View.GONE);
      progressBar.setVisibility(View.VISIBLE);
    } else {
      ivSendStatus.setVisibility(View.GONE);
      progressBar.setVisibility(View.GONE);
    }
    AppMethodBeat.o(16798);
  }

  private void updateUserInfo(ImkitChatMessage message) {
    if (PatchProxy.proxy(new Object[]{message},this,changeQuickRedirect,false,19238,new Class[]{ImkitChatMessage.class}).isSupported){
      return;
    }
    AppMethodBeat.i(16791);
    ChatUserManager.ChatUserInfo userInfo = message.getUserInfo();
    // The tag is set before the null check, so the resend click still finds the message when user
    // info is missing.
    ivSendStatus.setTag(R.id.chat_status_tag, message);
    // With no user info the title, avatar and leader badge keep whatever the last bound
    // message left.
    if (userInfo == null) {
      AppMethodBeat.o(16791);
      return;
    }
    if (message.isGroupChat() && !isSelf) {
      // 群
      tvTitle.setVisibility(View.VISIBLE);

      // 昵称仍是加密uid时，从群成员表补全昵称和头像
      if (StringUtil.equalsIgnoreCase(userInfo.userName,StringUtil.encryptUID(message.getSenderJId()))){
        IMGroupMember member = CTChatGroupMemberDbStore.instance().getGrogupMember(message.getPartnerJId(),message.getSenderJId());
        LogUtil.d("refreshTitle", "reload nick");
        if (member!=null){
          // The avatar is replaced by the member's portrait whatever its value, while the name
          // changes only when the member's display name is non-empty.
          userInfo.avatar = member.getPortraitUrl();
          if (!TextUtils.isEmpty(member.getDisPlayPersonName())){
            userInfo.userName = member.getDisPlayPersonName();
          }
          LogUtil.d("refreshTitle", "reload nick = " + userInfo.userName +" avatar = "+userInfo.avatar);
        }
      }
      tvTitle.setText(userInfo.userName);
    } else {
      tvTitle.setVisibility(View.GONE);
    }
    ViewUtils.displayChatAvatar(userInfo.avatar, ivAvatar);
    // The leader badge follows isLeader for every message that has user info, own or not.
    ivLeader.setVisibility(message.getUserInfo().isLeader ? View.VISIBLE : View.GONE);
    AppMethodBeat.o(16791);
  }

  /**
   * Layout that the base constructor inflates into the content area.
   */
  public abstract int contentResId();

  /**
   * Actions offered in the long-press operation window for this message type.
   */
  public abstract List<ChatMessageManager.PopActions> getPopActions();


  public void setOnAvatarLongClickedListener(
      OnAvatarLongClickedListener onAvatarLongClickedListener) {
    this.onAvatarLongClickedListener = onAvatarLongClickedListener;
  }

  public void setOnReSendClickedListener(OnReSendClickedListener onReSendClickedListener) {
    this.onReSendClickedListener = onReSendClickedListener;
  }

  /**
   * Works from the view's tag rather than the stored message field. A missing tag, or one that is
   * not an IMMessage, is ignored.
   */
  @Override public void onClick(View v) {
    if (PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,19240,new Class[]{View.class}).isSupported){
      return;
    }
    AppMethodBeat.i(16803);
    Object tag = v.getTag(R.id.chat_status_tag);
    if (tag == null || !(tag instanceof IMMessage)) {
      AppMethodBeat.o(16803);
      return;
    }
    IMMessage msg = (IMMessage) tag;
    // Resend fires only if the tagged message is in ERROR at click time, which is the only state
    // in which the status icon is shown.
    if (msg.getSendStatus() == MessageSendStatus.ERROR) {
      if (onReSendClickedListener != null) {
        onReSendClickedListener.onReSend(msg);
      }
    }
    AppMethodBeat.o(16803);
  }

  public void setPresenter(ChatDetailContact.IPresenter presenter) {
    this.presenter = presenter;
  }


  /**
   * Long-press handler for subclasses. It logs im_groupchat_longpress or im_privatechat_longpress
   * with ChannelCode "im", then opens the operation window for the bound message with
   * getPopActions(). It consumes the press unless the redirect supplies its own result.
   */
  protected View.OnLongClickListener onPopWindowLongClickListener = new View.OnLongClickListener() {
    @Override
    public boolean onLongClick(View v) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,19243,new Class[]{View.class});
      if (result.isSupported){
        return (Boolean) result.result;
      }
      AppMethodBeat.i(16775);
      Map<String, Object> logMap = new HashMap<>();
      logMap.put("ChannelCode", "im");
      IMActionLogUtil.logCode(isGroupChat ? "im_groupchat_longpress":"im_privatechat_longpress", logMap);
      ChatMessageManager.instance().showOperationWindow(v, message, getPopActions(), isGroupChat);
      AppMethodBeat.o(16775);
      return true;
    }
  };
}
