/*
 * Binds the settings_activity layout: a LinearLayoutCompat root that must contain one
 * ContentFrameLayout with id setting_fragment_container. inflate inflates the layout, attaches it
 * to a parent if asked, and passes the root to bind. bind builds the binding or throws a
 * NullPointerException naming the missing id. Each method except getRootView lets PatchProxy
 * return a patched value first.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ContentFrameLayout;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class SettingsActivityBinding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The only bound child. bind rejects any root that lacks it.
   */
  @NonNull
  public final ContentFrameLayout settingFragmentContainer;

  private SettingsActivityBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ContentFrameLayout settingFragmentContainer) {
    this.rootView = rootView;
    this.settingFragmentContainer = settingFragmentContainer;
  }

  @NonNull
  public LinearLayoutCompat getRootView() {
    return rootView;
  }

  /**
   * Returns the same root as getRootView, typed as View for the ViewBinding interface, unless a
   * patch returns first.
   */
  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 862,
        new Class[0]);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootView();
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 859,
        new Class[]{LayoutInflater.class});
    if (result.isSupported) {
      return (SettingsActivityBinding) result.result;
    }
    AppMethodBeat.i(3109);
    // A null parent with false means the returned root is detached.
    SettingsActivityBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(3109);
    return binding;
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 860, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
    if (result.isSupported) {
      return (SettingsActivityBinding) result.result;
    }
    AppMethodBeat.i(3115);
    // Inflated without attaching, then added by hand when attachToParent is true. In that case
    // parent must not be null.
    View root = inflater.inflate(R.layout.settings_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    SettingsActivityBinding binding = bind(root);
    AppMethodBeat.o(3115);
    return binding;
  }

  /**
   * The root must be a LinearLayoutCompat with the container below it. The root cast happens only
   * after the container is found.
   */
  @NonNull
  public static SettingsActivityBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 861,
        new Class[]{View.class});
    if (result.isSupported) {
      return (SettingsActivityBinding) result.result;
    }
    AppMethodBeat.i(3120);
    int id;
    missingId: {
      // With a single lookup, any failure reports setting_fragment_container. The found view is
      // cast to ContentFrameLayout, so the layout must use that exact type.
      id = R.id.setting_fragment_container;
      ContentFrameLayout settingFragmentContainer =
          (ContentFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingFragmentContainer == null) {
        break missingId;
      }

      SettingsActivityBinding binding = new SettingsActivityBinding((LinearLayoutCompat) rootView,
          settingFragmentContainer);
      AppMethodBeat.o(3120);
      return binding;
    }
    // Reached only through the break above. The id's resource name is added to the message, and
    // the trace is closed before the throw.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(3120);
    throw e;
  }
}
