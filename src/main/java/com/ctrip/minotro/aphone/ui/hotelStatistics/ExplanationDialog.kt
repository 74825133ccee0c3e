/*
 * Shows a dialog that cannot be cancelled and lists explanation entries in a vertical
 * RecyclerView, one row per title/content pair. Callers set titles and contents, then call
 * build(). build() inflates the layout, creates an ExplanationDialogAdapter over the two arrays
 * and makes both close views dismiss the dialog. show() then displays the dialog that build()
 * created. build() must run before show(), because dialog is lateinit and is only assigned in
 * build(). Every method first asks PatchProxy, and when PatchProxy reports the call as supported
 * the method returns early and skips its own body.
 */
package com.ctrip.minotro.aphone.ui.hotelStatistics

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.Hotel.MinoTro.R
import com.ctrip.minotro.aphone.ui.hotelStatistics.adapter.ExplanationDialogAdapter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ExplanationDialog(val context: Context) {
    /**
     * Read only when build() creates the adapter, and the adapter keeps the array it was given, so
     * assigning a new array after build() does not change the shown rows. The default single empty
     * string gives one row with its title hidden and empty content.
     */
    var titles: Array<String> = arrayOf("")
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this,
                            changeQuickRedirect, false, 10989, arrayOf<Class<*>>(Array<String>::class.java),
                            Void.TYPE).isSupported)
                return
            field = value
        }
    var contents: Array<String> = arrayOf("")
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this,
                            changeQuickRedirect, false, 10990, arrayOf<Class<*>>(Array<String>::class.java),
                            Void.TYPE).isSupported)
                return
            field = value
        }
    private lateinit var dialog: AlertDialog

    fun build(): ExplanationDialog {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 10991,
                        arrayOf<Class<*>>(), ExplanationDialog::class.java)
        if (result.isSupported) {
            return result.result as ExplanationDialog
        }
        val view = LayoutInflater.from(context).inflate(R.layout.explanation_dialog, null)
        view.findViewById<RecyclerView>(R.id.xrv_explanation_dialog).run {
            layoutManager = LinearLayoutManager(this@ExplanationDialog.context)
            adapter = ExplanationDialogAdapter(titles, contents)
        }
        dialog = AlertDialog.Builder(context, com.ctrip.ebk.ui.R.style.AlertDialogTheme_Tran).run {
            setView(view)
            // Back presses and taps outside do not close the dialog; only the two click listeners
            // below call dismiss().
            setCancelable(false)
            create()
        }
        // Because of the ?., a layout without this view gets no listener, and the dialog can then
        // only be closed through the other view.
        view.findViewById<LinearLayout>(R.id.overRatingDelete)?.setOnClickListener(object : View.OnClickListener{
               override fun onClick(p0: View?) {
                   if (PatchProxy.proxy(arrayOf<Any?>(p0), this,
                                   changeQuickRedirect, false, 10993, arrayOf<Class<*>>(View::class.java),
                                   Void.TYPE).isSupported)
                       return

                    dialog.dismiss()
               }
           })

        view.findViewById<ImageView>(R.id.imgDelete)?.setOnClickListener(object : View.OnClickListener{
               override fun onClick(p0: View?) {
                   if (PatchProxy.proxy(arrayOf<Any?>(p0), this,
                                   changeQuickRedirect, false, 10994, arrayOf<Class<*>>(View::class.java),
                                   Void.TYPE).isSupported)
                       return

                   dialog.dismiss()
               }
           })
        // Returning this lets a caller chain build().show() after setting titles and contents.
        return this
    }

    fun show() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 10992, arrayOf<Class<*>>(),
                            Void.TYPE).isSupported)
            return

        dialog.show()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
