/*
 * Global debug state: a default email, the current account, and an addAccount hook that takes an
 * AccountEntity.
 */
package com.example.ebkdebug.utils

import com.example.ebkdebug.ui.login.AccountEntity

object DebugStorage {
    var defaultEmail = ""

    //当前账号信息
    var currentAccount: AccountEntity? = null

    fun addAccount(entity: AccountEntity) {
    }
}
