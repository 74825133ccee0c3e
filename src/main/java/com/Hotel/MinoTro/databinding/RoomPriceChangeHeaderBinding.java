/*
 * Binds the room_price_change_header layout: a LinearLayoutCompat root holding the room-name
 * TextViews, two LinearLayout containers and four tagIcon TextViews. The inflate overloads inflate
 * the layout, optionally add it to a parent, and pass the root to bind. bind resolves all eight
 * children in a fixed order and fails as soon as one is missing. Each public method first offers
 * its call to PatchProxy and falls through to its own body only when no patch result is supported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class RoomPriceChangeHeaderBinding implements ViewBinding {
  /**
   * PatchProxy reads this shared static in every method below to check for a replacement
   * implementation.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView basicRoomNameText;

  @NonNull
  public final LinearLayout roomNameContent;

  @NonNull
  public final TextView roomNameText;

  @NonNull
  public final TextView tagIconHolidayText;

  @NonNull
  public final TextView tagIconPPText;

  @NonNull
  public final TextView tagIconTradeText;

  @NonNull
  public final TextView tagIconVendorText;

  @NonNull
  public final LinearLayout tagIconView;

  private RoomPriceChangeHeaderBinding(@NonNull LinearLayoutCompat rootView,
       @NonNull TextView basicRoomNameText, @NonNull LinearLayout roomNameContent,
       @NonNull TextView roomNameText, @NonNull TextView tagIconHolidayText,
       @NonNull TextView tagIconPPText, @NonNull TextView tagIconTradeText,
       @NonNull TextView tagIconVendorText, @NonNull LinearLayout tagIconView) {
    this.rootView = rootView;
    this.basicRoomNameText = basicRoomNameText;
    this.roomNameContent = roomNameContent;
    this.roomNameText = roomNameText;
    this.tagIconHolidayText = tagIconHolidayText;
    this.tagIconPPText = tagIconPPText;
    this.tagIconTradeText = tagIconTradeText;
    this.tagIconVendorText = tagIconVendorText;
    this.tagIconView = tagIconView;
  }

  @NonNull
  public LinearLayoutCompat getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
      // A patched result wins. Otherwise this returns the same LinearLayoutCompat that
      // getRootLayout exposes with its narrower type.
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1636, new Class[0], View.class);
      if (patchProxyResult.isSupported) {
          return (View) patchProxyResult.result;
      }
    return getRootLayout();
  }

  @NonNull
  public static RoomPriceChangeHeaderBinding bind(@NonNull View rootView) {
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1635, new Class[]{View.class}, RoomPriceChangeHeaderBinding.class);
      if (patchProxyResult.isSupported) {
          return (RoomPriceChangeHeaderBinding) patchProxyResult.result;
      }
    // Each lookup writes its id here before searching, so a break leaves id pointing at the child
    // that was not found.
    int id;
    missingId: {
      // The lookups run in this order. If several views are missing, only the first one reached,
      // starting with basicRoomName_tv, is reported.
      id = R.id.basicRoomName_tv;
      TextView basicRoomNameText = (TextView) rootView.findViewById(id);
      if (basicRoomNameText == null) {
        break missingId;
      }

      id = R.id.roomNameContentView;
      // These views are cast to their expected widget types. A view that exists under the id but
      // has a different class throws ClassCastException rather than NullPointerException.
      LinearLayout roomNameContent = (LinearLayout) rootView.findViewById(id);
      if (roomNameContent == null) {
        break missingId;
      }

      id = R.id.roomName_tv;
      TextView roomNameText = (TextView) rootView.findViewById(id);
      if (roomNameText == null) {
        break missingId;
      }

      id = R.id.tagIconHolidayTv;
      TextView tagIconHolidayText = (TextView) rootView.findViewById(id);
      if (tagIconHolidayText == null) {
        break missingId;
      }

      id = R.id.tagIconPPTv;
      TextView tagIconPPText = (TextView) rootView.findViewById(id);
      if (tagIconPPText == null) {
        break missingId;
      }

      id = R.id.tagIconTradeTv;
      TextView tagIconTradeText = (TextView) rootView.findViewById(id);
      if (tagIconTradeText == null) {
        break missingId;
      }

      id = R.id.tagIconVendorTv;
      TextView tagIconVendorText = (TextView) rootView.findViewById(id);
      if (tagIconVendorText == null) {
        break missingId;
      }

      id = R.id.tagIconView;
      LinearLayout tagIconView = (LinearLayout) rootView.findViewById(id);
      if (tagIconView == null) {
        break missingId;
      }

      // This point is reached only when all eight lookups succeeded. The root must be a
      // LinearLayoutCompat, or this cast throws.
      return new RoomPriceChangeHeaderBinding((LinearLayoutCompat) rootView, basicRoomNameText,
          roomNameContent, roomNameText, tagIconHolidayText, tagIconPPText, tagIconTradeText,
          tagIconVendorText, tagIconView);
    }
    // Example: if tagIconPPTv is missing after the first four views were found, id is
    // R.id.tagIconPPTv and the message ends with its package:id/tagIconPPTv resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RoomPriceChangeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1633, new Class[]{LayoutInflater.class}, RoomPriceChangeHeaderBinding.class);
      if (patchProxyResult.isSupported) {
          return (RoomPriceChangeHeaderBinding) patchProxyResult.result;
      }
    // Delegates with a null parent and attachToParent false, so the caller must add the returned
    // root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomPriceChangeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToParent is passed to PatchProxy as a Byte of 1 or 0, to fit the Boolean.TYPE entry.
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1634, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, RoomPriceChangeHeaderBinding.class);
      if (patchProxyResult.isSupported) {
          return (RoomPriceChangeHeaderBinding) patchProxyResult.result;
      }
    // The inflater always gets attach false. A supplied parent is used only to generate layout
    // params, and the explicit addView below performs the attach, once.
    View root = inflater.inflate(R.layout.room_price_change_header, parent, false);
    // A true flag with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
