/*
 * Builds a typed holder for the crn_storage_keys_manager layout: a LinearLayoutCompat root with
 * one RecyclerView child. Inflation flows from the one-argument inflate to the three-argument
 * inflate and then to bind. bind finds the RecyclerView under the id crnStorageKeysManagerView and
 * stores it in the field storageKeysManagerView. Every method, static or instance, first checks
 * PatchProxy.proxy and returns its result when isSupported is true.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * The type Crn storage keys manager binding.
 */
public final class CrnStorageKeysManagerBinding implements ViewBinding {
  /**
   * Read by each PatchProxy.proxy call; nothing in this class assigns it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @NonNull
  private final LinearLayoutCompat root;

  /**
   * The field name differs from the layout id: bind fills it from R.id.crnStorageKeysManagerView.
   */
  @NonNull
  public final RecyclerView storageKeysManagerView;

  private CrnStorageKeysManagerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView storageKeysManagerView) {
    this.root = rootView;
    this.storageKeysManagerView = storageKeysManagerView;
  }

  @NonNull
  public LinearLayoutCompat getRootView() {
    return root;
  }

  /**
   * Inflate crn storage keys manager binding.
   *
   * @param inflater the inflater
   *
   * @return the crn storage keys manager binding
   */
  @NonNull
  public static CrnStorageKeysManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // A supported proxy result bypasses the delegate call and the tracing pair.
    PatchProxyResult proxy =
        PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 233, new Class[]{LayoutInflater.class});
    if (proxy.isSupported) {
      return (CrnStorageKeysManagerBinding) proxy.result;
    }
    AppMethodBeat.i(2641);
    // Equivalent to inflate(inflater, null, false): no parent is given and nothing is attached.
    CrnStorageKeysManagerBinding crnStorageKeysManagerBinding =
        inflate(inflater, null, false);
    AppMethodBeat.o(2641);
    return crnStorageKeysManagerBinding;
  }

  /**
   * Inflate crn storage keys manager binding.
   *
   * @param inflater the inflater
   * @param parent   the parent
   * @param attachToParent the attach to parent
   *
   * @return the crn storage keys manager binding
   */
  @NonNull
  public static CrnStorageKeysManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent reaches the proxy boxed as Byte 1 or 0.
    PatchProxyResult proxy =
        PatchProxy.proxy(new Object[]{inflater, parent, Byte.valueOf(attachToParent ? (byte) 1 : (byte) 0)}, null,
            changeQuickRedirect, true, 234, new Class[]{LayoutInflater.class, ViewGroup.class,
                boolean.class});
    if (proxy.isSupported) {
      return (CrnStorageKeysManagerBinding) proxy.result;
    }
    AppMethodBeat.i(2652);
    // attachToRoot false makes inflate return the layout root; a non-null parent only supplies its
    // layout params.
    View root = inflater.inflate(R.layout.crn_storage_keys_manager, parent, false);
    // When true, the parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    CrnStorageKeysManagerBinding bind = bind(root);
    AppMethodBeat.o(2652);
    return bind;
  }

  /**
   * Bind crn storage keys manager binding.
   *
   * @param rootView the root view
   *
   * @return the crn storage keys manager binding
   */
  @NonNull
  public static CrnStorageKeysManagerBinding bind(@NonNull View rootView) {
    PatchProxyResult proxy =
        PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 235, new Class[]{View.class});
    if (proxy.isSupported) {
      return (CrnStorageKeysManagerBinding) proxy.result;
    }
    AppMethodBeat.i(2658);
    int id;
    // A null lookup breaks out of this block to the error path below, with id left at the id that
    // failed.
    missingId: {
      id = R.id.crnStorageKeysManagerView;
      // findChildViewById returns null if rootView has no descendant with this id.
      RecyclerView storageKeysManagerView = ViewBindings.findChildViewById(rootView, id);
      if (storageKeysManagerView == null) {
        break missingId;
      }

      // The root cast requires a LinearLayoutCompat; any other root type throws
      // ClassCastException.
      CrnStorageKeysManagerBinding crnStorageKeysManagerBinding =
          new CrnStorageKeysManagerBinding((LinearLayoutCompat) rootView, storageKeysManagerView);
      AppMethodBeat.o(2658);
      return crnStorageKeysManagerBinding;
    }
    // Here id can only be R.id.crnStorageKeysManagerView, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The exit marker is written before the throw, matching the entry marker on this failing path.
    AppMethodBeat.o(2658);
    throw npe;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Instance call, so it passes this and false to the proxy where the static methods pass null
    // and true; without a proxy result, the root comes back as a View.
    PatchProxyResult proxy =
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 236, new Class[0]);
    if (proxy.isSupported) {
      return (View) proxy.result;
    }
    return getRootView();
  }
}
