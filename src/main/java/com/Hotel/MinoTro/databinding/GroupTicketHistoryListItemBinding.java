/*
 * Binds the group_ticket_history_list_item layout to typed fields: a LinearLayout root with four
 * TextViews for price, product name, ticket number and time. The inflate methods inflate that
 * layout and pass its root to bind, which looks up the four views and builds the instance. bind
 * can also be called on a view inflated elsewhere. getRoot, both inflate methods and bind first
 * ask PatchProxy.proxy and return its result when isSupported is set.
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

public final class GroupTicketHistoryListItemBinding implements ViewBinding {
  /**
   * Static hook handed to each PatchProxy.proxy call in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Cast from the view given to bind, so that view must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The private constructor sets the four text fields once. They are never null, because bind
   * rejects any missing view before it constructs.
   */
  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final TextView productNameTextView;

  @NonNull
  public final TextView ticketNoTextView;

  @NonNull
  public final TextView timeTextView;

  private GroupTicketHistoryListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView priceTextView, @NonNull TextView productNameTextView,
      @NonNull TextView ticketNoTextView, @NonNull TextView timeTextView) {
    this.rootView = rootView;
    this.priceTextView = priceTextView;
    this.productNameTextView = productNameTextView;
    this.ticketNoTextView = ticketNoTextView;
    this.timeTextView = timeTextView;
  }

  /**
   * Same object as getRoot, typed as LinearLayout and returned without the PatchProxy check.
   */
  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1004,
        new Class[0], View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootView();
  }

  @NonNull
  public static GroupTicketHistoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1001,
        new Class[]{LayoutInflater.class}, GroupTicketHistoryListItemBinding.class);
    if (result.isSupported) {
      return (GroupTicketHistoryListItemBinding) result.result;
    }
    // Inflates with no parent and no attachment. The root then has no container layout params
    // until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupTicketHistoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 1002, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        GroupTicketHistoryListItemBinding.class);
    if (result.isSupported) {
      return (GroupTicketHistoryListItemBinding) result.result;
    }
    // attachToRoot is always false, so the returned view is the item's own root. When
    // attachToParent is true, the root is added below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.group_ticket_history_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupTicketHistoryListItemBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1003,
        new Class[]{View.class}, GroupTicketHistoryListItemBinding.class);
    if (result.isSupported) {
      return (GroupTicketHistoryListItemBinding) result.result;
    }
    // On a break, id holds the first view not found. The checks run in order: price, product name,
    // ticket number, time.
    int id;
    missingId: {
      id = R.id.tv_price;
      TextView priceTextView = rootView.findViewById(R.id.tv_price);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView productNameTextView = rootView.findViewById(R.id.tv_product_name);
      if (productNameTextView == null) {
        break missingId;
      }

      id = R.id.tv_ticket_no;
      TextView ticketNoTextView = rootView.findViewById(R.id.tv_ticket_no);
      if (ticketNoTextView == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeTextView = rootView.findViewById(R.id.tv_time);
      if (timeTextView == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the bound root has another type.
      return new GroupTicketHistoryListItemBinding((LinearLayout) rootView, priceTextView,
          productNameTextView, ticketNoTextView, timeTextView);
    }
    // Only reached by a break. The exception message carries the missing view's resource name
    // instead of its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
