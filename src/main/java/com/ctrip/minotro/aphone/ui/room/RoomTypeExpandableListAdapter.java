/*
 * Shows room types as an expandable list. Each group row is a base room with an on/off switch and
 * an expand arrow, and each child row is a room type with its own switch, remaining-room count,
 * limit status and tags. The base adapter creates holders through the two create methods and binds
 * through onBindGroupViewHolder and onBindChildViewHolder, which cast the data and holders and
 * pass them to bindGroupView and bindChildView. Those attach click handlers that flip the switch
 * icon at once and forward the tap to one of three callbacks set by the owner. Nothing here
 * changes an entity's opened state, so the callbacks must do that and refresh the list, or the
 * next bind shows the old state.
 */
package com.ctrip.minotro.aphone.ui.room;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import butterknife.BindView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.entity.room.HotelRoomStatusBaseRoomEntity;
import com.Hotel.MinoTro.sender.model.entity.room.HotelRoomStatusRoomTypeEntity;
import com.android.common.app.EbkBaseExpandableListAdapter;
import com.android.common.app.EbkBaseViewHolder;
import com.android.common.app.ExGroup;
import com.android.common.utils.StringUtils;
import com.android.common.utils.view.ViewUtils;
import com.ctrip.minotro.aphone.language.EbkLanguage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 房型Adapter
 */
public class RoomTypeExpandableListAdapter extends EbkBaseExpandableListAdapter {
    /**
     * Robust hook shared by every patched method below; when a patch supports a method, PatchProxy
     * returns early and the normal body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The click handlers call these listeners directly, so all three must be set before any row
     * can be tapped.
     */
    public onChildSwitchClickListener childSwitchClickListener;
    public onRoomStatusClickListener roomStatusClickListener;
    public onGroupSwitchClickListener groupSwitchClickListener;
    /**
     * Read once at construction and final, so both row types keep the same language choice for the
     * life of the adapter.
     */
    private final boolean isEnglish;

    public RoomTypeExpandableListAdapter(Context context) {
        super(context);
        isEnglish = EbkLanguage.isEnglish(context);
    }

    /**
     * The callback gets the child's entity and the index of its group, not the child's own
     * position.
     */
    public interface onChildSwitchClickListener {
        void onChildSwitch(HotelRoomStatusRoomTypeEntity entity, int groupPosition);
    }

    public interface onGroupSwitchClickListener {
        void onGroupSwitch(HotelRoomStatusBaseRoomEntity entity, int groupPosition);
    }

    /**
     * Fired when the modify-amount container of a child row is tapped.
     */
    public interface onRoomStatusClickListener {
        void onClick(HotelRoomStatusRoomTypeEntity entity);
    }

