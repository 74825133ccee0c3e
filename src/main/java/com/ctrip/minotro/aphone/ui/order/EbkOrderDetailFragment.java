/*
 * Shows one hotel order's details and offers the order actions that apply to it. onViewCreated
 * hides the detail and action areas and calls loadService, which fetches the order through
 * EbkSender into the shared OrderDetailViewModel; its onComplete then calls refreshAllContent and
 * refreshActionButtons, and each section method fills its views from the model's detail and hides
 * what has nothing to show. Action buttons are built at runtime into actionView by
 * createActionButton. Their clicks either send an order action through EbkOrderFactory, open a
 * process screen through EbkActivityFactory or, for accepting a cancel, show a dialog whose
 * positive button sends the accept request. An EbkOrderEvent from the event bus reloads the order,
 * filtered by which activity hosts the fragment, and most methods first call PatchProxy.proxy and
 * return its result when it reports isSupported.
 */
package com.ctrip.minotro.aphone.ui.order;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.EbkOrderFactory;
import com.Hotel.MinoTro.sender.model.entity.order.EbkOrderSimpleModel;
import com.Hotel.MinoTro.sender.model.entity.order.InvoiceDailyInfo;
import com.Hotel.MinoTro.sender.model.entity.order.OptionalItem;
import com.Hotel.MinoTro.sender.model.entity.order.OrderActionType;
import com.Hotel.MinoTro.sender.model.entity.order.OrderDetailEntity;
import com.Hotel.MinoTro.sender.model.entity.order.OrderProcessEnum;
import com.Hotel.MinoTro.sender.model.entity.order.OrderRoomPriceV2;
import com.Hotel.MinoTro.sender.model.request.order.OrderOperateRequest;
import com.Hotel.MinoTro.sender.model.response.order.GetOrderDetailResponse;
import com.android.app.helper.RecyclerViewHelper;
import com.android.common.app.EbkBaseFragment;
import com.android.common.app.annotation.EbkAddTitleBar;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.app.annotation.EbkTitle;
import com.android.common.app.rx.bus.EbkEventBus;
import com.android.common.app.rx.bus.annotation.EbkUseRxBus;
import com.android.common.dialog.app.EbkHandleDialogFragmentEvent;
import com.android.common.dialog.model.EbkDialogType;
import com.android.common.utils.NumberUtils;
import com.android.common.utils.ResourceUtilsKtKt;
import com.android.common.utils.StringUtils;
import com.android.common.utils.collection.CollectionUtils;
import com.android.common.utils.time.TimeUtils;
import com.android.common.utils.view.TextViewSpanUtils;
import com.android.common.utils.view.ViewUtils;
import com.android.common.widget.NoScrollListView;
import com.annimon.stream.Stream;
import com.ctrip.minotro.aphone.manager.EbkActivityFactory;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.ui.order.adapter.SalesPromotionDetailRecyclerAdapter;
import com.ctrip.minotro.common.model.event.EbkOrderEvent;
import com.ctrip.minotro.common.model.view.EbkViewModel;
import com.ctrip.minotro.common.model.view.order.OrderDetailViewModel;
import com.minotro.common.widget.EbkDividerItemDecoration;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;

import common.android.sender.retrofit2.RetApiException;
import common.xrecyclerview.XRecyclerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the dialog event interface so that the confirm-cancel dialog opened by
 * onConfirmCancelClick reports its buttons back here, where onPositiveBtnClick tells dialogs apart
 * by their tag.
 */
@EbkAddTitleBar
@EbkContentViewRes(R.layout.order_fragment_detail)
@EbkTitle(R.string.order_detail_title)
@EbkUseRxBus
@Deprecated
public class EbkOrderDetailFragment extends EbkBaseFragment implements EbkHandleDialogFragmentEvent {
    /**
     * Static redirect handle given to the PatchProxy.proxy check at the top of the methods; when
     * that check reports isSupported, the method returns the proxied result and skips its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Top-level section containers. Each refresh method shows or hides its whole section, and
     * refreshConfirmInfo, refreshHintInfo and refreshRemarks show theirs only when at least one
     * direct child is still visible after the cells are updated.
     */
    @BindView(R.id.titleContentView)
    ViewGroup titleContentView;
    @BindView(R.id.detailContentView)
    ViewGroup detailContentView;
    @BindView(R.id.actionContentView)
    ViewGroup actionContentView;
    @BindView(R.id.confirmInfoContentView)
    ViewGroup confirmInfoContentView;
    @BindView(R.id.customerInfoContentView)
    ViewGroup customerInfoContentView;
    @BindView(R.id.roomPriceInfoContentView)
    ViewGroup roomPriceInfoContentView;
    @BindView(R.id.remarksInfoContentView)
    ViewGroup remarksInfoContentView;
    @BindView(R.id.hintInfoContentView)
    ViewGroup hintInfoContentView;

    /* 标题部分 */
    @BindView(R.id.hotelNameTv)
    AppCompatTextView hotelNameTv;
    /**
     * Filled by refreshTitle through setTagsForOrderDetail with the current detail and mode 1.
     */
    @BindView(R.id.orderTagView)
    EbkOrderTagsFrameLayout orderTagView;

    /* 顾客信息部分 */
    @BindView(R.id.orderDid_img)
    AppCompatImageView orderDidImg;
    @BindView(R.id.customerInfoLabelTv)
    AppCompatTextView customerInfoLabelTv;
    @BindView(R.id.customerInfoContentTv)
    AppCompatTextView customerInfoContentTv;
    @BindView(R.id.roomNameTv)
    AppCompatTextView roomNameTv;
    @BindView(R.id.roomCountTv)
    AppCompatTextView roomCountTv;
    @BindView(R.id.stayDateNumTv)
    AppCompatTextView stayDateNumTv;
    @BindView(R.id.checkInToOutTimeContentTv)
    AppCompatTextView checkInToOutTimeContentTv;
    /**
     * Hidden by refreshCustomerInfo when arrivalEarlyAndLatestTime is blank, so an empty arrival
     * window takes no space.
     */
    @BindView(R.id.achieveTimeContentView)
    View achieveTimeContentView;
    @BindView(R.id.achieveTimeContentTv)
    AppCompatTextView achieveTimeContentTv;
    @BindView(R.id.roomNoContentContentView)
    View roomNoContentContentView;
    @BindView(R.id.roomNoContentTv)
    TextView roomNoContentTv;

    /* 备注/要求部分 */
    @BindView(R.id.bedRemarksCellView)
    View bedRemarksCellView;
    @BindView(R.id.bedRemarksTv)
    AppCompatTextView bedRemarksTv;
    @BindView(R.id.commonRemarkCellView)
    View commonRemarkCellView;
    @BindView(R.id.commonRemarkTv)
    AppCompatTextView commonRemarkTv;
    @BindView(R.id.specialRequirementsCellView)
    View specialRequirementsCellView;
    @BindView(R.id.specialRequirementsTv)
    AppCompatTextView specialRequirementsTv;

    /* 发票部分 */
    @BindView(R.id.invoiceCellView)
    View invoiceCellView;
    @BindView(R.id.invoiceTv)
    AppCompatTextView invoiceTv;
    /**
     * Expand row for the daily invoice amounts; shown only when the daily list is non-empty, and
     * each tap calls toggleInvoiceList.
     */
    @BindView(R.id.invoiceDetailView)
    LinearLayout invoiceDetailView;
    @BindView(R.id.invoiceDetailImg)
    AppCompatImageView invoiceDetailImg;
    /**
     * Starts without an adapter; toggleInvoiceList creates one the first time the list is
     * expanded.
     */
    @BindView(R.id.invoiceListView)
    NoScrollListView invoiceListView;
    /* 要求部分 */
    @BindView(R.id.customerRequirementsCellView)
    View customerRequirementsCellView;
    @BindView(R.id.customerRequirementsTv)
    AppCompatTextView customerRequirementsTv;

    /* 提示信息部分 */
    @BindView(R.id.ctripHintCellView)
    View ctripHintCellView;
    @BindView(R.id.ctripHintTv)
    AppCompatTextView ctripHintTv;
    @BindView(R.id.supplierNameCellView)
    View supplierNameCellView;
    @BindView(R.id.supplierNameTv)
    AppCompatTextView supplierNameTv;
    @BindView(R.id.promotionInfoCellView)
    View promotionInfoCellView;
    @BindView(R.id.promotionInfoTv)
    AppCompatTextView promotionInfoTv;
    @BindView(R.id.cancelPolicyCellView)
    View cancelPolicyCellView;
    @BindView(R.id.cancelPolicyTv)
    AppCompatTextView cancelPolicyTv;
    /**
     * Replaces the plain cancel policy text when the detail carries a ladderDeductPolicy;
     * refreshCancelPolicy switches between the two.
     */
    @BindView(R.id.cancelPolicyRecyclerView)
    XRecyclerView cancelPolicyRecyclerView;
    @BindView(R.id.additionalServicesCellView)
    View additionalServicesCellView;
    @BindView(R.id.additionalServicesTv)
    AppCompatTextView additionalServicesTv;
    @BindView(R.id.giftBoxInfoCellView)
    View giftBoxInfoCellView;
    @BindView(R.id.giftBoxInfoTv)
    AppCompatTextView giftBoxInfoTv;

    /* 行动按钮部分 */
    @BindView(R.id.actionTips_tv)
    TextView actionTipsTv;
    @BindView(R.id.actionTopTips_tv)
    TextView actionTopTipsTv;
    /**
     * Receives the buttons made by createActionButton; each button gets width 0 and weight 1, so
     * two buttons split the row in halves and three in thirds.
     */
    @BindView(R.id.actionView)
    LinearLayoutCompat actionView;

