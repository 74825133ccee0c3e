/*
 * Debug settings screen that shows the current session identifiers and lets a tester switch the
 * backend environment and its subEnv routes, point CRN bundles at a local server, scan QR codes,
 * copy security tokens and time individual system calls. Construction fills the info and choice
 * lists. initViews then applies an optional login argument, labels each row from Storage and calls
 * registerListener, which wires every row. An environment change goes through switchEnvironment
 * and resetEnvironment before the login route opens. Scan and file-picker results return through
 * onActivityResult. Float views are hidden while the listeners are registered and shown again in
 * onStop.
 */
package com.ctrip.ebooking.aphone.ui.settings.DebugSetting

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.EbkSenderHandler
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.android.common.app.EbkBaseFragmentKtFinal
import com.android.common.app.annotation.EbkContentViewRes
import com.android.common.app.extensions.dialog
import com.android.common.dialog.ActionSheet.ActionSheetDialog
import com.android.common.dialog.app.EbkBaseDialogFragment
import com.android.common.dialog.app.EbkDialogCallBackContainer
import com.android.common.dialog.model.EbkDialogType
import com.android.common.model.EbkEnvironment
import com.android.common.utils.AppUtils
import com.android.common.utils.StatusBarUtils
import com.android.common.utils.StringUtils
import com.android.common.utils.toast.ToastUtils
import com.android.common.widget.SettingsItemView
import com.ctrip.minotro.aphone.EbkApplicationImpl
import com.ctrip.minotro.aphone.manager.ActivityStack
import com.ctrip.minotro.aphone.manager.EbkAppGlobal
import com.ctrip.minotro.aphone.manager.EbkHotelInfoHelper
import com.ctrip.minotro.aphone.quicklogin.AuthHelper
import com.ctrip.minotro.aphone.router.SchemeFilter
import com.ctrip.minotro.aphone.ui.home.activity.HomeActivity
import com.ctrip.minotro.aphone.ui.login.safe.SafeManager
import com.ctrip.ebooking.aphone.zxing.ZxingScanActivity
import com.ctrip.minotro.common.network.EbkAntiBotHelper
import com.ctrip.minotro.common.storage.EbkConfigure
import com.ctrip.minotro.common.storage.Storage
import com.ctrip.ebooking.crn.sender.EbkCRNHelper
import com.ctrip.ebooking.crn.sender.EbkCRNJumpHelper
import com.example.ebkdebug.base.FloatViewManager
import com.example.ebkdebug.ui.login.AccountEntity
import com.example.ebkdebug.ui.login.AccountType
import com.orhanobut.logger.Logger
import ctrip.android.imlib.sdk.utils.FileUtil
import ctrip.android.pushsdkv2.utils.DeviceUtil
import ctrip.android.service.clientinfo.ClientID
import ctrip.base.ui.videoeditor.config.VideoEditConfig
import ctrip.business.pic.album.AlbumCore
import ctrip.business.pic.album.core.AlbumConfig
import ctrip.business.pic.album.core.AlbumFilterConfig
import ctrip.business.pic.album.model.ImageInfo
import ctrip.foundation.util.threadUtils.ThreadUtils
import java.io.File
import java.net.InetAddress
import java.net.NetworkInterface
import java.util.ArrayList
import java.util.HashMap
import org.json.JSONException
import org.json.JSONObject

/**
 * Reachable through the ARouter path "/debug/env/menu" or through newInstance. The lists and
 * subEnv defaults below are filled when the fragment is constructed, while the row labels and
 * listeners are set only after the view exists.
 */
@EbkContentViewRes(R.layout.settings_fragment)
@Route(path = "/debug/env/menu")
class SettingMainFragment : EbkBaseFragmentKtFinal() {

    /**
     * Filled once by init and shown by the token-info row, so the values stay as they were when
     * this instance was built until a new instance is created.
     */
    private val infoLines:ArrayList<String> = ArrayList()
    /**
     * Each entry is later passed to EbkEnvironment.valueOf, so every label must match an enum
     * constant name exactly; a label that does not match would make valueOf throw
     * IllegalArgumentException.
     */
    private val envNames:ArrayList<String> = ArrayList()
    /**
     * Filled in initViews rather than init, and offered as the only choices for the Ajax route
     * picker.
     */
    private val ajaxRoutes:ArrayList<String> = ArrayList()
    /**
     * The IM route is picked only from this list, while the general and order subEnv routes take
     * free text.
     */
    private val imRoutes:ArrayList<String> = ArrayList()
    /**
     * Filled in initViews; the chosen label itself is what gets stored for the CRN debug page.
     */
    private val pageNames:ArrayList<String> = ArrayList()
    /**
     * Read once at construction and used only for the first label text. The fallback applies only
     * when the handler returns null, so an empty stored value is shown as empty. Later edits
     * update the labels directly in their handlers.
     */
    private val subEnv = EbkSenderHandler.getSubEnv() ?: "fat2"
    private val orderSubEnv = EbkSenderHandler.getSubEnvOfOrder() ?: "fat2"
    private val imSubEnv = EbkSenderHandler.getSubEnvOfIM() ?: "fat9"

