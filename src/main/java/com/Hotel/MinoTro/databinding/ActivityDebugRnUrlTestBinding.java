/*
 * Binds the views of the activity_debug_rn_url_test layout to typed fields. Those fields are a
 * button, a text input and a content container under a ConstraintLayout root. inflate creates the
 * root and passes it to bind, which looks up the three children and builds the instance through
 * the private constructor. bind throws a NullPointerException naming the first missing child. Each
 * method first defers to PatchProxy and returns a patched result when one is supported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ActivityDebugRnUrlTestBinding implements ViewBinding {
  /**
   * Bound from R.id.btn_jump.
   */
  @NonNull
  public final Button jumpButton;

  /**
   * Bound from R.id.et_input.
   */
  @NonNull
  public final EditText input;

  /**
   * Bound from R.id.ll_content.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Shared static handle passed to each PatchProxy.proxy call; a null value here leaves every
   * method on its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  private ActivityDebugRnUrlTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button jumpButton, @NonNull EditText input, @NonNull LinearLayout content) {
    this.rootView = rootView;
    this.jumpButton = jumpButton;
    this.input = input;
    this.content = content;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Unless a patch supplies the result, this returns the ConstraintLayout root widened to View.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40, new Class[0]);
    if (proxy.isSupported) {
      return (View)proxy.result;
    }
    return getRootView();
  }

  @NonNull
  public static ActivityDebugRnUrlTestBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 37, new Class[]{LayoutInflater.class});
    if (proxy.isSupported) {
      return (ActivityDebugRnUrlTestBinding)proxy.result;
    }
    AppMethodBeat.i(2451);
    // With a null parent nothing is attached, and the root is given no layout params from a
    // parent.
    ActivityDebugRnUrlTestBinding result = inflate(inflater, null, false);
    AppMethodBeat.o(2451);
    return result;
  }

  @NonNull
  public static ActivityDebugRnUrlTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 38, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
    if (proxy.isSupported) {
      return (ActivityDebugRnUrlTestBinding)proxy.result;
    }
    AppMethodBeat.i(2459);
    // The view is inflated unattached and added afterwards, so the value passed to bind is always
    // the layout root and never the parent.
    View root = inflater.inflate(R.layout.activity_debug_rn_url_test, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    ActivityDebugRnUrlTestBinding result = bind(root);
    AppMethodBeat.o(2459);
    return result;
  }

  @NonNull
  public static ActivityDebugRnUrlTestBinding bind(@NonNull View rootView) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 39, new Class[]{View.class});
    if (proxy.isSupported) {
      return (ActivityDebugRnUrlTestBinding)proxy.result;
    }
    AppMethodBeat.i(2469);
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order btn_jump, et_input, ll_content; the first null stores its id and
    // leaves the block, skipping the rest.
    missingId: {
      Button jumpButton = ViewBindings.findChildViewById(rootView, R.id.btn_jump);
      if (jumpButton == null) {
        id = R.id.btn_jump;
        break missingId;
      }

      EditText input = ViewBindings.findChildViewById(rootView, R.id.et_input);
      if (input == null) {
        id = R.id.et_input;
        break missingId;
      }

      LinearLayout content = ViewBindings.findChildViewById(rootView, R.id.ll_content);
      if (content == null) {
        id = R.id.ll_content;
        break missingId;
      }

      // Casting the root to ConstraintLayout means a layout with a different root type fails here
      // with ClassCastException rather than with the missing-view error.
      ActivityDebugRnUrlTestBinding result = new ActivityDebugRnUrlTestBinding((ConstraintLayout) rootView, jumpButton, input, content);
      AppMethodBeat.o(2469);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The exit marker is called before throwing so it matches the earlier AppMethodBeat.i on this
    // path too.
    AppMethodBeat.o(2469);
    throw e;
  }
}
