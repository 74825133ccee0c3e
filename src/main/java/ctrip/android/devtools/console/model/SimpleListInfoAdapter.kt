/*
 * Shows a list of strings as striped rows and narrows them with a case-insensitive substring
 * filter. dataSource holds every string, filteredItemList holds what getCount, getItem and getView
 * read, and the Filter's publishResults swaps in a new list and triggers a redraw.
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
import ctrip.android.devtools.R

internal class SimpleListInfoAdapter(private val context: Context, private val dataSource: List<String>) : BaseAdapter(), Filterable {
    private val inflater = LayoutInflater.from(context)
    /**
     * Shares the dataSource list object until the first filter result replaces it.
     */
    private var filteredItemList: List<String> = dataSource

    override fun getCount(): Int {
        return filteredItemList.size
    }

    override fun getItem(position: Int): Any {
        return filteredItemList[position]
    }

    /**
     * Position doubles as id, so ids shift when the filter changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled row is reused as is; only its background and title are reset below.
        val view = convertView ?: inflater.inflate(R.layout.console_simple_list_item, parent, false)
        val info = getItem(position) as String
        // ARGB -1 is opaque white for even rows; odd rows use the gray resource.
        if (position % 2 == 0) {
            view.setBackgroundColor(-0x1)
        } else {
            view.setBackgroundColor(context.resources.getColor(R.color.app_console_list_item_gray))
        }
        view.findViewById<TextView>(R.id.item_title).text = info
        return view
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun convertResultToString(resultValue: Any?): CharSequence {
                return super.convertResultToString(resultValue)
            }

            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // Null or empty input returns dataSource itself, undoing any earlier filter.
                val filterString = if (constraint != null) constraint.toString() else ""
                // Computed on the filter's worker thread; filteredItemList is only written in publishResults.
                val resultItems: List<String> = if (filterString.isEmpty()) {
                    dataSource
                } else {
                    val resultList: MutableList<String> = ArrayList()
                    for (info in dataSource) {
                        // For filter "log", "LogCat" matches; empty strings never match.
                        if (!TextUtils.isEmpty(info) && info.contains(filterString, ignoreCase = true)) {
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
                // If results has no values the old list stays, but notifyDataSetChanged still
                // runs.
                if (results?.values != null) {
                    filteredItemList = results.values as List<String>
                }
                notifyDataSetChanged()
            }
        }
    }
}
