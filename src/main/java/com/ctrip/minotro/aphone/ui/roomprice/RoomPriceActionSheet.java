/*
 * Shows an action sheet for one room type's price task and lets the user submit that price change.
 * The caller sets the room type, and optionally a Callback, before calling show. show fills the
 * inflated view with the room name, arrival date, commission rate and three formatted prices, and
 * wires the cancel, close and confirm buttons. Confirm sends a ChangeRoomPriceRequestType through
 * EbkSender for the arrival date only, using the cost and price read when the sheet was shown. On
 * success the Callback receives the response and the sheet cancels itself.
 */
package com.ctrip.minotro.aphone.ui.roomprice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.entity.HotelRoomTypesEntity;
import com.Hotel.MinoTro.sender.model.request.ChangeRoomPriceRequestType;
import com.Hotel.MinoTro.sender.model.request.TaskInfo;
import com.Hotel.MinoTro.sender.model.response.ChangeRoomPriceResponseType;
import com.ctrip.ebk.ui.EBKBaseActionSheetDialog;
import com.ctrip.minotro.aphone.language.EbkLanguage;
import com.ctrip.minotro.aphone.manager.EbkHotelInfoHelper;
import com.ctrip.minotro.aphone.ui.settlement.SettlementFactoryKt;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import common.android.sender.retrofit2.model.IRetResponse;

import java.math.BigDecimal;

import org.jetbrains.annotations.NotNull;

public class RoomPriceActionSheet extends EBKBaseActionSheetDialog {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by createContentView. While it is null, show does nothing beyond the base show.
     */
    private View contentView;
    /**
     * Must be set before show. Its taskPriceInfo supplies the date, rate, cost, price and task
     * fields, and submitPriceChange reads it without a null check.
     */
    private HotelRoomTypesEntity roomType;
    @Nullable
    private Callback callback;

    /**
     * Notified with the response after a successful price change, before the sheet closes.
     */
    public interface Callback {
        void onRoomPriceChanged(Context context, @NonNull ChangeRoomPriceResponseType response);
    }

    RoomPriceActionSheet(@NotNull Context context) {
        super(context);
    }

