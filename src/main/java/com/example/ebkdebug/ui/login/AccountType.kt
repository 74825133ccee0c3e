/*
 * Account kinds whose type string is only a constructor parameter and is not stored as a property.
 */
package com.example.ebkdebug.ui.login

enum class AccountType(type: String) { PRODUCT("product"), DEBUG("debug") }
