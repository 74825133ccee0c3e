/*
 * Shows the app console's UBT log entries in a list and lets the user narrow, inspect and copy
 * them. onCreateView wires the views and builds an adapter over logList, then initData loads the
 * data manager's current log queue and subscribes to its updates, which all pass through
 * refreshData on the UI thread. The checkboxes maintain typeCheckList, and both filterType and the
 * search watcher hand the adapter's filter a JSON string. A tap opens a formatted detail dialog, a
 * long press copies the entry key, and filter toggles and search edits are reported through
 * UBTLogUtil.logDevTrace.
 */
package ctrip.android.devtools.console.fragment

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.ListView
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import com.alibaba.fastjson.JSON

import ctrip.android.devtools.R
import ctrip.android.devtools.console.AppConsoleDataManager
import ctrip.android.devtools.console.AppConsoleUtils
import ctrip.android.devtools.console.model.LogInfoAdapter
import ctrip.android.devtools.console.model.UbtDataModel
import ctrip.android.devtools.console.view.ConsoleInfoDialog
import ctrip.android.devtools.console.view.SearchView
import ctrip.flipper.appconsole.DevClientDataQueue
import ctrip.foundation.util.UBTLogUtil
import ctrip.foundation.util.threadUtils.ThreadUtils

import org.json.JSONArray
import org.json.JSONObject

class ConsoleLogFragment : ConsoleBaseFragment() {
    private var searchView: SearchView? = null
    private var logListView: ListView? = null
    private var clearView: TextView? = null
    /**
     * Backing list handed to LogInfoAdapter by reference, so refreshData edits it in place and
     * then notifies the adapter rather than replacing it.
     */
    private val logList: MutableList<UbtDataModel> = mutableListOf()
    private var logAdapter: LogInfoAdapter? = null

    // 显示类别
    private val typeCheckList: MutableList<String> = mutableListOf()
    /**
     * Each flag mirrors its checkbox's checked state after the last click and decides whether that
     * checkbox's topics are added to or removed from typeCheckList.
     */
    private var isPvCheck = false
    private var isDevTraceCheck = false
    private var isTraceCheck = false
    private var isMetricCheck = false
    private var isOtherTopicCheck = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val contentView = inflater.inflate(R.layout.console_log_fragment, container, false)
        searchView = contentView.findViewById(R.id.console_log_search_view)
        searchView?.setSearchTextHint("search")

