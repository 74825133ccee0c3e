/*
 * Gives callers typed references to the views of the room_price_layout layout: a title bar, tip
 * rows and several containers. inflate inflates the layout and passes the root to bind, and bind
 * can also be called on a view that is already inflated. bind finds all eighteen children in a
 * fixed order, throws on the first one it does not find, and otherwise builds the immutable holder
 * through the private constructor. getRoot, both inflate overloads and bind first ask PatchProxy,
 * with the shared changeQuickRedirect, for a substitute result and run their own body only when
 * none is supported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * A view binding class for the layout room_price_layout.xml
 */
public final class RoomPriceLayoutBinding implements ViewBinding {

  /**
   * Passed to every PatchProxy call in this class; it is never assigned here.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The view given to bind, cast to RelativeLayout, so a root of another type makes bind throw
   * ClassCastException after every child has been found.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final FrameLayout containerFrame;

  @NonNull
  public final LinearLayoutCompat compatContainer;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RelativeLayout hideCross;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final LinearLayout autoChangePriceTips;

  @NonNull
  public final TextView autoChangePriceTipsBtn;

  @NonNull
  public final ImageView autoChangePriceTipsClose;

  @NonNull
  public final TextView roomPriceTips;

  @NonNull
  public final AppCompatImageView titleBarBackBtn;

  @NonNull
  public final LinearLayoutCompat titleBarBackView;

  @NonNull
  public final AppCompatTextView titleBarCompatText;

  @NonNull
  public final LinearLayoutCompat titleBarMenuView;

  @NonNull
  public final LinearLayout titleBarSubtitle;

  @NonNull
  public final AppCompatTextView titleBarSubtitleTv;

  @NonNull
  public final AppCompatTextView titleBarTitleTv;

  @NonNull
  public final LinearLayoutCompat titleBarTitleView;

  @NonNull
  public final RelativeLayout toolbarContent;

  /**
   * Private, so bind is the only way to build an instance, and every field it sets is non-null and
   * final.
   */
  private RoomPriceLayoutBinding(@NonNull RelativeLayout rootLayout,
      @NonNull FrameLayout containerFrame, @NonNull LinearLayoutCompat compatContainer,
      @NonNull FrameLayout fragmentContainer, @NonNull RelativeLayout hideCross,
      @NonNull LinearLayout contentContainer, @NonNull LinearLayout autoChangePriceTips,
      @NonNull TextView autoChangePriceTipsBtn, @NonNull ImageView autoChangePriceTipsClose,
      @NonNull TextView roomPriceTips, @NonNull AppCompatImageView titleBarBackBtn,
      @NonNull LinearLayoutCompat titleBarBackView, @NonNull AppCompatTextView titleBarCompatText,
      @NonNull LinearLayoutCompat titleBarMenuView, @NonNull LinearLayout titleBarSubtitle,
      @NonNull AppCompatTextView titleBarSubtitleTv, @NonNull AppCompatTextView titleBarTitleTv,
      @NonNull LinearLayoutCompat titleBarTitleView, @NonNull RelativeLayout toolbarContent) {
    this.rootLayout = rootLayout;
    this.containerFrame = containerFrame;
    this.compatContainer = compatContainer;
    this.fragmentContainer = fragmentContainer;
    this.hideCross = hideCross;
    this.contentContainer = contentContainer;
    this.autoChangePriceTips = autoChangePriceTips;
    this.autoChangePriceTipsBtn = autoChangePriceTipsBtn;
    this.autoChangePriceTipsClose = autoChangePriceTipsClose;
    this.roomPriceTips = roomPriceTips;
    this.titleBarBackBtn = titleBarBackBtn;
    this.titleBarBackView = titleBarBackView;
    this.titleBarCompatText = titleBarCompatText;
    this.titleBarMenuView = titleBarMenuView;
    this.titleBarSubtitle = titleBarSubtitle;
    this.titleBarSubtitleTv = titleBarSubtitleTv;
    this.titleBarTitleTv = titleBarTitleTv;
    this.titleBarTitleView = titleBarTitleView;
    this.toolbarContent = toolbarContent;
  }