    @BindView(R.id.bookingNoCellView)
    View bookingNoCellView;
    @BindView(R.id.bookingNoTv)
    AppCompatTextView bookingNoTv;
    @BindView(R.id.confirmResultCellView)
    View confirmResultCellView;
    @BindView(R.id.confirmResultTv)
    AppCompatTextView confirmResultTv;
    @BindView(R.id.confirmResultRemarksCellView)
    View confirmResultRemarksCellView;
    @BindView(R.id.confirmResultRemarksTv)
    AppCompatTextView confirmResultRemarksTv;
    @BindView(R.id.confirmByCellView)
    View confirmByCellView;
    @BindView(R.id.confirmByTv)
    AppCompatTextView confirmByTv;

    /* 其他订单 */
    @BindView(R.id.otherOrderDetailContentView)
    View otherOrderDetailContentView;

    @BindView(R.id.otherOrderDetailTv)
    AppCompatTextView otherOrderDetailTv;

    /* 支付方式 */
    @BindView(R.id.paymentMethodTv)
    AppCompatTextView paymentMethodTv;
    /* 促销费 */
    @BindView(R.id.paymentWayContentView)
    ViewGroup salesPromotionFeeCellView;
    @BindView(R.id.salesPromotionFeeLayout)
    LinearLayout salesPromotionFeeLayout;
    @BindView(R.id.originAmountTv)
    TextView salesPromotionFeeOriginAmountTv;
    @BindView(R.id.salesPromotionFeeDetailListView)
    XRecyclerView salesPromotionFeeDetailListView;
    @BindView(R.id.salesPromotionFeeDetailView)
    LinearLayout salesPromotionFeeDetailView;
    @BindView(R.id.detailsTv)
    TextView salesPromotionFeeDetailsTv;
    @BindView(R.id.salesPromotionFeeDetailImg)
    AppCompatImageView salesPromotionFeeDetailImg;
    /**
     * Promotion fee table; set to GONE when its adapter is first created and then flipped by
     * toggleSalesPromotionExcel.
     */
    @BindView(R.id.salesPromotionFeeDetailExcel)
    LinearLayout salesPromotionFeeExcel;

    /**
     * Header row of the promotion fee table whose type, sellGapPrice and gapPrice labels are
     * filled in refreshSalesPromotion.
     */
    @BindView(R.id.detailTitle)
    View detailTitleView;

    /**
     * Created once, when salesPromotionFeeDetailListView has no adapter yet.
     */
    private SalesPromotionDetailRecyclerAdapter salesPromotionAdapter;
    @BindView(R.id.orderHistoryContentView)
    View orderHistoryContentView;
    @BindView(R.id.orderHistoryRecyclerView)
    XRecyclerView orderHistoryRecyclerView;

    /**
     * Created on the first refreshOrderHistory that has entries; later refreshes call setData and
     * notifyDataSetChanged on the same instance.
     */
    private EbkOrderHistoryRecyclerAdapter orderHistoryAdapter;
    /**
     * Built in refreshRoomPrice when the order has more than one room price; holds every price
     * after the first.
     */
    private EbkOrderDetailRoomPriceRecyclerAdapter roomPriceAdapter;
    /**
     * Tag handed to showDialog by onConfirmCancelClick and matched in onPositiveBtnClick; any
     * other tag is ignored there.
     */
    private static final String CONFIRM_CANCEL_DIALOG_TAG = "EbkOrderDetail_Confirm_Cancel";
    /**
     * Created the first time a ladder deduct policy is shown, together with the list's header
     * view.
     */
    private EbkOrderLadderDeductPolicyRecyclerAdapter ladderDeductPolicyAdapter;

