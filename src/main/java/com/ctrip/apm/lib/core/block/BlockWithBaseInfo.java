/*
 * Gson model of one detected block, combining the shared app id and device map with timing, CPU
 * and stack fields. fromBlockInfo converts a godeye BlockInfo: it copies timing for both short and
 * long blocks. For long blocks it also reduces the CPU samples to one string and the per-thread
 * stacks to one stack text. saveBlock writes this object and toUploadBytes serializes it.
 */
package com.ctrip.apm.lib.core.block;

import android.text.TextUtils;

import cn.hikyson.godeye.core.internal.modules.cpu.CpuInfo;
import cn.hikyson.godeye.core.internal.modules.sm.BlockInfo;
import cn.hikyson.godeye.core.internal.modules.sm.core.LongBlockInfo;
import cn.hikyson.godeye.core.internal.modules.sm.core.ShortBlockInfo;

import com.ctrip.apm.lib.core.BaseInfo;
import com.ctrip.apm.lib.util.ThrowableUtil;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <br> Description: block info with base info, used for converting
 */
public class BlockWithBaseInfo extends BaseInfo {
    @SerializedName("timeStartMillis")
    @Expose
    public long timeStartMillis;
    @SerializedName("timeEndMillis")
    @Expose
    public long timeEndMillis;
    @SerializedName("blockTimeMillis")
    @Expose
    public long blockTimeMillis;
    @SerializedName("blockThreadTimeMillis")
    @Expose
    public long blockThreadTimeMillis;
    @SerializedName("cpuRatio")
    @Expose
    public String cpuRatio;
    @SerializedName("stackTrace")
    @Expose
    public String stackTrace;

    /**
     * No-argument constructor used by fromBlockInfo, which then fills the fields one by one.
     */
    public BlockWithBaseInfo() {
    }

    /**
     * Sets only the block fields; appId and deviceInfo inherited from BaseInfo stay null.
     */
    public BlockWithBaseInfo(long timeStartMillis, long timeEndMillis, long blockTimeMillis, long blockThreadTimeMillis, String cpuRatio, String stackTrace) {
        this.timeStartMillis = timeStartMillis;
        this.timeEndMillis = timeEndMillis;
        this.blockTimeMillis = blockTimeMillis;
        this.blockThreadTimeMillis = blockThreadTimeMillis;
        this.cpuRatio = cpuRatio;
        this.stackTrace = stackTrace;
    }

    public static BlockWithBaseInfo fromBlockInfo(String appId, Map<String, Object> deviceInfo, BlockInfo blockInfo) {
        AppMethodBeat.i(31006);
        BlockWithBaseInfo blockWithContext = new BlockWithBaseInfo();
        blockWithContext.appId = appId;
        blockWithContext.deviceInfo = deviceInfo;
        // The type string selects the source. ShortBlock reads shortBlockInfo and sets an empty
        // cpuRatio and a null stackTrace; LongBlock reads longBlockInfo. Any other value,
        // including null, leaves the timing fields at 0 and cpuRatio and stackTrace null, while
        // appId and deviceInfo are still set.
        if ("ShortBlock".equals(blockInfo.blockType)) {
            final ShortBlockInfo shortBlockInfo = blockInfo.shortBlockInfo;
            blockWithContext.timeStartMillis = shortBlockInfo.timeStart;
            blockWithContext.timeEndMillis = shortBlockInfo.timeEnd;
            blockWithContext.blockTimeMillis = shortBlockInfo.blockTime;
            blockWithContext.blockThreadTimeMillis = shortBlockInfo.threadTimeCost;
            blockWithContext.cpuRatio = "";
            blockWithContext.stackTrace = null;
        } else if ("LongBlock".equals(blockInfo.blockType)) {
            final LongBlockInfo longBlockInfo = blockInfo.longBlockInfo;
            blockWithContext.timeStartMillis = longBlockInfo.timeStart;
            blockWithContext.timeEndMillis = longBlockInfo.timeEnd;
            blockWithContext.blockTimeMillis = longBlockInfo.blockTime;
            blockWithContext.blockThreadTimeMillis = longBlockInfo.threadTimeCost;
            blockWithContext.cpuRatio = buildCpuRatio(longBlockInfo.cpuRateInfos);
            blockWithContext.stackTrace = extractStackTrace(blockInfo.longBlockInfo.threadStackEntries);
        }
        AppMethodBeat.o(31006);
        return blockWithContext;
    }

    /**
     * Uses only the first CPU sample, turned into text through its toString. A null or empty list,
     * or a null first element, gives an empty string rather than null.
     */
    private static String buildCpuRatio(List<CpuInfo> cpuInfos) {
        AppMethodBeat.i(31011);
        if (cpuInfos == null || cpuInfos.isEmpty()) {
            AppMethodBeat.o(31011);
            return "";
        }
        CpuInfo first = cpuInfos.get(0);
        if (first == null) {
            AppMethodBeat.o(31011);
            return "";
        }
        final String ret = String.valueOf(first);
        AppMethodBeat.o(31011);
        return ret;
    }

    /**
     * Takes the first entry in the map's iteration order whose stack list is not null and formats
     * that thread's stack. All other threads are ignored.
     */
    private static String extractStackTrace(Map<Long, List<StackTraceElement>> stackTraceMap) {
        AppMethodBeat.i(31008);
        if (stackTraceMap == null || stackTraceMap.isEmpty()) {
            AppMethodBeat.o(31008);
            return null;
        }
        Set<Map.Entry<Long, List<StackTraceElement>>> entries = stackTraceMap.entrySet();
        for (Map.Entry<Long, List<StackTraceElement>> entry : entries) {
            if (entry == null || entry.getValue() == null) {
                continue;
            }
            StackTraceElement[] stackTraceElements = entry.getValue().toArray(new StackTraceElement[0]);
            String stack = ThrowableUtil.getStackTraceString(stackTraceElements);
            // An empty formatted stack ends the search with null instead of moving on to the next
            // entry.
            if (TextUtils.isEmpty(stack)) {
                AppMethodBeat.o(31008);
                return null;
            }
            AppMethodBeat.o(31008);
            return stack;
        }
        // Reached when every entry is null or holds a null list.
        AppMethodBeat.o(31008);
        return null;
    }

    @Override
    public String toString() {
        AppMethodBeat.i(31019);
        // The text leaves out appId and deviceInfo and uses the label BlockWithContext.
        final String ret = "BlockWithContext{" +
                "timeStartMillis=" + timeStartMillis +
                ", timeEndMillis=" + timeEndMillis +
                ", blockTimeMillis=" + blockTimeMillis +
                ", blockThreadTimeMillis=" + blockThreadTimeMillis +
                ", cpuRatio='" + cpuRatio + '\'' +
                ", stackTrace='" + stackTrace + '\'' +
                '}';
        AppMethodBeat.o(31019);
        return ret;
    }
}
