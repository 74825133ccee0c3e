/*
 * Presents a constant five-row menu of extra console tools and opens the matching activity when a
 * row is tapped. onCreateView inflates the layout, binds the row labels to a SimpleListInfoAdapter
 * and installs a click listener. That listener first logs the tap under the name at the same
 * position in a parallel list, then starts the activity chosen by that position. Each method, and
 * the click handler, first offers the call to PatchProxy with its own numeric id and returns early
 * when the result reports it as supported.
 */
package ctrip.android.devtools.console.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import ctrip.android.devtools.R
import ctrip.android.devtools.console.AppConsoleUtils
import ctrip.android.devtools.console.activity.ConsoleABTestingListActivity
import ctrip.android.devtools.console.activity.ConsoleFileListActivity
import ctrip.android.devtools.console.activity.ConsoleMobileConfigListActivity
import ctrip.android.devtools.console.activity.ConsolePackageActivity
import ctrip.android.devtools.console.activity.ConsoleStorageListActivity
import ctrip.android.devtools.console.model.SimpleListInfoAdapter
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.util.LogUtil

class ConsoleMoreFragment : ConsoleBaseFragment() {

    /**
     * Set in onCreateView so the adapter and click listener can be attached to it; it is null
     * until the view is created.
     */
    private var listView :ListView? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val tect: Array<Class<*>?> = arrayOf<Class<*>?>(LayoutInflater::class.java, ViewGroup::class.java, Bundle::class.java)
        // The argument values and their declared classes in tect are passed together with id
        // 16473; when the result is supported, its result is returned as the view and none of the
        // inflation below runs.
        val proxy: PatchProxyResult? = PatchProxy.proxy(arrayOf<Any?>(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 16473, tect)
        if (proxy?.isSupported == true) {
            return proxy.result as View?
        }

        val rootView: View? = inflater.inflate(R.layout.console_more_fragment, container, false)
        listView = rootView?.findViewById<View>(R.id.console_more_list) as ListView
        // Row labels in display order; the index of each label is the position that the click
        // listener's when switches on.
        val infoList: ArrayList<String> = arrayListOf(
                "ABTesting",
                "MobileConfig",
                "Storage",
                "沙盒文件浏览",
                "增量服务"
        )
        // tab names used for click logging, in the same order as infoList
        val textLogList: ArrayList<String> = arrayListOf(
                "abtest",
                "mobileconfig",
                "storage",
                "sandbox",
                "incremental"
        )

        val adapter = SimpleListInfoAdapter(requireContext(), infoList)
        listView?.adapter = adapter
        listView?.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                val tect: Array<Class<*>?> = arrayOf<Class<*>?>(AdapterView::class.java, View::class.java, Int::class.javaPrimitiveType, Long::class.javaPrimitiveType)
                val proxy: PatchProxyResult? = PatchProxy.proxy(arrayOf<Any?>(parent, view, position, id), this, changeQuickRedirect, false, 16475, tect)
                if (proxy?.isSupported == true) {
                    return
                }
                AppConsoleUtils.logTabClick(textLogList[position], null)
                // Positions follow infoList order, so tapping the third row (position 2) logs
                // "storage" and opens ConsoleStorageListActivity.
                when (position) {
                    0 -> {
                        // The intent is built against the application context held by
                        // FoundationContextHolder and launched through the fragment's own
                        // startActivity.
                        val intent = Intent(FoundationContextHolder.context, ConsoleABTestingListActivity::class.java);
                        startActivity(intent)
                    }
                    1 -> {
                        val intent = Intent(FoundationContextHolder.context, ConsoleMobileConfigListActivity::class.java);
                        startActivity(intent)
                    }
                    2 -> {
                        val intent = Intent(FoundationContextHolder.context, ConsoleStorageListActivity::class.java);
                        startActivity(intent)
                    }
                    3 -> {
                        val intent = Intent(FoundationContextHolder.context, ConsoleFileListActivity::class.java);
                        startActivity(intent)
                    }
                    4 -> {
                        val intent = Intent(FoundationContextHolder.context, ConsolePackageActivity::class.java);
                        startActivity(intent)
                    }
                    else -> {
                        LogUtil.e("ConsoleCustomerFragment", "not imp")
                    }
                }
            }
        }

        return rootView
    }

    override fun onResume() {
        // Unlike onCreateView, this reads isSupported straight off the proxy result with no
        // null-safe check, and it passes empty argument and type arrays because onResume takes no
        // parameters.
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 16474, arrayOf<Class<*>?>()).isSupported) {
            return
        }

        super.onResume()
    }

}