    /**
     * Runs at construction, before initViews, so these lines reflect the state at the moment the
     * fragment object is created.
     */
    init {
        infoLines.add("Token: " + Storage.getToken(getApplicationContext()))
        infoLines.add("SToken: " + EbkSenderHandler.getSToken())
        // The vendor token line is added only when one of the four DeviceUtil vendor checks
        // matches; on other devices the list has one line fewer.
        if (DeviceUtil.isHWDevice(applicationContext) || DeviceUtil.isXMDevice(applicationContext)
            || DeviceUtil.isOppoDevice(applicationContext) || DeviceUtil.isViVoDevice(applicationContext)) {
            infoLines.add("VendorToken: " + Storage.getVendorToken(applicationContext))
        }
        infoLines.add("Huid: " + Storage.getHuid())
        infoLines.add("MasterHotelId:" + EbkHotelInfoHelper.getMasterHotelId())
        infoLines.add("已选酒店HotelIds: " + StringUtils.listToString(EbkHotelInfoHelper.getChooseHotelIds(), ","))
        infoLines.add("ClinetID: " + ClientID.getClientID())
        infoLines.add("PushId: " + EbkAppGlobal.generatePushId())

        // Stored as plain strings so they double as the picker labels and the valueOf input.
        envNames.add("PRD")
        envNames.add("UAT")
        envNames.add("FAT")

        imRoutes.add("fat2")
        imRoutes.add("fat9")
    }

    /**
     * Rebuilds the app for a newly selected environment. The API host and modules are set up
     * first, then the CRN overrides are blanked, and only then is initCRNApiHost called.
     * HomeActivity is popped and the user data is cleared, so the login that follows starts
     * without the old session.
     */
    private fun resetEnvironment() {
        // 宿主模块进行切换环境
        EbkSenderHandler.initApiHost(true)
        EbkAppGlobal.initModules()
        // 内置 CRN 地址
        Storage.putAppString("ebk_crn_local_url", "")
        Storage.putAppString("crn_display_ip", "")
        Storage.putAppString("ebk_crn_local_url_home", "")
        Storage.putAppString("crn_display_ip_home", "")
        Storage.putAppString("ebk_crn_local_url_login", "")
        Storage.putAppString("crn_display_ip_login", "")
        Storage.putAppString("ebk_crn_local_url_moments", "")
        Storage.putAppString("crn_display_ip_moments", "")

        EbkCRNHelper.initCRNApiHost()
        ActivityStack.Instance().pop(HomeActivity::class.java)
        Storage.clearUserData(applicationContext)
    }

