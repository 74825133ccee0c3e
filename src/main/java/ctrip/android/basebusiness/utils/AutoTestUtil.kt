/*
 * Groups a Java-callable static init hook, taking the Application and an optional config, with the
 * interface each app implements for login handling and extra permissions.
 */
package ctrip.android.basebusiness.utils

import android.app.Application

class AutoTestUtil {
    companion object AutoTestHelper {
        @JvmStatic
        fun init(context: Application, autoTestBusinessConfig: AutoTestBusinessConfig?) {

        }
    }

    /**
     * 各个app提供自己的获取用户名密码或者login cookie的方法
     */
    interface AutoTestBusinessConfig {
        fun handleLogin(uid: String, ticket: String)//处理业务登录
        fun getExtraPermissions(): Array<String>//额外需要的权限
    }
}
