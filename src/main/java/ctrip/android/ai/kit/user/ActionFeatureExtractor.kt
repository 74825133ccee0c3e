/*
 * Turns recent page visits and screen taps into a fixed-order array of seven float features for
 * behaviour monitoring. extractFeatures is the public entry point: it trims both inputs to the
 * last windowSize items and collapses adjacent repeats of the same page name. It then fills one
 * shared map, first with page features (repeated-sequence count and name entropy) and then with
 * click features (tight tap bursts, spread and minimum spacing). The map is read back in
 * FEATURE_NAME_LIST order, while featureValues, loopDetectResult and lastAbnormalClickSequence
 * keep the latest results for other callers.
 */
package ctrip.android.ai.kit.user

import ctrip.android.ai.kit.device.event.ClickPosition
import ctrip.android.ai.kit.device.event.MotionEventCollector
import ctrip.android.ai.kit.device.page.PageEvent
import ctrip.android.ai.kit.device.page.PageRecordMonitor
import ctrip.foundation.util.LogUtil
import kotlin.math.abs
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.sqrt

/**
 * 行为特征提取器
 * 从采集的浏览记录和点击坐标中提取结构化特征
 */
internal class ActionFeatureExtractor(
    private val windowSize: Int = 50,
    private val epsilon: Float = 80f,       // 位置差阈值
    private val clickThreshold: Float = 250f  // 时间差阈值 ms
) {
    /**
     * The order of FEATURE_NAME_LIST fixes each feature's index in the returned array. Both
     * extract methods write all of their keys on every path, so every name is present and the
     * array has seven entries, page features first.
     */
    companion object {
        private const val TAG = "AIMonitor_ActionFeatureExtractor"

        /**
         * 特征名称映射
         *
         * - page_loop_count     连续重复页面模式识别次数
         * - page_sequence_entropy 页面序列熵
         * - click_position_variance  点击位置的方差
         * - click_min_distance    任意两次点击之间的最小欧几里得距离
         * - click_density_max     epsilon邻域中最大点击数
         * - click_density_avg     epsilon邻域内平均点击数
         * - click_range           点击范围
         */
        private val FEATURE_NAME_LIST = mutableListOf(
            "page_loop_count",
            "page_sequence_entropy",
            "click_position_variance",
            "click_min_distance",
            "click_density_max",
            "click_density_avg",
            "click_range"
        )
    }

    // 特征值集合，与featureNameList一一对应
    var featureValues: Array<Float>? = null

    // 模式循环检测结果集合
    var loopDetectResult: PatternLoopResult? = null

    // 最新的异常点击序列集合
    var lastAbnormalClickSequence: List<ClickPosition>? = null

    /**
     * 计算两个坐标点之间的欧几里得距离
     */
    private fun calculateDistance(p1: ClickPosition, p2: ClickPosition): Float {
        val deltaX = p1.x - p2.x
        val deltaY = p1.y - p2.y
        // Deltas are squared as Float and only the sum is widened to Double for sqrt; for example
        // (0,0) to (30,40) gives 50.
        return sqrt((deltaX * deltaX + deltaY * deltaY).toDouble()).toFloat()
    }

    /**
     * 计算数值列表的方差
     */
    private fun calculateVariance(values: List<Float>): Float {
        if (values.isEmpty()) return 0f

        // Population variance: squared deviations are divided by n, not n-1, so x values 0, 10, 20
        // give mean 10 and (100+0+100)/3 ≈ 66.7.
        val mean = values.average().toFloat()
        return (values.sumOf {
            val diff = (it - mean).toDouble()
            diff * diff
        } / values.size).toFloat()
    }

    /**
     * 检测页面序列中存在的循环模式，并返回最大的连续重复次数
     *
     * 以50个页面事件构成的走马灯数组为例
     * 1. 根据走马灯大小，可能的最大循环小序列集合
     * [A,B],[A,B,C],[A,B,C,D], ...
     * 2. 在走马灯数组中，可以发现[A,B]连续出现4次；[A,B,C]连续出现5次
     * 3. 所以最大的连续重复次数是[A,B,C]的5次
     *
     */
    private fun detectPatternLoopCount(pageNames: List<String>): PatternLoopResult {
        // 至少需要4个元素才能检测到连续的重复模式
        if (pageNames.size < 4) return PatternLoopResult(0)

        var maxConsecutiveCount = 0
        var maxPattern = emptyList<String>()

        // 从最大可能的模式长度开始尝试，长度最大不超过5
        val maxPatternLength = minOf(pageNames.size / 2, 5)

        // Longer patterns are tried first, and only a strictly higher count replaces the best, so
        // on a tie the longer, earlier pattern wins. For [A,B,A,B,A,B,C], length 3 finds no repeat
        // (best 1, [A,B,A]); then length 2 from index 0 matches three times in a row, giving (3,
        // [A,B]).
        for (patternLength in maxPatternLength downTo 2) {
            // 剩余长度已不足以打破当前最大连续重复次数时跳过该长度
            if (maxConsecutiveCount > 0 && pageNames.size < (maxConsecutiveCount + 1) * patternLength) continue

            // 遍历所有可能的起始位置，模式开始位置肯定不会是走马灯数组尾部
            val maxPatternStartIndex = pageNames.size - (2 * patternLength) + 1
            // Start positions stop where a second full copy of the pattern can no longer fit after
            // the base copy.
            for (i in 0 until maxPatternStartIndex) {
                // 如果连续出现的次数需要打破历史记录，那么剩余长度必须足够容纳更多次重复
                val minWaveLength = (maxConsecutiveCount + 1) * patternLength
                // Skips starts whose remaining tail cannot hold best+1 copies, because such a
                // start could at most tie the current best.
                if (pageNames.size - i < minWaveLength) continue
                val basePattern = pageNames.subList(i, i + patternLength)

                var consecutiveCount = 1
                var searchPosition = i + patternLength

                // 统计从当前位置开始连续重复该模式
                while (searchPosition + patternLength <= pageNames.size) {
                    // Copies are compared back to back with list equality, and the first mismatch
                    // ends the run, so only adjacent repeats count, never scattered ones.
                    val nextPattern = pageNames.subList(searchPosition, searchPosition + patternLength)

                    if (basePattern == nextPattern) {
                        consecutiveCount++
                        searchPosition += patternLength
                    } else {
                        break
                    }
                }

                // 找到更长的连续重复模式,更新最大连续重复次数
                if (consecutiveCount > maxConsecutiveCount) {
                    maxConsecutiveCount = consecutiveCount
                    maxPattern = basePattern

                    // 连续重复次数达到10次，直接返回
                    if (consecutiveCount >= 10) {
                        // Ten repeats end the search early; with a pattern length of at least 2,
                        // this needs 20 or more page names.
                        return PatternLoopResult(maxConsecutiveCount, basePattern)
                    }
                }
            }
        }
        // A list with four or more names but no repeat still returns a count of 1, taken from the
        // first start tried, rather than 0.
        return PatternLoopResult(maxConsecutiveCount, maxPattern)
    }

    /**
     * 从点击位置数组中提取特征
     *
     * 识别逻辑：
     * 1. 定义时间差阈值(如 250ms)和位置差阈值 epsilon (如 80)
     * 2. 若连续点击在每次点击时间 t < clickThreshold(250ms)、且在空域 ∆p <= epsilon 内：
     * - 此序列中的点可构成聚类
     * 3. 簇内点数 >= 3 时计入密度统计
     *
     * 核心指标：Δt、Δp
     *
     * @param recentClicks 点击位置数组
     * @param features 特征数组
     */
    private fun extractClickFeatures(
        recentClicks: List<ClickPosition>,
        features: MutableMap<String, Float>
    ) {
        // With fewer than three clicks no cluster of three can form, so all five click features
        // are zero and lastAbnormalClickSequence keeps its previous value.
        if (recentClicks.size < 3) {
            features["click_min_distance"] = 0f
            features["click_density_max"] = 0f
            features["click_density_avg"] = 0f
            features["click_position_variance"] = 0f
            features["click_range"] = 0f
            return
        }

        //最大密度簇
        var maxDensityCluster: List<ClickPosition>? = null
        //最大密度
        var densityMax = 0
        //密度簇
        val densityClusters = mutableListOf<Int>()
        // 遍历每个点，判断从该点开始的连续点击是否构成聚类簇
        for (i in 0..recentClicks.size - 3) {
            var clusterSize = 1
            var nextStartIndex = 0

            // Each start i grows its own cluster, so overlapping clusters are all counted. Five
            // tight clicks at indexes 0..4 of a five-click list give sizes 5, 4 and 3 from starts
            // 0, 1 and 2, so the density max is 5 and the average is 4.
            var j = i
            // 检查后续点是否构成聚类簇
            while (j < recentClicks.size - 1) {
                nextStartIndex = j + 1
                val positionDelta = calculateDistance(
                    recentClicks[j],
                    recentClicks[j + 1]
                )
                val timeDelta = abs(recentClicks[j + 1].timestamp - recentClicks[j].timestamp)

                // 同时满足位置和时间阈值才算作同一簇
                // 位置差
                if (positionDelta <= epsilon && timeDelta < clickThreshold) {
                    // j moves two ahead only to give subList an exclusive end that includes click
                    // j+1. It is set back to nextStartIndex below, so the cluster grows by one
                    // click per pass.
                    j += 2

                    // 检查该簇是否满足空域约束
                    // 分别计算聚类坐标的x和y范围（最大-最小）
                    val clusterClicks = recentClicks.subList(i, j)
                    val xCoordinates = clusterClicks.map { it.x }
                    val yCoordinates = clusterClicks.map { it.y }

                    // The whole cluster from i, not just the new pair, must fit in an epsilon-wide
                    // box on both axes. Clicks at x = 0, 60, 120 each pass the 80 px pairwise
                    // check, but the third click spreads x to 120 and stops the cluster at size 2.
                    val xRange = (xCoordinates.maxOrNull() ?: 0f) - (xCoordinates.minOrNull() ?: 0f)
                    val yRange = (yCoordinates.maxOrNull() ?: 0f) - (yCoordinates.minOrNull() ?: 0f)

                    // 任意一个维度超过阈值则停止扩展该簇
                    if (max(xRange, yRange) > epsilon) {
                        // Breaking here leaves clusterSize without the rejected click.
                        break
                    }
                    clusterSize++
                    j = nextStartIndex
                } else {
                    // A pair that is too far apart, or whose gap is clickThreshold ms or more,
                    // ends the cluster.
                    break
                }
            }
            // 簇包含3个以上的点时，记录簇大小及最大的簇
            if (clusterSize >= 3) {
                densityMax = max(densityMax, clusterSize)
                densityClusters.add(clusterSize)
                // Only a strictly larger cluster replaces the saved one, so the earliest of
                // equal-sized clusters is kept; toList detaches it from the subList view.
                if (clusterSize > (maxDensityCluster?.size ?: 0)) {
                    maxDensityCluster = recentClicks.subList(
                        fromIndex = i,
                        toIndex = clusterSize + i
                    ).toList()
                }
            }
        }
        // Becomes null when no start reached a cluster of three clicks.
        lastAbnormalClickSequence = maxDensityCluster

        // 计算点击属性和分布特征
        // 最小距离点对的距离
        var minimumClickDistance = Float.MAX_VALUE

        // 计算所有点击点之间的最小距离
        for (i in 0 until recentClicks.size) {
            // Every pair is compared, not just neighbours; with the default 50-click window that
            // is at most 1225 distances.
            for (j in i + 1 until recentClicks.size) {
                val dist = calculateDistance(
                    recentClicks[i],
                    recentClicks[j]
                )
                if (dist < minimumClickDistance) {
                    minimumClickDistance = dist
                }
            }
        }

        // 计算点击位置的分散程度 - 方差
        // 统计各个点击的x\y位置的方差和，异常密集点击，在某个区域位置内变换不大，所以x\y值方差较小，和越小，密集度越高
        val xPositions = recentClicks.map { it.x }
        val yPositions = recentClicks.map { it.y }
        val xVariance = calculateVariance(xPositions)
        val yVariance = calculateVariance(yPositions)

        // 计算点击的空间范围 - x与y范围之和
        val xRange = (xPositions.maxOrNull() ?: 0f) - (xPositions.minOrNull() ?: 0f)
        // For example, x from 100 to 300 and y from 50 to 80 give a click_range of 230.
        val yRange = (yPositions.maxOrNull() ?: 0f) - (yPositions.minOrNull() ?: 0f)
        features["click_min_distance"] = if (minimumClickDistance < Float.MAX_VALUE) minimumClickDistance else 0f
        // densityMax always equals the largest entry of densityClusters, so when that list is
        // empty the fallback yields 0.
        features["click_density_max"] =
            densityClusters.maxOrNull()?.toFloat() ?: densityMax.toFloat()
        features["click_density_avg"] =
            if (densityClusters.isNotEmpty()) densityClusters.average().toFloat() else 0f
        features["click_position_variance"] = (xVariance + yVariance)
        features["click_range"] = (xRange + yRange)

        // The collector is cleared only on this path; with fewer than three clicks it is not
        // called.
        MotionEventCollector.clear() //计算完成后清空点击位置数据
    }

    /**
     * 从页面事件数组中提取页面特征
     *
     * 1. page_loop_count    连续重复页面模式识别的次数
     * 连续重复模式检测：
     * - 遍历可能的模式长度（从min(数组长度的一半, 5)递减到2）
     * - 对每种模式长度，滑动窗口检查是否存在连续重复
     * - 统计最长连续重复模式的出现次数
     * 2. page_sequence_entropy 计算页面序列熵
     * 根据信息熵的计算公式计算，即对数为2
     */
    private fun extractPageFeatures(
        recentPages: List<PageEvent>,
        features: MutableMap<String, Float>
    ) {
        // With no pages, loopDetectResult keeps its previous value and PageRecordMonitor is not
        // cleared.
        if (recentPages.isEmpty()) {
            features["page_loop_count"] = 0f
            features["page_sequence_entropy"] = 0f
            return
        }
        val pageNames = recentPages.map { it.pageName }
        // 检测模式循环次数
        loopDetectResult = detectPatternLoopCount(pageNames)
        //计算最终连续重复次数，连续重复3次及以上时加权
        val pageLoopCount = if (loopDetectResult!!.loopCount >= 3) {
            // Counts of 3 or more are multiplied by 10, so the feature jumps from 2 to 30 between
            // two and three repeats.
            loopDetectResult!!.loopCount * 10f // 加权：重复模式的影响更大
        } else {
            loopDetectResult!!.loopCount.toFloat()  // 不足3次时保持原值
        }
        features["page_loop_count"] = pageLoopCount

        // 计算页面序列熵
        // 统计每个页面名称出现的次数
        val pageCount = pageNames.groupingBy { it }.eachCount()
        val pageNamesSize: Float = pageNames.size.toFloat()
        // 使用信息熵公式计算页面序列熵: H(X) = -Σ(p(x) * log2(p(x)))
        var pageSequenceEntropy = 0f
        // Only how often each name occurs matters, not the order: [A,B,A,B] has p = 0.5 for both
        // names and an entropy of 1 bit, while a single name gives 0.
        for (count in pageCount.values) {
            val probability = count.toFloat() / pageNamesSize
            if (probability > 0) pageSequenceEntropy -= probability * log2(probability)
        }
        features["page_sequence_entropy"] = pageSequenceEntropy

        //清空数据
        PageRecordMonitor.clear()
    }

    /**
     * 计算以2为底的对数
     */
    private fun log2(x: Float): Float {
        // Non-positive inputs return 0 instead of a NaN or infinite log; the entropy loop already
        // skips zero probabilities.
        if (x <= 0) return 0f
        return (ln(x.toDouble()).toFloat() / ln(2.0)).toFloat()
    }

    /**
     * 去除连续重复的页面事件
     *
     * @param pages 原始页面事件列表
     * @return 去除连续重复后的页面事件列表
     */
    private fun removeConsecutiveDuplicates(pages: List<PageEvent>): List<PageEvent> {
        if (pages.isEmpty()) return emptyList()

        val result = mutableListOf<PageEvent>()
        // The first event of each run of equal names is kept, so [A,A,B,A] becomes [A,B,A] and
        // returning to a page after leaving it still counts.
        result.add(pages[0])

        for (i in 1 until pages.size) {
            if (pages[i].pageName != pages[i - 1].pageName) {
                result.add(pages[i])
            }
        }

        return result
    }

    /**
     * 从数据源中提取特征
     *
     * @param filteredPages 全量页面数组
     * @param clickPositions 全量点击坐标数组
     * @return 特征集合
     */
    fun extractFeatures(
        filteredPages: List<PageEvent>,
        clickPositions: List<ClickPosition>
    ): Array<Float> {
        // 取最近的窗口数据
        val recentPage = if (filteredPages.size > windowSize)
            // The page window is cut before duplicates are removed, so page features may see fewer
            // than windowSize events.
            filteredPages.takeLast(windowSize)
        else filteredPages
        // 去除过滤连续的重复页面
        val recentPages = removeConsecutiveDuplicates(recentPage)
        // 取最近的点击位置
        val recentClicks = if (clickPositions.size > windowSize)
            clickPositions.takeLast(windowSize)
        else clickPositions

        //创建特征集合
        val features = mutableMapOf<String, Float>()
        // Page features run before click features; both write into the same map, and each may
        // clear its own source monitor.
        extractPageFeatures(recentPages, features) //计算页面特征
        extractClickFeatures(recentClicks, features) //计算点击特征
        // 根据特征名列表构建有序的特征值列表
        val featuresArray =
            FEATURE_NAME_LIST.filter { features.containsKey(it) }.map { features[it]!! }
                .toTypedArray()
        // featureValues holds the same array instance that is returned to the caller.
        featureValues = featuresArray
        LogUtil.d(TAG, "calculate feature = ${featureValues?.contentToString()}")
        return featuresArray
    }

}
