/*
 * Wraps the audit_tab_item layout, a RelativeLayout root that holds a plain View line and a
 * BGABadgeTextView label, so callers can reach both directly. inflate hands off to
 * inflateWithParent, which inflates without attaching, adds the root to the parent if asked and
 * then calls bind. bind resolves both children by ID and throws on the first absent one. Each
 * public method consults PatchProxy first through changeQuickRedirect.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.android.common.widget.bingoogolapple.badgeview.BGABadgeTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class AuditTabItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as View, so bind accepts any view class placed under R.id.itemLine.
   */
  @NonNull
  public final View itemLine;

  @NonNull
  public final BGABadgeTextView itemTextView;

  private AuditTabItemBinding(@NonNull RelativeLayout rootView, @NonNull View itemLine,
      @NonNull BGABadgeTextView itemTextView) {
    this.rootView = rootView;
    this.itemLine = itemLine;
    this.itemTextView = itemTextView;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
         // A patched View is returned when PatchProxy reports isSupported; otherwise the root
         // layout is returned.
         PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[0], this,  changeQuickRedirect, false, 208, new Class[0], View.class);
         if (proxyResult.isSupported) {
             return (View) proxyResult.result;
         }
    return getRootLayout();
  }

  /**
   * Read by all four proxied methods; null means no redirect, and the normal bodies run.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public static AuditTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[]{inflater}, null,  changeQuickRedirect, true, 205, new Class[]{LayoutInflater.class}, AuditTabItemBinding.class);
           if (proxyResult.isSupported) {
               return (AuditTabItemBinding) proxyResult.result;
           }
    // Equivalent to inflateWithParent with no parent and no attaching.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static AuditTabItemBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
         PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,  changeQuickRedirect, true, 206, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, AuditTabItemBinding.class);
         if (proxyResult.isSupported) {
             return (AuditTabItemBinding) proxyResult.result;
         }
    // The parent is still passed so its layout params apply, but attaching is done separately
    // below so the root stays the returned view.
    View root = inflater.inflate(R.layout.audit_tab_item, parent, false);
    if (attachToParent) {
      // Fails with NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditTabItemBinding bind(@NonNull View rootView) {
         PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[]{rootView}, null,  changeQuickRedirect, true, 207, new Class[]{View.class}, AuditTabItemBinding.class);
          if (proxyResult.isSupported) {
              return (AuditTabItemBinding) proxyResult.result;
          }
      int id;
      missingId: {
        // itemLine is checked before itemTv, so when both are absent the error names itemLine.
        id = R.id.itemLine;
        View itemLine = rootView.findViewById(id);
        if (itemLine == null) {
          break missingId;
        }

        id = R.id.itemTv;
        BGABadgeTextView itemTextView = rootView.findViewById(id);
        if (itemTextView == null) {
          break missingId;
        }

        // ClassCastException results if the root is not a RelativeLayout.
        return new AuditTabItemBinding((RelativeLayout) rootView, itemLine, itemTextView);
      }
      // id holds the last ID tried, which is the one whose lookup returned null.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
