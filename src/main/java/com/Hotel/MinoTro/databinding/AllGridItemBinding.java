/*
 * Gives typed access to the all_grid_item layout: a FrameLayout root holding a BGABadgeImageView
 * icon and a TextView title. Both inflate overloads end in bind, which finds the two children and
 * calls the private constructor. If a child is missing, bind throws NullPointerException naming
 * the first id it could not find. Each public method first offers the call to a patch through
 * PatchProxy, and AppMethodBeat.i and AppMethodBeat.o wrap the unpatched static bodies.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.android.common.widget.bingoogolapple.badgeview.BGABadgeImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class AllGridItemBinding implements ViewBinding {
  // Robust hot-patch hook consulted by each method below
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @NonNull
  public final BGABadgeImageView itemIcon;
  
  @NonNull
  public final TextView itemTitle;
  
  @NonNull
  private final FrameLayout rootLayout;
  
  /**
   * Private, so unpatched instances come only from bind. It stores the references unchecked.
   */
  private AllGridItemBinding(@NonNull FrameLayout rootLayout, @NonNull BGABadgeImageView itemIcon, @NonNull TextView itemTitle) {
    this.rootLayout = rootLayout;
    this.itemIcon = itemIcon;
    this.itemTitle = itemTitle;
  }
  
  /**
   * Looks up item_icon and then item_title, with the second lookup nested inside the first null
   * check. The binding is built only when both are found.
   */
  @NonNull
  public static AllGridItemBinding bind(@NonNull View rootView) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { rootView }, null, changeQuickRedirect, true, 79, new Class[] { View.class });
    if (patchProxyResult.isSupported)
      return (AllGridItemBinding)patchProxyResult.result; 
    AppMethodBeat.i(2516);
    // i records the id being searched for. For example, if item_icon is found but item_title is
    // not, i is R.id.item_title and the exception message names that id.
    int i = R.id.item_icon;
    BGABadgeImageView bGABadgeImageView = (BGABadgeImageView)ViewBindings.findChildViewById(rootView, R.id.item_icon);
    if (bGABadgeImageView != null) {
      i = R.id.item_title;
      TextView textView = (TextView)ViewBindings.findChildViewById(rootView, R.id.item_title);
      if (textView != null) {
        // The root is cast to FrameLayout, so a root of any other class throws ClassCastException
        // here.
        AllGridItemBinding allGridItemBinding = new AllGridItemBinding((FrameLayout)rootView, bGABadgeImageView, textView);
        AppMethodBeat.o(2516);
        return allGridItemBinding;
      } 
    } 
    // getResourceName turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(i);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(2516);
    throw nullPointerException;
  }
  
  @NonNull
  public static AllGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { inflater }, null, changeQuickRedirect, true, 77, new Class[] { LayoutInflater.class });
    if (patchProxyResult.isSupported)
      return (AllGridItemBinding)patchProxyResult.result; 
    AppMethodBeat.i(2499);
    AllGridItemBinding allGridItemBinding = inflate(inflater, null, false);
    AppMethodBeat.o(2499);
    return allGridItemBinding;
  }
  
  /**
   * Always inflates with attach set to false and then adds the view itself, only when
   * attachToParent is true. parent must therefore be non-null in that case, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static AllGridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { inflater, parent, new Byte(attachToParent ? (byte)1 : (byte)0) }, null, changeQuickRedirect, true, 78, new Class[] { LayoutInflater.class, ViewGroup.class, boolean.class });
    if (patchProxyResult.isSupported)
      return (AllGridItemBinding)patchProxyResult.result; 
    AppMethodBeat.i(2504);
    View view = inflater.inflate(R.layout.all_grid_item, parent, false);
    if (attachToParent)
      parent.addView(view); 
    AllGridItemBinding allGridItemBinding = bind(view);
    AppMethodBeat.o(2504);
    return allGridItemBinding;
  }
  
  /**
   * Returns the root as FrameLayout without the patch check that getRoot makes.
   */
  @NonNull
  public FrameLayout getRootLayout() {
    return this.rootLayout;
  }
  
  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80, new Class[0]);
    return patchProxyResult.isSupported ? (View)patchProxyResult.result : getRootLayout();
  }
}
