/*
 * Holds references to the eleven required child views of the imkit_item_chat_list_content layout,
 * under a RelativeLayout root. The two inflate methods build the tree from the layout and pass it
 * to bind, and bind alone performs the lookups, so a binding over an existing view comes from
 * calling bind directly. Construction stops at once: one missing ID, or a root that is not a
 * RelativeLayout, ends it with an exception, never a binding with null fields.
 */
package ctrip.android.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.imkit.R;
import ctrip.android.imkit.widget.RoundImageView;
import ctrip.android.imkit.widget.SingleLineFitTextView;

public final class ImkitItemChatListContentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView chatAvatar;

  @NonNull
  public final TextView chatContactTimestamp;

  @NonNull
  public final RelativeLayout chatLayout;

  @NonNull
  public final TextView chatOpBu;

  @NonNull
  public final ImageView chatOpStatusIcon;

  @NonNull
  public final TextView contactLastMsg;

  @NonNull
  public final SingleLineFitTextView contactName;

  @NonNull
  public final TextView contactRemindMe;

  @NonNull
  public final TextView contactUnreadCnt;

  @NonNull
  public final View contactUnreadDot;

  @NonNull
  public final ImageView contactUnreadIamgeShielding;

  private ImkitItemChatListContentBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView chatAvatar, @NonNull TextView chatContactTimestamp,
      @NonNull RelativeLayout chatLayout, @NonNull TextView chatOpBu,
      @NonNull ImageView chatOpStatusIcon, @NonNull TextView contactLastMsg,
      @NonNull SingleLineFitTextView contactName, @NonNull TextView contactRemindMe,
      @NonNull TextView contactUnreadCnt, @NonNull View contactUnreadDot,
      @NonNull ImageView contactUnreadIamgeShielding) {
    this.rootView = rootView;
    this.chatAvatar = chatAvatar;
    this.chatContactTimestamp = chatContactTimestamp;
    this.chatLayout = chatLayout;
    this.chatOpBu = chatOpBu;
    this.chatOpStatusIcon = chatOpStatusIcon;
    this.contactLastMsg = contactLastMsg;
    this.contactName = contactName;
    this.contactRemindMe = contactRemindMe;
    this.contactUnreadCnt = contactUnreadCnt;
    this.contactUnreadDot = contactUnreadDot;
    this.contactUnreadIamgeShielding = contactUnreadIamgeShielding;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImkitItemChatListContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImkitItemChatListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which is what bind expects; a given parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.imkit_item_chat_list_content, parent, false);
    if (attachToParent) {
      // Attaching happens here, after inflation, so this step requires a non-null parent whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImkitItemChatListContentBinding bind(@NonNull View rootView) {
    String missingId;
    // The labeled block turns the eleven checks into one exit path: each null lookup breaks out to
    // the single throw below, while a complete set reaches the return inside the block.
    missingId: {
      // missingId is overwritten before every lookup, so at a break it names the view just
      // searched; with chat_avatar present but chat_contact_timestamp absent, the message ends in
      // chatContactTimestamp and the later lookups never run.
      missingId = "chatAvatar";
      RoundImageView chatAvatar = rootView.findViewById(R.id.chat_avatar);
      if (chatAvatar == null) {
        break missingId;
      }

      missingId = "chatContactTimestamp";
      TextView chatContactTimestamp = rootView.findViewById(R.id.chat_contact_timestamp);
      if (chatContactTimestamp == null) {
        break missingId;
      }

      missingId = "chatLayout";
      RelativeLayout chatLayout = rootView.findViewById(R.id.chat_layout);
      if (chatLayout == null) {
        break missingId;
      }

      missingId = "chatOpBu";
      TextView chatOpBu = rootView.findViewById(R.id.chat_op_bu);
      if (chatOpBu == null) {
        break missingId;
      }

      missingId = "chatOpStatusIcon";
      ImageView chatOpStatusIcon = rootView.findViewById(R.id.chat_op_status_icon);
      if (chatOpStatusIcon == null) {
        break missingId;
      }

      missingId = "contactLastMsg";
      TextView contactLastMsg = rootView.findViewById(R.id.contact_last_msg);
      if (contactLastMsg == null) {
        break missingId;
      }

      missingId = "contactName";
      // The found view is typed as SingleLineFitTextView, so if this ID belongs to a view of
      // another class the assignment throws a ClassCastException instead of taking the
      // missing-view path.
      SingleLineFitTextView contactName = rootView.findViewById(R.id.contact_name);
      if (contactName == null) {
        break missingId;
      }

      missingId = "contactRemindMe";
      TextView contactRemindMe = rootView.findViewById(R.id.contact_remind_me);
      if (contactRemindMe == null) {
        break missingId;
      }

      missingId = "contactUnreadCnt";
      TextView contactUnreadCnt = rootView.findViewById(R.id.contact_unread_cnt);
      if (contactUnreadCnt == null) {
        break missingId;
      }

      missingId = "contactUnreadDot";
      View contactUnreadDot = rootView.findViewById(R.id.contact_unread_dot);
      if (contactUnreadDot == null) {
        break missingId;
      }

      missingId = "contactUnreadIamgeShielding";
      ImageView contactUnreadIamgeShielding = rootView.findViewById(R.id.contact_unread_iamge_shielding);
      if (contactUnreadIamgeShielding == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a wrong root type surfaces as a
      // ClassCastException only for trees that are otherwise complete.
      return new ImkitItemChatListContentBinding((RelativeLayout) rootView, chatAvatar,
          chatContactTimestamp, chatLayout, chatOpBu, chatOpStatusIcon, contactLastMsg, contactName,
          contactRemindMe, contactUnreadCnt, contactUnreadDot, contactUnreadIamgeShielding);
    }
    // Reached only through a break; concat appends the recorded field name to the fixed message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
