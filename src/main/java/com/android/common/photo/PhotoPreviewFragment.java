/*
 * Shows one gallery image as a zoomable page. newInstance packs the position, two drawable ids and
 * the image into the arguments, onCreate turns them into display options, and onViewCreated
 * attaches a PhotoViewAttacher to the image view and starts the load. While a load runs,
 * loadingView is visible, and that visibility doubles as the in-flight flag, so
 * loadingAndDisplayImage will not start a second request. The load listener enables zoom once a
 * bitmap arrives and hides the indicator when loading ends. Taps on the view and on the photo both
 * go to onPhotoTap, which forwards them to a listener set by the host.
 */
package com.android.common.photo;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.common.imageloader.PhotoGalleryFactory;
import com.android.common.imageloader.universalimageloader.core.DisplayImageOptions;
import com.android.common.imageloader.universalimageloader.core.ImageLoader;
import com.android.common.imageloader.universalimageloader.core.listener.IPhotoSimpleImageLoadingListener;
import com.android.common.model.GalleryImage;
import com.android.common.uk.co.senab.photoview.PhotoView;
import com.android.common.uk.co.senab.photoview.PhotoViewAttacher;
import com.android.common.universalimageloader.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class PhotoPreviewFragment extends Fragment {
    /**
     * Patch hook shared by every method here. Each method first calls PatchProxy.proxy, and when
     * that reports isSupported, the patch's result is returned and the original body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Argument key for the GalleryImage parcelable. The other argument keys are inline literals,
     * and onCreate must read them with exactly the spelling newInstance writes.
     */
    public static final String PHOTO_PREVIEW_IMAGE = "IPhoto_Preview_Image";
    /**
     * Loading indicator whose visibility is both the UI state and the guard against overlapping
     * loads. It is null until onViewCreated, so the show, dismiss and query methods all check for
     * null.
     */
    private View loadingView;
    private PhotoView photoView;
    private PhotoViewAttacher photoViewAttacher;
    /**
     * Read from the arguments in onCreate. updateImageSelectStatus changes its selected flag in
     * place.
     */
    private GalleryImage galleryImage;
    private int position;

    /**
     * Configured once in onCreate and built into fresh options on every load.
     */
    private DisplayImageOptions.Builder optionsBuilder;
    /**
     * Tap handler supplied by the host; while it is null, taps are dropped.
     */
    private PhotoViewAttacher.OnPhotoTapListener photoTapListener;

    /**
     * Callers build the fragment here. The values go into the arguments so they survive recreation
     * through the no-argument constructor. Each AppMethodBeat.i is paired with an o on every exit
     * path, keeping the method trace balanced.
     */
    public static PhotoPreviewFragment newInstance(int position, @DrawableRes int emptyUriDrawableRes,
                                                   @DrawableRes int failDrawableRes, GalleryImage galleryImage) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position,emptyUriDrawableRes,failDrawableRes,galleryImage}, null, changeQuickRedirect, true, 3653, new Class[]{int.class,int.class,int.class,GalleryImage.class});
        if (proxyResult.isSupported) {
            return (PhotoPreviewFragment) proxyResult.result;
        }
        AppMethodBeat.i(9772);
        PhotoPreviewFragment fragment = new PhotoPreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("Position", position);
        bundle.putInt("FailDrawableRes", failDrawableRes);
        bundle.putInt("EmptyUriDrawableRes", emptyUriDrawableRes);
        bundle.putParcelable(PHOTO_PREVIEW_IMAGE, galleryImage);
        fragment.setArguments(bundle);
        AppMethodBeat.o(9772);
        return fragment;
    }

    /**
     * Public because the framework recreates the fragment through this constructor. Callers still
     * build it through newInstance.
     */
    @SuppressLint("ValidFragment")
    public PhotoPreviewFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3654, new Class[]{Bundle.class});
        if (proxyResult.isSupported) {
            return;
        }
        AppMethodBeat.i(9775);
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null, so the fragment has to come from newInstance. An int
        // key that is absent reads as 0.
        position = getArguments().getInt("Position");
        galleryImage = getArguments().getParcelable(PHOTO_PREVIEW_IMAGE);
        int resourceImgFail = getArguments().getInt("FailDrawableRes");
        int resourceImgEmpty = getArguments().getInt("EmptyUriDrawableRes");
        optionsBuilder = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(resourceImgEmpty)
                .showImageOnFail(resourceImgFail)
                .cacheInMemory();
        // This second call sets the memory-cache flag again after the unconditional
        // cacheInMemory() above, so the built options cache in memory only for network images. A
        // null image gives false.
        optionsBuilder.cacheInMemory(galleryImage != null && galleryImage.isNetwork);
        // The loader is initialised with the application context, before onViewCreated starts any
        // load. The fragment must already be attached to an activity here.
        PhotoGalleryFactory.initImageLoader(getActivity().getApplicationContext());
        AppMethodBeat.o(9775);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater,container,savedInstanceState}, this, changeQuickRedirect, false, 3655, new Class[]{LayoutInflater.class,ViewGroup.class,Bundle.class});
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        AppMethodBeat.i(9776);
        // Inflated with a null parent, so the layout params of the XML root are not resolved
        // against the container.
        final View bodyLayout = inflater.inflate(R.layout.photo_preview_page, null, false);
        AppMethodBeat.o(9776);
        return bodyLayout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view,savedInstanceState}, this, changeQuickRedirect, false, 3656, new Class[]{View.class,Bundle.class});
        if (proxyResult.isSupported) {
            return;
        }
        AppMethodBeat.i(9777);
        super.onViewCreated(view, savedInstanceState);
        loadingView = view.findViewById(R.id.iphoto_preview_loading);
        photoView = view.findViewById(R.id.iphoto_preview_image);
        // A new attacher is created for each created view. Its two listeners are lambdas bound to
        // this fragment.
        photoViewAttacher = new PhotoViewAttacher(photoView);
        photoViewAttacher.setOnViewTapListener((tapped, x, y) -> onViewTap(tapped, x, y));
        photoViewAttacher.setOnPhotoTapListener((tapped, x, y) -> onPhotoTapInternal(tapped, x, y));
        // The load starts only after loadingView has been looked up, so the busy check inside sees
        // the real view.
        loadingAndDisplayImage();
        AppMethodBeat.o(9777);
    }

    public void loadingAndDisplayImage() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3657, new Class[0]);
        if (proxyResult.isSupported) {
            return;
        }
        AppMethodBeat.i(9778);
        // A visible indicator means a load is already running, so this returns instead of issuing
        // a duplicate request. If loadingView is null, the check is false and the load proceeds
        // without an indicator.
        if (isShowingLoadingProgress()) {
            AppMethodBeat.o(9778);
            return;
        }
        showLoadingProgress();
        // Requires galleryImage to be non-null. onCreate leaves it null when the argument is
        // absent.
        ImageLoader.getInstance().displayImage(this.galleryImage.getUri(), photoView, optionsBuilder.build(),
                new IPhotoSimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{imageUri,view,loadedImage}, this, changeQuickRedirect, false, 3665, new Class[]{String.class,View.class,Bitmap.class});
                        if (proxyResult.isSupported) {
                            return;
                        }
                        AppMethodBeat.i(9769);
                        super.onLoadingComplete(imageUri, view, loadedImage);
                        // Zoom is enabled only once a bitmap has loaded. update() then recomputes
                        // the display for the new drawable's size.
                        photoViewAttacher.setZoomable(true);
                        photoViewAttacher.update();
                        AppMethodBeat.o(9769);
                    }

                    @Override
                    public void onCompleted(String imageUri, View view) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{imageUri,view}, this, changeQuickRedirect, false, 3666, new Class[]{String.class,View.class});
                        if (proxyResult.isSupported) {
                            return;
                        }
                        AppMethodBeat.i(9771);
                        super.onCompleted(imageUri, view);
                        // Hiding the indicator clears the busy flag, so a later
                        // loadingAndDisplayImage call can start a new load.
                        PhotoPreviewFragment.this.dismissLoadingProgress();
                        AppMethodBeat.o(9771);
                    }
                });
        AppMethodBeat.o(9778);
    }

    public void dismissLoadingProgress() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3659, new Class[0]);
        if (proxyResult.isSupported) {
            return;
        }
        AppMethodBeat.i(9781);
        if (loadingView == null) {
            AppMethodBeat.o(9781);
            return;
        }
        loadingView.setVisibility(View.GONE);
        AppMethodBeat.o(9781);
    }

    /**
     * Only re-runs the attacher's update, which recomputes the display. Before onViewCreated, the
     * attacher is null and this does nothing.
     */
    public void resetScale() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3658, new Class[0]);
        if (proxyResult.isSupported) {
            return;
        }
        AppMethodBeat.i(9779);
        if (photoViewAttacher == null) {
            AppMethodBeat.o(9779);
            return;
        }
        photoViewAttacher.update();
        AppMethodBeat.o(9779);
    }

    public boolean isShowingLoadingProgress() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3661, new Class[0]);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        AppMethodBeat.i(9784);
        // Before a view exists this is false, so callers at that point see "not loading".
        final boolean result = loadingView != null && loadingView.getVisibility() == View.VISIBLE;
        AppMethodBeat.o(9784);
        return result;
    }

    public void showLoadingProgress() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3660, new Class[0]);
        if (proxyResult.isSupported) {
            return;
        }
        AppMethodBeat.i(9783);
        if (loadingView == null) {
            AppMethodBeat.o(9783);
            return;
        }

        loadingView.setVisibility(View.VISIBLE);
        AppMethodBeat.o(9783);
    }

    /**
     * Returns true only when the flag actually changed. A null image or an unchanged value returns
     * false, so callers can skip redundant refreshes.
     */
    public boolean updateImageSelectStatus(boolean imageStatus) {
        if (this.galleryImage == null || this.galleryImage.selected == imageStatus) {
            return false;
        }
        this.galleryImage.selected = imageStatus;
        return true;
    }

    /**
     * The listener can be set before or after the view is created, because onPhotoTap reads the
     * field at tap time.
     */
    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    /**
     * Both attacher callbacks end up in onPhotoTap, so the host needs only one handler for either
     * kind of tap.
     */
    private void onViewTap(View view, float x, float y) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view,new Float(x),new Float(y)}, this, changeQuickRedirect, false, 3664, new Class[]{View.class, float.class, float.class});
        if (proxyResult.isSupported) {
            return;
        }
        onPhotoTap(view, x, y);
    }

    private void onPhotoTapInternal(View view, float x, float y) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view,new Float(x),new Float(y)}, this, changeQuickRedirect, false, 3663, new Class[]{View.class, float.class, float.class});
        if (proxyResult.isSupported) {
            return;
        }
        onPhotoTap(view, x, y);
    }

    /**
     * The x and y coordinates from the attacher are passed through unchanged.
     */
    public void onPhotoTap(View view, float x, float y) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view,new Float(x),new Float(y)}, this, changeQuickRedirect, false, 3662, new Class[]{View.class, float.class, float.class});
        if (proxyResult.isSupported) {
            return;
        }
        AppMethodBeat.i(9786);
        if (photoTapListener == null) {
            AppMethodBeat.o(9786);
            return;
        }
        photoTapListener.onPhotoTap(view, x, y);
        AppMethodBeat.o(9786);
    }
}
