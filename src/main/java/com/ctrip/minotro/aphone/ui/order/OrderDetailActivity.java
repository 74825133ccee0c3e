/*
 * Loads one hotel order's details from the detail service, fills the page section by section, and
 * builds the bottom action buttons from the order's allowed actions. initPrepare copies the launch
 * extras into the view model and its detailRequest, and onPostCreate starts the first load. When
 * the response arrives, loadService stores the returned detail and formId, then redraws every
 * section through showDetails and setActionViews. The view model is the shared state: formId is
 * the order on screen, detailRequest.formID is the order to fetch next, and otherFormId is the
 * linked order that the "other order" row opens. A load that fails puts detailRequest.formID back
 * to formId.
 */
package com.ctrip.minotro.aphone.ui.order;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.OrderFactory;
import com.Hotel.MinoTro.sender.model.entity.EbkTagItem;
import com.Hotel.MinoTro.sender.model.entity.order.InvoiceDailyInfo;
import com.Hotel.MinoTro.sender.model.entity.order.OrderDetailEntity;
import com.Hotel.MinoTro.sender.model.entity.order.OrderProcessEnum;
import com.Hotel.MinoTro.sender.model.request.order.OrderOperateRequest;
import com.Hotel.MinoTro.sender.model.response.order.OrderDetail4AppResponse;
import com.android.common.app.EbkBaseActivity;
import com.android.common.app.annotation.EbkAddTitleBar;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.app.annotation.EbkTitle;
import com.android.common.app.rx.bus.annotation.EbkSubscribe;
import com.android.common.app.rx.bus.annotation.EbkUseRxBus;
import com.android.common.app.rx.bus.event.EbkEventThread;
import com.android.common.dialog.app.EbkHandleDialogFragmentEvent;
import com.android.common.dialog.model.EbkDialogType;
import com.android.common.utils.StringUtils;
import com.android.common.utils.time.TimeUtils;
import com.android.common.utils.view.TextViewSpanUtils;
import com.android.common.utils.view.ViewUtils;
import com.android.common.widget.NoScrollListView;
import com.annimon.stream.Stream;
import com.ctrip.minotro.aphone.manager.EbkActivityFactory;
import com.ctrip.minotro.common.model.view.order.OrderDetailViewModel;
import com.minotro.common.widget.EbkTagViewGroup;
import com.orhanobut.logger.Logger;

import common.android.sender.retrofit2.RetApiException;
import common.android.sender.retrofit2.model.IRetResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Implements the dialog event interface so the confirm-cancel dialog's buttons come back here by
 * tag, and the generic parameter is the view model type that getData returns.
 */
@EbkUseRxBus
@EbkAddTitleBar
@EbkTitle(R.string.order_detail_title)
@EbkContentViewRes(R.layout.activity_order_detail)
public class OrderDetailActivity extends EbkBaseActivity<OrderDetailViewModel> implements EbkHandleDialogFragmentEvent {

	/* ======================================== VIEW CONSTANTS ======================================== */
	private static final String TAG_CONFIRM_CANCEL = "Confirm_Cancel";

	/* ======================================== WIDGETS ======================================== */

	@BindView(R.id.titleContentView) ViewGroup titleContentView;
	@BindView(R.id.hotelNameTv) AppCompatTextView hotelNameTv;
	@BindView(R.id.tagView) EbkTagViewGroup tagView;
	/**
	 * Hidden in initViews and shown only at the end of showDetails, so the page never shows the
	 * layout's placeholder content before the first response.
	 */
	@BindView(R.id.detailContentView) ViewGroup detailContentView;

	//Customer Info Content Views
	@BindView(R.id.customerInfoContentView) ViewGroup customerInfoContentView;
	@BindView(R.id.customerInfoLabelTv) AppCompatTextView customerInfoLabelTv;
	@BindView(R.id.customerInfoContentTv) AppCompatTextView customerInfoContentTv;
	@BindView(R.id.customerNumTv) AppCompatTextView customerNumTv;
	@BindView(R.id.roomNameTv) AppCompatTextView roomNameTv;
	@BindView(R.id.roomCountTv) AppCompatTextView roomCountTv;
	@BindView(R.id.stayDateNumTv) AppCompatTextView stayDateNumTv;
	@BindView(R.id.checkInToOutTimeContentTv) AppCompatTextView checkInToOutTimeContentTv;
	/**
	 * Wraps the arrival-time row, which is hidden whenever arrivalEarlyAndLatestTime is blank.
	 */
	@BindView(R.id.achieveTimeContentView) View achieveTimeContentView;
	@BindView(R.id.achieveTimeContentTv) AppCompatTextView achieveTimeContentTv;

	//Room price Info Content Views
	@BindView(R.id.roomPriceInfoContentView) ViewGroup roomPriceInfoContentView;
	@BindView(R.id.paymentMethodTv) AppCompatTextView paymentMethodTv;
	/**
	 * Emptied and refilled on every redraw with one generated text view per daily room price.
	 */
	@BindView(R.id.roomPriceContent) LinearLayoutCompat roomPriceContent;
	@BindView(R.id.giftBoxInfoCellView) View giftBoxInfoCellView;
	@BindView(R.id.giftBoxInfoTv) AppCompatTextView giftBoxInfoTv;
	@BindView(R.id.additionalServicesCellView) View additionalServicesCellView;
	@BindView(R.id.additionalServicesTv) AppCompatTextView additionalServicesTv;

