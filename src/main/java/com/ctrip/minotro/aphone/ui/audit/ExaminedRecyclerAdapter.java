/*
 * Shows audited hotel orders as RecyclerView rows, each with a summary and a details panel the
 * user can expand or collapse. createItemViewHolder inflates a row that starts collapsed, and
 * bindItem fills it from the AuditOrderEntity at its position, picking which detail rows and tag
 * icons show from the order's check-in kind, its audit status and the adapter-wide isPreExpand
 * flag. Expansion is remembered per position in expandedPositions, which the expand and collapse
 * animations update and bindItem reads back, so a recycled holder shows its new position's state.
 * Rows can also open an IM chat about the order.
 */
package com.ctrip.minotro.aphone.ui.audit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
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
import com.Hotel.MinoTro.sender.model.OrderAuditFactory;
import com.Hotel.MinoTro.sender.model.entity.audit.AuditOrderEntity;
import com.android.app.helper.EbkSharkHelper;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.EbkBaseRecyclerViewHolder;
import com.android.common.app.EbkRecyclerAdapter;
import com.android.common.dialog.app.EbkBaseDialogFragment;
import com.android.common.dialog.app.EbkDialogCallBackContainer;
import com.android.common.dialog.model.EbkDialogType;
import com.android.common.utils.StringUtils;
import com.android.common.utils.toast.ToastUtils;
import com.android.common.utils.view.ViewUtils;
import com.chat.EbkChatHelper;
import com.ctrip.minotro.aphone.language.EbkLanguage;
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.common.api.loader.AuditOrderSendMessageLoader;
import com.ctrip.minotro.common.model.view.EbkMainMessageViewModel;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * Both onBindViewHolder overloads and onCreateViewHolder are overridden to route into bindItem and
 * createItemViewHolder, so all binding goes through one path.
 */
public class ExaminedRecyclerAdapter extends EbkRecyclerAdapter {
    private final boolean isPreExpand;        // 是否预入住订单
    /**
     * Read once from the context at construction, so a later language change shows only in a new
     * adapter.
     */
    private final boolean isEnglish;
    /**
     * Adapter positions whose details panel is open; keyed by position, not by order, and read by
     * bindItem to restore the panel on recycled holders.
     */
    private final List<Integer> expandedPositions = new ArrayList<>();

    public ExaminedRecyclerAdapter(Context context, boolean isPreExpand) {
        super(context);
        this.isPreExpand = isPreExpand;
        this.isEnglish = EbkLanguage.isEnglish(context);
    }

