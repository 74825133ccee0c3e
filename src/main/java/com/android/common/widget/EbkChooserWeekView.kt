/*
 * A weekday picker view: a grid of cells, four per row, where position 0 is an "all" toggle and
 * every other position row*4+index is one selectable day. The init block inflates the layout,
 * seeds checkedStates from checkedPos, disables the positions listed in enabledPos and wires the
 * click handlers. A tap on a single day goes through onWeekItemClick; a tap on the "all" cell goes
 * through toggleAll, then applyToRow for each row and applyToCell for each cell. checkedStates is
 * the shared record that the handlers write and checkedPosition reads. Each method first asks
 * PatchProxy.proxy and returns early when it reports isSupported.
 */
package com.android.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.LinearLayoutCompat

import com.android.app.helper.EbkFoundationContextHolder
import com.android.common.R
import com.annimon.stream.Stream
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@SuppressLint("ViewConstructor")
class EbkChooserWeekView(
    context: Context = EbkFoundationContextHolder.getContext(),
    checkedPos: List<Int>? = null, enabledPos: List<Int>? = null
) : LinearLayoutCompat(context) {
    /**
     * Keyed by cell position row*4+index and holding true or false once set; a day that was never
     * set or is disabled has no entry, and key 0 is never kept.
     */
    private val checkedStates: MutableMap<Int, Boolean?> = HashMap()
    /**
     * Holds one LinearLayout per row; in both init and applyToCell, the row index times four plus
     * the cell index gives a cell's position.
     */
    private val weekBoxLayout: LinearLayout
    private val allButton: View

    /**
     * The new state comes from the all cell alone, so a tap with five days checked and the all
     * cell unselected checks every enabled day, and the next tap clears them all.
     */
    private fun toggleAll() {
        if (PatchProxy.proxy(
                arrayOfNulls(0), this, changeQuickRedirect, false,
                7222, arrayOfNulls(0), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Toggling flips the "all" cell and applies the same state to every enabled cell; disabled
        // cells stay unchecked.
        val checked = !allButton.isSelected
        allButton.isSelected = checked
        // Rows are walked by index so that applyToCell can rebuild each position as rowIdx*4+idx.
        Stream.range(0, weekBoxLayout.childCount)
            .forEach { row: Int -> applyToRow(this, checked, row) }
        checkedStates.remove(0)
    }

    /**
     * Collects the positions whose stored state is true and whose key is above 0, deduplicated
     * through a set; the order follows HashMap iteration, not click order. Example: states
     * {1=true, 3=false, 5=true} give [1, 5] in some order.
     */
    val checkedPosition: List<Int>
        get() {
            val patch = PatchProxy.proxy(
                arrayOfNulls(0), this, changeQuickRedirect, false,
                7221, arrayOfNulls(0), List::class.java
            )
            // A supported patch supplies the whole list, and the map is not read.
            if (patch.isSupported) {
                return patch.result as List<Int>
            }
            return checkedStates.entries
                    .filter { (_, value) -> value!! }
                    .filter { (key) -> key > 0 }
                    .map { (key) -> key }
                    .toSet()
                    .toList()
        }

    companion object {
        /**
         * Passed to every PatchProxy.proxy call in this class; it starts null.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        private fun onAllButtonClick(weekView: EbkChooserWeekView, clicked: View) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(weekView, clicked), null, changeQuickRedirect, true,
                    7223, arrayOf(
                        EbkChooserWeekView::class.java,
                        View::class.java
                    ), Void.TYPE
                ).isSupported
            ) {
                return
            }
            weekView.toggleAll()
        }

        /**
         * Used as the count filter in onWeekItemClick; the !! holds because every value stored in
         * checkedStates is a plain true or false.
         */
        private fun isEntryChecked(entry: Map.Entry<Int, Boolean?>): Boolean {
            val patch = PatchProxy.proxy(
                arrayOf<Any>(entry), null, changeQuickRedirect, true,
                7224, arrayOf(MutableMap.MutableEntry::class.java), Boolean::class.javaPrimitiveType!!
            )
            if (patch.isSupported) {
                return patch.result as Boolean
            }
            return entry.value!!
        }

        private fun onWeekItemClick(
            weekView: EbkChooserWeekView, cell: View, pos: Int,
            clicked: View
        ) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(weekView, cell, Integer.valueOf(pos), clicked),
                    null, changeQuickRedirect, true, 7225, arrayOf(
                        EbkChooserWeekView::class.java, View::class.java,
                        Int::class.javaPrimitiveType, View::class.java
                    ), Void.TYPE
                ).isSupported
            ) {
                return
            }
            // Key 0 is cleared first so that the count below sees only day positions.
            weekView.checkedStates.remove(0)
            // The view's selection decides the new state, so a day with no map entry reads as
            // unselected and is stored as true.
            val checked = cell.isSelected
            weekView.checkedStates[pos] = !checked
            cell.isSelected = !checked
            // Unchecking any day always clears the all cell, while checking one sets it only when
            // seven entries are true; for example, six checked days plus this one give a count of
            // 7. When any day is disabled, fewer than seven entries can be true, so this path
            // never selects the all cell.
            if (checked) {
                weekView.allButton.isSelected = false
            } else {
                val count = Stream.of(weekView.checkedStates)
                    .filter { entry: Map.Entry<Int, Boolean?> ->
                        isEntryChecked(
                            entry
                        )
                    }.count()
                weekView.allButton.isSelected = count == 7L
            }
        }

        private fun applyToRow(weekView: EbkChooserWeekView, checked: Boolean, rowIdx: Int) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(weekView, (if (checked) 1 else 0).toByte(), Integer.valueOf(rowIdx)),
                    null, changeQuickRedirect, true, 7227, arrayOf(
                        EbkChooserWeekView::class.java,
                        Boolean::class.javaPrimitiveType, Int::class.javaObjectType
                    ), Void.TYPE
                ).isSupported
            ) {
                return
            }
            // The nullable cast gives null when getChildAt finds no row at rowIdx, and that row is
            // then skipped.
            val layout = weekView.weekBoxLayout.getChildAt(rowIdx) as LinearLayout?
            val count = layout?.childCount ?: 0
            if (layout != null && count > 0) {
                Stream.range(0, count)
                    .forEach { idx: Int -> applyToCell(rowIdx, weekView, checked, layout, idx) }
            }
        }

        private fun applyToCell(
            rowIdx: Int, weekView: EbkChooserWeekView, checked: Boolean,
            rowLayout: LinearLayout, idx: Int
        ) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(
                        Integer.valueOf(rowIdx),
                        weekView, (if (checked) 1 else 0).toByte(), rowLayout, Integer.valueOf(idx)
                    ), null, changeQuickRedirect, true, 7226, arrayOf(
                        Int::class.javaObjectType,
                        EbkChooserWeekView::class.java, Boolean::class.javaPrimitiveType,
                        LinearLayout::class.java, Int::class.javaObjectType
                    ), Void.TYPE
                ).isSupported
            ) {
                return
            }
            // Example: rowIdx 1 and idx 2 give position 6, while rowIdx 0 and idx 0 give 0, the
            // all cell.
            val row = rowIdx.toInt() * 4
            val pos = row + idx
            // Position 0 is the "all" cell and holds no day, so it never gets a state entry; a
            // disabled day keeps none either, as init left it.
            if (pos == 0 || !rowLayout.getChildAt(idx).isEnabled) {
                return
            }
            // The map and the view are set together so that checkedPosition matches what is shown
            // on screen.
            weekView.checkedStates[pos] = checked
            rowLayout.getChildAt(idx).isSelected = checked
        }
    }

    init {
        // Inflated with attachToRoot true, so the all_btn and weekBox_layout lookups below find
        // views inside this view.
        LayoutInflater.from(context).inflate(R.layout.chooser_week_checkbox, this, true)
        checkedStates.clear()
        // Positions of 0 or below are dropped, and the map is filled before the cells are visited
        // so each enabled cell can read its initial selection from it.
        if (checkedPos != null) {
            checkedPos.filter { i -> i > 0 }.forEach { i -> checkedStates[i] = true }
        }
        allButton = findViewById(R.id.all_btn)
        weekBoxLayout = findViewById(R.id.weekBox_layout)
        allButton.setOnClickListener { clicked: View -> onAllButtonClick(this, clicked) }
        val weeks = weekBoxLayout.childCount
        for (row in 0 until weeks) {
            val child = weekBoxLayout.getChildAt(row)
            val weekboxItems: LinearLayout = child as LinearLayout
            val weekboxLen = weekboxItems.childCount
            for (i in 0 until weekboxLen) {
                // Four cells per row; position 0 is the "all" cell and is skipped
                val pos = row * 4 + i
                val view: View = weekboxItems.getChildAt(i)
                if (pos == 0) {
                    continue
                }
                // Positions listed in enabledPos end up disabled and unchecked, and all others get
                // a click handler; when enabledPos is null, every day is enabled. A disabled
                // position that also appeared in checkedPos loses its map entry here.
                if (enabledPos == null || !enabledPos.contains(pos)) {
                    view.isEnabled = true
                    view.isSelected = java.lang.Boolean.TRUE == checkedStates[pos]
                    // pos is captured per iteration, so each listener reports its own position.
                    view.setOnClickListener { v: View ->
                        onWeekItemClick(
                            this,
                            view, pos, v
                        )
                    }
                } else {
                    view.isEnabled = false
                    view.isSelected = false
                    checkedStates.remove(pos)
                }
            }
        }
    }
}
