/*
 * Gives typed access to a RelativeLayout root and eight required children of the
 * layout_debug_rn_url_config_proxy resource: four EditText fields, three LinearLayout containers
 * and a switch view. inflate calls inflateWithParent with no parent, which inflates the resource
 * detached, optionally adds the root to the parent, and hands it to bind. bind looks up each child
 * by id and builds the holder, or throws naming the first missing id. Each entry asks PatchProxy
 * first and returns its result when it is marked supported. AppMethodBeat.i and o bracket each
 * body with the same number on every exit.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.ui.switchview.CtripSimpleSwitch;

public final class LayoutDebugRnUrlConfigProxyBinding implements ViewBinding {
  /**
   * Static hook shared by the class and passed to every PatchProxy.proxy call, including the
   * instance call in getRoot.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final EditText delayTimeInput;

  @NonNull
  public final EditText hostInput;

  @NonNull
  public final LinearLayout hostItem;

  @NonNull
  public final LinearLayout hostItemLayout;

  @NonNull
  public final LinearLayout moduleItem;

  @NonNull
  public final EditText moduleNameInput;

  @NonNull
  public final EditText portInput;

  @NonNull
  public final CtripSimpleSwitch switchUi;

  /**
   * The fields are final and set only here, so a binding always reflects the views found in the
   * one bind call that created it.
   */
  private LayoutDebugRnUrlConfigProxyBinding(@NonNull RelativeLayout rootLayout, @NonNull EditText delayTimeInput,
      @NonNull EditText hostInput, @NonNull LinearLayout hostItem, @NonNull LinearLayout hostItemLayout,
      @NonNull LinearLayout moduleItem, @NonNull EditText moduleNameInput, @NonNull EditText portInput,
      @NonNull CtripSimpleSwitch switchUi) {
    this.rootLayout = rootLayout;
    this.delayTimeInput = delayTimeInput;
    this.hostInput = hostInput;
    this.hostItem = hostItem;
    this.hostItemLayout = hostItemLayout;
    this.moduleItem = moduleItem;
    this.moduleNameInput = moduleNameInput;
    this.portInput = portInput;
    this.switchUi = switchUi;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // No arguments and false for a non-static call. Without a supported proxy result, the typed
    // RelativeLayout root is returned.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 746, new Class[0]);
    if (proxyResult.isSupported) {
      return (View) proxyResult.result;
    }
    return getRootLayout();
  }

  @NonNull
  public static LayoutDebugRnUrlConfigProxyBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 743, new Class[]{LayoutInflater.class});
    if (proxyResult.isSupported) {
      return (LayoutDebugRnUrlConfigProxyBinding) proxyResult.result;
    }
    AppMethodBeat.i(3043);
    LayoutDebugRnUrlConfigProxyBinding binding = inflateWithParent(inflater, null, false);
    AppMethodBeat.o(3043);
    return binding;
  }

  @NonNull
  public static LayoutDebugRnUrlConfigProxyBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The boolean is boxed as a Byte, 1 for true and 0 for false, because the proxy takes its
    // arguments as an Object array matched with the declared parameter types.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 744, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
    if (proxyResult.isSupported) {
      return (LayoutDebugRnUrlConfigProxyBinding) proxyResult.result;
    }
    AppMethodBeat.i(3056);
    // attachToRoot false keeps parent only as a source of layout params. Attaching happens on the
    // next line, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_debug_rn_url_config_proxy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LayoutDebugRnUrlConfigProxyBinding binding = bind(root);
    AppMethodBeat.o(3056);
    return binding;
  }

  @NonNull
  public static LayoutDebugRnUrlConfigProxyBinding bind(@NonNull View rootView) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 745, new Class[]{View.class});
    if (proxyResult.isSupported) {
      return (LayoutDebugRnUrlConfigProxyBinding) proxyResult.result;
    }
    AppMethodBeat.i(3075);
    int id;
    // Lookups run from delay_time to switch_ui. Each break leaves the block with id still set to
    // the failed lookup, so the message names that view. If host and host_item are both absent,
    // only host is reported because it is checked first.
    missingId: {
      id = R.id.delay_time;
      EditText delayTimeInput = ViewBindings.findChildViewById(rootView, id);
      if (delayTimeInput == null) {
        break missingId;
      }

      id = R.id.host;
      EditText hostInput = ViewBindings.findChildViewById(rootView, id);
      if (hostInput == null) {
        break missingId;
      }

      id = R.id.host_item;
      LinearLayout hostItem = ViewBindings.findChildViewById(rootView, id);
      if (hostItem == null) {
        break missingId;
      }

      id = R.id.host_item_layout;
      LinearLayout hostItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (hostItemLayout == null) {
        break missingId;
      }

      id = R.id.module_item;
      LinearLayout moduleItem = ViewBindings.findChildViewById(rootView, id);
      if (moduleItem == null) {
        break missingId;
      }

      id = R.id.module_name;
      EditText moduleNameInput = ViewBindings.findChildViewById(rootView, id);
      if (moduleNameInput == null) {
        break missingId;
      }

      id = R.id.port;
      EditText portInput = ViewBindings.findChildViewById(rootView, id);
      if (portInput == null) {
        break missingId;
      }

      id = R.id.switch_ui;
      CtripSimpleSwitch switchUi = ViewBindings.findChildViewById(rootView, id);
      if (switchUi == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast throws ClassCastException if the
      // given root is not a RelativeLayout.
      LayoutDebugRnUrlConfigProxyBinding binding = new LayoutDebugRnUrlConfigProxyBinding((RelativeLayout) rootView, delayTimeInput,
          hostInput, hostItem, hostItemLayout, moduleItem, moduleNameInput, portInput, switchUi);
      AppMethodBeat.o(3075);
      return binding;
    }
    // getResourceName resolves the id through the root's Resources into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(3075);
    throw exception;
  }
}
