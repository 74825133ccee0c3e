/*
 * Feeds emoji cells to a grid view from a private list of ClassicEmojiItemInfoNew entries, and
 * draws each cell as an image chosen by the entry's code. updateEmojis fills the list and notifies
 * the grid; getCount, getItem and getView then read from it by position. Most methods first offer
 * the call to PatchProxy with the static changeQuickRedirect hook and return the patched result
 * when it reports isSupported. AppMethodBeat.i and AppMethodBeat.o, with matching ids, bracket the
 * rest of each body.
 */
package ctrip.android.imkit.widget.emoji;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.R;
import ctrip.android.imkit.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ClassicEmojiAdapterNew extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    /**
     * The adapter owns this list: updateEmojis clears it and copies the entries in, so later
     * changes to the caller's list do not show until the next update.
     */
    private List<ClassicEmojiItemInfoNew> emojicons;
    private int rows;

    public ClassicEmojiAdapterNew(Context context) {
        AppMethodBeat.i(17352);
        this.mContext = context;
        emojicons = new ArrayList();
        AppMethodBeat.o(17352);
    }

    @Override
    public int getCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19465, (new Class[0]));
        if (proxyResult.isSupported) {
            return (int) ((int) proxyResult.result);
        }
        AppMethodBeat.i(17356);
        int size = emojicons.size();
        AppMethodBeat.o(17356);
        return size;
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 19466, (new Class[]{int.class}));
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        AppMethodBeat.i(17358);
        ClassicEmojiItemInfoNew ceii = emojicons.get(position);
        AppMethodBeat.o(17358);
        return ceii;
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so an id refers to a slot in the current list rather than to a
        // particular emoji.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 19467, (new Class[]{int.class, View.class, ViewGroup.class}));
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        AppMethodBeat.i(17364);
        final ViewHolder holder;
        holder = new ViewHolder();
        // A new cell is inflated on every call and convertView is not reused, so each cell starts
        // from the layout's default visibility and background.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.imkit_emoji_classic_item, null);
        holder.textview = (TextView) convertView.findViewById(R.id.tv_emoji_item);
        holder.imageView = (ImageView) convertView.findViewById(R.id.iv_emoji_delete);

        // A position at or past getCount makes these list reads throw IndexOutOfBoundsException.
        LogUtil.d("emoji info, position = " + position + "; info = " + emojicons.get(position).toString());
        int code = emojicons.get(position).getCode();
        // code -1 is the delete key; otherwise the code is the emoji's drawable id (0 = empty slot)
        if (code == -1) {
            holder.textview.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageView.setImageResource(R.drawable.imkit_common_sym_keyboard_delete);
        } else {
            // Both branches show only the image view. Here the code is the image itself, and the
            // background tells empty slots (transparent) from real emojis (selector); the delete
            // key keeps the layout's own background.
            holder.textview.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageView.setImageResource(emojicons.get(position).getCode());
            if (code == 0) {
                convertView.setBackgroundResource(R.color.chat_color_transparent);
            } else {
                convertView.setBackgroundResource(R.drawable.imkit_emoji_item_selector);
            }
        }
        AppMethodBeat.o(17364);
        return convertView;
    }

    public void updateEmojis(List<ClassicEmojiItemInfoNew> emojicons, int rows) {
        if (PatchProxy.proxy(new Object[]{emojicons, new Integer(rows)}, this, changeQuickRedirect, false, 19464, new Class[]{List.class, int.class}).isSupported)
            return;
        AppMethodBeat.i(17355);
        // Null or empty input keeps the current entries and skips notifyDataSetChanged, yet rows
        // is still stored below. For example, updateEmojis(null, 3) changes only rows.
        if (emojicons != null && emojicons.size() > 0) {
            this.emojicons.clear();
            this.emojicons.addAll(emojicons);
            notifyDataSetChanged();
        }

        this.rows = rows;
        AppMethodBeat.o(17355);
    }

    /**
     * Holds the two child views looked up in getView; it is created on each call and is not stored
     * on the cell.
     */
    public static class ViewHolder {
        public ImageView imageView;
        public TextView textview;

        ViewHolder() {
        }
    }
}
