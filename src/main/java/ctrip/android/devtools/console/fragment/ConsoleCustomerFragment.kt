/*
 * Shows a clickable list of custom console entrances and runs the matching handler when one is
 * tapped. The fixed default entrance always comes first. After it come entrances from
 * AppConsoleImpManager.instance.entranceList that have non-empty text not already listed.
 * customerEntranceList keeps the models in the same order as the labels in dataList, so a clicked
 * position picks the model whose label was shown there.
 */
package ctrip.android.devtools.console.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView

import ctrip.android.basebusiness.utils.CommonUtil
import ctrip.android.devtools.R
import ctrip.android.devtools.console.AppConsoleImpManager
import ctrip.android.devtools.console.model.SimpleListInfoAdapter

class ConsoleCustomerFragment : ConsoleBaseFragment() {

    private var listView: ListView? = null
    /**
     * Parallel to the label list built in onCreateView: index i holds the model for the label at
     * index i.
     */
    private var customerEntranceList: MutableList<AppConsoleImpManager.CustomerImpModel>? = mutableListOf<AppConsoleImpManager.CustomerImpModel>()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view : View = inflater.inflate(R.layout.console_customer_fragment, container, false)
        listView = view.findViewById(R.id.console_customer_list)

        val dataList = mutableListOf<String>()

        // Added before any source entrance, so the default entrance is always at position 0.
        val defaultEntrance = getDefaultEntrance()
        customerEntranceList?.add(defaultEntrance)
        defaultEntrance.entranceText?.let { dataList.add(it) }

        val sourceList = AppConsoleImpManager.instance.entranceList
        if(sourceList != null && sourceList.isNotEmpty()) {
            sourceList.forEach {
                // Entrances with null or empty text are dropped and can never be clicked.
                if (!it.entranceText.isNullOrEmpty()) {
                    // Only the first entrance with a given text is kept; a source entrance whose
                    // text matches the default label is skipped too.
                    it.entranceText?.let { it1 ->
                        // skip entrances whose text is already listed
                        if (!dataList.contains(it1)) {
                            customerEntranceList?.add(it)
                            dataList.add(it1)
                        }
                    }
                }
            }
        }

        val adapter = SimpleListInfoAdapter(context!!, dataList)
        listView?.adapter = adapter

        listView?.onItemClickListener = AdapterView.OnItemClickListener { parent, itemView, position, id ->
            try {
                // The position indexes both lists the same way; an error from get or the handler
                // is caught and printed instead of crashing the tap.
                val model = customerEntranceList?.get(position)
                model?.entranceClickListener?.onClick(position, model?.entranceText)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return view
    }

    private fun getDefaultEntrance(): AppConsoleImpManager.CustomerImpModel {
        val handler = object : AppConsoleImpManager.CustomerEntranceHandler {
            override fun onClick(index: Int, text: String?) {
                // The default entrance only shows a toast with the same text as its label.
                CommonUtil.showToast("自定义入口")
            }
        }
        return AppConsoleImpManager.CustomerImpModel("自定义入口", handler)
    }

    override fun onResume() {
        super.onResume()
    }
}
