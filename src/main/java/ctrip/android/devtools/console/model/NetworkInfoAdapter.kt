/*
 * Binds a list of captured network calls to rows showing host, path or server code, method, time,
 * status and a size/timing summary, and lets the list be narrowed by a text filter. The full list
 * stays in dataSource while filteredItemList holds what the rows show; getCount, getItem and
 * getView all read filteredItemList, and the Filter replaces it. Each row has two click targets
 * that format the request or the response as indented JSON and show it in a ConsoleInfoDialog.
 */
package ctrip.android.devtools.console.model

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import ctrip.android.devtools.R
import ctrip.android.devtools.console.AppConsoleUtils
import ctrip.android.devtools.console.view.ConsoleInfoDialog
import ctrip.flipper.appconsole.NetworkClientData
import org.json.JSONObject
import java.net.URL

internal class NetworkInfoAdapter(private val context: Context, private val dataSource: List<NetworkClientData>) : BaseAdapter(), Filterable {
    private val inflater = LayoutInflater.from(context)
    /**
     * Starts as the same list object as dataSource, so before any filtering every call is shown;
     * only publishResults reassigns it.
     */
    private var filteredItemList: List<NetworkClientData> = dataSource

    override fun getCount(): Int {
        return filteredItemList.size
    }


    override fun getItem(position: Int): Any {
        return filteredItemList[position]
    }

    /**
     * The id is just the row position, so the same call gets a different id once the filter moves
     * it to another place.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Recycled rows keep old text and listeners, so every field and both listeners below are
        // set again on each bind.
        val view = convertView ?: inflater.inflate(R.layout.console_network_list_item, parent, false)
        val clientData = getItem(position) as NetworkClientData
        // Even rows use ARGB -1 (opaque white) and odd rows a gray resource, giving alternating
        // stripes.
        if (position % 2 == 0) {
            view.setBackgroundColor(-0x1)
        } else {
            view.setBackgroundColor(context.resources.getColor(R.color.app_console_list_item_gray))
        }
        val uri = clientData.requestClientData.uri
        var fixedInfo: String
        var dynamicInfo: String
        var method = "POST"
        // With a uri, the host goes in the host field and the path, without its query string, in
        // the url field; the method stays POST unless the request names one.
        if (!TextUtils.isEmpty(uri)) {
            val url = URL(uri)
            fixedInfo = url.host
            dynamicInfo = url.path
            if (!TextUtils.isEmpty(clientData.requestClientData.method)) {
                method = clientData.requestClientData.method
            }
        } else {
            // Requests without a URL are shown as SOTP calls, identified by their server code
            fixedInfo = "sotp"
            dynamicInfo = clientData.requestClientData.serverCode
        }
        view.findViewById<TextView>(R.id.network_url).text = dynamicInfo
        view.findViewById<TextView>(R.id.network_host).text = fixedInfo
        view.findViewById<TextView>(R.id.network_ts).text = AppConsoleUtils.timeFormat(clientData.requestClientData.timeStamp)
        view.findViewById<TextView>(R.id.network_method).text = method
        val statusCodeView = view.findViewById<TextView>(R.id.network_status_code)
        val statusCode: String?
        val statusLen: String
        val gatewayTime: String
        val statusInfo: String
        // Without a response the status, size and timing fields are all cleared, so a recycled row
        // never shows an earlier call's values.
        if (clientData.responseClientData != null) {
            statusCodeView.text = clientData.responseClientData!!.statusCode.toString()
            // statusCode here holds the response body's size, not the HTTP status, and statusLen
            // is the same value.
            statusCode = if (clientData.responseClientData!!.body != null) clientData.responseClientData!!.body!!.size.toString() else ""
            statusLen = statusCode
            gatewayTime = if (clientData.responseClientData!!.gatewayTime != null) clientData.responseClientData!!.gatewayTime!! else ""
        } else {
            statusCodeView.text = ""
            statusCode = ""
            statusLen = statusCode
            gatewayTime = ""
        }
        // For a 120-byte body and gatewayTime "0.35" the summary is "120" plus the fixed suffix,
        // five spaces and "0.35 s"; with no body but a gateway time the text starts with the five
        // spaces.
        statusInfo = if (!TextUtils.isEmpty(statusLen)) {
            "$statusCode\u5b57\u8282"
        } else {
            ""
        }
        val resultInfo: String
        resultInfo = if (!TextUtils.isEmpty(gatewayTime)) {
            statusInfo + ("     " + gatewayTime) + " s"
        } else {
            statusInfo
        }
        view.findViewById<TextView>(R.id.network_result_info).text = resultInfo
        view.findViewById<View>(R.id.network_item_request).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val message = requestJson(clientData)
                val networkDialog = ConsoleInfoDialog("Network", message, "request")
                // Outside a FragmentActivity no dialog is shown, but the click is still logged.
                if (context is FragmentActivity) {
                    networkDialog.show((context as FragmentActivity).supportFragmentManager, "ConsoleInfoPanel")
                }
                AppConsoleUtils.logNetworkTabClick("request", null)
            }
        })
        view.findViewById<View>(R.id.network_item_response).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val message = responseJson(clientData)
                val networkDialog = ConsoleInfoDialog("Network", message, "response")
                if (context is FragmentActivity) {
                    networkDialog.show((context as FragmentActivity).supportFragmentManager, "ConsoleInfoPanel")
                }
                AppConsoleUtils.logNetworkTabClick("response", null)
            }
        })
        return view
    }

    /**
     * A null call gives "{}"; an exception from put is ignored, so the JSON keeps only the keys
     * set before it. toString(4) indents by four spaces.
     */
    private fun requestJson(clientData: NetworkClientData?): String {
        val json = JSONObject()
        if (clientData == null) {
            return json.toString(4)
        }
        try {
            json.put("url", clientData.requestClientData.uri)
            json.put("header", clientData.requestHeaders)
            json.put("body", clientData.requestBody)
        } catch (e: Exception) {
        }
        return json.toString(4)
    }

