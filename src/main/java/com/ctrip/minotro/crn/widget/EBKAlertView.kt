/*
 * Builds the content of an AlertDialog from an inflated layout and dismisses that dialog itself
 * when a button is pressed. The constructor inflates the layout, pads the container and binds the
 * views. setData fills the title and the scrollable content. setCallback needs the dialog so it
 * can close it. It shows or hides the positive, negative and close controls, and each click
 * reports code 1, 2 or 3 through CRNPluginManager.gotoCallback before calling safeDismiss.
 * safeDismiss moves the dismiss onto the UI thread and ignores errors from it.
 */
package com.ctrip.minotro.crn.widget

import android.app.AlertDialog
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.Hotel.MinoTro.R
import com.ctrip.minotro.common.utils.dpToPx
import com.ctrip.minotro.common.utils.expandTouchArea
import com.facebook.react.bridge.Callback
import com.tencent.matrix.trace.core.AppMethodBeat

import ctrip.android.reactnative.manager.CRNPluginManager
import ctrip.foundation.util.threadUtils.ThreadUtils

class EBKAlertView : ConstraintLayout {
  private lateinit var tvTitle: TextView
  private lateinit var tvContent: TextView
  private lateinit var tvPositive: TextView
  private lateinit var tvNegative: TextView
  private lateinit var ivClose: ImageView
  private lateinit var mScrollView: EBKScrollView

  constructor(context: Context) : this(context, null)

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context,
    attrs,
    defStyleAttr
  ) {
    AppMethodBeat.i(1776)
    LayoutInflater.from(context).inflate(R.layout.layout_alert_view, this)
    // Puts 20 dp of padding left and right and 24 dp top and bottom around the inflated content.
    // The padding is set in code, so it is applied whichever constructor runs.
    setPadding(dpToPx(20f), dpToPx(24f), dpToPx(20f), dpToPx(24f))
    tvTitle = findViewById(ctrip.android.ai.R.id.tv_title)
    tvContent = findViewById(R.id.tv_content)
    tvPositive = findViewById(R.id.tv_positive)
    tvNegative = findViewById(R.id.tv_negative)
    ivClose = findViewById(R.id.iv_close)
    mScrollView = findViewById(R.id.sv_content)
    AppMethodBeat.o(1776)
  }

  /**
   * Hands dismiss to ThreadUtils.runOnUiThread so it runs on the UI thread even when called from
   * another thread. The dialog may still be open when this returns.
   */
  fun safeDismiss(dialog: AlertDialog) {
    AppMethodBeat.i(1811)
    ThreadUtils.runOnUiThread(object : Runnable {
      override fun run() {
        AppMethodBeat.i(1783)
        // Failures while dismissing are ignored
        try {
          dialog.dismiss()
        } catch (ex: Exception) {
        }
        AppMethodBeat.o(1783)
      }
    })
    AppMethodBeat.o(1811)
  }

  fun setData(title: String, content: String) {
    AppMethodBeat.i(1792)
    // An empty string skips the update, so the title or content keeps whatever the layout or an
    // earlier call left.
    if (title.isNotEmpty()) {
      tvTitle.visibility = VISIBLE
      tvTitle.text = title
    }
    if (content.isNotEmpty()) {
      // The 340 dp cap makes long content scroll inside the dialog instead of pushing the buttons
      // off screen.
      mScrollView.setMaxHeight(dpToPx(340f))
      mScrollView.visibility = VISIBLE
      tvContent.text = content
    }
    AppMethodBeat.o(1792)
  }

  /**
   * The same dialog is captured by all three listeners, so it must be the one hosting this view.
   */
  fun setCallback(
    dialog: AlertDialog,
    positiveText: String, negativeText: String,
    showPositiveButton: Boolean, showNegativeButton: Boolean, showCancelButton: Boolean,
    callback: Callback?
  ) {
    AppMethodBeat.i(1804)
    if (showPositiveButton) {
      tvPositive.visibility = VISIBLE
      tvPositive.text = positiveText
      tvPositive.setOnClickListener {
        AppMethodBeat.i(1784)
        // Code 1 marks the positive button. The callback gets the result before the dialog is
        // closed.
        CRNPluginManager.gotoCallback(callback, 1)
        safeDismiss(dialog)
        AppMethodBeat.o(1784)
      }
    } else {
      tvPositive.visibility = GONE
    }
    if (showNegativeButton) {
      tvNegative.visibility = VISIBLE
      tvNegative.text = negativeText
      tvNegative.setOnClickListener {
        AppMethodBeat.i(1779)
        // Code 2 marks the negative button and takes the same report-then-dismiss path.
        CRNPluginManager.gotoCallback(callback, 2)
        safeDismiss(dialog)
        AppMethodBeat.o(1779)
      }
    } else {
      tvNegative.visibility = GONE
    }
    if (showCancelButton) {
      ivClose.visibility = VISIBLE
      ivClose.setOnClickListener {
        AppMethodBeat.i(1780)
        // Code 3 marks the close icon, so the caller can tell it apart from either button.
        CRNPluginManager.gotoCallback(callback, 3)
        safeDismiss(dialog)
        AppMethodBeat.o(1780)
      }
      // Grows the close icon's touch region by 30 dp on each side without changing its drawn size.
      ivClose.expandTouchArea(Rect(dpToPx(30f), dpToPx(30f), dpToPx(30f), dpToPx(30f)))
    } else {
      ivClose.visibility = GONE
    }
    AppMethodBeat.o(1804)
  }
}
