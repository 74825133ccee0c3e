/*
 * Binds the views of the fragment_message_v3 layout to typed fields, so callers reach each widget
 * without their own lookups. inflate and inflateInto inflate the layout and pass its root to bind,
 * and bind may also be called on a root inflated elsewhere. bind looks up nine required children
 * in a fixed order. It either builds an instance holding all of them or throws, naming the first
 * child it could not find. Every public method except getRootLayout first offers the call to the
 * static changeQuickRedirect hook through PatchProxy, and returns the hook's result when that
 * result is marked supported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import common.xrecyclerview.XRecyclerView;

public final class FragmentMessageV3Binding implements ViewBinding {
  /**
   * Static, so one value is shared by every instance; each proxied method passes it to
   * PatchProxy.proxy, and assigning it changes the behaviour of all of them at once.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Root of the inflated layout; bind casts the given root to LinearLayout, so any other root type
   * fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout autoQASetting;

  @NonNull
  public final XRecyclerView messageRv;

  @NonNull
  public final ImageView messageSettings;

  @NonNull
  public final RelativeLayout messageTitleLayout;

  @NonNull
  public final TextView messageTitle;

  @NonNull
  public final LinearLayout notifySetting;

  @NonNull
  public final LinearLayout openImTips;

  @NonNull
  public final ClassicsHeader srlInformationHeader;

  @NonNull
  public final SmartRefreshLayout srlInformationLayout;

  /**
   * Private, so instances come only from bind, which passes only views it has already checked for
   * null; all fields are final and never change afterward.
   */
  private FragmentMessageV3Binding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout autoQASetting, @NonNull XRecyclerView messageRv,
      @NonNull ImageView messageSettings, @NonNull RelativeLayout messageTitleLayout,
      @NonNull TextView messageTitle, @NonNull LinearLayout notifySetting,
      @NonNull LinearLayout openImTips, @NonNull ClassicsHeader srlInformationHeader,
      @NonNull SmartRefreshLayout srlInformationLayout) {
    this.rootLayout = rootLayout;
    this.autoQASetting = autoQASetting;
    this.messageRv = messageRv;
    this.messageSettings = messageSettings;
    this.messageTitleLayout = messageTitleLayout;
    this.messageTitle = messageTitle;
    this.notifySetting = notifySetting;
    this.openImTips = openImTips;
    this.srlInformationHeader = srlInformationHeader;
    this.srlInformationLayout = srlInformationLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // No arguments are packed here, only this instance; when the proxy result is supported, its
    // value replaces the normal body.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 916, new Class[0], View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    // Without a patch this is the same LinearLayout object that getRootLayout returns, typed as
    // View to satisfy ViewBinding.
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static FragmentMessageV3Binding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 913, new Class[]{LayoutInflater.class}, FragmentMessageV3Binding.class);
    if (result.isSupported) {
      return (FragmentMessageV3Binding) result.result;
    }
    // A null parent with attach false means the root gets no layout params from a parent and is
    // added nowhere; the caller must place getRoot() itself.
    return inflateInto(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageV3Binding inflateInto(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The boolean is boxed as a Byte, 1 for true and 0 for false, so it fits the Object[] argument
    // list passed to the hook.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 914, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentMessageV3Binding.class);
    if (result.isSupported) {
      return (FragmentMessageV3Binding) result.result;
    }
    // Inflating with attach false returns the layout's own root rather than the parent, which is
    // what bind needs; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_message_v3, parent, false);
    // Attaching is done by hand after inflating; attachToParent true with a null parent makes
    // addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageV3Binding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 915, new Class[]{View.class}, FragmentMessageV3Binding.class);
    if (result.isSupported) {
      return (FragmentMessageV3Binding) result.result;
    }
    // Before each lookup, id is set to that view's resource id, so after a break it still names
    // the view that was not found.
    int id;
    // Any null lookup breaks out of this labeled block, so the return is reached only when all
    // nine views exist. Example: if message_rv is absent, autoQA_setting is found, id becomes
    // R.id.message_rv, the break skips the remaining seven lookups, and the exception names
    // message_rv.
    missingId: {
      id = R.id.autoQA_setting;
      LinearLayout autoQASetting = rootView.findViewById(id);
      if (autoQASetting == null) {
        break missingId;
      }

      id = R.id.message_rv;
      XRecyclerView messageRv = rootView.findViewById(id);
      if (messageRv == null) {
        break missingId;
      }

      id = R.id.messageSettings_tv;
      ImageView messageSettings = rootView.findViewById(id);
      if (messageSettings == null) {
        break missingId;
      }

      id = R.id.messageTitle_rl;
      RelativeLayout messageTitleLayout = rootView.findViewById(id);
      if (messageTitleLayout == null) {
        break missingId;
      }

      id = R.id.messageTitle_tv;
      TextView messageTitle = rootView.findViewById(id);
      if (messageTitle == null) {
        break missingId;
      }

      id = R.id.notify_setting;
      LinearLayout notifySetting = rootView.findViewById(id);
      if (notifySetting == null) {
        break missingId;
      }

      id = R.id.open_im_tips;
      LinearLayout openImTips = rootView.findViewById(id);
      if (openImTips == null) {
        break missingId;
      }

      id = R.id.srlInformationHeader;
      ClassicsHeader srlInformationHeader = rootView.findViewById(id);
      if (srlInformationHeader == null) {
        break missingId;
      }

      id = R.id.srlInformationLayout;
      SmartRefreshLayout srlInformationLayout = rootView.findViewById(id);
      if (srlInformationLayout == null) {
        break missingId;
      }

      // The root cast comes after all children are found, so a root of the wrong type surfaces
      // only when every child exists.
      return new FragmentMessageV3Binding((LinearLayout) rootView, autoQASetting, messageRv,
          messageSettings, messageTitleLayout, messageTitle, notifySetting, openImTips,
          srlInformationHeader, srlInformationLayout);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
