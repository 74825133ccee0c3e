/*
 * Inflates or binds the imkit_fragment_group_setting layout and holds typed references to its
 * RelativeLayout root and eighteen required child views. Both inflate overloads end in bind. bind
 * looks each view up once by resource ID and throws a NullPointerException naming the first field
 * it cannot find. Once the object exists, callers read the public final fields instead of calling
 * findViewById. Those references never change for the life of the object.
 */
package ctrip.android.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ctrip.android.imkit.R;
import ctrip.android.imkit.widget.ImkitSwitch;

/**
 * The constructor is private, so instances come only from bind, called directly or through
 * inflate. Every instance has therefore passed all eighteen null checks.
 */
public final class ImkitFragmentGroupSettingBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, as the ViewBinding contract needs. It is the same
   * object passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind refuses to build the object if any lookup returns null. Every public field below is
   * therefore non-null, and callers can use them without null checks.
   */
  @NonNull
  public final Button btnExitGroup;

  @NonNull
  public final RelativeLayout chatGroupMsgPreventRl;

  /**
   * The three divider fields are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View chatSettingDivider0;

  @NonNull
  public final View chatSettingDivider1;

  @NonNull
  public final View chatSettingDivider2;

  @NonNull
  public final TextView groupSettingAllText;

  @NonNull
  public final ImageView groupSettingBack;

  @NonNull
  public final LinearLayout groupSettingCard;

  @NonNull
  public final LinearLayout groupSettingNickNameLayout;

  @NonNull
  public final TextView groupSettingTitle;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rvUserInfo;

  /**
   * The generic findViewById result is assigned straight to ImkitSwitch in bind. A view of another
   * class under sc_conversation_top would fail with a ClassCastException there, not with the
   * missing-view message.
   */
  @NonNull
  public final ImkitSwitch scConversationTop;

  @NonNull
  public final TextView scConversationTopText;

  @NonNull
  public final ImkitSwitch scMessageBlock;

  @NonNull
  public final TextView tvGroupDescription;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvMyGroupNickname;

  /**
   * Only stores references, with no checks of its own. All validation happens in bind first, and
   * the argument order must match the call at the end of bind.
   */
  private ImkitFragmentGroupSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnExitGroup, @NonNull RelativeLayout chatGroupMsgPreventRl,
      @NonNull View chatSettingDivider0, @NonNull View chatSettingDivider1,
      @NonNull View chatSettingDivider2, @NonNull TextView groupSettingAllText,
      @NonNull ImageView groupSettingBack, @NonNull LinearLayout groupSettingCard,
      @NonNull LinearLayout groupSettingNickNameLayout, @NonNull TextView groupSettingTitle,
      @NonNull RelativeLayout rlTitle, @NonNull RecyclerView rvUserInfo,
      @NonNull ImkitSwitch scConversationTop, @NonNull TextView scConversationTopText,
      @NonNull ImkitSwitch scMessageBlock, @NonNull TextView tvGroupDescription,
      @NonNull TextView tvGroupName, @NonNull TextView tvMyGroupNickname) {
    this.rootView = rootView;
    this.btnExitGroup = btnExitGroup;
    this.chatGroupMsgPreventRl = chatGroupMsgPreventRl;
    this.chatSettingDivider0 = chatSettingDivider0;
    this.chatSettingDivider1 = chatSettingDivider1;
    this.chatSettingDivider2 = chatSettingDivider2;
    this.groupSettingAllText = groupSettingAllText;
    this.groupSettingBack = groupSettingBack;
    this.groupSettingCard = groupSettingCard;
    this.groupSettingNickNameLayout = groupSettingNickNameLayout;
    this.groupSettingTitle = groupSettingTitle;
    this.rlTitle = rlTitle;
    this.rvUserInfo = rvUserInfo;
    this.scConversationTop = scConversationTop;
    this.scConversationTopText = scConversationTopText;
    this.scMessageBlock = scMessageBlock;
    this.tvGroupDescription = tvGroupDescription;
    this.tvGroupName = tvGroupName;
    this.tvMyGroupNickname = tvMyGroupNickname;
  }

  /**
   * Returns the same root every time. For a binding made by inflate, this is the inflated layout's
   * top view, never the parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Short form of inflate(inflater, null, false). With no parent, the root's layout_ attributes
   * are not turned into LayoutParams, and the caller must add the returned root to a hierarchy
   * itself.
   */
  @NonNull
  public static ImkitFragmentGroupSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImkitFragmentGroupSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching. LayoutInflater then returns the
    // layout's own top view rather than parent, which is what bind needs. parent, when given,
    // still supplies the LayoutParams.
    View root = inflater.inflate(R.layout.imkit_fragment_group_setting, parent, false);
    // Passing attachToParent as true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated subtree, not on parent. A view with the same ID elsewhere in
    // parent is never picked up.
    return bind(root);
  }

  /**
   * Also works on a view inflated some other way. rootView must itself be a RelativeLayout, or the
   * cast at the constructor call throws ClassCastException after all the lookups succeed.
   */
  @NonNull
  public static ImkitFragmentGroupSettingBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its field name.
    String missingId;
    // The labeled block gives a single failure exit. Any failed lookup breaks out to the throw
    // below, and the return inside is reached only when all eighteen views were found.
    missingId: {
      // missingId is set before each lookup, so it already names the failing view when the break
      // fires. Setting it after the lookup would report the previous field instead.
      missingId = "btnExitGroup";
      Button btnExitGroup = rootView.findViewById(R.id.btn_exit_group);
      if (btnExitGroup == null) {
        break missingId;
      }

      missingId = "chatGroupMsgPreventRl";
      RelativeLayout chatGroupMsgPreventRl = rootView.findViewById(R.id.chat_group_msg_prevent_rl);
      if (chatGroupMsgPreventRl == null) {
        break missingId;
      }

      missingId = "chatSettingDivider0";
      View chatSettingDivider0 = rootView.findViewById(R.id.chat_setting_divider0);
      if (chatSettingDivider0 == null) {
        break missingId;
      }

      missingId = "chatSettingDivider1";
      View chatSettingDivider1 = rootView.findViewById(R.id.chat_setting_divider1);
      if (chatSettingDivider1 == null) {
        break missingId;
      }

      missingId = "chatSettingDivider2";
      View chatSettingDivider2 = rootView.findViewById(R.id.chat_setting_divider2);
      if (chatSettingDivider2 == null) {
        break missingId;
      }

      missingId = "groupSettingAllText";
      TextView groupSettingAllText = rootView.findViewById(R.id.group_setting_all_text);
      if (groupSettingAllText == null) {
        break missingId;
      }

      missingId = "groupSettingBack";
      ImageView groupSettingBack = rootView.findViewById(R.id.group_setting_back);
      if (groupSettingBack == null) {
        break missingId;
      }

      missingId = "groupSettingCard";
      LinearLayout groupSettingCard = rootView.findViewById(R.id.group_setting_card);
      if (groupSettingCard == null) {
        break missingId;
      }

      missingId = "groupSettingNickNameLayout";
      LinearLayout groupSettingNickNameLayout = rootView.findViewById(R.id.group_setting_nick_name_layout);
      if (groupSettingNickNameLayout == null) {
        break missingId;
      }

      missingId = "groupSettingTitle";
      TextView groupSettingTitle = rootView.findViewById(R.id.group_setting_title);
      if (groupSettingTitle == null) {
        break missingId;
      }

      missingId = "rlTitle";
      RelativeLayout rlTitle = rootView.findViewById(R.id.rl_title);
      if (rlTitle == null) {
        break missingId;
      }

      missingId = "rvUserInfo";
      RecyclerView rvUserInfo = rootView.findViewById(R.id.rv_user_info);
      if (rvUserInfo == null) {
        break missingId;
      }

      missingId = "scConversationTop";
      ImkitSwitch scConversationTop = rootView.findViewById(R.id.sc_conversation_top);
      if (scConversationTop == null) {
        break missingId;
      }

      missingId = "scConversationTopText";
      TextView scConversationTopText = rootView.findViewById(R.id.sc_conversation_top_text);
      if (scConversationTopText == null) {
        break missingId;
      }

      missingId = "scMessageBlock";
      ImkitSwitch scMessageBlock = rootView.findViewById(R.id.sc_message_block);
      if (scMessageBlock == null) {
        break missingId;
      }

      missingId = "tvGroupDescription";
      TextView tvGroupDescription = rootView.findViewById(R.id.tv_group_description);
      if (tvGroupDescription == null) {
        break missingId;
      }

      missingId = "tvGroupName";
      TextView tvGroupName = rootView.findViewById(R.id.tv_group_name);
      if (tvGroupName == null) {
        break missingId;
      }

      missingId = "tvMyGroupNickname";
      TextView tvMyGroupNickname = rootView.findViewById(R.id.tv_my_group_nickname);
      if (tvMyGroupNickname == null) {
        break missingId;
      }

      // Reached only when every local is non-null. Here rootView is cast, so a root of another
      // type fails with ClassCastException rather than the missing-view message.
      return new ImkitFragmentGroupSettingBinding((RelativeLayout) rootView, btnExitGroup,
          chatGroupMsgPreventRl, chatSettingDivider0, chatSettingDivider1, chatSettingDivider2,
          groupSettingAllText, groupSettingBack, groupSettingCard, groupSettingNickNameLayout,
          groupSettingTitle, rlTitle, rvUserInfo, scConversationTop, scConversationTopText,
          scMessageBlock, tvGroupDescription, tvGroupName, tvMyGroupNickname);
    }
    // Example: a layout that has every view up to tv_group_name but lacks it stops at that lookup.
    // The message is "Missing required view with ID: tvGroupName", which is the field name rather
    // than the resource name. tv_my_group_nickname is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
