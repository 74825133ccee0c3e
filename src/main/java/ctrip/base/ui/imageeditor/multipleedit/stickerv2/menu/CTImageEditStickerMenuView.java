package ctrip.base.ui.imageeditor.multipleedit.stickerv2.menu;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import ctrip.business.pic.edit.imagesedit.guide.StickerNewFlagUtil;
import ctrip.business.pic.edit.stickerv2.model.StickerGroupModel;
import ctrip.business.pic.edit.stickerv2.model.StickerModel;
import ctrip.foundation.util.DeviceUtil;

/**
 * Content of the sticker menu dialog: a panel at the bottom with one tab per sticker group (a red dot on
 * groups with new stickers) and a pager of the groups' sticker grids. Scrolling a grid down grows the
 * panel; a tap on the blank area above it or on the close button closes the menu.
 */
public class CTImageEditStickerMenuView extends FrameLayout implements CTImageEditStickerListItemView.OnScrolledChangedListener {
    private static final float DEFAULT_HEIGHT_RATIO = 0.5f;
    private static final float EXPANDED_HEIGHT_RATIO = 0.8f;
    private static final String RED_DOT = " \u25CF";

    private final LinearLayout mPanel;
    private final LinearLayout mTabContainer;
    private final ViewPager mViewPager;
    private final List<TextView> mTabViews = new ArrayList<>();
    private StickerModel mStickerModel;
    private StickerPageViewAdapter mAdapter;
    private MenuViewEvent mMenuViewEvent;
    private ValueAnimator mHeightAnimator;
    private boolean mExpanded;

    public interface MenuViewEvent {
        void onCloseClick();
    }

    public CTImageEditStickerMenuView(@NonNull Context context) {
        super(context);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMenuViewEvent != null) {
                    mMenuViewEvent.onCloseClick();
                }
            }
        });

        mPanel = new LinearLayout(context);
        mPanel.setOrientation(LinearLayout.VERTICAL);
        mPanel.setBackgroundColor(Color.parseColor("#E6111111"));
        mPanel.setClickable(true);
        LayoutParams panelParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getHeightByRatio(DEFAULT_HEIGHT_RATIO));
        panelParams.gravity = Gravity.BOTTOM;
        addView(mPanel, panelParams);

        LinearLayout topBar = new LinearLayout(context);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        mPanel.addView(topBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.getPixelFromDip(48)));

        HorizontalScrollView tabScrollView = new HorizontalScrollView(context);
        tabScrollView.setHorizontalScrollBarEnabled(false);
        mTabContainer = new LinearLayout(context);
        mTabContainer.setOrientation(LinearLayout.HORIZONTAL);
        mTabContainer.setGravity(Gravity.CENTER_VERTICAL);
        tabScrollView.addView(mTabContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        topBar.addView(tabScrollView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

        TextView closeView = new TextView(context);
        closeView.setText("\u2715");
        closeView.setTextColor(Color.WHITE);
        closeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        closeView.setGravity(Gravity.CENTER);
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMenuViewEvent != null) {
                    mMenuViewEvent.onCloseClick();
                }
            }
        });
        topBar.addView(closeView, new LinearLayout.LayoutParams(DeviceUtil.getPixelFromDip(48), ViewGroup.LayoutParams.MATCH_PARENT));

        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
                if (mAdapter != null) {
                    mAdapter.onSelectedPosition(position);
                }
            }
        });
        mPanel.addView(mViewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    }

    private int getHeightByRatio(float ratio) {
        return (int) (getResources().getDisplayMetrics().heightPixels * ratio);
    }

    public void setMenuViewEvent(MenuViewEvent menuViewEvent) {
        mMenuViewEvent = menuViewEvent;
    }

    public void setData(StickerModel model, StickerListAdapter.OnItemClickListener onItemClickListener) {
        mStickerModel = model;
        mTabContainer.removeAllViews();
        mTabViews.clear();
        List<StickerGroupModel> tabs = model != null && model.getTabs() != null ? model.getTabs() : new ArrayList<StickerGroupModel>();
        for (int i = 0; i < tabs.size(); i++) {
            final int position = i;
            TextView tabView = new TextView(getContext());
            tabView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            tabView.setGravity(Gravity.CENTER);
            tabView.setPadding(DeviceUtil.getPixelFromDip(16), 0, DeviceUtil.getPixelFromDip(8), 0);
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position, false);
                }
            });
            mTabContainer.addView(tabView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mTabViews.add(tabView);
        }
        mAdapter = new StickerPageViewAdapter(tabs, onItemClickListener, this);
        mViewPager.setAdapter(mAdapter);
        selectTab(0);
    }

    private void selectTab(int position) {
        if (mStickerModel == null || mStickerModel.getTabs() == null) {
            return;
        }
        for (int i = 0; i < mTabViews.size(); i++) {
            StickerGroupModel group = mStickerModel.getTabs().get(i);
            TextView tabView = mTabViews.get(i);
            String title = group != null && group.getTitle() != null ? group.getTitle() : "";
            boolean redDot = group != null && group.isInnerShowNewRedDot() && i != position;
            tabView.setText(redDot ? title + RED_DOT : title);
            tabView.setTextColor(i == position ? Color.WHITE : Color.parseColor("#99FFFFFF"));
            tabView.setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    /**
     * The new stickers were seen: drops every red dot and keeps the groups' versions as seen.
     */
    public void clearAllRedDot() {
        if (mStickerModel == null || mStickerModel.getTabs() == null) {
            return;
        }
        for (StickerGroupModel group : mStickerModel.getTabs()) {
            if (group != null) {
                group.setInnerShowNewRedDot(false);
            }
        }
        mStickerModel.setInnerShowNewRedDot(false);
        StickerNewFlagUtil.saveNewFlagVersionData(mStickerModel);
        selectTab(mViewPager.getCurrentItem());
    }

    /**
     * Back to the panel's first height (after the menu closed).
     */
    public void resetHeight() {
        if (mHeightAnimator != null) {
            mHeightAnimator.cancel();
        }
        mExpanded = false;
        ViewGroup.LayoutParams params = mPanel.getLayoutParams();
        params.height = getHeightByRatio(DEFAULT_HEIGHT_RATIO);
        mPanel.setLayoutParams(params);
    }

    @Override
    public void onMenuHeightChanged(boolean canScroll) {
        if (!canScroll || mExpanded || isAnimating()) {
            return;
        }
        mExpanded = true;
        mHeightAnimator = ValueAnimator.ofInt(mPanel.getHeight(), getHeightByRatio(EXPANDED_HEIGHT_RATIO));
        mHeightAnimator.setDuration(200);
        mHeightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = mPanel.getLayoutParams();
                params.height = (Integer) animation.getAnimatedValue();
                mPanel.setLayoutParams(params);
            }
        });
        mHeightAnimator.start();
    }

    @Override
    public boolean isAnimating() {
        return mHeightAnimator != null && mHeightAnimator.isRunning();
    }
}
