/*
 * Wraps the main_header layout, whose LinearLayout root is also exposed as headerLayout, so bind
 * does no child lookup and only checks and casts the root. inflate creates the tree and hands its
 * root to bind, and getRoot returns it. Methods defer to a supported PatchProxy result first and
 * bracket their own work with AppMethodBeat calls.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class MainHeaderBinding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  private MainHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout headerLayout) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
  }

  @NonNull
  public static MainHeaderBinding bind(@NonNull View rootView) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 773,new Class[]{View.class});
    if(patchProxyResult.isSupported){
      return (MainHeaderBinding)patchProxyResult.result;
    }
    
    AppMethodBeat.i(3074);
    // A null root throws a NullPointerException with the message rootView, after the exit marker
    // is written.
    if (rootView == null) {
      NullPointerException nullPointerException = new NullPointerException("rootView");
      AppMethodBeat.o(3074);
      throw nullPointerException;
    }

    // The root layout is itself the header layout
    LinearLayout headerLayout = (LinearLayout) rootView;
    // Both fields end up as the same object, so headerLayout and getRootView return one view; a
    // root that is not a LinearLayout fails the cast above.
    MainHeaderBinding binding = new MainHeaderBinding((LinearLayout) rootView,
        headerLayout);
    AppMethodBeat.o(3074);
    return binding;
  }

  @NonNull
  public static MainHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 771,new Class[]{LayoutInflater.class});
    if(patchProxyResult.isSupported){
      return (MainHeaderBinding)patchProxyResult.result;
    }
    
    AppMethodBeat.i(3048);
    // Null parent and no attach, giving a detached header view.
    MainHeaderBinding mainHeaderBinding = inflate(inflater, null, false);
    AppMethodBeat.o(3048);
    return mainHeaderBinding;
  }

  @NonNull
  public static MainHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater, parent, (byte)(attachToParent ? 1 : 0)}, null, changeQuickRedirect, true, 772,new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
    if(patchProxyResult.isSupported){
      return (MainHeaderBinding)patchProxyResult.result;
    }
    
    AppMethodBeat.i(3066);
    // attachToRoot false keeps the returned view as the header root, which bind casts; a non-null
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.main_header, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    MainHeaderBinding mainHeaderBinding = bind(root);
    AppMethodBeat.o(3066);
    return mainHeaderBinding;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 774,new Class[0]);
    if(patchProxyResult.isSupported){
      return (View)patchProxyResult.result;
    }
    
    // Same LinearLayout as getRootView and headerLayout.
    return getRootView();
  }
}
