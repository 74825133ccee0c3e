/*
 * A RecyclerView that shows emoticons in an eight-column grid and passes a tapped emoticon to a
 * listener. Every constructor ends in initView, which sets the padding, the horizontal item
 * spacing, the grid layout and an EmojiAdapter whose item clicks forward to the stored listener.
 * setData replaces the adapter's list. The listener can be set before or after data, since it is
 * read on each tap.
 */
package ctrip.base.ui.emoticonkeyboard.input.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.base.ui.emoticonkeyboard.EmoticonKeyboardUtils;
import ctrip.base.ui.emoticonkeyboard.emoticon.OnEmoticonClickListener;
import ctrip.base.ui.emoticonkeyboard.emoticon.bean.Emoticon;
import ctrip.base.ui.emoticonkeyboard.emoticon.emoji.ui.EmojiAdapter;

import java.util.List;

public class CTInputOutEmojiWidget extends RecyclerView {
    public static ChangeQuickRedirect changeQuickRedirect;

    private OnEmoticonClickListener emoticonClickListener;
    private EmojiAdapter adapter;

    public CTInputOutEmojiWidget(@NonNull Context context) {
        this(context, null);
    }

    public CTInputOutEmojiWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CTInputOutEmojiWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * When PatchProxy reports the call as supported, the method returns without building the view.
     * Otherwise it wires decoration, layout manager and adapter in one pass.
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32330, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // half of the gap between two emoji cells, applied on both sides of each item
        final int spacing = EmoticonKeyboardUtils.getAdapterPx(26) / 2;
        // Side padding is the wanted outer margin minus the spacing that the decoration adds to
        // the first and last cells. For example, if getAdapterPx returned its argument, spacing
        // would be 26 / 2 = 13 and leftOffset 28 - 13 = 15, so the first cell sits 15 + 13 = 28
        // from the edge. Integer division drops a remainder, so an odd scaled gap loses one pixel
        // between cells.
        final int leftOffset = EmoticonKeyboardUtils.getAdapterPx(28) - spacing;
        final int topBottom = EmoticonKeyboardUtils.dp2px(getContext(), 6);

        // Padding is added only at the bottom; the top stays 0.
        setPadding(leftOffset, 0, leftOffset, topBottom);

        addItemDecoration(new ItemDecoration() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
                if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 32332, new Class[]{Rect.class, View.class, RecyclerView.class, State.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.getItemOffsets(outRect, view, parent, state);
                // Each cell gets the same left and right offset, so two neighbouring cells end up
                // 2 * spacing apart. Top and bottom keep whatever super set.
                outRect.left = spacing;
                outRect.right = spacing;
            }
        });

        // Eight emoticons per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 8);
        setLayoutManager(layoutManager);

        adapter = new EmojiAdapter(getContext());
        adapter.setOnItemClickListener(new EmojiAdapter.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(View view, int position) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 32333, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Taps are ignored until a listener is set. The position indexes straight into the
                // adapter's current data, and the item is cast to Emoticon.
                if (emoticonClickListener == null) return;
                emoticonClickListener.onEmoticonClick((Emoticon) adapter.getData().get(position));
            }
        });
        setAdapter(adapter);
    }

    /**
     * Hands the list to the adapter created in initView; the grid refreshes through that adapter.
     */
    public void setData(List<Emoticon> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 32331, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        adapter.setData(list);
    }

    /**
     * Only stores the reference; the click handler reads it at tap time.
     */
    public void setOnEmoticonClickListener(OnEmoticonClickListener onEmoticonClickListener) {
        this.emoticonClickListener = onEmoticonClickListener;
    }

}
