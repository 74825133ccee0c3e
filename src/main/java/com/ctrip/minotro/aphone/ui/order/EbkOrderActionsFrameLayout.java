/*
 * A FrameLayout that shows the action buttons for one order card and carries out the action the
 * user picks. bindData stores an OrderListEntity, hides and unhooks every flex item, then checks
 * the entity's button list in a fixed priority order. It then shows one of four things: a single
 * acknowledgement button, the accept/reject-modify pair, the check-in button, or the general set
 * of accept, reject and cancel buttons. It returns whether anything is shown, plus an optional tip
 * text. Click handlers either call EbkOrderFactory directly, fetch the order detail and open the
 * processing screen, or show a dialog whose positive button sends an order-operate request. The
 * orderEntity field is the shared state all of them read, so bindData must run before any click.
 */
package com.ctrip.minotro.aphone.ui.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.EbkOrderFactory;
import com.Hotel.MinoTro.sender.model.entity.order.OrderActionType;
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
import com.android.common.utils.NumberUtils;
import com.android.common.utils.ResourceUtilsKtKt;
import com.android.common.utils.StringUtils;
import com.android.common.utils.view.ViewUtils;
import com.annimon.stream.Stream;
import com.ctrip.minotro.aphone.manager.EbkActivityFactory;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.ui.home.event.EbkRemoveToDoItemEvent;
import com.ctrip.minotro.aphone.view.EbkNewButton;
import com.ctrip.minotro.common.model.event.EbkOrderEvent;
import com.google.android.flexbox.FlexboxLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import common.android.sender.retrofit2.RetApiException;
import common.android.sender.retrofit2.model.IRetResponse;

/**
 * 一些按钮操作
 */
public class EbkOrderActionsFrameLayout extends FrameLayout {
    /**
     * Passed to every PatchProxy.proxy call in this class; when the returned result reports
     * isSupported, the method returns early (with result.result where it has a return value) and
     * skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Flex container holding the action buttons; its items are hidden at construction and hidden
     * and stripped of listeners on every bindData.
     */
    private FlexboxLayout operationLayout;

    /**
     * Accept and reject buttons for a new booking, shown in the general branch of bindData when
     * the list holds Confirm or Reject.
     */
    private View confirmButton;
    private View rejectButton;

    /**
     * Cancel-request buttons, plus gotItButton, which is shared by the phone, auto-confirm, credit
     * and choose-room cases; each case sets its own tag and listener on it.
     */
    private View confirmCancelButton;
    private View rejectCancelButton;
    private View changeBookingNoButton;
    private View gotItButton;

    /**
     * Shown only in the notifyType == 1 branch of bindData.
     */
    private View confirmModifyButton;
    private View rejectModifyButton;

    private View checkInButton;

    private View freeCancelButton;
    private View feeCancelButton;

    /**
     * Order last passed to bindData; read by every click handler, both dialogs and both network
     * requests.
     */
    private OrderListEntity orderEntity;

    public EbkOrderActionsFrameLayout(@NonNull Context context) {
        // Chains to the three-argument constructor with no attributes and a default style of 0.
        this(context, null);
    }

    public EbkOrderActionsFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout, looks up each button and starts with every action hidden, so the view
     * shows nothing until bindData decides what to display.
     */
    public EbkOrderActionsFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(3885);
        // Passing this as root attaches the inflated children to this FrameLayout, which the
        // findViewById calls below rely on.
        View.inflate(context, R.layout.order_actions_view, this);

        operationLayout = findViewById(R.id.orderOperation_flex);

        confirmButton = findViewById(R.id.orderConfirm_tv);
        rejectButton = findViewById(R.id.orderReject_tv);

        confirmCancelButton = findViewById(R.id.orderConfirmCancel_tv);
        rejectCancelButton = findViewById(R.id.orderRejectCancel_tv);
        changeBookingNoButton = findViewById(R.id.orderChangeBookingNo_tv);
        gotItButton = findViewById(R.id.orderGotIt_tv);

