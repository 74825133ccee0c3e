/*
 * Lets the user reject an order. It reads the form id and order detail from its arguments and
 * keeps its root view hidden while it asks the server for refuse options and tips. When that call
 * completes, it fills the header, the tip and the reason list, then reveals the page. Choosing a
 * reason writes that reason's refuseId into the request held by the view model and switches the
 * optional sections on or off: the one-night hints, the date calendar, the price choices and the
 * remarks. Submitting reads that visible state back, checks it, completes the same request and
 * sends it. On success it notifies the order detail screen and pops the activity.
 */
package com.ctrip.minotro.aphone.ui.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.OrderFactory;
import com.Hotel.MinoTro.sender.model.entity.order.OrderDetailEntity;
import com.Hotel.MinoTro.sender.model.entity.order.OrderProcessEnum;
import com.Hotel.MinoTro.sender.model.entity.order.RefuseOrderOptionEntity;
import com.Hotel.MinoTro.sender.model.request.order.GetRefuseOrderOptionRequest;
import com.Hotel.MinoTro.sender.model.response.order.GetRefuseOrderOptionResponse;
import com.android.common.app.EbkBaseFragment;
import com.android.common.app.annotation.EbkContentViewRes;
import com.android.common.app.rx.bus.EbkRxBus;
import com.android.common.utils.StringUtils;
import com.android.common.utils.time.TimeUtils;
import com.android.common.utils.toast.ToastUtils;
import com.android.common.utils.view.TextViewSpanUtils;
import com.android.common.utils.view.ViewUtils;
import com.android.common.widget.EbkGridLayoutManager;
import com.android.common.widget.TextWatcherAfterTextChanged;
import com.annimon.stream.Stream;
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.ctrip.minotro.common.model.view.order.OrderDetailRejectViewModel;
import com.minotro.common.widget.EbkDividerGridItemDecoration;

import common.android.sender.retrofit2.model.IRetResponse;

import java.io.Serializable;

@EbkContentViewRes(R.layout.fragment_order_detail_reject)
public class OrderDetailRejectFragment extends EbkBaseFragment<OrderDetailRejectViewModel> {
    /**
     * Stores formID and the detail under the keys that onViewCreated reads back. The detail must
     * really be an OrderDetailEntity, because onViewCreated casts it to that type.
     */
    public static OrderDetailRejectFragment newInstance(long formID, Serializable detail) {
        Bundle args = new Bundle();
        args.putLong("formID", formID);
        args.putSerializable("Extra_Data", detail);
        OrderDetailRejectFragment fragment = new OrderDetailRejectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.titleInfoContentView)
    LinearLayoutCompat titleInfoContentView;
    @BindView(R.id.orderTypeTv)
    AppCompatTextView orderTypeTv;
    @BindView(R.id.orderCodeTv)
    AppCompatTextView orderCodeTv;
    @BindView(R.id.roomNameTv)
    AppCompatTextView roomNameTv;
    @BindView(R.id.roomNumberTv)
    AppCompatTextView roomNumberTv;
    @BindView(R.id.customerInfoTv)
    AppCompatTextView customerInfoTv;
    @BindView(R.id.tipsTv)
    AppCompatTextView tipsTv;

    @BindView(R.id.rejectReasonLabelCellView)
    View rejectReasonLabelCellView;
    @BindView(R.id.rejectReasonCellView)
    LinearLayoutCompat rejectReasonCellView;

    @BindView(R.id.fullToOneStayHintTv)
    AppCompatTextView fullToOneStayHintTv;
    @BindView(R.id.roomPriceErrorHintTv)
    AppCompatTextView roomPriceErrorHintTv;
    @BindView(R.id.dateCellView)
    View dateCellView;
    @BindView(R.id.dateLabelTv)
    AppCompatTextView dateLabelTv;
    @BindView(R.id.dateRView)
    RecyclerView dateRView;
    /**
     * Created lazily the first time the calendar is shown and reused after that. showDetails hides
     * the date cell first, so the cell becomes visible only once this adapter exists, and
     * submitAction relies on that when it reads it.
     */
    private FullRoomCalendarAdapter fullRoomCalendarAdapter;
    @BindView(R.id.normalRoomPriceCellView)
    View normalRoomPriceCellView;
    @BindView(R.id.normalRoomPriceContentView)
    ViewGroup normalRoomPriceContentView;
    @BindView(R.id.remarksCellView)
    View remarksCellView;
    @BindView(R.id.remarksLabelTv)
    TextView remarksLabelTv;
    @BindView(R.id.remarksCleanImg)
    View remarksCleanImg;
    @BindView(R.id.remarksEdit)
    EditText remarksEdit;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept hidden until showDetails runs after the option request ends, so half-filled fields
        // are never shown.
        view.setVisibility(View.GONE);
        // A missing formID falls back to 0.
        getData().formId = getArguments().getLong("formID", 0);
        getData().detail = (OrderDetailEntity) getArguments().getSerializable("Extra_Data");

