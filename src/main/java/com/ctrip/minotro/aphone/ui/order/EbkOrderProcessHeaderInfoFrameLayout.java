/*
 * A FrameLayout that inflates the order header layout and fills it from an OrderDetailEntity. It
 * fills order tags, the hotel name, quantity, room name, stay dates with the night count, and the
 * client name. The tips line is hidden at construction and appears only when setTopTipsText
 * receives non-blank text. Both order fragments call bindData with a language flag that picks the
 * Chinese or English names.
 */
package com.ctrip.minotro.aphone.ui.order;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.entity.order.OrderDetailEntity;
import com.android.common.utils.ResourceUtilsKtKt;
import com.android.common.utils.StringUtils;
import com.android.common.utils.time.TimeUtils;
import com.android.common.utils.view.ViewUtils;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.common.storage.Storage;

public class EbkOrderProcessHeaderInfoFrameLayout extends FrameLayout {

    public EbkOrderProcessHeaderInfoFrameLayout(@NonNull Context context) {
        // Both shorter constructors chain to the three-argument one, so inflation happens exactly
        // once.
        this(context, null);
    }

    public EbkOrderProcessHeaderInfoFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EbkOrderProcessHeaderInfoFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the parent attaches the layout as children, which lets the
        // findViewById calls below resolve.
        inflate(context, R.layout.order_process_header_info, this);
        // The tips line stays hidden until setTopTipsText supplies text.
        ViewUtils.setVisibility(findViewById(R.id.orderTips_tv), false);
    }

    /**
     * The last bound order; it is only read inside bindData.
     */
    private OrderDetailEntity orderDetail;

    public void bindData(boolean isChinese, OrderDetailEntity orderDetail) {
        this.orderDetail = orderDetail;
        // A null detail leaves every view as it was.
        if (this.orderDetail == null) {
            return;
        }

        EbkOrderTagsFrameLayout orderTagsView = findViewById(R.id.orderTags_view);
        orderTagsView.setOrderTagViews(this.orderDetail);
        orderTagsView.setOrderIdText(this.orderDetail.orderID);
        orderTagsView.setOrderTypeText(this.orderDetail.orderType);
        orderTagsView.setOrderSourceTypeText(this.orderDetail.ctripSourceType, false);

        // This is the user's stored setting for hiding hotel names.
        boolean isHadHidden = Storage.isHideHotelName(EbkAppGlobal.getApplicationContext());
        String hotelNameText = EbkAppGlobal.getDisplayDesc(isChinese, this.orderDetail.hotelName, this.orderDetail.hotelEnName);
        ViewUtils.setText((TextView) findViewById(R.id.orderHotelName_tv), hotelNameText);
        // The hotel name is visible only when it is non-blank and the user has not chosen to hide
        // it.
        ViewUtils.setVisibility(findViewById(R.id.orderHotelName_tv), !StringUtils.isNullOrWhiteSpace(hotelNameText) && !isHadHidden);

        // The quantity is turned into a string and passed as the format argument.
        String arriveDaysText = ResourceUtilsKtKt.getStringEx(R.string.order_list_quantity_closure, this.orderDetail.quantity + "");
        ViewUtils.setText((TextView) findViewById(R.id.quantity_tv), arriveDaysText);

        String roomNameText = EbkAppGlobal.getDisplayDesc(isChinese, this.orderDetail.roomName, this.orderDetail.roomEnName);
        ViewUtils.setText((TextView) findViewById(R.id.roomName_tv), roomNameText);

        String arrival = TimeUtils.formatFromGMTDate(this.orderDetail.arrival);
        String departure = TimeUtils.formatFromGMTDate(this.orderDetail.departure);
        String arrivalTimeText = ResourceUtilsKtKt.getStringEx(R.string.orderDetail_StayDate, StringUtils.changeNull(arrival), StringUtils.changeNull(departure));
        // Counts the stay's days from the departure and arrival strings under the pattern
        // yyyy-MM-dd.
        int arrivalDays = TimeUtils.computeDays(this.orderDetail.departure, this.orderDetail.arrival, "yyyy-MM-dd");
        // The quantity text variable is reused to hold the nights text.
        arriveDaysText = ResourceUtilsKtKt.getStringEx(R.string.order_list_arrival_days_closure, arrivalDays + "");
        ViewUtils.setText((TextView) findViewById(R.id.nights_tv), arriveDaysText);
        ViewUtils.setText((TextView) findViewById(R.id.arrivalTime_tv), arrivalTimeText);

        ViewUtils.setText((TextView) findViewById(R.id.clientInfo_tv), StringUtils.changeNull(this.orderDetail.clientName), true);
    }

    public void setTopTipsText(CharSequence tips) {
        ViewUtils.setText((TextView) findViewById(R.id.orderTips_tv), tips);
        // Blank or null tips hide the line again, so this call also serves to clear it.
        ViewUtils.setVisibility(findViewById(R.id.orderTips_tv), !StringUtils.isNullOrWhiteSpace(tips));
    }
}
