/*
 * Shows a list of images full size in a paging view, zooming the pager out of a tapped thumbnail
 * into the screen's container view. The constructor calls initView, which inflates the layout and
 * keeps the pager GONE. initData must then be called to build the adapter, run the 300 ms zoom-in
 * animation and link page changes to setPageNum, which draws the "current/total" label. The
 * adapter and the page-change listener share the selected page through setmPosition: the adapter
 * gets the start index first, then each newly selected one.
 */
package com.chat.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.Hotel.MinoTro.R;
import com.android.common.utils.view.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.imkit.utils.DensityUtils;
import ctrip.android.imkit.utils.ImageLoaderInitUtil;
import ctrip.android.imkit.widget.gallery.GalleryView;
import ctrip.android.imkit.widget.gallery.GroupChangeListener;
import com.android.common.model.ImageItem;
import ctrip.android.imkit.widget.gallery.ThumbImgPosition;
import ctrip.android.imkit.widget.gallery.ZoomOutPageTransformer;

import java.util.HashMap;
import java.util.List;

public class EbkChatGalleryView extends RelativeLayout {
    /**
     * Hook read by every PatchProxy.proxy call in this class; when a call reports isSupported, the
     * method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class GalleryOption {
        //需要显示的图片列表
        public List<ImageItem> arrayList;
        public HashMap<Integer, ThumbImgPosition> positionList;
        //item默认选中
        public int position;
        //点击图片的View，用于做放大缩小动效(需要保证点击图片与显示区域为相同的尺寸)
        public View thumbView;
        //点击查看更多按钮return 的buName
        public String buName;
        //隐藏分享按钮
        public boolean needHideShareBtn;
        public GalleryView.GalleryClickListener listener;
    }

    private Context mContext;
    //图片列表
    private List<ImageItem> mImageList;
    private HashMap<Integer, ThumbImgPosition> mPositionList;
    private int mNowPage;
    private int mPostDataState;
    private EbkChatViewPagerFixed mViewPager;
    private EbkChatGalleryPageAdapter mAdapter;
    private int mPosition;
    //大图页码
    private TextView mPageNumText;
    private GroupChangeListener mLoadMoreListener = null;
    private String buName;
    /**
     * Starts false while the pager is GONE and is set to true by initData when the pager is shown.
     */
    private boolean mIsViewPagerVisiable = false;

    public EbkChatGalleryView(Context context) {
        this(context, null);
    }

