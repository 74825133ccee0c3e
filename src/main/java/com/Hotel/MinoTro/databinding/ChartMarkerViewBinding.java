/*
 * Wraps the chart_marker_view layout, a LinearLayout root with two TextViews found under
 * markerContentXTv and markerContentYTv, and keeps them as fields for direct updates. inflate
 * forwards to inflateWithParent, which inflates, attaches if asked and passes the root to bind.
 * bind checks both children in order and throws naming the first missing ID. Every public method
 * gives PatchProxy first call through the static changeQuickRedirect.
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

public final class ChartMarkerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView markerContentXTextView;

  @NonNull
  public final TextView markerContentYTextView;

  private ChartMarkerViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView markerContentXTextView, @NonNull TextView markerContentYTextView) {
    this.rootView = rootView;
    this.markerContentXTextView = markerContentXTextView;
    this.markerContentYTextView = markerContentYTextView;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
         // Instance method, so this and a false static flag are passed; a supported patch returns
         // its View in place of the root.
         PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[0], this,  changeQuickRedirect, false, 284, new Class[0], View.class);
         if (proxyResult.isSupported) {
             return (View) proxyResult.result;
         }
    return getRootLayout();
  }

  /**
   * Null unless assigned elsewhere; while null, PatchProxy reports no support and each method runs
   * its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public static ChartMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[]{inflater}, null,  changeQuickRedirect, true, 281, new Class[]{LayoutInflater.class}, ChartMarkerViewBinding.class);
           if (proxyResult.isSupported) {
               return (ChartMarkerViewBinding) proxyResult.result;
           }
    // Uses no parent and no attaching, so the marker root is returned standalone.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static ChartMarkerViewBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
         // attachToParent is boxed as Byte 1 or 0 for the argument array, while the type array
         // keeps boolean.class.
         PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,  changeQuickRedirect, true, 282, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ChartMarkerViewBinding.class);
         if (proxyResult.isSupported) {
             return (ChartMarkerViewBinding) proxyResult.result;
         }
    // With attach false, the inflater returns the layout root, not the parent, which is what bind
    // must receive.
    View root = inflater.inflate(R.layout.chart_marker_view, parent, false);
    if (attachToParent) {
      // A null parent here, reachable when attachToParent is true, throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartMarkerViewBinding bind(@NonNull View rootView) {
         PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[]{rootView}, null,  changeQuickRedirect, true, 283, new Class[]{View.class}, ChartMarkerViewBinding.class);
          if (proxyResult.isSupported) {
              return (ChartMarkerViewBinding) proxyResult.result;
          }
      int id;
      missingId: {
        // The X view is looked up before the Y view; setting id before each lookup lets a break
        // report the right one.
        id = R.id.markerContentXTv;
        TextView markerContentXTextView = rootView.findViewById(id);
        if (markerContentXTextView == null) {
          break missingId;
        }

        id = R.id.markerContentYTv;
        TextView markerContentYTextView = rootView.findViewById(id);
        if (markerContentYTextView == null) {
          break missingId;
        }

        // Built only after both lookups succeed; a root other than a LinearLayout throws
        // ClassCastException.
        return new ChartMarkerViewBinding((LinearLayout) rootView, markerContentXTextView,
            markerContentYTextView);
      }
      // If markerContentYTv is absent, id was last set to it, so the exception message carries
      // that resource name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
