package ctrip.base.ui.videofloating

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import ctrip.base.ui.videoplayer.language.CTVideoPlayerLanguageData
import ctrip.base.ui.videoplayer.language.CTVideoPlayerLanguageManager

/**
 * Covers the floating window when playback fails: the error text and a retry button.
 */
class VideoPlayerErrorView(context: Context) : FrameLayout(context) {
    private var onRetryClickListener: (() -> Unit)? = null

    init {
        setBackgroundColor(0x99000000.toInt())
        // Taps on the cover must not reach the window's click area below it.
        isClickable = true
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
        }
        content.addView(TextView(context).apply {
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
            gravity = Gravity.CENTER
            text = CTVideoPlayerLanguageManager.getLanguageText(CTVideoPlayerLanguageData.getPlayErrorData())
        })
        content.addView(TextView(context).apply {
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
            gravity = Gravity.CENTER
            val padH = CTVideoPlayerFloatingUtil.dpToPx(8)
            val padV = CTVideoPlayerFloatingUtil.dpToPx(3)
            setPadding(padH, padV, padH, padV)
            text = CTVideoPlayerLanguageManager.getLanguageText(CTVideoPlayerLanguageData.getButtonReloadData())
            setOnClickListener { onRetryClickListener?.invoke() }
        }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            topMargin = CTVideoPlayerFloatingUtil.dpToPx(4)
        })
        addView(content, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setOnRetryClickListener(listener: () -> Unit) {
        onRetryClickListener = listener
    }

    fun show() {
        visibility = VISIBLE
    }

    fun hide() {
        visibility = GONE
    }
}
