/*
 * Runs drag-and-drop reordering for a RecyclerView and passes each gesture on to an
 * ItemTouchHelperAdapter. getMovementFlags decides which directions each item may move, and onMove
 * sends position swaps to the adapter. onSelectedChanged and clearView mark the start and end of a
 * gesture by notifying holders that implement ItemTouchHelperViewHolder. onChildDraw fades an item
 * while it is swiped, and onSwiped asks the adapter to dismiss it. clearView restores the opacity
 * at the end of every gesture.
 */
package com.ctrip.minotro.aphone.ui.home.view;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Receives moves and dismissals, and its isFixedItem decides which positions refuse all
     * movement.
     */
    private ItemTouchHelperAdapter adapter;
    /**
     * Full opacity: a swipe fades the item from this value, and clearView puts the item back to
     * it.
     */
    private float defaultAlpha = 1.0f;

    public ItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 设置拖拽移动
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // When the PatchProxy call reports itself supported, its result replaces the rest of the
        // method; each method below opens with the same check.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{recyclerView, viewHolder}, this, changeQuickRedirect, false, 8814, new Class[]{RecyclerView.class, RecyclerView.ViewHolder.class});
        if (result.isSupported) {
            return ((Integer) result.result);
        }
        AppMethodBeat.i(3306);
        // Zero flags means ItemTouchHelper never picks this item up, so a fixed item can neither
        // be dragged nor swiped.
        if (adapter.isFixedItem(viewHolder.getAdapterPosition())) {
            AppMethodBeat.o(3306);
            return 0;
        }

        int dragFlags;
        int swipeFlags;
        // Grids allow dragging in all four directions and no swipe; any other layout manager
        // allows only vertical dragging plus horizontal START/END swipes.
        if ((recyclerView.getLayoutManager() instanceof GridLayoutManager) || (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager)) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            swipeFlags = 0;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
        }
        // Packs the drag flags for the drag state and the swipe flags for the swipe state into one
        // int, as ItemTouchHelper expects.
        int makeMovementFlags = makeMovementFlags(dragFlags, swipeFlags);
        AppMethodBeat.o(3306);
        return makeMovementFlags;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // A long press starts a drag on any item whose movement flags allow dragging.
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // Touch never starts a swipe here, even when getMovementFlags allows swipe directions.
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{recyclerView, viewHolder, target}, this, changeQuickRedirect, false, 8815, new Class[]{RecyclerView.class, RecyclerView.ViewHolder.class, RecyclerView.ViewHolder.class});
        if (result.isSupported) {
            return ((Boolean) result.result);
        }
        AppMethodBeat.i(3311);
        // Only items of the same view type swap. Returning false leaves the dragged item where it
        // is, so it cannot pass an item of another type.
        if (viewHolder.getItemViewType() != target.getItemViewType()) {
            AppMethodBeat.o(3311);
            return false;
        }
        // Returning true tells ItemTouchHelper that the move took place; the adapter receives the
        // old and new positions.
        adapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        AppMethodBeat.o(3311);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(direction)}, this, changeQuickRedirect, false, 8816, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(3313);
        // The adapter gets the position of the swiped item so it can remove it.
        adapter.onItemDismiss(viewHolder.getAdapterPosition());
        AppMethodBeat.o(3313);
    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (PatchProxy.proxy(new Object[]{canvas, recyclerView, viewHolder, new Float(dX), new Float(dY), new Integer(actionState), new Byte(isCurrentlyActive ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8817, new Class[]{Canvas.class, RecyclerView.class, RecyclerView.ViewHolder.class, Float.TYPE, Float.TYPE, Integer.TYPE, Boolean.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(3319);
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            //滑动改变item的透明度
            float alpha = defaultAlpha - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
            // The fade is proportional to the swipe distance. On a 400px-wide item, dX of -100
            // gives 1.0 - 100/400 = 0.75, and a full-width swipe reaches 0.
            viewHolder.itemView.setAlpha(alpha);
            // The translation is set here because super is skipped for swipes.
            viewHolder.itemView.setTranslationX(dX);
        } else {
            // Drags and idle states keep the default translation drawing.
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
        AppMethodBeat.o(3319);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(actionState)}, this, changeQuickRedirect, false, 8818, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(3326);
        // Any non-idle state means a drag or swipe has just started, so the holder can show that
        // it is selected. super still runs for every state.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof ItemTouchHelperViewHolder) {
                ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
                itemViewHolder.onItemSelected();
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
        AppMethodBeat.o(3326);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (PatchProxy.proxy(new Object[]{recyclerView, viewHolder}, this, changeQuickRedirect, false, 8819, new Class[]{RecyclerView.class, RecyclerView.ViewHolder.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3332);
        // clearView runs once the gesture and its animation finish. Opacity is reset first because
        // a swipe may have faded the view, and then the holder is told to clear its selected look.
        super.clearView(recyclerView, viewHolder);
        //设置透明度为默认的透明度
        viewHolder.itemView.setAlpha(defaultAlpha);
        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
            itemViewHolder.onItemClear();
        }
        AppMethodBeat.o(3332);
    }
}