	//Remarks Info Content Views
	@BindView(R.id.remarksInfoContentView) ViewGroup remarksInfoContentView;
	@BindView(R.id.bedRemarksCellView) View bedRemarksCellView;
	@BindView(R.id.bedRemarksTv) AppCompatTextView bedRemarksTv;
	@BindView(R.id.commonRemarkCellView) View commonRemarkCellView;
	@BindView(R.id.commonRemarkTv) AppCompatTextView commonRemarkTv;
	@BindView(R.id.specialRequirementsCellView) View specialRequirementsCellView;
	@BindView(R.id.specialRequirementsTv) AppCompatTextView specialRequirementsTv;
	@BindView(R.id.customerRequirementsCellView) View customerRequirementsCellView;
	@BindView(R.id.customerRequirementsTv) AppCompatTextView customerRequirementsTv;

	//Invoice Info Views
	@BindView(R.id.invoiceCellView) View invoiceCellView;
	/**
	 * Tappable invoice header row that expands or collapses invoiceListView; it is shown only when
	 * the order has daily invoice amounts.
	 */
	@BindView(R.id.invoiceDetailView) LinearLayout invoiceDetailView;
	@BindView(R.id.invoiceTv) AppCompatTextView invoiceTv;
	@BindView(R.id.invoiceDetailImg) AppCompatImageView invoiceDetailImg;
	/**
	 * Gets its adapter lazily on the first expand, and drops it when a different order's invoice
	 * is drawn.
	 */
	@BindView(R.id.invoiceListView) NoScrollListView invoiceListView;

	//Hint Info Content Views
	@BindView(R.id.hintInfoContentView) ViewGroup hintInfoContentView;
	@BindView(R.id.ctripHintCellView) View ctripHintCellView;
	@BindView(R.id.ctripHintTv) AppCompatTextView ctripHintTv;
	@BindView(R.id.supplierNameCellView) View supplierNameCellView;
	@BindView(R.id.supplierNameTv) AppCompatTextView supplierNameTv;
	@BindView(R.id.promotionInfoCellView) View promotionInfoCellView;
	@BindView(R.id.promotionInfoTv) AppCompatTextView promotionInfoTv;
	@BindView(R.id.cancelPolicyCellView) View cancelPolicyCellView;
	@BindView(R.id.cancelPolicyTv) AppCompatTextView cancelPolicyTv;

	//Other Detail Info Content Views
	@BindView(R.id.otherOrderDetailContentView) View otherOrderDetailContentView;
	/**
	 * Holds the label for the linked previous or following order that updateOtherDetailView chose.
	 */
	@BindView(R.id.otherOrderDetailTv) AppCompatTextView otherOrderDetailTv;

	//Confirm Info Content Views
	@BindView(R.id.confirmInfoContentView) ViewGroup confirmInfoContentView;
	@BindView(R.id.confirmResultCellView) View confirmResultCellView;
	@BindView(R.id.confirmResultTv) AppCompatTextView confirmResultTv;
	@BindView(R.id.bookingNoCellView) View bookingNoCellView;
	@BindView(R.id.bookingNoTv) AppCompatTextView bookingNoTv;
	@BindView(R.id.confirmResultRemarksCellView) View confirmResultRemarksCellView;
	@BindView(R.id.confirmResultRemarksTv) AppCompatTextView confirmResultRemarksTv;
	@BindView(R.id.confirmByCellView) View confirmByCellView;
	@BindView(R.id.confirmByTv) AppCompatTextView confirmByTv;

	//BottomBar
	@BindView(R.id.actionView) LinearLayoutCompat actionView;

	/* ======================================== OVERRIDE ======================================== */

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Runs before the first request, so the view model and its detailRequest must be ready here; a
	 * missing view model is created on the spot.
	 */
	@Override public void initPrepare() {
		super.initPrepare();
		if (getData() == null)
			setData(new OrderDetailViewModel());

		// Bundle.getLong returns 0 for a missing key, so both ids fall back to 0 and the order
		// source to null when the extras lack them.
		getData().hotelId4Extra = getExtras().getLong("HotelId");
		getData().formId4Extra = getExtras().getLong("formID", 0);
		getData().channelType4Extra = getExtras().getString("extra_type", null);
		// At this point formId and detailRequest.formID are equal, and they differ only while a
		// linked order is loading.
		getData().formId = getData().formId4Extra;
		getData().detailRequest.formID = getData().formId;
		getData().detailRequest.orderSource = getData().channelType4Extra;
		getData().detailRequest.hotel = getData().hotelId4Extra;
	}

	@Override public void initViews() {
		super.initViews();
		// Keeps the detail area hidden until a response has been drawn.
		detailContentView.setVisibility(View.GONE);
		getTitleBar().setMenuImage(R.mipmap.home_button, true);
		// The title bar's menu button takes the user back to the home screen instead of opening a
		// menu.
		getTitleBar().getTitleBarMenuView().setOnClickListener(v -> EbkActivityFactory.openHomeActivity(getActivity()));
	}

	@Override public void registerListener() {
		super.registerListener();
		// Only the request's formID changes here; formId keeps the displayed order until a
		// successful response replaces it, so a failed load can restore the request.
		otherOrderDetailContentView.setOnClickListener(v -> {
			getData().detailRequest.formID = getData().otherFormId;
			loadServiceFlow(false);
		});
	}

