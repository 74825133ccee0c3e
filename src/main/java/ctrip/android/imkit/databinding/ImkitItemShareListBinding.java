/*
 * Binds the imkit_item_share_list layout into typed references under a RelativeLayout root: the
 * chatShareContactid text, the rlChatShare container and the shareAvatar RoundImageView. The
 * inflate overloads create the tree and pass it to bind, the only place lookups happen. bind
 * either returns the full binding or throws, naming the first missing view.
 */
package ctrip.android.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.imkit.R;
import ctrip.android.imkit.widget.RoundImageView;

public final class ImkitItemShareListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView chatShareContactid;

  @NonNull
  public final RelativeLayout rlChatShare;

  @NonNull
  public final RoundImageView shareAvatar;

  private ImkitItemShareListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView chatShareContactid, @NonNull RelativeLayout rlChatShare,
      @NonNull RoundImageView shareAvatar) {
    this.rootView = rootView;
    this.chatShareContactid = chatShareContactid;
    this.rlChatShare = rlChatShare;
    this.shareAvatar = shareAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImkitItemShareListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImkitItemShareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root itself comes back for bind; attaching is done
    // afterwards by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.imkit_item_share_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImkitItemShareListBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in field order; for example, a tree lacking only share_avatar passes two checks
    // and then throws with shareAvatar.
    missingId: {
      missingId = "chatShareContactid";
      TextView chatShareContactid = rootView.findViewById(R.id.chat_share_contactid);
      if (chatShareContactid == null) {
        break missingId;
      }

      missingId = "rlChatShare";
      RelativeLayout rlChatShare = rootView.findViewById(R.id.rl_chat_share);
      if (rlChatShare == null) {
        break missingId;
      }

      missingId = "shareAvatar";
      RoundImageView shareAvatar = rootView.findViewById(R.id.share_avatar);
      if (shareAvatar == null) {
        break missingId;
      }

      return new ImkitItemShareListBinding((RelativeLayout) rootView, chatShareContactid,
          rlChatShare, shareAvatar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
