/*
 * Builds typed access to the phone-bind dialog layout ebk_chat_phone_bind_dialog1 and its
 * LinearLayout root, one ImageView and two EbkI18nTextView children. Each public method first
 * hands its arguments to PatchProxy.proxy and returns that result whenever it reports isSupported;
 * otherwise it runs its own body. The path runs from the one-argument inflate to the
 * three-argument inflate, then to bind, which checks every child before the private constructor
 * runs. An instance therefore never holds a null view.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.android.common.widget.EbkI18nTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class EbkChatPhoneBindDialog1Binding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final EbkI18nTextView settingText;

  @NonNull
  public final EbkI18nTextView waitText;

  private EbkChatPhoneBindDialog1Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeButton, @NonNull EbkI18nTextView settingText,
      @NonNull EbkI18nTextView waitText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.settingText = settingText;
    this.waitText = waitText;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // getRoot meets the ViewBinding contract with a View result behind the patch check, while
    // getRootLayout returns the same root typed as LinearLayout and skips the check.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 556, new Class[0], View.class);
    if (proxyResult.isSupported) {
        return (View) proxyResult.result;
    }
    return getRootLayout();
  }

  @NonNull
  public static EbkChatPhoneBindDialog1Binding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 553, new Class[]{LayoutInflater.class}, EbkChatPhoneBindDialog1Binding.class);
    if (proxyResult.isSupported) {
        return (EbkChatPhoneBindDialog1Binding) proxyResult.result;
    }
    // A null parent with false means the returned root is detached, and the caller must place it
    // somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EbkChatPhoneBindDialog1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 554, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, EbkChatPhoneBindDialog1Binding.class);
    if (proxyResult.isSupported) {
        return (EbkChatPhoneBindDialog1Binding) proxyResult.result;
    }
    // Inflation always passes attachToRoot false, so a non-null parent only informs the root's
    // layout parameters; attaching happens separately just below.
    View root = inflater.inflate(R.layout.ebk_chat_phone_bind_dialog1, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException before
    // bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EbkChatPhoneBindDialog1Binding bind(@NonNull View rootView) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 555, new Class[]{View.class}, EbkChatPhoneBindDialog1Binding.class);
    if (proxyResult.isSupported) {
        return (EbkChatPhoneBindDialog1Binding) proxyResult.result;
    }
    // id holds the view currently looked up, so the first missing one can be reported.
    int id;
    // A null lookup breaks out of this block, skipping the return and reaching the throw. For
    // example, if close is found but setting is not, id still holds R.id.setting and the message
    // names it.
    missingId: {
      id = R.id.close;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.setting;
      EbkI18nTextView settingText = rootView.findViewById(id);
      if (settingText == null) {
        break missingId;
      }

      id = R.id.wait;
      EbkI18nTextView waitText = rootView.findViewById(id);
      if (waitText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout.
      return new EbkChatPhoneBindDialog1Binding((LinearLayout) rootView, closeButton, settingText,
          waitText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
