/*
 * Wires the views of one room row in the room price list into a child-row holder, and releases
 * them later. The constructor looks up each view by id under the given row root, stores it in the
 * matching holder field and keeps the holder as its target. unbind then nulls the same fields and
 * the target, so the binding no longer holds the row's views. unbind may succeed only once per
 * binding, and only after the constructor has run.
 */
package com.ctrip.minotro.aphone.ui.roomprice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RoomPriceExpandableListAdapter$ViewHolderChild_ViewBinding implements Unbinder {
    /**
     * Patch redirect checked at the start of unbind. When a registered patch reports that it
     * handled the call, the rest of the method is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holder whose fields this binding fills. It is set in the constructor and cleared by unbind,
     * so null means the bindings were already released.
     */
    private RoomPriceExpandableListAdapter.ViewHolderChild target;

    /**
     * Each required lookup throws if its id is absent from the row, naming the field in the
     * message, so a layout without one of these views fails here rather than at first use. The
     * AsType lookups also cast the view; for example, name_tv must be a TextView.
     */
    @UiThread
    public RoomPriceExpandableListAdapter$ViewHolderChild_ViewBinding(RoomPriceExpandableListAdapter.ViewHolderChild viewHolderChild, View view) {
        this.target = viewHolderChild;
        viewHolderChild.contentView = Utils.findRequiredView(view, R.id.contentView, "field 'contentView'");
        viewHolderChild.tagIconPPTv = Utils.findRequiredView(view, R.id.tagIconPPTv, "field 'tagIconPPTv'");
        viewHolderChild.tagIconHolidayTv = Utils.findRequiredView(view, R.id.tagIconHolidayTv, "field 'tagIconHolidayTv'");
        viewHolderChild.tagIconTradeTv = Utils.findRequiredView(view, R.id.tagIconTradeTv, "field 'tagIconTradeTv'");
        viewHolderChild.tagIconVendorTv = Utils.findRequiredView(view, R.id.tagIconVendorTv, "field 'tagIconVendorTv'");
        viewHolderChild.nameTv = Utils.findRequiredViewAsType(view, R.id.name_tv, "field 'nameTv'", TextView.class);
        viewHolderChild.arrowImg = Utils.findRequiredViewAsType(view, R.id.arrow_img, "field 'arrowImg'", ImageView.class);
        viewHolderChild.topDivider = Utils.findRequiredView(view, R.id.room_price_item_child_top_divider, "field 'topDivider'");
        viewHolderChild.topShadow = Utils.findRequiredView(view, R.id.room_price_item_child_top_shadow, "field 'topShadow'");
        viewHolderChild.priceLL = Utils.findRequiredView(view, R.id.price_ll, "field 'priceLL'");
        viewHolderChild.priceTv = Utils.findRequiredViewAsType(view, R.id.price_tv, "field 'priceTv'", TextView.class);
        viewHolderChild.suggestChangePrice = Utils.findRequiredViewAsType(view, R.id.suggest_change_price, "field 'suggestChangePrice'", TextView.class);
        viewHolderChild.priceTypeTv = Utils.findRequiredViewAsType(view, R.id.priceType_tv, "field 'priceTypeTv'", TextView.class);
        viewHolderChild.priceDayEmptyTv = Utils.findRequiredView(view, R.id.priceDayEmpty_Tv, "field 'priceDayEmptyTv'");
        viewHolderChild.showingPriceDayTv = Utils.findRequiredView(view, R.id.showingPriceDay_Tv, "field 'showingPriceDayTv'");
        viewHolderChild.choiceLayout = Utils.findRequiredView(view, R.id.ll_choice, "field 'choiceLayout'");
        viewHolderChild.priceChangeDetail = Utils.findRequiredView(view, R.id.priceChangeDetail, "field 'priceChangeDetail'");
    }

    /**
     * Subclasses that override this must call it, so that the target and all seventeen fields are
     * released.
     */
    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // When a patch takes over the call, the fields stay bound and the target is kept.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13213, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        RoomPriceExpandableListAdapter.ViewHolderChild viewHolderChild = this.target;
        // A second unbind finds the target already null and throws instead of quietly doing
        // nothing again.
        if (viewHolderChild == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target marks the binding as released. The assignments below drop, one for
        // one, every view reference that the constructor stored.
        this.target = null;
        viewHolderChild.contentView = null;
        viewHolderChild.tagIconPPTv = null;
        viewHolderChild.tagIconHolidayTv = null;
        viewHolderChild.tagIconTradeTv = null;
        viewHolderChild.tagIconVendorTv = null;
        viewHolderChild.nameTv = null;
        viewHolderChild.arrowImg = null;
        viewHolderChild.topDivider = null;
        viewHolderChild.topShadow = null;
        viewHolderChild.priceLL = null;
        viewHolderChild.priceTv = null;
        viewHolderChild.suggestChangePrice = null;
        viewHolderChild.priceTypeTv = null;
        viewHolderChild.priceDayEmptyTv = null;
        viewHolderChild.showingPriceDayTv = null;
        viewHolderChild.choiceLayout = null;
        viewHolderChild.priceChangeDetail = null;
    }
}
