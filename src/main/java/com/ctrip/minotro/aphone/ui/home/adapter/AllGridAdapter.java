/*
 * Backs a grid of home-tab entries, held as IndexTabItem objects in the base adapter's data list,
 * and binds each cell's title, Glide-loaded icon and badge. When MainHelper reports to-do editing
 * as enabled, an item's category picks a hidden, remove or add badge. Otherwise its
 * cornerMarkType, unread count and corner text pick a number, red dot or text badge. Through
 * ItemTouchHelperAdapter it reorders entries on drag and removes them on dismiss, and category-0
 * items act as fixed drop targets. Almost every method first offers its call to a Robust patch
 * redirect and skips its own body when a patch handles it.
 */
package com.ctrip.minotro.aphone.ui.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.Hotel.MinoTro.R;
import com.android.common.app.EbkBaseRecyclerViewHolder;
import com.android.common.app.EbkRecyclerAdapter;
import com.android.common.utils.StringUtils;
import com.android.common.widget.bingoogolapple.badgeview.BGABadgeImageView;
import com.bumptech.glide.Glide;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.ui.home.helper.MainHelper;
import com.ctrip.minotro.aphone.ui.home.model.IndexTabItem;
import com.ctrip.minotro.aphone.ui.home.view.ItemTouchHelperAdapter;
import com.ctrip.minotro.aphone.ui.home.view.ItemTouchHelperViewHolder;
import com.ctrip.minotro.common.utils.BitmapUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class AllGridAdapter extends EbkRecyclerAdapter implements ItemTouchHelperAdapter {
    public static final int COLUMN_COUNT = 5;
    /**
     * Hot-patch redirect consulted by PatchProxy at the top of each method; when it reports a call
     * as supported, the patched result replaces the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ItemTouchHelper itemTouchHelper;
    /**
     * Kept so that bindGridItem can load the edit remove/add badge drawables from the host
     * context.
     */
    public Context hostContext;

    public AllGridAdapter(Context context) {
        super(context);
        hostContext = context;
    }

    private void refreshData() {
        // Only the delayed task in onItemMove calls this; notifyDataSetChanged rebinds every
        // visible cell after a drag.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8374, new Class[0]).isSupported) {
            return;
        }
        notifyDataSetChanged();
    }

    @Override
    public boolean isFixedItem(int pos) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 8364, new Class[]{Integer.TYPE});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(3211);
        // Reads the item one slot before pos, the same offset between adapter positions and data
        // indices that onItemMove uses. Only category-0 items are fixed, and only while to-do
        // editing is on.
        if (((IndexTabItem) super.getItem(pos - 1)).category == 0 && MainHelper.getInstance().isToDoEnabled()) {
            AppMethodBeat.o(3211);
            return true;
        }
        AppMethodBeat.o(3211);
        return false;
    }

    public IndexTabItem getTabItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 8363, new Class[]{Integer.TYPE});
        if (result.isSupported) {
            return (IndexTabItem) result.result;
        }
        AppMethodBeat.i(3207);
        IndexTabItem item = (IndexTabItem) super.getItem(position);
        // Substitutes an empty IndexTabItem, so callers of this method and of getItem never
        // receive null.
        if (item == null) {
            item = new IndexTabItem();
        }
        AppMethodBeat.o(3207);
        return item;
    }

    public ItemTouchHelper getItemTouchHelper() {
        return this.itemTouchHelper;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void bindGridItem(final ViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 8368, new Class[]{ViewHolder.class, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(3250);
        // Runs the base adapter's binding first; calling super reaches the parent class, not this
        // class's overload that delegates back here.
        super.onBindViewHolder(holder, position);
        IndexTabItem item = getTabItem(position);
        // A cell without a visible name is drawn blank on white, and its icon and badge are
        // cleared so that a recycled holder shows nothing from its previous item.
        if (item == null || StringUtils.isNullOrWhiteSpace(item.name)) {
            holder.titleTv.setText("");
            holder.itemIcon.setImageDrawable(null);
            holder.itemIcon.showTextBadge("");
            holder.itemView.setBackgroundColor(getContext().getResources().getColor(android.R.color.white));
        } else {
            holder.titleTv.setText(item.name);
            // Glide is given the application context, so the load follows the application's
            // lifecycle rather than the host's; gv_fail is shown if the icon URL fails.
            Glide.with(EbkAppGlobal.getApplicationContext()).load(item.iconUrl).error(R.mipmap.gv_fail).into(holder.itemIcon);
            // In to-do editing mode the category alone picks the badge: 0 hides it, 1 shows the
            // remove icon and 2 the add icon. Any other category leaves the badge as the recycled
            // holder last had it.
            if (MainHelper.getInstance().isToDoEnabled()) {
                switch (item.category) {
                    case 0:
                        applyBadgeMargin(holder, 0);
                        holder.itemIcon.hiddenBadge();
                        break;
                    case 1:
                        applyBadgeMargin(holder, 1);
                        holder.itemIcon.showDrawableBadge(BitmapUtil.drawableToBitmap(hostContext.getDrawable(R.mipmap.edit_remove)));
                        break;
                    case 2:
                        applyBadgeMargin(holder, 1);
                        holder.itemIcon.showDrawableBadge(BitmapUtil.drawableToBitmap(hostContext.getDrawable(R.mipmap.edit_add)));
                        break;
                }
            } else if (item.cornerMarkType == null) {
                holder.itemIcon.hiddenBadge();
            } else if (item.updateFromServer && item.unCount == 0) {
                holder.itemIcon.hiddenBadge();
            } else {
                switch (item.cornerMarkType) {
                    default:
                        break;
                    case NUMBER:
                        // Digit width of the count: unCount 7 gives 1 (8dp margin), 42 gives 2
                        // (4dp), and 150 gives 3, for which applyBadgeMargin changes nothing, so
                        // the margin from the holder's previous binding stays.
                        int labelWidth = 1;
                        if (item.unCount >= 10) {
                            labelWidth = (item.unCount < 10 || item.unCount > 99) ? 3 : 2;
                        }
                        applyBadgeMargin(holder, labelWidth);
                        holder.itemIcon.showTextBadge(item.getDisplayUnCount());
                        break;
                    case REDPOINT:
                        // The red dot uses fixed horizontal and vertical margins instead of going
                        // through applyBadgeMargin.
                        holder.itemIcon.setBadgeHorizontalMarginDp(10);
                        holder.itemIcon.setBadgeVerticalMarginDp(6);
                        holder.itemIcon.showCirclePointBadge();
                        break;
                    case TEXT:
                        // The margin follows the corner text's character count, so only one- and
                        // two-character texts adjust it.
                        applyBadgeMargin(holder, item.cornerText.length());
                        holder.itemIcon.showTextBadge(item.cornerText);
                        break;
                }
            }
        }
        AppMethodBeat.o(3250);
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 8371, new Class[]{Integer.TYPE});
        if (result.isSupported) {
            return result.result;
        }
        // Routes item lookups through getTabItem, so this method also yields an empty IndexTabItem
        // instead of null.
        return getTabItem(position);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8362, new Class[0]);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        AppMethodBeat.i(3197);
        int count = super.getItemCount();
        AppMethodBeat.o(3197);
        return count;
    }

    public ViewHolder createGridViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 8367, new Class[]{ViewGroup.class, Integer.TYPE});
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        AppMethodBeat.i(3233);
        // attachToRoot is false because RecyclerView attaches the cell itself.
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.all_grid_item, parent, false));
        AppMethodBeat.o(3233);
        return viewHolder;
    }

    /**
     * Only lengths 1 and 2 set a horizontal margin (8dp and 4dp). Zero, three or more keep the
     * current margin, and this method never touches the vertical margin.
     */
    public void applyBadgeMargin(ViewHolder holder, int badgeTextLength) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(badgeTextLength)}, this, changeQuickRedirect, false, 8369, new Class[]{ViewHolder.class, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(3259);
        if (badgeTextLength == 1) {
            holder.itemIcon.setBadgeHorizontalMarginDp(8);
        } else if (badgeTextLength == 2) {
            holder.itemIcon.setBadgeHorizontalMarginDp(4);
        }
        AppMethodBeat.o(3259);
    }

    public void setItemTouchHelper(ItemTouchHelper itemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public void onBindViewHolder(RecyclerView.ViewHolder bindings, int position) {
        if (PatchProxy.proxy(new Object[]{bindings, new Integer(position)}, this, changeQuickRedirect, false, 8372, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}).isSupported) {
            return;
        }
        // Holders come from createGridViewHolder through onCreateViewHolder, so this cast holds
        // unless a patch supplies another holder type.
        bindGridItem((ViewHolder) bindings, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 8373, new Class[]{ViewGroup.class, Integer.TYPE});
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        return createGridViewHolder(parent, viewType);
    }

    @Override
    public void onItemDismiss(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 8366, new Class[]{Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(3228);
        // Removes at the adapter position directly, without the one-slot offset that onItemMove
        // applies.
        getData().remove(position);
        notifyItemRemoved(position);
        AppMethodBeat.o(3228);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(fromPosition), new Integer(toPosition)}, this, changeQuickRedirect, false, 8365, new Class[]{Integer.TYPE, Integer.TYPE});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(3220);
        // Data indices sit one below adapter positions: a drag from position 3 to 5 moves data
        // element 2 to index 4.
        IndexTabItem item = (IndexTabItem) getData().get(fromPosition - 1);
        // Dropping onto a category-0 item leaves the list unchanged, yet the method still returns
        // true, so the drag counts as handled.
        if (((IndexTabItem) getData().get(toPosition - 1)).category == 0) {
            AppMethodBeat.o(3220);
            return true;
        }
        // Remove-then-insert shifts every item between the two indices by one slot, while
        // notifyItemMoved animates only the single move.
        getData().remove(fromPosition - 1);
        getData().add(toPosition - 1, item);
        notifyItemMoved(fromPosition, toPosition);
        // The full refresh 500 ms later rebinds every cell to the new order. new Handler() binds
        // to the calling thread's Looper, so this must run on a thread that has one.
        new Handler().postDelayed(() -> refreshData(), 500L);
        AppMethodBeat.o(3220);
        return true;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public void onBindViewHolder(EbkBaseRecyclerViewHolder bindings, int position) {
        // Same delegation as the RecyclerView.ViewHolder overload, written as a negated patch
        // check.
        if (!PatchProxy.proxy(new Object[]{bindings, new Integer(position)}, this, changeQuickRedirect, false, 8370, new Class[]{EbkBaseRecyclerViewHolder.class, Integer.TYPE}).isSupported) {
            bindGridItem((ViewHolder) bindings, position);
        }
    }

    /**
     * Cell holder whose two views are filled by AllGridAdapter$ViewHolder_ViewBinding; as an
     * ItemTouchHelperViewHolder it reacts to drag start and release.
     */
    public static class ViewHolder extends EbkBaseRecyclerViewHolder implements ItemTouchHelperViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        @BindView(R.id.item_icon)
        BGABadgeImageView itemIcon;
        @BindView(R.id.item_title)
        TextView titleTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void onItemSelected() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8375, new Class[0]).isSupported) {
                return;
            }
            AppMethodBeat.i(3178);
            // The dimmed alpha set here is restored by onItemClear, which also resets the
            // background colour.
            this.itemView.setAlpha(0.5f);
            AppMethodBeat.o(3178);
        }

        @Override
        public void onItemClear() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8376, new Class[0]).isSupported) {
                return;
            }
            AppMethodBeat.i(3184);
            // Colour 0 is fully transparent, so the cell loses any background colour set earlier,
            // including the white placeholder background from bindGridItem.
            this.itemView.setBackgroundColor(0);
            this.itemView.setAlpha(1.0f);
            AppMethodBeat.o(3184);
        }
    }
}
