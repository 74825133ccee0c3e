/*
 * Shows promotion room groups in an expandable list, with a check mark on each group and each
 * room. Check state lives on the model objects (`isChecked`), so click handlers flip those flags,
 * keep group and child flags consistent, call `notifyDataSetChanged` and post the new state on the
 * event bus. A group with more than five rooms shows five rooms plus an "expand more" row while
 * collapsed. Expanded, it shows all rooms plus a "pack up" row, driven by the group's `isExpanded`
 * flag through `getChildrenCount` and `getChildType`. Right-side clicks on a group row go to the
 * `OnItemActionListener`.
 */
package com.ctrip.minotro.aphone.ui.promotion;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.appcompat.widget.AppCompatImageView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.Hotel.MinoTro.R;
import com.android.common.app.AppBaseExpandableListAdapter;
import com.android.common.app.BaseViewHolder;
import com.android.common.app.ExGroup;
import com.android.common.app.rx.bus.EbkRxBus;
import com.android.common.utils.StringUtils;
import com.android.common.utils.view.ViewUtils;
import com.android.common.widget.EbkExpandableListView;
import com.annimon.stream.Stream;
import com.ctrip.minotro.aphone.language.EbkLanguage;
import com.ctrip.minotro.common.model.PromotionRooms;
import com.ctrip.minotro.common.model.SalesPromotionRoom;

import java.util.ArrayList;
import java.util.List;

/**
 * `getData`, `layoutInflater` and `context` are not declared here, so they come from the base
 * adapter.
 */
class SalesPromotionRoomTypeListAdapter extends AppBaseExpandableListAdapter<PromotionRooms> {

    // Child row types: "expand more" toggle, room row, "pack up" toggle
    private static final int TYPE_EXPAND = 0;
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_COLLAPSE = 2;

    /**
     * Used only to work out and scroll to the flat list position of a group after its rooms are
     * packed up.
     */
    private final EbkExpandableListView listView;
    private final int minVisibleCount = 1;
    /**
     * Number of room rows shown while a group is collapsed. A group with this many rooms or fewer
     * gets no toggle row at all.
     */
    private final int collapseThreshold = 5;
    private final boolean isChineseLanguage;
    /**
     * Receives clicks on the right part of group rows.
     */
    private final OnItemActionListener listener;

    @Override
    protected void onBindChildViewHolder(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent, Object data, BaseViewHolder holder) {
        // The casts assume child data is a `SalesPromotionRoom` (or null) and that the holder came
        // from `onCreateChildViewHolder`.
        bindChildView(groupPosition, childPosition, isLastChild, convertView, parent, ((SalesPromotionRoom) data), (ViewHolderChild) holder);
    }

    @Override
    protected void onBindGroupViewHolder(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent, ExGroup group, BaseViewHolder holder) {
        bindGroupView(groupPosition, isExpanded,
                convertView, parent, ((PromotionRooms) group), (ViewHolder) holder);
    }

    public SalesPromotionRoomTypeListAdapter(@NonNull Context context, @NonNull EbkExpandableListView listView, @NonNull OnItemActionListener listener) {
        super(context);
        this.listView = listView;
        this.isChineseLanguage = EbkLanguage.isChinese(context);
        this.listener = listener;
    }

    /**
     * Sets the flag on every non-null group and each of its non-null rooms. It does not call
     * `notifyDataSetChanged`, so the caller must refresh the list afterwards.
     */
    public void setAllChecked(boolean isChecked) {
        Stream.of(getData())
                .filter(room -> room != null)
                .forEach(room -> {
                    room.isChecked = isChecked;
                    Stream.of(room.getChildren())
                            .filter(child -> child != null)
                            .forEach(child -> child.isChecked = isChecked);
                });
    }

