package ctrip.base.ui.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import org.json.JSONArray;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ctrip.android.imkit.widget.gallery.ViewPagerFixed;
import ctrip.base.ui.gallery.adapter.PageViewAdapter;
import ctrip.base.ui.gallery.view.GalleryHeadOperationView;
import ctrip.base.ui.videoplayer.player.CTVideoPlayerModel;
import ctrip.foundation.util.UBTLogUtil;

/**
 * The large-image gallery of the detail page (PhotoViewDetailActivity): a pager of images and
 * videos (PageViewAdapter) over a dimmable black background, the head bar of operations (share,
 * download, custom buttons) and the page number, title and description of the image on show.
 * Groups of images can be loaded on both sides while paging (GroupChangeListener).
 */
public class GalleryView extends RelativeLayout {

    /**
     * The gap between two pages of the pager.
     */
    public static final int PAGER_MARGIN = (int) (10 * Resources.getSystem().getDisplayMetrics().density + 0.5f);

    public interface GalleryGoneListener {
        void onGalleryGone();
    }

    public interface GalleryClickListener {
        void onCalleryClick();
    }

    public static class GalleryOption {
        public List<ImageItem> arrayList;
        public int position;
        public View thumbView;
        public HashMap<Integer, ThumbImgPosition> positionList;
        public boolean needHideShareBtn;
        public boolean needHideTopDowloadBtn;
        public boolean isShowLeftBackButton;
        public String buName;
        public @Nullable GalleryClickListener listener;
        public Bitmap rightCustomBitmap;
        public Bitmap rightFrontImage;
        public JSONArray shareDataListJSONArray;
        public boolean hideIndexIndicator;
        public CTVideoPlayerModel.DescribeStyleEnum describeStyle;
        public Map<String, Object> logExtra;
        public boolean showPageControl;
        public boolean hideQR;
        public int titleNumberLinesMax;
        public int statusBarHeight;
        public boolean isSupportHWSR;
        public String scrollRightTips;
        public ScrollRightTipsType scrollRightTipsType;
        public List<MediaOffestRuleModel> mediaTranslationYRuleList;
        public Gallery.ElementStyle elementStyle;
        public Gallery.CustomBgAdapter customBgAdapter;
        public Gallery.GalleryCustomBgAdapter galleryCustomBgAdapter;
        public Gallery.OnDescriptionClickListener descriptionClickListener;
        public Gallery.OnRightCustomClickListener rightCustomClickListener;
        public Gallery.OnRightFrontClickListener rightFrontClickListener;
        public Gallery.onGalleryShareClickListener shareClickListener;
        public Gallery.OnGalleryUserInfoClickListener userInfoClickListener;
    }

    private View mDefaultBgView;
    private ViewPagerFixed mViewPager;
    private LinearLayout mHeadContainer;
    private GalleryHeadOperationView mHeadOperationView;
    private TextView mPageNumText;
    private LinearLayout mBottomContainer;
    private TextView mTitle;
    private TextView mContent;

    private PageViewAdapter mAdapter;
    private GalleryOption mGalleryOption;
    private List<ImageItem> mImageList;
    private GroupChangeListener mLoadMoreListener;
    private boolean mIsViewPagerVisiable = false;
    private boolean noAnimaFroActivity = false;
    private Boolean currentIsLandscape;
    private int mNowPage;
    private int headOffsetHeight;
    private boolean hasCallbackClose = false;

    public GalleryView(Context context) {
        this(context, null);
    }

    public GalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        Context context = getContext();
        mDefaultBgView = new View(context);
        mDefaultBgView.setBackgroundColor(Color.BLACK);
        addView(mDefaultBgView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mViewPager = new ViewPagerFixed(context);
        mViewPager.setVisibility(GONE);
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mHeadContainer = new LinearLayout(context);
        mHeadContainer.setOrientation(LinearLayout.VERTICAL);
        mHeadOperationView = new GalleryHeadOperationView(context);
        mHeadContainer.addView(mHeadOperationView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mPageNumText = new TextView(context);
        mPageNumText.setTextColor(Color.WHITE);
        mPageNumText.setGravity(Gravity.CENTER);
        mHeadContainer.addView(mPageNumText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutParams headParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headParams.addRule(ALIGN_PARENT_TOP);
        addView(mHeadContainer, headParams);

        mBottomContainer = new LinearLayout(context);
        mBottomContainer.setOrientation(LinearLayout.VERTICAL);
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mContent = new TextView(context);
        mContent.setTextColor(Color.WHITE);
        mBottomContainer.addView(mTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mBottomContainer.addView(mContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutParams bottomParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(mBottomContainer, bottomParams);
        mContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGalleryOption != null && mGalleryOption.descriptionClickListener != null) {
                    mGalleryOption.descriptionClickListener.onDescriptionClick(buildCallbackModel());
                }
            }
        });
        mHeadOperationView.setOnClickHeadOperationListener(new GalleryHeadOperationView.OnClickHeadOperationListener() {
            @Override
            public void onClickCustomBtnListener(ImageItem imageItem) {
                if (mGalleryOption != null && mGalleryOption.rightCustomClickListener != null) {
                    mGalleryOption.rightCustomClickListener.OnClickListener(buildCallbackModel());
                }
            }

            @Override
            public void onClickRightFrontBtnListener(ImageItem imageItem) {
                if (mGalleryOption != null && mGalleryOption.rightFrontClickListener != null) {
                    mGalleryOption.rightFrontClickListener.OnClickListener(buildCallbackModel());
                }
            }
        });
    }

