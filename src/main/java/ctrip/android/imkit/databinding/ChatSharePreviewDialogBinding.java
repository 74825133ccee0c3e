/*
 * Binds the share preview dialog layout, a FrameLayout root with two Buttons, an ImageView and two
 * TextViews. bind finds the five children under the root in a fixed order and builds the binding
 * only when all are present, throwing with the first absent field's name otherwise.
 */
package ctrip.android.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.imkit.R;

public final class ChatSharePreviewDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final TextView title;

  /**
   * Private so instances come only from bind, after every child has been checked non-null.
   */
  private ChatSharePreviewDialogBinding(@NonNull FrameLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull TextView desc, @NonNull ImageView ivTopBg,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.desc = desc;
    this.ivTopBg = ivTopBg;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatSharePreviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatSharePreviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_share_preview_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatSharePreviewDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by it.
    int id;
    String missingField;
    // Lookups run btnCancel, btnOk, desc, ivTopBg, title; with btn_ok absent the exception names
    // btnOk and desc, ivTopBg and title are not searched.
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

      id = R.id.desc;
      missingField = "desc";
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      missingField = "ivTopBg";
      ImageView ivTopBg = rootView.findViewById(id);
      if (ivTopBg == null) {
        break missingId;
      }

      // title and desc are resolved as TextView; a view of another class under either id throws
      // ClassCastException at assignment.
      id = R.id.title;
      missingField = "title";
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // A FrameLayout root is required by this cast even when all five children were found.
      return new ChatSharePreviewDialogBinding((FrameLayout) rootView, btnCancel, btnOk, desc,
          ivTopBg, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingField));
  }
}