	/**
	 * onPostCreate runs after onCreate has completed, and this is where the first detail load is
	 * started.
	 */
	@Override protected void onPostCreate(@Nullable Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		loadServiceFlow(false);
	}

	/* ======================================== PRIVATE ======================================== */

	private void showDetails() {
		// Activity.isDestroyed only exists from API 17 (JELLY_BEAN_MR1), so older devices only
		// check isFinishing.
		if (isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()))
			return;
		// Each section method reads getData().detail by itself and hides its own container when
		// the detail is null, so this sequence also works when a load returns no detail.
		showDetails4TitleContentView();
		showDetails4CustomerInfoContentView();
		showDetails4RoomPriceInfoContentView();
		showDetails4RemarksContentView();
		showDetails4HintInfoContentView();
		showConfirmInfoContentView();
		// Also sets otherFormId, which the row's click listener reads later.
		updateOtherDetailView();

		// The outer container is shown even if every inner section turned out hidden.
		detailContentView.setVisibility(View.VISIBLE);
	}

	private void showDetails4TitleContentView() {
		if (isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()))
			return;
		if (getData() != null && getData().detail != null) {
			final OrderDetailEntity detail = getData().getDetail();

			// Chooses the Chinese or English hotel name from the view model's language flag, and
			// hides the row when the chosen name is blank.
			hotelNameTv.setText(getData().isChinese() ? detail.hotelName : detail.hotelEnName);
			hotelNameTv.setVisibility(StringUtils.isNullOrWhiteSpace(hotelNameTv.getText()) ? View.GONE : View.VISIBLE);

			// The tag group gets a type-0 tag that carries the order ID, together with the whole
			// detail.
			tagView.setTags(new EbkTagItem((short) 0, detail.orderID, null), detail);

			ViewUtils.setVisibility(titleContentView, true);
		} else
			ViewUtils.setVisibility(titleContentView, false);
	}

	private void showDetails4CustomerInfoContentView() {
		if (isFinishing())
			return;
		if (getData() != null && getData().detail != null) {
			final OrderDetailEntity detail = getData().getDetail();

			customerInfoContentTv.setText(detail.clientName);

			// The span colors the first characters, as many as the person count has digits, so it
			// assumes the number opens the formatted string; for example, 12 persons colors the
			// range (0, 2).
			final String personNumText = getString(R.string.orderDetail_PersonNum_arg, detail.persons);
			TextViewSpanUtils.foregroundColorForColorResources(customerNumTv, personNumText, new Pair<>(0, String.valueOf(detail.persons).length()), R.color.orange);

			roomNameTv.setText(getData().isChinese() ? detail.roomName : detail.roomEnName);

			// A blank quantity gives empty text, and a quantity such as "3" is formatted and its
			// first character colored, range (0, 1).
			final String quantityText = StringUtils.isNullOrWhiteSpace(detail.quantity) ? "" : getString(R.string.orderDetail_quantity, detail.quantity);
			TextViewSpanUtils.foregroundColorForColorResources(roomCountTv, quantityText, new Pair<>(0, String.valueOf(detail.quantity).length()), R.color.orange);

			// The stay length comes from TimeUtils.computeDays, with departure passed before
			// arrival and both parsed as yyyy-MM-dd; its digits are colored the same way as the
			// person count.
			final int days = TimeUtils.computeDays(getData().detail.departure, getData().detail.arrival, "yyyy-MM-dd");
			TextViewSpanUtils.foregroundColorForColorResources(stayDateNumTv, getString(R.string.orderDetail_Days, String.valueOf(days)), new Pair<>(0, String.valueOf(days).length()), R.color.orange);

			// changeNull keeps a missing arrival or departure date from reaching the formatter as
			// null.
			checkInToOutTimeContentTv.setText(getString(R.string.orderDetail_StayDate, StringUtils.changeNull(detail.arrival), StringUtils.changeNull(detail.departure)));
			achieveTimeContentTv.setText(StringUtils.changeNull(detail.arrivalEarlyAndLatestTime));
			achieveTimeContentView.setVisibility(StringUtils.isNullOrWhiteSpace(detail.arrivalEarlyAndLatestTime) ? View.GONE : View.VISIBLE);

			ViewUtils.setVisibility(customerInfoContentView, true);
		} else
			ViewUtils.setVisibility(customerInfoContentView, false);
	}

	private void showDetails4RoomPriceInfoContentView() {
		if (isFinishing())
			return;
		if (getData() != null && getData().detail != null) {
			final OrderDetailEntity detail = getData().getDetail();
			// Rebuilds the per-day price list before the total line is formatted.
			setRoomPriceView(detail);

			final String currency = OrderFactory.getCurrency(detail != null ? detail.currency : "");
			// The space between the currency and the amount is added only when there is a
			// currency, so a blank currency gives just the amount.
			final String spaceStr = StringUtils.isNullOrWhiteSpace(currency) ? "" : " ";

			final String formatStr;
			// Four templates depend on two flags: prepaid off and credit off uses Pay; prepaid on
			// and credit off uses PP; credit on and prepaid off uses PayCredit with amount, cost
			// and pledge; both on uses PPCredit with amount and pledge.
			if (detail != null && !detail.isPP && !detail.isCreditOrder) {
				formatStr = getString(R.string.orderDetail_TotalAmount_Pay_arg, currency + spaceStr + OrderFactory.reformatAmount(detail.amount));
				final String subStr = currency + spaceStr + OrderFactory.reformatAmount(detail.amount);
				// The formatted amount is found again in the final string with indexOf, so the
				// colored span follows it wherever the translated template puts it.
				final int begin = formatStr.indexOf(subStr);
				final int end = begin + subStr.length();
				TextViewSpanUtils.foregroundColorForColorResources(paymentMethodTv, formatStr, new Pair<>(begin, end), R.color.orange);
			} else if (detail != null && detail.isPP && !detail.isCreditOrder) {
				formatStr = getString(R.string.orderDetail_TotalAmount_PP_args, currency + spaceStr + OrderFactory.reformatAmount(detail.amount));
				final String subStr = currency + spaceStr + OrderFactory.reformatAmount(detail.amount);
				final int begin = formatStr.indexOf(subStr);
				final int end = begin + subStr.length();
				TextViewSpanUtils.foregroundColorForColorResources(paymentMethodTv, formatStr, new Pair<>(begin, end), R.color.orange);
			} else if (detail != null && !detail.isPP) {
				// In the credit templates each substituted value is located separately; indexOf
				// returns the first match, so two values with identical text would both color the
				// first occurrence.
				final String amount = currency + spaceStr + detail.amount;
				final String cost = currency + spaceStr + OrderFactory.reformatAmount(detail.totalCost);
				final String pledge = currency + spaceStr + OrderFactory.reformatAmount(detail.cashpledge);
				formatStr = getString(R.string.orderDetail_TotalAmount_PayCredit_args, amount, cost, pledge);

				final int amountBegin = formatStr.indexOf(amount);
				final int costBegin = formatStr.indexOf(cost);
				final int pledgeBegin = formatStr.indexOf(pledge);

				final List<Pair<Integer, Integer>> spans = new ArrayList<>();
				spans.add(new Pair<>(amountBegin, amountBegin + amount.length()));
				spans.add(new Pair<>(costBegin, costBegin + cost.length()));
				spans.add(new Pair<>(pledgeBegin, pledgeBegin + pledge.length()));

				TextViewSpanUtils.foregroundColorForColorResources(paymentMethodTv, formatStr, spans, R.color.orange);
			} else {
				final String amount = currency + spaceStr + (detail != null ? detail.amount : "");
				final String pledge = currency + spaceStr + OrderFactory.reformatAmount(detail != null ? detail.cashpledge : "0");

				formatStr = getString(R.string.orderDetail_TotalAmount_PPCredit_args, amount, pledge);

				final int amountBegin = formatStr.indexOf(amount);
				final int pledgeBegin = formatStr.indexOf(pledge);

				final List<Pair<Integer, Integer>> spans = new ArrayList<>();
				spans.add(new Pair<>(amountBegin, amountBegin + amount.length()));
				spans.add(new Pair<>(pledgeBegin, pledgeBegin + pledge.length()));

				TextViewSpanUtils.foregroundColorForColorResources(paymentMethodTv, formatStr, spans, R.color.orange);
			}

			giftBoxInfoTv.setText(detail != null ? detail.giftInfo : "");
			// The gift row shows only when giftInfo has visible text.
			giftBoxInfoCellView.setVisibility(detail != null && !StringUtils.isNullOrWhiteSpace(detail.giftInfo) ? View.VISIBLE : View.GONE);
			setAddOptionalsView(detail);

			ViewUtils.setVisibility(roomPriceInfoContentView, true);
		} else
			ViewUtils.setVisibility(roomPriceInfoContentView, false);
	}

	private void showDetails4RemarksContentView() {
		if (isFinishing())
			return;
		if (getData() != null && getData().detail != null) {
			final OrderDetailEntity detail = getData().getDetail();

			// The bed remarks row is shared by both hotel kinds; the other remark rows depend on
			// isOverseasHotel.
			bedRemarksTv.setText(detail.bedRemarks);
			bedRemarksCellView.setVisibility(!StringUtils.isNullOrWhiteSpace(detail.bedRemarks) ? View.VISIBLE : View.GONE);

			// Domestic orders show the common remark and the special requirements as two separate
			// rows, while overseas orders hide both and merge them below.
			if (getData().isOverseasHotel) {
				ViewUtils.setVisibility(commonRemarkCellView, false);
				ViewUtils.setVisibility(specialRequirementsCellView, false);
			} else {
				commonRemarkTv.setText(detail.commonRemark);
				ViewUtils.setVisibility(commonRemarkCellView, !StringUtils.isNullOrWhiteSpace(commonRemarkTv.getText()));
				specialRequirementsTv.setText(detail.remarks);
				ViewUtils.setVisibility(specialRequirementsCellView, !StringUtils.isNullOrWhiteSpace(specialRequirementsTv.getText()));
			}

			if (getData().isOverseasHotel) {
				final String commonRemarkStr = StringUtils.changeNullOrWhiteSpace(detail.commonRemark);
				// The merged text is the common remark, a space, then the remarks, for example
				// "Late arrival" and "Quiet room" give "Late arrival Quiet room". When the common
				// remark is blank, only the remarks are used.
				final String customerReqStr = !StringUtils.isNullOrWhiteSpace(commonRemarkStr) //
						? (commonRemarkStr + " " + StringUtils.changeNullOrWhiteSpace(detail.remarks)) //
						: StringUtils.changeNullOrWhiteSpace(detail.remarks);
				customerRequirementsTv.setText(customerReqStr);
				ViewUtils.setVisibility(customerRequirementsCellView, !StringUtils.isNullOrWhiteSpace(customerRequirementsTv.getText()));
			} else {
				ViewUtils.setVisibility(customerRequirementsCellView, false);
			}
			// The invoice row lives in this container, so its visibility must be settled before
			// the visible children are counted.
			setInvoiceInfoView(detail);
			// The section is shown only if at least one child row ended up VISIBLE, so an order
			// with no remarks and no invoice hides the whole block.
			final long count = Stream.range(0, remarksInfoContentView.getChildCount()).map(index -> remarksInfoContentView.getChildAt(index)).filter(view -> view != null && view.getVisibility() == View.VISIBLE).count();
			ViewUtils.setVisibility(remarksInfoContentView, count > 0);
		} else
			ViewUtils.setVisibility(remarksInfoContentView, false);
	}

	private void showDetails4HintInfoContentView() {
		if (isFinishing())
			return;
		if (getData() != null && getData().detail != null) {
			final OrderDetailEntity detail = getData().getDetail();

			ctripHintTv.setText(detail.ctripRemarks);
			ctripHintCellView.setVisibility(StringUtils.isNullOrWhiteSpace(detail.ctripRemarks) ? View.GONE : View.VISIBLE);

			supplierNameTv.setText(detail.supplierName);
			supplierNameCellView.setVisibility(StringUtils.isNullOrWhiteSpace(detail.supplierName) ? View.GONE : View.VISIBLE);

			// The promotion text follows the language flag, like the hotel and room names.
			promotionInfoTv.setText(getData().isChinese() ? detail.promotionInfo : detail.promotionInfoEn);
			promotionInfoCellView.setVisibility(StringUtils.isNullOrWhiteSpace(promotionInfoTv.getText()) ? View.GONE : View.VISIBLE);

			// OrderFactory builds the cancel policy text from the overseas flag and the detail,
			// and a blank result hides the row.
			cancelPolicyTv.setText(OrderFactory.getCancelPolicyDesc(getData().isOverseasHotel, detail));
			cancelPolicyCellView.setVisibility(!StringUtils.isNullOrWhiteSpace(cancelPolicyTv.getText()) ? View.VISIBLE : View.GONE);

			// Same rule as the remarks section: the hint block is hidden when none of its rows is
			// visible.
			final long count = Stream.range(0, hintInfoContentView.getChildCount()).map(index -> hintInfoContentView.getChildAt(index)).filter(view -> view != null && view.getVisibility() == View.VISIBLE).count();
			ViewUtils.setVisibility(hintInfoContentView, count > 0);
		} else
			ViewUtils.setVisibility(hintInfoContentView, false);
	}

	private void setRoomPriceView(OrderDetailEntity order) {
		if (isFinishing())
			return;
		// Clearing happens before the empty check, so rows from a previously shown order disappear
		// even when the new order has no prices.
		roomPriceContent.removeAllViews();
		if (order == null || order.orderRoomPrices == null || order.orderRoomPrices.isEmpty())
			return;
		// Null price entries are skipped; each remaining entry becomes one line: date with
		// weekday, currency, amount, then the breakfast text derived from the view model's default
		// breakfast array.
		Stream.of(order.orderRoomPrices).filterNot(u -> u == null).map(u -> {
			final AppCompatTextView tv = new AppCompatTextView(getApplicationContext());
			tv.setTextAppearance(getApplicationContext(), R.style.TextPrimary_Mini);
			final String currency = OrderFactory.getCurrency(u.currency);
			final String etaDate = reformatRoomPriceDate(u.etaStr);
			final String breakfast = OrderFactory.reformatRoomPriceBreakFastInfo(getData().defBreakfaskArr, u.breakfast);
			// The AtomicReference only holds the builder, which is filled and read within the same
			// lambda call.
			final AtomicReference<StringBuilder> builderAtomicReference = new AtomicReference<>(new StringBuilder());
			// Separator spaces are added only after a non-blank date and a non-blank currency, so
			// a missing date does not leave a leading space.
			builderAtomicReference.get().append(etaDate).append(!StringUtils.isNullOrWhiteSpace(etaDate) ? " " : "") //
					.append(OrderFactory.getCurrency(currency)).append(!StringUtils.isNullOrWhiteSpace(currency) ? " " : "") //
					.append(OrderFactory.reformatAmount(u.price)).append(" ").append(breakfast);
			tv.setText(builderAtomicReference.get().toString());
			return tv;
		}).forEach(tv -> roomPriceContent.addView(tv));
	}

	private String reformatRoomPriceDate(String dateStr) {
		if (StringUtils.isNullOrWhiteSpace(dateStr))
			return "";
		else {
			final String week;
			// getDayOfWeek is given epoch milliseconds parsed as yyyy-MM-dd; the branch below
			// treats 1 as Sunday.
			final int weekOfDay = TimeUtils.getDayOfWeek(TimeUtils.toMilliseconds(dateStr, "yyyy-MM-dd"));
			if (weekOfDay == 1) {
				week = getString(R.string.sunday_s);
			} else {
				// Other days map to weekOfDay minus one, so 2 becomes the numeral for 1 and 7 the
				// numeral for 6, converted by convertNumeral2ChineseNum; the result looks like the
				// date followed by the weekday in parentheses.
				week = StringUtils.convertNumeral2ChineseNum(weekOfDay - 1);
			}
			return dateStr + "(" + week + ")";
		}
	}

	private void setAddOptionalsView(OrderDetailEntity detail) {
		if (isFinishing())
			return;
		if (detail != null && detail.addOptionals != null && !detail.addOptionals.isEmpty()) {
			// size counts the unfiltered list, and a newline is appended after every item except
			// the one whose index equals size - 1.
			final int size = detail.addOptionals.size();
			final StringBuilder stringBuilder = new StringBuilder();
			// The unit-type string array is loaded once and passed to every item's getDesc.
			final String[] unitTypes = getResources().getStringArray(R.array.OrderDetail_AddOptionals_UnitType);
			Stream.of(detail.addOptionals).filterNot(u -> u == null).forEachIndexed((idx, u) -> {
				String tmp = u.getDesc(getApplicationContext(), getData().isChinese(), unitTypes);
				stringBuilder.append(tmp).append(idx == size - 1 ? "" : "\n");
			});
			ViewUtils.setText(additionalServicesTv, stringBuilder.toString());
			// A list whose descriptions are all blank still hides the row.
			ViewUtils.setVisibility(additionalServicesCellView, !StringUtils.isNullOrWhiteSpace(stringBuilder.toString()));
		} else
			ViewUtils.setVisibility(additionalServicesCellView, false);
	}

	private void setInvoiceInfoView(OrderDetailEntity detail) {
		if (isFinishingOrDestroyed())
			return;
		if (detail != null && detail.invoice != null) {
			// The invoice row is hidden only when both the info text and the daily list are empty;
			// either one alone shows the row.
			if (StringUtils.isNullOrWhiteSpace(detail.invoice.info)
					&& (detail.invoice.dailyAmount == null || detail.invoice.dailyAmount.isEmpty())) {
				ViewUtils.setVisibility(invoiceCellView, false);
				return;
			} else {
				ViewUtils.setText(invoiceTv, detail.invoice.info);
				// The expand toggle is hidden when there are no daily amounts to list.
				ViewUtils.setVisibility(invoiceDetailView, !detail.getInvoice().getDailyAmount().isEmpty());
				ViewUtils.setVisibility(invoiceCellView, true);
			}
			final List<InvoiceDailyInfo> dailyAmount = detail.getInvoice().getDailyAmount();
			// The adapter's first item is compared by reference with the current list's first
			// item. A different object means another order's invoice is drawn, so the old adapter
			// is dropped, the list collapsed and the arrow reset, and the next expand builds a new
			// one.
			if (invoiceListView.getAdapter() != null && (dailyAmount.isEmpty() || invoiceListView.getAdapter().getItem(0) != dailyAmount.get(0))) {
				invoiceListView.setAdapter(null);
				invoiceListView.setVisibility(View.GONE);
				invoiceDetailImg.setImageResource(R.mipmap.arrow_up_blue);
			}
			// A new listener replaces the old one on every redraw, so the click always uses the
			// current detail.
			invoiceDetailView.setOnClickListener((v) -> {
				invoiceListView.setVisibility(invoiceListView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
				// The down arrow marks the expanded state and the up arrow the collapsed state.
				invoiceDetailImg.setImageResource(invoiceListView.getVisibility() == View.VISIBLE ? R.mipmap.arrow_down_blue : R.mipmap.arrow_up_blue);
				// The adapter is built only on the first expand; later toggles just show or hide
				// the existing list.
				if (invoiceListView.getVisibility() == View.VISIBLE && invoiceListView.getAdapter() == null) {
					try {
						InvoiceDailyInfo invoiceDailyInfo = new InvoiceDailyInfo();
						invoiceDailyInfo.date = this.getString(R.string.order_detail_invoice_item_date);
						invoiceDailyInfo.amount = this.getString(R.string.order_detail_invoice_item_amount);
						// The header row is inserted at index 0 of the order's own daily list, so
						// the list is mutated. The adapter-null check above keeps this to one
						// insertion per displayed detail; redrawing the same detail keeps its
						// adapter, so the header is not repeated.
						if (detail.getInvoice().getDailyAmount().isEmpty()) {
							detail.getInvoice().getDailyAmount().add(invoiceDailyInfo);
						} else {
							detail.getInvoice().getDailyAmount().add(0, invoiceDailyInfo);
						}
					} catch (Exception ex) {
						// A failure to add the header row is logged, and the adapter is still
						// created from the list as it stands.
						Logger.d(ex);
					}
					// The layout resource is 0 because getView inflates invoice_item itself.
					invoiceListView.setAdapter(new ArrayAdapter<InvoiceDailyInfo>(this, 0, detail.getInvoice().getDailyAmount()) {
						@Override public InvoiceDailyInfo getItem(int position) {
							return super.getItem(position);
						}

						@NonNull @Override public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
							View view = convertView;
							if (view == null) {
								view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.invoice_item, parent, false);
								// Forces full width after inflation so the date and amount columns
								// span the list.
								view.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
								view.requestLayout();
							}
							TextView dateTv = (TextView) view.findViewById(R.id.date_tv);
							TextView amountTv = (TextView) view.findViewById(R.id.amount_tv);
							// Row 0 is the inserted header, drawn gray; data rows are drawn dark.
							if (position == 0) {
								dateTv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textColorGray));
								amountTv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textColorGray));
							} else {
								dateTv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black_333));
								amountTv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black_333));
							}
							// Both date and amount go through changeNull, so a missing value shows
							// as empty text.
							final InvoiceDailyInfo item = getItem(position);
							if (item != null) {
								dateTv.setText(StringUtils.changeNull(item.date));
								amountTv.setText(StringUtils.changeNull(item.amount));
							}
							return view;
						}
					});
				}
			});
		} else {
			ViewUtils.setVisibility(invoiceCellView, false);
		}
	}

	private void showConfirmInfoContentView() {
		if (isFinishing())
			return;
		if (getData() != null && getData().detail != null) {
			final OrderDetailEntity detail = getData().getDetail();

			// The status text comes from OrderFactory; status 0 and 1 hide the row below even when
			// that text is not blank.
			ViewUtils.setText(confirmResultTv, OrderFactory.getOrderStatusStr(getApplicationContext(), detail.orderStatus));
			ViewUtils.setVisibility(confirmResultCellView, !StringUtils.isNullOrWhiteSpace(confirmResultTv.getText()));
			if (detail.orderStatus == 0 || detail.orderStatus == 1) {
				ViewUtils.setVisibility(confirmResultCellView, false);
			}

			ViewUtils.setText(bookingNoTv, detail.bookingNO);
			ViewUtils.setVisibility(bookingNoCellView, !StringUtils.isNullOrWhiteSpace(bookingNoTv.getText()));

			ViewUtils.setText(confirmResultRemarksTv, detail.confirmremarks);
			ViewUtils.setVisibility(confirmResultRemarksCellView, !StringUtils.isNullOrWhiteSpace(confirmResultRemarksTv.getText()));

			ViewUtils.setText(confirmByTv, detail.confirmName);
			ViewUtils.setVisibility(confirmByCellView, !StringUtils.isNullOrWhiteSpace(confirmByTv.getText()));

			// The container shows when at least one row is visible; unlike the other sections, a
			// null child here is not filtered out.
			final long count = Stream.range(0, confirmInfoContentView.getChildCount()) //
					.filter(idx -> confirmInfoContentView.getChildAt(idx).getVisibility() == View.VISIBLE) //
					.count();
			if (count > 0)
				ViewUtils.setVisibility(confirmInfoContentView, true);
			else
				ViewUtils.setVisibility(confirmInfoContentView, false);
		} else
			ViewUtils.setVisibility(confirmInfoContentView, false);
	}

	private void updateOtherDetailView() {
		if (isFinishing())
			return;
		if (getData() != null && getData().detail != null) {
			// Both linked form IDs at or below 0 mean there is no linked order, so the row is
			// hidden.
			if (getData().getDetail().refByOrderFormID <= 0 && getData().getDetail().refOrderFormID <= 0) {
				ViewUtils.setVisibility(otherOrderDetailContentView, false);
			} else {
				// 前单和后单，优先前单
				if (getData().getDetail().refOrderFormID > 0) {
					ViewUtils.setVisibility(otherOrderDetailContentView, true);
					// otherFormId is what the row's click listener copies into
					// detailRequest.formID.
					getData().otherFormId = getData().getDetail().refOrderFormID;
					String strOld = getString(R.string.order_detail_olddetail, String.valueOf(getData().getDetail().refOrderID));
					otherOrderDetailTv.setText(strOld);
				} else {
					// Reached only when there is no previous order, so the following order is
					// used.
					getData().otherFormId = getData().getDetail().refByOrderFormID;
					String strOld = getString(R.string.order_detail_nextdetail, String.valueOf(getData().getDetail().refByOrderID));
					otherOrderDetailTv.setText(strOld);
				}
				ViewUtils.setVisibility(otherOrderDetailContentView, true);
			}
		} else
			ViewUtils.setVisibility(otherOrderDetailContentView, false);
	}

	/**
	 * Buttons are appended to actionView in call order, so they appear in the order of the
	 * detail's actions.
	 */
	private AppCompatTextView addActionView(@StringRes int textRes, boolean isWhite) {
		final AppCompatTextView tv = new AppCompatTextView(getApplicationContext());
		// White buttons get a white background and style; the others get the colored background
		// and style.
		tv.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), isWhite ? android.R.color.white : R.color.color_fffaaf3e));
		tv.setTextAppearance(getApplicationContext(), isWhite ? R.style.Button_Colored_White : R.style.Button_Colored_Yellow_BG);
		tv.setMinHeight(getResources().getDimensionPixelSize(R.dimen.buttonMineH));
		tv.setGravity(Gravity.CENTER);
		tv.setText(textRes);

		// Layout params exist only after addView, so width, height and weight are set afterwards;
		// width 0 with weight 1 shares the row equally, and height -1 is MATCH_PARENT.
		actionView.addView(tv);
		tv.getLayoutParams().width = 0;
		tv.getLayoutParams().height = -1;
		((LinearLayoutCompat.LayoutParams) tv.getLayoutParams()).weight = 1f;
		tv.requestLayout();
		return tv;
	}

	/**
	 * Runs after each load, once showDetails has finished.
	 */
	private void setActionViews() {
		if (isFinishing())
			return;
		if (getData().detail != null && getData().detail.actions != null && !getData().detail.actions.isEmpty()) {
			// Old buttons are removed only when the new order has actions; otherwise the bar is
			// just hidden.
			actionView.removeAllViews();
			// Null action types are skipped, and any type without a case below adds no button.
			Stream.of(getData().getDetail().actions).filterNot(type -> type == null).forEach(type -> {
				switch (type) {
				case Confirm:
					// The Confirm, Reject, Reject_Cancel and ChangeBookingNo buttons all open the
					// processing screen with the action type, the current formId and the detail.
					addActionView(R.string.orderDetail_Confirm, false) //
							.setOnClickListener(v -> EbkActivityFactory.openOrderProcessActivity(getActivity(), //
									type, getData().formId, getData().getDetail()));
					break;
				case Reject:
					addActionView(R.string.orderDetail_Reject, true) //
							.setOnClickListener(v -> EbkActivityFactory.openOrderProcessActivity(getActivity(), //
									type, getData().formId, getData().getDetail()));
					break;
				case Confirm_Cancel:
					// Confirm-cancel opens a confirm dialog tagged TAG_CONFIRM_CANCEL, and the
					// request is sent only from onPositiveBtnClick.
					addActionView(R.string.orderDetail_ConfirmCancel, false) //
							.setOnClickListener(v ->
									showDialog(EbkDialogType.EXCUTE, TAG_CONFIRM_CANCEL, getString(R.string.cancel), getString(R.string.ok), null, getString(R.string.orderDetail_ConfirmCancel_Info)));
					break;
				case Reject_Cancel:
					addActionView(R.string.orderDetail_RejectCancel, true) //
							.setOnClickListener(v -> EbkActivityFactory.openOrderProcessActivity(getActivity(), //
									type, getData().formId, getData().getDetail()));
					break;
				case ChangeBookingNo:
					addActionView(R.string.orderDetail_ChangeBookingNo, false) //
							.setOnClickListener(v -> EbkActivityFactory.openOrderProcessActivity(getActivity(), //
									type, getData().formId, getData().getDetail()));
					break;
				}
			});
			// The bar stays hidden when no action produced a button.
			ViewUtils.setVisibility(actionView, actionView.getChildCount() > 0);
		} else {
			ViewUtils.setVisibility(actionView, false);
		}
	}

	/* ======================================== INTERFACE ======================================== */

	/**
	 * 对话框"确认"按钮点击事件
	 */
	@Override public void onPositiveBtnClick(String dialogTag) {
		// Only the confirm-cancel dialog is handled, with an Accept process request for the
		// displayed order, which carries the auto-confirm and last-order flags from the detail.
		if (TAG_CONFIRM_CANCEL.equals(dialogTag)) {
			OrderOperateRequest request = new OrderOperateRequest();

			request.formID = getData().formId;
			request.processType = OrderProcessEnum.Accept;

			request.getOrderConfirm().isAutoConfirm = getData().getDetail().isAutoConfirmed;
			request.getOrderConfirm().isLastOrder = getData().getDetail().isLastOrderConfirm;

			// On success the activity returns RESULT_OK and closes, unless it is already
			// finishing.
			EbkSender.instance().sendOrderOperateService(getActivity(), request, new EbkSenderCallback() {
				@Override public boolean onSuccess(Context context, @NonNull IRetResponse response) {
					return handleOrderOperateResponse(context, (EbkBaseResponse) response);
				}

				private boolean handleOrderOperateResponse(Context context, @NonNull EbkBaseResponse response) {
					if (!isFinishing()) {
						getActivity().setResult(RESULT_OK);
						getActivity().finish();
					}
					return false;
				}
			});
		}
	}

	/**
	 * 对话框"取消"按钮点击事件
	 */
	@Override public void onNegativeBtnClick(String dialogTag) {

	}

	/* ======================================== EVENT ======================================== */

	@EbkSubscribe(code = 10, tagClass = true, thread = EbkEventThread.MAIN_THREAD)
	public void subscribeReLoad(Boolean cancle) {
		// Event code 10 is delivered on the main thread; it reloads the current request and sets
		// RESULT_OK, which the activity returns when it finishes.
		Logger.d("Update(订阅事件) %s", cancle);
		loadServiceFlow(false);
		setResult(RESULT_OK);
	}

	/* ======================================== SERVICE CALL ======================================== */

	@Override public void loadService(boolean refresh) {
		super.loadService(refresh);
		// Loading views stay visible until onComplete hides them.
		setLoadingContentViewsVisibility(true);
		// Sends the view model's detailRequest, which holds either the displayed order or the
		// linked order chosen by the user.
		EbkSender.instance().sendGetOrderDetailService(getApplicationContext(), getData().detailRequest, new EbkSenderCallback() {
			@Override public boolean onSuccess(Context context, @NonNull IRetResponse response) {
				return handleOrderDetailResponse(context, (OrderDetail4AppResponse) response);
			}

			private boolean handleOrderDetailResponse(Context context, @NonNull OrderDetail4AppResponse response) {
				if (!isFinishing()) {
					// A successful response replaces the stored detail, and formId then follows
					// the returned detail's formID, which makes the linked order the displayed
					// one.
					getData().detail = response.detail;
					getData().formId = getData().getDetail().formID;
				}
				return false;
			}

			@Override public boolean onFail(Context context, RetApiException e) {
				if (isFinishing())
					return false;
				// Puts the request's formID back to the displayed order, so a failed jump to the
				// linked order does not leave the next reload pointing at it.
				getData().detailRequest.formID = getData().formId;
				return super.onFail(context, e);
			}

			@Override public boolean onComplete(Context context) {
				if (isFinishing())
					return false;
				// Redraws from whatever detail is currently stored, then rebuilds the action
				// buttons, and only then clears the loading state.
				showDetails();
				setActionViews();
				getData().setLoadingStatus(false);
				setLoadingContentViewsVisibility(false, true);
				return super.onComplete(context);
			}
		});
	}
}
