/*
 * A bottom-anchored popup dialog whose height is a fixed fraction of the screen height, chosen by
 * position type. The Builder collects the options and passes them to the full constructor, which
 * stores them and builds every view at once. Full mode shows only custom content under a rendered
 * round cancel icon. Standard mode shows bold titles, an optional bottom button and the content
 * container. Icon and button clicks, cancels and show() write tracking traces, and every trace
 * carries the same derived dialog type.
 */
package ctrip.android.basecupui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import ctrip.android.basecupui.R
import ctrip.android.basecupui.utils.BitmapUtil
import ctrip.foundation.util.DeviceUtil
import ctrip.foundation.util.StringUtil
import ctrip.foundation.util.UBTLogUtil

import java.util.LinkedHashMap

import kotlin.math.roundToInt

class PopupDialog : Dialog {
    /**
     * Each constant is sent as the dismisstype field of the dismiss trace built by logHide.
     */
    companion object ConstsHolder {
        /**  关闭弹窗的方式码： 灰色区域  */
        const val TYPE_MASK = "mask"

        /**  关闭弹窗的方式码： 手势向下滑动  */
        const val TYPE_GESTURE = "gesture"

        /**  关闭弹窗的方式码： 取消按钮  */
        const val TYPE_CANCEL = "canclebutton"

        /**  关闭弹窗的方式码： 完成按钮  */
        const val TYPE_COMPLETE = "complete"
    }

    /**
     * Made visible and filled with the content view only in full mode.
     */
    var fullModeCustomContainer: FrameLayout? = null
    /**
     * Defaults to an empty string, but the full constructor overwrites it with the Builder's
     * value, which defaults to null. It is logged as biztype.
     */
    private var bizType: String? = ""
    /**
     * The option fields below are set only by the full constructor. createViews and both traces
     * read them, and the short constructors leave them at these defaults.
     */
    private var handleType = HandleType.WEAK
    private var positionType = PositionType.HALF
    private var mainTitle: String? = null
    private var rightTitle: String? = null
    private var mainContentView: View? = null
    private var showBottomButton = false
    private var isFullMode = false
    /**
     * These view references are assigned in createViews, so with the short constructors they stay
     * null.
     */
    var mainTitleTv: TextView? = null

    var leftIcon: FrameLayout? = null
    var rightTitleTv: TextView? = null
    var contentContainer: FrameLayout? = null
    var bottomOptButton: Button? = null

    /**
     * Changes only the right title's text color: STRONG uses popup_dialog_rightTitle_font_color2,
     * and anything else uses font_color1.
     */
    enum class HandleType {
        WEAK, STRONG
    }

    /**
     * Picks the dialog height: LOW is 0.4, HALF is 0.65 and TOP is 0.94 of the screen height.
     */
    enum class PositionType {
        LOW, HALF, TOP
    }

    /**
     * optLeft comes from the left icon, optRight from the right title and optBottom from the
     * bottom button.
     */
    interface OnOptViewClickListener {
        fun optLeft()
        fun optRight()
        fun optBottom()
    }

    var optListener: OnOptViewClickListener? = null

    /**
     * build() needs setContext to have been called first, because reading an unset lateinit
     * context throws UninitializedPropertyAccessException.
     */
    class Builder {
        private lateinit var context: Context
        private var bizType: String? = null
        private var handleType = HandleType.WEAK
        private var positionType = PositionType.HALF
        private var mainTitle: String? = null
        private var rightTitle: String? = null
        private var mainContentView: View? = null
        private var showBottomButton = false
        private var isFullMode: Boolean = false
        private var optListener: OnOptViewClickListener? = null

        fun setContext(context: Context): Builder {
            this.context = context
            return this
        }

        fun setBizType(bizType: String): Builder {
            this.bizType = bizType
            return this
        }

        fun setHandleType(handleType: HandleType): Builder {
            this.handleType = handleType
            return this
        }

        fun setPositionType(positionType: PositionType): Builder {
            this.positionType = positionType
            return this
        }

        fun setMainTitle(mainTitle: String?): Builder {
            this.mainTitle = mainTitle
            return this
        }

        fun setRightTitle(rightTitle: String?): Builder {
            this.rightTitle = rightTitle
            return this
        }

        fun setMainContentView(mainContentView: View?): Builder {
            this.mainContentView = mainContentView
            return this
        }

