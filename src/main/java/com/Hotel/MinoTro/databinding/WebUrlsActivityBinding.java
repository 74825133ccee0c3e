/*
 * Binds the web URL list screen layout, whose root is a LinearLayoutCompat, to its single
 * XRecyclerView child. inflate loads the layout, attaches it to a parent on request, and passes
 * the root to bind, which throws a NullPointerException naming the id when the list view is
 * absent. Each public method first lets a Robust patch handle the call and returns that result
 * when supported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import common.xrecyclerview.XRecyclerView;

public final class WebUrlsActivityBinding implements ViewBinding {

  /**
   * Static patch redirect shared by all proxy calls in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * LinearLayoutCompat root; getRootLayout keeps the concrete type, while getRoot returns it as a
   * View.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

 /**
  * The only required child; bind fails if it cannot be found under the root.
  */
 @NonNull
  public final XRecyclerView webUrlsRv;

  /**
   * Private so that only bind creates instances, and only after the list view has been found.
   */
  private WebUrlsActivityBinding(
          @NonNull LinearLayoutCompat rootView,
          @NonNull XRecyclerView webUrlsRv) {
    this.rootView = rootView;
    this.webUrlsRv = webUrlsRv;
  }

  @NonNull
  public LinearLayoutCompat getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Instance call, so this is passed as the receiver with the static flag false.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 918, new Class[]{});
    if (proxy.isSupported) {
      return (View) proxy.result;
    }
    return getRootLayout();
  }

  @NonNull
  public static WebUrlsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 915, new Class[]{LayoutInflater.class});
    if (proxy.isSupported) {
      return (WebUrlsActivityBinding) proxy.result;
    }
    AppMethodBeat.i(3148);
    // Null parent and false return a detached root with no layout params from a parent.
    WebUrlsActivityBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(3148);
    return binding;
  }

  @NonNull
  public static WebUrlsActivityBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag reaches the proxy as byte 1 for true or 0 for false.
    Object[] params = {inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)};
    PatchProxyResult proxy = PatchProxy.proxy(params, null, changeQuickRedirect, true, 916, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
    if (proxy.isSupported) {
      return (WebUrlsActivityBinding) proxy.result;
    }
    AppMethodBeat.i(3156);
    // Inflated with attachToRoot false so the returned view is the screen root; attaching, if
    // requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.web_urls_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    WebUrlsActivityBinding bind = bind(root);
    AppMethodBeat.o(3156);
    return bind;
  }

  @NonNull
  public static WebUrlsActivityBinding bind(@NonNull View rootView) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 917, new Class[]{View.class});
    if (proxy.isSupported) {
      return (WebUrlsActivityBinding) proxy.result;
    }
    AppMethodBeat.i(3166);
    // With one required child there is no labeled block; id is set once and the null check below
    // throws directly.
    int id = R.id.webUrls_rv;
    // The lookup searches beneath the root; a view of another class under this id throws
    // ClassCastException instead of returning null.
    XRecyclerView webUrlsRv = ViewBindings.findChildViewById(rootView, id);
    if (webUrlsRv == null) {
      // getResourceName gives the full resource name for the message, and throws
      // Resources.NotFoundException if the id has no name.
      String resourceName = rootView.getResources().getResourceName(id);
      NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(resourceName));
      // The exit trace runs before the throw so it stays paired with the enter call on the failure
      // path.
      AppMethodBeat.o(3166);
      throw exception;
    }

      // The cast requires the layout's top element to be a LinearLayoutCompat, otherwise
      // ClassCastException is thrown here.
      WebUrlsActivityBinding binding = new WebUrlsActivityBinding((LinearLayoutCompat) rootView,
            webUrlsRv);
    AppMethodBeat.o(3166);
      return binding;
  }
}
