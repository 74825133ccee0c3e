/*
 * A single-choice list adapter for hotels, with an optional "select all" row at position 0.
 * selectedPosition holds the chosen row. getView highlights that row, and while nothing is chosen
 * it adopts the first drawn row whose HotelCode matches preselectedHotel. getSelectedHotel returns
 * the item at selectedPosition. When hasSelectAll is true, row 0 gets its own layout and view type
 * 1.
 */
package com.ctrip.minotro.aphone.ui.hotel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Hotel.MinoTro.R;
import com.android.common.app.EbkAbsBaseAdapter;
import com.android.common.utils.StringUtils;
import com.ctrip.minotro.aphone.language.EbkLanguage;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.manager.EbkHotelInfoHelper;
import com.ctrip.minotro.common.model.Hotel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class HotelListAdapter extends EbkAbsBaseAdapter<Hotel> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * When true, position 0 is the select-all row instead of a hotel row.
     */
    private boolean hasSelectAll;
    private final Hotel preselectedHotel;
    /**
     * -1 means nothing is chosen. With hasSelectAll, 0 means the select-all row.
     */
    private int selectedPosition = -1;
    /**
     * Read once here, so a later change of language is not reflected.
     */
    private final boolean isEnglish;
    /**
     * Read once here and used to hide the belong-to name on every hotel row.
     */
    private final boolean isOverseas;

    public HotelListAdapter(Context context, boolean hasSelectAll, Hotel preselectedHotel) {
        super(context);
        AppMethodBeat.i(3909);
        this.preselectedHotel = preselectedHotel;
        this.hasSelectAll = hasSelectAll;
        isEnglish = EbkLanguage.isDefaultLanguage(context);
        isOverseas = EbkHotelInfoHelper.isOverseasHotel();
        AppMethodBeat.o(3909);
    }

    public Hotel getSelectedHotel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8967, new Class[0]);
        if (result.isSupported) {
            return ((Hotel) result.result);
        }
        AppMethodBeat.i(3919);
        // Uses the same position numbering as getView, so it depends on how getItem maps positions
        // to hotels.
        Hotel hotel = getItem(selectedPosition);
        AppMethodBeat.o(3919);
        return hotel;
    }

    public void setSelectedPosition(int selectedPosition) {
        // Only stores the value. The list must be redrawn before the highlight moves.
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getViewTypeCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8969, new Class[0]);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        AppMethodBeat.i(3932);
        // Two types keep select-all rows and hotel rows in separate recycling pools.
        if (hasSelectAll){
            AppMethodBeat.o(3932);
            return 2;
        }
        int viewTypeCount = super.getViewTypeCount();
        AppMethodBeat.o(3932);
        return viewTypeCount;
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 8968, new Class[]{Integer.TYPE});
        if (result.isSupported) {
            return (Integer) result.result;
        }
        AppMethodBeat.i(3926);
        // Position 0 becomes type 1 only when the select-all row is present.
        if (hasSelectAll && position == 0){
            AppMethodBeat.o(3926);
            return 1;
        }
        int itemViewType = super.getItemViewType(position);
        AppMethodBeat.o(3926);
        return itemViewType;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 8970, new Class[]{Integer.TYPE, View.class, ViewGroup.class});
        if (result.isSupported) {
            return ((View) result.result);
        }
        AppMethodBeat.i(3967);
        if (hasSelectAll && position == 0) {
            // The select-all row is inflated fresh on every call and ignores convertView, so it
            // never carries a ViewHolder tag.
            convertView = LayoutInflater.from(EbkAppGlobal.getApplicationContext()).inflate(R.layout.hotel_list_item_selectall, null);

            // The check mark, left marker and blue text show only when the select-all row is the
            // chosen one.
            if(selectedPosition == 0){
                convertView.findViewById(R.id.iv_select).setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.item_left_img).setVisibility(View.VISIBLE);
                ((TextView) convertView.findViewById(R.id.tv_selectAll)).setTextColor(ContextCompat.getColor(getContext(), com.ctrip.ebk.ui.R.color.blue_sky));
            }else {
                convertView.findViewById(R.id.iv_select).setVisibility(View.INVISIBLE);
                convertView.findViewById(R.id.item_left_img).setVisibility(View.INVISIBLE);
                ((TextView) convertView.findViewById(R.id.tv_selectAll)).setTextColor(ContextCompat.getColor(getContext(), com.ctrip.ebk.ui.R.color.textColorPrimary));
            }
            AppMethodBeat.o(3967);
            return convertView;
        } else {
            ViewHolder viewHolder = null;
            // A recycled view is reused only if it carries this adapter's ViewHolder; otherwise a
            // new hotel row is inflated and tagged.
            if (convertView != null && (convertView.getTag() instanceof ViewHolder)) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(EbkAppGlobal.getApplicationContext()).inflate(R.layout.hotel_list_item, null);
                viewHolder = new ViewHolder();
                viewHolder.itemLeftImg = convertView.findViewById(R.id.item_left_img);
                viewHolder.tvCode = (TextView) convertView.findViewById(R.id.tv_code);
                viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
                viewHolder.tvBelongToName = (TextView) convertView.findViewById(R.id.tv_belong_to_name);
                viewHolder.ivSelect = (ImageView) convertView.findViewById(R.id.iv_select);
                convertView.setTag(viewHolder);
            }

            // For a null item the view is returned without being rebound.
            Hotel item = getItem(position);
            if (item == null){
                AppMethodBeat.o(3967);
                return convertView;
            }

            // Preselection happens lazily, on the first rendered row that matches, and only while
            // nothing is chosen, so a user's choice is never overwritten. Until that row is drawn,
            // getSelectedHotel still sees -1.
            if(selectedPosition == -1
                    && preselectedHotel  != null
                    && StringUtils.isEquals(item.HotelCode, preselectedHotel.HotelCode)) {
                selectedPosition = position;
            }
            // Every visual state is set on both branches because recycled views keep whatever the
            // previous row left in them.
            viewHolder.ivSelect.setVisibility(selectedPosition == position ? View.VISIBLE : View.INVISIBLE);
            viewHolder.tvCode.setText(item.HotelCode);
            viewHolder.tvBelongToName.setText(item.HotelBelongToName);
            viewHolder.tvName.setText(item.getDisplayHotelName(isEnglish));
            // The belong-to name is hidden for overseas hotels and shown otherwise.
            viewHolder.tvBelongToName.setVisibility(isOverseas ? View.GONE : View.VISIBLE);

            if(selectedPosition == position) {
                viewHolder.itemLeftImg.setVisibility(View.VISIBLE);
                viewHolder.tvCode.setTextColor(ContextCompat.getColor(getContext(), com.ctrip.ebk.ui.R.color.blue_sky));
                viewHolder.tvName.setTextColor(ContextCompat.getColor(getContext(), com.ctrip.ebk.ui.R.color.blue_sky));
            } else {
                viewHolder.itemLeftImg.setVisibility(View.INVISIBLE);
                viewHolder.tvCode.setTextColor(ContextCompat.getColor(getContext(), com.ctrip.ebk.ui.R.color.textColorPrimary));
                viewHolder.tvName.setTextColor(ContextCompat.getColor(getContext(), com.ctrip.ebk.ui.R.color.textColorPrimary));
            }

            AppMethodBeat.o(3967);
            return convertView;
        }
    }

    /**
     * Caches the child views of a hotel row so a recycled row skips the findViewById lookups.
     */
    public static class ViewHolder {
        View itemLeftImg;
        TextView tvCode;
        TextView tvName;
        TextView tvBelongToName;
        ImageView ivSelect;

        ViewHolder() {}
    }
}
