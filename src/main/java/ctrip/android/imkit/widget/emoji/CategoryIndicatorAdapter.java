package ctrip.android.imkit.widget.emoji;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ctrip.android.imkit.R;

/**
 * The category tabs under the emoji panel; the selected one is marked.
 */
public class CategoryIndicatorAdapter extends RecyclerView.Adapter<CategoryIndicatorAdapter.ViewHolder> {

    /** Told which tab was tapped or long pressed. */
    public interface OnClickItemListener {

        void onItemClick(View view, int position, List<CategoryIndicatorModel> data);

        void onItemLongClick(View view, int position, List<CategoryIndicatorModel> data);
    }

    private final Context context;
    private final List<CategoryIndicatorModel> data;
    private OnClickItemListener onClickItemListener;

    /**
     * The list is kept as given, not copied, so later changes to it need a notify call before they
     * show.
     */
    public CategoryIndicatorAdapter(Context context, List<CategoryIndicatorModel> data) {
        this.context = context;
        this.data = data;
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        this.onClickItemListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.imkit_emoji_category_indicator_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        CategoryIndicatorModel model = data.get(position);
        holder.button.setImageDrawable(model.icon);
        // The category flag doubles as the accessibility label.
        holder.button.setContentDescription(model.flag);
        // Set on every bind, so the mark follows isSelected once the item is rebound.
        holder.itemView.setSelected(model.isSelected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItemListener != null) {
                    // The whole list is passed so the listener can move isSelected between tabs
                    // and then notify.
                    onClickItemListener.onItemClick(v, position, data);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onClickItemListener != null) {
                    onClickItemListener.onItemLongClick(v, position, data);
                    // Returning true consumes the long press, so no click follows. With no
                    // listener, false lets the click fire as usual.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final ImageView button;

        ViewHolder(View itemView) {
            super(itemView);
            button = itemView.findViewById(R.id.category_indicator_btn);
        }
    }
}
