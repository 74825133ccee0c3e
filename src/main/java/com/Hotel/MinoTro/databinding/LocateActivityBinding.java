/*
 * Holds the views of the locate_activity layout: a CoordinatorLayout root with a title bar, a
 * description text, lat_tv and lng_tv texts, a latlng_layout group, a locate_layout and a
 * map_layout. bind resolves all seven children below the root in a fixed order. It either returns
 * the holder or throws a NullPointerException for the first id it does not find. inflate creates
 * the tree from the layout resource and delegates to bind. Each patchable method checks PatchProxy
 * first and returns a patch's result when one is supported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.minotro.common.widget.EBKTitleBarView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class LocateActivityBinding implements ViewBinding {
  /**
   * Static hook shared by all instances; PatchProxy reads it on each proxied call.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView descText;

  @NonNull
  public final EBKTitleBarView titleBar;

  @NonNull
  public final TextView latText;

  @NonNull
  public final LinearLayout latLngLayout;

  @NonNull
  public final TextView lngText;

  @NonNull
  public final RelativeLayout locateLayout;

  @NonNull
  public final FrameLayout mapLayout;

  private LocateActivityBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView descText,
      @NonNull EBKTitleBarView titleBar, @NonNull TextView latText,
      @NonNull LinearLayout latLngLayout, @NonNull TextView lngText,
      @NonNull RelativeLayout locateLayout, @NonNull FrameLayout mapLayout) {
    this.rootView = rootView;
    this.descText = descText;
    this.titleBar = titleBar;
    this.latText = latText;
    this.latLngLayout = latLngLayout;
    this.lngText = lngText;
    this.locateLayout = locateLayout;
    this.mapLayout = mapLayout;
  }

  @NonNull
  public static LocateActivityBinding bind(@NonNull View rootView) {
    // A supported patch result replaces the whole method, so none of the checks below run.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 765,new Class[]{View.class});
    if(patchProxyResult.isSupported){
      return (LocateActivityBinding)patchProxyResult.result;
    }
    
    AppMethodBeat.i(3080);
    int id;
    // Each null check records the missing id and breaks to the shared failure path after the
    // block.
    missingId: {
      // findChildViewById searches the views below rootView rather than rootView itself, so a view
      // nested at any depth below the root is found.
      TextView descText = ViewBindings.findChildViewById(rootView, R.id.desc_tv);
      if (descText == null) {
        id = R.id.desc_tv;
        break missingId;
      }

      EBKTitleBarView titleBar = ViewBindings.findChildViewById(rootView, R.id.ebkTitleBar);
      if (titleBar == null) {
        id = R.id.ebkTitleBar;
        break missingId;
      }

      TextView latText = ViewBindings.findChildViewById(rootView, R.id.lat_tv);
      if (latText == null) {
        id = R.id.lat_tv;
        break missingId;
      }

      LinearLayout latLngLayout = ViewBindings.findChildViewById(rootView, R.id.latlng_layout);
      if (latLngLayout == null) {
        id = R.id.latlng_layout;
        break missingId;
      }

      TextView lngText = ViewBindings.findChildViewById(rootView, R.id.lng_tv);
      if (lngText == null) {
        id = R.id.lng_tv;
        break missingId;
      }

      RelativeLayout locateLayout = ViewBindings.findChildViewById(rootView, R.id.locate_layout);
      if (locateLayout == null) {
        id = R.id.locate_layout;
        break missingId;
      }

      // With seven ordered lookups, a layout missing only map_layout passes six checks before
      // failing here with R.id.map_layout.
      FrameLayout mapLayout = ViewBindings.findChildViewById(rootView, R.id.map_layout);
      if (mapLayout == null) {
        id = R.id.map_layout;
        break missingId;
      }

      // All seven views are non-null here, which keeps the @NonNull fields valid; the root itself
      // must be a CoordinatorLayout.
      LocateActivityBinding binding = new LocateActivityBinding(
          (CoordinatorLayout) rootView, descText, titleBar, latText, latLngLayout, lngText,
          locateLayout, mapLayout);
      AppMethodBeat.o(3080);
      return binding;
    }
    // The id is turned into its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The exit marker precedes the throw to keep it paired with the entry marker.
    AppMethodBeat.o(3080);
    throw nullPointerException;
  }

  @NonNull
  public static LocateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 763,new Class[]{LayoutInflater.class});
    if(patchProxyResult.isSupported){
      return (LocateActivityBinding)patchProxyResult.result;
    }
    
    AppMethodBeat.i(3052);
    // No parent and no attachment, so the caller gets a detached tree and must add it itself.
    LocateActivityBinding locateActivityBinding = inflate(inflater, null, false);
    AppMethodBeat.o(3052);
    return locateActivityBinding;
  }

  @NonNull
  public static LocateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater, parent, (byte)(attachToParent ? 1 : 0)}, null, changeQuickRedirect, true, 764,new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
    if(patchProxyResult.isSupported){
      return (LocateActivityBinding)patchProxyResult.result;
    }
    
    AppMethodBeat.i(3065);
    // With attachToRoot false, inflate returns the inflated root rather than parent, and bind
    // needs that root; a non-null parent only supplies layout params.
    View root = inflater.inflate(R.layout.locate_activity, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    LocateActivityBinding locateActivityBinding = bind(root);
    AppMethodBeat.o(3065);
    return locateActivityBinding;
  }

  @NonNull
  public CoordinatorLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 766,new Class[0]);
    if(patchProxyResult.isSupported){
      return (View)patchProxyResult.result;
    }
    
    // Delegates to getRootView, so both return the same CoordinatorLayout.
    return getRootView();
  }
}
