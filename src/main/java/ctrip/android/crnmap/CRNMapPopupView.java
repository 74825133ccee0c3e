/*
 * Wraps a SlidingUpPanelLayout card inflated from crn_map_popupview_layout for use over a map.
 * Construction looks up the child views, sets the anchor from CTMapSlidingPanelConfig, starts the
 * panel collapsed and registers this view as the panel's slide listener. Slide and state callbacks
 * are passed on to mPanelSlideListeners, and state changes also become position numbers for
 * OnSlidingPanelArrowClickedListener. The collapsed height is setPanelHeight's value plus a 56dp
 * head when the head is visible, and that sum is the lower bound setExpandedHeight checks. Touches
 * well above the card are declined so they reach views beneath.
 */
package ctrip.android.crnmap;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ctrip.android.basebusiness.utils.ResoucesUtils;
import ctrip.android.minotro.crn.R;
import ctrip.android.map.slidingPanel.SlidingUpPanelLayout;
import ctrip.android.map.util.CTMapSlidingPanelConfig;
import ctrip.foundation.util.LogUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CRNMapPopupView extends FrameLayout implements SlidingUpPanelLayout.PanelSlideListener{

    private LinearLayout mMapCardContentView;   //地图组件Card整个view
    private LinearLayout mMapCardContentContainer;   //卡片显示内容
    private View mMapCardHeadView;    // 卡片topArrowView
    private View mMapCardArrowView;   // 卡片arrow
    private SlidingUpPanelLayout mSlidingPanelView;//卡片View

    private FrameLayout mMapCardContentView1,mMapCardContentView2;


    private static final float DEFAULT_ANCHOR_POINT = 0.5f;//中位高度位置
    private static final float NO_ANCHOR_POINT = 1f;//无中位高度位置

    private static final int DEFAULT_TOP_SPACING_HEIGHT = 0;//顶部多余高度

    private static final int DEFAULT_HEAD_VIEW_HEIGHT = ResoucesUtils.getPixelFromDip(56); //顶部headView规定高度

    /**
     * CopyOnWriteArrayList lets listeners be added while a callback loop walks a snapshot; the
     * synchronized blocks lock on top of that.
     */
    private List<SlidingUpPanelLayout.PanelSlideListener> mPanelSlideListeners = new CopyOnWriteArrayList<>(); //监听slidePanel高度变化的Listener
    private OnSlidingPanelArrowClickedListener mSlidingPanelArrowClickedListener;

    private int mCollapsedHeight; //折叠高度
    /**
     * Read by setExpandedHeight, where 0 turns off the anchor-height bound.
     */
    private int mAnchoredHeight;//中间位置高度
    private float mExpandedHeight; //展示高度
    /**
     * Last positive height passed to setPanelHeight, without the head height; 0 until then.
     */
    private int mLastPanelHeight;
    private FrameLayout fillContentView;
    private RelativeLayout mapHeightChangeView;

    public CRNMapPopupView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public CRNMapPopupView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * The listener is set after this(context) has built the panel, so callbacks fired during
     * construction find it null and are skipped.
     */
    public CRNMapPopupView(@NonNull Context context,OnSlidingPanelArrowClickedListener listener) {
        this(context);

        this.mSlidingPanelArrowClickedListener = listener;
    }

    /**
     * Every lookup happens before initSlidingPanelView, which needs mSlidingPanelView; a missing
     * id leaves a field null and the null checks skip that work.
     */
    private void initViews() {
        View view = View.inflate(getContext(), R.layout.crn_map_popupview_layout, this);
        mSlidingPanelView = view.findViewById(R.id.mapSlidingPanel);
        mapHeightChangeView = view.findViewById(R.id.mapHeightChangeView);
        mMapCardHeadView = view.findViewById(R.id.mapDragContentView);
        mMapCardArrowView = view.findViewById(R.id.mapCardArrowView);
        mMapCardContentView= view.findViewById(R.id.mapCustomContent);
        // Same id as mMapCardContentView, so setPanelContentView and addToPanelContentView work on
        // one container.
        mMapCardContentContainer = view.findViewById(R.id.mapCustomContent);
        fillContentView = view.findViewById(R.id.fillContentView);
        initSlidingPanelView();
    }

    private void initSlidingPanelView() {
        if(mSlidingPanelView != null) {
            setupAnchorPoint();
            setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            setPanelHeight(0);
            // Removing first keeps this view registered only once if setup runs again.
            mSlidingPanelView.removePanelSlideListener(this);
            mSlidingPanelView.addPanelSlideListener(this);
        }
    }

    /**
     * Example: ignoreAnchored gives 1, no middle stop; a configured 0.7 is used; 0 or 1.2 fall
     * back to 0.5, as does a missing config.
     */
    private void setupAnchorPoint() {
        CTMapSlidingPanelConfig.HeightConfig heightConfig = CTMapSlidingPanelConfig.getBaiduMapHeightConfig();
        if(heightConfig != null) {
            if(heightConfig.ignoreAnchored()) {
                setPanelAnchorPoint(NO_ANCHOR_POINT);
            } else {
                if(heightConfig.getAnchoredPoint() > 0 && heightConfig.getAnchoredPoint() < 1) {
                    setPanelAnchorPoint(heightConfig.getAnchoredPoint());
                } else {
                    setPanelAnchorPoint(DEFAULT_ANCHOR_POINT);
                }

            }
        } else {
            setPanelAnchorPoint(DEFAULT_ANCHOR_POINT);
        }
    }

    public void setExpandedHeight() {
        float newExpandedHeight = 0;
        CTMapSlidingPanelConfig.HeightConfig heightConfig = CTMapSlidingPanelConfig.getBaiduMapHeightConfig();
        if(heightConfig != null) {
            newExpandedHeight = heightConfig.getExpandedHeight();
        } else {
            newExpandedHeight = getDefaultPanelContentHeight();
        }

        // Lower bound is mLastPanelHeight plus the head height; e.g. 300px plus a 168px head gives
        // 468, so a config of 400 is ignored and the old height stays.
        if(newExpandedHeight >= getInitialPanelContentHeight()) {
            //如果不是NO_ANCHOR_POINT位置，则需规定展开高度必须大于锚点高度
            if(mAnchoredHeight == 0 || (newExpandedHeight) >= mAnchoredHeight) {
                mExpandedHeight = newExpandedHeight;
                float pX = mExpandedHeight - 0;
                ViewGroup.LayoutParams layoutParams = mapHeightChangeView.getLayoutParams();
                // The int cast drops fractions, e.g. 812.9 becomes 812.
                layoutParams.height = (int) (pX);
                mapHeightChangeView.setLayoutParams(layoutParams);
                mapHeightChangeView.requestLayout();
            }
        }
    }

    /**
     * MATCH_PARENT (-1) and 1 are returned unchanged; other heights get
     * DEFAULT_TOP_SPACING_HEIGHT, which is 0, added.
     */
    private int getDefaultPanelContentHeight() {
        ViewGroup.LayoutParams layoutParams = mapHeightChangeView.getLayoutParams();
        if(layoutParams.height == SlidingUpPanelLayout.LayoutParams.MATCH_PARENT || layoutParams.height == 1) {
            return layoutParams.height;
        } else {
            return layoutParams.height + DEFAULT_TOP_SPACING_HEIGHT;
        }
    }

    // 列表初始化高度
    private int getInitialPanelContentHeight() {
        int headViewH = 0;
        if(mMapCardHeadView != null && mMapCardHeadView.getVisibility() == VISIBLE) {
            headViewH = DEFAULT_HEAD_VIEW_HEIGHT;
        }
        return mLastPanelHeight + headViewH;
    }

    // 设置自定义内容
    public void setPanelContentView(@NonNull View view) {
        if(mMapCardContentContainer != null) {
            // Earlier children are removed, so only the newest view remains, filling the
            // container.
            mMapCardContentContainer.removeAllViews();
            mMapCardContentContainer.addView(view,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    // 添加panel内容
    public void addToPanelContentView(@NonNull View view, int index) {
        if(mMapCardContentView != null) {
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; the child goes after
            // existing ones.
            mMapCardContentView.addView(view,-1,-2);
        }
    }

    // 设置锚点位置
    public void setPanelAnchorPoint(float anchorPoint) {
        // Accepts 0 to 1 inclusive; a value like 1.5 is dropped silently.
        if(mSlidingPanelView != null && anchorPoint >= 0 && anchorPoint <= 1) {
            mSlidingPanelView.setAnchorPoint(anchorPoint);
        }
    }

    public void setPanelState(SlidingUpPanelLayout.PanelState state) {
        if(mSlidingPanelView != null && state != null) {
            mSlidingPanelView.setPanelState(state);
        }
    }

    /**
     * 设置二级滚动视图
     * @param view
     */
    public void setPanelScrollableView(@NonNull View view) {
        if(mSlidingPanelView != null) {
            mSlidingPanelView.setScrollableView(view);
        }
    }

    public void setPanelHeight(int panelHeight) {

        // Zero or negative heights are ignored and mLastPanelHeight keeps its old value. Example:
        // 300 with the head visible on a density-3 screen sets 300 + 168 = 468.
        if(mSlidingPanelView != null && panelHeight > 0) {
            mLastPanelHeight = panelHeight;
            int headViewH = 0;
            if(mMapCardHeadView != null && mMapCardHeadView.getVisibility() == VISIBLE) {
                headViewH = DEFAULT_HEAD_VIEW_HEIGHT;
            }
            mSlidingPanelView.setPanelHeight(headViewH + panelHeight);
        }
    }

    public interface OnSlidingPanelArrowClickedListener {
        void onTopButtonClickAtPosition();
        void onDidScrollToPosition(int position);
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        // Offsets outside 0..1 are not passed on.
        if(slideOffset < 0 || slideOffset > 1) {
            return;
        }
        synchronized (mPanelSlideListeners) {
            for(SlidingUpPanelLayout.PanelSlideListener listener : mPanelSlideListeners) {
                if(listener != null) {
                    listener.onPanelSlide(panel,slideOffset);
                }
            }
        }
    }

    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {

        LogUtil.d("onPanelStateChanged", "previousState=" + previousState + "  newState=" + newState);

       synchronized (mPanelSlideListeners) {
            for(SlidingUpPanelLayout.PanelSlideListener listener : mPanelSlideListeners) {
                if(listener != null) {
                    listener.onPanelStateChanged(panel,previousState,newState);
                }

            }
        }
        // Reaching ANCHORED fires this and also onDidScrollToPosition(1) below.
        if(newState == SlidingUpPanelLayout.PanelState.ANCHORED && mSlidingPanelArrowClickedListener != null) {
            mSlidingPanelArrowClickedListener.onTopButtonClickAtPosition();
        }
        if(mSlidingPanelArrowClickedListener != null && newState != null) {
            // Numbers run against the state order: COLLAPSED 2, ANCHORED 1, EXPANDED 0; any other
            // state sends nothing.
            switch (newState) {
                case COLLAPSED:
                    mSlidingPanelArrowClickedListener.onDidScrollToPosition(2);
                    break;
                case ANCHORED:
                    mSlidingPanelArrowClickedListener.onDidScrollToPosition(1);
                    break;
                case EXPANDED:
                    mSlidingPanelArrowClickedListener.onDidScrollToPosition(0);
                    break;
            }

        }


    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
       LogUtil.e( "SlidingPanelView onTouch event.getY() : " + event.getY());
        LogUtil.e( "SlidingPanelView onTouch mapHeightChangeView.getTop() : " + mapHeightChangeView.getTop());


        // Returning false declines the gesture, so touches more than 24dp above
        // mapHeightChangeView reach other views; with its top at 900px and 24dp = 72px, y 820 is
        // declined and y 830 is handled.
        if(event.getY() < mapHeightChangeView.getTop() - ResoucesUtils.getPixelFromDip(24)){
            return false;
        }

        return super.dispatchTouchEvent(event);
    }
}
