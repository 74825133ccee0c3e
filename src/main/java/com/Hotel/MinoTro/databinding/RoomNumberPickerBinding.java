/*
 * Binds the room_number_picker layout, whose LinearLayout root holds one TextView and two Buttons.
 * Both inflate overloads end in bind. bind looks up each child once by id and keeps it in a final
 * field, so callers read the views from the fields and do not search the tree again. Every public
 * entry point first hands its call to PatchProxy, and it runs its own body only when the returned
 * result is not supported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class RoomNumberPickerBinding implements ViewBinding {
  /**
   * Every method below reads this field. PatchProxy uses it to decide whether a replacement
   * implementation takes over the call.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView roomNumber;

  @NonNull
  public final Button roomNumberPlus;

  @NonNull
  public final Button roomNumberSub;

  private RoomNumberPickerBinding(@NonNull LinearLayout rootView, @NonNull TextView roomNumber,
       @NonNull Button roomNumberPlus, @NonNull Button roomNumberSub) {
    this.rootView = rootView;
    this.roomNumber = roomNumber;
    this.roomNumberPlus = roomNumberPlus;
    this.roomNumberSub = roomNumberSub;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
      // A supported patch result is returned as is. Otherwise the view comes from getRootLayout,
      // so both getters normally return the same LinearLayout.
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1632, new Class[0], View.class);
      if (patchProxyResult.isSupported) {
          return (View) patchProxyResult.result;
      }
    return getRootLayout();
  }

  @NonNull
  public static RoomNumberPickerBinding bind(@NonNull View rootView) {
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1631, new Class[]{View.class}, RoomNumberPickerBinding.class);
      if (patchProxyResult.isSupported) {
          return (RoomNumberPickerBinding) patchProxyResult.result;
      }
    // id always holds the last id tried. After a break it therefore names the first child that was
    // not found, which the exception below reports.
    int id;
    missingId: {
      id = R.id.room_number;
      TextView roomNumber = (TextView) rootView.findViewById(id);
      if (roomNumber == null) {
        break missingId;
      }

      id = R.id.room_number_plus;
      Button roomNumberPlus = (Button) rootView.findViewById(id);
      if (roomNumberPlus == null) {
        break missingId;
      }

      id = R.id.room_number_sub;
      Button roomNumberSub = (Button) rootView.findViewById(id);
      if (roomNumberSub == null) {
        break missingId;
      }

      // The cast runs only after all three children were found. A root that is not a LinearLayout
      // fails here with ClassCastException, not with the missing-view error.
      return new RoomNumberPickerBinding((LinearLayout) rootView, roomNumber, roomNumberPlus,
          roomNumberSub);
    }
    // Example: if room_number_sub is absent, id is R.id.room_number_sub and the message ends with
    // that id's full resource name, in the package:id/room_number_sub form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RoomNumberPickerBinding inflate(@NonNull LayoutInflater inflater) {
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1629, new Class[]{LayoutInflater.class}, RoomNumberPickerBinding.class);
      if (patchProxyResult.isSupported) {
          return (RoomNumberPickerBinding) patchProxyResult.result;
      }
    // Inflates with a null parent and no attaching, so the root gets no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomNumberPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
      // The boolean is passed to PatchProxy boxed as a Byte of 1 or 0, matching the Boolean.TYPE
      // entry in the signature array.
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1630, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, RoomNumberPickerBinding.class);
      if (patchProxyResult.isSupported) {
          return (RoomNumberPickerBinding) patchProxyResult.result;
      }
    // Passing parent lets the inflater build layout params that suit it, while attach stays false
    // so the view is added only once, below. If attachToParent is true and parent is null, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.room_number_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
