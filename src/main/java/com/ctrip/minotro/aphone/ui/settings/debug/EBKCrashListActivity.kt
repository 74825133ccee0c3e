/*
 * Shows the crash log files in an app-private folder as a list, with a toolbar action that deletes
 * them all. When the screen is created, showCrashList reads the folder on the IO dispatcher and
 * hands the files to CrashListAdapter through the shared crashFiles list. Each row shows a file
 * name, and tapping the name shows or hides that file's text. All coroutines run in one
 * main-thread scope, which onDestroy cancels.
 */
package com.ctrip.minotro.aphone.ui.settings.debug

import android.os.Bundle
import android.text.Html
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.Hotel.MinoTro.R
import com.ctrip.minotro.aphone.framework.activity.EBKCoreActivity
import com.ctrip.minotro.common.utils.EBKCopyUtil
import ctrip.foundation.FoundationContextHolder
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EBKCrashListActivity : EBKCoreActivity(), CoroutineScope {

    /**
     * Supplies the coroutine context for every launch in this activity, so those blocks run on the
     * main thread unless they switch dispatcher.
     */
    private val scope: CoroutineScope = MainScope()
    private val emptyView by lazy {
        findViewById<LinearLayout>(R.id.ll_empty)
    }
    private val progressBar by lazy {
        findViewById<ProgressBar>(ctrip.android.ai.R.id.progress)
    }
    private val recyclerView by lazy {
        findViewById<RecyclerView>(R.id.recycle)
    }
    /**
     * Shared with CrashListAdapter, which reads size and items from it. showCrashList replaces it
     * with a new list and clearCrashLogs empties it.
     */
    private var crashFiles = arrayListOf<File>()
    private val adapter = CrashListAdapter()

    override fun getContentLayout(): Int {
        return R.layout.activity_crash_list
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun getPageCode(): String {
        return "EBKCrashListActivity"
    }

    private fun initToolbar() {
        toolbar.setTitle("崩溃列表")
        toolbar.setRightView(TextView(this).apply {
            text = "清空"
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            setTextColor(resources.getColor(com.ctrip.ebk.ui.R.color.black, null))
            gravity = Gravity.CENTER
        } , View.OnClickListener {
            clearCrashLogs()
        })
    }

    private fun initView() {
        val recyclerView = getRecyclerView()
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        showCrashList()
    }

    private fun clearCrashLogs() {
        // With no files listed, the tap does nothing. The removal range is taken from the size
        // before the list is cleared.
        if (crashFiles.isNotEmpty()) launch {
            adapter.notifyItemRangeRemoved(0, crashFiles.size)
            crashFiles.clear()
            getEmptyView().visibility = View.VISIBLE
            // listFiles returns null when the folder is missing, and then nothing is deleted.
            File(crashLogDir).listFiles()?.forEach { it.delete() }
        }
    }

    @JvmName("findEmptyView")
    private fun getEmptyView(): LinearLayout {
        return emptyView
    }

    @JvmName("findProgressBar")
    private fun getProgressBar(): ProgressBar {
        return progressBar
    }

    @JvmName("findRecyclerView")
    private fun getRecyclerView(): RecyclerView {
        return recyclerView
    }

    private fun showCrashList() {
        launch {
            getProgressBar().visibility = View.VISIBLE
            val allFiles = arrayListOf<File>()
            // Collects the listing in reverse, so a listing of [a, b, c] becomes [c, b, a].
            withContext(Dispatchers.IO) {
                File(crashLogDir).listFiles()?.let {
                    for (index in it.indices.reversed()) {
                        val file = it[index]
                        allFiles.add(file)
                    }
                }
            }
            // This runs after withContext returns, back on the main thread, so the views and the
            // adapter's list are only changed there.
            getProgressBar().visibility = View.GONE
            // INVISIBLE hides the empty view but keeps its layout space, unlike GONE.
            getEmptyView().visibility = if (allFiles.isEmpty()) View.VISIBLE else View.INVISIBLE
            crashFiles = allFiles
            adapter.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar()
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the scope from coroutineContext, so a load that is still running does not touch
        // views after destruction.
        cancel()
    }

    inner class CrashListAdapter: RecyclerView.Adapter<CrashViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CrashViewHolder {
            val holder = CrashViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_crash_list, parent, false))
            return holder
        }

        override fun getItemCount(): Int {
            return crashFiles.size
        }

        override fun onBindViewHolder(holder: CrashViewHolder, position: Int) {
            // Returns without binding when position is past the current list.
            val file = crashFiles.getOrNull(position) ?: return
            // Alternates row colours: even positions get the secondary gray and odd positions the
            // tertiary gray.
            if (position % 2 == 0) {
                holder.itemView.setBackgroundResource(R.color.color_secondary_gray)
            } else {
                holder.itemView.setBackgroundResource(R.color.color_tertiary_gray)
            }
            // The file's lines come back joined with <br/>, and fromHtml turns those into line
            // breaks. For example, the lines "x" and "y" give "x<br/>y<br/>", which becomes
            // "x\ny\n" as plain text.
            var content = readCrashContent(file)
            content = Html.fromHtml(content).toString()
            holder.getFileNameView().text = file.name
            holder.getContentView().text = content
            // Flips only between GONE and VISIBLE. A view that is INVISIBLE stays as it is.
            holder.getFileNameView().setOnClickListener {
                if (holder.getContentView().visibility == View.GONE) {
                    holder.getContentView().visibility = View.VISIBLE
                } else if (holder.getContentView().visibility == View.VISIBLE) {
                    holder.getContentView().visibility = View.GONE
                }
            }
            val cacheContent = content
            // A long press copies the whole converted text. Returning false leaves the event
            // unconsumed.
            holder.getContentView().setOnLongClickListener {
                EBKCopyUtil.copyText(cacheContent)
                return@setOnLongClickListener false;
            }
        }

        /**
         * Reads the file line by line. On an exception it prints the stack trace and returns
         * whatever was read up to that point, which may be an empty string.
         */
        private fun readCrashContent(file: File): String {
            val stringBuilder = StringBuilder()
            try {
                val fileReader = FileReader(file)
                val bufferedReader = BufferedReader(fileReader)
                while (true) {
                    val line = bufferedReader.readLine() ?: break
                    stringBuilder.append(line).append("<br/>")
                }
                bufferedReader.close()
                fileReader.close()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            return stringBuilder.toString()
        }
    }

    /**
     * Looks up the two row views once, when the holder is created, so binding does not search the
     * view tree again.
     */
    class CrashViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        private val fileNameView: TextView = itemView.findViewById(R.id.tv_crash_file_name)

        private val contentView: TextView = itemView.findViewById(R.id.tv_crash_content)

        fun getContentView(): TextView {
            return contentView
        }

        fun getFileNameView(): TextView {
            return fileNameView
        }
    }

    companion object {

        /**
         * Built once when the companion is first used, from the application context's files
         * directory.
         */
        private val crashLogDir = FoundationContextHolder.getContext().filesDir.absolutePath + "/ebk_crash_report"

    }

}
