/*
 * Gives typed access to the views of the hotel_contact_phone_modify_activity layout: a
 * LinearLayout root with three ClearAppCompatEditText fields and one TextView. inflate inflates
 * the layout and passes the root to bind, which finds the four children in order and throws a
 * NullPointerException naming the first one that is absent. Every static method and getRoot first
 * give PatchProxy the chance to supply the result through changeQuickRedirect.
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
import com.android.common.widget.ClearAppCompatEditText;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class HotelContactPhoneModifyActivityBinding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * editText1 to editText3 are typed as ClearAppCompatEditText, so the layout must use that widget
   * class at their ids, or the casts in bind throw ClassCastException.
   */
  @NonNull
  public final ClearAppCompatEditText editText1;

  @NonNull
  public final ClearAppCompatEditText editText2;

  @NonNull
  public final ClearAppCompatEditText editText3;

  /**
   * The only TextView; bind finds it through R.id.hint_tv as its last lookup.
   */
  @NonNull
  public final TextView textView1;

  private HotelContactPhoneModifyActivityBinding(@NonNull LinearLayout rootLayout,
      @NonNull ClearAppCompatEditText editText1, @NonNull ClearAppCompatEditText editText2,
      @NonNull ClearAppCompatEditText editText3, @NonNull TextView textView1) {
    this.rootLayout = rootLayout;
    this.editText1 = editText1;
    this.editText2 = editText2;
    this.editText3 = editText3;
    this.textView1 = textView1;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static HotelContactPhoneModifyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1049,
        new Class[]{LayoutInflater.class}, HotelContactPhoneModifyActivityBinding.class);
    if (result.isSupported) {
      return (HotelContactPhoneModifyActivityBinding) result.result;
    }
    // Equal to calling the three-argument overload with a null parent and false, so the
    // LinearLayout root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotelContactPhoneModifyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)},
        null, changeQuickRedirect, true, 1050,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        HotelContactPhoneModifyActivityBinding.class);
    if (result.isSupported) {
      return (HotelContactPhoneModifyActivityBinding) result.result;
    }
    // parent is used here only for layout params; if attachToParent is true and parent is null,
    // parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.hotel_contact_phone_modify_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run editText1, editText2, editText3, then textView1, and the constructor runs only
   * once all four are non-null.
   */
  @NonNull
  public static HotelContactPhoneModifyActivityBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1051,
        new Class[]{View.class}, HotelContactPhoneModifyActivityBinding.class);
    if (result.isSupported) {
      return (HotelContactPhoneModifyActivityBinding) result.result;
    }
    // id holds the last looked-up view id, so it names the missing view on failure
    int id = 2131296802;
    ClearAppCompatEditText editText1 = (ClearAppCompatEditText) rootView.findViewById(2131296802);
    if (editText1 != null) {
      id = 2131296803;
      ClearAppCompatEditText editText2 = (ClearAppCompatEditText) rootView.findViewById(2131296803);
      if (editText2 != null) {
        id = 2131296804;
        ClearAppCompatEditText editText3 = (ClearAppCompatEditText) rootView.findViewById(2131296804);
        if (editText3 != null) {
          id = R.id.hint_tv;
          TextView textView1 = (TextView) rootView.findViewById(R.id.hint_tv);
          if (textView1 != null) {
            // The root is cast to LinearLayout, so a root of another type fails here with
            // ClassCastException.
            return new HotelContactPhoneModifyActivityBinding((LinearLayout) rootView, editText1, editText2, editText3, textView1);
          }
        }
      }
    }
    // For example, a layout that lacks only the hint view leaves id at R.id.hint_tv, and the
    // exception message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public View getRoot() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1052, new Class[0],
        View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootLayout();
  }
}
