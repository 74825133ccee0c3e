/*
 * Binds the activity_audit_list layout: a LinearLayout root holding three FrameLayouts used as
 * content areas. bind looks each one up by id in turn and builds the instance only if all three
 * exist; otherwise it throws a NullPointerException naming the first id not found. The two inflate
 * overloads end in bind, and every public method defers to the Robust PatchProxy result whenever
 * that result is marked supported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ActivityAuditListBinding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentViewExamined;

  /**
   * Bound from the id contentViewPPCredit; the field name differs from that id only in letter
   * case.
   */
  @NonNull
  public final FrameLayout contentViewPpCredit;

  @NonNull
  public final FrameLayout contentViewUnexamined;

  /**
   * The three FrameLayout parameters share one type, so their order must match the call in bind
   * exactly; a swap would compile and cross-wire the areas.
   */
  private ActivityAuditListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentViewExamined, @NonNull FrameLayout contentViewPpCredit,
      @NonNull FrameLayout contentViewUnexamined) {
    this.rootView = rootView;
    this.contentViewExamined = contentViewExamined;
    this.contentViewPpCredit = contentViewPpCredit;
    this.contentViewUnexamined = contentViewUnexamined;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20,
        new Class[0], View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootLayout();
  }

  @NonNull
  public static ActivityAuditListBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect,
        true, 17, new Class[]{LayoutInflater.class}, ActivityAuditListBinding.class);
    if (result.isSupported) {
      return (ActivityAuditListBinding) result.result;
    }
    // Inflates with no parent and no attaching, which returns a binding whose root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuditListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 18,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        ActivityAuditListBinding.class);
    if (result.isSupported) {
      return (ActivityAuditListBinding) result.result;
    }
    // The parent, when given, is used only for layout parameters during inflation. Attaching is
    // left to addView so that bind always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_audit_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuditListBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect,
        true, 19, new Class[]{View.class}, ActivityAuditListBinding.class);
    if (result.isSupported) {
      return (ActivityAuditListBinding) result.result;
    }
    // Lookups run in the order contentViewExamined, contentViewPPCredit, contentViewUnexamined,
    // and id tracks the current one, so when several are missing only the earliest is reported.
    int id;
    missingId: {
      id = R.id.contentViewExamined;
      FrameLayout contentViewExamined = rootView.findViewById(id);
      if (contentViewExamined == null) {
        break missingId;
      }

      id = R.id.contentViewPPCredit;
      FrameLayout contentViewPpCredit = rootView.findViewById(id);
      if (contentViewPpCredit == null) {
        break missingId;
      }

      id = R.id.contentViewUnexamined;
      FrameLayout contentViewUnexamined = rootView.findViewById(id);
      if (contentViewUnexamined == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all three lookups, so a root of another
      // type throws ClassCastException instead of the missing-view error.
      return new ActivityAuditListBinding((LinearLayout) rootView, contentViewExamined,
          contentViewPpCredit, contentViewUnexamined);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
