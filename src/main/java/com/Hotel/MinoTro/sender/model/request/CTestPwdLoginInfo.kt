/*
 * Mutable login and password pair, either of which may be null.
 */
package com.Hotel.MinoTro.sender.model.request

data class CTestPwdLoginInfo(
        var login: String?,
        var password: String?
)
