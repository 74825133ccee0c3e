/*
 * Wraps the close_room_day layout, a LinearLayout root with three TextViews under dateTv, descTv
 * and weekTv, and also exposes the root itself again as container. inflate defers to
 * inflateWithParent, which inflates the layout, attaches it if asked and calls bind. bind resolves
 * the children in order and throws, naming the first one missing. Each public method lets
 * PatchProxy return a patched result first through changeQuickRedirect.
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

public final class CloseRoomDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateTextView;

  /**
   * The same object as rootView, not a separate child, so container and getRootLayout return one
   * view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView descTextView;

  @NonNull
  public final TextView weekTextView;

  private CloseRoomDayBinding(@NonNull LinearLayout rootView, @NonNull TextView dateTextView,
      @NonNull LinearLayout container, @NonNull TextView descTextView,
      @NonNull TextView weekTextView) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
    this.container = container;
    this.descTextView = descTextView;
    this.weekTextView = weekTextView;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
         // A patched View is returned only when PatchProxy reports isSupported.
         PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[0], this,  changeQuickRedirect, false, 292, new Class[0], View.class);
         if (proxyResult.isSupported) {
             return (View) proxyResult.result;
         }
    return getRootLayout();
  }

  /**
   * Read by every PatchProxy call in this class; while it is null, each method runs its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public static CloseRoomDayBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[]{inflater}, null,  changeQuickRedirect, true, 289, new Class[]{LayoutInflater.class}, CloseRoomDayBinding.class);
           if (proxyResult.isSupported) {
               return (CloseRoomDayBinding) proxyResult.result;
           }
    // Same as inflateWithParent with a null parent and false.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static CloseRoomDayBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
         PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,  changeQuickRedirect, true, 290, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, CloseRoomDayBinding.class);
         if (proxyResult.isSupported) {
             return (CloseRoomDayBinding) proxyResult.result;
         }
    // Inflated unattached so the returned view is the layout root that bind casts and searches.
    View root = inflater.inflate(R.layout.close_room_day, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; a null one throws NullPointerException when attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloseRoomDayBinding bind(@NonNull View rootView) {
           PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[]{rootView}, null,  changeQuickRedirect, true, 291, new Class[]{View.class}, CloseRoomDayBinding.class);
          if (proxyResult.isSupported) {
              return (CloseRoomDayBinding) proxyResult.result;
          }
      int id;
      missingId: {
        // The order is dateTv, descTv, weekTv; id is set before each lookup, so a break leaves it
        // on the failing ID.
        id = R.id.dateTv;
        TextView dateTextView = rootView.findViewById(id);
        if (dateTextView == null) {
          break missingId;
        }

        // No lookup happens here: the root is cast and reused, so this step can fail only with
        // ClassCastException, never through a break.
        LinearLayout container = (LinearLayout) rootView;

        id = R.id.descTv;
        TextView descTextView = rootView.findViewById(id);
        if (descTextView == null) {
          break missingId;
        }

        id = R.id.weekTv;
        TextView weekTextView = rootView.findViewById(id);
        if (weekTextView == null) {
          break missingId;
        }

        // Reached only when all three TextViews are found; the root is passed twice, once as
        // rootView and once as container.
        return new CloseRoomDayBinding((LinearLayout) rootView, dateTextView, container,
            descTextView, weekTextView);
      }
      // For example, a layout missing only weekTv passes the first two checks and reports the
      // resource name for weekTv.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
