/*
 * Feeds a ViewPager with full-screen zoomable photo pages, one PhotoView per ImageItem in the
 * list. instantiateItem inflates each page and loads its image through the shared ImageLoader: the
 * small URL first when one exists, then the large bitmap swapped in after a delay. A tap on a page
 * starts the exit animation, and once a bitmap has loaded a long press opens a save menu. The exit
 * animation shrinks the page toward a thumbnail rectangle taken from galleryOption when one is
 * given, then hides viewPage and restores its black, opaque look. mPosition is set from outside
 * and picks both the thumbnail rectangle and the item that gets saved.
 */
package com.chat.widget;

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

import com.Hotel.MinoTro.R;
import com.android.app.helper.EbkSharkHelper;
import com.android.common.utils.view.ViewUtils;
import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;
import com.ctrip.android.asyncimageloader.core.ImageLoader;
import com.ctrip.android.asyncimageloader.core.assist.FailReason;
import com.ctrip.android.asyncimageloader.core.assist.ImageScaleType;
import com.ctrip.android.asyncimageloader.core.listener.SimpleImageLoadingListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;

import ctrip.android.imkit.dependent.ChatImageManager;
import ctrip.android.imkit.widget.ActionSheet;
import ctrip.android.imkit.widget.gallery.GalleryView;
import com.android.common.model.ImageItem;
import ctrip.android.imkit.widget.gallery.ThumbImgPosition;
import ctrip.android.imlib.sdk.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class EbkChatGalleryPageAdapter extends PagerAdapter {

    /**
     * Passed to the PatchProxy.proxy call that opens most methods here; when that call reports
     * isSupported, the method returns the proxy's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the caller's list reference; setData replaces it, and every page index is resolved
     * against it through getPosition.
     */
    private List<ImageItem> arrayList;
    private LayoutInflater inflater;
    private Activity activity;
    /**
     * The whole gallery container: the exit animation clears its background and may fade it, and
     * its listener hides it and resets it afterwards.
     */
    private View viewPage;
    private GalleryView.GalleryGoneListener listener;
    private GalleryView.GalleryOption galleryOption;

    /**
     * galleryOption and listener may be null; playExitAnimation checks both before using them.
     */
    public EbkChatGalleryPageAdapter(Activity activity, List<ImageItem> arrayList, View viewPage,
                                     GalleryView.GalleryOption galleryOption, GalleryView.GalleryGoneListener listener) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.arrayList = arrayList;
        this.viewPage = viewPage;
        this.listener = listener;
        this.galleryOption = galleryOption;
    }

    /**
     * Leaves galleryOption and listener null, so exits use the fallback animation and no gone
     * callback fires.
     */
    public EbkChatGalleryPageAdapter(Activity activity, List<ImageItem> arrayList, View viewPage) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.arrayList = arrayList;
        this.viewPage = viewPage;
    }

    /**
     * Shared by every load on every page: cached on disk, decoded as RGB_565 to halve memory per
     * pixel, and the view is reset before each load; an empty URI and a failed load each show
     * their own drawable.
     */
    final DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.ebk_chat_pic_loading_s)
            .showImageOnFail(R.drawable.imkit_pic_loading_s)
            .resetViewBeforeLoading(true).cacheOnDisk(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565).build();
    /**
     * Index into both galleryOption.positionList and arrayList; set only through setmPosition and
     * reset to 0 in playExitAnimation when it is past the end of positionList.
     */
    private int mPosition;
    /**
     * Offset added to the pager position in loop mode; setIsAddPosition adds to it rather than
     * replacing it.
     */
    private int isAddPosition;
    /**
     * The most recently built save menu; showSaveMenu shows it again when it cannot build a new
     * one.
     */
    private ActionSheet mActionSheet;

    /**
     * 退出动画
     */
    private void playExitAnimation(final View view, float x, float y) {

        if (PatchProxy.proxy(new Object[]{view, new Float(x), new Float(y)}, this, changeQuickRedirect, false, 8668, new Class[]{View.class, float.class, float.class}, Void.TYPE).isSupported) {
            return;
        }

        AnimatorSet animatorSet = new AnimatorSet();
        if (galleryOption != null && galleryOption.positionList != null) {

            // An mPosition past the end falls back to the first thumbnail instead of throwing; for
            // example, mPosition 5 with three positions uses index 0.
            if (mPosition >= galleryOption.positionList.size()) {
                mPosition = 0;
            }
            ThumbImgPosition position = galleryOption.positionList.get(mPosition);

            // Makes the page and container backgrounds transparent so that, as the page shrinks
            // toward the thumbnail, what lies beneath shows through.
            view.setBackgroundColor(Color.parseColor("#00ffffff"));
            viewPage.setBackgroundColor(Color.parseColor("#00ffffff"));
            animatorSet = getAnimatorSet(position, view);
        } else {
            // View.X and View.Y are absolute positions, so this moves the page to about its
            // parent's top-left corner while scaling it to 30% and fading the whole viewPage out.
            animatorSet.play(ObjectAnimator.ofFloat(view, View.X, 1, 0.3f))
                    .with(ObjectAnimator.ofFloat(view, View.Y, 1, 0.3f))
                    .with(ObjectAnimator.ofFloat(view, "scaleX", 1, 0.3f))
                    .with(ObjectAnimator.ofFloat(view, "scaleY", 1, 0.3f))
                    .with(ObjectAnimator.ofFloat(viewPage, "alpha", 1, 0f));
        }
        animatorSet.setDuration(300);
        animatorSet.setInterpolator(new DecelerateInterpolator());

        // The listener is told the gallery is gone as the animation is set up, before it plays,
        // not when it ends.
        if (listener != null) {
            listener.onGalleryGone();
        }

        // End and cancel run the same reset: the container is hidden, set back to black and made
        // fully opaque, so the next open starts from its normal look.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 8670, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                viewPage.setVisibility(View.GONE);
                viewPage.setBackgroundColor(Color.parseColor("#000000"));
                viewPage.setAlpha(1f);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 8671, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                viewPage.setVisibility(View.GONE);
                viewPage.setBackgroundColor(Color.parseColor("#000000"));
                viewPage.setAlpha(1f);
            }
        });
        animatorSet.start();
    }

    /**
     * 位置动画
     */
    AnimatorSet getAnimatorSet(ThumbImgPosition position, final View view) {

        // Moves the page so its centre lands on the thumbnail's centre while shrinking to nothing
        // and fading out; if that is not possible it falls back to an in-place shrink.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position, view}, this, changeQuickRedirect, false, 8666, new Class[]{ThumbImgPosition.class, View.class}, AnimatorSet.class);
        if (result.isSupported) {
            return (AnimatorSet) result.result;
        }

        AnimatorSet set = new AnimatorSet();
        Point popupImagePoint = new Point();
        Point tempPoint = new Point();

        if (position != null) {
            float scalex = (float) position.widght / view.getWidth();
            float scaley = (float) position.height / view.getHeight();
            int i = scalex < scaley ? -1 : scalex == scaley ? 0 : 1;

            //获取动画结束点
            popupImagePoint.set((int) (view.getX() + view.getWidth() / 2), (int) (view.getY() + view.getHeight() / 2));

            //获取动画起始点
            tempPoint.set(position.leftX + position.widght / 2, position.leftY + position.height / 2);
            // The move is used only when the thumbnail's left or right edge is above 0 and its top
            // or bottom edge is above 0; leftX -50 with width 40 gives a right edge of -10, so
            // this falls through to the in-place shrink.
            if ((position.leftX > 0 || position.leftX + position.widght > 0) && (position.leftY > 0 || position.leftY + position.height > 0)) {
                set.play(ObjectAnimator.ofFloat(view, "translationX", tempPoint.x - popupImagePoint.x))
                        .with(ObjectAnimator.ofFloat(view, "translationY", tempPoint.y - popupImagePoint.y))
                        .with(ObjectAnimator.ofFloat(view, View.SCALE_X, 1, 0))
                        .with(ObjectAnimator.ofFloat(view, View.SCALE_Y, 1, 0))
                        .with(ObjectAnimator.ofFloat(view, "alpha", 1, 0));
                return set;
            }

        }
        // Used for a null position or an off-screen thumbnail: shrinks to 30% in place and fades
        // to transparent.
        set.play(ObjectAnimator.ofFloat(view, View.SCALE_X, 1, 0.3f))
                .with(ObjectAnimator.ofFloat(view, View.SCALE_Y, 1, 0.3f))
                .with(ObjectAnimator.ofFloat(view, "alpha", 1, 0));
        return set;
    }

    /**
     * When true, getCount reports Integer.MAX_VALUE and getPosition wraps pager positions onto the
     * list.
     */
    private boolean isInfiniteLoop = false;

    @Override
    public int getCount() {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 8659, new Class[]{}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        return isInfiniteLoop ? Integer.MAX_VALUE : arrayList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (PatchProxy.proxy(new Object[]{container, position, object}, this, changeQuickRedirect, false, 8658, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // object is the root layout returned by instantiateItem, so removing it detaches the whole
        // page.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, object}, this, changeQuickRedirect, false, 8663, new Class[]{View.class, Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // Pages are matched by identity with the root view that instantiateItem returned.
        return view.equals(object);
    }

    private int getPosition(int position) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 8662, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        // In loop mode the offset is added and the result wrapped: with 4 items, isAddPosition 2
        // and position 7, (7 + 2) % 4 = 1; otherwise the position is used as is.
        return isInfiniteLoop ? (position + isAddPosition) % arrayList.size() : position;
    }

    private View mCurrentView;

    @Override
    public void setPrimaryItem(ViewGroup container, int position,
                               Object object) {
        if (PatchProxy.proxy(new Object[]{container, position, object}, this, changeQuickRedirect, false, 8661, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setPrimaryItem(container, position, object);
        // Records the page the pager currently treats as primary, so callers can reach it through
        // getPrimaryItem.
        mCurrentView = (View) object;
    }

    public View getPrimaryItem() {
        return mCurrentView;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 8664, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }

        // Inflated without attaching, because it is added to the container explicitly just before
        // being returned.
        View imageLayout = inflater.inflate(R.layout.imkit_item_pager_image_pure, container, false);
        final PhotoView imageView = (PhotoView) imageLayout.findViewById(R.id.page_image);
        imageView.setBackgroundColor(Color.parseColor("#00000000"));
        // A tap anywhere on the image starts the exit animation; the tap coordinates are passed
        // through.
        imageView.setOnViewTapListener((view, x, y) -> playExitAnimation(view, x, y));
        // Minimum scale 1 keeps the user from zooming out below the fitted size.
        imageView.setMinimumScale(1);

        final ProgressBar spinner = imageLayout.findViewById(R.id.page_loading);

        ImageItem itemLarge = arrayList.get(getPosition(position));

        Logger.d("position=%d , url=%s", getPosition(position), itemLarge.largeUrl);

        // With no small URL the large image loads straight into the view; the spinner shows while
        // loading, hides on failure or success, and the long-press save menu is attached only on
        // success.
        if (TextUtils.isEmpty(itemLarge.smallUrl)) {

            ImageLoader.getInstance().displayImage(itemLarge.largeUrl, imageView, options, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    if (PatchProxy.proxy(new Object[]{imageUri, view}, this, changeQuickRedirect, false, 8674, new Class[]{String.class, View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    ViewUtils.setVisibility(spinner, View.VISIBLE);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    if (PatchProxy.proxy(new Object[]{imageUri, view, failReason}, this, changeQuickRedirect, false, 8675, new Class[]{String.class, View.class, FailReason.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    ViewUtils.setVisibility(spinner, View.GONE);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (PatchProxy.proxy(new Object[]{imageUri, view, loadedImage}, this, changeQuickRedirect, false, 8676, new Class[]{String.class, View.class, Bitmap.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    ViewUtils.setVisibility(spinner, View.GONE);
                    setOnLongClickListener(imageView, loadedImage);
                }
            });
        } else {


            //先加载小图
            ImageLoader.getInstance().displayImage(itemLarge.smallUrl, imageView, options, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                }
            });

            //再加载大图
            ImageLoader.getInstance().loadImage(itemLarge.largeUrl, options, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (PatchProxy.proxy(new Object[]{imageUri, view, loadedImage}, this, changeQuickRedirect, false, 8672, new Class[]{String.class, View.class, Bitmap.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Posted to the UI thread after 500 ms because this callback may not run
                    // there, and the view must be touched on the UI thread.
                    ThreadUtils.runOnUiThread(() -> showLargeImage(imageView, loadedImage), 500);
                }
            });
        }

        // Index 0 puts the page first among the container's children.
        container.addView(imageLayout, 0);
        return imageLayout;
    }

    /**
     * Swaps the large bitmap into the page and rebinds the long press, so saving works from the
     * large image's page.
     */
    private void showLargeImage(PhotoView imageView, Bitmap loadedImage) {


        if (PatchProxy.proxy(new Object[]{imageView, loadedImage}, this, changeQuickRedirect, false, 8673, new Class[]{PhotoView.class, Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }

        ViewUtils.setImageBitmap(imageView, loadedImage);
        setOnLongClickListener(imageView, loadedImage);
    }

    /**
     * Nothing is saved or restored, so after recreation the pager rebuilds its pages from the
     * current list.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    /**
     * Swaps in the new list and notifies the pager; PagerAdapter's default getItemPosition keeps
     * pages that already exist, so only pages built later read the new items.
     */
    public void setData(ArrayList<ImageItem> arrayList) {
        if (PatchProxy.proxy(new Object[]{arrayList}, this, changeQuickRedirect, false, 8660, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    /**
     * Repeated calls add up: calling with 2 and then 3 leaves an offset of 5.
     */
    public void setIsAddPosition(int isAddPosition) {
        this.isAddPosition += isAddPosition;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    /**
     * 长按弹出保存图片菜单
     */
    private boolean showSaveMenu(Bitmap bitmap, View v) {
        // Returns false only for a null bitmap, which leaves the long press unconsumed; otherwise
        // it shows a menu and consumes the press.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap, v}, this, changeQuickRedirect, false, 8667, new Class[]{Bitmap.class, View.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        long startTime = System.currentTimeMillis();
        if (bitmap == null) {
            return false;
        }
        long time = System.currentTimeMillis() - startTime;
        Logger.d("qr cost time = " + time);
        // A new menu is built only while mPosition indexes the list; otherwise any earlier menu is
        // shown again as it was.
        if (mPosition < arrayList.size()) {
            mActionSheet = new ActionSheet(activity);
            mActionSheet.addMenuItem(EbkSharkHelper.getNativeString("key.ebk.native.im.SaveImage", R.string.ebk_chat_SaveImage));
            mActionSheet.setCancelable(true);
            mActionSheet.setCanceledOnTouchOutside(true);
            mActionSheet.setMenuListener(new ActionSheet.MenuListener() {
                @Override
                public void onItemSelected(int position, String item) {
                    if (PatchProxy.proxy(new Object[]{position, item}, this, changeQuickRedirect, false, 8677, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Index 0 is the only item added, the save entry; it saves the list item at
                    // mPosition, which is read when the item is picked, not the bitmap shown.
                    if (position == 0) {
                        mActionSheet.dismiss();
                        ChatImageManager.savePhotoAction(activity, arrayList.get(mPosition));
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
    }

    /**
     * The bitmap is captured by the listener, so a later call on the same view replaces the one
     * the menu checks.
     */
    private void setOnLongClickListener(PhotoView imageView, Bitmap bitmap) {

        if (PatchProxy.proxy(new Object[]{imageView, bitmap}, this, changeQuickRedirect, false, 8665, new Class[]{PhotoView.class, Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        if (imageView == null) {
            return;
        }
        imageView.setOnLongClickListener(v -> showSaveMenu(bitmap, v));
    }
}
