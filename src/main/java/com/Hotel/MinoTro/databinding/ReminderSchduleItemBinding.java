/*
 * Binds the reminder_schdule_item layout: an ImageButton, time and week TextViews, and the root
 * LinearLayout, which is kept as both rootLayout and containerLayout. Lookups run in the order
 * button, time, week inside a labeled block. The first miss breaks out, and the resource name of
 * that ID is thrown in a NullPointerException. Both inflate overloads end in bind. Every public
 * static method and getRoot first consult PatchProxy with the shared changeQuickRedirect and
 * return the proxy result when it is supported.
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
 * ReminderSchduleItemBinding 是对 reminder_schdule_item 布局的布局绑定封装。
 */
public final class ReminderSchduleItemBinding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageButton button;

  /**
   * Not a separate child: bind stores the cast root here as well as in rootLayout.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView weekText;

  private ReminderSchduleItemBinding(@NonNull LinearLayout rootLayout, @NonNull ImageButton button,
      @NonNull LinearLayout containerLayout, @NonNull TextView timeText,
      @NonNull TextView weekText) {
    this.rootLayout = rootLayout;
    this.button = button;
    this.containerLayout = containerLayout;
    this.timeText = timeText;
    this.weekText = weekText;
  }

  /**
   * 使用已存在的 View 包装成 ReminderSchduleItemBinding
   *
   * @param rootView 最外层的 View
   *
   * @return 绑定了该 View 的布局对应的类
   */
  @NonNull
  public static ReminderSchduleItemBinding bind(@NonNull View rootView) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1575, new Class[]{View.class}, ReminderSchduleItemBinding.class);
    if (proxyResult.isSupported) {
          return (ReminderSchduleItemBinding) proxyResult.result;
        }
    // Assigned before each lookup so the code after the block knows which ID failed.
    int id;
    missingId: {
      id = R.id.button;
      ImageButton button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      // The cast falls between lookups. A non-LinearLayout root with no button is reported as a
      // missing button, but one that has a button fails here with ClassCastException.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.time;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.week;
      TextView weekText = rootView.findViewById(id);
      if (weekText == null) {
        break missingId;
      }

      return new ReminderSchduleItemBinding((LinearLayout) rootView, button, containerLayout,
          timeText, weekText);
    }
    // Example: if the button and time views are found but week is missing, the message carries
    // R.id.week's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * 通过 LayoutInflater 得到当前布局的默认对象 ReminderSchduleItemBinding
   *
   * @param inflater 用于加载当前布局的 LayoutInflater
   *
   * @return 由当前布局生成的默认对象
   */
  @NonNull
  public static ReminderSchduleItemBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1573, new Class[]{LayoutInflater.class}, ReminderSchduleItemBinding.class);
    if (proxyResult.isSupported) {
          return (ReminderSchduleItemBinding) proxyResult.result;
        }
    // No parent is given, so the root comes back detached and without parent-generated layout
    // params.
    return inflate(inflater, null, false);
  }

  /**
   * 通过 LayoutInflater 得到当前布局的默认对象 ReminderSchduleItemBinding
   *
   * @param inflater 用于加载当前布局的 LayoutInflater
   * @param parent 当前布局的父布局
   * @param attachToParent true 表示 inflater 之后附加到 parent 上，false 表示不进行附加
   *
   * @return 由当前布局生成的默认对象
   */
  @NonNull
  public static ReminderSchduleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The boolean argument goes into the Object array boxed as a Byte, 1 for true and 0 for false.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1574, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ReminderSchduleItemBinding.class);
    if (proxyResult.isSupported) {
          return (ReminderSchduleItemBinding) proxyResult.result;
        }
    // Inflated unattached so the layout root, not the parent, is returned and bound.
    View root = inflater.inflate(R.layout.reminder_schdule_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; a null one here throws NullPointerException.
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
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1576, new Class[0], View.class);
        if (proxyResult.isSupported) {
          return (View) proxyResult.result;
        }
    // Same object as getRootLayout, widened to View.
    return getRootLayout();
  }
}