        clearView = contentView.findViewById(R.id.console_log_clear_view)
        clearView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                AppConsoleDataManager.getInstance().clearUbtLogDataQueue()
                // Refreshing with a new, empty queue clears logList, so the screen empties along
                // with the manager's stored queue.
                refreshData(DevClientDataQueue(5)) // 清空界面
            }
        })

        val pvCheck = contentView.findViewById<CheckBox>(R.id.console_log_pv_ck)
        pvCheck.setOnClickListener { view ->
            isPvCheck = pvCheck.isChecked
            typeCheckFormat(isPvCheck, "m_pv")
            filterType()
            logTabClick("pv", isPvCheck)
        }
        val devTraceCheck = contentView.findViewById<CheckBox>(R.id.console_log_dev_trace_ck)
        devTraceCheck.setOnClickListener { view ->
            isDevTraceCheck = devTraceCheck.isChecked
            typeCheckFormat(isDevTraceCheck, "m_devtrace")
            filterType()
            logTabClick("devtrace", isDevTraceCheck)
        }

        val traceCheck = contentView.findViewById<CheckBox>(R.id.console_log_trace_ck)
        traceCheck.setOnClickListener { view ->
            isTraceCheck = traceCheck.isChecked
            typeCheckFormat(isTraceCheck, "m_trace")
            filterType()
            logTabClick("trace", isTraceCheck)
        }

        val metricCheck = contentView.findViewById<CheckBox>(R.id.console_log_metric_ck)
        metricCheck.setOnClickListener { view ->
            isMetricCheck = metricCheck.isChecked
            typeCheckFormat(isMetricCheck, "m_metric")
            filterType()
            logTabClick("metrics", isMetricCheck)
        }
        // One checkbox toggles five topic names together, so checking it adds all five and
        // unchecking removes all five.
        val otherCheck = contentView.findViewById<CheckBox>(R.id.console_log_other_ck)
        otherCheck.setOnClickListener { view ->
            isOtherTopicCheck = otherCheck.isChecked
            typeCheckFormat(isOtherTopicCheck, "m_monitor")
            typeCheckFormat(isOtherTopicCheck, "m_action")
            typeCheckFormat(isOtherTopicCheck, "m_exposure")
            typeCheckFormat(isOtherTopicCheck, "m_malfunction")
            typeCheckFormat(isOtherTopicCheck, "m_hybrid")
            filterType()
            logTabClick("other", isOtherTopicCheck)
        }

        logListView = contentView.findViewById(R.id.console_log_list)
        // The adapter must exist before initData runs, because refreshData only notifies
        // logAdapter when it is non-null.
        logAdapter = LogInfoAdapter(context!!, logList)
        logListView?.adapter = logAdapter

        initData()
        logListView?.setOnItemClickListener { parent, view, position, id ->
            val dataModel = logListView?.adapter?.getItem(position) as UbtDataModel
            val ubtData = JSON.toJSONString(dataModel.ubtData)
            val formatContent = AppConsoleUtils.formatJson(ubtData)
            val dialogFragment: DialogFragment = ConsoleInfoDialog("UBT", formatContent, "")
            // The dialog is shown only when the host context is a FragmentActivity; in any other
            // case the tap does nothing.
            val activity = context as? FragmentActivity
            if (activity != null) {
                dialogFragment.show(activity.supportFragmentManager, "ConsoleInfoPanel")
            }
        }

        logListView?.setOnItemLongClickListener(object : AdapterView.OnItemLongClickListener {
            override fun onItemLongClick(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ): Boolean {
                val dataModel = (logListView?.adapter?.getItem(position)) as UbtDataModel
                val clipboard = context!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.text = dataModel.ubtKey
                // Returning true consumes the long press, so Android does not also deliver it as
                // an ordinary item click.
                return true
            }
        })

        searchView?.setSearchTextWatcherListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Empty text sends nothing to the filter, so whatever filter was applied last
                // stays in effect; non-empty text is trimmed and sent as a JSON object with a
                // "key" field.
                if (TextUtils.isEmpty(p0)) return
                val jsonObject = JSONObject()
                try {
                    jsonObject.put("key", p0?.toString()?.trim())
                } catch (ignore: Throwable) {
                }
                logAdapter?.filter?.filter(jsonObject.toString())
            }

            // Runs on every edit, including edits that leave the field empty, and reports the full
            // text.
            override fun afterTextChanged(p0: Editable?) {
                try {
                    val map: MutableMap<String, String?> = HashMap()
                    map["type"] = "search"
                    map["text"] = p0?.toString()
                    UBTLogUtil.logDevTrace("app_console_log_usage_click", map)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        })

        return contentView
    }

    /**
     * Keeps typeCheckList free of duplicates: checking "m_pv" twice still leaves one entry, and
     * unchecking removes it; a blank type changes nothing.
     */
    private fun typeCheckFormat(isCheck: Boolean, type: String) {
        if (TextUtils.isEmpty(type)) return
        if (isCheck) {
            if (!typeCheckList.contains(type)) {
                typeCheckList.add(type)
            }
        } else {
            if (typeCheckList.contains(type)) {
                typeCheckList.remove(type)
            }
        }
    }

    /**
     * Sends all selected topics in click order. With pv checked and then trace, the filter
     * receives {"type":["m_pv","m_trace"]}; with nothing checked it receives an empty "type"
     * array.
     */
    private fun filterType() {
        val jsonArray = JSONArray()
        val jsonObject = JSONObject()

        try {
            for (type in typeCheckList) {
                if (!TextUtils.isEmpty(type)) {
                    jsonArray.put(type)
                }
            }
            jsonObject.put("type", jsonArray)
        } catch (ignore: Throwable) {
        }
        logAdapter?.filter?.filter(jsonObject.toString())
    }


    /**
     * Replaces logList's whole contents with the given queue; a null or empty queue leaves the
     * list empty. Any exception is printed and swallowed, so the list may stay partly updated.
     */
    fun refreshData(dataList: DevClientDataQueue<UbtDataModel>?) {
        try {
            if (logList != null) {
                logList.clear()
                if (dataList != null && !dataList.isEmpty()) logList.addAll(dataList)
            }
            if (logAdapter != null) logAdapter!!.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Copies the manager's current queue before registering, then shows that copy at once; later
     * updates arrive through the listener and are posted to the UI thread, since refreshData
     * touches the adapter.
     */
    fun initData() {
        val dataList = DevClientDataQueue<UbtDataModel>(AppConsoleDataManager.MAX_DEV_CLIENT_DATA_COUNT)
        dataList.addAll(AppConsoleDataManager.getInstance().ubtLogDataQueue)
        AppConsoleDataManager.getInstance().registerUBTLogDataUpdateListener { queue ->
            ThreadUtils.runOnUiThread { refreshData(queue) }
        }
        refreshData(dataList)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Records which filter tab was toggled and its new state as "1" for checked or "0" for
     * unchecked; logging errors are printed and otherwise ignored.
     */
    private fun logTabClick(type: String, choosed: Boolean) {
        try {
            val map: MutableMap<String, String> = HashMap()
            map["type"] = type
            map["choosed"] = if (choosed) "1" else "0"
            UBTLogUtil.logDevTrace("app_console_log_usage_click", map)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