    /**
     * Returns true only if there is at least one group and every group and every room in it is
     * checked. A null group or room counts as unchecked. For example, groups [checked {checked,
     * unchecked}] give false.
     */
    public boolean isAllChecked() {
        List<PromotionRooms> groups = getData();
        if (groups == null || groups.isEmpty()) {
            return false;
        }
        for (PromotionRooms pRoom : groups) {
            if (pRoom == null || !pRoom.isChecked) {
                return false;
            }
            for (SalesPromotionRoom room : pRoom.getChildren()) {
                if (room == null || !room.isChecked) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Collects checked rooms in group order, then room order, skipping null groups and rooms.
     */
    public List<SalesPromotionRoom> getCheckedChildren() {
        List<SalesPromotionRoom> rooms = new ArrayList<>();
        Stream.of(getData())
                .filter(group -> group != null)
                .forEach(group -> rooms.addAll(Stream.of(group.getChildren())
                        .filter(child -> child != null && child.isChecked)
                        .toList()));
        return rooms;
    }

    @Override
    public PromotionRooms getGroup(int groupPosition) {
        // A null group is replaced by an empty, expanded placeholder so callers need no null
        // check. The placeholder is built fresh on each call.
        PromotionRooms group = ((PromotionRooms) super.getGroup(groupPosition));
        if (group == null) {
            group = new PromotionRooms();
            group.isExpanded = true;
        }
        return group;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        try {
            PromotionRooms group = getGroup(groupPosition);
            // With 8 rooms, a collapsed group reports 6 rows (5 rooms plus "expand more") and an
            // expanded one reports 9 (8 rooms plus "pack up"). With 5 rooms it reports 5 rows and
            // no toggle.
            int count = group.getChildren().size();
            if (count <= collapseThreshold) {
                return count;
            }
            // one extra row for the expand / pack up toggle
            return group.isExpanded ? count + 1 : collapseThreshold + 1;
        } catch (Exception e) {
            // group without children counts as empty
        }
        return 0;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        PromotionRooms group = getGroup(groupPosition);
        // A count above the threshold only happens when a toggle row exists, and the toggle is
        // always the last row. For example, 8 collapsed rooms give count 6, so position 5 is
        // `TYPE_EXPAND`.
        final int count = getChildrenCount(groupPosition);
        if (count > collapseThreshold && childPosition == count - 1) {
            return group.isExpanded ? TYPE_COLLAPSE : TYPE_EXPAND;
        }
        return TYPE_NORMAL;
    }

    @Override
    public int getChildTypeCount() {
        // Android requires child types to lie in 0 to `getChildTypeCount() - 1`, which the three
        // type constants 0, 1 and 2 satisfy.
        return 3;
    }

    @Override
    protected Pair<View, ViewHolder> onCreateGroupViewHolder(int groupPosition, ViewGroup parent) {
        View view = layoutInflater.inflate(R.layout.sales_promotion_room_type_check_group, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // This is only the initial arrow. `bindGroupView` sets it again from the expanded state on
        // every bind.
        holder.arrowImg.setImageResource(R.mipmap.arrow_down);
        return new Pair<>(view, holder);
    }

    protected void bindGroupView(int groupPosition, boolean isExpanded, View convertView,
                                 ViewGroup parent, PromotionRooms data, ViewHolder holder) {
        // The group name is rendered as HTML, not as plain text.
        ViewUtils.setText(holder.nameTv, data == null ? "" : Html.fromHtml(data.Name));

        holder.arrowImg.setImageResource(isExpanded ? R.mipmap.arrow_up : R.mipmap.arrow_down);

        holder.checkImg.setVisibility(data != null && data.isChecked ? View.VISIBLE : View.INVISIBLE);
        // Flipping a group's check cascades the new state to all its non-null rooms, then redraws
        // and posts the group's new check state on the bus, tagged with the activity class.
        holder.leftView.setOnClickListener(v -> {
            if (data != null) {
                data.isChecked = !data.isChecked;
                Stream.of(data.getChildren())
                        .filter(child -> child != null)
                        .forEach(child -> child.isChecked = data.isChecked);
                notifyDataSetChanged();
                EbkRxBus.Instance().post(SalesPromotionRoomTypeListActivity.class, 80, data.isChecked ? true : false);
            }
        });
        // `groupPosition` is captured at bind time, and rebinding after recycling replaces this
        // listener with one for the new position.
        holder.rightView.setOnClickListener(v -> {
            listener.onItemClick(v, groupPosition);
        });
    }

    @Override
    protected Pair<View, ViewHolderChild> onCreateChildViewHolder(int childType, ViewGroup parent) {
        View view;
        ViewHolderChild holder;
        // Toggle rows share one layout and differ only in text and arrow. These never change, so
        // they are set once here, since recycled views are reused only for the same child type.
        if (childType == TYPE_EXPAND) {
            view = layoutInflater.inflate(R.layout.sales_promotion_room_type_check_more, parent, false);
            holder = new ViewHolderChild(view);
            holder.nameTv = ((TextView) view.findViewById(R.id.nameTv));
            ViewUtils.setText(holder.nameTv, context.getString(R.string.sPromotion_ExpandedMore));
            ((AppCompatImageView) view.findViewById(R.id.arrowImg)).setImageResource(R.mipmap.arrow_down);
        } else if (childType == TYPE_COLLAPSE) {
            view = layoutInflater.inflate(R.layout.sales_promotion_room_type_check_more, parent, false);
            holder = new ViewHolderChild(view);
            holder.nameTv = ((TextView) view.findViewById(R.id.nameTv));
            ViewUtils.setText(holder.nameTv, context.getString(R.string.sPromotion_PackUp));
            ((AppCompatImageView) view.findViewById(R.id.arrowImg)).setImageResource(R.mipmap.arrow_up);
        } else {
            // The tag icon starts hidden. `bindChildView` decides per room whether to show it.
            view = layoutInflater.inflate(R.layout.sales_promotion_room_type_check, parent, false);
            holder = new ViewHolderChild(view);
            holder.tagIconView = view.findViewById(R.id.tagIconView);
            holder.nameTv = ((TextView) view.findViewById(R.id.nameTv));
            holder.checkView = view.findViewById(R.id.checkView);
            holder.checkImg = ((ImageView) view.findViewById(R.id.checkImg));
            ViewUtils.setVisibility(holder.tagIconView, false);
        }
        return new Pair<>(view, holder);
    }

    protected void bindChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                                 ViewGroup parent, SalesPromotionRoom data, ViewHolderChild holder) {
        // Listeners are set on every bind because row views are recycled. Each
        // `setOnClickListener` replaces the previous one.
        PromotionRooms group = getGroup(groupPosition);
        int type = getChildType(groupPosition, childPosition);
        if (type == TYPE_EXPAND) {
            convertView.setOnClickListener(v -> {
                // After the refresh, `getChildrenCount` reports every room plus the "pack up" row.
                group.isExpanded = true;
                notifyDataSetChanged();
            });
        } else if (type == TYPE_COLLAPSE) {
            convertView.setOnClickListener(v -> {
                group.isExpanded = false;
                // Flat list position of this group's header row: header views, plus one row per
                // earlier group, plus that group's child rows if it is expanded. For example, 1
                // header, group 0 expanded with 6 rows and group 1 collapsed give 1 + 7 + 1 = 9
                // for group 2. The scroll is posted so it runs after the list has laid out the
                // shorter group.
                int[] selection = new int[]{listView.getHeaderViewsCount()};
                for (int i = 0; i < groupPosition; i++) {
                    if (listView.isGroupExpanded(i)) {
                        selection[0] += getChildrenCount(i);
                    }
                    selection[0]++;
                }
                notifyDataSetChanged();
                listView.post(() -> listView.smoothScrollToPosition(selection[0]));
            });
        } else {
            // These null checks cover holders whose check and tag views were never filled in
            // `onCreateChildViewHolder`.
            if (holder.checkImg != null) {
                holder.checkImg.setVisibility(data != null && data.isChecked ? View.VISIBLE : View.INVISIBLE);
            }
            ViewUtils.setText(holder.nameTv, Html.fromHtml(data != null ? StringUtils.changeNull(data.RoomName) : ""));
            if (holder.tagIconView != null) {
                // The tag icon is shown only when the room's `paymentType` equals "PP" exactly.
                ViewUtils.setVisibility(holder.tagIconView, (data != null && "PP".equals(data.paymentType)));
            }
            convertView.setOnClickListener(v -> {
                if (data != null) {
                    data.isChecked = !data.isChecked;
                    PromotionRooms rooms = getGroup(groupPosition);
                    // Checking a room marks the group checked only if no other non-null room in it
                    // is still unchecked. Unchecking any room always clears the group. For
                    // example, rooms {checked, unchecked} plus checking the second makes the group
                    // checked.
                    if (data.isChecked) {
                        if (rooms != null) {
                            rooms.isChecked = true;
                            for (SalesPromotionRoom room : rooms.getChildren()) {
                                if (room != null && !room.isChecked) {
                                    rooms.isChecked = false;
                                    break;
                                }
                            }
                        }
                    } else {
                        if (rooms != null) {
                            rooms.isChecked = false;
                        }
                    }
                    notifyDataSetChanged();
                    // Posts the room's new check state on the same bus channel the group click
                    // uses.
                    EbkRxBus.Instance().post(SalesPromotionRoomTypeListActivity.class, 80, data.isChecked ? true : false);
                }
            });
        }
    }


    /**
     * Fields are filled by hand in `onCreateChildViewHolder`. Toggle rows set only `nameTv`, so
     * the other fields stay null for them.
     */
    static class ViewHolderChild extends BaseViewHolder {

        TextView nameTv;
        View tagIconView;
        View checkView;
        ImageView checkImg;

        public ViewHolderChild(@NonNull View view) {
            super(view);
        }
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.leftView)
        View leftView;
        @BindView(R.id.rightView)
        View rightView;
        @BindView(R.id.nameTv)
        TextView nameTv;
        @BindView(R.id.arrowImg)
        ImageView arrowImg;
        @BindView(R.id.checkView)
        View checkView;
        @BindView(R.id.checkImg)
        ImageView checkImg;

        public ViewHolder(@NonNull View view) {
            super(view);
        }
    }

    /**
     * Callback for clicks on the right part of a group row, given the clicked view and the group's
     * position.
     */
    public interface OnItemActionListener {
        void onItemClick(View v, int groupPosition);
    }
}
