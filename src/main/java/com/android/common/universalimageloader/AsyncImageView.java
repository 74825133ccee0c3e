/*
 * An ImageView that loads images by URL through the shared ImageLoader, rewrites local paths to
 * file URIs, can skip network loads while on a mobile connection, and can size itself to a fixed
 * width-to-height ratio read from XML attributes. Every public entry point ends in one of two
 * loaders: setImageUrl(DisplayImageOptions, String, int, int) or setRoundCornerImageUrl(String,
 * int). These set a placeholder, build or reuse display options, and pass this view as the loading
 * listener. The mobile-network flag is set at construction and refreshed by a connectivity
 * receiver that lives only while the view is attached and isNetListen is true. Most methods first
 * let PatchProxy hand the call to an installed ChangeQuickRedirect, skipping the body when it
 * reports isSupported, and bracket the body with paired AppMethodBeat.i/o calls that share one id.
 */
package com.android.common.universalimageloader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.android.common.imageloader.universalimageloader.core.DisplayImageOptions;
import com.android.common.imageloader.universalimageloader.core.ImageLoader;
import com.android.common.imageloader.universalimageloader.core.assist.FailReason;
import com.android.common.imageloader.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.android.common.imageloader.universalimageloader.core.listener.ImageLoadingListener;
import com.android.common.imageloader.universalimageloader.utils.L;
import com.android.common.imageloader.universalimageloader.utils.NetWorkUtils;
import com.android.common.photo.utils.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class AsyncImageView extends AppCompatImageView implements ImageLoadingListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageLoader imageLoader = ImageLoader.getInstance();
    private String mUrl;
    private float widthHeightRatio;		// 宽高比
    private int ratioReference;			// 0:width, 1:heigth
    public boolean isLoadAtMobileNetwork = true;		//是否在移动网络下加载图片
    /**
     * Read at construction, refreshed on each receiver registration and each connectivity
     * broadcast, and settable through setMobileNetwork; the load paths check it only together with
     * isLoadAtMobileNetwork.
     */
    protected boolean isMobileNetwork;

    /**
     * Guards against registering or unregistering the receiver twice when attach and detach
     * repeat.
     */
    private boolean isRegisterReceiver ;
    /**
     * Holds the options last passed to the loader by the four-argument setImageUrl, whether
     * supplied by the caller or built there.
     */
    private DisplayImageOptions options ;
    /**
     * Must be true before the view is attached, or onAttachedToWindow registers no receiver and
     * isMobileNetwork keeps its construction-time value.
     */
    public boolean isNetListen;
    private int countReg,countunReg;

    public AsyncImageView(Context context) {
        this(context, null);
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes are read with a null namespace, so they must be written without a prefix in
        // the layout; with no AttributeSet the ratio stays 0 and ratio sizing is off.
        String value = attrs == null ? null : attrs.getAttributeValue(null, "width_height_ratio");
        if (null != value) {
            try {
                widthHeightRatio = Float.parseFloat(value);
            } catch (NumberFormatException e) {
                widthHeightRatio = 0;
                L.e("width_height_ratio must be float:" + e.toString());
            }
        }
        // When attrs is null the ratio is still 0 here, so attrs is never dereferenced below
        // without a value.
        if (!Utils.isZero(widthHeightRatio)) {
            value = attrs.getAttributeValue(null, "ratio_reference");
            if ("width".equalsIgnoreCase(value)) {
                ratioReference = 0;
            } else if ("height".equalsIgnoreCase(value)) {
                ratioReference = 1;
            } else {
                // 没配置或配置了错误的ratio_reference，默认为0
                ratioReference = 0;
                L.e("ratio_reference must be width or heigth:ratio_reference=\"" + value + "\"");
            }
        }
        // Seeds the flag so loads made before any attach still respect the mobile-network setting.
        isMobileNetwork = NetWorkUtils.isMobileNetwork(getContext());
    }

    @Override
    public void onAttachedToWindow() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4206, new Class[0]).isSupported) {
            return;
        }

        AppMethodBeat.i(10306);

        super.onAttachedToWindow();
        L.d("onAttachedToWindow");
        // Registering on attach and unregistering on detach keeps the receiver from outliving the
        // view's time in a window.
        registerReceiver();

        AppMethodBeat.o(10306);
    }

    @Override
    public void onDetachedFromWindow() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4207, new Class[0]).isSupported) {
            return;
        }

        AppMethodBeat.i(10307);

        super.onDetachedFromWindow();
        L.d("onDetachedFromWindow");
        unregisterReceiver();

        AppMethodBeat.o(10307);
    }

    private void registerReceiver() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4208, new Class[0]).isSupported) {
            return;
        }

        AppMethodBeat.i(10309);

        // Each early return must still call AppMethodBeat.o with the same id so the enter/exit
        // pair stays balanced.
        if(!isNetListen){
            AppMethodBeat.o(10309);
            return;
        }

        if (!isRegisterReceiver) {
            try {
                IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
                this.getContext().registerReceiver(receiver, intentFilter);
            } catch (Exception e) {
                L.e(e);
            }
            // The flag is set even when registerReceiver threw, so a later unregisterReceiver will
            // try once and log the failure.
            isRegisterReceiver = true;
            // Broadcasts sent while the view was detached were not seen, so the network type is
            // re-read on each registration.
            isMobileNetwork = NetWorkUtils.isMobileNetwork(getContext());
            countReg ++;
        }

        AppMethodBeat.o(10309);
    }

    private void unregisterReceiver() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4209, new Class[0]).isSupported) {
            return;
        }

        AppMethodBeat.i(10312);

        if (isRegisterReceiver) {
            try {
                this.getContext().unregisterReceiver(receiver);
            } catch (Exception e) {
                L.e(e);
            }
            countunReg ++;
            isRegisterReceiver = false;
        }

        AppMethodBeat.o(10312);
    }

    /**
     * Only updates isMobileNetwork; an image that is already shown or loading is not reloaded when
     * the network type changes.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 4221,
                    new Class[]{Context.class, Intent.class}).isSupported) {
                return;
            }

            AppMethodBeat.i(10298);

            // A null intent is ignored, leaving the previous network type in place.
            if(intent == null){
                AppMethodBeat.o(10298);
                return;
            }
            isMobileNetwork = NetWorkUtils.isMobileNetwork(getContext());
            AppMethodBeat.o(10298);
        }
    };

    private OnLoadingCompleteListener onLoadingCompleteListener;
    public interface OnLoadingCompleteListener {
        void onResult(boolean isSuccess, View view);
    }

    public void setImageUrl(String mUrl, int defaultResId, OnLoadingCompleteListener listener) {

        if (PatchProxy.proxy(new Object[]{mUrl, new Integer(defaultResId), listener}, this, changeQuickRedirect, false, 4211,
                new Class[]{String.class, int.class, OnLoadingCompleteListener.class}).isSupported) {
            return;
        }

        AppMethodBeat.i(10317);

        // The listener stays in the field after this call, so later loads through any other
        // setImageUrl overload also report to it.
        onLoadingCompleteListener = listener;
        setImageUrl(mUrl, defaultResId);

        AppMethodBeat.o(10317);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 4205,
                new Class[]{int.class, int.class}).isSupported) {
            return;
        }

        AppMethodBeat.i(10303);

        // getDefaultSize returns the spec size for EXACTLY and AT_MOST and the passed default,
        // MATCH_PARENT (-1), for UNSPECIFIED, so a negative value here marks an unconstrained
        // side.
        int w = View.getDefaultSize(ViewGroup.LayoutParams.MATCH_PARENT, widthMeasureSpec);
        int h = View.getDefaultSize(ViewGroup.LayoutParams.MATCH_PARENT, heightMeasureSpec);
        if (!Utils.isZero(widthHeightRatio)) {
            int paddingLeft = getPaddingLeft();
            int paddingRight = getPaddingRight();
            int paddingTop = getPaddingTop();
            int paddingBottom = getPaddingBottom();
            // The ratio applies to the content box; e.g. w=300, left and right padding 10, ratio
            // 1.5 and no vertical padding give h=(280/1.5)=186.
            if (0 == ratioReference && w > 0) {
                h = (int) ((double) (w - paddingLeft - paddingRight) / widthHeightRatio) + paddingTop + paddingBottom;
            } else if (h > 0) {
                w = (int) ((double) (h - paddingTop - paddingBottom) * widthHeightRatio) + paddingLeft + paddingRight;
            }
        }
        // A side that is still unconstrained falls back to the ImageView's own measurement of the
        // drawable.
        if (w < 0 || h < 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            if (w < 0) {
                w = getMeasuredWidth();
            }
            if (h < 0) {
                h = getMeasuredHeight();
            }
        }
        L.d(w + "x" + h);
        setMeasuredDimension(w, h);

        AppMethodBeat.o(10303);
    }

    public void setImageUrl(String url) {

        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 4210, new Class[]{String.class}).isSupported) {
            return;
        }

        AppMethodBeat.i(10315);

        setImageUrl(url, -1);

        AppMethodBeat.o(10315);
    }

    public void setRoundCornerImageUrl(String url) {

        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 4219, new Class[]{String.class}).isSupported) {
            return;
        }

        AppMethodBeat.i(10331);

        setRoundCornerImageUrl(url, -1);

        AppMethodBeat.o(10331);
    }

    public void setRoundCornerImageUrl(String mUrl, int defaultResId) {

        if (PatchProxy.proxy(new Object[]{mUrl, new Integer(defaultResId)}, this, changeQuickRedirect, false, 4220,
                new Class[]{String.class, int.class}).isSupported) {
            return;
        }

        AppMethodBeat.i(10333);

        this.mUrl = mUrl;
        L.d(ImageLoader.TAG, mUrl);
        // Absolute paths and file URIs bypass the mobile-network check, the placeholder and the
        // listener, and load with rounding-free options; this.mUrl keeps the string as passed.
        if (!TextUtils.isEmpty(mUrl) && (mUrl.startsWith("/") || mUrl.toLowerCase().startsWith("file:///"))) {
            DisplayImageOptions o = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565).build();
            if (mUrl.startsWith("/")) {
                mUrl = "file://" + mUrl;
            }
            imageLoader.displayImage(mUrl, this, o);
        } else {
            if (!isLoadAtMobileNetwork && isMobileNetwork) {
                // When mobile loading is disabled the URL is blanked, so the loader is given no
                // address to fetch.
                mUrl = "";
            }
            // -1 means no default resource: the view is cleared instead, and no loading, empty or
            // failure images are configured.
            if (defaultResId != -1) {
                setImageResource(defaultResId);
            } else {
                setImageBitmap(null);
            }
            try {
                DisplayImageOptions.Builder builder1 = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisk(true)
                        .bitmapConfig(Bitmap.Config.RGB_565).displayer(new RoundedBitmapDisplayer(8));
                if (defaultResId != -1) {
                    builder1.showImageOnLoading(defaultResId).showImageForEmptyUri(defaultResId).showImageOnFail(defaultResId);
                }
                DisplayImageOptions options1 = builder1.build();
                // Passing this as the listener routes a successful load to onLoadingComplete and
                // so to onLoadingCompleteListener.
                imageLoader.displayImage(mUrl, this, options1, this);
            } catch (Throwable e) {
                L.e(e);
            }
        }

        AppMethodBeat.o(10333);
    }

    public void setImageUrl(String mUrl, int defaultResId) {

        if (PatchProxy.proxy(new Object[]{mUrl, new Integer(defaultResId)}, this, changeQuickRedirect, false, 4212,
                new Class[]{String.class, int.class}).isSupported) {
            return;
        }

        AppMethodBeat.i(10319);

        // Null options and radius 0 make the main loader build default options with square
        // corners.
        setImageUrl(null, mUrl, defaultResId, 0);

        AppMethodBeat.o(10319);
    }

    public String getUrl() {
        return mUrl;
    }

    public void setImageUrl(DisplayImageOptions saveOptions, String mUrl, int defaultResId) {

        if (PatchProxy.proxy(new Object[]{saveOptions, mUrl, new Integer(defaultResId)}, this, changeQuickRedirect, false, 4213,
                new Class[]{DisplayImageOptions.class, String.class, int.class}).isSupported) {
            return;
        }

        AppMethodBeat.i(10320);

        setImageUrl(saveOptions, mUrl, defaultResId, 0);

        AppMethodBeat.o(10320);
    }

    public void setImageUrl(DisplayImageOptions saveOptions, String mUrl, int defaultResId, int roundPixels) {

        if (PatchProxy.proxy(new Object[]{saveOptions, mUrl, new Integer(defaultResId), new Integer(roundPixels)}, this, changeQuickRedirect, false, 4214,
                new Class[]{DisplayImageOptions.class, String.class, int.class, int.class}).isSupported) {
            return;
        }

        AppMethodBeat.i(10321);

        this.mUrl = mUrl;
        L.d(ImageLoader.TAG, mUrl);
        // Same local-file shortcut as setRoundCornerImageUrl: saveOptions, roundPixels, the
        // placeholder and the listener are all ignored for local paths.
        if (!TextUtils.isEmpty(mUrl) && (mUrl.startsWith("/") || mUrl.toLowerCase().startsWith("file:///"))) {
            DisplayImageOptions o = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565).build();
            if (mUrl.startsWith("/")) {
                mUrl = "file://" + mUrl;
            }
            imageLoader.displayImage(mUrl, this, o);
        } else {
            if (!isLoadAtMobileNetwork && isMobileNetwork) {
                mUrl = "";
            }
            if (defaultResId != -1) {
                setImageResource(defaultResId);
            } else {
                setImageBitmap(null);
            }
            try {
                // Caller options are used as given; roundPixels and defaultResId then affect only
                // the placeholder set just above, not the options.
                if (null == saveOptions) {
                    DisplayImageOptions.Builder builder1 = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisk(true)
                            .bitmapConfig(Bitmap.Config.RGB_565);
                    // A radius of 0 or less leaves the loader's default displayer in place.
                    if (roundPixels > 0) {
                        builder1.displayer(new RoundedBitmapDisplayer(roundPixels));
                    }
                    if (defaultResId != -1) {
                        builder1.showImageOnLoading(defaultResId).showImageForEmptyUri(defaultResId).showImageOnFail(defaultResId);
                    }
                    saveOptions = builder1.build();
                }
                options = saveOptions;
                imageLoader.displayImage(mUrl, this, options, this);
            } catch (Throwable e) {
                L.e(e);
            }
        }

        AppMethodBeat.o(10321);
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

        if (PatchProxy.proxy(new Object[]{imageUri, view, loadedImage}, this, changeQuickRedirect, false, 4218,
                new Class[]{String.class, View.class, Bitmap.class}).isSupported) {
            return;
        }

        AppMethodBeat.i(10330);

        // Only success is reported; failure and cancellation callbacks are empty, so the listener
        // never receives false from this class.
        if(onLoadingCompleteListener != null){
            onLoadingCompleteListener.onResult(true, view);
        }

        AppMethodBeat.o(10330);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

    /**
     * A value set here lasts only until the next registration or connectivity broadcast re-reads
     * the network type.
     */
    public void setMobileNetwork(boolean isMobileNetwork) {
        this.isMobileNetwork = isMobileNetwork;
    }

    private static int computeSampleSize(int width, int height, int targetWidth, int targetHeight) {

        // The method is static, so PatchProxy gets a null target and true for the static flag, and
        // a supported redirect supplies the return value.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height), new Integer(targetWidth), new Integer(targetHeight)}, null, changeQuickRedirect, true, 4215,
                new Class[]{int.class, int.class, int.class, int.class});
        if (result.isSupported) {
            return (Integer) result.result;
        }

        AppMethodBeat.i(10324);

        // 0 is returned when the image already fits within the target on both sides.
        int inSampleSize = 0;
        if (width > targetWidth || height > targetHeight) {
            // rounds the larger overshoot ratio up to a power of two
            double ratio;
            // The width ratio is used when the width overshoots and the height fits or the image
            // is wider than tall; otherwise the height ratio is used.
            if (width > targetWidth && (height <= targetHeight || width > height)) {
                ratio = (double) width / (double) targetWidth;
            } else {
                ratio = (double) height / (double) targetHeight;
            }
            // e.g. 1000x500 into 300x300: ratio 1000/300 is about 3.33, log2 about 1.74, ceil 2,
            // result 4.
            inSampleSize = (int) Math.pow(2.0d, Math.ceil(Math.log(ratio) / Math.log(2.0)));
        }

        AppMethodBeat.o(10324);

        return inSampleSize;
    }

    public void setImageUrl(int type, String mUrl, int defaultResId) {

        if (PatchProxy.proxy(new Object[]{new Integer(type), mUrl, new Integer(defaultResId)}, this, changeQuickRedirect, false, 4217,
                new Class[]{int.class, String.class, int.class}).isSupported) {
            return;
        }

        AppMethodBeat.i(10327);

        // Type 0 shows only the resource and type 1 loads the URL with it as placeholder; any
        // other type leaves the view unchanged.
        if (type == 0) {
            this.setImageResource(defaultResId);
        } else if (type == 1) {
            this.setImageUrl(mUrl, defaultResId);
        }

        AppMethodBeat.o(10327);
    }
    public void clearCache() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4216, new Class[0]).isSupported) {
            return;
        }

        AppMethodBeat.i(10325);

        // Clears the memory cache of the loader from ImageLoader.getInstance(), not only this
        // view's image, so other images are decoded again on their next display.
        imageLoader.clearMemoryCache();

        AppMethodBeat.o(10325);
    }
}
