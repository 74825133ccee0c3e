// Stand-in for AndroidGodEye: not the vendor's code; a short main-thread block: start and end time, block time and
// thread time (ms).
package cn.hikyson.godeye.core.internal.modules.sm.core;

public class ShortBlockInfo {

    public long timeStart;
    public long timeEnd;
    public long threadTimeCost;
    public long blockTime;
}