    private void onCancelClick(View view) {
        if ( PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13117, new Class[]{View.class}, Void.TYPE).isSupported ) {
            return;
        }
        cancel();
    }

    private void onCloseClick(View view) {
        if ( PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13116, new Class[]{View.class}, Void.TYPE).isSupported ) {
            return;
        }
        cancel();
    }

    private void submitPriceChange(BigDecimal cost, BigDecimal price, View view) {
        if ( PatchProxy.proxy(new Object[]{cost, price, view}, this, changeQuickRedirect, false, 13115, new Class[]{BigDecimal.class, BigDecimal.class, View.class}, Void.TYPE).isSupported ) {
            return;
        }
        ChangeRoomPriceRequestType requestType = new ChangeRoomPriceRequestType();
        requestType.cost = cost;
        requestType.price = price;
        requestType.hotel = roomType.hotel;
        requestType.roomID = roomType.roomID;
        // The start and end dates are both the arrival date, so the change covers that single day.
        requestType.endDate = roomType.taskPriceInfo.getArrivalDateLong();
        requestType.startDate = roomType.taskPriceInfo.getArrivalDateLong();
        // Without extrainfo, priceType and breakfast keep the request's defaults.
        if (roomType.extrainfo != null) {
            requestType.priceType = roomType.extrainfo.ebkPriceChange;
            requestType.breakfast = roomType.extrainfo.breakfast;
        }
        requestType.weekDayIndex = "1111111";

        // The task step, id and version are copied from the room's price task into the request's
        // TaskInfo.
        TaskInfo taskInfo = new TaskInfo();
        taskInfo.setStep(roomType.taskPriceInfo.getStep());
        taskInfo.setTaskId((int) roomType.taskPriceInfo.getTaskId());
        taskInfo.setVersion(roomType.taskPriceInfo.getVersion());
        requestType.taskInfo = taskInfo;
        EbkSender.INSTANCE.changeRoomPrice(getContext(), requestType, new EbkSenderCallback<ChangeRoomPriceResponseType>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(Context context, ChangeRoomPriceResponseType type) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, type}, this, changeQuickRedirect, false, 13119, new Class[]{Context.class, IRetResponse.class}, Boolean.TYPE);
                return proxyResult.isSupported ? (boolean) proxyResult.result : handleResponse(context, type);
            }

            public boolean handleResponse(Context context, @NonNull ChangeRoomPriceResponseType type) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, type}, this, changeQuickRedirect, false, 13118, new Class[]{Context.class, ChangeRoomPriceResponseType.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (boolean) proxyResult.result;
                }
                // A missing callback is skipped, and the sheet closes after a successful response
                // either way.
                if (callback != null) {
                    callback.onRoomPriceChanged(context, type);
                }
                RoomPriceActionSheet.this.cancel();
                return false;
            }

        });
    }

    private void setViewText(View view, int resId, String text) {
        if ( PatchProxy.proxy(new Object[]{view, Integer.valueOf(resId), text}, this, changeQuickRedirect, false, 13114, new Class[]{View.class, Integer.TYPE, String.class}, Void.TYPE).isSupported ) {
            return;
        }
        // The id must exist in view; otherwise findViewById gives null and setText throws.
        TextView title = view.findViewById(resId);
        title.setText(text);
    }

    @NotNull
    @Override
    public View createContentView(@NotNull Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 13112, new Class[]{Context.class}, View.class);
        if ( proxyResult.isSupported ) {
            return (View) proxyResult.result;
        }
        contentView = LayoutInflater.from(context).inflate(R.layout.room_price_dialog, null);
        return contentView;
    }

    public HotelRoomTypesEntity getRoomType() {
        return roomType;
    }

    public RoomPriceActionSheet setRoomType(HotelRoomTypesEntity roomType) {
        this.roomType = roomType;
        return this;
    }

    public RoomPriceActionSheet setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void show() {
        if ( PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13113, new Class[0], Void.TYPE).isSupported ) {
            return;
        }
        super.show();
        // super.show always runs first. Without an inflated view or a room type, no text is filled
        // in and no button listeners are attached.
        if ( contentView == null || roomType == null ) {
            return;
        }
        boolean overseas = EbkHotelInfoHelper.isOverseasHotel();
        boolean notEnglish = EbkLanguage.isNotEnglish(getContext());
        // display has three states. It is null when extrainfo is missing, and null selects the
        // cost label just as false does; in that case displayPrice is null too.
        final Boolean display = roomType != null && roomType.extrainfo != null ? roomType.extrainfo.isDisplayPrice(overseas) : null;
        final BigDecimal displayPrice = roomType != null && roomType.extrainfo != null ? roomType.extrainfo.getDisplayPrice(display) : null;
        String roomName = roomType.getDisplayRoomName(notEnglish);
        String arrivalDate = roomType.taskPriceInfo.getArrivalDate();
        Double rate = roomType.taskPriceInfo.getBottomPriceCommission();
        // cost and price are captured here, and the confirm listener sends these same values
        // rather than re-reading them at click time.
        final BigDecimal cost = roomType.taskPriceInfo.getCost();
        final BigDecimal price = roomType.taskPriceInfo.getPrice();
        String priceType = getContext().getString(display != null && display ? R.string.roomPrice_PriceLabel : R.string.roomPrice_CostLabel);
        contentView.findViewById(R.id.cancel_btn).setOnClickListener(view -> onCancelClick(view));
        contentView.findViewById(R.id.closeImg).setOnClickListener(view -> onCloseClick(view));
        contentView.findViewById(R.id.confirm_btn).setOnClickListener(view -> submitPriceChange(cost, price, view));
        setViewText(contentView, butterknife.R.id.title, roomName);
        setViewText(contentView, R.id.date, arrivalDate);
        // The rate fraction is shown as a percentage through Double string concatenation; for
        // example, 0.5 gives 50.0%.
        setViewText(contentView, R.id.rate, (rate * 100) + "%");
        setViewText(contentView, R.id.sellPrice, SettlementFactoryKt.formatDecimalWithCurrency( getContext(),  roomType.currency, roomType.taskPriceInfo.getPrice()));
        // The raw price row shows displayPrice, which extrainfo chooses based on display.
        setViewText(contentView, R.id.rawPrice, SettlementFactoryKt.formatDecimalWithCurrency( getContext(), roomType.currency, displayPrice));
        setViewText(contentView, R.id.minPrice, SettlementFactoryKt.formatDecimalWithCurrency( getContext(), roomType.currency, roomType.taskPriceInfo.getCost()));
        // Uses the same price or cost label choice as priceType, with a fixed suffix appended.
        setViewText(contentView, R.id.priceType, getContext().getString(display != null && display ? R.string.roomPrice_PriceLabel : R.string.roomPrice_CostLabel) + "价");
    }

}