        fun setShowBottomButton(showBottomButton: Boolean): Builder {
            this.showBottomButton = showBottomButton
            return this
        }

        fun setIsFullMode(isFullMode: Boolean): Builder {
            this.isFullMode = isFullMode
            return this
        }

        fun setOptListener(optListener: OnOptViewClickListener?): Builder {
            this.optListener = optListener
            return this
        }

        /**
         * The views are created inside the constructor, so changing the Builder after build() has
         * no effect on the returned dialog.
         */
        fun build(): PopupDialog {
            return PopupDialog(context, bizType, mainTitle, rightTitle, handleType,
                positionType, mainContentView, showBottomButton, isFullMode, optListener)
        }

    }

    /**
     * These two constructors only call the Dialog constructor and never run createViews, so no
     * content view is set.
     */
    constructor (context: Context) : super(context)
    constructor (
        context: Context, themResId: Int
    ) : super(context, themResId)

    /**
     * All fields are assigned before createViews because it reads every one of them.
     */
    constructor(
        context: Context,
        bizType: String?,
        mainTitle: String?,
        rightTitle: String?,
        handleType: HandleType,
        positionType: PositionType,
        mainContentView: View?,
        showBottomButton: Boolean,
        isFullMode: Boolean,
        optListener: OnOptViewClickListener?
    ) : super(context, R.style.CtripPopupDialog) {
        this.bizType = bizType
        this.mainTitle = mainTitle
        this.rightTitle = rightTitle
        this.handleType = handleType
        this.positionType = positionType
        this.mainContentView = mainContentView
        this.showBottomButton = showBottomButton
        this.isFullMode = isFullMode
        this.optListener = optListener
        createViews()
    }

    private fun createViews() {
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.basecupui_ctrip_popup_dialog_layout, null)
        // For example, a 2000-pixel-high screen with HALF gives 1300f, which rounds to a height of
        // 1300.
        var height: Float
        when (positionType) {
            PositionType.LOW -> height = DeviceUtil.getScreenHeight() * 0.4f
            PositionType.HALF -> height = DeviceUtil.getScreenHeight() * 0.65f
            PositionType.TOP -> height = DeviceUtil.getScreenHeight() * 0.94f
        }
        view.layoutParams = ViewGroup.LayoutParams(DeviceUtil.getScreenWidth(), height.roundToInt())
        mainTitleTv = view.findViewById(R.id.main_title_tv)
        leftIcon = view.findViewById(R.id.left_icon_iv)
        rightTitleTv = view.findViewById(R.id.right_title_tv)
        contentContainer = view.findViewById(R.id.custom_content_container)
        bottomOptButton = view.findViewById(R.id.bottom_opt_btn)

        fullModeCustomContainer = view.findViewById(R.id.full_mode_custom_container)

