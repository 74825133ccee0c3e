package com.ctrip.minotro.aphone.ui.home.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.EbkOrderFactory;
import com.Hotel.MinoTro.sender.model.entity.order.OrderActionType;
import com.Hotel.MinoTro.sender.model.entity.order.OrderButton;
import com.Hotel.MinoTro.sender.model.entity.order.OrderButtonType;
import com.Hotel.MinoTro.sender.model.entity.order.OrderConfirmEntity;
import com.Hotel.MinoTro.sender.model.entity.order.OrderListEntity;
import com.Hotel.MinoTro.sender.model.entity.order.OrderProcessEnum;
import com.Hotel.MinoTro.sender.model.request.order.GetOrderDetailRequest;
import com.Hotel.MinoTro.sender.model.request.order.OrderOperateRequest;
import com.Hotel.MinoTro.sender.model.response.order.GetOrderDetailResponse;
import com.android.app.helper.EbkSharkHelper;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.FEbkBaseActivity;
import com.android.common.app.rx.bus.EbkEventBus;
import com.android.common.dialog.app.EbkDialogCallBackContainer;
import com.android.common.dialog.model.EbkDialogType;
import com.android.common.hui.utils.HUIDisplayHelper;
import com.android.common.utils.NumberUtils;
import com.android.common.utils.ResourceUtilsKtKt;
import com.android.common.utils.StringUtils;
import com.android.common.utils.toast.ToastUtils;
import com.android.common.utils.view.ViewUtils;
import com.ctrip.minotro.aphone.manager.EbkActivityFactory;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.manager.EbkHotelInfoHelper;
import com.ctrip.minotro.aphone.router.SchemeFilter;
import com.ctrip.minotro.aphone.ui.home.event.EbkRemoveToDoItemEvent;
import com.ctrip.minotro.aphone.ui.home.model.ToDoItem;
import com.ctrip.minotro.aphone.ui.order.EbkOrderTagsFrameLayout;
import com.ctrip.minotro.common.model.event.EbkOrderEvent;

import common.android.sender.retrofit2.RetApiException;

import ctrip.foundation.util.DateUtil;

/**
 * 主页待办订单
 */
public class ToDoOrderViewHolder extends MainBaseViewHolder {
    /**
     * Filled from the whole order entity, with null as the second argument.
     */
    EbkOrderTagsFrameLayout me_order_item_tag;

    TextView me_order_item_room_name_tv;
    TextView me_order_item_in_date_tv;
    TextView me_order_item_in_week_tv;
    TextView me_order_item_out_date_tv;
    TextView me_order_item_out_week_tv;

    TextView me_order_item_room_num_tv;//房间数量
    TextView me_order_item_night_num_tv;// 多少晚
    TextView me_order_item_currency_tv;  // 货币类型
    TextView me_order_item_amount_tv;  //总价

    TextView me_order_item_remark_tv;

    /**
     * Tip row whose visibility is set only in showButtonTips, once per button with a non-null
     * type. The loop runs from the last button to the first, so the button at index 0 decides the
     * final state when its type is one the switch lists.
     */
    LinearLayout me_order_reconfirm_layout;
    ImageView me_order_confirm_icon;
    TextView me_order_reconfirm_tv;

    /**
     * Rebuilt from scratch on every bind. It holds one inflated view per OrderButton.
     */
    LinearLayout me_order_actions_fl;

    // 操作容器
    LinearLayout operationContainer_ll;
    // 金额标签
    LinearLayout tag_ll;
    /**
     * tag_prepay is shown only when isPP is non-null, and tag_credit only when isCreditOrder is
     * true.
     */
    TextView tag_prepay;
    TextView tag_credit;

    /**
     * Unit labels after the room count and night count, taken from EbkSharkHelper with the literal
     * text as fallback.
     */
    TextView me_order_item_room_num_pre_tv;
    TextView me_order_item_night_num_pre_tv;


