/*
 * Binds the fragment_router_show layout, a LinearLayoutCompat root holding one ExpandableListView,
 * so that callers get the list as a typed field. inflate inflates the layout, can add it to a
 * parent, and hands the root to bind. bind finds the list by id or throws with the id's name. Each
 * public method first passes its call to PatchProxy with changeQuickRedirect and returns the
 * proxy's value when that value is supported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class FragmentRouterShowBinding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * The root cast to LinearLayoutCompat in bind; getRoot returns it unless the proxy supplies a
   * view.
   */
  @NonNull
  private final LinearLayoutCompat rootLayout;

  @NonNull
  public final ExpandableListView expandableList;

  /**
   * Private so that the only way in is bind, which has confirmed the list exists.
   */
  private FragmentRouterShowBinding(@NonNull LinearLayoutCompat rootLayout,
      @NonNull ExpandableListView expandableList) {
    this.rootLayout = rootLayout;
    this.expandableList = expandableList;
  }

  @NonNull
  public LinearLayoutCompat getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 572, new Class[]{}, View.class);
    if (result.isSupported) {
        return (View) result.result;
    }
    return getRootLayout();
  }

  @NonNull
  public static FragmentRouterShowBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 569, new Class[]{LayoutInflater.class}, FragmentRouterShowBinding.class);
    if (result.isSupported) {
        return (FragmentRouterShowBinding) result.result;
    }
    // Delegates with a null parent and no attaching, leaving the root detached for the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRouterShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 570, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentRouterShowBinding.class);
    if (result.isSupported) {
        return (FragmentRouterShowBinding) result.result;
    }
    // attachToRoot is false so that the returned view is the fragment root and not the parent; it
    // is added to parent by hand when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_router_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRouterShowBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 571, new Class[]{View.class}, FragmentRouterShowBinding.class);
    if (result.isSupported) {
        return (FragmentRouterShowBinding) result.result;
    }
    // The lookup records its id so that a missing view can be reported by name.
    int id;
    // With a single lookup, breaking out of this block means the expandableList id was not found
    // under the root.
    missingId: {
      id = R.id.expandableList;
      ExpandableListView expandableList = rootView.findViewById(id);
      if (expandableList == null) {
        break missingId;
      }

      // The root is cast after the lookup, so a missing list is reported before a root of the
      // wrong type can cause a ClassCastException.
      return new FragmentRouterShowBinding((LinearLayoutCompat) rootView, expandableList);
    }
    // The id is turned into its resource name so that the exception message names expandableList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
