/*
 * Shows the same bottom action sheet as a grid of string cells, with columnCount cells per row (4
 * by default), an optional title and an optional cancel button. The constructor places the window
 * and wires a GridLayoutManager to the inner adapter, which shares checkedPosition with the
 * dialog. Tapping a new cell marks it, refreshes the grid and, 50 ms later, dismisses the dialog
 * and calls OnClickItem. Tapping the cell that is already checked calls OnClickItemReselected and
 * dismisses. show and dismiss report dialogKey to the host when the host is an
 * EbkIBaseDialogFragment.
 */
package com.android.common.dialog.ActionSheet;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.common.R;
import com.android.common.dialog.app.EbkIBaseDialogFragment;
import com.android.common.utils.GUIDUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.UnitConverterUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * <p>
 * 仿苹果IOS下方选择弹框（网格）<br/>
 */

public class ActionSheetChooseGridDialog extends Dialog {
    /**
     * When a PatchProxy.proxy call below returns a result that reports isSupported, that method
     * returns early and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The caller's list, read by position on every bind; no method in this class changes it.
     */
    private final List<String> items;

    private OnClickItem itemClickListener;
    private OnClickItemReselected itemReselectedListener;

    /**
     * 当前已选择Item
     */
    private int checkedPosition = -1;

    /**
     * 每排列数
     */
    private int columnCount;

    /**
     * The same key is sent in both showCallback and dismissCallback.
     */
    private final String dialogKey = GUIDUtils.guid();

    private final Context hostContext;

    /**
     * Applied to a cell's label only when its holder is created; holders made before
     * setColorStateList keep the layout's color.
     */
    private ColorStateList textColorStateList;

    public ActionSheetChooseGridDialog(@NonNull Context context, String title, @NonNull List<String> items) {
        this(context, true, title, items);
    }

    public ActionSheetChooseGridDialog(@NonNull Context context, boolean isView, String title, @NonNull List<String> items) {
        // Defaults to four columns.
        this(context, isView, title, items, 4);
    }

    public ActionSheetChooseGridDialog(@NonNull Context context, boolean isView, String title, @NonNull List<String> items, int columnCount) {
        super(context, R.style.DialogTheme_Full);

        this.items = items;
        this.hostContext = context;
        // Zero or negative counts fall back to 4: a columnCount of -2 gives 4 columns, while 3
        // gives 3.
        this.columnCount = columnCount <= 0 ? 4 : columnCount;

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        View view = LayoutInflater.from(context).inflate(R.layout.action_sheet_layout, null);
        setContentView(view);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setWindowAnimations(R.style.Animation_SlideFromBottom);
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 0.9876f;
        params.dimAmount = 0.6789f;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;

        TextView actionTitleTv = view.findViewById(R.id.title_action);
        actionTitleTv.setText(StringUtils.changeNullOrWhiteSpace(title));
        // A null or whitespace title is hidden instead of shown empty.
        actionTitleTv.setVisibility(StringUtils.isNullOrWhiteSpace(title) ? View.GONE : View.VISIBLE);

        view.findViewById(R.id.cancel_action).setOnClickListener(_v -> onCancelClick(_v));
        // isView only toggles the cancel button; tapping outside and pressing back still cancel.
        view.findViewById(R.id.cancel_action).setVisibility(isView ? View.VISIBLE : View.GONE);

        // The grid gets 8dp of padding on all four sides. No item decoration is added, so no lines
        // separate the cells.
        final int padding = UnitConverterUtils.dip2px(context, 8);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.a_rv);
        rv.setPadding(padding, padding, padding, padding);

        rv.setLayoutManager(new GridLayoutManager(context, this.columnCount));

