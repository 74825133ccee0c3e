/*
 * Keeps the order list's search history as an in-memory list of OrderSearchItem, loaded from
 * Storage under key_orderlist_search_keys when the adapter is built, and shows each entry as a key
 * row and a type row in a ListView. Callers add entries at the front or back, replace them or
 * clear them, then call saveHistory to write the list back as Gson JSON, capped at
 * MAX_HISTORY_SIZE entries. Every edit changes only the in-memory list until saveHistory runs.
 * None of the edits calls notifyDataSetChanged, so a ListView showing this adapter sees changes
 * only once that is called.
 */
package com.ctrip.minotro.aphone.ui.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.android.common.utils.JSONUtils;
import com.android.common.utils.view.ViewUtils;
import com.ctrip.minotro.common.model.OrderSearchItem;
import com.ctrip.minotro.common.storage.Storage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class OrderSearchHisKeysListViewAdapter extends BaseAdapter {
    /**
     * Robust hook: when PatchProxy reports isSupported for a method, that method returns the
     * patch's result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Position order here is display order, with index 0 as the top row.
     */
    private List<OrderSearchItem> history;
    private Context context;
    /**
     * Only limits what saveHistory writes; the in-memory list may grow past it.
     */
    public static final int MAX_HISTORY_SIZE = 30;

    public OrderSearchHisKeysListViewAdapter(Context context) {
        this.context = context;
        String json = Storage.getStringOrEmpty(context, "key_orderlist_search_keys");
        this.history = JSONUtils.fromJson(json, new TypeToken<List<OrderSearchItem>>() {
        }.getType());
        // If fromJson yields null, an empty list takes its place so the other methods can use
        // history without null checks.
        if (this.history == null)
            this.history = new ArrayList<>();
    }

    public void addHistory(OrderSearchItem searchItem) {
        if (PatchProxy.proxy(new Object[]{searchItem}, this, changeQuickRedirect, false, 12336, new Class[]{OrderSearchItem.class}, Void.TYPE).isSupported)
            return;
        try {
            if (this.history.isEmpty()) {
                this.history.add(searchItem);
                return;
            }
            // An entry equal to searchItem (by OrderSearchItem.equals) is removed first, so the
            // item moves to the end instead of appearing twice; the empty-list branch above only
            // skips this lookup.
            if (this.history.contains(searchItem))
                this.history.remove(searchItem);
            this.history.add(searchItem);
        } catch (Exception ce) {
            Logger.d(ce);
        }
    }

    public void addHistoryFirst(OrderSearchItem searchItem) {
        if (PatchProxy.proxy(new Object[]{searchItem}, this, changeQuickRedirect, false, 12337, new Class[]{OrderSearchItem.class}, Void.TYPE).isSupported)
            return;
        try {
            if (this.history.contains(searchItem))
                this.history.remove(searchItem);
            // Newest-first order: with [A, B] and B added again, B is removed and reinserted at
            // index 0, giving [B, A].
            this.history.add(0, searchItem);
        } catch (Exception ce) {
            Logger.d(ce);
        }
    }

    public void clearHistory() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12335, new Class[0], Void.TYPE).isSupported)
            return;
        // Clears memory only; the stored JSON stays until saveHistory runs.
        if (this.history == null || this.history.isEmpty())
            return;
        try {
            this.history.clear();
        } catch (Exception ce) {
            Logger.d(ce);
        }
    }

    public OrderSearchItem getSearchItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 12341, new Class[]{int.class}, OrderSearchItem.class);
        if (result.isSupported)
            return (OrderSearchItem) result.result;
        // An out-of-range position throws inside the try, is logged and yields null, which getView
        // renders as blank text.
        try {
            return history.get(position);
        } catch (Exception ce) {
            Logger.d(ce);
        }
        return null;
    }

    public void saveHistory() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12339, new Class[0], Void.TYPE).isSupported)
            return;
        List<OrderSearchItem> items = history;
        // With 35 entries, subList(0, 30) keeps indices 0 to 29 and drops the last five; it is a
        // view of history, not a copy.
        if (items != null && !items.isEmpty() && history.size() > MAX_HISTORY_SIZE) {
            items = history.subList(0, MAX_HISTORY_SIZE);
        }
        // An empty history stores an empty string rather than JSON, replacing whatever was saved
        // before.
        if (items == null || items.isEmpty()) {
            Storage.putString(context, "key_orderlist_search_keys", "");
            return;
        }
        try {
            Gson gson = new Gson();
            String json = gson.toJson(items);
            Storage.putString(context, "key_orderlist_search_keys", json);
        } catch (Exception ce) {
            Logger.d(ce);
        }
    }

    public boolean updateHistory(OrderSearchItem searchItem) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{searchItem}, this, changeQuickRedirect, false, 12338, new Class[]{OrderSearchItem.class}, Boolean.TYPE);
        if (result.isSupported)
            return ((Boolean) result.result).booleanValue();
        // Items without a search key are refused before the list is searched.
        if (searchItem == null || TextUtils.isEmpty(searchItem.getSearchKey()))
            return false;
        if (this.history == null || this.history.isEmpty())
            return false;
        // indexOf uses equals, so searchItem replaces the matching stored entry at the same
        // position; false means nothing changed.
        int idx = this.history.indexOf(searchItem);
        if (idx < 0 || idx >= this.history.size())
            return false;
        this.history.set(idx, searchItem);
        return true;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12340, new Class[0], Integer.TYPE);
        if (result.isSupported)
            return ((Integer) result.result).intValue();
        return this.history.size();
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 12343, new Class[]{int.class}, Object.class);
        if (result.isSupported)
            return result.result;
        return getSearchItem(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), view, viewGroup}, this, changeQuickRedirect, false, 12342, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
        if (result.isSupported)
            return (View) result.result;
        // A recycled row is reused; only a fresh one is inflated, with attachToRoot false so the
        // ListView adds it itself.
        if (view == null)
            view = LayoutInflater.from(this.context).inflate(R.layout.order_search_hiskey_item, viewGroup, false);
        OrderSearchItem item = getSearchItem(position);
        TextView txt = (TextView) view.findViewById(R.id.search_key_txt);
        TextView typeTxt = (TextView) view.findViewById(R.id.search_type_txt);
        // Blanking both fields matters for recycled rows, which would otherwise keep the previous
        // entry's text.
        if (item == null) {
            ViewUtils.setText(txt, "");
            ViewUtils.setText(typeTxt, "");
            return view;
        }
        ViewUtils.setText(txt, item.getSearchKey());
        ViewUtils.setText(typeTxt, item.getSearchType());
        return view;
    }
}
