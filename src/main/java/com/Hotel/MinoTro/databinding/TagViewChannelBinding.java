/*
 * Binds the tag_view_channel layout: a LinearLayout root around a single TextView with id tagTv. A
 * call flows through inflate, an optional add to the parent, and then bind. bind looks up tagTv
 * and throws NullPointerException naming the id if it is absent. Before its own body, every public
 * method except getRootLayout asks PatchProxy.proxy with the static changeQuickRedirect hook
 * whether the call is handled, and if so returns that result instead.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class TagViewChannelBinding implements ViewBinding {
  /**
   * Shared by all calls in this class and passed together with a distinct constant for each
   * method.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView tagTv;

  private TagViewChannelBinding(@NonNull LinearLayout rootLayout, @NonNull TextView tagTv) {
    this.rootLayout = rootLayout;
    this.tagTv = tagTv;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static TagViewChannelBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1757,
        new Class[]{LayoutInflater.class}, TagViewChannelBinding.class);
    if (result.isSupported) {
      return (TagViewChannelBinding) result.result;
    }
    // Delegates with parent null and attachToParent false, so no layout params from a parent apply
    // to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagViewChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)},
        null, changeQuickRedirect, true, 1758,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, TagViewChannelBinding.class);
    if (result.isSupported) {
      return (TagViewChannelBinding) result.result;
    }
    // Inflated unattached so that the add below is the only place the view joins parent; parent
    // may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.tag_view_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagViewChannelBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1759,
        new Class[]{View.class}, TagViewChannelBinding.class);
    if (result.isSupported) {
      return (TagViewChannelBinding) result.result;
    }
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tagTv;
      // findViewById searches rootView and its descendants, so tagTv may be nested, but the root
      // must still be a LinearLayout for the cast below.
      TextView tagTv = rootView.findViewById(R.id.tagTv);
      if (tagTv == null) {
        break missingId;
      }

      return new TagViewChannelBinding((LinearLayout) rootView, tagTv);
    }
    // getResourceName gives the full resource name, so a missing tagTv is reported by its package,
    // type and entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    // Passes this and false because getRoot is an instance method, unlike the static inflate and
    // bind calls.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1760, new Class[0],
        View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootLayout();
  }
}
