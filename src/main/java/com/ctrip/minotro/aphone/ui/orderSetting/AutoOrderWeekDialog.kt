/*
 * A bottom-sheet dialog that lets the user pick weekdays, keeps the choice as a bit mask in
 * selectedMask, and returns it as a string of day digits. Each day view's tag is read as a binary
 * number, and a click XORs it into or out of the mask. The "any" view instead switches between no
 * days and all seven. After every change, syncSelectionState marks a view selected when all of its
 * tag bits are in the mask. setDays turns an incoming digit string into the mask, and confirm
 * turns the mask back into digits, refusing an empty choice.
 */
package com.ctrip.minotro.aphone.ui.orderSetting

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.android.common.utils.toast.ToastUtils
import com.Hotel.MinoTro.R

/**
 * 自动审单-设置自动审核的生效日期 弹窗
 */
class AutoOrderWeekDialog(context: Context, onConfirm: (days: String) -> Unit) :
    Dialog(context, R.style.DialogTheme_Full) {

    /**
     * Seven low bits set, giving 127, one bit per weekday; the "any" view selects this whole mask
     * at once.
     */
    private val allDaysMask = (1 shl 7) - 1
    private val baseMask = 0

    private var selectedMask = baseMask

    private val weekViews: Array<TextView> by lazy {
        arrayOf(
            findViewById<TextView>(R.id.weekAnyone_tv),
            findViewById<TextView>(R.id.weekMon_tv),
            findViewById<TextView>(R.id.weekTues_tv),
            findViewById<TextView>(R.id.weekWed_tv),
            findViewById<TextView>(R.id.weekThur_tv),
            findViewById<TextView>(R.id.weekFri_tv),
            findViewById<TextView>(R.id.weekSat_tv),
            findViewById<TextView>(R.id.weekSun_tv)
        )
    }

    init {
        setContentView(R.layout.dialog_auto_order_week)
        setupWindow()

        findViewById<ImageView>(R.id.close_iv).setOnClickListener {
            this@AutoOrderWeekDialog.dismiss()
        }

        // Confirm passes the digits to onConfirm and closes the dialog; when no day bit is in the
        // mask the string is empty, so a toast is shown and the dialog stays open.
        findViewById<TextView>(R.id.confirm_tv).setOnClickListener {
            val dayStr = maskToDayString(selectedMask)
            if (dayStr.isEmpty()) {
                ToastUtils.show(context, "至少选择一项")
            } else {
                onConfirm(dayStr)
                this@AutoOrderWeekDialog.dismiss()
            }
        }

        weekViews.forEach { view ->
            if (view == findViewById<TextView>(R.id.weekAnyone_tv)) {
                view.setOnClickListener {
                    // Uses the "any" view's current selection: if it is selected, every day is
                    // cleared to 0, otherwise the mask becomes 127.
                    selectedMask = if (isChecked(it)) baseMask else allDaysMask
                    syncSelectionState()
                }
            } else {
                view.setOnClickListener {
                    // XOR toggles exactly this view's bits, so a second tap removes what the first
                    // added.
                    selectedMask = selectedMask xor view.tag.toString().toInt(2)
                    syncSelectionState()
                }
            }
        }
    }

    private fun setViewSelected(view: View, selected: Boolean) {
        view.isSelected = selected
    }

    // Each view's tag holds its day bits as a binary string; a view is selected when all its bits are set
    private fun syncSelectionState() {
        // Kotlin binds the infix and more tightly than ==, so the test is tag == (mask and tag);
        // with a tag worth 2 and a mask of 6, 6 and 2 is 2 and the view is selected.
        weekViews.forEach { view ->
            setViewSelected(view, view.tag.toString().toInt(2) == selectedMask and view.tag.toString().toInt(2))
        }
    }

    private fun setupWindow() {
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.Animation_SlideFromBottom)
        window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
    }

    private fun isChecked(view: View): Boolean {
        return view.isSelected
    }

    /**
     * Digits 1 to 7 map to Sunday through Saturday and other characters are skipped; null gives 0,
     * and because bits are XORed, a digit listed twice cancels itself.
     */
    private fun daysToMask(days: String?): Int {
        var mask = baseMask
        if (null == days) return mask
        for (i in days.indices) {
            when (days[i]) {
                '1' -> mask = mask xor findViewById<TextView>(R.id.weekSun_tv).tag.toString().toInt(2)
                '2' ->
                    mask = mask xor findViewById<TextView>(R.id.weekMon_tv).tag.toString().toInt(2)
                '3' ->
                    mask = mask xor findViewById<TextView>(R.id.weekTues_tv).tag.toString()
                        .toInt(2)
                '4' ->
                    mask = mask xor findViewById<TextView>(R.id.weekWed_tv).tag.toString().toInt(2)
                '5' ->
                    mask = mask xor findViewById<TextView>(R.id.weekThur_tv).tag.toString()
                        .toInt(2)
                '6' ->
                    mask = mask xor findViewById<TextView>(R.id.weekFri_tv).tag.toString().toInt(2)
                '7' ->
                    mask = mask xor findViewById<TextView>(R.id.weekSat_tv).tag.toString().toInt(2)
            }
        }
        return mask
    }

    private fun maskToDayString(mask: Int): String {
        val dayViews = arrayOf(
            findViewById<TextView>(R.id.weekSun_tv),    // 周日
            findViewById<TextView>(R.id.weekMon_tv),    // 周一
            findViewById<TextView>(R.id.weekTues_tv),
            findViewById<TextView>(R.id.weekWed_tv),
            findViewById<TextView>(R.id.weekThur_tv),
            findViewById<TextView>(R.id.weekFri_tv),
            findViewById<TextView>(R.id.weekSat_tv)
        )
        var result = ""
        for (i in 0 until 7) {
            val view = dayViews[i]
            // Same containment test as syncSelectionState; the digit is the position plus one, so
            // Sunday is 1 and Saturday is 7.
            if (view.tag.toString().toInt(2) == mask and (view.tag.toString().toInt(2))) {
                result += (i + 1).toString()
            }
        }
        // Sunday is numbered 1 but goes to the end of the list
        if (result.startsWith("1")) {
            // For example "127" becomes "271".
            result = result.substring(1) + "1"
        }
        return result
    }


    /**
     * Call after construction to preset the choice; it returns the dialog so show can be chained.
     */
    fun setDays(days: String?): AutoOrderWeekDialog {
        selectedMask = daysToMask(days)
        syncSelectionState()
        return this
    }
}
