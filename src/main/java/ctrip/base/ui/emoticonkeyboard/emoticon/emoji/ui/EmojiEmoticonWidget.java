package ctrip.base.ui.emoticonkeyboard.emoticon.emoji.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ctrip.base.ui.emoticonkeyboard.emoticon.OnEmoticonClickListener;
import ctrip.base.ui.emoticonkeyboard.emoticon.bean.Emoticon;

import java.util.List;

/**
 * The emoji page of the emoticon panel: all emoji in a grid of MIN_SPAN_COUNT columns.
 */
public class EmojiEmoticonWidget extends RecyclerView {
    /**
     * Emoji per row; also the number of emoji shown outside the panel.
     */
    public static final int MIN_SPAN_COUNT = 8;

    private final EmojiAdapter adapter;
    private OnEmoticonClickListener onEmoticonClickListener;

    public EmojiEmoticonWidget(@NonNull Context context) {
        this(context, null);
    }

    public EmojiEmoticonWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // MIN_SPAN_COUNT columns, so each row holds that many emoji.
        setLayoutManager(new GridLayoutManager(context, MIN_SPAN_COUNT));
        adapter = new EmojiAdapter(context);
        adapter.setOnItemClickListener(new EmojiAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The listener is read at tap time, so it may be set after construction.
                if (onEmoticonClickListener != null) {
                    // The position indexes the adapter's own copy of the list set by setData.
                    onEmoticonClickListener.onEmoticonClick(adapter.getData().get(position));
                }
            }
        });
        setAdapter(adapter);
    }

    public void setData(List<Emoticon> emoticons) {
        adapter.setData(emoticons);
    }

    public void setOnEmoticonClickListener(OnEmoticonClickListener listener) {
        this.onEmoticonClickListener = listener;
    }
}
