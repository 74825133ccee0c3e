/*
 * Shows a list of POIInfo rows in a RecyclerView, with a check mark on the one selected entry.
 * setData swaps the list and the selection, updateSelection moves only the check mark, and
 * clearData empties the rows. Taps on a row go to the POIClickListener with notify false, while
 * setData can call the same listener with notify true. A tap does not change the selection by
 * itself, so the listener must call updateSelection for the mark to move.
 */
package com.chat.map;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.Hotel.MinoTro.R;
import com.chat.widget.IMTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public class POIListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private LayoutInflater inflater;
    /**
     * Null until setData or clearData runs; setData stores the caller's list by reference, so
     * later changes to that list show up here.
     */
    private List<POIInfo> poiListInfos;
    public POIInfo currentSelected;
    private POIClickListener poiClickListener;

    public POIListAdapter(Context context) {
        AppMethodBeat.i(6401);
        inflater = LayoutInflater.from(context);
        AppMethodBeat.o(6401);
    }

    public void clearData() {
        // If a replacement registered in changeQuickRedirect supports the call, PatchProxy runs it
        // and this body is skipped; every guarded method here follows this pattern.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6208, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(6432);
        // A fresh empty list rather than a clear of the old one, so a list handed in through
        // setData stays intact; currentSelected is kept.
        poiListInfos = new ArrayList<>();
        notifyDataSetChanged();
        AppMethodBeat.o(6432);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6211, new Class[0]);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        AppMethodBeat.i(6464);
        // Zero before any data is set, because the list starts null.
        int size = poiListInfos != null ? poiListInfos.size() : 0;
        AppMethodBeat.o(6464);
        return size;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, false, 6210, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(6458);
        // The cast on the next line holds because onCreateViewHolder always builds a
        // POIListViewHolder; the selected flag is an identity check against currentSelected, so an
        // equal-valued copy is not marked.
        POIInfo poiItem = this.poiListInfos.get(position);
        ((POIListViewHolder) holder).onBind(poiItem, poiItem.equals(this.currentSelected), poiClickListener);
        AppMethodBeat.o(6458);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, 6212, new Class[]{ViewGroup.class, Integer.TYPE});
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        return onCreateViewHolder_2(parent, viewType);
    }

    public void setData(List<POIInfo> poiList, int selectedIndex, boolean auto, boolean notify) {
        if (PatchProxy.proxy(new Object[]{poiList, Integer.valueOf(selectedIndex), Byte.valueOf(auto ? (byte) 1 : (byte) 0), Byte.valueOf(notify ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6206, new Class[]{List.class, Integer.TYPE, Boolean.TYPE, Boolean.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(6419);
        // A null list becomes an empty one, so after this call getItemCount and getData do not see
        // null.
        if (poiList == null) {
            poiList = new ArrayList<>();
        }
        this.poiListInfos = poiList;
        // An out-of-range index means no selection: with three entries, index -1 or 3 sets
        // currentSelected to null.
        if (selectedIndex >= 0 && selectedIndex < poiList.size()) {
            this.currentSelected = this.poiListInfos.get(selectedIndex);
        } else {
            this.currentSelected = null;
        }
        if (auto && this.poiListInfos != null) {
            notifyDataSetChanged();
        }
        // Reports the new selection, possibly null, with notify true; setPoiClickListener must be
        // called first, since the listener is not null-checked here.
        if (notify) {
            this.poiClickListener.onClick(this.currentSelected, notify);
        }
        AppMethodBeat.o(6419);
    }

    public void updateSelection(POIInfo selected) {
        if (PatchProxy.proxy(new Object[]{selected}, this, changeQuickRedirect, false, 6207, new Class[]{POIInfo.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6427);
        // The selection may be any entry, even one outside the list, in which case no row shows
        // the mark; every row is redrawn.
        this.currentSelected = selected;
        notifyDataSetChanged();
        AppMethodBeat.o(6427);
    }

    public POIListViewHolder onCreateViewHolder_2(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, 6209, new Class[]{ViewGroup.class, Integer.TYPE});
        if (result.isSupported) {
            return (POIListViewHolder) result.result;
        }
        AppMethodBeat.i(6449);
        View view = this.inflater.inflate(R.layout.imkit_item_location_poi, parent, false);
        POIListViewHolder holder = new POIListViewHolder(view);
        AppMethodBeat.o(6449);
        return holder;
    }

    public List<POIInfo> getData() {
        // Returns the live list, or null before any data is set.
        return this.poiListInfos;
    }

    public void setPoiClickListener(POIClickListener poiClickListener) {
        this.poiClickListener = poiClickListener;
    }

    public static class POIListViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private IMTextView poiName;
        private IMTextView poiDetail;
        private ImageView poiSelected;

        public POIListViewHolder(View itemView) {
            super(itemView);
            AppMethodBeat.i(6404);
            this.poiName = itemView.findViewById(R.id.poi_name);
            this.poiDetail = itemView.findViewById(R.id.poi_detail);
            this.poiSelected = itemView.findViewById(R.id.poi_select);
            AppMethodBeat.o(6404);
        }

        public void onBind(POIInfo poiItem, boolean select, POIClickListener listener) {
            if (PatchProxy.proxy(new Object[]{poiItem, Byte.valueOf(select ? (byte) 1 : (byte) 0), listener}, this, changeQuickRedirect, false, 6213, new Class[]{POIInfo.class, Boolean.TYPE, POIClickListener.class}).isSupported) {
                return;
            }
            AppMethodBeat.i(6415);
            this.poiName.setText(poiItem.title);
            if (TextUtils.isEmpty(poiItem.subTitle)) {
                // An empty subtitle removes the detail line instead of leaving a blank gap.
                this.poiDetail.setVisibility(View.GONE);
            } else {
                this.poiDetail.setText(poiItem.subTitle);
                this.poiDetail.setVisibility(View.VISIBLE);
            }
            if (select) {
                this.poiSelected.setVisibility(View.VISIBLE);
            } else {
                this.poiSelected.setVisibility(View.GONE);
            }
            // A new click listener is set on every bind, so it always carries the entry this
            // holder currently shows.
            this.itemView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6214, new Class[]{View.class}).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(6408);
                    POIClickListener clickListener = listener;
                    // Without a listener the tap is ignored; with one, it gets the tapped entry
                    // and notify false.
                    if (clickListener != null) {
                        clickListener.onClick(poiItem, false);
                    }
                    AppMethodBeat.o(6408);
                }
            });
            AppMethodBeat.o(6415);
        }
    }

    public interface POIClickListener {
        /**
         * notify is true when setData reports a selection and false for a row tap.
         */
        void onClick(POIInfo poiInfo, boolean notify);
    }
}
