package ctrip.android.imkit.widget.emoji;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.imkit.R;

/**
 * A page of classic (Unicode) emojis; the -1 cell is the delete key.
 */
public class ClassicEmojiAdapter extends BaseAdapter {

    private final Context context;
    /**
     * The adapter keeps its own copy, so a caller's list can change freely until the next
     * updateEmojis.
     */
    private final List<ClassicEmojiItemInfo> emojis = new ArrayList<>();

    public ClassicEmojiAdapter(Context context) {
        this.context = context;
    }

    public void updateEmojis(List<ClassicEmojiItemInfo> items) {
        emojis.clear();
        // Null clears the page.
        if (items != null) {
            emojis.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return emojis.size();
    }

    @Override
    public Object getItem(int position) {
        return emojis.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id; ids are not stable across updates.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Both child views are reset on every bind because a reused cell may last have shown the
        // delete key.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.imkit_emoji_classic_item, parent, false);
        TextView textView = view.findViewById(R.id.tv_emoji_item);
        ImageView imageView = view.findViewById(R.id.iv_emoji_delete);
        ClassicEmojiItemInfo item = emojis.get(position);
        // -1 is the delete cell; it shows the icon instead of text.
        if (item.getCode() == -1) {
            textView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.imkit_common_sym_keyboard_delete);
        } else {
            imageView.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            textView.setText(item.getValue());
        }
        return view;
    }
}
