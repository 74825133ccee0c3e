/*
 * Feeds a ListView with hotel orders, with an optional title row on top. The title row is a null
 * placeholder at index 0 of orderList, and every read of that list has to allow for it. getView
 * inflates either the title layout or an order row, fills the row from an OrderInfo, and shows
 * only the action buttons the order allows. A button tap first logs a click event. Accept, reject
 * and reject-cancel then fetch the order detail and open the order-process screen, while
 * accept-cancel asks for confirmation, sends an accept request and triggers a reload of
 * OrderListActivity on success. Most methods open with a PatchProxy.proxy guard that returns the
 * patched result instead of running the body when it reports isSupported.
 */
package com.ctrip.minotro.aphone.ui.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.EbkOrderFactory;
import com.Hotel.MinoTro.sender.model.entity.order.OrderActionType;
import com.Hotel.MinoTro.sender.model.entity.order.OrderConfirmEntity;
import com.Hotel.MinoTro.sender.model.entity.order.OrderProcessEnum;
import com.Hotel.MinoTro.sender.model.request.order.GetOrderDetailRequest;
import com.Hotel.MinoTro.sender.model.request.order.OrderOperateRequest;
import com.Hotel.MinoTro.sender.model.response.order.GetOrderDetailResponse;
import com.android.app.permission.PermissionHelper;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.FEbkBaseActivity;
import com.android.common.app.rx.bus.EbkEventBus;
import com.android.common.dialog.EbkDialogHelper;
import com.android.common.dialog.app.EbkDialogCallBackContainer;
import com.android.common.dialog.model.EbkDialogType;
import com.android.common.model.exchangeModel.EbkDialogExchangeModel;
import com.android.common.utils.AppUtils;
import com.android.common.utils.ResourceUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.view.ViewUtils;
import com.ctrip.minotro.aphone.language.EbkLanguage;
import com.ctrip.minotro.aphone.manager.EbkActivityFactory;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.ui.order.OrderLabel;
import com.ctrip.minotro.aphone.ui.order.OrderListActivity;
import com.ctrip.minotro.aphone.ui.settlement.SettlementFactoryKt;
import com.ctrip.minotro.common.model.Hotel;
import com.ctrip.minotro.common.model.OrderInfo;
import com.ctrip.minotro.common.storage.Storage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;

