/*
 * Wraps a shared image loader in a singleton so feedback screens can show resources, urls and GIFs
 * in an ImageView, or fetch them as Bitmaps. Each public method builds a listener that adapts the
 * loader's callbacks to one of three small abstract callback classes, then hands the request to
 * the loader instance. The listener logs each stage under TAG before forwarding it. Url display
 * methods first swap an empty url for a placeholder and force center-crop scaling. Every method
 * brackets its body with matching AppMethodBeat.i and o calls that use the same id, including on
 * early returns.
 */
package com.android.common.shotfeedback.util

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.business.imageloader.CtripImageLoader
import ctrip.business.imageloader.DisplayImageOptions
import ctrip.business.imageloader.listener.DrawableInfoListener
import ctrip.business.imageloader.listener.DrawableLoadListener
import ctrip.business.imageloader.listener.ImageLoadListener
import ctrip.business.imageloader.view.CtripImageInfo
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.util.LogUtil
import ctrip.foundation.util.StringUtil

object FeedbackImageLoder {
    /**
     * Computed once from the object's own class name and shared as the log tag by every listener
     * the builders create.
     */
    private val TAG = this::class.java.simpleName

    // Empty urls are replaced by a placeholder so the loader reports a failure instead of skipping the request
    private fun getFakeUrl(url: String?): String? {
        AppMethodBeat.i(10426)
        // A non-empty url is returned unchanged.
        val loadUrl = if (StringUtil.isEmpty(url)) "badUrl" else url
        AppMethodBeat.o(10426)
        return loadUrl
    }

    /**
     * 加载drawable
     */
    @JvmOverloads
    fun displayImage(resId: Int, view: ImageView, options: DisplayImageOptions? = null) {
        AppMethodBeat.i(10409)
        CtripImageLoader.getInstance()
                .displayImage("res://${view.context.packageName}/${resId}", view, options)
        AppMethodBeat.o(10409)
    }

    /**
     * 加载Bitmap
     */
    fun loadImage(resId: Int, callback: BitmapCallback) {
        AppMethodBeat.i(10430)
        val listener = buildBitmapCallback(callback)
        CtripImageLoader.getInstance()
                .loadBitmap("res://${FoundationContextHolder.context.packageName}/${resId}", listener)
        AppMethodBeat.o(10430)
    }

    /**
     * 加载Bitmap
     */
    fun loadImage(url: String?, callback: BitmapCallback) {
        AppMethodBeat.i(10427)
        // The url goes to the loader as given, without the placeholder substitution that the
        // display methods apply.
        val listener = buildBitmapCallback(callback)
        CtripImageLoader.getInstance().loadBitmap(url, listener)
        AppMethodBeat.o(10427)
    }

    /**
     * 加载Bitmap
     */
    fun loadImage(url: String?, options: DisplayImageOptions, callback: BitmapCallback) {
        AppMethodBeat.i(10432)
        val listener = buildBitmapCallback(callback)
        CtripImageLoader.getInstance().loadBitmap(url, options, listener)
        AppMethodBeat.o(10432)
    }

    /**
     * 加载
     */
    fun displayImage(url: String?, view: ImageView, callback: Callback) {
        AppMethodBeat.i(10416)
        val callbackListener = buildDrawableCallback(callback)
        // Scale type is set before the request so the view is already center-cropped when the
        // loader draws into it; it stays changed after the call.
        view.scaleType = ImageView.ScaleType.CENTER_CROP
        CtripImageLoader.getInstance().displayImage(getFakeUrl(url), view, callbackListener)
        AppMethodBeat.o(10416)
    }

    /**
     * 加载
     */
    fun displayImage(url: String?, view: ImageView) {
        AppMethodBeat.i(10414)
        view.scaleType = ImageView.ScaleType.CENTER_CROP
        CtripImageLoader.getInstance().displayImage(getFakeUrl(url), view)
        AppMethodBeat.o(10414)
    }

    /**
     * 加载
     */
    @JvmStatic
    @JvmOverloads
    fun displayImage(url: String?, view: ImageView, options: DisplayImageOptions, callback: Callback? = null) {
        // Java callers get a static form and an overload without callback. A null callback yields
        // a null listener, so the loader runs without reporting progress.
        AppMethodBeat.i(10422)
        val callbackListener = buildDrawableCallback(callback)
        view.scaleType = ImageView.ScaleType.CENTER_CROP
        CtripImageLoader.getInstance().displayImage(getFakeUrl(url), view, options, callbackListener)
        AppMethodBeat.o(10422)
    }

    @JvmOverloads
    fun displayGif(url: String?, view: ImageView, options: DisplayImageOptions, callback: GifCallback? = null) {
        AppMethodBeat.i(10420)
        // A null callback skips the builder, and a null listener goes straight to the loader.
        val callbackListener = callback?.let { buildGifCallback(it) }
        view.scaleType = ImageView.ScaleType.CENTER_CROP
        CtripImageLoader.getInstance().displayImage(getFakeUrl(url), view, options, callbackListener)
        AppMethodBeat.o(10420)
    }

