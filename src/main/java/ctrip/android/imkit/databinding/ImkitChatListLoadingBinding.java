/*
 * Binds the imkit_chat_list_loading layout: a linear layout root containing a main linear layout,
 * a progress bar, the frame layout that holds it and a tip text. The inflate overloads inflate the
 * layout and pass the root to bind. Bind resolves the four children in order and throws, naming
 * the first one missing, so a returned binding always has every field set.
 */
package ctrip.android.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.imkit.R;

public final class ImkitChatListLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout processMainLayout;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final FrameLayout progressbarContent;

  @NonNull
  public final TextView tip;

  private ImkitChatListLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout processMainLayout, @NonNull ProgressBar progressbar,
      @NonNull FrameLayout progressbarContent, @NonNull TextView tip) {
    this.rootView = rootView;
    this.processMainLayout = processMainLayout;
    this.progressbar = progressbar;
    this.progressbarContent = progressbarContent;
    this.tip = tip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImkitChatListLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImkitChatListLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; attaching is done by the addView
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.imkit_chat_list_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImkitChatListLoadingBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // A break leaves the last assigned name; e.g. if progressbar_content and tip are both missing,
    // the message names progressbarContent since it is checked earlier.
    missingId: {
      id = R.id.process_main_layout;
      missingId = "processMainLayout";
      LinearLayout processMainLayout = (LinearLayout) rootView.findViewById(id);
      if (processMainLayout == null) {
        break missingId;
      }

      id = R.id.progressbar;
      missingId = "progressbar";
      // The view with the progressbar id must be a ProgressBar or a subclass, otherwise the cast
      // throws before the null check.
      ProgressBar progressbar = (ProgressBar) rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.progressbar_content;
      missingId = "progressbarContent";
      FrameLayout progressbarContent = (FrameLayout) rootView.findViewById(id);
      if (progressbarContent == null) {
        break missingId;
      }

      id = R.id.tip;
      missingId = "tip";
      TextView tip = (TextView) rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another class makes bind fail with a
      // ClassCastException.
      return new ImkitChatListLoadingBinding((LinearLayout) rootView, processMainLayout,
          progressbar, progressbarContent, tip);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
