/*
 * Gives typed access to the delete icon and the text view of the layout imkit_emoji_classic_item,
 * under a RelativeLayout root. Inflation feeds bind, which resolves both children by ID in a fixed
 * order. It then stores them, with the root, in final fields of an immutable holder.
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

public final class ImkitEmojiClassicItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivEmojiDelete;

  @NonNull
  public final TextView tvEmojiItem;

  private ImkitEmojiClassicItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivEmojiDelete, @NonNull TextView tvEmojiItem) {
    this.rootView = rootView;
    this.ivEmojiDelete = ivEmojiDelete;
    this.tvEmojiItem = tvEmojiItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImkitEmojiClassicItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent, and no layout params taken from one, until the caller adds
    // it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImkitEmojiClassicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.imkit_emoji_classic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImkitEmojiClassicItemBinding bind(@NonNull View rootView) {
    // Holds the name of the first required view that could not be found.
    String missingName;
    // missingName is set before each lookup, so when ivEmojiDelete is found but tvEmojiItem is
    // not, the exception message ends in tvEmojiItem. A missing ivEmojiDelete stops the search
    // before tv_emoji_item is tried.
    missingId: {
      missingName = "ivEmojiDelete";
      ImageView ivEmojiDelete = (ImageView) rootView.findViewById(R.id.iv_emoji_delete);
      if (ivEmojiDelete == null) {
        break missingId;
      }

      missingName = "tvEmojiItem";
      TextView tvEmojiItem = (TextView) rootView.findViewById(R.id.tv_emoji_item);
      if (tvEmojiItem == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ImkitEmojiClassicItemBinding((RelativeLayout) rootView, ivEmojiDelete,
          tvEmojiItem);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
