// Stand-in for AndroidGodEye: not the vendor's code; a long main-thread block: start and end time, block time and
// thread time (ms), CPU samples, and main-thread stacks by sample time.
package cn.hikyson.godeye.core.internal.modules.sm.core;

import cn.hikyson.godeye.core.internal.modules.cpu.CpuInfo;

import java.util.List;
import java.util.Map;

public class LongBlockInfo {

    public long timeStart;
    public long timeEnd;
    public long blockTime;
    public long threadTimeCost;
    public List<CpuInfo> cpuRateInfos;
    public Map<Long, List<StackTraceElement>> threadStackEntries;
}
