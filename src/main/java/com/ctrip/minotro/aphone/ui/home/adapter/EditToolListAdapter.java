/*
 * Shows tool entries in a RecyclerView and lets the user mark each one as chosen, keeping the
 * chosen list for each user in stored settings. The constructor loads the settings map from
 * Storage and parses the JSON array stored under the current Storage.getHuid() key into
 * selectedItems. Each bind sets a row's button from whether its item is in that list. Each button
 * click flips the button, edits the list and writes the whole list back under the same key, while
 * a tap elsewhere on the row hands the item to MainHelper. Each method other than the constructors
 * first offers the call to PatchProxy and returns the patched result when it reports isSupported.
 */
package com.ctrip.minotro.aphone.ui.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Hotel.MinoTro.R;
import com.alibaba.fastjson.JSON;
import com.android.common.app.EbkBaseRecyclerViewHolder;
import com.android.common.imageloader.PhotoGalleryFactory;
import com.android.common.utils.JSONUtils;
import com.ctrip.minotro.aphone.ui.home.helper.MainHelper;
import com.ctrip.minotro.aphone.ui.home.model.IndexTabItem;
import com.ctrip.minotro.common.storage.Storage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ebk.wireless.android.ui.tag.EBKButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EditToolListAdapter extends RecyclerView.Adapter {
    /**
     * Every PatchProxy.proxy call in this class passes this field along with its own id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;

    /**
     * The rows shown, in order; a position indexes straight into this list, which is kept as the
     * reference passed in.
     */
    private List<IndexTabItem> items;

    /**
     * The items the user has chosen. The constructor loads this list and toggleSelection changes
     * it. List.contains is used for each membership test, so results depend on
     * IndexTabItem.equals.
     */
    private List<IndexTabItem> selectedItems;

    /**
     * The settings map from Storage, keyed by user id string. Only the current user's entry is
     * read and rewritten; the other entries are saved back as they were loaded.
     */
    private HashMap<String,String> storage;

    public EditToolListAdapter(Context context, List<IndexTabItem> items) {
        this.context = context;
        this.items = items;
        this.storage = Storage.getWorkTableSetting();
        // When parsing yields null, for example when this user has no stored entry, the check
        // below starts from an empty list so later contains, add and remove calls need no null
        // checks.
        selectedItems = JSON.parseArray(storage.get(String.valueOf(Storage.getHuid())),IndexTabItem.class);
        if (selectedItems == null) {
            selectedItems = new ArrayList<>();
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10296,
                new Class[0], int.class);
        if (patchResult.isSupported) {
            return (Integer) patchResult.result;
        }
        // If items.size() throws, for example because a null list was passed in, the exception is
        // printed and the count falls to 0, so no rows are shown.
        try {
            return items.size();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    @Override
    @SuppressLint("InflateParams")
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,
                changeQuickRedirect, false, 10299, new Class[]{ViewGroup.class, int.class},
                RecyclerView.ViewHolder.class);
        if (patchResult.isSupported) {
            return (RecyclerView.ViewHolder) patchResult.result;
        }
        // viewType is passed on but the inflation ignores it, so every row uses the same layout.
        return inflateViewHolder(parent, viewType);
    }

    @SuppressLint("InflateParams")
    public EbkBaseRecyclerViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,
                changeQuickRedirect, false, 10295, new Class[]{ViewGroup.class, int.class},
                EbkBaseRecyclerViewHolder.class);
        if (patchResult.isSupported) {
            return (EbkBaseRecyclerViewHolder) patchResult.result;
        }
        // Passing the parent with attachToRoot false gives the row its layout params without
        // adding it, since RecyclerView attaches rows itself.
        View v = LayoutInflater.from(context).inflate(R.layout.edit_tool_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 10298,
                new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        // The cast requires a holder made by inflateViewHolder; any other holder type throws
        // ClassCastException.
        onBindViewHolder((EbkBaseRecyclerViewHolder) holder, position);
    }

    /**
     * Finds the icon, title and toggle button once per inflated row, so binding does not repeat
     * the lookups.
     */
    public static class ViewHolder extends EbkBaseRecyclerViewHolder {
        ImageView icon;
        TextView title;
        EBKButton toggleButton;

        ViewHolder(View root) {
            super(root);
            icon = (ImageView) root.findViewById(R.id.edit_tool_icon);
            title = (TextView) root.findViewById(R.id.edit_tool_tv);
            toggleButton = (EBKButton) root.findViewById(R.id.edit_tool_button);
        }
    }

    /**
     * Listeners are set again on every bind so they capture this position's item and holder rather
     * than whatever item a recycled row showed before.
     */
    public void onBindViewHolder(final EbkBaseRecyclerViewHolder baseViewHolder, int position) {
        if (PatchProxy.proxy(new Object[]{baseViewHolder, new Integer(position)}, this, changeQuickRedirect, false,
                10297, new Class[]{EbkBaseRecyclerViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        final IndexTabItem item = items.get(position);
        final ViewHolder holder = (ViewHolder) baseViewHolder;

        // A chosen item gets the edit_tool_add text with level "high", and any other item gets
        // edit_tool_remove with level "low". toggleSelection reads this level back to decide its
        // direction, so both methods must keep the same pairing.
        if (selectedItems.contains(item)){
            ((ViewHolder) holder).toggleButton.setText(context.getString(R.string.edit_tool_add));
             ((ViewHolder) holder).toggleButton.setLevel("high");
        } else {
             ((ViewHolder) holder).toggleButton.setText(context.getString(R.string.edit_tool_remove));
             ((ViewHolder) holder).toggleButton.setLevel("low");
        }

         ((ViewHolder) holder).title.setText(item.name);

        PhotoGalleryFactory.displayImage(item.iconUrl, ((ViewHolder) holder).icon,
                R.mipmap.gv_fail);

         ((ViewHolder) holder).toggleButton.setOnClickListener(view -> toggleSelection(holder, item, view));
         holder.itemView.setOnClickListener(view -> openTool(item, view));
    }

    /**
     * The direction comes from the button's current level, not from selectedItems. A level of
     * "high", compared ignoring case, switches to low and removes the item; any other level
     * switches to high and adds it. The contains checks prevent duplicate entries and skip
     * removing an absent item.
     */
    private void toggleSelection(ViewHolder holder, IndexTabItem item, View view) {
        if (PatchProxy.proxy(new Object[]{holder, item, view}, this, changeQuickRedirect, false, 10301,
                new Class[]{ViewHolder.class, IndexTabItem.class, View.class}, void.class).isSupported) {
            return;
        }
        if (holder.toggleButton.getLevel().equalsIgnoreCase("high")) {

            holder.toggleButton.setText(context.getString(R.string.edit_tool_remove));
            holder.toggleButton.setLevel("low");

            if (selectedItems.contains(item)) {
                selectedItems.remove(item);
            }
        } else {
            holder.toggleButton.setText(context.getString(R.string.edit_tool_add));
            holder.toggleButton.setLevel("high");

            if (!selectedItems.contains(item)) {
                selectedItems.add(item);
            }
        }

         // The serialized list is stored under the same key the constructor reads, and Storage.saveWorkTableSetting
         // is given the map with the new value.
         storage.put(String.valueOf(Storage.getHuid()), JSONUtils.toJson(selectedItems));
         // The whole map is written back on every click, so each tap causes one save.
         Storage.saveWorkTableSetting(storage);

    }

    /**
     * A row tap opens the item through MainHelper with this adapter's context, whatever the item's
     * chosen state is.
     */
    private void openTool(IndexTabItem item, View view) {
        if (PatchProxy.proxy(new Object[]{item, view}, this, changeQuickRedirect, false, 10300,
                new Class[]{IndexTabItem.class, View.class}, void.class).isSupported) {
            return;
        }
        MainHelper.getInstance().openIndexTab(context, item);
    }
}
