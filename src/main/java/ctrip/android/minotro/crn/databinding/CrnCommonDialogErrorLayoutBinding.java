/*
 * Gives typed access to the four child views of a dialog-style error layout: a content container,
 * two text views and a single button. inflate builds the tree from
 * R.layout.crn_common_dialog_error_layout and passes the root to bind. bind resolves the children
 * in declaration order and builds the instance only once all four are found under a FrameLayout
 * root.
 */
package ctrip.android.minotro.crn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.minotro.crn.R;

/**
 * Holds only view references and no state of its own. One instance belongs to one inflated tree,
 * and a second inflate call yields a separate tree and a separate binding.
 */
public final class CrnCommonDialogErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView singleBtn;

  @NonNull
  public final TextView titelText;

  private CrnCommonDialogErrorLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout content, @NonNull TextView contentText, @NonNull TextView singleBtn,
      @NonNull TextView titelText) {
    this.rootView = rootView;
    this.content = content;
    this.contentText = contentText;
    this.singleBtn = singleBtn;
    this.titelText = titelText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrnCommonDialogErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrnCommonDialogErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater uses parent only for layout params. Attaching is done
    // by the explicit addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.crn_common_dialog_error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrnCommonDialogErrorLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is not found.
    int id;
    String missingId;
    missingId: {
      id = R.id.content;
      missingId = "content";
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_text;
      missingId = "contentText";
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.single_btn;
      missingId = "singleBtn";
      TextView singleBtn = rootView.findViewById(id);
      if (singleBtn == null) {
        break missingId;
      }

      id = R.id.titel_text;
      missingId = "titelText";
      TextView titelText = rootView.findViewById(id);
      if (titelText == null) {
        break missingId;
      }

      return new CrnCommonDialogErrorLayoutBinding((FrameLayout) rootView, content, contentText,
          singleBtn, titelText);
    }
    // For example, a tree where content and contentText exist but single_btn is missing ends here
    // with "Missing required view with ID: singleBtn".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
