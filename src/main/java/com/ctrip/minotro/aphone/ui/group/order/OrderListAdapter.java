package com.ctrip.minotro.aphone.ui.group.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.databinding.GroupOrderListItemBinding;
import com.Hotel.MinoTro.sender.model.EbkOrderFactory;
import com.android.common.utils.view.ViewUtils;
import com.android.common.view.swipe.SimpleSwipeListener;
import com.android.common.view.swipe.SwipeLayout;
import com.ctrip.minotro.common.model.OrderInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the group order list (group_order_list_item): the order, and behind it, swiped open, the actions an
 * unprocessed order offers (accept and refuse, or confirm a cancellation order's cancel). The list is the screen's
 * own and is read as it stands. closeAllPending stays set after closeAllItems until the screen clears it, so a tap
 * that only closed a row opens nothing.
 */
public class OrderListAdapter extends BaseAdapter {

    /** What the swiped-open actions of a row ask for, with the order's form id. */
    public interface ProcesseInteractionListener {
        void onAccept(String formId);

        void onRefuse(String formId);

        void onCancel(String formId);
    }

    private final Context context;
    private final List<OrderInfo> orders;
    /**
     * Rows currently swiped open, kept up to date by the swipe listeners; a layout is listed at
     * most once.
     */
    private final List<SwipeLayout> openItems = new ArrayList<>();
    private ProcesseInteractionListener listener;
    /**
     * Set by closeAllItems and cleared only by the screen, so hasOpenItem stays true after the
     * rows have closed.
     */
    public boolean closeAllPending;

    public OrderListAdapter(Context context, List<OrderInfo> orders) {
        this.context = context;
        this.orders = orders;
    }

    public void setListener(ProcesseInteractionListener listener) {
        this.listener = listener;
    }

    public boolean hasOpenItem() {
        // True while a row is open or a close-all is not yet cleared, so the screen can treat the
        // tap that closed rows as nothing more.
        return !openItems.isEmpty() || closeAllPending;
    }

    public void closeAllItems() {
        closeAllPending = true;
        // Iterates a copy, so onClose removing a layout from openItems cannot disturb the loop.
        for (SwipeLayout layout : new ArrayList<>(openItems)) {
            layout.close(true);
        }
        openItems.clear();
    }

    @Override
    public int getCount() {
        // A null list counts as an empty one.
        return orders == null ? 0 : orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupOrderListItemBinding binding;
        if (convertView == null) {
            binding = GroupOrderListItemBinding.inflate(LayoutInflater.from(context), parent, false);
            // The binding rides on the root view so a recycled convertView gets it back without
            // another inflate.
            binding.getRootLayout().setTag(binding);
            // The actions' container is the view revealed by dragging from the right edge.
            binding.getRootLayout().addDrag(SwipeLayout.DragEdge.Right, (View) binding.swipeAccept.getParent());
            // Added once per inflated row; a recycled row keeps it and tracks open state whatever
            // order it now shows.
            binding.getRootLayout().addSwipeListener(new SimpleSwipeListener() {
                @Override
                public void onOpen(SwipeLayout layout) {
                    // Guards against a repeated onOpen listing the same layout twice.
                    if (!openItems.contains(layout)) {
                        openItems.add(layout);
                    }
                }

                @Override
                public void onClose(SwipeLayout layout) {
                    openItems.remove(layout);
                }
            });
        } else {
            binding = (GroupOrderListItemBinding) convertView.getTag();
        }
        final OrderInfo order = orders.get(position);
        binding.formType.setText(EbkOrderFactory.getOrderTypeStringRes(order.FormType));
        ViewUtils.setText(binding.orderId, order.OrderID);
        ViewUtils.setText(binding.clientName, order.ClientName);
        ViewUtils.setText(binding.roomName, order.RoomName);
        ViewUtils.setText(binding.quantity, context.getString(R.string.order_list_quantity_closure, String.valueOf(order.Quantity)));
        ViewUtils.setText(binding.time, context.getString(R.string.order_detail_stay_date,
                order.getArrival(context, true), order.getDeparture(context, true)));

        // Only an unprocessed order can be swiped open: a cancellation order to confirm its cancel, any other to
        // accept or refuse it.
        boolean unprocessed = !order.isProcessed();
        // The form type "C" marks a cancellation order, which only offers the cancel action.
        boolean cancelOrder = "C".equals(order.FormType);
        ViewUtils.setVisibility(binding.unprocess, unprocessed);
        // Set on every bind, since a recycled row may last have shown an order with another state.
        binding.getRootLayout().setSwipeEnabled(unprocessed);
        ViewUtils.setVisibility(binding.swipeAccept, unprocessed && !cancelOrder);
        ViewUtils.setVisibility(binding.swipeRefuse, unprocessed && !cancelOrder);
        ViewUtils.setVisibility(binding.swipeDivider, unprocessed && !cancelOrder);
        ViewUtils.setVisibility(binding.swipeCancel, unprocessed && cancelOrder);

        // Click handlers are replaced on every bind, so a recycled row acts on the order it now
        // shows.
        final String formId = String.valueOf(order.FormID);
        binding.swipeAccept.setOnClickListener(v -> {
            // Rows are closed before the listener runs.
            closeAllItems();
            if (listener != null) {
                listener.onAccept(formId);
            }
        });
        binding.swipeRefuse.setOnClickListener(v -> {
            closeAllItems();
            if (listener != null) {
                listener.onRefuse(formId);
            }
        });
        binding.swipeCancel.setOnClickListener(v -> {
            closeAllItems();
            if (listener != null) {
                listener.onCancel(formId);
            }
        });
        return binding.getRoot();
    }
}
