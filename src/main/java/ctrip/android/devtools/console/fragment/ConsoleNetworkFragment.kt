/*
 * Shows network requests held by DevClientManager in a searchable list that leaves out image
 * requests. onCreateView wires up the search box and the clear button, then calls initData.
 * initData seeds the list from a copy of the manager's queue and registers a listener whose
 * updates are posted to the UI thread. Each update goes through refreshData, which rebuilds the
 * shared networkDataList in place and notifies the adapter. The listener stays registered until
 * onDestroyView removes it, so initData and onDestroyView must run as a pair for each view.
 */
package ctrip.android.devtools.console.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import ctrip.android.devtools.R
import ctrip.android.devtools.console.AppConsoleUtils
import ctrip.android.devtools.console.model.NetworkInfoAdapter
import ctrip.android.devtools.console.view.SearchView
import ctrip.flipper.appconsole.DevClientDataQueue
import ctrip.flipper.appconsole.DevClientManager
import ctrip.flipper.appconsole.NetworkClientData
import ctrip.foundation.util.threadUtils.ThreadUtils

class ConsoleNetworkFragment : ConsoleBaseFragment() {

    private var searchView: SearchView? = null

    private var clearView: TextView? = null

    private var networkInfoAdapter: NetworkInfoAdapter? = null

    /**
     * Backing list for the adapter. refreshData clears and refills this same object and never
     * assigns a new one, so the reference handed to NetworkInfoAdapter always sees the current
     * rows.
     */
    private var networkDataList: MutableList<NetworkClientData> = mutableListOf<NetworkClientData>()

    /**
     * Kept so that onDestroyView can remove exactly the listener that initData registered.
     */
    private var dataUpdateListener: DevClientManager.OnDevClientDataUpdateListener? = null

    /**
     * A null or empty dataList leaves networkDataList cleared, which is how the clear button
     * empties the view. Any exception is printed and swallowed, and on that path
     * notifyDataSetChanged is skipped.
     */
    private fun refreshData(dataList: List<NetworkClientData>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(dataList), this, changeQuickRedirect, false, 16479, arrayOf<Class<*>?>(MutableList::class.java)).isSupported) {
            return
        }

        try {
            networkDataList?.run {
                clear()
                dataList?.run {
                    if (isNotEmpty()) {
                        // image requests are left out of the list
                        val nItems: MutableList<NetworkClientData> = mutableListOf<NetworkClientData>()
                        for (item in dataList) {
                            val contentType: String = AppConsoleUtils.requestTypeFormat(item.requestHeaders, "contentType")
                            if (!TextUtils.isEmpty(contentType) && contentType == "image/*") continue
                            nItems.add(item)
                        }
                        if (nItems.isNotEmpty()) {
                            networkDataList.addAll(nItems)
                        }
                    }
                }

            }
            networkInfoAdapter?.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace();
        }
    }

    fun initData() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 16478, arrayOf<Class<*>?>()).isSupported) {
            return
        }
        // A new queue bounded by DevClientManager.maxQueueSize takes a copy of the manager's
        // current entries, so the first refresh works from a snapshot of the queue at this moment.
        val dataList: DevClientDataQueue<NetworkClientData> = DevClientDataQueue<NetworkClientData>(DevClientManager.maxQueueSize)
        dataList.addAll(DevClientManager.getInstance().dataQueue)
        // Each view adds its own listener; onDestroyView removes it again.
        dataUpdateListener = object : DevClientManager.OnDevClientDataUpdateListener {
            override fun onDataUpdate(dataQueue: DevClientDataQueue<NetworkClientData>) {
                if (PatchProxy.proxy(arrayOf<Any?>(dataQueue), this, changeQuickRedirect, false, 16481, arrayOf<Class<*>?>(DevClientDataQueue::class.java)).isSupported) {
                    return
                }
                // refreshData changes the list and notifies the adapter, so each update is posted
                // to the UI thread before it runs.
                ThreadUtils.runOnUiThread(object : Runnable {
                    override fun run() {
                        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 16482, arrayOf<Class<*>?>()).isSupported) {
                            return
                        }
                        refreshData(dataQueue)
                    }
                })
            }
        }
        // The listener is added before the first refreshData, so an update that arrives in between
        // is still posted and applied after it.
        DevClientManager.getInstance().addListener(dataUpdateListener)
        refreshData(dataList)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val tect: Array<Class<*>?> = arrayOf<Class<*>?>(LayoutInflater::class.java, ViewGroup::class.java, Bundle::class.java)
        val proxy: PatchProxyResult? = PatchProxy.proxy(arrayOf<Any?>(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 16476, tect)
        if (proxy?.isSupported == true) {
            return proxy.result as View?
        }
        val rootView: View? = inflater.inflate(R.layout.console_network_fragment, container, false)
        searchView = rootView?.findViewById(R.id.console_network_search_view)
        searchView?.setSearchTextHint("search")
        clearView = rootView?.findViewById(R.id.console_network_clear_view)
        clearView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 16483, arrayOf<Class<*>?>(View::class.java)).isSupported) {
                    return
                }

                // This empties only the displayed list. The next onDataUpdate rebuilds the list
                // from the whole queue it receives, so cleared requests can reappear.
                refreshData(mutableListOf())
            }
        })
        val listView: ListView? = rootView?.findViewById<View>(R.id.console_network_list) as ListView
        // initData runs before the adapter exists, so its first refreshData fills networkDataList
        // while its notifyDataSetChanged finds a null adapter. The adapter built on the next line
        // therefore starts out with the filled list.
        initData()
        this.networkInfoAdapter = NetworkInfoAdapter(getContext()!!, networkDataList)
        listView?.adapter = networkInfoAdapter
        //选中文本框变化监听
        searchView?.setSearchTextWatcherListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (PatchProxy.proxy(arrayOf<Any?>(s, start, before, count), this, changeQuickRedirect, false, 16484, arrayOf<Class<*>?>(CharSequence::class.java, Integer.TYPE, Integer.TYPE, Integer.TYPE)).isSupported) {
                    return
                }
                // Empty text clears the filter and brings back the full list; all-blank text
                // leaves the last filter applied.
                if (!TextUtils.isEmpty(s)) {
                    if (TextUtils.isEmpty(s?.trim())) return
                    // The filter gets the trimmed text, so typing " login " filters on "login".
                    networkInfoAdapter?.filter?.filter(s?.trim())
                } else {
                    networkInfoAdapter?.filter?.filter("")
                }
            }

            override fun afterTextChanged(s: Editable?) {
                if (PatchProxy.proxy(arrayOf<Any?>(s), this, changeQuickRedirect, false, 16485, arrayOf<Class<*>?>(Editable::class.java)).isSupported) {
                    return
                }

                // afterTextChanged fires on every edit, so each keystroke logs one "search" event,
                // including deletions that empty the box.
                AppConsoleUtils.logNetworkTabClick("search", null)
            }
        })

        return rootView
    }

    override fun onResume() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 16477, arrayOf<Class<*>?>()).isSupported) {
            return
        }

        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the listener stops later queue updates from calling refreshData for a view that
        // no longer exists; the next onCreateView registers a fresh listener through initData.
        DevClientManager.getInstance().removeListener(dataUpdateListener)
    }

}