        view.findViewById(R.id.cancelButton).setOnClickListener(v -> getActivity().finish());
        view.findViewById(R.id.rejectButton).setOnClickListener(v -> submitAction());
        // Clearing the text fires the watcher below, which hides this icon again.
        remarksCleanImg.setOnClickListener(v -> remarksEdit.setText(""));
        remarksEdit.addTextChangedListener(new TextWatcherAfterTextChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE rather than GONE keeps the icon's layout space, so the edit box does
                // not shift as the user types.
                remarksCleanImg.setVisibility(StringUtils.isNullOrWhiteSpace(s) ? View.INVISIBLE : View.VISIBLE);
            }
        });

        // Runs once per view creation; its onComplete callback is what renders the page.
        sendGetRefuseOrderOptionService();
    }

    /**
     * Reached from a network callback, so it bails out if the fragment or its view has gone. No
     * reason is selected yet, so each optional section is reset to hidden before the fixed
     * sections are filled.
     */
    private void showDetails() {
        OrderDetailEntity detail = getData().detail;
        if (isDestroy() || getView() == null || getData() == null
                || detail == null) return;

        updateFullToOneStayHint(false);
        updateRoomPriceErrorHint(false);
        updateCalendar(false);
        updateNormalRoomPriceViews(false);
        updateRemarksView(false);
        showTitleInfoContentView();
        showTipsInfoContentView();
        showRejectReasonContentView();

        // The root is revealed only after every section has been set.
        ViewUtils.setVisibility(getView(), true);
    }

    private void showTitleInfoContentView() {
        OrderDetailEntity detail = getData().detail;
        if (isDestroy() || getView() == null || getData() == null
                || detail == null) return;

        // orderType picks both the label text and the badge background through OrderFactory.
        ViewUtils.setText(orderTypeTv, OrderFactory.getFormTypeStringRes(detail.orderType));
        orderTypeTv.setBackgroundResource(OrderFactory.getFormTypeBackgroundRes(detail.orderType));

        ViewUtils.setText(orderCodeTv, detail.orderID);
        // The room name comes from the Chinese or English field, depending on the view model's
        // language check.
        ViewUtils.setText(roomNameTv, getData().isChinese() ? detail.roomName : detail.roomEnName);

        String roomNumberStr = StringUtils.isNullOrWhiteSpace(detail.quantity) ? ""
                : getString(R.string.orderDetail_quantity, detail.quantity);
        // The orange span covers the first quantity.length() characters. For example, quantity
        // "12" colours characters 0 to 1, which matches the number only when the formatted string
        // starts with it. A blank quantity gives an empty string and the span (0, 0).
        TextViewSpanUtils.foregroundColorForColorResources(roomNumberTv, roomNumberStr,
                new Pair<>(0, StringUtils.changeNull(detail.quantity).length()), R.color.orange);

        String roomTimeStr = getString(R.string.orderDetail_StayDate,
                StringUtils.changeNull(detail.arrival),
                StringUtils.changeNull(detail.departure))
                + " " + StringUtils.changeNull(detail.clientName);
        ViewUtils.setText(customerInfoTv, roomTimeStr);
    }

    private void showTipsInfoContentView() {
        // serveTip takes priority over freeSaleTip, so at most one tip is shown. When both are
        // blank, the tip view is hidden.
        if (!StringUtils.isNullOrWhiteSpace(getData().serveTip)) {
            ViewUtils.setText(tipsTv, getData().serveTip);
            ViewUtils.setVisibility(tipsTv, true);
        } else if (!StringUtils.isNullOrWhiteSpace(getData().freeSaleTip)) {
            ViewUtils.setText(tipsTv, getData().freeSaleTip);
            ViewUtils.setVisibility(tipsTv, true);
        } else {
            ViewUtils.setVisibility(tipsTv, false);
        }
    }

    @SuppressLint("InflateParams")
    private void showRejectReasonContentView() {
        // Cleared first so that a repeated call does not duplicate the rows.
        rejectReasonCellView.removeAllViews();
        // With no options, both the label and the list are hidden. submitAction then counts zero
        // selected rows and can only show the empty-reason toast.
        if (getData().getReasonOptions().isEmpty()) {
            ViewUtils.setVisibility(rejectReasonCellView, false);
            ViewUtils.setVisibility(rejectReasonLabelCellView, false);
            return;
        }

        LayoutInflater li = LayoutInflater.from(getContext());
        Stream.of(getData().getReasonOptions())
                .map(v -> {
                    // Inflated without a parent, so the root layout params from the item XML are
                    // dropped; that is the reason for the InflateParams suppression.
                    View v2 = li.inflate(R.layout.common_item_selected, null);
                    v2.setSelected(false);
                    ((TextView) v2.findViewById(R.id.itemText)).setText(v.refuseTitle);
                    v2.findViewById(R.id.checkImg).setVisibility(View.INVISIBLE);
                    return v2;
                })
                .forEach(v -> rejectReasonCellView.addView(v));
        ViewUtils.setVisibility(rejectReasonCellView, true);
        ViewUtils.setVisibility(rejectReasonLabelCellView, true);

        // Child index i equals the position in getReasonOptions because rows are added in list
        // order. updateSelectedRejectReasonItemView depends on this to look up the entity.
        Stream.range(0, rejectReasonCellView.getChildCount())
                .forEach(i -> rejectReasonCellView.getChildAt(i)
                        .setOnClickListener(v -> updateSelectedRejectReasonItemView(i)));
    }

    /**
     * Keeps a single selection: it marks the tapped row and clears the check on every other row.
     */
    private void updateSelectedRejectReasonItemView(int index) {
        RefuseOrderOptionEntity entity = getData().getReasonOptions().get(index);
        // Must be set before the update calls below, because updateCalendar and updateRemarksView
        // read newRefuseType from the request rather than from their argument.
        getData().req.getOrderConfirm().newRefuseType = entity.refuseId;

        rejectReasonCellView.getChildAt(index).setSelected(true);
        rejectReasonCellView.getChildAt(index).findViewById(R.id.checkImg).setVisibility(View.VISIBLE);

        Stream.range(0, rejectReasonCellView.getChildCount())
                .filterNot(i -> i == index)
                .forEach(i -> {
                    rejectReasonCellView.getChildAt(i).setSelected(false);
                    rejectReasonCellView.getChildAt(i).findViewById(R.id.checkImg).setVisibility(View.INVISIBLE);
                });

        // Mapping of refuseId to sections: 0 shows the full-room hint and the calendar; 1 shows
        // the price hint, the calendar and the price choices; 2 and 5 show the remarks; any other
        // id hides all of them. For example, a one-night stay with refuseId 1 shows the price hint
        // while updateCalendar hides the calendar.
        updateFullToOneStayHint(entity.refuseId == 0);
        updateRoomPriceErrorHint(entity.refuseId == 1);
        updateCalendar(entity.refuseId == 0 || entity.refuseId == 1);// 满房拒单，房态/房价 有误都显示日历
        updateNormalRoomPriceViews(entity.refuseId == 1);
        updateRemarksView(entity.refuseId == 5 || entity.refuseId == 2);// 其他原因，备注
    }

    /**
     * A stay of one day or less, counted between arrival and departure in yyyy-MM-dd, has only the
     * arrival date to refuse. The hint then stands in for the calendar, and its text embeds the
     * arrival date.
     */
    private void updateFullToOneStayHint(boolean serverVisible) {
        boolean shouldVisible = serverVisible
                && TimeUtils.computeDays(getData().getDetail().arrival, getData().getDetail().departure, "yyyy-MM-dd") <= 1;
        if (shouldVisible) {
            ViewUtils.setVisibility(fullToOneStayHintTv, true);
            ViewUtils.setText(fullToOneStayHintTv, getString(R.string.orderProcess_FullToOneStayHint2,
                    StringUtils.changeNull(getData().getDetail().arrival)));
        } else {
            ViewUtils.setVisibility(fullToOneStayHintTv, false);
        }
    }

    /**
     * Same one-day rule as the full-room hint, applied to the room-price error reason.
     */
    private void updateRoomPriceErrorHint(boolean serverVisible) {
        boolean shouldVisible = serverVisible
                && TimeUtils.computeDays(getData().getDetail().arrival, getData().getDetail().departure, "yyyy-MM-dd") <= 1;
        if (shouldVisible) {
            ViewUtils.setVisibility(roomPriceErrorHintTv, true);
            ViewUtils.setText(roomPriceErrorHintTv, getString(R.string.orderProcess_RoomPriceError_OneStayHint2,
                    StringUtils.changeNull(getData().getDetail().arrival)));
        } else {
            ViewUtils.setVisibility(roomPriceErrorHintTv, false);
        }
    }

    /**
     * The argument only decides whether the chosen reason needs dates at all. The label text and
     * the stay-length check come from newRefuseType.
     */
    private void updateCalendar(boolean serverVisible) {
        if (!serverVisible) {
            ViewUtils.setVisibility(dateCellView, false);
            return;
        }

        // 修改提示
        if (getData().req.getOrderConfirm().newRefuseType == 0) {
            dateLabelTv.setText(R.string.orderProcess_CloseRoomDateLabel);
        } else if (getData().req.getOrderConfirm().newRefuseType == 1) {
            dateLabelTv.setText(R.string.orderProcess_RoomPriceErrorDateLabel);
        }

        // 只住1天，不需要展示
        if (getData().req.getOrderConfirm().newRefuseType == 0
                && TimeUtils.computeDays(getData().getDetail().arrival, getData().getDetail().departure, "yyyy-MM-dd") <= 1) {
            ViewUtils.setVisibility(dateCellView, false);
        } else if (getData().req.getOrderConfirm().newRefuseType == 1
                && TimeUtils.computeDays(getData().getDetail().arrival, getData().getDetail().departure, "yyyy-MM-dd") <= 1) {
            ViewUtils.setVisibility(dateCellView, false);
        } else {
            if (fullRoomCalendarAdapter == null) {
                // Seven columns, matching the span count of the grid layout manager below, so each
                // grid row holds seven cells.
                fullRoomCalendarAdapter = new FullRoomCalendarAdapter(getActivity(), 7,
                        getData().getDetail().arrival, getData().getDetail().departure);
                fullRoomCalendarAdapter.selectedPositions.clear();

                EbkGridLayoutManager layoutManager = new EbkGridLayoutManager(getContext(), 7);
                layoutManager.setScrollEnabled(false);
                dateRView.setLayoutManager(layoutManager);
                dateRView.addItemDecoration(new EbkDividerGridItemDecoration(getContext()));
                dateRView.setAdapter(fullRoomCalendarAdapter);
                // Tapping a cell toggles its position in selectedPositions. Integer.valueOf makes
                // remove take the object overload; a plain int would remove by index instead.
                fullRoomCalendarAdapter.setOnRecyclerViewItemClickListener((view, adapterPosition) -> {
                    if (fullRoomCalendarAdapter.selectedPositions.contains(adapterPosition)) {
                        fullRoomCalendarAdapter.selectedPositions.remove(Integer.valueOf(adapterPosition));
                    } else {
                        fullRoomCalendarAdapter.selectedPositions.add(adapterPosition);
                    }
                    fullRoomCalendarAdapter.notifyDataSetChanged();
                });
            } else {
                // Switching back to a date-based reason drops the dates picked earlier.
                fullRoomCalendarAdapter.selectedPositions.clear();
                fullRoomCalendarAdapter.notifyDataSetChanged();
            }
            ViewUtils.setVisibility(dateCellView, true);
        }
    }

    @SuppressLint("InflateParams")
    private void updateNormalRoomPriceViews(boolean serverVisible) {
        if (!serverVisible) {
            ViewUtils.setVisibility(normalRoomPriceCellView, false);
            return;
        }

        // The price rows are built only once, from the string array. Later calls just show the
        // cell again, so an earlier price selection survives reason changes.
        if (normalRoomPriceContentView.getChildCount() <= 0) {
            normalRoomPriceContentView.removeAllViews();
            LayoutInflater li = LayoutInflater.from(getContext());
            Stream.of(getResources().getStringArray(R.array.orderProcess_NormalRoomPriceArr))
                    .forEach(v -> {
                        View v2 = li.inflate(R.layout.common_item_selected, null);
                        v2.setSelected(false);
                        ((TextView) v2.findViewById(R.id.itemText)).setText(v);
                        v2.findViewById(R.id.checkImg).setVisibility(View.INVISIBLE);
                        normalRoomPriceContentView.addView(v2);
                    });

            // Each row's index is its position in orderProcess_NormalRoomPriceArr, and
            // submitAction sends that index as priceOffset.
            Stream.range(0, normalRoomPriceContentView.getChildCount())
                    .forEach(i -> normalRoomPriceContentView.getChildAt(i)
                            .setOnClickListener(v -> selectedNormalRoomPriceItemView(i)));
        }

        ViewUtils.setVisibility(normalRoomPriceCellView, true);
    }

    /**
     * Only toggles the view state; nothing is stored here. submitAction finds the choice by
     * reading isSelected on each row.
     */
    private void selectedNormalRoomPriceItemView(int index) {
        normalRoomPriceContentView.getChildAt(index).setSelected(true);
        normalRoomPriceContentView.getChildAt(index).findViewById(R.id.checkImg).setVisibility(View.VISIBLE);

        Stream.range(0, normalRoomPriceContentView.getChildCount())
                .filterNot(i -> i == index)
                .forEach(i -> {
                    normalRoomPriceContentView.getChildAt(i).setSelected(false);
                    normalRoomPriceContentView.getChildAt(i).findViewById(R.id.checkImg).setVisibility(View.INVISIBLE);
                });
    }

    /**
     * Visibility follows the argument, but the hint and label follow newRefuseType, so that value
     * must already be set. For any other type, the hint and label keep whatever they showed last.
     */
    private void updateRemarksView(boolean visibility) {
        ViewUtils.setVisibility(remarksCellView, visibility);
        // Reason 5 makes the remark required and reason 2 makes it optional, which matches the
        // check in submitAction.
        if (getData().req.getOrderConfirm().newRefuseType == 5) {// 其他原因"兜底"
            remarksEdit.setHint(R.string.comm_mustFill);
            remarksLabelTv.setText(R.string.orderProcess_RemarksLabel);
        } else if (getData().req.getOrderConfirm().newRefuseType == 2) {
            remarksEdit.setHint(R.string.comm_optional);
            remarksLabelTv.setText(R.string.orderDetail_CommonRequirementsHint);
        }
    }

    private void sendGetRefuseOrderOptionService() {
        // The loading state stays on until onComplete switches it off.
        setLoadingContentViewsVisibility(true);
        GetRefuseOrderOptionRequest req = new GetRefuseOrderOptionRequest();
        req.setDetail(getData().getDetail());
        EbkSender.instance().sendGetRefuseOrderOptionService(getContext(), req, new EbkSenderCallback() {
            @Override
            public boolean onSuccess(Context context, @NonNull IRetResponse response) {
                return handleRefuseOptionResponse(context, (GetRefuseOrderOptionResponse) response);
            }

            public boolean handleRefuseOptionResponse(Context context, @NonNull GetRefuseOrderOptionResponse response) {
                // Only the view model is filled here. Rendering waits for onComplete so that it
                // happens in one place.
                getData().serveTip = response.serveTip;
                getData().freeSaleTip = response.freeSaleTip;
                getData().reasonOptions = response.getOptions();
                getData().getReasonOptions();
                return false;
            }

            @Override
            public boolean onComplete(Context context) {
                // Builds the page from the view model, then removes the loading state.
                showDetails();
                setLoadingContentViewsVisibility(false);
                return super.onComplete(context);
            }
        });
    }

    /**
     * Checks run in a fixed order: reason, price choice, dates, then remark. The first failure
     * shows a toast and returns without sending. The request object is reused across taps, so its
     * date list is cleared each time to stop dates piling up over repeated submits.
     */
    private void submitAction() {
        getData().req.formID = getData().formId;
        getData().req.processType = OrderProcessEnum.Reject;
        getData().req.getOrderConfirm().isAutoConfirm = getData().getDetail().isAutoConfirmed;
        getData().req.getOrderConfirm().isLastOrder = getData().getDetail().isLastOrderConfirm;
        getData().req.getOrderConfirm().getRefuseOrderDate().clear();

        // Selection is counted from the row views rather than from newRefuseType, because
        // newRefuseType is set only when a row is tapped.
        long selectedCount = Stream.range(0, rejectReasonCellView.getChildCount())
                .filter(i -> rejectReasonCellView.getChildAt(i).isSelected())
                .count();
        if (selectedCount <= 0) {
            ToastUtils.show(getContext(), R.string.orderProcess_RejectReasonEmpty);
            return;
        }

        // 增验房价情况
        if (getData().req.getOrderConfirm().newRefuseType == 1 && normalRoomPriceCellView.getVisibility() == View.VISIBLE) {
            boolean[] priceSelected = {false};
            Stream.range(0, normalRoomPriceContentView.getChildCount())
                    .filterNot(i -> i == null)
                    .forEach(i -> {
                        if (normalRoomPriceContentView.getChildAt(i).isSelected()) {
                            priceSelected[0] = true;
                            getData().req.getOrderConfirm().priceOffset = i;
                        }
                    });
            if (!priceSelected[0]) {
                ToastUtils.show(getContext(), R.string.orderProcess_RejectReasonPriceEmpty);
                return;
            }
        }

        // 拒绝日期
        if (fullToOneStayHintTv.getVisibility() == View.VISIBLE
            || roomPriceErrorHintTv.getVisibility() == View.VISIBLE) {
            getData().req.getOrderConfirm().getRefuseOrderDate().add(getData().getDetail().arrival);
        } else if (dateCellView.getVisibility() == View.VISIBLE
                && !fullRoomCalendarAdapter.getClosableItems().isEmpty()) {
            getData().req.getOrderConfirm().getRefuseOrderDate().addAll(fullRoomCalendarAdapter.getSelectedDates());
            if (getData().req.getOrderConfirm().getRefuseOrderDate().isEmpty()) {
                ToastUtils.show(getContext(), R.string.orderProcess_RejectReasonDateEmpty);
                return;
            }
        }

        // 备注必填
        if (remarksCellView.getVisibility() == View.VISIBLE) {
            // The remark is taken only while the remarks cell is visible. A hidden cell sends
            // null, so leftover text from another reason is not submitted.
            getData().req.getOrderConfirm().confirmRemark = StringUtils.changeNull(remarksEdit.getText()).toString();
        } else {
            getData().req.getOrderConfirm().confirmRemark = null;
        }
        // Reason 5 cannot be sent with a blank remark; reason 2 can.
        if (getData().req.getOrderConfirm().newRefuseType == 5
                && StringUtils.isNullOrWhiteSpace(getData().req.getOrderConfirm().confirmRemark)) {
            ToastUtils.show(getContext(), R.string.orderProcess_RejectReasonRemarksEmpty);
            return;
        }

        // The top-level field is assigned the same list object that the order-confirm part holds,
        // so the dates are sent in both places.
        getData().req.refuseOrderDate = getData().req.getOrderConfirm().getRefuseOrderDate();
        EbkSender.instance().sendOrderOperateService(getActivity(), getData().req, new EbkSenderCallback() {
            @Override
            public boolean onSuccess(Context context, @NonNull IRetResponse response) {
                return handleOrderOperateResponse(context, (EbkBaseResponse) response);
            }

            public boolean handleOrderOperateResponse(Context context, @NonNull EbkBaseResponse response) {
                // If the fragment is already destroyed, it neither posts to the bus nor pops the
                // activity. Otherwise it notifies OrderDetailActivity through the bus and removes
                // this activity from the stack.
                if (!isDestroy()) {
                    EbkRxBus.Instance().post(OrderDetailActivity.class, 10, true);
                    ActivityStack.Instance().pop(OrderDetailRejectFragment.this.getActivity());
                }
                return false;
            }
        });
    }
}
