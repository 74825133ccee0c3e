/*
 * Drives an automated test run: it validates the requested environment name, switches the sender
 * and network environments, logs in, stores session and hotel fields in CrnStorage, then navigates
 * to a target scheme. autoTest starts the chain and the rest runs through callbacks: login hands
 * its response to saveLoginInfo, whose boolean either routes at once or first goes through
 * changeHotel. Each step only continues from its predecessor's success callback, so a failed or
 * incomplete step stops the chain without navigation. CrnStorage is the shared state that
 * logLoginInfo reads back.
 */
package com.ctrip.minotro.aphone.cttest

import android.content.Context
import com.Hotel.MinoTro.sender.EbkSender
import com.Hotel.MinoTro.sender.EbkSenderCallback
import com.Hotel.MinoTro.sender.EbkSenderHandler
import com.Hotel.MinoTro.sender.model.request.ChangeHotelForEbkAppRequestType
import com.Hotel.MinoTro.sender.model.request.QueryUserHotelListRequestType
import com.Hotel.MinoTro.sender.model.response.QueryHotelListResponseType
import com.Hotel.MinoTro.sender.model.response.main.CTestLoginAppResponseType
import com.Hotel.MinoTro.sender.model.response.main.ChangeHotelForEbkAppResponseType
import com.android.common.model.EbkEnvironment
import com.android.common.utils.JSONUtils
import com.android.common.utils.StringUtils
import com.android.common.utils.extensions.trimToEmpty
import com.ctrip.minotro.aphone.EbkApplicationImpl
import com.ctrip.minotro.aphone.manager.ActivityStack
import com.ctrip.minotro.aphone.router.SchemeFilter
import com.ctrip.minotro.common.storage.CrnStorage
import com.ctrip.minotro.common.storage.Storage
import ctrip.android.basebusiness.env.Env
import ctrip.business.comm.Executors
import ctrip.business.sotp.SOTPExecutor
import ctrip.foundation.util.LogUtil
import ctrip.foundation.util.threadUtils.ThreadUtils
import common.android.sender.retrofit2.RetApiException

object EBKBusManager {

    /**
     * Only these exact upper-case names pass the check in autoTest; "prd" or an empty string stops
     * the run before any environment is changed.
     */
    private val validEnvs  = arrayListOf("PRD", "UAT", "FAT")

