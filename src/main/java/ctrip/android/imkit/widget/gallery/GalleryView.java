/*
 * Shows a full-screen image pager over the current screen. Opening animates it out of a
 * thumbnail's on-screen rectangle; closing flies it back toward a recorded thumbnail position, or
 * shrinks and fades it. initData builds a PageViewAdapter over the image list and adds a
 * page-change listener that refreshes the page counter, title and scrollable description, and it
 * logs view events through IMActionLogUtil. When a GroupChangeListener is set, the counter shows
 * each item's place in its group, the listener hears about page and close events, and
 * returnLeftData and returnRightData splice more items into the same list. The context must be an
 * Activity with a view whose id is container, since it is cast and searched for that view.
 */
package ctrip.android.imkit.widget.gallery;

import com.android.common.model.ImageItem;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.Layout;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import ctrip.foundation.util.StringUtil;

import ctrip.android.imkit.R;
import ctrip.android.imkit.utils.DensityUtils;
import ctrip.android.imkit.utils.ImageLoaderInitUtil;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 封装好的大图预览工具
 * 带动画效果
 */

public class GalleryView extends RelativeLayout {
    /**
     * Starts GONE in initView; initData makes it VISIBLE, and the close paths hide it again.
     */
    private ViewPagerFixed mViewPager;
    private ImageView mImageAlbumBtn;
    private RelativeLayout mContainer;
    private TextView mTitle;
    private View mContentShadow;
    private TextView mContent;
    private PageViewAdapter mAdapter;
    private TextView mPageNumText;
    private Context mContext;
    /**
     * Thumbnail positions keyed by page index; finishPageView looks up mPosition here, and a null
     * map forces the fixed shrink-out instead of flying back to a thumbnail.
     */
    private HashMap<Integer, ThumbImgPosition> mPositionList;
    private FrameLayout mGalleryBottomBar;
    /**
     * Set true by initData and false by setViewPagerInVisiable, which runs as soon as a close
     * starts, while the pager itself stays VISIBLE until the close animation ends.
     */
    private boolean mIsViewPagerVisiable = false;
    /**
     * True when the description has more than six lines; computed after layout in setViewText and
     * read by setContentShadowVisible.
     */
    private boolean isShowContentShadow = false;
    /**
     * Set only from galleryOption.position in initData(GalleryOption); onPageSelected passes this
     * value, not the selected position, to setViewText when no load-more listener is set, and
     * returnLeftData uses it to pick a page.
     */
    private int mNowPage;//实际当前页
    /**
     * Full laid-out height of the description text plus compound padding, compared with measured
     * height plus scrollY to detect the end of scrolling.
     */
    private int realContentTextHeight = 0;
    private String buName;
    /**
     * Must be set before initData(GalleryOption) to take effect on the first page, because that
     * method checks mLoadMoreListener to choose the counter mode and to report the first item.
     */
    public void setOnLoadMoreListener(GroupChangeListener loadMoreListener) {
        this.mLoadMoreListener = loadMoreListener;
    }
    private GroupChangeListener mLoadMoreListener;
    private List<ImageItem> mImageList;
    /**
     * Page currently shown in the GalleryOption flow; updated at the end of onPageSelected and
     * used for exit logging, the thumbnail lookup and onCloseGallery.
     */
    private int mPosition;
    /**
     * Reset to 0 by returnLeftData and returnRightData once items have been spliced in.
     */
    private int mPostDataState;

    /**
     * Passed to PageViewAdapter; in initData(GalleryOption) its callback hides the overlays and
     * marks the gallery closed.
     */
    public interface GalleryGoneListener {
        void onGalleryGone();
    }

    /**
     * Input for initData(GalleryOption); arrayList is stored by reference as mImageList, so
     * returnLeftData and returnRightData add to the caller's list object.
     */
    public static class GalleryOption {
        public List<ImageItem> arrayList;
        public int position;
        /**
         * View whose visible rectangle is the start of the opening animation; null skips that
         * animation.
         */
        public View thumbView;
        public HashMap<Integer, ThumbImgPosition> positionList;
        public boolean needHideShareBtn;
        public String buName;
        /**
         * When non-null, the overlays are shown after the opening animation, and the album button
         * click calls it.
         */
        public @Nullable
        GalleryClickListener listener;
    }

