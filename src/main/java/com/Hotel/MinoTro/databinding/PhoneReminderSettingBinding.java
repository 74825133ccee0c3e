/*
 * Binds the phone_reminder_setting layout, a ConstraintLayout root with a TextView and an
 * XRecyclerView, to final fields. inflate builds the tree detached, optionally adds it to a parent
 * and passes it to bind, which looks up both children by id and constructs the object only when
 * both exist. Each method first lets PatchProxy answer through changeQuickRedirect.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import common.xrecyclerview.XRecyclerView;

public final class PhoneReminderSettingBinding implements ViewBinding {
  /**
   * Static hook passed to every PatchProxy.proxy call; it is not assigned in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyTextView;

  @NonNull
  public final XRecyclerView recyclerView;

  /**
   * Private; bind calls it after confirming both views are non-null.
   */
  private PhoneReminderSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyTextView, @NonNull XRecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyTextView = emptyTextView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the ConstraintLayout root as a View unless a patch supplies the result.
    PatchProxyResult proxyReult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1472, new Class[0], View.class);
    if (proxyReult.isSupported) {
        return (View) proxyReult.result;
    }
    return getRootView();
  }

  @NonNull
  public static PhoneReminderSettingBinding bind(@NonNull View rootView) {
    PatchProxyResult proxyReult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1471, new Class[] {View.class}, PhoneReminderSettingBinding.class);
    if (proxyReult.isSupported) {
        return (PhoneReminderSettingBinding) proxyReult.result;
    }
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // emptyTv is looked up first, so if both views are missing the message names emptyTv.
    missingId: {
      id = R.id.emptyTv;
      TextView emptyTextView = rootView.findViewById(id);
      if (emptyTextView == null) {
        break missingId;
      }

      // This id is an integer literal passed straight to findViewById; a miss is still reported by
      // its resource name.
      id = 2131300753;
      XRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Both children are non-null here; a root that is not a ConstraintLayout fails this cast.
      return new PhoneReminderSettingBinding((ConstraintLayout) rootView, emptyTextView,
          recyclerView);
    }
    // Reached only by a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PhoneReminderSettingBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyReult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1469, new Class[] {LayoutInflater.class}, PhoneReminderSettingBinding.class);
    if (proxyReult.isSupported) {
        return (PhoneReminderSettingBinding) proxyReult.result;
    }
    // Delegates with a null parent and no attaching, giving a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneReminderSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult proxyReult = PatchProxy.proxy(new Object[]{inflater,parent,new Byte(attachToParent?(byte)1:(byte)0)}, null, changeQuickRedirect, true, 1470, new Class[] {LayoutInflater.class,ViewGroup.class,boolean.class}, PhoneReminderSettingBinding.class);
    if (proxyReult.isSupported) {
        return (PhoneReminderSettingBinding) proxyReult.result;
    }
    // Attach stays false so bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.phone_reminder_setting, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
