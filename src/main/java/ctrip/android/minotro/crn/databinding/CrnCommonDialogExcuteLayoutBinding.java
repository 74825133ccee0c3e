/*
 * Gives typed access to the seven child views of a two-button dialog layout: a content container,
 * a nested frame, three text views, and left and right buttons. Each inflate overload builds
 * R.layout.crn_common_dialog_excute_layout and hands the root to bind. bind checks the seven IDs
 * one after another and stops at the first that is absent. Only when all seven resolve does it
 * call the private constructor, with the root cast to FrameLayout.
 */
package ctrip.android.minotro.crn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.minotro.crn.R;

public final class CrnCommonDialogExcuteLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final Button lefBtn;

  @NonNull
  public final Button rightBtn;

  @NonNull
  public final TextView subContentText;

  @NonNull
  public final TextView titelText;

  /**
   * Parameter order follows the field order, and bind passes the views in that same order. Adding
   * a view therefore means changing the field list, this signature and the call in bind together.
   */
  private CrnCommonDialogExcuteLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout content, @NonNull FrameLayout contentFrame,
      @NonNull TextView contentText, @NonNull Button lefBtn, @NonNull Button rightBtn,
      @NonNull TextView subContentText, @NonNull TextView titelText) {
    this.rootView = rootView;
    this.content = content;
    this.contentFrame = contentFrame;
    this.contentText = contentText;
    this.lefBtn = lefBtn;
    this.rightBtn = rightBtn;
    this.subContentText = subContentText;
    this.titelText = titelText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrnCommonDialogExcuteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrnCommonDialogExcuteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.crn_common_dialog_excute_layout, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true; a null parent here throws NullPointerException
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrnCommonDialogExcuteLayoutBinding bind(@NonNull View rootView) {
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

      id = R.id.content_frame;
      missingId = "contentFrame";
      FrameLayout contentFrame = rootView.findViewById(id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.content_text;
      missingId = "contentText";
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.lef_btn;
      missingId = "lefBtn";
      Button lefBtn = rootView.findViewById(id);
      if (lefBtn == null) {
        break missingId;
      }

      id = R.id.right_btn;
      missingId = "rightBtn";
      Button rightBtn = rootView.findViewById(id);
      if (rightBtn == null) {
        break missingId;
      }

      // missingId always holds the Java field name, so a failure on this lookup reports
      // subContentText.
      id = R.id.subContent_text;
      missingId = "subContentText";
      TextView subContentText = rootView.findViewById(id);
      if (subContentText == null) {
        break missingId;
      }

      id = R.id.titel_text;
      missingId = "titelText";
      TextView titelText = rootView.findViewById(id);
      if (titelText == null) {
        break missingId;
      }

      return new CrnCommonDialogExcuteLayoutBinding((FrameLayout) rootView, content, contentFrame,
          contentText, lefBtn, rightBtn, subContentText, titelText);
    }
    // Because missingId is set before each lookup, it always names the view whose lookup just
    // returned null. For example, it is "rightBtn" if lef_btn was found and right_btn was not.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
