/*
 * Binds the message head item layout, keeping its LinearLayout root, an EbkRoundImageView icon and
 * a TextView title. inflate builds R.layout.message_head_item and passes the root to bind, which
 * looks up both children and fails on the first one absent. Every public method returns
 * PatchProxy's result when it is supported and runs the normal path otherwise.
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
import com.ctrip.ebk.ui.EbkRoundImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class MessageHeadItemBinding implements ViewBinding {
  // Hot-patch hook; when set, PatchProxy may redirect the methods below.
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EbkRoundImageView iconSrcImg;

  @NonNull
  public final TextView title;

  private MessageHeadItemBinding(@NonNull LinearLayout rootView,
      @NonNull EbkRoundImageView iconSrcImg, @NonNull TextView title) {
    this.rootView = rootView;
    this.iconSrcImg = iconSrcImg;
    this.title = title;
  }

  /**
   * Typed root access; unlike getRoot, it never goes through PatchProxy.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1244, new Class[0],
        View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootLayout();
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root is neither attached nor
   * given parent-generated layout params.
   */
  @NonNull
  public static MessageHeadItemBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1241,
        new Class[]{LayoutInflater.class}, MessageHeadItemBinding.class);
    if (result.isSupported) {
      return (MessageHeadItemBinding) result.result;
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageHeadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)},
        null, changeQuickRedirect, true, 1242,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, MessageHeadItemBinding.class);
    if (result.isSupported) {
      return (MessageHeadItemBinding) result.result;
    }
    // Always inflated unattached so bind receives the layout root itself; parent, when given, only
    // shapes layout params.
    View root = inflater.inflate(R.layout.message_head_item, parent, false);
    // A true flag with a null parent fails in addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageHeadItemBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1243,
        new Class[]{View.class}, MessageHeadItemBinding.class);
    if (result.isSupported) {
      return (MessageHeadItemBinding) result.result;
    }
    int id;
    missingId: {
      id = R.id.iconSrc_img;
      EbkRoundImageView iconSrcImg = rootView.findViewById(id);
      if (iconSrcImg == null) {
        break missingId;
      }

      // This ID comes from another package's R class rather than com.Hotel.MinoTro.R, so the
      // layout must use that title_tv ID for the lookup to succeed.
      id = ctrip.android.tools.R.id.title_tv;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Unchecked cast: a root other than a LinearLayout throws ClassCastException instead of the
      // missing-view message.
      return new MessageHeadItemBinding((LinearLayout) rootView, iconSrcImg, title);
    }
    // id holds iconSrc_img or title_tv, whichever lookup failed first, and getResourceName
    // resolves either one to its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
