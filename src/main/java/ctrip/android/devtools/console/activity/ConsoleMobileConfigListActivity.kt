/*
 * Lists the category of every mobile config the config manager returns and lets the user filter
 * them by text and open one as pretty-printed JSON. onCreate fills configCategoryList through
 * getData, then hands that same list to SimpleListInfoAdapter, so the adapter shows whatever
 * getData appended. Tapping a row looks its category up again in CtripMobileConfigManager and
 * shows the JSON in a ConsoleInfoDialog, falling back to a toast. Typing in the search view drives
 * the adapter's filter. Each method first asks PatchProxy and skips its own body when the result
 * reports isSupported.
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

import androidx.fragment.app.FragmentActivity

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import ctrip.android.basebusiness.activity.CtripBaseActivity
import ctrip.android.basebusiness.utils.CommonUtil
import ctrip.android.devtools.R
import ctrip.android.devtools.console.model.SimpleListInfoAdapter
import ctrip.android.devtools.console.view.ConsoleInfoDialog
import ctrip.android.devtools.console.view.SearchView
import ctrip.android.service.mobileconfig.CtripMobileConfigManager

import org.json.JSONObject

/**
 * console mc config展示页面
 */
class ConsoleMobileConfigListActivity : CtripBaseActivity() {
    private var context: Context? = null
    private var mobileConfigList : ListView? = null
    private var mobileConfigSearchView : SearchView? = null
    private var listViewAdapter : SimpleListInfoAdapter? = null
    /**
     * Filled only by getData and shared by reference with the adapter, so it must be populated
     * before the adapter is built.
     */
    private var configCategoryList : MutableList<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        // When the proxy result reports isSupported the call counts as handled and none of the
        // setup below runs.
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    savedInstanceState
                ), this, changeQuickRedirect, false, 16412,
                arrayOf<Class<*>>(Bundle::class.java)
            ).isSupported
        ) {
            return
        }

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_console_mobile_config_list)
        context = this
        mobileConfigSearchView = findViewById(R.id.console_mobile_config_search_view)
        mobileConfigSearchView?.setSearchTextHint("search")
        mobileConfigList = findViewById(R.id.console_mobile_config_list)
        
        // Runs before the adapter is created because the adapter receives configCategoryList
        // itself, not a copy made here.
        getData()
        listViewAdapter = SimpleListInfoAdapter(this, configCategoryList)
        mobileConfigList?.adapter = listViewAdapter
        mobileConfigList?.onItemClickListener = object: AdapterView.OnItemClickListener {
            override fun onItemClick(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(
                            parent, view, position, id
                        ), this, changeQuickRedirect, false, 16414,
                        arrayOf<Class<*>>(
                            AdapterView::class.java, View::class.java,
                            Int::class.java, Long::class.java
                        )
                    ).isSupported
                ) {
                    return
                }

                var category : String? = listViewAdapter?.getItem(position).toString()
                if (!TextUtils.isEmpty(category)) {
                    // The category is looked up again at tap time, so a null model or a null
                    // configJSON falls through to the toast below.
                    var configModel = CtripMobileConfigManager.getMobileConfigModelByCategory(category!!)
                    var configObject : JSONObject?
                    configModel?.let {
                        configObject = it.configJSON()
                        if (null != configObject) {
                            // toString(4) indents the JSON by four spaces per level for reading in
                            // the dialog.
                            var infoDialog = ConsoleInfoDialog("Config", configObject!!.toString(4), "")
                            // context holds this activity, and the dialog is shown only when it is
                            // a FragmentActivity, since it needs supportFragmentManager.
                            var activityObject : Context? = this@ConsoleMobileConfigListActivity.context
                            if (activityObject is FragmentActivity) {
                                infoDialog.show(activityObject.supportFragmentManager, "ConsoleInfoPanel")
                            }

                            // Leaves onItemClick so the toast is skipped once a dialog has been
                            // built.
                            return
                        }
                    }
                }

                // Reached for an empty category, a missing model or a null configJSON.
                CommonUtil.showToast("no config content, category:${category}")
            }
        }

        mobileConfigSearchView?.setSearchTextWatcherListener(object:TextWatcher {
            override fun afterTextChanged(editable: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(
                sequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(
                            sequence, start, before, count
                        ), this, changeQuickRedirect, false, 16415,
                        arrayOf<Class<*>>(
                            CharSequence::class.java,
                            Int::class.java, Int::class.java, Int::class.java
                        )
                    ).isSupported
                ) {
                    return
                }

                // Non-blank text filters the list; clearing or blanking the search box resets the
                // filter so every category is shown again.
                if (!TextUtils.isEmpty(sequence)) {
                    if (!TextUtils.isEmpty(sequence?.trim())) {
                        if (null != listViewAdapter) {
                            var providerFilter = listViewAdapter?.getFilter()
                            // The trimmed text is the filter key, so "  pay " filters on "pay".
                            providerFilter?.filter(sequence?.trim())
                        }
                    }
                }
                // Whitespace-only input such as "   " trims to empty, so filter("") restores the
                // full list.
                if (TextUtils.isEmpty(sequence?.trim())) {
                    listViewAdapter?.getFilter()?.filter("")
                }
            }
        })
    }

    /**
     * Appends every category in the order the manager returns them and returns the same list. Each
     * call appends again, so a second call would repeat every entry.
     */
    fun getData() : MutableList<String> {
        val result = PatchProxy.proxy(
                arrayOf(), this, changeQuickRedirect, false, 16413,
                arrayOf()
            )
        if (result.isSupported) {
            // A patched result is returned as-is, and configCategoryList stays untouched.
            return result.result as MutableList<String>
        }

        // A null list leaves configCategoryList empty, so the screen shows no rows.
        var modelList = CtripMobileConfigManager.getMobileConfigListMixLocal()
        modelList?.let {
            for (todayResponseModel in it) {
                var category : String = todayResponseModel.configCategory
                configCategoryList.add(category)
            }
        }

        return configCategoryList
    }

    companion object {
        /**
         * Exposed as a static Java field so PatchProxy calls in this class can read it. It stays
         * null unless something assigns it.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
