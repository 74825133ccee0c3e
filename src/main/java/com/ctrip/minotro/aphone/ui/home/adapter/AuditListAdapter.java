/*
 * Drives the home page's audit list: AuditItem cards followed by one footer row, or a single done
 * row when there are no items. getItemCount and getItemViewType map positions to these three row
 * types, and onCreateViewHolder inflates the matching layout. onBindViewHolder fills only the
 * footer text and the cards. The list is handed to MainHelper at construction, and MainHelper's
 * audit total decides the footer text. The adapter listens on the event bus for a single-item
 * refresh, which marks one item and redraws just that row.
 */
package com.ctrip.minotro.aphone.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.Hotel.MinoTro.R;
import com.android.app.helper.EbkSharkHelper;
import com.android.common.app.rx.bus.EbkEventBus;
import com.ctrip.minotro.aphone.ui.home.adapter.viewholder.AuditCardViewHolder;
import com.ctrip.minotro.aphone.ui.home.adapter.viewholder.MainBaseViewHolder;
import com.ctrip.minotro.aphone.ui.home.event.EbkRefreshAuditItemEvent;
import com.ctrip.minotro.aphone.ui.home.helper.MainHelper;
import com.ctrip.minotro.aphone.ui.home.model.AuditItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AuditListAdapter extends RecyclerView.Adapter {
    /**
     * 表示  审核完成
     * */
    public static final int TYPE_DONE = 0;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 表示  底部
     * */
    public static final int TYPE_FOOT = 1;
    /**
     * 表示  审核卡片
     * */
    public static final int TYPE_CARD = 2;

    /**
     * Rows rendered as cards; setItems replaces this reference and getItems returns it as it is.
     */
    private List<AuditItem> items;

    private Context context;

    public AuditListAdapter(Context context) {
        AppMethodBeat.i(3187);
        this.context = context;
        this.items = new ArrayList<>();
        // MainHelper receives this starting empty list; a later setItems swaps only this field.
        MainHelper.getInstance().setAuditItems(items);
        // Registers on the event bus for single-item refreshes, in place of the adapter that this
        // one replaces in MainHelper (a home page made again), so that one is not kept alive.
        EbkEventBus.unregister(MainHelper.getInstance().getAuditAdapter());
        EbkEventBus.register(this);
        AppMethodBeat.o(3187);
    }


    public void bindViewHolder(final MainBaseViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 8391,
                new Class[]{MainBaseViewHolder.class, int.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3234);
        // Holds the row type, not a position.
        int pos = getItemViewType(position);
        if (pos == TYPE_DONE) {
            //审核完成
        } else if (pos == TYPE_FOOT) {
            //底部文字
            if (MainHelper.getInstance().getAuditTotal() > 20) {
                ((TextView) holder.itemView.findViewById(R.id.foot_text)).setText(EbkSharkHelper.getNativeString("key.ebk.native.homePage.moreAuditOrders", "更多请至审核管理查看"));
            } else {
                ((TextView) holder.itemView.findViewById(R.id.foot_text)).setText(EbkSharkHelper.getNativeString("key.ebk.native.homePage.noMore", "到底啦"));
            }
        } else {
            // Card rows index straight into items, because the footer row comes after the last
            // card.
            holder.bind(items.get(position), position);
        }
        AppMethodBeat.o(3234);
    }

    public MainBaseViewHolder createAuditViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect,
                false, 8388, new Class[]{ViewGroup.class, int.class});
        if (result.isSupported) {
            return (MainBaseViewHolder) result.result;
        }
        AppMethodBeat.i(3212);
        // Done and footer rows use the plain MainBaseViewHolder with static layouts; only card
        // rows get an AuditCardViewHolder.
        if (viewType == TYPE_DONE) {
            View view = LayoutInflater.from(context).inflate(R.layout.audit_done, parent, false);
            MainBaseViewHolder holder = new MainBaseViewHolder(view, context);
            AppMethodBeat.o(3212);
            return holder;
        } else if (viewType == TYPE_FOOT) {
            View view = LayoutInflater.from(context).inflate(R.layout.audit_foot, parent, false);
            MainBaseViewHolder holder = new MainBaseViewHolder(view, context);
            AppMethodBeat.o(3212);
            return holder;
        } else if(viewType == TYPE_CARD) {
            View view = LayoutInflater.from(context).inflate(R.layout.audit_card_item, parent, false);
            AuditCardViewHolder holder = new AuditCardViewHolder(view, context);
            AppMethodBeat.o(3212);
            return holder;
        }
        // Reached for any other view type, such as the -1 that getItemViewType returns for a
        // negative position or a null item.
        MainBaseViewHolder holder = new MainBaseViewHolder(parent, context);
        AppMethodBeat.o(3212);
        return holder;
    }

    /**
     * @param items 审核item列表
     * */
    public void setItems(List<AuditItem> items) {
        // Swaps the list reference without notifying RecyclerView.
        this.items = items;
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8390, new Class[0]);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        AppMethodBeat.i(3225);
        // An empty list still shows one row, the done row; otherwise one extra row holds the
        // footer, so 3 items give a count of 4.
        if (items.size() == 0) {
            AppMethodBeat.o(3225);
            return 1;
        } else {
            AppMethodBeat.o(3225);
            //增加foot
            return items.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 8389,
                new Class[]{int.class});
        if (result.isSupported) {
            return (Integer) result.result;
        }
        AppMethodBeat.i(3218);
        // The checks run in order: negative position, empty list, past the last item, then the
        // null test. With 3 items, positions 0 to 2 are cards when non-null and position 3 is the
        // footer.
        if (position < 0) {
            AppMethodBeat.o(3218);
            return -1;
        } else if (items.size() == 0) {
            AppMethodBeat.o(3218);
            return TYPE_DONE;
        } else if (position >= items.size()) {
            AppMethodBeat.o(3218);
            return TYPE_FOOT;
        } else if (items.get(position) != null){
            AppMethodBeat.o(3218);
            return TYPE_CARD;
        } else {
            AppMethodBeat.o(3218);
            return -1;
        }
    }

    /**
     * 刷新单个依赖eventbus
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onRefreshAuditItemEventBus(EbkRefreshAuditItemEvent event) {
        // EventBus calls this on the main thread, where notifyItemChanged has to run; @Keep stops
        // the method from being stripped, since nothing in this code calls it directly.
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 8392,
                new Class[]{EbkRefreshAuditItemEvent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3241);
        if (event == null) {
            AppMethodBeat.o(3241);
            return;
        }
        // itemPosition must be a valid index into items; the item's checkInStatus is set to 2
        // before the row is redrawn.
        items.get(event.itemPosition).checkInStatus = 2;
        // Card rows sit at their item index, so the notified adapter position is the index itself.
        notifyItemChanged(event.itemPosition);
        AppMethodBeat.o(3241);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 8393,
                new Class[]{RecyclerView.ViewHolder.class, int.class}).isSupported) {
            return;
        }
        // On the unpatched path the cast holds, because createAuditViewHolder returns only
        // MainBaseViewHolder or its subtype AuditCardViewHolder.
        bindViewHolder((MainBaseViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect,
                false, 8394, new Class[]{ViewGroup.class, int.class});
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        return createAuditViewHolder(parent, viewType);
    }

    /**
     * Returns the live list the adapter renders, not a copy.
     */
    public List<AuditItem> getItems() {
        return items;
    }
}
