/*
 * Host-supplied source of the client id, which may be null.
 */
package com.ctrip.ibu.localization.cfg

interface ClientIDStore {
    fun getClientId(): String?
}
