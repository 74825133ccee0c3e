/*
 * Lets a user reject an order. It fetches the refusal reasons for the order and lists them as
 * single-choice rows, then shows or hides extra inputs for the chosen reason: a stay-date grid,
 * one-night hints, price options and a remarks field. newInstance packs the form id and order
 * detail into the arguments; onViewCreated unpacks them into the view model, keeps the root hidden
 * and starts the options request, whose completion runs refreshViews to build and reveal the form.
 * The chosen values go into the shared request getData().req, partly on selection and partly in
 * submitReject, which validates, sends the operation and, on success, posts an order event and
 * pops the activity. Selection state lives in the views themselves (their selected flag and check
 * icon), and submitReject reads section visibility to decide what to send.
 */
package com.ctrip.minotro.aphone.ui.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.entity.order.OrderDetailEntity;
import com.Hotel.MinoTro.sender.model.entity.order.OrderProcessEnum;
import com.Hotel.MinoTro.sender.model.entity.order.RefuseOrderOptionEntity;
import com.Hotel.MinoTro.sender.model.request.order.GetRefuseOrderOptionRequest;
import com.Hotel.MinoTro.sender.model.response.order.GetRefuseOrderOptionResponse;
import com.android.common.app.EbkBaseFragment;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.app.rx.bus.EbkEventBus;
import com.android.common.utils.StringUtils;
import com.android.common.utils.time.TimeUtils;
import com.android.common.utils.toast.ToastUtils;
import com.android.common.utils.view.ViewUtils;
import com.android.common.widget.EbkGridLayoutManager;
import com.android.common.widget.TextWatcherAfterTextChanged;
import com.annimon.stream.Stream;
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.ctrip.minotro.aphone.view.SwitchButton;
import com.ctrip.minotro.common.model.event.EbkOrderEvent;
import com.ctrip.minotro.common.model.view.order.OrderDetailRejectViewModel;
import com.minotro.common.widget.EbkDividerGridItemDecoration;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import common.android.sender.retrofit2.model.IRetResponse;

import java.io.Serializable;

@EbkContentViewRes(R.layout.order_fragment_process_reject)
public class EbkOrderProcessRejectFragment extends EbkBaseFragment<OrderDetailRejectViewModel> {
  /**
   * Robust hot-patch hook: each method first calls PatchProxy.proxy with its own id, and when a
   * patch installed here reports isSupported, the patched result is returned and the original body
   * is skipped.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
	/** formID */
	private static final String KEY_REQUEST_FORM_ID = "formID";
	/** Extra_Data 订单明细 */
	private static final String KEY_REQUEST_ORDER_DETAIL = "Extra_Data";
	
	@BindView(R.id.orderProcessHeaderInfo_view) EbkOrderProcessHeaderInfoFrameLayout headerInfoView;
	@BindView(R.id.tipsTv) AppCompatTextView tipsTv;
	/**
	 * Holds one row per reason option, in the same order as getData().getReasonOptions(), so a
	 * child index is also an option index.
	 */
	@BindView(R.id.rejectReasonCellView) LinearLayoutCompat rejectReasonCellView;
	@BindView(R.id.rejectReasonLabelCellView) View rejectReasonLabelCellView;
	/**
	 * Visible only for reason type 0 on a stay of at most one night; submitReject treats its
	 * visibility as the signal to refuse the arrival date alone instead of reading the date grid.
	 */
	@BindView(R.id.fullToOneStayHintTv) AppCompatTextView fullToOneStayHintTv;
	/**
	 * Same role as fullToOneStayHintTv, but for reason type 1.
	 */
	@BindView(R.id.roomPriceErrorHintTv) AppCompatTextView roomPriceErrorHintTv;
	/**
	 * Becomes visible only after calendarAdapter has been created, so code that checks this
	 * visibility can use the adapter.
	 */
	@BindView(R.id.dateCellView) View dateCellView;
	@BindView(R.id.dateLabelTv) AppCompatTextView dateLabelTv;
	@BindView(R.id.dateRView) RecyclerView dateRView;
	@BindView(R.id.normalRoomPriceCellView) View normalRoomPriceCellView;
	/**
	 * Holds one row per entry of the orderProcess_NormalRoomPriceArr array; the index of the
	 * selected row is sent as priceOffset.
	 */
	@BindView(R.id.normalRoomPriceContentView) ViewGroup normalRoomPriceContentView;
	@BindView(R.id.remarksCellView) View remarksCellView;
	@BindView(R.id.remarksLabelTv) TextView remarksLabelTv;
	@BindView(R.id.remarksCleanImg) View remarksCleanImg;
	@BindView(R.id.remarksEdit) EditText remarksEdit;
	/**
	 * Read only for fully booked orders; when unchecked, req.norecOrder is sent as true.
	 */
	@BindView(R.id.swFullRoom) SwitchButton swFullRoom;
	
