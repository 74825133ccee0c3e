/*
 * Binds the date picker screen layout, a root RelativeLayout with two FrameLayout children, to
 * typed fields. inflate builds the view and hands it to bind. bind finds the two frames by ID and
 * reuses the root for both rootLayout and contentLayout. bind, both inflate overloads and getRoot
 * may return a PatchProxy replacement result before their body runs.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class EbkCrnDatePickerActivityLayoutBinding implements ViewBinding {
  // Robust hotfix hook consulted by PatchProxy before each method body runs.
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @NonNull
  public final FrameLayout containerFrame;
  
  /**
   * This is the same object as the root, because bind passes the root view for both rootLayout and
   * this field.
   */
  @NonNull
  public final RelativeLayout contentLayout;
  
  @NonNull
  public final FrameLayout fragmentContainer;
  
  @NonNull
  private final RelativeLayout rootLayout;
  
  /**
   * Called only from bind, which passes the root twice: first as rootLayout and last as
   * contentLayout.
   */
  private EbkCrnDatePickerActivityLayoutBinding(@NonNull RelativeLayout rootLayout, @NonNull FrameLayout containerFrame, @NonNull FrameLayout fragmentContainer, @NonNull RelativeLayout contentLayout) {
    this.rootLayout = rootLayout;
    this.containerFrame = containerFrame;
    this.fragmentContainer = fragmentContainer;
    this.contentLayout = contentLayout;
  }
  
  @NonNull
  public static EbkCrnDatePickerActivityLayoutBinding bind(@NonNull View view) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { view }, null, changeQuickRedirect, true, 811, new Class[] { View.class }, EbkCrnDatePickerActivityLayoutBinding.class);
    if (patchProxyResult.isSupported)
      return (EbkCrnDatePickerActivityLayoutBinding)patchProxyResult.result; 
    // i holds the ID being looked up, so a null result leads to an exception naming that frame;
    // for example, a missing fragment_container reports R.id.fragment_container.
    int i = R.id.container_frame;
    FrameLayout frameLayout1 = (FrameLayout)view.findViewById(R.id.container_frame);
    if (frameLayout1 != null) {
      i = R.id.fragment_container;
      FrameLayout frameLayout2 = (FrameLayout)view.findViewById(R.id.fragment_container);
      if (frameLayout2 != null) {
        // The cast runs only after both frames are found. A root of another type then fails with
        // ClassCastException rather than the missing-view message.
        RelativeLayout relativeLayout = (RelativeLayout)view;
        return new EbkCrnDatePickerActivityLayoutBinding(relativeLayout, frameLayout1, frameLayout2, relativeLayout); 
      } 
    } 
    // Reached only when one of the two lookups returned null; the message carries the resource
    // name of that ID.
    String resourceName = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  @NonNull
  public static EbkCrnDatePickerActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { inflater }, null, changeQuickRedirect, true, 809, new Class[] { LayoutInflater.class }, EbkCrnDatePickerActivityLayoutBinding.class);
    return patchProxyResult.isSupported ? (EbkCrnDatePickerActivityLayoutBinding)patchProxyResult.result : inflate(inflater, null, false);
  }
  
  @NonNull
  public static EbkCrnDatePickerActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { inflater, parent, Byte.valueOf(attachToParent ? (byte) 1 : (byte) 0) }, null, changeQuickRedirect, true, 810, new Class[] { LayoutInflater.class, ViewGroup.class, boolean.class }, EbkCrnDatePickerActivityLayoutBinding.class);
    if (patchProxyResult.isSupported)
      return (EbkCrnDatePickerActivityLayoutBinding)patchProxyResult.result; 
    // Inflates without attaching, so parent serves only to supply layout params.
    View view = inflater.inflate(R.layout.ebk_crn_date_picker_activity_layout, parent, false);
    // A true flag with a null parent calls addView on null.
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }
  
  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 812, new Class[0], View.class);
    // Returns the stored root unless a patch supplies another view.
    return patchProxyResult.isSupported ? (View)patchProxyResult.result : getRootLayout();
  }
  
  @NonNull
  public RelativeLayout getRootLayout() {
    return this.rootLayout;
  }
}