    public GalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Attached to this view, so initView can find the inflated children by id.
        LayoutInflater.from(context).inflate(R.layout.imkit_img_scale_components_new, this, true);
        initView();
    }

    public GalleryView(Context context) {
        super(context);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.imkit_img_scale_components_new, this, true);
        initView();
    }

    /**
     * Layout.getLineTop(lineCount) is the bottom of the last line, so the result is total text
     * height plus top and bottom padding; e.g. 8 lines of 40px with 10px padding on each side
     * gives 320 + 20 = 340. It needs a laid-out TextView, which is why setViewText calls it inside
     * post.
     */
    private int getTextViewHeight(TextView view){
        Layout layout =  view.getLayout();
        int desired = layout.getLineTop(view.getLineCount());
        int padding = view.getCompoundPaddingTop() + view.getCompoundPaddingBottom();
        return desired + padding;
    }

    /**
     * Follows the last value computed by setViewText's posted runnable, so only descriptions over
     * six lines get the shadow.
     */
    private void setContentShadowVisible(){
        mContentShadow.setVisibility(isShowContentShadow ? VISIBLE : GONE);
    }

    /**
     * Also reports the current item to the load-more listener, but only when mPosition indexes a
     * non-null item of the current list.
     */
    private void setViewPagerInVisiable() {
        mIsViewPagerVisiable = false;
        if (mLoadMoreListener != null && mPosition < mImageList.size() && mImageList.get(mPosition) != null) {
            mLoadMoreListener.onCloseGallery(mPosition, mImageList.get(mPosition));
        }
    }

    //Gallery底部显示区域的View
    public void addBottomBar(View view) {
        // A null view is ignored, leaving the existing bottom bar content in place.
        if (view == null) {
            return;
        }
        // Keeps at most one child: any earlier bar content is removed first.
        mGalleryBottomBar.removeAllViewsInLayout();
        mGalleryBottomBar.addView(view);
        this.requestLayout();
        this.invalidate();
    }

    public void initData(View view, List<ImageItem> arrayList, int position) {
        initData(view, arrayList, position, null);
    }

    public void initView() {
        // Makes sure the image loader is ready before any page loads images.
        ImageLoaderInitUtil.checkAndInitImageLoader();
        mViewPager = findViewById(R.id.pager);
        mViewPager.setVisibility(GONE);
        mImageAlbumBtn = findViewById(R.id.icon_img_album);
        mPageNumText = findViewById(R.id.pre_img_page_num);
        mTitle = findViewById(R.id.img_title);
        mContent = findViewById(R.id.img_content_discript);
        mContentShadow = findViewById(R.id.img_content_shadow);
        mContainer = findViewById(R.id.view_contain);
        mGalleryBottomBar = findViewById(R.id.gallery_bottom_bar);
        // Lets the description scroll inside its fixed area; the touch callback keeps the shadow
        // in step with the scroll position.
        CustomScrollingMovementMethod scrollingMovement = new CustomScrollingMovementMethod();
        scrollingMovement.setOnTouchListener(new CustomScrollingMovementMethod.TouchListener() {
            @Override
            public void onTouch(TextView widget, MotionEvent event) {
                // Six lines or fewer fit without scrolling, and setViewText has already hidden the
                // shadow for them.
                if (widget.getLineCount() <= 6) {
                    return;
                }
                //上滑到底的时候 隐藏阴影
                if (realContentTextHeight == widget.getMeasuredHeight() + widget.getScrollY()){
                    mContentShadow.setVisibility(View.GONE);
                }else {
                    mContentShadow.setVisibility(View.VISIBLE);
                }
            }
        });

        mContent.setMovementMethod(scrollingMovement);
    }

    /**
     * Reads the pager's real visibility, so it stays true through a close animation until its end
     * listener sets GONE.
     */
    public boolean isViewPagerVisiable() {
        if (mViewPager == null || mViewPager.getVisibility() != VISIBLE) {
            return false;
        }
        return true;
    }

    /**
     * Older entry that builds a fixed option (share hidden, BU "im") and does not set mPosition,
     * mNowPage or mPositionList; the counter and text are set only when a page is selected.
     */
    public void initData(View view, List<ImageItem> mList, int position, GalleryGoneListener listener) {
        mIsViewPagerVisiable = true;
        mViewPager.setVisibility(VISIBLE);
        mImageList =  mList;

        GalleryOption option = new GalleryOption();
        option.needHideShareBtn = true;
        option.buName = "im";
        // Requires mContext to be an Activity.
        mAdapter = new PageViewAdapter((Activity) mContext, mImageList, mViewPager,option,
               listener);

        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(position);
        mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());

        // Cleared first so repeated initData calls do not stack page listeners.
        mViewPager.clearOnPageChangeListeners();
        if (mAdapter != null) {
            mAdapter.setmPosition(position);
        }
        Rect startBounds = new Rect();
        Rect finalBounds = new Rect();
        Point globalOffset = new Point();
        float startScale;
        if (view != null) {
            view.getGlobalVisibleRect(startBounds);
            ((Activity) mContext).findViewById(R.id.container).getGlobalVisibleRect(finalBounds, globalOffset);
            // Both rectangles are shifted to share the container's origin.
            startBounds.offset(-globalOffset.x, -globalOffset.y);
            finalBounds.offset(-globalOffset.x, -globalOffset.y);
            // Grows the thumbnail rectangle along one axis so it has the screen's aspect ratio;
            // openAnimationSet repeats the same math with a worked example.
            if ((float) finalBounds.width() / finalBounds.height() > (float) startBounds.width()
                    / startBounds.height()) {
                // Extend start startBounds horizontally
                startScale = (float) startBounds.height() / finalBounds.height();
                float startWidth = startScale * finalBounds.width();
                float deltaWidth = (startWidth - startBounds.width()) / 2;
                startBounds.left -= deltaWidth;
                startBounds.right += deltaWidth;
            } else {
                // Extend start startBounds vertically
                startScale = (float) startBounds.width() / finalBounds.width();
                float startHeight = startScale * finalBounds.height();
                float deltaHeight = (startHeight - startBounds.height()) / 2;
                startBounds.top -= deltaHeight;
                startBounds.bottom += deltaHeight;
            }
        } else {
            // No thumbnail: the animator set below gets no animations, and the pager is already
            // VISIBLE from the start of this method.
            startScale = 0f;
        }
        // A top-left pivot makes X and Y the corner of the scaled pager, so it starts exactly on
        // startBounds.left and top.
        mViewPager.setPivotX(0);
        mViewPager.setPivotY(0);
        // Keeps one page built on each side of the current one.
        mViewPager.setOffscreenPageLimit(1);
        AnimatorSet set = new AnimatorSet();
        if (view != null) {
            set.play(ObjectAnimator
                    .ofFloat(mViewPager, View.X, startBounds.left, finalBounds.left))
                    .with(ObjectAnimator.ofFloat(mViewPager, View.Y, startBounds.top, finalBounds.top))
                    .with(ObjectAnimator.ofFloat(mViewPager, View.SCALE_X, startScale, 1f))
                    .with(ObjectAnimator.ofFloat(mViewPager, View.SCALE_Y, startScale, 1f))
                    .with(ObjectAnimator.ofFloat(mViewPager, "alpha", 0f, 1f));
        }

        set.setDuration(300);
        set.setInterpolator(new DecelerateInterpolator());

        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mViewPager.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mViewPager.setVisibility(View.VISIBLE);
            }
        });
        set.start();

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Counter is 1-based: setPageNum adds one to position.
                setViewText(position, mAdapter.getCount(), mImageList.get(position).name, mImageList.get(position).description);
                if (mAdapter != null) {
                    mAdapter.setmPosition(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mViewPager.setCurrentItem(position);
        // Returns false, so long clicks are not consumed.
        mViewPager.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });

    }

    /**
     * Prepends earlier items and jumps without smooth scrolling to mNowPage + n - 1 when that
     * index exists; e.g. mNowPage 0 and 5 new items select page 4, the last prepended item.
     */
    public void returnLeftData(List<ImageItem> data) {
        mImageList.addAll(0, data);
        mAdapter.notifyDataSetChanged();
        if (mAdapter.getCount() > mNowPage + data.size() - 1) {
            mViewPager.setCurrentItem(mNowPage + data.size() - 1, false);
        }
        mPostDataState = 0;
    }

    public void returnRightData(List<ImageItem> data) {
        // Data whose last groupId equals the groupId of the list's current last item is treated as
        // already loaded and ignored.
        if (data.get(data.size() - 1).groupId == mImageList.get(mImageList.size() - 1).groupId) {
            return;
        }
        mImageList.addAll(data);
        mAdapter.notifyDataSetChanged();
        mPostDataState = 0;

    }


    /**
     * Main entry: logs the open with the BU and 1-based page, then sets up adapter, listeners,
     * text and the open animation.
     */
    public void initData(GalleryOption galleryOption) {
        {
            HashMap<String,Object> map = new HashMap<>();
            map.put("BU",galleryOption.buName);
            map.put("slidepages", galleryOption.position + 1);
            IMActionLogUtil.logCode("c_image_view",map);
        }
        buName = galleryOption.buName;
        mPosition = galleryOption.position;
        mPositionList = galleryOption.positionList;
        mIsViewPagerVisiable = true;
        mViewPager.setVisibility(VISIBLE);
        mImageList = galleryOption.arrayList;
        // Closing from inside a page hides the overlays and marks the gallery closed, which also
        // reports the close to the load-more listener.
        mAdapter = new PageViewAdapter((Activity) mContext, mImageList, mViewPager,galleryOption,new GalleryGoneListener() {
            @Override
            public void onGalleryGone() {
                setAllViewsGone();
                setViewPagerInVisiable();
            }
        });

        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(galleryOption.position);
        mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());

        mViewPager.clearOnPageChangeListeners();
        if (mAdapter != null) {
            mAdapter.setmPosition(galleryOption.position);
            mNowPage = galleryOption.position;
        }
        mViewPager.setPivotX(0);
        mViewPager.setPivotY(0);
        mViewPager.setOffscreenPageLimit(1);
        // Animates mContainer rather than the pager; overlays appear only at the end, and only
        // when the option has a click listener.
        openAnimationSet(galleryOption, mContainer, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mViewPager.setVisibility(View.VISIBLE);
                if (galleryOption.listener!=null){
                    setAllViewsVisible();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mViewPager.setVisibility(View.VISIBLE);
                if (galleryOption.listener!=null){
                    setAllViewsVisible();
                }
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                {
                    HashMap<String,Object> map = new HashMap<>();
                    map.put("BU",galleryOption.buName);
                    IMActionLogUtil.logCode("c_image_view_slide",map);
                }
                if(mAdapter != null) {
                    mAdapter.setmPosition(position);
                }
                // Without a load-more listener the counter uses mNowPage over the adapter count;
                // with one, it uses itemIdInGroup over groupCount, e.g. 2 and 7 display 3/7.
                if (mLoadMoreListener == null) {
                    setViewText(mNowPage, mAdapter.getCount(), mImageList.get(position).name, mImageList.get(position).description);
                } else {
                    setViewText(mImageList.get(position).itemIdInGroup, mImageList.get(position).groupCount, mImageList.get(position).name, mImageList.get(position).description);
                }
                if (mLoadMoreListener != null) {
                    // Passes the selected index and item plus the groupId of the last item now in
                    // the list.
                    mLoadMoreListener.onScrollToNextGroup(position, mImageList.get(position), mImageList.get(mImageList.size() - 1).groupId);
                }
                // Updated last, so the close path and the thumbnail lookup use the page now on
                // screen.
                mPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mViewPager.setCurrentItem(galleryOption.position);
        mImageAlbumBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String,Object> map = new HashMap<>();
                if(!StringUtil.emptyOrNull(galleryOption.buName)) {
                    map.put("BU", galleryOption.buName);
                }
                IMActionLogUtil.logCode("c_image_view_photo",map);
                // The click is logged, with BU added only when it is non-empty, before the
                // option's listener is called.
                galleryOption.listener.onCalleryClick();
            }
        });
        // Sets the first page's text directly rather than waiting for a page selection.
        if (mLoadMoreListener == null) {
            setViewText(mNowPage, mAdapter.getCount(), mImageList.get(galleryOption.position).name, mImageList.get(galleryOption.position).description);
        } else {
            setViewText(mImageList.get(galleryOption.position).itemIdInGroup,mImageList.get(galleryOption.position).groupCount, mImageList.get(galleryOption.position).name, mImageList.get(galleryOption.position).description);
        }
        if (mLoadMoreListener != null) {
            // mPosition and mNowPage both equal galleryOption.position at this point.
            mLoadMoreListener.onScrollToNextGroup(mPosition, mImageList.get(mNowPage), mImageList.get(mImageList.size() - 1).groupId);
        }
    }
    /**
     * The shadow follows the last computed isShowContentShadow rather than being forced on.
     */
    public void showDescription(){
        mTitle.setVisibility(VISIBLE);
        mContent.setVisibility(VISIBLE);
        setContentShadowVisible();
    }

    public void hideDescription() {
        mTitle.setVisibility(GONE);
        mContent.setVisibility(GONE);
        mContentShadow.setVisibility(GONE);
    }

    /**
     * Logs the exit with the 1-based page, hides the overlays at once, then animates the close.
     */
    public void finishPageView() {
        {
            HashMap<String,Object> map = new HashMap<>();
            map.put("BU",buName);
            map.put("slidepages", mPosition + 1);
            IMActionLogUtil.logCode("c_saleflight_exit", map);
        }
        AnimatorSet set = new AnimatorSet();
        // The fixed path pairs with the top-left pivot: e.g. width 1080 moves X to 360 while
        // scaling to 0.3 (324 wide), ending at 360..684, near the middle.
        if (mPositionList == null || mViewPager.getChildCount() < 2) {
            set
                    .play(ObjectAnimator.ofFloat(mViewPager, View.X, 0, mViewPager.getWidth() / 3))
                    .with(ObjectAnimator.ofFloat(mViewPager, View.Y, 0, mViewPager.getHeight() / 3))
                    .with(ObjectAnimator.ofFloat(mViewPager, "scaleX", 1f, 0.3f))
                    .with(ObjectAnimator.ofFloat(mViewPager, "scaleY", 1f, 0.3f))
                    .with(ObjectAnimator.ofFloat(mViewPager, "alpha", 1f, 0f));
        } else {
            // Clears the pager's backdrop so it does not stay while the container flies to the
            // thumbnail; both end handlers restore black.
            mViewPager.setBackgroundColor(Color.parseColor("#00ffffff"));
            // A page with no recorded position yields null, which closeAnimationSet turns into a
            // shrink in place.
            set = closeAnimationSet(mPositionList.get(mPosition), mContainer);
        }
        set.setDuration(300);
        set.setInterpolator(new DecelerateInterpolator());
        setAllViewsGone();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Restoring alpha and background makes the next open start opaque with a black
                // backdrop.
                mViewPager.setVisibility(View.GONE);
                mViewPager.setBackgroundColor(Color.parseColor("#000000"));
                mViewPager.setAlpha(1f);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mViewPager.setVisibility(View.GONE);
                mViewPager.setBackgroundColor(Color.parseColor("#000000"));
                mViewPager.setAlpha(1f);
            }
        });
        // Records current values as starting points for animators given only an end value, such as
        // the translations.
        set.setupStartValues();
        set.start();
        // The flag drops to false at once while the animation is still running.
        setViewPagerInVisiable();
    }
    /**
     * Closes at once, with no animation and no exit log.
     */
    public void finishPageViewWithNoAnim() {
        setAllViewsGone();
        mViewPager.setVisibility(View.GONE);
        setViewPagerInVisiable();
    }
    /**
     * Example: screen 1080x1920 (ratio 0.5625) and thumbnail 200x200 (ratio 1) take the vertical
     * branch: startScale = 200/1080 ≈ 0.185, startHeight ≈ 355.6, deltaHeight ≈ 77.8, so top and
     * bottom grow by about 77 after int truncation. The view then grows from that rectangle to
     * full size while fading in.
     */
    public void openAnimationSet(GalleryOption galleryOption,View view,AnimatorListenerAdapter listener) {
        Rect startBounds = new Rect();
        Rect finalBounds = new Rect();
        Point globalOffset = new Point();
        // Without a thumbnail or target view there is no animation: the pager shows at once and
        // the overlays follow the same listener rule as the animated path.
        if (galleryOption.thumbView != null && view != null) {
            galleryOption.thumbView.getGlobalVisibleRect(startBounds);
            ((Activity) mContext).findViewById(R.id.container).getGlobalVisibleRect(finalBounds, globalOffset);
            startBounds.offset(-globalOffset.x, -globalOffset.y);
            finalBounds.offset(-globalOffset.x, -globalOffset.y);
            float startScale;
            if ((float) finalBounds.width() / finalBounds.height() > (float) startBounds.width()
                    / startBounds.height()) {
                // Extend start startBounds horizontally
                startScale = (float) startBounds.height() / finalBounds.height();
                float startWidth = startScale * finalBounds.width();
                float deltaWidth = (startWidth - startBounds.width()) / 2;
                startBounds.left -= deltaWidth;
                startBounds.right += deltaWidth;
            } else {
                // Extend start startBounds vertically
                startScale = (float) startBounds.width() / finalBounds.width();
                float startHeight = startScale * finalBounds.height();
                float deltaHeight = (startHeight - startBounds.height()) / 2;
                startBounds.top -= deltaHeight;
                startBounds.bottom += deltaHeight;
            }
            AnimatorSet set = new AnimatorSet();
            set.play(ObjectAnimator
                            .ofFloat(view, View.X, startBounds.left, finalBounds.left))
                    .with(ObjectAnimator.ofFloat(view, View.Y, startBounds.top, finalBounds.top))
                    .with(ObjectAnimator.ofFloat(view, View.SCALE_X, startScale, 1f))
                    .with(ObjectAnimator.ofFloat(view, View.SCALE_Y, startScale, 1f))
                    .with(ObjectAnimator.ofFloat(view, "alpha", 0f, 1f));
            set.setDuration(300);
            set.setInterpolator(new DecelerateInterpolator());
            set.addListener(listener);
            set.start();
        } else {
            mViewPager.setVisibility(View.VISIBLE);
            if (galleryOption.listener!=null) {
                setAllViewsVisible();
            }
        }
    }
    /**
     * Flies the view from its centre to the thumbnail centre while scaling to 0 and fading; e.g.
     * view 1080x1920 (centre 540,960) and thumbnail at 100,300 sized 200x200 (centre 200,400) give
     * translations -340 and -560.
     */
    public AnimatorSet closeAnimationSet(ThumbImgPosition thumbPosition, View view) {
        AnimatorSet set = new AnimatorSet();
        Point startScalePoint = new Point();
        Point finalScalePoint = new Point();
        if (thumbPosition != null) {
            startScalePoint.set(view.getWidth() / 2, view.getHeight() / 2);
            finalScalePoint.set(thumbPosition.leftX + thumbPosition.widght / 2, thumbPosition.leftY + thumbPosition.height / 2);
            // 缩略图至少部分在可见区域内时，飞回缩略图位置
            if (!(thumbPosition.leftX <= 0 && thumbPosition.leftX + thumbPosition.widght <= 0)
                    && !(thumbPosition.leftY <= 0 && thumbPosition.leftY + thumbPosition.height <= 0)) {
                set
                        .play(ObjectAnimator.ofFloat(view, "translationX", finalScalePoint.x - startScalePoint.x))
                        .with(ObjectAnimator.ofFloat(view, "translationY", finalScalePoint.y - startScalePoint.y))
                        .with(ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 0f))
                        .with(ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 0f))
                        .with(ObjectAnimator.ofFloat(view, "alpha", 1f, 0f));
                return set;
            }
        }
        // Fallback: shrink to 0.3 and fade in place.
        set
                .play(ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 0.3f))
                .with(ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 0.3f))
                .with(ObjectAnimator.ofFloat(view, "alpha", 1f, 0f));
        return set;
    }
    /**
     * Builds "p/c" with a 1-based page; the page number is 18dp and the slash with the count is
     * 10dp, e.g. position 2 and count 7 give a large "3" and a small "/7". The background alpha is
     * set to 100 of 255.
     */
    public void setPageNum(int position, int count) {
        String usagePage = "" + (position + 1) + "/" + count;
        String arr[] = usagePage.split("/");
        SpannableString ss = new SpannableString(usagePage);
        ss.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(getContext(), 18)), 0, arr[0].length(), 0);
        ss.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(getContext(), 10)), arr[0].length(), usagePage.length(), 0);
        mPageNumText.getBackground().setAlpha(100);
        mPageNumText.setText(ss, TextView.BufferType.SPANNABLE);
        mPageNumText.setTextColor(Color.WHITE);
    }

    /**
     * slidePic is the description text; the title is hidden when slideTitle is empty.
     */
    public void setViewText(int position, int count, String slideTitle, String slidePic) {
        setPageNum(position, count);
        if (TextUtils.isEmpty(slideTitle)) {
            mTitle.setVisibility(GONE);
            mTitle.setText("");
        } else {
            mTitle.setVisibility(VISIBLE);
            mTitle.setText(slideTitle);
        }
        mContent.scrollTo(0, 0);//重置文字滚动位置

        if (TextUtils.isEmpty(slidePic)) {
            mContent.setText("");
            mContentShadow.setVisibility(GONE);
            realContentTextHeight = 0;
            isShowContentShadow = false;
        } else {
            mContent.setText(slidePic);
            // Line count and height need layout, so they are read after the new text has been laid
            // out.
            post(new Runnable() {
                @Override
                public void run() {
                    int lineCount  = mContent.getLineCount();
                    realContentTextHeight = getTextViewHeight(mContent);
                    isShowContentShadow = lineCount > 6;
                    setContentShadowVisible();
                }
            });
        }

    }
    /**
     * The page counter is shown only in group mode, and the album button only otherwise.
     */
    public void setAllViewsVisible() {
        if (mLoadMoreListener != null) {
            mPageNumText.setVisibility(VISIBLE);
        } else {
            mImageAlbumBtn.setVisibility(VISIBLE);
        }
        mTitle.setVisibility(VISIBLE);
        mContent.setVisibility(VISIBLE);
        setContentShadowVisible();
        mGalleryBottomBar.setVisibility(VISIBLE);

    }
    /**
     * Hides all the overlays, including both the counter and the album button.
     */
    public void setAllViewsGone() {
        mImageAlbumBtn.setVisibility(GONE);
        mPageNumText.setVisibility(GONE);
        mTitle.setVisibility(GONE);
        mContent.setVisibility(GONE);
        mContentShadow.setVisibility(GONE);
        mGalleryBottomBar.setVisibility(GONE);

    }

    /**
     * Called when the album button is clicked.
     */
    public interface GalleryClickListener {
        void onCalleryClick();
    }

    /**
     * Unlike isViewPagerVisiable, this flips to false as soon as a close begins.
     */
    public boolean isViewPagerVisiableNew() {
        return mIsViewPagerVisiable;
    }
}