    /**
     * 自动化测试：重置环境、登录并跳转
     * @param params: 测试参数
     */
    @JvmStatic
    fun autoTest(params: Map<String, String>?) {

        // Every parameter is logged except the value under "password", which is replaced by "***".
        LogUtil.d("autoTest env: ${params?.mapValues { if (it.key == "password") "***" else it.value }}")

        // A null or empty map returns before any environment, storage or login work.
        if (params.isNullOrEmpty()) return

        // Missing keys become empty strings, so a missing "env" fails the validEnvs check below.
        val env = params["env"] ?: ""
        val username = params["username"] ?: ""
        val password = params["password"] ?: ""
        val hotelId = params["hotelId"] ?: ""
        val targetURI = params["targetURI"] ?: ""

        LogUtil.d("resetEnv env: $env")
        LogUtil.d("resetEnv username: $username")
        LogUtil.d("resetEnv password: ***")
        LogUtil.d("resetEnv hotelId: $hotelId")
        LogUtil.d("resetEnv targetURI: $targetURI")

        var targetURI2 = targetURI
        // A blank or whitespace-only target falls back to the home scheme, which routerHome also
        // opens first.
        if(StringUtils.isNullOrWhiteSpace(targetURI2)){
            targetURI2 = "ctripebk://wireless/home/home"
        }
        LogUtil.d("resetEnv targetURI2: $targetURI2")

        // Validation comes before saveCustomEnvironment, so an unknown name leaves the saved
        // environment untouched.
        if (!validEnvs.contains(env)) {

            LogUtil.d("resetEnv env: $env")
            return
        }

        // 重置环境
        EbkSenderHandler.saveCustomEnvironment(env)

        val ebkEnvironment = EbkEnvironment.findByName(env)

        // Because env was validated, the else branch is reached only for "FAT".
        val networkEnvType = when (env) {
            "PRD" -> Env.eNetworkEnvType.PRD
            "UAT" -> Env.eNetworkEnvType.UAT
            else -> Env.eNetworkEnvType.FAT
        }

        // 更新环境
        EbkSenderHandler.updateEnv(ebkEnvironment)
        Env.saveNetworkEnv(networkEnvType)

        // Connections are reset after the new environments are saved, so later requests, including
        // the login below, open connections under the new environment.
        Executors.resetConnections()
        SOTPExecutor.getInstance().resetConnections() // SOTP

        LogUtil.d("end resetEnv env: $env")

        // login logs out first, then reports (true, response) on success or (false, null) on
        // failure.
        this.login(username,
            password) { result, loginResult ->

            LogUtil.d("autoLogin success: $result")
            LogUtil.d("autoLogin result: " + JSONUtils.toJson(loginResult))

            if (result) {

                // saveLoginInfo passes true for company type "H", which routes directly, and false
                // for any other non-blank type, which first switches to hotelId; if loginInfo is
                // null or companyType is blank, the callback never fires and no navigation
                // happens.
                this.saveLoginInfo(loginResult) { changeHotel ->
                    if (changeHotel) {

                        this.routerHome(targetURI2)

                    } else {

                        this.changeHotel(hotelId){

                            this.routerHome(targetURI2)
                        }
                    }
                }

                // This logs once saveLoginInfo returns, which can be before the asynchronous hotel
                // switch finishes.
                LogUtil.d("autoLogin success")
            } else {
                LogUtil.d("autoLogin fail")
            }
        }
    }

    // 切换酒店
    private fun changeHotel(hotelCode: String, changeSuccess: () -> Unit) {

        val reqObj = ChangeHotelForEbkAppRequestType()
        // The master hotel id comes from whatever CrnStorage holds at call time; saveLoginInfo's
        // non-"H" branch does not write it.
        reqObj.setMasterHotelId(CrnStorage.getMasterHotelId().toString())
        reqObj.setHotelId(hotelCode.trimToEmpty())
        reqObj.setMasterHotel(false)
        val context: Context = EbkApplicationImpl.getContext()
        EbkSender.changeHotelForEbkApp29638(context, reqObj, object : EbkSenderCallback<ChangeHotelForEbkAppResponseType>() {
            override fun onSuccess(ctx: Context, rspObj: ChangeHotelForEbkAppResponseType): Boolean {
                LogUtil.d("changeHotelForEbkApp onSuccess rspObj:" + JSONUtils.toJson(rspObj))
                val hotelInfo = rspObj.hotelInfo
                var chooseHotelCode = hotelCode
                val hotelId = hotelInfo.hotelId
                // A positive id from the response replaces the requested code; for example, input
                // "123" with response hotelId 0 stores "123", while response hotelId 456 stores
                // "456".
                if (hotelId > 0) {
                    chooseHotelCode = hotelId.toString()
                }
                // The callback runs before the storage writes below, so routerHome's immediate
                // home navigation starts before these hotel fields are saved.
                changeSuccess()
                CrnStorage.saveChooseHotelCode(chooseHotelCode ?: "-1")
                // The hotel list is stored as a one-element JSON array that holds only the
                // switched-to hotel.
                CrnStorage.saveHotelList(JSONUtils.toJson(arrayListOf(hotelInfo)))
                CrnStorage.saveHotelName(hotelInfo.hotelName ?: "")
                CrnStorage.saveCity(hotelInfo.cityId)
                CrnStorage.saveProvince(hotelInfo.provinceId)
                CrnStorage.saveCountry(hotelInfo.country)
                CrnStorage.saveHotelBelongToName(hotelInfo.hotelBelongTo ?: "")
                CrnStorage.saveHotelStar("" + hotelInfo.star ?: "")
                CrnStorage.saveMasterHotelId(hotelInfo.masterHotelId)
                CrnStorage.saveChooseAll(false)

                return false
            }

            override fun onFail(ctx: Context, ex: RetApiException): Boolean {
                super.onFail(ctx, ex);

                LogUtil.d("queryHotelList onFail ex：" + ex.message)

                return true;
            }
        })
    }

