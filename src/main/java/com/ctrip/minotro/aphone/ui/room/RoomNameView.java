/*
 * Shows a room name followed by at most one channel tag, on top of LabelsView. onFinishInflate
 * creates the name TextView and three tag views (prepay, holiday, trade) and passes all four to
 * resetChildView. setText then fills in the name from a RoomTypeInfo1 and shows the tag matching
 * its HotelBelongTo code. setText depends on those views, so it must run only after inflation has
 * finished.
 */
package com.ctrip.minotro.aphone.ui.room;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.common.utils.SpannableUtils;
import com.android.common.utils.view.ViewUtils;
import com.android.common.widget.tag.LabelsView;
import com.ctrip.ebk.ui.R;
import com.ctrip.minotro.common.model.RoomTypeInfo1;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.orhanobut.logger.Logger;

public class RoomNameView extends LabelsView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These views are created in onFinishInflate rather than in the constructor, so they stay null
     * until inflation completes.
     */
    private TextView nameText;
    private View prepayTag;
    private View holidayTag;
    private View tradeTag;

    public RoomNameView(Context context) {
        this(context, null);
    }

    public RoomNameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomNameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12885, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onFinishInflate();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        nameText = new TextView(getContext());
        nameText.setText("", TextView.BufferType.SPANNABLE);
        nameText.setTextAppearance(getContext(), R.style.TextPrimary);
        nameText.setTextColor(ContextCompat.getColor(getContext(),R.color.textColorPrimary));
        nameText.setGravity(Gravity.CENTER_VERTICAL);

        // Each tag is inflated with this view as parent only to get layout params (attachToRoot is
        // false). Its tagTv label then gets its own text, text appearance and background.
        prepayTag = inflater.inflate(com.Hotel.MinoTro.R.layout.tag_view_order, this, false);
        ((TextView) prepayTag.findViewById(com.Hotel.MinoTro.R.id.tagTv)).setText(com.Hotel.MinoTro.R.string.order_label_prepay_single);
        ((TextView) prepayTag.findViewById(com.Hotel.MinoTro.R.id.tagTv)).setTextAppearance(getContext(), com.Hotel.MinoTro.R.style.TagIconStyle_Order_PaymentPP_Tran);
        prepayTag.findViewById(com.Hotel.MinoTro.R.id.tagTv).setBackgroundResource(com.Hotel.MinoTro.R.drawable.tag_icon_bg_payment_pp_tran);
        holidayTag = inflater.inflate(com.Hotel.MinoTro.R.layout.tag_view_channel, this, false);
        ((TextView) holidayTag.findViewById(com.Hotel.MinoTro.R.id.tagTv)).setText(com.Hotel.MinoTro.R.string.ChannelTag_Holiday);
        ((TextView) holidayTag.findViewById(com.Hotel.MinoTro.R.id.tagTv)).setTextAppearance(getContext(), com.Hotel.MinoTro.R.style.TagIconStyle_Channel_Holiday);
        holidayTag.findViewById(com.Hotel.MinoTro.R.id.tagTv).setBackgroundResource(com.Hotel.MinoTro.R.drawable.tag_icon_bg_channel_holiday);
        tradeTag = inflater.inflate(com.Hotel.MinoTro.R.layout.tag_view_channel, this, false);
        ((TextView) tradeTag.findViewById(com.Hotel.MinoTro.R.id.tagTv)).setText(com.Hotel.MinoTro.R.string.ChannelTag_Trade);
        ((TextView) tradeTag.findViewById(com.Hotel.MinoTro.R.id.tagTv)).setTextAppearance(getContext(), com.Hotel.MinoTro.R.style.TagIconStyle_Channel_Trade);
        tradeTag.findViewById(com.Hotel.MinoTro.R.id.tagTv).setBackgroundResource(com.Hotel.MinoTro.R.drawable.tag_icon_bg_channel_trade);

        resetChildView(nameText, prepayTag, holidayTag, tradeTag);
    }

    public void setText(RoomTypeInfo1 item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 12886, new Class[]{RoomTypeInfo1.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null item clears the name and hides all three tags.
        if (item == null) {
            ViewUtils.setText(nameText, "");
            ViewUtils.setVisibility(prepayTag, false);
            ViewUtils.setVisibility(holidayTag, false);
            ViewUtils.setVisibility(tradeTag, false);
            return;
        }
        Logger.d(item);
        // BasicRoomTypeName must be non-null, because the StringBuffer constructor throws
        // NullPointerException on null.
        StringBuffer roomName = new StringBuffer(item.BasicRoomTypeName);
        String ratePlanName = item.RateCodeInternalName;
        if(!TextUtils.isEmpty(ratePlanName)){
            // String.replace matches the brackets literally, not as a regex, and removes every
            // occurrence. If the name held only that marker it becomes empty, and no rate-plan
            // suffix is shown.
            ratePlanName = ratePlanName.replace("[\u4e0d\u5b9a]", "");//去除“[不定]”字样
        }
        if (!TextUtils.isEmpty(ratePlanName)) {
            // from and to mark the appended rate-plan text for the gray span. For example, room
            // "Deluxe" with plan "Flex" gives from 6 and to 10, so only "Flex" is gray.
            int from = roomName.length();
            roomName.append(ratePlanName);
            int to = roomName.length();
            nameText.setText(SpannableUtils.getForegroundColorSpan(roomName.toString(), from, to, ContextCompat.getColor(getContext(), R.color.textColorGray)));
        } else {
            nameText.setText(roomName.toString());
        }

        // Calling equals on the literal tolerates a null HotelBelongTo, which hides every tag. At
        // most one of the three codes can match, and any other value hides all tags.
        ViewUtils.setVisibility(prepayTag, "HPP".equals(item.HotelBelongTo));
        ViewUtils.setVisibility(tradeTag, "COP".equals(item.HotelBelongTo));
        ViewUtils.setVisibility(holidayTag, "PKG".equals(item.HotelBelongTo));
    }
}
