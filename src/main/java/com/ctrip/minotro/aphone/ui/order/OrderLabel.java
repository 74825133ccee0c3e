/*
 * Shows a row of tag labels (guaranteed, hold room, prepay, urgency, free sale, credit) for an
 * order, built from one of three order models. After inflation the child TextViews are looked up
 * by id into fields, and each setOrder overload then shows or hides a label from that model's
 * flags. The `single` flag picks the short or the full text for each label. A null order hides
 * every label that the overload touches. The free-sale label always gets the same text, whatever
 * `single` is.
 */
package com.ctrip.minotro.aphone.ui.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.entity.order.OrderDetailEntity;
import com.android.common.utils.view.ViewUtils;
import com.ctrip.minotro.common.model.OrderDetailInfo;
import com.ctrip.minotro.common.model.OrderInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Deprecated
public class OrderLabel extends LinearLayout{
	/**
	 * Static redirect slot passed to every PatchProxy.proxy guard in this class; when a guard
	 * reports the call as supported, the method returns at once and its own body does not run.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	private TextView guaranteedLabel;
	private TextView holdRoomLabel;
	private TextView prepayLabel;
	private TextView urgencyLabel;
	private TextView wapLabel;
	private TextView remarkLabel;
	private TextView freeSaleLabel;
	private TextView creditLabel;
	private TextView resendLabel;

	/**
	 * Binds the label fields to children of this layout by id. It only finds them once the XML
	 * children exist, so it runs from onFinishInflate and again at the start of the
	 * OrderDetailEntity overload; before that, every field is null.
	 */
	private void initViews(){
	    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12137, new Class[]{}, Void.TYPE).isSupported) {

	        return;
	    }
		guaranteedLabel = (TextView) findViewById(R.id.order_label_guaranteed);
		holdRoomLabel = (TextView) findViewById(R.id.order_label_IsHoldRoom);
		prepayLabel = (TextView) findViewById(R.id.order_label_prepay);
		urgencyLabel = (TextView) findViewById(R.id.order_label_urgency);
		resendLabel = (TextView) findViewById(R.id.order_label_resend);
		wapLabel = (TextView) findViewById(R.id.order_label_wap);
		remarkLabel = (TextView) findViewById(R.id.order_label_remark);
		freeSaleLabel = (TextView) findViewById(R.id.order_label_freesale);
		creditLabel = (TextView) findViewById(R.id.order_label_credit);
	}
	
	@Override
	public void onFinishInflate() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12136, new Class[]{}, Void.TYPE).isSupported) {

            return;
        }
		// The base inflation step comes first, so the children are in place before initViews
		// searches for them.
		super.onFinishInflate();
		
		initViews();
	}

	/**
	 * Constructor used for XML inflation; the label fields stay null until onFinishInflate has
	 * run.
	 */
	public OrderLabel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 设置订单，使用下面的标签 
	 * @param single 是否使用单个字，空间比较小的地方推荐使用
	 */
	public void setOrder(OrderDetailEntity order, boolean single) {
	    if (PatchProxy.proxy(new Object[]{order,new Byte(single ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12138, new Class[]{OrderDetailEntity.class,Boolean.TYPE}, Void.TYPE).isSupported) {

	        return;
	    }
		// Looks the labels up again so this overload does not depend on onFinishInflate having
		// run; the other two overloads do depend on it.
		initViews();
		
		// Takes the boolean form of setVisibility. Example: an order with isGuaranteed true and
		// single true shows the label with its short text; a null order hides it, and the text is
		// still set.
		ViewUtils.setVisibility(guaranteedLabel, order != null && order.isGuaranteed);
		ViewUtils.setText(guaranteedLabel, single ? R.string.order_label_guaranteed_single : R.string.order_label_guaranteed);
		
		ViewUtils.setVisibility(holdRoomLabel, order != null && order.isHoldRoom);
		ViewUtils.setText(holdRoomLabel, single ? R.string.order_label_retain_single : R.string.order_label_retain);
		
		ViewUtils.setVisibility(prepayLabel, order != null && order.isPP);
		ViewUtils.setText(prepayLabel, single ? R.string.order_label_prepay_single : R.string.order_label_prepay);
		
		ViewUtils.setVisibility(urgencyLabel, order != null && order.isUrgent);
		ViewUtils.setText(urgencyLabel, single ? R.string.order_label_urgency_single : R.string.order_label_urgency);
		
		ViewUtils.setVisibility(freeSaleLabel, order != null && order.isFreeSale);
		ViewUtils.setText(freeSaleLabel, R.string.order_label_freesale);
		
		ViewUtils.setVisibility(creditLabel, order != null && order.isCreditOrder);
		ViewUtils.setText(creditLabel, single ? R.string.order_label_credit_single : R.string.order_label_credit);
	}

	public void setOrder(OrderInfo order, boolean single){
        if (PatchProxy.proxy(new Object[]{order,new Byte(single ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12139, new Class[]{OrderInfo.class,Boolean.TYPE}, Void.TYPE).isSupported) {

            return;
        }
		// The ternary applies to the whole `&&` test, so a null order or a non-prepay order both
		// give View.GONE; this overload passes View constants rather than a boolean.
		ViewUtils.setVisibility(prepayLabel, order != null && order.isPrepay() ? View.VISIBLE : View.GONE);
		ViewUtils.setText(prepayLabel, single ? R.string.order_label_prepay_single : R.string.order_label_prepay);
		// IsGuaranteed is an int on this model, and only the value 1 shows the label; 0 or any
		// other number hides it.
		ViewUtils.setVisibility(guaranteedLabel, order != null && order.IsGuaranteed == 1 ? View.VISIBLE : View.GONE);
		ViewUtils.setText(guaranteedLabel, single ? R.string.order_label_guaranteed_single : R.string.order_label_guaranteed);
		// The credit flag is read as a plain boolean field here, using the boolean form of
		// setVisibility.
		ViewUtils.setVisibility(creditLabel, order != null && order.IsCreditOrder);
		ViewUtils.setText(creditLabel, single ? R.string.order_label_credit_single : R.string.order_label_credit);


		ViewUtils.setVisibility(urgencyLabel, order != null && order.isUrgency() ? View.VISIBLE : View.GONE);
		ViewUtils.setText(urgencyLabel, single ? R.string.order_label_urgency_single : R.string.order_label_urgency);

		ViewUtils.setVisibility(holdRoomLabel, order != null && order.isHoldRoom() ? View.VISIBLE : View.GONE);
		ViewUtils.setText(holdRoomLabel, single ? R.string.order_label_retain_single : R.string.order_label_retain);

		ViewUtils.setVisibility(freeSaleLabel,order!=null && order.isFreeSale() ? View.VISIBLE : View.GONE);
		ViewUtils.setText(freeSaleLabel,R.string.order_label_freesale);
	}

	/**
	 * 如果是订单的详细页，注意自行进行可见性的处理
	 */
	public void setOrder(OrderDetailInfo order, boolean single){
	    if (PatchProxy.proxy(new Object[]{order,new Byte(single ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12140, new Class[]{OrderDetailInfo.class,Boolean.TYPE}, Void.TYPE).isSupported) {

	        return;
	    }
		// On this model IsGuaranteed is a boolean, unlike the int compared to 1 in the OrderInfo
		// overload.
		ViewUtils.setVisibility(guaranteedLabel, order != null && order.IsGuaranteed ? View.VISIBLE : View.GONE);
		ViewUtils.setText(guaranteedLabel, single ? R.string.order_label_guaranteed_single : R.string.order_label_guaranteed);

		ViewUtils.setVisibility(holdRoomLabel, order != null && order.isHoldRoom() ? View.VISIBLE : View.GONE);
		ViewUtils.setText(holdRoomLabel, single ? R.string.order_label_retain_single : R.string.order_label_retain);

		ViewUtils.setVisibility(prepayLabel, order != null && order.isPrepay() ? View.VISIBLE : View.GONE);
		ViewUtils.setText(prepayLabel, single ? R.string.order_label_prepay_single : R.string.order_label_prepay);

		ViewUtils.setVisibility(urgencyLabel, order != null && order.isUrgency() ? View.VISIBLE : View.GONE);
		ViewUtils.setText(urgencyLabel, single ? R.string.order_label_urgency_single : R.string.order_label_urgency);

		ViewUtils.setVisibility(freeSaleLabel,order!=null && order.isFreeSale() ? View.VISIBLE : View.GONE);
		ViewUtils.setText(freeSaleLabel,R.string.order_label_freesale);
	}
}