    /**
     * Looks up every child view once per holder so binds do not search the tree again. The item
     * layout must contain all these ids with matching view types, or the casts fail.
     */
    public ToDoOrderViewHolder(View itemView, Context context) {
        super(itemView, context);

        me_order_item_tag = (EbkOrderTagsFrameLayout) itemView.findViewById(R.id.tag);
        me_order_item_room_name_tv = (TextView) itemView.findViewById(R.id.room_name);
        me_order_item_in_date_tv = (TextView) itemView.findViewById(R.id.in_day);
        me_order_item_in_week_tv = (TextView) itemView.findViewById(R.id.in_day_week);
        me_order_item_out_date_tv = (TextView) itemView.findViewById(R.id.out_day);
        me_order_item_out_week_tv = (TextView) itemView.findViewById(R.id.out_day_week);
        me_order_item_room_num_tv = (TextView) itemView.findViewById(R.id.room_num);
        me_order_item_night_num_tv = (TextView) itemView.findViewById(R.id.day_num);
        me_order_item_currency_tv = (TextView) itemView.findViewById(R.id.currency);
        me_order_item_amount_tv = (TextView) itemView.findViewById(R.id.money);
        me_order_item_remark_tv= (TextView) itemView.findViewById(R.id.remark);
        me_order_reconfirm_layout = (LinearLayout) itemView.findViewById(R.id.reconfirm_layout);
        me_order_confirm_icon = (ImageView) itemView.findViewById(R.id.reconfirmStatus_img);
        me_order_reconfirm_tv = (TextView) itemView.findViewById(R.id.reconfirm_tv);

        me_order_actions_fl = (LinearLayout) itemView.findViewById(R.id.actions_fl);
        operationContainer_ll = (LinearLayout) itemView.findViewById(R.id.operationContainer_ll);
        tag_ll = (LinearLayout) itemView.findViewById(R.id.tag_ll);
        tag_prepay = (TextView) itemView.findViewById(R.id.tag_prepay);
        tag_credit = (TextView) itemView.findViewById(R.id.tag_credit);
        me_order_item_room_num_pre_tv = itemView.findViewById(R.id.room_num_tx);
        me_order_item_night_num_pre_tv = itemView.findViewById(R.id.day_num_tx);
    }

    @Override
    public void bind(Object item, int position) {
        bindOrderItem((ToDoItem) item, position);
    }

