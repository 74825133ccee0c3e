/*
 * Binds room-type rows into a RecyclerView list: each row shows a room name with an optional gray
 * rate-name suffix, tag icons chosen by the HotelBelongTo code, a bed-status hint, a full or
 * limited status label, and an available/contract room count. Both onBindViewHolder overloads
 * funnel into bindRoomType, and onCreateViewHolder funnels into createItemViewHolder, so row
 * creation and binding changes belong in those two methods. Items are read through
 * getRoomTypeInfo, which never returns null, and getItem also routes through it. Each adapter
 * method other than the constructors first offers its arguments to PatchProxy and returns the
 * proxied result instead of running its body when the call is reported as supported.
 */
package com.ctrip.minotro.aphone.ui.room;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.common.app.EbkBaseRecyclerViewHolder;
import com.android.common.app.EbkRecyclerAdapter;
import com.android.common.utils.SpannableUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.view.ViewUtils;
import com.android.common.widget.HWTextTagLayout;
import com.ctrip.ebk.ui.R;
import com.ctrip.minotro.common.model.RoomTypeInfo1;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class RoomTypeRecyclerAdapter extends EbkRecyclerAdapter {
    /**
     * Shared by every PatchProxy.proxy call in this class; the integer passed alongside it differs
     * for each method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public RoomTypeRecyclerAdapter(Context context) {
        super(context);
    }

    /**
     * Casts the base adapter's item to RoomTypeInfo1 and substitutes a fresh empty RoomTypeInfo1
     * when it is null, so callers can read fields without null checks; an item of any other type
     * fails the cast.
     */
    public RoomTypeInfo1 getRoomTypeInfo(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 13006, new Class[]{Integer.TYPE}, RoomTypeInfo1.class);
        if (result.isSupported) {
            return (RoomTypeInfo1) result.result;
        }
        RoomTypeInfo1 rt = (RoomTypeInfo1) super.getItem(position);
        return rt == null ? new RoomTypeInfo1() : rt;
    }

    /**
     * Inflates room_type_list_item without attaching it to parent, because RecyclerView attaches
     * rows itself, and wraps it in a ViewHolder that looks up the child views once.
     */
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 13007, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        return new ViewHolder(LayoutInflater.from(context).inflate(com.Hotel.MinoTro.R.layout.room_type_list_item, parent, false) );
    }

    /**
     * Fills one row from the item at position, resetting every view it touches in both branches so
     * a recycled row never keeps a previous row's state.
     */
    public void bindRoomType(ViewHolder holder, int position){
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 13008, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // This must be super: calling this class's own override would loop straight back into
        // bindRoomType.
        super.onBindViewHolder((EbkBaseRecyclerViewHolder)holder, position);
        RoomTypeInfo1 rt = getRoomTypeInfo(position);
        if (rt == null) {
            return;
        }

        // INVISIBLE rather than GONE keeps the marker's space reserved, so the row layout does not
        // shift between full and available rooms.
        holder.fullView.setVisibility(rt.isFull() ? View.VISIBLE : View.INVISIBLE);

        final StringBuffer nameBuff = new StringBuffer(rt.BasicRoomTypeName);
        String rateName = rt.RateCodeInternalName;
        // Strip the bracketed marker first, then test emptiness again: a rate name that was only
        // the marker falls through to the plain-name branch.
        if (!TextUtils.isEmpty(rateName)) {
            rateName = rateName.replace("[不定]", "");
        }
        if (!TextUtils.isEmpty(rateName)) {
            // The range st..et covers the appended rate name and its trailing space, e.g. name
            // "Deluxe" and rate "BB" give temp "DeluxeBB " with st=6 and et=9, so only "BB " is
            // gray.
            int st = nameBuff.length();
            String temp = nameBuff.append(rateName).append(" ").toString();
            int et = temp.length();
            holder.roomNameLayout.setText(SpannableUtils.getForegroundColorSpan(temp, st, et, ContextCompat.getColor(context, R.color.textColorGray)));
        } else {
            holder.roomNameLayout.setText(nameBuff.append(" ").toString());
        }

        // At most one of the three tag views is visible, since HotelBelongTo equals at most one
        // code; the same three codes are the only ones that show roomNameLayout's second part.
        ViewUtils.setVisibility(holder.ppTagView, "HPP".equals(rt.HotelBelongTo));
        ViewUtils.setVisibility(holder.tradeTagView, "COP".equals(rt.HotelBelongTo));
        ViewUtils.setVisibility(holder.holidayTagView, "PKG".equals(rt.HotelBelongTo));
        // Switching on a null String would throw NullPointerException, so the value passes through
        // StringUtils.changeNull first.
        switch (StringUtils.changeNull(rt.HotelBelongTo)) {
            case "COP":
            case "HPP":
            case "PKG":
                holder.roomNameLayout.setSecondVisibility(View.VISIBLE);
                break;
            default:
                holder.roomNameLayout.setSecondVisibility(View.GONE);
                break;
        }

        // The bed hint appears only for rooms that are not full and carry a king-size or twin
        // flag; when both flags are set the king-size text wins because it is checked first.
        ViewUtils.setVisibility(holder.bedStatusView, !rt.isFull() && (rt.isKingSizeF() || rt.isTwinBedF()));
        if (!rt.isFull()) {
            if (rt.isKingSizeF()) {
                holder.bedStatusView.setText(com.Hotel.MinoTro.R.string.room_kingsizef);
            } else if (rt.isTwinBedF()) {
                holder.bedStatusView.setText(com.Hotel.MinoTro.R.string.room_twinbedf);
            }
        }
        // Full takes priority over limited, so a room that is both shows only the full label and
        // background.
        if (rt.isFull()) {
            holder.statusView.setVisibility(View.VISIBLE);
            holder.statusView.setText(com.Hotel.MinoTro.R.string.room_label_n);
            holder.statusView.setBackgroundResource(R.drawable.rectangle_ee6668);
        } else if (rt.isLimit()) {
            holder.statusView.setVisibility(View.VISIBLE);
            holder.statusView.setText(com.Hotel.MinoTro.R.string.room_label_l);
            holder.statusView.setBackgroundResource(R.drawable.rectangle_fdad3f);
        } else {
            holder.statusView.setVisibility(View.GONE);
        }

        // The count is shown only when total rooms is positive; otherwise the text is cleared so a
        // recycled row does not show a stale count.
        if (rt.getTotalRooms() > 0) {
            if (rt.getAbleRooms() <= 0) {
                // Highlight the available count in red when no rooms are left
                StringBuffer buff = new StringBuffer("" + rt.getAbleRooms());
                // st is the length of the available-count digits, so only that prefix turns red,
                // e.g. 0 available of 5 contract gives "0/5" with st=1; a negative count such as
                // -2 also lands here and reddens "-2".
                int st = buff.length();
                buff = buff.append("/" + rt.getContractRooms());
                holder.roomNumView.setText(SpannableUtils.getForegroundColorSpan(buff.toString(), 0, st, Color.RED));
            } else {
                holder.roomNumView.setText(rt.getAbleRooms() + "/" + rt.getContractRooms());
            }
        } else {
            holder.roomNumView.setText(null);
        }
    }

    /**
     * Caches the row's child views by id once per inflated row; tagIconContainer is hidden here
     * and bindRoomType does not change it.
     */
    public static class ViewHolder extends com.android.common.app.EbkBaseRecyclerViewHolder {
        TextView roomNumView;
        TextView statusView;
        View fullView;
        HWTextTagLayout roomNameLayout;
        TextView bedStatusView;
        ViewGroup tagIconContainer;
        View ppTagView,tradeTagView,holidayTagView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            roomNameLayout = (HWTextTagLayout) itemView.findViewById(com.Hotel.MinoTro.R.id.roomNameContentView);
            fullView = itemView.findViewById(com.Hotel.MinoTro.R.id.room_full);
            bedStatusView = (TextView) itemView.findViewById(com.Hotel.MinoTro.R.id.room_bedStatus);
            statusView = (TextView) itemView.findViewById(com.Hotel.MinoTro.R.id.room_status);
            roomNumView = (TextView) itemView.findViewById(com.Hotel.MinoTro.R.id.room_num);
            tagIconContainer = (ViewGroup) itemView.findViewById(com.Hotel.MinoTro.R.id.tagIconView);
            ppTagView = itemView.findViewById(com.Hotel.MinoTro.R.id.tagIconPPTv);
            tradeTagView = itemView.findViewById(com.Hotel.MinoTro.R.id.tagIconTradeTv);
            holidayTagView = itemView.findViewById(com.Hotel.MinoTro.R.id.tagIconHolidayTv);
            tagIconContainer.setVisibility(View.GONE);
        }
    }


    /**
     * Both onBindViewHolder overloads cast to ViewHolder and delegate to bindRoomType, so a holder
     * of any other type throws ClassCastException.
     */
    @Override
    public void onBindViewHolder(com.android.common.app.EbkBaseRecyclerViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 13009, new Class[]{com.android.common.app.EbkBaseRecyclerViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        bindRoomType((ViewHolder) holder, position);
    }

    /**
     * Overridden so base-class code that reads items also gets the non-null fallback;
     * getRoomTypeInfo calls super.getItem, which avoids recursing back here.
     */
    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 13010, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return getRoomTypeInfo(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 13011, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        bindRoomType((ViewHolder) holder, position);
    }

    /**
     * Delegates to createItemViewHolder, which ignores viewType, so every row uses the same
     * layout.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 13012, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        return createItemViewHolder(parent, viewType);
    }
}
