/*
 * Gives typed access to the single TextView of the layout imkit_emoji_pop_classic, under a
 * LinearLayout root. inflate produces the view tree, and bind finds the text view by ID, failing
 * fast when it is absent. It then stores both views in final fields.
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

public final class ImkitEmojiPopClassicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvClassicEmojiPop;

  private ImkitEmojiPopClassicBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvClassicEmojiPop) {
    this.rootView = rootView;
    this.tvClassicEmojiPop = tvClassicEmojiPop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImkitEmojiPopClassicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImkitEmojiPopClassicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build layout params from parent, and
    // keeps the LinearLayout as the returned view that bind casts.
    View root = inflater.inflate(R.layout.imkit_emoji_pop_classic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImkitEmojiPopClassicBinding bind(@NonNull View rootView) {
    TextView tvClassicEmojiPop = (TextView) rootView.findViewById(R.id.tv_classic_emoji_pop);
    if (tvClassicEmojiPop == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvClassicEmojiPop"));
    }
    // The root must be a LinearLayout; a view of another type throws ClassCastException.
    return new ImkitEmojiPopClassicBinding((LinearLayout) rootView, tvClassicEmojiPop);
  }
}
