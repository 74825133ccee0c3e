/*
 * Inflates a layout holding a close button, a looping Lottie loading animation and a message text,
 * and exposes a small setter for each. The animation plays only after startLoading() and stops on
 * stopLoading(). A click on the close button invokes the registered dismiss callback, if any.
 */
package com.ctrip.minotro.common.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.Hotel.MinoTro.R
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

class EBKLoadingWithTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var dismissListener: (() -> Unit)? = null
    private var autoStart: Boolean = false
    /**
     * bgColor is fixed at white, so initView always takes the drawable branch.
     */
    private val bgColor: Int = Color.WHITE

    private var closeButton: ImageView

    private var loadingAnimation: LottieAnimationView

    private var messageView: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.item_baseview_view_text_loading, this)
        closeButton = findViewById(R.id.iv_close)
        loadingAnimation = findViewById(R.id.v_loading)
        messageView = findViewById(ctrip.android.ai.R.id.tv_message)
        closeButton.setOnClickListener {
            // Clicks before a listener is registered do nothing.
            dismissListener?.let { it() }
        }
        initView()
    }

    private fun initView() {
        loadingAnimation.setAnimation("loading.json")
        if (bgColor == Color.WHITE) {
            loadingAnimation.setBackgroundResource(R.drawable.bg_white_r1)
        } else {
            setBgColor(bgColor)
        }
        // INFINITE makes the animation loop until cancelAnimation() runs in stopLoading().
        loadingAnimation.repeatCount = LottieDrawable.INFINITE
        // autoStart is false here, so the animation waits for an explicit startLoading().
        if (autoStart) {
            startLoading()
        }
    }

    fun setBgColor(color: Int) {
        // White is ignored, which keeps the white drawable set in initView instead of replacing it
        // with a flat color.
        if (color == Color.WHITE) {
            return
        }
        loadingAnimation.setBackgroundColor(color)
    }

    fun setCancelable(cancelable: Boolean) {
        // GONE rather than INVISIBLE, so a hidden button takes no space in the layout.
        closeButton.visibility = if (cancelable) VISIBLE else GONE
    }

    fun setMessage(message: String?) {
        // A null or empty message hides the text view without clearing its old text.
        if (message.isNullOrEmpty()) {
            messageView.visibility = GONE
        } else {
            messageView.text = message
            messageView.visibility = VISIBLE
        }
    }

    fun setOnDismissListener( listener: () -> Unit) {
        dismissListener = listener
    }

    fun startLoading() {
        loadingAnimation.playAnimation()
    }

    fun stopLoading() {
        loadingAnimation.cancelAnimation()
    }
}
