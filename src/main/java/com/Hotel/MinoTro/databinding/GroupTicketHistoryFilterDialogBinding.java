/*
 * Binds the group_ticket_history_filter_dialog layout to typed fields: a LinearLayoutCompat root
 * holding four ImageViews, four LinearLayouts and four TextViews, numbered 0 to 3. Callers can
 * inflate the layout through either inflate method, or pass an already inflated view to bind. Both
 * inflate methods end in bind unless a substitute result is returned first. getRoot, both inflate
 * methods and bind first ask PatchProxy.proxy for a result and return it when isSupported is set;
 * otherwise the normal path runs. The private constructor assigns every field once, and none
 * changes afterwards.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class GroupTicketHistoryFilterDialogBinding implements ViewBinding {
  /**
   * Static hook passed to every PatchProxy.proxy call in this class. Through PatchProxy, its value
   * decides whether those calls return a substitute result.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The layout's top view. bind casts the view it is given to LinearLayoutCompat, so an instance
   * exists only when the root has that type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The image, layout and text fields are numbered 0 to 3 after their ids: iv0 to iv3, layout0 to
   * layout3 and tv0 to tv3. bind guarantees that none of them is null.
   */
  @NonNull
  public final ImageView imageView0;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final LinearLayout layout0;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final LinearLayout layout3;

  @NonNull
  public final TextView textView0;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private GroupTicketHistoryFilterDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView imageView0, @NonNull ImageView imageView1, @NonNull ImageView imageView2,
      @NonNull ImageView imageView3, @NonNull LinearLayout layout0, @NonNull LinearLayout layout1,
      @NonNull LinearLayout layout2, @NonNull LinearLayout layout3, @NonNull TextView textView0,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.imageView0 = imageView0;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.layout0 = layout0;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.textView0 = textView0;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  /**
   * Returns the same object as getRoot but typed as LinearLayoutCompat, and skips the PatchProxy
   * check.
   */
  @NonNull
  public LinearLayoutCompat getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The Object and Class arrays are empty because getRoot takes no arguments. The instance is
    // passed as the target because the method is not static.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1000,
        new Class[0], View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootView();
  }

  @NonNull
  public static GroupTicketHistoryFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Static methods pass null as the target object, since there is no instance yet.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 997,
        new Class[]{LayoutInflater.class}, GroupTicketHistoryFilterDialogBinding.class);
    if (result.isSupported) {
      return (GroupTicketHistoryFilterDialogBinding) result.result;
    }
    // With no parent, the inflated root gets no layout params from a container. Passing false also
    // keeps parent.addView from ever being reached with a null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupTicketHistoryFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The boolean is boxed as a Byte of 1 or 0 to fit the Object argument array, while the Class
    // array still declares boolean.class.
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 998, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        GroupTicketHistoryFilterDialogBinding.class);
    if (result.isSupported) {
      return (GroupTicketHistoryFilterDialogBinding) result.result;
    }
    // Always inflates with attachToRoot false. A parent, when given, only lets LayoutInflater
    // build layout params for the root. Attaching is done by hand below, so the view bound is the
    // layout's own root and not the parent.
    View root = inflater.inflate(R.layout.group_ticket_history_filter_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupTicketHistoryFilterDialogBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 999,
        new Class[]{View.class}, GroupTicketHistoryFilterDialogBinding.class);
    if (result.isSupported) {
      return (GroupTicketHistoryFilterDialogBinding) result.result;
    }
    // Each lookup sets id first, so a break leaves id naming the view that was not found.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path
    // after it. Lookups run in field order, so when several views are missing, the earliest one is
    // reported; for example, iv0 is reported before tv3.
    missingId: {
      id = R.id.iv0;
      // findViewById searches rootView and its descendants, so these views may sit at any depth in
      // the layout.
      ImageView imageView0 = rootView.findViewById(R.id.iv0);
      if (imageView0 == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView imageView1 = rootView.findViewById(R.id.iv1);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView imageView2 = rootView.findViewById(R.id.iv2);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView imageView3 = rootView.findViewById(R.id.iv3);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.layout0;
      LinearLayout layout0 = rootView.findViewById(R.id.layout0);
      if (layout0 == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayout layout1 = rootView.findViewById(R.id.layout1);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      LinearLayout layout2 = rootView.findViewById(R.id.layout2);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout3;
      LinearLayout layout3 = rootView.findViewById(R.id.layout3);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.tv0;
      TextView textView0 = rootView.findViewById(R.id.tv0);
      if (textView0 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView textView1 = rootView.findViewById(R.id.tv1);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView textView2 = rootView.findViewById(R.id.tv2);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView textView3 = rootView.findViewById(R.id.tv3);
      if (textView3 == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayoutCompat, even when all
      // twelve views were found.
      return new GroupTicketHistoryFilterDialogBinding((LinearLayoutCompat) rootView, imageView0,
          imageView1, imageView2, imageView3, layout0, layout1, layout2, layout3, textView0,
          textView1, textView2, textView3);
    }
    // Reached only through a break. getResourceName turns the recorded id into its
    // package:type/entry name, so a missing tv2 is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
