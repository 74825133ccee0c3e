/*
 * Binds the detail activity's annotated view fields to views found under a root view and clears
 * them again on unbind. The single-argument constructor uses the window's decor view as that root.
 * Each lookup is a required one, so a missing or wrongly typed view makes construction fail.
 */
package com.ctrip.minotro.aphone.ui.phoneReminder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import common.xrecyclerview.XRecyclerView;

public class PhoneReminderDetailActivity_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Holds the bound activity until unbind. A null value marks the bindings as already cleared.
   */
  private PhoneReminderDetailActivity activity;

  @UiThread
  public PhoneReminderDetailActivity_ViewBinding(PhoneReminderDetailActivity activity) {
    // Looks views up under the whole window, so this constructor is usable only once the content
    // view has been set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public PhoneReminderDetailActivity_ViewBinding(PhoneReminderDetailActivity activity, View source) {
    this.activity = activity;
    // findRequiredViewAsType also checks the view's class. The string names the field in any
    // failure message.
    activity.mDepartmentLayout = Utils.findRequiredViewAsType(source, R.id.departmentLayout, "field 'mDepartmentLayout'", LinearLayoutCompat.class);
    activity.mDepartmentTv = Utils.findRequiredViewAsType(source, R.id.department, "field 'mDepartmentTv'", TextView.class);
    activity.mAddContractBtn = Utils.findRequiredView(source, R.id.add_contract_btn, "field 'mAddContractBtn'");
    activity.mAddSchduleBtn = Utils.findRequiredView(source, R.id.add_schdule_btn, "field 'mAddSchduleBtn'");
    activity.mPhoneRecyclerView = Utils.findRequiredViewAsType(source, R.id.contract_phone_list, "field 'mPhoneRecyclerView'", XRecyclerView.class);
    activity.mSchduleRecyclerView = Utils.findRequiredViewAsType(source, R.id.schdule_list, "field 'mSchduleRecyclerView'", XRecyclerView.class);
    // This id comes from butterknife's R class rather than the app's own R.
    activity.mRightIcon = Utils.findRequiredView(source, butterknife.R.id.right_icon, "field 'mRightIcon'");
    activity.mSaveBtn = Utils.findRequiredView(source, R.id.save, "field 'mSaveBtn'");
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12553, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    PhoneReminderDetailActivity activity = this.activity;
    // unbind may run only once per binding. A second call throws.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clears the reference first so a repeated call is detected, then releases each view field.
    this.activity = null;

    activity.mDepartmentLayout = null;
    activity.mDepartmentTv = null;
    activity.mAddContractBtn = null;
    activity.mAddSchduleBtn = null;
    activity.mPhoneRecyclerView = null;
    activity.mSchduleRecyclerView = null;
    activity.mRightIcon = null;
    activity.mSaveBtn = null;
  }
}
