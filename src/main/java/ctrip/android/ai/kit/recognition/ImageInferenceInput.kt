package ctrip.android.ai.kit.recognition

import android.graphics.Bitmap

/**
 * The image fed to a recognition model: the bitmap, the model's input size (width, height), the
 * name of the model input, and the per channel (R, G, B) mean and scale applied to each pixel when
 * normalize is set.
 */
class ImageInferenceInput(
    val bitmap: Bitmap,
    val inputImageSize: Pair<Int, Int>,
    val imageInputKey: String,
    val normalize: Boolean,
    val mean: FloatArray,
    val std: FloatArray
)
