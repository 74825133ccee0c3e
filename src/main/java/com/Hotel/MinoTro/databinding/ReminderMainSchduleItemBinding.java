/*
 * Binds the reminder_main_schdule_item layout so the root LinearLayout and the time and week
 * TextViews become final fields. inflate(inflater) passes a null parent to inflate(inflater,
 * parent, attach), which inflates the layout, attaches it by hand if asked and passes the root to
 * bind. bind finds each child by ID and calls the private constructor, or throws naming the first
 * ID it cannot find. Before its own work, every public method except getRootLayout asks
 * PatchProxy, and a supported result is returned in its place.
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

/**
 * ReminderMainSchduleItemBinding 是对 reminder_main_schdule_item 布局的布局绑定封装。
 */
public final class ReminderMainSchduleItemBinding implements ViewBinding {
  /**
   * Static and shared by all calls; it is passed to every PatchProxy.proxy call, whose isSupported
   * flag decides whether the method's own body runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Same object as rootLayout, because bind casts the root view itself instead of finding a child.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView weekText;

  private ReminderMainSchduleItemBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout containerLayout, @NonNull TextView timeText,
      @NonNull TextView weekText) {
    this.rootLayout = rootLayout;
    this.containerLayout = containerLayout;
    this.timeText = timeText;
    this.weekText = weekText;
  }

  /**
   * 使用已存在的 View 包装成 ReminderMainSchduleItemBinding
   *
   * @param rootView 最外层的 View
   *
   * @return 绑定了该 View 的布局对应的类
   */
  @NonNull
  public static ReminderMainSchduleItemBinding bind(@NonNull View rootView) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1567, new Class[]{View.class}, ReminderMainSchduleItemBinding.class);
    if (proxyResult.isSupported) {
          return (ReminderMainSchduleItemBinding) proxyResult.result;
        }
    // After a break out of the labeled block, id still holds the ID whose lookup returned null.
    int id;
    missingId: {
      // A root that is not a LinearLayout fails here with ClassCastException before any ID is
      // checked.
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

      return new ReminderMainSchduleItemBinding((LinearLayout) rootView, containerLayout, timeText,
          weekText);
    }
    // Example: if the week view is absent, id is R.id.week and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * 通过 LayoutInflater 得到当前布局的默认对象 ReminderMainSchduleItemBinding
   *
   * @param inflater 用于加载当前布局的 LayoutInflater
   *
   * @return 由当前布局生成的默认对象
   */
  @NonNull
  public static ReminderMainSchduleItemBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1565, new Class[]{LayoutInflater.class}, ReminderMainSchduleItemBinding.class);
    if (proxyResult.isSupported) {
          return (ReminderMainSchduleItemBinding) proxyResult.result;
        }
    return inflate(inflater, null, false);
  }

  /**
   * 通过 LayoutInflater 得到当前布局的默认对象 ReminderMainSchduleItemBinding
   *
   * @param inflater 用于加载当前布局的 LayoutInflater
   * @param parent 当前布局的父布局
   * @param attachToParent true 表示 inflater 之后附加到 parent 上，false 表示不进行附加
   *
   * @return 由当前布局生成的默认对象
   */
  @NonNull
  public static ReminderMainSchduleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1566, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ReminderMainSchduleItemBinding.class);
    if (proxyResult.isSupported) {
          return (ReminderMainSchduleItemBinding) proxyResult.result;
        }
    // Attach is always false here, so the returned view is the layout root rather than the parent;
    // a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.reminder_main_schdule_item, parent, false);
    // True with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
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
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1568, new Class[0], View.class);
        if (proxyResult.isSupported) {
          return (View) proxyResult.result;
        }
    return getRootLayout();
  }
}
