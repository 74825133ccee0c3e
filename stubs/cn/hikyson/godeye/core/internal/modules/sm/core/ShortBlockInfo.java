// Stand-in for AndroidGodEye: not the vendor's code; a short main-thread block (field and method names are the ones the callers use): a = start time, b = end time,
// c = thread time of the block, d = block time (ms).
package cn.hikyson.godeye.core.internal.modules.sm.core;

public class ShortBlockInfo {

    public long a;
    public long b;
    public long c;
    public long d;
}
