/*
 * Gives typed access to the app_grid layout: a LinearLayout root holding a tips row with a close
 * icon, a container and a text view, a RecyclerView named mainGrid, and an
 * AppGridNetworkAlertView. Both inflate overloads end in bind. bind finds the five children in a
 * fixed order and builds the binding only when all five are present; otherwise it throws
 * NullPointerException naming the first missing id. Before its body runs, each public method
 * offers the call to a patch through PatchProxy. AppMethodBeat.i and AppMethodBeat.o wrap the
 * unpatched static bodies, and each exit, including the throw, closes its marker.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.ctrip.minotro.aphone.ui.home.card.appgrid.AppGridNetworkAlertView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class AppGridBinding implements ViewBinding {
  // Robust hot-patch hook consulted by each method below
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @NonNull
  public final ImageView gridTipsClose;
  
  @NonNull
  public final LinearLayout gridTipsLayout;
  
  @NonNull
  public final TextView gridTipsText;
  
  @NonNull
  public final RecyclerView mainGrid;
  
  @NonNull
  public final AppGridNetworkAlertView networkAlertView;
  
  @NonNull
  private final LinearLayout rootLayout;
  
  /**
   * Private, so unpatched instances come only from bind. It stores the references without checks.
   */
  private AppGridBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView gridTipsClose, @NonNull LinearLayout gridTipsLayout, @NonNull TextView gridTipsText, @NonNull RecyclerView mainGrid, @NonNull AppGridNetworkAlertView networkAlertView) {
    this.rootLayout = rootLayout;
    this.gridTipsClose = gridTipsClose;
    this.gridTipsLayout = gridTipsLayout;
    this.gridTipsText = gridTipsText;
    this.mainGrid = mainGrid;
    this.networkAlertView = networkAlertView;
  }
  
  /**
   * Looks up grid_tips_close, grid_tips_layout, grid_tips_tv, main_grid and nevNetworkAlert in
   * that order, with each lookup nested inside the previous null check.
   */
  @NonNull
  public static AppGridBinding bind(@NonNull View rootView) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { rootView }, null, changeQuickRedirect, true, 83, new Class[] { View.class });
    if (patchProxyResult.isSupported)
      return (AppGridBinding)patchProxyResult.result; 
    AppMethodBeat.i(2520);
    // i tracks the id being searched for. For example, if the three tips views are found but
    // main_grid is not, i is R.id.main_grid and the exception message names it.
    int i = R.id.grid_tips_close;
    ImageView imageView = (ImageView)ViewBindings.findChildViewById(rootView, R.id.grid_tips_close);
    if (imageView != null) {
      i = R.id.grid_tips_layout;
      LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.grid_tips_layout);
      if (linearLayout != null) {
        i = R.id.grid_tips_tv;
        TextView textView = (TextView)ViewBindings.findChildViewById(rootView, R.id.grid_tips_tv);
        if (textView != null) {
          i = R.id.main_grid;
          RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(rootView, R.id.main_grid);
          if (recyclerView != null) {
            i = R.id.nevNetworkAlert;
            // The cast requires the view with id nevNetworkAlert to be an AppGridNetworkAlertView;
            // a view of another class throws ClassCastException.
            AppGridNetworkAlertView appGridNetworkAlertView = (AppGridNetworkAlertView)ViewBindings.findChildViewById(rootView, R.id.nevNetworkAlert);
            if (appGridNetworkAlertView != null) {
              // The root is cast to LinearLayout rather than looked up, so it gets no null check
              // and fails with ClassCastException if it is another type.
              AppGridBinding appGridBinding = new AppGridBinding((LinearLayout)rootView, imageView, linearLayout, textView, recyclerView, appGridNetworkAlertView);
              AppMethodBeat.o(2520);
              return appGridBinding;
            } 
          } 
        } 
      } 
    } 
    // Runs only after a lookup returned null; getResourceName turns i into the full resource name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(i);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(2520);
    throw nullPointerException;
  }
  
  @NonNull
  public static AppGridBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { inflater }, null, changeQuickRedirect, true, 81, new Class[] { LayoutInflater.class });
    if (patchProxyResult.isSupported)
      return (AppGridBinding)patchProxyResult.result; 
    AppMethodBeat.i(2501);
    AppGridBinding appGridBinding = inflate(inflater, null, false);
    AppMethodBeat.o(2501);
    return appGridBinding;
  }
  
  /**
   * Passes parent only so the inflater can build layout params for the root, never attaching
   * during inflation. addView follows only when attachToParent is true, which then needs a
   * non-null parent.
   */
  @NonNull
  public static AppGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { inflater, parent, new Byte(attachToParent ? (byte)1 : (byte)0) }, null, changeQuickRedirect, true, 82, new Class[] { LayoutInflater.class, ViewGroup.class, boolean.class });
    if (patchProxyResult.isSupported)
      return (AppGridBinding)patchProxyResult.result; 
    AppMethodBeat.i(2506);
    View view = inflater.inflate(R.layout.app_grid, parent, false);
    if (attachToParent)
      parent.addView(view); 
    AppGridBinding appGridBinding = bind(view);
    AppMethodBeat.o(2506);
    return appGridBinding;
  }
  
  /**
   * Returns the root as its concrete LinearLayout type, without the patch check that getRoot
   * makes.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return this.rootLayout;
  }
  
  /**
   * The ViewBinding root accessor. It returns a view supplied by a patch, or otherwise the same
   * object as getRootLayout.
   */
  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84, new Class[0]);
    return patchProxyResult.isSupported ? (View)patchProxyResult.result : getRootLayout();
  }
}
