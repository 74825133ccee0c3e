package ctrip.android.devtools.console.model

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import ctrip.android.devtools.R
import java.io.File

/** Rows of the console's file list: each file's name, folders ending with "/". */
class FileListInfoAdapter(context: Context, files: List<File>) :
    ArrayAdapter<File>(context, R.layout.console_simple_list_item, files) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is reused; otherwise the list layout is inflated.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.console_simple_list_item, parent, false)
        val file = getItem(position)
        // A null item leaves a recycled row showing its old name.
        if (file != null) {
            view.findViewById<TextView>(R.id.item_title)?.text = if (file.isDirectory) file.name + "/" else file.name
        }
        return view
    }
}
