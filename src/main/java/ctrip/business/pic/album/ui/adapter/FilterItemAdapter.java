package ctrip.business.pic.album.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ctrip.business.pic.album.filter.FilterModel;

/**
 * The filter strip of the filter camera: each item shows the filter's cover (a drawable named by its
 * imageUrl) above its name; the selected item's name is highlighted. Each item view carries its
 * position as its tag, and a click goes to the listener set with setClickFilterListener.
 */
public class FilterItemAdapter extends RecyclerView.Adapter<FilterItemAdapter.FilterViewHolder> {

    private static final int SELECTED_COLOR = Color.parseColor("#FFD700");
    private static final int COVER_SIZE_DP = 56;

    private final Context mContext;
    private final List<FilterModel> mFilterList;
    private View.OnClickListener mClickFilterListener;
    /**
     * The first filter starts selected.
     */
    private int mSelectedPosition = 0;

    public FilterItemAdapter(Context context, List<FilterModel> filterList) {
        mContext = context;
        mFilterList = filterList;
    }

    public void setClickFilterListener(View.OnClickListener listener) {
        mClickFilterListener = listener;
    }

    /**
     * Does not redraw by itself. Notify the adapter afterwards so the highlight moves.
     */
    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
    }

    @NonNull
    @Override
    public FilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        float density = mContext.getResources().getDisplayMetrics().density;
        LinearLayout item = new LinearLayout(mContext);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        // Sizes are in dp. At density 3, for example, the padding is 18 px and the cover is 168 px
        // square.
        int padding = Math.round(6 * density);
        item.setPadding(padding, padding, padding, padding);
        ImageView cover = new ImageView(mContext);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int size = Math.round(COVER_SIZE_DP * density);
        item.addView(cover, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(mContext);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        name.setGravity(Gravity.CENTER);
        item.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new FilterViewHolder(item, cover, name);
    }

    @Override
    public void onBindViewHolder(@NonNull FilterViewHolder holder, int position) {
        FilterModel model = mFilterList.get(position);
        holder.name.setText(model.ctripName);
        holder.name.setTextColor(position == mSelectedPosition ? SELECTED_COLOR : Color.WHITE);
        // Looks up a drawable resource named imageUrl in this package. An empty name, or a name
        // with no resource (0), clears the image so a recycled view does not keep the last
        // filter's cover.
        int cover = TextUtils.isEmpty(model.imageUrl) ? 0
                : mContext.getResources().getIdentifier(model.imageUrl, "drawable", mContext.getPackageName());
        if (cover != 0) {
            holder.cover.setImageResource(cover);
        } else {
            holder.cover.setImageDrawable(null);
        }
        // The click listener reads the item's position from this tag. The value is the position at
        // bind time.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(mClickFilterListener);
    }

    @Override
    public int getItemCount() {
        // A null list shows no items.
        return mFilterList == null ? 0 : mFilterList.size();
    }

    static class FilterViewHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView name;

        FilterViewHolder(View itemView, ImageView cover, TextView name) {
            super(itemView);
            this.cover = cover;
            this.name = name;
        }
    }
}
