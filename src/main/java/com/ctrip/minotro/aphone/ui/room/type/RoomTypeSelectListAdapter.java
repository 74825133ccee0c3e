/*
 * Shows room type groups, each holding room type entities, in an expandable list where groups and
 * rooms can be checked. When collapseThreshold is positive and a group has more children than
 * that, the group shows only the first threshold rooms plus a "more" row, or all rooms plus a
 * "pack up" row once its isExpanded flag is set. getChildrenCount and getChildType must agree on
 * this layout so that binding picks the right row. Every check toggle keeps the group flag
 * consistent with its children, redraws through notifyDataSetChanged, and posts the new state on
 * EbkRxBus to RoomTypeSelectActivity.
 */
package com.ctrip.minotro.aphone.ui.room.type;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.util.Pair;

import butterknife.BindView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.entity.HotelRoomTypesEntity;
import com.android.common.app.EbkBaseExpandableListAdapter;
import com.android.common.app.EbkBaseViewHolder;
import com.android.common.app.ExGroup;
import com.android.common.app.rx.bus.EbkRxBus;
import com.android.common.utils.ScreenUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.UnitConverterUtils;
import com.android.common.utils.view.ViewUtils;
import com.android.common.widget.EbkExpandableListView;
import com.annimon.stream.Stream;
import com.ctrip.minotro.aphone.language.EbkLanguage;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.common.model.view.bean.HotelRoomTypesGroupBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 房型选择列表Adapter
 *
 */
