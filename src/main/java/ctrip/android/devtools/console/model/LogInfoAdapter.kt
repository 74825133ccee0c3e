/*
 * Shows UBT log records in a list adapter, with a filter that narrows them by type and key and a
 * detail icon that opens the record's data as indented JSON in a dialog. performFiltering builds a
 * new list from the full dataSource, publishResults swaps it into filteredItemList and refreshes,
 * and getCount, getItem and getView read only that filtered list. dataSource is never changed, so
 * each filter pass starts again from every record.
 */
package ctrip.android.devtools.console.model

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSON
import ctrip.android.basebusiness.iconfont.IconFontView
import ctrip.android.devtools.R
import ctrip.android.devtools.console.AppConsoleUtils
import ctrip.android.devtools.console.view.ConsoleInfoDialog
import org.json.JSONArray
import org.json.JSONObject

class LogInfoAdapter(private val context: Context, private val dataSource: List<UbtDataModel>) : BaseAdapter(), Filterable {

    /**
     * Starts as the whole dataSource so every record shows before any filter runs, and is replaced
     * only in publishResults.
     */
    private var filteredItemList: List<UbtDataModel> = dataSource
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Indents a JSON object by four spaces; text that does not parse as a JSON object, such as an
     * array like "[1,2]", is logged and returned unchanged.
     */
    private fun formatJson(jsonString: String): String {
        return try {
            val json = JSONObject(jsonString)
            json.toString(4)
        } catch (e: Exception) {
            e.printStackTrace()
            jsonString // 返回原始字符串
        }
    }

    /**
     * Maps a ubtType code to a short label and background color; a null or unknown type leaves the
     * TextView's text and color as they already were.
     */
    private fun typeFormat(view: TextView, type: String?) {
        when (type) {
            "m_action" -> {
                view.text = "Action"
                view.setBackgroundColor(Color.parseColor("#F1BC5D"))
            }
            "m_pv" -> {
                view.text = "PageView"
                view.setBackgroundColor(Color.parseColor("#E76033"))
            }
            "m_devtrace" -> {
                view.text = "DevTrace"
                view.setBackgroundColor(Color.parseColor("#448EF7"))
            }
            "m_trace" -> {
                view.text = "Trace"
                view.setBackgroundColor(Color.parseColor("#3853E2"))
            }
            "m_metric" -> {
                view.text = "Metric"
                view.setBackgroundColor(Color.parseColor("#5ABFC0"))
            }
            "m_monitor" -> {
                view.text = "Monitor"
                view.setBackgroundColor(Color.parseColor("#72C140"))
            }
            "m_exposure" -> {
                view.text = "Exposure"
                view.setBackgroundColor(Color.parseColor("#6A32C9"))
            }
            "m_malfunction" -> {
                view.text = "Error"
                view.setBackgroundColor(Color.parseColor("#E13C39"))
            }
            "m_hybrid" -> {
                view.text = "Hybrid"
                view.setBackgroundColor(Color.parseColor("#808080"))
            }
            else -> {}
        }
    }

