/*
 * Holds the options for one video upload task. The constructor is private, so the only way to get
 * an instance is through the nested Builder, which creates one up front. Each Builder setter
 * writes one field on that instance and returns the same Builder for chaining. build returns that
 * instance itself, so setter calls made on the Builder after build still change the object already
 * handed out. Unset fields keep their defaults: 1080P resolution, no auth check, compression on
 * and a 1 GiB size limit.
 */
package ctrip.business.videoupload.bean

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import ctrip.foundation.ProguardKeep

/**
 * 视频上传任务参数
 */
@ProguardKeep
class VideoUploadTaskParam private constructor() {
    // 待上传视频名称
    var originalFilename: String? = null

    // 上传用的auth（上传token）
    var auth: String? = null

    // 是否不使用异步方式上传，默认false，即默认使用异步上传
    @Deprecated(message = "已废弃，传入无效")
    var syncStandardize: Boolean = false

    // 视频规格
    var videoResolution: VideoResolution = VideoResolution.RESOLUTION_1080P
        set(value) {
            // When the patch check reports support, the assignment is skipped and the stored
            // resolution stays unchanged.
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 42195,
                    arrayOf<Class<*>>(VideoResolution::class.java)).isSupported) {
                return
            }
            field = value
        }

    // 控制是否要在上传之前做上传方权限校验
    // true: 上传前做权限校验
    // false: 上传前不做权限校验
    var withAuthCheck: Boolean = false

    // 是否不压缩视频
    var withoutCompress: Boolean = false

    // 最大上传限制，单位：B
    var maxUploadSize: Long = DEFAULT_MAX_UPLOAD_SIZE

    class Builder {
        private val videoUploadTaskParam: VideoUploadTaskParam

        /**
         * Each Builder creates its own param object up front, so two builders never share state.
         */
        constructor() {
            videoUploadTaskParam = VideoUploadTaskParam()
        }

        fun setAuth(auth: String?): Builder {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(auth), this, changeQuickRedirect, false, 42200,
                    arrayOf<Class<*>>(String::class.java))
            if (result.isSupported) {
                // A supported patch result replaces the setter body; the result is cast to
                // Builder, so a patch that returns any other type would throw ClassCastException
                // here.
                return result.result as Builder
            }
            videoUploadTaskParam.auth = auth
            return this
        }

        fun setMaxUploadSize(maxUploadSize: Long): Builder {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(maxUploadSize), this, changeQuickRedirect, false, 42196,
                    arrayOf<Class<*>?>(Long::class.javaPrimitiveType))
            if (result.isSupported) {
                return result.result as Builder
            }
            // There is no range check, so zero or negative sizes are stored as given.
            videoUploadTaskParam.maxUploadSize = maxUploadSize
            return this
        }

        fun setOriginalFilename(originalFilename: String?): Builder {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(originalFilename), this, changeQuickRedirect, false, 42202,
                    arrayOf<Class<*>>(String::class.java))
            if (result.isSupported) {
                return result.result as Builder
            }
            videoUploadTaskParam.originalFilename = originalFilename
            return this
        }

        fun setSyncStandardize(syncStandardize: Boolean): Builder {
            // For the patch check, the Boolean is passed as a Byte of 1 or 0, while the declared
            // parameter type stays the primitive boolean; the other Boolean setters use the same
            // encoding.
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>((if (syncStandardize) 1 else 0).toByte()), this, changeQuickRedirect, false, 42199,
                    arrayOf<Class<*>?>(Boolean::class.javaPrimitiveType))
            if (result.isSupported) {
                return result.result as Builder
            }
            videoUploadTaskParam.syncStandardize = syncStandardize
            return this
        }

        fun setVideoResolution(videoResolution: VideoResolution?): Builder {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(videoResolution), this, changeQuickRedirect, false, 42198,
                    arrayOf<Class<*>>(VideoResolution::class.java))
            if (result.isSupported) {
                return result.result as Builder
            }
            // A null resolution falls back to RESOLUTION_1080P instead of being rejected, because
            // the field itself is non-nullable.
            videoUploadTaskParam.videoResolution = videoResolution ?: VideoResolution.RESOLUTION_1080P
            return this
        }

        fun setWithAuthCheck(withAuthCheck: Boolean): Builder {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>((if (withAuthCheck) 1 else 0).toByte()), this, changeQuickRedirect, false, 42201,
                    arrayOf<Class<*>?>(Boolean::class.javaPrimitiveType))
            if (result.isSupported) {
                return result.result as Builder
            }
            videoUploadTaskParam.withAuthCheck = withAuthCheck
            return this
        }

        fun setWithoutCompress(withoutCompress: Boolean): Builder {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>((if (withoutCompress) 1 else 0).toByte()), this, changeQuickRedirect, false, 42197,
                    arrayOf<Class<*>?>(Boolean::class.javaPrimitiveType))
            if (result.isSupported) {
                return result.result as Builder
            }
            videoUploadTaskParam.withoutCompress = withoutCompress
            return this
        }

        fun build(): VideoUploadTaskParam {
            // Returns the builder's own instance, not a copy, so calling build twice yields the
            // same object.
            return videoUploadTaskParam
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // 默认最大上传视频大小
        const val DEFAULT_MAX_UPLOAD_SIZE = 1024 * 1024 * 1024L

    }
}
