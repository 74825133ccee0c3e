/*
 * Hosts a full-screen chat image pager with a page counter and animates it open from the thumbnail
 * the user tapped. initView inflates the layout and keeps the pager hidden. initData then builds
 * an EbkChatGalleryPageAdapter over the given images and zooms the pager from the thumbnail's
 * on-screen rectangle to the container's. From then on it keeps the counter and the adapter's
 * mPosition in step with page changes. The adapter is given the pager as its view and hides it
 * again when a page is tapped.
 */
package ctrip.android.minotro.chat.widget;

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

import com.android.common.utils.view.ViewUtils;

import ctrip.android.minotro.chat.R;
import ctrip.android.imkit.utils.DensityUtils;
import ctrip.android.imkit.utils.ImageLoaderInitUtil;
import ctrip.android.imkit.widget.gallery.GalleryView;
import ctrip.android.imkit.widget.gallery.GroupChangeListener;
import com.android.common.model.ImageItem;
import ctrip.android.imkit.widget.gallery.ThumbImgPosition;
import ctrip.android.imkit.widget.gallery.ZoomOutPageTransformer;
import com.chat.widget.EbkChatViewPagerFixed;

import java.util.HashMap;
import java.util.List;

public class EbkChatGalleryView extends RelativeLayout {

    /**
     * Holder for gallery settings; positionList maps a page index to a thumbnail position.
     */
    public static class GalleryOption {
        public List<ImageItem> arrayList;
        public int position;
        public String buName;
        public GalleryView.GalleryClickListener listener;
        public boolean needHideShareBtn;
        public HashMap<Integer, ThumbImgPosition> positionList;
        public View thumbView;
    }

    private List<ImageItem> mImageList;
    private EbkChatViewPagerFixed mViewPager;
    private TextView mPageNumText;
    private EbkChatGalleryPageAdapter mAdapter;
    private int mPosition;
    private GroupChangeListener mLoadMoreListener;
    private int mNowPage;
    private int mPostDataState;
    private boolean mIsViewPagerVisiable = false;
    private Context mContext;
    private String buName;
    private HashMap<Integer, ThumbImgPosition> mPositionList;

    public EbkChatGalleryView(Context context) {
        this(context, null);
    }

    public EbkChatGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    /**
     * The image loader is checked and initialised before any adapter asks it for images; the pager
     * stays gone until initData.
     */
    private void initView() {
        LayoutInflater.from(mContext)
                .inflate(R.layout.ebk_chat_img_scale_components, this, true);
        ImageLoaderInitUtil.checkAndInitImageLoader();
        mViewPager = (EbkChatViewPagerFixed) this.findViewById(ctrip.android.imkit.R.id.pager);
        ViewUtils.setVisibility(mViewPager, GONE);
        mPageNumText = (TextView) this.findViewById(ctrip.android.imkit.R.id.pre_img_page_num);
    }

