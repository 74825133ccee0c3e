/*
 * A recycler adapter for system notifications. Each item's content is a JSON object with title,
 * msg and btn, where btn is itself JSON holding an href. The date label appears only on the first
 * row of each yyyy-MM-dd day, using indexes that computeDateHeaders builds and that must be
 * rebuilt after every data change. Rows with an href show a jump icon and open it through
 * SchemeFilter with the owning activity.
 */
package com.ctrip.minotro.aphone.ui.message;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.Hotel.EBooking.R;
import com.Hotel.MinoTro.sender.model.entity.im.NotifyEntity;
import com.android.common.app.EbkBaseRecyclerViewHolder;
import com.android.common.app.EbkRecyclerAdapter;
import com.android.common.utils.JSONUtils;
import com.android.common.utils.StringUtils;
import com.annimon.stream.Stream;
import com.ctrip.minotro.aphone.router.SchemeFilter;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class SystemMessageRecyclerAdapter extends EbkRecyclerAdapter {
    //日期第一条数据的索引
    private final HashMap<String, Integer> dateFirstIndex = new HashMap<>();
    private SystemMessageActivity activity;

    public SystemMessageRecyclerAdapter(Context context) {
        super(context);
        // The context must be a SystemMessageActivity, or this cast throws.
        activity = (SystemMessageActivity) context;
    }

    public SystemMessageRecyclerAdapter(Context context, List<NotifyEntity> data) {
        super(context, data);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.system_message_item,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EbkBaseRecyclerViewHolder vh, int position) {
        ViewHolder holder = (ViewHolder) vh;
        if (holder == null) {
            return;
        }

        NotifyEntity notify = (NotifyEntity) getItem(position);
        //解析content
        String title = "";
        String msg = "";
        String actionUrl = "";
        // On any exception the values read so far are kept. For example, if btn is not valid JSON,
        // title and msg still show but actionUrl stays empty.
        try {
            JSONObject jsonObject = new JSONObject(notify.content);
            title = JSONUtils.getString(jsonObject, "title");
            msg = JSONUtils.getString(jsonObject, "msg");
            String btn = JSONUtils.getString(jsonObject, "btn");
            actionUrl = JSONUtils.getString(new JSONObject(btn), "href");
        } catch (Exception e) {
            Logger.d(e);
        }

        holder.titleTv.setText(StringUtils.changeNull(title));
        holder.timeTv.setText(StringUtils.changeNull(notify.dataCreatetime.getFormatterDate(null, "yyyy-MM-dd")));

        holder.contentTv.setText(Html.fromHtml(StringUtils.changeNullOrWhiteSpace(msg)));

        //只显示每个日期第一条数据时间
        holder.timeTv.setVisibility(dateFirstIndex.get(notify.dataCreatetime.getFormatterDate(null, "yyyy-MM-dd")) == position ? View.VISIBLE : View.GONE);

        if (!StringUtils.isEmptyOrNull(actionUrl)) {
            holder.jumpImg.setVisibility(View.VISIBLE);
            final String url = actionUrl;
            holder.itemView.setOnClickListener((v) -> openScheme(url, v));
        } else {
            // INVISIBLE keeps the icon's space, so rows with and without a link stay aligned.
            holder.jumpImg.setVisibility(View.INVISIBLE);
            // Recycled holders would otherwise keep a previous row's link.
            holder.itemView.setOnClickListener(null);
        }
    }

    private void openScheme(String url, View v) {
        SchemeFilter.INSTANCE.navScheme(activity, url);
    }

    /**
     * 计算日期分组数据第一条数据的索引
     */
    public void computeDateHeaders() {
        dateFirstIndex.clear();
        // Null entries are filtered out first, so the index counts only non-null entries.
        Stream.of((List<NotifyEntity>) getData())
                .filter(SystemMessageRecyclerAdapter::isValidEntity)
                .forEachIndexed(this::recordDateIndex);
    }

    /**
     * 记录每个日期第一条数据的索引
     */
    private void recordDateIndex(int index, NotifyEntity entity) {
        // Entries arrive in list order, so the first index seen for a date is kept and later ones
        // are ignored.
        if (!dateFirstIndex.containsKey(entity.dataCreatetime.getFormatterDate(null, "yyyy-MM-dd"))) {
            dateFirstIndex.put(entity.dataCreatetime.getFormatterDate(null, "yyyy-MM-dd"), index);
        }
    }

    private static boolean isValidEntity(NotifyEntity orderEntity) {
        return orderEntity != null;
    }

    public static class ViewHolder extends EbkBaseRecyclerViewHolder {
        @BindView(R.id.noticeTime_tv)
        TextView timeTv;

        @BindView(R.id.noticeTitle_tv)
        TextView titleTv;

        @BindView(R.id.noticeContent_tv)
        TextView contentTv;

        @BindView(R.id.hotel_tips_img)
        ImageView jumpImg;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