    /**
     * Records the position as expanded, then animates the panel open: it is made visible and
     * measured first so getMeasuredHeight gives its full height, and the layout height is stepped
     * from 0 to that value, e.g. 0 to 240 px, over the platform short animation time with a fade
     * on the panel's children alongside. The buttons are swapped only when the animation ends, and
     * the layout height is left at the final pixel value.
     */
    private void expandDetails(final int position, @NonNull final ViewHolder holder, View v) {
        expandedPositions.add(position);

        ViewUtils.setVisibility(holder.detailsContentView, true);
        ViewUtils.getViewMeasure(holder.detailsContentView);

        Transition transition = new Fade();
        transition.setDuration(context.getResources().getInteger(android.R.integer.config_shortAnimTime));
        transition.setInterpolator(new FastOutSlowInInterpolator());
        TransitionManager.beginDelayedTransition(holder.detailsContentView, transition);

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, holder.detailsContentView.getMeasuredHeight());
        valueAnimator.setDuration(context.getResources().getInteger(android.R.integer.config_shortAnimTime));
        valueAnimator.setInterpolator(new FastOutSlowInInterpolator());
        valueAnimator.setRepeatCount(0);
        // Each frame writes the animated height into the layout params; requestLayout is needed
        // for the new height to be applied on this frame.
        valueAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            holder.detailsContentView.getLayoutParams().height = (int) value;
            holder.detailsContentView.requestLayout();
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ViewUtils.setVisibility(holder.expandView, false);
                ViewUtils.setVisibility(holder.collapseView, true);
            }
        });
        valueAnimator.start();
    }

    /**
     * Removes the position from the expanded list, then shrinks the panel from its current
     * laid-out height to 0 and, at the end, hides it and swaps the buttons back. Starting from
     * getHeight means a collapse begun mid-expansion starts where the panel is.
     */
    private void collapseDetails(final int position, @NonNull final ViewHolder holder, View v) {
        // The Integer cast selects List.remove(Object), which removes the value; remove(int) would
        // take position as an index, so with a list [2, 5] and position 5 it would throw instead
        // of removing 5.
        expandedPositions.remove((Integer) position);

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(holder.detailsContentView.getHeight(), 0f);
        valueAnimator.setDuration(context.getResources().getInteger(android.R.integer.config_shortAnimTime));
        valueAnimator.setInterpolator(new FastOutSlowInInterpolator());
        valueAnimator.setRepeatCount(0);
        valueAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            holder.detailsContentView.getLayoutParams().height = (int) value;
            holder.detailsContentView.requestLayout();
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ViewUtils.setVisibility(holder.expandView, true);
                ViewUtils.setVisibility(holder.collapseView, false);
                ViewUtils.setVisibility(holder.detailsContentView, false);
            }
        });
        valueAnimator.start();
    }

    /**
     * Records a click event, then opens the chat with the audit session type text, looked up by
     * key with a string resource given alongside, and IM parameters built from the order.
     */
    private void openImChat(@NonNull AuditOrderEntity order, View v) {
        EbkAppGlobal.ubtTriggerClick(R.string.click_audit_home_order_message_board);
        EbkChatHelper.startChatDetailFromOpenUrl(context, null,
                EbkSharkHelper.getNativeString("key.ebk.native.im.SessionType_Audit", R.string.ebk_chat_SessionType_Audit),
                "1364",OrderAuditFactory.getAuditIMBuParam(order));

    }

    /**
     * Tapping the body of an expanded row collapses it by firing the collapse button's own
     * listener, so it goes through collapseDetails; on a collapsed row the tap does nothing.
     */
    private void onContentClick(final int position, @NonNull final ViewHolder holder, View v) {
        if (expandedPositions.contains(position)) {
            holder.collapseView.performClick();
        }
    }

    @Override
    public void clear() {
        super.clear();
        if (expandedPositions != null) {
            expandedPositions.clear();
        }
    }

    /**
     * Shows a dialog for typing a message about the order and sends it on confirm. It returns
     * without showing anything when order is null or the current activity is not an
     * EbkBaseActivity, since that activity shows the dialog and holds its tag.
     */
    @SuppressLint("InflateParams")
    private void showSendMessageDialog(final AuditOrderEntity order) {
        if (order == null) {
            return;
        }

        final Activity activity = ActivityStack.Instance().curr();
        if (!(activity instanceof EbkBaseActivity)) {
            return;
        }

        final EbkDialogCallBackContainer container = new EbkDialogCallBackContainer();
        // Inflated without a parent because the dialog hosts the view, hence the lint suppression.
        container.customView = LayoutInflater.from(context).inflate(R.layout.audit_send_message_dialog, null);
        final EditText editText = container.customView.findViewById(R.id.et_msg);

        final EbkBaseDialogFragment fragment = ((EbkBaseActivity) activity).showDialog(container,
                EbkDialogType.CUSTOMER, "AuditSendMessageDialog", context.getString(R.string.cancel),
                context.getString(ctrip.android.map.R.string.ok), "", "",
                true, false);

        // Callbacks are set after showDialog; this works because the button listeners below read
        // the container's callback fields at click time.
        container.negativeClickCallBack = () -> {
            ((EbkBaseActivity) activity).dialogFragmentTags.remove("AuditSendMessageDialog");
            fragment.dismissAllowingStateLoss();
        };
        // Failed checks show a toast and keep the dialog open: blank or whitespace-only text is
        // rejected, as is text over 100 chars, e.g. 101 fails and 100 passes.
        container.positiveClickCallBack = () -> {
            String text = StringUtils.changeNullOrWhiteSpace(editText.getText()).toString();
            if(StringUtils.isNullOrWhiteSpace(text)){
                ToastUtils.show(activity,R.string.audit_send_message_error_empty);
                return;
            }
            if (text.length() > 100) {
                ToastUtils.show(activity, R.string.audit_send_message_error_too_long);
                return;
            }

            fragment.dismissAllowingStateLoss();
            ((EbkBaseActivity) activity).dialogFragmentTags.remove("AuditSendMessageDialog");

            // Sends the hotel id, the order id as a string and the text, read again from the
            // field, through a loader built with the activity current at this moment.
            new AuditOrderSendMessageLoader(ActivityStack.Instance().curr(), null).execute(order.hotelId, String.valueOf(order.orderId), StringUtils.changeNullOrWhiteSpace(editText.getText()).toString());
        };
        // The custom layout's own cancel and confirm views drive the two callbacks.
        container.customView.findViewById(ctrip.android.map.R.id.tv_cancel).setOnClickListener(view1 -> container.negativeClickCallBack.callBack());
        container.customView.findViewById(ctrip.android.map.R.id.tv_confirm).setOnClickListener(view1 -> container.positiveClickCallBack.callBack());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Binds the order at position into vh; when the item or holder is null nothing is set, so that
     * row keeps what an earlier bind left.
     */
    public void bindItem(ExaminedRecyclerAdapter.ViewHolder vh, final int position) {
        super.onBindViewHolder(vh, position);
        final AuditOrderEntity order = (AuditOrderEntity) getItem(position);

        if (order != null && vh != null) {

            // orderId与订单状态
            ViewUtils.setText(vh.orderIdTv, Long.valueOf(order.orderId));
            ViewUtils.setText(vh.orderAuditStatusTv, OrderAuditFactory.getAuditedStatusDes(order.auditStatus));

            // 房间号/客人姓名/确认号/房型
            ViewUtils.setText(vh.roomNoTv, order.roomNo);
            ViewUtils.setText(vh.customerTv, order.clientName);
            ViewUtils.setText(vh.confirmNoTv, order.confirmNo);
            // An English UI shows roomTypeEName and a non-English UI shows roomTypeName.
            ViewUtils.setText(vh.roomTypeTv, isEnglish ? order.roomTypeEName : order.roomTypeName);

            // 额外消费/入住日期/离店日期
            ViewUtils.setText(vh.extFeeTv, order.getExtFee());
            ViewUtils.setText(vh.arriveDateTv, order.checkInDateStr);
            ViewUtils.setText(vh.leaveDateTv, order.checkOutDateStr);

            // 已预入住添加的新日期line
            if (isPreExpand) {
                ViewUtils.setVisibility(vh.leaveDateViewForPreExpand, true);
                ViewUtils.setText(vh.leaveDateTvForPreExpand, order.checkOutDateStr);
            } else {
                ViewUtils.setVisibility(vh.leaveDateViewForPreExpand, false);
            }

            // 操作时间和操作人
            ViewUtils.setText(vh.operateDateTv, order.getLogInfo().operatTime);
            ViewUtils.setText(vh.operateUserTv, order.getLogInfo().operator);

            
            // 三大项view的显示控制
            // 1：预付快速入住订单或已预入住
            if((order.isPrepayQuickCheckIn || isPreExpand)){
                // In a pre-expand list or for status O or A, the extra fee shows beside the
                // operate rows while room, confirm and leave date stay hidden; other statuses show
                // only the operate rows.
                if (isPreExpand || ("O".equals(order.auditStatus) || "A".equals(order.auditStatus))) {
                    ViewUtils.setVisibility(vh.extFeeView, true);
                    ViewUtils.setVisibility(vh.operateDateView, true);
                    ViewUtils.setVisibility(vh.operateUserView, true);

                    ViewUtils.setVisibility(vh.roomNoView, false);
                    ViewUtils.setVisibility(vh.confirmNoView, false);
                    ViewUtils.setVisibility(vh.leaveDateView, false);
                }else{
                    ViewUtils.setVisibility(vh.operateDateView, true);
                    ViewUtils.setVisibility(vh.operateUserView, true);
                    ViewUtils.setVisibility(vh.roomNoView, false);
                    ViewUtils.setVisibility(vh.extFeeView, false);
                    ViewUtils.setVisibility(vh.confirmNoView, false);
                    ViewUtils.setVisibility(vh.leaveDateView, false);
                }
            }else if (order.isQuickCheckIn){
                // 2 快速入住
                if (("O".equals(order.auditStatus) || "A".equals(order.auditStatus))) {
                    ViewUtils.setVisibility(vh.roomNoView, true);
                    ViewUtils.setVisibility(vh.confirmNoView, true);
                    ViewUtils.setVisibility(vh.leaveDateView, true);
                    ViewUtils.setVisibility(vh.extFeeView, true);
                    ViewUtils.setVisibility(vh.operateDateView, true);
                    ViewUtils.setVisibility(vh.operateUserView, true);
                } else if ("U".equals(order.auditStatus)) {
                    ViewUtils.setVisibility(vh.operateDateView, true);
                    ViewUtils.setVisibility(vh.operateUserView, true);
                    ViewUtils.setVisibility(vh.roomNoView, false);
                    ViewUtils.setVisibility(vh.extFeeView, false);
                    ViewUtils.setVisibility(vh.confirmNoView, false);
                    ViewUtils.setVisibility(vh.leaveDateView, false);
                    } else {
                    ViewUtils.setVisibility(vh.operateDateView, true);
                    ViewUtils.setVisibility(vh.operateUserView, true);
                    ViewUtils.setVisibility(vh.roomNoView, false);
                    ViewUtils.setVisibility(vh.extFeeView, false);
                    ViewUtils.setVisibility(vh.confirmNoView, false);
                    ViewUtils.setVisibility(vh.leaveDateView, false);
                }
            }else {
                // 3 其他订单
                if("O".equals(order.auditStatus) || "A".equals(order.auditStatus)){
                    ViewUtils.setVisibility(vh.roomNoView, true);
                    ViewUtils.setVisibility(vh.confirmNoView, true);
                    ViewUtils.setVisibility(vh.leaveDateView, true);
                    ViewUtils.setVisibility(vh.operateDateView, true);
                    ViewUtils.setVisibility(vh.operateUserView, true);
                    ViewUtils.setVisibility(vh.extFeeView, false);
                }else if("U".equals(order.auditStatus)){
                    ViewUtils.setVisibility(vh.operateDateView, true);
                    ViewUtils.setVisibility(vh.operateUserView, true);
                    ViewUtils.setVisibility(vh.roomNoView, false);
                    ViewUtils.setVisibility(vh.extFeeView, false);
                    ViewUtils.setVisibility(vh.confirmNoView, false);
                    ViewUtils.setVisibility(vh.leaveDateView, false);
                }else{
                    ViewUtils.setVisibility(vh.operateDateView, true);
                    ViewUtils.setVisibility(vh.operateUserView, true);
                    ViewUtils.setVisibility(vh.roomNoView, false);
                    ViewUtils.setVisibility(vh.extFeeView, false);
                    ViewUtils.setVisibility(vh.confirmNoView, false);
                    ViewUtils.setVisibility(vh.leaveDateView, false);
                }
            }

            // 展开与折叠状态
            if (expandedPositions.contains(position)) {
                ViewUtils.setVisibility(vh.expandView, false);
                ViewUtils.setVisibility(vh.collapseView, true);
                ViewUtils.setVisibility(vh.detailsContentView, true);
            } else {
                ViewUtils.setVisibility(vh.expandView, true);
                ViewUtils.setVisibility(vh.collapseView, false);
                ViewUtils.setVisibility(vh.detailsContentView, false);
            }

            // tag状态 预入住时PP tag不展示
            ViewUtils.setVisibility(vh.tagIconPPTv, !isPreExpand && order.isPrepayQuickCheckIn);
            ViewUtils.setVisibility(vh.tagIconGuaranteedTv, order.isGuarantee);
            ViewUtils.setVisibility(vh.tagIconMultiRoomTv, order.roomNum > 1);
            // 非预入住时，预付快速入住或快速入住展示信用卡标志，其他的隐藏
            ViewUtils.setVisibility(vh.tagIconCreditTv, !isPreExpand &&(order.isPrepayQuickCheckIn || order.isQuickCheckIn));

            // 事件监听
            vh.expandView.setOnClickListener(view -> expandDetails(position, vh, view));
            vh.collapseView.setOnClickListener(view -> collapseDetails(position, vh, view));

            if (EbkMainMessageViewModel.isShowImViews()) {
                ViewUtils.setVisibility(vh.contactIm, true);
            } else {
                ViewUtils.setVisibility(vh.contactIm, false);
            }
            vh.contactIm.setOnClickListener(view -> openImChat(order, view));

            vh.itemContentView.setOnClickListener(view -> onContentClick(position, vh, view));
        }
    }

    /**
     * Inflates with the parent for layout params but attachToRoot false, since RecyclerView
     * attaches item views itself; the row starts collapsed like an unexpanded position.
     */
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.order_audit_item_done, parent, false);
        ViewHolder holder = new ViewHolder(v);

        ViewUtils.setVisibility(holder.collapseView, false);
        ViewUtils.setVisibility(holder.detailsContentView, false);
        return holder;
    }

    @Override
    public void onBindViewHolder(EbkBaseRecyclerViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }


    /**
     * Fields are package-private because ExaminedRecyclerAdapter$ViewHolder_ViewBinding assigns
     * them directly; they are null again after its unbind().
     */
    public static class ViewHolder extends EbkBaseRecyclerViewHolder {
        @BindView(R.id.itemContentView)
        View itemContentView;

        // 订单状态, 订单号
        @BindView(R.id.orderAuditStatusTv)
        TextView orderAuditStatusTv;
        @BindView(R.id.orderIdTv)
        TextView orderIdTv;

        // Tags, PPTag, Credit tag, MultiRoom tag, Guaranteed tag
        @BindView(R.id.tagIconPPTv)
        View tagIconPPTv;
        @BindView(R.id.tagIconCreditTv)
        View tagIconCreditTv;
        @BindView(R.id.tagIconMultiRoomTv)
        View tagIconMultiRoomTv;
        @BindView(R.id.tagIconGuaranteedTv)
        View tagIconGuaranteedTv;

        // 客人姓名
        @BindView(R.id.customerTv)
        TextView customerTv;
        // 房型名
        @BindView(R.id.roomTypeTv)
        TextView roomTypeTv;
        // 入住日期
        @BindView(R.id.arriveDateTv)
        TextView arriveDateTv;
        @BindView(R.id.leaveDateViewForPreExpand)
        View leaveDateViewForPreExpand;
        @BindView(R.id.leaveDateTvForPreExpand)
        TextView leaveDateTvForPreExpand;

        // Im联系酒店BtnView
        @BindView(R.id.messageImg)
        View messageImg;
        @BindView(R.id.contactIm)
        View contactIm;
        @BindView(R.id.detailsContentView)
        ViewGroup detailsContentView;
        // 确认号
        @BindView(R.id.confirmNoView)
        View confirmNoView;
        @BindView(R.id.confirmNoTv)
        TextView confirmNoTv;
        // 房间号
        @BindView(R.id.roomNoView)
        View roomNoView;
        @BindView(R.id.roomNoTv)
        TextView roomNoTv;

        // 离店日期
        @BindView(R.id.leaveDateView)
        View leaveDateView;
        @BindView(R.id.leaveDateTv)
        TextView leaveDateTv;

        // 额外消费
        @BindView(R.id.extFeeView)
        View extFeeView;
        @BindView(R.id.extFeeTv)
        TextView extFeeTv;

        // 操作时间和操作人
        @BindView(R.id.operateDateView)
        View operateDateView;
        @BindView(R.id.operateDateTv)
        TextView operateDateTv;

        @BindView(R.id.operateUserView)
        View operateUserView;
        @BindView(R.id.operateUserTv)
        TextView operateUserTv;

        // 展开和折叠View
        @BindView(R.id.expandView)
        View expandView;
        @BindView(R.id.collapseView)
        View collapseView;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
