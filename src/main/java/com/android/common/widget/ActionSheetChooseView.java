/*
 * Shows a single-choice list inside the action sheet layout, with the sheet's title and cancel
 * views hidden. The owner passes a list of entities and a selected position. The inner adapter
 * binds each entity's text and marks the row at selectedPosition with a selected text state and a
 * visible check image. A tap on a different row moves selectedPosition, refreshes all rows and
 * reports the choice to the OnClickItem listener 20 ms later. A tap on the already selected row
 * goes to the OnClickItemReselected listener instead. The list, the selection and both listeners
 * live in the outer view, and the adapter reads them on each bind.
 */
package com.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.common.R;
import com.android.common.dialog.ActionSheet.ActionSheetChooseViewHolder;
import com.android.common.dialog.ActionSheet.ActionSheetDecoration;
import com.android.common.model.ActionSheetChooseEntity;
import com.android.common.utils.StringUtils;
import com.android.common.utils.view.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class ActionSheetChooseView extends FrameLayout {
    /**
     * Where a method opens with PatchProxy.proxy using this field, a result whose isSupported flag
     * is set replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final ActionSheetChooseAdapter adapter;
    /**
     * The adapter reads this on every bind and count. While it is null the list shows no rows.
     */
    private List<ActionSheetChooseEntity> actions;
    private OnClickItem itemClickListener;
    private OnClickItemReselected itemReselectedListener;
    /**
     * -1 means no row is selected, because no adapter position can equal it.
     */
    private int selectedPosition = -1;
    private final RecyclerView recyclerView;

    public interface OnClickItem {
        void onClick(int position, ActionSheetChooseEntity entity);
    }

    public interface OnClickItemReselected {
        void onClick(int position, ActionSheetChooseEntity entity);
    }

    public ActionSheetChooseView(@NonNull Context context) {
        this(context, null);
    }

    public List<ActionSheetChooseEntity> getActions() {
        return this.actions;
    }

    /**
     * Keeps the given list reference and then calls setSelectedPosition, whose full refresh also
     * makes the new list appear. For example, setActions(list, 2) shows list and marks its third
     * row.
     */
    public void setActions(List<ActionSheetChooseEntity> actions, int position) {
        if (!PatchProxy.proxy(new Object[]{actions, new Integer(position)}, this, changeQuickRedirect, false, 7083, new Class[]{List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            this.actions = actions;
            setSelectedPosition(position);
        }
    }

    public void setOnClickItem(OnClickItem listener) {
        this.itemClickListener = listener;
    }

    public void setOnClickItemReselected(OnClickItemReselected listener) {
        this.itemReselectedListener = listener;
    }

    /**
     * The index is not range-checked: an index outside the list leaves every row unmarked. Neither
     * listener is called from here.
     */
    public void setSelectedPosition(int selectedPosition) {
        if (!PatchProxy.proxy(new Object[]{new Integer(selectedPosition)}, this, changeQuickRedirect, false, 7084, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            this.selectedPosition = selectedPosition;
            this.adapter.notifyDataSetChanged();
        }
    }

    public ActionSheetChooseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here. The list starts empty because actions is still null when
     * the adapter is attached.
     */
    public ActionSheetChooseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.action_sheet_layout, this);
        ViewUtils.setVisibility(findViewById(R.id.title_action), false);
        ViewUtils.setVisibility(findViewById(R.id.cancel_action), false);
        this.recyclerView = (RecyclerView) findViewById(R.id.a_rv);
        // A LinearLayoutManager built from a context alone lays the rows out vertically.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        this.recyclerView.addItemDecoration(new ActionSheetDecoration(context, -1));
        this.adapter = new ActionSheetChooseAdapter();
        this.recyclerView.setAdapter(this.adapter);
    }

    /**
     * Holds no data of its own. It reads actions and selectedPosition from the enclosing view each
     * time it counts or binds.
     */
    public class ActionSheetChooseAdapter extends RecyclerView.Adapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        ActionSheetChooseAdapter() {
        }

        public ActionSheetChooseViewHolder createChooseViewHolder(ViewGroup parent, int viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 7085, new Class[]{ViewGroup.class, Integer.TYPE}, ActionSheetChooseViewHolder.class);
            if (result.isSupported) {
                return (ActionSheetChooseViewHolder) result.result;
            }
            // The check image starts INVISIBLE rather than GONE, so it still takes up layout space
            // before any row is marked.
            ActionSheetChooseViewHolder holder = new ActionSheetChooseViewHolder(LayoutInflater.from(ActionSheetChooseView.this.getContext()).inflate(R.layout.action_sheet_choose_item, parent, false));
            holder.itemCheckedImg.setVisibility(View.INVISIBLE);
            return holder;
        }

        /**
         * The visibility values 0 and 4 are View.VISIBLE and View.INVISIBLE. A null entity is
         * bound with null text and is still passed to the click handler. The click listener is set
         * again on each bind, which replaces the one left from the row's previous position.
         */
        public void onBindViewHolder(@NonNull ActionSheetChooseViewHolder holder, int position) {
            if (!PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 7086, new Class[]{ActionSheetChooseViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                ActionSheetChooseEntity action = (ActionSheetChooseEntity) ActionSheetChooseView.this.actions.get(position);
                ViewUtils.setText(holder.itemTextView, StringUtils.changeNullOrWhiteSpace(action != null ? action.text : null));
                ViewUtils.setSelected(holder.itemTextView, position == ActionSheetChooseView.this.selectedPosition);
                ViewUtils.setVisibility(holder.itemCheckedImg, position == ActionSheetChooseView.this.selectedPosition ? 0 : 4);
                holder.itemView.setOnClickListener(v -> handleItemClick(position, action, holder, v));
            }
        }

        @Override
        public int getItemCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7087, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // A null list counts as zero rows, so the adapter can be attached before setActions is
            // called.
            return ActionSheetChooseView.this.actions != null ? ActionSheetChooseView.this.actions.size() : 0;
        }

        /**
         * Compares the tap against selectedPosition before changing it. A tap on the marked row
         * only calls the reselect listener and redraws nothing. For a new row, the text is marked
         * selected at once, and notifyDataSetChanged then rebinds every row so the old row loses
         * its mark. For example, with row 1 selected, a tap on row 3 sets selectedPosition to 3,
         * and the click listener gets (3, entity) 20 ms later.
         */
        private void handleItemClick(int position, ActionSheetChooseEntity entity, ActionSheetChooseViewHolder holder, View v) {
            if (PatchProxy.proxy(new Object[]{new Integer(position), entity, holder, v}, this, changeQuickRedirect, false, 7090, new Class[]{Integer.TYPE, ActionSheetChooseEntity.class, ActionSheetChooseViewHolder.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (ActionSheetChooseView.this.selectedPosition == position) {
                if (ActionSheetChooseView.this.itemReselectedListener != null) {
                    ActionSheetChooseView.this.itemReselectedListener.onClick(position, entity);
                }
            } else {
                ActionSheetChooseView.this.selectedPosition = position;
                holder.itemTextView.setSelected(true);
                ActionSheetChooseAdapter.this.notifyDataSetChanged();
                // The listener call is posted on the row view rather than made here, so it runs
                // after this click handler has returned.
                holder.itemView.postDelayed(() -> dispatchItemClick(position, entity), 20L);
            }
        }

        /**
         * A missing click listener is skipped silently. By this point selectedPosition has already
         * changed.
         */
        private void dispatchItemClick(int position, ActionSheetChooseEntity entity) {
            if (!PatchProxy.proxy(new Object[]{new Integer(position), entity}, this, changeQuickRedirect, false, 7091, new Class[]{Integer.TYPE, ActionSheetChooseEntity.class}, Void.TYPE).isSupported && ActionSheetChooseView.this.itemClickListener != null) {
                ActionSheetChooseView.this.itemClickListener.onClick(position, entity);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 7089, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
            if (result.isSupported) {
                return (RecyclerView.ViewHolder) result.result;
            }
            // RecyclerView calls the untyped overrides, and each one delegates to the typed method
            // above.
            return createChooseViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (!PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 7088, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                // The cast relies on onCreateViewHolder having returned an
                // ActionSheetChooseViewHolder.
                onBindViewHolder((ActionSheetChooseViewHolder) holder, position);
            }
        }
    }
}
