/*
 * Debug settings screen hosted by MySettingsActivity: it binds every row of the settings layout to
 * a debug action, such as switching server environment or sub-environment routing, opening schemes
 * or React Native pages, inspecting tokens, and testing pickers, dialogs and verification flows.
 * initViews first hides the floating debug views and, when the arguments carry a login request,
 * runs loginWithEnvironment; it then wires the rows in three groups. Rows that need text input
 * share createEditDialog, and rows that need a choice open an ActionSheetDialog with a fixed list.
 * The QR scan and the file picker return through onActivityResult, which dispatches on request
 * code to handleScanResult or handleFileResult.
 */
package com.ctrip.ebooking.aphone.ui.settings.debug

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.databinding.SettingsFragmentBinding
import com.Hotel.MinoTro.sender.EbkSenderHandler
import com.alibaba.android.arouter.launcher.ARouter
import com.android.common.app.EbkVBKtBaseFragment
import com.android.common.app.annotation.EbkContentViewRes
import com.android.common.app.extensions.dialog
import com.android.common.dialog.ActionSheet.ActionSheetDialog
import com.android.common.dialog.app.EbkBaseDialogFragment
import com.android.common.dialog.app.EbkDialogCallBackContainer
import com.android.common.dialog.model.EbkDialogType
import com.android.common.hui.utils.HUIKeyboardHelper
import com.android.common.model.EbkEnvironment
import com.android.common.utils.toast.ToastUtils
import com.android.common.widget.SettingsItemView
import com.ctrip.minotro.aphone.business.voicerecord.RecordUtil
import com.ctrip.minotro.aphone.manager.ActivityStack
import com.ctrip.minotro.aphone.manager.EbkAppGlobal
import com.ctrip.minotro.aphone.manager.EbkHotelInfoHelper
import com.ctrip.minotro.aphone.quicklogin.AuthHelper
import com.ctrip.minotro.aphone.router.SchemeFilter
import com.ctrip.ebooking.aphone.ui.homev2.view.EBKMainActivity
import com.ctrip.minotro.aphone.ui.login.safe.SafeManager
import com.ctrip.minotro.aphone.ui.settings.debug.DebugPerformEntity
import com.ctrip.minotro.aphone.ui.settings.debug.EBKCrashListActivity
import com.ctrip.minotro.aphone.ui.settings.debug.EBKDebugRNURLConfigActivity
import com.ctrip.minotro.aphone.ui.settings.debug.EBKDebugRNURLTestActivity
import com.ctrip.minotro.aphone.ui.settings.debug.MySettingsActivity
import com.ctrip.minotro.aphone.ui.settings.debug.PerformType
import com.ctrip.minotro.aphone.ui.settings.debug.WebUrlsActivity
import com.ctrip.minotro.aphone.ui.web.PooledWebViewActivity
import com.ctrip.minotro.aphone.view.dialog.MyProgressMessageDialog
import com.ctrip.ebooking.aphone.zxing.ZxingScanActivity
import com.ctrip.minotro.common.network.EbkAntiBotHelper
import com.ctrip.minotro.common.storage.EBKStorageUtil
import com.ctrip.minotro.common.storage.EbkConfigure
import com.ctrip.minotro.common.storage.Storage
import com.ctrip.minotro.crn.sender.EbkCRNHelper
import com.ctrip.minotro.crn.sender.EbkCRNJumpHelper
import com.example.ebkdebug.base.FloatViewManager
import com.example.ebkdebug.ui.login.AccountEntity
import com.example.ebkdebug.ui.login.AccountType

import ctrip.android.devtools.url.CTDevUrlTools
import ctrip.android.devtools.url.MobileConfigAndABDevTools
import ctrip.android.devtools.url.PackagePreViewManager
import ctrip.android.imlib.sdk.utils.FileUtil
import ctrip.android.pushsdkv2.utils.DeviceUtil
import ctrip.android.pushsdkv2.utils.StorageUtil
import ctrip.android.service.clientinfo.ClientID
import ctrip.base.ui.videoeditor.config.VideoEditConfig
import ctrip.business.pic.album.AlbumCore
import ctrip.business.pic.album.core.AlbumConfig
import ctrip.business.pic.album.core.AlbumFilterConfig
import ctrip.foundation.storage.CTKVStorage
import ctrip.foundation.util.threadUtils.ThreadUtils

