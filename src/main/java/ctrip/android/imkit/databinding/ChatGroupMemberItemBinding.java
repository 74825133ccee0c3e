/*
 * Binds the group member item layout: a LinearLayout root holding a RoundImageView and two
 * TextViews. inflate creates the root and passes it to bind, which looks up all three children
 * once and fails fast with the name of the first one missing; callers then read the final fields
 * directly.
 */
package ctrip.android.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.imkit.R;
import ctrip.android.imkit.widget.RoundImageView;

public final class ChatGroupMemberItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView chatGroupChooseAvatar;

  @NonNull
  public final TextView chatGroupChooseUid;

  @NonNull
  public final TextView chatGroupMemberDirector;

  private ChatGroupMemberItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView chatGroupChooseAvatar, @NonNull TextView chatGroupChooseUid,
      @NonNull TextView chatGroupMemberDirector) {
    this.rootView = rootView;
    this.chatGroupChooseAvatar = chatGroupChooseAvatar;
    this.chatGroupChooseUid = chatGroupChooseUid;
    this.chatGroupMemberDirector = chatGroupMemberDirector;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatGroupMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatGroupMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_group_member_item, parent, false);
    // attachToParent true with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatGroupMemberItemBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by it.
    int id;
    String missingField;
    // Lookups run avatar, uid, director; if the avatar and uid resolve but
    // chat_group_member_director does not, the exception names chatGroupMemberDirector.
    missingId: {
      id = R.id.chat_group_choose_avatar;
      missingField = "chatGroupChooseAvatar";
      RoundImageView chatGroupChooseAvatar = rootView.findViewById(id);
      if (chatGroupChooseAvatar == null) {
        break missingId;
      }

      id = R.id.chat_group_choose_uid;
      missingField = "chatGroupChooseUid";
      TextView chatGroupChooseUid = rootView.findViewById(id);
      if (chatGroupChooseUid == null) {
        break missingId;
      }

      id = R.id.chat_group_member_director;
      missingField = "chatGroupMemberDirector";
      TextView chatGroupMemberDirector = rootView.findViewById(id);
      if (chatGroupMemberDirector == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout or this cast throws ClassCastException; the three
      // children can sit at any depth beneath it.
      return new ChatGroupMemberItemBinding((LinearLayout) rootView, chatGroupChooseAvatar,
          chatGroupChooseUid, chatGroupMemberDirector);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingField));
  }
}
