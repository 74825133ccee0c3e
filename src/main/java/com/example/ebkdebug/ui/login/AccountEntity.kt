/*
 * Serializable account record whose identity is the user name alone, because equals and hashCode
 * both ignore pwd, type, email and description.
 */
package com.example.ebkdebug.ui.login

import java.io.Serializable

data class AccountEntity(val user: String, var pwd: String?, var type: AccountType = AccountType.DEBUG, val email: String? = "", val description: String = "") : Serializable {

    /**
     * Two entities with the same user but different passwords compare equal, so a set keeps only
     * one of them.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }

        return if (this === other) {
            true
        } else if (other is AccountEntity) {
            other.user == user
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return user.hashCode()
    }
}