    override fun getCount(): Int {
        return filteredItemList.size
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun convertResultToString(resultValue: Any?): CharSequence {
                return super.convertResultToString(resultValue)
            }

            // The constraint is a JSON object with an optional "type" array and an optional "key" value
            override fun performFiltering(constraint: CharSequence?): FilterResults? {
                // A null or empty constraint counts as no filter and yields the full dataSource.
                val charString = constraint?.toString() ?: ""
                // The filtered list is built here on the filter's worker thread and only handed
                // to the adapter in publishResults, on the UI thread.
                val filteredList = if (charString.isEmpty()) {
                    dataSource
                } else {
                    // A non-empty constraint must be JSON object text, for example
                    // {"type":["m_pv"],"key":"home"}.
                    val json = JSONObject(charString)
                    var typeList: MutableList<String> = mutableListOf()
                    var type: JSONArray? = null
                    if (json.has("type") == true) {
                        type = json.getJSONArray("type")
                    }
                    if (type != null) {
                        for (i in 0 until type.length()) {
                            // Empty entries are skipped, so ["m_pv", ""] gives a typeList of just
                            // m_pv.
                            if (type.get(i) != null && !TextUtils.isEmpty(type.get(i).toString())) {
                                typeList.add(type.get(i).toString())
                            }
                        }
                    }
                    // Defaults to an empty string so that a missing "key" field matches no keys
                    // and leaves only the type test.
                    var key: Any? = ""
                    if (json.has("key") == true) {
                        key = json.get("key")
                    }
                    // When neither a non-empty key nor any type is given, the whole dataSource is
                    // kept.
                    if (key != null && !TextUtils.isEmpty(key.toString()) || typeList.size >= 1) {
                        // A record is kept if its ubtKey contains the key, ignoring case, or if
                        // its type is in typeList, so the two tests combine as a union: with the
                        // example constraint above, every PageView record is kept, plus records of
                        // any type whose key contains "Home".
                        dataSource.filter { (!TextUtils.isEmpty(key.toString()) && it.ubtKey.contains(key.toString(), ignoreCase = true)) || (typeList.size > 0 && it.ubtType in typeList) }
                    } else {
                        dataSource
                    }
                }

                val filterResults = FilterResults()
                filterResults.values = filteredList
                filterResults.count = filteredList.size
                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // A null result leaves the current list in place. The adapter
                // is still refreshed.
                if (results?.values != null) {
                    // The cast relies on performFiltering always storing a List<UbtDataModel> in
                    // values.
                    filteredItemList = results.values as List<UbtDataModel>
                }
                notifyDataSetChanged()
            }
        }
    }

    override fun getItem(position: Int): Any {
        return filteredItemList[position]
    }

    override fun getItemId(position: Int): Long {
        // Ids are positions in the filtered list, so they change whenever the filter changes.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View = convertView ?: inflater.inflate(R.layout.console_log_list_item, parent, false)
        val model = getItem(position) as UbtDataModel
        // Rows alternate white and gray by position within the filtered list, so the stripe
        // pattern is recomputed after each filter.
        if (0 == position % 2) {
            view.setBackgroundColor(Color.WHITE)
        } else {
            view.setBackgroundColor(context.resources.getColor(ctrip.android.devtools.R.color.app_console_list_item_gray))
        }
        val logType = view.findViewById<TextView>(ctrip.android.devtools.R.id.log_type)
        typeFormat(logType, model.ubtType)
        view.findViewById<TextView>(ctrip.android.devtools.R.id.log_key).text = model.ubtKey
        view.findViewById<TextView>(ctrip.android.devtools.R.id.log_ts).text = AppConsoleUtils.timeFormat(model.ubtTs)
        view.findViewById<TextView>(ctrip.android.devtools.R.id.log_pvid).text = model.pvid.toString()
        view.findViewById<TextView>(ctrip.android.devtools.R.id.log_page).text = model.page
        val jsonFormatIcon = view.findViewById<IconFontView>(ctrip.android.devtools.R.id.log_go_detail)
        // The listener is set again on every bind, so a recycled row view opens the record it now
        // shows.
        jsonFormatIcon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The data is serialized with fastjson, then parsed again with org.json in
                // formatJson to get the indented text.
                val infoFormat = JSON.toJSONString(model.ubtData)
                val jsonInfo = formatJson(infoFormat)
                val consoleInfoDialog = ConsoleInfoDialog("UBT", jsonInfo, "")
                // The dialog needs a FragmentActivity's fragment manager; with any other Context
                // the tap does nothing.
                if (context is FragmentActivity) {
                    consoleInfoDialog.show((context as FragmentActivity).supportFragmentManager, "ConsoleInfoPanel")
                }
            }
        })
        return view
    }
}
