/*
 * Binds the room_price_change_week layout, whose LinearLayout root holds seven weekday label
 * TextViews. Both inflate overloads inflate the layout, optionally attach it to a parent, and hand
 * the root to bind. bind looks up the seven labels, and then uses the root itself for both
 * rootView and weekLayout, so those two fields always refer to one object. Each public method
 * offers its call to PatchProxy first and runs its own body only when the patch result is not
 * supported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class RoomPriceChangeWeekBinding implements ViewBinding {
  /**
   * Every method below consults this shared static through PatchProxy before running its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fridayText;

  @NonNull
  public final TextView mondayText;

  @NonNull
  public final TextView saturdayText;

  @NonNull
  public final TextView sundayText;

  @NonNull
  public final TextView thursdayText;

  @NonNull
  public final TextView tuesdayText;

  @NonNull
  public final TextView wednesdayText;

  // Same view as the root, exposed as a public field
  @NonNull
  public final LinearLayout weekLayout;

  private RoomPriceChangeWeekBinding(@NonNull LinearLayout rootView, @NonNull TextView fridayText,
       @NonNull TextView mondayText, @NonNull TextView saturdayText, @NonNull TextView sundayText,
       @NonNull TextView thursdayText, @NonNull TextView tuesdayText,
       @NonNull TextView wednesdayText, @NonNull LinearLayout weekLayout) {
    this.rootView = rootView;
    this.fridayText = fridayText;
    this.mondayText = mondayText;
    this.saturdayText = saturdayText;
    this.sundayText = sundayText;
    this.thursdayText = thursdayText;
    this.tuesdayText = tuesdayText;
    this.wednesdayText = wednesdayText;
    this.weekLayout = weekLayout;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
      // A supported patch result replaces the normal answer, which is the LinearLayout from
      // getRootLayout.
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1640, new Class[0], View.class);
      if (patchProxyResult.isSupported) {
          return (View) patchProxyResult.result;
      }
    return getRootLayout();
  }

  @NonNull
  public static RoomPriceChangeWeekBinding bind(@NonNull View rootView) {
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1639, new Class[]{View.class}, RoomPriceChangeWeekBinding.class);
      if (patchProxyResult.isSupported) {
          return (RoomPriceChangeWeekBinding) patchProxyResult.result;
      }
    // id is updated before each lookup, so after a break it names the missing label.
    int id;
    missingId: {
      // The labels are checked in the order Friday, Monday, Saturday, Sunday, Thursday, Tuesday,
      // Wednesday, not in weekday order. If both labelMonday_tv and labelSunday_tv are absent,
      // only labelMonday_tv is reported.
      id = R.id.labelFriday_tv;
      TextView fridayText = (TextView) rootView.findViewById(id);
      if (fridayText == null) {
        break missingId;
      }

      id = R.id.labelMonday_tv;
      TextView mondayText = (TextView) rootView.findViewById(id);
      if (mondayText == null) {
        break missingId;
      }

      id = R.id.labelSaturday_tv;
      TextView saturdayText = (TextView) rootView.findViewById(id);
      if (saturdayText == null) {
        break missingId;
      }

      id = R.id.labelSunday_tv;
      TextView sundayText = (TextView) rootView.findViewById(id);
      if (sundayText == null) {
        break missingId;
      }

      id = R.id.labelThursday_tv;
      TextView thursdayText = (TextView) rootView.findViewById(id);
      if (thursdayText == null) {
        break missingId;
      }

      id = R.id.labelTuesday_tv;
      TextView tuesdayText = (TextView) rootView.findViewById(id);
      if (tuesdayText == null) {
        break missingId;
      }

      id = R.id.labelWednesday_tv;
      TextView wednesdayText = (TextView) rootView.findViewById(id);
      if (wednesdayText == null) {
        break missingId;
      }

      // weekLayout has no lookup of its own. The cast root fills it, and a root that is not a
      // LinearLayout throws ClassCastException here, after all seven labels were found.
      LinearLayout weekLayout = (LinearLayout) rootView;
      // The same weekLayout reference goes into both the rootView and weekLayout parameters.
      return new RoomPriceChangeWeekBinding(weekLayout, fridayText, mondayText,
          saturdayText, sundayText, thursdayText, tuesdayText, wednesdayText, weekLayout);
    }
    // Example: with labelThursday_tv missing, the message ends with its full resource name in the
    // package:id/labelThursday_tv form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RoomPriceChangeWeekBinding inflate(@NonNull LayoutInflater inflater) {
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1637, new Class[]{LayoutInflater.class}, RoomPriceChangeWeekBinding.class);
      if (patchProxyResult.isSupported) {
          return (RoomPriceChangeWeekBinding) patchProxyResult.result;
      }
    // Passes a null parent and false, so the root is returned unattached and without
    // parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomPriceChangeWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
      // The boolean flag is boxed as a Byte of 1 or 0 for the Boolean.TYPE entry of the signature
      // array.
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1638, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, RoomPriceChangeWeekBinding.class);
      if (patchProxyResult.isSupported) {
          return (RoomPriceChangeWeekBinding) patchProxyResult.result;
      }
    // attach is always false here, and any attaching happens through addView below. parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.room_price_change_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
