/*
 * Shows an order's tags in one flex row. The constructor inflates order_tags_view into this
 * layout, caches the FlexboxLayout and its child views, and hides them all, so a tag appears only
 * once a setter turns it on. setTagsForOrderEntity binds a list item with short labels and also
 * drives the fully-booked, group, channel-icon and source-channel views; setTagsForOrderDetail
 * binds a detail page with full labels and guarantee-type wording. Both optionally move the
 * order-id view to a given index in the row, then set id, type, source-type text and flag tags.
 * The flag setters recompute visibility on each call, so re-binding with another order clears
 * flags the earlier one turned on.
 */
package com.ctrip.minotro.aphone.ui.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.EbkOrderFactory;
import com.Hotel.MinoTro.sender.model.entity.order.CtripOrderSourceType;
import com.Hotel.MinoTro.sender.model.entity.order.OrderDetailEntity;
import com.Hotel.MinoTro.sender.model.entity.order.OrderListEntity;
import com.Hotel.MinoTro.sender.model.entity.order.OrderSourceType;
import com.android.common.hui.utils.HUIDisplayHelper;
import com.android.common.utils.ResourceUtilsKtKt;
import com.android.common.utils.StringUtils;
import com.android.common.utils.view.ViewUtils;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.google.android.flexbox.FlexboxLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class EbkOrderTagsFrameLayout extends FrameLayout {
    /**
     * Robust patch hook read by PatchProxy.proxy in the methods below (not the constructors); when
     * a patch reports a call as supported, the original body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public EbkOrderTagsFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public EbkOrderTagsFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflating with this as root attaches order_tags_view's views as children of this layout, and
     * the returned view is this layout, so the lookups below search its own subtree.
     */
    public EbkOrderTagsFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(3892);
        View view = inflate(context, R.layout.order_tags_view, this);
        tagFlexLayout = view.findViewById(R.id.orderTag_flex);
        orderIdText = view.findViewById(R.id.orderId_tv);
        orderTypeText = view.findViewById(R.id.orderType_tv);
        guaranteedText = view.findViewById(R.id.orderTagGuaranteed_tv);
        holdRoomText = view.findViewById(R.id.orderTagIsHoldRoom_tv);
        prepayText = view.findViewById(R.id.orderTagPrepay_tv);
        urgencyText = view.findViewById(R.id.orderTagUrgency_tv);
        freeSaleText = view.findViewById(R.id.orderTagFreeSale_tv);
        creditText = view.findViewById(R.id.orderTagCredit_tv);
        sourceTypeText = view.findViewById(R.id.orderTagSourceType_tv);
        fullyBookedText = view.findViewById(R.id.isFullyBookedOrder_tv);
        groupText = view.findViewById(R.id.isGroup);
        channelIcon = view.findViewById(R.id.orderTagChannel_image);
        orderSourceTypeText = view.findViewById(R.id.orderSourceType_tv);
        // Start with every view hidden; only the setters below make one visible.
        ViewUtils.setVisibility(false,orderIdText,orderTypeText,guaranteedText,
                holdRoomText,prepayText,urgencyText,freeSaleText,creditText,
                sourceTypeText,channelIcon,fullyBookedText,groupText,orderSourceTypeText);
        AppMethodBeat.o(3892);
    }

    //设置订单详情标签信息
    public void setOrderTagViews(OrderDetailEntity detailEntity){
        // Needs a non-null entity: only the guaranteed visibility check guards against null, and
        // the lines after it read fields directly; setTagsForOrderDetail checks for null before
        // calling.
        if (PatchProxy.proxy(new Object[]{detailEntity}, this, changeQuickRedirect, false, 9254, new Class[]{OrderDetailEntity.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3991);
        //担保
        ViewUtils.setVisibility(guaranteedText,detailEntity != null && detailEntity.isGuaranteed);
        // Known guarantee types pick their own label, and anything else falls back to the generic
        // guaranteed label. String switch matching is exact and case-sensitive, so "PEAK" gives
        // order_guaranteeType_PEAK while "peak", another string, an empty string or null gives
        // order_label_guaranteed.
        if(!StringUtils.isEmptyOrNull(detailEntity.guaranteeType)) {
            switch (detailEntity.guaranteeType) {
                // 超额担保
                case "OVER":
                    ViewUtils.setText(guaranteedText, R.string.order_guaranteeType_OVER);
                    break;
                // 高峰担保
                case "PEAK":
                    ViewUtils.setText(guaranteedText, R.string.order_guaranteeType_PEAK);
                    break;
                // 全单担保
                case "ALL":
                    ViewUtils.setText(guaranteedText, R.string.order_guaranteeType_ALL);
                    break;
                // 首日担保
                case "FIRST":
                    ViewUtils.setText(guaranteedText, R.string.order_guaranteeType_FIRST);
                    break;
                default :
                    ViewUtils.setText(guaranteedText, R.string.order_label_guaranteed);
                    break;

            }
        }else{
            ViewUtils.setText(guaranteedText, R.string.order_label_guaranteed);
        }
        //留房
        ViewUtils.setVisibility(holdRoomText,detailEntity.isHoldRoom);
        // Text is set whether or not the tag shows, so visibility alone decides what appears;
        // these detail labels always use the full-length strings.
        ViewUtils.setText(holdRoomText,R.string.order_label_retain);
        //预付
        ViewUtils.setVisibility(prepayText,detailEntity.isPP);
        ViewUtils.setText(prepayText,R.string.order_label_prepay);
        //紧急
        ViewUtils.setVisibility(urgencyText,detailEntity.isUrgent);
        ViewUtils.setText(urgencyText,R.string.order_label_urgency);
        //免费
        ViewUtils.setVisibility(freeSaleText,detailEntity.isFreeSale);
        ViewUtils.setText(freeSaleText,R.string.order_label_freesale);
        //授信
        ViewUtils.setVisibility(creditText,detailEntity.isCreditOrder);
        ViewUtils.setText(creditText,R.string.order_label_credit);
        AppMethodBeat.o(3991);
    }

    //设置订单列表标签信息
    public void setOrderTagViews(OrderListEntity orderEntity,boolean useSimpleText) {
        if (PatchProxy.proxy(new Object[]{orderEntity, new Byte(useSimpleText ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9253, new Class[]{OrderListEntity.class, boolean.class}).isSupported) {
            return;
        }
        // List-entity flags are Boolean objects, so each is null-checked before unboxing; a null
        // entity or a null flag hides the tag instead of throwing.
        AppMethodBeat.i(3971);
        //担保
        ViewUtils.setVisibility(guaranteedText,orderEntity != null && orderEntity.isGuaranteed != null && orderEntity.isGuaranteed);
        // useSimpleText picks the _single string variant; for example, true gives
        // order_label_guaranteed_single and false gives order_label_guaranteed.
        // setTagsForOrderEntity always passes true.
        ViewUtils.setText(guaranteedText,useSimpleText ? R.string.order_label_guaranteed_single : R.string.order_label_guaranteed);
        //留房
        ViewUtils.setVisibility(holdRoomText,orderEntity != null && orderEntity.isHoldRoom != null && orderEntity.isHoldRoom);
        ViewUtils.setText(holdRoomText,useSimpleText ? R.string.order_label_retain_single : R.string.order_label_retain);
        //预付
        ViewUtils.setVisibility(prepayText,false);
        //紧急
        ViewUtils.setVisibility(urgencyText,orderEntity != null && orderEntity.isUrgent != null && orderEntity.isUrgent);
        ViewUtils.setText(urgencyText,useSimpleText ? R.string.order_label_urgency_single : R.string.order_label_urgency);
        //免费
        ViewUtils.setVisibility(freeSaleText,orderEntity != null && orderEntity.isFreeSale != null && orderEntity.isFreeSale);
        ViewUtils.setText(freeSaleText,useSimpleText ? R.string.order_label_freesale_single : R.string.order_label_freesale);
        //授信
        ViewUtils.setVisibility(creditText,false);
        // Prepay and credit are forced hidden in this path, so a list row can show at most the
        // guaranteed, hold-room, urgency and free-sale flags here.
        AppMethodBeat.o(3971);
    }

    /**
     * Moves orderIdText to child index in the flex row. Because the view is removed before it is
     * re-added, index counts positions after removal: with children [id, type, tag] and index 2,
     * removal leaves [type, tag] and insertion gives [type, tag, id]. If the view already sits at
     * index, it returns without the remove/add and the relayout those request.
     */
    public void resetOrderIdPosition(int index){
        if (PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 9248, new Class[]{int.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3912);
        int childIndex = tagFlexLayout.indexOfChild(orderIdText);
        if(childIndex == index){
            AppMethodBeat.o(3912);
            return;
        }
        tagFlexLayout.removeView(orderIdText);
        tagFlexLayout.addView(orderIdText,index);
        AppMethodBeat.o(3912);
    }

    /**
     * Same move as resetOrderIdPosition for the order-type label; index is again counted after the
     * view has been removed.
     */
    public void resetOrderTypePosition(int index){
        if (PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 9249, new Class[]{int.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3923);
        int childIndex = tagFlexLayout.indexOfChild(orderTypeText);
        //如果当前就是该位置则不需要更新了
        if(childIndex == index){
            AppMethodBeat.o(3923);
            return;
        }
        tagFlexLayout.removeView(orderTypeText);
        tagFlexLayout.addView(orderTypeText,index);
        AppMethodBeat.o(3923);
    }

    public void setOrderIdText(CharSequence orderId){
        if (PatchProxy.proxy(new Object[]{orderId}, this, changeQuickRedirect, false, 9247, new Class[]{CharSequence.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3899);
        ViewUtils.setText(orderIdText,orderId,true);
        AppMethodBeat.o(3899);
    }

    /**
     * The background and the label both come from EbkOrderFactory keyed by the same order-type
     * string, so colour and wording stay matched; the string resource id is resolved to text
     * through getStringEx before being set.
     */
    public void setOrderTypeText(String orderType){
        if (PatchProxy.proxy(new Object[]{orderType}, this, changeQuickRedirect, false, 9250, new Class[]{String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3929);
        int orderTypeIcon = EbkOrderFactory.getOrderTypeBackgroundRes(orderType);
        int orderTypeName = EbkOrderFactory.getOrderTypeStringRes(orderType);
        ViewUtils.setBackgroundResource(orderTypeText,orderTypeIcon);
        ViewUtils.setText(orderTypeText, ResourceUtilsKtKt.getStringEx(orderTypeName),true);
        AppMethodBeat.o(3929);
    }

    /**
     * isShort selects the short description from CtripOrderSourceType.getTypeDesc; the list path
     * passes true and the detail path false.
     */
    public void setOrderSourceTypeText(CtripOrderSourceType sourceType,boolean isShort){
        if (PatchProxy.proxy(new Object[]{sourceType, new Byte(isShort ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9251, new Class[]{CtripOrderSourceType.class, boolean.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3936);
        String sourceTypeStr = CtripOrderSourceType.getTypeDesc(sourceType,isShort);
        ViewUtils.setText(this.sourceTypeText, sourceTypeStr,true);
        AppMethodBeat.o(3936);
    }

    /**
     * The icon resource comes from the alliance name and the isKunlun flag. The width is 30dp only
     * for the exact, case-sensitive name "elong" and 14dp otherwise, including null, converted to
     * pixels for the current display. The cast requires channelIcon to carry
     * FlexboxLayout.LayoutParams, so it must sit directly inside the flex row. The icon is always
     * made visible here, so callers that want it hidden must hide it afterwards.
     */
    public void setOrderChannelIcon(String allinanceName,boolean isKunlun){
        if (PatchProxy.proxy(new Object[]{allinanceName, new Byte(isKunlun ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9252, new Class[]{String.class, boolean.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3948);
        int icon = EbkOrderFactory.getOrderChannelIcon(allinanceName, isKunlun);
        ViewUtils.setBackgroundResource(channelIcon,icon);
        if (allinanceName != null && allinanceName.equals("elong")) {
            FlexboxLayout.LayoutParams params = (FlexboxLayout.LayoutParams)channelIcon.getLayoutParams();
            params.width = HUIDisplayHelper.dp2px(EbkAppGlobal.getApplicationContext(),30);
            channelIcon.setLayoutParams(params);
        } else {
            FlexboxLayout.LayoutParams params = (FlexboxLayout.LayoutParams)channelIcon.getLayoutParams();
            params.width = HUIDisplayHelper.dp2px(EbkAppGlobal.getApplicationContext(),14);
            channelIcon.setLayoutParams(params);
        }
        ViewUtils.setVisibility(channelIcon,true);
        AppMethodBeat.o(3948);
    }

    //设置订单列表的全部标签
    public void setTagsForOrderEntity(OrderListEntity orderEntity,Integer orderIdViewPosition){
        if (PatchProxy.proxy(new Object[]{orderEntity, orderIdViewPosition}, this, changeQuickRedirect, false, 9255, new Class[]{OrderListEntity.class, Integer.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(4011);
        // A null entity leaves every view untouched, so tags from an earlier binding stay as they
        // were.
        if(orderEntity == null){
            AppMethodBeat.o(4011);
            return;
        }
        // A null position keeps the order id where it already is in the row.
        if(orderIdViewPosition != null){
            resetOrderIdPosition(orderIdViewPosition);
        }
        setOrderIdText(orderEntity.orderId);
        setOrderTypeText(orderEntity.orderType);
        setOrderTagViews(orderEntity,true);
        setOrderSourceTypeText(orderEntity.ctripSourceType,true);
        setFullAndGroupText(orderEntity);
        // Order matters here: setOrderChannelIcon always shows the icon, and the sourceType branch
        // below then hides it for corporate-travel and supplier orders. Any other sourceType keeps
        // the icon and leaves orderSourceTypeText in its previous state.
        setOrderChannelIcon(orderEntity.allinanceName,orderEntity.isAllicanceOrder);
        //用户来源
        if (orderEntity.sourceType == OrderSourceType.Minotro) {
            ViewUtils.setVisibility(channelIcon, true);
            ViewUtils.setVisibility(orderSourceTypeText, false);
            // Minotro orders keep the channel icon and hide the text label, but its text is still
            // set to the OTA string.
            ViewUtils.setText(orderSourceTypeText, R.string.orderChannel_OTA);
        } else if (orderEntity.sourceType == OrderSourceType.CorporateTravel) {
            ViewUtils.setVisibility(channelIcon, false);
            ViewUtils.setVisibility(orderSourceTypeText, true);
            ViewUtils.setText(orderSourceTypeText, R.string.orderChannel_BusinessTravel);
        } else if (orderEntity.sourceType == OrderSourceType.Supplier) {
            ViewUtils.setVisibility(channelIcon, false);
            ViewUtils.setVisibility(orderSourceTypeText, true);
            ViewUtils.setText(orderSourceTypeText, R.string.orderChannel_Distributor);
        }
        AppMethodBeat.o(4011);
    }

    /**
     * Detail binding uses the full-length source text and never touches the fully-booked, group,
     * channel-icon or source-channel views, so after construction they stay hidden.
     */
    public void setTagsForOrderDetail(OrderDetailEntity orderDetailEntity,Integer orderIdViewPosition){
        if (PatchProxy.proxy(new Object[]{orderDetailEntity, orderIdViewPosition}, this, changeQuickRedirect, false, 9257, new Class[]{OrderDetailEntity.class, Integer.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(4031);
        if(orderDetailEntity == null){
            AppMethodBeat.o(4031);
            return;
        }
        if(orderIdViewPosition != null){
            resetOrderIdPosition(orderIdViewPosition);
        }
        setOrderTagViews(orderDetailEntity);
        setOrderIdText(orderDetailEntity.orderID);
        setOrderTypeText(orderDetailEntity.orderType);
        setOrderSourceTypeText(orderDetailEntity.ctripSourceType,false);
        AppMethodBeat.o(4031);
    }


    /**
     * The group tag shows only for groupOrderType 11 or 12: 12 shows it, while 13 or null hides
     * it. The fully-booked tag follows isFullyBookedOrder with the same null handling as the other
     * list flags.
     */
    private void setFullAndGroupText(OrderListEntity orderEntity){
        if (PatchProxy.proxy(new Object[]{orderEntity}, this, changeQuickRedirect, false, 9256, new Class[]{OrderListEntity.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(4021);
        //满房提醒
        ViewUtils.setVisibility(fullyBookedText,orderEntity != null && orderEntity.isFullyBookedOrder != null && orderEntity.isFullyBookedOrder);
        ViewUtils.setText(fullyBookedText,R.string.order_CtripSourceType_full);
        //团单
        ViewUtils.setVisibility(groupText,orderEntity != null && orderEntity.groupOrderType != null
                && ((orderEntity.groupOrderType == 11) || (orderEntity.groupOrderType == 12)));
        ViewUtils.setText(groupText,R.string.order_CtripSourceType_lot);
        AppMethodBeat.o(4021);
    }


    /**
     * Row that holds the tag views; the reset*Position methods reorder its children, and
     * setOrderChannelIcon relies on its LayoutParams type.
     */
    private FlexboxLayout tagFlexLayout;

    private TextView orderIdText;
    private TextView orderTypeText;

    /**
     * Cached once in the constructor and never reassigned. Inside this class, fullyBookedText,
     * groupText, channelIcon and orderSourceTypeText are changed only along the list-binding path.
     */
    private TextView guaranteedText;
    private TextView holdRoomText;
    private TextView prepayText;
    private TextView urgencyText;
    private TextView freeSaleText;
    private TextView creditText;
    private TextView sourceTypeText;
    private TextView fullyBookedText;
    private TextView groupText;
    private AppCompatImageView channelIcon;
    private TextView orderSourceTypeText;


    /**
     * Adds only the patch check and trace marks around the standard View.invalidate, leaving
     * drawing behaviour unchanged.
     */
    @Override
    public void invalidate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9258, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(4035);
        super.invalidate();
        AppMethodBeat.o(4035);
    }
}
