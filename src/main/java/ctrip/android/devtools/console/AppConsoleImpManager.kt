/*
 * A single shared instance adds a floating debug icon to each activity's content view and opens
 * the console panel when the icon is opened. registerAddIcon hooks the application's activity
 * lifecycle callbacks. For each newly created activity, when the app console is enabled, it posts
 * addConsoleIcon to the UI thread. The icon is found again by its view tag, which keeps one icon
 * per content view and lets removeConsoleIcon take it off. Opening the panel turns on UBT data
 * inspection and the dev client, shows a ConsolePanel on a FragmentActivity and logs a trace
 * event. entranceList collects custom entries passed in through addEntrance or
 * registerEntranceList.
 */
package ctrip.android.devtools.console

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import ctrip.android.basebusiness.debug.CtripFloatDebugView
import ctrip.android.devtools.R
import ctrip.flipper.appconsole.DevClientManager
import ctrip.flipper.business.FlipperBusinessUtil
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.util.DeviceUtil
import ctrip.foundation.util.UBTLogUtil
import ctrip.foundation.util.threadUtils.ThreadUtils

class AppConsoleImpManager private constructor() {
    private var consolePanel: ConsolePanel? = null

    /**
     * Custom entries kept in insertion order; both add methods append without checking for
     * duplicates, and callers can change the list directly.
     */
    val entranceList = mutableListOf<CustomerImpModel>()

    /**
     * addConsoleIcon and removeConsoleIcon both find the icon inside android.R.id.content by this
     * tag, so they must use the same value.
     */
    private var consoleIconTag = "appConsoleIcon"

    /**
     * Holds the one instance that the companion's lazy instance property hands out.
     */
    object Holder {
        val INSTANCE = AppConsoleImpManager()
    }

    /**
     * 添加悬浮窗在指定Activity中
     */
    fun addConsoleIcon(activity: Activity?) {
        try {
            // Finishing or destroyed activities are skipped, so no view is attached to a window
            // that is going away.
            if (activity == null || activity.isFinishing || activity.isDestroyed) {
                return
            }
            val contentView = (activity.window?.findViewById<View>(android.R.id.content) as ViewGroup?)
            // The icon is added only when no view with the tag exists, so repeated calls for the
            // same activity still leave one icon.
            if (contentView?.findViewWithTag<View>(consoleIconTag) == null) {
                // 添加悬浮icon
                val imageView = CtripFloatDebugView(activity, R.drawable.console_entrance_icon_v2)
                imageView.setImageBounds(
                        DeviceUtil.getPixelFromDip(40f), DeviceUtil.getPixelFromDip(40f))

                // The first argument is screen height minus 250 dp and the second is screen width
                // minus 50 dp; at 3 px per dp on a 1920 by 1080 screen they are 1170 and 930.
                imageView.setImageMargin(DeviceUtil.getScreenHeight() - DeviceUtil.getPixelFromDip(250f), DeviceUtil.getScreenWidth() - DeviceUtil.getPixelFromDip(50f))

                DeviceUtil.getPixelFromDip(5f).let {
                    imageView.imageView.setPadding(it, it, it, it)
                }
                imageView.imageView.setBackgroundResource(R.drawable.console_entrance_background)

                imageView.tag = consoleIconTag

                imageView.setOnOpenListener(object : CtripFloatDebugView.OnOpenListener {
                    override fun onOpen() {
                        consolePanel(activity)
                    }

                })
                // Adding at index childCount puts the icon last among the children, so it is drawn
                // above the existing content.
                contentView?.addView(imageView, contentView.childCount)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun removeConsoleIcon(activity: Activity?) {
        try {
            if (activity == null || activity.isFinishing || activity.isDestroyed) {
                return
            }
            val contentView = (activity.window?.findViewById<View>(android.R.id.content) as ViewGroup?)
            val consoleView = contentView?.findViewWithTag<View>(consoleIconTag)
            if (consoleView != null) contentView?.removeView(consoleView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 展示App Console主面板
     */
    fun consolePanel(activity: Activity?) {
        //添加面板
        if (activity == null) {
            return
        }
        // When the field holds a panel, that panel is shown again; otherwise inspection and the
        // dev client are switched on and a new panel is built.
        consolePanel?.let {
            it.show((activity as FragmentActivity).supportFragmentManager, "AppConsolePanel")
        } ?: run {
            // 打开UBT 数据查看
            AppConsoleDataManager.getInstance().openUBTDataInspect()

            // 启动 Flipper 链接
            DevClientManager.getInstance().let {
                // The dev client is enabled only when it is off, so repeated opens leave it as it
                // is.
                if (!it.isEnabled) it.isEnabled = true
            }

            // 每次新建面板，不保存到字段中
            val panel = ConsolePanel()
            // An activity that is not a FragmentActivity gets no panel, but the trace below is
            // still logged.
            if (activity is FragmentActivity) {
                panel.show(activity.supportFragmentManager, "AppConsolePanel")
            }
        }
        // The trace records only the activity's simple class name.
        val map = HashMap<String, String>()
        map["activity"] = activity.javaClass.simpleName
        UBTLogUtil.logDevTrace("app_console_show", map)
    }

    fun hideConsolePanel() {
        // Only the panel held in the field is dismissed; when the field is null this does nothing.
        consolePanel?.dismiss()
    }

    /**
     * 添加悬浮窗到不同的页面
     */
    fun registerAddIcon() {
        //入口
        FoundationContextHolder.getApplication().registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

                // The switch is read for each created activity, so a change affects only
                // activities created afterwards.
                if (FlipperBusinessUtil.isAppConsoleEnable()) {
                    ThreadUtils.runOnUiThread {
                        try {
                            addConsoleIcon(activity)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }
        })
    }

    fun addEntrance(text: String, clickHandle: CustomerEntranceHandler) {
        val imp = CustomerImpModel(text, clickHandle)
        entranceList.add(imp)
    }


    fun registerEntranceList(list: List<CustomerImpModel>) {
        // An empty list returns early; a non-empty one is appended as given.
        if (list.isEmpty()) {
            return
        }
        entranceList.addAll(list)
    }

    companion object {

        val instance: AppConsoleImpManager by lazy { Holder.INSTANCE }
    }

    /**
     * Receives an index and the entry's text when a custom entry is clicked.
     */
    interface CustomerEntranceHandler {
        fun onClick(index: Int, text: String?)
    }

    class CustomerImpModel(var entranceText: String?, var entranceClickListener: CustomerEntranceHandler?)
}