        final ActionSheetGridAdapter sheetAdapter = new ActionSheetGridAdapter();
        rv.setAdapter(sheetAdapter);
    }

    private void onCancelClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3484, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        dismiss();
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3482, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Sent before super.dismiss, with the same key that was used in show.
        if (hostContext instanceof EbkIBaseDialogFragment)
            ((EbkIBaseDialogFragment) hostContext).dismissCallback(dialogKey);
        super.dismiss();
    }

    //设置某个位置选中
    public void setCheckedPosition(int position) {
        // Only the field changes and no refresh is made, so it affects cells bound afterwards; set
        // it before show for it to appear on the first layout. A value of -1 or one out of range
        // checks nothing.
        this.checkedPosition = position;
    }

    public void setColorStateList(@ColorRes int colorId) {
        if (PatchProxy.proxy(new Object[]{colorId}, this, changeQuickRedirect, false, 3481, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only positive resource ids are resolved; 0 and -1 keep the current color.
        if (colorId > 0 && colorId != -1)
            textColorStateList = ContextCompat.getColorStateList(getContext(), colorId);
    }


    public void setOnClickItem(OnClickItem mItemClickListener) {
        this.itemClickListener = mItemClickListener;
    }

    public void setOnClickItemReselected(OnClickItemReselected mItemClickListener) {
        this.itemReselectedListener = mItemClickListener;
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3483, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (hostContext instanceof EbkIBaseDialogFragment)
            ((EbkIBaseDialogFragment) hostContext).showCallback(dialogKey);
        super.show();
    }

    /**
     * Holds the single text view of a grid cell.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView label;

        ViewHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.checkItem_tv);
        }
    }

    public class ActionSheetGridAdapter extends RecyclerView.Adapter<ViewHolder> {
        public static ChangeQuickRedirect changeQuickRedirect;

        ActionSheetGridAdapter() {
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 3485, new Class[]{ViewGroup.class, int.class}, ViewHolder.class);
            if (result.isSupported) {
                return (ViewHolder) result.result;
            }
            ViewHolder holder = new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.action_sheet_choose_grid_item, parent, false));
            if (textColorStateList != null && holder.label != null)
                holder.label.setTextColor(textColorStateList);

            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 3486, new Class[]{ViewHolder.class, int.class}, Void.TYPE).isSupported) {
                return;
            }
            final String item = StringUtils.changeNullOrWhiteSpace(items.get(position));
            // Only the label's selected state marks the checked cell, so any tint comes from the
            // label's color state list; the grid has no check image.
            final boolean selected = position == checkedPosition;

            holder.label.setText(item);
            holder.label.setSelected(selected);

            // The listener sits on the label, not on the whole cell, so only taps on the label
            // select.
            holder.label.setOnClickListener(v -> {
                //重复选择已选中项时，直接回调并关闭
                if (checkedPosition == position) {
                    if (itemReselectedListener != null)
                        itemReselectedListener.onClick(position, item);
                    dismiss();
                } else {
                    checkedPosition = position;
                    holder.label.setSelected(true);
                    // The full refresh clears the old cell. notifyItemSelected is posted 50 ms
                    // later so that the new selection is drawn before the dialog closes.
                    notifyDataSetChanged();

                    //触发监听
                    holder.itemView.postDelayed(() -> notifyItemSelected(position, item), 50);
                }
            });
        }

        private void notifyItemSelected(int position, String item) {
            if (PatchProxy.proxy(new Object[]{position, item}, this, changeQuickRedirect, false, 3491, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            // Dismissal comes first, so the listener runs once the dialog is closed. For example,
            // tapping cell 5 while cell 1 is checked calls onClick(5, item) about 50 ms after the
            // tap.
            dismiss();
            if (itemClickListener != null)
                itemClickListener.onClick(position, item);
        }

        @Override
        public int getItemCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3487, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return items == null ? 0 : items.size();
        }
    }

    /**
     * Receives the index and the shown text of a newly chosen cell.
     */
    public interface OnClickItem {
        void onClick(int position, String value);
    }

    /**
     * Receives the index and text when the cell that is already checked is tapped again.
     */
    public interface OnClickItemReselected {
        void onClick(int position, String value);
    }
}
