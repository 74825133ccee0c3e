/*
 * Binds the chat input bar layout to typed fields, so callers get its seventeen child views
 * without repeated lookups; among them are a ChatEditText, an EmoLayout, an EmotionViewPager, an
 * AudioRecordButton and a ViewStub. Both inflate overloads end in bind. bind finds each view by id
 * in a fixed order and, if all of them are present, hands them to the private constructor. Every
 * field is final and set once there, so a binding does not change after it is built. A missing
 * view stops bind with a NullPointerException that names the first absent field.
 */
package ctrip.android.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ctrip.android.imkit.R;
import ctrip.android.imkit.widget.chat.AudioRecordButton;
import ctrip.android.imkit.widget.chat.ChatEditText;
import ctrip.android.imkit.widget.chat.ChatMessageInputBarGridView;
import ctrip.android.imkit.widget.emoji.EmoLayout;
import ctrip.android.imkit.widget.emoji.EmotionViewPager;

/**
 * Implements ViewBinding, so code that only knows the interface can still reach the root through
 * getRoot.
 */
public final class ImkitChatMessageInputBarBinding implements ViewBinding {
  /**
   * Private, and read only through getRoot, which returns it typed as RelativeLayout rather than
   * View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton chatBtnEmoji;

  @NonNull
  public final ImageButton chatBtnMore;

  @NonNull
  public final Button chatChatSendButton;

  @NonNull
  public final RecyclerView chatEmojiCategoryIndicator;

  @NonNull
  public final EmoLayout chatEmojiLayout;

  @NonNull
  public final EmotionViewPager chatEmojiPan;

  @NonNull
  public final RelativeLayout chatGroupBottomRl;

  @NonNull
  public final RelativeLayout chatGroupSendRl;

  @NonNull
  public final ChatEditText chatInput;

  @NonNull
  public final LinearLayout chatInputBarDivider1;

  @NonNull
  public final View chatInputBarDivider2;

  @NonNull
  public final FrameLayout chatInputRl;

  /**
   * Holds the stub itself, not the view it inflates. A ViewStub removes itself from its parent
   * when inflated, so bind finds it only if bind runs before that point.
   */
  @NonNull
  public final ViewStub chatTipsStub;

  @NonNull
  public final ImageView chatVoiceInput;

  @NonNull
  public final ChatMessageInputBarGridView llChatSendGroupMsgMoreChoose;

  @NonNull
  public final RelativeLayout opContainer;

  @NonNull
  public final AudioRecordButton recordButton;

