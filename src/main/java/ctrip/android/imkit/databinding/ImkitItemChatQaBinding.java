/*
 * Wraps the imkit_item_chat_qa layout, a RelativeLayout root holding the chatQa text and the
 * poiSelect image, in one binding object. Inflation goes through bind, which finds both children
 * by ID or throws, naming the one it could not find.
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

public final class ImkitItemChatQaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView chatQa;

  @NonNull
  public final ImageView poiSelect;

  private ImkitItemChatQaBinding(@NonNull RelativeLayout rootView, @NonNull TextView chatQa,
      @NonNull ImageView poiSelect) {
    this.rootView = rootView;
    this.chatQa = chatQa;
    this.poiSelect = poiSelect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImkitItemChatQaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImkitItemChatQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself; attaching, if
    // requested, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.imkit_item_chat_qa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImkitItemChatQaBinding bind(@NonNull View rootView) {
    String missingId;
    // chatQa is checked before poiSelect, so when both IDs are absent the exception names chatQa.
    missingId: {
      missingId = "chatQa";
      TextView chatQa = rootView.findViewById(R.id.chat_qa);
      if (chatQa == null) {
        break missingId;
      }

      missingId = "poiSelect";
      ImageView poiSelect = rootView.findViewById(R.id.poi_select);
      if (poiSelect == null) {
        break missingId;
      }

      return new ImkitItemChatQaBinding((RelativeLayout) rootView, chatQa, poiSelect);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
