package ctrip.base.ui.emoticonkeyboard.emoticon.emoji.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ctrip.base.ui.emoticonkeyboard.EmoticonKeyboardUtils;
import ctrip.base.ui.emoticonkeyboard.emoticon.bean.Emoticon;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid cells of emoji images; a tap hands the cell's position to the item click listener.
 */
public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    private final List<Emoticon> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public EmojiAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copied into the adapter's own list, so later changes to the caller's list do not show; null
     * leaves it empty.
     */
    public void setData(List<Emoticon> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * The live list, so its positions match the ones given to the click listener.
     */
    public List<Emoticon> getData() {
        return data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        // A 28dp image with 6dp above and below makes each row 40dp high.
        int size = EmoticonKeyboardUtils.dp2px(context, 28);
        int padding = EmoticonKeyboardUtils.dp2px(context, 6);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size + padding * 2));
        imageView.setPadding(0, padding, 0, padding);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        Emoticon emoticon = data.get(position);
        holder.imageView.setImageResource(emoticon.resId);
        // The code doubles as the cell's accessibility description.
        holder.imageView.setContentDescription(emoticon.code);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, not bind time, since items may have moved; NO_POSITION means
                // the cell is no longer in the data.
                int adapterPosition = holder.getAdapterPosition();
                if (onItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, adapterPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ViewHolder(ImageView itemView) {
            super(itemView);
            imageView = itemView;
        }
    }
}
