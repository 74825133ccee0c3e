/*
 * Adapts TendencyInfoEntity notices into list rows showing title, date and HTML content, and
 * groups rows by date by showing the date only on the first row that carries it. dateIndexMap maps
 * each createDate to the first position found for it. rebuildDateIndex must run after every data
 * change and before rows are bound, or bindNoticeItem compares against stale positions.
 */
package com.ctrip.minotro.aphone.ui.message;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.util.Pair;

import butterknife.BindView;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.entity.TendencyInfoEntity;
import com.android.common.app.EbkBaseAdapter;
import com.android.common.app.EbkBaseViewHolder;
import com.android.common.utils.StringUtils;
import com.annimon.stream.Stream;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

/**
 * 公告Adapter
 */

public class NoticeAdapter extends EbkBaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keyed by createDate, with the first list position holding that date as the value; cleared
     * and refilled by rebuildDateIndex.
     */
    private final HashMap<String, Integer> dateIndexMap = new HashMap<>();

    public NoticeAdapter(Context context) {
        super(context);
    }

    /**
     * Keeps only the first position per date, so later rows with the same createDate do not
     * overwrite it.
     */
    private void recordDateIndex(int position, TendencyInfoEntity tendencyInfoEntity) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), tendencyInfoEntity}, this, changeQuickRedirect, false, 12164, new Class[]{Integer.TYPE, TendencyInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!dateIndexMap.containsKey(tendencyInfoEntity.createDate)) {
            dateIndexMap.put(tendencyInfoEntity.createDate, position);
        }
    }

    /**
     * Fills the holder's three views from the entity, parsing contents as HTML.
     */
    public void bindNoticeItem(int position, View view, ViewGroup viewGroup, TendencyInfoEntity tendencyInfoEntity, ViewHolder viewHolder) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), view, viewGroup, tendencyInfoEntity, viewHolder}, this, changeQuickRedirect, false, 12162, new Class[]{Integer.TYPE, View.class, ViewGroup.class, TendencyInfoEntity.class, ViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        viewHolder.titleTv.setText(StringUtils.changeNull(tendencyInfoEntity.title));
        viewHolder.timeTv.setText(StringUtils.changeNull(tendencyInfoEntity.createDate));
        viewHolder.contentTv.setText(Html.fromHtml(StringUtils.changeNullOrWhiteSpace(tendencyInfoEntity.contents)));

        // The time shows only on the recorded first row for its date.
        viewHolder.timeTv.setVisibility(dateIndexMap.get(tendencyInfoEntity.createDate) != position ? View.GONE : View.VISIBLE);
    }

    public void rebuildDateIndex() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12160, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        dateIndexMap.clear();
        // Null items are dropped before indexing, and forEachIndexed numbers the remaining items
        // from 0. For dates A, A, B the map becomes A→0 and B→2, so row 1 hides its time.
        Stream.of(getDataList())
                .filter(tendencyInfoEntity -> tendencyInfoEntity != null)
                .forEachIndexed(
                        (i, tendencyInfoEntity) -> recordDateIndex(i, (TendencyInfoEntity) tendencyInfoEntity)
                );
    }

    @Override
    public void onBindViewHolder(int position, View view, ViewGroup viewGroup, Object item, EbkBaseViewHolder ebkBaseViewHolder) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), view, viewGroup, item, ebkBaseViewHolder}, this, changeQuickRedirect, false, 12163, new Class[]{Integer.TYPE, View.class, ViewGroup.class, Object.class, EbkBaseViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        // Casts to this adapter's entity and holder types; onCreateViewHolder supplies the
        // matching holder.
        bindNoticeItem(position, view, viewGroup, (TendencyInfoEntity) item, (ViewHolder) ebkBaseViewHolder);
    }

    @Override
    public Pair<View, ViewHolder> onCreateViewHolder(int viewType, ViewGroup viewGroup) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(viewType), viewGroup}, this, changeQuickRedirect, false, 12161, new Class[]{Integer.TYPE, ViewGroup.class}, Pair.class);
        if (result.isSupported) {
            return (Pair) result.result;
        }
        // attachToRoot is false because the list attaches the row itself.
        View itemView = this.layoutInflater.inflate(R.layout.notice_item, viewGroup, false);
        return new Pair<>(itemView, new ViewHolder(itemView));
    }

    /**
     * Inner, non-static class whose fields are assigned by NoticeAdapter$ViewHolder_ViewBinding.
     */
    public class ViewHolder extends EbkBaseViewHolder {
        @BindView(R.id.noticeContent_tv)
        TextView contentTv;
        @BindView(R.id.noticeTime_tv)
        TextView timeTv;
        @BindView(R.id.noticeTitle_tv)
        TextView titleTv;

        public ViewHolder(View view) {
            super(view);
        }
    }

}
