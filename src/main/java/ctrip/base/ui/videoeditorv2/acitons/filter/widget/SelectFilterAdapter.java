package ctrip.base.ui.videoeditorv2.acitons.filter.widget;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ctrip.foundation.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The horizontal list of filters. The selected filter (matched by name with the listener's
 * current one) is highlighted; the first filter of each category after the first gets a wider gap.
 */
public class SelectFilterAdapter extends RecyclerView.Adapter<SelectFilterAdapter.FilterViewHolder> {
    private List<SelectFilterItemModel> mDataList = new ArrayList<>();
    /**
     * Category name to the position of its first filter in the list.
     */
    private Map<String, Integer> mCategoryIndexMap;
    private OnFilterItemSelectedListener mListener;

    public void setDataList(List<SelectFilterItemModel> dataList, Map<String, Integer> categoryIndexMap) {
        // Null becomes an empty list, so getItemCount is 0 rather than throwing.
        mDataList = dataList != null ? dataList : new ArrayList<SelectFilterItemModel>();
        mCategoryIndexMap = categoryIndexMap;
    }

    public List<SelectFilterItemModel> getDataList() {
        return mDataList;
    }

    public void setOnFilterItemSelectedListener(OnFilterItemSelectedListener listener) {
        mListener = listener;
    }

    /**
     * A tap (or a swipe on the video) on a filter: the one already selected is only centred again;
     * another one becomes the selected filter.
     */
    public void doClickFilterItem(int position, SelectFilterItemModel itemModel) {
        if (mListener == null || itemModel == null) {
            return;
        }
        // The selected filter is centred again only while the dialog is showing; otherwise the tap
        // does nothing.
        if (isSelected(itemModel)) {
            if (mListener.isDialogShowing()) {
                mListener.onFilterItemClick(position);
            }
            return;
        }
        mListener.onFilterItemSelected(position, itemModel, itemModel.getCategory());
        // Rebinds every item so both the old and the new selection change highlight.
        notifyDataSetChanged();
    }

    private boolean isSelected(SelectFilterItemModel itemModel) {
        SelectFilterItemModel current = mListener != null ? mListener.getCurrentFilterItemModel() : null;
        // Matched by name, so a filter with a null name, or no current filter, is never selected.
        return current != null && current.getFilterName() != null && current.getFilterName().equals(itemModel.getFilterName());
    }

    @NonNull
    @Override
    public FilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        int size = DeviceUtil.getPixelFromDip(64.0f);
        textView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(12);
        textView.setBackgroundColor(Color.parseColor("#33FFFFFF"));
        return new FilterViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull FilterViewHolder holder, int position) {
        final SelectFilterItemModel itemModel = mDataList.get(position);
        TextView textView = (TextView) holder.itemView;
        textView.setText(itemModel.getFilterName());
        boolean selected = isSelected(itemModel);
        textView.setTextColor(selected ? Color.WHITE : Color.parseColor("#99FFFFFF"));
        textView.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        Integer categoryStart = mCategoryIndexMap != null ? mCategoryIndexMap.get(itemModel.getCategory()) : null;
        // Views are reused, so the margin is set on every bind, including back to 0.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) textView.getLayoutParams();
        // The 8dp gap goes only on a category's first item and never at position 0. With a
        // category starting at 5, item 5 gets the gap and item 6 does not.
        params.leftMargin = categoryStart != null && categoryStart == position && position > 0 ? DeviceUtil.getPixelFromDip(8.0f) : 0;
        textView.setLayoutParams(params);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder's position at tap time is used, since the bound position may be
                // stale. NO_POSITION means the item is gone or not yet laid out.
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    doClickFilterItem(pos, itemModel);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    static class FilterViewHolder extends RecyclerView.ViewHolder {
        FilterViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface OnFilterItemSelectedListener {
        SelectFilterItemModel getCurrentFilterItemModel();

        boolean isDialogShowing();

        void onFilterItemClick(int position);

        void onFilterItemSelected(int position, SelectFilterItemModel itemModel, String category);
    }
}