  /**
   * Returns the root as RelativeLayout without going through PatchProxy, unlike getRoot.
   */
  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // getRoot returns the same root unless PatchProxy supplies a supported substitute.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1656,
        new Class[0], View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootLayout();
  }

  @NonNull
  public static RoomPriceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1653,
        new Class[]{LayoutInflater.class}, RoomPriceLayoutBinding.class);
    if (result.isSupported) {
      return (RoomPriceLayoutBinding) result.result;
    }
    // Delegates with a null parent and false, so the root stays detached and takes no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomPriceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent goes to PatchProxy as a Byte of 1 or 0 inside the Object array.
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)},
        null, changeQuickRedirect, true, 1654,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, RoomPriceLayoutBinding.class);
    if (result.isSupported) {
      return (RoomPriceLayoutBinding) result.result;
    }
    // Always inflated with attachToRoot false; the parent only provides layout params, and
    // attaching is done by addView below. Passing true with a null parent therefore fails at
    // addView.
    View root = inflater.inflate(R.layout.room_price_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a child is missing, bind throws even though the root may already have been added to
    // parent above.
    return bind(root);
  }

  @NonNull
  public static RoomPriceLayoutBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1655,
        new Class[]{View.class}, RoomPriceLayoutBinding.class);
    if (result.isSupported) {
      return (RoomPriceLayoutBinding) result.result;
    }
    // Declared outside the block so the ID of the first view not found is still there after a
    // break.
    int id;
    // Each lookup breaks out on the first null. For example, if compatContainer is absent, id
    // stays R.id.compatContainer and the sixteen lookups after it never run.
    missingId: {
      id = R.id.container_frame;
      FrameLayout containerFrame = rootView.findViewById(id);
      if (containerFrame == null) {
        break missingId;
      }

      id = R.id.compatContainer;
      LinearLayoutCompat compatContainer = rootView.findViewById(id);
      if (compatContainer == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.hideCross;
      RelativeLayout hideCross = rootView.findViewById(id);
      if (hideCross == null) {
        break missingId;
      }

      // This field does not share its ID's name: contentContainer is looked up by R.id.mContainer,
      // so renaming either side needs care.
      id = R.id.mContainer;
      LinearLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      // The three autoChangePriceTips fields map to IDs that carry a room_price_ prefix their
      // field names lack.
      id = R.id.room_price_auto_change_price_tips;
      LinearLayout autoChangePriceTips = rootView.findViewById(id);
      if (autoChangePriceTips == null) {
        break missingId;
      }

      id = R.id.room_price_auto_change_price_tips_btn;
      TextView autoChangePriceTipsBtn = rootView.findViewById(id);
      if (autoChangePriceTipsBtn == null) {
        break missingId;
      }

      id = R.id.room_price_auto_change_price_tips_close;
      ImageView autoChangePriceTipsClose = rootView.findViewById(id);
      if (autoChangePriceTipsClose == null) {
        break missingId;
      }

      id = R.id.room_price_tips;
      TextView roomPriceTips = rootView.findViewById(id);
      if (roomPriceTips == null) {
        break missingId;
      }

      id = R.id.titleBarBackBtn;
      AppCompatImageView titleBarBackBtn = rootView.findViewById(id);
      if (titleBarBackBtn == null) {
        break missingId;
      }

      id = R.id.titleBarBackView;
      LinearLayoutCompat titleBarBackView = rootView.findViewById(id);
      if (titleBarBackView == null) {
        break missingId;
      }

      id = R.id.titleBarCompatText;
      AppCompatTextView titleBarCompatText = rootView.findViewById(id);
      if (titleBarCompatText == null) {
        break missingId;
      }

      id = R.id.titleBarMenuView;
      LinearLayoutCompat titleBarMenuView = rootView.findViewById(id);
      if (titleBarMenuView == null) {
        break missingId;
      }

      id = R.id.titleBarSubtitle;
      LinearLayout titleBarSubtitle = rootView.findViewById(id);
      if (titleBarSubtitle == null) {
        break missingId;
      }

      id = R.id.titleBarSubtitleTv;
      AppCompatTextView titleBarSubtitleTv = rootView.findViewById(id);
      if (titleBarSubtitleTv == null) {
        break missingId;
      }

      id = R.id.titleBarTitleTv;
      AppCompatTextView titleBarTitleTv = rootView.findViewById(id);
      if (titleBarTitleTv == null) {
        break missingId;
      }

      id = R.id.titleBarTitleView;
      LinearLayoutCompat titleBarTitleView = rootView.findViewById(id);
      if (titleBarTitleView == null) {
        break missingId;
      }

      id = R.id.toolbarContent;
      RelativeLayout toolbarContent = rootView.findViewById(id);
      if (toolbarContent == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the root is cast to RelativeLayout only
      // here.
      return new RoomPriceLayoutBinding((RelativeLayout) rootView, containerFrame, compatContainer,
          fragmentContainer, hideCross, contentContainer, autoChangePriceTips,
          autoChangePriceTipsBtn, autoChangePriceTipsClose, roomPriceTips, titleBarBackBtn,
          titleBarBackView, titleBarCompatText, titleBarMenuView, titleBarSubtitle,
          titleBarSubtitleTv, titleBarTitleTv, titleBarTitleView, toolbarContent);
    }
    // Reports the resource name of the ID left by the break, as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
