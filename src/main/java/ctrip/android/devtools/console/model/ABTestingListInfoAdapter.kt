package ctrip.android.devtools.console.model

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import ctrip.android.devtools.R

/**
 * Rows of the console's A/B test list: each row's "title" and, hidden until tapped, its "info"
 * and "detail"; the search filters on any of the three, ignoring case.
 */
class ABTestingListInfoAdapter(
    private val context: Context,
    private val dataSource: List<HashMap<String, String>>
) : BaseAdapter(), Filterable {
    private val inflater = LayoutInflater.from(context)
    /**
     * Starts as the full list; each filter pass replaces it.
     */
    private var filteredItemList: List<HashMap<String, String>> = dataSource

    override fun getCount(): Int = filteredItemList.size

    override fun getItem(position: Int): Any = filteredItemList[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: inflater.inflate(R.layout.console_simple_list_item, parent, false)
        val row = filteredItemList[position]
        view.findViewById<TextView>(R.id.item_title)?.text = row["title"] ?: ""
        // A missing key shows as "". info and detail go on separate lines.
        view.findViewById<TextView>(R.id.textView_detail)?.text = (row["info"] ?: "") + "\n" + (row["detail"] ?: "")
        return view
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Runs on the Filter's worker thread; publishResults runs on the UI thread.
             */
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filterString = constraint?.toString() ?: ""
                // A null or empty search shows every row.
                val list = if (filterString.isEmpty()) {
                    dataSource
                } else {
                    dataSource.filter { row ->
                        row.values.any { it.contains(filterString, ignoreCase = true) }
                    }
                }
                val results = FilterResults()
                results.values = list
                results.count = list.size
                return results
            }

            @Suppress("UNCHECKED_CAST")
            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // A null result keeps the current list but still refreshes.
                if (results?.values != null) {
                    filteredItemList = results.values as List<HashMap<String, String>>
                }
                notifyDataSetChanged()
            }
        }
    }
}
