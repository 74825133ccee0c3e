/*
 * A process-wide BaseImageLoader that forwards every load to an implementation supplied through
 * init. The single instance lives in a holder class, so it is built when getInstance first touches
 * Holder. Callers must call init before loadBitmap or loadBitmapSync; otherwise each load throws
 * IllegalStateException from the shared check.
 */
package ctrip.android.basebusiness;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BaseImageLoaderProxy implements BaseImageLoader {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface ImageLoadListener {
        void onLoadingStarted(String imgUrl, ImageView view);

        void onLoadingFailed(String imgUrl, ImageView view, Throwable t);

        void onLoadingComplete(String imgUrl, ImageView view, Bitmap loadedImage);
    }

    public interface DrawableLoadListener {
        void onLoadingStarted(String imgUrl, ImageView view);

        void onLoadingFailed(String imgUrl, ImageView view, Throwable t);

        void onLoadingComplete(String imgUrl, ImageView view, Drawable loadedImage);
    }

    public static class Holder {
        /**
         * Class initialization of Holder creates this exactly once, and the JVM serializes that
         * initialization across threads.
         */
        private final static BaseImageLoaderProxy instance = new BaseImageLoaderProxy();

        private Holder() {
        }
    }

    /* 接收外部传入的具体实现 */
    private BaseImageLoader mImageLoader;

    public static BaseImageLoaderProxy getInstance() {
        return Holder.instance;
    }

    private BaseImageLoaderProxy() {
    }

    /* 初始化Image的依赖关系 */
    public void init(BaseImageLoader imageLoader) {
        // Not checked for null; passing null leaves the proxy uninitialized, so later loads throw.
        this.mImageLoader = imageLoader;
    }

    private void checkImageLoaderProxy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13232, new Class[0]).isSupported) {
            return;
        }

        // Runs at the start of both load methods, so a missing implementation fails at once with a
        // clear message rather than a NullPointerException.
        if (null == mImageLoader) throw new IllegalStateException("BaseUIImageLoaderProxy must init before use it");
    }

    @Override
    public void loadBitmap(final String url, final ImageLoadListener listener) {
        if (PatchProxy.proxy(new Object[]{url, listener}, this, changeQuickRedirect, false, 13230, new Class[]{String.class, ImageLoadListener.class}).isSupported) {
            return;
        }

        checkImageLoaderProxy();
        // Callbacks come from the wrapped loader, and this class adds no threading or caching of
        // its own.
        mImageLoader.loadBitmap(url, listener);
    }

    @Override
    public Bitmap loadBitmapSync(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 13231, new Class[]{String.class});
        if (result.isSupported) {
            return (Bitmap) result.result;
        }

        checkImageLoaderProxy();
        return mImageLoader.loadBitmapSync(url);
    }
}
