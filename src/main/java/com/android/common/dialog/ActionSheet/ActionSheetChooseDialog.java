/*
 * Shows a bottom-anchored action sheet: a list of strings in a RecyclerView, with an optional
 * title and an optional cancel button. The constructor builds the window and the list once. The
 * inner adapter binds each string and shares a single checked row, checkedPosition, with the
 * dialog. Tapping a new row marks it, redraws the list and, 50 ms later, dismisses the dialog and
 * reports the choice through OnClickItem. Tapping the row that is already checked reports through
 * OnClickItemReselected and dismisses. show and dismiss also notify the host under dialogKey when
 * the host is an EbkIBaseDialogFragment.
 */
package com.android.common.dialog.ActionSheet;

import android.annotation.SuppressLint;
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
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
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
 * 仿苹果IOS下方选择弹框<br/>
 */

public class ActionSheetChooseDialog extends Dialog {
    /**
     * Every PatchProxy.proxy call below reads this hook; when the returned result reports
     * isSupported, that method returns at once and its own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This is the caller's own list, read by position on every bind. setData clears and refills it
     * in place, so the list must be mutable.
     */
    private final List<String> items;

    private OnClickItem itemClickListener;

    private OnClickItemReselected itemReselectedListener;


    /**
     * 当前已选择Item
     */
    private int checkedPosition = -1;

    private final ActionSheetAdapter adapter;

    /**
     * dialog标识
     */
    private final String dialogKey = GUIDUtils.guid();

    /**
     * Kept so that show and dismiss can report this dialog's key to the host when the host is an
     * EbkIBaseDialogFragment.
     */
    private final Context hostContext;

    /**
     * This color is applied to a row's text only when its holder is created, so setColorStateList
     * must run before the list first lays out its rows; null keeps the layout's own color.
     */
    private ColorStateList textColorStateList;

    /**
     * Shows the cancel button and uses the default divider.
     */
    public ActionSheetChooseDialog(@NonNull Context context, String title, @NonNull List<String> items) {
        this(context, true, title, items);
    }

    /**
     * Passes -1 as the divider, which makes ActionSheetDecoration fall back to its own default
     * line.
     */
    public ActionSheetChooseDialog(@NonNull Context context, boolean isView, String title, @NonNull List<String> items) {
        this(context, isView, title, items, -1);
    }

    @SuppressLint("InflateParams")
    public ActionSheetChooseDialog(@NonNull Context context, boolean isView, String title, @NonNull List<String> items, @DrawableRes int dividerDrawable) {
        super(context, R.style.DialogTheme_Full);

        this.items = items;
        this.hostContext = context;

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        View view = LayoutInflater.from(context).inflate(R.layout.action_sheet_layout, null);
        setContentView(view);

        RecyclerView rv = view.findViewById(R.id.a_rv);

        /* 超过6项， 固定RecyclerView高度 */
        if (items.size() > 6) {
            // With 7 or more items, the list height is fixed at six 42dp rows plus 5px, so the
            // extra rows scroll. With 6 or fewer items, the layout's own height is kept.
            rv.getLayoutParams().height = UnitConverterUtils.dip2px(context, 42.0f) * 6 + 5;
        }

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

        // A null or whitespace title hides the title view instead of showing an empty bar.
        actionTitleTv.setVisibility(StringUtils.isNullOrWhiteSpace(title) ? View.GONE : View.VISIBLE);

        view.findViewById(R.id.cancel_action).setOnClickListener(_v -> onCancelClick(_v));
        // isView only decides whether the cancel button is visible; tapping outside still cancels
        // because of setCanceledOnTouchOutside.
        view.findViewById(R.id.cancel_action).setVisibility(isView ? View.VISIBLE : View.GONE);

        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.addItemDecoration(new ActionSheetDecoration(context, dividerDrawable));

        adapter = new ActionSheetAdapter();
        rv.setAdapter(adapter);
    }

