package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class TodoNotifyItemBinding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Comes from the view id close, not from an id matching the field name.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView deal;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleBusinessAdvice;

  /**
   * Comes from the id title_iv.
   */
  @NonNull
  public final ImageView titleIcon;

  /**
   * Comes from the id title_ll, the last one looked up in bind.
   */
  @NonNull
  public final LinearLayout titleLayout;

  /**
   * The parameters follow the same order as the lookups in bind; each one is a view already found
   * there, so none is null.
   */
  private TodoNotifyItemBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView closeButton,
      @NonNull TextView content, @NonNull TextView deal, @NonNull TextView time,
      @NonNull TextView title, @NonNull TextView titleBusinessAdvice, @NonNull ImageView titleIcon,
      @NonNull LinearLayout titleLayout) {
    this.rootLayout = rootLayout;
    this.closeButton = closeButton;
    this.content = content;
    this.deal = deal;
    this.time = time;
    this.title = title;
    this.titleBusinessAdvice = titleBusinessAdvice;
    this.titleIcon = titleIcon;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 902,
        new Class[0]);
    if (proxyResult.isSupported) {
      return (View) proxyResult.result;
    }
    return getRootLayout();
  }

  @NonNull
  public static TodoNotifyItemBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 899,
        new Class[]{LayoutInflater.class});
    if (proxyResult.isSupported) {
      return (TodoNotifyItemBinding) proxyResult.result;
    }
    AppMethodBeat.i(3147);
    TodoNotifyItemBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(3147);
    return binding;
  }

  @NonNull
  public static TodoNotifyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult proxyResult = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 900, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
    if (proxyResult.isSupported) {
      return (TodoNotifyItemBinding) proxyResult.result;
    }
    AppMethodBeat.i(3155);
    // A parent given here only shapes layout params; without attachToParent the root is returned
    // detached.
    View root = inflater.inflate(R.layout.todo_notify_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    TodoNotifyItemBinding binding = bind(root);
    AppMethodBeat.o(3155);
    return binding;
  }

  @NonNull
  public static TodoNotifyItemBinding bind(@NonNull View rootView) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 901,
        new Class[]{View.class});
    if (proxyResult.isSupported) {
      return (TodoNotifyItemBinding) proxyResult.result;
    }
    AppMethodBeat.i(3167);

    // Each step below assigns id before its lookup, so when a lookup returns null and breaks out,
    // id names exactly that view. For example, if both deal and time were missing, the break
    // happens at deal and the message reports deal's resource name; time is never searched.
    int id;
    missingId: {
      id = R.id.close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.deal;
      TextView deal = ViewBindings.findChildViewById(rootView, id);
      if (deal == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_businessAdvice;
      TextView titleBusinessAdvice = ViewBindings.findChildViewById(rootView, id);
      if (titleBusinessAdvice == null) {
        break missingId;
      }

      id = R.id.title_iv;
      ImageView titleIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleIcon == null) {
        break missingId;
      }

      id = R.id.title_ll;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root cast throws a ClassCastException
      // if rootView is not a LinearLayout.
      TodoNotifyItemBinding binding = new TodoNotifyItemBinding((LinearLayout) rootView, closeButton, content,
          deal, time, title, titleBusinessAdvice, titleIcon, titleLayout);
      AppMethodBeat.o(3167);
      return binding;
    }
    // Reached only through a break; getResourceName converts the failing id into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The trace exit is recorded before the throw to pair with the enter mark at the top of bind.
    AppMethodBeat.o(3167);
    throw exception;
  }
}
