/*
 * Shows date-range display models as a horizontal, scrollable row of cards, draws the chosen one
 * in a highlighted style, and sends exposure and click trace events. The constructor builds a
 * RecyclerView with a horizontal LinearLayoutManager, the spacing decoration and the inner
 * adapter. setData copies the list into the adapter and rebinds. Selection is shared state:
 * mSelectedModel is compared by reference while binding, set by a card's click handler and cleared
 * by cleanSelected, each followed by a full rebind. Exposure is logged once per model, through its
 * hasLogShow flag, when onScrolled reports it in the visible range.
 */
package ctrip.base.ui.ctcalendar.dateselection;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.calendar.R;
import ctrip.base.ui.ctcalendar.model.CalendarDateSelectionDisplayModel;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.UBTLogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 日期区间选择视图
 */
public class CalendarDateSelectionView extends FrameLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    private DateListAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Optional: when null, clicks still select and trace, but nobody is notified and every trace
     * map starts empty.
     */
    private OnDateSelectionSelectedListener mOnItemSelectedListener;
    /**
     * Holds the selected model's identity, not a copy: a card is drawn selected only if its model
     * is this same instance. If setData later supplies new instances, no card matches until one is
     * clicked again.
     */
    private CalendarDateSelectionDisplayModel mSelectedModel;

    public CalendarDateSelectionView(@NonNull Context context) {
        this(context, null);
    }

    private Map<String, Object> getBaseLogMap() {
        // Like every method here, it first offers the call to PatchProxy; a supported result is
        // returned in place of the body below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30493, new Class[0]);
        if (result.isSupported) {
            return (Map) result.result;
        }
        // Returns a fresh HashMap on each call, seeded from the listener's base map, so callers
        // can add keys without writing into the listener's map. The listener's getBaseLogMap is
        // called twice: once for the null check and once for the copy.
        Map<String, Object> map = new HashMap<>();
        if (this.mOnItemSelectedListener != null && this.mOnItemSelectedListener.getBaseLogMap() != null) {
            map.putAll(this.mOnItemSelectedListener.getBaseLogMap());
        }
        return map;
    }

    private static GradientDrawable getItemBgDrawable(boolean isSelect){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isSelect ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30491, new Class[]{Boolean.TYPE});
        if (result.isSupported) {
            return (GradientDrawable) result.result;
        }
        // Card background: a white rectangle with 4dp rounded corners and a 0.5dp outline, blue
        // when selected and grey otherwise. A new drawable is built on each call, so every card
        // gets its own instance.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setCornerRadius(DeviceUtil.getPixelFromDip(4f));
        gradientDrawable.setStroke(DeviceUtil.getPixelFromDip(0.5f), Color.parseColor(isSelect ? "#006FF6" : "#C5C5C5"));
        gradientDrawable.setColor(Color.WHITE);
        return gradientDrawable;
    }

    private static Drawable getTagBgDrawable(boolean isSelect) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isSelect ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30492, new Class[]{Boolean.TYPE});
        if (result.isSupported) {
            return (Drawable) result.result;
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left. This
        // gives 4dp at the top-left, 6dp at the bottom-right and square top-right and bottom-left
        // corners.
        gradientDrawable.setCornerRadii(new float[]{
                DeviceUtil.getPixelFromDip(4f), DeviceUtil.getPixelFromDip(4f), DeviceUtil.getPixelFromDip(0f),
                DeviceUtil.getPixelFromDip(0f), DeviceUtil.getPixelFromDip(6f), DeviceUtil.getPixelFromDip(6f),
                DeviceUtil.getPixelFromDip(0f), DeviceUtil.getPixelFromDip(0f)
        });
        // Solid fill: strong blue for the selected tag and pale blue otherwise; the tag's text
        // colour is set to match while binding.
        gradientDrawable.setColor(Color.parseColor(isSelect ? "#006FF6" : "#EBF4FF"));
        return gradientDrawable;
    }

    private void init() {
        // Runs from the two-argument constructor. It must finish before setData or cleanSelected,
        // which use mAdapter and mLinearLayoutManager without null checks.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30488, new Class[0]).isSupported) {
            return;
        }
        setBackgroundColor(Color.parseColor("#f5f7f9"));
        RecyclerView recyclerView = new RecyclerView(getContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // Leaves 14dp of the grey background visible above and below the row of cards.
        lp.topMargin = DeviceUtil.getPixelFromDip(14f);
        lp.bottomMargin = DeviceUtil.getPixelFromDip(14f);
        addView(recyclerView, lp);
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration());
        mAdapter = new DateListAdapter();
        recyclerView.setAdapter(mAdapter);
        // 监听滑动，判断item的展现
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 30494, new Class[]{RecyclerView.class, Integer.TYPE}).isSupported) {
                    return;
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 30495, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}).isSupported) {
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
                // Both positions can be RecyclerView.NO_POSITION (-1) when nothing is visible.
                // logShow then matches no index, because its loop starts at 0 and no index
                // satisfies i <= -1.
                int firstVisiblePosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                int lastVisiblePosition = mLinearLayoutManager.findLastVisibleItemPosition();
                mAdapter.logShow(firstVisiblePosition, lastVisiblePosition);
            }
        });
    }

    /**
     * 清除当前选中状态
     */
    public void cleanSelected() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30490, new Class[0]).isSupported) {
            return;
        }
        // Dropping the reference is enough, because binding derives each card's style from a
        // comparison with mSelectedModel. The listener is not notified.
        mSelectedModel = null;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 设置RecyclerView的数据
     *
     * @param list 日期区间数据列表
     */
    public void setData(List<CalendarDateSelectionDisplayModel> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 30489, new Class[]{List.class}).isSupported) {
            return;
        }
        // A null list is ignored by the adapter and the current data stays, but the full rebind
        // still runs.
        mAdapter.setData(list);
        mAdapter.notifyDataSetChanged();
    }

    public CalendarDateSelectionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Sets up the RecyclerView before any data or listener can arrive.
        super(context, attrs, 0);
        init();
    }

    public void setOnDateSelectionSelectedListener(OnDateSelectionSelectedListener listener) {
        // Can be set before or after setData, because clicks and trace maps read this field at the
        // moment they happen.
        this.mOnItemSelectedListener = listener;
    }

    /**
     * RecyclerView的间距
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * 12dp before the first card and after the last one; 10dp between neighbouring cards.
         */
        private int leftRightSpace = DeviceUtil.getPixelFromDip(12f);
        private int innerSpace = DeviceUtil.getPixelFromDip(10f);

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 30505, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}).isSupported) {
                return;
            }
            super.getItemOffsets(outRect, view, parent, state);
            // With 3 items maxPosition is 2. Position 0 gets left 12dp and right 0, position 1
            // gets left 10dp, and position 2 gets left 10dp and right 12dp. With a single item,
            // position 0 also equals maxPosition, but the first branch wins, so it gets 12dp on
            // the left and no space on the right.
            int currentPosition = parent.getChildAdapterPosition(view);
            int maxPosition = parent.getAdapter().getItemCount() - 1;
            if (currentPosition == 0) {
                // 第一个
                outRect.left = leftRightSpace;
                outRect.right = 0;
            } else if (currentPosition == maxPosition) {
                // 最后一个
                outRect.left = innerSpace;
                outRect.right = leftRightSpace;
            } else {
                outRect.left = innerSpace;
                outRect.right = 0;
            }
        }

        private SpaceItemDecoration() {}
    }

    /**
     * RecyclerView 的Adapter
     */
    public class DateListAdapter extends RecyclerView.Adapter<DateListAdapter.ItemViewHolder> {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The adapter's own list. setData replaces its contents, so later changes to the caller's
         * list do not show until setData is called again.
         */
        private final List<CalendarDateSelectionDisplayModel> mDataList = new ArrayList<>();

        private DateListAdapter() {}

        private void logShowPosition(CalendarDateSelectionDisplayModel model) {
            if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 30498, new Class[]{CalendarDateSelectionDisplayModel.class}).isSupported) {
                return;
            }
            // Logs at most once per model instance. The flag lives on the model, so it survives
            // rebinds and scrolling back, and a model passed in again through setData is not
            // logged a second time.
            if (!model.hasLogShow) {
                model.hasLogShow = true;
                Map<String, Object> map = getBaseLogMap();
                // Models without baseData are still logged, carrying only the keys from the base
                // map.
                if (model.baseData != null) {
                    map.put("startdate", model.baseData.startDate);
                    map.put("enddate", model.baseData.endDate);
                    map.put("name", model.baseData.name);
                }
                UBTLogUtil.logTrace("o_platform_calendar_holiday_btn_exposure", map);
            }
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 30499, new Class[]{ViewGroup.class, Integer.TYPE});
            if (result.isSupported) {
                return (ItemViewHolder) result.result;
            }
            // Inflating with the parent but without attaching gives the card RecyclerView layout
            // params and leaves adding it to the list to the RecyclerView.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_calendar_date_range_selection_item_layout, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 30500, new Class[]{ItemViewHolder.class, Integer.TYPE}).isSupported) {
                return;
            }
            CalendarDateSelectionDisplayModel model = mDataList.get(position);
            // Compares by reference, so an equal but different model instance is drawn unselected.
            boolean isSelected = mSelectedModel == model;
            holder.mTitleTv.setText(model.displayTitle);
            holder.mSubTitleTv.setText(model.displaySubTitle);
            // ========= tag样式 ===========
            if (model.dayOffTitle != null) {
                holder.mTagTv.setVisibility(View.VISIBLE);
                holder.mTagTv.setText(model.dayOffTitle);
                holder.mTagTv.setTextColor(Color.parseColor(isSelected ? "#FFFFFF" : "#0F4999"));
                holder.mTagTv.setBackground(getTagBgDrawable(isSelected));
                // With the config manager's showDayOffTitle flag on, a tagged card gets 0dp top
                // and 14dp bottom padding; with the flag off it gets 8dp on both.
                holder.itemView.setPadding(0, DeviceUtil.getPixelFromDip(CtripDateSelectionConfigManager.showDayOffTitle ? 0f : 8f), 0,
                        DeviceUtil.getPixelFromDip(CtripDateSelectionConfigManager.showDayOffTitle ? 14f : 8f));
            } else {
                holder.mTagTv.setVisibility(View.GONE);
                // An untagged card gets 14.5dp top and 14dp bottom padding when showDayOffTitle is
                // on, and 8dp on both when it is off. After this branch every card gets a minimum
                // width of 100dp with the flag on, or 80dp with it off.
                holder.itemView.setPadding(0, DeviceUtil.getPixelFromDip(CtripDateSelectionConfigManager.showDayOffTitle ? 14.5f : 8f), 0,
                        DeviceUtil.getPixelFromDip(CtripDateSelectionConfigManager.showDayOffTitle ? 14f : 8f));
            }
            // ========= 主标题和副标题样式 ===========
            holder.itemView.setMinimumWidth(DeviceUtil.getPixelFromDip(CtripDateSelectionConfigManager.showDayOffTitle ? 100f : 80f));
            int selectedTextColor = Color.parseColor("#006FF6");
            int normalTextColor = Color.parseColor("#111111");
            // Title and subtitle share one colour: blue for the selected card and near-black for
            // the others.
            holder.mTitleTv.setTextColor(isSelected ? selectedTextColor : normalTextColor);
            holder.mSubTitleTv.setTextColor(isSelected ? selectedTextColor : normalTextColor);
            // ======== item背景 ==========
            holder.itemView.setBackground(getItemBgDrawable(isSelected));
            // A new listener is attached on each bind and captures this position's model, so a
            // recycled holder always clicks the model it was last bound to.
            holder.itemView.setOnClickListener(new OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30504, new Class[]{View.class}).isSupported) {
                        return;
                    }
                    // Selection is stored before the rebind and the callback, so the listener
                    // receives the new model, and both the old and the new card are redrawn.
                    // Tapping the already selected card fires the callback and the click trace
                    // again.
                    mSelectedModel = model;
                    notifyDataSetChanged();
                    if (mOnItemSelectedListener != null) {
                        mOnItemSelectedListener.onItemSelected(mSelectedModel);
                    }
                    // Click traces carry the same startdate, enddate and name keys as exposure
                    // traces.
                    Map<String, Object> map = getBaseLogMap();
                    if (model.baseData != null) {
                        map.put("startdate", model.baseData.startDate);
                        map.put("enddate", model.baseData.endDate);
                        map.put("name", model.baseData.name);
                    }
                    UBTLogUtil.logTrace("c_platform_calendar_holiday_btn_click", map);
                }
            });
        }

        @Override
        public int getItemCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30501, new Class[0]);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return mDataList.size();
        }

        /**
         * 记录显示范围之内的日期区间
         *
         * @param startPosition 第一个可见位置
         * @param endPosition 最后一个可见位置
         */
        public void logShow(int startPosition, int endPosition) {
            if (PatchProxy.proxy(new Object[]{new Integer(startPosition), new Integer(endPosition)}, this, changeQuickRedirect, false, 30497, new Class[]{Integer.TYPE, Integer.TYPE}).isSupported) {
                return;
            }
            // Walks the whole list and passes on only indices inside the inclusive visible range.
            // For a range of 2 to 4 in a 10-item list, models 2, 3 and 4 reach logShowPosition,
            // which skips any that were already logged.
            for (int i = 0; i < mDataList.size(); ++i) {
                if (i >= startPosition && i <= endPosition) {
                    logShowPosition(mDataList.get(i));
                }
            }
        }

        /**
         * @param data 更新数据源
         */
        public void setData(List<CalendarDateSelectionDisplayModel> data) {
            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 30496, new Class[]{List.class}).isSupported) {
                return;
            }
            // A null argument keeps the old data, while an empty list clears it and leaves zero
            // cards.
            if (data != null) {
                mDataList.clear();
                mDataList.addAll(data);
            }
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {

            /**
             * Looked up once when the holder is created, so binding does not search the card's
             * view tree again.
             */
            private final TextView mTitleTv;
            private final TextView mSubTitleTv;
            private final TextView mTagTv;

            public ItemViewHolder(@NonNull View itemView) {
                super(itemView);
                mTitleTv = itemView.findViewById(R.id.calendar_date_range_selection_item_title);
                mSubTitleTv = itemView.findViewById(R.id.calendar_date_range_selection_item_subtitle);
                mTagTv = itemView.findViewById(R.id.calendar_date_range_selection_item_tag);
            }
        }
    }
}
