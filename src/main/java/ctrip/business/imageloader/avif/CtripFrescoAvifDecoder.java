/*
 * Decodes AVIF bytes into a Fresco static bitmap image using the libqcloudavif decoder. decode
 * logs and rethrows any failure from decodeInternal. decodeInternal reads the whole stream into
 * memory and asks the native decoder for the dimensions and alpha. It then computes a downsampled
 * target size from the request's resize options, allocates a bitmap from Fresco's platform bitmap
 * factory and has the decoder draw a scaled frame into it. The result is wrapped in the nested
 * BaseCloseableStaticBitmap, which takes its own reference to the bitmap, so decodeInternal can
 * release its local reference and the native decoder in its finally block.
 */
package ctrip.business.imageloader.avif;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Size;

import androidx.annotation.NonNull;

import com.facebook.common.internal.Preconditions;
import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.references.CloseableReference;
import com.facebook.common.references.ResourceReleaser;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.decoder.ImageDecoder;
import com.facebook.imagepipeline.image.BaseCloseableImage;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.image.ImageEncodedRequestInfo;
import com.facebook.imagepipeline.image.ImmutableQualityInfo;
import com.facebook.imagepipeline.image.QualityInfo;
import com.facebook.imagepipeline.memory.BitmapPool;
import com.facebook.imagepipeline.transcoder.DownsampleUtil;
import com.facebook.imagepipeline.transformation.TransformationUtils;
import com.facebook.imageutils.BitmapUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.libqcloudavif.AvifDecoder;
import com.tencent.libqcloudavif.AvifImage;

import ctrip.business.imageloader.util.ImageLoaderLogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;
import javax.annotation.concurrent.ThreadSafe;

