/*
 * Keeps two ordered source lists, and SHARK_DATA_SOURCES picks one by configuration. The normal
 * list ends with XmlDataSource. The other list uses BaseDbDataSource and has no XML source.
 * changeDataSource replaces only that second list, so its effect shows only while
 * useBaseDbDataSources is true.
 */
package com.ctrip.ibu.localization.shark.model

import com.ctrip.ibu.localization.Shark
import com.ctrip.ibu.localization.shark.datasource.BaseDbDataSource
import com.ctrip.ibu.localization.shark.datasource.DownloadDbDataSource
import com.ctrip.ibu.localization.shark.datasource.FullDbDataSource
import com.ctrip.ibu.localization.shark.datasource.ISharkDataSource
import com.ctrip.ibu.localization.shark.datasource.IncrementDbDataSource
import com.ctrip.ibu.localization.shark.datasource.MemoryCacheDataSource
import com.ctrip.ibu.localization.shark.datasource.XmlDataSource

/*
 * 数据源位置
 * 1. 内存
 * 2. 增量数据库
 * 3. 全量数据库
 * 4. 基础数据库
 * 5. Xml：default兜底
 */
internal object SharkDataSources {

    @Deprecated("后门方法，禁止调佣")
    fun changeDataSource(dataSources: Array<String>) {
        // Input order is kept and duplicates are allowed. For example, ["memory", "xml"] yields
        // the memory cache first, then the XML source. Any unknown name maps to XmlDataSource.
        val array = ArrayList<ISharkDataSource>(dataSources.size)
        dataSources.forEach {
            val onDataSource = when (it) {
                "download" -> DownloadDbDataSource
                "increment" -> IncrementDbDataSource
                "memory" -> MemoryCacheDataSource
                "xml" -> XmlDataSource
                "base" -> BaseDbDataSource
                else -> XmlDataSource
            }
            array.add(onDataSource)
        }
        // This replaces the base-database list only. sharkDataSourcesNormal stays unchanged.
        sharkDataSources = array.toTypedArray()
    }

    private var sharkDataSourcesNormal: Array<ISharkDataSource> = arrayOf(
            MemoryCacheDataSource,
            IncrementDbDataSource,
            FullDbDataSource,
            DownloadDbDataSource,
            XmlDataSource
    )

    private var sharkDataSources: Array<ISharkDataSource> = arrayOf(
            MemoryCacheDataSource,
            IncrementDbDataSource,
            FullDbDataSource,
            BaseDbDataSource,
            DownloadDbDataSource
    )

    /**
     * The configuration is read on each access, so a switch applies to the next lookup.
     */
    val SHARK_DATA_SOURCES: Array<ISharkDataSource>
        get() = if (Shark.getConfiguration().useBaseDbDataSources()) sharkDataSources else sharkDataSourcesNormal
}