import java.io.File
import java.net.URLDecoder

import org.json.JSONException
import org.json.JSONObject

@EbkContentViewRes(R.layout.settings_fragment)
// No @Route("/debug/env/menu"): ARouter's processor takes fragment routes only on android.app or support-v4
// fragments; MySettingsActivity makes this one with newInstance.
class SettingMainFragment : EbkVBKtBaseFragment<SettingsFragmentBinding>() {

    companion object {
        /**
         * Bundle key shared by newInstance, which writes the entity, and initViews, which reads it
         * back.
         */
        const val KEY = "argument"
        /**
         * A null entity is allowed; initViews then skips the automatic login and only wires the
         * rows.
         */
        fun newInstance(data: DebugPerformEntity<*>?): SettingMainFragment {
            return SettingMainFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY, data)
                }
            }
        }
    }

    /**
     * Inflates the binding this fragment's base class exposes as binding; the init methods below
     * read their rows from it.
     */
    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): SettingsFragmentBinding {
        return SettingsFragmentBinding.inflateWithParent(
            inflater,
            parent,
            attachToParent
        )
    }

    /**
     * The floating debug views hidden here are shown again in onStop, so they stay hidden only
     * while this screen is visible.
     */
    override fun initViews(view: View) {
        super.initViews(view)
        FloatViewManager.hideAll()

        // The safe cast turns a missing or differently typed argument into null, which skips the
        // login. For example, an AccountEntity of type DEBUG with a null pwd logs in against FAT
        // with an empty password; any other account type goes to PRD.
        val data = arguments?.getSerializable(KEY) as? DebugPerformEntity<*>
        if (data != null && data.type == PerformType.LOGIN && data.data is AccountEntity) {
            val env = if ((data.data as AccountEntity).type == AccountType.DEBUG)
                EbkEnvironment.FAT else EbkEnvironment.PRD
            loginWithEnvironment(
                env,
                (data.data as AccountEntity).user,
                (data.data as AccountEntity).pwd ?: ""
            )
        }

        // The login above runs before any row is wired, so its navigation starts before the
        // settings rows get their listeners.
        initGlobalConfig()
        initEnvConfig()
        initNewFeatures()
    }

    /**
     * Created lazily by the progress-dialog row and kept, so later clicks show the same instance
     * again.
     */
    private var progressDialog: MyProgressMessageDialog? = null

    /** The hosting MySettingsActivity (the screen's dialogs, sheets and jumps start from it). */
    private val settingsActivity get() = requireActivity()

    /**
     * Shows an EDIT dialog titled with the given text and passes the entered string to
     * positiveCallback after closing the dialog. The dialog variable is captured by the callback
     * before it is assigned; confirmation happens after dialog() has returned, so dismiss reaches
     * the shown dialog. The hosting activity must be a MySettingsActivity, or the cast throws.
     */
    private fun createEditDialog(title: String, positiveCallback: (String?) -> Unit) {
        val callbackContainer = EbkDialogCallBackContainer()
        var dialog: EbkBaseDialogFragment? = null
        callbackContainer.positiveClickCallBack =
            (object  : V2MessageEditDialogCallback{
                override fun confirmInfo(inputString: String) {
                    dialog?.dismiss()
                    positiveCallback(inputString)
                }
            })

        dialog = (settingsActivity as MySettingsActivity).dialog(
            type = EbkDialogType.EDIT,
            contentText = title,
            callBackContainer = callbackContainer
        )

    }

    /**
     * 全局配置
     */
    private fun initGlobalConfig() {
        binding.generalDebug.setOnClickListener(GeneralDebugClick)

        initBasicInfo()

        binding.increment.setOnClickListener(IncrementClick)

        binding.homeContainerSwitch.apply {
            setOnCheckedChangeListener(HomeContainerSwitchListener)

            // Stored flags are strings; only "1" turns a switch on, and a missing key falls back
            // to "0", meaning off. The same rule applies to the two switches below.
            isChecked = EBKStorageUtil.getDefaultDomainValue("useMainPage", "0") == "1"
        }

        binding.debugMainSwitch.apply {
            setOnCheckedChangeListener(DebugMainSwitchListener)

            isChecked = EBKStorageUtil.getDefaultDomainValue("debugMainPage", "0") == "1"
        }

        binding.appRefactorSwitch.apply {
            setOnCheckedChangeListener(AppRefactorSwitchListener)

            isChecked = EBKStorageUtil.getDefaultDomainValue("forceRefactorApp", "0") == "1"
        }

        // A null entry from the edit dialog is passed on as an empty string, here and for the RN
        // Scheme row.
        binding.scheme.setOnClickListener {
            createEditDialog("Scheme 跳转") {
                SchemeFilter.navScheme(settingsActivity, it ?: "")
            }
        }

        binding.rnJump.setOnClickListener {
            createEditDialog("RN Scheme 跳转") {
                EbkCRNHelper.openCRNURL(settingsActivity, it ?: "");
            }
        }

        binding.jumpAccountLogin.setOnClickListener {
            EbkCRNHelper.openCRNURL(
                settingsActivity,
                "/rn_trip_ebkAccount/main.js?CRNModuleName=tripEBKAccount&CRNType=1&isHideNavBar=YES&pageName=login"
            );
        }

        binding.jumpAccountPrivacy.setOnClickListener {
            EbkCRNHelper.openCRNURL(
                settingsActivity,
                "http://10.32.192.3:5389/index.android.bundle?CRNModuleName=tripEBKAccount&CRNType=1&isHideNavBar=YES&initial_page=privacy"
            );
        }

        binding.jumpXtaroMine.setOnClickListener {
            EbkCRNHelper.openCRNURL(
                settingsActivity,
                "http://10.32.192.3:5389/index.android.bundle?CRNModuleName=xtaro-htl-ebk-mine&CRNType=1&isHideNavBar=YES&initial_page=minePage"
            );
        }

        // Starts recognition and registers a keyboard visibility listener on the host activity;
        // stopping is a separate row.
        binding.testRecord.setOnClickListener {
            RecordUtil.getInstance().startRecognize()

            HUIKeyboardHelper.setVisibilityEventListener(activity, RecordKeyboardVisibilityListener())
        }

        binding.testRecordStop.setOnClickListener {
            RecordUtil.getInstance().stopRecognize()
        }

        binding.autoLogin.setOnClickListener(AutoLoginClick)

        binding.jumpWeb.apply {
            setText("跳转程管家 - URL")
            setOnClickListener {
                // The URL is passed through unchanged, so an empty or null entry reaches
                // PooledWebViewActivity as is; the preload row below does the same.
                createEditDialog("输入程管家url地址") { url ->
                    PooledWebViewActivity.start(requireActivity(), url, null)
                }
            }
        }

        binding.preloadUrl.apply {
            setText("预加载 - 单例URL")
            setOnClickListener {
                createEditDialog("输入程管家url地址") { url ->
                    PooledWebViewActivity.preloadUrl(requireActivity(), url)
                }
            }
        }

        binding.h5Url.setOnClickListener {
            val intent = Intent()
            intent.setClass(requireActivity(), WebUrlsActivity::class.java)
            startActivity(intent)

        }

        binding.crashList.setOnClickListener {
            val intent = Intent(settingsActivity, EBKCrashListActivity::class.java)
            startActivity(intent)
        }
        // 拉起二维码扫码页面
        binding.qrScan.setOnClickListener {
            val scanIntent = Intent(activity, ZxingScanActivity::class.java)
            // The request code is matched in onActivityResult, which routes the result to
            // handleScanResult.
            startActivityForResult(scanIntent, scanRequestCode)
        }
        binding.crnConfig.setOnClickListener {
            val intent = Intent(settingsActivity, EBKDebugRNURLConfigActivity::class.java)
            startActivity(intent)
        }

        binding.crnJump.setOnClickListener {
            val intent = Intent(settingsActivity, EBKDebugRNURLTestActivity::class.java)
            startActivity(intent)
        }

    }

    /**
     * Request code shared by the scan launch and onActivityResult; file picking uses 104 instead.
     */
    private val scanRequestCode = 0x8888

    /**
     * 环境和子环境配置
     */
    private fun initEnvConfig() {
        binding.changeEnv.setOnClickListener {
            // The order of this list fixes the positions EnvItemClick receives: 0 PRD, 1 UAT, 2
            // FAT.
            val datas = arrayListOf("PRD", "UAT", "FAT")
            val dialog =
                ActionSheetDialog(settingsActivity, "环境切换需要重新登录", datas)
            dialog.setOnClickItem(EnvItemClick(this))
            dialog.show()
        }

        binding.subEnv.apply {

            // With no stored sub-environment the label shows fat2, but nothing is saved until the
            // user enters a value.
            setText("subEnv 路由(${EbkSenderHandler.getSubEnv() ?: "fat2"})")

            // Writes the value to two stores, the key-value group SystemParams and app storage,
            // then refreshes the label; a null entry is stored as null and shown as the text null.
            fun saveSubEnv(item: SettingsItemView, sub: String?) {
                CTKVStorage.getInstance().setString("SystemParams", "server_sub_env", sub)
                Storage.putAppString("EbkApp_CustomSubEnv", sub)
                item.setText("subEnv 路由($sub)")
            }

            setOnClickListener {
                createEditDialog("subEnv 路由") { sub -> saveSubEnv(this, sub) }
            }
        }

        binding.routerOrder.apply {
            setText("subEnv 路由 - 订单模块(${EbkSenderHandler.getSubEnvOfOrder() ?: "fat2"})")
            // Unlike saveSubEnv, this writes only to app storage, under its own order-module key.
            fun saveOrderSubEnv(item: SettingsItemView, sub: String?) {
                Storage.putAppString("EbkApp_CustomSubEnv_Order", sub)
                item.setText("subEnv 路由 - 订单模块($sub)")
            }
            setOnClickListener {
                createEditDialog("订单模块 subEnv 路由") { sub -> saveOrderSubEnv(this, sub) }
            }
        }

        binding.routerIm.apply {
            // Only these two routes can be chosen; the label falls back to fat9 when none is
            // stored.
            val datas = arrayListOf("fat2", "fat9")
            setText("subEnv 路由 - IM模块(${EbkSenderHandler.getSubEnvOfIM() ?: "fat9"})")
            setOnClickListener {
                val dialog =
                    ActionSheetDialog(settingsActivity, "IM路由切换", datas)
                // Receives both the fragment and this row, the SettingsItemView that apply is
                // called on.
                dialog.setOnClickItem(ImRouteSwitchItemClick(this@SettingMainFragment, this))
                dialog.show()
            }

        }
        binding.ajaxRouter.setOnClickListener {
            // Three fixed choices; AjaxRouteItemClick receives them by position in this order.
            val datas = arrayListOf("fat2", "fat38", "native")
            val dialog =
                ActionSheetDialog(settingsActivity, "Ajax请求路由切换", datas)
            dialog.setOnClickItem(AjaxRouteItemClick)
            dialog.show()
        }

        binding.storageKv.setOnClickListener(StorageKvClick)
    }


    /**
     * Order matters: the new environment is applied and saved, then all debug state tied to the
     * old one is reset, and only then is the login page opened with the given credentials, which
     * default to empty strings.
     */
    fun loginWithEnvironment(env: EbkEnvironment, user: String = "", pwd: String = "") {
        EbkSenderHandler.updateEnv(env)
        EbkSenderHandler.saveCustomEnvironment(EbkEnvironment.getEvnName(env))
        resetDebugEnvironment()
        ARouter.getInstance().build("/login/login")
            .withString("user", user)
            .withString("pwd", pwd)
            .navigation()
    }

    /**
     * Rebuilds the API hosts and modules for the current environment and clears the stored local
     * CRN bundle URL and display value for the default, home, login and moments slots before
     * re-initialising the CRN hosts. It then closes an open main screen and logs out, so the next
     * login starts from a clean session.
     */
    private fun resetDebugEnvironment() {
        EbkSenderHandler.initApiHost(true)
        EbkAppGlobal.initModules()
        //清空CRN测试环境保存的值
        Storage.putAppString("ebk_crn_local_url", "")
        Storage.putAppString("crn_display_ip", "")

        Storage.putAppString("ebk_crn_local_url_home", "")
        Storage.putAppString("crn_display_ip_home", "")

        Storage.putAppString("ebk_crn_local_url_login", "")
        Storage.putAppString("crn_display_ip_login", "")

        Storage.putAppString("ebk_crn_local_url_moments", "")
        Storage.putAppString("crn_display_ip_moments", "")
        EbkCRNHelper.initCRNApiHost()
        // 关闭如已打开的首页
        ActivityStack.Instance().pop(EBKMainActivity::class.java)
        Storage.logout(applicationContext)

    }

    private fun initBasicInfo() {
        // The list is filled once, when the views are set up, so values that change later appear
        // only after the screen is built again.
        val basicInfo = ArrayList<String>()
        basicInfo.add("Token: " + Storage.getToken(applicationContext))
        basicInfo.add("SToken: " + EbkSenderHandler.getSToken())
        basicInfo.add("ClinetID: " + ClientID.getClientID())
        basicInfo.add("Huid: " + Storage.getHuid().toString())
        basicInfo.add("MasterHotelId:" + EbkHotelInfoHelper.getMasterHotelId())
        basicInfo.add("已选酒店HotelIds: " + EbkHotelInfoHelper.getChooseHotelIds().joinToString(","))
        basicInfo.add("PushId: " + StorageUtil.getPushToken(EbkAppGlobal.getApplicationContext()))
        // A vendor token line is added only on the four device brands checked here; it reads the
        // same push token getter as PushId, passing the application context.
        if (DeviceUtil.isHWDevice(applicationContext) ||
            DeviceUtil.isXMDevice(applicationContext) ||
            DeviceUtil.isOppoDevice(applicationContext) ||
            DeviceUtil.isViVoDevice(applicationContext)) {
            basicInfo.add(
                "VendorToken: " + StorageUtil.getPushToken(applicationContext)
            )
        }


        binding.basicInfo.setOnClickListener {
            val dialog = ActionSheetDialog(
                settingsActivity, "点击可显示完整信息并复制到剪切板", basicInfo
            )
            // Each item holds a label and value joined in one string, so the click handler gets
            // the full line.
            dialog.setOnClickItem(BasicInfoItemClick(this))
            dialog.show()
        }
    }

    /**
     * Restores the floating debug views hidden in initViews.
     */
    override fun onStop() {
        super.onStop()
        FloatViewManager.showAll()
    }

    private fun initNewFeatures() {
        binding.video.setOnClickListener {
            // Opens the album in multi-item view with the filter shown and an empty business type;
            // video editing of all edit types is enabled with a length range of 5 to 300, in
            // whatever unit VideoEditConfig uses.
            val albumConfig = AlbumConfig()
            albumConfig.setBUChannel("hotel")
            albumConfig.showViewMode(AlbumConfig.ViewMode.MULTI)
            val filterConfig = AlbumFilterConfig()
            filterConfig.setBizType("")
            filterConfig.showFilter()
            albumConfig.setFilterConfig(filterConfig)
            val videoEditConfig = VideoEditConfig()
            videoEditConfig.setEdit(true)
            videoEditConfig.setEditType(VideoEditConfig.EditType.ALL)
            videoEditConfig.setEditTimeMinLenth(5)
            videoEditConfig.setEditTimeMaxLenth(300)
            albumConfig.setVideoEditConfig(videoEditConfig)
            AlbumCore.create(albumConfig).start(requireActivity(), null)
        }

        binding.openFile.setOnClickListener {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "*/*"
            val mimiTypes =
                arrayOf("application/pdf", "application/ofd", "text/plain")
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimiTypes)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            // The chooser is started only if some activity can handle the request; otherwise a
            // toast is shown. The context!! call throws when the fragment is detached.
            if (context!!.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size > 0) {
                val chooser = Intent.createChooser(intent, "请选择应用")
                // Request code 104 is matched in onActivityResult, which routes the picked file to
                // handleFileResult.
                startActivityForResult(chooser, 104)
            } else {
                ToastUtils.show(requireActivity(), "没有可打开文件的应用")
            }
        }

        binding.invokeSettlement.setOnClickListener {
            SchemeFilter.navScheme(
                settingsActivity,
                "ctripebk://wireless/homepage/financial"
            )
        }

        binding.loginToken.setOnClickListener {
            SafeManager.startLoginSlideCheck(settingsActivity, LoginSlideCheckCallback(this))
        }

        binding.rnToken.setOnClickListener {
            SafeManager.startSmsSlideCheck(settingsActivity, SmsSlideCheckCallback(this))
        }

        binding.quickLoginToken.setOnClickListener {
            AuthHelper.requestLoginToken(QuickLoginTokenCallback(this))
        }

        binding.forbiddenHotels.apply {
            // The label shows the flag's value when the views are set up; the listener gets this
            // row as well.
            setText("禁止获取酒店列表：${Storage.isHotelListDisabled()}")
            setOnClickListener(ForbiddenHotelsClickListener(this))
        }

        binding.antibotToken.setOnClickListener {
            SafeManager.startAntiBotCheck(settingsActivity, AntiBotCheckCallback(this))
        }

        binding.testExpiredToken.setOnClickListener {
            EbkAntiBotHelper.showBusyToast()
            SchemeFilter.navScheme(
                settingsActivity,
                "ctripebk://wireless/rn/rn_ebkHotelInfo/ebk_HotelInfo/FakeHotelPage"
            )
        }

        binding.fast.setOnClickListener {
           // The cleanup task runs off the main thread and gets the fragment as an argument.
           ThreadUtils.runOnBackgroundThread(BackgroundCleanupTask(this))
        }

        binding.notificationSetting.setOnClickListener {
            SchemeFilter.navScheme(
                settingsActivity,
                "ctripebk://wireless/rn/rn_setting/ebk_Setting/NotificationSettingPage"
            )
        }

        binding.testUpdatedialog.setOnClickListener(NewFeatureClickOne)

        binding.testImsetting.setOnClickListener(NewFeatureClickTwo)

        binding.testExpiredUutoken.setOnClickListener {
            SchemeFilter.navScheme(
                settingsActivity,
                "ctripebk://wireless/rn/rn_ebkMoments/ebk_Moments/IMSettingPage"
            )
        }

        // 显示下载进度弹窗
        binding.testProgressDialog.setOnClickListener {
            // Any exception while building or showing the dialog is printed, and the click has no
            // further effect.
            try {
                if (progressDialog == null) {
                    // The dialog is attached to whatever activity is on top of ActivityStack; when
                    // none is found nothing is created and nothing is shown.
                    val currentActivity = ActivityStack.Instance().curr()
                    if (currentActivity != null) {
                        progressDialog = MyProgressMessageDialog(currentActivity)
                        progressDialog?.setCancelable(false)
                        progressDialog?.setCanceledOnTouchOutside(false)
                        // The message is the download text followed by a fixed 0%, since this row
                        // only shows the dialog.
                        progressDialog?.setMessage(
                            activity?.getString(R.string.update_download_msg) + "0%"
                        )
                    }
                }
                if (progressDialog != null) {
                    progressDialog?.show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results, results without an Intent and unknown request codes are all ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                scanRequestCode -> {
                    handleScanResult(data)
                }
                104 -> {
                    handleFileResult(data)
                }
            }
        }
    }

    /**
     * Routes a trip-dev scheme from a QR scan to a developer tool, testing the branches in order
     * so the first match wins. Returns false when the url query parameter is missing or empty. For
     * example, a scheme with path /DevPreview and an encoded url parameter matches the third
     * branch, because the path comparison ignores case.
     */
    private fun handleDebugScheme(scheme: String): Boolean {
        var result = false

        val schemeLib = scheme

        val uri = Uri.parse(schemeLib)
        val fullKey = uri.path
        val key = uri.getQueryParameter("key")
        val url = uri.getQueryParameter("url")
        val debugType = uri.getQueryParameter("type")

        if (url == null || url.isEmpty()) {
            return result
        }

        // Decodes percent escapes, for example %2F becomes a slash, then trims leading and
        // trailing characters at or below a space.
        val decodeUrl = URLDecoder.decode(url, "UTF-8").trim { it <= ' ' }
        // The first branch tests the decoded url and the second tests the whole raw scheme text,
        // while the last two compare only the URI path.
        if (decodeUrl?.contains("15766/setConfig") == true) {
            MobileConfigAndABDevTools.doABMobileConfigReport(decodeUrl, key, debugType)
            return true
        } else if (schemeLib.contains("/conf_update")) {
            MobileConfigAndABDevTools.doSetABMobileConfig(decodeUrl, key, debugType)
            return true
        } else if ("/devpreview".equals(fullKey, true)) {
            CTDevUrlTools.processDevPreviewRequest(decodeUrl)
            return true
        } else if ("/newMCD".equals(fullKey, true)) {
            // This branch passes the original scheme rather than the decoded url, and returns the
            // tool's own result.
            result = PackagePreViewManager.previewPacakge(scheme)
            return result
        }

        return result
    }

    // 将JSON字符串转换为HashMap<String, Any>
    private fun parseJsonToMap(jsonString: String): HashMap<String, Any>? {
        return try {
            val jsonObject = JSONObject(jsonString)
            val resultMap = HashMap<String, Any>()
            val keys = jsonObject.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val value = jsonObject.get(key)
                resultMap[key] = value
            }
            resultMap
        } catch (e: JSONException) {
            e.printStackTrace()
            null // JSON解析失败时返回null
        }
    }

    /**
     * Resolves the picked URI to a file and derives its type from the path. A sendable type is
     * only printed; a missing URI, an unresolved file or an unsupported type shows a toast, and
     * any exception is printed instead of thrown.
     */
    private fun handleFileResult(data: Intent) {
        try {
            var path = ""
            var fileType = ""
            val uri: Uri? = data.data
            var file: File? = null
            if (uri != null) {
                file = FileUtil.getFileFromUri(requireActivity(), uri)
                if (file != null) {
                    path = file.path
                    fileType = FileUtil.getFileType(path)
                }
            }
            if (file != null && FileUtil.canSendFile(fileType)) {
                println("file: ${file} path: ${path} type: ${fileType}")
            } else {
                ToastUtils.show(requireActivity(), "暂不支持该类型的文件")
            }
        } catch (e: java.lang.Exception) {
            println("e: ${e}")
        }
    }

    // 解析二维码内容
    private fun handleScanResult(data: Intent) {
        // A missing scan extra becomes an empty string, which falls through to the last branch.
        val result = data.extras?.getString("EXTRA_SCAN_RESULT") ?: ""
        // 根据前缀区分需要进行处理的类型
        if (result.startsWith("trip-dev://")) {
            handleDebugScheme(result)
        } else if (result.contains("ebkCRNPrams://")) {
            val crnJSONStr: String = result.replace("ebkCRNPrams://", "")
            val map: HashMap<String, Any>? = parseJsonToMap(crnJSONStr)
            if (map != null) {
                // ip and CRNModuleName must be strings and port an Int; a missing or differently
                // typed value makes the cast throw. For example, ip devhost with port 8081 yields
                // a bundle URL on devhost port 8081 with the path /index.android.bundle.
                val ip = map["ip"] as String
                val port = map["port"] as Int
                val fullURL = "http://$ip:$port/index.android.bundle"
                val crnModuleName = map["CRNModuleName"] as String
                val channelConfig = EbkConfigure.getRnChannels()
                val channelCount = channelConfig.length()
                var initPage = ""
                //标准RN
                for (index in 0 until channelCount) {
                    val channel = channelConfig[index] as JSONObject
                    if (channel.getString("CRNModuleName") == crnModuleName) {
                        initPage = channel.getString("initPage");
                    }
                }
                // context!! throws when the fragment is no longer attached at the time the result
                // arrives.
                EbkCRNJumpHelper.openURL(
                    context!!, crnModuleName, fullURL,
                    EbkCRNJumpHelper.CRNCommonRequest(), initPage
                )
            }
        } else {
            // Any other content, including an empty result, is handed to the scheme router
            // unchanged.
            SchemeFilter.navScheme(settingsActivity, result)
        }

    }
}
