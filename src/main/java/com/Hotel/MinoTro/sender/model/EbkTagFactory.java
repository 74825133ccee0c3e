/*
 * Builds EbkTagItem badges for orders and sales channels. Each badge carries a category, a display
 * text looked up from string resources through the application context, and a style resource.
 * Channel and multi-room tags use the TAG_OTHER category and set no type. Order-attribute tags use
 * TAG_ORDER_TAG and a type code from 0 to 5. createOrderTag reads the boolean flags of an
 * OrderDetailEntity and calls the matching order-attribute creators, passing singleForm through to
 * choose between two text variants.
 */
package com.Hotel.MinoTro.sender.model;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.entity.EbkTagItem;
import com.Hotel.MinoTro.sender.model.entity.order.OrderDetailEntity;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签生产工厂，提供生产订单标签的方法
 */

public class EbkTagFactory {
    /**
     * Category codes passed to the EbkTagItem constructor; the creators here pass only
     * TAG_ORDER_TAG or TAG_OTHER.
     */
    public static final short TAG_NORMAL = 0;
    public static final short TAG_ORDER_TYPE = 1;
    public static final short TAG_ORDER_TAG = 2;
    public static final short TAG_OTHER = 3;

    public static EbkTagItem createChannelTagHoliday() {
        AppMethodBeat.i(2441);
        EbkTagItem tag = new EbkTagItem(TAG_OTHER);
        // Each call builds a new item and looks the text up again, so the text follows the
        // resource configuration in effect at call time.
        tag.text = EbkAppGlobal.getApplicationContext().getString(R.string.ChannelTag_Holiday);
        tag.styleResId = R.style.TagIconStyle_Channel_Holiday;
        AppMethodBeat.o(2441);
        return tag;
    }

    public static EbkTagItem createChannelTagTrade() {
        AppMethodBeat.i(2450);
        EbkTagItem tag = new EbkTagItem(TAG_OTHER);
        tag.text = EbkAppGlobal.getApplicationContext().getString(R.string.ChannelTag_Trade);
        tag.styleResId = R.style.TagIconStyle_Channel_Trade;
        AppMethodBeat.o(2450);
        return tag;
    }

    public static EbkTagItem createChannelTagVendor() {
        AppMethodBeat.i(2460);
        EbkTagItem tag = new EbkTagItem(TAG_OTHER);
        tag.text = EbkAppGlobal.getApplicationContext().getString(R.string.roomLabel_VendorSingle);
        tag.styleResId = R.style.TagIconStyle_Channel_Vendor;
        AppMethodBeat.o(2460);
        return tag;
    }

    public static EbkTagItem createChannelTagQunar() {
        AppMethodBeat.i(2465);
        EbkTagItem tag = new EbkTagItem(TAG_OTHER);
        tag.text = EbkAppGlobal.getApplicationContext().getString(R.string.roomLabel_Qunar);
        tag.styleResId = R.style.TagIconStyle_Channel_Qunar;
        AppMethodBeat.o(2465);
        return tag;
    }

    public static EbkTagItem createChannelTagElong() {
        AppMethodBeat.i(2475);
        EbkTagItem tag = new EbkTagItem(TAG_OTHER);
        tag.text = EbkAppGlobal.getApplicationContext().getString(R.string.roomLabel_Elong);
        tag.styleResId = R.style.TagIconStyle_Channel_Elong;
        AppMethodBeat.o(2475);
        return tag;
    }

    public static EbkTagItem createOrderTagCredit(boolean singleForm) {
        AppMethodBeat.i(2420);
        EbkTagItem tag = new EbkTagItem(TAG_ORDER_TAG);
        // Type codes used by this factory: guaranteed 0, hold room 1, prepay 2, urgency 3, free
        // sale 4, credit 5.
        tag.type = String.valueOf(5);
        // singleForm true picks the _single string variant; false picks the plain one.
        tag.text = EbkAppGlobal.getApplicationContext().getString(singleForm ? R.string.order_label_credit_single : R.string.order_label_credit);
        tag.styleResId = R.style.TagIconStyle_Order_Credit;
        AppMethodBeat.o(2420);
        return tag;
    }

