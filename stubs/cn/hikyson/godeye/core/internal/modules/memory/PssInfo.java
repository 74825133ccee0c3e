// Stand-in for AndroidGodEye: not the vendor's code; the memory of this process: total PSS, in KB.
package cn.hikyson.godeye.core.internal.modules.memory;

public class PssInfo {

    public int totalPssKb;
}
