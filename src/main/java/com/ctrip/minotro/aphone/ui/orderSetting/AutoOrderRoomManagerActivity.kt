/*
 * Lets the user split the rooms of an AutoConfirmSettings object, received as a serializable
 * extra, into checked and unchecked lists, then returns the edited object as the activity result.
 * The settings are read lazily on first access. Every edit changes the checked flag of a
 * roomSettings entry in place, so notifyUi rebuilds both lists from that same object. initViews
 * calls initSettingsUi, which fills the lists. registerListener wires the title bar menu to
 * submitSelection and wires the clear and add-all links to bulk flag changes.
 */
package com.ctrip.minotro.aphone.ui.orderSetting

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.model.response.orderSetting.AutoConfirmSettings
import com.android.common.app.EbkBaseActivityKtFinal
import com.android.common.app.annotation.EbkAddTitleBar
import com.android.common.app.annotation.EbkContentViewRes
import com.android.common.utils.toast.ToastUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlinx.android.synthetic.main.activity_order_setting_auto_room_manager.*

@EbkAddTitleBar
@EbkContentViewRes(R.layout.activity_order_setting_auto_room_manager)
class AutoOrderRoomManagerActivity : EbkBaseActivityKtFinal() {

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    // Runs once, on the first read of settings; a patch may supply the object. Otherwise the
    // Extra_Key extra is cast with as?, which yields null for a missing or mismatched value
    // instead of throwing.
    private val settingsLazy = lazy {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 12404, arrayOf(), AutoConfirmSettings::class.java)
        if (result.isSupported) {
            return@lazy result.result as AutoConfirmSettings?
        }
        extras?.getSerializable("Extra_Key") as? AutoConfirmSettings
    }

    private val settings: AutoConfirmSettings? by settingsLazy

    private fun initSettingsUi() {
        // Every method and listener here starts with this Robust PatchProxy check, and a supported
        // patch skips the original body.
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 12395, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        // Close the page when no settings were passed in
        settings ?: finish() ?: return
        notifyUi()
    }

    private fun submitSelection() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 12394, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        // This only checks that at least one room is checked. With none checked, or with no
        // settings, a toast is shown and no result is set. The filtered list is then discarded,
        // because the whole settings object is returned.
        settings?.roomSettings?.filter { it.checked }?.takeIf { it.isNotEmpty() } ?: return ToastUtils.show(this, "至少选择一项")
        val intent = Intent()
        // Returns the same mutated object under the key it was read from, so the caller receives
        // the edited checked flags.
        intent.putExtra("Extra_Key", settings)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun initViews() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 12392, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        super.initViews()
        initSettingsUi()
    }

    fun notifyUi() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 12396, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        // The layout manager and nested-scrolling setup run only while the list has no
        // RoomsAdapter, which is on the first call; later calls just swap in a fresh adapter.
        if (chosen_rv.adapter !is RoomsAdapter) {
            chosen_rv.isNestedScrollingEnabled = false
            chosen_rv.layoutManager = LinearLayoutManager(this)
        }
        // Checked rooms go to chosen_rv with the un_chosen item layout, and unchecked rooms go to
        // unChosen_rv with the chosen one. For example, with room A checked and room B unchecked,
        // A lands in chosen_rv and B in unChosen_rv.
        chosen_rv.adapter = RoomsAdapter(
            this,
            settings?.roomSettings?.filter { it.checked } ?: listOf(),
            R.layout.item_order_setting_auto_room_manager_un_chosen
        )
        if (unChosen_rv.adapter !is RoomsAdapter) {
            unChosen_rv.isNestedScrollingEnabled = false
            unChosen_rv.layoutManager = LinearLayoutManager(this)
        }
        unChosen_rv.adapter = RoomsAdapter(
            this,
            settings?.roomSettings?.filter { !it.checked } ?: listOf(),
            R.layout.item_order_setting_auto_room_manager_chosen
        )
        // Both adapters were just replaced, so these calls redraw the freshly filtered data.
        chosen_rv.adapter?.notifyDataSetChanged()
        unChosen_rv.adapter?.notifyDataSetChanged()
    }

    override fun registerListener() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 12393, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        super.registerListener()
        // The menu shows the finish string, and tapping it submits the selection.
        getTitleBar()?.setMenuText(R.string.finish)
        getTitleBar()?.titleBarMenuView?.setOnClickListener {
            if (PatchProxy.proxy(
                    arrayOf(it),
                    this,
                    changeQuickRedirect,
                    false,
                    12401,
                    arrayOf(View::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return@setOnClickListener
            }
            submitSelection()
        }
        clear_tv.setOnClickListener {
            if (PatchProxy.proxy(
                    arrayOf(it),
                    this,
                    changeQuickRedirect,
                    false,
                    12402,
                    arrayOf(View::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return@setOnClickListener
            }
            // Unchecks every room, which moves all of them to unChosen_rv. notifyUi runs inside
            // the loop, once per room, so an empty or null room list triggers no redraw.
            settings?.roomSettings?.forEach {
                it.checked = false
                notifyUi()
            }
        }
        addAll_tv.setOnClickListener {
            if (PatchProxy.proxy(
                    arrayOf(it),
                    this,
                    changeQuickRedirect,
                    false,
                    12403,
                    arrayOf(View::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return@setOnClickListener
            }
            // Checks every room, which moves all of them to chosen_rv. As with clear, notifyUi
            // runs once per room.
            settings?.roomSettings?.forEach {
                it.checked = true
                notifyUi()
            }
        }
    }
}