    /**
     * itemView is the tapped thumbnail and may be null, in which case the pager appears without
     * the zoom; mContext must be an Activity because it is cast both for the adapter and for
     * finding the container.
     */
    public void initData(final View itemView, List<ImageItem> imgList, int position, GalleryView.GalleryGoneListener listener) {
        mIsViewPagerVisiable = true;
        mViewPager.setVisibility(View.VISIBLE);
        mImageList = imgList;
        //创建page
        GalleryView.GalleryOption option = new GalleryView.GalleryOption();
        option.needHideShareBtn = true;
        option.buName = "im";
        // Passing the pager as the adapter's view lets the adapter's tap handler fade and hide the
        // pager.
        mAdapter = new EbkChatGalleryPageAdapter((Activity) mContext, mImageList, mViewPager, option, listener);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(position);

        mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        // Clearing old listeners first stops a repeated initData from stacking page-change
        // callbacks.
        mViewPager.clearOnPageChangeListeners();

        if (mAdapter != null) {
            // Seeds the adapter's mPosition before any page-change event, so a tap or save on the
            // starting page uses the right index.
            mAdapter.setmPosition(position);
        }

        float scale = 0;
        Rect thumbRect = new Rect();
        Rect viewRect = new Rect();
        Point globalOffset = new Point();

        if (itemView != null) {
            itemView.getGlobalVisibleRect(thumbRect);
            ((Activity) mContext).findViewById(ctrip.android.imkit.R.id.container).getGlobalVisibleRect(viewRect, globalOffset);

            // globalOffset holds the container's screen origin; subtracting it puts both rects in
            // the container's coordinates, which is where the pager's X and Y are measured.
            thumbRect.offset(-globalOffset.x, -globalOffset.y);
            viewRect.offset(-globalOffset.x, -globalOffset.y);

            // Stretches the thumbnail rect to the container's aspect ratio so the scaled pager
            // covers it exactly. For a 1080x1920 container (ratio 0.5625) and a 300x300 thumbnail
            // (ratio 1), the else branch runs: scale = 300/1080 ≈ 0.278, start height ≈ 533, so
            // the top and bottom each move out by about 116.
            if ((float) viewRect.width() / viewRect.height() > (float) thumbRect.width() / thumbRect.height()) {
                scale = (float) thumbRect.height() / viewRect.height();
                float startWidth = scale * viewRect.width();
                float deltaWidth = (startWidth - thumbRect.width()) / 2;
                thumbRect.left = (int) (thumbRect.left - deltaWidth);
                thumbRect.right = (int) (thumbRect.right + deltaWidth);
            } else {
                scale = (float) thumbRect.width() / viewRect.width();
                float startHeight = scale * viewRect.height();
                float deltaHeight = (startHeight - thumbRect.height()) / 2;
                thumbRect.top = (int) (thumbRect.top - deltaHeight);
                thumbRect.bottom = (int) (thumbRect.bottom + deltaHeight);
            }
        }

        // A top-left pivot keeps the scaled pager's corner at the animated X and Y, which start at
        // the thumbnail rect's corner.
        mViewPager.setPivotX(0f);
        mViewPager.setPivotY(0f);
        // 设置Viewpager的缓存页数
        mViewPager.setOffscreenPageLimit(1);
        AnimatorSet animatorSet = new AnimatorSet();
        // Without a thumbnail the set holds no animations, and the pager shows at its current size
        // and position.
        if (itemView != null) {
            animatorSet.play(ObjectAnimator.ofFloat(mViewPager, View.X, thumbRect.left, viewRect.left))
                    .with(ObjectAnimator.ofFloat(mViewPager, View.Y, thumbRect.top, viewRect.top))
                    .with(ObjectAnimator.ofFloat(mViewPager, View.SCALE_X, scale, 1))
                    .with(ObjectAnimator.ofFloat(mViewPager, View.SCALE_Y, scale, 1))
                    .with(ObjectAnimator.ofFloat(mViewPager, "alpha", 0f, 1f));
        }
        animatorSet.setDuration(300);
        // 同一使用decelerateInterpolator
        animatorSet.setInterpolator(new DecelerateInterpolator());
        // End and cancel both leave the pager visible, so an interrupted zoom still shows the
        // gallery.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mViewPager.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mViewPager.setVisibility(View.VISIBLE);
            }
        });
        animatorSet.start();

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Keeps the counter and the adapter's mPosition on the selected page; the adapter's
            // close animation and save action read that position.
            @Override
            public void onPageSelected(int position) {
                int count = 0;
                if (mAdapter != null) {
                    count = mAdapter.getCount();
                }
                setPageNum(position, count);
                if (mAdapter != null) {
                    mAdapter.setmPosition(position);
                }
            }
        });
        mViewPager.setCurrentItem(position);
        // The starting counter is set directly rather than waiting for a page-selection event.
        setPageNum(mViewPager.getCurrentItem(), mAdapter.getCount());
        mViewPager.setOnLongClickListener(v -> false);
    }

    /**
     * Draws the counter as index+1 over count and hides it when there is one page or none. For
     * index 2 and count 5 this gives "3/5"; split[0] is "3", so the first character is drawn at
     * 18dp and "/5" at 10dp.
     */
    public void setPageNum(int index, int count) {
        boolean canSr = count > 1;
        ViewUtils.setVisibility(mPageNumText, canSr);
        String iamgeCountText = (index + 1) + "/" + count;

        SpannableString sp = new SpannableString(iamgeCountText);
        String[] split = iamgeCountText.split("/");

        sp.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(getContext(), 18)), 0, split[0].length(), 0);
        sp.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(getContext(), 10)), split[0].length(), iamgeCountText.length(), 0);

        // An alpha of 100 out of 255 makes the counter's background semi-transparent behind the
        // white text.
        mPageNumText.getBackground().setAlpha(100);
        mPageNumText.setText(sp, TextView.BufferType.SPANNABLE);
        mPageNumText.setTextColor(Color.WHITE);
    }
}
