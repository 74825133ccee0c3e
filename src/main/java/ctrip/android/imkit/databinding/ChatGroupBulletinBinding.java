/*
 * Gives typed access to the bulletin layout's root RelativeLayout and its five child views. Both
 * inflate overloads funnel into bind, which resolves each child id under the root once, in a fixed
 * order, and hands the results to the private constructor; the fields then just hold those
 * references.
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

public final class ChatGroupBulletinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout chatGroupNoticeRl;

  @NonNull
  public final ImageView chatGroupNoticeRlClose;

  @NonNull
  public final View chatGroupNoticeRlLine;

  @NonNull
  public final TextView chatGroupNoticeRlText;

  @NonNull
  public final TextView chatNoticeTimeText;

  private ChatGroupBulletinBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout chatGroupNoticeRl, @NonNull ImageView chatGroupNoticeRlClose,
      @NonNull View chatGroupNoticeRlLine, @NonNull TextView chatGroupNoticeRlText,
      @NonNull TextView chatNoticeTimeText) {
    this.rootView = rootView;
    this.chatGroupNoticeRl = chatGroupNoticeRl;
    this.chatGroupNoticeRlClose = chatGroupNoticeRlClose;
    this.chatGroupNoticeRlLine = chatGroupNoticeRlLine;
    this.chatGroupNoticeRlText = chatGroupNoticeRlText;
    this.chatNoticeTimeText = chatNoticeTimeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatGroupBulletinBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and is left detached for the caller
    // to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatGroupBulletinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply the root's layout params without
    // adding the root to it; addView then attaches only on request, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.chat_group_bulletin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatGroupBulletinBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by it.
    int id;
    String missingField;
    // Any null lookup breaks out of this block past the return, so the throw below reports only
    // the first absent view and skips the rest; if chat_group_notice_rl_close is absent, the
    // message ends in chatGroupNoticeRlClose.
    missingId: {
      id = R.id.chat_group_notice_rl;
      missingField = "chatGroupNoticeRl";
      // findViewById searches the root and its descendants, and the result is cast to the declared
      // type, so a view of another class under this id throws ClassCastException.
      RelativeLayout chatGroupNoticeRl = rootView.findViewById(id);
      if (chatGroupNoticeRl == null) {
        break missingId;
      }

      id = R.id.chat_group_notice_rl_close;
      missingField = "chatGroupNoticeRlClose";
      ImageView chatGroupNoticeRlClose = rootView.findViewById(id);
      if (chatGroupNoticeRlClose == null) {
        break missingId;
      }

      id = R.id.chat_group_notice_rl_line;
      missingField = "chatGroupNoticeRlLine";
      View chatGroupNoticeRlLine = rootView.findViewById(id);
      if (chatGroupNoticeRlLine == null) {
        break missingId;
      }

      id = R.id.chat_group_notice_rl_text;
      missingField = "chatGroupNoticeRlText";
      TextView chatGroupNoticeRlText = rootView.findViewById(id);
      if (chatGroupNoticeRlText == null) {
        break missingId;
      }

      id = R.id.chat_notice_time_text;
      missingField = "chatNoticeTimeText";
      TextView chatNoticeTimeText = rootView.findViewById(id);
      if (chatNoticeTimeText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a RelativeLayout, even after
      // every child was found.
      return new ChatGroupBulletinBinding((RelativeLayout) rootView, chatGroupNoticeRl,
          chatGroupNoticeRlClose, chatGroupNoticeRlLine, chatGroupNoticeRlText, chatNoticeTimeText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingField));
  }
}
