/*
 * Finds the text views under a root view group so the shark editing tool can map taps back to
 * translation entries. A recursive walk gathers the views, either at once or after the next global
 * layout pass, and the resulting list is shared state for touch handling and tag lookups. While
 * collecting, server markup text is rewritten with a bound #{id} suffix. Half a second later
 * revertViewDisplay reads each suffix into the view's tag as an EditKeyStore and strips it from
 * the shown text and hint. onTouch then either lists every tagged key or opens the dialog for the
 * view under the finger.
 */
package com.ctrip.ibu.localization.shark.sharkeditor

import android.content.Context
import android.graphics.RectF
import android.os.Handler
import android.text.SpannableString
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.TextView
import com.ctrip.ibu.localization.shark.util.I18nViewUtil
import com.ctrip.ibu.localization.shark.widget.II18nView
import com.ctrip.ibu.localization.util.LogcatUtil

class SharkEditViewHandler(var context: Context, var rootView: ViewGroup) {

    companion object {
        private const val SHARK_EDIT = "sharkEdit"
        /**
         * Builds the view's bounds in screen pixels from its on-screen top-left plus its width and
         * height, so it can be compared with MotionEvent raw coordinates; a 100x40 view at (20,
         * 300) gives (20, 300, 120, 340).
         */
        fun calcViewScreenLocation(view: View): RectF {
            val location = intArrayOf(0, 0)
            view.getLocationOnScreen(location)

            return RectF(location[0].toFloat(), location[1].toFloat(),
                location[0].toFloat() + view.width, location[1].toFloat() + view.height)
        }
    }

    /**
     * Views from the latest collection, null until the first collect call and read by touch
     * handling, key listing and revertViewDisplay.
     */
    private var list: List<TextView>? = null

    private fun allMode() {
        I18nViewUtil.getInstance().showAllTranslateDialog(context, getAllEditKeyStoreList())
    }

    private fun singleMode(event: MotionEvent) {
        val x = event.rawX
        val y = event.rawY
        var hitView: TextView? = null
        // Every view is tested, so where bounds overlap, the last matching view in traversal order
        // wins.
        list?.forEach { child: TextView ->
            val rectF = calcViewScreenLocation(child)
            if (rectF.contains(x, y)) {
                LogcatUtil.debug(SHARK_EDIT, "point($x,$y) hit ${if (child is II18nView) "II18nView" else "TextView"}(text: ${child.text})")
                hitView = child
            }
        }

        hitView?.let { v ->
            val tag = v.tag
            // Only views whose tag holds an EditKeyStore, as set by revertViewDisplay, can open
            // the single-item dialog; hits on untagged views do nothing.
            if (tag is EditKeyStore) {
                tag.sharkKey.let { sharkKey ->
                    LogcatUtil.debug(SHARK_EDIT, "view($v) text: ${v.text}, sharkKey: $sharkKey")
                    if (!TextUtils.isEmpty(sharkKey)) {
                        I18nViewUtil.getInstance().showTranslateDialog(context, v)
                    }
                }
            }
        }
    }

    /**
     * Tags that are not EditKeyStore are skipped, and before any collection the result is empty.
     */
    private fun getAllEditKeyStoreList(): MutableList<EditKeyStore> {
        val editKeyStoreList = mutableListOf<EditKeyStore>()
        list?.forEach { view ->
            val tag = view.tag
            if (tag is EditKeyStore) {
                editKeyStoreList.add(tag)
            }
        }
        return editKeyStoreList
    }

    private fun collectViews(): List<TextView> {
        val viewList = mutableListOf<TextView>()
        traversalView(rootView, viewList)
        return viewList
    }

    /**
     * Depth-first walk where groups are recursed into but never added. Visibility is checked on
     * the leaf alone, so a visible TextView inside a hidden group is still collected.
     */
    private fun traversalView(vGroup: ViewGroup, childViews: MutableList<TextView>) {
        for (i in 0 until vGroup.childCount) {
            val v = vGroup.getChildAt(i)
            if (v is ViewGroup) {
                traversalView(v, childViews)
            } else if (v is TextView) {
                if (v.visibility == View.VISIBLE) {
                    childViews.add(v)
                    val value = v.text.toString()
                    // Markup text is replaced with its plain value plus a #{id} suffix so the
                    // later revert step can tag the view.
                    if (SharkEditor.isValueFromServer(value)) {
                        SharkEditor.executeFromServer(value, v)
                    }
                }
            }
        }
    }

