/*
 * Gives typed access to the download Button and the ProgressBar of the layout imkit_emoji_preload,
 * under a LinearLayout root. inflate produces the view tree, and bind resolves both children by ID
 * in order before building the holder. Callers then reach both views through final fields rather
 * than lookups.
 */
package ctrip.android.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.imkit.R;

public final class ImkitEmojiPreloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button emotionDownload;

  @NonNull
  public final ProgressBar emotionLoading;

  private ImkitEmojiPreloadBinding(@NonNull LinearLayout rootView,
      @NonNull Button emotionDownload, @NonNull ProgressBar emotionLoading) {
    this.rootView = rootView;
    this.emotionDownload = emotionDownload;
    this.emotionLoading = emotionLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImkitEmojiPreloadBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back without a parent; the caller decides where to attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImkitEmojiPreloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.imkit_emoji_preload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImkitEmojiPreloadBinding bind(@NonNull View rootView) {
    // Holds the name of the first required view that could not be found.
    String missingName;
    // The name is assigned before each lookup, so the exception reports the first absent view. If
    // emotion_download is absent, the message ends in emotionDownload and emotion_loading is never
    // searched; if only emotion_loading is absent, it ends in emotionLoading.
    missingId: {
      missingName = "emotionDownload";
      Button emotionDownload = (Button) rootView.findViewById(R.id.emotion_download);
      if (emotionDownload == null) {
        break missingId;
      }

      missingName = "emotionLoading";
      ProgressBar emotionLoading = (ProgressBar) rootView.findViewById(R.id.emotion_loading);
      if (emotionLoading == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new ImkitEmojiPreloadBinding((LinearLayout) rootView, emotionDownload,
          emotionLoading);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