    /**
     * Sends the reject-modify action with the ids that came with the screen (formId4Extra,
     * hotelId4Extra) plus the full detail, after logging the click.
     */
    private void onRejectModifyClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11579, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        EbkAppGlobal.ubtTriggerClick(R.string.click_order_detail_operation_type_reject_modify);
        EbkOrderFactory.orderActionForRejectNotifyTypeModify(getDetailViewModel().formId4Extra, getDetailViewModel().hotelId4Extra, getDetailViewModel().getDetail(), null);
    }

    /**
     * Links a merged order. refOrderFormID > 0 means this order was merged into an older one and
     * takes precedence; otherwise refByOrderFormID > 0 points at the newer order. With
     * refOrderFormID 5 and refByOrderFormID 9 the old-order text is shown and otherFormId becomes
     * 5; with both at 0 or below the link is hidden.
     */
    private void refreshOtherOrderDetail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11560, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isFinishingOrDestroyed()) {
            return;
        }

        if (getDetailViewModel() == null || getDetailViewModel().detail == null) {
            ViewUtils.setVisibility(otherOrderDetailContentView, false);
            return;
        }

        // 非合併
        if (getDetailViewModel().getDetail().refByOrderFormID <= 0 && getDetailViewModel().getDetail().refOrderFormID <= 0) {
            ViewUtils.setVisibility(otherOrderDetailContentView, false);
            return;
        }

        // 被合併
        if (getDetailViewModel().getDetail().refOrderFormID > 0) {
            ViewUtils.setVisibility(otherOrderDetailContentView, true);
            getDetailViewModel().otherFormId = getDetailViewModel().getDetail().refOrderFormID; // 旧单
            String text = getString(R.string.order_detail_olddetail, String.valueOf(getDetailViewModel().getDetail().refOrderID));
            otherOrderDetailTv.setText(text);
        } else {
            getDetailViewModel().otherFormId = getDetailViewModel().getDetail().refByOrderFormID; // 新单
            String text = getString(R.string.order_detail_nextdetail, String.valueOf(getDetailViewModel().getDetail().refByOrderID));
            otherOrderDetailTv.setText(text);
        }
        ViewUtils.setVisibility(otherOrderDetailContentView, true);
    }

    /**
     * orderID is held as text, so it is parsed into a Long object before the credit confirmation
     * is sent along with hotel and form ids.
     */
    private void onConfirmCreditClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11578, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        EbkAppGlobal.ubtTriggerClick(R.string.click_order_detail_operation_type_got);
        EbkOrderFactory.orderActionForConfirmCredit(getDetailViewModel().detail.hotelID,
                NumberUtils.parseLongObj(getDetailViewModel().detail.orderID),
                getDetailViewModel().detail.formID);
    }

    /**
     * Sends the room number together with the parsed order id for the online room choice
     * confirmation.
     */
    private void onConfirmOnlineChooseRoomClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11577, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        EbkAppGlobal.ubtTriggerClick(R.string.click_order_detail_operation_type_got);
        EbkOrderFactory.orderActionForConfirmOnlineChooseRoom(getDetailViewModel().detail.roomNo,
                NumberUtils.parseLongObj(getDetailViewModel().detail.orderID));
    }


    /**
     * Passes the payment kind as the literal "PP" when isPP is set and "FG" otherwise.
     */
    private void onCheckInClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11576, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        EbkOrderFactory.orderActionForCheckIn(
                getDetailViewModel().getDetail().orderID,
                getDetailViewModel().getDetail().isPP ? "PP" : "FG");
    }


    /**
     * Accept, reject, reject-cancel and modify-booking-number clicks all open the same order
     * process screen; they differ only in the tracked click id and in the actionType they forward.
     */
    private void onAcceptReservationClick(OrderActionType actionType, View view) {
        if (PatchProxy.proxy(new Object[]{actionType, view}, this, changeQuickRedirect, false, 11575, new Class[]{OrderActionType.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        EbkAppGlobal.ubtTriggerClick(R.string.click_order_detail_operation_type_accept_reservation);
        EbkActivityFactory.openOrderProcessActivity(getActivity(), actionType, getDetailViewModel().formId, getDetailViewModel().getDetail());
    }

    private void onRejectReservationClick(OrderActionType actionType, View view) {
        if (PatchProxy.proxy(new Object[]{actionType, view}, this, changeQuickRedirect, false, 11574, new Class[]{OrderActionType.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        EbkAppGlobal.ubtTriggerClick(R.string.click_order_detail_operation_type_reject_reservation);
        EbkActivityFactory.openOrderProcessActivity(getActivity(), actionType, getDetailViewModel().formId, getDetailViewModel().getDetail());
    }

    /**
     * Sends nothing itself: it only shows a confirm dialog tagged CONFIRM_CANCEL_DIALOG_TAG, and
     * the request goes out from onPositiveBtnClick when the user confirms.
     */
    private void onConfirmCancelClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11573, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        EbkAppGlobal.ubtTriggerClick(R.string.click_order_detail_operation_type_accept_cancel);
        showDialog(EbkDialogType.EXCUTE,
                CONFIRM_CANCEL_DIALOG_TAG,
                getString(R.string.cancel),
                getString(ctrip.android.map.R.string.ok),
                null,
                getString(R.string.orderDetail_ConfirmCancel_Info));
    }

    @Override
    public void onNegativeBtnClick(String tag) {

    }

    /**
     * Accepts the guest's cancel request: builds an OrderOperateRequest for the current formId
     * with processType Accept and copies the auto-confirm and last-order flags from the detail.
     */
    @Override
    public void onPositiveBtnClick(String tag) {
        if (PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 11565, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (CONFIRM_CANCEL_DIALOG_TAG.equals(tag)) {
            OrderOperateRequest request = new OrderOperateRequest();
            request.formID = getDetailViewModel().formId;
            request.processType = OrderProcessEnum.Accept;
            request.getOrderConfirm().isAutoConfirm = getDetailViewModel().getDetail().isAutoConfirmed;
            request.getOrderConfirm().isLastOrder = getDetailViewModel().getDetail().isLastOrderConfirm;
            EbkSender.INSTANCE.sendOrderOperateService(getActivity(), request, new EbkSenderCallback<EbkBaseResponse>() {
                @Override
                public boolean onSuccess(Context context, @NonNull EbkBaseResponse response) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect, false, 11599, new Class[]{Context.class, EbkBaseResponse.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    // The reply can arrive after the fragment has gone; without this check the
                    // getActivity() calls below could fail.
                    if (isFinishingOrDestroyed()) {
                        return false;
                    }

                    // Posts the order event first so that other screens can reload, then returns
                    // RESULT_OK and closes the host activity.
                    EbkEventBus.post(new EbkOrderEvent(true));
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();

                    return false;
                }
            });
        }
    }

    private void onModifyBookingNoClick(OrderActionType actionType, View view) {
        if (PatchProxy.proxy(new Object[]{actionType, view}, this, changeQuickRedirect, false, 11571, new Class[]{OrderActionType.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        EbkAppGlobal.ubtTriggerClick(R.string.click_order_detail_operation_type_modify_reservation_number);
        EbkActivityFactory.openOrderProcessActivity(getActivity(), actionType, getDetailViewModel().formId, getDetailViewModel().getDetail());
    }

    /**
     * Maps one action type to one button. Reject and Reject_Cancel pass primary true, which
     * createActionButton draws on a white background; the other three use the colored background.
     * Types without a case add no button, so refreshActionButtons judges visibility by the
     * resulting child count.
     */
    private void addActionButtonForType(OrderActionType actionType) {
        if (PatchProxy.proxy(new Object[]{actionType}, this, changeQuickRedirect, false, 11570, new Class[]{OrderActionType.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (actionType) {
            case Confirm: //订单确认
                createActionButton(R.string.orderDetail_Confirm, false)
                        .setOnClickListener(v -> onAcceptReservationClick(actionType, v));
                break;

            case Reject: //订单拒绝
                createActionButton(R.string.orderDetail_Reject, true)
                        .setOnClickListener(v -> onRejectReservationClick(actionType, v));
                break;

            // Uses a method reference without the action type, because the cancel acceptance goes
            // through the confirm dialog instead of the process screen.
            case Confirm_Cancel: //接受取消
                createActionButton(R.string.orderDetail_ConfirmCancel, false)
                        .setOnClickListener(this::onConfirmCancelClick);
                break;

            case Reject_Cancel: //拒绝取消
                createActionButton(R.string.orderDetail_RejectCancel, true)
                        .setOnClickListener(v -> onRejectCancelClick(actionType, v));
                break;

            case ChangeBookingNo:
                createActionButton(R.string.orderDetail_ChangeBookingNo, false)
                        .setOnClickListener(v -> onModifyBookingNoClick(actionType, v));
                break;
        }
    }

    private void onRejectCancelClick(OrderActionType actionType, View view) {
        if (PatchProxy.proxy(new Object[]{actionType, view}, this, changeQuickRedirect, false, 11572, new Class[]{OrderActionType.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        EbkAppGlobal.ubtTriggerClick(R.string.click_order_detail_operation_type_reject_cancel);
        EbkActivityFactory.openOrderProcessActivity(getActivity(), actionType, getDetailViewModel().formId, getDetailViewModel().getDetail());
    }

    /**
     * Appends one add-on description, localized with isChinese and the unit labels, and a newline
     * after every item except the one at index size - 1; three items a, b, c give "a\nb\nc".
     */
    private void appendOptionalItem(String[] units, StringBuilder builder, int size, int index, OptionalItem item) {
        if (PatchProxy.proxy(new Object[]{units, builder, new Integer(size), new Integer(index), item}, this, changeQuickRedirect, false, 11586, new Class[]{String[].class, StringBuilder.class, int.class, int.class, OptionalItem.class}, Void.TYPE).isSupported) {
            return;
        }
        builder.append(item.getDesc(getApplicationContext(), getDetailViewModel().isChinese(), units));
        builder.append(index == size - 1 ? "" : "\n");
    }

    /**
     * Flips the daily invoice list and sets the arrow from the new state: visible shows the up
     * arrow, gone the down arrow. On the first expand it puts a label row of date and amount
     * strings at position 0 of the detail's own daily list, so row 0 is the header; because the
     * adapter is set right after, later toggles skip this insertion and the header is added only
     * once.
     */
    private void toggleInvoiceList(OrderDetailEntity model, View view) {
        if (PatchProxy.proxy(new Object[]{model, view}, this, changeQuickRedirect, false, 11585, new Class[]{OrderDetailEntity.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        invoiceListView.setVisibility(invoiceListView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        invoiceDetailImg.setImageResource(invoiceListView.getVisibility() == View.GONE ? R.mipmap.arrow_down : R.mipmap.arrow_up);
        if (invoiceListView.getVisibility() == View.VISIBLE && invoiceListView.getAdapter() == null) {
            try {
                InvoiceDailyInfo dailyInfo = new InvoiceDailyInfo();
                dailyInfo.date = getString(R.string.order_detail_invoice_item_date);
                dailyInfo.amount = getString(R.string.order_detail_invoice_item_amount);
                if (model.getInvoice().getDailyAmount().isEmpty()) {
                    model.getInvoice().getDailyAmount().add(dailyInfo);
                } else {
                    model.getInvoice().getDailyAmount().add(0, dailyInfo);
                }
            } catch (Exception e) {
                Logger.d(e);
            }
            // Resource id 0 is never inflated, because getView is overridden and inflates
            // invoice_item itself.
            invoiceListView.setAdapter(new ArrayAdapter(getActivity(), 0, model.getInvoice().getDailyAmount()) {
                public InvoiceDailyInfo getDailyInfo(int position) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 11596, new Class[]{int.class}, InvoiceDailyInfo.class);
                    if (result.isSupported) {
                        return (InvoiceDailyInfo) result.result;
                    }
                    // Calls super.getItem rather than this.getItem, which keeps getItem and
                    // getDailyInfo from calling each other without end.
                    return (InvoiceDailyInfo) super.getItem(position);
                }

                @Override
                public Object getItem(int position) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 11598, new Class[]{int.class}, Object.class);
                    if (result.isSupported) {
                        return result.result;
                    }
                    return getDailyInfo(position);
                }

                @NonNull
                @Override
                public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 11597, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
                    if (result.isSupported) {
                        return (View) result.result;
                    }
                    // Reuses a recycled row when there is one; a new row is stretched to the list
                    // width because inflating with attachToRoot false leaves the layout's own
                    // width in place.
                    if (convertView == null) {
                        convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.invoice_item, parent, false);
                        convertView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                        convertView.requestLayout();
                    }

                    TextView dateTv = (TextView) convertView.findViewById(R.id.date_tv);
                    TextView amountTv = (TextView) convertView.findViewById(R.id.amount_tv);

                    // Row 0 is the label row that toggleInvoiceList inserted, so it is drawn gray
                    // while the amount rows use the dark text color.
                    if (position == 0) { //头部
                        dateTv.setTextColor(ContextCompat.getColor(getApplicationContext(), com.ctrip.ebk.ui.R.color.textColorGray));
                        amountTv.setTextColor(ContextCompat.getColor(getApplicationContext(), com.ctrip.ebk.ui.R.color.textColorGray));
                    } else {
                        dateTv.setTextColor(ContextCompat.getColor(getApplicationContext(), com.ctrip.ebk.ui.R.color.black_333));
                        amountTv.setTextColor(ContextCompat.getColor(getApplicationContext(), com.ctrip.ebk.ui.R.color.black_333));
                    }

                    InvoiceDailyInfo item = getDailyInfo(position);
                    if (item != null) {
                        dateTv.setText(StringUtils.changeNull(item.date));
                        amountTv.setText(StringUtils.changeNull(item.amount));
                    }

                    return convertView;
                }
            });
        }
    }

    /**
     * Filter used by refreshConfirmInfo; the index always comes from a range below the container's
     * child count.
     */
    private boolean isConfirmInfoChildVisible(Integer index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 11584, new Class[]{Integer.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return confirmInfoContentView.getChildAt(index).getVisibility() == View.VISIBLE;
    }

    /**
     * Lookup used to map child indexes of the hint section to views before they are counted.
     */
    private View getHintInfoChild(Integer index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 11590, new Class[]{Integer.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return hintInfoContentView.getChildAt(index);
    }

    /**
     * Lookup used the same way for the remarks section.
     */
    private View getRemarksInfoChild(Integer index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 11592, new Class[]{Integer.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return remarksInfoContentView.getChildAt(index);
    }

    /**
     * Flips the promotion fee table and then reads its new state: visible gives the fold label and
     * up arrow, gone gives the unfold label and down arrow.
     */
    private void toggleSalesPromotionExcel(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11588, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        salesPromotionFeeExcel.setVisibility(salesPromotionFeeExcel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        salesPromotionFeeDetailsTv.setText(getString(salesPromotionFeeExcel.getVisibility() == View.VISIBLE ? R.string.orderDetail_promotionFee_detail_fold : R.string.orderDetail_promotionFee_detail_unfold));
        salesPromotionFeeDetailImg.setImageResource(salesPromotionFeeExcel.getVisibility() == View.VISIBLE ? R.mipmap.arrow_up : R.mipmap.arrow_down);
    }

    /**
     * Opens the history screen only for another form; tapping the entry for the order already
     * shown only records the click.
     */
    private void onOrderHistoryItemClick(View view, int position) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 11583, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        EbkAppGlobal.ubtTriggerClick(R.string.click_order_detail_history);
        EbkOrderSimpleModel simple = orderHistoryAdapter.getModelAt(position);
        if (simple == null) return;
        if (simple.formID != getDetailViewModel().detail.formID)
            EbkActivityFactory.openOrderDetailHistoryActivity(getActivity(), simple.formID, getDetailViewModel().hotelId4Extra, getDetailViewModel().channelType4Extra, simple.ctripSourceType);
    }


    /**
     * Rebuilds the action area from scratch. Everything is removed and hidden first, so repeated
     * calls never stack buttons and each early return leaves only what was added before it.
     * Priority runs: history orders get nothing, then phone confirmation, then auto-confirmed,
     * then the notifyType 1 modify flow, then credit, then online room choice, then check-in, and
     * only then one button per plain action.
     */
    private void refreshActionButtons() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11564, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isFinishingOrDestroyed()) {
            return;
        }

        ViewUtils.removeAllViews(actionView);
        ViewUtils.setVisibility(actionView, false);
        ViewUtils.setVisibility(actionTipsTv, false);
        ViewUtils.setVisibility(actionTopTipsTv, false);
        ViewUtils.setVisibility(actionContentView, false);

        if (getDetailViewModel().isHistoryOrder) {
            return;
        }

        if (getDetailViewModel().detail == null) {
            return;
        }

        // An action list that is null or holds only null entries gives no buttons.
        if (getDetailViewModel().detail.actions == null
                || CollectionUtils.cleanNull4List(getDetailViewModel().detail.actions).isEmpty()) {
            return;
        }

        // The "got it" branches add a tip and one button; createActionButton itself makes
        // actionView and actionContentView visible again.
        if (!StringUtils.isNullOrWhiteSpace(getDetailViewModel().detail.confirmOtherWayType)
                && getDetailViewModel().detail.actions.contains(OrderActionType.Confirm)) {
            ViewUtils.setVisibility(actionTipsTv, true);
            ViewUtils.setText(actionTipsTv, R.string.order_ActionTips_PhoneConfirm);
            createActionButton(R.string.order_Action_GotIt, false)
                    .setOnClickListener(this::onConfirmPhoneClick);
            return;
        } else if (getDetailViewModel().detail.actions.contains(OrderActionType.Confirm_AutoConfirmed)) {
            ViewUtils.setVisibility(actionTipsTv, true);
            ViewUtils.setText(actionTipsTv, R.string.order_ActionTips_AutoConfirmed);
            createActionButton(R.string.order_Action_GotIt, false)
                    .setOnClickListener(this::onAutoConfirmedClick);
            return;
        }

        /*
            变更确认流程
         */
        if (getDetailViewModel().detail.notifyType != null
                && getDetailViewModel().detail.notifyType == 1) {

            /*
                接受变更
             */
            boolean hasAction = false;
            if (getDetailViewModel().detail.actions.contains(OrderActionType.Confirm)) {
                hasAction = true;
                createActionButton(R.string.order_Action_ConfirmModify, false)
                        .setOnClickListener(this::onConfirmNotifyModifyClick);
            }
            /*
                拒绝变更
             */
            if (getDetailViewModel().detail.actions.contains(OrderActionType.Reject)) {
                hasAction = true;
                createActionButton(R.string.order_Action_RejectModify, true)
                        .setOnClickListener(this::onRejectModifyClick);
            }

            // The buttons are already visible through createActionButton; this block adds the top
            // tip and only when at least one of the two actions was present.
            if (hasAction) {
                ViewUtils.setVisibility(actionTopTipsTv, true);
                ViewUtils.setText(actionTopTipsTv, R.string.order_ActionTips_NotifyTypeModify);
                ViewUtils.setVisibility(actionContentView, true);
            }
            return;
        } else {

            // 有担保
            if (getDetailViewModel().detail.actions.contains(OrderActionType.Confirm_Credit)) {
                ViewUtils.setVisibility(actionTipsTv, true);
                ViewUtils.setText(actionTipsTv, R.string.order_ActionTips_Credit);
                createActionButton(R.string.order_Action_GotIt, false)
                        .setOnClickListener(this::onConfirmCreditClick);
                return;
            }
            // 双重房晚审
            if (getDetailViewModel().detail.actions.contains(OrderActionType.ConfirmOnlineChooseRoom)) {
                ViewUtils.setVisibility(actionTipsTv, true);
                ViewUtils.setText(actionTipsTv, ResourceUtilsKtKt.getStringEx(R.string.order_ActionTips_TwiceRooms, getDetailViewModel().detail.roomNo));
                createActionButton(R.string.order_Action_GotIt, false)
                        .setOnClickListener(this::onConfirmOnlineChooseRoomClick);
                return;
            }
            // Check-in shows its button without any tip text.
            if (getDetailViewModel().detail.actions.contains(OrderActionType.AuditCheckIn)) {
                createActionButton(R.string.order_Action_CheckIn, false).setOnClickListener(this::onCheckInClick);
                return;
            }
            //普通按钮

            Stream.of(getDetailViewModel().getDetail().actions)
                    .forEach(this::addActionButtonForType);

            // Types not handled in addActionButtonForType add nothing, so the row stays hidden
            // when no button resulted.
            ViewUtils.setVisibility(actionView, actionView.getChildCount() <= 0 ? false : true);
        }
    }

    /**
     * Joins the add-on services into one text, one per line, using the unit labels from the string
     * array; the cell is hidden when the list has no non-null item or the joined text is blank.
     */
    private void refreshAdditionalServices(OrderDetailEntity model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 11557, new Class[]{OrderDetailEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isFinishingOrDestroyed()) {
            return;
        }
        if (model == null
                || model.addOptionals == null
                || CollectionUtils.cleanNull4List(model.getAddOptionals()).isEmpty()) {
            ViewUtils.setVisibility(additionalServicesCellView, false);
            return;
        }
        int size = model.addOptionals.size();
        StringBuilder builder = new StringBuilder();
        String[] units = getResources().getStringArray(R.array.OrderDetail_AddOptionals_UnitType);
        Stream.of(model.addOptionals).filterNot(i -> i == null).forEachIndexed((index, item) ->
                appendOptionalItem(units, builder, size, index, item));
        ViewUtils.setText(additionalServicesTv, builder.toString());
        ViewUtils.setVisibility(additionalServicesCellView, !StringUtils.isNullOrWhiteSpace(builder.toString()));
    }

    /**
     * Builds one full-height button in actionView and returns it for the caller to attach a click
     * listener. primary true gives a white background with the white-button style; false gives the
     * colorPrimary background with the colored-button style.
     */
    private AppCompatTextView createActionButton(@StringRes int resId, boolean primary) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(resId), new Byte(primary ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11563, new Class[]{Integer.TYPE, Boolean.TYPE}, AppCompatTextView.class);
        if (result.isSupported) {
            return (AppCompatTextView) result.result;
        }
        AppCompatTextView actionButton = new AppCompatTextView(getApplicationContext());
        actionButton.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), primary ? android.R.color.white : R.color.colorPrimary));
        actionButton.setTextAppearance(getApplicationContext(), primary ? com.ctrip.ebk.ui.R.style.Button_Colored_White : com.ctrip.ebk.ui.R.style.ButtonBG_Colored_Primary);
        actionButton.setMinHeight(getResources().getDimensionPixelSize(com.ctrip.ebk.ui.R.dimen.buttonMineH));
        actionButton.setGravity(Gravity.CENTER);
        actionButton.setText(resId);
        // The button must be added before its layout params are read, because adding it to the
        // LinearLayoutCompat is what gives it LinearLayoutCompat.LayoutParams; the cast a few
        // lines down relies on that.
        ViewUtils.addView(actionView, actionButton);
        actionButton.getLayoutParams().width = 0;
        actionButton.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        ((LinearLayoutCompat.LayoutParams) actionButton.getLayoutParams()).weight = 1;
        actionButton.requestLayout();
        // Adding any button also shows the action row and its container, which
        // refreshActionButtons hid during its reset.
        ViewUtils.setVisibility(actionView, true);
        ViewUtils.setVisibility(actionContentView, true);
        return actionButton;
    }

    /**
     * Hides the invoice cell when there is no invoice, or when its info is blank and its daily
     * list is null or empty. The click listener is set again on every refresh so that it captures
     * the current model.
     */
    private void refreshInvoice(OrderDetailEntity model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 11558, new Class[]{OrderDetailEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isFinishingOrDestroyed()) {
            return;
        }
        if (model == null || model.invoice == null) {
            ViewUtils.setVisibility(invoiceCellView, false);
            return;
        }
        if (StringUtils.isNullOrWhiteSpace(model.invoice.info)
                && (model.invoice.dailyAmount == null
                || model.invoice.dailyAmount.isEmpty())) {
            ViewUtils.setVisibility(invoiceCellView, false);
            return;
        }
        ViewUtils.setText(invoiceTv, model.invoice.info);
        ViewUtils.setVisibility(invoiceDetailView, !model.getInvoice().getDailyAmount().isEmpty());
        invoiceDetailView.setOnClickListener(v -> toggleInvoiceList(model, v));
    }

    /**
     * Rebuilds the room price cell on every call: the container is emptied and the cell layout
     * inflated again. The first price becomes the summary text; any further prices go in a list
     * that a tap shows or hides. Three prices give a summary of price 0, a list with prices 1 and
     * 2 and a visible arrow; one price gives no arrow and no list.
     */
    private void refreshRoomPrice(OrderDetailEntity model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 11556, new Class[]{OrderDetailEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isFinishingOrDestroyed() || getView() == null) {
            return;
        }
        LinearLayoutCompat roomPriceContentView = getView().findViewById(R.id.roomPriceContentView);
        ViewUtils.removeAllViews(roomPriceContentView);

        View fixCellView = LayoutInflater.from(getActivity()).inflate(R.layout.order_detail_cell_more_layout, roomPriceContentView, false);
        ViewUtils.addView(roomPriceContentView, fixCellView);

        TextView titleTv = roomPriceContentView.findViewById(R.id.detailMoreLabelTv);
        ViewUtils.setText(titleTv, R.string.orderDetail_RoomPriceLabel);
        TextView descTv2 = roomPriceContentView.findViewById(R.id.detailMoreDescView);
        ViewUtils.setText(descTv2, R.string.orderDetail_RoomPrice_unfold);

        LinearLayoutCompat moreLayout = roomPriceContentView.findViewById(R.id.detailMoreTopLayout);
        AppCompatImageView arrowIv = roomPriceContentView.findViewById(R.id.detailMoreArrowImg);

        TextView descTv = roomPriceContentView.findViewById(R.id.detailMoreDescView);
        TextView titleTvOld = roomPriceContentView.findViewById(R.id.detailMoreTitleTv);
        XRecyclerView roomPriceRx = roomPriceContentView.findViewById(R.id.detailMoreRx);
        View contentView = roomPriceContentView.findViewById(R.id.detailMoreView);
        // The summary text is aligned left and takes the primary text color, so it reads as
        // content rather than as a label.
        if (descTv != null) {
            descTv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            descTv.setTextColor(ResourceUtilsKtKt.getColorEx(com.ctrip.ebk.ui.R.color.textColorPrimary));
        }

        ViewUtils.setVisibility(titleTvOld, false);

        ViewUtils.setVisibility(moreLayout, false);

        // With no non-null price, both the list and the content row stay hidden.
        if (model == null
                || CollectionUtils.cleanNull4List(model.getOrderRoomPrices()).isEmpty()) {
            ViewUtils.setVisibility(roomPriceRx, false);
            ViewUtils.setVisibility(contentView, false);
            return;
        }
        OrderRoomPriceV2 modelFirst = model.orderRoomPrices.get(0);
        // The first entry of the raw list can be null even when the list holds other prices; the
        // summary text is then left as set above.
        if (modelFirst != null) {
            ViewUtils.setText(descTv, modelFirst.getRoomPriceDesc(getApplicationContext(), model.showType, getDetailViewModel().defBreakfaskArr));
        }
        ViewUtils.setVisibility(contentView, true);

        // 多于一条房价时可展开查看其余房价
        ViewUtils.setVisibility(arrowIv, model.orderRoomPrices.size() > 1);
        if (model.orderRoomPrices.size() > 1) {
            // Because the cell is inflated anew on each call, its list view starts without an
            // adapter, and this setup, including the tap handler, is applied to the new views.
            if (roomPriceAdapter == null || roomPriceRx.getAdapter() == null) {
                // The extra prices start collapsed; only the summary is visible until the row is
                // tapped.
                ViewUtils.setVisibility(contentView, true);
                ViewUtils.setVisibility(roomPriceRx, false);
                EbkDividerItemDecoration itemDecoration = new EbkDividerItemDecoration(getActivity());
                itemDecoration.setRemoveBottomDivider(true);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                roomPriceRx.setLayoutManager(layoutManager);
                roomPriceRx.addItemDecoration(itemDecoration);
                roomPriceRx.setNestedScrollingEnabled(false);
                roomPriceRx.setPullRefreshEnabled(false);
                roomPriceRx.setLoadingMoreEnabled(false);
                roomPriceRx.setShowEmptyHint(false);
                roomPriceAdapter = new EbkOrderDetailRoomPriceRecyclerAdapter(getActivity(), model);
                // On first creation the adapter gets the prices after the first one, because the
                // first price is already shown in the summary text. Later refreshes pass the same
                // sub list.
                roomPriceAdapter.setData(model.orderRoomPrices.subList(1, model.orderRoomPrices.size()));
                roomPriceRx.setAdapter(roomPriceAdapter);
                ViewUtils.setOnClickListener(contentView, v -> {
                    if (PatchProxy.proxy(new Object[]{roomPriceRx, arrowIv, v}, null, changeQuickRedirect, true, 11587, new Class[]{XRecyclerView.class, AppCompatImageView.class, View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Flips the list and then sets the arrow from its new visibility.
                    ViewUtils.setVisibility(roomPriceRx, roomPriceRx.getVisibility() == View.VISIBLE ? false : true);
                    ViewUtils.setImageResource(arrowIv, roomPriceRx.getVisibility() == View.VISIBLE ? R.mipmap.arrow_up : R.mipmap.arrow_down);
                });
            } else {
                roomPriceAdapter.setData(model.orderRoomPrices.subList(1, model.orderRoomPrices.size()));
                roomPriceAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Checks in turn the view model, its detail, the host activity and the contact info, and
     * returns at the first one missing.
     */
    private void checkContactInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11568, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getDetailViewModel() == null) {
            return;
        }
        if (getDetailViewModel().detail == null) {
            return;
        }
        if (getBaseActivity() == null) {
            return;
        }
        if (getDetailViewModel().getDetail().contactInfo == null) {
            return;
        }
    }


    /**
     * Fills the confirmation cells; each one is shown only when its text is not blank. The status
     * cell is also hidden when orderStatus is 0 or 1, even if a status string exists, and the
     * whole section shows if any cell remains visible, so a booking number alone is enough.
     */
    private void refreshConfirmInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11559, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isFinishingOrDestroyed()) {
            return;
        }
        if (getDetailViewModel() == null || getDetailViewModel().detail == null) {
            ViewUtils.setVisibility(confirmInfoContentView, false);
            return;
        }

        OrderDetailEntity model = getDetailViewModel().getDetail();

        //确认信息部分
        ViewUtils.setText(confirmResultTv, EbkOrderFactory.getOrderStatusStr(getApplicationContext(), model.orderStatus));
        ViewUtils.setVisibility(confirmResultCellView, !StringUtils.isNullOrWhiteSpace(confirmResultTv.getText()));
        if (model.orderStatus == 0
                || model.orderStatus == 1) {
            ViewUtils.setVisibility(confirmResultCellView, false);
        }
        ViewUtils.setText(bookingNoTv, model.bookingNO);
        ViewUtils.setVisibility(bookingNoCellView, !StringUtils.isNullOrWhiteSpace(bookingNoTv.getText()));
        ViewUtils.setText(confirmResultRemarksTv, model.confirmremarks);
        ViewUtils.setVisibility(confirmResultRemarksCellView, !StringUtils.isNullOrWhiteSpace(confirmResultRemarksTv.getText()));
        ViewUtils.setText(confirmByTv, model.confirmName);
        ViewUtils.setVisibility(confirmByCellView, !StringUtils.isNullOrWhiteSpace(confirmByTv.getText()));
        if (Stream.range(0, confirmInfoContentView.getChildCount()).filter(this::isConfirmInfoChildVisible).count() > 0) {
            ViewUtils.setVisibility(confirmInfoContentView, true);
        } else {
            ViewUtils.setVisibility(confirmInfoContentView, false);
        }
    }


    /**
     * Redraws every section from the current detail in a fixed order, then reveals the detail
     * container that onViewCreated hid. Action buttons are not part of this; loadService's
     * onComplete calls refreshActionButtons separately.
     */
    private void refreshAllContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11549, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isFinishingOrDestroyed()) {
            return;
        }
        refreshTitle(); //标题部分
        refreshCustomerInfo(); //客人信息部分
        refreshPriceInfo();//房价信息部分
        refreshRemarks();
        refreshHintInfo();
        refreshConfirmInfo();
        refreshSalesPromotion();
        refreshOrderHistory();
        ViewUtils.setVisibility(detailContentView, View.VISIBLE);
    }

    /**
     * The contact icon's tap only runs checkContactInfo.
     */
    private void onOrderDidImgClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11593, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        checkContactInfo();
    }

    /**
     * Fills the guest block. The room name follows the language flag; in the quantity and nights
     * texts the first characters, as many as the number has, are colored orange, which expects the
     * format strings to start with that number, so a quantity of "12" colors characters 0 to 2.
     */
    private void refreshCustomerInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11551, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (isFinishingOrDestroyed()) {
            return;
        }

        if (getDetailViewModel() == null || getDetailViewModel().detail == null) {
            ViewUtils.setVisibility(customerInfoContentView, false);

            return;
        }

        OrderDetailEntity model = getDetailViewModel().getDetail();

        ViewUtils.setText(customerInfoContentTv, model.clientName);
        ViewUtils.setVisibility(orderDidImg, model.contactInfo != null && !StringUtils.isNullOrWhiteSpace(model.contactInfo.tel));
        roomNameTv.setText(getDetailViewModel().isChinese() ? model.roomName : model.roomEnName);
        String roomStr = StringUtils.isNullOrWhiteSpace(model.quantity) ? "" : getString(R.string.orderDetail_quantity, model.quantity);
        TextViewSpanUtils.foregroundColorForColorResources(roomCountTv, roomStr,
                new Pair<>(0, String.valueOf(model.quantity).length()),
                com.ctrip.ebk.ui.R.color.orange);

        // The nights and date range are written only when both dates are present; otherwise those
        // views keep their earlier text.
        if (!StringUtils.isNullOrWhiteSpace(model.arrival)
                && !StringUtils.isNullOrWhiteSpace(model.departure)) {
            // Nights are computed by TimeUtils from the two yyyy-MM-dd strings, with departure
            // passed before arrival.
            int nights = TimeUtils.computeDays(model.departure, model.arrival, "yyyy-MM-dd");
            String stayNightsStr = getString(R.string.orderDetail_Days, String.valueOf(nights));
            TextViewSpanUtils.foregroundColorForColorResources(stayDateNumTv, stayNightsStr,
                    new Pair<>(0, String.valueOf(nights).length()),
                    com.ctrip.ebk.ui.R.color.orange);
            String stayDateStr = getString(R.string.orderDetail_StayDate, StringUtils.changeNull(model.arrival), StringUtils.changeNull(model.departure));
            checkInToOutTimeContentTv.setText(stayDateStr);
        }

        achieveTimeContentTv.setText(StringUtils.changeNull(model.arrivalEarlyAndLatestTime));
        achieveTimeContentView.setVisibility(StringUtils.isNullOrWhiteSpace(model.arrivalEarlyAndLatestTime) ? View.GONE : View.VISIBLE);

        ViewUtils.setText(roomNoContentTv, model.roomNo);
        ViewUtils.setVisibility(roomNoContentContentView, !StringUtils.isNullOrWhiteSpace(model.roomNo));

        ViewUtils.setVisibility(customerInfoContentView, true);
    }

    /**
     * Fills the hint cells, showing each only when its text is not blank, with the promotion text
     * chosen by language.
     */
    private void refreshHintInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11554, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isFinishingOrDestroyed()) {
            return;
        }
        if (getDetailViewModel() == null || getDetailViewModel().detail == null) {
            ViewUtils.setVisibility(hintInfoContentView, false);
            return;
        }
        OrderDetailEntity model = getDetailViewModel().getDetail();
        ctripHintTv.setText(model.newCtripRemark);
        ctripHintCellView.setVisibility(StringUtils.isNullOrWhiteSpace(model.newCtripRemark) ? View.GONE : View.VISIBLE);
        supplierNameTv.setText(model.supplierName);
        supplierNameCellView.setVisibility(StringUtils.isNullOrWhiteSpace(model.supplierName) ? View.GONE : View.VISIBLE);
        promotionInfoTv.setText(getDetailViewModel().isChinese() ? model.promotionInfo : model.promotionInfoEn);
        promotionInfoCellView.setVisibility(StringUtils.isNullOrWhiteSpace(promotionInfoTv.getText()) ? View.GONE : View.VISIBLE);
        // Runs before the count below so that the cancel policy cell's visibility is counted in
        // deciding whether the section shows.
        refreshCancelPolicy(model);
        long hintCount = Stream.range(0, hintInfoContentView.getChildCount())
                .map(this::getHintInfoChild)
                .filter(v -> {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, null, changeQuickRedirect, true, 11589, new Class[]{View.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    return v != null && v.getVisibility() == View.VISIBLE;
                })
                .count();
        ViewUtils.setVisibility(hintInfoContentView, hintCount > 0);
    }

    /**
     * Sends the phone confirmation acknowledgement with the form id and the order id; the middle
     * argument is null.
     */
    private void onConfirmPhoneClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11582, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        EbkAppGlobal.ubtTriggerClick(R.string.click_order_detail_operation_type_got);
        EbkOrderFactory.orderActionForConfirmPhone(getDetailViewModel().detail.formID, null, getDetailViewModel().detail.orderID);
    }

    /**
     * Fills the remarks block. Overseas hotels hide the separate common and special remark cells
     * and show both in one requirements cell joined by a space, so "A" and "B" give "A B"; other
     * hotels show them in their own cells and hide the joined one.
     */
    private void refreshRemarks() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11553, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isFinishingOrDestroyed()) {
            return;
        }
        if (getDetailViewModel() == null || getDetailViewModel().detail == null) {
            ViewUtils.setVisibility(remarksInfoContentView, false);
            return;
        }
        OrderDetailEntity model = getDetailViewModel().getDetail();
        bedRemarksTv.setText(model.bedRemarks);
        bedRemarksCellView.setVisibility(StringUtils.isNullOrWhiteSpace(model.bedRemarks) ? View.GONE : View.VISIBLE);
        if (getDetailViewModel().isOverseasHotel()) {
            ViewUtils.setVisibility(commonRemarkCellView, false);
            ViewUtils.setVisibility(specialRequirementsCellView, false);
        } else {
            commonRemarkTv.setText(model.commonRemark);
            ViewUtils.setVisibility(commonRemarkCellView, !StringUtils.isNullOrWhiteSpace(commonRemarkTv.getText()));
            specialRequirementsTv.setText(model.remarks);
            ViewUtils.setVisibility(specialRequirementsCellView, !StringUtils.isNullOrWhiteSpace(specialRequirementsTv.getText()));
        }

        if (getDetailViewModel().isOverseasHotel()) {
            String commonStr = StringUtils.changeNullOrWhiteSpace(model.commonRemark);
            String remarksStr = (StringUtils.isNullOrWhiteSpace(commonStr)
                    ? ""
                    : (commonStr + " ")) + StringUtils.changeNullOrWhiteSpace(model.remarks);
            customerRequirementsTv.setText(remarksStr);
            ViewUtils.setVisibility(customerRequirementsCellView, !StringUtils.isNullOrWhiteSpace(customerRequirementsTv.getText()));
        } else {
            ViewUtils.setVisibility(customerRequirementsCellView, false);
        }

        // The invoice refresh runs before the count so that the invoice cell counts toward the
        // section's visibility.
        refreshInvoice(model);

        long remarksCount = Stream.range(0, remarksInfoContentView.getChildCount())
                .map(this::getRemarksInfoChild)
                .filter(v -> {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, null, changeQuickRedirect, true, 11591, new Class[]{View.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    return v != null && v.getVisibility() == View.VISIBLE;
                })
                .count();
        ViewUtils.setVisibility(remarksInfoContentView, remarksCount > 0);
    }

    /**
     * Builds the payment line and the list of character ranges drawn in orange. The payment type
     * is PP credit, PP, FG credit (only when not PP, credit and showType 3) or FG (only when
     * neither PP nor credit and showType is not 3); any other case leaves it empty and the line
     * has no text.
     */
    private void refreshPriceInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11552, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isFinishingOrDestroyed()) {
            return;
        }
        if (getDetailViewModel() == null || getDetailViewModel().detail == null) {
            ViewUtils.setVisibility(roomPriceInfoContentView, false);
            return;
        }
        OrderDetailEntity model = getDetailViewModel().getDetail();

        //房价
        refreshRoomPrice(model);

        //支付方式
        String currencyKey = EbkOrderFactory.getCurrency(model.currency);

        List<Pair<Integer, Integer>> ranges = new ArrayList<>();
        StringBuilder sbuilder = new StringBuilder();
        // All appends go through reference.get(), which returns sbuilder, so strb below is that
        // same builder.
        AtomicReference<StringBuilder> reference = new AtomicReference<>(sbuilder);

        // The add-on total comes as a pair: first is passed to formatterAmountForDecimal with the
        // amount, second is the amount itself, tested below for being above zero.
        Pair<String, BigDecimal> optionalModel = model.getAddOptionalTotalPrice();
        BigDecimal addAmountBig = optionalModel.second;
        String cashPledge = EbkOrderFactory.formatterAmount(getApplicationContext(), currencyKey, model.cashpledge);
        String amount = EbkOrderFactory.formatterAmountForDecimal(getApplicationContext(), optionalModel.first, optionalModel.second);
        boolean isPromotionExist = getDetailViewModel().getDetail().promotionList != null && !getDetailViewModel().getDetail().promotionList.isEmpty();
        String typeStr = "";
        // detailIsNull is set in loadService's onSuccess; when it is true no payment type is
        // chosen.
        if (!getDetailViewModel().detailIsNull) {
            if (model.isPP || model.isCreditOrder) {
                if (model.isPP) {
                    if (model.isCreditOrder) {
                        typeStr = getString(R.string.orderPayment_PPCredit);
                    } else {
                        typeStr = getString(R.string.orderPayment_PP);
                    }

                } else {
                    if (model.showType != null && model.showType == 3) {
                        typeStr = getString(R.string.orderPayment_FGCredit);
                    }
                }
            } else {
                if (!(model.showType != null && model.showType == 3)) {
                    typeStr = getString(R.string.orderPayment_FG);
                }
            }
        }

        // showType 3 lists total price and total cost; the cash pledge follows unless the order is
        // PP without credit, the add-on amount follows when above zero, and a second line gives
        // the original price and cost when promotions exist.
        if (!StringUtils.isNullOrWhiteSpace(typeStr) && model.showType != null && model.showType == 3) {
            String price = EbkOrderFactory.formatterAmount(getApplicationContext(), currencyKey, model.totalPrice);
            String cost = EbkOrderFactory.formatterAmount(getApplicationContext(), currencyKey, model.totalCost);
            String originPrice = EbkOrderFactory.formatterAmount(getApplicationContext(), currencyKey, model.originTotalPrice);
            String originCost = EbkOrderFactory.formatterAmount(getApplicationContext(), currencyKey, model.originTotalCost);
            reference.get().append(typeStr)
                    .append(", ").append(getString(R.string.orderDetail_TotalAmountPrice)).append(price)
                    .append(", ").append(getString(R.string.orderDetail_TotalAmountCost)).append(cost);

            boolean isCash = false;
            if (model.isPP && !model.isCreditOrder) {

            } else {
                reference.get().append(", ").append(getString(R.string.orderDetail_TotalAmountCashPledge)).append(cashPledge);
                isCash = true;
            }

            if (addAmountBig != null && addAmountBig.doubleValue() > 0d) {
                reference.get().append(", ").append(getString(R.string.orderDetail_TotalAmountExtraAmount)).append(amount);
            }
            if (isPromotionExist) {
                reference.get().append("\n").append(getString(R.string.orderDetail_OriAmountPriceCost_args, originPrice, originCost));
            }
            StringBuilder strb = reference.get();
            // Each amount is searched for from the end of the one before, so equal strings map to
            // their own places: if price and cost both format as "100.00", the cost range is the
            // second occurrence.
            Pair<Integer, Integer> priceRange = new Pair<>(strb.indexOf(price), strb.indexOf(price) + price.length());
            Pair<Integer, Integer> costRange = new Pair<>(strb.indexOf(cost, priceRange.second), strb.indexOf(cost, priceRange.second) + cost.length());
            Pair<Integer, Integer> cashPledgeRange;
            if (isCash) {
                cashPledgeRange = new Pair<>(strb.indexOf(cashPledge, costRange.second), strb.indexOf(cashPledge, costRange.second) + cashPledge.length());
            } else {
                // An absent cash pledge gets an empty range at the end of the cost, so the next
                // search still starts from the right place and the list keeps one entry per slot.
                cashPledgeRange = new Pair<>(costRange.second, costRange.second);
            }
            Pair<Integer, Integer> amountRange;
            if (addAmountBig != null && addAmountBig.doubleValue() > 0d) {
                amountRange = new Pair<>(strb.indexOf(amount, cashPledgeRange.second), strb.indexOf(amount, cashPledgeRange.second) + amount.length());
            } else {
                amountRange = new Pair<>(cashPledgeRange.second, cashPledgeRange.second);
            }

            Pair<Integer, Integer> oldPriceRange;
            Pair<Integer, Integer> oldCostRange;
            if (isPromotionExist) {
                oldPriceRange = new Pair<>(strb.indexOf(originPrice, amountRange.second), strb.indexOf(originPrice, amountRange.second) + originPrice.length());
                oldCostRange = new Pair<>(strb.indexOf(originCost, oldPriceRange.second), strb.indexOf(originCost, oldPriceRange.second) + originCost.length());
            } else {
                // Without promotions the original-amount ranges are (-1, -1) and take no part in
                // the coloring.
                oldPriceRange = new Pair<>(-1, -1);
                oldCostRange = new Pair<>(-1, -1);
            }

            ranges.add(priceRange);
            ranges.add(costRange);
            ranges.add(cashPledgeRange);
            ranges.add(amountRange);
            ranges.add(oldPriceRange);
            ranges.add(oldCostRange);
        } else if (!StringUtils.isNullOrWhiteSpace(typeStr)) {
            String totalAmount = EbkOrderFactory.formatterAmount(getApplicationContext(), currencyKey, model.amount);
            String originAmount = EbkOrderFactory.formatterAmount(getApplicationContext(), currencyKey, model.originAmount);
            reference.get().append(typeStr).append(", ").append(getString(R.string.orderDetail_TotalAmountRoomPrice)).append(totalAmount);
            boolean isCash = false;
            if (model.isPP && model.isCreditOrder) { //只有PP担保订单才有押金
                reference.get().append(", ").append(getString(R.string.orderDetail_TotalAmountCashPledge)).append(cashPledge);
                isCash = true;
            }
            if (addAmountBig != null && addAmountBig.doubleValue() > 0d) {
                reference.get().append(", ").append(getString(R.string.orderDetail_TotalAmountExtraAmount)).append(amount);
            }
            if (isPromotionExist) {
                reference.get().append("\n").append(getString(R.string.orderDetail_OriAmount_args, originAmount));
            }
            StringBuilder strb = reference.get();
            Pair<Integer, Integer> priceRange = new Pair<>(strb.indexOf(totalAmount), strb.indexOf(totalAmount) + totalAmount.length());
            Pair<Integer, Integer> cashPledgeRange;
            if (isCash) {
                cashPledgeRange = new Pair<>(strb.indexOf(cashPledge, priceRange.second), strb.indexOf(cashPledge, priceRange.second) + cashPledge.length());
            } else {
                cashPledgeRange = new Pair<>(priceRange.second, priceRange.second);
            }
            Pair<Integer, Integer> amountRange;
            if (addAmountBig != null && addAmountBig.doubleValue() > 0d) {
                amountRange = new Pair<>(strb.indexOf(amount, cashPledgeRange.second), strb.indexOf(amount, cashPledgeRange.second) + amount.length());
            } else {
                amountRange = new Pair<>(cashPledgeRange.second, cashPledgeRange.second);
            }
            Pair<Integer, Integer> oldPriceRange;
            if (isPromotionExist) {
                oldPriceRange = new Pair<>(strb.indexOf(originAmount, amountRange.second), strb.indexOf(originAmount, amountRange.second) + originAmount.length());
            } else {
                oldPriceRange = new Pair<>(-1, -1);
            }
            ranges.add(priceRange);
            ranges.add(cashPledgeRange);
            ranges.add(amountRange);
            ranges.add(oldPriceRange);
        }

        // When no payment type was chosen, this sets an empty text with an empty range list.
        TextViewSpanUtils.foregroundColorForColorResources(paymentMethodTv, reference.get().toString(), ranges, com.ctrip.ebk.ui.R.color.orange);
        giftBoxInfoTv.setText(model.giftInfo);
        giftBoxInfoCellView.setVisibility(StringUtils.isNullOrWhiteSpace(model.giftInfo) ? View.GONE : View.VISIBLE);
        refreshAdditionalServices(model);

        ViewUtils.setVisibility(roomPriceInfoContentView, true);
    }

    /**
     * Sends the auto-confirmed acknowledgement with the form id and order id.
     */
    private void onAutoConfirmedClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11581, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        EbkAppGlobal.ubtTriggerClick(R.string.click_order_detail_operation_type_got);
        EbkOrderFactory.orderActionForAutoConfirmed(getDetailViewModel().detail.formID, getDetailViewModel().detail.orderID);
    }

    /**
     * Shows the hotel name in the current language, hidden when blank, and passes the whole detail
     * to the tag view.
     */
    private void refreshTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11550, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isFinishingOrDestroyed()) {
            return;
        }
        if (getDetailViewModel() == null || getDetailViewModel().detail == null) {
            ViewUtils.setVisibility(titleContentView, false);
            return;
        }
        OrderDetailEntity model = getDetailViewModel().getDetail();
        hotelNameTv.setText(getDetailViewModel().isChinese() ? model.hotelName : model.hotelEnName);
        hotelNameTv.setVisibility(StringUtils.isNullOrWhiteSpace(hotelNameTv.getText()) ? View.GONE : View.VISIBLE);
        orderTagView.setTagsForOrderDetail(model, 1);
        ViewUtils.setVisibility(titleContentView, true);
    }

    /**
     * The base class receives the detail view model; getDetailViewModel never returns null on its
     * own path, so neither does this.
     */
    @Override
    public EbkViewModel getData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11569, new Class[0], EbkViewModel.class);
        if (result.isSupported) {
            return (EbkViewModel) result.result;
        }
        return getDetailViewModel();
    }

    /**
     * Fills the promotion fee block when the detail has a non-empty promotionList. The original
     * amount line is the label followed by the raw currency and originAmount values.
     */
    private void refreshSalesPromotion() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11555, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (isFinishingOrDestroyed()) {
            return;
        }
        if (getDetailViewModel() == null || getDetailViewModel().detail == null) {
            ViewUtils.setVisibility(salesPromotionFeeCellView, false);
            return;
        }

        if (getDetailViewModel().getDetail().promotionList == null || getDetailViewModel().getDetail().promotionList.size() <= 0) {
            ViewUtils.setVisibility(salesPromotionFeeLayout, false);
            return;
        }

        OrderDetailEntity model = getDetailViewModel().getDetail();

        //原价：
        ViewUtils.setText(salesPromotionFeeOriginAmountTv, this.getString(R.string.orderDetail_promotionFee_oriAmount) + getDetailViewModel().detail.currency + getDetailViewModel().detail.originAmount);
        ViewUtils.setVisibility(salesPromotionFeeDetailView, model.promotionList.size() > 0);
        ViewUtils.setVisibility(detailTitleView, model.promotionList.size() > 0);
        TextView type = (TextView) detailTitleView.findViewById(R.id.type);
        TextView sellGapPrice = (TextView) detailTitleView.findViewById(R.id.sellGapPrice);
        TextView gapPrice = (TextView) detailTitleView.findViewById(R.id.gapPrice);
        type.setText(R.string.orderDetail_promotionFee_type);
        // The sellGapPrice column label is set as soon as one promotion has a non-null
        // sellGapPrice; the loop stops at the first.
        for (int i = 0; i < model.promotionList.size(); i++) {
            if (model.promotionList.get(i).sellGapPrice != null) {
                sellGapPrice.setText(R.string.orderDetail_promotionFee_sellGapPrice);
                break;
            }
        }
        gapPrice.setText(R.string.orderDetail_promotionFee_gapPrice);

        // The list and its tap toggle are set up only while the view has no adapter; later calls
        // do not load a new promotion list into it.
        if (salesPromotionFeeDetailListView.getAdapter() == null) {
            salesPromotionAdapter = new SalesPromotionDetailRecyclerAdapter(getActivity());
            EbkDividerItemDecoration itemDecoration = new EbkDividerItemDecoration(getActivity());
            itemDecoration.setRemoveBottomDivider(true);
            RecyclerViewHelper.initRecyclerView4LinearLayout(getActivity(), -1, salesPromotionFeeDetailListView, false);
            salesPromotionFeeDetailListView.addItemDecoration(itemDecoration);
            salesPromotionFeeDetailListView.setNestedScrollingEnabled(false);
            salesPromotionFeeDetailListView.setAdapter(salesPromotionAdapter);
            salesPromotionFeeDetailListView.setLoadingMoreEnabled(false);
            salesPromotionAdapter.addAll(model.promotionList);
            salesPromotionAdapter.notifyDataSetChanged();
            salesPromotionFeeExcel.setVisibility(View.GONE);
            salesPromotionFeeDetailView.setOnClickListener(v -> toggleSalesPromotionExcel(v));
        }
    }

    /**
     * Sends the accept-modify action with the form id and the order id; the middle argument is
     * null.
     */
    private void onConfirmNotifyModifyClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11580, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        EbkAppGlobal.ubtTriggerClick(R.string.click_order_detail_operation_type_accept_modify);
        EbkOrderFactory.orderActionForConfirmNotifyTypeModify(getDetailViewModel().getDetail().formID, null, getDetailViewModel().getDetail().orderID);
    }

    /**
     * When the host is the order history activity a separate page code is reported; any other host
     * uses the base class's code.
     */
    @Override
    public String getPageCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11548, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (getActivity() instanceof EbkOrderDetailHistoryActivity) {
            return getString(R.string.page_EbkOrderDetailFragment_History);
        }
        return super.getPageCode();
    }

    /**
     * Hides the detail and action areas so that nothing stale shows before the first load, wires
     * the contact icon, then starts loading.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 11547, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        ViewUtils.setVisibility(detailContentView, View.GONE);
        ViewUtils.setVisibility(actionContentView, View.GONE);
        ViewUtils.setOnClickListener(orderDidImg, v -> onOrderDidImgClick(v));
        loadService(false);
    }

    /**
     * Loads the order detail once at a time: isLoading is set here and cleared only in onComplete,
     * so a call made while a request is running returns at once. onSuccess stores the detail,
     * detailIsNull and the formId; onComplete redraws all sections and buttons from whatever
     * detail the model holds.
     */
    @Override
    public void loadService(boolean isPullUp2Load) {
        if (PatchProxy.proxy(new Object[]{new Byte(isPullUp2Load ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11567, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.loadService(isPullUp2Load);
        if (isLoading()) {
            return;
        }
        isLoading = true;
        setLoadingContentViewsVisibility(true);
        EbkSender.INSTANCE.sendGetOrderDetailService(getApplicationContext(), getDetailViewModel().detailRequest,
                new EbkSenderCallback<GetOrderDetailResponse>(getActivity()) {

                    @Override
                    public boolean onSuccess(Context context, @NonNull GetOrderDetailResponse response) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect, false, 11601, new Class[]{Context.class, GetOrderDetailResponse.class}, Boolean.TYPE);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        if (isFinishingOrDestroyed()) {
                            return false;
                        }
                        // The detail is replaced even when the reply has none, and detailIsNull
                        // records that case for refreshPriceInfo.
                        getDetailViewModel().detail = response.detail;
                        getDetailViewModel().detailIsNull = response.detail == null;
                        if (response.detail != null) {
                            getDetailViewModel().formId = getDetailViewModel().getDetail().formID;
                        } else {
                            getDetailViewModel().getDetail();
                        }
                        return false;
                    }

                    @Override
                    public boolean onFail(Context context, RetApiException exception) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, exception}, this, changeQuickRedirect, false, 11602, new Class[]{Context.class, RetApiException.class}, Boolean.TYPE);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        if (isFinishingOrDestroyed()) {
                            return true;
                        }
                        // Puts the request's formID back to the last loaded formId, so a later
                        // load asks for the order being shown.
                        getDetailViewModel().detailRequest.formID = getDetailViewModel().formId;
                        return super.onFail(context, exception);

                    }

                    @Override
                    public boolean onComplete(Context context) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 11603, new Class[]{Context.class}, Boolean.TYPE);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        if (isFinishingOrDestroyed()) {
                            return false;
                        }
                        // Content is redrawn before the buttons; both read the detail that
                        // onSuccess stored.
                        refreshAllContent();
                        refreshActionButtons();
                        isLoading = false;
                        getDetailViewModel().setLoadingStatus(false);

                        setLoadingContentViewsVisibility(false, true);
                        return super.onComplete(context);
                    }
                });
    }

    @Subscribe
    @Keep
    public void onOrderEventBus(EbkOrderEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 11566, new Class[]{EbkOrderEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isFinishingOrDestroyed()) {
            return;
        }
        if (event == null || StringUtils.isNullOrWhiteSpace(event.tag)) {
            return;
        }

        if (getActivity() instanceof EbkOrderDetailActivity) {
            if (!event.reloadOrderDetail) return;
        }

        if (getActivity() instanceof EbkOrderDetailHistoryActivity) {
            if (!event.reloadOrderHistoryDetail) return;
        }

        loadService(false);
        // After a reload the host activity is marked RESULT_OK.
        getActivity().setResult(Activity.RESULT_OK);
    }


    /**
     * Sets the view model and the history flag; isHistoryOrder suppresses the action buttons and
     * the order history list.
     */
    public void setHistoryModel(OrderDetailViewModel model, boolean isHistoryOrder) {
        if (PatchProxy.proxy(new Object[]{model, new Byte(isHistoryOrder ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11545, new Class[]{OrderDetailViewModel.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        setData(model);
        getDetailViewModel().isHistoryOrder = isHistoryOrder;
    }

    /**
     * Returns the view model held by the base class or, when none is set, a new empty one, so
     * callers never get null; a new instance is made on every such call, so what is written to it
     * is not kept.
     */
    public OrderDetailViewModel getDetailViewModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11546, new Class[0], OrderDetailViewModel.class);
        if (result.isSupported) {
            return (OrderDetailViewModel) result.result;
        }
        OrderDetailViewModel model = (OrderDetailViewModel) super.getData();
        return model == null ? new OrderDetailViewModel() : model;
    }

    /**
     * Without a ladder policy the plain cancel text is shown and hidden when blank. With one, the
     * list replaces the text; its adapter and header are attached only the first time, and later
     * calls just reload the data, although the header view is inflated on every call.
     */
    public void refreshCancelPolicy(OrderDetailEntity model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 11562, new Class[]{OrderDetailEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isFinishingOrDestroyed()) {
            return;
        }
        if (model == null) {
            return;
        }

        if (model.ladderDeductPolicy == null) {
            cancelPolicyTv.setText(EbkOrderFactory.getCancelPolicyDesc(getDetailViewModel().isOverseasHotel(), model));
            cancelPolicyCellView.setVisibility(StringUtils.isNullOrWhiteSpace(cancelPolicyTv.getText()) ? View.GONE : View.VISIBLE);
            cancelPolicyRecyclerView.setVisibility(View.GONE);
            return;
        }

        //有阶梯扣款策略
        View header = LayoutInflater.from(getApplicationContext())
                .inflate(R.layout.order_recycle_ladder_deduct_header, null);
        cancelPolicyTv.setVisibility(View.GONE);
        cancelPolicyRecyclerView.setVisibility(View.VISIBLE);
        if (ladderDeductPolicyAdapter == null) {
            RecyclerViewHelper.initRecyclerView4LinearLayout(getApplicationContext(), cancelPolicyRecyclerView, false);
            cancelPolicyRecyclerView.addHeaderView(header);
            cancelPolicyRecyclerView.setNestedScrollingEnabled(false);
            cancelPolicyRecyclerView.setShowEmptyHint(false);
            cancelPolicyRecyclerView.setLoadingMoreEnabled(false);
            ladderDeductPolicyAdapter = new EbkOrderLadderDeductPolicyRecyclerAdapter(getApplicationContext());
            ladderDeductPolicyAdapter.setData(model.ladderDeductPolicy);
            cancelPolicyRecyclerView.setAdapter(ladderDeductPolicyAdapter);
        } else {
            ladderDeductPolicyAdapter.setData(model.ladderDeductPolicy);
            ladderDeductPolicyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the other orders linked to this one. The list is hidden for history orders or when it
     * has no non-null entry; the adapter is created once with the current formID and reused
     * afterwards.
     */
    public void refreshOrderHistory() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11561, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isFinishingOrDestroyed()) {
            return;
        }
        if (getDetailViewModel() == null
                || getDetailViewModel().isHistoryOrder
                || CollectionUtils.cleanNull4List(getDetailViewModel().getDetail().getHistorys()).isEmpty()) {
            ViewUtils.setVisibility(orderHistoryContentView, false);
            return;
        }

        if (orderHistoryAdapter == null) {
            RecyclerViewHelper.initRecyclerView4LinearLayout(getActivity(), -1, orderHistoryRecyclerView, false);
            orderHistoryRecyclerView.setNestedScrollingEnabled(false);
            orderHistoryRecyclerView.setShowEmptyHint(false);
            orderHistoryRecyclerView.setLoadingMoreEnabled(false);
            orderHistoryAdapter = new EbkOrderHistoryRecyclerAdapter(getActivity(), getDetailViewModel().getDetail().formID);
            orderHistoryAdapter.setData(getDetailViewModel().getDetail().getHistorys());
            orderHistoryRecyclerView.setAdapter(orderHistoryAdapter);
            orderHistoryAdapter.setOnRecyclerViewItemClickListener((v, position) -> onOrderHistoryItemClick(v, position));
        } else {
            orderHistoryAdapter.setData(getDetailViewModel().getDetail().getHistorys());
            orderHistoryAdapter.notifyDataSetChanged();
        }
        ViewUtils.setVisibility(orderHistoryContentView, true);
        // 在订单详情页面 会根据订单ID去查询订单日志显示 查询结果为1条且和本单ID相同时不显示
        if (orderHistoryAdapter.getItemCount() == 1) {
            // A single entry that is null also hides the section, just like one whose orderID
            // equals this order's parsed id.
            EbkOrderSimpleModel mo = orderHistoryAdapter.getModelAt(0);
            if (mo == null || mo.orderID == NumberUtils.parseLong(getDetailViewModel().getDetail().orderID)) {
                ViewUtils.setVisibility(orderHistoryContentView, false);
            }
        }
    }
}
