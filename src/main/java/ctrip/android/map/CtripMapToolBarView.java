package ctrip.android.map;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The map's tool bar: the action buttons (refresh, location) and a row of tool items
 * (navigate, other maps, search this area, directions, custom ones). From CRN, clicks are handed
 * to the RN listeners.
 */
public class CtripMapToolBarView extends LinearLayout {

    /**
     * type is each kind's string key. CUSTOM_TYPE has an empty title.
     */
    public enum ToolBarItemType {
        NAVIGATION("navigate", "导航"),
        OTHER_MAP("otherMap", "其他地图"),
        SEARCH_AREA("search", "搜索此区域"),
        INQUIRE_CARD("direction", "路线"),
        CUSTOM_TYPE("custom", "");

        public final String type;
        public final String title;

        ToolBarItemType(String type, String title) {
            this.type = type;
            this.title = title;
        }
    }

    /**
     * One tool item. mTitle is the text shown, and the whole object is handed back to the RN
     * listener on tap.
     */
    public static class ToolBarItemParams {
        public String mTitle;
        public ToolBarItemType mItemType;
        public int mItemId;
    }

    /**
     * Given "refresh" or "location" when an action button is tapped from CRN.
     */
    public interface OnActionItemClickListener {
        void onActionItemClick(CtripMapToolBarView mapToolBarView, String type);
    }

    public interface OnToolbarSelectListenerForCRN {
        void toolBarItemSelect(CtripMapToolBarView mapToolBarView, ToolBarItemParams toolBarItemParams);
    }

    private final LinearLayout mActionLayout;
    private final LinearLayout mToolLayout;
    private final TextView mRefreshView;
    private final TextView mLocationView;
    private boolean mFromCRN;
    private OnActionItemClickListener mActionItemClickListener;
    private OnToolbarSelectListenerForCRN mToolBarSelectListenerForCRN;
    private View.OnClickListener mRefreshClickListener;
    /**
     * Null until setLocationButton; until then the location button only informs the RN listener.
     */
    private CMapLocation mMapLocation;

    public CtripMapToolBarView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        mActionLayout = new LinearLayout(context);
        mActionLayout.setOrientation(VERTICAL);
        mActionLayout.setGravity(Gravity.END);
        mRefreshView = addActionButton("刷新", "refresh");
        mRefreshView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both listeners may run: the local one first, then the RN one when from CRN.
                if (mRefreshClickListener != null) {
                    mRefreshClickListener.onClick(v);
                }
                if (mFromCRN && mActionItemClickListener != null) {
                    mActionItemClickListener.onActionItemClick(CtripMapToolBarView.this, "refresh");
                }
            }
        });
        mLocationView = addActionButton("定位", "location");
        mLocationView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMapLocation != null) {
                    mMapLocation.performMyLocation();
                }
                if (mFromCRN && mActionItemClickListener != null) {
                    mActionItemClickListener.onActionItemClick(CtripMapToolBarView.this, "location");
                }
            }
        });
        addView(mActionLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mToolLayout = new LinearLayout(context);
        mToolLayout.setOrientation(HORIZONTAL);
        mToolLayout.setBackgroundColor(Color.WHITE);
        // Hidden until setToolBarDateList gets a non-empty list.
        mToolLayout.setVisibility(GONE);
        addView(mToolLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private TextView addActionButton(String text, String type) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTag(type);
        button.setGravity(Gravity.CENTER);
        button.setBackgroundColor(Color.WHITE);
        int padding = dp(8);
        button.setPadding(padding, padding, padding, padding);
        // Action buttons start hidden; setRefreshVisibility and setLocationVisibility show them.
        button.setVisibility(GONE);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // END gravity on both the layout and the params keeps the buttons in a column on the
        // trailing edge.
        params.gravity = Gravity.END;
        params.setMargins(0, 0, padding, padding);
        mActionLayout.addView(button, params);
        return button;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setFromCRN(boolean fromCRN) {
        mFromCRN = fromCRN;
    }

    public void setActionItemClickListener(OnActionItemClickListener listener) {
        mActionItemClickListener = listener;
    }

    public void setToolBarSelectListenerForCRN(OnToolbarSelectListenerForCRN listener) {
        mToolBarSelectListenerForCRN = listener;
    }

    public void setRefreshVisibility(boolean visible) {
        mRefreshView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setLocationVisibility(boolean visible) {
        mLocationView.setVisibility(visible ? VISIBLE : GONE);
    }

    /** The location the location button moves the map to. */
    public void setLocationButton(CMapLocation mapLocation) {
        mMapLocation = mapLocation;
    }

    public void setRefreshButton(View.OnClickListener listener) {
        mRefreshClickListener = listener;
    }

    /** The tool items in order; null or empty hides the row. */
    public void setToolBarDateList(List<ToolBarItemParams> paramsList) {
        // Old items go first, so each call replaces the row rather than adding to it.
        mToolLayout.removeAllViews();
        if (paramsList == null || paramsList.isEmpty()) {
            mToolLayout.setVisibility(GONE);
            return;
        }
        // null entries are skipped. A list holding only nulls still shows the row, empty.
        for (final ToolBarItemParams params : paramsList) {
            if (params == null) {
                continue;
            }
            TextView item = new TextView(getContext());
            item.setText(params.mTitle);
            item.setGravity(Gravity.CENTER);
            int padding = dp(10);
            item.setPadding(0, padding, 0, padding);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tool items act only from CRN with a listener; otherwise a tap does nothing.
                    if (mFromCRN && mToolBarSelectListenerForCRN != null) {
                        mToolBarSelectListenerForCRN.toolBarItemSelect(CtripMapToolBarView.this, params);
                    }
                }
            });
            // Width 0 and weight 1 split the row equally among the items.
            mToolLayout.addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        mToolLayout.setVisibility(VISIBLE);
    }
}
