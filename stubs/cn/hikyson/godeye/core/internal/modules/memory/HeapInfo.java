// Stand-in for AndroidGodEye: not the vendor's code; the Java heap of this process, in KB.
package cn.hikyson.godeye.core.internal.modules.memory;

public class HeapInfo {

    public long maxMemKb;
    public long allocatedKb;
}
