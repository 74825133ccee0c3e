/*
 * Debug screen that lists every CTStorage entry under the EBK_HOTEL domain and lets the user
 * delete one. onCreate calls initData, which starts an async read of all keys, and then initView,
 * which builds the adapter. The storage callback turns each entry into a row map and hands
 * dataList to the adapter. The adapter reports the touched row through getCurrentItem, and the
 * context menu uses that row to remove the entry from both storage and the list. dataList is the
 * single list used by loading, deleting and the adapter.
 */
package com.ctrip.minotro.aphone.ui.settings.debug

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.databinding.CrnStorageKeysManagerBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.common.app.EbkVBKtBaseActivity
import com.android.common.app.annotation.EbkAddTitleBar
import com.android.common.app.annotation.EbkContentViewRes
import com.android.common.app.annotation.EbkTitle
import com.android.common.utils.toast.ToastUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.orhanobut.logger.Logger
import com.tencent.matrix.trace.core.AppMethodBeat
import ctrip.android.basebusiness.db.CTStorage
import ctrip.android.imkit.widget.RecyclerViewDecoration

@Route(path = "/debug/crnStorageKeysManager")
@EbkAddTitleBar
@EbkTitle(R.string.crn_storage_keys_manager)
@EbkContentViewRes(R.layout.crn_storage_keys_manager)
class CRNStorageKeysManager : EbkVBKtBaseActivity<CrnStorageKeysManagerBinding>(), IData {
    
    val DOMAIN = "EBK_HOTEL"
    /**
     * Each row map has exactly three entries: key, value and storedKey. The delete path relies on
     * storedKey and on removing the same map that the adapter reported.
     */
    val dataList: ArrayList<Map<String, String>> = arrayListOf()
    /**
     * Null until the adapter reports a row, and afterwards it keeps the last reported row, so a
     * delete acts on that row.
     */
    var currentSelectItem: Map<String, String>? = null
    var mAdapter: KeysManagerAdapter? = null
    /**
     * filterStr is the part of DOMAIN after the first underscore, HOTEL. If it occurs anywhere in
     * the key, the first filterStr.length + 1 characters are dropped; for example, HOTEL_token
     * becomes token. The match can be anywhere in the key, but the cut is always taken from the
     * start.
     */
    private fun stripDomainPrefix(key: String): String {
        PatchProxy.proxy(arrayOf(key), this, changeQuickRedirect, false, 9444, arrayOf(String::class.java)).run {
            if (isSupported) {
                return result as String
            }
        }
        AppMethodBeat.i(898)
        var result = key
        val filterStr = DOMAIN.substring(DOMAIN.indexOf("_") + 1, DOMAIN.length)
        if (key.indexOf(filterStr) != -1) {
            result = key.substring(filterStr.length + 1, key.length)
        }
        AppMethodBeat.o(898)
        return result
    }

    private fun initData() {
        if(PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 9443, arrayOf()).isSupported) {
            return
        }
        AppMethodBeat.i(891)
        // The callback may arrive after initView has run; if the adapter does not exist yet,
        // mAdapter?.setData skips the update.
        CTStorage.getInstance().getAllKeysAsync(DOMAIN, object: CTStorage.ResultAllKeysCallback {
            override fun onResult(map: MutableMap<String, MutableMap<String, String>>) {
                if(PatchProxy.proxy(arrayOf(map), this, changeQuickRedirect, false, 9450, arrayOf(MutableMap::class.java)).isSupported) {
                    return
                }
                AppMethodBeat.i(817)
                Logger.d(map)
                // The result map is keyed by domain. If it has no EBK_HOTEL entry, nothing is
                // added, but setData still runs with the current list.
                val filterData = map[DOMAIN]
                filterData?.forEach{
                     val itemMap = mutableMapOf<String, String>()
                     itemMap["key"] =  stripDomainPrefix(it.key)
                     itemMap["value"] = it.value
                     itemMap["storedKey"] = it.key
                     dataList.add(itemMap)
                }
                // Each row shows the stripped key and also keeps the stored one for later lookups.
                mAdapter?.setData(dataList)
                AppMethodBeat.o(817)
            }
        })
        AppMethodBeat.o(891)
    }

    private fun initView() {
        if(PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 9442, arrayOf()).isSupported) {
            return
        }
        AppMethodBeat.i(885)
        // Passing this gives the adapter a context. setListener below registers the activity as
        // the IData that receives getCurrentItem.
        mAdapter = KeysManagerAdapter(this)
        val keysManagerLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        (binding as CrnStorageKeysManagerBinding).storageKeysManagerView.layoutManager = keysManagerLayoutManager
        val recyclerViewDecoration = RecyclerViewDecoration()
        // Rows are separated by a gray divider of size 2.
        recyclerViewDecoration.setSize(2)
        recyclerViewDecoration.setColor(Color.GRAY)
        (binding as CrnStorageKeysManagerBinding).storageKeysManagerView.addItemDecoration(recyclerViewDecoration)
        (binding as CrnStorageKeysManagerBinding).storageKeysManagerView.adapter = mAdapter
        mAdapter?.setListener(this)
        AppMethodBeat.o(885)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if(PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 9440, arrayOf(Bundle::class.java)).isSupported) {
            return
        }
        AppMethodBeat.i(864)
        super.onCreate(savedInstanceState)
        initData()
        initView()
        AppMethodBeat.o(864)
    }

    fun createMenu(menu: Menu) {
        if(PatchProxy.proxy(arrayOf(menu), this, changeQuickRedirect, false, 9445, arrayOf(Menu::class.java)).isSupported) {
            return
        }
        AppMethodBeat.i(913)
        // Adds id 1 and then id 2; onContextItemSelected matches on these same ids.
        for (menuId in intArrayOf(1, 2)) {
            when (menuId) {
                1 -> {
                    menu.add(0, menuId, 0, "删除")
                }
                2 -> {
                    menu.add(0, menuId, 0, "编辑")
                }
                else -> {
                }
            }
        }
        AppMethodBeat.o(913)
    }

    override fun getCurrentItem(item: Map<String, String>) {
        if(PatchProxy.proxy(arrayOf(item), this, changeQuickRedirect, false, 9447, arrayOf(Map::class.java)).isSupported) {
            return
        }
        AppMethodBeat.i(937)
        currentSelectItem = item
        AppMethodBeat.o(937)
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): CrnStorageKeysManagerBinding {
        PatchProxy.proxy(arrayOf(layoutInflater), this, changeQuickRedirect, false, 9441, arrayOf(LayoutInflater::class.java)).run {
            if (isSupported) {
                return result as CrnStorageKeysManagerBinding
            }
        }
        AppMethodBeat.i(874)
        val inflate = CrnStorageKeysManagerBinding.inflate(layoutInflater)
        AppMethodBeat.o(874)
        return inflate
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        PatchProxy.proxy(arrayOf(item), this, changeQuickRedirect, false, 9446, arrayOf(MenuItem::class.java)).run {
            if (isSupported) {
                return result as Boolean
            }
        }
        AppMethodBeat.i(930)
        // Only id 1 is handled. It deletes the stored entry by its full storedKey, removes the
        // selected map from dataList by equality and refreshes the adapter. Any other id, and id 1
        // with no selection, falls through to super.
        when(item.itemId) {
            1 -> {
                currentSelectItem?.let {
                    CTStorage.getInstance().remove(DOMAIN, it["storedKey"])
                    dataList.remove(it)
                    mAdapter?.setData(dataList)
                    ToastUtils.show(this, "删除成功")
                }
            }
        }
        return super.onContextItemSelected(item).also {
            AppMethodBeat.o(930)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
