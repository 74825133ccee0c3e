// Stand-in for AndroidGodEye: not the vendor's code; a long main-thread block (field and method names are the ones the callers use): a = start time, b = end time,
// c = block time, d = thread time (ms), f = CPU samples, g = main-thread stacks by sample time.
package cn.hikyson.godeye.core.internal.modules.sm.core;

import cn.hikyson.godeye.core.internal.modules.cpu.CpuInfo;

import java.util.List;
import java.util.Map;

public class LongBlockInfo {

    public long a;
    public long b;
    public long c;
    public long d;
    public List<CpuInfo> f;
    public Map<Long, List<StackTraceElement>> g;
}
