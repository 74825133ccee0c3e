/*
 * Shows a searchable list of storage domains in a developer console, switching between key-value
 * domains from CTKVStorage and SharedPreferences files found on disk. The two tab listeners refill
 * domainList in place and notify the adapter. They also set isMMKV, which decides how a later item
 * click loads that domain's contents. A click either serializes the key-value detail with fastjson
 * or builds a JSONObject from the preferences, then shows the text in a ConsoleInfoDialog, or
 * shows a toast when there is no data. Typing in the search view passes the trimmed text to the
 * adapter's filter.
 */
package ctrip.android.devtools.console.activity

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSON
import ctrip.android.basebusiness.activity.CtripBaseActivity
import ctrip.android.basebusiness.utils.CommonUtil
import ctrip.android.devtools.R
import ctrip.android.devtools.console.model.SimpleListInfoAdapter
import ctrip.android.devtools.console.view.ConsoleInfoDialog
import ctrip.android.devtools.console.view.SearchView
import ctrip.foundation.storage.CTKVStorage
import java.io.File
import org.json.JSONObject

class ConsoleStorageListActivity : CtripBaseActivity() {
    private var context: Context? = null
    private var storageList: ListView? = null
    private var storageSearchView: SearchView? = null
    private var listViewAdapter: SimpleListInfoAdapter? = null
    private var domainList: MutableList<String>? = ArrayList()
    private var kvText: TextView? = null
    private var spText: TextView? = null

    private var isMMKV: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.console_storage_list_activity)
        context = this
        storageSearchView = findViewById(R.id.console_storage_search_view)
        storageSearchView?.setSearchTextHint("search")
        kvText = findViewById(R.id.storage_kv)
        kvText?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                isMMKV = true
                val allMMKVDomain = CTKVStorage.getInstance().allMMKVDomain
                // Clearing first keeps the previous tab's domains from lingering; a null or empty
                // result leaves the list empty.
                domainList?.clear()
                if (!allMMKVDomain.isNullOrEmpty()) {
                    domainList?.addAll(allMMKVDomain)
                }
                listViewAdapter?.notifyDataSetChanged()
            }
        })
        spText = findViewById(R.id.storage_sp)
        spText?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                isMMKV = false
                // Names come from scanning preference files on disk, not from any registry of open
                // preferences.
                val sharedPreferencesNames = getAllSharedPreferencesNames(this@ConsoleStorageListActivity)
                domainList?.clear()
                if (!sharedPreferencesNames.isNullOrEmpty()) {
                    domainList?.addAll(sharedPreferencesNames)
                }
                listViewAdapter?.notifyDataSetChanged()
            }
        })
        storageList = findViewById(R.id.console_storage_list)
        domainList = CTKVStorage.getInstance().allMMKVDomain
        // If allMMKVDomain yields null here, domainList and listViewAdapter both stay null, so the
        // tab listeners' safe calls then do nothing.
        listViewAdapter = domainList?.let { SimpleListInfoAdapter(this@ConsoleStorageListActivity, it) }
        storageList?.adapter = listViewAdapter
        storageList?.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                val domain = storageList?.adapter?.getItem(position) as String
                if (TextUtils.isEmpty(domain)) {
                    return@OnItemClickListener
                }
                if (isMMKV) {
                    val mmkvKvDetail = CTKVStorage.getInstance().getMMKVKvDetailByDomain(domain)
                    if (!mmkvKvDetail.isNullOrEmpty()) {
                        val dialog = ConsoleInfoDialog(
                            "Storage",
                            JSON.toJSONString(mmkvKvDetail),
                            ""
                        )
                        if (context is FragmentActivity) {
                            dialog.show((context as FragmentActivity).supportFragmentManager, "ConsoleInfoPanel")
                        }
                    } else {
                        CommonUtil.showToast("kv当前domain:${domain};无数据")
                    }
                } else {
                    val sharedPreferencesAll = getAllKVFromSharedPreferences(domain)
                    if (sharedPreferencesAll.length() > 0) {
                        val dialog = ConsoleInfoDialog(
                            "Storage",
                            sharedPreferencesAll.toString(4),
                            ""
                        )
                        if (context is FragmentActivity) {
                            dialog.show((context as FragmentActivity).supportFragmentManager, "ConsoleInfoPanel")
                        }
                    }else{
                        CommonUtil.showToast("sharedPreferences当前domain:$domain;无数据")
                    }
                }
            }
        storageSearchView?.setSearchTextWatcherListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Blank or space-only input is passed as an empty filter, so clearing the box
                // shows the full list again.
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(s?.trim())) {
                    listViewAdapter?.filter?.filter(s?.trim())
                } else {
                    listViewAdapter?.filter?.filter("")
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    private fun getAllSharedPreferencesNames(context: Context): List<String> {
        // 获取 shared_prefs 文件夹路径
        val prefsDir = File(context.applicationInfo.dataDir, "shared_prefs")
        val names = mutableListOf<String>()

        // 检查路径是否存在且为目录
        if (prefsDir.exists() && prefsDir.isDirectory) {
            // 列出所有 .xml 文件名并去除后缀名
            prefsDir.listFiles()?.forEach {
                // Subdirectories and files without the .xml suffix are skipped, so they never
                // appear as domains.
                if (it.isFile && it.name.endsWith(".xml")) {
                    names.add(it.name.removeSuffix(".xml"))
                }
            }
        }

        // Returns an empty list when the directory is missing or cannot be listed; the tab then
        // shows nothing.
        return names
    }

    private fun getAllKVFromSharedPreferences(prefName: String): JSONObject {
        if (TextUtils.isEmpty(prefName)) {
            return JSONObject()
        }
        val detailInfoObject = JSONObject()
        try {
            // getAll returns the stored values with their own types, such as String, Int or
            // Boolean, and put copies each into the JSON object under its key.
            val allKV = getSharedPreferences(prefName, Context.MODE_PRIVATE).all
            allKV.forEach {
                detailInfoObject.put(it.key, it.value)
            }
        } catch (e: Exception) {
            // Any exception is only printed; the caller then receives whatever keys were added
            // before it, possibly none, which leads to the no-data toast.
            e.printStackTrace()
        }
        return detailInfoObject
    }

    data class StorageDataModel(val type: String, val domain: String, val key: String, val value: Any, val expire: Long)
}
