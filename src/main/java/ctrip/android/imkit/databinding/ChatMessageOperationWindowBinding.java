/*
 * Wraps the message operation window layout, which exposes no child views, so the binding holds
 * only its LinearLayout root.
 */
package ctrip.android.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.imkit.R;

public final class ChatMessageOperationWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ChatMessageOperationWindowBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessageOperationWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessageOperationWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_message_operation_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Nothing is looked up by id, so bind succeeds for any LinearLayout root.
    return bind(root);
  }

  @NonNull
  public static ChatMessageOperationWindowBinding bind(@NonNull View rootView) {
    // The other bindings here rely on findViewById to fail on a null root; with no lookups, bind
    // checks its argument directly, and the message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ChatMessageOperationWindowBinding((LinearLayout) rootView);
  }
}
