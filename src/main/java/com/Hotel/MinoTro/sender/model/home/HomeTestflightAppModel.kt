/*
 * Carries app update details: whether an update is flagged, its description, name, version number
 * and Android package URL.
 */
package com.Hotel.MinoTro.sender.model.home

/**
 * Only isOpen has a default, so callers must supply the other four values.
 */
data class HomeTestflightAppModel(
    /**
     * 是否有新版本更新
     */
    var isOpen: Boolean = false,

    /**
     * 版本描述
     */
    var versionContent: String,

    /**
     * 版本名称
     */
    var newVersionName: String,

    /**
     * 版本号
     */
    var newVersion: Long,

    /**
     * 安卓下载包地址
     */
    var androidUrl: String
)
