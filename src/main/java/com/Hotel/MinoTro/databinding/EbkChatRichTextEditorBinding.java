/*
 * Wraps the chat rich text editor layout: it inflates that layout or takes an existing view tree,
 * and holds typed references to the root and to twenty-two views found beneath it.
 * inflate(LayoutInflater) delegates to the three-argument inflate, which inflates the layout and
 * hands its root to bind. bind looks up each child by ID and builds the instance through the
 * private constructor. Each method except getRootLayout first asks PatchProxy whether a patch
 * handles the call, and returns the patch's result if so. bind and both inflate methods bracket
 * their own work with AppMethodBeat.i and o calls that share one number per method.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.android.common.widget.EbkI18nTextView;
import com.chat.widget.EbkChatChatEditText;
import com.chat.widget.EbkChatQuickReplyView;
import com.chat.widget.EbkChatRichTextEditorGridView;
import com.ctrip.minotro.aphone.view.EbkNewButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.widget.emoji.EmoLayout;
import ctrip.android.imkit.widget.emoji.EmotionViewPager;

public final class EbkChatRichTextEditorBinding implements ViewBinding {

  /**
   * Static and shared by all methods here: each PatchProxy.proxy call receives it with that
   * method's arguments and a per-method number, and the method body runs only when the returned
   * result is not marked isSupported.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The root of the bound layout; bind stores the same RelativeLayout here and in chatRootLayout,
   * so both fields refer to one view.
   */
  @NonNull private final RelativeLayout rootLayout;

  @NonNull public final RecyclerView associateList;

  @NonNull public final AppCompatTextView btnTrans;

  @NonNull public final View chatBottomDivider;

  @NonNull public final EbkChatChatEditText chatEdit;

  @NonNull public final ImageButton chatEmojiBtn;

  @NonNull public final RecyclerView chatEmojiCategoryIndicator;

  @NonNull public final EmoLayout chatEmojiLayout;

  @NonNull public final EmotionViewPager chatEmojiPan;

  @NonNull public final FrameLayout chatInputRl;

  @NonNull public final ImageButton chatMoreBtn;

  @NonNull public final EbkChatRichTextEditorGridView chatMoreChoose;

  @NonNull public final ImageButton chatQuickReplyBtn;

  @NonNull public final EbkChatQuickReplyView chatReplyLayout;

  @NonNull public final LinearLayout chatRightContainer;

  /**
   * Not looked up by ID: bind fills this by casting the root view itself.
   */
  @NonNull public final RelativeLayout chatRootLayout;

  @NonNull public final EbkNewButton chatSendBtn;

  @NonNull public final RelativeLayout chatSendRl;

  @NonNull public final LinearLayout chatTopView;

  @NonNull public final LinearLayout chatTransView;

  @NonNull public final ImageView chatVoiceImg;

  @NonNull public final AppCompatImageView ivTransPre;

  @NonNull public final EbkI18nTextView orderQa;

  @NonNull public final LinearLayout top;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private EbkChatRichTextEditorBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RecyclerView associateList, @NonNull AppCompatTextView btnTrans,
      @NonNull View chatBottomDivider, @NonNull EbkChatChatEditText chatEdit,
      @NonNull ImageButton chatEmojiBtn, @NonNull RecyclerView chatEmojiCategoryIndicator,
      @NonNull EmoLayout chatEmojiLayout, @NonNull EmotionViewPager chatEmojiPan,
      @NonNull FrameLayout chatInputRl, @NonNull ImageButton chatMoreBtn,
      @NonNull EbkChatRichTextEditorGridView chatMoreChoose,
      @NonNull ImageButton chatQuickReplyBtn, @NonNull EbkChatQuickReplyView chatReplyLayout,
      @NonNull LinearLayout chatRightContainer, @NonNull RelativeLayout chatRootLayout,
      @NonNull EbkNewButton chatSendBtn, @NonNull RelativeLayout chatSendRl,
      @NonNull LinearLayout chatTopView, @NonNull LinearLayout chatTransView,
      @NonNull ImageView chatVoiceImg, @NonNull AppCompatImageView ivTransPre,
      @NonNull EbkI18nTextView orderQa, @NonNull LinearLayout top) {
    this.rootLayout = rootLayout;
    this.associateList = associateList;
    this.btnTrans = btnTrans;
    this.chatBottomDivider = chatBottomDivider;
    this.chatEdit = chatEdit;
    this.chatEmojiBtn = chatEmojiBtn;
    this.chatEmojiCategoryIndicator = chatEmojiCategoryIndicator;
    this.chatEmojiLayout = chatEmojiLayout;
    this.chatEmojiPan = chatEmojiPan;
    this.chatInputRl = chatInputRl;
    this.chatMoreBtn = chatMoreBtn;
    this.chatMoreChoose = chatMoreChoose;
    this.chatQuickReplyBtn = chatQuickReplyBtn;
    this.chatReplyLayout = chatReplyLayout;
    this.chatRightContainer = chatRightContainer;
    this.chatRootLayout = chatRootLayout;
    this.chatSendBtn = chatSendBtn;
    this.chatSendRl = chatSendRl;
    this.chatTopView = chatTopView;
    this.chatTransView = chatTransView;
    this.chatVoiceImg = chatVoiceImg;
    this.ivTransPre = ivTransPre;
    this.orderQa = orderQa;
    this.top = top;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the patched view when a patch claims this call; otherwise returns the same
    // RelativeLayout that getRootLayout returns.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 384,
        new Class[0]);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootLayout();
  }

  @NonNull
  public static EbkChatRichTextEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false for attaching, so the inflated root is not added anywhere and
    // the caller must place getRoot() in a view hierarchy itself.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 381,
        new Class[]{LayoutInflater.class});
    if (result.isSupported) {
      return (EbkChatRichTextEditorBinding) result.result;
    }
    AppMethodBeat.i(2768);
    EbkChatRichTextEditorBinding binding = inflate(inflater, null, false);
    // Each AppMethodBeat.i has a matching o with the same number on every exit path; here that is
    // just before the return.
    AppMethodBeat.o(2768);
    return binding;
  }

  @NonNull
  public static EbkChatRichTextEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The boolean is boxed as a Byte holding 1 or 0 in the argument array, while the type array
    // still lists boolean.class.
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 382, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
    if (result.isSupported) {
      return (EbkChatRichTextEditorBinding) result.result;
    }
    AppMethodBeat.i(2776);
    // Inflating with attach set to false returns the layout's own root instead of parent, and bind
    // needs that root. When attachToParent is true, the view is added afterwards, so parent must
    // then be non-null or addView throws.
    View root = inflater.inflate(R.layout.ebk_chat_rich_text_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    EbkChatRichTextEditorBinding binding = bind(root);
    AppMethodBeat.o(2776);
    return binding;
  }

  @NonNull
  public static EbkChatRichTextEditorBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 383,
        new Class[]{View.class});
    if (result.isSupported) {
      return (EbkChatRichTextEditorBinding) result.result;
    }
    AppMethodBeat.i(2803);
    int id;
    // A break leaves this labeled block as soon as a lookup returns null. id still holds that
    // lookup's ID, so the message after the block names the first missing view in lookup order.
    missingId: {
      id = R.id.associate_rv;
      // findChildViewById searches only among rootView's children and their descendants. It
      // returns null when rootView is not a ViewGroup or when nothing matches the ID.
      RecyclerView associateList = ViewBindings.findChildViewById(rootView, id);
      if (associateList == null) {
        break missingId;
      }

      id = R.id.btnTrans;
      AppCompatTextView btnTrans = ViewBindings.findChildViewById(rootView, id);
      if (btnTrans == null) {
        break missingId;
      }

      id = R.id.chat_bottom_divider;
      View chatBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (chatBottomDivider == null) {
        break missingId;
      }

      id = R.id.chat_edit;
      EbkChatChatEditText chatEdit = ViewBindings.findChildViewById(rootView, id);
      if (chatEdit == null) {
        break missingId;
      }

      id = R.id.chat_emoji_btn;
      ImageButton chatEmojiBtn = ViewBindings.findChildViewById(rootView, id);
      if (chatEmojiBtn == null) {
        break missingId;
      }

      id = R.id.chat_emoji_category_indicator;
      RecyclerView chatEmojiCategoryIndicator = ViewBindings.findChildViewById(rootView, id);
      if (chatEmojiCategoryIndicator == null) {
        break missingId;
      }

      id = R.id.chat_emoji_layout;
      EmoLayout chatEmojiLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatEmojiLayout == null) {
        break missingId;
      }

      id = R.id.chat_emoji_pan;
      EmotionViewPager chatEmojiPan = ViewBindings.findChildViewById(rootView, id);
      if (chatEmojiPan == null) {
        break missingId;
      }

      id = R.id.chat_input_rl;
      FrameLayout chatInputRl = ViewBindings.findChildViewById(rootView, id);
      if (chatInputRl == null) {
        break missingId;
      }

      id = R.id.chat_more_btn;
      ImageButton chatMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (chatMoreBtn == null) {
        break missingId;
      }

      id = R.id.chat_moreChoose;
      EbkChatRichTextEditorGridView chatMoreChoose = ViewBindings.findChildViewById(rootView, id);
      if (chatMoreChoose == null) {
        break missingId;
      }

      id = R.id.chat_quick_reply_btn;
      ImageButton chatQuickReplyBtn = ViewBindings.findChildViewById(rootView, id);
      if (chatQuickReplyBtn == null) {
        break missingId;
      }

      id = R.id.chat_reply_layout;
      EbkChatQuickReplyView chatReplyLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatReplyLayout == null) {
        break missingId;
      }

      id = R.id.chat_right_container;
      LinearLayout chatRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatRightContainer == null) {
        break missingId;
      }

      // The root cannot be found as its own child, so it is cast directly. A root that is not a
      // RelativeLayout throws ClassCastException here, after the fourteen earlier lookups have
      // succeeded.
      RelativeLayout chatRootLayout = (RelativeLayout) rootView;

      id = R.id.chat_send_btn;
      EbkNewButton chatSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (chatSendBtn == null) {
        break missingId;
      }

      id = R.id.chat_send_rl;
      RelativeLayout chatSendRl = ViewBindings.findChildViewById(rootView, id);
      if (chatSendRl == null) {
        break missingId;
      }

      id = R.id.chat_top_view;
      LinearLayout chatTopView = ViewBindings.findChildViewById(rootView, id);
      if (chatTopView == null) {
        break missingId;
      }

      id = R.id.chatTransView;
      LinearLayout chatTransView = ViewBindings.findChildViewById(rootView, id);
      if (chatTransView == null) {
        break missingId;
      }

      id = R.id.chat_voice_img;
      ImageView chatVoiceImg = ViewBindings.findChildViewById(rootView, id);
      if (chatVoiceImg == null) {
        break missingId;
      }

      id = R.id.ivTransPre;
      AppCompatImageView ivTransPre = ViewBindings.findChildViewById(rootView, id);
      if (ivTransPre == null) {
        break missingId;
      }

      id = R.id.order_qa;
      EbkI18nTextView orderQa = ViewBindings.findChildViewById(rootView, id);
      if (orderQa == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups have succeeded. The root is passed twice in
      // effect: once as the layout root and once as chatRootLayout.
      EbkChatRichTextEditorBinding binding = new EbkChatRichTextEditorBinding((RelativeLayout) rootView,
          associateList, btnTrans,
          chatBottomDivider, chatEdit, chatEmojiBtn, chatEmojiCategoryIndicator, chatEmojiLayout,
          chatEmojiPan, chatInputRl, chatMoreBtn, chatMoreChoose, chatQuickReplyBtn, chatReplyLayout,
          chatRightContainer, chatRootLayout, chatSendBtn, chatSendRl, chatTopView, chatTransView,
          chatVoiceImg, ivTransPre, orderQa, top);
      AppMethodBeat.o(2803);
      return binding;
    }
    // Example: if chat_send_btn is absent, the first fourteen lookups and the cast succeed. break
    // then leaves the block with id set to R.id.chat_send_btn, and getResourceName gives its full
    // name in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The exit mark is recorded before the throw, so the trace still sees the method end.
    AppMethodBeat.o(2803);
    throw exception;
  }
}
