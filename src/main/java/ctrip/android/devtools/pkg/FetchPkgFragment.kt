package ctrip.android.devtools.pkg

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import ctrip.android.devtools.url.PackagePreViewManager
import ctrip.android.pkg.Error
import ctrip.android.pkg.PackageDownloadListener
import ctrip.android.pkg.PackageManager
import ctrip.android.pkg.PackageModel
import ctrip.android.pkg.util.PackageUtil
import ctrip.foundation.util.DeviceUtil
import ctrip.foundation.util.threadUtils.ThreadUtils

/**
 * The console's package page: the package a product (module) uses now, fetching its newest package
 * from the package service, and deleting the installed one.
 */
class FetchPkgFragment : Fragment() {

    companion object {
        const val TAG = "FetchPkgFragment"
    }

    /**
     * Set in onCreateView, null before it.
     */
    private var productInput: EditText? = null
    private var resultText: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val padding = DeviceUtil.getPixelFromDip(12f)
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setPadding(padding, padding, padding, padding)

        val input = EditText(context)
        input.hint = "产品名(productName)"
        input.setSingleLine()
        root.addView(input)
        productInput = input

        root.addView(button("查看当前包") { showInUse(it) })
        root.addView(button("拉取最新包") { fetchNewest(it) })
        // Reports the deletion without checking whether a package was there.
        root.addView(button("删除已安装包") {
            PackagePreViewManager.deleteNameModule(it)
            showResult("已删除: $it")
        })

        val result = TextView(context)
        result.setPadding(0, padding, 0, 0)
        root.addView(result)
        resultText = result
        return root
    }

    /**
     * Each button first reads the trimmed input. If it is empty or only spaces, the action is
     * skipped and a prompt is shown.
     */
    private fun button(text: String, action: (String) -> Unit): Button {
        val button = Button(requireContext())
        button.text = text
        button.setOnClickListener {
            val productName = productInput?.text?.toString()?.trim()
            if (TextUtils.isEmpty(productName)) {
                showResult("请输入产品名")
            } else {
                // Cannot be null here, because isEmpty already rejected null.
                action(productName!!)
            }
        }
        return button
    }

    private fun showInUse(productName: String) {
        // null when the product has no installed package.
        val model = PackageUtil.getInUsePackageIfo(productName)
        showResult(if (model == null) "$productName 没有安装的包" else "$productName 当前包: ${model.getPkgId()} (build ${model.getBuildId()})")
    }

    private fun fetchNewest(productName: String) {
        showResult("拉取中: $productName")
        // The callback may come off the main thread, so the text is posted to the UI thread.
        PackageManager.downloadNewestPackageWithTimeoutForProduct(productName, false, object : PackageDownloadListener() {
            override fun onPackageDownloadCallback(model: PackageModel?, error: Error?) {
                super.onPackageDownloadCallback(model, error)
                // An error wins over any model.
                val text = if (error != null) "拉取失败: ${error.code} ${error.desc}" else "拉取成功: $productName - ${model?.getPkgId()}"
                ThreadUtils.runOnUiThread { showResult(text) }
            }
        })
    }

    private fun showResult(text: String) {
        resultText?.text = text
    }
}
