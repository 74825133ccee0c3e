/*
 * Shows the app's router table on a debug screen: the JSON asset is read into a string, parsed by
 * Gson into a RouterEntity, and handed to a RouterShowAdapter on the expandable list.
 */
package com.ctrip.minotro.aphone.ui.settings.debug

import android.view.View
import com.Hotel.MinoTro.R
import com.android.common.app.EbkBaseFragmentKtFinal
import com.android.common.app.annotation.EbkContentViewRes
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.fragment_router_show.*
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

@EbkContentViewRes(R.layout.fragment_router_show)
class RouterShowFragment : EbkBaseFragmentKtFinal() {
    val assetName = "arouter-map-of-MinoTroApp.json"

    override fun initViews(view: View) {
        super.initViews(view)
        val listType = object : TypeToken<RouterEntity>() {}.type
        val json = readAsset(assetName)
        val routerEntity = Gson().fromJson<RouterEntity>(json, listType)
        expandableList.setAdapter(RouterShowAdapter(routerEntity))

    }

    /**
     * Joins the asset's lines without line breaks, which still leaves JSON parseable; on an
     * IOException it returns whatever was read, possibly an empty string, for which Gson gives
     * null and the adapter then throws.
     */
    fun readAsset(fileName: String): String {
        val stringBuilder = StringBuilder()
        try {
            context.assets.open(fileName).let { inputStream ->
                BufferedReader(InputStreamReader(inputStream)).let { reader ->
                    var line: String? = reader.readLine()
                    while (line != null) {
                        stringBuilder.append(line)
                        line = reader.readLine()
                    }
                }
            }
        } catch (e: IOException) {}
        return stringBuilder.toString()
    }
}