        // Full mode: only the custom content and a round cancel icon rendered from a layout are shown
        if (isFullMode) {
            fullModeCustomContainer?.visibility = View.VISIBLE
            // This local view shadows the root view. The round cancel layout is rendered to a
            // bitmap, and if the descriptor or bitmap is null the left icon keeps its layout
            // background.
            val view = View.inflate(context, R.layout.popup_dialog_cancel_round_bg, null)
            val descriptor = BitmapUtil.fromView(view)
            val bitmap = descriptor?.bitmap
            val leftIconBg = bitmap?.let { BitmapDrawable(context.resources, it) }

            leftIconBg?.let { leftIcon?.background = it }

            mainTitleTv?.visibility = View.GONE
            rightTitleTv?.visibility = View.GONE
            bottomOptButton?.visibility = View.GONE
            // In full mode the content goes into fullModeCustomContainer at MATCH_PARENT, not into
            // contentContainer.
            mainContentView?.let { fullModeCustomContainer?.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) }

        } else {
            // A title is set only when StringUtil.isEmpty reports it non-empty, and then the whole
            // string is made bold. Otherwise the TextView keeps its layout text.
            if (!StringUtil.isEmpty(mainTitle)) {
                val mainTitleSpan = SpannableString(mainTitle)
                val mainTitleStyleSpan = StyleSpan(Typeface.BOLD)
                mainTitle?.let { mainTitleSpan.setSpan(mainTitleStyleSpan, 0, it.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE) }
                mainTitleTv?.text = mainTitleSpan
            }
            if (!StringUtil.isEmpty(rightTitle)) {
                val rightTitleSpan = SpannableString(rightTitle)
                val rightTitleStyleSpan = StyleSpan(Typeface.BOLD)
                rightTitle?.let {rightTitleSpan.setSpan(rightTitleStyleSpan, 0, it.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE) }
                rightTitleTv?.text = rightTitleSpan
                rightTitleTv?.setTextColor(if (handleType == HandleType.STRONG) context.resources.getColor(R.color.popup_dialog_rightTitle_font_color2) else context.resources.getColor(
                    R.color.popup_dialog_rightTitle_font_color1))
            }
            // The button is only ever made visible here. When the flag is false, its visibility is
            // whatever the layout declares.
            if (showBottomButton) {
                bottomOptButton?.visibility = View.VISIBLE
            }
            mainContentView?.let { contentContainer?.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) }
        }

        // Handlers are attached only if a listener existed at construction. They read the public
        // optListener at click time, so a later reassignment is used.
        if (optListener != null) {
            leftIcon?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // None of these handlers dismisses the dialog. The left icon logs a cancel
                    // dismiss, the right title logs nothing and the bottom button logs complete
                    // before calling the listener.
                    logHide(TYPE_CANCEL)
                    optListener!!.optLeft()
                }
            })
            rightTitleTv?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    optListener!!.optRight()
                }
            })
            bottomOptButton?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    logHide(TYPE_COMPLETE)
                    optListener!!.optBottom()
                }
            })
        }
        // Anchor the window to the bottom of the screen at full screen width
        if (window != null) {
            // The modified attributes are written back and then passed to
            // onWindowAttributesChanged so the bottom gravity and screen width take effect.
            val params = window!!.attributes
            params.x = 0
            params.y = -1000
            params.width = DeviceUtil.getScreenWidth()
            params.gravity = Gravity.BOTTOM
            window!!.attributes = params
            onWindowAttributesChanged(params)
        }
        // The same width and rounded height as the root's layoutParams are used here.
        setContentView(view, ViewGroup.LayoutParams(DeviceUtil.getScreenWidth(), height.roundToInt()))

        // Touching outside cancels the dialog, and so does Back on a cancelable dialog. Both reach
        // this listener and are logged as mask.
        setCanceledOnTouchOutside(true)
        setOnCancelListener {
            logHide(TYPE_MASK)
        }
    }

    /**
     * Builds a dismiss trace with biztype, type and dismisstype. Full mode gives image. Otherwise
     * the first condition reduces to showBottomButton and gives bottom, a non-null rightTitle
     * without the button gives top, and neither gives basis. So in practice type is never null.
     * For example, rightTitle "Done" with no button gives top, even though an empty rightTitle is
     * never displayed but would still count as top.
     */
    private fun logHide(dismissType: String) {
        val widgetMap: MutableMap<String, String?> = LinkedHashMap()
        widgetMap["biztype"] = bizType
        var dataType: String? = null
        if (isFullMode) {
            dataType = "image"
        } else {
            if ((rightTitle != null || showBottomButton) && showBottomButton) {
                dataType = "bottom"
            } else if (rightTitle != null && !showBottomButton) {
                dataType = "top"
            } else if (rightTitle == null && !showBottomButton) {
                dataType = "basis"
            }
        }
        widgetMap["type"] = dataType
        widgetMap["dismisstype"] = dismissType
        UBTLogUtil.logTrace("c_platform_halfscreenview_dismiss", widgetMap)
    }

    /**
     * The trace is logged after super.show(). It uses the same type classification as logHide but
     * has no dismisstype field.
     */
    override fun show() {
        super.show()
        val widgetMap: MutableMap<String, String?> = LinkedHashMap()
        widgetMap["biztype"] = bizType
        var dataType: String? = null
        if (isFullMode) {
            dataType = "image"
        } else {
            if ((rightTitle != null || showBottomButton) && showBottomButton) {
                dataType = "bottom"
            } else if (rightTitle != null && !showBottomButton) {
                dataType = "top"
            } else if (rightTitle == null && !showBottomButton) {
                dataType = "basis"
            }
        }
        widgetMap["type"] = dataType
        UBTLogUtil.logTrace("o_platform_halfscreenview_call", widgetMap)
    }

}
