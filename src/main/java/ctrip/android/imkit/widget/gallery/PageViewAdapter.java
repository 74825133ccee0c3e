/*
 * Backs a swipeable full-screen image gallery: the ViewPager asks this adapter for one PhotoView
 * page per ImageItem, and each page loads its picture through the shared ImageLoader. A page shows
 * either its large image directly or the small one first, and a long press on it offers to save
 * the image. A tap on any page plays an exit animation and then hides viewPage. That animation
 * shrinks the photo toward its thumbnail's ThumbImgPosition when galleryOption supplies one. The
 * tap and save paths act on mPosition, which callers must keep current through setmPosition. Every
 * method first asks PatchProxy whether a replacement is active, and returns its result if so.
 */
package ctrip.android.imkit.widget.gallery;

import com.android.common.model.ImageItem;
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

import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;
import com.ctrip.android.asyncimageloader.core.ImageLoader;
import com.ctrip.android.asyncimageloader.core.assist.FailReason;
import com.ctrip.android.asyncimageloader.core.assist.ImageScaleType;
import com.ctrip.android.asyncimageloader.core.listener.SimpleImageLoadingListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.R;
import ctrip.android.imkit.dependent.ChatImageManager;
import ctrip.android.imkit.utils.LogUtil;
import ctrip.android.imkit.widget.ActionSheet;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;
import ctrip.android.imlib.sdk.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PageViewAdapter extends PagerAdapter {
    /**
     * Static handle that each PatchProxy.proxy call in this class and its anonymous listeners is
     * given, so that a supported replacement can short-circuit the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 数据
     */
    public List<ImageItem> arrayList;
    /**
     * Shared by every page: both constructors build the same options. These show a placeholder for
     * an empty or failed URI, clear the view before loading, cache to disk, scale exactly, and
     * decode as RGB_565, which uses 2 bytes per pixel instead of 4.
     */
    DisplayImageOptions options;
    private LayoutInflater inflater;
    /**
     * Both constructors set this to false and nothing else in the class assigns it, so getCount
     * and getPosition take their plain-list branches.
     */
    private boolean isInfiniteLoop;
    private Activity activity;
    /**
     * Index of the image the tap and save actions act on; it is set only from outside through
     * setmPosition, not from instantiateItem's page position.
     */
    private int mPosition;
    /**
     * Gallery container that the exit animation fades and that is hidden once the animation ends
     * or is cancelled.
     */
    private View viewPage;
    /**
     * Offset added to page positions in infinite-loop mode; setIsAddPosition accumulates into it
     * rather than replacing it.
     */
    private int isAddPosition;
    private GalleryView.GalleryOption galleryOption;
    /**
     * Kept in a field so the menu listener can dismiss it. A later long press with mPosition out
     * of range shows the previous sheet, if any, again.
     */
    private ActionSheet mActionSheet;
    private View mCurrentView;
    private GalleryView.GalleryGoneListener listener;

    /**
     * Leaves galleryOption and listener null, so a tap uses the fallback animation and sends no
     * gone callback.
     */
    public PageViewAdapter(Activity activity, List<ImageItem> arrayList, View viewPage) {
        super();
        // AppMethodBeat.i and AppMethodBeat.o bracket each method body with the same number; every
        // return path below calls o first to keep the pair matched.
        AppMethodBeat.i(17759);
        this.isInfiniteLoop = false;
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.imkit_pic_loading_s)
                .showImageOnFail(R.drawable.imkit_pic_loading_s)
                .resetViewBeforeLoading(true)
                .cacheOnDisc(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.arrayList = arrayList;
        this.viewPage = viewPage;
        AppMethodBeat.o(17759);
    }

    public PageViewAdapter(Activity activity, List<ImageItem> arrayList, View viewPage,
                           GalleryView.GalleryOption galleryOption, GalleryView.GalleryGoneListener listener) {
        super();
        AppMethodBeat.i(17757);
        this.isInfiniteLoop = false;
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.imkit_pic_loading_s)
                .showImageOnFail(R.drawable.imkit_pic_loading_s)
                .resetViewBeforeLoading(true)
                .cacheOnDisc(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.arrayList = arrayList;
        this.viewPage = viewPage;
        this.listener = listener;
        this.galleryOption = galleryOption;
        AppMethodBeat.o(17757);
    }

    /**
     * Returns the view last passed to setPrimaryItem, or null before the pager has picked a
     * primary page.
     */
    public View getPrimaryItem() {
        return mCurrentView;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this,
                changeQuickRedirect, false, 19620, new Class[]{ViewGroup.class, int.class, Object.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(17764);
        super.setPrimaryItem(container, position, object);
        // The object here is the page view that instantiateItem returned, so the cast holds.
        mCurrentView = (View) object;
        AppMethodBeat.o(17764);
    }

    private int getPosition(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this,
                changeQuickRedirect, false, 19621, new Class[]{int.class});
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        AppMethodBeat.i(17766);
        // In loop mode a virtual position wraps onto the list: position 7 with isAddPosition 2 and
        // 4 images gives (7 + 2) % 4 = 1. Otherwise the position is used as is.
        int pos = isInfiniteLoop ? (position + isAddPosition) % arrayList.size() : position;

        AppMethodBeat.o(17766);
        return pos;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this,
                changeQuickRedirect, false, 19617, new Class[]{ViewGroup.class, int.class, Object.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(17760);
        // The object is the view that instantiateItem added, so removing it undoes that add.
        container.removeView((View) object);
        AppMethodBeat.o(17760);
    }

    /**
     * 转场动画处理
     */
    public AnimatorSet getAnimatorSet(ThumbImgPosition thumbImgPosition, View photoView) {
        // Builds, without starting, the animators that move photoView off screen; the caller sets
        // duration and interpolator. With a usable thumbnail the photo flies to the thumbnail
        // centre while scaling and fading to 0; otherwise it only shrinks to 0.3 and fades out.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{thumbImgPosition, photoView}, this,
                changeQuickRedirect, false, 19625, new Class[]{ThumbImgPosition.class, View.class});
        if (result.isSupported) {
            return (AnimatorSet) result.result;
        }
        AppMethodBeat.i(17776);
        AnimatorSet set = new AnimatorSet();
        Point photoOrigin = new Point(); //光点初始点坐标
        Point thumbImgOrigin = new Point(); //光点终点坐标

        if (thumbImgPosition != null) {
            // Centres are taken from the view's current x, y, width and height. A 1080×1920 view
            // at (0,0) gives (540,960); a thumbnail at left 100, top 300, size 200×200 gives
            // (200,400). The translation is therefore (-340,-560).
            photoOrigin.set((int) (photoView.getX() + photoView.getWidth() / 2), (int) (photoView.getY() + photoView.getHeight() / 2));
            thumbImgOrigin.set(thumbImgPosition.leftX + thumbImgPosition.widght / 2, thumbImgPosition.leftY + thumbImgPosition.height / 2);
            // The fly-back is used only when the thumbnail reaches into positive coordinates on
            // both axes. A left of -150 with width 100 ends at -50, which fails the test and
            // selects the plain shrink in the else branch.
            if ((thumbImgPosition.leftX > 0 || thumbImgPosition.leftX + thumbImgPosition.widght > 0) && (thumbImgPosition.leftY > 0 || thumbImgPosition.leftY + thumbImgPosition.height > 0)) {
                set.play(ObjectAnimator.ofFloat(photoView, "translationX", thumbImgOrigin.x - photoOrigin.x))
                        .with(ObjectAnimator.ofFloat(photoView, "translationY", thumbImgOrigin.y - photoOrigin.y))
                        .with(ObjectAnimator.ofFloat(photoView, View.SCALE_X, 1, 0))
                        .with(ObjectAnimator.ofFloat(photoView, View.SCALE_Y, 1, 0))
                        .with(ObjectAnimator.ofFloat(photoView, "alpha", 1, 0));
            } else {
                set.play(ObjectAnimator.ofFloat(photoView, View.SCALE_X, 1, 0.3f))
                        .with(ObjectAnimator.ofFloat(photoView, View.SCALE_Y, 1, 0.3f))
                        .with(ObjectAnimator.ofFloat(photoView, "alpha", 1, 0));
            }
        } else {
            set.play(ObjectAnimator.ofFloat(photoView, View.SCALE_X, 1, 0.3f))
                    .with(ObjectAnimator.ofFloat(photoView, View.SCALE_Y, 1, 0.3f))
                    .with(ObjectAnimator.ofFloat(photoView, "alpha", 1, 0));
        }
        AppMethodBeat.o(17776);
        return set;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 19618, new Class[0]);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        AppMethodBeat.i(17762);
        // Integer.MAX_VALUE lets the pager scroll almost endlessly when looping; getPosition folds
        // those positions back into the list.
        int count = isInfiniteLoop ? Integer.MAX_VALUE : arrayList.size();
        AppMethodBeat.o(17762);
        return count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this,
                changeQuickRedirect, false, 19622, new Class[]{ViewGroup.class, int.class});
        if (result.isSupported) {
            return result.result;
        }
        AppMethodBeat.i(17771);
        final View viewItem = inflater.inflate(R.layout.imkit_item_pager_image_pure, container, false); //新建一个
        final PhotoView photoView = (PhotoView) viewItem.findViewById(R.id.page_image);
        // A fully transparent background, so whatever lies behind the page shows around the image.
        photoView.setBackgroundColor(Color.parseColor("#00000000"));
        photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onViewTap(View view, float x, float y) {
                if (PatchProxy.proxy(new Object[]{view, new Float(x), new Float(y)}, this,
                        changeQuickRedirect, false, 19626, new Class[]{View.class, float.class, float.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(17745);
                HashMap<String, Object> extendParams = new HashMap<String, Object>();
                // BU is logged only when a galleryOption exists; slidepages reports mPosition as a
                // 1-based count, so mPosition 0 logs 1.
                if (galleryOption != null) {
                    extendParams.put("BU", galleryOption.buName);
                }
                extendParams.put("slidepages", (mPosition + 1));
                IMActionLogUtil.logCode("c_saleflight_exit", extendParams);
                AnimatorSet animatorSet = new AnimatorSet();
                if (galleryOption != null && galleryOption.positionList != null) {
                    // An mPosition past the end of positionList is reset to 0 in the field itself,
                    // so the first thumbnail becomes the target. With 3 positions and mPosition 5,
                    // the animation targets position 0.
                    if (mPosition >= galleryOption.positionList.size()) {
                        mPosition = 0;
                    }
                    ThumbImgPosition thumbImgPosition = galleryOption.positionList.get(mPosition);
                    // Both the tapped view and the container are made transparent before the
                    // fly-back, so only the shrinking photo stays visible.
                    view.setBackgroundColor(Color.parseColor("#00ffffff"));
                    viewPage.setBackgroundColor(Color.parseColor("#00ffffff"));
                    animatorSet = getAnimatorSet(thumbImgPosition, view);
                } else {
                    // Fallback when no thumbnail positions are known: the view's X and Y are
                    // animated from 1 to 0.3 while it scales to 0.3, and the whole viewPage fades
                    // out.
                    animatorSet.play(ObjectAnimator.ofFloat(view, View.X, 1, 0.3f))
                            .with(ObjectAnimator.ofFloat(view, View.Y, 1, 0.3f))
                            .with(ObjectAnimator.ofFloat(view, "scaleX", 1, 0.3f))
                            .with(ObjectAnimator.ofFloat(view, "scaleY", 1, 0.3f))
                            .with(ObjectAnimator.ofFloat(viewPage, "alpha", 1, 0));
                }

                // Each tap path runs for 300 and slows down toward its end.
                animatorSet.setDuration(300);
                animatorSet.setInterpolator(new DecelerateInterpolator());
                // The gone callback fires as the animation is being set up, before it starts, not
                // when it finishes.
                if (listener != null) {
                    listener.onGalleryGone();
                }
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this,
                                changeQuickRedirect, false, 19627, new Class[]{Animator.class}).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(17742);
                        // Ending hides the container and restores its black background and full
                        // alpha, undoing what the tap path changed so the gallery looks right when
                        // shown again. Cancel does the same, so an interrupted exit still leaves
                        // viewPage hidden and reset.
                        viewPage.setVisibility(View.GONE);
                        viewPage.setBackgroundColor(Color.parseColor("#000000"));

                        viewPage.setAlpha(1);
                        AppMethodBeat.o(17742);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this,
                                changeQuickRedirect, false, 19628, new Class[]{Animator.class}).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(17743);
                        viewPage.setVisibility(View.GONE);
                        viewPage.setBackgroundColor(Color.parseColor("#000000"));
                        viewPage.setAlpha(1);
                        AppMethodBeat.o(17743);
                    }
                });
                animatorSet.start();
                AppMethodBeat.o(17745);
            }
        });

        // A minimum scale of 1 keeps the image from zooming out below its fitted size.
        photoView.setMinimumScale(1.0f);
        final ProgressBar spinner = (ProgressBar) viewItem.findViewById(R.id.page_loading);
        // getPosition maps the pager position to a list index; the list entry must exist, or get
        // throws.
        final ImageItem imageItem = arrayList.get(getPosition(position));
        LogUtil.d("gallery_log", "position = " + getPosition(position) + ", url = " + imageItem.largeUrl);
        // With a small URL the spinner is never shown. The long-press menu is attached only after
        // the large image arrives, so until then a long press does nothing here.
        if (!TextUtils.isEmpty(imageItem.smallUrl)) {
            // Show the thumbnail first, then swap in the large image once it has loaded
            ImageLoader.getInstance().displayImage(imageItem.smallUrl, photoView, options, new SimpleImageLoadingListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {

                }
            });

            // loadImage decodes the large image without binding it to a view; the page keeps its
            // thumbnail until onLoadingComplete swaps the bitmap in.
            ImageLoader.getInstance().loadImage(imageItem.largeUrl, options, new SimpleImageLoadingListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
                    if (PatchProxy.proxy(new Object[]{imageUri, view, loadedImage},
                            this, changeQuickRedirect, false, 19629, new Class[]{String.class, View.class, Bitmap.class}).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(17748);
                    // The swap and the long-press wiring are handed to ThreadUtils.runOnUiThread
                    // together with the value 500, rather than run inside the loader callback.
                    ThreadUtils.runOnUiThread(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19630, new Class[0]).isSupported) {
                                return;
                            }
                            AppMethodBeat.i(17746);
                            photoView.setImageBitmap(loadedImage);
                            setOnLongClickListener(photoView, loadedImage);
                            AppMethodBeat.o(17746);
                        }
                    }, 500);
                    AppMethodBeat.o(17748);
                }
            });
        } else {
            // Without a small URL the large image loads straight into the PhotoView. The spinner
            // shows while it loads and hides on failure or success. Only success attaches the
            // long-press menu.
            ImageLoader.getInstance().displayImage(imageItem.largeUrl, photoView, options, new SimpleImageLoadingListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    if (PatchProxy.proxy(new Object[]{imageUri, view},
                            this, changeQuickRedirect, false, 19631, new Class[]{String.class, View.class}).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(17749);
                    spinner.setVisibility(View.VISIBLE);
                    AppMethodBeat.o(17749);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    if (PatchProxy.proxy(new Object[]{imageUri, view, failReason},
                            this, changeQuickRedirect, false, 19632, new Class[]{String.class, View.class, FailReason.class}).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(17750);
                    spinner.setVisibility(View.GONE);
                    AppMethodBeat.o(17750);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
                    if (PatchProxy.proxy(new Object[]{imageUri, view, loadedImage},
                            this, changeQuickRedirect, false, 19633, new Class[]{String.class, View.class, Bitmap.class}).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(17751);
                    spinner.setVisibility(View.GONE);
                    setOnLongClickListener(photoView, loadedImage);
                    AppMethodBeat.o(17751);
                }
            });
        }
        // Index 0 places the new page at the front of the container's children; the pager locates
        // it later through the returned object.
        container.addView(viewItem, 0); //将新建的图片加入到viewpager中
        AppMethodBeat.o(17771);
        return viewItem; //加载的都是viewpager中的view所以要返回
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, object}, this,
                changeQuickRedirect, false, 19624, new Class[]{View.class, Object.class});
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        AppMethodBeat.i(17773);
        // Pages are keyed by their own view, so this is identity of the view returned from
        // instantiateItem.
        boolean isViewFromObject = view.equals(object);
        AppMethodBeat.o(17773);
        return isViewFromObject;
    }

    @Override
    public Parcelable saveState() {
        // Nothing is saved, so after recreation the pager restores no adapter state and
        // restoreState below has nothing to read.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * Replaces the list reference instead of copying it, so later changes by the caller to that
     * list show through. PagerAdapter's default getItemPosition keeps pages that already exist, so
     * those keep their old images until they are recreated.
     */
    public void setData(ArrayList<ImageItem> arrayList) {
        if (PatchProxy.proxy(new Object[]{arrayList}, this,
                changeQuickRedirect, false, 19619, new Class[]{ArrayList.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(17763);
        this.arrayList = arrayList;
        notifyDataSetChanged();
        AppMethodBeat.o(17763);
    }

    /**
     * Installs a long-press handler on the page that offers a one-item menu to save the image at
     * mPosition. A null bitmap makes the handler return false, so the press is not consumed.
     */
    public void setOnLongClickListener(PhotoView photoView, final Bitmap qrBitmap) {
        if (PatchProxy.proxy(new Object[]{photoView, qrBitmap}, this,
                changeQuickRedirect, false, 19623, new Class[]{PhotoView.class, Bitmap.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(17772);
        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onLongClick(View v) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v},
                        this, changeQuickRedirect, false, 19634, new Class[]{View.class});
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
                AppMethodBeat.i(17755);
                long beginTime = System.currentTimeMillis();
                if (qrBitmap == null) {
                    AppMethodBeat.o(17755);
                    return false;
                }

                long finishTime = System.currentTimeMillis();
                long costTime = finishTime - beginTime;
                LogUtil.d("pageViewAdapter", "qr cost time = " + costTime);
                // A fresh sheet is built only while mPosition indexes the list; mPosition 4 with 4
                // images skips this block.
                if (mPosition < arrayList.size()) {
                    mActionSheet = new ActionSheet(activity);
                    mActionSheet.addMenuItem("保存图片");
                    mActionSheet.setCancelable(true);
                    mActionSheet.setCanceledOnTouchOutside(true);
                    mActionSheet.setMenuListener(new ActionSheet.MenuListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onItemSelected(int position, String menu) {
                            if (PatchProxy.proxy(new Object[]{new Integer(position), menu},
                                    this, changeQuickRedirect, false, 19635, new Class[]{int.class, String.class}).isSupported) {
                                return;
                            }
                            AppMethodBeat.i(17753);
                            // Index 0 is the only menu entry, saving the image. The sheet is
                            // dismissed first, then the image is saved through ChatImageManager
                            // and a download event is logged with BU when a name is set.
                            if (position == 0) {
                                mActionSheet.dismiss();
                                // Saves the image at mPosition when the item is chosen, not the
                                // one whose bitmap was long-pressed.
                                ChatImageManager.savePhotoAction(activity, arrayList.get(mPosition));

                                HashMap<String, Object> extendParams = new HashMap<String, Object>();
                                if (galleryOption != null && !TextUtils.isEmpty(galleryOption.buName)) {
                                    extendParams.put("BU", galleryOption.buName);
                                }
                                IMActionLogUtil.logCode("c_image_view_download", extendParams);
                            }
                            AppMethodBeat.o(17753);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                }

                // Shows the sheet built above, or an earlier one if none was built this time; the
                // handler returns true whenever the bitmap is non-null, even if no sheet exists
                // yet.
                if (mActionSheet != null) {
                    mActionSheet.show();
                }
                AppMethodBeat.o(17755);
                return true;
            }
        });
        AppMethodBeat.o(17772);
    }

    /**
     * Adds to the current offset: calls with 3 and then 2 leave isAddPosition at 5.
     */
    public void setIsAddPosition(int position) {
        this.isAddPosition += position;
    }

    /**
     * Must be kept in step with the visible page, because the tap animation, its log, and the save
     * action all read mPosition.
     */
    public void setmPosition(int position) {
        this.mPosition = position;
    }
}
