/*
 * Keeps a bounded history of page views reported by the UBT page-change listener. Each change
 * becomes a PageEvent, is published at once as curPageEvent, and is then appended on
 * ActionDetector's pool under the lock unless blacklisted. getCopiedPageList and clear take the
 * same lock.
 */
package ctrip.android.ai.kit.device.page

import com.ctrip.ubt.mobile.UBTBusinessManager
import ctrip.android.ai.kit.user.ActionDetector
import java.util.LinkedList
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

object PageRecordMonitor {
    @Volatile
    var curPageEvent: PageEvent? = null
        private set

    private var pageList = LinkedList<PageEvent>()
    private val lock = ReentrantLock()

    fun clear() {
        lock.withLock {
            pageList.clear()
        }
    }

    fun getCopiedPageList(): List<PageEvent> {
        return lock.withLock {
            // 使用 toList() 创建一个快速的、线程安全的副本
            return@withLock pageList.toList()
        }
    }

    fun start() {
        UBTBusinessManager.getInstance().addPageViewChangeListener(
            UBTBusinessManager.IUBTExtraKeyDataListener { currPage, param ->
                val pageName = currPage ?: ""
                val pageUrl = param?.get("url") ?: ""
                val timestamp = System.currentTimeMillis()
                // Drops any query string, e.g. "/hotel/detail?id=1" becomes "/hotel/detail".
                val queryIndex = pageUrl.indexOf('?')
                val pageUrl2 = if (queryIndex != -1) {
                    pageUrl.substring(0, queryIndex)
                } else {
                    pageUrl
                }
                val pageEvent = PageEvent(pageName, pageUrl2, timestamp)
                // Set before the blacklist check, so blacklisted pages still become current.
                curPageEvent = pageEvent
                ActionDetector.actionSingleThreadPool.submit(Runnable {
                    lock.withLock {
                        if (ActionDetector.blacklist.contains(currPage)) {
                            return@Runnable
                        }
                        pageList.add(pageEvent)
                        // Checked after adding, so with a window size of 5 the fifth add trims the
                        // list back to 4 entries.
                        if (pageList.size >= ActionDetector.pageWindowSize) {
                            pageList.removeFirst()
                        }
                    }
                })
            }
        )
    }
}
