/*
 * Login request whose type is fixed to PWD, with credentials set only through setPwdLoginInfo.
 */
package com.Hotel.MinoTro.sender.model.request

import com.tencent.matrix.trace.core.AppMethodBeat

class CTtestLoginAppRequestType : EbkBaseRequest() {
    private val loginType = "PWD"
    private var pwdLoginInfo: CTestPwdLoginInfo? = null

    fun setPwdLoginInfo(login:String?, password:String?) {
        AppMethodBeat.i(58)
        // Each call replaces any earlier credentials with a new object.
        pwdLoginInfo = CTestPwdLoginInfo(login,password)
        AppMethodBeat.o(58)
    }
}
