// Stand-in for AndroidGodEye: not the vendor's code; the memory of this process (field and method names are the ones the callers use): a = total PSS (KB).
package cn.hikyson.godeye.core.internal.modules.memory;

public class PssInfo {

    public int a;
}