    /**
     * Order here matters: the argument is handled first, the labels are set, and registerListener
     * comes last because it looks up the same views and needs the layout in place.
     */
    override fun initViews(view: View) {
        super.initViews(view)
        // The "argument" key matches ARGUMENT in the companion. Only a LOGIN entity whose payload
        // is an AccountEntity acts: a DEBUG account switches to FAT, any other account type to
        // PRD, and its user and pwd are forwarded to the login screen. With no argument nothing
        // happens.
        arguments?.getSerializable("argument")?.let {
            val data = it as DebugPerformEntity<*>
            if (data.type == PerformType.LOGIN && data.data != null &&
                data.data is AccountEntity) {
                val account = data.data as AccountEntity
                switchEnvironment(if (account.type == AccountType.DEBUG) EbkEnvironment.FAT else EbkEnvironment.PRD, account.user, account.pwd)
            }
        }
        requireView().findViewById<SettingsItemView>(R.id.subEnvSettings_Layout).text = "subEnv 路由($subEnv)"
        requireView().findViewById<SettingsItemView>(R.id.subEnvForOrderSettings_Layout).text = "subEnv 路由 - 订单模块($orderSubEnv)"
        requireView().findViewById<SettingsItemView>(R.id.subEnvForIMSettings_Layout).text = "subEnv 路由 - IM模块($imSubEnv)"
        // The main CRN row reads its value without a default, while the three page rows fall back
        // to "online" when nothing is stored.
        requireView().findViewById<SettingsItemView>(R.id.crnEnv_Layout).text = "crnEnv ip地址:" + Storage.getString("crn_display_ip")
        requireView().findViewById<SettingsItemView>(R.id.crnEnv_Layout_login).text = "登录 crn ip地址:" + Storage.getStringWithDefault("crn_display_ip_login", "online")
        requireView().findViewById<SettingsItemView>(R.id.crnEnv_Layout_home).text = "首页 crn ip地址:" + Storage.getStringWithDefault("crn_display_ip_home", "online")
        requireView().findViewById<SettingsItemView>(R.id.crnEnv_Layout_moments).text = "IM消息 crn ip地址:" + Storage.getStringWithDefault("crn_display_ip_moments", "online")

        ajaxRoutes.add("fat2")
        ajaxRoutes.add("fat38")
        ajaxRoutes.add("native")

        // These labels are stored verbatim under ebk_crn_debug_page, so whatever reads that key
        // receives one of these exact strings.
        pageNames.add("首页")
        pageNames.add("动态")
        pageNames.add("我的")
        pageNames.add("订单")
        pageNames.add("房态")
        pageNames.add("登录")
        pageNames.add("重置（线上）")

        registerListener()
    }

    /**
     * Shows a text-entry dialog on the host activity, which must be MySettingsActivity or the cast
     * throws. The callback takes params[1] as the entered text and passes it to confirmAction. It
     * dismisses through the captured var, which is assigned once dialog() returns, well before any
     * click can happen.
     */
    private fun createEditDialog(hint:String, confirmAction:(String)->Unit){
        var dialog : Dialog? = null
        val dialogBtnListener = EbkDialogCallBackContainer().apply{

            positiveClickCallBack = (EbkBaseDialogFragment.onClickCallBack{ v, params ->
                val v = params[1] as String
                confirmAction.invoke(v)
                dialog?.dismiss()
            })
        }
        dialog = (activity_2 as MySettingsActivity).dialog( EbkDialogType.EDIT, edit_text_prompt = hint, dialogBtnListener = dialogBtnListener)
    }

    /**
     * Opens the CRN IP editor prefilled with the online flag, IP and port, and passes the edited
     * triple back through confirmAction. The fragment is added to childFragmentManager with a
     * timestamp tag so that repeated opens get distinct tags. If commit fails with
     * IllegalStateException, for example after the state has been saved, the error is only logged
     * and no dialog appears.
     */
    private fun createRnIpEditDialog(isOnline: Boolean, ip: String, port: String, confirmAction: (Boolean, String, String) -> Unit) {
        val fragment = EbkDebugEditDialogFragment.getInstance(isOnline, ip, port)
        fragment.setOnEditListener { online, newIp, newPort -> confirmAction.invoke(online, newIp, newPort) }
        try {
            val transaction = childFragmentManager.beginTransaction()
            transaction.add(fragment, System.currentTimeMillis().toString())
            transaction.commit()
        } catch (e: IllegalStateException) {
            Logger.d(e)
        }
    }

    /**
     * The picker path leaves user and pwd empty, while the login argument path fills them. The
     * chosen environment is applied and saved by name before resetEnvironment runs, so the rebuild
     * uses the new host. The login route receives the credentials as extras.
     */
    private fun switchEnvironment(environment: EbkEnvironment, user:String = "", pwd:String = "") {
        EbkSenderHandler.updateEnv(environment)
        EbkSenderHandler.saveCustomEnvironment(EbkEnvironment.getEvnName(environment))
        resetEnvironment()
        ARouter.getInstance().build("/login/login").withString("user", user).withString("pwd", pwd).navigation()
    }