    /**
     * The list is emptied first, so touches before collection finishes find no views. With
     * isDirect the walk runs now; otherwise it waits for the next global layout and the listener
     * removes itself so it runs once. Either way revertViewDisplay follows 500 ms later.
     */
    fun collectAndResetViews(isDirect:Boolean) {
        list = mutableListOf()
        LogcatUtil.debug(SHARK_EDIT, "collectAndResetViews")
        val vto = rootView.viewTreeObserver
        if (isDirect) {
            LogcatUtil.debug(SHARK_EDIT, "collectAndResetViews direct")
            list = collectViews()
            // revert the displayed texts after a short delay
            Handler().postDelayed({ revertViewDisplay() }, 500)
        } else {
            LogcatUtil.debug(SHARK_EDIT, "collectAndResetViews after views draw")
            vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    list = collectViews()
                    rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    Handler().postDelayed({ revertViewDisplay() }, 500)
                }
            })
        }
    }

    /**
     * 收集页面上带#{id}的文字并设置对应的tag, 返回所有EditKeyStore
     */
    fun getAllEditKeyStoreListWithCollectViews(): List<EditKeyStore> {
        // Collects and tags synchronously, unlike collectAndResetViews, but leaves the #{id}
        // suffix in the displayed text.
        list = mutableListOf()
        list = collectViews()
        list?.let {
            for (view in it) {
                if (view is TextView) {
                    val tv = view as TextView
                    val uuidText: String = tv.text.toString()
                    val textWithoutId = SharkEditor.getTextWithoutBindID(tv.text.toString())
                    val idFromUniqueValue = SharkEditor.getIdFromUniqueValue(uuidText)
                    // An id found in the text replaces any earlier tag; without one an existing
                    // tag is kept and a missing tag is only logged.
                    if (idFromUniqueValue != null) {
                        tv.tag = idFromUniqueValue
                    } else if (tv.tag == null) {
                        LogcatUtil.error(SHARK_EDIT, "textview(id: ${tv.id}, text:$textWithoutId, uuidText:$uuidText) setTag failed!")
                    } else {
                        LogcatUtil.debug(SHARK_EDIT, "textview(id: ${tv.id}, text:$textWithoutId, already has tag${tv.tag}")
                    }
                }
            }
        }
        return getAllEditKeyStoreList()
    }

    /**
     * Acts only on ACTION_DOWN but returns true for every event, reporting each as handled.
     */
    fun onTouch(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            if (SharkEditor.findAllMode) {
                allMode()
            } else {
                singleMode(event)
            }
        }
        return true
    }

    /**
     * revert all views text
     *
     * <p>remove the #{uid} in textView's text</p>
     */
    fun revertViewDisplay() {
        LogcatUtil.debug(SHARK_EDIT, "revertViewDisplay")
        list?.forEach { view ->
            if (view is TextView) {
                val tv = view as TextView
                val uuidText: String = tv.text.toString()
                val textWithoutId = SharkEditor.getTextWithoutBindID(tv.text.toString())
                val idFromUniqueValue = SharkEditor.getIdFromUniqueValue(uuidText)
                if (idFromUniqueValue != null) {
                    tv.tag = idFromUniqueValue
                } else if (tv.tag == null) {
                    LogcatUtil.error(SHARK_EDIT, "textview(id: ${tv.id}, text:$textWithoutId, uuidText:$uuidText) setTag failed!")
                } else {
                    LogcatUtil.debug(SHARK_EDIT, "textview(id: ${tv.id}, text:$textWithoutId, already has tag${tv.tag}")
                }
                // The tag must be set before this line, since the id is read from the text being
                // removed here. Text with no suffix is rewritten unchanged.
                tv.text = SpannableString(textWithoutId)
                if (view is EditText) {
                    val et = view as EditText
                    val hint = et.hint
                    // A hint carries its own suffix and is rewritten only when it has one.
                    if (hint != null && SharkEditor.isTextWithUid(hint.toString())) {
                        val withoutId = SharkEditor.getTextWithoutBindID(hint.toString())
                        et.hint = SpannableString(withoutId)
                    }
                }
            }
        }
    }
}
