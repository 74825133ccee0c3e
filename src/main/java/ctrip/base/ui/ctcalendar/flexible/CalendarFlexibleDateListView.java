/*
 * Shows a horizontal row of flexible-date choices, led by a built-in fixed-date entry, and tracks
 * which one is selected. setFlexibleDateModels puts the config's models behind that entry and
 * normalises their status so that exactly one item is selected. It then hands the list to the
 * adapter and logs an exposure trace once per view instance. On a click the adapter logs the
 * click, ignores disabled items, makes the clicked model the sole selected one and tells the
 * listener. getCurrentSelectedModel reads the selection back, and the listener also supplies base
 * fields that are merged into every trace map.
 */
package ctrip.base.ui.ctcalendar.flexible;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.calendar.R;
import ctrip.base.ui.ctcalendar.flexible.model.CalendarFlexibleDateModel;
import ctrip.base.ui.ctcalendar.flexible.model.CalendarFlexibleSearchConfig;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.UBTLogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarFlexibleDateListView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Sits at index 0 of every list given to the adapter and is the fallback of
     * getCurrentSelectedModel. It is reused across calls to setFlexibleDateModels, so its status
     * is reset there each time.
     */
    private final CalendarFlexibleDateModel fixedModel = new CalendarFlexibleDateModel();


    private CustomListAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private RecyclerView mRecyclerView;
    private CalendarFlexibleDateListViewEventListener mEventListener;
    /**
     * Set by the first logShow call, so exposure is traced only once per view even if
     * setFlexibleDateModels runs again.
     */
    private boolean mHasLogShow;

    public CalendarFlexibleDateListView(@NonNull Context context) {
        this(context, null);
    }

    public CalendarFlexibleDateListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarFlexibleDateListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fixedModel.setDisplay("固定日期");
        init();
    }


    /**
     * Returns a new mutable map on each call, seeded with the listener's base fields when there
     * are any. Callers can then add their own keys without touching the listener's map.
     */
    private Map<String, Object> getBaseLogMap() {
        // If a patch handles this method, its result is returned and the body below is skipped;
        // the same guard opens most methods here.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30519, new Class[0]);
        if (result.isSupported) {
            return (Map) result.result;
        }
        Map<String, Object> map = new HashMap<String, Object>();
        if (mEventListener != null && mEventListener.getBaseLogMap() != null) {
            map.putAll(mEventListener.getBaseLogMap());
        }
        return map;
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30516, new Class[0]).isSupported) {
            return;
        }

        // With attachToRoot true the layout is added under this FrameLayout and the call returns
        // this view itself, so the RecyclerView is found among its descendants.
        final View childView = LayoutInflater.from(getContext()).inflate(R.layout.common_calendar_flexible_date_list_view, this, true);
        mRecyclerView = childView.findViewById(R.id.calendar_flexible_date_list_lv);

        mAdapter = new CustomListAdapter();
        mRecyclerView.setAdapter(mAdapter);

        mLinearLayoutManager = new LinearLayoutManager(getContext());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // The decoration supplies the edge margins and the gaps between the horizontal items.
        mRecyclerView.addItemDecoration(new CustomSpaceItemDecoration());
    }


    /**
     * Returns the first item with status 1 in the adapter list, or the fixed entry when none is
     * marked, for example before any models are set.
     */
    public CalendarFlexibleDateModel getCurrentSelectedModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30518, new Class[0]);
        if (result.isSupported) {
            return (CalendarFlexibleDateModel) result.result;
        }
        final CalendarFlexibleDateModel model = mAdapter.getSelectedModel();
        if (model == null) {
            return fixedModel;
        }
        return model;
    }

    /**
     * Builds comma-joined strings without a trailing comma; three items give an indexList of 0,1,2
     * and a displayList of their three labels joined the same way.
     */
    private void logShow(List<CalendarFlexibleDateModel> dateModelList, final int selectedIndex) {
        if (PatchProxy.proxy(new Object[]{dateModelList, new Integer(selectedIndex)}, this, changeQuickRedirect, false, 30520, new Class[]{List.class, Integer.TYPE}).isSupported) {
            return;
        }
        if (mHasLogShow) {
            return;
        }
        mHasLogShow = true;
        String displays = "";
        String indexList = "";
        final int endIndex = dateModelList.size() - 1;
        for (int i = 0; i < dateModelList.size(); i++) {
            CalendarFlexibleDateModel item = dateModelList.get(i);
            boolean isEnd = i == endIndex;

            final String displayItem = item.getDisplay();
            indexList += i + (isEnd ? "" : ",");
            displays += displayItem + (isEnd ? "" : ",");
        }

        final Map<String, Object> map = getBaseLogMap();
        map.put("indexList", indexList);
        map.put("displayList", displays);
        // The -1 that means no config model was preselected is reported as 0.
        map.put("selectedIndex", Math.max(selectedIndex, 0));
        UBTLogUtil.logTrace("o_platform_calendar_flexible_btn_exposure", map);
    }

    /**
     * Does nothing on a null config or a null model list, so whatever list was shown before stays
     * on screen.
     */
    public void setFlexibleDateModels(CalendarFlexibleSearchConfig config) {
        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 30517, new Class[]{CalendarFlexibleSearchConfig.class}).isSupported) {
            return;
        }
        if (config == null) {
            return;
        }
        final List<CalendarFlexibleDateModel> models = config.getFlexibleDateModels();

        if (models == null)
            return;

        // status 1 marks the selected item; only the first selected one is kept
        int defaultSelectedIndex = -1;
        // For statuses 0,1,1 the loop records index 1 and resets the third item to 0, so at most
        // one config model keeps status 1.
        for (int i = 0; i < models.size(); i++) {
            CalendarFlexibleDateModel item = models.get(i);
            if (defaultSelectedIndex >= 0) {
                item.setStatus(0);
            } else if (item.getStatus() == 1) {
                defaultSelectedIndex = i;
            }
        }

        final List<CalendarFlexibleDateModel> list = new ArrayList<>();
        // The fixed entry is selected only when no config model is, so exactly one item in the new
        // list has status 1.
        fixedModel.setStatus(defaultSelectedIndex >= 0 ? 0 : 1);
        list.add(fixedModel);
        list.addAll(models);
        // setDateList copies the items into the adapter's own list, and a full refresh follows
        // because the whole contents change.
        mAdapter.setDateList(list);
        mAdapter.notifyDataSetChanged();
        // Receives the list with the fixed entry first, but the index counted within the config
        // models.
        logShow(list, defaultSelectedIndex);
    }

    public void setCalendarFlexibleDateListViewEventListener(CalendarFlexibleDateListViewEventListener listener) {
        this.mEventListener = listener;
    }

    /**
     * An inner class, so click handling can reach getBaseLogMap and mEventListener of the
     * enclosing view.
     */
    public class CustomListAdapter extends RecyclerView.Adapter<CustomViewHolder> {
        public static ChangeQuickRedirect changeQuickRedirect;

        private final List<CalendarFlexibleDateModel> dateList = new ArrayList<>();

        private CustomListAdapter() {
        }


        /**
         * Linear scan; the normalisation in setFlexibleDateModels and setSelectModel leaves at
         * most one match.
         */
        public CalendarFlexibleDateModel getSelectedModel() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30522, new Class[0]);
            if (result.isSupported) {
                return (CalendarFlexibleDateModel) result.result;
            }
            for (CalendarFlexibleDateModel item : dateList) {
                if (item.getStatus() == 1) {
                    return item;
                }
            }
            return null;
        }

        public void setDateList(List<CalendarFlexibleDateModel> list) {
            if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 30521, new Class[]{List.class}).isSupported) {
                return;
            }
            dateList.clear();
            dateList.addAll(list);
        }

        @NonNull
        @Override
        public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 30523, new Class[]{ViewGroup.class, Integer.TYPE});
            if (result.isSupported) {
                return (CustomViewHolder) result.result;
            }
            // Each holder wraps a new item view built in code rather than inflated from a layout.
            return new CustomViewHolder(new CalendarFlexibleDateItemView(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(@NonNull CustomViewHolder holder, final int position) {
            if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 30524, new Class[]{CustomViewHolder.class, Integer.TYPE}).isSupported) {
                return;
            }
            final CalendarFlexibleDateModel itemModel = dateList.get(position);
            holder.dateItemView.setData(itemModel);

            // The listener is replaced on each bind and captures this bind's model and position.
            // These stay current because every selection change calls notifyDataSetChanged, which
            // rebinds all items.
            holder.dateItemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 30529, new Class[]{View.class}).isSupported) {
                        return;
                    }
                    // The click is logged before the disable check, so taps on disabled items are
                    // traced too, with disable set to 1.
                    final Map<String, Object> map = getBaseLogMap();
                    map.put("display", itemModel.getDisplay());
                    map.put("index", position);
                    map.put("disable", itemModel.isDisable() ? 1 : 0);
                    UBTLogUtil.logTrace("c_platform_calendar_flexible_btn_click", map);

                    if (itemModel.isDisable()) {
                        return;
                    }

                    // Tapping the item that is already selected only logs, so the listener hears
                    // only of real changes.
                    if (itemModel.getStatus() == 0) {
                        setSelectModel(itemModel);
                        notifyDataSetChanged();
                        if (mEventListener != null) {
                            mEventListener.onFlexibleDateSelect(itemModel);
                        }
                    }
                }
            });
        }

        /**
         * Compares by reference, so every item other than the given one, the fixed entry included,
         * is set to 0.
         */
        private void setSelectModel(CalendarFlexibleDateModel selectedModel) {
            if (PatchProxy.proxy(new Object[]{selectedModel}, this, changeQuickRedirect, false, 30525, new Class[]{CalendarFlexibleDateModel.class}).isSupported) {
                return;
            }
            for (CalendarFlexibleDateModel item : dateList) {
                item.setStatus(item == selectedModel ? 1 : 0);
            }
        }

        @Override
        public int getItemCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30526, new Class[0]);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return dateList.size();
        }
    }

    /**
     * Keeps the item view typed so that binding can call setData without a cast.
     */
    public static class CustomViewHolder extends RecyclerView.ViewHolder {
        private CalendarFlexibleDateItemView dateItemView;

        public CustomViewHolder(@NonNull CalendarFlexibleDateItemView itemView) {
            super(itemView);
            dateItemView = itemView;
        }
    }

    /**
     * Gives the first item 16dp on its left and later items 8dp on their left; the last item gets
     * 8dp on its left and 16dp on its right.
     */
    public static class CustomSpaceItemDecoration extends RecyclerView.ItemDecoration {
        public static ChangeQuickRedirect changeQuickRedirect;

        private CustomSpaceItemDecoration() {
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 30530, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}).isSupported) {
                return;
            }
            super.getItemOffsets(outRect, view, parent, state);

            int position = parent.getChildAdapterPosition(view);

            // The last-item check runs first, so a list of one item gets 8dp left and 16dp right
            // rather than the 16dp left of the first-item branch.
            if (position == parent.getAdapter().getItemCount() - 1) {
                outRect.right = DeviceUtil.getPixelFromDip(16.0F);
                outRect.left = DeviceUtil.getPixelFromDip(8.0F);
            } else if (position == 0) {
                outRect.left = DeviceUtil.getPixelFromDip(16.0F);
            } else {
                outRect.left = DeviceUtil.getPixelFromDip(8.0F);
            }
        }
    }
}
