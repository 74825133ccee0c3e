package com.ctrip.minotro.common.utils

import com.ctrip.minotro.aphone.manager.EbkHotelInfoHelper
import com.ctrip.minotro.common.storage.EBKStorageUtil
import com.ctrip.minotro.common.storage.Storage

/**
 * Class: EBKRefactorUtil
 * Description: 灰度版本APP重构工具类
 */
class EBKRefactorUtil {
    companion object {
        const val TAG = "EBKRefactorUtil"

        private var refactorUiEnabled: Boolean? = null

        // 已点击的tab缓存
        private var clickedTabs = ArrayList<String>()


        /**
         * 清理重构缓存
         */
        @JvmStatic
        fun clearRefactorCache() {
            // This removes only the "APP_REFACTOR" entry. The per-key "APP_REFACTOR_CACHE_" and
            // "APP_REFACTOR_REVERT_" entries stay stored.
            EBKStorageUtil.remove2("ebk_login", "APP_REFACTOR")
        }

        /**
         * 是否需要恢复重构前的版本
         */
        fun isRefactorReverted(): Boolean {
            // The key carries the Storage.getHuid().toString() suffix, so each suffix value keeps its
            // own revert flag. Only the exact value "1" counts. A missing entry reads as "0".
            return EBKStorageUtil.getValue("ebk_login", "APP_REFACTOR_REVERT_" + Storage.getHuid().toString(), "0") == "1"
        }

        /**
         * 获取灰度重构版本的缓存标记
         */
        fun getRefactorCache(): String {
            // This reads the same suffixed key that setRefactorCache writes. A missing entry
            // returns "0".
            return EBKStorageUtil.getValue("ebk_login", "APP_REFACTOR_CACHE_" + Storage.getHuid().toString(), "0")

        }

        /**
         * 缓存灰度版本标记
         */
        @JvmStatic
        fun setRefactorCache() {
            EBKStorageUtil.putValue("ebk_login", "APP_REFACTOR_CACHE_" + Storage.getHuid().toString(), "1")
        }

        /**
         * 是否进入重构后的界面
         */
        @JvmStatic
        fun isRefactorEnabled(): Boolean {
            //强制开启的配置
            val isRefactorUiEnabled = if(EBKStorageUtil.getDefaultDomainValue("forceRefactorApp", "0") == "1"){
                // The checks run in a fixed order: the forced flag wins over the region limits and
                // the revert flag, then the region, then the revert flag, and last the cache mark.
                true
            } else if (isRestrictedRegion()) {//限制地区：非H酒店/境外/港澳台
                false
            }else{
                if (isRefactorReverted()) {//恢复
                    false
                } else getRefactorCache() == "1"
            }

            return isRefactorUiEnabled
        }

        private fun isRestrictedRegion(): Boolean {
            // Any hotel that is not type H counts as restricted, even before the overseas and Hong
            // Kong/Macao/Taiwan checks.
            if(!Storage.isCompanyTypeH()){
                return true
            }
            //判断是否境外酒店
            if (EbkHotelInfoHelper.isOverseasHotel()) {
                return true
            }
            //判断是否港澳台酒店
            if (EbkHotelInfoHelper.isHongKongOrMacaoOrTaiwan()) {
                return true
            }
            return false
        }

        /**
         * 记录tab首次点击的时间
         *
         * @param tabName 点击的tab名称
         */
        @JvmStatic
        fun recordTabClick(tabName: String) {
            //海外和港澳台地区不判断
            if (EbkHotelInfoHelper.isOverseasHotel() || EbkHotelInfoHelper.isHongKongOrMacaoOrTaiwan()) return
            // clickedTabs lives only in memory, so the time is written once per tab per process.
            // After a restart the first click overwrites the stored time again.
            if (!clickedTabs.contains(tabName)) {
                val currentTime = System.currentTimeMillis()
                val tabClickInfo = currentTime.toString()
                EBKStorageUtil.putDefaultDomainValue("ClickTab_$tabName", tabClickInfo)
                clickedTabs.add(tabName)
            }
        }

        /**
         * The refactored app opens chats in the CRN chat page, the other one in the native page.
         */
        @JvmStatic
        fun isChatRefactorEnabled(): Boolean {
            return isRefactorEnabled()
        }

        /**
         * After a logout the next login decides the refactor state and the first tab clicks
         * afresh.
         */
        @JvmStatic
        fun onLogout() {
            refactorUiEnabled = null
            clickedTabs.clear()
        }

        /**
         * A tab's page is created on its first selection, so its creation counts as the first
         * click on that tab.
         */
        @JvmStatic
        fun onTabFragmentCreate(tabName: String) {
            recordTabClick(tabName)
        }

        /**
         * The older home screen reports each tab it selects (an EMainTab name); a selection counts
         * as a click on that tab, as a tab page's creation does.
         */
        @JvmStatic
        fun setCurrentTab(tabName: String) {
            recordTabClick(tabName)
        }

        /**
         * 空实现
         */
        @JvmStatic
        fun placeholder() {
        }
    }
}
