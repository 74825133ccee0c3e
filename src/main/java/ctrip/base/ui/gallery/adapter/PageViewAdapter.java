/*
 * Adapts a list of ImageItem entries to the gallery's ViewPagerFixed. Each item gets one page: a
 * zoomable image page, a video page or a live page, plus an optional one-third-width end-tips page
 * after the last item. Image pages load in stages: an optional small image, a temporary large
 * bitmap, a large bitmap sized to screen and memory limits, then a locally downloaded origin
 * image; every request is tracked by URL in mImageLoaderManager until it finishes. Video and live
 * pages register their CTVideoPlayer in ctVideoPlayerMap by adapter position, and page selection,
 * orientation, mute and background calls act on that map. Closing by tap, drag or
 * closeCurrItemView animates the current picture back to its thumbnail rectangle while fading the
 * background, then hides the pager and notifies the GalleryGoneListener.
 */
package ctrip.base.ui.gallery.adapter;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.image.CloseableImage;

import ctrip.android.imkit.widget.ActionSheet;
import ctrip.android.bus.Bus;
import ctrip.android.ctmediatools.R;
import ctrip.base.ui.gallery.Gallery;
import ctrip.base.ui.gallery.GalleryView;
import ctrip.base.ui.gallery.ImageItem;
import ctrip.base.ui.gallery.MediaOffestRuleModel;
import ctrip.base.ui.gallery.OriginImageActionManager;
import ctrip.base.ui.gallery.PanoramaConfig;
import ctrip.base.ui.gallery.ThumbImgPosition;
import ctrip.base.ui.gallery.UpDownRelativeLayout;
import ctrip.android.imkit.widget.gallery.ViewPagerFixed;
import ctrip.base.ui.gallery.hiai.VersionBaseUtils;
import com.android.common.uk.co.senab.photoview.PhotoView;
import com.android.common.uk.co.senab.photoview.PhotoViewAttacher;
import ctrip.base.ui.gallery.util.GalleryGuideUtil;
import ctrip.base.ui.gallery.util.GalleryLogUtil;
import ctrip.base.ui.gallery.util.GalleryUtil;
import ctrip.base.ui.mediatools.externalapi.CTMediaToolsExternalApiProvider;
import ctrip.base.ui.videoplayer.player.CTVideoPlayer;
import ctrip.base.ui.videoplayer.player.CTVideoPlayerEvent;
import ctrip.base.ui.videoplayer.player.CTVideoPlayerModel;
import ctrip.base.ui.videoplayer.player.event.CTVideoPlayerViewTouchEvent;
import ctrip.base.ui.videoplayer.player.event.OnVideoPlayerCoverLoadListener;
import ctrip.base.ui.videoplayer.player.event.OnVideoPlayerMuteChangeListener;
import ctrip.base.ui.videoplayer.player.model.PageNumInfo;
import ctrip.base.ui.videoplayer.player.model.VideoBusinessInfo;
import ctrip.base.ui.videoplayer.player.model.VideoMetadata;
import ctrip.base.ui.videoplayer.widget.gallery.GalleryHeadUserInfoView;
import ctrip.base.ui.gallery.view.GalleryPraiseView;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.DisplayImageOptions;
import ctrip.business.imageloader.ImageResizeOptions;
import ctrip.business.imageloader.listener.ImageLoadListener;
import ctrip.crn.utils.ReactNativeJson;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.UBTLogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 用于填充{@link ViewPagerFixed}的适配器。关闭时对当前页中的图片和父容器View进行处理，使关闭动画效果平滑流畅。
 * <p/>
 * {@link #closeCurrItemView()}：关闭当前页的方式之一，实现了关闭流程的动画效果。
 * <p/>
 */

public class PageViewAdapter extends PagerAdapter implements OriginImageActionManager.OnOriginDownloadFinish {

    /**
     * Full-screen backdrop whose background drawable alpha (0 to 255) is faded by drags and by
     * both open and close animations; when it has no background, getBgAlpha reports 0 and
     * setBgAlpha does nothing.
     */
    private View mDefaultBgView;
    /**
     * Set through setmPosition; onOrientationChanged uses it only to choose which player logs the
     * switch to landscape.
     */
    private int mPosition;
    /**
     * View last handed to setPrimaryItem and returned by getPrimaryItem; it stays null until the
     * ViewPager first calls setPrimaryItem, so close and player lookups take their null paths
     * before then.
     */
    private View mCurrentView;

    private static final String TAG = "PageViewAdapter";

    /**
     * Items behind the pages; it is public and read directly by getCount, instantiateItem and
     * destroyItem, so list changes have to be followed by notifyDataSetChanged as for any
     * PagerAdapter.
     */
    public List<ImageItem> arrayList;
    private LayoutInflater inflater;
    private ActionSheet mActionSheet;
    private Activity activity;
    private ViewPagerFixed viewPage;
    private GalleryView.GalleryGoneListener listener;
    /**
     * Offset added to the adapter position before the modulo in getPosition; it only matters when
     * isInfiniteLoop is true.
     */
    private int isAddPosition;
    /**
     * Becomes true the first time the page at firstInPosition is built, so the entry animation
     * from the thumbnail plays at most once per adapter even if that page is destroyed and built
     * again.
     */
    private boolean hasAnimalIn;
    /**
     * When true, getCount reports Integer.MAX_VALUE and getPosition wraps adapter positions onto
     * the list; otherwise adapter and list positions are the same number.
     */
    private boolean isInfiniteLoop = false;
    private GalleryView.GalleryOption galleryOption;
    /**
     * Source of locally downloaded origin images; when null, loadRelOriginBitmap returns at once
     * and no origin stage runs. The constructor registers this adapter as its finish callback.
     */
    private OriginImageActionManager originImageDownloadManager = null;

    /**
     * Players of the video and live pages, keyed by the raw adapter position passed to
     * instantiateItem; destroyItem removes an entry by the mapped list position, which is the same
     * number unless the infinite loop is on.
     */
    private final Map<Integer, CTVideoPlayer> ctVideoPlayerMap = new HashMap();
    /**
     * First bitmap loaded for each item near the selected page; addToCurrentBitmapMap never
     * overwrites an entry, and entries go away when the page is destroyed or releaseAllPlayers
     * runs.
     */
    private final Map<ImageItem, Bitmap> mCurrentBitmapMap = new HashMap<>();
    /**
     * True only when the device check and the option's isSupportHWSR both pass; it decides whether
     * loadImage waits for the small image before the temporary large one, and it is written into
     * every load-result log.
     */
    private boolean mConfigSupport;
    private final GalleryView galleryView;
    private final Gallery.CustomBgAdapter customBgAdapter;
    private final Gallery.GalleryCustomBgAdapter mGalleryCustomBgAdapter;
    /**
     * Adapter position whose page gets the entry animation; defaults to 0 and only takes effect if
     * setFirstInPosition is called before that page is instantiated.
     */
    private int firstInPosition = 0;
    /**
     * Outside listener told of mute changes; onMuteChange only calls it when the value actually
     * changes.
     */
    private OnVideoPlayerMuteChangeListener mMuteChangeListener;

    /**
     * Stores the collaborators and derives the per-adapter flags; galleryOption is dereferenced
     * without a check, so it must not be null. If an origin download manager is given, this
     * adapter becomes its finish callback, so onOriginDownloadFinish can fire for any later
     * download.
     */
    public PageViewAdapter(GalleryView galleryView, Activity activity, View mDefaultBgView, List<ImageItem> arrayList, ViewPagerFixed viewPagerFixed,
                           GalleryView.GalleryOption galleryOption, GalleryView.GalleryGoneListener listener, OriginImageActionManager originImageDownloadManager) {
        this.originImageDownloadManager = originImageDownloadManager;
        if (this.originImageDownloadManager != null) {
            this.originImageDownloadManager.setOnDownloadFinishCallback(this);
        }
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.mDefaultBgView = mDefaultBgView;
        this.arrayList = arrayList;
        viewPage = viewPagerFixed;
        this.listener = listener;
        this.galleryOption = galleryOption;
        this.galleryView = galleryView;
        // VersionBaseUtils.init only runs when the support check passes, so devices or options
        // without that support pay no setup cost.
        mConfigSupport = VersionBaseUtils.isMCDConfigSupportSR() && galleryOption.isSupportHWSR;
        if (mConfigSupport) {
            VersionBaseUtils.init();
        }
        // End tips need both a non-empty scrollRightTips text and a scrollRightTipsType; with
        // either missing, getCount adds no extra slot and createEndTipsView is never reached.
        hasEndTips = !TextUtils.isEmpty(this.galleryOption.scrollRightTips) && this.galleryOption.scrollRightTipsType != null;
        customBgAdapter = galleryOption.customBgAdapter;
        mGalleryCustomBgAdapter = galleryOption.galleryCustomBgAdapter;
    }

    /**
     * Tap handler for the zoomable PhotoView: a panorama item opens the VR viewer, a gallery that
     * closes without animation asks for its activity to close, and anything else plays the close
     * animation back to the thumbnail. secondImage gets the same three branches through its click
     * listener in initView.
     */
    private class MyOnViewTapListener implements PhotoViewAttacher.OnViewTapListener {
        private final UpDownRelativeLayout mRootView;
        private final PhotoView imageView;
        private final ImageView secondImage;
        private final ProgressBar progressBar;
        private final ImageItem imageItem;

        MyOnViewTapListener(UpDownRelativeLayout mRootView, PhotoView imageView, ImageView secondImage, ProgressBar progressBar, ImageItem imageItem) {
            this.mRootView = mRootView;
            this.imageView = imageView;
            this.secondImage = secondImage;
            this.progressBar = progressBar;
            this.imageItem = imageItem;
        }

        @Override
        public void onViewTap(View view, float x, float y) {
            PanoramaConfig panoramaConfig = imageItem.panoramaConfig;
            if (panoramaConfig != null) {
                openVRImageBrowse(panoramaConfig);
            } else if (isNoAnimaFroActivity()) {
                callbackCloseActivity();
            } else {
                startThumbAnim(false, true, mRootView, imageView, secondImage, progressBar, imageItem);
            }
        }
    }

    /**
     * Listener for the small-image request that loadImage always issues; when isLoadTemp is false
     * it only unregisters its request, because loadImage has already started the temporary large
     * load by itself.
     */
    private class MyImageLoadListenerForSmallUrl implements ImageLoadListener {
        private final String loadUrl;
        private final boolean isLoadTemp;
        private final UpDownRelativeLayout mRootView;
        private final PhotoView imageView;
        private final ImageView secondImage;
        private final ProgressBar progressBar;
        private final View loadErroView;
        private final ImageItem imageItem;
        private final long startLoadTime;
        private final int position;
        private final View customBgView;

        public MyImageLoadListenerForSmallUrl(String loadUrl, boolean isLoadTemp, UpDownRelativeLayout mRootView, PhotoView imageView, ImageView secondImage, ProgressBar progressBar, View loadErroView, ImageItem imageItem, long startLoadTime, int position, View customBgView) {
            this.loadUrl = loadUrl;
            this.isLoadTemp = isLoadTemp;
            this.mRootView = mRootView;
            this.imageView = imageView;
            this.secondImage = secondImage;
            this.progressBar = progressBar;
            this.loadErroView = loadErroView;
            this.imageItem = imageItem;
            this.startLoadTime = startLoadTime;
            this.position = position;
            this.customBgView = customBgView;
        }

        @Override
        public void onLoadingComplete(String imageUri, ImageView view, final Bitmap bitmap) {
            // Unregistering first means the manager stops tracking a request that has delivered
            // its result, whichever path follows.
            mImageLoaderManager.removeDataSource(loadUrl);
            //仅仅为MCD配置允许能力，才能支持load小图低清解析
            if (isLoadTemp) {
                // The small bitmap goes to the per-item cache and to the custom background before
                // any large image exists, so a background can be drawn early.
                onImageImageLoadSuccessFroCallback(position, imageItem, bitmap);
                if (customBgAdapter != null) {
                    customBgAdapter.onImageLoadSuccess(customBgView, bitmap, position, imageItem);
                }
                logLoadImageResult(true, imageItem.smallUrl, "", false, imageItem.smallUrl, bitmap, startLoadTime);
                // View work is moved to the main thread through ThreadUtils, whichever thread
                // delivers this callback.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The small bitmap fills secondImage only while the PhotoView is still
                        // hidden, so it never covers a large image that already arrived; the
                        // chained temporary large load then passes needCallbak false because the
                        // custom background already received a bitmap here.
                        if (imageView.getVisibility() != View.VISIBLE) {
                            secondImage.setImageBitmap(bitmap);
                            secondImage.setVisibility(View.VISIBLE);
                        }
                        loadTempLargeBitmap(mRootView, imageView, secondImage, progressBar, loadErroView, imageItem, startLoadTime, position, customBgView, false);
                    }
                });
            }
        }

        @Override
        public void onLoadingFailed(String imageUri, ImageView view, Throwable failReason) {
            mImageLoaderManager.removeDataSource(loadUrl);
            // On failure the temporary large load still runs, with needCallbak true, so the custom
            // background receives the large bitmap in place of the missing small one.
            if (isLoadTemp) {
                logLoadImageResult(false, imageItem.smallUrl, failReason != null ? failReason.getMessage() : "", false, imageItem.smallUrl, null, startLoadTime);
                // 小图失败时直接加载大图
                loadTempLargeBitmap(mRootView, imageView, secondImage, progressBar, loadErroView, imageItem, startLoadTime, position, customBgView, true);
            }
        }


        @Override
        public void onLoadingStarted(String imageUri, ImageView view) {
        }

    }

    /**
     * Shows a finished large bitmap. The BIG_IMAGE_TAG mark lets an entry animation that ends
     * later reveal the PhotoView. For URLs ending in .png (checked case-insensitively) secondImage
     * gets the bitmap through GalleryUtil.convertBitmap; other URLs use it unchanged.
     */
    private void onLoadLargeComplete(final Bitmap loadedImage, final UpDownRelativeLayout mRootView, final PhotoView imageView, final ImageView secondImage, final ProgressBar progressBar, final View loadErroView, ImageItem imageItem) {
        imageView.setTag(R.id.load_image_type, BIG_IMAGE_TAG);
        imageView.setVisibility(View.INVISIBLE);
        if (imageItem.largeUrl != null && imageItem.largeUrl.toLowerCase().endsWith(".png")) {
            secondImage.setImageBitmap(GalleryUtil.convertBitmap(loadedImage));
        } else {
            secondImage.setImageBitmap(loadedImage);
        }
        imageView.setImageBitmap(loadedImage);
        // The swap is queued with postDelayed of 0 so it runs on a later main-loop turn after both
        // bitmaps are set: the PhotoView appears, spinner, placeholder and error view go away,
        // dragging is re-enabled, and long press and zoom levels are configured.
        imageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                imageView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                secondImage.setVisibility(View.GONE);
                loadErroView.setVisibility(View.GONE);
                setCanMove(mRootView, true);
                setOnLongClickListener(imageView, loadedImage);
                mRootView.setPhotoView(imageView);
                setImageScale(loadedImage, imageView);
            }
        }, 0);
    }

    /**
     * Long press hands the shown bitmap to the gallery's dialog with hideQR from the options
     * (false when options are null); the dialog's return value tells the view whether the press
     * was consumed.
     */
    private void setOnLongClickListener(ImageView imageView, final Bitmap bitmapQR) {
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                boolean hideQr = galleryOption != null && galleryOption.hideQR;
                return galleryView.onLongClickDialog(bitmapQR, hideQr);
            }
        });
    }

    /**
     * Picks PhotoView zoom levels from the bitmap against the container. For a tall image
     * (narrower aspect than the container and taller than wide), scale is the container width over
     * the width the image has when fitted to height; with a 1080x1920 container and a 1000x5000
     * bitmap that width is 384, giving scale 2.8125 and a maximum of about 7.03. Other shapes,
     * such as square images or portrait images wider in aspect than the container, keep the
     * PhotoView defaults.
     */
    private void setImageScale(final Bitmap loadedImage, final PhotoView imageView) {
        float photoViewWidth = getContainerMaxWidth();
        float photoViewHeight = getContainerMaxHight();
        float imageWidth = loadedImage.getWidth();
        float imageHeight = loadedImage.getHeight();
        if (imageWidth / imageHeight < photoViewWidth / photoViewHeight &&
                imageHeight > imageWidth) { // 竖长图
            float scale = photoViewWidth / (photoViewHeight * imageWidth / imageHeight);
            if (scale > 1) {
                // Above 3 the image would be a thin strip at fit-to-height, so it opens already
                // zoomed; a 500x5000 bitmap in the same container gives scale 5.625 and a maximum
                // of about 14.06.
                if (scale > 3) {
                    final float finalScale = scale;
                    imageView.setMaximumScale(finalScale * 2.5f);
                    imageView.setMediumScale(finalScale);
                    imageView.setMinimumScale(1.0f);
                    imageView.setVisibility(ImageView.INVISIBLE);
                    // The zoom waits in a queued runnable while the view is invisible, so the
                    // unzoomed strip is never drawn; setScale around focus 0,0 without animation
                    // keeps the top-left of the image in view.
                    imageView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setScale(finalScale, 0, 0, false);
                            imageView.setVisibility(View.VISIBLE);
                        }
                    }, 0);

                } else {
                    // Between 1 and 3 the image opens unzoomed, and a medium level below 1.5 is
                    // raised to 1.5 so the middle zoom step is at least one and a half times.
                    if (scale < 1.5f) {
                        scale = 1.5f;
                    }
                    imageView.setMaximumScale(scale * 2.5f);
                    imageView.setMediumScale(scale);
                    imageView.setMinimumScale(1.0f);
                }
            }

        } else if (imageWidth / imageHeight > photoViewWidth / photoViewHeight &&
                imageWidth > imageHeight)  // 横长图
        {
            // Wide image: scale is the container height over the height at fit-to-width; with a
            // 1080x1920 container and a 4000x1000 bitmap that height is 270, scale is about 7.11
            // and the maximum about 17.8. Wide images never open pre-zoomed.
            float scale = photoViewHeight / (photoViewWidth * imageHeight / imageWidth);
            if (scale > 1) {
                if (scale < 1.5f) {
                    scale = 1.5f;
                }
                imageView.setMaximumScale(scale * 2.5f);
                imageView.setMediumScale(scale);
                imageView.setMinimumScale(1.0f);
            }

        }
    }

    /**
     * Listener for the final large-image request started by loadRelLargeBitmap: success shows the
     * bitmap through onLoadLargeComplete and then tries the origin image; failure logs and
     * switches the page to its error view.
     */
    private class MyImageLoadListenerForLarge implements ImageLoadListener {


        private final UpDownRelativeLayout mRootView;
        private final PhotoView imageView;
        private final ImageView secondImage;
        private final ProgressBar progressBar;
        private final View loadErroView;
        private final ImageItem imageItem;
        private final String relLoadUrl;
        private final long loadStartTime;

        public MyImageLoadListenerForLarge(UpDownRelativeLayout mRootView, PhotoView imageView, ImageView secondImage, ProgressBar progressBar, View loadErroView, ImageItem imageItem, String relLoadUrl, long loadStartTime) {
            this.mRootView = mRootView;
            this.imageView = imageView;
            this.secondImage = secondImage;
            this.progressBar = progressBar;
            this.loadErroView = loadErroView;
            this.imageItem = imageItem;
            this.relLoadUrl = relLoadUrl;
            this.loadStartTime = loadStartTime;
        }

        @Override
        public void onLoadingStarted(String imageUri, ImageView view) {
        }

        @Override
        public void onLoadingFailed(String imageUri, ImageView view, Throwable throwable) {
            mImageLoaderManager.removeDataSource(relLoadUrl);
            logLoadImageResult(false, imageItem.largeUrl, throwable != null ? throwable.getMessage() : "", false, imageItem.smallUrl, null, loadStartTime);
            onLoadLargeFailed(mRootView, imageView, secondImage, progressBar, loadErroView, imageItem);
        }

        @Override
        public void onLoadingComplete(String imageUri, final ImageView imageview, Bitmap loadedImage) {
            mImageLoaderManager.removeDataSource(relLoadUrl);
            logLoadImageResult(true, imageItem.largeUrl, "", false, imageItem.smallUrl, null, loadStartTime);
            onLoadLargeComplete(loadedImage, mRootView, imageView, secondImage, progressBar, loadErroView, imageItem);
            // The origin stage starts only after the large image has been handed to the view, so
            // the origin bitmap arrives later and replaces it in the PhotoView.
            loadRelOriginBitmap(imageView, imageItem);
        }

    }

    /**
     * Reads the backdrop alpha through mutate so reads and later writes belong to this drawable
     * alone, not to a shared constant state; 0 when there is no background.
     */
    private int getBgAlpha() {
        return mDefaultBgView.getBackground() != null ? mDefaultBgView.getBackground().mutate().getAlpha() : 0;
    }

    /**
     * 关闭当前展示的页面，带关闭动画
     */
    public void closeCurrItemView() {
        // Closes the selected page with the animation that suits its item: video and live pages
        // shrink the player's animal image, image pages shrink secondImage, and anything else,
        // including an image page with no drawable yet, is dismissed straight away.
        ViewPagerFixed pagerFixed = viewPage;
        if (pagerFixed != null && pagerFixed instanceof ViewPager) {
            View view = getPrimaryItem();
            int currentItemPosition = viewPage.getCurrentItem();
            ImageItem imageItem = null;
            // An index outside the list, such as the end-tips slot where the current item equals
            // the list size, throws here and is swallowed, leaving imageItem null so the final
            // branch dismisses without animation.
            try {
                imageItem = arrayList.get(currentItemPosition);
            } catch (Exception e) {
            }

            // Activities that close without animation are handed back to the gallery before any
            // view work, so neither the close animation nor dismissViewPager runs on this path.
            if (isNoAnimaFroActivity()) {
                callbackCloseActivity();
                return;
            }

            if (imageItem != null && view != null && view instanceof UpDownRelativeLayout) {
                if (imageItem.isVideo()) {
                    CTVideoPlayer ctVideoPlayer = view.findViewById(R.id.gallery_video_player);
                    if (ctVideoPlayer != null) {
                        ImageView animalImageView = ctVideoPlayer.getAnimalImageView();
                        final View imageCoverView = ctVideoPlayer.getCoverImageViewContainer();
                        // Only the video path clears the animal image's vertical translation
                        // before animating; the live path keeps whatever translation it has.
                        animalImageView.setTranslationY(0);
                        finishVideoView((UpDownRelativeLayout) view, ctVideoPlayer, animalImageView, imageCoverView, imageItem);
                    } else {
                        dismissViewPager();
                    }
                } else if (imageItem.isLive()) {
                    CTVideoPlayer ctVideoPlayer = view.findViewById(R.id.gallery_video_player);
                    if (ctVideoPlayer != null) {
                        ImageView animalImageView = ctVideoPlayer.getAnimalImageView();
                        final View imageCoverView = ctVideoPlayer.getCoverImageViewContainer();
                        finishVideoView((UpDownRelativeLayout) view, ctVideoPlayer, animalImageView, imageCoverView, imageItem);
                    } else {
                        dismissViewPager();
                    }
                } else {
                    ProgressBar progressBar = view.findViewById(R.id.loading);
                    PhotoView imageView = view.findViewById(R.id.image);
                    ImageView secondImage = view.findViewById(R.id.second_image);
                    // The thumbnail animation needs a bitmap to shrink; if neither image view has
                    // a drawable, for example while loading or after a failed load, the pager is
                    // dismissed at once.
                    if (imageView != null && secondImage != null && (imageView.getDrawable() != null || secondImage.getDrawable() != null)) {
                        startThumbAnim(false, true, (UpDownRelativeLayout) view, imageView, secondImage, progressBar, imageItem);
                    } else {
                        dismissViewPager();
                    }
                }
            } else {
                dismissViewPager();
            }
        }
    }

    /**
     * 关闭ViewPage页面，发callback使父容器FrameLayout消失，适用于最外层的ViewPager
     */
    private void dismissViewPager() {
        // Final step of every close: hides the pager, restores its alpha to 1 so a later show is
        // not left faded, then tells the listener the gallery is gone.
        if (viewPage != null) {
            viewPage.setVisibility(View.GONE);
            viewPage.setAlpha(1.0f);
        }
        if (listener != null) {
            listener.onGalleryGone();
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Returns early for the end-tips slot or any index past the list, so only item pages are
        // removed here; for an item page its view, its player entries and its cached bitmap are
        // all dropped.
        int newPosition = getPosition(position);
        if (newPosition >= arrayList.size()) {
            return;
        }
        ImageItem accImageItem = arrayList.get(newPosition);
        container.removeView((View) object);
        onRemoveView(newPosition);
        removeFromCurrentBitmapMap(accImageItem);

    }

    private int getPosition(int position) {
        // Identity unless the infinite loop is on; then, with 5 items and isAddPosition 2, adapter
        // position 7 maps to (7 + 2) % 5 = 4.
        return isInfiniteLoop ? (position + isAddPosition) % arrayList.size() : position;
    }

    private void onRemoveView(int position) {
        // An empty map returns at once; entries are removed through the iterator because removing
        // from the map while walking its entry set otherwise throws
        // ConcurrentModificationException.
        if (ctVideoPlayerMap.size() == 0) {
            return;
        }
        Iterator<Map.Entry<Integer, CTVideoPlayer>> iterator = ctVideoPlayerMap.entrySet().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getKey() == position) {
                iterator.remove();
            }
        }
    }

    public int getContainerMaxHight() {
        // Uses the gallery's reported container height when positive; otherwise screen height
        // minus statusBarHeight, so a 2340 screen with an 80 status bar gives 2260. Without
        // gallery or options it is the full screen height.
        if (galleryView != null && galleryOption != null) {
            int containerMaxHight = galleryView.getContainerMaxHight();
            return containerMaxHight > 0 ? containerMaxHight : DeviceUtil.getScreenHeight() - galleryOption.statusBarHeight;
        }
        return DeviceUtil.getScreenHeight();
    }

    public int getContainerMaxWidth() {
        // The gallery's reported container width when positive, else the screen width.
        if (galleryView != null) {
            int containerMaxWidth = galleryView.getContainerMaxWidth();
            return containerMaxWidth > 0 ? containerMaxWidth : DeviceUtil.getScreenWidth();
        }
        return DeviceUtil.getScreenWidth();
    }

    @Override
    public int getCount() {
        // A null list gives no pages and the loop gives Integer.MAX_VALUE; otherwise one page per
        // item plus one trailing slot for end tips, so 4 items with tips give 5 pages and index 4
        // is the tips page.
        if (arrayList == null) {
            return 0;
        }
        // Infinite loop
        if (isInfiniteLoop) {
            return Integer.MAX_VALUE;
        }
        return hasEndTips ? arrayList.size() + 1 : arrayList.size();

    }

    public CTVideoPlayer getCurrentCTVideoPlayer() {
        // Player of the primary page, looked up by id; null before any page is primary or when the
        // primary page has no view with that id.
        View view = getPrimaryItem();
        if (view == null) {
            return null;
        } else {
            return view.findViewById(R.id.gallery_video_player);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        //end_tag
        if (END_TAG.equals(String.valueOf(((View) object).getTag()))) {
            // The end-tips view answers POSITION_NONE so notifyDataSetChanged always destroys and
            // rebuilds it; item pages keep the PagerAdapter default and stay in place.
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public float getPageWidth(int position) {
        // The tips slot, whose position equals the list size, takes a third of the pager width so
        // it peeks in beside the last item; every other page is full width.
        if (hasEndTips && position == arrayList.size()) {
            return 0.33333334f;
        }
        return super.getPageWidth(position);
    }

    public int getRelCount() {
        // Number of real items, without the tips slot or the loop count; 0 for a null list.
        return arrayList != null ? arrayList.size() : 0;
    }

    public int getScreenHeight() {
        return DeviceUtil.getScreenHeight();
    }

    public int getScreenWidth() {
        return DeviceUtil.getScreenWidth();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Every page is added at child index 0 of the container. The tips slot is checked before
        // the list lookup because arrayList.get at the list size would throw.
        if (position == arrayList.size() && hasEndTips) {
            View view = createEndTipsView(container);
            container.addView(view, 0);
            return view;
        }
        // Entry animation eligibility compares the raw adapter position with firstInPosition;
        // hasAnimalIn still limits it to one run.
        final boolean isFirst = firstInPosition == position;
        final ImageItem imageItem = arrayList.get(getPosition(position));
        if (imageItem.isVideo()) {
            UpDownRelativeLayout mRootVideoView = (UpDownRelativeLayout) inflater.inflate(R.layout.common_item_pager_video, container, false);
            setVideoView(position, imageItem, mRootVideoView, isFirst);
            container.addView(mRootVideoView, 0);
            return mRootVideoView;
        } else if (imageItem.isLive()) {
            UpDownRelativeLayout mRootVideoView = (UpDownRelativeLayout) inflater.inflate(R.layout.common_item_pager_video, container, false);
            setLiveView(position, imageItem, mRootVideoView, isFirst);
            container.addView(mRootVideoView, 0);
            return mRootVideoView;
        } else {
            final UpDownRelativeLayout mRootView = (UpDownRelativeLayout) inflater.inflate(R.layout.common_item_pager_image_pure, container, false);
            // The item is stored as the root's tag so onOriginDownloadFinish can find this page
            // among the pager's children.
            mRootView.setTag(imageItem);
            final View vrIcon = mRootView.findViewById(R.id.image_item_vr_icon);
            final View loadErrorView;
            final View reloadBtn;
            // The international build uses one view as both error view and reload button; since
            // the reload listener is set after the dismiss listener on that same view, tapping it
            // reloads. Otherwise tapping the error area dismisses and a separate button reloads.
            if (CTMediaToolsExternalApiProvider.isInternationalSDK()) {
                loadErrorView = mRootView.findViewById(R.id.trip_load_error_view);
                reloadBtn = loadErrorView;
            } else {
                loadErrorView = mRootView.findViewById(R.id.load_error_view);
                reloadBtn = mRootView.findViewById(R.id.image_reload_btn);
            }
            final ProgressBar progressBar = (ProgressBar) mRootView.findViewById(R.id.loading);
            final PhotoView imageView = (PhotoView) mRootView.findViewById(R.id.image);
            final ImageView secondImage = (ImageView) mRootView.findViewById(R.id.second_image);
            LogUtil.d("gallery_log", "position = " + getPosition(position) + ", url = " + imageItem.largeUrl);
            imageView.setBackgroundColor(Color.parseColor("#00000000"));
            showVRIcon(vrIcon, imageItem);
            // A custom background view, if the adapter supplies one, fills bgContainer and is
            // handed to the load listeners so the adapter can paint it from the loaded bitmap.
            final FrameLayout bgContainer = (FrameLayout) mRootView.findViewById(R.id.image_bg_container);
            View customBgView = null;
            if (customBgAdapter != null) {
                customBgView = customBgAdapter.onCreateView(position, imageItem);
                if (customBgView != null) {
                    bgContainer.addView(customBgView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
            }
            // initView starts the staged load and any entry animation before the page is attached
            // to the container.
            initView(mRootView, imageView, secondImage, progressBar, loadErrorView, imageItem, isFirst, position, customBgView);
            loadErrorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissViewPager();
                }
            });
            final View finalCustomBgView = customBgView;
            reloadBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reload reruns the whole staged load with the same views and background view.
                    loadImage(mRootView, imageView, secondImage, progressBar, loadErrorView, imageItem, position, finalCustomBgView);
                }
            });
            // Applies the per-aspect vertical offset from the options to both image views; with no
            // matching rule they stay in place.
            imageOffestTop(imageView, secondImage, imageItem);
            container.addView(mRootView, 0);
            return mRootView;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is its root view, so matching is plain equality.
        return view.equals(object);
    }

    /**
     * 方向改变， 重置VideoPlayer大小
     */
    public void onOrientationChanged(boolean isLandscape) {
        // Restyles every registered player for the new orientation; only the player at mPosition
        // logs the switch, and only when turning to landscape.
        for (Integer position : ctVideoPlayerMap.keySet()) {
            if (ctVideoPlayerMap.get(position) != null) {
                if (isLandscape) {
                    ctVideoPlayerMap.get(position).showHorizontalScreenStyle();
                } else {
                    ctVideoPlayerMap.get(position).showVerticalScreenStyle();
                }
                if (position == mPosition && isLandscape) {
                    ctVideoPlayerMap.get(position).loglandscape();
                }
            }
        }
    }

    @Override
    public void onOriginDownloadFinish(ImageItem imageItem) {
        // Called when an origin download finishes: scans the pager's attached children for an
        // image page whose tagged item equals this one and loads the origin into its PhotoView.
        // Pages not attached now get the origin later, when their large image completes.
        int childCount = viewPage.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = viewPage.getChildAt(i);
            if (view instanceof UpDownRelativeLayout) {
                ImageItem tag = (ImageItem) view.getTag();
                if (tag != null && tag.equals(imageItem)) {
                    PhotoView photoView = view.findViewById(R.id.image);
                    loadRelOriginBitmap(photoView, imageItem);
                }
            }
        }
    }

    public void onPageSelecteChanged(ImageItem imageItem, int newPosition) {
        // Records the selection and clears the once-per-selection bitmap flag, then walks every
        // registered player: the one at newPosition gets the stored mute and a mute listener, then
        // plays if it is a video or logs exposure and shows the live button if live; every other
        // player loses its listener and is released.
        mCurrentPosition = newPosition;
        mThisPostionHasCallbackBitmap = false;
        for (Integer position : ctVideoPlayerMap.keySet()) {
            CTVideoPlayer ctVideoPlayer = ctVideoPlayerMap.get(position);
            if (newPosition == position) {
                if (ctVideoPlayer != null) {
                    // A null isMute means no mute choice has been seen yet, so the player keeps
                    // its own state.
                    if (isMute != null) {
                        ctVideoPlayer.setVolumeMute(isMute);
                    }
                    ctVideoPlayer.setMuteChangeListener(new OnVideoPlayerMuteChangeListener() {
                        @Override
                        public void onMuteChange(boolean isMute) {
                            PageViewAdapter.this.onMuteChange(isMute);
                        }
                    });
                    // The video branch resets the player and starts it; the other branch serves
                    // live items and does not start playback here.
                    if (imageItem.isVideo()) {
                        ctVideoPlayer.updateGalleryHeadPraiseView(imageItem.userInformation);
                        ctVideoPlayer.onGalleryViewSelectedResetState();
                        ctVideoPlayer.play();
                    } else { // live
                        logLiveExpose(imageItem);
                        View view = getPrimaryItem();
                        if (view != null && view instanceof UpDownRelativeLayout) {
                            if (((UpDownRelativeLayout) view).isLiveView) {
                                LinearLayout liveClick = (LinearLayout) view.findViewById(R.id.live_click);
                                if (liveClick != null) {
                                    liveClick.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
            } else {
                if (ctVideoPlayer != null) {
                    if (ctVideoPlayer.isLive()) {
                        View view = getPrimaryItem();
                        if (view != null && view instanceof UpDownRelativeLayout) {
                            if (((UpDownRelativeLayout) view).isLiveView) {
                                LinearLayout liveClick = (LinearLayout) view.findViewById(R.id.live_click);
                                if (liveClick != null) {
                                    liveClick.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                    // Detaching the mute listener before release keeps a released player from
                    // reporting mute changes back into onMuteChange.
                    ctVideoPlayer.setMuteChangeListener(null);
                    ctVideoPlayer.release();
                }
            }
        }
        // Reports the new item's bitmap if it was cached while the page was a neighbour; if not,
        // onImageImageLoadSuccessFroCallback reports it when its load finishes.
        doCallbackCurrentBitmap(imageItem, newPosition);
    }

    public boolean onVideoBackPressd(int position) {
        // Lets the player at this adapter position handle back; false when there is none, leaving
        // back handling to the caller.
        if (ctVideoPlayerMap.get(position) != null) {
            return ctVideoPlayerMap.get(position).onBackPressed();
        }
        return false;
    }

    /**
     * 暂停所有的视频播放
     */
    public void parseAllPlayers() {
        // Pauses every registered player but keeps them in the map, unlike releaseAllPlayers.
        for (Integer entry : ctVideoPlayerMap.keySet()) {
            if (ctVideoPlayerMap.get(entry) != null) {
                ctVideoPlayerMap.get(entry).pause();
            }
        }
    }

    /**
     * 销毁所有ctVideoPlayer的资源
     */
    public void releaseAllPlayers() {
        // Releases every player and clears both the player map and the bitmap cache; afterwards
        // selection changes find no players until pages are instantiated again.
        for (Integer entry : ctVideoPlayerMap.keySet()) {
            CTVideoPlayer ctVideoPlayer = ctVideoPlayerMap.get(entry);
            if (ctVideoPlayer != null) {
                ctVideoPlayer.release();
            }
        }
        ctVideoPlayerMap.clear();
        mCurrentBitmapMap.clear();
    }

    public void setBgAlpha(int alpha) {
        // Sets the backdrop alpha, 0 transparent to 255 opaque, on a mutated drawable; with no
        // background nothing changes.
        if (mDefaultBgView.getBackground() != null) {
            mDefaultBgView.getBackground().mutate().setAlpha(alpha);
        }
    }

    /**
     * Tri-state mute: null until a mute change is seen or set, and while null new players keep
     * their model's default and selection does not override a player's state.
     */
    private Boolean isMute = null;

    public void setMute(boolean isMute) {
        // With a player on the primary page the mute goes to that player, and the change reaches
        // onMuteChange through the listener onPageSelecteChanged attached to it; with no player
        // the value is recorded directly.
        CTVideoPlayer currentCTVideoPlayer = getCurrentCTVideoPlayer();
        if (currentCTVideoPlayer != null) {
            currentCTVideoPlayer.setVolumeMute(isMute);
        } else {
            onMuteChange(isMute);
        }
    }

    private void onMuteChange(boolean isMute) {
        // Drops repeats so the outside listener hears only real changes; the first call always
        // goes through because isMute starts null.
        if (this.isMute != null && this.isMute == isMute) {
            return;
        }
        this.isMute = isMute;
        if (mMuteChangeListener != null) {
            mMuteChangeListener.onMuteChange(isMute);
        }
    }

    /**
     * Set once the selected page's bitmap has been reported, so onCurrentImageCoverLoadSuccess
     * fires at most once per selection; onPageSelecteChanged clears it.
     */
    private boolean mThisPostionHasCallbackBitmap;
    /**
     * -1 until the first selection; while it is -1 every loaded bitmap is cached whatever its
     * position.
     */
    private int mCurrentPosition = -1;

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The ViewPager calls this on every update with the current page; for a live item a new
        // GalleryGuideUtil is built on the page's live tips view and asked to try its guide on
        // each call.
        mCurrentView = (View) object;
        // The mapped list position is used here for the live check; the end-tips slot has no item.
        int newPosition = getPosition(position);
        if (newPosition < arrayList.size() && arrayList.get(newPosition).isLive()) {
            if (mCurrentView != null && mCurrentView instanceof UpDownRelativeLayout) {
                LinearLayout liveClickTips = mCurrentView.findViewById(R.id.live_click_tips_view);
                if (galleryOption != null && liveClickTips != null) {
                    GalleryGuideUtil guideUtil = new GalleryGuideUtil(galleryOption.buName, liveClickTips);
                    guideUtil.tryLiveClickGuide();
                }
            }
        }
    }

    public void setVideoNumText(boolean videoNumIsHidden, int leftNum, int rightNum, int videoIndex) {
        // Sets page numbers on the player at videoIndex; isShow is the inverse of
        // videoNumIsHidden, and a missing player makes this a no-op.
        if (ctVideoPlayerMap.get(videoIndex) != null) {
            PageNumInfo pageNumInfo = new PageNumInfo();
            pageNumInfo.isShow = !videoNumIsHidden;
            pageNumInfo.leftNum = leftNum;
            pageNumInfo.rightNum = rightNum;
            ctVideoPlayerMap.get(videoIndex).setPageNumInfo(pageNumInfo);
        }
    }

    /**
     * 暂停所有图片的加载
     */
    public void stopAllImageLoader() {
        // Stops every request still tracked by the manager; requests that finished have already
        // removed themselves.
        mImageLoaderManager.stopAllImageLoader();
    }

    //background to pause the video
    public void switchToBackgroundPause(int position) {
        // Keys are unique, so at most one player, the one whose key equals position, is sent to
        // the background.
        for (Integer key : ctVideoPlayerMap.keySet()) {
            if (position == key && ctVideoPlayerMap.get(key) != null) {
                ctVideoPlayerMap.get(key).switchToBackgroundPause(null);
            }
        }
    }

    //foreground ctVideoPlayer
    public void switchToForegroundPlay(int position) {
        // Mirror of switchToBackgroundPause, bringing back only the player at position.
        for (Integer key : ctVideoPlayerMap.keySet()) {
            if (position == key && ctVideoPlayerMap.get(key) != null) {
                ctVideoPlayerMap.get(key).switchToForeground(null);
            }
        }
    }

    private int getDismissAnimalTime() {
        // Close animations last 230 ms in portrait and 0 in landscape, so a landscape close jumps
        // straight to its end and dismisses.
        return currentIsLandscape() ? 0 : 230;
    }

    /**
     * Animates an image between its thumbnail box and the full-width centred box. isShow true
     * opens, false closes; isThumb true animates secondImage toward full screen width, false the
     * PhotoView toward its own layout. The animated value runs 0 to 1 on open and 1 to 0 on close,
     * and each field is original plus total times that value. Closing from screen width 1080 to a
     * 200-wide thumbnail at leftX 40: at 0.5 the width is 640 and the left margin 20.
     */
    private void startThumbAnim(boolean isShow, final boolean isThumb, final UpDownRelativeLayout mRootView, final PhotoView imageView, final ImageView secondImage, ProgressBar progressBar, ImageItem imageItem) {
        final RelativeLayout.LayoutParams finalShowLp1;
        if (isThumb) {
            finalShowLp1 = (RelativeLayout.LayoutParams) secondImage.getLayoutParams();
        } else {
            finalShowLp1 = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        }
        // Target height comes first from the item's real size scaled to screen width;
        // getFinalHeight returns 0 when that size is unknown.
        final int finalHeight = getFinalHeight(imageItem);
        final ThumbImgPosition thumbImgPosition = imageItem.getThumbImgPosition();

        //如果无法获取最终状态图片高度，关闭时从当前图片计算
        int gettedHeight = finalHeight > 0 ? finalHeight : (!isShow ? getFinalHeight(imageView, secondImage) : finalHeight);
        // A close that still has no height from either the item or the current bitmaps falls back
        // to half the screen height; callers only animate an open when the item carries a real
        // size.
        gettedHeight = gettedHeight <= 0 && !isShow ? DeviceUtil.getScreenHeight() / 2 : gettedHeight;

        //原始位置数据
        final int orginalTopMargin = thumbImgPosition != null && galleryOption != null ? thumbImgPosition.leftY - galleryOption.statusBarHeight : 0;
        // Without a thumbnail position a close ends in a zero-width, zero-height box centred in
        // the container, so the image shrinks to the middle; with one, the top margin is the
        // thumbnail's leftY minus the status bar height.
        final int orginalWidth = thumbImgPosition != null ? thumbImgPosition.widght : (isShow ? finalShowLp1.width : 0);
        final int totalWidth = ((isThumb ? getScreenWidth() : finalShowLp1.width)) - orginalWidth;
        final int orginalHeight = thumbImgPosition != null ? thumbImgPosition.height : (isShow ? finalShowLp1.height : 0);
        final int totalHeight = (isThumb ? gettedHeight : finalShowLp1.height) - orginalHeight;
        final int orginalLeftMargin = thumbImgPosition != null ? thumbImgPosition.leftX : (getScreenWidth() - orginalWidth) / 2;
        final int totalLeftMargin = (isThumb ? 0 : finalShowLp1.leftMargin) - orginalLeftMargin;
        //如果原始图没有传，取中间位置
        final int orginalTopMarginNew = thumbImgPosition != null ? orginalTopMargin : (getContainerMaxHight() - orginalHeight) / 2;
        // In thumb mode the target top margin centres gettedHeight vertically: a 2260 container
        // and an 810 image give 725.
        final int totalTopMargin = (isThumb ? (getContainerMaxHight() - gettedHeight) / 2 : finalShowLp1.topMargin) - orginalTopMarginNew;

        ValueAnimator animator = ValueAnimator.ofFloat(isShow ? 0 : 1, isShow ? 1 : 0);
        animator.setInterpolator(new DecelerateInterpolator(2f));
        // Background alpha is scaled from its level when the animation starts, so a close after a
        // drag continues from the already faded level instead of jumping back to opaque.
        final float alphaNow = getBgAlpha();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (secondImage != null && imageView != null) {
                    float temp = (float) animation.getAnimatedValue();
                    setBgAlpha((int) (alphaNow * temp));
                    // The LayoutParams object is the view's own and is edited in place;
                    // setLayoutParams is called every frame so the change is laid out.
                    finalShowLp1.leftMargin = (int) (orginalLeftMargin + totalLeftMargin * temp);
                    finalShowLp1.topMargin = (int) (orginalTopMarginNew + totalTopMargin * temp);
                    finalShowLp1.width = (int) (orginalWidth + totalWidth * temp);
                    finalShowLp1.height = (int) (orginalHeight + totalHeight * temp);
                    if (isThumb) {
                        secondImage.setLayoutParams(finalShowLp1);
                    } else
                        imageView.setLayoutParams(finalShowLp1);

                    // In the last fifth of a close toward a real thumbnail the view switches to
                    // CENTER_CROP so it fills the thumbnail box like the cropped thumbnail it
                    // lands on.
                    if (temp < 0.2 && !isShow && thumbImgPosition != null) {
                        if (isThumb) {
                            secondImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        } else {
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        }
                    }
                }
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Thumb mode always moves secondImage, so it is made visible and the PhotoView
                // hidden for the duration.
                if (isThumb) {
                    secondImage.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.GONE);
                }
                // A close hides the gallery's other containers, the spinner and the VR icon at the
                // start and lets the gallery react before any frame runs.
                if (!isShow && galleryView != null) {
                    PageViewAdapter.this.galleryView.setAllViewContainerShow(false);
                    progressBar.setVisibility(View.GONE);
                    galleryView.whenAnimalCloseStart();
                    View vrIcon = mRootView.findViewById(R.id.image_item_vr_icon);
                    if (vrIcon != null) {
                        vrIcon.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The end of an open reveals the PhotoView only if the large image already
                // finished (BIG_IMAGE_TAG); otherwise secondImage stays until onLoadLargeComplete
                // swaps them.
                if (!isShow) {
                    dismissViewPager();   //关闭相册
                } else {
                    if (BIG_IMAGE_TAG.equals(String.valueOf(imageView.getTag(R.id.load_image_type)))) {
                        secondImage.setVisibility(View.GONE);
                        imageView.setVisibility(View.VISIBLE);
                        setCanMove(mRootView, true);
                    }

                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled close still dismisses, so the pager is never left half shrunk; a
                // cancelled open keeps whatever frame it reached.
                if (!isShow) {
                    dismissViewPager();   //关闭相册
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Opens take 300 ms; closes take getDismissAnimalTime.
        animator.setDuration(isShow ? 300 : getDismissAnimalTime()).start();
    }

    private void startVideoImageAnimal(boolean isShow, final boolean isFullScreen, final UpDownRelativeLayout mRootView, final ImageView animalImageView, final View imageCoverView, final ImageItem imageItem) {
        // Same interpolation as startThumbAnim, applied to the player's animal image, which stands
        // in for the video while it moves. On open the cover hides and the animal image shows
        // until the end; on close the gallery logs a slipdown turn and dismisses, and a cancel
        // behaves like an end in both directions.
        if (isShow) {
            animalImageView.setVisibility(View.VISIBLE);
            imageCoverView.setVisibility(View.GONE);
        }
        final FrameLayout.LayoutParams finalShowLp1 = (FrameLayout.LayoutParams) animalImageView.getLayoutParams();
        final int finalHeight = getFinalHeight(imageItem);
        final ThumbImgPosition thumbImgPosition = imageItem.getThumbImgPosition();

        //如果无法获取最终状态图片高度，关闭时从当前图片计算
        int gettedHeight = finalHeight > 0 ? finalHeight : (!isShow ? getFinalHeight(animalImageView, animalImageView) : finalHeight);
        // As in startThumbAnim, a close with no known height falls back to half the screen height;
        // here the current-bitmap fallback reads the animal image for both arguments.
        gettedHeight = gettedHeight <= 0 && !isShow ? DeviceUtil.getScreenHeight() / 2 : gettedHeight;

        //原始位置数据
        final int orginalTopMargin = thumbImgPosition != null && galleryOption != null ? thumbImgPosition.leftY - galleryOption.statusBarHeight : 0;
        final int orginalWidth = thumbImgPosition != null ? thumbImgPosition.widght : (isShow ? finalShowLp1.width : 0);
        final int totalWidth = ((isFullScreen ? getScreenWidth() : finalShowLp1.width)) - orginalWidth;
        final int orginalHeight = thumbImgPosition != null ? thumbImgPosition.height : (isShow ? finalShowLp1.height : 0);
        final int totalHeight = (isFullScreen ? gettedHeight : finalShowLp1.height) - orginalHeight;
        final int orginalLeftMargin = thumbImgPosition != null ? thumbImgPosition.leftX : (getScreenWidth() - orginalWidth) / 2;
        final int totalLeftMargin = (isFullScreen ? 0 : finalShowLp1.leftMargin) - orginalLeftMargin;
        //如果原始图没有传，取中间位置
        final int orginalTopMarginNew = thumbImgPosition != null ? orginalTopMargin : (getContainerMaxHight() - orginalHeight) / 2;
        int totalTopMargin;
        // isFullScreen chooses between the centred full-size target and the animal image's own
        // current top margin.
        if (isFullScreen) {
            totalTopMargin = (getContainerMaxHight() - gettedHeight) / 2 - orginalTopMarginNew;
        } else {
            totalTopMargin = finalShowLp1.topMargin - orginalTopMarginNew;
        }

        ValueAnimator animator = ValueAnimator.ofFloat(isShow ? 0 : 1, isShow ? 1 : 0);
        animator.setInterpolator(new DecelerateInterpolator(2f));
        final float alphaNow = getBgAlpha();
        final int finalTotalTopMargin = totalTopMargin;
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (animalImageView != null) {
                    float temp = (float) animation.getAnimatedValue();
                    setBgAlpha((int) (alphaNow * temp));
                    finalShowLp1.leftMargin = (int) (orginalLeftMargin + totalLeftMargin * temp);
                    finalShowLp1.topMargin = (int) (orginalTopMarginNew + finalTotalTopMargin * temp);
                    finalShowLp1.width = (int) (orginalWidth + totalWidth * temp);
                    finalShowLp1.height = (int) (orginalHeight + totalHeight * temp);
                    animalImageView.setLayoutParams(finalShowLp1);

                    if (temp < 0.2 && !isShow && thumbImgPosition != null) {
                        animalImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                }
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (!isShow && galleryView != null) {
                    galleryView.whenAnimalCloseStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!isShow) {
                    galleryView.turnLog("slipdown", imageItem);
                    dismissViewPager();   //关闭相册
                } else {
                    // The cover is shown first and the animal image hidden 10 ms later, so the
                    // still frame goes away only after the cover has had a moment to draw;
                    // dragging is enabled only if the animal image holds a drawable to drag.
                    imageCoverView.setVisibility(View.VISIBLE);
                    imageCoverView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            animalImageView.setVisibility(View.GONE);
                        }
                    }, 10);
                    if (animalImageView.getDrawable() != null) {
                        setCanMove(mRootView, true);
                    }

                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (!isShow) {
                    galleryView.turnLog("slipdown", imageItem);
                    dismissViewPager();   //关闭相册
                } else {
                    imageCoverView.setVisibility(View.VISIBLE);
                    imageCoverView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            animalImageView.setVisibility(View.GONE);
                        }
                    }, 10);
                    if (animalImageView.getDrawable() != null) {
                        setCanMove(mRootView, true);
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.setDuration(isShow ? 300 : getDismissAnimalTime()).start();
    }

    /**
     * 获取最终状态的图片高度
     *
     * @param imageItem
     * @return
     */
    private int getFinalHeight(ImageItem imageItem) {
        // Target height from the item's real size: screen width times relHeight over relwidght,
        // capped at the container height. A 1080 screen with relwidght 4 and relHeight 3 gives
        // 810; a zero side or no thumbnail position gives 0.
        final ThumbImgPosition thumbImgPosition = imageItem != null ? imageItem.getThumbImgPosition() : null;
        int finalHeight = thumbImgPosition != null && thumbImgPosition.relHeight != 0 && thumbImgPosition.relwidght != 0 ? (int) ((float) getScreenWidth() * thumbImgPosition.relHeight / thumbImgPosition.relwidght) : 0;
        return finalHeight > getContainerMaxHight() ? getContainerMaxHight() : finalHeight;
    }

    private int getFinalHeight(ImageView imageView, ImageView secondImage) {
        // Fallback height from what is on screen: secondImage's bitmap first, then the PhotoView's
        // if the first has no height, scaled to screen width and capped at the container height. A
        // null or non-bitmap drawable throws inside the try, and the method then returns 0.
        int finalHeight = 0;
        try {
            Bitmap relLargeBitmap = ((BitmapDrawable) secondImage.getDrawable()).getBitmap();
            int srcHeight = 0;
            int srcWidth = 0;
            if (relLargeBitmap != null) {
                srcHeight = relLargeBitmap.getHeight();
                srcWidth = relLargeBitmap.getWidth();
            }

            if (srcHeight <= 0) {
                Bitmap tempBitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                if (tempBitmap != null) {
                    srcHeight = tempBitmap.getHeight();
                    srcWidth = tempBitmap.getWidth();
                }
            }
            finalHeight = (int) ((float) getScreenWidth() * srcHeight / srcWidth);
            return finalHeight > getContainerMaxHight() ? getContainerMaxHight() : finalHeight;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return finalHeight;
    }

    private void callbackCloseActivity() {
        // Asks the gallery to close its activity; without a gallery nothing happens.
        if (galleryView != null) {
            galleryView.callbackCloseActivity();
        }
    }

    private boolean currentIsLandscape() {
        // Null-safe reading of the gallery's Boolean orientation; an unknown orientation counts as
        // portrait.
        return galleryView != null && galleryView.currentIsLandscape() != null && galleryView.currentIsLandscape();
    }

    private boolean isNoAnimaFroActivity() {
        // True when the gallery closes its activity without animation; every close path checks
        // this before animating.
        return galleryView != null && galleryView.isNoAnimaFroActivity();
    }

    private void finishVideoView(final UpDownRelativeLayout mRootView, final CTVideoPlayer ctVideoPlayer, final ImageView animalImageView, final View imageCoverView, ImageItem imageItem) {
        // Hides the player's container, shows the animal image with the player's current frame
        // when it can supply one, and runs the close animation from full screen.
        ctVideoPlayer.showContainer(false);
        animalImageView.setVisibility(View.VISIBLE);
        Bitmap bitmap = ctVideoPlayer.getCurrentBitmap();
        if (bitmap != null) {
            animalImageView.setImageBitmap(bitmap);
        }
        startVideoImageAnimal(false, true, mRootView, animalImageView, imageCoverView, imageItem);
    }

    /**
     * Values stored under R.id.load_image_type on the PhotoView and as the tips view's tag; only
     * BIG_IMAGE_TAG and END_TAG are compared in this class.
     */
    private static final String BIG_IMAGE_TAG = "big_image_tag", ERRO_IMAGE_TAG = "erro_image_tag", SMALL_IMAGE_TAG = "small_image_tag", END_TAG = "end_tag";

    /**
     * Set once in the constructor; it adds the trailing tips slot to getCount and gates the tips
     * checks in getPageWidth and instantiateItem.
     */
    private boolean hasEndTips;

    private void loadImage(UpDownRelativeLayout mRootView, PhotoView imageView, ImageView secondImage, ProgressBar progressBar, View loadErroView, ImageItem imageItem, int position, View customBgView) {
        // Starts the staged load for an image page: spinner on, error hidden and dragging off
        // until a large image arrives. The small request is always issued; if small loading is not
        // enabled (no smallUrl or no config support) the temporary large load starts right away
        // instead of waiting for the small result.
        progressBar.setVisibility(View.VISIBLE);
        loadErroView.setVisibility(View.GONE);
        boolean isLoadTemp = StringUtil.isNotEmpty(imageItem.smallUrl) && mConfigSupport;
        final long startTime = System.currentTimeMillis();
        mRootView.setmCanMove(false);
        // Request keys are the URLs after GalleryUtil.getDestImgUrl, the same strings the
        // listeners later remove.
        String newSmallUrl = GalleryUtil.getDestImgUrl(imageItem.smallUrl);
        DataSource<CloseableReference<CloseableImage>> dataSource = CtripImageLoader.getInstance().loadBitmapDataSource(newSmallUrl, getTempDisplayImageOptions(), new MyImageLoadListenerForSmallUrl(newSmallUrl, isLoadTemp, mRootView, imageView, secondImage, progressBar, loadErroView, imageItem, startTime, position, customBgView));
        mImageLoaderManager.addDataSource(newSmallUrl, dataSource);
        if (!isLoadTemp) {
            loadTempLargeBitmap(mRootView, imageView, secondImage, progressBar, loadErroView, imageItem, startTime, position, customBgView, true);
        }
    }

    private View createEndTipsView(ViewGroup container) {
        // Builds the tips page: left padding is 15 dp minus the pager margin, floored at 0, and
        // the view is tagged END_TAG for getItemPosition; in the international build it stays in
        // the pager but hidden.
        View view = inflater.inflate(R.layout.common_item_pager_image_endtips_layout, container, false);
        TextView textView = view.findViewById(R.id.end_tips_tv);
        int leftMargin = DeviceUtil.getPixelFromDip(15) - GalleryView.PAGER_MARGIN;
        view.setPadding(leftMargin < 0 ? 0 : leftMargin, 0, 0, 0);
        textView.setText(galleryOption.scrollRightTips);
        view.setTag(END_TAG);
        if (CTMediaToolsExternalApiProvider.isInternationalSDK()) {
            view.setVisibility(View.GONE);
        }
        return view;
    }

    private void loadTempLargeBitmap(final UpDownRelativeLayout mRootView, final PhotoView imageView, final ImageView secondImage, ProgressBar progressBar, final View loadErroView, final ImageItem imageItem, final long startLoadTime, final int position, final View customBgView, final boolean needCallbak) {
        // Second stage: loads the large URL with the lighter temporary options. On success the
        // bitmap is cached, optionally passed to the custom background and used to size the final
        // large request; on failure the page shows its error view.
        String tempUrl = GalleryUtil.getDestImgUrl(imageItem.largeUrl);
        DataSource<CloseableReference<CloseableImage>> dataSource = CtripImageLoader.getInstance().loadBitmapDataSource(tempUrl, getTempDisplayImageOptions(), new ImageLoadListener() {
            @Override
            public void onLoadingStarted(String imageUri, ImageView view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, ImageView view, Throwable throwable) {
                mImageLoaderManager.removeDataSource(tempUrl);
                logLoadImageResult(false, imageItem.largeUrl, throwable != null ? throwable.getMessage() : "", false, imageItem.smallUrl, null, startLoadTime);
                onLoadLargeFailed(mRootView, imageView, secondImage, progressBar, loadErroView, imageItem);
            }

            @Override
            public void onLoadingComplete(String imageUri, final ImageView tempImageView, final Bitmap tempBitmap) {
                onImageImageLoadSuccessFroCallback(position, imageItem, tempBitmap);
                mImageLoaderManager.removeDataSource(tempUrl);
                // needCallbak is false when the small image already fed the custom background, so
                // the adapter is not told twice.
                if (needCallbak && customBgAdapter != null) {
                    customBgAdapter.onImageLoadSuccess(customBgView, tempBitmap, position, imageItem);
                }
                // The final large request is started from the main thread.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadRelLargeBitmap(mRootView, imageView, secondImage, progressBar, loadErroView, imageItem, tempBitmap, startLoadTime);
                    }
                });
            }
        });
        mImageLoaderManager.addDataSource(tempUrl, dataSource);
    }

    private void loadRelOriginBitmap(final PhotoView imageView, final ImageItem imageItem) {
        // Origin stage: runs only with a manager, a non-empty originUrl and a local path the
        // manager already reports; it loads at screen size and simply replaces the PhotoView's
        // bitmap, keeping the zoom levels set for the large image. Failures only log.
        if (originImageDownloadManager == null) {
            return;
        }
        if (TextUtils.isEmpty(imageItem.originUrl)) {
            return;
        }
        String originImageLocalPath = originImageDownloadManager.getOriginImageLocalPath(imageItem.originUrl);
        if (TextUtils.isEmpty(originImageLocalPath)) {
            return;
        }
        Size size = new Size(getScreenWidth(), getScreenHeight());
        String relLoadUrl = GalleryUtil.getDestImgUrl(imageItem.originUrl);
        DataSource<CloseableReference<CloseableImage>> dataSource = CtripImageLoader.getInstance().loadBitmapDataSource(relLoadUrl, getLargeDisplayImageOptions(size), new ImageLoadListener() {
            @Override
            public void onLoadingStarted(String imageUri, ImageView imageView) {

            }

            @Override
            public void onLoadingFailed(String imageUri, ImageView imageView, Throwable throwable) {
                mImageLoaderManager.removeDataSource(relLoadUrl);
                LogUtil.d("load origin image path:" + imageUri);
                if (throwable != null) {
                    LogUtil.d("load origin image error:" + throwable.getMessage());
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, ImageView tempImageView, Bitmap loadedImage) {
                mImageLoaderManager.removeDataSource(relLoadUrl);
                imageView.setImageBitmap(loadedImage);
            }
        });
        mImageLoaderManager.addDataSource(relLoadUrl, dataSource);
    }

    private void loadRelLargeBitmap(final UpDownRelativeLayout mRootView, final PhotoView imageView, final ImageView secondImage, final ProgressBar progressBar, final View loadErroView, final ImageItem imageItem, final Bitmap smallBitmap, final long startLoadTime) {
        // Final large request, sized from the temporary bitmap by getLargeDisplayImageOptions so
        // the decoded bitmap stays within render and memory limits.
        final String loadImageUrl = imageItem.largeUrl;
        String relLoadUrl = GalleryUtil.getDestImgUrl(loadImageUrl);
        DataSource<CloseableReference<CloseableImage>> dataSource = CtripImageLoader.getInstance().loadBitmapDataSource(relLoadUrl, getLargeDisplayImageOptions(smallBitmap), new MyImageLoadListenerForLarge(mRootView, imageView, secondImage, progressBar, loadErroView, imageItem, relLoadUrl, startLoadTime));
        mImageLoaderManager.addDataSource(relLoadUrl, dataSource);
    }

    private void setCanMove(UpDownRelativeLayout mRootView, boolean canMove) {
        // Turns drag-to-close on the page root on or off.
        mRootView.setmCanMove(canMove);
    }

    public void setFirstInPosition(int firstInPosition) {
        this.firstInPosition = firstInPosition;
    }

    private void onLoadLargeFailed(UpDownRelativeLayout mRootView, PhotoView imageView, ImageView secondImage, ProgressBar progressBar, View loadErroView, ImageItem imageItem) {
        // Failure state: clears both images as bitmaps and drawables, marks the load as failed,
        // shows the error view and blocks dragging, so a later closeCurrItemView finds no drawable
        // and dismisses without the thumbnail animation.
        progressBar.setVisibility(View.GONE);
        secondImage.setImageBitmap(null);
        imageView.setImageBitmap(null);
        imageView.setImageDrawable(null);
        secondImage.setImageDrawable(null);
        imageView.setTag(R.id.load_image_type, ERRO_IMAGE_TAG);
        loadErroView.setVisibility(View.VISIBLE);
        setCanMove(mRootView, false);
    }

    private Bitmap getBitmapByImageItem(ImageItem imageItem) {
        return mCurrentBitmapMap.get(imageItem);
    }

    private void addToCurrentBitmapMap(ImageItem imageItem, Bitmap bitmap) {
        // Ignores null arguments and keeps the first bitmap for an item, so a later large bitmap
        // does not replace an earlier small one.
        if (imageItem != null && bitmap != null) {
            if (mCurrentBitmapMap.get(imageItem) == null) {
                mCurrentBitmapMap.put(imageItem, bitmap);
            }
        }
    }

    private void removeFromCurrentBitmapMap(ImageItem imageItem) {
        if (imageItem != null) {
            mCurrentBitmapMap.remove(imageItem);
        }
    }

    private void doCallbackCurrentBitmap(ImageItem imageItem, int position) {
        // Reports the cached bitmap for the selected item at most once per selection, and only
        // when a GalleryCustomBgAdapter is set.
        Bitmap bitmap = getBitmapByImageItem(imageItem);
        if (bitmap != null && mGalleryCustomBgAdapter != null && !mThisPostionHasCallbackBitmap) {
            mThisPostionHasCallbackBitmap = true;
            mGalleryCustomBgAdapter.onCurrentImageCoverLoadSuccess(bitmap, position, imageItem);
        }
    }

    private void onImageImageLoadSuccessFroCallback(int position, ImageItem imageItem, Bitmap bitmap) {
        // Caches bitmaps only for the selected page and its two neighbours, or for any page before
        // the first selection. With mCurrentPosition 5, a bitmap for position 7 is dropped, one
        // for 6 is cached, and one for 5 is cached and reported at once.
        if (mCurrentPosition == -1 || (position >= mCurrentPosition - 1 && position <= mCurrentPosition + 1)) {
            addToCurrentBitmapMap(imageItem, bitmap);
            if (position == mCurrentPosition) {
                doCallbackCurrentBitmap(imageItem, position);
            }
        }
    }

    /**
     * 展示VR的icon
     *
     * @param imageView
     * @param imageItem
     */
    private void showVRIcon(View imageView, ImageItem imageItem) {
        // The VR icon shows only for items with a panorama config.
        if (imageItem.panoramaConfig != null) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * 图片位置偏移
     *
     * @param imageView
     * @param secondImage
     * @param imageItem
     */
    private void imageOffestTop(final PhotoView imageView, final ImageView secondImage, ImageItem imageItem) {
        // Shifts both image views up by the matching rule's fraction of the gallery height: a
        // 2000-high gallery and a rule of 0.1 move them 200 px up.
        double imageOffestPercentage = getTopOffestPercentage(imageItem);
        if (imageOffestPercentage != 0) {
            int offest = (int) (galleryView.getHeight() * imageOffestPercentage);
            offest = -offest;
            secondImage.setTranslationY(offest);
            imageView.setTranslationY(offest);
        }
    }

    /**
     * 获取偏移量百分比
     *
     * @param imageItem
     * @return
     */
    private double getTopOffestPercentage(ImageItem imageItem) {
        // Walks the option's rules in order and returns the top offset of the first legal rule
        // whose ratio range, inclusive at both ends, contains width over height; a 1200x800 item
        // has ratio 1.5. Negative sizes, no rules or no match give 0.
        double imageOffestPercentage = 0;
        if (imageItem.mediaWidth >= 0 && imageItem.mediaHeight >= 0) {
            List<MediaOffestRuleModel> mediaTranslationYRuleList = galleryOption.mediaTranslationYRuleList;
            if (mediaTranslationYRuleList != null) {
                double subWidthHeightRatio = (double) imageItem.mediaWidth * 1 / imageItem.mediaHeight;
                for (MediaOffestRuleModel offestRuleModel : mediaTranslationYRuleList) {
                    if (offestRuleModel.isLegal()) {
                        if (subWidthHeightRatio >= offestRuleModel.minWidthHeightRatio && subWidthHeightRatio <= offestRuleModel.maxWidthHeightRatio) {
                            imageOffestPercentage = offestRuleModel.topOffestPercentage;
                            break;
                        }
                    }
                }
            }
        }
        return imageOffestPercentage;
    }

    /**
     * Tracks in-flight DataSource requests by URL so each listener can unregister its own request
     * and stopAllImageLoader can stop the rest.
     */
    private final PageViewAdapterImageLoaderManager mImageLoaderManager = new PageViewAdapterImageLoaderManager();

    public boolean isMute() {
        // Reports false when no mute state is known yet.
        if (isMute == null) {
            return false;
        }
        return isMute;
    }

    public void setVideoPlayerMuteChangeListener(OnVideoPlayerMuteChangeListener listener) {
        mMuteChangeListener = listener;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    /**
     * 初始化逻辑
     *
     * @param mRootView
     * @param imageView
     * @param secondImage
     * @param progressBar
     * @param loadErroView
     * @param imageItem
     * @param isFirstIn
     * @param position
     * @param customBgView 内嵌的BgView，用以支持业务绘制背景
     */
    private void initView(final UpDownRelativeLayout mRootView, final PhotoView imageView, final ImageView secondImage, final ProgressBar progressBar, final View loadErroView, final ImageItem imageItem, boolean isFirstIn, int position, final View customBgView) {
        // Wires an image page: taps on either image and the drag gestures all lead to the same
        // close choice, and the root layout drives the backdrop alpha while the image is dragged.
        // The staged load and the possible entry animation start at the end.
        imageView.setOnViewTapListener(new MyOnViewTapListener(mRootView, imageView, secondImage, progressBar, imageItem));
        secondImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PanoramaConfig panoramaConfig = imageItem.panoramaConfig;
                if (panoramaConfig != null) {
                    openVRImageBrowse(panoramaConfig);
                } else if (isNoAnimaFroActivity()) {
                    callbackCloseActivity();
                } else {
                    startThumbAnim(false, true, mRootView, imageView, secondImage, progressBar, imageItem);
                }
            }
        });
        // Dragging maps the layout's 0 to 1 alpha onto 0 to 255 on the backdrop; upFinish and
        // finish both close, and toOrigin needs no work for images.
        mRootView.initData(getScreenWidth(), getContainerMaxHight(), imageView, new UpDownRelativeLayout.PhotoViewMoveListener() {
            @Override
            public void moveAlpha(float alpha) {
                setBgAlpha((int) (255 * alpha));
            }

            @Override
            public void upFinish() {
                if (isNoAnimaFroActivity()) {
                    callbackCloseActivity();
                } else {
                    startThumbAnim(false, true, mRootView, imageView, secondImage, progressBar, imageItem);
                }
            }

            @Override
            public void finish() {
                if (isNoAnimaFroActivity()) {
                    callbackCloseActivity();
                } else {
                    startThumbAnim(false, true, mRootView, imageView, secondImage, progressBar, imageItem);
                }
            }

            @Override
            public void toOrigin() {

            }
        }, false, false, false);
        initAnimal(mRootView, imageView, secondImage, progressBar, loadErroView, imageItem, isFirstIn, position, customBgView);
    }

    /**
     * 图片加载动画
     *
     * @param mRootView
     * @param imageView
     * @param secondImage
     * @param progressBar
     * @param loadErroView
     * @param imageItem
     * @param isFirstIn
     * @param position
     * @param customBgView
     */
    private void initAnimal(UpDownRelativeLayout mRootView, PhotoView imageView, ImageView secondImage, ProgressBar progressBar, View loadErroView, ImageItem imageItem, boolean isFirstIn, int position, final View customBgView) {
        // The load starts before the entry animation so the bitmap can arrive while the thumbnail
        // grows; the animation needs the item's real size, so without it the first page appears
        // with no transition.
        loadImage(mRootView, imageView, secondImage, progressBar, loadErroView, imageItem, position, customBgView);
        if (isFirstIn && !hasAnimalIn) {
            hasAnimalIn = true;
            ThumbImgPosition thumbImgPosition = imageItem.getThumbImgPosition();
            if (thumbImgPosition != null && thumbImgPosition.relwidght > 0 && thumbImgPosition.relHeight > 0) {
                startThumbAnim(true, true, mRootView, imageView, secondImage, progressBar, imageItem);
            }
        }
    }

    /**
     * 打开VR查看
     *
     * @param panoramaConfig
     */
    private void openVRImageBrowse(PanoramaConfig panoramaConfig) {
        // A missing or empty panorama list does nothing; otherwise the click is logged and the
        // items' URLs, thumbnail URLs and titles are sent as three parallel lists through
        // Bus.asyncCallData to the VR viewer route.
        if (panoramaConfig == null || panoramaConfig.list == null || panoramaConfig.list.size() == 0) {
            return;
        } else {
            logVRClick(panoramaConfig);
        }
        List<String> urls = new ArrayList<>();
        List<String> thumbnailUrls = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (PanoramaConfig.PanoramaItem item : panoramaConfig.list) {
            urls.add(item.url);
            thumbnailUrls.add(item.thumbnailURL);
            titles.add(item.title);
        }
        Bus.asyncCallData(activity, "ctripar/show_vrview", null,
                urls,
                thumbnailUrls,
                titles);

    }

    private void initVideoImageAnimal(final UpDownRelativeLayout mRootView, final ImageView animalImageView, final View imageCoverView, boolean isFirstIn, ImageItem imageItem) {
        // Entry animation for video and live pages, with the same once-only and real-size
        // conditions as initAnimal.
        if (isFirstIn && !hasAnimalIn) {
            hasAnimalIn = true;
            ThumbImgPosition thumbImgPosition = imageItem.getThumbImgPosition();
            if (thumbImgPosition != null && thumbImgPosition.relwidght > 0 && thumbImgPosition.relHeight > 0) {
                startVideoImageAnimal(true, true, mRootView, animalImageView, imageCoverView, imageItem);
            }
        }
    }

    private void initVideoParam(final ImageItem imageItem, final CTVideoPlayer ctVideoPlayer, final int position, CTVideoPlayerEvent ctVideoPlayerEvent) {
        // Fills the item's player model before the player receives it: gallery business info,
        // optional event hook, describe style, merged log extras, basic-only style, stored mute
        // and video metadata; it then wires cover-load, head-info and praise callbacks to the
        // gallery.
        ctVideoPlayer.setIsLandscapeOrientation(galleryView.currentIsLandscape());
        CTVideoPlayerModel videoPlayerModel = imageItem.videoPlayerModel;
        VideoBusinessInfo videoBusinessInfo = new VideoBusinessInfo();
        videoBusinessInfo.isFromGallery = true;
        videoBusinessInfo.showPageNumTxt = galleryOption == null || !galleryOption.hideIndexIndicator;
        videoBusinessInfo.showLoadingTxt = true;
        videoBusinessInfo.showCloseIconIfVertical = true;
        videoBusinessInfo.userInformation = imageItem.userInformation;
        // ipInfo comes from videoPlayerModelParams first, then from the model's own business info;
        // the try blocks leave a field unset when the model or its info is missing.
        videoBusinessInfo.ipInfo = imageItem.videoPlayerModelParams != null ? imageItem.videoPlayerModelParams.ipInfo : null;
        if (TextUtils.isEmpty(videoBusinessInfo.ipInfo)) {
            try {
                videoBusinessInfo.ipInfo = imageItem.videoPlayerModel.getVideoBusinessInfo().ipInfo;
            } catch (Exception e) {
            }
        }
        try {
            videoBusinessInfo.downloadUrl = imageItem.videoPlayerModel.getVideoBusinessInfo().downloadUrl;
        } catch (Exception e) {
        }
        videoPlayerModel.mBuilder.setVideoBusinessInfo(videoBusinessInfo);
        videoPlayerModel.mBuilder.setOpenSystemVolumeListener(true);
        if (ctVideoPlayerEvent != null) {
            videoPlayerModel.mBuilder.setCtVideoPlayerEvent(ctVideoPlayerEvent);
        }
        if (galleryOption != null) {
            videoPlayerModel.mBuilder.setDescribeStyle(galleryOption.describeStyle);
            // Log extras take the model's own entries first, then the option's, so on a shared key
            // the option's value wins.
            Map<String, Object> logExt = videoPlayerModel.getLogExtra();
            Map<String, Object> logExtMap = new HashMap<>();
            if (logExt != null) {
                logExtMap.putAll(logExt);
            }
            if (galleryOption.logExtra != null) {
                logExtMap.putAll(galleryOption.logExtra);
            }
            videoPlayerModel.mBuilder.setLogExtra(logExtMap);
        }
        // set elementStyle & switch config
        if (galleryOption != null && galleryOption.elementStyle == Gallery.ElementStyle.ONLY_BASIC_VIDEO) {
            // The basic-only element style reduces the controls to the base video and marks mute
            // as custom-handled.
            videoPlayerModel.mBuilder.setPlayerControlStyle(CTVideoPlayerModel.PlayerControlStyleEnum.ONLY_BASE_VIDEO);
            videoPlayerModel.mBuilder.setIsCustomMute(true);
        }
        // set mute
        if (isMute != null) {
            videoPlayerModel.mBuilder.setIsMute(isMute);
        }
        // Metadata needs both sizes non-negative and a video item, so live items never get it; the
        // top offset is added only when a rule matches.
        if (imageItem.mediaWidth >= 0 && imageItem.mediaHeight >= 0 && imageItem.isVideo()) {
            VideoMetadata videoMetadata = new VideoMetadata();
            videoMetadata.setWidth(imageItem.mediaWidth);
            videoMetadata.setHeight(imageItem.mediaHeight);
            double imageOffestPercentage = getTopOffestPercentage(imageItem);
            if (imageOffestPercentage != 0) {
                videoMetadata.setTopOffestPercentage(imageOffestPercentage);
            }
            videoPlayerModel.mBuilder.setVideoMetadata(videoMetadata);
        }
        // Cover bitmaps feed the same neighbour cache and custom background path as image loads;
        // cover failures are ignored.
        ctVideoPlayer.setCoverLoadListener(new OnVideoPlayerCoverLoadListener() {
            @Override
            public void onLoadSuccess(Bitmap bitmap) {
                onImageImageLoadSuccessFroCallback(position, imageItem, bitmap);
                if (customBgAdapter != null) {
                    customBgAdapter.onImageLoadSuccess(ctVideoPlayer.getCustomBgView(), bitmap, position, imageItem);
                }
            }

            @Override
            public void onLoadFailed() {

            }
        });
        ctVideoPlayer.setPlayerParams(videoPlayerModel);
        ctVideoPlayer.setBgTransparent();
        ctVideoPlayer.setBusinessOnClickHeadInfoListener(new GalleryHeadUserInfoView.OnClickHeadUserInfoListener() {
            @Override
            public void onClickUserHead() {
                galleryView.onClickUserHeadCallback();
            }

            @Override
            public void onClickAttention() {
                galleryView.onClickAttentionCallback();
            }
        });
        ctVideoPlayer.setBusinessOnClickPraiseListener(new GalleryPraiseView.OnClickPraiseListener() {
            @Override
            public String onPraiseChanged(boolean isPraise) {
                return galleryView.onClickPraiseCallback(isPraise);
            }
        });
    }

    private void setVideoView(final int position, final ImageItem imageItem, final UpDownRelativeLayout mRootVideoView, boolean isFirstIn) {
        // Builds a video page: configures and registers its player by adapter position, then lets
        // dragging freeze the video into a still frame so it can be moved or closed like a
        // picture.
        final CTVideoPlayer ctVideoPlayer = mRootVideoView.findViewById(R.id.gallery_video_player);
        initVideoParam(imageItem, ctVideoPlayer, position, null);
        ctVideoPlayerMap.put(position, ctVideoPlayer);
        if (galleryOption != null && galleryOption.rightCustomBitmap != null) {
            ctVideoPlayer.setTopRightCustomImage(galleryOption.rightCustomBitmap);
        }
        final ImageView animalImageView = ctVideoPlayer.getAnimalImageView();
        final View imageCoverView = ctVideoPlayer.getCoverImageViewContainer();
        mRootVideoView.initData(getScreenWidth(), getContainerMaxHight(), animalImageView, new UpDownRelativeLayout.PhotoViewMoveListener() {
            // Per-drag state: isPause records whether the player was paused when the drag began,
            // and currentBitmap makes the frame grab happen once per drag; toOrigin resets both.
            private Bitmap currentBitmap = null;
            private Boolean isPause = null;

            @Override
            public void moveAlpha(float alpha) {
                // Each drag step hides the player container, shows the still frame and pauses;
                // only the first step decides whether to resume later.
                if (isPause == null) {
                    isPause = ctVideoPlayer.isPauseStateFroAnimal();
                }
                setBgAlpha((int) (255 * alpha));
                ctVideoPlayer.showContainer(false);
                animalImageView.setVisibility(View.VISIBLE);
                if (currentBitmap == null) {
                    currentBitmap = ctVideoPlayer.getCurrentBitmap();
                    if (currentBitmap != null) {
                        animalImageView.setImageBitmap(currentBitmap);
                    }
                }
                ctVideoPlayer.pause();
            }

            @Override
            public void upFinish() {
                if (isNoAnimaFroActivity()) {
                    callbackCloseActivity();
                } else {
                    finishVideoView(mRootVideoView, ctVideoPlayer, animalImageView, imageCoverView, imageItem);
                }
            }

            @Override
            public void finish() {
                if (isNoAnimaFroActivity()) {
                    callbackCloseActivity();
                } else {
                    finishVideoView(mRootVideoView, ctVideoPlayer, animalImageView, imageCoverView, imageItem);
                }
            }

            @Override
            public void toOrigin() {
                // Playback resumes on release only if it was playing when the drag began.
                if (isPause != null && !isPause) {
                    ctVideoPlayer.play();
                }
                this.isPause = null;
                this.currentBitmap = null;
                ctVideoPlayer.showContainer(true);
                ctVideoPlayer.setAnimalImageViewBitmap();
                animalImageView.setVisibility(View.GONE);
            }
        }, false, false, false);
        // After 100 ms dragging is enabled, and touches on the player's bottom action area turn it
        // off while held so they do not drag the page.
        mRootVideoView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRootVideoView.setmCanMove(true);
                ctVideoPlayer.setViewTouchEvent(new CTVideoPlayerViewTouchEvent() {
                    @Override
                    public void onBottomActionViewTouchDown() {
                        mRootVideoView.setmCanMove(false);
                    }

                    @Override
                    public void onBottomActiontViewTouchUp() {
                        mRootVideoView.setmCanMove(true);
                    }
                });
            }
        }, 100);
        // 关联到自定义背景
        if (customBgAdapter != null) {
            // The video's custom background view goes into the player, which hands it back through
            // getCustomBgView for cover callbacks.
            View customBgView = customBgAdapter.onCreateView(position, imageItem);
            if (customBgView != null) {
                ctVideoPlayer.setCustomBgView(customBgView);
            }
        }
        initVideoImageAnimal(mRootVideoView, animalImageView, imageCoverView, isFirstIn, imageItem);
    }

    private void setLiveView(final int position, final ImageItem imageItem, final UpDownRelativeLayout mRootVideoView, boolean isFirstIn) {
        // Builds a live page: places the live layout below the head offset plus 44 dp, shows the
        // live button and wires the player with an event hook. Dragging works as on the video page
        // but does not pause, and resuming on release also needs the player's cover to be gone.
        final CTVideoPlayer ctVideoPlayer = mRootVideoView.findViewById(R.id.gallery_video_player);
        View liveLayout = mRootVideoView.findViewById(R.id.live_rl);
        if (galleryView != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) liveLayout.getLayoutParams();
            params.topMargin = galleryView.getHeadOffsetHeight() + DeviceUtil.getPixelFromDip(44);
            liveLayout.setLayoutParams(params);
        }
        final LinearLayout liveClick = mRootVideoView.findViewById(R.id.live_click);
        liveClick.setVisibility(View.VISIBLE);
        initVideoParam(imageItem, ctVideoPlayer, position, new CTVideoPlayerEvent() {
            @Override
            public void onPlayerStateChanged(String playerState) {
                super.onPlayerStateChanged(playerState);
                // Player state "3" hides the live button and "4" shows it again; other states
                // leave it as it is.
                if ("3".equals(playerState)) {
                    liveClick.setVisibility(View.GONE);
                } else if ("4".equals(playerState)) {
                    liveClick.setVisibility(View.VISIBLE);
                }
            }
        });
        ctVideoPlayerMap.put(position, ctVideoPlayer);
        //live
        ctVideoPlayer.setOnClickListener(new View.OnClickListener() {
            // Clicks on the player itself are consumed and ignored; only the live button replays.
            @Override
            public void onClick(View v) {
                //不做处理
            }
        });
        liveClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replays the stream and logs the click together with whether the player's
                // download succeeded.
                ctVideoPlayer.replay();
                logLiveClick(imageItem, ctVideoPlayer);
            }
        });
        final ImageView animalImageView = ctVideoPlayer.getAnimalImageView();
        final View imageCoverView = ctVideoPlayer.getCoverImageViewContainer();
        mRootVideoView.initData(getScreenWidth(), getContainerMaxHight(), animalImageView, new UpDownRelativeLayout.PhotoViewMoveListener() {
            private Bitmap currentBitmap = null;
            private Boolean isPause = null;

            @Override
            public void moveAlpha(float alpha) {
                if (isPause == null) {
                    isPause = ctVideoPlayer.isPauseStateFroAnimal();
                }
                setBgAlpha((int) (255 * alpha));
                ctVideoPlayer.showContainer(false);
                animalImageView.setVisibility(View.VISIBLE);
                if (currentBitmap == null) {
                    currentBitmap = ctVideoPlayer.getCurrentBitmap();
                    if (currentBitmap != null) {
                        animalImageView.setImageBitmap(currentBitmap);
                    }
                }
            }

            @Override
            public void upFinish() {
                if (isNoAnimaFroActivity()) {
                    callbackCloseActivity();
                } else {
                    finishVideoView(mRootVideoView, ctVideoPlayer, animalImageView, imageCoverView, imageItem);
                }
            }

            @Override
            public void finish() {
                if (isNoAnimaFroActivity()) {
                    callbackCloseActivity();
                } else {
                    finishVideoView(mRootVideoView, ctVideoPlayer, animalImageView, imageCoverView, imageItem);
                }
            }

            @Override
            public void toOrigin() {
                View coverImageView = ctVideoPlayer.getCoverImageView();
                if (isPause != null && !isPause && coverImageView != null && coverImageView.getVisibility() == View.GONE) {
                    ctVideoPlayer.play();
                }
                this.isPause = null;
                this.currentBitmap = null;
                ctVideoPlayer.showContainer(true);
                ctVideoPlayer.setAnimalImageViewBitmap();
                animalImageView.setVisibility(View.GONE);
            }
        }, false, false, true);
        View tempView = new View(FoundationContextHolder.context);
        tempView.setBackgroundColor(Color.RED);
        // Dragging is enabled at once, unlike the video page's 100 ms delay.
        mRootVideoView.setmCanMove(true);
        initVideoImageAnimal(mRootVideoView, animalImageView, imageCoverView, isFirstIn, imageItem);
    }

    /**
     * 插入live埋点
     *
     * @param imageItem
     */
    private void logLiveExpose(ImageItem imageItem) {
        // Exposure record with the gallery's base fields plus the video and cover URLs; items
        // without a model are not logged.
        if (imageItem.videoPlayerModel != null) {
            Map<String, Object> map = new HashMap<>();
            if (galleryView != null) {
                map.putAll(galleryView.getLogMap());
            }
            map.put("videourl", imageItem.videoPlayerModel.getVideoUrl());
            map.put("imgurl", imageItem.videoPlayerModel.getCoverImageUr());
            UBTLogUtil.logTrace("o_platform_imageview_live", map);
        }
    }

    /**
     * 点击live的埋点
     *
     * @param imageItem
     */
    private void logLiveClick(ImageItem imageItem, CTVideoPlayer ctVideoPlayer) {
        // Click record like the exposure one, with isCacheSuccess as "1" or "0".
        if (imageItem.videoPlayerModel != null) {
            Map<String, Object> map = new HashMap<>();
            if (galleryView != null) {
                map.putAll(galleryView.getLogMap());
            }
            map.put("videourl", imageItem.videoPlayerModel.getVideoUrl());
            map.put("imgurl", imageItem.videoPlayerModel.getCoverImageUr());
            map.put("isCacheSuccess", ctVideoPlayer.isDownloadSuccess ? "1" : "0");
            UBTLogUtil.logTrace("c_platform_imageview_live", map);
        }
    }


    /**
     * 点击VR的埋点
     *
     * @param panoramaConfig
     */
    private void logVRClick(PanoramaConfig panoramaConfig) {
        // Logs the whole panorama config serialised to JSON with the gallery's base fields.
        if (panoramaConfig != null) {
            Map<String, Object> map = new HashMap<>();
            if (galleryView != null) {
                map.putAll(galleryView.getLogMap());
            }
            map.put("panoramaConfig", ReactNativeJson.toJson(panoramaConfig));
            UBTLogUtil.logTrace("c_bbz_imagebrowser_panorama_action", map);
        }
    }


    /**
     * 加载结果统一日志
     *
     * @param isSuc        是否成功
     * @param url          图片路径
     * @param errorMessage 错误信息(失败)
     * @param oldSuc       是否为旧图片格式处理(Barcode日志组件所用)
     */
    private void logLoadImageResult(boolean isSuc, String url, String errorMessage, boolean oldSuc, String smallUrl, Bitmap smallBitmap, long loadStartTime) {
        // Builds one record per load result from the gallery's base fields, "1"/"0" flags, the
        // small bitmap size when given and the elapsed seconds when a start time is set, so 1500
        // ms becomes 1.5. Successes and non-barcode failures also go to GalleryLogUtil, and every
        // result is traced.
        Map<String, Object> map = new HashMap<>();
        if (galleryView != null) {
            map.putAll(galleryView.getLogMap());
        }
        map.put("isSuccess", isSuc ? "1" : "0");
        map.put("url", url);
        map.put("smallurl", smallUrl);
        map.put("reason", errorMessage);
        map.put("isView", "1");
        map.put("isbarcode", oldSuc ? "1" : "0"); // 表示是否是barcode日志
        map.put("isConfigSupport", mConfigSupport ? "1" : "0");
        if (smallBitmap != null) {
            map.put("smallBitmapWidth", smallBitmap.getWidth());
            map.put("smallBitmapHeight", smallBitmap.getHeight());
        }
        if (loadStartTime > 0) {
            map.put("loadingTime", (System.currentTimeMillis() - loadStartTime) / 1000f);
        }
        if (isSuc) {
            // 加载成功
            GalleryLogUtil.galleryDetailLogLoadSuccess(map);
        } else {
            // 加载失败
            if (!oldSuc) {
                // barcode
                GalleryLogUtil.galleryDetailLogLoadFail(map);
            }
        }
        UBTLogUtil.logTrace("o_gallery_load_image", map);
    }

    public View getPrimaryItem() {
        // Null until setPrimaryItem has run.
        return mCurrentView;
    }

    private DisplayImageOptions getTempDisplayImageOptions() {
        // Options for the small and temporary large stages: disk cache, static decode, RGB_565 at
        // 2 bytes per pixel instead of ARGB_8888's 4, fit-centre, no placeholder drawables and the
        // gallery's log fields.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageForEmptyUri(null);
        builder.showImageOnFail(null);
        builder.showImageOnLoading(null);
        builder.cacheOnDisk(true);
        builder.setStaticImage(true);
        builder.setBitmapConfig(Bitmap.Config.RGB_565);
        builder.setScaleType(ImageView.ScaleType.FIT_CENTER);
        builder.setUbtMapData(getImageLoaderUbtMapData());
        builder.setAvifEnable(true);
        return builder.build();
    }

    /**
     * image-loader的日志字段参数
     *
     * @return
     */
    private Map<String, String> getImageLoaderUbtMapData() {
        // Log fields for the image loader: a fixed gallery marker, the business name (empty
        // without options) and every log extra as a string, where String.valueOf turns a null
        // value into "null".
        Map<String, String> map = new HashMap<>();
        map.put("imageGallery", "imageGallery");
        map.put("biztype", galleryOption != null ? galleryOption.buName : "");
        if (galleryOption != null && galleryOption.logExtra != null) {
            Map<String, Object> logExtra = galleryOption.logExtra;
            for (String key : logExtra.keySet()) {
                map.put(key, String.valueOf(logExtra.get(key)));
            }
        }
        return map;
    }

    private DisplayImageOptions getLargeDisplayImageOptions(Size size) {
        // Options for the large and origin stages: memory and disk cache, ARGB_8888 and a resize
        // target; a null size means screen size.
        if (size == null) {
            int width = getScreenWidth();
            int height = getScreenHeight();
            size = new Size(width, height);
        }

        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageForEmptyUri(null);
        builder.showImageOnFail(null);
        builder.showImageOnLoading(null);
        builder.cacheOnDisk(true);
        builder.cacheInMemory(true);
        builder.setStaticImage(true);
        builder.setBitmapConfig(Bitmap.Config.ARGB_8888);
        builder.setScaleType(ImageView.ScaleType.FIT_CENTER);
        builder.setImageResizeOptions(new ImageResizeOptions(size.getWidth(), size.getHeight()));
        builder.setUbtMapData(getImageLoaderUbtMapData());
        builder.setAvifEnable(true);
        return builder.build();
    }

    private DisplayImageOptions getLargeDisplayImageOptions(Bitmap bitmap) {
        // Without a temporary bitmap the target starts at three times the screen. With one, the
        // bitmap's aspect is fitted to the container: tall images take the container width, wide
        // or square ones the container height, other shapes keep the bitmap's own size; resize
        // then caps the sides and resizeForDraw keeps the estimate under 100 MB.
        float width = getScreenWidth() * 3;
        float height = getScreenHeight() * 3;
        if (bitmap != null) {
            float viewWidth = getContainerMaxWidth();
            float viewHeight = getContainerMaxHight();
            float bitmapWidth = bitmap.getWidth();
            float bitmapHeight = bitmap.getHeight();

            float viewRatio = viewWidth / viewHeight;
            float bitmapRatio = bitmapWidth / bitmapHeight;

            if (bitmapRatio < viewRatio && bitmapHeight > bitmapWidth) {
                // 竖长图
                bitmapWidth = viewWidth;
                bitmapHeight = viewWidth * bitmap.getHeight() / bitmap.getWidth();
            } else if (bitmapRatio >= viewRatio && bitmapWidth >= bitmapHeight) {
                // 横长图
                bitmapHeight = viewHeight;
                bitmapWidth = viewHeight * bitmap.getWidth() / bitmap.getHeight();
            }

            // Example with a 1080x1920 container and a 4000x1000 bitmap: the wide branch gives
            // 7680x1920, and with a render limit of 4096 resize returns 4036x1009, about 33 MB by
            // the estimate, so resizeForDraw keeps it.
            float[] resize = resize(bitmapWidth, bitmapHeight);
            width = resize[0];
            height = resize[1];
        }
        float[] resize = resizeForDraw(width, height);
        float newWidth = resize[0];
        float newHeight = resize[1];
        return getLargeDisplayImageOptions(new Size((int) newWidth, (int) newHeight));
    }

    private float[] resize(float bitmaptWidth, float bitmaptHeight) {
        // Caps both sides at the render limit, taken as at least 4096, keeping the aspect: an
        // oversized side becomes the limit minus 60 and the other follows, then the height is
        // checked again. With limit 4096, 8000x2000 becomes 4036x1009.
        int max =  GalleryUtil.getOpenglRenderLimitValue();
        if (max < 4096) {
            max = 4096;
        }
        float bitmapRatio = bitmaptHeight / bitmaptWidth;
        float newBitmapWidth = bitmaptWidth;
        float newBitmapHeight = bitmaptHeight;
        if (bitmaptWidth > max) {
            newBitmapWidth = max - 60;
            newBitmapHeight = newBitmapWidth * bitmapRatio;
        }
        if (newBitmapHeight > max) {
            newBitmapHeight = max - 60;
            newBitmapWidth = newBitmapHeight / bitmapRatio;
        }
        return new float[]{newBitmapWidth, newBitmapHeight};
    }

    // 按每像素8字节估算，超过100M时逐步缩小宽高
    private float[] resizeForDraw(float bitmaptWidth, float bitmaptHeight) {
        // Each pass cuts the width by a tenth, truncated to whole pixels, and recomputes the
        // height from the ratio. 5000x5000 estimates 200,000,000 bytes against the 104,857,600
        // limit; passes give 4500, 4050, then 3645 (about 106 MB, still over) and 3281 (about 86
        // MB), where it stops.
        float mb = 100;
        long byteCount = 8;
        float byteSize = bitmaptWidth * bitmaptHeight * byteCount;
        float bitmapRatio = bitmaptHeight / bitmaptWidth;
        float newBitmapWidth = bitmaptWidth;
        float newBitmapHeight = bitmaptHeight;
        while (byteSize > mb * 1024 * 1024) {
            newBitmapWidth -= (int) (newBitmapWidth * 0.1);
            newBitmapHeight = newBitmapWidth * bitmapRatio;
            byteSize = newBitmapHeight * newBitmapWidth * byteCount;
        }
        float[] result = new float[2];
        result[0] = newBitmapWidth;
        result[1] = newBitmapHeight;
        return result;
    }

    @Override
    public Parcelable saveState() {
        // Nothing is saved, and restoreState ignores what it receives, so pages are always rebuilt
        // from arrayList.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

}
