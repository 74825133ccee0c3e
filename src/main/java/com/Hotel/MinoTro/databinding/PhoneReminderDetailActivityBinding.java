/*
 * Binds the phone_reminder_detail_activity layout, whose root is a ScrollView, to eight final
 * fields: TextViews, two XRecyclerViews, a LinearLayoutCompat and an AppCompatImageView. The
 * inflate overloads build the view tree without attaching it, optionally add it to a parent, and
 * pass it to bind. bind searches the tree for each child in a fixed order and creates the object
 * only when none is missing, reporting the first absent id by resource name otherwise. Every
 * public method first gives PatchProxy the chance to answer via changeQuickRedirect.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import common.xrecyclerview.XRecyclerView;

public final class PhoneReminderDetailActivityBinding implements ViewBinding {
  /**
   * Static hook handed to every PatchProxy.proxy call in this class; it is not set in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Typed as ScrollView so getRootView can return the concrete root; bind enforces this type with
   * a cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView addContractButton;

  @NonNull
  public final TextView addScheduleButton;

  @NonNull
  public final XRecyclerView contractPhoneList;

  @NonNull
  public final TextView department;

  @NonNull
  public final LinearLayoutCompat departmentLayout;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final XRecyclerView scheduleList;

  /**
   * Private; bind is the only caller in this class, and it calls it once all eight views have been
   * found.
   */
  private PhoneReminderDetailActivityBinding(@NonNull ScrollView rootView,
      @NonNull TextView addContractButton, @NonNull TextView addScheduleButton,
      @NonNull XRecyclerView contractPhoneList, @NonNull TextView department,
      @NonNull LinearLayoutCompat departmentLayout, @NonNull AppCompatImageView rightIcon,
      @NonNull TextView headerTextView, @NonNull XRecyclerView scheduleList) {
    this.rootView = rootView;
    this.addContractButton = addContractButton;
    this.addScheduleButton = addScheduleButton;
    this.contractPhoneList = contractPhoneList;
    this.department = department;
    this.departmentLayout = departmentLayout;
    this.rightIcon = rightIcon;
    this.headerTextView = headerTextView;
    this.scheduleList = scheduleList;
  }

  @NonNull
  public ScrollView getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The empty Object and Class arrays describe a call with no arguments, and this is passed
    // because getRoot is an instance method.
    PatchProxyResult proxyReult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1464, new Class[0], View.class);
    if (proxyReult.isSupported) {
        return (View) proxyReult.result;
    }
    return getRootView();
  }

  @NonNull
  public static PhoneReminderDetailActivityBinding bind(@NonNull View rootView) {
    // Static, so null stands in for the instance and true marks the call as static.
    PatchProxyResult proxyReult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1463, new Class[] {View.class}, PhoneReminderDetailActivityBinding.class);
    if (proxyReult.isSupported) {
        return (PhoneReminderDetailActivityBinding) proxyReult.result;
    }
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // findViewById searches the root and its descendants, and each assignment to id comes before
    // its search so the failing id is still in id after a break.
    missingId: {
      id = R.id.add_contract_btn;
      TextView addContractButton = rootView.findViewById(id);
      if (addContractButton == null) {
        break missingId;
      }

      id = R.id.add_schdule_btn;
      TextView addScheduleButton = rootView.findViewById(id);
      if (addScheduleButton == null) {
        break missingId;
      }

      id = R.id.contract_phone_list;
      XRecyclerView contractPhoneList = rootView.findViewById(id);
      if (contractPhoneList == null) {
        break missingId;
      }

      id = R.id.department;
      TextView department = rootView.findViewById(id);
      if (department == null) {
        break missingId;
      }

      id = R.id.departmentLayout;
      LinearLayoutCompat departmentLayout = rootView.findViewById(id);
      if (departmentLayout == null) {
        break missingId;
      }

      id = R.id.right_icon;
      AppCompatImageView rightIcon = rootView.findViewById(id);
      if (rightIcon == null) {
        break missingId;
      }

      // Unlike its neighbours, this lookup uses an integer literal instead of an R.id constant; a
      // miss is still reported by resource name.
      id = 2131299666;
      TextView headerTextView = rootView.findViewById(id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.schdule_list;
      XRecyclerView scheduleList = rootView.findViewById(id);
      if (scheduleList == null) {
        break missingId;
      }

      // All eight views are non-null here; a root that is not a ScrollView fails this cast with
      // ClassCastException rather than the NullPointerException below.
      return new PhoneReminderDetailActivityBinding((ScrollView) rootView, addContractButton,
          addScheduleButton, contractPhoneList, department, departmentLayout, rightIcon,
          headerTextView, scheduleList);
    }
    // For example, if add_contract_btn is found but add_schdule_btn is not, the break leaves id at
    // add_schdule_btn, and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PhoneReminderDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyReult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1461, new Class[] {LayoutInflater.class}, PhoneReminderDetailActivityBinding.class);
    if (proxyReult.isSupported) {
        return (PhoneReminderDetailActivityBinding) proxyReult.result;
    }
    // A null parent with attachToParent false gives a detached tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneReminderDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult proxyReult = PatchProxy.proxy(new Object[]{inflater,parent,new Byte(attachToParent?(byte)1:(byte)0)}, null, changeQuickRedirect, true, 1462, new Class[] {LayoutInflater.class,ViewGroup.class,boolean.class}, PhoneReminderDetailActivityBinding.class);
    if (proxyReult.isSupported) {
        return (PhoneReminderDetailActivityBinding) proxyReult.result;
    }
    // Attach stays false here so that inflate returns the layout's own root, not the parent, and
    // bind receives the ScrollView it casts to.
    View root = inflater.inflate(R.layout.phone_reminder_detail_activity, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
