/*
 * Gives typed access to the ebk_chat_phone_bind_dialog2 layout, whose LinearLayout root holds five
 * EbkI18nTextView children: a confirm text, three tips texts and a wait text. Every public method
 * asks PatchProxy.proxy first and uses its result when isSupported is set. Otherwise the
 * one-argument inflate falls through to the three-argument inflate, which inflates and then calls
 * bind. bind finds each child by id and only then builds the instance, so all six fields are
 * non-null once construction succeeds.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.android.common.widget.EbkI18nTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class EbkChatPhoneBindDialog2Binding implements ViewBinding {
  /**
   * A static field shared by all instances, passed as the redirect argument of every
   * PatchProxy.proxy call in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EbkI18nTextView confirmText;

  @NonNull
  public final EbkI18nTextView tips1Text;

  @NonNull
  public final EbkI18nTextView tips2Text;

  @NonNull
  public final EbkI18nTextView tips3Text;

  @NonNull
  public final EbkI18nTextView waitText;

  private EbkChatPhoneBindDialog2Binding(@NonNull LinearLayout rootView,
      @NonNull EbkI18nTextView confirmText, @NonNull EbkI18nTextView tips1Text,
      @NonNull EbkI18nTextView tips2Text, @NonNull EbkI18nTextView tips3Text,
      @NonNull EbkI18nTextView waitText) {
    this.rootView = rootView;
    this.confirmText = confirmText;
    this.tips1Text = tips1Text;
    this.tips2Text = tips2Text;
    this.tips3Text = tips3Text;
    this.waitText = waitText;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 560, new Class[0], View.class);
    if (proxyResult.isSupported) {
        return (View) proxyResult.result;
    }
    // This is the same root object that getRootLayout returns; only the declared type differs.
    return getRootLayout();
  }

  @NonNull
  public static EbkChatPhoneBindDialog2Binding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 557, new Class[]{LayoutInflater.class}, EbkChatPhoneBindDialog2Binding.class);
    if (proxyResult.isSupported) {
        return (EbkChatPhoneBindDialog2Binding) proxyResult.result;
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EbkChatPhoneBindDialog2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The boolean is boxed as a Byte holding 1 or 0 so that it fits the Object array handed to the
    // patch hook.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 558, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, EbkChatPhoneBindDialog2Binding.class);
    if (proxyResult.isSupported) {
        return (EbkChatPhoneBindDialog2Binding) proxyResult.result;
    }
    // The parent is passed here for layout parameters only; attachToRoot stays false so that
    // attaching is controlled solely by the check below.
    View root = inflater.inflate(R.layout.ebk_chat_phone_bind_dialog2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EbkChatPhoneBindDialog2Binding bind(@NonNull View rootView) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 559, new Class[]{View.class}, EbkChatPhoneBindDialog2Binding.class);
    if (proxyResult.isSupported) {
        return (EbkChatPhoneBindDialog2Binding) proxyResult.result;
    }
    // id holds the view currently looked up, so the first missing one can be reported.
    int id;
    missingId: {
      // Lookups run in the order confirm, tips1, tips2, tips3, wait, so when several ids are
      // absent only the first in this order is reported.
      id = R.id.confirm;
      EbkI18nTextView confirmText = rootView.findViewById(id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tips1;
      EbkI18nTextView tips1Text = rootView.findViewById(id);
      if (tips1Text == null) {
        break missingId;
      }

      id = R.id.tips2;
      EbkI18nTextView tips2Text = rootView.findViewById(id);
      if (tips2Text == null) {
        break missingId;
      }

      id = R.id.tips3;
      EbkI18nTextView tips3Text = rootView.findViewById(id);
      if (tips3Text == null) {
        break missingId;
      }

      // findViewById searches the root and its descendants, so the wait view may be nested at any
      // depth under the root.
      id = R.id.wait;
      EbkI18nTextView waitText = rootView.findViewById(id);
      if (waitText == null) {
        break missingId;
      }

      // Passing a root that is not a LinearLayout fails here with ClassCastException rather than
      // with the missing-view message.
      return new EbkChatPhoneBindDialog2Binding((LinearLayout) rootView, confirmText, tips1Text,
          tips2Text, tips3Text, waitText);
    }
    // getResourceName returns the full package:type/entry name of the id left over from the failed
    // lookup, which the exception message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