    /**
     * Wires every row's click handler. FloatViewManager.hideAll runs first, and onStop undoes it
     * with showAll.
     */
    fun registerListener() {
        FloatViewManager.hideAll()

        requireView().findViewById<SettingsItemView>(R.id.router_Layout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Replaces the settings container and adds the change to the back stack, so Back
                // returns to this menu.
                fragmentManager?.beginTransaction()?.replace(R.id.setting_fragment_container, RouterShowFragment())?.addToBackStack("")?.commit()
            }
        })

        requireView().findViewById<SettingsItemView>(R.id.scheme_Layout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The entered text goes to SchemeFilter as is, with no validation.
                createEditDialog("Scheme 跳转") { scheme ->
                    SchemeFilter.navScheme(activity_2, scheme)
                }
            }
        })

        requireView().findViewById<SettingsItemView>(R.id.statusbar_Layout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ToastUtils.show(context, StatusBarUtils.getStatusBarHeight(context).toString())
            }
        })

        requireView().findViewById<SettingsItemView>(R.id.weburls_Layout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val i = Intent()
                i.setClass(activity!!, WebUrlsActivity::class.java)
                startActivity(i)
            }
        })

        requireView().findViewById<SettingsItemView>(R.id.scan_Layout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The result comes back in onActivityResult under scanRequestCode.
                startActivityForResult(Intent(activity, ZxingScanActivity::class.java), scanRequestCode)
            }
        })

        requireView().findViewById<SettingsItemView>(R.id.tokenInfo_Layout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Each item is a full info line including its label prefix, so the clipboard
                // receives, for example, "Huid: " followed by the value rather than the bare
                // value.
                val dialog = ActionSheetDialog(activity_2, "点击可显示完整信息并复制到剪切板", infoLines)
                dialog.setOnClickItem { item ->
                    AppUtils.copyToClipboard(activity_2, item)
                    ToastUtils.show(activity_2, item)
                }
                dialog.show()
            }

        })

        requireView().findViewById<SettingsItemView>(R.id.envSettings_Layout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A pick calls switchEnvironment with default credentials, so the login screen
                // opens with empty user and pwd.
                val dialog = ActionSheetDialog(activity_2, "环境切换需要重新登录", envNames)
                dialog.setOnClickItem { item ->
                    switchEnvironment(EbkEnvironment.valueOf(item))
                }
                dialog.show()
            }
        })

        requireView().findViewById<SettingsItemView>(R.id.subEnvSettings_Layout).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                // Any input, including an empty string, is saved and echoed in the label without
                // checks.
                createEditDialog("subEnv 路由") { input ->
                    EbkSenderHandler.setSubEnv(input)
                    requireView().findViewById<SettingsItemView>(R.id.subEnvSettings_Layout).text = "subEnv 路由($input)"
                }
            }
        })
        requireView().findViewById<SettingsItemView>(R.id.subEnvForOrderSettings_Layout).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                createEditDialog("订单模块 subEnv 路由") { input ->
                    EbkSenderHandler.setSubEnvOfOrder(input)
                    requireView().findViewById<SettingsItemView>(R.id.subEnvForOrderSettings_Layout).text = "subEnv 路由 - 订单模块($input)"
                }
            }

        })

        requireView().findViewById<SettingsItemView>(R.id.subEnvForIMSettings_Layout).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {

                val dialog = ActionSheetDialog(activity_2, "IM路由切换", imRoutes)
                dialog.setOnClickItem { item ->
                    EbkSenderHandler.setSubEnvOfIM(item)
                    requireView().findViewById<SettingsItemView>(R.id.subEnvForIMSettings_Layout).text = "subEnv 路由 - IM模块($item)"
                }
                dialog.show()
            }
        })

        requireView().findViewById<SettingsItemView>(R.id.subEnvForAjaxSettings_Layout).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                // Unlike the other route rows, this one saves the choice but does not change its
                // own label.
                val dialog = ActionSheetDialog(activity_2, "Ajax请求路由切换", ajaxRoutes)
                dialog.setOnClickItem { item ->
                    EbkSenderHandler.setSubEnvOfAjax(item)
                }
                dialog.show()
            }
        })

        requireView().findViewById<SettingsItemView>(R.id.crnEnv_Layout).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                // Each CRN row passes its own display key, bundle URL key, row view and label
                // prefix, so one resetIpFunction serves all four pages.
                resetIpFunction("crn_display_ip", "ebk_crn_local_url", requireView().findViewById<SettingsItemView>(R.id.crnEnv_Layout), "crnEnv ")
            }
        })

        requireView().findViewById<SettingsItemView>(R.id.crnEnv_Layout_home).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                resetIpFunction("crn_display_ip_home", "ebk_crn_local_url_home", requireView().findViewById<SettingsItemView>(R.id.crnEnv_Layout_home), "首页 ")
            }
        })

        requireView().findViewById<SettingsItemView>(R.id.crnEnv_Layout_login).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                resetIpFunction("crn_display_ip_login", "ebk_crn_local_url_login", requireView().findViewById<SettingsItemView>(R.id.crnEnv_Layout_login), "登录 ")
            }
        })

        requireView().findViewById<SettingsItemView>(R.id.crnEnv_Layout_moments).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                resetIpFunction("crn_display_ip_moments", "ebk_crn_local_url_moments", requireView().findViewById<SettingsItemView>(R.id.crnEnv_Layout_moments), "IM消息 ")
            }
        })

        requireView().findViewById<SettingsItemView>(R.id.crn_storage_key_manager).setOnClickListener {
            ARouter.getInstance().build("/debug/crn/storage").navigation()
        }

        requireView().findViewById<SettingsItemView>(R.id.homeCrnDebugSettings_Layout).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Only records the page label; whatever later reads ebk_crn_debug_page decides how
                // it is used.
                val dialog = ActionSheetDialog(activity_2, "（动态、我的、订单、房态、登录）页面本地调试", pageNames)
                dialog.setOnClickItem { item ->
                    Storage.putAppString("ebk_crn_debug_page", item)
                }
                dialog.show()
            }
        })

        requireView().findViewById<SettingsItemView>(R.id.sivGetLoginSafeToken).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The token arrives through a callback, and is then copied to the clipboard and
                // shown in a toast; the other token rows below follow the same pattern.
                SafeManager.getLoginSafeToken(activity_2) { token ->
                    AppUtils.copyToClipboard(activity_2, token)
                    ToastUtils.show(activity_2, token)
                }
            }
        })

        requireView().findViewById<SettingsItemView>(R.id.sivGetAppCommonSafeToken).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                SafeManager.getAppCommonSafeToken(activity_2) { token ->
                    AppUtils.copyToClipboard(activity_2, token)
                    ToastUtils.show(activity_2, token)
                }
            }
        })

        requireView().findViewById<SettingsItemView>(R.id.sivGetQuickLoginToken).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                AuthHelper.getQuickLoginToken { token ->
                    AppUtils.copyToClipboard(activity_2, token)
                    ToastUtils.show(activity_2, token)
                }
                // Runs right after the request is started, without waiting for the token callback,
                // and only prints the channel list.
                logNotificationChannels()
            }
        })

        requireView().findViewById<SettingsItemView>(R.id.sivFileSelect).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Opens a document picker limited by EXTRA_MIME_TYPES to PDF, OFD and plain text.
                // The handler check queries the raw intent, not the chooser, and when nothing
                // matches a toast is shown instead. The result returns under request code 104.
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.setType("*/*")
                intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("application/pdf", "application/ofd", "text/plain"))
                intent.addCategory(Intent.CATEGORY_OPENABLE)

                val intent1 = Intent.createChooser(intent, "请选择应用")
                val resolveInfoList = context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                if (resolveInfoList.size > 0) {
                    startActivityForResult(intent1, 104)
                }else {
                    ToastUtils.show(requireActivity(), "没有可打开文件的应用")
                }
            }
        })

        requireView().findViewById<SettingsItemView>(R.id.sivTestTripVideoClip).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Starts the album in multi-select mode with video editing of all types and clip
                // length limits of 5 and 300. The result list is only printed, and a cancel is
                // ignored.
                val config = AlbumConfig()
                config.setBUChannel("hotel")
                val filterConfig = AlbumFilterConfig()
                filterConfig.setBizType("")
                filterConfig.showFilter()
                val videoEditConfig = VideoEditConfig()
                videoEditConfig.setEdit(true)
                videoEditConfig.setEditType(VideoEditConfig.EditType.ALL)
                videoEditConfig.setEditTimeMinLenth(5)
                videoEditConfig.setEditTimeMaxLenth(300)
                config.showViewMode(AlbumConfig.ViewMode.MULTI)
                config.setFilterConfig(filterConfig)
                config.setVideoEditConfig(videoEditConfig)
                AlbumCore.create(config).start(requireActivity(), object : AlbumCore.AlbumCallback {
                    override fun onResult(images: ArrayList<ImageInfo>?) {
                        println("album result: $images")
                    }

                    override fun onCancel() {
                    }
                })
            }
        })

        requireView().findViewById<SettingsItemView>(R.id.sivTurnSettlement).setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                SchemeFilter.navScheme(activity_2,  "ctripebk://wireless/homepage/financial")
            }
        })

        requireView().findViewById<SettingsItemView>(R.id.sivForbiddenHotelList).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // A click only re-reads the stored flag and refreshes the label; nothing here
                // changes the flag.
                var flag:Boolean = Storage.isForbiddenHotelList()
                requireView().findViewById<SettingsItemView>(R.id.sivForbiddenHotelList).setText("禁止获取酒店列表：" + flag)
            }
        })

        // Sets the initial label so the current flag is visible before any click.
        var flag = Storage.isForbiddenHotelList()
        requireView().findViewById<SettingsItemView>(R.id.sivForbiddenHotelList).setText("禁止获取酒店列表：" + flag)

        requireView().findViewById<SettingsItemView>(R.id.sivGetAntibotToken).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                SafeManager.getAntiBotToken(activity_2) { token ->
                    AppUtils.copyToClipboard(activity_2, token)
                    ToastUtils.show(activity_2, token)
                }
            }
        })

        requireView().findViewById<SettingsItemView>(R.id.sivTestLoading).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The loading test is started before the navigation, so the test page opens with
                // the test already running.
                EbkAntiBotHelper.startLoadingTest()
                SchemeFilter.navScheme(activity_2, "ctripebk://wireless/rn/rn_ebkHotelInfo/ebk_HotelInfo/FakeHotelPage")
            }
        })

        requireView().findViewById<SettingsItemView>(R.id.sivTestFast).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Times a single token read on a background thread and logs the milliseconds under
                // the FIREWALLTEST tag.
                ThreadUtils.runOnBackgroundThread {
                    val beforeTime = System.currentTimeMillis()
                    Storage.getToken(applicationContext)
                    Log.e("FIREWALLTEST", "TestFast spend time: ${System.currentTimeMillis() - beforeTime} ms")
                }
            }
        })

        requireView().findViewById<SettingsItemView>(R.id.sivTestSettingRN).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                SchemeFilter.navScheme(activity_2, "ctripebk://wireless/rn/rn_setting/ebk_Setting/NotificationSettingPage")
            }
        })

        // 以下测试项记录各系统接口调用耗时
        requireView().findViewById<SettingsItemView>(R.id.testGetMacAddress).setOnClickListener(object : View.OnClickListener {
            // Each timing test measures wall-clock milliseconds around one system call, throws the
            // call's result away and logs it as Test1 through Test5 under FIREWALLTEST. Here only
            // the macAddress read is timed, not the WifiManager lookup.
            override fun onClick(v: View?) {
                val wifiMgr = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
                val wifiInfo = wifiMgr.connectionInfo
                val beforeTime = System.currentTimeMillis()
                wifiInfo.macAddress
                val afterTime = System.currentTimeMillis()
                val spendTime = afterTime - beforeTime
                Log.e("FIREWALLTEST", "Test1 spend time: $spendTime ms")
            }
        })

        requireView().findViewById<SettingsItemView>(R.id.testGetAndroidId).setOnClickListener {
            val beforeTime = System.currentTimeMillis()
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            val spendTime = System.currentTimeMillis() - beforeTime
            Log.e("FIREWALLTEST", "Test2 spend time: $spendTime ms")
        }

        requireView().findViewById<SettingsItemView>(R.id.testGetDefaultSensor).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
                val beforeTime = System.currentTimeMillis()
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
                val afterTime = System.currentTimeMillis()
                val spendTime = afterTime - beforeTime
                Log.e("FIREWALLTEST", "Test3 spend time: $spendTime ms")
            }
        })

        requireView().findViewById<SettingsItemView>(R.id.testGetSensorList).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
                val beforeTime = System.currentTimeMillis()
                sensorManager.getSensorList(Sensor.TYPE_ALL)
                val afterTime = System.currentTimeMillis()
                val spendTime = afterTime - beforeTime
                Log.e("FIREWALLTEST", "Test4 spend time: $spendTime ms")
            }
        })

        requireView().findViewById<SettingsItemView>(R.id.testRegisterListener).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
                // The sensor lookup and listener setup happen outside the timed span, so Test5
                // covers registerListener alone.
                val defaultSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

                // The listener's callbacks are empty, so events delivered after registration are
                // ignored.
                val mySensorListener = object : SensorEventListener {
                    override fun onSensorChanged(event: SensorEvent?) {
                    }

                    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
                    }
                }
                val beforeTime = System.currentTimeMillis()
                sensorManager.registerListener(mySensorListener, defaultSensor, SensorManager.SENSOR_DELAY_NORMAL)
                val afterTime = System.currentTimeMillis()
                val spendTime = afterTime - beforeTime
                Log.e("FIREWALLTEST", "Test5 spend time: $spendTime ms")
            }
        })

        // Builds a text dump of every network interface and shows it in a dialog. Any exception
        // during enumeration adds one error line, and the dialog still shows whatever was
        // collected before the exception.
        requireView().findViewById<SettingsItemView>(R.id.testGetInetAddresses).setOnClickListener { view:View ->
            val infos: MutableList<String> = mutableListOf()
            try {
                infos.add("")
                infos.add("NetworkInterface.getNetworkInterfaces()")
                infos.add("")
                val wifiMac = NetworkInterface.getNetworkInterfaces()
                while (wifiMac.hasMoreElements()) {
                    val networkInterface = wifiMac.nextElement()
                    infos.add("")
                    // The hardware address is printed as colon-separated two-digit uppercase hex,
                    // for example bytes 0x0a and 0xff become "0A:FF". When the interface has no
                    // hardware address the safe call yields null and the line shows "null".
                    infos.add("name: ${networkInterface.name}, displayName: ${networkInterface.displayName}, hardwareAddress: ${networkInterface.hardwareAddress?.joinToString(":") { String.format("%02X", it) }}")
                    infos.add("Interface Addresses:");
                    for (interfaceAddress in networkInterface.interfaceAddresses) {
                        val address: InetAddress = interfaceAddress.address
                        infos.add("    Address "+address);
                        infos.add("    Broadcast "+interfaceAddress.broadcast);
                        infos.add("    PrefixLength "+interfaceAddress.networkPrefixLength);
                    }

                    infos.add("")
                    infos.add("getInetAddresses()")
                }
            } catch (e: Exception) {
                infos.add("get mac error :$e")
            }

            // Inflated against the root view only for layout params, with attach set to false,
            // because the Dialog takes ownership of the view.
            val contentView = LayoutInflater.from(view.context).inflate(R.layout.info_view_layout, view.rootView as ViewGroup, false)
            val textView = contentView.findViewById<TextView>(R.id.tvInfo)
            Dialog(view.context).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setContentView(contentView)

                val mConfirm = contentView.findViewById<TextView>(R.id.tv_confirm)
                mConfirm?.setOnClickListener {
                    dismiss()
                }

                textView?.let {
                    val content = infos.joinToString("\n")
                    it.text = content
                }

                // The layout is set after setContentView so the dialog spans the full width and
                // wraps its height.
                window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                show()
            }
        }
    }

    /**
     * A resultCode of -1 is Activity.RESULT_OK. Only the scan path checks it. Every other
     * combination reaches the else branch, where only request code 104 is acted on.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == -1 && requestCode == scanRequestCode){
            val bundle = data?.extras
            // The double-bang assertion throws if the result carries no extras, and a missing scan
            // string becomes empty. The text is copied and shown before it is parsed.
            var scanString = bundle!!.getString("EXTRA_SCAN_RESULT") ?: ""
            AppUtils.copyToClipboard(activity_2, scanString)
            ToastUtils.showDuration(activity, scanString + "\n" + "已复制到剪切板", 2) //弹出扫码内容

            if (scanString.contains("ebkCRNPrams://")) {
                val crnJson = parseJsonToMap(scanString.replace("ebkCRNPrams://", "")) ?: return
                val ipAddress = crnJson.get("ip") as? String ?: return
                val port = crnJson.get("port")?.toString() ?: return
                val localResource = "http://$ipAddress:$port/index.android.bundle"
                // The module name is cast without a null check, so a payload without CRNModuleName
                // throws here.
                val crnModuleName = crnJson!!.get("CRNModuleName") as String

                // The page to open is taken from the configured CRN channel whose CRNModuleName
                // matches. If several match the last one wins, and if none match it stays empty.
                var initPage = ""
                val crmModels = EbkConfigure.getCrnChannels()
                (0..crmModels.length() - 1).forEach {
                    val  channel = crmModels.get(it) as JSONObject
                    if (channel.getString("CRNModuleName") == crnModuleName) {
                        initPage = channel.getString("initPage")
                    }
                }
                EbkCRNJumpHelper.openURL(context, crnModuleName, localResource, EbkCRNJumpHelper.CRNCommonRequest(), initPage)
            } else {
                SchemeFilter.navScheme(activity_2, scanString)
            }
        }else {
            val line = "resultCode: $resultCode requestCode: $requestCode"
            println(line)
            // The picked file is resolved from its URI and its type is checked with
            // FileUtil.canSendFile. An unresolved file or unsupported type shows a toast, and a
            // supported file is only printed. A null data intent makes the assertion throw, which
            // the catch below prints.
            if (requestCode == 104) {
                try {
                    val uri = data!!.data
                    var file: File? = null
                    var fileType: String? = null
                    var path: String? = null
                    if (uri != null) {
                        file = FileUtil.getFileFromUri(requireActivity(), uri)
                        if (file != null) {
                            path = file.path
                            fileType = FileUtil.getFileType(path)
                        }
                    }

                    if (file == null || !FileUtil.canSendFile(fileType)) {
                        ToastUtils.show(requireActivity(), "暂不支持该类型的文件")
                        return
                    }

                    val line = "file: $file path: $path type: $fileType"
                    println(line)

                }catch (e: Exception) {
                    val line = "e: $e"
                    println(line)
                }
            }
        }
    }

    /**
     * Restores the float views hidden at the start of registerListener.
     */
    override fun onStop() {
        super.onStop()
        FloatViewManager.showAll()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Prints each notification channel's id, name and importance. The SDK check sits inside the
     * loop, so on versions before O the loop prints nothing. Exceptions are only printed.
     */
    private fun logNotificationChannels(){
        try {
            var from = NotificationManagerCompat.from(EbkApplicationImpl.getContext())
            var notificationChannels = from.notificationChannels
            notificationChannels.forEach {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    var line = "item: " + it.id + " " + it.name + " " + it.importance
                    println(line)
                }
            }
        }catch (e:Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns null on malformed JSON, and the caller then ignores the scan. Only
     * top-level keys are copied, and nested values stay as JSONObject or JSONArray.
     */
    private fun parseJsonToMap(jsonString: String): HashMap<String, Any>? {
        try {
            val jsonObject = JSONObject(jsonString)
            val keys = jsonObject.keys()
            val map: HashMap<String, Any> = HashMap<String, Any>()
            while (keys.hasNext()) {
                val key = keys.next()
                val value = jsonObject[key]
                map[key] = value
            }
            return map
        } catch (e: JSONException) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Prefills the CRN IP editor from the stored display value. A blank or "online" value
     * (case-insensitive) marks the dialog as online and prefills the default IP and port. A value
     * with a colon is split into IP and port, and any other value is used as the IP with the
     * default port. Example: a stored "host:8081" opens with ip "host" and port "8081".
     */
    private fun resetIpFunction(crnIpKey:String, crnLocalKey:String, settingItemView : SettingsItemView, debugPre:String) {
        var nowIsOnlineString = Storage.getStringWithDefault(crnIpKey, "online")
        var isClean = false
        var port = "5389"
        // 未配置或为线上时使用默认地址
        if (StringUtils.isNullOrWhiteSpace(nowIsOnlineString)) {
            isClean = true
            nowIsOnlineString = "10.32.243.1"
        } else if (nowIsOnlineString.equals("online", true)) {
            isClean = true
            nowIsOnlineString = "10.32.243.1"
        } else if (nowIsOnlineString.contains(":")) {
            // Only the first two parts of the split are used, so any text after a second colon is
            // dropped.
            var ipAddressArray = nowIsOnlineString.split(":")
            nowIsOnlineString = ipAddressArray[0]
            port = ipAddressArray[1]
        }
        createRnIpEditDialog(isClean, nowIsOnlineString, port) { isOnline, ip, newPort ->
            if (isOnline) {
                Storage.putAppString(crnIpKey, "online")
                Storage.putAppString(crnLocalKey, "")
                settingItemView.text = debugPre + "crn ip地址:online"
            } else {
                Storage.putAppString(crnIpKey, "$ip:$newPort")
                Storage.putAppString(crnLocalKey, "http://$ip:$newPort/index.android.bundle")
                settingItemView.text = debugPre + "crn ip地址:$ip:$newPort"
            }
        }
    }

    /**
     * Request code shared by the scan launch and the check in onActivityResult; both must use this
     * value for a scan result to be recognised.
     */
    private val scanRequestCode = 0x8888

    companion object {
        const val ARGUMENT = "argument"

        /**
         * Stores the entity under ARGUMENT for initViews to read. A null entity is allowed, and
         * the argument handling then finds nothing and skips the login switch.
         */
        fun newInstance(entity: DebugPerformEntity<*>?): SettingMainFragment {
            val fragment = SettingMainFragment()
            val bundle = Bundle()
            bundle.putSerializable(ARGUMENT, entity)
            fragment.arguments = bundle
            return fragment
        }
    }

}