    private void onCancelClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3473, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        dismiss();
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3471, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reports the dismissal to the host before the window is removed, with the same key that
        // show passed to showCallback.
        if (hostContext instanceof EbkIBaseDialogFragment)
            ((EbkIBaseDialogFragment) hostContext).dismissCallback(dialogKey);
        super.dismiss();
    }

    /***
     * @Description   设置某个位置选中并刷新列表
     * @param position
     */
    public void setCheckedPosition(int position) {
        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 3468, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // A value of -1, or any value outside the list, matches no row, so nothing is shown
        // checked. The full refresh moves the check mark at once.
        this.checkedPosition = position;
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    public void setColorStateList(@ColorRes int colorId) {
        if (PatchProxy.proxy(new Object[]{colorId}, this, changeQuickRedirect, false, 3469, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only positive resource ids are resolved; 0 or -1 leave the current color unchanged.
        if (colorId > 0 && colorId != -1)
            textColorStateList = ContextCompat.getColorStateList(getContext(), colorId);
    }

    /***
     * @Description 更新ActionSheet 数据
     */
    public void setData(List<String> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 3470, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null argument does nothing. Otherwise the contents are replaced and every row is
        // rebound, but checkedPosition is kept as it is.
        if (this.items != null && items != null && adapter != null) {
            this.items.clear();
            this.items.addAll(items);
            adapter.notifyDataSetChanged();
        }
    }

    public void setOnClickItem(OnClickItem mItemClickListener) {
        this.itemClickListener = mItemClickListener;
    }

    public void setOnClickItemReselected(OnClickItemReselected mItemClickListener) {
        this.itemReselectedListener = mItemClickListener;
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3472, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Tells the host before super.show, pairing with dismissCallback in dismiss under the same
        // dialogKey.
        if (hostContext instanceof EbkIBaseDialogFragment)
            ((EbkIBaseDialogFragment) hostContext).showCallback(dialogKey);
        super.show();
    }

    public class ActionSheetAdapter extends RecyclerView.Adapter<ActionSheetChooseViewHolder> {
        public static ChangeQuickRedirect changeQuickRedirect;

        ActionSheetAdapter() {
        }

        @Override
        public ActionSheetChooseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 3474, new Class[]{ViewGroup.class, int.class}, ActionSheetChooseViewHolder.class);
            if (result.isSupported) {
                return (ActionSheetChooseViewHolder) result.result;
            }

            ActionSheetChooseViewHolder avh = new ActionSheetChooseViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.action_sheet_choose_item, parent, false));

            if (textColorStateList != null && avh.itemTextView != null)
                avh.itemTextView.setTextColor(textColorStateList);

            // The check image starts hidden; onBindViewHolder shows it only on the checked row.
            avh.itemCheckedImg.setVisibility(View.INVISIBLE);
            return avh;
        }

        @Override
        public void onBindViewHolder(ActionSheetChooseViewHolder holder, int position) {
            if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 3475, new Class[]{ActionSheetChooseViewHolder.class, int.class}, Void.TYPE).isSupported) {
                return;
            }
            // A null or whitespace entry is shown as the value from
            // StringUtils.changeNullOrWhiteSpace, and the listeners receive that same value.
            final String item = StringUtils.changeNullOrWhiteSpace(items.get(position));

            holder.itemTextView.setText(item);
            holder.itemTextView.setSelected(position == checkedPosition);
            holder.itemCheckedImg.setVisibility(position == checkedPosition ? View.VISIBLE : View.INVISIBLE);

            // Tapping the row that is already checked reports a reselection and closes the dialog;
            // tapping any other row moves the check first.
            holder.itemView.setOnClickListener(_view -> {
                if (checkedPosition == position) {
                    if (itemReselectedListener != null)
                        itemReselectedListener.onClick(position, item);
                    dismiss();
                } else {
                    // The 50 ms post lets the rebind from notifyDataSetChanged show the new check
                    // before notifyItemSelected closes the dialog.
                    checkedPosition = position;
                    holder.itemTextView.setSelected(true);
                    notifyDataSetChanged();
                    holder.itemView.postDelayed(() -> notifyItemSelected(position, item), 50);
                }
            });
        }

        /***
         * @Description  执行监听
         */
        private void notifyItemSelected(int position, String item) {
            if (PatchProxy.proxy(new Object[]{position, item}, this, changeQuickRedirect, false, 3480, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            // dismiss runs first, so the listener is called after the dialog and the host's
            // dismissCallback. For example, tapping row 2 while row 0 is checked calls onClick(2,
            // item) about 50 ms after the tap.
            dismiss();
            if (itemClickListener != null)
                itemClickListener.onClick(position, item);
        }

        @Override
        public int getItemCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3476, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return items == null ? 0 : items.size();
        }
    }

    /***
     * @Description   这个是Item的回调
     */
    public interface OnClickItem {
        /**
         * Receives the index and the displayed text of a newly chosen row.
         */
        void onClick(int position, String value);
    }

    /***
     * @Description  重复选择已选中Item的回调
     */
    public interface OnClickItemReselected {
        void onClick(int position, String value);
    }
}
