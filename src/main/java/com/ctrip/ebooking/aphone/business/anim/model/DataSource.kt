package com.ctrip.ebooking.aphone.business.anim.model

import android.content.res.Configuration as ResConfiguration
import android.text.TextUtils
import java.io.File

/**
 * One alpha video to play: a file for portrait and one for landscape (a name under the base
 * folder, or a full path), each with its scale type (the ordinal of [ScaleType]), and whether it
 * loops and keeps its last frame when it ends.
 */
class DataSource {
    var baseDir: String? = null
        private set
    private var portraitPath: String? = null
    /**
     * An ordinal of ScaleType; the default, 0, is ScaleAspectFitCenter.
     */
    private var portraitScaleType: Int = 0
    private var landscapePath: String? = null
    private var landscapeScaleType: Int = 0
    var isLooping = false
        private set
    var isKeepLastFrame = false
        private set

    fun setBaseDir(baseDir: String?): DataSource {
        this.baseDir = baseDir
        return this
    }

    fun setPortraitPath(path: String?, scaleType: Int): DataSource {
        portraitPath = path
        portraitScaleType = scaleType
        return this
    }

    fun setLandscapePath(path: String?, scaleType: Int): DataSource {
        landscapePath = path
        landscapeScaleType = scaleType
        return this
    }

    fun setLooping(looping: Boolean): DataSource {
        isLooping = looping
        return this
    }

    fun setKeepLastFrame(keepLastFrame: Boolean): DataSource {
        isKeepLastFrame = keepLastFrame
        return this
    }

    /** The file of the orientation (Configuration.ORIENTATION_*). */
    fun getPath(orientation: Int): String? {
        // Any orientation other than landscape, including undefined, uses the portrait file.
        val path = if (orientation == ResConfiguration.ORIENTATION_LANDSCAPE) landscapePath else portraitPath
        if (TextUtils.isEmpty(path)) {
            return null
        }
        val file = File(path!!)
        // A relative name is joined to the base folder: base /data/anim with a.mp4 gives
        // /data/anim/a.mp4. An absolute path, or an empty base, is used as given.
        return if (file.isAbsolute || TextUtils.isEmpty(baseDir)) path else File(baseDir, path).path
    }

    fun getScaleType(orientation: Int): ScaleType {
        val index = if (orientation == ResConfiguration.ORIENTATION_LANDSCAPE) landscapeScaleType else portraitScaleType
        val values = ScaleType.values()
        // A stored index outside 0..9 gives ScaleAspectFill.
        return if (index in values.indices) values[index] else ScaleType.ScaleAspectFill
    }

    /** Both orientations have a file. */
    fun isValid(): Boolean {
        // The controller needs only the current orientation's file; this check asks for both.
        return !TextUtils.isEmpty(portraitPath) && !TextUtils.isEmpty(landscapePath)
    }
}
