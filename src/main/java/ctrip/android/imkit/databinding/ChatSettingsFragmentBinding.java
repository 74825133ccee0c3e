/*
 * Binds the chat settings screen layout, whose LinearLayout root holds eleven child views: an
 * ImageView, three plain Views, a RoundImageView, a RelativeLayout, a LinearLayout, two
 * ImkitSwitch controls and two TextViews. Both inflate overloads end in bind, which resolves the
 * eleven ids one after another and only then calls the private constructor with them in the same
 * order. If any id is not found under the root, bind throws before any binding exists, so a caller
 * never receives a partly filled instance.
 */
package ctrip.android.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.imkit.R;
import ctrip.android.imkit.widget.ImkitSwitch;
import ctrip.android.imkit.widget.RoundImageView;

public final class ChatSettingsFragmentBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; it is the same view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * The three divider fields are typed as plain View, so any view class under those ids is
   * accepted.
   */
  @NonNull
  public final View chatSettingDivider0;

  @NonNull
  public final View chatSettingDivider1;

  @NonNull
  public final View chatSettingDivider2;

  @NonNull
  public final RoundImageView ivUserAvatar;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final LinearLayout rlUserInfo;

  /**
   * The view under sc_conversation_top must be an ImkitSwitch or a subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final ImkitSwitch scConversationTop;

  @NonNull
  public final TextView scConversationTopText;

  @NonNull
  public final ImkitSwitch scMessageBlock;

  @NonNull
  public final TextView tvUserName;

  private ChatSettingsFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull View chatSettingDivider0, @NonNull View chatSettingDivider1,
      @NonNull View chatSettingDivider2, @NonNull RoundImageView ivUserAvatar,
      @NonNull RelativeLayout rlTitle, @NonNull LinearLayout rlUserInfo,
      @NonNull ImkitSwitch scConversationTop, @NonNull TextView scConversationTopText,
      @NonNull ImkitSwitch scMessageBlock, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.back = back;
    this.chatSettingDivider0 = chatSettingDivider0;
    this.chatSettingDivider1 = chatSettingDivider1;
    this.chatSettingDivider2 = chatSettingDivider2;
    this.ivUserAvatar = ivUserAvatar;
    this.rlTitle = rlTitle;
    this.rlUserInfo = rlUserInfo;
    this.scConversationTop = scConversationTop;
    this.scConversationTopText = scConversationTopText;
    this.scMessageBlock = scMessageBlock;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params at inflation; attaching is done by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.chat_settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatSettingsFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by it.
    int id;
    String missingField;
    // Eleven lookups run in declaration order; the first null one breaks to the throw, so with
    // chat_setting_divider1 absent the message ends in chatSettingDivider1 and the eight lookups
    // after it are skipped.
    missingId: {
      id = R.id.back;
      missingField = "back";
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.chat_setting_divider0;
      missingField = "chatSettingDivider0";
      View chatSettingDivider0 = rootView.findViewById(id);
      if (chatSettingDivider0 == null) {
        break missingId;
      }

      id = R.id.chat_setting_divider1;
      missingField = "chatSettingDivider1";
      View chatSettingDivider1 = rootView.findViewById(id);
      if (chatSettingDivider1 == null) {
        break missingId;
      }

      id = R.id.chat_setting_divider2;
      missingField = "chatSettingDivider2";
      View chatSettingDivider2 = rootView.findViewById(id);
      if (chatSettingDivider2 == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      missingField = "ivUserAvatar";
      RoundImageView ivUserAvatar = rootView.findViewById(id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.rl_title;
      missingField = "rlTitle";
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rl_user_info;
      missingField = "rlUserInfo";
      // The view under rl_user_info must be a LinearLayout, the declared type here, or the lookup
      // throws ClassCastException.
      LinearLayout rlUserInfo = rootView.findViewById(id);
      if (rlUserInfo == null) {
        break missingId;
      }

      id = R.id.sc_conversation_top;
      missingField = "scConversationTop";
      ImkitSwitch scConversationTop = rootView.findViewById(id);
      if (scConversationTop == null) {
        break missingId;
      }

      id = R.id.sc_conversation_top_text;
      missingField = "scConversationTopText";
      TextView scConversationTopText = rootView.findViewById(id);
      if (scConversationTopText == null) {
        break missingId;
      }

      id = R.id.sc_message_block;
      missingField = "scMessageBlock";
      ImkitSwitch scMessageBlock = rootView.findViewById(id);
      if (scMessageBlock == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      missingField = "tvUserName";
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the root itself must be a LinearLayout
      // for this cast to pass.
      return new ChatSettingsFragmentBinding((LinearLayout) rootView, back, chatSettingDivider0,
          chatSettingDivider1, chatSettingDivider2, ivUserAvatar, rlTitle, rlUserInfo,
          scConversationTop, scConversationTopText, scMessageBlock, tvUserName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingField));
  }
}
