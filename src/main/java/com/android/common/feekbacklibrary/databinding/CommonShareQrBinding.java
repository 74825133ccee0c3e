/*
 * Inflates or wraps a layout whose root is a RelativeLayout and keeps final references to an
 * ImageView and a TextView found by ID. Both inflate overloads end in bind, which checks the two
 * children in order and builds the object only when both exist.
 */
package com.android.common.feekbacklibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.common.feekbacklibrary.R;

public final class CommonShareQrBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivShareQr;

  @NonNull
  public final TextView tvShareName;

  private CommonShareQrBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivShareQr,
      @NonNull TextView tvShareName) {
    this.rootView = rootView;
    this.ivShareQr = ivShareQr;
    this.tvShareName = tvShareName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonShareQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonShareQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below rather than by the inflater, so this method
    // adds the root at most once.
    View root = inflater.inflate(R.layout.common_share_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonShareQrBinding bind(@NonNull View rootView) {
    String missingId;
    // A null lookup breaks out of this labeled block to the throw; since ivShareQr is checked
    // first, a layout missing both views reports ivShareQr.
    missingId: {
      missingId = "ivShareQr";
      ImageView ivShareQr = rootView.findViewById(R.id.iv_share_qr);
      if (ivShareQr == null) {
        break missingId;
      }

      missingId = "tvShareName";
      TextView tvShareName = rootView.findViewById(R.id.tv_share_name);
      if (tvShareName == null) {
        break missingId;
      }

      return new CommonShareQrBinding((RelativeLayout) rootView, ivShareQr, tvShareName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
