// Stand-in for AndroidGodEye: not the vendor's code; the Java heap of this process (field and method names are the ones the callers use): b = maximum heap (KB),
// c = allocated heap (KB).
package cn.hikyson.godeye.core.internal.modules.memory;

public class HeapInfo {

    public long b;
    public long c;
}
