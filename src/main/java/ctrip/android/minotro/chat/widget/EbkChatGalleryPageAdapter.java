/*
 * Supplies ViewPager pages that each show one chat image in a zoomable PhotoView, loading a small
 * preview first when one exists and then the large image. A tap on any page plays a close
 * animation and hides the view passed in as viewPage. Once a bitmap has loaded, a long press
 * offers a save-image action sheet. mPosition is set from outside as the selected page changes,
 * and two things read it: the close animation, to pick the thumbnail position, and the save
 * action, to pick the item.
 */
package ctrip.android.minotro.chat.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;

import com.android.app.helper.EbkSharkHelper;
import com.android.common.utils.view.ViewUtils;
import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;
import com.ctrip.android.asyncimageloader.core.ImageLoader;
import com.ctrip.android.asyncimageloader.core.assist.FailReason;
import com.ctrip.android.asyncimageloader.core.assist.ImageScaleType;
import com.ctrip.android.asyncimageloader.core.listener.SimpleImageLoadingListener;
import com.orhanobut.logger.Logger;

import ctrip.android.minotro.chat.R;
import ctrip.android.imkit.dependent.ChatImageManager;
import ctrip.android.imkit.widget.ActionSheet;
import ctrip.android.imkit.widget.gallery.GalleryView;
import com.android.common.model.ImageItem;
import ctrip.android.imkit.widget.gallery.ThumbImgPosition;
import ctrip.android.imlib.sdk.utils.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class EbkChatGalleryPageAdapter extends PagerAdapter {

    private LayoutInflater inflater;
    /**
     * Private and never reassigned in this class, so it stays false: getCount returns the list
     * size and getPosition returns its argument unchanged.
     */
    private boolean isInfiniteLoop = false;
    Activity activity;
    List<ImageItem> arrayList;
    /**
     * Index of the page the user is on, kept current by callers through setmPosition; both the
     * tap-to-close handler and the save action read it rather than the page's own position.
     */
    int mPosition;
    /**
     * Holds the last sheet built on a long press, so the save callback can dismiss it and a later
     * long press can show it again.
     */
    ActionSheet mActionSheet;
    /**
     * Shared by every load: an empty URI and a failure show different placeholder drawables, the
     * view is cleared before each load, files are cached on disk, and RGB_565 stores two bytes per
     * pixel with no alpha channel to cut bitmap memory.
     */
    final DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.ebk_chat_pic_loading_s).showImageOnFail(R.drawable.imkit_pic_loading_s)
            .resetViewBeforeLoading(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565).build();

    private View mCurrentView;

    /**
     * Offset added to a pager position before wrapping it in loop mode; setIsAddPosition adds to
     * it rather than replacing it.
     */
    private int isAddPosition;

    private GalleryView.GalleryGoneListener listener;

    private GalleryView.GalleryOption galleryOption;

    /**
     * The view that is faded, hidden and reset when a page is tapped; the gallery view passes its
     * pager here.
     */
    View viewPage;

    /**
     * With no option and no listener, a tap always takes the plain shrink-and-fade path and no
     * gone callback fires.
     */
    public EbkChatGalleryPageAdapter(Activity context, List<ImageItem> imageUrl, View viewPage) {
        inflater = LayoutInflater.from(context);
        this.activity = context;
        this.arrayList = imageUrl;
        this.viewPage = viewPage;
    }

    public EbkChatGalleryPageAdapter(Activity context, List<ImageItem> imageUrl, View viewPage, GalleryView.GalleryOption option, GalleryView.GalleryGoneListener listener) {
        inflater = LayoutInflater.from(context);
        this.activity = context;
        this.arrayList = imageUrl;
        this.viewPage = viewPage;
        this.listener = listener;
        this.galleryOption = option;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the layout that instantiateItem added to the container and returned as the page
        // object.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return isInfiniteLoop ? Integer.MAX_VALUE : arrayList.size();
    }

    public void setData(ArrayList<ImageItem> arrayList) {
        this.arrayList = arrayList;
        // Makes the pager re-read getCount against the new list.
        notifyDataSetChanged();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Caches the page view the pager reports as current so getPrimaryItem can hand it out.
        this.mCurrentView = (View) object;
    }

    public View getPrimaryItem() {
        return mCurrentView;
    }

    private int getPosition(int position) {
        // In loop mode this shifts by isAddPosition and wraps by list size: position 7,
        // isAddPosition 2 and four items give 9 % 4 = 1.
        return isInfiniteLoop ? (position + isAddPosition) % arrayList.size() : position;
    }

    public void setIsAddPosition(int isAddPosition) {
        // Adds to the running offset: calls with 3 and then 2 leave it at 5.
        this.isAddPosition = this.isAddPosition + isAddPosition;
    }

    /**
     * create the page for the given position.  The adapter is responsible
     * for adding the view to the container given here, although it only
     * must ensure this is done by the time it returns from
     * {@link #finishUpdate(ViewGroup)}.
     *
     * @param container The containing View in which the page will be shown.
     * @param position  The page position to be instantiated.
     * @return Returns an Object representing the new page.  This does not
     * need to be a View, but can be some other container of the page.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without attaching so that the single addView at the end of this method attaches
        // it.
        View imageLayout =
                inflater.inflate(R.layout.imkit_item_pager_image_pure, container, false);
        final PhotoView imageView = (PhotoView) imageLayout.findViewById(R.id.page_image);
        imageView.setBackgroundColor(Color.parseColor("#00000000"));
        // Any tap on the image closes the gallery; the animation is chosen on each tap from the
        // current option and mPosition.
        imageView.setOnViewTapListener((view, x, y) -> {
            //异步退出
            AnimatorSet animatorSet = new AnimatorSet();
            if (galleryOption != null && galleryOption.positionList != null) {
                // An mPosition at or past the size of the position list falls back to the first
                // entry.
                if (mPosition >= galleryOption.positionList.size()) {
                    mPosition = 0;
                }

                ThumbImgPosition thumbImgPosition = galleryOption.positionList.get(mPosition);
                // Clearing both backgrounds lets the screen behind show through while the page
                // flies back toward its thumbnail.
                view.setBackgroundColor(Color.parseColor("#00ffffff"));
                viewPage.setBackgroundColor(Color.parseColor("#00ffffff"));
                //大图模式 动画
                animatorSet = getAnimatorSet(thumbImgPosition, view);
            } else {

                //图片浏览模式
                animatorSet.play(ObjectAnimator.ofFloat(view, View.X, 1, 0.3f))
                        .with(ObjectAnimator.ofFloat(view, View.Y, 1, 0.3f))
                        .with(ObjectAnimator.ofFloat(view, "scaleX", 1, 0.3f))
                        .with(ObjectAnimator.ofFloat(view, "scaleY", 1, 0.3f))
                        .with(ObjectAnimator.ofFloat(viewPage, "alpha", 1f, 0f));
            }

            // Both paths run for 300 ms and slow down toward the end.
            animatorSet.setDuration(300);
            animatorSet.setInterpolator(new DecelerateInterpolator());

            if (listener != null) {
                // The gone callback fires as the animation starts, not when it ends.
                listener.onGalleryGone();
            }

            // End and cancel both hide the pager and restore an opaque black background and full
            // alpha, so the next time it is shown it starts from that state rather than the faded
            // one the close animation left.
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    viewPage.setVisibility(View.GONE);
                    viewPage.setBackgroundColor(Color.parseColor("#000000"));
                    viewPage.setAlpha(1);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    viewPage.setVisibility(View.GONE);
                    viewPage.setBackgroundColor(Color.parseColor("#000000"));
                    viewPage.setAlpha(1);
                }
            });

            animatorSet.start();
        });
        // A minimum scale of 1 stops the image from being pinched smaller than its fitted size.
        imageView.setMinimumScale(1);
        final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(ctrip.android.imkit.R.id.page_loading);

        // getPosition maps the pager index to a list index; with looping off the two are equal.
        final ImageItem imageItem = arrayList.get(getPosition(position));
        String imageUrl = imageItem.largeUrl;
        Logger.d("position=%d , url=%s", getPosition(position), imageItem.largeUrl);
        // With a preview URL, the preview goes into the view right away and the large image is
        // fetched separately, so the spinner is not shown on this path.
        if (!TextUtils.isEmpty(imageItem.smallUrl)) {
            ImageLoader.getInstance().displayImage(imageItem.smallUrl, imageView, this.options,
                    new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String uri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String uri, View view,
                                                    FailReason failReason) {
                        }

                        @Override
                        public void onLoadingComplete(String uri, View view, Bitmap bitmap) {
                        }
                    });
            // loadImage only fetches the bitmap; the listener puts it into the view on the UI
            // thread after 500 ms and only then enables the long press, so a failed large load
            // leaves the preview without a save menu.
            ImageLoader.getInstance()
                    .loadImage(imageUrl, this.options, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String uri, View view) {
                        }

                        @Override
                        public void onLoadingFailed(String uri, View view, FailReason failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String uri, View view, Bitmap bitmap) {
                            ThreadUtil.runOnUiThread(() -> {
                                ViewUtils.setImageBitmap(imageView, bitmap);
                                setOnLongClickListener(imageView, bitmap);
                            }, 500);
                        }
                    });
        } else {
            // Without a preview, the large image goes straight into the view and the spinner
            // covers the loading time; the long press is enabled only when the load succeeds.
            ImageLoader.getInstance().displayImage(imageUrl, imageView, this.options,
                    new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String uri, View view) {
                            ViewUtils.setVisibility(spinner, View.VISIBLE);
                        }

                        @Override
                        public void onLoadingFailed(String uri, View view, FailReason failReason) {
                            ViewUtils.setVisibility(spinner, View.GONE);
                        }

                        @Override
                        public void onLoadingComplete(String uri, View view, Bitmap bitmap) {
                            ViewUtils.setVisibility(spinner, View.GONE);
                            setOnLongClickListener(imageView, bitmap);
                        }
                    });
        }
        // Index 0 places the page first in the container's child order.
        container.addView(imageLayout, 0);
        return imageLayout;
    }

    /**
     * Called after a load completes; a null bitmap makes the handler return false, leaving the
     * long press unconsumed.
     */
    final void setOnLongClickListener(final PhotoView imageView, final Bitmap bitmap) {
        if (imageView == null) return;
        imageView.setOnLongClickListener(v -> {
            long startTime = System.currentTimeMillis();
            if (bitmap == null) {
                return false;
            }

            Logger.d((Object) ("qr cost time = " + (System.currentTimeMillis() - startTime)));
            // A new sheet is built only when mPosition indexes the list; otherwise a sheet from an
            // earlier press is shown again, and if none exists the press is still consumed with
            // nothing shown.
            if (mPosition < arrayList.size()) {
                mActionSheet = new ActionSheet(activity);
                // The sheet has one menu entry, so index 0 is the only case that acts.
                mActionSheet.addMenuItem(EbkSharkHelper.getNativeString("key.ebk.native.im.SaveImage", R.string.ebk_chat_SaveImage));
                mActionSheet.setCancelable(true);
                mActionSheet.setCanceledOnTouchOutside(true);
                mActionSheet.setMenuListener(new ActionSheet.MenuListener() {
                    @Override
                    public void onItemSelected(int index, String menuText) {
                        switch (index) {
                            case 0:
                                mActionSheet.dismiss();
                                // Saves the item at mPosition, which tracks the selected page.
                                ChatImageManager.savePhotoAction(activity, arrayList.get(mPosition));
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
            if (mActionSheet != null) {
                mActionSheet.show();
            }
            return true;
        });
    }


    /**
     * Builds the close animation that sends the page back toward its thumbnail.
     */
    AnimatorSet getAnimatorSet(ThumbImgPosition thumbImgPosition, View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        Point begin = new Point(0, 0);
        Point endPoint = new Point(0, 0);

        if (thumbImgPosition != null) {
            float ratioFrom = (float) thumbImgPosition.widght / view.getWidth();

            float ratioTo = (float) thumbImgPosition.height / view.getHeight();

            // endPoint is the page's centre and begin is the thumbnail's centre, both halved with
            // integer division: a thumbnail at leftX 100 with widght 200 gives begin.x 200, and a
            // page at x 0 that is 1080 wide gives endPoint.x 540.
            endPoint.set((int) (view.getX() + view.getWidth() / 2), (int) (view.getY() + view.getHeight() / 2));
            begin.set(thumbImgPosition.leftX + thumbImgPosition.widght / 2, thumbImgPosition.leftY + thumbImgPosition.height / 2);
            // A thumbnail lying wholly left of or above the screen edge has no visible target, so
            // the page shrinks to 30% and fades where it is.
            if ((thumbImgPosition.leftX <= 0 && (thumbImgPosition.leftX + thumbImgPosition.widght) <= 0)
                    || (thumbImgPosition.leftY <= 0 && (thumbImgPosition.leftY + thumbImgPosition.height) <= 0)) {
                animatorSet.play(ObjectAnimator.ofFloat(view, View.SCALE_X, 1, 0.3f))
                        .with(ObjectAnimator.ofFloat(view, View.SCALE_Y, 1, 0.3f))
                        .with(ObjectAnimator.ofFloat(view, "alpha", 1f, 0f));
                return animatorSet;
            }
            // With a single value, the translation runs from the current offset to the gap between
            // the centres, 200 - 540 = -340 in the example, while the page scales to zero and
            // fades.
            animatorSet.play(ObjectAnimator.ofFloat(view, "translationX", begin.x - endPoint.x))
                    .with(ObjectAnimator.ofFloat(view, "translationY", begin.y - endPoint.y))
                    .with(ObjectAnimator.ofFloat(view, View.SCALE_X, 1, 0f))
                    .with(ObjectAnimator.ofFloat(view, View.SCALE_Y, 1, 0f))
                    .with(ObjectAnimator.ofFloat(view, "alpha", 1f, 0f));
        } else {
            // With no thumbnail position for this index, the same in-place shrink and fade is
            // used.
            animatorSet.play(ObjectAnimator.ofFloat(view, View.SCALE_X, 1, 0.3f))
                    .with(ObjectAnimator.ofFloat(view, View.SCALE_Y, 1, 0.3f))
                    .with(ObjectAnimator.ofFloat(view, "alpha", 1f, 0f));
        }

        return animatorSet;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so equality with the view identifies the
        // page.
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * No page state is saved or restored, so the pager rebuilds its pages from the adapter's data.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }
}
