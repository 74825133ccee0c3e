/*
 * Binds the image preview dialog layout, whose FrameLayout root holds two Buttons, an
 * IMRoundAngleImageView and an ImageView. bind resolves the four ids in order and constructs the
 * binding only when every one is found; otherwise it throws naming the first absent field.
 */
package ctrip.android.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.imkit.R;
import ctrip.android.imkit.widget.IMRoundAngleImageView;

public final class ChatImagePreviewDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot; the child fields all come from lookups beneath this view.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final IMRoundAngleImageView ivPreview;

  @NonNull
  public final ImageView ivTopBg;

  private ChatImagePreviewDialogBinding(@NonNull FrameLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull IMRoundAngleImageView ivPreview, @NonNull ImageView ivTopBg) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.ivPreview = ivPreview;
    this.ivTopBg = ivTopBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatImagePreviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatImagePreviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; the root is added to it below just
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.chat_image_preview_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatImagePreviewDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by it.
    int id;
    String missingField;
    // btn_cancel, btn_ok and iv_top_bg are also looked up by the share preview binding; ids are
    // searched only under the given root, so the two layouts don't conflict.
    missingId: {
      id = R.id.btn_cancel;
      missingField = "btnCancel";
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      missingField = "btnOk";
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      missingField = "ivPreview";
      // The found view is cast to IMRoundAngleImageView; a view of an unrelated class under
      // iv_preview would throw ClassCastException.
      IMRoundAngleImageView ivPreview = rootView.findViewById(id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      missingField = "ivTopBg";
      ImageView ivTopBg = rootView.findViewById(id);
      if (ivTopBg == null) {
        break missingId;
      }

      return new ChatImagePreviewDialogBinding((FrameLayout) rootView, btnCancel, btnOk, ivPreview,
          ivTopBg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingField));
  }
}
