/*
 * Binds the imkit_chat_voip_guide layout, a RelativeLayout root holding three child views, to
 * final fields. Either inflate overload inflates the layout and calls bind, which looks up each
 * child by id. It builds the binding only when all three exist; otherwise it throws a
 * NullPointerException naming the first one missing.
 */
package ctrip.android.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.imkit.R;

public final class ImkitChatVoipGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by findViewById, which matches the root itself as well as its descendants.
   */
  @NonNull
  public final RelativeLayout chatVoipGuide;

  @NonNull
  public final LinearLayout guideButton;

  @NonNull
  public final View guideEmpty;

  private ImkitChatVoipGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout chatVoipGuide, @NonNull LinearLayout guideButton,
      @NonNull View guideEmpty) {
    this.rootView = rootView;
    this.chatVoipGuide = chatVoipGuide;
    this.guideButton = guideButton;
    this.guideEmpty = guideEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImkitChatVoipGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImkitChatVoipGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. Attaching through the
    // inflater would return parent, and bind would cast that instead.
    View root = inflater.inflate(R.layout.imkit_chat_voip_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImkitChatVoipGuideBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // Checked in this order, so if both guide_button and guide_empty are absent the message
      // names guideButton, the earlier one.
      missingId = "chatVoipGuide";
      RelativeLayout chatVoipGuide = rootView.findViewById(R.id.chat_voip_guide);
      if (chatVoipGuide == null) {
        break missingId;
      }

      missingId = "guideButton";
      LinearLayout guideButton = rootView.findViewById(R.id.guide_button);
      if (guideButton == null) {
        break missingId;
      }

      missingId = "guideEmpty";
      View guideEmpty = rootView.findViewById(R.id.guide_empty);
      if (guideEmpty == null) {
        break missingId;
      }

      return new ImkitChatVoipGuideBinding((RelativeLayout) rootView, chatVoipGuide, guideButton,
          guideEmpty);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