    public void bindOrderItem(final ToDoItem itemModel, int position) {
        super.bind(itemModel, position);

        // The rest of the bind reads model without a null check.
        OrderListEntity model = itemModel.order;
        me_order_item_tag.setTagsForOrderEntity(model, null);
        me_order_item_room_name_tv.setText(model.roomName);
        // Concatenating with an empty string makes a CharSequence, so the count is shown as text
        // and not passed to setText(int) as a resource id.
        me_order_item_room_num_tv.setText(model.quantity + "");
        me_order_item_night_num_tv.setText("" + model.getDaysNumber());
        // Currency is shown only for overseas hotels. A blank currency gives empty text, and a
        // non-blank one gets a trailing space to separate it from the amount.
        if (EbkHotelInfoHelper.isOverseasHotel()) {
            me_order_item_currency_tv.setVisibility(View.VISIBLE);
            me_order_item_currency_tv
                    .setText(StringUtils.isNullOrWhiteSpace(model.currency) ? "" : model.currency + " ");
        } else {
            me_order_item_currency_tv.setVisibility(View.GONE);
        }
        // A blank amount is displayed as "0".
        me_order_item_amount_tv.setText(StringUtils.isNullOrWhiteSpace(model.amount) ? "0" : model.amount);

        if ( StringUtils.isEmptyOrNull(model.remarks)) {
            me_order_item_remark_tv.setVisibility(View.GONE);
        } else {
            me_order_item_remark_tv.setVisibility(View.VISIBLE);
            me_order_item_remark_tv.setText(model.remarks);
        }

        // Holders are recycled, so buttons from the previous bind must be removed or they would
        // pile up.
        me_order_actions_fl.removeAllViews();
        if (model.orderButtonList != null && model.orderButtonList.size() > 0 ) {
            operationContainer_ll.setVisibility(View.VISIBLE);
            me_order_actions_fl.setVisibility(View.VISIBLE);
            // Each addView appends, so buttons appear in reverse list order: a list A, B, C shows
            // C, B, A.
            for (int j = model.orderButtonList.size() - 1; j >= 0; j--) {
                final OrderButton button = model.orderButtonList.get(j);
                View individualButton = LayoutInflater.from(this.context)
                        .inflate(R.layout.order_button_view, null);
                TextView btnTxt = (TextView) individualButton.findViewById(R.id.text);
                btnTxt.setText(button.buttonDisplay);
                // Display type 1 gets the filled style with white text; any other value gets the
                // second style with slate text.
                if (button.buttonDisplayType == 1) {
                    btnTxt.setBackgroundResource(R.drawable.ebk_button_bg);
                    btnTxt.setTextColor(0xFFFFFFFF);
                } else {
                    btnTxt.setBackgroundResource(R.drawable.ebk_button_bg2);
                    btnTxt.setTextColor(Color.parseColor("#4C5D75"));
                }
                // A disabled button hides only its inner text view; the inflated wrapper is still
                // added with its margins.
                if (button.buttonDisabled) {
                    btnTxt.setVisibility(View.GONE);
                } else {
                    btnTxt.setVisibility(View.VISIBLE);
                }

                // A button with a null type gets neither a tip nor a click listener. This also
                // keeps the switches in showButtonTips and handleButtonAction from receiving null.
                if (button.buttonType != null) {
                    showButtonTips(model, button.buttonType);

                    individualButton.setOnClickListener(view -> {
                        onButtonClick(model, button, view);
                    });
                }
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // 4dp on each side, so two adjacent buttons sit 8dp apart.
                layoutParams.leftMargin = HUIDisplayHelper.dpToPx(4);
                layoutParams.rightMargin = HUIDisplayHelper.dpToPx(4);
                me_order_actions_fl.addView(individualButton, layoutParams);
            }
        } else {
            // A null or empty button list hides both the operation container and the button row.
            operationContainer_ll.setVisibility(View.GONE);
            me_order_actions_fl.setVisibility(View.GONE);
        }


        // When isPP is null the tag is hidden, and tag_ll's background and the amount and currency
        // colors keep whatever an earlier bind set.
        ViewUtils.setVisibility(tag_prepay, model.isPP != null);
        if (model.isPP != null) {
            // Prepay uses the orange label and colors; false uses the "now" label with blue.
            if (model.isPP) {
                tag_ll.setBackgroundResource(R.drawable.todo_order_money_bg);
                tag_prepay.setText(context.getString(R.string.order_label_prepay_single));
                tag_prepay.setBackgroundResource(R.drawable.todo_order_tag_bg_orange);
                me_order_item_currency_tv.setTextColor(Color.parseColor("#FF7700"));
                me_order_item_amount_tv.setTextColor(Color.parseColor("#FF7700"));

            } else {
                tag_ll.setBackgroundResource(R.drawable.comment_score_bg);
                tag_prepay.setText(context.getString(R.string.order_label_now_single));
                tag_prepay.setBackgroundResource(R.drawable.todo_order_tag_bg_blue);
                me_order_item_currency_tv.setTextColor(Color.parseColor("#1658DC"));
                me_order_item_amount_tv.setTextColor(Color.parseColor("#1658DC"));
            }
        }
        // A null isCreditOrder counts as false.
        ViewUtils.setVisibility(tag_credit, model.isCreditOrder != null && model.isCreditOrder);

        // Tapping anywhere on the card opens order detail, separate from the button listeners.
        itemView.setOnClickListener(view -> {
            navigateToOrderDetail(model, view);
        });
        me_order_item_room_num_pre_tv.setText(EbkSharkHelper.getNativeString("key.ebk.native.homePage.order_quantity", "间"));
        me_order_item_night_num_pre_tv.setText(EbkSharkHelper.getNativeString("key.ebk.native.homePage.order_localNights", "晚"));
        // Resets the three views the hour-room branch hides, so a holder last bound to an
        // hour-room order shows them again.
        me_order_item_out_week_tv.setVisibility(View.VISIBLE);
        me_order_item_night_num_tv.setVisibility(View.VISIBLE);
        me_order_item_night_num_pre_tv.setVisibility(View.VISIBLE);
        // Any exception from parsing is swallowed. Fields set before it keep their new text and
        // later ones keep the previous bind's text. For example, a null departureDateString leaves
        // the arrival date updated and the departure date stale.
        try {
            // 格式化入离日期
            me_order_item_in_date_tv.setText(DateUtil.CalendarStrBySimpleDateFormat(model.arrivalDateString.replace("-", ""), 7));
            // Dashes are stripped so a yyyy-MM-dd string becomes yyyyMMdd before parsing into a
            // calendar for the weekday.
            me_order_item_in_week_tv.setText(DateUtil.getShowWeekByCalendar2(DateUtil.getCalendarByDateStr(model.arrivalDateString.replace("-", ""))));
            me_order_item_out_date_tv.setText(DateUtil.CalendarStrBySimpleDateFormat(model.departureDateString.replace("-", ""), 7));
            me_order_item_out_week_tv.setText(DateUtil.getShowWeekByCalendar2(DateUtil.getCalendarByDateStr(model.departureDateString.replace("-", ""))));
            //  钟点房也要显示相关的内容
            if (model.isHourRoom != null && model.isHourRoom) {
                // Dashes, spaces and colons are removed, turning a "yyyy-MM-dd HH:mm" value into a
                // "yyyyMMddHHmm" digit string. A null start or end time throws and lands in the
                // catch.
                String hourStartTime = model.hourStartTime.replace("-", "").replace(" ", "").replace(":", "");
                String hourEndTime = model.hourEndTime.replace("-", "").replace(" ", "").replace(":", "");
                // The hour range replaces the departure date slot. The departure weekday becomes
                // INVISIBLE so it keeps its space, while the night count and its label are removed
                // with GONE.
                me_order_item_out_date_tv.setText(DateUtil.CalendarStrBySimpleDateFormat(hourStartTime, 13) + "-" + DateUtil.CalendarStrBySimpleDateFormat(hourEndTime, 13));
                me_order_item_out_week_tv.setVisibility(View.INVISIBLE);
                me_order_item_night_num_tv.setVisibility(View.GONE);
                me_order_item_night_num_pre_tv.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    // 不同的操作有不同的提示语和设置
    public void showButtonTips( OrderListEntity current, OrderButtonType buttonType) {
        // The four Confirm* notice types show the tip row and the listed action types hide it. Any
        // other enum value leaves the row unchanged.
        switch (buttonType) {
            case ConfirmCredit:
                me_order_reconfirm_layout.setVisibility(View.VISIBLE);
                me_order_reconfirm_tv.setText(ResourceUtilsKtKt.getStringEx(R.string.order_ActionTips_Credit));
                break;
            case ConfirmTwiceRooms:
                me_order_reconfirm_layout.setVisibility(View.VISIBLE);
                // The order's room number is formatted into the tip text.
                me_order_reconfirm_tv.setText(ResourceUtilsKtKt.getStringEx(R.string.order_ActionTips_TwiceRooms, current.roomNo));
                break;
            case ConfirmTelephone:
                me_order_reconfirm_layout.setVisibility(View.VISIBLE);
                me_order_reconfirm_tv.setText(ResourceUtilsKtKt.getStringEx(R.string.order_ActionTips_PhoneConfirm));
                break;
            case ConfirmAutoConfirmed:
                me_order_reconfirm_layout.setVisibility(View.VISIBLE);
                me_order_reconfirm_tv.setText(ResourceUtilsKtKt.getStringEx(R.string.order_ActionTips_AutoConfirmed));
                break;
            case Confirm:
            case Reject:
            case ConfirmCancel:
            case RejectCancel:
            case FreeCancel:
            case FeeCancel:
            case ConfirmEdit:
            case RejectEdit:
            case CheckIn:
            case ChangeBookingNo:
            case PreModifyAccept:
            case PreModifyReject:
            case PreModifyCancel:
                me_order_reconfirm_layout.setVisibility(View.GONE);
                break;
        }

    }

    public void handleButtonAction( OrderListEntity current, OrderButtonType buttonType) {
        // Each case starts its action and sends a tracking key; CheckIn sends none, and enum
        // values not listed do nothing.
        switch (buttonType) {
            case ConfirmCredit:
                // orderId is held as a string and parsed into a Long object here.
                EbkOrderFactory.orderActionForConfirmCredit(current.hotel, NumberUtils.parseLongObj(current.orderId), current.formId);
                EbkAppGlobal.homeUbtClickNew("Card_Order_Gotit");
                break;
            case ConfirmTwiceRooms:
                EbkOrderFactory.orderActionForConfirmOnlineChooseRoom(current.roomNo, NumberUtils.parseLongObj(current.orderId));
                EbkAppGlobal.homeUbtClickNew("Card_Order_Gotit");
                break;
            case ConfirmTelephone:
                EbkOrderFactory.orderActionForConfirmPhone(current.formId, current.sourceType, current.orderId);
                EbkAppGlobal.homeUbtClickNew("Card_Order_Gotit");
                break;
            case ConfirmAutoConfirmed:
                EbkOrderFactory.orderActionForAutoConfirmed(current.formId, current.orderId);
                EbkAppGlobal.homeUbtClickNew("Card_Order_Gotit");
                break;
            case Confirm:
                // Confirm, Reject and RejectCancel all load order detail first and pass no custom
                // failure message.
                openOrderProcess(current, OrderActionType.Confirm, null);
                EbkAppGlobal.homeUbtClickNew("Card_Order_AcceptOrder");
                break;
            case Reject:
                openOrderProcess(current, OrderActionType.Reject, null);
                EbkAppGlobal.homeUbtClickNew("Card_Order_RefuseOrder");
                break;
            case ConfirmCancel:
                // ConfirmCancel and FreeCancel share the same dialog and submit path and differ
                // only in the tracking key.
                showCancelConfirmDialog(current);
                EbkAppGlobal.homeUbtClickNew("Card_Order_AcceptCancel");
                break;
            case RejectCancel:
                openOrderProcess(current, OrderActionType.Reject_Cancel, null);
                EbkAppGlobal.homeUbtClickNew("Card_Order_RefuseCancel");
                break;
            case FreeCancel:
                showCancelConfirmDialog(current);
                EbkAppGlobal.homeUbtClickNew("Card_Order_FreeCancel");
                break;
            case FeeCancel:
                // The fee dialog's positive button submits with accept set to false.
                showFeeCancelDialog(current);
                EbkAppGlobal.homeUbtClickNew("Card_Order_ChargeCancel");
                break;
            case ConfirmEdit:
                EbkOrderFactory.orderActionForConfirmNotifyTypeModify(current.formId, current.sourceType, current.orderId);
                EbkAppGlobal.homeUbtClickNew("Card_Order_AcceptEdit");
                break;
            case RejectEdit:
                EbkOrderFactory.orderActionForRejectNotifyTypeModify(current.formId, current.hotel, null, current.sourceType);
                EbkAppGlobal.homeUbtClickNew("Card_Order_RefuseEdit");
                break;
            case CheckIn:
                // A null isPP counts as false on check-in. True sends "PP", false sends "FG".
                EbkOrderFactory.orderActionForCheckIn(current.orderId, Boolean.TRUE.equals(current.isPP) ? "PP" : "FG");
                break;
        }
    }

    /**
     * Guards against a null order and a missing or finishing activity. The dialog is shown on the
     * current app activity, not on this holder's context.
     */
    private void showCancelConfirmDialog(OrderListEntity current) {
        if (current == null) {
            return;
        }
        FEbkBaseActivity activity = EbkAppGlobal.currAppActivity();
        if (activity == null || activity.isFinishingOrDestroyed()) {
            return;
        }
        EbkDialogCallBackContainer container = new EbkDialogCallBackContainer();
        // Only the positive button is wired. Dismissing the dialog sends nothing.
        container.positiveClickCallBack = () -> ToDoOrderViewHolder.this.confirmCancel(current);
        activity.showDialog(container, EbkDialogType.EXCUTE, "EbkOrderActionsConfirmCancelDialog",
                context.getString(R.string.cancel),
                context.getString(R.string.ok), null,
                context.getString(R.string.orderDetail_ConfirmCancel_Info));
    };

    private void showFeeCancelDialog(OrderListEntity current) {
        if (current == null) {
            return;
        }
        FEbkBaseActivity activity = EbkAppGlobal.currAppActivity();
        if (activity == null || activity.isFinishingOrDestroyed()) {
            return;
        }
        EbkDialogCallBackContainer container = new EbkDialogCallBackContainer();
        container.positiveClickCallBack = () -> ToDoOrderViewHolder.this.confirmFeeCancel(current);
        // overTimeCancelInfo must be non-null here. percent is a fraction scaled by 100 and
        // truncated to int, so 0.3 gives 30% and 0.255 gives 25%. The Chinese text is only the
        // fallback; reason and percent are also passed as arguments for the localized string.
        String feeMsg = EbkSharkHelper.getNativeString(
                "key.ebk.native.homePage.feeCancelTips",
                "客人因为" + current.overTimeCancelInfo.reason + "，无法入住，申请取消订单。客人愿意赔偿折后订单金额的" + (int)(current.overTimeCancelInfo.percent * 100) + "%，作为违约金。",
                current.overTimeCancelInfo.reason, (int)(current.overTimeCancelInfo.percent * 100)+ "%"
        );
        // Reuses the plain cancel dialog's tag. It also fills the third text, which
        // showCancelConfirmDialog leaves null, with the fee-cancel label.
        activity.showDialog(container, EbkDialogType.EXCUTE, "EbkOrderActionsConfirmCancelDialog",
                EbkSharkHelper.getNativeString(
                        "key.ebk.native.homePage.think",
                        "再想想"
                ),
                EbkSharkHelper.getNativeString(
                        "key.ebk.native.homePage.confirmFee",
                        "确认收费"
                ),
                EbkSharkHelper.getNativeString(
                        "key.ebk.native.homePage.feeCancel",
                        "收费取消"
                ),
                feeMsg
        );
    };

    /**
     * The button type is non-null here because bind attaches this listener only after that check.
     */
    private void onButtonClick(OrderListEntity model, OrderButton button, View view) {
        handleButtonAction(model, button.buttonType);
    }

    private void navigateToOrderDetail(OrderListEntity model, View view) {
        // orderSource carries sourceType and sourceType carries ctripSourceType. Values are joined
        // into the URL as-is.
        String url = "ctripebk://wireless/order/detail?formID=" + model.formId + "&hotel=" + model.hotel
                + "&orderSource=" + model.sourceType + "&sourceType=" + model.ctripSourceType;
        // Requires the holder's context to be an Activity, or the cast throws.
        SchemeFilter.navScheme((Activity) context, url);

        EbkAppGlobal.homeUbtClickNew("Card_Order_Enter");


    }

    private void confirmCancel(OrderListEntity model) {
        // accept true submits a plain accept of the cancellation.
        sendOrderOperate(model, OrderProcessEnum.Accept, true);
    }

    private void confirmFeeCancel(OrderListEntity model) {
        // accept false makes sendOrderOperate mark the request as a fee cancellation.
        sendOrderOperate(model, OrderProcessEnum.Accept, false);
    }

    /**
     * Loads full order detail before opening the process screen, so that screen starts with
     * current data rather than the list entity.
     */
    private void openOrderProcess(OrderListEntity model, final OrderActionType actionType, String failedMessage) {
        if (model == null) {
            return;
        }

        final long formId = model.formId;
        final GetOrderDetailRequest request = new GetOrderDetailRequest(formId, model.hotel);
        request.orderSourceType = model.sourceType;
        EbkSender.sendGetOrderDetailService(this.context, request, new EbkSenderCallback<GetOrderDetailResponse>(){
            @Override
            public boolean onSuccess(Context context, @NonNull GetOrderDetailResponse response) {
                if (response.detail != null) {
                    // Copies the request's source type onto the detail, so the process screen sees
                    // the same source the request used.
                    response.detail.sourceType = request.orderSourceType;
                }
                // Opens from whatever activity is current when the response arrives, not from this
                // holder's context.
                EbkActivityFactory.openOrderProcessActivity(EbkAppGlobal.currentActivity(), actionType, formId, response.detail);
                return false;
            }
            @Override
            public boolean onFail(Context context, RetApiException e) {
                // Stores the caller's message, null for every caller here, before falling back to
                // the default failure handling.
                customerFailedStr = failedMessage;
                return super.onFail(context, e);
            }
        });
    }

    // 提交同意取消操作，accept 为 false 时按收费取消处理
    private void sendOrderOperate(OrderListEntity model, OrderProcessEnum processEnum, boolean accept) {
        if (model == null) {
            return;
        }

        // Fetched before the request is built but checked only afterwards, just before sending.
        final EbkBaseActivity activity = EbkAppGlobal.currAppActivity();

        OrderOperateRequest request = new OrderOperateRequest();
        request.formID = model.formId;
        request.processType = processEnum;
        request.orderConfirm = new OrderConfirmEntity();
        if (!accept) {
            // Only the fee-cancel path sets a refuse type; a plain accept leaves the confirm
            // entity empty.
            request.orderConfirm.newRefuseType = 8;
        }
        request.orderSourceType = model.sourceType;

        if (activity == null || activity.isFinishingOrDestroyed()) {
            return;
        }
        EbkSender.sendOrderOperateService(activity, request, new EbkSenderCallback<EbkBaseResponse>() {
            @Override
            public boolean onFail(Context context, RetApiException e) {
                ToastUtils.show(context, "操作失败，请刷新首页后重试");
                return super.onFail(context, e);
            }

            @Override
            public boolean onSuccess(Context context, @NonNull EbkBaseResponse response) {
                // The activity may have finished while the request was in flight; in that case no
                // events are posted.
                if (activity.isFinishingOrDestroyed()) {
                    return false;
                }

                // The order refresh is posted with a 500 ms delay, while the removal event goes
                // out at once. The removal is keyed by orderId, not formId.
                EbkEventBus.post(new EbkOrderEvent(), 500L);
                EbkRemoveToDoItemEvent removeEvent = new EbkRemoveToDoItemEvent();
                removeEvent.todoId = model.orderId;
                EbkEventBus.post(removeEvent);

                return false;
            }
        });
    }

    /**
     * Reports a click by view id to the global tracking helper, with true as the flag.
     */
    private void trackClick(int viewId) {
        EbkAppGlobal.ubtTriggerClick(viewId, true);
    }
}
