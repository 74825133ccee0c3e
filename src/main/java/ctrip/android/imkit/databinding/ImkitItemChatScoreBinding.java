/*
 * Binds the imkit_item_chat_score layout, whose LinearLayout root holds one required image,
 * scoreItemImg. The inflate methods create the tree, and bind checks that one child and the root's
 * type before building the object.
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

public final class ImkitItemChatScoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView scoreItemImg;

  private ImkitItemChatScoreBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView scoreItemImg) {
    this.rootView = rootView;
    this.scoreItemImg = scoreItemImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImkitItemChatScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImkitItemChatScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; the addView below does so on request, which needs a
    // parent.
    View root = inflater.inflate(R.layout.imkit_item_chat_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImkitItemChatScoreBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "scoreItemImg";
      ImageView scoreItemImg = rootView.findViewById(R.id.score_item_img);
      if (scoreItemImg == null) {
        break missingId;
      }

      return new ImkitItemChatScoreBinding((LinearLayout) rootView, scoreItemImg);
    }
    // Reached only when score_item_img is absent, so the message always ends in scoreItemImg.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
