/*
 * Row holder for a storage key list. It binds optional name and value text views and registers
 * itself, so a long press on the row opens a context menu. CRNStorageKeysManager fills in that
 * menu's items.
 */
package com.ctrip.minotro.aphone.ui.settings.debug

import android.content.Context
import android.view.ContextMenu
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.Hotel.MinoTro.R
import kotterknife.bindOptionalView

class VH(itemView: View, context: Context) :
    RecyclerView.ViewHolder(itemView), View.OnCreateContextMenuListener {

    init {
        itemView.setOnCreateContextMenuListener(this)
    }

    /**
     * If the layout has no view with this id, the property is null instead of throwing.
     */
    val tvCRNStorageKeyName: TextView? by bindOptionalView(R.id.tvCRNStorageKeyName)

    val tvCRNStorageKeyValue: TextView? by bindOptionalView(R.id.tvCRNStorageKeyValue)

    val context: Context = context

    override fun onCreateContextMenu(menu: ContextMenu?, v: View?, menuInfo: ContextMenu.ContextMenuInfo?) {
        // The context passed to the constructor must be a CRNStorageKeysManager, or this cast
        // throws when the menu opens.
        if (menu != null) {
            (context as CRNStorageKeysManager).createMenu(menu)
        }
    }
}
