/*
 * Supplies rows for a list of AppInfoDataModel. Each row is either a gray header that shows the
 * title or a white row that shows name and value, chosen by the model's type field.
 */
package ctrip.android.devtools.console

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView
import ctrip.android.devtools.R
import ctrip.android.devtools.console.fragment.ConsoleBaseInfoFragment

class BaseInfoAdapter(private val context: Context, private val dataSource: List<ConsoleBaseInfoFragment.AppInfoDataModel>) : BaseAdapter() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    override fun getCount(): Int = dataSource.size

    override fun getItem(position: Int): Any = dataSource[position]

    /**
     * The row position doubles as its id.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        // A recycled view may still carry the previous row's state, so each branch below sets both
        // visibilities and the background again.
        val view = convertView?: inflater.inflate(R.layout.console_baseinfo_list_item, parent, false)
        val dataModel = getItem(position) as ConsoleBaseInfoFragment.AppInfoDataModel
        val title = view.findViewById<TextView>(R.id.item_title)
        val infoLayout = view.findViewById<LinearLayout>(R.id.item_info_layout)
        val name = view.findViewById<TextView>(R.id.item_name)
        val value = view.findViewById<TextView>(R.id.item_value)
        // 表头
        if (dataModel.type == 0) {

            // Type 0 is a header: only the title shows, on the gray list color.
            title.visibility = View.VISIBLE
            title.text = dataModel.title
            infoLayout.visibility = View.GONE
            view.setBackgroundColor(context.resources.getColor(R.color.app_console_list_item_gray))
        } else if (dataModel.type == 1) { //数据

            // Type 1 is a data row: the title is hidden and cleared, and name and value show on
            // white.
            title.visibility = View.GONE
            title.text = ""
            infoLayout.visibility = View.VISIBLE
            name.text = dataModel.name
            value.text = dataModel.value
            view.setBackgroundColor(Color.WHITE)
        }

        // Any other type returns the view without changes, so a recycled view keeps whatever its
        // last row set.
        return view
    }
}
