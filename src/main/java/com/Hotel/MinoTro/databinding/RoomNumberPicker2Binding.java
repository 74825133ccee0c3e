/*
 * Binds the room_number_picker_2 layout: a LinearLayout root holding a number TextView and two
 * AppCompatTextView controls, plus and minus. inflate and inflateAndAttach inflate the layout and
 * pass the root to bind. bind looks up the three children in order and either constructs the
 * binding or throws an exception naming the first id it could not find. Every public method except
 * getRootLayout lets PatchProxy return a patched result first.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class RoomNumberPicker2Binding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * The bound root itself, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  public final TextView number;
  @NonNull
  public final AppCompatTextView plus;
  /**
   * Bound from R.id.room_number_sub, not an id named minus.
   */
  @NonNull
  public final AppCompatTextView minus;

  /**
   * Called only from bind after number, plus and minus are all non-null.
   */
  private RoomNumberPicker2Binding(@NonNull LinearLayout rootLayout, @NonNull TextView number,
      @NonNull AppCompatTextView plus, @NonNull AppCompatTextView minus) {
    this.rootLayout = rootLayout;
    this.number = number;
    this.plus = plus;
    this.minus = minus;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Without a supported patch, returns the LinearLayout root.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1628, new Class[0], View.class);
    if (proxy.isSupported) {
      return (View) proxy.result;
    }

    return getRootLayout();
  }

  @NonNull
  public static RoomNumberPicker2Binding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1625, new Class[]{LayoutInflater.class}, RoomNumberPicker2Binding.class);
    if (proxy.isSupported) {
      return (RoomNumberPicker2Binding) proxy.result;
    }

    // Inflates with a null parent and no attach.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static RoomNumberPicker2Binding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1626, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, RoomNumberPicker2Binding.class);
    if (proxy.isSupported) {
      return (RoomNumberPicker2Binding) proxy.result;
    }

    // Inflating with attachToRoot false keeps the returned view as the layout root. It is added to
    // parent afterwards only when asked, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.room_number_picker_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomNumberPicker2Binding bind(@NonNull View rootView) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1627, new Class[]{View.class}, RoomNumberPicker2Binding.class);
    if (proxy.isSupported) {
      return (RoomNumberPicker2Binding) proxy.result;
    }

    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Order is room_number, room_number_plus, room_number_sub. For example, if only
    // room_number_plus is missing, number is found, the block breaks with id equal to
    // R.id.room_number_plus, and room_number_sub is never looked up.
    missingId: {
      id = R.id.room_number;
      TextView number = rootView.findViewById(id);
      if (number == null) {
        break missingId;
      }

      id = R.id.room_number_plus;
      AppCompatTextView plus = rootView.findViewById(id);
      if (plus == null) {
        break missingId;
      }

      id = R.id.room_number_sub;
      AppCompatTextView minus = rootView.findViewById(id);
      if (minus == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other root type throws ClassCastException.
      return new RoomNumberPicker2Binding((LinearLayout) rootView, number, plus, minus);
    }
    // Turns the id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
