/*
 * Static helpers for hotel order screens. They format prices, give order-status and cancel-policy
 * labels through OrderFactory, and turn order-search results into list entities. They also pick
 * channel, tag, style and order-type resources and word breakfast counts. The order actions run
 * against the activity in front. Some send an EbkSender request at once; others first show a
 * confirm dialog whose positive button calls a private sender method. Most success callbacks post
 * an EbkOrderEvent and an EbkRemoveToDoItemEvent that carries the order id; failure callbacks show
 * a retry toast and then defer to the base callback. Most methods start with a PatchProxy check
 * that can replace the whole body, and wrap the rest in AppMethodBeat.i/o calls that share one
 * number.
 */
package com.Hotel.MinoTro.sender.model;

import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.entity.order.OrderActionType;
import com.Hotel.MinoTro.sender.model.entity.order.OrderConfirmEntity;
import com.Hotel.MinoTro.sender.model.entity.order.OrderDetailEntity;
import com.Hotel.MinoTro.sender.model.entity.order.OrderListEntity;
import com.Hotel.MinoTro.sender.model.entity.order.OrderProcessEnum;
import com.Hotel.MinoTro.sender.model.entity.order.OrderSourceType;
import com.Hotel.MinoTro.sender.model.request.order.AcceptAutoConfirmOrderRequest;
import com.Hotel.MinoTro.sender.model.request.order.ConfirmCreditOrderRequest;
import com.Hotel.MinoTro.sender.model.request.order.GetOrderDetailRequest;
import com.Hotel.MinoTro.sender.model.request.order.OrderOperateRequest;
import com.Hotel.MinoTro.sender.model.request.order.SaveAuditInfoRequest;
import com.Hotel.MinoTro.sender.model.request.order.SetOrderRoomNoStatusRequest;
import com.Hotel.MinoTro.sender.model.response.order.AcceptAutoConfirmOrderResponse;
import com.Hotel.MinoTro.sender.model.response.order.ConfirmCreditOrderResponse;
import com.Hotel.MinoTro.sender.model.response.order.GetOrderDetailResponse;
import com.Hotel.MinoTro.sender.model.response.order.SetOrderRoomNoStatusResponse;
import com.android.app.permission.PermissionHelper;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.rx.bus.EbkEventBus;
import com.android.common.dialog.app.EbkDialogCallBackContainer;
import com.android.common.dialog.model.EbkDialogType;
import com.android.common.utils.AppUtils;
import com.android.common.utils.NumberUtils;
import com.android.common.utils.ResourceUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.time.TimeUtils;
import com.android.common.utils.toast.ToastUtils;
import com.ctrip.minotro.aphone.manager.EbkActivityFactory;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.ui.home.event.EbkRemoveToDoItemEvent;
import com.ctrip.minotro.common.model.OrderInfo;
import com.ctrip.minotro.common.model.OrderQueryResult;
import com.ctrip.minotro.common.model.event.EbkOrderEvent;
import com.ctrip.minotro.common.storage.EbkConfigure;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import common.android.sender.retrofit2.RetApiException;
import common.android.sender.retrofit2.model.IRetResponse;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.ArrayList;
import java.util.List;

public class EbkOrderFactory {
    /**
     * Patch hook passed to every PatchProxy.proxy call in this class, including the separate hooks
     * declared in each anonymous callback. When a call reports isSupported, the patched result is
     * returned and the method's own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null becomes an empty string. Any other value, blank or whitespace included, is returned
     * unchanged, so callers that need a trimmed currency must handle that themselves.
     */
    public static String getCurrency(String currency) {
        return currency == null ? "" : currency;
    }

    // 格式化价格
    public static String formatterAmount(Context context, String currency, String amount) {
        // If a patch handles this call, its result is cast to String and returned, and neither
        // trace marker below runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, currency, amount}, null, changeQuickRedirect, true, 1228, new Class[]{Context.class, String.class, String.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        // The i call here and the o calls before each return use the same number; any new return
        // path must also call o with it, or the trace stays open.
        AppMethodBeat.i(2385);
        // A null, empty or whitespace-only amount prints as "0", so the formatted text always
        // contains a number.
        if (StringUtils.isNullOrWhiteSpace(amount)) {
            amount = "0";
        }
        // With no usable currency the amount comes back bare, with no separator: (null, "12.5")
        // gives "12.5" and (" ", null) gives "0".
        if (StringUtils.isNullOrWhiteSpace(currency)) {
            AppMethodBeat.o(2385);
            return amount;
        }
        // The result is the currency, then the text of R.string.blank (a single space is also
        // passed to ResourceUtils.getString with it), then the amount. If that text is one space,
        // ("USD", "12.5") gives "USD 12.5".
        String sb = currency +
                ResourceUtils.getString(context, R.string.blank, " ") + amount;
        AppMethodBeat.o(2385);
        return sb;
    }

    /** The currency and the decimal amount, with as many decimals as the amount has. */
    public static String formatterAmountForDecimal(Context context, String currency, BigDecimal amount) {
        return formatterAmountForDecimal(context, currency, amount, null);
    }

    /** The label of an order status (OrderFactory's labels). */
    public static String getOrderStatusStr(@NonNull Context context, int status) {
        return OrderFactory.getOrderStatusStr(context, status);
    }

    /** The label of a list order's status ("FormStatus", a number as text). */
    public static String getOrderStatusStr(@NonNull OrderInfo order) {
        // FormStatus is text. When it does not parse as a number, -1 is passed on as the status.
        // The application context is used because this overload takes no context from the caller.
        return getOrderStatusStr(EbkAppGlobal.getApplicationContext(), NumberUtils.parseInt(order.FormStatus, -1));
    }

