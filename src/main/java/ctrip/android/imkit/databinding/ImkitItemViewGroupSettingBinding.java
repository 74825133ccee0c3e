/*
 * Binds the imkit_item_view_group_setting layout, a LinearLayout root with three required
 * children: the ivGroupChatSettingLeader image, the rivGroupChatSettingAvatar RoundImageView and
 * the tvGroupChatSettingName SingleLineFitTextView. Callers either inflate the layout through one
 * of two inflate methods or hand an existing tree to bind. Both paths end in bind's ordered ID
 * checks, which yield a binding only when every child is found.
 */
package ctrip.android.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.imkit.R;
import ctrip.android.imkit.widget.RoundImageView;
import ctrip.android.imkit.widget.SingleLineFitTextView;

public final class ImkitItemViewGroupSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGroupChatSettingLeader;

  @NonNull
  public final RoundImageView rivGroupChatSettingAvatar;

  @NonNull
  public final SingleLineFitTextView tvGroupChatSettingName;

  private ImkitItemViewGroupSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivGroupChatSettingLeader,
      @NonNull RoundImageView rivGroupChatSettingAvatar,
      @NonNull SingleLineFitTextView tvGroupChatSettingName) {
    this.rootView = rootView;
    this.ivGroupChatSettingLeader = ivGroupChatSettingLeader;
    this.rivGroupChatSettingAvatar = rivGroupChatSettingAvatar;
    this.tvGroupChatSettingName = tvGroupChatSettingName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImkitItemViewGroupSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImkitItemViewGroupSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than the parent, which bind
    // needs; the optional attach happens below.
    View root = inflater.inflate(R.layout.imkit_item_view_group_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImkitItemViewGroupSettingBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup first records its field name, so a break carries that name to the throw; a tree
    // holding only iv_group_chat_setting_leader stops at rivGroupChatSettingAvatar.
    missingId: {
      missingId = "ivGroupChatSettingLeader";
      ImageView ivGroupChatSettingLeader = rootView.findViewById(R.id.iv_group_chat_setting_leader);
      if (ivGroupChatSettingLeader == null) {
        break missingId;
      }

      missingId = "rivGroupChatSettingAvatar";
      RoundImageView rivGroupChatSettingAvatar = rootView.findViewById(R.id.riv_group_chat_setting_avatar);
      if (rivGroupChatSettingAvatar == null) {
        break missingId;
      }

      missingId = "tvGroupChatSettingName";
      SingleLineFitTextView tvGroupChatSettingName = rootView.findViewById(R.id.tv_group_chat_setting_name);
      if (tvGroupChatSettingName == null) {
        break missingId;
      }

      // The custom widget types are enforced at each assignment and the LinearLayout type at this
      // cast, and a mismatch in either raises a ClassCastException rather than the missing-view
      // error.
      return new ImkitItemViewGroupSettingBinding((LinearLayout) rootView, ivGroupChatSettingLeader,
          rivGroupChatSettingAvatar, tvGroupChatSettingName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
