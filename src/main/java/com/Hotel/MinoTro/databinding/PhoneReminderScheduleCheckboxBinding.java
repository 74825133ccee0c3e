/*
 * Binds the phone_reminder_schedule_checkbox layout, a RelativeLayout root, to seven final fields:
 * two TextViews, three WheelViews and two LinearLayouts. inflate creates the tree, may add it to a
 * parent, then calls bind, which looks up each child by R.id in a fixed order and builds the
 * object only when all seven are found. A missing child ends bind with a NullPointerException
 * naming its id. Every method first tries PatchProxy with changeQuickRedirect and returns its
 * result when isSupported is set.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.android.common.dialog.PickerTimeDialog.view.WheelView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class PhoneReminderScheduleCheckboxBinding implements ViewBinding {
  /**
   * Static field passed to every PatchProxy.proxy call here; it is not assigned in this class, so
   * a patch is installed, if at all, by other code.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView allButton;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final WheelView options1Wheel;

  @NonNull
  public final WheelView options2Wheel;

  @NonNull
  public final WheelView options3Wheel;

  @NonNull
  public final LinearLayout optionsPicker;

  @NonNull
  public final LinearLayout weekBoxLayout;

  /**
   * Private; bind calls it only after all seven lookups succeed, so the fields never hold null
   * when built this way.
   */
  private PhoneReminderScheduleCheckboxBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView allButton, @NonNull TextView okButton, @NonNull WheelView options1Wheel,
      @NonNull WheelView options2Wheel, @NonNull WheelView options3Wheel,
      @NonNull LinearLayout optionsPicker, @NonNull LinearLayout weekBoxLayout) {
    this.rootView = rootView;
    this.allButton = allButton;
    this.okButton = okButton;
    this.options1Wheel = options1Wheel;
    this.options2Wheel = options2Wheel;
    this.options3Wheel = options3Wheel;
    this.optionsPicker = optionsPicker;
    this.weekBoxLayout = weekBoxLayout;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Without a patch, getRoot and getRootView return the same RelativeLayout; getRoot widens it
    // to View for the ViewBinding interface.
    PatchProxyResult proxyReult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1468, new Class[0], View.class);
    if (proxyReult.isSupported) {
        return (View) proxyReult.result;
    }
    return getRootView();
  }

  @NonNull
  public static PhoneReminderScheduleCheckboxBinding bind(@NonNull View rootView) {
    // The View argument is packed into the Object array and its type into the Class array, in
    // matching order.
    PatchProxyResult proxyReult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1467, new Class[] {View.class}, PhoneReminderScheduleCheckboxBinding.class);
    if (proxyReult.isSupported) {
        return (PhoneReminderScheduleCheckboxBinding) proxyReult.result;
    }
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups follow field order; the first null breaks out, so if both options2 and options3 are
    // missing, only options2 is reported.
    missingId: {
      id = R.id.all_btn;
      TextView allButton = rootView.findViewById(id);
      if (allButton == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      TextView okButton = rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.options1;
      WheelView options1Wheel = rootView.findViewById(id);
      if (options1Wheel == null) {
        break missingId;
      }

      id = R.id.options2;
      WheelView options2Wheel = rootView.findViewById(id);
      if (options2Wheel == null) {
        break missingId;
      }

      id = R.id.options3;
      WheelView options3Wheel = rootView.findViewById(id);
      if (options3Wheel == null) {
        break missingId;
      }

      id = R.id.optionspicker;
      LinearLayout optionsPicker = rootView.findViewById(id);
      if (optionsPicker == null) {
        break missingId;
      }

      id = R.id.weekBox_layout;
      LinearLayout weekBoxLayout = rootView.findViewById(id);
      if (weekBoxLayout == null) {
        break missingId;
      }

      // Reached with all seven views non-null; the root must be a RelativeLayout or this cast
      // throws ClassCastException.
      return new PhoneReminderScheduleCheckboxBinding((RelativeLayout) rootView, allButton, okButton,
          options1Wheel, options2Wheel, options3Wheel, optionsPicker, weekBoxLayout);
    }
    // id still holds the last lookup tried, the one that returned null, so its resource name
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PhoneReminderScheduleCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyReult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1465, new Class[] {LayoutInflater.class}, PhoneReminderScheduleCheckboxBinding.class);
    if (proxyReult.isSupported) {
        return (PhoneReminderScheduleCheckboxBinding) proxyReult.result;
    }
    // Equivalent to the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneReminderScheduleCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is carried as a Byte of 1 or 0 in the argument array, with boolean.class in
    // the type array.
    PatchProxyResult proxyReult = PatchProxy.proxy(new Object[]{inflater,parent,new Byte(attachToParent?(byte)1:(byte)0)}, null, changeQuickRedirect, true, 1466, new Class[] {LayoutInflater.class,ViewGroup.class,boolean.class}, PhoneReminderScheduleCheckboxBinding.class);
    if (proxyReult.isSupported) {
        return (PhoneReminderScheduleCheckboxBinding) proxyReult.result;
    }
    // Inflating with attach false returns the layout's own root for bind; a given parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.phone_reminder_schedule_checkbox, parent, false);
    // Adding the view here, after inflating, means a true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
