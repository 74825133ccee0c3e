/*
 * Gives typed access to the one ImageView in the layout imkit_emoji_category_indicator_item, whose
 * root is a LinearLayout. The inflate overloads build the view tree and pass it to bind, which
 * looks the image up once and stores it with the root in final fields.
 */
package ctrip.android.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.imkit.R;

public final class ImkitEmojiCategoryIndicatorItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView categoryIndicatorBtn;

  private ImkitEmojiCategoryIndicatorItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView categoryIndicatorBtn) {
    this.rootView = rootView;
    this.categoryIndicatorBtn = categoryIndicatorBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImkitEmojiCategoryIndicatorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImkitEmojiCategoryIndicatorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own LinearLayout, which bind needs;
    // attaching, when asked for, is done afterwards by addView.
    View root = inflater.inflate(R.layout.imkit_emoji_category_indicator_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImkitEmojiCategoryIndicatorItemBinding bind(@NonNull View rootView) {
    ImageView categoryIndicatorBtn = (ImageView) rootView.findViewById(R.id.category_indicator_btn);
    // With only one required view, the name in the message is fixed, so no tracking variable is
    // needed.
    if (categoryIndicatorBtn == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("categoryIndicatorBtn"));
    }
    return new ImkitEmojiCategoryIndicatorItemBinding((LinearLayout) rootView,
        categoryIndicatorBtn);
  }
}
