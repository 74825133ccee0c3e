// Stand-in for AndroidGodEye: not the vendor's code; the device RAM (field and method names are the ones the callers use): a = available (KB), b = total (KB).
package cn.hikyson.godeye.core.internal.modules.memory;

public class RamInfo {

    public long a;
    public long b;
}
