/*
 * Binds the imkit_fragment_person_remarks layout: a LinearLayout root, the view under
 * detail_divider0, an EditText, and an included title wrapped in ImkitCommonTitleBinding. inflate
 * inflates detached and hands the view to bind. bind checks the three IDs in order and throws a
 * NullPointerException naming the first missing field, or builds the object.
 */
package ctrip.android.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.imkit.R;

public final class ImkitFragmentPersonRemarksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View detailDivider0;

  @NonNull
  public final EditText personRemarksMemo;

  /**
   * Wraps the view found under person_remarks_title. It is created by ImkitCommonTitleBinding.bind
   * only after that view passes the null check.
   */
  @NonNull
  public final ImkitCommonTitleBinding personRemarksTitle;

  private ImkitFragmentPersonRemarksBinding(@NonNull LinearLayout rootView,
      @NonNull View detailDivider0, @NonNull EditText personRemarksMemo,
      @NonNull ImkitCommonTitleBinding personRemarksTitle) {
    this.rootView = rootView;
    this.detailDivider0 = detailDivider0;
    this.personRemarksMemo = personRemarksMemo;
    this.personRemarksTitle = personRemarksTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImkitFragmentPersonRemarksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImkitFragmentPersonRemarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout's own root rather than parent. Passing
    // attachToParent as true with a null parent fails at addView below.
    View root = inflater.inflate(R.layout.imkit_fragment_person_remarks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImkitFragmentPersonRemarksBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its field name.
    String missingId;
    // Check order is divider, memo, title. If several views are missing, the message names the
    // earliest in this order.
    missingId: {
      missingId = "detailDivider0";
      View detailDivider0 = rootView.findViewById(R.id.detail_divider0);
      if (detailDivider0 == null) {
        break missingId;
      }

      missingId = "personRemarksMemo";
      EditText personRemarksMemo = rootView.findViewById(R.id.person_remarks_memo);
      if (personRemarksMemo == null) {
        break missingId;
      }

      missingId = "personRemarksTitle";
      View personRemarksTitle = rootView.findViewById(R.id.person_remarks_title);
      if (personRemarksTitle == null) {
        break missingId;
      }
      // Any exception from ImkitCommonTitleBinding.bind propagates out of this method uncaught.
      ImkitCommonTitleBinding binding_personRemarksTitle = ImkitCommonTitleBinding.bind(personRemarksTitle);

      // rootView is cast to LinearLayout here, so bind accepts only a LinearLayout root.
      return new ImkitFragmentPersonRemarksBinding((LinearLayout) rootView, detailDivider0,
          personRemarksMemo, binding_personRemarksTitle);
    }
    // Example: if only person_remarks_memo is absent, the message ends with personRemarksMemo, and
    // the title is never looked up or bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
