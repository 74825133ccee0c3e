/*
 * Binds the reminder_phone_item layout, exposing an ImageButton, a phone TextView and the root
 * LinearLayout under two field names. The three-argument inflate inflates the layout and
 * optionally attaches it. bind then finds the button and then the phone text by ID. The first view
 * not found stops the lookup and becomes a NullPointerException naming its resource. Each public
 * method except getRootLayout first calls PatchProxy.proxy and returns the proxy's result when it
 * is supported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * ReminderPhoneItemBinding 是对 reminder_phone_item 布局的布局绑定封装。
 */
public final class ReminderPhoneItemBinding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageButton button;

  @NonNull
  public final TextView phoneText;

  /**
   * Refers to the same LinearLayout as rootLayout.
   */
  @NonNull
  public final LinearLayout containerLayout;

  private ReminderPhoneItemBinding(@NonNull LinearLayout rootLayout, @NonNull ImageButton button,
      @NonNull TextView phoneText, @NonNull LinearLayout containerLayout) {
    this.rootLayout = rootLayout;
    this.button = button;
    this.phoneText = phoneText;
    this.containerLayout = containerLayout;
  }

  /**
   * 使用已存在的 View 包装成 ReminderPhoneItemBinding
   *
   * @param rootView 最外层的 View
   *
   * @return 绑定了该 View 的布局对应的类
   */
  @NonNull
  public static ReminderPhoneItemBinding bind(@NonNull View rootView) {
    // The receiver is null because bind is static; the arguments and their classes are packed into
    // arrays for the proxy.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1571, new Class[]{View.class}, ReminderPhoneItemBinding.class);
    if (proxyResult.isSupported) {
          return (ReminderPhoneItemBinding) proxyResult.result;
        }
    int id;
    missingId: {
      id = R.id.button;
      ImageButton button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phoneText = rootView.findViewById(id);
      if (phoneText == null) {
        break missingId;
      }

      // The root is cast only after both lookups, so a missing child is reported before a root of
      // the wrong type raises ClassCastException.
      LinearLayout containerLayout = (LinearLayout) rootView;

      return new ReminderPhoneItemBinding((LinearLayout) rootView, button, phoneText,
          containerLayout);
    }
    // If the button lookup fails, id is still R.id.button, so the message names that resource and
    // the phone view is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * 通过 LayoutInflater 得到当前布局的默认对象 ReminderPhoneItemBinding
   *
   * @param inflater 用于加载当前布局的 LayoutInflater
   *
   * @return 由当前布局生成的默认对象
   */
  @NonNull
  public static ReminderPhoneItemBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1569, new Class[]{LayoutInflater.class}, ReminderPhoneItemBinding.class);
    if (proxyResult.isSupported) {
          return (ReminderPhoneItemBinding) proxyResult.result;
        }
    // Delegates with no parent and no attach, so the result is a detached root.
    return inflate(inflater, null, false);
  }

  /**
   * 通过 LayoutInflater 得到当前布局的默认对象 ReminderPhoneItemBinding
   *
   * @param inflater 用于加载当前布局的 LayoutInflater
   * @param parent 当前布局的父布局
   * @param attachToParent true 表示 inflater 之后附加到 parent 上，false 表示不进行附加
   *
   * @return 由当前布局生成的默认对象
   */
  @NonNull
  public static ReminderPhoneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1570, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ReminderPhoneItemBinding.class);
    if (proxyResult.isSupported) {
          return (ReminderPhoneItemBinding) proxyResult.result;
        }
    View root = inflater.inflate(R.layout.reminder_phone_item, parent, false);
    if (attachToParent) {
      // Added by hand after inflating detached; parent must be non-null whenever attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
        // This is an instance method, so this is passed as the receiver, unlike the static bind
        // and inflate.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1572, new Class[0], View.class);
        if (proxyResult.isSupported) {
          return (View) proxyResult.result;
        }
    // Returns the LinearLayout root typed as View to satisfy ViewBinding.
    return getRootLayout();
  }
}
