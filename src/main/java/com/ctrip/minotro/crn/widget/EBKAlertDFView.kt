/*
 * Builds an alert body from an inflated layout, fills it with text and wires its buttons so that a
 * click reports a result and then asks the caller to close the host. The constructor binds the
 * views, setData fills the title and content, and setCallback decides which of the positive,
 * negative and close controls show. Each click passes a fixed code to
 * CRNPluginManager.gotoCallback: 1 for positive, 2 for negative and 3 for close. After that it
 * calls the supplied OnDismissListener. setData and setCallback rely on the lookups that every
 * constructor path performs.
 */
package com.ctrip.minotro.crn.widget

import android.content.Context
import android.content.DialogInterface
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.Hotel.MinoTro.R
import com.ctrip.minotro.common.utils.dpToPx
import com.ctrip.minotro.common.utils.expandTouchArea
import com.facebook.react.bridge.Callback
import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.reactnative.manager.CRNPluginManager

class EBKAlertDFView : ConstraintLayout {
  private lateinit var tvTitle: TextView
  private lateinit var tvContent: TextView
  private lateinit var tvPositive: TextView
  private lateinit var tvNegative: TextView
  private lateinit var mScrollView: EBKScrollView
  private lateinit var flClose: FrameLayout

  constructor(context: Context) : this(context, null)

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  /**
   * Both shorter constructors chain here, so the layout is inflated and every lateinit view is
   * bound once, whichever constructor is used.
   */
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context,
    attrs,
    defStyleAttr
  ) {
    AppMethodBeat.i(1762)
    // Inflating with this as root attaches the layout's children to this view, so the findViewById
    // lookups below must come after it.
    LayoutInflater.from(context).inflate(R.layout.layout_alert_df_view, this)
    tvTitle = findViewById(ctrip.android.ai.R.id.tv_title)
    tvContent = findViewById(R.id.tv_content)
    tvPositive = findViewById(R.id.tv_positive)
    tvNegative = findViewById(R.id.tv_negative)
    flClose = findViewById(R.id.flClose)
    mScrollView = findViewById(R.id.sv_content)
    AppMethodBeat.o(1762)
  }

  fun setData(title: String, content: String) {
    AppMethodBeat.i(1782)
    // An empty title leaves tvTitle in its layout state, and a title shown by an earlier call is
    // not hidden again.
    if (title.isNotEmpty()) {
      tvTitle.visibility = VISIBLE
      tvTitle.text = title
    }
    if (content.isNotEmpty()) {
      // The content area is capped at 340 dp, converted to pixels, so long text scrolls instead of
      // growing the alert.
      mScrollView.setMaxHeight(dpToPx(340f))
      mScrollView.visibility = VISIBLE
      tvContent.text = content
    }
    AppMethodBeat.o(1782)
  }

  fun setCallback(
    positiveText: String, negativeText: String,
    showPositiveButton: Boolean, showNegativeButton: Boolean, showCancelButton: Boolean,
    callback: Callback?,
    onDismiss: DialogInterface.OnDismissListener?
  ) {
    AppMethodBeat.i(1797)
    // Each control is either shown with its label and listener or set GONE, so a hidden button
    // takes no space.
    if (showPositiveButton) {
      tvPositive.visibility = VISIBLE
      tvPositive.text = positiveText
      tvPositive.setOnClickListener {
        AppMethodBeat.i(1765)
        CRNPluginManager.gotoCallback(callback, 1)
        // The result is reported before the host is told to close. Null is passed as the
        // DialogInterface, so the listener must not use its argument.
        onDismiss?.onDismiss(null)
        AppMethodBeat.o(1765)
      }
    } else {
      tvPositive.visibility = GONE
    }
    if (showNegativeButton) {
      tvNegative.visibility = VISIBLE
      tvNegative.text = negativeText
      tvNegative.setOnClickListener {
        AppMethodBeat.i(1772)
        CRNPluginManager.gotoCallback(callback, 2)
        onDismiss?.onDismiss(null)
        AppMethodBeat.o(1772)
      }
    } else {
      tvNegative.visibility = GONE
    }
    if (showCancelButton) {
      flClose.visibility = VISIBLE
      flClose.setOnClickListener {
        AppMethodBeat.i(1773)
        CRNPluginManager.gotoCallback(callback, 3)
        onDismiss?.onDismiss(null)
        AppMethodBeat.o(1773)
      }
      // Grows the close area's touch region by 30 dp on each side, so a small icon is easier to
      // hit.
      flClose.expandTouchArea(Rect(dpToPx(30f), dpToPx(30f), dpToPx(30f), dpToPx(30f)))
    } else {
      flClose.visibility = GONE
    }
    AppMethodBeat.o(1797)
  }
}
