/*
 * Binds the imkit_chat_item_text_left layout, a linear layout root with one text view. Both
 * inflate overloads feed bind, which finds the text view by id and returns a binding holding it,
 * or throws if it is absent.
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

public final class ImkitChatItemTextLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chatText;

  private ImkitChatItemTextLeftBinding(@NonNull LinearLayout rootView, @NonNull TextView chatText) {
    this.rootView = rootView;
    this.chatText = chatText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImkitChatItemTextLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImkitChatItemTextLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching happens below when requested, and then
    // the parent must not be null.
    View root = inflater.inflate(R.layout.imkit_chat_item_text_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImkitChatItemTextLeftBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // With a single lookup, a failure always reports chatText.
    missingId: {
      id = R.id.chat_text;
      missingId = "chatText";
      TextView chatText = (TextView) rootView.findViewById(id);
      if (chatText == null) {
        break missingId;
      }

      // This cast succeeds only when the root view is a LinearLayout.
      return new ImkitChatItemTextLeftBinding((LinearLayout) rootView, chatText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
