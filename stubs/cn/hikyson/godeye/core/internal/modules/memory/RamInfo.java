// Stand-in for AndroidGodEye: not the vendor's code; the device RAM, in KB.
package cn.hikyson.godeye.core.internal.modules.memory;

public class RamInfo {

    public long availMemKb;
    public long totalMemKb;
}
