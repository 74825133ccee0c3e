/*
 * Places one image on a Baidu map as a ground overlay stretched over a rectangle centred on a
 * stored point. The setters only store the image source, alpha, centre and spans.
 * addToMap(BaiduMap) turns them into bounds and transparency, then bindOverlayOptions adds the
 * overlay. It does so at once for a drawable resource name, or after Fresco has decoded the image
 * for http, https and file URIs. The no-argument addToMap redraws on the map saved by the last
 * addToMap(BaiduMap) call, so it does nothing before that call. mMapOverlay is the overlay
 * currently on the map, and getFeature and removeFromMap act on it.
 */
package ctrip.android.crnmap.airMap.mapview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.GroundOverlayOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.DraweeHolder;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class MapImageOverlay extends AirMapFeature {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Drives the Fresco load for URI sources and reports when loading ends; the bitmap that goes
     * on the map is read from a separate pipeline data source, not from this holder.
     */
    private final DraweeHolder<?> mLogoHolder;


    private Overlay mMapOverlay;
    /**
     * Centre of the image as passed to setLatLng, with the full north-south and east-west spans;
     * addToMap puts half of each span on either side of the centre.
     */
    private double mLatitude;
    private double mLongitude;
    private double mLatitudeDelta;
    private double mLongitudeDelta;
    private String mLogoImgURL;
    /**
     * Starts at 1.0; addToMap passes it to transparency only when it lies in 0.0 to 1.0, so other
     * values leave the options' own default.
     */
    private double mOverlayAlpha = 1.0;
    /**
     * Saved by addToMap(BaiduMap) so the no-argument addToMap can redraw; it stays null until that
     * first non-null call.
     */
    private BaiduMap mBaiduMap;

    public MapImageOverlay(Context context) {
        super(context);
        AppMethodBeat.i(35520);
        mLogoHolder = DraweeHolder.create(createDraweeHierarchy(), context);
        // Attaching the holder here lets the controllers set on it later in bindOverlayOptions
        // start their requests.
        mLogoHolder.onAttach();
        AppMethodBeat.o(35520);
    }

    /**
     * Gives the options an image and adds the overlay to baiduMap; a null map or null options
     * return without touching the map. The prefix test is case-sensitive, and any other string is
     * treated as a drawable resource name.
     */
    private void bindOverlayOptions(final BaiduMap baiduMap, final GroundOverlayOptions overlayOptions) {
        // When the proxy reports the call as handled, the method returns without running its body;
        // the other methods here use the same guard.
        if (PatchProxy.proxy(new Object[]{baiduMap, overlayOptions}, this, changeQuickRedirect, false, 16025, new Class[]{BaiduMap.class, GroundOverlayOptions.class}, Void.TYPE).isSupported) {
            return;
        }
        // Every exit path pairs this AppMethodBeat.i with an AppMethodBeat.o carrying the same
        // number, including the early return below.
        AppMethodBeat.i(35533);
        if (baiduMap == null || overlayOptions == null) {
            AppMethodBeat.o(35533);
            return;
        }
        // CRN : support uri -> http://  file:// https://
        if (mLogoImgURL != null && (mLogoImgURL.startsWith("http://") || mLogoImgURL.startsWith("https://") || mLogoImgURL.startsWith("file://"))) {
            ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(mLogoImgURL))
                    .build();
            // A direct pipeline fetch for the same request; its result supplies the bitmap, while
            // the controller below signals when loading has ended.
            final DataSource<CloseableReference<CloseableImage>>
                    dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, this);

            // setOldController hands the holder's previous controller to the builder for reuse,
            // and setting the result on the attached holder starts the load.
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .setControllerListener(new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFailure(String id, Throwable throwable) {
                            if (PatchProxy.proxy(new Object[]{id, throwable}, this, changeQuickRedirect, false, 16030, new Class[]{String.class, Throwable.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            AppMethodBeat.i(35518);
                            // A failed load is only logged, so whatever overlay is already on the
                            // map stays there.
                            if (throwable != null) {
                                throwable.printStackTrace();
                            }
                            AppMethodBeat.o(35518);
                        }

                        @Override
                        public void onFinalImageSet(
                                String id,
                                @Nullable ImageInfo imageInfo,
                                @Nullable Animatable animatable) {
                            if (PatchProxy.proxy(new Object[]{id, imageInfo, animatable}, this, changeQuickRedirect, false, 16029, new Class[]{String.class, ImageInfo.class, Animatable.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            AppMethodBeat.i(35516);
                            // The data source may not have finished even when the controller
                            // reports its image; this runs again once it has.
                            if (!dataSource.isFinished()) {
                                // Captured so the subscriber can call back into this same
                                // listener; inside the anonymous subscriber, this would refer to
                                // the subscriber.
                                final BaseControllerListener<ImageInfo> listener = this;
                                // The subscriber's callbacks run on the UI thread, immediately if
                                // already on it, so the rerun also changes the map from the UI
                                // thread.
                                dataSource.subscribe(new BaseDataSubscriber<CloseableReference<CloseableImage>>() {
                                    @Override
                                    protected void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> source) {
                                        // Intermediate results arrive before the source finishes;
                                        // only a finished source reruns the handler.
                                        if (source.isFinished()) {
                                            listener.onFinalImageSet(id, imageInfo, animatable);
                                        }
                                    }

                                    @Override
                                    protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> source) {
                                        // A failed fetch has no result; the run below only closes it.
                                        listener.onFinalImageSet(id, imageInfo, animatable);
                                    }
                                }, UiThreadImmediateExecutorService.getInstance());
                                AppMethodBeat.o(35516);
                                return;
                            }
                            // Declared outside the try block so that finally can close it.
                            CloseableReference<CloseableImage> imageReference = null;

                            try {
                                // A failed fetch gives a null result, which leaves the map
                                // unchanged.
                                imageReference = dataSource.getResult();
                                if (imageReference != null) {
                                    CloseableImage image = imageReference.get();
                                    // Only static bitmaps are used; animated or other image types
                                    // fall through and leave the map unchanged.
                                    if (image != null && image instanceof CloseableStaticBitmap) {
                                        CloseableStaticBitmap closeableStaticBitmap = (CloseableStaticBitmap) image;
                                        Bitmap bitmap = closeableStaticBitmap.getUnderlyingBitmap();
                                        if (bitmap != null) {
                                            // 收到主图片更新后,需要主动移除原有的主图片
                                            if(mMapOverlay != null) {
                                                mMapOverlay.remove();
                                            }

                                            BitmapDescriptor imageDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
                                            overlayOptions.image(imageDescriptor);
                                            overlayOptions.dimensions(bitmap.getWidth(), bitmap.getHeight());
                                            // The new overlay replaces mMapOverlay, so later
                                            // redraws, removal and getFeature act on it.
                                            mMapOverlay = baiduMap.addOverlay(overlayOptions);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                // Runs after success, failure or an exception, so the data source
                                // and the reference taken from it are closed whichever path the
                                // run took.
                                dataSource.close();
                                if (imageReference != null) {
                                    CloseableReference.closeSafely(imageReference);
                                }
                                AppMethodBeat.o(35516);
                            }
                        }
                    })
                    .setOldController(mLogoHolder.getController()).build();
            mLogoHolder.setController(controller);
        } else {
            // A null source, or a lookup that gives a null descriptor, falls back to a new blank
            // 100×100 ARGB_8888 bitmap, whose pixels start fully transparent.
            BitmapDescriptor imageDescriptor = mLogoImgURL == null ? null : getBitmapDescriptorByName(mLogoImgURL);
            overlayOptions.image(imageDescriptor == null ?
                    BitmapDescriptorFactory.fromBitmap(Bitmap.createBitmap(100,100, Bitmap.Config.ARGB_8888)) : imageDescriptor);
            // Unlike the URI branch, this branch removes no earlier overlay; the no-argument
            // addToMap does that before calling in.
            mMapOverlay = baiduMap.addOverlay(overlayOptions);
        }
        AppMethodBeat.o(35533);
    }

    private GenericDraweeHierarchy createDraweeHierarchy() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16028, new Class[0], GenericDraweeHierarchy.class);
        if (result.isSupported) {
            return (GenericDraweeHierarchy) result.result;
        }
        AppMethodBeat.i(35536);
        // Hierarchy for mLogoHolder, with FIT_CENTER scaling and a zero fade duration.
        GenericDraweeHierarchy hierarchy =  new GenericDraweeHierarchyBuilder(getResources())
                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                .setFadeDuration(0).build();
        AppMethodBeat.o(35536);
        return hierarchy;
    }

    private BitmapDescriptor getBitmapDescriptorByName(String icon) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{icon}, this, changeQuickRedirect, false, 16026, new Class[]{String.class}, BitmapDescriptor.class);
        if (result.isSupported) {
            return (BitmapDescriptor) result.result;
        }
        AppMethodBeat.i(35534);
        BitmapDescriptor drawable = BitmapDescriptorFactory.fromResource(getDrawableResourceByName(icon));
        AppMethodBeat.o(35534);
        return drawable;
    }

    private int getDrawableResourceByName(String name) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 16027, new Class[]{String.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        AppMethodBeat.i(35535);
        // getIdentifier searches this app's drawables by name and returns 0 when none matches.
        int resourceId = getResources().getIdentifier(name, "drawable", getContext().getPackageName());
        AppMethodBeat.o(35535);
        return resourceId;
    }
    @Override
    public void addToMap(BaiduMap map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 16022, new Class[]{BaiduMap.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(35527);
        if (map == null) {
            AppMethodBeat.o(35527);
            return;
        }

        mBaiduMap = map;

        GroundOverlayOptions overlayOptions = new GroundOverlayOptions();
        LatLng sw = new LatLng(mLatitude - (mLatitudeDelta / 2), mLongitude - (mLongitudeDelta / 2));
        LatLng ne = new LatLng(mLatitude + (mLatitudeDelta / 2), mLongitude + (mLongitudeDelta / 2));
        overlayOptions.positionFromBounds(new LatLngBounds.Builder().include(sw).include(ne).build());

        if(mOverlayAlpha >= 0.0 && mOverlayAlpha <= 1.0)
            overlayOptions.transparency((float) mOverlayAlpha);

        bindOverlayOptions(map, overlayOptions);
        AppMethodBeat.o(35527);
    }

    @Override
    public Object getFeature() {
        return mMapOverlay;
    }

    public Overlay getImageOverlay() {
        return mMapOverlay;
    }

    @Override
    public void removeFromMap(BaiduMap map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 16024, new Class[]{BaiduMap.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(35530);
        if (mMapOverlay != null) {
            mMapOverlay.remove();
            mMapOverlay = null;
        }
        AppMethodBeat.o(35530);
    }

    /**
     * Like the other setters, this only stores the value; it takes effect at the next addToMap
     * call.
     */
    public void setImageAlpha(double alpha) {
        mOverlayAlpha = alpha;
    }

    public void setImageSource(String imgUrl) {
        mLogoImgURL = imgUrl;
    }

    /**
     * Stored as given; the manager passes a centre already converted to BD09, with the deltas
     * unchanged.
     */
    public void setLatLng(double latitude, double longitude, double latitudeDelta, double longitudeDelta) {
        mLatitude = latitude;
        mLongitude = longitude;
        mLatitudeDelta = latitudeDelta;
        mLongitudeDelta = longitudeDelta;
    }

    /**
     * Redraws with the current settings on the last saved map. The old overlay is removed first
     * and then rebuilt. With a URI source, this feature shows no image until the new one is
     * decoded.
     */
    public void addToMap(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16023, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(35529);
        if(mBaiduMap != null) {
            if (mMapOverlay != null) {
                mMapOverlay.remove();
            }
            addToMap(mBaiduMap);
        }
        AppMethodBeat.o(35529);
    }
}