	/**
	 * Created the first time the date section is shown for a stay longer than one night, then
	 * reused; it stays null otherwise.
	 */
	private EbkOrderFullRoomCalendarAdapter calendarAdapter;
	
	/**
	 * The index is captured in the listener, so a tap selects the reason at the same position in
	 * the option list.
	 */
	private void bindRejectReasonClick(Integer atIndex) {
		if (PatchProxy.proxy(new Object[]{atIndex}, this, changeQuickRedirect, false, 12005, new Class[]{Integer.class}, Void.TYPE).isSupported) return;
	  rejectReasonCellView.getChildAt(atIndex).setOnClickListener(view -> onRejectReasonClick(atIndex, view));
	}
	
  /**
   * Selection is read from the view's selected flag, set by selectRejectReason; no separate
   * selected index is stored.
   */
  private boolean isRejectReasonSelected(Integer atIndex) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{atIndex}, this, changeQuickRedirect, false, 11996, new Class[]{Integer.class}, Boolean.TYPE);
    if (proxyResult.isSupported) return (boolean) proxyResult.result;
	  return rejectReasonCellView.getChildAt(atIndex).isSelected();
	}
	
	/**
	 * atRef is a one-element array so the caller's lambda can learn whether any option was
	 * selected. A selected row writes its index into priceOffset. selectPriceOption keeps at most
	 * one row selected, so at most one write happens per submit.
	 */
	private void collectPriceOffset(boolean[] atRef, Integer offset) {
		if (PatchProxy.proxy(new Object[]{atRef, offset}, this, changeQuickRedirect, false, 11995, new Class[]{boolean[].class, Integer.class}, Void.TYPE).isSupported) return;
		if (normalRoomPriceContentView.getChildAt(offset).isSelected()) {
			atRef[0] = true;
			getData().req.getOrderConfirm().priceOffset = offset;
		}
	}
	
	/**
	 * Toggles one grid cell. Tapping position 3 twice first adds 3 and then removes it;
	 * notifyDataSetChanged redraws the grid so the cell shows its new state.
	 */
	private void toggleDateSelection(View view, int position) {
		if (PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 12002, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) return;
		if (calendarAdapter.selectedIndexes.contains(position)) {
			// The cast to Integer selects remove(Object), so the position value itself is removed
			// rather than an element at that index.
			calendarAdapter.selectedIndexes.remove((Integer)position);
		} else {
			calendarAdapter.selectedIndexes.add(position);
		}
		calendarAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Each row starts unselected, with its check icon invisible but still taking space. Rows are
	 * appended, so a row's child index matches its position in the string array.
	 */
	private void addPriceOption(LayoutInflater inflater, String optionText) {
		if (PatchProxy.proxy(new Object[]{inflater, optionText}, this, changeQuickRedirect, false, 12001, new Class[]{LayoutInflater.class, String.class}, Void.TYPE).isSupported) return;
		View v = inflater.inflate(R.layout.common_item_selected, null);
		v.setSelected(false);
    ((TextView)v.findViewById(ctrip.android.map.R.id.itemText)).setText(optionText);
    v.findViewById(R.id.checkImg).setVisibility(View.INVISIBLE);
		normalRoomPriceContentView.addView(v);
	}
	
  private void onPriceOptionClicked(Integer idx, View view) {
    if (PatchProxy.proxy(new Object[]{idx, view}, this, changeQuickRedirect, false, 12000, new Class[]{Integer.class, View.class}, Void.TYPE).isSupported) return;
    selectPriceOption(idx);
	}
	
	private void bindPriceOptionClick(Integer atIndex) {
		if (PatchProxy.proxy(new Object[]{atIndex}, this, changeQuickRedirect, false, 11999, new Class[]{Integer.class}, Void.TYPE).isSupported) return;
		normalRoomPriceContentView.getChildAt(atIndex).setOnClickListener(view -> onPriceOptionClicked(atIndex, view));
	}
	
	/**
	 * Clears both the selected flag and the check icon. isRejectReasonSelected reads only the
	 * flag, so both must change together.
	 */
	private void deselectRejectReason(Integer atIndex) {
    if (PatchProxy.proxy(new Object[]{atIndex}, this, changeQuickRedirect, false, 12003, new Class[]{Integer.class}, Void.TYPE).isSupported) return;
	  rejectReasonCellView.getChildAt(atIndex).setSelected(false);
	  rejectReasonCellView.getChildAt(atIndex).findViewById(R.id.checkImg).setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Both values are read back in onViewCreated under the same keys; detail is cast there to
	 * OrderDetailEntity, so it must be of that type.
	 */
	public static EbkOrderProcessRejectFragment newInstance(long formID, Serializable detail)
	{
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(formID), detail}, null, changeQuickRedirect, true, 11980, new Class[]{long.class, Serializable.class}, EbkOrderProcessRejectFragment.class);
    if (proxyResult.isSupported) return (EbkOrderProcessRejectFragment) proxyResult.result;
		
		Bundle args = new Bundle();
		args.putLong(KEY_REQUEST_FORM_ID, formID);
		args.putSerializable(KEY_REQUEST_ORDER_DETAIL, detail);
		EbkOrderProcessRejectFragment fragment = new EbkOrderProcessRejectFragment();
		fragment.setArguments(args);
		return fragment;
	}
	
	/**
	 * Single choice: marks the row at index and shows its icon, then deselects every other row.
	 * With three options and index 1, rows 0 and 2 are deselected.
	 */
	private void selectPriceOption(int index) {
		if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 11991, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) return;
		normalRoomPriceContentView.getChildAt(index).setSelected(true);
		normalRoomPriceContentView.getChildAt(index).findViewById(R.id.checkImg).setVisibility(View.VISIBLE);
		// Deselect others
		Stream.range(0, normalRoomPriceContentView.getChildCount())
				.filterNot(atIdx -> {
          PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(index), atIdx}, null, changeQuickRedirect, true, 11998, new Class[]{Integer.TYPE, Integer.class}, Boolean.TYPE);
          if (proxyResult.isSupported) return (boolean) proxyResult.result;
					return atIdx == index;
				}).forEach(this::deselectPriceOption);
	}
	
	private void requestRefuseOptions() {
	  if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11993, new Class[0], Void.TYPE).isSupported) return;
		// The loading state is shown until the callback's onComplete hides it.
		setLoadingContentViewsVisibility(true);
		
		GetRefuseOrderOptionRequest request = new GetRefuseOrderOptionRequest();
		// The request carries the order detail so the service can return the options for this
		// order.
		request.setDetail(getData().getDetail());
		
		EbkSender.INSTANCE.sendGetRefuseOrderOptionService(getApplicationContext(), request, new EbkSenderCallback() {
		  public static ChangeQuickRedirect changeQuickRedirect;

    	// Stores both tips and the reason list in the view model, where refreshViews, updateTips
    	// and populateRejectReasons read them.
    	public boolean applyRefuseOptionResponse(Context context, @NonNull GetRefuseOrderOptionResponse response) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect, false, 12014, new Class[]{Context.class, GetRefuseOrderOptionResponse.class}, Boolean.TYPE);
        if (proxyResult.isSupported) return (boolean) proxyResult.result;
    		getData().serveTip = response.serveTip;
    		getData().freeSaleTip = response.freeSaleTip;
    		getData().reasonOptions = response.getOptions();
    		getData().getReasonOptions();
    		return false;
    	}
    	
    	@Override
    	public boolean onComplete(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 12015, new Class[]{Context.class}, Boolean.TYPE);
        if (proxyResult.isSupported) return (boolean) proxyResult.result;
    		refreshViews();
        setLoadingContentViewsVisibility(false);
    		return super.onComplete(context);
    	}
    	
    	@Override
    	public boolean onSuccess(Context context, @NonNull IRetResponse response) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect, false, 12016, new Class[]{Context.class, IRetResponse.class}, Boolean.TYPE);
        if (proxyResult.isSupported) return (boolean) proxyResult.result;
    		// The generic response is cast to GetRefuseOrderOptionResponse, the type this service
    		// call returns here.
    		return applyRefuseOptionResponse(context, (GetRefuseOrderOptionResponse) response);
    	}
    });
	}
	
	private void refreshViews() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11982, new Class[0], Void.TYPE).isSupported) return;
    OrderDetailEntity detail = getData().detail;
    // The callback can arrive after the fragment or its view is gone, so the rebuild is skipped in
    // that case.
    if (isDestroy() || getView() == null || getData() == null || detail == null) return;
    
    // Reset views status
    updateFullToOneStayHint(false);
    updateRoomPriceErrorHint(false);
    updateDateSection(false);
    updateNormalRoomPriceSection(false);
    updateRemarksSection(false);
    
    bindHeader();
    updateTips();
    
    populateRejectReasons();
    
    // Reveals the root view that onViewCreated hid, so the form appears only after it has been
    // built.
    ViewUtils.setVisibility(getView(), true);
	}
	
  @SuppressLint("InflateParams")
	private void populateRejectReasons() {
	  if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11985, new Class[0], Void.TYPE).isSupported) return;
		rejectReasonCellView.removeAllViews();
		
		if (getData().getReasonOptions().isEmpty()) {
			ViewUtils.setVisibility(rejectReasonCellView, false);
			ViewUtils.setVisibility(rejectReasonLabelCellView, false);
			return;
		}
		
		LayoutInflater inflater = LayoutInflater.from(getContext());
		
		// Rows are inflated without a parent, hence the InflateParams suppression. They are
		// appended in list order, which keeps child index equal to option index for
		// selectRejectReason.
		Stream.of(getData().getReasonOptions())
				.map(src -> {
          PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, src}, null, changeQuickRedirect, true, 12008, new Class[]{LayoutInflater.class, RefuseOrderOptionEntity.class}, View.class);
          if (proxyResult.isSupported) return (View) proxyResult.result;
					View v = inflater.inflate(R.layout.common_item_selected, null);
					v.setSelected(false);
          ((TextView)v.findViewById(ctrip.android.map.R.id.itemText)).setText(src.refuseTitle);
					v.findViewById(R.id.checkImg).setVisibility(View.INVISIBLE);
					return v;
				})
				.forEach(this::addRejectReasonView);
		
		ViewUtils.setVisibility(rejectReasonCellView, true);
		ViewUtils.setVisibility(rejectReasonLabelCellView, true);
		
		// Click binding runs after every row has been added, because bindRejectReasonClick looks
		// rows up by index.
		Stream.range(0, rejectReasonCellView.getChildCount()).forEach(this::bindRejectReasonClick);
	}
	
	/**
	 * serveTip takes precedence over freeSaleTip. If serveTip is blank and freeSaleTip is not,
	 * freeSaleTip is shown; if both are blank, the tip view is hidden.
	 */
	private void updateTips() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11984, new Class[0], Void.TYPE).isSupported) return;
		if (!StringUtils.isNullOrWhiteSpace(getData().serveTip)) {
			ViewUtils.setText(tipsTv, getData().serveTip);
			ViewUtils.setVisibility(tipsTv, true);
			return;
		}
		if (!StringUtils.isNullOrWhiteSpace(getData().freeSaleTip)) {
			ViewUtils.setText(tipsTv, getData().freeSaleTip);
			ViewUtils.setVisibility(tipsTv, true);
			return;
		}
		ViewUtils.setVisibility(tipsTv, false);
	}
	
	private void bindHeader() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11983, new Class[0], Void.TYPE).isSupported) return;
    OrderDetailEntity detail = getData().detail;
    if (isDestroy() || getView() == null || getData() == null || detail == null) return;
		
		// Passes the view model's language flag and the order detail to the header view.
		headerInfoView.bindData(getData().isChinese(), getData().detail);
	}
	
  /**
   * Validates the form and sends the rejection. Fields that do not depend on the form are set
   * first. The refused-date list is cleared so that repeated taps after a failed validation do not
   * pile up dates. A reason must be selected; newRefuseType was already set when that reason was
   * tapped.
   */
  private void submitReject() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11994, new Class[0], Void.TYPE).isSupported) return;
    getData().req.formID = getData().formId;
    getData().req.processType = OrderProcessEnum.Reject;
    getData().req.getOrderConfirm().isAutoConfirm = getData().getDetail().isAutoConfirmed;
    getData().req.getOrderConfirm().isLastOrder = getData().getDetail().isLastOrderConfirm;
    getData().req.getOrderConfirm().getRefuseOrderDate().clear();
    
    // Reason
    if (Stream.range(0, rejectReasonCellView.getChildCount())
          .filter(this::isRejectReasonSelected)
          .count() <= 0) {
      ToastUtils.show(getContext(), R.string.orderProcess_RejectReasonEmpty);
      return;
    }
    
    // Price offset
    if (getData().req.getOrderConfirm().newRefuseType == 1
        && normalRoomPriceCellView.getVisibility() == View.VISIBLE)
    {
      // A captured local cannot be reassigned inside the lambda, so a one-element array carries
      // the found flag out.
      final boolean[] selectedPriceOption = { false };
      
      Stream.range(0, normalRoomPriceContentView.getChildCount())
          .filterNot(atIdx -> atIdx == null)
          .forEach(atIdx -> collectPriceOffset(selectedPriceOption, atIdx));
      
      // Type 1 with the price section shown requires one price row to be selected.
      if (!selectedPriceOption[0]) {
        ToastUtils.show(getContext(), R.string.orderProcess_RejectReasonPriceEmpty);
        return;
      }
    }
    
    // Dates
    if (fullToOneStayHintTv.getVisibility() == View.VISIBLE || roomPriceErrorHintTv.getVisibility() == View.VISIBLE) {
      // A visible one-night hint means the stay has a single night, so only the arrival date is
      // refused and the grid is not read.
      getData().req.getOrderConfirm().getRefuseOrderDate().add(getData().getDetail().arrival);
    }
    else if (dateCellView.getVisibility() == View.VISIBLE) {
      // When getClosableItems is empty, the date check is skipped and no dates are sent; otherwise
      // at least one selected date is required.
      if (!calendarAdapter.getClosableItems().isEmpty())
      {
        getData().req.getOrderConfirm().getRefuseOrderDate().addAll(calendarAdapter.getSelectedDates());
        
        if (getData().req.getOrderConfirm().getRefuseOrderDate().isEmpty())
        {
          ToastUtils.show(getContext(), R.string.orderProcess_RejectReasonDateEmpty);
          return;
        }
      }
    }
    
    // Remarks
    if (remarksCellView.getVisibility() == View.VISIBLE) {
      // The remark is read only from a visible remarks cell; otherwise it is set to null, so text
      // typed under a previous reason is not sent.
      getData().req.getOrderConfirm().confirmRemark = StringUtils.changeNull(remarksEdit.getText()).toString();
    }
    else {
      getData().req.getOrderConfirm().confirmRemark = null;
    }
    
    // Type 5 requires a non-blank remark. That type always shows the remarks cell, so the value
    // checked here is what was read just above.
    if (getData().req.getOrderConfirm().newRefuseType == 5
        && StringUtils.isNullOrWhiteSpace(getData().req.getOrderConfirm().confirmRemark))
    {
      ToastUtils.show(getContext(), R.string.orderProcess_RejectReasonRemarksEmpty);
      return;
    }
    
    // norecOrder is written only for fully booked orders and otherwise keeps whatever value req
    // already holds; a checked switch sends false.
    if (getData().detail.isFullyBookedOrder) {
      getData().req.norecOrder = !swFullRoom.isChecked();
    }
    
    // Assigns the same list instance, so both fields of the request carry the refused dates.
    getData().req.refuseOrderDate = getData().req.getOrderConfirm().getRefuseOrderDate();
    
    EbkSender.INSTANCE.sendOrderOperateService(getActivity(), getData().req, new EbkSenderCallback()
    {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public boolean onSuccess(Context context, @NonNull IRetResponse response)
      {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect, false, 12018, new Class[]{Context.class, IRetResponse.class}, Boolean.TYPE);
        // Delegates to the EbkBaseResponse overload after casting.
        return proxyResult.isSupported ? (boolean) proxyResult.result : onSuccess(context, (EbkBaseResponse) response);
      }
      
      public boolean onSuccess(Context context, @NonNull EbkBaseResponse response)
      {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect, false, 12017, new Class[]{Context.class, EbkBaseResponse.class}, Boolean.TYPE);
        if (proxyResult.isSupported) return (boolean) proxyResult.result;
        // A late response must not post events or pop an activity that is already finishing or
        // destroyed.
        if (isFinishingOrDestroyed()) return false;
        
        // Posts the order event before popping the activity, so listeners learn of the change
        // before this screen closes.
        EbkEventBus.post(new EbkOrderEvent(true, true));
        
        ActivityStack.Instance().pop(getActivity());
        return false;
      }
    });
  }
	
	/**
	 * Shows the date grid for types 0 and 1 only when the stay spans more than one night. With
	 * computeDays returning 3, the grid is shown; with 1, it stays hidden and the one-night hint
	 * takes its place.
	 */
	private void updateDateSection(boolean visible) {
    if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 11989, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) return;
		if (!visible) {
			ViewUtils.setVisibility(dateCellView, false);
			return;
		}
		
		if (getData().req.getOrderConfirm().newRefuseType == 0) {
			dateLabelTv.setText(R.string.orderProcess_CloseRoomDateLabel);
		} else if (getData().req.getOrderConfirm().newRefuseType == 1) {
			dateLabelTv.setText(R.string.orderProcess_RoomPriceErrorDateLabel);
		}
		
		if (getData().req.getOrderConfirm().newRefuseType == 0
				&& TimeUtils.computeDays(getData().getDetail().arrival, getData().getDetail().departure, "yyyy-MM-dd") <= 1) {
			ViewUtils.setVisibility(dateCellView, false);
			return;
		}
		
		if (getData().req.getOrderConfirm().newRefuseType == 1
				&& TimeUtils.computeDays(getData().getDetail().arrival, getData().getDetail().departure, "yyyy-MM-dd") <= 1) {
			ViewUtils.setVisibility(dateCellView, false);
			return;
		}
		
		// The adapter is built once, with seven columns to match the seven-span layout manager,
		// and the grid does not scroll on its own. Later calls only clear previous picks, so
		// switching reasons starts with no dates selected.
		if (calendarAdapter == null) {
			calendarAdapter = new EbkOrderFullRoomCalendarAdapter(getActivity(), 7, getData().getDetail().arrival, getData().getDetail().departure);
			calendarAdapter.selectedIndexes.clear();
			EbkGridLayoutManager layoutManager = new EbkGridLayoutManager(getContext(), 7);
			layoutManager.setScrollEnabled(false);
			dateRView.setLayoutManager(layoutManager);
			dateRView.addItemDecoration(new EbkDividerGridItemDecoration(getContext()));
			dateRView.setAdapter(calendarAdapter);
			
			calendarAdapter.setOnRecyclerViewItemClickListener((view, position) -> toggleDateSelection(view, position));
		} else {
			calendarAdapter.selectedIndexes.clear();
			calendarAdapter.notifyDataSetChanged();
		}
		
		ViewUtils.setVisibility(dateCellView, true);
	}
	
	/**
	 * The hint is shown only when requested and the stay is at most one night. With computeDays
	 * returning 2, it stays hidden even when type 0 is chosen.
	 */
	private void updateFullToOneStayHint(boolean visible) {
    if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 11987, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) return;
		if (!visible || TimeUtils.computeDays(getData().getDetail().arrival, getData().getDetail().departure, "yyyy-MM-dd") > 1) {
			ViewUtils.setVisibility(fullToOneStayHintTv, false);
			return;
		}
		
		ViewUtils.setVisibility(fullToOneStayHintTv, true);
		// The hint text includes the arrival date, passed through StringUtils.changeNull.
		ViewUtils.setText(fullToOneStayHintTv, getString(R.string.orderProcess_FullToOneStayHint2, StringUtils.changeNull(getData().getDetail().arrival)));
	}
	
  @SuppressLint("InflateParams")
	private void updateNormalRoomPriceSection(boolean visible) {
    if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 11990, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) return;
		if (!visible) {
			ViewUtils.setVisibility(normalRoomPriceCellView, false);
			return;
		}
		
		// Price rows are built only once; later calls reuse the rows along with their selected
		// state.
		if (normalRoomPriceContentView.getChildCount() <= 0) {
			normalRoomPriceContentView.removeAllViews();
			
			LayoutInflater inflater = LayoutInflater.from(getContext());
			
			Stream.of(getResources().getStringArray(R.array.orderProcess_NormalRoomPriceArr))
					.forEach(src -> addPriceOption(inflater, src));
			
			Stream.range(0, normalRoomPriceContentView.getChildCount()).forEach(this::bindPriceOptionClick);
		}
		
		ViewUtils.setVisibility(normalRoomPriceCellView, true);
	}
	
	/**
	 * Visibility is set first. The hint and label change only for types 5 (required) and 2
	 * (optional); any other type leaves the previous text in place while the cell is hidden.
	 */
	private void updateRemarksSection(boolean visible) {
    if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 11992, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) return;
		ViewUtils.setVisibility(remarksCellView, visible);
		
		if (getData().req.getOrderConfirm().newRefuseType == 5) {
			remarksEdit.setHint(R.string.comm_mustFill);
			remarksLabelTv.setText(R.string.orderProcess_RemarksLabel);
		} else if (getData().req.getOrderConfirm().newRefuseType == 2) {
			remarksEdit.setHint(R.string.comm_optional);
			remarksLabelTv.setText(R.string.orderDetail_CommonRequirementsHint);
		}
	}
	
	/**
	 * Same rule as updateFullToOneStayHint, applied to reason type 1.
	 */
	private void updateRoomPriceErrorHint(boolean visible) {
    if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 11988, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) return;
		if (!visible || TimeUtils.computeDays(getData().getDetail().arrival, getData().getDetail().departure, "yyyy-MM-dd") > 1) {
			ViewUtils.setVisibility(roomPriceErrorHintTv, false);
			return;
		}
		
		ViewUtils.setVisibility(roomPriceErrorHintTv, true);
		ViewUtils.setText(roomPriceErrorHintTv, getString(R.string.orderProcess_RoomPriceError_OneStayHint2, StringUtils.changeNull(getData().getDetail().arrival)));
	}
	
	/**
	 * The index is used both on the option list and on the rows, which relies on
	 * populateRejectReasons keeping them in step. newRefuseType is stored at once, because the
	 * update methods below and submitReject read it from the request.
	 */
	private void selectRejectReason(int index) {
    if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 11986, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) return;
		RefuseOrderOptionEntity reason = getData().getReasonOptions().get(index);
		
		getData().req.getOrderConfirm().newRefuseType = reason.refuseId;
		
		rejectReasonCellView.getChildAt(index).setSelected(true);
		rejectReasonCellView.getChildAt(index).findViewById(R.id.checkImg).setVisibility(View.VISIBLE);
		// Deselect others
		Stream.range(0, rejectReasonCellView.getChildCount())
				.filterNot(atIdx -> {
          PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(index), atIdx}, null, changeQuickRedirect, true, 12004, new Class[]{Integer.TYPE, Integer.class}, Boolean.TYPE);
          if (proxyResult.isSupported) return (boolean) proxyResult.result;
					return atIdx == index;
				}).forEach(this::deselectRejectReason);
		
		// Type 0 shows the one-night hint and date grid. Type 1 shows its own hint, the date grid
		// and the price rows. Types 2 and 5 show remarks. Any other type hides every optional
		// section.
		updateFullToOneStayHint(reason.refuseId == 0);
		updateRoomPriceErrorHint(reason.refuseId == 1);
		updateDateSection(reason.refuseId == 0
				|| reason.refuseId == 1);
		updateNormalRoomPriceSection(reason.refuseId == 1);
		updateRemarksSection(reason.refuseId == 5
				|| reason.refuseId == 2);
	}

  private void onCancelClick(View view) {
    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12011, new Class[]{View.class}, Void.TYPE).isSupported) return;
    // Cancelling finishes the hosting activity without sending anything.
    getActivity().finish();
  }
	
	private void onRejectClick(View view) {
    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12010, new Class[]{View.class}, Void.TYPE).isSupported) return;
		submitReject();
	}
	
  private void onRemarksCleanClick(View view) {
    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12009, new Class[]{View.class}, Void.TYPE).isSupported) return;
    // Setting text fires the text watcher, which then hides the clean icon.
    remarksEdit.setText("");
  }
	
  /**
   * Counterpart of selectPriceOption's marking: both the flag and the icon are cleared.
   */
  private void deselectPriceOption(Integer idx) {
    if (PatchProxy.proxy(new Object[]{idx}, this, changeQuickRedirect, false, 11997, new Class[]{Integer.class}, Void.TYPE).isSupported) return;
    normalRoomPriceContentView.getChildAt(idx).setSelected(false);
    normalRoomPriceContentView.getChildAt(idx).findViewById(R.id.checkImg).setVisibility(View.INVISIBLE);
  }
	
	private void addRejectReasonView(View v) {
    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12007, new Class[]{View.class}, Void.TYPE).isSupported) return;
	  rejectReasonCellView.addView(v);
	}
	
  /**
   * Entry point for a reason tap; selectRejectReason does the work.
   */
  private void onRejectReasonClick(Integer idx, View view) {
    if (PatchProxy.proxy(new Object[]{idx, view}, this, changeQuickRedirect, false, 12006, new Class[]{Integer.class, View.class}, Void.TYPE).isSupported) return;
    selectRejectReason(idx);
  }
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
	  if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 11981, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) return;
		super.onViewCreated(view, savedInstanceState);
		
		// Hidden until refreshViews has built the form from the fetched options.
		view.setVisibility(View.GONE);
    
    // formId defaults to 0 when the argument is absent.
    getData().formId = getArguments().getLong(KEY_REQUEST_FORM_ID, 0);
    getData().detail = (OrderDetailEntity) getArguments().getSerializable(KEY_REQUEST_ORDER_DETAIL);
    // The full-room tips view is shown only for fully booked orders.
    view.findViewById(R.id.fullRoomTips).setVisibility(getData().detail.isFullyBookedOrder ? View.VISIBLE : View.GONE);
		
		// Bind actions
		view.findViewById(R.id.cancelButton).setOnClickListener(v -> onCancelClick(v));
		view.findViewById(R.id.rejectButton).setOnClickListener(v -> onRejectClick(v));
		remarksCleanImg.setOnClickListener(v -> onRemarksCleanClick(v));
		
		remarksEdit.addTextChangedListener(new TextWatcherAfterTextChanged() {
		  public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void afterTextChanged(Editable s) {
        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 12013, new Class[]{Editable.class}, Void.TYPE).isSupported) return;
				// The clean icon is shown only while the remark contains non-blank text.
				remarksCleanImg.setVisibility(StringUtils.isNullOrWhiteSpace(s) ? View.INVISIBLE : View.VISIBLE);
			}
		});
		
		// Runs last, because the request reads the order detail stored above and its callback uses
		// the views and listeners already bound.
		requestRefuseOptions();
	}
}
