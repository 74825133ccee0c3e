/*
 * Shows a dialog anchored to the bottom of the screen that presents a JSON detail string as
 * scrollable text, with a close icon, a copy icon and, when the title is "Network", header and
 * body tabs. The secondary constructor stores the inputs. onCreate sets a frameless style,
 * onCreateView inflates the layout and calls initView, and onStart sizes the window. initView
 * wires the listeners and picks the first text to show. displayDetailText is shared state: the tab
 * clicks overwrite it and the copy icon reads it. Each method first calls PatchProxy.proxy and,
 * when that reports isSupported, returns or yields its result instead of running its own body.
 */
package ctrip.android.devtools.console.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import ctrip.android.basebusiness.iconfont.IconFontView
import ctrip.android.basebusiness.utils.CommonUtil
import ctrip.android.devtools.R
import ctrip.android.devtools.console.AppConsoleUtils
import ctrip.foundation.util.DeviceUtil
import org.json.JSONObject

/**
 * The no-argument constructor lets the fragment be created without inputs, in which case the
 * fields keep their defaults: title "Info" and a null jsonDetail.
 */
class ConsoleInfoDialog() : DialogFragment() {

    companion object {
        const val TAG = "ConsoleInfoDialog"
        /**
         * A single shared redirect passed to every PatchProxy.proxy call made by the dialog's own
         * methods; each anonymous listener declares its own field of the same name instead.
         */
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The exact value "Network" makes initView show the header/body tab row; any other value hides
     * it.
     */
    private var title: String? = "Info"
    private var jsonDetail: String? = null
    private var networkType: String? = ""

    private var closeView: IconFontView? = null
    private var copyView: IconFontView? = null
    private var titleView: TextView? = null
    private var detailsView: TextView? = null
    private var networkHeaderView: TextView? = null
    private var networkBodyView: TextView? = null
    private var infoNetworkRoot: LinearLayout? = null
    /**
     * Holds the text currently in detailsView, so copy always copies whichever tab is showing
     * rather than the raw jsonDetail.
     */
    private var displayDetailText: String? = null

    constructor(title: String?, jsonDetail: String?, networkType: String?) : this() {
        this.title = title
        this.jsonDetail = jsonDetail
        this.networkType = networkType
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                16529,
                arrayOf<Class<*>>(Bundle::class.java)
            ).isSupported
        ) {
            return
        }
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is created, for STYLE_NO_FRAME to take
        // effect.
        setStyle(STYLE_NO_FRAME, R.style.DialogFragmentNoPaddingStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val proxy: PatchProxyResult? = PatchProxy.proxy(
            arrayOf<Any?>(inflater, container, savedInstanceState),
            this,
            changeQuickRedirect,
            false,
            16530,
            arrayOf<Class<*>>(
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Bundle::class.java
            )
        )
        // A supported proxy result replaces the inflated view entirely, and initView is skipped
        // along with it.
        if (proxy!!.isSupported) {
            return proxy.result as View?
        }
        // attachToRoot is false because the DialogFragment adds the returned view itself.
        val inflaterResult: View? = inflater.inflate(
            R.layout.devtools_console_info_dialog,
            container,
            false
        )
        initView(inflaterResult)
        return inflaterResult
    }