import common.android.sender.retrofit2.RetApiException;
import common.android.sender.retrofit2.model.IRetResponse;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class OrderListAdapter extends BaseAdapter {

    /**
     * Static redirect handed to every PatchProxy.proxy guard in this class; the guard uses it to
     * decide whether a patched body runs instead of the code below it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used to inflate rows, resolve strings and format amounts; dialogs and requests use the
     * current app activity instead when one is available.
     */
    private EbkBaseActivity activity;
    // a null entry at position 0 stands for the header row
    private final List<OrderInfo> orderList = new ArrayList<>();
    /**
     * Created with default values in the constructor and never reassigned here; only getHotelTitle
     * reads it.
     */
    private final Hotel hotel;
    /**
     * The two view types must stay within 0 and getViewTypeCount() - 1, as the Android adapter
     * contract requires, so adding a type also means raising getViewTypeCount.
     */
    private final int itemViewType = 0;
    private final int titleViewType = 1;
    /**
     * Derived once at construction: true when no select-all setting is stored, or when the stored
     * value is true. Example: no setting gives true; a stored false gives false.
     */
    public final boolean selectAllHotels;
    /**
     * Decides whether a null placeholder is inserted when the list is empty or cleared, and is
     * read live by getItemViewType and isEmpty.
     */
    private boolean hasHeader = true;
    /**
     * Evaluated once per adapter, so a language change made later shows up only in a newly created
     * adapter.
     */
    private final boolean isEnglish = EbkLanguage.isEnglish(EbkAppGlobal.getApplicationContext());
    /**
     * Together with a non-blank name, decides whether the hotel name line is visible in each row.
     */
    private boolean showHotelDesc;

    /**
     * hasHeader is still true when the constructor runs, so a non-empty initial list always gets
     * the placeholder. An empty or null list leaves orderList empty until a later addOrders or
     * clearOrders call.
     */
    public OrderListAdapter(EbkBaseActivity activity,
                            List<OrderInfo> data, boolean supportSelectAllHotels) {
        this.activity = activity;
        this.showHotelDesc = supportSelectAllHotels;
        hotel = new Hotel();
        selectAllHotels = !Storage.hasSelectAllHotelsSetting(activity) || Storage.getSelectAllHotels(activity);
        addOrders(data);
    }

    /**
     * Returns without showing anything when there is no live foreground activity. Otherwise shows
     * a cancel/ok dialog whose positive button sends the accept request for formId.
     */
    private void showConfirmCancelDialog(final long formId) {
        if (PatchProxy.proxy(new Object[] { Long.valueOf(formId) }, this, changeQuickRedirect, false, 12317, new Class[] { Long.TYPE }, Void.TYPE).isSupported) {
            return;
        }
        FEbkBaseActivity context = EbkAppGlobal.currAppActivity();
        if (context == null || context.isFinishingOrDestroyed()) {
            return;
        }

        EbkDialogCallBackContainer container = new EbkDialogCallBackContainer();
        container.positiveClickCallBack = () -> onAcceptConfirmed(formId);
        context.showDialog(container, EbkDialogType.EXCUTE,
                "OrderListAdapterConfirmCancelDialog",
                activity.getString(R.string.cancel),
                activity.getString(ctrip.android.map.R.string.ok),
                null, activity.getString(R.string.orderDetail_ConfirmCancel_Info));
    }

    /**
     * Checks run in order: select-all mode first, then a missing hotel name, then a name with an
     * owner name, then a bare name. Example: with selectAllHotels false, HotelName "A" and
     * HotelBelongToName "B", the title is the order_hotel_select text for "A" followed by "(B)".
     */
    private String getHotelTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12307, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (selectAllHotels) {
            return activity.getString(R.string.order_hotel_selectall);
        } else if (hotel == null || TextUtils.isEmpty(hotel.HotelName)) {
            return activity.getString(R.string.order_hotel_selectall);
        } else if (!TextUtils.isEmpty(hotel.HotelBelongToName)) {
            return activity.getString(R.string.order_hotel_select, hotel.HotelName) +
                    "(" + hotel.HotelBelongToName + ")";
        } else {
            return activity.getString(R.string.order_hotel_swich, hotel.HotelName);
        }
    }

    /**
     * Caches the row's child views so that getView looks them up once per inflated row; it is
     * stored as the row view's tag.
     */
    public static class ViewHolder {

        public static ChangeQuickRedirect changeQuickRedirect;
        private TextView orderId;
        private TextView orderType;
        private TextView orderStatus;
        private TextView hotelName;
        private TextView quantity;
        private TextView roomName;
        private TextView arrivalDays;
        private TextView stayDate;
        private TextView totalAmount;
        private TextView clientName;
        private TextView remarks;
        private View didLayout;
        private ImageView didImage;
        private OrderLabel orderLabel;

        private View actionsLayout;
        private View confirmButton;
        private View rejectButton;
        private View confirmCancelButton;
        private View rejectCancelButton;

    }

    /**
     * Returns null only when given no view; getView then returns the row without binding any data.
     */
    private ViewHolder createViewHolder(View parentView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parentView}, this, changeQuickRedirect, false, 12319, new Class[]{View.class}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        if (parentView == null) {
            return null;
        }
        ViewHolder vh =  new ViewHolder();
        vh.orderId = parentView.findViewById(R.id.orderId_tv);
        vh.orderType = parentView.findViewById(R.id.orderType_tv);
        vh.orderStatus = parentView.findViewById(R.id.orderStatus_tv);
        vh.quantity = parentView.findViewById(R.id.quantity_tv);
        vh.roomName = parentView.findViewById(R.id.roomName_tv);
        vh.arrivalDays = parentView.findViewById(R.id.nights_tv);
        vh.stayDate = parentView.findViewById(R.id.arrivalTime_tv);
        vh.totalAmount = parentView.findViewById(R.id.totalAmount_tv);
        vh.remarks = parentView.findViewById(R.id.orderRemarks_tv);
        vh.clientName = parentView.findViewById(R.id.orderClientNameTv);
        vh.didLayout = parentView.findViewById(R.id.orderDid_ll);
        vh.didImage = parentView.findViewById(R.id.orderDid_img);
        vh.orderLabel = parentView.findViewById(R.id.order_label);
        vh.hotelName = parentView.findViewById(R.id.orderHotelName_tv);

        vh.actionsLayout = parentView.findViewById(R.id.orderActions_ll);
        vh.confirmButton = parentView.findViewById(R.id.orderConfirm_tv);
        vh.rejectButton = parentView.findViewById(R.id.orderReject_tv);
        vh.confirmCancelButton = parentView.findViewById(R.id.orderConfirmCancel_tv);
        vh.rejectCancelButton = parentView.findViewById(R.id.orderRejectCancel_tv);

        return vh;
    }

    /**
     * Reached only from the positive button of the accept-cancel dialog.
     */
    private void onAcceptConfirmed(long formId) {
        if (PatchProxy.proxy(new Object[] { Long.valueOf(formId) }, this, changeQuickRedirect, false, 12321, new Class[] { Long.TYPE }, Void.TYPE).isSupported) {
            return;
        }
        sendAcceptRequest(formId);
    }

    /**
     * Logs the click, then fetches the order detail before the Confirm process screen opens.
     */
    private void onAcceptClick(@NonNull OrderInfo order, View view) {
        if (PatchProxy.proxy(new Object[]{order, view}, this, changeQuickRedirect, false, 12329, new Class[]{OrderInfo.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        EbkAppGlobal.ubtTriggerClick(R.string.click_order_list_operation_type_accept_reservation);
        openOrderProcess(OrderActionType.Confirm, order.FormID, order.Hotel);
    }

    /**
     * Same flow as accepting, with the Reject action type.
     */
    private void onRejectClick(@NonNull OrderInfo order, View view) {
        if (PatchProxy.proxy(new Object[]{order, view}, this, changeQuickRedirect, false, 12328, new Class[]{OrderInfo.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        EbkAppGlobal.ubtTriggerClick(R.string.click_order_list_operation_type_reject_reservation);
        openOrderProcess(OrderActionType.Reject, order.FormID, order.Hotel);
    }


    /**
     * Unlike the other actions, no detail screen opens here; the user confirms in a dialog and the
     * accept request goes straight to the service.
     */
    private void onConfirmCancelClick(@NonNull OrderInfo order, View view) {
        if (PatchProxy.proxy(new Object[]{order, view}, this, changeQuickRedirect, false, 12327, new Class[]{OrderInfo.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        EbkAppGlobal.ubtTriggerClick(R.string.click_order_list_operation_type_accept_cancel);
        showConfirmCancelDialog(order.FormID);
    }

    /**
     * Opens the process screen with Reject_Cancel.
     */
    private void onRejectCancelClick(@NonNull OrderInfo order, View view) {
        if (PatchProxy.proxy(new Object[]{order, view}, this, changeQuickRedirect, false, 12326, new Class[]{OrderInfo.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        EbkAppGlobal.ubtTriggerClick(R.string.click_order_list_operation_type_reject_cancel);
        openOrderProcess(OrderActionType.Reject_Cancel, order.FormID, order.Hotel);
    }

    /**
     * The holder is passed in so that visibility is checked at tap time, not at bind time.
     */
    private void onPhoneClick(ViewHolder holder, @NonNull OrderInfo order, View view) {
        if (PatchProxy.proxy(new Object[]{holder, order, view}, this, changeQuickRedirect, false, 12322, new Class[]{ViewHolder.class, OrderInfo.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // didImage is hidden when the order has no Tel, so taps on an order without a number do
        // nothing.
        if (!ViewUtils.isShown(holder.didImage)) {
            return;
        }
        EbkAppGlobal.ubtTriggerClick(R.string.click_order_list_phone_entrance);
        // Tel and TelCaptcha are joined with a percent-encoded comma, and a percent-encoded hash
        // is appended; this string is what the dial helper receives.
        final String dialNumber = order.Tel + "%2C" + order.TelCaptcha + "%23";
        final EbkBaseActivity currentActivity = EbkAppGlobal.currAppActivity();
        if (currentActivity == null || currentActivity.isFinishingOrDestroyed()) {
            return;
        }
        EbkDialogExchangeModel.DialogExchangeModelBuilder b = new EbkDialogExchangeModel.DialogExchangeModelBuilder(EbkDialogType.EXCUTE, "CallDidDialog")
                .setPositiveText(ResourceUtils.getString(activity, R.string.call))
                .setSpaceable(false)
                .setDialogContext(currentActivity.getString(R.string.order_DidInfo, order.Tel, order.TelCaptcha, ""));
        EbkDialogCallBackContainer container = new EbkDialogCallBackContainer();
        container.positiveClickCallBack = () -> {
            if (PatchProxy.proxy(new Object[]{currentActivity, dialNumber}, null, changeQuickRedirect, true, 12324, new Class[]{EbkBaseActivity.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            EbkAppGlobal.ubtTriggerClick(R.string.click_order_list_phone_call);
            // Dialing waits on PermissionHelper for CALL_PHONE, so the dial view opens only
            // through that permission flow.
            PermissionHelper.startJobWithPermission(() -> {
                if (PatchProxy.proxy(new Object[]{currentActivity, dialNumber}, null, changeQuickRedirect, true, 12325, new Class[]{EbkBaseActivity.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppUtils.openDialView(currentActivity, dialNumber);
            }, "android.permission.CALL_PHONE");
        };
        // Cancelling the call dialog only logs a click event.
        container.negativeClickCallBack = () -> {
            if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12323, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            EbkAppGlobal.ubtTriggerClick(R.string.click_order_list_phone_cancel);
        };
        EbkDialogHelper.showDialogFragment(
                currentActivity.getSupportFragmentManager(),
                b.create(), container, null, currentActivity);
    }

    /**
     * Loads the order detail first, because the process screen needs response.detail. The request
     * uses the current activity when there is one and falls back to the adapter's activity.
     */
    private void openOrderProcess(OrderActionType actionType, long formId, Long hotelId) {
        if (PatchProxy.proxy(new Object[] { actionType, Long.valueOf(formId), hotelId }, this, changeQuickRedirect, false, 12316, new Class[] { OrderActionType.class, Long.TYPE, Long.class }, Void.TYPE).isSupported) {
            return;
        }
        EbkBaseActivity context = EbkAppGlobal.currAppActivity();
        GetOrderDetailRequest request = new GetOrderDetailRequest(formId, hotelId);
        EbkSender.INSTANCE.sendGetOrderDetailService(
                context != null ? context : activity,
                request,
                new EbkSenderCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public boolean onFail(Context context, RetApiException exception) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[] { context, exception }, this, changeQuickRedirect, false, 12331, new Class[] { Context.class, RetApiException.class }, Boolean.TYPE);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        // Failure handling is left to the base EbkSenderCallback.
                        return super.onFail(context, exception);
                    }

                    @Override
                    public boolean onSuccess(Context context, @NonNull IRetResponse iRetResponse) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[] { context, iRetResponse }, this, changeQuickRedirect, false, 12332, new Class[] { Context.class, IRetResponse.class }, Boolean.TYPE);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        // Casts to GetOrderDetailResponse; any other response type would throw
                        // ClassCastException here.
                        return onSuccess(context, (GetOrderDetailResponse) iRetResponse);
                    }

                    public boolean onSuccess(Context context, @NonNull GetOrderDetailResponse response) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[] { context, response }, this, changeQuickRedirect, false, 12330, new Class[] { Context.class, GetOrderDetailResponse.class }, Boolean.TYPE);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        // Opens the screen from EbkAppGlobal.currentActivity() at response time,
                        // which may differ from the activity that sent the request.
                        EbkActivityFactory.openOrderProcessActivity(EbkAppGlobal.currentActivity(), actionType, formId, response.detail);
                        return false;
                    }
                });
    }

    /**
     * Sends an Accept operation with an empty OrderConfirmEntity. Nothing is sent when there is no
     * live foreground activity, and nothing is reported back to the user in that case.
     */
    private void sendAcceptRequest(long formId) {
        if (PatchProxy.proxy(new Object[] { Long.valueOf(formId) }, this, changeQuickRedirect, false, 12318, new Class[] { Long.TYPE }, Void.TYPE).isSupported) {
            return;
        }
        EbkBaseActivity currentActivity = EbkAppGlobal.currAppActivity();
        OrderOperateRequest request = new OrderOperateRequest();
        request.formID = formId;
        request.processType = OrderProcessEnum.Accept;
        request.orderConfirm = new OrderConfirmEntity();
        if (currentActivity != null && !currentActivity.isFinishingOrDestroyed()) {
            EbkSender.INSTANCE.sendOrderOperateService(currentActivity, request, new EbkSenderCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onSuccess(Context context, @NonNull IRetResponse iRetResponse) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[] { context, iRetResponse }, this, changeQuickRedirect, false, 12334, new Class[] { Context.class, IRetResponse.class }, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    // Routes to the typed overload below; a response that is not an
                    // EbkBaseResponse would throw ClassCastException.
                    return onSuccess(context, (EbkBaseResponse) iRetResponse);
                }

                public boolean onSuccess(Context context, @NonNull EbkBaseResponse response) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect, false, 12333, new Class[]{Context.class, EbkBaseResponse.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    // The activity may have finished while the request was in flight; in that case
                    // the reload is skipped.
                    if (currentActivity.isFinishingOrDestroyed()) {
                        return false;
                    }
                    // Asks OrderListActivity to reload through the event bus, so the accepted
                    // order's new state comes from the server rather than from this adapter.
                    EbkEventBus.reLoadServiceBus(OrderListActivity.class);
                    return false;
                }
            });

        }
    }

    /**
     * Affects only later placeholder insertion and the live checks; a placeholder already at index
     * 0 stays, and turning the header off afterwards makes index 0 render as a blank order row.
     */
    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    /**
     * A null or empty list is ignored. The placeholder is added only when orderList is empty, so
     * later pages append without a second header. Example: [] plus [a, b] gives [null, a, b], then
     * adding [c] gives [null, a, b, c].
     */
    public void addOrders(List<OrderInfo> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 12308, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (list == null || list.isEmpty()) {
            return;
        }

        if (orderList.isEmpty() && hasHeader) {
            orderList.add(0, null);
        }
        orderList.addAll(list);
    }

    /**
     * With a header this leaves [null], so getCount returns 1 and isEmpty returns true.
     */
    public void clearOrders() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12309, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        orderList.clear();
        if (hasHeader) {
            orderList.add(0, null);
        }
    }

    /**
     * Never returns null: an out-of-range position and the placeholder both yield a new blank
     * OrderInfo. Example: with a header, getOrder(0) returns a blank object, while getOrder(1)
     * returns the first real order.
     */
    public OrderInfo getOrder(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { Integer.valueOf(position) }, this, changeQuickRedirect, false, 12311, new Class[] { Integer.TYPE }, OrderInfo.class);
        if (result.isSupported) {
            return (OrderInfo) result.result;
        }
        if (orderList == null || orderList.isEmpty() || position < 0 || position >= orderList.size()) {
            return new OrderInfo();
        }
        OrderInfo info = null;
        try {
            info = orderList.get(position);
        } catch (Exception e) {
            Logger.d(e);
        }
        return info == null ? new OrderInfo() : info;
    }

    /**
     * May return null, both for an empty list and for a list that holds only the placeholder.
     */
    public OrderInfo getLastOrder() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12312, new Class[0], OrderInfo.class);
        if (result.isSupported) {
            return (OrderInfo) result.result;
        }
        if (orderList == null || orderList.isEmpty()) {
            return null;
        }
        return orderList.get(orderList.size() - 1);
    }

    /**
     * Turns a missing last order into 0. Example: after clearOrders with a header, the list is
     * [null], getLastOrder returns null and this returns 0L.
     */
    public long getLastFormId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12313, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        }
        OrderInfo orderInfo = getLastOrder();
        if (orderInfo == null) {
            return 0L;
        }
        return orderInfo.FormID;
    }

    /**
     * The count includes the header placeholder, so one real order with a header gives 2.
     */
    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12310, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return orderList == null || orderList.isEmpty() ? 0 : orderList.size();
    }

    /**
     * Delegates to getOrder, so the header position yields a blank OrderInfo rather than null.
     */
    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { Integer.valueOf(position) }, this, changeQuickRedirect, false, 12320, new Class[] { Integer.TYPE }, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return getOrder(position);
    }

    /**
     * Ids are list positions, so they change whenever orders are added or cleared.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only position 0 is a header, and only while hasHeader is true.
     */
    @Override
    public int getItemViewType(int position) {
        return position == 0 && hasHeader ? titleViewType : itemViewType;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * The title row is inflated fresh on every call and is never reused. Order rows reuse
     * convertView only when its tag is a ViewHolder; anything else is replaced by a newly inflated
     * order_list_item.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { Integer.valueOf(position), convertView, parent }, this, changeQuickRedirect, false, 12315, new Class[] { Integer.TYPE, View.class, ViewGroup.class }, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }

        int viewType = getItemViewType(position);
        if (viewType == titleViewType) {
            View itemView = LayoutInflater.from(activity).inflate(
                    R.layout.order_list_item_toptitle, parent, false);
            TextView titleTv = itemView.findViewById(R.id.iv_order_topTitle);
            titleTv.setText(getHotelTitle());
            return itemView;
        }

        // Looked up before any view work; for a stray placeholder this is a blank OrderInfo, never
        // null.
        OrderInfo order = getOrder(position);
        ViewHolder itemHolder;

        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            itemHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.order_list_item, parent, false);
            itemHolder = createViewHolder(convertView);
            if (convertView != null) {
                convertView.setTag(itemHolder);
            }
        }

        if (itemHolder == null) {
            return convertView;
        }

        ViewUtils.setText(itemHolder.orderId, order.OrderID);
        ViewUtils.setText(itemHolder.orderType, EbkOrderFactory.getOrderTypeStringRes(order.FormType));
        ViewUtils.setBackgroundResource(itemHolder.orderType,
                EbkOrderFactory.getOrderTypeBackgroundRes(order.FormType));
        ViewUtils.setText(itemHolder.orderStatus, EbkOrderFactory.getOrderStatusStr(order));
        String hotelDesc = EbkAppGlobal.getDisplayDesc(isEnglish, order.HotelName, order.HotelEName);
        ViewUtils.setText(itemHolder.hotelName, hotelDesc);
        // The hotel name shows only when its display text is not blank and showHotelDesc is on.
        ViewUtils.setVisibility(itemHolder.hotelName, !StringUtils.isNullOrWhiteSpace(hotelDesc) && showHotelDesc);

        ViewUtils.setText(itemHolder.quantity, activity.getString(R.string.order_list_quantity_closure,
                String.valueOf(order.Quantity)));
        ViewUtils.setText(itemHolder.roomName, EbkAppGlobal.getDisplayDesc(isEnglish, order.RoomName, order.RoomEName));

        String arrivalStr = order.getArrival(activity, true);
        String departureStr = order.getDeparture(activity, true);
        // changeNull is applied to both dates before they reach the format, which guards the text
        // against missing arrival or departure values.
        String stayDate = activity.getString(R.string.orderDetail_StayDate,
                StringUtils.changeNull(arrivalStr),
                StringUtils.changeNull(departureStr));
        ViewUtils.setText(itemHolder.arrivalDays, activity.getString(R.string.order_list_arrival_days_closure,
                String.valueOf(order.getDaysNumber())));

        ViewUtils.setText(itemHolder.stayDate, stayDate);
        ViewUtils.setText(itemHolder.totalAmount, SettlementFactoryKt.formatDecimalWithCurrency(
                this.activity,
                order.PaymentTermCurrency,
                order.PaymentTermAmount));
        ViewUtils.setText(itemHolder.clientName, order.ClientName);
        ViewUtils.setText(itemHolder.remarks, order.Remarks);
        // The remarks line is hidden when the remarks are null or whitespace.
        ViewUtils.setVisibility(itemHolder.remarks, !StringUtils.isNullOrWhiteSpace(order.Remarks));
        if (itemHolder.orderLabel != null) {
            itemHolder.orderLabel.setOrder(order, true);
        }

        // This visibility is also the gate in onPhoneClick, so the two must stay in step.
        ViewUtils.setVisibility(itemHolder.didImage, !StringUtils.isNullOrWhiteSpace(order.Tel));

        // Each button follows the action types the order carries. Example: an order with only
        // Reject and Confirm shows those two buttons, hides both cancel buttons, and shows the
        // actions layout.
        boolean rejectFlag = order.hasActionType(OrderActionType.Reject);
        boolean acceptFlag = order.hasActionType(OrderActionType.Confirm);
        boolean confirmCancelFlag = order.hasActionType(OrderActionType.Confirm_Cancel);
        boolean rejectCancelFlag = order.hasActionType(OrderActionType.Reject_Cancel);

        ViewUtils.setVisibility(itemHolder.rejectButton, rejectFlag);
        ViewUtils.setVisibility(itemHolder.confirmButton, acceptFlag);
        ViewUtils.setVisibility(itemHolder.confirmCancelButton, confirmCancelFlag);
        ViewUtils.setVisibility(itemHolder.rejectCancelButton, rejectCancelFlag);
        // The whole actions bar is hidden when no action applies, so no empty strip is left in the
        // row.
        ViewUtils.setVisibility(itemHolder.actionsLayout, rejectFlag || acceptFlag || confirmCancelFlag || rejectCancelFlag);

        // Listeners are set again on every bind, so a recycled row acts on the order it currently
        // shows, not on the one it was first inflated for.
        ViewUtils.setOnClickListener(itemHolder.confirmButton, (view) -> onAcceptClick(order, view));
        ViewUtils.setOnClickListener(itemHolder.rejectButton, (view) -> onRejectClick(order, view));
        ViewUtils.setOnClickListener(itemHolder.confirmCancelButton, (view) -> onConfirmCancelClick(order, view));
        ViewUtils.setOnClickListener(itemHolder.rejectCancelButton, (view) -> onRejectCancelClick(order, view));

        // The tap target is the whole didLayout, while the check inside the handler uses didImage.
        ViewUtils.setOnClickListener(itemHolder.didLayout, (view) -> onPhoneClick(itemHolder, order, view));
        return convertView;
    }

    /**
     * With a header, a count of 1 or less means only the placeholder is present, so the list
     * counts as empty. Without a header, the BaseAdapter default based on getCount is used.
     */
    @Override
    public boolean isEmpty() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12314, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (hasHeader) {
            return getCount() <= 1;
        }
        return super.isEmpty();
    }

    /**
     * Takes effect for rows bound after the call; rows already on screen keep their state until
     * they are rebound.
     */
    public void setShowHotelDesc(boolean showHotelDesc) {
        this.showHotelDesc = showHotelDesc;
    }
}
