/*
 * Holds update-prompt settings: whether it is shown or forced, its text, which versions need the
 * update, and Android download links.
 */
package com.Hotel.MinoTro.sender.model.home

data class HomeUpdateModel(



        var isOpen: Boolean = false,

        var forceUpdate: Boolean = false,

        var versionContent: String,

        var needUpdateVersions: List<String>,

        var androidUrl: String,

        var androidAppDownloadUrl: String,

        var androidAppDownloadEnable: Boolean = false

)
