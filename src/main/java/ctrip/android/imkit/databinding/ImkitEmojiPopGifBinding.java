/*
 * Gives typed access to the single GifImageView in the layout imkit_emoji_pop_gif, whose root is a
 * LinearLayout. inflate builds the tree and passes it to bind, which finds the image by ID. bind
 * throws NullPointerException naming ivEmojiGifPop when the image is absent, and otherwise stores
 * it with the root.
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
import ctrip.android.view.gif.GifImageView;

public final class ImkitEmojiPopGifBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GifImageView ivEmojiGifPop;

  private ImkitEmojiPopGifBinding(@NonNull LinearLayout rootView,
      @NonNull GifImageView ivEmojiGifPop) {
    this.rootView = rootView;
    this.ivEmojiGifPop = ivEmojiGifPop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImkitEmojiPopGifBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a root with no parent; it is shown only once the caller adds it to some container or
    // window.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImkitEmojiPopGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.imkit_emoji_pop_gif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImkitEmojiPopGifBinding bind(@NonNull View rootView) {
    // The lookup searches the root and all its descendants, so the image may sit at any depth
    // below the LinearLayout.
    GifImageView ivEmojiGifPop = (GifImageView) rootView.findViewById(R.id.iv_emoji_gif_pop);
    if (ivEmojiGifPop == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("ivEmojiGifPop"));
    }
    return new ImkitEmojiPopGifBinding((LinearLayout) rootView, ivEmojiGifPop);
  }
}
