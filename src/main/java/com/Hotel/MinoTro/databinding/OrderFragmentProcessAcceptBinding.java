/*
 * Binds the views of the order_fragment_process_accept layout to typed final fields, so callers
 * reach them without repeating lookups. The usual path is inflate(inflater), then
 * inflate(inflater, parent, attach), then bind(root). bind looks up each required child by
 * resource id and passes all of them to the private constructor. bind can also be called directly
 * on a view inflated elsewhere. getRoot and each static factory first offer the call to PatchProxy
 * with the shared static changeQuickRedirect, and return the proxy's result instead of their own
 * body when it reports isSupported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.android.common.widget.ClearAppCompatEditText;
import com.ctrip.minotro.aphone.ui.order.EbkOrderProcessHeaderInfoFrameLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class OrderFragmentProcessAcceptBinding implements ViewBinding {
  /**
   * Static redirect handed to every PatchProxy.proxy call in this class. One assignment therefore
   * covers all instances and the static factories alike. Whenever the proxy result is not
   * isSupported, the calling method runs its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Top-level view of the layout, kept private. getRootLayout exposes it with its concrete
   * LinearLayoutCompat type, and getRoot exposes it as a plain View. bind gets it by casting the
   * view it was given.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Every field is final and set once in the constructor. None can be null after bind, because
   * each lookup is checked before construction. This one is found by R.id.acceptAndCloseDateRView,
   * not by an id named like the field.
   */
  @NonNull
  public final RecyclerView acceptAndCloseDateRecyclerView;

  @NonNull
  public final RelativeLayout acceptAndCloseDateView;

  /**
   * Several field names differ from their ids: Text for Tv, Image for Img, and freeBreakfastText
   * for freeBreakFast_tv. When matching the layout XML, search by the id used in bind, not by the
   * field name.
   */
  @NonNull
  public final AppCompatTextView acceptAndCloseToggleHintText;

  @NonNull
  public final AppCompatImageView acceptAndCloseToggleImage;

  @NonNull
  public final AppCompatTextView acceptButton;

  @NonNull
  public final LinearLayoutCompat bedRemarksCellView;

  @NonNull
  public final AppCompatTextView bedRemarksText;

  @NonNull
  public final ClearAppCompatEditText bookingNumberEdit;

  @NonNull
  public final AppCompatTextView cancelButton;

  @NonNull
  public final LinearLayoutCompat commonRemarkCellView;

  @NonNull
  public final AppCompatTextView commonRemarkText;

  @NonNull
  public final LinearLayoutCompat confirmByCellView;

  @NonNull
  public final ClearAppCompatEditText confirmByEdit;

  @NonNull
  public final LinearLayoutCompat customerRequirementsCellView;

  @NonNull
  public final AppCompatTextView customerRequirementsText;

  @NonNull
  public final TextView freeBreakfastText;

  @NonNull
  public final TextView freeCancellationText;

  @NonNull
  public final TextView freeRoomText;

  @NonNull
  public final LinearLayoutCompat freeUpgradeContainer;

  @NonNull
  public final AppCompatImageView freeUpgradeToggle;

  @NonNull
  public final LinearLayoutCompat lateCheckOutContainer;

  @NonNull
  public final AppCompatImageView lateCheckOutToggle;

  @NonNull
  public final AppCompatTextView meetRequirementsText;

  /**
   * Looked up by R.id.orderProcessHeaderInfo_view. The change-booking-number binding uses that
   * same id and custom view type for its header.
   */
  @NonNull
  public final EbkOrderProcessHeaderInfoFrameLayout orderProcessHeaderInfoView;

  @NonNull
  public final LinearLayoutCompat orderProcessOneStayHintCellView;

  @NonNull
  public final AppCompatTextView orderProcessOneStayHintText;

  @NonNull
  public final TextView placeHolderText;

  @NonNull
  public final LinearLayoutCompat remarksInfoContentView;

  @NonNull
  public final LinearLayoutCompat specialRequirementsCellView;

  @NonNull
  public final AppCompatTextView specialRequirementsText;

  @NonNull
  public final AppCompatTextView tryMeetRequirementsText;

  @NonNull
  public final LinearLayoutCompat userEquityAcceptContainer;

  /**
   * A plain LinearLayout, like the next field, unlike the LinearLayoutCompat containers above.
   * LinearLayoutCompat does not extend LinearLayout, so the layout must declare both of these with
   * a matching class or bind's implicit cast fails.
   */
  @NonNull
  public final LinearLayout userEquityPointsContainer;

  @NonNull
  public final LinearLayout userEquityPointsTipsContainer;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The constructor only stores references and does no view work.
   */
  private OrderFragmentProcessAcceptBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView acceptAndCloseDateRecyclerView,
      @NonNull RelativeLayout acceptAndCloseDateView,
      @NonNull AppCompatTextView acceptAndCloseToggleHintText,
      @NonNull AppCompatImageView acceptAndCloseToggleImage,
      @NonNull AppCompatTextView acceptButton, @NonNull LinearLayoutCompat bedRemarksCellView,
      @NonNull AppCompatTextView bedRemarksText, @NonNull ClearAppCompatEditText bookingNumberEdit,
      @NonNull AppCompatTextView cancelButton, @NonNull LinearLayoutCompat commonRemarkCellView,
      @NonNull AppCompatTextView commonRemarkText, @NonNull LinearLayoutCompat confirmByCellView,
      @NonNull ClearAppCompatEditText confirmByEdit,
      @NonNull LinearLayoutCompat customerRequirementsCellView,
      @NonNull AppCompatTextView customerRequirementsText, @NonNull TextView freeBreakfastText,
      @NonNull TextView freeCancellationText, @NonNull TextView freeRoomText,
      @NonNull LinearLayoutCompat freeUpgradeContainer,
      @NonNull AppCompatImageView freeUpgradeToggle,
      @NonNull LinearLayoutCompat lateCheckOutContainer,
      @NonNull AppCompatImageView lateCheckOutToggle,
      @NonNull AppCompatTextView meetRequirementsText,
      @NonNull EbkOrderProcessHeaderInfoFrameLayout orderProcessHeaderInfoView,
      @NonNull LinearLayoutCompat orderProcessOneStayHintCellView,
      @NonNull AppCompatTextView orderProcessOneStayHintText, @NonNull TextView placeHolderText,
      @NonNull LinearLayoutCompat remarksInfoContentView,
      @NonNull LinearLayoutCompat specialRequirementsCellView,
      @NonNull AppCompatTextView specialRequirementsText,
      @NonNull AppCompatTextView tryMeetRequirementsText,
      @NonNull LinearLayoutCompat userEquityAcceptContainer,
      @NonNull LinearLayout userEquityPointsContainer,
      @NonNull LinearLayout userEquityPointsTipsContainer) {
    this.rootView = rootView;
    this.acceptAndCloseDateRecyclerView = acceptAndCloseDateRecyclerView;
    this.acceptAndCloseDateView = acceptAndCloseDateView;
    this.acceptAndCloseToggleHintText = acceptAndCloseToggleHintText;
    this.acceptAndCloseToggleImage = acceptAndCloseToggleImage;
    this.acceptButton = acceptButton;
    this.bedRemarksCellView = bedRemarksCellView;
    this.bedRemarksText = bedRemarksText;
    this.bookingNumberEdit = bookingNumberEdit;
    this.cancelButton = cancelButton;
    this.commonRemarkCellView = commonRemarkCellView;
    this.commonRemarkText = commonRemarkText;
    this.confirmByCellView = confirmByCellView;
    this.confirmByEdit = confirmByEdit;
    this.customerRequirementsCellView = customerRequirementsCellView;
    this.customerRequirementsText = customerRequirementsText;
    this.freeBreakfastText = freeBreakfastText;
    this.freeCancellationText = freeCancellationText;
    this.freeRoomText = freeRoomText;
    this.freeUpgradeContainer = freeUpgradeContainer;
    this.freeUpgradeToggle = freeUpgradeToggle;
    this.lateCheckOutContainer = lateCheckOutContainer;
    this.lateCheckOutToggle = lateCheckOutToggle;
    this.meetRequirementsText = meetRequirementsText;
    this.orderProcessHeaderInfoView = orderProcessHeaderInfoView;
    this.orderProcessOneStayHintCellView = orderProcessOneStayHintCellView;
    this.orderProcessOneStayHintText = orderProcessOneStayHintText;
    this.placeHolderText = placeHolderText;
    this.remarksInfoContentView = remarksInfoContentView;
    this.specialRequirementsCellView = specialRequirementsCellView;
    this.specialRequirementsText = specialRequirementsText;
    this.tryMeetRequirementsText = tryMeetRequirementsText;
    this.userEquityAcceptContainer = userEquityAcceptContainer;
    this.userEquityPointsContainer = userEquityPointsContainer;
    this.userEquityPointsTipsContainer = userEquityPointsTipsContainer;
  }

  /**
   * Returns the same root as getRoot, but typed as LinearLayoutCompat and without going through
   * PatchProxy.
   */
  @NonNull
  public LinearLayoutCompat getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Passes this and the false flag, where the static methods pass null and true, along with
    // empty argument and type arrays, because getRoot takes no parameters.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1364,
        new Class[0], View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    // Without a supported redirect, falls back to the stored root.
    return getRootLayout();
  }

  @NonNull
  public static OrderFragmentProcessAcceptBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true,
        1361, new Class[]{LayoutInflater.class}, OrderFragmentProcessAcceptBinding.class);
    if (result.isSupported) {
      return (OrderFragmentProcessAcceptBinding) result.result;
    }
    // Inflating with no parent means the root's layout_ attributes get no container to build
    // layout params from. Callers that need them should use the three-argument overload with a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderFragmentProcessAcceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent goes into the argument array boxed as a Byte of 1 or 0, while the type array
    // still lists boolean.class.
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 1362,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        OrderFragmentProcessAcceptBinding.class);
    if (result.isSupported) {
      return (OrderFragmentProcessAcceptBinding) result.result;
    }
    // Always inflates with attachToRoot false, so inflate returns the layout's own root rather
    // than the parent. A non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.order_fragment_process_accept, parent, false);
    // Attaching is done by hand after inflation. parent must be non-null whenever attachToParent
    // is true, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound whether or not it was attached, so a missing view fails the same way in
    // both cases.
    return bind(root);
  }

  @NonNull
  public static OrderFragmentProcessAcceptBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true,
        1363, new Class[]{View.class}, OrderFragmentProcessAcceptBinding.class);
    if (result.isSupported) {
      return (OrderFragmentProcessAcceptBinding) result.result;
    }
    // id always holds the resource id of the lookup in progress, so after a break it names the
    // first view that was not found.
    int id;
    // Each lookup in this labeled block either succeeds or breaks out; reaching the return means
    // every required view exists. Lookups run in field order, so only the first missing id is ever
    // reported.
    missingId: {
      id = R.id.acceptAndCloseDateRView;
      // findViewById searches rootView and its descendants. The result is cast to the local's
      // declared type on assignment, so a view found under this id but of another class throws
      // ClassCastException instead of breaking out.
      RecyclerView acceptAndCloseDateRecyclerView = rootView.findViewById(id);
      if (acceptAndCloseDateRecyclerView == null) {
        break missingId;
      }

      id = R.id.acceptAndCloseDateView;
      RelativeLayout acceptAndCloseDateView = rootView.findViewById(id);
      if (acceptAndCloseDateView == null) {
        break missingId;
      }

      id = R.id.acceptAndCloseToggleHintTv;
      AppCompatTextView acceptAndCloseToggleHintText = rootView.findViewById(id);
      if (acceptAndCloseToggleHintText == null) {
        break missingId;
      }

      id = R.id.acceptAndCloseToggleImg;
      AppCompatImageView acceptAndCloseToggleImage = rootView.findViewById(id);
      if (acceptAndCloseToggleImage == null) {
        break missingId;
      }

      id = R.id.acceptButton;
      AppCompatTextView acceptButton = rootView.findViewById(id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.bedRemarksCellView;
      LinearLayoutCompat bedRemarksCellView = rootView.findViewById(id);
      if (bedRemarksCellView == null) {
        break missingId;
      }

      id = R.id.bedRemarksTv;
      AppCompatTextView bedRemarksText = rootView.findViewById(id);
      if (bedRemarksText == null) {
        break missingId;
      }

      id = R.id.bookingNumberEdit;
      ClearAppCompatEditText bookingNumberEdit = rootView.findViewById(id);
      // Worked case: if the layout lacks bookingNumberEdit, the first seven lookups pass and id is
      // set to R.id.bookingNumberEdit. The null check then breaks here, and the exception message
      // ends with that resource's full name. The remaining lookups never run.
      if (bookingNumberEdit == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      AppCompatTextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.commonRemarkCellView;
      LinearLayoutCompat commonRemarkCellView = rootView.findViewById(id);
      if (commonRemarkCellView == null) {
        break missingId;
      }

      id = R.id.commonRemarkTv;
      AppCompatTextView commonRemarkText = rootView.findViewById(id);
      if (commonRemarkText == null) {
        break missingId;
      }

      id = R.id.confirmByCellView;
      LinearLayoutCompat confirmByCellView = rootView.findViewById(id);
      if (confirmByCellView == null) {
        break missingId;
      }

      id = R.id.confirmByEdit;
      ClearAppCompatEditText confirmByEdit = rootView.findViewById(id);
      if (confirmByEdit == null) {
        break missingId;
      }

      id = R.id.customerRequirementsCellView;
      LinearLayoutCompat customerRequirementsCellView = rootView.findViewById(id);
      if (customerRequirementsCellView == null) {
        break missingId;
      }

      id = R.id.customerRequirementsTv;
      AppCompatTextView customerRequirementsText = rootView.findViewById(id);
      if (customerRequirementsText == null) {
        break missingId;
      }

      // Ids here mix naming styles, such as freeBreakFast_tv and orderProcessHeaderInfo_view. They
      // must match the layout exactly, including case and underscores.
      id = R.id.freeBreakFast_tv;
      TextView freeBreakfastText = rootView.findViewById(id);
      if (freeBreakfastText == null) {
        break missingId;
      }

      id = R.id.freeCancellation_tv;
      TextView freeCancellationText = rootView.findViewById(id);
      if (freeCancellationText == null) {
        break missingId;
      }

      id = R.id.freeRoom_tv;
      TextView freeRoomText = rootView.findViewById(id);
      if (freeRoomText == null) {
        break missingId;
      }

      id = R.id.freeUpgradeContainer;
      LinearLayoutCompat freeUpgradeContainer = rootView.findViewById(id);
      if (freeUpgradeContainer == null) {
        break missingId;
      }

      id = R.id.freeUpgradeToggle;
      AppCompatImageView freeUpgradeToggle = rootView.findViewById(id);
      if (freeUpgradeToggle == null) {
        break missingId;
      }

      id = R.id.lateCheckOutContainer;
      LinearLayoutCompat lateCheckOutContainer = rootView.findViewById(id);
      if (lateCheckOutContainer == null) {
        break missingId;
      }

      id = R.id.lateCheckOutToggle;
      AppCompatImageView lateCheckOutToggle = rootView.findViewById(id);
      if (lateCheckOutToggle == null) {
        break missingId;
      }

      id = R.id.meetRequirementsTv;
      AppCompatTextView meetRequirementsText = rootView.findViewById(id);
      if (meetRequirementsText == null) {
        break missingId;
      }

      id = R.id.orderProcessHeaderInfo_view;
      EbkOrderProcessHeaderInfoFrameLayout orderProcessHeaderInfoView = rootView.findViewById(id);
      if (orderProcessHeaderInfoView == null) {
        break missingId;
      }

      id = R.id.orderProcessOneStayHintCellView;
      LinearLayoutCompat orderProcessOneStayHintCellView = rootView.findViewById(id);
      if (orderProcessOneStayHintCellView == null) {
        break missingId;
      }

      id = R.id.orderProcessOneStayHintTv;
      AppCompatTextView orderProcessOneStayHintText = rootView.findViewById(id);
      if (orderProcessOneStayHintText == null) {
        break missingId;
      }

      id = R.id.placeHolderTv;
      TextView placeHolderText = rootView.findViewById(id);
      if (placeHolderText == null) {
        break missingId;
      }

      id = R.id.remarksInfoContentView;
      LinearLayoutCompat remarksInfoContentView = rootView.findViewById(id);
      if (remarksInfoContentView == null) {
        break missingId;
      }

      id = R.id.specialRequirementsCellView;
      LinearLayoutCompat specialRequirementsCellView = rootView.findViewById(id);
      if (specialRequirementsCellView == null) {
        break missingId;
      }

      id = R.id.specialRequirementsTv;
      AppCompatTextView specialRequirementsText = rootView.findViewById(id);
      if (specialRequirementsText == null) {
        break missingId;
      }

      id = R.id.tryMeetRequirementsTv;
      AppCompatTextView tryMeetRequirementsText = rootView.findViewById(id);
      if (tryMeetRequirementsText == null) {
        break missingId;
      }

      id = R.id.userEquityAcceptContainer;
      LinearLayoutCompat userEquityAcceptContainer = rootView.findViewById(id);
      if (userEquityAcceptContainer == null) {
        break missingId;
      }

      id = R.id.userEquityPointsContainer;
      LinearLayout userEquityPointsContainer = rootView.findViewById(id);
      if (userEquityPointsContainer == null) {
        break missingId;
      }

      id = R.id.userEquityPointsTipsContainer;
      LinearLayout userEquityPointsTipsContainer = rootView.findViewById(id);
      if (userEquityPointsTipsContainer == null) {
        break missingId;
      }

      // The root itself is not looked up but cast. bind therefore requires the layout's top-level
      // element to be a LinearLayoutCompat, or it throws ClassCastException here.
      return new OrderFragmentProcessAcceptBinding((LinearLayoutCompat) rootView,
          acceptAndCloseDateRecyclerView, acceptAndCloseDateView, acceptAndCloseToggleHintText,
          acceptAndCloseToggleImage, acceptButton, bedRemarksCellView, bedRemarksText,
          bookingNumberEdit, cancelButton, commonRemarkCellView, commonRemarkText,
          confirmByCellView, confirmByEdit, customerRequirementsCellView, customerRequirementsText,
          freeBreakfastText, freeCancellationText, freeRoomText, freeUpgradeContainer,
          freeUpgradeToggle, lateCheckOutContainer, lateCheckOutToggle, meetRequirementsText,
          orderProcessHeaderInfoView, orderProcessOneStayHintCellView, orderProcessOneStayHintText,
          placeHolderText, remarksInfoContentView, specialRequirementsCellView,
          specialRequirementsText, tryMeetRequirementsText, userEquityAcceptContainer,
          userEquityPointsContainer, userEquityPointsTipsContainer);
    }
    // Reached only through a break. getResourceName turns the saved id into its package:type/entry
    // name for the message. If these resources do not know the id, it throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps every field non-null, so callers never receive a
    // partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