    public EbkChatGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    /**
     * Inflates the layout into this view (attachToRoot is true), makes sure the image loader is
     * set up before any page loads an image, and keeps the pager hidden until initData runs.
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8678, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LayoutInflater.from(mContext).inflate(R.layout.ebk_chat_img_scale_components, this, true);
        ImageLoaderInitUtil.checkAndInitImageLoader();
        mViewPager = (EbkChatViewPagerFixed) findViewById(R.id.pager);
        ViewUtils.setVisibility(mViewPager, GONE);
        mPageNumText = (TextView) findViewById(R.id.pre_img_page_num);
    }

    /**
     * Needs mContext to be an Activity, because it is cast for the adapter and for finding the
     * container view. thumbView may be null, in which case no move, scale or fade animators are
     * added. listener is handed straight to the adapter.
     */
    public void initData(View thumbView, List<ImageItem> arrayList, int position, GalleryView.GalleryGoneListener listener) {
        if (PatchProxy.proxy(new Object[]{thumbView, arrayList, new Integer(position), listener}, this, changeQuickRedirect, false, 8679, new Class[]{View.class, List.class, Integer.TYPE, GalleryView.GalleryGoneListener.class}, Void.TYPE).isSupported) {
            return;
        }
        mIsViewPagerVisiable = true;
        mViewPager.setVisibility(View.VISIBLE);
        mImageList = arrayList;
        // The adapter gets its own option with the share button hidden and a fixed bu name of
        // "im"; nothing from the caller besides the list, pager and listener reaches it.
        GalleryView.GalleryOption option = new GalleryView.GalleryOption();
        option.needHideShareBtn = true;
        option.buName = "im";
        mAdapter = new EbkChatGalleryPageAdapter((Activity) mContext, mImageList, mViewPager, option, listener);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(position);
        mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        // Drops listeners left from an earlier initData call, so a swipe does not update the label
        // once per call.
        mViewPager.clearOnPageChangeListeners();
        EbkChatGalleryPageAdapter ebkChatGalleryPageAdapter = this.mAdapter;
        if (ebkChatGalleryPageAdapter != null) {
            ebkChatGalleryPageAdapter.setmPosition(position);
        }
        //缩放相关初始化
        Rect rect = new Rect();
        Rect rectDst = new Rect();
        Point offset = new Point();

        float startScale = 0.0f;
        if (thumbView != null) {
            // Calculate the starting scale, based on the initial thumbnail width
            // Get the bounds for the thumbnail and for the container. Also set the
            // container's offset as the origin for all bounds, for easier calculations
            thumbView.getGlobalVisibleRect(rect);
            ((Activity) mContext).findViewById(com.ctrip.ebk.ui.R.id.container).getGlobalVisibleRect(rectDst, offset);
            // Both rects are shifted by the container's global offset, so they are measured from
            // the container's top-left corner.
            rect.offset(-offset.x, -offset.y);
            rectDst.offset(-offset.x, -offset.y);
            // Adjust the start bounds to be the same aspect ratio as the final bounds using the
            // "center crop" technique. This prevents undesirable stretching during the animation.
            // Also calculate the start scaling factor (the end scaling factor is always 1.0).
            if ((float) rectDst.width() / rectDst.height() > (float) rect.width() / rect.height()) {
                // Extend start bounds horizontally
                startScale = (float) rect.height() / rectDst.height();
                // Container wider in ratio than the thumbnail, e.g. thumb 100x100 and container
                // 1000x500: startScale = 100/500 = 0.2, startWidth = 200, deltaWidth = 50, so the
                // start rect grows to 200 wide. The compound assignments cast back to int,
                // dropping fractions.
                float startWidth = startScale * rectDst.width();
                float deltaWidth = (startWidth - rect.width()) / 2;
                rect.left -= deltaWidth;
                rect.right += deltaWidth;
            } else {
                // Extend start bounds vertically
                startScale = (float) rect.width() / rectDst.width();
                // Otherwise the height is extended, e.g. thumb 200x100 and container 1000x2000:
                // startScale = 200/1000 = 0.2, startHeight = 400, deltaHeight = 150, so the start
                // rect grows from 100 to 400 tall.
                float startHeight = startScale * rectDst.height();
                float deltaHeight = (startHeight - rect.height()) / 2;
                rect.top -= deltaHeight;
                rect.bottom += deltaHeight;
            }
        }
        // Set the pivot point for SCALE_X and SCALE_Y transformations to the top-left corner of
        // the zoomed-in view. The default is the center of the view.
        mViewPager.setPivotX(0f);
        mViewPager.setPivotY(0f);

        // Keeps one page on each side of the current page in memory.
        mViewPager.setOffscreenPageLimit(1);
        AnimatorSet set = new AnimatorSet();
        if (thumbView != null) {
            // Moves the pager from the widened thumbnail bounds to the container bounds while
            // scaling from startScale to 1 and fading from 0 to 1. With the pivot at top-left, X
            // and Y place the scaled corner exactly on the rect corners.
            set.play(ObjectAnimator.ofFloat(mViewPager, View.X, rect.left, rectDst.left))
                    .with(ObjectAnimator.ofFloat(mViewPager, View.Y, rect.top, rectDst.top))
                    .with(ObjectAnimator.ofFloat(mViewPager, View.SCALE_X, startScale, 1f))
                    .with(ObjectAnimator.ofFloat(mViewPager, View.SCALE_Y, startScale, 1f))
                    .with(ObjectAnimator.ofFloat(mViewPager, "alpha", 0, 1));
        }
        set.setDuration(300);
        set.setInterpolator(new DecelerateInterpolator());
        set.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 8681, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The pager was already made visible at the start of initData; this sets it again
                // whether the animation ends or is cancelled.
                mViewPager.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 8682, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                mViewPager.setVisibility(View.VISIBLE);
            }
        });
        set.start();

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageSelected(int page) {
                if (PatchProxy.proxy(new Object[]{new Integer(page)}, this, changeQuickRedirect, false, 8683, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // A missing adapter gives a count of 0, which hides the label.
                setPageNum(page, mAdapter != null ? mAdapter.getCount() : 0);
                if (mAdapter != null) {
                    mAdapter.setmPosition(page);
                }
            }

            @Override
            public void onPageScrolled(int page, float pageOffset, int pageOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Selects the start page again now that the listener is attached. The label is then drawn
        // directly, because selecting the page already shown does not report a new selection.
        mViewPager.setCurrentItem(position);
        setPageNum(mViewPager.getCurrentItem(), mAdapter.getCount());

        // Long presses return false (not consumed), so they are passed on to other handlers.
        mViewPager.setOnLongClickListener(v -> false);
    }

    /**
     * Builds a label such as "3/10" for currentPage 2 and length 10, since the page index is
     * zero-based. split[0] is "3", so chars 0..1 get 18 dp text and chars 1..4 ("/10") get 10 dp
     * text. The label is hidden when length is 0 or 1, but its text is still set.
     */
    public void setPageNum(int currentPage, int length) {
        Object[] objArr = {new Integer(currentPage), new Integer(length)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[2];
        clsArr[0] = Integer.TYPE;
        clsArr[1] = Integer.TYPE;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 8680, clsArr, Void.TYPE).isSupported) {
            return;
        }
        ViewUtils.setVisibility(mPageNumText, length > 1);
        String text = (currentPage + 1) + "/" + length;
        String[] split = text.split("/");
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(getContext(), 18)), 0, split[0].length(), 0);
        spannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(getContext(), 10)), split[0].length(), text.length(), 0);
        // Alpha 100 out of 255 makes the background translucent. This assumes the label has a
        // background drawable, since getBackground() is used without a check.
        mPageNumText.getBackground().setAlpha(100);
        mPageNumText.setText(spannableString, TextView.BufferType.SPANNABLE);
        mPageNumText.setTextColor(Color.WHITE);
    }
}