    @Override
    public Pair<View, ViewGroupHolder> onCreateGroupViewHolder(int groupPosition, ViewGroup parent) {
        // When a patch handles this method, the Pair it produced is returned as is.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(groupPosition), parent}, this, changeQuickRedirect, false, 12963, new Class[]{Integer.TYPE, ViewGroup.class}, Pair.class);
        if (patchProxyResult.isSupported) {
            return (Pair) patchProxyResult.result;
        }
        // The row is inflated with attachToRoot false; the list attaches it later, and the holder
        // is built from this view.
        View itemView = this.layoutInflater.inflate(R.layout.room_type_group_item, parent, false);
        itemView.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.white));
        ViewGroupHolder viewGroupHolder = new ViewGroupHolder(itemView);
        // These are only starting values; bindGroupView sets the arrow and the spacer again on
        // every bind.
        viewGroupHolder.arrowImg.setImageResource(R.mipmap.arrow_down);
        viewGroupHolder.topSpaceView.setVisibility(View.VISIBLE);
        return new Pair<>(itemView, viewGroupHolder);
    }

    @Override
    public Pair<View, ViewChildHolder> onCreateChildViewHolder(int groupPosition, ViewGroup parent) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(groupPosition), parent}, this, changeQuickRedirect, false, 12965, new Class[]{Integer.TYPE, ViewGroup.class}, Pair.class);
        if (patchProxyResult.isSupported) {
            return (Pair) patchProxyResult.result;
        }
        View itemView = this.layoutInflater.inflate(R.layout.room_type_child_item, parent, false);
        // Fully opaque light grey (248, 248, 248) sets child rows apart from the white group rows.
        itemView.setBackgroundColor(Color.argb(255, 248, 248, 248));
        return new Pair<>(itemView, new ViewChildHolder(itemView));
    }

    public void setOnGroupSwitchClickListener(onGroupSwitchClickListener onGroupSwitchClickListener) {
        this.groupSwitchClickListener = onGroupSwitchClickListener;
    }

    public void setOnChildSwitchClickListener(onChildSwitchClickListener onChildSwitchClickListener) {
        this.childSwitchClickListener = onChildSwitchClickListener;
    }

    public void setOnRoomStatusClickListener(onRoomStatusClickListener onRoomStatusClickListener) {
        this.roomStatusClickListener = onRoomStatusClickListener;
    }

    /**
     * Fills a group row from its entity. For example, group 0, expanded, with opened true gives a
     * hidden spacer, arrow_up and toggle_on. A null entity returns early and leaves whatever a
     * recycled row showed before.
     */
    public void bindGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent, final HotelRoomStatusBaseRoomEntity entity, final ViewGroupHolder viewHolder) {
        Object[] args = {new Integer(groupPosition), new Byte(isExpanded ? (byte) 1 : (byte) 0), convertView, parent, entity, viewHolder};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class intType = Integer.TYPE;
        // The patch check and the null guard share one condition, so either one ends the method
        // before any view is touched.
        if (PatchProxy.proxy(args, this, redirect, false, 12964, new Class[]{intType, Boolean.TYPE, View.class, ViewGroup.class, HotelRoomStatusBaseRoomEntity.class, ViewGroupHolder.class}, Void.TYPE).isSupported || entity == null) {
            return;
        }
        // Only the first group hides its top spacer, so there is no gap above the list.
        viewHolder.topSpaceView.setVisibility(groupPosition == 0 ? View.GONE : View.VISIBLE);
        viewHolder.nameTv.setText(StringUtils.changeNull(entity.getDisplayMasterBasicRoomName(isEnglish)));
        viewHolder.roomGroupSwitch.setImageResource(entity.getOpened() ? R.mipmap.toggle_on : R.mipmap.toggle_off);
        viewHolder.arrowImg.setImageResource(isExpanded ? R.mipmap.arrow_up : R.mipmap.arrow_down);
        // A new listener is attached on each bind so the closure holds this row's current entity
        // and position, not those of the row the view was recycled from.
        viewHolder.roomGroupSwitch.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                onGroupSwitchToggle(viewHolder, entity, groupPosition, view);
            }
        });
    }

    /**
     * Fills a child row; a null entity leaves the row unchanged. entity.roomStatus needs at least
     * one element, because the remaining count reads index 0.
     */
    public void bindChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent, final HotelRoomStatusRoomTypeEntity entity, final ViewChildHolder viewHolder) {
        Object[] args = {new Integer(groupPosition), new Integer(childPosition), new Byte(isLastChild ? (byte) 1 : (byte) 0), convertView, parent, entity, viewHolder};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class intType = Integer.TYPE;
        Class booleanType = Boolean.TYPE;
        if (PatchProxy.proxy(args, this, redirect, false, 12966, new Class[]{intType, intType, booleanType, View.class, ViewGroup.class, HotelRoomStatusRoomTypeEntity.class, ViewChildHolder.class}, Void.TYPE).isSupported || entity == null) {
            return;
        }
        viewHolder.nameTv.setText(entity.getDisplayRoomName(isEnglish));
        // Only the first roomStatus entry's ableRooms is shown; it fills the format argument of
        // the string resource.
        viewHolder.remainingReservedRoomAmount.setText(getContext().getResources().getString(R.string.roomType_Remaining_Reserved_Room_Amount, entity.roomStatus.get(0).ableRooms));
        viewHolder.roomChildSwitch.setImageResource(entity.getOpened() ? R.mipmap.toggle_on : R.mipmap.toggle_off);
        viewHolder.containerModifyRoomAmount.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                notifyRoomStatusClick(entity, view);
            }
        });
        // A first status of "L" in either case, such as "l", picks the limited label; any other
        // value, including null, picks not limited, because equalsIgnoreCase returns false for
        // null.
        ViewUtils.setText(viewHolder.roomStatusLimitTv, "L".equalsIgnoreCase(entity.getRoomStatusOfFirst()) ? R.string.roomStatus_Limit : R.string.roomStatus_NotLimit);
        ViewUtils.setVisibility(viewHolder.tagIconVendorTv, entity.isVendor());
        // The flag for the HPP tag is true only on an exact, case-sensitive match, so a null
        // hotelBelongTo gives false.
        ViewUtils.setVisibility(viewHolder.tagIconPPTv, "HPP".equals(entity.hotelBelongTo));
        viewHolder.roomChildSwitch.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                onChildSwitchToggle(viewHolder, entity, groupPosition, view);
            }
        });
    }

    @Override // com.android.common.app.EbkBaseExpandableListAdapter
    public void onBindChildViewHolder(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent, Object childData, EbkBaseViewHolder viewHolder) {
        Object[] args = {new Integer(groupPosition), new Integer(childPosition), new Byte(isLastChild ? (byte) 1 : (byte) 0), convertView, parent, childData, viewHolder};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class intType = Integer.TYPE;
        Class booleanType = Boolean.TYPE;
        if (PatchProxy.proxy(args, this, redirect, false, 12967, new Class[]{intType, intType, booleanType, View.class, ViewGroup.class, Object.class, EbkBaseViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        bindChildView(groupPosition, childPosition, isLastChild, convertView, parent, (HotelRoomStatusRoomTypeEntity) childData, (ViewChildHolder) viewHolder);
    }

    @Override // com.android.common.app.EbkBaseExpandableListAdapter
    public void onBindGroupViewHolder(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent, ExGroup group, EbkBaseViewHolder viewHolder) {
        if (PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Byte(isExpanded ? (byte) 1 : (byte) 0), convertView, parent, group, viewHolder}, this, changeQuickRedirect, false, 12968, new Class[]{Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class, ExGroup.class, EbkBaseViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        bindGroupView(groupPosition, isExpanded, convertView, parent, (HotelRoomStatusBaseRoomEntity) group, (ViewGroupHolder) viewHolder);
    }

    /**
     * Draws the opposite of the entity's current state before the listener runs, so opened true
     * shows toggle_off. The entity still reads opened until the listener changes it, and a later
     * rebind redraws from the entity.
     */
    private void onGroupSwitchToggle(ViewGroupHolder holder, final HotelRoomStatusBaseRoomEntity entity, final int groupPosition, View v) {
        if (PatchProxy.proxy(new Object[]{holder, entity, new Integer(groupPosition), v}, this, changeQuickRedirect, false, 12971, new Class[]{ViewGroupHolder.class, HotelRoomStatusBaseRoomEntity.class, Integer.TYPE, View.class}, Void.TYPE).isSupported) {
            return;
        }
        holder.roomGroupSwitch.setImageResource(entity.getOpened() ? R.mipmap.toggle_off : R.mipmap.toggle_on);
        groupSwitchClickListener.onGroupSwitch(entity, groupPosition);
    }

    /**
     * Same optimistic icon flip as for groups, applied to the child switch; the callback gets the
     * group index, not the child index.
     */
    private void onChildSwitchToggle(ViewChildHolder holder, final HotelRoomStatusRoomTypeEntity entity, final int groupPosition, View v) {
        if (PatchProxy.proxy(new Object[]{holder, entity, new Integer(groupPosition), v}, this, changeQuickRedirect, false, 12969, new Class[]{ViewChildHolder.class, HotelRoomStatusRoomTypeEntity.class, Integer.TYPE, View.class}, Void.TYPE).isSupported) {
            return;
        }
        holder.roomChildSwitch.setImageResource(entity.getOpened() ? R.mipmap.toggle_off : R.mipmap.toggle_on);
        childSwitchClickListener.onChildSwitch(entity, groupPosition);
    }

    /**
     * Passes the tapped child's entity to the room-status listener; the view argument is not used
     * beyond the patch check.
     */
    private void notifyRoomStatusClick(HotelRoomStatusRoomTypeEntity childData, View v) {
        if (PatchProxy.proxy(new Object[]{childData, v}, this, changeQuickRedirect, false, 12970, new Class[]{HotelRoomStatusRoomTypeEntity.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        roomStatusClickListener.onClick(childData);
    }

    /**
     * The fields are package-private so the ButterKnife binding class in this package can assign
     * them; each annotation id matches the lookup done there.
     */
    public static class ViewChildHolder extends EbkBaseViewHolder {
        @BindView(R.id.container_modify_room_amount)
        LinearLayout containerModifyRoomAmount;
        @BindView(R.id.modify_room_amount)
        TextView modifyRoomAmount;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.remaining_reserved_room_amount_tv)
        TextView remainingReservedRoomAmount;
        @BindView(R.id.room_child_switch)
        ImageView roomChildSwitch;
        @BindView(R.id.roomStatusLimit_tv)
        TextView roomStatusLimitTv;
        @BindView(R.id.tagIconPPTv)
        TextView tagIconPPTv;
        @BindView(R.id.tagIconVendorTv)
        TextView tagIconVendorTv;

        public ViewChildHolder(@NonNull View rootView) {
            super(rootView);
        }
    }

    /**
     * Holder for a group header; its arrow is typed as AppCompatImageView to match the binding's
     * typed lookup.
     */
    public static class ViewGroupHolder extends EbkBaseViewHolder {
        @BindView(R.id.arrow_img)
        AppCompatImageView arrowImg;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.room_group_switch)
        ImageView roomGroupSwitch;
        @BindView(R.id.top_space_view)
        View topSpaceView;

        public ViewGroupHolder(@NonNull View rootView) {
            super(rootView);
        }
    }
}
