/*
 * Wraps the order_search_activity layout, a CoordinatorLayout root, in an object with typed
 * references to its ten controls: two TextViews, a ClearAppCompatEditText, two RadioGroups and
 * five RadioButtons. Inflation runs from inflate(inflater) to inflate(inflater, null, false) to
 * bind(root), and bind builds the object through the private constructor only after every control
 * is found. Each public method first tries PatchProxy.proxy, and a result with isSupported set
 * replaces the method's own work. The static changeQuickRedirect is the only state the methods
 * share.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.android.common.widget.ClearAppCompatEditText;
import com.meituan.robust.PatchProxyResult;

public final class OrderSearchActivityBinding implements ViewBinding {
    /**
     * Shared by all five methods as the redirect given to PatchProxy.proxy; nothing in this class
     * sets it.
     */
    public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView orderSearch;

  @NonNull
  public final TextView orderSearchArrival;

  /**
   * The radio buttons below are held as separate fields from these groups. bind finds each button
   * by id from the root, not through its group.
   */
  @NonNull
  public final RadioGroup orderSearchFormStatus;

  @NonNull
  public final RadioGroup orderSearchFormType;

  @NonNull
  public final ClearAppCompatEditText orderSearchOrderId;

  @NonNull
  public final RadioButton statusAll;

  @NonNull
  public final RadioButton statusProcessed;

  @NonNull
  public final RadioButton statusUnprocess;

  @NonNull
  public final RadioButton typeGroup;

  @NonNull
  public final RadioButton typeHotel;

  private OrderSearchActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView orderSearch, @NonNull TextView orderSearchArrival,
      @NonNull RadioGroup orderSearchFormStatus, @NonNull RadioGroup orderSearchFormType,
      @NonNull ClearAppCompatEditText orderSearchOrderId, @NonNull RadioButton statusAll,
      @NonNull RadioButton statusProcessed, @NonNull RadioButton statusUnprocess,
      @NonNull RadioButton typeGroup, @NonNull RadioButton typeHotel) {
    this.rootView = rootView;
    this.orderSearch = orderSearch;
    this.orderSearchArrival = orderSearchArrival;
    this.orderSearchFormStatus = orderSearchFormStatus;
    this.orderSearchFormType = orderSearchFormType;
    this.orderSearchOrderId = orderSearchOrderId;
    this.statusAll = statusAll;
    this.statusProcessed = statusProcessed;
    this.statusUnprocess = statusUnprocess;
    this.typeGroup = typeGroup;
    this.typeHotel = typeHotel;
  }

  @NonNull
  public CoordinatorLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Passes this and false, unlike the static methods, which pass null and true. If the proxy
    // does not supply a result, it falls back to getRootView.
    PatchProxyResult result = com.meituan.robust.PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1444, new Class[]{}, View.class);
    if (result.isSupported) {
      return (View) result.result;
    }else {
      return getRootView();
    }
  }

  @NonNull
  public static OrderSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = com.meituan.robust.PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1441, new Class[]{LayoutInflater.class}, OrderSearchActivityBinding.class);
    if (result.isSupported) {
      return (OrderSearchActivityBinding) result.result;
    }else {
      return inflate(inflater, null, false);
    }
  }

  @NonNull
  public static OrderSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attachToParent flag reaches the proxy as a Byte, 1 or 0, paired with Boolean.TYPE in the
    // parameter-type array.
    PatchProxyResult result = com.meituan.robust.PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1442, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, OrderSearchActivityBinding.class);
    if (result.isSupported) {
      return (OrderSearchActivityBinding) result.result;
    }else {
      // The root is inflated against the parent for layout params but not attached. The explicit
      // addView below attaches it only when asked, so attachToParent true requires a non-null
      // parent.
      View root = inflater.inflate(R.layout.order_search_activity, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }
  }

  @NonNull
  public static OrderSearchActivityBinding bind(@NonNull View rootView) {
    PatchProxyResult result = com.meituan.robust.PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1443, new Class[]{View.class}, OrderSearchActivityBinding.class);
    if (result.isSupported) {
      return (OrderSearchActivityBinding) result.result;
    }else {
      // On the first missing view, break out with its id for the error message.
      int id;
      // Lookups run from order_search down to order_search_type_hotel, and the first null ends the
      // search. For example, if order_search_orderID is missing, the three views found before it
      // are discarded and the exception names order_search_orderID.
      missingId: {
        id = R.id.order_search;
        TextView orderSearch = rootView.findViewById(id);
        if (orderSearch == null) {
          break missingId;
        }

        id = R.id.order_search_arrival;
        TextView orderSearchArrival = rootView.findViewById(id);
        if (orderSearchArrival == null) {
          break missingId;
        }

        id = R.id.order_search_formStatus;
        RadioGroup orderSearchFormStatus = rootView.findViewById(id);
        if (orderSearchFormStatus == null) {
          break missingId;
        }

        id = R.id.order_search_formType;
        RadioGroup orderSearchFormType = rootView.findViewById(id);
        if (orderSearchFormType == null) {
          break missingId;
        }

        id = R.id.order_search_orderID;
        ClearAppCompatEditText orderSearchOrderId = rootView.findViewById(id);
        if (orderSearchOrderId == null) {
          break missingId;
        }

        id = R.id.order_search_status_all;
        RadioButton statusAll = rootView.findViewById(id);
        if (statusAll == null) {
          break missingId;
        }

        id = R.id.order_search_status_processed;
        RadioButton statusProcessed = rootView.findViewById(id);
        if (statusProcessed == null) {
          break missingId;
        }

        id = R.id.order_search_status_unprocess;
        RadioButton statusUnprocess = rootView.findViewById(id);
        if (statusUnprocess == null) {
          break missingId;
        }

        id = R.id.order_search_type_group;
        RadioButton typeGroup = rootView.findViewById(id);
        if (typeGroup == null) {
          break missingId;
        }

        id = R.id.order_search_type_hotel;
        RadioButton typeHotel = rootView.findViewById(id);
        if (typeHotel == null) {
          break missingId;
        }

        // The root must itself be a CoordinatorLayout, or this cast throws ClassCastException.
        return new OrderSearchActivityBinding((CoordinatorLayout) rootView, orderSearch,
            orderSearchArrival, orderSearchFormStatus, orderSearchFormType, orderSearchOrderId,
            statusAll, statusProcessed, statusUnprocess, typeGroup, typeHotel);
      }
      // At this point id is still the id whose lookup returned null. getResourceName turns it into
      // the name used in the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
}