public class RoomTypeSelectListAdapter extends EbkBaseExpandableListAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Child view type for an ordinary room row, returned whenever a group is not truncated.
     */
    private final int defaultType = 1;
    private final int screenWidth;
    private final boolean isChineseLanguage;
    /**
     * A value of zero or below turns truncation off, so every group shows all its children.
     */
    private final int collapseThreshold;
    private final EbkExpandableListView listView;
    private final int priceItemMaxWidth;
    /**
     * Recomputed each time an ordinary room row is created.
     */
    private int nameContentWidth = 0;

    public RoomTypeSelectListAdapter(@NonNull Context context, @NonNull EbkExpandableListView listView, int collapseThreshold) {
        super(context);
        this.screenWidth = ScreenUtils.getScreenWidth(EbkAppGlobal.getApplicationContext());
        this.listView = listView;
        this.collapseThreshold = collapseThreshold;
        this.isChineseLanguage = EbkLanguage.isChinese(context);
        this.priceItemMaxWidth = context.getResources().getDimensionPixelSize(R.dimen.roomPriceItemMaxW);
    }

    /**
     * Only the model flags change here; the list is not refreshed, so the caller must call
     * notifyDataSetChanged for the check marks to update.
     */
    public void setAllChecked(boolean checked) {
        // When the Robust redirect reports that it handled the call, the body is skipped; every
        // method below starts with the same guard.
        if (PatchProxy.proxy(new Object[]{new Byte(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13063, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Stream.of((List<HotelRoomTypesGroupBean>) getData()).filter(g -> null != g).forEach(g -> {
            if (PatchProxy.proxy(new Object[]{new Byte(checked ? (byte) 1 : (byte) 0), g}, null, changeQuickRedirect, true, 13084, new Class[]{Boolean.TYPE, HotelRoomTypesGroupBean.class}, Void.TYPE).isSupported) {
                return;
            }
            g.isChecked = checked;
            // Null groups and null children are skipped, so they keep whatever flag they had.
            Stream.of(g.getChildren()).filter(e -> null != e).forEach(e -> e.isChecked = checked);
        });
    }

    /**
     * Returns false for null or empty data, and also when any group or child is null or unchecked.
     * For example, two checked groups where the second has one unchecked room give false.
     */
    public boolean isAllChecked() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13064, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        List<HotelRoomTypesGroupBean> l = getData();
        if (null == l || l.isEmpty()) return false;
        for (HotelRoomTypesGroupBean g : l) {
            if (null == g || !g.isChecked) return false;
            // The children list of each non-null group is iterated directly, so it has to be
            // non-null here.
            for (HotelRoomTypesEntity e : g.getChildren()) {
                if (null == e || !e.isChecked) return false;
            }

        }
        return true;
    }

    /**
     * Collects the checked rooms of every group in group order. Group flags are not consulted, so
     * a checked group with unchecked children adds nothing. The result is a new list, empty when
     * nothing is checked.
     */
    public List<HotelRoomTypesEntity> getCheckedEntities() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13065, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<HotelRoomTypesEntity> l = new ArrayList<>();
        Stream.of((List<HotelRoomTypesGroupBean>) getData()).filter(g -> null != g).forEach(g -> {
            if (PatchProxy.proxy(new Object[]{l, g}, null, changeQuickRedirect, true, 13083, new Class[]{List.class, HotelRoomTypesGroupBean.class}, Void.TYPE).isSupported) {
                return;
            }
            l.addAll(Stream.of(g.getChildren()).filter(e -> null != e && e.isChecked).toList());
        });
        return l;
    }

    /**
     * Never returns null. A missing group yields a new expanded bean that is not put into the
     * data, so flags written on it are lost.
     */
    public HotelRoomTypesGroupBean getGroupBean(int groupPosition) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition)}, this, changeQuickRedirect, false, 13066, new Class[]{Integer.TYPE}, HotelRoomTypesGroupBean.class);
        if (result.isSupported) {
            return (HotelRoomTypesGroupBean) result.result;
        }
        HotelRoomTypesGroupBean g = (HotelRoomTypesGroupBean) super.getExGroup(groupPosition);
        if (null == g) {
            g = new HotelRoomTypesGroupBean();
            g.isExpanded = true;
        }
        return g;
    }

    /**
     * Types: 0 is the "more" row, 1 is an ordinary room row, and 2 is the "pack up" row.
     * onCreateChildViewHolder builds a layout for each of them.
     */
    @Override
    public int getChildTypeCount() {
        return 3;
    }

    /**
     * Only the last row of a truncated group is special. With threshold 3 and 5 rooms: collapsed
     * gives 4 rows, positions 0–2 are type 1 and position 3 is type 0; expanded gives 6 rows,
     * positions 0–4 are type 1 and position 5 is type 2.
     */
    @Override
    public int getChildType(int groupPosition, int childPosition) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Integer(childPosition)}, this, changeQuickRedirect, false, 13068, new Class[]{Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        HotelRoomTypesGroupBean g = getGroupBean(groupPosition);
        int childrenCount = getChildrenCount(groupPosition);
        if (collapseThreshold > 0 && childrenCount > collapseThreshold) {
            if (g.isExpanded) {
                return childPosition == childrenCount - 1 ? 2 : 1;
            } else {
                return childPosition == childrenCount - 1 ? 0 : 1;
            }
        }
        return defaultType;
    }


    /**
     * Adds one row for the "more" or "pack up" control. Any exception, for instance from a null
     * children list, yields 0 rows, so the group shows empty.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition)}, this, changeQuickRedirect, false, 13067, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        try {
            HotelRoomTypesGroupBean g = getGroupBean(groupPosition);
            int l = g.getChildren().size();
            if (collapseThreshold > 0 && l > collapseThreshold) {
                return g.isExpanded ? l + 1 : collapseThreshold + 1;
            } else {
                return l;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Both group accessors go through getGroupBean, so the base class never receives a null group.
     */
    @Override
    public ExGroup getExGroup(int groupPosition) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition)}, this, changeQuickRedirect, false, 13075, new Class[]{Integer.TYPE}, ExGroup.class);
        if (result.isSupported) {
            return (ExGroup) result.result;
        }
        return getGroupBean(groupPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition)}, this, changeQuickRedirect, false, 13076, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return getGroupBean(groupPosition);
    }

    /**
     * Casts the base adapter's data and holder to this adapter's types and delegates to
     * bindChildView.
     */
    @Override
    public void onBindChildViewHolder(int groupPosition, int childPosition, boolean isLastChild, View childConvertView, ViewGroup parent, Object data, EbkBaseViewHolder vh) {
        if (PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Integer(childPosition), new Byte(isLastChild ? (byte) 1 : (byte) 0), childConvertView, parent, data, vh}, this, changeQuickRedirect, false, 13073, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class, Object.class, EbkBaseViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        bindChildView(groupPosition, childPosition, isLastChild, childConvertView, parent, (HotelRoomTypesEntity) data, (RoomTypeSelectViewHolderChild) vh);
    }

    @Override
    public void onBindGroupViewHolder(int groupPosition, boolean isExpanded, View groupConvertView, ViewGroup parent, ExGroup data, EbkBaseViewHolder vh) {
        if (PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Byte(isExpanded ? (byte) 1 : (byte) 0), groupConvertView, parent, data, vh}, this, changeQuickRedirect, false, 13074, new Class[]{Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class, ExGroup.class, EbkBaseViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        bindGroupView(groupPosition, isExpanded, groupConvertView, parent, (HotelRoomTypesGroupBean) data, (RoomTypeSelectViewHolder) vh);
    }

    /**
     * The "more" and "pack up" rows share one layout. Their text and arrow are set once here
     * because bindChildView only gives them a click listener. Only nameTv is filled on their
     * holder.
     */
    @Override
    public Pair<View, RoomTypeSelectViewHolderChild> onCreateChildViewHolder(int itemViewType, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(itemViewType), parent}, this, changeQuickRedirect, false, 13071, new Class[]{Integer.TYPE, ViewGroup.class}, Pair.class);
        if (result.isSupported) {
            return (Pair) result.result;
        }
        View v;
        RoomTypeSelectViewHolderChild vh;
        if (itemViewType == 0) {
            v = layoutInflater.inflate(R.layout.room_type_check_more, parent, false);
            vh = new RoomTypeSelectViewHolderChild(v);
            vh.nameTv = v.findViewById(R.id.nameTv);
            ViewUtils.setText(vh.nameTv, context.getString(R.string.sPromotion_ExpandedMore));
            AppCompatImageView arrowImg = v.findViewById(R.id.arrowImg);
            arrowImg.setImageResource(R.mipmap.arrow_down);
        } else if (itemViewType == 2) {
            v = layoutInflater.inflate(R.layout.room_type_check_more, parent, false);
            vh = new RoomTypeSelectViewHolderChild(v);
            vh.nameTv = v.findViewById(R.id.nameTv);
            ViewUtils.setText(vh.nameTv, context.getString(R.string.sPromotion_PackUp));
            AppCompatImageView arrowImg = v.findViewById(R.id.arrowImg);
            arrowImg.setImageResource(R.mipmap.arrow_up);
        } else {
            v = layoutInflater.inflate(R.layout.room_type_check, parent, false);
            vh = new RoomTypeSelectViewHolderChild(v);
            // Three 15dp margins are subtracted from the screen width. For example, 1080 px at
            // density 3 gives 1080 - 3 × 45 = 945 px.
            nameContentWidth = screenWidth - UnitConverterUtils.dip2px(getContext(), 15.0F) * 3;
            vh.nameContentView = v.findViewById(R.id.nameContentView);
            vh.nameTv = v.findViewById(R.id.nameTv);
            vh.checkView = v.findViewById(R.id.checkView);
            vh.checkImg = v.findViewById(R.id.checkImg);
            vh.tagIconView = v.findViewById(R.id.tagIconView);
            vh.tagIconPPTv = v.findViewById(R.id.tagIconPPTv);
            vh.tagIconVendorTv = v.findViewById(R.id.tagIconVendorTv);
            // The tag container starts hidden; bindChildView shows it only for vendor or HPP
            // rooms.
            ViewUtils.setVisibility(vh.tagIconView, false);
        }

        return new Pair<>(v, vh);
    }

    @Override
    public Pair<View, RoomTypeSelectViewHolder> onCreateGroupViewHolder(int groupPosition, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition), parent}, this, changeQuickRedirect, false, 13069, new Class[]{Integer.TYPE, ViewGroup.class}, Pair.class);
        if (result.isSupported) {
            return (Pair) result.result;
        }
        View v = layoutInflater.inflate(R.layout.room_type_check_group, parent, false);
        RoomTypeSelectViewHolder vh = new RoomTypeSelectViewHolder(v);
        // Only the initial arrow; bindGroupView sets it again from the list's own expanded state.
        vh.arrowImg.setImageResource(R.mipmap.arrow_down);
        return new Pair<>(v, vh);
    }

    /**
     * The group name is rendered as HTML and is empty for a null group. The arrow follows the list
     * view's expanded state, not g.isExpanded. The left half of the row toggles the check and the
     * right half opens or closes the group.
     */
    public void bindGroupView(final int groupPosition, boolean isExpanded, View groupConvertView, ViewGroup parent, final HotelRoomTypesGroupBean g, final RoomTypeSelectViewHolder vh) {
        if (PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Byte(isExpanded ? (byte) 1 : (byte) 0), groupConvertView, parent, g, vh}, this, changeQuickRedirect, false, 13070, new Class[]{Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class, HotelRoomTypesGroupBean.class, RoomTypeSelectViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        String name = "";
        name = null == g ? name : g.getBasicRoomType().getDisplayMasterBasicRoomName(isChineseLanguage);
        ViewUtils.setText(vh.nameTv, Html.fromHtml(name));
        ViewUtils.setImageResource(vh.arrowImg, isExpanded ? R.mipmap.arrow_up : R.mipmap.arrow_down);
        ViewUtils.setVisibility(vh.checkImg, null != g && g.isChecked ? View.VISIBLE : View.INVISIBLE);
        ViewUtils.setOnClickListener(vh.leftView, v -> toggleGroupChecked(g, v));
        ViewUtils.setOnClickListener(vh.rightView, v -> toggleGroupExpanded(groupPosition, v));
    }


    /**
     * The row type is recomputed from the positions. The "more" and "pack up" rows only get a
     * click listener and return early, so the entity is not used for them. An ordinary row shows
     * its name, its check mark and its tags, and toggles its own check when clicked.
     */
    public void bindChildView(int groupPosition, int childPosition, boolean isLastChild, View childConvertView, ViewGroup parent, final HotelRoomTypesEntity e, final RoomTypeSelectViewHolderChild vh) {
        if (PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Integer(childPosition), new Byte(isLastChild ? (byte) 1 : (byte) 0), childConvertView, parent, e, vh}, this, changeQuickRedirect, false, 13072, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class, HotelRoomTypesEntity.class, RoomTypeSelectViewHolderChild.class}, Void.TYPE).isSupported) {
            return;
        }
        String hotelBelongTo = StringUtils.changeNull(null == e ? "" : e.hotelBelongTo);
        final HotelRoomTypesGroupBean g = getGroupBean(groupPosition);
        int ctc = getChildType(groupPosition, childPosition);
        if (ctc == 0) {
            childConvertView.setOnClickListener(v -> expandBean(g, v));
            return;
        } else if (ctc == 2) {
            childConvertView.setOnClickListener(v -> collapseGroupBean(g, groupPosition, v));
            return;
        }

        // 房型名称
        ViewUtils.invalidate(vh.nameContentView);
        ViewUtils.setText(vh.nameTv, null == e ? "" : e.getDisplayRoomName(isChineseLanguage));

        ViewUtils.setVisibility(vh.checkImg, null != e && e.isChecked ? View.VISIBLE : View.INVISIBLE);

        ViewUtils.setVisibility(vh.tagIconVendorTv, null != e && e.isVendor());
        // The HPP tag appears when hotelBelongTo equals "HPP"; the shared tag container is visible
        // when either tag is.
        ViewUtils.setVisibility(vh.tagIconPPTv, null != e && "HPP".equals(hotelBelongTo));
        ViewUtils.setVisibility(vh.tagIconView, null != e && (e.isVendor() || "HPP".equals(hotelBelongTo)));

        childConvertView.setOnClickListener(v -> toggleEntityChecked(e, groupPosition, v));
    }

    /**
     * Setting isExpanded makes getChildrenCount return all rooms plus the "pack up" row on the
     * refresh.
     */
    private void expandBean(HotelRoomTypesGroupBean g, View v) {
        if (PatchProxy.proxy(new Object[]{g, v}, this, changeQuickRedirect, false, 13080, new Class[]{HotelRoomTypesGroupBean.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        g.isExpanded = true;
        notifyDataSetChanged();
    }

    /**
     * Works out the flat list position of this group's header so the list can scroll back to it
     * after shrinking. For example, with 1 header view, group 0 open with 3 rows and group 1
     * closed, collapsing group 2 gives 1 + (1 + 3) + 1 = 6.
     */
    private void collapseGroupBean(HotelRoomTypesGroupBean g, int groupPosition, View v) {
        if (PatchProxy.proxy(new Object[]{g, new Integer(groupPosition), v}, this, changeQuickRedirect, false, 13078, new Class[]{HotelRoomTypesGroupBean.class, Integer.TYPE, View.class}, Void.TYPE).isSupported) {
            return;
        }
        g.isExpanded = false;
        // A one-element array holds the position so that the posted lambda can capture it.
        int[] position = new int[1];
        position[0] = listView.getHeaderViewsCount();
        for (int i = 0; i < groupPosition; i++) {
            if (listView.isGroupExpanded(i)) {
                // Counts are taken before the refresh, but only for earlier groups, whose row
                // counts this collapse leaves unchanged.
                position[0] = position[0] + getChildrenCount(i);
            }
            position[0] = position[0] + 1;
        }
        notifyDataSetChanged();
        // The scroll is posted so it runs after the list has laid out the shorter group.
        listView.post(() -> smoothScrollTo(position));
    }

    /**
     * A null entity is ignored. Checking a room marks the group checked only when all its non-null
     * rooms are checked; unchecking any room always unchecks the group. The event carries the
     * room's new state.
     */
    private void toggleEntityChecked(HotelRoomTypesEntity e, int groupPosition, View v) {
        if (PatchProxy.proxy(new Object[]{e, new Integer(groupPosition), v}, this, changeQuickRedirect, false, 13077, new Class[]{HotelRoomTypesEntity.class, Integer.TYPE, View.class}, Void.TYPE).isSupported || null == e) {
            return;
        }
        e.isChecked = !e.isChecked;
        HotelRoomTypesGroupBean g = getGroupBean(groupPosition);
        if (e.isChecked) {
            if (null != g) {
                boolean checked = true;
                for (HotelRoomTypesEntity ee : g.getChildren()) {
                    if (null != ee && !ee.isChecked) {
                        checked = false;
                        break;
                    }
                }
                g.isChecked = checked;
            }
        } else {
            if (null != g) {
                g.isChecked = false;
            }
        }
        notifyDataSetChanged();

        EbkRxBus.Instance().post(RoomTypeSelectActivity.class, 80, e.isChecked);
    }


    /**
     * Opening a group resets its isExpanded flag, so a reopened group that is over the threshold
     * shows its truncated form with the "more" row.
     */
    private void toggleGroupExpanded(int groupPosition, View v) {
        if (PatchProxy.proxy(new Object[]{new Integer(groupPosition), v}, this, changeQuickRedirect, false, 13081, new Class[]{Integer.TYPE, View.class}, Void.TYPE).isSupported || null == listView) {
            return;
        }
        if (listView.isGroupExpanded(groupPosition)) {
            listView.collapseGroup(groupPosition);
        } else {
            getGroupBean(groupPosition).isExpanded = false;
            listView.expandGroup(groupPosition, true);
        }
    }

    // 列表滚动到折叠的位置
    private void smoothScrollTo(int[] position) {
        // The position is read from the array when the posted call runs, not when it was queued.
        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 13079, new Class[]{int[].class}, Void.TYPE).isSupported) {
            return;
        }
        listView.smoothScrollToPosition(position[0]);
    }

    /**
     * Flips the group flag and copies it to every non-null room, then posts the group's new state
     * with the same event code as a single room.
     */
    private void toggleGroupChecked(HotelRoomTypesGroupBean g, View v) {
        if (PatchProxy.proxy(new Object[]{g, v}, this, changeQuickRedirect, false, 13082, new Class[]{HotelRoomTypesGroupBean.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null == g) {
            return;
        }
        g.isChecked = !g.isChecked;
        Stream.of(g.getChildren()).filter(e -> null != e).forEach(e -> e.isChecked = g.isChecked);
        notifyDataSetChanged();

        EbkRxBus.Instance().post(RoomTypeSelectActivity.class, 80, g.isChecked);
    }

    /**
     * The group row holder. Its fields are filled by the matching _ViewBinding class; leftView and
     * rightView are the two click targets in bindGroupView.
     */
    public static class RoomTypeSelectViewHolder extends EbkBaseViewHolder {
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

        public RoomTypeSelectViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Fields are assigned by hand in onCreateChildViewHolder. On "more" and "pack up" rows every
     * field except nameTv stays null.
     */
    public static class RoomTypeSelectViewHolderChild extends EbkBaseViewHolder {
        View nameContentView;
        TextView nameTv;
        View checkView;
        ImageView checkImg;
        View tagIconView;
        View tagIconPPTv;
        View tagIconVendorTv;

        public RoomTypeSelectViewHolderChild(@NonNull View itemView) {
            super(itemView);
        }

    }
}