  /**
   * Private, so bind is the only way to build an instance. It does no null checks of its own and
   * relies on bind having checked every argument.
   */
  private ImkitChatMessageInputBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton chatBtnEmoji, @NonNull ImageButton chatBtnMore,
      @NonNull Button chatChatSendButton, @NonNull RecyclerView chatEmojiCategoryIndicator,
      @NonNull EmoLayout chatEmojiLayout, @NonNull EmotionViewPager chatEmojiPan,
      @NonNull RelativeLayout chatGroupBottomRl, @NonNull RelativeLayout chatGroupSendRl,
      @NonNull ChatEditText chatInput, @NonNull LinearLayout chatInputBarDivider1,
      @NonNull View chatInputBarDivider2, @NonNull FrameLayout chatInputRl,
      @NonNull ViewStub chatTipsStub, @NonNull ImageView chatVoiceInput,
      @NonNull ChatMessageInputBarGridView llChatSendGroupMsgMoreChoose,
      @NonNull RelativeLayout opContainer, @NonNull AudioRecordButton recordButton) {
    this.rootView = rootView;
    this.chatBtnEmoji = chatBtnEmoji;
    this.chatBtnMore = chatBtnMore;
    this.chatChatSendButton = chatChatSendButton;
    this.chatEmojiCategoryIndicator = chatEmojiCategoryIndicator;
    this.chatEmojiLayout = chatEmojiLayout;
    this.chatEmojiPan = chatEmojiPan;
    this.chatGroupBottomRl = chatGroupBottomRl;
    this.chatGroupSendRl = chatGroupSendRl;
    this.chatInput = chatInput;
    this.chatInputBarDivider1 = chatInputBarDivider1;
    this.chatInputBarDivider2 = chatInputBarDivider2;
    this.chatInputRl = chatInputRl;
    this.chatTipsStub = chatTipsStub;
    this.chatVoiceInput = chatVoiceInput;
    this.llChatSendGroupMsgMoreChoose = llChatSendGroupMsgMoreChoose;
    this.opContainer = opContainer;
    this.recordButton = recordButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not applied and nothing is
   * attached; the caller places the root later.
   */
  @NonNull
  public static ImkitChatMessageInputBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImkitChatMessageInputBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, because with true LayoutInflater returns the parent
    // rather than the new root, and bind would then search and cast the wrong view. Passing parent
    // still lets the root's layout_ attributes become LayoutParams for that container.
    View root = inflater.inflate(R.layout.imkit_chat_message_input_bar, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImkitChatMessageInputBarBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId names the lookup in progress. Any break leaves the labeled block and falls through
    // to the throw, while full success returns from inside the block.
    missingId: {
      // Lookups run in field order and stop at the first failure. For example, if chat_btn_emoji
      // exists but chat_btn_more does not, the block breaks at that step and the message reads
      // Missing required view with ID: chatBtnMore, which is the field name rather than the
      // resource name.
      missingId = "chatBtnEmoji";
      ImageButton chatBtnEmoji = rootView.findViewById(R.id.chat_btn_emoji);
      if (chatBtnEmoji == null) {
        break missingId;
      }

      missingId = "chatBtnMore";
      ImageButton chatBtnMore = rootView.findViewById(R.id.chat_btn_more);
      if (chatBtnMore == null) {
        break missingId;
      }

      missingId = "chatChatSendButton";
      Button chatChatSendButton = rootView.findViewById(R.id.chat_chat_send_button);
      if (chatChatSendButton == null) {
        break missingId;
      }

      missingId = "chatEmojiCategoryIndicator";
      RecyclerView chatEmojiCategoryIndicator = rootView.findViewById(R.id.chat_emoji_category_indicator);
      if (chatEmojiCategoryIndicator == null) {
        break missingId;
      }

      missingId = "chatEmojiLayout";
      EmoLayout chatEmojiLayout = rootView.findViewById(R.id.chat_emoji_layout);
      if (chatEmojiLayout == null) {
        break missingId;
      }

      missingId = "chatEmojiPan";
      EmotionViewPager chatEmojiPan = rootView.findViewById(R.id.chat_emoji_pan);
      if (chatEmojiPan == null) {
        break missingId;
      }

      missingId = "chatGroupBottomRl";
      RelativeLayout chatGroupBottomRl = rootView.findViewById(R.id.chat_group_bottom_rl);
      if (chatGroupBottomRl == null) {
        break missingId;
      }

      missingId = "chatGroupSendRl";
      RelativeLayout chatGroupSendRl = rootView.findViewById(R.id.chat_group_send_rl);
      if (chatGroupSendRl == null) {
        break missingId;
      }

      missingId = "chatInput";
      ChatEditText chatInput = rootView.findViewById(R.id.chat_input);
      if (chatInput == null) {
        break missingId;
      }

      missingId = "chatInputBarDivider1";
      LinearLayout chatInputBarDivider1 = rootView.findViewById(R.id.chat_input_bar_divider1);
      if (chatInputBarDivider1 == null) {
        break missingId;
      }

      missingId = "chatInputBarDivider2";
      View chatInputBarDivider2 = rootView.findViewById(R.id.chat_input_bar_divider2);
      if (chatInputBarDivider2 == null) {
        break missingId;
      }

      missingId = "chatInputRl";
      FrameLayout chatInputRl = rootView.findViewById(R.id.chat_input_rl);
      if (chatInputRl == null) {
        break missingId;
      }

      missingId = "chatTipsStub";
      // Succeeds only before the stub is inflated, since inflation removes the stub from the tree.
      ViewStub chatTipsStub = rootView.findViewById(R.id.chat_tips_stub);
      if (chatTipsStub == null) {
        break missingId;
      }

      missingId = "chatVoiceInput";
      ImageView chatVoiceInput = rootView.findViewById(R.id.chat_voice_input);
      if (chatVoiceInput == null) {
        break missingId;
      }

      missingId = "llChatSendGroupMsgMoreChoose";
      ChatMessageInputBarGridView llChatSendGroupMsgMoreChoose = rootView.findViewById(R.id.ll_chat_send_group_msg_moreChoose);
      if (llChatSendGroupMsgMoreChoose == null) {
        break missingId;
      }

      missingId = "opContainer";
      RelativeLayout opContainer = rootView.findViewById(R.id.op_container);
      if (opContainer == null) {
        break missingId;
      }

      missingId = "recordButton";
      AudioRecordButton recordButton = rootView.findViewById(R.id.recordButton);
      if (recordButton == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a RelativeLayout; any other root throws
      // ClassCastException even when every child was found.
      return new ImkitChatMessageInputBarBinding((RelativeLayout) rootView, chatBtnEmoji,
          chatBtnMore, chatChatSendButton, chatEmojiCategoryIndicator, chatEmojiLayout,
          chatEmojiPan, chatGroupBottomRl, chatGroupSendRl, chatInput, chatInputBarDivider1,
          chatInputBarDivider2, chatInputRl, chatTipsStub, chatVoiceInput,
          llChatSendGroupMsgMoreChoose, opContainer, recordButton);
    }
    // Reached only through a break, so missingId here always holds the name of the view that was
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
