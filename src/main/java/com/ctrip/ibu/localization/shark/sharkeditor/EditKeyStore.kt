/*
 * Mutable holder for one editable text entry: its app id, key, value, locale and server-origin
 * flag. SharkEditPopView reads it from a TextView tag.
 */
package com.ctrip.ibu.localization.shark.sharkeditor

class EditKeyStore(appid: String, sharkKey: String, sharkValue: String?, locale: String, isFromServer:Boolean=false) {
    var appid: String = appid
    set(value) {
        field = value
    }
    var sharkKey: String = sharkKey
    set(value) {
        field = value
    }
    /**
     * Null is allowed, and the dialog shows it as the text "null" via toString.
     */
    var sharkValue: String? = sharkValue
    set(value) {
        field = value
    }
    var locale: String = locale
    set(value) {
        field = value
    }
    //是否从服务器获取到原始文本内容
    var isFromServer: Boolean = isFromServer
    set(value) {
        field = value
    }
}
