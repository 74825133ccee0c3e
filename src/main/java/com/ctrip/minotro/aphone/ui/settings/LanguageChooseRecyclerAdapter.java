/*
 * Backs a single-choice list of language names: each row shows a name from the passed list, a flag
 * image looked up by name from the country_icon array, and a check mark on the selected row. A row
 * click stores its position, rebinds every row, then calls the OnClickItemListener, which reads
 * the new choice through getSelectedLanguage as the code at that position in the language_Country
 * array. Both RecyclerView bind entry points lead into bindItem, and the create entry point leads
 * into createItemHolder. Most methods first ask PatchProxy.proxy whether a redirect handles the
 * call and, if so, return its result without running the body.
 */
package com.ctrip.minotro.aphone.ui.settings;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Hotel.MinoTro.R;
import com.android.common.app.EbkBaseRecyclerViewHolder;
import com.android.common.app.EbkRecyclerAdapter;
import com.android.common.utils.ResourceUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.view.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;

import java.util.List;

public class LanguageChooseRecyclerAdapter extends EbkRecyclerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final OnClickItemListener listener;

    /**
     * Row index of the current choice in the displayed list; -1 means none, and
     * getSelectedLanguage then returns an empty string.
     */
    private int selectedPosition = -1;
    private final String[] languageNames;//语言国家代码
    private final String[] countryIcons;//国家图标

    public LanguageChooseRecyclerAdapter(Context context, OnClickItemListener listener, List<String> listObjects) {
        super(context, listObjects);
        this.listener = listener;
        // Both resource arrays are read once here and indexed by row position, so entry i of each
        // is taken to describe row i of the list.
        languageNames = context.getResources().getStringArray(R.array.language_Country);
        countryIcons = context.getResources().getStringArray(R.array.country_icon);
    }

    /**
     * The position is stored before the listener runs, so getSelectedLanguage already reflects the
     * click; notifyDataSetChanged rebinds all rows so the old check mark and highlight are
     * cleared.
     */
    private void selectItem(int position, View clickView) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), clickView}, this, changeQuickRedirect, false, 13529, new Class[]{Integer.TYPE, View.class}, Void.TYPE).isSupported) {
            return;
        }
        selectedPosition = position;
        notifyDataSetChanged();

        if (listener != null) {
            listener.onClickItem(clickView);
        }
    }

    public String getSelectedLanguage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13523, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // An out-of-range index such as the initial -1 throws here; the exception is logged and an
        // empty string is returned instead of a crash.
        try {
            return languageNames[selectedPosition];
        } catch (Exception e) {
            Logger.d(e);
            return "";
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void bindItem(final ViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 13525, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Runs the base adapter's bind for this holder before the row fields are filled.
        super.onBindViewHolder(holder, position);
        String item = StringUtils.changeNull((String) getItem(position));
        // The divider is hidden only on the last row: with 5 items, position 4 gets none while
        // positions 0 to 3 keep it.
        ViewUtils.setVisibility(holder.divider, position != getItemCount() - 1);
        holder.title.setText(item);
        // INVISIBLE rather than GONE keeps the check mark's space reserved on unselected rows.
        holder.checkIcon.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
        // The flag is resolved by resource name, taken from countryIcons at the same position,
        // among the mipmap resources.
        Drawable countryIcon = ResourceUtils.getDrawable(getContext(), R.mipmap.class, countryIcons[position]);
        holder.icon.setImageDrawable(countryIcon);

        // Both branches set a colour because recycled holders keep whatever colour the previous
        // row left on them.
        if (position == selectedPosition) {
            holder.title.setTextColor(context.getResources().getColor(com.ctrip.ebk.ui.R.color.textColor_102647));
        } else {
            holder.title.setTextColor(context.getResources().getColor(com.ctrip.ebk.ui.R.color.black_333));
        }

        //item点击事件
        holder.itemView.setOnClickListener(v -> selectItem(position, v));
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 13524, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        // Stores the parent's context in the inherited context field, which bindItem later reads
        // for colours.
        context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.language_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * The base class has bind entry points for two holder types; each casts to this ViewHolder and
     * delegates, so bindItem is the one place rows are filled.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 13527, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        bindItem(((ViewHolder) ((ViewHolder) holder)), position);
    }

    /**
     * Delegates to createItemHolder so every row uses the same inflated layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 13528, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        return createItemHolder(parent, viewType);
    }

    /**
     * Only stores the index and does not refresh rows, so set it before the adapter is attached or
     * follow it with a notify call.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }


    /**
     * Same delegation for the base adapter's own holder type.
     */
    @Override
    public void onBindViewHolder(EbkBaseRecyclerViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 13526, new Class[]{EbkBaseRecyclerViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        bindItem(((ViewHolder) ((ViewHolder) holder)), position);
    }

    /**
     * Looks up the four row views once per inflated row, so binding does not repeat findViewById
     * calls.
     */
    public class ViewHolder extends EbkBaseRecyclerViewHolder {
        public TextView title;
        public ImageView icon;
        public ImageView checkIcon;
        public View divider;

        public ViewHolder(View itemView) {
            super(itemView);

            title = ((TextView) itemView.findViewById(R.id.askContent_tv));
            icon = ((ImageView) itemView.findViewById(R.id.content_img));
            checkIcon = ((ImageView) itemView.findViewById(R.id.select_img));
            divider = itemView.findViewById(R.id.bottomDivider_view);
        }
    }

    /**
     * Called after a row click, once the selection is stored and rows are rebound; receives the
     * clicked row view.
     */
    public interface OnClickItemListener {
        void onClickItem(View view);
    }
}
