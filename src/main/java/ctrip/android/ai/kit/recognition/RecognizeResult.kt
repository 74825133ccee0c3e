package ctrip.android.ai.kit.recognition

/**
 * One detection of an image recognition: its box (x1, y1, x2, y2 in model input pixels), the class
 * id the model gave it and the score.
 */
data class RecognizeResult(
    val box: FloatArray,
    val classId: Float,
    val confidence: Float
)
