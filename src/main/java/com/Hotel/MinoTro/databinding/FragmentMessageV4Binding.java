/*
 * Binds the views of the fragment_message_v4 layout to final typed fields. inflate delegates to
 * inflateInto, which inflates the layout without attaching it, optionally adds the root to a
 * parent, and then calls bind. bind finds nine required children by id, in a fixed order, under
 * the given root. It returns a binding only when all nine are found, and otherwise throws
 * NullPointerException naming the first missing id. Each public method except getRootLayout first
 * calls PatchProxy with the shared changeQuickRedirect hook, and returns the hook's value when the
 * result says the call is supported.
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

public final class FragmentMessageV4Binding implements ViewBinding {
  /**
   * Shared static hook read by getRoot, inflate, inflateInto and bind on every call; getRootLayout
   * and the constructor do not consult it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Must be a LinearLayout: bind casts the root it receives to this type when building the
   * instance.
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

  private FragmentMessageV4Binding(@NonNull LinearLayout rootLayout,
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
    // When the hook reports the call as supported, its result is returned in place of the root.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 920, new Class[0], View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    // Unpatched, getRoot and getRootLayout return the same object; only the declared type differs.
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static FragmentMessageV4Binding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 917, new Class[]{LayoutInflater.class}, FragmentMessageV4Binding.class);
    if (result.isSupported) {
      return (FragmentMessageV4Binding) result.result;
    }
    // Equivalent to inflateInto with no parent and no attaching, so the root is detached and lacks
    // parent layout params.
    return inflateInto(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageV4Binding inflateInto(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The boolean argument travels as a Byte (1 or 0) inside the Object[] handed to the hook.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 918, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentMessageV4Binding.class);
    if (result.isSupported) {
      return (FragmentMessageV4Binding) result.result;
    }
    // attach is always false here so that inflate returns the layout root itself, the view bind
    // must receive.
    View root = inflater.inflate(R.layout.fragment_message_v4, parent, false);
    // Adding the view by hand gives the same end state as attaching during inflation; a null
    // parent with true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageV4Binding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 919, new Class[]{View.class}, FragmentMessageV4Binding.class);
    if (result.isSupported) {
      return (FragmentMessageV4Binding) result.result;
    }
    // Updated before every findViewById, so on failure it identifies exactly the lookup that
    // returned null.
    int id;
    // The labeled block turns nine null checks into one exit; views are searched in declaration
    // order, so when several are missing, only the first one in this order is reported.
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

      // Reached only when all nine children were found; the root itself is cast to LinearLayout at
      // this point.
      return new FragmentMessageV4Binding((LinearLayout) rootView, autoQASetting, messageRv,
          messageSettings, messageTitleLayout, messageTitle, notifySetting, openImTips,
          srlInformationHeader, srlInformationLayout);
    }
    // Converts the failing id into its resource name so the exception message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