public class CtripFrescoAvifDecoder implements ImageDecoder {
    /**
     * When a Robust patch is registered here, each method that begins with PatchProxy.proxy
     * returns the patched result if it isSupported and skips the body below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Fallback pool for getBitmapPool when Fresco's pool cannot be obtained; get yields null for
     * any size, release keeps nothing and trim does nothing, so it never holds bitmaps.
     */
    private static final BitmapPool mBitmapPool = new BitmapPool() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Bitmap get(int size) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 39155, new Class[]{int.class});
            if (result.isSupported)
                return (Bitmap) result.result;
            return getNullBitmap(size);
        }

        @Override
        public void release(Bitmap value) {
            if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 39154, new Class[]{Object.class}).isSupported)
                return;
        }

        @Override
        public void trim(MemoryTrimType trimType) {

        }

        public Bitmap getNullBitmap(int size) {
            return null;
        }
    };

    /**
     * Returns Fresco's configured bitmap pool, or the static fallback when the lookup throws or
     * yields null.
     */
    private BitmapPool getBitmapPool() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39147, new Class[0]);
        if (result.isSupported)
            return (BitmapPool) result.result;

        BitmapPool bitmapPool = null;
        try {
            bitmapPool = Fresco.getImagePipeline().getConfig().getPoolFactory().getBitmapPool();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmapPool != null ? bitmapPool : mBitmapPool;
    }

    /**
     * Pipeline entry point: any Throwable from decoding, including the decode and null-pointer
     * exceptions raised below, is logged under the AVIF tag and then rethrown unchanged, so Fresco
     * still sees the failure.
     */
    @Override
    public CloseableImage decode(EncodedImage encodedImage, int length, QualityInfo qualityInfo, ImageDecodeOptions options) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{encodedImage, new Integer(length), qualityInfo, options}, this, changeQuickRedirect, false, 39148, new Class[]{EncodedImage.class, int.class, QualityInfo.class, ImageDecodeOptions.class});
        if (result.isSupported)
            return (CloseableImage) result.result;

        try {
            return decodeInternal(encodedImage, length, qualityInfo, options);
        } catch (Throwable t) {
            ImageLoaderLogUtil.logImageDecodeError(t, "AVIF", "CtripFrescoAvifDecoder_decode");
            throw t;
        }
    }

    /**
     * Never returns null on failure: a null stream or unreadable buffer gives
     * NullPointerException, and native decoder errors or non-positive dimensions give
     * CtripFrescoAvifDecodeException.
     */
    private CloseableImage decodeInternal(EncodedImage encodedImage, int length, QualityInfo qualityInfo, ImageDecodeOptions options) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{encodedImage, new Integer(length), qualityInfo, options}, this, changeQuickRedirect, false, 39149, new Class[]{EncodedImage.class, int.class, QualityInfo.class, ImageDecodeOptions.class});
        if (result.isSupported)
            return (CloseableImage) result.result;

        InputStream inputStream = encodedImage.getInputStream();
        CloseableReference<Bitmap> bitmapRef = null;
        AvifDecoder avifDecoder = null;
        try {
            if (inputStream != null) {
                byte[] data = null;
                // A read failure is swallowed and leaves data null, which then surfaces as the
                // "buffer is null" exception below.
                try {
                    data = inputStreamToBytes(inputStream);
                } catch (Exception ignore) {
                }

                if (data != null) {
                    // Creation and the dimension queries are wrapped so native errors reach the
                    // caller as CtripFrescoAvifDecodeException with the original cause attached.
                    try {
                        avifDecoder = AvifDecoder.fromByteArray(data);
                    } catch (Throwable e ) {
                        throw new CtripFrescoAvifDecodeException(e.getMessage(), e);
                    }

                    int width = 0;
                    int height = 0;
                    try {
                        width = avifDecoder.getWidth();
                        height = avifDecoder.getHeight();
                    } catch (Throwable e ) {
                        throw new CtripFrescoAvifDecodeException(e.getMessage(), e);
                    }

                    if (width > 0 && height > 0) {
                        // The decoded dimensions are stored on the encoded image before
                        // getSampleSize runs, because it hands the encoded image to Fresco's
                        // DownsampleUtil together with the request's resize options.
                        encodedImage.setWidth(width);
                        encodedImage.setHeight(height);

                        // For example, a 1000 x 750 image with sample size 3 yields a 333 x 250
                        // target bitmap; with sample size 1 the full 1000 x 750 is kept.
                        Size sampleInSampleSize = proportionalScaling(width, height, getSampleSize(encodedImage));

                        Bitmap.Config bitmapConfig = options.bitmapConfig;
                        // Images with alpha get ARGB_8888 whatever config was requested, so a
                        // requested config without an alpha channel cannot drop transparency.
                        if (avifDecoder.hasAlpha()) {
                            bitmapConfig = Bitmap.Config.ARGB_8888;
                        }

                        // This method owns the reference until the finally block closes it; the
                        // wrapper created below holds its own clone.
                        bitmapRef = Fresco.getImagePipelineFactory().getPlatformBitmapFactory().createBitmapInternal(sampleInSampleSize.getWidth(), sampleInSampleSize.getHeight(), bitmapConfig);

                        Bitmap bitmap = bitmapRef.get();
                        // The bitmap comes from Fresco's bitmap factory and may hold earlier
                        // pixels, so it is cleared to transparent before the decoder draws into
                        // it.
                        bitmap.eraseColor(Color.TRANSPARENT);
                        bitmap.setHasAlpha(true);

                        decodeFromStream(avifDecoder, bitmap);
                        // Any bitmap transformation in the decode options is applied in place
                        // after decoding and before wrapping.
                        TransformationUtils.maybeApplyTransformation(options.bitmapTransformation, bitmapRef);

                        // Quality is always reported as full quality rather than the passed
                        // qualityInfo; rotation and EXIF orientation are taken from the encoded
                        // image.
                        CloseableStaticBitmap closeableStaticBitmap = new BaseCloseableStaticBitmap(
                                bitmapRef, ImmutableQualityInfo.FULL_QUALITY, encodedImage.getRotationAngle(),
                                encodedImage.getExifOrientation());
                        return closeableStaticBitmap;
                    } else {
                        throw new CtripFrescoAvifDecodeException("imageWidth or imageHeight <= 0");
                    }
                } else {
                    throw new NullPointerException("buffer is null");
                }
            } else {
                throw new NullPointerException("inputStream is null");
            }
        } finally {
            // On success this close is still needed because the wrapper cloned the reference, and
            // skipping it would leave one extra count; on failure it is the only release. The
            // native decoder is destroyed on every path once it was created.
            if (bitmapRef != null) {
                bitmapRef.close();
            }
            if (avifDecoder != null) {
                avifDecoder.destroy();
            }
        }
    }


    /**
     * Decodes the next frame scaled to the bitmap's own width and height, so the target size
     * chosen by the caller sets the output resolution.
     */
    private Bitmap decodeFromStream(@NonNull AvifDecoder avifDecoder, Bitmap bitmap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{avifDecoder, bitmap}, this, changeQuickRedirect, false, 39150, new Class[]{AvifDecoder.class, Bitmap.class});
        if (result.isSupported)
            return (Bitmap) result.result;

        if (bitmap == null) {
            throw new NullPointerException("bitmap is null,(avif)");
        }

        try {
            int dec = avifDecoder.nextImage();
            // A non-zero status from nextImage means no frame was produced; the decoder's
            // diagnostic text, or an empty string when it has none, goes into the message.
            if (dec != 0) {
                String diag = avifDecoder.getDiag();
                throw new CtripFrescoAvifDecodeException("decoder.nextImage = " + dec + ",diag = " + (diag == null ? "" : diag));
            }

            AvifImage avifImage = avifDecoder.getScaledImage(bitmap.getWidth(), bitmap.getHeight());
            avifImage.getBitmap(bitmap, true);
            // The native image is destroyed right after its pixels have been copied into the
            // bitmap.
            avifImage.destroy();
            return bitmap;
        } catch (Throwable e) {
            throw new CtripFrescoAvifDecodeException(e.getMessage(), e);
        }
    }

    /**
     * Computes the downsampling factor from the request's rotation options, resize options and
     * maximum bitmap size. Without request info, or if the computation throws, the factor stays 1,
     * and results below 1 are raised to 1, so the return value is at least 1.
     */
    private static int getSampleSize(EncodedImage encodedImage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{encodedImage}, null, changeQuickRedirect, true, 39152, new Class[]{EncodedImage.class});
        if (result.isSupported)
            return (Integer) result.result;

        int sampleSize = 1;
        try {
            ImageEncodedRequestInfo extra = encodedImage.getImageEncodedRequestInfo();
            if (extra != null) {
                sampleSize =
                        DownsampleUtil.determineSampleSize(extra.getRotationOptions(), extra.getResizeOptions(), encodedImage,
                                extra.getMaxBitmapSize());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sampleSize >= 1 ? sampleSize : 1;
    }

    /**
     * Reads the stream to its end in 16 KiB chunks and returns all the bytes. The stream is not
     * closed here, and an empty stream yields an empty array rather than null.
     */
    private static byte[] inputStreamToBytes(InputStream inputStream) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inputStream}, null, changeQuickRedirect, true, 39151, new Class[]{InputStream.class});
        if (result.isSupported)
            return (byte[]) result.result;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[16384];
        int len = 0;
        while ((len = inputStream.read(buffer, 0, buffer.length)) != -1) {
            baos.write(buffer, 0, len);
        }
        return baos.toByteArray();
    }

    /**
     * Divides the width by the sample size with integer division and derives the height from the
     * original aspect ratio, rounded to nearest. For 1000 x 750 with sample size 3, width is 1000
     * / 3 = 333 and height is round(750 * 333 / 1000) = round(249.75) = 250. A sample size of 1 or
     * less keeps the original size.
     */
    private static Size proportionalScaling(int bitmapWidth, int bitmapHeight, int sampleSize) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(bitmapWidth), new Integer(bitmapHeight), new Integer(sampleSize)}, null, changeQuickRedirect, true, 39153, new Class[]{int.class, int.class, int.class});
        if (result.isSupported)
            return (Size) result.result;

        Size size;
        if (sampleSize > 1) {
            int reqWidth = bitmapWidth / sampleSize;
            int reqHeight = Math.round((float) (bitmapHeight * reqWidth) / (float) bitmapWidth);
            size = new Size(reqWidth, reqHeight);
        } else {
            size = new Size(bitmapWidth, bitmapHeight);
        }
        return size;
    }

    /**
     * Static-bitmap image that owns one reference to a decoded bitmap plus its rotation and EXIF
     * orientation. The reference is guarded by the instance lock, while the volatile mBitmap lets
     * the getters read without locking. Both fields are cleared together when the image is closed
     * or converted.
     */
    @ThreadSafe
    public class BaseCloseableStaticBitmap extends BaseCloseableImage implements com.facebook.imagepipeline.image.CloseableStaticBitmap {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * GuardedBy("this") because it is cleared in {@link #close()}.
         */

        @Nullable
        @GuardedBy("this")
        private CloseableReference<Bitmap> mBitmapReference;

        // do not keep a reference to the bitmap unless we're still holding on to the bitmap reference
        @Nullable
        private volatile Bitmap mBitmap;

        private final QualityInfo mQualityInfo;
        private final int mRotationAngle;
        private final int mExifOrientation;

        /**
         * Constructs a new instance that wraps the given {@link Bitmap}.
         * The supplied {@link ResourceReleaser} is used to release the underlying Bitmap.
         * <p>
         * <p>The reference count is not increased by this constructor - it is assumed to be the
         * responsibility of the caller to increase the Bitmap's reference count, if they intend
         * it to be used by clients of this class.
         */
        public BaseCloseableStaticBitmap (
                Bitmap bitmap,
                ResourceReleaser<Bitmap> resourceReleaser,
                QualityInfo qualityInfo,
                int rotationAngle,
                int exifOrientation) {
            // Unlike the reference constructors, this one wraps the raw bitmap in a new reference
            // with the given releaser, so releasing the last reference runs that releaser.
            mBitmap = Preconditions.checkNotNull(bitmap);
            mBitmapReference =
                    CloseableReference.of(mBitmap, Preconditions.checkNotNull(resourceReleaser));
            mQualityInfo = qualityInfo;
            mRotationAngle = rotationAngle;
            mExifOrientation = exifOrientation;
        }

        /**
         * Constructs a new instance using the given bitmap reference. The instance increases
         * the reference count to the bitmap reference.
         */
        public BaseCloseableStaticBitmap (
                CloseableReference<Bitmap> bitmapReference,
                QualityInfo qualityInfo,
                int rotationAngle) {
            this(bitmapReference, qualityInfo, rotationAngle, 0);
        }

        /**
         * Constructs a new instance using the given bitmap reference. The instance increases
         * the reference count to the bitmap reference.
         */
        public BaseCloseableStaticBitmap (
                CloseableReference<Bitmap> bitmapReference,
                QualityInfo qualityInfo,
                int rotationAngle,
                int exifOrientation) {
            // cloneOrNull yields null for an already closed reference and checkNotNull then
            // throws, so a closed reference cannot be wrapped; the caller keeps its own reference
            // and must still close it.
            mBitmapReference = Preconditions.checkNotNull(bitmapReference.cloneOrNull());
            mBitmap = mBitmapReference.get();
            mQualityInfo = qualityInfo;
            mRotationAngle = rotationAngle;
            mExifOrientation = exifOrientation;
        }

        /**
         * Returns the current reference and clears both fields under the lock; every later call
         * returns null, which makes close safe to repeat.
         */
        private synchronized CloseableReference<Bitmap> detachBitmapReference() {
            CloseableReference<Bitmap> reference;
            reference = mBitmapReference;
            mBitmapReference = null;
            mBitmap = null;
            return reference;
        }

        /**
         * @return the underlying bitmap
         */
        @Override
        public Bitmap getUnderlyingBitmap() {
            return mBitmap;
        }

        @Override
        public synchronized boolean isClosed() {
            // Closed means close or convertToBitmapReference has already detached the reference.
            return mBitmapReference == null;
        }

        @Override
        public int getSizeInBytes() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39159, new Class[0]);
            if (result.isSupported)
                return (Integer) result.result;

            return BitmapUtil.getSizeInBytes(mBitmap);
        }


        /**
         * @return a new reference to the underlying bitmap, or null if closed
         */
        @Nullable
        @Override
        public synchronized CloseableReference<Bitmap> cloneUnderlyingBitmapReference() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39158, new Class[0]);
            if (result.isSupported)
                return (CloseableReference<Bitmap>) result.result;

            // Returns null once closed; otherwise the caller owns the new clone and must close it.
            return CloseableReference.cloneOrNull(mBitmapReference);
        }


        /**
         * Close the underlying bitmap reference
         */
        @Override
        public void close() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39156, new Class[0]).isSupported)
                return;

            // The reference is detached under the lock but closed outside it, so its releaser does
            // not run while this instance is locked.
            CloseableReference<Bitmap> ref = detachBitmapReference();
            if (ref != null) {
                ref.close();
            }
        }

        /**
         * Detach the bitmap reference.
         */
        @Override
        public synchronized CloseableReference<Bitmap> convertToBitmapReference() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39157, new Class[0]);
            if (result.isSupported)
                return (CloseableReference<Bitmap>) result.result;

            // Ownership of the reference passes to the caller and this image becomes closed;
            // calling this on a closed image throws.
            Preconditions.checkNotNull(mBitmapReference, "Cannot convert a closed static bitmap");
            return detachBitmapReference();
        }

        @Override
        public int getWidth() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39160, new Class[0]);
            if (result.isSupported)
                return (Integer) result.result;

            // Width and height swap when the rotation is not a multiple of 180 or the EXIF
            // orientation is 5 or 7, both of which transpose the axes. A 400 x 300 bitmap with
            // rotation 90 reports width 300 and height 400. After close the bitmap is null and
            // both getters return 0.
            int width = mRotationAngle % 180 != 0 || (mExifOrientation == 5 || mExifOrientation == 7) ?
                    getBitmapHeight(mBitmap) :
                    getBitmapWidth(mBitmap);
            return width;
        }

        @Override
        public int getHeight() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39161, new Class[0]);
            if (result.isSupported)
                return (Integer) result.result;

            int height = mRotationAngle % 180 != 0 || (mExifOrientation == 5 || mExifOrientation == 7) ?
                    getBitmapWidth(mBitmap) :
                    getBitmapHeight(mBitmap);
            return height;
        }

        @Override
        public int getRotationAngle() {
            return mRotationAngle;
        }

        @Override
        public int getExifOrientation() {
            return mExifOrientation;
        }

        @Override
        public QualityInfo getQualityInfo() {
            return mQualityInfo;
        }


        private static int getBitmapWidth(@Nullable Bitmap bitmap) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap}, null, changeQuickRedirect, true, 39162, new Class[]{Bitmap.class});
            if (result.isSupported)
                return (Integer) result.result;

            return bitmap == null ? 0 : bitmap.getWidth();
        }

        private static int getBitmapHeight(@Nullable Bitmap bitmap) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap}, null, changeQuickRedirect, true, 39163, new Class[]{Bitmap.class});
            if (result.isSupported)
                return (Integer) result.result;

            return bitmap == null ? 0 : bitmap.getHeight();
        }

        /**
         * Process-wide switch shared by all instances; it stays false until
         * setUseSimpleCloseableStaticBitmap changes it.
         */
        private static boolean sUseSimpleCloseableStaticBitmap = false;

        public static void setUseSimpleCloseableStaticBitmap(boolean value) {
            sUseSimpleCloseableStaticBitmap = value;
        }

        public static boolean shouldUseSimpleCloseableStaticBitmap() {
            return sUseSimpleCloseableStaticBitmap;
        }
    }
}
