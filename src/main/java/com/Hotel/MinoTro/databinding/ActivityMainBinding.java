/*
 * Binds the activity_main layout: five FrameLayout tab containers, an EBKMainTabLayout and a
 * divider, all under a LinearLayout root. inflate creates the root and passes it to bind. bind
 * resolves the seven children in order and either builds the instance or throws a
 * NullPointerException naming the first child it could not find. Each method first asks PatchProxy
 * whether a patch covers the call and returns that result if so. Otherwise it runs its body
 * between AppMethodBeat.i and AppMethodBeat.o calls that carry the same number.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.ctrip.minotro.aphone.view.EBKMainTabLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.fl_calendar; the other tab fields map in the same way to fl_home, fl_im,
   * fl_mine and fl_order.
   */
  @NonNull
  public final FrameLayout calendarTab;

  @NonNull
  public final FrameLayout homeTab;

  @NonNull
  public final FrameLayout imTab;

  @NonNull
  public final FrameLayout mineTab;

  @NonNull
  public final FrameLayout orderTab;

  /**
   * Bound from R.id.tab_layout; bind types the lookup as EBKMainTabLayout, so the view with that
   * id must be of that type.
   */
  @NonNull
  public final EBKMainTabLayout tabLayout;

  /**
   * Typed as plain View, so any view class may carry R.id.view_divider.
   */
  @NonNull
  public final View divider;

  /**
   * Static and shared by all instances; it is passed to each PatchProxy.proxy call so a patch can
   * take over any method here.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout calendarTab,
      @NonNull FrameLayout homeTab, @NonNull FrameLayout imTab, @NonNull FrameLayout mineTab,
      @NonNull FrameLayout orderTab, @NonNull EBKMainTabLayout tabLayout, @NonNull View divider) {
    this.rootView = rootView;
    this.calendarTab = calendarTab;
    this.homeTab = homeTab;
    this.imTab = imTab;
    this.mineTab = mineTab;
    this.orderTab = orderTab;
    this.tabLayout = tabLayout;
    this.divider = divider;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the patched result when supported, otherwise the LinearLayout root as a View.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48, new Class[0]);
    if (proxy.isSupported) {
      return (View)proxy.result;
    }
    return getRootView();
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 45, new Class[]{LayoutInflater.class});
    if (proxy.isSupported) {
      return (ActivityMainBinding)proxy.result;
    }
    AppMethodBeat.i(2470);
    // Equivalent to inflating with a null parent and no attach.
    ActivityMainBinding result = inflate(inflater, null, false);
    AppMethodBeat.o(2470);
    return result;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 46, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
    if (proxy.isSupported) {
      return (ActivityMainBinding)proxy.result;
    }
    AppMethodBeat.i(2484);
    // attachToRoot is false so the call returns the new root; the addView below then attaches it
    // only when asked, and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityMainBinding result = bind(root);
    AppMethodBeat.o(2484);
    return result;
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 47, new Class[]{View.class});
    if (proxy.isSupported) {
      return (ActivityMainBinding)proxy.result;
    }
    AppMethodBeat.i(2497);
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order from fl_calendar to view_divider; the first one returning null
    // stores its id and breaks out, so later views are never looked up.
    missingId: {
      FrameLayout calendarTab = ViewBindings.findChildViewById(rootView, R.id.fl_calendar);
      if (calendarTab == null) {
        id = R.id.fl_calendar;
        break missingId;
      }

      FrameLayout homeTab = ViewBindings.findChildViewById(rootView, R.id.fl_home);
      if (homeTab == null) {
        id = R.id.fl_home;
        break missingId;
      }

      FrameLayout imTab = ViewBindings.findChildViewById(rootView, R.id.fl_im);
      if (imTab == null) {
        id = R.id.fl_im;
        break missingId;
      }

      FrameLayout mineTab = ViewBindings.findChildViewById(rootView, R.id.fl_mine);
      if (mineTab == null) {
        id = R.id.fl_mine;
        break missingId;
      }

      FrameLayout orderTab = ViewBindings.findChildViewById(rootView, R.id.fl_order);
      if (orderTab == null) {
        id = R.id.fl_order;
        break missingId;
      }

      EBKMainTabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tab_layout);
      if (tabLayout == null) {
        id = R.id.tab_layout;
        break missingId;
      }

      View divider = ViewBindings.findChildViewById(rootView, R.id.view_divider);
      if (divider == null) {
        id = R.id.view_divider;
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      ActivityMainBinding result = new ActivityMainBinding((LinearLayout) rootView, calendarTab, homeTab, imTab, mineTab, orderTab, tabLayout, divider);
      AppMethodBeat.o(2497);
      return result;
    }
    // Only reached when a lookup failed; for example, if fl_im were absent, the message would
    // carry the resource name of R.id.fl_im, and the exit marker is recorded before the throw.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(2497);
    throw e;
  }
}
