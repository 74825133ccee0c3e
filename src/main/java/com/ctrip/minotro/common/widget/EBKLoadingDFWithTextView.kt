/*
 * A ConstraintLayout that inflates a layout holding a Lottie loading animation, a message text and
 * a close button. init inflates the layout, looks up the child views, wires the close button to
 * the callback stored by setOnDismissListener, and then calls setup to load the looping animation
 * and its background. The owner drives playback through startLoading and stopLoading, and sets the
 * message and the close button's visibility through the public setters.
 */
package com.ctrip.minotro.common.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.Hotel.MinoTro.R
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * 有文字显示的EBKLoadingDialogFragment
 */
class EBKLoadingDFWithTextView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // region private fields

    private var onDismissListener: (() -> Unit)? = null
    private var cancelable = false

    /**
     * Initialisers and init blocks run in declaration order, so bgColor already holds its value
     * when init calls setup.
     */
    private val bgColor = Color.WHITE
    private val closeButton: FrameLayout
    private val loadingView: LottieAnimationView
    private val messageView: TextView

    // endregion

    // region private methods

    private fun setup() {
        AppMethodBeat.i(1678)
        // Loads the named animation from the app's assets, and the INFINITE repeat count below
        // keeps it looping until stopLoading cancels it.
        loadingView.setAnimation("loading.json")
        // White uses a drawable background instead of a plain colour, and setBgColor returns early
        // on white for the same reason.
        if (bgColor == Color.WHITE) {
            loadingView.setBackgroundResource(R.drawable.bg_white_r1)
        } else {
            setBgColor(bgColor)
        }
        loadingView.repeatCount = LottieDrawable.INFINITE
        if (cancelable) {
            startLoading()
        }
        AppMethodBeat.o(1678)
    }

    // endregion

    // region init

    init {
        AppMethodBeat.i(1667)
        // Passing this as the root attaches the inflated children directly to this view.
        LayoutInflater.from(context).inflate(R.layout.item_baseview_view_text_loading_df, this)
        closeButton = findViewById(R.id.flClose)
        loadingView = findViewById(R.id.v_loading)
        messageView = findViewById(ctrip.android.ai.R.id.tv_message)
        // If no callback has been set, a tap does nothing.
        closeButton.setOnClickListener {
            AppMethodBeat.i(1673)
            onDismissListener?.invoke()
            AppMethodBeat.o(1673)
        }
        // Runs after the lookups because setup uses loadingView.
        setup()
        AppMethodBeat.o(1667)
    }

    // endregion

    // region public methods

    constructor(context: Context) : this(context, null, 0) {
        // The secondary constructors delegate to the primary one, so the init block runs once per
        // instance whichever constructor is used.
        AppMethodBeat.i(1730)
        AppMethodBeat.o(1730)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        AppMethodBeat.i(1723)
        AppMethodBeat.o(1723)
    }

    fun setBgColor(color: Int) {
        AppMethodBeat.i(1684)
        // 已经使用默认图片
        if (color == Color.WHITE) {
            // The trace exit is recorded before the early return, so every entry still has its
            // matching exit.
            AppMethodBeat.o(1684)
            return
        }
        loadingView.setBackgroundColor(color)
        AppMethodBeat.o(1684)
    }

    fun setCancelable(cancelable: Boolean) {
        AppMethodBeat.i(1692)
        // GONE also removes the button's layout space, not just its drawing.
        closeButton.visibility = if (cancelable) View.VISIBLE else View.GONE
        AppMethodBeat.o(1692)
    }

    fun setMessage(message: String?) {
        AppMethodBeat.i(1707)
        // Null or empty text hides the view without clearing it, so the old text reappears only
        // after a later non-empty message.
        if (message.isNullOrEmpty()) {
            messageView.visibility = View.GONE
        } else {
            messageView.text = message
            messageView.visibility = View.VISIBLE
        }
        AppMethodBeat.o(1707)
    }

    fun setOnDismissListener(listener: () -> Unit) {
        AppMethodBeat.i(1672)
        this.onDismissListener = listener
        AppMethodBeat.o(1672)
    }

    fun startLoading() {
        AppMethodBeat.i(1711)
        loadingView.playAnimation()
        AppMethodBeat.o(1711)
    }

    fun stopLoading() {
        AppMethodBeat.i(1716)
        // Stops the looping animation; startLoading plays it again.
        loadingView.cancelAnimation()
        AppMethodBeat.o(1716)
    }

    // endregion

}
