/*
 * Binds the views of the activity_debug_rn_url_config layout to typed fields, so callers reach
 * them without repeated lookups. Callers either inflate the layout, which hands the new root to
 * bind, or call bind on a root they already hold. bind resolves seven required children, fails on
 * the first one missing, and passes them with the root to the private constructor. Each method
 * first asks PatchProxy whether a patch handles the call and returns that result if so. Otherwise
 * the body runs between an AppMethodBeat.i and an AppMethodBeat.o call that share one number.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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

import ctrip.android.basebusiness.ui.switchview.CtripSettingSwitchBar;

public final class ActivityDebugRnUrlConfigBinding implements ViewBinding {
  /**
   * Bound from R.id.add, so the field name and the layout id differ.
   */
  @NonNull
  public final Button addButton;

  @NonNull
  public final LinearLayout container;

  /**
   * Bound from R.id.is_open_rn_dev_config; renaming either side means updating the lookup in bind.
   */
  @NonNull
  public final CtripSettingSwitchBar rnDevConfigSwitch;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView rnDevHost;

  @NonNull
  public final EditText rnDevHostAddress;

  @NonNull
  public final TextView rnDevSubmit;

  /**
   * Root of the layout; it is kept typed here, while getRoot widens it to View for the ViewBinding
   * interface.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Static, so a single value is shared by all instances and passed to every PatchProxy.proxy call
   * in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  private ActivityDebugRnUrlConfigBinding(@NonNull LinearLayout rootView, @NonNull Button addButton,
      @NonNull LinearLayout container, @NonNull CtripSettingSwitchBar rnDevConfigSwitch,
      @NonNull TextView label, @NonNull TextView rnDevHost, @NonNull EditText rnDevHostAddress,
      @NonNull TextView rnDevSubmit) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.container = container;
    this.rnDevConfigSwitch = rnDevConfigSwitch;
    this.label = label;
    this.rnDevHost = rnDevHost;
    this.rnDevHostAddress = rnDevHostAddress;
    this.rnDevSubmit = rnDevSubmit;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // When the proxy reports support, the patched result replaces the body; otherwise the typed
    // root is returned.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36, new Class[0]);
    if (proxy.isSupported) {
      return (View)proxy.result;
    }
    return getRootView();
  }

  @NonNull
  public static ActivityDebugRnUrlConfigBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 33, new Class[]{LayoutInflater.class});
    if (proxy.isSupported) {
      return (ActivityDebugRnUrlConfigBinding)proxy.result;
    }
    AppMethodBeat.i(2445);
    // Delegates with no parent and no attach, so the returned root has no parent and the caller
    // must place it in a hierarchy.
    ActivityDebugRnUrlConfigBinding result = inflate(inflater, null, false);
    AppMethodBeat.o(2445);
    return result;
  }

  @NonNull
  public static ActivityDebugRnUrlConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 34, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
    if (proxy.isSupported) {
      return (ActivityDebugRnUrlConfigBinding)proxy.result;
    }
    AppMethodBeat.i(2453);
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout params
    // and the call returns the new root rather than the parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.activity_debug_rn_url_config, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityDebugRnUrlConfigBinding result = bind(root);
    AppMethodBeat.o(2453);
    return result;
  }

  @NonNull
  public static ActivityDebugRnUrlConfigBinding bind(@NonNull View rootView) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 35, new Class[]{View.class});
    if (proxy.isSupported) {
      return (ActivityDebugRnUrlConfigBinding)proxy.result;
    }
    AppMethodBeat.i(2468);
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup stores its id and breaks out of this block, so if several views are
    // missing, only the first in lookup order is reported; for example, with both container and
    // label absent the message names container.
    missingId: {
      Button add = ViewBindings.findChildViewById(rootView, R.id.add);
      if (add == null) {
        id = R.id.add;
        break missingId;
      }

      LinearLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        id = R.id.container;
        break missingId;
      }

      CtripSettingSwitchBar rnDevConfigSwitch = ViewBindings.findChildViewById(rootView, R.id.is_open_rn_dev_config);
      if (rnDevConfigSwitch == null) {
        id = R.id.is_open_rn_dev_config;
        break missingId;
      }

      TextView label = ViewBindings.findChildViewById(rootView, R.id.label);
      if (label == null) {
        id = R.id.label;
        break missingId;
      }

      TextView rnDevHost = ViewBindings.findChildViewById(rootView, R.id.rn_dev_host);
      if (rnDevHost == null) {
        id = R.id.rn_dev_host;
        break missingId;
      }

      EditText rnDevHostAddress = ViewBindings.findChildViewById(rootView, R.id.rn_dev_host_address);
      if (rnDevHostAddress == null) {
        id = R.id.rn_dev_host_address;
        break missingId;
      }

      TextView rnDevSubmit = ViewBindings.findChildViewById(rootView, R.id.rn_dev_submit);
      if (rnDevSubmit == null) {
        id = R.id.rn_dev_submit;
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      ActivityDebugRnUrlConfigBinding result = new ActivityDebugRnUrlConfigBinding((LinearLayout) rootView, add, container, rnDevConfigSwitch, label, rnDevHost, rnDevHostAddress, rnDevSubmit);
      AppMethodBeat.o(2468);
      return result;
    }
    // Reached only through a break; the stored id becomes its full resource name for the message,
    // and AppMethodBeat.o runs before the throw so the enter and exit calls stay paired.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(2468);
    throw e;
  }
}
