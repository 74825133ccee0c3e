/*
 * Shows a single-choice list of strings in a ListView inflated from ca_filter_list. The chosen row
 * shows selected_image and primary-coloured text. init stores the selected position and builds the
 * inner adapter, which reads this view's selectedPosition, itemViewPadding and isCenterModel
 * fields directly. A tap updates the selection, refreshes the rows and reports the position to
 * OnCheckedChangeListener: 100 ms later when the selection changed, or immediately when the
 * selected row is tapped again.
 */
package com.minotro.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 列表筛选
 */
public class EbkFilterListView extends FrameLayout implements AdapterView.OnItemClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /*列表*/
    private ListView listView;
    /**
     * This stays null until init runs, and onItemClick uses it without a check when the selection
     * changes, so init must come before such a tap.
     */
    private MyListAdapter adapter;
    /*选择的位置*/
    private int selectedPosition;
    /*是否是居中模式*/
    private boolean isCenterModel;
    /**
     * Applied as left and right padding each time a row is built, so a new value shows on rows
     * built after the change.
     */
    private int itemViewPadding;

    public EbkFilterListView(@NonNull Context context) {
        super(context);

        AppMethodBeat.i(7124);
        LayoutInflater.from(context).inflate(R.layout.ca_filter_list, this);
        listView = findViewById(R.id.filter_list_view);
        listView.setOnItemClickListener(this);
        AppMethodBeat.o(7124);
    }

    public EbkFilterListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Unlike the one-argument constructor, this path has no AppMethodBeat bracket. Both
        // inflate the same layout into this view and wire the click listener.
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ca_filter_list, this);
        listView = findViewById(R.id.filter_list_view);
        listView.setOnItemClickListener(this);
    }

    /**
     * 页面初始化
     */
    public void init(String[] nameArray, int position) {
        if (PatchProxy.proxy(new Object[]{nameArray, position}, this, changeQuickRedirect, false, 12196, new Class[]{String[].class, int.class}).isSupported) {
            return;
        }

        AppMethodBeat.i(7144);
        // A position outside the array leaves every row unmarked, because no row index will equal
        // it.
        selectedPosition = position;
        // The adapter picks its row layout from isCenterModel once, here, so setCenterModel must
        // be called before init to take effect.
        adapter = new MyListAdapter(getContext(), nameArray);
        if (listView != null) {
            listView.setAdapter(adapter);
        }
        AppMethodBeat.o(7144);
    }

    @Override
    public void onFinishInflate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12195, new Class[0]).isSupported) {
            return;
        }

        AppMethodBeat.i(7134);
        // Runs after XML inflation. The list is looked up and its listener is set again, and an
        // adapter built by an earlier init is attached only if the list has none yet.
        super.onFinishInflate();
        listView = (ListView) findViewById(R.id.filter_list_view);
        listView.setOnItemClickListener(this);
        if (adapter != null && listView.getAdapter() == null) {
            listView.setAdapter(adapter);
        }

        AppMethodBeat.o(7134);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 12197, new Class[]{AdapterView.class, View.class, int.class, long.class}).isSupported) {
            return;
        }

        AppMethodBeat.i(7178);
        boolean changed = false;
        // Tapping the row that is already selected leaves the list untouched and skips
        // notifyDataSetChanged.
        if (this.selectedPosition != position) {
            this.selectedPosition = position;
            adapter.notifyDataSetChanged();
            changed = true;
        }
        if (mOnCheckedChangeListener != null) {
            // Example: with selection 0, a tap on row 2 sets selectedPosition to 2, redraws the
            // rows and posts onCheckedChanged(2) to run 100 ms later. Tapping row 2 again calls
            // onCheckedChanged(2) at once.
            if (changed) {  // 选中项变化时延迟回调
                postDelayed(() -> {
                    if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 12198, new Class[]{int.class}).isSupported) {
                        return;
                    }
                    mOnCheckedChangeListener.onCheckedChanged(position);
                }, 100);
            } else {
                mOnCheckedChangeListener.onCheckedChanged(position);
            }
        }
        AppMethodBeat.o(7178);
    }

    public ListView getListView() {
        return listView;
    }

    /**
     * Only adapters created after this call, that is by a later init, use the new value.
     */
    public void setCenterModel(boolean centerModel) {
        isCenterModel = centerModel;
    }

    public void setListItemViewPadding(int itemViewPadding) {
        this.itemViewPadding = itemViewPadding;
    }

    /*回调*/
    private OnCheckedChangeListener mOnCheckedChangeListener;

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    public interface OnCheckedChangeListener {

        void onCheckedChanged(int position);

    }

    /**
     * 列表适配器
     */
    public class MyListAdapter extends ArrayAdapter<String> {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * As a non-static inner class, this constructor reads the outer isCenterModel to choose
         * filter_item_2 or filter_item. ArrayAdapter places each array string in filter_item_text.
         */
        public MyListAdapter(Context context, String[] array) {
            // 传入的数组将展示在ListItem的TextView中
            super(context, isCenterModel ? R.layout.filter_item_2 : R.layout.filter_item, R.id.filter_item_text, array);
            AppMethodBeat.i(7121);
            AppMethodBeat.o(7121);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 12199, new Class[]{int.class, View.class, ViewGroup.class});
            if (result.isSupported) {
                return (View) result.result;
            }

            AppMethodBeat.i(7130);
            // ArrayAdapter inflates or reuses the row and sets its text. The padding and selection
            // styling below are applied on every call because a reused row still carries the state
            // of the row it last showed.
            View view = super.getView(position, convertView, parent);
            if (view == null) {
                AppMethodBeat.o(7130);
                return view;
            }
            view.setPadding(itemViewPadding, 0, itemViewPadding, 0);
            TextView textView = view.findViewById(R.id.filter_item_text);
            ImageView imageView = view.findViewById(R.id.selected_image);
            if (selectedPosition == position) {
                imageView.setVisibility(View.VISIBLE);
                textView.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                // INVISIBLE, not GONE, keeps the image's space, so the text stays in the same
                // place on selected and unselected rows.
                imageView.setVisibility(View.INVISIBLE);
                textView.setTextColor(getResources().getColor(com.ctrip.ebk.ui.R.color.textColorPrimary));
            }
            AppMethodBeat.o(7130);
            return view;
        }
    }

}