    /**
     * 跳转首页
     * ctripebk://wireless/home/home
     */
    private fun routerHome(urlScheme:String) {

        LogUtil.d("resetEnv routerHome urlScheme: $urlScheme")

        // The current activity is taken once and reused by the delayed navigation. Home opens
        // immediately, then urlScheme opens after a delay argument of 500, and the stored login
        // info is logged after a further nested delay of 2000.
        val activity = ActivityStack.Instance().curr()
        SchemeFilter.navScheme(
            activity!!,
            "ctripebk://wireless/home/home"
        )
        ThreadUtils.runOnBackgroundThread({

            SchemeFilter.navScheme(
                activity!!,
                urlScheme
            )

            LogUtil.d("resetEnv routerHome urlScheme2: $urlScheme")

            // 打印登录信息
            ThreadUtils.runOnBackgroundThread({
                this.logLoginInfo()
            }, 2000)
        }, 500)
    }



    /**
     * 登录信息保存
     */
    private fun saveLoginInfo(
        rspObj: CTestLoginAppResponseType?,
        loginEnd: (Boolean) -> Unit
    ) {

        // Nothing is stored and loginEnd is not called when the response or its loginInfo is null.
        rspObj?.loginInfo?.let {
            // Logging runs before the saves, so it prints the values left from the previous state.
            this.logLoginInfo()
            CrnStorage.saveLoginType(0)
            CrnStorage.saveUserName(it.userName ?: "")
            CrnStorage.saveLoginName(it.loginName ?: "")
            CrnStorage.saveUuToken(rspObj?.uuToken ?: "")
            CrnStorage.saveToken(rspObj?.token ?: "")
            CrnStorage.saveHuid(it.huid ?: "")
            CrnStorage.saveCompanyType(it.companyType ?: "")
            CrnStorage.saveHotelCompany(it.hotelCompany ?: 0)

            // Login mode and the fields above are saved for every company type; the hotel fields
            // below depend on the type.
            CrnStorage.saveLoginMode((it.currentLoginMode ?: 0))
            // A null or blank companyType skips both branches, leaving loginEnd uncalled.
            if (StringUtils.isNotNullOrWhiteSpace(it.companyType)) {
                // For type "H", the hotel fields come straight from the login info, the whole
                // hotel list is kept with chooseAll true, and loginEnd(true) lets autoTest route
                // without a hotel switch.
                if (it.companyType == "H") { //单体
                    CrnStorage.saveCountry(it.country ?: 0)
                    CrnStorage.saveProvince(it.province ?: 0)
                    CrnStorage.saveCity(it.city ?: 0)
                    CrnStorage.saveHotelName(it.hotelName ?: "")
                    CrnStorage.saveMasterHotelId(it.masterHotelId ?: 0)
                    CrnStorage.saveHotelBelongToName(it.hotelBelongToName ?: "")
                    CrnStorage.saveHotelStar(it.star ?: "")
                    CrnStorage.saveChooseAll(true)

                    LogUtil.d("loginSuccess hotelList: " + JSONUtils.toJson(rspObj?.hotelList))
                    CrnStorage.saveHotelList(JSONUtils.toJson(rspObj?.hotelList))
                    // A missing hotelId is stored as "-1".
                    CrnStorage.saveChooseHotelCode(it.hotelId ?: "-1")
                    loginEnd(true)
                } else {
                    // Other types set chooseAll false and report false, so autoTest calls
                    // changeHotel with the test's hotelId.
                    CrnStorage.saveChooseAll(false)
                    LogUtil.d("loginSuccess 真集团")
                    loginEnd(false)
                }
            }
        }
    }

