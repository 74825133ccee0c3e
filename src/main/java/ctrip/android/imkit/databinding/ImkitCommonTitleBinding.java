/*
 * Binds the imkit_common_title layout, a RelativeLayout root with one ImageView and three
 * TextViews, each held in a final field. Both inflate overloads funnel into bind, which resolves
 * the four children by id and throws a NullPointerException naming the first one it cannot find.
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

public final class ImkitCommonTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView chatBack;

  @NonNull
  public final TextView chatBackText;

  @NonNull
  public final TextView chatTitle;

  @NonNull
  public final TextView rightText;

  /**
   * Stores the views bind already checked, so every public field is non-null for the life of the
   * binding.
   */
  private ImkitCommonTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView chatBack,
      @NonNull TextView chatBackText, @NonNull TextView chatTitle, @NonNull TextView rightText) {
    this.rootView = rootView;
    this.chatBack = chatBack;
    this.chatBackText = chatBackText;
    this.chatTitle = chatTitle;
    this.rightText = rightText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImkitCommonTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImkitCommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Attaching is done below so that root is the
    // inflated layout and not parent.
    View root = inflater.inflate(R.layout.imkit_common_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImkitCommonTitleBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // chat_back is checked first, so a layout lacking all four ids reports chatBack.
      missingId = "chatBack";
      ImageView chatBack = rootView.findViewById(R.id.chat_back);
      if (chatBack == null) {
        break missingId;
      }

      missingId = "chatBackText";
      TextView chatBackText = rootView.findViewById(R.id.chat_back_text);
      if (chatBackText == null) {
        break missingId;
      }

      missingId = "chatTitle";
      TextView chatTitle = rootView.findViewById(R.id.chat_title);
      if (chatTitle == null) {
        break missingId;
      }

      missingId = "rightText";
      TextView rightText = rootView.findViewById(R.id.right_text);
      if (rightText == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; a different root type fails with ClassCastException after
      // all lookups pass.
      return new ImkitCommonTitleBinding((RelativeLayout) rootView, chatBack, chatBackText,
          chatTitle, rightText);
    }
    // The message uses the field name, for example rightText for R.id.right_text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
