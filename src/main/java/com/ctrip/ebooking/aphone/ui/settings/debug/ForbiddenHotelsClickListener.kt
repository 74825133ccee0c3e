package com.ctrip.ebooking.aphone.ui.settings.debug

import android.view.View
import com.android.common.widget.SettingsItemView
import com.ctrip.minotro.common.storage.Storage

/** Reads the "no hotel list" flag again and shows it on the item. */
class ForbiddenHotelsClickListener(private val itemView: SettingsItemView) : View.OnClickListener {
    override fun onClick(view: View?) {
        itemView.setText("禁止获取酒店列表：${Storage.isHotelListDisabled()}")
    }
}