    /** The order's cancel policy text (OrderFactory's). */
    public static String getCancelPolicyDesc(boolean isOverSea, OrderDetailEntity orderDetail) {
        return OrderFactory.getCancelPolicyDesc(isOverSea, orderDetail);
    }

    // 格式化浮点类型货币
    public static String formatterAmountForDecimal(Context context, String currency, BigDecimal amount, Integer dotCount) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, currency, amount, dotCount}, null, changeQuickRedirect, true, 1227, new Class[]{Context.class, String.class, BigDecimal.class, Integer.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(2378);
        // Rounding only happens when both amount and dotCount are non-null and dotCount is
        // positive. A null or zero dotCount keeps the amount's own scale, and the rounding mode is
        // whatever NumberUtils.setScale applies.
        if (amount != null && dotCount != null && dotCount > 0) {
            amount = NumberUtils.setScale(amount, dotCount);
        }
        // stripTrailingZeros and toPlainString run after any rounding. So 12.50 with dotCount 2
        // prints "12.5", and 1000, which strips to 1E+3, still prints "1000" and not exponent
        // form. A null amount reaches formatterAmount as null and shows as "0".
        String formatterAmount = formatterAmount(context, currency, amount != null ? amount.stripTrailingZeros().toPlainString() : null);
        AppMethodBeat.o(2378);
        return formatterAmount;
    }

    /**
     * Sends AcceptAutoConfirmOrderRequest for baseid, with no confirm dialog. orderId is not sent
     * and only becomes the to-do id removed on success. Nothing is sent, and no message shows,
     * when there is no live activity.
     */
    public static void orderActionForAutoConfirmed(final Long baseid, final String orderId) {
        if (PatchProxy.proxy(new Object[]{baseid, orderId}, null, changeQuickRedirect, true, 1238, new Class[]{Long.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(2508);
        // The request and its callback are tied to whichever activity is in front at call time. A
        // null, finishing or destroyed activity ends the call quietly.
        final EbkBaseActivity activity = EbkAppGlobal.currAppActivity();
        if (activity == null || activity.isFinishingOrDestroyed()) {
            AppMethodBeat.o(2508);
            return;
        }
        EbkSender.sendAcceptAutoConfirmOrderService(activity, new AcceptAutoConfirmOrderRequest(baseid), new EbkSenderCallback<AcceptAutoConfirmOrderResponse>(activity) {
                    public static ChangeQuickRedirect changeQuickRedirect;


                    public boolean onSuccess(Context context, @NonNull AcceptAutoConfirmOrderResponse iRet) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, iRet}, this, changeQuickRedirect, false, 1269, new Class[]{Context.class, AcceptAutoConfirmOrderResponse.class});
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        AppMethodBeat.i(2366);
                        // isDestroy() comes from EbkSenderCallback. When it reports true, the
                        // reply is dropped before the toast and both events, so open lists are not
                        // told to refresh.
                        if (isDestroy()) {
                            AppMethodBeat.o(2366);
                            return false;
                        }
                        ToastUtils.show(activity, R.string.order_ActionTips_AcceptAutoConfirmOrder_Successful);
                        EbkEventBus.post(new EbkOrderEvent(true, true));
                        EbkRemoveToDoItemEvent event = new EbkRemoveToDoItemEvent();
                        event.todoId = orderId;
                        EbkEventBus.post(event);
                        AppMethodBeat.o(2366);
                        // Every success path in this callback returns false; what that value means
                        // to the sender is decided by EbkSenderCallback.
                        return false;
                    }

                    @Override
                    public boolean onFail(Context context, RetApiException retApiException) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, retApiException}, this, changeQuickRedirect, false, 1270, new Class[]{Context.class, RetApiException.class});
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        AppMethodBeat.i(2376);
                        // The retry toast uses the callback's context and shows before the base
                        // onFail runs. The base method still handles the exception and its return
                        // value is passed back.
                        ToastUtils.show(context, "操作失败，请刷新首页后重试");
                        boolean onFail = super.onFail(context, retApiException);
                        AppMethodBeat.o(2376);
                        return onFail;
                    }

                    // Adds nothing beyond the patch hook and trace markers; the base onComplete
                    // decides the result. The same holds for the other onComplete overrides below.
                    @Override
                    public boolean onComplete(Context context) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 1271, new Class[]{Context.class});
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        AppMethodBeat.i(2384);
                        boolean onComplete = super.onComplete(context);
                        AppMethodBeat.o(2384);
                        return onComplete;
                    }
                });
        AppMethodBeat.o(2508);
    }

    /**
     * Check-in asks for confirmation first. Only the positive button of the dialog tagged
     * "EbkOrderActionForCheckInDialog" reaches saveAuditCheckIn. Cancelling sends nothing, and no
     * live activity means no dialog.
     */
    public static void orderActionForCheckIn(final String orderId, final String payMent) {
        if (PatchProxy.proxy(new Object[]{orderId, payMent}, null, changeQuickRedirect, true, 1234, new Class[]{String.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(2478);
        final EbkBaseActivity activity = EbkAppGlobal.currAppActivity();
        if (activity == null || activity.isFinishingOrDestroyed()) {
            AppMethodBeat.o(2478);
            return;
        }
        EbkDialogCallBackContainer callBackContainer = new EbkDialogCallBackContainer();
        // The lambda captures the activity found above, so the later request runs against it even
        // if another screen has come to the front by then.
        callBackContainer.positiveClickCallBack = () -> saveAuditCheckIn(orderId, payMent, activity);
        activity.showDialog(callBackContainer, EbkDialogType.EXCUTE, "EbkOrderActionForCheckInDialog", activity.getString(R.string.cancel), activity.getString(R.string.order_ActionTips_CheckIn_Ok), null, activity.getString(R.string.order_ActionTips_CheckIn));
        AppMethodBeat.o(2478);
    }

    /**
     * Builds SaveAuditInfoRequest from the text order id and the payment value and sends it.
     * Success refreshes orders and drops the to-do entry without a toast; failure shows the retry
     * toast. The activity comes from orderActionForCheckIn, which already checked it, and it is
     * not checked again here.
     */
    private static void saveAuditCheckIn(String orderId, String payMent, final EbkBaseActivity activity) {
        if (PatchProxy.proxy(new Object[]{orderId, payMent, activity}, null, changeQuickRedirect, true, 1244, new Class[]{String.class, String.class, EbkBaseActivity.class}).isSupported) {
            return;
        }
        SaveAuditInfoRequest request = new SaveAuditInfoRequest();
        // orderId arrives as text and is parsed to a long for the request. The same text is reused
        // as the to-do id on success. What an unparseable id turns into is up to
        // NumberUtils.parseLong.
        request.orderId = NumberUtils.parseLong(orderId);
        request.payment = payMent;
        EbkSender.sendSaveAuditCheckInService(activity, request, new EbkSenderCallback<EbkBaseResponse>(activity) {
            public static ChangeQuickRedirect changeQuickRedirect;


            public boolean onSuccess(Context context, @NonNull EbkBaseResponse iRet) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, iRet}, this, changeQuickRedirect, false, 1253, new Class[]{Context.class, EbkBaseResponse.class});
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                AppMethodBeat.i(2362);
                if (isDestroy()) {
                    AppMethodBeat.o(2362);
                    return false;
                }
                EbkEventBus.post(new EbkOrderEvent(true, true));
                EbkRemoveToDoItemEvent event = new EbkRemoveToDoItemEvent();
                event.todoId = orderId;
                EbkEventBus.post(event);
                AppMethodBeat.o(2362);
                return false;
            }

            @Override
            public boolean onFail(Context context, RetApiException retApiException) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, retApiException}, this, changeQuickRedirect, false, 1254, new Class[]{Context.class, RetApiException.class});
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                AppMethodBeat.i(2369);
                ToastUtils.show(context, "操作失败，请刷新首页后重试");
                boolean onFail = super.onFail(context, retApiException);
                AppMethodBeat.o(2369);
                return onFail;
            }

            @Override
            public boolean onComplete(Context context) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 1255, new Class[]{Context.class});
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                AppMethodBeat.i(2379);
                boolean onComplete = super.onComplete(context);
                AppMethodBeat.o(2379);
                return onComplete;
            }
        });
    }

    /**
     * Accepts the order at once, with no confirm dialog. An OrderOperateRequest is sent for formID
     * with processType Accept, an empty OrderConfirmEntity and the given source type. formID
     * identifies the order in the request; orderId is only the to-do id posted on success.
     */
    public static void orderActionForConfirmPhone(final long formID, final OrderSourceType orderSourceType, final String orderId) {
        if (PatchProxy.proxy(new Object[]{new Long(formID), orderSourceType, orderId}, null, changeQuickRedirect, true, 1235, new Class[]{Long.TYPE, OrderSourceType.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(2486);
        final EbkBaseActivity activity = EbkAppGlobal.currAppActivity();
        if (activity == null || activity.isFinishingOrDestroyed()) {
            AppMethodBeat.o(2486);
            return;
        }
        OrderOperateRequest request = new OrderOperateRequest();
        request.formID = formID;
        request.processType = OrderProcessEnum.Accept;
        // A new, empty confirm entity is sent rather than null. confirmNotifyTypeModify builds the
        // same request, so a change to one usually belongs in both.
        request.orderConfirm = new OrderConfirmEntity();
        request.orderSourceType = orderSourceType;
        EbkSender.sendOrderOperateService(activity, request, new EbkSenderCallback<EbkBaseResponse>(activity) {
            public static ChangeQuickRedirect changeQuickRedirect;


            public boolean onSuccess(Context context, @NonNull EbkBaseResponse iRet) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, iRet}, this, changeQuickRedirect, false, 1257, new Class[]{Context.class, EbkBaseResponse.class});
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                AppMethodBeat.i(2355);
                if (isDestroy()) {
                    AppMethodBeat.o(2355);
                    return false;
                }
                // This path shows the phone-confirm success toast before posting the events. The
                // notify-type path, which sends the same request, posts events without any toast.
                ToastUtils.show(activity, R.string.order_ActionTips_PhoneConfirm_Successful);
                EbkEventBus.post(new EbkOrderEvent(true, true));
                EbkRemoveToDoItemEvent event = new EbkRemoveToDoItemEvent();
                event.todoId = orderId;
                EbkEventBus.post(event);
                AppMethodBeat.o(2355);
                return false;
            }

            @Override
            public boolean onFail(Context context, RetApiException retApiException) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, retApiException}, this, changeQuickRedirect, false, 1258, new Class[]{Context.class, RetApiException.class});
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                AppMethodBeat.i(2360);
                ToastUtils.show(context, "操作失败，请刷新首页后重试");
                boolean onFail = super.onFail(context, retApiException);
                AppMethodBeat.o(2360);
                return onFail;
            }

            @Override
            public boolean onComplete(Context context) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 1259, new Class[]{Context.class});
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                AppMethodBeat.i(2368);
                boolean onComplete = super.onComplete(context);
                AppMethodBeat.o(2368);
                return onComplete;
            }
        });
        AppMethodBeat.o(2486);
    }

    /**
     * Sends SetOrderRoomNoStatusRequest for orderId. roomNo is not part of the request and only
     * fills the success toast. Nothing happens without a live activity.
     */
    public static void orderActionForConfirmOnlineChooseRoom(final String roomNo, final Long orderId) {
        if (PatchProxy.proxy(new Object[]{roomNo, orderId}, null, changeQuickRedirect, true, 1237, new Class[]{String.class, Long.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(2500);
        final EbkBaseActivity activity = EbkAppGlobal.currAppActivity();
        if (activity == null || activity.isFinishingOrDestroyed()) {
            AppMethodBeat.o(2500);
            return;
        }
        EbkSender.sendSetOrderRoomNoStatusService(activity, new SetOrderRoomNoStatusRequest(orderId), new EbkSenderCallback<SetOrderRoomNoStatusResponse>(activity) {
                    public static ChangeQuickRedirect changeQuickRedirect;


                    public boolean onSuccess(Context context, @NonNull SetOrderRoomNoStatusResponse iRet) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, iRet}, this, changeQuickRedirect, false, 1265, new Class[]{Context.class, SetOrderRoomNoStatusResponse.class});
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        AppMethodBeat.i(2357);
                        if (isDestroy()) {
                            AppMethodBeat.o(2357);
                            return false;
                        }
                        // roomNo goes to ResourceUtils.getString together with the success message
                        // resource and an empty string, so the room number can appear in the toast
                        // text.
                        ToastUtils.show(activity, ResourceUtils.getString(activity, R.string.order_ActionTips_SetOrderRoomNoStatus_Successful, "", roomNo));
                        EbkEventBus.post(new EbkOrderEvent(true, true));
                        EbkRemoveToDoItemEvent event = new EbkRemoveToDoItemEvent();
                        // orderId is a Long here, and toString() turns it into the to-do id. A
                        // null orderId would throw at this point, after the server call has
                        // already succeeded.
                        event.todoId = orderId.toString();
                        EbkEventBus.post(event);
                        AppMethodBeat.o(2357);
                        return false;
                    }

                    @Override
                    public boolean onFail(Context context, RetApiException retApiException) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, retApiException}, this, changeQuickRedirect, false, 1266, new Class[]{Context.class, RetApiException.class});
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        AppMethodBeat.i(2364);
                        ToastUtils.show(context, "操作失败，请刷新首页后重试");
                        boolean onFail = super.onFail(context, retApiException);
                        AppMethodBeat.o(2364);
                        return onFail;
                    }

                    @Override
                    public boolean onComplete(Context context) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 1267, new Class[]{Context.class});
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        AppMethodBeat.i(2373);
                        boolean onComplete = super.onComplete(context);
                        AppMethodBeat.o(2373);
                        return onComplete;
                    }
                });
        AppMethodBeat.o(2500);
    }

    /**
     * Sends ConfirmCreditOrderRequest with leId, orderId and baseid, in that constructor order,
     * with no dialog. orderId also becomes the to-do id on success; the toast and events match the
     * other direct actions.
     */
    public static void orderActionForConfirmCredit(final Long leId, final Long orderId, final Long baseid) {
        if (PatchProxy.proxy(new Object[]{leId, orderId, baseid}, null, changeQuickRedirect, true, 1236, new Class[]{Long.class, Long.class, Long.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(2493);
        final EbkBaseActivity activity = EbkAppGlobal.currAppActivity();
        if (activity == null || activity.isFinishingOrDestroyed()) {
            AppMethodBeat.o(2493);
            return;
        }
        EbkSender.sendConfirmCreditOrderService(activity, new ConfirmCreditOrderRequest(leId, orderId, baseid), new EbkSenderCallback<ConfirmCreditOrderResponse>(activity) {
                    public static ChangeQuickRedirect changeQuickRedirect;


                    public boolean onSuccess(Context context, @NonNull ConfirmCreditOrderResponse iRet) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, iRet}, this, changeQuickRedirect, false, 1261, new Class[]{Context.class, ConfirmCreditOrderResponse.class});
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        AppMethodBeat.i(2358);
                        if (isDestroy()) {
                            AppMethodBeat.o(2358);
                            return false;
                        }
                        ToastUtils.show(activity, R.string.order_ActionTips_Credit_Successful);
                        EbkEventBus.post(new EbkOrderEvent(true, true));
                        EbkRemoveToDoItemEvent event = new EbkRemoveToDoItemEvent();
                        event.todoId = orderId.toString();
                        EbkEventBus.post(event);
                        AppMethodBeat.o(2358);
                        return false;
                    }

                    @Override
                    public boolean onFail(Context context, RetApiException retApiException) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, retApiException}, this, changeQuickRedirect, false, 1262, new Class[]{Context.class, RetApiException.class});
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        AppMethodBeat.i(2365);
                        ToastUtils.show(context, "操作失败，请刷新首页后重试");
                        boolean onFail = super.onFail(context, retApiException);
                        AppMethodBeat.o(2365);
                        return onFail;
                    }

                    @Override
                    public boolean onComplete(Context context) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 1263, new Class[]{Context.class});
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        AppMethodBeat.i(2372);
                        boolean onComplete = super.onComplete(context);
                        AppMethodBeat.o(2372);
                        return onComplete;
                    }
                });
        AppMethodBeat.o(2493);
    }

    public static void orderActionForConfirmNotifyTypeModify(final long formId, final OrderSourceType sourceType, final String todoid) {
        if (PatchProxy.proxy(new Object[]{new Long(formId), sourceType, todoid}, null, changeQuickRedirect, true, 1232, new Class[]{Long.TYPE, OrderSourceType.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(2456);
        final EbkBaseActivity activity = EbkAppGlobal.currAppActivity();
        if (activity == null || activity.isFinishingOrDestroyed()) {
            AppMethodBeat.o(2456);
            return;
        }
        EbkDialogCallBackContainer callBackContainer = new EbkDialogCallBackContainer();
        callBackContainer.positiveClickCallBack = () -> confirmNotifyTypeModify(formId, sourceType, activity, todoid);
        activity.showDialog(callBackContainer, EbkDialogType.EXCUTE, "EbkOrderActionForConfirmNotifyTypeModifyDialog", activity.getString(R.string.cancel), activity.getString(R.string.ok), null, activity.getString(R.string.order_ActionTips_NotifyTypeModify_ConfirmModifyTips));
        AppMethodBeat.o(2456);
    }

    /**
     * Sends the same Accept OrderOperateRequest as orderActionForConfirmPhone. Success posts the
     * refresh and to-do removal events without a toast; failure shows the retry toast. The
     * activity is the one checked when the dialog was shown.
     */
    private static void confirmNotifyTypeModify(long formID, OrderSourceType orderSourceType, final EbkBaseActivity activity, final String orderId) {
        if (PatchProxy.proxy(new Object[]{new Long(formID), orderSourceType, activity, orderId}, null, changeQuickRedirect, true, 1245, new Class[]{Long.TYPE, OrderSourceType.class, EbkBaseActivity.class, String.class}).isSupported) {
            return;
        }
        OrderOperateRequest request = new OrderOperateRequest();
        request.formID = formID;
        request.processType = OrderProcessEnum.Accept;
        request.orderConfirm = new OrderConfirmEntity();
        request.orderSourceType = orderSourceType;
        EbkSender.sendOrderOperateService(activity, request, new EbkSenderCallback<EbkBaseResponse>(activity) {
            public static ChangeQuickRedirect changeQuickRedirect;


            public boolean onSuccess(Context context, @NonNull EbkBaseResponse iRet) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, iRet}, this, changeQuickRedirect, false, 1246, new Class[]{Context.class, EbkBaseResponse.class});
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                AppMethodBeat.i(2363);
                if (isDestroy()) {
                    AppMethodBeat.o(2363);
                    return false;
                }
                EbkEventBus.post(new EbkOrderEvent(true, true));
                EbkRemoveToDoItemEvent event = new EbkRemoveToDoItemEvent();
                event.todoId = orderId;
                EbkEventBus.post(event);
                AppMethodBeat.o(2363);
                return false;
            }

            @Override
            public boolean onFail(Context context, RetApiException retApiException) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, retApiException}, this, changeQuickRedirect, false, 1247, new Class[]{Context.class, RetApiException.class});
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                AppMethodBeat.i(2371);
                ToastUtils.show(context, "操作失败，请刷新首页后重试");
                boolean onFail = super.onFail(context, retApiException);
                AppMethodBeat.o(2371);
                return onFail;
            }

            @Override
            public boolean onComplete(Context context) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 1248, new Class[]{Context.class});
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                AppMethodBeat.i(2380);
                boolean onComplete = super.onComplete(context);
                AppMethodBeat.o(2380);
                return onComplete;
            }
        });
    }

    /**
     * Opens the order process screen in Reject mode for formId. A detail entity already at hand is
     * used as is. Otherwise the detail is fetched first with formId, ebkUID and orderSourceType,
     * and the screen opens from the reply.
     */
    public static void orderActionForRejectNotifyTypeModify(long formId, Long ebkUID, final OrderDetailEntity entity, final OrderSourceType orderSourceType) {
        if (PatchProxy.proxy(new Object[]{new Long(formId), ebkUID, entity, orderSourceType}, null, changeQuickRedirect, true, 1233, new Class[]{Long.TYPE, Long.class, OrderDetailEntity.class, OrderSourceType.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(2464);
        if (entity != null) {
            // The screen is opened from EbkAppGlobal.currentActivity(), a different accessor from
            // the currAppActivity() used for sending below. No request is made on this path.
            EbkActivityFactory.openOrderProcessActivity(EbkAppGlobal.currentActivity(), OrderActionType.Reject, formId, entity);
            AppMethodBeat.o(2464);
            return;
        }
        final EbkBaseActivity activity = EbkAppGlobal.currAppActivity();
        // Only a null activity stops the fetch here; there is no finishing check, unlike the other
        // action methods.
        if (activity == null) {
            AppMethodBeat.o(2464);
            return;
        }
        final GetOrderDetailRequest req = new GetOrderDetailRequest(formId, ebkUID);
        // The source type is set on the request so the success callback can copy it back onto the
        // returned detail.
        req.orderSourceType = orderSourceType;
        EbkSender.sendGetOrderDetailService(activity, req, new EbkSenderCallback<GetOrderDetailResponse>(activity) {
            public static ChangeQuickRedirect changeQuickRedirect;


            public boolean onSuccess(Context context, @NonNull GetOrderDetailResponse iRet) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, iRet}, this, changeQuickRedirect, false, 1250, new Class[]{Context.class, GetOrderDetailResponse.class});
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                AppMethodBeat.i(2346);
                OrderDetailEntity orderDetailEntity = iRet.detail;
                if (orderDetailEntity != null) {
                    // The fetched detail gets the source type the fetch was made with, so the
                    // screen receives the same value as when the caller supplies an entity.
                    orderDetailEntity.sourceType = req.orderSourceType;
                }
                // This callback makes no isDestroy() check. A null detail in the reply is passed
                // to the screen as null, and no refresh or to-do events are posted.
                EbkActivityFactory.openOrderProcessActivity(EbkAppGlobal.currentActivity(), OrderActionType.Reject, formId, iRet.detail);
                AppMethodBeat.o(2346);
                return false;
            }

            @Override
            public boolean onFail(Context context, RetApiException retApiException) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, retApiException}, this, changeQuickRedirect, false, 1251, new Class[]{Context.class, RetApiException.class});
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                AppMethodBeat.i(2353);
                ToastUtils.show(context, "操作失败，请刷新首页后重试");
                boolean onFail = super.onFail(context, retApiException);
                AppMethodBeat.o(2353);
                return onFail;
            }
        });
        AppMethodBeat.o(2464);
    }

    @Deprecated
    public static void didActionWithTime(String phoneCode, String phoneName, String notifyTime, String orderStatus, String OutBusinessType) {
        AppMethodBeat.i(2537);
        // notifyTime is parsed with the "yyyy-MM-dd" pattern, so only its date part takes part in
        // the comparison with the current local time below.
        Calendar toMinTime = TimeUtils.toCalendar(notifyTime, "yyyy-MM-dd");
        Calendar beginCalendar = TimeUtils.getLocalCalendar();
        // The current time is formatted as "HH:mm" and parsed back, so it and the two call-window
        // limits are all built by the same "HH:mm" parsing and compare as times of day.
        Calendar currentTime = TimeUtils.toCalendar(TimeUtils.currentDate("HH:mm"), "HH:mm");
        // EbkConfigure's limits get ":00" appended before parsing, so a stored "9" becomes "9:00"
        // and a stored "21" becomes "21:00".
        Calendar minCallTime = TimeUtils.toCalendar(EbkConfigure.getMinCallTime() + ":00", "HH:mm");
        Calendar maxCallTime = TimeUtils.toCalendar(EbkConfigure.getMaxCallTime() + ":00", "HH:mm");
        // The dialog type and tips are only resolved here; nothing is shown.
        if (currentTime.after(minCallTime) && currentTime.before(maxCallTime) && beginCalendar.before(toMinTime)
                && (!orderStatus.equals(ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.order_StatusUnProcess)) || (!OutBusinessType.equals("N") && !OutBusinessType.equals("M") && !OutBusinessType.equals("D")))
                && !orderStatus.equals(ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.order_StatusCancel))
                && !orderStatus.equals(ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.order_StatusReject))
                && !orderStatus.equals(ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.order_status_changed))) {
            // Reached only when several conditions hold together. The time must lie strictly
            // inside the call window and the current moment before notifyTime's date. The status
            // must not be cancelled, rejected or changed. An unprocessed order also needs an
            // OutBusinessType other than N, M or D. orderStatus is compared with localized
            // resource labels, so it must be label text, and a null status or type throws.
            EbkDialogType dialogType = EbkDialogType.EXCUTE;
        } else {
            EbkDialogType dialogType = EbkDialogType.SINGLE;
            // Unprocessed N, M or D orders get the uncheck tip first. For other live statuses, a
            // passed notify date gives the timeout tip, ahead of the out-of-window tip. Cancelled,
            // rejected or changed statuses get the cancel tip. At exactly the minimum time both
            // after() and before() are false, so neither the first branch nor the too-late tip is
            // taken.
            if (orderStatus.equals(ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.order_StatusUnProcess))
                    && (OutBusinessType.equals("N") || OutBusinessType.equals("M") || OutBusinessType.equals("D"))) {
                ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.uncheck_tips);
            } else if (!orderStatus.equals(ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.order_StatusCancel))
                    && !orderStatus.equals(ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.order_StatusReject))
                    && !orderStatus.equals(ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.order_status_changed))) {
                if (beginCalendar.after(toMinTime)) {
                    ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.timeout_tips);
                } else if (currentTime.before(minCallTime) || currentTime.after(maxCallTime)) {
                    ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.too_late_tips);
                }
            } else {
                ResourceUtils.getString(EbkAppGlobal.getApplicationContext(), R.string.cancel_tips);
            }
        }
        AppMethodBeat.o(2537);
    }

    /**
     * Shows a call dialog for phoneCode. A blank code or no live activity shows nothing. The
     * positive button dials through callWithPermission, and the negative button only records a
     * tracking click.
     */
    public static void didAction(final String phoneCode, final String phoneName, String phoneStatus, EbkDialogType dialogType, Boolean showtips, Boolean isCVP) {
        String message;
        if (PatchProxy.proxy(new Object[]{phoneCode, phoneName, phoneStatus, dialogType, showtips, isCVP}, null, changeQuickRedirect, true, 1239, new Class[]{String.class, String.class, String.class, EbkDialogType.class, Boolean.class, Boolean.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(2545);
        if (StringUtils.isNullOrWhiteSpace(phoneCode)) {
            AppMethodBeat.o(2545);
            return;
        }
        final EbkBaseActivity activity = EbkAppGlobal.currAppActivity();
        if (activity == null || activity.isFinishingOrDestroyed()) {
            AppMethodBeat.o(2545);
            return;
        }
        EbkDialogCallBackContainer callBackContainer = new EbkDialogCallBackContainer();
        // URL-encoded "," and "#" so the extension is dialed after the number
        final String dialNumber = phoneCode + "%2C" + phoneName + "%23";
        callBackContainer.positiveClickCallBack = () -> callWithPermission(activity, dialNumber);
        callBackContainer.negativeClickCallBack = () -> trackCallCancel();
        String cancel = activity.getString(R.string.cancel);
        String call = activity.getString(R.string.call);
        // showtips is unboxed, so passing null throws; isCVP is unboxed only when tips are on.
        // With tips on, isCVP picks the virtual-number message built from phoneCode alone;
        // otherwise phoneCode, phoneName and phoneStatus fill order_DidInfo. With tips off,
        // phoneStatus is the whole message, so a null status gives an empty dialog text.
        if (showtips.booleanValue()) {
            if (isCVP.booleanValue()) {
                message = activity.getString(R.string.order_DidVirtualInfo, phoneCode);
            } else {
                message = activity.getString(R.string.order_DidInfo, phoneCode, phoneName, phoneStatus);
            }
        } else {
            message = phoneStatus;
        }
        activity.showDialog(callBackContainer, dialogType, "CallDidDialog", cancel, call, null, message);
        AppMethodBeat.o(2545);
    }

    /**
     * Passes the encoded number, with the extension after the comma, to AppUtils.openDialView. It
     * is reached only through the permission job in callWithPermission.
     */
    private static void dial(EbkBaseActivity activity, String dialNumber) {
        if (PatchProxy.proxy(new Object[]{activity, dialNumber}, null, changeQuickRedirect, true, 1243, new Class[]{EbkBaseActivity.class, String.class}).isSupported) {
            return;
        }
        AppUtils.openDialView(activity, dialNumber);
    }

    /**
     * The call click is recorded before the permission request, so it is tracked whatever the
     * permission outcome. dial runs only inside PermissionHelper's CALL_PHONE job.
     */
    private static void callWithPermission(final EbkBaseActivity activity, final String dialNumber) {
        if (PatchProxy.proxy(new Object[]{activity, dialNumber}, null, changeQuickRedirect, true, 1242, new Class[]{EbkBaseActivity.class, String.class}).isSupported) {
            return;
        }
        EbkAppGlobal.ubtTriggerClick(R.string.click_order_list_phone_call, true);
        PermissionHelper.startJobWithPermission(() -> dial(activity, dialNumber), "android.permission.CALL_PHONE");
    }

    /**
     * Records the cancel tap of the call dialog; this tracking event is the only effect of
     * cancelling.
     */
    private static void trackCallCancel() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1241, new Class[0]).isSupported) {
            return;
        }
        EbkAppGlobal.ubtTriggerClick(R.string.click_order_list_phone_cancel, true);
    }

    @DrawableRes
    /**
     * The orders of an order-search page (the loader's OrderInfo rows) as the list's entities,
     * all of the given source; no result gives an empty list.
     */
    public static List<OrderListEntity> convertOrderListEntity(OrderQueryResult result, OrderSourceType sourceType) {
        List<OrderListEntity> list = new ArrayList<>();
        if (result == null) {
            return list;
        }
        // result.getOrderList() is iterated directly and null rows are skipped, so the output can
        // be shorter than the page. Every entity gets the caller's sourceType, not a value from
        // the row.
        for (OrderInfo info : result.getOrderList()) {
            if (info == null) {
                continue;
            }
            OrderListEntity entity = new OrderListEntity();
            entity.formId = info.FormID;
            entity.orderId = info.OrderID;
            entity.hotel = info.Hotel;
            entity.hotelName = info.HotelName;
            entity.hotelEnName = info.HotelEName;
            entity.roomName = info.RoomName;
            entity.roomEnName = info.RoomEName;
            entity.clientName = info.ClientName;
            entity.arrival = info.Arrival;
            // Arrival, departure and form date each fill two entity fields with the same raw text;
            // no date parsing or reformatting happens here.
            entity.arrivalDateString = info.Arrival;
            entity.departure = info.Departure;
            entity.departureDateString = info.Departure;
            entity.formDate = info.FormDate;
            entity.formDateOriginal = info.FormDate;
            entity.quantity = info.Quantity;
            // liveDays holds OrderInfo.getDaysNumber() as text, so a three-night stay is stored as
            // "3".
            entity.liveDays = String.valueOf(info.getDaysNumber());
            entity.remarks = info.Remarks;
            entity.amount = info.Amount;
            entity.currency = info.PaymentTermCurrency;
            entity.orderType = info.FormType;
            entity.contactNum = info.Tel;
            entity.verifyCode = info.TelCaptcha;
            // IsGuaranteed is numeric and any non-zero value counts as guaranteed; the other flags
            // are copied from OrderInfo's own helpers or fields.
            entity.isGuaranteed = info.IsGuaranteed != 0;
            entity.isHoldRoom = info.isHoldRoom();
            entity.isFreeSale = info.isFreeSale();
            entity.isCreditOrder = info.IsCreditOrder;
            entity.isUrgent = info.isUrgency();
            entity.isPP = info.isPrepay();
            entity.sourceType = sourceType;
            // OrderInfo's buttons are OrderActionType ordinals (see OrderInfo.hasActionType).
            if (info.ButtonList != null) {
                // buttonList stays null when the row has no button list, but becomes an empty list
                // when every code is dropped, so readers must handle both.
                entity.buttonList = new ArrayList<>();
                for (Integer code : info.ButtonList) {
                    // Null codes and codes outside 0 to values().length - 1 are dropped without
                    // notice. With four action types, for example, -1 and 4 are skipped while 3
                    // maps to the last type.
                    if (code != null && code >= 0 && code < OrderActionType.values().length) {
                        entity.buttonList.add(OrderActionType.values()[code]);
                    }
                }
            }
            list.add(entity);
        }
        return list;
    }

    /**
     * 0 means no icon: it is returned for a null channel and for any code other than the four
     * listed. Affiliate orders get the affiliate icon whatever the channel, but only when the
     * channel is non-null, so ("qunar", true) gives icon_affiliate and (null, true) gives 0.
     */
    public static int getOrderChannelIcon(String channel, boolean isAffiliate) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{channel, new Byte(isAffiliate ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1240, new Class[]{String.class, Boolean.TYPE});
        if (result.isSupported) {
            return (Integer) result.result;
        }
        AppMethodBeat.i(2558);
        if (channel == null) {
            AppMethodBeat.o(2558);
            return 0;
        }
        if (isAffiliate) {
            AppMethodBeat.o(2558);
            return R.mipmap.icon_affiliate;
        }
        int icon = 0;
        switch (channel) {
            case "zx":
                icon = R.mipmap.icon_zx;
                break;
            case "ctrip":
                icon = R.mipmap.icon_ctrip;
                break;
            case "elong":
                icon = R.mipmap.icon_ly;
                break;
            case "qunar":
                icon = R.mipmap.icon_qunar;
                break;
            default:
                break;
        }
        AppMethodBeat.o(2558);
        return icon;
    }

    @DrawableRes
    public static int getOrderTagBackgroundRes(int orderTag, boolean isWhite) {
        if (orderTag != 0) {
            if (orderTag != 1) {
                if (orderTag != 2) {
                    if (orderTag != 3) {
                        if (orderTag != 4) {
                            return orderTag != 5 ? R.drawable.tag_icon_bg__white : R.drawable.tag_icon_bg_credit;
                        }
                        return R.drawable.tag_icon_bg_freesale_white;
                    }
                    return isWhite ? R.drawable.tag_icon_bg_urgency_tran : R.drawable.tag_icon_bg_urgency_white;
                }
                return isWhite ? R.drawable.tag_icon_bg_payment_pp_tran : R.drawable.tag_icon_bg_payment_pp;
            }
            return isWhite ? R.drawable.tag_icon_bg_holdroom_tran : R.drawable.tag_icon_bg_holdroom_white;
        }
        return R.drawable.tag_icon_bg_urgency_white;
    }

    @StyleRes
    public static int getOrderTagStyleRes(int orderTag, boolean isLight) {
        if (orderTag != 0) {
            if (orderTag != 1) {
                if (orderTag != 2) {
                    if (orderTag != 3) {
                        return orderTag != 4 ? orderTag != 5 ? R.style.TagIconStyle_Order : R.style.TagIconStyle_Order_Credit : R.style.TagIconStyle_Order_FreeSale;
                    }
                    return isLight ? R.style.TagIconStyle_Order_Urgency_Tran : R.style.TagIconStyle_Order_Urgency;
                }
                return isLight ? R.style.TagIconStyle_Order_PaymentPP_Tran : R.style.TagIconStyle_Order_PaymentPP;
            }
            return isLight ? R.style.TagIconStyle_Order_HoldRoom_Tran : R.style.TagIconStyle_Order_HoldRoom;
        }
        return R.style.TagIconStyle_Order_Guaranteed;
    }

    @DrawableRes
    public static int getOrderTypeBackgroundRes(String orderType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{orderType}, null, changeQuickRedirect, true, 1230, new Class[]{String.class});
        if (result.isSupported) {
            return (Integer) result.result;
        }
        AppMethodBeat.i(2404);
        // The order type goes through StringUtils.changeNull before the switch, since switching on
        // a null String would throw. C, D, M and N have their own drawable; S, T and any unknown
        // code share the invalid one.
        switch (StringUtils.changeNull(orderType)) {
            case "C":
                AppMethodBeat.o(2404);
                return R.drawable.tag_order_type_cancel_bg;
            case "D":
                AppMethodBeat.o(2404);
                return R.drawable.tag_order_type_delay_bg;
            case "M":
                AppMethodBeat.o(2404);
                return R.drawable.tag_order_type_modify_bg;
            case "N":
                AppMethodBeat.o(2404);
                return R.drawable.tag_order_type_new_bg;
            case "S":
            case "T":
                AppMethodBeat.o(2404);
                return R.drawable.tag_order_type_invalid_bg;
            default:
                AppMethodBeat.o(2404);
                return R.drawable.tag_order_type_invalid_bg;
        }
    }

    @StringRes
    public static int getOrderTypeStringRes(String orderType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{orderType}, null, changeQuickRedirect, true, 1229, new Class[]{String.class});
        if (result.isSupported) {
            return (Integer) result.result;
        }
        AppMethodBeat.i(2396);
        // Follows the same code table as getOrderTypeBackgroundRes. C uses the general
        // R.string.cancel label, D, M and N their own type labels, and S, T and unknown codes
        // R.string.order_type_s.
        switch (StringUtils.changeNull(orderType)) {
            case "C":
                AppMethodBeat.o(2396);
                return R.string.cancel;
            case "D":
                AppMethodBeat.o(2396);
                return R.string.order_type_delay;
            case "M":
                AppMethodBeat.o(2396);
                return R.string.order_type_modify;
            case "N":
                AppMethodBeat.o(2396);
                return R.string.order_type_new;
            case "S":
            case "T":
                AppMethodBeat.o(2396);
                return R.string.order_type_s;
            default:
                AppMethodBeat.o(2396);
                return R.string.order_type_s;
        }
    }

    /**
     * Returns the breakfast text for breakFastCount, or "" when the count is null. The label comes
     * from the given array, or from R.array.orderDetail_RoomPriceBreakFastInfoArr when the given
     * array is null or empty.
     */
    public static String reformatRoomPriceBreakFastInfo(String[] originalBreakFastInfoArray, Integer breakFastCount) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{originalBreakFastInfoArray, breakFastCount}, null, changeQuickRedirect, true, 1231, new Class[]{String[].class, Integer.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(2419);
        if (breakFastCount == null) {
            AppMethodBeat.o(2419);
            return "";
        }
        String[] breakFastInfoArray = originalBreakFastInfoArray;
        if (breakFastInfoArray == null || breakFastInfoArray.length <= 0) {
            breakFastInfoArray = EbkAppGlobal.getApplicationContext().getResources().getStringArray(R.array.orderDetail_RoomPriceBreakFastInfoArr);
        }
        // In-range counts index the table directly, so the table's entries must be ordered by
        // count starting at zero.
        if (breakFastCount.intValue() >= 0 && breakFastCount.intValue() < breakFastInfoArray.length) {
            String breakFastInfo = breakFastInfoArray[breakFastCount.intValue()];
            AppMethodBeat.o(2419);
            return breakFastInfo;
        } else if (breakFastCount.intValue() <= 0 || breakFastCount.intValue() >= 10) {
            String breakFastInfo = EbkAppGlobal.getApplicationContext().getString(R.string.orderDetail_RoomPriceBreakFastInfo_arg, String.valueOf(breakFastCount));
            AppMethodBeat.o(2419);
            return breakFastInfo;
        } else {
            String breakFastInfo = EbkAppGlobal.getApplicationContext().getString(R.string.orderDetail_RoomPriceBreakFastInfo_arg, StringUtils.convertNumeral2ChineseNum(breakFastCount.intValue()));
            AppMethodBeat.o(2419);
            return breakFastInfo;
        }
    }

}