    /**
     * bitmap回调
     */
    open abstract class BitmapCallback {
        /**
         * Start and failure hooks default to no-ops, so a subclass only has to implement
         * onSuccess; the same holds for Callback and GifCallback.
         */
        open fun onStarted(url: String?, image: ImageView?) {}
        open fun onFailed(url: String?, image: ImageView?, throwable: Throwable?) {}
        abstract fun onSuccess(url: String?, image: ImageView?, bitmap: Bitmap?)
    }

    /**
     * 图片回调
     */
    open abstract class Callback {
        open fun onStarted(url: String?, image: ImageView?) {}
        open fun onFailed(url: String?, image: ImageView?, throwable: Throwable?) {}
        abstract fun onSuccess(url: String?, image: ImageView?, drawable: Drawable?)
    }

    /**
     * 图片回调
     */
    open abstract class GifCallback {
        open fun onStarted(url: String?, image: ImageView?) {}
        open fun onFailed(url: String?, image: ImageView?, throwable: Throwable?) {}
        abstract fun onSuccess(url: String?, image: ImageView?, drawable: Drawable?, info: CtripImageInfo?)
    }

    /**
     * Always returns a listener even though the return type is nullable. A new anonymous listener
     * is created for each request and holds the caller's callback.
     */
    private fun buildBitmapCallback(callback: BitmapCallback): ImageLoadListener? {
        AppMethodBeat.i(10434)
        val callbackListener = object : ImageLoadListener {
            override fun onLoadingStarted(url: String?, image: ImageView?) {
                AppMethodBeat.i(10383)
                LogUtil.d(TAG, "ImageLoadListener onLoadingStarted $url")
                callback.onStarted(url, image)
                AppMethodBeat.o(10383)
            }

            override fun onLoadingFailed(url: String?, image: ImageView?, throwable: Throwable?) {
                AppMethodBeat.i(10386)
                LogUtil.d(TAG, "ImageLoadListener onLoadingFailed $url")
                callback.onFailed(url, image, throwable)
                AppMethodBeat.o(10386)
            }

            // Success forwards the bitmap exactly as the loader supplies it, which may be null.
            override fun onLoadingComplete(url: String?, image: ImageView?, bitmap: Bitmap?) {
                AppMethodBeat.i(10388)
                LogUtil.d(TAG, "ImageLoadListener onLoadingComplete $url")
                callback.onSuccess(url, image, bitmap)
                AppMethodBeat.o(10388)
            }
        }
        AppMethodBeat.o(10434)
        return callbackListener
    }

    private fun buildDrawableCallback(callback: Callback?): DrawableLoadListener? {
        AppMethodBeat.i(10435)
        // The trace exit call runs before the early return so each i call keeps its matching o
        // call.
        if (callback == null) {
            AppMethodBeat.o(10435)
            return null
        }
        val drawableLoadListener = object : DrawableLoadListener {
            override fun onLoadingStarted(url: String?, image: ImageView?) {
                AppMethodBeat.i(10393)
                LogUtil.d(TAG, "DrawableLoadListener onLoadingStarted $url")
                callback.onStarted(url, image)
                AppMethodBeat.o(10393)
            }

            override fun onLoadingFailed(url: String?, image: ImageView?, throwable: Throwable?) {
                AppMethodBeat.i(10395)
                LogUtil.d(TAG, "DrawableLoadListener onLoadingFailed $url")
                callback.onFailed(url, image, throwable)
                AppMethodBeat.o(10395)
            }

            override fun onLoadingComplete(url: String?, image: ImageView?, drawable: Drawable?) {
                AppMethodBeat.i(10398)
                LogUtil.d(TAG, "DrawableLoadListener onLoadingComplete $url")
                callback.onSuccess(url, image, drawable)
                AppMethodBeat.o(10398)
            }
        }
        AppMethodBeat.o(10435)
        return drawableLoadListener
    }

    /**
     * Same shape as the drawable builder, but returns a DrawableInfoListener whose success
     * callback carries image info along with the drawable.
     */
    private fun buildGifCallback(callback: GifCallback?): DrawableInfoListener? {
        AppMethodBeat.i(10436)
        if (callback == null) {
            AppMethodBeat.o(10436)
            return null
        }
        val drawableLoadListener = object : DrawableInfoListener {
            override fun onLoadingStarted(url: String?, image: ImageView?) {
                AppMethodBeat.i(10404)
                LogUtil.d(TAG, "DrawableLoadListener onLoadingStarted $url")
                callback.onStarted(url, image)
                AppMethodBeat.o(10404)
            }

            override fun onLoadingFailed(url: String?, image: ImageView?, throwable: Throwable?) {
                AppMethodBeat.i(10405)
                LogUtil.d(TAG, "DrawableLoadListener onLoadingFailed $url")
                callback.onFailed(url, image, throwable)
                AppMethodBeat.o(10405)
            }

            // This overload forwards nothing, so GifCallback.onSuccess fires only when the loader
            // reports completion through the four-argument form below.
            override fun onLoadingComplete(url: String?, image: ImageView?, drawable: Drawable?) {}
            override fun onLoadingComplete(url: String?, image: ImageView?, drawable: Drawable?,
                                           info: CtripImageInfo?) {
                AppMethodBeat.i(10401)
                LogUtil.d(TAG, "DrawableLoadListener onLoadingComplete $url")
                callback.onSuccess(url, image, drawable, info)
                AppMethodBeat.o(10401)
            }
        }
        AppMethodBeat.o(10436)
        return drawableLoadListener
    }


}