    /**
     * 打印登录信息
     */
    private fun logLoginInfo() {

        // Reads back the values that saveLoginInfo and changeHotel store, with both tokens masked.
        LogUtil.d(
            "loginSuccess ebkLoginType: " + CrnStorage.getLoginType()
                    + " ebkUserName: " + CrnStorage.getUserName()
                    + " ebkLoginName: " + CrnStorage.getLoginName()
                    + " ebkUUToken: ***"
                    + " ebkToken: ***"
                    + " ebkHuid: " + CrnStorage.getHuid()
                    + " ebkHotelName: " + CrnStorage.getHotelName()
                    + " ebkMasterHotelId: " + CrnStorage.getMasterHotelId()
                    + " ebkCompanyType: " + CrnStorage.getCompanyType()
                    + " ebkHotelCompany: " + CrnStorage.getHotelCompany2()
                    + " ebkCountry: " + CrnStorage.getCountry()
                    + " ebkProvince: " + CrnStorage.getProvince()
                    + " ebkCity: " + CrnStorage.getCity()
                    + " ebkLoginMode: " + CrnStorage.getLoginMode()
                    + " ebkHotelBelongtoName: " + CrnStorage.getHotelBelongToName()
                    + " ebkHotelStar: " + CrnStorage.getHotelStar()
        )
    }

    /*
    * 登录
    * */
    private fun login(
        userName: String,
        password: String,
        loginEnd: (Boolean, CTestLoginAppResponseType?) -> Unit
    ) {

        // Stored session data is cleared before the request, so a failed login leaves the app
        // logged out rather than holding the previous session.
        this.logout()

        // The non-null assertion throws if the application context is not yet available.
        val context = EbkApplicationImpl.getContext()!!
        EbkSender.loginApp(context, userName, password, object : EbkSenderCallback<CTestLoginAppResponseType>() {
            override fun onSuccess(ctx: Context?, rspObj: CTestLoginAppResponseType): Boolean {
                LogUtil.d("autoLogin onSuccess rspObj:" + JSONUtils.toJson(rspObj));
                // The response is passed on unchanged; saveLoginInfo copies fields from it into
                // storage.
                loginEnd(true, rspObj)

                return false
            }


            override fun onComplete(ctx: Context?): Boolean {

                LogUtil.d("autoLogin onComplete");

                return super.onComplete(ctx)
            }

            override fun onFail(ctx: Context?, ex: RetApiException?): Boolean {
                LogUtil.d("autoLogin onFail ex：" + ex?.message)
                // Failure reports (false, null), and autoTest then only logs the outcome.
                loginEnd(false, null)

                return super.onFail(ctx, ex)
            }
        })
    }

    /**
     * 退出登录
     */
    @JvmStatic
    fun logout(){
        // Shared by login and outside callers through the JvmStatic annotation; it delegates all
        // clearing to Storage.logout with the application context.
        Storage.logout(EbkApplicationImpl.getContext())
    }



    // 查询酒店列表
    private fun queryHotelList() {
        // Requests the first page of up to 50 hotels with an empty keyword; onSuccess and onFail
        // only log, and nothing is stored.
        val reqObj = QueryUserHotelListRequestType()
        reqObj.pageIndex = 1
        reqObj.pageSize = 50
        reqObj.keyword = ""
        val context: Context = EbkApplicationImpl.getContext()
        EbkSender.queryHotelListForEbkApp29638(context, reqObj, object : EbkSenderCallback<QueryHotelListResponseType>() {
            override fun onSuccess(
                ctx: Context,
                rspObj: QueryHotelListResponseType
            ): Boolean {

                LogUtil.d("queryHotelList onSuccess rspObj:" + JSONUtils.toJson(rspObj))

                return false;
            }

            override fun onFail(ctx: Context, ex: RetApiException): Boolean {
                LogUtil.d("queryHotelList onFail ex：" + ex.message)

                return true;
            }
        })
    }
}