    /**
     * Same layout as requestJson, except header and body come from the response.
     */
    private fun responseJson(clientData: NetworkClientData?): String {
        val json = JSONObject()
        if (clientData == null) {
            return json.toString(4)
        }
        try {
            json.put("url", clientData.requestClientData.uri)
            json.put("header", clientData.responseHeaders)
            json.put("body", clientData.responseBody)
        } catch (e: Exception) {
        }
        return json.toString(4)
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun convertResultToString(resultValue: Any?): CharSequence {
                return super.convertResultToString(resultValue)
            }

            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // A null constraint counts as empty and resets the rows to the full list.
                val filterString = if (constraint != null) constraint.toString() else ""
                // performFiltering runs on a worker thread, so the result is built locally and
                // only publishResults assigns filteredItemList.
                val resultItems = if (filterString.isEmpty()) {
                    dataSource
                } else {
                    val resultList: MutableList<NetworkClientData> = ArrayList()
                    for (info in dataSource) {
                        val url = info.requestClientData.uri
                        val serverCode = info.requestClientData.serverCode
                        // A call matches when its uri or its server code contains the text,
                        // ignoring case; empty fields never match.
                        if (!TextUtils.isEmpty(url) && url.contains(filterString, ignoreCase = true) || !TextUtils.isEmpty(serverCode) && serverCode.contains(filterString, ignoreCase = true)) {
                            resultList.add(info)
                        }
                    }
                    resultList
                }
                val filteredResults = FilterResults()
                filteredResults.values = resultItems
                filteredResults.count = resultItems.size
                return filteredResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // Null values leave the current list in place, yet the list is still told to
                // redraw.
                if (results?.values != null) {
                    filteredItemList = results.values as List<NetworkClientData>
                }
                notifyDataSetChanged()
            }
        }
    }
}
