/*
 * Backs one grid page of GIF emotions from its own list of GifEmotionItemInfo, which updateEmojis
 * fills. For each position it inflates an item layout, asks EmotionDownloader to load the cover
 * into the GifImageView and shows the item's description. Count, item and id all come from that
 * list, and the id equals the position.
 */
package ctrip.android.imkit.widget.emoji;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.R;
import ctrip.android.imlib.sdk.utils.LogUtils;
import ctrip.android.view.gif.GifImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 动画表情GIF adapter
 */
public class GifEmotionAdapter extends BaseAdapter {

    /**
     * Created empty in the constructor, so getCount is 0 until updateEmojis supplies items. The
     * caller's entries are copied into this list, so the caller's own list is not kept.
     */
    private List<GifEmotionItemInfo> emotionIcons;
    private Context mContext;
    public static ChangeQuickRedirect changeQuickRedirect;

    public GifEmotionAdapter(Context context) {
        super();
        AppMethodBeat.i(17552);
        this.mContext = context;
        emotionIcons = new ArrayList<GifEmotionItemInfo>();
        AppMethodBeat.o(17552);
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19547, new Class[0]);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        AppMethodBeat.i(17555);
        int count = emotionIcons.size();
        AppMethodBeat.o(17555);
        return count;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 19548,
                new Class[]{int.class});
        if (result.isSupported) {
            return result.result;
        }
        AppMethodBeat.i(17556);
        // A position outside 0 to getCount()-1 throws IndexOutOfBoundsException, as List.get does.
        Object item = emotionIcons.get(position);
        AppMethodBeat.o(17556);
        return item;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position, convertView, parent}, this,
                changeQuickRedirect, false, 19549, new Class[]{int.class, View.class, ViewGroup.class});
        if (result.isSupported) {
            return (View) result.result;
        }
        AppMethodBeat.i(17558);
        // A new holder and layout are built on every call, and the holder only carries the two
        // views while they are bound here.
        ViewHolder viewHolder = new ViewHolder();
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.imkit_emoji_gif_item, null);
        viewHolder.imageView = (GifImageView) itemView.findViewById(R.id.iv_emoji_gif);
        viewHolder.gifDes = (TextView) itemView.findViewById(R.id.iv_emoji_des);

        GifEmotionItemInfo info = emotionIcons.get(position);
        // Cover loading is handed to EmotionDownloader with the target view and the item, while
        // the description text is set directly.
        EmotionDownloader.getInstance().loadEmotionCover(viewHolder.imageView, info);
        viewHolder.gifDes.setText(info.getDes());
        LogUtils.d("emoji info, position = " + position + "; info = " + emotionIcons.get(position).toString());

        AppMethodBeat.o(17558);
        return itemView;
    }

    public void updateEmojis(List<GifEmotionItemInfo> emotions) {
        if (PatchProxy.proxy(new Object[]{emotions}, this, changeQuickRedirect, false, 19546,
                new Class[]{List.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(17554);
        // Null or empty input returns early and leaves the current items and views untouched, so
        // an empty list cannot clear the adapter.
        if (emotions == null || emotions.size() <= 0) {
            AppMethodBeat.o(17554);
            return;
        }
        // Clear then addAll replaces the contents in place, then notifyDataSetChanged tells the
        // attached GridView to rebuild.
        emotionIcons.clear();
        emotionIcons.addAll(emotions);
        notifyDataSetChanged();
        AppMethodBeat.o(17554);
    }

    public static class ViewHolder {
        public GifImageView imageView;
        public TextView gifDes;

        ViewHolder() {
        }
    }

}
