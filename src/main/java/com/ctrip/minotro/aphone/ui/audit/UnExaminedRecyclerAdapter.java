/*
 * Drives a RecyclerView of audit orders: each row shows order details and three action buttons
 * (arrived, left, unarrived), and choosing an action expands an edit panel for that row, whose
 * submit button sends an audit request. At most one row is expanded: selectedPosition,
 * selectedAction and expandedHolder record it, toggleAuditAction collapses the old row with
 * animation before opening the new one, and bindItem re-expands the selected row without animation
 * when it is rebound. Text watchers copy what is typed into the row's AuditOrderEntity, so
 * submitAudit reads input from the entity, checks only the fields whose views are visible and
 * posts the request through EbkSender. On success the row collapses and an event is posted to
 * AuditListUnExaminedFragment. Each method first asks PatchProxy.proxy with changeQuickRedirect
 * and returns early when the result reports isSupported.
 */
package com.ctrip.minotro.aphone.ui.audit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import butterknife.BindView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.OrderAuditFactory;
import com.Hotel.MinoTro.sender.model.entity.audit.AuditOrderEntity;
import com.Hotel.MinoTro.sender.model.entity.audit.OrderAuditRequestModel;
import com.Hotel.MinoTro.sender.model.request.audit.AuditOrder4APPRequest;
import com.Hotel.MinoTro.sender.model.response.audit.AuditOrder4APPResponse;
import com.android.app.helper.EbkSharkHelper;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.EbkBaseRecyclerViewHolder;
import com.android.common.app.EbkRecyclerAdapter;
import com.android.common.app.rx.bus.EbkRxBus;
import com.android.common.dialog.app.EbkBaseDialogFragment;
import com.android.common.dialog.app.EbkDialogCallBackContainer;
import com.android.common.dialog.model.EbkDialogType;
import com.android.common.utils.NumberUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.time.TimeUtils;
import com.android.common.utils.toast.ToastUtils;
import com.android.common.utils.view.ViewUtils;
import com.android.common.widget.AppCompatEditTextEx;
import com.android.common.widget.TextWatcher4NumberDecimal;
import com.android.common.widget.TextWatcherAfterTextChanged;
import com.annimon.stream.Stream;
import com.chat.EbkChatHelper;
import com.ctrip.minotro.aphone.language.EbkDisplayLanguage;
import com.ctrip.minotro.aphone.language.EbkLanguage;
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.common.api.loader.AuditOrderSendMessageLoader;
import com.ctrip.minotro.common.model.view.EbkMainMessageViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;

import common.android.sender.retrofit2.model.IRetResponse;

import java.util.Calendar;
import java.util.Locale;

public class UnExaminedRecyclerAdapter extends EbkRecyclerAdapter {
    /**
     * Static redirect passed to the PatchProxy.proxy checks; while a check reports isSupported,
     * the proxy's result replaces the method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /*===============================================================================
     |  CONST
     ==============================================================================*/
    private static final int ACTION_ARRIVED = 0;
    /**
     * These codes are also child indexes of auditSettingsContentView: expandDetails selects
     * getChildAt(action), and submitAudit maps a selected index 0, 1 or 2 to request actionType 1,
     * 2 or 3.
     */
    private static final int ACTION_LEAVED = 1;
    private static final int ACTION_UNARRIVED = 2;

    /*===============================================================================
     |  VARIABLE
     ==============================================================================*/
    private int selectedAction = -1;
    /**
     * Adapter position of the expanded row, or -1 when none is; selectedAction (also -1 when
     * unset) holds its action. collapseDetails resets both, clear resets only this one, and
     * onLeaveDatePicked and bindItem test it before touching expandedHolder.
     */
    private int selectedPosition = -1;
    /**
     * Fixed at construction; bindItem shows roomTypeName when true and roomTypeEName otherwise.
     */
    private final boolean isChineseLanguage;
    private final EbkDisplayLanguage language = EbkLanguage.getDisplayLanguage();
    /**
     * Locale of the display language, used by submitAudit when converting the picked yyyy-MM-dd
     * leave date into the request's checkout date.
     */
    private final Locale locale = EbkLanguage.localeForIndex(language.index).locale;
    /**
     * Holder of the row last expanded by expandDetails. Collapsing does not null it, so it only
     * names the open row while selectedPosition is not -1.
     */
    private ViewHolder expandedHolder;
    /**
     * Today as yyyy-MM-dd, taken once when the adapter is built; bindItem compares check-in
     * strings against it, so an adapter kept past midnight still uses the day it was created.
     */
    private final String todayDateStr;

    /*===============================================================================
     |  CONSTRUCTOR
     ==============================================================================*/
    public UnExaminedRecyclerAdapter(Context context) {
        super(context);
        isChineseLanguage = EbkLanguage.isChinese(context);
        todayDateStr = TimeUtils.formatMilliseconds(System.currentTimeMillis(), "yyyy-MM-dd");
    }

