/*
 * Gives typed handles on the room type list layout: a TabIndicator and a date TextView under a
 * LinearLayout root. Inflation always ends in bind, which looks both views up by id and fails with
 * the name of the first one absent; getRoot, inflate and bind each defer to PatchProxy first
 * whenever it reports a supported result.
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
import com.ctrip.minotro.aphone.ui.room.TabIndicator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ActivityRoomTypeListBinding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TabIndicator indicator;

  @NonNull
  public final TextView selectDateText;

  private ActivityRoomTypeListBinding(@NonNull LinearLayout rootLayout,
      @NonNull TabIndicator indicator, @NonNull TextView selectDateText) {
    // All three references come from bind after both lookups succeeded; the root is the view bind
    // was given, not a looked-up child.
    this.rootLayout = rootLayout;
    this.indicator = indicator;
    this.selectDateText = selectDateText;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 144,
        new Class[0], View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootLayout();
  }

  @NonNull
  public static ActivityRoomTypeListBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true,
        141, new Class[]{LayoutInflater.class}, ActivityRoomTypeListBinding.class);
    if (result.isSupported) {
      return (ActivityRoomTypeListBinding) result.result;
    }
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 142,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        ActivityRoomTypeListBinding.class);
    if (result.isSupported) {
      return (ActivityRoomTypeListBinding) result.result;
    }
    // Inflated detached so the layout root itself comes back; a true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_room_type_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomTypeListBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true,
        143, new Class[]{View.class}, ActivityRoomTypeListBinding.class);
    if (result.isSupported) {
      return (ActivityRoomTypeListBinding) result.result;
    }
    // A missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // The indicator is checked before the date text, so when both are absent the error names
      // R.id.indicator.
      id = R.id.indicator;
      TabIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.roomTypeSelectDate_tv;
      TextView selectDateText = rootView.findViewById(id);
      if (selectDateText == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException when bind is handed a view of
      // another type.
      return new ActivityRoomTypeListBinding((LinearLayout) rootView, indicator, selectDateText);
    }
    // The resource name of the absent id is appended to the message, so the exception names the
    // view rather than just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
