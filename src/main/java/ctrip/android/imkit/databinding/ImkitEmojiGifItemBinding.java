/*
 * Holds a description TextView and a GifImageView from the layout imkit_emoji_gif_item, rooted in
 * a RelativeLayout. inflate builds the tree, then bind finds each child by ID, checks that it is
 * present and builds the holder. bind alone serves a tree that was inflated elsewhere. The fields
 * are final, so a binding always refers to the views it was built with.
 */
package ctrip.android.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.imkit.R;
import ctrip.android.view.gif.GifImageView;

public final class ImkitEmojiGifItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ivEmojiDes;

  @NonNull
  public final GifImageView ivEmojiGif;

  private ImkitEmojiGifItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView ivEmojiDes,
      @NonNull GifImageView ivEmojiGif) {
    this.rootView = rootView;
    this.ivEmojiDes = ivEmojiDes;
    this.ivEmojiGif = ivEmojiGif;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImkitEmojiGifItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImkitEmojiGifItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.imkit_emoji_gif_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was added to parent, so the resulting binding is the same
    // either way.
    return bind(root);
  }

  @NonNull
  public static ImkitEmojiGifItemBinding bind(@NonNull View rootView) {
    // Holds the name of the first required view that could not be found.
    String missingName;
    missingId: {
      missingName = "ivEmojiDes";
      TextView ivEmojiDes = (TextView) rootView.findViewById(R.id.iv_emoji_des);
      if (ivEmojiDes == null) {
        break missingId;
      }

      missingName = "ivEmojiGif";
      // The cast to GifImageView throws ClassCastException if the view with this ID is of another
      // type. An absent view passes the cast as null and is caught by the check below.
      GifImageView ivEmojiGif = (GifImageView) rootView.findViewById(R.id.iv_emoji_gif);
      if (ivEmojiGif == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type makes this cast throw
      // ClassCastException.
      return new ImkitEmojiGifItemBinding((RelativeLayout) rootView, ivEmojiDes, ivEmojiGif);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
