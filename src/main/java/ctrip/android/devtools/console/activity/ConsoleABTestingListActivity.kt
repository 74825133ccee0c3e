/*
 * Lists the A/B test experiments held by CtripABTestingManager, with search, an expandable detail
 * line per row and a manual version override. getData turns each result model into
 * title/info/detail string maps for ABTestingListInfoAdapter and keeps the manager's models in
 * mDataList. A long press opens a version picker, which writes the chosen version into matching
 * models, hands mDataList back to the manager and asks whether to keep the change. Either answer
 * sends a local "ABTEST_REQ_FINISH" broadcast. The receiver registered in onResume handles it by
 * rebuilding the list through updateData.
 */
package ctrip.android.devtools.console.activity

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ListView
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import ctrip.android.basebusiness.activity.CtripBaseActivity
import ctrip.android.devtools.R
import ctrip.android.devtools.console.model.ABTestingListInfoAdapter
import ctrip.android.devtools.console.view.SearchView
import ctrip.android.service.abtest.CtripABTestingManager
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.util.LogUtil
import ctrip.foundation.util.StringUtil

class ConsoleABTestingListActivity : CtripBaseActivity() {
    private var context: Context? = null
    private var abtestList: ListView? = null
    /**
     * Replaced with a new instance on every updateData, so no code may hold on to an older
     * adapter.
     */
    var listViewAdapter: ABTestingListInfoAdapter? = null
    private var abtestSearchView: SearchView? = null
    /**
     * Model objects behind the rows; showABSelectedView edits them in place and then passes the
     * whole list back to the manager.
     */
    var mDataList: MutableList<CtripABTestingManager.CtripABTestResultModel> = mutableListOf()
    private var abDataList: MutableList<HashMap<String, String>> = mutableListOf()
    /**
     * Keeps repeated onResume calls from registering the receiver more than once; only onDestroy
     * unregisters it.
     */
    private var bIsFocusReceiverRegistered = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_console_abtesting_list)
        context = this
        abtestSearchView = findViewById(R.id.console_abtest_search_view)
        abtestSearchView?.setSearchTextHint("search")
        abtestList = findViewById(R.id.console_abtest_list)
        abDataList = getData()
        listViewAdapter = abDataList?.let { ABTestingListInfoAdapter(this, it) }
        abtestList?.adapter = listViewAdapter
        // Toggles only the detail text of the tapped row view; the row data is not touched.
        abtestList?.setOnItemClickListener { parent, view, position, id ->
            val detailView = view.findViewById<View>(R.id.textView_detail) as TextView
            detailView.visibility = if (detailView.visibility == View.VISIBLE) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
        abtestList?.setOnItemLongClickListener { parent, view, position, id ->
            showABSelectedView(position)
            // Returning true consumes the long press, so the click listener does not also toggle
            // the detail line.
            return@setOnItemLongClickListener true
        }
        abtestSearchView?.setSearchTextWatcherListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Blank or whitespace-only input clears the filter, so the full list is shown again.
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(s?.trim())){
                    // Passes the trimmed text, so leading or trailing spaces do not affect
                    // matching.
                    listViewAdapter?.filter?.filter(s?.trim())
                } else {
                    listViewAdapter?.filter?.filter("")
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

    }
    private fun sendABTestFinishMsg() {
        val intent = Intent("ABTEST_REQ_FINISH")
        // The receiver is registered with LocalBroadcastManager, so send it the same way
        FoundationContextHolder.getApplication()?.let {
            LocalBroadcastManager.getInstance(it).sendBroadcast(intent)
        }
    }
    private fun showABSelectedView(position: Int) {
        val dialog = AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Dialog_Alert)
        var ss = arrayOf("A", "B", "C", "D", "E", "F")

        val builder = dialog.setItems(ss) { di, i ->
            var version = "A"
            // The picker only offers ss entries, so this check just keeps "A" as the fallback if
            // the index is out of range.
            if (i < ss.size) {
                version = ss[i]
            }
            // Reads the row through the adapter, the same source the ListView position refers to.
            var title = listViewAdapter?.getItem(position) as HashMap<String, String>
            var temp = title["title"]
            for (model in mDataList) {
                // Example: a title ending in "exp42" matches the model with expCode "exp42";
                // picking index 1 sets "B" and opens a confirmation dialog, unless the version is
                // already "B". Each matching model gets its own dialog.
                if (temp != null && temp.endsWith(model.expCode) && !StringUtil.equals(model.expVersion, version)){
                    model.expVersion = version
                    showConfirmKeepAlert(model)
                }
            }
            // Runs even when no model changed, writing back the unchanged list.
            CtripABTestingManager.getInstance().setAbtestResultList(mDataList)
        }.setTitle("选择实验版本号").show()
    }
    fun showConfirmKeepAlert(model: CtripABTestingManager.CtripABTestResultModel) {
        // The dialog cannot be dismissed without choosing a button, so exactly one keep/remove
        // call and one broadcast follow every change.
        val alertDialog = AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Dialog_Alert)
                .setMessage("是否永久保留本次修改？")
                .setNegativeButton("否") { d, which ->
                    CtripABTestingManager.getInstance().removeKeepAbTestItem(model)
                    sendABTestFinishMsg()
                }
                .setPositiveButton("是") { d, which ->
                    CtripABTestingManager.getInstance().addKeepAbTestItem(model)
                    sendABTestFinishMsg()
                }.setCancelable(false)
                .create()
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
    }
    private val mFocusNewStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only the action is checked; the intent carries no data.
            if ("ABTEST_REQ_FINISH" == intent.action) {
                updateData()
            }
        }
    }
    private fun registerFocusReceiver(){
        if (!bIsFocusReceiverRegistered){
            bIsFocusReceiverRegistered = true
            val filter = IntentFilter()
            filter.addAction("ABTEST_REQ_FINISH")
            LocalBroadcastManager.getInstance(applicationContext).registerReceiver(mFocusNewStateReceiver, filter)
        }
    }
    private fun unregisterFocusReceiver(){
        if (bIsFocusReceiverRegistered){
            bIsFocusReceiverRegistered = false
            try {
                // A failure here is logged and otherwise ignored, and the flag is already cleared.
                LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(mFocusNewStateReceiver)
            }catch (e: Exception){
                LogUtil.e(e.message)
            }
        }
    }
    override fun onResume() {
        super.onResume()
        registerFocusReceiver()
    }
    override fun onDestroy() {
        super.onDestroy()
        unregisterFocusReceiver()
    }
    fun updateData() {
        abDataList = getData()
        // Builds a fresh adapter over the new maps instead of updating the old one.
        listViewAdapter = ABTestingListInfoAdapter(this, abDataList)
        abtestList?.adapter = listViewAdapter
    }
    /**
     * Returns an empty list when the manager has no results; in that case mDataList keeps its
     * previous contents.
     */
    fun getData(): ArrayList<HashMap<String, String>> {
        val list = ArrayList<HashMap<String, String>>()
        val abTestResultList = CtripABTestingManager.getInstance().abtestResultList
        if (abTestResultList != null) {
            for (item in abTestResultList) {
                var model = item
                val map = HashMap<String, String>()
                // A locally saved model with the same expCode replaces the shown values, but
                // mDataList still receives the manager's own models.
                val abModel = CtripABTestingManager.getInstance().getABTestingResultFromLocalSP(model.expCode)
                if (abModel != null) {
                    model = abModel
                }
                // The title ends with expCode, which the endsWith match in showABSelectedView
                // relies on.
                map["title"] = "实验编号:" + model.expCode
                map["info"] = "实验版本:" + model.expVersion + " 服务状态:" + model.state
                map["detail"] = "开始时间:" + model.beginTime + " 结束时间:" + model.endTime + " 默认版本:" + model.expDefaultVersion + " 实验配置数据:" + model.attrs
                list.add(map)
            }
            mDataList = abTestResultList
        }
        return list
    }
}
