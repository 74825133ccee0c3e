package ctrip.android.reactnative.safeareacontext

/**
 * Insets from all four edges.
 */
data class EdgeInsets(val top: Float, val right: Float, val bottom: Float, val left: Float)
