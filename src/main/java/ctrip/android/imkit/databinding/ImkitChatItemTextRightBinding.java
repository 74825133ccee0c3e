/*
 * Binds the imkit_chat_item_text_right layout, a linear layout root with one text view. Either
 * inflate overload inflates the layout and passes it to bind, which finds the text view by id and
 * returns both views, or throws if it is absent.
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

public final class ImkitChatItemTextRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chatText;

  private ImkitChatItemTextRightBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chatText) {
    this.rootView = rootView;
    this.chatText = chatText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImkitChatItemTextRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImkitChatItemTextRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the parent's layout params while leaving the attach to the
    // explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.imkit_chat_item_text_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImkitChatItemTextRightBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Only chat_text is checked, so a missing view always produces "Missing required view with ID:
    // chatText".
    missingId: {
      id = R.id.chat_text;
      missingId = "chatText";
      TextView chatText = (TextView) rootView.findViewById(id);
      if (chatText == null) {
        break missingId;
      }

      // The root has to be a LinearLayout for this cast to succeed.
      return new ImkitChatItemTextRightBinding((LinearLayout) rootView, chatText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