    private GalleryCallbackModel buildCallbackModel() {
        GalleryCallbackModel model = new GalleryCallbackModel();
        model.currentIndex = getCurrentIndex();
        model.imageItem = getCurrentImageItem();
        return model;
    }

    public void setOnLoadMoreListener(GroupChangeListener loadMoreListener) {
        this.mLoadMoreListener = loadMoreListener;
    }

    /**
     * The hosting page closes itself with no animation (a page with a non-transparent theme), so
     * closing skips the fly-back to the thumbnail.
     */
    public void setNoAnimaFroActivity() {
        noAnimaFroActivity = true;
    }

    public boolean isNoAnimaFroActivity() {
        return noAnimaFroActivity;
    }

    public void initData(final GalleryOption galleryOption) {
        mGalleryOption = galleryOption;
        mImageList = galleryOption.arrayList;
        mNowPage = galleryOption.position;
        mIsViewPagerVisiable = true;
        mViewPager.setVisibility(VISIBLE);
        mAdapter = new PageViewAdapter(this, (Activity) getContext(), mDefaultBgView, mImageList, mViewPager, galleryOption, new GalleryGoneListener() {
            @Override
            public void onGalleryGone() {
                setAllViewContainerShow(false);
                setViewPagerInVisiable();
            }
        }, null);
        mAdapter.setFirstInPosition(galleryOption.position);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setPageMargin(PAGER_MARGIN);
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.clearOnPageChangeListeners();
        mAdapter.setmPosition(galleryOption.position);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position >= mImageList.size()) {
                    return;
                }
                turnLog("slide", mImageList.get(position));
                mNowPage = position;
                mAdapter.setmPosition(position);
                mAdapter.onPageSelecteChanged(mImageList.get(position), position);
                mHeadOperationView.setButtonsData(galleryOption, mImageList.get(position));
                showItemText(position);
                if (mLoadMoreListener != null) {
                    mLoadMoreListener.onScrollToNextGroup(position, mImageList.get(position), mImageList.get(mImageList.size() - 1).groupId);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mViewPager.setCurrentItem(galleryOption.position);
        ImageItem current = mImageList.get(galleryOption.position);
        mHeadOperationView.setButtonsData(galleryOption, current);
        mPageNumText.setVisibility(galleryOption.hideIndexIndicator ? GONE : VISIBLE);
        if (galleryOption.titleNumberLinesMax > 0) {
            mTitle.setMaxLines(galleryOption.titleNumberLinesMax);
        }
        setAllViewContainerShow(true);
        showItemText(galleryOption.position);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onScrollToNextGroup(galleryOption.position, current, mImageList.get(mImageList.size() - 1).groupId);
        }
    }

    /**
     * The page text of an item: its place within its group when the images come in groups,
     * else its place in the whole list.
     */
    private void showItemText(int position) {
        ImageItem item = mImageList.get(position);
        if (mLoadMoreListener != null && item.groupCount > 0) {
            setViewText(item.itemIdInGroup, item.groupCount, item.name, item.description);
        } else {
            setViewText(position, getRelCellCount(), item.name, item.description);
        }
    }

    /**
     * Shows "n/count" (1-based) and the title and description of the image on show.
     */
    public void setViewText(int position, int count, String slideTitle, String slidePic) {
        mPageNumText.setText((position + 1) + "/" + count);
        if (TextUtils.isEmpty(slideTitle)) {
            mTitle.setVisibility(GONE);
            mTitle.setText("");
        } else {
            mTitle.setVisibility(VISIBLE);
            mTitle.setText(slideTitle);
        }
        mContent.scrollTo(0, 0);
        mContent.setText(TextUtils.isEmpty(slidePic) ? "" : slidePic);
    }

    /**
     * Prepends an earlier group and keeps the image on show in place.
     */
    public void returnLeftData(List<ImageItem> data) {
        if (mImageList == null || mAdapter == null || data == null || data.isEmpty()) {
            return;
        }
        mImageList.addAll(0, data);
        mAdapter.notifyDataSetChanged();
        if (mAdapter.getCount() > mNowPage + data.size()) {
            mViewPager.setCurrentItem(mNowPage + data.size(), false);
        }
    }

    /**
     * Appends a later group, unless its last groupId is the one already at the end (a repeat).
     */
    public void returnRightData(List<ImageItem> data) {
        if (mImageList == null || mAdapter == null || data == null || data.isEmpty()) {
            return;
        }
        if (!mImageList.isEmpty() && data.get(data.size() - 1).groupId == mImageList.get(mImageList.size() - 1).groupId) {
            return;
        }
        mImageList.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    private void setViewPagerInVisiable() {
        mIsViewPagerVisiable = false;
        callbackCloseActivity();
    }

    /**
     * Tells the listener (the hosting page, which then finishes) that the gallery closed, once.
     */
    public void callbackCloseActivity() {
        if (hasCallbackClose) {
            return;
        }
        hasCallbackClose = true;
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onCloseGallery(mNowPage, getCurrentImageItem());
        }
    }

    public boolean isViewPagerVisiableNew() {
        return mIsViewPagerVisiable;
    }

    public void finishPageViewWithNoAnim() {
        setAllViewContainerShow(false);
        mViewPager.setVisibility(GONE);
        setViewPagerInVisiable();
    }

    /**
     * Closes the image on show with its close animation; with no pages yet the gallery closes
     * at once.
     */
    public void closeCurrentViewAnimal() {
        if (mAdapter != null && mIsViewPagerVisiable) {
            mAdapter.closeCurrItemView();
        } else {
            finishPageViewWithNoAnim();
        }
    }

    /**
     * The overlays go away as soon as a close animation starts.
     */
    public void whenAnimalCloseStart() {
        setAllViewContainerShow(false);
    }

    public void setAllViewContainerShow(boolean show) {
        mHeadContainer.setVisibility(show ? VISIBLE : GONE);
        mBottomContainer.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * A video on show may take the back key (leaving its full screen).
     */
    public boolean onBackPressd() {
        return mAdapter != null && mAdapter.onVideoBackPressd(mViewPager.getCurrentItem());
    }

    public void switchToBackgroundPause() {
        if (mAdapter != null) {
            mAdapter.switchToBackgroundPause(mViewPager.getCurrentItem());
        }
    }

    public void switchToForegroundPlay() {
        if (mAdapter != null) {
            mAdapter.switchToForegroundPlay(mViewPager.getCurrentItem());
        }
    }

    public void release() {
        if (mAdapter != null) {
            mAdapter.stopAllImageLoader();
            mAdapter.releaseAllPlayers();
        }
    }

    public void onOrientationChanged(boolean isLandscape) {
        currentIsLandscape = isLandscape;
        if (mAdapter != null) {
            mAdapter.onOrientationChanged(isLandscape);
        }
    }

    public Boolean currentIsLandscape() {
        return currentIsLandscape;
    }

    /**
     * The number of images, without the end-tips page.
     */
    public int getRelCellCount() {
        if (mAdapter != null) {
            return mAdapter.getRelCount();
        }
        return mImageList != null ? mImageList.size() : 0;
    }

    public int getCurrentIndex() {
        return mViewPager.getCurrentItem();
    }

    public ImageItem getCurrentImageItem() {
        int index = mViewPager.getCurrentItem();
        if (mImageList != null && index >= 0 && index < mImageList.size()) {
            return mImageList.get(index);
        }
        return null;
    }

    /**
     * Moves the head bar below the status bar (or the screen's cut-out).
     */
    public void setHeadOffsetHeight(int height) {
        headOffsetHeight = height;
        mHeadContainer.setPadding(0, height, 0, 0);
    }

    public int getHeadOffsetHeight() {
        return headOffsetHeight;
    }

    public int getContainerMaxHight() {
        return getHeight();
    }

    public int getContainerMaxWidth() {
        return getWidth();
    }

    public boolean onLongClickDialog(Bitmap bitmap, boolean hideQR) {
        return mHeadOperationView.onLongClickDialog(bitmap, hideQR);
    }

    public Map<String, Object> getLogMap() {
        return mHeadOperationView.getLogMap();
    }

    /**
     * Logs a page turn or a slide-down close, with the image it left.
     */
    public void turnLog(String action, ImageItem imageItem) {
        Map<String, Object> map = getLogMap();
        map.put("action", action);
        if (imageItem != null) {
            map.put("url", imageItem.largeUrl);
        }
        UBTLogUtil.logAction("c_platform_imageview_turn", map);
    }

    public void onClickUserHeadCallback() {
        if (mGalleryOption != null && mGalleryOption.userInfoClickListener != null) {
            mGalleryOption.userInfoClickListener.onClickUserHead(getCurrentImageItem());
        }
    }

    public void onClickAttentionCallback() {
        if (mGalleryOption != null && mGalleryOption.userInfoClickListener != null) {
            mGalleryOption.userInfoClickListener.onClickAttention(getCurrentImageItem());
        }
    }

    public String onClickPraiseCallback(boolean isPraise) {
        if (mGalleryOption != null && mGalleryOption.userInfoClickListener != null) {
            return mGalleryOption.userInfoClickListener.onPraiseClick(getCurrentImageItem(), isPraise);
        }
        return null;
    }
}
