/*
 * Mutable holder for an upload response; every field starts null except StatusCode, which starts
 * at 0.
 */
package com.ctrip.minotro.crn.plugin

class UploadResult {

    var filename: String? = null
    var url: String? = null
    var token: String? = null
    var StatusCode = 0
    var file_name: String? = null
    var msg: String? = null
}
