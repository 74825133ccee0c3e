/*
 * Binds the activity_bind_official_account layout, whose root is a ScrollView, and exposes its
 * bind TextView and image ImageView. Both inflate methods end in bind, which looks up the two
 * children and throws NullPointerException naming the first one missing. Public entry points defer
 * to a Robust patch when one supports the call. Otherwise they run between AppMethodBeat trace
 * calls.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ActivityBindOfficialAccountBinding implements ViewBinding {
  // Robust hot-fix redirect; when a patch is loaded, calls are dispatched through it.
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView bind;

  @NonNull
  public final ImageView image;

  private ActivityBindOfficialAccountBinding(@NonNull ScrollView rootView, @NonNull TextView bind,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.bind = bind;
    this.image = image;
  }

  @NonNull
  public ScrollView getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Each method in these bindings passes a different integer here. A supported patch result is
    // returned in place of the root.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8, new Class[0]);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootLayout();
  }

  @NonNull
  public static ActivityBindOfficialAccountBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 5,
        new Class[]{LayoutInflater.class});
    if (result.isSupported) {
      return (ActivityBindOfficialAccountBinding) result.result;
    }
    AppMethodBeat.i(2413);
    // Delegates with no parent and no attach, so the returned root is detached.
    ActivityBindOfficialAccountBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(2413);
    return binding;
  }

  @NonNull
  public static ActivityBindOfficialAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 6, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
    if (result.isSupported) {
      return (ActivityBindOfficialAccountBinding) result.result;
    }
    AppMethodBeat.i(2423);
    // The layout is inflated unattached so that root is the layout's own root. If attachToParent
    // is true while parent is null, addView below throws.
    View root = inflater.inflate(R.layout.activity_bind_official_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    ActivityBindOfficialAccountBinding binding = bind(root);
    AppMethodBeat.o(2423);
    return binding;
  }

  @NonNull
  public static ActivityBindOfficialAccountBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 7,
        new Class[]{View.class});
    if (result.isSupported) {
      return (ActivityBindOfficialAccountBinding) result.result;
    }
    AppMethodBeat.i(2434);
    // id tracks the lookup in progress. If bind is missing, the error names bind, and if only
    // image is missing, it names image.
    int id = R.id.bind;
    TextView bind = (TextView) ViewBindings.findChildViewById(rootView, R.id.bind);
    if (bind != null) {
      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image);
      if (image != null) {
        // The root is cast only after both children are found, and a root that is not a ScrollView
        // throws ClassCastException here.
        ActivityBindOfficialAccountBinding binding = new ActivityBindOfficialAccountBinding((ScrollView) rootView,
            bind, image);
        AppMethodBeat.o(2434);
        return binding;
      }
    }
    // This line is reached only when a lookup returned null. The trace exit is recorded before the
    // throw so that entry and exit still pair.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(2434);
    throw exception;
  }
}
