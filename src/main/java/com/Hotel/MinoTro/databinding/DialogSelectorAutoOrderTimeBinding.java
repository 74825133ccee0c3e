/*
 * Binds the dialog_selector_auto_order_time layout to a LinearLayout root, an ImageView, a
 * TextView, three WheelView pickers and the LinearLayout found by optionspicker. inflate builds
 * the tree and passes it to bind, which resolves the six children in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. Each public method except getRootView
 * first lets PatchProxy return a patched result when one is supported.
 */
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

import com.Hotel.MinoTro.R;
import com.android.common.dialog.PickerTimeDialog.view.WheelView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class DialogSelectorAutoOrderTimeBinding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by image_view, the same id DialogAutoOrderWeekBinding stores as imageView.
   */
  @NonNull
  public final ImageView iconImage;

  /**
   * Found by text_first, the id DialogAutoOrderWeekBinding stores as firstText.
   */
  @NonNull
  public final TextView titleText;

  /**
   * The three wheels come from options1, options2 and options3 in that order.
   */
  @NonNull
  public final WheelView options1Wheel;

  @NonNull
  public final WheelView options2Wheel;

  @NonNull
  public final WheelView options3Wheel;

  /**
   * Found by the id optionspicker through findViewById, not taken from the root.
   */
  @NonNull
  public final LinearLayout optionsPicker;

  private DialogSelectorAutoOrderTimeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconImage, @NonNull TextView titleText,
      @NonNull WheelView options1Wheel, @NonNull WheelView options2Wheel,
      @NonNull WheelView options3Wheel, @NonNull LinearLayout optionsPicker) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.options1Wheel = options1Wheel;
    this.options2Wheel = options2Wheel;
    this.options3Wheel = options3Wheel;
    this.optionsPicker = optionsPicker;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // A supported patch result replaces the getRootView call.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 436, new Class[0], View.class);
      if (proxyResult.isSupported) {
              return (View) proxyResult.result;
          }
    return getRootView();
  }

  @NonNull
  public static DialogSelectorAutoOrderTimeBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 433, new Class[]{LayoutInflater.class}, DialogSelectorAutoOrderTimeBinding.class);
      if (proxyResult.isSupported) {
              return (DialogSelectorAutoOrderTimeBinding) proxyResult.result;
          }
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectorAutoOrderTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is boxed as a Byte of 1 or 0 for the proxy's argument array.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte((byte)(attachToParent?1:0))}, null, changeQuickRedirect, true, 434, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, DialogSelectorAutoOrderTimeBinding.class);
      if (proxyResult.isSupported) {
              return (DialogSelectorAutoOrderTimeBinding) proxyResult.result;
          }
    // Inflates unattached; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_selector_auto_order_time, parent, false);
    // With a true flag and a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectorAutoOrderTimeBinding bind(@NonNull View rootView) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 435, new Class[]{View.class}, DialogSelectorAutoOrderTimeBinding.class);
      if (proxyResult.isSupported) {
              return (DialogSelectorAutoOrderTimeBinding) proxyResult.result;
          }
    // Leaving the block means a required view was not found; id holds its resource id.
    int id;
    // id is updated before each lookup, so a break leaves it on the missing view; for example, if
    // options1 and options2 are found but options3 is not, the message names options3 and
    // optionspicker is not checked.
    missingId: {
      id = R.id.image_view;
      ImageView iconImage = (ImageView) rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.text_first;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.options1;
      WheelView options1Wheel = (WheelView) rootView.findViewById(id);
      if (options1Wheel == null) {
        break missingId;
      }

      id = R.id.options2;
      WheelView options2Wheel = (WheelView) rootView.findViewById(id);
      if (options2Wheel == null) {
        break missingId;
      }

      id = R.id.options3;
      WheelView options3Wheel = (WheelView) rootView.findViewById(id);
      if (options3Wheel == null) {
        break missingId;
      }

      id = R.id.optionspicker;
      LinearLayout optionsPicker = (LinearLayout) rootView.findViewById(id);
      if (optionsPicker == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six lookups pass; another root type throws
      // ClassCastException.
      return new DialogSelectorAutoOrderTimeBinding((LinearLayout) rootView, iconImage, titleText,
          options1Wheel, options2Wheel, options3Wheel, optionsPicker);
    }
    // The recorded id is turned into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