    override fun onStart() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                16532,
                arrayOf<Class<*>?>()
            ).isSupported
        ) {
            return
        }
        super.onStart()
        // The window exists only once the dialog is shown, which is why sizing happens in onStart.
        // For a screen height of 2000 px the window becomes full width and 1600 px tall, pinned to
        // the bottom.
        val window: Window? = if (dialog != null) {
            dialog!!.window
        } else null
        val lp: WindowManager.LayoutParams? = window?.attributes
        lp?.gravity = Gravity.BOTTOM
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = (DeviceUtil.getScreenHeight() * 0.8).toInt()
        window?.attributes = lp
        if (dialog != null) {
            // Outside touches are ignored, so the close icon's listener is the on-screen way to
            // dismiss.
            dialog!!.setCanceledOnTouchOutside(false)
        }
    }

    private fun initView(rootView: View?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(rootView),
                this,
                changeQuickRedirect,
                false,
                16531,
                arrayOf<Class<*>>(View::class.java)
            ).isSupported
        ) {
            return
        }
        closeView = rootView?.findViewById(R.id.console_info_close)
        closeView?.setOnClickListener(object : View.OnClickListener {
            var changeQuickRedirect: ChangeQuickRedirect? = null
            override fun onClick(view: View?) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(view),
                        this,
                        changeQuickRedirect,
                        false,
                        16537,
                        arrayOf<Class<*>>(View::class.java)
                    ).isSupported
                ) {
                    return
                }
                dismiss()
            }
        })
        copyView = rootView?.findViewById(R.id.console_info_copy)
        copyView?.setOnClickListener(object : View.OnClickListener {
            var changeQuickRedirect: ChangeQuickRedirect? = null
            override fun onClick(view: View?) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(view),
                        this,
                        changeQuickRedirect,
                        false,
                        16538,
                        arrayOf<Class<*>>(View::class.java)
                    ).isSupported
                ) {
                    return
                }
                // Only non-empty text is copied; the toast and the "copy" log, which carries the
                // title under "function", run in either case.
                if (!TextUtils.isEmpty(displayDetailText)) {
                    copyClipboard(context!!, displayDetailText!!)
                }
                CommonUtil.showToast("已复制到剪切板")
                val extraInfo: HashMap<String, String?> = HashMap()
                extraInfo.put("function", title)
                AppConsoleUtils.logNetworkTabClick("copy", extraInfo as Map<String, String>)
            }
        })
        titleView = rootView?.findViewById(R.id.console_info_title)
        titleView?.text = title
        infoNetworkRoot = rootView?.findViewById(R.id.console_info_network_bt)
        networkHeaderView = rootView?.findViewById(R.id.console_info_network_header_tv)

        networkHeaderView?.setOnClickListener(object : View.OnClickListener {
        var changeQuickRedirect: ChangeQuickRedirect? = null
            override fun onClick(view: View?) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(view),
                        this,
                        changeQuickRedirect,
                        false,
                        16539,
                        arrayOf<Class<*>>(View::class.java)
                    ).isSupported
                ) {
                    return
                }
                // Rebuilds the view from a fresh parse of jsonDetail that keeps only the header
                // section; if the result is null, it falls back to the unfiltered jsonDetail.
                // toString(4) pretty-prints with four-space indents.
                val networkData = getNetworkData("header")
                displayDetailText = networkData?.toString(4) ?: jsonDetail
                detailsView?.text = displayDetailText

                AppConsoleUtils.logNetworkTabClick("header", null)
            }
        })

        networkBodyView = rootView?.findViewById(R.id.console_info_network_body_tv)
        networkBodyView?.setOnClickListener(object : View.OnClickListener {
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun onClick(view: View?) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(view),
                        this,
                        changeQuickRedirect,
                        false,
                        16540,
                        arrayOf<Class<*>>(View::class.java)
                    ).isSupported
                ) {
                    return
                }
                // Same as the header tab but keeps only the body section; unlike the header tab,
                // this one logs no click.
                val networkData = getNetworkData("body")
                displayDetailText = networkData?.toString(4) ?: jsonDetail
                detailsView?.text = displayDetailText
            }
        })
        // Network details open on the body tab by default, and every other title shows jsonDetail
        // unchanged.
        if ("Network" == title) {
            infoNetworkRoot?.visibility = View.VISIBLE
            val networkData = getNetworkData("body")
            displayDetailText = networkData?.toString(4) ?: jsonDetail
        } else {
            infoNetworkRoot?.visibility = View.GONE
            displayDetailText = jsonDetail
        }
        // detailsView is looked up after the tab listeners are attached, which works because those
        // listeners only read it when clicked. ScrollingMovementMethod lets the TextView scroll
        // long JSON by itself.
        detailsView = rootView?.findViewById(R.id.console_info_details)
        detailsView?.movementMethod = ScrollingMovementMethod()
        detailsView?.text = displayDetailText
    }

    private fun copyClipboard(context: Context, txt: String): Boolean {
        val proxy: PatchProxyResult? = PatchProxy.proxy(
            arrayOf<Any>(context, txt),
            this,
            changeQuickRedirect,
            false,
            16533,
            arrayOf<Class<*>>(
                Context::class.java,
                String::class.java
            )
        )
        if (proxy!!.isSupported) {
            return proxy.result as Boolean
        }
        try {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE)
            // If the system service is not a ClipboardManager, the method returns false without
            // touching the clipboard.
            val cm = if (clipboard is ClipboardManager) clipboard else null
            if (cm == null) return false
            cm.setPrimaryClip(ClipData.newPlainText("label", txt))
            return true
        } catch (exception: Exception) {
        }
        // Reached only when setting the clip throws, so the boolean reports whether the copy
        // happened.
        return false
    }

    private fun getNetworkData(type: String): JSONObject? {
        val proxy: PatchProxyResult? = PatchProxy.proxy(
            arrayOf<Any?>(type),
            this,
            changeQuickRedirect,
            false,
            16534,
            arrayOf<Class<*>>(String::class.java)
        )
        if (proxy!!.isSupported) {
            return proxy.result as JSONObject?
        }
        // jsonDetail must hold a JSON object. Each call parses a new copy, so removing keys never
        // alters jsonDetail. For {"header":{…},"body":{…}}, "header" yields {"header":{…}}, "body"
        // yields {"body":{…}}, and any other type returns the whole object.
        var networkJson: JSONObject? = JSONObject(jsonDetail!!)
        if ("header".equals(type)) {
            if (networkJson?.has("body") as Boolean) {
                networkJson.remove("body")
            }
        } else if ("body".equals(type)) {
            if (networkJson?.has("header") as Boolean) {
                networkJson.remove("header")
            }
        }
        return networkJson
    }
}
