/*
 * Feeds a RecyclerView with to-do rows and keeps them in step with removal requests from outside.
 * The adapter hands its list to MainHelper. Removal requests arrive from two channels: EbkEventBus
 * events, and "Refresh_Order_Card" / "Refresh_Comment_Card" broadcasts on CtripEventCenter. Every
 * one of them ends in MainHelper.removeItemByKey with a row type and a key. Each item's row type
 * comes from whichever of its order, comment or notify fields is set. The list always shows one
 * extra row: a footer after the items, or a single "done" row when there are none.
 */
package com.ctrip.minotro.aphone.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.Hotel.MinoTro.R;
import com.android.common.app.rx.bus.EbkEventBus;
import com.ctrip.minotro.aphone.ui.home.adapter.viewholder.MainBaseViewHolder;
import com.ctrip.minotro.aphone.ui.home.adapter.viewholder.ToDoCommentViewHolder;
import com.ctrip.minotro.aphone.ui.home.adapter.viewholder.ToDoLoadingViewHolder;
import com.ctrip.minotro.aphone.ui.home.adapter.viewholder.ToDoNotifyViewHolder;
import com.ctrip.minotro.aphone.ui.home.adapter.viewholder.ToDoOrderViewHolder;
import com.ctrip.minotro.aphone.ui.home.event.EbkRemoveToDoItemEvent;
import com.ctrip.minotro.aphone.ui.home.helper.MainHelper;
import com.ctrip.minotro.aphone.ui.home.model.ToDoItem;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.imkit.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ToDoListAdapter extends RecyclerView.Adapter<MainBaseViewHolder> {
    public static final int TYPE_DONE = 0;
    public static final int TYPE_FOOT = 1;
    public static final int TYPE_LOADING = 2;
    public static final int TYPE_ORDER = 3;
    public static final int TYPE_COMMENT = 4;
    public static final int TYPE_NOTIFY = 5;
    private Context context;
    private List<ToDoItem> items;

    public ToDoListAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
        // The list built here, not a copy, is what MainHelper receives. setItems later changes
        // only the adapter's own reference.
        MainHelper.getInstance().setToDoItems(items);

        // Takes the event bus over from the adapter that this one replaces in MainHelper, so that
        // one is not kept alive and an event is not handled once per home page made.
        EbkEventBus.unregister(MainHelper.getInstance().getToDoAdapter());
        EbkEventBus.register(this);

        CtripEventCenter.getInstance().register("Refresh_Order_Card", "Refresh_Order_Card", new CtripEventCenter.OnInvokeResponseCallback() {
            @Override
            public void invokeResponseCallback(String s, JSONObject jsonObject) {
                // The removal is posted to the UI thread, whatever thread the callback runs on, so
                // the list changes on the thread the RecyclerView reads it from.
                ThreadUtils.runOnUiThread(() -> handleOrderRefresh(jsonObject));
            }
        });

        CtripEventCenter.getInstance().register("Refresh_Comment_Card", "Refresh_Comment_Card", new CtripEventCenter.OnInvokeResponseCallback() {
            @Override
            public void invokeResponseCallback(String s, JSONObject jsonObject) {
                ThreadUtils.runOnUiThread(() -> handleCommentRefresh(jsonObject));
            }
        });
    }

    private static void handleOrderRefresh(JSONObject jsonObject) {
        // optString returns an empty string, not null, when orderId is absent, so removeItemByKey
        // is still called.
        String orderId = jsonObject.optString("orderId");
        MainHelper.getInstance().removeItemByKey(TYPE_ORDER, orderId);
    }

    private static void handleCommentRefresh(JSONObject jsonObject) {
        String commentId = jsonObject.optString("commentId");
        MainHelper.getInstance().removeItemByKey(TYPE_COMMENT, commentId);
    }

    public MainBaseViewHolder createHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_DONE) {
            return new MainBaseViewHolder(LayoutInflater.from(context).inflate(R.layout.todo_done, parent, false), context);
        } else if (viewType == TYPE_FOOT) {
            return new MainBaseViewHolder(LayoutInflater.from(context).inflate(R.layout.todo_foot, parent, false), context);
        } else if (viewType == TYPE_LOADING) {
            return new ToDoLoadingViewHolder(LayoutInflater.from(context).inflate(R.layout.todo_loading_item, parent, false), context);
        } else if (viewType == TYPE_ORDER) {
            return new ToDoOrderViewHolder(LayoutInflater.from(context).inflate(R.layout.todo_order_item, parent, false), context);
        } else if (viewType == TYPE_COMMENT) {
            return new ToDoCommentViewHolder(LayoutInflater.from(context).inflate(R.layout.todo_comment_item, parent, false), context);
        } else if (viewType == TYPE_NOTIFY) {
            return new ToDoNotifyViewHolder(LayoutInflater.from(context).inflate(R.layout.todo_notify_item, parent, false), context);
        }
        // Any other type lands here, such as the -1 that getItemViewType gives for a negative
        // position. It gets a plain holder built on the parent view itself rather than on an
        // inflated layout.
        return new MainBaseViewHolder(parent, context);
    }

    public void bindHolder(MainBaseViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_DONE) {
            return;
        } else if (type == TYPE_FOOT) {
            // The footer shows only while MainHelper reports more to-dos than are loaded. For
            // example, a count of 12 with 10 items makes it visible, while 10 with 10 hides it.
            if (MainHelper.getInstance().getToDoCount() > items.size()) {
                holder.itemView.setVisibility(View.VISIBLE);
            } else {
                holder.itemView.setVisibility(View.GONE);
            }
            return;
        }
        // Only item positions reach here, because the done and footer rows return early. That
        // keeps position below items.size().
        holder.bind(items.get(position), position);
    }

    public void setItems(List<ToDoItem> items) {
        this.items = items;
    }

    public List<ToDoItem> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        // With no items, the single row is the done row. Otherwise, 3 items give 4 rows, and
        // position 3 is the footer.
        if (items.size() == 0) {
            return 1;
        } else {
            return items.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position < 0) {
            return -1;
        } else if (items.size() == 0) {
            return TYPE_DONE;
        } else {
            if (position >= items.size()) {
                return TYPE_FOOT;
            }
            // The checks run in a fixed order, so an item with both order and comment set is shown
            // as an order row. An item with none of the three set gets the loading row.
            if (items.get(position).order != null) {
                return TYPE_ORDER;
            }
            if (items.get(position).comment != null) {
                return TYPE_COMMENT;
            }
            if (items.get(position).notify != null) {
                return TYPE_NOTIFY;
            }
            return TYPE_LOADING;
        }
    }

    @Override
    public MainBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MainBaseViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onRemoveToDoItemEventBus(EbkRemoveToDoItemEvent event) {
        // Events carrying none of the three keys are ignored.
        if (event == null || (event.todoId == null && event.todoType == null && event.todoTitle == null)) return;

        // 订单
        if (event.todoId != null) {
            MainHelper.getInstance().removeItemByKey(TYPE_ORDER, event.todoId);
        }
        // 点评
        else if (event.todoType != null) {
            MainHelper.getInstance().removeItemByKey(TYPE_COMMENT, event.todoType);
        }
        // 通知
        else if (event.todoTitle != null) {
            MainHelper.getInstance().removeItemByKey(TYPE_NOTIFY, event.todoTitle);
        }
    }
}
