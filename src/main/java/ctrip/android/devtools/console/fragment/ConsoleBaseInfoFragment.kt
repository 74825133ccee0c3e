/*
 * Builds a read-only list of diagnostic rows for the console's base info tab and shows them in a
 * ListView through BaseInfoAdapter. onCreateView fills the shared infoList by calling infoData,
 * userData, deviceData and pageInfoData in that order. Each call appends one section: a type 0
 * header row with only a title, then type 1 rows with a name and a value. Every section sits
 * inside its own try block, so a throwing getter cuts that section short but keeps rows already
 * added and still lets the later sections run.
 */
package ctrip.android.devtools.console.fragment

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView

import ctrip.android.basebusiness.env.Package
import ctrip.android.devtools.R
import ctrip.android.devtools.console.BaseInfoAdapter
import ctrip.android.service.clientinfo.ClientID
import ctrip.foundation.config.AppInfoConfig
import ctrip.foundation.util.DeviceUtil
import ctrip.foundation.util.UBTLogPrivateUtil

class ConsoleBaseInfoFragment : ConsoleBaseFragment() {
    private var appInfoListView: ListView? = null
    /**
     * Replaced by getPageMetaInfo on each build and read only by pageInfoData.
     */
    private var pageMetaInfoMap: Map<String, Any?> = HashMap()
    /**
     * Shared row list; its order is the display order, so the section methods must keep their call
     * order.
     */
    private var infoList = mutableListOf<AppInfoDataModel>()

    data class AppInfoDataModel(val type: Int, val title: String, val name: String, val value: String)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view : View = inflater.inflate(R.layout.console_baseinfo_fragment, container, false)
        appInfoListView = view.findViewById(R.id.app_info_list)

        // infoData runs first because it is the only step that clears the list; the other three
        // only append, so a recreated view does not show rows twice.
        infoData()
        userData()
        deviceData()
        pageInfoData()

        // The !! throws if the fragment is not attached to a context when the view is built.
        val adapter = BaseInfoAdapter(context!!, infoList)
        appInfoListView?.adapter = adapter

        return view
    }

    private fun infoData() {
        try{
            if(infoList.isNotEmpty()) {
                infoList.clear()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try{

            // If any getter below throws, the rows after it in this section are skipped, but the
            // header and earlier rows stay.
            infoList.add(AppInfoDataModel(0, "App Info", "", ""))
            infoList.add(AppInfoDataModel(1,"", "buildID:",Package.getPackageBuildID()))
            infoList.add(AppInfoDataModel(1, "","clientID:", ClientID.getClientID()))
            infoList.add(AppInfoDataModel(1, "","vid:", UBTLogPrivateUtil.getUBTVid()))
            infoList.add(AppInfoDataModel(1, "","appVersion:", AppInfoConfig.getAppVersionName()))
            infoList.add(AppInfoDataModel(1, "","appInnerVersion:", AppInfoConfig.getAppInnerVersionCode()))
            infoList.add(AppInfoDataModel(1, "","appID:", AppInfoConfig.getAppId()))
            // Falls back to the default name from getAppNameByPackage when the label lookup fails.
            infoList.add(AppInfoDataModel(1, "","appName:", getAppNameByPackage(context!!)))
            infoList.add(AppInfoDataModel(1, "","sourceID:", AppInfoConfig.getSourceId()))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getAppNameByPackage(context: Context): String {
        // 获取包的信息
        var packageInfo: PackageInfo? = null

        // Returned unchanged if the package lookup or the label lookup throws.
        var name = "MyApp"
        try {
            // 获取当前包名
            val packageName = context.packageName
            // 获取包的管理对象
            val pm = context.packageManager
            packageInfo = pm.getPackageInfo(packageName, 1)
            val app = packageInfo!!.applicationInfo
            name = pm.getApplicationLabel(app).toString()
        } catch (e: java.lang.Exception) {
            // keep the default name
        }
        return name
    }

    private fun userData() {
        try {
            infoList.add(AppInfoDataModel(0,"User Info", "", ""))
            // Each getter may return null, so ?: "" is needed because the model's value is a
            // non-null String.
            infoList.add(AppInfoDataModel(1,"", "uid:", AppInfoConfig.getUserId() ?: ""))
            infoList.add(AppInfoDataModel(1,"", "auth:", AppInfoConfig.getUserAuth() ?: ""))
            infoList.add(AppInfoDataModel(1,"", "udl:", AppInfoConfig.getUDL() ?: ""))
            infoList.add(AppInfoDataModel(1,"", "duid:", AppInfoConfig.getDUID() ?: ""))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun deviceData() {
        try {
            infoList.add(AppInfoDataModel(0, "Device Info", "", ""))
            infoList.add(AppInfoDataModel(1, "","deviceName:", DeviceUtil.getDeviceName()))
            infoList.add(AppInfoDataModel(1,"", "romVersion:", DeviceUtil.getRomVersion()))
            infoList.add(AppInfoDataModel(1, "","deviceID:", DeviceUtil.getDeviceID()))
            // The SDK level is an Int, so the template turns it into the String the model needs.
            infoList.add(AppInfoDataModel(1, "","systemVersion:", "${DeviceUtil.getSDKVersionInt()}"))
            infoList.add(AppInfoDataModel(1, "","available memorySize:", getAvailableMemSize()))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getAvailableMemSize(): String {
        val availableMem = DeviceUtil.getAvailableMemory()
        // bytes to GB
        val availableMemSize = availableMem*1.0 / 1024 / 1024 / 1024
        // Two decimals with a G suffix, so 1.5 becomes "1.50 G"; String.format uses the default
        // locale, so the decimal mark can differ.
        return String.format("%.2f G", availableMemSize);
    }

    private fun pageInfoData() {
        try {
            infoList.add(AppInfoDataModel(0, "Page Info", "", ""))
            // Must run before the loop, because the loop reads the map this call replaces.
            getPageMetaInfo()
            if(pageMetaInfoMap.isNotEmpty()) {
                // Rows follow HashMap iteration order, not the order the source map had.
                for( (key, value) in pageMetaInfoMap) {
                    infoList.add(AppInfoDataModel(1, "",
                        "${key}:", "${value ?: ""}"))
                }

            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getPageMetaInfo() {
        // Copies the entries into a new HashMap, so the loop reads a snapshot taken at this
        // moment.
        pageMetaInfoMap = HashMap<String, Any?>(UBTLogPrivateUtil.getPageMetaInfo())
    }

    override fun onResume() {
        super.onResume()
    }
}