    /*===============================================================================
     |  ACTION
     ==============================================================================*/
    private void openLeaveDatePicker(AuditOrderEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 9813,
                new Class[]{AuditOrderEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // The picker is started from the activity at the top of ActivityStack, not from the
        // adapter's context, so that activity receives the result under request code 39318.
        Intent it = new Intent(ActivityStack.Instance().curr(), AuditLeaveDatePickerActivity.class);
        // The arrival date is only sent when checkInDateStr has text; it is parsed as yyyy-MM-dd
        // into a Calendar extra.
        if (!StringUtils.isNullOrWhiteSpace(entity.checkInDateStr)) {
            Calendar arriveDate = Calendar.getInstance();
            arriveDate.setTimeInMillis(TimeUtils.toMilliseconds(entity.checkInDateStr, "yyyy-MM-dd"));
            it.putExtra("EXTRA_ARRIVE_CALENDAR", arriveDate);
        }

        // Preselects the leave date the user already picked when a holder is expanded, else the
        // order's checkOutDateStr. For example, with inputLeaveDate blank and checkOutDateStr set,
        // the booked checkout is preselected; with both blank, no SELECTED_LEAVE_CALENDAR extra is
        // sent.
        if (expandedHolder != null
                && !StringUtils.isNullOrWhiteSpace(entity.inputLeaveDate)) {
            Calendar leaveDate = Calendar.getInstance();
            leaveDate.setTimeInMillis(TimeUtils.toMilliseconds(entity.inputLeaveDate, "yyyy-MM-dd"));
            it.putExtra("SELECTED_LEAVE_CALENDAR", leaveDate);
        } else if (!StringUtils.isNullOrWhiteSpace(entity.checkOutDateStr)) {
            Calendar leaveDate = Calendar.getInstance();
            leaveDate.setTimeInMillis(TimeUtils.toMilliseconds(entity.checkOutDateStr, "yyyy-MM-dd"));
            it.putExtra("SELECTED_LEAVE_CALENDAR", leaveDate);
        }
        ActivityStack.Instance().curr().startActivityForResult(it, 39318);
    }

    @SuppressLint("InflateParams")
    private void showSendMessageDialog(AuditOrderEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 9818,
                new Class[]{AuditOrderEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null entity returns without showing anything.
        if (entity == null) {
            return;
        }

        // The dialog is only built when the top activity is an EbkBaseActivity; for any other
        // activity nothing is shown and no message can be sent.
        final Activity activity = ActivityStack.Instance().curr();
        final EbkBaseDialogFragment fragment;
        if (activity instanceof EbkBaseActivity) {
            EbkDialogCallBackContainer container = new EbkDialogCallBackContainer();
            // Inflated with no parent, which is why InflateParams is suppressed; the et_msg box
            // inside is read when the user confirms.
            container.customView = LayoutInflater.from(context).inflate(R.layout.audit_send_message_dialog, null);
            final EditText editText = container.customView.findViewById(R.id.et_msg);
            // The callbacks are assigned after showDialog returns; the tv_cancel and tv_confirm
            // listeners below read them from the container at click time.
            fragment = ((EbkBaseActivity) activity).showDialog(container, EbkDialogType.CUSTOMER, "AuditSendMessageDialog",
                    context.getString(R.string.cancel), context.getString(ctrip.android.map.R.string.ok), "", "", true, false);
            container.negativeClickCallBack = () -> {
                if (PatchProxy.proxy(new Object[]{activity, fragment}, null, changeQuickRedirect, true, 9825,
                        new Class[]{Activity.class, EbkBaseDialogFragment.class}, Void.TYPE).isSupported) {
                    return;
                }
                ((EbkBaseActivity) activity).dialogFragmentTags.remove("AuditSendMessageDialog");
                fragment.dismissAllowingStateLoss();
            };
            container.positiveClickCallBack = () -> {
                if (PatchProxy.proxy(new Object[]{editText, activity, fragment, entity}, null, changeQuickRedirect, true, 9824,
                        new Class[]{EditText.class, Activity.class, EbkBaseDialogFragment.class, AuditOrderEntity.class},
                        Void.TYPE).isSupported) {
                    return;
                }
                // Whitespace-only text counts as empty. The limit is 100 characters: 100 is
                // accepted, while 101 shows the too-long toast and keeps the dialog open.
                String newText = StringUtils.changeNullOrWhiteSpace(editText.getText()).toString();
                if (StringUtils.isNullOrWhiteSpace(newText)) {
                    ToastUtils.show(activity, R.string.audit_send_message_error_empty);
                } else if (newText.length() > 100) {
                    ToastUtils.show(activity, R.string.audit_send_message_error_too_long);
                } else {
                    // Only valid text closes the dialog and sends it. The loader gets hotelId,
                    // orderId as a string and the text re-read from the box.
                    fragment.dismissAllowingStateLoss();
                    ((EbkBaseActivity) activity).dialogFragmentTags.remove("AuditSendMessageDialog");
                    new AuditOrderSendMessageLoader(ActivityStack.Instance().curr(), null)
                            .execute(
                                    entity.hotelId,
                                    String.valueOf(entity.orderId),
                                    StringUtils.changeNullOrWhiteSpace(editText.getText()).toString());
                }

            };

            // The layout's own cancel and confirm views route to the container's callbacks, so
            // both buttons go through the same dismissal and validation code.
            container.customView.findViewById(ctrip.android.map.R.id.tv_cancel).setOnClickListener(v -> {
                if (PatchProxy.proxy(new Object[]{container, v}, null, changeQuickRedirect, true, 9823,
                        new Class[]{EbkDialogCallBackContainer.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                container.negativeClickCallBack.callBack();
            });

            container.customView.findViewById(ctrip.android.map.R.id.tv_confirm).setOnClickListener(v -> {
                if (PatchProxy.proxy(new Object[]{container, v}, null, changeQuickRedirect, true, 9822,
                        new Class[]{EbkDialogCallBackContainer.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                container.positiveClickCallBack.callBack();
            });
        }
    }

    private void onItemContentClick(int position, AuditOrderEntity entity, View v) {
        if (PatchProxy.proxy(new Object[]{position, entity, v}, this, changeQuickRedirect, false, 9831,
                new Class[]{int.class, AuditOrderEntity.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tapping the body of the expanded row collapses it with animation; a tap on any other row
        // does nothing.
        if (selectedPosition == position) {
            if (expandedHolder != null) {
                collapseDetails(expandedHolder, true, entity, null);
            }
        }
    }

    private void submitAudit(@NonNull final ViewHolder holder, @NonNull final AuditOrderEntity entity) {
        if (PatchProxy.proxy(new Object[]{holder, entity}, this, changeQuickRedirect, false, 9817,
                new Class[]{ViewHolder.class, AuditOrderEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // The request is first filled from the order entity. The blocks below only add or
        // overwrite fields for inputs whose views are visible, and any failed check returns before
        // anything is sent.
        AuditOrder4APPRequest builder = new AuditOrder4APPRequest();
        builder.orderModel = new OrderAuditRequestModel();
        builder.orderModel.fgid = entity.fgId;
        builder.orderModel.hotelId = entity.hotelId;
        builder.orderModel.orderId = entity.orderId;
        builder.orderModel.reCheck = entity.reCheck;
        builder.orderModel.clientName = entity.clientName;
        builder.orderModel.checkInDate = entity.checkInDate;
        builder.orderModel.checkOutDate = entity.checkOutDate;
        builder.orderModel.isPrepayQuickcheckIn = entity.isPrepayQuickCheckIn;

        // The first selected child of auditSettingsContentView sets actionType: index 0, 1 or 2
        // becomes 1, 2 or 3, and a higher index is sent unchanged. For example, with the child at
        // ACTION_LEAVED selected, actionType is 2. If no child is selected, actionType keeps the
        // model's default.
        for (int i = 0; i < holder.auditSettingsContentView.getChildCount(); i++) {
            if (holder.auditSettingsContentView.getChildAt(i).isSelected()) {
                builder.orderModel.actionType = i;
                if (i == 0) {
                    builder.orderModel.actionType = 1;
                } else if (i == 1) {
                    builder.orderModel.actionType = 2;
                } else if (i == 2) {
                    builder.orderModel.actionType = 3;
                }
                break;
            }
        }

        // Each input is read only when both editViews and that input's own row are visible, so
        // values typed while another action was open are not sent.
        if (holder.editViews.getVisibility() == View.VISIBLE
                && holder.confirmNoView.getVisibility() == View.VISIBLE) {
            builder.orderModel.confirmNo = entity.getInputConfirmNo();
        }

        //到店时填写的房间号
        if (holder.editViews.getVisibility() == View.VISIBLE
                && holder.roomNoView.getVisibility() == View.VISIBLE) {
            // A visible room number is required; a blank value shows a toast and stops the submit.
            builder.orderModel.roomNo = entity.getInputRoomNo();
            if (StringUtils.isNullOrWhiteSpace(builder.orderModel.roomNo)) {
                ToastUtils.show(getContext(), R.string.audit_error_room_id);
                return;
            }
        }

        //填写的离店日期
        if (holder.editViews.getVisibility() == View.VISIBLE
                && holder.leaveDateView.getVisibility() == View.VISIBLE) {
            // The picked yyyy-MM-dd date replaces the checkout date copied from the entity. A
            // blank conversion result, for example when no date was picked, stops the submit.
            builder.orderModel.checkOutDate = TimeUtils.convertGMTDateFromDate(entity.inputLeaveDate, locale);
            if (StringUtils.isNullOrWhiteSpace(builder.orderModel.checkOutDate)) {
                ToastUtils.show(getContext(), R.string.audit_error_leave_date);
                return;
            } else if (entity.isQuickCheckIn) {
                Calendar preDate = TimeUtils.convertCalendarFromGMTDate(entity.checkOutDate);
                Calendar selectedDate = TimeUtils.convertCalendarFromGMTDate(builder.orderModel.checkOutDate);
                TimeUtils.formatDayTime(preDate);
                TimeUtils.formatDayTime(selectedDate);
                if (preDate != null
                        && selectedDate != null
                        && selectedDate.getTimeInMillis() > preDate.getTimeInMillis()) {
                    ToastUtils.show(getContext(), R.string.orderAudit_QuickCheckOutDate_Error);
                    return;
                }
            }
        }

        //额外费用 - 填写的额外费用
        if (holder.editViews.getVisibility() == View.VISIBLE
                && holder.extFeeView.getVisibility() == View.VISIBLE) {
            // The fee must lie between 0 and surplusOtherCost inclusive: with a limit of 50, a fee
            // of 50 passes and 50.01 is rejected. A null fee or null limit skips the range check.
            builder.orderModel.extFee = NumberUtils.parseBigDecimal(entity.getInputExtFee());
            //校验上下限
            if (builder.orderModel.extFee != null
                    && entity.surplusOtherCost != null
                    && (builder.orderModel.extFee.doubleValue() < 0
                    || builder.orderModel.extFee.doubleValue() > entity.surplusOtherCost.doubleValue())) {
                ToastUtils.show(getContext(), R.string.extFee_EditError);
                return;
            }

        }

        //未到 - 填写的未到原因
        if (holder.editViews.getVisibility() == View.VISIBLE
                && holder.unArrivedReasonView.getVisibility() == View.VISIBLE) {
            // A visible unarrived reason is required and is sent as reCheckReason.
            builder.orderModel.reCheckReason = entity.inputUnArrivedReason;
            if (StringUtils.isNullOrWhiteSpace(builder.orderModel.reCheckReason)) {
                ToastUtils.show(getContext(), R.string.audit_error_remark);
                return;
            }
        }

        //提交数据
        EbkSender
                .INSTANCE
                .sendAuditOrder4APPService(ActivityStack.Instance().curr(), builder, new EbkSenderCallback() {
                    // After the server accepts the audit, the holder captured at submit time is
                    // collapsed using the entity now at selectedPosition. An event with code 10
                    // and true is then posted to AuditListUnExaminedFragment on EbkRxBus.
                    public boolean handleAuditResponse(Context context, @NonNull AuditOrder4APPResponse response) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect,
                                false, 9847, new Class[]{Context.class, AuditOrder4APPResponse.class}, Boolean.TYPE);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        collapseDetails(holder, true, (AuditOrderEntity) getItem(selectedPosition), null);
                        EbkRxBus.Instance().post(AuditListUnExaminedFragment.class, 10, true);
                        return false;
                    }

                    @Override
                    public boolean onSuccess(Context context, @NonNull IRetResponse response) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect,
                                false, 9848, new Class[]{Context.class, IRetResponse.class}, Boolean.TYPE);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        return handleAuditResponse(context, (AuditOrder4APPResponse) response);
                    }
                });
    }

    /**
     * @param action 0.arrive,1.leave,2.unarrive
     */
    private void toggleAuditAction(final int action, final int position, @NonNull final UnExaminedRecyclerAdapter.ViewHolder holder, @NonNull final AuditOrderEntity entity) {
        if (PatchProxy.proxy(new Object[]{action, position, holder, entity}, this, changeQuickRedirect, false, 9814,
                new Class[]{int.class, int.class, ViewHolder.class, AuditOrderEntity.class}, Void.TYPE).isSupported) {
            return;
        }

        // There are three cases. The same button on the expanded row collapses it. Another button
        // on the expanded row re-expands it in place. Any button on another row collapses the old
        // row first. For example, with row 2 open on arrived, tapping leave on row 5 collapses row
        // 2 and expands row 5 with action 1. If expandedHolder is null, the row is expanded
        // directly.
        boolean hasExpanded = selectedPosition != -1;
        boolean sameAction = selectedAction == action && selectedPosition == position;
        if (sameAction) {
            collapseDetails(holder, true, entity, null);
            return;
        } else if (hasExpanded && expandedHolder != null) {

            if (selectedPosition == position) {
                expandDetails(action, position, holder, entity, true);
            } else {
                // Expansion of the new row waits for the collapse animation to end. The collapse
                // resets selectedPosition before expandDetails sets it again, so at no moment are
                // two rows recorded as open.
                collapseDetails(expandedHolder, true, (AuditOrderEntity) getItem(selectedPosition), new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 9840,
                                new Class[]{Animator.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.onAnimationEnd(animation);
                        expandDetails(action, position, holder, entity, true);
                    }
                });
            }
        } else {
            //expand the item directly
            expandDetails(action, position, holder, entity, true);
        }
    }

    /**
     * 关闭展开项
     */
    private void collapseDetails(@NonNull final ViewHolder holder, boolean animation, AuditOrderEntity entity, AnimatorListenerAdapter appendAnimation) {
        if (PatchProxy.proxy(new Object[]{holder, animation, entity, appendAnimation}, this, changeQuickRedirect, false, 9816,
                new Class[]{ViewHolder.class, boolean.class, AuditOrderEntity.class, AnimatorListenerAdapter.class}, Void.TYPE).isSupported) {
            return;
        }
        //-1表明无展开项,直接返回.
        if (selectedPosition < 0) {
            return;
        }

        // State is reset before any animation, so a tap during the collapse already sees no
        // expanded row. The entity's stored watchers are dropped and the four edit boxes have
        // their listeners cleared, so typing in this holder no longer writes into this entity.
        selectedAction = -1;
        selectedPosition = -1;
        entity.extFeeTextChanged = null;
        entity.roomNoTextChanged = null;
        entity.confirmNoTextChanged = null;
        entity.unArrivedReasonTextChanged = null;
        holder.roomNoEdit.clearTextChangedListener();
        holder.extFeeEdit.clearTextChangedListener();
        holder.confirmNoEdit.clearTextChangedListener();
        holder.unArrivedReasonEdit.clearTextChangedListener();

        // Only enabled children are deselected; a disabled button keeps whatever selected state it
        // has.
        Stream.range(0, holder.auditSettingsContentView.getChildCount())
                .forEach(child_i -> {
                    if (PatchProxy
                            .proxy(new Object[]{holder, child_i}, null, UnExaminedRecyclerAdapter.changeQuickRedirect, true, 9827,
                                    new Class[]{UnExaminedRecyclerAdapter.ViewHolder.class, Integer.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    View child = holder.auditSettingsContentView.getChildAt(child_i);
                    if (child.isEnabled()) {
                        child.setSelected(false);
                    }
                });

        // Without animation, the panel is hidden at once and appendAnimation is never run.
        if (!animation) {
            ViewUtils.setVisibility(holder.detailsContentView, false);
            return;
        }

        // Shrinks the panel's layout height from its current pixel height to 0 over the platform
        // short animation time, for example 300 to 0. The panel is hidden in onAnimationEnd, and
        // appendAnimation is added after that listener.
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(holder.detailsContentView.getHeight(), 0);
        valueAnimator.setDuration(context.getResources().getInteger(android.R.integer.config_shortAnimTime));
        valueAnimator.setInterpolator(new FastOutSlowInInterpolator());
        valueAnimator.setRepeatCount(0);
        valueAnimator.addUpdateListener(animation1 -> {
            if (PatchProxy
                    .proxy(new Object[]{holder, animation1}, null, UnExaminedRecyclerAdapter.changeQuickRedirect, true, 9826,
                            new Class[]{UnExaminedRecyclerAdapter.ViewHolder.class, ValueAnimator.class}, Void.TYPE).isSupported) {
                return;
            }
            float value = (float) animation1.getAnimatedValue();
            // Setting LayoutParams.height and requesting layout on each frame produces the shrink;
            // the height parameter is left at 0 when the animation ends.
            holder.detailsContentView.getLayoutParams().height = (int) value;
            holder.detailsContentView.requestLayout();
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 9846,
                        new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onAnimationEnd(animation);
                ViewUtils.setVisibility(holder.detailsContentView, false);
            }
        });
        if (appendAnimation != null) {
            valueAnimator.addListener(appendAnimation);
        }
        valueAnimator.start();
    }

    /**
     * 展开
     */
    private void expandDetails(final int action, final int position,
                               @NonNull final ViewHolder holder,
                               @NonNull final AuditOrderEntity entity,
                               boolean animation) {
        if (PatchProxy.proxy(new Object[]{action, position, holder, entity, animation}, this, changeQuickRedirect, false, 9815,
                new Class[]{int.class, int.class, ViewHolder.class, AuditOrderEntity.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }

        //1.open
        selectedAction = action;
        selectedPosition = position;
        expandedHolder = holder;

        //2.close others
        holder.auditSettingsContentView.getChildAt(action).setSelected(true);
        Stream.range(0, holder.auditSettingsContentView.getChildCount())
                .filter(integer -> {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(action), integer}, null,
                            UnExaminedRecyclerAdapter.changeQuickRedirect, true, 9830,
                            new Class[]{Integer.TYPE, Integer.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    return integer != action;
                })
                .forEach(child_i -> {
                    if (PatchProxy.proxy(new Object[]{holder, child_i}, null, UnExaminedRecyclerAdapter.changeQuickRedirect, true, 9829,
                            new Class[]{ViewHolder.class, Integer.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    View child = holder.auditSettingsContentView.getChildAt(child_i);
                    if (child.isEnabled()) {
                        child.setSelected(false);
                    }
                });

        //3.setup items
        holder.confirmNoEdit.clearTextChangedListener();
        entity.confirmNoTextChanged = new TextWatcherAfterTextChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 9841,
                        new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null Editable is stored as an empty string, so later reads never see null from
                // this watcher.
                entity.inputConfirmNo = s == null ? "" : s.toString();
            }
        };
        holder.confirmNoEdit.addTextChangedListener(entity.confirmNoTextChanged);
        holder.roomNoEdit.clearTextChangedListener();
        entity.roomNoTextChanged = new TextWatcherAfterTextChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 9842,
                        new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                entity.inputRoomNo = s == null ? "" : s.toString();
            }
        };
        holder.roomNoEdit.addTextChangedListener(entity.roomNoTextChanged);
        holder.extFeeEdit.clearTextChangedListener();
        // The fee watcher is built with the fee box and 2. The fee is only copied in
        // afterTextChangedValid, after the superclass has handled the text.
        entity.extFeeTextChanged = new TextWatcher4NumberDecimal(holder.extFeeEdit, 2) {
            @Override
            public void afterTextChangedValid(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 9843,
                        new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.afterTextChangedValid(s);
                entity.inputExtFee = StringUtils.changeNullOrWhiteSpace(s).toString();
            }
        };
        holder.extFeeEdit.addTextChangedListener(entity.extFeeTextChanged);
        holder.unArrivedReasonEdit.clearTextChangedListener();
        entity.unArrivedReasonTextChanged = new TextWatcherAfterTextChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 9844,
                        new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                entity.inputUnArrivedReason = s == null ? "" : s.toString();
            }
        };
        holder.unArrivedReasonEdit.addTextChangedListener(entity.unArrivedReasonTextChanged);

        // Visible inputs depend on order type and action. A prepaid quick check-in shows only the
        // fee, and only for leave. The other types show: a reason for unarrived when
        // isAuditStatusF holds; confirmation and room number for arrived; those plus leave date
        // for leave. Quick check-in also adds the fee for leave.
        if (entity.isPrepayQuickCheckIn) {//预付项目-只支持[离店]
            if (action == ACTION_LEAVED) {//离店
                ViewUtils.setVisibility(holder.editViews, true);
                ViewUtils.setVisibility(holder.extFeeView, true);
                ViewUtils.setVisibility(holder.roomNoView, false);
                ViewUtils.setVisibility(holder.confirmNoView, false);
                ViewUtils.setVisibility(holder.leaveDateView, false);
                ViewUtils.setVisibility(holder.unArrivedReasonView, false);
            } else {
                // Only the container is hidden here; the child rows keep their earlier visibility,
                // and submitAudit ignores them while editViews is hidden.
                ViewUtils.setVisibility(holder.editViews, false);
            }
        } else if (entity.isQuickCheckIn) {//速住项目
            if (action == ACTION_UNARRIVED) {//未到
                if (OrderAuditFactory.isAuditStatusF(entity.auditStatus, entity.reCheck)) {
                    ViewUtils.setVisibility(holder.editViews, true);
                    ViewUtils.setVisibility(holder.unArrivedReasonView, true);
                    ViewUtils.setVisibility(holder.roomNoView, false);
                    ViewUtils.setVisibility(holder.extFeeView, false);
                    ViewUtils.setVisibility(holder.confirmNoView, false);
                    ViewUtils.setVisibility(holder.leaveDateView, false);
                } else {
                    ViewUtils.setVisibility(holder.editViews, false);
                }
            } else if (action == ACTION_ARRIVED) {//到店
                ViewUtils.setVisibility(holder.editViews, true);
                holder.confirmNoEdit.setEnabled(true);
                ViewUtils.setVisibility(holder.roomNoView, true);
                ViewUtils.setVisibility(holder.confirmNoView, true);
                ViewUtils.setVisibility(holder.extFeeView, false);
                ViewUtils.setVisibility(holder.leaveDateView, false);
                ViewUtils.setVisibility(holder.unArrivedReasonView, false);
            } else if (action == ACTION_LEAVED) {//离店
                ViewUtils.setVisibility(holder.editViews, true);
                holder.confirmNoEdit.setEnabled(true);
                ViewUtils.setVisibility(holder.roomNoView, true);
                ViewUtils.setVisibility(holder.extFeeView, true);
                ViewUtils.setVisibility(holder.confirmNoView, true);
                ViewUtils.setVisibility(holder.leaveDateView, true);
                ViewUtils.setVisibility(holder.unArrivedReasonView, false);
            } else {
                ViewUtils.setVisibility(holder.editViews, false);
            }
        } else {//非预付非速住-正常模式
            //未到
            if (action == ACTION_UNARRIVED) {
                if (OrderAuditFactory.isAuditStatusF(entity.auditStatus, entity.reCheck)) {
                    ViewUtils.setVisibility(holder.editViews, true);
                    ViewUtils.setVisibility(holder.unArrivedReasonView, true);
                    ViewUtils.setVisibility(holder.roomNoView, false);
                    ViewUtils.setVisibility(holder.extFeeView, false);
                    ViewUtils.setVisibility(holder.confirmNoView, false);
                    ViewUtils.setVisibility(holder.leaveDateView, false);
                } else {
                    ViewUtils.setVisibility(holder.editViews, false);
                }
            }
            //到店
            else if (action == ACTION_ARRIVED) {
                ViewUtils.setVisibility(holder.editViews, true);
                holder.confirmNoEdit.setEnabled(true);
                ViewUtils.setVisibility(holder.roomNoView, true);
                ViewUtils.setVisibility(holder.confirmNoView, true);
                ViewUtils.setVisibility(holder.extFeeView, false);
                ViewUtils.setVisibility(holder.leaveDateView, false);
                ViewUtils.setVisibility(holder.unArrivedReasonView, false);
            }
            //离店
            else if (action == ACTION_LEAVED) {
                ViewUtils.setVisibility(holder.editViews, true);
                holder.confirmNoEdit.setEnabled(true);
                ViewUtils.setVisibility(holder.roomNoView, true);
                ViewUtils.setVisibility(holder.confirmNoView, true);
                ViewUtils.setVisibility(holder.leaveDateView, true);
                ViewUtils.setVisibility(holder.extFeeView, false);
                ViewUtils.setVisibility(holder.unArrivedReasonView, false);
            } else {
                ViewUtils.setVisibility(holder.editViews, false);
            }
        }


        //4.打开
        int from = holder.detailsContentView.getHeight();
        ViewUtils.setVisibility(holder.detailsContentView, true);

        if (!animation) {
            return;
        }

        // A Fade transition on the panel runs with the height animation, so the input rows shown
        // or hidden above change gradually in the next layout pass.
        Transition viewTransition = new Fade();
        viewTransition.setDuration(context.getResources().getInteger(android.R.integer.config_shortAnimTime));
        viewTransition.setInterpolator(new FastOutSlowInInterpolator());
        TransitionManager.beginDelayedTransition(holder.detailsContentView, viewTransition);


        //计算显示内容所需的高度
        ViewUtils.getViewMeasure(holder.detailsContentView);
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, holder.detailsContentView.getMeasuredHeight());
        valueAnimator.setDuration(context.getResources().getInteger(android.R.integer.config_shortAnimTime));
        valueAnimator.setInterpolator(new FastOutSlowInInterpolator());
        valueAnimator.setRepeatCount(0);
        valueAnimator.addUpdateListener(animation1 -> {
            if (PatchProxy
                    .proxy(new Object[]{holder, animation1}, null, UnExaminedRecyclerAdapter.changeQuickRedirect, true, 9828,
                            new Class[]{UnExaminedRecyclerAdapter.ViewHolder.class, ValueAnimator.class}, Void.TYPE).isSupported) {
                return;
            }
            float value = (float) animation1.getAnimatedValue();
            holder.detailsContentView.getLayoutParams().height = (int) value;
            holder.detailsContentView.requestLayout();
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 9845,
                        new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onAnimationEnd(animation);
            }
        });
        valueAnimator.start();
    }

    /**
     * 离店Action事件
     */
    private void onLeavedClick(final int position, final ViewHolder holder, final AuditOrderEntity entity, View v) {
        if (PatchProxy.proxy(new Object[]{position, holder, entity, v}, this, changeQuickRedirect, false, 9837,
                new Class[]{int.class, ViewHolder.class, AuditOrderEntity.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Forwards this row's position, holder and entity with ACTION_LEAVED; the arrived and
        // unarrived handlers below differ only in the code they pass.
        toggleAuditAction(ACTION_LEAVED, position, holder, entity);
    }

    /**
     * 到店Action事件
     */
    private void onArrivedClick(final int position, final ViewHolder holder, final AuditOrderEntity entity, View v) {
        if (PatchProxy.proxy(new Object[]{position, holder, entity, v}, this, changeQuickRedirect, false, 9836,
                new Class[]{int.class, ViewHolder.class, AuditOrderEntity.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        toggleAuditAction(ACTION_ARRIVED, position, holder, entity);
    }

    /**
     * 未到Action事件
     */
    private void onUnArrivedClick(final int position, final ViewHolder holder, final AuditOrderEntity entity, View v) {
        if (PatchProxy.proxy(new Object[]{position, holder, entity, v}, this, changeQuickRedirect, false, 9835,
                new Class[]{int.class, ViewHolder.class, AuditOrderEntity.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        toggleAuditAction(ACTION_UNARRIVED, position, holder, entity);
    }

    /**
     * 联系Action事件
     */
    private void onContactImClick(AuditOrderEntity entity, View v) {
        if (PatchProxy.proxy(new Object[]{entity, v}, this, changeQuickRedirect, false, 9834,
                new Class[]{AuditOrderEntity.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The click is logged before the chat opens. The session type text comes from
        // EbkSharkHelper using a key and a local string resource, and the business parameters come
        // from OrderAuditFactory.getAuditIMBuParam.
        EbkAppGlobal.ubtTriggerClick(R.string.click_audit_home_order_message_board);
        EbkChatHelper.startChatDetailFromOpenUrl(context
                , null
                , EbkSharkHelper.getNativeString("key.ebk.native.im.SessionType_Audit", R.string.ebk_chat_SessionType_Audit)
                , "1364"
                , OrderAuditFactory.getAuditIMBuParam(entity));

    }

    private void onSubmitClick(ViewHolder holder, AuditOrderEntity entity, View v) {
        if (PatchProxy.proxy(new Object[]{holder, entity, v}, this, changeQuickRedirect, false, 9833,
                new Class[]{ViewHolder.class, AuditOrderEntity.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The save click is logged, then submitAudit runs its checks. A failed check shows a toast
        // and leaves the row expanded with its input kept on the entity.
        EbkAppGlobal.ubtTriggerClick(R.string.click_audit_home_order_save);
        submitAudit(holder, entity);
    }

    private void onLeaveDateClick(AuditOrderEntity entity, View v) {
        if (PatchProxy.proxy(new Object[]{entity, v}, this, changeQuickRedirect, false, 9832,
                new Class[]{AuditOrderEntity.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        openLeaveDatePicker(entity);
    }

    /**
     * 选择了离店日期结果
     */
    public void onLeaveDatePicked(Calendar calendar) {
        if (PatchProxy.proxy(new Object[]{calendar}, this, changeQuickRedirect, false, 9812,
                new Class[]{Calendar.class}, Void.TYPE).isSupported) {
            return;
        }
        //检查是否有展开的项目
        if (selectedPosition < 0 || expandedHolder == null) {
            return;
        }

        if (calendar != null) {
            AuditOrderEntity entity = (AuditOrderEntity) getItem(selectedPosition);
            // Stored as yyyy-MM-dd, the form openLeaveDatePicker parses back and submitAudit
            // converts. A null calendar leaves the earlier value in place.
            entity.inputLeaveDate = TimeUtils.formatMilliseconds(calendar.getTimeInMillis(), "yyyy-MM-dd");
            ViewUtils.setText(expandedHolder.leaveDateTv, ((AuditOrderEntity) getItem(selectedPosition)).inputLeaveDate);
        }
    }

    /*===============================================================================
     |  FUNCTION
     ==============================================================================*/
    public void bindItem(ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 9811,
                new Class[]{ViewHolder.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base class binds first; a null item or holder ends binding right after that.
        super.onBindViewHolder(holder, position);
        final AuditOrderEntity item = (AuditOrderEntity) getItem(position);
        if (item == null || holder == null) return;

        //unselected all
        holder.leavedBtn.setSelected(false);
        holder.arrivedBtn.setSelected(false);
        holder.unArrivedBtn.setSelected(false);

        holder.roomNoEdit.clearTextChangedListener();
        holder.extFeeEdit.clearTextChangedListener();
        holder.confirmNoEdit.clearTextChangedListener();
        holder.unArrivedReasonEdit.clearTextChangedListener();


        ViewUtils.setText(holder.orderIdTv, item.orderId);
        ViewUtils.setText(holder.orderAuditStatusTv, OrderAuditFactory.getAuditStatusDes(item.auditStatus, item.reCheck));
        holder.orderStatusBar.setBackgroundColor(OrderAuditFactory.getAuditStatusColor(context, item.auditStatus, item.reCheck));
        ViewUtils.setVisibility(holder.tagIconPPTv, item.isPrepayQuickCheckIn);
        ViewUtils.setVisibility(holder.tagIconGuaranteedTv, item.isGuarantee);
        // The multi-room tag appears for a roomNum of 2 or more, and the next tag for either kind
        // of quick check-in.
        ViewUtils.setVisibility(holder.tagIconMultiRoomTv, item.roomNum > 1);
        ViewUtils.setVisibility(holder.tagIconCreditTv, item.isPrepayQuickCheckIn || item.isQuickCheckIn);
        ViewUtils.setText(holder.customerTv, item.clientName);
        ViewUtils.setText(holder.arriveDateTv, item.checkInDateStr);
        ViewUtils.setText(holder.roomTypeTv, isChineseLanguage ? item.roomTypeName : item.roomTypeEName);

        //担保订单到店日期为当天时，隐藏离店和未到
        if (item.isGuarantee && StringUtils.isEquals(todayDateStr, item.checkInDateStr)) {
            ViewUtils.setVisibility(holder.leavedBtn, false);
            ViewUtils.setVisibility(holder.unArrivedBtn, false);
        } else {
            ViewUtils.setVisibility(holder.leavedBtn, true);
            ViewUtils.setVisibility(holder.unArrivedBtn, true);
        }

        if (item.isPrepayQuickCheckIn) {
            ViewUtils.setText(holder.preLeaveDateTv, item.checkOutDateStr);
            // The booked leave date only shows for prepaid quick check-in orders whose
            // checkOutDateStr has text.
            ViewUtils.setVisibility(holder.preLeaveDateView, !StringUtils.isNullOrWhiteSpace(item.checkOutDateStr));
        } else {
            ViewUtils.setVisibility(holder.preLeaveDateView, false);
        }

        if (item.surplusOtherCost == null) {
            holder.extFeeEdit.setHint("");
        } else {
            // The hint carries the currency with a leading space and the limit as a double; for
            // example, a limit of 50 is shown as 50.0.
            holder.extFeeEdit.setHint(context.getString(R.string.extFee_EditHint, " " + item.getCurrency(), "" + item.surplusOtherCost.doubleValue()));
        }

        // Restores the values typed before the row scrolled away. The watchers were cleared above,
        // so setting this text does not write back into the entity.
        ViewUtils.setText(holder.leaveDateTv, item.inputLeaveDate);
        ViewUtils.setEditText(holder.roomNoEdit, item.getInputRoomNo());
        ViewUtils.setEditText(holder.extFeeEdit, item.getInputExtFee());
        ViewUtils.setEditText(holder.confirmNoEdit, item.getInputConfirmNo());

        //处理Item的Actions
        if (item.isPrepayQuickCheckIn) {
            if ("N".equals(item.auditStatus)) {//预付速住
                holder.leavedBtn.setEnabled(true);
                holder.arrivedBtn.setEnabled(false);
                holder.unArrivedBtn.setEnabled(false);
            } else {
                holder.leavedBtn.setEnabled(false);
                holder.arrivedBtn.setEnabled(false);
                holder.unArrivedBtn.setEnabled(false);
            }
        } else if (item.isQuickCheckIn) {//速住
            if ("N".equals(item.auditStatus)) {//未审核
                holder.leavedBtn.setEnabled(true);
                holder.arrivedBtn.setEnabled(true);
                holder.unArrivedBtn.setEnabled(true);
            } else if ("I".equals(item.auditStatus)) {//在住
                holder.leavedBtn.setEnabled(true);
                holder.arrivedBtn.setEnabled(true);
                holder.unArrivedBtn.setEnabled(false);
            } else if (OrderAuditFactory.isAuditStatusF(item.auditStatus, item.reCheck)) {//等待复核且未到原因
                holder.leavedBtn.setEnabled(true);
                holder.unArrivedBtn.setEnabled(true);
                holder.arrivedBtn.setEnabled(false);
            } else {//已完成
                holder.leavedBtn.setEnabled(false);
                holder.arrivedBtn.setEnabled(false);
                holder.unArrivedBtn.setEnabled(false);
            }

            //TODO 判断到店日期是否为当天，如果为当天，无法标记未到，不能离店
            if (StringUtils.isEquals(todayDateStr, item.checkInDateStr)) {
                holder.leavedBtn.setEnabled(false);
                holder.unArrivedBtn.setEnabled(false);
            }
        } else {//其他
            if ("N".equals(item.auditStatus)) {//未审核
                holder.leavedBtn.setEnabled(true);
                holder.arrivedBtn.setEnabled(true);
                holder.unArrivedBtn.setEnabled(true);
            } else if ("I".equals(item.auditStatus)) {//在住
                holder.leavedBtn.setEnabled(true);
                holder.arrivedBtn.setEnabled(true);
                holder.unArrivedBtn.setEnabled(false);
            } else if (OrderAuditFactory.isAuditStatusF(item.auditStatus, item.reCheck)) {//等待复核且未到原因
                holder.leavedBtn.setEnabled(true);
                holder.unArrivedBtn.setEnabled(true);
                holder.arrivedBtn.setEnabled(false);
            } else {//已完成
                holder.leavedBtn.setEnabled(false);
                holder.arrivedBtn.setEnabled(false);
                holder.unArrivedBtn.setEnabled(false);
            }
        }


        //选中当前Position的Item
        if (selectedPosition == position && selectedAction >= 0) {
            expandDetails(selectedAction, selectedPosition, holder, item, false);
        } else {
            ViewUtils.setVisibility(holder.detailsContentView, false);
        }

        // Listeners are set on every bind so they capture this row's position, holder and item
        // instead of those of the holder's previous row.
        holder.leavedBtn.setOnClickListener(v -> onLeavedClick(position, holder, item, v));//离店事件
        holder.arrivedBtn.setOnClickListener(v -> onArrivedClick(position, holder, item, v));//到店事件
        holder.unArrivedBtn.setOnClickListener(v -> onUnArrivedClick(position, holder, item, v));//未到事件

        if (EbkMainMessageViewModel.isShowImViews()) {
            ViewUtils.setVisibility(holder.contactIm, true);
        } else {
            ViewUtils.setVisibility(holder.contactIm, false);
        }
        holder.contactIm.setOnClickListener(v -> onContactImClick(item, v));//联系事件
        holder.submitBtn.setOnClickListener(v -> onSubmitClick(holder, item, v));//提交事件
        holder.leaveDateView.setOnClickListener(v -> onLeaveDateClick(item, v));//选择离店日期
        holder.itemContentView.setOnClickListener(v -> onItemContentClick(position, item, v));
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect,
                false, 9810, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }

        // Inflated against parent without attaching, as RecyclerView expects of a new item view.
        View itemView = LayoutInflater.from(context).inflate(R.layout.order_audit_item_unprocessed, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        //清空填写的内容
        ViewUtils.setEditText(holder.roomNoEdit, "");
        ViewUtils.setEditText(holder.extFeeEdit, "");
        ViewUtils.setEditText(holder.confirmNoEdit, "");
        //默认不展开
        ViewUtils.setVisibility(holder.detailsContentView, false);
        if (holder.extFeeEdit != null) {
            holder.extFeeEdit.clearTextChangedListener();
        }

        return holder;
    }

    @Override
    public void clear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9809, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Forgetting the items also forgets the expanded row. selectedAction and expandedHolder
        // are left as they were, but bindItem needs selectedPosition to match, so every new row
        // binds collapsed.
        super.clear();
        selectedPosition = -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 9820,
                new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Both onBindViewHolder overloads cast to this adapter's ViewHolder, so each holder must
        // come from createItemViewHolder.
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect,
                false, 9821, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // Creation goes through createItemViewHolder, so holders made here start empty and
        // collapsed.
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(EbkBaseRecyclerViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 9819,
                new Class[]{EbkBaseRecyclerViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        bindItem((ViewHolder) holder, position);
    }

    /*===============================================================================
     |  INNER CLASS
     ==============================================================================*/
    public static class ViewHolder extends EbkBaseRecyclerViewHolder {
        /* Labels */
        @BindView(R.id.itemContentView) View itemContentView;
        @BindView(R.id.orderStatusBar) View orderStatusBar;
        @BindView(R.id.orderAuditStatusTv) TextView orderAuditStatusTv;
        @BindView(R.id.orderIdTv) TextView orderIdTv;
        @BindView(R.id.tagIconPPTv) View tagIconPPTv;
        @BindView(R.id.tagIconCreditTv) View tagIconCreditTv;
        @BindView(R.id.tagIconMultiRoomTv) View tagIconMultiRoomTv;
        @BindView(R.id.tagIconGuaranteedTv) View tagIconGuaranteedTv;
        @BindView(R.id.customerTv) TextView customerTv;
        @BindView(R.id.roomTypeTv) TextView roomTypeTv;
        @BindView(R.id.arriveDateTv) TextView arriveDateTv;
        @BindView(R.id.preLeaveDateTv) TextView preLeaveDateTv;
        @BindView(R.id.preLeaveDateView) View preLeaveDateView;
        @BindView(R.id.messageImg) View messageImg;
        @BindView(R.id.contactIm) View contactIm;
        /* Checkins */
        @BindView(R.id.auditSettingsContentView) ViewGroup auditSettingsContentView;
        @BindView(R.id.arrivedBtn) TextView arrivedBtn;
        @BindView(R.id.leavedBtn) TextView leavedBtn;
        @BindView(R.id.unArrivedBtn) TextView unArrivedBtn;
        /**
         * Collapsible panel whose layout height expandDetails and collapseDetails animate and
         * whose visibility they toggle.
         */
        @BindView(R.id.detailsContentView) ViewGroup detailsContentView;
        /**
         * Bound from the layout id editContentView; submitAudit reads an input only while this
         * container is visible.
         */
        @BindView(R.id.editContentView) ViewGroup editViews;
        @BindView(R.id.confirmNoView) View confirmNoView;
        @BindView(R.id.confirmNoEdit) AppCompatEditTextEx confirmNoEdit;
        @BindView(R.id.roomNoView) View roomNoView;
        @BindView(R.id.roomNoEdit) AppCompatEditTextEx roomNoEdit;
        @BindView(R.id.unArrivedReasonView) View unArrivedReasonView;
        @BindView(R.id.unArrivedReasonEdit) AppCompatEditTextEx unArrivedReasonEdit;
        @BindView(R.id.leaveDateView) View leaveDateView;
        @BindView(R.id.leaveDateTv) TextView leaveDateTv;
        @BindView(R.id.extFeeView) View extFeeView;
        @BindView(R.id.extFeeEdit) AppCompatEditTextEx extFeeEdit;
        @BindView(R.id.submitBtn) View submitBtn;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