        confirmModifyButton = findViewById(R.id.orderConfirmModify_tv);
        rejectModifyButton = findViewById(R.id.orderRejectModify_tv);

        checkInButton = findViewById(R.id.orderActionCheckIn_tv);

        freeCancelButton = findViewById(R.id.orderFreeCancel_tv);
        // The two cancel buttons are cast to EbkNewButton to set localized labels, so the layout
        // must declare them as that type or construction throws ClassCastException.
        feeCancelButton = findViewById(R.id.orderFeeCancel_tv);
        ((EbkNewButton) freeCancelButton).setText(EbkSharkHelper.getNativeString("key.ebk.native.homePage.freeCancel", "免费取消"));
        ((EbkNewButton) feeCancelButton).setText(EbkSharkHelper.getNativeString("key.ebk.native.homePage.feeCancel", "收费取消"));

        // These four are hidden explicitly, and then every flex item is hidden by index from 0 to
        // getFlexItemCount() - 1.
        ViewUtils.setVisibility(confirmModifyButton, false);
        ViewUtils.setVisibility(rejectModifyButton, false);
        ViewUtils.setVisibility(checkInButton, false);
        ViewUtils.setVisibility(changeBookingNoButton, false);
        Stream.range(0, operationLayout.getFlexItemCount()).forEach(this::hideFlexItem);
        AppMethodBeat.o(3885);
    }

    /**
     * Shows the buttons for orderEntity and returns a pair: first, whether any action area is
     * shown; second, a tip string or null. The checks run in priority order and the first match
     * returns. That order is phone confirm, auto-confirm, modify notification, credit confirm,
     * choose room, then check-in. Only when none of them matches do the general buttons appear. A
     * null entity or an empty button list returns (false, null).
     */
    public Pair<Boolean, String> bindData(OrderListEntity orderEntity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{orderEntity}, this, changeQuickRedirect, false, 9215, new Class[]{OrderListEntity.class});
        if (result.isSupported) {
            return (Pair) result.result;
        }
        AppMethodBeat.i(3904);
        // Stored before any branch because the click handlers and dialogs read the field rather
        // than the argument.
        this.orderEntity = orderEntity;
        // Clears visibility and listeners of every flex item so a reused view keeps no button or
        // handler from the previously bound order.
        Stream.range(0, operationLayout.getFlexItemCount()).forEach(this::resetFlexItem);
        if (orderEntity != null && !orderEntity.getButtonList().isEmpty()) {
            // An order whose only action is ChangeBookingNo gets no buttons: for the list
            // [ChangeBookingNo] this returns (false, null) with everything still hidden from the
            // reset.
            if (orderEntity.getButtonList().size() == 1 && orderEntity.getButtonList().contains(OrderActionType.ChangeBookingNo)) {
                Pair<Boolean, String> booleanStringPair = Pair.create(false, null);
                AppMethodBeat.o(3904);
                return booleanStringPair;
            }
            // Phone confirmation needs both a non-blank confirmOtherWayType and Confirm in the
            // list. With the list [Confirm, Reject] and a blank confirmOtherWayType, this branch
            // is skipped and the later branches decide.
            if (!StringUtils.isNullOrWhiteSpace(orderEntity.confirmOtherWayType) && this.orderEntity.getButtonList().contains(OrderActionType.Confirm)) {//电话确认
                ViewUtils.setVisibility(gotItButton, true);
                ViewUtils.setTag(gotItButton, orderEntity.confirmOtherWayType);
                ViewUtils.setOnClickListener(gotItButton, v -> onPhoneConfirmClick(orderEntity, v));
                Pair<Boolean, String> booleanStringPair = Pair.create(true, ResourceUtilsKtKt.getStringEx(R.string.order_ActionTips_PhoneConfirm));
                AppMethodBeat.o(3904);
                return booleanStringPair;
            } else if (this.orderEntity.getButtonList().contains(OrderActionType.Confirm_AutoConfirmed)) {//自动确认
                ViewUtils.setVisibility(gotItButton, true);
                ViewUtils.setTag(gotItButton, OrderActionType.Confirm_AutoConfirmed);
                ViewUtils.setOnClickListener(gotItButton, this::onAutoConfirmClick);
                Pair<Boolean, String> booleanStringPair = Pair.create(true, ResourceUtilsKtKt.getStringEx(R.string.order_ActionTips_AutoConfirmed));
                AppMethodBeat.o(3904);
                return booleanStringPair;
            } else if (orderEntity.notifyType != null && orderEntity.notifyType == 1) {
                //修改订单一进来就是显示的修改相关的
                boolean show = false;
                // When notifyType is 1, Confirm and Reject in the list map to the accept-modify
                // and reject-modify buttons instead of the normal accept and reject. Example: the
                // list [Reject] shows only reject-modify and returns (true, null); a list with
                // neither returns (false, null).
                if (this.orderEntity.getButtonList().contains(OrderActionType.Confirm)) {//接受修改 && 是修改的订单
                    ViewUtils.setVisibility(confirmModifyButton, true);
                    ViewUtils.setOnClickListener(confirmModifyButton, v -> onAcceptModifyClick(orderEntity, v));
                    show = true;
                }
                if (this.orderEntity.getButtonList().contains(OrderActionType.Reject)) {
                    ViewUtils.setVisibility(rejectModifyButton, true);
                    ViewUtils.setOnClickListener(rejectModifyButton, v -> onRejectModifyClick(orderEntity, v));
                    show = true;
                }

                // The first value is true only if at least one modify button was made visible.
                Pair<Boolean, String> booleanStringPair = Pair.create(show, null);
                AppMethodBeat.o(3904);
                return booleanStringPair;
            } else if (this.orderEntity.getButtonList().contains(OrderActionType.Confirm_Credit)) {//信用卡确认
                ViewUtils.setVisibility(gotItButton, true);
                ViewUtils.setOnClickListener(gotItButton, this::onCreditConfirmClick);
                ViewUtils.setTag(gotItButton, OrderActionType.Confirm_Credit);
                Pair<Boolean, String> booleanStringPair = Pair.create(true, ResourceUtilsKtKt.getStringEx(R.string.order_ActionTips_Credit));
                AppMethodBeat.o(3904);
                return booleanStringPair;
            } else if (this.orderEntity.getButtonList().contains(OrderActionType.ConfirmOnlineChooseRoom)) {//两次选房
                ViewUtils.setVisibility(gotItButton, true);
                ViewUtils.setOnClickListener(gotItButton, this::onConfirmChooseRoomClick);
                ViewUtils.setTag(gotItButton, OrderActionType.ConfirmOnlineChooseRoom);
                // The tip is formatted with the order's roomNo as its argument.
                Pair<Boolean, String> booleanStringPair = Pair.create(true, ResourceUtilsKtKt.getStringEx(R.string.order_ActionTips_TwiceRooms, this.orderEntity.roomNo));
                AppMethodBeat.o(3904);
                return booleanStringPair;
            } else if (this.orderEntity.getButtonList().contains(OrderActionType.AuditCheckIn)) {//审核入住
                ViewUtils.setVisibility(checkInButton, true);
                ViewUtils.setOnClickListener(checkInButton, this::onCheckInClick);
                Pair<Boolean, String> booleanStringPair = Pair.create(true, null);
                AppMethodBeat.o(3904);
                return booleanStringPair;
            }
            // When both Fee_Cancel and Confirm_Cancel are present, Confirm_Cancel is removed from
            // the list returned by getButtonList and Free_Cancel is added. Example: [Fee_Cancel,
            // Confirm_Cancel] becomes [Fee_Cancel, Free_Cancel].
            if (this.orderEntity.getButtonList().contains(OrderActionType.Fee_Cancel) && this.orderEntity.getButtonList().contains(OrderActionType.Confirm_Cancel)) {
                //如果有处理费取消订单请求，不显示接受取消，改成免费取消
                this.orderEntity.getButtonList().remove(OrderActionType.Confirm_Cancel);
                this.orderEntity.getButtonList().add(OrderActionType.Free_Cancel);
            }
            // Each flag is read from getButtonList() after the swap above.
            boolean showReject = this.orderEntity.getButtonList().contains(OrderActionType.Reject);
            boolean showConfirm = this.orderEntity.getButtonList().contains(OrderActionType.Confirm);

            boolean showConfirmCancel = this.orderEntity.getButtonList().contains(OrderActionType.Confirm_Cancel);
            boolean showRejectCancel = this.orderEntity.getButtonList().contains(OrderActionType.Reject_Cancel);
            boolean showBookingNoCancel = this.orderEntity.getButtonList().contains(OrderActionType.ChangeBookingNo);
            boolean showFreeCancel = this.orderEntity.getButtonList().contains(OrderActionType.Free_Cancel);
            boolean showFeeCancel = this.orderEntity.getButtonList().contains(OrderActionType.Fee_Cancel);

            // Each listener is set whether or not its button is visible; a hidden button simply
            // cannot be clicked.
            ViewUtils.setVisibility(confirmButton, showConfirm);
            ViewUtils.setOnClickListener(confirmButton, this::onAcceptReservationClick);

            ViewUtils.setVisibility(rejectButton, showReject);
            ViewUtils.setOnClickListener(rejectButton, this::onRejectReservationClick);

            ViewUtils.setVisibility(confirmCancelButton, showConfirmCancel);
            ViewUtils.setOnClickListener(confirmCancelButton, this::onAcceptCancelClick);

            ViewUtils.setVisibility(rejectCancelButton, showRejectCancel);
            ViewUtils.setOnClickListener(rejectCancelButton, this::onRejectCancelClick);

            ViewUtils.setVisibility(freeCancelButton, showFreeCancel);
            ViewUtils.setOnClickListener(freeCancelButton, this::onFreeCancelClick);

            ViewUtils.setVisibility(feeCancelButton, showFeeCancel);
            ViewUtils.setOnClickListener(feeCancelButton, this::onFeeCancelClick);

            // This branch returns true regardless of which of the flags above turned out true.
            Pair<Boolean, String> booleanStringPair = Pair.create(true, null);
            AppMethodBeat.o(3904);
            return booleanStringPair;
        } else {
            // Reached for a null entity or an empty button list.
            Pair<Boolean, String> booleanStringPair = Pair.create(false, null);
            AppMethodBeat.o(3904);
            return booleanStringPair;
        }

    }

    /**
     * Logs the click, then loads the order detail and opens the processing screen in Confirm mode;
     * the home tracking event is sent right after the request is started, not after it returns.
     */
    private void onAcceptReservationClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9228, new Class[]{View.class}).isSupported) {
            return;
        }
        trackClick(R.string.click_order_list_operation_type_accept_reservation);

        fetchDetailAndOpenProcess(OrderActionType.Confirm, null);
        EbkAppGlobal.homeUbtClickNew("Card_Order_AcceptOrder");
    }

    /**
     * Same flow as accepting, but opens the processing screen in Reject mode.
     */
    private void onRejectReservationClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9227, new Class[]{View.class}).isSupported) {
            return;
        }
        trackClick(R.string.click_order_list_operation_type_reject_reservation);

        fetchDetailAndOpenProcess(OrderActionType.Reject, null);
        EbkAppGlobal.homeUbtClickNew("Card_Order_RefuseOrder");
    }

    /**
     * Asks for confirmation first; the cancellation is accepted only from the dialog's positive
     * button.
     */
    private void onAcceptCancelClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9226, new Class[]{View.class}).isSupported) {
            return;
        }
        trackClick(R.string.click_order_list_operation_type_accept_cancel);

        showConfirmCancelDialog();
        EbkAppGlobal.homeUbtClickNew("Card_Order_AcceptCancel");
    }

    /**
     * Refusing a cancellation goes through the processing screen in Reject_Cancel mode rather than
     * straight to a request.
     */
    private void onRejectCancelClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9225, new Class[]{View.class}).isSupported) {
            return;
        }
        trackClick(R.string.click_order_list_operation_type_reject_cancel);

        fetchDetailAndOpenProcess(OrderActionType.Reject_Cancel, null);
        EbkAppGlobal.homeUbtClickNew("Card_Order_RefuseCancel");
    }

    /**
     * 免费取消
     */
    private void onFreeCancelClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9224, new Class[]{View.class}).isSupported) {
            return;
        }
        // Uses the same dialog as accepting a cancellation, so confirming it sends the same Accept
        // request with refund set to true.
        showConfirmCancelDialog();
        EbkAppGlobal.homeUbtClickNew("Card_Order_FreeCancel");
    }

    /**
     * 收费取消
     */
    private void onFeeCancelClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9223, new Class[]{View.class}).isSupported) {
            return;
        }
        // Shows the fee dialog, whose positive button leads to operateOrder with refund set to
        // false.
        showFeeCancelDialog();
        EbkAppGlobal.homeUbtClickNew("Card_Order_ChargeCancel");
    }

    /**
     * Builds a confirmation dialog describing the fee-based cancellation. It does nothing when no
     * order is bound or when there is no live current activity.
     */
    private void showFeeCancelDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9218, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3945);
        FEbkBaseActivity activity = EbkAppGlobal.currAppActivity();
        if (orderEntity == null || activity == null || activity.isFinishingOrDestroyed()) {
            AppMethodBeat.o(3945);
            return;
        }
        EbkDialogCallBackContainer callBackContainer = new EbkDialogCallBackContainer();
        callBackContainer.positiveClickCallBack = this::acceptCancelWithFee;
        // The message is a localized string keyed by feeCancelTips, with the reason and the
        // percentage passed as arguments. Percent is scaled by 100 and truncated to int, so a
        // percent of 0.5 becomes "50%". The message reads overTimeCancelInfo, so that object must
        // be present on the bound order.
        String msg = EbkSharkHelper.getNativeString("key.ebk.native.homePage.feeCancelTips",
                "客人因为" + orderEntity.overTimeCancelInfo.reason
                        + "，无法入住，申请取消订单。客人愿意赔偿折后订单金额的"
                        + (int) (orderEntity.overTimeCancelInfo.percent * 100.0) + "%，作为违约金。",
                new Object[]{orderEntity.overTimeCancelInfo.reason,
                        (int) (orderEntity.overTimeCancelInfo.percent * 100.0) + "%"});

        // Confirming with the positive button runs acceptCancelWithFee; the remaining localized
        // strings supply the negative label, positive label, title and message.
        activity.showDialog(callBackContainer, EbkDialogType.EXCUTE,
                "EbkOrderActionsConfirmCancelDialog",
                EbkSharkHelper.getNativeString("key.ebk.native.homePage.think", "再想想"),
                EbkSharkHelper.getNativeString("key.ebk.native.homePage.confirmFee", "确认收费"),
                EbkSharkHelper.getNativeString("key.ebk.native.homePage.feeCancel", "收费取消"),
                msg);
        AppMethodBeat.o(3945);
    }

    /**
     * Shows a plain confirmation dialog for accepting a cancellation, guarded the same way as the
     * fee dialog, and calls acceptCancel when confirmed.
     */
    private void showConfirmCancelDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9217, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(3930);
        FEbkBaseActivity activity = EbkAppGlobal.currAppActivity();
        if (orderEntity == null || activity == null || activity.isFinishingOrDestroyed()) {
            AppMethodBeat.o(3930);
            return;
        }
        EbkDialogCallBackContainer callBackContainer = new EbkDialogCallBackContainer();
        callBackContainer.positiveClickCallBack = this::acceptCancel;

        // The button labels come from the generic cancel and ok strings of another R class, and
        // the title is null.
        activity.showDialog(callBackContainer, EbkDialogType.EXCUTE,
                "EbkOrderActionsConfirmCancelDialog",
                getContext().getString(ctrip.android.ai.R.string.cancel),
                getContext().getString(ctrip.android.ai.R.string.ok),
                null,
                getContext().getString(R.string.orderDetail_ConfirmCancel_Info));
        AppMethodBeat.o(3930);
    }

    /**
     * 点击确认收款
     */
    private void onCreditConfirmClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9231, new Class[]{View.class}).isSupported) {
            return;
        }
        trackClick(R.string.click_order_list_operation_type_got);

        // The order id is parsed to a Long before being passed along with the hotel and form id.
        EbkOrderFactory.orderActionForConfirmCredit(orderEntity.hotel,
                NumberUtils.parseLongObj(orderEntity.orderId), orderEntity.formId);
        EbkAppGlobal.homeUbtClickNew("Card_Order_Gotit");
    }

    /**
     * 点击两次选房的知道了按钮
     */
    private void onConfirmChooseRoomClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9230, new Class[]{View.class}).isSupported) {
            return;
        }
        trackClick(R.string.click_order_list_operation_type_got);

        // Acknowledges the choose-room notice with the room number and the parsed order id.
        EbkOrderFactory.orderActionForConfirmOnlineChooseRoom(orderEntity.roomNo,
                NumberUtils.parseLongObj(orderEntity.orderId));
        EbkAppGlobal.homeUbtClickNew("Card_Order_Gotit");
    }

    private void onCheckInClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9229, new Class[]{View.class}).isSupported) {
            return;
        }
        // isPP picks the payment mode sent: "PP" when true, "FG" when false or null.
        EbkOrderFactory.orderActionForCheckIn(orderEntity.orderId, Boolean.TRUE.equals(orderEntity.isPP) ? "PP" : "FG");
    }

    /**
     * Takes data from the click lambda but still reads formId and orderId from the orderEntity
     * field; data supplies only sourceType.
     */
    private void onAcceptModifyClick(OrderListEntity data, View view) {
        if (PatchProxy.proxy(new Object[]{data, view}, this, changeQuickRedirect, false, 9233, new Class[]{OrderListEntity.class, View.class}).isSupported) {
            return;
        }
        trackClick(R.string.click_order_list_operation_type_accept_modify);
        EbkOrderFactory.orderActionForConfirmNotifyTypeModify(orderEntity.formId, data.sourceType,
                orderEntity.orderId);
        EbkAppGlobal.homeUbtClickNew("Card_Order_AcceptEdit");
    }

    /**
     * Passes null as the third argument and takes sourceType from the lambda's data.
     */
    private void onRejectModifyClick(OrderListEntity data, View view) {
        if (PatchProxy.proxy(new Object[]{data, view}, this, changeQuickRedirect, false, 9232, new Class[]{OrderListEntity.class, View.class}).isSupported) {
            return;
        }
        trackClick(R.string.click_order_list_operation_type_reject_modify);
        EbkOrderFactory.orderActionForRejectNotifyTypeModify(orderEntity.formId, orderEntity.hotel, null, data.sourceType);
        EbkAppGlobal.homeUbtClickNew("Card_Order_RefuseEdit");
    }

    /**
     * Acknowledges an auto-confirmed order by form id and order id.
     */
    private void onAutoConfirmClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9234, new Class[]{View.class}).isSupported) {
            return;
        }
        trackClick(R.string.click_order_list_operation_type_got);
        EbkOrderFactory.orderActionForAutoConfirmed(orderEntity.formId, orderEntity.orderId);
        EbkAppGlobal.homeUbtClickNew("Card_Order_Gotit");
    }


    /**
     * Acknowledges a phone-confirmed order using the field's formId and the lambda data's
     * sourceType and orderId.
     */
    private void onPhoneConfirmClick(OrderListEntity data, View view) {
        if (PatchProxy.proxy(new Object[]{data, view}, this, changeQuickRedirect, false, 9235, new Class[]{OrderListEntity.class, View.class}).isSupported) {
            return;
        }
        trackClick(R.string.click_order_list_operation_type_got);
        EbkOrderFactory.orderActionForConfirmPhone(orderEntity.formId, data.sourceType, data.orderId);
        EbkAppGlobal.homeUbtClickNew("Card_Order_Gotit");
    }

    /**
     * Positive action of the plain cancel dialog: accepts the cancellation with refund set to
     * true.
     */
    private void acceptCancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9222, new Class[0]).isSupported) {
            return;
        }
        operateOrder(OrderProcessEnum.Accept, true);
    }

    /**
     * Positive action of the fee dialog: accepts the cancellation with refund set to false, which
     * makes operateOrder set newRefuseType.
     */
    private void acceptCancelWithFee() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9221, new Class[0]).isSupported) {
            return;
        }
        operateOrder(OrderProcessEnum.Accept, false);
    }

    /**
     * Sends an order-operate request for the bound order and, on success, notifies the rest of the
     * app. Nothing is sent when no order is bound or when there is no live activity to send from.
     */
    private void operateOrder(OrderProcessEnum processType, boolean refund) {
        if (PatchProxy.proxy(new Object[]{processType, new Byte(refund ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9219, new Class[]{OrderProcessEnum.class, boolean.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3957);
        if (orderEntity == null) {
            AppMethodBeat.o(3957);
            return;
        }
        EbkBaseActivity activity = EbkAppGlobal.currAppActivity();
        OrderOperateRequest request = new OrderOperateRequest();
        request.formID = orderEntity.formId;
        request.processType = processType;
        request.orderConfirm = new OrderConfirmEntity();
        // newRefuseType is set to 8 only on the fee path; the refund path leaves the new
        // OrderConfirmEntity with its defaults.
        if (!refund) {
            request.orderConfirm.newRefuseType = 8;
        }
        request.orderSourceType = orderEntity.sourceType;
        // The request is built first, but sending is skipped if the activity is gone or finishing.
        if (activity == null || activity.isFinishingOrDestroyed()) {
            AppMethodBeat.o(3957);
            return;
        }
        EbkSender.sendOrderOperateService(activity, request, new EbkSenderCallback() {
            @Override
            public boolean onSuccess(Context context, @NonNull IRetResponse response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect, false, 9243, new Class[]{Context.class, IRetResponse.class});
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // The untyped callback forwards to the typed overload, so the service must deliver
                // an EbkBaseResponse or the cast throws.
                return onSuccess(context, (EbkBaseResponse) response);
            }

            public boolean onSuccess(Context context, @NonNull EbkBaseResponse response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect, false, 9241, new Class[]{Context.class, EbkBaseResponse.class});
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                AppMethodBeat.i(3857);
                // Skips the broadcasts if the activity finished while the request was in flight.
                if (activity.isFinishingOrDestroyed()) {
                    AppMethodBeat.o(3857);
                    return false;
                }
                // Posts an order-changed event, then an event asking the to-do list to drop the
                // entry for this order.
                EbkEventBus.post(new EbkOrderEvent(), 500L);
                //通知代办删除
                EbkRemoveToDoItemEvent removeEvent = new EbkRemoveToDoItemEvent();
                // Reads the orderEntity field when the response arrives, not when the request was
                // built.
                removeEvent.todoId = EbkOrderActionsFrameLayout.this.orderEntity.orderId;
                EbkEventBus.post(removeEvent);
                AppMethodBeat.o(3857);
                return false;
            }

            @Override
            public boolean onComplete(Context context) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 9242, new Class[]{Context.class});
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                AppMethodBeat.i(3863);
                // Adds nothing beyond the PatchProxy check and the trace markers; otherwise the
                // base class's completion result is returned unchanged.
                boolean onComplete = super.onComplete(context);
                AppMethodBeat.o(3863);
                return onComplete;
            }
        });
        AppMethodBeat.o(3957);
    }

    /**
     * Sends a click tracking event for the given string resource id, passing true as the second
     * argument.
     */
    private void trackClick(int strResId) {
        if (PatchProxy.proxy(new Object[]{new Integer(strResId)}, this, changeQuickRedirect, false, 9220, new Class[]{int.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3962);
        EbkAppGlobal.ubtTriggerClick(strResId, true);
        AppMethodBeat.o(3962);
    }

    /**
     * 获取订单详情后打开订单处理界面
     */
    private void fetchDetailAndOpenProcess(@NonNull OrderActionType actionType, String failedMessage) {
        if (PatchProxy.proxy(new Object[]{actionType, failedMessage}, this, changeQuickRedirect, false, 9216, new Class[]{OrderActionType.class, String.class}).isSupported) {
            return;
        }
        // Loads the full detail of the bound order, then opens the processing screen for
        // actionType. Does nothing if no order is bound.
        AppMethodBeat.i(3920);
        if (orderEntity == null) {
            AppMethodBeat.o(3920);
            return;
        }
        // formId is copied to a local so the callback opens the screen for the order that was
        // requested.
        long formId = orderEntity.formId;
        Context context = EbkAppGlobal.currAppActivity();
        GetOrderDetailRequest request = new GetOrderDetailRequest(formId, orderEntity.hotel);
        request.orderSourceType = orderEntity.sourceType;

        // Falls back to this view's own context when there is no current app activity.
        EbkSender.sendGetOrderDetailService(context == null ? getContext() : context,
                request,
                new EbkSenderCallback() {
                    @Override
                    public boolean onSuccess(Context context, @NonNull IRetResponse response) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect, false, 9240, new Class[]{Context.class, IRetResponse.class});
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        return onSuccess(context, (GetOrderDetailResponse) response);
                    }

                    public boolean onSuccess(Context context, @NonNull GetOrderDetailResponse response) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect, false, 9238, new Class[]{Context.class, GetOrderDetailResponse.class});
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        AppMethodBeat.i(3862);
                        // The request's source type is copied onto the returned detail, which is
                        // then handed to the processing screen; a null detail is passed on as
                        // null.
                        if (response.detail != null) {
                            response.detail.sourceType = request.orderSourceType;
                        }
                        EbkActivityFactory.openOrderProcessActivity(EbkAppGlobal.currentActivity(),
                                actionType,
                                formId,
                                response.detail);
                        AppMethodBeat.o(3862);
                        return false;
                    }

                    @Override
                    public boolean onFail(Context context, RetApiException exception) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, exception}, this, changeQuickRedirect, false, 9239, new Class[]{Context.class, RetApiException.class});
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        AppMethodBeat.i(3874);
                        // The custom failure text is set before delegating to the base handler;
                        // all callers here pass null.
                        customerFailedStr = failedMessage;
                        boolean onFail = super.onFail(context, exception);
                        AppMethodBeat.o(3874);
                        return onFail;
                    }
                });
        AppMethodBeat.o(3920);
    }

    /**
     * Used only by the constructor: hides one flex item by index without touching its listener.
     */
    private void hideFlexItem(Integer index) {
        if (PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 9237, new Class[]{Integer.class}).isSupported) {
            return;
        }
        ViewUtils.setVisibility(operationLayout.getFlexItemAt(index), false);
    }

    /**
     * Used by bindData: hides the item and removes its click listener, so a handler from an
     * earlier order cannot fire.
     */
    private void resetFlexItem(Integer index) {
        if (PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 9236, new Class[]{Integer.class}).isSupported) {
            return;
        }
        ViewUtils.setVisibility(operationLayout.getFlexItemAt(index), false);
        ViewUtils.setOnClickListener(operationLayout.getFlexItemAt(index), null);
    }

    private void reset() {
    }

}