    public static EbkTagItem createOrderTagFreeSale(boolean singleForm) {
        AppMethodBeat.i(2410);
        EbkTagItem tag = new EbkTagItem(TAG_ORDER_TAG);
        tag.type = String.valueOf(4);
        // The text resource here is the same whichever singleForm is passed.
        tag.text = EbkAppGlobal.getApplicationContext().getString(R.string.order_label_freesale);
        tag.styleResId = R.style.TagIconStyle_Order_FreeSale;
        AppMethodBeat.o(2410);
        return tag;
    }

    public static EbkTagItem createOrderTagGuaranteed(boolean singleForm) {
        AppMethodBeat.i(2370);
        EbkTagItem tag = new EbkTagItem(TAG_ORDER_TAG);
        tag.type = String.valueOf(0);
        tag.text = EbkAppGlobal.getApplicationContext().getString(singleForm ? R.string.order_label_guaranteed_single : R.string.order_label_guaranteed);
        tag.styleResId = R.style.TagIconStyle_Order_Guaranteed;
        AppMethodBeat.o(2370);
        return tag;
    }

    public static EbkTagItem createOrderTagHoldRoom(boolean singleForm) {
        AppMethodBeat.i(2381);
        EbkTagItem tag = new EbkTagItem(TAG_ORDER_TAG);
        tag.type = String.valueOf(1);
        tag.text = EbkAppGlobal.getApplicationContext().getString(singleForm ? R.string.order_label_retain_single : R.string.order_label_retain);
        tag.styleResId = R.style.TagIconStyle_Order_HoldRoom;
        AppMethodBeat.o(2381);
        return tag;
    }

    public static EbkTagItem createOrderTagMultiRoom() {
        AppMethodBeat.i(2429);
        // Unlike the order-attribute tags, this one is categorised TAG_OTHER with no type code,
        // and createOrderTag never adds it.
        EbkTagItem tag = new EbkTagItem(TAG_OTHER);
        tag.text = EbkAppGlobal.getApplicationContext().getString(R.string.orderLabel_MultiRoom);
        tag.styleResId = R.style.TagIconStyle_Order_MultiRoom;
        AppMethodBeat.o(2429);
        return tag;
    }

    public static EbkTagItem createOrderTagPP(boolean singleForm) {
        AppMethodBeat.i(2390);
        EbkTagItem tag = new EbkTagItem(TAG_ORDER_TAG);
        tag.type = String.valueOf(2);
        tag.text = EbkAppGlobal.getApplicationContext().getString(singleForm ? R.string.order_label_prepay_single : R.string.order_label_prepay);
        tag.styleResId = R.style.TagIconStyle_Order_PaymentPP;
        AppMethodBeat.o(2390);
        return tag;
    }

    public static EbkTagItem createOrderTagUrgency(boolean singleForm) {
        AppMethodBeat.i(2399);
        EbkTagItem tag = new EbkTagItem(TAG_ORDER_TAG);
        tag.type = String.valueOf(3);
        tag.text = EbkAppGlobal.getApplicationContext().getString(singleForm ? R.string.order_label_urgency_single : R.string.order_label_urgency);
        tag.styleResId = R.style.TagIconStyle_Order_Urgency;
        AppMethodBeat.o(2399);
        return tag;
    }

    /**
     * 生成订单标签
     */
    public static List<EbkTagItem> createOrderTag(OrderDetailEntity order, boolean singleForm) {
        AppMethodBeat.i(2490);
        List<EbkTagItem> tagList = new ArrayList<>();
        // A null order yields an empty list rather than null, so callers can iterate the result
        // directly.
        if (order == null) {
            AppMethodBeat.o(2490);
            return tagList;
        }
        // Checks run in ascending type-code order, so the list comes out in that order. Example:
        // an order with only isPP and isUrgent set gives two tags, prepay (type 2) then urgency
        // (type 3). The flags are independent, so an order yields anywhere from zero to six tags.
        if (order.isGuaranteed) {
            tagList.add(createOrderTagGuaranteed(singleForm));
        }
        if (order.isHoldRoom) {
            tagList.add(createOrderTagHoldRoom(singleForm));
        }
        if (order.isPP) {
            tagList.add(createOrderTagPP(singleForm));
        }
        if (order.isUrgent) {
            tagList.add(createOrderTagUrgency(singleForm));
        }
        if (order.isFreeSale) {
            tagList.add(createOrderTagFreeSale(singleForm));
        }
        if (order.isCreditOrder) {
            tagList.add(createOrderTagCredit(singleForm));
        }
        AppMethodBeat.o(2490);
        return tagList;
    }
}
